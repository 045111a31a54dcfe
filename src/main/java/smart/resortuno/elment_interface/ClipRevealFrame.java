/*
 * Frame that can clip all of its drawing to a circle set by setClipCenter and setClipRadius; with
 * clipping off, it draws normally. setClipRadius invalidates, so changing the radius over time,
 * for example with an animator on ClipRadius, redraws each frame.
 */
package smart.resortuno.elment_interface;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.widget.FrameLayout;

/**
 * FrameLayout that, while setClipOutLines(true), shows itself only inside a circle of the clip
 * radius around the clip centre; animating "ClipRadius" gives a circular reveal.
 */
public class ClipRevealFrame extends FrameLayout {

    private final Path revealPath = new Path();
    private boolean clipOutlines = false;
    private float centerX;
    private float centerY;
    private float radius;

    public ClipRevealFrame(Context context) {
        super(context);
        // A FrameLayout otherwise skips its own draw(), and the circular clip in the override
        // would never run.
        setWillNotDraw(false);
    }

    public void setClipOutLines(boolean shouldClip) {
        clipOutlines = shouldClip;
        invalidate();
    }

    /**
     * Does not invalidate; set the centre before the radius so the redraw the radius triggers uses
     * it.
     */
    public void setClipCenter(final int x, final int y) {
        centerX = x;
        centerY = y;
    }

    public void setClipRadius(final float radius) {
        this.radius = radius;
        invalidate();
    }

    public float getClipRadius() {
        return radius;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!clipOutlines) {
            super.draw(canvas);
            return;
        }
        // save and restoreToCount keep the clip to this view's drawing; a radius of 0 shows
        // nothing.
        final int state = canvas.save();
        revealPath.reset();
        revealPath.addCircle(centerX, centerY, radius, Path.Direction.CW);
        canvas.clipPath(revealPath);
        super.draw(canvas);
        canvas.restoreToCount(state);
    }
}
