/*
 * Shows a form where the user enters an email and a locator, then asks the ticketing service to
 * synchronize the matching tickets. onCreateView builds the widget tree through CargarTemplate and
 * Cargar_Template_Parques, storing the widgets in static fields. It then starts
 * CargandoInfoSegundoPlano, whose onPostExecute fills texts, images and the submit handler through
 * Cargar_Info_Template_Parques; that step needs the widgets to exist already. The submit handler
 * passes this fragment as the network callback, so the reply comes back through onResponse.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.ticketing.UtilsTicketing;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.Llamadas;

/**
 * Acts as the tab-bar back target through TabButtonControl and as the network callback through
 * NetworkInterface; most widget references are static and so are shared by every instance of the
 * fragment.
 */
public class FragmentMyTicketsLocator extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface {

    /**
     * Fallback screen sizes; nothing in this class reassigns them, so height_device is always 800
     * when it is passed to the sync call.
     */
    static int width_device = 480;
    static int height_device = 800;
    /**
     * Set in onCreateView from the establishment template; only ids 4 and 7 build and fill the
     * form.
     */
    static int id_Template;



    /**
     * Root built by CargarTemplate and returned by onCreateView; being static, it outlives the
     * fragment until onDestroy clears it.
     */
    static View view;
    static Context context;
    /**
     * Set to this in onCreateView and handed to the sync request so the reply reaches onResponse.
     */
    NetworkInterface net;

    SharedPreferences sharedparks;
    RadioGroup radiogroup_scroll;
    RadioGroup radiogroup_scroll_parques;
    static  RelativeLayout rel_scroll_inside;
    static RelativeLayout rel_scroll_categorias;
    boolean pulsa_boton_buy = false;
    JSONArray json_frontpage = null;
    static LinearLayout Layout_Fondo;
    ArrayList<Long> arraytimestamps;
    WebView webview_carrito;
    int dia_hoy = 0;
    boolean hoy_hay_custom = false;
    int posicion_night = 0;
    int altura_fila = 50;
    String tickets_shared_str;
    JSONObject jsonfonts = null;
    SharedPreferences night_shared;
    static String name_global_mapa = "";

    static int categoria_global;
    static boolean no_categorias;
    static String nameTituloGlobal = "";


    SharedPreferences userData;
    String nameBBDD = "";

    // Calendario
    LinearLayout rel_calendario;
    RadioGroup viewCal;
    Calendar cal_escogido;
    Button btn_cal_ok;
    TextView tx_dia;
    String dia_escogido;

    RelativeLayout lin_pastilla;
    String open_global="";
    String close_global="";
    String lista_turnos="";
    JSONArray jsonarr_lista_turnos;
    JSONArray jsonarr_lista_precios;
    long timestamp_hoy;
    JSONArray jsonarray_hoy;
    String lista_precios;
    JSONArray jsonarr_categorias;
    JSONArray jsonarr_ids_timest;
    JSONArray jsonarr_categorias_ids;
    JSONArray jsonarr_atractions_ids;
    TimeZone tz;
    String url_buy_tickets=null;
    static ScrollView ScrollView_Botones;
    /**
     * These static widgets are created in Cargar_Template_Parques and only styled later in
     * Cargar_Info_Template_Parques, so that order must hold.
     */
    static LinearLayout Layout_Inferior_Botones,Layout_Botones,Layout_Tickets;
    String complex_name_app_hotel;
    static TextView textMail;
    static EditText editMail;
    static TextView textLocator;
    static EditText editLocator;
    static Button botonNext;
    static RelativeLayout Relative_Inferior;
    static Animation rotation;
    static TextView TextView_Titulo,TextView_SubTitulo;

    static TextView text_title_desc;
    TextView text_title;
    Typeface font_titulo;

    TextView tx_closed,tx_open,tx_closed_hour,tx_open_hour,tx_close;
    LinearLayout relative_webview,relative_noresults;
    ImageView im_noresults;
    TextView  texto_noresults;


    /**
     * Returns the static context captured in onCreateView rather than the host activity, so before
     * the first onCreateView it is null.
     */
    @Override
    public Context getContext() {

        return context;

    }

    /**
     * The tab-bar back button pops the app's own navigation stack instead of the fragment back
     * stack.
     */
    @Override
    public void backTabButtonAction() {

        Almacen_Navegacion.Back_Navegation_View();

    }

    @Override
    public void nextTabButtonAction() {
    }

    @Override
    public void optionTabButtonAction(String opcionView, int selectedtab) {
    }


    /**
     * Reads stored ticket data off the main thread, then fills the already-built form on the main
     * thread.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano() {
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(Integer... params) {

            try{

                // Uses an empty default when nothing is stored; any exception is swallowed and
                // leaves the field as it was.
                tickets_shared_str = Funciones_aux.getElementoShared(context, "MY_TICKETS_SHARED", "");

            }
            catch(Exception e) {

            }

            // Always reports true, and onPostExecute never checks the flag.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean success) {//update gui

            // Both handled templates use the same fill routine; for any other id the form keeps
            // its unstyled, invisible edit fields.
            switch(id_Template){

                case 4:
                    try {
                        Cargar_Info_Template_Parques();
                    }
                    catch(Exception e) {

                    }
                    break;

                case 7:
                    try {
                        Cargar_Info_Template_Parques();
                    }
                    catch(Exception e) {

                    }
                    break;


            }


        }

    }


    @Override
    public void onResume() {
        super.onResume();


    }


    @Override
    public void onDestroy() {

        // Drawables are released before the static references are cleared, because both memory
        // helpers need the view that is nulled next.
        super.onDestroy();

        try {

            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo = null;
            view=null;
            System.gc();
        }
        catch(Exception e) {


        }

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        try {

            // The template id must be known before the layout is built, since it selects the
            // builder.
            id_Template =  TemplateType.getTemplateEstablishment();

            // The return value is ignored; the static view it assigns is what onCreateView
            // returns.
            CargarTemplate(container, id_Template);

            // Assigned after the layout is built, which works because the builder takes its
            // context from the container directly.
            context=container.getContext();

            net=this;
            // Leaves only the left nav-bar control and shows the localized MY_TICKETS title.
            Gestion_Nav_Bar.HideALLOnlyLeft ();
            Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MY_TICKETS"));
            NavegacionMenuManager.setBackTabNuevoManager ();
            // Called with true here and again with false just before each sync request.
            Llamadas.llamadaCorrespondencias(context, true);

            // Runs after the widgets exist, because onPostExecute styles them.
            new CargandoInfoSegundoPlano().execute();

        }
        catch(Exception e){

        }

        // If template loading threw or the id was neither 4 nor 7, this returns whatever the
        // static field already held.
        return FragmentMyTicketsLocator.view;


    }

    /**
     * Posts the back navigation to the activity's UI thread, so callers on any thread can use it.
     */
    public static void goBack() {
        Logger.debugSR1_Basic("testin app", "goBack");

        MenuManager.getMe().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Almacen_Navegacion.Back_Navegation_View();

            }
        });


    }

    //------------------------------------------------ CARGAR TEMPLATES ----------------------------------------------//

    public static View CargarTemplate(ViewGroup container, int id_template) {

        // Ids 4 and 7 share one builder; other ids leave view unchanged.
        switch (id_template) {


            case 4:
                try {

                    view = Cargar_Template_Parques(container);

                } catch (Exception e) {

                }
                break;

            case 7:
                try {

                    view = Cargar_Template_Parques(container);

                } catch (Exception e) {

                }
                break;

        }

        return view;

    }


    /**
     * Builds root LinearLayout, then ScrollView, then Layout_Fondo, then lin_error_principal,
     * holding the title and Layout_Botones with email label/field, locator label/field and the
     * Next button; sizes are derived from the device height and template margins.
     */
    public static View Cargar_Template_Parques(ViewGroup container) {

        Context context = container.getContext();

        LinearLayout linearLayout = new LinearLayout(context);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        linearLayout.setLayoutParams(layoutParams);

        // An empty click listener still makes the root clickable, so taps on empty areas are
        // consumed rather than reaching views behind the fragment.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

        ScrollView sc=new ScrollView(context);
        FrameLayout.LayoutParams layoutParams_s =  new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        sc.setVerticalScrollBarEnabled(false);
        sc.setLayoutParams(layoutParams_s);

        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams_lin_f =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Double the template margin, used for the side and bottom margins of the button column.
        int margen_doble = Utils.getTamanioMargenTemplate(context) * 2;

        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(layoutParams_lin_f);

        sc.addView(Layout_Fondo);
        linearLayout.addView(sc);

        Utils.getTamanioMargenTemplate(context);

        int tamanio_fila_edits_parques= TemplateType.getTamanioFilasEditsParques(context);

        // Label rows get at least 5% of the device height, for example 96 px on a 1920 px screen.
        int altura_fila_gris=(int) (0.05 * Utils.getHeightDevice(context));

        LinearLayout lin_error_principal = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams_l = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        lin_error_principal.setOrientation(LinearLayout.VERTICAL);
        lin_error_principal.setLayoutParams(layoutParams_l);
        Layout_Fondo.addView(lin_error_principal);
        lin_error_principal.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        TextView_Titulo = new TextView(context);
        // The title takes 20% of the device height, for example 384 px on a 1920 px screen.
        RelativeLayout.LayoutParams params_t=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (0.2 * Utils.getHeightDevice(context)));
        TextView_Titulo.setLayoutParams(params_t);
        lin_error_principal.addView(TextView_Titulo);

        Layout_Botones = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams_lin_botones =  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams_lin_botones.setMargins(margen_doble, 0, margen_doble, margen_doble);
        Layout_Botones.setOrientation(LinearLayout.VERTICAL);
        Layout_Botones.setLayoutParams(layoutParams_lin_botones);
        Layout_Botones.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lin_error_principal.addView(Layout_Botones);

        textMail = new TextView(context);
        LinearLayout.LayoutParams textMailParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textMail.setLayoutParams(textMailParams);
        textMail.setGravity(Gravity.CENTER_VERTICAL);
        Layout_Botones.addView(textMail);
        textMail.setMinHeight(altura_fila_gris);

        editMail = new EditText(context);
        LinearLayout.LayoutParams editMailParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tamanio_fila_edits_parques);
        editMail.setGravity(Gravity.CENTER);
        editMail.setLayoutParams(editMailParams);
        // Kept invisible until Cargar_Info_Template_Parques has applied the field image and font,
        // then shown.
        editMail.setVisibility(View.INVISIBLE);
        Layout_Botones.addView(editMail);


        textLocator = new TextView(context);
        LinearLayout.LayoutParams textLocatorParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLocator.setLayoutParams(textLocatorParams);
        textLocator.setGravity(Gravity.CENTER_VERTICAL);
        Layout_Botones.addView(textLocator);
        textLocator.setMinHeight(altura_fila_gris);

        editLocator = new EditText(context);
        LinearLayout.LayoutParams editLocatorParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tamanio_fila_edits_parques);
        // The bottom margin equal to a label row separates the locator field from the Next button.
        editLocatorParams.setMargins(0, 0, 0, altura_fila_gris);
        editLocator.setGravity(Gravity.CENTER);
        editLocator.setVisibility(View.INVISIBLE);
        editLocator.setLayoutParams(editLocatorParams);
        Layout_Botones.addView(editLocator);

        botonNext = new Button(context);
        LinearLayout.LayoutParams botonNextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tamanio_fila_edits_parques);
        botonNext.setGravity(Gravity.CENTER);
        botonNext.setLayoutParams(botonNextParams);
        // Transparent background because the template image is applied later in
        // Cargar_Info_Template_Parques.
        botonNext.setBackgroundColor(Color.TRANSPARENT);
        Layout_Botones.addView(botonNext);


        return linearLayout;
    }


    /**
     * Fills the static widgets with localized texts, fonts and template images, wires the Next
     * button and finally reveals the edit fields; it expects Cargar_Template_Parques to have run.
     */
    public void Cargar_Info_Template_Parques()  {


            Layout_Fondo.setOnClickListener(new
                                                    View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {

                                                        }
                                                    });

            // Returning false leaves the touch unconsumed, so normal click dispatch continues.
            Layout_Fondo.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });






        // Each label text is looked up by key and styled from its named font entry; the label rows
        // are indented by the template margin percentage.
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "ENTER_DATA"),
                context, "TICKETS_SYNC_TITLE_FONT", TextView_Titulo, 4, Gravity.CENTER, 0, 0, 0, 0);
        TextView_Titulo.setShadowLayer(2, 1, 1, Color.GRAY);

        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "EMAIL"),
                context, "TICKETS_SYNC_EMAIL_FONT", textMail, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
        textMail.setShadowLayer(2, 1, 1, Color.GRAY);


        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "LOCATOR"),
                context, "TICKETS_SYNC_LOCATOR_FONT", textLocator, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
        textLocator.setShadowLayer(2, 1, 1, Color.GRAY);

        int tamanio_margen_template = Utils.getTamanioMargenTemplate(context);
        int tamanio_fila_listados = TemplateType.getTamanioFilasListados(context);
        // Button and field width is the screen width minus both margins, for example 1080 - 2 × 20
        // = 1040 px.
        int ancho_boton = Utils.getWidthDevice(context) - tamanio_margen_template * 2;

        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), botonNext, 7,
                "TICKETS_SYNC_SUBMIT_BUTTON_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho_boton, tamanio_fila_listados, 0, 0, 3);
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "NEXT"), context, "TICKETS_SYNC_SUBMIT_BUTTON_FONT", botonNext, 7, Gravity.CENTER, 0, 0, 0, 0);

        botonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both fields must be non-empty; the text is not trimmed, so a field holding only
                // spaces passes this check.
                if(editLocator==null || editMail==null || editLocator.getText().toString().length() <= 0 || editMail.getText().toString().length()<=0){
                    Toast.makeText(context,Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"MUST_FILL_FIELDS"),Toast.LENGTH_SHORT).show();
                } else {
                    // With no connection only a toast is shown and no request is made.
                    if (Funciones_aux.NoHayConexion(context)) {
                        Toast.makeText(context,Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"),Toast.LENGTH_SHORT).show();
                    } else {
                        Llamadas.llamadaCorrespondencias(context, false);
                        // Sends the locator and email with this fragment as callback; the reply
                        // arrives in onResponse.
                        UtilsTicketing.llamadaSyncTicketing(MenuManager.getMe(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SYNCHRONIZING_TICKETS"), 1, height_device, editLocator.getText().toString(), editMail.getText().toString(), net);
                    }
                }

            }
        });

        // Both fields accept plain text with no email-specific keyboard.
        editMail.setInputType(InputType.TYPE_CLASS_TEXT);

        editLocator.setInputType(InputType.TYPE_CLASS_TEXT);

        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), editMail, 5,
                "TICKETS_SYNC_EMAIL_TEXTFIELD_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho_boton, tamanio_fila_listados, 0, 0, 3);
        Funciones_Utilidades.Pon_Atributos_texto_Full("", context, "TICKETS_SYNC_EMAIL_TEXTFIELD_FONT", editMail, 5, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), editLocator, 5,
                "TICKETS_SYNC_LOCATOR_TEXTFIELD_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho_boton, tamanio_fila_listados, 0, 0, 3);
        Funciones_Utilidades.Pon_Atributos_texto_Full("", context, "TICKETS_SYNC_LOCATOR_TEXTFIELD_FONT", editLocator, 5, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);


        // Revealed only now, after their background image and font are set.
        editLocator.setVisibility(View.VISIBLE);
        editMail.setVisibility(View.VISIBLE);


        // Paints the full-screen background from the BACKGROUND_TICKETS_IMAGE template entry.
        Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("BACKGROUND_TICKETS_IMAGE");



    }

    /**
     * Handles replies to requests made with this fragment as callback; only call id 60 is acted
     * on.
     */
    @Override
    public void onResponse(int status, String response, int callID) {
        Logger.debugSR1_Full("ONRESPONSE", "ONRESPONSE MYTICKETS LOCATOR****************************: " + callID + " " + status + " :" + response, "");
        // Quita el "null" que puede llegar al final de la respuesta
        if (response.length() > 4) {
            String ultima_parte = response.substring(response.length() - 4, response.length());
            if (ultima_parte.equals("null")) {
                response = response.substring(0, response.length() - 4);
            }
        }

        if (callID == 60) {
            try {

                final String content = response;
                // Posted to the activity's UI thread so respuestaLlamada runs there whatever
                // thread delivered the response.
                MenuManager.getMe().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Processes the reply together with the static locator and procede
                            // values held by UtilsTicketing.
                            UtilsTicketing.respuestaLlamada(context, content, UtilsTicketing.locator, UtilsTicketing.procede);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
