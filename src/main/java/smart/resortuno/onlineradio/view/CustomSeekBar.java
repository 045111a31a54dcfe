package smart.resortuno.onlineradio.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.SeekBar;

/**
 * SeekBar whose thumb image is fitted to the bar's height, so a thumb image of any size sits on
 * the track.
 */
public class CustomSeekBar extends SeekBar {

    public CustomSeekBar(Context context) {
        super(context);
    }

    @Override
    public void setThumb(Drawable thumb) {
        int side = getHeight() - getPaddingTop() - getPaddingBottom();
        if (thumb instanceof BitmapDrawable && ((BitmapDrawable) thumb).getBitmap() != null && side > 0) {
            Bitmap scaled = Bitmap.createScaledBitmap(((BitmapDrawable) thumb).getBitmap(), side, side, true);
            thumb = new BitmapDrawable(getResources(), scaled);
        }
        super.setThumb(thumb);
    }
}
