/*
 * Holds the drawable values that the app's screens look up for search, register, location,
 * navigation, user tabs, popups and stay lists. The values sit in public static int fields grouped
 * by screen. There is no logic here. Each field is a single shared, mutable value, so an
 * assignment made at runtime changes it for every later reader.
 */
package es.obnotix.parkparquesreunidos.config;

import es.obnotix.parkparquesreunidos.R;

/**
 * The fields are static but not final, so they are not compile-time constants. They can't serve as
 * switch case labels, and any code can reassign them.
 */
public class Config_Static_IMAGES {

    /**
     * ARCHIVO de CONFIGURACION de IMAGENES estaticas de la aplicacion
     */


    /*
     * SEARCH
     */

    public static int BACKGROUND_SEARCH_MAIN = 2131165325;



    /**
     * SEARCH LIST
     */

    public static int BACKGROND_SUGGEST_BUTTOM_BASIC  = R.drawable.background_boton_buscar_todo_float;
    /**
     * This is an integer literal rather than an R.drawable reference, so it keeps the value
     * written here whatever the generated R class holds. The same holds for every literal field in
     * this class.
     */
    public static int BACKGROUND_SEARCH_LIST_EDITEXT_OLD = 2131165442;
    public static int BACKGROUND_SEARCH_LIST_EDITEXT = R.drawable.edittext_search_list;
    public static int ICON_SEARCH_LIST_EDITEXT_LUPA = 2131165749;
    public static int BACKGROUND_MASK_USER_PHOTO = R.drawable.backgroud_redondo_foto_perfil_main;

    /**
     * APP
     */
    public static int ICON_DOWNLOAD_HOTEL = 2131165563;
    public static int BACK_ARROW = R.drawable.back_arow;

    // PRECARGA
    public static int POPUP_IMAGEN_ALERT = R.drawable.alert_icon;
    public static int POPUP_IMAGEN_CHECK = R.drawable.icon_chech_yes;
    public static int POPUP_IMAGEN_CLOSE = 2131165911;
    public static int POPUP_IMAGEN_ERROR = 2131165912;

    public static int ICON_IMAGE_SOBRE = R.drawable.icon_sobre;
    /**
     * Takes the same drawable as ICON_IMAGE_SOBRE. The two are separate fields, so reassigning one
     * leaves the other unchanged.
     */
    public static int ICON_SUGGEST_TOP_VIEW = R.drawable.icon_sobre;

    /**
     * NO RESULT
     */

    public static int ICON_NO_RESULT_VIEW_TIME_STAY = 2131165823;


    /*
     *REGISTER
     */

    public static int VIEW_REGISTER_STAY_ICON_CLOSED = R.drawable.icon_close_cross;
    public static int VIEW_REGISTER_STAY_SOCIAL_ICON_FACEBOOK = R.drawable.gui_redes_sociales_facebook;
    public static int VIEW_REGISTER_STAY_SOCIAL_ICON_GOOGLE = R.drawable.gui_redes_sociales_google_plus;
    public static int VIEW_REGISTER_STAY_SOCIAL_ICON_LINKEDIN = R.drawable.gui_redes_sociales_linked_in;

    /**
     * Same literal as VIEW_REGISTER_STAY_FREE_BACKGROUND and VIEW_INICIAL_GEOLOCATION_BACKGROUND.
     * Changing one of these fields does not change the others.
     */
    public static int VIEW_REGISTER_STAY_SOCIAL_BACKGROUND = 2131165324;
    public static int VIEW_REGISTER_STAY_SOCIAL_BUTTON_FACEBOOK = R.drawable.boton_facebook;
    public static int VIEW_REGISTER_STAY_SOCIAL_BUTTON_GOOGLE = R.drawable.boton_google;
    public static int VIEW_REGISTER_STAY_SOCIAL_BUTTON_LINKEDIN = R.drawable.boton_linkedin;

    public static int VIEW_REGISTER_STAY_SOCIAL_IMAGEN_LOGO = R.drawable.icon_padre_white_propio;

    public static int VIEW_REGISTER_STAY_CALENDARIO_ENTRADA = R.drawable.row_time_stay_layout;

    public static int VIEW_REGISTER_STAY_CAJA_MENOS = R.drawable.boton_caja_restar;
    public static int VIEW_REGISTER_STAY_CAJA_MAS= R.drawable.boton_caja_sumar;
    public static int VIEW_REGISTER_STAY_FREE_BACKGROUND = 2131165324;


    public static int VIEW_INICIAL_LOCATION_ICON_LOCATION = 2131165666;
    public static int VIEW_INICIAL_GEOLOCATION_BACKGROUND = 2131165324;



    /**
     * SERCH LIST
     */

    public static int ICON_MAP_SEARCH_LIST = 2131165669;
    public static int ICON_MAP_SEARCH_MAP = 2131165670;
    public static int ICON_SEARCH_LIST_BRUJULA = R.drawable.icon_brujula_to_point;

    public static int ICON_MAP_SEARCH_LIST_FOCUS = 2131165439;
    public static int ICON_MAP_SEARCH_MAP_FOCUS = 2131165440;

    public static int VIEW_TAB_SEARCH_LIST_EDIT_FOCUS_ICON_LUPA = R.drawable.drawable_lupa;
    public static int VIEW_TAB_SEARCH_LIST_EDIT_FOCUS_ICON_CLOSE = R.drawable.icon_edittext_close;



    /*
     * BARRA NAV
     */

    public static int ICON_NAV_BAR_LOGO = 2131165734;

    /**
     * USUARIO
     */

    public static int ICON_ID_TAB_1 = R.drawable.fab_usuario;
    /**
     * Tab icons come in pairs: for each tab number from 1 to 4 there is a plain field and a FOCUS
     * field, and they point at different drawables.
     */
    public static int ICON_FOCUS_ID_TAB_1 = R.drawable.icon_fab_usuario;
    public static int ICON_ID_TAB_2 = R.drawable.fab_stay;
    public static int ICON_FOCUS_ID_TAB_2 = R.drawable.icon_fab_stay;
    public static int ICON_ID_TAB_3 = R.drawable.fab_favorite;
    public static int ICON_FOCUS_ID_TAB_3 = R.drawable.icon_fab_favorite;
    public static int ICON_ID_TAB_4 = R.drawable.fab_notificacion;
    public static int ICON_FOCUS_ID_TAB_4 = R.drawable.icon_fab_notification;


    public static int VIEW_USER_INFO_ICON_CLOSE_SESSION = R.drawable.icon_log_out;


    /*
     * TIME STAY
     */

    public static int VIEW_TIME_STAY_ITEM_BACKGROUND = 2131165444;
    public static int VIEW_TIME_STAY_ITEM_ICON_DELETE_IMAGE = R.drawable.icon_cros_close;
    public static int VIEW_TIME_STAY_ITEM_POINTS_ICON = 2131165923;

    // SEARCH MAP
    public static int VIEW_TAB_SEARCH_MAP_ICON_POINTS_MAPA_IMAGE = 2131165722;


    public static int BACKGROUND_FIELD_VIEW_USER = 2131165588;
}
