/*
 * Bundles one pager tab's id, title and sort order with the list of User_Establishments it shows;
 * nothing here sorts or filters, and callers read and replace the values through the accessors.
 */
package es.obnotix.parkparquesreunidos.class_date;

import java.util.ArrayList;

import smart.resortuno.modulos.User_Establishments;

public class Clase_Time_Park_Pager {

    private int id=0;
    private String name_tab="";
    private int order=0;

    /**
     * Kept by reference: the constructor and setter store the caller's list without copying, so
     * later changes to that list show through getArrayListUser_Establishments, and a null list
     * stays null.
     */
    private ArrayList<User_Establishments> arrayListUser_Establishments;
    public Clase_Time_Park_Pager(int id, String name_tab, int order,ArrayList<User_Establishments> arrayListUser_Establishments)
    {
        this.id=id;
        this.name_tab=name_tab;
        this.order=order;
        this.arrayListUser_Establishments=arrayListUser_Establishments;

    }

    public ArrayList<User_Establishments> getArrayListUser_Establishments() {
        return arrayListUser_Establishments;
    }

    public void setArrayListUser_Establishments(ArrayList<User_Establishments> arrayListUser_Establishments) {
        this.arrayListUser_Establishments = arrayListUser_Establishments;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName_tab() {
        return name_tab;
    }

    public void setName_tab(String name_tab) {
        this.name_tab = name_tab;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
