package smart.resortuno.elment_interface;

import android.content.Context;
import android.widget.LinearLayout;
import smart.resortuno.modulos.ModuloSheduleAdapter;

/**
 * Work item of an AsyncTask that fills a list container: the container, its context, title and type, and the module
 * whose items it shows.
 */
public class ClaseSheduleAdapter {

    private LinearLayout layout;
    private Context context;
    private String titulo;
    private String tipo;
    private ModuloSheduleAdapter moduloSheduleAdapter;

    public ClaseSheduleAdapter(LinearLayout layout, Context context, String titulo, String tipo, ModuloSheduleAdapter moduloSheduleAdapter) {
        this.layout = layout;
        this.context = context;
        this.titulo = titulo;
        this.tipo = tipo;
        this.moduloSheduleAdapter = moduloSheduleAdapter;
    }

    public Context getContext() {
        return context;
    }

    public LinearLayout getLayout() {
        return layout;
    }

    public ModuloSheduleAdapter getModuloSheduleAdapter() {
        return moduloSheduleAdapter;
    }

    public String getTipo() {
        return tipo;
    }

    public String getTitulo() {
        return titulo;
    }
}
