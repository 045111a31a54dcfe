/*
 * Holds what a background fill of a list container needs: the target layout, its context, a title,
 * a type and the module, plus the place's coordinates and two int ids. Every field with a getter
 * is set once in the constructor and only read afterwards.
 */
package smart.resortuno.events;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Work item of an AsyncTask that fills a list container: the container, its context, title and type, and the module
 * whose items it shows.
 * Also the place of the activity (coordinates, place item and its module).
 */
public class ClaseEventActividadesCalendarDetailAdapter {

    private LinearLayout layout;
    private Context context;
    private String titulo;
    private String tipo;
    private ModuloEventActividadesCalendarDetailAdapter moduloResortCreditAdapter;
    /**
     * Stored as the doubles passed in, with no range check.
     */
    private double latitud;
    private double longitud;
    /**
     * place and moduloPlace are two ints side by side, so swapping them compiles and goes
     * unnoticed.
     */
    private int place;
    private int moduloPlace;
    private String textoNoEncontrado;

    /**
     * The argument order matters: latitud comes before longitud, and place before moduloPlace;
     * swapping either pair type-checks.
     */
    public ClaseEventActividadesCalendarDetailAdapter(LinearLayout layout, Context context, String titulo, String tipo, ModuloEventActividadesCalendarDetailAdapter moduloResortCreditAdapter, double latitud, double longitud, int place, int moduloPlace, String textoNoEncontrado) {
        this.layout = layout;
        this.context = context;
        this.titulo = titulo;
        this.tipo = tipo;
        this.moduloResortCreditAdapter = moduloResortCreditAdapter;
        this.latitud = latitud;
        this.longitud = longitud;
        this.place = place;
        this.moduloPlace = moduloPlace;
        this.textoNoEncontrado = textoNoEncontrado;
    }

    public Context getContext() {
        return context;
    }

    public LinearLayout getLayout() {
        return layout;
    }

    /**
     * Returns the module passed as the fifth constructor argument.
     */
    public ModuloEventActividadesCalendarDetailAdapter getModuloResortCreditAdapter() {
        return moduloResortCreditAdapter;
    }

    public String getTipo() {
        return tipo;
    }

    public String getTitulo() {
        return titulo;
    }

    public double getLatitud() {
        return latitud;
    }

    public double getLongitud() {
        return longitud;
    }

    public int getPlace() {
        return place;
    }

    public int getModuloPlace() {
        return moduloPlace;
    }
}
