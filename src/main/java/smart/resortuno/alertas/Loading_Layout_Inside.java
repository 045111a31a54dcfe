package smart.resortuno.alertas;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import smart.resortuno.fragments.MenuManager;

/**
 * Loading view laid over part of a screen of the in-park host: a block of the given size with a
 * spinner in its centre that swallows the touches under it.
 */
public class Loading_Layout_Inside {

    /**
     * Loading view of width x height with a spinner of the default size.
     */
    public static View Load_Simple(int width, int height) {
        return Load(width, height, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Loading view of width x height with a square spinner of size_loading pixels.
     */
    public static View Load_Avanced(int width, int height, int size_loading) {
        return Load(width, height, size_loading);
    }

    private static View Load(int width, int height, int size_loading) {
        Context context = MenuManager.getMe();

        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        layout.setGravity(Gravity.CENTER);
        layout.setClickable(true);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size_loading, size_loading);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(progressBar, params);

        return layout;
    }
}
