package smart.resortuno.moduloUserSync;

/**
 * A product or combo line of an order.
 */
public class ProductOrComboOrder {

    private int combo;
    private int product;
    private int type;
    private int quantity;

    public ProductOrComboOrder(int combo, int product, int type, int quantity) {
        this.combo = combo;
        this.product = product;
        this.type = type;
        this.quantity = quantity;
    }
}
