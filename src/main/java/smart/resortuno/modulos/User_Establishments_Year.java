/*
 * Pairs a year string with a list of User_Establishments entries. The list reference is stored and
 * returned as given, so changes made through the getter's result are seen by every holder of this
 * object.
 */
package smart.resortuno.modulos;

import java.util.ArrayList;

public class User_Establishments_Year {
    private String Year;
    ArrayList<User_Establishments>arrayListUser_Establishments;

    public User_Establishments_Year(String year, ArrayList<User_Establishments>arrayListUser_Establishments) {
        Year = year;
        this.arrayListUser_Establishments = arrayListUser_Establishments;
    }

    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }

    public ArrayList<User_Establishments> getArrayListUser_Establishments() {
        return arrayListUser_Establishments;
    }

    public void setArrayListUser_Establishments(ArrayList<User_Establishments> arrayListUser_Establishments) {
        this.arrayListUser_Establishments = arrayListUser_Establishments;
    }
}
