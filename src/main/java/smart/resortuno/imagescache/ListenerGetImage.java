package smart.resortuno.imagescache;

import android.graphics.Bitmap;

/**
 * Receives a downloaded image with the key or id it was asked for.
 */
public interface ListenerGetImage {
    void resultBitmap(Bitmap bitmap, String id);
}
