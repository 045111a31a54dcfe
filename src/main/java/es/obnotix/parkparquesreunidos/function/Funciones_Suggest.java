/*
 * Handles the suggest-a-hotel form. Check_Info_Send_Suggest checks connectivity and required
 * fields, then shows a loader and sends the hotel, city and comment through WebServices. The
 * server reply comes back to GestionInfoServer, which hides the loader and, for request code 70,
 * shows a success or error popup. On success it also clears the form's static text fields. The
 * alert helpers all build an AlertStay with a single OK button, shown on the main activity.
 */
package es.obnotix.parkparquesreunidos.function;

import android.content.Context;

import es.obnotix.alertas.AlertStay;
import es.obnotix.parkparquesreunidos.Activity_Principal;
import es.obnotix.parkparquesreunidos.loading.Loading;
import es.obnotix.parkparquesreunidos.views.View_Suggest_Hotel;

import java.util.TreeMap;

import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

public class Funciones_Suggest {


    /**
     * With no connection, only the generic connection alert is shown and nothing is checked or
     * sent. Otherwise, all three texts must pass Utils.checkStr, or a missing-field popup is shown
     * instead of sending.
     */
    public static void Check_Info_Send_Suggest(Context context, NetworkInterface net, String name_hotel, String name_city, String comment){
        if(Funciones_aux.NoHayConexion(context)==false){
            try{

                if(Utils.checkStr(name_hotel)==false ||  Utils.checkStr(name_city)==false || Utils.checkStr(comment)==false){
                    Show_Alert_Value_Field_Needed();
                }else{
                    Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "SENDING_DATA"));
                    // The email is always passed as null from this path. Any exception raised
                    // while showing the loader or sending is swallowed, which can leave the loader
                    // on screen.
                    Funciones_Suggest.SendInfoHotelSuggest(context, net, name_hotel, name_city, comment, null);
                }
            }catch(Exception e){

            }
        }else{
            Funciones_Stay.AlertaConnection();
        }
    }



    /**
     * Builds a popup with a single OK button under key "1", asking for the city and hotel name.
     * Any failure to build or show it is ignored.
     */
    public static void Show_Alert_Value_Field_Needed(){
        try{
            AlertStay Cuadro_Aviso = new AlertStay();
            TreeMap<String, String> mapAux_Button = new TreeMap<String, String>();

            mapAux_Button.put("1",  Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "OK"));
            Cuadro_Aviso.init(Activity_Principal.getMe(), "POPUP_SUGGEST_FIELD_COMPLED_NAME_NEEDED", "",Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "CITY_AND_HOTEL_NAME_NEEDED") ,0,0, mapAux_Button, 2 );
            Cuadro_Aviso.show(Activity_Principal.getMeFragmentManager(), "alert_dialog");

        }catch(Exception e){
        }
    }




    public static void Show_Alert_Value_Send_Suggest_OK(){
        try{
            AlertStay Cuadro_Aviso = new AlertStay();
            TreeMap<String, String> mapAux_Button = new TreeMap<String, String>();

            mapAux_Button.put("1",  Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "OK"));


            Cuadro_Aviso.init(Activity_Principal.getMe(), "POPUP_SUGGEST_PROPOSED_DATA_SAVE_OK", "",Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "PROPOSED_DATA_SAVED_OK") ,0,0, mapAux_Button, 1 );
            Cuadro_Aviso.show(Activity_Principal.getMeFragmentManager(), "alert_dialog");

        }catch(Exception e){
        }
    }

    public static void Show_Alert_Value_Send_Suggest_ERROR(){
        try{
            AlertStay Cuadro_Aviso = new AlertStay();
            TreeMap<String, String> mapAux_Button = new TreeMap<String, String>();

            mapAux_Button.put("1",  Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "OK"));


            Cuadro_Aviso.init(Activity_Principal.getMe(), "POPUP_SUGGEST_PROPOSED_DATA_SAVE_ERROR", "",Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "PROPOSED_DATA_SAVED_NOK") ,0,0, mapAux_Button, 1 );
            Cuadro_Aviso.show(Activity_Principal.getMeFragmentManager(), "alert_dialog");

        }catch(Exception e){
        }
    }

    /**
     * Sends the suggestion as a network request. The reply reaches the handler of net, which is
     * expected to pass it on to GestionInfoServer with code 70.
     */
    public static void SendInfoHotelSuggest(Context context, NetworkInterface net, String name_hotel, String name_city, String comment, String email) {

        WebServices ws = new WebServices(context, net, "");
        ws.getSuggestInfo(name_hotel, name_city, comment, email);
    }
    /**
     * The loader is hidden first, whatever the outcome. A body that ends with "null" and is longer
     * than four characters has those characters removed, as in the search reply handler. Only code
     * 70 leads to a popup; any other code is ignored.
     */
    public static void GestionInfoServer(Context context, int resultado, String resultadoInfo, int codigo_retornado){

        Loading.HideLoading();

        if(resultadoInfo.length()>4){
            if(resultadoInfo.substring(resultadoInfo.length()-4, resultadoInfo.length()).equals("null")){
                resultadoInfo = resultadoInfo.substring(0, resultadoInfo.length()-4);
            }
        }

        if(resultado == 0){
            if (codigo_retornado == 70) {
                // The form is cleared only after a successful send, so a failed send keeps the
                // user's input for another try.
                Show_Alert_Value_Send_Suggest_OK();
                CleanFieldSuggest();
            }

        } else {
            if (codigo_retornado == 70)
                Show_Alert_Value_Send_Suggest_ERROR();



        }
        return;
    }

    /**
     * Resets the suggest form's static text fields to empty strings. Any exception, such as the
     * form not having been created, is ignored.
     */
    public static void CleanFieldSuggest(){
        try{
            View_Suggest_Hotel.EditText_City.setText("");
            View_Suggest_Hotel.EditText_City.setText("");
            View_Suggest_Hotel.EditText_Name.setText("");

        }catch(Exception e){}
    }



}
