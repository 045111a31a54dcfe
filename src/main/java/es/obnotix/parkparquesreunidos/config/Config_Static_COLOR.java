/*
 * Holds the app's color palette as ARGB ints, converted from hex strings by Color.parseColor when
 * the class first loads. Six-digit strings give opaque colors. Eight-digit ones put alpha first,
 * so focus and overlay variants such as "#770597C7" are the same hue at alpha 0x77, which is 119
 * of 255 or about 47% opacity. Fields are public and not final, so any class can read or reassign
 * them. Classes like Config_Menu_Tab that copy a value into their own static field keep the value
 * seen when they loaded.
 */
package es.obnotix.parkparquesreunidos.config;

import android.graphics.Color;

public class Config_Static_COLOR {

    //    colores por tab default
    public static int BACKGROUND_COLOR_TAB1= Color.parseColor("#424950");
    /**
     * Like every entry here, this runs in the static initializer. Color.parseColor throws
     * IllegalArgumentException for a string it cannot parse, so one bad entry makes the whole
     * class fail to load on first use, not just that one color.
     */
    public static int BACKGROUND_COLOR_TAB2= Color.parseColor("#424950");
    public static int BACKGROUND_COLOR_TAB3= Color.parseColor("#424950");
    public static int BACKGROUND_COLOR_TAB4= Color.parseColor("#424950");
    public static int COLOR_BUTTON_SEARCH= Color.parseColor("#0597C7");
    //    colores por tab color de focus
    public static int COLOR_PRIMARY_DEFAULT= Color.parseColor("#1fbcea");
    /**
     * Config_Menu_Tab reads this as the focus background of all four tabs. Each tab's normal
     * background has its own field above, though the four values are equal here.
     */
    public static int BACKGROUND_FOCUS_COLOR_TAB= Color.parseColor("#29bbeb");

    /**
     * Shared by all four tabs in Config_Menu_Tab: TEXT_COLOR_TAB for the normal label and
     * TEXT_FOCUS_COLOR_TAB for the focused one.
     */
    public static int TEXT_COLOR_TAB= Color.parseColor("#cdcdcd");
    public static int TEXT_FOCUS_COLOR_TAB= Color.parseColor("#ffffff");

    //    colores generales de background
    public static int BACKGROUND_COLOR_DEFAULT= Color.parseColor("#bfbfbf");
    public static int BACKGROUND_COLOR_BARRA_TAB= Color.parseColor("#131313");

//    colores genericos de fragment

    public static int BACKGROUND_COLOR_FRAGMENT_DEFAULT= Color.parseColor("#ffffff");

    public static int BACKGROUND_COLOR_NAV_BAR= Color.parseColor("#cdcdcd");



//    Colores de las clases
    //    ************   Fragment_Tab_Booking ************

    public static int BACKGROUND_COLOR_SUGGEST_BUTTON= Color.parseColor("#0597C7");
    /**
     * Same blue as the button color above with alpha 0x77 in front, so in the focus state the
     * color is partly transparent over whatever lies behind it.
     */
    public static int BACKGROUND_COLOR_SUGGEST_BUTTON_FOCUS= Color.parseColor("#770597C7");


//    ************   Fragment_Tab_Profile ************

    public static int BACKGROUND_COLOR_HEADER_ZONE_USER= Color.parseColor("#ffffff");
    public static int BACKGROUND_GENERAL_ZONE_USER= Color.parseColor("#f4f4f4");
    public static int BACKGROUND_COLOR_ZONE_FIELD= Color.parseColor("#ffffff");
    public static int BACKGROUND_BUTTOM_ACTION_ZONE_USER= Color.parseColor("#0597C7");
    public static int BACKGROUND_BUTTOM_ACTION_ZONE_USER_FOCUS= Color.parseColor("#0597C7");


//    ************   CLASS_Tab_Stay_Time ************
    public static int LINEA_COLOR_SELECTED_TAB_TIME_STAY= Color.parseColor("#0597C7");
    public static int BACKGROUND_COLOR_HEADER_TIME_STAY= Color.parseColor("#ffffff");
    public static int FONT_COLOR_SELECTED_TAB_TIME_STAY= Color.parseColor("#000000");
    public static int FONT_COLOR_NO_SELECTED_TAB_TIME_STAY= Color.parseColor("#000000");
    public static int BACKGROUND_GENERAL_VIEW_TIME_STAY= Color.parseColor("#f4f4f4");
    public static int LINEA_COLOR_DIVIDER_VERTICAL_TAB_TIME_STAY= Color.parseColor("#f4f4f4");

//    ************   CLASS_Tab_Stay_Time ende...

//    ************ ClassFragBtnView::::VIEW_TIME_STAY
    public static int VIEW_TIME_STAY_COLOR_TEXT_ITEM_TYPE_DATE= Color.parseColor("#0597C7");

    public static int VIEW_TIME_STAY_COLOR_BACKGROUND_HEADER_YEAR= Color.parseColor("#cdcdcd");
    public static int VIEW_TIME_STAY_COLOR_TEXT_HEADER_YEAR= Color.parseColor("#000000");

    public static int VIEW_TIME_STAY_COLOR_TEXT_ITEM_DATE= Color.parseColor("#000000");



//    ************ ClassFragBtnView_X_LocationView VIEW_INICIAL_LOCATION_**********

    public static int VIEW_INICIAL_LOCATION_BACKGROUND_COLOR_BUTTON= Color.parseColor("#0597C7");
    public static int VIEW_INICIAL_LOCATION_BACKGROUND_COLOR_BUTTON_FOCUS= Color.parseColor("#770597C7");
    public static int VIEW_INICIAL_LOCATION_PARECE= Color.parseColor("#000000");
    public static int VIEW_INICIAL_LOCATION_HOTEL_NAME= Color.parseColor("#0597C7");
    public static int VIEW_INICIAL_LOCATION_DONWLOAD_HOTEL= Color.parseColor("#cdcdcd");
    public static int VIEW_INICIAL_LOCATION_TEXT_BUTTON= Color.parseColor("#ffffff");

    public static int VIEW_INICIAL_LOCATION_NO_DOWNLOAD= Color.parseColor("#cdcdcd");
    public static int VIEW_INICIAL_LOCATION_NO_DOWNLOAD_FOCUS= Color.parseColor("#000000");


//    ************ ClassFragBtnView_XGeolLocationView ... ************

    public static int VIEW_INICIAL_GEOLOCATION_BACKGROUND_COLOR_BUTTON= Color.parseColor("#0597C7");
    public static int VIEW_INICIAL_GEOLOCATION_BACKGROUND_COLOR_BUTTON_FOCUS= Color.parseColor("#770597C7");


//    ************ ClassFragBtnView_XRegisterStays... ViewRegisterStay ************

    public static int VIEW_REGISTER_STAYS_HOTEL_NAME= Color.parseColor("#ffffff");
    public static int VIEW_REGISTER_STAYS_WELCOME_HOTEL= Color.parseColor("#ffffff");
    public static int VIEW_REGISTER_STAYS_DESCRIPTION_TEXT= Color.parseColor("#ffffff");
    public static int VIEW_REGISTER_STAYS_EDIT_TEXT_NAME= Color.parseColor("#ffffff");
    public static int VIEW_REGISTER_STAYS_EDIT_TEXT_ROOM_NUMBER= Color.parseColor("#ffffff");
    public static int VIEW_REGISTER_STAYS_NUMBER_DAY= Color.parseColor("#ffffff");
    public static int VIEW_REGISTER_STAYS_NUMBER_MES= Color.parseColor("#ffffff");
    public static int VIEW_REGISTER_STAYS_SYMBOL_NIGHT= Color.parseColor("#ffffff");
    public static int VIEW_REGISTER_STAYS_NUMBER_NIGHT= Color.parseColor("#ffffff");
    public static int VIEW_REGISTER_STAYS_TEXT_ENTRADA_NOCHES= Color.parseColor("#ffffff");
    public static int VIEW_REGISTER_STAYS_LINE_SEPARATION= Color.parseColor("#cdcdcd");
    public static int VIEW_REGISTER_STAYS_TEXT_BACKGROUND_BUTTON= Color.parseColor("#ffffff");
    public static int VIEW_REGISTER_STAYS_TEXT_BACKGROUND_BUTTON_FOCUS= Color.parseColor("#77ffffff");
    public static int VIEW_REGISTER_STAYS_TEXT_BACKGROUND_BUTTON_TEXT= Color.parseColor("#0597C7");

    /**
     * Unlike the opaque white text colors around it, this one carries alpha 0x77 and is partly
     * see-through.
     */
    public static int VIEW_REGISTER_STAYS_TEXT_BACKGROUND_NOCHES_ENTRADA_TEXT= Color.parseColor("#773F3851");

//    ************ ClassFragBtnView_ViewTabSearchList ...  ************

    public static int VIEW_TAB_SEARCH_LIST_BACKGROUND_EDIT_SEARCH= Color.parseColor("#ffffff");
    public static int VIEW_TAB_SEARCH_LIST_BACKGROUND_SCREEN= Color.parseColor("#cdcdcd");
    public static int VIEW_TAB_SEARCH_BUTTON_BACKGROUND_COLOR= Color.parseColor("#ffffff");
    public static int VIEW_TAB_SEARCH_LIST_TEXT_COLOR_EDIT_FOCUS= Color.parseColor("#717b87");
    public static int VIEW_TAB_SEARCH_LIST_TEXT_COLOR_EDIT_NO_FOCUS= Color.parseColor("#ffffff");
    public static int VIEW_TAB_SEARCH_LIST_TEXT_COLOR_EDIT_NO_FOCUS_FULL_SCREEN= Color.parseColor("#dddddd");
    /**
     * Black at alpha 0x77, so the layer covers what lies under it while still letting it show
     * through.
     */
    public static int VIEW_TAB_SEARCH_LIST_TEXT_COLOR_TRANSPARENT_OVERLAY_IMAGEN_HOTEL_LIST= Color.parseColor("#77000000");

//    ************ ClassFragBtnView_ViewUserInfo ...  ************

    public static int VIEW_USER_INFO_TEXT_NAME_FIELD= Color.parseColor("#000000");
    public static int VIEW_USER_INFO_EDITTEXT_VALUE_FIELD= Color.parseColor("#cdcdcd");


//    ***************** popup.**.................

    public static int POPUP_TITULO_TEXT_FONTS= Color.parseColor("#434343");
    public static int POPUP_DESCRIPTION_TEXT_FONTS= Color.parseColor("#82827D");

    public static int POPUP_BACKGROUND_BUTTON_ACTIONS_COLOR= Color.parseColor("#0597C7");
    public static int POPUP_BACKGROUND_BUTTON_ACTIONS_FOCUS_COLOR= Color.parseColor("#770597C7");

    public static int POPUP_BACKGROUND_BUTTON_ACTIONS_NO_COLOR= Color.parseColor("#000000");
    /**
     * Pairs with the opaque black above in the same way the blue action button pairs with its 0x77
     * focus variant.
     */
    public static int POPUP_BACKGROUND_BUTTON_ACTIONS_NO_FOCUS_COLOR= Color.parseColor("#77000000");
    public static int POPUP_TEXT_BUTTON_ACTIONS_COLOR= Color.parseColor("#ffffff");


//    ***************** Loading.**.................

    public static int LOADING_BACKGROUND_FULL= Color.parseColor("#77000000");
    /**
     * LOADING_BACKGROUND_FULL above uses the same 0x77 black, so the screen under the loading
     * layer stays partly visible.
     */
    public static int LOADING_COLOR_TEXT= Color.parseColor("#ffffff");

    //    ************ Intermedia_ViewInicialLaunchIntermedia ...
public static int VIEW_INTERMEDIA_TEXT_NAME= Color.parseColor("#ffffff");
public static int VIEW_INTERMEDIA_TEXT_CITY= Color.parseColor("#dddddd");
public static int VIEW_INTERMEDIA_TEXT_NONAME= Color.parseColor("#787878");

    /**
     * These repeat the 0597C7 blue and its 0x77 focus variant used for the location, geolocation
     * and popup buttons. No field refers to another, so changing that blue means editing each of
     * them.
     */
    public static int VIEW_INTERMEDIA_BACKGROUND_COLOR_BUTTON= Color.parseColor("#0597C7");
    public static int VIEW_INTERMEDIA_BACKGROUND_COLOR_BUTTON_FOCUS= Color.parseColor("#770597C7");
    public static int VIEW_INTERMEDIA_TEXT_BUTTON= Color.parseColor("#ffffff");

}
