/*
 * Static helpers for the user and profile area, with no state of their own; they rely on the
 * static MenuManager activity and fragment manager and on the shared
 * FuncionesUserSync.node_user_sync tree. The navigation helpers first record a Navegacion entry in
 * Almacen_Navegacion and then show a fragment, so the stored history matches the screen shown.
 * Other helpers build the text listing synced social networks, and the save helpers send profile
 * edits through WebServices only when a connection exists. The picker launchers turn label and
 * value lists into JSON options for AlertSR1 or open a Wheel_Picker date picker, and the refresca
 * helpers return badge counts. Nearly every method catches and discards exceptions, so a failure
 * returns quietly or yields a fallback value.
 */
package smart.resortuno.lib;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.alertas.Wheel_Picker;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.meetme.FuncionesMeetme;
import smart.resortuno.meetme.UtilsMeetme;
import smart.resortuno.meetme.model.UserSocialNetwork;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Contries;
import smart.resortuno.modulos.Clase_TravelsWith;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.social.ConstantesSocial;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

public class FuncionesUser {


    /**
     * Pushes fragment id 61 with empty parameters onto the navigation store, then shows the same
     * id; the id is repeated as the show tag. Any exception is caught and ignored, so a failure in
     * show can leave the pushed entry in place.
     */
    public static void aIniciarSession() {
        try {
            TreeMap<String, String> Hparametros = new TreeMap<String, String>();


            Almacen_Navegacion.Aniadir_Elemento(new Navegacion(61, 0, Hparametros));
            ManagerInterno.show(61, MenuManager.getMeFragmentManager(),1, 0, String.valueOf(61) );
        }catch (Exception e)
        {}


    }


    /**
     * Same push-then-show sequence as aIniciarSession, using fragment id 21.
     */
    public static void aInbox() {
        try {
            TreeMap<String, String> Hparametros = new TreeMap<String, String>();


            Almacen_Navegacion.Aniadir_Elemento(new Navegacion(21, 0, Hparametros));
            ManagerInterno.show(21, MenuManager.getMeFragmentManager(),1, 0, String.valueOf(21) );
        }catch (Exception e)
        {}


    }

    /**
     * Same push-then-show sequence, using fragment id 204.
     */
    public static void aRequests() {
        try {
            TreeMap<String, String> Hparametros = new TreeMap<String, String>();


            Almacen_Navegacion.Aniadir_Elemento(new Navegacion(204, 0, Hparametros));
            ManagerInterno.show(204, MenuManager.getMeFragmentManager(),1, 0, String.valueOf(204) );
        }catch (Exception e)
        {}


    }


    /**
     * The fragment actually shown is chosen at run time by UtilsMeetme.redireccionMeetme, while
     * the history entry always records id 24. The side menu is hidden only when the template uses
     * one, and the fragment is shown through Almacen_Navegacion.muestraFragmentMenu.
     */
    public static void aMeetme() {
        try {
            int idFrag = UtilsMeetme.redireccionMeetme(MenuManager.getMe());
            if(TemplateType.esMenuLateral())
            Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();

            TreeMap<String, String> Hparametros = new TreeMap<String, String>();


            Almacen_Navegacion.Aniadir_Elemento(new Navegacion(24, 0, Hparametros));
            Almacen_Navegacion.muestraFragmentMenu(idFrag, MenuManager.getMe());
        }catch (Exception e)
        {}
        }

    /**
     * Same as aMeetme, but the chosen fragment is shown through ManagerInterno.show with 10 as the
     * third argument, where the other navigation helpers pass 1.
     */
    public static void aMeetme_width_back() {
        try {
            int idFrag = UtilsMeetme.redireccionMeetme(MenuManager.getMe());
            if(TemplateType.esMenuLateral())
                Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();

            TreeMap<String, String> Hparametros = new TreeMap<String, String>();


            Almacen_Navegacion.Aniadir_Elemento(new Navegacion(24, 0, Hparametros));
            ManagerInterno.show(idFrag, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(idFrag));
        }catch (Exception e)
        {}
    }


    /**
     * Hides the side menu when the template has one, records id 150, and shows it through
     * muestraFragmentMenu.
     */
    public static void aSchedule() {
        try {
            if(TemplateType.esMenuLateral())
            Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();


            TreeMap<String, String> Hparametros = new TreeMap<String, String>();


            Almacen_Navegacion.Aniadir_Elemento(new Navegacion(150, 0, Hparametros));
            Almacen_Navegacion.muestraFragmentMenu(150, MenuManager.getMe());
        }catch (Exception e)
        {}
          }

    /**
     * Same as aSchedule, but the fragment is shown through ManagerInterno.show, as in the other
     * _width_back variant.
     */
    public static void aSchedule_width_back() {
        try {
            if(TemplateType.esMenuLateral())
                Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();

            TreeMap<String, String> Hparametros = new TreeMap<String, String>();


            Almacen_Navegacion.Aniadir_Elemento(new Navegacion(150, 0, Hparametros));

            ManagerInterno.show(150, MenuManager.getMeFragmentManager(), 1, 0, String.valueOf(150));
        }catch (Exception e)
        {}}


    /**
     * Same push-then-show sequence, using fragment id 96.
     */
    public static void aSocialNetworks() {
        try {
            TreeMap<String, String> Hparametros = new TreeMap<String, String>();


            Almacen_Navegacion.Aniadir_Elemento(new Navegacion(96, 0, Hparametros));
            ManagerInterno.show(96, MenuManager.getMeFragmentManager(),1, 0, String.valueOf(96) );
        }catch (Exception e)
        {}



    }

    /**
     * Shows a yes/no dialog whose title is the current complex name and whose message is the
     * localized CHANGE_COMPLEX_USER text. This method only opens the dialog and does not act on
     * the answer.
     */
    public static void aOtrosComplejos(Context me)
    {
        try {
            AlertSR1 pop2 = new AlertSR1();
            TreeMap<String, String> HParam2 = new TreeMap<String, String>();


            // Button labels are keyed "1" and "2" in the parameter map given to AlertSR1.init.
            HParam2.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
            HParam2.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
            pop2.init(me, ManagerInterno.TIPO_POUP_CHANGE_COMPLEX_MENUMANAGER, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CHANGE_COMPLEX_USER"), 0, 0, HParam2);
            pop2.show(MenuManager.getMeFragmentManager(), "alert_dialog");
        }catch (Exception e){}
    }

    /**
     * Builds a comma-separated list from the network codes stored on the user info. Codes 1 to 4
     * map to Facebook, Twitter, Google Plus and Linkedin, and other codes are skipped. For
     * example, codes [2, 1] give "Twitter, Facebook".
     */
    public static String getSyncSocialText_Stay(Context mContext) {

        String str = "";


        try {
            ArrayList<UserSocialNetwork> getSocialNetworks = Funciones_Utilidades.Obtener_Info_User(mContext).getSocialNetworks(MenuManager.getMe());
            for (int i = 0; i < getSocialNetworks.size(); i++) {

                // The per-entry try lets one failing entry be skipped while the rest of the list
                // is still processed.
                try {

                    switch (getSocialNetworks.get(i).getSocialNetwork()) {
                        case 1:

                            // A comma is written only before the second and later names, so the
                            // result never starts with a separator.
                            if (str.length() == 0) {
                                str = str + "Facebook";
                            } else {
                                str = str + ", Facebook";
                            }
                            break;

                        case 2:

                            if (str.length() == 0) {
                                str = str + "Twitter";
                            } else {
                                str = str + ", Twitter";
                            }
                            break;

                        case 3:

                            if (str.length() == 0) {
                                str = str + "Google Plus";
                            } else {
                                str = str + ", Google Plus";
                            }
                            break;

                        case 4:

                            if (str.length() == 0) {
                                str = str + "Linkedin";
                            } else {
                                str = str + ", Linkedin";
                            }
                            break;

                        // Unknown network codes add nothing.
                        default:

                    }

                } catch (Exception e) {
                }


            }
        } catch (Exception e) {

        }

        // Runs after both loops, so an empty user list and a failure to load user info both end
        // with the localized NOT_SYNCED text.
        try {
            if (str.length() == 0) {
                str = Funciones_Utilidades.Obtener_String_Key(mContext, "NOT_SYNCED");
            }
        } catch (Exception e) {
        }

        return str;


    }

    /**
     * Builds the same kind of list as getSyncSocialText_Stay, but from three SharedPreferences
     * files read in the fixed order Facebook, Twitter, Linkedin, each counted when its "status"
     * int equals 1. For example, Facebook 0, Twitter 1 and Linkedin 1 give "Twitter, Linkedin".
     */
    public static String getSyncSocialText(Context mContext) {

        String str = "";


        try {

            SharedPreferences mSettings = mContext.getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK, Context.MODE_MULTI_PROCESS);
            // '\001' is the char with value 1, so this compares the stored status with 1. A
            // missing key reads as 0 and is not counted.
            if (mSettings.getInt("status", 0) == '\001')
                str = str + "Facebook";


        } catch (Exception e) {
        }

        // Each network has its own try, so a failure reading one preferences file does not stop
        // the others from being checked.
        try {
            SharedPreferences mSettings = mContext.getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_TWITTER, Context.MODE_MULTI_PROCESS);


            if (mSettings.getInt("status", 0) == '\001') {
                if (str.length() == 0) {
                    str = str + "Twitter";
                } else {
                    str = str + ", Twitter";
                }

            }
        } catch (Exception e) {
        }

        try {
            SharedPreferences mSettings = mContext.getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, Context.MODE_MULTI_PROCESS);
            if (mSettings.getInt("status", 0) == '\001') {
                if (str.length() == 0) {
                    str = str + "Linkedin";
                } else {
                    str = str + ", Linkedin";
                }

            }
        } catch (Exception e) {
        }

        // When no network has status 1, the localized NOT_SYNCED text is returned instead of an
        // empty string.
        try {
            if (str.length() == 0) {
                str = Funciones_Utilidades.Obtener_String_Key(mContext, "NOT_SYNCED");
            }
        } catch (Exception e) {
        }

        return str;


    }


    /**
     * Checks connectivity before any request. Offline, it shows the generic connection alert and
     * sends nothing. Online, it logs the values and calls autologin_Edit with every field, passing
     * NumInt to the WebServices instance.
     */
    public static void LlamadaServicioSaveDataUser(Context me, NetworkInterface NumInt, String room, String firstName, String checkIn, String checkOut, String country, String birthday, String sexo, String university) {
        try {


            boolean noHayConexion = Funciones_aux.NoHayConexion(me);
            if (!noHayConexion) {
                Logger.debugSR1_Full("AUTOLOGIN_EDIT", "LlamadaServicioSaveDataUser room: " + room + " name: " + firstName + " checkin: " + checkIn + " checkout: " + checkOut + " country: " + country + " birthday: " + birthday + " sexo: " + sexo+ " vienescon:"+university, "");
                WebServices wbAutoLogin = new WebServices(me, NumInt, 0);
                wbAutoLogin.autologin_Edit(room, firstName, checkIn, checkOut, country, birthday, sexo, university);


            } else {
                FuncionesGenericModule.AlertaConnection();
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Uses the same connectivity gate and log as LlamadaServicioSaveDataUser, but sends
     * sendUserUpdate. Only firstName, country, the parsed gender, birthday, university and
     * checkOut are passed; room and checkIn are not sent, and the remaining arguments are null or
     * -1.
     */
    public static void LlamadaServicioUpdateSaveDataUser(Context me, NetworkInterface NumInt, String room, String firstName, String checkIn, String checkOut, String country, String birthday, String sexo, String university) {
        try {


            boolean noHayConexion = Funciones_aux.NoHayConexion(me);
            if (!noHayConexion) {
                Logger.debugSR1_Full("AUTOLOGIN_EDIT", "LlamadaServicioSaveDataUser room: " + room + " name: " + firstName + " checkin: " + checkIn + " checkout: " + checkOut + " country: " + country + " birthday: " + birthday + " sexo: " + sexo+ " vienescon:"+university, "");
                WebServices wbAutoLogin = new WebServices(me, NumInt, 0);
                // -1 remains when sexo is not an integer, so "1" gives 1 while null or "" gives
                // -1.
                int sexo_int = -1;

                try {
                    sexo_int = Integer.parseInt(sexo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                wbAutoLogin.sendUserUpdate(firstName,country,sexo_int,birthday,null,null,-1,null,university,checkOut);


            } else {
                FuncionesGenericModule.AlertaConnection();
            }
        } catch (Exception ex) {

        }
    }

    /**
     * With no stored birth date this falls back to LanchAlertBirthday. Otherwise it opens the date
     * picker at fecha_nac and also passes the current date. This branch is not wrapped in a try,
     * so its exceptions reach the caller.
     */
    public static void launchAlertBirthday(Context me, int position,String fecha_nac) {

        if(fecha_nac==null)
            FuncionesUser.LanchAlertBirthday( me,  position);
        else
        Wheel_Picker.ShowPickerInfo_PMS_Date(Funciones_Utilidades.Obtener_String_Key(me,"SELECT_DATE_OF_BIRTH"), fecha_nac, FuncionesRoomServices.getDateActual(), position, ManagerInterno.TIPO_POUP_PROFILE_BIRTH, me, null, null);
    }


    public static void LanchAlertBirthday(Context me, int position) {
        try {

            // "01-01-0001" is the initial date used when no birth date is known.
            Wheel_Picker.ShowPickerInfo_PMS_Date(Funciones_Utilidades.Obtener_String_Key(me,"SELECT_DATE_OF_BIRTH"), "01-01-0001", FuncionesRoomServices.getDateActual(), position, ManagerInterno.TIPO_POUP_PROFILE_BIRTH, me, null, null);

        } catch (Exception e) {

        }

    }

    /**
     * The two lists are kept in step by index: label i shows the localized MALE or FEMALE text and
     * value i is "0" or "1". The dialog is opened with MenuManager's activity, while me is used
     * only to look up strings.
     */
    public static void LanchAlertGender(Context me, int position) {
        ArrayList<String> listado_paises = new ArrayList<String>();
        ArrayList<String> listado_values = new ArrayList<String>();
        listado_paises.add(Funciones_Utilidades.Obtener_String_Key(me,"MALE"));
        listado_paises.add(Funciones_Utilidades.Obtener_String_Key(me,"FEMALE"));

        listado_values.add("0");
        listado_values.add("1");

        try {

            AlertSR1 pop1 = new AlertSR1();
            TreeMap<String, String> HParam = new TreeMap<String, String>();
            JSONObject json_new = null;
            // i and j always advance together, so each option is stored under its own index as a
            // string key.
            for (int i = 0, j = 0; i < listado_paises.size(); i++, j++) {
                try {
                    // Each option is a JSON string carrying the field position as id_value, the
                    // value as name, the text as label_value, and the index twice.
                    json_new = new JSONObject();

                    json_new.put("tipo", "booking");
                    json_new.put("id_value", position);
                    json_new.put("name", listado_values.get(i));
                    json_new.put("label_value", listado_paises.get(i));
                    json_new.put("class", "");

                    json_new.put("pos_array", i);
                    json_new.put("pos_datos", i);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // If a put fails, the partly filled object is still stored under this key.
                HParam.put(String.valueOf(j), json_new.toString());
            }
            pop1.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_PROFILE_GENDER, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SELECT_GENDER"), "", 0, 4, HParam);
            pop1.show(MenuManager.getMeFragmentManager(), "alert_dialog");

        } catch (Exception e) {

        }
    }

    /**
     * Labels come from localizing each entry's key name, and values are the entry ids. A null or
     * empty list leaves both lists empty, so the dialog opens with no options.
     */
    public static void LanchAlertTravelsWith(Context me, int position) {
        ArrayList<String> listado_paises = new ArrayList<String>();
        ArrayList<String> listado_values = new ArrayList<String>();


        ArrayList<Clase_TravelsWith> listadoTravels=Funciones_Utilidades.Obtener_Datos_TravelsWith(me);

        if(listadoTravels!=null) {
            // The loop is inside a try, so a failing entry stops it but keeps the pairs already
            // added.
            if(listadoTravels.size()>0)
                try {
                    for (int i = 0; i < listadoTravels.size(); i++) {
                        listado_paises.add(Funciones_Utilidades.Obtener_String_Key(me, listadoTravels.get(i).getKey_name()));
                        listado_values.add(String.valueOf(listadoTravels.get(i).getId()));
                    }
                } catch (Exception e) {

                }
        }

        // Logs how many options were built.
        Logger.debugSR1_Basic("parques","tam travels "+listado_paises.size());

        try {

            AlertSR1 pop1 = new AlertSR1();
            TreeMap<String, String> HParam = new TreeMap<String, String>();
            JSONObject json_new = null;
            // Same option-building loop as LanchAlertGender.
            for (int i = 0, j = 0; i < listado_paises.size(); i++, j++) {
                try {
                    json_new = new JSONObject();

                    json_new.put("tipo", "booking");
                    json_new.put("id_value", position);
                    json_new.put("name", listado_values.get(i));
                    json_new.put("label_value", listado_paises.get(i));
                    json_new.put("class", "");

                    json_new.put("pos_array", i);
                    json_new.put("pos_datos", i);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                HParam.put(String.valueOf(j), json_new.toString());
            }
            pop1.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_PROFILE_TRAVELS_WITH, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SELECT_TRAVELS_WITH"), "", 0, 4, HParam);
            pop1.show(MenuManager.getMeFragmentManager(), "alert_dialog");

        } catch (Exception e) {

        }

    }

    /**
     * Country names are used as labels without localization, and the ISO codes are the values. A
     * null country list throws inside the try, so no dialog is shown.
     */
    public static void LanchAlertCountry(Context me, int position) {
        ArrayList<Clase_Contries> listadoPaises=Funciones_Utilidades.Obtener_Datos_Countries(me);
        try {

            ArrayList<String> listado_paises = new ArrayList<String>();
            ArrayList<String> listado_values = new ArrayList<String>();
            for(int i=0;i<listadoPaises.size();i++)
            {
                listado_paises.add(listadoPaises.get(i).getName());
                listado_values.add(listadoPaises.get(i).getIso());
            }

            AlertSR1 pop1 = new AlertSR1();
            TreeMap<String, String> HParam = new TreeMap<String, String>();
            JSONObject json_new = null;
            // Keys are strings in a TreeMap, so with ten or more countries they sort as text; for
            // example, "10" comes before "2".
            for (int i = 0, j = 0; i < listado_paises.size(); i++, j++) {
                try {
                    json_new = new JSONObject();

                    json_new.put("tipo", "booking");
                    json_new.put("id_value", position);
                    json_new.put("name", listado_values.get(i));
                    json_new.put("label_value", listado_paises.get(i));
                    json_new.put("class", "");

                    json_new.put("pos_array", i);
                    json_new.put("pos_datos", i);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                HParam.put(String.valueOf(j), json_new.toString());
            }
            pop1.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_PROFILE_COUNTRY, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SELECT_COUNTRY"), "", 0, 4, HParam);
            pop1.show(MenuManager.getMeFragmentManager(), "alert_dialog");

        } catch (Exception e) {

        }


    }


    /**
     * Returns the unread alert count as text, or "0" when the lookup throws.
     */
    public static String refrescaInbox(Context me)
    {
        try {
            return (String.valueOf(FuncionesAlertas.getAlertasNoLeidas(me).length()));
        }catch (Exception e)
        {
            e.printStackTrace();
            return "0";}
    }

    /**
     * Returns the unread chat count as text, falling back to "0" on any exception.
     */
    public static String refrescaMeetme()
    {
        try {
            return (String.valueOf(FuncionesMeetme.getNumChatsNoLeidos()));
        }catch (Exception e){
            e.printStackTrace();
            return "0";}
    }


    /**
     * Returns the upcoming schedule count as text, falling back to "0".
     */
    public static String refrescaSchedule()
    {try {
        return (String.valueOf(UtilsSchedule.getNumScheduledUpcoming()));
    }catch (Exception e){
        e.printStackTrace();
        return "0";}
    }

    /**
     * Returns the request count as text, falling back to "0". The context argument is not used.
     */
    public static String refrescaRequests(Context me)
    {try {
        return (String.valueOf(FuncionesRequests.getNumRequests()));
    }catch (Exception e){
        e.printStackTrace();
        return "0";}
    }

    /**
     * Integer forms of the counters: each returns 0 where the string forms return "0".
     */
    public static int refrescaInbox_INT(Context me)
    {try {
        return (FuncionesAlertas.getAlertasNoLeidas(me).length());
    }catch (Exception e){
        e.printStackTrace();
        return 0;}
    }
    public static int refrescaRequests_INT(Context me)
    {try {
        return (FuncionesRequests.getNumRequests());
    }catch (Exception e){
        e.printStackTrace();
        return 0;}
    }
    public static int refrescaMeetme_INT()
    {try {
        return (FuncionesMeetme.getNumChatsNoLeidos());
    }catch (Exception e){
        e.printStackTrace();
        return 0;}
    }


    public static int refrescaSchedule_INT()
    {try {
        return (UtilsSchedule.getNumScheduledUpcoming());
    }catch (Exception e){
        e.printStackTrace();
        return 0;}
    }


    /**
     * Reads data.establishments.<idHotel>.name from the shared user sync tree. The two has checks
     * ensure the name is read only when both the hotel and its name exist. For example, idHotel
     * "12" with a name field "X" under that establishment returns "X". An empty string is returned
     * when either is missing or when the lookup throws.
     */
    public static String getNameStayDate(String idHotel) {

        String str = "";


        try {
            if (FuncionesUserSync.node_user_sync.path("data").path("establishments").has(idHotel) && FuncionesUserSync.node_user_sync.path("data").path("establishments").path(idHotel).has("name")) {
                str = FuncionesUserSync.node_user_sync.path("data").path("establishments").path(idHotel).get("name").textValue();
            }

        } catch (Exception e) {


        }

        return str;

    }






}
