/*
 * Carries one establishment's names, images, logos, address, web links, coordinates, login
 * settings and raw JSON ids and destinations, with a getter and setter per field. The constructor
 * fills every field except ts_m. The timestamp in milliseconds has two separate readers: getts_m
 * derives it each time by parsing the ts string, while getTs_m returns the ts_m field, which stays
 * 0 until setts_m or setTs_m stores a value. Both setters write the same field and do not touch
 * ts.
 */
package smart.resortuno.elastic;

import com.fasterxml.jackson.databind.JsonNode;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Clase adaptada para realizar querys avanzadas mediante ElasticSearch.
 */
public class EstablishmentElastic {
    private int id_Establishment;
    private String name;
    private String name_en;
    private ArrayList<Integer> images;
    private int id_logotipe;
    private int id_small_logotipe;
    /**
     * Text timestamp that getts_m expects in the form yyyy-MM-dd HH:mm:ss.
     */
    private String ts;
    /**
     * Not set by the constructor, so it reads 0 until one of its setters runs.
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
     * Boxed Double, so latitude and longitude can be null when no position is given.
     */
    private Double latitud;
    private Double longitud;
    /**
     * Kept as raw Jackson trees rather than mapped to types.
     */
    private JsonNode appIds;
    private JsonNode destinations;
    private int autologinRadio;
    private int loginType;

    /**
     * The last two arguments come in the order loginType then autologinRadio, the reverse of the
     * field declarations. Lists and JsonNode arguments are stored as the same references the
     * caller passed.
     */
    public EstablishmentElastic(int id_Establishment, String name, String name_en, ArrayList<Integer> images, int id_logotipe,
                                int id_small_logotipe, String ts,  String descripcion, ArrayList<String> searchableName,
                                ArrayList<String> searchableDescription, String firstAddressLine, String secondAddressLine,
                                String postalCode, String country, String city, String region, String website, String twitter_Url,
                                Double latitud, Double longitud, JsonNode appIds, final JsonNode destinations, int loginType, int autologinRadio) {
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
        this.autologinRadio=autologinRadio;
    }

    // timestamp to milliseconds (unix timestamp)
    public long getts_m() {

        // A new formatter per call, using the device's default time zone, so the same ts string
        // can give different millisecond values on devices in different zones.
        DateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date cDate = null;
        if (this.ts != null){
            try {
                // parse reads from the start of the string and does not require it all to match,
                // so trailing text after the seconds is ignored.
                cDate = simpleFormat.parse(this.ts);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A ts that does not parse returns 0, the same value as a null ts.
            if (cDate == null) {
                return 0;
            }
            Long timestampmillis = cDate.getTime();
            return timestampmillis;
        }
        // A null ts gives 0, so callers cannot tell a missing timestamp from an unparsable one.
        return 0;
    }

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
     * Returns the stored field, not the value parsed from ts, so it can differ from getts_m.
     */
    public long getTs_m() {
        return this.ts_m;
    }

    /**
     * Writes the same field as setts_m.
     */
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

    /**
     * Returns the stored tree itself, so changes made to it through the returned reference show up
     * in this object.
     */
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
}
