/*
 * Reads the GridPatternView ratio attribute from layout XML, on top of the attributes the base
 * class parses. It falls back to 1.2 when no attribute set is passed or the attribute is not set.
 */
package mobi.obtelio.widget.adapterview.gridpatternview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import mobi.obtelio.widget.adapterview.Attributes;

import smart.resortuno.R;

public class GridPatternAttributes extends Attributes {

    private final float mRatio;

    public GridPatternAttributes(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Passing 0 for both defStyleAttr and defStyleRes means only values given directly in
            // the XML or its style are read.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GridPatternView, 0, 0);
            try {
                mRatio = a.getFloat(R.styleable.GridPatternView_ratio, DefaultValues.RATIO);
            } finally {
                // Recycling in finally returns the TypedArray even if reading the float throws.
                a.recycle();
            }
        } else {
            mRatio = DefaultValues.RATIO;
        }
    }

    public float getRatio() {
        return mRatio;
    }

    private static class DefaultValues {
        private static final float RATIO = 1.2f;
    }
}
