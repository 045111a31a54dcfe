/*
 * Thin top-level wrappers that give the clean layer the API, user and device keys and the current
 * establishment id from Funciones, and the base URLs from Clase_Configuracion; getVersionV2
 * returns the fixed text "2".
 */
package clean.data.legacyData

import android.content.Context

import smart.resortuno.config.Clase_Configuracion
import smart.resortuno.lib.Funciones

fun getApiKeyLegacy(context: Context): String{
    return Funciones.getApiKey(context)
}

fun getUserKeyLegacy(context: Context): String{
    return Funciones.getUserKey(context)
}

fun getDeviceKeyLegacy(context: Context): String?{
    return Funciones.getDeviceKeyFunction(context)
}

fun getDeviceUIDLegacy(context: Context): String{
    return Funciones.getUUIDDeviceKey(context)
}

fun getEstablishmentLegacy(context: Context): Int{
    return Funciones.getEstablecimientoActual(context)
}

fun getUrlSmartPlacesLegacy(): String {
    return Clase_Configuracion.get_URL_SMART_PLACES()
}

fun getUrlRootStayNormeRex(): String {
    return Clase_Configuracion.getIndexNormeRex()
}
fun getVersionV2(): String{
    return "2"
}
