package smart.resortuno.selectorcomplejos.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Horizontal pager of views. Views added to it become pages in a row (getChildContainer); a
 * swipe snaps to the next or previous page, and each change of page is told to the
 * OnPageChangedListener and shown on the PageControl.
 */
public class SwipeView extends HorizontalScrollView {

    public interface OnPageChangedListener {
        void onPageChanged(int oldPage, int newPage);
    }

    private static final int SWIPE_THRESHOLD_DIVISOR = 5;

    private LinearLayout mLinearLayout;
    private int mCurrentPage = 0;
    private int mPendingPage = -1;
    private float mDownX;
    private int mDownScrollX;
    private OnPageChangedListener mOnPageChangedListener;
    private PageControl mPageControl;

    public SwipeView(Context context) {
        super(context);
        initSwipeView(context);
    }

    public SwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSwipeView(context);
    }

    public SwipeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSwipeView(context);
    }

    private void initSwipeView(Context context) {
        mLinearLayout = new LinearLayout(context);
        mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        super.addView(mLinearLayout, -1, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        setHorizontalScrollBarEnabled(false);
        setSmoothScrollingEnabled(true);
    }

    /** The row that holds the pages. */
    public LinearLayout getChildContainer() {
        return mLinearLayout;
    }

    @Override
    public void addView(View child) {
        addView(child, -1);
    }

    @Override
    public void addView(View child, int index) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        addView(child, index, params);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        addView(child, -1, params);
    }

    @Override
    public void addView(View child, int width, int height) {
        addView(child, -1, new LinearLayout.LayoutParams(width, height));
    }

    /** Adds a page at the end of the row (or at index). */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mLinearLayout == null || child == mLinearLayout) {
            super.addView(child, index, params);
            return;
        }
        mLinearLayout.addView(child, index, new LinearLayout.LayoutParams(params.width, params.height));
        if (mPageControl != null) {
            mPageControl.setPageCount(getPageCount());
            mPageControl.setCurrentPage(mCurrentPage);
        }
    }

    public int getPageCount() {
        return mLinearLayout.getChildCount();
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    /** Width of one page: that of the first page, or of this view while it has none laid out. */
    public int getPageWidth() {
        if (mLinearLayout.getChildCount() > 0 && mLinearLayout.getChildAt(0).getWidth() > 0) {
            return mLinearLayout.getChildAt(0).getWidth();
        }
        return getWidth();
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        mOnPageChangedListener = listener;
    }

    public void setPageControl(PageControl pageControl) {
        mPageControl = pageControl;
        pageControl.setPageCount(getPageCount());
        pageControl.setCurrentPage(mCurrentPage);
        pageControl.setOnPageControlClickListener(new PageControl.OnPageControlClickListener() {
            @Override
            public void goForwards() {
                smoothScrollToPage(mCurrentPage + 1);
            }

            @Override
            public void goBackwards() {
                smoothScrollToPage(mCurrentPage - 1);
            }
        });
    }

    public void scrollToPage(int page) {
        scrollToPage(page, false);
    }

    public void smoothScrollToPage(int page) {
        scrollToPage(page, true);
    }

    private void scrollToPage(int page, boolean smooth) {
        int oldPage = mCurrentPage;
        if (page >= getPageCount() && getPageCount() > 0) {
            page = getPageCount() - 1;
        } else if (page < 0) {
            page = 0;
        }
        int pageWidth = getPageWidth();
        if (pageWidth == 0) {
            // Not laid out yet: scrolled once the layout gives the pages their width.
            mPendingPage = page;
        } else if (smooth) {
            smoothScrollTo(page * pageWidth, 0);
        } else {
            scrollTo(page * pageWidth, 0);
        }
        mCurrentPage = page;
        if (oldPage != page) {
            if (mOnPageChangedListener != null) {
                mOnPageChangedListener.onPageChanged(oldPage, page);
            }
            if (mPageControl != null) {
                mPageControl.setCurrentPage(page);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mPendingPage >= 0 && getPageWidth() > 0) {
            scrollTo(mPendingPage * getPageWidth(), 0);
            mPendingPage = -1;
        }
    }

    /** Swipes snap to pages instead of flinging freely. */
    @Override
    public void fling(int velocityX) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownScrollX = getScrollX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean handled = super.onTouchEvent(ev);
                snapToPage();
                return handled;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownScrollX = getScrollX();
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void snapToPage() {
        int pageWidth = getPageWidth();
        if (pageWidth == 0) {
            return;
        }
        int moved = getScrollX() - mDownScrollX;
        int page = mCurrentPage;
        if (moved > pageWidth / SWIPE_THRESHOLD_DIVISOR) {
            page = mCurrentPage + Math.max(1, Math.round((float) moved / pageWidth));
        } else if (moved < -pageWidth / SWIPE_THRESHOLD_DIVISOR) {
            page = mCurrentPage - Math.max(1, Math.round((float) -moved / pageWidth));
        }
        smoothScrollToPage(page);
    }
}
