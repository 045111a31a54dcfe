/*
 * Links a combo to a product by their ids, with the product type, quantity and ts, all stored as
 * given; combo and product are ids, not object references.
 */
package smart.resortuno.modulos;

/**
 * A product of a combo.
 */
public class Products_Combos {

    private int id;
    private int combo;
    private int product;
    private int productType;
    private String ts;
    /**
     * quantity is not checked for zero or negative values.
     */
    private int quantity;

    public Products_Combos(int id, int combo, int product, int productType, String ts, int quantity) {
        this.id = id;
        this.combo = combo;
        this.product = product;
        this.productType = productType;
        this.ts = ts;
        this.quantity = quantity;
    }

    public int getcombo() {
        return combo;
    }

    public int getid() {
        return id;
    }

    public int getproduct() {
        return product;
    }

    public int getproductType() {
        return productType;
    }
}
