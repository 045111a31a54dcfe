/*
 * Turns a map menu code into a detail view for an item. Gestion_Mapa splits the code, looks up the
 * item's module and passes module, item and an optional catalogue id to CargarVentanaDetalle. That
 * method picks the screen from the establishment's template type: a fragment pushed on the
 * navigation store for template 4, or a detail dialog for template 5.
 */
package smart.resortuno.visioglobe;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.newfragments.FragmentDialog_GenericDetail;
import smart.resortuno.templates.TemplateType;

public class Funciones_Visioglobe {

    /**
     * Metodo que gestiona la opcion del mapa en funcion del codigo que se reciba
     *
     * @param opcion - codigo correspondiente a la a patena del menu que corresponde
     */
    public static void Gestion_Mapa(String opcion){
        // An empty code opens nothing. Any exception below, from the module lookup or from the
        // numeric check, is swallowed, so a malformed code also opens nothing.
        if(opcion.length() > 0 ){
            try {

                // The part before the first dash is the item id. A null module means no screen is
                // opened.
                String modulo = Funciones_Utilidades.OtbenerModuloForItem(opcion.split("-")[0]);

                if(modulo != null) {
                    if(opcion.contains("-")){
                        // For "12-3" the item is "12" and the catalogue id is "3"; anything after
                        // a second dash is dropped. Only the dashless form is checked for being
                        // numeric.
                        CargarVentanaDetalle(modulo, opcion.split("-")[0], opcion.split("-")[1]);
                    }else{
                        // Comprueba que el identificador sea numerico
                        Integer.valueOf(opcion.split("-")[0]);

                        CargarVentanaDetalle(modulo, opcion.split("-")[0], null);
                    }

                }

            }catch (Exception e){

            }
        }


    }


    /**
     * Metodo que carga la ventana de detalle
     *
     */
    public static void CargarVentanaDetalle(String modulo, String item, String item_catalogo){

        // Template values other than 4 and 5 fall through and open nothing.
        switch (TemplateType.getTemplateEstablishment()) {

            case 4:
                // This branch does not pass the catalogue id on, and "map" is always "0".
                TreeMap<String,String> args = new TreeMap<>();
                args.put("module", modulo); args.put("item",item); args.put("map", String.valueOf(0));
                // The entry is pushed on the navigation store before the fragment is shown.
                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(59, 0, args));
                ManagerInterno.show(59, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(59));


                break;

            case 5:

                FragmentDialog_GenericDetail fGenericD2 = new FragmentDialog_GenericDetail();
                JSONObject jsonobject2 = new JSONObject();
                try {
                    jsonobject2.put("module", modulo);
                    jsonobject2.put("item", item);
                    // When there is no catalogue id, the key is left out of the JSON entirely
                    // rather than sent as null.
                    if(item_catalogo != null) {
                        jsonobject2.put("item_catalogo", item_catalogo);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                fGenericD2.setContext(MenuManager.getMe());
                fGenericD2.setInfo(jsonobject2.toString());
                fGenericD2.show(MenuManager.getMeFragmentManager(), "tag");



                break;
        }


    }


}
