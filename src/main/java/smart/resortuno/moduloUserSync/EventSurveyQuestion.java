/*
 * Holds one survey question: its type, owning survey id, status, text, maximum value, display
 * order, and its possible responses as raw JSON. getResponses turns that JSON into
 * EventSurveyResponse objects through FuncionesUserSync using the stored Context. getts_m turns
 * the text timestamp into epoch milliseconds. Both conversions are redone on each call.
 */
package smart.resortuno.moduloUserSync;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class EventSurveyQuestion {

    private int id, questionType, survey, status, maxValue, itemOrder;
    private JsonNode responses;
    private String questionText, ts;
    private long ts_m;

    Context contexto;

    public EventSurveyQuestion(int id, int questionType, int survey, int status, String questionText, int maxValue, JsonNode responses, String ts, Context contexto, int itemOrder) {
        this.id = id;
        this.questionType = questionType;
        this.survey = survey;
        // Status goes through setStatus instead of a direct assignment, so a subclass that
        // overrides setStatus would have its override run during construction.
        setStatus(status);
        this.questionText = questionText;
        this.maxValue = maxValue;
        this.responses = responses;
        this.ts = ts;
        this.contexto = contexto;
        this.itemOrder = itemOrder;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public int getSurvey() {
        return survey;
    }

    public void setSurvey(int survey) {
        this.survey = survey;
    }

    public String getQuestionText() {
        return questionText;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * getTs and setTs, and the lowercase getts and setts below, all read and write the same ts
     * field.
     */
    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public int getid() {
        return id;
    }

    public void setid(int id) {
        this.id = id;
    }

    public String getts() {
        return ts;
    }

    public void setts(String ts) {
        this.ts = ts;
    }

    /**
     * Uses the same pattern yyyy-MM-dd HH:mm:ss and the default time zone, and returns 0 for a
     * null ts or text that fails to parse.
     */
    public long getts_m() {
        Date fecha;
        long milliseconds;

        DateFormat dfm= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        if(ts != null){
            try {
                fecha = dfm.parse(ts);
            } catch (ParseException e) {
                fecha = null;
                e.printStackTrace();
            }
            milliseconds = fecha != null ? fecha.getTime() : 0;
        }else{
            milliseconds = 0;
        }

        return milliseconds;
    }

    public void setts_m(long milliseconds){
        this.ts_m = milliseconds;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    /**
     * Rebuilt from the stored JSON on every call, so code that loops over the responses should
     * keep the returned list rather than calling this again each time.
     */
    public ArrayList<EventSurveyResponse> getResponses() {
        return FuncionesUserSync.getEventSurveyResponses(contexto, responses);
    }

    public void setResponses(JsonNode responses) {
        this.responses = responses;
    }

    public int getItemOrder() {
        return itemOrder;
    }

    public void setItemOrder(int itemOrder) {
        this.itemOrder = itemOrder;
    }
}
