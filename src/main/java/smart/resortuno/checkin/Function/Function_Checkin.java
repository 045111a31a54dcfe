/*
 * Runs the guest check-in flow: it asks the server for the current check-in step, parses the JSON
 * reply into form, group, field and room objects, and opens navigation fragments depending on what
 * comes back. Each form field is a classFields entry whose generated view ids tie it to an input
 * view, an error text and an underline; the input view's tag holds the value the user entered.
 * getJsonCall checks those tags and builds the request body, then queries a field's own URL, opens
 * payment or saves the step. Server replies come back through GestionInfoStep or Gestion_Call_Api
 * to mark field errors and scroll to them. A second path shows room-assignment alerts, using a
 * per-establishment SharedPreferences entry as the pending message and clearing it once shown.
 */
package smart.resortuno.checkin.Function;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.alertas.AlertTopSR1;
import smart.resortuno.checkin.Class.Class_Room_Available;
import smart.resortuno.checkin.Class.Class_bookingData;
import smart.resortuno.checkin.Class.Class_checkInData;
import smart.resortuno.checkin.Class.Class_guestSignature;
import smart.resortuno.checkin.Class.Class_pax;
import smart.resortuno.checkin.Class.Class_paymentConfig;
import smart.resortuno.checkin.Class.classFields;
import smart.resortuno.checkin.Class.class_info_api_url;
import smart.resortuno.checkin.Class.class_values;
import smart.resortuno.checkin.Class.classform;
import smart.resortuno.checkin.Class.fieldGroups;
import smart.resortuno.checkin.Class.requestFields;
import smart.resortuno.checkin.Views.View_Fields_Checkin;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.functionLibraryExt.Library_Sign;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.loading.Loading;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Class_Establishment_User;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.User_Establishments;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.url_direct.Gestion_Parametros;
import smart.resortuno.webservices.WebServices;

/**
 * Has only static methods and no instance state; the state these methods share lives in
 * MenuManager, Almacen_Navegacion, the tags of the form views and the PUSH_INFO_CHECKIN
 * preferences.
 */
public class Function_Checkin {
    /**
     * Tag passed to every Logger call in this class, so the whole check-in trace can be filtered
     * with one tag.
     */
    public static String TAG_CHECKIN="TAG_CHECKIN";
    /**
     * Entry point for the first check-in step. A user of type CLIENT for the given establishment
     * goes straight to fragment 222 with no request. Any other user gets a blocking loading dialog
     * and a first-step request, whose reply goes to GestionInfoCheckin. Any exception, including a
     * missing user_info or user type, is swallowed and nothing is shown.
     */
    public static void getInfoFirstStep(final Context context,final NetworkInterface listener,int Id_Establisment){
        try{
            if(MenuManager.user_info.getUser_type(Id_Establisment).equals("CLIENT")) {
                try {
                    // The deep-link goto parameters are reset for the current establishment
                    // (MenuManager.establishment), not for the Id_Establisment argument. A failure
                    // here is ignored so the message fragment still opens.
                    Gestion_Parametros.setResetRediParamsDeepLinkingGoto(context, MenuManager.establishment.getid_Establishment());
                }catch (Exception e){}
                TreeMap<String, String> map = new TreeMap<>();
                map.put("type", "MESSAGE_STAY_CURSO");
                // The map's type entry tells fragment 222 which message to show; the same pair is
                // used by GestionInfoStep and showPushCheckin.
                Function_Checkin.OpenViewFragment(context,map,222);
            }else {
                Loading.progressDialogShowNoCancel(context);
                // The caller's listener goes to the WebServices constructor, while this inline
                // callback receives the first-step reply and hands it to GestionInfoCheckin, which
                // closes the loading dialog.
                new WebServices(context, listener,String.valueOf(Id_Establisment), 0).getCheckinFirstStep(new NetworkInterface() {
                    @Override
                    public void onResponse(int success, String response, int parser_id) {
                        Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"listener dentro content: " + response,"");
                        Function_Checkin.GestionInfoCheckin(context, success, response, parser_id);
                    }
                });
            }
        }catch (Exception e){

        }

    }
    /**
     * Posts a step JSON through the listener-based getCheckinSaveStep overload. It opens a
     * non-cancelable loading dialog and nothing in this method closes it, so whatever handles the
     * reply must do so. Exceptions are swallowed.
     */
    public static void getSaveFirstStep(final Context context,final NetworkInterface listener,JSONObject json,int Id_Establisment){
        try{
            Loading.progressDialogShowNoCancel(context);
            new WebServices(context, listener,String.valueOf(Id_Establisment), 0).getCheckinSaveStep(json);
        }catch (Exception e){

        }
    }
    /**
     * Builds one classFields wrapper per requestFields entry of the parsed form, in server order.
     * Each wrapper gets freshly generated view ids, which the view-building code and the methods
     * below later use with findViewById. An entry that throws is skipped, so the result can be
     * shorter than the request field list, and an empty form gives an empty list.
     */
    public static ArrayList<classFields> getclassField(final Context context,classform classform_){
        // A single scroll view id is generated once and shared by every field. loadViewErrorNext
        // reads it from element 0 to find the container to scroll.
        int id_scrollview=Utils.getNumberId();
        ArrayList<classFields> ArrayListclassFields=new ArrayList<>();
        try{
            for(int j=0;j<classform_.getArray_requestFields().size();j++){
                try {
                    // Five fresh ids are taken per field, for the error line, the input view, the
                    // field layout, the error image and the group. They must come from
                    // Utils.getNumberId so they do not collide with the ids of other fields.
                    int Error_line_id = Utils.getNumberId();
                    int 	id_text= Utils.getNumberId();
                    int 	Id_layout= Utils.getNumberId();
                    int 	id_error_image= Utils.getNumberId();
                    int Id_group= Utils.getNumberId();
                    int groupId_ = classform_.getArray_requestFields().get(j).getFieldGroup ();
                    String fieldValue_ = "";
                    requestFields requestFields_ = classform_.getArray_requestFields().get(j);
                    String formId_ = classform_.getFormId();
                    String formType_ = classform_.getType();
                    int formStepId_ = classform_.getStepId();
                    String fieldType_ = classform_.getArray_requestFields().get(j).getType();
                    // Every field starts with an empty value and the boolean argument false. The
                    // group id, form id, type and step id are copied so each field can be handled
                    // on its own, for example ErrorFieldCallReturn reads getFormStepId from the
                    // first field.
                    ArrayListclassFields.add(new classFields(groupId_, fieldValue_, requestFields_, formId_, formType_, formStepId_, id_text, Error_line_id, fieldType_, Id_layout, id_error_image, false, id_scrollview, Id_group));
                }catch (Exception e){

                }
            }
        }catch (Exception e){

        }
        return ArrayListclassFields;
    }
    /**
     * Reads only the room-related part of a check-in reply. It returns null when the root has no
     * data object or the JSON cannot be parsed; otherwise keys missing from data fall back to
     * empty strings, false or a step id of -1.
     */
    public static Class_Room_Available getClass_Room_Available(final Context context,String param){

        Class_Room_Available Class_Room_Available_=null;
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            JsonNode root = objectMapper.readTree(param.toString());
            if (root.has("data")) {
                String checkIn = "";
                if (root.path("data").has("checkIn")) {
                    // Jackson's textValue returns null for a node that is not textual, so a
                    // numeric checkIn would give null here rather than the empty default.
                    checkIn = root.path("data").get("checkIn").textValue();
                }
                String checkOut = "";
                if (root.path("data").has("checkOut")) {
                    checkOut = root.path("data").get("checkOut").textValue();
                }
                boolean roomAssigned = false;
                if (root.path("data").has("roomAssigned")) {
                    roomAssigned = root.path("data").get("roomAssigned").booleanValue();
                }
                String room = "";
                if (root.path("data").has("room")) {
                    room = root.path("data").get("room").textValue();
                }
                int stepId = -1;
                if (root.path("data").has("stepId")) {
                    stepId = root.path("data").get("stepId").intValue();
                }
                String type = "";
                if (root.path("data").has("type")) {
                    type = root.path("data").get("type").textValue();
                }
                // The constructor takes room first and type last, an order that differs from the
                // order in which the keys are read above.
                Class_Room_Available_ = new Class_Room_Available(room, roomAssigned, checkIn, checkOut, stepId, type);
            }
        }catch (Exception e){
            Logger.debugSR1_Full(TAG_CHECKIN, "Class_Room_Available ERROR: " + e.toString(), "");
        }
        return Class_Room_Available_;
    }
    /**
     * Returns data.type from a step reply, or an empty string if the JSON fails to parse or has no
     * data.type. GestionInfoStep compares this with checkInAlreadyDone.
     */
    public static String getTypeStep(String param){

        String type=String.valueOf("");
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            JsonNode root = objectMapper.readTree(param);
            if (root.has("data")) {
                if (root.path("data").has("type")) {
                    type = root.path("data").get("type").textValue();
                }
            }
        }catch (Exception e){
        }
        return type;
    }
    /**
     * Parses a full step reply into a classform. Scalar keys under data default to an empty
     * string, -1 or false when absent. The booking, check-in, payment and signature parts are
     * built by Function_Checkin_Json_Class from the same data node. It returns null when there is
     * no data object or any step throws, and the error is logged.
     */
    public static classform parserInfoFirstStep(final Context context,String param){
        classform classform_=null;
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            JsonNode root = objectMapper.readTree(param);
            if (root.has("data")) {
                int stepId = -1;
                if (root.path("data").has("stepId")) {
                    stepId = root.path("data").get("stepId").intValue();
                }
                String formId = "";
                if (root.path("data").has("formId")) {
                    formId = root.path("data").get("formId").textValue();
                }
                String type = "";
                if (root.path("data").has("type")) {
                    type = root.path("data").get("type").textValue();
                }
                String guestLabel = "";
                if (root.path("data").has("guestLabel")) {
                    guestLabel = root.path("data").get("guestLabel").textValue();
                }
                String roomLabel = "";
                if (root.path("data").has("roomLabel")) {
                    roomLabel = root.path("data").get("roomLabel").textValue();
                }
                String stepLabel = "";
                if (root.path("data").has("stepLabel")) {
                    stepLabel = root.path("data").get("stepLabel").textValue();
                }
                String termsAndConditionsUrl = "";
                if (root.path("data").has("termsAndConditionsUrl")) {
                    termsAndConditionsUrl = root.path("data").get("termsAndConditionsUrl").textValue();
                }
                boolean paymentRequired = false;
                if (root.path("data").has("paymentRequired")) {
                    paymentRequired = root.path("data").get("paymentRequired").booleanValue();
                }
                String privacyPolicyUrl = "";
                if (root.path("data").has("privacyPolicyUrl")) {
                    privacyPolicyUrl = root.path("data").get("privacyPolicyUrl").textValue();
                }
                String checkIn = "";
                if (root.path("data").has("checkIn")) {
                    checkIn = root.path("data").get("checkIn").textValue();
                }
                String checkOut = "";
                if (root.path("data").has("checkOut")) {
                    checkOut = root.path("data").get("checkOut").textValue();
                }
                String room = "";
                if (root.path("data").has("room")) {
                    room = root.path("data").get("room").textValue();
                }

                boolean roomAssigned = false;
                if (root.path("data").has("roomAssigned")) {
                    roomAssigned = root.path("data").get("roomAssigned").booleanValue();
                }
                // All four helpers receive the data node itself, not the root, so their keys are
                // looked up one level down.
                Class_checkInData class_checkInData_ = Function_Checkin_Json_Class.getCheckinData(context, root.get("data"));
                Class_bookingData Class_bookingData_ = Function_Checkin_Json_Class.getBookingData(context, root.get("data"));
                Class_paymentConfig Class_paymentConfig_ = Function_Checkin_Json_Class.getPaymentConfig(context, root.get("data"));
                Class_guestSignature Class_guestSignature_ = Function_Checkin_Json_Class.getGuestSignature(context, root.get("data"));
                // Field groups and request fields are parsed here from the same data node. If
                // either list is missing or not an array, the form still builds with an empty
                // list.
                classform_ = new classform(getArrayfieldGroups(root.get("data")), getArrayrequestField(root.get("data")), formId, stepId, type, guestLabel, roomLabel, stepLabel, termsAndConditionsUrl, paymentRequired, privacyPolicyUrl, Class_bookingData_, class_checkInData_, checkIn, checkOut, room, roomAssigned, Class_paymentConfig_, Class_guestSignature_);
            }
        }catch (Exception e){
            Logger.debugSR1_Full(TAG_CHECKIN,"gestionInfoFirstStep ERROR: "+e.toString(),"");
        }
        return classform_;
    }
    /**
     * Turns data.fieldGroups into fieldGroups objects, giving -1 and an empty name for missing
     * keys. A missing or non-array key gives an empty list. An element that throws is skipped
     * without logging.
     */
    public static ArrayList<fieldGroups> getArrayfieldGroups(JsonNode nodo){
        ArrayList<fieldGroups> ArrayfieldGroups=new ArrayList<>();
        try{
            if (nodo.has("fieldGroups")&&nodo.get("fieldGroups").isArray()){
                for(JsonNode c : nodo.get("fieldGroups")){
                    try{
                        int groupId=-1;
                        if(c.has("groupId")){
                            groupId=c.get("groupId").intValue();
                        }

                        String groupName="";
                        if(c.has("groupName")){
                            // The doubled semicolon is an empty statement and has no effect.
                            groupName=c.get("groupName").textValue();;
                        }
                        ArrayfieldGroups.add(new fieldGroups(groupId,groupName ));
                    }catch (Exception e){

                    }
                }
            }
        }catch (Exception e){

        }
        return ArrayfieldGroups;

    }
    /**
     * Turns each entry of data.requestFields into a requestFields object, keeping the array order,
     * which later drives both layout and validation order. Every key has a default, so a sparse
     * entry still yields a field; an entry that throws is logged and dropped.
     */
    public static ArrayList<requestFields> getArrayrequestField(JsonNode nodo)  {
        ArrayList<requestFields> ArrayRequestField=new ArrayList<>();
        try{
            if (nodo.has("requestFields")&&nodo.get("requestFields").isArray()){
                    for(JsonNode c : nodo.get("requestFields")) {
                        try{
                            ArrayList<String> ArrayRequiredField=new ArrayList<>();
                            ArrayList<class_values> Arrayclass_values=new ArrayList<>();

                            int fieldGroup=-1;
                            if(c.has("fieldGroup")){
                                fieldGroup=c.get("fieldGroup").intValue();
                            }

                            String fieldName="";
                            if(c.has("fieldName")){
                                fieldName=c.get("fieldName").textValue();
                            }

                            String fieldText="";
                            if(c.has("fieldText")){
                                fieldText=c.get("fieldText").textValue();
                            }

                            String fieldValue="";
                            // Records whether fieldValue came as JSON text or as an integer, so
                            // getJsonCall can send the value back with the same JSON type.
                            boolean isStringFieldValue=true;
                            if(c.has("fieldValue")){
                                // Example: fieldValue 3 is stored as "3" with isStringFieldValue
                                // false, while "3" stays "3" with the flag true. A boolean or
                                // decimal fieldValue takes the textValue branch and gives null.
                                if(!c.get("fieldValue").isInt()) {
                                    fieldValue = c.get("fieldValue").textValue();
                                }else{
                                    isStringFieldValue=false;
                                    fieldValue=String.valueOf(c.get("fieldValue").intValue());
                                }
                                Logger.debugSR1_Full(TAG_CHECKIN, "fieldValue fieldValue: " + fieldValue, "");
                            }

                            String iconKey="";
                            if(c.has("iconKey")){
                                iconKey=c.get("iconKey").textValue();
                            }

                            boolean optional=false;
                            if(c.has("optional")){
                                optional=c.get("optional").booleanValue();
                            }

                            String placeholder="";
                            if(c.has("placeholder")){
                                placeholder=c.get("placeholder").textValue();
                            }

                            String type="";
                            if(c.has("type")){
                                type=c.get("type").textValue();
                            }

                            String url="";
                            if(c.has("url")){
                                url=c.get("url").textValue();
                            }
                            // requiredFields is copied through org.json, turning each element into
                            // a string. A parse failure only empties this list and does not drop
                            // the field. These are the names getJsonCall collects when this
                            // field's action runs.
                            if (c.has("requiredFields")) {
                                try {
                                    JSONArray json_array = new JSONArray(c.get("requiredFields").toString());
                                    Logger.debugSR1_Full(TAG_CHECKIN, "json_array length: " + json_array.length(), "");
                                    for (int j = 0; j < json_array.length(); j++) {
                                        ArrayRequiredField.add(json_array.get(j).toString());
                                    }
                                    Logger.debugSR1_Full(TAG_CHECKIN, "ArrayRequiredField.size(): " + ArrayRequiredField.size(), "");
                                }catch (Exception e){
                                    Logger.debugSR1_Full(TAG_CHECKIN, "error requiredFields .....: " + e.toString(), "");
                                }
                            }
                            // Builds the option list for select-like fields. Each option keeps its
                            // show/hide condition strings for the view code to compare against.
                            if (c.has("values")&&c.get("values").isArray()){
                                for(JsonNode v : c.get("values")){
                                    try {

                                        String id_value_ = "";
                                        // An option id may be a JSON integer or text and is kept
                                        // as a string either way. An option with no id key makes
                                        // v.get return null, the call throws, and only that option
                                        // is skipped.
                                        if (v.get("id").isInt()) {
                                            id_value_ = String.valueOf(v.get("id").intValue());
                                        }else{
                                            id_value_ = v.get("id").textValue();
                                        }
                                        String label_value_ = "";
                                        if (v.has("label")) {
                                            label_value_ = v.get("label").textValue();
                                        }
                                        String showIfConditionEqualTo_value_ = "";
                                        if (v.has("showIfConditionEqualTo")) {
                                            showIfConditionEqualTo_value_ = v.get("showIfConditionEqualTo").textValue();
                                        }

                                        String hideIfConditionEqualTo_value_ = "";
                                        if (v.has("hideIfConditionEqualTo")) {
                                            hideIfConditionEqualTo_value_ = v.get("hideIfConditionEqualTo").textValue();
                                        }
                                        Logger.debugSR1_Full(TAG_CHECKIN, "get values label: " + label_value_, "");

                                        Arrayclass_values.add(new class_values(id_value_, label_value_, showIfConditionEqualTo_value_, hideIfConditionEqualTo_value_));

                                    }catch (Exception e){

                                        Logger.debugSR1_Full(TAG_CHECKIN,"errrorrrr values: "+e.toString(),"");
                                    }
                                }
                            }

                            String textField="";
                            if(c.has("textField")){
                                textField=c.get("textField").textValue();
                            }

                            String valueField="";
                            if(c.has("valueField")){
                                valueField=c.get("valueField").textValue();
                            }

                            String label="";
                            if(c.has("label")){
                                label=c.get("label").textValue();
                            }

                            String helperText="";
                            if(c.has("helperText")){
                                helperText=c.get("helperText").textValue();
                            }

                            String helperAction="";
                            if(c.has("helperAction")){
                                helperAction=c.get("helperAction").textValue();
                            }

                            String hideConditionField="";
                            if(c.has("hideConditionField")){
                                hideConditionField=c.get("hideConditionField").textValue();
                            }

                            // The constructor receives the required-field names and the options
                            // collected above for this entry. It is fresh for each entry, so lists
                            // are never shared between fields.
                            ArrayRequestField.add(new requestFields(fieldGroup, fieldName, fieldText, fieldValue, iconKey, optional, placeholder, type, url, ArrayRequiredField, textField, valueField, label, Arrayclass_values, helperText, helperAction, hideConditionField, isStringFieldValue));
                            Logger.debugSR1_Full(TAG_CHECKIN, "añadidoo: ", "");
                        }catch (Exception e){
                            Logger.debugSR1_Full(TAG_CHECKIN, "error getArrayrequestField: " + e.toString(), "");
                        }
                    }

            }
        }catch (Exception e){

        }
        return ArrayRequestField;

    }
    /**
     * Clears the whole navigation history before showing fragment 20, so back navigation does not
     * return into the check-in screens.
     */
    public static void getFrontPage(Context context){
        Almacen_Navegacion.Limpiar_Array();
        Almacen_Navegacion.muestraFragmentMenu(20,context);
    }

    /**
     * Chooses the check-in screen from the first-step reply: fragment 223 when data.room is
     * non-empty, otherwise fragment 221. Either fragment receives the raw reply as param_json.
     */
    public static void gestionViewByInfoCheckin(Context context, int success, String response, int parser_id){

        Class_Room_Available Class_Room_Available_=getClass_Room_Available(context,response);
        // getClass_Room_Available returns null for a reply with no data, and then this call
        // throws; the exception is caught by the try in GestionInfoCheckin.
        Logger.debugSR1_Full(TAG_CHECKIN, "class_Room_Available.getRoom(): " + Class_Room_Available_.getRoom(), "");
        if(Utils.checkStr(Class_Room_Available_.getRoom())){
            TreeMap<String, String> map = new TreeMap<>();
            map.put("param_json", response);
            OpenViewFragment(context,map,223);
        }else{
            TreeMap<String, String> map = new TreeMap<>();
            map.put("param_json", response);
            OpenViewFragment(context,map,221);
        }
    }

    /**
     * Pushes a Navegacion entry with the parameters and then shows the fragment with its id as the
     * tag. The push comes first so the opened fragment can read its parameters from the last
     * navigation element.
     */
    public static void OpenViewFragment(Context context,TreeMap<String, String> map,int fragentId){
        Navegacion mi_nave = new Navegacion(fragentId, 0, map);
        Almacen_Navegacion.Aniadir_Elemento(mi_nave);
        ManagerInterno.show(fragentId, MenuManager.getMeFragmentManager(),0,0,String.valueOf(fragentId));
    }
    /**
     * Handles the reply to saving a step (parser id 104). The loading dialog is closed first,
     * whatever the outcome. On success the step type decides between the already-checked-in
     * message and the next form; a server-side failure is mapped onto the fields; a transport
     * failure becomes a toast. Other parser ids do nothing.
     */
    public static void GestionInfoStep(final Context context,int success,String response,int parser_id,ArrayList<classFields> ArrayListclassFields){
        Loading.progressDialogClose();
        try{
            // Strips a literal trailing null from the body. Example: a body ending in }null loses
            // those four characters and becomes valid JSON that ends in }.
            if(response.length()>4&&response.substring(response.length() - 4, response.length()).equals("null")) {
                response = response.substring(0, response.length() - 4);
            }
        }catch (Exception e){

        }
        if(success==0) {
            if(parser_id==104){
                if(UtilsLoginAndUpdate.getSuccess(response)) {
                    try {
                        if (getTypeStep(response).equals("checkInAlreadyDone")) {
                            TreeMap<String, String> map = new TreeMap<>();
                            map.put("type", "MESSAGE_STAY_CURSO");
                            Function_Checkin.OpenViewFragment(context,map,222);
                        }else{
                            // Any other step type, including an empty one, opens the form fragment
                            // again with the new reply, which renders the next step.
                            OpenViewForm(context,response);
                        }
                    }catch (Exception e){
                    }

                }else{
                    Logger.debugSR1_Full(TAG_CHECKIN,"GestionInfoStep GestionInfoStep: " + response,"");
                    // The field list of the form that sent the request is passed so the server
                    // error can be placed under the right input.
                    ErrorFieldCallReturn(context,response,ArrayListclassFields);
                }
            }
        }else{
            checkConexionErrorToast(context,response);
        }
    }
    /**
     * Shows a server error on the form. The error text is read as key|fieldName. When the field is
     * found, only the key is shown under it; otherwise step 1 puts the whole text under the last
     * visible field and later steps toast it. In every case it then scrolls to the first field
     * that shows an error.
     */
    public static void ErrorFieldCallReturn(Context context,String mensaje,ArrayList<classFields> ArrayListclassFields){
        try {
            Logger.debugSR1_Full(TAG_CHECKIN,"entrando ErrorFieldCallReturn ErrorFieldCallReturn ","");
            String texto=UtilsLoginAndUpdate.getError(mensaje);
            Logger.debugSR1_Full(TAG_CHECKIN,"GestionErrorFieldFromServer texto: "+texto,"");
            int position_array = -1;
            try {
                // Example: "INVALID_EMAIL|email" gives the field name email and the key
                // INVALID_EMAIL. Text without a pipe throws here, position stays -1, and the
                // fallback branch runs.
                position_array = Function_Checkin.getPositionArrayField(context, ArrayListclassFields, texto.split("\\|")[1]);
            }catch (Exception e){

            }
            if(position_array!=-1) {
                try {
                    setErrorField(context, ArrayListclassFields.get(position_array), texto.split("\\|")[0]);
                }catch (Exception e){
                    return;
                }
            }else{
                try {
                    // The loop keeps overwriting h_p, so it ends on the last field that is neither
                    // hidden nor action.
                    if (ArrayListclassFields.get(0).getFormStepId() == 1) {
                        int h_p = -1;
                        for (int h = 0; h < ArrayListclassFields.size(); h++) {
                            try {
                                if (getFieldSeeView(ArrayListclassFields.get(h))) {
                                    h_p = h;
                                }
                            } catch (Exception e) {
                                Logger.debugSR1_Full(TAG_CHECKIN, "ErrorFieldCallReturn loger dentro del for: ", "");
                            }
                        }
                        setErrorField(context, ArrayListclassFields.get(h_p), texto);
                    }else{
                        // The unsplit text is used as a string key for Obtener_String_Key.
                        Toast.makeText(context, Funciones_Utilidades.Obtener_String_Key(context, texto), Toast.LENGTH_LONG).show();
                    }
                }catch (Exception e){
                }
            }
            try {
                // Position -1 clears no field first and only scrolls to the first visible error.
                Function_Checkin.loadViewErrorNext(context, ArrayListclassFields, -1);
            }catch (Exception e){

            }
        }catch (Exception e){
            Logger.debugSR1_Full(TAG_CHECKIN,"ErrorFieldCallReturn errorrrrrr "+e.toString(),"");
        }
    }

    /**
     * Opens fragment 224 with the step JSON as param_json, in the same way as OpenViewFragment.
     */
    public static void OpenViewForm(Context context,String param){
        Logger.debugSR1_Full(TAG_CHECKIN,"param json "+param,"");
        TreeMap<String, String> map = new TreeMap<>();
        map.put("param_json", param);
        Navegacion mi_nave = new Navegacion(224, 0, map);
        Almacen_Navegacion.Aniadir_Elemento(mi_nave);
        ManagerInterno.show(224, MenuManager.getMeFragmentManager(),0,0,String.valueOf(224));
    }
    /**
     * Reports whether a field's error text is visible. It returns false when the view is missing
     * or the context is not an Activity.
     */
    public static boolean checkErrorShow(Context context,ArrayList<classFields> ArrayListclassFields,int position){
        boolean resultad=false;
        try {
            TextView textView = (TextView) ((Activity) context).findViewById(ArrayListclassFields.get(position).getErrorTextId());
            if(textView.getVisibility()==View.VISIBLE) {
                resultad=true;
            }
        }catch (Exception e){

        }
        return resultad;
    }
    /**
     * Resets the error text and underline of every field except hidden and action ones, before
     * getJsonCall validates again. Any exception stops the loop partway.
     */
    public static void Inicializar_Field(Context context,ArrayList<classFields> ArrayListclassFields,int position){
        try{
            for(int h=0;h<ArrayListclassFields.size();h++) {
                if(getFieldSeeView(ArrayListclassFields.get(h))){
                    setInicializarErrorField(context, ArrayListclassFields.get(h));
                }
            }
        }catch (Exception e){
        }
    }
    /**
     * Like Inicializar_Field, but through setInicializarErrorShowField, which leaves fields that
     * already show an error untouched.
     */
    public static void Inicializar_FieldError(Context context,ArrayList<classFields> ArrayListclassFields,int position){
        try{
            for(int h=0;h<ArrayListclassFields.size();h++) {
                if(getFieldSeeView(ArrayListclassFields.get(h))){
                    setInicializarErrorShowField(context,ArrayListclassFields.get(h));
                }
            }
        }catch (Exception e){
        }
    }
    /**
     * A field counts as visible unless its type is hidden or action. Only such fields own input
     * and error views, so callers use this before any findViewById on them.
     */
    public static boolean getFieldSeeView(classFields classFields_){
        boolean bien=true;
       if(classFields_.getType().equals("hidden")){
           bien=false;
       }else if(classFields_.getType().equals("action")){
           bien=false;
       }
       return  bien;
    }
    /**
     * Shows NO_CONNECTION when the device is offline; otherwise it shows ERROR_CONNECTION.
     */
    public static void  checkConexionErrorToast(Context context,String response){
        if(Funciones_aux.NoHayConexion(context)) {
            Toast.makeText(context, Funciones_Utilidades.Obtener_String_Key(context, "NO_CONNECTION"), Toast.LENGTH_LONG).show();
        }else if(!Utils.checkStr(response)){
            Toast.makeText(context,Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CONNECTION"), Toast.LENGTH_LONG).show();
        }else{
            Toast.makeText(context,Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CONNECTION"), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Repaints a field's underline by loading the template image named by key into its
     * LinearLayout at the size from its layout params. The two keys used here are the normal and
     * the error underline.
     */
    public static void updateColorLinea(Context context,int id_imagen,String key)  {
        try {
            LinearLayout image_ = ((Activity) context).findViewById(id_imagen);
            int tamanio_width = image_.getLayoutParams().width;
            int tamanio_height = image_.getLayoutParams().height;
            Funciones_Utilidades.Obtener_Image_Template_Plus(context, image_, 2, key, Utils.getTamanioImageDownload(1, context), tamanio_width, tamanio_height, 0, 0, 2);
        }catch (Exception e){

        }

    }
    /**
     * Saves the step built by getJsonCall and routes the reply to GestionInfoStep with the same
     * field list, so server errors land on those fields.
     */
    public static void SaveFirstStep(final Context context,JSONObject json_param,ArrayList<classFields> ArrayListclassFields,int position,int Id_Establisment){
        Loading.progressDialogShowNoCancel(context);
        new WebServices(context, null,String.valueOf(Id_Establisment), 0).getCheckinSaveStep(json_param,new NetworkInterface() {
            @Override
            public void onResponse(int success, String response, int parser_id) {
                Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"listener dentro content: " + response,"");
                Function_Checkin.GestionInfoStep(context, success, response, parser_id,ArrayListclassFields);
            }
        });
    }
    /**
     * Posts the collected values to the URL configured on the field at position. The reply goes to
     * Gestion_Call_Api, which fills that field's spinner.
     */
    public static void getApiInfo(final Context context,JSONObject json_param,ArrayList<classFields> ArrayListclassFields,int position,int Id_Establisment){
        Loading.progressDialogShowNoCancel(context);
        new WebServices(context, null,String.valueOf(Id_Establisment), 0).getCheckinApiCall(ArrayListclassFields.get(position).getRequestFields_().getUrl(),json_param,new NetworkInterface() {
            @Override
            public void onResponse(int success, String response, int parser_id) {
                Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"listener dentro content: " + response,"");
                Function_Checkin.Gestion_Call_Api(context, success, response, parser_id,ArrayListclassFields,position);
            }
        });
    }
    /**
     * Validates the form and sends it. Hidden fields always go into the body, and unchecked
     * mandatory checkboxes block sending. Only the fields named in the requiredFields of the field
     * at position are read from their views and checked. If everything passes, the body goes to
     * that field's URL (get_values_api), to payment, or to the save endpoint; otherwise the view
     * scrolls to the first error.
     */
    public static void getJsonCall(final Context context,final NetworkInterface listener,ArrayList<classFields> ArrayListclassFields,int position,boolean get_values_api, classform classform_ ){
        Logger.debugSR1_Full(TAG_CHECKIN,"entrando en getJsonCall","");
        JSONObject json_param = new JSONObject();
        boolean option=true;
        try {

            // Clears earlier errors first, so only errors found by this run are visible when
            // loadViewErrorNext looks for the first one.
            Inicializar_Field(context,ArrayListclassFields, -1);
            for (int j = 0; j < ArrayListclassFields.size(); j++) {
                // Hidden fields send the value from the server JSON, not from a view. An
                // integer-typed value is sent as an Integer; for example "3" with the flag false
                // is sent as 3.
                if (ArrayListclassFields.get(j).getType().equals("hidden")) {
                    if (ArrayListclassFields.get(j).getRequestFields_().isStringFieldValue()) {
                        json_param.put(ArrayListclassFields.get(j).getRequestFields_().getFieldName(), ArrayListclassFields.get(j).getRequestFields_().getFieldValue());
                    }else{
                        json_param.put(ArrayListclassFields.get(j).getRequestFields_().getFieldName(), Integer.valueOf(ArrayListclassFields.get(j).getRequestFields_().getFieldValue()));
                    }
                } else if (ArrayListclassFields.get(j).getRequestFields_().getType().equals("checkbox")) {
                    String contenido_info = "";
                    // A checkbox view keeps its state in its tag; "0" is read as unchecked. A
                    // missing tag leaves the content empty, which does not block sending here.
                    View view_lado = ((Activity) context).findViewById(ArrayListclassFields.get(j).getTextId());
                    try {
                        contenido_info = view_lado.getTag().toString();
                    } catch (Exception e) {

                    }
                    if(!ArrayListclassFields.get(j).getRequestFields_().getOptional()) {
                        if (Utils.checkStr(contenido_info)) {
                            if (Integer.valueOf(contenido_info) == 0) {
                                option = false;
                                Toast.makeText(context, Funciones_Utilidades.Obtener_String_Key(context, "MUST_ACCEPT_CHECKBOX"), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            }
            // Required fields are only checked when no mandatory checkbox is unchecked
            if (option) {
                // Walks the required-field names of the triggering field in order. A name that
                // matches no field is skipped without error.
                for (int h = 0; h < ArrayListclassFields.get(position).getRequestFields_().getArrayRequiredField().size(); h++) {
                    boolean find_field=false;
                    int h_field ;
                    for (h_field = 0; h_field < ArrayListclassFields.size(); h_field++) {
                        // Matches on fieldName. After the break, h_field holds the index of the
                        // first matching field.
                        if (ArrayListclassFields.get(h_field).getRequestFields_().getFieldName().equals(ArrayListclassFields.get(position).getRequestFields_().getArrayRequiredField().get(h))) {
                            find_field=true;
                            break;
                        }
                    }
                    if (find_field) {
                        try {
                            // Hidden and action fields are not read here; hidden ones were already
                            // added above.
                            if(!ArrayListclassFields.get(h_field).getType().equals("action")&&!ArrayListclassFields.get(h_field).getType().equals("hidden")){
                                View view_lado = ((Activity) context).findViewById(ArrayListclassFields.get(h_field).getTextId());
                                String contenido_info = "";
                                try {
                                    contenido_info = view_lado.getTag().toString();
                                } catch (Exception e) {

                                }
                                Logger.debugSR1_Full(TAG_CHECKIN, "info guardada en la vista es: " + contenido_info, "");
                                // Empty content on a non-optional field shows MANDATORY_FIELD and
                                // blocks sending, but the loop goes on, so every missing field is
                                // marked in one pass.
                                if (!Utils.checkStr(contenido_info)&&!ArrayListclassFields.get(h_field).getRequestFields_().getOptional()) {
                                    setErrorField(context, ArrayListclassFields.get(h_field), "MANDATORY_FIELD");
                                    option = false;
                                }else{
                                    if(ArrayListclassFields.get(h_field).getRequestFields_().getType().equals("checkbox")){
                                        if(!ArrayListclassFields.get(h_field).getRequestFields_().getOptional()) {
                                            if (Integer.valueOf(contenido_info) == 0) {
                                                option = false;
                                                Toast.makeText(context, Funciones_Utilidades.Obtener_String_Key(context, "MUST_ACCEPT_CHECKBOX"), Toast.LENGTH_LONG).show();
                                            }
                                        }
                                        // Checkbox values are sent as integers and all other views
                                        // as their tag string. An optional field with empty
                                        // content is still sent, as an empty string.
                                        json_param.put(ArrayListclassFields.get(h_field).getRequestFields_().getFieldName(), Integer.valueOf(contenido_info));
                                    }else {
                                        json_param.put(ArrayListclassFields.get(h_field).getRequestFields_().getFieldName(), contenido_info);
                                    }
                                }
                            }

                        }catch (Exception e){
                            Logger.debugSR1_Full(TAG_CHECKIN, "getViewLocalizator button_action: " + e.toString(), "");
                        }
                    }
                }
            }
        }catch (Exception e){
            Logger.debugSR1_Full(TAG_CHECKIN, "errror getViewLocalizator button_action: " + e.toString(), "");
        }
        if (option) {
            // get_values_api only fetches data for one field and never saves the step.
            if (get_values_api) {
                getApiInfo(context, json_param, ArrayListclassFields, position, MenuManager.establishment.getid_Establishment());
            } else {
                // When the form requires payment, the body goes to the payment webview together
                // with the form's payment config, and no save request is made here.
                if(classform_!=null&&classform_.isPaymentRequired()){
                    Function_PayAdyen.OpenAdyenPayWebview(context, classform_.getClass_paymentConfig().getJson_info(), json_param);
                }else {
                    try {
                        // Tells the server whether signature capture is enabled on this device. A
                        // failure to add it is only printed and does not stop the save.
                        json_param.put("appSupportsSignature", Library_Sign.getSignEnable());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SaveFirstStep(context, json_param, ArrayListclassFields, position, MenuManager.establishment.getid_Establishment() );
                }
            }
        } else {
            // Nothing is sent; -1 means no single field is reset and the view scrolls to the first
            // visible error.
            Function_Checkin.loadViewErrorNext(context, ArrayListclassFields, -1 );
        }

    }
    /**
     * Moves the user to the next place to fix. With a position, that field's error is cleared
     * first. The first field whose error text is visible is focused; if there is none and a
     * position was given, the next visible field after it with an empty tag is focused instead.
     * Position -1 only looks for errors.
     */
    public static void loadViewErrorNext(Context context,ArrayList<classFields> ArrayListclassFields,int position){
        try {
            if(position!=-1) {
                setInicializarErrorField(context, ArrayListclassFields.get(position));
            }
            boolean find = false;
            // The scroll view id comes from the first field, since getclassField gives all fields
            // the same one. An empty list throws here and the method does nothing.
            ScrollView scrollView =  ((Activity) context).findViewById(ArrayListclassFields.get(0).getId_scrollview());
            Logger.debugSR1_Full(TAG_CHECKIN, "loadViewErrorNext loadViewErrorNext loadViewErrorNext", "");
            for (int h = 0; h < ArrayListclassFields.size(); h++) {
                Logger.debugSR1_Full(TAG_CHECKIN, "loadViewErrorNext dentro del for", "");
                try {
                    TextView textView = (TextView) ((Activity) context).findViewById(ArrayListclassFields.get(h).getErrorTextId());
                    // Only the first visible error is used; the break stops at it even if later
                    // fields also show errors.
                    if(textView.getVisibility()==View.VISIBLE) {
                        Logger.debugSR1_Full(TAG_CHECKIN, "error View.VISIBLE", "");
                        View view_lado = ((Activity) context).findViewById(ArrayListclassFields.get(h).getTextId());
                        Logger.debugSR1_Full(TAG_CHECKIN, "loadViewErrorNext getFieldName: " + ArrayListclassFields.get(h).getRequestFields_().getFieldName(), "");
                        focusCenterOnView(context,scrollView,view_lado,ArrayListclassFields.get(h).getType());
                        find = true;
                        break;
                    }
                }catch (Exception e){
                    Logger.debugSR1_Full(TAG_CHECKIN, "loadViewErrorNext errrorrrrr: " + e.toString(), "");
                }
            }
            if(!find) {
                Logger.debugSR1_Full(TAG_CHECKIN, "find==false", "");
                if(position!=-1) {
                    // Starts after position, so the field just filled is not focused again. Hidden
                    // and action fields are skipped because they have no input view.
                    for (int h = position + 1; h < ArrayListclassFields.size(); h++) {
                        if (!getFieldSeeView(ArrayListclassFields.get(h))) {
                            continue;
                        }
                        try {
                            Logger.debugSR1_Full(TAG_CHECKIN, "getFieldSeeView getFieldSeeView", "");
                            View view_lado = ((Activity) context).findViewById(ArrayListclassFields.get(h).getTextId());
                            // A missing tag or an empty tag string means the field still needs
                            // input.
                            if ((view_lado.getTag() == null) || (!Utils.checkStr(view_lado.getTag().toString()))) {
                                Logger.debugSR1_Full(TAG_CHECKIN, "no tiene contenido", "");
                                focusCenterOnView(context,scrollView,view_lado,ArrayListclassFields.get(h).getType());
                                break;
                            } else {
                                Logger.debugSR1_Full(TAG_CHECKIN, "loadViewErrorNext arrayListclassFields.get(h).getRequestFields_().getFieldName()" + ArrayListclassFields.get(h).getRequestFields_().getFieldName(), "");
                            }
                            // The keyboard is hidden only when this loop reaches the last field
                            // and that field already has content.
                            if (h == ArrayListclassFields.size() - 1) {
                                try {
                                    Almacen_Navegacion.hideKeyboard((Activity) context);
                                } catch (Exception e) {

                                }
                            }
                        } catch (Exception e) {
                            Logger.debugSR1_Full(TAG_CHECKIN, "error try: " + e.toString(), "");
                        }
                    }
                }
            }
        }catch (Exception e){

        }
    }
    /**
     * Scrolls a field into view and focuses it. The work is posted, then delayed 200 ms on the
     * scroll view, then run on the UI thread. Text and email fields get a synthetic touch, focus
     * and click; other types hide the keyboard instead.
     */
    public static void focusCenterOnView(final Context context,final ScrollView scroll,final View view,final String TYPE_FIELD_TEXT) {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the UI thread.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Puntos de la vista actual.
                    Rect bounds = new Rect();
                    Rect visibleRect = new Rect();

                    // Obtenemos informacion de la vista actual
                    view.getHitRect(bounds);
                    scroll.getDrawingRect(visibleRect);
                    // The 200 ms delay gives pending layout changes, such as newly shown error
                    // texts, time to settle before the scroll view moves to the child.
                    scroll.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "dentro del scrollll", "");
                            scroll.requestChildFocus(view, view);
                            long downTime = SystemClock.uptimeMillis();
                            long eventTime = SystemClock.uptimeMillis() + 100;
                            float x = 0.0f;
                            float y = 0.0f;
                            int metaState = 0;
                            // A synthetic ACTION_DOWN at (0,0), timed 100 ms after downTime, is
                            // dispatched to the view.
                            final MotionEvent motionEvent = MotionEvent.obtain(
                                    downTime,
                                    eventTime,
                                    MotionEvent.ACTION_DOWN,
                                    x,
                                    y,
                                    metaState
                            );
                            ((Activity) context).runOnUiThread(new Runnable() {
                                public void run() {
                                    try {
                                        // The return skips the keyboard hiding below, so the
                                        // keyboard can open for typed input.
                                        if (TYPE_FIELD_TEXT.equals("text")||TYPE_FIELD_TEXT.equals("email")) {
                                            Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "TYPE_FIELD_TEXT: " + TYPE_FIELD_TEXT, "");

                                            view.dispatchTouchEvent(motionEvent);
                                            view.requestFocus();
                                            view.performClick();
                                            return;
                                        }else{
                                            Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "else TYPE_FIELD_TEXT: " + TYPE_FIELD_TEXT, "");
                                        }
                                    }catch (Exception e){

                                    }
                                    try {
                                        // Selects, checkboxes and other non-text fields hide the
                                        // keyboard so it does not cover the form.
                                        Almacen_Navegacion.hideKeyboard((Activity) context);
                                    }catch (Exception e){

                                    }
                                }
                            });

                        }
                    }, 200);
                }catch (Exception e){

                }
            }
        });
    }

    /**
     * Shows a helper page in a dialog that fills the window, with a localized-free Close button.
     */
    public static void loadWebviewAlert(Context context,String name,String url_helper_action){
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle(name);
        WebView webv = new WebView(context) ;
        webv.setVisibility(View.VISIBLE);
        // Initial scale 1 together with overview mode and a wide viewport loads the page zoomed
        // out to fit the dialog width.
        webv.setInitialScale(1);
        webv.getSettings().setLoadWithOverviewMode(true);
        webv.getSettings().setUseWideViewPort(true);
        webv.loadUrl(url_helper_action);
        webv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url_helper_action);
                return true;
            }
        });
        alert.setView(webv);
        final AlertDialog dialog = alert.create();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Close", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setTitle(name);
        dialog.show();
        // The full-size layout params are applied after show(), once the dialog window exists.
        dialog.getWindow().setAttributes(lp);
    }
    /**
     * Handles the reply of a field URL call (parser id 600). On success it replaces the spinner
     * adapter at position with the returned options, marks the placeholder done and selects an
     * item. On a server error the placeholder status is cleared and the error is shown on its
     * field; a transport failure clears it and toasts.
     */
    public static void Gestion_Call_Api(final Context context,int success,String response,int parser_id,ArrayList<classFields> ArrayListclassFields,int position){
        Loading.progressDialogClose();
        try{
            // Strips a trailing literal null from the body, as GestionInfoStep does.
            if(response.length()>4&&response.substring(response.length() - 4, response.length()).equals("null")) {
                response = response.substring(0, response.length() - 4);
            }
        }catch (Exception e){

        }
        if(success==0) {
            if(parser_id==600){
                if(UtilsLoginAndUpdate.getSuccess(response)) {
                    try {
                        // The first option is a default with id -1 whose text is the field's
                        // placeholder, localized.
                        ArrayList<class_info_api_url> ArrayListclass_info_api_url = getParseInfoUrlField(response,new class_info_api_url("-1",Funciones_Utilidades.Obtener_String_Key(context,ArrayListclassFields.get(position).getRequestFields_().getPlaceholder()),"",""));
                        Spinner spinner = (Spinner) ((Activity) context).findViewById(ArrayListclassFields.get(position).getTextId());
                        spinner.setAdapter(View_Fields_Checkin.getAdapterSpinner(context, ArrayListclass_info_api_url));
                        View_Fields_Checkin.setPlaceHolderStatus(context, ArrayListclassFields, position, "done");
                        View_Fields_Checkin.SetItemSelected(context, ArrayListclassFields, position, false, spinner, ArrayListclass_info_api_url);
                    }catch (Exception e){

                    }
                }else{
                    View_Fields_Checkin.setPlaceHolderStatus(context, ArrayListclassFields, position, "");
                    GestionErrorFieldFromServer(context, response, ArrayListclassFields);
                }
            }
        }else{
            View_Fields_Checkin.setPlaceHolderStatus(context, ArrayListclassFields, position, "");
            checkConexionErrorToast(context,response);
        }
    }
    /**
     * Builds spinner options from data, always starting with the default entry passed in. Example:
     * data [{"id":5,"value":"Spain"}] gives [default, (5, Spain)]. An entry without id throws and
     * is skipped; a parse failure returns only the default.
     */
    public static ArrayList<class_info_api_url> getParseInfoUrlField(String param,class_info_api_url class_info_api_url_def){
        ArrayList<class_info_api_url> ArrayListclass_info_api_url=new ArrayList<>();
        ArrayListclass_info_api_url.add(class_info_api_url_def);
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            JsonNode root = objectMapper.readTree(param);
            if (root.has("data")&&root.get("data").isArray()){
                for(JsonNode c : root.get("data")) {
                    try {
                        String id = "";
                        if (c.get("id").isInt()) {
                            id = String.valueOf(c.get("id").intValue());
                        }else{
                            id = c.get("id").textValue();
                        }

                        String value = "";
                        if (c.has("value")) {
                            value = c.get("value").textValue();
                        }
                        ArrayListclass_info_api_url.add(new class_info_api_url(id, value, "", ""));
                    }catch (Exception e){

                        Logger.debugSR1_Full(TAG_CHECKIN,"getParseInfoUrlField errrorrrr values: "+e.toString(),"");
                    }
                }
            }
        }catch (Exception e){

        }
        return ArrayListclass_info_api_url;
    }
    /**
     * Adds a group header when the field at position starts a group with a higher id than the
     * current one, and returns the new current group id. Example: current 1 and field group 2 adds
     * the header for group 2 and returns 2. Fields must come in ascending group order, or a
     * group's header is not added again.
     */
    public static int checkAndShowGroupField(Context context,int Id_group_act,ArrayList<classFields> ArrayListclassFields,classform classform_, int position, LinearLayout linear_layout){
        int new_Id_group=Id_group_act;
        if(ArrayListclassFields.get(position).getGroupId()>Id_group_act){
            for(int j=0;j<classform_.getArray_fieldGroups().size();j++) {
                Logger.debugSR1_Full(TAG_CHECKIN,"dentro del for: id_group: "+Id_group_act+" classform_.getArray_fieldGroups().get(j).getGroupId(): "+classform_.getArray_fieldGroups().get(j).getGroupId(),"");
                if (classform_.getArray_fieldGroups().get(j).getGroupId()==ArrayListclassFields.get(position).getGroupId()){
                    String guestLabel = "";
                    // Only the CHECK_IN_PERSONAL_DATA group passes the guest label to its header;
                    // every other group gets an empty label.
                    if(classform_.getArray_fieldGroups().get(j).getGroupName().equals("CHECK_IN_PERSONAL_DATA")) {
                        guestLabel = classform_.getGuestLabel();
                    }
                    linear_layout.addView(View_Fields_Checkin.getViewNameGroup(context,  classform_.getArray_fieldGroups().get(j).getGroupName(),guestLabel));
                    break;
                }
            }
            // The current group advances even when no group entry matches, so that id gets no
            // header.
            new_Id_group=ArrayListclassFields.get(position).getGroupId();
        }
        return new_Id_group;
    }
    /**
     * Returns the option id when text_field is exactly "id"; any other value, including empty,
     * returns the label.
     */
    public static String getTextForField(class_values class_values_,String text_field){
        Logger.debugSR1_Full(TAG_CHECKIN,"getTextForField field: "+text_field,"");
        String text="";
        Logger.debugSR1_Full(TAG_CHECKIN,"getTextForField class_values_.getId(): "+class_values_.getId(),"");
        Logger.debugSR1_Full(TAG_CHECKIN,"getTextForField class_values_.getLabel(): "+class_values_.getLabel(),"");
        if(text_field.equals("id")) {
            text = class_values_.getId();
        }else{
            text = class_values_.getLabel();
        }
        Logger.debugSR1_Full(TAG_CHECKIN,"getTextForField text: "+text,"");
        return text;
    }
    /**
     * Returns the index of the first field whose fieldName equals text_field, or -1. A field that
     * throws while being read is logged and skipped.
     */
    public static int getPositionArrayField(Context context,ArrayList<classFields> ArrayListclassFields,String text_field){
        int position = -1;
        Logger.debugSR1_Full(TAG_CHECKIN,"ArrayListclassFields: "+ArrayListclassFields.size(),"");
        for(int j=0;j<ArrayListclassFields.size();j++){
            Logger.debugSR1_Full(TAG_CHECKIN,"ArrayListclassFields j: "+j,"");
            try {
                Logger.debugSR1_Full(TAG_CHECKIN,"getPositionArrayField text_field: "+text_field,"");
                Logger.debugSR1_Full(TAG_CHECKIN,"getPositionArrayField ArrayListclassFields.get(j).getRequestFields_().getFieldName(): "+ArrayListclassFields.get(j).getRequestFields_().getFieldName(),"");
                if(ArrayListclassFields.get(j).getRequestFields_().getFieldName().equals(text_field)){
                    Logger.debugSR1_Full(TAG_CHECKIN,"getPositionArrayField text_field dentro position: "+position,"");
                    position=j;
                    break;
                }
            }catch (Exception e){
                Logger.debugSR1_Full(TAG_CHECKIN,"return getPositionArrayField: "+e.toString(),"");
            }
        }
        Logger.debugSR1_Full(TAG_CHECKIN,"position getPositionArrayField: "+position,"");
        return position;
    }
    /**
     * Shows a localized error under one field and switches its underline to the error image. It
     * runs through runOnUiThread, so it can be called from network callbacks.
     */
    public static void setErrorField(final Context context,final classFields classFields_,final String Key_Error){
        ((Activity) context).runOnUiThread(new Runnable () {
            public void run() {
                try {
                    Logger.debugSR1_Full(TAG_CHECKIN, "classFields_.getErrorTextId(): " + classFields_.getErrorTextId(), "");
                    Logger.debugSR1_Full(TAG_CHECKIN, "classFields_.getRequestFields_().getFieldName(): " + classFields_.getRequestFields_().getFieldName(), "");
                    Logger.debugSR1_Full(TAG_CHECKIN, "Key_Error: " + Key_Error, "");
                    TextView textView = (TextView) ((Activity) context).findViewById(classFields_.getErrorTextId());
                    if (textView == null) {
                        Logger.debugSR1_Full(TAG_CHECKIN, "textview=nulll: ", "");
                    }
                    // Key_Error is a string key resolved through Obtener_String_Key, not literal
                    // text.
                    textView.setText(Funciones_Utilidades.Obtener_String_Key(context, Key_Error));
                    textView.setVisibility(View.VISIBLE);
                    updateColorLinea(context, classFields_.getErrorLineId(), "CHECKIN_FIELD_UNDERLINE_ERROR_IMAGE");
                    Logger.debugSR1_Full(TAG_CHECKIN, "setErrorField final", "");
                } catch (Exception e) {
                    Logger.debugSR1_Full(TAG_CHECKIN, "setErrorField error: " + e.toString(), "");
                }
            }
        });
    }
    /**
     * Clears a field's error only when it is not already visible. This keeps server or validation
     * errors on screen while other fields are reset.
     */
    public static void setInicializarErrorShowField(Context context,classFields classFields_){
        try {
            TextView textView = (TextView) ((Activity) context).findViewById(classFields_.getErrorTextId());
            // A hidden error text is set to INVISIBLE rather than GONE, so the field's layout
            // height does not change.
            if(textView.getVisibility()!=View.VISIBLE) {
                textView.setText("");
                textView.setVisibility(View.INVISIBLE);
                updateColorLinea(context, classFields_.getErrorLineId(), "CHECKIN_FIELD_UNDERLINE_IMAGE");
            }
        }catch (Exception e){

        }
    }
    /**
     * Always clears a field's error text. The underline reset sits outside the try, so it runs
     * even when the error view cannot be found.
     */
    public static void setInicializarErrorField(Context context,classFields classFields_){
        try {
            TextView textView = (TextView) ((Activity) context).findViewById(classFields_.getErrorTextId());
            textView.setText("");
            textView.setVisibility(View.INVISIBLE);
        }catch (Exception e){

        }
        updateColorLinea(context, classFields_.getErrorLineId(), "CHECKIN_FIELD_UNDERLINE_IMAGE");
    }
    /**
     * Like the matched branch of ErrorFieldCallReturn but with no fallback: error text that is not
     * of the form key|fieldName, or that names an unknown field, throws here and is only logged.
     */
    public static void GestionErrorFieldFromServer(Context context,String mensaje,ArrayList<classFields> ArrayListclassFields){
        try {
            Logger.debugSR1_Full(TAG_CHECKIN,"GestionErrorFieldFromServer GestionErrorFieldFromServer ","");
            String texto=UtilsLoginAndUpdate.getError(mensaje);
            Logger.debugSR1_Full(TAG_CHECKIN,"GestionErrorFieldFromServer texto: "+texto,"");
            // An unknown field name gives -1 and ArrayList.get(-1) throws, so no error is shown.
            int position_array = getPositionArrayField(context,ArrayListclassFields,texto.split("\\|")[1]);
            Logger.debugSR1_Full(TAG_CHECKIN,"position_array: "+position_array,"");
            Logger.debugSR1_Full(TAG_CHECKIN,"separated[1]: "+texto.split("\\|")[1],"");
            Logger.debugSR1_Full(TAG_CHECKIN,"separated[0]: "+texto.split("\\|")[0],"");
            setErrorField(context,ArrayListclassFields.get(position_array),texto.split("\\|")[0]);
        }catch (Exception e){
            Logger.debugSR1_Full(TAG_CHECKIN,"GestionErrorFieldFromServer error: "+e.toString(),"");
        }
    }
    /**
     * Finds the first field whose hideConditionField names the field at position, which is the
     * field shown or hidden by it. Returns its index, or -1 when there is none or the lookup
     * fails.
     */
    public static int getPositionHolderHidenCondicional(Context context,ArrayList<classFields> ArrayListclassFields,int position){
        int position_=-1;
        try {
            String  hideConditionField_field=ArrayListclassFields.get(position).getRequestFields_().getFieldName();
            for(int j=0;j<ArrayListclassFields.size();j++) {
                if (hideConditionField_field.equals(ArrayListclassFields.get(j).getRequestFields_().getHideConditionField())) {
                    position_=j;
                    break;
                }
            }
        }catch (Exception e){

        }
        return position_;
    }
    /**
     * Returns the placeholder-view tag of the first field that depends on the field at position,
     * or null when there is none, no tag, or any failure.
     */
    public static String getPlaceHolderFieldCondition(Context context,ArrayList<classFields> ArrayListclassFields,int position){
        String info=null;
        try {
            String  hideConditionField_field=ArrayListclassFields.get(position).getRequestFields_().getFieldName();
            for(int j=0;j<ArrayListclassFields.size();j++) {
                if (hideConditionField_field.equals(ArrayListclassFields.get(j).getRequestFields_().getHideConditionField())) {
                    View view_placeholder = ((Activity) context).findViewById(ArrayListclassFields.get(j).getPlaceholderId());
                    info=view_placeholder.getTag().toString();
                    break;
                }
            }
        }catch (Exception e){

        }
        return info;
    }
    /**
     * Sets the dependent field's placeholder tag to that field's configured fieldValue. It always
     * returns null.
     */
    public static String  setPlaceHolderFieldCondition(Context context,ArrayList<classFields> ArrayListclassFields,int position){
        try {
            String  hideConditionField_field=ArrayListclassFields.get(position).getRequestFields_().getFieldName();
            for(int j=0;j<ArrayListclassFields.size();j++) {
                if (hideConditionField_field.equals(ArrayListclassFields.get(j).getRequestFields_().getHideConditionField())) {
                    View view_placeholder = ((Activity) context).findViewById(ArrayListclassFields.get(j).getPlaceholderId());
                    view_placeholder.setTag(ArrayListclassFields.get(j).getRequestFields_().getFieldValue());
                    break;
                }
            }
        }catch (Exception e){

        }
        return null;
    }
    /**
     * Same as setPlaceHolderFieldCondition, but stores the given text. It always returns null.
     */
    public static String  setPlaceHolderFieldConditionValue(Context context,ArrayList<classFields> ArrayListclassFields,int position,String text){
        try {
            String  hideConditionField_field=ArrayListclassFields.get(position).getRequestFields_().getFieldName();
            for(int j=0;j<ArrayListclassFields.size();j++) {
                if (hideConditionField_field.equals(ArrayListclassFields.get(j).getRequestFields_().getHideConditionField())) {
                    View view_placeholder = ((Activity) context).findViewById(ArrayListclassFields.get(j).getPlaceholderId());
                    view_placeholder.setTag(text);
                    break;
                }
            }
        }catch (Exception e){

        }
        return null;
    }
    /**
     * Resets the first field that depends on the field at position: its input tag is emptied and
     * its placeholder is hidden and emptied. The input is then cleared as a TextView or reset to
     * the first spinner option, whichever cast works.
     */
    public static void cleanFieldCondition(Context context,ArrayList<classFields> ArrayListclassFields,int position){
        Logger.debugSR1_Full(TAG_CHECKIN,"------entrando en cleanFieldCondition: " + ArrayListclassFields.get(position).getRequestFields_().getFieldName(),"");
        try {
            String  hideConditionField_field=ArrayListclassFields.get(position).getRequestFields_().getFieldName();
            for(int j=0;j<ArrayListclassFields.size();j++) {
                if (hideConditionField_field.equals(ArrayListclassFields.get(j).getRequestFields_().getHideConditionField())) {
                    View view_i_field = ((Activity) context).findViewById(ArrayListclassFields.get(j).getPlaceholderId());
                    View view_info_field = ((Activity) context).findViewById(ArrayListclassFields.get(j).getTextId());
                    view_info_field.setTag("");
                    view_i_field.setVisibility(View.INVISIBLE);
                    view_i_field.setTag("");
                    try {
                        // The view is either a text view or a spinner, so one of these two casts
                        // is expected to fail; each has its own try so the other still runs.
                        TextView textView = (TextView) view_info_field;
                        textView.setText("");
                    } catch (Exception e) {
                        Logger.debugSR1_Full(TAG_CHECKIN, "-------error  cleanFieldCondition setText: " + e.toString(), "");
                    }
                    try {
                        Spinner spinner = (Spinner) view_info_field;
                        spinner.setSelection(0);
                    } catch (Exception e) {
                        Logger.debugSR1_Full(TAG_CHECKIN,"------error  cleanFieldCondition setSelection: " + e.toString(),"");
                    }
                    break;
                }
            }
        }catch (Exception e){

            Logger.debugSR1_Full(TAG_CHECKIN, "error entrando en cleanFieldCondition: " + e.toString(), "");
        }
    }
    /**
     * Adds adults, babies, juniors and kids. Example: 2, 1, 0 and 1 give 4. A null argument gives
     * 0.
     */
    public static int getPaxTotal(Class_pax Class_pax_){
        int Paxt_total=0;
        try {
            Paxt_total = Class_pax_.getAdults() + Class_pax_.getBabies() + Class_pax_.getJuniors() + Class_pax_.getKids();
        }catch (Exception e){
        }
        return Paxt_total;
    }
    /**
     * Reloads the check-in screen after a room push, using the current establishment. Unlike
     * getInfoFirstStep, it does not reset the deep-link parameters and passes no listener.
     */
    public static void showPushCheckin(final Context context) {
        try {
            int Id_Establisment = MenuManager.establishment.getid_Establishment();

            if (MenuManager.user_info.getUser_type(Id_Establisment).equals("CLIENT")) {
                TreeMap<String, String> map = new TreeMap<>();
                map.put("type", "MESSAGE_STAY_CURSO");
                OpenViewFragment(context, map, 222);
            } else {
                Loading.progressDialogShowNoCancel(context);
                new WebServices(context, null, String.valueOf(Id_Establisment), 0).getCheckinFirstStep(new NetworkInterface() {
                    @Override
                    public void onResponse(int success, String response, int parser_id) {
                        Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "listener dentro content: " + response, "");
                        Function_Checkin.GestionInfoCheckin(context, success, response, parser_id);
                    }
                });
            }
        }catch (Exception e){
            Logger.debugSR1_Full(TAG_CHECKIN, "error showPushCheckin: " + e.toString(), "");
        }
    }
    /**
     * Handles the first-step reply (parser id 103). Transport failures or empty bodies get a
     * connection toast. Server success picks the screen through gestionViewByInfoCheckin, and a
     * server error toasts its localized key. The loading dialog is closed again at the end for
     * every parser id.
     */
    public static void GestionInfoCheckin(final Context context,int success,String response,int parser_id){
        try {
            Logger.debugSR1_Full("NEW_FRONTPAGE", "NEW_FRONTPAGE content " + response, "");
            if(response.length()>4&&response.substring(response.length() - 4, response.length()).equals("null")) {
                response = response.substring(0, response.length() - 4);
            }
        }catch (Exception e){

        }
        try {
            // The dialog is closed before any screen or toast is shown for the first-step reply.
            if (parser_id == 103) {
                Loading.progressDialogClose();
                if (success != 0|| !Utils.checkStr(response)) {
                    Function_Checkin.checkConexionErrorToast(context, response);
                }
            }
            if (success == 0) {
                if (parser_id == 103) {
                    if (UtilsLoginAndUpdate.getSuccess(response)) {
                        gestionViewByInfoCheckin(context, success, response, parser_id);
                    } else {

                        Toast.makeText(context,Funciones_Utilidades.Obtener_String_Key(context,UtilsLoginAndUpdate.getError(response)),Toast.LENGTH_LONG).show();


                    }
                }
            }
        }catch (Exception e){

        }
        Loading.progressDialogClose();
    }
    /**
     * Compares the previous and updated user sync for the current establishment. It schedules a
     * room alert when a room has just been assigned or the room has changed. Any failure in that
     * comparison returns silently with no alert.
     */
    public static void checkChangeRoom(final Context context, JsonNode  node_user_sync,JsonNode  node_user_sync_Update){
        Logger.debugSR1_Full(TAG_CHECKIN, "checkChangeRoom checkChangeRoom checkChangeRoom", "");
        boolean change=false;
        int id_establisment;
        Class_Establishment_User class_Establishment_User_update;
        try {
            boolean show_alert=false;
            id_establisment = MenuManager.establishment.getid_Establishment();
            class_Establishment_User_update = FuncionesUserSync.getEstablismentUserInfoNode(node_user_sync_Update,String.valueOf(id_establisment));
            Class_Establishment_User class_Establishment_User = FuncionesUserSync.getEstablismentUserInfoNode(node_user_sync,String.valueOf(id_establisment));
            // Flags an alert when the earlier sync had no room assigned and the update has one.
            if(!(class_Establishment_User.isRoomAssigned()&&class_Establishment_User!=null)&&class_Establishment_User_update.isRoomAssigned()){
                Logger.debugSR1_Full(TAG_CHECKIN, "primer if", "");
                show_alert=true;
            }
            // Also flags an alert when the update marks the room as changed and the room string
            // differs. Example: 101 becoming 205.
            if(class_Establishment_User_update.isRoomChanged()&&!class_Establishment_User_update.getRoom().equals(class_Establishment_User.getRoom())){
                Logger.debugSR1_Full(TAG_CHECKIN, "segundo if", "");
                show_alert=true;
            }
            change=show_alert;
        }catch (Exception e){
            return ;
        }
        String room_final="";
        try {
            try {
                Logger.debugSR1_Full(TAG_CHECKIN, "class_Establishment_User_update.getRoom(): " + class_Establishment_User_update.getRoom(), "");
            }catch (Exception e){
            }
            room_final=class_Establishment_User_update.getRoom();
        }catch (Exception e){
            Logger.debugSR1_Full(TAG_CHECKIN, "error getroom: " + e.toString(), "");
        }
        // Copied into a final local so the delayed Runnable can capture it.
        String room_final_=room_final;
        try {
            try {
                if (change) {

                    if (MenuManager.getMe() != null) {
                        // The alert is only scheduled when a pending push message is stored for
                        // this establishment. After 2 s the store is checked again, because
                        // loadAlertCheckin clears the entry once it has shown the alert.
                        if (Utils.checkStr(getPushCheckinInfo(context, String.valueOf(id_establisment)))) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (Utils.checkStr(getPushCheckinInfo(context, String.valueOf(id_establisment)))) {

                                        loadAlertCheckin(context, String.valueOf(id_establisment), room_final_);
                                    }
                                }
                            }, 2000);
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }catch (Exception e){
            return ;
        }
    }
    /**
     * Returns the user's room for the current establishment from the cached user sync, or an empty
     * string when there is no entry or no room.
     */
    public static String getRoomAssig(){
        String room="";
        User_Establishments user_establishments = Funciones_Utilidades.getInfoUserEstablisment(FuncionesUserSync.node_user_sync.toString(), Funciones_Utilidades.getEstablishmentId());
        if(user_establishments!=null) {
            try {
                if (user_establishments.getUser_Room() != null) {
                    room = user_establishments.getUser_Room();
                }
            }catch (Exception e){

            }
        }
        return room;
    }
    /**
     * Shows the room-assigned alert once. Its text is the stored push message plus the room; an
     * empty room is looked up from the user sync. Nothing happens unless module 72 is active and
     * MenuManager.getMe() is non-null.
     */
    public static void loadAlertCheckin(final Context context, final String establishment, String room){
        try {
            Logger.debugSR1_Full(TAG_CHECKIN, "room: " + room, "");

            if (!Utils.checkStr(room)) {
                room = getRoomAssig();
                Logger.debugSR1_Full(TAG_CHECKIN, "room dentro del if: " + room, "");
            }

            final String room_final = room;
            if (Funciones_Utilidades.GetActiveModule(72,context) && MenuManager.getMe() != null) {
                Logger.debugSR1_Full(TAG_CHECKIN, "CHANGE ES TRUE", "");
                // When fragment 223 is on screen, it is removed from navigation and the check-in
                // screen is reloaded instead of showing a dialog.
                if (ManagerInterno.getCurrentView() == 223) {
                    Logger.debugSR1_Full(TAG_CHECKIN, "estoy en CHECKIN_MESSAGE_STAY_ROOM", "");
                    Almacen_Navegacion.Eliminar_Ultimo_Elemento_Forzado();
                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {
                            showPushCheckin(context);
                            CancelNotificationCheckin(context);
                            // Clearing the stored message here makes later checks through
                            // getPushCheckinInfo find nothing, so the alert is not shown twice.
                            setPushCheckinInfo(context, establishment,"");
                        }
                    });
                } else {
                    // Template 4 with new alerts enabled uses the top alert; every other case uses
                    // the standard alert with one OK button.
                    if (4 == TemplateType.getTemplateEstablishment() && Clase_Configuracion.new_alerts) {
                        AlertTopSR1 new_Alert = new AlertTopSR1();
                        String title = Funciones_Utilidades.Obtener_String_Key(context, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ALERT_ROOM_ASSIGNED_TITLE"));
                        String body = Utils.getNameComplex();
                        // Example: a stored message "Room ready:" and room 205 produce "Room
                        // ready: 205".
                        String text = getPushCheckinInfo(context, establishment) + " " + room_final;
                        TreeMap<String, String> ArrayListFieldsNew_botones = new TreeMap();
                        new_Alert.initCheckin(MenuManager.getMe(), ManagerInterno.TIPO_POUP_NEW_ALERT, 0, 27, ArrayListFieldsNew_botones, title, body, text);
                        new_Alert.show(MenuManager.getMeFragmentManager(), "new_alert_checkin");
                        new_Alert.setCancelable(false);
                    } else {
                        AlertSR1 newFragmentAlert = new AlertSR1();
                        TreeMap<String, String> ArrayListFieldsNew_botones = new TreeMap();
                        ArrayListFieldsNew_botones.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));
                        // Pressing OK reloads check-in and cancels the notification. The stored
                        // message is cleared right after show() below, before the user answers.
                        newFragmentAlert.init(context, "ide", Utils.getNameComplex(), getPushCheckinInfo(context, establishment) + " " + room_final, 0, 0, ArrayListFieldsNew_botones, new Response_Alert() {
                            @Override
                            public void onResponse_alert(String response_home, int id_dialog, String response) {
                                showPushCheckin(context);
                                CancelNotificationCheckin(context);
                            }
                        }, "");
                        newFragmentAlert.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                    }
                    setPushCheckinInfo(context, establishment,"");
                }
            }
        }catch (Exception e){

        }
    }
    /**
     * Cancels the system notification with id 7272; failures are ignored.
     */
    public static void CancelNotificationCheckin(Context context){
        try {
            NotificationManager notificationManager=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(7272);
        }catch (Exception e){

        }
    }
    /**
     * Shows a pending room alert when the screen resumes. The empty room makes loadAlertCheckin
     * read the room from the user sync.
     */
    public static void checkAlertCheckinOnresume(Context context,String Id_Establisment){
        try {
            if (Utils.checkStr(getPushCheckinInfo(context, Id_Establisment))) {
                loadAlertCheckin(context, Id_Establisment,"");
            }
        }catch (Exception e){

        }
    }
    /**
     * Reads the pending push message for an establishment from the PUSH_INFO_CHECKIN preferences.
     * An empty string means nothing is pending, and it is also returned on any failure.
     */
    public static String getPushCheckinInfo(Context context,String Id_Establisment){
        String value="";
        try {
            value = context.getSharedPreferences("PUSH_INFO_CHECKIN", Context.MODE_MULTI_PROCESS).getString(Id_Establisment, "");
        }catch (Exception e){

        }
        return value;
    }

    /**
     * Stores the pending message under the establishment id; an empty value clears it. commit
     * writes synchronously, so the cleared state is stored on disk before the method returns.
     */
    public static void setPushCheckinInfo(Context context, String Id_Establisment,String value) {
        try {
            SharedPreferences Preferencia = context.getSharedPreferences("PUSH_INFO_CHECKIN", Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor Editor = Preferencia.edit();
            Editor.putString(Id_Establisment, value);
            Editor.commit();
        }catch (Exception e){

        }
    }
    /**
     * Copies the values typed into the form back into the param_json of the last navigation entry,
     * so a rebuilt form starts with them. Each non-empty view tag replaces fieldValue in the
     * requestFields entry with the same fieldName; empty tags leave the server value as it was.
     */
    public static void setInfoParam(Context context,ArrayList<classFields> ArrayListclassFields){
        Navegacion mi_navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();
        String param="";
        try {
            param = mi_navegacion.Obtener_Parametro("param_json");
        }catch (Exception e){

        }
        JsonNode  root_node=null;
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            root_node = objectMapper.readTree(param.toString());
            if(root_node.has("data")){
                for(int j=0;j<ArrayListclassFields.size();j++){

                    View view_lado = ((Activity) context).findViewById(ArrayListclassFields.get(j).getTextId());
                    String contenido_info="";
                    try {
                        contenido_info=view_lado.getTag().toString();
                    }catch (Exception e){

                    }
                    Logger.debugSR1_Full(TAG_CHECKIN, "Informacion del tag:"+ArrayListclassFields.get(j).getRequestFields_().getFieldName()+" info: "+contenido_info, "");
                    if(Utils.checkStr(contenido_info)){
                        try {
                            if (root_node.path("data").get("requestFields").isArray()) {
                                //IMPORTANTE EN ESTE CASO EN DEL ARRAY SIEMPRE VIENE EL kEY VALUE PUSE TEXTVALUE SI VINIERA VALUEINT DEFINIR QUE CAMPO
                                for (JsonNode c : root_node.path("data").get("requestFields")) {
                                    if (c.has("fieldName")&&c.get("fieldName").textValue().equals(ArrayListclassFields.get(j).getRequestFields_().getFieldName())){
                                        Logger.debugSR1_Full(TAG_CHECKIN, "-----------Metemos el valor del campo", "");
                                        ObjectNode e = (ObjectNode)c;
                                        // The value is written as JSON text, so on the next parse
                                        // getArrayrequestField marks it as a string value even if
                                        // the server had sent an integer.
                                        e.put("fieldValue",contenido_info);
                                    }
                                }
                            }
                        }catch (Exception e){

                        }
                    }


                }
            }
        }catch (Exception e){

        }
        // The navigation parameter is replaced only when parsing gave a tree; a missing or broken
        // param_json leaves it unchanged.
        if(root_node!=null&&Utils.checkStr(root_node.toString())) {
            Almacen_Navegacion.agnadeParametroUltimaNavegacion("param_json", root_node.toString());
        }
    }
    /**
     * Always returns true; the one-element array only holds that constant.
     */
    public static boolean checkPermsion(Context context){
        boolean permiss[] = {true};
        return permiss[0];
    }
    // Si ha entrado nuevo Param Deeplinking GOTO
    public static ArrayList<classFields> getArrayFieldCheckinValueDeeplinking(Context context, ArrayList<classFields> ArrayListclassFields, int establishment){
        // Runs only when the stored update flag for this establishment is "1". It then fills
        // fieldValue of the passId and email fields with the stored locator and email.
        if(Funciones_aux.getVariosElementosShared(context, "PARAMS_GOTO_SECTION", "PARAMS_GOTO_SECTION_UPDATE", "0", establishment).equals("1")){
            String locator=Funciones_aux.getVariosElementosShared(context, "PARAMS_GOTO_SECTION", "PARAMS_GOTO_SECTION_LOCATOR", "", establishment);
            String email=Funciones_aux.getVariosElementosShared(context, "PARAMS_GOTO_SECTION", "PARAMS_GOTO_SECTION_EMAIL", "", establishment);
            for(int h=0;h<ArrayListclassFields.size();h++) {
                if (ArrayListclassFields.get(h).getRequestFields_ ().getFieldName().equals("passId")){
                    ArrayListclassFields.get(h).getRequestFields_ ().setFieldValue(locator);
                }
                if (ArrayListclassFields.get(h).getRequestFields_ ().getFieldName().equals("email")){
                    ArrayListclassFields.get(h).getRequestFields_ ().setFieldValue(email);
                }
            }
            // Quitamos el deeplinking  GOTO establishment para que solo lo ejecute 1
            Gestion_Parametros.setResetRediParamsDeepLinkingGoto(context, establishment);
        }
        // Returns the same list it received, changed in place.
        return ArrayListclassFields;
    }
}
