package smart.resortuno.modulos;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Extra content of a chat message: the attached file URL, or the item (name, description, image) an action message refers to,
 * with the string and font keys of its header.
 */
public class Clase_Info_Action {

    private String url_imagen_file;
    private String name;
    private String description;
    private String key_string_header_action;
    private String key_font_header_action;
    private JsonNode nodo;
    private long imagen;
    private String type;

    public Clase_Info_Action(String url_imagen_file, String name, String description, String key_string_header_action, String key_font_header_action, JsonNode nodo, long imagen, String type) {
        this.url_imagen_file = url_imagen_file;
        this.name = name;
        this.description = description;
        this.key_string_header_action = key_string_header_action;
        this.key_font_header_action = key_font_header_action;
        this.nodo = nodo;
        this.imagen = imagen;
        this.type = type;
    }

    public String getUrl_imagen_file() {
        return url_imagen_file;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getKey_string_header_action() {
        return key_string_header_action;
    }

    public String getKey_font_header_action() {
        return key_font_header_action;
    }

    public long getImagen() {
        return imagen;
    }
}
