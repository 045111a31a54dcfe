/*
 * Builds two perspective rotations for a ViewAnimator and starts them by switching the displayed
 * child: the outgoing face turns from flat to edge-on in the first 250 ms, then the incoming face
 * turns from edge-on to flat in the next 250 ms. FlipDirection supplies the angles, with signs
 * chosen so both halves keep turning the same way, and FlipAnimation turns angle and progress into
 * a matrix around the view's centre, shrinking the outgoing face and growing the incoming one.
 */
package smart.resortuno.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.ViewAnimator;

/**
 * Card flip between the faces (children) of a ViewAnimator: the shown face turns away around
 * the vertical axis and the next one turns in.
 */
public class AnimationFactory {

    private static final int FLIP_DURATION = 500;

    public enum FlipDirection {
        LEFT_RIGHT,
        RIGHT_LEFT;

        public float getStartDegreeForFirstView() {
            return 0;
        }

        public float getEndDegreeForFirstView() {
            // At plus or minus 90 degrees the face is edge-on, so the swap between children cannot
            // be seen.
            return this == LEFT_RIGHT ? 90 : -90;
        }

        public float getStartDegreeForSecondView() {
            return this == LEFT_RIGHT ? -90 : 90;
        }

        public float getEndDegreeForSecondView() {
            return 0;
        }
    }

    private AnimationFactory() {
    }

    /** Flips from the displayed child to the next one (the first after the last). */
    public static void flipTransition(final ViewAnimator viewAnimator, FlipDirection dir) {
        // With fewer than two children there is nothing to flip to.
        if (viewAnimator.getChildCount() < 2) {
            return;
        }
        Animation outFlip = new FlipAnimation(dir.getStartDegreeForFirstView(), dir.getEndDegreeForFirstView(), true);
        outFlip.setDuration(FLIP_DURATION / 2);
        // Keeps the outgoing face at its final edge-on angle instead of snapping back flat when
        // its half ends.
        outFlip.setFillAfter(true);
        outFlip.setInterpolator(new AccelerateInterpolator());

        Animation inFlip = new FlipAnimation(dir.getStartDegreeForSecondView(), dir.getEndDegreeForSecondView(), false);
        inFlip.setDuration(FLIP_DURATION / 2);
        // Starts after the outgoing half's 250 ms, so the two halves run back to back for 500 ms
        // in all.
        inFlip.setStartOffset(FLIP_DURATION / 2);
        inFlip.setFillAfter(true);
        inFlip.setInterpolator(new DecelerateInterpolator());

        viewAnimator.setOutAnimation(outFlip);
        viewAnimator.setInAnimation(inFlip);
        // Wraps after the last child: with three children, shown child 2 gives (2 + 1) % 3 = 0.
        int next = (viewAnimator.getDisplayedChild() + 1) % viewAnimator.getChildCount();
        viewAnimator.setDisplayedChild(next);
    }

    /** Rotation around the view's vertical centre line, seen in perspective. */
    private static class FlipAnimation extends Animation {

        private final float fromDegrees;
        private final float toDegrees;
        private final boolean scaleDown;
        private Camera camera;
        private float centerX;
        private float centerY;

        FlipAnimation(float fromDegrees, float toDegrees, boolean scaleDown) {
            this.fromDegrees = fromDegrees;
            this.toDegrees = toDegrees;
            this.scaleDown = scaleDown;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // The view size is only known here, so the pivot and the Camera are set up before the
            // first frame.
            centerX = width / 2f;
            centerY = height / 2f;
            camera = new Camera();
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear between the two angles on the interpolated time: the LEFT_RIGHT outgoing face
            // at 0.5 is at 45 degrees.
            float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
            Matrix matrix = t.getMatrix();
            camera.save();
            camera.rotateY(degrees);
            camera.getMatrix(matrix);
            camera.restore();
            // Moving the centre to the origin before the rotation and back after makes the view
            // turn around its own vertical centre line instead of its left edge.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
            // The outgoing face shrinks from 1 to 0.75 and the incoming one grows from 0.75 to 1,
            // so their sizes match at the swap.
            float scale = scaleDown ? 1f - 0.25f * interpolatedTime : 0.75f + 0.25f * interpolatedTime;
            matrix.preScale(scale, scale, centerX, centerY);
        }
    }
}
