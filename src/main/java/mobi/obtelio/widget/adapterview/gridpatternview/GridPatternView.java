/*
 * Children are made in onLayout: when the data changed it asks the adapter again for a view per
 * position, then walks the patterns cell by cell, placing each item in the next cell and moving x
 * right by a pattern's width once its cells are used. Scrolling is horizontal through scrollX,
 * always clamped to 0 up to content width minus view width; touch drags move it directly and a
 * fast release starts an OverScroller fling that computeScroll plays out. Adapter changes, new
 * patterns and setAdapter all go through rebuild, which marks the data changed and asks for a new
 * layout.
 */
package mobi.obtelio.widget.adapterview.gridpatternview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter view that lays its items out in patterns of cells of different sizes, one pattern
 * after another from left to right, and scrolls sideways. Each pattern (see
 * addGridPatternGroupDefinition) is a set of cells given by column, row and spans; the patterns
 * repeat in the order they were added until every item has a cell. A pattern fills the view's
 * height, and a cell unit is ratio times wider than it is high.
 */
public class GridPatternView extends AdapterView<ListAdapter> {

    private final GridPatternAttributes attributes;
    /**
     * The patterns in the order added; each holds at least one cell.
     */
    private final List<List<GridPatternItemDefinition>> groups = new ArrayList<>();
    private ListAdapter adapter;
    /**
     * Any adapter change leads to a new layout that fetches the views again.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private float downX;
    private float lastX;
    private boolean dragging;
    /**
     * Right edge of the laid-out patterns plus right padding; sets the scroll limit.
     */
    private int contentWidth;
    /**
     * True at start, so the first layout creates the children.
     */
    private boolean dataChanged = true;

    public GridPatternView(Context context) {
        this(context, null);
    }

    public GridPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attributes = new GridPatternAttributes(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /** Adds a pattern; the list is copied, so the caller may reuse it. */
    public void addGridPatternGroupDefinition(List<GridPatternItemDefinition> definitions) {
        // Null or empty lists are ignored, so group.get(cellIndex) in onLayout always finds a
        // cell.
        if (definitions != null && !definitions.isEmpty()) {
            groups.add(new ArrayList<>(definitions));
            rebuild();
        }
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Drops the old adapter's views and goes back to the start.
        removeAllViewsInLayout();
        scrollTo(0, 0);
        rebuild();
    }

    private void rebuild() {
        dataChanged = true;
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /** Scrolls so that the item at position is in sight. */
    @Override
    public void setSelection(int position) {
        // Children exist only after a layout, so earlier calls do nothing.
        if (position >= 0 && position < getChildCount()) {
            scrollTo(clampScroll(getChildAt(position).getLeft() - getPaddingLeft()), 0);
        }
    }

    /**
     * With no patterns added, a single one-cell pattern is used, so each item gets a cell of the
     * full height and ratio times that width, one after another.
     */
    private List<List<GridPatternItemDefinition>> getGroups() {
        if (!groups.isEmpty()) {
            return groups;
        }
        List<List<GridPatternItemDefinition>> single = new ArrayList<>();
        List<GridPatternItemDefinition> cell = new ArrayList<>();
        cell.add(new GridPatternItemDefinition(0, 0, 1, 1));
        single.add(cell);
        return single;
    }

    /**
     * The columns a pattern spans, from its furthest right edge; cells (0,0,2,2), (2,0,1,1) and
     * (2,1,1,1) give 3 columns and 2 rows.
     */
    private static int columns(List<GridPatternItemDefinition> group) {
        int columns = 0;
        for (GridPatternItemDefinition item : group) {
            columns = Math.max(columns, item.getColumn() + item.getColumnSpan());
        }
        // At least 1, so a pattern always takes some width.
        return Math.max(1, columns);
    }

    private static int rows(List<GridPatternItemDefinition> group) {
        int rows = 0;
        for (GridPatternItemDefinition item : group) {
            rows = Math.max(rows, item.getRow() + item.getRowSpan());
        }
        return Math.max(1, rows);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (adapter == null) {
            removeAllViewsInLayout();
            contentWidth = 0;
            return;
        }
        int count = adapter.getCount();
        int height = bottom - top - getPaddingTop() - getPaddingBottom();
        List<List<GridPatternItemDefinition>> patterns = getGroups();

        if (dataChanged || getChildCount() != count) {
            // The views are asked from the adapter again only when the data changed; each keeps
            // the view it had at its position, to be reused.
            List<View> old = new ArrayList<>();
            for (int i = 0; i < getChildCount(); i++) {
                old.add(getChildAt(i));
            }
            removeAllViewsInLayout();
            for (int position = 0; position < count; position++) {
                // The view that was at the same position is offered for reuse.
                View child = adapter.getView(position, position < old.size() ? old.get(position) : null, this);
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                }
                // addViewInLayout adds without asking for another layout while this one runs.
                addViewInLayout(child, -1, params, true);
            }
            dataChanged = false;
        }

        int x = getPaddingLeft();
        int groupIndex = 0;
        int cellIndex = 0;
        for (int position = 0; position < count; position++) {
            List<GridPatternItemDefinition> group = patterns.get(groupIndex);
            // Unit sizes are per pattern: with height 600, 2 rows and ratio 1.5, a unit is 300
            // high and 450 wide, so cell (0,0,2,2) is 900 by 600.
            float unitHeight = height / (float) rows(group);
            float unitWidth = unitHeight * attributes.getRatio();
            GridPatternItemDefinition cell = group.get(cellIndex);

            int cellLeft = x + Math.round(cell.getColumn() * unitWidth);
            int cellTop = getPaddingTop() + Math.round(cell.getRow() * unitHeight);
            // Right and bottom edges are rounded from column plus span rather than by adding a
            // rounded width, so neighbouring cells share edges without gaps.
            int cellRight = x + Math.round((cell.getColumn() + cell.getColumnSpan()) * unitWidth);
            int cellBottom = getPaddingTop() + Math.round((cell.getRow() + cell.getRowSpan()) * unitHeight);

            View child = getChildAt(position);
            child.measure(MeasureSpec.makeMeasureSpec(cellRight - cellLeft, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellBottom - cellTop, MeasureSpec.EXACTLY));
            child.layout(cellLeft, cellTop, cellRight, cellBottom);

            cellIndex++;
            // The pattern ends after its last cell or after the last item, so a partly filled last
            // pattern still takes its full width.
            if (cellIndex == group.size() || position == count - 1) {
                x += Math.round(columns(group) * unitWidth);
                cellIndex = 0;
                // Patterns are used in turn and start over after the last.
                groupIndex = (groupIndex + 1) % patterns.size();
            }
        }
        contentWidth = x + getPaddingRight();
        // Keeps the scroll inside the new content, for example after items were removed.
        scrollTo(clampScroll(getScrollX()), 0);
    }

    private int clampScroll(int scrollX) {
        // Content narrower than the view gives a limit of 0, so it cannot scroll.
        int max = Math.max(0, contentWidth - getWidth());
        return Math.max(0, Math.min(scrollX, max));
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return Math.max(contentWidth, getWidth());
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        return getScrollX();
    }

    @Override
    protected int computeHorizontalScrollExtent() {
        return getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                // A touch during a fling stops it and is taken as a drag, so the children do not
                // get it as a tap.
                dragging = !scroller.isFinished();
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement past the touch slop starts a drag.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    lastX = ev.getX();
                    if (getParent() != null) {
                        // Stops the parent from taking over the sideways drag.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // True hands the rest of the gesture to onTouchEvent instead of the children.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                scroller.forceFinished(true);
                // Claiming the down event is what brings the later moves here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Content follows the finger: moving it 20 px right lowers scrollX by 20,
                    // showing earlier items.
                    scrollTo(clampScroll(getScrollX() - Math.round(ev.getX() - lastX)), 0);
                    lastX = ev.getX();
                    awakenScrollBars();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second, capped at the system maximum.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (dragging && Math.abs(velocity) > minFlingVelocity) {
                    // The fling runs opposite to the finger's velocity, limited to the same 0 to
                    // max range as clampScroll.
                    scroller.fling(getScrollX(), 0, -velocity, 0, 0, Math.max(0, contentWidth - getWidth()), 0, 0);
                    postInvalidateOnAnimation();
                }
                dragging = false;
                return true;
        }
        return false;
    }

    @Override
    public void computeScroll() {
        // Each frame of a fling moves the scroll and asks for the next frame until the scroller
        // finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(clampScroll(scroller.getCurrX()), 0);
            awakenScrollBars();
            postInvalidateOnAnimation();
        }
    }
}
