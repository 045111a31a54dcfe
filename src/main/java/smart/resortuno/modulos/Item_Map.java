/*
 * Describes one point on a map: its own id, the module, category and item it refers to,
 * coordinates, a level and hotel id, title and subtitle, an icon id, a list of Integer image
 * values and a point order. The constructor stores all thirteen arguments, and each accessor
 * handles one field. Coordinates are held as boxed Double but exposed as primitive double, which
 * makes the coordinate getters the only accessors here that can throw.
 */
package smart.resortuno.modulos;

import java.util.ArrayList;

public class Item_Map {

    private int id;
    private int id_modulo;
    private int id_Categoria;
    private int id_Item;
    /**
     * These are boxed, so the constructor accepts null. The setters take primitive double and
     * autobox it, so null can only enter through the constructor.
     */
    private Double longitud;
    private Double latitud;
    private int level;
    private int id_hotel;
    private String titulo;
    private String subtitulo;
    private int id_icon;
    private ArrayList<Integer> images;
    private int pointOrder;


    /**
     * Longitude comes before latitude in this argument list. Both are Double, so passing them
     * swapped compiles without complaint.
     */
    public Item_Map(int id,
                    int id_modulo,
                    int id_Categoria,
                    int id_Item,
                    Double longitud,
                    Double latitud,
                    int level,
                    int id_hotel,
                    String titulo,
                    String subtitulo,
                    int id_icon,
                    ArrayList<Integer> images,
                    int pointOrder) {
        this.id = id;
        this.id_modulo = id_modulo;
        this.id_Categoria = id_Categoria;
        this.id_Item = id_Item;
        this.longitud = longitud;
        this.latitud = latitud;
        this.level = level;
        this.id_hotel = id_hotel;
        this.titulo = titulo;
        this.subtitulo = subtitulo;
        this.id_icon = id_icon;
        // The images list is held by reference and shared with the caller.
        this.images = images;
        this.pointOrder = pointOrder;
    }

    public int getPointOrder() {
        return pointOrder;
    }

    public void setPointOrder(int pointOrder) {
        this.pointOrder = pointOrder;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getid_modulo() {
        return id_modulo;
    }

    public void setid_modulo(int id_modulo) {
        this.id_modulo = id_modulo;
    }

    public int getid_Categoria() {
        return id_Categoria;
    }

    public void setid_Categoria(int id_Categoria) {
        this.id_Categoria = id_Categoria;
    }

    public int getid_Item() {
        return id_Item;
    }

    public void setid_Item(int id_Item) {
        this.id_Item = id_Item;
    }

    /**
     * Auto-unboxes the stored Double, so it throws NullPointerException if null was passed to the
     * constructor; getlatitud behaves the same way.
     */
    public double getlongitud() {
        return longitud;
    }

    public void setlongitud(double longitud) {
        this.longitud = longitud;
    }

    public double getlatitud() {
        return latitud;
    }

    public void setlatitud(double latitud) {
        this.latitud = latitud;
    }

    public int getlevel() {
        return level;
    }

    public void setlevel(int level) {
        this.level = level;
    }

    public int getid_hotel() {
        return id_hotel;
    }

    public void setid_hotel(int id_hotel) {
        this.id_hotel = id_hotel;
    }

    public String gettitulo() {
        return titulo;
    }

    public void settitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getsubtitulo() {
        return subtitulo;
    }

    public void setsubtitulo(String subtitulo) {
        this.subtitulo = subtitulo;
    }

    public int getid_icon() {
        return id_icon;
    }

    public void setid_icon(int id_icon) {
        this.id_icon = id_icon;
    }

    public ArrayList<Integer> getimages() {
        return images;
    }

    public void setimages(ArrayList<Integer> images) {
        this.images = images;
    }
}
