/*
 * A vertical scroll container that grows with its content up to maxHeight and then stops growing,
 * so the rest scrolls; a maxHeight of zero or less leaves measuring as it is.
 */
package smart.resortuno.views;

import android.content.Context;
import android.widget.ScrollView;

/**
 * ScrollView that grows with its content up to a maximum height and scrolls beyond it.
 */
public class ScrollAvanced extends ScrollView {

    private final int maxHeight;

    public ScrollAvanced(Context context, int maxHeight) {
        super(context);
        this.maxHeight = maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(heightMeasureSpec);
        // An UNSPECIFIED spec, or one larger than maxHeight, becomes AT_MOST maxHeight: a spec of
        // 300 with maxHeight 200 measures at most 200.
        if (maxHeight > 0 && (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || size > maxHeight)) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
