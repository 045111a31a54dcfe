/*
 * Builds a centered reload panel with Anko: two white text views stacked above a container holding
 * a reload-action card button, all inside a vertical layout with config-based margins. createView
 * fills the public view fields as it builds, then applies keyed strings and fonts to both text
 * views, so those fields can only be read after createView has run.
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
import clean.ui.legacyUI.setKeyFontFull
import clean.ui.util.front.StringSelectorComplex
import clean.ui.util.front.TemplatesColorSelectorComplex
import clean.ui.util.front.TemplatesFontSelectorComplex
import clean.ui.util.front.UtilsConfigSelectorComplex
import clean.ui.util.selectorcomplex.normerex.StringStayLogged
import clean.ui.util.selectorcomplex.normerex.UtilsConstantStayLogged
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

/**
 * cont is passed on to the reload button, and keyReloadString picks the string shown in the second
 * text view.
 */
class ReloadStay(val heightContent:Int, var widthContent:Int, val heightMargin:Int, val keyReloadString:String?, val cont : AnkoContext<FragmentTabSearchMain>) : AnkoComponent<Context> {

    private lateinit var ankoContext: AnkoContext<Context>

    /**
     * These lateinit references are set only inside createView; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var upLayoutContent: LinearLayout
    lateinit var textView1: TextView
    lateinit var textView2: TextView
    lateinit var btnLogin: View
    lateinit var layoutContentBtnLogin: LinearLayout

    override fun createView(ui: AnkoContext<Context>): View = with(ui) {

        ankoContext = ui

        linearLayout {

            upLayoutContent = verticalLayout {

                textView1 = textView {
                    gravity = Gravity.CENTER
                    textColor = Color.WHITE
                    // Only the first text view receives a generated id; the second text view and
                    // the button container get none.
                    id = generateViewIdLegacy()
                    // Minimum heights keep the panel's height stable even when a looked-up string
                    // is short.
                    minHeight = UtilsConfigSelectorComplex(context).minHeightText1
                }.lparams (matchParent, wrapContent){
                }

                textView2 = textView(){
                    gravity = Gravity.CENTER
                    textColor = Color.WHITE
                    minHeight = UtilsConfigSelectorComplex(context).minHeightText2
                }.lparams (matchParent, wrapContent){
                    // The factor24H and factor17H margins space the second text and the button row
                    // below what precedes them.
                    topMargin = UtilsConfigSelectorComplex(context).factor24H
                }

                layoutContentBtnLogin = linearLayout() {

                    // The button component is built in this layout's context and added to it
                    val buttonContext = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0)
                    // The button takes its height, width and margin from config, is tied to
                    // ACTION_RELOAD_STAY and shows the no-connection retry text; its container is
                    // given the same heightSearch height.
                    btnLogin = ButtonCardActionView(UtilsConfigSelectorComplex(context).heightSearch,
                            UtilsConfigSelectorComplex(context).widthSearch,
                            UtilsConfigSelectorComplex(context).heightMargin,
                            cont, TemplatesColorSelectorComplex.SELECTOR_NORMEREX_BTN_LOGIN_COLOR,
                            TemplatesFontSelectorComplex.SELECTOR_NORMEREX_BTN_LOGIN_FONT,
                            StringStayLogged.MOB_NORMEREX_LOGIN_NOCONNECTION_RETRY_TEXT,
                            UtilsConstantStayLogged.ACTION_RELOAD_STAY).createView(AnkoContext.create(buttonContext))
                    // Building with a fresh AnkoContext leaves the button view detached, so it is
                    // added to this layout explicitly.
                    AnkoInternals.addView(this, btnLogin)

                }.lparams (matchParent, UtilsConfigSelectorComplex(context).heightSearch){
                    topMargin = UtilsConfigSelectorComplex(context).factor17H
                    gravity = Gravity.CENTER
                }

            }.lparams (matchParent, wrapContent){
                // Equal left and right margins inset the full-width content block symmetrically.
                rightMargin = UtilsConfigSelectorComplex(context).widthMarginLateral
                leftMargin = UtilsConfigSelectorComplex(context).widthMarginLateral
                topMargin = UtilsConfigSelectorComplex(context).heightMarginUpLayout
            }

            // Texts and fonts are applied only after both text views exist; moving these calls
            // above their creation would hit uninitialized lateinit fields.
            setKeyFontFull(getStringForKey(ctx, StringSelectorComplex.SELECTOR_NORMEREX_TEXT1), ctx,
                    TemplatesFontSelectorComplex.SELECTOR_NORMEREX_TEXT1_FONT,
                    textView1, ConstantsViews.ALIG_CENTER, 0, 0, 0, 0)

            // Unlike the fixed SELECTOR_NORMEREX_TEXT1 key, this text comes from keyReloadString,
            // so one panel layout can show different reload messages.
            setKeyFontFull(getStringForKey(ctx, keyReloadString), ctx, TemplatesFontSelectorComplex.SELECTOR_NORMEREX_TEXT2_FONT,
                    textView2, ConstantsViews.ALIG_CENTER, 0, 0, 0, 0)

        }

    }
}
