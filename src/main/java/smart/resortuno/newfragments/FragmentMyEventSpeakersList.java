/*
 * Shows the speaker list of one event, with a search field that filters the speakers by name as
 * the user types. onCreateView reads the template id, and CargarTemplate sets up the nav bar and
 * builds an empty layout skeleton through Cargar_Template_SR1. It then reads "idevent" from the
 * last navigation element and starts CargandoInfoSegundoPlano, which loads the event in the
 * background. For templates 4 and 7, Cargar_Info_Template_SR1 then adds the background, the search
 * row and the rows. All state lives in static fields shared by the static methods and nested
 * tasks, so the filler needs context and the layouts that earlier steps set. Each key press runs a
 * debounce task, then a filter task that replaces arr_speakers_buscados and redraws the rows
 * through CargarInfoLista.
 */
package smart.resortuno.newfragments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.BitmapDescriptor;

import java.util.ArrayList;

import org.json.JSONArray;

import smart.resortuno.events.FuncionesEvents;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.EventSpeaker;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;

public class FragmentMyEventSpeakersList extends Fragment implements TabButtonControl, FragmentControl {

    /**
     * Only 4 and 7 build and fill anything. For any other id, CargarTemplate returns the static
     * view unchanged.
     */
    static int id_Template;
    /**
     * Root view returned by onCreateView. Because it is static, it is shared by every instance of
     * the fragment, and onDestroy clears it.
     */
    static View view;
    static LinearLayout Layout_Fondo;
    static LinearLayout Layout_Fondo_Buscador;
    static LinearLayout Layout_Filas;
    static LinearLayout Layout_Fondo_Filas;
    /**
     * Container context. Several methods cast it to Activity, so any other kind of context makes
     * those casts throw.
     */
    static Context context;
    /**
     * Fixed view id given to the search-bar row.
     */
    private static int id_fondo_search = 38045;

    /**
     * The full speaker list of the loaded event. arr_speakers_buscados is the subset currently
     * drawn, and right after loading both point to the same list.
     */
    static ArrayList<EventSpeaker> arr_speakers;
    static ArrayList<EventSpeaker> arr_speakers_buscados;
    static Event event;
    /**
     * Stays -1 until the "idevent" navigation parameter parses.
     */
    static int id_event = -1;

    /**
     * Debounce delay in milliseconds: a filter runs only after typing pauses this long.
     */
    static int Tiempo_Busqueda = 300;//miliseconds
    /**
     * Latest query handed to a debounce task. Each finished task compares its own query with it to
     * tell whether a newer one arrived.
     */
    static String query_letras = "";
    /**
     * First image view that received the generated default picture. Its drawable is reused for
     * later speakers without photos and is reset on each onCreateView.
     */
    static CacheImageView imageViewDefecto;
    static BitmapDescriptor tempBMP_Icon;

    static ScrollView ScrollView_General;
    static LinearLayout RelativeLayout_Fondo_background;

    /**
     * Debounce task still pending, if any. It is cancelled when the next key press arrives.
     */
    static LongTimeConsumingOperationLetras operationLetras;

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo = null;
            view = null;
            System.gc();
        }catch (Exception ex){}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        try{
            imageViewDefecto = null;
            id_event = -1;

            // Read before building, because the template id picks the layout and nav-bar setup.
            id_Template = TemplateType.getTemplateEstablishment();

            CargarTemplate(container, id_Template);
            // Set after CargarTemplate, which works from the container directly, but before the
            // loader starts, whose work reads it.
            context = container.getContext();
        }
        catch (Exception e){

        }
        try{
            // Only runs when the navigation store has an element. A missing or non-numeric
            // "idevent" makes Integer.valueOf throw, the exception is caught, no load starts, and
            // the empty skeleton stays on screen.
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
                id_event =  Integer.valueOf(Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("idevent"));
                // Loading runs off the UI thread, so the view is returned empty at once and filled
                // when the task finishes.
                new CargandoInfoSegundoPlano().execute();
            }
        }
        catch (Exception e){e.printStackTrace();}

        // Can be null when the template is neither 4 nor 7 and no earlier view was built.
        return view;
    }

    @Override
    public void backTabButtonAction() {

        try {
            // Pops the navigation store to go back. Any failure is ignored.
            Almacen_Navegacion.Back_Navegation_View();
        }catch (Exception ex){}
    }

    @Override
    public void nextTabButtonAction() {

    }

    @Override
    public void optionTabButtonAction(String id_option, int tab) {

    }

    /**
     * Loads the event in doInBackground. onPostExecute then fills the UI for templates 4 and 7;
     * its Boolean argument is not read.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean>
    {

        public CargandoInfoSegundoPlano() {
            super();
        }
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected void onPostExecute(Boolean b) {

            // Both supported templates share the same filler. onPostExecute already runs on the UI
            // thread, so runOnUiThread runs the Runnable immediately.
            switch (id_Template){
                case 4:
                    try {
                        MenuManager.getMe().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                Cargar_Info_Template_SR1();
                            }
                        });
                    }
                    catch (Exception ex){

                    }
                    break;

                case 7:

                    try {
                        MenuManager.getMe().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                Cargar_Info_Template_SR1();
                            }
                        });

                    }
                    catch (Exception ex){

                    }
                    break;

                default:


                    break;
            }

        }
        @Override
        protected Boolean doInBackground(Integer... x) {
            try {
                // Looks the event up by id, as a string, in MenuManager.user_sync_data. If this
                // throws, the exception is swallowed and both speaker lists keep their previous
                // static values.
                event = FuncionesUserSync.getEventById(context, MenuManager.user_sync_data, String.valueOf(id_event));

                arr_speakers = event.getSpeakers();
                // Both fields point to the same list, so the full list is drawn before any search.
                arr_speakers_buscados = arr_speakers;


            }
            catch (Exception e){}

            return true;
        }
    }


    /**
     * Sets the nav bar background and its "SPEAKERS" title, installs the back-tab handler and
     * builds the skeleton. It returns the static view so onCreateView can hand it to the
     * framework.
     */
    public static View CargarTemplate(ViewGroup container, int id_template){

        switch (id_template){

            case 4:

                try {

                    Gestion_Nav_Bar.HideALLOnlyLeft();
                    Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
                    Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SPEAKERS"), "NAVBAR_TEXT_MY_CONGRESSES_FONT");

                    NavegacionMenuManager.setBackTabNuevoManager();

                    // Stored in the static view so onCreateView and onDestroy see the same root.
                    view = Cargar_Template_SR1(container);
                }
                catch (Exception ex){
                }

                break;

            case 7:

                try {

                    Gestion_Nav_Bar.HideALLOnlyLeft();
                    Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
                    Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SPEAKERS"), "NAVBAR_TEXT_MY_CONGRESSES_FONT");
                    Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");

                    NavegacionMenuManager.setBackTabNuevoManager();

                    view = Cargar_Template_SR1(container);
                }
                catch (Exception ex){
                }

                break;
        }


        return view;
    }

    /**
     * Builds the hierarchy Layout_Activity > ScrollView_General > Layout_Fondo (vertical, with
     * margins) > Layout_Fondo_Buscador (horizontal search row) and Layout_Fondo_Filas >
     * Layout_Filas. Every container starts empty; Cargar_Info_Template_SR1 fills them later.
     */
    public static View Cargar_Template_SR1(ViewGroup container){

        Context c = container.getContext();

        LinearLayout Layout_Activity = new  LinearLayout(c);
        LinearLayout.LayoutParams relativeLayoutParams = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);

        Layout_Activity.setLayoutParams(relativeLayoutParams);

        // An empty listener still makes the root clickable, so it consumes touches on its area
        // instead of letting them reach views beneath.
        Layout_Activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ScrollView_General = new ScrollView(c);
        FrameLayout.LayoutParams scrollViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
        ScrollView_General.setLayoutParams(scrollViewParams);
        ScrollView_General.setVerticalScrollBarEnabled(false);


        Layout_Activity.addView(ScrollView_General);


        Layout_Fondo = new  LinearLayout(c);
        LinearLayout.LayoutParams relativeLayoutParams_2 = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);

        // Same margin value on all four sides; Layout_Filas applies it again inside
        // Layout_Fondo_Filas.
        int marginBase = Utils.getTamanioMargenTemplate(c);
        int margin = marginBase;

        relativeLayoutParams_2.setMargins(margin, margin, margin, margin);

        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);

        Layout_Fondo.setLayoutParams(relativeLayoutParams_2);


        ScrollView_General.addView(Layout_Fondo);


        Layout_Fondo_Buscador = new LinearLayout(c);
        RelativeLayout.LayoutParams marco_fecha_params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        marco_fecha_params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        Layout_Fondo_Buscador.setLayoutParams(marco_fecha_params);
        Layout_Fondo_Buscador.setId(id_fondo_search);
        Layout_Fondo_Buscador.setOrientation(LinearLayout.HORIZONTAL);

        Layout_Fondo.addView(Layout_Fondo_Buscador);


        Layout_Fondo_Filas = new  LinearLayout(c);
        LinearLayout.LayoutParams relativeLayoutParamsFilas = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo_Filas.setLayoutParams(relativeLayoutParamsFilas);
        Layout_Fondo_Filas.setOrientation(LinearLayout.VERTICAL);

        Layout_Fondo.addView(Layout_Fondo_Filas);

        // The only container that CargarInfoLista clears and refills with speaker rows.
        Layout_Filas = new  LinearLayout(c);
        LinearLayout.LayoutParams relativeLayoutParams_2Filas = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);

        int margenFiles = Utils.getTamanioMargenTemplate(c);
        relativeLayoutParams_2Filas.setMargins(margenFiles, margenFiles, margenFiles, margenFiles);

        Layout_Filas.setOrientation(LinearLayout.VERTICAL);
        Layout_Filas.setLayoutParams(relativeLayoutParams_2Filas);

        Layout_Fondo_Filas.addView(Layout_Filas);


        return Layout_Activity;
    }


    /**
     * Needs context and the layouts from Cargar_Template_SR1, so it must run after the skeleton
     * exists. It adds the background and the search row, then draws the rows.
     */
    public static void Cargar_Info_Template_SR1(){
        Context c = context;

        Funciones_Utilidades.Obtener_Image_Template(c, Layout_Fondo, 2, "MAIN_BACKGROUND_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(1,c), Utils.getWidthDevice(context),Utils.getHeightDevice(context), 0, 0);


        int marginBase = Utils.getTamanioMargenTemplate(context);
        int margin = marginBase;
        // For a 2000 px tall device with a 20 px margin: 1600 - 40 = 1560 px minimum height. This
        // keeps the rows panel tall even when few speakers are listed.
        int height_imagen_layout_filas = (int)(Utils.getHeightDevice(context)*0.80);

        Layout_Fondo_Filas.setMinimumHeight(height_imagen_layout_filas-margin*2);



        Funciones_Utilidades.PintaBackgroundColor(context, "APP_SECONDARY_COLOR", Layout_Fondo_Buscador, 2);

        // Requests the same background again, this time sized to Layout_Fondo's current width and
        // height instead of the device size.
        Funciones_Utilidades.Obtener_Image_Template(c, Layout_Fondo, 2, "MAIN_BACKGROUND_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(1,c), Layout_Fondo.getWidth(),Layout_Fondo.getHeight(), 0, 0);

        final ExtendedEditText editText_Buscador = new ExtendedEditText(context);
        // Field is 80% of the device width and 10% of its height; on a 1080x2000 screen that is
        // 864x200 px.
        LinearLayout.LayoutParams editText_BuscadorParams = new LinearLayout.LayoutParams(
                (int) (Utils.getWidthDevice(context) * 0.8), (int) (Utils.getHeightDevice(context) * 0.1));

        // No right margin here, so the clear icon's container sits right next to the field.
        editText_BuscadorParams.setMargins(margin, margin, 0, margin);
        editText_Buscador.setLayoutParams(editText_BuscadorParams);

        Funciones_Utilidades.Pon_Atributos_texto(context, "EDIT_TEXT", editText_Buscador, 5, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

        Funciones_Utilidades.Obtener_Image_Template(c, editText_Buscador, 5, "ATTENDANT_LIST_BACKGROUND_EDITTEXT_SEARCH", Utils.getTamanioImageDownload(3,c), Utils.getWidthDevice(context),Utils.getHeightDevice(context), 0, 0);

        editText_Buscador.setHint(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SEARCH"));
        editText_Buscador.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only when the app uses the side menu, tapping the field sets the drawer's touch
                // mode to 0.
                if (TemplateType.esMenuLateral()){
                    Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(0);
                }
            }
        });

        editText_Buscador.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {


                // Every change, including an empty field, restarts the debounce with the full
                // current text. An empty query later makes the filter copy every speaker, so
                // clearing the field brings back the full list.
                String query = s.toString();

                Logger.debugSR1_Full("EVENT", "query"+ query+" _","");

                if(query.length()>0){

                    // Cancelling a pending task means its onPostExecute never runs. Typing "a"
                    // then "an" within 300 ms therefore filters only for "an".
                    if (operationLetras != null)
                        operationLetras.cancel(true);
                    operationLetras = new LongTimeConsumingOperationLetras(0, query);
                    operationLetras.execute();

                }else{
                    if (operationLetras != null)
                        operationLetras.cancel(true);
                    operationLetras = new LongTimeConsumingOperationLetras(0, query);
                    operationLetras.execute();
                }

            }
        });

        editText_Buscador.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {

                if (keyCode == EditorInfo.IME_ACTION_DONE) {

                    String query = v.getText().toString();
                    if(query!=null){
                        //habria que hacer la busqueda
                        if(query.length()>0){

                        }


                    }


                }
                // Returning false lets the keyboard's default handling of the action go on.
                return false;
            }
        });

        Layout_Fondo_Buscador.addView(editText_Buscador);

        //Buscador_izquierda_crop_nclie

        RelativeLayout Layout_Buscadir_izquierda_crop_nclie = new RelativeLayout(context);
        // Fills the rest of the search row and holds the clear icon centered inside it.
        RelativeLayout.LayoutParams hoteles_params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        hoteles_params.setMargins( 0, margin, margin, margin);

        Layout_Buscadir_izquierda_crop_nclie.setLayoutParams(hoteles_params);
        Layout_Fondo_Buscador.addView(Layout_Buscadir_izquierda_crop_nclie);

        CacheImageView imageViewClean = new CacheImageView(context);
        RelativeLayout.LayoutParams textView_Clear_params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        Logger.debugSR1_Full("EVENT","(int)(Utils.getWidthDevice(context)*0.18): "+((int)(Utils.getWidthDevice(context)*0.18)),"");


        // On a 1080x2000 screen the icon is requested at 194 px wide (18%) and 160 px high (8%).
        int altoImage = (int) (Utils.getHeightDevice(context) * 0.08);
        Logger.debugSR1_Full("EVENT","alto: "+altoImage,"");
        textView_Clear_params.setMargins( margin, margin, margin*2, margin);

        textView_Clear_params.addRule(RelativeLayout.CENTER_IN_PARENT);

        imageViewClean.setLayoutParams(textView_Clear_params);
        Layout_Buscadir_izquierda_crop_nclie.addView(imageViewClean);

        Funciones_Utilidades.Obtener_Image_Template(c, imageViewClean, 8, "CLOSE_ICON_NAVBAR_AUTOLOGIN_IMAGE", Utils.getTamanioImageDownload(3,c), (int) (Utils.getWidthDevice(context) * 0.18),altoImage, 0, 0,3);

        imageViewClean.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String texto_buscador = editText_Buscador.getText().toString();
                if (texto_buscador!=null){
                    // Only a non-empty field is reset. setText("") fires onTextChanged, which
                    // debounces and then restores the full list.
                    if (texto_buscador.equals("")||texto_buscador.length()==0){

                    }
                    else{
                        editText_Buscador.setText("");
                    }
                }

            }
        });


        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The rows are drawn once the search row exists, using whatever the loader stored
                // in the speaker lists.
                CargarInfoLista();
            }
        });

    }

    /**
     * Clears Layout_Filas and adds one row per speaker in arr_speakers_buscados. Every row also
     * gets the event id and the ids of all speakers, not only the filtered ones. A null or empty
     * filtered list leaves the panel empty; if arr_speakers is null, the exception is swallowed
     * and the rows stay as they were.
     */
    public static void CargarInfoLista(){

        try{

            // Built from the full list, so every row receives the same complete id set whatever
            // the current filter.
            final JSONArray jsonarr_ids_speakers = new JSONArray();
            for (int i = 0; i<arr_speakers.size(); i++){
                jsonarr_ids_speakers.put(arr_speakers.get(i).getId());
            }

            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clearing first keeps repeated searches from stacking rows on top of earlier
                    // results.
                    Layout_Filas.removeAllViews();
                    if(arr_speakers_buscados!=null && arr_speakers_buscados.size()>0){

                        for (int i = 0; i< arr_speakers_buscados.size(); i++){
                                Layout_Filas.addView(FuncionesEvents.ObtenerFilaSpeaker(arr_speakers_buscados.get(i),context, id_event, jsonarr_ids_speakers, true));
                        }
                    }
                }
            });

        }
        catch (Exception e){

        }
    }

    /**
     * Debounce task. onPreExecute records its query as the latest, doInBackground sleeps
     * Tiempo_Busqueda ms, and onPostExecute starts the filter only if no newer query was recorded
     * meanwhile.
     */
    private static class LongTimeConsumingOperationLetras extends AsyncTask<String, Void, Boolean>
    {

        private String query_aux = "";
        /**
         * The tipo argument is not stored or read.
         */
        public LongTimeConsumingOperationLetras(int tipo, String query_aux) {
            super();
            this.query_aux = query_aux;

        }

        @Override
        protected void onPreExecute() {
            query_letras = query_aux;
        }
        @Override
        protected void onPostExecute(Boolean b) {

            // Example: "a" is typed, then "ab" before 300 ms pass. query_letras becomes "ab", so
            // even if the "a" task completes, only the "ab" task starts a filter.
            if (query_letras.equals(query_aux)){

                new LongTimeConsumingOperationFillList(0, query_aux).execute();

            }

        }
        @Override
        protected Boolean doInBackground(String... x) {
            try {
                // When cancel(true) interrupts the sleep, the exception is caught here. The task
                // then counts as cancelled and skips onPostExecute.
                Thread.sleep(Tiempo_Busqueda);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            catch (Exception e){
                e.printStackTrace();
            }
            return true;
        }
    }


    /**
     * Builds the filtered list off the UI thread, then stores it and re-renders the rows.
     */
    private static class LongTimeConsumingOperationFillList extends AsyncTask<String, Void, Boolean>
    {

        String texto_edit = "";
        ArrayList<EventSpeaker> resultado;
        /**
         * The tipo argument is ignored here too; only the query text matters.
         */
        public LongTimeConsumingOperationFillList(int tipo, String texto_edit) {
            super();
            this.texto_edit = texto_edit;

        }
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected void onPostExecute(Boolean b) {

            // Swaps in the new result on the UI thread. CargarInfoLista then redraws the rows from
            // it.
            arr_speakers_buscados = resultado;
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CargarInfoLista();

                }
            });


        }
        @Override
        protected Boolean doInBackground(String... x) {
            // A fresh list each run, so the shown list stays untouched until onPostExecute
            // replaces it.
            resultado = new ArrayList<>();

            // With no speakers loaded, the result stays empty and the redraw shows no rows.
            if (arr_speakers == null) {
                return true;
            }

            Logger.debugSR1_Full("EVENT","busca en "+arr_speakers.size(),"");

            for (int i =0 ; i<arr_speakers.size(); i++){

                // An empty query copies every speaker in its original order.
                if(texto_edit.length() == 0){
                    resultado.add(arr_speakers.get(i));
                }else{

                    // Case-insensitive substring match on the name, done by uppercasing both
                    // sides: "ana" matches "Mariana".
                    if (arr_speakers.get(i).getName().toUpperCase().contains(texto_edit.toUpperCase())){
                        resultado.add(arr_speakers.get(i));
                    }

                }

            }

            return true;
        }
    }


    /**
     * Sets a speaker's picture. It uses the speaker's first image id when one exists, otherwise
     * the drawable cached in imageViewDefecto, otherwise a generated default. Every view change is
     * posted through runOnUiThread on c, so c must be an Activity.
     */
    public static void pintaUserPhotoSpeakerList(Context c, CacheImageView imageView, EventSpeaker eventSpeaker, int diameter){


        Logger.debugSR1_Full("EVENT_NEW", "LA IMAGEN ES -----: "+eventSpeaker,"");

        if(eventSpeaker!= null) {
            if(eventSpeaker.getimages() != null && eventSpeaker.getimages().size() >0){
                Logger.debugSR1_Full("EVENT_NEW", "setImageByIdmode: "+String.valueOf(eventSpeaker.getimages().get(0)),"");

                ((Activity) c).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the first image is used, and diameter serves as both its width and
                        // its height.
                        imageView.setImageById_Mode(c, String.valueOf(eventSpeaker.getimages().get(0)), Utils.getTamanioImageDownload(4, c), diameter, diameter, 0, true, 3, 1, 1, 8, 1,false);
                    }
                });

            }
            else{

                // Reuses the cached default drawable rather than generating it again for each
                // speaker without a photo.
                if (imageViewDefecto!=null && imageViewDefecto.getDrawable()!=null){

                    Logger.debugSR1_Full("EVENT_NEW", "++++++++++++++++++++++++++++++++++++++++++++++++++imageViewDefecto!=null: ","");

                    ((Activity) c).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageDrawable(imageViewDefecto.getDrawable());
                        }
                    });



                }
                else{

                    Logger.debugSR1_Full("EVENT_NEW", "++++++++++++++++++++++++++++++++++++++++++++++++++DEFAULT: ","");


                    try{
                        ((Activity) c).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                UtilsImagen.EstablecerImagenDefault(8, imageView, c, 8, 1, 3, String.valueOf(0));
                                // Stores the view itself, not a copy of its drawable. Later calls
                                // copy whatever drawable this view holds at that time.
                                imageViewDefecto = imageView;
                            }});
                    }catch (Exception e){}

                }

            }



        }
        else{


            // A null speaker is handled the same way as a speaker without images: cached default
            // first, generated default otherwise.
            if (imageViewDefecto!=null && imageViewDefecto.getDrawable()!=null){
                try {
                    ((Activity) c).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageDrawable(imageViewDefecto.getDrawable());
                        }
                    });
                }catch (Exception e){}


            }
            else{

                try{
                    ((Activity) c).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            UtilsImagen.EstablecerImagenDefault(8, imageView, c, 8, 1, 3, String.valueOf(0));
                            imageViewDefecto = imageView;
                        }});
                }catch (Exception e){}


            }


        }
    }


}
