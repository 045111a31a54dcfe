/*
 * Restyles the strip's text tabs after the base styling. Once TabPageIndicatorValores has stored
 * the fonts, sizes and selected colours, each updateTabStyles call rewrites every TextView tab
 * from its page title. A one-line title gets the title size, font and colour. A title with a line
 * break becomes a spannable, and the part after the first break gets the subtitle size, the
 * subtitle font and, on the selected tab, the subtitle colour. Until the values are set, or while
 * there is no pager, only the base styling applies.
 */
package smart.resortuno.pageindicator;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.widget.TextView;

import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Tab strip whose tabs show the page titles in template fonts. A title of two lines ("title\n
 * subtitle") gets the title size on the first line and the subtitle size on the second; the
 * selected tab takes the selected colours.
 */
public class TabPageIndicator extends PagerSlidingTabStrip {

    private Typeface fuenteTitulo;
    private Typeface fuenteSubTitulo;
    private int tamLetraSubTitulo;
    private int tamLetraTitulo;
    private int colorSelectedSubTitulo;
    private int colorSelectedTitulo;
    /**
     * Stays false until TabPageIndicatorValores runs, so updateTabStyles adds nothing before the
     * fonts, sizes and colours exist.
     */
    private boolean valores = false;

    public TabPageIndicator(Context context) {
        super(context);
    }

    /**
     * fuenteTitulo/fuenteSubTitulo are template font keys; margenCentralIndicator is the gap
     * around each tab's text; margenCentral the padding of the indicator line.
     */
    public void TabPageIndicatorValores(String fuenteTitulo, String fuenteSubTitulo, int tamLetraSubTitulo, int tamLetraTitulo,
                                        int margenCentralIndicator, int margenCentral, int colorSelectedSubTitulo, int colorSelectedTitulo) {
        // A null typeface from the key lookup is skipped when styling, so the tab keeps the
        // typeface the base styling gave it.
        this.fuenteTitulo = Funciones_Utilidades.ObtenerTypefaceFontKey(getContext(), fuenteTitulo);
        this.fuenteSubTitulo = Funciones_Utilidades.ObtenerTypefaceFontKey(getContext(), fuenteSubTitulo);
        this.tamLetraSubTitulo = tamLetraSubTitulo;
        this.tamLetraTitulo = tamLetraTitulo;
        this.colorSelectedSubTitulo = colorSelectedSubTitulo;
        this.colorSelectedTitulo = colorSelectedTitulo;
        this.valores = true;
        setIndicatorColor(colorSelectedTitulo);
        setDividerPadding(margenCentral);
        // Only half of margenCentralIndicator is passed on; for example, 20 gives 10.
        setMargen_central(margenCentralIndicator / 2);
        // Restyles the tabs that already exist at once, so they show the new values without
        // waiting for a page change.
        updateTabStyles();
    }

    @Override
    protected void updateTabStyles() {
        // The base styling runs first so the sizes, fonts and colours set below override it.
        super.updateTabStyles();
        // The pager is required because every tab's text is taken from its adapter's page titles.
        if (!valores || pager == null) {
            return;
        }
        for (int i = 0; i < tabCount; i++) {
            // Tabs that are not TextViews are left as the base styling made them.
            if (!(tabsContainer.getChildAt(i) instanceof TextView)) {
                continue;
            }
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == selectedPosition;
            CharSequence title = pager.getAdapter().getPageTitle(i);
            String text = title != null ? title.toString() : "";
            // Index of the first line break, or -1 when there is none; it decides between a single
            // line and two styled parts.
            int salto = text.indexOf('\n');
            tab.setSingleLine(salto < 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tamLetraTitulo);
            if (fuenteTitulo != null) {
                tab.setTypeface(fuenteTitulo);
            }
            // The first line's colour: the selected title colour on the selected tab, otherwise
            // the strip's tab text colour.
            tab.setTextColor(selected ? colorSelectedTitulo : tabTextColor);
            if (salto >= 0) {
                SpannableString spannable = new SpannableString(text);
                // Spans from just after the break to the end. For "Pool\nOpen", salto is 4 and the
                // span covers 5 to 9, which is "Open".
                spannable.setSpan(new AbsoluteSizeSpan(tamLetraSubTitulo), salto + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (selected) {
                    // On unselected tabs the subtitle keeps the colour set on the whole tab above.
                    spannable.setSpan(new android.text.style.ForegroundColorSpan(colorSelectedSubTitulo), salto + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (fuenteSubTitulo != null) {
                    spannable.setSpan(new android.text.style.TypefaceSpan(fuenteSubTitulo), salto + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tab.setText(spannable);
            } else {
                tab.setText(text);
            }
        }
    }
}
