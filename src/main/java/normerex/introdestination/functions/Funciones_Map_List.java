/*
 * Converts a list of establishments into the JSON the map consumes: one ClaseMaps marker per
 * establishment, all serialized together by FuncionesMaps.getJsonMapa.
 */
package normerex.introdestination.functions;

import java.util.ArrayList;

import smart.resortuno.elastic.EstablishmentElastic;
import smart.resortuno.lib.FuncionesMaps;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.ClaseMaps;
import smart.resortuno.modulos.Funciones_Utilidades;

public class Funciones_Map_List {

    /**
     * Returns an empty string instead of partial JSON when anything fails, and markers already
     * built are discarded. A null list also gives an empty string, because its size() call throws
     * inside the try.
     */
    public static String ObtenerJsonMapas(ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup) {

        String JSONResultList = "";
        ArrayList<ClaseMaps> mapsList = new ArrayList<ClaseMaps>();
        try {

            Logger.debugSR1_Full("JSON_MAPA", "ArrayListEstablishmentGroup.size(): " + ArrayListEstablishmentGroup.size(), "");
            for (int i = 0; i < ArrayListEstablishmentGroup.size(); i++) {

                EstablishmentElastic item = ArrayListEstablishmentGroup.get(i);

                //ESTABLISHMENT info
                int id_establishment = item.getId_Establishment();
                Double longitud_actual = item.getLongitud();
                Double latitud_actual = item.getLatitud();
                //SECCION INFO
                String titulo = item.getName();
                String subtitulo =  item.getFirstAddressLine();
                // Height, width, type, z-index and priority are fixed values shared by every
                // marker. Only position, title, subtitle and image vary per establishment.
                int height = -1;
                int width = -1;
                int type = 0;
                int zindex = -1;
                int priority = 1;
                int id_actual_image = 0;

                // The marker image is the first photograph ID when one exists, so images [812,
                // 813] give 812. Otherwise the image is the ID registered for DEFAULT_IMAGE,
                // looked up with the context from SelectorContextKt because this method takes no
                // context.
                if (
                        item.getImages() != null
                                &&
                                item.getImages().size() > 0
                        ) {
                    id_actual_image = Integer.valueOf(String.valueOf(item.getImages().get(0)));
                } else {
                    //obtenemos el ID IMAGEN DE KEY: DEFAULT_IMAGE
                    id_actual_image = Integer.valueOf(String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(SelectorContextKt.getContext(), "DEFAULT_IMAGE")));
                }
                // propiedades del auxmarcador
                ClaseMaps auxMarcador = new ClaseMaps(
                        id_establishment,
                        longitud_actual,
                        latitud_actual,
                        titulo,
                        subtitulo,
                        height,
                        width,
                        type,
                        zindex,
                        priority,
                        id_actual_image
                );
                mapsList.add(auxMarcador);

            }
            JSONResultList = FuncionesMaps.getJsonMapa(mapsList);

        } catch (Exception ex) {
            Logger.debugSR1_Full("JSON_MAPA", "ERROR EN EL MAPA: " + ex.toString(), "");


        }
        return JSONResultList;
    }


}
