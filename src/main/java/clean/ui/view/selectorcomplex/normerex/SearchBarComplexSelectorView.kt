/*
 * Builds a tappable search bar with Anko: an outer row holds a centered card, and inside it a row
 * with a square icon followed by a text view. createView builds the view tree and stores the inner
 * views and the context in fields. Only after that does it call drawSearchBar, which uses those
 * fields to apply the background color, the icon image, and the text and font, each looked up by
 * key. Tapping the card passes the card view to the owning fragment's actionSearch.
 */
package clean.ui.view.selectorcomplex.normerex

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import clean.data.frameworks.loggers.LoggerPretty
import clean.ui.fragment.selectorcomplejos.normerex.FragmentTabSearchMain
import clean.ui.legacyUI.generateViewIdLegacy
import clean.ui.legacyUI.getColorForKeyColor
import clean.ui.legacyUI.getIdImageForKey
import clean.ui.legacyUI.getStringForKey
import clean.ui.legacyUI.setKeyFontFull
import clean.ui.legacyUI.setkeyImage
import clean.ui.util.front.StringSelectorComplex
import clean.ui.util.front.TemplatesColorSelectorComplex
import clean.ui.util.front.TemplatesFontSelectorComplex
import clean.ui.util.front.TemplatesImagesSelectorComplex
import clean.utilsClean.ConstantsViews

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.cardview.v7.cardView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.imageView
import org.jetbrains.anko.leftPadding
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.rightPadding
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

/**
 * widthSearch and heightSearch are pixel sizes passed straight to lparams; the card and its inner
 * row both use them.
 */
class SearchBarComplexSelectorView(val heightSearch: Int, var widthSearch: Int, val heightMargin: Int,
                                   val cont: AnkoContext<FragmentTabSearchMain>) : AnkoComponent<Context> {
    lateinit var linearSearch: LinearLayout
    lateinit var linearSearchContent: LinearLayout
    lateinit var latyoutSearch: CardView
    /**
     * Set first in createView, because drawSearchBar reads it with !! to get the Context for every
     * key lookup.
     */
    private var ankoContext: AnkoContext<Context>? = null
    lateinit var textViewBackground: TextView
    lateinit var imageSearch: ImageView

    override fun createView(ui: AnkoContext<Context>): View {
        ankoContext = ui
        ui.apply {
            linearLayout {
                linearSearchContent = linearLayout {
                    latyoutSearch = cardView {
                        cardElevation = dip(2).toFloat()
                        // The card passes itself to the fragment, so actionSearch receives the
                        // tapped view.
                        onClick {
                            (cont.owner as FragmentTabSearchMain).actionSearch(this@cardView)
                        }
                        radius = dip(4).toFloat()
                        frameLayout {
                            linearSearch = linearLayout {
                                imageSearch=imageView {
                                    id = generateViewIdLegacy()
                                    // Horizontal padding is 4% of widthSearch on each side, so a
                                    // width of 500 gives 20 px left and 20 px right.
                                    leftPadding = (widthSearch * 0.04).toInt()
                                    rightPadding = (widthSearch * 0.04).toInt()
                                }.lparams((heightSearch * 0.9).toInt(), (heightSearch * 0.9).toInt()) {
                                    gravity = Gravity.CENTER_VERTICAL
                                }
                                textViewBackground = textView {
                                    gravity = Gravity.CENTER_VERTICAL
                                }.lparams(width = matchParent, height = matchParent) {
                                    gravity = Gravity.CENTER
                                }
                            }.lparams(width = widthSearch, height = heightSearch) {
                                gravity = Gravity.CENTER
                            }
                        }
                    }.lparams(width = widthSearch, height = this@SearchBarComplexSelectorView.heightSearch) {

                    }
                }.lparams(width = matchParent, height = wrapContent) {
                    gravity = Gravity.CENTER
                }
            }
            // Runs only after the tree above is built, since it writes to the lateinit views that
            // the builders assign.
            drawSearchBar()

        }
        return ui.view
    }

    private fun drawSearchBar() {

        LoggerPretty.d("color key  keyBackground " +
                "SELECTOR_NORMEREX_SEARCHBAR_COLOR color pillado: " + getColorForKeyColor(ankoContext!!.ctx,
                TemplatesColorSelectorComplex.SELECTOR_NORMEREX_SEARCHBAR_COLOR))
        // The color goes on the inner row rather than on the card.
        linearSearch.setBackgroundColor(getColorForKeyColor(ankoContext!!.ctx,
                TemplatesColorSelectorComplex.SELECTOR_NORMEREX_SEARCHBAR_COLOR))

        // The same 90% size used for the icon's layout params is passed here, and FIT_CENTER
        // scales the image to fit inside that square.
        setkeyImage(ankoContext!!.ctx,
                getIdImageForKey(ankoContext!!.ctx,
                        TemplatesImagesSelectorComplex.SELECTOR_NORMEREX_SEARCHBAR_IMAGE_LEFT),
                imageSearch,
                (heightSearch * 0.9).toInt(), (heightSearch * 0.9).toInt(), ImageView.ScaleType.FIT_CENTER)

        // The text and the font are looked up by separate keys, and the text is aligned to the
        // vertical center and the left.
        setKeyFontFull(getStringForKey(ankoContext!!.ctx, StringSelectorComplex.SELECTOR_NORMEREX_SEARCHBAR_TEXT),
                ankoContext!!.ctx, TemplatesFontSelectorComplex.SELECTOR_NORMEREX_SEARCHBAR_FONT, textViewBackground, ConstantsViews.ALIG_CENTER_VERTICAL_LEFT, 0, 0, 0, 0)
    }


}
