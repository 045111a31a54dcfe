/*
 * Opens the all-hotels screen. It records a navigation entry with code 16 and an empty parameter
 * map, then shows fragment 16 through the selector's fragment manager; any exception is swallowed.
 */
package normerex.introdestination.functions;

import normerex.introdestination.navigation.Almacen_Navegacion_Stay;
import normerex.introdestination.navigation.Gestion_Fragment;

import java.util.TreeMap;

import smart.resortuno.modulos.Navegacion;

public class Functions_All_Hotels {



    public static void LoadScreenAllHotels(){


        try {

            TreeMap<String, String> map = new TreeMap<String, String>();

            Navegacion aux_nav = new Navegacion(16,0,map);

            Almacen_Navegacion_Stay.Aniadir_Elemento(aux_nav);




                Gestion_Fragment.show(16, SelectorContextKt.getFragmentManager(), 10, 0, String.valueOf(16));


        }catch (Exception ex)
        {

        }

    }



}
