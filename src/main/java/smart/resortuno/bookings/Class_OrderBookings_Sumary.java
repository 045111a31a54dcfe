/*
 * Groups one summary record: two amount strings, a Datos_Pedido, a Datos_Reserva, a title and a
 * list of summary items, all given to one constructor and exposed through getters and setters. The
 * amounts are stored as text, and no code here computes orderFinalValue from orderValue or from
 * the items, so callers must keep them consistent.
 */
package smart.resortuno.bookings;

import java.util.ArrayList;

import smart.resortuno.modulos.Datos_Pedido;
import smart.resortuno.modulos.Datos_Reserva;

public class Class_OrderBookings_Sumary {

    private String orderValue;
    private String orderFinalValue;
    private Datos_Pedido datos_Pedido;
    private Datos_Reserva datos_Reserva;
    private String text_title;
    private ArrayList<Class_OrderBookings_Sumary_Item> ArrayListBookingsOrder_Sumary_Item;


    /**
     * The title is the last argument even though it is assigned before the list. Nothing requires
     * either Datos object to be non-null.
     */
    public Class_OrderBookings_Sumary(String orderValue, String orderFinalValue, Datos_Pedido datos_Pedido, Datos_Reserva datos_Reserva, ArrayList<Class_OrderBookings_Sumary_Item> ArrayListBookingsOrder_Sumary_Item,String text_title) {
        this.orderValue = orderValue;
        this.orderFinalValue = orderFinalValue;
        this.datos_Pedido = datos_Pedido;
        this.datos_Reserva = datos_Reserva;
        this.text_title=text_title;
        // The item list is stored by reference, so later changes to it, made by the caller or
        // through the getter, show up in this summary.
        this.ArrayListBookingsOrder_Sumary_Item = ArrayListBookingsOrder_Sumary_Item;

    }

    public String getText_title() {
        return text_title;
    }

    public void setText_title(String text_title) {
        this.text_title = text_title;
    }

    public Datos_Reserva getDatos_Reserva() {
        return datos_Reserva;
    }

    public void setDatos_Reserva(Datos_Reserva datos_Reserva) {
        this.datos_Reserva = datos_Reserva;
    }

    public String getOrderValue() {
        return orderValue;
    }

    public void setOrderValue(String orderValue) {
        this.orderValue = orderValue;
    }

    public String getOrderFinalValue() {
        return orderFinalValue;
    }

    public void setOrderFinalValue(String orderFinalValue) {
        this.orderFinalValue = orderFinalValue;
    }

    public Datos_Pedido getDatos_Pedido() {
        return datos_Pedido;
    }

    public void setDatos_Pedido(Datos_Pedido datos_Pedido) {
        this.datos_Pedido = datos_Pedido;
    }

    public ArrayList<Class_OrderBookings_Sumary_Item> getArrayListBookingsOrder_Sumary_Item() {
        return ArrayListBookingsOrder_Sumary_Item;
    }

    public void setArrayListBookingsOrder_Sumary_Item(ArrayList<Class_OrderBookings_Sumary_Item> ArrayListBookingsOrder_Sumary_Item) {
        this.ArrayListBookingsOrder_Sumary_Item = ArrayListBookingsOrder_Sumary_Item;
    }
}
