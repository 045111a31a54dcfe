package smart.resortuno.modulos;

import java.util.ArrayList;

/**
 * A page of the shows slider: its header and its shows.
 */
public class Clase_Slider_Show {

    private String titulo;
    private ArrayList<Clase_Show> arrayListClase_Show;

    public Clase_Slider_Show(String titulo, ArrayList<Clase_Show> arrayListClase_Show) {
        this.titulo = titulo;
        this.arrayListClase_Show = arrayListClase_Show;
    }

    public ArrayList<Clase_Show> getArrayListClase_Show() {
        return arrayListClase_Show;
    }

    public String getTitulo() {
        return titulo;
    }
}
