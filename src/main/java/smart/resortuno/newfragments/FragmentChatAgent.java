/*
 * Shows a chat with an agent. onCreateView records the context and this instance as the network
 * listener, clears the chat user fields, builds the chat layout and puts the nav bar into a
 * connecting state. It then copies the chat user's id, type and name from the last navigation
 * element and starts CargandoInfoSegundoPlano. That task does no background work; its
 * onPostExecute loads the chat content into LayoutFondo using the shared view ids, and later
 * network responses go to the message handler. All shared state is static, so the latest
 * instance's values are the ones in use.
 */
package smart.resortuno.newfragments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Funciones_Respoke_Intermedias;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;

public class FragmentChatAgent extends Fragment implements TabButtonControl,FragmentControl,NetworkInterface {

    static int id_Template;
    static Context context;

    public static LinearLayout LayoutFondo;
    View view;

    /**
     * Each id is drawn once when the class loads and is reused by every instance, so the same ids
     * identify the chat views across recreations.
     */
    public static int id_view_icon_camera= Utils.getNumberId();
    public static int id_view_button_send= Utils.getNumberId();
    public static int id_view_content_message= Utils.getNumberId();
    public static int id_view_status_message_and_agent= Utils.getNumberId();
    public static int id_view_relative_inferior= Utils.getNumberId();
    public static int id_view_relative_superior= Utils.getNumberId();
    public static int id_view_layout_no_connection= Utils.getNumberId();

    /**
     * Cleared at each creation and then read from navigation. Any value that fails to read stays
     * null and is passed on as null to the loader and to cancelNotification.
     */
    public static String chat_user_id,chat_user_type,chat_user_name;


    public static NetworkInterface net;

    /**
     * Set to false at creation, pause and destroy. Nothing in this class sets it to true.
     */
    public static boolean handlerConfirm=false;


    public FragmentChatAgent() {
        super();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handlerConfirm=false;
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
        LayoutFondo=null;
        view = null;
        System.gc();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);
        handlerConfirm=false;
        // context must be set before CargarTemplate, which builds LayoutFondo from the static
        // context.
        context=container.getContext();


        chat_user_id=null;
        chat_user_type=null;
        chat_user_name=null;
        net=this;
        id_Template=TemplateType.getTemplateEstablishment();
        view= CargarTemplate(container,id_Template);
        NavegacionMenuManager.setBackTabNuevoManager();



        try{Gestion_Nav_Bar.HideRightButon();}catch (Exception e){}
        try{
            Gestion_Nav_Bar.Load_LoadingRight();
            Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(context,"CONNECTING"),"NAME_USER_NAVBAR_MEETME_CHAT_FONT");
        }catch (Exception e){}


        try{

            // With no navigation element the task is not started, so the chat content is never
            // loaded.
            if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
                Navegacion navegacion=Almacen_Navegacion.Obtener_Ultimo_Elemento();

                try{chat_user_id=navegacion.Obtener_Parametro(Funciones_Respoke_Intermedias.get_CHAT_USER_ID());}catch (Exception e){}
                try{chat_user_type=navegacion.Obtener_Parametro(Funciones_Respoke_Intermedias.get_CHAT_USER_TYPE());}catch (Exception e){}
                try{chat_user_name=navegacion.Obtener_Parametro(Funciones_Respoke_Intermedias.get_CHAT_USER_NAME());}catch (Exception e){}

                new CargandoInfoSegundoPlano().execute();


            }
        }catch (Exception e){
            e.printStackTrace();
        }



        return view;
    }

    @Override
    public void backTabButtonAction() {
        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void nextTabButtonAction() {

    }

    @Override
    public void optionTabButtonAction(String identificador, int option) {

    }

    @Override
    public void onPause() {

        Logger.debugSR1_Full("RESPOKE","ENTRANDO EN EL METODO ONRESUMEN DEL FRAGMENTO CHAT", "");


        try{handlerConfirm=false;}catch (Exception e){}

        super.onPause();
    }

    @Override
    public void onResume() {

        Logger.debugSR1_Full("RESPOKE","ENTRANDO EN EL METODO ONRESUMEN DEL FRAGMENTO CHAT", "");
        // Clears the notification for the current chat user each time the screen returns. Any
        // failure here is ignored.
        try{Funciones_Respoke_Intermedias.cancelNotification(context,chat_user_id);} catch (Exception e){}

        super.onResume();
    }




    public static View CargarTemplate(ViewGroup container,int id_Template){
        View view=null;
        // Only template 4 builds a layout; other ids return null. Right after building, it calls
        // Chat_Agent_enabled_Component(false,true) and ignores any failure.
        switch (id_Template){
            case 4:
                LayoutFondo=new LinearLayout(context);
                view= Funciones_Respoke_Intermedias.Cargar_Template_Chat_Agent_View_1(container,LayoutFondo);
                try{Funciones_Respoke_Intermedias.Chat_Agent_enabled_Component(false,true);}catch (Exception e){}
                break;
        }
        return view;
    }


    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {


        protected void onPreExecute() { }
        protected Boolean doInBackground(Integer... arg0) {
            return true;
        }
        /**
         * For template 4 this posts the loader with the shared ids and chat user fields. Other
         * templates load nothing.
         */
        protected void onPostExecute(Boolean result) {
            switch (id_Template){

                case 4:
                    ((Activity)context).runOnUiThread(new Runnable() {
                        public void run() {
                            Funciones_Respoke_Intermedias.Cargar_Info_Chat_Agent_View_1(net,context, LayoutFondo, id_view_icon_camera, id_view_button_send, id_view_content_message, id_view_status_message_and_agent, id_view_relative_inferior, id_view_relative_superior, chat_user_id,chat_user_type,chat_user_name, id_view_layout_no_connection);
                        }
                    });
                    break;

            }

        }

    }



    /* Metodo que permite pintar info cuando se envia y recibe un mensaje*/
    @Override
    public void onResponse(int id_peticion, String response, int tag) {

        // Every response, whatever its tag or request id, is handed on together with the static
        // context.
        Funciones_Respoke_Intermedias.Chat_Agent_GestionMessages(context,response,tag,id_peticion);
    }

}
