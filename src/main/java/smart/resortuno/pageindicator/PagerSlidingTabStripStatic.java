package smart.resortuno.pageindicator;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Tab strip with tabs of one fixed width (setWidthTabItem) and its own typefaces for the selected
 * and the other tabs.
 * Subclasses may build each tab themselves by overriding addTextTab and handing the view to addTab.
 */
public class PagerSlidingTabStripStatic extends PagerSlidingTabStrip {

    public PagerSlidingTabStripStatic(Context context) {
        super(context);
    }

    public void setWidthTabItem(int width) {
        setTextTabSize(width);
    }

    public void setdividerWidth(int width) {
        this.dividerWidth = width;
        invalidate();
    }

    public void setTabPaddingLeftRight(int padding) {
        setMargen_central(padding);
    }

    public void setTypeface(Typeface typeface) {
        this.tabTypeface = typeface;
        updateTabStyles();
    }

    public void setTypefaceFocus(Typeface typeface) {
        this.tabTypefaceSelected = typeface;
        updateTabStyles();
    }

}
