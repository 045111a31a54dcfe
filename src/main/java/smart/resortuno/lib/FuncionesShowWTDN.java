/*
 * Fetches one day's show schedule from the web service and turns the reply into either a
 * time-sorted list of show entries or a list of the items that have shows. It also opens the
 * related detail screen and a confirmation popup. getNewInfoForDate reformats a yyyy-MM-dd date
 * and passes both forms to getInfoDayShowWTDN, which sends the request. The reply is then parsed
 * by getTimeShowWTDN or getItemsShowsWTDN. gestionDialogAddTurn handles a
 * TIPO_POUP_ADD_TURN_WTDN_SHOW popup result by navigating to the chosen item.
 */
package smart.resortuno.lib;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nostra13.socialsharing.twitter.extpack.winterwell.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Shows_WTDN;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.webservices.WebServices;

public class FuncionesShowWTDN {


    /**
     * Nothing is returned here; WebServices is built with frag, which is how the caller receives
     * the reply. The parameters go in a TreeMap, so they stay sorted by key.
     */
    public static void getInfoDayShowWTDN(Context context, String date, String date_showw, NetworkInterface frag) {
        WebServices wsGetAcctivityDay = new WebServices(context, frag,0);
        try {
            TreeMap<String, String> parametros = new TreeMap<String, String>();

            parametros.put("day", date);
            parametros.put("format_day", date_showw);

            wsGetAcctivityDay.getShowWTDN(date, parametros);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds one Clase_Shows_WTDN per listed time. It parses only when info_web is not null,
     * status_response is 0, getSuccessResponse accepts the reply and action_response is 86;
     * otherwise the list is empty.
     */
    public static ArrayList<Clase_Shows_WTDN>getTimeShowWTDN(Context context, String info_web,
                                             int status_response, int action_response,String module, String item){
        ArrayList<Clase_Shows_WTDN> result = new ArrayList<Clase_Shows_WTDN>();

        Logger.debugSR1_Full("WTDN_SHOW","Action_Response_Show_WTDN content: " + info_web, "");

        // A reply ending in the literal text null loses those four characters, so {...}null
        // becomes {...}; the length check leaves a bare null as it is.
        if(info_web!=null&&info_web.length()>4&&info_web.substring(info_web.length()-4, info_web.length()).equals("null"))
            info_web=info_web.substring(0,info_web.length()-4);



        if (info_web != null && status_response == 0 && Funciones_Utilidades.getSuccessResponse(info_web) &&
                action_response == 86) {
            try {
                final ObjectMapper mapper = new ObjectMapper();
                JsonNode node_root = mapper.readTree(info_web);
                if(node_root.has("data")){
                    Iterator<Map.Entry<String, JsonNode>> iter = node_root.get("data").fields();
                    while   (iter.hasNext()) {
                        Map.Entry<String, JsonNode> item_sch = iter.next();
                        JsonNode tours_Schedule_Json = item_sch.getValue();
                        // Each key under data must parse as an integer item id. Its
                        // Modulo_Generico is looked up once with module 51 and shared by all of
                        // that key's time entries.
                        Modulo_Generico modulo=Funciones_Utilidades.Obtener_Item_Modulo(51, Integer.valueOf(item_sch.getKey()),context,null,null);

                        // Only array values add entries, one per text element; for example
                        // {"data":{"12":["10:00:00","18:00:00"]}} yields two entries for item 12.
                        if(tours_Schedule_Json.isArray()){
                            for(JsonNode item_array: tours_Schedule_Json){
                                Clase_Shows_WTDN schalertas=new Clase_Shows_WTDN
                                        (item_array.textValue(),modulo,Integer.valueOf(item_sch.getKey()),module,item);
                                result.add(schalertas);
                            }
                        }

                    }
                    // Orders by time of day parsed as HH:mm:ss, so 09:30:00 comes before 21:00:00
                    // whatever the key order. An exception before this point, such as a
                    // non-numeric key, returns the entries gathered so far, unsorted.
                    Collections.sort(result, new Comparator<Clase_Shows_WTDN>() {
                        @Override
                        public int compare(Clase_Shows_WTDN sh_one, Clase_Shows_WTDN sh_two)
                        {
                            SimpleDateFormat f = new SimpleDateFormat("HH:mm:ss");
                            Date d1 = null;
                            Date d2 = null;
                            try {
                                d1 = f.parse(sh_one.getTime());
                                d2 = f.parse(sh_two.getTime());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            return d1.compareTo(d2);
                        }
                    });
                }

            } catch (Exception e) {}
        }
        return result;
    }


    /**
     * Returns one module-51 item per key under data, with the same trimming and checks as
     * getTimeShowWTDN. A key counts whatever its value holds, even an empty array.
     */
    public static ArrayList<Modulo_Generico> getItemsShowsWTDN(Context context, String info_web,
                                             int status_response, int action_response){
        ArrayList<Modulo_Generico> result = new ArrayList<Modulo_Generico>();

        if(info_web!=null&&info_web.length()>4&&info_web.substring(info_web.length()-4, info_web.length()).equals("null"))
            info_web=info_web.substring(0,info_web.length()-4);

        if (info_web != null && status_response == 0 && Funciones_Utilidades.getSuccessResponse(info_web) &&
                action_response == 86) {
            try {
                final ObjectMapper mapper = new ObjectMapper();
                JsonNode node_root = mapper.readTree(info_web);
                if(node_root.has("data")){
                    Iterator<Map.Entry<String, JsonNode>> iter = node_root.get("data").fields();
                    while   (iter.hasNext()) {
                        Map.Entry<String, JsonNode> item_sch = iter.next();
                        result.add(Funciones_Utilidades.Obtener_Item_Modulo(51, Integer.valueOf(item_sch.getKey()),context,null,null));
                    }
                }

            } catch (Exception e) {}
        }
        return result;
    }


    /**
     * This overload skips the trimming and the status, success and action checks, and resolves
     * each item's module with Obtener_ModuloFromItem instead of using 51.
     */
    public static ArrayList<Modulo_Generico> getItemsShowsWTDN(Context context, String info_web) {
        ArrayList<Modulo_Generico> result = new ArrayList<Modulo_Generico>();

        if (info_web != null) {
            try {
                final ObjectMapper mapper = new ObjectMapper();
                JsonNode node_root = mapper.readTree(info_web);
                if (node_root.has("data")) {
                    Iterator<Map.Entry<String, JsonNode>> iter = node_root.get("data").fields();
                    while (iter.hasNext()) {
                        Map.Entry<String, JsonNode> item_sch = iter.next();
                        result.add(Funciones_Utilidades.Obtener_Item_Modulo(Funciones_Utilidades.Obtener_ModuloFromItem(context, Integer.valueOf(item_sch.getKey())),
                                Integer.valueOf(item_sch.getKey()), context, null, null));
                    }
                }
            } catch (Exception e) {
            }
        }
        return (result);
    }


    public static void getNewInfoForDate(Context context,String date,NetworkInterface frag){
        try{
            // Reverses the dash-separated parts, so yyyy-MM-dd becomes dd/MM/yyyy. Input with
            // fewer than two dashes throws, the exception is swallowed, and no request is sent.
            String date_showww=date.split("-")[2]+"/"+date.split("-")[1]+"/"+date.split("-")[0];
            FuncionesShowWTDN.getInfoDayShowWTDN(context,date,date_showww,frag);
        }catch(Exception e){
        }
    }


    /**
     * Category is stored as voucher unless it is 0, so the -1 from gestionDialogAddTurn is stored
     * as -1. The navigation entry is recorded before screen 59 is shown.
     */
    public static void  Load_generic_detail_view(int _module,int _id_service, int _category, int _map,String name,boolean deleteLastItemNav){

        TreeMap<String, String> NavModuloItem = new TreeMap<String, String>();

        NavModuloItem.put("module", String.valueOf(_module));
        NavModuloItem.put("item", String.valueOf(_id_service));
        NavModuloItem.put("map", String.valueOf(_map));
        try{
            NavModuloItem.put("titulo", name);
        }catch(Exception e){}

        if(_category!=0)
            NavModuloItem.put("voucher", String.valueOf(_category));

        Navegacion currentnav=new Navegacion
                (59, 0, NavModuloItem);

        // With deleteLastItemNav the entry goes through Elemento_anterior_al_actual instead of
        // being appended with Aniadir_Elemento.
        if(deleteLastItemNav)Almacen_Navegacion.Elemento_anterior_al_actual(currentnav);
        else Almacen_Navegacion.Aniadir_Elemento(currentnav);

        ManagerInterno.show(59,
                MenuManager.getMeFragmentManager(),
                10,
                0,
                String.valueOf(59));
    }


    public static void getDiaglogView(Context context, String comment, String _info_item){
        try{
            final Context _context = context;
            final String info_array = _info_item;
            // The popup is built and shown inside a Runnable on the UI thread. context and
            // _info_item are copied to finals so the anonymous class can use them.
            MenuManager.getMe().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String str_posi = Funciones_Utilidades.Obtener_String_Key(_context, "VIEW");
                    String str_negat = Funciones_Utilidades.Obtener_String_Key(_context, "CANCEL");

                    AlertSR1 pantallaPopupGenerica=new AlertSR1();
                    TreeMap<String, String> Info_Popup=new TreeMap<String, String>();

                    Info_Popup.put("1",str_posi);
                    Info_Popup.put("2",str_negat);
                    pantallaPopupGenerica.init_m(MenuManager.getMe(),ManagerInterno.TIPO_POUP_ADD_TURN_WTDN_SHOW,
                            "",comment,0,0,Info_Popup,true,info_array);
                    pantallaPopupGenerica.init
                            (_context, ManagerInterno.TIPO_POUP_ADD_TURN_WTDN_SHOW, "",comment, 0,0, Info_Popup);


                    pantallaPopupGenerica.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Acts only on a TIPO_POUP_ADD_TURN_WTDN_SHOW result with RESULT 1. result_info must be JSON
     * with integer module and item and a string name. Module 7 goes to va_a_tours_anterior; any
     * other module opens the generic detail with category -1 and map 1. A malformed result or a
     * null type is ignored.
     */
    public static void gestionDialogAddTurn(String tipo_popup, int RESULT, String result_info){
        try{

            if(tipo_popup.equals(ManagerInterno.TIPO_POUP_ADD_TURN_WTDN_SHOW) && RESULT == 1){
                JSONObject info= new JSONObject(result_info);

                int module=info.getInt("module");
                int item=info.getInt("item");
                String item_name=info.getString("name");
                if(module==7){
                    FuncionesGenericModule.va_a_tours_anterior(module, item, item_name, false);
                }
                else {
                    Load_generic_detail_view(module,item,-1,1,item_name,false);
                }

            }

        }catch(Exception e){}
    }

}
