/*
 * Turns incoming link data, given as a JSON object or as a URI query string, into values kept in
 * shared preferences, and later reads those values back to drive navigation. SaveInfoParam reads
 * the "action" field and, for each known action, writes fields through Funciones_aux under a group
 * name, with an establishment id as the scope. GetInfoParamGoToSection, GotoSection,
 * CheckInfoParamGoToSection and GetInfoParamTickets read them back with the same group and id.
 * Pending goto-section and ticket data are marked by an UPDATE key set to "1", and every reader
 * checks that flag first. setResetRediParamsDeepLinkingGoto clears the goto-section flag, and
 * DelInfoBranch wipes the deep-link group.
 */
package smart.resortuno.url_direct;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.checkin.Function.Function_Checkin;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.new_frontpage.FragmentNewFrontPage;
import smart.resortuno.newfragments.ItemTypeRedireccionamiento;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.update.Clase_Version;

/**
 * Holds only static members, so all state lives in shared preferences plus the static hace_login
 * flag. Callers need a Context that can reach the app's preferences.
 */
public class Gestion_Parametros {

    /**
     * Group and keys for ticket data. The ticket branches always write and read them with scope 0,
     * so one pending ticket set is shared by all establishments.
     */
    public static final String PARAMS_TICKETS_BRANCH = "PARAMS_TICKETS_BRANCH";
    public static final String PARAMS_TICKETS_BRANCH_LOCATOR = "PARAMS_TICKETS_BRANCH_LOCATOR";
    public static final String PARAMS_TICKETS_BRANCH_EMAIL = "PARAMS_TICKETS_BRANCH_EMAIL";
    public static final String PARAMS_TICKETS_BRANCH_ESTABLISHMENT = "PARAMS_TICKETS_BRANCH_ESTABLISHMENT";
    /**
     * Set to "1" when ticket data is saved. GetInfoParamTickets returns data only while it reads
     * "1".
     */
    public static final String PARAMS_TICKETS_BRANCH_UPDATE = "PARAMS_TICKETS_BRANCH_UPDATE";

    /**
     * Single preference key that holds the email taken from a changePassword link.
     */
    public static final String PARAMS_CHANGE_PASSWORD = "PARAMS_CHANGE_PASSWORD";

    public static final String STATUS_GOTO_SECTION_REDIRECT = "STATUS_GOTO_SECTION_REDIRECT";

    /**
     * Group for a pending goto-section request. Each key below is written under the numeric
     * establishment id from the link, so a reader must pass that same id to find them.
     */
    public static final String PARAMS_GOTO_SECTION = "PARAMS_GOTO_SECTION";
    public static final String PARAMS_GOTO_SECTION_EMAIL = "PARAMS_GOTO_SECTION_EMAIL";
    public static final String PARAMS_GOTO_SECTION_LOCATOR = "PARAMS_GOTO_SECTION_LOCATOR";
    public static final String PARAMS_GOTO_SECTION_ITEM_TYPE = "PARAMS_GOTO_SECTION_ITEM_TYPE";
    public static final String PARAMS_GOTO_SECTION_ITEM_ID = "PARAMS_GOTO_SECTION_ITEM_ID";
    /**
     * "1" while a goto-section request is pending. setResetRediParamsDeepLinkingGoto sets it back
     * to "0", which is also the default the readers use when it was never written.
     */
    public static final String PARAMS_GOTO_SECTION_UPDATE = "PARAMS_GOTO_SECTION_UPDATE";

    /**
     * Service id and module are stored as decimal strings, with "-1" when the link lacks them or
     * they are not integers.
     */
    public static final String PARAMS_GOTO_SECTION_SERVICEID = "PARAMS_GOTO_SECTION_SERVICEID";
    public static final String PARAMS_GOTO_SECTION_MODULE = "PARAMS_GOTO_SECTION_MODULE";
    public static final String PARAMS_GOTO_SECTION_PARAMS_SHOW = "PARAMS_GOTO_SECTION_PARAMS_SHOW";

    public static final String PARAMS_GOTO_SECTION_ESTABLISHMENT = "PARAMS_GOTO_SECTION_ESTABLISHMENT";



    public static final String PARAMS_AUTOLOGIN_SDK = "PARAMS_AUTOLOGIN_SDK";
    public static final String PARAMS_AUTOLOGIN_SDK_ID = "PARAMS_AUTOLOGIN_SDK_ID";


    /**
     * Group for deep-link login and onboarding data. DelInfoBranch removes every key in this group
     * before new onboarding data is written.
     */
    public static final String PARAMS_DEEPLINKING = "PARAMS_DEEPLINKING";
    public static final String PARAMS_DEEPLINKING_ESTABLISHMENT = "PARAMS_DEEPLINKING_ESTABLISHMENT";
    public static final String PARAMS_DEEPLINKING_CONVERSATION = "PARAMS_DEEPLINKING_CONVERSATION";
    public static final String PARAMS_DEEPLINKING_TYPE = "PARAMS_DEEPLINKING_TYPE";

    public static final String PARAMS_DEEPLINKING_ID = "PARAMS_DEEPLINKING_ID";
    /**
     * Used both as a group name and as its key, so a stored name sits outside PARAMS_DEEPLINKING
     * and survives DelInfoBranch.
     */
    public static final String PARAMS_DEEPLINKING_NAME = "PARAMS_DEEPLINKING_NAME";


    //----------------------------------- Valores posibles action

    public static final String TICKET_PARQUES = "readticket";
    /**
     * Action values are matched with equals, so case counts: "changePassword" must arrive with a
     * capital P.
     */
    public static final String TICKET_SYNCESTABLISHMENT = "syncestablishment";
    public static final String TIPO_USER = "loginuser";
    public static final String TIPO_CHANGEPASSWORD = "changePassword";


    public static final String TIPO_GOTOSECTION = "gotosection";

    public static final String TIPO_ONBOARDING = "onboarding";
    public static final String TIPO_DEEPLINKINGLOGIN = "deeplinkinglogin";


    //--------------------------------------------------

    static boolean hace_login=false;


    // Texto del json para el log, con la contraseña ocultada
    private static String ocultaPass(JSONObject json)
    {
        // json.toString() sits outside the try, so a null argument throws a NullPointerException
        // to the caller instead of returning "".
        String texto = json.toString();
        try
        {
            // Re-parses into a copy so the caller's object keeps its real "pass" value while only
            // the logged text is masked.
            JSONObject copia = new JSONObject(texto);
            if(copia.has("pass"))
            {
                copia.put("pass", "****");
            }
            return copia.toString();
        }
        catch(JSONException jsex)
        {
            // On a parse failure the log gets an empty string, so nothing unmasked is ever
            // returned.
            return "";
        }
    }


    /**
     * Picks a source and dispatches on its "action", storing that action's fields. It returns the
     * id or email a caller needs next: the establishment id for syncestablishment, loginuser,
     * deeplinkinglogin and gotosection, syncEstablishment for onboarding, and the email for
     * changePassword. readticket stores data but falls through to null, as do unknown actions,
     * missing required fields and any uncaught exception. A missing "action", or no usable input
     * at all, ends in the outer catch and also returns null.
     */
    public static String SaveInfoParam(JSONObject jsoninfo, Context mContext, Uri uridata)
    {
        // Every return below first assigns this variable, so its starting value is never what the
        // method returns.
        String establishment = "-1";
        try
        {
            String action="";
            JSONObject jsquinfo = null;

            // A non-empty JSON object takes priority over the URI. An empty or null object falls
            // back to parsing the URI query.
            if((jsoninfo!=null)&&(jsoninfo.length()>0))
            {
                Logger.debugSR1_Full("BRANCH_TEST","coge json");
                jsquinfo = jsoninfo;
            }
            else
            {
                if(uridata!=null)
                {
                    Logger.debugSR1_Full("BRANCH_TEST","coge uri");
                    jsquinfo = parseaUri(uridata);
                }
                else
                {
                    Logger.debugSR1_Full("BRANCH_TEST", "jsoninfo y uridata estan vacios");
                    // With neither source, jsquinfo stays null or empty, so getString("action")
                    // below throws and the method returns null.
                    jsquinfo = jsoninfo;
                }
            }

            // Logging is wrapped separately so that ocultaPass failing on null input does not skip
            // the null handling further down.
            try {
                Logger.debugSR1_Full("BRANCH_TEST", "SaveInfoParam------------El contenido del json es: " + ocultaPass(jsquinfo) + "", "");
            }
            catch(Exception exdata)
            {
            }


            action = jsquinfo.getString("action");

            Logger.debugSR1_Full("BRANCH_TEST", "SaveInfoParam------------action tipo: " + action);


            if(action.equals(TICKET_SYNCESTABLISHMENT))
            {

                // org.json getInt also accepts a numeric string, so "12" and 12 both give 12. A
                // non-numeric value throws into the outer catch and the method returns null.
                int idEstablishment = jsquinfo.getInt("establishment");
                establishment = String.valueOf(idEstablishment);



                if(Utils.checkStr(establishment))
                {
                    Logger.debugSR1_Basic("testin app2","BorrarInfoFromQR");

                    // Runs before the return, so QR-sourced data is cleared each time an
                    // establishment sync link is handled.
                    Clase_Version.BorrarInfoFromQR(mContext);

                    return establishment;
                }
            }
            else
            {
                if(action.equals(TIPO_USER))
                {

                    // getString throws when "user" or "pass" is absent, so a login link missing
                    // either key goes to the outer catch and returns null rather than taking the
                    // empty-value path.
                    if(Utils.checkStr(jsquinfo.getString("user"))&&(Utils.checkStr(jsquinfo.getString("pass"))))
                    {
                        Logger.debugSR1_Full("BRANCH_TEST","SaveInfoParam------------GUARDANDO PARAMETROS" ,"");

                        // Static flag that stays true for the rest of the process once any login
                        // link with user and pass has been saved.
                        hace_login=true;

                        // Here "establishment" must be a string holding digits, e.g. "7" becomes
                        // 7. A non-numeric value throws after hace_login is already true.
                        int idEstablishment = Integer.parseInt(jsquinfo.getString("establishment"));

                        establishment = String.valueOf(idEstablishment);

                        // Writes the login type, then the user, then the pass, each scoped by the
                        // establishment id, so a reader must use the same id to find them.
                        Funciones_aux.insertaVariosElementosShared(mContext, "parametros_authentication_login", "type_authentication_login", "1", 0, idEstablishment);
                        Funciones_aux.insertaVariosElementosShared(mContext, "parametros_authentication_login", "authentication_name", jsquinfo.getString("user"), 0, idEstablishment);
                        Funciones_aux.insertaVariosElementosShared(mContext, "parametros_authentication_login", "authentication_room_pass", jsquinfo.getString("pass"), 0, idEstablishment);



                        return establishment;

                    }


                }
                else
                {


                    if(action.equals(TICKET_PARQUES))
                    {

                        // Both locator and email are required. The establishment value is copied
                        // as a raw string and is not parsed or checked.
                        if(Utils.checkStr(jsquinfo.getString("locator"))&&(Utils.checkStr(jsquinfo.getString("email"))))
                        {
                            Logger.debugSR1_Full("BRANCH_TEST","SaveInfoParam------------guardando parametros tickets");

                            Funciones_aux.insertaVariosElementosShared(mContext,PARAMS_TICKETS_BRANCH,PARAMS_TICKETS_BRANCH_LOCATOR,jsquinfo.getString("locator"),0,0);
                            Funciones_aux.insertaVariosElementosShared(mContext,PARAMS_TICKETS_BRANCH,PARAMS_TICKETS_BRANCH_EMAIL,jsquinfo.getString("email"),0,0);
                            Funciones_aux.insertaVariosElementosShared(mContext,PARAMS_TICKETS_BRANCH,PARAMS_TICKETS_BRANCH_ESTABLISHMENT,jsquinfo.getString("establishment"),0,0);
                            // The flag is written last, after the three values, so
                            // GetInfoParamTickets only sees "1" once all fields are stored.
                            Funciones_aux.insertaVariosElementosShared(mContext,PARAMS_TICKETS_BRANCH,PARAMS_TICKETS_BRANCH_UPDATE,"1",0,0);



                            Logger.debugSR1_Full("BRANCH_TEST","SaveInfoParam------------guardados parametros tickets");
                        }

                    }
                    else
                    {


                        if(action.equals(TIPO_DEEPLINKINGLOGIN))
                        {

                            // Both establishmentId and link are required. Either key missing
                            // throws into the outer catch and returns null.
                            if(Utils.checkStr(jsquinfo.getString("establishmentId"))&&(Utils.checkStr(jsquinfo.getString("link"))))
                            {
                                establishment = jsquinfo.getString("establishmentId");


                                if(Utils.checkStr(establishment))
                                {

                                    Logger.debugSR1_Basic("testin app2","BorrarInfoFromQR");

                                    // Clears QR data and then the deep-link group before writing,
                                    // so no values from an earlier link are mixed with this one.
                                    Clase_Version.BorrarInfoFromQR(mContext);

                                    try
                                    {
                                        DelInfoBranch(mContext);
                                    }
                                    catch(Exception ex)
                                    {
                                    }

                                    try
                                    {
                                        // A non-numeric establishmentId skips both writes, because
                                        // this try swallows the exception, but the method still
                                        // returns the id.
                                        int idEstablishment = Integer.parseInt(establishment);

                                        Funciones_aux.insertaVariosElementosShared(mContext,PARAMS_DEEPLINKING,PARAMS_DEEPLINKING_ID,jsquinfo.getString("link"),0,idEstablishment);
                                        Funciones_aux.insertaVariosElementosShared(mContext,PARAMS_DEEPLINKING,PARAMS_DEEPLINKING_ESTABLISHMENT,jsquinfo.getString("establishmentId"),0,idEstablishment);

                                    }
                                    catch(Exception ex)
                                    {
                                    }

                                    try
                                    {
                                        // Onboarding fields are optional here and only read when
                                        // "onboardingConversation" is present.
                                        if(jsquinfo.has("onboardingConversation"))
                                        {

                                            String link = "";
                                            String conversation ="";
                                            String type="";
                                            String establ = "";
                                            String name = "";
                                            try
                                            {
                                               // If "link" is missing, the exception skips the
                                               // conversation read too, so conversation stays empty
                                               // even when present.
                                               link = jsquinfo.getString("link");
                                               conversation = jsquinfo.getString("onboardingConversation");
                                            }
                                            catch(Exception ext)
                                            {
                                                conversation = "";
                                            }

                                            try
                                            {
                                                type = jsquinfo.getString("onboardingType");
                                            }
                                            catch(Exception ext)
                                            {
                                                type = "";
                                            }

                                            try
                                            {
                                                establ = jsquinfo.getString("syncEstablishment");
                                            }
                                            catch(Exception ext)
                                            {
                                                establ = "";
                                            }

                                            try
                                            {
                                                name = jsquinfo.getString("name");
                                            }
                                            catch(Exception ext)
                                            {

                                            }


                                            // Conversation, type and name are scoped by
                                            // syncEstablishment, which can differ from
                                            // establishmentId used for the link above. Without
                                            // syncEstablishment they are not stored at all.
                                            if(Utils.checkStr(establ)) {

                                                Funciones_aux.insertaVariosElementosShared(mContext, PARAMS_DEEPLINKING, PARAMS_DEEPLINKING_CONVERSATION, conversation, 0, Integer.parseInt(establ));
                                                Funciones_aux.insertaVariosElementosShared(mContext, PARAMS_DEEPLINKING, PARAMS_DEEPLINKING_TYPE, type, 0, Integer.parseInt(establ));

                                                try {
                                                    if (Utils.checkStr(name))
                                                        Funciones_aux.insertaVariosElementosShared(mContext, PARAMS_DEEPLINKING_NAME, PARAMS_DEEPLINKING_NAME, name, 0, Integer.parseInt(establ));
                                                } catch (Exception extagre) {

                                                }
                                            }


                                            // Sent whenever onboardingConversation is present,
                                            // whether or not anything was stored.
                                            Gestion_Eventos.sendEvent(mContext, "ONBOARDING_DEEP_LINKING_LOGIN", null);




                                        }
                                    }
                                    catch(Exception ex)
                                    {
                                    }


                                    // Reached even if the deep-link writes or the onboarding block
                                    // failed, since each has its own swallowed catch.
                                    return establishment;
                                }

                            }

                        }
                        else
                        {

                            // Every onboarding field is optional and defaults to "", but nothing
                            // except the event is stored without syncEstablishment.
                            if(action.equals(TIPO_ONBOARDING))
                            {

                                String link = "";
                                String conversation = "";
                                String type = "";
                                String establ = "";
                                String name = "";

                                try
                                {
                                    link = jsquinfo.getString("link");
                                }
                                catch(Exception ext)
                                {
                                    link = "";
                                }

                                try
                                {
                                    conversation = jsquinfo.getString("onboardingConversation");
                                }
                                catch(Exception ext)
                                {
                                    conversation = "";
                                }

                                try
                                {
                                    type = jsquinfo.getString("onboardingType");
                                }
                                catch(Exception ext)
                                {
                                    type = "";
                                }

                                try
                                {
                                    establ = jsquinfo.getString("syncEstablishment");
                                }
                                catch(Exception ext)
                                {
                                    establ = "";
                                }

                                try
                                {
                                    name = jsquinfo.getString("name");
                                }
                                catch(Exception ext)
                                {

                                }

                                try
                                {
                                    // The deep-link group is wiped even when syncEstablishment is
                                    // missing, so an onboarding link without it still clears
                                    // earlier deep-link data.
                                    DelInfoBranch(mContext);
                                }
                                catch(Exception ext)
                                {
                                }


                                // Integer.parseInt on a non-numeric syncEstablishment throws into
                                // the outer catch. The QR data may already be cleared, the event
                                // is not sent, and the method returns null.
                                if(Utils.checkStr(establ)) {

                                    Clase_Version.BorrarInfoFromQR(mContext);

                                    // All four values are scoped by the syncEstablishment id. For
                                    // syncEstablishment "5", each write uses scope 5 and the
                                    // stored establishment string is "5".
                                    Funciones_aux.insertaVariosElementosShared(mContext, PARAMS_DEEPLINKING, PARAMS_DEEPLINKING_ID, link, 0, Integer.parseInt(establ));
                                    Funciones_aux.insertaVariosElementosShared(mContext, PARAMS_DEEPLINKING, PARAMS_DEEPLINKING_ESTABLISHMENT, establ, 0, Integer.parseInt(establ));
                                    Funciones_aux.insertaVariosElementosShared(mContext, PARAMS_DEEPLINKING, PARAMS_DEEPLINKING_CONVERSATION, conversation, 0, Integer.parseInt(establ));
                                    Funciones_aux.insertaVariosElementosShared(mContext, PARAMS_DEEPLINKING, PARAMS_DEEPLINKING_TYPE, type, 0, Integer.parseInt(establ));

                                    try {
                                        if (Utils.checkStr(name))
                                            Funciones_aux.insertaVariosElementosShared(mContext, PARAMS_DEEPLINKING_NAME, PARAMS_DEEPLINKING_NAME, name, 0, Integer.parseInt(establ));
                                    } catch (Exception extagre) {

                                    }
                                }

                                try
                                {
                                    Gestion_Eventos.sendEvent(mContext, "ONBOARDING_DEEP_LINKING_LOGIN", null);
                                }
                                catch(Exception ext)
                                {
                                }


                                // Returns the syncEstablishment string so the caller can switch to
                                // it. Without one, null tells the caller there is no establishment
                                // to load.
                                if(Utils.checkStr(establ))
                                {
                                    return establ;
                                }

                                return null;

                            }
                            else
                            {



                                if(action.equals(TIPO_GOTOSECTION))
                                {

                                    // Numeric fields start at "-1" and string fields at "". A
                                    // missing or non-integer value keeps these defaults because
                                    // each read swallows its own exception.
                                    String itemType = "-1";
                                    String itemId = "-1";
                                    String locator = "";
                                    String email = "";
                                    String establishmentb="";

                                    String serviceid = "-1";
                                    String module = "-1";

                                    Logger.debugSR1_Full("BRANCH_TEST", "TIPO_GOTOSECTION TIPO_GOTOSECTION TIPO_GOTOSECTION " , "");

                                    // getInt also accepts numeric strings, so "itemType":"5" and
                                    // "itemType":5 both store "5".
                                    try
                                    {
                                        int mm = jsquinfo.getInt("itemType");
                                        itemType = String.valueOf(mm);
                                    }
                                    catch(Exception exx)
                                    {
                                    }

                                    try
                                    {
                                        int mm = jsquinfo.getInt("itemId");
                                        itemId = String.valueOf(mm);
                                    }
                                    catch(Exception exx)
                                    {
                                    }

                                    try
                                    {
                                        locator = jsquinfo.getString("locator");
                                    }
                                    catch(Exception exx)
                                    {
                                    }

                                    try
                                    {
                                        email = jsquinfo.getString("email");
                                    }
                                    catch(Exception exx)
                                    {
                                    }

                                    try
                                    {
                                        establishmentb = jsquinfo.getString("establishment");
                                    }
                                    catch(Exception exx)
                                    {
                                    }
                                    try
                                    {
                                        int mm = jsquinfo.getInt("serviceid");
                                        serviceid = String.valueOf(mm);
                                    }
                                    catch(Exception exx)
                                    {
                                    }
                                    try
                                    {
                                        int mm = jsquinfo.getInt("module");
                                        module = String.valueOf(mm);
                                    }
                                    catch(Exception exx)
                                    {
                                    }



                                    // QR data is cleared before the establishment is parsed, so it
                                    // is gone even when parsing fails below.
                                    Clase_Version.BorrarInfoFromQR(mContext);



                                    // Integer.parseInt(establishmentb) runs on every write. A
                                    // missing or non-numeric establishment throws on the first
                                    // one, nothing is stored, and the outer catch returns null.
                                    Funciones_aux.insertaVariosElementosShared(mContext, PARAMS_GOTO_SECTION, PARAMS_GOTO_SECTION_LOCATOR, locator, 0, Integer.parseInt(establishmentb));
                                    Funciones_aux.insertaVariosElementosShared(mContext, PARAMS_GOTO_SECTION, PARAMS_GOTO_SECTION_EMAIL, email, 0, Integer.parseInt(establishmentb));
                                    Funciones_aux.insertaVariosElementosShared(mContext, PARAMS_GOTO_SECTION, PARAMS_GOTO_SECTION_ESTABLISHMENT, establishmentb, 0, Integer.parseInt(establishmentb));

                                    Funciones_aux.insertaVariosElementosShared(mContext, PARAMS_GOTO_SECTION, PARAMS_GOTO_SECTION_ITEM_TYPE, itemType, 0, Integer.parseInt(establishmentb));
                                    Funciones_aux.insertaVariosElementosShared(mContext, PARAMS_GOTO_SECTION, PARAMS_GOTO_SECTION_ITEM_ID, itemId, 0, Integer.parseInt(establishmentb));

                                    Funciones_aux.insertaVariosElementosShared(mContext, PARAMS_GOTO_SECTION, PARAMS_GOTO_SECTION_SERVICEID, serviceid, 0, Integer.parseInt(establishmentb));
                                    Funciones_aux.insertaVariosElementosShared(mContext, PARAMS_GOTO_SECTION, PARAMS_GOTO_SECTION_MODULE, module, 0, Integer.parseInt(establishmentb));

                                    // UPDATE is written last so CheckInfoParamGoToSection only
                                    // reports a pending request after every field is in place.
                                    // Example:
                                    // {"action":"gotosection","establishment":"12","itemType":5}
                                    // stores itemType "5", itemId "-1", serviceid "-1" and module
                                    // "-1" under 12, and returns "12".
                                    Funciones_aux.insertaVariosElementosShared(mContext, PARAMS_GOTO_SECTION, PARAMS_GOTO_SECTION_UPDATE, "1", 0, Integer.parseInt(establishmentb));


                                    return establishmentb;






                                }
                                else
                                {

                                    if(action.equals(TIPO_CHANGEPASSWORD))
                                    {

                                        String emailx = "";


                                        // A missing "email" throws into the outer catch and
                                        // returns null. A present but failing value returns null
                                        // through the line at the end of this branch.
                                        if(Utils.checkStr(jsquinfo.getString("email")))
                                        {

                                            emailx = jsquinfo.getString("email");


                                            if(Utils.checkStr(emailx))
                                            {
                                                Logger.debugSR1_Basic("testin app2","TIPO_CHANGEPASSWORD");
                                                Logger.debugSR1_Basic("PARQUESPARK","BRANCH TIPO_CHANGEPASSWORD " + emailx);

                                                // Stored under one fixed key with no establishment
                                                // scope, so a later changePassword link overwrites
                                                // the earlier email.
                                                FuncionesNodes.saveSharedUnique(mContext,PARAMS_CHANGE_PASSWORD,emailx);



                                                return emailx;
                                            }

                                        }

                                        return null;



                                    }
                                    else
                                    {
                                        return null;
                                    }

                                }
                            }


                        }

                    }
                }



            }



        }

        catch(Exception ex)
        {

            // Reached for any thrown exception, not only a missing action, and the method then
            // returns null.
            Logger.debugSR1_Full("BRANCH_TEST", "no tiene action");

        }


        return null;

    }


    /**
     * Consumes a pending goto-section request for one establishment. It only acts when the flag is
     * "1", and then resets each field to the same defaults SaveInfoParam uses for missing values.
     */
    public static void setResetRediParamsDeepLinkingGoto(Context mContext,int establishment)
    {

        try
        {


            String updateValue=Funciones_aux.getVariosElementosShared(mContext, PARAMS_GOTO_SECTION, PARAMS_GOTO_SECTION_UPDATE, "0", establishment);

            if(updateValue.equals("1")) {


                // The flag goes to "0" first, so GetInfoParamGoToSection returns null for this
                // establishment even if a later reset write fails.
                Funciones_aux.insertaVariosElementosShared(mContext, PARAMS_GOTO_SECTION, PARAMS_GOTO_SECTION_UPDATE, "0", 0, establishment);
                Funciones_aux.insertaVariosElementosShared(mContext, PARAMS_GOTO_SECTION, PARAMS_GOTO_SECTION_LOCATOR, "", 0, establishment);
                Funciones_aux.insertaVariosElementosShared(mContext, PARAMS_GOTO_SECTION, PARAMS_GOTO_SECTION_EMAIL, "", 0, establishment);
                Funciones_aux.insertaVariosElementosShared(mContext, PARAMS_GOTO_SECTION, PARAMS_GOTO_SECTION_ESTABLISHMENT, "", 0, establishment);
                Funciones_aux.insertaVariosElementosShared(mContext, PARAMS_GOTO_SECTION, PARAMS_GOTO_SECTION_ITEM_TYPE, "-1", 0, establishment);
                Funciones_aux.insertaVariosElementosShared(mContext, PARAMS_GOTO_SECTION, PARAMS_GOTO_SECTION_ITEM_ID, "-1", 0, establishment);
                Funciones_aux.insertaVariosElementosShared(mContext, PARAMS_GOTO_SECTION, PARAMS_GOTO_SECTION_SERVICEID, "-1", 0, establishment);
                Funciones_aux.insertaVariosElementosShared(mContext, PARAMS_GOTO_SECTION, PARAMS_GOTO_SECTION_MODULE, "-1", 0, establishment);
            }

        }
        catch(Exception ex)
        {

        }

    }



    /**
     * Runs the stored goto-section request for the given establishment and does nothing when none
     * is pending or the stored values fail to parse. It does not clear the flag, so each call
     * repeats the navigation until setResetRediParamsDeepLinkingGoto runs.
     */
    public static void GotoSection(Context mContext,int establishment)
    {

        Class_Param_GoTo_Section classParam = GetInfoParamGoToSection(mContext,establishment);

        if(classParam!=null)
        {

            try
            {
                // Item type 19 is handled only for item id 4. Any other item id with type 19 does
                // nothing.
                if(classParam.getItemType()==19) {

                    if(classParam.getItemId()==4) {

                        // Uses the establishment and objects held in MenuManager and
                        // FragmentNewFrontPage statics, not the establishment argument, so they
                        // must already be set up.
                        Function_Checkin.getInfoFirstStep(MenuManager.getMe(), FragmentNewFrontPage.net, MenuManager.establishment.getid_Establishment());
                    }


                }
                else
                {


                    // The stored integers are passed on under lower-case keys, with showAction
                    // fixed to "content", and a null second argument for the redirect call.
                    JSONObject itemdata= new JSONObject();

                    try {

                        itemdata.put("itemtype",classParam.getItemType());
                        itemdata.put("itemid",classParam.getItemId());
                        itemdata.put("serviceid",classParam.getServiceId());
                        itemdata.put("module",classParam.getModule());
                        itemdata.put("showAction","content");
                        ItemTypeRedireccionamiento.Cargar_Ventana_Acction(mContext,null,itemdata);

                    } catch (Exception e1) {
                        Logger.debugSR1_Full("BRANCH_TEST", "EL RESULTADO DE ITEM ES: " + e1.toString(),"");



                    }


                }
            }
            catch(Exception ex)
            {

                Logger.debugSR1_Full("BRANCH_TEST", "GotoSection error: " + ex.toString(),"");
            }

        }

    }


    /**
     * True only when the flag reads "1". A never-written flag reads as the default "0" and gives
     * false.
     */
    public static boolean CheckInfoParamGoToSection(Context mContext,int establishment)
    {
        String updateValue=Funciones_aux.getVariosElementosShared(mContext, PARAMS_GOTO_SECTION, PARAMS_GOTO_SECTION_UPDATE, "0", establishment);

        if(updateValue.equals("1"))
        {
            return true;
        }
        else
        {
            return false;
        }




    }


    /**
     * Builds a request object from the stored strings when the flag is "1", and returns null
     * otherwise.
     */
    public static Class_Param_GoTo_Section GetInfoParamGoToSection(Context mContext,int establishment)
    {





        String updateValue=Funciones_aux.getVariosElementosShared(mContext, PARAMS_GOTO_SECTION, PARAMS_GOTO_SECTION_UPDATE, "0", establishment);






        Logger.debugSR1_Full("BRANCH_TEST", "GotoSection  GetInfoParamGoToSection upda: " + updateValue,"");





        if(updateValue.equals("1"))
        {

            Class_Param_GoTo_Section classParamGoTo = null;

            try {

                String locator = Funciones_aux.getVariosElementosShared(mContext, PARAMS_GOTO_SECTION, PARAMS_GOTO_SECTION_LOCATOR, "", establishment);
                String email = Funciones_aux.getVariosElementosShared(mContext, PARAMS_GOTO_SECTION, PARAMS_GOTO_SECTION_EMAIL, "", establishment);

                String establishmentDefault = Funciones_aux.getVariosElementosShared(mContext, PARAMS_GOTO_SECTION, PARAMS_GOTO_SECTION_ESTABLISHMENT, "", establishment);


                String itemtype = Funciones_aux.getVariosElementosShared(mContext, PARAMS_GOTO_SECTION, PARAMS_GOTO_SECTION_ITEM_TYPE, "", establishment);
                String itemid = Funciones_aux.getVariosElementosShared(mContext, PARAMS_GOTO_SECTION, PARAMS_GOTO_SECTION_ITEM_ID, "", establishment);

                String serviceid = Funciones_aux.getVariosElementosShared(mContext, PARAMS_GOTO_SECTION, PARAMS_GOTO_SECTION_SERVICEID, "", establishment);
                String modulo = Funciones_aux.getVariosElementosShared(mContext, PARAMS_GOTO_SECTION, PARAMS_GOTO_SECTION_MODULE, "", establishment);



                // Integer.valueOf needs every numeric field to hold an integer. Values written by
                // SaveInfoParam are at least "-1", but a field that was never stored reads as ""
                // and throws, so the method returns null.
                classParamGoTo = new Class_Param_GoTo_Section(locator,email,establishmentDefault,Integer.valueOf(itemtype),Integer.valueOf(itemid),Integer.valueOf(serviceid),
                        Integer.valueOf(modulo));



            }
            catch(Exception ex)
            {
                Logger.debugSR1_Full("BRANCH_TEST", "GotoSection  GetInfoParamGoToSection: " + ex.toString(),"");
                ex.printStackTrace();
            }

            return classParamGoTo;

        }
        else
        {
            return null;
        }




    }



    /**
     * Returns locator, email and establishment as strings when ticket data is pending, or null
     * otherwise. Reading does not reset the flag, so the same data comes back on every call.
     */
    public static JSONObject GetInfoParamTickets(Context mContext)
    {

        String updateValue=Funciones_aux.getVariosElementosShared(mContext, PARAMS_TICKETS_BRANCH, PARAMS_TICKETS_BRANCH_UPDATE, "0", 0);

        Logger.debugSR1_Full("BRANCH_TEST", "GetInfoParamTickets update " + updateValue);

        if(updateValue.equals("1"))
        {

            JSONObject jso = new JSONObject();

            try {

                // All three reads use scope 0 to match the ticket writes in SaveInfoParam.
                String locator = Funciones_aux.getVariosElementosShared(mContext,PARAMS_TICKETS_BRANCH,PARAMS_TICKETS_BRANCH_LOCATOR,"",0);
                String email = Funciones_aux.getVariosElementosShared(mContext,PARAMS_TICKETS_BRANCH,PARAMS_TICKETS_BRANCH_EMAIL,"",0);
                String establishment = Funciones_aux.getVariosElementosShared(mContext,PARAMS_TICKETS_BRANCH,PARAMS_TICKETS_BRANCH_ESTABLISHMENT,"",0);

                jso.put("locator",locator);
                jso.put("email", email);
                jso.put("establishment", establishment);

            }
            catch(Exception ex)
            {
                ex.printStackTrace();

                return null;
            }

            return jso;

        }
        else
        {
            return null;
        }




    }

    /**
     * Tells whether a ticket's establishment matches the app's current complex id from the "user"
     * preferences. Null or empty input gives false.
     */
    public static boolean checkEstablishmentTicket(String establishment,Context mContex)
    {

        try {
            Logger.debugSR1_Full("BRANCH_TEST","checkEstablishmentTicket1 " + establishment + "_");

            if((establishment!=null)&&(establishment.length()>0))
            {
                SharedPreferences dbg = mContex.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);



                // Defaults to 0 when the id was never saved, so only the input "0" can match then.
                int idEstablishment = dbg.getInt("id_complex_app", 0);

                Logger.debugSR1_Full("BRANCH_TEST","checkEstablishmentTicket3 " + establishment + "_" + idEstablishment);

                // The comparison is on text, so "12" matches a stored 12 but "012" does not.
                if(establishment.equals(String.valueOf(idEstablishment)))
                {
                    return true;
                }
                else
                {
                    return false;
                }

            }

        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return false;
    }




    /**
     * Converts a URI query into a flat JSON object of decoded strings. Duplicate keys keep the
     * last value.
     */
    public static JSONObject parseaUri(Uri uriData)
    {


        JSONObject newline = new JSONObject();

        String myDataString = uriData.toString();

        // Without a "?", indexOf gives -1 and substring(0) takes the whole URI text as the query.
        int posDespuesInterrogacion = myDataString.indexOf("?");
        String newstr = myDataString.substring(posDespuesInterrogacion+1,myDataString.length());
        // StringTokenizer skips empty tokens, so "a=1&&b=2" yields only two parameters.
        StringTokenizer tk2 = new StringTokenizer(newstr,"&");


        JSONArray paramsAjsson = new JSONArray();


        while(tk2.hasMoreElements())
        {
            paramsAjsson.put(tk2.nextElement());
        }

        if(paramsAjsson!=null)
        {
            String param = "";
            String value = "";
            for(int i=0;i<paramsAjsson.length();i++)
            {

                try
                {
                    String strData = paramsAjsson.get(i).toString();
                    value = "";
                    StringTokenizer tk3 = new StringTokenizer(strData,"=");
                    int ind = 0;
                    // The first token is the key and each later token overwrites value, so "a=b=c"
                    // stores a:"c". A piece with no "=" stores its name with "".
                    while(tk3.hasMoreElements())
                    {
                        if(ind==0)
                        {
                            param = (String) tk3.nextElement();
                        }
                        else
                        {
                            value = (String) tk3.nextElement();
                        }
                        ind++;
                    }

                    // La contraseña no se escribe en el log
                    boolean esPass = "pass".equals(param);
                    // Pass values are masked in both log lines, while every other parameter is
                    // logged as received.
                    Logger.debugSR1_Full("BRANCH_TEST", "despiece str " + (esPass ? param + "=****" : strData));
                    Logger.debugSR1_Full("BRANCH_TEST", "despiece " + param + ":" + (esPass ? "****" : value) + ":0");


                    // Both key and value are percent-decoded before the put, so "%20" becomes a
                    // space. A JSONException only drops this one parameter.
                    newline.put(Uri.decode(param), Uri.decode(value));



                }
                catch(JSONException jsex)
                {
                    jsex.printStackTrace();
                }


            }
        }


        return newline;

    }

    /**
     * Older two-argument variant that handles only loginuser and readticket, returns nothing, and
     * swallows every exception thrown inside its try.
     */
    public static void SaveInfoParam(JSONObject jsquinfo, Context mContext)
    {


        // Runs before the try, so a null jsquinfo throws out of this method to the caller.
        Logger.debugSR1_Full("BRANCH_TEST", "SaveInfoParam------------El contenido del json es: " + ocultaPass(jsquinfo)+ "","");


        try
        {
            String action = jsquinfo.getString("action");

            if(action.equals(TIPO_USER))
            {

                if(Utils.checkStr(jsquinfo.getString("user"))&&(Utils.checkStr(jsquinfo.getString("pass"))))
                {
                    Logger.debugSR1_Full("BRANCH_TEST","SaveInfoParam------------GUARDANDO PARAMETROS" ,"");

                    hace_login=true;

                    int idEstablishment = Integer.parseInt(jsquinfo.getString("establishment"));

                    Funciones_aux.insertaVariosElementosShared(mContext, "parametros_authentication_login", "type_authentication_login", "1", 0, idEstablishment);
                    Funciones_aux.insertaVariosElementosShared(mContext, "parametros_authentication_login", "authentication_name", jsquinfo.getString("user"), 0, idEstablishment);
                    Funciones_aux.insertaVariosElementosShared(mContext, "parametros_authentication_login", "authentication_room_pass", jsquinfo.getString("pass"), 0, idEstablishment);

                }


            }
            else
            {


                if(action.equals(TICKET_PARQUES))
                {
                    // Here the ticket's second value comes from "securityCheck" but is stored
                    // under the email key, so GetInfoParamTickets returns it as "email".
                    if(Utils.checkStr(jsquinfo.getString("locator"))&&(Utils.checkStr(jsquinfo.getString("securityCheck"))))
                    {
                        Funciones_aux.insertaVariosElementosShared(mContext,PARAMS_TICKETS_BRANCH,PARAMS_TICKETS_BRANCH_LOCATOR,jsquinfo.getString("locator"),0,0);
                        Funciones_aux.insertaVariosElementosShared(mContext,PARAMS_TICKETS_BRANCH,PARAMS_TICKETS_BRANCH_EMAIL,jsquinfo.getString("securityCheck"),0,0);
                        Funciones_aux.insertaVariosElementosShared(mContext,PARAMS_TICKETS_BRANCH,PARAMS_TICKETS_BRANCH_ESTABLISHMENT,jsquinfo.getString("establishment"),0,0);
                        // As in the three-argument variant, the flag is written after the data so
                        // readers never see "1" with missing fields.
                        Funciones_aux.insertaVariosElementosShared(mContext,PARAMS_TICKETS_BRANCH,PARAMS_TICKETS_BRANCH_UPDATE,"1",0,0);
                    }

                }

            }



        }

        catch(Exception ex)
        {



        }


    }


    /**
     * Removes every key in the deep-link group. Names under PARAMS_DEEPLINKING_NAME and all other
     * groups stay, and failures are ignored so callers can run it before writing new data.
     */
    public static void DelInfoBranch(Context context)
    {
        try
        {
            Funciones_aux.RemoveAllKey(context,Gestion_Parametros.PARAMS_DEEPLINKING);
        }
        catch(Exception ex)
        {

        }

    }



}
