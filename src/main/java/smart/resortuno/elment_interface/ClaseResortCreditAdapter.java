package smart.resortuno.elment_interface;

import android.content.Context;
import android.widget.LinearLayout;
import smart.resortuno.modulos.ModuloResortCreditAdapter;

/**
 * Work item of an AsyncTask that fills a list container: the container, its context, title and type, and the module
 * whose items it shows.
 */
public class ClaseResortCreditAdapter {

    private LinearLayout layout;
    private Context context;
    private String titulo;
    private String tipo;
    private ModuloResortCreditAdapter moduloResortCreditAdapter;

    public ClaseResortCreditAdapter(LinearLayout layout, Context context, String titulo, String tipo, ModuloResortCreditAdapter moduloResortCreditAdapter) {
        this.layout = layout;
        this.context = context;
        this.titulo = titulo;
        this.tipo = tipo;
        this.moduloResortCreditAdapter = moduloResortCreditAdapter;
    }

    public Context getContext() {
        return context;
    }

    public LinearLayout getLayout() {
        return layout;
    }

    public ModuloResortCreditAdapter getModuloResortCreditAdapter() {
        return moduloResortCreditAdapter;
    }

    public String getTipo() {
        return tipo;
    }

    public String getTitulo() {
        return titulo;
    }
}
