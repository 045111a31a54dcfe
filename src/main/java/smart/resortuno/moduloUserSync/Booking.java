package smart.resortuno.moduloUserSync;

/**
 * A booking of the user (users/get "bookings"), as read by FuncionesShedule.getBookings.
 */
public class Booking {

    private boolean voucherRedeemed;
    private boolean mobileBooking;
    private String ts;
    private int paxBaby;
    private String bookingHour;
    private int bookingSystem;
    private int paxAdult;
    private int id;
    private String roomNumber;
    private String serviceComment;
    private String name;
    private String creationDatetime;
    private int turn;
    private String bookingDate;
    private int stay;
    private int status;
    private int establishment;
    private int totalPax;
    private int cmsModule;
    private int paxChildren;
    private int duration;
    private int bookingPrice;
    private int createBy;
    private String bookingHistory;
    private int service;
    private String comment;
    private String bookingFinalPrice;
    private int user;
    private String info_json;
    private int customData_pax;
    private String voucherCode;
    private int campaign;
    private int combo;
    private int product;
    private int productType;
    private int tableType;

    public Booking(boolean voucherRedeemed, boolean mobileBooking, String ts, int paxBaby, String bookingHour, int bookingSystem, int paxAdult, int id, String roomNumber, String serviceComment, String name, String creationDatetime, int turn, String bookingDate, int stay, int status, int establishment, int totalPax, int cmsModule, int paxChildren, int duration, int bookingPrice, int createBy, String bookingHistory, int service, String comment, String bookingFinalPrice, int user, String info_json, int customData_pax, String voucherCode, int campaign, int combo, int product, int productType, int tableType) {
        this.voucherRedeemed = voucherRedeemed;
        this.mobileBooking = mobileBooking;
        this.ts = ts;
        this.paxBaby = paxBaby;
        this.bookingHour = bookingHour;
        this.bookingSystem = bookingSystem;
        this.paxAdult = paxAdult;
        this.id = id;
        this.roomNumber = roomNumber;
        this.serviceComment = serviceComment;
        this.name = name;
        this.creationDatetime = creationDatetime;
        this.turn = turn;
        this.bookingDate = bookingDate;
        this.stay = stay;
        this.status = status;
        this.establishment = establishment;
        this.totalPax = totalPax;
        this.cmsModule = cmsModule;
        this.paxChildren = paxChildren;
        this.duration = duration;
        this.bookingPrice = bookingPrice;
        this.createBy = createBy;
        this.bookingHistory = bookingHistory;
        this.service = service;
        this.comment = comment;
        this.bookingFinalPrice = bookingFinalPrice;
        this.user = user;
        this.info_json = info_json;
        this.customData_pax = customData_pax;
        this.voucherCode = voucherCode;
        this.campaign = campaign;
        this.combo = combo;
        this.product = product;
        this.productType = productType;
        this.tableType = tableType;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public String getBookingHour() {
        return bookingHour;
    }

    public int getBookingSystem() {
        return bookingSystem;
    }

    public int getCmsModule() {
        return cmsModule;
    }

    public int getCustomData_pax() {
        return customData_pax;
    }

    public int getEstablishment() {
        return establishment;
    }

    public int getId() {
        return id;
    }

    public String getInfo_json() {
        return info_json;
    }

    public int getService() {
        return service;
    }

    public int getStatus() {
        return status;
    }
}
