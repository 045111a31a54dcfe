/*
 * Draws a vertical picker that keeps one current item plus scrollingOffset, the rows' pixel shift
 * from rest. Finger moves and Scroller steps both go through doScroll, which turns whole rows of
 * offset into a new current item and keeps the rest as offset; onDraw paints the rows around the
 * current item shifted by that offset. When a fling or scroll ends, justify scrolls the leftover
 * offset to zero. Row views come from the adapter and are cached per index.
 */
package smart.resortuno.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker. Shows VISIBLE_ITEMS rows of its adapter around the current item, scrolls
 * with drags and flings, settles on the nearest row, and tells its listeners each time the
 * current item changes.
 */
public class WheelView extends View {

    /**
     * The view height is split into this many rows, and onDraw paints one extra row beyond each
     * edge so partly scrolled rows appear.
     */
    private static final int VISIBLE_ITEMS = 5;
    private static final int SCROLL_DURATION = 400;
    private static final int DEFAULT_ITEM_HEIGHT_DP = 40;

    private AbstractWheelTextAdapter viewAdapter;
    private int currentItem = 0;
    private boolean isCyclic = false;

    /**
     * Pixels the rows are shifted from rest, positive downwards; doScroll keeps it within half a
     * row and justify brings it back to zero.
     */
    private int scrollingOffset = 0;
    /**
     * Scroller position at the last step, so computeScroll hands doScroll only the change; every
     * scroll or fling starts at 0.
     */
    private int lastScrollerY;
    /**
     * True while the running scroll is the settling one, so its end starts no further justify.
     */
    private boolean justifying;
    private float lastTouchY;

    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    /** Items are built inside this layout so that layout resources get proper LayoutParams. */
    private final LinearLayout itemsLayout;
    /**
     * Row views by adapter index; emptied when the adapter or the view's size changes.
     */
    private final SparseArray<View> itemViews = new SparseArray<>();
    private final Paint centerPaint = new Paint();

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        centerPaint.setColor(0x33000000);
        centerPaint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
    }

    public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        itemViews.clear();
        scrollingOffset = 0;
        // A current item past the new adapter's end moves to its last row without telling
        // listeners.
        if (viewAdapter != null && viewAdapter.getItemsCount() > 0 && currentItem >= viewAdapter.getItemsCount()) {
            currentItem = viewAdapter.getItemsCount() - 1;
        }
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Out-of-range indexes wrap on a cyclic wheel and are clamped otherwise. With animated true
     * (and a wheel on screen) the wheel scrolls to the item; the change is reported as it passes.
     */
    public void setCurrentItem(int index, boolean animated) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int itemCount = viewAdapter.getItemsCount();
        if (index < 0 || index >= itemCount) {
            // A cyclic wheel wraps (with 10 items, -3 becomes 7 and 12 becomes 2); otherwise the
            // index is clamped to the ends.
            if (isCyclic) {
                while (index < 0) {
                    index += itemCount;
                }
                index %= itemCount;
            } else {
                index = Math.max(0, Math.min(index, itemCount - 1));
            }
        }
        if (index == currentItem) {
            return;
        }
        if (animated && getHeight() > 0 && isShown()) {
            int itemsToScroll = index - currentItem;
            if (isCyclic) {
                // Rows the other way round: with 10 items, going from 1 to 8 is 7 rows directly
                // but 3 round the end, so the wheel scrolls 3 rows back past 0.
                int scroll = itemCount + Math.min(index, currentItem) - Math.max(index, currentItem);
                if (scroll < Math.abs(itemsToScroll)) {
                    itemsToScroll = itemsToScroll < 0 ? scroll : -scroll;
                }
            }
            // A positive distance moves rows down and brings earlier items to the centre, so
            // moving forward needs a negative one; subtracting the current offset makes the scroll
            // end exactly on the row.
            startScrolling(-itemsToScroll * getItemHeight() - scrollingOffset, false);
        } else {
            // The offset is cleared before listeners are told; doScroll saves and restores it
            // around this call.
            scrollingOffset = 0;
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
            invalidate();
        }
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    private int getItemHeight() {
        if (getHeight() > 0) {
            // Row height is the view height over VISIBLE_ITEMS, at least 1 px; before layout a 40
            // dp default is used, which onMeasure relies on.
            return Math.max(1, getHeight() / VISIBLE_ITEMS);
        }
        return (int) (DEFAULT_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getSuggestedMinimumWidth();
        }
        int height;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            // Without an exact height the wheel asks for five default rows, 200 dp, capped by an
            // AT_MOST limit.
            height = VISIBLE_ITEMS * getItemHeight();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        itemViews.clear();
    }

    private View getItemView(int index) {
        View view = itemViews.get(index);
        if (view == null) {
            view = viewAdapter.getItem(index, null, itemsLayout);
            if (view == null) {
                return null;
            }
            itemViews.put(index, view);
        }
        // Each call re-measures and lays the row out to the wheel's current width and row height.
        int itemHeight = getItemHeight();
        view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
        view.layout(0, 0, getWidth(), itemHeight);
        return view;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int itemCount = viewAdapter.getItemsCount();
        int itemHeight = getItemHeight();
        int centerTop = (getHeight() - itemHeight) / 2;
        // With five visible rows half is 3, so rows -3..3 around the current item are painted.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (isCyclic) {
                // The double modulo keeps the index non-negative: currentItem 0 with i = -2 over
                // 10 items gives 8.
                index = ((index % itemCount) + itemCount) % itemCount;
            } else if (index < 0 || index >= itemCount) {
                continue;
            }
            View view = getItemView(index);
            if (view == null) {
                continue;
            }
            int top = centerTop + i * itemHeight + scrollingOffset;
            canvas.save();
            canvas.translate(0, top);
            view.draw(canvas);
            canvas.restore();
        }
        canvas.drawLine(0, centerTop, getWidth(), centerTop, centerPaint);
        canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, centerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                // A touch stops any fling or settling scroll at once; forceFinished skips its
                // justify, so the release settles the wheel instead.
                scroller.forceFinished(true);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move scrolls by the finger's travel since the last one; moves under a whole
                // pixel leave lastTouchY unchanged, so they add up.
                int delta = (int) (event.getY() - lastTouchY);
                if (delta != 0) {
                    lastTouchY = event.getY();
                    doScroll(delta);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocityY = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // Only a lifted finger faster than the system fling threshold flings; a cancel or
                // slow release settles on the nearest row.
                if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(velocityY) > minFlingVelocity) {
                    lastScrollerY = 0;
                    justifying = false;
                    // A non-cyclic fling may travel at most the whole list either way, and
                    // doScroll still stops it at the ends; a cyclic one is effectively unbounded.
                    int limit = isCyclic ? Integer.MAX_VALUE / 2 : viewAdapter.getItemsCount() * getItemHeight();
                    scroller.fling(0, 0, 0, velocityY, 0, 0, -limit, limit);
                    postInvalidateOnAnimation();
                } else {
                    justify();
                }
                break;
        }
        return true;
    }

    private void startScrolling(int distance, boolean justify) {
        scroller.forceFinished(true);
        lastScrollerY = 0;
        justifying = justify;
        // The scroll runs from 0 to distance; computeScroll passes each step to doScroll as a
        // delta.
        scroller.startScroll(0, 0, 0, distance, SCROLL_DURATION);
        postInvalidateOnAnimation();
    }

    /** Settles the wheel on the row nearest to the centre. */
    private void justify() {
        if (scrollingOffset != 0) {
            startScrolling(-scrollingOffset, true);
        } else {
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int currY = scroller.getCurrY();
            int delta = currY - lastScrollerY;
            lastScrollerY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
            if (scroller.isFinished()) {
                // When a fling or programmatic scroll ends, justify settles the leftover offset;
                // the settling scroll's own end stops here.
                if (!justifying) {
                    justify();
                }
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    /**
     * Moves the rows by delta pixels; every whole row that passes the centre makes the next one
     * current. A non-cyclic wheel stops at its first and last rows.
     */
    private void doScroll(int delta) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        scrollingOffset += delta;
        int itemHeight = getItemHeight();
        // Whole rows passed, rounded toward zero: with 40 px rows, 90 px is 2 rows and -90 is -2.
        int count = scrollingOffset / itemHeight;
        int pos = currentItem - count;
        int itemCount = viewAdapter.getItemsCount();

        int fixPos = scrollingOffset % itemHeight;
        // A remainder beyond half a row counts as one more row: with 40 px rows, 90 px (remainder
        // 10) stays 2 rows, while 110 (remainder 30) becomes 3, leaving -10 px.
        if (Math.abs(fixPos) <= itemHeight / 2) {
            fixPos = 0;
        }
        if (isCyclic) {
            if (fixPos > 0) {
                pos--;
                count++;
            } else if (fixPos < 0) {
                pos++;
                count--;
            }
            while (pos < 0) {
                pos += itemCount;
            }
            pos %= itemCount;
        } else {
            // At the ends a non-cyclic wheel stops on the first or last row and takes off only the
            // rows it could pass.
            if (pos < 0) {
                count = currentItem;
                pos = 0;
            } else if (pos >= itemCount) {
                count = currentItem - itemCount + 1;
                pos = itemCount - 1;
            } else if (pos > 0 && fixPos > 0) {
                pos--;
                count++;
            } else if (pos < itemCount - 1 && fixPos < 0) {
                pos++;
                count--;
            }
        }

        // Saved because setCurrentItem clears scrollingOffset.
        int offset = scrollingOffset;
        if (pos != currentItem) {
            // Several rows may pass in one step; listeners hear the old and new item once, not
            // each row between.
            setCurrentItem(pos, false);
        } else {
            invalidate();
        }
        // The rows turned into the item change are taken off the offset, leaving only the part of
        // a row still shifted.
        scrollingOffset = offset - count * itemHeight;
        if (!isCyclic) {
            // Past the first or last row the wheel shows at most half a row of empty space.
            int maxOffset = itemHeight / 2;
            if (currentItem == 0 && scrollingOffset > maxOffset) {
                scrollingOffset = maxOffset;
            } else if (currentItem == itemCount - 1 && scrollingOffset < -maxOffset) {
                scrollingOffset = -maxOffset;
            }
        }
    }
}
