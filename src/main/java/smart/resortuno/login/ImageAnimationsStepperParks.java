/*
 * Rotates three intro image views on a timer and pauses the rotation while the user touches a
 * view. lanzaImagesIntro cancels any earlier timer, then schedules one that fires every
 * PERIODO_SCROLL_COLOR ms on the Timer thread. Each tick posts a swap to the UI thread that shows
 * the next image and starts a scale animation. The static pausado flag is shared between the touch
 * listener installed by lanzaImagesIntroListener (UI thread) and the timer ticks. A tick does
 * nothing when pausado is true or when GestionLoginStepper reports a swipe position other than 0.
 */
package smart.resortuno.login;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

import smart.resortuno.R;
import smart.resortuno.imagescache.CacheImageView;

public class ImageAnimationsStepperParks {


    /**
     * Written on the UI thread by the touch listener and read on the Timer thread; volatile makes
     * each write visible to the next tick without locking.
     */
    static volatile boolean pausado = false;
    /**
     * Holds the one running rotation timer so that a new launch or destruye_hilo_color can cancel
     * it; doInBackground replaces it on each launch.
     */
    static Timer timer_color;
    static Thread thread_color;

    /**
     * Both the initial delay and the period of the rotation, in ms; it equals the duration set in
     * scaleView, so each scale ends just as the next swap fires.
     */
    final static int PERIODO_SCROLL_COLOR = 4000;



    /**
     * Each call cancels the previous timer in onPreExecute before scheduling a new one, so
     * repeated calls leave a single timer running.
     */
    public static void lanzaImagesIntro(CacheImageView icono_swipe1Intro, CacheImageView icono_swipe2Intro,CacheImageView icono_swipe3Intro,Activity context,RelativeLayout rel_animaciones){
        new hiloImagesIntro(icono_swipe1Intro,icono_swipe2Intro,icono_swipe3Intro,context,rel_animaciones).execute();
    }

    /**
     * Resets pausado to false before installing the listener, so a pause left from an earlier
     * touch cannot freeze the rotation.
     */
    public static void lanzaImagesIntroListener(View vista){
        new LongTimeConsumingOperationTouchScroll(vista).execute();
    }



    public static class hiloImagesIntro extends AsyncTask<String, Void, Boolean> {

        CacheImageView icono_swipe1Intro,icono_swipe2Intro,icono_swipe3Intro;
        RelativeLayout rel_animaciones;
        Activity context;
        int adelante_atras = 0;
        private Handler handler = new Handler();

        public hiloImagesIntro(CacheImageView icono_swipe1Intro, CacheImageView icono_swipe2Intro,CacheImageView icono_swipe3Intro,Activity context,RelativeLayout rel_animaciones) {
            this.icono_swipe1Intro = icono_swipe1Intro;
            this.icono_swipe2Intro = icono_swipe2Intro;
            this.icono_swipe3Intro = icono_swipe3Intro;
            this.context = context;
            this.rel_animaciones = rel_animaciones;
        }

        @Override
        protected void onPreExecute() {
            Log.d("SmartResort","CARGANDO HILO DE NUEVO");
            // onPreExecute runs on the UI thread before doInBackground reassigns timer_color;
            // without this cancel the old Timer would become unreachable and keep firing alongside
            // the new one.
            destruye_hilo_color();
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            Log.d("SmartResort","LongTimeConsumingOperationFondo");
        }

        @Override
        protected Boolean doInBackground(String... args) {
            // The Timer has its own thread, so doInBackground returns at once and the task
            // finishes while the rotation keeps running until cancelled.
            timer_color = new Timer();
            timer_color.schedule(new TimerTask() {
                @Override
                public void run() {
                    Log.i("iteracion timer",""+pausado+" "+GestionLoginStepper.getPosicionSwipeActualParques());
                    // Skipped ticks leave the visible image unchanged, so the rotation resumes
                    // from the same image once the flag clears and the position is 0 again.
                    if (!pausado && GestionLoginStepper.getPosicionSwipeActualParques()==0) {
                        // Views may only be changed on the UI thread, so the swap is queued on
                        // rel_animaciones instead of running on the Timer thread.
                        rel_animaciones.post(new Runnable() {
                            @Override
                            public void run() {
                                // Cycles 1 → 2 → 3 → 1 by checking which view is visible. Example:
                                // with image 1 visible, the tick at 4 s shows image 2, the one at
                                // 8 s image 3, and the one at 12 s image 1 again. If none of the
                                // three is visible, no branch matches and nothing changes.
                                if (icono_swipe1Intro.getVisibility()==View.VISIBLE) {
                                    icono_swipe1Intro.setVisibility(View.INVISIBLE);
                                    icono_swipe1Intro.clearAnimation();
                                    icono_swipe2Intro.setVisibility(View.VISIBLE);
                                    icono_swipe3Intro.setVisibility(View.INVISIBLE);
                                    Animation zooming = AnimationUtils.loadAnimation(context, R.anim.zoom_in_intro);
                                    icono_swipe2Intro.startAnimation(zooming);
                                    scaleView(icono_swipe2Intro, 1.5f, 1.7f, 1.5f, 1.7f, 0.5f, 0.5f);

                                } else if (icono_swipe2Intro.getVisibility()==View.VISIBLE){

                                    icono_swipe1Intro.setVisibility(View.INVISIBLE);
                                    icono_swipe2Intro.clearAnimation();
                                    icono_swipe2Intro.setVisibility(View.INVISIBLE);
                                    icono_swipe3Intro.setVisibility(View.VISIBLE);
                                    scaleView(icono_swipe3Intro, 1.5f, 1.7f, 1.5f, 1.7f, 0.5f, 0.5f);
                                } else if (icono_swipe3Intro.getVisibility()==View.VISIBLE) {
                                    icono_swipe1Intro.setVisibility(View.VISIBLE);
                                    icono_swipe3Intro.clearAnimation();
                                    icono_swipe2Intro.setVisibility(View.INVISIBLE);
                                    icono_swipe3Intro.setVisibility(View.INVISIBLE);
                                    scaleView(icono_swipe1Intro, 1.5f, 1.7f, 1.5f, 1.7f, 0.5f, 0.5f);


                                }
                            }
                        });

                    }

                }
            }, PERIODO_SCROLL_COLOR, PERIODO_SCROLL_COLOR);
            return true;
        }
    }


    public static class LongTimeConsumingOperationTouchScroll extends AsyncTask<String, Void, Boolean> {
        View vista;

        protected LongTimeConsumingOperationTouchScroll(View vista){
            this.vista = vista;
        }


        @Override
        protected void onPreExecute() {
            pausado = false;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            Log.d("SmartResort","LongTimeConsumingOperationTouchScroll");
        }

        @Override
        protected Boolean doInBackground(String... args) {
            // Pause the intro animation while the user is touching the view
            vista.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent motion) {
                    // DOWN and MOVE pause the rotation and UP and CANCEL resume it; any other
                    // action leaves the flag as it is.
                    if(motion.getAction() == MotionEvent.ACTION_DOWN || motion.getAction() == MotionEvent.ACTION_MOVE) {
                        if(!pausado) pausado = true;
                    } else if(motion.getAction() == MotionEvent.ACTION_CANCEL || motion.getAction() == MotionEvent.ACTION_UP) {
                        if(pausado) pausado = false;
                    }
                    // Returning false leaves the event unconsumed, so the view's own touch
                    // handling still runs.
                    return false;
                }
            });


            return true;
        }
    }

    public static void destruye_hilo_color () {
        // A cancelled Timer cannot schedule again, which is why doInBackground creates a fresh
        // Timer on each launch.
        if (timer_color!=null) timer_color.cancel();

        if (thread_color != null && thread_color.isAlive()) thread_color.interrupt();
    }

    /**
     * The pivots are fractions of the view's own size, so 0.5, 0.5 scales about its centre; the
     * callers grow the view from 1.5 to 1.7 times its size.
     */
    public static void scaleView(View v, float startScaleX, float endScaleX, float startScaleY, float endScaleY, float pivotX, float pivotY) {
        Animation anim = new ScaleAnimation(
                startScaleX, endScaleX, startScaleY, endScaleY,
                Animation.RELATIVE_TO_SELF, pivotX,
                Animation.RELATIVE_TO_SELF, pivotY);
        // Keeps the view at the end scale after the animation finishes, until the next swap calls
        // clearAnimation or starts another animation on it.
        anim.setFillAfter(true);
        anim.setDuration(4000); // animation duration in milliseconds
        anim.setInterpolator(new DecelerateInterpolator());
        v.startAnimation(anim);
    }


}
