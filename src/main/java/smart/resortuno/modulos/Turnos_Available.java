/*
 * Describes one available slot offered for booking. It pairs plain values such as start text,
 * duration, per-type prices, court and room number with Jackson JsonNode trees for voucher,
 * campaign and questions. Plain values are stored and returned as given. The voucher, campaign and
 * question accessors pass the stored nodes, with an Android Context where needed, to
 * FuncionesFunnel or Funciones_Booking and return whatever those helpers build. Replacing a node
 * through its setter therefore changes what every later derived call returns.
 */
package smart.resortuno.modulos;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;

import smart.resortuno.funnel.FuncionesFunnel;
import smart.resortuno.funnel.QuestionClassTurn;
import smart.resortuno.moduloUserSync.Campaign;
import smart.resortuno.moduloUserSync.Funciones_Booking;
import smart.resortuno.moduloUserSync.Voucher;

public class Turnos_Available {

    private String
            starts,
            id,
            match,
            json_total,
            selectorText,
            Field_dynamic,
            roomNumber,
            turn;
    private int
            court;

    private int duration;
    private float adultsPrice;
    private float kidsPrice;
    private float babiesPrice;
    /**
     * Kept apart from the three per-type prices; nothing in this class computes it from them, so
     * it holds whatever the constructor or setTotalPrice gave.
     */
    private float TotalPrice;
    private boolean
            shareEnabled,
            free;
    private JsonNode
            json_voucher,
            json_campaign,
            questions;

    /**
     * Takes nineteen values in an order that differs from the field declarations. Neighbouring
     * arguments of the same type, such as the three price floats or the selectorText and
     * Field_dynamic strings, can be swapped without a compile error.
     */
    public Turnos_Available(String starts, String id, int duration, boolean shareEnabled, boolean free, String match, float adultsPrice, float kidsPrice, float babiesPrice, JsonNode json_voucher,JsonNode json_campaign,String json_total,int court,String selectorText,String Field_dynamic,float TotalPrice,String roomNumber, JsonNode questions, String turn) {
        this.starts = starts;
        this.id = id;
        this.duration = duration;
        this.shareEnabled = shareEnabled;
        this.free = free;
        this.match = match;
        this.adultsPrice = adultsPrice;
        this.kidsPrice = kidsPrice;
        this.babiesPrice = babiesPrice;
        this.json_voucher = json_voucher;
        this.json_campaign = json_campaign;
        this.json_total=json_total;
        this.court=court;
        this.selectorText=selectorText;
        this.Field_dynamic=Field_dynamic;
        this.TotalPrice=TotalPrice;
        this.roomNumber = roomNumber;
        this.questions = questions;
        this.turn = turn;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public float getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(float totalPrice) {
        TotalPrice = totalPrice;
    }

    public String getField_dynamic() {
        return Field_dynamic;
    }

    public void setField_dynamic(String field_dynamic) {
        Field_dynamic = field_dynamic;
    }

    public String getSelectorText() {
        return selectorText;
    }

    public void setSelectorText(String selectorText) {
        this.selectorText = selectorText;
    }
    public int getCourt() {
        return court;
    }

    public void setCourt(int court) {
        this.court = court;
    }

    public String getstarts() {
        return starts;
    }

    public void setstarts(String starts) {
        this.starts = starts;
    }

    public String getid() {
        return id;
    }

    public void setid(String id) {
        this.id = id;
    }

    public int getduration() {
        return duration;
    }

    public void setduration(int duration) {
        this.duration = duration;
    }

    public boolean getshareEnabled() {
        return shareEnabled;
    }

    public void setshareEnabled(boolean shareEnabled) {
        this.shareEnabled = shareEnabled;
    }

    public boolean getfree() {
        return free;
    }

    public void setfree(boolean free) {
        this.free = free;
    }

    public String getmatch() {
        return match;
    }

    public void setmatch(String match) {
        this.match = match;
    }

    public float getadultsPrice() {
        return adultsPrice;
    }

    public void setadultsPrice(int adultsPrice) {
        this.adultsPrice = adultsPrice;
    }

    public JsonNode getJson_voucher() {
        return json_voucher;
    }

    public void setJson_voucher(JsonNode json_voucher) {
        this.json_voucher = json_voucher;
    }

    public JsonNode getJson_campaign() {
        return json_campaign;
    }

    public void setJson_campaign(JsonNode json_campaign) {
        this.json_campaign = json_campaign;
    }

    public String getJson_total() {
        return json_total;
    }

    public void setJson_total(String json_total) {
        this.json_total = json_total;
    }

    /**
     * Each voucher and campaign accessor passes the stored node and the given Context to a
     * Funciones_Booking helper and returns its result unchanged. Nothing is cached, so repeated
     * calls repeat the work.
     */
    public String getId_Voucher(Context context) {
        return Funciones_Booking. getTurno_Voucher_ID(json_voucher, context);
    }

    public String getId_Voucher_Id_Voucher(Context context) {
        return Funciones_Booking. getTurno_Voucher_ID_voucher(json_voucher, context);
    }

    public Voucher getVoucher(Context context){
        return Funciones_Booking. get_Voucher(json_voucher, context);
    }

    public Campaign getCampaign(Context context){
        return Funciones_Booking. get_Campaing(json_campaign, context);
    }

    public int getCurrencyFromCampaign(Context context){
        return Funciones_Booking.getCurrencyFromCampaign(json_campaign, context);
    }

    public int getVoucherValueCampaign(Context context){
        return Funciones_Booking.getVoucherValueCampaign(json_campaign, context);
    }

    public int getValueTypeCampaign(Context context){
        return Funciones_Booking.getValueTypeCampaign(json_campaign, context);
    }

    /**
     * Unlike the other helpers, this one receives both JSON nodes plus the starts text, so a
     * change to any of the three can alter the returned string.
     */
    public String getValue_Turno(Context context){
        return Funciones_Booking. getTurno_Available_Value(json_voucher,json_campaign,starts,context);
    }

    public float getKidsPrice() {
        return kidsPrice;
    }

    public void setKidsPrice(float kidsPrice) {
        this.kidsPrice = kidsPrice;
    }

    public float getBabiesPrice() {
        return babiesPrice;
    }

    public void setBabiesPrice(float babiesPrice) {
        this.babiesPrice = babiesPrice;
    }

    /**
     * Builds its list from the questions node on every call through FuncionesFunnel; use
     * getQuestionsNode to get the stored tree itself.
     */
    public ArrayList<QuestionClassTurn> getQuestions() {
        return FuncionesFunnel.getQuestionsTurn(questions);
    }

    public JsonNode getQuestionsNode() {
        return questions;
    }

    public void setQuestions(JsonNode questions) {
        this.questions = questions;
    }

    public String getTurn() {
        return turn;
    }

    public void setTurn(String turn) {
        this.turn = turn;
    }
}
