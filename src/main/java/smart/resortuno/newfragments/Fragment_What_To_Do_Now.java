package smart.resortuno.newfragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_WhatToDoNow;
import smart.resortuno.template.Gestion_View_SR1.Gestion_View_SR1;

/**
 * What To Do Now screen (module 109): what is open in the complex in a time window for a number
 * of guests. Views_What_To_Do_Now draws it from the static fields below, and the filter dialog
 * (next button) changes the window and the guests.
 */
public class Fragment_What_To_Do_Now extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface, NetworkInterfaceBooking {

    static Context context;
    static View view;

    public static NetworkInterface net;
    public static LinearLayout Layout_Fondo;

    /** Items shown; replies find their row by position in this list. */
    public static ArrayList<Clase_WhatToDoNow> ArrayList_Clase_WhatToDoNow = new ArrayList<Clase_WhatToDoNow>();

    /** Time window as "HH:mm - HH:mm", and its two ends. */
    public static String Range_Horas = "";
    public static String Horas_Inicio = "";
    public static String Horas_Final = "";

    /** Guests the list is made for, and the value the filter dialog is editing. */
    public static int Value_Person = 1;
    public static int Number_Guest_Value = 1;

    /** FILTER_NO, FILTER_BOOKING_ENABLE or FILTER_NO_BOOKING_ENABLE. */
    public static String filter = "FILTER_NO";

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            view = null;
            if (net == this) {
                net = null;
                context = null;
                Layout_Fondo = null;
            }
            System.gc();
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "onCreateView", "");

        context = container.getContext();
        net = this;
        Value_Person = Number_Guest_Value;

        Layout_Fondo = new LinearLayout(context);
        view = Gestion_View_SR1.Load_View_WTDN_Template(container, Layout_Fondo);
        return view;
    }

    /**
     * The list reveals its rows by finding them in the activity, so it is loaded once the view is in it.
     */
    @Override
    public void onViewCreated(View created, Bundle savedInstanceState) {
        super.onViewCreated(created, savedInstanceState);
        try {
            Gestion_View_SR1.Load_View_WTDN_Container_Info(context, (Activity) context, Layout_Fondo, null, null, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(int success, String response, int whoIsCalling) {
        Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "onResponse " + whoIsCalling + ": " + response, "");
    }

    /**
     * Turns and booking settings of one row: modulo is the row's position in the list.
     */
    @Override
    public void onResponseBooking(int success, String response, int whoIsCalling, int modulo, int estado) {
        Gestion_View_SR1.Load_View_Gestion_Response_Info(context, (Activity) context, success, response, whoIsCalling, modulo, estado, "");
    }

    @Override
    public void nextTabButtonAction() {
        Gestion_View_SR1.Load_View_Gestion_Next_Button_Right(context);
    }

    @Override
    public void backTabButtonAction() {
        try {
            Almacen_Navegacion.Back_Navegation_View();
        } catch (Exception e) {
        }
    }

    @Override
    public void optionTabButtonAction(String tipo, int posicion) {
    }
}
