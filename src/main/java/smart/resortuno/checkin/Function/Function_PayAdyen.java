/*
 * Opens a hosted payment page in an in-app web view and reacts to how that view closes.
 * OpenAdyenPayWebview parses a flat JSON object of payment settings into a string map.
 * getUrlandParam picks the page URL and a close URL from that map and collects the remaining
 * values as parameters, leaving out the keys that getIgnoreField lists. OpenViewWebview then
 * stores everything as a navigation entry for view 220 and shows it, and ActionWebview later
 * handles the WEBVIEW_CLOSED_* code.
 */
package smart.resortuno.checkin.Function;

import android.content.Context;
import android.widget.Toast;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;

public class Function_PayAdyen {

    public static final String TAG_ADYEN = "ADYEN_PAY";
    /*
    Without having access to the HPP skin code, you must start the payment route by redirecting the shopper to:
            https://test.adyen.com/hpp/select.shtml"
    */
    public static final String Url_Adyen = "select.shtml"; //Select url

    public static final String Url_Adyen_BrandCode = "pay.shtml"; //Used when a brand code is given

    //Enviroment
    public static final String Enviroment_live = "https://live.adyen.com/hpp/";
    public static final String Enviroment_test = "https://test.adyen.com/hpp/";

    /**
     * The test host is fixed here. getUrlandParam uses it only when the data carries no usable
     * payEndPoint.
     */
    public static final String Environment = Enviroment_test;


    /**
     * Any exception, including a parse failure, is logged and no view is opened.
     */
    public static void OpenAdyenPayWebview(Context ctx, String json, JSONObject params_final_confirm){

        try {
            Logger.debugSR1_Full(TAG_ADYEN,  "OpenAdyenPayWebview dentro json_adyen: " + json, "");

            FuncionesNodes.AssetJSONFile("adyen.json", ctx);

            ObjectMapper mapper = new ObjectMapper();
            // Values must be JSON scalars; a nested object or array makes readValue throw. Jackson
            // builds a LinkedHashMap for Map targets, which is a HashMap subclass, so the cast
            // holds and entries keep their JSON order.
            HashMap<String, String> hashMapResult = (HashMap<String, String>) mapper.readValue(
                    json,
                    new TypeReference<Map<String, String>>(){}
            );



            getUrlandParam(ctx, hashMapResult, params_final_confirm);


        } catch (Exception e) {
            Logger.debugSR1_Full(TAG_ADYEN,  "error OpenAdyenPayWebview: " + e.toString(), "");
        }


    }

    /**
     * brandCode is not in this list, so it is both sent as a parameter and used to choose
     * pay.shtml.
     */
    public static boolean getIgnoreField(String key){
        ArrayList<String> ignore_field = new ArrayList<String>();
        ignore_field.add("paymentMethod");
        ignore_field.add("implementation");
        ignore_field.add("merchantReturnData");
        ignore_field.add("payEndPoint");
        ignore_field.add("closeURL");
        if(ignore_field.contains(key)){
            Logger.debugSR1_Full(TAG_ADYEN,  "IGNORE ES TRUE", "");
            return true;
        }else{
            return false;
        }
    }

    public static void getUrlandParam(Context ctx, HashMap<String, String> hashMapResultado, JSONObject params_final_confirm){



        String url_link = "";
        // This is the default base, which a valid payEndPoint overrides.
        String url_base = Environment;
        String param = "";
        String brandCode = "";
        String close_url = "";

        JSONObject json_aux = new JSONObject();
        //recorrer params
        Iterator<Map.Entry<String, String>> itera = hashMapResultado.entrySet().iterator();
        while (itera.hasNext()) {
            try {
                Map.Entry<String, String> hmr = itera.next();
                String key = hmr.getKey();
                String value = hmr.getValue();
                Logger.debugSR1_Full(TAG_ADYEN,  "getUrlFromParam key: " + key + " value: " + value, "");
                if(key.equals("brandCode")){
                    if(Utils.checkStr(value)){
                        brandCode = value;
                    }
                }

                if(key.equals("closeURL")){
                    //Enviar como param
                    if(Utils.checkStr(value)) {
                        close_url = value;
                    }
                }
                if(key.equals("payEndPoint")){
                    //HTML final
                    if(Utils.checkStr(value)) {
                        // The endpoint is joined to the page name with no separator, so it needs
                        // its trailing slash. For example, a value ending in "hpp/" gives
                        // "hpp/pay.shtml".
                        url_base = value;
                    }
                }

                if(Utils.checkStr(value) && !getIgnoreField(key)){

                    if(Utils.checkStr(param)){
                        param += "&";
                    }

                    json_aux.put(key, value);

                }
            } catch (Exception e) {
                // An error on one entry is logged and the loop moves on to the next entry.
                Logger.debugSR1_Full(TAG_ADYEN,  "for error getUrlandParam: " + e.toString(), "");
            }
        }


        // For example, a map with brandCode "x" and no payEndPoint gives Environment plus
        // "pay.shtml"; without a brand code it gives Environment plus "select.shtml".
        if(Utils.checkStr(brandCode)){
            url_link = url_base + ""+Url_Adyen_BrandCode;
        }else{
            url_link = url_base + ""+Url_Adyen;
        }

        OpenViewWebview(ctx, json_aux.toString(), url_link, close_url, params_final_confirm);

    }

    /**
     * params_final_confirm must be non-null. This method has no try, so an exception from it
     * passes through getUrlandParam to the catch in OpenAdyenPayWebview.
     */
    public static void OpenViewWebview(Context ctx, String param, String url_value, String close_url, JSONObject params_final_confirm){


        TreeMap<String, String> params = new TreeMap<>();
        //init params navegacion
        params.put("param",param);
        params.put("url",url_value);
        params.put("close_url",close_url);
        params.put("param_confirm", params_final_confirm.toString());

        Navegacion view_navegacion = new Navegacion(220, 0, params);
        // The entry is stored before show() is called, using the same id 220 that show() receives.
        Almacen_Navegacion.Aniadir_Elemento(view_navegacion);

        ManagerInterno.show(220, MenuManager.getMeFragmentManager(), 0, 0, String.valueOf(220));


    }

    public static final int WEBVIEW_CLOSED_PAY = 0;
    public static final int WEBVIEW_CLOSED_CANCELED = 1;
    public static final int WEBVIEW_CLOSED_ERROR_PAY = 2;
    /**
     * A paid or error close both navigate back one view. A cancel only shows a toast and stays on
     * the current view, and any other code does nothing.
     */
    public static void ActionWebview(Context ctx, int result){

        switch (result){
            case WEBVIEW_CLOSED_PAY:
                Almacen_Navegacion.Back_Navegation_View();
                break;
            case WEBVIEW_CLOSED_CANCELED:
                Toast.makeText(ctx, Funciones_Utilidades.Obtener_String_Key(ctx,"CHECKIN_CONFIRMATION_USER_CANCELLED"),Toast.LENGTH_SHORT).show();
                break;
            case WEBVIEW_CLOSED_ERROR_PAY:
                Almacen_Navegacion.Back_Navegation_View();
                break;
        }

    }



}
