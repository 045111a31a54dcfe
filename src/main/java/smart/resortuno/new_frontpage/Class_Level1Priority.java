/*
 * Plain data holder for one first-level front page entry: display name, tracking name, icon key,
 * action, item and CMS ids, color, service type and id, bubble size and an Amplitude key. Its own
 * type appears in a nested list, so entries can form a tree of sub-entries. There is no
 * validation; values are stored exactly as passed to the constructor or setters.
 */
package smart.resortuno.new_frontpage;

import java.util.ArrayList;

public class Class_Level1Priority {

 private String                    name;
 private String                    nameTracking;
 private String                    key_icon;
 private int                       action;
 private int                       itemType;
 private int                       itemId;
 private int                       cmsModule;
 private int                       color;
 private int                       serviceType;
 private int                       bubbleSize;
 private int                       serviceId;
 /**
  * Child entries of this same type, which makes the data recursive. The getter and setter hand
  * over this list reference directly.
  */
 private ArrayList<Class_Level1Priority> ArrayListClass_Level1Priority;
 private String amplitudeKey;

    public String getnameTracking() {
        return nameTracking;
    }

    public void setnameTracking(String nameTracking) {
        this.nameTracking = nameTracking;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public String getAmplitudeKey() {
        return amplitudeKey;
    }

    public void setAmplitudeKey(String amplitudeKey) {
        this.amplitudeKey = amplitudeKey;
    }

    public int getBubbleSize() {
        return bubbleSize;
    }

    public void setBubbleSize(int bubbleSize) {
        this.bubbleSize = bubbleSize;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * Assigns every field from the 13 arguments in the listed order. The sub-entry list is stored
     * by reference, so later changes made through the caller's list show up here.
     */
    public Class_Level1Priority(String Name, String nameTracking, String Key_Icon, int Action, int Item_Type, int Item_ID, int Cms_Module, int Color,
                                int ServiceType, int BubbleSize , ArrayList<Class_Level1Priority> ArraylistSubpriority, String AmplitudeKey, int ServiceId){

        name = Name;
        this.nameTracking = nameTracking;
        key_icon = Key_Icon;
        action = Action;
        itemType = Item_Type;
        itemId = Item_ID;
        cmsModule = Cms_Module;
        color = Color;
        serviceType = ServiceType;
        bubbleSize = BubbleSize;
        ArrayListClass_Level1Priority = ArraylistSubpriority;
        amplitudeKey = AmplitudeKey;
        serviceId = ServiceId;

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey_icon() {
        return key_icon;
    }

    public void setKey_icon(String key_icon) {
        this.key_icon = key_icon;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getCmsModule() {
        return cmsModule;
    }

    public void setCmsModule(int cmsModule) {
        this.cmsModule = cmsModule;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Returns the stored child list itself, not a copy. It may be null if null was passed in.
     */
    public ArrayList<Class_Level1Priority> getArrayListClass_Level1Priority() {
        return ArrayListClass_Level1Priority;
    }

    public void setArrayListClass_Level1Priority(ArrayList<Class_Level1Priority> arrayListClass_Level1Priority) {
        ArrayListClass_Level1Priority = arrayListClass_Level1Priority;
    }




}
