package smart.resortuno.user.function;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.Login;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesShedule;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.RequestLead;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.Products_Item;
import smart.resortuno.modulos.Products_Item_Type;
import smart.resortuno.pageindicator.PagerSlidingTabStrip;
import smart.resortuno.user.view.View_FragmentNewUser;
import smart.resortuno.user.view.View_Tab_Request;
import smart.resortuno.utils.UtilsUnreadNotifications;

public class Function_Tab_Request {

    /**
     * Written by the background task and read on the UI thread in onPostExecute. It is cleared at
     * the start of each run, so if loading fails before the assignment it stays null.
     */
    static ArrayList<Class_RequestLead_Info> arrayListRequests;


    /**
     * Fills the passed Class_Tab_info_request with the request list and hands the same object back
     * to onPostExecute.
     */
    public static class CargandoInfoTabRequest extends AsyncTask<Class_Tab_info_request,Void,Class_Tab_info_request> {

        PagerSlidingTabStrip indicator;

        public CargandoInfoTabRequest(PagerSlidingTabStrip indicator){
            this.indicator = indicator;
        }

        @Override
        protected void onPreExecute(){

        }

        @Override
        protected Class_Tab_info_request doInBackground(Class_Tab_info_request... params) {
            ArrayList<RequestLead> requestsList;
            arrayListRequests = null;

            try {
                Logger.debugSR1_Full("NEW_USER", "doInBackground REQUEST", "");
                requestsList = FuncionesShedule.getRequests(MenuManager.getUserSyncData(),params[0].getContext());

                // An empty request list yields an empty array, not null, so size() below is safe
                // once this line has run.
                arrayListRequests = getArrayListClass_RequestLead_Info(params[0].getContext(), requestsList);

                Logger.debugSR1_Full("NEW_USER", "doInBackground tamanio array REQUEST"+ arrayListRequests.size(), "");

                params[0].setArrayListRequests(arrayListRequests);

            }catch (Exception e){
                Logger.debugSR1_Full("NEW_USER", "ERROR doInBackground REQUEST: "+ e.toString(), "");
            }
            // Returned even after an exception, so onPostExecute always runs with the same object.
            return params[0];

        }



        @Override
        protected void onPostExecute(final Class_Tab_info_request params){
            try{
                ((Activity) params.getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            // The list is repainted and the accumulated pushes are reset only when
                            // there is at least one request. The tab name below is updated in
                            // every case.
                            if (arrayListRequests != null && arrayListRequests.size() > 0) {
                                View_Tab_Request.getViewRequestData(params);
                                //Ponemos a 0 los pushes acumulados
                                Login.int_pushes_acumulados_notification = 0;
                            }
                            // The tab label shows the unread count of ISSUES notifications, not
                            // the number of requests.
                            indicator.updateNameTab(
                                    params.getPosition(),
                                    params.getName(),
                                    UtilsUnreadNotifications.getUnreadNotificationSize((Activity) params.getContext(), UtilsUnreadNotifications.TYPE_NOTIFICATION.ISSUES));

                        }catch (Exception e){

                        }
                    }
                });
            }catch (Exception e){

            }
        }
    }



    /**
     * Builds one entry per RequestLead, in input order. An empty input gives an empty list, and a
     * null input throws NullPointerException. Each field has its own try, so a bad field keeps its
     * default and never drops the entry.
     */
    public static ArrayList<Class_RequestLead_Info> getArrayListClass_RequestLead_Info(Context context, ArrayList<RequestLead> arrayList){

        ArrayList<Class_RequestLead_Info> class_RequestLead_info= new ArrayList<>();
        String  cadena=null, subcadena0, subcadena1, imagen=null;
        String json_item ;
        Products_Item products_item;
        Products_Item_Type products_type;
        Modulo_Generico modulo_generico;

        for(int i=0;i< arrayList.size();i++) {
            //Obtenemos el producto
            int customData_product = arrayList.get(i).getCustomData_productId();                       //Obtenemos el id del producto
            int customData_productType = arrayList.get(i).getCustomData_productType();                 // Obtenemos el tipo del producto
            products_item = Funciones_Utilidades.Obtener_Products(String.valueOf(arrayList.get(i).getCmsModule())
                    , String.valueOf(arrayList.get(i).getService()), String.valueOf(customData_product), context);
            products_type = Funciones_Utilidades.Obtener_Products_Type(String.valueOf(arrayList.get(i).getCmsModule())
                    , String.valueOf(arrayList.get(i).getService()), String.valueOf(customData_product), String.valueOf(customData_productType), context);

            modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(arrayList.get(i).getCmsModule(), arrayList.get(i).getService(), context, null, null);

            //Creamos el nombre con nombre y tipo de producto
            String nombre="";
            try {
                // With no product type, or a null product item, the name stays "".
                if (products_type != null) {
                    cadena = products_type.getDescription();						        //Obtenemos el nombre del tipo del producto
                    nombre = products_item.getName() + " - " + cadena;                      //Creamos el nombre con nombre y tipo de producto
                }
            } catch (Exception e) {
            }

            //Imagen del producto o del item
            imagen="0";
            try{
                // If products_item is null the product gives no image and the module fallback below
                // is used.
                if(products_item != null && products_item.getimages() != null && products_item.getimages().size() > 0) {
                    imagen=String.valueOf(products_item.getimages().get(0));
                }else{
                    imagen="0";
                }
                // The module's first image is used only when the product gave none, or gave a
                // blank or "0" value.
                if (!Utils.checkStr(imagen)||imagen.equals("0")) {
                    if (modulo_generico.getimages() != null && modulo_generico.getimages().size()>0) {
                        imagen = String.valueOf(modulo_generico.getimages().get(0));
                    }
                }
            }catch (Exception e){
            }

            //Json del estado del request
            json_item="";
            try{
                json_item=arrayList.get(i).getInfo_json();							                    //Obtenemos el json del RequestLead
            }catch (Exception e){
                json_item="";
                e.printStackTrace();
            }
            //Creamos/añadimos una clase Class_RequestLead_Info al array List de las RequestLead
            String id="";
            try{
                id= String.valueOf(arrayList.get(i).getId());							                    //Obtenemos el id del RequestLead
            }catch (Exception e){
                id="";
                e.printStackTrace();
            }
            //Obtenemos la hora
            subcadena0="";
            try {
                // The creation datetime is split on spaces: token 0 is the date and token 1 is the
                // time. With no space, index 1 throws and the time stays "".
                subcadena0 = arrayList.get(i).getCreationDatetime().split(" ")[1];                      //Obtenemos el time del RequestLead
            }catch (Exception e){
                subcadena0="";
                e.printStackTrace();
            }
            //Obtenemos la date
            subcadena1="";
            try {
                subcadena1 = arrayList.get(i).getCreationDatetime().split(" ")[0];                      //Obtenemos el date del RequestLead
            }catch (Exception e){
                subcadena1="";
                e.printStackTrace();
            }
            //Obtenemos el modulo del request
            String mod="";
            try {
                mod =  String.valueOf(arrayList.get(i).getCmsModule());                     //Obtenemos el modulo del RequestLead
            }catch (Exception e){
                mod="";
                e.printStackTrace();
            }

            // Argument order is json, status, type, name, image, id, time, date, module. The time
            // comes before the date. The type is always FuncionesShedule.TIPO_REQUEST.
            class_RequestLead_info.add(new Class_RequestLead_Info(
                    json_item,
                    String.valueOf(arrayList.get(i).getStatus()),
                    String.valueOf(FuncionesShedule.TIPO_REQUEST),
                    nombre,
                    imagen,
                    id,
                    subcadena0,
                    subcadena1,
                    mod,
                    false,
                    arrayList.get(i)));
        }

        return class_RequestLead_info;
    }



    /*
                GESTIONAMOS LAS ACTIONS DE LAS REQUESTS
            --------------------------------------------------------------------------------*/

    //Funcion para gestionar las acciones de la lista de requests
    public static void ActionListRequest( Context context, Class_RequestLead_Info class_requestLead_info) {
        try {
            //Guardamos en el historico de navegacion el tab en que estamos
            if (View_FragmentNewUser.view_pager_user_tab != null) {
                //Donde recogemos en que tab estamos
                Logger.debugSR1_Full("NEW_USER", "view_pager_user_tab no es null", "");
                // The tab index is stored as a string, for example "1" for the second tab.
                String tab_actual = String.valueOf(View_FragmentNewUser.view_pager_user_tab.getCurrentItem());

                Logger.debugSR1_Full("NEW_USER", "view_pager_user_tab no es null y el tab es: " + tab_actual, "");
                //modificamos el map con el extra para mantener en que tab estamos, para mantener el indicador al ir hacia adelante y hacia atras
                Almacen_Navegacion.Mod_Obtener_Ultimo_Elemento("tab", tab_actual);
            }
        } catch (Exception e) {
        }

        try {
            // Keys are case-sensitive ("Fecha" but "hora"). Rename them only together with
            // whatever reads these extras.
            TreeMap<String, String> extras_prueba = new TreeMap<>();
            extras_prueba.put("doble_back", "0");
            extras_prueba.put("name", class_requestLead_info.getName());   //Pasamos el title al detalle de request
            extras_prueba.put("title", Funciones_Utilidades.Obtener_String_Key(context, "REQUEST_SUMMARY"));   //Pasamos el title al detalle de request
            extras_prueba.put("info_json", class_requestLead_info.getJson_info_());   //Pasamos el info_json al detalle de request
            extras_prueba.put("id", class_requestLead_info.getId());     //Pasamos el id al detalle de request
            extras_prueba.put("module", class_requestLead_info.getItem_Modulo());     //Pasamos el modulo al detalle de request
            extras_prueba.put("Fecha", class_requestLead_info.getFecha());     //Pasamos la date al detalle de request
            extras_prueba.put("hora", class_requestLead_info.getHora());     //Pasamos el time al detalle de request

            extras_prueba.put("tipo_detalle", String.valueOf(5));   //Tipo de detalle
            //Aniadimos al navegador la vista 69 para el detalle de request
            Almacen_Navegacion.Aniadir_Elemento(new Navegacion(69, 0, extras_prueba));    //Actualizamos el navegador
            ManagerInterno.show(69, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(69));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * True when any one of the three modules is active in the cms.
     */
    public static boolean ShowZoneRequest(Context context){
        //Mostramos si esta activado en el cms
        return Funciones_Utilidades.GetActiveModule(73,context) || Funciones_Utilidades.GetActiveModule(74,context)
        ||Funciones_Utilidades.GetActiveModule(49,context);
    }





}
