/*
 * Resolves which view configuration applies to a module by scanning the "data.views" array of the
 * synced user JSON held in FuncionesUserSync.node_user_sync. getView starts from a Class_Views of
 * ("default", -1, -1) and copies itemType, module and view from each entry whose module matches;
 * with no node or no array it returns the default unchanged. SwitchViewGeneric has an empty body.
 */
package smart.resortuno.template;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import smart.resortuno.lib.Logger;
import smart.resortuno.moduloUserSync.FuncionesUserSync;

@SuppressWarnings("ALL")
public class Utils_Switch_View {

    /**
     * Only the module field is compared; item_type and context are not read. When several entries
     * match, each overwrites the fields in turn, so the last match wins.
     */
    public static Class_Views getView(Context context, int id_module, int item_type) {

        Class_Views obj_viewa = new Class_Views("default", -1, -1);

        try{

            if(FuncionesUserSync.node_user_sync != null) {

                Logger.debugSR1_Full("VIEWS_CONFIG", "el nodo no es null", "");

                // If "data" or "views" is missing, this line or the log line after it throws, and
                // the outer catch returns the default object.
                JsonNode json_node = FuncionesUserSync.node_user_sync.path("data").get("views");
                Logger.debugSR1_Full("VIEWS_CONFIG", "FuncionesUserSync.node_user_sync.get(): " + FuncionesUserSync.node_user_sync.get("data").get("views").toString(), "");

                if (json_node.isArray()) {

                    for (final JsonNode json_value : json_node) {

                        try {
                            Logger.debugSR1_Full("VIEWS_CONFIG", "json_value: " + json_value.toString(), "");

                            // Jackson's intValue gives 0 for a missing or non-numeric field, so an
                            // id_module of 0 also matches entries that lack "module".
                            if (json_value.path("module").intValue() == id_module) {

                                try {
                                    obj_viewa.setItemType(json_value.path("itemType").intValue());
                                }catch (Exception err){};
                                try {
                                    obj_viewa.setModule(json_value.path("module").intValue());
                                }catch (Exception err){};
                                try {
                                    // textValue returns null when "view" is missing or not a
                                    // string, so the view name can become null.
                                    obj_viewa.setView(json_value.path("view").textValue());
                                }catch (Exception err){};

                            }

                        } catch (Exception err) {
                            Logger.debugSR1_Full("VIEWS_CONFIG", "erro1: " + err.toString(), "");
                            err.printStackTrace();
                        }
                    }
                }

            }

        }catch (Exception err){

            Logger.debugSR1_Full("VIEWS_CONFIG", "erro2: " + err.toString(), "");
            err.printStackTrace();
        }

        return obj_viewa;
    }


    public static void SwitchViewGeneric(){



    }



}
