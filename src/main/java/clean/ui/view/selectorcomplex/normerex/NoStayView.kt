package clean.ui.view.selectorcomplex.normerex

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import clean.ui.fragment.selectorcomplejos.normerex.FragmentTabSearchMain
import clean.ui.legacyUI.getIdImageForKey
import clean.ui.legacyUI.getStringForKey
import clean.ui.legacyUI.setKeyFontFull
import clean.ui.legacyUI.setkeyImage
import clean.ui.util.selectorcomplex.normerex.StringStayLogged
import clean.ui.util.selectorcomplex.normerex.TemplatesFontStayLogged
import clean.ui.util.selectorcomplex.normerex.TemplatesImagesStayLogged
import clean.ui.util.selectorcomplex.normerex.UtilsConfigStayLogged
import clean.utilsClean.ConstantsViews
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * Vista de bienvenida para usuarios sin estancias
 */
class NoStayView(
    val name: String?,
    val heightContent: Int,
    var widthContent: Int,
    val heightMargin: Int,
    val cont: AnkoContext<FragmentTabSearchMain>) : AnkoComponent<Context> {

    private var ankoContext: AnkoContext<Context>? = null

    /**
    Identificadores asociados a las vistas
     */
    lateinit var textViewWelcome: TextView
    lateinit var imagenCalendar: ImageView
    lateinit var textViewNoStay: TextView
    lateinit var layoutContent: LinearLayout

    /**
     * Componente para generar la view del no estancias
     */
    override fun createView(ui: AnkoContext<Context>): View  = with(ui) {
        // createView assigns every lateinit view field; reading one before this call throws
        // UninitializedPropertyAccessException.
        ankoContext = ui

        linearLayout {

            layoutContent = verticalLayout {

                // Mensaje de bienvenido
                gravity = Gravity.CENTER
                textViewWelcome = textView {
                }.lparams(width = matchParent, height = wrapContent) {
                    bottomMargin = UtilsConfigStayLogged(ctx).marginBottomWelcomeNoStay
                }

                /*
                Imagen de calendario
                */
                imagenCalendar = imageView {
                }.lparams(width = UtilsConfigStayLogged(ctx).widthImagenCalendar, height = UtilsConfigStayLogged(ctx).heightImagenCalendar) {
                    bottomMargin = UtilsConfigStayLogged(ctx).marginBottomImagenNoStay
                }

                /*
                Mensaje de sin estancias
                 */
                textViewNoStay = textView {
                }


                // crear lineal layout con alto y ancho pasado por parametro
            }.lparams(width = widthContent, height = heightContent ) {
                // Both side margins use the same configured value, and topMargin separates the
                // block from the top of the parent.
                leftMargin = UtilsConfigStayLogged(ctx).marginLageralScreenNoStay
                rightMargin = UtilsConfigStayLogged(ctx).marginLageralScreenNoStay
                topMargin = UtilsConfigStayLogged(ctx).topMarginCardStay
            }

            // Mensaje de bienvenida
            val txtWlc = (getStringForKey(ui.ctx, StringStayLogged.MOB_NORMEREX_LOGINOK_NOSTAYS_WELCOME_TEXT) + "\r\n " + (name ?: ""))
            // Texts and image are applied after the layout block because they need the lateinit
            // views it assigns. The welcome reads as the keyed text, a line break ("\r\n"), a
            // space, then name; a null name appends nothing.
            setKeyFontFull(txtWlc, ui.ctx, TemplatesFontStayLogged.MOB_NORMEREX_LOGINOK_NOSTAYS_WELCOME_FONT, textViewWelcome, ConstantsViews.ALIG_CENTER, 0, 0, 0, 0)

            // Mensaje de no reservas
            val txtPjtosTag = getStringForKey(ui.ctx, StringStayLogged.MOB_NORMEREX_LOGINOK_NOSTAYS_NOBOOKINGSYET_TEXT)
            setKeyFontFull(txtPjtosTag, ui.ctx, TemplatesFontStayLogged.MOB_NORMEREX_LOGINOK_NOSTAYS_NOBOOKINGSYET_FONT, textViewNoStay, ConstantsViews.ALIG_CENTER, 0, 0, 0, 0)

            // Imagen de calendario
            val idImageFav = getIdImageForKey(ui.ctx, TemplatesImagesStayLogged.MOB_NORMEREX_LOGINOK_NOSTAYS_ICON_IMAGE)
            // The drawable is resolved by key, so idImageFav depends on the configured image
            // templates; FIT_CENTER keeps its aspect ratio within the given size.
            setkeyImage(ui.ctx, idImageFav, imagenCalendar, UtilsConfigStayLogged(ui.ctx).widthImagenStar, UtilsConfigStayLogged(ui.ctx).heightImagenStar, ImageView.ScaleType.FIT_CENTER)
        }
    }
}
