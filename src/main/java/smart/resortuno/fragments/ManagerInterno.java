/*
 * Turns integer screen ids into fragment instances for one content container and runs the fragment
 * transactions that put them on screen. switchFragment builds a new fragment for an id, sometimes
 * storing a different id chosen by configuration flags, template or navigation parameters. It
 * records the result in static fields: the id, the instance, and the interface views used for back
 * and tab actions, popup answers, calendar dates and returned bitmaps. The show variants build
 * through getView, which also writes the id to the "currents" preferences, then replace or add in
 * R.id.FragmeLayout. Popup answers arrive through OptionButtonControl and
 * OptionTabButtonActionExtends, which handle some types directly and pass the rest to the current
 * fragment.
 */
package smart.resortuno.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import clean.ui.fragment.FragmentFrontPageKotlin;
import clean.ui.fragment.activities.FragmentActivitiesCalendarKotlin;

import java.util.Date;
import java.util.TreeMap;

import smart.resortuno.Login;
import smart.resortuno.R;
import smart.resortuno.bookings.FragmentSumaryBooking;
import smart.resortuno.checkin.Fragment.Fragment_Checkin_Form;
import smart.resortuno.checkin.Fragment.Fragment_Localizator;
import smart.resortuno.checkin.Fragment.Fragment_Message_Stay;
import smart.resortuno.checkin.Fragment.Fragment_Message_Stay_Room;
import smart.resortuno.checkin.Fragment.Fragment_PayAdyen;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.events.UtilsEvents;
import smart.resortuno.funnel.FuncionesFunnel;
import smart.resortuno.imagescache.CacheUtils;
import smart.resortuno.interfaces.CalendarInterface;
import smart.resortuno.interfaces.FragmentReturnBitmap;
import smart.resortuno.lib.FuncionesAlertas;
import smart.resortuno.lib.FuncionesRequests;
import smart.resortuno.lib.FuncionesThemeParkShows;
import smart.resortuno.lib.Funciones_Respoke_Intermedias;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsRedirecciones;
import smart.resortuno.lumiplan.FragmentLumiplanDetail;
import smart.resortuno.meetme.controller.fragment.FragmentMeetmeBienvenida;
import smart.resortuno.meetme.controller.fragment.FragmentMeetmeChatNew;
import smart.resortuno.meetme.controller.fragment.FragmentMeetmeMatchings;
import smart.resortuno.meetme.controller.fragment.FragmentMeetmeProfileEdit;
import smart.resortuno.meetme.controller.fragment.FragmentMeetmeProfileNew;
import smart.resortuno.meetme.controller.fragment.FragmentMeetmeUserProfile;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.new_frontpage.FragmentNewFrontPage;
import smart.resortuno.new_frontpage.FragmentSearch;
import smart.resortuno.new_frontpage.NewFrontPage_Static_Establishment;
import smart.resortuno.newfragments.ActionButton;
import smart.resortuno.newfragments.FragmentActivitiesCarousel;
import smart.resortuno.newfragments.FragmentActivitiesDetailNew;
import smart.resortuno.newfragments.FragmentBookingDetail;
import smart.resortuno.newfragments.FragmentBookingForm;
import smart.resortuno.newfragments.FragmentChatAgent;
import smart.resortuno.newfragments.FragmentChatLanguageAvailable;
import smart.resortuno.newfragments.FragmentConciergeDetail;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.newfragments.FragmentControlExtends;
import smart.resortuno.newfragments.FragmentDialog_ActivityDetail;
import smart.resortuno.newfragments.FragmentDialog_GenericDetail;
import smart.resortuno.newfragments.FragmentDialog_ShowDetail;
import smart.resortuno.newfragments.FragmentDialog_Widget_Weather;
import smart.resortuno.newfragments.FragmentEstablishmentCalendar;
import smart.resortuno.newfragments.FragmentFacilities;
import smart.resortuno.newfragments.FragmentFrontPage;
import smart.resortuno.newfragments.FragmentFunPictures;
import smart.resortuno.newfragments.FragmentFunPicturesCamera;
import smart.resortuno.newfragments.FragmentGallery;
import smart.resortuno.newfragments.FragmentGeneric;
import smart.resortuno.newfragments.FragmentGenericDetails;
import smart.resortuno.newfragments.FragmentHowToGet;
import smart.resortuno.newfragments.FragmentInboxDetails;
import smart.resortuno.newfragments.FragmentInboxGuestService;
import smart.resortuno.newfragments.FragmentInboxNew;
import smart.resortuno.newfragments.FragmentLeads;
import smart.resortuno.newfragments.FragmentLogin;
import smart.resortuno.newfragments.FragmentLumiplan;
import smart.resortuno.newfragments.FragmentMapView;
import smart.resortuno.newfragments.FragmentMenu;
import smart.resortuno.newfragments.FragmentModuloURL;
import smart.resortuno.newfragments.FragmentMyChatList;
import smart.resortuno.newfragments.FragmentMyEvent;
import smart.resortuno.newfragments.FragmentMyEventActividad;
import smart.resortuno.newfragments.FragmentMyEventActividadesList;
import smart.resortuno.newfragments.FragmentMyEventAskSpeaker;
import smart.resortuno.newfragments.FragmentMyEventAttendants;
import smart.resortuno.newfragments.FragmentMyEventAttendantsCommonLinkedinLists;
import smart.resortuno.newfragments.FragmentMyEventAttendantsLists;
import smart.resortuno.newfragments.FragmentMyEventInfo;
import smart.resortuno.newfragments.FragmentMyEventInfoDetails;
import smart.resortuno.newfragments.FragmentMyEventLinkedin;
import smart.resortuno.newfragments.FragmentMyEventSpeaker;
import smart.resortuno.newfragments.FragmentMyEventSpeakersList;
import smart.resortuno.newfragments.FragmentMyEventSponsor;
import smart.resortuno.newfragments.FragmentMyEventSponsorsList;
import smart.resortuno.newfragments.FragmentMyEventSurveysActivity;
import smart.resortuno.newfragments.FragmentMyEventSurveysQuestions;
import smart.resortuno.newfragments.FragmentMyProfile;
import smart.resortuno.newfragments.FragmentMyShedule;
import smart.resortuno.newfragments.FragmentMyTickets;
import smart.resortuno.newfragments.FragmentMyTicketsLocator;
import smart.resortuno.newfragments.FragmentMyTicketsMain;
import smart.resortuno.newfragments.FragmentMyTicketsMainDetail;
import smart.resortuno.newfragments.FragmentNewBookingForm;
import smart.resortuno.newfragments.FragmentNightsEvent;
import smart.resortuno.newfragments.FragmentNightsEventDetail;
import smart.resortuno.newfragments.FragmentNightsEventNew;
import smart.resortuno.newfragments.FragmentNightsEventNewDetail;
import smart.resortuno.newfragments.FragmentPDF_View;
import smart.resortuno.newfragments.FragmentPOISView;
import smart.resortuno.newfragments.FragmentProductComboDetail;
import smart.resortuno.newfragments.FragmentProductsCombosList;
import smart.resortuno.newfragments.FragmentQRCode;
import smart.resortuno.newfragments.FragmentResortCredit;
import smart.resortuno.newfragments.FragmentResortCreditDetail;
import smart.resortuno.newfragments.FragmentRoom;
import smart.resortuno.newfragments.FragmentRoomServicesBienvenida;
import smart.resortuno.newfragments.FragmentRoomServicesPedido;
import smart.resortuno.newfragments.FragmentRoomServicesProductDetail;
import smart.resortuno.newfragments.FragmentRoomServicesProductos;
import smart.resortuno.newfragments.FragmentRoomViewMore;
import smart.resortuno.newfragments.FragmentRoomViewMoreDetails;
import smart.resortuno.newfragments.FragmentServiceTimetable;
import smart.resortuno.newfragments.FragmentShowWTDN;
import smart.resortuno.newfragments.FragmentSocialNetworks;
import smart.resortuno.newfragments.FragmentSportCarousel;
import smart.resortuno.newfragments.FragmentSurveyItem;
import smart.resortuno.newfragments.FragmentSwipeGallery;
import smart.resortuno.newfragments.FragmentThemeParkShows;
import smart.resortuno.newfragments.FragmentTours;
import smart.resortuno.newfragments.FragmentToursDetail;
import smart.resortuno.newfragments.FragmentWeather;
import smart.resortuno.newfragments.FragmentWebViewNew;
import smart.resortuno.newfragments.FragmentWelcomeChat;
import smart.resortuno.newfragments.FragmentYoutube;
import smart.resortuno.newfragments.Fragment_Visioglobe;
import smart.resortuno.newfragments.Fragment_VisioglobeGrandMassifOld;
import smart.resortuno.newfragments.Fragment_VisioglobeTignes;
import smart.resortuno.newfragments.Fragment_What_To_Do_Now;
import smart.resortuno.onlineradio.controller.OnlineRadioFragment;
import smart.resortuno.request.Fragment_NewRequest;
import smart.resortuno.request.Fragment_Request_Form;
import smart.resortuno.respoke.Fragment_Chat_Bienvenida;
import smart.resortuno.respoke.Function_Chat_Bienvenida;
import smart.resortuno.sensor_shake.Gestion_Sensor_Shake;
import smart.resortuno.stay_free.Fragment_Login_Stay;
import smart.resortuno.stay_free.Fragment_PerfilRegisterSocial_SR1;
import smart.resortuno.template.Fragment_View.FragmentGenericMC;
import smart.resortuno.template.Fragment_View.FragmentRoomViewMoreMC;
import smart.resortuno.template.Utils_Switch_View;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.ticketing.UtilsTicketing;
import smart.resortuno.tools.AppRater;
import smart.resortuno.user.fragment.FragmentLanguage;
import smart.resortuno.user.fragment.FragmentNewUser;
import smart.resortuno.user.fragment.FragmentSettings;
import smart.resortuno.user.fragment.FragmentUser;
import smart.resortuno.user.function.Function_User;

public class ManagerInterno {

    /**
     * Id 0 is also what reset0 stores; switchFragment builds nothing for it, so after reset0 a
     * getView() call returns null.
     */
    public static final int PEST_CERO = 0;

    /**
     * Screen ids used as switch keys in switchFragment, as navigation ids, and in decimal form as
     * fragment tags (getFragment looks PREMIUM up under tag "9"). Several names share one value:
     * RESTAURANTS_BOOK and SPAS are both 5, and MEETME and CUSTOMPARK_1 are both 24. Java forbids
     * two equal case labels, so only one name per value appears in the switch, and every alias of
     * that value opens the same screen.
     */
    public static final int ROOMS = 3;
    public static final int RESTAURANTS = 4;
    public static final int RESTAURANTS_BOOK = 5;
    public static final int SPAS = 5;
    public static final int SPORTS = 6;
    public static final int TOURS = 7;
    public static final int ROOMS_UPGRADE = 7;
    public static final int POI = 8;
    public static final int PREMIUM = 9;
    public static final int SPORTS_MAIN = 9;
    public static final int ACTIVITIES = 10;
    public static final int NIGHTEVENTS = 11;
    /**
     * NIGHTEVENTS_MAIN and INBOX are both 21; switchFragment handles 21 only as INBOX.
     */
    public static final int NIGHTEVENTS_MAIN = 21;
    public static final int MY_EVENTS = 12;
    public static final int SPAS_BOOK = 13;
    public static final int CONGRESS = 13;
    public static final int MY_WEDDINGS = 14;
    public static final int AROUNDS_MAIN = 15;
    public static final int AROUNDS_BOOK = 16;
    public static final int RESORT_CREDIT = 22;
    public static final int TRAVELCLUB = 17;
    public static final int TRAVELCLUB_MAIN = 23;
    public static final int PREMIUM_BOOK = 17;
    public static final int ROOM_SERVICE = 18;
    public static final int GALLERY = 19;
    public static final int FRONT = 20;
    public static final int INBOX = 21;
    public static final int SURVEYS = 23;
    public static final int MEETME = 24;
    public static final int CUSTOMPARK_1 = 24;
    public static final int CUSTOMPARK_2 = 25;
    public static final int CUSTOMPARK_3 = 26;
    public static final int CUSTOMPARK_4 = 27;
    public static final int CUSTOMPARK_5 = 28;
    public static final int CUSTOMPARK_6 = 39;
    public static final int CUSTOMPARK_7 = 40;
    public static final int CUSTOMPARK_8 = 41;
    public static final int CUSTOMPARK_MAIN = 29;
    public static final int WEDDING = 30;
    public static final int CALENDAR_PRICES = 31;
    public static final int CAR_FINDER = 32;
    public static final int ROUTES = 32;
    public static final int ROUTES_MAIN = 33;
    public static final int FUN_PICTURES_CAMERA = 106;
    public static final int FUN_PICTURES = 34;
    /**
     * PEOPLE_FINDER shares 33 with ROUTES_MAIN, for which switchFragment builds nothing.
     */
    public static final int PEOPLE_FINDER = 33;
    public static final int AUGMENTED_REALITY = 35;
    public static final int MEETME_MAIN = 35;
    public static final int MEETME_MAIN_ESTANDAR = 36;
    public static final int LOGIN = 37;
    public static final int LOGIN_SYNC = 38;
    public static final int ACTIVITIES_DETAIL = 101;
    public static final int MODULO_URL = 42;
    public static final int PERSONALIZADOS = 43;
    public static final int TRACK_TL = 44;
    public static final int VISIOBLOBE = 45;
    public static final int CUSTOMSERVICE3 = 46;
    public static final int HOW_TO_GET = 47;
    public static final int MAP = 48;
    /**
     * CUSTOMSERVICE4 shares 47 with HOW_TO_GET, so this id opens FragmentHowToGet.
     */
    public static final int CUSTOMSERVICE4 = 47;
    public static final int MODULE_GUEST_SERVICE = 49;
    /**
     * MODULE_GUEST_SERVICE and CUSTOMSERVICE_MAIN are both 49; 49 is also one of the three module
     * ids the LEADS case treats as a request module.
     */
    public static final int CUSTOMSERVICE_MAIN = 49;
    public static final int CONGRESS_MAIN = 51;
    /**
     * MODULE_THEME_PARK_SHOWS shares 51 with CONGRESS_MAIN, and the switch opens the generic list
     * for it.
     */
    public static final int MODULE_THEME_PARK_SHOWS = 51;
    public static final int MODULE_ESTABLISHMENT_CALENDAR = 52;
    public static final int TICKETS = 54;
    public static final int LUMIPLAN_WEB = 55;
    public static final int LUMIPLAN_METEO = 56;
    /**
     * LOGIN_RESERVA shares 56 with LUMIPLAN_METEO, so a request for it builds the same fragment as
     * that case.
     */
    public static final int LOGIN_RESERVA = 56;
    public static final int LUMIPLAN_LIFTS = 57;
    public static final int LUMIPLAN_SKIMAP = 58;
    public static final int GENERIC_DETAIL = 59;
    public static final int USER_N = 60;
    public static final int LOGIN_N = 61;
    public static final int SWIPE_GALLERY = 62;
    public static final int MODULE_CHAT = 63;
    /**
     * ROOM_SERVICES_BIENVENIDA shares 63 with MODULE_CHAT, so id 63 goes through the chat branch
     * of switchFragment; the room service welcome fragment is built under ROOM_SERVICE (18).
     */
    public static final int ROOM_SERVICES_BIENVENIDA = 63;
    public static final int CATALOGO = 64;
    public static final int CATALOGO_DETALLE = 65;
    public static final int ROOM_SERVICES_PRODUCTOS = 66;
    public static final int ONLINE_RADIO = 67;
    public static final int BOOKING_FORM = 68;
    public static final int BOOKING_DETAIL = 69;
    public static final int WEATHER = 70;
    public static final int MODULE_WTDN_SHOWS = 71;
    /**
     * SHOW_WTDN has no case in switchFragment, so asking for it leaves the previous screen
     * current.
     */
    public static final int SHOW_WTDN = 122;
    public static final int MODULE_AMENITIES = 73;
    public static final int MODULE_HOUSEKEEPING = 74;
    public static final int SOCIAL_NETWORKS = 96;
    public static final int MODULE_EXTERNAL_POIS = 77;
    public static final int MODULE_EXTERNAL_RESTAURANTS = 78;
    public static final int MOBILE_EXTERNAL_TOURS = 79;

    public static final int SPORT_CAROUSEL = 81;
    public static final int SHOW_DETAILS = 82;
    public static final int LEADS = 83;

    public static final int ROOM_VIEW_MORE = 87;
    public static final int ROOM_VIEW_MORE_DETAILS = 88;

    public static final int MY_EVENT_ATTENDANTS_LIST = 89;
    public static final int MY_EVENT_SPEAKERS_LIST = 90;
    public static final int MY_EVENT_SPEAKER = 91;
    public static final int MY_EVENT_ACTIVIDADES_LIST = 92;
    public static final int MY_EVENT_ACTIVIDAD = 93;
    public static final int MY_EVENT_SPONSORS_LIST = 94;
    public static final int MY_EVENT_SPONSOR = 95;
    public static final int MY_EVENT_INFO = 85;
    public static final int MY_EVENT_INFO_DETAILS = 86;
    public static final int MY_EVENT_COMMON_LINKEDIN_LIST = 97;

    public static final int YOUTUBE = 98;
    public static final int MAPA_ACTIVIDAD = 99;

    public static final int LOBBY_MENU = 102;
    public static final int LOBBY_DETAIL_ACTIVITY = 103;
    public static final int LOBBY_DETAIL_SHOW = 104;
    public static final int LOBBY_DETAIL_GENERIC = 105;
    public static final int MY_EVENT_ATTENDANTS = 107;
    public static final int MY_PDF_VIEW = 108;
    public static final int WHAT_TO_DO_NOW = 109;

    public static final int MY_PROFILE = 110;
    public static final int MY_TICKETS_LOCATOR = 111;
    public static final int MY_TICKETS_MAIN = 112;
    public static final int MY_TICKETS_MAIN_DETAIL = 113;
    public static final int MY_EVENT_ASK_SPEAKERS = 114;
    public static final int MY_EVENT_SURVEYS_ACTIVITY = 115;
    public static final int MY_EVENT_SURVEYS_QUESTIONS = 116;


    public static final int SURVEYS_SERVICE = 117;
    public static final int LOBBY_WIDGET_WEATHER = 118;
    public static final int LUMIPLAN_MAIN = 119;
    public static final int LUMIPLAN_DETAIL = 121;
    /**
     * CONCIERGE_MAIN has no switch case; only setCurrentView builds its fragment, and
     * setTabButtonControl looks it up under tag "120".
     */
    public static final int CONCIERGE_MAIN = 120;


    public static final int QR_CODE = 132;
    public static final int LANGUAGE_SELECT = 133;


    public static final int SCHEDULE = 150;
    public static final int WEDDING_MAIN = 153;
    public static final int INBOX_PROPOSAL = 154;
    public static final int SCHEDULE_MAIN = 155;
    public static final int MAP_VIEW = 156;

    /**
     * CONCIERGE shares 28 with CUSTOMPARK_5; the switch builds the concierge fragment for 28.
     */
    public static final int CONCIERGE = 28;
    public static final int USER_SETTINGS = 216;
    public static final int INBOX_GUESTSERVICE = 204;
    public static final int POI_FAVOURITES = 205;
    public static final int CHAT_AGENT = 206;
    public static final int MY_CHAT_LIST = 207;
    public static final int CHAT_LANGUAGE_AVAILABLE = 208;
    public static final int ROOM_SERVICES_PEDIDO = 209;
    public static final int RESORT_CREDIT_DETAILS = 210;
    public static final int ROOM_SERVICES_PRODUCTOS_DETAIL = 211;
    public static final int INBOX_DETAIL = 212;
    public static final int WEB_VIEW = 213;
    public static final int ACTIVITIES_CAROUSEL = 214;
    public static final int FRONT_SEARCH = 215;
    public static final int PAY_ADYEN = 220;
    public static final int MEETME_PROFILE_USER = 130;
    public static final int MODULE_THEME_PARK_SHOWS_DETAILS = 200;
    public static final int CONCIERGE_DETAIL = 201;
    public static final int TOURS_DETAIL = 202;
    public static final int TOURS_DETAIL_PARQUES = 203;
    public static final int WELCOME_CHAT = 217;
    public static final int CHECKIN_LOCALIZATOR = 221;
    public static final int CHECKIN_MESSAGE_STAY = 222;
    public static final int SERVICE_TIMETABLE = 240;
    public static final int CHECKIN_MESSAGE_STAY_ROOM = 223;

    public static final int CHECKIN_FORM = 224;
    public static final int CHECKIN_RESULT = 225;
    public static final int CHECKIN_SIGN = 226;
    public static final int MEETME_BIENVENIDA = 976;
    public static final int MEETME_PROFILE_EDIT = 977;
    public static final int MEETME_PROFILE_NEW = 978;
    public static final int MEETME_MATCHINGS = 979;
    public static final int MEETME_CHAT = 980;


    /**
     * The five digital key ids share a case in switchFragment that builds nothing.
     */
    public static final int DIGITAL_KEY_INICIAL = 230;
    public static final int DIGITAL_KEY_INSERT_CODE = 231;
    public static final int DIGITAL_KEY_INSERT_PHONE = 232;
    public static final int DIGITAL_KEY_LIST = 233;
    public static final int DIGITAL_KEY_DETAIL = 234;
    public static final int BIENVENIDA_CHAT = 219;
    public static final int REQUEST_LIST = 218;


    //region tipos POUP, para usar en los interfaces que llaman los OK de las alertas
    private static int currentView = 20;
    /**
     * Animation resource ids chosen by animationSet and read right after it by the transaction
     * methods; 0 means no animation for that slot. They keep whatever the last animationSet call
     * left.
     */
    private static int animationInCurrent;
    private static int animationOutCurrent;
    /**
     * Popup type keys. Each string equals its field name and is matched with equals in
     * OptionButtonControl and OptionTabButtonActionExtends; types neither handles go to the
     * current fragment's control interface. The fields are public and not final, so a match
     * depends on the value the field holds at the time of the call.
     */
    public static String TIPO_POUP_EXIT= "TIPO_POUP_EXIT";
    public static String TIPO_POUP_NEW_ALERT= "TIPO_POUP_NEW_ALERT";
    public static String TIPO_POUP_NEW_ALERT_REQUEST = "TIPO_POUP_NEW_ALERT_REQUEST";

    public static String TIPO_POUP_NEW_CHAT= "TIPO_POUP_NEW_CHAT";
    public static String TIPO_POUP_NEW_CHAT_ATTENDANT = "TIPO_POUP_NEW_CHAT_ATTENDANT";
    public static String TIPO_POUP_RETRY_LOGIN_LOGIN = "TIPO_POUP_RETRY_LOGIN_LOGIN";
    public static String TIPO_POUP_OK_GENERIC_MEETME_IN = "TIPO_POUP_OK_GENERIC_MEETME_IN";
    public static String TIPO_POUP_OK_GENERIC = "TIPO_POUP_OK_GENERIC";
    public static String TIPO_POUP_APP_RATER = "TIPO_POUP_APP_RATER";
    public static String TIPO_POUP_CHANGE_COMPLEX_MENUMANAGER = "TIPO_POUP_CHANGE_COMPLEX_MENUMANAGER";
    public static String TIPO_POUP_CHANGE_COMPLEX_VIEW_USER = "TIPO_POUP_CHANGE_COMPLEX_VIEW_USER";
    public static String TIPO_POUP_PUBLISH_FB = "TIPO_POUP_PUBLISH_FB";
    public static String TIPO_POUP_DELETE_BOOKMARK = "TIPO_POUP_DELETE_BOOKMARK";
    public static String TIPO_POUP_DELETE_BOOKMARK_EVENT = "TIPO_POUP_DELETE_BOOKMARK_EVENT";
    public static String TIPO_POUP_CANCEL_BOOKING = "TIPO_POUP_CANCEL_BOOKING";
    public static String TIPO_POUP_USER_SETTINGS = "TIPO_POUP_USER_SETTINGS";
    public static String TIPO_POUP_CANCEL_ORDER = "TIPO_POUP_CANCEL_ORDER";
    public static String TIPO_POUP_PMS_BLOCKED_USER = "TIPO_POUP_PMS_BLOCKED_USER";
    public static String TIPO_POUP_PMS_DISBLOCKED_USER = "TIPO_POUP_PMS_DISBLOCKED_USER";
    public static String TIPO_POUP_PMS_IMPUT_NAME = "TIPO_POUP_PMS_IMPUT_NAME";
    public static String TIPO_POUP_PMS_AUTHENTIFICATOR_CONFIRMADO = "TIPO_POUP_PMS_AUTHENTIFICATOR_CONFIRMADO";
    public static String TIPO_POUP_PMS_AUTHENTIFICATOR_SELECT_USER = "TIPO_POUP_PMS_AUTHENTIFICATOR_SELECT_USER";
    public static String TIPO_POUP_PMS_AUTHENTIFICATION_LIST_NAME = "TIPO_POUP_PMS_AUTHENTIFICATION_LIST_NAME";
    public static String TIPO_POUP_PMS_AUTHENTIFICATOR_NAME = "TIPO_POUP_PMS_AUTHENTIFICATOR_NAME";
    public static String TIPO_POUP_PMS_AUTHENTIFICATOR_DNI = "TIPO_POUP_PMS_AUTHENTIFICATOR_DNI";
    public static String TIPO_POUP_PMS_AUTHENTIFICATOR_EMAIL = "TIPO_POUP_PMS_AUTHENTIFICATOR_EMAIL";
    public static String TIPO_POUP_PMS_AUTHENTIFICATOR_BIRTH = "TIPO_POUP_PMS_AUTHENTIFICATOR_BIRTH";
    public static String TIPO_POUP_CANCEL_ORDER_OK = "TIPO_POUP_CANCEL_ORDER_OK";
    public static String TIPO_POUP_CANCEL_ORDER_KO = "TIPO_POUP_CANCEL_ORDER_KO";
    public static String TIPO_POUP_NEED_LOGIN_BOOKING = "TIPO_POUP_NEED_LOGIN_BOOKING";
    public static String TIPO_POUP_NEED_LOGIN_MEETME = "TIPO_POUP_NEED_LOGIN_MEETME";
    public static String TIPO_POUP_NEED_LOGIN_GEO = "TIPO_POUP_NEED_LOGIN_GEO";
    public static String TIPO_POUP_NEED_LOGIN_GENERIC = "TIPO_POUP_NEED_LOGIN_GENERIC";
    public static String TIPO_POUP_ALARMA_TURNOS_ACTIVAR = "TIPO_POUP_ALARMA_TURNOS_ACTIVAR";

    public static String TIPO_POUP_SURVEY_OK = "TIPO_POUP_SURVEY_OK";
    public static String TIPO_POUP_PROPOUSAL_SEND = "TIPO_POUP_PROPOUSAL_SEND";
    public static String TIPO_POUP_NEWPROPOUSAL = "TIPO_POUP_NEWPROPOUSAL";
    public static String TIPO_POUP_SELECTOR_SURVEY_PUNTUATION = "TIPO_POUP_SELECTOR_SURVEY_PUNTUATION";
    public static String TIPO_POUP_NEW_ITINERARY = "TIPO_POUP_NEW_ITINERARY";
    public static String TIPO_POUP_LAUNCH_CAMERA = "TIPO_POUP_LAUNCH_CAMERA";
    public static String TIPO_POUP_CLOSE_SESSION = "TIPO_POUP_CLOSE_SESSION";
    public static String TIPO_POUP_RESEND_MESSAGE_CHAT = "TIPO_POUP_RESEND_MESSAGE_CHAT";
    public static String TIPO_POUP_TURN_WAKE_UP = "TIPO_POUP_TURN_WAKE_UP";
    public static String TIPO_POUP_SURE_BOOKING_COURT = "TIPO_POUP_SURE_BOOKING_COURT";


    public static String TIPO_POUP_SOCIAL_LINK_FACEBOOK = "TIPO_POUP_SOCIAL_LINK_FACEBOOK";
    public static String TIPO_POUP_SOCIAL_LINK_LINKEDIN = "TIPO_POUP_SOCIAL_LINK_LINKEDIN";
    public static String TIPO_POUP_SOCIAL_LINK_GOOGLE_PLUS = "TIPO_POUP_SOCIAL_LINK_GOOGLE_PLUS";
    public static String TIPO_POUP_SOCIAL_LINK_TWITTER = "TIPO_POUP_SOCIAL_LINK_TWITTER";

    public static String TIPO_POUP_SOCIAL_UNLINK_FACEBOOK = "TIPO_POUP_SOCIAL_UNLINK_FACEBOOK";
    public static String TIPO_POUP_SOCIAL_UNLINK_LINKEDIN = "TIPO_POUP_SOCIAL_UNLINK_LINKEDIN";
    public static String TIPO_POUP_SOCIAL_UNLINK_GOOGLE_PLUS = "TIPO_POUP_SOCIAL_UNLINK_GOOGLE_PLUS";
    public static String TIPO_POUP_SOCIAL_UNLINK_TWITTER = "TIPO_POUP_SOCIAL_UNLINK_TWITTER";

    public static String TIPO_POUP_NEW_INFO_BOOKINGS = "TIPO_POUP_NEW_INFO_BOOKINGS";
    public static String TIPO_POUP_NEW_INFO_ORDERS = "TIPO_POUP_NEW_INFO_ORDERS";
    public static String TIPO_POUP_DELETE_ALERT = "TIPO_POUP_DELETE_ALERT";
    public static String TIPO_POUP_PROPOUSAL = "TIPO_POUP_PROPOUSAL";

    public static String TIPO_POUP_ERROR_CONNECTION = "TIPO_POUP_ERROR_CONNECTION";
    public static String TIPO_POUP_SELECTOR_EDAD = "TIPO_POUP_SELECTOR_EDAD";
    public static String TIPO_POUP_TOAST_GENERIC = "TIPO_POUP_TOAST_GENERIC";
    public static String TIPO_POUP_PROFILE_COUNTRY = "TIPO_POUP_PROFILE_COUNTRY";
    public static String TIPO_POUP_PROFILE_BIRTH = "TIPO_POUP_PROFILE_BIRTH";
    public static String TIPO_POUP_PROFILE_GENDER = "TIPO_POUP_PROFILE_GENDER";
    public static String TIPO_POUP_PROFILE_TRAVELS_WITH = "TIPO_POUP_PROFILE_TRAVELS_WITH";
    public static String TIPO_POUP_EVENT_INSERT_CODE = "TIPO_POUP_EVENT_INSERT_CODE";
    public static String TIPO_POUP_AGENT_MESSAGE = "TIPO_POUP_AGENT_MESSAGE";

    public static String TIPO_POUP_NEW_ALERT_BEACONS = "TIPO_POUP_NEW_ALERT_BEACONS";
    public static String TIPO_POUP_LOGIN_EXTERNO = "TIPO_POUP_LOGIN_EXTERNO";
    public static String TIPO_POUP_LOGIN_EXTERNO_PARQUES = "TIPO_POUP_LOGIN_EXTERNO_PARQUES";
    public static String TIPO_POUP_WELCOME_EVENT = "TIPO_POUP_WELCOME_EVENT";

    public static String TIPO_POUP_OPTION_LEVEL = "TIPO_POUP_OPTION_LEVEL";
    public static String TIPO_POUP_SYNC_TICKETS_SUCCESS = "TIPO_POUP_SYNC_TICKETS_SUCCESS";

    public static String TIPO_POUP_LOGIN_EXTERNO_WEB_VIEW = "TIPO_POUP_LOGIN_EXTERNO_WEB_VIEW";
    public static String TIPO_POUP_NO_LOCATION_GO_TO_SETTINGS = "TIPO_POUP_NO_LOCATION_GO_TO_SETTINGS";
    public static String TIPO_POUP_NO_MARSHMALLOW_GO_TO_SETTINGS = "TIPO_POUP_NO_MARSHMALLOW_GO_TO_SETTINGS";
    public static String TIPO_POUP_LOGOUT_CONGRESS = "TIPO_POUP_LOGOUT_CONGRESS";
    public static String TIPO_POUP_EVENT_NAME_USER_PROFILE = "TIPO_POUP_EVENT_NAME_USER_PROFILE";
    public static String TIPO_POUP_OPTIONS_COMMONS_LINKEDIN = "TIPO_POUP_OPTIONS_COMMONS_LINKEDIN";
    public static String TIPO_POUP_ADD_TURN_WTDN_SHOW = "TIPO_POUP_ADD_TURN_WTDN_SHOW";

    public static String TIPO_POUP_AGENT_LANGUAGE_AVAILABLE = "TIPO_POUP_AGENT_LANGUAGE_AVAILABLE";
    /**
     * Navigation parameter keys set when a login screen is pushed from a need-login popup. Their
     * values start with BACK_ACTION_ and differ from the field names, so code reading the
     * parameter has to use these fields rather than the field name as text.
     */
    public static String PARAMETER_NAV_LOGIN_MEETME = "BACK_ACTION_NAV_LOGIN_MEETME";
    public static String PARAMETER_NAV_LOGIN_BOOKING = "BACK_ACTION_NAV_LOGIN_BOOKING";

    /**
     * Values stored under those keys as decimal strings. OK is 1 and KO is 0 for both the meet-me
     * and booking flows, so the value alone does not tell the flows apart; only the key does.
     */
    public static int PARAMETER_VALUE_NAV_LOGIN_MEETME_OK = 1;
    public static int PARAMETER_VALUE_NAV_LOGIN_BOOKING_OK = 1;
    public static int PARAMETER_VALUE_NAV_LOGIN_BOOKING_KO = 0;
    public static int PARAMETER_VALUE_NAV_LOGIN_MEETME_KO = 0;
    public static int PARAMETER_VALUE_NAV_LOGIN_MOBILE_KEY_OK = 4;
    public static int PARAMETER_VALUE_NAV_LOGIN_NORMAN = 2;
    public static int PARAMETER_VALUE_NAV_BOOKING_DETAIL = 3;
    /**
     * Handle to the "currents" preferences file; created lazily by iniCurrentShared and replaced
     * with one opened from the caller's context by each getCurrentViewShared and
     * getCurrentIdChatShared call.
     */
    public static SharedPreferences currents_shared;

    /**
     * Popup key for a phone-call prompt; in OptionTabButtonActionExtends an answer of 1 passes
     * info on to ActionButton.LoadAction.
     */
    public static String TIPO_TELEHPONE_CALL_ALERT = "TIPO_TELEHPONE_CALL_ALERT";


    //endregion

    private static FragmentControl fragmentControl;
    /**
     * Set only when MODULE_ESTABLISHMENT_CALENDAR or MODULE_WTDN_SHOWS is built and never cleared
     * by switchFragment, so interfaceCalendar keeps reaching the last such fragment after other
     * screens are built.
     */
    private static CalendarInterface calendarControl;

    /**
     * Like fragmentControl above, set only by cases whose fragment implements the interface and
     * cleared to null at the start of every switchFragment call. It is null whenever the newest
     * build did not assign it, and OptionTabButtonActionExtends falls back to it for popup types
     * it does not handle itself.
     */
    private static FragmentControlExtends fragmentControlExtends;
    /**
     * Set only for TOURS_DETAIL_PARQUES and not cleared elsewhere here, so BimapReturn forwards to
     * the last fragment built for that id.
     */
    private static FragmentReturnBitmap returnBitmapControl;
    /**
     * Receives back and next-tab actions. Most cases set it, but switchFragment does not clear it
     * on entry, so a case that builds nothing leaves it on the previous fragment. reset, reset0
     * and noTBC set it to null explicitly, and setTabButtonControl can set it to null through a
     * failed tag lookup.
     */
    private static TabButtonControl tabButtonControl;
    /**
     * Most recently built or adopted fragment; returned by every getView variant and replaced by
     * switchFragment, setTabButtonControl, showMap and setCurrentView.
     */
    private static Fragment currentViewV;

    /**
     * Builds a new fragment for view, persists the resulting currentView and returns currentViewV.
     * The persisted id may differ from view because some cases remap; for example, MODULE_CHAT can
     * end as MY_CHAT_LIST. An id with no building case leaves both the previous id and the
     * previous instance in place, so the earlier fragment is returned.
     */
    public static Fragment getView(int view) {
        switchFragment(view);
        setCurrentViewShared();
        return currentViewV;
    }
    /**
     * Returns the current instance without building one and without writing preferences;
     * getViewWithoutRefresh below behaves identically.
     */
    public static Fragment getViewNoRefresh() {
        return currentViewV;
    }

    public static Fragment getViewWithoutRefresh() {
        return currentViewV;
    }

    /**
     * Rebuilds a fresh instance for whatever id currentView holds, so the returned fragment is new
     * even when the screen id is unchanged. With currentView at its starting value 20 (FRONT),
     * this builds the front page.
     */
    public static Fragment getView() {
        switchFragment(currentView);
        setCurrentViewShared();
        return currentViewV;
    }

    public static int getCurrentView(){
        return currentView;
    }

    /**
     * Builds the fragment for element and updates the shared state. Each case creates a new
     * instance and casts it to the control interfaces listed in that case. A class placed in a
     * case that casts it to an interface it does not implement throws ClassCastException here.
     * Some cases store a different id than element in currentView, and some build nothing.
     */
    public static void switchFragment(int element) {
        // Cleared first so popup answers cannot reach a fragment from an earlier build;
        // tabButtonControl, calendarControl and returnBitmapControl are not cleared here.
        fragmentControl=null;
        fragmentControlExtends=null;
        // Template 4 selects alternative classes in several cases below: generic lists, login,
        // room view-more, booking form and booking detail.
        int establishmentTemplate  = TemplateType.getTemplateEstablishment();
        Navegacion navegacion;
        // -1 marks that no module was read and matches no module id; it stays -1 when the
        // navigation parameter is absent or not numeric. establishment defaults to 0 the same way
        // for MY_EVENT_INFO.
        int module = -1;
        int establishment = 0;

        Logger.debugSR1_Full("key", "element switch " + element, "");
        switch (element) {
            // Cases that contain only a break build nothing and leave currentView, currentViewV
            // and tabButtonControl from the previous build.
            case PEST_CERO:

                break;

            // FragmentRoom also serves CONGRESS, WEDDING and PERSONALIZADOS below; only the id
            // left in currentView differs between them.
            case ROOMS:
                currentViewV = new FragmentRoom();
                tabButtonControl = (TabButtonControl) currentViewV;
                currentView = ROOMS;
                break;

            // These five list modules share one branch and store element itself as the id. Under
            // template 4, Utils_Switch_View is asked for the view configured for element, and only
            // the exact string "GenericV2" picks FragmentGenericMC. Any other value, or any other
            // template, picks FragmentGeneric.
            case RESTAURANTS:
            case RESTAURANTS_BOOK:
            case SPORTS:
            case TOURS:
            case PREMIUM:
                // The template test comes first, so the view lookup runs only when the template is
                // 4.
                if(establishmentTemplate == 4 && Utils_Switch_View.getView(MenuManager.getMe(),element,1).getView().equals("GenericV2")) {

                    currentViewV = new FragmentGenericMC();
                    tabButtonControl = (TabButtonControl) currentViewV;
                    currentView = element;
                }else {

                    currentViewV = new FragmentGeneric();
                    tabButtonControl = (TabButtonControl) currentViewV;
                    currentView = element;
                }
                break;
            // One of the cases that sets all three control fields, so both plain and extended
            // popup answers reach this fragment.
            case TOURS_DETAIL:
                currentViewV = new FragmentToursDetail();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                fragmentControlExtends = (FragmentControlExtends) currentViewV;
                currentView = TOURS_DETAIL;
                break;


            case ROOM_SERVICE:
                currentViewV = new FragmentRoomServicesBienvenida();
                tabButtonControl = (TabButtonControl) currentViewV;
                currentView = ROOM_SERVICE;
                break;

            // Order placement is wired to both popup controls, unlike the product list and product
            // detail below.
            case ROOM_SERVICES_PEDIDO:
                currentViewV = new FragmentRoomServicesPedido();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                fragmentControlExtends = (FragmentControlExtends) currentViewV;
                currentView = ROOM_SERVICES_PEDIDO;
                break;

            // Sets fragmentControl but not fragmentControlExtends, so extended popup answers of
            // types not handled centrally go nowhere while this screen is current.
            case ROOM_SERVICES_PRODUCTOS:

                currentViewV = new FragmentRoomServicesProductos();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl= (FragmentControl) currentViewV;
                currentView = ROOM_SERVICES_PRODUCTOS;
                break;

            case ROOM_SERVICES_PRODUCTOS_DETAIL:

                currentViewV = new FragmentRoomServicesProductDetail();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl= (FragmentControl) currentViewV;
                currentView = ROOM_SERVICES_PRODUCTOS_DETAIL;
                break;
            case ACTIVITIES_DETAIL:
                // Under template 5 nothing is built for this id, so the previous fragment and id
                // stay current.
                if(TemplateType.getTemplateEstablishment() == 5){
                    break;
                }

                currentViewV = new FragmentActivitiesDetailNew();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl= (FragmentControl) currentViewV;
                currentView = ACTIVITIES_DETAIL;
                break;
            // This is the only case that sets returnBitmapControl. The stored id stays 203 even
            // though the class is FragmentTours.
            case TOURS_DETAIL_PARQUES:
                currentViewV = new FragmentTours();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                returnBitmapControl=(FragmentReturnBitmap) currentViewV;
                currentView = TOURS_DETAIL_PARQUES;
                break;
            // Template 4 uses the stay login fragment. Both branches are cast to all three
            // interfaces, so both classes must implement them.
            case LOGIN_N:
                if (establishmentTemplate == 4) {
                    currentViewV = new Fragment_Login_Stay();
                } else{
                    currentViewV = new FragmentLogin();
                }
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                fragmentControlExtends = (FragmentControlExtends) currentViewV;
                currentView = LOGIN_N;
                break;

            case USER_SETTINGS:
                currentViewV = new FragmentSettings();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                fragmentControlExtends = (FragmentControlExtends) currentViewV;
                currentView = USER_SETTINGS;
                break;

            // fragmentControlExtends is set only for FragmentNewUser; with FragmentUser it stays
            // null from the reset at the top.
            case USER_N:
                if(NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage()){
                    currentViewV = new FragmentNewUser();
                    fragmentControlExtends = (FragmentControlExtends) currentViewV;
                }else {
                    currentViewV = new FragmentUser();
                }
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = USER_N;
                break;

            case TICKETS:
                currentViewV = new FragmentMyTickets();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = TICKETS;
                break;

            // These four ids build the same fragment class and differ only in the id left in
            // currentView.
            case LUMIPLAN_WEB:
                currentViewV = new FragmentLumiplan();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = LUMIPLAN_WEB;
                break;
            case LUMIPLAN_LIFTS:
                currentViewV = new FragmentLumiplan();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = LUMIPLAN_LIFTS;
                break;
            case LUMIPLAN_SKIMAP:
                currentViewV = new FragmentLumiplan();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = LUMIPLAN_SKIMAP;
                break;
            case LUMIPLAN_METEO:
                currentViewV = new FragmentLumiplan();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = LUMIPLAN_METEO;

                break;
            // Only tabButtonControl is set for the catalogue screens and the swipe gallery, so
            // popup answers not handled centrally are dropped while they are current.
            case CATALOGO:
                currentViewV = new FragmentProductsCombosList();
                tabButtonControl = (TabButtonControl) currentViewV;
                currentView = CATALOGO;
                break;
            case CATALOGO_DETALLE:
                currentViewV = new FragmentProductComboDetail();
                tabButtonControl = (TabButtonControl) currentViewV;
                currentView = CATALOGO_DETALLE;
                break;

            case SWIPE_GALLERY:
                currentViewV = new FragmentSwipeGallery();
                tabButtonControl = (TabButtonControl) currentViewV;
                currentView = SWIPE_GALLERY;
                break;

            // Also the target of MODULE_GUEST_SERVICE, MODULE_AMENITIES and MODULE_HOUSEKEEPING
            // when new_booking_stepper is on.
            case REQUEST_LIST:
                currentViewV = new Fragment_NewRequest();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = REQUEST_LIST;
                break;

            case CHAT_LANGUAGE_AVAILABLE:
                currentViewV = new FragmentChatLanguageAvailable();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                fragmentControlExtends = (FragmentControlExtends) currentViewV;
                currentView = CHAT_LANGUAGE_AVAILABLE;
                break;

            case CHAT_AGENT:
                currentViewV = new FragmentChatAgent();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = CHAT_AGENT;
                break;

            case MEETME_PROFILE_USER:
                currentViewV = new FragmentMeetmeUserProfile();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                fragmentControlExtends = (FragmentControlExtends) currentViewV;
                currentView = MEETME_PROFILE_USER;
                break;

            // Ids 63 (MODULE_CHAT, also ROOM_SERVICES_BIENVENIDA) and 217 resolve to one of three
            // chat screens. Each result is stored under its own id rather than under element.
            case MODULE_CHAT:
            case WELCOME_CHAT:
                try {
                    // First choice is the welcome chat when getChatBienvenidaShow says it should
                    // show. The break inside the try ends the whole switch and skips the client
                    // check.
                    if (Function_Chat_Bienvenida.getChatBienvenidaShow(MenuManager.getMe())) {
                        currentViewV = new Fragment_Chat_Bienvenida();
                        tabButtonControl = (TabButtonControl) currentViewV;
                        fragmentControl = (FragmentControl) currentViewV;
                        currentView = BIENVENIDA_CHAT;
                        break;
                    }


                    // Defaults to not a client, so any exception from the client lookup leads to
                    // FragmentWelcomeChat rather than the chat list.
                    boolean esCliente=false;
                    try{
                        esCliente=MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
                    }catch(Exception e){}

                    // Clients get their chat list, stored as MY_CHAT_LIST; everyone else gets the
                    // welcome chat, stored as WELCOME_CHAT. Example: element 63 for a client
                    // without the welcome flag leaves currentView at 207.
                    if(esCliente)
                    {
                        currentViewV = new FragmentMyChatList();
                        tabButtonControl = (TabButtonControl) currentViewV;
                        fragmentControl = (FragmentControl) currentViewV;
                        currentView = MY_CHAT_LIST;

                    }else
                    {
                        currentViewV = new FragmentWelcomeChat();
                        tabButtonControl = (TabButtonControl) currentViewV;
                        fragmentControl = (FragmentControl) currentViewV;
                        currentView = WELCOME_CHAT;
                    }

                }  catch (Exception e) {
                    // If the welcome-flag check or a construction throws, the error is only logged
                    // and the previous fragment stays current.
                    Logger.debugSR1_Full("WELCOME_CHAT","ERROR: "+e.toString(),"");

                }
                break;

            case BIENVENIDA_CHAT:
                currentViewV = new Fragment_Chat_Bienvenida();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = BIENVENIDA_CHAT;
                break;

            // Repeats the welcome-flag check, so a direct request for the list still shows the
            // welcome chat first. Unlike the chat branch above, this check is not inside a try, so
            // an exception from it reaches the caller.
            case MY_CHAT_LIST:
                if (Function_Chat_Bienvenida.getChatBienvenidaShow(MenuManager.getMe())) {
                    currentViewV = new Fragment_Chat_Bienvenida();
                    tabButtonControl = (TabButtonControl) currentViewV;
                    fragmentControl = (FragmentControl) currentViewV;
                    currentView = BIENVENIDA_CHAT;
                    break;
                }

                currentViewV = new FragmentMyChatList();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = MY_CHAT_LIST;
                break;

            case INBOX_DETAIL:
                currentViewV = new FragmentInboxDetails();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = INBOX_DETAIL;
                break;
            case INBOX_GUESTSERVICE:
                currentViewV = new FragmentInboxGuestService();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = INBOX_GUESTSERVICE;
                break;
            case WEB_VIEW:
                currentViewV = new FragmentWebViewNew();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = WEB_VIEW;
                break;
            case FRONT_SEARCH:
                currentViewV = new FragmentSearch();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = FRONT_SEARCH;
                break;
            // Reads the module parameter of the last navigation entry. Module 42 (MODULO_URL)
            // opens the URL module fragment and stores 42. Anything else, including a missing
            // parameter (-1), opens the generic detail under GENERIC_DETAIL.
            case GENERIC_DETAIL:
                navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                try{
                    // Integer.valueOf fails on null or non-numeric text, and a null navigation
                    // entry fails before it; every such exception is swallowed and module stays
                    // -1.
                    module=Integer.valueOf(navegacion.Obtener_Parametro("module"));
                }catch (Exception e){
                }

                if (module == MODULO_URL) {
                    currentViewV = new FragmentModuloURL();
                    tabButtonControl = (TabButtonControl) currentViewV;
                    fragmentControl = (FragmentControl) currentViewV;
                    currentView = MODULO_URL;
                } else {
                    currentViewV = new FragmentGenericDetails();
                    tabButtonControl = (TabButtonControl) currentViewV;
                    fragmentControl = (FragmentControl) currentViewV;
                    currentView = GENERIC_DETAIL;
                }
                break;
            case ROOM_VIEW_MORE:

                navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                try{
                    module=Integer.valueOf(navegacion.Obtener_Parametro("module"));
                }catch (Exception e){
                }

                // FragmentRoomViewMoreMC needs all three conditions: template 4, a module of 43,
                // 3, 13 or 30, and a configured view of exactly "GenericV2". Example: module 3
                // under template 4 with view "GenericV2" gives the MC class, while module 4 gives
                // FragmentRoomViewMore whatever its view. Both store ROOM_VIEW_MORE.
                if(establishmentTemplate == 4 && (module == PERSONALIZADOS || module==ROOMS || module ==CONGRESS || module==WEDDING)&& Utils_Switch_View.getView(MenuManager.getMe(),module,1).getView().equals("GenericV2")) {



                    currentViewV = new FragmentRoomViewMoreMC();
                    tabButtonControl = (TabButtonControl) currentViewV;
                    currentView = ROOM_VIEW_MORE;
                }else {

                    currentViewV = new FragmentRoomViewMore();
                    tabButtonControl = (TabButtonControl) currentViewV;
                    currentView = ROOM_VIEW_MORE;
                }
                break;
            case ROOM_VIEW_MORE_DETAILS:

                currentViewV = new FragmentRoomViewMoreDetails();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = ROOM_VIEW_MORE_DETAILS;
                break;
            // Builds the same FragmentGeneric as the shared list branch, but with no template
            // test.
            case ACTIVITIES:
                currentViewV = new FragmentGeneric();
                tabButtonControl = (TabButtonControl) currentViewV;
                currentView = ACTIVITIES;
                break;
            // Clase_Configuracion.nuevos_shows picks the new or the old show list. SHOW_DETAILS
            // reads the same flag for the detail, so list and detail come from the same set while
            // the flag is unchanged between builds.
            case NIGHTEVENTS:
                if (Clase_Configuracion.nuevos_shows) {
                    currentViewV = new FragmentNightsEventNew();
                } else {
                    currentViewV = new FragmentNightsEvent();
                }
                tabButtonControl = (TabButtonControl) currentViewV;
                currentView = NIGHTEVENTS;
                break;

            case MY_EVENTS:

                currentViewV = new FragmentMyEvent();

                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                fragmentControlExtends = (FragmentControlExtends) currentViewV;
                currentView = MY_EVENTS;
                break;
            // Id 13 is also SPAS_BOOK; both open FragmentRoom here.
            case CONGRESS:

                currentViewV = new FragmentRoom();
                tabButtonControl = (TabButtonControl) currentViewV;
                currentView = CONGRESS;
                break;
            // One of two cases that set calendarControl, so interfaceCalendar dates reach this
            // fragment.
            case MODULE_ESTABLISHMENT_CALENDAR:
                currentViewV = new FragmentEstablishmentCalendar();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                fragmentControlExtends = (FragmentControlExtends) currentViewV;
                calendarControl=(CalendarInterface) currentViewV;
                currentView = MODULE_ESTABLISHMENT_CALENDAR;

                break;

            // When POISnuevosCAPADOS is true, the generic list replaces the POI view, still stored
            // as POI.
            case POI:
                if(!Clase_Configuracion.POISnuevosCAPADOS) {
                    currentViewV = new FragmentPOISView();
                }else{

                    currentViewV = new FragmentGeneric();

                }
                tabButtonControl = (TabButtonControl) currentViewV;
                currentView = POI;
                break;
            // When POISnuevosCAPADOS is true, nothing is built and the previous screen stays
            // current, unlike POI, which falls back to the generic list.
            case POI_FAVOURITES:

                if(!Clase_Configuracion.POISnuevosCAPADOS) {
                    currentViewV = new FragmentPOISView();
                    tabButtonControl = (TabButtonControl) currentViewV;
                    currentView = POI_FAVOURITES;
                }
                break;
            // Ids 17 and 23, which are also PREMIUM_BOOK and SURVEYS, build nothing.
            case TRAVELCLUB:
            case TRAVELCLUB_MAIN:

                break;
            case RESORT_CREDIT:
                currentViewV = new FragmentResortCredit();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl=(FragmentControl) currentViewV ;
                currentView = RESORT_CREDIT;


                break;
            case RESORT_CREDIT_DETAILS:
                currentViewV = new FragmentResortCreditDetail();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl=(FragmentControl) currentViewV ;
                currentView = RESORT_CREDIT_DETAILS;


                break;
            case GALLERY:
                currentViewV = new FragmentGallery();
                tabButtonControl = (TabButtonControl) currentViewV;
                currentView = GALLERY;
                break;
            // Front page style 3 builds the Kotlin front page. Otherwise
            // checkEstablishmentNewFrontPage chooses the newer or the older Java front page. Every
            // branch stores FRONT (20), the id reset restores.
            case FRONT:
                if(NewFrontPage_Static_Establishment.getFrontPageStyle()==3){

                    currentViewV = new FragmentFrontPageKotlin();
                    Logger.debugSR1_Basic("key", "clean front");
                    tabButtonControl = (TabButtonControl) currentViewV;

                }else {
                    Logger.debugSR1_Basic("key", "no clean front");

                    if (NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage()) {
                        currentViewV = new FragmentNewFrontPage();
                    } else {
                        currentViewV = new FragmentFrontPage();
                    }
                    tabButtonControl = (TabButtonControl) currentViewV;
                }
                currentView = FRONT;
                break;
            case INBOX:
                currentViewV = new FragmentInboxNew();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl=(FragmentControl) currentViewV ;
                currentView = INBOX;
                break;
            case WEDDING:
                currentViewV = new FragmentRoom();
                tabButtonControl = (TabButtonControl) currentViewV;
                currentView = WEDDING;
                break;
            // These ids build nothing. 32 also covers ROUTES and 35 also covers MEETME_MAIN, so
            // all of them leave the previous screen current.
            case CALENDAR_PRICES:
            case CAR_FINDER:
            case ROUTES_MAIN:
            case AUGMENTED_REALITY:

                break;
            case FUN_PICTURES:
                currentViewV = new FragmentFunPictures();
                tabButtonControl = (TabButtonControl) currentViewV;
                currentView = FUN_PICTURES;
                break;
            case FUN_PICTURES_CAMERA:
                currentViewV = new FragmentFunPicturesCamera();
                tabButtonControl = (TabButtonControl) currentViewV;
                currentView = FUN_PICTURES_CAMERA;
                break;

            // Of the meet-me screens, only profile edit and profile new are wired to both popup
            // controls; welcome, matchings and chat set only tabButtonControl.
            case MEETME_BIENVENIDA:
                currentViewV = new FragmentMeetmeBienvenida();
                tabButtonControl = (TabButtonControl) currentViewV;
                currentView = MEETME_BIENVENIDA;

                break;
            case MEETME_PROFILE_EDIT:
                currentViewV = new FragmentMeetmeProfileEdit();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl=(FragmentControl) currentViewV ;
                fragmentControlExtends = (FragmentControlExtends) currentViewV;
                currentView = MEETME_PROFILE_EDIT;

                break;
            case MEETME_PROFILE_NEW:
                currentViewV = new FragmentMeetmeProfileNew();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl=(FragmentControl) currentViewV ;
                fragmentControlExtends = (FragmentControlExtends) currentViewV;
                currentView = MEETME_PROFILE_NEW;

                break;
            case MEETME_MATCHINGS:
                currentViewV = new FragmentMeetmeMatchings();
                tabButtonControl = (TabButtonControl) currentViewV;
                currentView = MEETME_MATCHINGS;

                break;
            case MEETME_CHAT:
                currentViewV = new FragmentMeetmeChatNew();
                tabButtonControl = (TabButtonControl) currentViewV;
                currentView = MEETME_CHAT;

                break;
            case ONLINE_RADIO:
                currentViewV = new OnlineRadioFragment();
                tabButtonControl = (TabButtonControl) currentViewV;
                currentView = ONLINE_RADIO;
                break;
            // The stepper form needs both template 4 and new_booking_stepper. BOOKING_DETAIL runs
            // the same test, so a stepper form is followed by the summary fragment when the detail
            // is built under unchanged settings.
            case BOOKING_FORM:
                if (establishmentTemplate == 4 && Clase_Configuracion.new_booking_stepper) {
                    currentViewV = new FragmentNewBookingForm();
                } else {
                    currentViewV = new FragmentBookingForm();
                }
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                fragmentControlExtends = (FragmentControlExtends) currentViewV;
                currentView = BOOKING_FORM;
                break;
            // Only FragmentSumaryBooking is wired to fragmentControlExtends; with the older detail
            // it stays null.
            case BOOKING_DETAIL:
                if (establishmentTemplate == 4 && Clase_Configuracion.new_booking_stepper) {
                    currentViewV = new FragmentSumaryBooking();
                    fragmentControlExtends = (FragmentControlExtends) currentViewV;
                } else {
                    currentViewV = new FragmentBookingDetail();
                }
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = BOOKING_DETAIL;
                break;
            // CM_ENABLE_NEW_ACTIVITY selects the Kotlin activities calendar over the carousel;
            // both are stored as ACTIVITIES_CAROUSEL.
            case ACTIVITIES_CAROUSEL:
                if (Clase_Configuracion.CM_ENABLE_NEW_ACTIVITY){
                    currentViewV = new FragmentActivitiesCalendarKotlin();
                } else {
                    currentViewV = new FragmentActivitiesCarousel();
                }
                tabButtonControl = (TabButtonControl) currentViewV;
                currentView = ACTIVITIES_CAROUSEL;
                break;
            // Builds nothing, so the previous screen stays current.
            case TRACK_TL:

                break;
            case MODULO_URL:
                currentViewV = new FragmentModuloURL();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = MODULO_URL;
                break;
            case PERSONALIZADOS:
                currentViewV = new FragmentRoom();
                tabButtonControl = (TabButtonControl) currentViewV;
                currentView = PERSONALIZADOS;
                break;
            // Two site checks run in order to pick one of three map fragments. The first true
            // check wins, so if both isTignesNormeRex and isGrandMassif were true, the first class
            // would be built.
            case VISIOBLOBE:
                if(Utils.isTignesNormeRex()){
                    currentViewV = new Fragment_VisioglobeTignes();
                }else{
                    if(Utils.isGrandMassif()){
                        currentViewV = new Fragment_VisioglobeGrandMassifOld();
                    }else{
                        currentViewV = new Fragment_Visioglobe();
                    }
                }
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                fragmentControlExtends = (FragmentControlExtends) currentViewV;
                currentView = VISIOBLOBE;
                break;

            // With new_booking_stepper on, this module goes to the request list. Its id and
            // display name are first written into the last navigation entry, and REQUEST_LIST
            // (218) is stored instead of 49. With the flag off, the generic list is built under
            // 49.
            case MODULE_GUEST_SERVICE:
                if (Clase_Configuracion.new_booking_stepper) {
                    navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();

                    // The parameters go onto the entry already on top of the navigation store;
                    // this step is not inside a try, so a missing entry throws out of
                    // switchFragment.
                    navegacion.addParametro("module", String.valueOf(MODULE_GUEST_SERVICE));
                    navegacion.addParametro("name", Funciones_Utilidades.Obtener_Modulo_Name_Ids(MODULE_GUEST_SERVICE, MenuManager.getMe()));

                    currentViewV = new Fragment_NewRequest();
                    tabButtonControl = (TabButtonControl) currentViewV;
                    fragmentControl = (FragmentControl) currentViewV;
                    currentView = REQUEST_LIST;
                    // This break is the same as the one after the if-else; both end the switch.
                    break;
                } else {
                    currentViewV = new FragmentGeneric();
                    tabButtonControl = (TabButtonControl) currentViewV;
                    currentView = MODULE_GUEST_SERVICE;

                }
                break;
            // Same redirect as MODULE_GUEST_SERVICE, with 73 as the module id.
            case MODULE_AMENITIES:
                if (Clase_Configuracion.new_booking_stepper) {
                    navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();

                    navegacion.addParametro("module", String.valueOf(MODULE_AMENITIES));
                    navegacion.addParametro("name", Funciones_Utilidades.Obtener_Modulo_Name_Ids(MODULE_AMENITIES, MenuManager.getMe()));

                    currentViewV = new Fragment_NewRequest();
                    tabButtonControl = (TabButtonControl) currentViewV;
                    fragmentControl = (FragmentControl) currentViewV;
                    currentView = REQUEST_LIST;
                } else {
                    currentViewV = new FragmentGeneric();
                    tabButtonControl = (TabButtonControl) currentViewV;
                    currentView = MODULE_AMENITIES;

                }
                break;
            // Same redirect again, with 74 as the module id.
            case MODULE_HOUSEKEEPING:
                if (Clase_Configuracion.new_booking_stepper) {
                    navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();

                    navegacion.addParametro("module", String.valueOf(MODULE_HOUSEKEEPING));
                    navegacion.addParametro("name", Funciones_Utilidades.Obtener_Modulo_Name_Ids(MODULE_HOUSEKEEPING, MenuManager.getMe()));

                    currentViewV = new Fragment_NewRequest();
                    tabButtonControl = (TabButtonControl) currentViewV;
                    fragmentControl = (FragmentControl) currentViewV;
                    currentView = REQUEST_LIST;
                    break;
                } else {
                    currentViewV = new FragmentGeneric();
                    tabButtonControl = (TabButtonControl) currentViewV;
                    currentView = MODULE_HOUSEKEEPING;

                }
                break;
            case HOW_TO_GET:
                currentViewV = new FragmentHowToGet();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = HOW_TO_GET;
                break;
            case MAP:

                currentViewV = new FragmentFacilities();
                tabButtonControl = (TabButtonControl) currentViewV;
                currentView = MAP;

                break;

            // This id opens the generic list; the details screen, id 200, opens
            // FragmentThemeParkShows with both popup controls.
            case MODULE_THEME_PARK_SHOWS:
                currentViewV = new FragmentGeneric();
                tabButtonControl = (TabButtonControl) currentViewV;
                currentView = MODULE_THEME_PARK_SHOWS;
                break;
            case MODULE_THEME_PARK_SHOWS_DETAILS:
                currentViewV = new FragmentThemeParkShows();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                fragmentControlExtends = (FragmentControlExtends) currentViewV;
                currentView = MODULE_THEME_PARK_SHOWS_DETAILS;
                break;
            // Sets calendarControl as well as both popup controls, so calendar dates and popup
            // answers reach this show list.
            case MODULE_WTDN_SHOWS:
                currentViewV = new FragmentShowWTDN();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                fragmentControlExtends = (FragmentControlExtends) currentViewV;
                calendarControl=(CalendarInterface) currentViewV;

                currentView = MODULE_WTDN_SHOWS;
                break;
            case WEATHER:
                currentViewV = new FragmentWeather();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = WEATHER;
                break;
            // The class is named with its full package; id 28 is shared with CUSTOMPARK_5.
            case CONCIERGE:
                currentViewV = new smart.resortuno.newfragments.FragmentConcierge();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                fragmentControlExtends = (FragmentControlExtends) currentViewV;
                currentView = CONCIERGE;
                break;
            case CONCIERGE_DETAIL:
                currentViewV = new FragmentConciergeDetail();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                fragmentControlExtends = (FragmentControlExtends) currentViewV;
                currentView = CONCIERGE_DETAIL;
                break;

            // The three external modules always use FragmentGenericMC, with no template test.
            case MODULE_EXTERNAL_POIS:
                currentViewV = new FragmentGenericMC();
                tabButtonControl = (TabButtonControl) currentViewV;
                currentView = MODULE_EXTERNAL_POIS;
                break;
            case MODULE_EXTERNAL_RESTAURANTS:
                currentViewV = new FragmentGenericMC();
                tabButtonControl = (TabButtonControl) currentViewV;
                currentView = MODULE_EXTERNAL_RESTAURANTS;
                break;
            case MOBILE_EXTERNAL_TOURS:
                currentViewV = new FragmentGenericMC();
                tabButtonControl = (TabButtonControl) currentViewV;
                currentView = MOBILE_EXTERNAL_TOURS;
                break;

            case SPORT_CAROUSEL:
                currentViewV = new FragmentSportCarousel();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = SPORT_CAROUSEL;
                break;

            case SHOW_DETAILS:

                if (Clase_Configuracion.nuevos_shows) {
                    currentViewV = new FragmentNightsEventNewDetail();
                } else {
                    currentViewV = new FragmentNightsEventDetail();
                }
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = SHOW_DETAILS;
                break;

            // Reads module from the last navigation entry in the same way as GENERIC_DETAIL. With
            // the peticiones flag on and module 73, 74 or 49, the request form is built; otherwise
            // the leads form is built. Example: module 49 with peticiones false gives
            // FragmentLeads. Both are stored as LEADS.
            case LEADS:

                navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                try {
                    module = Integer.valueOf(navegacion.Obtener_Parametro("module"));
                } catch (Exception e) {
                }
                Logger.debugSR1_Full("REQUEST_LIST", "LEADS EL MODULO ES: " + module, "");
                if(Clase_Configuracion.peticiones && (module==MODULE_AMENITIES||module==MODULE_HOUSEKEEPING||module==MODULE_GUEST_SERVICE)){
                    currentViewV = new Fragment_Request_Form();
                }else {

                    currentViewV = new FragmentLeads();
                }
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = LEADS;
                break;
            case SURVEYS_SERVICE:
                currentViewV = new FragmentSurveyItem();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = SURVEYS_SERVICE;
                break;

            case MY_EVENT_INFO_DETAILS:
                currentViewV = new FragmentMyEventInfoDetails();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = MY_EVENT_INFO_DETAILS;
                break;
            case MY_EVENT_SPONSOR:
                currentViewV = new FragmentMyEventSponsor();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = MY_EVENT_SPONSOR;
                break;
            case MY_EVENT_SPONSORS_LIST:
                currentViewV = new FragmentMyEventSponsorsList();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = MY_EVENT_SPONSORS_LIST;
                break;
            case MY_EVENT_ACTIVIDAD:
                currentViewV = new FragmentMyEventActividad();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = MY_EVENT_ACTIVIDAD;
                break;
            case MY_EVENT_ACTIVIDADES_LIST:
                currentViewV = new FragmentMyEventActividadesList();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = MY_EVENT_ACTIVIDADES_LIST;
                break;
            case MY_EVENT_SPEAKER:
                currentViewV = new FragmentMyEventSpeaker();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = MY_EVENT_SPEAKER;
                break;
            case MY_EVENT_SPEAKERS_LIST:
                currentViewV = new FragmentMyEventSpeakersList();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = MY_EVENT_SPEAKERS_LIST;
                break;
            case MY_EVENT_ATTENDANTS_LIST:
                currentViewV = new FragmentMyEventAttendantsLists();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = MY_EVENT_ATTENDANTS_LIST;
                break;
            case MY_EVENT_COMMON_LINKEDIN_LIST:
                currentViewV = new FragmentMyEventAttendantsCommonLinkedinLists();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = MY_EVENT_COMMON_LINKEDIN_LIST;
                break;
            // establishment comes from the last navigation entry and stays 0 when absent or not
            // numeric.
            case MY_EVENT_INFO:
                try{
                establishment =Integer.valueOf(Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("establishment"));
                }catch(Exception e){}
                // 0 always gives FragmentMyEventInfo. A nonzero id gives FragmentMyEventLinkedin
                // only when UtilsEvents.checkMuestraFragmentLinkedinUser approves that
                // establishment.
                if(establishment==0){
                    currentViewV = new FragmentMyEventInfo();
                }else{
                    if(UtilsEvents.checkMuestraFragmentLinkedinUser(establishment)){
                        currentViewV = new FragmentMyEventLinkedin();
                    }else{
                        currentViewV = new FragmentMyEventInfo();
                    }
                }
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControlExtends = (FragmentControlExtends) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = MY_EVENT_INFO;
                break;
            // isStayFree picks the stay registration fragment. Both branches are cast to all three
            // interfaces.
            case SOCIAL_NETWORKS:

                if(Utils.isStayFree(MenuManager.getMe())){
                    currentViewV = new Fragment_PerfilRegisterSocial_SR1();
                }else{
                    currentViewV = new FragmentSocialNetworks();
                }
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                fragmentControlExtends = (FragmentControlExtends) currentViewV;
                currentView = SOCIAL_NETWORKS;
                break;
            case MY_EVENT_ATTENDANTS:
                currentViewV = new FragmentMyEventAttendants();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = MY_EVENT_ATTENDANTS;
                break;
            case MY_EVENT_ASK_SPEAKERS:
                currentViewV = new FragmentMyEventAskSpeaker();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = MY_EVENT_ASK_SPEAKERS;
                break;
            case MY_EVENT_SURVEYS_ACTIVITY:
                currentViewV = new FragmentMyEventSurveysActivity();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = MY_EVENT_SURVEYS_ACTIVITY;
                break;
            case MY_EVENT_SURVEYS_QUESTIONS:
                currentViewV = new FragmentMyEventSurveysQuestions();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = MY_EVENT_SURVEYS_QUESTIONS;
                break;
            case YOUTUBE:
                currentViewV = new FragmentYoutube();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = YOUTUBE;
                break;

            case MY_PROFILE:
                currentViewV = new FragmentMyProfile();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                fragmentControlExtends = (FragmentControlExtends) currentViewV;
                currentView = MY_PROFILE;
                break;
            case MY_TICKETS_LOCATOR:
                currentViewV = new FragmentMyTicketsLocator();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = MY_TICKETS_LOCATOR;
                break;
            case MY_TICKETS_MAIN:
                currentViewV = new FragmentMyTicketsMain();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = MY_TICKETS_MAIN;
                break;
            case MY_TICKETS_MAIN_DETAIL:

                currentViewV = new FragmentMyTicketsMainDetail();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = MY_TICKETS_MAIN_DETAIL;
                break;
            // The lobby menu and dialog fragments go through the same build path as full screens
            // and get tab and popup control.
            case LOBBY_MENU:
                currentViewV = new FragmentMenu();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = LOBBY_MENU;
                break;
            case LOBBY_DETAIL_ACTIVITY:
                currentViewV = new FragmentDialog_ActivityDetail();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = LOBBY_DETAIL_ACTIVITY;
                break;
            case LOBBY_DETAIL_SHOW:
                currentViewV = new FragmentDialog_ShowDetail();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = LOBBY_DETAIL_SHOW;
                break;
            case LOBBY_DETAIL_GENERIC:
                currentViewV = new FragmentDialog_GenericDetail();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = LOBBY_DETAIL_GENERIC;
                break;
            case MY_PDF_VIEW:
                currentViewV = new FragmentPDF_View();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = MY_PDF_VIEW;
                break;
            case WHAT_TO_DO_NOW:
                currentViewV = new Fragment_What_To_Do_Now();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = WHAT_TO_DO_NOW;
                break;

            case SCHEDULE:
                currentViewV = new FragmentMyShedule();
                tabButtonControl = (TabButtonControl) currentViewV;
                currentView = SCHEDULE;
                break;
            // SCHEDULE_MAIN and the digital key ids build nothing, so the previous screen stays
            // current.
            case SCHEDULE_MAIN:
            case DIGITAL_KEY_INICIAL:
            case DIGITAL_KEY_INSERT_CODE:
            case DIGITAL_KEY_INSERT_PHONE:
            case DIGITAL_KEY_LIST:
            case DIGITAL_KEY_DETAIL:

                break;
            case LOBBY_WIDGET_WEATHER:

                currentViewV = new FragmentDialog_Widget_Weather();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = LOBBY_WIDGET_WEATHER;
                break;
            case LUMIPLAN_DETAIL:

                currentViewV = new FragmentLumiplanDetail();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = LUMIPLAN_DETAIL;
                break;
            case QR_CODE:

                currentViewV = new FragmentQRCode();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = QR_CODE;
                break;
            case LANGUAGE_SELECT:

                currentViewV = new FragmentLanguage();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = LANGUAGE_SELECT;
                break;
            case MAP_VIEW:
                currentViewV = new FragmentMapView();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = MAP_VIEW;
                break;
            case SERVICE_TIMETABLE:
                currentViewV = new FragmentServiceTimetable();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = SERVICE_TIMETABLE;
                break;
            // The check-in and payment ids each build a single class with tab and popup control
            // and store their own id.
            case CHECKIN_FORM:
                currentViewV = new Fragment_Checkin_Form();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = CHECKIN_FORM;
                break;

            case PAY_ADYEN:
                currentViewV = new Fragment_PayAdyen();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = PAY_ADYEN;
                break;

            case CHECKIN_LOCALIZATOR:
                currentViewV = new Fragment_Localizator();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;
                currentView = CHECKIN_LOCALIZATOR;
                break;
            case CHECKIN_MESSAGE_STAY:
                currentViewV = new Fragment_Message_Stay();
                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;

                currentView = CHECKIN_MESSAGE_STAY;
                break;
            case CHECKIN_MESSAGE_STAY_ROOM:
                currentViewV = new Fragment_Message_Stay_Room();

                tabButtonControl = (TabButtonControl) currentViewV;
                fragmentControl = (FragmentControl) currentViewV;

                currentView = CHECKIN_MESSAGE_STAY_ROOM;
                break;
            // Unknown ids land here and change nothing, so currentView keeps its old value.
            // CHECKIN_RESULT, CHECKIN_SIGN, SHOW_WTDN and CONCIERGE_MAIN are among the declared
            // ids with no case.
            default:
                break;

        }

    }

    /**
     * Builds element through getView, so currentView and the preferences are updated before any
     * transaction. The mode comes from animation_exit: 0 replaces the container content, and 1 or
     * any other value adds under tag. The transaction step goes through runOnUiThread, which runs
     * it at once when already on the UI thread, so the add or replace is recorded before the
     * commit below. From another thread the step is posted instead. Returns the built fragment.
     */
    public static Fragment show(int element, FragmentManager fragmentManager, int animation_enter, int animation_exit,String tag) {

        Logger.debugSR1_Full("LOBBY", "MOSTRANDO UN FRAGMENTO: ", "");
        // Runs before getView, while the previous screen is still the current one.
        Almacen_Navegacion.intentaCerrarCamera();
        final Fragment fragmentGenerico = getView(element);
        final Fragment fragmentPrincipal = fragmentGenerico;
        final FragmentTransaction ft = fragmentManager.beginTransaction();

        Logger.debugSR1_Full("ANIMATION", "ANIMACION MENUUUUUU------addView: " + animation_exit, "");
        if (animation_exit == 0) {
            MenuManager.getMe().runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        Logger.debugSR1_Full("ANIMATION", "ANIMACION MENUUUUUU", "");

                        Logger.debugSR1_Full("MEMORY_LOBBY", "SUSTITUYENDO UN FRAGMENTO", "");
                        // Both cleanup calls run only on the replace path, not in the add modes.
                        CacheUtils.deleteArrayCacheImagesLoader();
                        Utils.deleteArrayAsyntac();
                        ft.replace(R.id.FragmeLayout, fragmentGenerico);
                    } catch (Exception e) {
                        // If the replace throws, cleanup and replace are tried again with an open
                        // transition, and only this path adds the transaction to the back stack.
                        Logger.debugSR1_Full("ANIMATION", "ERRROOORRR   ANIMACION MENUUUUUUç: " + e.toString(), "");
                        CacheUtils.deleteArrayCacheImagesLoader();
                        Utils.deleteArrayAsyntac();
                        ft.replace(R.id.FragmeLayout, fragmentGenerico);
                        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                        ft.addToBackStack(null);
                    }
                }
            });
        } else if (animation_exit == 1) {
            MenuManager.getMe().runOnUiThread(new Runnable() {
                public void run() {
                    Logger.debugSR1_Full("MEMORY_LOBBY", "AÑADIENDO UN FRAGMENTO", "");
                    ft.add(R.id.FragmeLayout, fragmentGenerico, tag);
                }
            });

        } else {
            MenuManager.getMe().runOnUiThread(new Runnable() {
                public void run() {
                    Logger.debugSR1_Full("MEMORY_LOBBY", "ELSE AÑADIENDO UN FRAGMENTO", "");
                    ft.add(R.id.FragmeLayout, fragmentGenerico, tag);
                }
            });
        }
        // commit runs on the calling thread right after the runOnUiThread call and schedules the
        // transaction for the main thread.
        ft.commit();
        return fragmentPrincipal;
    }

    /**
     * Re-points currentViewV and tabButtonControl at a fragment already in the manager instead of
     * building one, looking it up by the decimal tag of its id (CONGRESS under "13"). With no
     * fragment under that tag, the lookup yields null and tabButtonControl becomes null.
     * GENERIC_DETAIL instead gets a new instance. Ids not listed change nothing. Shared values
     * apply, so 13 also serves SPAS_BOOK and 9 also serves SPORTS_MAIN.
     */
    public static void setTabButtonControl(){
        switch (currentView){
            case PREMIUM:
                currentViewV = getFragment(PREMIUM);
                tabButtonControl = (TabButtonControl) currentViewV;
                break;
            case RESTAURANTS_BOOK:
                currentViewV = getFragment(RESTAURANTS_BOOK);
                tabButtonControl = (TabButtonControl) currentViewV;

                break;

            case CONGRESS:
                currentViewV = getFragment(CONGRESS);
                tabButtonControl = (TabButtonControl) currentViewV;
                break;

            case AROUNDS_MAIN:
                currentViewV = getFragment(AROUNDS_MAIN);
                tabButtonControl = (TabButtonControl) currentViewV;
                break;

            case GENERIC_DETAIL:
                currentViewV =  new FragmentGenericDetails();
                tabButtonControl = (TabButtonControl) currentViewV;
                break;

            case CONCIERGE_MAIN:
                currentViewV = getFragment(CONCIERGE_MAIN);
                tabButtonControl = (TabButtonControl) currentViewV;
                break;


        }

    }

    /**
     * Tags are the decimal form of the module id, matching the tag that OptionButtonControl passes
     * to show, such as "61" for id 61.
     */
    public static Fragment getFragment(int module) {
        return MenuManager.getMeFragmentManager().findFragmentByTag(String.valueOf(module));
    }

    /**
     * Variant that sets parameters as the fragment's arguments before the transaction, then runs
     * the transaction on the calling thread without runOnUiThread or a back-stack entry. Modes
     * follow animation_exit as in the other show. Any exception from setArguments through commit
     * is swallowed, and the fragment from getView is returned either way.
     */
    public static Fragment show(int element, FragmentManager fragmentManager, int animation_enter, int animation_exit, String tag, Bundle parameters) {
        Fragment fragmentGenerico = getView(element);
        try {
            fragmentGenerico.setArguments(parameters);
            final FragmentTransaction ft = fragmentManager.beginTransaction();

            if (animation_exit == 0) {
                ft.replace(R.id.FragmeLayout, fragmentGenerico);
            } else if (animation_exit == 1) {
                ft.add(R.id.FragmeLayout, fragmentGenerico, tag);
            } else {
                ft.add(R.id.FragmeLayout, fragmentGenerico, tag);
            }
            ft.commit();
        }catch (Exception e)
        {}
        return fragmentGenerico;
    }

    public static Fragment showMap(int element, FragmentManager fragmentManager, int animation_enter, int animation_exit,String tag) {
        // Reuses a fragment already held under tag; only when none is found is a new one built
        // through getView.
        Fragment fragmentPrincipal = fragmentManager.findFragmentByTag(tag);

        if (fragmentPrincipal == null) {
            Log.i("showmap","1");
            fragmentPrincipal = getView(element);
        }
        else {
            // The reuse path stores MAP (48) as the current id whatever element was, and persists
            // it. Example: showMap(156, fm, 1, 1, "156") with a tagged fragment present sets
            // currentView to 48, not 156.
            currentViewV = fragmentPrincipal;
            tabButtonControl=(TabButtonControl) currentViewV;
            currentView=MAP;
            setCurrentViewShared();
            Log.i("showmap","2");

        }
        final FragmentTransaction ft = fragmentManager.beginTransaction();


       // animation_enter picks the pair in animationSet, and that pair is used for enter, exit,
       // pop enter and pop exit.
       animationSet(animation_enter);
        ft.setCustomAnimations(animationInCurrent, animationOutCurrent, animationInCurrent, animationOutCurrent);


        if (animation_exit == 0) {
            ft.replace(R.id.FragmeLayout, fragmentPrincipal);
        } else if (animation_exit == 1) {

            ft.add(R.id.FragmeLayout, fragmentPrincipal,tag);
        } else {
            ft.add(R.id.FragmeLayout, fragmentPrincipal,tag);
        }
        ft.commit();
        return fragmentPrincipal;
    }


    /**
     * Hides the instance that is already current, without building one. An exception from hide,
     * for example with no current fragment, is printed, and the empty transaction is still
     * committed. Returns the fragment that was current.
     */
    public static Fragment hideFragment(FragmentManager fragmentManager, String tag) {
        Fragment fragmentPrincipal = getViewWithoutRefresh();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        try {
            ft.hide(fragmentPrincipal);
        }catch (Exception e){
        e.printStackTrace();}
        ft.commit();
        return fragmentPrincipal;
    }

    /**
     * Builds a fresh instance for currentView through getView, which also updates the preferences,
     * before popping. It returns that new instance rather than the fragment removed. popBackStack
     * is asynchronous, and the transaction committed afterwards carries only the close transition.
     */
    public static Fragment removeFragment(FragmentManager fragmentManager, String tag) {
        Fragment fragmentPrincipal = getView();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Logger.debugSR1_Full("ANIMATION", "removeFragment", "");
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        try {
            fragmentManager.popBackStack();
        }catch (Exception e){
            e.printStackTrace();}
         ft.commit();
        return fragmentPrincipal;
    }

    /**
     * Modes: 0 replaces, 1 adds the fragment under tag and calls show on it, and any other value
     * adds it under tag.
     */
    public static Fragment showShow(int element, FragmentManager fragmentManager, int animation_enter, int animation_exit, String tag) {
        Fragment fragmentPrincipal = getView(element);
        FragmentTransaction ft = fragmentManager.beginTransaction();

        // animation_enter sets all four animation slots, as in showMap.
        animationSet(animation_enter);
        ft.setCustomAnimations(animationInCurrent, animationOutCurrent, animationInCurrent, animationOutCurrent);
        if (animation_exit == 0) {
            ft.replace(R.id.FragmeLayout, fragmentPrincipal);
        } else if (animation_exit == 1) {
            ft.add(R.id.FragmeLayout, fragmentPrincipal, tag);
            ft.show(fragmentPrincipal);
        } else {
            ft.add(R.id.FragmeLayout, fragmentPrincipal, tag);
        }
        ft.commit();
        return fragmentPrincipal;
    }

    /**
     * Rebuilds the screen stored in currentView and shows it. Mode 0 replaces; every other mode
     * adds under the fixed tag "FragmentABorrar", not under tag, so removeCurrent called with that
     * literal tag finds it.
     */
    public static Fragment showCurrent( FragmentManager fragmentManager, int animation_enter, int animation_exit, String tag) {
        Fragment fragmentPrincipal = getView();

        FragmentTransaction ft = fragmentManager.beginTransaction();

        animationSet(animation_enter);
        ft.setCustomAnimations(animationInCurrent, animationOutCurrent, animationInCurrent, animationOutCurrent);
        if (animation_exit == 0) {
            ft.replace(R.id.FragmeLayout, fragmentPrincipal);
        } else  {
            ft.add(R.id.FragmeLayout, fragmentPrincipal, "FragmentABorrar");
        }
        ft.commit();
        return fragmentPrincipal;
    }

    /**
     * Removes the fragment held under tag. A nonzero hide forces animation code 9 and, when the
     * fragment is visible, hides it in the same transaction before the remove; hide 0 uses
     * animation_exit. A missing tag commits an empty transaction.
     */
    public static void removeCurrent(FragmentManager fragmentManager, int animation_exit, String tag, int hide) {

        try {
            // A null fragmentManager throws NullPointerException here, and the outer catch absorbs
            // it, so the call then does nothing.
            FragmentTransaction ft = fragmentManager.beginTransaction();

            if (hide != 0) {
                animationSet(9);
            } else {
                animationSet(animation_exit);
            }

            ft.setCustomAnimations(animationInCurrent, animationOutCurrent, animationInCurrent, animationOutCurrent);

            try {
                if (fragmentManager.findFragmentByTag(tag) != null) {
                    if (hide != 0 && fragmentManager.findFragmentByTag(tag).isHidden() == false) {
                        ft.hide(fragmentManager.findFragmentByTag(tag));
                    }
                    ft.remove(fragmentManager.findFragmentByTag(tag));
                    Log.i("borra", "fragment " + tag);
                }
            } catch (Exception e) {
                Log.i("no borra", "fragment " + tag);
                e.printStackTrace();
            }
            ft.commit();
        } catch (NullPointerException e){
            e.printStackTrace();}

    }

    /**
     * Forwards a bitmap and its coordinates to the fragment in returnBitmapControl; does nothing
     * until a TOURS_DETAIL_PARQUES screen has been built.
     */
    public static void BimapReturn(Bitmap bmp,int x,int y){
        if(returnBitmapControl!=null){
            returnBitmapControl.ReturnBitmapToFragment(bmp,x,y);
        }
    }

    /**
     * Delegates to the current tab control; does nothing when none is set.
     */
    public static void nextTabButtonAction() {
        if(tabButtonControl!=null){
            tabButtonControl.nextTabButtonAction();
        }

    }

    /**
     * Returns true after handing the back press to tabButtonControl, marking it handled. Returns
     * false only when no tab control is set, for example after noTBC, reset or reset0, so the
     * caller can apply its own handling.
     */
    public static boolean onBackPressed(){
        Log.i("on back interno",currentView+" ");
        if(tabButtonControl!=null){

            tabButtonControl.backTabButtonAction();
            return true;
        }


        return false;
    }

    /**
     * Drops the current instance and sets the id back to FRONT (20), persisting it, so the next
     * getView() builds a fresh front page. fragmentControl and the other control fields are left
     * as they are.
     */
    public static void reset(){
        currentViewV=null;
        currentView = FRONT;
        setCurrentViewShared();
        tabButtonControl=null;
    }

    /**
     * Like reset, but with id 0. No case builds anything for 0, so getView() afterwards returns
     * null until another id is requested.
     */
    public static void reset0(){
        currentViewV=null;
        currentView = 0;
        setCurrentViewShared();
        tabButtonControl=null;
    }

    /**
     * Back-press contract that reports whether the press was handled; the back handling in this
     * class goes through TabButtonControl instead.
     */
    public interface BackButtonControl {

        public boolean onBackPressed() ;


    }
    /**
     * Passes a date and an establishment to calendarControl. Only the establishment-calendar and
     * show-list builds set it, so nothing happens before one of them has been built.
     */
    public static void interfaceCalendar(Date date, String establecimiento)
    {
        if (calendarControl!=null)
            calendarControl.onResponseDate(date, establecimiento);
    }

    /**
     * Handles extended popup answers given as type, option and info. Seven types are handled here,
     * most acting only on option 1. All other types go to fragmentControlExtends, or are dropped
     * when the current build left it null. tipoPopup must not be null, because equals is called on
     * it.
     */
    public static void OptionTabButtonActionExtends(String tipoPopup, int opcion, String info){
        Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN" ,"IDENTIFICADOR en managerinterno de extends: " + tipoPopup + " OPTION: " + opcion + " INFO:" + info);

        if(tipoPopup.equals(TIPO_TELEHPONE_CALL_ALERT)){

            if (opcion==1)
                ActionButton.LoadAction(18, info);

        }else if (tipoPopup.equals(TIPO_POUP_ALARMA_TURNOS_ACTIVAR)) {

            if (opcion == 1) {

                FuncionesThemeParkShows.Load_Alla_Notification_Turn(info);
            }

        }else if (tipoPopup.equals(TIPO_POUP_SELECTOR_EDAD)) {

            // The age selector passes every option on, not just 1.
            FuncionesFunnel.selectEdad(opcion, info);
        }else if (tipoPopup.equals(TIPO_POUP_TURN_WAKE_UP)) {

            Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN" ,"IDENTIFICADOR en managerinterno de extends: " + tipoPopup + " OPTION: " + opcion + " INFO:" + info);
            if (opcion == 1) {
                FuncionesThemeParkShows.RedirigirPantallaDetalle(info);
            }

        }else if (tipoPopup.equals(TIPO_POUP_AGENT_MESSAGE)) {
            if (opcion == 1) {
                // Exceptions while opening the staff chat are swallowed.
                try {
                    Funciones_Respoke_Intermedias.Load_Fragment_Chat_Staff(info);
                } catch (Exception e) {
                }
            }

        }else if (tipoPopup.equals(TIPO_POUP_NEW_ITINERARY)) {

            // Options 1 and 0 both clear popup_push_showing, and any other option leaves it set.
            // Option 1 also closes the side menu when that template is in use and opens the
            // concierge detail (201) for info.
            if (opcion == 1) {
                FuncionesAlertas.popup_push_showing = false;

                try {
                    // A failure to close the side menu is printed and does not stop the redirect
                    // that follows.
                    if (TemplateType.esMenuLateral()) {
                        Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();
                    }
                }catch (Exception e ){
                    e.printStackTrace();
                }

                try {
                    Almacen_Navegacion.loadConcierge(CONCIERGE_DETAIL,MenuManager.getMe(),info);
                } catch (Exception e) {
                }

            } else if (opcion == 0) {

                FuncionesAlertas.popup_push_showing = false;

            }
        }else if (tipoPopup.equals(TIPO_POUP_RESEND_MESSAGE_CHAT)) {

            if (opcion == 1) {

                Funciones_Respoke_Intermedias.resend_message_from_popup(info);

            }

        }  else if(fragmentControlExtends!=null)fragmentControlExtends.optionTabButtonActionExtends(tipoPopup, opcion, info);

    }


    /**
     * Handles plain popup answers by type and button position; in every branch that checks it, 1
     * is the confirming button. Types not matched here go to fragmentControl when the current
     * build set it. A null tipoPopup throws, as in the extended version.
     */
    public static void OptionButtonControl(String tipoPopup, int position) {
        if (tipoPopup.equals(TIPO_POUP_EXIT)) {
            if (position ==1) {
                MenuManager.CerrarApp();
            }
        } else if (tipoPopup.equals(TIPO_POUP_SELECTOR_SURVEY_PUNTUATION)) {
            // The survey score is passed on for every position.
            FragmentMyEventSurveysQuestions.selectPuntuation(position);

        } else if (tipoPopup.equals(TIPO_POUP_CHANGE_COMPLEX_MENUMANAGER)) {
            if (position == 1) {
                MenuManager.cambiaComplex();
            }
        } else if (tipoPopup.equals(TIPO_POUP_RETRY_LOGIN_LOGIN)) {
            Login.opcionesButtonsDialogRetry(tipoPopup, position);
        } else if (tipoPopup.equals(TIPO_POUP_OK_GENERIC_MEETME_IN)) {
            FragmentMeetmeProfileNew.opcionesButtonsDialogMeetmeIn(tipoPopup, position);
        } else if (tipoPopup.equals(TIPO_POUP_APP_RATER)) {
            AppRater.opcionesAppRater(tipoPopup, position);
        } else if (tipoPopup.equals(TIPO_POUP_PUBLISH_FB)) {
            // no action for this popup
        }else if (tipoPopup.equals(TIPO_POUP_DELETE_ALERT)) {

            if (position == 1) {
                FragmentInboxNew.deletingAlert();
            }

        }else if (tipoPopup.equals(TIPO_POUP_NEW_ALERT)) {

            // Positions 1 and 0 both clear popup_push_showing for alerts; 1 also hides the side
            // menu and redirects to the inbox. The request alert branch below follows the same
            // pattern with FuncionesRequests.
            if (position == 1) {
                FuncionesAlertas.popup_push_showing = false;
                try {
                    if (TemplateType.esMenuLateral()) {
                        Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();
                    }
                }catch (Exception e ){
                    e.printStackTrace();
                }
                UtilsRedirecciones.redireccionInbox();
            } else if (position == 0) {

                FuncionesAlertas.popup_push_showing = false;

            }
        }  else if (tipoPopup.equals(TIPO_POUP_NEW_ALERT_REQUEST)) {

            if (position == 1) {
                FuncionesRequests.popup_push_showing = false;
                try {
                    if (TemplateType.esMenuLateral()) {
                        Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();
                    }
                }catch (Exception e ){
                    e.printStackTrace();
                }

                UtilsRedirecciones.redireccionRequests();
            } else if (position == 0) {

                FuncionesRequests.popup_push_showing = false;

            }
        }else if (tipoPopup.equals(TIPO_POUP_NEW_CHAT)) {

            if (position == 1) {
                try {
                    if(TemplateType.esMenuLateral()){
                        Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();
                    }
                }catch (Exception e ){
                    e.printStackTrace();
                }
                UtilsRedirecciones.redireccionMeetmeChatMessage();
            }
            // The accumulated push counter is reset to 0 whichever button was pressed; the
            // attendant chat, bookings and orders branches below do the same.
            Login.int_pushes_acumulados_notification = 0;
        } else if (tipoPopup.equals(TIPO_POUP_NEW_CHAT_ATTENDANT)) {

            if (position == 1) {
                try {
                    if(TemplateType.esMenuLateral()){
                        Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();
                    }
                }catch (Exception e ){
                    e.printStackTrace();
                }
                UtilsRedirecciones.redireccionAttendantChatMessage();
            }
            Login.int_pushes_acumulados_notification = 0;
        } else if (tipoPopup.equals(TIPO_POUP_NEW_INFO_BOOKINGS)) {

            if (position == 1) {

                try {
                    if(TemplateType.esMenuLateral()){
                        Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();
                    }
                }catch (Exception e ){
                    e.printStackTrace();
                }
                try {
                    // Redirect failures are printed and swallowed; the counter below is still
                    // reset.
                    UtilsRedirecciones.goToBookingDetailFromPush();

                }  catch (Exception e) {

                    e.printStackTrace();
                }


            }
            Login.int_pushes_acumulados_notification = 0;
        } else if (tipoPopup.equals(TIPO_POUP_NEW_INFO_ORDERS)) {

            if (position == 1) {

                try {
                    if(TemplateType.esMenuLateral()){
                        Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();
                    }
                }catch (Exception e ){
                    e.printStackTrace();
                }
                try {
                    UtilsRedirecciones.goToOrderDetailFromPush();

                }  catch (Exception e) {

                    e.printStackTrace();
                }


            }
            Login.int_pushes_acumulados_notification = 0;
        } else if (tipoPopup.equals(TIPO_POUP_LAUNCH_CAMERA)) {
            // Any position other than 1 releases bloquea_camara instead of launching the camera.
            if (position == 1) {
                Gestion_Sensor_Shake.funcionCameraDesdePopup();
            } else {
                Gestion_Sensor_Shake.bloquea_camara = false;
            }
        }else if (tipoPopup.equals(TIPO_POUP_CLOSE_SESSION)) {
            if (position == 1) {
                // Uses the same checkEstablishmentNewFrontPage test that chooses FragmentNewUser
                // over FragmentUser in switchFragment.
                if(NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage()){
                    Function_User.cerrarSesion();
                }else {
                    FragmentUser.cerrarSesion();
                }

            }
        }else  if (tipoPopup.equals(TIPO_POUP_NO_LOCATION_GO_TO_SETTINGS)) {
            if (position == 1) {
                FuncionesAlertas.vaASettingsLocation();
            }

        }else  if (tipoPopup.equals(TIPO_POUP_NO_MARSHMALLOW_GO_TO_SETTINGS)) {
            if (position == 1) {
                FuncionesAlertas.vaAPermisosMarshmallow();
            }

        }else  if (tipoPopup.equals(TIPO_POUP_SYNC_TICKETS_SUCCESS)) {
            if (position == 1) {
                UtilsTicketing.showPopupExplicacionSyncTickets();
            }

        }else  if (tipoPopup.equals(TIPO_POUP_NEED_LOGIN_BOOKING)||tipoPopup.equals(TIPO_POUP_NEED_LOGIN_GENERIC)||tipoPopup.equals(TIPO_POUP_NEED_LOGIN_MEETME)||tipoPopup.equals(TIPO_POUP_NEED_LOGIN_GEO)) {
            if (position == 1) {
                try{
                    TreeMap<String, String> parameter = new TreeMap<String, String>();
                    parameter.put(ManagerInterno.PARAMETER_NAV_LOGIN_BOOKING, String.valueOf(ManagerInterno.PARAMETER_VALUE_NAV_LOGIN_BOOKING_OK));

                    if (tipoPopup.equals(TIPO_POUP_NEED_LOGIN_MEETME)) {
                        parameter.put(ManagerInterno.PARAMETER_NAV_LOGIN_MEETME, String.valueOf(ManagerInterno.PARAMETER_VALUE_NAV_LOGIN_MEETME_OK));
                    }

                    int loginEscogido = TemplateType.redireccionTemplateLogin();

                    Almacen_Navegacion.Aniadir_Elemento(new Navegacion(loginEscogido, 0, parameter));
                    ManagerInterno.show(loginEscogido, MenuManager.getMeFragmentManager(), 0, 0, String.valueOf(loginEscogido));
                }  catch (Exception e){}
            }

        } else if (fragmentControl != null) fragmentControl.optionTabButtonAction(tipoPopup, position);
    }

    /**
     * Stores and persists element without building. The exception is CONCIERGE_MAIN (120), where a
     * new FragmentConciergeMain becomes current with its tab control. Other ids leave currentViewV
     * and tabButtonControl on the previous fragment.
     */
    public static int setCurrentView(int element) {
        currentView=element;
        setCurrentViewShared();
        if(currentView==CONCIERGE_MAIN){
            currentViewV =new FragmentConciergeMain();
            tabButtonControl = (TabButtonControl) currentViewV;
        }

        return currentView;
    }



    /**
     * With the tab control cleared, onBackPressed returns false and nextTabButtonAction does
     * nothing until a later build sets it again.
     */
    public static void noTBC() {

        tabButtonControl=null;
    }

    /**
     * Turns an animation code into an in/out resource pair. Both slots start at 0, so codes 0 and
     * 7 and any unknown code mean no animation. Codes 3 and 6 give the same fade-out, 8 and 9 give
     * the same slide pair, and 10 sets only the in animation. Example: code 1 gives push_left_in
     * and push_left_out.
     */
    public  static  void animationSet(int animation){
        animationInCurrent=0;
        animationOutCurrent=0;
        switch (animation){
            case 0:
                animationInCurrent=0;
                animationOutCurrent=0;
                break;
            case 1:
                animationInCurrent = R.anim.push_left_in;
                animationOutCurrent = R.anim.push_left_out;
            break;
            case 2:
                animationInCurrent=R.anim.push_up_in_short;
                animationOutCurrent=0;
                break;
            case 3:
                animationInCurrent=0;
                animationOutCurrent=R.anim.fade_out_veryshort;
                break;
            case 4:
                animationInCurrent=R.anim.push_right_in;
                animationOutCurrent=0;
                break;
            case 5:
                animationInCurrent=R.anim.push_down_in_short;
                animationOutCurrent=0;
                break;
            case 6:
                animationInCurrent=0;
                animationOutCurrent=R.anim.fade_out_veryshort;
                break;
            case 7:
                animationInCurrent =0;
                animationOutCurrent = 0;
                break;
            case 8:
            case 9:
                animationInCurrent = R.anim.slide_left_in;
                animationOutCurrent = R.anim.slide_right_out;
                break;
            case 10:
                animationInCurrent = R.anim.fade_in_short_from_0;
                break;

        }
    }
    /**
     * Persists getCurrentView() under "currentViewShared" with a synchronous commit, first opening
     * the preferences through MenuManager.getMe() when no handle exists. Every getView, reset,
     * reset0, setCurrentView and showMap reuse calls it.
     */
    public static void setCurrentViewShared(){
        if(currents_shared==null) iniCurrentShared();
        SharedPreferences.Editor editor = currents_shared.edit();
        editor.putInt("currentViewShared", getCurrentView());
        editor.commit();
    }

    /**
     * Stores the chat id reported by FragmentMeetmeChatNew under "currentIdChatShared", with the
     * same lazy opening of the preferences.
     */
    public static void setCurrentIdChatShared(Context context){
        if(currents_shared==null) iniCurrentShared();
        SharedPreferences.Editor editor = currents_shared.edit();
        editor.putString("currentIdChatShared", FragmentMeetmeChatNew.getIdChat());
        editor.commit();
    }

    public static void iniCurrentShared(){
        // MODE_MULTI_PROCESS makes a later getSharedPreferences call reread the file if it
        // changed, so a reader in another process sees the latest commit.
        currents_shared = MenuManager.getMe().getSharedPreferences("currents", Context.MODE_MULTI_PROCESS);
    }

    /**
     * Reads the stored id through the given context and defaults to FRONT (20) when nothing has
     * been stored; it also replaces the cached handle.
     */
    public static int getCurrentViewShared(Context context){
        currents_shared = context.getSharedPreferences("currents", Context.MODE_MULTI_PROCESS);
        return currents_shared.getInt("currentViewShared", ManagerInterno.FRONT);
    }

    /**
     * Returns "0" when no chat id has been stored.
     */
    public static String getCurrentIdChatShared(Context context){
        currents_shared = context.getSharedPreferences("currents", Context.MODE_MULTI_PROCESS);
        return currents_shared.getString("currentIdChatShared", "0");
    }

}
