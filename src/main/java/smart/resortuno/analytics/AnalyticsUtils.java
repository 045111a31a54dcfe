/*
 * Wraps one shared Google Analytics tracker and sends screen views and events through it.
 * iniTrackerAnalytics builds the tracker and stores the property id in SharedPreferences.
 * getDefaultTracker is called first by setScreenAnalytics, eventScreenAnalytics, both
 * eventAnalytics methods and clearNameScreen, and it rebuilds the tracker from that stored id, so
 * nothing is sent until an id has been stored once. Screen names get the establishment name
 * appended from the "user" preferences, with fallbacks for English. Events take their fields from
 * a JSON string or from plain arguments, and flags in Clase_Configuracion gate every send.
 */
package smart.resortuno.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

import org.json.JSONObject;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;

/**
 * Clase para setear y recoger los datos para analytics (GoogleAnalytics)
 */
public class AnalyticsUtils {


    /**
     * Serves both as the SharedPreferences file name and as the key inside it: iniTrackerAnalytics
     * writes the property id there, and getDefaultTracker and isAnalyticsApp read it.
     */
    public static final String ANALYTICS_ID_SHARED="ANALYTICS_ID_SHARED";
    /**
     * Created once and shared by all callers; mTracker is the only tracker that any send method
     * uses.
     */
    public static GoogleAnalytics analytics;
    public static Tracker mTracker;

    /**
     * Only logs when the id fails Utils.checkStr. Each object is created only while it is null, so
     * after the first successful call a different property id is neither stored nor used. Being
     * static synchronized, it shares the class lock with getDefaultTracker, which calls it while
     * already holding that lock.
     */
    public synchronized static void iniTrackerAnalytics(Context context, String _property_id) {
        if (Utils.checkStr(_property_id)) {
            if (analytics == null) {
                analytics = GoogleAnalytics.getInstance(context);
                // The period is in seconds, so queued hits are dispatched every 30 minutes.
                analytics.setLocalDispatchPeriod(1800);
                // The id is persisted only on the call that creates analytics; getDefaultTracker
                // depends on it to rebuild the tracker later.
                SharedPreferences prefs = context.getSharedPreferences(ANALYTICS_ID_SHARED, Context.MODE_MULTI_PROCESS);
                SharedPreferences.Editor edit = prefs.edit();
                edit.putString(ANALYTICS_ID_SHARED, _property_id);
                edit.commit();
            }
            if (mTracker == null) {
                Logger.debugSR1_Basic("ANALYTICS", "INICIA TRACKER PROPERTY_ID " + _property_id);
                mTracker = analytics.newTracker(_property_id);
                mTracker.enableExceptionReporting(true);
                mTracker.enableAdvertisingIdCollection(true);
                //no se trackean las actividades automaticamente
                mTracker.enableAutoActivityTracking(false);
                // The timeout is in seconds: a gap of more than 5 minutes between hits starts a
                // new session.
                mTracker.setSessionTimeout(300L);
            }
        }
        else{
            Logger.debugSR1_Basic("ANALYTICS", "no hay analytics");
        }
    }

    /**
     * METODO QUE INICIALIZA EL TRACKER CON EL ID GUARDADO SI AUN NO EXISTE
     */
    public synchronized static void getDefaultTracker(Context context) {
        // Acts only while no tracker exists. With no stored id it leaves mTracker null, and every
        // caller then skips sending.
        if (mTracker == null) {
            Logger.debugSR1_Basic("ANALYTICS", "getDefaultTracker ");
            SharedPreferences prefs = context.getSharedPreferences(ANALYTICS_ID_SHARED, Context.MODE_MULTI_PROCESS);
            String id_guardado = prefs.getString(ANALYTICS_ID_SHARED, "");
            if (Utils.checkStr(id_guardado)) {
                // Passes the application context rather than the caller's, so the GoogleAnalytics
                // instance is bound to the application.
                iniTrackerAnalytics(context.getApplicationContext(),id_guardado);
            }

        }

    }

    /**
     * True when iniTrackerAnalytics has stored a property id, whether or not a tracker exists yet
     * in this process.
     */
    public static boolean isAnalyticsApp(Context context) {
        boolean result=false;

        SharedPreferences prefs = context.getSharedPreferences(ANALYTICS_ID_SHARED, Context.MODE_MULTI_PROCESS);
        String id_guardado = prefs.getString(ANALYTICS_ID_SHARED, "");
        if (Utils.checkStr(id_guardado)) {
            result=true;
        }

        return result;
    }

    /**
     * Uses mTracker without calling getDefaultTracker, so the tracker must already have been
     * built.
     */
    public static void tests(Context _context){

        mTracker.set("&cd1","");
        mTracker.send(new HitBuilders.ScreenViewBuilder().setCustomDimension(1, null).build());

    }


    /**
     * Facilitador del envio del nombre de la pantalla al SetScrean.
     * Concadena el nombre con el hotel, de esa manera da saber en que establecimiento del centro
     * el usuario esta accediendo.
     *
     * @param _nameScreen nombre de la pantalla
     */
    public static synchronized void setScreenAnalytics(String _nameScreen, Context context, boolean concatenarEstablecimiento) {
        // Empty names are ignored. Example: with _nameScreen "Spa", complex_name_hotel "Hotel A"
        // and analytics not in English, the screen name sent is "Spa @ Hotel A".
        if (Utils.checkStr(_nameScreen)) {
            String name_establishment = "";
            getDefaultTracker(context);
            if (mTracker != null) {
                //USAMOS EL NOMBRE DEL ESTABLECIMIENTO GUARDADO EN EL SHARED PREFERENCES, EN VEZ DE USAE EL TITULO QUE ACABA DE LLEGAR
                if (concatenarEstablecimiento) {
                    SharedPreferences prefs = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
                    String name_establishment_default_en = prefs.getString("complex_name_hotel_en", "");
                    name_establishment = prefs.getString("complex_name_hotel", "");
                    Logger.debugSR1_Basic("ANALYTICS", "NAMEESTABLISHMENT DEFAULT " + name_establishment);
                    // In English mode the cached complex_name_hotel_en is preferred. Without it,
                    // the English name comes from MenuManager or, if that throws, from the
                    // establishment stored under id_complex_app. A name found this way is cached
                    // back into complex_name_hotel_en, so later calls take the first branch.
                    if (Utils.isAnalyticsInEnglish(context)) {
                        if (Utils.checkStr(name_establishment_default_en)) {
                            name_establishment = " @ " + name_establishment_default_en;
                            Logger.debugSR1_Basic("ANALYTICS", "NAMEESTABLISHMENT_EN1 " + name_establishment_default_en);
                        } else {
                            //salvamos con en el peor de los casos, en el momento que encontremos establecimiento en ingles

                            boolean encontrado = false;
                            try {
                                name_establishment_default_en = MenuManager.getEstblecimiento().getName_en();
                                encontrado = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // encontrado is true whenever MenuManager returned without throwing,
                            // even with an empty name, and the stored-establishment lookup is then
                            // skipped. When it threw, name_establishment_default_en still holds
                            // the value that failed checkStr above, so control reaches
                            // loadEstablishmentFromShared.
                            if (!encontrado) {
                                if (Utils.checkStr(name_establishment_default_en)) {
                                    name_establishment = " @ " + name_establishment_default_en;
                                    Logger.debugSR1_Basic("ANALYTICS", "NAMEESTABLISHMENT_EN2 " + name_establishment_default_en);
                                } else {
                                    try {
                                        // Defaults to 0 when no id_complex_app is stored.
                                        int establecimiento_id = prefs.getInt("id_complex_app", 0);
                                        name_establishment_default_en = FuncionesNodes.loadEstablishmentFromShared(context, String.valueOf(establecimiento_id)).getName_en();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            // When no English name was found, falls back to the non-English
                            // complex_name_hotel, provided that one is set.
                            if (Utils.checkStr(name_establishment_default_en)) {
                                name_establishment = " @ " + name_establishment_default_en;
                                Logger.debugSR1_Basic("ANALYTICS", "NAMEESTABLISHMENT_EN3 " + name_establishment_default_en);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString("complex_name_hotel_en", name_establishment_default_en);
                                editor.commit();
                            } else if (Utils.checkStr(name_establishment)) {
                                Logger.debugSR1_Basic("ANALYTICS", "NAMEESTABLISHMENT1 " + name_establishment);
                                name_establishment = " @ " + name_establishment;
                            }

                        }

                    } else if (Utils.checkStr(name_establishment)) {
                        name_establishment = " @ " + name_establishment;
                        Logger.debugSR1_Basic("ANALYTICS", "NAMEESTABLISHMENT2 " + name_establishment);
                    }
                } else {
                    // Without concatenation the suffix stays empty, and the previous screen name
                    // is cleared first. clearNameScreen calls getDefaultTracker again, which does
                    // nothing because mTracker already exists.
                    clearNameScreen(context);
                }

                Logger.debugSR1_Basic("ANALYTICS", "SETSCREEN " + _nameScreen + name_establishment);
                if( Clase_Configuracion.SentAnalytics )    //Condicionante de envíos a GA
                {
                    // The screen name stays set on the tracker and is attached to later hits as
                    // well, until another screen or clearNameScreen replaces it.
                    mTracker.setScreenName(_nameScreen + name_establishment);
                    mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                }

                // Shows the sent name as a long Toast. context is cast to Activity, so callers
                // must pass an Activity whenever VisibleAnalytics is on. The Toast is posted to
                // the UI thread, so this method can be called from another thread.
                if (Clase_Configuracion.VisibleAnalytics) {
                    // name_establishment is reassigned above, so it is copied into a final local
                    // that the anonymous Runnable can capture.
                    final String name_establishment_final = name_establishment;
                    ((Activity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Toast.makeText(context, _nameScreen + name_establishment_final, Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

            }
        }
    }


    /**
     * Sends a screen view only when the JSON has a "name" key and SentNewAnalytics is set, with
     * the commercial entity in dimension 7 and the establishment name in dimension 8. Malformed
     * JSON is swallowed silently and nothing is sent.
     */
    public static synchronized void eventScreenAnalytics( Context _context , String json_analytics){
        getDefaultTracker(_context);
        if( mTracker !=null ){
            HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
            try{
                JSONObject json = new JSONObject(json_analytics);
                if( json.has("name") ) {
                    try {
                        if (Funciones_Utilidades.getComercialEntity() != null) {
                            builder.setCustomDimension(7, Funciones_Utilidades.getComercialEntity());
                            Logger.debugSR1_Full("ANALYTICS", "Comercial entity: " + Funciones_Utilidades.getComercialEntity(), "");
                        }
                    } catch (Exception e) {
                        Logger.debugSR1_Full("ANALYTICS", "erro Comercial entity: " + e.toString(), "");
                    }

                    try {
                        if (Funciones_Utilidades.getEstablishmentName() != null) {
                            builder.setCustomDimension(8, String.valueOf(Funciones_Utilidades.getEstablishmentName()));
                            Logger.debugSR1_Full("ANALYTICS", "Establishment: " + Funciones_Utilidades.getEstablishmentName(), "");
                        }
                    } catch (Exception e) {
                        Logger.debugSR1_Full("ANALYTICS", "erro Establishment: " + e.toString(), "");
                    }

                    if (Clase_Configuracion.SentNewAnalytics) {
                        mTracker.setScreenName(json.getString("name"));
                        mTracker.send(builder.build());
                    }
                }
            }catch (Exception e){

            }
        }
    }

    /**
     Start Info Analytics "event" jon example
      {
         "event_category": "Categoria",
         "event_action": "publish_published_posts",
         "event_label": "publish.get_status_coins.response",
         "customDimension": {
                 "1": "test"
                }
        }
     */
    public static synchronized void eventAnalytics( Context _context , String json_analytics){
        // Builds one event hit from JSON shaped like the example above; fields missing from the
        // JSON are simply not set. The send sits outside the try, so if parsing fails partway,
        // whatever was set before the failure is still sent when SentNewAnalytics is on.
        getDefaultTracker(_context);
        if( mTracker !=null ){
            Logger.debugSR1_Full("ANALYTICS", "json_analytics json_analytics json_analytics: "+json_analytics, "");
            HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
            try{
                JSONObject jsonInfoAnalytics = new JSONObject(json_analytics);
                if( jsonInfoAnalytics.has("event_category") ) {
                    Logger.debugSR1_Full("ANALYTICS", "jsonInfoAnalytics.getString(event_category): "+jsonInfoAnalytics.getString("event_category"), "");
                    builder.setCategory(jsonInfoAnalytics.getString("event_category"));
                }
                if( jsonInfoAnalytics.has("event_action") ) {
                    Logger.debugSR1_Full("ANALYTICS", "jsonInfoAnalytics.getString(event_action): "+jsonInfoAnalytics.getString("event_action"), "");
                    builder.setAction(jsonInfoAnalytics.getString("event_action"));
                }
                if( jsonInfoAnalytics.has("event_label") ) {
                    Logger.debugSR1_Full("ANALYTICS", "jsonInfoAnalytics.getString(label): "+jsonInfoAnalytics.getString("event_label"), "");
                    builder.setLabel(jsonInfoAnalytics.getString("event_label"));
                }

                try {
                    // Atributos adicionales
                    if(jsonInfoAnalytics.has("customDimension")) {
                        JSONObject jsonObjectDimension = jsonInfoAnalytics.getJSONObject("customDimension");
                        Iterator<String> iterator = jsonObjectDimension.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            String data = jsonObjectDimension.getString(key);
                            Logger.debugSR1_Full("ANALYTICS", "LA KEY ES: " + key + "data: " + data , "","");
                            builder.setCustomDimension(Integer.valueOf(key), data);
                        }
                    }
                }catch (Exception e){

                }





                // These fixed dimensions are set after the JSON ones, so they replace a JSON value
                // at the same index. With "customDimension": {"1": "test"} and a non-null
                // commercial entity, dimension 1 carries the commercial entity, not "test". Each
                // lookup has its own try, so one failure does not stop the others.
                try {
                    if (Funciones_Utilidades.getComercialEntity() != null) {
                        builder.setCustomDimension(1, Funciones_Utilidades.getComercialEntity());
                        Logger.debugSR1_Full("ANALYTICS", "Comercial entity: " + Funciones_Utilidades.getComercialEntity(), "");
                    }
                } catch (Exception e) {
                    Logger.debugSR1_Full("ANALYTICS", "erro Comercial entity: " + e.toString(), "");
                }

                try {
                    if (Funciones_Utilidades.getEstablishmentName() != null) {
                        builder.setCustomDimension(2, String.valueOf(Funciones_Utilidades.getEstablishmentName()));
                        Logger.debugSR1_Full("ANALYTICS", "Establishment: " + Funciones_Utilidades.getEstablishmentName(), "");
                    }
                } catch (Exception e) {
                    Logger.debugSR1_Full("ANALYTICS", "erro Establishment: " + e.toString(), "");
                }

                // Dimension 5 carries the user key and dimension 3 the visitor client value; each
                // is skipped when its lookup returns null.
                try {
                    if (Funciones.getUserKey(_context) != null) {
                        builder.setCustomDimension(5, Funciones.getUserKey(_context));
                        Logger.debugSR1_Full("ANALYTICS", "Userkey: " + Funciones.getUserKey(_context), "");
                    }
                } catch (Exception e) {
                    Logger.debugSR1_Full("ANALYTICS", "erro Userkey: " + e.toString(), "");
                }

                try {
                    if (Gestion_Eventos.getVisitorClient(_context) != null) {
                        builder.setCustomDimension(3, Gestion_Eventos.getVisitorClient(_context));
                        Logger.debugSR1_Full("ANALYTICS", "VisitorClient: " + Gestion_Eventos.getVisitorClient(_context), "");
                    }
                } catch (Exception e) {
                    Logger.debugSR1_Full("ANALYTICS", "erro VisitorClient: " + e.toString(), "");
                }

                try {
                    Date ahoraUtc = new Date();
                    // Dimension 6 is the send time as yyyy-MM-dd HH:mm:ss in UTC rather than
                    // device time. For example, a device at UTC+2 showing 14:00:00 stamps
                    // 12:00:00.
                    SimpleDateFormat formatterUtc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    formatterUtc.setTimeZone(TimeZone.getTimeZone("utc"));
                    builder.setCustomDimension(6, formatterUtc.format(new Date()));
                } catch (Exception e) {
                    Logger.debugSR1_Full("ANALYTICS", "erro VisitorClient: " + e.toString(), "");
                }


            }catch (Exception e){
                Logger.debugSR1_Full("ANALYTICS", "erro general: " + e.toString(), "");
            }

            if (Clase_Configuracion.SentNewAnalytics) {
                mTracker.send(builder.build());
            }
        }
    }

    /**
     * This plain-argument variant is gated by SentAnalytics, not SentNewAnalytics. A value of -1
     * means no value is attached, so -1 itself can never be sent as an event value. The label is
     * set only when it passes Utils.checkStr, while action and category are set as given.
     */
    public static synchronized void eventAnalytics( Context _context , String action_event,
                                                    String category_event,
                                                    long value_long_event,
                                                    String label_event,
                                                    String valuestring_event){
        getDefaultTracker(_context);
        if( mTracker !=null ){
            HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();

            builder.setAction(action_event).
                    setCategory(category_event);
                    if( value_long_event != -1 ){
                        builder.setValue(value_long_event);
                    }
                    if( Utils.checkStr(label_event) ){
                        builder.setLabel(label_event);
                    }

            Logger.debugSR1_Basic("ANALYTICS", "SET event: action:"+action_event+" category:"+category_event+" value:"+value_long_event+" label:"+label_event);
            if( Clase_Configuracion.SentAnalytics )    //Condicionante de envíos a GA
            {
                mTracker.send(builder.build());
            }
        }
    }



    /**
     * Procedimiento de borrado de nombre de pantalla para que no envie datos de manera indeterminada
     */
    public static void clearNameScreen( Context context){
        getDefaultTracker(context);
        if( mTracker != null ) {
            mTracker.setScreenName(null);
        }
    }

    /**
     * Prefers the module's side-menu name in the default language and falls back to
     * nombrePorDefecto when that name fails Utils.checkStr. setScreenAnalytics is asked to append
     * the establishment name.
     */
    public static void setAnalyticScreenByIdModulo(Context context,int idModulo,String nombrePorDefecto){

        //COGEMOS EL NOMBRE DEL MENU LATERAL PARA ANALYTICS
        String nombreModulo = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(idModulo, context);
        if( !Utils.checkStr(nombreModulo)){
            nombreModulo = nombrePorDefecto;
        }
        AnalyticsUtils.setScreenAnalytics(nombreModulo, context , true);

    }

    /**
     * Uses the module's analytics title, falling back to nombrePorDefecto when modulo is null or
     * the title fails Utils.checkStr.
     */
    public static void setAnalyticScreenByModulo(Context context ,Modulo_Generico modulo,String nombrePorDefecto){

        //COGEMOS EL TITULO DE ANALYTICS DEL MODULO
        String defecto="";
        if( modulo != null ){
            defecto=modulo.getTitulo_analytics();
        }
        String nombreModulo=defecto;

        if( !Utils.checkStr(nombreModulo)){
            nombreModulo = nombrePorDefecto;
        }
        AnalyticsUtils.setScreenAnalytics(nombreModulo, context , true);

    }

    }//FIN
