/*
 * Thin wrappers that let the newer UI layer reach legacy static helpers: toggling an item's
 * favorite state, checking client status and module activation, and fetching or opening the front
 * page's next scheduled activity. actionOnclik is the entry point for the favorite toggle: it asks
 * checkFavoriteActivity whether the item is already a favorite, then routes to the delete or the
 * add call. Both of those calls pass the same icon id, the fixed -1 and "TYPE_GALLERY" arguments,
 * and a size derived from the device height. The query helpers catch exceptions and return false
 * or null, so callers never see an exception from those lookups.
 */
package clean.ui.legacyUI

import android.content.Context

import clean.data.frameworks.loggers.LoggerPretty

import smart.resortuno.config.Clase_Configuracion
import smart.resortuno.fragments.MenuManager
import smart.resortuno.interfaces.NetworkInterface
import smart.resortuno.lib.FuncionesActividades
import smart.resortuno.lib.Utils
import smart.resortuno.modulos.Funciones_Utilidades
import smart.resortuno.new_frontpage.Function_NewFrontPage
import smart.resortuno.new_frontpage.Item_Shedule_FrontPage

fun checkFavoriteActivity(item: String?, context: Context?): Boolean {
    return FuncionesActividades.checkItemAddFavorite(item, context)
}

fun actionOnclik(
    item: String,
    context: Context,
    objeto: String,
    id_icon_start: Int,
    net: NetworkInterface
) {
    LoggerPretty.d("action actionOnclik: $item")
    // An item already marked as favorite is deleted, otherwise it is added; the check runs again
    // on every call, so the choice always follows the current stored state.
    if (checkFavoriteActivity(item, context)) DelFavoriteActivity(
        item, context, objeto, id_icon_start, net
    )
    else AddFavoriteActivity(item, context, objeto, id_icon_start, net)
}

fun AddFavoriteActivity(
    item: String,
    context: Context,
    objeto: String,
    id_icon_start: Int,
    net: NetworkInterface
) {
    // Both size arguments are 5% of the device height, truncated to an Int: a device 2000 px tall
    // gives 100 for each.
    FuncionesActividades.AddItemFavoriteNew(
        item,
        objeto,
        context,
        net,
        id_icon_start,
        -1,
        (Utils.getHeightDevice(context) * 0.05).toInt(),
        (Utils.getHeightDevice(context) * 0.05).toInt(),
        "TYPE_GALLERY"
    )
}

fun DelFavoriteActivity(
    item: String,
    context: Context,
    objeto: String,
    id_icon_start: Int,
    net: NetworkInterface
) {
    FuncionesActividades.DeleteItemFavoriteNew(
        item,
        objeto,
        context,
        net,
        id_icon_start,
        -1,
        (Utils.getHeightDevice(context) * 0.05).toInt(),
        (Utils.getHeightDevice(context) * 0.05).toInt(),
        "TYPE_GALLERY"
    )
}

fun isClient(context: Context): Boolean {
    return try {
        MenuManager.user_info.checkUserIsClientInComplex(context)
    } catch (e: java.lang.Exception) {
        false
    }
}

fun isModuleEnable(module: Int, context: Context): Boolean {
    return try {
        Funciones_Utilidades.GetActiveModule(module, context)
    } catch (e: java.lang.Exception) {
        false
    }
}

fun getItemNextActivity(context: Context): Item_Shedule_FrontPage? {
    // When the configuration flag is off, the front page helper is never called and the result is
    // null.
    if (Clase_Configuracion.CM_ENABLE_ACTIVITY_FRONTPAGE) return try {
        Function_NewFrontPage.getActivity(context)
    } catch (ex: java.lang.Exception) {
        null
    }
    return null
}

fun onclickActionNextActivity(item_Shedule_FrontPage:Item_Shedule_FrontPage,context:Context){
    Function_NewFrontPage.Gestion_item(context,item_Shedule_FrontPage)
}
