package smart.resortuno.lib;

/**
 * One day of a booking calendar: the date sent to the server, its text as shown, and the item
 * it belongs to.
 */
public class Class_Calendar_Range_Date {

    private String fecha_Call;
    private String fecha_Format;
    private String item_id;

    public Class_Calendar_Range_Date(String fecha_Call, String fecha_Format, String item_id) {
        this.fecha_Call = fecha_Call;
        this.fecha_Format = fecha_Format;
        this.item_id = item_id;
    }

    public String getFecha_Call() {
        return fecha_Call;
    }

    public String getFecha_Format() {
        return fecha_Format;
    }

    public String getItem_id() {
        return item_id;
    }
}
