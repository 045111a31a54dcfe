/*
 * Builds the home screen's bubble layout from a server response, caches it, and acts on taps on
 * it. A request-92 response goes through Gestion_InformacionNewFrontPage, which stores the raw
 * text with SetInfoNewFrontpage and parses it with getClass_New_FrontPage before passing the
 * result to an Interface_Class_Info callback. GetInfoNewFrontpage and GetInfoNoConnection later
 * read that per-complex cache back. A bubble tap goes to PlayActionFrontPage, which shows a fixed
 * module, opens a child-bubble popup or calls RedireccionBubble. The schedule helpers pick the
 * first upcoming item, name it, and open its detail screen through Gestion_item, and most screens
 * open by pushing a Navegacion and then calling ManagerInterno.show with the same id.
 */
package smart.resortuno.new_frontpage;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.checkin.Function.Function_Checkin;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.FuncionesShedule;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.loading.Loading;
import smart.resortuno.moduloUserSync.Booking;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.ExternalBooking;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.ActivitiesShedule;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.newfragments.ItemTypeRedireccionamiento;
import smart.resortuno.request.ViewGlobeAction;

/**
 * Holds only static helpers. Its one piece of state is the preferences file name, and each cache
 * method reads the complex id from the "user" preferences again on every call, so a change of
 * complex between calls switches which cache entry is read or written.
 */
public class Function_NewFrontPage {

    /**
     * Name of the shared preferences file that holds the cache. Each complex id is a separate key
     * inside it, and the value is a JSON object with "date" and "content". The field is public and
     * not final, so reassigning it moves the place where the writer and both readers look.
     */
    public static String INFO_NEW_FRONTPAGE = "INFO_NEW_FRONTPAGE";

    /**
     * Caches the raw response per complex id (default 0 when none is stored) together with the
     * date it was saved. commit() writes synchronously, so GetInfoNewFrontpage sees the entry
     * right away.
     */
    public static void SetInfoNewFrontpage(Context ctx, String json_string){
        // The id is turned into text to form the preference key, so id 37 gives key "37". A user
        // with no stored id reads and writes the shared "0" entry, and must use the same
        // derivation as the two readers below.
        int id_complexapp = ctx.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getInt("id_complex_app", 0);

        //se guarda en la config propia en este caso
        SharedPreferences.Editor editor_tree = ctx.getSharedPreferences(
                INFO_NEW_FRONTPAGE,Context.MODE_MULTI_PROCESS).edit();
        // The response goes in as a plain string inside the wrapper, so the stored value is JSON
        // with the whole response escaped inside it. Readers must parse the wrapper first and then
        // hand "content" to getClass_New_FrontPage for a second parse.
        try{
            JSONObject json_new_frontpage = new JSONObject();
            // The date is whatever UtilsDates.getDateActual returns at the moment of saving. Both
            // readers compare it by string equality with a fresh call, so the entry counts as
            // current only while that value stays the same.
            json_new_frontpage.put("date",UtilsDates.getDateActual());
            json_new_frontpage.put("content",json_string);

            // Writing the same key again replaces the earlier entry, so each complex keeps only
            // its latest successful response and its date.
            editor_tree.putString(String.valueOf(id_complexapp),json_new_frontpage.toString());
            editor_tree.commit();

        }catch (Exception ex){
            // A failure here is only logged. Nothing reaches the caller, and since commit is not
            // reached, any earlier entry for this complex stays as it was.
            ex.printStackTrace();
            Logger.debugSR1_Full("NEW_FRONTPAGE","error SetInfoNewFrontpage"+ex.toString(),"");
        }
    }

    /**
     * Returns the cached front page only if it was saved with today's date value. Missing entries,
     * older entries, empty content and parse errors all give null.
     */
    public static Class_New_FrontPage GetInfoNewFrontpage(Context ctx){
        // Same key derivation as SetInfoNewFrontpage. If the two differ, the reader never finds
        // what the writer stored.
        int id_complexapp = ctx.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getInt("id_complex_app", 0);

        //se guarda en la config propia en este caso
        SharedPreferences preferences_tree = ctx.getSharedPreferences(
                INFO_NEW_FRONTPAGE, Context.MODE_MULTI_PROCESS);

        String json_string = preferences_tree.getString(String.valueOf(id_complexapp),"");

        Class_New_FrontPage class_new_frontPage = null;


        // getString throws when "date" or "content" is missing, and the JSONObject constructor
        // throws for a malformed wrapper. The empty catch turns each of these into a null return.
        try{
            if (Utils.checkStr(json_string)) {
                JSONObject json_new_frontpage = new JSONObject(json_string);
                // The stored date is compared as a string with today's value from UtilsDates, so
                // any change in that format makes every earlier cache entry count as stale.
                if (json_new_frontpage.getString("date").equals(UtilsDates.getDateActual())) {
                    if (Utils.checkStr(json_new_frontpage.getString("content"))) {
                        // The content is parsed again on every call. Nothing parsed is kept, so
                        // each read costs a full Jackson pass over the cached response.
                        class_new_frontPage = getClass_New_FrontPage(ctx,json_new_frontpage.getString("content"));
                    }
                }
            }
        }catch (Exception ex){

        }

        return class_new_frontPage;
    }

    /**
     * Builds the front page when there is no connection. Today's cached copy is used as it is. An
     * older cached copy keeps only its first level1 bubble and its look. If nothing usable is
     * cached, the result is the default search bubble alone, with maxBubbles 1 and searchBar -1.
     */
    public static Class_New_FrontPage GetInfoNoConnection(Context ctx){


        // Starts empty. The default search bubble is added below, and the older-copy branch may
        // later replace it with the stored first bubble.
        ArrayList<Class_Level1Priority> arraybuble = new ArrayList<>();


        int id_complexapp = ctx.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getInt("id_complex_app", 0);

        //se guarda en la config propia en este caso
        SharedPreferences preferences_tree = ctx.getSharedPreferences(
                INFO_NEW_FRONTPAGE, Context.MODE_MULTI_PROCESS);

        String json_string = preferences_tree.getString(String.valueOf(id_complexapp),"");

        Class_New_FrontPage class_new_frontPage = null;

        try{
            arraybuble.get(0).setColor(lightenColor(Color.parseColor("#"+class_new_frontPage.getIconColor()),0));
        }catch (Exception ex){}

        // burbuja de búsqueda por defecto
        arraybuble.add(new Class_Level1Priority(Funciones_Utilidades.Obtener_String_Key(ctx,"FRONTPAGE_SEARCH"),
                Funciones_Utilidades.Obtener_String_key_LanguageInglesDefecto(ctx,"FRONTPAGE_SEARCH"),
                "1",
                1,19,
                1,-1,Color.LTGRAY,
                0,
                0,null,"",-1));

        // The background image and icon colour are looked up by key before the cache is read, even
        // when the cache turns out usable. They only feed the default front page built in the
        // fallback branches.
        String backgroundimage = "";
        try {
            // A failed lookup leaves the empty string, so the default front page then carries ""
            // as its background image.
            backgroundimage = Funciones_Utilidades.ObtenerIdImagenForKey(ctx,"STEP_BY_STEP_BACKGROUND_IMAGE");

        }catch (Exception ex){
        }

        String color_icon = "";

        try {
            // The colour value returned for the key is stored as its decimal text. A failed lookup
            // leaves "", and that is what the default front page gets as its icon colour.
            color_icon = String.valueOf(Funciones_Utilidades.ObtenerColorFontKey(ctx,"NEW_FRONTPAGE_ICON_COLOR"));

        }catch (Exception ex){
        }

        // If the cached string is not JSON, this stays null. The getString below then throws, and
        // the outer catch builds the default front page.
        JSONObject  json_new_frontpage = null;

        try {
            json_new_frontpage = new JSONObject(json_string);
        }catch (Exception ex){}


        try {
            // Three branches end in the same default front page: empty cache text, empty content,
            // and any exception, including a null wrapper. Only content that reads cleanly reaches
            // the split between today's copy and an older copy.
            if (Utils.checkStr(json_string)) {
                if (Utils.checkStr(json_new_frontpage.getString("content"))) {
                    try{

                    String jsonString2 = json_new_frontpage.getString("content");

                    if (Utils.checkStr(jsonString2)){

                    // The cached copy is used whole only if it was stored with today's date value.
                    // An older copy goes to the else branch and is cut down to one bubble with no
                    // level2 entries.
                    if (json_new_frontpage.getString("date").equals(UtilsDates.getDateActual())
                            && Utils.checkStr(json_new_frontpage.getString("content"))) {
                        // Today's copy is returned exactly as parsed, with its level2 entries and
                        // icon colour. If the content is not JSON, getClass_New_FrontPage returns
                        // null without throwing, so this method returns null instead of the
                        // default.
                        class_new_frontPage = getClass_New_FrontPage(ctx,jsonString2);
                    }else{

                        // For an older copy, a parse that returns null makes the next line throw.
                        // The inner catch then builds the default front page.
                        Class_New_FrontPage class_new_frontPage_stored = getClass_New_FrontPage(ctx,jsonString2);
                        // get(0) throws when the stored response has no level1 bubbles, which also
                        // leads to the default. Example: a copy with bubbles A, B and C stored
                        // under another date gives a front page with A alone.
                        Class_Level1Priority first_bubble = class_new_frontPage_stored.getArrayListClass_Level1Priority().get(0);
                        // The default search bubble is removed first so that only the stored first
                        // bubble remains in the list.
                        arraybuble.clear();
                        arraybuble.add(first_bubble);

                        // The level2 list is passed as null here, while getClass_New_FrontPage
                        // passes a list. Background colour and icon image come from the stored
                        // object, which has null for both when it was parsed from a response.
                        Class_New_FrontPage class_new_front_Page2 = new Class_New_FrontPage(arraybuble,null,class_new_frontPage_stored.getBackgroundImage(),
                                class_new_frontPage_stored.getBackgroundColor(),
                                class_new_frontPage_stored.getIconColor(),
                                class_new_frontPage_stored.getIconImage(),
                                class_new_frontPage_stored.getMaxBubbles(),
                                class_new_frontPage_stored.getSearchBar());

                        class_new_frontPage = class_new_front_Page2;

                    }

                  }

                }catch (Exception ex){
                    // Any failure while reading the cached content falls back to the default
                    // search bubble, with the background image and icon colour looked up by key
                    // above.
                    class_new_frontPage = new Class_New_FrontPage(arraybuble, null,backgroundimage, "",
                            color_icon, "", 1, -1);

                }
                  }else{
                  // Reached when the wrapper parsed but its content text is rejected by
                  // Utils.checkStr.
                  class_new_frontPage = new Class_New_FrontPage(arraybuble, null,backgroundimage, "",
                         color_icon, "", 1, -1);
               }
            }else{
                // Reached when the cached text itself is rejected by Utils.checkStr, for example
                // when nothing was stored for this complex.
                class_new_frontPage = new Class_New_FrontPage(arraybuble, null,backgroundimage, "",
                       color_icon, "", 1, -1);
            }
        }catch (Exception ex){
            // Catches a null wrapper from the failed parse above and any other exception outside
            // the inner try.
            class_new_frontPage = new Class_New_FrontPage(arraybuble, null,backgroundimage, "",
                    color_icon, "", 1, -1);

        }
        // Every fallback builds the default front page. Null is returned only when today's content
        // is present but cannot be parsed.
        return class_new_frontPage;
    }



    /**
     * Handles two requests. 103 closes the progress dialog and shows a toast when there is an
     * error or an empty result. 92 caches and parses the front page. Any non-zero Error returns
     * before a response is used.
     */
    public static void Gestion_InformacionNewFrontPage(Context ctx,
                                                       int Error,
                                                       String result,
                                                       int requestCode,
                                                       Interface_Class_Info activity) {


        Class_New_FrontPage class_new_frontPage = null;


        try {
            // A null result makes result.length() throw in the next statement. That exception is
            // swallowed, the trim is skipped, and the later steps receive the null.
            Logger.debugSR1_Full("NEW_FRONTPAGE","NEW_FRONTPAGE content "+result,"");

            // Some responses arrive with a literal "null" glued to the end, for example
            // "{...}null". Those four characters are cut off so the JSON parsers below accept it.
            // The length > 4 guard means a bare "null" is left as it is.
            if (result.length() > 4 && result.substring(result.length() - 4, result.length()).equals("null")) {
                // Example: "{\"a\":1}null" has 11 characters, and keeping the first 7 leaves
                // {"a":1}.
                result = result.substring(0, result.length() - 4);
            }
        }catch (Exception ex) {}

        try {
            if (requestCode == 103){
                // The dialog is closed for every 103 response before the error check, so a failed
                // request does not leave it on screen.
                Loading.progressDialogClose();
                // With request 103 the error toast is shown before the Error check below. A failed
                // 103 therefore still informs the user before returning.
                if ((Error != 0) || !Utils.checkStr(result)){
                    Function_Checkin.checkConexionErrorToast(ctx,result);
                }
            }
            // For any request code, a non-zero Error stops here. For request 92 the cache is left
            // untouched and activity is not called.
            if (Error != 0) {
                return;
            }

            if (requestCode == 92){
                // getSuccess decides whether the body is stored at all. An unsuccessful 92 keeps
                // whatever entry the cache already had and never reaches the callback.
                if (UtilsLoginAndUpdate.getSuccess(result)) {

                    try{
                        // The cache is written before parsing, so a successful response replaces
                        // the stored entry even if it later parses to null.
                        SetInfoNewFrontpage(ctx,result);
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }

                    try{
                        // The callback runs inside the same try as the parse. An exception thrown
                        // by the callback itself is also caught here and only printed.
                        class_new_frontPage = getClass_New_FrontPage(ctx,result);
                        // activity can receive null here when getClass_New_FrontPage cannot parse
                        // the response.
                        activity.onResponseClassFrontPage(class_new_frontPage);
                    }catch (Exception ex){
                        ex.printStackTrace();
                        try{
                            // The results of these getSuccess calls are discarded. They run only
                            // for whatever getSuccess itself does with the response.
                            UtilsLoginAndUpdate.getSuccess(result);
                        }catch (Exception exx){}
                    }


                } else {
                    try{
                        UtilsLoginAndUpdate.getSuccess(result);
                    }catch (Exception exx){}
                }
                // Request 92 always ends here. Only 103 reaches the check-in handling below.
                return;
            }
        }catch (Exception ex) {
            // An exception anywhere in the block closes the dialog for any request code and ends
            // the method, so the check-in handling for 103 is skipped.
            Loading.progressDialogClose();
            return;
        }

        // Only a 103 with Error 0 does anything here. Other request codes that were not 92 fall
        // through this point without any action.
        if (requestCode == 103){
            try {
                // A successful 103 opens the check-in view. Otherwise the error code from the
                // response is used as a string key for the toast text.
                if (UtilsLoginAndUpdate.getSuccess(result)) {
                    // Error is passed on, but it is 0 here, because any non-zero Error returned
                    // earlier.
                    Function_Checkin.gestionViewByInfoCheckin(ctx, Error, result,requestCode);
                }else{
                    String error_string = UtilsLoginAndUpdate.getError(result);
                    Toast.makeText(ctx,Funciones_Utilidades.Obtener_String_Key(ctx,error_string),Toast.LENGTH_LONG).show();
                }
            }catch (Exception ex) {}
        }
    }

    /**
     * Parses the front page response into level1 bubbles (with optional children) and at most two
     * level2 entries. Returns null for null or empty input, or for text that is not JSON.
     */
    public static Class_New_FrontPage getClass_New_FrontPage(Context ctx,String result){

        // Empty text is rejected before Jackson sees it, so "" returns null rather than an object
        // with empty lists.
        if (result == null || result.length() <= 0 ){
            return null;
        }

        Class_New_FrontPage Class_new_frontpage = null;

        try{

            // Only a readTree failure makes this method return null. If "data" is missing, each
            // data.has() below throws inside its own try. The result is then an object with empty
            // lists, null image and colour, and maxBubbles and searchBar at -1.
            JsonNode node = new ObjectMapper().readTree(result);

            // Both lists start empty, so once readTree succeeds the returned object carries
            // non-null lists even if nothing else parses.
            ArrayList<Class_Level1Priority> arrayclass_level1priority = new ArrayList<>();
            ArrayList<Class_Level2Priority> arrayclass_level2priority = new ArrayList<>();

            JsonNode data = node.get("data");

            String img_background_image = null;
            String color = null;

            try{
                if (data.has("backgroundImage")) {
                    // Jackson's intValue() gives 0 for a node that is not numeric, so a
                    // non-numeric backgroundImage is stored as "0", not null.
                    img_background_image = String.valueOf(data.get("backgroundImage").intValue());
                }
            }catch (Exception ex){
                Logger.debugSR1_Full("NEW_FRONTPAGE","backgroundImage ERROR: "+ex.toString(),"");
            }

            try{
                if (data.has("color")) {
                    // textValue gives null for a node that is not text, so a numeric "color" is
                    // read as null.
                    color = data.get("color").textValue();
                }
            }catch (Exception ex){
                Logger.debugSR1_Full("NEW_FRONTPAGE","iconColor ERROR: "+ex.toString(),"");
            }

            int maxBubbles = -1;

            try{
                if (data.has("maxBubbles")) {
                    // intValue gives 0 for a node that is not numeric, so "maxBubbles": "abc"
                    // becomes 0, not the -1 default.
                    maxBubbles = data.get("maxBubbles").intValue();
                }
            }catch (Exception ex){
                Logger.debugSR1_Full("NEW_FRONTPAGE","maxBubbles ERROR: "+ex.toString(),"");
            }

            int searchBar = -1;


            try{
            // searchBar mapping: true becomes 1, an integer is kept as it is, and false or any
            // other type becomes -1. If the field is absent it stays -1.
            if (data.has("searchBar")) {
                if (data.get("searchBar").isBoolean() == true && data.get("searchBar").booleanValue()) {
                        searchBar = 1;
                } else {
                    // isInt is false for long and floating values, so 2.0 or a very large number
                    // also gives -1.
                    if (data.get("searchBar").isInt() == true) {
                        searchBar = data.get("searchBar").intValue();
                    } else {
                        searchBar = -1;
                    }
                }
            }

            }catch (Exception ex){
                Logger.debugSR1_Full("NEW_FRONTPAGE","searchBar ERROR: "+ex.toString(),"");
            }

            try{
                // level1Nodes must be an array. An object or any other type leaves the list empty
                // without logging anything.
                if (data.has("level1Nodes")) {
                    JsonNode arrayNode = data.get("level1Nodes");
                    if (arrayNode.isArray()) {
                        arrayclass_level1priority = new ArrayList<Class_Level1Priority>();
                        // Bubbles are added in the order they appear in the array, and that order
                        // is kept in the returned list.
                        for (JsonNode jsonNode : arrayNode) {

                            // Each level1 node has its own try, so one malformed node is dropped
                            // without losing the rest of the list.
                            try {

                                // A fresh child list is made for each bubble and passed to the
                                // parent even when it stays empty. PlayActionFrontPage treats an
                                // empty list the same as no children.
                                ArrayList<Class_Level1Priority> level_1_nodes = new ArrayList<>();

                                String icon = "";

                                if (jsonNode.has("icon")) {
                                    // Icons are stored as the decimal text of an integer id. A
                                    // missing icon stays "", and a non-numeric one becomes "0".
                                    icon = String.valueOf(jsonNode.get("icon").intValue());
                                }

                                int itemType = -1;

                                if (jsonNode.has("itemType")) {
                                    itemType = jsonNode.get("itemType").intValue();
                                }

                                int itemId = -1;

                                if (jsonNode.has("itemId")) {
                                    itemId = jsonNode.get("itemId").intValue();
                                }

                                int cmsModule = -1;

                                if (jsonNode.has("cmsModule")) {
                                    cmsModule = jsonNode.get("cmsModule").intValue();
                                }

                                String translatableName = "";
                                String name_firebase = "";

                                if (jsonNode.has("translatableName")) {
                                    // The display name is chosen from the translatableName node by
                                    // FuncionesLanguages using the context. A second value from
                                    // the same node, read with getFiltroLanguageFirebaseNoCadena,
                                    // goes in as the constructor's second argument. Both stay ""
                                    // when the field is absent.
                                    translatableName = FuncionesLanguages.getFiltroLanguage(jsonNode, "translatableName", ctx);
                                    name_firebase = FuncionesLanguages.getFiltroLanguageFirebaseNoCadena(jsonNode.path("translatableName"), ctx);
                                }

                                int serviceType = -1;

                                if (jsonNode.has("serviceType")) {
                                    serviceType = jsonNode.get("serviceType").intValue();
                                }

                                int bubbleSize = -1;

                                if (jsonNode.has("bubbleSize")) {
                                    bubbleSize = jsonNode.get("bubbleSize").intValue();
                                }

                                String amplitudeKey = "";

                                if (jsonNode.has("amplitudeKey")) {
                                    // A non-text amplitudeKey gives null rather than "".
                                    // PlayActionFrontPage checks it with Utils.checkStr before
                                    // sending it.
                                    amplitudeKey = jsonNode.get("amplitudeKey").textValue();
                                }

                                int serviceid = -1;

                                if (jsonNode.has("serviceId")) {
                                    try {
                                        // asInt also converts numeric text, so "42" and 42 both
                                        // give 42. Text that is not a number gives 0.
                                        serviceid = jsonNode.get("serviceId").asInt();
                                    } catch (Exception exx) {
                                        serviceid = Integer.valueOf(jsonNode.get("serviceId").textValue());
                                    }
                                }


                                //children
                                if (jsonNode.has("children")) {
                                    // Children are read as the fields of a JSON object, not as an
                                    // array. Key names are only used for lookup, and children keep
                                    // the order their fields appear in.
                                    Iterator<Map.Entry<String, JsonNode>> iter = jsonNode.path("children").fields();

                                    iters:
                                    while (iter.hasNext()) {
                                        String person = iter.next().getKey();
                                        if (!jsonNode.path("children").has(person)) {
                                            continue iters;
                                        }

                                        // The child body is fetched again by its key from the same
                                        // children object. Its fields are read with the same
                                        // defaults as the parent: -1 for numbers and "" for text.
                                        JsonNode personBody = jsonNode.path("children").get(person);

                                        // A child that fails to parse is only logged and skipped.
                                        // The parent bubble is still added with whatever children
                                        // did parse.
                                        try {
                                            String icon_int = "";

                                            if (personBody.has("icon")) {
                                                icon_int = String.valueOf(personBody.get("icon").intValue());
                                            }

                                            int itemTypeInt = -1;
                                            int actionTypeInt = -1;

                                            if (personBody.has("itemType")) {
                                                itemTypeInt = personBody.get("itemType").intValue();
                                            }

                                            // A child with itemType 19 gets action type 0, and any
                                            // other child gets -1. The parent bubble itself is
                                            // always built with action type -1 at the end of this
                                            // node.
                                            if (itemTypeInt == 19) {
                                                actionTypeInt = 0;
                                            } else {
                                                actionTypeInt = -1;
                                            }


                                            int itemIdInt = -1;

                                            if (personBody.has("itemId")) {
                                                itemIdInt = personBody.get("itemId").intValue();
                                            }

                                            int cmsModuleInt = -1;

                                            if (personBody.has("cmsModule")) {
                                                cmsModuleInt = personBody.get("cmsModule").intValue();
                                            }

                                            String translatable_name_int = "";
                                            String name_firebase_int = "";

                                            if (personBody.has("translatableName")) {
                                                translatable_name_int = FuncionesLanguages.getFiltroLanguage(personBody, "translatableName", ctx);
                                                name_firebase_int = FuncionesLanguages.getFiltroLanguageFirebaseNoCadena(personBody.path("translatableName"), ctx);
                                            }

                                            int serviceTypeInt = -1;

                                            if (personBody.has("serviceType")) {
                                                serviceTypeInt = personBody.get("serviceType").intValue();
                                            }

                                            int bubbleSizeInt = -1;

                                            if (personBody.has("bubbleSize")) {
                                                bubbleSizeInt = personBody.get("bubbleSize").intValue();
                                            }

                                            String amplitudeKeyInt = "";

                                            if (personBody.has("amplitudeKey")) {
                                                amplitudeKeyInt = personBody.get("amplitudeKey").textValue();
                                            }

                                            int serviceid_int = -1;

                                            if (personBody.has("serviceId")) {
                                                try {
                                                    serviceid_int = personBody.get("serviceId").asInt();
                                                } catch (Exception exx) {
                                                    serviceid_int = Integer.valueOf(personBody.get("serviceId").textValue());
                                                }
                                            }

                                            try {
                                                // Children are built with a null child list, so
                                                // nesting stops at one level below the parent
                                                // bubble.
                                                level_1_nodes.add(new Class_Level1Priority(translatable_name_int, name_firebase_int, icon_int, actionTypeInt,
                                                        itemTypeInt, itemIdInt, cmsModuleInt, -1,
                                                        serviceTypeInt, bubbleSizeInt, null, amplitudeKeyInt, serviceid_int));
                                            } catch (Exception ex) {
                                                Logger.debugSR1_Full("NEW_FRONTPAGE", "despues de class_Level1Priority_c: " + ex.toString(), "");
                                            }


                                        } catch (Exception ex) {
                                            Logger.debugSR1_Full("NEW_FRONTPAGE", "despues de class_Level1Priority_c: " + ex.toString(), "");

                                        }

                                    }

                                }
                                // The parent is added only after all its children are read. An
                                // exception in a child therefore never drops the parent, while an
                                // exception in the parent's own fields drops the parent and all
                                // its children.
                                arrayclass_level1priority.add(new Class_Level1Priority(translatableName, name_firebase, icon, -1, itemType, itemId,
                                        cmsModule, -1,
                                        serviceType, bubbleSize, level_1_nodes, amplitudeKey, serviceid));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                Logger.debugSR1_Full("NEW_FRONTPAGE", "dentro error level1Nodes: " + ex.toString(), "");
                            }
                        }
                    }
                }
            }catch(Exception ex){
                ex.printStackTrace();
                Logger.debugSR1_Full("NEW_FRONTPAGE","error level1Nodes: "+ex.toString(),"");
            }

            //LEVEL 2 (como máximo dos entradas)

            try {
                if (data.has("level2Nodes")) {

                    // fields() yields entries only for an object. An array of level2 nodes gives
                    // no fields and therefore no entries.
                    Iterator<Map.Entry<String, JsonNode>> iter = data.get("level2Nodes").fields();

                    // At most two level2 entries are read, in the order the fields appear. The
                    // counter drops before the key check, so every field counts toward the two.
                    // With keys "1", "2", "3", the entry "3" is never read.
                    int counter = 2;
                    iters:
                    while (iter.hasNext() && counter != 0) {
                        counter = counter - 1;
                        String person = iter.next().getKey();
                        if (!data.get("level2Nodes").has(person)) {
                            continue iters;
                        }

                        JsonNode personBody = data.get("level2Nodes").get(person);

                        // The level2 slot position comes from the field key. A numeric key such as
                        // "2" gives position 2; a non-numeric key keeps the default of 1.
                        int counter_position = 1;

                        try {
                            counter_position = Integer.valueOf(person);
                        } catch (Exception ex) {

                        }

                        try {
                            String icon_int = "";

                            if (personBody.has("icon")) {
                                // Level2 fields use the same defaults as level1 bubbles: -1 for
                                // missing numbers, "" for missing text, and "0" for a non-numeric
                                // icon.
                                icon_int = String.valueOf(personBody.get("icon").intValue());
                            }

                            int itemTypeInt = -1;

                            if (personBody.has("itemType")) {
                                itemTypeInt = personBody.get("itemType").intValue();
                            }


                            int itemIdInt = -1;

                            if (personBody.has("itemId")) {
                                itemIdInt = personBody.get("itemId").intValue();
                            }

                            int cmsModuleInt = -1;

                            if (personBody.has("cmsModule")) {
                                cmsModuleInt = personBody.get("cmsModule").intValue();
                            }

                            String translatable_name_int = "";
                            String name_firebase_int = "";

                            if (personBody.has("translatableName")) {
                                translatable_name_int = FuncionesLanguages.getFiltroLanguage(personBody, "translatableName", ctx);
                                name_firebase_int = FuncionesLanguages.getFiltroLanguageFirebaseNoCadena(personBody.path("translatableName"), ctx);
                            }

                            int serviceTypeInt = -1;

                            if (personBody.has("serviceType")) {
                                serviceTypeInt = personBody.get("serviceType").intValue();
                            }

                            int bubbleSizeInt = -1;

                            if (personBody.has("bubbleSize")) {
                                bubbleSizeInt = personBody.get("bubbleSize").intValue();
                            }

                            String amplitudeKeyInt = "";

                            if (personBody.has("amplitudeKey")) {
                                amplitudeKeyInt = personBody.get("amplitudeKey").textValue();
                            }

                            int serviceid_int = -1;

                            if (personBody.has("serviceId")) {
                                try {
                                    serviceid_int = personBody.get("serviceId").asInt();
                                } catch (Exception exx) {
                                    serviceid_int = Integer.valueOf(personBody.get("serviceId").textValue());
                                }
                            }

                            try {
                                // Unlike the children above, level2 entries get action type -1
                                // even when itemType is 19.
                                arrayclass_level2priority.add(new Class_Level2Priority(translatable_name_int, name_firebase_int, icon_int, -1,
                                        itemTypeInt, itemIdInt, cmsModuleInt,
                                        serviceTypeInt, bubbleSizeInt, counter_position, amplitudeKeyInt, serviceid_int));
                            } catch (Exception ex) {

                                Logger.debugSR1_Full("NEW_FRONTPAGE", "error Class_Level2Priority: " + ex.toString(), "");

                            }


                        } catch (Exception ex) {
                            Logger.debugSR1_Full("NEW_FRONTPAGE", "error Class_Level2Priority: " + ex.toString(), "");

                        }

                    }
                }
            }catch(Exception ex){

            }

            // Background colour and icon image are always null when built from the server
            // response. Only the icon colour comes from "color".
            Class_new_frontpage = new Class_New_FrontPage(arrayclass_level1priority,arrayclass_level2priority,img_background_image,null,color,null,maxBubbles,searchBar);

        }catch (Exception ex) {
            // Logging is wrapped in its own try so that a failure there cannot escape, and the
            // method still returns null.
            try{
                Logger.debugSR1_Full("NEW_FRONTPAGE", "getClass_New_FrontPage ERROR 1: " + ex.toString(), "");
            }catch (Exception ex2){
                Logger.debugSR1_Full("NEW_FRONTPAGE","getClass_New_FrontPage ERROR 2: "+ex2.toString(),"");
            }
        }
        // Null is returned only for empty input or a readTree failure. Otherwise an object comes
        // back, even when every field inside failed.
        return Class_new_frontpage;
    }

    /**
     * Adds factor to each RGB channel, caps each at 255, and always returns alpha 242 whatever the
     * input alpha. Example: red 250 with factor 10 gives min(260, 255) = 255.
     */
    public static int lightenColor(int color, float factor) {

        // 1. Descomponer el color en sus componentes RGB
        float r = Color.red(color);
        float g = Color.green(color);
        float b = Color.blue(color);

        // 2. Aumentar cada componente, sin pasarnos de 255
        int newRed = (int) Math.min((r + factor), 255);
        // The capped float is truncated to int, so a fractional factor such as 0.5 on a channel of
        // 100 gives 100.5 and then 100.
        int newGreen = (int) Math.min((g + factor), 255);
        int newBlue = (int) Math.min((b + factor), 255);

        // 3. Aplicar una transparencia fija
        Color.alpha(color);

        // 4. Retornar el color resultante como un valor int
        return Color.argb(242, newRed, newGreen, newBlue);
    }

    /**
     * Pushes navigation entry 85 with the detail type as "item" and then shows it. context must be
     * a FragmentActivity; otherwise the cast throws and nothing is shown.
     */
    public static void LoadMyEvent(Context context, int tipo_detalle){
        try{
            // The detail type is passed as text under "item". For example, tipo_detalle 3 gives
            // the param "3".
            TreeMap<String,String> params = new TreeMap<>();
            params.put("item",String.valueOf(tipo_detalle));


            // The entry is pushed before the show call. The same order, push first and then show
            // with the same id, is used by Gestion_item and by most paths in PlayActionFrontPage.
            Navegacion nav = new Navegacion(85, 0, params);
            Almacen_Navegacion.Aniadir_Elemento(nav);

            // The third argument is 10 here and in Gestion_item, but 0 in PlayActionFrontPage.
            ManagerInterno.show(85,((FragmentActivity)context).getSupportFragmentManager(),10,
                    0,String.valueOf(85));
        }catch (Exception ex){

        }
    }

    /**
     * Runs the action for a tapped bubble. action_type is only written to a log, for itemId 14.
     * view, width, height, id_relative and the margin values are passed unchanged to
     * ViewGlobeAction.onFabClick when the child popup opens. tracking becomes the analytics event
     * action or chooses the analytics shape. A null bubble only skips the log lines below, then
     * throws at the itemType check.
     */
    public static void PlayActionFrontPage(final int action_type,View view, int width, int height, int id_relative,
                                             final Class_Level1Priority class_level1priority, int margen_posicionar_bocadilloX,
                                             int margen_bocadiilo_superiorY, int barraestados_arriba, String tracking){


        try{
            // Each log statement has its own try, so a getter that throws only skips that one log
            // line.
            Logger.debugSR1_Full("NEW_FRONTPAGE","antes del switch id_relative: "+id_relative,"");
        }catch (Exception ex){}

        try{
            Logger.debugSR1_Full("NEW_FRONTPAGE","antes del switch getItemId: "+class_level1priority.getItemId(),"");
        }catch (Exception ex){}

        try{
            Logger.debugSR1_Full("NEW_FRONTPAGE","antes del switch getItemType: "+class_level1priority.getItemType(),"");
        }catch (Exception ex){}

        try{
            Logger.debugSR1_Full("NEW_FRONTPAGE","antes del switch getCmsModule: "+class_level1priority.getCmsModule(),"");
        }catch (Exception ex){}

        try{
            Logger.debugSR1_Full("NEW_FRONTPAGE","antes del switch getKey_icon: "+class_level1priority.getKey_icon(),"");
        }catch (Exception ex){}

        try{
            Logger.debugSR1_Full("NEW_FRONTPAGE","antes del switch getName: "+class_level1priority.getName(),"");
        }catch (Exception ex){}

        try{
            Logger.debugSR1_Full("NEW_FRONTPAGE","antes del switch getColor: "+class_level1priority.getColor(),"");
        }catch (Exception ex){}

        try{
            Logger.debugSR1_Full("NEW_FRONTPAGE","antes del switch getAction: "+class_level1priority.getAction(),"");
        }catch (Exception ex){}

        try{
            Logger.debugSR1_Full("NEW_FRONTPAGE","antes del switch getServiceType: "+class_level1priority.getServiceType(),"");
        }catch (Exception ex){}

        // A bubble with its own amplitudeKey sends that event and turns off the generic FRONT_*
        // event in the switch below. If sending throws, neither event is sent.
        boolean track_amplitude = true;

        try{
            if (!Utils.checkStr(class_level1priority.getAmplitudeKey())){
                track_amplitude = true;
            }else{
                track_amplitude = false;
                Gestion_Eventos.sendEvent(MenuManager.getMe(),class_level1priority.getAmplitudeKey(),null);
            }
        }catch (Exception ex){
            track_amplitude = false;
        }

        // itemType 19 is a fixed front page action chosen by itemId. Every other type either opens
        // the child bubbles or redirects through RedireccionBubble.
        if (class_level1priority.getItemType() == 19){
            try {

                // -1 means no screen. item_module is set only by the cases that share module 218,
                // and then carries the submodule.
                int frontpage_module = -1;
                int item_module = -1;

                // The switch adds "filter" only for itemIds 2 and 6. "module" is added later, and
                // only outside the event_chat branch.
                TreeMap<String,String> params_navegacion = new TreeMap< String, String>();

                Logger.debugSR1_Full("NEW_FRONTPAGE","antes del switch: ","");


                // Each itemId maps to a front page module. 14, 15 and 16 share module 218 and
                // differ only in the submodule passed as "module". An unknown itemId leaves
                // frontpage_module at -1.
                switch (class_level1priority.getItemId()) {
                    case 1: {

                        if (track_amplitude){
                            Gestion_Eventos.sendEvent(MenuManager.getMe(),"FRONT_SEARCH_ACTION",null);
                        }
                        frontpage_module = 215;

                    }
                    break;

                    // Items 2 and 6 both open module 109 and differ only in the filter value they
                    // pass.
                    case 2: {

                        if (track_amplitude){
                            Gestion_Eventos.sendEvent(MenuManager.getMe(),"FRONT_BOOKING_ACTION",null);
                        }
                        params_navegacion.put("filter", "FILTER_BOOKING_ENABLE");
                        frontpage_module = 109;

                    }
                    break;

                    case 3: {
                        if (track_amplitude){
                            Gestion_Eventos.sendEvent(MenuManager.getMe(),"FRONT_RESORT_CREDIT_ACTION",null);
                        }
                        frontpage_module = 22;

                    }
                    break;

                    case 4: {
                        if (track_amplitude){
                            Gestion_Eventos.sendEvent(MenuManager.getMe(),"FRONT_CHECKIN_ACTION",null);
                        }

                        // Check-in leaves frontpage_module at -1, so only the check-in request
                        // runs and nothing is shown or tracked below.
                        Function_Checkin.getInfoFirstStep(MenuManager.getMe(),FragmentNewFrontPage.net,
                                MenuManager.establishment.getid_Establishment());

                    }
                    break;

                    case 5: {
                        if (track_amplitude){
                            Gestion_Eventos.sendEvent(MenuManager.getMe(),"FRONT_ROOM_SERVICE_ACTION",null);
                        }
                        frontpage_module = 18;

                    }
                    break;

                    case 6: {
                        if (track_amplitude){
                            Gestion_Eventos.sendEvent(MenuManager.getMe(),"FRONT_PLANS_ACTION",null);
                        }
                        params_navegacion.put("filter", "FILTER_NO_BOOKING_ENABLE");
                        frontpage_module = 109;

                    }
                    break;

                    case 7: {

                        if (track_amplitude){
                            Gestion_Eventos.sendEvent(MenuManager.getMe(),"FRONT_TOURS_ACTION",null);
                        }
                        frontpage_module = 7;
                    }
                    break;

                    case 8: {

                        if (track_amplitude){
                            Gestion_Eventos.sendEvent(MenuManager.getMe(),"FRONT_POIS_ACTION",null);
                        }
                        frontpage_module = 8;
                    }
                    break;

                    case 9: {

                        if (track_amplitude){
                            Gestion_Eventos.sendEvent(MenuManager.getMe(),"FRONT_REQUESTS_ACTION",null);
                        }
                        frontpage_module = 49;
                    }
                    break;

                    case 10: {
                        if (track_amplitude){
                            Gestion_Eventos.sendEvent(MenuManager.getMe(),"FRONT_CHAT_ACTION",null);
                        }
                        // Chat opens module 207 for a user who is a client in this complex, and
                        // 217 otherwise.
                        if (MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe())){
                            frontpage_module = 207;
                        }else{
                            frontpage_module = 217;
                        }

                    }
                    break;

                    // There is no case for itemId 11, so it behaves like an unknown id:
                    // frontpage_module stays -1 and nothing is shown.
                    case 12: {
                        if (track_amplitude){
                            Gestion_Eventos.sendEvent(MenuManager.getMe(),"FRONT_SPA_ACTION",null);
                        }
                        frontpage_module = 5;

                    }
                    break;

                    case 13: {
                        if (track_amplitude){
                            Gestion_Eventos.sendEvent(MenuManager.getMe(),"FRONT_PREMIUM_SERVICES_ACTION",null);
                        }
                        frontpage_module = 9;

                    }
                    break;

                    // Items 13 to 16 all send FRONT_PREMIUM_SERVICES_ACTION when tracking is on.
                    case 14: {
                        Logger.debugSR1_Full("NEW_REQUEST","FRONT_ACTION_TYPE_GUEST_SERVICE FRONT_ACTION_TYPE_GUEST_SERVICE: "+action_type,"");

                        if (track_amplitude){
                            Gestion_Eventos.sendEvent(MenuManager.getMe(),"FRONT_PREMIUM_SERVICES_ACTION",null);
                        }
                        frontpage_module = 218;
                        item_module = 49;
                    }
                    break;

                    case 15: {
                        if (track_amplitude){
                            Gestion_Eventos.sendEvent(MenuManager.getMe(),"FRONT_PREMIUM_SERVICES_ACTION",null);
                        }
                        frontpage_module = 218;
                        item_module = 73;
                    }
                    break;

                    case 16: {
                        if (track_amplitude){
                            Gestion_Eventos.sendEvent(MenuManager.getMe(),"FRONT_PREMIUM_SERVICES_ACTION",null);
                        }
                        frontpage_module = 218;
                        item_module = 74;
                    }
                    break;

                }


                // Navigation and analytics only happen when an itemId above set a module.
                if (frontpage_module != -1) {

                    // provider stays empty until analytics is put into it just before sending.
                    JSONObject provider = new JSONObject();
                    JSONObject analytics = new JSONObject();

                    // tracking must not be null: equals() would throw and the catch would silently
                    // drop the whole action. With "event_chat" only analytics is set. No
                    // Navegacion is pushed and no "module" param is added, but the module is still
                    // shown.
                    if (tracking.equals("event_chat")){
                        analytics.put("event_category","Frontpage");
                        analytics.put("event_action","chat_button");

                    }else{
                        // For "down_left_button", event_action is that same text, so the analytics
                        // and navigation built here match the general branch below.
                        if (tracking.equals("down_left_button")){
                            analytics.put("event_category","Frontpage");
                            analytics.put("event_action","down_left_button");
                            analytics.put("event_label",class_level1priority.getnameTracking());
                            JSONObject dimension = new JSONObject();

                            Navegacion navegacion = new Navegacion(frontpage_module, 0, params_navegacion);

                            //se ponen los posibles submodulos

                            if (item_module != -1){
                                // For the items that share module 218, the submodule goes in
                                // "module" and names custom dimension 4. Otherwise the module
                                // itself does. Example: itemId 15 shows module 218 with "module"
                                // set to "73".
                                params_navegacion.put("module", String.valueOf(item_module));
                                dimension.put("4",Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoIngles(item_module,MenuManager.me));
                            }else{
                                params_navegacion.put("module", String.valueOf(frontpage_module));
                                dimension.put("4",Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoIngles(frontpage_module,MenuManager.me));
                            }

                            // The entry is pushed after its "module" param is set and before the
                            // show call at the end.
                            Almacen_Navegacion.Aniadir_Elemento(navegacion);

                            analytics.put("customDimension",dimension);

                        }else{
                            analytics.put("event_category","Frontpage");
                            analytics.put("event_action",tracking);
                            analytics.put("event_label",class_level1priority.getnameTracking());

                            JSONObject dimension = new JSONObject();

                            Navegacion navegacion = new Navegacion(frontpage_module, 0, params_navegacion);

                            //se ponen los posibles submodulos

                            if (item_module != -1){
                                params_navegacion.put("module", String.valueOf(item_module));
                                dimension.put("4",Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoIngles(item_module,MenuManager.me));
                            }else{
                                params_navegacion.put("module", String.valueOf(frontpage_module));
                                dimension.put("4",Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoIngles(frontpage_module,MenuManager.me));
                            }

                            Almacen_Navegacion.Aniadir_Elemento(navegacion);

                            analytics.put("customDimension",dimension);

                            Logger.debugSR1_Full("ANALYTICS","provider.toString(): "+provider.toString(),"");

                        }
                    }



                    // analytics is wrapped under "analytics" and sent as text, with an empty
                    // string in the second argument.
                    provider.put("analytics",analytics);

                    Logger.debugSR1_Full("ANALYTICS","provider.toString(): "+provider.toString(),"");
                    Gestion_Eventos.sendEventProvider(MenuManager.me,
                            "",provider.toString());

                    // The fragment manager comes from MenuManager rather than from the tapped
                    // view. In the event_chat branch this show call runs without any Navegacion
                    // having been pushed.
                    ManagerInterno.show(frontpage_module,MenuManager.getMeFragmentManager(),0,
                            0,String.valueOf(frontpage_module));
                }

            }catch (Exception ex){

            }
        }else {
            //si no es una acción de tab, ni tiene más bubble, realiza la acción de la burbuja

            try {
                // A bubble with no itemType (-1) and at least one child opens the child bubble
                // popup. Anything else, including a typed bubble with children, is redirected
                // straight away.
                if (class_level1priority.getItemType() == -1 &&
                        class_level1priority.getArrayListClass_Level1Priority() != null
                        && class_level1priority.getArrayListClass_Level1Priority().size() > 0){

                    // The layout values and tracking are passed through unchanged to the popup,
                    // which receives the whole bubble, children included.
                    ViewGlobeAction.onFabClick(view, width, height, id_relative, class_level1priority, margen_posicionar_bocadilloX, margen_bocadiilo_superiorY,barraestados_arriba, tracking);

                }else{
                    // MenuManager.getMe() is used as the context here, not the context of the
                    // tapped view.
                    RedireccionBubble(MenuManager.getMe(),class_level1priority,tracking);
                }

            }catch (Exception ex){
                ex.printStackTrace();
                Logger.debugSR1_Full("NEW_REQUEST","error al pulsar en la burbuja: "+ex.toString(),"");
            }
        }

    }

    /**
     * Returns the first upcoming scheduled item for the front page, or null when there is none or
     * the lookup throws.
     */
    public static Item_Shedule_FrontPage CheckActivity(Context context){

        Item_Shedule_FrontPage item_shedule_frontPage = null;

        try{

            // The order of the returned list decides which item wins, since only index 0 is taken.
            ArrayList<Item_Shedule_FrontPage> activitiesShedule =
                    FuncionesShedule.getUpcomingScheduledNewFrontpage(context);


            // A null list throws here, and the catch turns that into a null result.
            if (activitiesShedule.size() > 0){
                item_shedule_frontPage = activitiesShedule.get(0);
                return  item_shedule_frontPage;

            }else{

                return null;
            }

        }catch (Exception ex){
            return null;

        }
    }

    /**
     * Same as CheckActivity but limited to activities. Returns the first one or null.
     */
    public static Item_Shedule_FrontPage getActivity(Context context){

        Item_Shedule_FrontPage item_shedule_frontPage = null;

        try{

            // Same selection as CheckActivity, but the source list is filtered to activities only.
            ArrayList<Item_Shedule_FrontPage> activitiesShedule =
                    FuncionesShedule.getUpcomingScheduledNewFrontpageOnlyActivity(context);


            if (activitiesShedule.size() > 0){
                item_shedule_frontPage = activitiesShedule.get(0);
                return  item_shedule_frontPage;

            }else{

                return null;
            }

        }catch (Exception ex){
            return null;

        }
    }

    /**
     * Returns the first event the user has for the current establishment, or null. Any failure
     * also gives null.
     */
    public static Event CheckCongressEvent(Context context){

        Event congress_event = null;

        try{

            // Reads MenuManager's static user sync data and current establishment. A null
            // establishment throws, which gives null.
            ArrayList<Event> events = FuncionesUserSync.getMyEventsForEstablisment(context,MenuManager.user_sync_data,
                    MenuManager.establishment.getid_Establishment());
            if (events != null && events.size() > 0){
                congress_event = events.get(0);
            }
        }catch (Exception Ex){

           congress_event = null;
        }

        return congress_event;
    }

    /**
     * Returns a display name by schedule type (9, 1, 2, 8, 4, 3). An unknown type or any failure
     * gives "".
     */
    public static String GetItemNameActivity(Context context, Item_Shedule_FrontPage item_shedule_frontPage){
        String name_activity = "";
        try{

            // Types 9, 2 and 3 all read the name from getActivities. A type whose holder object is
            // null throws, and the name stays "".
            switch (item_shedule_frontPage.getTipo_value()){
                case 9:
                    name_activity = item_shedule_frontPage.getActivities().getName();
                    break;
                case 1:

                    // Bookings take their name from the CMS item, not from the booking itself.
                    name_activity = Funciones_Utilidades.Obtener_Item_Modulo(item_shedule_frontPage.getBooking().getCmsModule(),
                                    item_shedule_frontPage.getBooking().getService(), context,
                                    null,null).gettitulo();
                    break;
                case 2:
                    name_activity = item_shedule_frontPage.getActivities().getName();
                    break;
                case 8:
                    // External bookings take their name from their custom data.
                    name_activity = item_shedule_frontPage.getExternalBooking().getCustomData_name();
                    break;
                case 4:
                    name_activity = item_shedule_frontPage.getClaseItem().getName();
                    break;
                case 3:
                    name_activity = item_shedule_frontPage.getActivities().getName();
                    break;


            }
        }catch (Exception ex){

        }
        return name_activity;
    }

    /**
     * Opens the detail screen for a scheduled item. Fields are first gathered by type into
     * resultados, and then the navigation target is chosen by type: 9 opens module 82, 2 opens
     * 101, 3 opens 93, and anything else opens 69.
     */
    public static void Gestion_item(Context ctx,Item_Shedule_FrontPage item_shedule_frontPage){

        String Id_imagen = "";
        String Name = "";
        String id = "";
        String hora = "";
        String Fecha = "";
        String Module = "";
        String category = "";

        String json_info = "";

        Log.d("MESAGE","Gestion_item*********************: "+item_shedule_frontPage.getActivities().getName());

        JSONObject resultados = new JSONObject();

        Boolean error = false;

        try {

            resultados.put("Tipo_estatus", String.valueOf(item_shedule_frontPage.getTipo_estatus()));
            resultados.put("Tipo_value", String.valueOf(item_shedule_frontPage.getTipo_value()));

            switch (item_shedule_frontPage.getTipo_value()) {
                case 1:{
                    Booking booking = item_shedule_frontPage.getBooking();
                    Modulo_Generico item = null;
                    try{
                        // The CMS item gives the title and the first image. The booking gives id,
                        // time, date, module and info.
                        item = Funciones_Utilidades.Obtener_Item_Modulo(booking.getCmsModule(),
                                booking.getService(), ctx,
                                null,null);

                        Log.i("testin app4","cms y service: "+booking.getCmsModule()+" : "+booking.getService());

                        Log.i("testin app4","name booking: "+item.gettitulo());

                        resultados.put("Name", item.gettitulo());

                        if (item.getimages() != null && item.getimages().size() > 0){
                            resultados.put("Id_imagen",String.valueOf(item.getimages().get(0)));

                        }

                        resultados.put("id", String.valueOf(booking.getId()));
                        resultados.put("hora", booking.getBookingHour());
                        resultados.put("Fecha", booking.getBookingDate());
                        // The module is stored as an int here. Android's org.json getString
                        // converts it to text when it is read back below.
                        resultados.put("Module", booking.getCmsModule());
                        resultados.put("json_info", booking.getInfo_json());
                    }catch (Exception exx){


                        Log.d("MESAGE","ERROR: booking.getCmsModule(): "+booking.getCmsModule()+" booking.getService(): "+booking.getService());

                        exx.printStackTrace();
                        error = true;
                        // A booking whose CMS item lookup fails returns here, so no screen is
                        // opened at all. Only types 1 and 2 return like this; types 3, 4, 8 and 9
                        // mark the error and carry on.
                        return;

                    }

                }
                break;
                case 2: {
                    try{

                        ActivitiesShedule activitiesShedule = item_shedule_frontPage.getActivities();
                        // Integer.valueOf throws for module or item text that is not a number, and
                        // the catch then returns without opening anything.
                        Modulo_Generico item = Funciones_Utilidades.Obtener_Item_Modulo(Integer.valueOf(activitiesShedule.getModulo()),
                                Integer.valueOf(activitiesShedule.getItem()), ctx,
                                null,null);

                        resultados.put("Name", activitiesShedule.getName());

                        if (item.getimages() != null && item.getimages().size() > 0){
                            try{
                                resultados.put("Id_imagen",String.valueOf(item.getimages().get(0)));
                            }catch (Exception ex){
                                resultados.put("Id_imagen",String.valueOf(0));
                            }
                        }else {
                            resultados.put("Id_imagen",String.valueOf(0));
                        }

                        resultados.put("id", activitiesShedule.getItem());
                        resultados.put("hora", activitiesShedule.getHora());
                        resultados.put("Fecha", activitiesShedule.getFecha());
                        resultados.put("Module", activitiesShedule.getModulo());
                        resultados.put("json_info", activitiesShedule.getInfo());
                        resultados.put("category", activitiesShedule.getCategory());

                        Log.d("ACTIVIDADES", "EL JSON INFO ES activitiesShedule.getInfo(): " + activitiesShedule.getInfo());

                        Log.d("ACTIVIDADES", "EL JSON INFO ES activitiesShedule.getCategory(): " + activitiesShedule.getCategory());

                    }catch (Exception ex2){
                        error = true;
                        return;
                    }

                }
                break;
                case 3:{

                    Logger.debugSR1_Full("EVENT_SHEDULE","TIPO_SHEDULE_ACTIVITIES_EVENTS: ","");

                    try{

                        ActivitiesShedule activitiesShedule = item_shedule_frontPage.getActivities();

                        resultados.put("Name", activitiesShedule.getName());
                        // Type 3 skips the CMS lookup and uses image "0".
                        resultados.put("Id_imagen", String.valueOf(0));
                        resultados.put("id", activitiesShedule.getItem());
                        resultados.put("hora", activitiesShedule.getHora());
                        resultados.put("Fecha", activitiesShedule.getFecha());
                        resultados.put("Module", activitiesShedule.getModulo());
                        resultados.put("json_info", activitiesShedule.getInfo());
                    }catch (Exception ex){
                        Logger.debugSR1_Full("EVENT_SHEDULE","ERROR TIPO_SHEDULE_ACTIVITIES_EVENTS: "+ex.toString(),"");

                        error = true;
                    }

                }
                break;
                case 4:{

                    Logger.debugSR1_Full("EVENT_SHEDULE","TIPO_SHEDULE_PARK_ITEM: ","");

                    try{

                        Clase_Item_Item clase_item_item = item_shedule_frontPage.getClaseItem();

                        resultados.put("Name", clase_item_item.getName());
                        resultados.put("Id_imagen", String.valueOf(0));
                        resultados.put("id", clase_item_item.getid());
                        resultados.put("hora", "");
                        resultados.put("Fecha", "");
                        // Type 4 has no time or date, and its json_info holds the item's
                        // getName_Mostrar value.
                        resultados.put("Module", clase_item_item.getcmsModule());
                        resultados.put("json_info", clase_item_item.getName_Mostrar());
                        resultados.put("category", clase_item_item.getid_category());
                    }catch (Exception ex){
                        Logger.debugSR1_Full("EVENT_SHEDULE","ERROR TIPO_SHEDULE_ACTIVITIES_EVENTS: "+ex.toString(),"");

                        error = true;
                    }

                }
                break;
                case 8: {

                    /**
                     * Se añade la información de booking externo
                     */
                    ExternalBooking externalBooking = item_shedule_frontPage.getExternalBooking();

                    // A null external booking throws here, outside the inner try. The outer catch
                    // takes it, and the method still goes on to open screen 69 with empty fields.
                    Logger.debugSR1_Full("RESPOKE","externalBooking.getname : "+externalBooking.getname(),"");

                    try{

                        try{
                            resultados.put("Name", externalBooking.getCustomData_name());

                        }catch (Exception ex){
                            resultados.put("Name", "");
                        }

                        // External bookings have no CMS item, so they use the default image key
                        // and module -1.
                        resultados.put("Id_imagen",Funciones_Utilidades.ObtenerIdImagenForKey(ctx,"DEFAULT_IMAGE") );

                        resultados.put("id", String.valueOf(externalBooking.getid()));
                        resultados.put("hora", externalBooking.getBookingHour());
                        resultados.put("Fecha", externalBooking.getBookingDate());
                        // Module -1 is read back as the text "-1" below.
                        resultados.put("Module", -1);

                        resultados.put("json_info", externalBooking.getInfo_json());

                    }catch (Exception ex){
                        Logger.debugSR1_Full("RESPOKE","ERROR TIPO_SHEDULE_BOOKING_EXTERNAL : "+ex.toString(),"");
                        ex.printStackTrace();
                        error = true;
                    }

                }

                break;

                case 9: {

                    Logger.debugSR1_Full("EVENT_SHEDULE","TIPO_SHEDULE_ACTIVITIES_EVENTS: ","");

                    try{

                        ActivitiesShedule activitiesShedule = item_shedule_frontPage.getActivities();
                        Modulo_Generico item = Funciones_Utilidades.Obtener_Item_Modulo(Integer.valueOf(activitiesShedule.getModulo()),
                                Integer.valueOf(activitiesShedule.getItem()), ctx,
                                null,null);

                        resultados.put("Name", activitiesShedule.getName());

                        if (item.getimages() != null && item.getimages().size() > 0){
                            try{
                                resultados.put("Id_imagen",String.valueOf(item.getimages().get(0)));
                            }catch (Exception ex){
                                resultados.put("Id_imagen",String.valueOf(0));
                            }
                        }else {
                            resultados.put("Id_imagen",String.valueOf(0));
                        }

                        resultados.put("id", activitiesShedule.getItem());
                        resultados.put("hora", activitiesShedule.getHora());
                        resultados.put("Fecha", activitiesShedule.getFecha());
                        resultados.put("Module", activitiesShedule.getModulo());
                        resultados.put("json_info", activitiesShedule.getInfo());
                        // Type 9 sets category to "" because its navigation below builds its own
                        // params from the activity.
                        resultados.put("category", "");

                    }catch (Exception ex){
                        error = true;
                    }

                }
                break;

                // An unknown type fills nothing, so it later opens screen 69 with empty name, id,
                // module and dates.
                default:
                    error = true;
                    break;

            }
        }catch (Exception ex){
            ex.printStackTrace();
        }


        // Each field is read separately, so a key a type did not fill leaves its variable as ""
        // without affecting the others.
        try{
            Id_imagen  = resultados.getString("Id_imagen");
        }catch (Exception ex){ex.printStackTrace();}

        try{
            json_info  = resultados.getString("json_info");
        }catch (Exception ex){ex.printStackTrace();}

        try{
            Name  = resultados.getString("Name");
        }catch (Exception ex){
            ex.printStackTrace();}

        try{
            id  = resultados.getString("id");
        }catch (Exception ex){ex.printStackTrace();}

        try{
            hora  = resultados.getString("hora");
        }catch (Exception ex){ex.printStackTrace();}

        try{
            Fecha  = resultados.getString("Fecha");
        }catch (Exception ex){ex.printStackTrace();}

        try{
            Module  = resultados.getString("Module");
        }catch (Exception ex){ex.printStackTrace();}

        try{
            category  = resultados.getString("category");
        }catch (Exception ex){ex.printStackTrace();}

        TreeMap<String,String> params_navegacion = new TreeMap<>();

        // These params feed only summary screen 69. Types 2, 3 and 9 build their own maps and open
        // other screens.
        params_navegacion.put("doble_back", "0");
        params_navegacion.put("name",Name);
        params_navegacion.put("title",Funciones_Utilidades.Obtener_String_Key(ctx,"BOOKING_SUMMARY"));
        params_navegacion.put("info_json",json_info);
        params_navegacion.put("id",id);
        params_navegacion.put("module", Module);
        params_navegacion.put("Fecha",Fecha);
        params_navegacion.put("hora",hora);

        // tipo_detalle per type: 0 gives 3, 2 gives 2, 3 gives 4, 8 gives 6, and anything else
        // gives 0. It is only used when the summary screen 69 is opened at the end.
        if (item_shedule_frontPage.getTipo_value() == 0){
            params_navegacion.put("tipo_detalle",String.valueOf(3));
        }else if(item_shedule_frontPage.getTipo_value() == 2){
            // Type 2 opens screen 101 right here, inside the tipo_detalle chain. The later branch
            // for types 2 and 3 does nothing more for it.
            params_navegacion.put("tipo_detalle",String.valueOf(2));
            Log.d("ACTIVIDADES","EL JSON INFO ES: "+json_info);

            JSONObject objeto = new JSONObject();

            try {

                objeto.put("Hora",hora);
                objeto.put("Name",Name);
                objeto.put("Fecha",Fecha);
                objeto.put("Modulo",Module);
                objeto.put("Item",id);
                objeto.put("Category",category);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            try{

                TreeMap<String, String> params_navegacion2 = new TreeMap<>();

                params_navegacion2.put("module", Module);
                params_navegacion2.put("item", id);
                // "item" and "item_module" both carry the activity's item id.
                params_navegacion2.put("item_module", id);
                params_navegacion2.put("tipo", String.valueOf(2));

                params_navegacion2.put("Name", Name);
                params_navegacion2.put("Hora", hora);

                params_navegacion2.put("objeto", objeto.toString());


                params_navegacion2.put("tipo", String.valueOf(2));
                params_navegacion2.put("Fecha", Fecha);

                params_navegacion2.put("detail",String.valueOf(0));

                Navegacion nav = new Navegacion(101, 0, params_navegacion2);
                Almacen_Navegacion.Aniadir_Elemento(nav);

                //navegacion
                ManagerInterno.show(101,MenuManager.getMeFragmentManager(),10,0,
                        String.valueOf(101));
            }catch (Exception exx){
                exx.printStackTrace();

            }

        }else if (item_shedule_frontPage.getTipo_value() == 3){
            params_navegacion.put("tipo_detalle",String.valueOf(4));

        }else{
            if (item_shedule_frontPage.getTipo_value() == 8){
                params_navegacion.put("tipo_detalle",String.valueOf(6));

            }else{
                params_navegacion.put("tipo_detalle",String.valueOf(0));

            }
        }

        // Shows open module 82. Fecha_aux and Hora_Final must be in the activity info. If either
        // is missing, the JSONException skips the rest of objeto, but the screen still opens with
        // Id_Imagen 0.
        if (Integer.valueOf(item_shedule_frontPage.getTipo_value()) == 9){

            Logger.debugSR1_Basic("SHOWS_NEW","TIPO_SHEDULE_SHOWS 2");

            JSONObject objeto = new JSONObject();

            try {

                // These values are read straight from the activity, not from resultados, so they
                // are set even when the case-9 lookup above failed.
                objeto.put("Hora",item_shedule_frontPage.getActivities().getHora());
                objeto.put("Name",item_shedule_frontPage.getActivities().getName());
                objeto.put("Fecha",item_shedule_frontPage.getActivities().getFecha());
                objeto.put("Modulo",item_shedule_frontPage.getActivities().getModulo());
                objeto.put("Item",item_shedule_frontPage.getActivities().getItem());

                objeto.put("Id_Imagen",0);

                // getInfo must be JSON text. If it is not, the constructor throws, and objeto
                // keeps only the five fields set above and Id_Imagen 0.
                JSONObject json_info_show = new JSONObject(item_shedule_frontPage.getActivities().getInfo());

                objeto.put("Fecha_aux",json_info_show.get("Fecha_aux"));
                objeto.put("Hora_Final",json_info_show.get("Hora_Final"));
                try {
                    String id_image = json_info_show.get("Id_Imagen").toString();
                    // The image from the info replaces the default 0 unless it is empty or "-1".
                    if (Utils.checkStr(id_image) && !id_image.equals("-1")) {
                        objeto.put("Id_Imagen", json_info_show.get("Id_Imagen"));
                    }
                }catch (Exception ex2){

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            TreeMap<String, String> params_navegacion3 = new TreeMap<>();

            params_navegacion3.put("module", item_shedule_frontPage.getActivities().getModulo());
            params_navegacion3.put("item", item_shedule_frontPage.getActivities().getItem());
            params_navegacion3.put("Fecha", item_shedule_frontPage.getActivities().getFecha());
            params_navegacion3.put("Hora", item_shedule_frontPage.getActivities().getHora());
            // "map" is set to "1" on every shows navigation.
            params_navegacion3.put("map",String.valueOf(1));
            params_navegacion3.put("objeto", objeto.toString());

            Navegacion nav = new Navegacion(82, 0, params_navegacion3);
            Almacen_Navegacion.Aniadir_Elemento(nav);

            ManagerInterno.show(82,MenuManager.getMeFragmentManager(),10,0,
                    String.valueOf(82));

        }else if (item_shedule_frontPage.getTipo_value() == 2 ||
        item_shedule_frontPage.getTipo_value() == 3){

            // For type 3, json_info must hold a "data" value that is JSON text with idevent,
            // idactivitycalendar and idactivity. If any of them is missing, nothing is opened.
            if (item_shedule_frontPage.getTipo_value() == 3) {
                try {
                    JSONObject json_info_object = new JSONObject(json_info);
                    // "data" is a string that holds JSON, so it is parsed a second time. Example:
                    // {"data":"{\"idevent\":5,\"idactivitycalendar\":7,\"idactivity\":9}"} gives
                    // the params "5", "7" and "9".
                    JSONObject data = new JSONObject(json_info_object.getString("data"));

                    TreeMap<String, String> params_navegacion4 = new TreeMap<>();

                    params_navegacion4.put("idevent", data.getString("idevent"));
                    params_navegacion4.put("idactivitycalendar",data.getString("idactivitycalendar"));
                    params_navegacion4.put("idactivity",data.getString("idactivity"));

                    Navegacion nav = new Navegacion(93, 0, params_navegacion4);
                    Almacen_Navegacion.Aniadir_Elemento(nav);

                    ManagerInterno.show(93,MenuManager.getMeFragmentManager(),10,0,
                            String.valueOf(93));



                }catch (Exception ex){

                    ex.printStackTrace();

                }
            }

        }else{
            // Every other type, including bookings and external bookings, opens summary screen 69
            // with the params built above.
            Navegacion navegacion = new Navegacion(69, 0, params_navegacion);
            Almacen_Navegacion.Aniadir_Elemento(navegacion);
            // The fragment manager comes from MenuManager, so ctx is used only for the text
            // lookups above.
            ManagerInterno.show(69,MenuManager.getMeFragmentManager(),10,
                    0,String.valueOf(69));
        }
    }

    /**
     * Redirects to the bubble's item with showAction "content" and then sends the analytics event.
     * If the redirect throws, no analytics event is sent.
     */
    public static void RedireccionBubble(Context ctx, Class_Level1Priority class_level1priority, String tracking){
        try{
            JSONObject json_action = new JSONObject();
            try{
                // The keys are the lower-case itemtype, itemid, serviceid and module, and the
                // values are put as ints.
                json_action.put("itemtype", class_level1priority.getItemType());
                json_action.put("itemid", class_level1priority.getItemId());
                json_action.put("serviceid", class_level1priority.getServiceId());
                json_action.put("module", class_level1priority.getCmsModule());
                json_action.put("showAction", "content");

                ItemTypeRedireccionamiento.Cargar_Ventana_Acction(ctx, null, json_action);

                Logger.debugSR1_Full("TRACKING","tracking bubble: "+tracking,"");

                JSONObject provider = new JSONObject();
                JSONObject analytics = new JSONObject();

                analytics.put("event_category","Frontpage");
                analytics.put("event_action",tracking);
                // event_label comes from getnameTracking, in the same way as in
                // PlayActionFrontPage.
                analytics.put("event_label",class_level1priority.getnameTracking());

                JSONObject dimension = new JSONObject();
                // Dimension 4 names the bubble's CMS module using ctx. For a bubble parsed without
                // cmsModule, that value is -1.
                dimension.put("4",Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoIngles(class_level1priority.getCmsModule(),ctx));

                analytics.put("customDimension",dimension);

                provider.put("analytics",analytics);

                // The event is sent with the passed ctx, while PlayActionFrontPage sends through
                // MenuManager.me.
                Gestion_Eventos.sendEventProvider(ctx,"",provider.toString());

                Logger.debugSR1_Full("TRACKING","tracking provider.toString(): "+provider.toString(),"");
            }catch (Exception ex){
                Logger.debugSR1_Full("RESPOKE","EL RESULTADO DE ITEM ES: "+ex.toString(),"");
            }
        }catch (Exception ex){

        }
    }
}
