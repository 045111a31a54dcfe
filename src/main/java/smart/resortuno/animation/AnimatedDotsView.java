/*
 * Builds five grey circular views in a horizontal LinearLayout and, on startAnimation, gives each
 * its own endlessly repeating alpha animator, delayed by its place in the row so the pulse travels
 * left to right. The animators list is the only state shared between start and stop: stopAnimation
 * cancels and clears it and puts every dot back at 0.3 alpha, and detaching from the window calls
 * it too.
 */
package smart.resortuno.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * A row of small dots that, once startAnimation() is called, pulse one after the other
 * (fading in and out) over and over.
 */
public class AnimatedDotsView extends LinearLayout {

    private static final int DOT_COUNT = 5;
    private static final long PULSE_DURATION = 600L;

    private final ArrayList<ObjectAnimator> animators = new ArrayList<>();

    public AnimatedDotsView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        float density = context.getResources().getDisplayMetrics().density;
        // Six density-independent pixels: at density 2 each dot is 12 px wide with 6 px margins on
        // both sides.
        int size = (int) (6 * density);
        for (int i = 0; i < DOT_COUNT; i++) {
            View dot = new View(context);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(0xFF999999);
            dot.setBackground(circle);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            dot.setLayoutParams(params);
            dot.setAlpha(0.3f);
            addView(dot);
        }
    }

    public void startAnimation() {
        // Clears any earlier run first, so repeated calls never leave two animators on one dot.
        stopAnimation();
        for (int i = 0; i < getChildCount(); i++) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(getChildAt(i), "alpha", 0.3f, 1f, 0.3f);
            animator.setDuration(PULSE_DURATION);
            // i times 600 ms divided by the dot count: with five dots 0, 120, 240, 360 and 480 ms.
            // The delay applies only before the first cycle, and since all share one duration the
            // offsets then hold.
            animator.setStartDelay(i * PULSE_DURATION / getChildCount());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.start();
            animators.add(animator);
        }
    }

    public void stopAnimation() {
        for (ObjectAnimator animator : animators) {
            animator.cancel();
        }
        animators.clear();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(0.3f);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The infinite animators would otherwise keep running after the view leaves the window.
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
