/*
 * Builds a login prompt block with Anko: a vertical layout holding two centred white text views
 * and a login button card, with sizes and margins taken from UtilsConfigSelectorComplex.
 * createView assigns the created views to lateinit fields so callers can reach them once the view
 * exists. The texts and fonts are applied only after the layout is built, by looking up string
 * keys. The ViewManager extensions construct the component, inflate it under a possibly themed
 * context, run a caller block on it, and attach it to the parent.
 */
package clean.ui.view.selectorcomplex.normerex

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import clean.ui.fragment.selectorcomplejos.normerex.FragmentTabSearchMain
import clean.ui.legacyUI.generateViewIdLegacy
import clean.ui.legacyUI.getStringForKey
import clean.ui.legacyUI.selectorcomplex.ConstantsLegacySelectorComplex
import clean.ui.legacyUI.setKeyFontFull
import clean.ui.util.front.StringSelectorComplex
import clean.ui.util.front.TemplatesColorSelectorComplex
import clean.ui.util.front.TemplatesFontSelectorComplex
import clean.ui.util.front.UtilsConfigSelectorComplex
import clean.ui.view.components.ButtonCardActionView
import clean.utilsClean.ConstantsViews

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.internals.AnkoInternals
import android.view.ViewManager

class ContentLogin(val heightContent: Int, var widthContent: Int, val heightMargin: Int, val cont: AnkoContext<FragmentTabSearchMain>) : AnkoComponent<Context> {

    /**
     * Holds the context of the most recent createView call; it stays null until createView runs.
     */
    private var ankoContext: AnkoContext<*>? = null

    /**
     * These lateinit views are assigned only inside createView, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var upLayoutContent: LinearLayout
    lateinit var textView1: TextView
    lateinit var textView2: TextView

    lateinit var btnLogin: View
    lateinit var layoutContentBtnLogin: LinearLayout


    override fun createView(ui: AnkoContext<Context>): View = with(ui) {
        ankoContext = this
        linearLayout {

            this@ContentLogin.upLayoutContent = verticalLayout {

                //region CONTENT TEXT
                this@ContentLogin.textView1 = textView {
                    gravity = Gravity.CENTER
                    textColor = Color.WHITE
                    // Only the first text view gets a generated id here.
                    id = generateViewIdLegacy()
                    minHeight = UtilsConfigSelectorComplex(context).minHeightText1
                }.lparams(matchParent, wrapContent)

                this@ContentLogin.textView2 = textView {
                    gravity = Gravity.CENTER
                    textColor = Color.WHITE
                    minHeight = UtilsConfigSelectorComplex(context).minHeightText2

                }.lparams(matchParent, wrapContent) {
                    topMargin = UtilsConfigSelectorComplex(context).factor24H
                }
                //endregion

                //region BTN ACTION
                this@ContentLogin.layoutContentBtnLogin = linearLayout {
                    // The button reuses the search height and width and takes the login colour,
                    // font and text keys, the ACTION_LOGIN action, and the fragment context cont.
                    val buttonCardActionView = ButtonCardActionView(
                            UtilsConfigSelectorComplex(context).heightSearch,
                            UtilsConfigSelectorComplex(context).widthSearch,
                            UtilsConfigSelectorComplex(context).heightMargin,
                            cont,
                            TemplatesColorSelectorComplex.SELECTOR_NORMEREX_BTN_LOGIN_COLOR,
                            TemplatesFontSelectorComplex.SELECTOR_NORMEREX_BTN_LOGIN_FONT,
                            StringSelectorComplex.SELECTOR_NORMEREX_BTN_LOGIN_TEXT,
                            ConstantsLegacySelectorComplex.ACTION_LOGIN
                    )
                    // AnkoContext.create does not attach the built view, so the button's root is
                    // added to this layout by hand on the next line.
                    val buttonView = buttonCardActionView.createView(AnkoContext.create(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0)))
                    AnkoInternals.addView(this, buttonView)
                    // btnLogin keeps the button's own root view, while layoutContentBtnLogin is
                    // the wrapper sized to heightSearch.
                    this@ContentLogin.btnLogin = buttonView

                }.lparams(matchParent, UtilsConfigSelectorComplex(context).heightSearch) {

                    topMargin = UtilsConfigSelectorComplex(context).factor17H
                    gravity = Gravity.CENTER
                }
                //endregion
            }.lparams(matchParent, wrapContent) {
                // The same lateral margin is used on both sides, so the block stays horizontally
                // centred within the row.
                leftMargin = UtilsConfigSelectorComplex(context).widthMarginLateral
                rightMargin = UtilsConfigSelectorComplex(context).widthMarginLateral
                topMargin = UtilsConfigSelectorComplex(context).heightMarginUpLayout
            }

            // This must run after the verticalLayout block, because textView1 and textView2 are
            // only assigned there; it resolves each string key and applies the matching font with
            // centre alignment and zero padding values.
            getStringForKey(ui.ctx, StringSelectorComplex.SELECTOR_NORMEREX_TEXT1).setKeyFontFull(ui.ctx, TemplatesFontSelectorComplex.SELECTOR_NORMEREX_TEXT1_FONT, textView1, ConstantsViews.ALIG_CENTER, 0, 0, 0, 0)
            getStringForKey(ui.ctx, StringSelectorComplex.SELECTOR_NORMEREX_TEXT2).setKeyFontFull(ui.ctx, TemplatesFontSelectorComplex.SELECTOR_NORMEREX_TEXT2_FONT, textView2, ConstantsViews.ALIG_CENTER, 0, 0, 0, 0)
        }
    }
}

/**
 * Shorthand that leaves height, width and margin at 0 and passes an empty init block. It builds
 * cont from the parent's context and casts it to the fragment-typed AnkoContext.
 */
fun ViewManager.contentLogin(theme: Int = 0) = contentLogin(theme, cont = AnkoContext.create(AnkoInternals.getContext(this)) as AnkoContext<FragmentTabSearchMain>) {}
inline fun ViewManager.contentLogin(theme: Int=0,
                                    height: Int=0,
                                    width: Int=0,
                                    heightMargin:Int=0,
                                 cont: AnkoContext<FragmentTabSearchMain>?=null,
                                 init: View.(ContentLogin) -> Unit): View {
    // cont defaults to null, so calling this overload without a cont throws NullPointerException
    // here.
    val login = ContentLogin(height,width,heightMargin,cont!!)
    // With the default theme 0, the parent's context is used unwrapped.
    val ctx = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)
    val view = login.createView(AnkoContext.create(ctx))
    // The init block runs before the view is attached and receives the component, so the caller
    // can reach its views.
    view.init(login)
    AnkoInternals.addView(this, view)
    return view
}
