/*
 * Static helpers that start animations on views found by id in the activity returned by
 * MenuManager.getMe(). Most methods post a delayed Runnable through a Handler and then switch to
 * the UI thread with runOnUiThread before calling View.animate(). The animators only set end
 * values (scale 1 or 0, alpha 1 or 0, translation 0), so what the user sees depends on each view's
 * starting scale, alpha or offset. Failures are caught and logged through Logger, or dropped
 * silently in LoadAnimationDialog and StartAnimationExit, so a missing view never throws back to
 * the caller.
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

public class Animation_Custom {

    /**
     * Fades the view's background from 0 (fully transparent) to 0x77000000 (alpha 0x77 over black)
     * in 500 ms. ArgbEvaluator blends each channel separately, so at the halfway point the alpha
     * is about 0x3B while the colour stays black.
     */
    public static void LoadAnimationDialog(final View view) {
        try {
            new Thread() {
                @Override
                public void run() {
                    MenuManager.getMe().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // new Handler() binds to the looper of the thread that creates it, and
                            // this runs inside runOnUiThread, so the 50 ms delayed fade also runs
                            // on the UI thread.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // fade the background from transparent to translucent black
                                    ObjectAnimator animation = ObjectAnimator.ofObject(view, "backgroundColor",
                                            new ArgbEvaluator(), 0, 0x77000000);
                                    animation.setDuration(500);
                                    animation.start();
                                }
                            }, 50);
                        }
                    });
                } //fin run
            }.start(); //fin thread
        } catch (Exception e) {
        }
    }

    /**
     * The Handler binds to the caller's thread, so the caller must be on a thread with a Looper,
     * and context must be an Activity because of the cast inside the posted Runnable. The outer
     * try only covers logging and posting, not the later animation.
     */
    public static void StartAnimationMenu(final Context context, final int elment, final int delay, final int value_time) {

        try {
            Logger.debugSR1_Full("ANIMATION", "ENTRANDO EN StartAnimation MENU", "");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Logger.debugSR1_Full("ANIMATION", "LANZANDO ANIMATION SLIDE", "");
                            try {

                                // The view is looked up through MenuManager, not through context,
                                // which only supplies the thread. Timing: delay ms before the post
                                // runs, then value_time ms start delay, then 400 ms of animation.
                                // For example, delay 100 and value_time 200 start the scale at 300
                                // ms and finish it at 700 ms. alphaBy(1f) adds 1 to the current
                                // alpha, so a view starting at 0 ends fully opaque. A missing id
                                // gives a null view, and the exception is logged below.
                                MenuManager.getMe().findViewById(elment).animate()
                                        .setStartDelay(value_time)
                                        .scaleX(1f).scaleY(1f).alphaBy(1f)
                                        .setDuration(400);

                            } catch (Exception e) {
                                Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION MENU 111111111: " + e.toString(), "");
                            }
                        }
                    });
                }
            }, delay);
        } catch (Exception e) {
            Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION 2222222222: " + e.toString(), "");
        }
    }


    /**
     * Fades a view in to alpha 1. value_time serves as both the start delay and the duration, so
     * delay 0 and value_time 300 begin the fade at 300 ms and end it at 600 ms.
     */
    public static void StartAnimationItemFade(final Context context, final int elment, final int delay, final int value_time) {

        try {
            Logger.debugSR1_Full("ANIMATION", "ENTRANDO EN StartAnimation MENU", "");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Logger.debugSR1_Full("ANIMATION", "LANZANDO ANIMATION SLIDE", "");
                            try {

                                MenuManager.getMe().findViewById(elment).animate()
                                        .setStartDelay(value_time)
                                        .alpha(1f)
                                        .setDuration(value_time);

                            } catch (Exception e) {
                                Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION MENU 111111111: " + e.toString(), "");
                            }
                        }
                    });
                }
            }, delay);
        } catch (Exception e) {
            Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION 2222222222: " + e.toString(), "");
        }
    }

    /**
     * Mirror of StartAnimationItemFade that drives alpha to 0 with the same timing. Alpha 0 hides
     * the view visually, but its visibility is unchanged and it still takes up layout space.
     */
    public static void StartAnimationItemInverterFade(final Context context, final int elment, final int delay, final int value_time) {

        try {
            Logger.debugSR1_Full("ANIMATION", "ENTRANDO EN StartAnimation MENU", "");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Logger.debugSR1_Full("ANIMATION", "LANZANDO ANIMATION SLIDE", "");
                            try {

                                MenuManager.getMe().findViewById(elment).animate()
                                        .setStartDelay(value_time)
                                        .alpha(0f)
                                        .setDuration(value_time);

                            } catch (Exception e) {
                                Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION MENU 111111111: " + e.toString(), "");
                            }
                        }
                    });
                }
            }, delay);
        } catch (Exception e) {
            Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION 2222222222: " + e.toString(), "");
        }
    }

    /**
     * Slides a view horizontally from its current translationX back to 0 over 400 ms, after delay
     * ms plus value_time ms of start delay.
     */
    public static void StartAnimationTranslationElement(final Context context, final int elment, final int delay, final int value_time, final int extra) {

        try {
            Logger.debugSR1_Full("ANIMATION", "ENTRANDO EN StartAnimation XXXXXXXXXXXXXXXXX", "");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Logger.debugSR1_Full("ANIMATION", "LANZANDO ANIMATION SLIDE", "");
                            try {

                                // Unlike the other methods, a missing view is skipped here without
                                // reaching the catch block, so nothing is logged.
                                if (MenuManager.getMe().findViewById(elment) != null) {
                                    // The view is made visible first, so it appears at its offset
                                    // position and then slides into place.
                                    MenuManager.getMe().findViewById(elment).setVisibility(View.VISIBLE);

                                    MenuManager.getMe().findViewById(elment).animate()
                                            .setStartDelay(value_time)
                                            .translationX(0f)
                                            .setDuration(400);
                                }

                            } catch (Exception e) {
                                Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION StartAnimationTranslationElement 111111111: " + e.toString(), "");
                            }
                        }
                    });
                }
            }, delay);
        } catch (Exception e) {
            Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION 2222222222: " + e.toString(), "");
        }
    }


    /**
     * Vertical counterpart of StartAnimationTranslationElement. It has no null check, so a missing
     * id throws NullPointerException, which is caught and logged.
     */
    public static void StartAnimationTranslationElementY(final Context context, final int elment, final int delay, final int value_time, final int extra) {

        try {
            Logger.debugSR1_Full("ANIMATION", "ENTRANDO EN StartAnimation XXXXXXXXXXXXXXXXX", "");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Logger.debugSR1_Full("ANIMATION", "LANZANDO ANIMATION SLIDE", "");
                            try {

                                MenuManager.getMe().findViewById(elment).setVisibility(View.VISIBLE);

                                MenuManager.getMe().findViewById(elment).animate()
                                        .setStartDelay(value_time)
                                        .translationY(0f)
                                        .setDuration(400);

                            } catch (Exception e) {
                                Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION StartAnimationTranslationElement 111111111: " + e.toString(), "");
                            }
                        }
                    });
                }
            }, delay);
        } catch (Exception e) {
            Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION 2222222222: " + e.toString(), "");
        }
    }


    /**
     * The Handler delay is time_delayed, and value_time becomes the start delay. position only
     * appears in the log. No duration is set, so the animator's default duration applies.
     */
    public static void StartAnimationEnterElement(final Context context, final int elment, final int position, final int time_delayed, final int value_time) {

        try {


            Logger.debugSR1_Full("ANIMATION", "ENTRANDO EN StartAnimation", "");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Logger.debugSR1_Full("ANIMATION", "LANZANDO ANIMACION 111111111: " + elment + ", position: " + position + ", value_time: " + value_time + ", time_delayed: " + time_delayed, "");
                            try {

                                // Scales the view back to full size, so it only looks like an
                                // entrance if the view was scaled down beforehand.
                                MenuManager.getMe().findViewById(elment).animate()
                                        .setStartDelay(value_time)
                                        .scaleX(1f).scaleY(1f);

                            } catch (Exception e) {
                                Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION 111111111: " + e.toString(), "");
                            }
                        }
                    });
                }
            }, time_delayed);
        } catch (Exception e) {
            Logger.debugSR1_Full("ANIMATION", "ERROR ANIMACION 2222222222: " + e.toString(), "");
        }
    }


    /**
     * Waits a fixed 500 ms, then scales every listed view to full size, staggered by 200 ms per
     * index. Index 0 starts at 500 ms and index 2 at 900 ms after the call. An empty list does
     * nothing.
     */
    public static void StartAnimationEnter(final Context context, final ArrayList<Integer> elment) {

        try {
            Logger.debugSR1_Full("ANIMATION", "ENTRANDO EN StartAnimation", "");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    for (int i = 0; i < elment.size(); i++) {

                        // The loop variable changes on each pass, so it is copied into a final
                        // local that the anonymous Runnable can capture.
                        final int pos = i;
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Logger.debugSR1_Full("ANIMATION", "LANZANDO ANIMACION: " + pos, "");
                                try {

                                    MenuManager.getMe().findViewById(elment.get(pos)).animate()
                                            .setStartDelay(pos * 200)
                                            .scaleX(1f).scaleY(1f);


                                } catch (Exception e) {
                                    Logger.debugSR1_Full("ANIMATION", "ERROR ENTRANDO EN StartAnimation+++++++:" + e.toString(), "");
                                }
                            }
                        });
                    }


                }
            }, 500);
        } catch (Exception e) {
            Logger.debugSR1_Full("ANIMATION", "ERROR ENTRANDO EN StartAnimatio_______n: " + e.toString(), "");
        }
    }


    /**
     * Shrinks every listed view to scale 0 with a 100 ms stagger and a 100 ms duration, so item n
     * finishes at (n+1)*100 ms. Three views are all gone by 300 ms. A delay of 0 still defers the
     * work to a later turn of the caller's message loop.
     */
    public static void StartAnimationExit(final Context context, final ArrayList<Integer> elment) {

        try {
            Logger.debugSR1_Full("ANIMATION", "ENTRANDO EN StartAnimation", "");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < elment.size(); i++) {

                        final int pos = i;
                        Logger.debugSR1_Full("ANIMATION", "LANZANDO ANIMACION", "");
                        try {

                            // There is no runOnUiThread hop here, so animate() runs on whichever
                            // looper thread created the Handler. Any exception for one id is
                            // ignored, and the loop moves on to the next view.
                            MenuManager.getMe().findViewById(elment.get(pos)).animate()
                                    .setStartDelay(pos * 100)
                                    .scaleX(0f).scaleY(0f)
                                    .setDuration(100);
                        } catch (Exception e) {

                        }
                    }

                }
            }, 0);
        } catch (Exception e) {

        }
    }
}
