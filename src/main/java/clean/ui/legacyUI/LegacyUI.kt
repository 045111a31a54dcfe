/*
 * Bridges newer UI code to the older app singletons. These top-level functions get the application
 * and context through MenuManager or the current activity, translate JSON text, format numbers and
 * module names, and set the navigation bar title. getTitleActivitiesCarrousel both returns a title
 * and, as a side effect, writes it to the nav bar or falls back to the app logo.
 */
package clean.ui.legacyUI

import android.app.Application
import android.content.Context

import clean.utilsClean.jsonNodeToJsonNode

import normerex.introdestination.functions.getActivity

import com.fasterxml.jackson.databind.JsonNode

import smart.resortuno.config.Clase_Configuracion
import smart.resortuno.fragments.MenuManager
import smart.resortuno.lib.FuncionesLanguages
import smart.resortuno.lib.Logger
import smart.resortuno.lib.Utils
import smart.resortuno.modulos.Almacen_Navegacion
import smart.resortuno.modulos.Funciones_Utilidades
import smart.resortuno.nav_bar.Gestion_Nav_Bar
import smart.resortuno.templates.TemplateType

fun generateViewIdLegacy(): Int {
    return Utils.getNumberId()
}

fun getApplicationLegacyUI(): Application
{
    return MenuManager.getMe().application
}

fun getApplicationLegacyInicioUI(): Application
{
    // Throws NullPointerException when getActivity returns no activity.
    return getActivity()?.application ?: throw NullPointerException()
}

fun getContextActivity(): Context
{
    // Assumes the object from MenuManager.getMe() is a Context; otherwise the cast throws
    // ClassCastException.
    return MenuManager.getMe() as Context
}

fun translateLegacyText(context: Context, json: JsonNode?, keyName: String): String
{
    // When a node for keyName is found, it is translated by FuncionesLanguages. Otherwise the
    // whole json is returned as text, and an empty string is returned only when json is null as
    // well.
    var nodetx = keyName.jsonNodeToJsonNode(json)
    nodetx?.let {
        return FuncionesLanguages.getFiltroLanguage(nodetx, keyName, context)
    }
    json?.let {
        return json.toString()
    }
    return ""
}

fun Round_number(value: Double?): String {
    var resu = ""
    try {
        if (value != null) {

            // Math.rint rounds halves to even, so 2.5 gives "2" and 3.5 gives "4". Kotlin's toInt
            // clamps values outside the Int range and turns NaN into 0.
            resu = Math.rint(value).toInt().toString()

        } else {
            resu = "-"
        }
    } catch (e: Exception) {
        resu = "-"
    }

    return resu
}

fun getNameModule(context: Context, module: Int?): String?
{
    // Returns null only when module is null; otherwise the module name from Funciones_Utilidades
    // is used as the key for getStringForKey.
    module?.let {
        return getStringForKey(context,Funciones_Utilidades.ObtenerNombreModulo(it,context))
    }
    return null
}

fun getTitleActivitiesCarrousel(context: Context): String {

    var tip_estab = TemplateType.getTemplateEstablishment()
    var tx_fijo = false
    var title = ""

    // Template 4 with changed navbar texts uses the lateral menu name of module 10
    if (Clase_Configuracion.navbar_tx_cambiados && tip_estab == 4) {
        val key_titulo: String? = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(10, context)
        if (Utils.checkStr(key_titulo)) {
            var texto = key_titulo
            Logger.debugSR1_Basic("NAVBAR_NAVIGATION","pinta : $texto")
            Gestion_Nav_Bar.ChangeTextNavBar(texto)
            title = texto!!
            tx_fijo = true
        }

    }


    // Uses the "titulo" parameter of the last navigation entry. If reading it throws, the app logo
    // replaces the nav bar text and the empty title is returned.
    if (!tx_fijo) {

        try {

            val nav = Almacen_Navegacion.Obtener_Ultimo_Elemento()
            title = nav.Obtener_Parametro("titulo").toString()
            Gestion_Nav_Bar.ChangeTextNavBar(title)
        } catch (e: Exception) {
            Gestion_Nav_Bar.LoadLogoApp()
        }
    }

    return title
}
