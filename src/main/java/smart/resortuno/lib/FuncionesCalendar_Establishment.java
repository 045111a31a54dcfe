/*
 * Requests an establishment's opening hours from the web service and turns the reply into calendar
 * view updates. getCalendarToday and getCalendarDate only start a WebServices request keyed by the
 * device key in MenuManager.user_info. Gestion_respuesta_Server takes a reply's code, body and
 * request type, cleans the body, checks success and passes the hours to
 * View_Calendar_Establisment. It relies on getEstablismentCalendar for the JSON parsing.
 * Exceptions are swallowed throughout, so a failure shows up only as the unavailable or closed
 * view, or as nothing at all.
 */
package smart.resortuno.lib;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.modulos.Clase_Establisment_Calendar;
import smart.resortuno.views.View_Calendar_Establisment;
import smart.resortuno.webservices.WebServices;

public class FuncionesCalendar_Establishment {


    public static void getCalendarToday(Context context, NetworkInterface networkInterface) {
        try{
                Logger.debugSR1_Full("TURN_CALENDAR", "Llamada getCalendarToday: ", "");
                // An empty string is passed where an establishment id would go. Any exception, a
                // null user_info included, is dropped, so the caller gets no sign that nothing was
                // sent.
                new WebServices(context,networkInterface,1).getEstablisment_Calendar("",MenuManager.user_info.getdeviceKey());
        }catch (Exception e){}

    }
    public static void getCalendarDate(Context context,   NetworkInterface networkInterface,String idEstablishment,int thiss) {
        try{
            Logger.debugSR1_Full("TURN_CALENDAR", "Llamada getCalendarDate: ", "");
            // thiss is forwarded unchanged in two argument positions. As with the today request,
            // failures are dropped silently.
            new WebServices(context,networkInterface,1).getEstablisment_Calendar_with_id(idEstablishment,MenuManager.user_info.getdeviceKey(),thiss,thiss);
        }catch (Exception e){}
    }



    /**
     * Code 0 means the call itself succeeded. Any other code shows the unavailable view whatever
     * tipo is. Code 0 with a tipo other than 57 does nothing.
     */
    public static void Gestion_respuesta_Server(Context context,int code,String content,int tipo,int _this) {
        try {
            Logger.debugSR1_Full("TURN_CALENDAR", "ESTABLIHMENENTS_CALENDAR content " + content, "");
            // Strip a trailing "null" appended to the response
            if (content.length() > 4) {
                // A body that is exactly "null" has length 4 and is left as it is. A null content
                // throws here, is caught, and goes on unchanged to the checks below.
                if (content.substring(content.length() - 4, content.length()).equals("null")) {
                    content = content.substring(0, content.length() - 4);
                }
            }
        } catch (Exception e) {}
        if (code == 0) {

            if (tipo == 57) {
                if (UtilsLoginAndUpdate.getSuccess(content)) {
                    try {
                        Clase_Establisment_Calendar dataDate = getEstablismentCalendar(content);
                        // The open variant (flag false) needs both times non-empty and closed
                        // false. For example, opensAt "09:00" with closesAt "" takes the true
                        // variant, and so does closed true even when both times are set.
                        if(Utils.checkStr(dataDate.getOpensAt()) && Utils.checkStr(dataDate.getClosesAt()) && !dataDate.isClosed_park()){
                            View_Calendar_Establisment.Load_Info_Update_Hours(context, _this,dataDate.getDate(), dataDate.getOpensAt(), dataDate.getClosesAt(), false);
                        }else{
                            View_Calendar_Establisment.Load_Info_Update_Hours(context, _this,dataDate.getDate(), dataDate.getOpensAt(), dataDate.getClosesAt(), true);
                        }

                        Logger.debugSR1_Full("TURN_CALENDAR", "ESTABLIHMENENTS_CALENDAR getSuccess TRUE" + content, "");
                    } catch (Exception e) {
                        // Reached when parsing or the view update throws. Success is read again,
                        // and the unavailable view is shown only if it now reads false; the
                        // failure is then logged.
                        try{
                            if (!UtilsLoginAndUpdate.getSuccess(content)) {
                                try {
                                    View_Calendar_Establisment.Load_Info_No_Disponible(context,_this);
                                } catch (Exception e2) {}
                            }
                            Logger.debugSR1_Full("TURN_CALENDAR", "ESTABLIHMENENTS_CALENDAR getSuccess FALSE" + content, "");
                        }catch (Exception e1) {}
                    }
                } else {
                    try{
                        if (!UtilsLoginAndUpdate.getSuccess(content)) {
                            try {
                                View_Calendar_Establisment.Load_Info_No_Disponible(context,_this);
                            } catch (Exception e2) {}
                        }
                        Logger.debugSR1_Full("TURN_CALENDAR", "ESTABLIHMENENTS_CALENDAR getSuccess FALSE" + content, "");
                    }catch (Exception e1) {}

                }
            }
        }else{
            try{
                View_Calendar_Establisment.Load_Info_No_Disponible(context,_this);
            }catch (Exception e){}

        }
    }

    /**
     * Each field starts at a default ("" or false) and is replaced only when data holds that key.
     * A missing key, or a parse failure part way through, keeps the defaults for the remaining
     * fields, and the returned object is never null.
     */
    public static  Clase_Establisment_Calendar getEstablismentCalendar(String response){
        String opensAt="";
        String closesAt="";
        String date="";
        boolean closed=false;
        try {
            JsonNode jn = new ObjectMapper().readTree(response);
            if (jn.path("data").has("opensAt")) {
                // Jackson's textValue gives null when the node is not textual, such as a number,
                // so opensAt can end up null rather than "".
                opensAt = jn.path("data").get("opensAt").textValue();
            }
            if (jn.path("data").has("closesAt")) {
                closesAt = jn.path("data").get("closesAt").textValue();
            }
            if (jn.path("data").has("date")) {
                date = jn.path("data").get("date").textValue();
            }

            if (jn.path("data").has("closed")) {
                 closed = jn.path("data").get("closed").booleanValue();
            }

            // Times are reduced with UtilsDates.getHourMinutes only when non-empty. An empty value
            // stays empty and still selects the closed view in Gestion_respuesta_Server.
            if(Utils.checkStr(opensAt)){
                opensAt = UtilsDates.getHourMinutes(opensAt);
            }
            if(Utils.checkStr(closesAt)) {
                closesAt= UtilsDates.getHourMinutes(closesAt);
            }
        } catch (Exception e) {}
        return new Clase_Establisment_Calendar(opensAt,closesAt,date,closed);
    }
}
