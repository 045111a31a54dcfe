/*
 * Holds one campaign record as plain fields: voucher counters and limits, delivery window strings,
 * names, assignment settings, image ids, a currency code and a timestamp string. The constructor
 * fills each field except ts_m, and each getter/setter pair reads or replaces one field with no
 * checks. Two methods derive values instead of returning a field: getimagesString turns the image
 * id list into strings, and getts_m parses ts into epoch milliseconds on every call. Apart from
 * getts_m reading ts, no member depends on another, so setters may be called in any order.
 */
package smart.resortuno.moduloUserSync;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Campaign {
    private int cancelledVouchers; // entero
    private int createdBy; // entero
    private int creationLimit; // entero
    /**
     * Both delivery bounds are kept as raw strings; nothing in this class parses or compares them.
     */
    private String deliveryFrom; // string
    private String deliveryTo;
    private int Hotel; // entero
    private int expiredVouchers; // entero
    private int generatedVouchers; // entero
    private int id;
    private int itemId; // entero
    private int itemType; // entero
    private int maxPaxPerVoucher; // entero
    private int maxVouchersToReddemByPurchase; // entero
    private int minimumPurchase; // entero
    private int redeemedVouchers; // entero
    private int redemptionLimit; // entero
    private boolean sameVoucherAssignmentForAll; // booleano
    private int status; // entero
    private boolean targetedCampaign; // booleano
    private String Description; // string
    private String Name; // string
    private int tipeId; // entero
    private int valueType; // entero
    private String voucherAssignment; // string
    private String voucherAssignmentFilter; // string
    private int voucherValue; // entero
    private int vouchersToAssign; // entero
    /**
     * Expected in the form yyyy-MM-dd HH:mm:ss, the pattern getts_m parses; null or text in
     * another shape makes getts_m return 0.
     */
    private String ts; // string
    /**
     * Integer ids of the campaign's images; may be null, which getimagesString treats as an empty
     * list.
     */
    private ArrayList<Integer> images;
    private long ts_m;
    private int currency;

    /**
     * Assigns each argument to the field of the same name with no validation or range checks. The
     * images list is stored as the caller's own object, so later changes the caller makes to it
     * are seen here. ts_m is not a parameter and keeps its default of 0.
     */
    public Campaign(int cancelledVouchers, int createdBy, int creationLimit, String deliveryFrom, String deliveryTo, int Hotel, int expiredVouchers, int generatedVouchers, int id, int itemId, int itemType, int maxPaxPerVoucher, int maxVouchersToReddemByPurchase, int minimumPurchase, int redeemedVouchers, int redemptionLimit, boolean sameVoucherAssignmentForAll, int status, boolean targetedCampaign, String Description, String Name, int tipeId, int valueType, String voucherAssignment, String voucherAssignmentFilter, int voucherValue, int vouchersToAssign, String ts, ArrayList<Integer> images, int currency) {
        this.cancelledVouchers = cancelledVouchers;
        this.createdBy = createdBy;
        this.creationLimit = creationLimit;
        this.deliveryFrom = deliveryFrom;
        this.deliveryTo = deliveryTo;
        this.Hotel = Hotel;
        this.expiredVouchers = expiredVouchers;
        this.generatedVouchers = generatedVouchers;
        this.id = id;
        this.itemId = itemId;
        this.itemType = itemType;
        this.maxPaxPerVoucher = maxPaxPerVoucher;
        this.maxVouchersToReddemByPurchase = maxVouchersToReddemByPurchase;
        this.minimumPurchase = minimumPurchase;
        this.redeemedVouchers = redeemedVouchers;
        this.redemptionLimit = redemptionLimit;
        this.sameVoucherAssignmentForAll = sameVoucherAssignmentForAll;
        this.status = status;
        this.targetedCampaign = targetedCampaign;
        this.Description = Description;
        this.Name = Name;
        this.tipeId = tipeId;
        this.valueType = valueType;
        this.voucherAssignment = voucherAssignment;
        this.voucherAssignmentFilter = voucherAssignmentFilter;
        this.voucherValue = voucherValue;
        this.vouchersToAssign = vouchersToAssign;
        this.ts = ts;
        this.images = images;
        this.currency = currency;
    }

    public int getcancelledVouchers() { return this.cancelledVouchers; }
    public void setcancelledVouchers(int cancelledVouchers) { this.cancelledVouchers = cancelledVouchers; }

    public int getcreatedBy() { return this.createdBy; }
    public void setcreatedBy(int createdBy) { this.createdBy = createdBy; }

    public int getcreationLimit() { return this.creationLimit; }
    public void setcreationLimit(int creationLimit) { this.creationLimit = creationLimit; }

    public String getdeliveryFrom() { return this.deliveryFrom; }
    public void setdeliveryFrom(String deliveryFrom) { this.deliveryFrom = deliveryFrom; }

    public String getdeliveryTo() { return this.deliveryTo; }
    public void setdeliveryTo(String deliveryTo) { this.deliveryTo = deliveryTo; }

    public int getHotel() { return this.Hotel; }
    public void setHotel(int Hotel) { this.Hotel = Hotel; }

    public int getexpiredVouchers() { return this.expiredVouchers; }
    public void setexpiredVouchers(int expiredVouchers) { this.expiredVouchers = expiredVouchers; }

    public int getgeneratedVouchers() { return this.generatedVouchers; }
    public void setgeneratedVouchers(int generatedVouchers) { this.generatedVouchers = generatedVouchers; }

    public int getid() { return this.id; }
    public void setid(int id) { this.id = id; }

    public int getitemType() { return this.itemType; }
    public void setitemType(int itemType) { this.itemType = itemType; }

    public int getitemId() { return this.itemId; }
    public void setitemId(int itemId) { this.itemId = itemId; }

    public int getmaxPaxPerVoucher() { return this.maxPaxPerVoucher; }
    public void setmaxPaxPerVoucher(int maxPaxPerVoucher) { this.maxPaxPerVoucher = maxPaxPerVoucher; }

    public int getmaxVouchersToReddemByPurchase() { return this.maxVouchersToReddemByPurchase; }
    public void setmaxVouchersToReddemByPurchase(int maxVouchersToReddemByPurchase) { this.maxVouchersToReddemByPurchase = maxVouchersToReddemByPurchase; }

    public int getminimumPurchase() { return this.minimumPurchase; }
    public void setminimumPurchase(int minimumPurchase) { this.minimumPurchase = minimumPurchase; }

    public int getredeemedVouchers() { return this.redeemedVouchers; }
    public void setredeemedVouchers(int redeemedVouchers) { this.redeemedVouchers = redeemedVouchers; }

    public int getredemptionLimit() { return this.redemptionLimit; }
    public void setredemptionLimit(int redemptionLimit) { this.redemptionLimit = redemptionLimit; }

    public boolean getsameVoucherAssignmentForAll() { return this.sameVoucherAssignmentForAll; }
    public void setsameVoucherAssignmentForAll(boolean sameVoucherAssignmentForAll) { this.sameVoucherAssignmentForAll = sameVoucherAssignmentForAll; }

    public int getstatus() { return this.status; }
    public void setstatus(int status) { this.status = status; }

    public boolean gettargetedCampaign() { return this.targetedCampaign; }
    public void settargetedCampaign(boolean targetedCampaign) { this.targetedCampaign = targetedCampaign; }

    public String getDescription() { return this.Description; }
    public void setDescription(String Description) { this.Description = Description; }

    public String getName() { return this.Name; }
    public void setName(String Name) { this.Name = Name; }

    public int gettipeId() { return this.tipeId; }
    public void settipeId(int tipeId) { this.tipeId = tipeId; }

    public int getvalueType() { return this.valueType; }
    public void setvalueType(int valueType) { this.valueType = valueType; }

    public String getvoucherAssignment() { return this.voucherAssignment; }
    public void setvoucherAssignment(String voucherAssignment) { this.voucherAssignment = voucherAssignment; }

    public String getvoucherAssignmentFilter() { return this.voucherAssignmentFilter; }
    public void setvoucherAssignmentFilter(String voucherAssignmentFilter) { this.voucherAssignmentFilter = voucherAssignmentFilter; }

    public int getvoucherValue() { return this.voucherValue; }
    public void setvoucherValue(int voucherValue) { this.voucherValue = voucherValue; }

    public int getvouchersToAssign() { return this.vouchersToAssign; }
    public void setvouchersToAssign(int vouchersToAssign) { this.vouchersToAssign = vouchersToAssign; }

    public String getts() { return this.ts; }
    public void setts(String ts) { this.ts = ts; }

    /**
     * Returns the stored list itself, so a caller that adds or removes ids changes this campaign's
     * images.
     */
    public ArrayList<Integer> getimages() { return this.images; }
    public void setimages(ArrayList<Integer> images) { this.images = images; }

    /**
     * Builds a new list of the image ids in the same order, each turned into text. For images [3,
     * 7] the result is ["3", "7"]. A null images list gives an empty list rather than null, so
     * callers can loop over the result without a check.
     */
    public ArrayList<String> getimagesString(){
        ArrayList<String> res = new ArrayList<>();

        if (this.images != null) {
            for (int i = 0; i < this.images.size(); i++) {
                // images.get returns an Integer, so the Object overload of String.valueOf is
                // chosen. A null element therefore becomes the text "null" instead of throwing.
                res.add(String.valueOf(this.images.get(i)));
            }
        }

        return res;
    }

    /**
     * Returns ts read as a local date and time in the device's default time zone, as milliseconds
     * since the epoch. Both a null ts and a parse failure give 0, so a caller cannot tell a
     * missing timestamp from a malformed one by the result.
     */
    public long getts_m() {
        // A new formatter is built on each call, so no SimpleDateFormat instance, which holds
        // mutable parse state, is shared between calls or threads.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = null;

        if(this.ts != null){
            try {
                // The default formatter is lenient: out-of-range fields roll over instead of being
                // rejected. For example, a month of 13 becomes the first month of the following
                // year. Parsing starts at the beginning of the text and ignores anything after the
                // seconds. Text with only a date part throws ParseException.
                d1 = sdf.parse(this.ts);
            } catch (ParseException e) {
                e.printStackTrace();
                // The early return keeps d1.getTime() below from running on the null d1 left by a
                // failed parse.
                return 0;
            }

            return d1.getTime();
        }
        else{
            return 0;
        }
    }
    public void setts_m(long ts_m) { this.ts_m = ts_m; }
    public int getCurrency() { return currency; }
    public void setCurrency(int currency) { this.currency = currency; }
}
