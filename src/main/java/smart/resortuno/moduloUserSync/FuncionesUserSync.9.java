package smart.resortuno.moduloUserSync;

import android.content.Context;
import com.fasterxml.jackson.databind.JsonNode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Turns synced JSON from Jackson nodes into model lists. A missing field falls back to -1 for
 * numbers, null for text and false for flags, so downstream those values also mean "not sent".
 */
public class FuncionesUserSync {


    /**
     * Builds survey questions from a JSON array, sorted by itemOrder. A non-array node gives an
     * empty list. A null node throws inside the try and also gives an empty list. If a later item
     * throws, the questions parsed so far come back unsorted, because the sort runs only after the
     * loop.
     */
    public static ArrayList<EventSurveyQuestion> getEventSurveyQuestions(Context context, JsonNode node){
        ArrayList<EventSurveyQuestion> questions = new ArrayList<EventSurveyQuestion>();
        try {
            if (node.isArray()) {
                for (JsonNode item : node) {

                    // ID
                    int id = -1;
                    if (item.has("id")) {
                        // Jackson's intValue() yields 0 for a non-numeric node, so an "id" sent as
                        // text becomes 0, not -1.
                        id = item.get("id").intValue();
                    }

                    // QUESTION TYPE
                    int questionType = -1;
                    if (item.has("questionType")) {
                        questionType = item.get("questionType").intValue();
                    }

                    // SURVEY
                    int survey = -1;
                    if (item.has("survey")) {
                        survey = item.get("survey").intValue();
                    }

                    // STATUS
                    int status = -1;
                    if (item.has("status")) {
                        status = item.get("status").intValue();
                    }

                    // QUESTION, ITEM ORDER & RESPONSES
                    String question = null;
                    // maxValue stays -1 unless content carries it.
                    int maxValue = -1;
                    JsonNode responses = null;
                    int itemOrder = -1;
                    if (item.has("content")) {
                        JsonNode content = item.get("content");

                        if (content.has("question")) {
                            // The question text is picked per language by getFiltroLanguage.
                            // responses is kept as the raw node.
                            question = FuncionesLanguages.getFiltroLanguage(content, "question", context);
                        }
                        if (content.has("responses")) {
                            responses = content.get("responses");
                        }
                        if (content.has("maxValue")) {
                            maxValue = content.get("maxValue").intValue();
                        }
                    }

                    // itemOrder is read from the item's top level, not from inside content.
                    if (item.has("itemOrder")) {
                        itemOrder = item.get("itemOrder").intValue();
                    }

                    // TIMESTAMP
                    String ts = null;
                    if (item.has("ts")) {
                        // textValue() is null for a non-text node, so a numeric ts ends up null.
                        ts = item.get("ts").textValue();
                    }

                    questions.add(new EventSurveyQuestion(id, questionType, survey, status, question, maxValue, responses, ts, context, itemOrder));
                }

                // Ordenamos por itemOrder
                Collections.sort(questions, new Comparator<EventSurveyQuestion>() {
                    @Override
                    public int compare(EventSurveyQuestion o1, EventSurveyQuestion o2) {

                        // The orders are compared rather than subtracted, so large or negative
                        // values cannot overflow. A question without itemOrder (-1) sorts first.
                        // Collections.sort is stable, so equal orders keep the array's order.
                        if (o1.getItemOrder() <  o2.getItemOrder()) {
                            return -1;
                        } else if (o1.getItemOrder() >  o2.getItemOrder()) {
                            return 1;
                        } else{
                            return 0;
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return questions;
    }



    /**
     * Builds calendar entries in array order, with no sorting. order, orderType, event and
     * orderName are not read from JSON: the same values are stamped onto every entry. Failure
     * handling matches getEventSurveyQuestions.
     */
    public static ArrayList<EventActivityCalendar> getEventCalendarItems(Context context, JsonNode node, String order, int orderType, int event, String orderName){
        ArrayList<EventActivityCalendar> calendarItems = new ArrayList<EventActivityCalendar>();
        try {
            if (node.isArray()) {
                for (JsonNode item : node) {

                    // ID
                    int id = -1;
                    if (item.has("id")) {
                        id = item.get("id").intValue();
                    }

                    // CONGRESS
                    int congress = -1;
                    if (item.has("congress")) {
                        congress = item.get("congress").intValue();
                    }

                    // ACTIVITY
                    int activity = -1;
                    if (item.has("activity")) {
                        activity = item.get("activity").intValue();
                    }

                    // DURATION
                    int duration = -1;
                    if (item.has("duration")) {
                        duration = item.get("duration").intValue();
                    }

                    // DATE
                    String date = null;
                    if (item.has("date")) {
                        // has() is checked first, so path() behaves the same as get() here.
                        date = item.path("date").textValue();
                    }

                    // STARTS
                    String starts = null;
                    if (item.has("starts")) {
                        starts = item.path("starts").textValue();
                    }

                    // ENDS
                    String ends = null;
                    if (item.has("ends")) {
                        ends = item.path("ends").textValue();
                    }

                    // TIMESTAMP
                    String ts = null;
                    if (item.has("ts")) {
                        ts = item.get("ts").textValue();
                    }

                    // USER QUESTIONS ENABLED
                    boolean userQuestionsEnabled = false;
                    if (item.has("userQuestionsEnabled")) {
                        // booleanValue() is false for a non-boolean node, so "true" sent as text
                        // counts as false.
                        userQuestionsEnabled = item.get("userQuestionsEnabled").booleanValue();
                    }


                    calendarItems.add(new EventActivityCalendar(id, congress, activity, ts, date, starts, ends, duration, order, orderType, event, orderName, userQuestionsEnabled));
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return calendarItems;
    }



    /**
     * Expects a JSON object whose keys are speaker ids. Each entry comes back as a JSON string of
     * the form {"id":"12","role":"..."}. A non-object node makes the JSONObject constructor throw,
     * which gives an empty list.
     */
    public static ArrayList<String> getEventSpeakersActivity(Context context, JsonNode node){
        ArrayList<String> speakers = new ArrayList<String>();
        try {
            JSONObject item = new JSONObject(node.toString());
            Iterator<String> keys = item.keys();
            // next() is called once per pass, so bounding by length() visits every key exactly
            // once.
            for (int i=0; i<item.length(); i++) {
                String key = keys.next();

                JSONObject itemSpeaker = new JSONObject();

                String role = "";
                // A failed role lookup is caught per speaker. That speaker is still added, with an
                // empty role.
                try{
                    role = FuncionesLanguages.getFiltroLanguage(Utils.getJsonNodeFromString(item.get(key).toString()), key, context);
                }catch (Exception e){
                    e.printStackTrace();
                }

                itemSpeaker.put("id", key);
                itemSpeaker.put("role", role);

                speakers.add(itemSpeaker.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return speakers;
    }


    /**
     * Returns null for a null node, but an empty list when data or data.alerts is absent. Only
     * JSONException is caught. A JSONException stops the loop but keeps the alerts already added.
     * A NumberFormatException from coordinates or id lists reaches the caller.
     */
    public static ArrayList<Alert> getAlerts(JsonNode node, Context context){

        if(node == null) return null;

        ArrayList<Alert> alertas = new ArrayList<Alert>();

        if(Funciones_Utilidades.Comprobar_node_valido(node, "data")) {
            // COMPROBAMOS SI TENEMOS DATA > ALERTS
            boolean hayAlerts = false;
            if (node.path("data").has("alerts")) {
                hayAlerts = true;
            }

            if (hayAlerts == true) {
                JsonNode data = node.path("data");
                JsonNode constantes = data.path("alerts");

                try {
                    JSONObject obj = new JSONObject(constantes.toString());
                    // data.alerts is an object keyed per alert, and each value holds one alert's
                    // fields.
                    Iterator<String> keys = obj.keys();
                    for(int i=0; i<obj.length(); i++){

                        String id = keys.next();

                        if(constantes.has(id)){

                            String configuration = null;

                            // TRIGGER TIME
                            String triggerTime = null;

                            // GEOINFO
                            String geoInfoJson = null;

                            // SERVICE
                            int service = -1;

                            // ITEM ID ASOCIADO
                            int itemIdAssociated = -1;

                            // ITEM TYPE ASOCIADO
                            int itemTypeAssociated = -1;

                            // The alert's full JSON is kept as text alongside the parsed fields.
                            configuration = constantes.get(id).toString();

                            // ALERT ID
                            String alertId = "";

                            // TYPE
                            int type = -1;

                            // CREATED BY
                            int createdBy = -1;

                            // ITEM TYPE, ITEM ID & CREATED ON
                            int itemType = -1;
                            int itemId = -1;
                            String createdOn = null;

                            String promoCode = null;
                            String qrCode = null;

                            // promoCode takes precedence over qrCode, so an alert carries at most
                            // one of them.
                            if(constantes.path(id).has("promoCode")){
                                promoCode = constantes.path(id).get("promoCode").textValue();
                            }else if(constantes.path(id).has("qrCode")){
                                qrCode = constantes.path(id).get("qrCode").textValue();
                            }


                            int notificationId = -1;

                            if(constantes.path(id).has("notificationId")){
                                notificationId = constantes.path(id).get("notificationId").intValue();
                            }


                            // TRIGGER
                            String trigger = null;

                            if(constantes.path(id).has("trigger")){
                                trigger = constantes.path(id).get("trigger").textValue();
                            }

                            // Without an "id" field, alertId stays "" even when uniqueId is
                            // present. For "crm" and "now" triggers uniqueId is preferred. For
                            // example, {"id":7,"trigger":"now","uniqueId":"a1"} gives "a1", while
                            // the same alert with any other trigger gives "7".
                            if(constantes.path(id).has("id") ){

                                if("crm".equals(trigger) || "now".equals(trigger)){
                                    if(constantes.path(id).has("uniqueId")){
                                        alertId = constantes.path(id).get("uniqueId").textValue();
                                    }else{
                                        alertId = String.valueOf(constantes.path(id).get("id").intValue());
                                    }
                                }else{
                                    alertId = String.valueOf(constantes.path(id).get("id").intValue());
                                }
                            }

                            if(constantes.path(id).has("type") ){
                                type = constantes.path(id).get("type").intValue();
                            }

                            // ESTABLISHMENT
                            int establishment = -1;
                            int alertTemplate = -1;

                            if(constantes.path(id).has("alertTemplate") ){
                                try {
                                    alertTemplate = constantes.path(id).get("alertTemplate").intValue();
                                }catch (Exception ee){}
                            }

                            if(constantes.path(id).has("createdBy")){
                                try {
                                    createdBy = constantes.path(id).get("createdBy").intValue();
                                }catch (Exception ee){}
                            }

                            if(constantes.path(id).has("itemType")){
                                itemType = constantes.path(id).get("itemType").intValue();
                            }
                            if(constantes.path(id).has("itemId")){
                                itemId = constantes.path(id).get("itemId").intValue();
                            }
                            if(constantes.path(id).has("createdOn") ){
                                createdOn = constantes.path(id).get("createdOn").textValue();
                            }

                            JsonNode recipients = null;
                            if(constantes.path(id).has("recipients") ){
                                recipients = constantes.path(id).get("recipients");
                            }

                            if(constantes.path(id).has("establishment") ){
                                establishment = constantes.path(id).get("establishment").intValue();
                            }

                            // VIDEO URL
                            String alertVideoUrl = null;

                            if(constantes.path(id).has("alertVideoUrl") ){
                                alertVideoUrl = constantes.path(id).get("alertVideoUrl").textValue();
                            }

                            // NAME
                            String name = null;

                            if(constantes.path(id).has("alertName") ){
                                name = constantes.path(id).get("alertName").textValue();
                            }

                            // TITULO
                            String alertTitle = FuncionesLanguages.getFiltroLanguage(constantes.path(id), "alertTitle", context);

                            // DESCRIPTION
                            String alertDescription = FuncionesLanguages.getFiltroLanguage(constantes.path(id), "alertDescription", context);

                            // COMPROBAMOS SI TENEMOS CONFIGURATION
                            boolean hayConfiguration = false;
                            if (constantes.path(id).has("configuration")) {
                                hayConfiguration = true;
                            }

                            if (hayConfiguration == true) {

                                // TRIGGER TIME
                                if(constantes.path(id).path("configuration").has("triggerTime")){
                                    // This value is replaced just below when checkinInfo also has
                                    // a triggerTime.
                                    triggerTime = constantes.path(id).path("configuration").get("triggerTime").textValue();
                                }

                                // TRIGGER TIME CHECKIN
                                if(constantes.path(id).path("configuration").has("checkinInfo")){
                                    // Read after configuration.triggerTime, so checkinInfo's value
                                    // wins when both exist.
                                    if(constantes.path(id).path("configuration").path("checkinInfo").has("triggerTime")){
                                        triggerTime = constantes.path(id).path("configuration").path("checkinInfo").get("triggerTime").textValue();
                                    }
                                }
                                
                                // GEO INFO
                                JSONObject geoInfo;
                                geoInfoJson = null;

                                boolean hayGeoInfo = false;
                                if (constantes.path(id).path("configuration").has("geoInfo")) {
                                    hayGeoInfo = true;
                                }

                                if (hayGeoInfo == true) {
                                    geoInfo = new JSONObject();

                                    // EVENT
                                    if(constantes.path(id).path("configuration").path("geoInfo").has("event")){
                                        geoInfo.put("event", constantes.path(id).path("configuration").path("geoInfo").get("event").textValue());
                                    }

                                    // LONGITUD
                                    double longitud = 0;
                                    // doubleValue() gives 0 for a text node, and the fallback
                                    // below relies on that.
                                    if(constantes.path(id).path("configuration").path("geoInfo").has("longitude")){
                                        longitud = constantes.path(id).path("configuration").path("geoInfo").get("longitude").doubleValue();
                                    }

                                    // LATITUD
                                    double latitud = 0;
                                    if(constantes.path(id).path("configuration").path("geoInfo").has("latitude")){
                                        latitud = constantes.path(id).path("configuration").path("geoInfo").get("latitude").doubleValue();
                                    }

                                    // Las coordenadas pueden venir como texto
                                    if((latitud == -1 && longitud == -1) || (latitud == 0 && longitud == 0)){
                                        // When both coordinates are 0 or both are -1, they are
                                        // parsed again from text. For example,
                                        // "latitude":"40.5","longitude":"-3.7" is first read as 0
                                        // and 0, then parsed to 40.5 and -3.7. Numeric zeros stay
                                        // 0, because textValue() is null for them. Text that is
                                        // not a number throws NumberFormatException out of the
                                        // method.
                                        if(constantes.path(id).path("configuration").path("geoInfo").has("longitude")){
                                            String longitudText = constantes.path(id).path("configuration").path("geoInfo").get("longitude").textValue();
                                            if(longitudText != null){
                                                longitud = Double.parseDouble(longitudText);
                                            }
                                        }
                                        if(constantes.path(id).path("configuration").path("geoInfo").has("latitude")){
                                            String latitudText = constantes.path(id).path("configuration").path("geoInfo").get("latitude").textValue();
                                            if(latitudText != null){
                                                latitud = Double.parseDouble(latitudText);
                                            }
                                        }
                                    }

                                    // Each coordinate is written only if the source had it. It is
                                    // always written as a number, even when it arrived as text.
                                    if(constantes.path(id).path("configuration").path("geoInfo").has("longitude")){
                                        geoInfo.put("longitude", longitud);
                                    }
                                    if(constantes.path(id).path("configuration").path("geoInfo").has("latitude")){
                                        geoInfo.put("latitude", latitud);
                                    }

                                    // RADIO
                                    if(constantes.path(id).path("configuration").path("geoInfo").has("radio")){
                                        // radio is stored as a long and minutes as an int.
                                        geoInfo.put("radio", constantes.path(id).path("configuration").path("geoInfo").get("radio").longValue());
                                    }

                                    // MINUTES
                                    if(constantes.path(id).path("configuration").path("geoInfo").has("minutes")){
                                        geoInfo.put("minutes", constantes.path(id).path("configuration").path("geoInfo").get("minutes").intValue());
                                    }

                                    geoInfoJson = geoInfo.toString();
                                }

                                // SERVICE
                                boolean hayAfterVisiting = false;
                                if (constantes.path(id).path("configuration").has("afterVisitingInfo")) {
                                    hayAfterVisiting = true;
                                }

                                if (hayAfterVisiting == true) {
                                    // service is taken only from configuration.afterVisitingInfo.
                                    if(constantes.path(id).path("configuration").path("afterVisitingInfo").has("service")){
                                        service = constantes.path(id).path("configuration").path("afterVisitingInfo").get("service").intValue();
                                    }
                                }

                                // ITEM TYPE ASOCIADO
                                if(constantes.path(id).path("configuration").has("itemTypeAssociated")){
                                    itemTypeAssociated = constantes.path(id).path("configuration").get("itemTypeAssociated").intValue();
                                }

                                // ITEM ID ASOCIADO
                                if(constantes.path(id).path("configuration").has("itemIdAssociated")){
                                    itemIdAssociated = constantes.path(id).path("configuration").get("itemIdAssociated").intValue();
                                }

                            }

                            // PHOTOGRAPHS
                            ArrayList<Integer> photographs = null;

                            // photographs is null when absent but an empty list for an empty
                            // array. Each element goes through toString(), so both 7 and "7"
                            // become 7. Anything else throws NumberFormatException out of the
                            // method.
                            if(constantes.path(id).has("photographs")){
                                JsonNode arrayList = constantes.path(id).path("photographs");
                                JSONArray jsonArray = new JSONArray(arrayList.toString());

                                photographs = new ArrayList<Integer>();

                                for (int i_photos = 0; i_photos < jsonArray.length(); i_photos++) {
                                    photographs.add(Integer.valueOf(jsonArray.get(i_photos).toString()));
                                }
                            }

                            // TIMESTAMP
                            String ts = null;
                            if(constantes.path(id).has("ts")) ts = constantes.path(id).get("ts").textValue();

                            // WEBSITE
                            String alertLink = null;
                            if(constantes.path(id).has("website")) alertLink = constantes.path(id).get("website").textValue();

                            // CMS MODULE
                            int cmsModule = -1;
                            if(constantes.path(id).has("cmsModule")) cmsModule = constantes.path(id).get("cmsModule").intValue();

                            // SERVICE ID
                            int serviceId = -1;
                            if(constantes.path(id).has("serviceId")) serviceId = constantes.path(id).get("serviceId").intValue();

                            // SERVICE TYPE
                            int serviceType = -1;
                            if(constantes.path(id).has("serviceType")) serviceType = constantes.path(id).get("serviceType").intValue();

                            // ALERT TYPE
                            String alertType = null;
                            if(constantes.path(id).has("alertType")) alertType = constantes.path(id).get("alertType").textValue();

                            // Beacons
                            ArrayList<Integer> beaconsToTrigger = null;
                            // Parsed the same way as photographs: null when absent, and
                            // non-integer entries throw.
                            if(constantes.path(id).has("beaconsToTrigger")){
                                JsonNode arrayList = constantes.path(id).path("beaconsToTrigger");
                                JSONArray jsonArray = new JSONArray(arrayList.toString());

                                beaconsToTrigger = new ArrayList<Integer>();

                                for (int i_beacons = 0; i_beacons < jsonArray.length(); i_beacons++) {
                                    beaconsToTrigger.add(Integer.valueOf(jsonArray.get(i_beacons).toString()));
                                }
                            }

                            // Status
                            int status = -1;
                            if(constantes.path(id).has("status")){
                                status = constantes.path(id).get("status").intValue();
                            }

                            // Ocultar en el manager
                            boolean hideOnManager = false;
                            if(constantes.path(id).has("hideOnManager")){
                                hideOnManager = constantes.path(id).get("hideOnManager").booleanValue();
                            }


                            Alert alerta = new Alert(configuration, alertId, type, alertTemplate, establishment, itemType, itemId, trigger, recipients, false, name, alertDescription, alertTitle, photographs, ts, triggerTime, geoInfoJson, cmsModule, serviceId, serviceType, alertVideoUrl, alertLink, service, itemIdAssociated, itemTypeAssociated, alertType, beaconsToTrigger, hideOnManager, status, notificationId);

                            // Asociamos el promo code o el QR code a la alerta
                            if(promoCode != null){
                                alerta.setPromoCode(promoCode);
                            }else if(qrCode != null){
                                alerta.setQrCode(qrCode);
                            }

                            alertas.add(alerta);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return alertas;
    }


    /**
     * Flattens data.alertsTimetable, shaped {alertId: {day: [startTime, ...]}}, into one
     * AlertTimetable per start time, sorted by getts_m(). For example, one alert "5" with a single
     * day holding [600, 900] gives two entries for "5" under that day key. A null node gives null,
     * and missing data gives an empty list.
     */
    public static ArrayList<AlertTimetable> getAlertsTimetable(JsonNode node, Context context){

        if(node == null) return null;

        ArrayList<AlertTimetable> timeTables = new ArrayList<AlertTimetable>();

        if(Funciones_Utilidades.Comprobar_node_valido(node, "data")) {
            // COMPROBAMOS SI TENEMOS DATA > ALERTSTIMETABLE
            boolean hayAlerts = false;
            if (node.path("data").has("alertsTimetable")) {
                hayAlerts = true;
            }

            if (hayAlerts == true) {
                JsonNode data = node.path("data");
                JsonNode constantes = data.path("alertsTimetable");

                try {
                    JSONObject obj = new JSONObject(constantes.toString());
                    Iterator<String> keys = obj.keys();
                    for(int i=0; i<obj.length(); i++){

                        String id = keys.next();

                        if(constantes.has(id)){
                            // The value for each alert id must itself be an object keyed by day,
                            // or a JSONException ends the parsing.
                            JSONObject timeTableFull = new JSONObject(constantes.get(id).toString());
                            Iterator<String> keysTimeTablesFull = timeTableFull.keys();
                            for(int k=0; k<timeTableFull.length(); k++){
                                String day = keysTimeTablesFull.next();

                                if(timeTableFull.has(day)){
                                    // Each day's value must be an array of start times.
                                    JSONArray timeTable = new JSONArray(timeTableFull.get(day).toString());

                                    for(int m=0; m<timeTable.length(); m++){
                                        int startTime = timeTable.getInt(m);
                                        timeTables.add(new AlertTimetable(startTime, id, day));
                                    }
                                }
                            }
                        }
                    }

                    // Ordenamos por ts_m
                    Collections.sort(timeTables, new Comparator<AlertTimetable>() {
                        @Override
                        public int compare(AlertTimetable o1, AlertTimetable o2) {

                            // Sorts ascending by getts_m() without subtraction. Ties keep
                            // insertion order, because the sort is stable.
                            if(o1.getts_m() <  o2.getts_m()){
                                return -1;
                            }else if(o1.getts_m() >  o2.getts_m()){
                                return 1;
                            }else{
                                return 0;
                            }
                        }
                    });

                } catch (JSONException e) {
                    // A failure before the sort skips it, so the entries added so far are returned
                    // unsorted.
                    e.printStackTrace();
                }
            }
        }

        return timeTables;
    }

}
