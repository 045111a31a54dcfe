package smart.resortuno.user.function;

import android.content.Context;
import android.widget.LinearLayout;
import java.util.ArrayList;
import smart.resortuno.moduloUserSync.RequestLead;

/**
 * State of the requests tab of the user zone: its container, size, title and position, and the rows loaded for it.
 */
public class Class_Tab_info_request {

    private Context context;
    private ArrayList<RequestLead> requestsList;
    private ArrayList<Class_RequestLead_Info> arrayListRequests;
    private LinearLayout view_tab_request;
    private int ancho;
    private int alto;
    private String name;
    private int position;

    public Class_Tab_info_request(Context context, ArrayList<RequestLead> requestsList, ArrayList<Class_RequestLead_Info> arrayListRequests, LinearLayout view_tab_request, int ancho, int alto, String name, int position) {
        this.context = context;
        this.requestsList = requestsList;
        this.arrayListRequests = arrayListRequests;
        this.view_tab_request = view_tab_request;
        this.ancho = ancho;
        this.alto = alto;
        this.name = name;
        this.position = position;
    }

    public ArrayList<Class_RequestLead_Info> getArrayListRequests() {
        return arrayListRequests;
    }

    public Context getContext() {
        return context;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public LinearLayout getView_tab_request() {
        return view_tab_request;
    }

    public void setArrayListRequests(ArrayList<Class_RequestLead_Info> arrayListRequests) {
        this.arrayListRequests = arrayListRequests;
    }
}
