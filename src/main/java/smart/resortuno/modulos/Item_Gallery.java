/*
 * Holds one gallery item's id, file name, public URI and format, set once in the constructor; only
 * the id and the public URI have getters.
 */
package smart.resortuno.modulos;

/**
 * A photo or video of the gallery.
 */
public class Item_Gallery {

    private int id_photo;
    private String originalFile;
    private String publicUri;
    private String format;

    public Item_Gallery(int id_photo, String originalFile, String publicUri, String format) {
        this.id_photo = id_photo;
        this.originalFile = originalFile;
        this.publicUri = publicUri;
        this.format = format;
    }

    public int getid_photo() {
        return id_photo;
    }

    public String getpublicUri() {
        return publicUri;
    }
}
