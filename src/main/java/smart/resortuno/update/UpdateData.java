/*
 * Applies server-sent update messages to the establishment JSON tree kept in shared preferences.
 * UpdateInfo parses the message and loads the stored tree for the complex id saved under
 * id_complex_app. For each section found under data (establishmentData, enabledModules,
 * modulesData, strings, template, frontpage, weather, itemSurveys, surveys, beacons) it calls a
 * save_Info_ helper, which edits the stored tree and passes along a ClaseUpdate holder whose flag
 * drops to false on failure. Only when the flag is still true is lastUpdate copied, the tree
 * written back through saveDiskInfo, and languages, weather and menu refreshed; otherwise an error
 * alert may be shown. UpdateInfoForceModule runs the same load, merge and save path for
 * modulesData alone, replacing modules whole. InsertNode and deletedNode are shared merge and
 * delete steps that act on whatever node the holder currently carries.
 */
package smart.resortuno.update;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesWeather;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.templates.TemplateType;

/**
 * All members are static and share the Update field. Only the two entry points are synchronized,
 * so they run one at a time on the class lock, while the save_Info_ helpers, InsertNode and
 * deletedNode take no lock of their own.
 */
public class UpdateData {

    /**
     * Stored establishment tree, parsed from shared preferences at the start of each entry point.
     * It is the tree that ActualizarLastUpdate stamps and saveDiskInfo writes back; it keeps its
     * previous value if loading throws before the assignment.
     */
    static JsonNode Update = null;
    /**
     * Template key names tied to the side menu, filled by setArrayListMenuLateral_Updates. The
     * list is null until iniArrayListMenuLateral_Updates first runs, and empty when the side-menu
     * template is not in use.
     */
    public static ArrayList<String> ArrayListUpdateMenuLateral_Templates = null;


    /* ================================================================================================
     * UPDATE FORCE MODULESDATA
     * ================================================================================================
     **/
    public synchronized static void UpdateInfoForceModule(String msg, Context activity){


        // Filled before any merge so checkTemplateInList has a list to search; it is only rebuilt
        // when it is null or empty.
        iniArrayListMenuLateral_Updates();


        // Stays 0 when the stored tree has no data.establishmentData.id, and that value is then
        // the key passed to saveDiskInfo.
        int hotelId = 0;

        // Parsed incoming message. It is null when msg is null or not valid JSON, in which case
        // the has() check below throws and is caught.
        JsonNode jsonUpdate = getNodeUpdate(msg, null);

        try {


            // The user preferences are opened with MODE_MULTI_PROCESS, and the complex id defaults
            // to 0 when it was never stored.
            SharedPreferences prefs = activity.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
            int idcomple = prefs.getInt("id_complex_app", 0);


            // The stored tree for this complex is read as text and parsed into the shared Update
            // field; a null text makes getNodeUpdate return null.
            String shr = FuncionesNodes.loadSharedHotels(activity, "hotel_node_shared", String.valueOf(idcomple));

            Update = getNodeUpdate(shr, null);


        } catch (Exception e){e.printStackTrace();}


        // The holder starts with its flag true, so only a failing helper or a caught error can
        // turn it false.
        ClaseUpdate mclaseupdate = new ClaseUpdate(true, Update);


        //hotel id
        try {

            // The establishment id is read before the merge, so a stored tree without
            // data.establishmentData.id throws here and the modulesData merge is skipped.
            hotelId = Update.path("data").path("establishmentData").get("id").intValue();


            //GENERAMOS Y ACTUALIZAMOS LOS DATOS DE MODULESDATA

            if (jsonUpdate.path("data").has("modulesData")) {
                // Force variant: each module named in the message replaces the stored module
                // whole, instead of being merged field by field as in save_Info_ModulesData.
                mclaseupdate = save_Info_ModulesDataForce(activity, mclaseupdate, jsonUpdate, "modulesData");
            }

        } catch (Exception e){
            e.printStackTrace();
        }



        // On success, the message's lastUpdate is copied into the tree before it is serialized, so
        // the saved copy carries the same value that Funciones.setLastUpdate records.
        if (mclaseupdate.isUpdate()){
            try {
                Update = ActualizarLastUpdate(activity, Update, jsonUpdate);
                saveDiskInfo(activity, Update, hotelId);
            } catch (Exception ignored){}
        }

    }




    /* ================================================================================================
     * UPDATE GENERAL
     * ================================================================================================
     **/
    public synchronized static void UpdateInfo(String msg, final Context activity, boolean refrescarmenu){


        ////// inicializamos array de ID para menu lateral
        iniArrayListMenuLateral_Updates();

        // Parsed incoming message. It is null for a null or unparsable msg, and the first has()
        // call in the try below then throws and marks the run as failed.
        JsonNode jsonUpdate = getNodeUpdate(msg, null);

        int hotelId = 0;
        // Set by every section except enabledModules, so languages are reloaded after any change
        // that can carry text.
        boolean updateLanguages = false;
        // Only a weather section asks for the extra weather refresh that runs after saving.
        boolean refresh_weather = false;

        try {

            // The complex id from the user preferences selects which stored tree is loaded; it is
            // 0 when never saved.
            SharedPreferences prefs = activity.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
            int idcomple = prefs.getInt("id_complex_app", 0);


            String shr = FuncionesNodes.loadSharedHotels(activity, "hotel_node_shared", String.valueOf(idcomple));

            // Replaces the shared Update field with the stored tree; each helper below edits the
            // node it gets from the holder.
            Update = getNodeUpdate(shr, null);


        } catch (Exception e){e.printStackTrace();}


        // Each helper below receives this same object and returns it. The flag stays true unless
        // one of them fails or the block throws, and later helpers still run after a failure.
        ClaseUpdate mclaseupdate = new ClaseUpdate(true, Update);



        // One try covers all sections. An exception that escapes a helper, or a missing
        // establishment id on the next line, skips every section after it and marks the update as
        // failed.
        try {


            //hotel id
            hotelId = Update.path("data").path("establishmentData").get("id").intValue();


            //GENERAMOS Y ACTUALIZAMOS LOS DATOS DE ESTABLISHMENTDATA

            if (jsonUpdate.path("data").has("establishmentData")) {
                // establishmentData is replaced whole in the stored tree; no field-level merge
                // happens.
                mclaseupdate = save_Info_EstablishmentData(activity, mclaseupdate, jsonUpdate, "establishmentData");
                updateLanguages = true;
            }

            //GENERAMOS Y ACTUALIZAMOS LOS DATOS DE ENABLEMODULES

            if (jsonUpdate.path("data").has("enabledModules")) {
                // enabledModules is replaced whole and, unlike the other sections, does not
                // trigger a language reload.
                mclaseupdate = save_Info_EnableModules(activity, mclaseupdate, jsonUpdate, "enabledModules");
            }
            //GENERAMOS Y ACTUALIZAMOS LOS DATOS DE MODULESDATA

            if (jsonUpdate.path("data").has("modulesData")) {
                // modulesData is merged module by module, with rules that depend on the module
                // name.
                mclaseupdate = save_Info_ModulesData(activity, mclaseupdate, jsonUpdate, "modulesData");
                updateLanguages = true;
            }

            //GENERAMOS Y ACTUALIZAMOS LOS DATOS DE STRINGS

            if (jsonUpdate.path("data").has("strings")) {
                // strings are merged one top-level key at a time, each key replacing the stored
                // one whole.
                mclaseupdate = save_Info_String(activity, mclaseupdate, jsonUpdate, "strings");
                updateLanguages = true;
            }

            //GENERAMOS Y ACTUALIZAMOS LOS DATOS DE TEMPLATE

            if (jsonUpdate.path("data").has("template")) {
                // refrescarmenu is passed on so the template helper can tell the side menu whether
                // any fonts, images or colors were merged.
                mclaseupdate = save_Info_Template(activity, mclaseupdate, jsonUpdate, "template", refrescarmenu);
                updateLanguages = true;
            }


            //GENERAMOS Y ACTUALIZAMOS LOS DATOS DE frontpage

            if (jsonUpdate.path("data").has("frontpage")) {
                // Only weeklyConfig and templates of an existing frontpage are replaced; a missing
                // frontpage is stored whole.
                mclaseupdate = save_Info_Frontpage(activity, mclaseupdate, jsonUpdate, "frontpage");
                updateLanguages = true;
            }



            //GENERAMOS Y ACTUALIZAMOS WEATHER
            if (jsonUpdate.path("data").has("weather")) {
                // The weather helper may refresh weather itself when now data arrives;
                // refresh_weather asks for a second refresh after the save.
                mclaseupdate = save_Info_UpdateWeather(activity, mclaseupdate, jsonUpdate, "weather");
                updateLanguages = true;
                refresh_weather = true;
            }



            //GENERAMOS Y ACTUALIZAMOS SURVEYS

            if (jsonUpdate.path("data").has("itemSurveys")) {
                // itemSurveys and surveys share one helper. Each key is merged into its own stored
                // node, and each can carry its own deleted list.
                mclaseupdate = save_Info_Surveys(activity, mclaseupdate, jsonUpdate, "itemSurveys");
                updateLanguages = true;
            }
            if (jsonUpdate.path("data").has("surveys")) {
                mclaseupdate = save_Info_Surveys(activity, mclaseupdate, jsonUpdate, "surveys");
                updateLanguages = true;
            }


            //GENERAMOS Y ACTUALIZAMOS BEACONS

            if (jsonUpdate.path("data").has("beacons")) {
                // Beacons either merge new active entries or remove listed ids, depending on which
                // key the message carries.
                mclaseupdate = save_Info_Beacons(activity, mclaseupdate, jsonUpdate, "beacons");
                updateLanguages = true;
            }

        } catch (Exception e){e.printStackTrace(); mclaseupdate.setUpdate(false);}




        // Only a run in which every helper kept the flag true is saved. Any failure leaves the
        // stored preferences untouched by this message.
        if (mclaseupdate.isUpdate())
        {


            try {

                // The tree is stamped with the message's lastUpdate and then written under the
                // establishment id read at the start of the try.
                Update = ActualizarLastUpdate(activity, Update, jsonUpdate);
                saveDiskInfo(activity, Update, hotelId);



            ////load languages inmediatly
                if (updateLanguages) {
                    try {
                        // Languages are reloaded from the saved tree right away. A failure there
                        // is printed and does not undo the save.
                        if (Update != null) {
                            FuncionesLanguages.getLanguagesFromEstablishment(null, Update, true);
                        }
                    } catch (Exception ignored){ignored.printStackTrace();}



                }


                try {
                    // Runs only after the tree has been saved. save_Info_UpdateWeather may already
                    // have called it once when the message carried now data.
                    if (refresh_weather && Update != null) FuncionesWeather.updateInfoWeather(activity);
                } catch (Exception e){
                    e.printStackTrace();
                }



                if (updateLanguages && refrescarmenu)
                {

                    MenuManager.getMe().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });


                }


            } catch (Exception ignored){}


        }
        else
        {

            try {
                // The error alert appears only when a menu refresh was requested and
                // Clase_Configuracion.Logger_Visble is on. It is built and shown on the UI thread
                // because it uses the menu manager's fragment manager.
                if (refrescarmenu) {

                    MenuManager.getMe().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (Clase_Configuracion.Logger_Visble) {
                                    AlertSR1 msg = new AlertSR1();
                                    TreeMap<String, String> xx = new TreeMap<String, String>();
                                    // The TreeMap holds a single button label, keyed "1", with the
                                    // localized OK text.
                                    xx.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
                                    msg.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), "ERROR UPDATE COMPLEX", 0, 0, xx);
                                    msg.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                                }
                            } catch (Exception e){}
                        }
                    });


                }
            } catch (Exception ignored){}
        }


    } //fin update



    //actualizar last update
    public static JsonNode ActualizarLastUpdate(Context activity, JsonNode update, JsonNode jsonUpdate){


        try {
            // Writes data.lastUpdate from the message as an int into the stored tree's data
            // object, so a lastUpdate of 42 is stored as 42. A message without lastUpdate makes
            // get return null, the call throws, and the tree is returned without that change after
            // logging.
            ObjectNode objectUpdate = (ObjectNode) update.get("data");
            objectUpdate.put("lastUpdate", jsonUpdate.path("data").get("lastUpdate").intValue());

            // Records the same value as text through Funciones.setLastUpdate. It is only reached
            // when the put above succeeded.
            Funciones.setLastUpdate(activity, String.valueOf(jsonUpdate.path("data").get("lastUpdate").intValue()));
        } catch (Exception e1) {
            Logger.debugSR1_Full("UPDATE", "ERROR lastupdate" + e1.toString(), "");
        }



        // Returns the same node it was given, edited in place, so callers can reassign it.
        return update;
    }




    //guardar informacion en disco
    public static boolean saveDiskInfo(Context context_activity, JsonNode newupdate, int hotelId) {


        // Becomes true only once the tree has been serialized and stored; a
        // JsonProcessingException leaves it false. Both callers shown ignore the result.
        boolean att_menu = false;

        ObjectMapper mapper = new ObjectMapper();



        try {

            // The same JSON text goes to shared preferences, keyed by hotelId, and then to the
            // FuncionesNodes string copy.
            String json = mapper.writeValueAsString(newupdate);
            FuncionesNodes.saveSharedHotels(context_activity, "hotel_node_shared", json,String.valueOf(hotelId));

            FuncionesNodes.setStringHotel(json);

            //guardar los datos
            att_menu = true;

            // The node held by Funciones_Utilidades and the menu manager's establishment data are
            // refreshed last, from the tree that was just written.
            Funciones_Utilidades.node = newupdate;
            MenuManager.setEstablishmentMenuManager(Funciones_Utilidades.Obtener_Datos_Hotel(context_activity));

            att_menu = true;



        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }



        Logger.debugSR1_Full("TEMPLATE", "************************ saveDiskInfo FIN" , "");

        return att_menu;
    }




    //save info establishmnent data
    public static ClaseUpdate save_Info_EstablishmentData(Context activity2, ClaseUpdate mclaseupdate, JsonNode jsonUpdate, String type){

        try {
            // The stored tree comes from the holder. A stored tree without a data object, or an
            // incoming establishmentData that is not an object, makes a cast or put throw, and the
            // flag turns false.
            JsonNode update = mclaseupdate.getJsonNode();

            //get json modules
            ObjectNode json_update = (ObjectNode) jsonUpdate.path("data").get(type);

            //UPDATE JSON INFO
            ObjectNode objectUpdate = (ObjectNode) update.get("data");

             // put replaces any existing establishmentData field whole.
             objectUpdate.put(type, json_update);

            //cargamos el json de nuevo
            mclaseupdate.setJsonNode(update);



        } catch (Exception e){
            mclaseupdate.setUpdate(false);
            Logger.debugSR1_Full("ERROR_UPDATE", "ERROR INFO ESTABLISHMENT DATA" + e.toString(), "");
        }



        return mclaseupdate;
    }




   //save info enable modules
    public static ClaseUpdate save_Info_EnableModules(Context activity2, ClaseUpdate mclaseupdate, JsonNode jsonUpdate, String type){

        try {
            JsonNode update = mclaseupdate.getJsonNode();

            //get json modules
            JsonNode json_update = jsonUpdate.path("data").get(type);


            //UPDATE JSON INFO
            ObjectNode objectUpdate = (ObjectNode) update.get("data");
            // Unlike the establishment helper, the incoming value is not cast, so any JSON value
            // under enabledModules replaces the old one as it is.
            objectUpdate.put(type, json_update);


            //cargamos el json de nuevo
            mclaseupdate.setJsonNode(update);



        } catch (Exception e){
            mclaseupdate.setUpdate(false);
            Logger.debugSR1_Full("ERROR_UPDATE", "ERROR ENABLE MODULES" + e.toString(), "");
        }



        return mclaseupdate;
    }




    /* ================================================================================================
     * WEATHER
     * ================================================================================================
     **/
    //save info update weather
    public static ClaseUpdate save_Info_UpdateWeather(final Context activity2, ClaseUpdate mclaseupdate, JsonNode jsonUpdate, String type){

        try {
            JsonNode update = mclaseupdate.getJsonNode();

            //get json modules
            JsonNode json_update = jsonUpdate.path("data").get(type);


            //UPDATE JSON INFO

            if (json_update.has("now")){


                try {
                    // If the stored tree has no weather object, get returns null and the put
                    // throws inside this inner try. The inner catch only logs, so the flag stays
                    // true and the stored weather is left as it was.
                    ObjectNode objectUpdate = (ObjectNode) update.path("data").get(type);
                    objectUpdate.put("now", json_update.get("now"));
                } catch (Exception e){
                    Logger.debugSR1_Full("ERROR_UPDATE", "ERROR WEATHER now" + e.toString(), "");

                }

                try {
                    // Weather is refreshed as soon as now data has been merged, before the tree is
                    // saved to disk. A failure here is only logged.
                    FuncionesWeather.updateInfoWeather(activity2);
                } catch (Exception e){
                    Logger.debugSR1_Full("ERROR_UPDATE", "ERROR WEATHER now" + e.toString(), "");
                }



            }

            // forecast is handled independently of now, so a message can carry either one or both,
            // and each replaces its stored counterpart whole.
            if (json_update.has("forecast")){
                try {
                    ObjectNode objectUpdate = (ObjectNode) update.path("data").get(type);
                    objectUpdate.put("forecast", json_update.get("forecast"));
                } catch (Exception e){
                    Logger.debugSR1_Full("ERROR_UPDATE", "ERROR WEATHER forecast" + e.toString(), "");
                }
            }



            //cargamos el json de nuevo
            mclaseupdate.setJsonNode(update);



        } catch (Exception e){
            mclaseupdate.setUpdate(false);
            Logger.debugSR1_Full("ERROR_UPDATE", "ERROR WEATHER MODULES" + e.toString(), "");
        }



        return mclaseupdate;
    }




    /* ================================================================================================
     * SURVEYS
     * ================================================================================================
     **/
    //save info surveys
    public static ClaseUpdate save_Info_Surveys(Context activity2, ClaseUpdate mclaseupdate, JsonNode jsonUpdate, String type){


        try {


            JsonNode update = mclaseupdate.getJsonNode();


            //get json modules
            JsonNode json_update = jsonUpdate.path("data").get(type);

            JsonNode item_actualizar = null;
            JsonNode item_actual_disco = null;

            // When a stored node of this survey type exists, the message is merged key by key.
            // Otherwise the whole incoming node, including any deleted list it holds, becomes the
            // stored node.
            if (update.path("data").has(type)){

                //si ya existe
                item_actual_disco  = update.path("data").get(type);

                try {
                    // Keys are walked on an org.json copy of the message. The loop bound is
                    // length(), so it calls next() exactly once per key.
                    JSONObject jsnObj_update =  new JSONObject(json_update.toString());

                    Iterator<String> names_modules_update    = jsnObj_update.keys();

                    for (int j = 0; j < jsnObj_update.length(); j++) {
                        String val = names_modules_update.next();

                        // A deleted key holds a list of survey ids to remove rather than a survey.
                        // Example: stored {"5":{..},"7":{..}} with message
                        // {"deleted":[5],"9":{..}} ends as {"7":{..},"9":{..}}.
                        if (val.equals("deleted"))
                        {


                            try {


                                JSONArray deleted = new JSONArray(json_update.get(val).toString());


                                for (int i = 0; i < deleted.length(); i++) {

                                    // String.valueOf turns a numeric id 5 into "5", so it can be
                                    // compared with the stored node's string field names.
                                    String a_borrar = String.valueOf(deleted.get(i));
                                    Logger.debugSR1_Basic("deleted", "borra survey " + type + " - a borrar " + a_borrar);



                                    //buscar el id en el disco
                                    JSONObject jsnObj_disco =  new JSONObject(item_actual_disco.toString());

                                    // Field names come from a fresh org.json snapshot taken for
                                    // every id, so removing a field from the Jackson node does not
                                    // disturb this iteration.
                                    Iterator<String> names_modules_disco     = jsnObj_disco.keys();


                                    for (int z = 0; z < jsnObj_disco.length(); z++) {

                                        String val_disco = names_modules_disco.next();

                                        if (val_disco.equals(a_borrar)){
                                            Logger.debugSR1_Basic("deleted", "survey borrando " + val_disco );

                                            ((ObjectNode) item_actual_disco).remove(val_disco);


                                        }

                                    }



                                }



                            } catch (JSONException e) {
                                Logger.debugSR1_Basic("deleted", "borra survey err 1");

                                e.printStackTrace();
                                // A bad deleted list marks the update as failed but lets the loop
                                // go on with the remaining survey keys.
                                mclaseupdate.setUpdate(false);
                            } catch (Exception e) {
                                Logger.debugSR1_Basic("deleted", "borra survey err 2");

                                e.printStackTrace();
                                mclaseupdate.setUpdate(false);
                            }




                        }
                        else
                        {

                            // Any other key replaces the stored survey with the same id, or adds
                            // it when the id is new.
                            item_actualizar = json_update.get(val);
                            ObjectNode objectModules = (ObjectNode) item_actual_disco;
                            objectModules.put(val, item_actualizar);

                        }


                    }

                    //cargamos el json de nuevo
                    mclaseupdate.setJsonNode(update);


                } catch (Exception ignored) {

                    mclaseupdate.setUpdate(false);
                    Logger.debugSR1_Full("ERROR_UPDATE", "ERROR Exception infoitemsurveys 1: "  + ignored.toString(), "");
                    ignored.printStackTrace();
                }



            }
            else
            {

                //si no existe lo creamos el node bbdd
                JsonNode modules;
                modules = json_update;
                ObjectNode objectModules = (ObjectNode) update.path("data");
                objectModules.put(type, modules);


            }



        } catch (Exception e){
            mclaseupdate.setUpdate(false);
            Logger.debugSR1_Full("ERROR_UPDATE", "ERROR Exception infoitemsurveys 2: "  + e.toString(), "");
        }

        return mclaseupdate;
    }




    /* ================================================================================================
     * BEACONS
     * ================================================================================================
     **/
    //save info beacons
    public static ClaseUpdate save_Info_Beacons(Context activity2, ClaseUpdate mclaseupdate, JsonNode jsonUpdate, String type){


        try {


            JsonNode update = mclaseupdate.getJsonNode();


            //get json modules
            JsonNode json_update = jsonUpdate.path("data").get(type);

            JsonNode item_actual_disco = null;

            if (update.path("data").has(type)){

                //si ya existe
                item_actual_disco  = update.path("data").get(type);

                try {

                    // active and deleted are exclusive here. When active is present, its entries
                    // are merged into the stored active object, and a deleted list in the same
                    // message is not processed.
                    if (json_update.has("active")) {

                        JSONObject jsnObj_update = new JSONObject(json_update.get("active").toString());

                        Iterator<String> names_modules_update = jsnObj_update.keys();

                        for (int j = 0; j < jsnObj_update.length(); j++) {
                            String val = names_modules_update.next();

                            JsonNode node_objecto_x    = json_update.path("active").get(val);
                            // path("active") gives a missing node when the stored beacons have no
                            // active object, so the cast throws and the flag turns false.
                            ObjectNode objectModules = (ObjectNode) item_actual_disco.path("active");
                            objectModules.put(val, node_objecto_x);

                        }
                    } else if (json_update.has("deleted")){



                        Logger.debugSR1_Full("BEACONS", "ESTAMOS BORRANDO json_update: " + json_update.get("deleted").toString(), "");


                        // Each id in deleted is compared as text with the stored active keys, so
                        // deleted [12] removes the active field "12".
                        JSONArray json_array_a_borrar = new JSONArray( json_update.get("deleted").toString() );



                        for (int i = 0; i < json_array_a_borrar.length(); i++) {


                            // A new snapshot of the stored active object is taken for each id, so
                            // removals made for earlier ids are already reflected.
                            JSONObject jsnObj_disco =  new JSONObject(item_actual_disco.get("active").toString());

                            Iterator<String> names_modules_disco     = jsnObj_disco.keys();


                            for (int z = 0; z < jsnObj_disco.length(); z++) {

                                String val_disco = names_modules_disco.next();

                                if (val_disco.equals( String.valueOf(json_array_a_borrar.get(i)) )){

                                    Logger.debugSR1_Full("BEACONS", "ESTAMOS BORRANDO EL ID DEL BEACONS: " + val_disco, "");

                                    ((ObjectNode) item_actual_disco.path("active")).remove(val_disco);


                                }

                            }



                        }



                    }



                } catch (Exception e) {
                    mclaseupdate.setUpdate(false);
                    Logger.debugSR1_Full("ERROR_UPDATE", "ERROR Exception save_Info_Beacons 2: " + e.toString(), "");
                }



            }
            else
            {

                //si no existe lo creamos el node bbdd
                JsonNode modules;
                // Without stored beacons, the incoming node is stored whole, whether it carries
                // active or deleted.
                modules = json_update;
                ObjectNode objectModules = (ObjectNode) update.path("data");
                objectModules.put(type, modules);


            }



        } catch (Exception e){
            mclaseupdate.setUpdate(false);
            Logger.debugSR1_Full("ERROR_UPDATE", "ERROR Exception save_Info_Beacons 2: " + e.toString(), "");
        }

        return mclaseupdate;
    }




    /* ================================================================================================
     * MODULES DATA FORCE
     * ================================================================================================
     **/
    //save info modulesData force
    public static ClaseUpdate save_Info_ModulesDataForce(Context activity2, ClaseUpdate mclaseupdate, JsonNode jsonUpdate, String type){

        try {


            JsonNode update = mclaseupdate.getJsonNode();


            //get json modules
            JsonNode json_update = jsonUpdate.path("data").get(type);

            JsonNode item_actualizar = null;

            //modulos guardados en disco
            JsonNode item_actual_disco  = update.path("data").get(type);

            // If the stored tree has no modulesData, the stored node is null and the first put
            // throws. The inner catch turns the flag false, and the root is still set back on the
            // holder afterwards.
            try {
                JSONObject jsnObj_update =  new JSONObject(json_update.toString());

                Iterator<String> names_modules_update    = jsnObj_update.keys();


                for (int j = 0; j < jsnObj_update.length(); j++) {
                    String val = names_modules_update.next();  //nombre del modulo

                    // Each module named in the message overwrites the stored module whole; modules
                    // absent from the message are kept.
                    item_actualizar = json_update.get(val);
                    ObjectNode objectModules = (ObjectNode) item_actual_disco;
                    objectModules.put(val, item_actualizar);



                }



            } catch (Exception e) {mclaseupdate.setUpdate(false);}


            //cargamos el json de nuevo
            mclaseupdate.setJsonNode(update);




        } catch (Exception e){
            mclaseupdate.setUpdate(false);
        }

        return mclaseupdate;
    }




    /* ================================================================================================
     * MODULES DATA
     * ================================================================================================
     **/
    //save info modulesData
    public static ClaseUpdate save_Info_ModulesData(Context activity2, ClaseUpdate mclaseupdate, JsonNode jsonUpdate, String type){

        try {


            JsonNode update = mclaseupdate.getJsonNode();


            //get json modules
            JsonNode json_update = jsonUpdate.path("data").get(type);

            JsonNode item_actualizar = null;

            //modulos guardados en disco
            JsonNode item_actual_disco  = update.path("data").get(type);

            try {
                JSONObject jsnObj_update =  new JSONObject(json_update.toString());

                Iterator<String> names_modules_update    = jsnObj_update.keys();


                for (int j = 0; j < jsnObj_update.length(); j++) {
                    String val = names_modules_update.next();  //nombre del modulo

                    item_actualizar = json_update.get(val);

                    // Modules not yet stored are added whole in the final else branch. Stored ones
                    // are merged using rules chosen by the module name.
                    if (item_actual_disco.has(val))
                    {

                        //si existe el modulo lo extarremos
                        JsonNode  item_json_actual_disco = item_actual_disco.get(val);

                        //array, map,
                        if (val.equals("map"))
                        {

                            // For the map module, each sub-object of the message is merged one
                            // field at a time into the stored sub-object of the same name, or
                            // added whole when absent. Example: stored {"points":{"zoom":3}} with
                            // update {"points":{"zoom":5,"north":1}} becomes
                            // {"points":{"zoom":5,"north":1}}.
                            JSONObject jsnObj_update_map =  new JSONObject(item_actualizar.toString());
                            Iterator<String> names_modules_update_map    = jsnObj_update_map.keys();


                           for (int z = 0; z < jsnObj_update_map.length(); z++) {


                                String  val_2    = names_modules_update_map.next();   //nombre del map points || complex
                                JsonNode  item_json_update_2 = item_actualizar.get(val_2);       //item  points || complex

                                if (item_json_actual_disco.has(val_2)){


                                    //si existe
                                    JSONObject jsnObj_update_map_2 =  new JSONObject(item_json_update_2.toString());
                                    Iterator<String> names_modules_update_map_2    = jsnObj_update_map_2.keys();



                                    for (int d = 0; d < jsnObj_update_map_2.length(); d++) {
                                        String  val_map_2_3    = names_modules_update_map_2.next();   //nombre del contuous, zoom, north, ...


                                        ObjectNode objectModules = (ObjectNode) item_json_actual_disco.get(val_2);
                                        objectModules.put(val_map_2_3, item_json_update_2.get(val_map_2_3));



                                    }


                                } else {
                                    ObjectNode objectModules = (ObjectNode) item_actual_disco.get(val);
                                    objectModules.put(val_2, item_json_update_2);
                                }


                           }


                        }
                        else if (val.equals("complexMap") || val.equals("poisMap") || val.equals("toursMap") || val.equals("othersMap"))
                        {


                           // complexMap, poisMap, toursMap and othersMap share one rule.
                           // Categories are merged per category id, points per point id and field,
                           // and then deletedCategories and deletedPoints remove entries.
                           if (item_actualizar.has("categories")) {
                               if (item_json_actual_disco.has("categories")) {


                                   JSONObject jsonObject =  new JSONObject(item_actualizar.get("categories").toString());
                                   Iterator<String> names = jsonObject.keys();
                                   for (int w = 0; w < jsonObject.length(); w++) {

                                       String  val_categories    = names.next();


                                       ObjectNode categories   = (ObjectNode) item_json_actual_disco.get("categories");
                                       categories.put(val_categories, item_actualizar.get("categories").get(val_categories));

                                   }


                               } else {
                                   ObjectNode categories = (ObjectNode) item_json_actual_disco;
                                   categories.put("categories", item_actualizar.get("categories"));
                               }
                           }



                           if (item_actualizar.has("points")) {
                               if (item_json_actual_disco.has("points")) {


                                   JSONObject jsonObject =  new JSONObject(item_actualizar.get("points").toString());
                                   Iterator<String> names = jsonObject.keys();
                                   for (int w = 0; w < jsonObject.length(); w++) {

                                       String  val_points    = names.next();

                                       JSONObject jsonObject_points =  new JSONObject(item_actualizar.path("points").get(val_points).toString());
                                       Iterator<String> names_points = jsonObject_points.keys();
                                       for (int z = 0; z < jsonObject_points.length(); z++) {

                                           String  val_points_2    = names_points.next();


                                           // A point that is already stored gets its fields
                                           // overwritten one by one, so fields missing from the
                                           // message keep their stored values. A new point is
                                           // added whole; the field loop puts it once per field,
                                           // with the same result each time.
                                           if (item_json_actual_disco.path("points").has(val_points)){
                                               ObjectNode points   = (ObjectNode) item_json_actual_disco.get("points").get(val_points);
                                               points.put(val_points_2, item_actualizar.get("points").get(val_points).get(val_points_2));
                                           }
                                           else {
                                               ObjectNode pointsPrevioso = (ObjectNode) item_json_actual_disco.get("points");
                                               pointsPrevioso.put(val_points, item_actualizar.get("points").get(val_points));

                                           }


                                       }


                                   }


                               } else {
                                   ObjectNode points = (ObjectNode) item_json_actual_disco;
                                   points.put("points", item_actualizar.get("points"));
                               }
                           }



                           //boramos categorias
                           if (item_actualizar.has("deletedCategories")) {

                               // The holder temporarily carries this module so deletedNode works
                               // on it, and the edited module is read back afterwards. The
                               // setJsonNode(update) after the module loop puts the root back
                               // before the method returns normally.
                               mclaseupdate.setJsonNode(item_json_actual_disco);
                               mclaseupdate = deletedNode(activity2, mclaseupdate, item_actualizar, "Categories", "categories");
                               item_json_actual_disco = mclaseupdate.getJsonNode();
                           }



                           //borramos puntos
                           if (item_actualizar.has("deletedPoints")) {

                               mclaseupdate.setJsonNode(item_json_actual_disco);
                               mclaseupdate = deletedNode(activity2, mclaseupdate, item_actualizar, "Points", "points");
                               item_json_actual_disco = mclaseupdate.getJsonNode();
                           }


                       }



                        //array, array
                        else if (val.equals("gallery"))
                        {


                            // The stored items value is an array. Each incoming id is appended
                            // with getInt without a duplicate check, so [3,4] plus [5] gives
                            // [3,4,5]; a non-integer entry throws, and that error is only printed.
                            if (item_actualizar.has("items")) {
                                if (item_json_actual_disco.has("items")) {


                                    try {
                                        JSONArray array = new JSONArray(item_actualizar.get("items").toString());
                                        for (int w = 0; w < array.length(); w++) {

                                            ArrayNode id   = (ArrayNode) item_json_actual_disco.get("items");
                                            id.add(array.getInt(w));


                                        }
                                    } catch (JSONException e) {e.printStackTrace();}
                                    catch (Exception ignored) {ignored.printStackTrace();}


                                } else {
                                    ObjectNode items = (ObjectNode) item_json_actual_disco;
                                    items.put("items", item_actualizar.get("items"));
                                }
                            }



                            // additionalInfo is an object keyed by gallery item id. Each incoming
                            // entry replaces the stored entry with the same id, or adds it.
                            if (item_actualizar.has("additionalInfo")) {
                                if (item_json_actual_disco.has("additionalInfo")) {



                                    try {

                                        JSONObject jsonObject =  new JSONObject(item_actualizar.get("additionalInfo").toString());
                                        Iterator<String> names = jsonObject.keys();
                                        for (int w = 0; w < jsonObject.length(); w++) {

                                            String  id_item    = names.next();   //id del item del gallery

                                            ObjectNode id_aditional   = (ObjectNode) item_json_actual_disco.get("additionalInfo");
                                            id_aditional.put(id_item, item_actualizar.get("additionalInfo").get(id_item));


                                        }
                                    } catch (JSONException e) {e.printStackTrace();}
                                    catch (Exception ignored) {ignored.printStackTrace();}


                                } else {
                                    ObjectNode gallery = (ObjectNode) item_json_actual_disco;
                                    gallery.put("additionalInfo", item_actualizar.get("additionalInfo"));
                                }
                            }



                            //borrar elemento de array anidado
                            if (item_actualizar.has("deletedItems")) {
                                // Deleting an id removes it from the items array and also drops
                                // its additionalInfo entry. A fresh copy of items is read for
                                // every id to delete, and any failure turns the flag false.
                                if (item_json_actual_disco.has("items")) {

                                    try {

                                        JSONArray array_erases = new JSONArray(item_actualizar.get("deletedItems").toString());

                                        for (int k = 0; k < array_erases.length(); k++) {


                                            JSONArray array_items = new JSONArray(item_json_actual_disco.get("items").toString());

                                            for (int w = 0; w < array_items.length(); w++) {


                                                if (String.valueOf(array_items.get(w)).equals(String.valueOf(array_erases.get(k)))){

                                                    ArrayNode id2   = (ArrayNode) item_json_actual_disco.get("items");
                                                    id2.remove(w);


                                                    if (item_json_actual_disco.path("additionalInfo").has(String.valueOf(array_erases.get(k))))
                                                    {

                                                        ((ObjectNode)item_json_actual_disco.path("additionalInfo")).remove(String.valueOf(array_erases.get(k)));

                                                    }


                                                }


                                            }

                                        }

                                    } catch (JSONException e) {e.printStackTrace();mclaseupdate.setUpdate(false);}
                                    catch (Exception ignored) {ignored.printStackTrace();mclaseupdate.setUpdate(false);}


                                }
                            }



                        }
                        //array, objeto
                       else{


                             // Every other module: timetable and calendar are replaced whole,
                             // categories are merged by id, and items are merged per item together
                             // with their nested catalogs.
                             if (item_actualizar.has("timetable")){
                                 ObjectNode objectModules = (ObjectNode) item_json_actual_disco;
                                 objectModules.put("timetable", item_actualizar.get("timetable"));
                             }

                           if (item_actualizar.has("calendar")){
                               ObjectNode objectModules = (ObjectNode) item_json_actual_disco;
                               objectModules.put("calendar", item_actualizar.get("calendar"));
                           }



                           // Stored categories get incoming entries by key, so same-key entries
                           // are replaced and new ones added; a module without categories takes
                           // the whole incoming object.
                           if (item_actualizar.has("categories")) {
                               if (item_json_actual_disco.has("categories")) {


                                   JSONObject jsonObject =  new JSONObject(item_actualizar.get("categories").toString());
                                   Iterator<String> names = jsonObject.keys();
                                   for (int w = 0; w < jsonObject.length(); w++) {

                                       String  val_categories    = names.next();


                                       ObjectNode categories   = (ObjectNode) item_json_actual_disco.get("categories");
                                       categories.put(val_categories, item_actualizar.get("categories").get(val_categories));

                                   }


                               } else {
                                   ObjectNode categories = (ObjectNode) item_json_actual_disco;
                                   categories.put("categories", item_actualizar.get("categories"));
                               }

                               //borra categoria

                               if (item_actualizar.has("deletedCategories")) {
                                   // deletedCategories is only applied when the message also
                                   // carries categories, because this check sits inside the
                                   // categories branch.
                                   mclaseupdate.setJsonNode(item_json_actual_disco);

                                   mclaseupdate = deletedNode(activity2, mclaseupdate, item_actualizar, "Categories", "categories");
                                   item_json_actual_disco = mclaseupdate.getJsonNode();
                               }


                           }


                           if (item_actualizar.has("items")) {

                               // Each key under the message's items is one item id, handled
                               // separately according to whether the stored module already has it.
                               JSONObject jsonObject2 =  new JSONObject(item_actualizar.get("items").toString());
                               Iterator<String> names2 = jsonObject2.keys();
                               for (int w = 0; w < jsonObject2.length(); w++) {

                                   String  val_items_4    = names2.next();    //nombre del item
                                   JsonNode  item_json_update_item = item_actualizar.path("items").get(val_items_4);  //item  combos, items, ...items json

                                   if (item_json_actual_disco.path("items").has(val_items_4)){

                                       //item comprobar si ya existe en local, sino existe se agrega
                                       JsonNode  item_json_actual_disco_item = item_json_actual_disco.path("items").get(val_items_4);   //item  combos, items, ...items json


                                       //GUARDAR VALORES DEL ADITIONAL INFO EN EL ITEM
                                       if (item_json_update_item.has("info")) {


                                           // For an item already stored, info is replaced whole
                                           // rather than merged.
                                           ObjectNode info   = (ObjectNode) item_json_actual_disco_item;
                                           info.put("info", item_json_update_item.get("info"));

                                       }

                                       //REEMPLAZAR EL NODO AL DE DISCO DE ITEM
                                       mclaseupdate.setJsonNode(item_json_actual_disco_item);


                                       //AÑADIR CALENDARIOS, TIMETABLE, CATEGORIA ITEMS, ITEMS, PRODUCTOS, ETC...
                                       if (item_json_update_item.has("calendar")) {
                                           // The holder was just pointed at this item, so
                                           // InsertNode edits it. For example, stored products
                                           // {"1":a} with update {"2":b} becomes {"1":a,"2":b},
                                           // and a catalog the item lacks is attached whole.
                                           mclaseupdate = InsertNode(activity2, mclaseupdate, item_json_update_item, "calendar");
                                       }
                                       if (item_json_update_item.has("timetable")) {
                                           mclaseupdate = InsertNode(activity2, mclaseupdate, item_json_update_item, "timetable");
                                       }
                                       if (item_json_update_item.has("products")) {
                                           mclaseupdate = InsertNode(activity2, mclaseupdate, item_json_update_item, "products");
                                       }
                                       if (item_json_update_item.has("productCategories")) {
                                           mclaseupdate = InsertNode(activity2, mclaseupdate, item_json_update_item, "productCategories");
                                       }
                                       if (item_json_update_item.has("combos")) {
                                           mclaseupdate = InsertNode(activity2, mclaseupdate, item_json_update_item, "combos");
                                       }
                                       if (item_json_update_item.has("items")) {
                                           mclaseupdate = InsertNode(activity2, mclaseupdate, item_json_update_item, "items");
                                       }
                                       if (item_json_update_item.has("itemCategories")) {
                                           mclaseupdate = InsertNode(activity2, mclaseupdate, item_json_update_item, "itemCategories");
                                       }



                                       //BORAR ELEMNETOS DE CADA CATALOGO DENTRO DEL ITEM
                                       if (item_json_update_item.has("deletedItems")) {
                                           // Deletions run after the inserts, so an id that is
                                           // both sent and listed in deletedItems within one
                                           // message ends up removed.
                                           mclaseupdate = deletedNode(activity2, mclaseupdate, item_json_update_item, "Items", "items");
                                       }

                                       if (item_json_update_item.has("deletedItemCategories")) {
                                           mclaseupdate = deletedNode(activity2, mclaseupdate, item_json_update_item, "ItemCategories", "itemCategories");
                                       }

                                       if (item_json_update_item.has("deletedProducts")) {
                                           mclaseupdate = deletedNode(activity2, mclaseupdate, item_json_update_item, "Products", "products");
                                       }

                                       if (item_json_update_item.has("deletedProductCategories")) {
                                           mclaseupdate = deletedNode(activity2, mclaseupdate, item_json_update_item, "ProductCategories", "productCategories");
                                       }

                                       if (item_json_update_item.has("deletedCombos")) {
                                           mclaseupdate = deletedNode(activity2, mclaseupdate, item_json_update_item, "Combos", "combos");
                                       }



                                       //obtenemos el item con las actualizaciones para añadirlo al item general
                                       item_json_actual_disco_item = mclaseupdate.getJsonNode();


                                   } else if (item_json_actual_disco.has("items")) {


                                       // A new item is added under the stored items object. If the
                                       // module has no items object at all, the next branch stores
                                       // the whole incoming items object instead; it does this
                                       // once per key, with the same result each time.
                                       ObjectNode itemobject = (ObjectNode) item_json_actual_disco.get("items");
                                       itemobject.put(val_items_4, item_actualizar.path("items").get(val_items_4));

                                   } else {
                                       ObjectNode items = (ObjectNode) item_json_actual_disco;
                                       items.put("items", item_actualizar.get("items"));
                                   }


                               }


                           }



                           //boramos el item
                           if (item_actualizar.has("deletedItems")) {

                               // deletedItems at module level removes whole items by id from the
                               // module's items object, using the same temporary holder swap as
                               // above.
                               mclaseupdate.setJsonNode(item_json_actual_disco);
                               Logger.debugSR1_Full("ERROR_UPDATE", "borra item" + item_json_actual_disco.toString(), "");
                               mclaseupdate = deletedNode(activity2, mclaseupdate, item_actualizar, "Items", "items");
                               item_json_actual_disco = mclaseupdate.getJsonNode();
                           }


                        }


                    } else {
                        // A module not yet stored is added whole.
                        ObjectNode objectModules = (ObjectNode) item_actual_disco;
                        objectModules.put(val, item_actualizar);
                    }



                }


            } catch (Exception e) {
                mclaseupdate.setUpdate(false);
                Logger.debugSR1_Full("ERROR_UPDATE", "ERROR Exception modulesdata 1: " + e.toString(), "");
                e.printStackTrace();
                // Returns straight away with the flag false, skipping the remaining modules of
                // this message.
                return mclaseupdate;
            }


            //cargamos el json de nuevo
            mclaseupdate.setJsonNode(update);



        } catch (Exception e){
            mclaseupdate.setUpdate(false);
            Logger.debugSR1_Full("ERROR_UPDATE", "ERROR Exception modulesdata 2: " + e.toString(), "");
        }



        return mclaseupdate;
    }



    /* ==========================================================================================
     * SAVE INFO STRING
     * ==========================================================================================
     **/

    //save info strings
    public static ClaseUpdate save_Info_String(Context activity2, ClaseUpdate mclaseupdate, JsonNode jsonUpdate, String type){



        try {


            JsonNode update = mclaseupdate.getJsonNode();


            //get json modules
            JsonNode json_update = jsonUpdate.path("data").get(type);

            JsonNode item_actualizar = null;
            JsonNode item_actual_disco = null;

            // The check uses the literal key "strings" while the reads use type; UpdateInfo passes
            // "strings", so both agree there.
            if (update.path("data").has("strings"))
            {
                //existe en el sistema


                item_actual_disco  = update.path("data").get(type);

                // Merging is shallow. Each top-level key of the message replaces the stored key
                // whole, so stored {"a":{..},"b":{..}} with update {"b":{..new}} keeps a and swaps
                // b.
                JSONObject jsnObj_update =  new JSONObject(json_update.toString());

                Iterator<String> nombre_tipo_modulo_update     = jsnObj_update.keys();

                //guarda
                for (int j = 0; j < jsnObj_update.length(); j++) {
                    String val = nombre_tipo_modulo_update.next();


                    item_actualizar = json_update.get(val);
                    ObjectNode objectModules = (ObjectNode) item_actual_disco;
                    objectModules.put(val, item_actualizar);

                }


            }
            else
            {
                //no existe en el sistema

                Logger.debugSR1_Full("ERROR_UPDATE", "ERR STRINGS: " + json_update.has(type) + " " + json_update.toString(), "");


                //si no existe lo creamos el node bbdd
                JsonNode modules;
                modules = json_update;
                ObjectNode objectModules = (ObjectNode) update.path("data");
                // Without stored strings, the incoming node is stored whole under "strings".
                objectModules.put("strings", modules);


            }

            //cargamos el json de nuevo
            mclaseupdate.setJsonNode(update);



        } catch (Exception e){
            Logger.debugSR1_Full("ERROR_UPDATE", "ERROR Exception strings: " + e.toString(), "");
            mclaseupdate.setUpdate(false);
            e.printStackTrace();
        }
        return mclaseupdate;
    }




    /* ==========================================================================================
     * SAVE INFO TEMPLATE
     * ==========================================================================================
     **/
    //save info template
    public static ClaseUpdate save_Info_Template(Context activity2, ClaseUpdate mclaseupdate, final JsonNode jsonUpdate, String type, boolean refrescarmenu){



        // Becomes true when at least one fonts, images or colors entry is merged into an existing
        // template while the side-menu template is active. Its value is handed to the side menu at
        // the end.
        boolean im_in_array = false;
        try {


            JsonNode update = mclaseupdate.getJsonNode();


            //get json modules
            JsonNode json_update = jsonUpdate.path("data").get(type);

            JsonNode item_actual_disco = null;

            if (update.path("data").has(type))
            {
                //existe en el sistema


                item_actual_disco  = update.path("data").get(type);


                //ID TEMPLATE
                if (json_update.has("templatedId")) {
                    // templatedId is replaced as it is.
                    ObjectNode point = (ObjectNode) item_actual_disco;
                    point.put("templatedId", json_update.get("templatedId"));
                }



                //FONTS
                if (json_update.has("fonts")) {
                    // Fonts are merged per key, so same-key entries are replaced and new ones
                    // added. When no fonts are stored, the incoming object is attached whole and
                    // the flag is not touched.
                    JsonNode fonts_disco  = json_update.path("fonts");
                    if (item_actual_disco.has("fonts"))
                    {



                        JsonNode point    = item_actual_disco.path("fonts");  //fonts
                        JSONObject jsonObject =  new JSONObject(fonts_disco.toString());
                        Iterator<String> names = jsonObject.keys();
                        for (int w = 0; w < jsonObject.length(); w++) {

                            String  val_fonts    = names.next();

                            // The flag depends only on TemplateType.esMenuLateral(); the key name
                            // itself is not compared with ArrayListUpdateMenuLateral_Templates.
                            if (im_in_array == false){
                                if (TemplateType.esMenuLateral()) {
                                    im_in_array = true;
                                }
                            }

                            JsonNode item    = fonts_disco.get(val_fonts);


                            ((ObjectNode) point).put(val_fonts, item);

                        }


                    }
                    else {
                        ObjectNode point = (ObjectNode) item_actual_disco;
                        point.put("fonts", json_update.get("fonts"));


                    }
                }



                //IMAGES
                if (json_update.has("images")) {
                    JsonNode images_disco  = json_update.path("images");
                    if (item_actual_disco.has("images"))
                    {



                        JsonNode point    = item_actual_disco.path("images");  //images
                        JSONObject jsonObject =  new JSONObject(images_disco.toString());
                        Iterator<String> names = jsonObject.keys();
                        for (int w = 0; w < jsonObject.length(); w++) {

                            String  val_images    = names.next();


                            if (im_in_array == false){
                                if (TemplateType.esMenuLateral()) {
                                    im_in_array = true;
                                }
                            }



                            JsonNode item    = images_disco.get(val_images);

                            ((ObjectNode) point).put(val_images, item);

                        }


                    }
                    else {
                        ObjectNode point = (ObjectNode) item_actual_disco;
                        point.put("images", json_update.get("images"));


                    }
                }



                //GET COLORS
                if (json_update.has("colors")) {
                    JsonNode colors_disco  = json_update.path("colors");
                    if (item_actual_disco.has("colors"))
                    {



                        JsonNode point    = item_actual_disco.path("colors");  //colors
                        JSONObject jsonObject =  new JSONObject(colors_disco.toString());
                        Iterator<String> names = jsonObject.keys();
                        for (int w = 0; w < jsonObject.length(); w++) {

                            String  val_colors   = names.next();


                            if (im_in_array == false){
                                if (TemplateType.esMenuLateral()) {
                                    im_in_array = true;
                                }
                            }


                            JsonNode item    = colors_disco.get(val_colors);

                            ((ObjectNode) point).put(val_colors, item);

                        }


                    }
                    else {
                        ObjectNode point = (ObjectNode) item_actual_disco;
                        point.put("colors", json_update.get("colors"));
                    }
                }



            }
            else
            {
                //no existe en el sistema



                //si no existe lo creamos el node bbdd
                JsonNode modules;
                // Without a stored template, the incoming one is stored whole and im_in_array
                // stays false.
                modules = json_update;
                ObjectNode objectModules = (ObjectNode) update.path("data");
                objectModules.put("template", modules);


            }

            //cargamos el json de nuevo
            mclaseupdate.setJsonNode(update);




        } catch (Exception e){
            mclaseupdate.setUpdate(false);
            Logger.debugSR1_Full("ERROR_UPDATE", "ERROR Exception template: " + e.toString(), "");
            e.printStackTrace();
        }




        //actualizar el menu lateral
        if ( refrescarmenu) {
            // Runs even when the merge above failed, and only when a menu refresh was requested
            // under a side-menu template.
            if (TemplateType.esMenuLateral()) Clase_Gestion_Menu_Lateral.setUpdateUserSyncMenuLateral(im_in_array);
        }




        return mclaseupdate;
    }




    /* ==========================================================================================
     * SAVE INFO Frontpage
     * ==========================================================================================
     **/
    //save info frontpage
    public static ClaseUpdate save_Info_Frontpage(Context activity2, ClaseUpdate mclaseupdate, JsonNode jsonUpdate, String type){



        try {


            JsonNode update = mclaseupdate.getJsonNode();


            //get json modules
            JsonNode json_update = jsonUpdate.path("data").get(type);

            JsonNode item_actual_disco = null;

            if (update.path("data").has(type))
            {
                //existe frontpage en el sistema


                item_actual_disco  = update.path("data").get(type);


                //weeklyconfig
                if (json_update.has("weeklyConfig")) {
                    // When a frontpage is already stored, weeklyConfig and templates are each
                    // replaced whole, and any other keys in the message are ignored.
                    ObjectNode point = (ObjectNode) item_actual_disco;
                    point.put("weeklyConfig", json_update.get("weeklyConfig"));
                }



                //templates
                if (json_update.has("templates")) {
                    ObjectNode point = (ObjectNode) item_actual_disco;
                    point.put("templates", json_update.get("templates"));


                }


            }
            else
            {


                Logger.debugSR1_Full("ERROR_UPDATE", "NO HAY FRONTPAGE", "");


                //si no existe lo creamos el node bbdd
                JsonNode modules;
                modules = json_update;
                ObjectNode objectModules = (ObjectNode) update.path("data");
                objectModules.put(type, modules);


            }


            //cargamos el json de nuevo
            mclaseupdate.setJsonNode(update);




        } catch (Exception e){
            mclaseupdate.setUpdate(false);

            Logger.debugSR1_Full("ERROR_UPDATE", "ERROR Exception Frontpage: " + e.toString(), "");
            e.printStackTrace();
        }



        return mclaseupdate;
    }




    /* ==========================================================================================
     * SAVE INFO INSERT NODE
     * ==========================================================================================
     **/

    public static ClaseUpdate InsertNode(Context activity2, ClaseUpdate mclaseupdate, JsonNode node, String type){

        JsonNode jsonDisco = mclaseupdate.getJsonNode();


        try {

            // When the holder's node already has this catalog, entries are merged by key,
            // replacing same-key entries. Otherwise the whole incoming catalog is attached.
            if (jsonDisco.has(type)) {

                JSONObject jsonObject =  new JSONObject(node.get(type).toString());
                Iterator<String> names = jsonObject.keys();

                for (int w = 0; w < jsonObject.length(); w++) {

                    String  val_new_node    = names.next();

                    JsonNode item = node.path(type).get(val_new_node);

                    // An array or scalar catalog in the stored node makes this cast throw, which
                    // turns the flag false.
                    ObjectNode nodeDisco   = (ObjectNode) jsonDisco.get(type);

                    nodeDisco.put(val_new_node, item);

                }



            } else {
                ObjectNode point = (ObjectNode) jsonDisco;
                point.put(type, node.get(type));


            }


            //cargamos el json de nuevo
            mclaseupdate.setJsonNode(jsonDisco);



        } catch (Exception e){
            mclaseupdate.setUpdate(false);
            Logger.debugSR1_Full("ERROR_UPDATE", "ERROR Exception InsertNode: " + type + " error: " +e.toString(), "");
        }


        return mclaseupdate;
    }




    /* ==========================================================================================
     * SAVE INFO DELETE NODE
     * ==========================================================================================
     **/


    public static ClaseUpdate deletedNode(Context activity2, ClaseUpdate mclaseupdate, JsonNode node, String deleteType, String type){
        JsonNode jsonDisco = mclaseupdate.getJsonNode();


        // Does nothing when the holder's node lacks the catalog; the holder and its flag are
        // returned unchanged.
        if (jsonDisco.has(type)) {


            // The message key is built from the suffix, so deleteType "ProductCategories" reads
            // the deletedProductCategories list.
            String deleteItem = "deleted"+deleteType;


            try {

                // A missing list makes node.get return null, and toString then throws; that is
                // caught below and turns the flag false.
                JSONArray array2 = new JSONArray(node.get(deleteItem).toString());
                for (int k = 0; k < array2.length(); k++){

                    // The catalog is snapshotted again for each id, then matching keys are removed
                    // from the live node. Example: catalog {"1":..,"2":..} with deleted [2] leaves
                    // {"1":..}.
                    JSONObject jsonObject2 =  new JSONObject(jsonDisco.get(type).toString());
                    Iterator<String> names2 = jsonObject2.keys();

                    for (int w = 0; w < jsonObject2.length(); w++) {


                        String  val_erase   = names2.next();


                        if (  String.valueOf(array2.get(k)).equals(val_erase)   )
                        {

                            ((ObjectNode) jsonDisco.path(type)).remove(val_erase);

                        }


                    }


                }

                mclaseupdate.setJsonNode(jsonDisco);



            } catch (JSONException e) {
                e.printStackTrace();
                mclaseupdate.setUpdate(false);
                Logger.debugSR1_Full("ERROR_UPDATE", "ERROR JSONException deletedNode: " +type + " error: " +e.toString(), "");
            } catch (Exception e) {
                e.printStackTrace();
                mclaseupdate.setUpdate(false);
                Logger.debugSR1_Full("ERROR_UPDATE", "ERROR Exception deletedNode: " +type + " error: " +e.toString(), "");
            }


        }



        return mclaseupdate;
    }




    //convertir el texto del update en nodo json

    public static JsonNode getNodeUpdate(String msg, JsonNode NodeUpdate)
    {


        // A null text returns the node passed in unchanged, and both callers pass null for it.
        // Invalid JSON is logged together with the full text and also yields null.
        if (msg != null){
            try {
                NodeUpdate = new ObjectMapper().readTree(msg);
                return NodeUpdate;

            } catch (Exception e) {
                Logger.debugSR1_Full("UPDATE", "error string " + msg, "");
                e.printStackTrace();
                NodeUpdate = null;

            }
        }

        return NodeUpdate;
    }




    /* ==========================================================================================
     * INICIALIZAR ARRAY UPDATE MENU LATERAL
     * ==========================================================================================
     **/

    public static void iniArrayListMenuLateral_Updates(){
        //inicializar array
        if ( (ArrayListUpdateMenuLateral_Templates == null) || (ArrayListUpdateMenuLateral_Templates.size() == 0) ){
            // Under a template other than the side menu the list stays empty, so every call
            // rebuilds it.
            setArrayListMenuLateral_Updates();
        }
    }


    //rellenar la lista de claves del template del menu lateral
    public static void setArrayListMenuLateral_Updates(){

        // A new list replaces the old one on every call, so any earlier reference keeps its
        // previous contents.
        ArrayListUpdateMenuLateral_Templates = new ArrayList<>();



        // Names are added only for the side-menu template, and checkTemplateInList matches them as
        // exact strings.
        if (TemplateType.esMenuLateral()){


            ArrayListUpdateMenuLateral_Templates.add("BACKGROUND_MENU_USER_ZONE_IMAGE");
            ArrayListUpdateMenuLateral_Templates.add("MENU_BACKGROUND_IMAGE");
            ArrayListUpdateMenuLateral_Templates.add("MENU_PRIMARY_SECTION_BACKGROUND_IMAGE");
            ArrayListUpdateMenuLateral_Templates.add("MENU_SECONDARY_SECTION_BACKGROUND_IMAGE");
            ArrayListUpdateMenuLateral_Templates.add("MENU_PRIMARY_SECTION_BACKGROUND_SELECTED_IMAGE");
            ArrayListUpdateMenuLateral_Templates.add("MENU_SECONDARY_SECTION_BACKGROUND_SELECTED_IMAGE");
            ArrayListUpdateMenuLateral_Templates.add("SPINNER_MENU_BACKGROUND_COLOR");
            ArrayListUpdateMenuLateral_Templates.add("SPINNER_MENU_IMAGE");
            ArrayListUpdateMenuLateral_Templates.add("SEPARATION_LINE_SECTIONS_USER_ZONE_IMAGE");
            ArrayListUpdateMenuLateral_Templates.add("USER_ICON_BORDER_MENU");
            ArrayListUpdateMenuLateral_Templates.add("AVATAR_USER_IMAGE");
            ArrayListUpdateMenuLateral_Templates.add("MENU_ARROW_UP_IMAGE");
            ArrayListUpdateMenuLateral_Templates.add("MENU_ARROW_DOWN_IMAGE");
            ArrayListUpdateMenuLateral_Templates.add("MAIN_DECORATION_EVENT_MEU_IMAGE");
            ArrayListUpdateMenuLateral_Templates.add("TAP_TO_LOGIN_FONT");
            ArrayListUpdateMenuLateral_Templates.add("ARROW_USER_ZONE_IMAGE");
            ArrayListUpdateMenuLateral_Templates.add("USER_NAME_MENU_USER_ZONE_FONT");
            ArrayListUpdateMenuLateral_Templates.add("MY_SCHEDULE_TEXT_MENU_FONT");
            ArrayListUpdateMenuLateral_Templates.add("MY_SCHEDULE_NUMER_MENU_FONT");
            ArrayListUpdateMenuLateral_Templates.add("MEETME_TEXT_MENU_FONT");
            ArrayListUpdateMenuLateral_Templates.add("INBOX_TEXT_MENU_FONT");
            ArrayListUpdateMenuLateral_Templates.add("INBOX_NUMBER_MENU_FONT");
            ArrayListUpdateMenuLateral_Templates.add("MENU_PRIMARY_SECTION_FONT");
            ArrayListUpdateMenuLateral_Templates.add("MENU_PRIMARY_SECTION_SELECTED_FONT");
            ArrayListUpdateMenuLateral_Templates.add("MENU_SECONDARY_SECTION_FONT");
            ArrayListUpdateMenuLateral_Templates.add("MENU_SECONDARY_SECTION_SELECTED_FONT");
            ArrayListUpdateMenuLateral_Templates.add("EVENT_TITLE_MENU_FONT");
            ArrayListUpdateMenuLateral_Templates.add("SEPARATION_LINE_SECTIONS_PRIMARY_SECTIONS_COLOR");
        }


    }




    /* ==========================================================================================
     * (public static boolean checkTemplateInList(String templateName, int typeUpdate)
     * ==========================================================================================
     **/

    public static boolean checkTemplateInList(String templateName, int typeUpdate){

        // Needs the list to be initialised first, because a null list is not checked here;
        // typeUpdate does not affect the result.
        if (ArrayListUpdateMenuLateral_Templates.contains(templateName)){
            return true;
        } else {
            return false;
        }


    }

}
