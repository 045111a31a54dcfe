/*
 * Builds the resort front page and then swaps in live content. onCreateView hides the nav bar and
 * builds a white full-screen root with a loading view for template 4. When a last navigation entry
 * exists, it replaces that loading view with a preload view and, if a connection is available,
 * asks WebServices for the front page info. The reply reaches onResponse, which passes it to
 * Function_NewFrontPage along with this fragment as Interface_Class_Info, and
 * onResponseClassFrontPage clears the loading and preload views and adds the finished page. Static
 * fields let the static builders and callbacks share the root layout, context and view ids, and
 * onDestroy clears them only while this instance is the registered one.
 */
package smart.resortuno.new_frontpage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import java.util.TreeMap;

import org.json.JSONObject;

import smart.resortuno.alertas.Loading_Layout_Inside;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

public class FragmentNewFrontPage extends Fragment implements TabButtonControl, FragmentControl, NetworkInterfaceBooking, NetworkInterface, Interface_Class_Info, View_NewFrontPage.OnNavbarButtonPressedListener {


    /**
     * Root view returned by onCreateView, kept so onDestroy can release its drawables.
     */
    View v;
    /**
     * Shared by the static template builders and every callback; only the template 4 builder
     * assigns it, so for other templates it keeps whatever it held before.
     */
    static LinearLayout Layout_root;
    static Context context;
    /**
     * Created and added by Cargar_Template_SR1, then removed once the preload view or the final
     * page takes its place.
     */
    static View Loading;
    static int id_Template;
    /**
     * Fresh ids from Utils.getNumberId on each create; id_preload is what onResponseClassFrontPage
     * later uses to find the preload view.
     */
    public static int id_imagen_chat, id_text_message,id_preload;
    static Interface_Class_Info interface_Class_Info;
    /**
     * Static handle to the current instance; onDestroy compares it with this so an older instance
     * being destroyed does not wipe a newer one's state.
     */
    public static NetworkInterface net;
    public static View_NewFrontPage.OnNavbarButtonPressedListener onNavbarButtonPressedListener;


    @SuppressWarnings("deprecation")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);

        // The nav bar is zeroed and hidden at three points in onCreateView; only onDestroy gives
        // it a height again.
        Gestion_Nav_Bar.Tamanio_Height_NavBar = 0;
        Gestion_Nav_Bar.NavBarInVisible();


        // Only template 4 produces a view; any other id makes CargarTemplate return null, which is
        // then returned as this fragment's view.
        id_Template = TemplateType.getTemplateEstablishment();

		/*Cargo el template adecuado*/
        View v_r =  this.CargarTemplate(container,id_Template);
        v = v_r;
        context = container.getContext();
        // The listener statics are set before WebServices is created, so the request below gets
        // this instance as its callback.
        net=this;
        id_imagen_chat = Utils.getNumberId();
        id_text_message = Utils.getNumberId();
        interface_Class_Info = this;

        Gestion_Nav_Bar.Tamanio_Height_NavBar = 0;
        Gestion_Nav_Bar.NavBarInVisible();

        onNavbarButtonPressedListener = this;

        id_preload = Utils.getNumberId();
        // Hands the preload id to View_NewFrontPage before the preload view is built with it.
        View_NewFrontPage.id_relative = id_preload;


        Gestion_Eventos.sendEventFirebaseScreen(context, "resort start page", "resort homepage", true);


        try
        {

            // Builds the payload {"analytics":{"name":"Frontpage"}} and sends it as a string; any
            // JSON or send error is swallowed so the screen still builds.
            JSONObject notification = new JSONObject();
            JSONObject event_title = new JSONObject();

            event_title.put("name", "Frontpage");

            notification.put("analytics", event_title);

            Gestion_Eventos.sendEventScreen(MenuManager.getMe(),"","".concat(notification.toString()));

            Logger.debugSR1_Full("TRACKING", "tracking provider.toString(): " + notification.toString(),"");
        }
        catch(Exception e)
        {
        }




        try{
            // Without a last navigation entry none of this runs, and the loading view stays on
            // screen.
            if(Almacen_Navegacion.Obtener_Ultimo_Elemento() != null ){
                Almacen_Navegacion.Obtener_Ultimo_Elemento();
                //Realizo las acciones necesarias para la navegacion
                if(!Funciones_aux.NoHayConexion(context)){


                    // net is this fragment, so the reply to getNewFrontPageInfo arrives in
                    // onResponse.
                    WebServices webservices = new WebServices(context,net, 0);
                    try{

                        try
                        {
                            // Each step has its own try, so a failure removing the loading view
                            // does not stop the preload view or the request.
                            Layout_root.removeView(Loading);
                        }catch(Exception e)
                        {
                        }
                        try{
                            Layout_root.addView(View_NewFrontPage.ViewPreLoad(context,id_imagen_chat,id_text_message,id_preload,false,onNavbarButtonPressedListener));
                        }catch(Exception e){
                            Logger.debugSR1_Full("NEW_FRONTPAGE","error al borrar View_NewFrontPage.ViewPreLoad webservices....: "+e.toString(),"");
                        }

                        // The request goes out only after the preload view is in place, so the
                        // reply handler always has a preload view to remove.
                        webservices.getNewFrontPageInfo();
                    }
                    catch(Exception e){
                        e.printStackTrace();
                        Logger.debugSR1_Full("NEW_FRONTPAGE","error webservices....: "+e.toString(),"");
                    }
                }
                else
                {
                    try
                    {
                        Layout_root.removeView(Loading);
                    }catch(Exception e)
                    {
                    }
                    try{
                        Layout_root.addView(View_NewFrontPage.ViewPreLoad(context,id_imagen_chat,id_text_message,id_preload,true,onNavbarButtonPressedListener));
                    }catch(Exception e){

                    }

                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }


        Gestion_Nav_Bar.Tamanio_Height_NavBar = 0;
        Gestion_Nav_Bar.NavBarInVisible();
        return v_r;
    }

    /**
     * Restores the nav bar, releases the view tree, and clears the shared statics when this is
     * still the active instance.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
        try
        {

            // This restores the nav bar to 10% of device height, e.g. 1920 px gives 192. It runs
            // before the memory calls, so the bar is restored even if either of them throws.
            Gestion_Nav_Bar.Tamanio_Height_NavBar = (int) (Utils.getHeightDevice(context)  * 0.10);
            Gestion_Nav_Bar.NavBarVisible();

            // Drawables are released before the references are dropped, while v still points at
            // the tree.
            FuncionesMemory.nullViewDrawablesRecursive(v);
            FuncionesMemory.unbindDrawables(v);

            v=null;
            Layout_root=null;
            v=null;
            System.gc();
        }catch(Exception e)
        {
        }
        // A newer instance may already have replaced these statics; clearing them only when net is
        // this keeps that instance working.
        if(net == this){
            context = null;
            Loading = null;
            net = null;
            interface_Class_Info = null;
            onNavbarButtonPressedListener = null;
        }
    }

    @Override
    public void backTabButtonAction() {
        Almacen_Navegacion.Back_Navegation_View();

    }

    @Override
    public void optionTabButtonAction(String option,int action) {

    }

    /**
     * Pushes a module 60 entry with empty params onto the navigation store, then shows module 60
     * with its id as the tag.
     */
    @Override
    public void nextTabButtonAction() {
        TreeMap<String, String> params = new TreeMap<String, String>();
        Navegacion navegacion_momentanea = new Navegacion(60, 0, params);
        Almacen_Navegacion.Aniadir_Elemento(navegacion_momentanea);
        ManagerInterno.show(60,MenuManager.getMeFragmentManager(), 0, 0, String.valueOf(60));
    }

    /**
     * Dispatches on the template id; only case 4 builds a view, and every other id returns null.
     */
    public static View CargarTemplate(ViewGroup container,int id_Template){
        View v_r = null;
        switch(id_Template){
            case 4:
                v_r = FragmentNewFrontPage.Cargar_Template_SR1(container);
                break;
        }
        return v_r;
    }


    /**
     * Full device width and height root, vertical and white; the empty click listener makes the
     * root clickable so taps land on it.
     */
    public static View Cargar_Template_SR1(ViewGroup container){
        View v_r = null;
        JSONObject template_data = new JSONObject();
        Gestion_Eventos.sendEvent(container.getContext(),"",template_data);
        Context context = container.getContext();


        Layout_root =new LinearLayout(context);
        LinearLayout.LayoutParams params_Layout_root = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context));

        Layout_root.setLayoutParams(params_Layout_root);
        Layout_root.setOrientation(LinearLayout.VERTICAL);
        Layout_root.setBackgroundColor(Color.WHITE);
        Layout_root.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });

        // Throws ClassCastException if the container's context is not an Activity.
        final Activity activity = (Activity) context;

        // When this is called on the UI thread, runOnUiThread runs these blocks at once, so the
        // background image and Loading exist before the method returns.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Funciones_Utilidades.Obtener_Image_Template(context,Layout_root,2,"STEP_BY_STEP_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1,context),Utils.getWidthDevice(context),Utils.getHeightDevice(context),0,0);
            }
        });


        activity.runOnUiThread(new Runnable() {
            public void run() {

                // The loading view is full width and 70% of device height, e.g. 1920 px gives
                // 1344.
                Loading = Loading_Layout_Inside.Load_Simple(Utils.getWidthDevice(context),(int)(Utils.getHeightDevice(context) * 0.7));

                Utils.getWidthDevice(context);
                Utils.getHeightDevice(context);


                Layout_root.addView(Loading);
            }
        });

        v_r=Layout_root;

        return v_r;

    }






    /**
     * Empty hook that CargandoInfoSegundoPlano calls for template 4.
     */
    public static void Cargar_Info_Template_SR1(){

    }

    /**
     * Its background step only returns true, so onPostExecute runs the template 4 hook with
     * nothing loaded.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {


        public CargandoInfoSegundoPlano() {
        }


        @Override
        protected void onPreExecute() {




        }

        @Override
        protected void onPostExecute(Boolean result){
            if(id_Template == 4){
                Cargar_Info_Template_SR1();
            }

        }

        @Override
        protected Boolean doInBackground(Integer... params) {



            return true;
        }



    }

    @Override
    public void onResponse(int id_peticion,String respuesta_json, int method) {
        // Forwards the raw reply, with the static context and this fragment as
        // Interface_Class_Info.
        Function_NewFrontPage.Gestion_InformacionNewFrontPage(context,id_peticion,respuesta_json,method,interface_Class_Info);

    }

    @Override
    public void onResponseBooking(int id_peticion, String respuesta_json, int id_veces_llamado, int Error_Conexion, int method) {

    }

    @Override
    public void onResponseClassFrontPage(final Class_New_FrontPage class_New_FrontPage) {


        try
        {
            Layout_root.removeView(Loading);
        }catch(Exception e)
        {
        }


        try{
            // The preload view is looked up through the activity by id_preload, the id set in
            // onCreateView.
            RelativeLayout linearLayout = (RelativeLayout) ((Activity)context).findViewById(id_preload);
            Layout_root.removeView(linearLayout);
        }catch(Exception e){
            Logger.debugSR1_Full("NEW_FRONTPAGE", "error eliminando relativelayout : "+e.toString(),"");
        }


        try{
            final Activity activity = (Activity) context;

            activity.runOnUiThread(new Runnable() {
                public void run() {

                    Layout_root.addView(View_NewFrontPage.View_NewFrontPage(context,class_New_FrontPage,id_imagen_chat,id_text_message,onNavbarButtonPressedListener));

                }
            });
        }catch(Exception e){
            Logger.debugSR1_Full("NEW_FRONTPAGE", "View_NewFrontPage View_NewFrontPage error al cargar: "+e.toString(),"");
        }
    }

    @Override
    public void onNavbarButtonPressed(String nombre_boton_template) {
        /**Función que recoge los eventos de los botones de la barra de navegación del template**/
        if(nombre_boton_template.equals("FRONT_PERSONAL_SPACE_TRANSPARENT_NAVIGATION_BAR_IMAGE") || nombre_boton_template.equals("FRONT_PERSONAL_SPACE_UNREAD_CONTENT_TRANSPARENT_NAVIGATION_BAR_IMAGE")){
            nextTabButtonAction();
        }
        else if(nombre_boton_template.equals("FRONTPAGE_SEARCH_ICON")){
            TreeMap<String, String> params = new TreeMap<String, String>();
            params.put("module",String.valueOf(215));
            Navegacion navegacion_momentanea = new Navegacion(215, 0, params);
            Almacen_Navegacion.Aniadir_Elemento(navegacion_momentanea);
            ManagerInterno.show(215,MenuManager.getMeFragmentManager(), 0, 0, String.valueOf(215));
        }
    }
}
