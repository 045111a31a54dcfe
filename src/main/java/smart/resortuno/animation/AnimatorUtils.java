/*
 * Builds PropertyValuesHolder objects for the standard View properties rotation, translation,
 * scale and alpha by pairing each property name constant with PropertyValuesHolder.ofFloat.
 * Several holders can be passed together to ObjectAnimator.ofPropertyValuesHolder to animate those
 * properties on one view at once.
 */
package smart.resortuno.animation;

import android.animation.PropertyValuesHolder;

public class AnimatorUtils {

    /**
     * Property Name for {@link android.view.View#setRotation(float)}
     */
    public static final String ROTATION = "rotation";
    /**
     * Property Name for {@link android.view.View#setTranslationX(float)}
     */
    public static final String TRANSLATION_X = "translationX";
    /**
     * Property Name for {@link android.view.View#setTranslationY(float)}
     */
    public static final String TRANSLATION_Y = "translationY";
    /**
     * Property Name for {@link android.view.View#setScaleX(float)}
     */
    public static final String SCALE_X = "scaleX";
    /**
     * Property Name for {@link android.view.View#setScaleY(float)}
     */
    public static final String SCALE_Y = "scaleY";
    /**
     * Property Name for {@link android.view.View#setAlpha(float)}
     */
    public static final String ALPHA = "alpha";

    /**
     * Private so the class cannot be instantiated; only its static members are meant to be used.
     */
    private AnimatorUtils() {
    }

    /**
     * With one value the animator runs from the property's current value to that value. With two
     * or more values they act as keyframes, so rotation(0f, 90f, 0f) turns out and back.
     */
    public static PropertyValuesHolder rotation(float... rotation) {
        return PropertyValuesHolder.ofFloat(ROTATION, rotation);
    }

    public static PropertyValuesHolder translationX(float... translation) {
        return PropertyValuesHolder.ofFloat(TRANSLATION_X, translation);
    }

    public static PropertyValuesHolder translationY(float... translation) {
        return PropertyValuesHolder.ofFloat(TRANSLATION_Y, translation);
    }

    public static PropertyValuesHolder scaleX(float... scale) {
        return PropertyValuesHolder.ofFloat(SCALE_X, scale);
    }

    public static PropertyValuesHolder scaleY(float... scale) {
        return PropertyValuesHolder.ofFloat(SCALE_Y, scale);
    }

    public static PropertyValuesHolder alpha(float... alpha) {
        return PropertyValuesHolder.ofFloat(ALPHA, alpha);
    }
}
