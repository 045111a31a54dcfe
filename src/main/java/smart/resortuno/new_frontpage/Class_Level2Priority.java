/*
 * Holds one bottom-bar button's values, set once by the constructor and read back through one
 * getter per field.
 */
package smart.resortuno.new_frontpage;

/**
 * Entry of the second-level priority set: the buttons of the front page's bottom bar, each at a
 * position (1 or 2) of the bar.
 */
public class Class_Level2Priority {

    private String name;
    private String nameTracking;
    private String key_icon;
    /**
     * action, itemType, itemId, cmsModule and serviceType are plain ints; this class gives them no
     * meaning or checks.
     */
    private int action;
    private int itemType;
    private int itemId;
    private int cmsModule;
    private int serviceType;
    private int bubbleSize;
    /**
     * position is stored as passed; this class does not enforce the 1-or-2 range.
     */
    private int position;
    private String amplitudeKey;
    private int serviceId;

    /**
     * The twelve arguments go to the fields in the same order they are declared; since several are
     * adjacent ints, swapping two of them still compiles, so callers must match the order exactly.
     */
    public Class_Level2Priority(String Name, String nameTracking, String Key_Icon, int Action, int Item_Type, int Item_ID,
                                int Cms_Module, int ServiceType, int BubbleSize, int Position, String AmplitudeKey, int ServiceId) {
        this.name = Name;
        this.nameTracking = nameTracking;
        this.key_icon = Key_Icon;
        this.action = Action;
        this.itemType = Item_Type;
        this.itemId = Item_ID;
        this.cmsModule = Cms_Module;
        this.serviceType = ServiceType;
        this.bubbleSize = BubbleSize;
        this.position = Position;
        this.amplitudeKey = AmplitudeKey;
        this.serviceId = ServiceId;
    }

    public String getName() { return name; }

    public String getnameTracking() { return nameTracking; }

    public String getKey_icon() { return key_icon; }

    public int getAction() { return action; }

    public int getItemType() { return itemType; }

    public int getItemId() { return itemId; }

    public int getCmsModule() { return cmsModule; }

    public int getServiceType() { return serviceType; }

    public int getBubbleSize() { return bubbleSize; }

    public int getPosition() { return position; }

    public String getAmplitudeKey() { return amplitudeKey; }

    public int getServiceId() { return serviceId; }
}
