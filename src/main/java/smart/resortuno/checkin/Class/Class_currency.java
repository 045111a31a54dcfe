/*
 * Value holder for a currency, set once in its constructor; only symbol has a getter, so the ids,
 * names, codes and ts are stored but cannot be read back here.
 */
package smart.resortuno.checkin.Class;

/**
 * The currency of the booking data.
 */
public class Class_currency {

    private String countryCode;
    private String currencyName;
    private String currencyString;
    private int id;
    private String isoCode;
    private String symbol;
    private String ts;

    public Class_currency(String countryCode, String currencyName, String currencyString, int id, String isoCode, String symbol, String ts) {
        this.countryCode = countryCode;
        this.currencyName = currencyName;
        this.currencyString = currencyString;
        this.id = id;
        this.isoCode = isoCode;
        this.symbol = symbol;
        this.ts = ts;
    }

    public String getSymbol() {
        return symbol;
    }
}
