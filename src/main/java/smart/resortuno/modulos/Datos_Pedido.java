/*
 * Holds one order record as plain mutable fields: numeric ids for the service, stay, hotel and
 * status, plus room, name, date, order content, value and comment text. The constructor fills
 * every field except ts_m, and each getter and setter reads or writes its field directly with no
 * checks. The only derived value is getts_m, which parses the ts text into epoch milliseconds on
 * each call.
 */
package smart.resortuno.modulos;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Datos_Pedido {
	private int id;
	private int service;
	private int stay;
	/**
	 * The field name is capitalised, so the constructor and setHotel assign it without this.,
	 * since the parameter hotel differs from it only in case.
	 */
	private int Hotel;
	private String roomNumber;
	private String name;
	private String creationDatetime;
	private String deliveryDatetime;
	private int status;
	private String orderData;
	/**
	 * Both order values are held as text, so a caller must parse them before doing any arithmetic.
	 */
	private String orderFinalValue;
	private String orderValue;
	private String ts;
	private String comment;
	private long ts_m;
	private String serviceComment;
	
	
	public Datos_Pedido(int id, int service, int stay, int hotel,
			String roomNumber, String name, String creationDatetime,
			String deliveryDatetime, int status, String orderData,
			String orderFinalValue, String orderValue, String ts, String comment,String serviceComment) {
		super();
		this.id = id;
		this.service = service;
		this.stay = stay;
		Hotel = hotel;
		this.roomNumber = roomNumber;
		this.name = name;
		this.creationDatetime = creationDatetime;
		this.deliveryDatetime = deliveryDatetime;
		this.status = status;
		this.orderData = orderData;
		this.orderFinalValue = orderFinalValue;
		this.orderValue = orderValue;
		this.ts = ts;
		this.comment=comment;
		this.serviceComment=serviceComment;
	}

	public int getid() {
		return id;
	}

	public void setid(int id) {
		this.id = id;
	}	
	
	public int getservice() {
		return service;
	}

	public void setservice(int service) {
		this.service = service;
	}
	
	public int getstay() {
		return stay;
	}

	public void setstay(int stay) {
		this.stay = stay;
	}	
	
	public int getHotel() {
		return Hotel;
	}

	public void setHotel(int hotel) {
		Hotel = hotel;
	}
	
	public String getroomNumber() {
		return roomNumber;
	}

	public void setroomNumber(String roomNumber) {
		this.roomNumber = roomNumber;
	}
	
	public String getname() {
		return name;
	}

	public void setname(String name) {
		this.name = name;
	}	
	
	public String getcreationDatetime() {
		return creationDatetime;
	}

	public void setcreationDatetime(String reation_date_time) {
		this.creationDatetime=reation_date_time;
	}
	
	public String getdeliveryDatetime() {
		return deliveryDatetime;
	}

	public void setdeliveryDatetime(String delivery_datetime) {
		this.deliveryDatetime=delivery_datetime;
	}	
	
	public int getstatus() {
		return status;
	}

	public void setstatus(int Status) {
		this.status=Status;
		
	}
	
	public String getorderData() {
		return orderData;
	}

	public void setorderData(String order_data) {
		this.orderData=order_data;
	}	
	
	public String getOrderFinalValue() {
		return orderFinalValue;
	}

	public void setOrderFinalValue(String orderFinalValue) {
		this.orderFinalValue = orderFinalValue;
	}	
	
	
	public String getOrderValue() {
		return orderValue;
	}

	public void setOrderValue(String orderValue) {
		this.orderValue = orderValue;
	}

	public String getts() {
		return ts;
	}

	public void setts(String ts) {
		this.ts=ts;
		
	}
	
	/**
	 * The result is recomputed from ts on every call. A null ts gives 0, and text that fails to
	 * parse prints a stack trace and also gives 0, so 0 means no usable timestamp. The pattern is
	 * read in the device's default time zone. A new formatter is made per call, so no
	 * SimpleDateFormat instance is shared between threads.
	 */
	public long getts_m() {
		DateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		
		long milis=0;
		if (ts!=null){
		
			Date date=null;
			try {
				// DateFormat.parse reads from the start of the string and may stop before its end,
				// so extra text after the seconds is ignored rather than rejected.
				date = formatter.parse(ts);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			/*YYYY-MM-DD HH:mm:ss*/
			
			if (date != null) {
				milis = date.getTime();
			}
		
		}
		return milis;

	}

	public void setts_m(long ts_m) {
		this.ts_m = ts_m;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
	
	public String getServiceComment() {
		return serviceComment;
	}

	public void setServiceComment(String serviceComment) {
		this.serviceComment = serviceComment;
	}

	
}
