package smart.resortuno.meetme.view;

import android.content.Context;
import android.graphics.Bitmap;

import smart.resortuno.views.RangeSeekBar;

/**
 * Range seek bar of the meetme filters: the thumbs show plain values (ages) and the bar has no
 * limit texts.
 */
public class FiltersRangeSeekBar<T extends Number> extends RangeSeekBar<T> {

    public FiltersRangeSeekBar(Context context, int width, int height, int textSizeMin, int textSizeMax,
                               Bitmap thumbMin, Bitmap thumbMax) {
        super(context, width, height, textSizeMin, textSizeMax, 0, thumbMin, thumbMax);
    }

    /** Colours of the bar inside and outside the range and of each thumb's text. */
    public void setColorBarra(int colorSelected, int colorNotSelected, int colorTextMin, int colorTextMax) {
        super.setColorBarra(colorNotSelected, colorSelected, colorTextMin, colorTextMin, colorTextMax);
    }

    @Override
    protected String formatValue(T value) {
        return String.valueOf(value.intValue());
    }
}
