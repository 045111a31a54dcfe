/*
 * TextView that stays square by taking its measured and reported height from its width.
 */
package com.norbetia.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A square TextView, the height always matches with the width
 */

public class SquareTextView extends TextView {

    public SquareTextView(Context context) {
        super(context);
    }

    public SquareTextView(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passes the width spec in place of the height spec, so an exact 120 px width measures as 120
     * by 120.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Set a square layout.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        // Hands the width on as the new height, matching what onMeasure produced.
        super.onSizeChanged(w, w, oldW, oldH);
    }

}
