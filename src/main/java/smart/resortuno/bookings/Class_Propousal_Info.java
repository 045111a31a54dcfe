/*
 * Holds a URL with a list of Class_Propousal_Info_Item entries, set by the constructor and read or
 * replaced through getter and setter pairs.
 */
package smart.resortuno.bookings;

import java.util.ArrayList;

public class Class_Propousal_Info {

    public String url;

    public ArrayList<Class_Propousal_Info_Item> ArrayListClass_Propousal_Info_Item;


    public Class_Propousal_Info(String url, ArrayList<Class_Propousal_Info_Item> arrayListClass_Propousal_Info_Item) {
        this.url = url;
        // The list reference is stored as given, so later changes the caller makes through that
        // same list show here.
        ArrayListClass_Propousal_Info_Item = arrayListClass_Propousal_Info_Item;
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ArrayList<Class_Propousal_Info_Item> getClass_Propousal_Info_Item() {
        return ArrayListClass_Propousal_Info_Item;
    }

    public void setClass_Propousal_Info_Item(ArrayList<Class_Propousal_Info_Item> arrayListClass_Propousal_Info_Item) {
        ArrayListClass_Propousal_Info_Item = arrayListClass_Propousal_Info_Item;
    }
}
