package smart.resortuno.user.function;

import android.content.Context;
import android.widget.LinearLayout;
import java.util.ArrayList;
import smart.resortuno.modulos.Item_Shedule;

/**
 * State of the schedule tab of the user zone: its container, size, title and position, and the rows loaded for it.
 */
public class Class_Tab_Info_Schedule {

    private Context context;
    private ArrayList<Item_Shedule> arrayList_Tab_Shedule;
    private ArrayList<Class_Schedule_Info> arrayListItem_Shedule;
    private LinearLayout view_tab_schedule;
    private int ancho;
    private int alto;
    private String name;
    private int position;

    public Class_Tab_Info_Schedule(Context context, ArrayList<Item_Shedule> arrayList_Tab_Shedule, ArrayList<Class_Schedule_Info> arrayListItem_Shedule, LinearLayout view_tab_schedule, int ancho, int alto, String name, int position) {
        this.context = context;
        this.arrayList_Tab_Shedule = arrayList_Tab_Shedule;
        this.arrayListItem_Shedule = arrayListItem_Shedule;
        this.view_tab_schedule = view_tab_schedule;
        this.ancho = ancho;
        this.alto = alto;
        this.name = name;
        this.position = position;
    }

    public ArrayList<Class_Schedule_Info> getArrayListItem_Shedule() {
        return arrayListItem_Shedule;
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

    public LinearLayout getview_tab_schedule() {
        return view_tab_schedule;
    }

    public void setArrayListItem_Shedule(ArrayList<Class_Schedule_Info> arrayListItem_Shedule) {
        this.arrayListItem_Shedule = arrayListItem_Shedule;
    }
}
