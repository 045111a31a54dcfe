package smart.resortuno.modulos;

/**
 * A bullet of an item's additional info: text and icon image id.
 */
public class Clase_Bullets {

    private String text;
    private int icon;

    public Clase_Bullets(String text, int icon) {
        this.text = text;
        this.icon = icon;
    }

    public int getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }
}
