/*
 * Fetches external review data for a complex and passes it to UpdateData.UpdateInfo.
 * getInfoTripAdvisorThread runs CallTripadvisor on a new thread, and CallTripadvisor builds
 * WebServicesExternal for id_complex. Its listener forwards each reply to GestionInfoTripadvisor,
 * which rewraps the data part before the update.
 */
package smart.resortuno.lib;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.update.UpdateData;
import smart.resortuno.webservices.WebServicesExternal;

public class FuncionesTripAdvisor {


    public static String TAG_TRIPADVISOR="TAG_TRIPADVISOR";
    /**
     * Nothing is returned; the outcome shows only through UpdateData.UpdateInfo and the log.
     */
    public static void getInfoTripAdvisorThread(final Context context,final NetworkInterface me ,final int id_complex){
        final NetworkInterface frag=me;
        new Thread(){
            public void run(){
               CallTripadvisor(context,frag,id_complex);
            }
        }.start();
    }


    public static void CallTripadvisor(Context context,NetworkInterface frag,int id_complex){
        WebServicesExternal wsExternalServices = new WebServicesExternal(context, frag, String.valueOf(id_complex), 1);
        wsExternalServices.initializeParams();
        wsExternalServices.getExternalTripAdvisor(new NetworkInterface() {
            @Override
            public void onResponse(int info_action, String info_web, int tipo) {
                GestionInfoTripadvisor(context, info_action, info_web, tipo);
            }
        });
    }


    public static void GestionInfoTripadvisor(Context context, int info_action, String info_web, int tipo){

        Logger.debugSR1_Full(TAG_TRIPADVISOR,"listener dentro content: "+info_web,"");

        // A trailing literal null is cut off. Only info_action 0 with a reply accepted by
        // UtilsLoginAndUpdate.getSuccess goes on; any other reply is logged or ignored.
        if(info_web!=null&&info_web.length()>4
                &&info_web.substring(info_web.length()-4, info_web.length()).equals("null"))
            info_web=info_web.substring(0,info_web.length()-4);

        if (info_action==0) {
            if (UtilsLoginAndUpdate.getSuccess(info_web)) {
                Logger.debugSR1_Full(TAG_TRIPADVISOR,"getSuccess true","");
                ObjectNode node_raiz = JsonNodeFactory.instance.objectNode();
                ObjectNode jsondata=JsonNodeFactory.instance.objectNode();
                try {
                    final ObjectMapper mapper = new ObjectMapper();
                    JsonNode node=mapper.readTree(info_web);
                    // data is kept only when its JSON text is longer than two characters, which
                    // rules out {} and []. It is nested as {"data":{"modulesData":...}}. If data
                    // is empty, UpdateInfo still receives {}.
                    if(node.has("data")&&node.get("data").toString().length()>2){
                        jsondata.put("modulesData", node.get("data"));
                        node_raiz.put("data", jsondata);
                    }
                    Logger.debugSR1_Full(TAG_TRIPADVISOR,"node_raiz.toString(): "+node_raiz.toString(),"");
                    UpdateData.UpdateInfo(node_raiz.toString(),context,true);
                } catch (Exception ex) {
                    Logger.debugSR1_Full(TAG_TRIPADVISOR,"EL ERROR ES: : "+ex.toString(),"");
                }
            } else {
                Logger.debugSR1_Full(TAG_TRIPADVISOR,"getSuccess false","");
            }

        }
    }


    /**
     * True only for the module ids 77, 78 and 79.
     */
    public static boolean isModuleExternalTripAdvisor(int module){
        return (module==79 ||
                module==78 ||
                module==77);
    }



}
