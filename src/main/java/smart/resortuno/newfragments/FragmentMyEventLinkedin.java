/*
 * Shows a profile-completion form for an event and lets the user fill it by hand or from LinkedIn.
 * The form (intro text, LinkedIn button, photo, name, age, gender, save button) is built in code.
 * A background task then looks up the event whose id comes from the top navigation entry and, on
 * the UI thread, styles the form and prefills it from the stored user info. Linking LinkedIn sends
 * the profile to the server as function 52, and its reply fills the name and photo; Save sends a
 * user update whose function-71 reply refreshes stored user data, shows a welcome popup, uploads
 * any chosen picture and opens screen 85. Views and state sit in static fields shared by the
 * static helpers and callbacks, so onCreateView must run before any of them.
 */
package smart.resortuno.newfragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.dialogs.AlertDialogPhotoUtils;
import smart.resortuno.dialogs.UtilsPhotoUserFb;
import smart.resortuno.events.FuncionesEvents;
import smart.resortuno.events.FuncionesEventsParseo;
import smart.resortuno.events.UtilsEvents;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.loading.Loading;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.social.ConstantesSocial;
import smart.resortuno.social.LinkedinConnections;
import smart.resortuno.social.LinkedinSyncDialogFragment;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.user.function.Function_User;
import smart.resortuno.webservices.WebServices;

/**
 * Implements the tab, popup, network and alert callback interfaces so that alerts and WebServices
 * requests started here deliver their results back into this instance, which onCreateView stores
 * in me, net and response_Alert.
 */
public class FragmentMyEventLinkedin extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface, FragmentControlExtends, Response_Alert {


    /**
     * Taken from the container in onCreateView and cast to Activity or FragmentActivity for
     * runOnUiThread, dialogs and the fragment manager.
     */
    static Context context;
    static Response_Alert response_Alert;
    static View view;
    /**
     * Template number from TemplateType; only 4 and 7 build and fill the form, and 5 or any other
     * value leaves the screen unbuilt.
     */
    static int id_Template;
    /**
     * Root of the form, reused across creations: Cargar_Template_SR1 clears it when it already
     * exists and creates it only when null, and onDestroy sets it back to null.
     */
    static LinearLayout Layout_Fondo;
    static NetworkInterface net;
    static Fragment me;
    static CacheImageView imgUserPicture;
    static EditText edName;
    static EditText edAge;
    static EditText edSex;
    static EditText edPicture;
    static LinearLayout lnLytName;
    static LinearLayout lnLytAge;
    static LinearLayout lnLytSex;
    static LinearLayout lnLytPicture;
    static TextView tvLinkedinConnect;
    static TextView tvLinkedinInfo;
    static TextView tvSaveButton;
    /**
     * Set by the background task; null when the lookup throws, in which case the nav bar shows the
     * app logo instead of the event name.
     */
    static Event event;
    /**
     * Read from the "item" parameter of the top navigation entry; because it is static, it keeps
     * the previous value when that entry is missing.
     */
    static int itemIdEvent;
    /**
     * Full-size picture from the gallery or camera; reset to null on each onCreateView and
     * uploaded only after the welcome popup is confirmed.
     */
    private static Bitmap bitmapProfileImage;
    /**
     * Starts empty on each onCreateView and is handed to LinkedinConnections after a successful
     * link.
     */
    static ArrayList<String> arr_ids_linkedin_news;
    /**
     * Birthdate string sent on save, set from stored user info or from the date picker; the age
     * text box only displays the derived age.
     */
    static String userBirthday;
    /**
     * The time of creation, used both as the reference date for computing ages and as the date the
     * picker opens on.
     */
    static Calendar myCalendar;
    /**
     * Not assigned in this class; passed with the bitmap when the user picture is saved.
     */
    public static Uri selectedImage;
    /**
     * Picture URL parsed from the LinkedIn link reply.
     */
    static String urlLinkedinImage;
    /**
     * Spinner shown while the LinkedIn link request is pending.
     */
    static ProgressDialog mDialog;

    public FragmentMyEventLinkedin() {
    }


    @Override
    public void onDestroy() {
        // Releases the drawables of the whole view tree and drops the static roots, so the next
        // onCreateView builds a fresh Layout_Fondo; any failure here is swallowed.
        super.onDestroy();
        try {
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo = null;
            view = null;
            System.gc();
        } catch (Exception e) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        try {
            // These static references must be set before the callbacks and static helpers that
            // read them run.
            me = this;
            // Clears a picture left from an earlier visit so the welcome handler does not upload
            // it.
            bitmapProfileImage = null;
            // Panning keeps the focused field visible above the keyboard without resizing the
            // code-built layout.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            response_Alert = this;
            id_Template = TemplateType.getTemplateEstablishment();
            Gestion_Nav_Bar.HideALLOnlyLeft();
            // Cargar_Template_SR1 takes its context from the container, because the static context
            // field is assigned only on the next line.
            view = CargarTemplate(container, id_Template);
            context = container.getContext();
            net = this;
            arr_ids_linkedin_news = new ArrayList<String>();
            myCalendar = Calendar.getInstance();

        } catch (Exception e) {

        }

        try {
            // Example: an entry with item "12" gives itemIdEvent 12. A non-numeric value throws
            // and, since both steps share this try, also skips the background load.
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                itemIdEvent = Integer.valueOf(Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("item"));
            }
            // The form is returned with only layout and backgrounds; onPostExecute of this task
            // fills texts, listeners and user data afterwards.
            CargandoInfoSegundoPlano cargandoInfo = new CargandoInfoSegundoPlano();
            cargandoInfo.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Resets the shared calendar day position kept in FuncionesEvents to 0 each time this
        // screen opens.
        FuncionesEvents.LAST_ACTIVITY_CALENDAR_DAY_POSITION_SELECTED = 0;
        return view;

    }

    /**
     * Back pops the navigation store; errors are ignored.
     */
    public void backTabButtonAction() {
        try {
            Almacen_Navegacion.Back_Navegation_View();
        } catch (Exception e) {

        }
    }

    public void nextTabButtonAction() {

    }

    /**
     * Templates 4 and 7 clear the nav bar title, set the back tab and build the same form;
     * template 7 also requests the background image a second time through the static context. Any
     * other number leaves view unchanged, so the previous static view, or null on first use, is
     * returned.
     */
    public static View CargarTemplate(ViewGroup container, int template_number) {
        switch (template_number) {
            case 4:
                try {

                    Gestion_Nav_Bar.ChangeTextNavBar("");
                    NavegacionMenuManager.setBackTabNuevoManager();
                    view = Cargar_Template_SR1(container);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:


                break;
            case 7:
                try {
                    Gestion_Nav_Bar.ChangeTextNavBar("");
                    NavegacionMenuManager.setBackTabNuevoManager();
                    view = Cargar_Template_SR1(container);
                    Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "MAIN_BACKGROUND_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
                } catch (Exception e) {

                }

                break;
            default:
                break;
        }

        return view;

    }


    public static View Cargar_Template_SR1(ViewGroup group) {


        Context context = group.getContext();

        // Margins scale with screen width, e.g. a width of 1080 px gives 54, 81, 50 and 28 px
        // after the int cast.
        int margin_general = (int) (Utils.getWidthDevice(context) * 0.05);
        int margin_general2 = (int) (Utils.getWidthDevice(context) * 0.075);
        int margin_general3 = (int) (Utils.getWidthDevice(context) * 0.047);
        int margin_general4 = (int) (Utils.getWidthDevice(context) * 0.026);


        // Reusing the root means old children must be removed before the same six blocks are added
        // again.
        if (Layout_Fondo == null) {
            Layout_Fondo = new LinearLayout(context);
            LinearLayout.LayoutParams param_nav_cab = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            Layout_Fondo.setLayoutParams(param_nav_cab);
            Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
            Layout_Fondo.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        } else {
            Layout_Fondo.removeAllViews();
        }

        Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "MAIN_BACKGROUND_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);

        tvLinkedinInfo = new TextView(context);
        // Full width minus a general margin on each side, e.g. 1080 - 2*54 = 972 px; button and
        // fields are 10% of the screen height.
        LinearLayout.LayoutParams param_cabecera = new LinearLayout.LayoutParams(Utils.getWidthDevice(context) - (margin_general * 2), LinearLayout.LayoutParams.WRAP_CONTENT);
        param_cabecera.setMargins(0, margin_general2, 0, 0);
        tvLinkedinInfo.setLayoutParams(param_cabecera);
        tvLinkedinInfo.setGravity(Gravity.CENTER);

        tvLinkedinConnect = new TextView(context);
        LinearLayout.LayoutParams param_button_lnked = new LinearLayout.LayoutParams(Utils.getWidthDevice(context) - (margin_general * 2), (int) (Utils.getHeightDevice(context) * 0.1));
        param_button_lnked.setMargins(0, margin_general3, 0, 0);
        tvLinkedinConnect.setLayoutParams(param_button_lnked);
        tvLinkedinConnect.setGravity(Gravity.CENTER);

        //con ids obligatorios para lnLytPicture
        int id_editPicture = Utils.getNumberId();
        int id_otro_elemento = Utils.getNumberId();
        // The photo field is read back by its two ids after it is built: id_editPicture finds the
        // EditText that opens the photo dialog and id_otro_elemento the CacheImageView that shows
        // the cropped picture.
        lnLytPicture = (LinearLayout) UtilsEvents.getEditComponent(context, id_editPicture, id_otro_elemento, Funciones_Utilidades.Obtener_String_Key(context, "PROFILE_PHOTO"), Utils.getWidthDevice(context) - (margin_general * 2), (int) (Utils.getHeightDevice(context) * 0.1), "", "0", margin_general2, false, margin_general, margin_general, true, true, false);
        edPicture = (EditText) lnLytPicture.findViewById(id_editPicture);
        imgUserPicture = (CacheImageView) lnLytPicture.findViewById(id_otro_elemento);

        int id_editName = Utils.getNumberId();
        lnLytName = (LinearLayout) UtilsEvents.getEditComponent(context, id_editName, 0, Funciones_Utilidades.Obtener_String_Key(context, "NAME"), Utils.getWidthDevice(context) - (margin_general * 2), (int) (Utils.getHeightDevice(context) * 0.1), "", "0", margin_general4, false, margin_general, margin_general, true, false, true);
        // The container must be focusable in touch mode so removeNameFocus can move focus onto it
        // and off edName.
        lnLytName.setFocusableInTouchMode(true);
        lnLytName.setFocusable(true);

        edName = (EditText) lnLytName.findViewById(id_editName);
        // Swaps the name field background between the focused and normal images.
        edName.setOnFocusChangeListener(focusEditTextListener);

        // Linear para contenedor de edit
        LinearLayout lnr_edits = new LinearLayout(context);
        // Age and gender share one row as tall as the other fields; each is given width 0 and half
        // a general margin on its inner side.
        lnr_edits.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params_lnr = new LinearLayout.LayoutParams(Utils.getWidthDevice(context) - (margin_general * 2), (int) (Utils.getHeightDevice(context) * 0.1));
        params_lnr.setMargins(margin_general, margin_general4, margin_general, 0);
        lnr_edits.setLayoutParams(params_lnr);


        int id_editAge = Utils.getNumberId();
        lnLytAge = (LinearLayout) UtilsEvents.getEditComponent(context, id_editAge, 0, Funciones_Utilidades.Obtener_String_Key(context, "AGE"), 0, (int) (Utils.getHeightDevice(context) * 0.1), "", "0", 0, false, 0, (margin_general / 2), false, false, false);
        edAge = (EditText) lnLytAge.findViewById(id_editAge);


        int id_editSex = Utils.getNumberId();
        lnLytSex = (LinearLayout) UtilsEvents.getEditComponent(context, id_editSex, 0, Funciones_Utilidades.Obtener_String_Key(context, "GENDER"), 0, (int) (Utils.getHeightDevice(context) * 0.1), "", "0", 0, false, (margin_general / 2), 0, false, false, false);
        edSex = (EditText) lnLytSex.findViewById(id_editSex);

        lnr_edits.addView(lnLytAge);
        lnr_edits.addView(lnLytSex);

        // This container fills the remaining height and has bottom gravity, which pushes the save
        // button to the bottom of the screen.
        LinearLayout lnr_save = new LinearLayout(context);
        lnr_save.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        lnr_save.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params_lnr_save = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params_lnr_save.setMargins(0, margin_general2, 0, 0);
        lnr_save.setLayoutParams(params_lnr_save);

        tvSaveButton = new TextView(context);
        tvSaveButton.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams param_button_save = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.12));
        tvSaveButton.setLayoutParams(param_button_save);

        lnr_save.addView(tvSaveButton);

        // The order of these calls is the top-to-bottom order of the form.
        Layout_Fondo.addView(tvLinkedinInfo);
        Layout_Fondo.addView(tvLinkedinConnect);
        Layout_Fondo.addView(lnLytPicture);
        Layout_Fondo.addView(lnLytName);
        Layout_Fondo.addView(lnr_edits);
        Layout_Fondo.addView(lnr_save);


        return Layout_Fondo;
    }

    /**
     * A null event shows the app logo. Every step shares one try, so an exception anywhere skips
     * everything after it: listeners, field images and the prefill from user info.
     */
    public static void Cargar_Info_Template_SR1() {
        try {


            // The event name becomes the nav bar title only when the event loaded and its name
            // passes Utils.checkStr.
            if (event != null && Utils.checkStr(event.getname())) {
                Gestion_Nav_Bar.ChangeTextNavBar(event.getname());
            } else {
                Gestion_Nav_Bar.LoadLogoApp();
            }


            // Each field gets the same background image at 10% of screen height; the name field
            // changes it later on focus.
            Funciones_Utilidades.Obtener_Image_Template(context, lnLytPicture, 2, "CONGRESS_FILL_PROFILE_FIELD_IMAGE", Utils.getTamanioImageDownload(3, context), -1, (int) (Utils.getHeightDevice(context) * 0.1), 0, 0);
            Funciones_Utilidades.Obtener_Image_Template(context, lnLytName, 2, "CONGRESS_FILL_PROFILE_FIELD_IMAGE", Utils.getTamanioImageDownload(3, context), -1, (int) (Utils.getHeightDevice(context) * 0.1), 0, 0);
            Funciones_Utilidades.Obtener_Image_Template(context, lnLytAge, 2, "CONGRESS_FILL_PROFILE_FIELD_IMAGE", Utils.getTamanioImageDownload(3, context), -1, (int) (Utils.getHeightDevice(context) * 0.1), 0, 0);
            Funciones_Utilidades.Obtener_Image_Template(context, lnLytSex, 2, "CONGRESS_FILL_PROFILE_FIELD_IMAGE", Utils.getTamanioImageDownload(3, context), -1, (int) (Utils.getHeightDevice(context) * 0.1), 0, 0);
            Funciones_Utilidades.Obtener_Image_Template(context, tvSaveButton, 4, "CONGRESS_FILL_PROFILE_SAVE_BUTTON_IMAGE", Utils.getTamanioImageDownload(3, context), -1, (int) (Utils.getHeightDevice(context) * 0.1), 0, 0);
            Funciones_Utilidades.Obtener_Image_Template(context, tvLinkedinConnect, 4, "CONGRESS_FILL_PROFILE_LINKEDIN_BUTTON_IMAGE", Utils.getTamanioImageDownload(3, context), -1, (int) (Utils.getHeightDevice(context) * 0.1), 0, 0);

            Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "CONGRESS_FILL_PROFILE_MAIN_TEXT"), context, "CONGRESS_FILL_PROFILE_MAIN_TEXT_FONT", tvLinkedinInfo, 4, Gravity.CENTER, 0, 0, 0, 0);
            Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "CONNECT_WITH_LINKEDIN"), context, "CONGRESS_FILL_PROFILE_LINKEDIN_BUTTON_FONT", tvLinkedinConnect, 4, Gravity.CENTER, 0, 0, 0, 0);
            Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "SAVE"), context, "CONGRESS_FILL_PROFILE_SAVE_BUTTON_FONT", tvSaveButton, 4, Gravity.CENTER, 0, 0, 0, 0);

            tvLinkedinConnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the link prompt or records the event as watched, depending on the
                    // stored LinkedIn status.
                    muestraLinkedinLogin();
                }
            });

            tvSaveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the stored birthday string rather than the age text, and the gender
                    // label as shown.
                    llamadaUpdateUser(edName.getText().toString(), userBirthday, edSex.getText().toString());
                }
            });

            edPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every picker first takes focus off the name field so its focused background
                    // is reset.
                    removeNameFocus();
                    AlertDialogPhotoUtils.AlertDialogPhoto(v, MenuManager.getMe(), imgUserPicture, MenuManager.getMe(), AlertDialogPhotoUtils.CALLING_FROM_LINKEDIN_EVENT);
                }
            });

            edSex.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeNameFocus();
                    UtilsEvents.launchAlertGender(MenuManager.getMe(), 0, response_Alert);
                }
            });

            edAge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeNameFocus();
                    // The picker opens on today's date, taken from myCalendar.
                    new DatePickerDialog(context, dateCallBack, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            });


            // Prefills only the fields whose stored values exist, so empty user info leaves the
            // form blank.
            if (MenuManager.user_info != null) {

                if (MenuManager.user_info.getname() != null) {
                    edName.setText(MenuManager.user_info.getname());
                }
                if (MenuManager.user_info.getbirthdate() != null) {
                    userBirthday = MenuManager.user_info.getbirthdate();
                    Calendar birthday = UtilsDates.getDateFromString(userBirthday);
                    if (birthday != null) {
                        // The age is derived by comparing today with the stored birthdate; a
                        // birthdate that cannot be parsed leaves the age box empty.
                        edAge.setText(Integer.toString(UtilsDates.getAgeFromCompareDates(myCalendar, birthday)));
                    }
                }
                // Gender code 0 shows the MALE string and 1 the FEMALE string; -1 or any other
                // code leaves the field empty.
                if (MenuManager.user_info.getgender() != -1) {
                    if (MenuManager.user_info.getgender() == 0) {
                        edSex.setText(Funciones_Utilidades.Obtener_String_Key(context, "MALE"));
                    } else if (MenuManager.user_info.getgender() == 1) {
                        edSex.setText(Funciones_Utilidades.Obtener_String_Key(context, "FEMALE"));
                    }
                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only logs the result; this screen takes no action on activity results.
        Logger.debugSR1_Full("EVENT", "onresponse " + requestCode + " matchings " + resultCode + " :" + data, "");

    }

    @Override
    public void onResponse(int response_code, String json, int tipo_function) {
        Logger.debugSR1_Full("EVENT", "onresponse matchings " + tipo_function + " :" + json, "");

        // Strips a trailing literal "null" from the body, e.g. {"ok":1}null becomes {"ok":1}; a
        // body that is exactly "null" is 4 long and is kept.
        if (json.length() > 4) {
            if (json.substring(json.length() - 4, json.length()).equals("null")) {
                json = json.substring(0, json.length() - 4);
            }
        }

        // Any non-zero code reloads the event, which fills the form again, and shows a connection
        // error; neither function branch runs.
        if (response_code != 0) {
            CargandoInfoSegundoPlano cargandoInfo = new CargandoInfoSegundoPlano();
            cargandoInfo.execute();
            FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "ERROR_SOCIAL_CONNECTION_SERVER"));
            return;
        }

        // Read before branching so function 71 can record this establishment as having entered
        // through LinkedIn.
        int establecimiento = MenuManager.establishment.getid_Establishment();
        // Function 52 is the reply to the LinkSocial request sent in optionTabButtonActionExtends:
        // it confirms the link, saves the LinkedIn share flag as 1, fills the name from the reply
        // and loads the LinkedIn picture when a URL is present.
        if (tipo_function == 52) {
            ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC, Funciones_Utilidades.Obtener_String_Key(context, "SOCIAL_INTEGRATION_OK"));
            UtilsEvents.saveInfoShare(context, ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, "", 1);
            urlLinkedinImage = FuncionesEventsParseo.fillLinkedinDataReceived(context, json, edName);

            if (urlLinkedinImage != null && urlLinkedinImage.length() > 0) {
                loadImageTakenByUrl(urlLinkedinImage);
            }
            edPicture.requestFocus();
            // Starts the LinkedIn connections work with the list created in onCreateView.
            connectionsLinkedin();

        } else if (tipo_function == 71) {


            // Function 71 handles the user update reply; a failed reply only shows the connection
            // error toast.
            if (UtilsLoginAndUpdate.getSuccess(json)) {
                try {
                    AlertSR1 alert = new AlertSR1();
                    TreeMap<String, String> map = new TreeMap<String, String>();
                    map.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));
                    // optionTabButtonAction reacts to this popup type by uploading any chosen
                    // picture and opening the event.
                    alert.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_WELCOME_EVENT, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "USER_DATA_SAVED_OK"), 0, 0, map);
                    alert.show(MenuManager.getMeFragmentManager(), "alert_dialog");

                    //UPDATE FRAGMENT CLASE GESTION MENU LATERAL Y USER FUNCTION
                    Function_User.updateInfoSocialNetworks(json,context);
                    // User info is read again after the update so the stored node, menu and side
                    // menu name reflect the saved data.
                    User_Info user_info_update = Funciones_Utilidades.Obtener_Info_User(context);

                    //meter credenciales
                    try{
                        // A failure building credentials is logged and the user info is saved
                        // without them, so the remaining steps still run.
                        int id_establecimiento_meter_credenciales = MenuManager.establishment.getid_Establishment();
                        String credenciales = UtilsLogin.meteCredenciales(context, id_establecimiento_meter_credenciales, user_info_update).toString();
                        if (credenciales != null) {
                            user_info_update.setUserCredentials(credenciales);
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    String json_user = user_info_update.getjson_user_original();
                    // Persists the original user JSON under a single shared key, replacing the
                    // previous copy.
                    FuncionesNodes.saveSharedUnique(context, "user_node_shared", json_user);

                    MenuManager.setUserInfoMenuManager(user_info_update);
                    Clase_Gestion_Menu_Lateral.setNameUser(user_info_update.getname());

                    // The establishment id is stored as both key and value in the LinkedIn
                    // events-entered preferences.
                    Funciones_aux.insertaVariosElementosShared(context, ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN_EVENTS_ENTERED,
                            String.valueOf(establecimiento) + "", String.valueOf(establecimiento) + "", Context.MODE_PRIVATE);



                } catch (Exception e) {
                    Logger.debugSR1_Full("EXCEPTION", e.getMessage(),"");

                }


            } else {
                FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "ERROR_SOCIAL_CONNECTION_SERVER"));
            }

        }


    }

    /**
     * Posts a one-button popup to the UI thread, since network replies can call this from other
     * threads; the OK label sits under button key "1".
     */
    public static void ShowAlertOK(final String TIPO_POUP, final String TEXTO) {
        try {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertSR1 alert = new AlertSR1();
                    TreeMap<String, String> map = new TreeMap<String, String>();
                    map.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
                    alert.init(MenuManager.getMe(), TIPO_POUP, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), TEXTO), 0, 0, map);
                    alert.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void optionTabButtonAction(String tipo_pop_up, int interactive_option) {

        Logger.debugSR1_Full("EVENT", "on tab" + tipo_pop_up + " " + interactive_option + " ", "");
        // For the LinkedIn prompt, option 2 is the YES button built in muestraLinkedinLogin; any
        // other option only logs.
        if (tipo_pop_up.equals(ManagerInterno.TIPO_POUP_SOCIAL_LINK_LINKEDIN)) {
            if (interactive_option == 2) {
                //Lanzamos el login para linkedin
                Logger.debugSR1_Full("LINKEDIN", "CARGANDO LinkedinSyncDialogFragment", "");
                LinkedinSyncDialogFragment dialog = new LinkedinSyncDialogFragment();
                dialog.setContext(context);
                dialog.show(MenuManager.getMeFragmentManager(), "tag");
            } else {
                Logger.debugSR1_Basic("EVENT","sacamos el otro popup");

            }
        } else if (tipo_pop_up.equals(ManagerInterno.TIPO_POUP_WELCOME_EVENT)) {

            // A picture is uploaded only if the gallery or camera supplied one; the event screen
            // opens either way.
            if (bitmapProfileImage != null) {
                updateUserImage();
            }
            goToEvent();


        }

    }

    @Override
    public void onResponse_alert(String json_alert, int id_alert, String label_alert) {

        try {
            // The gender picker returns JSON in label_alert, and its label_value becomes the field
            // text; text that is not JSON is logged and the field is left unchanged.
            JSONObject respuesta = new JSONObject(label_alert);
            if (respuesta.has("label_value")) {
                edSex.setText(respuesta.get("label_value").toString());
            }

        } catch (Exception e) {
            Logger.debugSR1_Full("EXCEPTION", e.getMessage(), "");
        }

    }

    @Override
    public void optionTabButtonActionExtends(String json, int interactive_option, String response_detail) {
        Logger.debugSR1_Full("LINKEDIN", "on tab" + json + " " + interactive_option + " " + response_detail, "");

        // Only the LinkedIn sync result is handled: response_detail must hold a "person" object
        // with an "id", and interactive_option is passed as the first argument to LinkSocial.
        if (json.equals(ConstantesSocial.LINKEDIN_SYNC_INFO)) {

            if (!Funciones_aux.NoHayConexion(context)) {
                WebServices web = new WebServices(context, net, 0);
                try {
                    JSONObject full_profile = new JSONObject(response_detail);
                    JSONObject person = new JSONObject(full_profile.getString("person"));
                    String id_person = person.getString("id");
                    // Tagged 52 so the reply lands in the function-52 branch of onResponse; the
                    // spinner is shown only once the request has been started.
                    web.LinkSocial(String.valueOf(interactive_option), id_person, person, 52);
                    progressDialogShow();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Without a connection no request is made and only a toast is shown.
                FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
            }

        }


    }

    public static void muestraLinkedinLogin() {

        final SharedPreferences preferences_linkedin = context.getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, Context.MODE_MULTI_PROCESS);
        // The status defaults to 0 when it was never stored.
        final int statusLinkedin = preferences_linkedin.getInt(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_STATUS, 0);

        // Any status other than 1 asks whether to link the profile. With status 1 no prompt
        // appears, and only the event id is added to the events-watched preferences.
        if (statusLinkedin != 1) {

            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try {
                        AlertSR1 alert = new AlertSR1();
                        TreeMap<String, String> map = new TreeMap<String, String>();
                        map.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
                        // Key "2" is the YES answer that optionTabButtonAction treats as consent
                        // to open the sync dialog.
                        map.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
                        alert.init(context, ManagerInterno.TIPO_POUP_SOCIAL_LINK_LINKEDIN, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WANT_LINK_LINKEDIN_PROFILE"), 0, 0, map);
                        alert.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                    } catch (Exception e) {

                    }

                }
            });


        } else {
            Logger.debugSR1_Basic("EVENT", "LINKEDIN STATUS NO ES !=1");
            Funciones_aux.insertaVariosElementosShared(context, ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN_EVENTS_WATCHED,
                    String.valueOf(itemIdEvent) + "", String.valueOf(itemIdEvent) + "", Context.MODE_PRIVATE);
        }

    }

    public void progressDialogShow() {
        // Closes any earlier spinner first so mDialog tracks a single dialog.
        progressDialogClose();
        try {

            mDialog = new ProgressDialog(context, R.style.DialogTransparenteHolo);
            mDialog.setIndeterminate(true);
            mDialog.show();
        } catch (Exception e) {
            Logger.debugSR1_Full("EXCEPTION", e.getMessage(), "");
        }
    }

    public static void progressDialogClose() {

        try {
            // Dismisses only a spinner that exists and is showing, so calling this twice does
            // nothing the second time.
            if (mDialog != null && mDialog.isShowing())
                mDialog.dismiss();
        } catch (Exception e) {
            Logger.debugSR1_Full("EXCEPTION", e.getMessage(), "");
        }
    }

    public static void connectionsLinkedin() {
        Logger.debugSR1_Full("LINKEDIN", "llamada de connections " + arr_ids_linkedin_news.toString(), "");
        LinkedinConnections.iniConnectionsLinkedin(arr_ids_linkedin_news);

    }

    public static void AlertaConnection() {

        try {

            AlertSR1 alert = new AlertSR1();
            TreeMap<String, String> map = new TreeMap<String, String>();
            // A toast-type popup with no buttons, followed by leaving this screen through the
            // navigation store.
            alert.init(context, ManagerInterno.TIPO_POUP_TOAST_GENERIC, "", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"), 0, 2, map);
            alert.show(MenuManager.getMeFragmentManager(), "alert_dialog");
            Almacen_Navegacion.Back_Navegation_View();

        } catch (Exception e) {
            Logger.debugSR1_Full("EXCEPTION", e.getMessage(), "");
        }
    }

    static DatePickerDialog.OnDateSetListener dateCallBack = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Calendar months are zero-based like the picker's, e.g. year 1990, month 4, day 15
            // gives 15 May 1990; the time of day stays the current one.
            Calendar newDate = Calendar.getInstance();
            newDate.set(Calendar.YEAR, year);
            newDate.set(Calendar.MONTH, monthOfYear);
            newDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            userBirthday = UtilsDates.getStrDateActualByCalendar(newDate);
            // The age is recomputed against today's date, and userBirthday holds the formatted
            // date to send on save.
            edAge.setText(Integer.toString(UtilsDates.getAgeFromCompareDates(myCalendar, newDate)));
        }
    };

    private static void llamadaUpdateUser(String name, String birthday, String sex) {

        // -1 stands for no gender and is sent unchanged when the text matches neither a number nor
        // a known label.
        int gender = -1;



        // An empty name sends nothing and shows the MUST_FILL_NAME toast instead.
        if (name != null && name.length() > 0) {

            try {
                // edSex normally holds a display label such as the MALE string, so when the text is
                // not numeric the MALE and FEMALE labels map to 0 and 1. Otherwise gender stays -1.
                gender=Integer.parseInt(sex);
            } catch (Exception e) {
                if (sex.equals(Funciones_Utilidades.Obtener_String_Key(context, "MALE"))) {
                    gender = 0;
                } else if (sex.equals(Funciones_Utilidades.Obtener_String_Key(context, "FEMALE"))) {
                    gender = 1;
                }
                e.printStackTrace();
            }



            try {
                String name_update = null;
                String birthday_update = null;
                int gender_update = gender;
                String url_image_update = null;

                String nickname_update = null;
                // All profile fields other than name, gender and birthday are sent as null, with
                // -1 for the latitude.
                int lat_update = -1;
                String lng_update = null;
                String li_token_update = null;
                String fb_token_update = null;

                name_update = name;
                if (birthday != null && birthday.length() > 0) {
                    // An empty birthday is sent as null.
                    birthday_update = birthday;
                }
                WebServices web = new WebServices(context, net, 0);

                // The reply comes back through net to onResponse, where the update result is
                // handled.
                web.sendUserUpdate(name_update, nickname_update, gender_update, birthday_update, url_image_update, li_token_update, lat_update, lng_update, fb_token_update, fb_token_update);
            } catch (Exception e) {
                Logger.debugSR1_Full("EXCEPTION", e.getMessage(),"");
                e.printStackTrace();
            }

        } else {
            FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "MUST_FILL_NAME"));


        }

    }


    public static void loadImageSelectedFromDevice(Uri selectedImage) {

        Bitmap bitmap = null;
        try {
            // The image is decoded, cropped to a circle the width of the image view and shown; the
            // uncropped bitmap, decoded a second time, is kept for upload.
            bitmap = MediaStore.Images.Media.getBitmap(MenuManager.getMe().getContentResolver(), selectedImage);
            Bitmap circleBitmap = CacheImageView.getCroppedBitmapCircle(bitmap, imgUserPicture.getWidth());

            imgUserPicture.setImageBitmap(circleBitmap);
            bitmapProfileImage = MediaStore.Images.Media.getBitmap(MenuManager.getMe().getContentResolver(), selectedImage);
        } catch (IOException e) {
            e.printStackTrace();
            Logger.debugSR1_Full("EXCEPTION", e.getMessage(),"");
        }

    }

    public static void loadImageTakenByCamera(Bitmap photoTakenByCamera) {

        try {
            // Same as the gallery path, but the camera bitmap itself is kept for upload.
            Bitmap circleBitmap = CacheImageView.getCroppedBitmapCircle(photoTakenByCamera, imgUserPicture.getWidth());
            imgUserPicture.setImageBitmap(circleBitmap);
            FragmentMyEventLinkedin.bitmapProfileImage = photoTakenByCamera;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debugSR1_Full("EXCEPTION", e.getMessage(), "");
        }

    }

    public static void loadImageTakenByUrl(final String url) {
        try {

            // Downloads and decodes the picture on the calling thread and only displays it;
            // bitmapProfileImage is not set, so the welcome handler does not upload a LinkedIn
            // picture.
            URL url_linkedin=new URL(url);
            URLConnection connection=url_linkedin.openConnection();
            InputStream in = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);

            Bitmap circleBitmap = CacheImageView.getCroppedBitmapCircle(bitmap, imgUserPicture.getWidth());
            imgUserPicture.setImageBitmap(circleBitmap);


        } catch (Exception e) {
            e.printStackTrace();
            Logger.debugSR1_Full("EXCEPTION", e.getMessage(),"");
        }

    }


    public static void goToEvent() {

        // Empties the navigation store, then pushes a single entry for screen 85 with map 1, the
        // event id and the establishment before showing that screen.
        Almacen_Navegacion.Limpiar_Array();
        TreeMap<String, String> Parametros = new TreeMap<String, String>();
        Parametros.put("map", String.valueOf(1));
        Parametros.put("item", String.valueOf(itemIdEvent));
        Parametros.put("establishment", MenuManager.establishment.getid_Establishment() + "");
        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(85, 0, Parametros));
        ManagerInterno.show(85, ((FragmentActivity) context).getSupportFragmentManager(), 10, 0, 85 + "");

    }

    public void updateUserImage() {

        try {
            // A failed local save is only logged; the upload of photo.jpg is still attempted, and
            // its own errors are swallowed.
            Function_User.SaveBitmapUser(bitmapProfileImage, selectedImage);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            UtilsPhotoUserFb.sube_photo_user("photo.jpg", MenuManager.getMe());
        } catch (Exception e) {

        }
    }


    private static View.OnFocusChangeListener focusEditTextListener = new View.OnFocusChangeListener() {
        public void onFocusChange(View v, boolean hasFocus) {

            // Focus shows the focused background image and losing focus restores the normal one,
            // both at 10% of screen height.
            if (hasFocus) {
                Funciones_Utilidades.Obtener_Image_Template(context, lnLytName, 2, "CONGRESS_FILL_PROFILE_FIELD_FOCUSED_IMAGE", Utils.getTamanioImageDownload(3, context), -1, (int) (Utils.getHeightDevice(context) * 0.1), 0, 0);
            } else {
                Funciones_Utilidades.Obtener_Image_Template(context, lnLytName, 2, "CONGRESS_FILL_PROFILE_FIELD_IMAGE", Utils.getTamanioImageDownload(3, context), -1, (int) (Utils.getHeightDevice(context) * 0.1), 0, 0);
            }


        }
    };

    private static void removeNameFocus() {
        // Clearing focus and handing it to the container keeps the keyboard off the name field;
        // the normal background is set explicitly as well.
        edName.clearFocus();
        lnLytName.requestFocus();
        Funciones_Utilidades.Obtener_Image_Template(context, lnLytName, 2, "CONGRESS_FILL_PROFILE_FIELD_IMAGE", Utils.getTamanioImageDownload(3, context), -1, (int) (Utils.getHeightDevice(context) * 0.1), 0, 0);
    }

    /**
     * Loads the event by itemIdEvent from the user sync data. A failure is logged and sets event
     * to null.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {


        public CargandoInfoSegundoPlano() {

        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(Integer... params) {

            try {
                Logger.debugSR1_Full("EVENT", "*********doInBackground", "");

                // Runs off the UI thread and only assigns the static event; every view update
                // waits for onPostExecute.
                event= FuncionesUserSync.getEventById(context,MenuManager.user_sync_data,String.valueOf(itemIdEvent));

            } catch (Exception e) {
                event = null;
                Logger.debugSR1_Full("EXCEPTION", e.getMessage(), "");
            }


            // Always reports success, because a failed lookup is signalled only by event being
            // null.
            return true;
        }


        @Override
        protected void onPostExecute(Boolean result) {
            // Only templates 4 and 7 fill the form, through a post to the activity's UI thread.
            switch(id_Template){

                case 4:
                    try {
                        MenuManager.getMe().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                FragmentMyEventLinkedin.Cargar_Info_Template_SR1();
                            }
                        });
                    }catch(Exception e){
                    }
                    break;
                case 5:
                    break;
                case 7:
                    try {
                    MenuManager.getMe().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            FragmentMyEventLinkedin.Cargar_Info_Template_SR1();
                        }
                    });
                    }catch(Exception e){
                    }
                    break;
                default:
                    break;
            }

            Logger.debugSR1_Full("TIME", "in post closing", "");
            // Closes the shared Loading dialog for every template, including those that fill
            // nothing.
            Loading.progressDialogClose();

        }


    }

}
