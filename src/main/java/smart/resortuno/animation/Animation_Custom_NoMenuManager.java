/*
 * Static helpers that animate views found by id by posting work to a Handler and then to the UI
 * thread. Most of them look the view up through the object returned by MenuManager.getMe(). Each
 * method logs, waits a delay given by the caller on the calling thread's Looper, then starts a
 * ViewPropertyAnimator or ObjectAnimator on the view. No state is kept between calls, and timing
 * comes only from the delay arguments and the animators' start delays. Most failures inside the
 * posted work are caught and logged, so a missing view usually just skips its animation.
 */
package smart.resortuno.animation;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import java.util.ArrayList;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;

public class Animation_Custom_NoMenuManager {


    /**
     * Fades the view's background from 0x0 to 0x77000000 over 500 ms, starting about 50 ms after
     * the call. ArgbEvaluator blends each colour channel separately, and ObjectAnimator applies
     * each value through the view's setBackgroundColor.
     */
    public static void LoadAnimationDialog(final View view){


        try {


            // The worker thread does no animation work itself; it only hands the job to the UI
            // thread through MenuManager.getMe().
            Thread t = new Thread() {

                public void run() {

                    MenuManager.getMe().runOnUiThread(new Runnable() {
                        public void run() {
                            // The Handler is built here, on the UI thread, so it binds to the main
                            // Looper. Built on the worker thread, which has no Looper, its
                            // constructor would throw.
                            new Handler().postDelayed(new Runnable(){
                                public void run() {
                                    ObjectAnimator dialogAnimation = ObjectAnimator.ofObject(view,
                                            "backgroundColor",
                                            new ArgbEvaluator(),
                                            0x0,
                                            0x77000000);

                                    dialogAnimation.setDuration(500);


                                    dialogAnimation.start();
                                }
                            }, 50);
                        }
                    });


                }
            };
            // The surrounding catch covers only creating and starting the thread; the posted
            // runnables run later on other threads, outside it.
            t.start();

        }catch(Exception e){

        }

    }



    /**
     * Waits delay ms, then grows the view with id elment to scale 1 and adds 1 to its alpha over
     * 400 ms, after a further value_time ms start delay. Example: delay 100 and value_time 200
     * start the animation at about 300 ms and end it at about 700 ms.
     */
    public static void StartAnimationMenu(final Context context, final int elment, final int delay, final int value_time){

        try {


            Logger.debugSR1_Full("ANIMATION", "ENTRANDO EN StartAnimation MENU", "");

            // new Handler() binds to the calling thread's Looper, so the caller must run on a
            // Looper thread. Otherwise the constructor throws and the outer catch logs it.
            new Handler().postDelayed(new Runnable(){
                // context must be an Activity, because the cast runs when the delayed task fires,
                // outside both try blocks.
                public void run() {

                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {

                            Logger.debugSR1_Full("ANIMATION", "LANZANDO ANIMATION SLIDE", "");

                            try {

                                View mainView = MenuManager.getMe().findViewById(elment);
                                // A ViewPropertyAnimator starts on its own at the next frame, so
                                // no start() call is needed. alphaBy(1) takes a view at alpha 0 to
                                // 1.
                                mainView.animate().setStartDelay(value_time).scaleX(1).scaleY(1).alphaBy(1).setDuration(400);

                            }catch(Exception e){
                                Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION MENU 111111111: "+e.toString(), "");
                            }

                        }
                    });
                }
            }, delay);



        }catch(Exception e){

            Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION 2222222222: "+e.toString(), "");
        }


    }
    /**
     * Like StartAnimationMenu, but it only fades alpha to 1 and uses value_time as both start
     * delay and duration. With value_time 300 it waits 300 ms, then fades over 300 ms.
     */
    public static void StartAnimationItemFade(final Context context, final int elment, final int delay, final int value_time){

        try {


            Logger.debugSR1_Full("ANIMATION", "ENTRANDO EN StartAnimation MENU", "");

            new Handler().postDelayed(new Runnable(){
                public void run() {

                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {

                            Logger.debugSR1_Full("ANIMATION", "LANZANDO ANIMATION SLIDE", "");

                            try {

                                View mainView = MenuManager.getMe().findViewById(elment);
                                mainView.animate().setStartDelay(value_time).alpha(1).setDuration(value_time);

                            }catch(Exception e){
                                Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION MENU 111111111: "+e.toString(), "");
                            }

                        }
                    });
                }
            }, delay);



        }catch(Exception e){

            Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION 2222222222: "+e.toString(), "");
        }


    }


    /**
     * Looks the view up on the passed Activity rather than through MenuManager and makes it
     * visible. It then slides the view to an X offset of recorrido pixels from its layout
     * position, waiting value_time ms and running for duration ms.
     */
    public static void StartAnimationTranslationElement(final Context context, final int elment, final int delay, final int value_time, final int recorrido, final int duration){

        try {


            Logger.debugSR1_Full("ANIMATION", "ENTRANDO EN StartAnimation XXXXXXXXXXXXXXXXX", "");

            new Handler().postDelayed(new Runnable(){
                public void run() {

                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {

                            Logger.debugSR1_Full("ANIMATION", "LANZANDO ANIMATION SLIDE", "");

                            try {


                                // A null lookup skips the animation quietly instead of reaching
                                // the catch.
                                if(((Activity) context).findViewById(elment)!=null) {
                                    ((Activity) context).findViewById(elment).setVisibility(View.VISIBLE);
                                    ((Activity) context).findViewById(elment).animate().setStartDelay(value_time).translationX(recorrido).setDuration(duration);
                                }


                            }catch(Exception e){
                                Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION StartAnimationTranslationElement 111111111: "+e.toString(), "");
                            }

                        }
                    });
                }
            }, delay);



        }catch(Exception e){

            Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION 2222222222: "+e.toString(), "");
        }


    }

    /**
     * Shows the view, then slides it back to translationY 0, its laid-out position, over 400 ms
     * after a value_time ms start delay.
     */
    public static void StartAnimationTranslationElementY(final Context context, final int elment, final int delay, final int value_time, final int extra){

        try {


            Logger.debugSR1_Full("ANIMATION", "ENTRANDO EN StartAnimation XXXXXXXXXXXXXXXXX", "");

            new Handler().postDelayed(new Runnable(){
                public void run() {

                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {

                            Logger.debugSR1_Full("ANIMATION", "LANZANDO ANIMATION SLIDE", "");

                            try {

                                View mainView = MenuManager.getMe().findViewById(elment);
                                // The view is made visible before animating so the slide is seen
                                // from its current offset.
                                mainView.setVisibility(View.VISIBLE);
                                mainView.animate().setStartDelay(value_time).translationY(0f).setDuration(400);


                            }catch(Exception e){
                                Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION StartAnimationTranslationElement 111111111: "+e.toString(), "");
                            }

                        }
                    });
                }
            }, delay);



        }catch(Exception e){

            Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION 2222222222: "+e.toString(), "");
        }


    }

    /**
     * Scales the view with id elment to 1 on both axes with the animator's default duration. This
     * happens after time_delayed ms of Handler delay plus value_time ms of start delay.
     */
    public static void StartAnimationEnterElement(final Context context, final int elment, final int position, final int time_delayed, final int value_time){

        try {


            Logger.debugSR1_Full("ANIMATION", "ENTRANDO EN StartAnimation", "");

            new Handler().postDelayed(new Runnable(){
                public void run() {

                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {

                            Logger.debugSR1_Full("ANIMATION", "LANZANDO ANIMACION 111111111: "+elment+", position: "+position+", value_time: "+value_time+", time_delayed: "+time_delayed, "");

                            try {

                                View mainView = MenuManager.getMe().findViewById(elment);
                                mainView.animate().setStartDelay(value_time).scaleX(1).scaleY(1);


                            }catch(Exception e){
                                Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION 111111111: "+e.toString(), "");
                            }

                        }
                    });
                }
            }, time_delayed);



        }catch(Exception e){
            Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION 2222222222: "+e.toString(), "");
        }


    }

    /**
     * Scales a list of views to 1 in a staggered cascade, 500 ms after the call. Element i gets a
     * start delay of i*200 ms, so for three ids the animations start at about 500, 700 and 900 ms.
     */
    public static void StartAnimationEnter(final Context context, ArrayList<Integer> elment){


        try {


            Logger.debugSR1_Full("ANIMATION", "ENTRANDO EN StartAnimation", "");

            new Handler().postDelayed(new Runnable(){
                public void run() {

                    for(int i=0; i<elment.size(); i++){
                        // pos is a final copy of i because the anonymous runnable can only capture
                        // effectively final locals. Each element gets its own UI-thread task.
                        final int pos = i;
                        ((Activity) context).runOnUiThread(new Runnable() {
                            public void run() {

                                Logger.debugSR1_Full("ANIMATION", "LANZANDO ANIMACION: "+pos, "");

                            try {

                                // A missing id makes findViewById return null, and the resulting
                                // exception is logged for that element only; the others still
                                // animate.
                                View mainView = MenuManager.getMe().findViewById(elment.get(pos));
                                mainView.animate().setStartDelay(pos*200).scaleX(1).scaleY(1);

                            }catch(Exception e){
                                Logger.debugSR1_Full("ANIMATION", "ERROR ENTRANDO EN StartAnimation+++++++:"+e.toString(), "");
                            }



                            }
                        });
                    }

                }
            }, 500);



        }catch(Exception e){

            Logger.debugSR1_Full("ANIMATION", "ERROR ENTRANDO EN StartAnimatio_______n: "+e.toString(), "");
        }


    }

    /**
     * Shrinks each listed view to scale 0, staggered by 100 ms with a 100 ms duration, so each
     * finishes as the next starts. Ids at index 0, 1 and 2 run over 0–100, 100–200 and 200–300 ms.
     */
    public static void StartAnimationExit(final Context context, final ArrayList<Integer> elment){

        try {

            Logger.debugSR1_Full("ANIMATION", "ENTRANDO EN StartAnimation", "");

            // Posting with delay 0 still defers the loop to a later turn of the calling thread's
            // Looper. The animations are started from that thread, with no runOnUiThread hop.
            new Handler().postDelayed(new Runnable(){
                public void run() {

                    for(int i=0; i<elment.size(); i++){

                        Logger.debugSR1_Full("ANIMATION", "LANZANDO ANIMACION", "");

                        try {
                            // A failure for one element is dropped without logging, and the loop
                            // moves on to the next.
                            View mainView = MenuManager.getMe().findViewById(elment.get(i));
                            mainView.animate().setStartDelay(i*100).scaleX(0).scaleY(0).setDuration(100);
                        }catch(Exception e){

                        }


                    }

                }
            }, 0);


        }catch(Exception e){

        }


    }

}
