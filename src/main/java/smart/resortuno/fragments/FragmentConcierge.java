/*
 * Shows the resort's concierge itineraries as tappable rows inside a radio group, or a placeholder
 * message when there are no users or no itineraries. onCreateView inflates the layout, reads the
 * device size and starts a chain of AsyncTasks. The first task loads localized strings and colors,
 * sets the activity title and checks for users. The second reads cached concierge JSON into
 * ArrayList_Concierge and draws the rows; when a cache existed, a third task runs
 * OtenerInfoConcierge and draws the rows again. Strings, colors and the list are fields written on
 * background threads and read on the UI thread.
 */
package smart.resortuno.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.Login;
import smart.resortuno.R;
import smart.resortuno.almacendatos.Clase_Datos_Concierge;
import smart.resortuno.almacendatos.Log_SR1;
import smart.resortuno.lib.UtilsRefresco;
import smart.resortuno.tools.Funciones_aux;

public class FragmentConcierge extends Fragment implements TabButtonControl {

    JSONObject json_strings_server;



    /**
     * Filled by obtiene_strings from the stored strings JSON; any that are not reached keep the
     * empty string.
     */
    String str_fromserver_noconnection="",str_fromserver_pleasewait="",str_fromserver_noconn_notable="",str_fromserver_servicio="",str_fromserver_concierge="",str_fromserver_concierge_desc="",str_fromserver_concierge_no_resul="",str_fromserver_concierge_stops="";

    RelativeLayout rel_scroll_itinerarios;

    LinearLayout fondo_background;

    TextView texto_noresults;
    LinearLayout relative_noresults;

    RadioGroup radiogroup_scroll;

    Context context;
    View view;

    /**
     * Every color starts at 99999999, and the drawing code checks for that value before applying a
     * color. While a field still holds it, the row keeps its inflated background or gets the
     * LTGRAY/TRANSPARENT fallback.
     */
    int int_fromservercolor_cell_background_sel=99999999;
    int int_fromservercolor_cell_background=99999999;
    int int_fromservercolor_text_over_nav_bar=99999999;
    int int_fromservercolor_text_over_background=99999999;
    int int_fromservercolor_unread_cell=99999999;
    int int_fromservercolor_text_over_default=99999999;
    int int_fromservercolor_default_color=99999999;
    int int_fromservercolor_navigation_bar_color=99999999;
    int int_fromservercolor_loading_popup_spinner=99999999;
    int int_fromservercolor_text_over_chat_bubble=99999999;
    /**
     * These defaults are replaced in onCreateView; note the width default there is 800, not 480.
     */
    int height_device=800;
    int width_device=480;

    Typeface font_titulo;

    /**
     * Rebuilt by Crear_ArrayList and read by index in Obtener_Info_Itinerarios and in each row's
     * click listener.
     */
    ArrayList<Clase_Datos_Concierge> ArrayList_Concierge;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);
        view = inflater.inflate(R.layout.fragment_list_concierge, container, false);
        // The cast requires the view's context to be a MenuManager; the same context is later cast
        // again to set the title.
        context = (MenuManager) view.getContext();

        //Obtenemos el height y width del device
        SharedPreferences mPrefs = context.getSharedPreferences("device_caracteristicas", context.MODE_MULTI_PROCESS);
        // Height drives the row height in Obtener_Info_Itinerarios; width drives the placeholder
        // padding in Cargar_Texto_No_Login_No_Itinerarios.
        height_device = (mPrefs.getInt("alto", 800));
        width_device = (mPrefs.getInt("ancho", 800));

        rel_scroll_itinerarios = (RelativeLayout) view.findViewById(R.id.rel_scroll_itinerarios);

        fondo_background = (LinearLayout) view.findViewById(R.id.fondo_background);
        relative_noresults = (LinearLayout)view.findViewById(R.id.relative_noresults);
        texto_noresults = (TextView)view.findViewById(R.id.texto_noresults);

        radiogroup_scroll = (RadioGroup)view.findViewById(R.id.opciones_itinerarios);

        // Starting with an empty list lets Obtener_Info_Itinerarios take its size-zero path if it
        // runs before any data is parsed.
        ArrayList_Concierge = new ArrayList<>();

        // The fields above must be assigned before this chain starts, because every task reads
        // them.
        new LongTimeConsumingOperationFragment().execute();


        return view;

    }

    /**
     * Both tab button callbacks are required by TabButtonControl and do nothing in this fragment.
     */
    @Override
    public void backTabButtonAction() {

    }

    @Override
    public void nextTabButtonAction() {

    }

    public void obtiene_strings() {

        //Recuperamos los strings de disco
        SharedPreferences mPrefs = context.getSharedPreferences("strings_complejo", context.MODE_MULTI_PROCESS);
        String defaultValue = "-";
        // The default "-" is not valid JSON, so with nothing stored the JSONObject constructor
        // throws and all strings stay empty.
        String jsonString = mPrefs.getString("strings_complejo", defaultValue);

        try {

            // getString throws on a missing key, so the first missing key stops the remaining
            // assignments; earlier strings keep their values and later ones stay empty.
            json_strings_server = new JSONObject(jsonString);

            str_fromserver_noconnection = json_strings_server.getString("NO_CONNECTION");
            str_fromserver_noconn_notable = json_strings_server.getString("SPORT_NOCONNECTIONNOTABLE");
            str_fromserver_pleasewait = json_strings_server.getString("PLEASE_WAIT");

            str_fromserver_concierge = json_strings_server.getString("SERVICES_CONCIERGE");
            str_fromserver_concierge_desc = json_strings_server.getString("CONCIERGE_SERVICE_DESC");
            str_fromserver_concierge_no_resul = json_strings_server.getString("CONCIERGE_ITINERARY_STOPS_NO_RESULTS");
            str_fromserver_concierge_stops = json_strings_server.getString("STOPS");

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException f) {
            f.printStackTrace();
        }

    }

    /**
     * Funciones_aux.obtiene_colors must run first because it fills the static *_aux fields that
     * are copied into this instance below.
     */
    public void obtiene_colors() {

        Funciones_aux.obtiene_colors(context);

        this.int_fromservercolor_cell_background_sel=Funciones_aux.int_fromservercolor_cell_background_sel_aux;
        this.int_fromservercolor_cell_background=Funciones_aux.int_fromservercolor_cell_background_aux;
        this.int_fromservercolor_text_over_nav_bar=Funciones_aux.int_fromservercolor_text_over_nav_bar_aux;
        this.int_fromservercolor_text_over_background=Funciones_aux.int_fromservercolor_text_over_background_aux;
        this.int_fromservercolor_unread_cell=Funciones_aux.int_fromservercolor_unread_cell_aux;
        this.int_fromservercolor_text_over_default=Funciones_aux.int_fromservercolor_text_over_default_aux;
        this.int_fromservercolor_default_color=Funciones_aux.int_fromservercolor_default_color_aux;
        this.int_fromservercolor_navigation_bar_color=Funciones_aux.int_fromservercolor_navigation_bar_color_aux;
        this.int_fromservercolor_loading_popup_spinner=Funciones_aux.int_fromservercolor_loading_popup_spinner_aux;
        this.int_fromservercolor_text_over_chat_bubble=Funciones_aux.int_fromservercolor_text_over_chat_bubble_aux;

    }

    /**
     * First task: prepares the background, loads strings and colors off the UI thread, then
     * decides between the placeholder and the concierge list.
     */
    private class LongTimeConsumingOperationFragment extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the background listeners exist
            // before any data arrives.
            pinta_fondo_frag(view);
        }

        /**
         * Both loads read SharedPreferences; running them here keeps that work off the UI thread.
         */
        @Override
        protected Boolean doInBackground(final String... args){

            //Obtenemos los strings del server
            obtiene_strings();

            //Obtenemos los colores del server
            obtiene_colors();

            return true;

        }

        /**
         * Runs on the UI thread after strings are loaded, so the title uses the loaded
         * SERVICES_CONCIERGE text, or an empty string if loading failed.
         */
        @Override
        protected void onPostExecute(final Boolean result) {

            ((MenuManager) context).setTitle(str_fromserver_concierge);

            //Hay que tener un usuario ++++++
            if (Funciones_aux.NoHayUsuarios(context))
            {
                 // With no users, the list is never loaded and only the placeholder text is shown.
                 Cargar_Texto_No_Login_No_Itinerarios();
            }
            else //HAY USUARIOS ++++
            {
                        //Obtenemos la info de concierge
                        new LongTimeConsumingOperationFragment_2().execute();



            }

        }
    }

    /**
     * Second task: loads the cached concierge list and draws it.
     */
    private class LongTimeConsumingOperationFragment_2 extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(final String... args){

            //Probamos a obtener la info de disco
            SharedPreferences mPrefs = context.getSharedPreferences("CONCIERGE", context.MODE_MULTI_PROCESS);
            String defaultValue = "";
            // An empty default makes the length check below choose the no-cache path when nothing
            // is stored.
            String InfoConcierge = mPrefs.getString("CONCIERGE", defaultValue);

            // With a cache, rows are built from it at once and a refresh task is started. Without
            // one, OtenerInfoConcierge is called directly on this background thread.
            if (InfoConcierge.length()>0)
            {
                //Y creamos el arraylist con los itinerarios
                Crear_ArrayList(InfoConcierge);
                Log_SR1.MostrarLog(1,"YA HAY CONTENIDO");

                // This task's onPostExecute draws the cached rows, and the refresh task draws them
                // again later. Obtener_Info_Itinerarios clears the group first, so the rows are
                // not duplicated.
                new LongTimeConsumingOperationInfoConcierge().execute();

            }
            else
            {
                Log_SR1.MostrarLog(1,"NO HAY CONTENIDO");
                OtenerInfoConcierge();
            }

            return true;
        }

        @Override
        protected void onPostExecute(final Boolean result) {

            // Any exception here is swallowed, so a failure leaves the screen as it was and skips
            // the home refresh.
            try
            {
                //Generamos el listado de itinerarios del hotel
                Obtener_Info_Itinerarios();

                //Avisamos para cambiar el color de la notificacion concierge y de reloj
                Log_SR1.MostrarLog(1,"Actualizando concierge desde fragment 1");
                // Tells the home screen, held statically in MenuManager.clase_home, to refresh its
                // concierge state.
                UtilsRefresco.actualiza_concierge(MenuManager.clase_home);
                Log_SR1.MostrarLog(1,"Actualizando concierge desde fragment 2");
            }
            catch(Exception e)
            {

            }

        }

    }

    /**
     * Third task: runs OtenerInfoConcierge in the background, then redraws the rows and notifies
     * home the same way the second task does.
     */
    private class LongTimeConsumingOperationInfoConcierge extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(final String... args) {
            OtenerInfoConcierge();
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean result) {

            try
            {
                //Generamos el listado de itinerarios del hotel
                Obtener_Info_Itinerarios();

                //Avisamos para cambiar el color de la notificacion concierge y de reloj
                Log_SR1.MostrarLog(1,"Actualizando concierge desde fragment 1");
                UtilsRefresco.actualiza_concierge(MenuManager.clase_home);
                Log_SR1.MostrarLog(1,"Actualizando concierge desde fragment 2");
            }
            catch(Exception e)
            {

            }
        }

    }



    public void OtenerInfoConcierge()
    {
    }

    /**
     * Replaces the list with one parsed from a JSON array of itinerary objects. Each object's
     * list_arounds_s array is joined with commas, and its length is stored as the stop count. For
     * example, ["a","b","c"] gives "a,b,c" and "3".
     */
    public void Crear_ArrayList(String jsonArrayInfo)
    {
        ArrayList_Concierge=null;
        ArrayList_Concierge= new ArrayList<>();

        try {
            JSONArray html_div_request = new JSONArray(jsonArrayInfo);

            for (int i = 0; i<html_div_request.length();i++)
            {
                // Reading each element with getString and parsing it again accepts both nested
                // objects and elements that are JSON text.
                JSONObject jsonObjectInfoConcierge = new JSONObject(html_div_request.getString(i));

                // getString on a nested array returns its JSON text, so list_arounds_s may be
                // either a real array or a string holding one.
                JSONArray jsonArrayArounds = new JSONArray(jsonObjectInfoConcierge.getString("list_arounds_s"));

                String listarounds="";
                for (int z=0;z<jsonArrayArounds.length();z++)
                {
                    if (z==0)
                        listarounds+=jsonArrayArounds.getString(z);
                    else
                        listarounds+=","+jsonArrayArounds.getString(z);
                }
                Log_SR1.MostrarLog(1,listarounds);
                // Long.valueOf throws NumberFormatException for a non-numeric id; that exception
                // is not a JSONException, so it leaves this method.
                Clase_Datos_Concierge datos_concierge = new Clase_Datos_Concierge(
                        Long.valueOf(jsonObjectInfoConcierge.getString("id")),
                        jsonObjectInfoConcierge.getString("id"),
                        jsonObjectInfoConcierge.getString("name"),
                        jsonObjectInfoConcierge.getString("description"),
                        jsonObjectInfoConcierge.getString("id_employee"),
                        jsonObjectInfoConcierge.getString("id_client"),
                        listarounds,
                        String.valueOf(jsonArrayArounds.length())
                );

                ArrayList_Concierge.add(datos_concierge);

            }

        } catch (JSONException e1) {
            // On a JSON error the list keeps the items added before the bad element.
            e1.printStackTrace();
        }


    }

    /**
     * Registers an empty click listener, which makes the background layout clickable. Its touch
     * listener returns false, so the normal click handling still runs.
     */
    public void pinta_fondo_frag(View view){
        LinearLayout layout_frag = (LinearLayout)view.findViewById(R.id.layout_fondo);

        layout_frag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        layout_frag.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }



    /**
     * Rebuilds the itinerary rows from ArrayList_Concierge, or shows the placeholder when the list
     * is empty. If the list is null, size() throws first, and the catch below also shows the
     * placeholder.
     */
    public void Obtener_Info_Itinerarios(){

        try
        {
            // Clearing first lets this run repeatedly, once from cache and once after refresh,
            // without duplicating rows.
            radiogroup_scroll.removeAllViews();

            if (ArrayList_Concierge.size()>0 && ArrayList_Concierge!= null)
            {

                rel_scroll_itinerarios.setVisibility(View.VISIBLE);
                relative_noresults.setVisibility(View.INVISIBLE);

                Log_SR1.MostrarLog(1,String.valueOf(ArrayList_Concierge.size()));
                RadioGroup.LayoutParams params;
                // Row height is the device height times Login.factor3_fila_tablet times 0.8. For
                // example, a height of 800 and a factor of 0.1 give (int)64.0 = 64 px.
                int alto = (int) ((height_device) * Login.factor3_fila_tablet * 0.8);
                params = new RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.MATCH_PARENT, alto);
                // One params object with a 10 px bottom margin is shared by every row.
                params.setMargins(0, 0, 0, 10);

                LayoutInflater layoutinflater = LayoutInflater.from(context);

                for (int i=0;i<ArrayList_Concierge.size();i++)
                {

                    // Inflating with the parent but attachToRoot false gives correct layout
                    // parameters; the row is added explicitly later with params.
                    LinearLayout layout_1 = (LinearLayout) layoutinflater.inflate(R.layout.rowfrag_concierge_2text, radiogroup_scroll, false);

                    layout_1.setLayoutParams(params);

                    final TextView nombre_itinerario = (TextView) layout_1.findViewById(R.id.nombre_itinerario);
                    final TextView paradas_itinerario = (TextView) layout_1.findViewById(R.id.paradas_itinerario);

                    Funciones_aux.pinta_atributos_font_templates("CELL_TITLE",nombre_itinerario,0,context);
                    Funciones_aux.pinta_atributos_font_templates("CELL_TITLE",paradas_itinerario,0,context);

                    nombre_itinerario.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context,18));
                    paradas_itinerario.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context,25));


                    nombre_itinerario.setText(ArrayList_Concierge.get(i).getname());
                    // puntos holds the stop count from Crear_ArrayList, so a row reads, for
                    // example, "3 stops" when STOPS is "Stops".
                    paradas_itinerario.setText(ArrayList_Concierge.get(i).getpuntos()+" "+str_fromserver_concierge_stops.toLowerCase());

                    if (int_fromservercolor_cell_background != 99999999)
                        layout_1.setBackgroundColor(int_fromservercolor_cell_background);


                    // The loop index is copied into a final variable so the click listener can
                    // look up its own item.
                    final int contador = i;

                    layout_1.setOnTouchListener(
                            new View.OnTouchListener() {

                                @Override
                                public boolean onTouch(View tv, MotionEvent event) {
                                    // Pressing a row shows the selected color with the
                                    // CELL_SUBTITLE template, or LTGRAY if no color was loaded.
                                    // Lifting or cancelling restores the normal look. Returning
                                    // false lets the click listener still receive the tap.
                                    if (event.getAction() == MotionEvent.ACTION_DOWN) {

                                        if (int_fromservercolor_cell_background_sel!=99999999)
                                        {
                                            tv.setBackgroundColor(int_fromservercolor_cell_background_sel);

                                            Funciones_aux.pinta_atributos_font_templates("CELL_SUBTITLE", nombre_itinerario, 0, context);
                                            Funciones_aux.pinta_atributos_font_templates("CELL_SUBTITLE", paradas_itinerario, 0, context);

                                            // Text sizes are set again after each template call,
                                            // the same way as in the initial row setup.
                                            nombre_itinerario.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 18));
                                            paradas_itinerario.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 25));
                                        }
                                        else tv.setBackgroundColor(Color.LTGRAY) ;
                                    }
                                    else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL ) {
                                        if (int_fromservercolor_cell_background!=99999999)
                                        {
                                            tv.setBackgroundColor(int_fromservercolor_cell_background);

                                            Funciones_aux.pinta_atributos_font_templates("CELL_TITLE", nombre_itinerario, 0, context);
                                            Funciones_aux.pinta_atributos_font_templates("CELL_TITLE", paradas_itinerario, 0, context);

                                            nombre_itinerario.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 18));
                                            paradas_itinerario.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 25));
                                        }
                                        else tv.setBackgroundColor(Color.TRANSPARENT) ;
                                    }

                                    return false;
                                }
                            });

                    layout_1.setOnClickListener(
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {

                                    // The bundle carries every field of the tapped itinerary under
                                    // its JSON key names, plus puntos, to the screen opened by
                                    // ManagerInterno.show.
                                    final Bundle bundle_2 = new Bundle();

                                    try
                                    {
                                        bundle_2.putString("id", ArrayList_Concierge.get(contador).getid());
                                        bundle_2.putString("name", ArrayList_Concierge.get(contador).getname());
                                        bundle_2.putString("description", ArrayList_Concierge.get(contador).getdescription());
                                        bundle_2.putString("id_employee", ArrayList_Concierge.get(contador).getid_employee());
                                        bundle_2.putString("id_client", ArrayList_Concierge.get(contador).getid_client());
                                        bundle_2.putString("list_arounds_s", ArrayList_Concierge.get(contador).getlist_arounds_s());
                                        bundle_2.putString("puntos", ArrayList_Concierge.get(contador).getpuntos());

                                        ManagerInterno.show(120, getFragmentManager(), 8, 1, String.valueOf(120), bundle_2);

                                    }
                                    catch(Exception e)
                                    {

                                    }
                                }
                            });

                    radiogroup_scroll.addView(layout_1, params);

                    Log_SR1.MostrarLog(1,ArrayList_Concierge.get(i).getname());

                }

            }
            else
            {
                // An empty list shows the same placeholder as the no-user case.
                Cargar_Texto_No_Login_No_Itinerarios();
            }
        }
        catch (NullPointerException e){

            // Reached when the list or a view field is null; the user still sees the placeholder.
            Cargar_Texto_No_Login_No_Itinerarios();
            e.printStackTrace();

        }


    }

    /**
     * Hides the list and shows the placeholder. INVISIBLE keeps the list's space in the layout.
     * The displayed text is the concierge description; the no-results string is only logged.
     */
    public void Cargar_Texto_No_Login_No_Itinerarios(){

        Log_SR1.MostrarLog(1,str_fromserver_concierge_desc);
        Log_SR1.MostrarLog(1,str_fromserver_concierge_no_resul);

        rel_scroll_itinerarios.setVisibility(View.INVISIBLE);
        relative_noresults.setVisibility(View.VISIBLE);

        // Padding is a whole-number 1/18 of the device width; for example, 480 / 18 = 26 px after
        // integer division.
        relative_noresults.setPadding(width_device/18,width_device/18,width_device/18,width_device/18);

        Funciones_aux.pinta_atributos_font_templates("CELL_TITLE", texto_noresults, 0, context);
        texto_noresults.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 22));

        texto_noresults.setText(str_fromserver_concierge_desc);
    }


}
