/*
 * Builds a screen's view tree in code with Anko's DSL: a full-screen background image under an
 * overlay layer, a centred logo, a hidden logout icon, and a card pinned to the bottom. The card
 * holds a separator-and-text row, a second text, a search bar and two action buttons. createView
 * first creates every view and stores it in a public lateinit field, then applies template images,
 * fonts and colours to those fields at the end of the same block. Sizes and margins come from
 * UtilsConfigSelectorComplex and UtilsConfigStayLogged, created anew at each use. The owner and
 * context are cast to FragmentTabSearchMain in several places, so the component only works when
 * built with that fragment as its owner.
 */
package clean.ui.screens.selectorcomplex.normerex

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import clean.ui.fragment.selectorcomplejos.normerex.FragmentTabSearchMain
import clean.ui.legacyUI.generateViewIdLegacy
import clean.ui.legacyUI.getColorForKey
import clean.ui.legacyUI.getIdImageForKey
import clean.ui.legacyUI.getStringForKey
import clean.ui.legacyUI.paintBackgroundWithTemplate
import clean.ui.legacyUI.setKeyFontFull
import clean.ui.legacyUI.setkeyImage
import clean.ui.legacyUI.selectorcomplex.ConstantsLegacySelectorComplex
import clean.ui.util.front.StringSelectorComplex
import clean.ui.util.front.TemplatesColorSelectorComplex
import clean.ui.util.front.TemplatesFontSelectorComplex
import clean.ui.util.front.TemplatesImagesSelectorComplex
import clean.ui.util.front.UtilsConfigSelectorComplex
import clean.ui.util.front.colorDefaultBackgroundSelectorComplex
import clean.ui.util.selectorcomplex.normerex.TemplatesColorStayLogged
import clean.ui.util.selectorcomplex.normerex.UtilsConfigStayLogged
import clean.ui.view.components.ButtonCardActionView
import clean.ui.view.selectorcomplex.normerex.SearchBarComplexSelectorView
import clean.utilsClean.ConstantsViews

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.alignParentBottom
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.textColor
import org.jetbrains.anko.internals.AnkoInternals

import smart.resortuno.lib.Utils

/**
 * The type parameter is Any, but the logout click casts the owner to FragmentTabSearchMain, which
 * throws ClassCastException at click time for any other owner. The child components get ui through
 * an unchecked generic cast, which does not fail at the cast itself.
 */
class FragmentStayLoggedUI : AnkoComponent<Any> {

    /**
     * These fields hold the views created by createView. Reading a field before it has been
     * assigned throws UninitializedPropertyAccessException, so callers must wait until createView
     * has returned.
     */
    lateinit var linearVertical: LinearLayout
    lateinit var layoutContentNavBar: LinearLayout
    lateinit var layoutContentSearchBar: LinearLayout
    lateinit var layoutContentDestinos: LinearLayout
    lateinit var layoutContentResorts: LinearLayout
    lateinit var layoutContentButtons: LinearLayout
    lateinit var layoutContentBtnLogin: LinearLayout
    lateinit var layoutContentButtonBottom: LinearLayout
    lateinit var relativeFade: LinearLayout
    lateinit var relativeStay: RelativeLayout
    lateinit var buttonlinearLayout: View
    lateinit var imagenBackground: ImageView
    lateinit var imagenLogo: ImageView
    lateinit var upLayoutContent: LinearLayout
    lateinit var downLayoutContent: LinearLayout
    lateinit var logoLayout: LinearLayout
    lateinit var layoutContentOr: LinearLayout
    lateinit var textView3: TextView
    lateinit var textView4: TextView
    lateinit var layoutOtherHotel:  LinearLayout
    lateinit var layoutHeader:  LinearLayout
    lateinit var layoutLineaLeft:  LinearLayout
    lateinit var layoutLineaRight:  LinearLayout
    lateinit var layoutNoStayView: View
    lateinit var layoutTextNoConnection:  LinearLayout
    lateinit var layoutCard:  LinearLayout
    lateinit var layoutCardStayView: View
    lateinit var buttonLogout: ImageView
    lateinit var layoutContentWeather:  LinearLayout
    lateinit var layoutContentEventCalendar:  LinearLayout
    lateinit var searchBar: View
    lateinit var btnDestinos: View
    lateinit var btnAllResorts: View
    lateinit var btnLogin: View
    lateinit var relayoutContentChildrem: RelativeLayout
    lateinit var textView1: TextView
    lateinit var textView2: TextView

    /**
     * Returns the root RelativeLayout. Later children draw over earlier ones, so the order
     * matters: background image, then the overlay, then logo, logout icon and card on top. The
     * styling steps at the end depend on the fields assigned earlier in this block.
     */
    override fun createView(ui: AnkoContext<Any>): View = with(ui) {

        relativeLayout {
            //background
            imagenBackground = imageView {
                setId(generateViewIdLegacy())
            }.lparams(matchParent, matchParent)

            // Empty full-screen layer whose only content is the background colour set near the end
            // of createView. It sits above the background image in child order, so it draws over
            // whatever the image shows.
            relativeFade = linearLayout {

            }.lparams(matchParent, matchParent)

            //logo layout
            logoLayout = verticalLayout {
                gravity = Gravity.CENTER
                imagenLogo = imageView {
                    setId(generateViewIdLegacy())
                }.lparams(UtilsConfigSelectorComplex(context).widthLogo,
                        UtilsConfigSelectorComplex(context).heightLogo) {

                }

            }.lparams(matchParent, wrapContent) {
                // The logo container has no alignment rule, so it sits at the top of the root,
                // pushed down by marginHeightLogo.
                topMargin = UtilsConfigSelectorComplex(context).marginHeightLogo
            }

            //button logout
            buttonLogout = imageView {
                // The qualified receiver sets the gravity of the enclosing root RelativeLayout,
                // not of this image.
                this@relativeLayout.gravity = Gravity.RIGHT
                // An INVISIBLE view keeps its layout space but gets no touch events. The click
                // handler below can only fire after its visibility is changed to VISIBLE.
                visibility = View.INVISIBLE
                setId(generateViewIdLegacy())
                onClick {
                    (owner as FragmentTabSearchMain).logoutClientNormeRex()
                }
            }.lparams(UtilsConfigStayLogged(context).widthButtonLogout,
                    UtilsConfigStayLogged(context).heightButtonLogout) {
                    leftMargin = UtilsConfigStayLogged(context).marginLeftButtonLogout
                    // Reuses marginHeightLogo, so the icon's top edge has the same offset from the
                    // top as the logo container.
                    topMargin = UtilsConfigSelectorComplex(context).marginHeightLogo
            }

            relativeStay = relativeLayout {

            }

            //content card
            downLayoutContent = verticalLayout {
                //other Hotel
                layoutOtherHotel = verticalLayout {
                    // The container has a fixed size (widthContentOrHotelText ×
                    // heightContentOrHotelText), and this gravity packs the separator row and
                    // textView4 against its bottom edge, centred horizontally.
                    gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    //or layout

                    layoutContentOr = linearLayout {
                        // Starts INVISIBLE rather than GONE, so the row keeps its height. Showing
                        // it later does not move textView4.
                        visibility = View.INVISIBLE
                        gravity = Gravity.CENTER
                        // Empty layout used as a separator line. Its only visible content is the
                        // colour applied to layoutLineaLeft at the end of createView. The right
                        // line uses the same size config so the two match.
                        layoutLineaLeft = linearLayout{

                        }.lparams(UtilsConfigStayLogged(context).widthLineaSeparationOr,
                                UtilsConfigStayLogged(context).heightLineaSeparationOr) {

                        }
                        // Text and font are not set here. setKeyFontFull fills them in through
                        // this field once the tree is built.
                        textView3 = textView {
                            textColor = Color.WHITE
                            gravity = Gravity.CENTER
                            setId(generateViewIdLegacy())
                            minHeight = UtilsConfigSelectorComplex(context).factor22H
                        }.lparams(width = wrapContent, height = wrapContent) {
                            // Equal left and right margins keep the text centred between the two
                            // separator lines.
                            rightMargin = UtilsConfigStayLogged(context).widthMarginTextOr
                            leftMargin = UtilsConfigStayLogged(context).widthMarginTextOr

                        }//text3
                        layoutLineaRight = linearLayout{

                        }.lparams(UtilsConfigStayLogged(context).widthLineaSeparationOr,
                                UtilsConfigStayLogged(context).heightLineaSeparationOr) {

                        }
                    }

                    // Spans the full card width with centred gravity, so the text is centred
                    // whatever its length. Its content is also applied later by setKeyFontFull.
                    textView4 = textView {
                        textColor = Color.WHITE
                        gravity = Gravity.CENTER
                        setId(generateViewIdLegacy())
                        minHeight = UtilsConfigSelectorComplex(context).factor22H
                    }.lparams(width = matchParent, height = wrapContent) {

                    }//text4

                }.lparams( UtilsConfigStayLogged(context).widthContentOrHotelText,
                            UtilsConfigStayLogged(context).heightContentOrHotelText) {

                }


                // The container's height is the same heightSearch passed to the search bar as its
                // height, so the bar fills it exactly. The arguments go in the order height,
                // width, margin.
                layoutContentSearchBar = linearLayout {
                    // the component is built in this layout's themed context and attached to it
                    searchBar = SearchBarComplexSelectorView(
                            UtilsConfigSelectorComplex(context).heightSearch,
                            UtilsConfigSelectorComplex(context).widthSearch,
                            UtilsConfigSelectorComplex(context).heightMargin, ui as AnkoContext<FragmentTabSearchMain>)
                            .createView(AnkoContext.create(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0)))
                    AnkoInternals.addView(this, searchBar)
                }.lparams( matchParent,
                            UtilsConfigSelectorComplex(context).heightSearch) {

                    topMargin =  UtilsConfigSelectorComplex(context).factor22H

                }

                // Two same-sized action buttons side by side, centred horizontally. Each sits in a
                // container sized exactly to widthButtonsAction × heightButtonsAction.
                layoutContentButtons = linearLayout {
                    gravity = Gravity.CENTER_HORIZONTAL
                    layoutContentDestinos = linearLayout {
                        // Besides its size, each ButtonCardActionView gets colour, font and text
                        // template keys and an action constant. ACTION_DESTINATION here and
                        // ACTION_NEXT_TO_ME for the second button are what set the two buttons
                        // apart.
                        btnDestinos = ButtonCardActionView(UtilsConfigSelectorComplex(context).heightButtonsAction,
                                UtilsConfigSelectorComplex(context).widthButtonsAction,
                                UtilsConfigSelectorComplex(context).heightMargin,
                                ui as AnkoContext<FragmentTabSearchMain>,
                                TemplatesColorSelectorComplex.SELECTOR_NORMEREX_BTN1_COLOR,
                                TemplatesFontSelectorComplex.SELECTOR_NORMEREX_BTN1_FONT,
                                StringSelectorComplex.SELECTOR_NORMEREX_BTN1_TEXT,
                                ConstantsLegacySelectorComplex.ACTION_DESTINATION )
                                .createView(AnkoContext.create(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0)))
                        AnkoInternals.addView(this, btnDestinos)
                    }.lparams(UtilsConfigSelectorComplex(context).widthButtonsAction,
                            UtilsConfigSelectorComplex(context).heightButtonsAction) {

                    }

                    layoutContentResorts = linearLayout {

                        btnAllResorts = ButtonCardActionView(UtilsConfigSelectorComplex(context).heightButtonsAction,
                                UtilsConfigSelectorComplex(context).widthButtonsAction,
                                UtilsConfigSelectorComplex(context).heightMargin,
                                ui as AnkoContext<FragmentTabSearchMain>,
                                TemplatesColorSelectorComplex.SELECTOR_NORMEREX_BTN2_COLOR,
                                TemplatesFontSelectorComplex.SELECTOR_NORMEREX_BTN2_FONT,
                                StringSelectorComplex.SELECTOR_NORMEREX_BTN2_TEXT,
                                ConstantsLegacySelectorComplex.ACTION_NEXT_TO_ME )
                                .createView(AnkoContext.create(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0)))
                        AnkoInternals.addView(this, btnAllResorts)

                    }.lparams(UtilsConfigSelectorComplex(context).widthButtonsAction,
                            UtilsConfigSelectorComplex(context).heightButtonsAction) {
                            // factor16W is the only horizontal gap between the two buttons. The
                            // total row width is two button widths plus this margin.
                            leftMargin = UtilsConfigSelectorComplex(context).factor16W
                        }

                }.lparams(matchParent, wrapContent) {
                    topMargin = UtilsConfigSelectorComplex(context).factor16W
                }

            }.lparams(matchParent, wrapContent) {
                // Pins the card to the bottom of the root. The same widthMarginLateral value is
                // used for the bottom, left and right margins.
                alignParentBottom()
                bottomMargin = UtilsConfigSelectorComplex(context).widthMarginLateral
                leftMargin = UtilsConfigSelectorComplex(context).widthMarginLateral
                rightMargin = UtilsConfigSelectorComplex(context).widthMarginLateral
            }

            // Gives the background image a default colour before the templated background is
            // requested below.
            imagenBackground.setBackgroundColor(colorDefaultBackgroundSelectorComplex)

            // Loads the logo image by its template key, scaled with FIT_CENTER into the same width
            // and height as its layout params. The whole image stays visible inside that box, with
            // empty bands if the aspect ratios differ.
            setkeyImage(context, ui.ctx.getIdImageForKey(TemplatesImagesSelectorComplex.SELECTOR_LOGO_CLIENT_NAVIGATION_BAR_IMAGE), imagenLogo,
                    UtilsConfigSelectorComplex(context).widthLogo,
                    UtilsConfigSelectorComplex(context).heightLogo, ImageView.ScaleType.FIT_CENTER)

            // Passes the device width and height rather than the view's own size. During
            // createView nothing has been measured yet, so the view's width and height would still
            // be 0.
            paintBackgroundWithTemplate(context, TemplatesImagesSelectorComplex.SELECTOR_NORMEREX_MAIN_SCREEN_BACKGROUND,
                    Utils.getWidthDevice(context), Utils.getHeightDevice(context), imagenBackground)

            // Resolves the text by its string key and styles it with its font template key,
            // centred. This relies on textView3 having been assigned in the builder above.
            setKeyFontFull(getStringForKey(ui.ctx, StringSelectorComplex.SELECTOR_NORMEREX_TEXT3),
                    ui.ctx,
                    TemplatesFontSelectorComplex.SELECTOR_NORMEREX_TEXT3_FONT,
                    textView3,
                    ConstantsViews.ALIG_CENTER,
                    0, 0, 0, 0)

            // Same styling as textView3, using the TEXT4 string and font keys and the textView4
            // field.
            setKeyFontFull(getStringForKey(ui.ctx, StringSelectorComplex.SELECTOR_NORMEREX_TEXT4),
                    ui.ctx,
                    TemplatesFontSelectorComplex.SELECTOR_NORMEREX_TEXT4_FONT,
                    textView4,
                    ConstantsViews.ALIG_CENTER,
                    0, 0, 0, 0)

            // Color.parseColor throws IllegalArgumentException for a malformed string. The colour
            // fills the overlay that covers the screen above the background image.
            relativeFade.setBackgroundColor(Color.parseColor("#80001828"))

            // The separator colour is looked up once and shared by both lines, so the left and
            // right lines always match.
            val myColor = ui.ctx.getColorForKey(TemplatesColorStayLogged.SELECTOR_NORMEREX_TEXT3_SEPARATOR_COLOR)

            layoutLineaRight.setBackgroundColor(myColor)
            layoutLineaLeft.setBackgroundColor(myColor)

        }

    }//with
}//class
