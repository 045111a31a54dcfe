/*
 * Draws the dots itself in onDraw and drives them with a Runnable that reposts itself every 30 ms
 * while running is true. The runnable moves dotPosition on every 300 ms and invalidates; onDraw
 * turns the time since stepStart into a fraction from 0 to 1 that grows the current dot and
 * shrinks the previous one, blending their colours with ArgbEvaluator. Detaching removes the
 * pending frame but leaves running set, and attaching posts it again.
 */
package smart.resortuno.animation;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * A row of dots in which one dot at a time, moving from left to right, grows to the bounce
 * radius and turns from the start colour to the end colour, while the one before it shrinks
 * back. Runs between startAnimation() and stop_Animation().
 */
public class DotProgressBar extends View {

    /**
     * About 33 redraws per second; STEP_DURATION is how long each dot stays the active one.
     */
    private static final long FRAME_DELAY = 30L;
    private static final long STEP_DURATION = 300L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator evaluator = new ArgbEvaluator();

    private int dotAmount = 5;
    private float dotRadius;
    private float bounceDotRadius;
    private int startColor = 0xFFCCCCCC;
    private int endColor = 0xFF666666;

    private int dotPosition = 0;
    private long stepStart;
    private boolean running = false;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long now = System.currentTimeMillis();
            if (now - stepStart >= STEP_DURATION) {
                stepStart = now;
                // Guarded because dotAmount can be 0, where an int modulo would throw.
                dotPosition = dotAmount > 0 ? (dotPosition + 1) % dotAmount : 0;
            }
            invalidate();
            postDelayed(this, FRAME_DELAY);
        }
    };

    public DotProgressBar(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Defaults in density-independent units: 4 and 6 dp, so 8 and 12 px at density 2.
        dotRadius = 4 * density;
        bounceDotRadius = 6 * density;
    }

    /** Radius of the resting dots and of the dot that is bouncing. */
    public void setRadio_Bounce_Dots(int radius, int bounceRadius) {
        // Used as pixels as given, without the density scaling the constructor applies.
        this.dotRadius = radius;
        this.bounceDotRadius = bounceRadius;
        invalidate();
    }

    public void setDotAmount(int amount) {
        // Negative amounts become 0, for which onDraw draws nothing; resetting the position keeps
        // it inside the new range.
        this.dotAmount = Math.max(0, amount);
        dotPosition = 0;
        invalidate();
    }

    public void setStartColor(int color) {
        this.startColor = color;
        invalidate();
    }

    public void setEndColor(int color) {
        this.endColor = color;
        invalidate();
    }

    public void startAnimation() {
        // Prevents a second copy of the frame runnable from being posted.
        if (running) {
            return;
        }
        running = true;
        stepStart = System.currentTimeMillis();
        post(frame);
    }

    public void stop_Animation() {
        running = false;
        removeCallbacks(frame);
        // Back to the first dot; with running false the redraw shows every dot at rest.
        dotPosition = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(frame);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching removed the frame callback, so a bar that is still running restarts its loop
        // here.
        if (running) {
            post(frame);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dotAmount == 0) {
            return;
        }
        float maxRadius = Math.max(dotRadius, bounceDotRadius);
        // Each dot gets an equal slot of the width and sits at its centre: 500 px and 5 dots give
        // a step of 100 and centres at 50, 150 and so on.
        float step = getWidth() / (float) dotAmount;
        float cy = getHeight() / 2f;
        // Clamped to 1 when a frame comes late. Example: 150 ms into a step gives 0.5, so at
        // density 2 the active dot has radius 8 + (12 - 8) × 0.5 = 10 px.
        float fraction = running ? Math.min(1f, (System.currentTimeMillis() - stepStart) / (float) STEP_DURATION) : 0f;
        // Adding dotAmount keeps the result non-negative: at position 0 with five dots the
        // previous dot is 4.
        int previous = (dotPosition - 1 + dotAmount) % dotAmount;
        for (int i = 0; i < dotAmount; i++) {
            float radius = dotRadius;
            int color = startColor;
            if (running && i == dotPosition) {
                radius = dotRadius + (bounceDotRadius - dotRadius) * fraction;
                color = (Integer) evaluator.evaluate(fraction, startColor, endColor);
            } else if (running && i == previous && dotAmount > 1) {
                radius = bounceDotRadius - (bounceDotRadius - dotRadius) * fraction;
                color = (Integer) evaluator.evaluate(fraction, endColor, startColor);
            }
            paint.setColor(color);
            float cx = step * i + step / 2f;
            canvas.drawCircle(cx, cy, Math.min(radius, maxRadius), paint);
        }
    }
}
