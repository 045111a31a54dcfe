/*
 * Holds one country entry as plain values that the constructor sets once. There are no setters,
 * and only the ISO code and the name can be read back.
 */
package smart.resortuno.modulos;

/**
 * A country of the establishment's country list.
 */
public class Clase_Contries {

    private int id;
    private String name;
    private String iso;
    private String iso3;
    /**
     * Kept as text, so a numeric code with leading zeros is stored exactly as passed.
     */
    private String isoNumeric;
    private String flag;
    private boolean _default;

    public Clase_Contries(int id, String name, String iso, String iso3, String isoNumeric, String flag, boolean _default) {
        this.id = id;
        this.name = name;
        this.iso = iso;
        this.iso3 = iso3;
        this.isoNumeric = isoNumeric;
        this.flag = flag;
        this._default = _default;
    }

    public String getIso() {
        return iso;
    }

    public String getName() {
        return name;
    }
}
