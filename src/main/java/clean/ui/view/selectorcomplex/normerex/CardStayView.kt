/*
 * Builds one stay card as an Anko view tree: a header bar with a star number, an image and the
 * booking number, then a body with establishment name, guest count, region, a hotel image with a
 * dates strip anchored at its bottom, and finally either a discover button or a not-in-app
 * message. CardStayView.createView first builds every child and stores it in its lateinit fields,
 * and only then fills texts through setKeyFontFull and images through setkeyImage and
 * setkeyImageURL. Sizes and margins come from UtilsConfigStayLogged, and colors, fonts, strings
 * and images come from template keys. The ViewManager extensions create a CardStayView, run an
 * init block on its root view, and attach that view to the manager.
 */
package clean.ui.view.selectorcomplex.normerex

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import clean.ui.fragment.selectorcomplejos.normerex.FragmentTabSearchMain
import clean.ui.legacyUI.getColorForKeyColor
import clean.ui.legacyUI.getIdImageForKey
import clean.ui.legacyUI.getStringForKey
import clean.ui.legacyUI.setKeyFontFull
import clean.ui.legacyUI.setkeyImage
import clean.ui.legacyUI.setkeyImageURL
import clean.ui.util.selectorcomplex.normerex.StringStayLogged
import clean.ui.util.selectorcomplex.normerex.TemplatesColorStayLogged
import clean.ui.util.selectorcomplex.normerex.TemplatesFontStayLogged
import clean.ui.util.selectorcomplex.normerex.TemplatesImagesStayLogged
import clean.ui.util.selectorcomplex.normerex.UtilsConfigStayLogged
import clean.ui.viewmodel.staysNormeRex.entity.StayModel
import clean.utilsClean.ConstantsViews

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.imageView
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import android.view.ViewManager

/**
 * Renders one StayModel. widthContent and heightContent size the card itself, and cont is handed
 * to the nested DateContent and ButtonDiscoverResortView components. A null stayModel still builds
 * the full layout, with empty texts and the not-in-app message.
 */
class CardStayView (
        val stayModel: StayModel?,
        val heightContent:Int,
        var widthContent:Int,
        val heightMargin:Int,
        val cont: AnkoContext<FragmentTabSearchMain>) : AnkoComponent<Context> {

    /**
     * Holds the AnkoContext of the most recent createView call.
     */
    private var ankoContext : AnkoContext<*>? = null
    /**
     * Every lateinit view below is assigned only inside createView, so reading one before
     * createView runs throws UninitializedPropertyAccessException.
     */
    lateinit var layoutContent: LinearLayout
    lateinit var layoutHeader: LinearLayout
    lateinit var latyoutBody: LinearLayout
    lateinit var latyoutTitle: LinearLayout
    lateinit var relativeImagenHotel : RelativeLayout
    lateinit var latyoutHorPaisClient : LinearLayout
    lateinit var ImagenStar : ImageView
    lateinit var ImagenHotel : ImageView
    lateinit var ImagenClient : ImageView
    lateinit var textViewStar : TextView
    lateinit var textViewNumberBooking : TextView
    lateinit var textViewNumberClient : TextView
    lateinit var layoutZoneClient : LinearLayout
    lateinit var textViewRegion : TextView
    lateinit var textViewPais : TextView
    /**
     * Assigned only when stayModel.stayId is non-null; otherwise textNoHotelApp is set instead,
     * and reading this field throws.
     */
    lateinit var cardViewButton : View
    lateinit var layoutDates : LinearLayout
    lateinit var cardViewDates : View
    lateinit var textNoHotelApp : TextView

    /**
     * Builds the whole hierarchy first, then applies texts and images, because those calls need
     * the view fields already assigned.
     */
    override fun createView(ui: AnkoContext<Context>): View = with(ui) {
        this@CardStayView.ankoContext = this
        linearLayout {
            // Card container, sized by widthContent and heightContent with the screen-side and top
            // margins set in its lparams at the end.
            layoutContent = verticalLayout {
                backgroundColor = getColorForKeyColor(ctx, TemplatesColorStayLogged.MOB_NORMEREX_LOGINOK_BACKGROUND_COLOR)

                layoutHeader = linearLayout {
                    backgroundColor = getColorForKeyColor(ctx, TemplatesColorStayLogged.MOB_NORMEREX_LOGINOK_TOP_BAR_BACKGROUND_COLOR)
                    gravity = Gravity.CENTER_VERTICAL

                    // Left empty here; its text is the star value set after the tree is built.
                    textViewStar = textView {
                    }.lparams(width = wrapContent, height = matchParent) {
                        leftMargin = UtilsConfigStayLogged(ctx).marginLateralHeader
                        rightMargin = UtilsConfigStayLogged(ctx).marginLateralHeader
                    }

                    ImagenStar =  imageView {
                    }.lparams(width = (UtilsConfigStayLogged(ctx).widthImagenStar), height = (UtilsConfigStayLogged(ctx).heightImagenStar))

                    // matchParent width takes the space left after the star text and image, and
                    // right alignment puts the booking number at the bar's right edge.
                    textViewNumberBooking = textView {
                    }.lparams(width = matchParent, height = matchParent) {
                        rightMargin = UtilsConfigStayLogged(ctx).marginLateralHeader
                    }

                }.lparams(width = UtilsConfigStayLogged(ctx).widthCardHeaderContent, height = UtilsConfigStayLogged(ctx).heightCardHeaderContent)

                latyoutBody = verticalLayout {

                    latyoutTitle = verticalLayout {
                        gravity = Gravity.CENTER_VERTICAL

                        latyoutHorPaisClient = linearLayout {
                            gravity = Gravity.CENTER_VERTICAL

                            // Receives nameEstablishment, not a country value. The fixed width,
                            // single line and END ellipsize cut long names with an ellipsis, so
                            // the guest count keeps its room.
                            textViewPais = textView {
                                ellipsize = TextUtils.TruncateAt.END
                                singleLine = true
                            }.lparams(width = UtilsConfigStayLogged(ctx).widthtextTitle, height = wrapContent) {
                                rightMargin = UtilsConfigStayLogged(ctx).marginRightNameHotel
                            }

                            // Fills the rest of the row, and its right gravity pushes the guest
                            // icon and count to the right edge.
                            layoutZoneClient = linearLayout {
                                gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT

                                ImagenClient = imageView {
                                }.lparams(width = UtilsConfigStayLogged(ctx).widthImageIconClients, height = UtilsConfigStayLogged(ctx).heightImageIconClients) {
                                }

                                textViewNumberClient = textView {
                                }.lparams(width = wrapContent, height = matchParent) {
                                }

                            }.lparams(width = matchParent, height = matchParent) {
                            }

                        }

                        // Sits under the name row and receives stayModel.namePais.
                        textViewRegion = textView {
                        }

                    }.lparams(width = matchParent, height = UtilsConfigStayLogged(ctx).heightTitleContent) {
                        // Margins resolve from the enclosing layout's context, which gives the
                        // same configuration values as ctx.
                        leftMargin = UtilsConfigStayLogged(this@verticalLayout.context).marginLateralBody
                        rightMargin = UtilsConfigStayLogged(this@verticalLayout.context).marginLateralBody
                    }

                    // Stacks two children: the hotel image pinned to the top center and the dates
                    // strip pinned to the bottom center, inside one fixed-size box.
                    relativeImagenHotel = relativeLayout {

                        ImagenHotel = imageView {
                        }.lparams(width = UtilsConfigStayLogged(ctx).widthImageHotel, height = UtilsConfigStayLogged(ctx).heightImageHotel) {
                            addRule(RelativeLayout.ALIGN_PARENT_TOP)
                            addRule(RelativeLayout.CENTER_HORIZONTAL)
                        }

                        layoutDates = linearLayout {
                            // Builds the dates component in this layout's context and attaches it
                            cardViewDates = DateContent(stayModel?.nameCheckin, stayModel?.nameCheckout, UtilsConfigStayLogged(ctx).heightDateContent, UtilsConfigStayLogged(ctx).widthDateContent, 0, this@CardStayView.cont).createView(AnkoContext.Companion.create(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0), false))
                            AnkoInternals.addView(this, cardViewDates)
                        }.lparams(width = UtilsConfigStayLogged(ctx).widthDateContent, height = UtilsConfigStayLogged(ctx).heightDateContent) {
                            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                            addRule(RelativeLayout.CENTER_HORIZONTAL)
                        }

                    }.lparams(width = UtilsConfigStayLogged(ctx).widthRelativeImagenHotel, height = UtilsConfigStayLogged(ctx).heightRelativeImagenHotel) {
                        leftMargin = UtilsConfigStayLogged(this@verticalLayout.context).marginLateralBody
                        rightMargin = UtilsConfigStayLogged(this@verticalLayout.context).marginLateralBody
                        bottomMargin = UtilsConfigStayLogged(this@verticalLayout.context).marginTopButtonDiscover
                    }

                    // Chooses the card footer. For example, stayModel with stayId 42 builds a
                    // discover button carrying 42, while a null stayModel or null stayId shows the
                    // not-in-app text instead.
                    if(stayModel?.stayId != null) {
                        cardViewButton = ButtonDiscoverResortView(UtilsConfigStayLogged(this.context).heightButtonDiscover, UtilsConfigStayLogged(this.context).widthButtonDiscover, 0, this@CardStayView.cont,
                                TemplatesColorStayLogged.MOB_NORMEREX_LOGINOK_BUTTON_COLOR,
                                TemplatesFontStayLogged.MOB_NORMEREX_LOGINOK_BUTTON_FONT,
                                StringStayLogged.MOB_NORMEREX_LOGINOK_BUTTON_TEXT,
                                stayModel?.stayId).createView(AnkoContext.Companion.create(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), 0), false))
                        // The button was built in a detached AnkoContext, so it must be added
                        // here, or it would never appear in the body.
                        AnkoInternals.addView(this, cardViewButton)

                    }else{
                        textNoHotelApp = textView {
                            gravity = Gravity.CENTER

                        }.lparams(width = matchParent, height = matchParent) {
                            leftMargin = UtilsConfigStayLogged(this@verticalLayout.context).marginLateralBody
                            rightMargin = UtilsConfigStayLogged(this@verticalLayout.context).marginLateralBody
                        }

                        // Text comes from a string key rather than the model, so this message is
                        // the same on every card that has no stayId.
                        setKeyFontFull(getStringForKey(ctx, StringStayLogged.MOB_NORMEREX_LOGINOK_HOTELNOTINAPP_TEXT), ctx, TemplatesFontStayLogged.MOB_NORMEREX_LOGINOK_HOTELNOTINAPP_FONT, textNoHotelApp, ConstantsViews.ALIG_CENTER, 0, 0, 0, 0)
                    }

                }.lparams(width = UtilsConfigStayLogged(ctx).widthCardBodyContent, height = UtilsConfigStayLogged(ctx).heightCardBodyContent)

            }.lparams(width = widthContent, height = heightContent) {
                // Screen-side margins inset the card horizontally, and topMarginCardStay spaces
                // consecutive cards vertically.
                leftMargin = UtilsConfigStayLogged(ctx).marginLageralScreen
                rightMargin = UtilsConfigStayLogged(ctx).marginLageralScreen
                topMargin = UtilsConfigStayLogged(ctx).topMarginCardStay
            }

            // Non-string fields are converted before display: a null star becomes an empty string,
            // and a numberPerson of 2 becomes "2". numberBooking and the name fields are passed as
            // they are, null included.
            setKeyFontFull(stayModel?.star?.toString() ?: "", ctx, TemplatesFontStayLogged.MOB_NORMEREX_LOGINOK_TRIDENT_NUMBER_FONT, textViewStar, ConstantsViews.ALIG_CENTER_VERTICAL_LEFT, 0, 0, 0, 0)
            setKeyFontFull(stayModel?.numberBooking, ctx, TemplatesFontStayLogged.MOB_NORMEREX_LOGINOK_BOOKING_NUMBER_FONT, textViewNumberBooking, ConstantsViews.ALIG_CENTER_VERTICAL_RIGHT, 0, 0, 0, 0)
            setKeyFontFull(stayModel?.numberPerson?.toString() ?: "", ctx, TemplatesFontStayLogged.MOB_NORMEREX_LOGINOK_PAX_FONT, textViewNumberClient, ConstantsViews.ALIG_CENTER_VERTICAL_RIGHT, 0, 0, 0, 0)
            setKeyFontFull(stayModel?.namePais, ctx, TemplatesFontStayLogged.MOB_NORMEREX_LOGINOK_DESTINATION_FONT, textViewRegion, ConstantsViews.ALIG_CENTER_VERTICAL_LEFT, 0, 0, 0, 0)
            setKeyFontFull(stayModel?.nameEstablishment, ctx, TemplatesFontStayLogged.MOB_NORMEREX_LOGINOK_ESTABLISHMENT_FONT, textViewPais, ConstantsViews.ALIG_CENTER_VERTICAL_LEFT, 0, 0, 0, 0)
            setKeyFontFull(stayModel?.nameEstablishment, ctx, TemplatesFontStayLogged.MOB_NORMEREX_LOGINOK_ESTABLISHMENT_FONT, textViewPais, ConstantsViews.ALIG_CENTER_VERTICAL_LEFT, 0, 0, 0, 0)

            // Both icons come from resource keys and use FIT_CENTER, so the whole icon stays
            // visible within the configured box.
            setkeyImage(ctx, getIdImageForKey(ctx, TemplatesImagesStayLogged.MOB_NORMEREX_LOGINOK_TRIDENT_IMAGE), ImagenStar, UtilsConfigStayLogged(ctx).widthImagenStar, UtilsConfigStayLogged(ctx).heightImagenStar, ImageView.ScaleType.FIT_CENTER)
            setkeyImage(ctx, getIdImageForKey(ctx, TemplatesImagesStayLogged.MOB_NORMEREX_LOGINOK_PAX_ICON_IMAGE), ImagenClient, UtilsConfigStayLogged(ctx).widthImageIconClients, UtilsConfigStayLogged(ctx).heightImageIconClients, ImageView.ScaleType.FIT_CENTER)
            // The hotel photo loads from stayModel.image with CENTER_CROP, filling the image box
            // and cropping any overflow.
            setkeyImageURL(ctx, stayModel?.image, ImagenHotel, UtilsConfigStayLogged(ctx).widthImageHotel, UtilsConfigStayLogged(ctx).heightImageHotel, ImageView.ScaleType.CENTER_CROP)
        }
    }
}

/**
 * Shortcut overload: builds cont from this manager's own context through an unchecked generic
 * cast, leaves stayModel null and the sizes 0, and uses an empty init. The result is a zero-size
 * card with the not-in-app footer.
 */
inline fun ViewManager.cardStayView(theme: Int = 0): View = cardStayView(theme, cont = AnkoContext.create(AnkoInternals.getContext(this)) as AnkoContext<FragmentTabSearchMain>) {}

// Builds a CardStayView component, lets the caller configure it and attaches it to this manager.
inline fun ViewManager.cardStayView(
        theme: Int = 0,
        stayModel: StayModel? = null,
        height: Int = 0,
        width: Int = 0,
        heightMargin: Int = 0,
        cont: AnkoContext<FragmentTabSearchMain>? = null,
        init: View.(CardStayView) -> Unit): View {
    // cont defaults to null, but the !! throws NullPointerException when it is missing, so callers
    // must always pass one.
    val cardStayView = CardStayView(stayModel, height, width, heightMargin, cont!!)
    // Applies theme to the manager's context only when needed; with the default 0, no theme
    // wrapper is added.
    val context = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)
    // The AnkoContext built here does not attach the view itself; attaching happens below, after
    // init.
    val view = cardStayView.createView(AnkoContext.create(context))
    // init runs before attachment, so the caller can set params or listeners on the root view and
    // read the CardStayView fields, which are all assigned by now.
    view.init(cardStayView)
    // The root view is added to this manager last, then returned so the caller can keep a
    // reference.
    AnkoInternals.addView(this, view)
    return view
}
