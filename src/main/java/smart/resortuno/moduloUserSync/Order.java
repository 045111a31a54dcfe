/*
 * Holds one user order as plain values handed to a single constructor, with no parsing or
 * checking, so strings such as deliveryDatetime and info_json come back exactly as given. No
 * setter exists, so an instance keeps its values from construction on, and outside code reads only
 * the seven fields that have getters.
 */
package smart.resortuno.moduloUserSync;

/**
 * An order of the user (users/get "orders"), as read by FuncionesShedule.getOrders.
 */
public class Order {

    private boolean voucherRedeemed;
    private int turn;
    private String orderData;
    private int orderValue;
    private int stay;
    private String ts;
    private int status;
    private int establishment;
    private boolean mobileOrder;
    private int id;
    private String roomNumber;
    private int orderFinalValue;
    private String name;
    private int service;
    private String creationDatetime;
    private int user;
    private String deliveryDatetime;
    private String info_json;

    /**
     * Arguments are positional and many share a type (ints, booleans, strings), so swapping two of
     * them, such as orderValue and orderFinalValue, still compiles and silently stores wrong
     * values.
     */
    public Order(boolean voucherRedeemed, int turn, String orderData, int orderValue, int stay, String ts, int status, int establishment, boolean mobileOrder, int id, String roomNumber, int orderFinalValue, String name, int service, String creationDatetime, int user, String deliveryDatetime, String info_json) {
        this.voucherRedeemed = voucherRedeemed;
        this.turn = turn;
        this.orderData = orderData;
        this.orderValue = orderValue;
        this.stay = stay;
        this.ts = ts;
        this.status = status;
        this.establishment = establishment;
        this.mobileOrder = mobileOrder;
        this.id = id;
        this.roomNumber = roomNumber;
        this.orderFinalValue = orderFinalValue;
        this.name = name;
        this.service = service;
        this.creationDatetime = creationDatetime;
        this.user = user;
        this.deliveryDatetime = deliveryDatetime;
        this.info_json = info_json;
    }

    public String getDeliveryDatetime() {
        return deliveryDatetime;
    }

    public int getEstablishment() {
        return establishment;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the JSON text as stored; any parsing is left to the caller.
     */
    public String getInfo_json() {
        return info_json;
    }

    public String getName() {
        return name;
    }

    public int getService() {
        return service;
    }

    public int getStatus() {
        return status;
    }
}
