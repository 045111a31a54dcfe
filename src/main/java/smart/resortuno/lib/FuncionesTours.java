/*
 * Opens the itinerary screen for a tour item by recording a navigation entry and then showing
 * screen 202.
 */
package smart.resortuno.lib;

import java.util.TreeMap;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;

public class FuncionesTours {
    /***
     *  Metodo que dado un Modulo generico de tour, abre su viewers de itineries
     * @param modulo modulo del tour
     */
    public static void loadInfoItinerary(Modulo_Generico modulo){
        try{
            Logger.debugSR1_Full("VIEW_TOURS","loadInfoItinerary getcmsModule: "+modulo.getcmsModule(), "");
            TreeMap<String, String> NavModuloItemIt = new TreeMap<String, String>();
            NavModuloItemIt.put("module", String.valueOf(modulo.getcmsModule()));
            NavModuloItemIt.put("service", String.valueOf(modulo.getid_Item()));
            // The entry carries cmsModule as module and id_Item as service. It is added to
            // Almacen_Navegacion before ManagerInterno.show. Any exception, such as a null modulo,
            // is swallowed and nothing opens.
            Navegacion itinerary=new Navegacion(202, 0,NavModuloItemIt);
            Almacen_Navegacion.Aniadir_Elemento(itinerary);
            ManagerInterno.show(202, MenuManager.getMeFragmentManager(),
                    10,
                    0,
                    String.valueOf(202));
        }catch(Exception e){
        }
    }

}
