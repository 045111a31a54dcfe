/*
 * Builds a sorted list of menu items from the user sync JSON and looks up a menu label by module
 * number, or by module plus item id. The first-level list is cached in a static field and filled
 * lazily, on the first lookup that finds it null, from MenuManager's sync data. Both lookups scan
 * top-level items and one level inside groups, and return the first matching label or an empty
 * string. The two parsers read each menu entry with the same defaults and order the result by
 * MenuItem position.
 */
package smart.resortuno.analytics;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.Logger;
import smart.resortuno.moduloUserSync.MenuItem;
import smart.resortuno.modulos.Funciones_Utilidades;

public class FuncionesAnalytics {

    /**
     * Cached first-level menu, null until a build succeeds with sync data present; both lookups
     * read it, and since it is public and non-final any caller can replace it.
     */
    public static ArrayList<MenuItem> array_list_menu_items_analytics;


    /**
     * If the sync data is null, getMenusPrimerNivel returns null and the cache stays null, so the
     * next lookup tries again; if the build throws, the assignment is skipped and the previous
     * value is kept.
     */
    public static void consigue_MenuItemsPrimerNivelAnalyticsDefault() {
        try {
            array_list_menu_items_analytics = FuncionesAnalytics.getMenusPrimerNivel(MenuManager.user_sync_data, MenuManager.getMe());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Funcion: Consigue texto placeholder segun cmsModule de menu lateral
     **/
    public static String getNameFromLateralMenuList(int cmsModule, Context context) {

        // Returned unchanged when nothing matches, when the cache cannot be built, or when an
        // exception is caught.
        String label_string = "";

        try {

            // The context argument plays no part in the build, which uses MenuManager.getMe()
            // instead.
            if (array_list_menu_items_analytics == null) {
                FuncionesAnalytics.consigue_MenuItemsPrimerNivelAnalyticsDefault();
            }
            // recorrer arraylist_menu
            ArrayList<MenuItem> menu_list = array_list_menu_items_analytics ;
            // Still null here means the lazy build found no sync data.
            if (menu_list == null) {
                Logger.debugSR1_Basic("NAVBAR_NAVIGATION", "getNameFromLateralMenuList : vacio");
                return label_string;
            }
            int menu_size = menu_list.size();
            for(int i = 0; i<menu_size; i++){
                MenuItem item = menu_list.get(i);

                // Plain entries match by module alone, and only when their item type is 1; for
                // example, cmsModule 5 against a type 1 item with module 5 returns that item's
                // label at once.
                if(!item.isGroup()){
                    if (item.getItemType() == 1) {
                        if(item.getCmsModule()==cmsModule){
                            return item.getLabel();
                        }
                    }

                }else{
                    // dentro de un grupo
                    ArrayList<MenuItem> lista_interna = item.getMenuItemInterno();
                    // A group with a null inner list throws here; the exception is caught below
                    // and the method returns the empty string.
                    int lista_interna_size = lista_interna.size();
                    for(int y = 0; y<lista_interna_size; y++){
                        MenuItem item_menu = lista_interna.get(y);
                        // Groups nested inside a group are skipped, not searched, so the search
                        // goes at most two levels deep.
                        if(!item_menu.isGroup()){
                            if (item_menu.getItemType() == 1) {
                                if(item_menu.getCmsModule()==cmsModule){
                                    return item_menu.getLabel();
                                }
                            }

                        }
                    }
                }

            }
            
        } catch (Exception e) {
            // Any runtime failure in the scan is logged and falls through to the empty label.
            Logger.debugSR1_Full("BUG_ANALYTICS", "EL BUG ES: " + e.toString(), "");
        }

        return label_string;
    }



    /**
     * Consigue texto placeholder segun cmsModule de menu lateral y segun cmsModule e id de items
     **/
    public static String getNameFromLateralMenuListNavBar(int cmsModule, int cmsModule_itemId, Context context) {

        String label_string = "";

        try {

            // Same lazy fill as the single-key lookup, with a log line recording whether the cache
            // was already present.
            if (array_list_menu_items_analytics == null) {
                Logger.debugSR1_Basic("NAVBAR_NAVIGATION","array_list_menu_items_analytics era null");
                FuncionesAnalytics.consigue_MenuItemsPrimerNivelAnalyticsDefault();
            } else {
                Logger.debugSR1_Basic("NAVBAR_NAVIGATION","array_list_menu_items_analytics no era null");
            }
            // recorrer arraylist_menu
            ArrayList<MenuItem> menu_list = array_list_menu_items_analytics ;
            if (menu_list == null) {
                Logger.debugSR1_Basic("NAVBAR_NAVIGATION", "getNameFromLateralMenuList : vacio");
                return label_string;
            }
            int menu_size = menu_list.size();
            for(int i = 0; i<menu_size; i++){
                MenuItem item = menu_list.get(i);

                if(!item.isGroup()){

                    // Type 1 items still match on module alone, so an earlier type 1 item with the
                    // same module wins over a later type 3 item with the requested id.
                    if (item.getItemType() == 1) {
                        if(item.getCmsModule()==cmsModule){
                            return item.getLabel();
                        }
                    } else {
                        // An item id of -1 means none was requested, so only type 1 items can
                        // match. With cmsModule 7 and item id 12, a type 3 item with module 7 and
                        // itemId 12 returns its label; with -1 it is skipped.
                        if (cmsModule_itemId != -1) {
                            if (item.getItemType() == 3) {
                                if (item.getCmsModule() == cmsModule) {
                                    if(item.getItemId()==cmsModule_itemId){
                                        return item.getLabel();
                                    }
                                }
                            }
                        }

                    }

                }else{
                    // dentro de un grupo
                    ArrayList<MenuItem> lista_interna = item.getMenuItemInterno();
                    // Same one-level group search as above, with the same null behaviour for a
                    // group that has no inner list.
                    int lista_interna_size = lista_interna.size();
                    for(int y = 0; y<lista_interna_size; y++){
                        MenuItem item_menu = lista_interna.get(y);
                        if(!item_menu.isGroup()){
                            if (item_menu.getItemType() == 1) {
                                if(item_menu.getCmsModule()==cmsModule){
                                    return item_menu.getLabel();
                                }
                            } else {
                                if (cmsModule_itemId != -1) {
                                    if (item_menu.getItemType() == 3) {
                                        if (item_menu.getCmsModule() == cmsModule) {
                                            if(item_menu.getItemId()==cmsModule_itemId){
                                                return item_menu.getLabel();
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }
                }

            }

        } catch (Exception e) {
            // Failures are logged and the method returns the empty string.
            Logger.debugSR1_Full("BUG_ANALYTICS", "EL BUG ES: " + e.toString(), "");
        }

        return label_string;
    }



    /**
     * Returns null only for a null node; a missing data or menu entry gives an empty list. Each
     * key under data.menu must be a numeric server id.
     */
    public static ArrayList<MenuItem> getMenusPrimerNivel(JsonNode me, Context mActivity) {

        if (me == null) {
            return null;
        }

        ArrayList<MenuItem> menuItems_primer_nivel = new ArrayList<>();

        // Both conditions must hold: data must pass Comprobar_node_valido and must contain a menu
        // entry.
        if ((Funciones_Utilidades.Comprobar_node_valido(me, "data")) && (me.path("data").has("menu"))) {

            JsonNode anim = me.path("data").path("menu");


            try {
                // The menu is reparsed into an org.json object only to list its keys; the loop
                // advances the iterator once per counted key, so each key is read once.
                JSONObject json_objeto = new JSONObject(anim.toString());
                Iterator<String> iterator = json_objeto.keys();
                for (int i = 0; i < json_objeto.length(); i++) {
                    String id_item_string_temp = iterator.next();
                    String id_menu_string = id_item_string_temp;
                    if (anim.has(id_menu_string)) {
                        // A non-numeric key throws NumberFormatException, which this catch does
                        // not handle; the caller above catches it as a general Exception.
                        int id_en_servidor = Integer.valueOf(id_menu_string);
                        // Defaults used when a field is absent: -1 for numbers, false for group
                        // and null for texts and options.
                        int cmsModule = -1;
                        boolean group = false;
                        int itemId = -1;
                        int itemType = -1;
                        String label = null;
                        String dynAnalytics = null;
                        int serviceId = -1;
                        int serviceType = -1;
                        JsonNode optionsText = null;
                        int image = -1;

                        if (anim.path(id_menu_string).has("cmsModule")) {
                            // Jackson's intValue gives 0 for a non-numeric node, so a present but
                            // non-numeric field becomes 0 rather than -1.
                            cmsModule = anim.path(id_menu_string).get("cmsModule").intValue();
                        }
                        if (anim.path(id_menu_string).has("group")) {
                            group = anim.path(id_menu_string).get("group").booleanValue();
                        }
                        if (anim.path(id_menu_string).has("itemId")) {
                            itemId = anim.path(id_menu_string).get("itemId").intValue();
                        }
                        if (anim.path(id_menu_string).has("itemType")) {
                            itemType = anim.path(id_menu_string).get("itemType").intValue();
                        }
                        if (anim.path(id_menu_string).has("serviceId")) {
                            serviceId = anim.path(id_menu_string).get("serviceId").intValue();
                        }
                        if (anim.path(id_menu_string).has("serviceType")) {
                            serviceType = anim.path(id_menu_string).get("serviceType").intValue();
                        }
                        if (anim.path(id_menu_string).has("image")) {
                            image = anim.path(id_menu_string).get("image").intValue();
                        }
                        if (anim.path(id_menu_string).has("label")) {
                            // Both texts come from the same label node: one from the
                            // default-language filter, the other from the Firebase filter used for
                            // analytics.
                            label = FuncionesLanguages.getFiltroLanguageLanguageDefecto(anim.path(id_menu_string), "label", mActivity);
                            dynAnalytics = FuncionesLanguages.getFiltroLanguageFirebase(anim.path(id_menu_string), "label", mActivity);
                        }

                        if (anim.path(id_menu_string).has("options")) {
                            optionsText = anim.path(id_menu_string).get("options");
                        }
                        // Entries are added in key order; the position used for sorting is read
                        // back from the built MenuItem.
                        menuItems_primer_nivel.add(new MenuItem(mActivity,id_en_servidor ,cmsModule, group, itemId, itemType, label, dynAnalytics, serviceId, serviceType,
                                optionsText, image));
                    }
                }

                // --- Ordenar el arraylist con comparator ----
                Collections.sort(menuItems_primer_nivel, new Comparator<MenuItem>() {
                    @Override
                    public int compare(MenuItem address_1, MenuItem address_2) {
                        // Sorts ascending by position; comparing instead of subtracting avoids int
                        // overflow. Collections.sort is stable, so items with equal positions keep
                        // key order. For example, positions 3, 1, 2 become 1, 2, 3.
                        if (address_1.getIdPosition() < address_2.getIdPosition())
                            return -1;
                        if (address_1.getIdPosition() > address_2.getIdPosition())
                            return 1;
                        return 0;
                    }
                });
            } catch (JSONException e) {
                // Only the JSONObject constructor throws this, and it runs before anything is
                // added, so an empty list is returned.
                e.printStackTrace();
            }

        }
        return menuItems_primer_nivel;
    }


    /**
     * Same parsing as the first-level method, applied directly to a nested menu object without a
     * data or menu lookup; a null node gives null.
     */
    public static ArrayList<MenuItem> getMenusNivelInterno(JsonNode menu_inside, Context mActivity) {
        if (menu_inside == null) {
            return null;
        }
        ArrayList<MenuItem> menuItems_interno = new ArrayList<>();
        try {
            // Keys are again taken from an org.json copy, while the field values are read from the
            // Jackson node.
            JSONObject json_objeto = new JSONObject(menu_inside.toString());
            Iterator<String> iterator = json_objeto.keys();
            for (int i = 0; i < json_objeto.length(); i++) {
                String id_item_string_temp = iterator.next();
                String id_menu_string = id_item_string_temp;
                if (menu_inside.has(id_menu_string)) {
                    // A non-numeric key throws NumberFormatException, which escapes this method.
                    int id_en_servidor = Integer.valueOf(id_menu_string);
                    int cmsModule = -1;
                    boolean group = false;
                    int itemId = -1;
                    int itemType = -1;
                    String label = null;
                    String dynAnalytics = null;
                    int serviceId = -1;
                    int serviceType = -1;
                    JsonNode optionsText = null;
                    int image = -1;

                    if (menu_inside.path(id_menu_string).has("cmsModule")) {
                        cmsModule = menu_inside.path(id_menu_string).get("cmsModule").intValue();
                    }
                    if (menu_inside.path(id_menu_string).has("group")) {
                        group = menu_inside.path(id_menu_string).get("group").booleanValue();
                    }
                    if (menu_inside.path(id_menu_string).has("itemId")) {
                        itemId = menu_inside.path(id_menu_string).get("itemId").intValue();
                    }
                    if (menu_inside.path(id_menu_string).has("itemType")) {
                        itemType = menu_inside.path(id_menu_string).get("itemType").intValue();
                    }
                    if (menu_inside.path(id_menu_string).has("serviceId")) {
                        serviceId = menu_inside.path(id_menu_string).get("serviceId").intValue();
                    }
                    if (menu_inside.path(id_menu_string).has("serviceType")) {
                        serviceType = menu_inside.path(id_menu_string).get("serviceType").intValue();
                    }
                    if (menu_inside.path(id_menu_string).has("image")) {
                        image = menu_inside.path(id_menu_string).get("image").intValue();
                    }
                    if (menu_inside.path(id_menu_string).has("label")) {
                        label = FuncionesLanguages.getFiltroLanguageLanguageDefecto(menu_inside.path(id_menu_string), "label", mActivity);
                        // The default-language label is what the lookups return; the
                        // Firebase-filtered text is stored separately on the item.
                        dynAnalytics = FuncionesLanguages.getFiltroLanguageFirebase(menu_inside.path(id_menu_string), "label", mActivity);
                    }

                    if (menu_inside.path(id_menu_string).has("options")) {
                        optionsText = menu_inside.path(id_menu_string).get("options");
                    }
                    // Inner items keep the same field defaults as first-level ones, so an absent
                    // itemType stays -1 and neither lookup can match the item.
                    menuItems_interno.add(new MenuItem(mActivity, id_en_servidor ,cmsModule, group, itemId, itemType, label, dynAnalytics, serviceId, serviceType,
                            optionsText, image));
                }
            }

            // --- Ordenar el arraylist con comparator ----
            Collections.sort(menuItems_interno, new Comparator<MenuItem>() {
                @Override
                public int compare(MenuItem address_1, MenuItem address_2) {
                    // Same stable ascending order by position as the first-level list.
                    if (address_1.getIdPosition() < address_2.getIdPosition())
                        return -1;
                    if (address_1.getIdPosition() > address_2.getIdPosition())
                        return 1;
                    return 0;
                }
            });
        } catch (JSONException e) {
            // A parse failure leaves the list empty, and the empty list is returned.
            e.printStackTrace();
        }
        return menuItems_interno;
    }

}
