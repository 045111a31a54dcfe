package smart.resortuno.moduloUserSync;

import android.content.Context;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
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

public class FuncionesUserSync {


    public static ArrayList<Wedding> getMyWeddings(Context context, JsonNode node) {

        ArrayList<Wedding> listWedding = new ArrayList<Wedding>();

        if (Funciones_Utilidades.Comprobar_node_valido(node, "data") && node.path("data").has("weddings")) {

            JsonNode weddings = node.path("data").path("weddings");



            try {
                JSONObject jobj = null;
                String jsonString = weddings.toString();
                jobj = new JSONObject(jsonString);

                Iterator<String> iterator = jobj.keys();
                // The weddings arrive as an object keyed by name rather than an array, so each key
                // is read in turn. JSONObject does not promise any key order, which is why the
                // list is sorted by id after the loop.
                for (int x = 0; x < jobj.length(); ++x) {
                    String key = iterator.next();

                    int id = -1;
                    int establishment = -1;
                    String startDate = null;
                    String endDate = null;
                    int status = -1;
                    String weddingCode = null;
                    String ts = null;
                    String translatableName = null;
                    String translatableDescription = null;
                    ArrayList<Integer> photographs = null;

                    int service = -1;
                    double longitude = -1;
                    double latitude = -1;
                    int hotel = -1;
                    int hotelLevel = -1;

                    // A field that is missing keeps its default of -1 or null. Jackson's
                    // intValue() gives 0 for a node that is not numeric, and textValue() gives
                    // null for a node that is not text.
                    if (jobj.has(key)) {

                        if (weddings.path(key).has("id"))
                            id = weddings.path(key).get("id").intValue();

                        if (weddings.path(key).has("establishment"))
                            establishment = weddings.path(key).get("establishment").intValue();

                        if (weddings.path(key).has("startDate")) {
                            startDate = weddings.path(key).get("startDate").textValue();
                        }

                        if (weddings.path(key).has("endDate")) {
                            endDate = weddings.path(key).get("endDate").textValue();
                        }

                        if (weddings.path(key).has("status"))
                            status = weddings.path(key).get("status").intValue();

                        if (weddings.path(key).has("weddingCode"))
                            weddingCode = weddings.path(key).get("weddingCode").textValue();

                        if (weddings.path(key).has("ts"))
                            ts = weddings.path(key).get("ts").textValue();


                        //////////////// BUSCAR DENTRO DE TRANSLATABLES SI HAY IDIOMA ////////////////
                        translatableName = FuncionesLanguages.getFiltroLanguage(weddings, "translatableName", context);
                        translatableDescription = FuncionesLanguages.getFiltroLanguage(weddings, "translatableDescription", context);

                        // Each photograph entry, whether a number or a string, must parse with
                        // Integer.valueOf. For example, 12 and "12" both give 12.
                        if (weddings.path(key).has("photographs")) {
                            JsonNode path = weddings.path(key).path("photographs");
                            jsonString = path.toString();
                            JSONArray array = new JSONArray(jsonString);
                            photographs = new ArrayList<Integer>();

                            for (int i = 0; i < array.length(); i++) {
                                Object nombre = array.get(i);
                                photographs.add(Integer.valueOf(nombre.toString()));
                            }
                        }


                        // The place object is expected to hold a single key, either "service" or
                        // "point". Only the first key is read, and any other key leaves all the
                        // place values at -1.
                        if (weddings.path(key).has("place")) {
                            JsonNode path = weddings.path(key).get("place");
                            jsonString = path.toString();
                            JSONObject placeObj = new JSONObject(jsonString);

                            Iterator<String> it = placeObj.keys();
                            String next = it.next();
                            if (next.equals("service")) {
                                service = placeObj.getInt(next);
                            } else if (next.equals("point")) {
                                String jsonS = placeObj.get(next).toString();
                                JSONObject json = new JSONObject(jsonS);

                                longitude = json.getDouble("longitude");
                                latitude = json.getDouble("latitude");
                                hotel = json.getInt("hotelId");
                                hotelLevel = json.getInt("hotelLevel");

                            }

                        }
                    }

                    String jObj_wedding = weddings.get(key).textValue();
                    Wedding wed = new Wedding(jObj_wedding, context, id, establishment,
                            startDate, endDate, status, weddingCode, ts,
                            translatableName, translatableDescription, photographs, service, longitude, latitude, hotel, hotelLevel);
                    listWedding.add(wed);

                }

                // This sorts ascending by id. It uses explicit comparisons rather than
                // subtraction, so ids far apart cannot overflow an int. Entries without an id keep
                // -1 and sort first, for example ids 7, -1, 3 become -1, 3, 7.
                Collections.sort(listWedding, new Comparator<Wedding>() {
                    public int compare(Wedding one, Wedding other) {
                        int ret = 0;
                        if (one.getid() < other.getid()) {
                            ret = -1;
                        } else if (one.getid() > other.getid()) {
                            ret = 1;
                        }
                        return ret;
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The result is an empty list, never null, when data.weddings is absent.
        return listWedding;
    }

    /**
     * This returns null when the input cannot be parsed, when nameKey is absent, when the object
     * under nameKey is empty, or when a JSONException occurs. Otherwise it builds a person from
     * the first entry under nameKey only.
     */
    public static WeddingPerson getWeddingPerson(Context context, String jObj_String, String nameKey){

        WeddingPerson wPerson= null;


        ObjectMapper mapper = new ObjectMapper();
        JsonNode rootNode = null;
        try {
            rootNode = (JsonNode) mapper.readTree(jObj_String);


            if(rootNode.has(nameKey)) {
                rootNode = rootNode.path(nameKey);
            }else{
                return null;
            }

        } catch (JsonProcessingException e1) {
            e1.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        try {


            String json = rootNode.toString();

            JSONObject jobj = new JSONObject(json);
            String firstKey ="";

            Iterator<String> iterator = jobj.keys();
            // Calling next() on an empty key iterator would throw, so the empty case returns null
            // first.
            if(jobj.length() > 0)  {
                firstKey = iterator.next();
            }else{
                return null;
            }


            int id = -1;

            int groom = -1;
            String ts = null;

            String name = null;

            String lastname = null;
            ArrayList<Integer> photographs = null;

            String email = null;

            String twitterUrl = null;

            String facebookUrl = null;

            String googlePlusUrl = null;


            if (jobj.has(firstKey)) {

                if (rootNode.path(firstKey).has("id"))
                    id = rootNode.path(firstKey).get("id").intValue();

                // The "wedding" field is stored in the groom slot of WeddingPerson.
                if (rootNode.path(firstKey).has("wedding"))
                    groom = rootNode.path(firstKey).get("wedding").intValue();

                if (rootNode.path(firstKey).has("name"))
                    name = rootNode.path(firstKey).get("name").textValue();

                if (rootNode.path(firstKey).has("lastname"))
                    lastname = rootNode.path(firstKey).get("lastname").textValue();

                if (rootNode.path(firstKey).has("email"))
                    email = rootNode.path(firstKey).get("email").textValue();

                if (rootNode.path(firstKey).has("twitterUrl"))
                    twitterUrl = rootNode.path(firstKey).get("twitterUrl").textValue();

                if (rootNode.path(firstKey).has("facebookUrl"))
                    facebookUrl = rootNode.path(firstKey).get("facebookUrl").textValue();

                if (rootNode.path(firstKey).has("googlePlusUrl"))
                    googlePlusUrl = rootNode.path(firstKey).get("googlePlusUrl").textValue();

                if (rootNode.path(firstKey).has("ts"))
                    ts = rootNode.path(firstKey).get("ts").textValue();

                if (rootNode.path(firstKey).has("photographs")) {
                    JsonNode path = rootNode.path(firstKey).path("photographs");
                    json = path.toString();
                    JSONArray array = new JSONArray(json);
                    photographs = new ArrayList<Integer>();

                    for (int i = 0; i < array.length(); i++) {
                        Object nombre = array.get(i);
                        photographs.add(Integer.valueOf(nombre.toString()));
                    }


                }

            }

            wPerson = new WeddingPerson(id, groom, ts, name, lastname, photographs,email,twitterUrl,facebookUrl,googlePlusUrl);



        } catch (JSONException e) {
            e.printStackTrace();
        }



        return wPerson;
    }



    /**
     * This returns an empty list when the input is unparsable, when "attendants" is absent, or
     * when "attendants" is not an array. Any exception part way through returns the attendants
     * collected so far.
     */
    public static ArrayList<WeddingPerson>getWeddingAttendants(Context context, String jObj_String){

        ArrayList<WeddingPerson> speakers = new ArrayList<WeddingPerson>();


        ObjectMapper mapper = new ObjectMapper();
        JsonNode rootNode = null;
        try {
            rootNode = mapper.readTree(jObj_String);

            if(rootNode.has("attendants")) {
                JsonNode attendants = rootNode.path("attendants");
                if(attendants.isArray()) {

                    try {

                        for (JsonNode attend : attendants) {

                            int id = -1;
                            if (attend.has("id"))
                                id = attend.get("id").intValue();

                            int groom = -1;
                            if (attend.has("wedding"))
                                groom = attend.get("wedding").intValue();

                            String name = null;
                            if (attend.has("name"))
                                name = attend.get("name").textValue();

                            String lastname = null;
                            if (attend.has("lastname"))
                                lastname = attend.get("lastname").textValue();

                            String email = null;
                            if (attend.has("email"))
                                email = attend.get("email").textValue();

                            String twitterUrl = null;
                            if (attend.has("twitterUrl"))
                                twitterUrl = attend.get("twitterUrl").textValue();

                            String facebookUrl = null;
                            if (attend.has("facebookUrl"))
                                facebookUrl = attend.get("facebookUrl").textValue();

                            String googlePlusUrl = null;
                            if (attend.has("googlePlusUrl"))
                                googlePlusUrl = attend.get("googlePlusUrl").textValue();

                            String ts = null;
                            if (attend.has("ts"))
                                ts = attend.get("ts").textValue();

                            ArrayList<Integer> photographs = null;
                            // As with weddings, each photograph entry must parse as an int.
                            if (attend.has("photographs")) {
                                JsonNode path = attend.path("photographs");
                                String json = path.toString();
                                JSONArray array = new JSONArray(json);
                                photographs = new ArrayList<Integer>();

                                for (int i = 0; i < array.length(); i++) {
                                    Object nombre = array.get(i);
                                    photographs.add(Integer.valueOf(nombre.toString()));
                                }
                            }


                            WeddingPerson person = new WeddingPerson(id, groom, ts, name, lastname, photographs, email, twitterUrl, facebookUrl, googlePlusUrl);
                            speakers.add(person);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return speakers;
                    }


                }
            }

        } catch (Exception e1) {
            e1.printStackTrace();
            return speakers;
        }

        return speakers;
    }



    /**
     * The activities must be an array under "activities". On any exception the activities read so
     * far are returned unsorted, because the sort only runs after a complete parse.
     */
    public static ArrayList<WeddingActivity> getWeddingActivities(Context context, String jObj_String){

        ArrayList<WeddingActivity> activities = new ArrayList<WeddingActivity>();


        ObjectMapper mapper = new ObjectMapper();
        JsonNode rootNode = null;
        try {
            rootNode = mapper.readTree(jObj_String);

            if(rootNode.has("activities")) {
                JsonNode attendants = rootNode.path("activities");
                if(attendants.isArray()) {

                    try {

                        for (JsonNode anActivity : attendants) {

                            int id = -1;
                            if (anActivity.has("id"))
                                id = anActivity.get("id").intValue();

                            int groom = -1;
                            if (anActivity.has("wedding"))
                                groom = anActivity.get("wedding").intValue();

                            //////////////// BUSCAR DENTRO DE TRANSLATABLES SI HAY IDIOMA ////////////////
                            String name = FuncionesLanguages.getFiltroLanguage(anActivity, "translatableName", context);
                            String description = FuncionesLanguages.getFiltroLanguage(anActivity, "translatableDescription", context);


                            String ts = null;
                            if (anActivity.has("ts"))
                                ts = anActivity.get("ts").textValue();

                            ArrayList<Integer> photographs = null;
                            if (anActivity.has("photographs")) {
                                JsonNode path = anActivity.path("photographs");
                                String json = path.toString();
                                JSONArray array = new JSONArray(json);
                                photographs = new ArrayList<Integer>();

                                for (int i = 0; i < array.length(); i++) {
                                    Object nombre = array.get(i);
                                    photographs.add(Integer.valueOf(nombre.toString()));
                                }
                            }


                            int service = -1;
                            double longitude = -1;
                            double latitude = -1;
                            int hotel = -1;
                            int hotelLevel = -1;

                            if (anActivity.has("place")) {
                                JsonNode path = anActivity.get("place");
                                // The input was already parsed at the start of the method, so
                                // overwriting jObj_String here does not affect any later read.
                                jObj_String = path.toString();
                                JSONObject jobj = new JSONObject(jObj_String);

                                // Only the first key of place decides between "service" and
                                // "point". An empty place object makes next() throw, and the
                                // catch-all below then ends the parse.
                                Iterator<String> it = jobj.keys();
                                String next = it.next();
                                if (next.equals("service")) {
                                    service = jobj.getInt(next);
                                } else if (next.equals("point")) {
                                    String jsonS = jobj.get(next).toString();
                                    JSONObject json = new JSONObject(jsonS);
                                    longitude = json.getDouble("longitude");
                                    latitude = json.getDouble("latitude");
                                    hotel = json.getInt("hotelId");
                                    hotelLevel = json.getInt("hotelLevel");
                                }

                            }

                            // The raw calendarItems node is handed to WeddingActivity as it is. It
                            // stays null when the activity has none.
                            JsonNode currCalendar = null;
                            if (anActivity.has("calendarItems"))
                                currCalendar = anActivity.get("calendarItems");


                            WeddingActivity anAct = new WeddingActivity(currCalendar, context,id,groom, ts, name, description, photographs, service, longitude, latitude, hotel, hotelLevel);
                            activities.add(anAct);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return activities;
                    }
                }
            }

        } catch (Exception e1) {
            e1.printStackTrace();
            return activities;
        }

        // This is the same ascending id order used for the weddings, and activities without an id
        // (-1) come first.
        Collections.sort(activities, new Comparator<WeddingActivity>() {
            public int compare(WeddingActivity one, WeddingActivity other) {
                int ret = 0;
                if( one.getid() < other.getid() ){
                    ret = -1;
                }else if(one.getid() > other.getid()){
                    ret = 1;
                }
                return ret;
            }
        });

        return activities;
    }
    /**
     * A node that is not an array gives an empty list. A null node throws on isArray(), is caught,
     * and also gives an empty list.
     */
    public static ArrayList<WeddingActivityCalendar>getWeddingCalendarItems(Context context, JsonNode jsonNode){

        ArrayList<WeddingActivityCalendar> calendarItems = new ArrayList<WeddingActivityCalendar>();


        ObjectMapper mapper = new ObjectMapper();

        try {

            if(jsonNode.isArray()) {

                    // Every field defaults to -1 or null when absent. Items are kept in the order
                    // they appear in the array.
                    for (JsonNode anItem : jsonNode){

                        int _id = -1;
                        if(anItem.has("id"))
                        _id = anItem.get("id").intValue();

                        int _wedding = -1;
                        if (anItem.has("wedding"))
                            _wedding = anItem.get("wedding").intValue();

                        int _activity = -1;
                        if (anItem.has("activity"))
                            _activity = anItem.get("activity").intValue();

                        int _duration = -1;
                        if (anItem.has("duration"))
                            _duration = anItem.get("duration").intValue();


                        String _date = null;
                        if (anItem.has("date"))
                            _date = anItem.path("date").textValue();


                        String _starts = null;
                        if (anItem.has("starts"))
                            _starts = anItem.path("starts").textValue();

                        String _ends = null;
                        if (anItem.has("ends"))
                            _ends = anItem.path("ends").textValue();

                        String _ts = null;
                        if (anItem.has("ts"))
                            _ts = anItem.get("ts").textValue();



                        WeddingActivityCalendar anIt = new WeddingActivityCalendar(_id,_wedding,_activity,_ts,_date,_starts,_ends,_duration);
                        calendarItems.add(anIt);

                    }




            }






        } catch (Exception e1) {
            e1.printStackTrace();
            return calendarItems;
        }

        return calendarItems;
    }

    /**
     * A null root returns null, while a root without data.surveys returns an empty list. Callers
     * therefore see two different results for "nothing".
     */
    public static ArrayList<Survey> getSurveys(JsonNode rootNode, Context context) {

        if (rootNode == null)
            return null;

        ArrayList<Survey> listSurveys = new ArrayList<Survey>();

        if (Funciones_Utilidades.Comprobar_node_valido(rootNode, "data") && rootNode.path("data").has("surveys")) {

            JsonNode surveys = rootNode.path("data").path("surveys");

            try {
                JSONObject jobj = null;
                // Survey keys come from an object, so their order is not fixed. The list is sorted
                // by id further down.
                String jsonString = surveys.toString();
                jobj = new JSONObject(jsonString);

                Iterator<String> iterator = jobj.keys();
                for (int x = 0; x < jobj.length(); ++x) {
                    String key = iterator.next();

                    int id = -1;
                    int establishment = -1;
                    int createdBy = -1;
                    String ts = null;
                    String createdOn = null;

                    if (surveys.has(key)) {

                        if (surveys.path(key).has("id"))
                            id = surveys.path(key).get("id").intValue();

                        if (surveys.path(key).has("establishment"))
                            establishment = surveys.path(key).get("establishment").intValue();

                        if (surveys.path(key).has("createdBy"))
                            createdBy = surveys.path(key).get("createdBy").intValue();

                        if (surveys.path(key).has("createdOn"))
                            createdOn = surveys.path(key).get("createdOn").textValue();

                        if (surveys.path(key).has("ts"))
                            ts = surveys.path(key).get("ts").textValue();

                        // "questions" is read with textValue(), so it has to arrive as a string
                        // that holds the JSON. An object or array node here yields null.
                        String jObj_file = surveys.path(key).get("questions").textValue();

                        Survey anSurvey = new Survey(jObj_file, context, id, establishment, createdBy, ts, createdOn);
                        listSurveys.add(anSurvey);


                    }
                }

                // This is ascending by id, with -1 first. If a JSONException occurs, this sort is
                // skipped and the surveys read so far are returned unsorted.
                Collections.sort(listSurveys, new Comparator<Survey>() {
                    public int compare(Survey one, Survey other) {
                        int ret = 0;
                        if (one.getid() < other.getid()) {
                            ret = -1;
                        } else if (one.getid() > other.getid()) {
                            ret = 1;
                        }
                        return ret;
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        return listSurveys;
    }

    /**
     * The input must be a JSON array of questions. Any other shape, or a parse error, gives an
     * empty list.
     */
    public static ArrayList<SurveyQuestions> getSurveyQuestions(Context context, String jObj){


        ArrayList<SurveyQuestions> myQuest = new ArrayList<SurveyQuestions>();

        ObjectMapper mapper = new ObjectMapper();
        JsonNode rootNode = null;
        ArrayList<JsonNode> questionResponses = null;

        try {
            rootNode = (JsonNode) mapper.readTree(jObj);

            if (rootNode.isArray()) {


                for (JsonNode json : rootNode){

                    int id = -1;
                    int type = -1;
                    int survey = -1;
                    String question = null;
                    // This is reset for each question so that one question's responses never carry
                    // over to the next.
                    questionResponses = null;



                    if(json.has("id"))
                        id = json.get("id").intValue();

                    if(json.has("type"))
                        type = json.get("type").intValue();

                    if(json.has("survey"))
                        survey = json.get("survey").intValue();

                    if(json.has("question")){
                        question = FuncionesLanguages.getFiltroLanguage(json.path("question"), "question", context);
                        // The question text is looked up in the language filter under the field
                        // name "question" inside the question node.
                        if(json.path("question").has("responses")){

                            questionResponses = new ArrayList<JsonNode>();

                            JsonNode responses = json.path("question").get("responses");
                            // "responses" is read as text and then parsed again with JSONObject.
                            // It therefore has to be a string containing a JSON object and not a
                            // nested object.
                            String jObj_store = responses.textValue();


                            try {
                                JSONObject jobj = new JSONObject(jObj_store);

                                Iterator<String> keys = jobj.keys();

                                for(int x = 0; x < jobj.length(); ++x){
                                    //Ahora mismo recoje los keys
                                    String next = (String) keys.next();

                                    //analiza el objeto
                                    String jsString = jobj.get(next).toString();
                                    JSONObject jOb = new JSONObject(jsString);

                                    // Each response's language-filtered text is looked up using
                                    // the response's own key as the field name.
                                    String text = FuncionesLanguages.getFiltroLanguage(Utils.getJsonNodeFromString(jobj.get(next).toString()), next, context);

                                    // A response whose text is null or empty is left out, so
                                    // questionResponses can end up shorter than the number of
                                    // response keys.
                                    if(text != null && !text.equals("")) {
                                        JSONObject pp = new JSONObject();
                                        pp.put(next, text);
                                        JsonNode nodeResp = Utils.getJsonNodeFromString(pp.toString());
                                        if (nodeResp != null)
                                            questionResponses.add(nodeResp);
                                    }

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }

                    }

                    SurveyQuestions anQ = new SurveyQuestions(question,null,context,id,type,survey,null);
                    myQuest.add(anQ);


                }


            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return myQuest;

    }

    public static ArrayList<ProductOrComboOrder> getProductsOrder(String jObj, Context context){

        ArrayList<ProductOrComboOrder>myOrder = new ArrayList<ProductOrComboOrder>();
        ObjectMapper mapper = new ObjectMapper();


        try {
            JsonNode rootNode = mapper.readTree(jObj);

            // Combos are read before products, so every combo order comes before every product
            // order in the result.
            ArrayList<String> structureNames = new ArrayList<>();
            structureNames.add("combos");
            structureNames.add("products");

            for(int struc = 0; struc < structureNames.size(); ++struc){

                String nameS = structureNames.get(struc);

                JsonNode path = null;
                if (rootNode.has(nameS))
                    path =  rootNode.path(nameS);

                // A section that is missing or not an array is skipped, and only the other section
                // contributes.
                if (path != null && path.isArray()) {
                    for (JsonNode ord : path){
                        int combo = -1;
                        int type = -1;
                        int product = -1;
                        int quantity = -1;

                        if(ord.has("combo"))
                            combo = ord.get("combo").intValue();

                        if(ord.has("type"))
                            type = ord.get("type").intValue();

                        if(ord.has("product"))
                            product = ord.get("product").intValue();

                        if(ord.has("quantity"))
                            quantity = ord.get("quantity").intValue();

                        // The constructor takes combo, product, type, quantity, which is not the
                        // same order the fields are read in above.
                        ProductOrComboOrder anOrder = new ProductOrComboOrder(combo,product,type,quantity);
                        myOrder.add(anOrder);
                    }
                }


            }





        } catch (JsonProcessingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return myOrder;

    }



}
