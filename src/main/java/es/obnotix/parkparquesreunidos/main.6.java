package es.obnotix.parkparquesreunidos;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import androidx.fragment.app.FragmentActivity;
import es.obnotix.parkparquesreunidos.elastic.EstablishmentElastic;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Advanced;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Simple;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.Login;
import smart.resortuno.db.ActividadesChildDbAdapter;
import smart.resortuno.db.ActividadesDbAdapter;
import smart.resortuno.db.ActividadesTeenDbAdapter;
import smart.resortuno.db.BuildingsDbAdapter;
import smart.resortuno.db.CustomParkDbAdapter;
import smart.resortuno.db.DeportesDbAdapter;
import smart.resortuno.db.ExcursionesDbAdapter;
import smart.resortuno.db.InfoDbAdapter;
import smart.resortuno.db.PremiumCatDbAdapter;
import smart.resortuno.db.PremiumServAdapter;
import smart.resortuno.db.RestaurantMenusDbAdapter;
import smart.resortuno.db.RestaurantesDbAdapter;
import smart.resortuno.db.RoomsDbAdapter;
import smart.resortuno.db.SpasDbAdapter;
import smart.resortuno.db.SpasInternosDbAdapter;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.login.ListenerFragmentDialogLogin;
import smart.resortuno.push.Interface_Push;
import smart.resortuno.tools.Funciones_aux;

/**
 * Startup activity that is also the callback target for network, login, push and fragment results.
 * Its state lives in static fields, and static methods such as params_a_share use them too.
 */
public class main extends FragmentActivity  implements NetworkInterface, DialogInterface.OnDismissListener, ListenerFragmentDialogLogin, NetworkInterfaceElastic, Fragment_Return_Param_Simple, Fragment_Return_Param_Advanced, Interface_Push {
    private static String db_path_address = "";
    /**
     * Must be filled before carga_app runs, because that method reads its size without a null
     * check.
     */
    static ArrayList<EstablishmentElastic> array_complejos;
    private static Intent i;
    static SharedPreferences userData;
    /**
     * Shared by every instance of this activity and by the static params_a_share, so values
     * written by one call stay visible to later ones until the bundle is replaced.
     */
    static Bundle extras;

    /**
     * Copies the complex's "city" and "radius" into the shared extras bundle as strings. Both are
     * read before either is stored, so if one is missing neither is written. A null complejo or a
     * null extras bundle is caught and only printed.
     */
    public void
    mete_datos_complex_a_shareParques(JSONObject complejo) {
        userData = getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
        userData.edit();
        try {
            String city = complejo.getString("city");
            String radius = complejo.getString("radius");
            extras.putString("complex_radius", radius);
            extras.putString("complex_city", city);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the bundled ts_complex.json into preferences "ts_complex" under key "complejos",
     * which actualiza_last_login later parses. A missing asset makes open() throw
     * FileNotFoundException, which is caught, so the stored value stays as it was.
     */
    public void mete_timestamps_complejos()
    {
        InputStream stream = null;
        try {
            stream = getAssets().open("ts_complex.json");
            {
                BufferedInputStream bis = null;
                bis = new BufferedInputStream(stream);
                ByteArrayBuffer buf = new ByteArrayBuffer(50);
                int current = 0;
                // Reads one byte at a time. The buffer starts at 50 bytes and grows as needed, so
                // that number does not limit the asset size.
                while ((current = bis.read()) != -1) {
                    buf.append((byte) current);
                }
                // Bytes are decoded with the platform default charset, which is UTF-8 on Android.
                String complejos = new String(buf.toByteArray());

                if (stream != null || !complejos.equals("-no hay-"))
                {
                    SharedPreferences share = getSharedPreferences("ts_complex",Context.MODE_MULTI_PROCESS);
                    SharedPreferences.Editor editor_share = share.edit();
                    // commit() writes synchronously, so the value can be read as soon as this
                    // method returns.
                    editor_share.putString("complejos", complejos);editor_share.commit();
                }
            }
            stream.close();
            Log.i("inserto desde assets", "assets");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the complex whose "id" equals id_complejo in the stored list and saves its "ts" as
     * "last_login". Ids are compared as strings, so "7" and "07" do not match. With several
     * matches the last one wins, and with none last_login is left unchanged. An empty or malformed
     * stored list throws JSONException, which is caught, so nothing is written.
     */
    public void actualiza_last_login(String id_complejo)
    {
        SharedPreferences control_timestamp_share = getSharedPreferences("ts_complex", Context.MODE_MULTI_PROCESS);
        String complejos = control_timestamp_share.getString("complejos","");

        try {
            JSONArray array_complejos = new JSONArray(complejos);
            for (int i=0; i<array_complejos.length(); i++)
            {
                // Each entry is taken as a string and parsed again, so an entry can be a JSON
                // object or a string holding a JSON object.
                JSONObject jObject = new JSONObject(array_complejos.getString(i));
                // id_complejo must not be null once the list has entries, because equals is called
                // on it and that exception is not caught.
                if (id_complejo.equals(jObject.getString("id")))
                {
                    Funciones_aux.insertaElementoShared(main.this, "last_login", jObject.getString("ts"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one {name, id, ts} entry per complex in array_complejos, the same shape that
     * actualiza_last_login reads. array_complejos must be set before this runs. All entries share
     * one timestamp taken before the loop. The built array goes only to the log.
     */
    public void carga_app()
    {
        Calendar cal = Calendar.getInstance();
        JSONArray array_ts = new JSONArray();
        // Unix time in whole seconds. For example, 12345678 ms becomes 12345, with the fraction
        // dropped by integer division.
        long unixtime = cal.getTimeInMillis()/1000;
        for (int i=0;i<array_complejos.size();i++)
        {
            try {
                EstablishmentElastic complejo =  array_complejos.get(i);
                String name = complejo.getName();
                int id_real = complejo.getId_Establishment();
                JSONObject jObject = new JSONObject();
                jObject.put("name", name);
                // id and ts are stored as strings so that the string comparison in
                // actualiza_last_login can match them.
                jObject.put("id", String.valueOf(id_real));
                jObject.put("ts", String.valueOf(unixtime));
                array_ts.put(jObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.i("TIMESTAMPS COMPLEJOS", array_ts.toString()+" ");
    }


    /**
     * Loads bundled data. Each database adapter is opened, filled by copyDataBase and closed, and
     * then each JSON asset is copied into its own preferences file. Every step has its own try, so
     * a missing asset or a failed copy is printed and the next step still runs.
     */
    public void insertar_assets_en_BBDD()
    {
        SharedPreferences shared_user = getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor_share_user = shared_user.edit();
        // db_path is written before any adapter below runs, and commit() blocks until the value is
        // stored.
        editor_share_user.putString("db_path", db_path_address);editor_share_user.commit();
        /*INSERTO LA BASE DE DATOS EN INFORMACIÓN*/
        InfoDbAdapter mDbHelper = new InfoDbAdapter(main.this);
        try {
            //IMPORTANTE: CATCH COS S'HA DE TANCAR LA DB AQUÍ
            mDbHelper.open();
            // Info rows are cleared unconditionally before the copy, unlike the activity tables
            // below, which check the row count first.
            mDbHelper.deleteAllInfo();

            mDbHelper.copyDataBase(main.this);

            mDbHelper.close();
        }
        catch (FileNotFoundException e)
        {
            mDbHelper.close();
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        /*INSERTO LA BASE DE DATOS EN EXCURSIONES*/
        new ExcursionesDbAdapter(main.this);
        ExcursionesDbAdapter mDbHelper2 = new ExcursionesDbAdapter(main.this);
        try {
            //IMPORTANTE: CATCH COS S'HA DE TANCAR LA DB AQUÍ
            mDbHelper2.open();

            mDbHelper2.copyDataBase(main.this);

            mDbHelper2.close();
        }
        catch (FileNotFoundException e)
        {
            mDbHelper2.close();
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }


        /*INSERTO LA BASE DE DATOS EN ACTIVIDADES*/
        new ActividadesDbAdapter(main.this);
        ActividadesDbAdapter mDbHelper3 = new ActividadesDbAdapter(main.this);
        try {
            //IMPORTANTE: CATCH COS S'HA DE TANCAR LA DB AQUÍ
            mDbHelper3.open();

            // Existing activity rows are deleted only when the table has rows, so the table is
            // empty before copyDataBase runs.
            Cursor rooms = mDbHelper3.getAllActivities();
            if (rooms != null && rooms.getCount()>0)
                mDbHelper3.deleteAllActivities();
            rooms.close();

            mDbHelper3.copyDataBase(main.this);

            mDbHelper3.close();
        }
        catch (FileNotFoundException e)
        {
            mDbHelper3.close();
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }


        //ACTIVIDADES NIÑOS
        /*INSERTO LA BASE DE DATOS EN ACTIVIDADES*/
        new ActividadesChildDbAdapter(main.this);
        ActividadesChildDbAdapter mDbHelper4 = new ActividadesChildDbAdapter(main.this);
        try {
            //IMPORTANTE: CATCH COS S'HA DE TANCAR LA DB AQUÍ
            mDbHelper4.open();

            // Same clear-then-copy order as the general activities table.
            Cursor rooms = mDbHelper4.getAllActivities();
            if (rooms != null && rooms.getCount()>0)
                mDbHelper4.deleteAllActivities();
            rooms.close();

            mDbHelper4.copyDataBase(main.this);

            mDbHelper4.close();
        }
        catch (FileNotFoundException e)
        {
            mDbHelper4.close();
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }


        //ACTIVIDADES-TEEN
        /*INSERTO LA BASE DE DATOS EN ACTIVIDADES*/
        new ActividadesTeenDbAdapter(main.this);
        ActividadesTeenDbAdapter mDbHelper5 = new ActividadesTeenDbAdapter(main.this);
        try {
            //IMPORTANTE: CATCH COS S'HA DE TANCAR LA DB AQUÍ
            mDbHelper5.open();

            // Same clear-then-copy order as the general activities table.
            Cursor rooms = mDbHelper5.getAllActivities();
            if (rooms != null && rooms.getCount()>0)
                mDbHelper5.deleteAllActivities();
            rooms.close();

            mDbHelper5.copyDataBase(main.this);

            mDbHelper5.close();
        }
        catch (FileNotFoundException e)
        {
            mDbHelper5.close();
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }




        /*INSERTO LA BASE DE DATOS EN RESTAURANTES*/
        new RestaurantesDbAdapter(main.this);
        RestaurantesDbAdapter mDbHelper6 = new RestaurantesDbAdapter(main.this);
        try {
            //IMPORTANTE: CATCH COS S'HA DE TANCAR LA DB AQUÍ
            mDbHelper6.open();

            mDbHelper6.copyDataBase(main.this);

            mDbHelper6.close();
        }
        catch (FileNotFoundException e)
        {
            mDbHelper6.close();
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        /*INSERTO LA BASE DE DATOS EN SPAS*/
        new SpasDbAdapter(main.this);
        SpasDbAdapter mDbHelper7 = new SpasDbAdapter(main.this);
        try {
            //IMPORTANTE: CATCH COS S'HA DE TANCAR LA DB AQUÍ
            mDbHelper7.open();

            mDbHelper7.copyDataBase(main.this);

            mDbHelper7.close();
        }
        catch (FileNotFoundException e)
        {
            mDbHelper7.close();
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        /*INSERTO LA BASE DE DATOS EN DEPORTES*/
        new DeportesDbAdapter(main.this);
        DeportesDbAdapter mDbHelper8 = new DeportesDbAdapter(main.this);
        try {
            //IMPORTANTE: CATCH COS S'HA DE TANCAR LA DB AQUÍ
            mDbHelper8.open();

            mDbHelper8.copyDataBase(main.this);

            mDbHelper8.close();
        }
        catch (FileNotFoundException e)
        {
            mDbHelper8.close();
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        /*INSERTO LA BASE DE DATOS EN SPAS INTERNOS*/
        new SpasInternosDbAdapter(main.this);
        SpasInternosDbAdapter mDbHelper9 = new SpasInternosDbAdapter(main.this);
        try {
            //IMPORTANTE: CATCH COS S'HA DE TANCAR LA DB AQUÍ
            mDbHelper9.open();

            mDbHelper9.copyDataBase(main.this);

            mDbHelper9.close();
        }
        catch (FileNotFoundException e)
        {
            mDbHelper9.close();
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        /*INSERTO LA BASE DE DATOS EN BUILDINGS*/
        new BuildingsDbAdapter(main.this);
        BuildingsDbAdapter mDbHelper10 = new BuildingsDbAdapter(main.this);
        try {
            //IMPORTANTE: CATCH COS S'HA DE TANCAR LA DB AQUÍ
            mDbHelper10.open();

            mDbHelper10.copyDataBase(main.this);

            mDbHelper10.close();
        }
        catch (FileNotFoundException e)
        {
            mDbHelper10.close();
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        /*INSERTO LA BASE DE DATOS EN MENUS RESTAURANTES*/
        new RestaurantMenusDbAdapter(main.this);
        RestaurantMenusDbAdapter mDbHelper11 = new RestaurantMenusDbAdapter(main.this);
        try {
            //IMPORTANTE: CATCH COS S'HA DE TANCAR LA DB AQUÍ
            mDbHelper11.open();

            mDbHelper11.copyDataBase(main.this);

            mDbHelper11.close();
        }
        catch (FileNotFoundException e)
        {
            mDbHelper11.close();
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }


        /*INSERTO LA BASE DE DATOS EN ROOMS*/
        new RoomsDbAdapter(main.this);
        RoomsDbAdapter mDbHelper12 = new RoomsDbAdapter(main.this);
        try {
            //IMPORTANTE: CATCH COS S'HA DE TANCAR LA DB AQUÍ
            mDbHelper12.open();

            mDbHelper12.copyDataBase(main.this);

            mDbHelper12.close();
        }
        catch (FileNotFoundException e)
        {
            mDbHelper12.close();
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        /*INSERTO LA BASE DE DATOS EN CUSTOM_PARKS*/
        CustomParkDbAdapter mDbHelper13 = new CustomParkDbAdapter(main.this,"");
        try {
            //IMPORTANTE: CATCH COS S'HA DE TANCAR LA DB AQUÍ
            mDbHelper13.open();

            mDbHelper13.copyDataBase(main.this);

            mDbHelper13.close();
        }
        catch (FileNotFoundException e)
        {
            mDbHelper13.close();
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        //PREFS SERVICES ACTUALES SHARE
        InputStream stream = null;
        try {
            stream = getAssets().open("services_actuales_share.json");
            {
                BufferedInputStream bis = null;
                bis = new BufferedInputStream(stream);
                ByteArrayBuffer buf = new ByteArrayBuffer(50);
                int current = 0;
                while ((current = bis.read()) != -1) {
                    buf.append((byte) current);
                }
                String services_actuales_meme = new String(buf.toByteArray());

                if (stream != null || !services_actuales_meme.equals("-no hay-"))
                {
                    SharedPreferences share = getSharedPreferences(Login.SERVICES_ACTUALES_SHARE,Context.MODE_MULTI_PROCESS);
                    SharedPreferences.Editor editor_share = share.edit();
                    editor_share.putString(Login.SERVICES_ACTUALES_SHARE, services_actuales_meme);editor_share.commit();
                }
            }
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //TRAVEL CLUB LEAD CONFIG (servicio 41)
        try {
            SharedPreferences share = getSharedPreferences(Login.TRAVEL_CLUB_SHARE,Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor_share = share.edit();
            SharedPreferences share_servicios = getSharedPreferences(Login.SERVICES_ACTUALES_SHARE, Context.MODE_MULTI_PROCESS);
            String lista_servicios = share_servicios.getString(Login.SERVICES_ACTUALES_SHARE, "");
            if (lista_servicios != null && !lista_servicios.equals("")) {

                JSONArray array_servicios = new JSONArray(lista_servicios);
                for (int j = 0; j < array_servicios.length(); j++) {
                    JSONObject jObject = new JSONObject(array_servicios.get(j).toString());

                    // A missing "id" throws here, outside the inner try. The outer catch then ends
                    // the whole loop, so later entries are not checked.
                    String id = jObject.getString("id");

                    try {


                        // Ids are compared as text. Only the entry with id "41" is used, and its
                        // "config" must itself be a JSON object held as a string. If several
                        // entries carry id "41", the last one committed wins.
                        if (id.equals("41")) {
                            Log.i("config de lead", jObject.toString() + " _");
                            JSONObject config_array = new JSONObject(jObject.getString("config"));
                            // The config is stored as re-serialised by JSONObject.toString(), not
                            // as the raw source text, so its spacing may differ from the asset.
                            editor_share.putString(Login.TRAVEL_CLUB_LEAD_CONFIG, config_array.toString()); editor_share.commit();
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }



        //PREFS TRAVEL CLUB SHARE
        stream = null;
        try {
            stream = getAssets().open("travel_club_share.json");
            {
                BufferedInputStream bis = null;
                bis = new BufferedInputStream(stream);
                ByteArrayBuffer buf = new ByteArrayBuffer(50);
                int current = 0;
                while ((current = bis.read()) != -1) {
                    buf.append((byte) current);
                }
                String travel_club_meme = new String(buf.toByteArray());

                if (stream != null || !travel_club_meme.equals("-no hay-"))
                {
                    SharedPreferences share = getSharedPreferences(Login.TRAVEL_CLUB_SHARE,Context.MODE_MULTI_PROCESS);
                    SharedPreferences.Editor editor_share = share.edit();
                    editor_share.putString(Login.TRAVEL_CLUB_SHARE, travel_club_meme);editor_share.commit();
                }
            }
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //TEMPLATE PRECARGA
        stream = null;
        try {
            stream = getAssets().open("templates_precarga.json");
            {
                BufferedInputStream bis = null;
                bis = new BufferedInputStream(stream);
                ByteArrayBuffer buf = new ByteArrayBuffer(50);
                int current = 0;
                while ((current = bis.read()) != -1) {
                    buf.append((byte) current);
                }
                String templates_precarga = new String(buf.toByteArray());

                if (stream != null || !templates_precarga.equals("-no hay-"))
                {
                    SharedPreferences share = getSharedPreferences("templates_online",Context.MODE_MULTI_PROCESS);
                    share.edit();
                    try{
                        // The asset must be a JSON object, not an array. The three keys are read
                        // and stored one after another. If "fonts" or "colors" is missing, the
                        // values before it are already written and the rest are skipped.
                        JSONObject templates = new JSONObject(templates_precarga);
                        Funciones_aux.insertaVariosElementosShared(main.this, "templates_online", "templates_images", templates.getString("images"), 0);
                        Funciones_aux.insertaVariosElementosShared(main.this, "templates_online", "templates_fonts", templates.getString("fonts"), 0);
                        Funciones_aux.insertaVariosElementosShared(main.this, "templates_online", "templates_colors", templates.getString("colors"), 0);
                    } catch (JSONException e) {e.printStackTrace();}
                }
            }
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //PREFS CUSTOMPARKS
        stream = null;
        try {
            stream = getAssets().open("customparksinfo.json");
            {
                BufferedInputStream bis = null;
                bis = new BufferedInputStream(stream);
                ByteArrayBuffer buf = new ByteArrayBuffer(50);
                int current = 0;
                while ((current = bis.read()) != -1) {
                    buf.append((byte) current);
                }
                String customparksinfo = new String(buf.toByteArray());

                if (stream != null || !customparksinfo.equals("-no hay-"))
                {
                    SharedPreferences share = getSharedPreferences("customparksinfo",Context.MODE_MULTI_PROCESS);
                    SharedPreferences.Editor editor_share = share.edit();
                    editor_share.putString("customparksinfo", customparksinfo);editor_share.commit();
                }
            }
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //PREFS MEETME FILTERS
        stream = null;
        try {
            stream = getAssets().open("meetme_filters.json");
            {
                BufferedInputStream bis = null;
                bis = new BufferedInputStream(stream);
                ByteArrayBuffer buf = new ByteArrayBuffer(50);
                int current = 0;
                while ((current = bis.read()) != -1) {
                    buf.append((byte) current);
                }
                String meetme_filters = new String(buf.toByteArray());

                if (stream != null || !meetme_filters.equals("-no hay-"))
                {
                    SharedPreferences share = getSharedPreferences("meetme_filters",Context.MODE_MULTI_PROCESS);
                    SharedPreferences.Editor editor_share = share.edit();
                    editor_share.putString("meetme_filters", meetme_filters);editor_share.commit();
                }
            }
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //PREFS SHARED THUMB
        stream = null;
        try {
            stream = getAssets().open("shared_thumb.json");
            {
                BufferedInputStream bis = null;
                bis = new BufferedInputStream(stream);
                ByteArrayBuffer buf = new ByteArrayBuffer(50);
                int current = 0;
                while ((current = bis.read()) != -1) {
                    buf.append((byte) current);
                }
                String shared_thumb = new String(buf.toByteArray());

                if (stream != null || !shared_thumb.equals("-no hay-"))
                {
                    SharedPreferences share = getSharedPreferences("shared_thumb",Context.MODE_MULTI_PROCESS);
                    SharedPreferences.Editor editor_share = share.edit();
                    editor_share.putString("shared_thumb", shared_thumb);
                    editor_share.commit();
                }
            }
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //PREFS CONGRESS INFO
        stream = null;
        try {
            stream = getAssets().open("congress_info.json");
            {
                BufferedInputStream bis = null;
                bis = new BufferedInputStream(stream);
                ByteArrayBuffer buf = new ByteArrayBuffer(50);
                int current = 0;
                while ((current = bis.read()) != -1) {
                    buf.append((byte) current);
                }
                String congress_info = new String(buf.toByteArray());

                if (stream != null || !congress_info.equals("-no hay-"))
                {
                    SharedPreferences share = getSharedPreferences("congress_info",Context.MODE_MULTI_PROCESS);
                    SharedPreferences.Editor editor_share = share.edit();
                    editor_share.putString("congress_info", congress_info);
                    editor_share.commit();
                }
            }
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //PREFS WEDDINGS INFO
        stream = null;
        try {
            stream = getAssets().open("weddings_info.json");
            {
                BufferedInputStream bis = null;
                bis = new BufferedInputStream(stream);
                ByteArrayBuffer buf = new ByteArrayBuffer(50);
                int current = 0;
                while ((current = bis.read()) != -1) {
                    buf.append((byte) current);
                }
                String weddings_info = new String(buf.toByteArray());

                if (stream != null || !weddings_info.equals("-no hay-"))
                {
                    SharedPreferences share = getSharedPreferences("weddings_info",Context.MODE_MULTI_PROCESS);
                    SharedPreferences.Editor editor_share = share.edit();
                    editor_share.putString("weddings_info", weddings_info);
                    editor_share.commit();
                }
            }
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //PREFS SPA CONFIG SHARE
        stream = null;
        try {
            stream = getAssets().open("spa_config.json");
            {
                BufferedInputStream bis = null;
                bis = new BufferedInputStream(stream);
                ByteArrayBuffer buf = new ByteArrayBuffer(50);
                int current = 0;
                while ((current = bis.read()) != -1) {
                    buf.append((byte) current);
                }
                String spa_config = new String(buf.toByteArray());

                if (stream != null || !spa_config.equals("-no hay-"))
                {
                    SharedPreferences share = getSharedPreferences(Login.SPA_CONFIG_SHARED,Context.MODE_MULTI_PROCESS);
                    SharedPreferences.Editor editor_share = share.edit();
                    editor_share.putString(Login.SPA_CONFIG_SHARED, spa_config);editor_share.commit();
                }
            }
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //NIGHT EVENTS SHARE
        stream = null;
        try {
            stream = getAssets().open("night_events_share.json");
            {
                BufferedInputStream bis = null;
                bis = new BufferedInputStream(stream);
                ByteArrayBuffer buf = new ByteArrayBuffer(50);
                int current = 0;
                while ((current = bis.read()) != -1) {
                    buf.append((byte) current);
                }
                String night_events_meme = new String(buf.toByteArray());

                if (stream != null || !night_events_meme.equals("-no hay-")) {
                    SharedPreferences share = getSharedPreferences(Login.NIGHT_EVENTS_SHARE, Context.MODE_MULTI_PROCESS);
                    SharedPreferences.Editor editor_share = share.edit();
                    editor_share.putString(Login.NIGHT_EVENTS_SHARE, night_events_meme);
                    editor_share.commit();
                }
            }
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //FRONTPAGE SHARE
        stream = null;
        try {
            stream = getAssets().open("frontpage_share.json");
            {
                BufferedInputStream bis = null;
                bis = new BufferedInputStream(stream);
                ByteArrayBuffer buf = new ByteArrayBuffer(50);
                int current = 0;
                while ((current = bis.read()) != -1) {
                    buf.append((byte) current);
                }
                String frontpage_meme = new String(buf.toByteArray());

                if (stream != null || !frontpage_meme.equals("-no hay-")) {
                    SharedPreferences share = getSharedPreferences(Login.FRONTPAGE_SHARE, Context.MODE_MULTI_PROCESS);
                    SharedPreferences.Editor editor_share = share.edit();
                    editor_share.putString(Login.FRONTPAGE_SHARE, frontpage_meme);
                    editor_share.commit();
                }
            }
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //==================GALLERY
        stream = null;
        try {
            stream = getAssets().open("gallery_share.json");
            {
                BufferedInputStream bis = null;
                bis = new BufferedInputStream(stream);
                ByteArrayBuffer buf = new ByteArrayBuffer(50);
                int current = 0;
                while ((current = bis.read()) != -1) {
                    buf.append((byte) current);
                }
                String gallery_meme = new String(buf.toByteArray());

                if (stream != null || !gallery_meme.equals("-no hay-")) {
                    SharedPreferences share = getSharedPreferences(Login.GALLERY_SHARE, Context.MODE_MULTI_PROCESS);
                    SharedPreferences.Editor editor_share = share.edit();
                    editor_share.putString(Login.GALLERY_SHARE, gallery_meme);
                    editor_share.commit();
                }
            }
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //==================VIDEOS
        stream = null;
        try {
            stream = getAssets().open("gallery_share_videos.json");
            {
                BufferedInputStream bis = null;
                bis = new BufferedInputStream(stream);
                ByteArrayBuffer buf = new ByteArrayBuffer(50);
                int current = 0;
                while ((current = bis.read()) != -1) {
                    buf.append((byte) current);
                }
                String videos_meme = new String(buf.toByteArray());

                if (stream != null || !videos_meme.equals("-no hay-")) {
                    // Videos are written to the GALLERY_SHARE preferences file under the
                    // VIDEOS_SHARE key, so code reading the video list must open that file.
                    SharedPreferences share = getSharedPreferences(Login.GALLERY_SHARE, Context.MODE_MULTI_PROCESS);
                    SharedPreferences.Editor editor_share = share.edit();
                    editor_share.putString(Login.VIDEOS_SHARE, videos_meme);
                    editor_share.commit();
                }
            }
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }









        /*INSERTO LA BASE DE DATOS EN PREMIUM SERVICES*/
        new PremiumServAdapter(main.this);
        PremiumServAdapter mDbHelper15 = new PremiumServAdapter(main.this);
        try {
            //IMPORTANTE: CATCH COS S'HA DE TANCAR LA DB AQUÍ
            mDbHelper15.open();
            mDbHelper15.copyDataBase(main.this);
            mDbHelper15.close();
        }
        catch (FileNotFoundException e)
        {
            mDbHelper15.close();
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }


        /*INSERTO LA BASE DE DATOS EN PREMIUM CATEGORIES*/
        new PremiumCatDbAdapter(main.this);
        PremiumCatDbAdapter mDbHelper16 = new PremiumCatDbAdapter(main.this);
        try {
            //IMPORTANTE: CATCH COS S'HA DE TANCAR LA DB AQUÍ
            mDbHelper16.open();
            mDbHelper16.copyDataBase(main.this);
            mDbHelper16.close();
        }
        catch (FileNotFoundException e)
        {
            mDbHelper16.close();
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Stores the login parameters in the static extras bundle, which must already exist, since a
     * NullPointerException here is not caught. Values are stored as given, null included.
     */
    public static void params_a_share(String type_authentication_login, String authentication_name, String authentication_room_pass, String authentication_check_in, String authentication_check_out, String authentication_autologin_password)
    {
        Log.i("parametros a login2", authentication_name + " " + authentication_room_pass);
        extras.putString("type_authentication_login", type_authentication_login);
        extras.putString("authentication_name", authentication_name);
        extras.putString("authentication_room_pass", authentication_room_pass);
        extras.putString("authentication_check_in", authentication_check_in);
        extras.putString("authentication_check_out", authentication_check_out);
        extras.putString("authentication_autologin_password", authentication_autologin_password);
    }

}
