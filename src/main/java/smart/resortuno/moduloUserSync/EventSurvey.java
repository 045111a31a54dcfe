/*
 * Holds one survey tied to a congress activity: ids for establishment, type, target item and
 * status, a response time limit, and a flag for whether responses are accepted. The questions and
 * the current user's answers are kept as raw JSON. The Android Context given to the constructor is
 * passed to FuncionesUserSync when getMyAnswers turns the answer JSON into EventSurveyAnswer
 * objects, which happens again on each call. The text timestamp ts is likewise converted to epoch
 * milliseconds on each call to getts_m.
 */
package smart.resortuno.moduloUserSync;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EventSurvey {

    private int id, establishment, surveyType, responseTimeLimit, itemType, itemId, status, congress, activity;
    private JsonNode questions, myAnswers;
    private String name, nameActivity, ts;
    private boolean responsesEnabled;
    private long ts_m;

    /**
     * Package-private rather than private, and held for the life of the object, so a survey that
     * is kept around also keeps this Context reachable.
     */
    Context context;

    /**
     * The argument order differs from the field order: name comes fourth and congress comes after
     * myAnswers. Because many of the parameters are ints, a swapped pair still compiles without
     * error.
     */
    public EventSurvey(int id, int establishment, int surveyType, String name, int responseTimeLimit, int itemType, int itemId, int status, JsonNode questions, JsonNode myAnswers, int congress, String nameActivity, int activity, String ts, boolean responsesEnabled, Context context) {

        this.context = context;
        this.id = id;
        this.establishment = establishment;
        this.surveyType = surveyType;
        this.name = name;
        this.responseTimeLimit = responseTimeLimit;
        this.itemType = itemType;
        this.itemId = itemId;
        this.status = status;
        this.questions = questions;
        this.myAnswers = myAnswers;
        this.congress = congress;
        this.nameActivity = nameActivity;
        this.activity = activity;
        this.ts = ts;
        this.responsesEnabled = responsesEnabled;
    }

    /**
     * These lowercase getid and setid methods and the getId and setId pair below read and write
     * the same id field. The same holds for the lowercase congress and activity accessors.
     */
    public int getid() {
        return id;
    }

    public void setid(int id) {
        this.id = id;
    }

    public int getcongress() {
        return congress;
    }

    public void setcongress(int congress) {
        this.congress = congress;
    }

    public int getactivity() {
        return activity;
    }

    public void setactivity(int activity) {
        this.activity = activity;
    }

    public String getts() {
        return ts;
    }

    public void setts(String ts) {
        this.ts = ts;
    }

    /**
     * Parses ts as yyyy-MM-dd HH:mm:ss in the default time zone. A null ts or a ParseException
     * gives 0, and a parse failure's stack trace is printed rather than rethrown.
     */
    public long getts_m(){
        Date fecha;
        long milliseconds;

        DateFormat dfm= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        if(ts != null){
            try {
                fecha = dfm.parse(ts);
                milliseconds = fecha.getTime();
            } catch (ParseException e) {
                milliseconds = 0;
                e.printStackTrace();
            }
        }else{
            milliseconds = 0;
        }

        return milliseconds;
    }

    public void setts_m(long milliseconds){
        this.ts_m = milliseconds;
    }

    public String getNameActivity() {
        return nameActivity;
    }

    public void setNameActivity(String nameActivity) {
        this.nameActivity = nameActivity;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getEstablishment() {
        return establishment;
    }

    public void setEstablishment(int establishment) {
        this.establishment = establishment;
    }

    public int getSurveyType() {
        return surveyType;
    }

    public void setSurveyType(int surveyType) {
        this.surveyType = surveyType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResponseTimeLimit() {
        return responseTimeLimit;
    }

    public void setResponseTimeLimit(int responseTimeLimit) {
        this.responseTimeLimit = responseTimeLimit;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Unlike the answers, the questions are returned as the raw JSON node with no conversion.
     */
    public JsonNode getQuestions() {
        return questions;
    }

    public void setQuestions(JsonNode questions) {
        this.questions = questions;
    }

    /**
     * Conversion is delegated on each call with the stored Context, so the result follows the
     * current myAnswers node, including one replaced through setMyAnswers.
     */
    public ArrayList<EventSurveyAnswer> getMyAnswers() {
        return FuncionesUserSync.getEventSurveyAnswers(context, myAnswers);
    }

    public void setMyAnswers(JsonNode myAnswers) {
        this.myAnswers = myAnswers;
    }

    public boolean isResponsesEnabled() {
        return responsesEnabled;
    }

    public void setResponsesEnabled(boolean responsesEnabled) {
        this.responsesEnabled = responsesEnabled;
    }
}
