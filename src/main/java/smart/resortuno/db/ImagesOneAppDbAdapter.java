package smart.resortuno.db;

import android.content.Context;

/** Images of the app itself (menu, logos, user pictures), one blob per image id and size. */
public class ImagesOneAppDbAdapter extends ImagesDbAdapter {

    public ImagesOneAppDbAdapter(Context ctx) {
        super(ctx, "images_oneapp");
    }
}
