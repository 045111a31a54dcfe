/*
 * Holds one establishment's settings as mutable fields: location, contact and social links,
 * address, login and autologin options, template and display choices, images, languages, and
 * several JSON trees. The constructor fills every field except ts_m, mostly by direct assignment,
 * and the getters and setters also read and write the fields directly. Three methods do more than
 * read a field. getts_m parses the ts text into epoch milliseconds, and two lookups pass
 * externalIds or the dependent establishments tree to Funciones_Utilidades together with an
 * external system code. The JsonNode fields keep the tree objects passed in, so changes made
 * through a returned node show up in this object.
 */
package smart.resortuno.modulos;

import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;

public class Establishment {
	private int id_Establishment;
	private String Country;
	private String timezone;
	private int status;
	private String ts;
	private String name;
	private long ts_m;
	private int id_logotipe;
	private int total_room;
	/**
	 * These are boxed Doubles, but the constructor and setters accept only primitive doubles. The
	 * fields are therefore never null, and the unboxing in getlatitud and getlongitud cannot
	 * throw.
	 */
	private Double latitud;
	private Double longitud;
	private int login_type;
	private String website;
	private String facebook_Url;
	private String twitter_Url;
	private String descripcion;
	private String first_address_line;
	private String city;
	private String postal_code;
	private String country_mail;
	private String meetme_allowedto;
	private String meetme_accountDuration;
	private int autologinRadio;
	private int template;
	private ArrayList<Integer> images;
	private String lastUpdate;
	/**
	 * External ids are kept as one string and are interpreted only by the Funciones_Utilidades
	 * lookup in getExternalIdFromExternalSystem.
	 */
	private String externalIds;
	/**
	 * Holds the JSON node for the whole establishment. It has a getter but no setter, so it stays
	 * the instance given at construction.
	 */
	private JsonNode nodo;
	private int zoomLevelAndroid;
	private JsonNode steeper;
	private JsonNode languages;
	private String name_en;
	private String checkoutTime;
	/**
	 * Kept as a JSON tree. getDependentEstablishmentsArray passes it to the utility together with
	 * one external system code.
	 */
	private JsonNode dependentEstablishments;
	private JsonNode autologinTemplate;
	private int frontpageStyle;
	private int type;
	private boolean termsAndConditionsRequired;


	public Establishment(int id_Establishment, String country,
			String timezone, int status, String ts, String name,
			int id_logotipe, int total_room, double latitud, double longitud,
			int login_type, String website, String facebook_Url,
			String twitter_Url, String descripcion, String first_address_line,
			String city, String postal_code, String country_mail,
			String meetme_allowedto, String meetme_accountDuration,
			int autologinRadio, int template,ArrayList<Integer> images,
			String lastUpdate, String externalIds,JsonNode steeper, JsonNode languages,JsonNode dependentEstablishments, JsonNode autologinTemplate,
			int zoomLevelAndroid, String name_en, String checkoutTime, int frontpageStyle, int type, 
			boolean termsAndConditionsRequired,JsonNode nodo) {
		super();
		this.id_Establishment = id_Establishment;
		Country = country;
		this.timezone = timezone;
		this.status = status;
		this.ts = ts;
		this.name = name;
		this.id_logotipe = id_logotipe;
		this.total_room = total_room;
		this.latitud = latitud;
		this.longitud = longitud;
		this.login_type = login_type;
		this.website = website;
		this.facebook_Url = facebook_Url;
		this.twitter_Url = twitter_Url;
		this.descripcion = descripcion;
		this.first_address_line = first_address_line;
		this.city = city;
		this.postal_code = postal_code;
		this.country_mail = country_mail;
		this.meetme_allowedto = meetme_allowedto;
		this.meetme_accountDuration = meetme_accountDuration;
		this.autologinRadio=autologinRadio;
		this.template=template;
		this.images=images;	
		this.lastUpdate=lastUpdate;
		this.externalIds=externalIds;
		this.zoomLevelAndroid=zoomLevelAndroid;
		this.steeper=steeper;
		// autologinTemplate and dependentEstablishments are stored through their setters rather
		// than by direct assignment, so any change to those setters also applies during
		// construction.
		this.setAutologinTemplate(autologinTemplate);
		this.languages=languages;
		
		this.name_en=name_en;
		this.checkoutTime=checkoutTime;
		this.setDependentEstablishments(dependentEstablishments);
		this.frontpageStyle = frontpageStyle;
		this.type = type;
		this.termsAndConditionsRequired = termsAndConditionsRequired;
		this.nodo=nodo;
		
	}

	public JsonNode getNodoEstablishment(){
		return nodo;
	}
	
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getZoomLevelAndroid() {
		return zoomLevelAndroid;
	}

	public void setZoomLevelAndroid(int zoomLevelAndroid) {
		this.zoomLevelAndroid = zoomLevelAndroid;
	}

	public int getid_Establishment() {
		return id_Establishment;
	}

	public void setid_Establishment(int id_Establishment) {
		this.id_Establishment = id_Establishment;
	}

	public String getCountry() {
		return Country;
	}

	public void setCountry(String country) {
		Country = country;
	}

	public String gettimezone() {
		return timezone;
	}

	public void settimezone(String timezone) {
		this.timezone = timezone;
	}

	public int getstatus() {
		return status;
	}

	public void setstatus(int status) {
		this.status = status;
	}

	public String getts() {
		return ts;
	}

	public void setts(String ts) {
		this.ts = ts;
	}
	
	/**
	 * Parses ts on each call with the yyyy-MM-dd HH:mm:ss pattern in the device's default time
	 * zone. It returns 0 for null or unparseable text. The formatter is local, so concurrent calls
	 * share no SimpleDateFormat state.
	 */
	public long getts_m() {
		DateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		
		long milis=0;
		if (ts!=null){
		
			Date date=null;
			try {
				date = formatter.parse(ts);
			} catch (ParseException e) {
				// The exception is only printed; date stays null and the method returns 0.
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
	
	public String getname() {
		return name;
	}

	public void setname(String name) {
		this.name = name;
	}

	public int getid_logotipe() {
		return id_logotipe;
	}

	public void setid_logotipe(int id_logotipe) {
		this.id_logotipe = id_logotipe;
	}

	public int gettotal_room() {
		return total_room;
	}

	public void settotal_room(int total_room) {
		this.total_room = total_room;
	}

	public double getlatitud() {
		return latitud;
	}

	public void setlatitud(double latitud) {
		this.latitud = latitud;
	}

	public double getlongitud() {
		return longitud;
	}

	public void setlongitud(double longitud) {
		this.longitud = longitud;
	}

	public int getlogin_type() {
		return login_type;
	}

	public void setlogin_type(int login_type) {
		this.login_type = login_type;
	}

	public String getwebsite() {
		return website;
	}

	public void setwebsite(String website) {
		this.website = website;
	}

	public String getfacebook_Url() {
		return facebook_Url;
	}

	public void setfacebook_Url(String facebook_Url) {
		this.facebook_Url = facebook_Url;
	}

	public String gettwitter_Url() {
		return twitter_Url;
	}

	public void settwitter_Url(String twitter_Url) {
		this.twitter_Url = twitter_Url;
	}

	public String getdescripcion() {
		return descripcion;
	}

	public void setdescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getfirst_address_line() {
		return first_address_line;
	}

	public void setfirst_address_line(String first_address_line) {
		this.first_address_line = first_address_line;
	}

	public String getcity() {
		return city;
	}

	public void setcity(String city) {
		this.city = city;
	}

	public String getpostal_code() {
		return postal_code;
	}

	public void setpostal_code(String postal_code) {
		this.postal_code = postal_code;
	}

	public String getcountry_mail() {
		return country_mail;
	}

	public void setcountry_mail(String country_mail) {
		this.country_mail = country_mail;
	}

	
	/**
	 * The app template accessors have a different name from the field they read and write,
	 * template.
	 */
	public int getapptemplate() {
		return template;
	}

	public void setapptemplate(int template) {
		this.template = template;
	}
	
	public String getmeetme_allowedto() {
		return meetme_allowedto;
	}

	public void setmeetme_allowedto(String meetme_allowedto) {
		this.meetme_allowedto = meetme_allowedto;
	}

	public String getmeetme_accountDuration() {
		return meetme_accountDuration;
	}

	public void setmeetme_accountDuration(String meetme_accountDuration) {
		this.meetme_accountDuration = meetme_accountDuration;
	}

	public int getautologinRadio() {
		return autologinRadio;
	}

	public void setautologinRadio(int radio) {
		this.autologinRadio = radio;
	}
	
	public ArrayList<Integer> getimages() {
		return images;
	}

	public void setimages(ArrayList<Integer> images) {
		this.images = images;
	}

	public String getlastUpdate() {
		return lastUpdate;
	}

	public void setlastUpdate(String lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public void setExternalIds(String externalIds) {
		this.externalIds=externalIds;
		
	}
	
	public String getExternalIds() {
		return externalIds;
		
	}
	
	/**
	 * Returns whatever the utility lookup gives back for the stored externalIds text and the given
	 * external system code.
	 */
	public String getExternalIdFromExternalSystem(int entidad) {
		
		String external_id="";
		
		external_id = Funciones_Utilidades.getIdExternalFromExternalSystemEstablishment(externalIds, entidad);
		
		return external_id;
		
	}

	public JsonNode getSteeper() {
		return steeper;
	}

	public void setSteeper(JsonNode steeper) {
		this.steeper = steeper;
	}

	/**
	 * Logs the languages tree before returning it. Logging calls toString on the field, so
	 * languages must be non-null here or the call throws NullPointerException.
	 */
	public JsonNode getLanguages() {
		Log.i("languages", "getLanguages:"+languages.toString()+":");
		return languages;
	}

	public void setLanguages(JsonNode languages) {
		this.languages = languages;
	}
	
	public JsonNode getDependentEstablishments() {
		return dependentEstablishments;
	}

	public void setDependentEstablishments(JsonNode dependentEstablishments) {
		this.dependentEstablishments = dependentEstablishments;
	}
	
	/**
	 * Passes the stored dependent establishments tree and the external system code to the utility
	 * and returns its JSONArray unchanged. The input is a Jackson JsonNode, while the output is an
	 * org.json JSONArray.
	 */
	public JSONArray getDependentEstablishmentsArray(int entidad) {
		
		return Funciones_Utilidades.getIdExternalsFromExternalSystemDependentEstablishment(dependentEstablishments, entidad);
		
	}

	public JsonNode getAutologinTemplate() {
		return autologinTemplate;
	}

	public void setAutologinTemplate(JsonNode autologinTemplate) {
		this.autologinTemplate = autologinTemplate;
	}

	public String getName_en() {
		return name_en;
	}

	public void setName_en(String name_en) {
		this.name_en = name_en;
	}

	public String getCheckoutTime() {
		return checkoutTime;
	}

	public void setCheckoutTime(String checkoutTime) {
		this.checkoutTime = checkoutTime;
	}

	public int getFrontpageStyle() {
		return frontpageStyle;
	}

	public void setFrontpageStyle(int frontpageStyle) {
		this.frontpageStyle = frontpageStyle;
	}

	public boolean getTermsAndConditionsRequired() {
		return termsAndConditionsRequired;
	}

	public void setTermsAndConditionsRequired(boolean termsAndConditionsRequired) {
		this.termsAndConditionsRequired = termsAndConditionsRequired;
	}
	
}
