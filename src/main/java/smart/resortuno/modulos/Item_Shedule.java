/*
 * Wraps one entry of a schedule: two integer codes (Tipo_value, Tipo_estatus) plus references to a
 * Booking, an Order, an ActivitiesShedule, a Clase_Item_Item, a Generic_Shedule_Turn, a
 * Modulo_Generico and an ExternalBooking. The constructor takes all nine values. Nothing here
 * requires any particular one to be non-null or checks that it matches the codes, so readers must
 * handle nulls themselves. ModuloSheduleAdapter groups lists of these entries.
 */
package smart.resortuno.modulos;

import smart.resortuno.moduloUserSync.Booking;
import smart.resortuno.moduloUserSync.ExternalBooking;
import smart.resortuno.moduloUserSync.Order;

public class Item_Shedule {
    private int 	Tipo_value;
    private int 	Tipo_estatus;
    /**
     * Fields share the names of their types. Inside this class, a simple name such as Booking used
     * in an expression means the field, not the class, so static members of these types must be
     * reached by their qualified names.
     */
    private Booking Booking;
    private Order   Order;
    private ActivitiesShedule Activities;


    private Clase_Item_Item Clase_Item_Item;
    private Generic_Shedule_Turn Generic_Shedule_Turn;
    private Modulo_Generico Modulo_Generico;

    private ExternalBooking ExternalBooking;

    public Item_Shedule(int Tipo_value,
                        int Tipo_estatus,
                        Booking Booking,
                        Order Order,
                        ActivitiesShedule Activities,
                        Clase_Item_Item Clase_Item_Item,
                        Generic_Shedule_Turn Generic_Shedule_Turn,
                        Modulo_Generico Modulo_Generico,
                        ExternalBooking ExternalBooking) {
        this.Tipo_value = Tipo_value;
        this.Tipo_estatus = Tipo_estatus;
        this.Booking = Booking;
        this.Order = Order;
        this.Activities=Activities;
        this.Clase_Item_Item = Clase_Item_Item;
        this.Generic_Shedule_Turn = Generic_Shedule_Turn;
        this.Modulo_Generico = Modulo_Generico;
        this.ExternalBooking = ExternalBooking;
    }

    public ExternalBooking getExternalBooking() {
        return ExternalBooking;
    }

    public void setExternalBooking(ExternalBooking externalBooking) {
        ExternalBooking = externalBooking;
    }

    /**
     * Accessor names differ from the fields: getModulo_Generic, getGeneric_Turn and getClaseItem
     * read Modulo_Generico, Generic_Shedule_Turn and Clase_Item_Item.
     */
    public Modulo_Generico getModulo_Generic() {
        return Modulo_Generico;
    }

    public void setModulo_Generic(Modulo_Generico Modulo_Generico) {
        this.Modulo_Generico = Modulo_Generico;
    }

    public Generic_Shedule_Turn getGeneric_Turn() {
        return Generic_Shedule_Turn;
    }

    public void setGeneric_Turn(Generic_Shedule_Turn Generic_Shedule_Turn) {
        this.Generic_Shedule_Turn = Generic_Shedule_Turn;
    }

    public int getTipo_value() {
        return Tipo_value;
    }

    public void setTipo_value(int tipo_value) {
        this.Tipo_value = tipo_value;
    }

    public int getTipo_estatus() {
        return Tipo_estatus;
    }

    public void setTipo_estatus(int tipo_estatus) {
        this.Tipo_estatus = tipo_estatus;
    }

    public Booking getBooking() {
        return Booking;
    }

    public void setBooking(Booking Booking) {
        this.Booking = Booking;
    }

    /**
     * The fully qualified return type is the same class imported as Order. The field named Order
     * does not change what the type name resolves to.
     */
    public smart.resortuno.moduloUserSync.Order getOrder() {
        return Order;
    }

    public void setOrder(smart.resortuno.moduloUserSync.Order Orden) {
        this.Order = Orden;
    }

    public ActivitiesShedule getActivities() {
        return Activities;
    }

    public void setActivities(ActivitiesShedule Activities) {
        this.Activities = Activities;
    }

    public Clase_Item_Item getClaseItem() {
        return Clase_Item_Item;
    }

    public void setClaseItem(Clase_Item_Item Clase_Item_Item) {
        this.Clase_Item_Item = Clase_Item_Item;
    }
}
