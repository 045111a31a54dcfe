/*
 * Carries the payment settings of a check-in form. The constructor stores every value as given,
 * with no checks or conversion, including the amount as a double and the raw node text in
 * json_info. Only json_info can be read back, through getJson_info, so code that needs a single
 * setting has to work from that raw text.
 */
package smart.resortuno.checkin.Class;

/**
 * The payment settings of the check-in form ("paymentConfig"); json_info is the node as received.
 */
public class Class_paymentConfig {

    private String brandCode;
    private String closeURL;
    private String currencyCode;
    private String implementation;
    private String merchantAccount;
    private String merchantReference;
    private String merchantReturnData;
    private String merchantSig;
    private String payEndPoint;
    /**
     * Kept as the double passed in; this class does no rounding or currency conversion.
     */
    private double paymentAmount;
    private String paymentMethod;
    private String resURL;
    private String sessionValidity;
    private String shipBeforeDate;
    private String shopperEmail;
    private String shopperLocale;
    private String shopperReference;
    private String skinCode;
    /**
     * The payment node as received, kept alongside the separate fields so the complete original
     * text stays available.
     */
    private String json_info;

    /**
     * Parameter order matches field order, and most parameters are Strings, so swapping two of
     * them still compiles; callers have to keep this exact order.
     */
    public Class_paymentConfig(String brandCode, String closeURL, String currencyCode, String implementation, String merchantAccount, String merchantReference, String merchantReturnData, String merchantSig, String payEndPoint, double paymentAmount, String paymentMethod, String resURL, String sessionValidity, String shipBeforeDate, String shopperEmail, String shopperLocale, String shopperReference, String skinCode, String json_info) {
        this.brandCode = brandCode;
        this.closeURL = closeURL;
        this.currencyCode = currencyCode;
        this.implementation = implementation;
        this.merchantAccount = merchantAccount;
        this.merchantReference = merchantReference;
        this.merchantReturnData = merchantReturnData;
        this.merchantSig = merchantSig;
        this.payEndPoint = payEndPoint;
        this.paymentAmount = paymentAmount;
        this.paymentMethod = paymentMethod;
        this.resURL = resURL;
        this.sessionValidity = sessionValidity;
        this.shipBeforeDate = shipBeforeDate;
        this.shopperEmail = shopperEmail;
        this.shopperLocale = shopperLocale;
        this.shopperReference = shopperReference;
        this.skinCode = skinCode;
        this.json_info = json_info;
    }

    public String getJson_info() {
        return json_info;
    }
}
