/*
 * Holds one establishment as built from a search hit: names, image and logo ids, a timestamp as
 * text, address parts, coordinates, raw JSON for app ids and destinations, login settings and an
 * accessibility flag. Funciones_Elastic fills it through the single constructor from the hit's
 * _source, and the getters and setters then read and replace fields one by one. The timestamp
 * lives in two fields that are not linked: getts_m parses the text field ts on each call, while
 * getTs_m returns the stored number ts_m, which the constructor does not set.
 */
package es.obnotix.parkparquesreunidos.elastic;

import com.fasterxml.jackson.databind.JsonNode;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * info de un parque y sus accesibilidades
 */

public class EstablishmentElastic {

    /**
     * Set to -1 by the parser when the hit has no id. A non-numeric id comes through as 0.
     */
    private int id_Establishment;
    private String name;
    private String name_en;
    /**
     * Null when the hit had no photographs or they were not a JSON array.
     */
    private ArrayList<Integer> images;
    private int id_logotipe;
    private int id_small_logotipe;
    /**
     * Raw timestamp text. getts_m parses it with the pattern yyyy-MM-dd HH:mm:ss.
     */
    private String ts;
    /**
     * Stays 0 until setts_m or setTs_m is called, because the constructor never assigns it.
     */
    private long ts_m;
    private String descripcion;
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
     * Boxed Double. The parser passes -1.0 when the hit has no coordinates, so -1 rather than null
     * marks a missing value.
     */
    private Double latitud;
    private Double longitud;

    /**
     * Kept as raw Jackson nodes, not converted, so readers walk the JSON themselves.
     */
    private JsonNode appIds;
    private JsonNode destinations;

    /**
     * Both are -1 when built from a hit lacking loginType or autologinRadio.
     */
    private int loginType;
    private int autologinRadio;

    /**
     * The parser leaves this true unless the hit's accessibilityByApp has an entry for this app's
     * id.
     */
    private boolean accessible;



    /**
     * Stores each argument as given. Lists and JSON nodes are kept by reference, so later changes
     * the caller makes to them show through this object.
     */
    public EstablishmentElastic(int id_Establishment, String name, String name_en, ArrayList<Integer> images, int id_logotipe, int id_small_logotipe, String ts, String descripcion, ArrayList<String> searchableName, ArrayList<String> searchableDescription, String firstAddressLine, String secondAddressLine, String postalCode, String country, String city, String region, String website, String twitter_Url, Double latitud, Double longitud, JsonNode appIds, JsonNode destinations, int loginType, int autologinRadio, boolean accessible) {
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
     * Parses ts in the device's default time zone and returns epoch milliseconds. It returns 0
     * both when ts is null and when it fails to parse, so 0 can't be told from a missing value.
     * DateFormat.parse(String) only needs the start of the text to match, so trailing text such as
     * a fractional-seconds suffix is ignored. A new formatter is built on each call, so no
     * formatter state is shared between callers.
     */
    public long getts_m() {
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date mDate = null;

        if (ts != null) {

            try {
                mDate = sdf.parse(ts);
            } catch (ParseException e) {
                e.printStackTrace();
                return 0;
            }
            long timeInMilliseconds = mDate.getTime();

            return timeInMilliseconds;
        }
        return 0;
    }

    /**
     * Writes ts_m, which only getTs_m returns; getts_m ignores it and parses ts instead.
     */
    public void setts_m(long ts) {
        this.ts_m = ts;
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

    /**
     * Changes what getts_m parses next but leaves ts_m as it was.
     */
    public void setTs(String ts) {
        this.ts = ts;
    }

    /**
     * Returns the stored ts_m, not the value parsed from ts; see getts_m.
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
