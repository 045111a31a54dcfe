package smart.resortuno.newfragments;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.elment_interface.ClaseSheduleAdapter;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.ActivitiesShedule;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Generic_Shedule_Turn;
import smart.resortuno.modulos.Item_Shedule;
import smart.resortuno.modulos.ModuloSheduleAdapter;

public class RecursosGraficos {

    /**
     * The page count and titles come from the info list. Page objects must be RelativeLayout
     * instances, or isViewFromObject throws ClassCastException.
     */
    public static class FragmentAdapterGallery extends PagerAdapter {

        private Context context;
        private LayoutInflater inflater;
        private ArrayList<String> image_id;
        ArrayList<ModuloSheduleAdapter> ArrayList_ModuloSheduleAdapter;
        private int ancho = 0;
        private int alto = 0;
        private int id_progressbar;
        ProgressBar progressBar;
        RelativeLayout Fondo;
        public FragmentAdapterGallery(Context ctx,int ancho, int alto, ArrayList<ModuloSheduleAdapter> info) {
        this.context = ctx;
        this.ancho = ancho;
        this.alto = alto;
        ArrayList_ModuloSheduleAdapter = info;
        }



        @Override
        public CharSequence getPageTitle(int position) {

            // position must be between 0 and getCount() - 1; the title is the schedule type name
            // of the module at that index.
            String Titulo = ArrayList_ModuloSheduleAdapter.get(position).getName_Tipo_Shedule();
            return Titulo;
        }

        @Override
        public int getCount() {
            return ArrayList_ModuloSheduleAdapter.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // This compares references, so a page matches only its own view instance.
            return view == ((RelativeLayout) object);
        }

    }


    /**
     * This task converts the schedule items of the first argument into intermediate JSON objects,
     * then builds one row view per object. Only ArrayClaseSheduleAdapter[0] is read.
     */
    public static class CargandoInfoContenedorParques extends AsyncTask<ClaseSheduleAdapter, Void, LinearLayout> {
        Context context;
        ArrayList<View> ArrayListVistas = new ArrayList();
        int ancho_fila = 0;
        int alto_fila = 0;

        protected void onPreExecute() {
        }

        protected LinearLayout doInBackground(ClaseSheduleAdapter... ArrayClaseSheduleAdapter) {

            JSONArray jsonArray = new JSONArray();


            // If the item list is empty, nothing is built and the supplied layout is returned as
            // is.
            for (int i = 0; i < ArrayClaseSheduleAdapter[0].getModuloSheduleAdapter().getItem().size(); i++) {


                JSONObject json_parse = new JSONObject();
                try {
                    // Both type fields are stored as strings because the second pass reads them
                    // back with getString.
                    json_parse.put("Tipo_estatus", String.valueOf(ArrayClaseSheduleAdapter[0].getModuloSheduleAdapter().getItem().get(i).getTipo_estatus()));
                    json_parse.put("Tipo_value", String.valueOf(ArrayClaseSheduleAdapter[0].getModuloSheduleAdapter().getItem().get(i).getTipo_value()));


                    Logger.debugSR1_Full("TURN_CALENDAR","TURN_CALENDAR Tipo_value: "+ ArrayClaseSheduleAdapter[0].getModuloSheduleAdapter().getItem().get(i).getTipo_value(),"");

                    Item_Shedule Item_Shedule = ArrayClaseSheduleAdapter[0].getModuloSheduleAdapter().getItem().get(i);

                    // Entries that fail to convert, or have an unknown type, are skipped
                    boolean continuar = false;
                    // Only types 3, 6 and 4 are handled; any other value sets continuar and the
                    // entry is skipped.
                    switch (Item_Shedule.getTipo_value()) {

                        case 3: // activities / events
                            Logger.debugSR1_Full("EVENT_SHEDULE","TIPO_SHEDULE_ACTIVITIES_EVENTS: ","");

                            ActivitiesShedule activitiesShedule;
                            try {
                                activitiesShedule = Item_Shedule.getActivities();
                                json_parse.put("Name", activitiesShedule.getName());
                                // Activities have no image of their own, so "0" is stored as the
                                // image id.
                                json_parse.put("Id_imagen", String.valueOf(0));
                                json_parse.put("id", activitiesShedule.getItem());
                                json_parse.put("hora", activitiesShedule.getHora());
                                json_parse.put("Fecha", activitiesShedule.getFecha());
                                json_parse.put("Module", activitiesShedule.getModulo());
                                json_parse.put("json_info", activitiesShedule.getInfo());
                            } catch (Exception e) {
                                Logger.debugSR1_Full("EVENT_SHEDULE","ERROR TIPO_SHEDULE_ACTIVITIES_EVENTS: "+e.toString(),"");
                                continuar = true;
                                // This break leaves the switch early, so the optional description
                                // parse below is skipped for an activity that failed to convert.
                                break;
                            }
                            try {

                                Logger.debugSR1_Basic("schedule","jsoninfo " + activitiesShedule.getInfo().toString());
                                // The description sits two levels deep: info is parsed as JSON,
                                // its "data" value is parsed again as JSON, and "desc" is read
                                // from that. Any failure on the way leaves Description unset, and
                                // the second pass then uses "".
                                JSONObject jsonObject = new JSONObject(activitiesShedule.getInfo());
                                JSONObject jsonData = new JSONObject(jsonObject.getString("data"));
                                String desc = jsonData.getString("desc");

                                if (Utils.checkStr(desc)) {
                                    json_parse.put("Description", desc);
                                }

                            } catch (Exception e) {
                                // the description is optional
                            }
                            break;
                        case 6: // park turn
                            Logger.debugSR1_Full("TURN_CALENDAR","TIPO_SHEDULE_PARK_TURNO TURN_CALENDAR:","");

                            try {

                                Generic_Shedule_Turn generic_Turn = Item_Shedule.getGeneric_Turn();
                                json_parse.put("Name",generic_Turn.getName());
                                try {
                                    // Id_imagen is only written when non-null; if the key is
                                    // absent, the second pass keeps its default of "0".
                                    if(generic_Turn.getId_imagen()!=null)
                                    {
                                        json_parse.put("Id_imagen",generic_Turn.getId_imagen() );
                                        Logger.debugSR1_Full("TURN_CALENDAR","generic_Turn.getId_imagen() generic_Turn.getId_imagen(): "+generic_Turn.getId_imagen(),"");
                                    }
                                } catch (Exception e) {
                                }

                                json_parse.put("id", generic_Turn.getItem());
                                // Turns have no time or date, so empty strings keep the keys
                                // present for the second pass.
                                json_parse.put("hora", "");
                                json_parse.put("Fecha", "");
                                json_parse.put("Module", generic_Turn.getModulo());
                                json_parse.put("json_info", generic_Turn.getInfo());
                                // If getDescription throws, Description is still written, as "".
                                try {
                                    json_parse.put("Description", generic_Turn.getDescription());
                                } catch (Exception e) {
                                    json_parse.put("Description", "");
                                }
                                json_parse.put("id_service", generic_Turn.getItem());
                                json_parse.put("category", generic_Turn.getCategory());

                                Logger.debugSR1_Full("TURN_CALENDAR","_____generic_Turn.getModulo(): " + generic_Turn.getModulo(),"");
                                Logger.debugSR1_Full("TURN_CALENDAR","_____generic_Turn.getDescription() : " + generic_Turn.getDescription(),"");
                                Logger.debugSR1_Full("TURN_CALENDAR","_____generic_Turn.getId_imagen() : " + generic_Turn.getId_imagen(),"");

                            } catch (Exception e) {
                                Logger.debugSR1_Full("TURN_CALENDAR","ERROR TURN_CALENDAR: "+e.toString(),"");
                                continuar = true;
                            }
                            break;

                        case 4: // park item
                            Logger.debugSR1_Full("EVENT_SHEDULE","TIPO_SHEDULE_PARK_ITEM:","");
                            try {

                                Clase_Item_Item clase_Item_Item = Item_Shedule.getClaseItem();

                                Logger.debugSR1_Full("EVENT_SHEDULE","TIPO_SHEDULE_PARK_ITEM: activitiesShedule.getcmsModule():"+clase_Item_Item.getcmsModule(),"");

                                json_parse.put("Name", clase_Item_Item.getName());
                                json_parse.put("Id_imagen", String.valueOf(0));
                                json_parse.put("id", clase_Item_Item.getid());
                                json_parse.put("hora", "");
                                json_parse.put("Fecha", "");
                                json_parse.put("Module", clase_Item_Item.getcmsModule());
                                json_parse.put("json_info", clase_Item_Item.getName_Mostrar());
                                // This replaces the "0" written a few lines above, so park items
                                // carry their first image.
                                json_parse.put("Id_imagen", clase_Item_Item.getFirstimage());
                                json_parse.put("Description", clase_Item_Item.getDescription());
                                json_parse.put("id_service", clase_Item_Item.getid_service());
                                json_parse.put("category", clase_Item_Item.getid_category());

                            } catch (Exception e) {
                                Logger.debugSR1_Full("EVENT_SHEDULE","ERROR TIPO_SHEDULE_ACTIVITIES_EVENTS: "+e.toString(),"");
                                continuar = true;
                            }

                            break;

                        default:
                            continuar = true;
                            break;
                    }

                    // Only entries that converted without error are added to jsonArray, so skipped
                    // items leave no gap and produce no view.
                    if (continuar) {
                        continue;
                    }
                    jsonArray.put(json_parse);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }


            // In the second pass each field has its own default and its own try, so a missing key
            // changes only that field and never drops the entry.
            for (int z = 0; z < jsonArray.length(); z++) {
                Log.d("HEBRA", "json: " + z);

                String Id_imagen = "0";
                String Name = "";
                String id = "";
                String hora  ="";
                String Fecha  ="";
                String Module  ="";
                String json_info  ="";
                String category  ="";
                String id_service = "";
                String Description  ="";
                String Name_Mostrar = "";
                JSONObject json_child;
                try {
                    json_child = jsonArray.getJSONObject(z);
                    try{
                        Id_imagen = json_child.getString("Id_imagen");
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    try{
                        json_info = json_child.getString("json_info");
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                        json_info = "";
                    }
                    try{
                        Name = json_child.getString("Name");
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    try{
                        id = json_child.getString("id");
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                        id = "";
                    }
                    try{
                        hora = json_child.getString("hora");
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                        hora = "";
                    }
                    try{
                        Fecha = json_child.getString("Fecha");
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                        Fecha = "";
                    }
                    try{
                        Module = json_child.getString("Module");
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                        Module = "";
                    }
                    try{
                        category = json_child.getString("category");
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                        category= "";
                    }

                    try{
                        id_service = json_child.getString("id_service");
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                        id_service = "";
                    }
                    try{
                        Description = json_child.getString("Description");
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    try{
                        Name_Mostrar = json_child.getString("Name_Mostrar");
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                        Name_Mostrar = "";
                    }
                    Log.i("testin app4" , json_child.toString()+ " _");
                    // Tipo_estatus and Tipo_value are always present here because the first pass
                    // writes them before the switch, so these getString calls do not throw for
                    // entries that reached the array.
                    View view_item_parque_alimetas = getViewItemParques( ArrayClaseSheduleAdapter[0].getContext(), ArrayClaseSheduleAdapter[0].getTitulo(), ArrayClaseSheduleAdapter[0].getTipo(),json_info ,json_child.getString("Tipo_estatus"), json_child.getString("Tipo_value"), json_child.getString("Tipo_estatus"), Name, Id_imagen,   id, hora, Fecha, Module, category, Description, Name_Mostrar, id_service,  ancho_fila,alto_fila);

                    // Each item view is followed by a separator, so ArrayListVistas alternates
                    // item, separator, item, separator.
                    ArrayListVistas.add(view_item_parque_alimetas);
                    int ancho_lineag = ancho_fila - 0;
                    // The separator height is 0.2% of the device height, truncated to int. For
                    // example, 1920 px gives 3.84, which becomes 3.
                    ArrayListVistas.add(CargarBarraSeparatoria(context,ancho_lineag,(int )(Utils.getHeightDevice(context) * 0.002),0));
                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
            }



            // This returns the layout supplied in the argument. The built views stay in
            // ArrayListVistas.
            return ArrayClaseSheduleAdapter[0].getLayout();
        }
    }

}
