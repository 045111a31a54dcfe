/*
 * Static helpers for loading stay establishment data. Two methods start web service requests whose
 * replies go to the given NetworkInterface. One reshapes a JSON reply so that its data becomes a
 * one-element array, and one turns a reply into a list of Establishment objects.
 */
package es.obnotix.parkparquesreunidos.utils;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;

import org.json.JSONObject;
import org.json.JSONTokener;

import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.loading.Loading;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.webservices.WebServices;

public class UtilsParques {

    /**
     * Passes the id to WebServices as a String and calls createVisitor. Any exception, including
     * one from construction, is caught and ignored, so the caller gets no sign of failure.
     */
    public static void LoadInfoStaySR1 (int id_temporada, Context activity, NetworkInterface networkInterface){
        try{
            Logger.debugSR1_Full("PARQUESPARK", "LoadInfoStaySR1 establishment_.getid_Establishment(): " + id_temporada, "");
            WebServices ws_get_resort = new WebServices(activity, networkInterface, String.valueOf(id_temporada));
            ws_get_resort.createVisitor(82);
        }catch (Exception e){
        }

    }

    public static void LoadInfoStayElasticSR1 (Context activity, int id_temporada, NetworkInterface networkInterface, boolean isProgressBar){
        Logger.debugSR1_Full("PARQUESPARK", "LoadInfoStayElasticSR1 LoadInfoStayElasticSR1", "");
        // The loading message is looked up by key through Funciones_Utilidades before the request
        // starts.
        if(isProgressBar)Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(activity, "GETTING_ESTABLISHMENT_DATA"));
        WebServices ws_get_stay = new WebServices(activity, networkInterface);
        ws_get_stay.getStayEstablishment(id_temporada);
    }

    /**
     * Copies only errors and success into a new object, then appends data wrapped in an array.
     * Returns null if the input cannot be parsed.
     */
    public static String modifyDataFromEstablishmentStayResponse(Context context,String response){
        ObjectMapper mapper = new ObjectMapper();
        String jsonret=null;
        try {
            JsonNode object = mapper.readTree(response);
            JsonNode data= object.get("data");
            JSONObject obj = new JSONObject();
            if (object.has("errors")) {
                obj.put("errors", new JSONTokener(object.get("errors").toString()).nextValue());
            }
            if (object.has("success")) {
                obj.put("success", object.get("success").booleanValue());
            }
            // Example: with success true, obj prints as {"success":true}. The last brace is cut
            // and ,"data":[...]} is appended. With neither key present, obj is {}, so the result
            // is {"data":[...]} with no comma. A missing data key gives "data":[null].
            jsonret=obj.toString().substring(0,obj.toString().length()-1).concat((obj.length()>0?",":"")+"\"data\":["+data+"]}");
            Logger.debugSR1_Full("ELASTIC", "jsonret "+jsonret);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonret;
    }

    /**
     * Returns null for a null response or on any exception. getComplexListNode runs first with the
     * response; Obtener_Datos_Complex then receives only the context.
     */
    public static ArrayList<Establishment> getEstablishmentStay (String response, Context context){


        ArrayList<Establishment> establishment=null;
        if(response!=null) {
            try {
                FuncionesNodes.getComplexListNode(context, response);
                establishment = Funciones_Utilidades.Obtener_Datos_Complex(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return establishment;
    }


}
