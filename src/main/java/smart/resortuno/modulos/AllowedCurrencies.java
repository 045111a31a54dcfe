/*
 * Holds one allowed currency as plain values; only id and symbol are readable from outside,
 * through getid and getsymbol.
 */
package smart.resortuno.modulos;

/**
 * A currency allowed by the establishment (establishment "allowedCurrencies").
 */
public class AllowedCurrencies {

    private int id;
    private String currencyString;
    private String currencyName;
    private String symbol;
    private String isoCode;
    private String countryCode;
    private String ts;

    /**
     * After id come six String parameters in a row, so swapping symbol, isoCode or countryCode
     * compiles without error.
     */
    public AllowedCurrencies(int id, String currencyString, String currencyName, String symbol, String isoCode, String countryCode, String ts) {
        this.id = id;
        this.currencyString = currencyString;
        this.currencyName = currencyName;
        this.symbol = symbol;
        this.isoCode = isoCode;
        this.countryCode = countryCode;
        this.ts = ts;
    }

    public int getid() {
        return id;
    }

    public String getsymbol() {
        return symbol;
    }
}
