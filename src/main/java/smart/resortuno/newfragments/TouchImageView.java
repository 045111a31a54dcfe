/*
 * Extends ImageView so that a pinch scales the image around the pinch focus, clamped between
 * MIN_SCALE and MAX_SCALE, and a one-finger drag moves it while zoomed in. Both gestures edit one
 * Matrix plus a scale float kept in step with it, and each change runs fixTranslation before the
 * matrix is applied. A touch while the view is not in matrix mode switches it over, starting from
 * the matrix the layout produced.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * ImageView of the photo galleries that zooms with two fingers (1x to 4x) and pans the zoomed
 * image with one.
 */
public class TouchImageView extends ImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private final PointF last = new PointF();
    private float scale = 1f;
    private ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setClickable(true);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamps the target zoom, then recomputes factor so the matrix grows by exactly
                // the allowed amount: at scale 3.5 a factor of 1.5 would give 5.25, which is
                // clamped to 4, so factor becomes 4 / 3.5, about 1.14.
                float newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                factor = newScale / scale;
                scale = newScale;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                fixTranslation();
                setImageMatrix(matrix);
                return true;
            }
        });

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Copying the current image matrix before switching to MATRIX keeps the image
                // where the layout put it instead of jumping.
                if (getScaleType() != ScaleType.MATRIX) {
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                    setImageMatrix(matrix);
                }
                scaleDetector.onTouchEvent(event);
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        last.set(event.getX(), event.getY());
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Panning happens only above 1x and not mid-pinch, so an unzoomed image
                        // never drags.
                        if (!scaleDetector.isInProgress() && scale > MIN_SCALE) {
                            matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                            fixTranslation();
                            setImageMatrix(matrix);
                        }
                        last.set(event.getX(), event.getY());
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        // When a finger lifts, tracking moves to another pointer so the next move
                        // does not jump: if index 0 lifts, index 1 is used, otherwise index 0.
                        int remaining = event.getActionIndex() == 0 ? 1 : 0;
                        last.set(event.getX(remaining), event.getY(remaining));
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Keeps the image edges from moving inside the view once it is larger than the view.
     */
    private void fixTranslation() {
        if (getDrawable() == null) {
            return;
        }
        float[] values = new float[9];
        matrix.getValues(values);
        float imageWidth = getDrawable().getIntrinsicWidth() * values[Matrix.MSCALE_X];
        float imageHeight = getDrawable().getIntrinsicHeight() * values[Matrix.MSCALE_Y];
        float dx = fix(values[Matrix.MTRANS_X], getWidth(), imageWidth);
        float dy = fix(values[Matrix.MTRANS_Y], getHeight(), imageHeight);
        matrix.postTranslate(dx, dy);
    }

    private static float fix(float trans, float viewSize, float contentSize) {
        float min, max;
        // Sets the allowed translation range. With a view 1000 wide and an image 2000 wide the
        // range is -1000 to 0, so a translation of 50 returns -50 and puts the left edge back on
        // the view's edge. An image narrower than the view must stay fully inside it.
        if (contentSize <= viewSize) {
            min = 0;
            max = viewSize - contentSize;
        } else {
            min = viewSize - contentSize;
            max = 0;
        }
        if (trans < min) {
            return min - trans;
        }
        if (trans > max) {
            return max - trans;
        }
        return 0;
    }
}
