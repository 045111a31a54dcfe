package smart.resortuno.db;

import android.content.Context;
import android.database.Cursor;

/** Template images, by image id and size or by their template key (name). */
public class ImagesTemplatesDbAdapter extends ImagesDbAdapter {

    public ImagesTemplatesDbAdapter(Context ctx) {
        super(ctx, "images_templates");
    }

    public Cursor fetchImageByName(String name) {
        return queryRows(null, KEY_NAME + "=?", name);
    }
}
