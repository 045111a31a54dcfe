/*
 * Turns a tapped voucher, side-menu entry, alert or front-page JSON block into navigation inside
 * the app. Each of the three Cargar_* entry methods resets the shared static fields and fills item
 * type, item, module and service ids from its source. It then picks a numeric action code through
 * one of the filtroModulo* methods and calls redirige_action, which maps the pair of item type and
 * action code to a screen id. Most branches push a Navegacion with string extras onto
 * Almacen_Navegacion and then open the same id through ManagerInterno.show. When the establishment
 * template is 5, several detail cases open a dialog fragment instead. redirige_action reads
 * itemid, module and id_voucher from the static fields rather than from its parameters, so an
 * entry method must set them before calling it.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesGenericModule;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsNavegacion;
import smart.resortuno.meetme.UtilsMeetme;
import smart.resortuno.moduloUserSync.Alert;
import smart.resortuno.moduloUserSync.MenuItem;
import smart.resortuno.moduloUserSync.Voucher;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Points_Maps;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.Product_Categories_Item;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;

/**
 * Has no instance state; every member is static, and the fields below carry one redirect's values
 * from an entry method into redirige_action.
 */
public class ItemTypeRedireccionamiento {
    /**
     * Item id of the current redirect. redirige_action uses it as the target screen for item type
     * 1, as the category for types 2, 6 and 13, and as the catalogue, object or product id
     * elsewhere. Inside redirige_action it is replaced when it equals 24.
     */
    static int itemid=0;
    /**
     * CMS module of the current redirect. redirige_action reads it directly for item type 2 and
     * for the random and next codes 5 and 6, where the looked-up Modulo_Generico may be absent.
     */
    static int module=0;
    /**
     * Alert id, set only when an Alert object is the source; it appears in the debug logs.
     */
    static String id_alert="";
    /**
     * Voucher id sent on as the "voucher" extra. It stays -1 unless Cargar_Ventana_Acction
     * receives a Voucher instead of front JSON.
     */
    static int id_voucher=-1;
    /**
     * Time and date strings read from optional front JSON keys and passed to
     * Funciones_Utilidades.Obtener_Item_Modulo for the item lookup. They are empty when a key is
     * missing or the source is not JSON.
     */
    static String hora="";
    static String fecha="";
    static final int ACCION_RESORT_CREDIT = 0;
    static final int ACCION_INBOX = 1;
    /**
     * Redirects from a voucher or, when json_front is not null, from a front-page JSON block; in
     * that case the voucher is not read, so callers pass one or the other. Item types 1 to 6, 13
     * and 14 go through redirige_action, type 22 opens map screen 156 directly, and any other type
     * does nothing.
     */
    public static void Cargar_Ventana_Acction(Context contexto, Voucher voucherview, JSONObject json_front){


        // Every shared field is reset first so values from an earlier redirect never carry into
        // this one. An itemtype of -1 matches no branch below, so a block whose "itemtype" cannot
        // be read leads to no navigation.
        int itemtype = -1;
        itemid = 0;
        module = 0;
        id_alert = "";
        id_voucher = -1;
        int serviceid = -1;
        String showAction = "content";
        hora = "";
        fecha = "";
        if (json_front != null){
            // The required keys are read in order inside one try, so a missing key stops every
            // read after it. For example, without "serviceid" the block keeps itemtype and itemid,
            // while module stays 0, serviceid -1 and showAction "content", which then gives action
            // code 4.
            try {
                itemtype = json_front.getInt("itemtype");
                itemid = json_front.getInt("itemid");
                serviceid = json_front.getInt("serviceid");
                module= json_front.getInt("module");
                showAction=json_front.getString("showAction");
                // hora and fecha are optional. Each is read in its own try, so a missing key
                // leaves the empty default and does not abort the other read.
                try{
                    hora=json_front.getString("hora");
                }catch (Exception e){
                }
                try{
                    fecha=json_front.getString("fecha");
                }catch (Exception e){
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            // Voucher path: the voucher supplies the ids, including id_voucher, while showAction
            // keeps "content" and hora and fecha stay empty.
            itemtype = voucherview.getitemType();
            itemid = voucherview.getitemId();
            module = voucherview.getCmsModule();
            id_voucher = voucherview.getId();
            serviceid= voucherview.getServiceId();

        }
        int params;
        // For front JSON the action code comes from showAction (content 4, random 5, next 6,
        // anything else -1). For a voucher it comes from the module number; for example, a voucher
        // with module 6 gives 1, the booking form.
        if (json_front != null){
            Logger.debugSR1_Basic("CUSTOM","paramsredireccion1 : json_front != null");
            params= filtroModuloFront(module,showAction);
        }else{
            Logger.debugSR1_Basic("CUSTOM","paramsredireccion2 : json_front es null");
            params= filtroModulo(module);
        }
        Logger.debugSR1_Basic("CUSTOM","paramsredireccion_ :"+itemtype+" "+itemid+" "+module+" "+id_alert+" "+serviceid+" "+params+" : "+showAction);
        // Item types 1 and 3 look the item up by itemid, types 4, 5, 6, 13 and 14 look it up by
        // serviceid, and type 2 passes no Modulo_Generico. For type 1 the lookup result matters
        // only when the code is 5 or 6, because redirige_action returns early for any other code.
        if (itemtype == 1){
            redirige_action(itemtype,params,Funciones_Utilidades.Obtener_Item_Modulo(module,itemid,contexto,hora,fecha),contexto,"", String.valueOf(serviceid));
        }else if (itemtype == 2) {
            redirige_action(itemtype,params,null,contexto,"", String.valueOf(serviceid));
        }else if (itemtype == 3) {
            Log.i("params del front", "front tipo 3 " + module + " " + itemid);
            // Obtener_Item_Modulo must return a module here, since its id is read for the log
            // before redirige_action is reached.
            Modulo_Generico modulo = Funciones_Utilidades.Obtener_Item_Modulo(module,itemid,contexto,hora,fecha);
            Log.i("params del front", "front tipo 3 " + module + " " + itemid + " " + modulo.getid_modulo());
            redirige_action(itemtype,params,modulo,contexto,"", String.valueOf(serviceid));
        }else if (itemtype == 4) {
            redirige_action(itemtype,params,Funciones_Utilidades.Obtener_Item_Modulo(module,serviceid,contexto,hora,fecha),contexto,"", String.valueOf(serviceid));
        }else if (itemtype == 5) {
            // Type 5 also passes itemid as the itempictures string, which the booking form
            // receives when the action code is 1.
            redirige_action(itemtype,params,Funciones_Utilidades.Obtener_Item_Modulo(module,serviceid,contexto,hora,fecha),contexto,String.valueOf(itemid), String.valueOf(serviceid));
        }else if (itemtype == 6) {
            redirige_action(itemtype,params,Funciones_Utilidades.Obtener_Item_Modulo(module,serviceid,contexto,hora,fecha),contexto,"", String.valueOf(serviceid));
        }else if (itemtype == 13) {
            redirige_action(itemtype,params,Funciones_Utilidades.Obtener_Item_Modulo(module,serviceid,contexto,hora,fecha),contexto,"", String.valueOf(serviceid));
        }else if (itemtype == 14) {
            Log.i("serviceid",serviceid+" _1");
            // As with type 3, the looked-up module's ids are read for the log before the call, so
            // the lookup must succeed.
            Modulo_Generico modulo = Funciones_Utilidades.Obtener_Item_Modulo(module,serviceid,contexto,hora,fecha);
            Log.i("CUSTOM",itemtype+" "+params+" "+serviceid+" _2 "+modulo.getid_modulo()+" "+modulo.getid_Item()+" "+itemid);
            redirige_action(itemtype,params,modulo,contexto,"", String.valueOf(serviceid));
            }else if (itemtype == 22) {
            // Any exception in this branch, such as a null point reaching getTranslatableName,
            // ends it silently with no navigation.
            try {
                Clase_Points_Maps point = Funciones_Utilidades.Obtener_Number_Points_Ids_by_Category(contexto, String.valueOf(itemid), String.valueOf(serviceid));
                TreeMap<String, String> extras = new TreeMap<>();
                extras.put("module", String.valueOf(-1));
                extras.put("item", String.valueOf(-1));
                extras.put("tipo", String.valueOf(7));
                extras.put("name", point.getTranslatableName());
                extras.put("detail", String.valueOf(0));
                // If building the coordinates JSON fails, the "coordenadas" extra is left out and
                // screen 156 is still opened.
                JSONObject coordenadas = new JSONObject();
                try {
                    coordenadas.put("name", point.getTranslatableName());
                    coordenadas.put("lat", point.getLatitude());
                    coordenadas.put("lon", point.getLongitude());
                    coordenadas.put("idlevel", point.getHotelLevel());
                    coordenadas.put("idhotel", point.getHotelId());
                    extras.put("coordenadas", coordenadas.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Logger.debugSR1_Basic("MAPVIEW", "4 REDIRECCION");
                // Screen 156 is stored and shown through MenuManager's fragment manager, not
                // through the passed context.
                Navegacion nav_add_fav = new Navegacion(156, 0, extras);
                Almacen_Navegacion.Aniadir_Elemento(nav_add_fav);
                ManagerInterno.show(156, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(156));


            }catch (Exception e){
            }
        }

    }
    /**
     * Redirects from a side-menu entry. The action code is always 8, so item types 1 and 2 take
     * redirige_action's early module and category paths, and the others land in its case 8. Types
     * 1, 2, 11 and 12 pass no Modulo_Generico. hora and fecha are neither reset nor used here, and
     * the lookups pass null for both.
     */
    public static void Cargar_Ventana_Acction_MenuItem(Context contexto, MenuItem menuitem){


        int itemtype = -1;
        itemid = 0;
        module = 0;
        id_alert = "";
        id_voucher = -1;

        itemtype = menuitem.getItemType();
        itemid = menuitem.getItemId();
        module= menuitem.getCmsModule();
        int serviceid = menuitem.getServiceId();
        // servicetype is read only for the log below.
        int servicetype = menuitem.getServiceType();

        Log.d("CUSTOM", "itemtype: " + itemtype
                + ", itemid: " + itemid
                + ", module: " + module
                + ", serviceid: " + serviceid
                + ", servicetype: " + servicetype);

        if (itemtype == 1){
            redirige_action(itemtype,8,null,contexto,"", String.valueOf(serviceid));
        }else if (itemtype == 2) {
            Logger.debugSR1_Full("NAV_MENU_LATERAL", "Cargar_Ventana_Acction_MenuItem itemtype==Utils.voucher_tipo_categoria_item", "");
            redirige_action(itemtype,8,null,contexto,"", String.valueOf(serviceid));
        }else if (itemtype == 3) {
            // The lookup split matches the voucher method: type 3 looks up by itemid, and types 4,
            // 5, 6, 13 and 14 by serviceid.
            redirige_action(itemtype,8,Funciones_Utilidades.Obtener_Item_Modulo(module,itemid,contexto,null,null),contexto,"", String.valueOf(serviceid));
        }else if (itemtype == 4) {
            redirige_action(itemtype,8,Funciones_Utilidades.Obtener_Item_Modulo(module,serviceid,contexto,null,null),contexto,"", String.valueOf(serviceid));
        }else if (itemtype == 5) {
            redirige_action(itemtype,8,Funciones_Utilidades.Obtener_Item_Modulo(module,serviceid,contexto,null,null),contexto,String.valueOf(itemid), String.valueOf(serviceid));
        }else if (itemtype == 6) {
            redirige_action(itemtype,8,Funciones_Utilidades.Obtener_Item_Modulo(module,serviceid,contexto,null,null),contexto,"", String.valueOf(serviceid));
        }else if (itemtype == 11) {
            // Types 11 and 12 need no module lookup, because case 8 builds only a map extra for
            // them and takes the item from the static itemid.
            redirige_action(itemtype,8,null,contexto,"", String.valueOf(serviceid));
        }else if (itemtype == 12) {
            redirige_action(itemtype,8,null,contexto,"", String.valueOf(serviceid));
        }else if (itemtype == 13) {
            redirige_action(itemtype,8,Funciones_Utilidades.Obtener_Item_Modulo(module,serviceid,contexto,null,null),contexto,"", String.valueOf(serviceid));
        }else if (itemtype == 14) {
            redirige_action(itemtype,8,Funciones_Utilidades.Obtener_Item_Modulo(module,serviceid,contexto,null,null),contexto,"", String.valueOf(serviceid));
        }

    }
    /**
     * Redirects from an alert or, when json_front is not null, from a front JSON block. It first
     * runs at most one side action (web page, video, QR code or promo popup), and then,
     * separately, the usual item-type redirect, so one alert can trigger both. Item type 8 goes to
     * redirige_action_mas_params instead of redirige_action.
     */
    public static void Cargar_Ventana_Acction_Alert(Context contexto, Alert alerta, JSONObject json_front){


        // All shared fields and every alert-only value start from empty or -1, and showAction
        // starts from "content", which the fallback on the alert path relies on.
        int itemtype = -1;
        itemid = 0;
        module = 0;
        id_alert = "";
        id_voucher = -1;
        hora = "";
        fecha = "";
        int serviceid = -1;
        String url_web = "";
        String alertVideoUrl = "";
        String qrCode = "";
        String promoCode = "";
        String title = "";
        int itemTypeAssociated = -1;
        int itemIdAssociated = -1;
        int imagen_item = -1;
        String showAction = "content";
        // Unlike the voucher variant, promoCode and qrCode are required keys here. A block without
        // promoCode also leaves qrCode empty and skips the hora and fecha reads that follow, since
        // the jump to the outer catch passes over them.
        if (json_front != null){
            try {
                itemtype = json_front.getInt("itemtype");
                itemid = json_front.getInt("itemid");
                serviceid = json_front.getInt("serviceid");
                module= json_front.getInt("module");
                showAction=json_front.getString("showAction");
                promoCode = json_front.getString("promoCode");
                qrCode = json_front.getString("qrCode");

                try{
                    hora=json_front.getString("hora");
                }catch (Exception e){
                }
                try{
                    fecha=json_front.getString("fecha");
                }catch (Exception e){
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            // Only the Alert path can set a web address, a video URL, a title, an image id and the
            // associated item ids. On the JSON path these keep their empty or -1 defaults.
            itemtype = alerta.getItemType();
            itemid = alerta.getItemId();
            module = alerta.getCmsModule();
            id_alert = alerta.getId();
            serviceid = alerta.getServiceId();
            url_web = alerta.getWebsite();
            alertVideoUrl = alerta.getAlertVideoUrl();
            qrCode = alerta.getQrCode();
            promoCode = alerta.getPromoCode();
            title = alerta.getTitle();
            // The first image id, if there is one, becomes imagen_item and is later sent to the
            // survey; with no images it stays -1.
            if (alerta.getimages()!=null && alerta.getimages().size()>0)
                imagen_item = alerta.getimages().get(0);
            itemIdAssociated = alerta.getItemIdAssociated();
            itemTypeAssociated = alerta.getItemTypeAssociated();
        }

        int params;

        // Only the first of web address, video URL, QR code and promo code that Utils.checkStr
        // accepts is acted on, in that order. The item-type redirect further down runs whichever
        // one was taken.
        if (Utils.checkStr(url_web)) {
            UtilsNavegacion.aFragmentWebViewURL(contexto, url_web);
        } else if (Utils.checkStr(alertVideoUrl)){
            // Video screen 98 opens only when Funciones_aux.NoHayConexion reports a connection.
            // Otherwise a toast shows the localized NO_CONNECTION string.
            if (!Funciones_aux.NoHayConexion(MenuManager.getMe())) {
                TreeMap<String, String> extras = new TreeMap<>();
                extras.put("id_Video", alertVideoUrl);
                Navegacion nav = new Navegacion(98, 0, extras);
                Almacen_Navegacion.Aniadir_Elemento(nav);
                ManagerInterno.show(98, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(98));
            }
            else {
                FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(),
                        Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
            }
        } else if (Utils.checkStr(qrCode)){
            FragmentQRCode.open(qrCode);
        } else if (Utils.checkStr(promoCode)){
            // The promo code is shown as the message of a generic OK popup, with the OK label
            // stored under key "1" of the extras.
            AlertSR1 alertSR1 = new AlertSR1();
            TreeMap<String, String> extras = new TreeMap<>();
            extras.put("1", Funciones_Utilidades.Obtener_String_Key(contexto, "OK"));
            alertSR1.init(contexto, ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), promoCode, 0, 1, extras);
            alertSR1.show(MenuManager.getMeFragmentManager(),"alert_dialog");
        }


        // Front JSON uses showAction as for vouchers. Alert data chooses by item type: 3 gives 7,
        // 13 and 14 give 21, 6 gives 4, and every other type falls back to filtroModulo.
        if (json_front != null){
            Logger.debugSR1_Basic("CUSTOM","paramsredireccion3 : json_front != null");
            params= filtroModuloFront(module,showAction);
        }else{
            Logger.debugSR1_Basic("CUSTOM","paramsredireccion4 : json_front es null");
            if (itemtype == 3){
                params= filtroModuloAlerts(module);
                // In the parks template, a type 3 item switches to 24 when its module and item
                // have special product categories. Module 7 then forces 25 whatever the category
                // result was.
                if(TemplateType.esParquesTemplate()) {
                    ArrayList<Product_Categories_Item> tdata_categoria_espcial = Funciones_Utilidades.Obtener_item_item_Category(module, itemid, contexto);
                    if (tdata_categoria_espcial!= null && tdata_categoria_espcial.size()>0) {
                        params= filtroModuloAlertsCustomsCategories(module);
                    }
                    if(module==7) params= filtroModuloAlertsRoutesDetail(module);
                }
            }
            else if (itemtype == 13 || itemtype == 14){
                params= filtroModuloAlertsCustoms(module);
            }
            else if (itemtype == 6){
                params= filtroModuloAlertsCategoriaProducto(module);
            }else{
                // On the alert path showAction is never changed from "content", so a -1 from
                // filtroModulo always becomes 4 here. For example, module 7 gives -1 and then 4.
                params= filtroModulo(module);
                if (params == -1){ // hay que filtrar el último caso que me llega showAction !!
                    params = filtroModuloContent(showAction);
                }
            }


        }
        Logger.debugSR1_Basic("CUSTOM","paramsredireccionX :"+itemtype+" "+itemid+" "+module+" "+id_alert+" "+serviceid+" "+url_web+" "+params+" : "+imagen_item+" : "+itemIdAssociated+" : "+itemTypeAssociated+" accion: "+params+" : "+showAction);

        // The lookup split matches the voucher method, except that type 1 passes no
        // Modulo_Generico and type 8 carries the survey data.
        if (itemtype == 1){
            redirige_action(itemtype,params,null,contexto,"", String.valueOf(serviceid));
        }else if (itemtype == 2) {
            redirige_action(itemtype,params,null,contexto,"", String.valueOf(serviceid));
        }else if (itemtype == 3) {
            redirige_action(itemtype,params,Funciones_Utilidades.Obtener_Item_Modulo(module,itemid,contexto,hora,fecha),contexto,"", String.valueOf(serviceid));
        }else if (itemtype == 4) {
            redirige_action(itemtype,params,Funciones_Utilidades.Obtener_Item_Modulo(module,serviceid,contexto,hora,fecha),contexto,"", String.valueOf(serviceid));
        }else if (itemtype == 5) {
            redirige_action(itemtype,params,Funciones_Utilidades.Obtener_Item_Modulo(module,serviceid,contexto,hora,fecha),contexto,String.valueOf(itemid), String.valueOf(serviceid));
        }else if (itemtype == 6) {
            redirige_action(itemtype,params,Funciones_Utilidades.Obtener_Item_Modulo(module,serviceid,contexto,hora,fecha),contexto,"", String.valueOf(serviceid));
        }else if (itemtype == 8) {
            // Type 8 acts only on code 23, which on the alert path means module 23. Front JSON
            // codes are 4, 5, 6 or -1, so a front type 8 leads to nothing.
            redirige_action_mas_params(itemtype,params,null,contexto,String.valueOf(imagen_item),String.valueOf(title),itemIdAssociated, itemTypeAssociated,itemid);
        }else if (itemtype == 13) {
            redirige_action(itemtype,params,Funciones_Utilidades.Obtener_Item_Modulo(module,serviceid,contexto,hora,fecha),contexto,"", String.valueOf(serviceid));
        }else if (itemtype == 14) {
            Log.i("serviceid",serviceid+" _1");
            // The looked-up module's ids are read for the log before the call, so the lookup must
            // return a module.
            Modulo_Generico modulo = Funciones_Utilidades.Obtener_Item_Modulo(module,serviceid,contexto,hora,fecha);
            Log.i("CUSTOM",itemtype+" "+params+" "+serviceid+" _2 "+modulo.getid_modulo()+" "+modulo.getid_Item()+" "+itemid);
            redirige_action(itemtype,params,modulo,contexto,"", String.valueOf(serviceid));
        }

    }

    /**
     * Maps a module number to an action code for redirige_action. Modules 4, 6 and 9 give 1
     * (booking form), 3 gives 2 (log only), 5 gives 0, 18 gives 3 (open the module) and 23 gives
     * 23 (survey). Module 7 and every unlisted module give -1, which reaches the switch default
     * unless item type 1 or 2 returns earlier.
     */
    public static int filtroModulo(int module){
        switch (module){
            case 4:
            case 6:
            case 9:
                return 1;
            case 3:
                return 2;
            case 5:
                return 0;
            case 7:
                return -1;
            case 18:
                return 3;
            case 23:
                return 23;
            default:
                return -1;
        }
    }

    /**
     * Returns 7, the code that opens detail screen 59 with map 1, or the generic detail dialog in
     * template 5.
     */
    public static int filtroModuloAlerts(int module){

        return 7;
    }
    /**
     * Returns 21, the custom path that opens screen 87 for type 13 and screen 88 for type 14.
     */
    public static int filtroModuloAlertsCustoms(int module){

        return 21;

    }
    /**
     * Returns 25, which opens screen 203 with itemid as the item.
     */
    public static int filtroModuloAlertsRoutesDetail(int module){

        return 25;
    }
    /**
     * Returns 4, the content action, which for type 6 opens screen 64 filtered by category.
     */
    public static int filtroModuloAlertsCategoriaProducto(int module){

        return 4;

    }
    /**
     * Returns 24, which opens screen 87 with serviceid as the item and no category.
     */
    public static int filtroModuloAlertsCustomsCategories(int module){

        return 24;
    }
    /**
     * Maps the front showAction text to 4 for content, 5 for random and 6 for next; any other text
     * gives -1. accion must not be null, since equals is called on it.
     */
    public static int filtroModuloFront(int module,String accion){
        if (accion.equals("content")) return 4;
        else if (accion.equals("random")) return 5;
        else if (accion.equals("next")) return 6;
        else return -1;

    }
    /**
     * Last fallback for alerts: only "content" maps to 4, and any other text gives -1.
     */
    public static int filtroModuloContent(String accion){
        if (accion.equals("content")) return 4;
        else return -1;

    }
    /**
     * Launches a survey through FuncionesGenericModule.lanzaSurvey when the code is 23 and does
     * nothing for any other code. The image id string is parsed as an int and formatted back, so
     * it must hold a number. A parse failure or any error from the launch is swallowed.
     */
    public static void redirige_action_mas_params(int itemtype, int params, Modulo_Generico modulo, Context contexto, String imgitem,String titleitem, int itemid_associated,int itemtype_associated, int itemid){
        if (params == 23) {
            try {
                FuncionesGenericModule.lanzaSurvey(modulo,null, itemid, itemtype_associated, true,titleitem,String.valueOf(Integer.parseInt(imgitem)),itemid_associated);
            }catch (Exception e){

            }
        }
    }
    /**
     * Performs the navigation for one item type and action code. Besides its parameters it reads
     * the static itemid, module and id_voucher, and serviceid arrives as a string. Codes 21, 24
     * and 25 are checked first and the rest go through the switch. The whole body sits in one try,
     * so any failure, such as a null modulo in a branch that reads it or a context that is not a
     * FragmentActivity where one is cast, ends the call with no navigation.
     */
    public static void redirige_action(int itemtype, int params, Modulo_Generico modulo, Context contexto, String itempictures, String serviceid){
        try {
            // Item types 1 and 2 go straight to a module screen and return. The exception is code
            // 5 (random) or 6 (next), where they fall through to those switch cases instead.
            if ((params != 5) && (params != 6)) {
                if (itemtype == 1) {
                    Log.d("CUSTOM", "itemtype==Utils.voucher_tipo_modulo");
                    TreeMap<String, String> extras = new TreeMap<>();
                    // Module id 24 is replaced by the screen chosen by
                    // UtilsMeetme.redireccionMeetme. The static itemid itself is overwritten
                    // before it serves as both the screen id and the module extra.
                    if (itemid == 24) {
                        itemid = UtilsMeetme.redireccionMeetme(contexto);
                    }

                    // For type 1 the item id is the screen to open. The screen is shown through
                    // the context's own fragment manager, so contexto must be a FragmentActivity.
                    Navegacion nav = new Navegacion(itemid, 0, extras);
                    extras.put("module", String.valueOf(itemid));
                    extras.put("voucher", String.valueOf(id_voucher));


                    Almacen_Navegacion.Aniadir_Elemento(nav);
                    ManagerInterno.show(itemid, ((FragmentActivity) contexto).getSupportFragmentManager(), 10, 0, String.valueOf(itemid));
                    return;

                } else if (itemtype == 2) {
                    Logger.debugSR1_Full("NAV_MENU_LATERAL", "redirige_action itemtype==Utils.voucher_tipo_categoria_item", "");
                    TreeMap<String, String> extras = new TreeMap<>();
                    // For type 2 the static module is the screen, and itemid is sent as the
                    // category.
                    Navegacion nav = new Navegacion(module, 0, extras);
                    extras.put("module", String.valueOf(module));
                    extras.put("voucher", String.valueOf(id_voucher));

                    extras.put("category", String.valueOf(itemid));

                    Almacen_Navegacion.Aniadir_Elemento(nav);
                    ManagerInterno.show(module, ((FragmentActivity) contexto).getSupportFragmentManager(), 10, 0, String.valueOf(module));
                    return;

                }
            }

            // Code 21 navigates only for types 13 and 14. Type 13 opens screen 87 with serviceid
            // as the item and itemid as the category. Type 14 opens screen 88 with the looked-up
            // item, itemid as the catalogue item and map 1.
            if (params == 21) {
                Logger.debugSR1_Basic("parques", "paramscustom " + modulo.getid_modulo() + " " + serviceid + " " + modulo.getid_Item() + " " + itemid);
                TreeMap<String, String> extras = new TreeMap<>();
                extras.put("module", String.valueOf(modulo.getid_modulo()));
                if (itemtype == 13) {
                    extras.put("item", String.valueOf(serviceid));
                    extras.put("category", String.valueOf(itemid));
                    extras.put("name", modulo.gettitulo());
                    extras.put("limpia_iditem", String.valueOf(1));
                    Navegacion nav = new Navegacion(87, 0, extras);
                    Almacen_Navegacion.Aniadir_Elemento(nav);
                    ManagerInterno.show(87, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(87));
                } else if (itemtype == 14) {
                    extras.put("item", String.valueOf(modulo.getid_Item()));
                    extras.put("item_catalogo", String.valueOf(itemid));
                    extras.put("map", String.valueOf(1));
                    Navegacion nav = new Navegacion(88, 0, extras);
                    Almacen_Navegacion.Aniadir_Elemento(nav);
                    ManagerInterno.show(88, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(88));
                }
            } else if (params == 24) {
                Logger.debugSR1_Basic("parques", "ACCION_ITEM_SERVICE_CUSTOM_CATEGORIES paramscustom " + modulo.getid_modulo() + " " + serviceid + " " + modulo.getid_Item() + " " + itemid);
                TreeMap<String, String> extras = new TreeMap<>();
                extras.put("module", String.valueOf(modulo.getid_modulo()));
                extras.put("item", String.valueOf(serviceid));
                extras.put("name", modulo.gettitulo());
                extras.put("limpia_iditem", String.valueOf(1));
                Navegacion nav = new Navegacion(87, 0, extras);
                Almacen_Navegacion.Aniadir_Elemento(nav);
                ManagerInterno.show(87, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(87));
            } else if (params == 25) {
                Logger.debugSR1_Basic("parques", "ACCION_ITEM_SERVICE_CUSTOM_CATEGORIES paramscustom " + modulo.getid_modulo() + " " + serviceid + " " + modulo.getid_Item() + " " + itemid);
                TreeMap<String, String> extras = new TreeMap<>();
                extras.put("module", String.valueOf(modulo.getid_modulo()));
                extras.put("item", String.valueOf(itemid));
                extras.put("name", modulo.gettitulo());
                Log.d("TOURS", "va_a_tours************************* 2");
                Navegacion nav = new Navegacion(203, 0, extras);
                Almacen_Navegacion.Aniadir_Elemento(nav);
                ManagerInterno.show(203, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(203));
            } else {
                // action codes as returned by the filtroModulo* methods
                switch (params) {
                    // Code 0 (module 5 on the voucher and alert paths) opens screen 64 for types
                    // 3, 6 and 5, and screen 65 with tipo 3 for type 4. The module, item, map 0
                    // and voucher extras are common to all four, so modulo must be present.
                    case 0: {
                        TreeMap<String, String> extras = new TreeMap<>();
                        extras.put("module", String.valueOf(modulo.getid_modulo()));
                        extras.put("item", String.valueOf(modulo.getid_Item()));
                        extras.put("map", String.valueOf(0));
                        extras.put("voucher", String.valueOf(id_voucher));
                        if (itemtype == 3) {
                            Log.d("CUSTOM", "ACCION_CATALOGO itemtype==Utils.voucher_tipo_item");
                            Navegacion nav = new Navegacion(64, 0, extras);
                            Almacen_Navegacion.Aniadir_Elemento(nav);
                            ManagerInterno.show(64, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(64));
                        } else if (itemtype == 6) {
                            extras.put("category", String.valueOf(itemid));
                            Navegacion nav = new Navegacion(64, 0, extras);
                            Almacen_Navegacion.Aniadir_Elemento(nav);
                            ManagerInterno.show(64, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(64));
                        } else if (itemtype == 4) {
                            extras.put("tipo", String.valueOf(3));
                            extras.put("id_objeto", String.valueOf(itemid));
                            Navegacion nav = new Navegacion(65, 0, extras);
                            Almacen_Navegacion.Aniadir_Elemento(nav);
                            ManagerInterno.show(65, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(65));
                        } else if (itemtype == 5) {
                            // For type 5 the category is found through getIdCategory_ProductForId
                            // from the looked-up module, the looked-up item and itemid. itemid is
                            // also sent as products.
                            extras.put("category", String.valueOf(Funciones_Utilidades.getIdCategory_ProductForId(String.valueOf(modulo.getid_modulo()), String.valueOf(modulo.getid_Item()), String.valueOf(itemid), MenuManager.getMe())));
                            extras.put("products", String.valueOf(itemid));
                            Navegacion nav = new Navegacion(64, 0, extras);
                            Almacen_Navegacion.Aniadir_Elemento(nav);
                            ManagerInterno.show(64, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(64));
                        }
                        break;
                    }
                    // Code 1 opens the booking form. Type 4 sends itemid as the last argument with
                    // empty pictures. Other types send itempictures, which the callers fill with
                    // itemid only for type 5, and an empty last argument.
                    case 1:
                        if (itemtype == 4) {
                            UtilsNavegacion.va_a_booking_form(contexto, modulo, "", "", String.valueOf(id_voucher), String.valueOf(itemid));
                        } else {
                            UtilsNavegacion.va_a_booking_form(contexto, modulo, itempictures, "", String.valueOf(id_voucher), "");
                        }
                        break;
                    // Code 2 only logs.
                    case 2:
                        Log.d("PRUEBA_JSON", "ACCION_LEADS");
                        break;
                    // Code 3 opens the looked-up module's own screen, as type 1 does with itemid,
                    // using the context's fragment manager.
                    case 3: {
                        Log.d("CUSTOM", "ActionButton.ACCION_MODULE ActionButton.ACCION_MODULE ActionButton.ACCION_MODULE");
                        TreeMap<String, String> extras = new TreeMap<>();
                        Navegacion nav = new Navegacion(modulo.getid_modulo(), 0, extras);
                        extras.put("module", String.valueOf(modulo.getid_modulo()));
                        extras.put("voucher", String.valueOf(id_voucher));
                        Almacen_Navegacion.Aniadir_Elemento(nav);
                        ManagerInterno.show(modulo.getid_modulo(), ((FragmentActivity) contexto).getSupportFragmentManager(), 10, 0, String.valueOf(modulo.getid_modulo()));
                        break;
                    }
                    // Code 4 is the content action. For type 3 the looked-up module picks the
                    // screen, checked in this order: 30 with catalogue enabled goes to 30; 73, 74
                    // and 49 open themselves; any other id except 11, 10 and 43 goes to detail
                    // screen 59 or, in template 5, the generic detail dialog. So module 30 without
                    // catalogue ends up on 59.
                    case 4: {
                        TreeMap<String, String> extras = new TreeMap<>();
                        extras.put("module", String.valueOf(modulo.getid_modulo()));
                        extras.put("item", String.valueOf(modulo.getid_Item()));
                        extras.put("map", String.valueOf(0));
                        extras.put("voucher", String.valueOf(id_voucher));
                        int modulo_item = modulo.getid_modulo();
                        if (itemtype == 3) {
                            Logger.debugSR1_Full("WEDDINGS", "modulo.isItemsCatalogEnabled(): " + modulo.isItemsCatalogEnabled(), "");
                            Logger.debugSR1_Full("WEDDINGS", "modulo_item: " + modulo_item, "");
                            if (modulo_item == 30 && modulo.isItemsCatalogEnabled()) {
                                Navegacion nav = new Navegacion(30, 0, extras);
                                Almacen_Navegacion.Aniadir_Elemento(nav);
                                ManagerInterno.show(30, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(30));
                            } else if (modulo.getid_modulo() == 73 || modulo.getid_modulo() == 74 || modulo.getid_modulo() == 49) {
                                Navegacion nav = new Navegacion(modulo.getid_modulo(), 0, extras);
                                Almacen_Navegacion.Aniadir_Elemento(nav);
                                ManagerInterno.show(modulo.getid_modulo(), MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(modulo.getid_modulo()));
                            } else if (modulo_item != 11 && modulo_item != 10 && modulo_item != 43) {
                                // Template 5 replaces screen navigation with a dialog fed a JSON
                                // string of module and item, and no Navegacion is stored in that
                                // case.
                                if (TemplateType.getTemplateEstablishment() == 5) {
                                    FragmentDialog_GenericDetail appFragment = new FragmentDialog_GenericDetail();
                                    JSONObject info_local = new JSONObject();
                                    try {
                                        info_local.put("module", String.valueOf(modulo.getid_modulo()));
                                        info_local.put("item", String.valueOf(modulo.getid_Item()));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    appFragment.setContext(MenuManager.getMe());
                                    appFragment.setInfo(info_local.toString());
                                    appFragment.show(MenuManager.getMeFragmentManager(), "tag");
                                } else {
                                    Navegacion nav = new Navegacion(59, 0, extras);
                                    Almacen_Navegacion.Aniadir_Elemento(nav);
                                    ManagerInterno.show(59, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(59));
                                }
                            } else if (modulo_item == 11) {
                                if (TemplateType.getTemplateEstablishment() != 5) {
                                    extras.put("Fecha", "");
                                    extras.put("Hora", "");
                                    Navegacion nav = new Navegacion(82, 0, extras);
                                    Almacen_Navegacion.Aniadir_Elemento(nav);
                                    ManagerInterno.show(82, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(82));
                                }
                            } else if (modulo_item == 10) {
                                if (TemplateType.getTemplateEstablishment() == 5) {
                                    FragmentDialog_ActivityDetail appFragment = new FragmentDialog_ActivityDetail();
                                    JSONObject info_local = new JSONObject();
                                    try {
                                        info_local.put("module", String.valueOf(modulo.getid_modulo()));
                                        info_local.put("item", String.valueOf(modulo.getid_Item()));
                                        info_local.put("hora", "");
                                        info_local.put("hora_Final", "");
                                        info_local.put("fecha", "");
                                        info_local.put("name", String.valueOf(modulo.gettitulo()));
                                        info_local.put("category", String.valueOf(modulo.getid_Categoria()));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    appFragment.setContext(MenuManager.getMe());
                                    appFragment.setInfo(info_local.toString());
                                    appFragment.show(MenuManager.getMeFragmentManager(), "tag");
                                } else {
                                    extras.put("Fecha", "");
                                    extras.put("Hora", "");
                                    Navegacion nav = new Navegacion(101, 0, extras);
                                    Almacen_Navegacion.Aniadir_Elemento(nav);
                                    ManagerInterno.show(101, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(101));
                                }
                            } else if (modulo_item == 43) {
                                Logger.debugSR1_Basic("Paramsredireccionsocial ", "PERSONALIZADOS por tipo front");
                                Log.d("PERSONALIZADOS", "va a PERSONALIZADOS");
                                Navegacion nav = new Navegacion(43, 0, extras);
                                Almacen_Navegacion.Aniadir_Elemento(nav);
                                ManagerInterno.show(43, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(43));
                            }
                        } else if (itemtype == 6) {
                            extras.put("category", String.valueOf(itemid));
                            Navegacion nav = new Navegacion(64, 0, extras);
                            Almacen_Navegacion.Aniadir_Elemento(nav);
                            ManagerInterno.show(64, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(64));
                        } else if (itemtype == 4) {
                            extras.put("tipo", String.valueOf(3));
                            extras.put("id_objeto", String.valueOf(itemid));
                            Navegacion nav = new Navegacion(65, 0, extras);
                            Almacen_Navegacion.Aniadir_Elemento(nav);
                            ManagerInterno.show(65, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(65));
                        } else if (itemtype == 5) {
                            extras.put("tipo", String.valueOf(1));
                            extras.put("id_objeto", String.valueOf(itemid));
                            Navegacion nav = new Navegacion(65, 0, extras);
                            Almacen_Navegacion.Aniadir_Elemento(nav);
                            ManagerInterno.show(65, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(65));
                        } else if (itemtype == 13) {
                            extras.put("item", String.valueOf(serviceid));
                            extras.put("category", String.valueOf(itemid));
                            extras.put("name", modulo.gettitulo());
                            extras.put("limpia_iditem", String.valueOf(1));
                            Log.d("ROOM_VIEW_MORE", "va a ROOM_VIEW_MORE");
                            Navegacion nav = new Navegacion(87, 0, extras);
                            Almacen_Navegacion.Aniadir_Elemento(nav);
                            ManagerInterno.show(87, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(87));
                        } else if (itemtype == 14) {
                            if (TemplateType.getTemplateEstablishment() == 5) {
                                FragmentDialog_GenericDetail appFragment = new FragmentDialog_GenericDetail();
                                JSONObject info_local = new JSONObject();
                                try {
                                    info_local.put("module", String.valueOf(modulo.getid_modulo()));
                                    info_local.put("item", String.valueOf(modulo.getid_Item()));
                                    info_local.put("item_catalogo", String.valueOf(itemid));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                appFragment.setContext(MenuManager.getMe());
                                appFragment.setInfo(info_local.toString());
                                appFragment.show(MenuManager.getMeFragmentManager(), "tag");
                            } else {
                                extras.put("item", String.valueOf(modulo.getid_Item()));
                                extras.put("item_catalogo", String.valueOf(itemid));
                                Log.d("ROOM_VIEW_MORE_DETAILS", "va a ROOM_VIEW_MORE_DETAILS");
                                Navegacion nav = new Navegacion(88, 0, extras);
                                Almacen_Navegacion.Aniadir_Elemento(nav);
                                ManagerInterno.show(88, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(88));
                            }
                        }
                        break;
                    }
                    // Code 5 is the front "random" action. The module extra comes from the static
                    // module, so types 1, 2 and 6 can run without a Modulo_Generico. For type 1
                    // the screen follows the same module rules as code 4, but keyed on the static
                    // module and itemid.
                    case 5: {
                        TreeMap<String, String> extras = new TreeMap<>();
                        extras.put("module", String.valueOf(module));
                        extras.put("map", String.valueOf(0));
                        extras.put("voucher", String.valueOf(id_voucher));
                        if (itemtype == 1) {
                            extras.put("item", String.valueOf(itemid));
                            // Any module other than 11, 10 and 43 goes to detail screen 59, or to
                            // the generic dialog in template 5, with itemid as the item.
                            if (module != 11 && module != 10 && module != 43) {
                                if (TemplateType.getTemplateEstablishment() == 5) {
                                    FragmentDialog_GenericDetail appFragment = new FragmentDialog_GenericDetail();
                                    JSONObject info_local = new JSONObject();
                                    try {
                                        info_local.put("module", String.valueOf(module));
                                        info_local.put("item", String.valueOf(itemid));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    appFragment.setContext(MenuManager.getMe());
                                    appFragment.setInfo(info_local.toString());
                                    appFragment.show(MenuManager.getMeFragmentManager(), "tag");
                                } else {
                                    Navegacion nav = new Navegacion(59, 0, extras);
                                    Almacen_Navegacion.Aniadir_Elemento(nav);
                                    ManagerInterno.show(59, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(59));
                                }
                            } else if (module == 11) {
                                if (TemplateType.getTemplateEstablishment() != 5) {
                                    extras.put("Fecha", "");
                                    extras.put("Hora", "");
                                    Navegacion nav = new Navegacion(82, 0, extras);
                                    Almacen_Navegacion.Aniadir_Elemento(nav);
                                    ManagerInterno.show(82, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(82));
                                }
                            } else if (module == 10) {
                                // The template 5 dialog reads the looked-up module's ids first, so
                                // it needs a Modulo_Generico. Time and date are copied from it
                                // only when present, each in its own try, so a failing getter
                                // leaves that key out.
                                if (TemplateType.getTemplateEstablishment() == 5) {
                                    FragmentDialog_ActivityDetail appFragment = new FragmentDialog_ActivityDetail();
                                    JSONObject info_local = new JSONObject();
                                    try {
                                        info_local.put("module", String.valueOf(modulo.getid_modulo()));
                                        info_local.put("item", String.valueOf(modulo.getid_Item()));
                                        if (modulo != null) {
                                            try {
                                                if (modulo.getHora() != null) {
                                                    info_local.put("hora", String.valueOf(modulo.getHora()));
                                                }
                                            } catch (Exception e) {

                                            }
                                        }

                                        info_local.put("hora_Final", "");
                                        if (modulo != null) {
                                            try {
                                                if (modulo.getFecha() != null) {
                                                    info_local.put("fecha", String.valueOf(modulo.getFecha()));
                                                }
                                            } catch (Exception e) {

                                            }
                                        }

                                        info_local.put("name", String.valueOf(modulo.gettitulo()));
                                        info_local.put("category", String.valueOf(modulo.getid_Categoria()));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    appFragment.setContext(MenuManager.getMe());
                                    appFragment.setInfo(info_local.toString());
                                    appFragment.show(MenuManager.getMeFragmentManager(), "tag");
                                } else {
                                    extras.put("Fecha", "");
                                    extras.put("Hora", "");
                                    Navegacion nav = new Navegacion(101, 0, extras);
                                    Almacen_Navegacion.Aniadir_Elemento(nav);
                                    ManagerInterno.show(101, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(101));
                                }
                            } else if (module == 43) {
                                Log.d("PERSONALIZADOS", "va a PERSONALIZADOS");
                                Navegacion nav = new Navegacion(43, 0, extras);
                                Almacen_Navegacion.Aniadir_Elemento(nav);
                                ManagerInterno.show(43, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(43));
                            }
                        } else if (itemtype == 2) {
                            extras.put("item", String.valueOf(serviceid));
                            extras.put("category", String.valueOf(itemid));
                            Navegacion nav = new Navegacion(module, 0, extras);
                            Almacen_Navegacion.Aniadir_Elemento(nav);
                            ManagerInterno.show(module, ((FragmentActivity) contexto).getSupportFragmentManager(), 10, 0, String.valueOf(module));
                        } else if (itemtype == 6) {
                            extras.put("item", String.valueOf(serviceid));
                            extras.put("category", String.valueOf(itemid));
                            Navegacion nav = new Navegacion(64, 0, extras);
                            Almacen_Navegacion.Aniadir_Elemento(nav);
                            ManagerInterno.show(64, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(64));
                        } else if (itemtype == 13) {
                            extras.put("item", String.valueOf(modulo.getid_Item()));
                            extras.put("item_catalogo", String.valueOf(itemid));
                            Log.d("ROOM_VIEW_MORE_DETAILS", "va a ROOM_VIEW_MORE_DETAILS");
                            Navegacion nav = new Navegacion(88, 0, extras);
                            Almacen_Navegacion.Aniadir_Elemento(nav);
                            ManagerInterno.show(88, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(88));
                        } else if (itemtype == 14) {
                            if (TemplateType.getTemplateEstablishment() == 5) {
                                FragmentDialog_GenericDetail appFragment = new FragmentDialog_GenericDetail();
                                JSONObject info_local = new JSONObject();
                                try {
                                    info_local.put("module", String.valueOf(modulo.getid_modulo()));
                                    info_local.put("item", String.valueOf(modulo.getid_Item()));
                                    info_local.put("item_catalogo", String.valueOf(itemid));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                appFragment.setContext(MenuManager.getMe());
                                appFragment.setInfo(info_local.toString());
                                appFragment.show(MenuManager.getMeFragmentManager(), "tag");
                            } else {
                                extras.put("item", String.valueOf(modulo.getid_Item()));
                                extras.put("item_catalogo", String.valueOf(itemid));
                                Log.d("ROOM_VIEW_MORE_DETAILS", "va a ROOM_VIEW_MORE_DETAILS");
                                Navegacion nav = new Navegacion(88, 0, extras);
                                Almacen_Navegacion.Aniadir_Elemento(nav);
                                ManagerInterno.show(88, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(88));
                            }
                        }
                        break;
                    }
                    // Code 6, the front "next" action, handles item type 1 only, and other types
                    // do nothing. Module 43 is not excluded here, so it goes to screen 59 or the
                    // generic dialog rather than to screen 43.
                    case 6: {
                        TreeMap<String, String> extras = new TreeMap<>();
                        extras.put("module", String.valueOf(module));
                        extras.put("map", String.valueOf(0));
                        extras.put("voucher", String.valueOf(id_voucher));
                        if (itemtype == 1) {
                            extras.put("item", String.valueOf(itemid));
                            if (module != 11 && module != 10) {
                                if (TemplateType.getTemplateEstablishment() == 5) {
                                    FragmentDialog_GenericDetail appFragment = new FragmentDialog_GenericDetail();
                                    JSONObject info_local = new JSONObject();
                                    try {
                                        info_local.put("module", String.valueOf(module));
                                        info_local.put("item", String.valueOf(itemid));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    appFragment.setContext(MenuManager.getMe());
                                    appFragment.setInfo(info_local.toString());
                                    appFragment.show(MenuManager.getMeFragmentManager(), "tag");
                                } else {
                                    Navegacion nav = new Navegacion(59, 0, extras);
                                    Almacen_Navegacion.Aniadir_Elemento(nav);
                                    ManagerInterno.show(59, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(59));
                                }
                            } else if (module == 11) {
                                if (TemplateType.getTemplateEstablishment() != 5) {
                                    if (modulo != null && modulo.getFecha() != null) {
                                        extras.put("Fecha", String.valueOf(modulo.getFecha()));
                                    }
                                    if (modulo != null && modulo.getHora() != null) {
                                        extras.put("Hora", String.valueOf(modulo.getHora()));
                                    }
                                    Navegacion nav = new Navegacion(82, 0, extras);
                                    Almacen_Navegacion.Aniadir_Elemento(nav);
                                    ManagerInterno.show(82, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(82));
                                }
                            } else if (module == 10) {
                                // The template 5 dialog reads the looked-up module's ids first, so
                                // a Modulo_Generico is required. The optional time and date
                                // follow.
                                if (TemplateType.getTemplateEstablishment() == 5) {
                                    FragmentDialog_ActivityDetail appFragment = new FragmentDialog_ActivityDetail();
                                    JSONObject info_local = new JSONObject();
                                    try {
                                        info_local.put("module", String.valueOf(modulo.getid_modulo()));
                                        info_local.put("item", String.valueOf(modulo.getid_Item()));
                                        if (modulo != null && modulo.getHora() != null) {
                                            info_local.put("hora", String.valueOf(modulo.getHora()));
                                        }
                                        info_local.put("hora_Final", "");
                                        if (modulo != null && modulo.getFecha() != null) {
                                            info_local.put("fecha", String.valueOf(modulo.getFecha()));
                                        }
                                        info_local.put("name", String.valueOf(modulo.gettitulo()));
                                        info_local.put("category", String.valueOf(modulo.getid_Categoria()));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    appFragment.setContext(MenuManager.getMe());
                                    appFragment.setInfo(info_local.toString());
                                    appFragment.show(MenuManager.getMeFragmentManager(), "tag");
                                } else {
                                    // Outside template 5, screen 101 receives the item's date and
                                    // time when they are present.
                                    if (modulo != null && modulo.getFecha() != null) {
                                        extras.put("Fecha", String.valueOf(modulo.getFecha()));
                                    }
                                    if (modulo != null && modulo.getHora() != null) {
                                        extras.put("Hora", String.valueOf(modulo.getHora()));
                                    }
                                    Navegacion nav = new Navegacion(101, 0, extras);
                                    Almacen_Navegacion.Aniadir_Elemento(nav);
                                    ManagerInterno.show(101, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(101));
                                }
                            }
                        }
                        break;
                    }
                    // Code 7 (alert items of type 3) opens detail screen 59 with map 1, or the
                    // generic detail dialog in template 5. In the dialog case the Navegacion built
                    // here is not stored.
                    case 7: {
                        TreeMap<String, String> extras = new TreeMap<>();
                        extras.put("module", String.valueOf(modulo.getid_modulo()));
                        extras.put("item", String.valueOf(modulo.getid_Item()));
                        extras.put("map", String.valueOf(1));
                        Navegacion nav = new Navegacion(59, 0, extras);
                        if (TemplateType.getTemplateEstablishment() == 5) {
                            FragmentDialog_GenericDetail appFragment = new FragmentDialog_GenericDetail();
                            JSONObject info_local = new JSONObject();
                            try {
                                info_local.put("module", String.valueOf(modulo.getid_modulo()));
                                info_local.put("item", String.valueOf(modulo.getid_Item()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            appFragment.setContext(MenuManager.getMe());
                            appFragment.setInfo(info_local.toString());
                            appFragment.show(MenuManager.getMeFragmentManager(), "tag");
                        } else {
                            Almacen_Navegacion.Aniadir_Elemento(nav);
                            ManagerInterno.show(59, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(59));
                        }
                        break;
                    }
                    // Code 8 is used for every side-menu entry. Types 11 and 12 may arrive without
                    // a Modulo_Generico, so they only get map 1. Every other type needs one for
                    // the module, item, map 0 and voucher extras.
                    case 8: {
                        TreeMap<String, String> extras = new TreeMap<>();
                        if (itemtype != 11 && itemtype != 12) {
                            extras.put("module", String.valueOf(modulo.getid_modulo()));
                            extras.put("item", String.valueOf(modulo.getid_Item()));
                            extras.put("map", String.valueOf(0));
                            extras.put("voucher", String.valueOf(id_voucher));
                        } else {
                            extras.put("map", String.valueOf(1));
                        }
                        // For type 3, modules 43 and 30 with catalogue enabled open screen 3, and
                        // module 42 opens 42. Other modules open 59, except 43, 30 and 44 and
                        // except in template 5, where nothing is shown. For example, module 30
                        // without catalogue opens nothing.
                        if (itemtype == 3) {
                            if (modulo.isItemsCatalogEnabled() && (modulo.getid_modulo() == 43 || modulo.getid_modulo() == 30)) {
                                Navegacion nav = new Navegacion(3, 0, extras);
                                Almacen_Navegacion.Aniadir_Elemento(nav);
                                ManagerInterno.show(3, ((FragmentActivity) contexto).getSupportFragmentManager(), 10, 0, String.valueOf(3));
                            } else if (modulo.getid_modulo() == 42) {
                                Log.d("CUSTOM", "WEBVIEWWWWWWWWW");
                                Navegacion nav = new Navegacion(42, 0, extras);
                                Almacen_Navegacion.Aniadir_Elemento(nav);
                                ManagerInterno.show(42, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(42));
                            } else if (modulo.getid_modulo() != 43 && modulo.getid_modulo() != 30 && modulo.getid_modulo() != 44
                                    && TemplateType.getTemplateEstablishment() != 5) {
                                Navegacion nav = new Navegacion(59, 0, extras);
                                Almacen_Navegacion.Aniadir_Elemento(nav);
                                ManagerInterno.show(59, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(59));
                            }
                            Log.d("CUSTOM", "ActionButton.ACCION_MENU_ITEM ________ itemtype==Utils.voucher_tipo_item");
                        } else if (itemtype == 2) {
                            extras.put("item", String.valueOf(serviceid));
                            extras.put("category", String.valueOf(itemid));
                            Navegacion nav = new Navegacion(module, 0, extras);
                            Almacen_Navegacion.Aniadir_Elemento(nav);
                            ManagerInterno.show(module, ((FragmentActivity) contexto).getSupportFragmentManager(), 10, 0, String.valueOf(module));
                        } else if (itemtype == 6) {
                            extras.put("category", String.valueOf(itemid));
                            Navegacion nav = new Navegacion(64, 0, extras);
                            Almacen_Navegacion.Aniadir_Elemento(nav);
                            ManagerInterno.show(64, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(64));
                        } else if (itemtype == 4) {
                            extras.put("tipo", String.valueOf(3));
                            extras.put("id_objeto", String.valueOf(itemid));
                            Navegacion nav = new Navegacion(65, 0, extras);
                            Almacen_Navegacion.Aniadir_Elemento(nav);
                            ManagerInterno.show(65, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(65));
                        } else if (itemtype == 5) {
                            extras.put("tipo", String.valueOf(1));
                            extras.put("id_objeto", String.valueOf(itemid));
                            Navegacion nav = new Navegacion(65, 0, extras);
                            Almacen_Navegacion.Aniadir_Elemento(nav);
                            ManagerInterno.show(65, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(65));
                        } else if (itemtype == 11) {
                            extras.put("item", String.valueOf(itemid));
                            extras.put("establishment", String.valueOf(MenuManager.establishment.getid_Establishment()));
                            Navegacion nav = new Navegacion(85, 0, extras);
                            Almacen_Navegacion.Aniadir_Elemento(nav);
                            ManagerInterno.show(85, ((FragmentActivity) contexto).getSupportFragmentManager(), 10, 0, String.valueOf(85));
                        } else if (itemtype == 12) {
                            extras.put("item", String.valueOf(itemid));
                            Navegacion nav = new Navegacion(85, 0, extras);
                            Almacen_Navegacion.Aniadir_Elemento(nav);
                            ManagerInterno.show(85, ((FragmentActivity) contexto).getSupportFragmentManager(), 10, 0, String.valueOf(85));
                        } else if (itemtype == 13) {
                            extras.put("item", String.valueOf(serviceid));
                            extras.put("category", String.valueOf(itemid));
                            extras.put("name", modulo.gettitulo());
                            extras.put("limpia_iditem", String.valueOf(1));
                            Log.d("ROOM_VIEW_MORE", "va a ROOM_VIEW_MORE");
                            Navegacion nav = new Navegacion(87, 0, extras);
                            Almacen_Navegacion.Aniadir_Elemento(nav);
                            ManagerInterno.show(87, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(87));
                        } else if (itemtype == 14) {
                            if (TemplateType.getTemplateEstablishment() == 5) {
                                FragmentDialog_GenericDetail appFragment = new FragmentDialog_GenericDetail();
                                JSONObject info_local = new JSONObject();
                                try {
                                    info_local.put("module", String.valueOf(modulo.getid_modulo()));
                                    info_local.put("item", String.valueOf(modulo.getid_Item()));
                                    info_local.put("item_catalogo", String.valueOf(itemid));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                appFragment.setContext(MenuManager.getMe());
                                appFragment.setInfo(info_local.toString());
                                appFragment.show(MenuManager.getMeFragmentManager(), "tag");
                            } else {
                                extras.put("item", String.valueOf(modulo.getid_Item()));
                                extras.put("item_catalogo", String.valueOf(itemid));
                                Log.d("ROOM_VIEW_MORE_DETAILS", "va a ROOM_VIEW_MORE_DETAILS");
                                Navegacion nav = new Navegacion(88, 0, extras);
                                Almacen_Navegacion.Aniadir_Elemento(nav);
                                ManagerInterno.show(88, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(88));
                            }
                        }
                        break;
                    }
                    // Any other code, including -1 from the filtroModulo methods, only logs.
                    default:
                        Log.d("PRUEBA_JSON", "DEFAULT");
                        break;
                }
            }
        }catch (Exception e){

        }
    }
}
