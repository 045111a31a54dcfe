/*
 * Routes taps from the front page and navigation controls into the legacy screen system. Most
 * paths follow the same order: build a Navegacion record for a view number with a parameter map,
 * push it onto Almacen_Navegacion, then ask ManagerInterno.show to display that view through
 * MenuManager's fragment manager, passing the number again as a string tag. redirigirActionBubles
 * handles front page bubbles, mapping fixed item ids to a view and an analytics event, and falls
 * back to the generic item loader for other items. The remaining functions toggle the side drawer,
 * hide or size the nav bar, step back in the history, and open an activity detail view from a JSON
 * string.
 */
package clean.ui.legacyUI

import android.content.Context

import clean.data.frameworks.loggers.LoggerPretty
import clean.ui.viewmodel.front.DataElementModel
import clean.ui.viewmodel.front.ElementLevel1Model
import clean.ui.viewmodel.front.entity.NextShowModel

import java.util.TreeMap

import org.json.JSONObject

import smart.resortuno.analytics.Gestion_Eventos
import smart.resortuno.checkin.Function.Function_Checkin
import smart.resortuno.fragments.ManagerInterno
import smart.resortuno.fragments.MenuManager
import smart.resortuno.lib.Logger
import smart.resortuno.lib.Utils
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral
import smart.resortuno.modulos.Almacen_Navegacion
import smart.resortuno.modulos.Navegacion
import smart.resortuno.nav_bar.Gestion_Nav_Bar
import smart.resortuno.new_frontpage.FragmentNewFrontPage
import smart.resortuno.newfragments.ItemTypeRedireccionamiento
import smart.resortuno.templates.TemplateType

/**
 * Items of type 19 are shortcut bubbles resolved here by itemId; anything else, including a null
 * model, is packed into a JSON object and handed to ItemTypeRedireccionamiento. For example,
 * itemType 19 with itemId 2 sends FRONT_BOOKING_ACTION, sets redirection 109 with the booking
 * filter, and shows view 109. Exceptions anywhere are caught and printed, so a bad bubble never
 * propagates to the caller.
 */
fun redirigirActionBubles( dataMemberModel: DataElementModel?, children: MutableList<ElementLevel1Model>?, context: Context){
    try {
        if (dataMemberModel?.itemType != null) {
            if (dataMemberModel.itemType == 19){
                val param = TreeMap<String, String>();
                // -1 is the sentinel for no screen change; a module left at -1 means the module
                // parameter falls back to the redirection number.
                var redirection= -1
                var module=-1
                when (dataMemberModel.itemId){
                    1->{//Buscar
                        Gestion_Eventos.sendEvent(MenuManager.getMe() as Context, "FRONT_SEARCH_ACTION", null);
                        redirection=215
                    }
                    2->{//Reservas
                        Gestion_Eventos.sendEvent(MenuManager.getMe() as Context, "FRONT_BOOKING_ACTION", null);
                        redirection=109
                        param.put("filter","FILTER_BOOKING_ENABLE");
                    }
                    3->{//Creditos
                        Gestion_Eventos.sendEvent(MenuManager.getMe() as Context, "FRONT_RESORT_CREDIT_ACTION", null);
                        redirection=22
                    }
                    4->{//Checkin
                        Gestion_Eventos.sendEvent(MenuManager.getMe() as Context, "FRONT_CHECKIN_ACTION", null);
                        // Check-in opens no view from here: redirection stays -1, and
                        // getInfoFirstStep is called with the front page's network interface and
                        // the current establishment id.
                        redirection=-1
                        Function_Checkin.getInfoFirstStep(MenuManager.getMe() as Context,FragmentNewFrontPage.net,MenuManager.establishment.getid_Establishment())
                    }
                    5->{//RoomService
                        Gestion_Eventos.sendEvent(MenuManager.getMe() as Context, "FRONT_ROOM_SERVICE_ACTION", null);
                        redirection=18

                    }
                    6->{//Planes
                        Gestion_Eventos.sendEvent(MenuManager.getMe() as Context, "FRONT_PLANS_ACTION", null);
                        redirection=109
                        param.put("filter","FILTER_NO_BOOKING_ENABLE")
                    }
                    7->{//Tours
                        Gestion_Eventos.sendEvent(MenuManager.getMe() as Context, "FRONT_TOURS_ACTION", null);
                        redirection=7;
                    }
                    8->{//POIS
                        Gestion_Eventos.sendEvent(MenuManager.getMe() as Context, "FRONT_POIS_ACTION", null);
                        redirection=8;
                    }
                    9->{//REQUESTS
                        Gestion_Eventos.sendEvent(MenuManager.getMe() as Context, "FRONT_REQUESTS_ACTION", null);
                        redirection=49;
                    }
                    10->{//CHAT
                        Gestion_Eventos.sendEvent(MenuManager.getMe() as Context, "FRONT_CHAT_ACTION", null);
                        // The chat target depends on the client check: 207 for a client in the
                        // complex, 217 otherwise. Unlike isClient, an exception here is not caught
                        // locally and ends in the outer catch.
                        redirection=if (MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe() as Context)) 207 else 217

                    }
                    12->{//SPA
                        Gestion_Eventos.sendEvent(MenuManager.getMe() as Context, "FRONT_SPA_ACTION", null);
                        redirection=5;
                    }
                    13->{//PREMIUM SERVICES
                        Gestion_Eventos.sendEvent(MenuManager.getMe() as Context, "FRONT_PREMIUM_SERVICES_ACTION", null);
                        redirection=9;
                    }
                    14->{
                        Gestion_Eventos.sendEvent(MenuManager.getMe() as Context, "FRONT_PREMIUM_SERVICES_ACTION", null);
                        // Ids 14 to 16 share redirection 218 and differ only in the module they
                        // pass; for example, id 15 yields module 73.
                        redirection=218;
                        module=49
                    }
                    15->{
                        Gestion_Eventos.sendEvent(MenuManager.getMe() as Context, "FRONT_PREMIUM_SERVICES_ACTION", null);
                        redirection=218;
                        module=73
                    }
                    16->{
                        Gestion_Eventos.sendEvent(MenuManager.getMe() as Context, "FRONT_PREMIUM_SERVICES_ACTION", null);
                        redirection=218;
                        module=74
                    }
                }
                // Ids without a branch, such as 11, and check-in leave redirection at -1, so
                // nothing is shown, and the function still returns without trying the generic
                // fallback.
                if (redirection!=-1){
                    val Prev_navegacion = Navegacion(redirection, 0, param)
                    if (module!=-1){
                        param.put("module",module.toString())
                    }
                    else {
                        // With no explicit module, the view number doubles as the module: Tours,
                        // for example, gets module "7".
                        param.put("module", redirection.toString())
                    }
                    Almacen_Navegacion.Aniadir_Elemento(Prev_navegacion)
                    ManagerInterno.show(
                        redirection,
                        MenuManager.getMeFragmentManager(),
                        0,
                        0,
                        redirection.toString()
                    )
                }
                return
            }
        }
        val objetoadle = JSONObject()
        try {
            var serviceid = -1
            // A null serviceId is sent as -1, while showAction is always the fixed value
            // "content".
            if (dataMemberModel?.serviceId !== null) {
                serviceid = dataMemberModel.serviceId!!
            }
            objetoadle.put("itemtype", dataMemberModel?.itemType)
            objetoadle.put("itemid", dataMemberModel?.itemId)
            objetoadle.put("serviceid", serviceid)
            objetoadle.put("module", dataMemberModel?.cmsModule)
            objetoadle.put("showAction", "content")
            
            ItemTypeRedireccionamiento.Cargar_Ventana_Acction(context, null, objetoadle)
        } catch (e: Exception) {
            
            // Failures while building or loading the generic item are only logged here; the outer
            // catch handles everything else by printing the stack trace.
            Logger.debugSR1_Full("RESPOKE", "EL RESULTADO DE ITEM ES: $e", "");
        }
    } catch (e: Exception) {
        
        e.printStackTrace()
    }
}


fun navtoShow(nextShow:NextShowModel,context: Context) {
    // A show with no module falls back to view 11, which serves as both the view number and the
    // tag.
    val module=(nextShow.module ?: 11)
    val param = TreeMap<String, String>();
    val Prev_navegacion = Navegacion(
        module,
        0,
        param
    )

    Almacen_Navegacion.Aniadir_Elemento(Prev_navegacion)
    ManagerInterno.show(
        module,
        MenuManager.getMeFragmentManager(),
        0,
        0,
        module.toString()
    )
}

fun navto(view:Int) {

    // Uses the same push-then-show sequence with an empty parameter map, for any view number the
    // caller passes.
    val param = TreeMap<String, String>();
    val Prev_navegacion = Navegacion(
        view,
        0,
        param
    )

    Almacen_Navegacion.Aniadir_Elemento(Prev_navegacion)
    ManagerInterno.show(
        view,
        MenuManager.getMeFragmentManager(),
        0,
        0,
        view.toString()
    )
}

fun actionMenu(){
    if (TemplateType.esMenuLateral()) {
        // Acts only when the template uses a side menu: drawer states 8 and 4 close the drawer,
        // and any other state toggles it.
        if (Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState() == 8 || Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState() == 4) {
            
            Clase_Gestion_Menu_Lateral.mMenuDrawer.closeMenu()
        } else {
            
            Clase_Gestion_Menu_Lateral.mMenuDrawer.toggleMenu()
        }
    }
}
fun hideNavBar(){
    LoggerPretty.d( "hideNavBar")
    // The stored height is reset to 0 before the bar is hidden; ShowNavBar sets it again.
    Gestion_Nav_Bar.Tamanio_Height_NavBar = 0
    Gestion_Nav_Bar.NavBarInVisible()
}
fun ShowNavBar(context: Context){
    LoggerPretty.d( "ShowNavBar")
    // The bar height is 10% of the device height, truncated: a device 2000 px tall gives 200.
    Gestion_Nav_Bar.Tamanio_Height_NavBar = (Utils.getHeightDevice(context) * 0.1).toInt()
    Gestion_Nav_Bar.NavBarVisible()
}

fun onNextTabButtonControl() {

}
fun onBackTabButtonControl() {
    Almacen_Navegacion.Back_Navegation_View()
}

fun onActivityDetail(info_detail: String?) {
    LoggerPretty.d("onActivityDetail")
    try {
        // Every key read below must exist in the JSON. Malformed text or a missing key throws, is
        // caught at the end, and nothing is pushed or shown.
        val info_e = JSONObject(info_detail)

        val param = TreeMap<String, String>()
        param["module"] = info_e.getString("Modulo")
        param["item"] = info_e.getString("Item")
        // The Item value is stored under both "item" and "item_module", and the whole object is
        // passed again as text under "objeto".
        param["item_module"] = info_e.getString("Item")
        param["Name"] = info_e.getString("Name")
        param["Hora"] = info_e.getString("Hora")
        param["Hora_Final"] = info_e.getString("Hora_Final")
        param["objeto"] = info_e.toString()
        param["titulo_analytics"] = info_e.getString("titulo_analytics")
        param["tipo"] = 2.toString()
        param["Fecha"] = info_e.getString("Fecha")
        param["detail"] = 0.toString()
        // View 101 is pushed with the fixed tipo 2 and detail 0, then shown with 10 as the third
        // show argument instead of the 0 used by the other navigation paths.
        val navegacion = Navegacion(101, 0, param)
       
        Almacen_Navegacion.Aniadir_Elemento(navegacion)
        ManagerInterno.show(
            101,
            MenuManager.getMeFragmentManager(),
            10,
            0,
            101.toString()
        )
    } catch (ex: java.lang.Exception) {
        ex.printStackTrace()
    }
}
