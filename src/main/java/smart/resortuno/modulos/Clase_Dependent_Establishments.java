/*
 * Carries the values of one establishment that depends on the current one, all set once by the
 * constructor with no setters afterwards; outside code can read back only its id and name.
 */
package smart.resortuno.modulos;

/**
 * An establishment that depends on the current one (establishment "dependentEstablishments").
 */
public class Clase_Dependent_Establishments {

    private int category;
    private String clientCategories;
    private int cmsPackage;
    private int commercialEntity;
    /**
     * Coordinates are stored as doubles in latitude, longitude order, the same order the
     * constructor takes them.
     */
    private double latitude;
    private double longitude;
    private String countries;
    private String country;
    /**
     * createdOn and ts are kept as the text they arrive in; nothing here parses them into dates.
     */
    private String createdOn;
    private int fatherEstablishment;
    private int id;
    private int logotype;
    private String name;
    private boolean published;
    private int smallLogotype;
    private int status;
    private String timezone;
    private int topCommercialEntity;
    private String translatableDescription;
    private String ts;
    private int type;

    /**
     * Takes all 21 values in field order. Many neighbours share a type, such as the ints
     * cmsPackage and commercialEntity or the Strings countries, country and createdOn, so swapping
     * two of them compiles without error and only shows up as wrong data.
     */
    public Clase_Dependent_Establishments(int category, String clientCategories, int cmsPackage, int commercialEntity, double latitude, double longitude, String countries, String country, String createdOn, int fatherEstablishment, int id, int logotype, String name, boolean published, int smallLogotype, int status, String timezone, int topCommercialEntity, String translatableDescription, String ts, int type) {
        this.category = category;
        this.clientCategories = clientCategories;
        this.cmsPackage = cmsPackage;
        this.commercialEntity = commercialEntity;
        this.latitude = latitude;
        this.longitude = longitude;
        this.countries = countries;
        this.country = country;
        this.createdOn = createdOn;
        this.fatherEstablishment = fatherEstablishment;
        this.id = id;
        this.logotype = logotype;
        this.name = name;
        this.published = published;
        this.smallLogotype = smallLogotype;
        this.status = status;
        this.timezone = timezone;
        this.topCommercialEntity = topCommercialEntity;
        this.translatableDescription = translatableDescription;
        this.ts = ts;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
