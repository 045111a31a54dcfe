package smart.resortuno.selectorcomplejos.swipe;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of dots, one per page of a SwipeView, with the current page's dot highlighted. A tap on
 * its right or left half asks for the next or previous page.
 */
public class PageControl extends LinearLayout {

    public interface OnPageControlClickListener {
        void goForwards();

        void goBackwards();
    }

    private int mIndicatorSize;
    private int mPageCount = 0;
    private int mCurrentPage = 0;
    private int mActiveColor = 0xFFFFFFFF;
    private int mInactiveColor = 0x80FFFFFF;
    private OnPageControlClickListener mOnPageControlClickListener;

    public PageControl(Context context) {
        super(context);
        initPageControl();
    }

    public PageControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPageControl();
    }

    private void initPageControl() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mIndicatorSize = (int) (7 * getResources().getDisplayMetrics().density);
    }

    public void setPageCount(int pageCount) {
        mPageCount = pageCount;
        removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(mIndicatorSize, mIndicatorSize);
            params.setMargins(mIndicatorSize / 2, mIndicatorSize, mIndicatorSize / 2, mIndicatorSize);
            dot.setLayoutParams(params);
            addView(dot);
        }
        setCurrentPage(Math.min(mCurrentPage, Math.max(0, pageCount - 1)));
    }

    public int getPageCount() {
        return mPageCount;
    }

    public void setCurrentPage(int currentPage) {
        mCurrentPage = currentPage;
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == currentPage ? mActiveColor : mInactiveColor);
            getChildAt(i).setBackground(circle);
        }
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public void setOnPageControlClickListener(OnPageControlClickListener listener) {
        mOnPageControlClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mOnPageControlClickListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            if (event.getX() > getWidth() / 2f) {
                mOnPageControlClickListener.goForwards();
            } else {
                mOnPageControlClickListener.goBackwards();
            }
        }
        return mOnPageControlClickListener != null || super.onTouchEvent(event);
    }
}
