/*
 * Builds a card that shows a check-in date and a check-out date side by side, split by a coloured
 * separator, using the Anko layout DSL. DateContent.createView first assembles the whole view tree
 * and stores each container and TextView in lateinit fields. It then fills the titles from string
 * keys and the values from the checkin and checkout constructor arguments. Layout sizes come from
 * UtilsConfigStayLogged built on the context of cont, while colours and texts are resolved through
 * the context given to createView. The ViewManager.DateContent extensions create the component,
 * build its view, let the caller configure it and attach it to the parent.
 */
package clean.ui.view.selectorcomplex.normerex

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import clean.ui.fragment.selectorcomplejos.normerex.FragmentTabSearchMain
import clean.ui.legacyUI.getColorForKeyColor
import clean.ui.legacyUI.getStringForKey
import clean.ui.legacyUI.setKeyFontFull
import clean.ui.util.selectorcomplex.normerex.StringStayLogged
import clean.ui.util.selectorcomplex.normerex.TemplatesColorStayLogged
import clean.ui.util.selectorcomplex.normerex.TemplatesFontStayLogged
import clean.ui.util.selectorcomplex.normerex.UtilsConfigStayLogged
import clean.utilsClean.ConstantsViews

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.cardview.v7.cardView
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.onClick
import org.jetbrains.anko.textView
import org.jetbrains.anko.topPadding
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import android.view.ViewManager
import org.jetbrains.anko.internals.AnkoInternals

/**
 * checkin and checkout become the two value texts, and cont supplies the context from which every
 * layout size and padding below is read.
 */
class DateContent(val checkin: String?, val checkout: String?,
                  val height: Int, var width: Int, val heightMargin: Int, val cont: AnkoContext<FragmentTabSearchMain>): AnkoComponent<Context> {

    /**
     * Holds the AnkoContext last passed to createView.
     */
    private var ankoContext: AnkoContext<*>? = null
    /**
     * These lateinit views are assigned inside the DSL blocks of createView, so reading any of
     * them before createView has run throws UninitializedPropertyAccessException.
     */
    lateinit var linearDateContent: LinearLayout
    lateinit var linearDate: LinearLayout
    lateinit var layoutCheckin: LinearLayout
    lateinit var layoutLineSeparation: LinearLayout
    lateinit var layoutCheckout: LinearLayout

    lateinit var textTitleCheckin: TextView
    lateinit var textValueCheckin: TextView
    lateinit var textTitleCheckout: TextView
    lateinit var textValueCheckout: TextView
    lateinit var latyoutDate: CardView

    /**
     * Builds the tree outer layout, card, frame, row, then the three columns, and only afterwards
     * fills the texts, because the title and value views exist only once their blocks have run.
     */
    override fun createView(ui: AnkoContext<Context>): View {
        this.ankoContext = ui
        return with(ui) {
            linearLayout {
                linearDateContent = linearLayout {
                    latyoutDate = cardView {
                        cardElevation = dip(5).toFloat()
                        onClick {

                        }

                        radius = dip(4).toFloat()
                        frameLayout {

                            // The background is set on the frame inside the card, so the card
                            // itself keeps its own background behind it.
                            backgroundColor = ui.ctx.getColorForKeyColor(TemplatesColorStayLogged.MOB_NORMEREX_LOGINOK_DATES_BACKGROUND_COLOR)
                            linearDate = linearLayout {

                                gravity = Gravity.CENTER
                                // check-in column
                                layoutCheckin = verticalLayout {
                                    gravity = Gravity.CENTER

                                    textTitleCheckin = textView {
                                        // The title gets bottom padding and the value gets top
                                        // padding of the same size, so a setting of 6 px leaves a
                                        // 12 px gap between them.
                                        bottomPadding = UtilsConfigStayLogged(cont.ctx).marginVerticalTextDate
                                    }

                                    textValueCheckin = textView {
                                        topPadding = UtilsConfigStayLogged(cont.ctx).marginVerticalTextDate

                                    }
                                }.lparams(UtilsConfigStayLogged(cont.ctx).widthDateContentCheckinCheckout
                                        , UtilsConfigStayLogged(cont.ctx).heightDateContent)

                                // color separator

                                layoutLineSeparation = linearLayout {
                                    // The separator has no children, so its visible line is just
                                    // this background colour at the size given in its lparams.
                                    backgroundColor = ui.ctx.getColorForKeyColor(TemplatesColorStayLogged.MOB_NORMEREX_LOGINOK_DATES_SEPARATION_COLOR)

                                }.lparams(UtilsConfigStayLogged(cont.ctx).widthSeparationDates
                                        ,UtilsConfigStayLogged(cont.ctx).heightSeparationDates)


                                // check-out column
                                layoutCheckout = verticalLayout {
                                    gravity = Gravity.CENTER

                                    textTitleCheckout = textView {
                                        bottomPadding = UtilsConfigStayLogged(cont.ctx).marginVerticalTextDate
                                    }
                                    textValueCheckout = textView {
                                        topPadding = UtilsConfigStayLogged(cont.ctx).marginVerticalTextDate


                                    }
                                }.lparams(UtilsConfigStayLogged(cont.ctx).widthDateContentCheckinCheckout
                                        , UtilsConfigStayLogged(cont.ctx).heightDateContent)
                            }.lparams(UtilsConfigStayLogged(cont.ctx).widthDateContent
                                    , UtilsConfigStayLogged(cont.ctx).heightDateContent){
                                // Centres the date row inside the frame.
                                gravity = Gravity.CENTER
                            }
                        }
                    }.lparams(UtilsConfigStayLogged(cont.ctx).widthDateContent,
                            UtilsConfigStayLogged(cont.ctx).heightDateContent){}
                }.lparams(UtilsConfigStayLogged(cont.ctx).widthDateContent,
                        UtilsConfigStayLogged(cont.ctx).heightDateContent){
                    // Centres the card container inside the outermost layout.
                    gravity = Gravity.CENTER
                }

                // The titles are resolved from string keys through the context given to
                // createView, then passed with a font key and centre alignment to setKeyFontFull.
                ui.ctx.getStringForKey(StringStayLogged.MOB_NORMEREX_LOGINOK_CHECKIN_TEXT).setKeyFontFull(ui.ctx,
                        TemplatesFontStayLogged.MOB_NORMEREX_LOGINOK_CHECKIN_FONT, textTitleCheckin,
                        ConstantsViews.ALIG_CENTER, 0, 0, 0, 0)

                ui.ctx.getStringForKey(StringStayLogged.MOB_NORMEREX_LOGINOK_CHECKOUT_TEXT).setKeyFontFull(ui.ctx,
                        TemplatesFontStayLogged.MOB_NORMEREX_LOGINOK_CHECKOUT_FONT, textTitleCheckout,
                        ConstantsViews.ALIG_CENTER, 0, 0, 0, 0)

                // checkin may be null and is passed on unchanged, since setKeyFontFull is called
                // on a nullable receiver here.
                checkin.setKeyFontFull(ui.ctx,
                        TemplatesFontStayLogged.MOB_NORMEREX_LOGINOK_CHECKIN_DATE_FONT, textValueCheckin,
                        ConstantsViews.ALIG_CENTER, 0, 0, 0, 0)

                checkout.setKeyFontFull(ui.ctx,
                        TemplatesFontStayLogged.MOB_NORMEREX_LOGINOK_CHECKIN_DATE_FONT, textValueCheckout,
                        ConstantsViews.ALIG_CENTER, 0, 0, 0, 0)
            }
        }
    }


}

/***
 * Crea el componente de fechas, lo añade al ViewManager y devuelve su vista
 */
inline fun ViewManager.DateContent(theme: Int = 0, checkin: String? = null, checkout: String? = null, height: Int = 0, width: Int = 0, heightMargin: Int = 0, cont: AnkoContext<FragmentTabSearchMain>? = null, init: (View, DateContent) -> Unit) : View {
    // cont defaults to null, but the not-null assertion throws NullPointerException unless a
    // caller supplies it.
    val component = DateContent(checkin, checkout, height, width, heightMargin, cont!!)
    // wrapContextIfNeeded applies theme only when it is non-zero, so the default 0 builds the view
    // on the parent's plain context.
    val view = component.createView(AnkoContext.create(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)))
    // init runs before addView, so the caller can adjust the view and read the component's fields
    // before the view joins the parent.
    init(view, component)
    AnkoInternals.addView(this, view)
    return view
}

/**
 * Builds cont from this parent's context. The cast cannot check the erased owner type, which is
 * harmless while only cont.ctx is read, and both dates stay null.
 */
fun ViewManager.DateContent(theme: Int = 0): View = DateContent(theme, cont = AnkoContext.create(AnkoInternals.getContext(this)) as AnkoContext<FragmentTabSearchMain>) { _, _ -> }
