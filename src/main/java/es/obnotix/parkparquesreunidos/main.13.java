package es.obnotix.parkparquesreunidos;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.text.InputType;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.databind.JsonNode;
import es.obnotix.parkparquesreunidos.elastic.EstablishmentElastic;
import es.obnotix.parkparquesreunidos.elastic.Funciones_Elastic;
import es.obnotix.parkparquesreunidos.function.FuncionesViews;
import es.obnotix.parkparquesreunidos.function.Funciones_User_Info;
import es.obnotix.parkparquesreunidos.function.Funciones_Visitor;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Advanced;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Simple;
import es.obnotix.parkparquesreunidos.utils.Class_User_Info_Login;
import es.obnotix.parkparquesreunidos.utils.Class_User_Info_Register;
import es.obnotix.parkparquesreunidos.utils.UtilsParques;
import es.obnotix.parkparquesreunidos.views.View_EnterLogin;
import es.obnotix.parkparquesreunidos.views.View_RegisterLogin;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import org.json.JSONObject;

import smart.resortuno.Login;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsActivitiesNavegacion;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.loading.Loading;
import smart.resortuno.login.ListenerFragmentDialogLogin;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.push.Interface_Push;
import smart.resortuno.selectorcomplejos.swipe.SwipeView;
import smart.resortuno.social.ConstantesSocial;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.tools.Funciones_imagenes;
import smart.resortuno.webservices.WebServices;

public class main extends FragmentActivity implements NetworkInterface, DialogInterface.OnDismissListener, ListenerFragmentDialogLogin, NetworkInterfaceElastic, Fragment_Return_Param_Simple, Fragment_Return_Param_Advanced, Interface_Push

{
    public static NetworkInterface net;
    static JsonNode nodoPrecarga;
    static int paso_por_popup;
    static String edit1Str = "";
    static String edit2Str = "";
    static boolean hotel_pulsando;
    static int DEVICE_HEIGHT = 800;
    private static main me;
    static User_Info userinfo;
    ImageView check_face;
    EditText edit1;
    EditText edit2;
    RelativeLayout relative_pos_inside;
    TextView textedit1;
    TextView textedit2;
    String str_fromserver_need_data, str_fromserver_need_pass;
    String str_fromserver_enter_with_facebook;
    TextView tx_start;
    int dia_de_hoy;
    static Context context;
    private static Intent i;
    private static ProgressDialog progressBar;
    int int_fromservercolor_navigation_bar_color = 99999999;
    String str_fromserver_enter;
    static String type_authentication_actual = "";
    String str_fromserver_welcome_to;
    static String llendo_a_login_establishment = "";

    /**
     * Reads the stored establishment list first. Only when that is null or empty does it fetch the
     * list node, save it under "last_elastic_search_stay_shared" and read the list again. Any
     * exception yields null, so callers must check for null as well as empty. The static context
     * must already be set.
     */
    public static ArrayList<EstablishmentElastic> obtener_comlejos( )
    {
        try
        {
            ArrayList<EstablishmentElastic> spots = Funciones_Elastic.getListadoElastic(context);
            if(spots!=null && spots.size()!=0)
            {
                return spots;
            }
            else
            {
                String node = Funciones_Elastic.getComplexElasticListNode(main.getMe());
                FuncionesNodes.saveSharedUnique(context, "last_elastic_search_stay_shared", node);
                return Funciones_Elastic.getListadoElastic(context);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }


    public static ArrayList<EstablishmentElastic> ordenaComplejos(ArrayList<EstablishmentElastic> arraycomplejos)
    {
        Collections.sort(arraycomplejos, new Comparator<EstablishmentElastic>()
        {
            public int compare(EstablishmentElastic elemento1, EstablishmentElastic elemento2)
            {
                // Ascending by establishment id. It uses an explicit three-way comparison instead
                // of subtracting ids, so ids far apart cannot overflow into the wrong sign.
                // Collections.sort is stable, so equal ids keep their incoming order. The list is
                // sorted in place and the same instance is returned.
                int returnVal= elemento1.getId_Establishment() < elemento2.getId_Establishment() ? -1 : (elemento1.getId_Establishment() > elemento2.getId_Establishment() ? 1 : 0);

                return returnVal;
            }
        });

        return arraycomplejos;
    }

    /**
     * A null or non-numeric id_str leaves id at -1 and returns null without loading anything. A
     * literal "-1" also returns null. The first establishment with a matching id wins. Loading may
     * go through obtener_comlejos, which can fetch and store the list.
     */
    public static EstablishmentElastic getEstablishmentElasticById(String id_str)
    {
        int id = -1;
        try
        {
            id = Integer.parseInt(id_str);
        }
        catch(Exception w)
        {

        }
        if (id != -1)
        {
            ArrayList<EstablishmentElastic> arraycomplejos = obtener_comlejos();
            if (arraycomplejos != null && arraycomplejos.size() > 0)
            {
                for (int i = 0; i < arraycomplejos.size(); i++)
                {
                    EstablishmentElastic elasticspot = arraycomplejos.get(i);
                    if (elasticspot.getId_Establishment() == id)
                    {
                        Logger.debugSR1_Basic("PARQUESPARK", "getEstablishmentElasticById coincide " + elasticspot.getName() + " id " + id);
                        return elasticspot;
                    }
                }

            }
        }

        return null;
    }

    /**
     * new_Complex_id must be a decimal integer string. Integer.valueOf throws on anything else.
     * When the establishment is already known, it goes straight to panel_intermedio. Otherwise it
     * requests the data with net as callback, or shows NO_CONNECTION and ends the thinkings when
     * offline.
     */
    public static void entrarNuevoParques(String new_Complex_id, EstablishmentElastic spotelastic, int poscol)
    {
        // SI NO ESTA EN EL LISTADO LANZO PETICION A ELASTIC Y LUEGO A STAY PARA SACAR LOS DATOS DE LOS PARQUES (TABS, ETC)

        Establishment spot = getEstablishment(new_Complex_id,
                main.getMe());
        if (spot == null)
        {
            // LANZO PETICION
            if(!Funciones_aux.NoHayConexion(context))
            {
                Logger.debugSR1_Basic("PARQUESPARK", "entrarNuevoParques 1 de " + new_Complex_id);
                UtilsParques.LoadInfoStayElasticSR1(context, Integer.valueOf(new_Complex_id), net, false);
            }
            else
            {
                Logger.debugSR1_Basic("PARQUESPARK", "entrarNuevoParques 2");
                FuncionesUtils.createToast(context, main.getMeFragmentManager(),
                        Utils.getNameApp(context),
                        Funciones_Utilidades.Obtener_String_Key_Precarga(context,
                                "NO_CONNECTION", nodoPrecarga));
                finalizaThinkings();
            }
        }
        else
        {
            Logger.debugSR1_Basic("PARQUESPARK", "entrarNuevoParques 3");
            panel_intermedio(spotelastic, poscol);
        }
    }

    /**
     * Returns the id of the first stored establishment, or -1. A null list gives -1 directly. An
     * empty list makes get(0) throw, and that is caught and mapped to -1. The same constant names
     * both the preferences file and the key inside it.
     */
    public static int getEstablishmentEnShared()
    {
        int id_establishment_final = -1;
        SharedPreferences sharedInfoComplejos = context.getSharedPreferences(Login.COMPLEJOS_HOTELEROS_SHARE, Context.MODE_MULTI_PROCESS);

        String strnode = sharedInfoComplejos.getString(Login.COMPLEJOS_HOTELEROS_SHARE, "");

        FuncionesNodes.getComplexListNode(context,
                strnode);
        ArrayList<Establishment> spotslistado = Funciones_Utilidades.Obtener_Datos_Complex(context);
        if (spotslistado != null)
        {
            try
            {
                Logger.debugSR1_Full("PARQUESPARK", "getEstablishmentEnShared size " + spotslistado.size());
                id_establishment_final = spotslistado.get(0).getid_Establishment();
                Logger.debugSR1_Basic("PARQUESPARK", "getEstablishmentEnShared id " + id_establishment_final);
                return id_establishment_final;
            }
            catch(Exception e)
            {
                Logger.debugSR1_Basic("PARQUESPARK", "getEstablishmentEnShared no hay");
                e.printStackTrace();
                return -1;
            }

        }
        else
        {
            return id_establishment_final;
        }
    }

    /**
     * Passes the result on together with the static context and nodoPrecarga, which must already
     * be set.
     */
    @Override
    public void Return_Param_Advanced(String ID,  int option, String info)
    {
        Logger.debugSR1_Full("ALERT_NOTIFICATION", "Return_Param_Advanced option: " + option + " ID " + ID + " INFO " + info);

        Funciones_User_Info.GestionInfoReturnAdvance(context, ID, option, info,
                nodoPrecarga);
    }

    @Override
    public void Return_Param_Simple(String ID,
                                    int option)
    {
        Logger.debugSR1_Full("ALERT_NOTIFICATION", "Return_Param_Simple option: " + option);
    }

    /**
     * context must be an Activity, because of the cast below. overridePendingTransition(0, 0)
     * suppresses the switch animation, and finish removes this screen.
     */
    public static void pinta_o_no_pantallas_login()
    {
        Logger.debugSR1_Basic("PARQUESPARK", "no pinta_o_no_pantallas_login");
        Logger.debugSR1_Basic("PARQUESPARK", "entrando en register_action");
        Intent intent = new Intent(context, Activity_Principal.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
        me.finish();
    }


    /**
     * Handles the create-visitor response. Only on success is the user node parsed, userinfo
     * refreshed and the raw INFO saved under "user_node_shared". setAlreadyVisitor runs on every
     * success path. option then picks the follow-up: 2 pending establishment login, 100 login, 101
     * register, 102 Facebook. Any other value stops after setAlreadyVisitor.
     */
    public void gestionCreateVisitor(String INFO, int option)
    {
        if (UtilsLoginAndUpdate.getSuccess(INFO))
        {
            FuncionesNodes.getUserInfoNode(main.getMe(), INFO);
            userinfo = Funciones_Utilidades.Obtener_Info_User(this);

            FuncionesNodes.saveSharedUnique(main.getMe(), "user_node_shared", INFO);

            // The complex list is requested only when all three conditions are false: first-time
            // check false, connection present, no pending establishment login. Otherwise neither
            // the request nor the day record happens.
            if (Funciones_Visitor.checkFirtTimeCallComplexList(me) ||
                    Funciones_aux.NoHayConexion(main.getMe())
                    || Utils.checkStr(llendo_a_login_establishment))
            {

            }
            else
            {
                Log.i("testin app4", "llama a complexlist 1");
                callComplexList();
                SharedPreferences sharedInfoTest = getSharedPreferences("ultimo_dia_entrada",   Context.MODE_MULTI_PROCESS);

                SharedPreferences.Editor pref = sharedInfoTest.edit();
                pref.putInt("ultimo_dia_entrada", dia_de_hoy);

                // commit writes synchronously. The day stored is dia_de_hoy as it stands at this
                // moment.
                pref.commit();
            }

            setAlreadyVisitor();
            if (option == 2)
            {
                Log.i("testin app4", "en on response de crea visitor");
                if (Utils.checkStr(llendo_a_login_establishment))
                {
                    Log.i("testin app4 ", "a login por onresponse " + llendo_a_login_establishment);
                    hotel_pulsando = false;

                    finalizaThinkingsOK();
                    // The static Intent i must already be set for a pending establishment login.
                    // The new activity is started before this one finishes.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    UtilsActivitiesNavegacion.showCircleAlert(main.me, getMeFragmentManager());
                    me.finish();
                }
            }
            else if (option == 100)
            {
                // TIENE CUENTA
                if(Funciones_aux.NoHayConexion(context))
                {
                    FuncionesUtils.createToast(context, main.getMeFragmentManager(),
                            Utils.getNameApp(context),
                            Funciones_Utilidades.Obtener_String_Key_Precarga(context,
                                    "NO_CONNECTION", nodoPrecarga));
                }
                else
                {
                    Class_User_Info_Login userlogin = View_EnterLogin.checkFieldsCorrect(main.getMe());
                    FuncionesViews.CallLoginUser(context, userlogin);
                }
            }
            else if (option == 101)
            {
                if (Funciones_aux.NoHayConexion(context))
                {
                    FuncionesUtils.createToast(context, main.getMeFragmentManager(),
                            Utils.getNameApp(context),
                            Funciones_Utilidades.Obtener_String_Key_Precarga(context,
                                    "NO_CONNECTION", nodoPrecarga));
                }
                else
                {
                    Class_User_Info_Register userregister = View_RegisterLogin
                            .checkFieldsCorrect(main.getMe());
                    FuncionesViews.CallRegisterUser(context, userregister);
                }
            }
            else if (option == 102)
            {
                // ENTRA POR FACEBOOK
                if(Funciones_aux.NoHayConexion(context))
                {
                    FuncionesUtils.createToast(context, main.getMeFragmentManager(),
                            Utils.getNameApp(context),
                            Funciones_Utilidades.Obtener_String_Key_Precarga(context,
                                    "NO_CONNECTION", nodoPrecarga));
                }
                else
                {
                    // Each of options 100, 101 and 102 checks the connection first and only shows
                    // NO_CONNECTION when offline.
                    WebServices web = new WebServices(context,
                            main.net, 0);
                    try
                    {

                        // The loader is shown before the stored social JSON is read.
                        // LinkSocial_Stay receives the network id, the JSON's "id" field, the
                        // whole JSON and request code 46. A missing "id" throws JSONException,
                        // which is caught and printed.
                        Loading.progressDialogShow(context);
                        String jsonfacebook = Funciones_Visitor.getLastInfoSocial();

                        if (Utils.checkStr(jsonfacebook))
                        {
                            JSONObject json = new JSONObject(jsonfacebook);
                            web.LinkSocial_Stay(String
                                            .valueOf(ConstantesSocial.ID_SOCIAL_NETWORKS_FACEBOOK),
                                    json.getString("id"), json, 46);
                        }

                    }
                    catch (Exception e)
                    {

                        e.printStackTrace();
                    }

                }
            }
        }
        else
        {
            // ERROR
            finalizaThinkings();
        }

    }

    public static void finalizaThinkingsOK()
    {
    }

    public void getUserLogin(String NODE_STRING){}

    public void adapta_dispositivo(){}

    public JSONObject cogeComplejoEspecifico(JSONObject json){ return null;}

    public void alertdialog_opciones_foto(View v){}

    public void paint_face_photo(){}

    public void mapa_pinta_datos(){}

    public void switch_fotos_hotel(){}

    public static void no_hay_hoteles(){}

    public void pinta_splash(){}

    public void sync_con_boton(int spot){}

    public void entraAlParque(int spot){}

    public void swipeIntro(boolean first){}

    public void swipe_pagesIntro(int paginanueva){}


    public void showFragmentDialogLoginExterno(String complexName, EstablishmentElastic spotelastic){}

    /**
     * Every link is loaded in the same WebView. Returning true keeps the system from handing the
     * URL to another app. progressBar is static and may not exist, so showing or dismissing it is
     * wrapped, and a failure there is printed without stopping the page load.
     */
    private static class HelloWebViewClient extends WebViewClient
    {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            try
            {
                progressBar.show();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }

            Log.i("por override", "url");
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(final WebView view, String url)
        {
            try
            {
                if (progressBar.isShowing())
                {
                    progressBar.dismiss();
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }


        }

        @Override
        public void onReceivedSslError(final WebView view,
                                       final SslErrorHandler handler, SslError error)
        {
            // the platform's default handling cancels loading on an invalid certificate
            super.onReceivedSslError(view, handler, error);


        }
    }

    // //////////////////////////////////
    // / TAREAS EN SEGUNDO PLANO
    // //////////////////////////////////


    private class SwipeImageLoaderBienvenida implements SwipeView.OnPageChangedListener
    {

        int paginanueva = 0;

        @Override
        public void onPageChanged(int oldPage, int newPage)
        {

            paginanueva = newPage;
            if (paginanueva != 2)
            {
                tx_start.setVisibility(View.INVISIBLE);
            }
            else
            {
                tx_start.startAnimation(AnimationUtils.loadAnimation(main.this, R.anim.fade_in_short));
                tx_start.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Loads the stepper images from assets off the UI thread. The result is always true and
     * nothing is done with it.
     */
    private class LongTimeStepperAssets extends AsyncTask<String, Void, Boolean>
    {

        public LongTimeStepperAssets()
        {
        }

        @Override
        protected Boolean doInBackground(String... arg0)
        {
            Gestion_Imagenes_Precarga.LoadFromAssets(
                    context, Gestion_Imagenes_Precarga.TIPO_STEPPER_NAME);
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result)
        {

        }
    }

    ///////////////////////////////////////////////////////////////////////////////////
    // DIALOG PARA LOGIN REGISTER FACEBOOK
    ///////////////////////////////////////////////////////////////////////////////////

    private class LongTimeConsumingOperationLogin extends
            AsyncTask<String, Void, Boolean>
    {

        private Dialog dialog;
        private String complejo;

        public LongTimeConsumingOperationLogin(String complejo)
        {
            dialog = new Dialog(main.this, R.style.Dialog);
            dialog.setContentView(R.layout.custom_dialog_popup_login_facebook_new);
            this.complejo = complejo;

        }

        @Override
        protected void onPreExecute()
        {
            Log.i("on pre", "execute");
            // Falls back to the app_name resource when "complex_name_app" is not stored in the
            // "user" preferences.
            String app_name = getSharedPreferences("user",
                    Context.MODE_MULTI_PROCESS).getString("complex_name_app",
                    getResources().getString(R.string.app_name));

            ImageView imagencualquiera = (ImageView) dialog
                    .findViewById(R.id.titlecustomdialog);

            Funciones_imagenes.TratamientoDeImagenesTemplate(
                    main.this, "NAVIGATION_BAR_LOGO",
                    imagencualquiera, 1);

            // Example: "Welcome to" + " " + "App" + " " + "Park" + ". " gives "Welcome to App
            // Park. ". A null part is concatenated as the text "null".
            String textobienvenida = str_fromserver_welcome_to + " " + app_name
                    + " " + complejo + ". ";

            TextView textoprincipal = (TextView) dialog
                    .findViewById(R.id.textcustomdialog);

            ImageView imageview = (ImageView) dialog.findViewById(R.id.im_view);

            edit1 = (EditText) dialog.findViewById(R.id.edit1);
            edit2 = (EditText) dialog.findViewById(R.id.edit2);

            textedit1 = (TextView) dialog.findViewById(R.id.text_edit1);
            textedit2 = (TextView) dialog.findViewById(R.id.text_edit2);

            Funciones_aux.pinta_atributos_font_templates(
                    "SPLASH_ALERT",
                    textoprincipal, 0, main.this);
            textoprincipal.setTextColor(Color.BLACK);

            Button buttonlogin = (Button) dialog
                    .findViewById(R.id.imagecustomdialog_ok);
            // str_fromserver_enter must be non-null here. toUpperCase follows the default locale.
            buttonlogin.setText(str_fromserver_enter.toUpperCase());
            Funciones_aux
                    .pinta_atributos_font_templates(
                            "ACTION_BUTTON",
                            buttonlogin, 0, main.this);

            TextView boton_face = (TextView) dialog.findViewById(R.id.tx_face);
            Funciones_aux
                    .pinta_atributos_font_templates(
                            "DEFAULT_FONT", boton_face, 0,
                            main.this);
            // Sizes are density-scaled and setTextSize(float) takes sp. At density 2.0, 10.0F
            // becomes 20 sp, and 12.0F elsewhere becomes 24 sp.
            boton_face.setTextSize(
                    Funciones_aux.getDensity(main.this) * 10.0F);
            boton_face.setTextColor(Color.rgb(170, 170, 170));

            Funciones_aux.pinta_atributos_font_templates(
                    "DEFAULT_FONT",
                    textoprincipal, 0, main.this);
            textoprincipal.setTextSize(
                    Funciones_aux.getDensity(main.this) * 10.0F);
            // Last write wins: textoprincipal ends up with this grey and the size above, not the
            // BLACK set earlier.
            textoprincipal.setTextColor(Color.rgb(170, 170, 170));

            Funciones_aux.pinta_atributos_font_templates(
                    "TEXT_FIELD",
                    textedit1, 0, main.this);
            Funciones_aux.pinta_atributos_font_templates(
                    "TEXT_FIELD",
                    textedit2, 0, main.this);

            Funciones_aux.pinta_atributos_font_templates(
                    "TEXT_FIELD", edit1, 0,
                    main.this);
            Funciones_aux.pinta_atributos_font_templates(
                    "TEXT_FIELD", edit2, 0,
                    main.this);

            textedit1.setTextSize(
                    Funciones_aux.getDensity(main.this) * 12.0F);
            textedit2.setTextSize(
                    Funciones_aux.getDensity(main.this) * 12.0F);
            edit1.setTextSize(
                    Funciones_aux.getDensity(main.this) * 12.0F);
            edit2.setTextSize(
                    Funciones_aux.getDensity(main.this) * 12.0F);
            buttonlogin.setTextSize(
                    Funciones_aux.getDensity(main.this) * 12.0F);

            ImageView fondologo = (ImageView) dialog
                    .findViewById(R.id.fondo_logo_melia_main);
            fondologo.setBackgroundColor(int_fromservercolor_navigation_bar_color);

            boton_face.setText(str_fromserver_enter_with_facebook);
            check_face = (ImageView) dialog.findViewById(R.id.check_face);
            funcion_check_face();

            // These run after the explicit sizes, so they start from the density-scaled values,
            // with DEVICE_HEIGHT defaulting to 800.
            Funciones_aux.adapta_tam_texto_tablet(textoprincipal, main.this,
                    DEVICE_HEIGHT);
            Funciones_aux.adapta_tam_texto_tablet(edit1, main.this, DEVICE_HEIGHT);
            Funciones_aux.adapta_tam_texto_tablet(edit2, main.this, DEVICE_HEIGHT);
            Funciones_aux.adapta_tam_texto_tablet(textedit1, main.this,
                    DEVICE_HEIGHT);
            Funciones_aux.adapta_tam_texto_tablet(textedit2, main.this,
                    DEVICE_HEIGHT);
            Funciones_aux.adapta_tam_texto_tablet(buttonlogin,
                    main.this, DEVICE_HEIGHT);
            Funciones_aux.adapta_tam_texto_tablet(boton_face, main.this,
                    DEVICE_HEIGHT);

            Log.i("type_authentication_actual", type_authentication_actual + " ");

            // type_authentication_actual must not be null. It starts as "". For "1" the fields are
            // name and a numeric room. For any other value they are a numeric room and a password.
            // Only the numeric field's input type is changed, and the other keeps its layout type.
            if (type_authentication_actual.equals(String
                    .valueOf(1)))
            {
                textoprincipal.setText(textobienvenida + str_fromserver_need_data);

                textedit1.setText("name");
                textedit2.setText("room");

                edit2.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            else
            {
                textoprincipal.setText(textobienvenida + str_fromserver_need_pass);

                textedit1.setText("room");
                textedit2.setText("password");

                edit1.setInputType(InputType.TYPE_CLASS_NUMBER);
            }


            // Back or a touch outside cancels. The panel is hidden and the coverflow redrawn from
            // 0 only when the panel was visible.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener()
            {

                @Override
                public void onCancel(DialogInterface arg0)
                {
                    Log.i("arg cancel dialog", arg0 + " ");
                    if (relative_pos_inside.getVisibility() == View.VISIBLE)
                    {
                        relative_pos_inside.setVisibility(View.INVISIBLE);
                        pintamos_coverflow(0);
                    }

                }

            });

            dialog.setCancelable(true);
            dialog.show();
            // The focus and touch listeners are only attached further down, so this first focus
            // does not run them and no label is toggled by it.
            edit1.requestFocus();

            Funciones_imagenes.TratamientoDeImagenesTemplateBackgroundButton(main.this, "ACTION_BUTTON_IMAGE", buttonlogin);

            buttonlogin.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View arg0)
                {
                    // The typed values are copied into static fields and paso_por_popup is set to
                    // 1 before a_login_desde_popup is called. The close button resets
                    // paso_por_popup to 0.
                    edit1Str = edit1.getText().toString();
                    edit2Str = edit2.getText().toString();
                    paso_por_popup = 1;
                    a_login_desde_popup();
                }

            });

            imageview.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View arg0)
                {
                    // The isShowing check avoids dismissing twice. Unlike cancel, closing here
                    // hides the panel and redraws the coverflow whether or not the panel was
                    // visible.
                    if (dialog.isShowing())
                    {
                        dialog.dismiss();
                    }

                    paso_por_popup = 0;
                    relative_pos_inside.setVisibility(View.INVISIBLE);

                    pintamos_coverflow(0);
                }
            });

            // The labels work as placeholders. This runs on focus gained and lost alike, because
            // arg1 is only logged. It hides edit1's label and brings edit2's back only while edit2
            // is empty.
            edit1.setOnFocusChangeListener(new View.OnFocusChangeListener()
            {

                @Override
                public void onFocusChange(View arg0, boolean arg1)
                {
                    Log.i("has focus1", arg1 + " ");
                    if (edit2.getText().toString().length() == 0)
                    {
                        textedit2.setVisibility(View.VISIBLE);
                    }
                    textedit1.setVisibility(View.INVISIBLE);
                }

            });

            // Returning false leaves the touch unconsumed, so the EditText still places the cursor
            // and opens the keyboard after the label is hidden.
            edit1.setOnTouchListener(new View.OnTouchListener()
            {

                @Override
                public boolean onTouch(View arg0, MotionEvent arg1)
                {
                    textedit1.setVisibility(View.INVISIBLE);
                    return false;
                }
            });

            edit2.setOnFocusChangeListener(new View.OnFocusChangeListener()
            {

                @Override
                public void onFocusChange(View arg0, boolean arg1)
                {
                    if (edit1.getText().toString().length() == 0)
                    {
                        textedit1.setVisibility(View.VISIBLE);
                    }

                    textedit2.setVisibility(View.INVISIBLE);

                }

            });

            edit2.setOnTouchListener(new View.OnTouchListener()
            {

                @Override
                public boolean onTouch(View arg0, MotionEvent arg1)
                {
                    textedit2.setVisibility(View.INVISIBLE);
                    return false;
                }
            });
        }

        /**
         * Returns true at once, because all the work is done on the UI thread in onPreExecute.
         */
        @Override
        protected Boolean doInBackground(final String... args)
        {
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean result)
        {

        }
    }


}
