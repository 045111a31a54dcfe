/*
 * Builds and sends the app's JSON-over-HTTP requests. Most public methods follow one pattern: they
 * join a path constant with the apikey, establishment (complexId) and userkey held by the
 * instance, and often add a device key. They then serialize a JSON body with org.json and pass
 * both, with an int request id and the listener, to a new SocketOperator. Constructors store ctx
 * and the listener, then initializeParams copies the keys from Funciones, so an instance keeps the
 * keys it had when built until initializeParams is called again. The static socket_selected is
 * written by every constructor and read by most send calls, so all instances share it. A few
 * methods post to a full URL the caller supplies, and two static helpers run a blocking test GET.
 */
package smart.resortuno.webservices;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.checkin.Function.Function_Checkin;
import smart.resortuno.communication.SocketOperator;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.interfaces.NetworkInterfaceParamString;
import smart.resortuno.lib.Class_Room_Services;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.push.FunctionPush;
import smart.resortuno.selector.Funciones_Selector;
import smart.resortuno.user.function.Function_User;

/**
 * Create one instance per screen or flow with a Context and a listener. Each request method builds
 * a fresh SocketOperator, so apart from the static socket_selected no request state carries over
 * from one call to the next.
 */
public class WebServices {

    /**
     * Used as both key and value in the photo-upload bodies built by setPhoto, setUploadPhoto,
     * setUploadPhotoNew and setChatPhoto. This gives those JSON bodies a fixed marker entry next
     * to "name_file".
     */
    public static final String UPLOADPHOTOWEBSERVICE = "UPLOADPHOTOWEBSERVICE";

    /**
     * These equal the version literals that the send calls pass as their last argument. The
     * methods pass the literals "1" and "2" directly rather than these constants, so a change here
     * does not reach them.
     */
    public static final String VERSION_V1 = "1";
    public static final String VERSION_V2 = "2";

    /**
     * Size tokens for the size segment of the getImage path. For example, getImage("42", IMAGEHD,
     * 0) builds "/v1/images/get/42/hd?apikey=" followed by the key.
     */
    static final String IMAGEORIGINAL = "original";
    static final String IMAGEFULLHD = "fullhd";
    static final String IMAGEHD = "hd";
    static final String IMAGESD = "sd";
    static final String IMAGELD = "ld";
    static final String IMAGEWEBTHUMB = "webthumb";
    static final String IMAGEAPPTHUMB = "appthumb";
    /**
     * Result codes. BAD_RESPONSE is the one this class hands to listener.onResponse itself, when
     * the meetme flag blocks a call.
     */
    public static final int OK_RESPONSE = 0;
    public static final int BAD_RESPONSE = 1;
    public static final int EXCEPTION = 2;
    public static final int TASK_CANCELLED = 3;
    public static final int CONNECTION_ERROR = 4;

    /**
     * Values for socket_selected, which nearly every send call passes to SocketOperator.
     */
    public static final int SOCKET_BACKGROUND = 0;
    public static final int SOCKET_THREAD = 1;

    /**
     * Static, so all instances share it: the last constructor to run decides the mode for every
     * WebServices object still in use. The two-argument constructors reset it to
     * SOCKET_BACKGROUND.
     */
    public static int socket_selected = 0;

    /**
     * Request ids passed to SocketOperator and, for the meetme short-circuits, straight to
     * listener.onResponse, so a listener switches on them to tell replies apart. A few methods
     * pass literal ids (0, 1, 2, 600) instead of these constants.
     */
    public static final int GETCOMPLEXLIST = 0;
    public static final int GETCOMPLEX = 1;
    public static final int CREATEVISITOR = 2;
    public static final int LOGINROOMPASSWORD = 3;
    public static final int GETINFOUSER = 4;
    public static final int LINKCONGRESS = 5;
    public static final int LINKWEDDING = 6;
    public static final int SETPHOTO = 7;
    public static final int LEADSFIELDS = 8;
    public static final int BOOKINGSFIELDS = 9;
    public static final int ONDEMANDTURNSBOOKINGS = 10;
    public static final int GETBOOKINGS = 11;
    public static final int GETIMAGE = 12;
    public static final int GETIMAGES = 13;
    public static final int CREATEORDER = 14;
    public static final int UPDATEORDER = 15;
    public static final int GETORDER = 16;
    public static final int CANCELORDER = 17;
    public static final int JOINMEETME = 18;
    public static final int GETMEETMEUSERS = 19;
    public static final int CREATEMEETMECHAT = 20;
    public static final int LEAVEMEETMECHAT = 21;
    public static final int SENDMEETMECHAT = 22;
    public static final int GETMEETMECHATMESSAGES = 23;
    public static final int BLOCKMEETMEUSER = 24;
    public static final int UNBLOCKMEETMEUSER = 25;
    public static final int GETMEETMECHATSUSER = 26;
    public static final int GETVOUCHERSFORBOOKING = 27;
    public static final int AUTOLOGIN = 28;
    public static final int GETIMAGESONE = 29;
    public static final int GETIMAGESNORMAL = 30;
    public static final int GETIMAGESTEMPLATE = 31;
    public static final int GETIMAGESUSER = 32;
    public static final int LOGOUTUSER = 33;
    public static final int SEATINGTURNSBOOKINGS = 34;
    public static final int SEATINGCREATEBOOKINGS = 35;
    public static final int SETCHATPHOTO = 36;
    public static final int UPDATECHAT = 37;
    public static final int SIGNOUTMEETME = 38;
    public static final int SAVEDATAMEETME = 39;
    public static final int CANCELBOOKINGS = 40;
    public static final int TURNAVAILABLELESTPLAY = 41;
    public static final int CREATELESTPLAY = 42;
    public static final int ONDEMANDACCEPT = 43;
    public static final int CREATELEADS = 44;
    public static final int UNLINKSOCIAL_FACEBOOK = 45;
    public static final int LINKSOCIAL_FACEBOOK = 46;
    public static final int UNLINKSOCIAL_TWITTER = 47;
    public static final int LINKSOCIAL_TWITTER = 48;
    public static final int UNLINKSOCIAL_GOOGLE_PLUS = 49;
    public static final int LINKSOCIAL_GOOGLE_PLUS = 50;
    public static final int UNLINKSOCIAL_LINKEDIN = 51;
    public static final int LINKSOCIAL_LINKEDIN = 52;
    public static final int PMS_AUTHENTICATOR = 53;
    public static final int PMS_AUTHENTICATE = 54;
    public static final int AUTOLOGIN_EDIT = 55;
    public static final int PMS_AUTHENTICATE_SESSION = 56;
    public static final int ESTABLIHMENENTS_CALENDAR = 57;
    public static final int THEME_PARK_SHOWS = 58;
    public static final int THEME_PARK_SHOWS_MANAGER = 59;
    public static final int TICKETS_SYNC = 60;
    public static final int GETIMAGESMENULATERAL = 61;
    public static final int GETIMAGESSTEPPER = 62;
    public static final int GETIMAGESAUTOLOGIN = 63;
    public static final int GETIMAGES_COMPLEX_SELECTOR = 64;
    public static final int DEEPLINKINGLOGIN = 65;
    public static final int UPLOAD_PHOTO = 66;
    public static final int ASKSPEAKER = 67;
    public static final int SENDSURVEY = 68;
    public static final int GETSUGGEST = 70;
    public static final int USERUPDATE = 71;
    public static final int FULL_LOGOUT = 72;
    public static final int RESPOKE_TOKEN = 73;
    public static final int RESPOKE_MESSAGE = 74;
    public static final int AVAILABLE_STAFF = 75;
    public static final int ALL_STAFF = 76;
    public static final int STAY_DESTINATIONS = 77;
    public static final int STAY_ESTABLISHMENT_DATA = 78;
    public static final int LOBBY_CHECK_DEVICE = 79;
    public static final int LOBBY_LINK_DEVICE = 80;
    public static final int LOBBY_CONFIG_DEVICE = 81;
    public static final int CREATEVISITOR_STAY_ESTABLISMENT = 82;
    public static final int JOIN_ACTIVITY = 83;
    public static final int LEAVE_ACTIVITY = 84;
    public static final int PARTICIPANTS_ACTIVITY = 85;
    public static final int WTDN_SHOWS = 86;
    public static final int REMEMBER_PASSWORDS = 87;
    public static final int AUTH_LOGIN = 88;
    public static final int REGISTER_ACCOUNT = 89;
    public static final int TERM_CONDITIONS = 90;
    public static final int MODIFY_PASSWORD = 91;
    public static final int NEW_FRONTPAGE = 92;
    public static final int DELETE_MENU_ITEM = 93;

    public static final int EVENT_INFO = 94;
    public static final int EVENT_ACTIVITY_DETAIL = 95;
    public static final int EVENT_SURVEY_DETAIL = 96;
    public static final int USERS_MENU = 97;
    public static final int EVENT_GET_ATTENDANTS = 98;
    public static final int AUTOLOGIN_PASS = 99;
    public static final int CREATEVISITOR_PARQUES_LOGIN = 100;
    public static final int CREATEVISITOR_PARQUES_REGISTER = 101;
    public static final int CREATEVISITOR_PARQUES_SYNCSOCIAL = 102;
    public static final int GET_CAMPAIGNS_ACTIVE = 103;
    public static final int EVENT_LIST = 104;
    public static final int CHECKIN_FIRST_STEP = 103;
    public static final int CHECKIN_SAVE_STEP = 104;
    /**
     * Chosen by getcreateBooking in place of SEATINGCREATEBOOKINGS when
     * is_booking_payment_mandatory is true.
     */
    public static final int SEATINGCREATEBOOKINGSPAYMENT = 106;

    public static final int CHECK_ROOM = 201;
    public static final int UPLOAD_FILE = 200;


    /**
     * Paths ending in "?" let callers append "apikey=" directly. Paths ending in "/" (images/get,
     * orders update/get/cancel, establishments/read, myevents) take an id segment first and then
     * "?apikey". The bookings/cancel path has no "?" at all, so cancelBookings adds one.
     */
    private static final String opGetComplexList = "/v1/establishments/list?";
    private static final String opGetComplex = "/v1/establishments/get?";
    private static final String opCreateVisitor = "/v1/users/visitor/create?";
    private static final String opLoginRoomPsw = "/v1/users/loginclient?";
    private static final String opGetInfoUser = "/v1/users/get?";
    private static final String opLinkCongress = "/v1/users/linkcongress?";
    private static final String opLinkWedding = "/v1/users/linkwedding?";
    private static final String opestablishmentcalendar = "/v1/establishments/opening-hours?";
    private static final String opthemeparkshows = "/v1/services/turns?";
    private static final String opTicketing = "/v1/custom/gpr/tickets?";
    private static final String opAutologin = "/v1/users/autologin?";
    private static final String opAutologinPass = "/v1/users/autologin-password?";
    private static final String opSetPhoto = "/v1/users/setphoto?";
    private static final String opLeadsFields = "/v1/leads/fields?";
    private static final String opBookingsFields = "/v1/bookings/fields?";
    private static final String opCreateBookingLestPlay = "/v1/bookings/letsplay/create?";
    private static final String opGetTurnsOndemandBookings = "/v1/bookings/ondemand/turns?";
    private static final String opAcceptOnDemand = "/v1/bookings/ondemand/acceptproposal?";
    private static final String opAcceptNewOnDemand = "/v1/bookings/newondemand/acceptproposal?";
    private static final String opGetBookings = "/v1/bookings/get?";
    public static final String opGetImage = "/v1/images/get/";
    public static final String opGetImages = "/v1/images/getimages?";
    public static final String opCreateOrder = "/v1/orders/create?";
    private static final String opUpdateOrder = "/v1/orders/update/";
    private static final String opGetOrder = "/v1/orders/get/";
    private static final String opCancelOrder = "/v1/orders/cancel/";
    private static final String opJoinMeetme = "/v1/meetme/join?";
    private static final String opGetMeetmeUsers = "/v1/meetme/users?";
    private static final String opCreateMeetmeChat = "/v1/meetme/createchat?";
    private static final String opLeaveMeetmeChat = "/v1/meetme/leavechat?";
    private static final String opSendMeetmeChat = "/v1/meetme/sendtext?";
    private static final String opGetMeetmeChatMessages = "/v1/meetme/getmessages?";
    private static final String opBlockMeetmeUser = "/v1/meetme/blockuser?";
    private static final String opUnblockMeetmeUser = "/v1/meetme/unblockuser?";
    private static final String opGetMeetmeChatsUser = "/v1/meetme/getchats?";
    private static final String opGetVouchersForBooking = "/v1/vouchers/getforbooking?";
    private static final String opLogoutUser = "/v1/users/logoutclient?";
    private static final String opTurnAvailableLestPlay = "/v1/bookings/letsplay/turns?";
    private static final String opCancelBookings = "/v1/bookings/cancel";
    private static final String opUnLinkSocial = "/v1/users/unlinksocialnetwork?";
    private static final String opLinkSocial = "/v1/users/linksocialnetwork?";
    private static final String opUpdateChat = "/v1/meetme/updatechat?";
    private static final String opSetChatPhoto = "/v1/meetme/setchatphoto?";
    private static final String opLeaveMeetme = "/v1/meetme/leave?";
    private static final String opDeepLinkingLogin = "/v1/users/deep-linking-login?";
    private static final String opUploadPhoto = "/v1/images/upload?";
    private static final String opAskSpeaker = "/v1/myevents/askthespeaker?";
    private static final String opSendSurvey = "/v1/survey/responses?";
    private static final String opStayApp = "/v1/stayapp/suggestion?";
    private static final String opfull_logout = "/v1/users/full-logout?";
    private static final String opUserRespokeToken = "/v1/users/respoke-token?";
    private static final String opUserUpdate = "/v1/users/update?";
    private static final String opauthenticatorPMS = "/v1/pms/getauthenticator?";
    private static final String opauthenticatePMS = "/v1/pms/authenticate?";
    private static final String opsessionPMS = "/v1/pms/getsession?";
    private static final String opUserRespokeMessage = "/ext-api/messages?";
    /**
     * Has no trailing "?", because getMessageRespoke appends "/from/…/to/…?" segments to it before
     * any query.
     */
    private static final String opUserRespokeConversation = "/ext-api/conversation";
    private static final String opUserRespokeLangaugeAvailable = "/v1/chat/available-staff?";
    private static final String opUserRespokeAllStaff = "/v1/chat/filtered-staff?";
    private static final String opStayDestinations = "/v1/establishments/destinations?";
    private static final String opStayEstablishmentData = "/v1/establishments/read/";
    private static final String opLobbyDeviceCheck = "/v1/devices/lobby-device/check?";
    private static final String opLobbyDeviceLink = "/v1/devices/lobby-device/link?";
    private static final String opLobbyDeviceConfig = "/v1/devices/lobby-device/config?";
    private static final String opJoinActivity = "/v1/illbethere/join?";
    private static final String opLeaveActivity = "/v1/illbethere/leave?";
    private static final String opParticipantsActivity = "/v1/illbethere/participants?";
    private static final String opWTDNshows = "/v1/custom/gpr/wtdn-shows?";
    private static final String opRememberPassword = "/v1/users/account/remember-password?";
    private static final String opAuthLogin = "/v1/users/account/login?";
    private static final String opRegisterAccount = "/v1/users/account/register?";
    private static final String opTermConditions = "/v1/app/terms-and-conditions?";
    private static final String opModifyPassword = "/v1/users/account/change-password?";
    private static final String opNewFrontPage = "/v1/establishments/frontpage?";
    private static final String opDeleteMenuItem = "/v1/users/delete-menu-item?";

    /**
     * Combined with an event id and opGetEventInfoDetail. For eventId "7" the result is
     * "/v1/myevents/7/detail?apikey=...".
     */
    private static final String opGetEventInfo = "/v1/myevents/";
    private static final String opGetEventActivityDetail = "/v1/myevents/activity-detail?";
    private static final String opGetEventSurveyDetail = "/v1/myevents/survey-detail?";
    private static final String opGetEventInfoDetail = "/detail?";

    private static final String opGetUsersMenu = "/v1/users/menu?";

    private static final String opGetEventAttendants = "/v1/congresses/attendants?";
    /**
     * The trailing "/?" is kept as written. getEventList appends "apikey=" right after it.
     */
    private static final String opGetEventList = "/v1/congresses/?";

    private static final String opCampaignsActive = "/v1/campaigns/getactive?";

    private static final String opCheckFirstStep = "/v1/check-in/get-first-step?";
    private static final String opCheckSaveStep = "/v1/check-in/save-step?";
    private static final String opUploadFile = "/v1/files/upload?";

    private static final String checkRooms = "https://rooms.example/check_rooms?";

    /**
     * A full URL rather than a path. It is read only by doHttpUrlConnectionAction, which opens it
     * directly without the SocketOperator base.
     */
    public static final String test_ssl = "https://ssl-test.example/api/v1/user";

    /**
     * Performs one blocking GET, gathers the body into a single string for a debug log and returns
     * nothing. Exceptions are printed and then rethrown, so cargar_test_ssl decides how failures
     * end.
     */
    private static void doHttpUrlConnectionAction() throws Exception {
        // Reader for the response body.
        BufferedReader reader = null;
        try {

            // GET request to the test endpoint
            URL url = new URL(test_ssl);
            HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
            // 15000 ms is the read timeout, so a body that stalls for 15 s makes a read throw, and
            // that lands in the catch below. The connect step keeps the platform default.
            httpConnection.setRequestMethod("GET");
            httpConnection.setReadTimeout(15000);
            httpConnection.connect();

            // Loads the results of the get request from the inputStream.
            reader = new BufferedReader(new InputStreamReader(httpConnection.getInputStream()));
            StringBuilder stringBuilder = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                // readLine strips line terminators, so each line gets "\n" back. A two-line body
                // "a" / "b" is logged as "a\nb\n".
                stringBuilder.append(line + "\n");
            }
            Logger.debugSR1_Full("TEST_SSL", "EL RESULTADO ES stringBuilder.toString(): " + stringBuilder.toString(), "");
        } catch (Exception e) {
            e.printStackTrace();

            // Rethrown after printing, so the caller still sees the failure. The finally block
            // runs before it propagates.
            throw e;
        } finally {
            // The reader is closed whether the read succeeded or threw. A failure while closing is
            // printed rather than thrown, so it cannot replace an exception already on its way
            // out.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs the test GET on the calling thread and discards any exception after printing it.
     * Callers get no signal of success or failure beyond the logs.
     */
    public static void cargar_test_ssl(){
        try {
            doHttpUrlConnectionAction();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These start empty and are filled by initializeParams from the constructors. Every query
     * builder reads them, so a value that was empty at construction is sent as an empty parameter.
     */
    String apikey = "";
    String complexId = "";
    String userkey = "";
    SharedPreferences userData;

    /**
     * Receives every reply. Methods that use the Booking or ParamString senders cast it to
     * NetworkInterfaceBooking or NetworkInterfaceParamString, so for those calls the object passed
     * in must implement that interface or a ClassCastException is thrown.
     */
    NetworkInterface listener;

    /**
     * Sets the shared socket mode back to SOCKET_BACKGROUND, which affects other live instances
     * too. ctx must be assigned before initializeParams, because that method reads the keys
     * through it.
     */
    public WebServices(Context context, NetworkInterface listener) {
        socket_selected = SOCKET_BACKGROUND;
        ctx = context;
        this.listener = listener;
        initializeParams();
    }

    /**
     * Same as the two-argument form, but sets the static socket mode to socket_thread.
     * SOCKET_BACKGROUND and SOCKET_THREAD are the defined values.
     */
    public WebServices(Context context, NetworkInterface listener, int socket_thread) {
        socket_selected = socket_thread;
        ctx = context;
        this.listener = listener;
        initializeParams();
    }

    /**
     * Lets the caller choose the establishment through temp, which initializeParams(String)
     * accepts only when it is a usable id.
     */
    public WebServices(Context context, NetworkInterface listener, String temp) {
        socket_selected = SOCKET_BACKGROUND;
        ctx = context;
        this.listener = listener;
        initializeParams(temp);
    }

    /**
     * Combines an explicit establishment id in temp with an explicit socket mode.
     */
    public WebServices(Context context, NetworkInterface listener, String temp, int socket_thread) {
        socket_selected = socket_thread;
        ctx = context;
        this.listener = listener;
        initializeParams(temp);
    }

    /**
     * Declared after the constructors but assigned first in each of them. Every helper in
     * Funciones and Utils that this class calls takes it.
     */
    private Context ctx;

    /**
     * Copies the current establishment, apikey and userkey from Funciones. Calling it again after
     * the stored keys change (for example after a login) refreshes an existing instance.
     */
    public void initializeParams() {
        // String.valueOf turns the stored establishment into the text form that the query strings
        // concatenate.
        complexId = String.valueOf(Funciones.getEstablecimientoActual(ctx));

        apikey = Funciones.getApiKey(ctx);
        userkey = Funciones.getUserKey(ctx);
    }

    /**
     * Uses temp as complexId only when it passes Utils.checkStr and is neither "0" nor "-1";
     * otherwise complexId keeps its earlier value. On a new instance that value is "", so
     * createVisitor leaves out establishment while methods that always append it send
     * "&establishment=".
     */
    public void initializeParams(String temp) {
        if (Utils.checkStr(temp) && !temp.equals("0") && !temp.equals("-1")) {
            complexId = temp;
        }

        apikey = Funciones.getApiKey(ctx);
        userkey = Funciones.getUserKey(ctx);
    }

    /**
     * Delegates to Funciones, which reads the stored timestamp through ctx.
     */
    public String getLastUpdate() {
        return Funciones.getLastUpdate(ctx);
    }

    /**
     * Chooses which device identifier becomes "deviceUid" in the visitor, login and logout bodies.
     * If the configuration asks for a random UUID, the random key is used; otherwise the fixed
     * device key is.
     */
    public String getDeviceUUIDD(){
        if(Clase_Configuracion.isAleatorioDeviceUUidApp(ctx)){
            return Funciones.getUUIDDeviceKeyAleatoria(ctx);
        }else {
            return Funciones.getUUIDDeviceKey(ctx);
        }
    }

    /**
     * Builds the establishment-list query with nested conditions. appversion is added only when
     * userkey passes checkStr and the version is non-zero, and devicekey only when both hold.
     * Example: userkey "u1", version 57 and devicekey "d9" give
     * "apikey=K&userkey=u1&appversion=57&devicekey=d9"; with an empty userkey, only "apikey=K" is
     * sent.
     */
    public String getComplexList() {
        String endPoint = opGetComplexList + "apikey=" + apikey;

        Logger.debugSR1_Full("COMPLEX", "LA URL DE OBTENER COMPLEJOS ES userkey" + ": " + userkey, "");
        if (Utils.checkStr(userkey)) {
            endPoint = endPoint.concat("&userkey=" + userkey);
            int version_code = Funciones.getAppVersion(ctx);
            Logger.debugSR1_Full("COMPLEX", "LA URL DE OBTENER COMPLEJOS ES version_code: " + version_code, "");
            if (version_code != 0) {
                endPoint = endPoint.concat("&appversion=" + version_code);
                Logger.debugSR1_Basic("COMPLEX", "devicekey antes");
                final String devicekey = Funciones.getDeviceKeyFunction(ctx);
                Logger.debugSR1_Basic("COMPLEX", "devicekey conseguida " + devicekey);

                if (Utils.checkStr(devicekey)) {
                    endPoint = endPoint.concat("&devicekey=" + devicekey);
                }
            }
        }

        SocketOperator socket = new SocketOperator(endPoint);
        // The body is not built here. Funciones_Selector.getJsonData supplies it from stored app
        // state and it is posted unchanged.
        final String dataString = Funciones_Selector.getJsonData(ctx);
        Logger.debugSR1_Basic("COMPLEX", "LA URL DE OBTENER COMPLEJOS ES: " + Clase_Configuracion.get_URL_SMART_PLACES() + endPoint);
        Logger.debugSR1_Basic("LOGTAG", "LA URL DE OBTENER COMPLEJOS ES: " + Clase_Configuracion.get_URL_SMART_PLACES() + endPoint);

        // GETCOMPLEXLIST is the id the listener receives. The last argument is the "1" version
        // literal.
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, GETCOMPLEXLIST, socket_selected, "1");
    }

    /**
     * Differs from getComplexList in gating and order. appversion and devicekey depend only on a
     * non-zero version, not on userkey, and userkey comes last. Example: version 57, devicekey
     * "d9" and userkey "u1" give "apikey=K&appversion=57&devicekey=d9&userkey=u1"; an empty
     * userkey still sends appversion and devicekey.
     */
    public String getComplexListUserKeyLast() {
        String endPoint = opGetComplexList + "apikey=" + apikey;

        Logger.debugSR1_Full("COMPLEX", "LA URL DE OBTENER COMPLEJOS ES userkey" + ": " + userkey, "");
        int version_code = Funciones.getAppVersion(ctx);
        Logger.debugSR1_Full("COMPLEX", "LA URL DE OBTENER COMPLEJOS ES version_code: " + version_code, "");
        if (version_code != 0) {
            endPoint = endPoint.concat("&appversion=" + version_code);
            final String devicekey = Funciones.getDeviceKeyFunction(ctx);

            if (Utils.checkStr(devicekey)) {
                endPoint = endPoint.concat("&devicekey=" + devicekey);
            }
        }
        if (Utils.checkStr(userkey)) {

            endPoint = endPoint.concat("&userkey=" + userkey);
        }

        SocketOperator socket = new SocketOperator(endPoint);
        final String dataString = Funciones_Selector.getJsonData(ctx);
        Logger.debugSR1_Basic("COMPLEX", "LA URL DE OBTENER COMPLEJOS ES: " + Clase_Configuracion.get_URL_SMART_PLACES() + endPoint);
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, GETCOMPLEXLIST, socket_selected, "1");
    }

    /**
     * Sends a profile update built only from the fields that carry a value. completeName is always
     * put, but org.json removes the key when the value is null. age is skipped for -1 and 0,
     * gender for -1, and the string fields when null or empty.
     */
    public String sendUserUpdate(String name, String country, int sex, String birthday, String lang,
                                 String email, int age,
                                 String dni, String travel, String checkOut) {

        String endPoint = opUserUpdate + "apikey=" + apikey +
                "&establishment=" + complexId +
                "&userkey=" + userkey;
        // The device key goes in only when present, so an absent key leaves no empty "&devicekey="
        // parameter.
        String devicekey = Funciones.getDeviceKeyFunction(ctx);
        if (Utils.checkStr(devicekey)) {
            endPoint = endPoint.concat("&devicekey=" + devicekey);
        }
        SocketOperator socket = new SocketOperator(endPoint);
        String dataString = "{}";
        int id_peticion_socket = USERUPDATE;

        String push_token = Utils.getPushToken(ctx);
        JSONObject json = new JSONObject();
        try {
            if (email != null && email.length() > 0)
                json.put("email", email);
            json.put("completeName", name);
            if (age != -1 && age != 0)
                json.put("age", age);
            if (birthday != null && birthday.length() > 0)
                json.put("birthdate", birthday);
            if (sex != -1) {
                json.put("gender", sex);
            }
            if (Utils.checkStr(country)) {
                json.put("country", country);
            }

            if (dni !=null && dni.length() > 0)
                json.put("nationalIdNumber", dni);

            if(Utils.checkStr(lang)) {
                json.put("language", lang);
            }
            if (travel !=null && travel.length() > 0)
                json.put("travelsWith", Integer.parseInt(travel));

            if (checkOut !=null && checkOut.length() > 0)
                json.put("checkOut", checkOut);
            // pushToken is added only when a token is stored. The server then receives no key at
            // all rather than an empty value.
            if (Utils.checkStr(push_token)) {
                json.put("pushToken", push_token);
            }

            dataString = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If a JSONException interrupts the body, dataString is still "{}", so an empty object is
        // posted rather than a partial one.
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, id_peticion_socket, socket_selected, "1");
    }


    /**
     * Sends the full-logout call with a device description like the one createVisitor sends. The
     * body carries country, os, version, model, language, deviceUid and an optional pushToken.
     */
    public String getopfull_logout() {

        String endPoint = opfull_logout + "apikey=" + apikey +
                "&userkey=" + userkey;

        String devicekey = Funciones.getDeviceKeyFunction(ctx);
        if (Utils.checkStr(devicekey)) {
            endPoint = endPoint.concat("&devicekey=" + devicekey);
        }

        SocketOperator socket = new SocketOperator(endPoint);
        String country = "";
        // A failure inside Utils.getCountry is swallowed, leaving country "" so that the "ES"
        // fallback below applies.
        try {
            country = Utils.getCountry(ctx);
        } catch (Exception e) {

        }

        String version_android = Utils.getVersionAndroid(ctx);
        String model = Utils.getModelDevice(ctx);
        String language = Utils.getLanguagePhone(ctx);
        String deviceUid = getDeviceUUIDD();

        String dataString = "{}";
        int id_peticion_socket = FULL_LOGOUT;

        String pushToken = Utils.getPushToken(ctx);
        JSONObject json = null;


        try {
            json = new JSONObject();
            // An empty or missing country is replaced with "ES", so the body always carries a
            // country.
            if (Utils.checkStr(country)) {
                Logger.debugSR1_Full("COUNTRY", "EL COUNTRY OBTENIDO ES______: " + country, "");
                json.put("country", country);
            } else {
                json.put("country", "ES");
            }
            json.put("os", "android");
            json.put("version", version_android);
            json.put("model", model);
            json.put("language", language);
            json.put("deviceUid", deviceUid);
            if (Utils.checkStr(pushToken)) {
                json.put("pushToken", pushToken);
            }
            dataString = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return socket.sendHttpRequestRawPost(dataString, ctx, listener, id_peticion_socket, socket_selected, "1");
    }

    /**
     * Sends a hotel suggestion. website is optional. city, hotelName and country are always put,
     * and org.json drops a key whose value is null.
     */
    public String getSuggestInfo(String hotelName, String city, String country, String website) {

        String endPoint = opStayApp + "apikey=" + apikey +
                "&userkey=" + userkey;
        String devicekey = Funciones.getDeviceKeyFunction(ctx);
        if (Utils.checkStr(devicekey)) {
            endPoint = endPoint.concat("&devicekey=" + devicekey);
        }

        String dataString = "{}";
        int id_peticion_socket = GETSUGGEST;

        JSONObject json = null;


        try {
            json = new JSONObject();

            if (Utils.checkStr(website)) {
                json.put("website", website);
            }
            json.put("city", city);
            json.put("hotelName", hotelName);
            json.put("country", country);
            dataString = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SocketOperator socket = new SocketOperator(endPoint);

        Logger.debugSR1_Basic("SUGGEST", "LA URL DE OBTENER SUGGEST ES: " + Clase_Configuracion.get_URL_SMART_PLACES() + endPoint);

        return socket.sendHttpRequestRawPost(dataString, ctx, listener, id_peticion_socket, socket_selected, "1");
    }

    /**
     * Same gating as getComplexList, with the establishment added and an optional lastupdate.
     * Example: lastUpdate "1700" adds "&lastupdate=1700"; an empty value adds nothing.
     */
    public String getComplex(String lastUpdate) {
        String endPoint = opGetComplex + "apikey=" + apikey + "&establishment=" + complexId;
        if (Utils.checkStr(userkey)) {
            endPoint = endPoint.concat("&userkey=" + userkey);
            int version_code = Funciones.getAppVersion(ctx);
            if (version_code != 0) {
                endPoint = endPoint.concat("&appversion=" + version_code);
                final String devicekey = Funciones.getDeviceKeyFunction(ctx);

                if (Utils.checkStr(devicekey)) {
                    endPoint = endPoint.concat("&devicekey=" + devicekey);
                }
            }

        }
        if (Utils.checkStr(lastUpdate)) {
            endPoint = endPoint.concat("&lastupdate=" + lastUpdate);
        }

        SocketOperator socket = new SocketOperator(endPoint);
        String dataString = Funciones_Selector.getJsonData(ctx);
        Logger.debugEntire("endpoint de getcomplex: " + Clase_Configuracion.get_URL_SMART_PLACES() + endPoint);
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, GETCOMPLEX, socket_selected, "1");
    }


    /**
     * Registers the device as a visitor and records in FunctionPush whether a push token was
     * included. establishment and userkey are added only when they pass checkStr, so a fresh
     * install with no stored keys sends just the apikey.
     */
    public String createVisitor() {


        String country = null;
        try {
            country = Utils.getCountry(ctx);
        } catch (Exception e) {

        }

        String version_android_code = Utils.getVersionAndroid(ctx);
        String model = Utils.getModelDevice(ctx);

        String language = Utils.getLanguagePhone(ctx);
        String deviceUid = getDeviceUUIDD();

        String dataString = "{}";
        int id_peticion_socket = CREATEVISITOR;

        String pushToken = Utils.getPushToken(ctx);
        Logger.debugSR1_Full("PUSH", "createVisitor pushToken: " + pushToken, "");
        JSONObject json = null;
        String endPoint_VISITOR = opCreateVisitor + "apikey=" + apikey;

        if (Utils.checkStr(complexId)) {
            endPoint_VISITOR = endPoint_VISITOR.concat("&establishment=" + complexId);
        }

        if (Utils.checkStr(userkey)) {
            endPoint_VISITOR = endPoint_VISITOR.concat("&userkey=" + userkey);
        }

        // A failure while reading the device key is ignored, and the request goes ahead without
        // devicekey.
        try {
            final String devicekey = Funciones.getDeviceKeyFunction(ctx);
            if (Utils.checkStr(devicekey)) {
                endPoint_VISITOR = endPoint_VISITOR.concat("&devicekey=" + devicekey);
            }
        } catch (Exception e) {

        }

        SocketOperator socket = new SocketOperator(endPoint_VISITOR);
        Logger.debugSR1_Basic("api_key", "apikey call :" + apikey + ":" + Funciones.getApiKey(ctx));
        try {
            json = new JSONObject();
            if (Utils.checkStr(country)) {
                Logger.debugSR1_Full("COUNTRY", "EL COUNTRY OBTENIDO ES______: " + country, "");
                json.put("country", country);
            } else {
                json.put("country", "ES");
            }
            json.put("os", "android");
            json.put("version", version_android_code);
            json.put("model", model);
            json.put("language", language);
            json.put("deviceUid", deviceUid);

            // The push state is set to STATE_SEND or STATE_NO_CONTENT here, before the request is
            // sent. It records what was sent, not whether the server accepted it.
            if (Utils.checkStr(pushToken)) {
                json.put("pushToken", pushToken);
                FunctionPush.setStatePushTokenVisitor(ctx, "STATE_SEND");
            } else {
                FunctionPush.setStatePushTokenVisitor(ctx, "STATE_NO_CONTENT");
            }
            dataString = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.debugEntire("onInitFinished endpoint de createvisitor: " + endPoint_VISITOR);
        Logger.debugEntire("onInitFinished data de createvisitor: " + dataString);
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, id_peticion_socket, socket_selected, "1");
    }

    /**
     * Identical to createVisitor() except that the caller supplies the request id, so several
     * flows can each recognise their own visitor reply.
     */
    public String createVisitor(int id_peticion_socket) {


        String country = null;
        try {
            country = Utils.getCountry(ctx);
        } catch (Exception e) {

        }

        String version_android_code = Utils.getVersionAndroid(ctx);
        String model = Utils.getModelDevice(ctx);

        String language = Utils.getLanguagePhone(ctx);
        String deviceUid = getDeviceUUIDD();

        String dataString = "{}";

        String pushToken = Utils.getPushToken(ctx);
        Logger.debugSR1_Full("PUSH", "createVisitor pushToken: " + pushToken, "");
        JSONObject json = null;
        String endPoint_VISITOR = opCreateVisitor + "apikey=" + apikey;

        if (Utils.checkStr(complexId)) {
            endPoint_VISITOR = endPoint_VISITOR.concat("&establishment=" + complexId);
        }

        if (Utils.checkStr(userkey)) {
            endPoint_VISITOR = endPoint_VISITOR.concat("&userkey=" + userkey);
        }

        try {
            final String devicekey = Funciones.getDeviceKeyFunction(ctx);
            if (Utils.checkStr(devicekey)) {
                endPoint_VISITOR = endPoint_VISITOR.concat("&devicekey=" + devicekey);
            }
        } catch (Exception e) {

        }

        SocketOperator socket = new SocketOperator(endPoint_VISITOR);
        Logger.debugSR1_Basic("api_key", "apikey call :" + apikey + ":" + Funciones.getApiKey(ctx));
        try {
            json = new JSONObject();
            if (Utils.checkStr(country)) {
                Logger.debugSR1_Full("COUNTRY", "EL COUNTRY OBTENIDO ES______: " + country, "");
                json.put("country", country);
            } else {
                json.put("country", "ES");
            }
            json.put("os", "android");
            json.put("version", version_android_code);
            json.put("model", model);
            json.put("language", language);
            json.put("deviceUid", deviceUid);

            if (Utils.checkStr(pushToken)) {
                json.put("pushToken", pushToken);
                FunctionPush.setStatePushTokenVisitor(ctx, "STATE_SEND");
            } else {
                FunctionPush.setStatePushTokenVisitor(ctx, "STATE_NO_CONTENT");
            }
            dataString = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.debugEntire("onInitFinished endpoint de createvisitor: " + endPoint_VISITOR);
        Logger.debugEntire("onInitFinished data de createvisitor: " + dataString);
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, id_peticion_socket, socket_selected, "1");
    }


    /**
     * Builds the same visitor body, but sends through sendHttpRequestRawPostParamString with
     * treeMapParamString and without socket_selected. The listener must implement
     * NetworkInterfaceParamString.
     */
    public String createVisitorWithParam(int id_peticion_socket, TreeMap<String, String> treeMapParamString) {


        String country = null;
        try {
            country = Utils.getCountry(ctx);
        } catch (Exception e) {

        }

        String version_android_code = Utils.getVersionAndroid(ctx);
        String model = Utils.getModelDevice(ctx);

        String language = Utils.getLanguagePhone(ctx);
        String deviceUid = getDeviceUUIDD();

        String dataString = "{}";

        String pushToken = Utils.getPushToken(ctx);
        Logger.debugSR1_Full("PUSH", "createVisitor pushToken: " + pushToken, "");
        JSONObject json = null;
        String endPoint_VISITOR = opCreateVisitor + "apikey=" + apikey;

        if (Utils.checkStr(complexId)) {
            endPoint_VISITOR = endPoint_VISITOR.concat("&establishment=" + complexId);
        }

        if (Utils.checkStr(userkey)) {
            endPoint_VISITOR = endPoint_VISITOR.concat("&userkey=" + userkey);
        }

        try {
            final String devicekey = Funciones.getDeviceKeyFunction(ctx);
            if (Utils.checkStr(devicekey)) {
                endPoint_VISITOR = endPoint_VISITOR.concat("&devicekey=" + devicekey);
            }
        } catch (Exception e) {

        }

        SocketOperator socket = new SocketOperator(endPoint_VISITOR);
        Logger.debugSR1_Basic("api_key", "apikey call :" + apikey + ":" + Funciones.getApiKey(ctx));
        try {
            json = new JSONObject();
            if (Utils.checkStr(country)) {
                Logger.debugSR1_Full("COUNTRY", "EL COUNTRY OBTENIDO ES______: " + country, "");
                json.put("country", country);
            } else {
                json.put("country", "ES");
            }
            json.put("os", "android");
            json.put("version", version_android_code);
            json.put("model", model);
            json.put("language", language);
            json.put("deviceUid", deviceUid);

            if (Utils.checkStr(pushToken)) {
                json.put("pushToken", pushToken);
                FunctionPush.setStatePushTokenVisitor(ctx, "STATE_SEND");
            } else {
                FunctionPush.setStatePushTokenVisitor(ctx, "STATE_NO_CONTENT");
            }
            dataString = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.debugEntire("onInitFinished endpoint de createvisitor: " + endPoint_VISITOR);
        Logger.debugEntire("onInitFinished data de createvisitor: " + dataString);
        return socket.sendHttpRequestRawPostParamString(dataString, ctx, (NetworkInterfaceParamString) listener, id_peticion_socket, treeMapParamString, "1");
    }


    /**
     * Requests opening hours. deviceKey is concatenated without a check, so a null argument
     * becomes the text "null" in the query. The "date" key is added only when year is non-empty,
     * so an empty year posts "{}".
     */
    public String getEstablisment_Calendar(String year, String deviceKey) {
        String endPoint = opestablishmentcalendar + "apikey=" + apikey + "&establishment=" + complexId;
        endPoint += "&devicekey=" + deviceKey + "&userkey=" + userkey;
        SocketOperator socket = new SocketOperator(endPoint);
        JSONObject json = new JSONObject();
        String dataString = "{}";
        try {
            if (year != null && year.length() > 0)
                json.put("date", year);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Serialized outside the try, so a JSONException from put still leaves a valid object,
        // just without "date".
        dataString = json.toString();

        Logger.debugSR1_Full("TURN_CALENDAR", "getEstablisment_Calendar data: " + json.toString(), "");

        return socket.sendHttpRequestRawPost(dataString, ctx, listener, ESTABLIHMENENTS_CALENDAR, socket_selected, "1");
    }

    /**
     * Same request as getEstablisment_Calendar, sent through the booking sender with idItem and
     * positionItem so that the reply can be tied to a list row. The listener must implement
     * NetworkInterfaceBooking.
     */
    public String getEstablisment_Calendar_with_id(String year, String deviceKey, int idItem, int positionItem) {
        String endPoint = opestablishmentcalendar + "apikey=" + apikey + "&establishment=" + complexId;
        endPoint += "&devicekey=" + deviceKey + "&userkey=" + userkey;
        SocketOperator socket = new SocketOperator(endPoint);
        JSONObject json = new JSONObject();
        String dataString = "{}";
        try {
            if (year != null && year.length() > 0)
                json.put("date", year);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        dataString = json.toString();

        Logger.debugSR1_Full("TURN_CALENDAR", "getEstablisment_Calendar data: " + json.toString(), "");

        return socket.sendHttpRequestRawPostBooking(dataString, ctx, (NetworkInterfaceBooking) listener, ESTABLIHMENENTS_CALENDAR, socket_selected, idItem, positionItem, "1");
    }


    /**
     * Requests turns for one service id. deviceKey is concatenated unchecked, and "service" is
     * always present because an int is never null.
     */
    public String getThemeParkShows(int service, String deviceKey) {
        String endPoint = opthemeparkshows + "apikey=" + apikey + "&establishment=" + complexId;
        endPoint += "&devicekey=" + deviceKey + "&userkey=" + userkey;
        SocketOperator socket = new SocketOperator(endPoint);
        JSONObject json = new JSONObject();
        String dataString = "{}";
        try {
            json.put("service", service);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        dataString = json.toString();

        Logger.debugSR1_Full("TURN_CALENDAR", "getThemeParkShows data: " + json.toString() + " endpoint: " + endPoint, "");

        return socket.sendHttpRequestRawPost(dataString, ctx, listener, THEME_PARK_SHOWS, socket_selected, "1");
    }

    /**
     * The booking-sender form of getThemeParkShows. It carries idItem and positionItem and replies
     * under THEME_PARK_SHOWS.
     */
    public String getThemeParkShows_with_id(int service, String deviceKey, int idItem, int positionItem) {
        String endPoint = opthemeparkshows + "apikey=" + apikey + "&establishment=" + complexId;
        endPoint += "&devicekey=" + deviceKey + "&userkey=" + userkey;
        SocketOperator socket = new SocketOperator(endPoint);
        JSONObject json = new JSONObject();
        String dataString = "{}";
        try {
            json.put("service", service);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        dataString = json.toString();

        Logger.debugSR1_Full("TURN_CALENDAR", "getThemeParkShows data: " + json.toString() + " endpoint: " + endPoint, "");

        return socket.sendHttpRequestRawPostBooking(dataString, ctx, (NetworkInterfaceBooking) listener, THEME_PARK_SHOWS, socket_selected, idItem, positionItem, "1");
    }

    /**
     * Same request and body as getThemeParkShows_with_id, but tagged THEME_PARK_SHOWS_MANAGER so
     * that a different reply handler can pick it up.
     */
    public String getThemeParkShows_with_id_Manager(int service, String deviceKey, int idItem, int positionItem) {
        String endPoint = opthemeparkshows + "apikey=" + apikey + "&establishment=" + complexId;
        endPoint += "&devicekey=" + deviceKey + "&userkey=" + userkey;
        SocketOperator socket = new SocketOperator(endPoint);
        JSONObject json = new JSONObject();
        String dataString = "{}";
        try {
            json.put("service", service);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        dataString = json.toString();

        Logger.debugSR1_Full("TURN_CALENDAR", "getThemeParkShows data: " + json.toString() + " endpoint: " + endPoint, "");

        return socket.sendHttpRequestRawPostBooking(dataString, ctx, (NetworkInterfaceBooking) listener, THEME_PARK_SHOWS_MANAGER, socket_selected, idItem, positionItem, "1");
    }


    /**
     * Sends a locator and security check. surname is lower-cased with the device's default locale,
     * so "GARCIA" becomes "garcia"; under some locales, such as Turkish, letters like "I" map
     * differently.
     */
    public String syncTickets(String name, String surname) {
        String endPoint = opTicketing + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;
        SocketOperator socket = new SocketOperator(endPoint);
        JSONObject json = new JSONObject();
        String dataString = "{}";
        try {
            if (Utils.checkStr(surname))
                surname = surname.toLowerCase(Locale.getDefault());
            json.put("locator", name);
            json.put("securityCheck", surname);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        dataString = json.toString();

        Logger.debugSR1_Full("TURN_TICKETS", "getThemeParkShows data: " + json.toString() + " endpoint: " + endPoint, "");

        return socket.sendHttpRequestRawPost(dataString, ctx, listener, TICKETS_SYNC, socket_selected, "1");
    }

    /**
     * Uses the idEstablecimiento argument instead of complexId for establishment. Utils.getCountry
     * is called here without the try that other methods wrap it in.
     */
    public String getPMS_AuthenticatorPMS(String roomNumber, String checkin, String checkout,
                                          String deviceKey, int idEstablecimiento) {
        String endPoint = opauthenticatorPMS + "apikey=" + apikey + "&establishment=" + idEstablecimiento + "&devicekey=" + deviceKey
                + "&userkey=" + userkey;
        Logger.debugEntire("endpoint de loginroompass: " + endPoint);
        SocketOperator socket = new SocketOperator(endPoint);
        String dataString = "{}";
        JSONObject json = new JSONObject();

        try {
            json.put("roomNumber", roomNumber);
            json.put("checkin", checkin);
            json.put("checkout", checkout);
            json.put("country", Utils.getCountry(ctx));

            dataString = json.toString();


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, PMS_AUTHENTICATOR, socket_selected, "1");
    }


    /**
     * Second step after getPMS_AuthenticatorPMS. It posts the room, stay dates and the token/value
     * pair, and again uses the caller's establishment id rather than complexId.
     */
    public String getPMS_AuthenticatePMS(String roomNumber, String checkin, String checkout,
                                         String deviceKey, String token, String value, int idEstablecimiento) {
        String endPoint = opauthenticatePMS + "apikey=" + apikey + "&establishment=" + idEstablecimiento + "&devicekey=" + deviceKey +
                "&userkey=" + userkey;

        Logger.debugEntire("endpoint de loginroompass: " + endPoint);
        SocketOperator socket = new SocketOperator(endPoint);
        String dataString = "{}";
        JSONObject json = new JSONObject();

        try {
            json.put("roomNumber", roomNumber);
            json.put("token", token);
            json.put("value", value);
            json.put("checkin", checkin);
            json.put("checkout", checkout);

            dataString = json.toString();


        } catch (JSONException e) {
            e.printStackTrace();
        }


        Logger.debugSR1_Full("AUTHENTICATOR", "PMS_AUTHENTICATE endpoint: " + endPoint, "");
        Logger.debugSR1_Full("AUTHENTICATOR", "PMS_AUTHENTICATE data: " + json.toString(), "");
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, PMS_AUTHENTICATE, socket_selected, "1");
    }


    /**
     * Requests a chat token with an empty "{}" body. devicekey is added only when present.
     */
    public String getTokenRespoke() {
        String endPoint = opUserRespokeToken + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;

        final String devicekey = Funciones.getDeviceKeyFunction(ctx);
        if (Utils.checkStr(devicekey)) {
            endPoint = endPoint.concat("&devicekey=" + devicekey);
        }
        Logger.debugSR1_Full("RESPOKE", "endpoint" + endPoint, "");
        SocketOperator socket = new SocketOperator(endPoint);
        String dataString = "{}";

        return socket.sendHttpRequestRawPost(dataString, ctx, listener, RESPOKE_TOKEN, socket_selected, "1");
    }


    /**
     * Asks for the filtered staff list, with an empty body and reply id ALL_STAFF.
     */
    public String getAll_Staff() {
        String endPoint = opUserRespokeAllStaff + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;

        final String devicekey = Funciones.getDeviceKeyFunction(ctx);
        if (Utils.checkStr(devicekey)) {
            endPoint = endPoint.concat("&devicekey=" + devicekey);
        }

        Logger.debugSR1_Full("RESPOKE", "endpoint getLanguageAvailable" + endPoint, "");
        SocketOperator socket = new SocketOperator(endPoint);
        String dataString = "{}";

        return socket.sendHttpRequestRawPost(dataString, ctx, listener, ALL_STAFF, socket_selected, "1");
    }


    /**
     * Asks for available staff, with an empty body and reply id AVAILABLE_STAFF.
     */
    public String getLanguageAvailable() {
        String endPoint = opUserRespokeLangaugeAvailable + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;

        final String devicekey = Funciones.getDeviceKeyFunction(ctx);
        if (Utils.checkStr(devicekey)) {
            endPoint = endPoint.concat("&devicekey=" + devicekey);
        }

        Logger.debugSR1_Full("RESPOKE", "endpoint getLanguageAvailable" + endPoint, "");
        SocketOperator socket = new SocketOperator(endPoint);
        String dataString = "{}";

        return socket.sendHttpRequestRawPost(dataString, ctx, listener, AVAILABLE_STAFF, socket_selected, "1");
    }


    /**
     * The userkey parameter shadows the field: the path uses the argument, while the query uses
     * this.userkey. With a nextPageToken "p2" the URL becomes ".../to/U?&after=p2&apikey=...".
     * Without one it ends at "?" with no apikey or establishment. It is sent by GET through
     * sendHttpRequestRawGetChat with an empty body and no socket mode.
     */
    public String getMessageRespoke(String apikeyRespoke, String nextPageToken, String userkey) {
        String endPoint = opUserRespokeConversation + "/from/" + apikeyRespoke + "/to/" + userkey + "?";

        if (nextPageToken != null && nextPageToken.length() > 0) {
            endPoint += "&after=" + nextPageToken + "&apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + this.userkey;

            final String devicekey = Funciones.getDeviceKeyFunction(ctx);
            if (Utils.checkStr(devicekey)) {
                endPoint = endPoint.concat("&devicekey=" + devicekey);
            }

        }

        SocketOperator socket = new SocketOperator(endPoint);
        String dataString = "";
        Logger.debugSR1_Full("RESPOKE", "endpoint getLanguageAvailable" + endPoint + ", data: " + dataString, "");

        return socket.sendHttpRequestRawGetChat(dataString, ctx, listener, RESPOKE_MESSAGE);
    }


    /**
     * Opens a session after authentication. name is added only when non-empty, and userId is
     * skipped when it is -1.
     */
    public String getPMS_SessionPMS(String roomNumber, String checkin, String checkout, String deviceKey, String token, String name,
                                    int userId, int idEstablecimiento) {
        String endPoint = opsessionPMS + "apikey=" + apikey + "&establishment=" + idEstablecimiento + "&devicekey=" + deviceKey +
                "&userkey=" + userkey;

        Logger.debugSR1_Full("AUTHENTICATOR", "PMS_Session endpoint: " + endPoint, "");
        SocketOperator socket = new SocketOperator(endPoint);
        String dataString = "{}";
        JSONObject json = new JSONObject();

        try {
            json.put("roomNumber", roomNumber);
            json.put("token", token);
            json.put("checkin", checkin);
            json.put("checkout", checkout);
            if (name != null && name.length() > 0)
                json.put("name", name);
            if (userId != -1)
                json.put("userId", userId);

            dataString = json.toString();


        } catch (JSONException e) {
            e.printStackTrace();
        }


        Logger.debugSR1_Full("AUTHENTICATOR", "PMS_Session data: " + json.toString(), "");
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, PMS_AUTHENTICATE_SESSION, socket_selected, "1");
    }


    /**
     * Logs in with room and password. Utils.toMd5 turns the password into the "passwordHash"
     * value, so the raw password is not put in this body. country is sent as returned, with no
     * "ES" fallback.
     */
    public String loginRoomPassword(String roomNumber, String password) {
        String country = Utils.getCountry(ctx);
        String version_android_code = Utils.getVersionAndroid(ctx);
        String model = Utils.getModelDevice(ctx);

        String language = Utils.getLanguagePhone(ctx);
        String deviceUid = getDeviceUUIDD();

        String push_token = Utils.getPushToken(ctx);
        Logger.debugSR1_Full("PUSH", "loginRoomPassword pushToken: " + push_token, "");


        String endPoint = opLoginRoomPsw + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;
        Logger.debugEntire("endpoint de loginroompass: " + endPoint);
        SocketOperator socket = new SocketOperator(endPoint);
        String dataString = "{}";

        String password_no_digest = Utils.toMd5(password);

        JSONObject json = new JSONObject();
        try {
            json.put("room", roomNumber);
            json.put("passwordHash", password_no_digest);
            json.put("country", country);
            json.put("os", "android");
            json.put("version", version_android_code);
            json.put("model", model);
            json.put("language", language);
            json.put("deviceUid", deviceUid);
            if (Utils.checkStr(push_token)) {
                json.put("pushToken", push_token);
            }


            dataString = json.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.debugEntire("data de loginroompass: " + dataString);
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, LOGINROOMPASSWORD, socket_selected, "1");
    }


    /**
     * An editable autologin. gender is sent as a string as given, while travelings must be numeric
     * text, because Integer.parseInt throws NumberFormatException out of the method, past the
     * JSONException handler.
     */
    public String autologin_Edit(String roomNumber, String name, String checkin, String checkout,
                                 String country, String birthdate, String gender, String travelings) {
        String version_android_code = Utils.getVersionAndroid(ctx);
        String model = Utils.getModelDevice(ctx);
        String language = Utils.getLanguagePhone(ctx);
        String deviceUid = getDeviceUUIDD();
        String push_token = Utils.getPushToken(ctx);
        Logger.debugSR1_Full("AUTOLOGIN_EDIT", "autologin_Edit pushToken: " + push_token, "");

        String endPoint = opAutologin + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;
        Logger.debugEntire("endpoint de autologin: " + endPoint);
        SocketOperator socket = new SocketOperator(endPoint);
        String dataString = "{}";

        JSONObject json = new JSONObject();
        try {
            json.put("room", roomNumber);
            json.put("completeName", name);
            json.put("checkOut", checkout);
            json.put("checkIn", checkin);
            if (birthdate != null && birthdate.length() > 0)
                json.put("birthdate", birthdate);
            if (gender != null && gender.length() > 0)
                json.put("gender", gender);
            if (travelings != null && travelings.length() > 0)
                json.put("travelsWith", Integer.parseInt(travelings));

            json.put("country", country);
            json.put("os", "android");
            json.put("version", version_android_code);
            json.put("model", model);
            json.put("language", language);
            json.put("deviceUid", deviceUid);
            if (Utils.checkStr(push_token)) {
                json.put("pushToken", push_token);
            }
            dataString = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.debugEntire("data de autologin: " + dataString);

        Logger.debugSR1_Full("AUTOLOGIN_EDIT", "DATA: " + json.toString(), "");
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, AUTOLOGIN_EDIT, socket_selected, "1");
    }

    /**
     * Logs in with room, name and stay dates. Unlike autologin_Edit, this body carries no optional
     * profile fields.
     */
    public String autologin(String roomNumber, String name, String checkin, String checkout) {
        String country = Utils.getCountry(ctx);
        String version_android_code = Utils.getVersionAndroid(ctx);
        String model = Utils.getModelDevice(ctx);


        String language = Utils.getLanguagePhone(ctx);
        String deviceUid = getDeviceUUIDD();

        String dataString = "{}";

        String push_token = Utils.getPushToken(ctx);
        Logger.debugSR1_Full("PUSH", "autologin pushToken: " + push_token, "");
        String endPoint = opAutologin + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;
        Logger.debugEntire("endpoint de autologin: " + endPoint);
        SocketOperator socket = new SocketOperator(endPoint);

        JSONObject json = new JSONObject();
        try {
            json.put("room", roomNumber);
            json.put("completeName", name);
            json.put("checkOut", checkout);
            json.put("checkIn", checkin);
            json.put("country", country);
            json.put("os", "android");
            json.put("version", version_android_code);
            json.put("model", model);
            json.put("language", language);
            json.put("deviceUid", deviceUid);
            if (Utils.checkStr(push_token)) {
                json.put("pushToken", push_token);
            }
            dataString = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.debugEntire("data de autologin: " + dataString);

        return socket.sendHttpRequestRawPost(dataString, ctx, listener, AUTOLOGIN, socket_selected, "1");
    }

    /**
     * Same body as autologin plus a "password" entry holding passw as given. It posts to the
     * autologin-password path and replies as AUTOLOGIN_PASS.
     */
    public String autologinPass(String roomNumber, String name, String checkin, String checkout, String passw) {
        String country = Utils.getCountry(ctx);
        String version_android_code = Utils.getVersionAndroid(ctx);
        String model = Utils.getModelDevice(ctx);


        String language = Utils.getLanguagePhone(ctx);
        String deviceUid = getDeviceUUIDD();

        String dataString = "{}";

        String push_token = Utils.getPushToken(ctx);
        Logger.debugSR1_Full("PUSH", "autologin pushToken: " + push_token, "");
        String endPoint = opAutologinPass + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;
        Logger.debugEntire("endpoint de autologin: " + endPoint);
        SocketOperator socket = new SocketOperator(endPoint);

        JSONObject json = new JSONObject();
        try {
            json.put("room", roomNumber);
            json.put("completeName", name);
            json.put("checkOut", checkout);
            json.put("checkIn", checkin);
            json.put("country", country);
            json.put("os", "android");
            json.put("version", version_android_code);
            json.put("model", model);
            json.put("language", language);
            json.put("deviceUid", deviceUid);
            if (Utils.checkStr(push_token)) {
                json.put("pushToken", push_token);
            }
            json.put("password", passw);
            dataString = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return socket.sendHttpRequestRawPost(dataString, ctx, listener, AUTOLOGIN_PASS, socket_selected, "1");
    }


    /**
     * devicekey is always appended, so a null argument is sent as "null". The body is empty.
     */
    public String logoutUser(String devicekey) {

        String endPoint = opLogoutUser + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey + "&devicekey=" + devicekey;
        Logger.debugEntire("endpoint de logout: " + endPoint);
        SocketOperator socket = new SocketOperator(endPoint);
        String dataString = "{}";
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, LOGOUTUSER, socket_selected, "1");
    }

    /**
     * lastupdate is always present: it is the given value, or "0" when empty. The body comes from
     * Funciones_Selector.getJsonDataUser.
     */
    public String getInfoUser(String lastUpdated, String devicekey) {
        String endPoint = opGetInfoUser + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey + "&devicekey=" + devicekey;
        String dataString = Funciones_Selector.getJsonDataUser(ctx);
        if (Utils.checkStr(lastUpdated)) {
            endPoint = endPoint.concat("&lastupdate=" + lastUpdated);
        } else {
            endPoint = endPoint.concat("&lastupdate=0");
        }

        Logger.debugEntire("endpoint de getinfouser: " + Clase_Configuracion.get_URL_SMART_PLACES() + endPoint);
        SocketOperator socket = new SocketOperator(endPoint);

        return socket.sendHttpRequestRawPost(dataString, ctx, listener, GETINFOUSER, socket_selected, "1");
    }

    /**
     * Same as getInfoUser, but the listener parameter shadows the field, so this reply goes to the
     * listener passed in, not the one given at construction.
     */
    public String getInfoUserListener(String lastUpdated, String devicekey, NetworkInterface listener) {
        String endPoint = opGetInfoUser + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey + "&devicekey=" + devicekey;
        String dataString = Funciones_Selector.getJsonDataUser(ctx);
        if (Utils.checkStr(lastUpdated)) {
            endPoint = endPoint.concat("&lastupdate=" + lastUpdated);
        } else {
            endPoint = endPoint.concat("&lastupdate=0");
        }

        Logger.debugEntire("endpoint de getinfouser: " + Clase_Configuracion.get_URL_SMART_PLACES() + endPoint);
        SocketOperator socket = new SocketOperator(endPoint);

        return socket.sendHttpRequestRawPost(dataString, ctx, listener, GETINFOUSER, socket_selected, "1");
    }

    /**
     * Chooses the JSON key from isEventCode: true sends {"congressId":code} and false sends
     * {"congressCode":code}. An empty code posts "{}".
     */
    public String linkCongress(String congressOrEventCode, boolean isEventCode) {
        String endPoint = opLinkCongress + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;
        SocketOperator socket = new SocketOperator(endPoint);
        String dataString = "{}";

        if (Utils.checkStr(congressOrEventCode)) {
            JSONObject json = new JSONObject();
            try {
                if (isEventCode) {
                    json.put("congressId", congressOrEventCode);
                } else {
                    json.put("congressCode", congressOrEventCode);
                }
                dataString = json.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, LINKCONGRESS, socket_selected, "1");
    }

    /**
     * Posts {"weddingCode":code}, or "{}" when the code does not pass checkStr.
     */
    public String linkWedding(String codeWedding) {
        String endPoint = opLinkWedding + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;
        SocketOperator socket = new SocketOperator(endPoint);
        String dataString = "{}";

        if (Utils.checkStr(codeWedding)) {
            JSONObject json = new JSONObject();
            try {
                json.put("weddingCode", codeWedding);
                dataString = json.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, LINKWEDDING, socket_selected, "1");
    }

    /**
     * Utils.openShared must run before the next line, because that line dereferences
     * Utils.shared_pref_user_preferences. The file name comes from Function_User.getPathPhoto, and
     * a failure there is ignored, so the body may carry only the marker entry.
     */
    public String setPhoto(String path_debug) {
        Utils.openShared(ctx, "3");
        final String files_path = Utils.shared_pref_user_preferences.getString("files_path", "");
        String endPoint = opSetPhoto + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;
        SocketOperator socket = new SocketOperator(endPoint);
        String dataString = "{}";
        JSONObject json = new JSONObject();
        try {
            json.put(UPLOADPHOTOWEBSERVICE, UPLOADPHOTOWEBSERVICE);
            try {
                json.put("name_file", Function_User.getPathPhoto());
            } catch (Exception e) {
            }
            dataString = json.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return socket.sendHttpRequestRawPost(dataString, ctx, listener, SETPHOTO, socket_selected, "1");
    }

    /**
     * Sends path_photo unchanged as "name_file". Callers must pass a complete path.
     */
    public String setUploadPhotoNew(String path_photo) {
        Utils.openShared(ctx, "3");
        final String files_path = Utils.shared_pref_user_preferences.getString("files_path", "");
        String endPoint = opUploadPhoto + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;
        SocketOperator socket = new SocketOperator(endPoint);
        String dataString = "{}";
        JSONObject json = new JSONObject();
        try {
            json.put(UPLOADPHOTOWEBSERVICE, UPLOADPHOTOWEBSERVICE);
            json.put("name_file", path_photo);
            dataString = json.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.debugSR1_Full("BUG_FOTO", "setUploadPhoto endpoint: " + endPoint + " data: " + dataString, "");
        Logger.debugEntire("endpoint photo: " + endPoint + " :");
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, UPLOAD_PHOTO, socket_selected, "1");
    }

    /**
     * Prefixes the stored "files_path" preference to path_photo, so callers pass a name relative
     * to that directory; a missing preference gives "". Example: files_path "/files/" and "a.jpg"
     * give "/files/a.jpg".
     */
    public String setUploadPhoto(String path_photo) {
        Utils.openShared(ctx, "3");
        final String files_path = Utils.shared_pref_user_preferences.getString("files_path", "");
        String endPoint = opUploadPhoto + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;
        SocketOperator socket = new SocketOperator(endPoint);
        String dataString = "{}";
        JSONObject json = new JSONObject();
        try {
            json.put(UPLOADPHOTOWEBSERVICE, UPLOADPHOTOWEBSERVICE);
            json.put("name_file", files_path + path_photo);
            dataString = json.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.debugSR1_Full("BUG_FOTO", "setUploadPhoto endpoint: " + endPoint + " data: " + dataString, "");
        Logger.debugEntire("endpoint photo: " + endPoint + " :");
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, UPLOAD_PHOTO, socket_selected, "1");
    }

    /**
     * Requests lead form fields without a userkey. The catch covers any Exception, so a
     * non-numeric serviceId leaves the body at "{}" instead of throwing.
     */
    public String getFieldsLeads(String serviceId) {

        String endPoint = opLeadsFields + "apikey=" + apikey +
                "&establishment=" + complexId;
        SocketOperator socket = new SocketOperator(endPoint);

        String dataString = "{}";
        if (Utils.checkStr(serviceId)) {
            JSONObject json = new JSONObject();

            try {

                json.put("service", Integer.parseInt(serviceId));

                dataString = json.toString();


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, LEADSFIELDS, socket_selected, "1");
    }


    /**
     * endPointExtra is used as the path and must already end so that "apikey=" can follow it.
     * serviceId only decides whether a body is built; it is not written into it. Map values that
     * are Integer, String or JSONObject are copied under their keys in TreeMap (sorted) order, and
     * any other type is skipped.
     */
    public String getcreateOrderRoomServicesValues(String serviceId, String devicekey, TreeMap<String, Object> treeMapFields, String endPointExtra, String code_voucher) {

        String endPoint = endPointExtra + "apikey=" + apikey + "&establishment=" + complexId + "&devicekey=" + devicekey + "&userkey=" + userkey;
        SocketOperator socket = new SocketOperator(endPoint);

        String dataString = "{}";
        if (Utils.checkStr(serviceId)) {
            JSONObject json = new JSONObject();
            try {
                // Indexes the sorted key array on each pass, so keys come out in ascending order;
                // for example "b","a" are sent as a then b.
                for (int i = 0; i < treeMapFields.size(); i++) {
                    String key = treeMapFields.keySet().toArray(new String[treeMapFields.size()])[i];
                    Object o = treeMapFields.get(key);
                    if (o instanceof Integer) {
                        json.put(key, ((int) o));
                    } else if (o instanceof String) {
                        json.put(key, ((String) o));
                    } else if (o instanceof JSONObject) {
                        try {
                            json.put(key, ((JSONObject) o));
                        } catch (Exception e) {
                        }
                    }
                }
                if (Utils.checkStr(code_voucher)) {
                    Logger.debugSR1_Basic("key", "voucherCode: " + code_voucher);
                    json.put("voucherCode", code_voucher);
                }

                dataString = json.toString();
                Logger.debugSR1_Basic("key", "String JSON PEDIDO ES: " + dataString);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, GETORDER, socket_selected, "1");
    }


    /**
     * Splits the cart by combo id. An item with combo id -1 becomes {"product","type","quantity"}
     * in the "products" array, and any other item becomes {"combo","quantity"} in the "combos"
     * array. Example: one product and one combo give orderData {"products":[…],"combos":[…]}. An
     * array is attached only when it holds at least one entry.
     */
    public String getcreateOrderRoomServices(String serviceId, int turnId, String deliveryDatetime, String devicekey, ArrayList<Class_Room_Services> products, String endPointExtra, String code_voucher, String notes) {

        String endPoint = endPointExtra + "apikey=" + apikey + "&establishment=" + complexId + "&devicekey=" + devicekey + "&userkey=" + userkey;
        SocketOperator socket = new SocketOperator(endPoint);

        String dataString = "{}";
        if (Utils.checkStr(serviceId)) {
            JSONObject json = new JSONObject();
            try {
                json.put("service", Integer.parseInt(serviceId));
                json.put("turn", turnId);
                json.put("deliveryDatetime", deliveryDatetime);
                // A comment is sent only when notes passes Utils.checkStrTrim.
                if (Utils.checkStrTrim(notes)) {
                    json.put("comment", notes);
                }

                JSONObject jsonOrder = new JSONObject();
                JSONArray adultosJsonArray = new JSONArray();
                JSONArray menoresJsonArray = new JSONArray();

                boolean hayProductos = false;
                boolean hayCombos = false;

                for (int i = 0; i < products.size(); i++) {
                    if (products.get(i).getCombo_Id() == -1) {
                        JSONObject jsonProductos = new JSONObject();

                        jsonProductos.put("product", products.get(i).getProduct_Id());
                        jsonProductos.put("type", products.get(i).getProduct_Type_Id());
                        jsonProductos.put("quantity", products.get(i).getQuantity());
                        menoresJsonArray.put(jsonProductos);
                        hayProductos = true;
                    } else {
                        JSONObject jsonProductos = new JSONObject();
                        jsonProductos.put("combo", products.get(i).getCombo_Id());
                        jsonProductos.put("quantity", products.get(i).getQuantity());
                        adultosJsonArray.put(jsonProductos);
                        hayCombos = true;
                    }

                }
                if (hayProductos)
                    jsonOrder.put("products", menoresJsonArray);
                if (hayCombos)
                    jsonOrder.put("combos", adultosJsonArray);
                json.put("orderData", jsonOrder);

                if (Utils.checkStr(code_voucher)) {
                    Logger.debugSR1_Basic("key", "voucherCode: " + code_voucher);
                    json.put("voucherCode", code_voucher);
                }

                dataString = json.toString();
                Logger.debugSR1_Basic("key", "String JSON PEDIDO ES: " + dataString);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, GETORDER, socket_selected, "1");
    }

    /**
     * Adds "?apikey=" itself, so endPointExtra must not end in "?". Integer values are put as
     * numbers. Other values are cast to String, and a String that parses as a JSON object is
     * nested while anything else stays text. Example: "{\"a\":1}" is nested, "abc" stays "abc".
     * The cast sits outside the inner try, so a value of another type throws ClassCastException
     * out of the method.
     */
    public String getcreateLeads(String serviceId, String devicekey, String endPointExtra, TreeMap<String, Object> treeMapFields) {

        String endPoint = endPointExtra + "?apikey=" + apikey + "&establishment=" + complexId + "&devicekey=" + devicekey + "&userkey=" + userkey;
        SocketOperator socket = new SocketOperator(endPoint);

        String dataString = "{}";
        if (Utils.checkStr(serviceId)) {
            JSONObject json = new JSONObject();
            try {
                json.put("service", Integer.parseInt(serviceId));

                for (int i = 0; i < treeMapFields.size(); i++) {
                    String key = treeMapFields.keySet().toArray(new String[treeMapFields.size()])[i];
                    Object o = treeMapFields.get(key);
                    if (o instanceof Integer) {
                        json.put(key, ((int) o));
                    } else {
                        String str = (String) o;
                        try {
                            JSONObject jsonObjectProducts = new JSONObject(str);
                            json.put(key, jsonObjectProducts);
                        } catch (Exception e) { //es un objeto string
                            json.put(key, str);
                        }
                    }
                }
                dataString = json.toString();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, CREATELEADS, socket_selected, "1");
    }

    /**
     * Converts each map value by trial. Integer is put as a number. A failed JSONArray cast drops
     * to the String path, where a JSON-object string is nested and any other string is put as
     * text. A value that is neither throws ClassCastException from the inner catch. Example: a
     * JSONArray of slots stays an array, and "{\"x\":1}" becomes an object.
     */
    public String getcreateBooking(String serviceId, String devicekey, String endPointExtra,
                                   TreeMap<String, Object> treeMapFields, String code_voucher, boolean is_booking_payment_mandatory) {

        String endPoint = endPointExtra + "?apikey=" + apikey + "&establishment=" + complexId + "&devicekey=" + devicekey + "&userkey=" + userkey;
        SocketOperator socket = new SocketOperator(endPoint);

        String dataString = "{}";
        if (Utils.checkStr(serviceId)) {
            JSONObject json = new JSONObject();
            try {
                json.put("service", Integer.parseInt(serviceId));

                for (int i = 0; i < treeMapFields.size(); i++) {
                    String key = treeMapFields.keySet().toArray(new String[treeMapFields.size()])[i];
                    Object o = treeMapFields.get(key);
                    if (o instanceof Integer) {
                        json.put(key, ((int) o));
                    } else {
                        try {
                            JSONArray jsonArrayObjectProducts = (JSONArray) o;
                            json.put(key, jsonArrayObjectProducts);
                        } catch (Exception e) { //es un objeto string
                            String str = (String) o;
                            try {
                                JSONObject jsonObjectProducts = new JSONObject(str);
                                json.put(key, jsonObjectProducts);
                            } catch (Exception e2) { //es un objeto string
                                json.put(key, str);
                            }
                        }
                    }
                }

                if (Utils.checkStr(code_voucher)) {
                    Logger.debugSR1_Basic("key", "voucherCode: " + code_voucher);
                    json.put("voucherCode", code_voucher);
                }


                dataString = json.toString();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Logger.debugSR1_Basic("BOOKING_SUMARY", " Llamada params " + dataString);
        // The request id follows the payment flag, so the listener can send bookings that require
        // payment down a separate path.
        int id_peticion_socket = SEATINGCREATEBOOKINGS;
        if(is_booking_payment_mandatory){
            id_peticion_socket = SEATINGCREATEBOOKINGSPAYMENT;
        }
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, id_peticion_socket, socket_selected, "1");
    }

    /**
     * Uses the same value conversion as getcreateBooking, but sends through the booking sender
     * with idItem and positionItem, and replies as SEATINGTURNSBOOKINGS.
     */
    public String getsettingFieldsBooking(String serviceId, String devicekey, String endPointExtra, TreeMap<String, Object> treeMapFields, String code_voucher, int idItem, int positionItem) {

        String endPoint = endPointExtra + "?apikey=" + apikey + "&establishment=" + complexId + "&devicekey=" + devicekey + "&userkey=" + userkey;
        SocketOperator socket = new SocketOperator(endPoint);

        String dataString = "{}";
        if (Utils.checkStr(serviceId)) {
            JSONObject json = new JSONObject();
            try {
                json.put("service", Integer.parseInt(serviceId));

                for (int i = 0; i < treeMapFields.size(); i++) {
                    String key = treeMapFields.keySet().toArray(new String[treeMapFields.size()])[i];
                    Object o = treeMapFields.get(key);
                    if (o instanceof Integer) {
                        json.put(key, ((int) o));
                    } else {
                        try {
                            JSONArray jsonArrayObjectProducts = (JSONArray) o;
                            json.put(key, jsonArrayObjectProducts);
                        } catch (Exception e) { //es un objeto string
                            String str = (String) o;
                            try {
                                JSONObject jsonObjectProducts = new JSONObject(str);
                                json.put(key, jsonObjectProducts);
                            } catch (Exception e2) { //es un objeto string
                                json.put(key, str);
                            }
                        }
                    }
                }

                if (Utils.checkStr(code_voucher)) {
                    json.put("voucherCode", code_voucher);
                }


                dataString = json.toString();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return socket.sendHttpRequestRawPostBooking(dataString, ctx, (NetworkInterfaceBooking) listener, SEATINGTURNSBOOKINGS, socket_selected, idItem, positionItem, "1");
    }


    /**
     * The voucher must be numeric. "ABC" is caught as NumberFormatException and left out, while
     * the rest of the body is still sent. A non-numeric serviceId, on the other hand, escapes,
     * because the outer handler catches only JSONException.
     */
    public String getFieldsBooking(String serviceId, String devicekey, String codeVoucher) {

        String endPoint = opBookingsFields + "apikey=" + apikey + "&establishment=" + complexId + "&devicekey=" + devicekey + "&userkey=" + userkey;
        SocketOperator socket = new SocketOperator(endPoint);

        String dataString = "{}";
        if (Utils.checkStr(serviceId)) {
            JSONObject json = new JSONObject();

            try {

                json.put("service", Integer.parseInt(serviceId));
                if (Utils.checkStr(codeVoucher)) {
                    try {
                        json.put("voucherCode", Integer.parseInt(codeVoucher));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                dataString = json.toString();


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, BOOKINGSFIELDS, socket_selected, "1");
    }

    /**
     * Requests on-demand turns for a date and party size. The catch covers any Exception, so a
     * non-numeric serviceId or pax leaves the body at "{}".
     */
    public String getTurnsOndemandBookings(String serviceId, String reservationDate, String pax) {

        String endPoint = opGetTurnsOndemandBookings + "apikey=" + apikey +
                "&establishment=" + complexId;
        SocketOperator socket = new SocketOperator(endPoint);

        String dataString = "{}";
        if (Utils.checkStr(serviceId)) {
            JSONObject json = new JSONObject();

            try {

                json.put("service", Integer.parseInt(serviceId));
                json.put("bookingDate", reservationDate);
                json.put("pax", Integer.parseInt(pax));

                dataString = json.toString();


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, ONDEMANDTURNSBOOKINGS, socket_selected, "1");
    }

    /**
     * lastupdate is appended only when present, and the body is always "{}".
     */
    public String getBookings(String lastUpdated) {

        String endPoint = opGetBookings + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;
        String dataString = "{}";
        if (Utils.checkStr(lastUpdated)) {
            endPoint = endPoint.concat("&lastupdate=" + lastUpdated);
        }
        SocketOperator socket = new SocketOperator(endPoint);

        return socket.sendHttpRequestRawPost(dataString, ctx, listener, GETBOOKINGS, socket_selected, "1");
    }

    /**
     * An id of 0 is replaced by GETIMAGE, so a caller cannot use 0 itself, which is
     * GETCOMPLEXLIST's value. Example: getImage("42", "sd", 0) requests
     * "/v1/images/get/42/sd?apikey=K" and replies as GETIMAGE.
     */
    public String getImage(String imageId, String size, int id_peticion_socket) {
        String endPoint = opGetImage + imageId + "/" + size + "?apikey=" + apikey;

        SocketOperator socket = new SocketOperator(endPoint);

        String dataString = "{}";
        if (id_peticion_socket == 0) {
            id_peticion_socket = GETIMAGE;
        }
        Logger.debugSR1_Basic("LOGIMAGE", "LOGIMAGE " + endPoint);
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, id_peticion_socket, socket_selected, "1");
    }

    /**
     * Despite its name, jsonArray is a JSONObject, sent as {"images": jsonArray}. A null argument
     * posts "{}". typeBBDD only chooses the reply id: 61 gives GETIMAGESMENULATERAL, and a value
     * with no branch gives GETIMAGES.
     */
    public String getImages(JSONObject jsonArray, int typeBBDD) {
        String endPoint = opGetImages + "apikey=" + apikey;

        SocketOperator socket = new SocketOperator(endPoint);

        String dataString = "{}";
        if (jsonArray != null && Utils.checkStr(jsonArray.toString())) {
            JSONObject json = new JSONObject();
            try {
                json.put("images", jsonArray);
                dataString = json.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        int id_peticion_socket;

        // Maps the cache type to the request id
        if (typeBBDD == 2) {
            id_peticion_socket = GETIMAGESONE;
        } else if (typeBBDD == 4) {
            id_peticion_socket = GETIMAGESUSER;
        } else if (typeBBDD == 3) {
            Logger.debugSR1_Full("IMAGENES_DOWNLOAD", "typeBBDD==CacheUtils.CACHEANDIMAGE" + " tipo imagenes normal ", "");
            id_peticion_socket = GETIMAGESNORMAL;
        } else if (typeBBDD == 5) {
            id_peticion_socket = GETIMAGESTEMPLATE;
        } else if (typeBBDD == 61) {
            id_peticion_socket = GETIMAGESMENULATERAL;
        } else if (typeBBDD == 9) {
            id_peticion_socket = GETIMAGESSTEPPER;
        } else if (typeBBDD == 10) {
            id_peticion_socket = GETIMAGESAUTOLOGIN;
        } else if (typeBBDD == 11) {
            id_peticion_socket = GETIMAGES_COMPLEX_SELECTOR;
        } else { //son las imagenes por defecto
            id_peticion_socket = GETIMAGES;
        }
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, id_peticion_socket, socket_selected, "1");
    }

    /**
     * Asks for available turns on a date. A non-numeric service throws NumberFormatException past
     * the JSONException handler.
     */
    public String getTurnAvailableDate(String service, String reservationDate) {

        String endPoint = opTurnAvailableLestPlay + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;
        SocketOperator socket = new SocketOperator(endPoint);

        String dataString = "{}";
        if (Utils.checkStr(service)) {
            JSONObject json = new JSONObject();

            try {

                json.put("service", Integer.parseInt(service));
                json.put("bookingDate", reservationDate);

                dataString = json.toString();


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, TURNAVAILABLELESTPLAY, socket_selected, "1");
    }


    /**
     * The booking-sender form of getTurnAvailableDate. idItem and positionItem travel with the
     * request, and the listener must implement NetworkInterfaceBooking.
     */
    public String getTurnAvailableDate_Param(String service, String reservationDate, int idItem, int positionItem) {

        String endPoint = opTurnAvailableLestPlay + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;
        SocketOperator socket = new SocketOperator(endPoint);

        String dataString = "{}";
        if (Utils.checkStr(service)) {
            JSONObject json = new JSONObject();

            try {

                json.put("service", Integer.parseInt(service));
                json.put("bookingDate", reservationDate);

                dataString = json.toString();


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return socket.sendHttpRequestRawPostBooking(dataString, ctx, (NetworkInterfaceBooking) listener, TURNAVAILABLELESTPLAY, socket_selected, idItem, positionItem, "1");
    }



    /**
     * Accepts an on-demand proposal. The court argument is sent under the key "turn", and
     * serviceId is parsed with Integer.valueOf.
     */
    public String getAcceptOnDemand(String serviceId, int idBooking, String bookingDate, int court) {

        String endPoint = opAcceptOnDemand + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;
        SocketOperator socket = new SocketOperator(endPoint);

        String dataString = "{}";
        if (Utils.checkStr(serviceId)) {
            JSONObject json = new JSONObject();

            try {

                json.put("service", Integer.valueOf(serviceId));
                json.put("bookingDate", bookingDate);
                json.put("bookingId", idBooking);
                json.put("turn", court);

                dataString = json.toString();


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, ONDEMANDACCEPT, socket_selected, "1");
    }


    /**
     * Same body as getAcceptOnDemand, posted to the newondemand path and tagged ONDEMANDACCEPT.
     */
    public String getAcceptNewOnDemand(String serviceId, int idBooking, String bookingDate, int court) {

        String endPoint = opAcceptNewOnDemand + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;
        SocketOperator socket = new SocketOperator(endPoint);

        String dataString = "{}";
        if (Utils.checkStr(serviceId)) {
            JSONObject json = new JSONObject();

            try {

                json.put("service", Integer.valueOf(serviceId));
                json.put("bookingDate", bookingDate);
                json.put("bookingId", idBooking);
                json.put("turn", court);

                dataString = json.toString();


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, ONDEMANDACCEPT, socket_selected, "1");
    }


    /**
     * Creates a court booking. pista is sent as "court", compartida as the boolean "shared" and
     * isTurn as "turn". voucherCode is added only when present.
     */
    public String getCreateBookingLestPlay(String service2, String reservationDate,
                                           int pista, boolean compartida, int isTurn, String devicekey, String code_voucher) {

        String endPoint = opCreateBookingLestPlay + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey + "&devicekey=" + devicekey;
        SocketOperator socket = new SocketOperator(endPoint);

        String dataString = "{}";
        if (Utils.checkStr(service2)) {
            JSONObject json = new JSONObject();

            try {

                json.put("service", Integer.parseInt(service2));
                json.put("bookingDate", reservationDate);
                json.put("court", pista);
                json.put("shared", compartida);
                json.put("turn", isTurn);

                if (Utils.checkStr(code_voucher)) {
                    json.put("voucherCode", code_voucher);
                }

                dataString = json.toString();


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, CREATELESTPLAY, socket_selected, "1");
    }


    /**
     * combos and products are put as strings, and the whole orderData object is serialized with
     * toString before it is stored. The server therefore receives "orderData" as a JSON string,
     * not a nested object, for example
     * "orderData":"{\"combos\":\"[...]\",\"products\":\"[...]\"}".
     */
    public String createOrder(String serviceId, String deliveryDatetime, String combos, String products) {

        String endPoint = opCreateOrder + "apikey=" +
                apikey + "&establishment=" + complexId + "&userkey=" + userkey;
        SocketOperator socket = new SocketOperator(endPoint);

        String dataString = "{}";
        if (Utils.checkStr(serviceId)) {
            JSONObject json = new JSONObject();
            try {
                json.put("service", Integer.parseInt(serviceId));
                JSONObject jsonOrderData = new JSONObject();
                try {

                    jsonOrderData.put("combos", combos);

                    jsonOrderData.put("products", products);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                json.put("orderData", jsonOrderData.toString());
                json.put("deliveryDatetime", deliveryDatetime);


                dataString = json.toString();


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, CREATEORDER, socket_selected, "1");
    }

    /**
     * Puts the order id into the path before "?apikey". The body has the same string-encoded
     * orderData as createOrder.
     */
    public String updateOrder(String idOrder, String serviceId, String deliveryDatetime, String combos, String products) {

        String endPoint = opUpdateOrder + idOrder + "?apikey=" + apikey +
                "&establishment=" + complexId + "&userkey=" + userkey;
        SocketOperator socket = new SocketOperator(endPoint);
        String dataString = "{}";
        if (Utils.checkStr(serviceId)) {
            JSONObject json = new JSONObject();
            try {
                json.put("service", Integer.parseInt(serviceId));
                JSONObject jsonOrderData = new JSONObject();
                try {
                    jsonOrderData.put("combos", combos);
                    jsonOrderData.put("products", products);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                json.put("orderData", jsonOrderData.toString());
                json.put("deliveryDatetime", deliveryDatetime);

                dataString = json.toString();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, UPDATEORDER, socket_selected, "1");
    }


    /**
     * Puts the order id in the path and the service in the body. An empty serviceId posts "{}".
     */
    public String getOrder(String idOrder, String serviceId) {

        String endPoint = opGetOrder + idOrder + "?apikey=" + apikey +
                "&establishment=" + complexId + "&userkey=" + userkey;
        SocketOperator socket = new SocketOperator(endPoint);
        String dataString = "{}";
        if (Utils.checkStr(serviceId)) {
            JSONObject json = new JSONObject();
            try {
                json.put("service", Integer.parseInt(serviceId));

                dataString = json.toString();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, CREATEORDER, socket_selected, "1");
    }

    /**
     * socialNetwork must be numeric text; parse failure escapes the JSONException handler. The
     * caller passes the request id, so each UNLINKSOCIAL_* constant identifies which network's
     * reply arrives.
     */
    public String UnLinkSocial(String socialNetwork, int id_peticion_socket) {

        String endPoint = opUnLinkSocial + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;
        String devicekey = Funciones.getDeviceKeyFunction(ctx);
        if (Utils.checkStr(devicekey)) {
            endPoint = endPoint.concat("&devicekey=" + devicekey);
        }
        SocketOperator socket = new SocketOperator(endPoint);
        String dataString = "{}";
        if (Utils.checkStr(socialNetwork)) {
            JSONObject json = new JSONObject();
            try {
                json.put("socialNetwork", Integer.parseInt(socialNetwork));

                dataString = json.toString();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, id_peticion_socket, socket_selected, "1");
    }

    /**
     * Same as UnLinkSocial without the establishment parameter, for flows that have no current
     * establishment.
     */
    public String UnLinkSocial_Stay(String socialNetwork, int id_peticion_socket) {

        String endPoint = opUnLinkSocial + "apikey=" + apikey + "&userkey=" + userkey;
        String devicekey = Funciones.getDeviceKeyFunction(ctx);
        if (Utils.checkStr(devicekey)) {
            endPoint = endPoint.concat("&devicekey=" + devicekey);
        }
        SocketOperator socket = new SocketOperator(endPoint);
        String dataString = "{}";
        if (Utils.checkStr(socialNetwork)) {
            JSONObject json = new JSONObject();
            try {
                json.put("socialNetwork", Integer.parseInt(socialNetwork));

                dataString = json.toString();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, id_peticion_socket, socket_selected, "1");
    }

    /**
     * Sends the network id, the account id and the caller's data object. A null jsonSocialNetwork
     * removes the "socialNetworkData" key, as org.json does for null values.
     */
    public String LinkSocial(String socialNetwork, String socialId, JSONObject jsonSocialNetwork, int id_peticion_socket) {

        String endPoint = opLinkSocial + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;

        final String devicekey = Funciones.getDeviceKeyFunction(ctx);
        if (Utils.checkStr(devicekey)) {
            endPoint = endPoint.concat("&devicekey=" + devicekey);
        }
        SocketOperator socket = new SocketOperator(endPoint);
        String dataString = "{}";
        if (Utils.checkStr(socialNetwork)) {
            JSONObject json = new JSONObject();
            try {
                json.put("socialNetwork", Integer.parseInt(socialNetwork));
                json.put("socialId", socialId);
                json.put("socialNetworkData", jsonSocialNetwork);

                dataString = json.toString();
                Logger.debugSR1_Basic("linkedin", "LA INFO JSON DATA ES: " + json);
                Logger.debugSR1_Basic("linkedin", "LA INFO  DATA ES: " + dataString);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Logger.debugSR1_Basic("FACEBOOK", "envia social " + dataString.toString());
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, id_peticion_socket, socket_selected, "1");
    }

    /**
     * Same as LinkSocial without the establishment parameter.
     */
    public String LinkSocial_Stay(String socialNetwork, String socialId, JSONObject jsonSocialNetwork, int id_peticion_socket) {

        String endPoint = opLinkSocial + "apikey=" + apikey + "&userkey=" + userkey;
        final String devicekey = Funciones.getDeviceKeyFunction(ctx);
        if (Utils.checkStr(devicekey)) {
            endPoint = endPoint.concat("&devicekey=" + devicekey);
        }
        SocketOperator socket = new SocketOperator(endPoint);
        String dataString = "{}";
        if (Utils.checkStr(socialNetwork)) {
            JSONObject json = new JSONObject();
            try {
                json.put("socialNetwork", Integer.parseInt(socialNetwork));
                json.put("socialId", socialId);
                json.put("socialNetworkData", jsonSocialNetwork);

                dataString = json.toString();
                Logger.debugSR1_Basic("linkedin", "LA INFO JSON DATA ES: " + json);
                Logger.debugSR1_Basic("linkedin", "LA INFO  DATA ES: " + dataString);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Logger.debugSR1_Basic("LOGTAG", "envia social stay" + dataString.toString());
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, id_peticion_socket, socket_selected, "1");
    }

    /**
     * Puts the order id in the path. An empty serviceId posts "{}".
     */
    public String cancelOrder(String idOrder, String serviceId) {

        String endPoint = opCancelOrder + idOrder + "?apikey=" + apikey +
                "&establishment=" + complexId + "&userkey=" + userkey;
        SocketOperator socket = new SocketOperator(endPoint);
        String dataString = "{}";
        if (Utils.checkStr(serviceId)) {
            JSONObject json = new JSONObject();
            try {
                json.put("service", Integer.parseInt(serviceId));

                dataString = json.toString();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, CANCELORDER, socket_selected, "1");
    }


    /**
     * The body is built only when serviceNumber passes checkStr, but bookingId is parsed there
     * too. A non-numeric or null bookingId then throws NumberFormatException out of the method.
     */
    public String cancelBookings(String bookingId, String serviceNumber) {

        String endPoint = opCancelBookings + "?apikey=" + apikey +
                "&establishment=" + complexId + "&userkey=" + userkey;
        SocketOperator socket = new SocketOperator(endPoint);
        String dataString = "{}";
        if (Utils.checkStr(serviceNumber)) {
            JSONObject json = new JSONObject();
            try {
                json.put("bookingId", Integer.parseInt(bookingId));
                json.put("service", Integer.parseInt(serviceNumber));


                dataString = json.toString();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, CANCELBOOKINGS, socket_selected, "1");
    }

    /**
     * Joins meetme with an empty body.
     */
    public String joinMeetme() {

        String endPoint = opJoinMeetme + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;
        SocketOperator socket = new SocketOperator(endPoint);
        String dataString = "{}";
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, JOINMEETME, socket_selected, "1");
    }

    /**
     * When Clase_Configuracion.meetmeCapado is set, the listener is told BAD_RESPONSE with an
     * empty payload, on the calling thread, and null is returned with no request sent. Callers
     * must therefore handle a null return.
     */
    public String getMeetmeUsers(String devicekey) {
        if (Clase_Configuracion.meetmeCapado) {
            listener.onResponse(BAD_RESPONSE, "", GETMEETMEUSERS);
            return null;
        }

        String endPoint = opGetMeetmeUsers + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey + "&devicekey=" + devicekey;

        SocketOperator socket = new SocketOperator(endPoint);
        String dataString = "{}";
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, GETMEETMEUSERS, socket_selected, "1");
    }


    /**
     * participants must be JSON array text such as "[3,8]". Invalid text raises JSONException,
     * which is caught, and "{}" is posted. itemType and itemId are left out when they are -1.
     */
    public String createMeetmeEventChat(String participants, int itemType, int itemId) {
        if (Clase_Configuracion.meetmeCapado) {
            listener.onResponse(BAD_RESPONSE, "", CREATEMEETMECHAT);
            return null;
        }

        String endPoint = opCreateMeetmeChat + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;

        SocketOperator socket = new SocketOperator(endPoint);
        String dataString = "{}";
        if (Utils.checkStr(participants)) {
            JSONObject json = new JSONObject();
            try {
                json.put("users", new JSONArray(participants));
                if (itemType != -1)
                    json.put("itemType", itemType);
                if (itemId != -1)
                    json.put("itemId", itemId);
                dataString = json.toString();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, CREATEMEETMECHAT, socket_selected, "1");
    }

    /**
     * chatId must be numeric. The body is sent only when chatId passes checkStr, and devicekey is
     * appended unchecked.
     */
    public String leaveMeetmeChat(String chatId, String devicekey) {
        if (Clase_Configuracion.meetmeCapado) {
            listener.onResponse(BAD_RESPONSE, "", LEAVEMEETMECHAT);
            return null;
        }
        String endPoint = opLeaveMeetmeChat + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey + "&devicekey=" + devicekey;

        SocketOperator socket = new SocketOperator(endPoint);
        String dataString = "{}";
        if (Utils.checkStr(chatId)) {
            JSONObject json = new JSONObject();
            try {
                json.put("chatId", Integer.parseInt(chatId));
                dataString = json.toString();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, LEAVEMEETMECHAT, socket_selected, "1");
    }

    /**
     * Reads the device key itself and appends it without a check, then posts an empty body.
     */
    public String leaveMeetmeService() {
        if (Clase_Configuracion.meetmeCapado) {
            listener.onResponse(BAD_RESPONSE, "", SIGNOUTMEETME);
            return null;
        }
        String devicekey = Funciones.getDeviceKeyFunction(ctx);
        String endPoint = opLeaveMeetme + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey + "&devicekey=" + devicekey;

        SocketOperator socket = new SocketOperator(endPoint);
        String dataString = "{}";
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, SIGNOUTMEETME, socket_selected, "1");
    }

    /**
     * Unlike most meetme calls, devicekey is optional here. A message is sent only when both
     * chatId and message pass checkStr, otherwise "{}" is posted.
     */
    public String sendMeetmeChat(String chatId, String message, String devicekey) {
        if (Clase_Configuracion.meetmeCapado) {
            listener.onResponse(BAD_RESPONSE, "", SENDMEETMECHAT);
            return null;
        }

        String endPoint = opSendMeetmeChat + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;

        if (Utils.checkStr(devicekey)) {
            endPoint += "&devicekey=" + devicekey;
        }


        SocketOperator socket = new SocketOperator(endPoint);
        String dataString = "{}";
        if (Utils.checkStr(chatId) && Utils.checkStr(message)) {
            JSONObject json = new JSONObject();
            try {
                json.put("chatId", Integer.parseInt(chatId));
                json.put("message", message);
                dataString = json.toString();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, SENDMEETMECHAT, socket_selected, "1");
    }


    /**
     * Fetches a chat's messages. devicekey is appended unchecked and chatId must be numeric.
     */
    public String getMeetmeChatMessages(String chatId, String devicekey) {
        if (Clase_Configuracion.meetmeCapado) {
            listener.onResponse(BAD_RESPONSE, "", GETMEETMECHATMESSAGES);
            return null;
        }

        String endPoint = opGetMeetmeChatMessages + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey + "&devicekey=" + devicekey;
        SocketOperator socket = new SocketOperator(endPoint);
        String dataString = "{}";
        if (Utils.checkStr(chatId)) {
            JSONObject json = new JSONObject();
            try {
                json.put("chatId", Integer.parseInt(chatId));
                dataString = json.toString();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, GETMEETMECHATMESSAGES, socket_selected, "1");
    }


    /**
     * Sends the target as {"blocked": id}. unblockMeetmeUser uses the same key, and only the path
     * tells the two apart.
     */
    public String blockMeetmeUser(String userId) {
        if (Clase_Configuracion.meetmeCapado) {
            listener.onResponse(BAD_RESPONSE, "", BLOCKMEETMEUSER);
            return null;
        }

        String endPoint = opBlockMeetmeUser + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;

        SocketOperator socket = new SocketOperator(endPoint);
        String dataString = "{}";
        if (Utils.checkStr(userId)) {
            JSONObject json = new JSONObject();
            try {
                json.put("blocked", Integer.parseInt(userId));
                dataString = json.toString();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, BLOCKMEETMEUSER, socket_selected, "1");
    }


    /**
     * The body has the same "blocked" key as blockMeetmeUser. The unblock path and the
     * UNBLOCKMEETMEUSER id mark the reverse action.
     */
    public String unblockMeetmeUser(String userId) {
        if (Clase_Configuracion.meetmeCapado) {
            listener.onResponse(BAD_RESPONSE, "", UNBLOCKMEETMEUSER);
            return null;
        }

        String endPoint = opUnblockMeetmeUser + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;

        SocketOperator socket = new SocketOperator(endPoint);
        String dataString = "{}";
        if (Utils.checkStr(userId)) {
            JSONObject json = new JSONObject();
            try {
                json.put("blocked", Integer.parseInt(userId));
                dataString = json.toString();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, UNBLOCKMEETMEUSER, socket_selected, "1");
    }


    /**
     * Lists the user's chats with an empty body, unless the meetme flag short-circuits it.
     */
    public String getMeetChatsUser() {
        if (Clase_Configuracion.meetmeCapado) {
            listener.onResponse(BAD_RESPONSE, "", GETMEETMECHATSUSER);
            return null;
        }

        String endPoint = opGetMeetmeChatsUser + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;

        SocketOperator socket = new SocketOperator(endPoint);
        String dataString = "{}";
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, GETMEETMECHATSUSER, socket_selected, "1");
    }

    /**
     * chatId goes in the query, not the body. The file name is prefixed with the stored
     * files_path, after openShared has loaded the preferences.
     */
    public String setChatPhoto(String chatId, String fileName) {

        String endPoint = opSetChatPhoto + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey + "&chatId=" + chatId;
        SocketOperator socket = new SocketOperator(endPoint);


        Utils.openShared(ctx, "3");
        final String files_path = Utils.shared_pref_user_preferences.getString("files_path", "");

        String dataString = "{}";
        JSONObject json = new JSONObject();
        try {
            json.put(UPLOADPHOTOWEBSERVICE, UPLOADPHOTOWEBSERVICE);
            json.put("name_file", files_path + fileName);
            dataString = json.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.debugEntire("endpoint photo: " + endPoint + " :");
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, SETCHATPHOTO, socket_selected, "1");
    }

    /**
     * Replaces the chat name and member list. users is wrapped by new JSONArray, so [4,9] is sent
     * as "users":[4,9].
     */
    public String updateChat(String chatId, String name, ArrayList<Integer> users) {

        String endPoint = opUpdateChat + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;

        SocketOperator socket = new SocketOperator(endPoint);
        String dataString = "{}";
        if (Utils.checkStr(chatId)) {
            JSONObject json = new JSONObject();
            try {
                json.put("chatId", Integer.parseInt(chatId));
                json.put("conversationName", name);
                json.put("users", new JSONArray(users));
                dataString = json.toString();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, UPDATECHAT, socket_selected, "1");
    }

    /**
     * product takes precedence: combo is sent only when idProduct fails checkStr. The catch covers
     * any Exception, so a non-numeric serviceId, pax or id leaves the body at "{}" rather than
     * partly filled.
     */
    public String getVouchersForBooking(String serviceId, String dateString, String hour, String pax, String idProduct, String idCombo) {

        String endPoint = opGetVouchersForBooking + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;

        SocketOperator socket = new SocketOperator(endPoint);
        JSONObject json = new JSONObject();
        String dataString = "{}";

        try {
            json.put("service", Integer.parseInt(serviceId));
            json.put("date", dateString);
            json.put("turn", hour);
            json.put("pax", Integer.parseInt(pax));
            if (Utils.checkStr(idProduct)) {
                json.put("product", Integer.parseInt(idProduct));
            } else if (Utils.checkStr(idCombo)) {
                json.put("combo", Integer.parseInt(idCombo));
            }


            dataString = json.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return socket.sendHttpRequestRawPost(dataString, ctx, listener, GETVOUCHERSFORBOOKING, socket_selected, "1");
    }



    /**
     * Uses the id_client argument as establishment instead of complexId. A non-numeric idLink
     * throws NumberFormatException out of the method, because only JSONException is caught.
     */
    public String deepLinkingLogin(String idLink, String devicekey, int id_client) {

        String endPoint = opDeepLinkingLogin + "apikey=" + apikey + "&establishment=" + id_client + "&devicekey=" + devicekey + "&userkey=" + userkey;

        SocketOperator socket = new SocketOperator(endPoint);

        JSONObject json = new JSONObject();
        String dataString;
        try {
            json.put("linkId", Integer.parseInt(idLink));
            dataString = json.toString();
        } catch (JSONException e) {
            dataString = "{}";
            e.printStackTrace();
        }


        Logger.debugEntire("endpoint de logindeeplinking: " + Clase_Configuracion.get_URL_SMART_PLACES() + endPoint);
        Logger.debugSR1_Full("DEEPLINKING", "endpoint de linkId data" + " data: " + dataString, "");
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, DEEPLINKINGLOGIN, socket_selected, "1");
    }

    /**
     * Posts a question for a speaker. The ids are ints, so every key is present, and a null
     * question removes its key.
     */
    public String askSpeakerEvent(int eventId, int activityId, String question, int speakerId) {


        String endPoint = opAskSpeaker + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;
        String devicekey = Funciones.getDeviceKeyFunction(ctx);
        if (Utils.checkStr(devicekey)) {
            endPoint = endPoint.concat("&devicekey=" + devicekey);
        }


        SocketOperator socket = new SocketOperator(endPoint);
        JSONObject json = new JSONObject();
        String dataString = "{}";
        try {
            json.put("myEvent", eventId);
            json.put("activity", activityId);
            json.put("question", question);
            json.put("speaker", speakerId);

            dataString = json.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }


        return socket.sendHttpRequestRawPost(dataString, ctx, listener, ASKSPEAKER, socket_selected, "1");
    }


    /**
     * Sends answers for a survey id as {"survey":id,"answers":[…]}.
     */
    public String sendSurvey(int idServicesSurvey, JSONArray jsonSurvey) {


        String endPoint = opSendSurvey + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;
        String devicekey = Funciones.getDeviceKeyFunction(ctx);
        if (Utils.checkStr(devicekey)) {
            endPoint = endPoint.concat("&devicekey=" + devicekey);
        }

        SocketOperator socket = new SocketOperator(endPoint);
        JSONObject json = new JSONObject();
        String dataString = "{}";
        try {
            json.put("survey", idServicesSurvey);
            json.put("answers", jsonSurvey);


            dataString = json.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.debugEntire("data: " + dataString.toString());
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, SENDSURVEY, socket_selected, "1");
    }

    /**
     * Extends sendSurvey with item context. bookingId -1 is left out, and date, hour and comment
     * are added only when they pass checkStr.
     */
    public String sendSurveyService(int idServicesSurvey, JSONArray jsonSurvey, String statement, String bookingDate, String bookingTurn, int itemId, int itemType, int bookingId) {


        String endPoint = opSendSurvey + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;
        String devicekey = Funciones.getDeviceKeyFunction(ctx);
        if (Utils.checkStr(devicekey)) {
            endPoint = endPoint.concat("&devicekey=" + devicekey);
        }

        SocketOperator socket = new SocketOperator(endPoint);
        JSONObject json = new JSONObject();
        String dataString = "{}";
        try {
            json.put("survey", idServicesSurvey);
            json.put("itemId", itemId);
            json.put("itemType", itemType);
            if (bookingId != -1)
                json.put("bookingId", bookingId);
            if (Utils.checkStr(bookingDate))
                json.put("date", bookingDate);
            if (Utils.checkStr(bookingTurn))
                json.put("hour", bookingTurn);

            if (Utils.checkStr(statement))
                json.put("comment", statement);

            json.put("answers", jsonSurvey);

            dataString = json.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.debugEntire("data: " + dataString.toString());
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, SENDSURVEY, socket_selected, "1");
    }


    /**
     * Lists destinations without an establishment. userkey and devicekey are appended only when
     * present.
     */
    public String getStayDestinations() {
        String endPoint = opStayDestinations + "apikey=" + apikey;
        if (Utils.checkStr(userkey)) {
            endPoint = endPoint.concat("&userkey=" + userkey);
        }

        final String devicekey = Funciones.getDeviceKeyFunction(ctx);
        if (Utils.checkStr(devicekey)) {
            endPoint = endPoint.concat("&devicekey=" + devicekey);
        }


        SocketOperator socket = new SocketOperator(endPoint);
        String dataString = "{}";

        return socket.sendHttpRequestRawPost(dataString, ctx, listener, STAY_DESTINATIONS, socket_selected, "1");
    }

    /**
     * The establishment id is a path segment: 12 gives "/v1/establishments/read/12?apikey=K".
     */
    public String getStayEstablishment(int establishmentId) {
        String endPoint = opStayEstablishmentData + establishmentId + "?apikey=" + apikey;
        if (Utils.checkStr(userkey)) {
            endPoint = endPoint.concat("&userkey=" + userkey);
        }

        final String devicekey = Funciones.getDeviceKeyFunction(ctx);
        if (Utils.checkStr(devicekey)) {
            endPoint = endPoint.concat("&devicekey=" + devicekey);
        }


        SocketOperator socket = new SocketOperator(endPoint);
        String dataString = "{}";

        return socket.sendHttpRequestRawPost(dataString, ctx, listener, STAY_ESTABLISHMENT_DATA, socket_selected, "1");
    }

    /**
     * Two device keys are in play. The query's devicekey is this device's stored key, while the
     * body's "deviceKey" is the argument.
     */
    public String getLobbyDeviceCheck(String deviceKey) {
        String endPoint = opLobbyDeviceCheck + "apikey=" + apikey;
        if (Utils.checkStr(userkey)) {
            endPoint = endPoint.concat("&userkey=" + userkey);
        }

        final String devicekey = Funciones.getDeviceKeyFunction(ctx);
        if (Utils.checkStr(devicekey)) {
            endPoint = endPoint.concat("&devicekey=" + devicekey);
        }


        SocketOperator socket = new SocketOperator(endPoint);
        JSONObject json = new JSONObject();
        String dataString = "{}";
        try {
            json.put("deviceKey", deviceKey);

            dataString = json.toString();

        } catch (Exception e) {

        }

        return socket.sendHttpRequestRawPost(dataString, ctx, listener, LOBBY_CHECK_DEVICE, socket_selected, "1");
    }

    /**
     * Same shape as getLobbyDeviceCheck, posted to the link path with reply id LOBBY_LINK_DEVICE.
     */
    public String getLobbyDeviceLink(String deviceKey) {
        String endPoint = opLobbyDeviceLink + "apikey=" + apikey;
        if (Utils.checkStr(userkey)) {
            endPoint = endPoint.concat("&userkey=" + userkey);
        }

        final String devicekey = Funciones.getDeviceKeyFunction(ctx);
        if (Utils.checkStr(devicekey)) {
            endPoint = endPoint.concat("&devicekey=" + devicekey);
        }


        SocketOperator socket = new SocketOperator(endPoint);
        JSONObject json = new JSONObject();
        String dataString = "{}";
        try {
            json.put("deviceKey", deviceKey);

            dataString = json.toString();

        } catch (Exception e) {

        }

        return socket.sendHttpRequestRawPost(dataString, ctx, listener, LOBBY_LINK_DEVICE, socket_selected, "1");
    }

    /**
     * Fetches lobby configuration with an empty body.
     */
    public String getLobbyDeviceConfig() {
        String endPoint = opLobbyDeviceConfig + "apikey=" + apikey;
        if (Utils.checkStr(userkey)) {
            endPoint = endPoint.concat("&userkey=" + userkey);
        }

        final String devicekey = Funciones.getDeviceKeyFunction(ctx);
        if (Utils.checkStr(devicekey)) {
            endPoint = endPoint.concat("&devicekey=" + devicekey);
        }


        SocketOperator socket = new SocketOperator(endPoint);
        String dataString = "{}";

        return socket.sendHttpRequestRawPost(dataString, ctx, listener, LOBBY_CONFIG_DEVICE, socket_selected, "1");
    }


    /**
     * The visitor body for a lobby device adds "isLobbyDevice":true. Unlike createVisitor it
     * appends no devicekey and leaves the FunctionPush state unchanged.
     */
    public String createVisitorLobby() {


        String country = null;
        try {
            country = Utils.getCountry(ctx);
        } catch (Exception e) {

        }

        String version_android_code = Utils.getVersionAndroid(ctx);
        String model = Utils.getModelDevice(ctx);


        String language = Utils.getLanguagePhone(ctx);
        String deviceUid = getDeviceUUIDD();

        String dataString = "{}";
        int id_peticion_socket = CREATEVISITOR;

        String pushToken = Utils.getPushToken(ctx);


        String endPoint_VISITOR = opCreateVisitor + "apikey=" + apikey;

        if (Utils.checkStr(complexId)) {
            endPoint_VISITOR = endPoint_VISITOR.concat("&establishment=" + complexId);
        }

        if (Utils.checkStr(userkey)) {
            endPoint_VISITOR = endPoint_VISITOR.concat("&userkey=" + userkey);
        }


        SocketOperator socket = new SocketOperator(endPoint_VISITOR);
        Logger.debugSR1_Basic("api_key", "apikey call LOBBY:" + apikey + ":" + Funciones.getApiKey(ctx));
        JSONObject json = new JSONObject();
        try {
            if (Utils.checkStr(country)) {
                Logger.debugSR1_Full("COUNTRY", "EL COUNTRY OBTENIDO LOBBY ES______: " + country, "");
                json.put("country", country);
            } else {
                json.put("country", "ES");
            }
            json.put("os", "android");
            json.put("version", version_android_code);
            json.put("model", model);
            json.put("language", language);
            json.put("deviceUid", deviceUid);

            json.put("isLobbyDevice", true);


            if (Utils.checkStr(pushToken)) {
                json.put("pushToken", pushToken);

            }
            dataString = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.debugEntire("onInitFinished endpoint de createvisitorLobby: " + endPoint_VISITOR);
        Logger.debugEntire("onInitFinished data de createvisitorLobby: " + dataString);
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, id_peticion_socket, socket_selected, "1");
    }


    /**
     * idItem is parsed with Integer.valueOf inside a catch-all, so a non-numeric id sends "{}".
     * The reply goes through the ParamString sender with treeMapParamString, so the listener must
     * implement NetworkInterfaceParamString.
     */
    public String getJoinActivity(String day, String idItem, String hour, TreeMap<String, String> treeMapParamString) {
        String endPoint = opJoinActivity + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;
        final String devicekey = Funciones.getDeviceKeyFunction(ctx);
        if (Utils.checkStr(devicekey)) {
            endPoint = endPoint.concat("&devicekey=" + devicekey);
        }

        SocketOperator socket = new SocketOperator(endPoint);
        JSONObject json = new JSONObject();
        String dataString = "{}";

        try {
            json.put("day", day);
            json.put("service", Integer.valueOf(idItem));
            json.put("hour", hour);
            dataString = json.toString();
        } catch (Exception e) {

        }
        return socket.sendHttpRequestRawPostParamString(dataString, ctx, (NetworkInterfaceParamString) listener, JOIN_ACTIVITY, treeMapParamString, "1");
    }

    /**
     * Mirrors getJoinActivity, with the leave path and LEAVE_ACTIVITY.
     */
    public String getLeaveActivity(String day, String idItem, String hour, TreeMap<String, String> treeMapParamString) {
        String endPoint = opLeaveActivity + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;
        final String devicekey = Funciones.getDeviceKeyFunction(ctx);
        if (Utils.checkStr(devicekey)) {
            endPoint = endPoint.concat("&devicekey=" + devicekey);
        }

        SocketOperator socket = new SocketOperator(endPoint);
        JSONObject json = new JSONObject();
        String dataString = "{}";

        try {
            json.put("day", day);
            json.put("service", Integer.valueOf(idItem));
            json.put("hour", hour);
            dataString = json.toString();
        } catch (Exception e) {

        }
        return socket.sendHttpRequestRawPostParamString(dataString, ctx, (NetworkInterfaceParamString) listener, LEAVE_ACTIVITY, treeMapParamString, "1");
    }

    /**
     * Mirrors getJoinActivity, with the participants path and PARTICIPANTS_ACTIVITY.
     */
    public String getParticipantsActivity(String day, String idItem, String hour, TreeMap<String, String> treeMapParamString) {
        String endPoint = opParticipantsActivity + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;
        final String devicekey = Funciones.getDeviceKeyFunction(ctx);
        if (Utils.checkStr(devicekey)) {
            endPoint = endPoint.concat("&devicekey=" + devicekey);
        }

        SocketOperator socket = new SocketOperator(endPoint);
        JSONObject json = new JSONObject();
        String dataString = "{}";

        try {
            json.put("day", day);
            json.put("service", Integer.valueOf(idItem));
            json.put("hour", hour);
            dataString = json.toString();
        } catch (Exception e) {

        }
        return socket.sendHttpRequestRawPostParamString(dataString, ctx, (NetworkInterfaceParamString) listener, PARTICIPANTS_ACTIVITY, treeMapParamString, "1");
    }


    /**
     * Requests shows for a date through the ParamString sender. A failure while building the body
     * leaves "{}".
     */
    public String getShowWTDN(String year, TreeMap<String, String> treeMapParamString) {
        String endPoint = opWTDNshows + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;
        final String devicekey = Funciones.getDeviceKeyFunction(ctx);
        if (Utils.checkStr(devicekey)) {
            endPoint = endPoint.concat("&devicekey=" + devicekey);
        }

        SocketOperator socket = new SocketOperator(endPoint);
        JSONObject json = new JSONObject();
        String dataString = "{}";

        try {
            json.put("date", year);
            dataString = json.toString();
        } catch (Exception e) {

        }
        return socket.sendHttpRequestRawPostParamString(dataString, ctx, (NetworkInterfaceParamString) listener, WTDN_SHOWS, treeMapParamString, "1");
    }


    /**
     * Sends the email. This send overload takes no socket_selected argument.
     */
    public String getRememberPassword(String mail) {
        String endPoint = opRememberPassword + "apikey=" + apikey;
        if (Utils.checkStr(userkey)) {
            endPoint = endPoint.concat("&userkey=" + userkey);
        }

        final String devicekey = Funciones.getDeviceKeyFunction(ctx);
        if (Utils.checkStr(devicekey)) {
            endPoint = endPoint.concat("&devicekey=" + devicekey);
        }



        SocketOperator socket = new SocketOperator(endPoint);
        JSONObject json = new JSONObject();
        String dataString = "{}";

        try {
            json.put("email", mail);
            dataString = json.toString();
        } catch (Exception e) {

        }
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, REMEMBER_PASSWORDS, "1");
    }

    /**
     * Sends email and password as given, through the same overload without socket mode.
     */
    public String getAuthLogin(String mail, String password) {
        String endPoint = opAuthLogin + "apikey=" + apikey + "&userkey=" + userkey;

        final String devicekey = Funciones.getDeviceKeyFunction(ctx);
        if (Utils.checkStr(devicekey)) {
            endPoint = endPoint.concat("&devicekey=" + devicekey);
        }

        SocketOperator socket = new SocketOperator(endPoint);
        JSONObject json = new JSONObject();
        String dataString = "{}";

        try {
            json.put("email", mail);
            json.put("password", password);
            dataString = json.toString();
        } catch (Exception e) {

        }
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, AUTH_LOGIN, "1");
    }

    /**
     * country and gender have their own catch blocks, so an error in Utils.getCountry or a
     * non-numeric sex ("x") only drops that key; "1" becomes the number 1.
     */
    public String getRegisterAccount(String mail, String name, String password, String bdate, String sex) {
        String endPoint = opRegisterAccount+ "apikey=" + apikey + "&userkey=" + userkey;

        final String devicekey = Funciones.getDeviceKeyFunction(ctx);
        if (Utils.checkStr(devicekey)) {
            endPoint = endPoint.concat("&devicekey=" + devicekey);
        }


        SocketOperator socket = new SocketOperator(endPoint);
        JSONObject json = new JSONObject();
        String dataString = "{}";

        try {
            json.put("email", mail);
            json.put("name", name);
            json.put("password", password);
            json.put("birthdate", bdate);


            try {
                json.put("country", Utils.getCountry(ctx));
            }catch (Exception e){

            }

            try {
                json.put("gender", Integer.valueOf(sex));
            }catch (Exception e){

            }



            dataString = json.toString();
        } catch (Exception e) {

        }
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, REGISTER_ACCOUNT, "1");
    }



    /**
     * The JSONObject stays empty, so the body is always "{}".
     */
    public String getTermConditions() {
        String endPoint = opTermConditions + "apikey=" + apikey;

        if (Utils.checkStr(userkey)) {
            endPoint = endPoint.concat("&userkey=" + userkey);
        }

        final String devicekey = Funciones.getDeviceKeyFunction(ctx);
        if (Utils.checkStr(devicekey)) {
            endPoint = endPoint.concat("&devicekey=" + devicekey);
        }


        SocketOperator socket = new SocketOperator(endPoint);
        JSONObject json = new JSONObject();
        String dataString = "{}";

        try {

            dataString = json.toString();
        } catch (Exception e) {

        }
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, TERM_CONDITIONS, socket_selected, "1");
    }


    /**
     * Sends email and the new password as given. userkey and devicekey are appended only when
     * present.
     */
    public String modifyPassword(String email, String password) {
        String endPoint = opModifyPassword + "apikey=" + apikey;

        if (Utils.checkStr(userkey)) {
            endPoint = endPoint.concat("&userkey=" + userkey);
        }

        final String devicekey = Funciones.getDeviceKeyFunction(ctx);
        if (Utils.checkStr(devicekey)) {
            endPoint = endPoint.concat("&devicekey=" + devicekey);
        }


        SocketOperator socket = new SocketOperator(endPoint);
        JSONObject json = new JSONObject();
        String dataString = "{}";

        try {
            json.put("email", email);
            json.put("password", password);
            dataString = json.toString();
        } catch (Exception e) {

        }
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, MODIFY_PASSWORD,  socket_selected, "1");
    }


    /**
     * The only call in this class that passes the "2" version literal. The body is "{}".
     */
    public String getNewFrontPageInfo() {
        String endPoint = opNewFrontPage + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;
        final String devicekey = Funciones.getDeviceKeyFunction(ctx);
        if (Utils.checkStr(devicekey)) {
            endPoint = endPoint.concat("&devicekey=" + devicekey);
        }

        SocketOperator socket = new SocketOperator(endPoint);

        return socket.sendHttpRequestRawPost("{}", ctx, listener, NEW_FRONTPAGE, socket_selected, "2");
    }


    /**
     * Posts {"itemId", "itemType"} built from the two ints.
     */
    public String deleteMenuItem(int idService, int idItemType) {
        String endPoint = opDeleteMenuItem + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;
        final String devicekey = Funciones.getDeviceKeyFunction(ctx);
        if (Utils.checkStr(devicekey)) {
            endPoint = endPoint.concat("&devicekey=" + devicekey);
        }

        SocketOperator socket = new SocketOperator(endPoint);
        JSONObject json = new JSONObject();
        String dataString = "{}";

        try {
            json.put("itemId", idService);
            json.put("itemType", idItemType);
            dataString = json.toString();
        } catch (Exception e) {

        }
        return socket.sendHttpRequestRawPost(dataString, ctx, listener, DELETE_MENU_ITEM, socket_selected, "1");
    }

    /**
     * Requests active campaigns with an empty body.
     */
    public String getOpCampaignsActive() {
        String endPoint = opCampaignsActive + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;

        final String devicekey = Funciones.getDeviceKeyFunction(ctx);
        if (Utils.checkStr(devicekey)) {
            endPoint = endPoint.concat("&devicekey=" + devicekey);
        }

        SocketOperator socket = new SocketOperator(endPoint);

        return socket.sendHttpRequestRawPost("{}", ctx, listener, GET_CAMPAIGNS_ACTIVE, socket_selected, "1");
    }

    /**
     * The event id sits between two path pieces, so eventId "7" gives
     * "/v1/myevents/7/detail?apikey=...". A null id gives "/v1/myevents/null/detail?".
     */
    public String getEventInfo(String eventId) {
        String endPoint = opGetEventInfo + eventId + opGetEventInfoDetail + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;
        final String devicekey = Funciones.getDeviceKeyFunction(ctx);
        if (Utils.checkStr(devicekey)) {
            endPoint = endPoint.concat("&devicekey=" + devicekey);
        }

        SocketOperator socket = new SocketOperator(endPoint);

        return socket.sendHttpRequestRawPost("{}", ctx, listener, EVENT_INFO, socket_selected, "1");
    }

    /**
     * Fetches the user's menu with an empty body.
     */
    public String getUsersMenu() {
        String endPoint = opGetUsersMenu + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;
        final String devicekey = Funciones.getDeviceKeyFunction(ctx);
        if (Utils.checkStr(devicekey)) {
            endPoint = endPoint.concat("&devicekey=" + devicekey);
        }

        SocketOperator socket = new SocketOperator(endPoint);

        return socket.sendHttpRequestRawPost("{}", ctx, listener, USERS_MENU, socket_selected, "1");
    }

    /**
     * Posts congressId and status as numbers.
     */
    public String getEventAttendants(int congressId, int status) {
        String endPoint = opGetEventAttendants + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;
        final String devicekey = Funciones.getDeviceKeyFunction(ctx);
        if (Utils.checkStr(devicekey)) {
            endPoint = endPoint.concat("&devicekey=" + devicekey);
        }

        JSONObject json = new JSONObject();
        String dataString = "{}";

        try {
            json.put("congressId", congressId);
            json.put("status", status);
            dataString = json.toString();
        } catch (Exception e) {
            e.printStackTrace();

        }

        SocketOperator socket = new SocketOperator(endPoint);

        return socket.sendHttpRequestRawPost(dataString, ctx, listener, EVENT_GET_ATTENDANTS, socket_selected, "1");
    }

    /**
     * Posts congressId and activityId for one activity's detail.
     */
    public String getEventActivity(int congressId, int activityId) {
        String endPoint = opGetEventActivityDetail + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;
        final String devicekey = Funciones.getDeviceKeyFunction(ctx);
        if (Utils.checkStr(devicekey)) {
            endPoint = endPoint.concat("&devicekey=" + devicekey);
        }

        JSONObject json = new JSONObject();
        String dataString = "{}";

        try {
            json.put("congressId", congressId);
            json.put("activityId", activityId);
            dataString = json.toString();
        } catch (Exception e) {
            e.printStackTrace();

        }

        SocketOperator socket = new SocketOperator(endPoint);

        return socket.sendHttpRequestRawPost(dataString, ctx, listener, EVENT_ACTIVITY_DETAIL, socket_selected, "1");
    }

    /**
     * Adds surveyId to the activity keys for one survey's detail.
     */
    public String getEventSurvey(int congressId, int activityId, int surveyId) {
        String endPoint = opGetEventSurveyDetail + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;
        final String devicekey = Funciones.getDeviceKeyFunction(ctx);
        if (Utils.checkStr(devicekey)) {
            endPoint = endPoint.concat("&devicekey=" + devicekey);
        }

        JSONObject json = new JSONObject();
        String dataString = "{}";

        try {
            json.put("congressId", congressId);
            json.put("activityId", activityId);
            json.put("surveyId", surveyId);
            dataString = json.toString();
        } catch (Exception e) {
            e.printStackTrace();

        }

        SocketOperator socket = new SocketOperator(endPoint);

        return socket.sendHttpRequestRawPost(dataString, ctx, listener, EVENT_SURVEY_DETAIL, socket_selected, "1");
    }

    /**
     * Sends no userkey, only apikey, establishment and an optional devicekey.
     */
    public String getEventList() {
        String endPoint = opGetEventList + "apikey=" + apikey + "&establishment=" + complexId;
        final String devicekey = Funciones.getDeviceKeyFunction(ctx);
        if (Utils.checkStr(devicekey)) {
            endPoint = endPoint.concat("&devicekey=" + devicekey);
        }
        SocketOperator socket = new SocketOperator(endPoint);

        return socket.sendHttpRequestRawPost("{}", ctx, listener, EVENT_LIST, socket_selected, "1");
    }



    /**
     * Asks for the first check-in step with an empty body.
     */
    public String getCheckinFirstStep() {
        String endPoint = opCheckFirstStep + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;
        final String devicekey = Funciones.getDeviceKeyFunction(ctx);
        if (Utils.checkStr(devicekey)) {
            endPoint = endPoint.concat("&devicekey=" + devicekey);
        }
        SocketOperator socket = new SocketOperator(endPoint);

        return socket.sendHttpRequestRawPost("{}", ctx, listener, CHECKIN_FIRST_STEP, socket_selected, "1");
    }

    /**
     * The listener parameter shadows the field, so the reply goes to the object passed in here.
     */
    public String getCheckinFirstStep(NetworkInterface listener) {
        String endPoint = opCheckFirstStep + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;
        final String devicekey = Funciones.getDeviceKeyFunction(ctx);
        if (Utils.checkStr(devicekey)) {
            endPoint = endPoint.concat("&devicekey=" + devicekey);
        }
        SocketOperator socket = new SocketOperator(endPoint);

        return socket.sendHttpRequestRawPost("{}", ctx, listener, CHECKIN_FIRST_STEP, socket_selected, "1");
    }


    /**
     * data is sent as the whole body. A null data throws NullPointerException, which is caught, so
     * "{}" is posted.
     */
    public String getCheckinSaveStep(JSONObject data) {
        String endPoint = opCheckSaveStep + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;
        final String devicekey = Funciones.getDeviceKeyFunction(ctx);
        if (Utils.checkStr(devicekey)) {
            endPoint = endPoint.concat("&devicekey=" + devicekey);
        }
        SocketOperator socket = new SocketOperator(endPoint);


        JSONObject json = new JSONObject();
        String dataString = "{}";

        try {
            dataString = data.toString();
        } catch (Exception e) {
            e.printStackTrace();

        }
        Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "data: " + dataString + " endpoint: "
                + endPoint, "");

        return socket.sendHttpRequestRawPost(dataString, ctx, listener, CHECKIN_SAVE_STEP, socket_selected, "1");
    }

    /**
     * Like getCheckinSaveStep, but the reply goes to the listener passed in.
     */
    public String getCheckinSaveStep(JSONObject data, NetworkInterface listener) {
        String endPoint = opCheckSaveStep + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;
        final String devicekey = Funciones.getDeviceKeyFunction(ctx);
        if (Utils.checkStr(devicekey)) {
            endPoint = endPoint.concat("&devicekey=" + devicekey);
        }
        SocketOperator socket = new SocketOperator(endPoint);


        JSONObject json = new JSONObject();
        String dataString = "{}";

        try {
            dataString = data.toString();
        } catch (Exception e) {
            e.printStackTrace();

        }
        Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "data: " + dataString + " endpoint: "
                + endPoint, "");

        return socket.sendHttpRequestRawPost(dataString, ctx, listener, CHECKIN_SAVE_STEP, socket_selected, "1");
    }


    /**
     * endPointCall is a caller-chosen path; this method adds "?apikey=", so the path must not
     * contain its own query. The reply uses the literal id 600.
     */
    public String getCheckinApiCall(String endPointCall,JSONObject data, NetworkInterface listener) {
        String endPoint = endPointCall + "?apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;
        final String devicekey = Funciones.getDeviceKeyFunction(ctx);
        if (Utils.checkStr(devicekey)) {
            endPoint = endPoint.concat("&devicekey=" + devicekey);
        }
        SocketOperator socket = new SocketOperator(endPoint);


        JSONObject json = new JSONObject();
        String dataString = "{}";

        try {
            dataString = data.toString();
        } catch (Exception e) {
            e.printStackTrace();

        }
        Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "data: " + dataString + " endpoint: "
                + endPoint, "");

        return socket.sendHttpRequestRawPost(dataString, ctx, listener, 600, socket_selected, "1");
    }

    /**
     * Posts path under "file", with "typeFile" fixed, through sendHttpRequestRawPostFile.
     */
    public String setUploadFile(String path, NetworkInterface listener) {
        String endPoint = opUploadFile + "apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;

        SocketOperator socket = new SocketOperator(endPoint);

        String dataString = "{}";
        JSONObject json = new JSONObject();
        try {
            json.put("typeFile", "ApiMobileCheckInSignature");
            json.put("file", path);

            dataString = json.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return socket.sendHttpRequestRawPostFile(dataString, ctx, listener, UPLOAD_FILE, socket_selected, "1");
    }


    /**
     * url is a full address, not a path on the service base, and is handed to SocketOperator
     * twice, in its constructor and in the send. The literal id 0 tags the reply.
     */
    public String getTokenIndraSalto(String url, JSONObject data, NetworkInterface listener) {

        JSONObject json = new JSONObject();
        String dataString = "{}";

        try {
            dataString = data.toString();
        } catch (Exception e) {
            e.printStackTrace();

        }
        Logger.debugSR1_Full("SALTO", "data: " + dataString + " endpoint: "
                + url, "");

        SocketOperator socket = new SocketOperator(url);
        return socket.sendHttpRequestRawPost_URL(dataString, url, ctx, listener, 0, socket_selected, "1");
    }


    /**
     * Same as getTokenIndraSalto but tagged with id 1, so the shared listener can tell this reply
     * from the token reply.
     */
    public String getBinaryIndraSalto(String url, JSONObject data, NetworkInterface listener) {

        JSONObject json = new JSONObject();
        String dataString = "{}";

        try {
            dataString = data.toString();
        } catch (Exception e) {
            e.printStackTrace();

        }
        Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "data: " + dataString + " endpoint: "
                + url, "");

        SocketOperator socket = new SocketOperator(url);
        return socket.sendHttpRequestRawPost_URL(dataString, url, ctx, listener, 1, socket_selected, "1");
    }


    /**
     * Sends api_id and api_key in the body to the given URL, tagged with id 2.
     */
    public String getTokenLockup(String url, String api_id, String api_key, NetworkInterface listener) {

        JSONObject json = new JSONObject();
        String dataString = "{}";
        try {
            json.put("api_id", api_id);
            json.put("api_key", api_key);

            dataString = json.toString();
        } catch (Exception e) {
            e.printStackTrace();

        }
        Logger.debugSR1_Full("MOBILE_KEY", "lockup token, endpoint: "
                + url, "");

        SocketOperator socket = new SocketOperator(url);
        return socket.sendHttpRequestRawPost_URL(dataString, url, ctx, listener, 2, socket_selected, "1");
    }


    /**
     * Uses camelCase parameter names (apiKey, userKey, deviceKey) and reads the keys fresh from
     * Funciones instead of this instance's fields. The device key always comes from
     * getUUIDDeviceKey, whatever the random-UUID setting says.
     */
    public String getCheckRooms(String endPoint, NetworkInterface listener) {


        String checkRoomApi = endPoint + "?apiKey=" + Funciones.getApiKey(ctx) +
                "&userKey=" + Funciones.getUserKey(ctx);

        final String deviceKey = Funciones.getUUIDDeviceKey(ctx);
        if (Utils.checkStr(deviceKey)) {
            checkRoomApi = checkRoomApi.concat("&deviceKey=" + deviceKey);
        }

        String country = null;
        try {
            country = Utils.getCountry(ctx);
        } catch (Exception e) {

        }

        String version_android = Utils.getVersionAndroid(ctx);
        String model = Utils.getModelDevice(ctx);

        String language = Utils.getLanguagePhone(ctx);

        String dataString = "{}";

        JSONObject json = null;
        try {
            json = new JSONObject();

            json.put("os", "android");
            if (Utils.checkStr(country)) {
                json.put("country", country);
            } else {
                // As in the visitor bodies, an empty country falls back to "ES".
                json.put("country", "ES");
            }
            json.put("language", language);
            json.put("model", model);
            json.put("version", version_android);


            dataString = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.debugSR1_Full("MOBILE_KEY", "lockup token, data: " + dataString + " endpoint: "
                + checkRoomApi, "");

        SocketOperator socket = new SocketOperator(checkRoomApi);
        // Sends through the _URL_Simple variant with id 1, the same literal that
        // getBinaryIndraSalto uses, so a listener that serves both must tell them apart some other
        // way.
        return socket.sendHttpRequestRawPost_URL_Simple(dataString, checkRoomApi, ctx, listener, 1, socket_selected, "1");
    }


}
