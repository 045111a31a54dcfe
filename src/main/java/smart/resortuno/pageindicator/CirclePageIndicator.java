/*
 * Draws a row of circles spaced three radii apart, one per adapter page, plus a filled circle
 * placed at the current page plus the scroll offset, so it slides between circles as the pager
 * moves. setViewPager registers the view as the pager's page listener, and onPageScrolled feeds
 * mCurrentPage and mPageOffset; the three pager events are also forwarded to an optional listener.
 * The size is measured from the page count and radius, and nothing is drawn while the pager has no
 * adapter or no pages.
 */
package smart.resortuno.pageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * One circle per page of a ViewPager: rings for the pages, a filled circle on the current one,
 * following the pager as it scrolls.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * Fill inside each page circle; transparent by default, so onDraw skips it.
     */
    private final Paint mPaintPageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mRadius;
    /**
     * Centred on both axes when true; otherwise circles start at the left and top padding.
     */
    protected boolean mCentered = true;

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mCurrentPage;
    private float mPageOffset;

    public CirclePageIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mPaintPageFill.setStyle(Paint.Style.FILL);
        mPaintPageFill.setColor(Color.TRANSPARENT);
        mPaintStroke.setStyle(Paint.Style.STROKE);
        mPaintStroke.setColor(0xFFDDDDDD);
        // At least one pixel, so rings stay visible at densities below 1.
        mPaintStroke.setStrokeWidth(Math.max(1f, density));
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(0xFFFFFFFF);
    }

    public void setFillColor(int fillColor) {
        mPaintFill.setColor(fillColor);
        invalidate();
    }

    public void setStrokeColor(int strokeColor) {
        mPaintStroke.setColor(strokeColor);
        invalidate();
    }

    public void setRadius(float radius) {
        mRadius = radius;
        requestLayout();
        invalidate();
    }

    public void setViewPager(ViewPager view) {
        if (mViewPager == view) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        // The page count comes from the adapter, so a pager without one is refused.
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        mViewPager = view;
        mViewPager.addOnPageChangeListener(this);
        mCurrentPage = mViewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    public void setCurrentItem(int item) {
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        mViewPager.setCurrentItem(item);
        mCurrentPage = item;
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    private int getPageCount() {
        return mViewPager != null && mViewPager.getAdapter() != null ? mViewPager.getAdapter().getCount() : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        // Clamped in case the adapter shrank, so the filled circle stays on the last page.
        if (mCurrentPage >= count) {
            mCurrentPage = count - 1;
        }
        float threeRadius = mRadius * 3;
        float shortOffset = getPaddingTop() + mRadius + 1;
        float longOffset = getPaddingLeft() + mRadius + 1;
        if (mCentered) {
            float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            // The row is count circles of 2r with count-1 gaps of r, so 3r·count − r wide; half
            // the spare width is added, then r to reach the first centre. Example: r=3, count=4,
            // content width 100 gives 3 + (100−33)/2 = 36.5 from the left padding, with centres at
            // 36.5, 45.5, 54.5 and 63.5.
            longOffset = getPaddingLeft() + (contentWidth - (count * threeRadius - mRadius)) / 2.0f + mRadius;
            float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            shortOffset = getPaddingTop() + contentHeight / 2f;
        }
        // Pulled in by half the stroke width so the ring's outer edge lies on mRadius; with a zero
        // stroke width it equals mRadius and no ring is drawn.
        float pageFillRadius = mRadius - mPaintStroke.getStrokeWidth() / 2f;
        for (int i = 0; i < count; i++) {
            float cx = longOffset + i * threeRadius;
            if (mPaintPageFill.getAlpha() > 0) {
                canvas.drawCircle(cx, shortOffset, pageFillRadius, mPaintPageFill);
            }
            if (pageFillRadius != mRadius) {
                canvas.drawCircle(cx, shortOffset, pageFillRadius, mPaintStroke);
            }
        }
        // Example: page 1 at offset 0.5 puts the filled circle 1.5 × 3r from the first centre,
        // halfway between pages 1 and 2.
        float cx = longOffset + (mCurrentPage + mPageOffset) * threeRadius;
        canvas.drawCircle(cx, shortOffset, mRadius, mPaintFill);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // Same row as onDraw, count·2r + (count−1)·r, plus a pixel for rounding; resolveSize lets
        // the parent's spec limit it. With no pages only the padding and that pixel remain.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * mRadius + Math.max(0, count - 1) * mRadius + 1);
        int height = (int) (2 * mRadius + getPaddingTop() + getPaddingBottom() + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Position is the page at the left of the visible area and offset runs 0 to 1 toward the
        // next, which is what onDraw interpolates.
        mCurrentPage = position;
        mPageOffset = positionOffset;
        invalidate();
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The page is adopted only when no scroll is in progress; during a scroll onPageScrolled
        // already moves the circle.
        if (mViewPager != null && mViewPager.getCurrentItem() == position && mPageOffset == 0) {
            mCurrentPage = position;
        }
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }
}
