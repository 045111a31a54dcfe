/*
 * Plain value holder for one summary row, filled only through its constructor and read through
 * getters; prices, the discount and the final price are kept as text next to a currency symbol,
 * and three flags tell which kind of row it is.
 */
package smart.resortuno.bookings;

/**
 * A row of the order/booking summary: a product (id, type, quantity, name, description, price), or the total
 * (finalprice), voucher discount (filavoucher) or fixed cost (filatarifa) row.
 */
public class Class_OrderBookings_Sumary_Item {

    /**
     * Set by the constructor; like item_type, it has no getter in this class.
     */
    private int id_product;
    private int item_type;
    private int quantity;
    private String title;
    private String subtitle;
    private String price;
    private String symbol;
    private boolean finalprice;
    private boolean filavoucher;
    private String pricefinal;
    private String discount;
    private boolean filatarifa;

    /**
     * Twelve positional arguments with several adjacent Strings and three adjacent booleans, so
     * every caller must pass them in exactly this order.
     */
    public Class_OrderBookings_Sumary_Item(int id_product, int item_type, int quantity, String title, String subtitle, String price, String symbol, boolean finalprice, boolean filavoucher, String pricefinal, String discount, boolean filatarifa) {
        this.id_product = id_product;
        this.item_type = item_type;
        this.quantity = quantity;
        this.title = title;
        this.subtitle = subtitle;
        this.price = price;
        this.symbol = symbol;
        this.finalprice = finalprice;
        this.filavoucher = filavoucher;
        this.pricefinal = pricefinal;
        this.discount = discount;
        this.filatarifa = filatarifa;
    }

    public String getDiscount() {
        return discount;
    }

    public String getPrice() {
        return price;
    }

    public String getPricefinal() {
        return pricefinal;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFilatarifa() {
        return filatarifa;
    }

    public boolean isFinalprice() {
        return finalprice;
    }

    public boolean isFilavoucher() {
        return filavoucher;
    }
}
