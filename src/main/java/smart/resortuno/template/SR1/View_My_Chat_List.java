/*
 * Builds the chat list screen and keeps the chat and staff lists and their adapters in public
 * static fields. Cargar_Info_My_Chat_List_View_1 first sets the staff row size that View_Chat
 * reads, then creates the chat ListView. It then chooses one of two layouts: the chat list over a
 * no-results view, or a scrolling layout from View_Chat.getViewChat that also holds a staff grid.
 * Afterwards it sets the background, wires the chat adapter and item clicks, and lays a welcome
 * layer from View_Chat_Bienvenida over everything. Cargar_Template_My_Chat_List_View_1 separately
 * wraps an existing template to fill its container.
 */
package smart.resortuno.template.SR1;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import org.json.JSONArray;

import smart.resortuno.elment_interface.Chat_List_Chat_Adapter;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesMyChatList;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.FuncionesView;
import smart.resortuno.lib.Funciones_Respoke_Intermedias;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.meetme.FuncionesMeetme;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.MyChatsItem;
import smart.resortuno.new_frontpage.NewFrontPage_Static_Establishment;
import smart.resortuno.respoke.Chat_Staff_Adapter;
import smart.resortuno.respoke.Clase_All_Staff;
import smart.resortuno.respoke.View_Chat_Bienvenida;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.Utils_componets_View;

public class View_My_Chat_List {


    // Variables Staff
    public static int width_item_staff, height_item_staff;

    /**
     * Recreated on each Cargar_Info call and used by both layouts.
     */
    public static ListView lista_my_chats;
    /**
     * Assigned only in the staff layout; otherwise it keeps its earlier value, or null.
     */
    public static GridView lista_my_staff;
    /**
     * Adapter for lista_my_chats; item clicks read chats from it by position. A new one replaces
     * it on every Cargar_Info call.
     */
    public static Chat_List_Chat_Adapter adapter;
    /**
     * Adapter for the staff grid, read by position on taps; assigned only in the staff layout.
     */
    public static Chat_Staff_Adapter adapter_all_staff;



    /**
     * Gives template vertical orientation, full size and a minimum height of 90% of device height,
     * then wraps it in a full-size LinearLayout.
     */
    public static View Cargar_Template_My_Chat_List_View_1(ViewGroup container, LinearLayout template) {
        final Context c = container.getContext();
        LinearLayout final_template = new LinearLayout(c);
        final_template.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The empty listener makes the wrapper clickable, so it consumes taps on its empty areas
        // instead of letting them reach views behind it.
        final_template.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        template.setOrientation(LinearLayout.VERTICAL);
        template.setLayoutParams(params);
        template.setMinimumHeight((int) (Utils.getHeightDevice(c) *
                0.9));

        final_template.addView(template);
        return final_template;
    }

    /**
     * Builds a no-chats view at full width and 90% of device height, wrapped in a container tagged
     * with idPlaceholderChat. View_Chat gives the chat overlay in the staff layout the same id.
     */
    public static View getViewNoInfo(int idPlaceholderChat){
        View view;

        LinearLayout nochats = new LinearLayout(MenuManager.getMe());
        nochats.setId(idPlaceholderChat);
        view = FuncionesView.Pinta_No_Result(Utils.getWidthDevice(MenuManager.getMe()),
                (int) (Utils.getHeightDevice(MenuManager.getMe()) *
                        0.9), "ICON_NO_ITEMS_MEETMEV2_IMAGE", "TEXT_NO_ITEMS_MEETMEV2_FONT", "NO_CHATS_STARTED");
        nochats.addView(view);

        return nochats;
    }

    public static View Cargar_Info_My_Chat_List_View_1(Context context,int idPlaceHolderStaff,int idPlaceHolderChat,int idLayoutBienvenida) {
        // Must run before View_Chat.getViewChat, which reads height_item_staff. Example: width
        // 1080 gives 291 wide and (int)(291 * 1.5) = 436 high.
        width_item_staff = (int) (Utils.getWidthDevice(context) *0.270);
        height_item_staff = (int) (width_item_staff * 1.5);

        RelativeLayout t2 = (RelativeLayout) Utils_componets_View.getView(1, context,
                Utils.getWidthDevice(context),
                (int) (Utils.getHeightDevice(context) * 0.9));

        LinearLayout template;
        try {
            lista_my_chats = new ListView(context);
            LinearLayout.LayoutParams params_list =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lista_my_chats.setLayoutParams(params_list);
            lista_my_chats.setId(Utils.getNumberId());

        } catch (Exception e) {


        }

        // The staff layout is used only when checkEstablishmentNewFrontPage returns true.
        boolean noStaff = !NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage();

            if (noStaff) {//WITHOUT STAFF
                template = new LinearLayout(context);
                template.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context),
                        (int) (Utils.getHeightDevice(context) * 0.9)));
                RelativeLayout relative_vacia = new RelativeLayout(context);
                template.addView(relative_vacia);
                relative_vacia.addView(getViewNoInfo(idPlaceHolderChat));
                // The list is added after the no-results view, so in this layout the list is drawn
                // over it.
                relative_vacia.addView(lista_my_chats);
            } else {// WITH STAFF

                lista_my_staff = new GridView(context);
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lista_my_staff.setLayoutParams(params);
                adapter_all_staff = new Chat_Staff_Adapter(context,
                        0);
                lista_my_staff.setAdapter(adapter_all_staff);

                try{
                    lista_my_staff.setNumColumns(0);
               }catch (Exception e){}

                lista_my_staff.setVerticalSpacing(0);
                lista_my_staff.setHorizontalSpacing(0);
                lista_my_staff.setBackgroundColor(Color.TRANSPARENT);
                lista_my_staff.setCacheColorHint(Color.TRANSPARENT);
                lista_my_staff.setSelector(android.R.color.transparent);
                lista_my_staff.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            final int position, long id) {
                        // Looks up the tapped staff member by grid position and opens a chat with
                        // their endpoint id and name under the fixed type ESTABLISHMENT_STAFF.
                        Clase_All_Staff staff = adapter_all_staff.getItem(position);

                        Funciones_Respoke_Intermedias.Load_Fragment_Chat_Staff(context, staff.getEndpointId(),"ESTABLISHMENT_STAFF", staff.getName());
                    }
                });

                // Hands both lists to View_Chat, which puts each under its own placeholder
                // overlay. This branch adds neither list anywhere else, so both are still
                // parentless here.
                LinearLayout content_chat = (LinearLayout) View_Chat.getViewChat(context,idPlaceHolderStaff,idPlaceHolderChat,lista_my_chats,lista_my_staff);

                // Fixed at 90% of device height so the taller View_Chat content can scroll inside
                // it; the scroll bar is hidden.
                ScrollView scrollView = new ScrollView(context);
                scrollView.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(MenuManager.getMe()) *
                        0.9)));

                scrollView.setVerticalScrollBarEnabled(false);

                template = new LinearLayout(context);
                template.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context),
                        (int) (Utils.getHeightDevice(context) * 0.9)));

                template.addView(scrollView);
                scrollView.addView(content_chat);


            }


            // This add and the background call after it are outside any try, so an exception in
            // them propagates to the caller.
            t2.addView(template);

            //BACKGROUND

            Funciones_Utilidades.Obtener_Image_Template(context, template, 2, "MAIN_BACKGROUND_MY_CHATS_IMAGE",
                    Utils.getTamanioImageDownload(1, context),
                    Utils.getWidthDevice(context),
                    (int) (Utils.getHeightDevice(context) *
                            0.9), 0, 0);




        try {

            // This setup of the shared chat list applies to both layouts: transparent background
            // and selector, no focus, no scrolling or drawing cache, and a 3-pixel #E0E0E0
            // divider.
            lista_my_chats.setBackgroundColor(Color.TRANSPARENT);
            lista_my_chats.setCacheColorHint(Color.TRANSPARENT);
            lista_my_chats.setSmoothScrollbarEnabled(true);
            lista_my_chats.setFocusable(false);
            lista_my_chats.setScrollingCacheEnabled(false);
            lista_my_chats.setDrawingCacheEnabled(false);
            lista_my_chats.setFocusableInTouchMode(false);
            lista_my_chats.setSelector(android.R.color.transparent);
            lista_my_chats.setDivider(new ColorDrawable(Color.parseColor("#E0E0E0")));
            lista_my_chats.setDividerHeight(3);

            lista_my_chats.setVerticalScrollBarEnabled(false);

            adapter = new Chat_List_Chat_Adapter(context,
                    0);
            lista_my_chats.setAdapter(adapter);
            lista_my_chats.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        final int posicion, long id) {
                    try{
                        // The chat type picks the action: MEETME opens or creates a direct chat,
                        // RESPOKE opens a staff chat, and any other type is ignored.
                        MyChatsItem chat = adapter.getItem(posicion);

                        if(chat.getType() == MyChatsItem.ChatType.MEETME){

                            String otheruserId = chat.getMeetmeUserWithChat().getMeetmeUser().getuid();
                            JSONArray title_array = new JSONArray();
                            // The other user's uid must parse as an int. A non-numeric uid throws
                            // here, and the catch below only logs it.
                            title_array.put(Integer.parseInt(otheruserId));
                            // An existing chat id is opened directly. With none, a new chat is
                            // requested only when a connection is available; otherwise a
                            // NO_CONNECTION toast is shown.
                            String chatId = FuncionesMeetme.compruebaChatCreado(
                                    title_array, MenuManager.getMe() ,  null );

                            if ( chatId != null ){
                                FuncionesMyChatList.openChat(title_array, chatId);
                            }else{
                                if(!Funciones_aux.NoHayConexion(MenuManager.getMe())){

                                    FuncionesMyChatList.llamadaCreateChatUser(title_array);
                                }else{
                                    FuncionesUtils.createToast(
                                            MenuManager.getMe(),
                                            MenuManager.getMeFragmentManager(),
                                            Utils.getNameComplex(),
                                            Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
                                }
                            }

                        }else if( chat.getType() == MyChatsItem.ChatType.RESPOKE  ){
                            // Passes the item's own type string, whereas the staff grid always
                            // passes ESTABLISHMENT_STAFF.
                            Funciones_Respoke_Intermedias.Load_Fragment_Chat_Staff(context, chat.getRespokeItemId(), chat.getType().getTypeAsString(), chat.getUsername());
                        }

                    }catch (Exception e){
                        Logger.debugSR1_Full("RESPOKE", " onItemClick error: " + e.toString(),"");
                    }


                }
            });


        } catch (Exception e) {


        }


        //CAPA WELCOME
        View welcome = View_Chat_Bienvenida.getViewChatBienvenidaNoStaff(context,Utils.getWidthDevice(context),
                (int) (Utils.getHeightDevice(context) * 0.9),idLayoutBienvenida);
        // Added last, so the welcome layer, tagged with idLayoutBienvenida and sized to full width
        // and 90% of device height, is drawn over the chat content.
        t2.addView(welcome);


        return t2;
    }


}
