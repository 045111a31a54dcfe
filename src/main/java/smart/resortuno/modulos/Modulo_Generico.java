/*
 * Holds one configurable service or module record as a plain mutable bean, built in one step by a
 * very long constructor and then read or changed through getters and setters. Most members store
 * and return a field unchanged. A few derive values on demand: an epoch timestamp parsed from the
 * text timestamp, a string copy of the image ids, a table-type lookup, and turn and season objects
 * built by a helper class with the stored context. The first image id is computed once in the
 * constructor and cached, and toJsonString serialises a small subset of the fields, including that
 * cached id.
 */
package smart.resortuno.modulos;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mutable record with no validation or synchronisation; each setter overwrites one field and,
 * apart from the constructor's final step, no field is recomputed when another changes.
 */
public class Modulo_Generico {
	private boolean paxSeparation;
	private boolean paymentRequired;
	private boolean published;
	private boolean publishedTimestamp;
	private int id_modulo;
	private int id_Categoria;
	private int id_Item;
	private int id_type;
	private Double latitud;
	private Double longitud;
	private int level_point;
	private int id_hotel;
	private String titulo;
	private String titulo_analytics;
	private String subtitulo;
	private String Hora_Final_WTDN;
	private boolean itemsCatalogEnabled;
	private boolean shareable;

	/**
	 * Lists are stored by reference from the constructor or setters, so changes the caller makes
	 * to the same list later are visible here.
	 */
	private ArrayList<Clase_TextList> textList;
	private ArrayList<Clase_Bullets> bulletList;
	private ArrayList<Clase_OpeningHours> openingHours;
	/**
	 * Raw JSON tree kept as given; no code in this class reads into it.
	 */
	private JsonNode serviceTimetable;
	private String email;
	private String phone;
	private String website;
	private int BookingEnable;
	private boolean productsCatalogEnabled;
	private boolean productsCombosEnabled;
	private boolean calendarEnabled;
	private boolean leadsEnabled;
	private boolean letsplayEnabled;
	private boolean ordersEnabled;
	private boolean seatingsEnabled;
	private int bookingSystem;
	private int status;
	private int serviceOrder;
	private boolean actionableProducts;
	/**
	 * Text timestamp that getts_m parses with the pattern yyyy-MM-dd HH:mm:ss; may be null.
	 */
	private String ts;
	/**
	 * Only written by setts_m; getts_m derives its result from ts instead of returning this field.
	 */
	private long ts_m;
	private int cmsModule;
	private String serviceTime_rangeStart;
	private String serviceTime_rangeEnd;
	private String deliveryTime_rangeStart;
	private String deliveryTime_rangeEnd;
	private int allowedMinutesAfterOrder;
	private int currency;
	private String bookingAutoReplyEmail;
	private String bookingConfirmAutoReplyEmail;
	private String leadsAutoReplyEmail;
	private String ordersAutoReplyEmail;
	private int place_service;
	private float priceFrom;
	private boolean differentPrices;
	private double fixedCost;

	private String dreesCode;

	private int id_icon;

	private String Name_Mostrar;
	private String Modulo_Name;
	private String youtube;

	private ArrayList<String> bookingEmails;
	private ArrayList<Integer> courtsID;
	private ArrayList<Integer> courtsValor;
	private ArrayList<String> LevelName;
	private ArrayList<Integer> LevelId;
	private ArrayList<String> ModesName;
	private ArrayList<Integer> ModesId;

	private ArrayList<Itinerary> itinerarios;
	/**
	 * Numeric image ids; the first one becomes Firstimage, and getimagesString exposes all of them
	 * as strings.
	 */
	private ArrayList<Integer> images;
	private ArrayList<String> Imagenes_Url;
	/**
	 * Starts as null unless the constructor or settableTypes supplies a map; getStringTableType
	 * copes with the null case.
	 */
	private TreeMap<String, String> tableTypes = null;

	/**
	 * Raw text form of the turns, turned into TurnosItem objects only when getTurns is called.
	 */
	private String turns;
	private String currentSeason;
	private String Fecha;
	private String Hora;
	private String externalBookingUrl;

	//TRIPADVISOR
	private String tripadvisor_url_web;
	private String tripadvisor_url_rating;
	private String tripadvisor_price;

	/**
	 * Held only so getTurns and getcurrentSeason can pass it to the helper methods that build
	 * items from the stored strings.
	 */
	private Context context;
	private int galleryId;
	private int id;
	/**
	 * Snapshot of the first image id taken when the object is built; it does not follow later
	 * calls to setimages.
	 */
	private String Firstimage;
	private boolean openExternalUrl;

	/**
	 * Takes every field positionally, so argument order matters: longitud comes before latitud
	 * here, even though the fields are declared the other way round, and
	 * bookingConfirmAutoReplyEmail sits near the end, far from the other auto-reply emails.
	 * Swapping two same-typed arguments compiles silently and stores values in the wrong fields.
	 * Lists and the context are kept as given. ts_m and tableTypes get no special handling beyond
	 * plain assignment.
	 */
	public Modulo_Generico(int id_modulo, int id_Categoria, int id_Item, int id_type, Double longitud, Double latitud,
			int level_point, int id_hotel, String titulo, String titulo_analytics, String subtitulo, int bookingEnable,
			boolean productsCatalogEnabled, boolean productsCombosEnabled, boolean calendarEnabled,
			boolean leadsEnabled, boolean letsplayEnabled, boolean ordersEnabled, boolean seatingsEnabled,
			int bookingSystem, int status, int serviceOrder, boolean actionableProducts, String ts, int cmsModule,
			String serviceTime_rangeStart, String serviceTime_rangeEnd, String deliveryTime_rangeStart,
			String deliveryTime_rangeEnd, int allowedMinutesAfterOrder, int currency, String bookingAutoReplyEmail,
			String leadsAutoReplyEmail, String dreesCode, int id_icon, String youtube, String name_Mostrar, String modulo_Name,
			ArrayList<String> bookingEmails, ArrayList<Integer> courtsID, ArrayList<Integer> courtsValor,
			ArrayList<String> levelName, ArrayList<Integer> levelId, ArrayList<String> modesName, ArrayList<Integer> modesId,
			ArrayList<Integer> images, String turns, String currentSeason, TreeMap<String, String> tableTypes,
			Context context, ArrayList<Itinerary> itinerarios, String email, String phone, String website, String hora,
			String hora_Final_WTDN, String fecha, boolean itemsCatalogEnabled, String externalBookingUrl, boolean shareable,
			ArrayList<Clase_TextList> textList, ArrayList<Clase_Bullets> bulletList,
			ArrayList<Clase_OpeningHours> openingHours, int galleryId, int id, boolean paxSeparation,
			boolean paymentRequired, boolean published, boolean publishedTimestamp, int place_service,
			String ordersAutoReplyEmail, float priceFrom, JsonNode serviceTimetable, boolean differentPrices,
			double fixedCost, String bookingConfirmAutoReplyEmail, String tripadvisor_url_web,
			String tripadvisor_url_rating, String tripadvisor_price, ArrayList<String> imagenes_Url, boolean openExternalUrl) {
		this.galleryId = galleryId;
		this.id = id;
		this.paxSeparation = paxSeparation;
		this.paymentRequired = paymentRequired;
		this.published = published;
		this.publishedTimestamp = publishedTimestamp;
		this.id_modulo = id_modulo;
		this.id_Categoria = id_Categoria;
		this.id_Item = id_Item;
		this.id_type = id_type;
		this.longitud = longitud;
		this.latitud = latitud;
		this.level_point = level_point;
		this.id_hotel = id_hotel;
		this.titulo = titulo;
		this.titulo_analytics = titulo_analytics;
		this.subtitulo = subtitulo;
		BookingEnable = bookingEnable;
		this.productsCatalogEnabled = productsCatalogEnabled;
		this.productsCombosEnabled = productsCombosEnabled;
		this.calendarEnabled = calendarEnabled;
		this.leadsEnabled = leadsEnabled;
		this.letsplayEnabled = letsplayEnabled;
		this.ordersEnabled = ordersEnabled;
		this.seatingsEnabled = seatingsEnabled;
		this.bookingSystem = bookingSystem;
		this.status = status;
		this.serviceOrder = serviceOrder;
		this.actionableProducts = actionableProducts;
		this.ts = ts;
		this.cmsModule = cmsModule;
		this.serviceTime_rangeStart = serviceTime_rangeStart;
		this.serviceTime_rangeEnd = serviceTime_rangeEnd;
		this.deliveryTime_rangeStart = deliveryTime_rangeStart;
		this.deliveryTime_rangeEnd = deliveryTime_rangeEnd;
		this.allowedMinutesAfterOrder = allowedMinutesAfterOrder;
		this.currency = currency;
		this.bookingAutoReplyEmail = bookingAutoReplyEmail;
		this.bookingConfirmAutoReplyEmail = bookingConfirmAutoReplyEmail;
		this.leadsAutoReplyEmail = leadsAutoReplyEmail;
		this.dreesCode = dreesCode;
		this.id_icon = id_icon;
		Name_Mostrar = name_Mostrar;
		Modulo_Name = modulo_Name;
		this.youtube = youtube;
		this.bookingEmails = bookingEmails;
		this.courtsID = courtsID;
		this.courtsValor = courtsValor;
		LevelName = levelName;
		LevelId = levelId;
		ModesName = modesName;
		ModesId = modesId;
		this.images = images;
		this.turns = turns;
		this.currentSeason = currentSeason;
		this.tableTypes = tableTypes;
		this.context = context;
		this.itinerarios = itinerarios;
		this.email = email;
		this.phone = phone;
		this.website = website;
		// Date and time go through their setters rather than direct assignment; today those
		// setters only assign.
		setFecha(fecha);
		setHora(hora);
		Hora_Final_WTDN = hora_Final_WTDN;
		this.itemsCatalogEnabled = itemsCatalogEnabled;
		this.externalBookingUrl = externalBookingUrl;
		this.shareable = shareable;
		this.textList = textList;
		this.bulletList = bulletList;
		this.openingHours = openingHours;
		this.place_service = place_service;
		this.ordersAutoReplyEmail = ordersAutoReplyEmail;
		this.priceFrom = priceFrom;
		this.serviceTimetable = serviceTimetable;
		this.differentPrices = differentPrices;
		this.fixedCost = fixedCost;
		this.tripadvisor_url_web = tripadvisor_url_web;
		this.tripadvisor_url_rating = tripadvisor_url_rating;
		this.tripadvisor_price = tripadvisor_price;
		Imagenes_Url = imagenes_Url;
		this.openExternalUrl = openExternalUrl;
		// Must stay the last step, because getFirstImageFromList reads images, which is assigned
		// earlier in this constructor; moving it above that assignment would always cache "0".
		setFirstimage(getFirstImageFromList());
	}

	public ArrayList<String> getImagenes_Url() {
		return Imagenes_Url;
	}

	public void setImagenes_Url(ArrayList<String> imagenes_Url) {
		Imagenes_Url = imagenes_Url;
	}

	public String getTripadvisor_url_web() {
		return tripadvisor_url_web;
	}

	public void setTripadvisor_url_web(String tripadvisor_url_web) {
		this.tripadvisor_url_web = tripadvisor_url_web;
	}

	public String getTripadvisor_url_rating() {
		return tripadvisor_url_rating;
	}

	public void setTripadvisor_url_rating(String tripadvisor_url_rating) {
		this.tripadvisor_url_rating = tripadvisor_url_rating;
	}

	public String getTripadvisor_price() {
		return tripadvisor_price;
	}

	public void setTripadvisor_price(String tripadvisor_price) {
		this.tripadvisor_price = tripadvisor_price;
	}

	public double getFixedCost() {
		return fixedCost;
	}

	public void setFixedCost(double fixedCost) {
		this.fixedCost = fixedCost;
	}

	public boolean isDifferentPrices() {
		return differentPrices;
	}

	public void setDifferentPrices(boolean differentPrices) {
		this.differentPrices = differentPrices;
	}

	public JsonNode getServiceTimetable() {
		return serviceTimetable;
	}

	public void setServiceTimetable(JsonNode serviceTimetable) {
		this.serviceTimetable = serviceTimetable;
	}

	public float getPriceFrom() {
		return priceFrom;
	}

	public void setPriceFrom(float priceFrom) {
		this.priceFrom = priceFrom;
	}

	public String getOrdersAutoReplyEmail() {
		return ordersAutoReplyEmail;
	}

	public void setOrdersAutoReplyEmail(String ordersAutoReplyEmail) {
		this.ordersAutoReplyEmail = ordersAutoReplyEmail;
	}

	public int getPlace_service() {
		return place_service;
	}

	public void setPlace_service(int place_service) {
		this.place_service = place_service;
	}

	public int getGalleryId() {
		return galleryId;
	}

	public void setGalleryId(int galleryId) {
		this.galleryId = galleryId;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public boolean isPaxSeparation() {
		return paxSeparation;
	}

	public void setPaxSeparation(boolean paxSeparation) {
		this.paxSeparation = paxSeparation;
	}

	public boolean isPaymentRequired() {
		return paymentRequired;
	}

	public void setPaymentRequired(boolean paymentRequired) {
		this.paymentRequired = paymentRequired;
	}

	public boolean isPublished() {
		return published;
	}

	public void setPublished(boolean published) {
		this.published = published;
	}

	public boolean isPublishedTimestamp() {
		return publishedTimestamp;
	}

	public void setPublishedTimestamp(boolean publishedTimestamp) {
		this.publishedTimestamp = publishedTimestamp;
	}

	public String getHora_Final_WTDN() {
		return Hora_Final_WTDN;
	}

	public void setHora_Final_WTDN(String hora_Final_WTDN) {
		Hora_Final_WTDN = hora_Final_WTDN;
	}

	public ArrayList<Clase_TextList> getTextList() {
		return textList;
	}

	public void setTextList(ArrayList<Clase_TextList> textList) {
		this.textList = textList;
	}

	public ArrayList<Clase_Bullets> getBulletList() {
		return bulletList;
	}

	public void setBulletList(ArrayList<Clase_Bullets> bulletList) {
		this.bulletList = bulletList;
	}

	public ArrayList<Clase_OpeningHours> getOpeningHours() {
		return openingHours;
	}

	public void setOpeningHours(ArrayList<Clase_OpeningHours> openingHours) {
		this.openingHours = openingHours;
	}

	public String getExternalBookingUrl() {
		return externalBookingUrl;
	}

	public void setExternalBookingUrl(String externalBookingUrl) {
		this.externalBookingUrl = externalBookingUrl;
	}

	public boolean isItemsCatalogEnabled() {
		return itemsCatalogEnabled;
	}

	public void setItemsCatalogEnabled(boolean itemsCatalogEnabled) {
		this.itemsCatalogEnabled = itemsCatalogEnabled;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getLeadsAutoReplyEmail() {
		return leadsAutoReplyEmail;
	}

	public void setLeadsAutoReplyEmail(String leadsAutoReplyEmail) {
		this.leadsAutoReplyEmail = leadsAutoReplyEmail;
	}

	public ArrayList<Itinerary> getItinerarios() {
		return itinerarios;
	}

	public void setItinerarios(ArrayList<Itinerary> itinerarios) {
		this.itinerarios = itinerarios;
	}

	public int getid_modulo() {
		return id_modulo;
	}

	public void setid_modulo(int id_modulo) {
		this.id_modulo = id_modulo;
	}

	public int getid_Categoria() {
		return id_Categoria;
	}

	public void setid_Categoria(int id_Categoria) {
		this.id_Categoria = id_Categoria;
	}

	public int getid_Item() {
		return id_Item;
	}

	public void setid_Item(int id_Item) {
		this.id_Item = id_Item;
	}

	public int getid_type() {
		return id_type;
	}

	public void setid_type(int id_type) {
		this.id_type = id_type;
	}

	/**
	 * Unboxes the Double field, so a null longitud given to the constructor makes this throw a
	 * NullPointerException.
	 */
	public double getlongitud() {
		return longitud;
	}

	public void setlongitud(double longitud) {
		this.longitud = longitud;
	}

	/**
	 * Same unboxing as getlongitud: a null latitud throws here instead of returning a default.
	 */
	public double getlatitud() {
		return latitud;
	}

	public void setlatitud(double latitud) {
		this.latitud = latitud;
	}

	public int getlevel_point() {
		return level_point;
	}

	public void setlevel_point(int level_point) {
		this.level_point = level_point;
	}

	public int getid_hotel() {
		return id_hotel;
	}

	public void setid_hotel(int id_hotel) {
		this.id_hotel = id_hotel;
	}

	public String gettitulo() {
		return titulo;
	}

	public void settitulo(String titulo) {
		this.titulo = titulo;
	}

	public String getsubtitulo() {
		return subtitulo;
	}

	public void setsubtitulo(String subtitulo) {
		this.subtitulo = subtitulo;
	}

	/**
	 * Booking availability is stored as an int rather than a boolean; any meaning of specific
	 * values lies with the callers.
	 */
	public int getBookingEnable() {
		return BookingEnable;
	}

	public void setBookingEnable(int bookingEnable) {
		BookingEnable = bookingEnable;
	}

	public boolean getproductsCatalogEnabled() {
		return productsCatalogEnabled;
	}

	public void setproductsCatalogEnabled(boolean productsCatalogEnabled) {
		this.productsCatalogEnabled = productsCatalogEnabled;
	}

	public boolean getproductsCombosEnabled() {
		return productsCombosEnabled;
	}

	public void setproductsCombosEnabled(boolean productsCombosEnabled) {
		this.productsCombosEnabled = productsCombosEnabled;
	}

	public boolean getcalendarEnabled() {
		return calendarEnabled;
	}

	public void setcalendarEnabled(boolean calendarEnabled) {
		this.calendarEnabled = calendarEnabled;
	}

	public boolean getleadsEnabled() {
		return leadsEnabled;
	}

	public void setleadsEnabled(boolean leadsEnabled) {
		this.leadsEnabled = leadsEnabled;
	}

	public boolean getletsplayEnabled() {
		return letsplayEnabled;
	}

	public void setletsplayEnabled(boolean letsplayEnabled) {
		this.letsplayEnabled = letsplayEnabled;
	}

	public boolean getordersEnabled() {
		return ordersEnabled;
	}

	public void setordersEnabled(boolean ordersEnabled) {
		this.ordersEnabled = ordersEnabled;
	}

	public boolean getseatingsEnabled() {
		return seatingsEnabled;
	}

	public void setseatingsEnabled(boolean seatingsEnabled) {
		this.seatingsEnabled = seatingsEnabled;
	}

	public int getbookingSystem() {
		return bookingSystem;
	}

	public void setbookingSystem(int bookingSystem) {
		this.bookingSystem = bookingSystem;
	}

	public int getstatus() {
		return status;
	}

	public void setstatus(int status) {
		this.status = status;
	}

	public int getserviceOrder() {
		return serviceOrder;
	}

	public void setserviceOrder(int serviceOrder) {
		this.serviceOrder = serviceOrder;
	}

	public boolean getactionableProducts() {
		return actionableProducts;
	}

	public void setactionableProducts(boolean actionableProducts) {
		this.actionableProducts = actionableProducts;
	}

	public String getts() {
		return ts;
	}

	public void setts(String ts) {
		this.ts = ts;
	}

	/**
	 * Converts the text timestamp to milliseconds since the epoch each time it is called, reading
	 * it in the device's default time zone. A null ts or text that cannot be parsed gives 0, so
	 * callers cannot tell a missing timestamp from a broken one. DateFormat.parse reads from the
	 * start of the string and ignores trailing characters, so a value with extra text after the
	 * seconds still parses.
	 */
	public long getts_m() {
		// A new formatter on every call, so no SimpleDateFormat instance is shared between
		// threads.
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date convertedCurrentDate = null;
		if(ts!=null){
			try {
				convertedCurrentDate = format.parse(this.ts);
			} catch (ParseException e) {
				// The parse failure is only printed; execution falls through to the null check
				// below.
				e.printStackTrace();
			}
			// An unparseable timestamp is treated like a missing one
			if (convertedCurrentDate == null) {
				return (long)(0);
			}
			return convertedCurrentDate.getTime();
		}else{
			return (long)(0);
		}
	}

	/**
	 * Stores the value in ts_m only; getts_m never reads it.
	 */
	public void setts_m(long ts_m) {
		this.ts_m = ts_m;
	}

	public int getcmsModule() {
		return cmsModule;
	}

	public void setcmsModule(int cmsModule) {
		this.cmsModule = cmsModule;
	}

	public String getserviceTime_rangeStart() {
		return serviceTime_rangeStart;
	}

	public void setserviceTime_rangeStart(String serviceTime_rangeStart) {
		this.serviceTime_rangeStart = serviceTime_rangeStart;
	}

	public String getserviceTime_rangeEnd() {
		return serviceTime_rangeEnd;
	}

	public void setserviceTime_rangeEnd(String serviceTime_rangeEnd) {
		this.serviceTime_rangeEnd = serviceTime_rangeEnd;
	}

	public String getdeliveryTime_rangeStart() {
		return deliveryTime_rangeStart;
	}

	public void setdeliveryTime_rangeStart(String deliveryTime_rangeStart) {
		this.deliveryTime_rangeStart = deliveryTime_rangeStart;
	}

	public String getdeliveryTime_rangeEnd() {
		return deliveryTime_rangeEnd;
	}

	public void setdeliveryTime_rangeEnd(String deliveryTime_rangeEnd) {
		this.deliveryTime_rangeEnd = deliveryTime_rangeEnd;
	}

	public int getallowedMinutesAfterOrder() {
		return allowedMinutesAfterOrder;
	}

	public void setallowedMinutesAfterOrder(int allowedMinutesAfterOrder) {
		this.allowedMinutesAfterOrder = allowedMinutesAfterOrder;
	}

	public int getcurrency() {
		return currency;
	}

	public void setcurrency(int currency) {
		this.currency = currency;
	}

	public String getbookingAutoReplyEmail() {
		return bookingAutoReplyEmail;
	}

	public void setbookingAutoReplyEmail(String bookingAutoReplyEmail) {
		this.bookingAutoReplyEmail = bookingAutoReplyEmail;
	}

	public String getbookingConfirmAutoReplyEmail() {
		return bookingConfirmAutoReplyEmail;
	}

	public void setbookingConfirmAutoReplyEmail(String bookingConfirmAutoReplyEmail) {
		this.bookingConfirmAutoReplyEmail = bookingConfirmAutoReplyEmail;
	}

	public String getdreesCode() {
		return dreesCode;
	}

	public void setdreesCode(String dreesCode) {
		this.dreesCode = dreesCode;
	}

	public int getid_icon() {
		return id_icon;
	}

	public void setid_icon(int id_icon) {
		this.id_icon = id_icon;
	}

	public String getName_Mostrar() {
		return Name_Mostrar;
	}

	public void setName_Mostrar(String name_Mostrar) {
		Name_Mostrar = name_Mostrar;
	}

	public String getYoutube() {
		return youtube;
	}

	public void setYoutube(String youtube) {
		this.youtube = youtube;
	}

	public String getModulo_Name() {
		return Modulo_Name;
	}

	public void setModulo_Name(String modulo_Name) {
		this.Modulo_Name = modulo_Name;
	}

	public ArrayList<String> getbookingEmails() {
		return bookingEmails;
	}

	public void setbookingEmails(ArrayList<String> bookingEmails) {
		this.bookingEmails = bookingEmails;
	}

	public ArrayList<Integer> getcourtsID() {
		return courtsID;
	}

	public void setcourtsID(ArrayList<Integer> courtsID) {
		this.courtsID = courtsID;
	}

	public ArrayList<Integer> getcourtsValor() {
		return courtsValor;
	}

	public void setcourtsValor(ArrayList<Integer> courtsValor) {
		this.courtsValor = courtsValor;
	}

	public ArrayList<String> getLevelName() {
		return LevelName;
	}

	public void setLevelName(ArrayList<String> levelName) {
		LevelName = levelName;
	}

	public ArrayList<Integer> getLevelId() {
		return LevelId;
	}

	public void setLevelId(ArrayList<Integer> levelId) {
		LevelId = levelId;
	}

	public ArrayList<String> getModesName() {
		return ModesName;
	}

	public void setModesName(ArrayList<String> modesName) {
		ModesName = modesName;
	}

	public ArrayList<Integer> getModesId() {
		return ModesId;
	}

	public void setModesId(ArrayList<Integer> modesId) {
		ModesId = modesId;
	}

	public ArrayList<Integer> getimages() {
		return images;
	}

	public void setimages(ArrayList<Integer> images) {
		this.images = images;
	}

	/**
	 * Builds a new list on every call, so edits to the result never reach images. Example: images
	 * [17, 42] gives ["17", "42"]. A null images list gives an empty list, not null.
	 */
	public ArrayList<String> getimagesString() {
		ArrayList<String> imagesID = new ArrayList<>();
		if(this.images!=null) {
			for (int i = 0; i < this.images.size(); i++) {
				// String.valueOf on a null Integer element yields the text "null" rather than
				// throwing.
				imagesID.add(String.valueOf(images.get(i)));
			}
		}
		return imagesID;
	}

	/**
	 * Logs the raw turns text under the PRUEBA_JSON tag, then returns whatever
	 * Funciones_Utilidades builds from it with the stored context. The list is rebuilt on every
	 * call.
	 */
	public ArrayList<TurnosItem> getTurns() {
		Log.i("PRUEBA_JSON", "turnos1 " + turns);
		return Funciones_Utilidades.getTurnsItem(this.turns,this.context);
	}

	public void setTurns(String turns) {
		this.turns = turns;
	}

	/**
	 * Rebuilds the season object from the stored text and context on every call; nothing is
	 * cached.
	 */
	public SeasonItem getcurrentSeason() {
		return Funciones_Utilidades.getSeasonItem(this.currentSeason,this.context);
	}

	public void setcurrentSeason(String currentSeason) {
		this.currentSeason = currentSeason;
	}

	public void settableTypes(TreeMap<String, String> types) {
		this.tableTypes = types;
	}

	public TreeMap<String, String> gettableTypes() {
		return tableTypes;
	}

	/**
	 * Returns an empty string when the id is absent or the map is empty. If tableTypes is null,
	 * the NullPointerException is caught and printed, and the result is still an empty string. A
	 * null table_id passed to a naturally ordered TreeMap also throws inside containsKey and ends
	 * the same way. A key stored with a null value returns null, not an empty string.
	 */
	public String getStringTableType(String table_id) {
		String table_type = "";
		try {
			// The isEmpty test only short-circuits the lookup; containsKey alone would give the
			// same result for an empty map.
			if (!this.tableTypes.isEmpty() && this.tableTypes.containsKey(table_id)) {
				table_type = this.tableTypes.get(table_id);
			}
		}catch (Exception ex){
			ex.printStackTrace();
		}
		return table_type;
	}

	public String getFecha() {
		return Fecha;
	}

	public void setFecha(String fecha) {
		Fecha = fecha;
	}

	public String getHora() {
		return Hora;
	}

	public void setHora(String hora) {
		Hora = hora;
	}

	public boolean isShareable() {
		return shareable;
	}

	public void setShareable(boolean shareable) {
		this.shareable = shareable;
	}

	/**
	 * Returns the first id as text, or "0" when images is null or empty. Example: images [17, 42]
	 * returns "17", and an empty list returns "0". Any exception on the way also yields "0", so
	 * callers should treat "0" as having no image.
	 */
	public String getFirstImageFromList() {
		try {
			if (this.images != null && this.images.size() > 0) {
				return String.valueOf(this.images.get(0));
			} else {
				return  "0";
			}
		}catch (Exception ex){
			return  "0";
		}
	}

	/**
	 * Returns the cached value set in the constructor or through setFirstimage, not a fresh read
	 * of images.
	 */
	public String getFirstimage() {
		return Firstimage;
	}

	public void setFirstimage(String firstimage) {
		Firstimage = firstimage;
	}

	/**
	 * Writes a fixed set of fields under external key names: id_Item goes under id_service,
	 * id_Categoria under id_category, titulo under Name, subtitulo under Description, and
	 * titulo_analytics under Name_Analytics. The image key uses the cached Firstimage, so it
	 * reflects the images list as it was at construction. With org.json, putting a null string
	 * removes the key, so null text fields are left out of the output rather than written as null.
	 */
	public String toJsonString() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("id",this.getId());
			jsonObject.put("cmsModule",this.getcmsModule());
			jsonObject.put("id_service",this.getid_Item());
			jsonObject.put("id_category",this.getid_Categoria());
			jsonObject.put("Name",this.gettitulo());
			jsonObject.put("Description",this.getsubtitulo());
			jsonObject.put("Name_Mostrar",this.getName_Mostrar());
			jsonObject.put("Name_Analytics",this.getTitulo_analytics());
			jsonObject.put("ts",this.getts());
			jsonObject.put("image",this.getFirstimage());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}

	public String getTitulo_analytics() {
		return titulo_analytics;
	}

	public void setTitulo_analytics(String titulo_analytics) {
		this.titulo_analytics = titulo_analytics;
	}

	public boolean isOpenExternalUrl() {
		return openExternalUrl;
	}

	public void setOpenExternalUrl(boolean openExternalUrl) {
		this.openExternalUrl = openExternalUrl;
	}
}
