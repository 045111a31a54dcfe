package smart.resortuno.pageindicator;

import android.content.Context;

/**
 * Circle indicator whose circles can be drawn from the left edge instead of centred.
 */
public class CirclePageIndicator_New extends CirclePageIndicator {

    public CirclePageIndicator_New(Context context) {
        super(context);
    }

    public void setCentered(boolean centered) {
        mCentered = centered;
        invalidate();
    }

    public boolean isCentered() {
        return mCentered;
    }
}
