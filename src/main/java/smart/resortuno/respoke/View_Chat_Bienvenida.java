/*
 * Builds the two views of the chat welcome area. getViewChatBienvenidaNoStaff builds a panel with
 * a logo, a title, two text lines and a bottom bar. Tapping the bar resets the navigation store to
 * a single entry 20 and shows section 20 through ManagerInterno. Whether the panel shows is
 * settled once, while it is built, from connectivity, the shared ContactManager client and the
 * online-staff check. getViewChatBienvenidaConversation builds a message list and a button, then
 * hands the list and its adapter to Function_Chat_Bienvenida so messages can be loaded.
 */
package smart.resortuno.respoke;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.TreeMap;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Funciones_Respoke_Intermedias;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.Utils_componets_View;

public class View_Chat_Bienvenida {

    /**
     * w and h size the root panel, but the bar height comes from the device height. For example,
     * with a device height of 2000 and h=1800, hTopMenu is 200, the content area is 1600, the logo
     * is 270 and the logo margin is 72.
     */
    public static View getViewChatBienvenidaNoStaff(Context context, int w, int h, int idView){

        int hTopMenu = (int)(Utils.getHeightDevice(context)*0.1);
        int hLogo = (int)(h*0.15);
        int topMargenLogo = (int)(h*0.04);
        int topMargenText = (int)(Utils.getHeightDevice(context)*0.02);
        int topMargenTextb = (int)(Utils.getHeightDevice(context)*0.01);
        // The root takes idView so the caller can find it later. It is returned even when building
        // its children fails partway.
        LinearLayout Key_Margen = (LinearLayout)Utils_componets_View.getView_Key_Margen(0, context, w, h, "NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_BACKGROUND_IMAGE", 5, 0, Gravity.TOP|Gravity.CENTER_HORIZONTAL);
        Key_Margen.setId(idView);
        // Any failure here is swallowed, so the root may be only partly filled. It still goes
        // through the visibility rules below.
        try{
            LinearLayout ContenidoTop = (LinearLayout)Utils_componets_View.getView_MargenAlign(0, context, w, h-hTopMenu, 0, 0, 0, 0, Gravity.CENTER);
            Key_Margen.addView(ContenidoTop);

            LinearLayout TopMenu = (LinearLayout)Utils_componets_View.getView_Key_MargenFull(0, context, w, hTopMenu, "NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_BUTTON_IMAGE", 5, 0, 0, 0, 0, Gravity.CENTER);

            Key_Margen.addView(TopMenu);

            // This inner try means a missing logo does not stop the text and bar from being added.
            try{

                String logoNorman = String.valueOf(Funciones_Utilidades.GetIDForKey("NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_ICON"));

                // The logo is built with MenuManager.getMe() as its context instead of the context
                // parameter, and it gets the resolved numeric id as a string.
                CacheImageView logo = (CacheImageView)Utils_componets_View.getView_Key_MargenFull(4, MenuManager.getMe(), hLogo, hLogo, logoNorman, 31, 0, 0, 0, topMargenLogo, Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
                ContenidoTop.addView(logo);

            }catch(Exception ce){}

            TextView txtTittle =(TextView)Utils_componets_View.getView_Key_Margen_Font(2, context, Funciones_Utilidades.Obtener_String_Key(context, "NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_TITLE"), LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, Color.WHITE, 10, 0, 10, 0, Gravity.CENTER, "NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_MAIN_LABEL_FONT", Gravity.CENTER);
            ContenidoTop.addView(txtTittle);

            // The vertical margins passed are a tenth of the computed values. For example, 2% of a
            // 2000 device height is 40, so 4 is passed.
            TextView txt1 =(TextView)Utils_componets_View.getView_Key_Margen_Font(2, context, Funciones_Utilidades.Obtener_String_Key(context, "NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_TEXT1"), LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, Color.WHITE, 10, (topMargenText/10), 10, (topMargenText/10), Gravity.CENTER, "NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_TEXT1_FONT", Gravity.CENTER);

            ContenidoTop.addView(txt1);

            TextView txt2 =(TextView)Utils_componets_View.getView_Key_Margen_Font(2, context, Funciones_Utilidades.Obtener_String_Key(context, "NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_TEXT2"), LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, Color.WHITE, 10, (topMargenTextb/10), 10, 0, Gravity.CENTER, "NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_TEXT2_FONT", Gravity.CENTER);

            ContenidoTop.addView(txt2);

            // The label is as tall as the bar (hTopMenu), so it fills the bar vertically.
            TextView txtButtom = (TextView)Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, Funciones_Utilidades.Obtener_String_Key(context, "NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_BUTTON_TEXT"), LinearLayout.LayoutParams.WRAP_CONTENT, hTopMenu, null, Color.WHITE, 10, 0, 10, 0, Gravity.CENTER,  "NORMAN_MY_CHATS_NO_AGENTS_CONNECTED_VIEW_BUTTON_FONT", Gravity.CENTER, 1, true);
            TopMenu.addView(txtButtom);

            TopMenu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try{
                        // The store is cleared first, so entry 20 becomes the only navigation
                        // element before the section is shown. A failure at any step is swallowed
                        // and nothing is shown.
                        Almacen_Navegacion.Limpiar_Array();
                        TreeMap<String, String> navegacionData = new TreeMap<String, String>();
                        Navegacion objeto = new Navegacion(20, 0, navegacionData);
                        Almacen_Navegacion.Aniadir_Elemento(objeto);
                        ManagerInterno.show(20, MenuManager.getMeFragmentManager(), 1, 0, String.valueOf(20));

                    }catch(Exception ce){}

                }
            });

        }catch(Exception E){}

        // When offline, the shared available-user map is replaced with an empty one before
        // visibility is chosen.
        if(Funciones_aux.NoHayConexion(context)){
            try{ContactManager.cms_user_available = new HashMap<String, String>();}catch(Exception Ie){}
        }

        try{

            // With no connection, the panel is always shown. When connected, it shows only for a
            // client in the complex whose shared client is connected and for whom CheckOnlineStaff
            // returns false.
            if(Funciones_aux.NoHayConexion(context)){
                Key_Margen.setVisibility(View.VISIBLE);
            }else{

                if(MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe()) && ContactManager.sharedClient != null && ContactManager.sharedClient.isConnected()){

                    boolean bandera = Funciones_Respoke_Intermedias.CheckOnlineStaff(context);

                    if(bandera){
                        Key_Margen.setVisibility(View.INVISIBLE);
                    }else{
                        Key_Margen.setVisibility(View.VISIBLE);
                    }

                }else{
                    Key_Margen.setVisibility(View.INVISIBLE);
                }

            }

        }catch(Exception E){
            // Any error during the checks, such as missing user info, hides the panel.
            Key_Margen.setVisibility(View.INVISIBLE);
        }

        return Key_Margen;
    }

    public static View getViewChatBienvenidaConversation(final Context context){

        int widthLayout = Utils.getWidthDevice(context);
        // The main layout takes 90% of the device height. The list area inside it takes 80%, which
        // leaves the remaining 10% for the button of height topMargenH.
        int heightInsideManager = (int)(Utils.getHeightDevice(context)*0.9);

        int widthTopMenuLinear = Utils.getWidthDevice(context);
        int heightTopMenuLinear = (int)(Utils.getHeightDevice(context)*0.8);
        int topMargin = (int)(Utils.getHeightDevice(context)*0.02);

        int topMargenW=Utils.getWidthDevice(context);
        int topMargenH=(int)(Utils.getHeightDevice(context)*0.1);

        final LinearLayout mainLayout = (LinearLayout)Utils_componets_View.getView_Key_MargenFull(0, context,widthLayout, heightInsideManager, "MAIN_BACKGROUND_MEETME_CHATV2_IMAGE", 5, 0, 0, 0, 0, Gravity.CENTER);

        LinearLayout layoutDinamic = (LinearLayout)Utils_componets_View.getView_MargenAlign(0, context, widthTopMenuLinear, heightTopMenuLinear, 0, 0, 0, 0, Gravity.TOP|Gravity.CENTER_HORIZONTAL);
        mainLayout.addView(layoutDinamic);

        try{

            final ListView listView = new ListView(context);
            LinearLayout.LayoutParams list_params = new LinearLayout.LayoutParams(widthTopMenuLinear,LinearLayout.LayoutParams.WRAP_CONTENT);
            // All spacing derives from topMargin, which is 2% of the device height. For example,
            // at 2000 this gives side padding of 80, top padding of 120 and divider height of 40.
            listView.setPadding(topMargin*2, topMargin*3, topMargin*2, 0);
            listView.setLayoutParams(list_params);
            // Stacking from the bottom keeps the newest messages in view as items are appended.
            listView.setStackFromBottom(true);
            listView.setId(Utils.getNumberId());
            listView.setBackgroundColor(Color.TRANSPARENT);
            listView.setCacheColorHint(Color.TRANSPARENT);
            listView.setDivider(null);
            listView.setSmoothScrollbarEnabled(true);
            listView.setFocusable(false);
            listView.setScrollingCacheEnabled(false);
            listView.setDrawingCacheEnabled(false);
            listView.setFocusableInTouchMode(false);
            listView.setSelector(android.R.color.transparent);
            listView.setDividerHeight(topMargin);
            layoutDinamic.addView(listView);

            // The initial item is added before the adapter is attached, so the list is never shown
            // empty.
            final Chat_Message_Adapter adapter = new Chat_Message_Adapter(context,0,false);
            adapter.add(Function_Chat_Bienvenida.getInicialRespokeAdapter(context));
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                public void onItemClick(AdapterView<?> arg0, View v, int arg2, long arg3) {

                }
            });

            // If the text lookup fails, the button is still built, with an empty title.
            String buttonTitleChat = "";
            try{
                buttonTitleChat = Funciones_Utilidades.Obtener_String_Key(context, "NORMAN_WELCOME_CHAT_BUTTON_TEXT");
            }catch(Exception e2){}

            TextView Key_Margen_Font_Limit= (TextView)Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, buttonTitleChat, topMargenW,topMargenH,"NORMAN_WELCOME_CHAT_BUTTON_IMAGE",5,10,0,10,0,Gravity.CENTER,"NORMAN_WELCOME_CHAT_BUTTON_FONT",Gravity.CENTER,1,true);
            mainLayout.addView(Key_Margen_Font_Limit);


            Key_Margen_Font_Limit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Function_Chat_Bienvenida.ActionButtonChatBienvenida(context);

                }
            });

            // Loading runs last, after the list, adapter and button all exist.
            Function_Chat_Bienvenida.LoadMessageChatBienvenida(context, adapter, listView);

        }catch(Exception e){
            // Errors are only logged, and the main layout is returned with whatever was added
            // before the failure.
            Logger.debugSR1_Full("CHAT_BIENVENIDA", "ERROR getViewChatBienvenidaConversation: "+e.toString(), "");
        }

        return mainLayout;
    }

}
