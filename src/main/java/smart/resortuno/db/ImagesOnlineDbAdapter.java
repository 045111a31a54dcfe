package smart.resortuno.db;

import android.content.Context;

/** Images loaded online, one blob per image id and size. */
public class ImagesOnlineDbAdapter extends ImagesDbAdapter {

    public ImagesOnlineDbAdapter(Context ctx) {
        super(ctx, "images_online");
    }
}
