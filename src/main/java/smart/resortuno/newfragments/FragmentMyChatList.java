/*
 * Shows the chat list. onCreateView gives View_My_Chat_List fresh staff and chat adapters, builds
 * the layout with three newly generated ids, and then either checks the chat connection or, when
 * offline, shows the no-connection state through Function_Chat_List. onResume repeats the
 * connection check, and onDestroy releases the view's drawables.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import smart.resortuno.elment_interface.Chat_List_Chat_Adapter;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.respoke.Chat_Staff_Adapter;
import smart.resortuno.respoke.Function_Chat_List;
import smart.resortuno.template.SR1.View_My_Chat_List;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;

public class FragmentMyChatList extends Fragment implements TabButtonControl, FragmentControl {

    private Context context;
    View view = null;
    /**
     * Ids generated anew on every onCreateView and kept public static, so the template code can
     * find the staff list, chat list and no-staff placeholder of the current view.
     */
    public static int id_layout_staff, id_layout_chats, id_layout_PlaceHolder_NoStaff;

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the connection check each time the fragment returns to the foreground; context
        // is set only in onCreateView, which runs before the first onResume.
        Function_Chat_List.checkRespokeConnection(context);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        int id_template = TemplateType.getTemplateEstablishment();

        context = container.getContext();

        view = null;

        id_layout_staff = Utils.getNumberId();
        id_layout_chats = Utils.getNumberId();
        id_layout_PlaceHolder_NoStaff = Utils.getNumberId();

        try{
            // New adapters and nulled lists drop the previous screen's data before the layout is
            // built.
            View_My_Chat_List.adapter_all_staff = new Chat_Staff_Adapter(context, 0);
            View_My_Chat_List.adapter  = new Chat_List_Chat_Adapter(context, 0);

            View_My_Chat_List.lista_my_chats = null;
            View_My_Chat_List.lista_my_staff = null;
        }catch (Exception e){

        }

        // Only template 4 builds a layout; any other template leaves view null.
        view = loadTemplate(id_template);

        NavegacionMenuManager.setBackTabNuevoManager();


        // Offline, the chat connection is not checked and the no-connection state is shown
        // instead; exceptions from either call are swallowed so the view is still returned.
        if (Funciones_aux.NoHayConexion(context) == false) {
            Logger.debugSR1_Full("RESPOKE", "loadData loadData loadData", "");

            try{
                Function_Chat_List.checkRespokeConnection(context);
            }catch (Exception e){}

        } else {
            Logger.debugSR1_Full("RESPOKE", "NoConnectionMyChat NoConnectionMyChat NoConnectionMyChat", "");
            try{
                Function_Chat_List.NoConnectionMyChat();
            }catch (Exception e){}

        }


        return view;
    }





    @Override
    public void onDestroy() {
        try {

            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            view = null;
            System.gc();

        } catch (Exception e) {
        }

        super.onDestroy();
    }

    /**
     * Sets the navbar title to the localized CHAT string and builds the layout with the three ids;
     * the result is also stored in the view field, which onDestroy cleans up.
     */
    private View loadTemplate(int id_template) {
        View v = null;

        switch (id_template) {
            case 4:
                Gestion_Nav_Bar.HideALLOnlyLeft();
                Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context, "CHAT"));
                view = View_My_Chat_List.Cargar_Info_My_Chat_List_View_1(context, id_layout_staff, id_layout_chats, id_layout_PlaceHolder_NoStaff);
                v = view;
                break;

        }

        return v;
    }


    @Override
    public void backTabButtonAction() {
        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void nextTabButtonAction() {

    }

    @Override
    public void optionTabButtonAction(String titulo, int tipo) {

    }

}
