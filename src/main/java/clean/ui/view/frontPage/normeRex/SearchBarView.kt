/*
 * Builds the front-page search bar as an Anko component. It lays out a full-width row that centres
 * a card of widthSearch by heightSearch pixels. The card holds a lens image next to a placeholder
 * text. Once the view tree exists, key-based templates set the card background, the lens image and
 * the placeholder text and font. A tap on the card goes to the owning fragment's actionCardview.
 * The ViewManager extensions build the component in a theme-wrapped context, run the caller's init
 * block and attach the result to the parent.
 */
package clean.ui.view.frontPage.normeRex

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import clean.ui.fragment.FragmentFrontPageKotlin
import clean.ui.legacyUI.generateViewIdLegacy
import clean.ui.legacyUI.getIdImageForKey
import clean.ui.legacyUI.getStringForKey
import clean.ui.legacyUI.setKeyFontFull
import clean.ui.legacyUI.setkeyImage
import clean.ui.legacyUI.setkeyTemplate
import clean.ui.util.front.StringFrontPage
import clean.ui.util.front.TemplatesFontFrontPage
import clean.ui.util.front.TemplatesImagesFrontPage
import clean.ui.util.front.UtilsConfigFrontPage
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
import android.view.ViewManager
import org.jetbrains.anko.internals.AnkoInternals

/**
 *
 * this is the UI component for search on front page
 *
 *
 *
 */
class SearchBarView(val heightSearch:Int,var widthSearch:Int, val heightMargin:Int, val cont: AnkoContext<FragmentFrontPageKotlin>) : AnkoComponent<Context> {

    //widgets
    private var ankoContext: AnkoContext<out Context>? = null
    /**
     * These widgets are assigned only while createView runs, so reading any of them before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var imageSearch: ImageView
    lateinit var textViewBackground: TextView
    lateinit var linearSearch: LinearLayout
    lateinit var linearSearchContent: LinearLayout
    lateinit var latyoutSearch: CardView


    override fun createView(ui: AnkoContext<Context>): View {
        ankoContext = ui

        with(ui) {

            val uiLayoutMain = linearLayout {

                val uiLayout = linearLayout {
                    val uilayoutContent = cardView {
                        cardElevation = dip(2).toFloat()

                        // The click handler casts cont.owner, taken from the constructor and not
                        // from the ui passed to createView, to the fragment.
                        onClick {
                            (cont.owner as FragmentFrontPageKotlin).actionCardview(this)
                        }
                        setRadius(dip(4).toFloat())
                        frameLayout {

                            linearSearch = linearLayout {

                                // The lens cell is a square of 90% of the bar height with 4% of
                                // widthSearch as padding on each side. For example, heightSearch
                                // 50 and widthSearch 600 give a 45 by 45 cell with 24 px left and
                                // right padding.
                                imageSearch = imageView {
                                    id = generateViewIdLegacy()
                                    leftPadding = (0.04 * widthSearch).toInt()
                                    rightPadding = (0.04 * widthSearch).toInt()
                                }.lparams((heightSearch * 0.9).toInt(), (heightSearch * 0.9).toInt()) {
                                    gravity = Gravity.CENTER_VERTICAL
                                }

                                // The text fills the rest of the row, and its text and font come
                                // later from setKeyFontFull.
                                textViewBackground = textView {
                                    this.gravity = Gravity.CENTER_VERTICAL
                                }.lparams(matchParent, matchParent) {
                                    this.gravity = Gravity.CENTER
                                }
                            }.lparams(widthSearch, heightSearch) {
                                gravity = Gravity.CENTER
                            }
                        }
                    }.lparams(widthSearch, heightSearch) {
                        // Side margins come from the front-page configuration, which is built once
                        // for each margin.
                        leftMargin = UtilsConfigFrontPage(cont.ctx).widthSearchMargin
                        rightMargin = UtilsConfigFrontPage(cont.ctx).widthSearchMargin
                    }

                    // The card is kept in latyoutSearch so that setkeyTemplate can style it after
                    // the tree is built.
                    latyoutSearch = uilayoutContent

                }.lparams(matchParent, wrapContent) {
                    gravity = Gravity.CENTER
                }


                //search finished
                linearSearchContent = uiLayout

                // apply the templates configured by key
                setkeyTemplate(ui.ctx, getIdImageForKey(ui.ctx, TemplatesImagesFrontPage.MOB_FRONTV3_SEARCHBAR_BACKGROUND_IMAGE), latyoutSearch, widthSearch, heightSearch)
                // The lens image is sized to the same 90% square used in its layout params, so
                // that FIT_CENTER fits the cell.
                setkeyImage(ui.ctx, getIdImageForKey(ui.ctx, TemplatesImagesFrontPage.MOB_FRONTV3_SEARCHBAR_LENS_IMAGE), imageSearch, (heightSearch * 0.9).toInt(), (heightSearch * 0.9).toInt(), ImageView.ScaleType.FIT_CENTER)
                // The placeholder string is looked up by key and shown left-aligned and vertically
                // centred, with the four trailing values all zero.
                setKeyFontFull(getStringForKey(ui.ctx, StringFrontPage.MOB_FRONTV3_SEARCHBAR_PLACEHOLDER_TEXT), ui.ctx, TemplatesFontFrontPage.MOB_FRONTV3_SEARCHBAR_PLACEHOLDER_FONT, textViewBackground, ConstantsViews.ALIG_CENTER_VERTICAL_LEFT, 0, 0, 0, 0)
            }

            return uiLayoutMain

        }
    }
}

/**
 * Delegates with zero sizes and an empty init block, creating cont from this parent's context and
 * casting it to the fragment-typed context.
 */
fun ViewManager.searchBarView(theme: Int = 0): View = searchBarView(theme, cont = AnkoContext.create(AnkoInternals.getContext(this)) as AnkoContext<FragmentFrontPageKotlin>) {}

/**
 * Passing [cont] lets this view receive events from the parent AnkoContext<FragmentFrontPageKotlin>.
 */

inline fun ViewManager.searchBarView(
    theme: Int = 0,
    heightSearch: Int = 0,
    widthSearch: Int = 0,
    heightMargin: Int = 0, cont: AnkoContext<FragmentFrontPageKotlin>? = null,
    init: View.(SearchBarView) -> Unit
): View {
    // cont must be passed: with the default null, the !! throws NullPointerException here.
    val searchBarView = SearchBarView(heightSearch, widthSearch, heightMargin, cont!!)
    // A non-zero theme wraps the parent's context in that theme, while zero keeps the context as
    // it is.
    val context = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)
    val view = searchBarView.createView(AnkoContext.create(context))
    // init runs on the finished view before it is added to the parent, so it can change the view
    // before attachment.
    view.init(searchBarView)
    AnkoInternals.addView(this, view)
    return view
}
