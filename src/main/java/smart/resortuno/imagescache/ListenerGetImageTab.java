package smart.resortuno.imagescache;

import android.graphics.Bitmap;

/**
 * Receives the icon of a tab bar button: the tab position, the icon type and the badge number.
 */
public interface ListenerGetImageTab {
    void resultBitmapTab(Bitmap bitmap, int posicion, int tipo_icon, int number_globo);
}
