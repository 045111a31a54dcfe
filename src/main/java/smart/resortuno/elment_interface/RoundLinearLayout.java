/*
 * Clips the children of a LinearLayout to a rounded rectangle the size of the view. The radius is
 * given in dp through changeSizeRound; it stays 0, with no clipping, until that call.
 */
package smart.resortuno.elment_interface;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.LinearLayout;

/**
 * LinearLayout whose content is clipped to a rectangle with rounded corners.
 */
public class RoundLinearLayout extends LinearLayout {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private float radius = 0f;

    public RoundLinearLayout(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    /** Corner radius in dp. */
    public void changeSizeRound(int radiusDp) {
        // Converts dp to pixels: 8 dp on a screen of density 2.0 gives 16 px.
        radius = radiusDp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A radius of zero or less draws the children unclipped.
        if (radius <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        // Only the children are clipped, because this is dispatchDraw; the layout's own background
        // is drawn before it and keeps square corners.
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
