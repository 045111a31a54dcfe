/*
 * Shows a full-screen, dimmed dialog whose layout is built entirely in code from one of two
 * templates. One template is a centred card with an icon, title, message and up to two buttons;
 * the other is a bottom-anchored panel with a scrolling message and a scrolling column of
 * image-backed buttons. One of the init overloads must run before the dialog is shown: it stores
 * the texts, the alert type and the button map, sorts the map's keys numerically into
 * Array_Valores_Botones, primes the sizing classes the builders read, and sets the dialog style.
 * onCreateView then picks the builder from Tipo_Alerta, configures the window and returns the view
 * tree. Each button press sends its choice either to the Response_Alert given at setup or, when
 * there is none, to static methods on Gestion_Fragment, and then dismisses the dialog.
 */
package normerex.introdestination.alerts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import normerex.introdestination.navigation.Gestion_Fragment;

import java.util.Arrays;
import java.util.Comparator;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.alertas.Clase_Configuracion_Alertas;
import smart.resortuno.alertas.Clase_Configuracion_Alertas_Edit;
import smart.resortuno.alertas.Clase_Configuracion_Alertas_Options;
import smart.resortuno.alertas.Clase_Configuracion_Alertas_Options_Basic;
import smart.resortuno.alertas.Clase_Configuracion_Alertas_System;
import smart.resortuno.alertas.Clase_Configuracion_Alertas_System_Message;
import smart.resortuno.alertas.Clase_Configuracion_Alertas_Toast;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * All state lives in fields filled by an init method rather than in fragment arguments, so none of
 * it survives the framework recreating the fragment; onCreateView detects that case through the
 * context field.
 */
public class AlertStay extends DialogFragment {


    /**
     * Set by every init overload; onCreateView reads null here as a sign that no init ran on this
     * instance and dismisses the dialog.
     */
    private Context context;
    private String message;
    private String title;
    /**
     * Passed back with every button result so the receiver can tell which alert answered; it stays
     * empty until an init method runs.
     */
    private String identificador = "";
    /**
     * Keys of Botones sorted by numeric value; the system panel builds its rows in this order, and
     * a row's index in this array is the position it reports.
     */
    String[] Array_Valores_Botones;
    /**
     * The YES/NO card reads only the entries under keys "1" and "2", as label keys; the system
     * panel reads every value as a JSON object.
     */
    TreeMap<String, String> Botones;
    /**
     * Reference to this fragment for use inside the anonymous listeners, where this would mean the
     * listener itself.
     */
    private DialogFragment me = this;
    /**
     * When null, results go to Gestion_Fragment instead; only the init overloads that take a
     * Response_Alert parameter set it.
     */
    private Response_Alert response_Alert = null;
    /**
     * Tipo_Alerta selects the builder in inflateMe; Tipo_Share is set only by initShared.
     */
    private int Tipo_Vista, Tipo_Alerta, Tipo_Share;
    private boolean tipo_info_manager_interno = false;
    /**
     * Passed back unchanged as the third argument when a YES/NO card button is pressed; system
     * panel rows send their own JSON value instead.
     */
    private String info_response = "";
    /**
     * Gravity of the card's message text; only the overload that takes align_message changes it
     * from centred.
     */
    private int align_message = Gravity.CENTER;
    /**
     * Static, so every instance shares it: the last init call that takes an icon sets it for all
     * of them, and the overloads without an icon parameter leave the earlier value in place. The
     * YES/NO card reads it when it builds the icon.
     */
    public static int tipo_alerta_icon;

    /**
     * Layout types selected through Tipo_Alerta. inflateMe builds a view only for
     * Tipo_Alerta_YESoNO_OK and Tipo_Alerta_SYSTEM; for any other value it returns null, and
     * onCreateView returns that null.
     */
    public static final int Tipo_Alerta_YESoNO_OK = 0;
    public static final int Tipo_Alerta_OPTION = 1;
    public static final int Tipo_Alerta_TOAST = 2;
    public static final int Tipo_Alerta_OPTION_BASIC = 3;
    public static final int Tipo_Alerta_SYSTEM = 4;
    public static final int Tipo_Alerta_CALENDAR = 5;
    public static final int Tipo_Alerta_TIME = 6;
    public static final int Tipo_Alerta_EDIT_YES_NO = 7;
    public static final int Tipo_Alerta_SHARED = 8;
    public static final int Tipo_SHARED_FACEBOOK = 9;
    public static final int Tipo_SHARED_TWITTER = 10;
    public static final int Tipo_SHARED_GOOGLE_PLUS = 11;
    public static final int Tipo_SHARED_LINKEDIN = 12;
    public static final int Tipo_Alerta_MULTI_SHARE = 13;
    public static final int Tipo_TWITTER_TWIT = 14;
    public static final int Tipo_Alerta_LOADING_BASIC = 15;
    public static final int Tipo_Alerta_LOADING_TEXT = 16;
    public static final int Tipo_Alerta_LOADING_TEXT_EXTERNO = 17;
    public static final int Tipo_Alerta_EDIT_CUSTOM = 18;

    /**
     * Icon choices for tipo_alerta_icon. Avise and Error load the same template image and Check
     * loads none. No_Icon matches no case, so the icon box stays empty but still takes up its
     * height.
     */
    public static final int Tipo_Alerta_No_Icon = -1;
    public static final int Tipo_Alerta_Icon_Avise = 0;
    public static final int Tipo_Alerta_Icon_Check = 1;
    public static final int Tipo_Alerta_Icon_Error = 2;

    /**
     * Setup variant that records tipo_info_manager_interno and takes no Response_Alert, so results
     * go to Gestion_Fragment unless response_Alert was set on this instance before. Like every
     * overload, it must run before the dialog is shown, because setStyle only takes effect before
     * the dialog is created. Botones must be non-null, since its key set is read at once.
     */
    public void init_m(Context context,
                     String identificador,
                     String title,
                     String message,
                     int tipo_vista,
                     int tipo_alerta,
                     TreeMap<String, String> Botones,
                     boolean tipo_info_manager_interno,
                     String info_response,
                       int tipo_alert_icon){


        this.context=context;
        this.title=title;
        this.info_response= info_response;
        this.message=message;
        this.Tipo_Vista=tipo_vista;
        this.Tipo_Alerta=tipo_alerta;
        this.Botones=Botones;
        this.tipo_info_manager_interno=tipo_info_manager_interno;
        AlertStay.tipo_alerta_icon = tipo_alert_icon;

        // Copies the keys out of the TreeMap, which orders them by string comparison; the sort
        // below reorders them by numeric value.
        Array_Valores_Botones= Botones.keySet().toArray(new String[Botones.size()]);

        for(int k=0;k<Array_Valores_Botones.length;k++){
        }

        // Orders the keys by their float value rather than as text. Example: the TreeMap order
        // "1", "10", "2" becomes "1", "2", "10". A key that is not a number makes Float.valueOf
        // throw NumberFormatException during this sort.
        Arrays.sort(Array_Valores_Botones, new MyComparator());


        this.identificador=identificador;
        // Primes the card sizing class with this context and button map; CargarAlertaYESoNO_OK
        // reads all its widths and heights from it.
        Clase_Configuracion_Alertas.init(context,Botones);

        // Uses the full-screen platform theme; onCreateView later makes the window transparent and
        // dims what is behind it.
        AlertStay.this.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme);

    }

    /**
     * Overload that stores a Response_Alert, so button results go to it instead of
     * Gestion_Fragment, with info_response passed back on YES/NO presses.
     */
    public void init(Context context,
                     String identificador,
                     String title,
                     String message,
                     int tipo_vista,
                     int tipo_alerta,
                     TreeMap<String, String> Botones,
                     Response_Alert response_Alert,
                     String info_response,
                       int tipo_alert_icon){


        this.context=context;
        this.title=title;
        this.info_response= info_response;
        this.message=message;
        this.Tipo_Vista=tipo_vista;
        this.Tipo_Alerta=tipo_alerta;
        this.Botones=Botones;
        this.response_Alert=response_Alert;
        AlertStay.tipo_alerta_icon = tipo_alert_icon;

        Array_Valores_Botones= Botones.keySet().toArray(new String[Botones.size()]);

        for(int k=0;k<Array_Valores_Botones.length;k++){
            Log.d("PRUEBA_JSON","Array_Valores_Botones: "+Array_Valores_Botones[k]);
        }

        Arrays.sort(Array_Valores_Botones, new MyComparator());


        this.identificador=identificador;
        Clase_Configuracion_Alertas.init(context,Botones);
        AlertStay.this.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme);

    }


    /**
     * Same as the Response_Alert overload, plus align_message, which sets the gravity of the
     * card's message text, for example Gravity.LEFT for a left-aligned body.
     */
    public void init(Context context,
                     String identificador,
                     String title,
                     String message,
                     int tipo_vista,
                     int tipo_alerta,
                     TreeMap<String, String> Botones,
                     Response_Alert response_Alert,
                     String info_response,
                     int align_message,
                       int tipo_alerte_icon){


        this.context=context;
        this.title=title;
        this.info_response= info_response;
        this.message=message;
        this.Tipo_Vista=tipo_vista;
        this.Tipo_Alerta=tipo_alerta;
        this.Botones=Botones;
        this.response_Alert=response_Alert;
        this.align_message=align_message;
        AlertStay.tipo_alerta_icon = tipo_alerte_icon;

        Array_Valores_Botones= Botones.keySet().toArray(new String[Botones.size()]);

        for(int k=0;k<Array_Valores_Botones.length;k++){
            Log.d("PRUEBA_JSON","Array_Valores_Botones: "+Array_Valores_Botones[k]);
        }

        Arrays.sort(Array_Valores_Botones, new MyComparator());


        this.identificador=identificador;
        Clase_Configuracion_Alertas.init(context,Botones);
        AlertStay.this.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme);

    }

    /**
     * Overload without a callback or info_response: results go to Gestion_Fragment, and
     * info_response keeps its default empty string.
     */
    public void init(Context context,
                     String identificador,
                     String title,
                     String message,
                     int tipo_vista,
                     int tipo_alerta,
                     TreeMap<String, String> Botones,
                       int tipo_alert_icon){

        this.context=context;
        this.title=title;
        this.message=message;
        this.Tipo_Vista=tipo_vista;
        this.Tipo_Alerta=tipo_alerta;
        this.Botones=Botones;
        AlertStay.tipo_alerta_icon = tipo_alert_icon;

        Array_Valores_Botones= Botones.keySet().toArray(new String[Botones.size()]);

        for(int k=0;k<Array_Valores_Botones.length;k++){
            Log.d("PRUEBA_JSON","Array_Valores_Botones: "+Array_Valores_Botones[k]);
        }

        Arrays.sort(Array_Valores_Botones, new MyComparator());


        this.identificador=identificador;
        Clase_Configuracion_Alertas.init(context,Botones);

        AlertStay.this.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme);

    }


    /**
     * The only overload that primes every alert sizing class, including
     * Clase_Configuracion_Alertas_System, from which CargarVistaOPTION_SYSTEM reads all its sizes
     * and image keys. The other overloads prime only Clase_Configuracion_Alertas. This one does
     * not set tipo_alerta_icon, so the card keeps the icon chosen by an earlier call.
     */
    public void init(Context context,
                     String identificador,
                     String title,
                     String message,
                     int tipo_vista,
                     int tipo_alerta,
                     TreeMap<String, String> Botones){

        this.context=context;
        this.title=title;
        this.message=message;
        this.Tipo_Vista=tipo_vista;
        this.Tipo_Alerta=tipo_alerta;
        this.Botones=Botones;

        Array_Valores_Botones= Botones.keySet().toArray(new String[Botones.size()]);

        for(int k=0;k<Array_Valores_Botones.length;k++){
            Log.d("PRUEBA_JSON","Array_Valores_Botones: "+Array_Valores_Botones[k]);
        }

        Arrays.sort(Array_Valores_Botones, new MyComparator());


        this.identificador=identificador;
        Clase_Configuracion_Alertas.init(context,Botones);
        // Each sizing class receives the same context and button map, except the toast class,
        // which takes only the context, and the system class, which also gets 1.0 as a third
        // argument.
        Clase_Configuracion_Alertas_Options.init(context,Botones);
        Clase_Configuracion_Alertas_Options_Basic.init(context,Botones);
        Clase_Configuracion_Alertas_System.init(context,Botones,1.0);
        Clase_Configuracion_Alertas_Toast.init(context);
        Clase_Configuracion_Alertas_System_Message.init(context,Botones);
        Clase_Configuracion_Alertas_Edit.init(context,Botones);

        AlertStay.this.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme);

    }

    /**
     * Variant that also records Tipo_Share and skips the key logging. It takes no Response_Alert,
     * so results go to Gestion_Fragment unless a callback was set before.
     */
    public void initShared(Context context,
                           String identificador,
                           String title,
                           String message,
                           int tipo_vista,
                           int tipo_alerta,
                           TreeMap<String, String> Botones,
                           String info_response,
                           int Tipo_Share,
                           int tipo_alerta_icon){


        this.context=context;
        this.title=title;
        this.Tipo_Share=Tipo_Share;
        this.info_response= info_response;
        this.message=message;
        this.Tipo_Vista=tipo_vista;
        this.Tipo_Alerta=tipo_alerta;
        this.Botones=Botones;
        AlertStay.tipo_alerta_icon = tipo_alerta_icon;


        Array_Valores_Botones= Botones.keySet().toArray(new String[Botones.size()]);
        Arrays.sort(Array_Valores_Botones, new MyComparator());
        this.identificador=identificador;
        Clase_Configuracion_Alertas.init(context,Botones);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme);

    }

    /********************* COMPARADOR PARA ORDENAR *****/

    class MyComparator implements Comparator<String> {
        /**
         * Parses both keys as floats and compares them numerically, so "2.5" sorts between "2" and
         * "3", and "10" sorts after "9".
         */
        @Override
        public int compare(String o1, String o2) {
            return Float.valueOf(o1.toString()).compareTo(Float.valueOf(o2.toString()));
        }
    }








    /**
     * Builds the alert view and configures the dialog window. Any exception from building or
     * configuring is caught and ignored, and whatever v holds at that moment, possibly null, is
     * returned.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle args) {
        View v = null;

        try{


            // context is set only by an init method, so a fragment that the framework recreates
            // with its no-argument constructor arrives here with null. It is dismissed and returns
            // no view, and any failure from dismiss is only printed.
            if(context == null){


                try{

                    me.dismiss();

                }catch (Exception e){e.printStackTrace();}

                return null;

            }


            // The tree is built before the window is touched. requestFeature still succeeds
            // because a DialogFragment sets the dialog's content view only after onCreateView
            // returns.
            v = inflateMe(context);
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            // The transparent window background leaves only the views' own colours visible, so the
            // dim layer shows around the white card or panel.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Makes the window fill the screen so the builders' device-sized root is not clipped.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
            // Sets the dim level to 0.8 on the 0-to-1 scale, where 0 leaves the content behind
            // unchanged and 1 blacks it out. The FLAG_DIM_BEHIND flag added below is what switches
            // dimming on.
            layoutParams.dimAmount = 0.8f;
            getDialog().getWindow().setAttributes(layoutParams);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        }catch (Exception e){}

        return v;
    }





    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {

            // The base call is wrapped so that an exception from it is printed instead of
            // propagating to the host activity.
            super.onActivityCreated(savedInstanceState);

        }catch (Exception e){e.printStackTrace();}
    }


    /**
     * Picks the builder from Tipo_Alerta and sets the matching window animation; any other type
     * falls through the switch and returns null.
     */
    private View inflateMe(Context context){

        View view = null;
        switch (Tipo_Alerta) {

            case Tipo_Alerta_YESoNO_OK:
                // The button count is the map size: 0, 1 or 2 give that many buttons, and a larger
                // map gives a card with no buttons.
                view = CargarAlertaYESoNO_OK(1,Botones.size());
                try{
                    // The animation style comes from the card sizing class and is written into the
                    // window's attributes, which onCreateView passes to setAttributes afterwards.
                    // A failure here costs only the animation.
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas.getTipoAnimacion(context);
                }catch (Exception e){e.printStackTrace();}
                break;


            case Tipo_Alerta_SYSTEM:
                // Uses the system sizing class for both the view and its animation style, so that
                // class must be primed before this case runs.
                view = CargarVistaOPTION_SYSTEM(1);
                try{
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_System.getTipoAnimacion(context);
                }catch (Exception e){e.printStackTrace();}
                break;






        }

        return view;


    }




    /**
     * Builds the centred card. A device-sized root centres a box of the configured background
     * size, which holds a white vertical card with the icon, the title and message column, and
     * then the button area selected by numero_botones.
     */
    private View CargarAlertaYESoNO_OK(final int tipo_vista,final int numero_botones){


        /************************ FONDO 100% **********************/

        RelativeLayout R_General = new RelativeLayout(context);
        // The root spans the whole device, so its centre gravity places the bounded box in the
        // middle of the screen.
        R_General.setLayoutParams(new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context)));
        R_General.setGravity(Gravity.CENTER);


        /********************** FONDO ACOTADO *******************/

        final int ancho_alert = Clase_Configuracion_Alertas.getAncho_Fondo_Background();
        final int alto_alert = Clase_Configuracion_Alertas.getAlto_Fondo_Background();

        final RelativeLayout R_Fondo_Tamanio = new RelativeLayout(context);
        R_Fondo_Tamanio.setLayoutParams(new RelativeLayout.LayoutParams(ancho_alert,alto_alert));

        /*********************** ALERTA DENTRO DEL FONDO TAMANIO ******************/

        final int alto_global_con_margen = Clase_Configuracion_Alertas.getTamanio_Total_Alerta_Con_Bordes();
        // Heights derive from the configured total. For 1000 px, margen is 120 and the card 880;
        // the icon band is 264 (30%), the button 220 (25%) and the spacing 26 (10% of the icon
        // band). The detail area gets the rest: 880 - (264 + 220 + 2 * 26) = 344.
        final int margen = (int) ((alto_global_con_margen * 0.12));
        final int alto_global_alerta = alto_global_con_margen -margen;

        final int alto_icono_global = (int)(alto_global_alerta * 0.3);
        final int ancho_Fondo_Background = Clase_Configuracion_Alertas.getAncho_Fondo_Background();
        final int alto_btn_global = (int)(alto_global_alerta*0.25);
        final int margen_relativo_global = (int)(alto_icono_global*0.1);
        final int alto_detalle_global = alto_global_alerta -(alto_icono_global+alto_btn_global+(margen_relativo_global*2));

        final LinearLayout R_alerta_global_con_margen = new LinearLayout(context);
        R_alerta_global_con_margen.setOrientation(LinearLayout.VERTICAL);
        R_alerta_global_con_margen.setLayoutParams(new LinearLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(),LinearLayout.LayoutParams.WRAP_CONTENT));
        // The outer layout keeps the full total as its minimum height while the white card keeps
        // only alto_global_alerta. When the content fits, this leaves a transparent strip about
        // margen high under the card.
        R_alerta_global_con_margen.setMinimumHeight(Clase_Configuracion_Alertas.getTamanio_Total_Alerta_Con_Bordes());

        R_Fondo_Tamanio.addView(R_alerta_global_con_margen);

        final LinearLayout R_alerta_global = new LinearLayout(context);
        R_alerta_global.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(),LinearLayout.LayoutParams.WRAP_CONTENT);
        // Both layouts wrap their content, so a long message makes the card taller than its
        // minimum instead of being cut off.
        R_alerta_global.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        R_alerta_global.setMinimumHeight(alto_global_alerta);
        R_alerta_global.setLayoutParams(parms);

        R_alerta_global_con_margen.addView(R_alerta_global);

        R_alerta_global.setBackgroundColor(Color.WHITE);




        /***************************** ICONO ********************/

        Log.d("Tipo_Alerta","Tipo_Alerta_Icon_Avise alto_icon_alert: "+alto_icono_global);


        final CacheImageView Fondo_Icon_alert = new CacheImageView(context);
        // The icon image box is 80% of the icon band, and the other 20% becomes its top margin; a
        // 264 px band gives a 211 px box with a 52 px margin.
        int tamanio_recuadro_icon = (int)(0.8*alto_icono_global);
        LinearLayout.LayoutParams parms_icon = new LinearLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(), tamanio_recuadro_icon);
        parms_icon.setMargins(0,(int) (alto_icono_global *0.2),0,0);
        Fondo_Icon_alert.setLayoutParams(parms_icon);
        Fondo_Icon_alert.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Fondo_Icon_alert.setAdjustViewBounds(true);
        R_alerta_global.addView((Fondo_Icon_alert));

        switch (tipo_alerta_icon){
            case Tipo_Alerta_Icon_Avise:
                Log.d("Tipo_Alerta","Tipo_Alerta_Icon_Avise: ");
                // Loads the template image stored under MOB_NORMEREX_LOGIN_POPUP_IMAGE into the
                // icon view at the box size; the Error case loads the same key.
                Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Icon_alert,8,"MOB_NORMEREX_LOGIN_POPUP_IMAGE",Utils.getTamanioImageDownload(3,context),tamanio_recuadro_icon,tamanio_recuadro_icon,0,0,1);
                break;

            case Tipo_Alerta_Icon_Check:
                Log.d("Tipo_Alerta","Tipo_Alerta_Icon_Check: ");
                break;

            case Tipo_Alerta_Icon_Error:
                Log.d("Tipo_Alerta","Tipo_Alerta_Icon_Error: ");
                Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Icon_alert,8,"MOB_NORMEREX_LOGIN_POPUP_IMAGE",Utils.getTamanioImageDownload(3,context),tamanio_recuadro_icon,tamanio_recuadro_icon,0,0,1);
                break;
        }


        /********************** DETALLE ********************/

        int ancho_detalle = (int)(Clase_Configuracion_Alertas.getAncho_Fondo_Background()*0.05);


        final LinearLayout R_alerta_detalle = new LinearLayout(context);
        R_alerta_detalle.setOrientation(LinearLayout.VERTICAL);
        // The detail column is the card width minus a 5% margin on each side: a 1000 px card gives
        // 50 px margins and a 900 px column.
        LinearLayout.LayoutParams parms_detalle = new LinearLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background()-(ancho_detalle*2),LinearLayout.LayoutParams.WRAP_CONTENT);
        R_alerta_detalle.setMinimumHeight(alto_detalle_global);
        parms_detalle.setMargins(ancho_detalle,margen_relativo_global,ancho_detalle,0);
        R_alerta_detalle.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        R_alerta_detalle.setLayoutParams(parms_detalle);
        R_alerta_global.addView(R_alerta_detalle);


        final TextView Titulo_alert = new TextView(context);
        LinearLayout.LayoutParams parms_btn_Titulo_alert = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
        parms_btn_Titulo_alert.setMargins(0,margen_relativo_global,0,0);
        Titulo_alert.setGravity(Gravity.CENTER);
        Titulo_alert.setLayoutParams(parms_btn_Titulo_alert);
        Titulo_alert.setText(title);
        // The title is styled from the shared popup font key, with its gravity forced to centre.
        Funciones_Utilidades.Pon_Atributos_texto(context,"MOB_NORMEREX_LOGIN_POPUP_FONT",Titulo_alert,4,Gravity.CENTER | Gravity.CENTER_HORIZONTAL,0,0,0,0);
        R_alerta_detalle.addView(Titulo_alert);

        final TextView Mensaje_alert = new TextView(context);
        LinearLayout.LayoutParams parms_btn_Mensaje_aler  = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT);
        // Message alignment follows align_message, centred by default, both for the view and for
        // the styling call below.
        Mensaje_alert.setGravity(align_message);
        Mensaje_alert.setLayoutParams(parms_btn_Mensaje_aler);
        Mensaje_alert.setText(message);
        Funciones_Utilidades.Pon_Atributos_texto(context,"MOB_NORMEREX_LOGIN_POPUP_FONT",Mensaje_alert,4,align_message,0,0,0,0);
        R_alerta_detalle.addView(Mensaje_alert);

        /************************* AREA DE BOTONES **************************/

        switch (numero_botones){

            case 0:

                break;


            case 1:

                // Single full-width button labelled from the map entry under key "1", resolved
                // through Obtener_String_Key. If that key is absent, the label is looked up from
                // null.
                final TextView btn_Alert_uno = new TextView(context);
                LinearLayout.LayoutParams parms_btn_Alert_uno = new LinearLayout.LayoutParams( ancho_Fondo_Background,  alto_btn_global);
                parms_btn_Alert_uno.setMargins(0,margen_relativo_global,0,0);
                btn_Alert_uno.setGravity(Gravity.CENTER);
                btn_Alert_uno.setLayoutParams(parms_btn_Alert_uno);
                // The button colour comes from its own colour key, separate from the font key
                // applied after the view is added.
                btn_Alert_uno.setBackgroundColor(Funciones_Utilidades.getColorForKey("MOB_NORMEREX_LOGIN_POPUP_BTN1_COLOR"));
                btn_Alert_uno.setText(Funciones_Utilidades.Obtener_String_Key(context,Botones.get("1")));
                R_alerta_global.addView(btn_Alert_uno);
                Funciones_Utilidades.Pon_Atributos_texto(context,"MOB_NORMEREX_LOGIN_POPUP_BTN1_FONT",btn_Alert_uno,4,Gravity.CENTER | Gravity.CENTER_HORIZONTAL,0,0,0,0);

                btn_Alert_uno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // With a callback, the result goes to it together with info_response;
                        // otherwise Gestion_Fragment receives the identifier and the button
                        // number. Either way the dialog then closes.
                        if(response_Alert != null) {
                            response_Alert.onResponse_alert(identificador, 1, info_response);
                            me.dismiss();
                        }else{
                            Gestion_Fragment.OptionButtonControl(identificador,1);
                            me.dismiss();
                        }
                    }
                });

                btn_Alert_uno.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(final View v, MotionEvent event) {

                        if(event.getAction() == MotionEvent.ACTION_DOWN ) {

                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

                        }else if(event.getAction() == MotionEvent.ACTION_MOVE){}

                        // Returning false leaves the event unconsumed, so the click listener above
                        // still fires.
                        return false;
                    }
                });

                break;

            case 2:

                final int ancho_btn = ancho_Fondo_Background;
                final int alto_btn = alto_btn_global;

                // Two half-width buttons side by side: a 1000 px card gives two 500 px buttons,
                // with "1" on the left and "2" on the right, each reporting its own number.
                final int ancho_btn_medio = ancho_Fondo_Background/2;

                final LinearLayout R_alerta_btn_subcontenedor = new LinearLayout(context);
                R_alerta_btn_subcontenedor.setOrientation(LinearLayout.HORIZONTAL);
                // The row container is as tall as one button, so the two buttons share a single
                // line.
                LinearLayout.LayoutParams parms_btn_subcontenedor = new LinearLayout.LayoutParams(ancho_btn,alto_btn);
                R_alerta_detalle.setMinimumHeight(alto_detalle_global);
                parms_btn_subcontenedor.setMargins(ancho_detalle,margen_relativo_global,ancho_detalle,0);
                R_alerta_btn_subcontenedor.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                R_alerta_btn_subcontenedor.setLayoutParams(parms_btn_subcontenedor);
                R_alerta_global.addView(R_alerta_btn_subcontenedor);


                final TextView Titulo_BTN_ALERT_uno = new TextView(context);
                LinearLayout.LayoutParams parms_btn_Titulo_alert_uno = new LinearLayout.LayoutParams( ancho_btn_medio, alto_btn);
                parms_btn_Titulo_alert_uno.setMargins(0,margen_relativo_global,0,0);
                Titulo_BTN_ALERT_uno.setGravity(Gravity.CENTER);
                Titulo_BTN_ALERT_uno.setLayoutParams(parms_btn_Titulo_alert_uno);
                Titulo_BTN_ALERT_uno.setBackgroundColor(Funciones_Utilidades.getColorForKey("MOB_NORMEREX_LOGIN_POPUP_BTN1_COLOR"));
                Titulo_BTN_ALERT_uno.setText(Funciones_Utilidades.Obtener_String_Key(context,Botones.get("1")));
                R_alerta_btn_subcontenedor.addView(Titulo_BTN_ALERT_uno);
                Funciones_Utilidades.Pon_Atributos_texto(context,"MOB_NORMEREX_LOGIN_POPUP_BTN1_FONT",Titulo_BTN_ALERT_uno,4,Gravity.CENTER | Gravity.CENTER_HORIZONTAL,0,0,0,0);

                // The first button reports 1 through the same two routes as the single-button
                // case.
                Titulo_BTN_ALERT_uno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                         if(response_Alert != null) {
                             response_Alert.onResponse_alert(identificador, 1, info_response);
                             me.dismiss();
                         }else{
                             Gestion_Fragment.OptionButtonControl(identificador,1);
                             me.dismiss();
                         }
                     }
                });

                Titulo_BTN_ALERT_uno.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(final View v, MotionEvent event) {

                        if(event.getAction() == MotionEvent.ACTION_DOWN ) {

                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

                        }else if(event.getAction() == MotionEvent.ACTION_MOVE){}

                        return false;
                    }
                });



                /********** BOTON DOS **************/

                final TextView Titulo_BTN_ALERT_dos = new TextView(context);
                LinearLayout.LayoutParams parms_btn_Titulo_alert_dos = new LinearLayout.LayoutParams( ancho_btn_medio,  alto_btn);
                parms_btn_Titulo_alert_dos.setMargins(0,margen_relativo_global,0,0);
                Titulo_BTN_ALERT_dos.setGravity(Gravity.CENTER);
                Titulo_BTN_ALERT_dos.setLayoutParams(parms_btn_Titulo_alert_dos);
                Titulo_BTN_ALERT_dos.setBackgroundColor(Funciones_Utilidades.getColorForKey("MOB_NORMEREX_LOGIN_POPUP_BTN2_COLOR"));
                Titulo_BTN_ALERT_dos.setText(Funciones_Utilidades.Obtener_String_Key(context,Botones.get("2")));
                R_alerta_btn_subcontenedor.addView(Titulo_BTN_ALERT_dos);
                Funciones_Utilidades.Pon_Atributos_texto(context,"MOB_NORMEREX_LOGIN_POPUP_BTN2_FONT",Titulo_BTN_ALERT_dos,4,Gravity.CENTER | Gravity.CENTER_HORIZONTAL,0,0,0,0);


                Titulo_BTN_ALERT_dos.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The second button reports 2 through the same two routes, then closes the
                        // dialog.
                        if(response_Alert != null) {
                            response_Alert.onResponse_alert(identificador, 2, info_response);
                            me.dismiss();
                        }else{
                            Gestion_Fragment.OptionButtonControl(identificador,2);
                            me.dismiss();
                        }
                    }
                });

                Titulo_BTN_ALERT_dos.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(final View v, MotionEvent event) {

                        if(event.getAction() == MotionEvent.ACTION_DOWN ) {

                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

                        }else if(event.getAction() == MotionEvent.ACTION_MOVE){}

                        return false;
                    }
                });

                break;

        }

        R_General.addView(R_Fondo_Tamanio);



        return R_General;
    }



    /**
     * Builds the bottom-anchored system panel: a device-sized root, a box of the configured size
     * at its bottom, tap strips at the top and bottom of that box, and a white padded panel
     * holding the title, the scrolling message and the scrolling button column. Every size and
     * image key comes from Clase_Configuracion_Alertas_System.
     */
    private View CargarVistaOPTION_SYSTEM(final int tipo_vista){

        final RelativeLayout Fondo = new RelativeLayout(context);
        RelativeLayout.LayoutParams parms_fondo = new RelativeLayout.LayoutParams( Utils.getWidthDevice(context),   Utils.getHeightDevice(context));
        // The root and the box both use ALIGN_PARENT_BOTTOM, and the root also has bottom gravity,
        // so the panel sits at the lower edge of the screen.
        parms_fondo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        Fondo.setLayoutParams(parms_fondo);
        Fondo.setGravity(Gravity.BOTTOM);

        final RelativeLayout Fondo_Tamanio = new RelativeLayout(context);
        RelativeLayout.LayoutParams parms_fondo_tamanio = new RelativeLayout.LayoutParams( Clase_Configuracion_Alertas_System.getAncho_Fondo_Background(),   Clase_Configuracion_Alertas_System.getAlto_Fondo_Background());
        parms_fondo_tamanio.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        Fondo_Tamanio.setLayoutParams(parms_fondo_tamanio);


        final LinearLayout Logo_superior = new LinearLayout(context);
        final RelativeLayout.LayoutParams parms_logo_superior =  new RelativeLayout.LayoutParams( Clase_Configuracion_Alertas_System.getAncho_Fondo_Background(),   (int) Clase_Configuracion_Alertas_System.getAlto_Fondo_Logo_Superior());
        parms_logo_superior.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        parms_logo_superior.addRule(RelativeLayout.CENTER_HORIZONTAL);
        Logo_superior.setLayoutParams(parms_logo_superior);
        Logo_superior.setGravity(Gravity.CENTER_HORIZONTAL);
        Fondo_Tamanio.addView(Logo_superior);
        // Tapping the strip above the panel closes the dialog without reporting any choice to the
        // callback or to Gestion_Fragment.
        Logo_superior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                me.dismiss();

            }
        });

        final LinearLayout Logo_Input_inferior = new LinearLayout(context);
        final RelativeLayout.LayoutParams parms_logo_input_inferior = new RelativeLayout.LayoutParams( Clase_Configuracion_Alertas_System.getAncho_Fondo_Background(),  (int) Clase_Configuracion_Alertas_System.getAlto_Fondo_Logo_Inferior());
        parms_logo_input_inferior.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        Logo_Input_inferior.setLayoutParams(parms_logo_input_inferior);
        Fondo_Tamanio.addView(Logo_Input_inferior);

        // The bottom strip closes the dialog the same way, again without reporting a choice.
        Logo_Input_inferior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                me.dismiss();

            }
        });
        /************** FONDO **********/

        final RelativeLayout Fondo_Elementos = new RelativeLayout(context);
        RelativeLayout.LayoutParams parms_fondo_elementos = new RelativeLayout.LayoutParams( Clase_Configuracion_Alertas_System.getAncho_Fondo_Background(),   Clase_Configuracion_Alertas_System.getTamanio_Total_Alerta_Con_Bordes());
        Fondo_Elementos.setLayoutParams(parms_fondo_elementos);
        Fondo_Elementos.setBackgroundColor(Color.WHITE);
        // The rule is added after setLayoutParams but still applies, because the view holds this
        // same params object and layout has not yet run.
        parms_fondo_elementos.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        Fondo_Elementos.setPadding((int) Clase_Configuracion_Alertas_System.getMargen_Borde(), (int) Clase_Configuracion_Alertas_System.getMargen_Borde(),(int) Clase_Configuracion_Alertas_System.getMargen_Borde(),(int) Clase_Configuracion_Alertas_System.getMargen_Borde());
        // Added after the two strips, so this RelativeLayout draws it over them unless the flags
        // below bring a strip to the front.
        Fondo_Tamanio.addView(Fondo_Elementos);

        // Loads the configured background image onto the panel at the panel's full size.
        Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Elementos,1,Clase_Configuracion_Alertas_System.getKey_Imagen_Background(),Utils.getTamanioImageDownload(3,context),Clase_Configuracion_Alertas_System.getAncho_Fondo_Background(),Clase_Configuracion_Alertas_System.getTamanio_Total_Alerta_Con_Bordes(),0,4);
        if(Clase_Configuracion_Alertas_System.getLogo_Superior_Front()){Logo_superior.bringToFront();}
         if(Clase_Configuracion_Alertas_System.getLogo_Inferior_Front()){Logo_Input_inferior.bringToFront();}


        /********** TITULO ************/

        final LinearLayout Fondo_Titulo = new LinearLayout(context);
        final RelativeLayout.LayoutParams parms_fondo_titulo = new RelativeLayout.LayoutParams( LayoutParams.MATCH_PARENT,  (int) Clase_Configuracion_Alertas_System.getAlto_Fondo_Titulo());
        parms_fondo_titulo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        Fondo_Titulo.setLayoutParams(parms_fondo_titulo);
        // The generated id lets the message container use RelativeLayout.BELOW; without an id that
        // rule has no anchor, and the message would start at the top, over the title.
        Fondo_Titulo.setId(Utils.getNumberId());
        Fondo_Elementos.addView(Fondo_Titulo);

        TextView Titulo_alerta = new TextView(context);
        LinearLayout.LayoutParams parms_titulo_textview  = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Titulo_alerta.setLayoutParams(parms_titulo_textview);
        Titulo_alerta.setTextColor(Color.BLACK);
        Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_System.getKey_Font_Titulo(), Titulo_alerta,4,Gravity.CENTER | Gravity.CENTER_HORIZONTAL,0,0,0,0);
        Titulo_alerta.setText(title);
        Fondo_Titulo.addView(Titulo_alerta);


        /********** MENSAJE ************/

        final LinearLayout Fondo_Mensaje_contenedor = new LinearLayout(context);
        final RelativeLayout.LayoutParams parms_fondo_Mensaje_contenedor = new RelativeLayout.LayoutParams( LayoutParams.MATCH_PARENT,  (int) Clase_Configuracion_Alertas_System.getAlto_Fondo_Message());
        parms_fondo_Mensaje_contenedor.addRule(RelativeLayout.BELOW, Fondo_Titulo.getId()); //PARA CALCULAR LA POSICION DE MENSAJE SINO HACEMOS ESTO
        Fondo_Mensaje_contenedor.setLayoutParams(parms_fondo_Mensaje_contenedor);
        Fondo_Elementos.addView(Fondo_Mensaje_contenedor);

        // Long messages scroll inside this fixed-height ScrollView instead of pushing the button
        // area down.
        ScrollView scroll_view_Mensaje = new ScrollView(context);
        FrameLayout.LayoutParams parms_scroll_view_Mensaje = new FrameLayout.LayoutParams( LayoutParams.MATCH_PARENT,  (int) Clase_Configuracion_Alertas_System.getAlto_Fondo_Message());
        scroll_view_Mensaje.setLayoutParams(parms_scroll_view_Mensaje);
        Fondo_Mensaje_contenedor.addView(scroll_view_Mensaje);

        LinearLayout Fondo_Mensaje = new LinearLayout(context);
        RelativeLayout.LayoutParams parms_fondo_Mensaje = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        parms_fondo_Mensaje.setMargins(0,0,0, (int) Clase_Configuracion_Alertas_System.getAlto_Margen_Mensaje_Botones());
        parms_fondo_Mensaje.addRule(RelativeLayout.BELOW, Fondo_Titulo.getId());
        Fondo_Mensaje.setLayoutParams(parms_fondo_Mensaje);



        TextView mensaje_alerta_nuevo = new TextView(context);
        LinearLayout.LayoutParams parms_mensaje_textview = new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT,  LayoutParams.MATCH_PARENT);
        mensaje_alerta_nuevo.setLayoutParams(parms_mensaje_textview);
        mensaje_alerta_nuevo.setTextColor(Color.DKGRAY);
        // The message is styled from the system class's message font key, centred, in dark grey.
        Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_System.getKey_Font_Mensaje(), mensaje_alerta_nuevo,4,Gravity.CENTER | Gravity.CENTER_HORIZONTAL,0,0,0,0);
        mensaje_alerta_nuevo.setText(message);
        Fondo_Mensaje.addView(mensaje_alerta_nuevo);


        scroll_view_Mensaje.addView(Fondo_Mensaje);




        /********** BOTONES ************/

        final LinearLayout Fondo_Botones = new LinearLayout(context);
        final RelativeLayout.LayoutParams parms_fondo_Botones = new RelativeLayout.LayoutParams( LayoutParams.MATCH_PARENT,  (int) Clase_Configuracion_Alertas_System.getAlto_Fondo_Botones());
        // The button area is pinned to the bottom of the panel at a fixed height, so rows beyond
        // that height scroll rather than overlap the message.
        parms_fondo_Botones.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        Fondo_Botones.setLayoutParams(parms_fondo_Botones);
        Fondo_Elementos.addView(Fondo_Botones);


        ScrollView scroll_view_botones = new ScrollView(context);
        FrameLayout.LayoutParams parms_scroll_view_botones = new FrameLayout.LayoutParams( LayoutParams.MATCH_PARENT,  (int) Clase_Configuracion_Alertas_System.getAlto_Fondo_Botones());
        scroll_view_botones.setLayoutParams(parms_scroll_view_botones);
        Fondo_Botones.addView(scroll_view_botones);



        // The button column is built from the sorted keys by VistaArrayBotones_Basic_System.
        scroll_view_botones.addView(VistaArrayBotones_Basic_System());


        Fondo.addView(Fondo_Tamanio);



        return Fondo;

    }


    /**
     * Builds one row per Botones entry in sorted key order. Each row gets a background image that
     * swaps while pressed, a label read from the entry's JSON, and a click handler that reports
     * the row index and the raw JSON string.
     */
    public View VistaArrayBotones_Basic_System(){

        LinearLayout Fondo_Ver_Botones_Por_Root = new LinearLayout(context);
        LinearLayout.LayoutParams parms_fondo_Ver_Botones_Por_Root = new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT,  LayoutParams.WRAP_CONTENT);
        Fondo_Ver_Botones_Por_Root.setLayoutParams(parms_fondo_Ver_Botones_Por_Root);
        Fondo_Ver_Botones_Por_Root.setOrientation(LinearLayout.VERTICAL);
        Fondo_Ver_Botones_Por_Root.setGravity(Gravity.LEFT);


        // i indexes Array_Valores_Botones, so rows follow numeric key order, not the TreeMap's
        // string order.
        for(int i=0;i<Botones.size();i++){


                LinearLayout Fondo_Boton = new LinearLayout(context);
                LinearLayout.LayoutParams parms_ventana = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,  (int)  Clase_Configuracion_Alertas_System.getAlto_Fondo_Boton());
                // Each row has side margins and a top gap from the system class, so rows stack
                // with that spacing between them.
                parms_ventana.setMargins((int) Clase_Configuracion_Alertas_System.getMargen_Laterales_Botones(), (int) Clase_Configuracion_Alertas_System.getAlto_Margen_Mensaje_Botones(), (int)Clase_Configuracion_Alertas_System.getMargen_Laterales_Botones(), 0);
                Fondo_Boton.setLayoutParams(parms_ventana);
                Fondo_Boton.setOrientation(LinearLayout.VERTICAL);
                Fondo_Boton.setGravity(Gravity.LEFT);


                /******* IMAGEN **********/

                Funciones_Utilidades.Obtener_Image_Template(context,Fondo_Boton,2, Clase_Configuracion_Alertas_System.getKey_Imagen_Button(),Utils.getTamanioImageDownload(3,context),(int)(Clase_Configuracion_Alertas_System.getAnchoBoton()),(int)Clase_Configuracion_Alertas_System.getAlto_Fondo_Boton(),0,4);

               /******* ACCION TOUCH PARA CAMBIAR IMAGEN AL HACER FOCUS *************/

                Fondo_Boton.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {

                        // Pressing swaps the background to the focus image key. ACTION_UP has no
                        // body and falls through to ACTION_CANCEL, so both release and cancel
                        // restore the normal image. Returning false keeps the click listener
                        // working.
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                Funciones_Utilidades.Obtener_Image_Template(context,Fondo_Boton,2, Clase_Configuracion_Alertas_System.getKey_Imagen_Button_foco(),Utils.getTamanioImageDownload(3,context),(int)(Clase_Configuracion_Alertas_System.getAnchoBoton()),(int)Clase_Configuracion_Alertas_System.getAlto_Fondo_Boton(),0,0);
                                break;

                            case MotionEvent.ACTION_UP:

                            case MotionEvent.ACTION_CANCEL:
                                Funciones_Utilidades.Obtener_Image_Template(context,Fondo_Boton,2, Clase_Configuracion_Alertas_System.getKey_Imagen_Button(),Utils.getTamanioImageDownload(3,context),(int)(Clase_Configuracion_Alertas_System.getAnchoBoton()),(int)Clase_Configuracion_Alertas_System.getAlto_Fondo_Boton(),0,0);

                                break;
                        }
                        return false;
                    }
                });


                // The label stays empty unless the entry parses as JSON with "tipo" equal to
                // "booking", in which case "label_value" is shown. Example:
                // {"tipo":"booking","label_value":"Book"} gives the label Book. Any other tipo
                // gives an empty label, and so does text that is not JSON or lacks a needed key,
                // after the JSONException is printed.
                String valor_sring = "";

                try {

                    JSONObject jsonObject = new JSONObject(Botones.get(Array_Valores_Botones[i]));


                    if(jsonObject.getString("tipo").equals("booking")){

                        valor_sring = jsonObject.getString("label_value");

                    }else{

                        valor_sring = "";


                    }

                }catch (JSONException e){e.printStackTrace();}







                // Copied to a final local so the anonymous listener captures this iteration's
                // index.
                final int pos = i; //PARA QUE NO SUENE EL ERROR



                Fondo_Boton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                            // With a callback, the result is posted through runOnUiThread, which
                            // needs the fragment still attached because getActivity() is
                            // dereferenced. The callback gets the row index and the entry's raw
                            // JSON, not info_response. Example: for keys "1", "2", "10", the third
                            // row sends index 2 with Botones.get("10").
                            if(response_Alert != null) {


                                me.getActivity().runOnUiThread(new Runnable() {

                                    @Override

                                    public void run() {

                                        response_Alert.onResponse_alert(identificador, pos, Botones.get(Array_Valores_Botones[pos]));
                                        me.dismiss();
                                    }
                                    });





                            }else{


                                // Without a callback, the same index and JSON go to
                                // Gestion_Fragment.OptionTabButtonActionExtends, and the dialog
                                // closes at once rather than after a posted task.
                                Gestion_Fragment.OptionTabButtonActionExtends(identificador,pos,Botones.get(Array_Valores_Botones[pos]));
                                me.dismiss();
                            }


                    }
                });


                /**************************** ETIQUETA DEL BOTON ***********************************/

                TextView btn_textview = new TextView(context);
                // The label fills the row, so its centred text sits over the row's background
                // image.
                LinearLayout.LayoutParams btn_parms_textview = new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT,  LayoutParams.MATCH_PARENT);
                btn_textview.setLayoutParams(btn_parms_textview);
                btn_textview.setTextColor(Color.DKGRAY);
                Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_System.getKey_Font_Button(), btn_textview,4,Gravity.CENTER | Gravity.CENTER_HORIZONTAL,0,0,0,0);
                btn_textview.setText(valor_sring);
                Fondo_Boton.addView(btn_textview);

                /*********************************************************************************************************************/

                Fondo_Ver_Botones_Por_Root.addView(Fondo_Boton);





        }

        // Returned unattached; CargarVistaOPTION_SYSTEM adds it to the buttons ScrollView.
        return  Fondo_Ver_Botones_Por_Root;

    }




}
