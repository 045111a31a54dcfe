/*
 * Groups a list of Voucher objects under an integer type and a display name, storing the list by
 * reference so that edits are shared with the caller.
 */
package smart.resortuno.modulos;

import java.util.ArrayList;

import smart.resortuno.moduloUserSync.Voucher;

public class ModuloResortCreditAdapter {
    private int 	Tipo_ResortCredit;
    private String Name_Tipo_ResortCredit;
    private ArrayList<Voucher> Item;

    public ModuloResortCreditAdapter(int Tipo_ResortCredit, String Name_Tipo_ResortCredit, ArrayList<Voucher> Item) {
        this.Tipo_ResortCredit = Tipo_ResortCredit;
        this.Name_Tipo_ResortCredit = Name_Tipo_ResortCredit;
        this.Item = Item;
    }

    public int getTipo_ResortCredit() {
        return Tipo_ResortCredit;
    }

    public void setTipo_ResortCredit(int tipo_ResortCredit) {
        this.Tipo_ResortCredit = tipo_ResortCredit;
    }

    public String getName_Tipo_ResortCredit() {
        return Name_Tipo_ResortCredit;
    }

    public void setName_Tipo_ResortCredit(String name_Tipo_ResortCredit) {
        this.Name_Tipo_ResortCredit = name_Tipo_ResortCredit;
    }

    public ArrayList<Voucher> getItem() {
        return Item;
    }

    public void setItem(ArrayList<Voucher> item) {
        this.Item = item;
    }
    /**
     * These are the candidate values for Tipo_ResortCredit, 0 and 1. They are static but not
     * final, so an assignment anywhere changes them for every reader, and they cannot be used as
     * switch case labels.
     */
    public static int TIPO_TIME_RESORTCREDIT_ACTIVE=0;
    public static int TIPO_TIME_RESORTCREDIT_REDEEMED=1;

}
