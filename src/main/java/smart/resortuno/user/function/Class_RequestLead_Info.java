/*
 * Holds one request-lead entry as mutable values: eight text fields, an item module string, a
 * detail flag and a RequestLead reference. The constructor sets them all at once, and getter and
 * setter pairs read or replace them one at a time. No value is checked, so any field may be null.
 */
package smart.resortuno.user.function;

import smart.resortuno.moduloUserSync.RequestLead;

public class Class_RequestLead_Info {
    /**
     * Kept exactly as passed in; nothing here parses or validates the text.
     */
    private String Json_info_;
    private String Tipo_estatus;
    private String Tipo_value;
    private String Name;
    private String Id_imagen;
    private String Id;
    /**
     * Hora and Fecha stay plain strings, so no format is enforced.
     */
    private String Hora;
    private String Fecha;

    private String Item_Modulo;

    private boolean isDetalle;

    private RequestLead requestLead;

    /**
     * Arguments map to fields by position, and eight of them are adjacent Strings, so swapping two
     * still compiles and silently stores values in the wrong fields.
     */
    public Class_RequestLead_Info(String json_info_, String tipo_estatus, String tipo_value, String name, String id_imagen, String id, String hora, String fecha, String item_Modulo, boolean is_detalle,RequestLead requestLead_) {
        Json_info_ = json_info_;
        Tipo_estatus = tipo_estatus;
        Tipo_value = tipo_value;
        Name = name;
        Id_imagen = id_imagen;
        Id = id;
        Hora = hora;
        Fecha = fecha;
        Item_Modulo = item_Modulo;
        isDetalle = is_detalle;
        // Only the reference is stored, so changes made to that RequestLead elsewhere show through
        // getRequestLead.
        requestLead=requestLead_;
    }

    public RequestLead getRequestLead() {
        return requestLead;
    }

    public void setRequestLead(RequestLead requestLead) {
        this.requestLead = requestLead;
    }



    public String getJson_info_() {
        return Json_info_;
    }

    public void setJson_info_(String json_info_) {
        Json_info_ = json_info_;
    }

    public String getTipo_estatus() {
        return Tipo_estatus;
    }

    public void setTipo_estatus(String tipo_estatus) {
        Tipo_estatus = tipo_estatus;
    }

    public String getTipo_value() {
        return Tipo_value;
    }

    public void setTipo_value(String tipo_value) {
        Tipo_value = tipo_value;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getId_imagen() {
        return Id_imagen;
    }

    public void setId_imagen(String id_imagen) {
        Id_imagen = id_imagen;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getHora() {
        return Hora;
    }

    public void setHora(String hora) {
        Hora = hora;
    }

    public String getFecha() {
        return Fecha;
    }

    public void setFecha(String fecha) {
        Fecha = fecha;
    }

    public String getItem_Modulo() {
        return Item_Modulo;
    }

    public void setItem_Modulo(String item_Modulo) {
        Item_Modulo = item_Modulo;
    }

    /**
     * The getter shares its name with the field, while the matching setter is setIsDetalle.
     */
    public boolean isDetalle() {
        return isDetalle;
    }

    public void setIsDetalle(boolean is_detalle) {
        isDetalle = is_detalle;
    }

}
