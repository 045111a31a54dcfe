/*
 * Builds a full-screen search screen with the Anko DSL: a background image under a translucent
 * overlay, a centred logo, an upper block with two texts and a login card, and a lower block
 * pinned to the bottom. The lower block holds two more texts, a search bar and a row of two action
 * cards. createView first builds the whole view tree and stores the views it needs in lateinit
 * properties, then its apply block fills in images, colours, texts and fonts. That order matters,
 * because reading any of those properties before createView has run throws
 * UninitializedPropertyAccessException. Every size and margin comes from a new
 * UtilsConfigSelectorComplex built on the current context.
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
import clean.ui.util.front.getColorDefaultBackgroundSelectorComplex
import clean.ui.view.components.ButtonCardActionView
import clean.ui.view.selectorcomplex.normerex.SearchBarComplexSelectorView
import clean.utilsClean.ConstantsViews

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.internals.AnkoInternals

import smart.resortuno.lib.Utils

/**
 * Stateful Anko component whose properties are only valid after createView has run once; a second
 * call reassigns them to the new tree.
 */
class FragmentTabSearchMainUI : AnkoComponent<Any> {
    lateinit var layoutContentNavBar: LinearLayout
    /**
     * First child of the root RelativeLayout, so it is drawn beneath every other view; it gets a
     * default colour and then the template background in the apply block.
     */
    lateinit var imagenBackground: ImageView
    lateinit var imagenLogo: ImageView
    lateinit var linearVertical: LinearLayout
    lateinit var textView1: TextView
    lateinit var textView2: TextView
    lateinit var textView3: TextView
    lateinit var textView4: TextView

    lateinit var layoutContentDestinos: LinearLayout
    lateinit var layoutContentResorts: LinearLayout
    lateinit var layoutContentSearchBar: LinearLayout

    lateinit var relayoutContentChildrem: RelativeLayout

    lateinit var logoLayout: LinearLayout
    lateinit var layoutContentWeather: LinearLayout
    lateinit var layoutContentEventCalendar: LinearLayout
    lateinit var upLayoutContent: LinearLayout
    lateinit var downLayoutContent: LinearLayout
    /**
     * Although held as a LinearLayout, this view only serves as a full-size tinted overlay; its
     * colour is set at the end of createView.
     */
    lateinit var relativeFade: LinearLayout
    /**
     * Holds the root view returned by ButtonCardActionView.createView, not the component object,
     * so only plain View members are reachable through it.
     */
    lateinit var btnLogin: View
    lateinit var searchBar: View
    lateinit var btnDestinos: View
    lateinit var btnAllResorts: View

    lateinit var layoutContentButtons: LinearLayout

    lateinit var layoutContentButtonBottom: LinearLayout

    lateinit var buttonlinearLayout: View

    lateinit var layoutTextNoConnection: LinearLayout
    lateinit var layoutContentBtnLogin: LinearLayout


    /**
     * Builds the tree and styles it in the same expression; `with(ui)` makes ui's context and ctx
     * the receivers, and the RelativeLayout returned by apply is what the caller attaches.
     */
    override fun createView(ui: AnkoContext<Any>): View = with(ui) {

        // In a RelativeLayout, children stack in declaration order and later ones draw on top;
        // only downLayoutContent has a positioning rule, so the others start at the top-left and
        // are placed by their margins alone.
        relativeLayout {

            imagenBackground =
                    imageView {
                        id = generateViewIdLegacy()


                    }.lparams {
                        height = matchParent
                        width = matchParent
                    }

            // Declared after imagenBackground and before the logo and texts, so the overlay
            // darkens only the background and not the content.
            relativeFade=linearLayout {
            }.lparams {
                height= matchParent
                width= matchParent
            }

            logoLayout = verticalLayout {
                gravity = Gravity.CENTER

                imagenLogo = imageView {
                    id = generateViewIdLegacy()
                }.lparams {
                    // The logo view's box uses the same widthLogo and heightLogo that setkeyImage
                    // receives later, so the image is scaled to exactly this box.
                    width = UtilsConfigSelectorComplex(this@verticalLayout.context).widthLogo
                    height = UtilsConfigSelectorComplex(this@verticalLayout.context).heightLogo
                }


            }.lparams {
                width = matchParent
                height = wrapContent
                // logoLayout and upLayoutContent both sit at the top of the parent with no rule
                // between them, so heightMarginUpLayout must exceed this margin plus the logo
                // height or the two overlap.
                topMargin = UtilsConfigSelectorComplex(context).marginHeightLogo


            }

            upLayoutContent = verticalLayout {

                textView1 = textView {
                    gravity = Gravity.CENTER
                    textColor = Color.WHITE
                    id = generateViewIdLegacy()
                    // Texts are empty until the apply block runs; minHeight reserves their space
                    // so the blocks below do not shift when text arrives.
                    minHeight = UtilsConfigSelectorComplex(context).minHeightText1

                }.lparams {
                    width = matchParent
                    height = wrapContent


                }

                textView2 = textView {
                    gravity = Gravity.CENTER
                    textColor = Color.WHITE
                    minHeight = UtilsConfigSelectorComplex(context).minHeightText2

                }.lparams {
                    width = matchParent
                    height = wrapContent
                    topMargin =UtilsConfigSelectorComplex(this@verticalLayout.context).factor24H


                }



                // The container's height equals heightSearch, the same height handed to the card,
                // so the card fills it vertically.
                layoutContentBtnLogin = linearLayout {

                    // the card view is built in its own context and then attached to this layout
                    btnLogin = ButtonCardActionView(
                            UtilsConfigSelectorComplex(context).heightSearch,
                            UtilsConfigSelectorComplex(context).widthSearch,
                            UtilsConfigSelectorComplex(context).heightMargin,
                            ui as AnkoContext<FragmentTabSearchMain>,
                            TemplatesColorSelectorComplex.SELECTOR_NORMEREX_BTN_LOGIN_COLOR,
                            TemplatesFontSelectorComplex.SELECTOR_NORMEREX_BTN_LOGIN_FONT,
                            StringSelectorComplex.SELECTOR_NORMEREX_BTN_LOGIN_TEXT,
                            ConstantsLegacySelectorComplex.ACTION_LOGIN).createView(AnkoContext.create(context))
                    AnkoInternals.addView(this, btnLogin)


                }.lparams {
                    width = matchParent
                    height = UtilsConfigSelectorComplex(this@verticalLayout.context).heightSearch
                    topMargin =UtilsConfigSelectorComplex(this@verticalLayout.context).factor17H
                    gravity = Gravity.CENTER

                }


            }.lparams {
                width = matchParent
                height = wrapContent
                leftMargin = UtilsConfigSelectorComplex(context).widthMarginLateral
                rightMargin = UtilsConfigSelectorComplex(context).widthMarginLateral
                topMargin = UtilsConfigSelectorComplex(context).heightMarginUpLayout



            }

            // Lower block anchored to the bottom; its contents grow upward from the bottom margin
            // as texts and rows are added.
            downLayoutContent = verticalLayout {

                textView3 = textView {
                    textColor = Color.WHITE
                    gravity = Gravity.CENTER
                    id = generateViewIdLegacy()
                    minHeight = UtilsConfigSelectorComplex(context).factor22H


                }.lparams {
                    width = matchParent
                    height = wrapContent


                }

                textView4 = textView {
                    textColor = Color.WHITE
                    gravity = Gravity.CENTER
                    id = generateViewIdLegacy()
                    minHeight = UtilsConfigSelectorComplex(context).factor22H


                }.lparams {
                    width = matchParent
                    height = wrapContent


                }



                layoutContentSearchBar = linearLayout {

                    // The search bar is built like the cards: its views are created in a fresh
                    // AnkoContext on this layout's context, while ui is passed separately as an
                    // AnkoContext<FragmentTabSearchMain>. Because of type erasure that generic
                    // cast is unchecked and does not fail at this point.
                    searchBar = SearchBarComplexSelectorView(
                            UtilsConfigSelectorComplex(context).heightSearch,
                            UtilsConfigSelectorComplex(context).widthSearch,
                            UtilsConfigSelectorComplex(context).heightMargin,
                            ui as AnkoContext<FragmentTabSearchMain>
                    ).createView(AnkoContext.create(context))
                    // Without this explicit addView the externally created view would exist but
                    // never join the hierarchy.
                    AnkoInternals.addView(this, searchBar)



                }.lparams {
                    width = matchParent
                    height = UtilsConfigSelectorComplex(context).heightSearch
                    topMargin = UtilsConfigSelectorComplex(this@verticalLayout.context).factor24H

                }

                // Row of two fixed-size cards centred horizontally; for example, with
                // widthButtonsAction 140 and factor16W 16, the content is 140 + 16 + 140 = 296 px,
                // centred in the row.
                layoutContentButtons = linearLayout {
                    gravity = Gravity.CENTER_HORIZONTAL

                    layoutContentDestinos = linearLayout {

                        // ACTION_DESTINATION is the action code this card carries; the second card
                        // carries ACTION_NEXT_TO_ME, and the login card carries ACTION_LOGIN.
                        btnDestinos = ButtonCardActionView(
                                UtilsConfigSelectorComplex(context).heightButtonsAction,
                                UtilsConfigSelectorComplex(context).widthButtonsAction,
                                UtilsConfigSelectorComplex(context).heightMargin,
                                ui as AnkoContext<FragmentTabSearchMain>,
                                TemplatesColorSelectorComplex.SELECTOR_NORMEREX_BTN1_COLOR,
                                TemplatesFontSelectorComplex.SELECTOR_NORMEREX_BTN1_FONT,
                                StringSelectorComplex.SELECTOR_NORMEREX_BTN1_TEXT,
                                ConstantsLegacySelectorComplex.ACTION_DESTINATION
                        ).createView(AnkoContext.create(context))
                        AnkoInternals.addView(this, btnDestinos)


                    }.lparams {
                        width = UtilsConfigSelectorComplex(context).widthButtonsAction
                        height = UtilsConfigSelectorComplex(context).heightButtonsAction

                    }

                    layoutContentResorts = linearLayout {

                        btnAllResorts = ButtonCardActionView(
                                UtilsConfigSelectorComplex(context).heightButtonsAction,
                                UtilsConfigSelectorComplex(context).widthButtonsAction,
                                UtilsConfigSelectorComplex(context).heightMargin,
                                ui as AnkoContext<FragmentTabSearchMain>,
                                TemplatesColorSelectorComplex.SELECTOR_NORMEREX_BTN2_COLOR,
                                TemplatesFontSelectorComplex.SELECTOR_NORMEREX_BTN2_FONT,
                                StringSelectorComplex.SELECTOR_NORMEREX_BTN2_TEXT,
                                ConstantsLegacySelectorComplex.ACTION_NEXT_TO_ME
                        ).createView(AnkoContext.create(context))
                        AnkoInternals.addView(this, btnAllResorts)


                    }.lparams {
                        width = UtilsConfigSelectorComplex(context).widthButtonsAction
                        height = UtilsConfigSelectorComplex(context).heightButtonsAction
                        // Only the second card has a left margin, so the gap between the cards is
                        // factor16W and the outer edges have no extra space.
                        leftMargin = UtilsConfigSelectorComplex(context).factor16W


                    }


                }.lparams {
                    width = matchParent
                    height =  wrapContent
                    // A width-based factor is used here as a vertical gap, so this spacing scales
                    // with screen width rather than height.
                    topMargin = UtilsConfigSelectorComplex(context).factor16W

                }


            }.lparams {
                width = matchParent
                height = wrapContent
                leftMargin = UtilsConfigSelectorComplex(context).widthMarginLateral
                rightMargin = UtilsConfigSelectorComplex(context).widthMarginLateral
                bottomMargin = UtilsConfigSelectorComplex(context).widthMarginLateral
                // Pins the lower block to the bottom edge; bottomMargin reuses widthMarginLateral,
                // so the bottom gap equals the side gaps.
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)

            }


        }.apply {


            // The apply block runs after the whole tree exists, so every lateinit view used here
            // is assigned; the solid default colour is set before the template background is
            // painted onto the same view.
            imagenBackground.setBackgroundColor(getColorDefaultBackgroundSelectorComplex())


            // The logo resource id is looked up by template key and drawn into imagenLogo at the
            // box size given in its lparams; FIT_CENTER keeps the image's aspect ratio inside that
            // box.
            setkeyImage(
                    context,
                    getIdImageForKey(ctx, TemplatesImagesSelectorComplex.SELECTOR_LOGO_CLIENT_NAVIGATION_BAR_IMAGE),
                    imagenLogo,
                    UtilsConfigSelectorComplex(context).widthLogo,
                    UtilsConfigSelectorComplex(context).heightLogo, ImageView.ScaleType.FIT_CENTER)


            // The template background is sized to the device's full width and height, matching the
            // matchParent size of imagenBackground.
            paintBackgroundWithTemplate(
                    context,
                    TemplatesImagesSelectorComplex.SELECTOR_NORMEREX_MAIN_SCREEN_BACKGROUND,
                    Utils.getWidthDevice(context),
                    Utils.getHeightDevice(context),
                    imagenBackground)

            // Each of the four texts gets its string by key, its template font and centred
            // alignment through setKeyFontFull, always with the same four trailing zeros; only the
            // string key, font key and target view differ between calls.
            setKeyFontFull(
                    getStringForKey(ctx, StringSelectorComplex.SELECTOR_NORMEREX_TEXT1),
                    ctx,
                    TemplatesFontSelectorComplex.SELECTOR_NORMEREX_TEXT1_FONT,
                    textView1,
                    ConstantsViews.ALIG_CENTER,
                    0, 0, 0, 0
            )

            setKeyFontFull(
                    getStringForKey(ctx, StringSelectorComplex.SELECTOR_NORMEREX_TEXT2),
                    ctx,
                    TemplatesFontSelectorComplex.SELECTOR_NORMEREX_TEXT2_FONT,
                    textView2,
                    ConstantsViews.ALIG_CENTER,
                    0, 0, 0, 0
            )

            setKeyFontFull(
                    getStringForKey(ctx, StringSelectorComplex.SELECTOR_NORMEREX_TEXT3),
                    ctx,
                    TemplatesFontSelectorComplex.SELECTOR_NORMEREX_TEXT3_FONT,
                    textView3,
                    ConstantsViews.ALIG_CENTER,
                    0, 0, 0, 0
            )

            setKeyFontFull(
                    getStringForKey(ctx, StringSelectorComplex.SELECTOR_NORMEREX_TEXT4),
                    ctx,
                    TemplatesFontSelectorComplex.SELECTOR_NORMEREX_TEXT4_FONT,
                    textView4,
                    ConstantsViews.ALIG_CENTER,
                    0, 0, 0, 0
            )

            // In the #AARRGGBB string, the first byte is the alpha, and 0x80 is 128 of 255, so
            // about half of the background shows through the overlay.
            relativeFade.setBackgroundColor(Color.parseColor("#80001828"))

        }
    }

}
