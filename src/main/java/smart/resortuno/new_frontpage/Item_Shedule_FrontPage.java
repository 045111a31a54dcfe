/*
 * Holds one front page schedule row: a type code, a status code, the related record (booking,
 * order, activity, class item, generic turn, generic module or external booking), and its date and
 * hour as strings. It is a plain container with a getter and setter per field and no checks. The
 * class itself does not tie the type code to which references are set.
 */
package smart.resortuno.new_frontpage;

import smart.resortuno.moduloUserSync.Booking;
import smart.resortuno.moduloUserSync.ExternalBooking;
import smart.resortuno.moduloUserSync.Order;
import smart.resortuno.modulos.ActivitiesShedule;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Generic_Shedule_Turn;
import smart.resortuno.modulos.Modulo_Generico;

public class Item_Shedule_FrontPage {
	private int Tipo_value;
	private int Tipo_estatus;
	private Booking Booking;
	private Order Order;
	private ActivitiesShedule Activities;
	private Clase_Item_Item ClaseItem;
	private Generic_Shedule_Turn Generic_Turn;
	private Modulo_Generico Modulo_Generic;
	private ExternalBooking ExternalBooking_;
	/**
	 * Date and Hour are kept as raw strings; no parsing or format checks happen here.
	 */
	private String Date;
	private String Hour;
	
	/**
	 * Takes every field at once; references a row does not need can be passed as null, and all
	 * values are stored as given.
	 */
	public Item_Shedule_FrontPage(int tipo, int tipo_estatus, Booking booking, Order order,
			ActivitiesShedule activities, Clase_Item_Item claseItem, Generic_Shedule_Turn generic_Turn, Modulo_Generico modulo_Generic, ExternalBooking externalBooking, String Date, String Hour ) {
		super();
		Tipo_value = tipo;
		Tipo_estatus = tipo_estatus;
		Booking = booking;
		Order = order;
		Activities = activities;
		ClaseItem = claseItem;
		Generic_Turn = generic_Turn;
		Modulo_Generic = modulo_Generic;
		ExternalBooking_ = externalBooking;
		this.Date = Date;
		this.Hour = Hour;
	}
	
	public String getDate() {
		return Date;
	}

	public void setDate(String date) {
		Date = date;
	}

	public String getHour() {
		return Hour;
	}

	public void setHour(String hour) {
		Hour = hour;
	}

	public ExternalBooking getExternalBooking() {
		return ExternalBooking_;
	}

	public void setExternalBooking(ExternalBooking externalBooking) {
		ExternalBooking_ = externalBooking;
	}

	public Modulo_Generico getModulo_Generic() {
		return Modulo_Generic;
	}

	public void setModulo_Generic(Modulo_Generico modulo_Generic) {
		Modulo_Generic = modulo_Generic;
	}

	public Generic_Shedule_Turn getGeneric_Turn() {
		return Generic_Turn;
	}

	public void setGeneric_Turn(Generic_Shedule_Turn generic_Turn) {
		Generic_Turn = generic_Turn;
	}

	public int getTipo_value() {
		return Tipo_value;
	}
	public void setTipo_value(int tipo) {
		Tipo_value = tipo;
	}
	public int getTipo_estatus() {
		return Tipo_estatus;
	}
	public void setTipo_estatus(int tipo) {
		Tipo_estatus = tipo;
	}
	public Booking getBooking() {
		return Booking;
	}
	public void setBooking(Booking booking) {
		Booking = booking;
	}
	public Order getOrder() {
		return Order;
	}
	public void setOrder(Order order) {
		Order = order;
	}
	public ActivitiesShedule getActivities() {
		return Activities;
	}
	public void setActivities(ActivitiesShedule activities) {
		Activities = activities;
	}
	public Clase_Item_Item getClaseItem() {
		return ClaseItem;
	}
	public void setClaseItem(Clase_Item_Item claseItem) {
		ClaseItem = claseItem;
	}
	
}
