/*
 * Describes one stepper page by the keys it looks up in stepper_node, and offers two constructors.
 * The short one sets only the image, title and description keys, the button flag and the node; the
 * full one also sets four extra string keys and the animated-screen flag. Values are fixed at
 * construction and read through getters.
 */
package smart.resortuno.modulos;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * A page of the onboarding stepper: image key, text keys, whether it shows the button, and the node it reads them from.
 */
public class Clase_Stepper_Item {

    private String imagen_key;
    private String titulo_key;
    private String desc_key;
    private boolean is_button;
    /**
     * The node the keys are read from is kept by reference, not copied.
     */
    private JsonNode stepper_node;
    private String string3_key;
    private String string4_key;
    private String string5_key;
    private String string6_key;
    private boolean is_animated_screen;

    /**
     * Fields this constructor skips keep Java defaults: string3_key through string6_key stay null
     * and is_animated_screen stays false, so callers of those getters must handle null.
     */
    public Clase_Stepper_Item(String imagen_key, String titulo_key, String desc_key, boolean is_button, JsonNode stepper_node) {
        this.imagen_key = imagen_key;
        this.titulo_key = titulo_key;
        this.desc_key = desc_key;
        this.is_button = is_button;
        this.stepper_node = stepper_node;
    }

    /**
     * Same as the short constructor plus the extras; the four extra keys are adjacent Strings, so
     * their order must match exactly.
     */
    public Clase_Stepper_Item(String imagen_key, String titulo_key, String desc_key, boolean is_button, JsonNode stepper_node, String string3_key, String string4_key, String string5_key, String string6_key, boolean is_animated_screen) {
        this.imagen_key = imagen_key;
        this.titulo_key = titulo_key;
        this.desc_key = desc_key;
        this.is_button = is_button;
        this.stepper_node = stepper_node;
        this.string3_key = string3_key;
        this.string4_key = string4_key;
        this.string5_key = string5_key;
        this.string6_key = string6_key;
        this.is_animated_screen = is_animated_screen;
    }

    public String getDesc_key() {
        return desc_key;
    }

    public String getImagen_key() {
        return imagen_key;
    }

    public JsonNode getStepper_node() {
        return stepper_node;
    }

    public String getString3_key() {
        return string3_key;
    }

    public String getString4_key() {
        return string4_key;
    }

    public String getString5_key() {
        return string5_key;
    }

    public String getString6_key() {
        return string6_key;
    }

    public String getTitulo_key() {
        return titulo_key;
    }

    public boolean isIs_animated_screen() {
        return is_animated_screen;
    }

    public boolean isIs_button() {
        return is_button;
    }
}
