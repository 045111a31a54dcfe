/*
 * Holds one establishment record as a mutable bean. The constructor fills every field except ts_m,
 * and each getter and setter reads or replaces one field directly. Lists and JsonNode values are
 * stored as passed, so the caller's objects are shared. The timestamp has two readings: getts_m
 * derives epoch milliseconds from the ts text on each call, while getTs_m returns the separately
 * stored ts_m. That stored value stays 0 until a setter writes it.
 */
package es.obnotix.parkparquesreunidos.search;

import com.fasterxml.jackson.databind.JsonNode;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EstablishmentElastic {


    private int id_Establishment;
    private String name;
    private String name_en;
    private ArrayList<Integer> images;
    private int id_logotipe;
    private int id_small_logotipe;
    /**
     * Text timestamp that getts_m parses with the layout yyyy-MM-dd HH:mm:ss.
     */
    private String ts;
    /**
     * The constructor never sets this field. Only setts_m and setTs_m write it, and only getTs_m
     * reads it; getts_m does not use it.
     */
    private long ts_m;
    private String descripcion;
    /**
     * Extra name and description strings, stored as given; the constructor does not check them, so
     * they may be null.
     */
    private ArrayList<String> searchableName;
    private ArrayList<String> searchableDescription;
    private String firstAddressLine;
    private String secondAddressLine;
    private String postalCode;
    private String country;
    private String city;
    private String region;
    private String website;
    private String twitter_Url;
    /**
     * Boxed Doubles, so a missing coordinate can be null; unboxing a null into a double throws
     * NullPointerException.
     */
    private Double latitud;
    private Double longitud;
    /**
     * Raw JSON subtrees kept unparsed; callers read them through the Jackson JsonNode API.
     */
    private JsonNode appIds;
    private JsonNode destinations;
    private int loginType;
    private int autologinRadio;
    private boolean accessible;

    /**
     * Arguments are taken by position, with many Strings and ints in a row, so swapping two of the
     * same type compiles without warning. ts_m is left at 0.
     */
    public EstablishmentElastic(int id_Establishment, String name,String name_en, ArrayList<Integer> images, int id_logotipe, int id_small_logotipe, String ts, String descripcion, ArrayList<String> searchableName, ArrayList<String> searchableDescription, String firstAddressLine, String secondAddressLine, String postalCode, String country, String city, String region, String website, String twitter_Url, Double latitud, Double longitud, JsonNode appIds,JsonNode destinations, int loginType, int autologinRadio, boolean accessible) {
        this.id_Establishment = id_Establishment;
        this.name = name;
        this.name_en = name_en;
        this.images = images;
        this.id_logotipe = id_logotipe;
        this.id_small_logotipe = id_small_logotipe;
        this.ts = ts;
        this.descripcion = descripcion;
        this.searchableName = searchableName;
        this.searchableDescription = searchableDescription;
        this.firstAddressLine = firstAddressLine;
        this.secondAddressLine = secondAddressLine;
        this.postalCode = postalCode;
        this.country = country;
        this.city = city;
        this.region = region;
        this.website = website;
        this.twitter_Url = twitter_Url;
        this.latitud = latitud;
        this.longitud = longitud;
        this.appIds = appIds;
        this.destinations = destinations;
        this.loginType = loginType;
        this.autologinRadio = autologinRadio;
        this.accessible = accessible;
    }

    /**
     * Parses ts with a new SimpleDateFormat in the default time zone and locale and returns
     * milliseconds since the epoch. A null ts returns 0 without parsing. DateFormat.parse only
     * needs the text to start with a match, so characters after the seconds are ignored. Text that
     * does not start with the layout throws ParseException; the stack trace is printed and the
     * result is 0.
     */
    public long getts_m() {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        if(ts!=null){
        try {
            date = formatter.parse(ts);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // an unparseable timestamp counts as missing
        return date != null ? date.getTime() : 0;
        }
        return 0;
    }

    /**
     * Writes the same ts_m field as setTs_m; it leaves ts unchanged, so getts_m still derives its
     * value from ts.
     */
    public void setts_m(long ts_m) {
        this.ts_m = ts_m;
    }

    public int getId_Establishment() {
        return id_Establishment;
    }

    public void setId_Establishment(int id_Establishment) {
        this.id_Establishment = id_Establishment;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_en() {
        return name_en;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this object.
     */
    public ArrayList<Integer> getImages() {
        return images;
    }

    public void setImages(ArrayList<Integer> images) {
        this.images = images;
    }

    public int getId_logotipe() {
        return id_logotipe;
    }

    public void setId_logotipe(int id_logotipe) {
        this.id_logotipe = id_logotipe;
    }

    public int getId_small_logotipe() {
        return id_small_logotipe;
    }

    public void setId_small_logotipe(int id_small_logotipe) {
        this.id_small_logotipe = id_small_logotipe;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    /**
     * Returns the stored value, not the one derived from ts; it is 0 unless a setter has run.
     */
    public long getTs_m() {
        return ts_m;
    }

    public void setTs_m(long ts_m) {
        this.ts_m = ts_m;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public ArrayList<String> getSearchableName() {
        return searchableName;
    }

    public void setSearchableName(ArrayList<String> searchableName) {
        this.searchableName = searchableName;
    }

    public ArrayList<String> getSearchableDescription() {
        return searchableDescription;
    }

    public void setSearchableDescription(ArrayList<String> searchableDescription) {
        this.searchableDescription = searchableDescription;
    }

    public String getFirstAddressLine() {
        return firstAddressLine;
    }

    public void setFirstAddressLine(String firstAddressLine) {
        this.firstAddressLine = firstAddressLine;
    }

    public String getSecondAddressLine() {
        return secondAddressLine;
    }

    public void setSecondAddressLine(String secondAddressLine) {
        this.secondAddressLine = secondAddressLine;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getTwitter_Url() {
        return twitter_Url;
    }

    public void setTwitter_Url(String twitter_Url) {
        this.twitter_Url = twitter_Url;
    }

    /**
     * May be null; see the field.
     */
    public Double getLatitud() {
        return latitud;
    }

    public void setLatitud(Double latitud) {
        this.latitud = latitud;
    }

    public Double getLongitud() {
        return longitud;
    }

    public void setLongitud(Double longitud) {
        this.longitud = longitud;
    }

    public JsonNode getAppIds() {
        return appIds;
    }

    public void setAppIds(JsonNode appIds) {
        this.appIds = appIds;
    }

    public JsonNode getDestinations() {
        return destinations;
    }

    public void setDestinations(JsonNode destinations) {
        this.destinations = destinations;
    }

    public int getAutologinRadio() {
        return autologinRadio;
    }

    public void setAutologinRadio(int autologinRadio) {
        this.autologinRadio = autologinRadio;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public boolean isAccessible() {
        return accessible;
    }

    public void setAccessible(boolean accessible) {
        this.accessible = accessible;
    }

}
