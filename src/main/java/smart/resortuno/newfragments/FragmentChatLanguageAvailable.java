/*
 * Shows the languages available for an agent chat. onCreateView stores the context and this
 * instance as listener, builds the template layout, draws a fresh view id for the
 * selected-language label and starts a task whose onPostExecute fills LayoutFondo. When a popup of
 * the agent-language type reports a choice through optionTabButtonActionExtends, the JSON it sends
 * sets that label's text and tag. Server responses hide the loading indicator and go to
 * GestionLanguageAvailable.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nostra13.socialsharing.twitter.extpack.winterwell.json.JSONObject;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Funciones_Respoke_Intermedias;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.loading.Loading;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;

public class FragmentChatLanguageAvailable extends Fragment implements TabButtonControl,FragmentControl,NetworkInterface,FragmentControlExtends {

    static int id_Template;
    static Context context;
    static NetworkInterface net;

    static LinearLayout LayoutFondo;

    View view;

    /**
     * A new id is drawn on each creation, after the layout is built. The loader and the selection
     * handler both look the label up by this id.
     */
    public static int id_text_laguange_Selected;

    @Override
    public void onDestroy() {
        super.onDestroy();
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
        LayoutFondo=null;
        view = null;
        System.gc();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);

        id_Template=TemplateType.getTemplateEstablishment();
        // context is set before CargarTemplate because that method creates LayoutFondo from the
        // static context.
        context=container.getContext();
        view= CargarTemplate(container,id_Template);
        net=this;
        id_text_laguange_Selected=Utils.getNumberId();

        NavegacionMenuManager.setBackTabNuevoManager();

        try{

            // The returned element is not used; its presence only decides whether the content task
            // starts.
            if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
                Almacen_Navegacion.Obtener_Ultimo_Elemento();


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

        Logger.debugSR1_Full("RESPOKE","optionTabButtonAction identificador: "+identificador+" option: "+option, "");

    }

    @Override
    public void optionTabButtonActionExtends(String identificador, int option, String contenido) {
        Logger.debugSR1_Full("RESPOKE","optionTabButtonActionExtends identificador: "+identificador+" option: "+option+" info: "+contenido, "");

        try{
            // Example: contenido {"label_value":"English","id_value":"3","name":"en"} sets the
            // label text to English and its tag to "3". Malformed JSON, a null identificador or a
            // missing label view throws, the exception is swallowed, and the label stays
            // unchanged. name is read but not used.
            if(identificador.equals(ManagerInterno.TIPO_POUP_AGENT_LANGUAGE_AVAILABLE)){
                JSONObject objeto_selected=new JSONObject(contenido);
                String label_value=objeto_selected.getString("label_value");
                String id_value=objeto_selected.getString("id_value");
                objeto_selected.getString("name");

                TextView text_laguange_Selected=((TextView)((Activity) context).findViewById(id_text_laguange_Selected));
                text_laguange_Selected.setText(label_value);
                text_laguange_Selected.setTag(String.valueOf(id_value));

            }
        }catch (Exception e){}
    }


    public static View CargarTemplate(ViewGroup container,int id_Template){
        View view=null;
        // Only template 4 builds a layout. It hides every nav bar button except the left one and
        // shows the app logo; other ids return null.
        switch (id_Template){
            case 4:
                Gestion_Nav_Bar.HideALLOnlyLeft();
                Gestion_Nav_Bar.LoadLogoApp();
                LayoutFondo=new LinearLayout(context);
                view= Funciones_Respoke_Intermedias.Cargar_Template_Chat_Language_Available_View_1(container,LayoutFondo);
                break;
        }
        return view;
    }


    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {


        protected void onPreExecute() { }
        protected Boolean doInBackground(Integer... arg0) {
            return true;
        }
        protected void onPostExecute(Boolean result) {

            // Calls the loader directly, since onPostExecute already runs on the UI thread.
            switch (id_Template){
                case 4:
                    Funciones_Respoke_Intermedias.Cargar_Info_Chat_Language_Available_View_1(net,context, LayoutFondo,id_text_laguange_Selected);
                    break;
            }

        }
    }

    @Override
    public void onResponse(int id_peticion, String response, int tag) {

        // The loading indicator is hidden before the response is handled, and a failure to hide it
        // does not stop the handling.
        try{Loading.HideLoading();}catch (Exception e){}
        Funciones_Respoke_Intermedias.GestionLanguageAvailable(context,response,tag,id_peticion);

    }

}
