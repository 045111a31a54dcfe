/*
 * Builds the view trees for the chat screen: a staff section and a chats section, each topped by a
 * header bar, plus a separate welcome view with a login button. getViewChat stacks two headers
 * from getHeaderSeccion, the staff strip from getPlaceHolder and the chat area from
 * getPlaceHolderChat. Those two builders each place a caller-supplied GridView or ListView under
 * an overlay that carries a caller-supplied id and holds the empty-state content from
 * getPlaceContentHolderStaff or getPlaceHolderContentChat. Sizes are fractions of the device width
 * and height plus the static View_My_Chat_List.height_item_staff, so that field must be set first,
 * as View_My_Chat_List.Cargar_Info_My_Chat_List_View_1 does before calling getViewChat. Exceptions
 * during building are caught and dropped, so a failure yields a partly filled layout instead of an
 * error.
 */
package smart.resortuno.template.SR1;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.TreeMap;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.views.Utils_componets_View;

public class View_Chat {

    /**
     * Lays out the four sections in one container whose height wraps its children. Neither list
     * may already have a parent: Android rejects adding such a view, and the section builders
     * swallow that exception.
     */
    public static View getViewChat(Context context,int idPlaceHolderStaff,int idPlaceHolderChat, ListView listaChat, GridView lista_staff){
        int width = Utils.getWidthDevice(context);
        int heightTotal = (int) (Utils.getHeightDevice(context) * 0.9);
        int heightTotalHosteCommunity = (int) (Utils.getHeightDevice(context) * 0.08);
        // The chat area gets what remains of 90% of the screen after two headers and one staff
        // row. Example: device height 2000 and height_item_staff 405 give heightTotal 1800 and
        // headers of 160 each, so height = 1800 - (320 + 405) = 1075.
        int height = heightTotal - ((heightTotalHosteCommunity * 2) + View_My_Chat_List.height_item_staff );

        // Staff placeholder padding is 10% of one staff row, 40 for a 405 row; chat padding is 15%
        // of the chat area, 161 for 1075.
        int item_paddingvertical_hoste_community_footer =  (int) (View_My_Chat_List.height_item_staff * 0.1);
        int item_paddingvertical_chats =  (int) (height * 0.15);

        // Icon side is 13% of device height, 260 on a 2000-high screen.
        int tamanio_icon_hoste_community = (int) (Utils.getHeightDevice(context) * 0.13);

        LinearLayout template = (LinearLayout) Utils_componets_View.getView_MargenAlign(0,
                context,  width, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0,Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        // One try covers all four sections, so an exception in any of them leaves out the later
        // sections but keeps those already added.
        try{
            View v;

            v = getHeaderSeccion(context,  width,heightTotalHosteCommunity,"NORMAN_ACTIVE_STAFF_FONT","NORMAN_ACTIVE_STAFF_BACKGROUND_IMAGE",Funciones_Utilidades.Obtener_String_Key(context, "NORMAN_ACTIVE_STAFF"));
            template.addView(v);

            // The staff strip is exactly one staff row high, and its overlay is tagged with
            // idPlaceHolderStaff.
            v = getPlaceHolder(context,  width, View_My_Chat_List.height_item_staff ,"NORMAN_NO_USERS_PLACEHOLDER_ITEM_IMAGE",Funciones_Utilidades.Obtener_String_Key(context, "NORMAN_NO_USERS_PLACEHOLDER_EXPLANATION") ,item_paddingvertical_hoste_community_footer,tamanio_icon_hoste_community,idPlaceHolderStaff,lista_staff);
            template.addView(v);

            v = getHeaderSeccion(context,  width,heightTotalHosteCommunity,"NORMAN_YOUR_CHATS_FONT","NORMAN_YOUR_CHATS_BACKGROUND_IMAGE",Funciones_Utilidades.Obtener_String_Key(context, "NORMAN_YOUR_CHATS"));
            template.addView(v);

            // The chat area uses the remaining height computed above and tags its overlay with
            // idPlaceHolderChat.
            v = getPlaceHolderChat(context, width, height,"ICON_NO_ITEMS_MEETMEV2_IMAGE",Funciones_Utilidades.Obtener_String_Key(context, "NORMAN_NO_USERS_PLACEHOLDER_EXPLANATION_LOGIN") ,item_paddingvertical_chats,tamanio_icon_hoste_community,idPlaceHolderChat,listaChat);
            template.addView(v);

        }catch(Exception e){
        }

        return template;
    }

    /**
     * Builds the empty-chats content, an icon over an explanation text. It recomputes the
     * chat-area height with the same formula as getViewChat, so the content fits that area only
     * while both formulas stay the same.
     */
    public static View getPlaceHolderContentChat(Context context) {
        int width = Utils.getWidthDevice(context);
        int heightTotal = (int) (Utils.getHeightDevice(context) * 0.9);
        int heightTotalHosteCommunity = (int) (Utils.getHeightDevice(context) * 0.08);
        int heightStaff = View_My_Chat_List.height_item_staff;
        int height = heightTotal - ((heightTotalHosteCommunity * 2) + heightStaff );

        int item_paddingvertical_hoste_community_footer = (int) (height * 0.15);
        int tamanio_icon_hoste_community = (int) (Utils.getHeightDevice(context) * 0.13);

        int item_marginBottom_hosteCommunity = (int) (height * 0.06);
        // With height 1075 and icon 260: top padding 161, bottom margin (int)(1075 * 0.06) = 64,
        // which leaves 1075 - (260 + 161 + 64) = 590 for the text box, whose text sits at its top.
        int item_height_text = height - (tamanio_icon_hoste_community + item_paddingvertical_hoste_community_footer + item_marginBottom_hosteCommunity);

        LinearLayout template2 = (LinearLayout) Utils_componets_View.getView_MargenAlign(0,
                context, width, height, 0, 0, 0, 0,Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        // Icon and text have separate try blocks, so a failed image still leaves the text in
        // place.
        try {
            CacheImageView v;
            v = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4,
                    MenuManager.getMe(), tamanio_icon_hoste_community, tamanio_icon_hoste_community, String.valueOf(Funciones_Utilidades.GetIDForKey("ICON_NO_ITEMS_MEETMEV2_IMAGE")), 31,0, item_paddingvertical_hoste_community_footer, 0, item_marginBottom_hosteCommunity,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            template2.addView(v);
        } catch (Exception e) {
        }

        try {

            TextView v;
            v = (TextView) Utils_componets_View.getView_Key_Margen_Font(2,
                    context, Funciones_Utilidades.Obtener_String_Key(context, "NORMAN_NO_USERS_PLACEHOLDER_EXPLANATION_LOGIN"), ViewGroup.LayoutParams.WRAP_CONTENT, item_height_text,null, -1, 10, 0, 10, 0,Gravity.TOP | Gravity.CENTER_HORIZONTAL, "PLACEHOLDER_SUBTITLE_FONT", 	Gravity.TOP | Gravity.CENTER_HORIZONTAL);

            template2.addView(v);

        } catch (Exception e) {
        }
        return template2;
    }


    /**
     * Stacks the chat list and the placeholder overlay in one RelativeLayout. The overlay is added
     * after the list, so while visible it is drawn over the list. The overlay has the fixed height
     * passed in, while the list keeps its own layout params.
     */
    public static View getPlaceHolderChat(Context context, int width, int height,
                                       String KEY_ICON, String TEXT_ABAJO_ICON, int item_paddingvertical_hoste_community_footer,  int tamanio_icon_hoste_community,int idPlaceHolder, ListView listaItems){

        LinearLayout template2 = (LinearLayout) Utils_componets_View.getView_MargenAlign(0,
                context, width, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0,Gravity.CENTER);

        try{
            RelativeLayout relative2 = new RelativeLayout(context);
            // listaItems must have no parent. Otherwise addView throws, the catch swallows it, and
            // template2 comes back empty.
            relative2.addView(listaItems);

            LinearLayout temp = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, width, height, 0, 0,
                    0, 0, Gravity.CENTER);
            // Tagging with idPlaceHolder makes this overlay retrievable by that id from the view
            // hierarchy.
            temp.setId(idPlaceHolder);
            relative2.addView(temp);

            View placeholder = getPlaceHolderContentChat(context);
            temp.addView(placeholder);

            template2.addView(relative2);
        }catch (Exception e){

        }
        return template2;
    }


    /**
     * Builds the empty-staff content at exactly one staff row high: a square icon 11% of device
     * height and a wrapped explanation text. Example: device height 2000 and row 405 give icon
     * 220, padding (int)(405 * 0.05) = 20 and margin (int)(405 * 0.1) = 40.
     */
    public static View getPlaceContentHolderStaff(Context context){
        int height = (int) (Utils.getHeightDevice(context) * 0.11);

        int width = Utils.getWidthDevice(context);
        int item_height_hosteCommunity = View_My_Chat_List.height_item_staff;
        int item_paddingvertical_hoste_community_footer = (int) (item_height_hosteCommunity * 0.05);
        int item_marginBottom_hosteCommunity = (int) (item_height_hosteCommunity * 0.1);
        int tamanio_icon_hoste_community = height;


        LinearLayout view = (LinearLayout) Utils_componets_View.getView_MargenAlign(0,
                context, width, item_height_hosteCommunity, 0, 0, 0, 0,Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        try {
            CacheImageView v;
            v = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4,
                    MenuManager.getMe(), tamanio_icon_hoste_community, tamanio_icon_hoste_community, String.valueOf(Funciones_Utilidades.GetIDForKey("NORMAN_NO_USERS_PLACEHOLDER_ITEM_IMAGE")), 31,0, item_marginBottom_hosteCommunity, 0, item_paddingvertical_hoste_community_footer,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            view.addView(v);
        } catch (Exception e) {
        }

        try {
            TextView v;
            v = (TextView) Utils_componets_View.getView_Key_Margen_Font(2,
                    context, Funciones_Utilidades.Obtener_String_Key(context, "NORMAN_NO_USERS_PLACEHOLDER_EXPLANATION"), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,null, -1, 10, 0, 10, 0,Gravity.TOP | Gravity.CENTER_HORIZONTAL, "PLACEHOLDER_SUBTITLE_FONT", 	Gravity.TOP | Gravity.CENTER_HORIZONTAL);

            view.addView(v);

        } catch (Exception e) {
        }

        return view;
    }

    /**
     * Builds the staff strip: a fixed-size RelativeLayout holds a horizontal scroller around the
     * GridView, with the placeholder overlay over it.
     */
    public static View getPlaceHolder(Context context, int width, int height,
                                       String KEY_ICON, String TEXT_ABAJO_ICON, int item_paddingvertical_hoste_community_footer,  int tamanio_icon_hoste_community,int idPlaceHolder, GridView lista){

        LinearLayout template2 = (LinearLayout) Utils_componets_View.getView_MargenAlign(0,
                context, width, height, 0, 0, 0, 0,Gravity.CENTER);

        try{
            RelativeLayout relative2 = (RelativeLayout) Utils_componets_View.getView_MargenAlign(1, context, width, height, 0, 0,
                    0, 0, Gravity.CENTER);
            template2.addView(relative2);

            HorizontalScrollView scrollView = new HorizontalScrollView(context);
            // Fill-viewport stretches the inner layout to at least the scroller's width when the
            // grid is narrower than it.
            scrollView.setFillViewport(true);
            scrollView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout layout = new LinearLayout(context);
            layout.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            scrollView.addView(layout);

            // lista must have no parent. Otherwise the exception is swallowed and template2 keeps
            // only the empty relative2 added above.
            layout.addView(lista);

            LinearLayout temp = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, width, height, 0, 0,
                    0, 0, Gravity.CENTER);
            temp.setId(idPlaceHolder);


            View placeholder = getPlaceContentHolderStaff(context);
            temp.addView(placeholder);

            // The scroller goes in first and the overlay second, so the overlay is drawn on top of
            // the grid.
            relative2.addView(scrollView);

            relative2.addView(temp);

        }catch (Exception e){

        }

        return template2;
    }


    /**
     * Builds a header of the given size. The image named by the background key is applied to the
     * container, then one title text styled by the font key fills the full header height and sits
     * vertically centred at the left.
     */
    public static  View getHeaderSeccion(Context context, int width, int height, String font,String background,String name){

        LinearLayout template = (LinearLayout) Utils_componets_View.getView_MargenAlign(0,
                context, width, height, 0, 0, 0, 0,Gravity.TOP | Gravity.LEFT);

        try{
            // If the background call throws, the title is never added and a blank header is
            // returned.
            Funciones_Utilidades.Obtener_Image_Template_Plus(context, template, 2, background, Utils.getTamanioImageDownload(1,context), width, height,
                    0, 0, 5);

            TextView v =  (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2,
                    context, name , ViewGroup.LayoutParams.WRAP_CONTENT, height, null, -1, 5, 0,5, 0,
                    Gravity.CENTER_VERTICAL| Gravity.LEFT, font, Gravity.CENTER_VERTICAL| Gravity.LEFT,1,true);
            template.addView(v);

        }catch(Exception e){}

        return template;

    }

    /**
     * Builds the not-logged-in view: a content block with an icon and three texts above a login
     * button across the bottom. The button takes 10% of device height and the content block the
     * rest of the given height. Example: height 1800 on a 2000-high screen gives a 200 button and
     * 1600 of content.
     */
    public static View getWelcomeChat(Context c, int width, int height){
        int item_height_hosteCommunity = (int) (Utils.getHeightDevice(c) * 0.1);
        int tamanio_icon_hoste_community = (int) (height * 0.15);
        // Icon size and its bottom gap are 15% and 4% of the given height, 270 and 72 for 1800.
        // The two margins below are 2% and 1% of device height, 40 and 20 at 2000, and are used
        // divided by 10.
        int item_padding_hoste_community_footer = (int) (height * 0.04);
        int item_marginBottom_hosteCommunity =  (int) (Utils.getHeightDevice(c) * 0.02);
        int item_marginBottom_hosteCommunity_paddingTop_opcional = (int) (Utils.getHeightDevice(c) * 0.01);

        LinearLayout template = (LinearLayout)  Utils_componets_View.getView_MargenAlign(0,
                c, width, height, 0, 0, 0, 0,Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        int contenido_height = height - item_height_hosteCommunity;

        try{

            LinearLayout contenido = (LinearLayout)  Utils_componets_View.getView_MargenAlign(0,
                    c, width, contenido_height, 0, 0, 0, 0,Gravity.CENTER);

            template.addView(contenido);


            //BOTON DE LOGIN
            LinearLayout boton = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(0,
                    c, width, item_height_hosteCommunity , "NORMAN_MY_CHATS_NOT_LOGGED_IN_VIEW_LOGIN_BUTTON_IMAGE" ,5,0,0,0,0, Gravity.CENTER);

            // The button goes in before its label, which is added at the end, so a failure in the
            // texts leaves a blank button.
            template.addView(boton);

            // The icon has its own try, so a failed image does not stop the texts. A failure in
            // any text skips everything after it, including the click listener, through the outer
            // catch.
            try {

                String KEY_ICON = String.valueOf(Funciones_Utilidades.GetIDForKey("NORMAN_MY_CHATS_NOT_LOGGED_IN_VIEW_ICON"));

                CacheImageView v;
                v = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4,
                        MenuManager.getMe(), tamanio_icon_hoste_community, tamanio_icon_hoste_community, KEY_ICON, 31,0, 0, 0, item_padding_hoste_community_footer,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                contenido.addView(v);
            } catch (Exception e) {
            }

            String msg = Funciones_Utilidades.Obtener_String_Key(c, "NORMAN_MY_CHATS_NOT_LOGGED_IN_VIEW_WELCOME");

            TextView v;
            v = (TextView) Utils_componets_View.getView_Key_Margen_Font(2,
                    c, msg, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, -1, 10, 0, 10, 0,
                    Gravity.CENTER, "NORMAN_MY_CHATS_NOT_LOGGED_IN_VIEW_WELCOME_LABEL_FONT", Gravity.CENTER);
            contenido.addView(v);

            msg = Funciones_Utilidades.Obtener_String_Key(c, "NORMAN_MY_CHATS_NOT_LOGGED_IN_VIEW_TEXT1");
            // Top and bottom margins are the 2% margin divided by 10, so 4 on a 2000-high screen.
            v = (TextView) Utils_componets_View.getView_Key_Margen_Font(2,
                    c, msg, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, -1, 10,  item_marginBottom_hosteCommunity / 10, 10,  item_marginBottom_hosteCommunity / 10,
                    Gravity.CENTER, "NORMAN_MY_CHATS_NOT_LOGGED_IN_VIEW_TEXT1_FONT", Gravity.CENTER);
            contenido.addView(v);

            msg = Funciones_Utilidades.Obtener_String_Key(c, "NORMAN_MY_CHATS_NOT_LOGGED_IN_VIEW_TEXT2");
            // Only a top margin, 20 / 10 = 2 on a 2000-high screen.
            v = (TextView) Utils_componets_View.getView_Key_Margen_Font(2,
                    c, msg, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, -1, 10, item_marginBottom_hosteCommunity_paddingTop_opcional / 10, 10, 0, Gravity.CENTER,
                    "NORMAN_MY_CHATS_NOT_LOGGED_IN_VIEW_TEXT2_FONT", Gravity.CENTER);
            contenido.addView(v);

            msg = Funciones_Utilidades.Obtener_String_Key(c, "NORMAN_MY_CHATS_NOT_LOGGED_IN_VIEW_LOGIN_BUTTON_TEXT");
            v = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2,
                    c, msg, ViewGroup.LayoutParams.WRAP_CONTENT, item_height_hosteCommunity, null, -1, 10, 0, 10, 0,Gravity.CENTER, "NORMAN_MY_CHATS_NOT_LOGGED_IN_VIEW_LOGIN_BUTTON_FONT", Gravity.CENTER,1,true);

            boton.addView(v);


            //LOGIN EN BASE A PLANTILLA
            boton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On tap, records navigation entry 61 with the login parameter in
                    // Almacen_Navegacion, then shows screen 61 through ManagerInterno. Any
                    // exception is dropped, so the tap then does nothing.
                    try {
                        TreeMap<String, String> params;

                        params = new TreeMap<String, String>();
                        // The only parameter sets PARAMETER_NAV_LOGIN_BOOKING to
                        // PARAMETER_VALUE_NAV_LOGIN_NORMAN as a string.
                        params.put(ManagerInterno.PARAMETER_NAV_LOGIN_BOOKING, String.valueOf(ManagerInterno.PARAMETER_VALUE_NAV_LOGIN_NORMAN));

                        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(61, 0, params));


                        ManagerInterno.show(61,
                                MenuManager.getMeFragmentManager(),
                                1,
                                0,
                                String.valueOf(61));
                    } catch (Exception e) {
                    }
                }
            });
        }catch(Exception e){

        }


        // Returned even when building stopped part way, so it may lack content or the click
        // action.
        return template;
    }

}
