/*
 * Mutable record for one season of a service: id, name, service id, several booking-limit numbers,
 * a maximum pax count for mobile bookings, opening and closing strings and a server timestamp
 * string. Apart from plain getters and setters, getts_m computes epoch milliseconds from the ts
 * string on every call. The constructor does not set the ts_m field.
 */
package smart.resortuno.modulos;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SeasonItem {

	private int id ;
	private String name ;
	private int  service ;
	private int dayLimitBooking ;
	private int minutesLimitBooking;
	private int minutesLimitBookingType ;
	private int bookingDaysRange;
	private int maxPaxFromMobile;
	/**
	 * The ts string feeds getts_m, so it must follow the yyyy-MM-dd HH:mm:ss pattern to yield a
	 * non-zero value.
	 */
	private String ts ; // valor server updated at; seria la fecha de la ultima actualizacion de la table
	private String opensAt;
	private String closesAt;
	private long ts_m;
	
	/**
	 * opensAt and closesAt are taken as plain strings and never parsed here. Any format check
	 * belongs to the code that reads them.
	 */
	public SeasonItem(int idint , String nameint , int serviceint , int dayLimitBookingint , int minutesLimitBookingint
			, int minutesLimitBookingTypeint
			, int bookingDaysRangeint
			, int maxPaxFromMobileint
			, String tsString
			, String openstringint
			, String closestringint) {
		
		
		this.id = idint;
		this.name = nameint;
		this.service = serviceint;
		this.dayLimitBooking = dayLimitBookingint;
		this.minutesLimitBooking = minutesLimitBookingint;
		this.minutesLimitBookingType = minutesLimitBookingTypeint;
		this.bookingDaysRange=bookingDaysRangeint;
		this.maxPaxFromMobile=maxPaxFromMobileint;
		this.opensAt=openstringint;
		this.closesAt=closestringint;
		this.ts = tsString;
		
		
	}

	public String getOpensAt() {
		return opensAt;
	}

	public void setOpensAt(String opensAt) {
		this.opensAt = opensAt;
	}

	public String getClosesAt() {
		return closesAt;
	}

	public void setClosesAt(String closesAt) {
		this.closesAt = closesAt;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getService() {
		return service;
	}

	public void setService(int service) {
		this.service = service;
	}

	public int getDayLimitBooking() {
		return dayLimitBooking;
	}

	public void setDayLimitBooking(int dayLimitBooking) {
		this.dayLimitBooking = dayLimitBooking;
	}

	public int getMinutesLimitBooking() {
		return minutesLimitBooking;
	}

	public void setMinutesLimitBooking(int minutesLimitBooking) {
		this.minutesLimitBooking = minutesLimitBooking;
	}

	public int getMinutesLimitBookingType() {
		return minutesLimitBookingType;
	}

	public void setMinutesLimitBookingType(int minutesLimitBookingType) {
		this.minutesLimitBookingType = minutesLimitBookingType;
	}

	public int getBookingDaysRange() {
		return bookingDaysRange;
	}

	public void setBookingDaysRange(int bookingDaysRange) {
		this.bookingDaysRange = bookingDaysRange;
	}

	public int getMaxPaxFromMobile() {
		return maxPaxFromMobile;
	}

	public void setMaxPaxFromMobile(int maxPaxFromMobile) {
		this.maxPaxFromMobile = maxPaxFromMobile;
	}

	public String getts() {
		return ts;
	}

	public void setts(String ts) {
		this.ts = ts;
	}
	
	/**
	 * Parses ts on each call and does not read the ts_m field. So setts_m has no effect on what
	 * this method returns.
	 */
	public long getts_m() {
		
		
		// SimpleDateFormat uses the device's default time zone and is lenient by default. The same
		// ts string can give different milliseconds on devices in different zones, and
		// out-of-range fields roll over instead of failing. A new formatter is made on each call
		// because SimpleDateFormat is not thread-safe.
		DateFormat formato = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        
        if (this.ts != null){
                 
        try {
            // parse(String) reads from the start of the text and may ignore trailing characters. A
            // value that stops after the day, with no time part, throws ParseException.
            date = formato.parse(this.ts);
        } catch (ParseException ex) {           
        	// The failure is only printed. The method carries on with date still null.
        	ex.printStackTrace();
        }       

		if (date == null){
			// A parse failure returns 0, the same value as a null ts, so callers cannot tell the
			// two cases apart.
			return 0;
		}
		// getTime() gives milliseconds since the Unix epoch for the parsed local time.
		return date.getTime();
        }else{
        	return 0;
        
        }
		
	}
	public void setts_m(long ts_m) {
		this.ts_m = ts_m;
	}
	
	
	
}
