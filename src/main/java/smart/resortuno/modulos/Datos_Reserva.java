/*
 * Holds one booking record as mutable fields: ids for the module, service, stay, user, hotel,
 * booking system, turn and status; the booked date and hour as text; guest count and voucher data;
 * booked item ids; seating ids; two prices; proposals; and price breakdowns for adults, kids and
 * babies. A single constructor sets every field except ts_m, and the getters and setters read and
 * write the fields directly without validation. Lists and PriceConcepts objects are kept by
 * reference, so a caller who changes a list it passed in also changes this record. getts_m is the
 * only computed value, and it is derived from the ts text.
 */
package smart.resortuno.modulos;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Datos_Reserva {
	private int id;
	private int cmsModule;
	private int service;
	private int stay;
	private int user;
	private int hotel;
	private String room_number;
	private String name;
	private String creationDateTime;
	private int bookingSystem;
	/**
	 * The booking hour and date are kept as separate strings and are never parsed in this class,
	 * so their format is whatever the caller supplies.
	 */
	private String bookingHour;
	private String bookingDate;
	private int turn;
	private int status;
	private String ts;
	private String comment;
	private long ts_m;
	private int customData_pax;
	private String customData_voucher_code;
	private boolean mobileBooking;
	private int customData_campaign;
	private int customData_bookingItem_combo;
	private int customData_bookingItem_product;
	private int customData_bookingItem_productType;
	private int customData_bookingItem_tableType;
	/**
	 * Seating ids are stored as boxed Integers. The list passed in is stored as is, and
	 * getlistSeatings hands back that same instance.
	 */
	private ArrayList<Integer> listSeatings;
	/**
	 * Both prices are doubles, so totals built from them carry binary rounding. The two prices are
	 * set independently, and nothing here keeps one consistent with the other.
	 */
	private double bookingPrice;
	private double bookingFinalPrice;
	/**
	 * Coment_Propousal, ArrayPropousal and the three PriceConcepts fields are capitalised. They
	 * are assigned without this., since each constructor or setter parameter differs from its
	 * field only in the case of the first letter.
	 */
	private String Coment_Propousal;
	private ArrayList<Propousal> ArrayPropousal;
	private String priceConcepts;	
	private PriceConcepts PriceConceptsAdults;
	private PriceConcepts PriceConceptsKids;
	private PriceConcepts PriceConceptsBabies;
	private int court;
	private int shared;
	private String serviceComment;

	/**
	 * The parameters are positional, and the three PriceConcepts arguments come in babies, kids,
	 * adults order, the reverse of the field declarations. Swapping them at a call site silently
	 * files a breakdown under the wrong age group. ts_m is not a parameter, because the
	 * millisecond timestamp is derived from ts instead.
	 */
	public Datos_Reserva(int id, int cmsModule, int service, int stay, int user, int hotel,
			String room_number, String name, String creationDateTime,
			int bookingSystem, String bookingHour, String bookingDate,
			int turn, int status, String ts, String comment, boolean mobileBooking, 
			int customData_pax,String customData_voucher_code,int customData_campaign, int customData_bookingItem_combo,
			int customData_bookingItem_product, int customData_bookingItem_productType, int customData_bookingItem_tableType,
			ArrayList<Integer> listSeatings, double bookingPrice, double bookingFinalPrice, String coment_Propousal, 
			ArrayList<Propousal> arrayPropousal, String priceConcepts, PriceConcepts priceConceptsBabies,
			PriceConcepts priceConceptsKids, PriceConcepts priceConceptsAdults, int court, int shared,String serviceComment) {
		super();
		this.id = id;
		this.cmsModule = cmsModule;
		this.service = service;
		this.stay = stay;
		this.user = user;
		this.hotel = hotel;
		this.room_number = room_number;
		this.name = name;
		this.creationDateTime = creationDateTime;
		this.bookingSystem = bookingSystem;
		this.bookingHour = bookingHour;
		this.bookingDate = bookingDate;
		this.turn = turn;
		this.status = status;
		this.ts = ts;
		this.comment=comment;
		this.mobileBooking = mobileBooking;
		this.customData_pax=customData_pax;
		this.customData_voucher_code = customData_voucher_code;
		this.customData_campaign = customData_campaign;
		this.customData_bookingItem_combo = customData_bookingItem_combo;
		this.customData_bookingItem_product = customData_bookingItem_product;
		this.customData_bookingItem_productType = customData_bookingItem_productType;
		this.customData_bookingItem_tableType = customData_bookingItem_tableType;
		this.listSeatings = listSeatings;
		this.bookingPrice=bookingPrice;
		this.bookingFinalPrice=bookingFinalPrice;
		Coment_Propousal=coment_Propousal;
		ArrayPropousal=arrayPropousal;
		this.priceConcepts = priceConcepts;
		// Each PriceConcepts argument is assigned to its field by name, which is why the
		// babies-first parameter order still lands each breakdown in the right place.
		PriceConceptsAdults = priceConceptsAdults;
		PriceConceptsKids = priceConceptsKids;
		PriceConceptsBabies = priceConceptsBabies;
		this.court = court;
		this.shared = shared;
		this.serviceComment = serviceComment;
	}

	public int getCourt() {
		return court;
	}

	public void setCourt(int court) {
		this.court = court;
	}

	public int getShared() {
		return shared;
	}

	public void setShared(int shared) {
		this.shared = shared;
	}

	public PriceConcepts getPriceConceptsBabies() {
		return PriceConceptsBabies;
	}

	public void setPriceConceptsBabies(PriceConcepts priceConceptsBabies) {
		PriceConceptsBabies = priceConceptsBabies;
	}

	public PriceConcepts getPriceConceptsKids() {
		return PriceConceptsKids;
	}

	public void setPriceConceptsKids(PriceConcepts priceConceptsKids) {
		PriceConceptsKids = priceConceptsKids;
	}

	public PriceConcepts getPriceConceptsAdults() {
		return PriceConceptsAdults;
	}

	public void setPriceConceptsAdults(PriceConcepts priceConceptsAdults) {
		PriceConceptsAdults = priceConceptsAdults;
	}

	public String getPriceConcepts() {
		return priceConcepts;
	}

	public void setPriceConcepts(String priceConcepts) {
		this.priceConcepts = priceConcepts;
	}

	public String getComent_Propousal() {
		return Coment_Propousal;
	}

	public void setComent_Propousal(String comentPropousal) {
		Coment_Propousal = comentPropousal;
	}

	/**
	 * Returns the shared proposal list itself. It is null if the constructor or setter received
	 * null, because nothing substitutes an empty list.
	 */
	public ArrayList<Propousal> getArrayPropousal() {
		return ArrayPropousal;
	}

	public void setArrayPropousal(ArrayList<Propousal> arrayPropousal) {
		ArrayPropousal = arrayPropousal;
	}

	public double getBookingFinalPrice() {
		return bookingFinalPrice;
	}

	public void setBookingFinalPrice(double bookingFinalPrice) {
		this.bookingFinalPrice = bookingFinalPrice;
	}

	public double getBookingPrice() {
		return bookingPrice;
	}

	public void setBookingPrice(double bookingPrice) {
		this.bookingPrice = bookingPrice;
	}

	public int getid() {
		return id;
	}

	public void setid(int id) {
		this.id = id;
	}

	public int getCmsModule() {
		return cmsModule;
	}

	public void setCmsModule(int cmsModule) {
		this.cmsModule = cmsModule;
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
	
	public int getuser() {
		return user;
	}

	public void setuser(int user) {
		this.user = user;
	}
	
	public int gethotel() {
		return hotel;
	}

	public void sethotel(int hotel) {
		this.hotel = hotel;
	}
	
	public String getroom_number() {
		return room_number;
	}

	public void setroom_number(String room_numbre) {
		this.room_number = room_numbre;
	}
	
	public String getname() {
		return name;
	}

	public void setname(String name) {
		this.name=name;
	}	
	
	public String getcreationDateTime() {
		return creationDateTime;
	}

	public void setcreationDateTime(String creationDateTime) {
		this.creationDateTime=creationDateTime;
	}

	public int getbookingSystem() {
		return bookingSystem;
	}

	public void setbookingSystem(int bookingSystem) {
		this.bookingSystem=bookingSystem;
	}
	
	public String getbookingHour() {
		return bookingHour;
	}

	public void setbookingHour(String bookingHour) {
		this.bookingHour=bookingHour;
	}
	public String getbookingDate() {
		return bookingDate;
	}

	public void setbookingDate(String bookingDate) {
		this.bookingDate=bookingDate;
	}	
	public int getturn() {
		return turn;
	}

	public void setturn(int Turn) {
		this.turn=Turn;
	}
	
	public int getstatus() {
		return status;
	}

	public void setstatus(int Status) {
		this.status=Status;
		
	}
	public String getts() {
		return ts;
	}

	public void setts(String ts) {
		this.ts=ts;
		
	}
	
	/**
	 * Parses ts as year-month-day hour:minute:second in the default time zone and returns epoch
	 * milliseconds. It returns 0 when ts is null or cannot be parsed, so callers that compare
	 * timestamps see those records as the oldest possible.
	 */
	public long getts_m() {
		DateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		
		long milis=0;
		// The null check comes first, so a record built without a timestamp returns 0 instead of
		// throwing NullPointerException inside parse.
		if (ts!=null){
		
			Date date=null;
			try {
				date = formatter.parse(ts);
			} catch (ParseException e) {
				// A parse failure is only printed. date stays null, so the method falls through to
				// return 0 instead of throwing.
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

	public String getcomment() {
		return comment;
	}

	public void setcomment(String comment) {
		this.comment = comment;
	}

	public int getcustomData_pax() {
		return customData_pax;
	}

	public void setcustomData_pax(int customData_pax) {
		this.customData_pax = customData_pax;
	}

	public boolean isMobileBooking() {
		return mobileBooking;
	}

	public void setMobileBooking(boolean mobileBooking) {
		this.mobileBooking = mobileBooking;
	}

	public String getCustomData_voucher_code() {
		return customData_voucher_code;
	}

	public void setCustomData_voucher_code(String customData_voucher_code) {
		this.customData_voucher_code = customData_voucher_code;
	}

	public int getCustomData_campaign() {
		return customData_campaign;
	}

	public void setCustomData_campaign(int customData_campaign) {
		this.customData_campaign = customData_campaign;
	}

	public int getCustomData_bookingItem_combo() {
		return customData_bookingItem_combo;
	}

	public void setCustomData_bookingItem_combo(int customData_bookingItem_combo) {
		this.customData_bookingItem_combo = customData_bookingItem_combo;
	}

	public int getCustomData_bookingItem_product() {
		return customData_bookingItem_product;
	}

	public void setCustomData_bookingItem_product(
			int customData_bookingItem_product) {
		this.customData_bookingItem_product = customData_bookingItem_product;
	}

	public int getCustomData_bookingItem_productType() {
		return customData_bookingItem_productType;
	}

	public void setCustomData_bookingItem_productType(
			int customData_bookingItem_productType) {
		this.customData_bookingItem_productType = customData_bookingItem_productType;
	}

	public int getCustomData_bookingItem_tableType() {
		return customData_bookingItem_tableType;
	}

	public void setCustomData_bookingItem_tableType(
			int customData_bookingItem_tableType) {
		this.customData_bookingItem_tableType = customData_bookingItem_tableType;
	}
	
	/**
	 * Returns the stored list itself, so adding or removing seats through it changes this booking.
	 */
	public ArrayList<Integer> getlistSeatings() {
		return listSeatings;
	}

	public void setlistSeatings(ArrayList<Integer> listSeatings) {
		this.listSeatings = listSeatings;
	}

	public String getServiceComment() {
		return serviceComment;
	}

	public void setServiceComment(String serviceComment) {
		this.serviceComment = serviceComment;
	}
	
}
