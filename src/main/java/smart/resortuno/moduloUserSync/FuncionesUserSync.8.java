package smart.resortuno.moduloUserSync;

import android.content.Context;
import android.util.Log;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.Logger;

/**
 * Static parsers that turn server JSON into event model lists. Missing int fields default to -1,
 * missing strings and sub-nodes to null, and missing booleans to false. Most parsers return an
 * empty list rather than null when the input is null or not an array.
 */
public class FuncionesUserSync
{
    /**
     * Builds one EventSpeaker per element of a JSON array and returns them sorted by id. A null
     * node or a non-array node gives an empty list. Any exception other than JSONException while
     * reading photographs ends the loop in the outer catch, which returns the speakers built so
     * far without sorting them.
     */
    public static ArrayList<EventSpeaker> getEventSpeakers(JsonNode nodo,Context contexto)
    {
        ArrayList<EventSpeaker> listaUsuarios=new ArrayList<EventSpeaker>();
        ObjectMapper mapper = new ObjectMapper();
        try
        {
            if (nodo!=null)
            {
                if (nodo.isArray()==true)
                {
                    Iterator<JsonNode> it = nodo.iterator();
                    while (it.hasNext()) {
                       JsonNode roomNode = it.next();
                       int id=-1;
                       if (roomNode.has("id"))
                       {
                           // Jackson's intValue() returns 0 for a present but non-numeric value,
                           // so a quoted or null "id" becomes 0, not -1.
                           id=roomNode.get("id").intValue();
                       }
                       int congress=-1;
                       if (roomNode.has("congress"))
                       {
                            congress=roomNode.get("congress").intValue();
                       }
                       int companyId=-1;
                       if (roomNode.has("companyId"))
                       {
                            companyId=roomNode.get("companyId").intValue();
                       }
                       String ts=null;
                       if (roomNode.has("ts"))
                       {
                           ts=roomNode.get("ts").textValue();
                       }
                       String facebookUrl=null;
                       if (roomNode.has("facebookUrl"))
                       {
                           facebookUrl=roomNode.get("facebookUrl").textValue();
                       }
                       String linkedinUrl=null;
                       if (roomNode.has("linkedinUrl"))
                       {
                           linkedinUrl=roomNode.get("linkedinUrl").textValue();
                       }
                       String twitterUrl=null;
                       if (roomNode.has("twitterUrl"))
                       {
                           twitterUrl=roomNode.get("twitterUrl").textValue();
                       }
                       String name=null;
                       if (roomNode.has("name"))
                       {
                            name=roomNode.get("name").textValue();
                       }
                       String companyName=null;
                       if (roomNode.has("companyName"))
                       {
                            companyName=roomNode.get("companyName").textValue();
                       }
                       String email=null;
                       if (roomNode.has("email"))
                       {
                            email=roomNode.get("email").textValue();
                       }
                       String googlePlusUrl=null;
                       if (roomNode.has("googlePlusUrl"))
                       {
                            googlePlusUrl=roomNode.get("googlePlusUrl").textValue();
                       }
                       String position=null;
                       if (roomNode.has("position"))
                       {
                            position=roomNode.get("position").textValue();
                       }
                       String biography=null;
                       if (roomNode.has("biography"))
                       {
                            // The biography is resolved through the language filter, and only when
                            // the key is present. Otherwise it stays null.
                            biography=FuncionesLanguages.getFiltroLanguage(roomNode, "biography", contexto);
                       }
                       ArrayList<Integer> photographs=null;
                       if (roomNode.has("photographs"))
                       {
                            try {

                                JsonNode n=roomNode.path("photographs");
                                // Re-parsed with org.json so each element can be read through
                                // toString(). Both a number 7 and a string "7" become 7.
                                JSONArray photographsJSON = new JSONArray(n.toString());

                                photographs=new ArrayList<Integer>();

                                for(int i=0; i<photographsJSON.length(); i++){
                                    // Only JSONException is caught below. A non-numeric element
                                    // throws NumberFormatException, which escapes to the outer
                                    // catch.
                                    photographs.add(Integer.valueOf(photographsJSON.get(i).toString()));
                                }
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                                // On a malformed array the speaker is still added, with null
                                // photographs rather than a partial list.
                                photographs=null;
                            }
                       }

                        EventSpeaker nuevoUsuario=new EventSpeaker(id,congress,ts,biography,companyId,companyName,email,facebookUrl,linkedinUrl,googlePlusUrl,twitterUrl,position,name, photographs);
                        listaUsuarios.add(nuevoUsuario);
                    }

                    //ordenar por id
                    Collections.sort(listaUsuarios, new Comparator<EventSpeaker>()
                            {
                        public int compare(EventSpeaker a, EventSpeaker b)
                        {
                            // Uses explicit comparisons instead of subtraction, so extreme ids
                            // cannot overflow. Entries without an id (-1) sort first.
                            // Collections.sort is stable, so equal ids keep their input order.
                            return a.getId() < b.getId() ? -1 : a.getId() > b.getId() ? 1 : 0;
                        }
                    });
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return listaUsuarios;
    }

    /**
     * Same contract as getEventSpeakers, for attendants: an empty list for null or non-array
     * input, sorted by id on success. Duplicate ids are kept.
     */
    public static ArrayList<EventAttendant> getEventAttendants(JsonNode nodo,Context contexto)
    {
        ArrayList<EventAttendant> listaUsuarios=new ArrayList<EventAttendant>();
        ObjectMapper mapper = new ObjectMapper();
        try
        {
            if (nodo!=null)
            {
                if (nodo.isArray()==true)
                {
                    Iterator<JsonNode> it = nodo.iterator();
                    while (it.hasNext()) {
                       JsonNode roomNode = it.next();
                        Log.i("events","********************************************");
                        Log.i("events","********************************************");
                        Log.i("events","********************************************");
                        Log.i("events","********************************************");
                        Log.i("events","attendant: "+roomNode.toString());
                       int id=-1;
                       if (roomNode.has("id"))
                       {
                           id=roomNode.get("id").intValue();
                       }
                       int congress=-1;
                       if (roomNode.has("congress"))
                       {
                            congress=roomNode.get("congress").intValue();
                       }
                       String ts=null;
                       if (roomNode.has("ts"))
                       {
                           ts=roomNode.get("ts").textValue();
                       }
                       int userId=-1;
                       if (roomNode.has("userId"))
                       {
                            userId=roomNode.get("userId").intValue();
                       }
                       String name=null;
                       int userStay=-1;
                       if (roomNode.has("userStay"))
                       {
                            userStay=roomNode.get("userStay").intValue();
                       }
                       if (roomNode.has("name"))
                       {
                            name=roomNode.get("name").textValue();
                       }
                       String roomNumber=null;
                       if (roomNode.has("roomNumber"))
                       {
                            roomNumber=roomNode.get("roomNumber").textValue();
                       }
                       int uid=-1;
                       if (roomNode.has("uid"))
                       {
                            uid=roomNode.get("uid").intValue();
                       }
                       String email=null;
                       if (roomNode.has("email"))
                       {
                            email=roomNode.get("email").textValue();
                       }
                       String lastname=null;
                       if (roomNode.has("lastname"))
                       {
                           lastname=roomNode.get("lastname").textValue();
                       }
                        // Kept as the raw JsonNode. EventAttendant receives it unparsed, and it is
                        // null when the key is absent.
                        JsonNode socialNetworks=null;
                       if (roomNode.has("socialNetworks"))
                       {
                           socialNetworks=roomNode.get("socialNetworks");
                       }
                        Logger.debugSR1_Full("SOCIAL", "CARGANDO socialNetworks**************"+socialNetworks,"");
                       ArrayList<Integer> photographs=null;
                       if (roomNode.has("photographs"))
                       {
                            try {

                                JsonNode n=roomNode.path("photographs");
                                JSONArray photographsJSON = new JSONArray(n.toString());

                                photographs=new ArrayList<Integer>();

                                for(int i=0; i<photographsJSON.length(); i++){
                                    photographs.add(Integer.valueOf(photographsJSON.get(i).toString()));
                                }
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                                photographs=null;
                            }
                       }

                        EventAttendant nuevoUsuario=new EventAttendant(id,congress,userId,userStay,ts,name,roomNumber,uid,email,lastname,photographs,socialNetworks);
                        listaUsuarios.add(nuevoUsuario);
                    }

                    //ordenar por id
                    Collections.sort(listaUsuarios, new Comparator<EventAttendant>()
                            {
                        public int compare(EventAttendant a, EventAttendant b)
                        {
                            return a.getId() < b.getId() ? -1 : a.getId() > b.getId() ? 1 : 0;
                        }
                    });
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return listaUsuarios;
    }

    /**
     * Parses a raw string of LinkedIn-style users with hyphenated keys. It first tries a JSON
     * array. If that fails anywhere, it retries the whole string as a single object and gives at
     * most one user.
     */
    public static ArrayList<EventCommonLinkedinUser> getEventCommonLinkedinAttendants(String cadena,Context contexto)
    {
        ArrayList<EventCommonLinkedinUser> listaUsuarios=new ArrayList<EventCommonLinkedinUser>();
        try
        {
            JSONArray trackers = new JSONArray(cadena); // nodos
            for(int i=0; i< trackers.length(); i++) {
                // Each element is reparsed from its string form, so an element that is not an
                // object throws here and triggers the single-object fallback below.
                JSONObject n = new JSONObject(trackers.get(i).toString());

                String name=null;
                String last_name=null;
                String headline=null;
                String picture_url=null;
                // Each key has its own try, so a missing key leaves only that field null and the
                // user is still added.
                try
                {
                    name=n.getString("first-name");
                }
                catch (Exception e)
                {

                }
                try
                {
                    last_name=n.getString("last-name");
                }
                catch (Exception e)
                {

                }
                try
                {
                    headline=n.getString("headline");
                }
                catch (Exception e)
                {

                }
                try
                {
                    picture_url=n.getString("picture-url");
                }
                catch (Exception e)
                {

                }

                EventCommonLinkedinUser nuevoTracker=new EventCommonLinkedinUser(name,picture_url,last_name,headline);

                listaUsuarios.add(nuevoTracker);
            }

        }
        catch (Exception e)
        {
            // Reached for any failure above. If the string was an array that failed partway, this
            // parse also fails, and the list keeps the users added before the failure.
            try {
                e.printStackTrace();
                JSONObject n = new JSONObject(cadena);
                String name = null;
                String last_name = null;
                String headline = null;
                String picture_url = null;
                try {
                    name = n.getString("first-name");
                } catch (Exception e1) {

                }
                try {
                    last_name = n.getString("last-name");
                } catch (Exception e1) {

                }
                try {
                    headline = n.getString("headline");
                } catch (Exception e1) {

                }
                try {
                    picture_url = n.getString("picture-url");
                } catch (Exception e1) {

                }
                EventCommonLinkedinUser nuevoTracker=new EventCommonLinkedinUser(name,picture_url,last_name,headline);
                listaUsuarios.add(nuevoTracker);

            }
            catch (Exception e2)
            {

                e2.printStackTrace();
            }
        }

        return listaUsuarios;
    }

    /**
     * Builds EventActivity objects from a JSON array, drops later duplicates of an id, and sorts
     * by id. Unlike the speaker parser, a bad photograph array or place node is not caught
     * locally. It ends the whole loop and skips the sort.
     */
    public static ArrayList<EventActivity> getEventActivities(Context contexto,JsonNode nodo)
    {
        ArrayList<EventActivity> listaUsuarios=new ArrayList<EventActivity>();
        ArrayList<Integer> ids=new ArrayList<Integer>();
        ObjectMapper mapper = new ObjectMapper();
        try
        {
            if (nodo!=null)
            {
                if (nodo.isArray()==true)
                {
                    Iterator<JsonNode> it = nodo.iterator();
                    while (it.hasNext()) {
                        JsonNode roomNode = it.next();
                       int id=-1;
                       if (roomNode.has("id"))
                       {
                           id=roomNode.get("id").intValue();
                       }

                        int congress=-1;
                        if (roomNode.has("congress"))
                        {
                            congress=roomNode.get("congress").intValue();
                        }

                       int pdfAttachment=-1;
                       if (roomNode.has("pdfAttachment"))
                       {
                            pdfAttachment=roomNode.get("pdfAttachment").intValue();
                       }

                       // Read without a has() check, so whatever the language filter returns for a
                       // missing key is passed on.
                       String translatableName= FuncionesLanguages.getFiltroLanguage(roomNode,"translatableName",contexto);


                        String translatableDescription= FuncionesLanguages.getFiltroLanguage(roomNode,"translatableDescription",contexto);

                       String ts=null;
                       if (roomNode.has("ts"))
                       {
                           ts=roomNode.get("ts").textValue();
                       }

                        ArrayList<Integer> photographs=null;

                        if (roomNode.has("photographs")) {
                            JsonNode n=roomNode.path("photographs");
                            // There is no local try here. A malformed array or a non-numeric
                            // element aborts the remaining activities.
                            JSONArray photographsJSON = new JSONArray(n.toString());

                            photographs=new ArrayList<Integer>();

                            for(int i=0; i<photographsJSON.length(); i++){
                                photographs.add(Integer.valueOf(photographsJSON.get(i).toString()));
                            }
                        }

                        int placeService=-1;
                        int placeCmsModule=-1;
                        String placeTranslatableName=null;
                        //datos place

                        double placeLongitude=-1;
                        double placeLatitude=-1;
                        int placeHotelId=-1;
                        int placeHotelLevel=-1;

                        if (roomNode.has("place"))
                        {
                            // Parse the Json
                            JSONObject place_elem = new JSONObject(roomNode.get("place").toString());

                            String place_key = null;
                            // An empty place object makes keys.next() throw
                            // NoSuchElementException, which also ends the whole parse.
                            Iterator<String> keys = place_elem.keys();

                            // Only the first key decides the kind of place
                            place_key = keys.next();

                            // Any of these three keys in first position selects the named-place
                            // form. Each of the three values is then read independently, and a
                            // missing one keeps its default.
                            if (place_key.equals("service") || place_key.equals("cmsModule") || place_key.equals("translatableName")) {
                                try {
                                    placeService = place_elem.getInt("service");
                                } catch (Exception e) {

                                }

                                try {
                                    placeCmsModule = place_elem.getInt("cmsModule");
                                } catch (Exception e) {
                                }

                                try {
                                    // The translated place name is read from the place sub-node,
                                    // not from the activity itself.
                                    placeTranslatableName= FuncionesLanguages.getFiltroLanguage(roomNode.get("place"),"translatableName",contexto);

                                } catch (Exception e) {
                                }


                            } else if (place_key.equals("point")) {


                                // In the point form all four fields are required. getDouble or
                                // getInt throws when one is missing, which aborts the parse
                                // instead of leaving a default.
                                JSONObject point = new JSONObject(place_elem.get(place_key).toString());

                                placeLongitude = point.getDouble("longitude");
                                placeLatitude = point.getDouble("latitude");

                                placeHotelId = point.getInt("hotelId");
                                placeHotelLevel = point.getInt("hotelLevel");
                            }
                        }

                        JsonNode calendarItems=null;
                    if (roomNode.has("calendarItems"))
                    {
                        calendarItems=roomNode.get("calendarItems");
                    }
                        JsonNode speakers=null;
                        if (roomNode.has("speakers"))
                        {
                            speakers=roomNode.get("speakers");
                        }

                        boolean userQuestionsEnabled= false;
                        if (roomNode.has("userQuestionsEnabled"))
                        {
                            userQuestionsEnabled = roomNode.get("userQuestionsEnabled").booleanValue();
                        }

                        JsonNode surveys = null;
                        if (roomNode.has("surveys"))
                        {
                            surveys=roomNode.get("surveys");
                        }


                        EventActivity nuevoUsuario=new EventActivity(calendarItems,contexto
                                ,id,congress,ts
                                ,translatableName,translatableDescription,photographs
                                ,placeService,placeLongitude,placeLatitude,placeCmsModule,placeTranslatableName,placeHotelId,placeHotelLevel
                                ,pdfAttachment,speakers,userQuestionsEnabled,surveys);

                        // Deduplicates by id, and the first occurrence wins. Later entries with
                        // the same id are dropped even if their content differs. Several
                        // activities without an id also collapse into one under -1.
                        boolean yaInsertado=false;
                        for (int i=0;i<ids.size();i++)
                        {
                            // The Integer from the list is unboxed because id is a primitive int,
                            // so this compares values, not references.
                            if (ids.get(i)==id)
                            {
                                yaInsertado=true;
                            }
                        }
                        if (yaInsertado==false)
                        {
                            ids.add(id);
                            listaUsuarios.add(nuevoUsuario);
                        }
                    }

                    // The sort runs only when the whole loop finished without an exception.
                    Collections.sort(listaUsuarios, new Comparator<EventActivity>()
                            {
                        public int compare(EventActivity a, EventActivity b)
                        {
                            return a.getid() < b.getid() ? -1 : a.getid() > b.getid() ? 1 : 0;
                        }
                    });
                }
            }
        }
       catch (Exception e)
        {
            try {
                e.printStackTrace();
            } catch (Exception e1)
            {
                e1.printStackTrace();
            }
        }

        return listaUsuarios;
    }

    /**
     * Returns the first activity whose id equals requestId, or null when there is no match, the
     * input is null or not an array, or an exception occurs before the match. Every element before
     * the match is fully built, so parsing errors in earlier elements also hide the match.
     */
    public static EventActivity getEventActivityById(Context contexto,JsonNode nodo,int requestId)
    {
        ObjectMapper mapper = new ObjectMapper();
        try
        {
            if (nodo!=null)
            {
                if (nodo.isArray()==true)
                {
                    Iterator<JsonNode> it = nodo.iterator();
                    while (it.hasNext()) {
                       JsonNode jsonNode = it.next();
                       int id=-1;
                       if (jsonNode.has("id"))
                       {
                           id=jsonNode.get("id").intValue();
                       }
                       int congress=-1;
                        if (jsonNode.has("congress"))
                        {
                            congress=jsonNode.get("congress").intValue();
                        }
                       int pdfAttachment=-1;
                        if (jsonNode.has("pdfAttachment"))
                        {
                            pdfAttachment=jsonNode.get("pdfAttachment").intValue();
                        }
                       String translatableName=FuncionesLanguages.getFiltroLanguage(jsonNode,"translatableName",contexto);
                        String translatableDescription=FuncionesLanguages.getFiltroLanguage(jsonNode,"translatableDescription",contexto);

                       String ts=null;
                        if (jsonNode.has("ts"))
                        {
                            ts=jsonNode.get("ts").textValue();
                        }

                        ArrayList<Integer> photographs=null;

                        if (jsonNode.has("photographs")) {
                            JsonNode n=jsonNode.path("photographs");
                            JSONArray photographsJSON = new JSONArray(n.toString());

                            photographs=new ArrayList<Integer>();

                            for(int i=0; i<photographsJSON.length(); i++){
                                photographs.add(Integer.valueOf(photographsJSON.get(i).toString()));
                            }
                        }

                        //dato nuevo place
                        int placeService=-1;
                        int placeCmsModule=-1;
                        String placeTranslatableName=null;

                        //datos place

                        double placeLongitude=-1;
                        double placeLatitude=-1;
                        int placeHotelId=-1;
                        int placeHotelLevel=-1;
                        if (jsonNode.has("place"))
                        {
                            // Parse the Json
                            JSONObject place_elem = new JSONObject(jsonNode.get("place").toString());
                            String place_key=null;
                            Iterator<String> keys = place_elem.keys();

                            // Only the first key decides the kind of place
                            place_key = keys.next();

                            // Same first-key rule as getEventActivities. The service, cmsModule
                            // and name values each fall back to their defaults independently.
                            if (place_key.equals("service") || place_key.equals("cmsModule") || place_key.equals("translatableName")) {

                                try {
                                    placeService = place_elem.getInt("service");
                                }
                                catch (Exception e)
                                {

                                }

                                try {
                                    placeCmsModule = place_elem.getInt("cmsModule");
                                }
                                catch (Exception e)
                                {
                                }


                                try {
                                    placeTranslatableName= FuncionesLanguages.getFiltroLanguage(jsonNode.get("place"),"translatableName",contexto);

                                } catch (Exception e) {


                                }


                            }
                            else if (place_key.equals("point"))
                            {

                                // All four point fields are required here as well. A missing one
                                // throws, and the method returns null even if a later element
                                // would match.
                                JSONObject point = new JSONObject(place_elem.get(place_key).toString());

                                placeLongitude=point.getDouble("longitude");
                                placeLatitude=point.getDouble("latitude");

                                placeHotelId= point.getInt("hotelId");
                                placeHotelLevel= point.getInt("hotelLevel");
                            }
                        }

                        JsonNode calendarItems=null;
                        if (jsonNode.has("calendarItems"))
                        {
                            calendarItems=jsonNode.get("calendarItems");
                        }
                        JsonNode speakers=null;
                        if (jsonNode.has("speakers"))
                        {
                            speakers=jsonNode.get("speakers");
                        }

                        boolean userQuestionsEnabled= false;
                        if (jsonNode.has("userQuestionsEnabled"))
                        {
                            userQuestionsEnabled = jsonNode.get("userQuestionsEnabled").booleanValue();
                        }

                        JsonNode surveys = null;
                        if (jsonNode.has("surveys"))
                        {
                            surveys=jsonNode.get("surveys");
                        }

                        EventActivity nuevoUsuario=new EventActivity(calendarItems,contexto
                                ,id,congress,ts
                                ,translatableName,translatableDescription,photographs
                                ,placeService,placeLongitude,placeLatitude,placeCmsModule,placeTranslatableName,placeHotelId,placeHotelLevel
                                    ,pdfAttachment,speakers,userQuestionsEnabled,surveys);

                        // A requestId of -1 matches the first element that has no "id" key.
                        if (requestId==id)
                        {
                            return nuevoUsuario;
                        }


                    }


                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Builds one EventSurvey per array element, in input order with no sorting. The owning
     * activity's id, ts and congress are copied into every survey. nodo is not null-checked. A
     * null node throws inside the try and yields an empty list.
     */
    public static ArrayList<EventSurvey> getEventActivitySurveys(Context contexto,JsonNode nodo,int idActividad,String tsActividad,int congressActividad)
    {
        ArrayList<EventSurvey> listaSurvey=new ArrayList<EventSurvey>();
        try
        {
            if (nodo.isArray()==true)
            {
                Iterator<JsonNode> it = nodo.iterator();
                while (it.hasNext()) {
                   JsonNode roomNode = it.next();
                   int id=-1;
                   if (roomNode.has("id"))
                   {
                       id=roomNode.get("id").intValue();
                   }

                    int establishment=-1;
                    if (roomNode.has("establishment"))
                    {
                        establishment=roomNode.get("establishment").intValue();
                    }


                    int surveyType=-1;
                    if (roomNode.has("surveyType"))
                    {
                        surveyType=roomNode.get("surveyType").intValue();
                    }

                   // Read without a has() check. The language filter decides what a missing name
                   // becomes.
                   String translatableName=FuncionesLanguages.getFiltroLanguage(roomNode,"translatableName",contexto);



                    int responseTimeLimit=-1;
                    if (roomNode.has("responseTimeLimit"))
                    {
                        responseTimeLimit=roomNode.get("responseTimeLimit").intValue();
                    }

                   int itemType=-1;
                    if (roomNode.has("itemType"))
                    {
                        itemType=roomNode.get("itemType").intValue();
                    }

                   int itemId=-1;
                    if (roomNode.has("itemId"))
                    {
                        itemId=roomNode.get("itemId").intValue();
                    }

                   int status=-1;
                    if (roomNode.has("status"))
                    {
                        status=roomNode.get("status").intValue();
                    }

                    String ts=null;
                    if (roomNode.has("ts"))
                    {
                        ts=roomNode.get("ts").textValue();
                    }

                   boolean responsesEnabled=false;
                    if (roomNode.has("responsesEnabled"))
                    {
                        // Jackson's booleanValue() is false for non-boolean nodes, so a quoted
                        // "true" reads as false.
                        responsesEnabled=roomNode.get("responsesEnabled").booleanValue();
                    }

                   JsonNode questions=null;
                    if (roomNode.has("questions"))
                    {
                        questions=roomNode.get("questions");
                    }

                    JsonNode myAnswers=null;
                    if (roomNode.has("myAnswers"))
                    {
                        myAnswers=roomNode.get("myAnswers");
                    }




                    EventSurvey nuevoEStablecimiento=new EventSurvey(id,establishment,surveyType,translatableName,responseTimeLimit,itemType,itemId,status,questions,myAnswers,idActividad,tsActividad,congressActividad,ts, responsesEnabled,contexto);

                    listaSurvey.add(nuevoEStablecimiento);
                }


            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return listaSurvey;
    }

    /**
     * The node is an object whose field names are response ids, not an array. Each entry becomes
     * an EventSurveyResponse, and the result is sorted numerically by id.
     */
    public static ArrayList<EventSurveyResponse> getEventSurveyResponses(Context contexto,JsonNode nodo)
    {
        ArrayList<EventSurveyResponse> listaResponses=new ArrayList<EventSurveyResponse>();
        try
        {
           //Es un hash
              Iterator<Map.Entry<String,JsonNode>> roomsIterator= nodo.fields();

              while (roomsIterator.hasNext()) {

                 Map.Entry<String,JsonNode> roomNode = roomsIterator.next();

                   // Parsed outside the inner try. A non-numeric key throws NumberFormatException
                   // into the outer catch, so later entries are dropped but the partial list is
                   // still sorted and returned.
                   int id=Integer.parseInt(roomNode.getKey().toString());
                   boolean rightAnswer=false;
                   String text=null;
                   // Failures while reading the value only lose rightAnswer or text. The response
                   // is still added with the defaults false and null.
                   try
                   {
                       JsonNode valores=roomNode.getValue();
                       if (valores.has("rightAnswer"))
                       {
                           rightAnswer=valores.get("rightAnswer").booleanValue();
                       }

                       if (valores.has("text"))
                       {
                           text=FuncionesLanguages.getFiltroLanguage(valores,"text",contexto);
                       }

                   }
                   catch (Exception e)
                   {

                   }


                    EventSurveyResponse nuevoEStablecimiento=new EventSurveyResponse(id,text,rightAnswer);



                listaResponses.add(nuevoEStablecimiento);

              }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


        //ordenar por id
        Collections.sort(listaResponses, new Comparator<EventSurveyResponse>()
        {
            public int compare(EventSurveyResponse a, EventSurveyResponse b)
            {
                return a.getId() < b.getId() ? -1 : a.getId() > b.getId() ? 1 : 0;
            }
        });


        return listaResponses;
    }

}
