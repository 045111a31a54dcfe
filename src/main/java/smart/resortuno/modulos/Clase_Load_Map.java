/*
 * Bundles a Context, two int sizes, a LinearLayout of categories, a Clase_Categories_Maps, a
 * MapFragment and a second LinearLayout into one object, so they can be passed around together. It
 * only stores and returns them; nothing is validated or computed.
 */
package smart.resortuno.modulos;

import android.content.Context;
import android.widget.LinearLayout;

import smart.resortuno.elment_interface.MapFragment;

public class Clase_Load_Map {
    /**
     * The fields are package-private, so classes in this package can read them directly as well as
     * through the getters.
     */
    Context context; int tamanio_ancho_mapa; int tamanio_alto_mapa; LinearLayout view_content_categories; Clase_Categories_Maps clase_Categories_Maps; MapFragment mapFragment;LinearLayout Layout_Map;

    /**
     * Argument order matches the field declarations; layout_Map is stored in Layout_Map.
     * References are kept, not copied, so the views and fragment stay shared with the caller.
     */
    public Clase_Load_Map(Context context, int tamanio_ancho_mapa, int tamanio_alto_mapa, LinearLayout view_content_categories, Clase_Categories_Maps clase_Categories_Maps, MapFragment mapFragment, LinearLayout layout_Map) {
        this.context = context;
        this.tamanio_ancho_mapa = tamanio_ancho_mapa;
        this.tamanio_alto_mapa = tamanio_alto_mapa;
        this.view_content_categories = view_content_categories;
        this.clase_Categories_Maps = clase_Categories_Maps;
        this.mapFragment = mapFragment;
        this.Layout_Map = layout_Map;
    }

    /**
     * Layout_Map is held apart from view_content_categories; each is handed back exactly as it was
     * set.
     */
    public LinearLayout getLayout_Map() {
        return Layout_Map;
    }

    public void setLayout_Map(LinearLayout layout_Map) {
        Layout_Map = layout_Map;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public int getTamanio_ancho_mapa() {
        return tamanio_ancho_mapa;
    }

    public void setTamanio_ancho_mapa(int tamanio_ancho_mapa) {
        this.tamanio_ancho_mapa = tamanio_ancho_mapa;
    }

    public int getTamanio_alto_mapa() {
        return tamanio_alto_mapa;
    }

    public void setTamanio_alto_mapa(int tamanio_alto_mapa) {
        this.tamanio_alto_mapa = tamanio_alto_mapa;
    }

    public LinearLayout getView_content_categories() {
        return view_content_categories;
    }

    public void setView_content_categories(LinearLayout view_content_categories) {
        this.view_content_categories = view_content_categories;
    }

    public Clase_Categories_Maps getClase_Categories_Maps() {
        return clase_Categories_Maps;
    }

    public void setClase_Categories_Maps(Clase_Categories_Maps clase_Categories_Maps) {
        this.clase_Categories_Maps = clase_Categories_Maps;
    }

    public MapFragment getMapFragment() {
        return mapFragment;
    }

    public void setMapFragment(MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }
}
