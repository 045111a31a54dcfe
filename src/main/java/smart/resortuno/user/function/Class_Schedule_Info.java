package smart.resortuno.user.function;

import android.content.Context;

/**
 * A row of the user's schedule: the item JSON, status and type (1 booking, else order), name, image, id, hour, date,
 * module, category and pax.
 */
public class Class_Schedule_Info {

    private Context contexto;
    private String json_info;
    private String tipo_status;
    private String tipo_value;
    private String name;
    private String id_imagen;
    private String id;
    private String hora;
    private String fecha;
    private String item_modulo;
    private String category;
    private int pax;

    public Class_Schedule_Info(Context contexto, String json_info, String tipo_status, String tipo_value, String name, String id_imagen, String id, String hora, String fecha, String item_modulo, String category, int pax) {
        this.contexto = contexto;
        this.json_info = json_info;
        this.tipo_status = tipo_status;
        this.tipo_value = tipo_value;
        this.name = name;
        this.id_imagen = id_imagen;
        this.id = id;
        this.hora = hora;
        this.fecha = fecha;
        this.item_modulo = item_modulo;
        this.category = category;
        this.pax = pax;
    }

    public String getCategory() {
        return category;
    }

    public String getFecha() {
        return fecha;
    }

    public String getHora() {
        return hora;
    }

    public String getId() {
        return id;
    }

    public String getId_imagen() {
        return id_imagen;
    }

    public String getItem_modulo() {
        return item_modulo;
    }

    public String getJson_info() {
        return json_info;
    }

    public String getName() {
        return name;
    }

    public int getPax() {
        return pax;
    }

    public String getTipo_status() {
        return tipo_status;
    }

    public String getTipo_value() {
        return tipo_value;
    }
}
