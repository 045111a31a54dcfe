/*
 * Holds one user voucher as plain values and adds getts_m, which turns the ts text into epoch
 * milliseconds. Values are set only by the constructor, and the getters return them unchanged.
 */
package smart.resortuno.moduloUserSync;

/**
 * A voucher of the user (users/get "vouchers").
 */
public class Voucher {

    private int id;
    private String voucherCode;
    private int TAGuser;
    private String expirationDate;
    private int campaign;
    private int itemId;
    private int itemTypeIn;
    private int itemType;
    private int serviceValue;
    private int voucherValue;
    private int finalPrice;
    private int currency;
    private int status;
    private String ts;
    private int cmsModule;
    private int serviceId;

    /**
     * Sixteen positional arguments, most of them ints, so swapping values such as serviceValue,
     * voucherValue and finalPrice still compiles.
     */
    public Voucher(int id, String voucherCode, int TAGuser, String expirationDate, int campaign, int itemId, int itemTypeIn, int itemType, int serviceValue, int voucherValue, int finalPrice, int currency, int status, String ts, int cmsModule, int serviceId) {
        this.id = id;
        this.voucherCode = voucherCode;
        this.TAGuser = TAGuser;
        this.expirationDate = expirationDate;
        this.campaign = campaign;
        this.itemId = itemId;
        this.itemTypeIn = itemTypeIn;
        this.itemType = itemType;
        this.serviceValue = serviceValue;
        this.voucherValue = voucherValue;
        this.finalPrice = finalPrice;
        this.currency = currency;
        this.status = status;
        this.ts = ts;
        this.cmsModule = cmsModule;
        this.serviceId = serviceId;
    }

    public int getCmsModule() {
        return cmsModule;
    }

    public int getId() {
        return id;
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public int getcampaign() {
        return campaign;
    }

    public int getcurrency() {
        return currency;
    }

    public String getexpirationDate() {
        return expirationDate;
    }

    public int getitemId() {
        return itemId;
    }

    public int getitemType() {
        return itemType;
    }

    public int getstatus() {
        return status;
    }

    /** ts ("yyyy-MM-dd HH:mm:ss", device time zone) in milliseconds; 0 when ts is missing or unreadable. */
    public long getts_m() {
        // A missing ts maps to 0, the same result as an unreadable one, so callers cannot tell
        // those cases apart from a real epoch value of 0.
        if (this.ts == null) {
            return 0;
        }
        try {
            // A new formatter is built on each call, so no SimpleDateFormat instance is shared
            // between calls; it is lenient by default, so out-of-range fields such as month 13
            // roll over instead of failing, and parse(String) reads from the start, ignoring any
            // trailing text after the seconds.
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(this.ts).getTime();
        } catch (java.text.ParseException e) {
            e.printStackTrace();
            // Text that does not match the pattern from its start lands here: the stack trace is
            // printed and 0 is returned.
            return 0;
        }
    }
}
