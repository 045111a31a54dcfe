/*
 * Wraps a front page item together with the row values worked out for it: texts, date and time,
 * item id, an is-next flag and an image id. Every field is set once by the constructor and read
 * back through getters, so an instance never changes after it is built.
 */
package smart.resortuno.lobby;

import smart.resortuno.modulos.Item_FrontPage;

/**
 * A front page item with the texts, date, image and item id worked out for the lobby list.
 */
public class Item_FrontPage_Extend {

    /**
     * The same reference that was passed in is returned by getItem_FrontPage.
     */
    private Item_FrontPage item_FrontPage;
    private String titulo;
    private String subtitulo;
    private String fecha;
    /**
     * Date and time are kept as two separate strings and are not parsed here.
     */
    private String hora;
    private int id_item;
    private boolean is_next;
    private int id_imagen;

    /**
     * Nothing is validated, so nulls and any int values are stored exactly as given.
     */
    public Item_FrontPage_Extend(Item_FrontPage item_FrontPage, String titulo, String subtitulo, String fecha, String hora,
                                 int id_item, boolean is_next, int id_imagen) {
        this.item_FrontPage = item_FrontPage;
        this.titulo = titulo;
        this.subtitulo = subtitulo;
        this.fecha = fecha;
        this.hora = hora;
        this.id_item = id_item;
        this.is_next = is_next;
        this.id_imagen = id_imagen;
    }

    public Item_FrontPage getItem_FrontPage() {
        return item_FrontPage;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getSubtitulo() {
        return subtitulo;
    }

    public String getFecha() {
        return fecha;
    }

    public String getHora() {
        return hora;
    }

    public int getId_item() {
        return id_item;
    }

    public boolean isIs_next() {
        return is_next;
    }

    public int getId_imagen() {
        return id_imagen;
    }
}
