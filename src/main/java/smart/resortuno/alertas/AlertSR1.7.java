package smart.resortuno.alertas;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import androidx.fragment.app.DialogFragment;

import java.util.Arrays;
import java.util.Comparator;
import java.util.TreeMap;
import smart.resortuno.R;
import smart.resortuno.interfaces.Response_Alert;

/**
 * DialogFragment that draws one of several alert layouts, chosen by Tipo_Alerta. One of the init
 * methods must run before it is shown, because onCreateView needs context and Botones.
 */
public class AlertSR1 extends DialogFragment {

    private Context context;
    private String title;
    private String identificador ="";
    private String message;
    private int Tipo_Alerta;
    private int Tipo_Vista;
    private String buttonDefault;
    private int Tipo_Share;
    private DialogFragment me = this;
    TreeMap<String, String> Botones;
    private Response_Alert response_Alert = null;
    private boolean tipo_info_manager_interno = false;
    private String info_response = "";
    /**
     * Changed only by the init overloads that take align_message.
     */
    private int align_message = Gravity.CENTER;
    String[] Array_Valores_Botones;
    int as = 0;

    /**
     * Keys are ordered by their numeric value, not as text. Every key must parse with
     * Float.valueOf, or the sort throws NumberFormatException; a null key throws
     * NullPointerException. For example, keys "1", "10", "2" come out as "1", "2", "10".
     */
    class MyComparator implements Comparator<String> {
        public int compare(String o1, String o2) {
            return Float.valueOf(o1).compareTo(Float.valueOf(o2));
        }
    }


    public static String font_normal_titillium  = "TitilliumText25L-400wt";
    public static String font_normal_titillium_bold  = "TitilliumText22L-Bold";


    //TIPOS DE ALERTAS INCLUIDAS EN ESTE DIALOG
    public static final int Tipo_Alerta_YESoNO_OK = 0; //Alerta con Si y o No (o Si, o No) y boton OK
    public static final int Tipo_Alerta_OPTION = 1; //Alerta formato opciones (button estilo lista)
    public static final int Tipo_Alerta_TOAST = 2; //Alerta tipo TOST
    public static final int Tipo_Alerta_OPTION_BASIC = 3; //Alerta formato opciones (button estilo lista)
    public static final int Tipo_Alerta_SYSTEM = 4; //Alerta formato tipo system
    /**
     * The numbers do not follow list order: 21 sits between 20 and 22. New values must not reuse
     * any number already listed.
     */
    public static final int Tipo_Alerta_SYSTEM_MODIFIED = 21; //Alerta formato tipo system modificado
    public static final int Tipo_Alerta_CALENDAR = 5;
    public static final int Tipo_Alerta_TIME = 6;
    public static final int Tipo_Alerta_EDIT_YES_NO = 7;
    public static final int Tipo_Alerta_SHARED = 8;
    /**
     * Values 9 to 12 and 14 are meant for initShared's tipo_share, not for Tipo_Alerta, because
     * inflateMe has no case for them.
     */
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
    public static final int Tipo_Alerta_EDIT_NO_CANCELABLE = 19; //Vista con un EDIT y no cancelable
    public static final int Tipo_Alerta_CODIGO_EVENTO_PRIVADO = 20; //Vista de código de Evento Privado
    public static final int Tipo_Alerta_GPDR = 22; //Vista de protección de datos
    public static final int Tipo_Alerta_DEFAULT = 23;
    public static final int Tipo_Alerta_DEFAULT_BACK = 24;

    public void init_m(Context context, String identificador, String title, String message, int TipoVista, int tipo_Alerta, TreeMap<String, String> Lista_Elementos, boolean tipo_info_manager_interno, String info_response ){
        this.context =context;
        this.title = title;
        this.info_response = info_response;
        this.message = message;
        Tipo_Vista = TipoVista;
        Tipo_Alerta = tipo_Alerta;
        Botones = Lista_Elementos;
        this.tipo_info_manager_interno = tipo_info_manager_interno;
        // Lista_Elementos must not be null. An empty map gives an empty array and a Botones.size()
        // of 0 for the builders.
        this.Array_Valores_Botones =
                Lista_Elementos.keySet().toArray(new String[Lista_Elementos.size()]);

        for(int i=0;i<Array_Valores_Botones.length;i++){
            Log.d("PRUEBA_JSON","Array_Valores_Botones: "+Array_Valores_Botones[i]);
        }
        // The log above prints the keys in the TreeMap's text order. Only Array_Valores_Botones is
        // re-sorted into numeric order, while Botones keeps text order. Keys that parse to the
        // same number, such as "1" and "1.0", compare equal, and the sort keeps their existing
        // order.
        Arrays.sort(Array_Valores_Botones, new MyComparator());

        this.identificador = identificador;

        // Every builder configuration is set up, whichever Tipo_Alerta was chosen. inflateMe later
        // reads the animation from the one that matches.
        Clase_Configuracion_Alertas.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_Options.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_Options_Basic.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_System.init(context, Lista_Elementos, 1d);
        Clase_Configuracion_Alertas_System_Modified.init(context, Lista_Elementos, 1d);
        Clase_Configuracion_Alertas_Toast.init(context);
        Clase_Configuracion_Alertas_System_Message.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_Loading.init(context);
        Clase_Configuracion_Alertas_Loading_Text.init(context);
        Clase_Configuracion_Alertas_Edit.init(context, Lista_Elementos);



        // Unlike the other init methods, this one uses STYLE_NO_FRAME and leaves response_Alert
        // null. setStyle has no effect once the dialog has been created, so it must run before
        // show.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme);

    }

    /**
     * Keeps align_message at its current value, which is Gravity.CENTER unless set elsewhere.
     * buttonDefault is left unset.
     */
    public void init(Context context, String identificador, String title, String message, int TipoVista, int tipo_Alerta, TreeMap<String, String> Lista_Elementos, Response_Alert response_Alert, String info_response ){
        this.context =context;
        this.title = title;
        this.info_response = info_response;
        this.message = message;
        Tipo_Vista = TipoVista;
        Tipo_Alerta = tipo_Alerta;
        Botones = Lista_Elementos;
        this.response_Alert = response_Alert;

        this.Array_Valores_Botones =
                Lista_Elementos.keySet().toArray(new String[Lista_Elementos.size()]);

        for(int i=0;i<Array_Valores_Botones.length;i++){
            Log.d("PRUEBA_JSON","Array_Valores_Botones: "+Array_Valores_Botones[i]);
        }
        Arrays.sort(Array_Valores_Botones, new MyComparator());

        this.identificador = identificador;

        Clase_Configuracion_Alertas.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_Options.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_Options_Basic.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_System.init(context, Lista_Elementos, 1d);
        Clase_Configuracion_Alertas_System_Modified.init(context, Lista_Elementos, 1d);
        Clase_Configuracion_Alertas_Toast.init(context);
        Clase_Configuracion_Alertas_System_Message.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_Loading.init(context);
        Clase_Configuracion_Alertas_Loading_Text.init(context);
        Clase_Configuracion_Alertas_Edit.init(context, Lista_Elementos);


        setStyle(STYLE_NORMAL, android.R.style.Theme);

    }

    /**
     * Same as the init overload with align_message, and also stores buttonDefault.
     */
    public void initD(Context context, String identificador, String title, String message, int TipoVista, int tipo_Alerta, TreeMap<String, String> Lista_Elementos, Response_Alert response_Alert, String info_response, int align_message, String buttonDefault ){
        this.context =context;
        this.title = title;
        this.info_response = info_response;
        this.message = message;
        Tipo_Vista = TipoVista;
        Tipo_Alerta = tipo_Alerta;
        Botones = Lista_Elementos;
        this.response_Alert = response_Alert;
        this.align_message = align_message;
        this.buttonDefault = buttonDefault;

        this.Array_Valores_Botones =
                Lista_Elementos.keySet().toArray(new String[Lista_Elementos.size()]);

        for(int i=0;i<Array_Valores_Botones.length;i++){
            Log.d("PRUEBA_JSON","Array_Valores_Botones: "+Array_Valores_Botones[i]);
        }
        Arrays.sort(Array_Valores_Botones, new MyComparator());

        this.identificador = identificador;

        Clase_Configuracion_Alertas.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_Options.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_Options_Basic.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_System.init(context, Lista_Elementos, 1d);
        Clase_Configuracion_Alertas_System_Modified.init(context, Lista_Elementos, 1d);
        Clase_Configuracion_Alertas_Toast.init(context);
        Clase_Configuracion_Alertas_System_Message.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_Loading.init(context);
        Clase_Configuracion_Alertas_Loading_Text.init(context);
        Clase_Configuracion_Alertas_Edit.init(context, Lista_Elementos);


        setStyle(STYLE_NORMAL, android.R.style.Theme);

    }

    public void init(Context context, String identificador, String title, String message, int TipoVista, int tipo_Alerta, TreeMap<String, String> Lista_Elementos, Response_Alert response_Alert, String info_response, int align_message ){
        this.context =context;
        this.title = title;
        this.info_response = info_response;
        this.message = message;
        Tipo_Vista = TipoVista;
        Tipo_Alerta = tipo_Alerta;
        Botones = Lista_Elementos;
        this.response_Alert = response_Alert;
        this.align_message = align_message;

        this.Array_Valores_Botones =
                Lista_Elementos.keySet().toArray(new String[Lista_Elementos.size()]);

        for(int i=0;i<Array_Valores_Botones.length;i++){
            Log.d("PRUEBA_JSON","Array_Valores_Botones: "+Array_Valores_Botones[i]);
        }
        Arrays.sort(Array_Valores_Botones, new MyComparator());

        this.identificador = identificador;

        Clase_Configuracion_Alertas.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_Options.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_Options_Basic.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_System.init(context, Lista_Elementos, 1d);
        Clase_Configuracion_Alertas_System_Modified.init(context, Lista_Elementos, 1d);
        Clase_Configuracion_Alertas_Toast.init(context);
        Clase_Configuracion_Alertas_System_Message.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_Loading.init(context);
        Clase_Configuracion_Alertas_Loading_Text.init(context);
        Clase_Configuracion_Alertas_Edit.init(context, Lista_Elementos);


        setStyle(STYLE_NORMAL, android.R.style.Theme);

    }

    /**
     * info_response keeps its current value, "" unless set before, and response_Alert stays null.
     */
    public void init(Context context, String identificador, String title, String message, int TipoVista, int tipo_Alerta, TreeMap<String, String> Lista_Elementos ){
        this.context =context;
        this.title = title;
        this.message = message;
        Tipo_Vista = TipoVista;
        Tipo_Alerta = tipo_Alerta;
        Botones = Lista_Elementos;

        this.Array_Valores_Botones =
                Lista_Elementos.keySet().toArray(new String[Lista_Elementos.size()]);

        for(int i=0;i<Array_Valores_Botones.length;i++){
            Log.d("PRUEBA_JSON","Array_Valores_Botones: "+Array_Valores_Botones[i]);
        }
        Arrays.sort(Array_Valores_Botones, new MyComparator());

        this.identificador = identificador;

        Clase_Configuracion_Alertas.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_Options.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_Options_Basic.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_System.init(context, Lista_Elementos, 1d);
        Clase_Configuracion_Alertas_System_Modified.init(context, Lista_Elementos, 1d);
        Clase_Configuracion_Alertas_Toast.init(context);
        Clase_Configuracion_Alertas_System_Message.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_Edit.init(context, Lista_Elementos);

        setStyle(STYLE_NORMAL, android.R.style.Theme);

    }

    /*
  Tipos _ Share que debemos indicar, Facebook, Google_PLUS, Twitter, etc..
   */
    public void initShared(Context context, String identificador, String title, String message, int TipoVista, int tipo_Alerta, TreeMap<String, String> Lista_Elementos,  String info_response, int tipo_share){
        this.context =context;
        this.title = title;
        this.Tipo_Share = tipo_share;
        this.info_response = info_response;
        this.message = message;
        Tipo_Vista = TipoVista;
        Tipo_Alerta = tipo_Alerta;
        Botones = Lista_Elementos;

        this.Array_Valores_Botones =
                Lista_Elementos.keySet().toArray(new String[Lista_Elementos.size()]);

        Arrays.sort(Array_Valores_Botones, new MyComparator());
        this.identificador = identificador;

        Clase_Configuracion_Alertas.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_Options.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_Options_Basic.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_System.init(context, Lista_Elementos, 1d);
        Clase_Configuracion_Alertas_System_Modified.init(context, Lista_Elementos, 1d);
        Clase_Configuracion_Alertas_Toast.init(context);
        Clase_Configuracion_Alertas_System_Message.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_Loading.init(context);
        Clase_Configuracion_Alertas_Loading_Text.init(context);
        Clase_Configuracion_Alertas_Edit.init(context, Lista_Elementos);



        setStyle(STYLE_NORMAL, android.R.style.Theme);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = null;
        try {
            // context is set only by the init methods, and none of these fields are kept in the
            // Bundle. A fragment that the system recreates, or one shown without init, is
            // dismissed here and gets no view.
            if(context==null){
                try {

                    // dismiss itself may throw here, for example if the fragment is not yet
                    // attached. That is printed and the method still returns null.
                    me.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            v = inflateMe(context);
            // requestFeature must run before the dialog's content is set. DialogFragment sets the
            // content only after onCreateView returns, so this call has to stay in this method.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            // The transparent background and MATCH_PARENT layout remove the default frame. The
            // inflated layout then places itself on a full-screen window.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            // The background is dimmed to 60 percent. dimAmount only takes effect together with
            // FLAG_DIM_BEHIND, which is added below.
            lp.dimAmount=0.6f;
            getDialog().getWindow().setAttributes(lp);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            return v;
        } catch (Exception e) {
            return v;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) { try { super.onActivityCreated(savedInstanceState); } catch (Exception e) { e.printStackTrace(); } }


    private View inflateMe(final Context context) {

        switch (Tipo_Alerta) {
            case Tipo_Alerta_YESoNO_OK:
                // The first argument, 1, is the same for every builder except
                // Tipo_Alerta_CODIGO_EVENTO_PRIVADO. The last argument is the number of entries in
                // Botones.
                View Alerta_YESoNO_OK = CargarAlertaYESoNO_OK(1, Botones.size());

                try {
                    // The animation is written into the window attributes during onCreateView.
                    // DialogFragment shows the dialog later, in onStart, so the animation already
                    // applies when the dialog first appears. A failure only loses the animation,
                    // not the view.
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas.getTipoAnimacion(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return Alerta_YESoNO_OK;


            case Tipo_Alerta_OPTION_BASIC:
                View Alerta_Option_Basic = CargarVistaOPTION_BASIC(1);

                try {
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_Options_Basic.getTipoAnimacion(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return Alerta_Option_Basic;


            case Tipo_Alerta_OPTION:
                View Alerta_Option = CargarVistaOPTION(1, Botones.size());

                try {
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_Options.getTipoAnimacion(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return Alerta_Option;

            case Tipo_Alerta_SYSTEM:
                View Alerta_System = CargarVistaOPTION_SYSTEM(1, true);

                try {
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_System.getTipoAnimacion(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return Alerta_System;

            case Tipo_Alerta_SYSTEM_MODIFIED:
                View Alerta_SystemModified = CargarVistaOPTION_SYSTEM_Modified(1, false);

                try {
                    // Takes its animation from Clase_Configuracion_Alertas_System, the same as
                    // Tipo_Alerta_SYSTEM.
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_System.getTipoAnimacion(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return Alerta_SystemModified;



            case Tipo_Alerta_TOAST:
                View Alerta_Toast = CargarAlertaToast(1);

                try {
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_Toast.getTipoAnimacion(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return Alerta_Toast;

            case Tipo_Alerta_SHARED:
                View Alerta_Shared = CargarAlertaShared(1, Botones.size());

                try {
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas.getTipoAnimacion(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return Alerta_Shared;

            case Tipo_Alerta_MULTI_SHARE:
                View Alerta_MultiShare = CargarVistaMulti_Share(1);

                try {
                    // Also takes its animation from Clase_Configuracion_Alertas_System.
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_System.getTipoAnimacion(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return Alerta_MultiShare;


            case Tipo_Alerta_CALENDAR:
                View Alerta_CALENDAR = CargarVistaCALENDAR(1);

                try {
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_Calendar.getTipoAnimacion(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return Alerta_CALENDAR;

            case Tipo_Alerta_TIME:
                View Alerta_Time = CargarVistaTIME(1);

                try {
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_Time.getTipoAnimacion(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return Alerta_Time;

            case Tipo_Alerta_EDIT_YES_NO:
                View Alerta_Edit = CargarAlertaEditYesNo(1, Botones.size());

                try {
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas.getTipoAnimacion(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return Alerta_Edit;

            case Tipo_Alerta_LOADING_BASIC:
                View Alerta_Loading_Basic = CargarVistaLoadingBasic(1);

                try {
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_Loading.getTipoAnimacion(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return Alerta_Loading_Basic;

            case Tipo_Alerta_LOADING_TEXT:
                View Alerta_Loading_Text = CargarVistaLoadingText(1);

                try {
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_Loading.getTipoAnimacion(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return Alerta_Loading_Text;

            case Tipo_Alerta_LOADING_TEXT_EXTERNO:
                View Alerta_Loading_Text_Externo = CargarVistaLoadingTextLoginExterno(1);

                try {
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_Loading.getTipoAnimacion(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return Alerta_Loading_Text_Externo;

            case Tipo_Alerta_EDIT_CUSTOM:
                View Alerta_Edit_Custom = CargarAlertaEditCustom(1, Botones.size());

                try {
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_Edit.getTipoAnimacion(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return Alerta_Edit_Custom;

            case Tipo_Alerta_EDIT_NO_CANCELABLE:
                View Alerta_Edit_No_Cancelable = CargarAlertaEditNoCancelable(1, Botones.size());

                try {
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_Edit.getTipoAnimacion(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return Alerta_Edit_No_Cancelable;

            case Tipo_Alerta_CODIGO_EVENTO_PRIVADO:
                // Shares the builder and animation configuration with
                // Tipo_Alerta_EDIT_NO_CANCELABLE. Only the first argument differs.
                View Alerta_Codigo_Evento_Privado = CargarAlertaEditNoCancelable(2, Botones.size());

                try {
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_Edit.getTipoAnimacion(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return Alerta_Codigo_Evento_Privado;

            case Tipo_Alerta_GPDR:

                getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Only the release of the back key is consumed. Dialog acts on back when
                        // the key is released, so this alone keeps back from closing the alert.
                        // All other keys pass through.
                        if (keyCode ==  android.view.KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                            return true; // Capture onKEY
                        }
                        return false;
                    }
                });

                View Alerta_Edit_GPDR = CargarAlertaGPDR();

                try {
                    // This is a fixed fade, not a value taken from one of the configuration
                    // classes.
                    getDialog().getWindow().getAttributes().windowAnimations = Tipos_Animaciones_Dialog.ANIMATION_TIPO_FADE_SHORT;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return Alerta_Edit_GPDR;

            case Tipo_Alerta_DEFAULT:

                // Not inside a try, unlike the other cases. If this throws, onCreateView's catch
                // returns null.
                getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas.getTipoAnimacion(context);
                getDialog().setCancelable(false);
                getDialog().setCanceledOnTouchOutside(false);

                // The back key is consumed on release. This works together with
                // setCancelable(false) and the outside-touch setting above, so the user must
                // answer with one of the buttons.
                getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode ==  android.view.KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                            return true; // Capture onKEY
                        }
                        return false;
                    }
                });

                View Alerta_Edit_Default = CargarAlertaDefault(1, Botones.size());


                return Alerta_Edit_Default;

            // Uses the same builder as Tipo_Alerta_DEFAULT, but with no key listener, so back may
            // cancel this dialog.
            case Tipo_Alerta_DEFAULT_BACK:

                getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas.getTipoAnimacion(context);
                getDialog().setCancelable(true);

                View Alerta_Edit_Default_Back = CargarAlertaDefault(1, Botones.size());


                return Alerta_Edit_Default_Back;

        }
        // Reached for any Tipo_Alerta without a case, including the share values 9 to 12 and 14.
        // onCreateView then leaves the dialog with no content view.
        return null;
    }
}
