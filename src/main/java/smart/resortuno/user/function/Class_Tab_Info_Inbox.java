package smart.resortuno.user.function;

import android.content.Context;
import android.widget.LinearLayout;
import java.util.ArrayList;
import smart.resortuno.moduloUserSync.Alert;

/**
 * State of the inbox tab of the user zone: its container, size, title and position, and the alerts loaded for it.
 */
public class Class_Tab_Info_Inbox {

    private Context context;
    private ArrayList<Alert> arr_alerts;
    private ArrayList<Alert> arr_alerts_activas;
    private int size_alertas_no_leidas;
    private ArrayList<Alert> arr_alerts_no_leidas;
    private LinearLayout linearLayout;
    private int ancho;
    private int alto;
    private int position;
    private String name;

    public Class_Tab_Info_Inbox(Context context, ArrayList<Alert> arr_alerts, ArrayList<Alert> arr_alerts_activas, int size_alertas_no_leidas, ArrayList<Alert> arr_alerts_no_leidas, LinearLayout linearLayout, int ancho, int alto, int position, String name) {
        this.context = context;
        this.arr_alerts = arr_alerts;
        this.arr_alerts_activas = arr_alerts_activas;
        this.size_alertas_no_leidas = size_alertas_no_leidas;
        this.arr_alerts_no_leidas = arr_alerts_no_leidas;
        this.linearLayout = linearLayout;
        this.ancho = ancho;
        this.alto = alto;
        this.position = position;
        this.name = name;
    }

    public ArrayList<Alert> getArr_alerts_activas() {
        return arr_alerts_activas;
    }

    public Context getContext() {
        return context;
    }

    public LinearLayout getLinearLayout() {
        return linearLayout;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public int getsize_alertas_no_leidas() {
        return size_alertas_no_leidas;
    }

    public void setArr_alerts(ArrayList<Alert> arr_alerts) {
        this.arr_alerts = arr_alerts;
    }

    public void setArr_alerts_activas(ArrayList<Alert> arr_alerts_activas) {
        this.arr_alerts_activas = arr_alerts_activas;
    }

    public void setsize_alertas_no_leidas(int size_alertas_no_leidas) {
        this.size_alertas_no_leidas = size_alertas_no_leidas;
    }
}
