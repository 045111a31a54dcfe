/*
 * Reads JSON server responses with Jackson and rewrites parts of a cached user menu tree,
 * returning JSON text shaped as {"data":{...}} for the caller to store. Most update methods look
 * up data.events.<id> in the given menu node and change a flag or child node in place, so the
 * passed tree itself is modified. They then rebuild the wrapper text by string concatenation after
 * getStringInitialize, which supplies the opening brace. getEventsFromEstablishment turns an event
 * array into ItemEventList objects for AdapterEventList, and fillLinkedinDataReceived pulls a
 * picture URL and a display name from a profile's social network entries. Most failures are caught
 * and logged, leaving an empty string, false or a partial list as the result.
 */
package smart.resortuno.events;

import android.content.Context;
import android.widget.EditText;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Funciones_Utilidades;

public class FuncionesEventsParseo {

    /**
     * Key names read from and written into the menu and response JSON;
     * updateSurveyActivityResponses writes the responsesEnabled flag and updateEventActivity
     * writes the userQuestionsEnabled flag.
     */
    private static final String NODE_MENU = "menu";
    private static final String NODE_EVENTS = "events";
    private static final String NODE_ACTIVITIES = "activities";
    private static final String NODE_SURVEYS = "surveys";
    private static final String NODE_SURVEY = "survey";
    private static final String NODE_ANSWERS = "answers";
    private static final String NODE_ATTENDANTS = "attendants";
    private static final String NODE_MYANSWERS = "mySurveysAnswers";
    private static final String NODE_SURVEYANSWERS = "surveysAnswers";
    private static final String NODE_DATA = "data";
    private static final String NODE_COMMENT = "comment";
    private static final String NODE_MYANSWERS_ITEMID = "itemId";
    private static final String NODE_MYANSWERS_ITEMTYPE = "itemType";
    private static final String NODE_ID = "id";
    public static final String NODE_RESPONSES_ENABLED = "responsesEnabled";
    public static final String NODE_USER_QUESTION_ENABLED = "userQuestionsEnabled";
    private static final String NODE_EVENT_NAME = "translatableName";
    private static final String NODE_EVENT_DESCRIPTION = "translatableDescription";
    private static final String NODE_EVENT_START_DATE = "startDate";
    private static final String NODE_EVENT_END_DATE = "endDate";
    private static final String NODE_EVENT_PHOTOGRAPHS = "photographs";
    private static final String NODE_EVENT_IS_PUBLIC = "isPublic";

    //Params gotten from linkedin
    private static final String NODE_LINKEDIN_SOCIAL_NETWORK = "socialNetwork";
    private static final String NODE_LINKEDIN_SOCIAL_NETWORK_DATA = "socialNetworkData";
    private static final String NODE_LINKEDIN_SEX = "gender";
    private static final String NODE_LINKEDIN_AGE = "age";
    private static final String NODE_LINKEDIN_PICTURE_URL = "pictureUrl";
    private static final String NODE_LINKEDIN_FIRST_NAME = "firstName";
    private static final String NODE_LINKEDIN_LAST_NAME = "lastName";
    private static final String NODE_LINKEDIN_NAME = "name";
    private static final String NODE_LINKEDIN_SOCIAL_NETWORKS = "socialNetworks";

    /**
     * Prefixed to the survey id to form the key under surveysAnswers, so survey 12 is stored as
     * "--12" there but as "12" under mySurveysAnswers.
     */
    private static final String SEPARATOR_ANSWERS = "--";

    //Devolvemos un json con el nodo del menu
    public static String getUserMenuNodePath (String response){
        // Rewraps the whole data node under a menu key: a response {"data":[1]} becomes
        // {"data":{"menu":[1]}}. If the response can't be parsed, the result stays empty.
        String jsonReturn = "";
        ObjectMapper mapper = new ObjectMapper();

        try{
            JsonNode jsonNode = mapper.readTree(response);
            jsonReturn = getStringInitialize();

            String jsonAux = "\"data\":{\"menu\":"+jsonNode.get(NODE_DATA).toString()+"}}";
            jsonReturn = jsonReturn.concat(jsonAux);
        }
        catch (Exception  e){
            e.printStackTrace();
        }
        return  jsonReturn;
    }

    //Devolvemos un json con el nodo del evento
    public static String getEventNodePath (String response){
        // Wraps the data object under events, keyed by its own id: {"data":{"id":7}} becomes
        // {"data":{"events":{"7":{"id":7}}}}. An id that is missing, zero or not numeric leaves
        // idEvent at 0, because Jackson's intValue gives 0 for non-numeric nodes, and the result
        // then stays empty.
        String jsonReturn = "";
        ObjectMapper mapper = new ObjectMapper();
        int idEvent = 0;
        try{
            JsonNode jsonNode = mapper.readTree(response);

            if(jsonNode != null && jsonNode.has(NODE_DATA)){

                JsonNode jsonDataNode = jsonNode.get(NODE_DATA);

                if(jsonDataNode.has(NODE_ID)){
                    idEvent = jsonDataNode.get(NODE_ID).intValue();
                }

                if(idEvent != 0){

                    jsonReturn = getStringInitialize();

                    String jsonAux = "\"data\":{\""+NODE_EVENTS+"\":{\""+Integer.toString(idEvent)+"\":"+jsonNode.get(NODE_DATA).toString()+"}}}";
                    jsonReturn = jsonReturn.concat(jsonAux);

                    Logger.debugSR1_Full("JSON_PARSER","jsonret "+jsonReturn);
                }
                else{
                    Logger.debugSR1_Basic("JSON_PARSER","err2");
                }
            }
            else{
                Logger.debugSR1_Basic("JSON_PARSER","err1");
            }
        }
        catch (Exception  e){
            e.printStackTrace();
        }
        return  jsonReturn;
    }

    /**
     * Replaces the attendants node of event idEvent inside userMenu and returns that event wrapped
     * as {"data":{"events":{"<idEvent>":...}}}. The new node is the data node of resultJsonString,
     * or the whole parsed result when it has no data node. The change is made on userMenu itself,
     * so the caller's tree already holds the new attendants. Returns an empty string when userMenu
     * fails the Comprobar_node_valido check or lacks data.events.
     */
    public static String updateEventAttendantsById(JsonNode userMenu, String idEvent, String resultJsonString){

        String jsonReturn = "";
        ObjectMapper mapper = new ObjectMapper();

        if(Funciones_Utilidades.Comprobar_node_valido(userMenu,NODE_DATA) && userMenu.path(NODE_DATA).has(NODE_EVENTS)){
            try{

                JsonNode jsonEventsNode = userMenu.path(NODE_DATA).get(NODE_EVENTS);

                if(jsonEventsNode.has(idEvent)){

                    JsonNode attendantsNode = mapper.readTree(resultJsonString);

                    JsonNode nodeToPut = null;

                    if(attendantsNode.has(NODE_DATA)) nodeToPut = attendantsNode.get( NODE_DATA);
                    else nodeToPut = attendantsNode;

                    //REFERENCIA AL NODO QUE HAY QUE CAMBIAR
                    jsonEventsNode = jsonEventsNode.get(idEvent);
                    ((ObjectNode) jsonEventsNode).put(NODE_ATTENDANTS, nodeToPut);

                }

                jsonReturn = getStringInitialize();

                jsonReturn += "\"data\":{\""+NODE_EVENTS+"\":{\""+idEvent+"\":"+jsonEventsNode.toString()+"}}}";

            }
            catch (Exception e){
                e.printStackTrace();
            }
        }

        return  jsonReturn;
    }

    /**
     * Sets userQuestionsEnabled on the first activity of event idEvent whose id, read as text,
     * equals idActivity, then returns that event wrapped under data.events. Ids are compared as
     * text, so a numeric id 5 matches "5". The loop stops at the first match. If activities is not
     * an array, or an activity before the match lacks an id, the inner catch returns an empty
     * string.
     */
    public static String updateEventActivity(JsonNode userMenu, String idEvent, String idActivity, boolean enabled){

        String jsonReturn = "";

        if(Funciones_Utilidades.Comprobar_node_valido(userMenu,NODE_DATA) && userMenu.path(NODE_DATA).has(NODE_EVENTS)){
            try{

                JsonNode jsonEventsNode = userMenu.path(NODE_DATA).get(NODE_EVENTS);

                //SI EXISTE UN EVENTO CON EL ID ACTIVO LAS PREGUNTAS A ENVIAR QUEDAN ACEPTADAS
                if(jsonEventsNode.has(idEvent)){

                    JsonNode jsonEventNode = jsonEventsNode.get(idEvent);

                    if(jsonEventNode.has(NODE_ACTIVITIES)){

                        JsonNode jsonActivitiesNode = jsonEventNode.get(NODE_ACTIVITIES);

                        try{

                            ArrayNode actividades = (ArrayNode) jsonActivitiesNode;
                            boolean activityFound = false;

                            int i = 0;
                            while(!activityFound && i < actividades.size()){

                                JsonNode actividad = actividades.get(i);

                                if(actividad.get(NODE_ID).asText().equals(idActivity)){
                                    ((ObjectNode) actividad).put(NODE_USER_QUESTION_ENABLED, enabled);
                                    activityFound = true;
                                }

                                i++;
                            }

                        }
                        catch (Exception e){
                            e.printStackTrace();
                            return jsonReturn;
                        }

                    }

                }

                // The event is read back from userMenu after the in-place change, so the returned
                // text already has the new flag. An unknown idEvent makes get return null here,
                // and the outer catch leaves the result empty.
                jsonReturn = getStringInitialize().concat("\"data\":{\""+NODE_EVENTS+"\":{\""+idEvent+"\":"+userMenu.get(NODE_DATA).get(NODE_EVENTS).get(idEvent).toString()+"}}}");

            }
            catch (Exception e){
                e.printStackTrace();
            }
        }

        return  jsonReturn;

    }

    /**
     * Uses the same lookup as updateEventActivity, but inside the matching activity it sets
     * responsesEnabled on the first survey whose id text equals idSurvey. The search ends at the
     * first activity with a matching id. If that activity has no surveys, or none of them match,
     * nothing changes but the event is still returned.
     */
    public static String updateSurveyActivityResponses(JsonNode userMenu, String idEvent, String idActivity, String idSurvey, boolean enabled){

        String jsonReturn = "";

        if(Funciones_Utilidades.Comprobar_node_valido(userMenu,NODE_DATA) && userMenu.path(NODE_DATA).has(NODE_EVENTS)){
            try{

                JsonNode jsonEventsNode = userMenu.path(NODE_DATA).get(NODE_EVENTS);

                if(jsonEventsNode.has(idEvent)){

                    JsonNode jsonEventNode = jsonEventsNode.get(idEvent);

                    if(jsonEventNode.has(NODE_ACTIVITIES)){

                        JsonNode jsonActivitiesNode = jsonEventNode.get(NODE_ACTIVITIES);

                        try{

                            ArrayNode actividades = (ArrayNode) jsonActivitiesNode;
                            boolean surveyFound = false;
                            boolean activityFound = false;

                            int i = 0;
                            while (!activityFound && i < actividades.size()) {

                                JsonNode actividad = actividades.get(i);

                                if (actividad.get(NODE_ID).asText().equals(idActivity)) {

                                    if (actividad.has(NODE_SURVEYS)) {

                                        ArrayNode encuestas = (ArrayNode) actividad.get(NODE_SURVEYS);

                                        int j = 0;
                                        while (!surveyFound && j < encuestas.size()) {
                                            JsonNode encuesta = encuestas.get(j);
                                            if (encuesta.get(NODE_ID).asText().equals(idSurvey)) {
                                                ((ObjectNode) encuesta).put(NODE_RESPONSES_ENABLED, enabled);
                                                surveyFound = true;
                                            }
                                            j++;
                                        }

                                    }
                                    activityFound = true;
                                }
                                i++;
                            }
                        }
                        catch (Exception e){
                            e.printStackTrace();
                            return jsonReturn;
                        }
                    }
                }

                jsonReturn = getStringInitialize().concat("\"data\":{\""+NODE_EVENTS+"\":{\""+idEvent+"\":"+userMenu.get(NODE_DATA).get(NODE_EVENTS).get(idEvent).toString()+"}}}");
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }

        return jsonReturn;

    }

    /**
     * Records a user's answers to one survey in two maps under userMenu's data node:
     * mySurveysAnswers, keyed by the survey id, and surveysAnswers, keyed by "--" plus the id.
     * Maps that already exist in userMenu are changed in place. When a map is missing, a new empty
     * object is used, and it appears only in the returned text. The response must have data with
     * both answers and survey; otherwise, or when userMenu fails the data check, the result is
     * empty.
     */
    public static String updateSurveyQuestionResponses (JsonNode userMenu, String responseJson, int activityId, int eventId, int surveyId, int itemType){
        String jsonReturn = "";
        ObjectMapper mapper = new ObjectMapper();
        try{

            JsonNode jsonResponses = mapper.readTree(responseJson);

            if(Funciones_Utilidades.Comprobar_node_valido(jsonResponses,NODE_DATA) && jsonResponses.path(NODE_DATA).has(NODE_ANSWERS) && jsonResponses.path(NODE_DATA).has(NODE_SURVEY)){

                JsonNode answers = jsonResponses.path(NODE_DATA).get(NODE_ANSWERS);
                JsonNode comment = jsonResponses.path(NODE_DATA).get(NODE_COMMENT);
                JsonNode dataForSuveysAnswers;
                JsonNode dataForMySurveysAnswers;

                // responseJson is reused to hold the entry text; for itemType 2 and activityId 9
                // it begins {"itemType":2,"itemId":9,"answers": and is followed by the answers
                // array.
                responseJson = getStringInitialize().concat("\""+NODE_MYANSWERS_ITEMTYPE+"\":"+itemType+",\""+NODE_MYANSWERS_ITEMID+"\":"+activityId+",\""+NODE_ANSWERS+"\":"+answers.toString()+"}");

                // The survey id is written as a quoted string here, while itemType and itemId
                // above are unquoted numbers.
                String surveyAnswerJson = getStringInitialize().concat("\""+NODE_SURVEY+"\":\""+surveyId+"\",\""+NODE_COMMENT+"\":"+comment.toString()+",\""+NODE_ANSWERS+"\":"+answers.toString()+"}");

                if(Funciones_Utilidades.Comprobar_node_valido(userMenu,NODE_DATA)){


                    if(userMenu.path(NODE_DATA).has(NODE_MYANSWERS)){
                       dataForMySurveysAnswers = userMenu.path(NODE_DATA).get(NODE_MYANSWERS);
                    }
                    else{
                        dataForMySurveysAnswers = mapper.readTree("{}");
                    }

                    ObjectNode jsonNode = (ObjectNode) dataForMySurveysAnswers;
                    JsonNode nodeToAdd   = mapper.readValue(responseJson, JsonNode.class);

                    // put replaces any earlier entry for the same survey id, so answering again
                    // overwrites the old entry instead of adding one.
                    jsonNode.put(Integer.toString(surveyId), nodeToAdd);

                    if(userMenu.path(NODE_DATA).has(NODE_SURVEYANSWERS))
                        dataForSuveysAnswers = userMenu.path(NODE_DATA).get(NODE_SURVEYANSWERS);
                    else
                        dataForSuveysAnswers = mapper.readTree("{}");

                    ObjectNode jsonNode2 = (ObjectNode) dataForSuveysAnswers;
                    JsonNode nodeToAdd2  = mapper.readValue(surveyAnswerJson, JsonNode.class);
                    jsonNode2.put(SEPARATOR_ANSWERS+Integer.toString(surveyId), nodeToAdd2);

                    jsonReturn = getStringInitialize();

                    // The result holds only the two answer maps under data, not the rest of the
                    // menu.
                    jsonReturn += "\""+NODE_DATA+"\":{\""+NODE_MYANSWERS+"\":"+dataForMySurveysAnswers.toString()+",\""+NODE_SURVEYANSWERS+"\":"+dataForSuveysAnswers.toString()+"}}";

                }
            }
        }
        catch (Exception e){
            Logger.debugSR1_Full("EXCEPTION","Exception in updateSurveyQuestionResponses :"+e,"");
        }
        return  jsonReturn;
    }

    /**
     * Returns true only when data.<nodeName> reads as Boolean true; for
     * {"data":{"responsesEnabled":true}} with nodeName responsesEnabled it gives true. A missing
     * data node or field, text that can't be parsed, or a value Jackson can't read as a Boolean
     * leaves false.
     */
    public static boolean isBooleanFieldEnabled (String jsonString, String nodeName){
        ObjectMapper mapper = new ObjectMapper();
        boolean enabled = false;

        try {
            JsonNode response = mapper.readTree(jsonString);
            if(response.has(NODE_DATA)){
                JsonNode userMenu = response.get(NODE_DATA);
                if(userMenu.has(nodeName)){
                    JsonNode nodeToCheck = userMenu.get(nodeName);
                    try{
                        enabled = mapper.readValue(nodeToCheck.toString(), Boolean.class);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return enabled;
    }

    /**
     * Builds one ItemEventList per element of the data array, taking the translated name and
     * description from FuncionesLanguages.getFiltroLanguage. An element missing id, startDate,
     * endDate or isPublic throws inside its own try and is skipped, while the other elements are
     * still read. A data node that is not an array, or text that can't be parsed, yields an empty
     * list.
     */
    public static ArrayList<ItemEventList> getEventsFromEstablishment(Context context, String resultMessage) {

        ArrayList<ItemEventList> eventList = new ArrayList<ItemEventList>();

        try {
            ObjectMapper mapper = new ObjectMapper();
            JsonNode response = mapper.readTree(resultMessage);
            ItemEventList eventInfo;

            if (response.has(NODE_DATA)){
                // index counts every element, skipped or not, so response.path(data).get(index) is
                // always the same node as event.
                int index = 0;
                for (JsonNode event : (ArrayNode) response.get(NODE_DATA)) {
                    try {
                        eventInfo = new ItemEventList();
                        eventInfo.setId(event.get(NODE_ID).asInt());
                        eventInfo.setTranslatableName(FuncionesLanguages.getFiltroLanguage(response.path(NODE_DATA).get(index), NODE_EVENT_NAME, context));
                        eventInfo.setTranslatableDescription(FuncionesLanguages.getFiltroLanguage(response.path(NODE_DATA).get(index), NODE_EVENT_DESCRIPTION, context));
                        eventInfo.setStartDate(event.get(NODE_EVENT_START_DATE).asText());
                        eventInfo.setEndDate(event.get(NODE_EVENT_END_DATE).asText());
                        eventInfo.setPublic(event.get(NODE_EVENT_IS_PUBLIC).asBoolean());

                        // A failure here is only logged, so the event is still added. convertValue
                        // turns small JSON integers into Integer entries, which AdapterEventList
                        // casts when it picks the first photograph.
                        try{
                            eventInfo.setPhotographs(mapper.convertValue(event.get(NODE_EVENT_PHOTOGRAPHS),ArrayList.class));
                        }
                        catch (Exception e){
                            Logger.debugSR1_Full("EXCEPTION","getImageEventFromEventsArray:  "+e);
                        }

                        eventList.add(eventInfo);

                    } catch (Exception e) {
                        Logger.debugSR1_Full("EXCEPTION","getEventFromEventsArray:  "+e);
                    }
                    index++;
                }
            }


        } catch (Exception e) {
            Logger.debugSR1_Full("EXCEPTION","getEventsFromEstablishment:  "+e);
        }

        return eventList;

    }

    /**
     * org.json writes an empty JSONObject as "{}"; dropping the last character leaves "{", the
     * opening brace that every builder above appends its fields to.
     */
    private static String getStringInitialize(){

        JSONObject jsonObject = new JSONObject();
        String jsonInitialize = jsonObject.toString();
        return jsonInitialize.substring(0,jsonInitialize.length()-1);
    }

    /**
     * Scans data.socialNetworks for the first entry whose socialNetwork value is 4. It returns
     * that entry's socialNetworkData.pictureUrl when present and not empty, otherwise an empty
     * string. When edtxtCustomName is given and the entry has socialNetworkData, the field is set
     * to the first and last name joined by a space, or to whichever one exists, or to empty text
     * if neither does. Only IOException from reading is caught; other exceptions reach the caller.
     */
    public static String fillLinkedinDataReceived (Context context, String jsonString, EditText edtxtCustomName){

        ObjectMapper mapper = new ObjectMapper();
        String imageUrlToDownload = "";
        boolean linkedinNetworkFound = false;

        try {

            JsonNode objectNode = mapper.readTree(jsonString);

            if(Funciones_Utilidades.Comprobar_node_valido(objectNode,NODE_DATA) && objectNode.path(NODE_DATA).has(NODE_LINKEDIN_SOCIAL_NETWORKS)){

                ArrayNode socialNetworks = (ArrayNode) objectNode.path(NODE_DATA).get(NODE_LINKEDIN_SOCIAL_NETWORKS);

                int i = 0;

                String userName="";

                while(!linkedinNetworkFound && i < socialNetworks.size()){

                    JsonNode socialNetwork = socialNetworks.get(i);
                    if(socialNetwork.get(NODE_LINKEDIN_SOCIAL_NETWORK).asInt() == 4){
                        //OBTENEMOS EL NOMBRE DEL LOGGEADO PARA PONERLO POR DEFECTO
                        if(socialNetwork.has(NODE_LINKEDIN_SOCIAL_NETWORK_DATA)){

                            //COMPROBAMOS QUE TIENE UN LINK A FOTO CREADA
                            if(socialNetwork.path(NODE_LINKEDIN_SOCIAL_NETWORK_DATA).has(NODE_LINKEDIN_PICTURE_URL)
                                    && socialNetwork.path(NODE_LINKEDIN_SOCIAL_NETWORK_DATA).get(NODE_LINKEDIN_PICTURE_URL).asText().length() > 0){
                                imageUrlToDownload = socialNetwork.path(NODE_LINKEDIN_SOCIAL_NETWORK_DATA).get(NODE_LINKEDIN_PICTURE_URL).asText();
                            }

                            if(edtxtCustomName != null){
                                if(socialNetwork.path(NODE_LINKEDIN_SOCIAL_NETWORK_DATA).has(NODE_LINKEDIN_FIRST_NAME)){
                                    userName = socialNetwork.path(NODE_LINKEDIN_SOCIAL_NETWORK_DATA).get(NODE_LINKEDIN_FIRST_NAME).asText();
                                }

                                if(socialNetwork.path(NODE_LINKEDIN_SOCIAL_NETWORK_DATA).has(NODE_LINKEDIN_LAST_NAME) ) {
                                    if(userName.length() > 0){
                                        userName +=" "+socialNetwork.path(NODE_LINKEDIN_SOCIAL_NETWORK_DATA).get(NODE_LINKEDIN_LAST_NAME).asText();
                                    }
                                    else{
                                        userName = socialNetwork.path(NODE_LINKEDIN_SOCIAL_NETWORK_DATA).get(NODE_LINKEDIN_LAST_NAME).asText();
                                    }
                                }

                                edtxtCustomName.setText(userName);
                            }

                        }
                        // The scan stops at the first entry with that value, even when the entry
                        // has no socialNetworkData.
                        linkedinNetworkFound = true;
                    }
                    i++;
                }

            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return imageUrlToDownload;
    }
}
