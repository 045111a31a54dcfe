package smart.resortuno;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Menu;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.db.ActividadesDbAdapter;
import smart.resortuno.db.BuildingsDbAdapter;
import smart.resortuno.db.ExcursionesDbAdapter;
import smart.resortuno.db.InfoDbAdapter;
import smart.resortuno.db.RestaurantMenusDbAdapter;
import smart.resortuno.db.RestaurantesDbAdapter;
import smart.resortuno.db.RoomsDbAdapter;
import smart.resortuno.db.SpasDbAdapter;
import smart.resortuno.db.SpasInternosDbAdapter;
import smart.resortuno.db.UsersDbAdapter;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.interfaces.NetworkInterfaceParamString;
import smart.resortuno.interfaces.NetworkInterfaceWithId;
import smart.resortuno.interfaces.OnboardingInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.tools.Funciones_aux;

/**
 * Entry activity that receives the network and onboarding callbacks. It keeps app-wide state in
 * static fields (user_info, userData, font_titulo, Layout_root), so that state outlives any one
 * instance until destruye_login clears it. Every SharedPreferences file here is opened with
 * MODE_MULTI_PROCESS.
 */
public class Login extends FragmentActivity implements NetworkInterface,
        NetworkInterfaceWithId, FragmentControl, OnboardingInterface,
        NetworkInterfaceElastic, NetworkInterfaceParamString {
    Account[] accts;
    private AccountManager accountManager;
    public static String TRAVEL_CLUB_SHARE = "travel_club_share";
    public static String FRONTPAGE_SHARE = "frontpage_share";
    public static String TRAVEL_CLUB_LEAD_CONFIG = "travel_club_lead_permiso";
    public static String NIGHT_EVENTS_SHARE = "night_events_share";
    public static String SERVICES_ACTUALES_SHARE = "services_actuales_share";
    private RotateAnimation rotation;
    public static OnboardingInterface onboardingInterface;
    static JsonNode stepper_node;

    public static User_Info user_info;

    SharedPreferences strings_complejo;
    SharedPreferences strings_complejo_idiomas;

    static SharedPreferences userData; // Preferences con los datos del usuario
    // logado

    public static boolean hay_cuenta_google = false;
    public static Typeface font_titulo = null; // Objeto para cargar la fuente
                                               // de la APP
    static LinearLayout Layout_root; // Layout principal

    static String content_imagen = "";
    static String content_imagen_template = "";
    static String content_imagen_lateral = "";

    int long_cuentas;

    ExcursionesDbAdapter db;
    SpasInternosDbAdapter db11;
    BuildingsDbAdapter db14;
    RestaurantMenusDbAdapter db15;
    RoomsDbAdapter db21;
    ActividadesDbAdapter db5;
    RestaurantesDbAdapter db6;
    SpasDbAdapter db7;

    /**
     * Copies the bundled database of each adapter and then loads three JSON assets into
     * SharedPreferences. Each step has its own try, so one failure does not stop the others.
     */
    public void insertar_assets_en_BBDD_preclient() {

        InfoDbAdapter dbHelpers = new InfoDbAdapter(Login.this);
        try {

            dbHelpers.open();
            dbHelpers.fetchAllInfo();

            // Existing rows are removed before the bundled copy is written.
            dbHelpers.deleteAllInfo();
            dbHelpers.copyDataBase(Login.this);
            dbHelpers.close();

        } catch (FileNotFoundException e) {
            dbHelpers.close();
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        db = new ExcursionesDbAdapter(Login.this);
        try {

            db.open();

            db.copyDataBase(Login.this);

            db.close();

        } catch (FileNotFoundException e) {
            db.close();
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        db5 = new ActividadesDbAdapter(Login.this);
        try {

            db5.open();

            Cursor cursor = db5.getAllActivities();

            // Activities are deleted only when the table already has rows.
            if (cursor != null && cursor.getCount() > 0) {
                db5.deleteAllActivities();

            }
            cursor.close();
            db5.copyDataBase(Login.this);
            db5.close();

        } catch (FileNotFoundException e) {
            db5.close();
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        db6 = new RestaurantesDbAdapter(Login.this);

        try {

            db6.open();
            db6.copyDataBase(Login.this);
            db6.close();

        } catch (FileNotFoundException e) {
            db6.close();
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        db7 = new SpasDbAdapter(Login.this);

        try {

            db7.open();
            db7.copyDataBase(Login.this);
            db7.close();

        } catch (FileNotFoundException e) {
            db7.close();
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        db11 = new SpasInternosDbAdapter(Login.this);

        try {

            db11.open();
            db11.copyDataBase(Login.this);
            db11.close();

        } catch (FileNotFoundException e) {
            db11.close();
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        db14 = new BuildingsDbAdapter(Login.this);
        try {

            db14.open();
            db14.copyDataBase(Login.this);
            db14.close();

        } catch (FileNotFoundException e) {
            db14.close();
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        db15 = new RestaurantMenusDbAdapter(Login.this);
        try {

            db15.open();
            db15.copyDataBase(Login.this);
            db15.close();

        } catch (FileNotFoundException e) {
            db15.close();
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        db21 = new RoomsDbAdapter(Login.this);
        try {

            db21.open();
            db21.copyDataBase(Login.this);
            db21.close();

        } catch (FileNotFoundException e) {
            db21.close();
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        /* ********* strings de servicios actuales */
        try {
            // Reads the asset one byte at a time into a buffer that grows as needed; 50 is only
            // the starting capacity. The bytes are decoded with the platform default charset.
            InputStream is = getAssets().open("services_actuales_share.json");

            BufferedInputStream bis = new BufferedInputStream(is);

            ByteArrayBuffer baf = new ByteArrayBuffer(50);
            int current = 0;
            while ((current = bis.read()) != -1) {
                baf.append((byte) current);
            }

            String mensajes = new String(baf.toByteArray());

            if (is != null || !mensajes.equals("-no hay-")) {

                Funciones_aux.insertaElementoShared(
                        Login.this,
                        SERVICES_ACTUALES_SHARE,
                        mensajes);

            }

            is.close();
        } catch (IOException e) {
            e.printStackTrace();

        }
        /* ******** travel_club_share  */
        try {
            InputStream is = getAssets().open("travel_club_share.json");

            BufferedInputStream bis = new BufferedInputStream(is);

            ByteArrayBuffer baf = new ByteArrayBuffer(50);
            int current = 0;
            while ((current = bis.read()) != -1) {
                baf.append((byte) current);
            }

            String mensajes = new String(baf.toByteArray());

            if (is != null || !mensajes.equals("-no hay-")) {

                // Here the preferences file and the key share the name TRAVEL_CLUB_SHARE.
                Funciones_aux.insertaVariosElementosShared(
                        Login.this,
                        TRAVEL_CLUB_SHARE,
                        TRAVEL_CLUB_SHARE,
                        mensajes, 0);

            }

            is.close();
        } catch (IOException e) {
            e.printStackTrace();

        }
        /* **************** NIGHT_EVENTS_SHARE ***************** */
        try {
            InputStream is = getAssets().open("night_events_share.json");

            BufferedInputStream bis = new BufferedInputStream(is);

            ByteArrayBuffer baf = new ByteArrayBuffer(50);
            int current = 0;
            while ((current = bis.read()) != -1) {
                baf.append((byte) current);
            }

            String mensajes = new String(baf.toByteArray());

            if (is != null || !mensajes.equals("-no hay-")) {

                // Written directly, with the key equal to the file name. commit() writes
                // synchronously.
                SharedPreferences.Editor editor = getSharedPreferences(
                        NIGHT_EVENTS_SHARE, Context.MODE_MULTI_PROCESS).edit();
                editor.putString(NIGHT_EVENTS_SHARE, mensajes);

                editor.commit();

            }

            is.close();
        } catch (IOException e) {
            e.printStackTrace();

        }

    }

    /**
     * Returning false keeps this activity from showing an options menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        return false;

    }

    /**
     * Obtiene el numero de cuentas de google que hay, para comprobar si hay o no
     */
    public void obtener_cuentas_google() {
        try {

            accountManager = AccountManager.get(getApplicationContext());
            accts = accountManager.getAccountsByType("com.google");

            long_cuentas = accts.length;

            if (long_cuentas > 0) /* fija el permiso a google true o false */
            {
                hay_cuenta_google = true;

            } else {
                hay_cuenta_google = false;

            }

        } catch (Exception e) {
            /* fija el permiso a google true o false */
            hay_cuenta_google = false;
            e.printStackTrace();
        }
    }

    /**
     * The lead config is reset to "0" first. If the list has no service with id "41", the config
     * stays "0".
     */
    public void insertar_servicios(String result_servicios) {
        Funciones_aux.insertaVariosElementosShared(this, TRAVEL_CLUB_SHARE,
                TRAVEL_CLUB_LEAD_CONFIG, "0", 0);

        ArrayList<Integer> servicios_array = new ArrayList<>();
        try {
            JSONArray json_servicios = new JSONArray(result_servicios);

            for (int i = 0; i < json_servicios.length(); i++) {
                JSONObject json_servicios_objetos = new JSONObject(json_servicios
                        .get(i).toString());
                String id_servicio_n = json_servicios_objetos.getString("id");
                // A bad "config" on service 41 is caught here so the remaining services are still
                // processed.
                try {
                    if (id_servicio_n.equals("41")) {
                        Log.i("config de lead", json_servicios_objetos.toString()
                                + " _");
                        JSONObject json_servicios_objetos_config = new JSONObject(
                                json_servicios_objetos.getString("config"));
                        Funciones_aux
                                .insertaVariosElementosShared(
                                        this,
                                        TRAVEL_CLUB_SHARE,
                                        TRAVEL_CLUB_LEAD_CONFIG,
                                        json_servicios_objetos_config.toString(),
                                        0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Each "id" is expected to be an integer in string form.
                servicios_array.add(Integer.parseInt(id_servicio_n));

            }

            // The raw response is saved only after every element has been read. A JSONException
            // earlier leaves the previous value in place.
            Funciones_aux.insertaElementoShared(this, SERVICES_ACTUALES_SHARE,
                    result_servicios);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /* copia el objeto idioma en shared, para poder acceder desde cualquier sitio */
    public void obtiene_strings_idiomas(String respuesta) {

        strings_complejo_idiomas = getSharedPreferences(
                "strings_complejo_idiomas", Context.MODE_MULTI_PROCESS);
        Log.i("mensajes_string system_messages", respuesta + " ");

        try {
            SharedPreferences.Editor editor = strings_complejo_idiomas.edit();

            // A null response leaves the previously stored strings untouched.
            if (respuesta != null) {
                editor.putString("strings_complejo_idiomas", respuesta);
                editor.commit();
            }

        } catch (java.lang.NullPointerException e) {
            e.printStackTrace();
        }
    }

    /* copia la respuesta con todos los textos en shared */
    public void inserta_strings_messages(String respuesta) {
        strings_complejo = getSharedPreferences("strings_complejo",
                Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = strings_complejo.edit();

        // A null response leaves the previously stored strings untouched.
        if (respuesta != null) {
            editor.putString("strings_complejo", respuesta);
            editor.commit();
        }

    }

    /**
     * Loads the bundled strings_complejo.json into the same preferences slot that
     * inserta_strings_messages fills from the network.
     */
    public void inserta_string_desde_assets() {

        // ******** strings_complejo
        try {
            InputStream is = getAssets().open("strings_complejo.json");

            BufferedInputStream bis = new BufferedInputStream(is);

            ByteArrayBuffer baf = new ByteArrayBuffer(50);
            int current = 0;
            while ((current = bis.read()) != -1) {
                baf.append((byte) current);
            }

            String mensajes = new String(baf.toByteArray());

            if (is != null || !mensajes.equals("-no hay-")) {

                strings_complejo = getSharedPreferences("strings_complejo",
                        Context.MODE_MULTI_PROCESS);
                SharedPreferences.Editor editor = strings_complejo.edit();
                editor.putString("strings_complejo", mensajes);
                editor.commit();

            }
            is.close();
            System.gc();
            Log.i("inserto desde assets", "assets");
        } catch (IOException e) {
            e.printStackTrace();

        }

    }

    public void obtiene_idioma() {

        getResources().getConfiguration().locale.getDisplayName();
        String pais = getResources().getConfiguration().locale.getCountry();
        String idioma = getResources().getConfiguration().locale.getLanguage();
        Log.i("pais", pais + " ");
        Log.i("lenguaje", idioma + " ");

        // Convertimos los codigos antiguos de Android a los ISO actuales
        if (idioma.equals("iw"))
            idioma = "he";
        else if (idioma.equals("in"))
            idioma = "id";
        else if (idioma.equals("ji"))
            idioma = "yi";

        // Saves country and the normalised language in the "user" file, so a device reporting "iw"
        // stores "he". This also assigns the static userData used by pinta_custom_dialog_online
        // and insertarASharedComplex.
        userData = getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = userData.edit();
        editor.putString("country", pais);
        editor.putString("language", idioma);
        editor.commit();

    }

    /**
     * Static entry point for callers that hold only a Login reference.
     */
    public static void destruyeLogin(Login LoginInstance) {

        LoginInstance.destruye_login();

    }

    /**
     * Static references are nulled so the finished activity and its views are not kept reachable
     * through static fields. Afterwards, code reading user_info, onboardingInterface or the
     * content_imagen fields sees null.
     */
    public void destruye_login() {
        onboardingInterface = null;

        content_imagen = null;

        content_imagen_template = null;
        content_imagen_lateral = null;
        // Errors while releasing drawables are ignored so the rest of the teardown still runs.
        try {
            /*** destruye login DRAWABLES *****/

            // limpiamos todos los elementos graficos
            FuncionesMemory.nullViewDrawablesRecursive(Layout_root);

            FuncionesMemory.unbindDrawables(Layout_root);
        } catch (Exception e) {
        }

        user_info = null;

        strings_complejo = null;
        strings_complejo_idiomas = null;

        stepper_node = null;

        Log.i("destruyendo", "login..");
        super.onDestroy();
        System.gc();
        this.finish();

    }

    /**
     * codigo is a drawable resource id.
     */
    public void pinta_splash(int codigo) {
        ImageView fondo_splash = (ImageView) findViewById(R.id.fondo_splash);
        fondo_splash.setScaleType(ScaleType.CENTER_CROP);
        fondo_splash.setImageResource(codigo);

    }

    /**
     * Builds one full turn about the view centre, 1.2 s per turn, at constant speed, repeating
     * forever. It is only configured here, not started.
     */
    public void rotacion_animacion() {
        rotation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setDuration(1200);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setRepeatMode(Animation.RESTART);
        rotation.setRepeatCount(Animation.INFINITE);

    }

    /**
     * The drawable ids come from userData, which must already be assigned. A missing key yields id
     * 0. Any other elemento leaves the image as it is.
     */
    public void pinta_custom_dialog_online(final ImageView imagen_activity,
                                           String elemento) {

        if (elemento.equals("GENERAL_SYNC_POPUP")) {

            // ||| SINCRONIZANDO/LOADER/||||
            int fondo_sync = userData.getInt("draw_sync_fondo", 0);

            imagen_activity.setImageResource(fondo_sync);

        } else if (elemento.equals("GENERAL_SYNC_POPUP_WHEEL")) {
            int drawable_dialog = userData.getInt("draw_syncgiro", 0);

            imagen_activity.setImageResource(drawable_dialog);

        }
    }

    /**
     * query_font is stored raw; get_fonts parses it later.
     */
    public void obtiene_fonts_strings_nuevo(String query_font) {

        SharedPreferences share_fonts = getSharedPreferences("fonts_strings",
                Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = share_fonts.edit();

        editor.putString("fonts_strings", query_font);
        editor.commit();

    }

    JSONObject jsonfonts;

    /**
     * An empty or unparsable stored string leaves jsonfonts unchanged, which is null until a parse
     * succeeds.
     */
    public void get_fonts() {

        SharedPreferences share_fonts = getSharedPreferences("fonts_strings",
                Context.MODE_MULTI_PROCESS);
        String fonts = share_fonts.getString("fonts_strings", "");

        if (fonts.length() > 0) {
            try {

                jsonfonts = new JSONObject(fonts);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /*
     * Permite cargar las configuraciones de las fuentes
     */
    public void pinta_atributos_font(String elemento_font, TextView texto, int tipo) {

        try {
            JSONObject jsonfont_2 = new JSONObject(
                    jsonfonts.getString(elemento_font));

            try {
                // "font_size" arrives as a string and is parsed as an integer; setTextSize(float)
                // applies it in sp.
                texto.setTextSize((Integer.parseInt(jsonfont_2
                        .getString("font_size"))));
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            try {
                // "color" is stored without the leading '#', for example "FF0000" becomes
                // "#FF0000".
                texto.setTextColor(Color.parseColor("#"
                        + jsonfont_2.getString("color")));
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            try {

                String tipo_font = jsonfont_2.getString("font_type");
                // An unrecognised font_type falls back to the GillSans asset. The typeface is
                // created from the assets on every call.
                texto.setTypeface(
                        tipo_font
                                .equals("GillSans-Light") ? Typeface
                                .createFromAsset(
                                        getAssets(),
                                        getResources()
                                                .getString(
                                                        R.string.fuente_textos_GillSansLight)) : tipo_font
                                .equals("HelveticaNeue") ? Typeface
                                .createFromAsset(
                                        getAssets(),
                                        getResources()
                                                .getString(
                                                        R.string.fuente_textos_HelveticaNeue))
                                : tipo_font
                                .equals("HelveticaNeueLt") ? Typeface
                                .createFromAsset(
                                        getAssets(),
                                        getResources()
                                                .getString(
                                                        R.string.fuente_textos_HelveticaNeueLt))
                                : tipo_font
                                .equals("Georgia") ? Typeface
                                .createFromAsset(
                                        getAssets(),
                                        getResources()
                                                .getString(
                                                        R.string.fuente_textos_Georgia))
                                : tipo_font
                                .equals("HelveticaRounded LT BoldCn") ? Typeface
                                .createFromAsset(
                                        getAssets(),
                                        getResources()
                                                .getString(
                                                        R.string.fuente_textos_HelvRound))
                                : Typeface
                                .createFromAsset(
                                        getAssets(),
                                        getResources()
                                                .getString(
                                                        R.string.fuente_textos_GillSans)), tipo);

            } catch (JSONException e) {
                texto.setTypeface(font_titulo, tipo); // es igual que el titulo
                e.printStackTrace();
            }

        } catch (JSONException e) {
            texto.setTypeface(font_titulo, tipo);
            e.printStackTrace();
        } catch (java.lang.NullPointerException e) {
            texto.setTypeface(font_titulo, tipo); // es igual que el titulo
            e.printStackTrace();
        }

    }

    /* *** procedimiento para comprobar si hay o no usuario logado ******** */
    public boolean comprueba_usuario_BBDD() {

        boolean contiene_elemento = false;

        UsersDbAdapter dbHelper_infousuario = new UsersDbAdapter(Login.this);
        dbHelper_infousuario.open();
        Cursor cursor_infousuario = dbHelper_infousuario.fetchAllUsers();

        if (cursor_infousuario.getCount() != 0) {
            contiene_elemento = true;
        }
        cursor_infousuario.close();
        dbHelper_infousuario.close();

        return contiene_elemento;

    }

    /**
     * "complejos" holds a JSON array of objects with "id" and "ts". Only the entry whose id
     * matches the current complex gets the new ts; the others are copied unchanged and in order.
     * Ids are compared as strings, so id_complex_app 12 matches "12". An empty or unparsable
     * stored list throws before the write, so nothing is changed.
     */
    public void actualiza_ts(String ts) {

        SharedPreferences user_prefs = getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
        int id_complejo_app = user_prefs.getInt("id_complex_app", 0);
        JSONArray json = new JSONArray();

        SharedPreferences ts_complexdb = getSharedPreferences("ts_complex",
                Context.MODE_MULTI_PROCESS);
        String complejos = ts_complexdb.getString("complejos", "");

        try {
            JSONArray complejos_a = new JSONArray(complejos);
            for (int m = 0; m < complejos_a.length(); m++) {
                JSONObject json1 = new JSONObject(complejos_a.getString(m));

                if (String.valueOf(id_complejo_app).equals(
                        json1.getString("id"))) {
                    Log.i("actualiza ts de", id_complejo_app + " de "
                            + json1.getString("ts") + " a " + ts);

                    json1.put("ts", ts);
                    json.put(json1);

                } else {
                    json.put(json1);

                }

            }
            SharedPreferences.Editor editor = ts_complexdb.edit();
            editor.putString("complejos", json.toString());
            editor.commit();

            Log.i("actualizados", json.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Must be set before funcion_comprueba_string_por_idioma is called.
     */
    String idioma_actual;

    /**
     * Comprueba si el texto existe en el idioma actual o, en su defecto, en
     * alguno de los idiomas alternativos
     */
    public boolean funcion_comprueba_string_por_idioma(String string_complejo) {
        String texto_string_complejo = "";
        JSONObject json_elemento;
        try {
            json_elemento = new JSONObject(string_complejo);
            texto_string_complejo = json_elemento.getString(idioma_actual);

            if (texto_string_complejo.equals("")) {
                if (texto_string_complejo.equals("")) {
                    texto_string_complejo = json_elemento.getString("en");
                }
                if (texto_string_complejo.equals("")) {

                    if (texto_string_complejo.equals(""))
                        texto_string_complejo = json_elemento.getString("es");
                    if (texto_string_complejo.equals(""))
                        texto_string_complejo = json_elemento.getString("de");
                    if (texto_string_complejo.equals(""))
                        texto_string_complejo = json_elemento.getString("pt");
                    if (texto_string_complejo.equals(""))
                        texto_string_complejo = json_elemento.getString("fr");
                    if (texto_string_complejo.equals(""))
                        texto_string_complejo = json_elemento.getString("cs");
                    if (texto_string_complejo.equals(""))
                        texto_string_complejo = json_elemento.getString("tr");
                    if (texto_string_complejo.equals(""))
                        texto_string_complejo = json_elemento.getString("bg");
                }

            }

        } catch (JSONException e) {
            texto_string_complejo = "";
        }
        if (texto_string_complejo.equals("")) {
            return false;
        } else {

            return true;
        }

    }

    /**
     * Reads the page list for the current complex from the nested shape written by
     * insertarASharedComplex. If any level is missing or is not valid JSON, the result is an empty
     * array, never null.
     */
    public JSONArray obtener_front() {
        SharedPreferences share_frontpage = getSharedPreferences(
                FRONTPAGE_SHARE, Context.MODE_MULTI_PROCESS);
        int id_complejo = getSharedPreferences("user",
                Context.MODE_MULTI_PROCESS).getInt("id_complex_app", 0);
        String query_pagina = "";
        String paginas_front = "";
        JSONObject json_front_complejo, json_paginas_front_complejo = new JSONObject();
        JSONArray json_front = new JSONArray();

        try {
            String front_complex = share_frontpage.getString(FRONTPAGE_SHARE, "");
            Log.i("info del share del front", front_complex + " ");
            json_front_complejo = new JSONObject();
            try {
                json_front_complejo = new JSONObject(front_complex);
                query_pagina = json_front_complejo.getString(String
                        .valueOf(id_complejo));

            } catch (JSONException e) {
                e.printStackTrace();
                query_pagina = "";
            }
            try {
                json_paginas_front_complejo = new JSONObject(query_pagina);
                paginas_front = json_paginas_front_complejo
                        .getString(FRONTPAGE_SHARE);
                Log.i("info front", paginas_front.toString() + " ");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            json_front = new JSONArray(paginas_front);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json_front;
    }

    /**
     * inserta en el shared con el formato : id_complejo > Todas las categorias
     * y atracciones.
     */
    public void insertaCustomParkInfoShared(String cadena, String id_complejo) {

        try {
            JSONObject json_info = new JSONObject(cadena);
            JSONObject json_nuevo = new JSONObject();

            json_nuevo.put("categories_ids",
                    json_info.getJSONArray("categories_ids"));
            json_nuevo.put("categories", json_info.getJSONArray("categories"));
            json_nuevo.put("attractions",
                    json_info.getJSONArray("attractions_ids"));

            Funciones_aux.insertaVariosElementosShared(this,
                    "customparksinfo", id_complejo, json_nuevo.toString(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The preferences file and the key both use elemento_shared. Null or empty data writes nothing
     * and keeps the old value.
     */
    private void insertarAShared(String datos_shared, String elemento_shared) {
        Log.i("A Shared " + elemento_shared, datos_shared + " ");
        if (datos_shared == null || datos_shared.equalsIgnoreCase(""))
            return;

        SharedPreferences datos = this.getSharedPreferences(elemento_shared,
                Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor_version = datos.edit();

        editor_version.putString(elemento_shared, datos_shared);
        editor_version.commit();

    }

    /*
     * inserta el elemento bajo el id del complejo actual
     */
    private void insertarASharedComplex(String datos_shared,
                                        String elemento_shared) {
        Log.i("A Shared " + elemento_shared, datos_shared + " ");
        if (datos_shared == null || datos_shared.equalsIgnoreCase(""))
            return;
        SharedPreferences datos = this.getSharedPreferences(elemento_shared,
                Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor_version = datos.edit();

        JSONObject json_complex = new JSONObject();
        // userData must already be assigned, for example by obtiene_idioma, before this runs.
        int id_complejo = userData.getInt("id_complex_app", 0);

        JSONObject elemento_json = new JSONObject();
        try {
            elemento_json.put(elemento_shared, datos_shared);
            json_complex.put(String.valueOf(id_complejo),
                    elemento_json.toString());

            editor_version.putString(elemento_shared, json_complex.toString());
            editor_version.commit();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Logs every top-level key of the JSON object; invalid JSON only prints the stack trace.
     */
    public void imprime_json(String jsonTest)
    {
        try
        {
            JSONObject json = new JSONObject(jsonTest);
            Iterator jk = json.keys();
            for (int i = 0; i < json.length(); i++) {
                String key = (String) jk.next();

                Log.i(key + " ", "etiqueta");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
