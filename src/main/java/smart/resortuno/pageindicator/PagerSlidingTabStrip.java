/*
 * Keeps one child view per adapter page in a horizontal LinearLayout inside the scroll view, and
 * paints the indicator, the bottom underline and optional dividers itself in onDraw. setViewPager
 * registers the inner PageListener, which records scroll position and offset for drawing, scrolls
 * the row, restyles the tabs when a page is selected and forwards every event to the optional
 * delegate; selections also go to a PageListenerChange. notifyDataSetChanged must run whenever the
 * adapter's pages change, since tabCount and the tabs are rebuilt only there. The setters store a
 * style value and then restyle the tabs, relayout or redraw.
 */
package smart.resortuno.pageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import smart.resortuno.elment_interface.PageListenerChange;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Row of tabs, one per page of a ViewPager, titled with the adapter's page titles. The current
 * tab is underlined by an indicator that follows the pager while it scrolls, the row scrolls to
 * keep it in sight, and a tap on a tab shows its page. Tab texts take the template font of the
 * focus/normal keys when given, else the colours and sizes set here.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Tabs in page order: child i is the tab of page i.
     */
    protected final LinearLayout tabsContainer;
    private final PageListener pageListener = new PageListener();
    private ViewPager.OnPageChangeListener delegatePageListener;
    private PageListenerChange listenerPage;
    protected ViewPager pager;

    /**
     * Page count as of the last notifyDataSetChanged; loops use it instead of the child count.
     */
    protected int tabCount;
    /**
     * Left page of the visible area while scrolling, with currentPositionOffset (0 to 1) toward
     * the next; it drives the indicator. selectedPosition is the selected page and drives the tab
     * styles.
     */
    public int currentPosition = 0;
    private float currentPositionOffset = 0f;
    protected int selectedPosition = 0;
    /**
     * Last scroll applied by scrollToChild, so repeated events for the same spot skip scrollTo.
     */
    private int lastScrollX = 0;

    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected int indicatorColor = 0xFF666666;
    protected int underlineColor = 0x1A000000;
    protected int dividerColor = 0x1A000000;
    protected int indicatorHeight;
    protected int underlineHeight;
    protected int dividerPadding;
    protected int dividerWidth;
    protected int scrollOffset;
    protected int tabPadding;
    protected int tabWidth = 0;
    protected int indicatorGravity = Gravity.BOTTOM;
    protected boolean indicatorShadow = false;
    protected boolean verticalSeparators = false;

    protected int tabTextSize;
    protected int tabTextSizeSelected;
    protected int tabTextColor = 0xFF666666;
    protected int tabTextColorSelected = 0xFF666666;
    protected Typeface tabTypeface;
    protected Typeface tabTypefaceSelected;
    private String textKeyFocus;
    private String textKeyNormal;

    public PagerSlidingTabStrip(Context context) {
        super(context);
        // Content is stretched to the viewport so a few tabs can fill the width.
        setFillViewport(true);
        // Makes sure onDraw runs, since the indicator, underline and dividers are painted there
        // rather than as views.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        float density = context.getResources().getDisplayMetrics().density;
        // dp sizes are converted to pixels by truncation; at density 2.5 the indicator is 7 px and
        // scrollOffset 130 px.
        indicatorHeight = (int) (3 * density);
        underlineHeight = (int) (2 * density);
        dividerPadding = (int) (12 * density);
        // At least 1 px, even below density 1.
        dividerWidth = Math.max(1, (int) density);
        scrollOffset = (int) (52 * density);
        tabPadding = (int) (12 * density);
        tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics());
        tabTextSizeSelected = tabTextSize;

        dividerPaint.setStrokeWidth(dividerWidth);
    }

    public void setViewPager(ViewPager pager) {
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // Unhooks the previous pager so its events no longer move this strip.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        // Both positions start at the pager's page so the first styles and indicator match it.
        currentPosition = selectedPosition = pager.getCurrentItem();
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void setListenerPage(PageListenerChange listenerPage) {
        this.listenerPage = listenerPage;
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        // Needs setViewPager first, as pager is read here.
        tabCount = pager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = pager.getAdapter().getPageTitle(i);
            // A null title becomes an empty tab text.
            addTextTab(i, title != null ? title.toString() : "");
        }
        updateTabStyles();
        // Posted so the scroll happens after the new tabs are laid out and have positions.
        post(new Runnable() {
            @Override
            public void run() {
                scrollToChild(currentPosition, 0);
            }
        });
    }

    protected void addTextTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        addTab(position, tab);
    }

    protected void addTab(final int position, View tab) {
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the pager page changes here; restyling follows when the pager reports the
                // selection.
                pager.setCurrentItem(position);
            }
        });
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        // A fixed tabWidth wins; otherwise tabs wrap their text and onMeasure may stretch them.
        LinearLayout.LayoutParams params = tabWidth > 0
                ? new LinearLayout.LayoutParams(tabWidth, LinearLayout.LayoutParams.MATCH_PARENT)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Inserted at the page's index; notifyDataSetChanged adds them from 0 upward, so that
        // index exists.
        tabsContainer.addView(tab, position, params);
    }

    /** Renames a tab, adding the number of unread items in brackets when there are any. */
    public void updateNameTab(int position, String name, int count) {
        // An out-of-range position gives null, which fails the instanceof test and is ignored.
        View tab = tabsContainer.getChildAt(position);
        if (tab instanceof TextView) {
            ((TextView) tab).setText(count > 0 ? name + " (" + count + ")" : name);
        }
    }

    protected void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            if (!(v instanceof TextView)) {
                continue;
            }
            TextView tab = (TextView) v;
            boolean selected = i == selectedPosition;
            // A template key replaces the size, colour and typeface fields below for that tab.
            String key = selected ? textKeyFocus : textKeyNormal;
            if (key != null) {
                Funciones_Utilidades.Pon_Atributos_texto(getContext(), key, tab, 4);
            } else {
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? tabTextSizeSelected : tabTextSize);
                tab.setTextColor(selected ? tabTextColorSelected : tabTextColor);
                // The selected typeface falls back to the normal one; with neither set the tab
                // keeps its current typeface.
                Typeface typeface = selected && tabTypefaceSelected != null ? tabTypefaceSelected : tabTypeface;
                if (typeface != null) {
                    tab.setTypeface(typeface);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A fixed width or no tabs leaves the measured layout as it is.
        if (tabWidth > 0 || tabCount == 0) {
            return;
        }
        // Tabs that fit share the whole width; otherwise the row scrolls.
        int myWidth = getMeasuredWidth();
        int childWidth = 0;
        for (int i = 0; i < tabCount; i++) {
            childWidth += tabsContainer.getChildAt(i).getMeasuredWidth();
        }
        // Example: tabs of 80 and 100 px in a 360 px strip sum to 180, less than 360, so each gets
        // weight 1 and 180 px; at 400 px in total they keep their widths and the row scrolls.
        if (childWidth > 0 && myWidth > 0 && childWidth < myWidth) {
            for (int i = 0; i < tabCount; i++) {
                View child = tabsContainer.getChildAt(i);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
                // Replaced only when not yet weighted, so later passes do not reset the layout
                // params and request layout again.
                if (lp.weight != 1f) {
                    child.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
                }
            }
            // Measured again so the new weights take effect in this pass.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** Scrolls the row so that the tab at position (plus offset pixels) is in sight. */
    public void scrollToChild(int position, int offset) {
        // Ignores calls before tabs exist or past the end, such as the post from
        // notifyDataSetChanged after the adapter emptied.
        if (tabCount == 0 || position < 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        // Except at the very start, the tab is kept scrollOffset pixels from the left edge so the
        // previous tab stays partly visible. Example: tab left 400, offset 0, scrollOffset 130
        // gives scrollX 270.
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        final int height = getHeight();

        // Clamped so a currentPosition past the last tab still finds a view.
        View currentTab = tabsContainer.getChildAt(Math.min(currentPosition, tabCount - 1));
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            // The edges move linearly toward the next tab: at offset 0.25 between tabs whose lefts
            // are 0 and 120, the left edge is at 30.
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }

        // Any gravity other than CENTER or TOP draws at the bottom.
        float top = indicatorGravity == Gravity.CENTER ? (height - indicatorHeight) / 2f
                : indicatorGravity == Gravity.TOP ? 0 : height - indicatorHeight;
        if (indicatorShadow) {
            rectPaint.setColor(0x40000000);
            // The shadow is the bar moved down by a third of its height (at least 1 px) in
            // translucent black, painted first so the bar covers its upper part.
            canvas.drawRect(lineLeft, top + Math.max(1, indicatorHeight / 3), lineRight, top + indicatorHeight + Math.max(1, indicatorHeight / 3), rectPaint);
        }
        rectPaint.setColor(indicatorColor);
        canvas.drawRect(lineLeft, top, lineRight, top + indicatorHeight, rectPaint);

        rectPaint.setColor(underlineColor);
        // The underline spans the whole tab row, not only the visible part, and sits at the bottom
        // whatever the indicator gravity.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

        if (verticalSeparators && dividerWidth > 0) {
            dividerPaint.setColor(dividerColor);
            dividerPaint.setStrokeWidth(dividerWidth);
            // One divider at the right edge of each tab except the last.
            for (int i = 0; i < tabCount - 1; i++) {
                View tab = tabsContainer.getChildAt(i);
                canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
            }
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            // Guards against events that arrive before the tabs are built.
            if (position < tabsContainer.getChildCount()) {
                // The pixel offset is the fraction of the current tab's width, so the row scrolls
                // along with the pager.
                scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            }
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When scrolling stops, the row settles on the pager's page with no offset.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Only a selection changes tab styles; scrolling moves just the indicator.
            selectedPosition = position;
            updateTabStyles();
            if (listenerPage != null) {
                listenerPage.onSelectedPage(position);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setIndicatorHeight(int indicatorLineHeightPx) {
        this.indicatorHeight = indicatorLineHeightPx;
        invalidate();
    }

    /** Gravity.BOTTOM (default), Gravity.TOP or Gravity.CENTER: where the indicator is drawn. */
    public void setIndicatorGravity(int gravity) {
        this.indicatorGravity = gravity;
        invalidate();
    }

    public void setIndicatorShadow(boolean shadow) {
        this.indicatorShadow = shadow;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setDividerPadding(int dividerPaddingPx) {
        this.dividerPadding = dividerPaddingPx;
        invalidate();
    }

    /** Draws a divider line between the tabs. */
    public void setVerticalSeparators(boolean verticalSeparators) {
        this.verticalSeparators = verticalSeparators;
        invalidate();
    }

    /** Horizontal padding of each tab, so half the gap between two tab texts. */
    public void setMargen_central(int margen) {
        // Stored for tabs created later; existing tabs are padded now, keeping their vertical
        // padding.
        this.tabPadding = margen;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            tab.setPadding(margen, tab.getPaddingTop(), margen, tab.getPaddingBottom());
        }
    }

    /** Fixed width of every tab. */
    public void setTextTabSize(int width) {
        // A positive width also turns off the stretching in onMeasure, and the new params replace
        // any weights it set.
        this.tabWidth = width;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        requestLayout();
    }

    /**
     * Pixels; tabs styled through a template key ignore it.
     */
    public void setTextSize(int textSizePx) {
        this.tabTextSize = textSizePx;
        updateTabStyles();
    }

    public void setTextSizeSelected(int textSizePx) {
        this.tabTextSizeSelected = textSizePx;
        updateTabStyles();
    }

    public void setTextColor(int textColor) {
        this.tabTextColor = textColor;
        updateTabStyles();
    }

    public void setTextColorSelected(int textColor) {
        this.tabTextColorSelected = textColor;
        updateTabStyles();
    }

    /** Template font key of the selected tab's text. */
    public void setTextKeyFocus(String key) {
        // Null makes the selected tab use the stored size, colour and typeface instead.
        this.textKeyFocus = key;
        updateTabStyles();
    }

    /** Template font key of the other tabs' text. */
    public void setTextKeyNormal(String key) {
        this.textKeyNormal = key;
        updateTabStyles();
    }
}
