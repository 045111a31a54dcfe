/*
 * Builds a one-shot hint view: a container of the given size with a hand image centred inside it.
 * The hand fades in and slides horizontally, and then both views hide themselves. The container is
 * returned for the caller to attach; the animation is started before that happens.
 */
package smart.resortuno.lib;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import smart.resortuno.R;
import smart.resortuno.imagescache.CacheImageView;

public class UtilsAnimations {

   public static View pinta_mano(Context mContext, int ancho, int alto) {
        // Both sides are derived from ancho, so the image is square. For example, ancho 400 gives
        // 200x200 regardless of alto.
        int anchoMano = (int) (ancho*0.5);
        int altoMano= (int) (ancho*0.5);
       final LinearLayout lin_fondo = new LinearLayout(mContext);
        LinearLayout.LayoutParams params_lin = new LinearLayout.LayoutParams(ancho, ((alto)));
        lin_fondo.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        lin_fondo.setLayoutParams(params_lin);
        lin_fondo.setBackgroundResource(R.drawable.cuadro_meetme2);


        final CacheImageView manolateral = new CacheImageView(mContext);

        LinearLayout.LayoutParams params_mott = new LinearLayout.LayoutParams(anchoMano, altoMano);
        manolateral.setLayoutParams(params_mott);
        manolateral.setImageResource(R.drawable.mano_laterales);
        manolateral.setScaleType(ImageView.ScaleType.FIT_CENTER);
        lin_fondo.addView(manolateral);
        // Absolute pixel offsets: x runs from +60 to -60, a 120 px sweep to the left, and y stays
        // unchanged.
        TranslateAnimation animation1 = new TranslateAnimation(Animation.ABSOLUTE,60f, Animation.ABSOLUTE, -60.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
        animation1.setDuration(1200);
// this is created to decide how fast the animation will work
        animation1.setInterpolator(new AccelerateDecelerateInterpolator());

        AlphaAnimation fadeIn = new AlphaAnimation(0.0f , 1.0f );
        fadeIn.setDuration(100);
        // Passing true makes the child animations use the set's interpolator instead of their own.
        AnimationSet animation = new AnimationSet(true);
        // The 300 ms offset delays both children. The fade lasts 100 ms and the slide 1200 ms, so
        // the sequence ends about 1500 ms after start.
        animation.setStartOffset(300);
        animation.addAnimation(fadeIn);
        animation.addAnimation(animation1);
        manolateral.setAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                manolateral.setVisibility(View.VISIBLE);
                lin_fondo.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // INVISIBLE rather than GONE, so the container keeps its space in the parent
                // layout after the hint ends.
                lin_fondo.setVisibility(View.INVISIBLE);
                manolateral.setVisibility(View.INVISIBLE);
                // Clearing the animation detaches the finished set from the image.
                manolateral.clearAnimation();
            }

        });

        manolateral.startAnimation(animation);
return lin_fondo;
    }

}
