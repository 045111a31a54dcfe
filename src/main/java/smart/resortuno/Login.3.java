package smart.resortuno;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.db.InfoDbAdapter;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.interfaces.NetworkInterfaceParamString;
import smart.resortuno.interfaces.NetworkInterfaceWithId;
import smart.resortuno.interfaces.OnboardingInterface;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.preload.Function_Call_Preload;
import smart.resortuno.tools.Funciones_aux;

/**
 * This entry activity copies the launch bundle into the "user", "twiter_claves",
 * "device_caracteristicas" and "APID_PUSH" preferences. It also publishes itself through static
 * fields (me, login_class, context, onboardingInterface) for static callers.
 */
public class Login extends FragmentActivity implements NetworkInterface, NetworkInterfaceWithId, smart.resortuno.newfragments.FragmentControl, OnboardingInterface, NetworkInterfaceElastic, NetworkInterfaceParamString {

    boolean flag_se_metio;

    String idioma_actual;

    public String ID_TEMPLATE;

    public static String ID_TEMPLATE_STR = "id_template";

    static int ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO;
    public static String ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO_AHORA = "ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO";

    public static int INT_PORTADA;

    public static String KEY_ERROR_LOGIN;
    public static String KEY_ERROR_LOGIN_DESC;
    public static String KEY_ERROR_LOGIN_PARAMS;

    public static String LINK_APP = "link_app";

    public static String pass_authentic = "";
    public static String room_authentic = "";

    public static boolean reintentaLogin;

    static SharedPreferences userData;

    public static boolean viene_de_pasarela;

    public static OnboardingInterface onboardingInterface;

    private static Login me;


    public static int apiLevel = android.os.Build.VERSION.SDK_INT;

    static Login login_class;

    public static boolean marca_saco_popup_error;

    public static boolean flag_offline = false;


    public int MAPA_OFFLINE;

    public String COORDENADAS_MAPA_OFFLINE;
    public String AUTHENTICATION_SERVER_ADDRESS;

    public String FILES_PATH;
    public String TIMEZONE_DE_MAIN;
    public String COMPLEX_LOCATION_DE_MAIN;

    public String NAME_APP;

    public int NOMBRE_NOTIFICATION_LOGO;
    public int REFRESH_IMAGE;

    public String NAME_HOTEL;
    public String NAME_HOTEL_EN;

    public String APP_PACKAGE;
    public String LAUNCH_CLASS_NAME;

    public String clave_facebook;
    public boolean clave_habilita_facebook_panel;

    public String link_app;

    SharedPreferences device_caracteristicas;

    public String DB_PATH;

    public int DEVICE_HEIGHT;
    public int DEVICE_WIDTH;
    

    public static int ID_COMPLEX_APP;

    public static boolean hay_cuenta_google = false;

    public int ID_LOGO_COMPLEX_PASARELA;
    public static Context context_login;
    public static Context context;

    static boolean isLandscape;

    public static String last_timestamp_before_err_conexion = "";
    public static String last_timestamp_templates_before_err_conexion = "";
    public static String last_timestamp_userinfo_before_err_conexion = "";

    Animation anim_right;
    Animation anim_left;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.debugSR1_Full("MOVIEPARK", "ENTRANDO EN ONCREATE DE LOGIN!!!!!", "");

        flag_se_metio = false;

        marca_saco_popup_error = false;

        Log.i("on create ", "en LOGIN");
        Log.i("ts_mark", "create login");

        // context must be set before the layout below, which sizes itself from it.
        context = this;

        LinearLayout aux_linear = new LinearLayout(context);
        LinearLayout.LayoutParams paramss = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
        aux_linear.setLayoutParams(paramss);
        setContentView(aux_linear);

        Log.i("on create ", "despues de cargar el content en LOGIN: "+ Utils.getWidthDevice(context));

        context_login = this;
        me = this;
        onboardingInterface = this;

        KEY_ERROR_LOGIN = "";
        Logger.debugSR1_Basic("LOGIN", "KEY_ERROR_LOGIN1:" + KEY_ERROR_LOGIN);
        KEY_ERROR_LOGIN_DESC = "";

        KEY_ERROR_LOGIN_PARAMS = "";

        login_class = this;

        isLandscape = false;

        reintentaLogin = false;


        last_timestamp_before_err_conexion = Funciones.getLastUpdate(this);
        last_timestamp_templates_before_err_conexion = Funciones.getLastKeyUpdate(this, "last_template_login");
        last_timestamp_userinfo_before_err_conexion = Funciones.getLastKeyUpdate(this, "last_userinfo_login");


        obtiene_idioma();

        userData = getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
        idioma_actual = userData.getString("language", "en");

        Bundle extras = getIntent().getExtras();

        // With no extras, nothing from the launch bundle is copied. Fields stay at their defaults,
        // and static fields such as INT_PORTADA keep whatever the process last held.
        if (extras == null || extras.size() == 0) {
            Log.i("sin extras", "sin extras");
        } else {

            String cliente_o_no = extras.getString("cliente_o_no");

            // When extras exist, "cliente_o_no" and "bundle app" must both be set. A value other
            // than si, no or ya leaves flag_offline unchanged.
            if (cliente_o_no.equals("si"))
                flag_offline = false;
            else if (cliente_o_no.equals("no"))
                flag_offline = true;
            else if (cliente_o_no.equals("ya"))
                flag_offline = extras.getBoolean("boolean_flag_ofline");

            Bundle bundle = extras.getBundle("bundle app");

            AUTHENTICATION_SERVER_ADDRESS = bundle.getString("AUTHENTICATION_SERVER_ADDRESS");
            // DB_PATH must be present in the bundle, since toString is called on the result
            // directly.
            DB_PATH = bundle.get("DB_PATH").toString();
            ID_COMPLEX_APP = bundle.getInt("ID_COMPLEX_APP");

            /****************     LLAMADA AL PRELOAD  *******************/
            if(Clase_Configuracion.Precarga_Steper){
                // The preload uses ID_COMPLEX_APP, so it must run after the read just above.
                Logger.debugSR1_Full(clean.data.frameworks.libImages.Function_Images.TAG_IMAGE_LOAD,"ID_COMPLEX_APP ID_COMPLEX_APP ID_COMPLEX_APP: "+ID_COMPLEX_APP,"");
                Establishment hotel_en_lista = smart.resortuno.lib.FuncionesUtils.getEstablishmentFromArrayEstablishments(String.valueOf(ID_COMPLEX_APP),context);
                Logger.debugSR1_Full(clean.data.frameworks.libImages.Function_Images.TAG_IMAGE_LOAD,"hotel_en_lista.getSteeper(): "+hotel_en_lista.getSteeper(),"");
                Function_Call_Preload.setInfoElastic(context,hotel_en_lista.getSteeper());
            }
            /****************   FIN  LLAMADA AL PRELOAD  *******************/

            COORDENADAS_MAPA_OFFLINE = bundle.getString("COORDENADAS");
            MAPA_OFFLINE = bundle.getInt("MAPA_OFFLINE_INT");

            NAME_HOTEL = bundle.getString("COMPLEX_NAME_HOTEL");

            try {
                NAME_HOTEL_EN = bundle.getString("COMPLEX_NAME_HOTEL_EN");
            } catch (Exception e) {
                e.printStackTrace();
            }
            INT_PORTADA = bundle.getInt("PORTADA_INT");
            NAME_APP = bundle.getString("NAME_APP");

            NOMBRE_NOTIFICATION_LOGO = bundle.getInt("NOMBRE_NOTIFICATION_LOGO");

            try {
                ID_LOGO_COMPLEX_PASARELA = bundle.getInt("ID_LOGO_COMPLEX");
            } catch (Exception e) {
                e.printStackTrace();
            }


            REFRESH_IMAGE = bundle.getInt("REFRESH_IMAGE");
            ID_TEMPLATE = bundle.getString("ID_TEMPLATE");
            FILES_PATH = bundle.getString("FILES_PATH");


            TIMEZONE_DE_MAIN = bundle.getString("TIMEZONE");
            COMPLEX_LOCATION_DE_MAIN = bundle.getString("COMPLEX_LOCATION");

            clave_facebook = bundle.getString("CLAVE_FACEBOOK");

            clave_habilita_facebook_panel = bundle.getBoolean("FACEBOOK_HABILITA_PANEL_HOME");

            // This starts at 0 so the field has a defined value even if the read fails.
            ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO = 0;
            try {
                ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO = bundle.getInt(ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO_AHORA);
            } catch (Exception e) {
                e.printStackTrace();
            }

			// This is reset first so a failed read means not coming from pasarela.
			viene_de_pasarela = false;
            try {
                viene_de_pasarela = bundle.getBoolean("viene_de_pasarela");
            } catch (Exception e) {
                viene_de_pasarela = false;
            }

			smart.resortuno.tools.Funciones_aux.setVieneDePasarela(viene_de_pasarela,this);



            link_app = bundle.getString("LINK_APP");
            APP_PACKAGE = bundle.getString("APP_PACKAGE");

			if(viene_de_pasarela) {
				try {
					LAUNCH_CLASS_NAME = bundle.getString("LAUNCH_CLASS_NAME");
				} catch (Exception e) {
				}
			}

           int draw_bullet = bundle.getInt("draw_bullet");
           int draw_fondo_logo_main = bundle.getInt("draw_fondo_logo_main");
           int draw_fondo_tabla = bundle.getInt("draw_fondo_tabla");
           int draw_logo_melia2 = bundle.getInt("draw_logo_melia2");
           int draw_logo_spa = bundle.getInt("draw_logo_spa");
           int draw_menu_resort = bundle.getInt("draw_menu_resort");
           int draw_night_no_video = bundle.getInt("draw_night_no_video");
           int draw_sync_fondo = bundle.getInt("draw_sync_fondo");
           int draw_syncgiro = bundle.getInt("draw_syncgiro");
           int draw_logo_zoom = bundle.getInt("draw_logo_zoom");
           int draw_lado_zoom = bundle.getInt("draw_lado_zoom");
           int color_fondos_travel = bundle.getInt("color_fondos_travel");


            SharedPreferences.Editor editor = userData.edit();



            editor.putString("timezone", TIMEZONE_DE_MAIN);
            editor.putString("complex_location", COMPLEX_LOCATION_DE_MAIN);


            editor.putString("complex_name_app", NAME_APP);


            editor.putString("db_path", DB_PATH);

            editor.putString("files_path", FILES_PATH);

            editor.putString("coordenadas_mapa_offline", COORDENADAS_MAPA_OFFLINE);
            editor.putString("authentication_server_address", AUTHENTICATION_SERVER_ADDRESS);
            editor.putInt("int_portada", INT_PORTADA);

            editor.putInt("int_notification_logo", NOMBRE_NOTIFICATION_LOGO);
            editor.putInt("int_refresh_image", REFRESH_IMAGE);

			// The logo and launch class are written only for pasarela launches. Otherwise the
			// values from an earlier launch stay in the preferences.
			if(viene_de_pasarela) {
				editor.putInt("id_logo_complex", ID_LOGO_COMPLEX_PASARELA);
				editor.putString("launch_class_name", LAUNCH_CLASS_NAME);
			}

            editor.putInt("int_mapa_offline", MAPA_OFFLINE);

            editor.putString("package_app", APP_PACKAGE);


            editor.putString("complex_name_hotel", NAME_HOTEL);
            editor.putString("complex_name_hotel_en", NAME_HOTEL_EN);

            editor.putString(ID_TEMPLATE_STR, ID_TEMPLATE);

            editor.putInt("id_complex_app", ID_COMPLEX_APP);

            editor.putString("complex_radius", bundle.getString("complex_radius"));
            editor.putString("complex_city", bundle.getString("complex_city"));

            editor.putString("type_authentication_login", bundle.getString("type_authentication_login"));
            editor.putString("authentication_name", bundle.getString("authentication_name"));
            editor.putString("authentication_room_pass", bundle.getString("authentication_room_pass"));
            editor.putString("authentication_check_in", bundle.getString("authentication_check_in"));
            editor.putString("authentication_check_out", bundle.getString("authentication_check_out"));

            try {
                editor.putString("authentication_autologin_password", bundle.getString("authentication_autologin_password"));
            } catch (Exception e) {

            }

            editor.putInt("draw_bullet", draw_bullet);
            editor.putInt("draw_fondo_logo_main", draw_fondo_logo_main);
            editor.putInt("draw_fondo_tabla", draw_fondo_tabla);
            editor.putInt("draw_logo_melia2", draw_logo_melia2);
            editor.putInt("draw_logo_spa", draw_logo_spa);
            editor.putInt("draw_menu_resort", draw_menu_resort);
            editor.putInt("draw_night_no_video", draw_night_no_video);
            editor.putInt("draw_sync_fondo", draw_sync_fondo);
            editor.putInt("draw_syncgiro", draw_syncgiro);
            editor.putInt("draw_logo_zoom", draw_logo_zoom);
            editor.putInt("draw_lado_zoom", draw_lado_zoom);
            editor.putInt("color_fondos_travel", color_fondos_travel);


            editor.putString(LINK_APP, link_app);

            // commit is synchronous, so CargarTemplate and the later steps of onCreate read these
            // "user" values already stored.
            editor.commit();


            SharedPreferences twiter_shared = getSharedPreferences("twiter_claves", Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor_twiter = twiter_shared.edit();


            String clave_consumer;

            clave_consumer = bundle.getString("CLAVE_TWITTER_CONSUMER");
            editor_twiter.putString("CLAVE_TWITTER_CONSUMER", clave_consumer);

            String clave_secret_twitter;

            clave_secret_twitter = bundle.getString("CLAVE_TWITTER_SECRET");
            editor_twiter.putString("CLAVE_TWITTER_SECRET", clave_secret_twitter);
            editor_twiter.commit();
        }


        Log.i("INT_PORTADA", INT_PORTADA + " ");


        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        wm.getDefaultDisplay();
        DEVICE_WIDTH = Utils.getWidthDevice(context);
        DEVICE_HEIGHT = Utils.getHeightDevice(context);

        device_caracteristicas = getSharedPreferences("device_caracteristicas", Context.MODE_MULTI_PROCESS);

        SharedPreferences.Editor editor_caracteristicas = device_caracteristicas.edit();
        // The device size is stored on every start, whether or not extras were given.
        editor_caracteristicas.putInt("alto", DEVICE_HEIGHT);
        editor_caracteristicas.putInt("ancho", DEVICE_WIDTH);
        editor_caracteristicas.commit();


        // The template is loaded only when condicionesPintaPantalla allows it; otherwise onCreate
        // continues without it.
        if (condicionesPintaPantalla()) {
            CargarTemplate(0);
        }


        Log.i("ts_mark", "pinto CargarTemplate");


        Funciones_aux.redimensiona_tamano_icos_mapas(this);
        
        obtener_cuentas_google();

        SharedPreferences prefs = getSharedPreferences("APID_PUSH", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor edi = prefs.edit();

        String identifier = "";

        if (apiLevel >= android.os.Build.VERSION_CODES.FROYO) {
            try {
                identifier = prefs.getString("APID_PUSH", "");
            } catch (Exception e) {

                e.printStackTrace();
            }

            String registrado=prefs.getString("REGISTERED_PUSH", "false");
            Logger.debugSR1_Basic("LOGIN", "registrado " + registrado + " _");

            if (Utils.checkStr(identifier)) {
                Logger.debugSR1_Basic("LOGIN", "PUSH_APID obtenido de APID_TOKEN ES " + identifier);
                Log.i("testin app", "urban_APID 1 en login oncreate: " + identifier + " ");
                Log.i("APID_TOKEN try 1", "APID_PUSH ");
                edi.putString("APID_PUSH", identifier);
            } else {
                // This reads the same key again with a "-" default. If the key is absent, "" is
                // written back. If a stored value failed checkStr, that value is reused as the
                // identifier and not rewritten.
                String token_ant = prefs.getString("APID_PUSH", "-");
                if (!token_ant.equals("-")) {
                    Logger.debugSR1_Basic("LOGIN", "PUSH_APID obtenido de APID_PUSH ES " + token_ant);
                    Log.i("testin app", "urban_APID 2 en login oncreate: " + token_ant + " ");
                    identifier = token_ant;

                    Log.i("token_anterior try 2", identifier + " ");
                } else {
                    Log.i("testin app", "urban_APID 3 n login oncreate: " + token_ant + " ");
                    Logger.debugSR1_Basic("LOGIN", "PUSH_APID obtenido de APID_PUSH ES null");
                    edi.putString("APID_PUSH", identifier);
                }
                Log.i("APID_TOKEN try 3", "APID_PUSH ");

            }
        }


        // hay_cuenta_google is read only after obtener_cuentas_google has run above. token_user is
        // written only on this path; otherwise the previous stored value is kept.
        if ((apiLevel < android.os.Build.VERSION_CODES.FROYO) || !hay_cuenta_google) {

            String m_szAndroidID = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

            if (m_szAndroidID == null) {

                TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                m_szAndroidID = tm.getDeviceId();
                Log.i("TelephonyManager 1", m_szAndroidID + " ");

                // These fixed values are treated as unusable device ids and stored as "-". So are
                // null and anything not in this list that the telephony service returns as null.
                if (m_szAndroidID != null && !m_szAndroidID.equals("012345678901234")
                        && !m_szAndroidID.equals("098765432112345") && !m_szAndroidID.equals("000000000000000")) {

                    edi.putString("token_user", m_szAndroidID);

                } else {
                    edi.putString("token_user", "-");
                }


            } else {
                // An empty id, this one fixed id, or the literal text "null" all fall back to the
                // telephony device id, with the same rejection rules as the null branch.
                if (m_szAndroidID.equals("") || m_szAndroidID.equals("9774d56d682e549") || m_szAndroidID.equals("null")) {

                    TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                    m_szAndroidID = tm.getDeviceId();
                    Log.i("TelephonyManager 2", m_szAndroidID + " ");
                    if (m_szAndroidID != null && !m_szAndroidID.equals("012345678901234")
                            && !m_szAndroidID.equals("098765432112345") && !m_szAndroidID.equals("000000000000000")) {

                        edi.putString("token_user", m_szAndroidID);


                    } else {
                        edi.putString("token_user", "-");
                    }
                } else {
                    Log.i("mete deviceid 1", m_szAndroidID + " ");
                    edi.putString("token_user", m_szAndroidID);
                }
            }

        }
        // One commit writes both the push identifier and token_user, and commit is synchronous.
        edi.commit();

        anim_left = AnimationUtils.loadAnimation(this, R.anim.slide_left);
        anim_right = AnimationUtils.loadAnimation(this, R.anim.slide_right);

		// Everything above this line, including CargarTemplate(0), saw the offline flag taken from
		// the extras. From here on, including Cargar_Despues_Oncreate, it is always false.
		flag_offline = false;

        Cargar_Despues_Oncreate();


    }




    /**
     * This depends on me, which is set in onCreate, so it may only be called after this activity
     * has been created. The screen is kept on while the login runs.
     */
    private static void performLogin(String username, String room, String checkInDate, String checkOutDate, String passwordAutoLogin) {
        // username is stored in pass_authentic and room in room_authentic.
        pass_authentic = username;
        room_authentic = room;

        me.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        funcionLoginTodoManager (username, room, checkInDate, checkOutDate, passwordAutoLogin);

    }


    /**
     * This parses the "information" array and inserts or updates one row per id, then prunes rows
     * whose ids are no longer listed. An empty response string leaves the database untouched.
     */
    private void insertarInfo(String response) throws JSONException {
        Log.i("insertando info", response.toString() + " ");
        JSONArray info = new JSONArray();
        JSONObject valores_agno = null;

        if (!(response == null || response.equalsIgnoreCase(""))) {

            valores_agno = new JSONObject(response);
            info = valores_agno.getJSONArray("information");
        }

        InfoDbAdapter mDbHelper = new InfoDbAdapter(this);

        Cursor cursor;

        if (valores_agno != null) {

            mDbHelper.open();

            if (info.length() != 0) {


                for (int i = 0; i < info.length(); i++) {
                    JSONObject actual = (JSONObject) info.get(i);

                    int id = actual.getInt("id");
                    String name;

                    // The translated name is used only if it passes the per-language check. A
                    // missing or rejected translation falls back to the base "name", which must
                    // then exist.
                    try {
                        name = actual.getString("name_trans");
                        //Nos aseguramos de que haya cadena para este idioma
                        if (!funcion_comprueba_string_por_idioma(name)) {
                            name = actual.getString("name");
                        }
                    } catch (JSONException e) {
                        // Lo obtenemos como cadena base
                        name = actual.getString("name");
                        e.printStackTrace();
                    }

                    String value;
                    // The value uses the same fallback, from "value_trans" to "value".
                    try {
                        value = actual.getString("value_trans");
                        if (!funcion_comprueba_string_por_idioma(value)) {
                            value = actual.getString("value");
                        }

                    } catch (JSONException e) {
                        // Lo obtenemos como cadena base
                        value = actual.getString("value");
                        e.printStackTrace();
                    }

                    // This is an upsert by id: a row is created when none exists, otherwise it is
                    // updated. The cursor is closed on every pass.
                    cursor = mDbHelper.fetchInfoById(id);

                    if (cursor.getCount() == 0) {

                        mDbHelper.createInfo(id, name, value);
                    } else {
                        Log.i("update info", name + " ");
                        mDbHelper.updateInfo(id, name, value);

                    }

                    cursor.close();
                }
            }

            mDbHelper.close();

            //info:ids servicios eliminar los que no aparezcan

            int longitudIds = valores_agno.length();

            if (longitudIds > 0) {

                mDbHelper.open();

                List<Integer> ids_service = new ArrayList<Integer>();

                JSONArray info_ids = valores_agno.getJSONArray("info_ids");

                for (int k = 0; k < info_ids.length(); k++) {
                    ids_service.add(info_ids.getInt(k));
                }

                // An empty info_ids list skips the pruning, so a response without ids never
                // empties the table. With ids, every stored exc_id missing from the list is
                // deleted.
                if (ids_service.size() != 0) {
                    int contador = 0;
                    int id_service_bd;
                    cursor = mDbHelper.fetchAllIdsServices();
                    // The cursor is advanced right after reading each row, and the loop is bounded
                    // by contador against the row count, not by moveToNext.
                    cursor.moveToFirst();
                    while (contador < cursor.getCount()) {
                        id_service_bd = cursor.getInt(cursor.getColumnIndex("exc_id"));
                        cursor.moveToNext();
                        boolean sw = false;

                        // This is a linear scan per row, so the cost is rows times ids. For
                        // example, 200 rows and 50 ids make 10000 comparisons.
                        for (int m = 0; m < ids_service.size(); m++) {
                            if (id_service_bd == ids_service.get(m)) {
                                sw = true;
                            }
                        }

                        // The row is deleted only when its exc_id matched none of the received
                        // ids.
                        if (!sw) {
                            mDbHelper.deleteInfo(id_service_bd);
                        }

                        contador++;
                    }

                    cursor.close();
                }
                mDbHelper.close();
            }

        }

    }

}
