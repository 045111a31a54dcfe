package smart.resortuno.interfaces;

import android.graphics.Bitmap;

/**
 * Receives a bitmap made for a fragment, with the position it belongs to.
 */
public interface FragmentReturnBitmap {
    void ReturnBitmapToFragment(Bitmap bitmap, int x, int y);
}
