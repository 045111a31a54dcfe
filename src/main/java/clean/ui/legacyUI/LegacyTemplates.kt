/*
 * Delegates text styling, image loading and colour lookups to legacy utilities and image helpers,
 * all driven by string keys. The font setters all pass the fixed value 4 and differ only in
 * alignment and padding: setKeyFont uses no gravity and zero padding, and setKeyFontFactor also
 * passes a scale factor. paintBackgroundWithTemplate combines the lookups: it resolves a key to an
 * image id and draws that template, or falls back to a plain colour for the same key.
 */
package clean.ui.legacyUI

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import clean.data.frameworks.libImages.Function_Images
import clean.data.frameworks.libImages.Function_Template
import clean.data.frameworks.loggers.LoggerPretty

import smart.resortuno.modulos.Funciones_Utilidades

fun getStringForKey(context: Context, key: String?): String? {
    return Funciones_Utilidades.Obtener_String_Key(context, key)
}

fun setKeyFontFull(
    name: String?,
    context: Context,
    key: String,
    view: View,
    alineacion: Int,
    paddinLeft: Int,
    paddinTop: Int,
    paddinRight: Int,
    paddinBottom: Int
) {
    Funciones_Utilidades.Pon_Atributos_texto_Full(
        name,
        context,
        key,
        view,
        4,
        alineacion,
        paddinLeft,
        paddinTop,
        paddinRight,
        paddinBottom
    )
}

fun setKeyFont(name: String?, context: Context, key: String, view: View) {
    Funciones_Utilidades.Pon_Atributos_texto_Full(
        name,
        context,
        key,
        view,
        4,
        Gravity.NO_GRAVITY,
        0,
        0,
        0,
        0
    )
}

fun setKeyFontFactor(name: String?, context: Context, key: String, view: View, factor: Float?) {
    // A null factor skips styling entirely, so the view keeps whatever attributes it already had.
    if (factor == null) return
    Funciones_Utilidades.Pon_Atributos_texto_Full_Factor(
        name,
        context,
        key,
        view,
        4,
        Gravity.NO_GRAVITY,
        0,
        0,
        0,
        0,
        factor
    )
}
fun setkeyImage(context: Context,id:String?,view:ImageView,width:Int,height:Int,scale: ImageView.ScaleType){
    Function_Images.LoadGlide(context,id,view,width,height,scale)
}

fun setkeyImageURL(context: Context,url:String?,view:ImageView,width:Int,height:Int,scale: ImageView.ScaleType){
    Function_Images.LoadGlideUrl(context,url,view,width,height,scale)
}

fun setkeyTemplate(context: Context,id:String?,view:View,width:Int,height:Int){
    // A null id does nothing. A non-numeric id makes toInt throw NumberFormatException, which is
    // not caught here.
    if (id==null) return
    Function_Template.setGlideTemplate(context,id.toInt(),view,width,height)
}

fun getIdImageForKey(context: Context, key: String?): String {
    // "-1" is the no-image sentinel that paintBackgroundWithTemplate tests for; a null key returns
    // it without any lookup.
    if (key==null) return "-1"
    return Funciones_Utilidades.ObtenerIdImagenForKey(context,key)
}

fun getColorForKey(context: Context, key: String): Int{
    return Funciones_Utilidades.ObtenerColorForKeyByImage(context,key)
}

fun  getColorFromKey(key: String):Int{
    return Funciones_Utilidades.getColorForKey(key)
}
fun getColorForKeyColor(context: Context, key: String):Int{
    return Funciones_Utilidades.ObtenerColorForKey(context,key)
}
fun getColorForKeyFontColor(context: Context, key: String):Int{
    return Funciones_Utilidades.ObtenerColorFontKey(context,key)
}

fun paintBackgroundWithTemplate(context:Context,key_background:String,ancho:Int,alto:Int,imagenBackground: View,){
    //DRAW TEMPLATE
    val id=getIdImageForKey(context,key_background)
    // Any id other than "-1" is treated as a numeric template id. "-1" means the key has no image,
    // so the view gets the colour looked up for that same key as its background.
    if (id!=null && !id.equals("-1")) {
        setkeyTemplate(context,id,imagenBackground,ancho,alto)
    }
    else{
        val colorbackground=getColorForKey(context,key_background)
        LoggerPretty.d("colorbackground "+colorbackground)
        imagenBackground.setBackgroundColor(colorbackground)
    }
}
