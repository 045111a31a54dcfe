package smart.resortuno.utils;

/**
 * An item named by its type (1 module, 2 category, 3 item) and its id, as campaigns name them.
 */
public class Class_ItemType_Id {

    private int itemType;
    private int itemId;

    public Class_ItemType_Id(int itemType, int itemId) {
        this.itemType = itemType;
        this.itemId = itemId;
    }

    public int getItemType() {
        return itemType;
    }

    public int getItemId() {
        return itemId;
    }
}
