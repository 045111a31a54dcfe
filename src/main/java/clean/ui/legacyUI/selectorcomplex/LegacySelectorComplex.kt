/*
 * Handles the selector search bar and action buttons. When there is no connection, clickSearchBar
 * shows the stay connection alert. Otherwise it pushes navigation entry 17 with empty parameters
 * onto Almacen_Navegacion_Stay and then shows fragment 17, so the stack entry exists before the
 * fragment appears. Action button clicks are forwarded unchanged to
 * View_Search_Destination.clickTextAction.
 */
package clean.ui.legacyUI.selectorcomplex

import android.content.Context

import es.obnotix.parkparquesreunidos.function.Funciones_Stay
import normerex.introdestination.functions.getFragmentManager
import normerex.introdestination.navigation.Almacen_Navegacion_Stay
import normerex.introdestination.navigation.Gestion_Fragment
import normerex.introdestination.views.View_Search_Destination

import java.util.TreeMap

import smart.resortuno.interfaces.NetworkInterface
import smart.resortuno.interfaces.NetworkInterfaceElastic
import smart.resortuno.modulos.Navegacion
import smart.resortuno.tools.Funciones_aux

fun clickSearchBar(context: Context, net : NetworkInterface, netelastic : NetworkInterfaceElastic)
{

    if (Funciones_aux.NoHayConexion(context)) {
        Funciones_Stay.AlertaConnection()
    } else {


        val parametros: TreeMap<String, String> = TreeMap()

        Almacen_Navegacion_Stay.Aniadir_Elemento(Navegacion(17, 0, parametros))

        Gestion_Fragment.show(
            17, getFragmentManager(),
            10, 0, 17.toString()
        )

    }



}


fun clickButtonSelectorComplex(action : Int,context: Context, netelastic : NetworkInterfaceElastic, net : NetworkInterface, )
{
    View_Search_Destination.clickTextAction(action,context, netelastic, net)
}
