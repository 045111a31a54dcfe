/*
 * Builds, in code, a login screen for the booking flow and handles its submit.
 * getViewLoginComponent picks the field labels by the establishment's login type and adds
 * underlined fields (getEditComponent), optional check-in/check-out pickers (getContentCheckInOut
 * and getButtonCheckInOut), a terms row and an enter button. The enter button's listener reads the
 * fields back by id from the Activity, checks terms, dates and input, then hands the values to
 * UtilsLoginAndUpdate.loginUpdateFunction with a redirection chosen from the booking object's back
 * action. The static fields hold the container being measured and its layout listener, so the next
 * build detaches the previous listener before adding a new one. The Context must be an Activity,
 * because it is cast for findViewById and runOnUiThread. getViewNight, getButtonMasoMenos and
 * getText build a nights counter held between 1 and 14.
 */
package smart.resortuno.bookings;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Calendar;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Funciones_PMS;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.login.UtilsViewsLogin;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Utilidades;
import es.obnotix.parkparquesreunidos.config.Config_Static_COLOR;
import es.obnotix.parkparquesreunidos.config.Config_Static_FONTS;
import smart.resortuno.stay_free.Funciones_Login_Stay;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.Utils_componets_View;

/**
 * Es la clase que se encarga de gestionar el Login
 */
public class ViewLoginUser {
    /**
     * Shared with the layout listener: value_inicial is the last measured height of the measured
     * container, and alto_content is the gap between that height and 90% of the screen height.
     * Both are reset to 0 on each build.
     */
    static int value_inicial,alto_content;
    /**
     * Container whose height the layout listener measures. It is static so that the next call to
     * getViewLoginComponent can remove the listener from this container before replacing it.
     */
    static LinearLayout view_id_total_content;
    /**
     * The single live layout listener; only the most recently built login screen keeps one
     * attached.
     */
    static ViewTreeObserver.OnGlobalLayoutListener listener_total_content;


    /**
     * Wraps view_this_method in a centred outer layout. Both are sized ancho_disp by altocompleto,
     * and the outer one is returned. view_this_method must not already have a parent, because
     * addView on a child that has a parent throws IllegalStateException.
     */
    public static View Cargar_Template_Register_Login (final Context context, LinearLayout view_this_method, int ancho_disp, int altocompleto) {

        //Primero creamos el linear global
        LinearLayout layout_View_global = new LinearLayout(context);
        layout_View_global.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams_View_global = new LinearLayout.LayoutParams(ancho_disp, altocompleto);
        layout_View_global.setLayoutParams(layoutParams_View_global);
        layout_View_global.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Consume los clicks para que no pasen a las vistas de debajo
            }
        });

        LinearLayout.LayoutParams param_cajita_center = new LinearLayout.LayoutParams(ancho_disp, altocompleto);
        // The inner layout stacks its children vertically from the top, centred horizontally,
        // while the outer layout centres the inner one as a block.
        view_this_method.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
        view_this_method.setOrientation(LinearLayout.VERTICAL);
        view_this_method.setLayoutParams(param_cajita_center);

        view_this_method.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Consume los clicks para que no pasen a las vistas de debajo
            }
        });


        // Gives the inner area the default fragment background so that whatever lies behind the
        // outer layout does not show through the form.
        view_this_method.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_FRAGMENT_DEFAULT);

        layout_View_global.addView(view_this_method);
        return layout_View_global;
    }

    /**
     * Construye el modulo de login (campos, fechas, terminos y boton de entrar)
     * segun el tipo de login del establecimiento
     * @return
     */
    public static View getViewLoginComponent(final Context context, final Class_Login_Booking class_Login_Booking,
                                             int id_button_enter, int id_view_principal, int id_view_total_content) {

        Utils.getHeightDevice(context);
        int ancho_disp = Utils.getWidthDevice(context);

        // Resets the shared measurements before a new listener is installed, so stale values from
        // a previous screen are never read.
        value_inicial = 0;
        alto_content=0;


        //Calculo tamaños publicos:
        Utils.getHeightDevice(context);
        // Field size is 90% of the screen width by 8% of its height. For example, a 1080x1920
        // screen gives fields 972 px wide and 153 px tall.
        int text_edit_field_width =(int) (Utils.getWidthDevice(context) * 0.9);
        int text_edit_field_height = (int) (Utils.getHeightDevice(context) * 0.08);

        Utils.getWidthDevice(context);
        Utils.getHeightDevice(context);

        // Height of the date module is 17.2% of the screen height, and its side margin is 4% of
        // the width. On a 1080x1920 screen that gives 330 and 43.
        int noches_h = (int)(Utils.getHeightDevice(context)*0.172);
        int margin_noches = (int)(Utils.getWidthDevice(context) *0.04);

        // Width of one of two date modules side by side: (90% width minus both margins) / 2. For
        // example, (972.0 - 86) / 2 gives 443 on a 1080-wide screen.
        int fecha_modulo_w=(int) (((ancho_disp * 0.9) - ((margin_noches * 2))) / 2);

        Utils.getHeightDevice(context);
        Utils.getWidthDevice(context);
        Utils.getHeightDevice(context);
        Utils.getHeightDevice(context);
        Utils.getWidthDevice(context);

        // Titles, subtitle and the type 8 notice wrap within 90% of the screen width.
        int ancho_textos = (int)(Utils.getWidthDevice(context)* 0.90);


        //Primero creamos el linear global
        final LinearLayout view_principal = (LinearLayout) Utils_componets_View.getView (0,  context, ancho_disp, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The caller's id is set so the container can be found later, and so it can be compared
        // with id_view_total_content when choosing the view to measure.
        view_principal.setId(id_view_principal);
        // Loads the template background image into view_principal, sized to the full screen width.
        Funciones_Utilidades.Obtener_Image_Template(context, view_principal, 2, "BOOKING_DETAILV2_BACKGROUND_STATUS_IMAGE",
                Utils.getTamanioImageDownload(1, context), ancho_disp, ancho_disp, 0, 0);

        // Title and subtitle are added only when Utils.checkStr accepts them, so a login object
        // without texts starts straight with the fields.
        if (Utils.checkStr(class_Login_Booking.getTitulo())) {
            view_principal.addView((TextView) Utils_componets_View.getView_Key_Margen_Font(2, context,
                    class_Login_Booking.getTitulo(), ancho_textos, ViewGroup.LayoutParams.WRAP_CONTENT, null, -1, 0, 5, 0, 0, 17,
                    "WELCOME_TEXT_ESTABLISHMENT_NAME_LOGIN_FONT", 17));
        }
        if (Utils.checkStr(class_Login_Booking.getSubtitulo())) {
            view_principal.addView((TextView) Utils_componets_View.getView_Key_Margen_Font(2, context,
                    class_Login_Booking.getSubtitulo(), ancho_textos, ViewGroup.LayoutParams.WRAP_CONTENT, null, -1, 0, 5, 0, 5, 17,
                    "WELCOME_TEXT_LOGIN_FONT", 17));
        }

        //Textos de los campos segun el tipo de login
        int login_type = MenuManager.establishment.getlogin_type();
        // Initialised up front because the catch branch below does not assign it; every path
        // therefore leaves it set, and it is non-empty only for type 8.
        String text_password = "";
        String text_room;
        String text_recover;
        String text_name;
        // Chooses labels by login type. Type 1 with obtener_posicionShared true, and type 7, use
        // MAIN_NAME_AS_PROVIDED and LOGIN_ROOM_NUMBER. Type 8 uses the same two plus
        // LOGIN_PASSWORD. Type 3 uses only LOGIN_ROOM_NUMBER. Every other type, including type 1
        // when the flag is false, uses LOGIN_ROOM_NUMBER and LOGIN_PASSWORD. text_recover takes
        // the user's name only on the name-based branches.
        try {
            if (login_type == 1 && Funciones_aux.obtener_posicionShared(context)) {
                text_name = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MAIN_NAME_AS_PROVIDED");
                text_room = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGIN_ROOM_NUMBER");
                text_recover = MenuManager.user_info.getname();
                text_password = "";
            } else if (login_type != 7) {
                if (login_type == 8) {
                    text_name = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MAIN_NAME_AS_PROVIDED");
                    text_room = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGIN_ROOM_NUMBER");
                    text_password = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGIN_PASSWORD");
                    text_recover = MenuManager.user_info.getname();
                } else {
                    if (login_type == 3) {
                        text_name = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGIN_ROOM_NUMBER");
                        text_room = "";
                        text_recover = "";
                    } else {
                        text_name = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGIN_ROOM_NUMBER");
                        text_room = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGIN_PASSWORD");
                        text_recover = "";
                    }
                    text_password = "";
                }
            } else {
                text_name = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MAIN_NAME_AS_PROVIDED");
                text_room = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGIN_ROOM_NUMBER");
                text_recover = MenuManager.user_info.getname();
                text_password = "";
            }
        } catch (Exception e) {
            // If any lookup throws, for example when MenuManager.user_info is null, all labels
            // fall back to empty strings and the fields are still built, only without hints.
            text_name = "";
            text_recover = "";
            text_room = "";
        }

        // The first field is always present. Its id comes from class_Login_Booking, and the enter
        // button's listener finds it by that id.
        view_principal.addView(getEditComponent(context, class_Login_Booking.getId_component_edit_text_name(), text_name,
                text_edit_field_width, text_edit_field_height, text_recover, "EMBEDDED_LOGIN_TEXTFIELD_FONT", false, false));
        // Type 3 has no second field. Only type 2 masks it, because for type 2 its label is
        // LOGIN_PASSWORD.
        if (login_type != 3) {
            boolean is_password = login_type == 2;
            view_principal.addView(getEditComponent(context, class_Login_Booking.getId_component_edit_text_room(), text_room,
                    text_edit_field_width, text_edit_field_height, "", "EMBEDDED_LOGIN_TEXTFIELD_FONT", true, is_password));
        }

        //Fechas de check-in y check-out
        int margin_dates = (int) (Utils.getHeightDevice(context) * 0.03);
        LinearLayout layout_dates = (LinearLayout) Utils_componets_View.getView(8, context, text_edit_field_width, ViewGroup.LayoutParams.WRAP_CONTENT);
        view_principal.setGravity(Gravity.CENTER_HORIZONTAL);
        view_principal.addView(layout_dates);
        // && binds tighter than ||, so this reads (type 1 with the flag) or 7 or 8, the same
        // grouping the click handler uses. These types get check-in preset to today's date; type 3
        // gets the pickers with no preset; all other types get no date pickers.
        if (login_type == 1 && Funciones_aux.obtener_posicionShared(context) || login_type == 7
                || login_type == 8) {
            class_Login_Booking.setCheckinautologin(UtilsDates.getStrDateActualFormatStandar());
            // getViewDate passes only the context and booking object on to getContentCheckInOut,
            // which builds both check-in and check-out buttons in one row.
            layout_dates.addView(getViewDate(context, fecha_modulo_w, noches_h, margin_noches,
                    Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CHECK_IN"), margin_dates, class_Login_Booking));
        } else if (login_type == 3) {
            layout_dates.addView(getViewDate(context, fecha_modulo_w, noches_h, margin_noches,
                    Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CHECK_IN"), margin_dates, class_Login_Booking));
        }

        // Type 8 adds a notice and a masked field for the password. The click handler reads this
        // field by getId_component_edit_text_pass_autologin and rejects the submit while it is
        // empty.
        if (login_type == 8) {
            view_principal.addView((TextView) Utils_componets_View.getView_Key_Margen_Font(2, context,
                    Funciones_Utilidades.Obtener_String_Key(context, "PLEASE_INSERT_PASSWORD_PROVIDED_HOTEL"), ancho_textos,
                    ViewGroup.LayoutParams.WRAP_CONTENT, null, -1, 0, 6, 0, 4, 17, "WELCOME_TEXT_LOGIN_FONT", 17));
            view_principal.addView(getEditComponent(context, class_Login_Booking.getId_component_edit_text_pass_autologin(),
                    text_password, text_edit_field_width, text_edit_field_height, "", "EMBEDDED_LOGIN_TEXTFIELD_FONT", true, true));
        }

        //Resto del contenido (terminos y condiciones), se ajusta luego al alto disponible
        final RelativeLayout view_resto_content = (RelativeLayout) Utils_componets_View.getView_Margen(1, context, ancho_disp,
                (int) (Utils.getHeightDevice(context) * 0.15), 0, 0, 0, 0);
        // This block starts at 15% of the screen height. The layout listener below enlarges it so
        // that the button sits near the bottom of the screen.
        view_principal.addView(view_resto_content);
        LinearLayout layout_bottom_align = (LinearLayout) Utils_componets_View.getView_MargenAlign(11, context,
                ancho_disp, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0, 12);
        view_resto_content.addView(layout_bottom_align);

        int margin_terminos_h = (int) (Utils.getWidthDevice(context) * 0.05);
        Utils.getHeightDevice(context);
        int margin_terminos_v = (int) (Utils.getHeightDevice(context) * 0.02);
        int termint_condic_H = (int)(Utils.getHeightDevice(context)* 0.1);
        LinearLayout layout_terminos = new LinearLayout(context);
        layout_terminos.setOrientation(LinearLayout.HORIZONTAL);
        // Terms row margins are 5% of the width on each side and 2% of the height above and below.
        LinearLayout.LayoutParams layoutParams_terminos = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        layoutParams_terminos.setMargins(margin_terminos_h, margin_terminos_v, margin_terminos_h, margin_terminos_v);
        layout_terminos.setLayoutParams(layoutParams_terminos);
        layout_terminos.setGravity(Gravity.CENTER_VERTICAL);
        layout_bottom_align.addView(layout_terminos);
        // Resets the terms flag on every build. When the device is not isNormeRex and the
        // establishment does not require terms, the flag is set true at once and no terms row is
        // drawn. Otherwise UtilsViewsLogin draws the row, and the flag stays false until that code
        // changes it. The enter button refuses to proceed while the flag is false.
        UtilsViewsLogin.setTerminosBoolean(false);
        if (!Utils.isNormeRex(context) && !MenuManager.establishment.getTermsAndConditionsRequired()) {
            UtilsViewsLogin.setTerminosBoolean(true);
        } else {
            UtilsViewsLogin.terminosYCondiciones(context, layout_terminos, margin_terminos_h, margin_terminos_v, termint_condic_H, null, false);
        }

        //Boton de entrar
        String text_enter = Funciones_Utilidades.Obtener_String_Key(context, "ENTER_LOGIN");
        // The enter button spans the full screen width and is 10% of the screen height tall.
        int ancho_boton = Utils.getWidthDevice(context);
        int alto_boton = (int) (Utils.getHeightDevice(context) * 0.1);
        TextView button_enter = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,
                text_enter, ancho_boton, alto_boton, "BACKGROUND_ENTER_BUTTON_LOGIN_IMAGE", 6, 0, 0, 0, 0, 17,
                "TEXT_ENTER_BUTTON_LOGIN_FONT", 17, 1, true);
        // The caller's id lets other code locate the button after the view is attached.
        button_enter.setId(id_button_enter);
        view_principal.addView(button_enter);

        // The listener is static, so without this step each rebuild would leave an old listener
        // resizing views from a previous screen.
        if (view_id_total_content != null && listener_total_content != null) {
            view_id_total_content.getViewTreeObserver().removeGlobalOnLayoutListener(listener_total_content);
        }
        // When the measured container is view_principal itself, it is used directly, because it is
        // not attached yet and findViewById could not find it. Otherwise the id must exist in the
        // Activity's current layout, or the lookup returns null and adding the listener fails.
        if (id_view_total_content == id_view_principal) {
            view_id_total_content = view_principal;
        } else {
            view_id_total_content = (LinearLayout) ((Activity) context).findViewById(id_view_total_content);
        }

        //Cuando se pinta, se rellena el hueco que sobra hasta el 90% del alto de pantalla
        listener_total_content = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on every global layout. Example on a 1920-tall screen: the container
                // measures 1400, and the gap is 1728 - 1400 = 328. The rest block then grows from
                // 288 to 616. On the next pass the container measures 1728, the gap is 0 and
                // nothing changes, so the resizing settles.
                ViewLoginUser.value_inicial = ViewLoginUser.view_id_total_content.getHeight();
                ViewLoginUser.alto_content = (int) (Utils.getHeightDevice(context) * 0.9) - ViewLoginUser.value_inicial;
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The block only ever grows. When the content is already taller than 90%
                        // of the screen, the gap is zero or negative and the block keeps its size.
                        if (ViewLoginUser.alto_content > 0) {
                            int height = view_resto_content.getLayoutParams().height;
                            // New LinearLayout params replace the old ones, so any earlier margins
                            // are dropped. The parent is view_principal, which is a LinearLayout,
                            // so the param type matches.
                            LinearLayout.LayoutParams layoutParams_resto = new LinearLayout.LayoutParams(ancho_disp,
                                    height + ViewLoginUser.alto_content);
                            view_resto_content.setLayoutParams(layoutParams_resto);
                        }
                    }
                });
            }
        };
        // Attached after the static fields are updated, so the listener always reads the container
        // it was registered on.
        view_id_total_content.getViewTreeObserver().addOnGlobalLayoutListener(listener_total_content);

        // On click, the steps run in order: read the fields by id, read the password, copy the
        // first field into the room number, check terms, run the type 3 branch, check dates, check
        // connectivity, require both fields, and then log in with a redirection chosen by back
        // action. Each failed check shows a toast and stops.
        button_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.debugSR1_Full("PICKER_NATIVOS", "TextView_Button_Action LOADING...", "");
                EditText edit_text_name = (EditText) ((Activity) context)
                        .findViewById(class_Login_Booking.getId_component_edit_text_name());
                EditText edit_text_room = (EditText) ((Activity) context)
                        .findViewById(class_Login_Booking.getId_component_edit_text_room());
                String password_autologin;
                // The password field exists only for type 8. For the other types findViewById
                // returns null, and the resulting exception leaves the password as an empty
                // string.
                try {
                    password_autologin = ((EditText) ((Activity) context)
                            .findViewById(class_Login_Booking.getId_component_edit_text_pass_autologin())).getText()
                            .toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    password_autologin = "";
                }
                try {
                    // The first field's text becomes the room number, which the type 3
                    // authenticator call reads. If the field is missing, the exception is ignored
                    // and the stored value is left unchanged.
                    class_Login_Booking.setRoomNumber(edit_text_name.getText().toString());
                } catch (Exception e) {}

                // Terms are checked before any other validation, so an unaccepted terms flag
                // always wins over missing fields.
                if (!UtilsViewsLogin.getTerminosBoolean()) {
                    FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(),
                            Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MUST_ACCEPT_TERMS"));
                    return;
                }

                // The login type is read again at click time from MenuManager.establishment rather
                // than captured from the build.
                int login_type_action = MenuManager.establishment.getlogin_type();
                // Type 3 never reaches loginUpdateFunction. It needs the name and both dates; the
                // dates must differ and getShortDateResortCredit must return false. Then
                // Funciones_PMS.LlamadaPedirAuthenticator is called. Any exception in this branch
                // is swallowed, and the handler returns either way.
                if (login_type_action == 3) {
                    String value_name = edit_text_name.getText().toString();
                    try {
                        if (Utils.checkStr(value_name) && Utils.checkStr(class_Login_Booking.getCheckinautologin())
                                && Utils.checkStr(class_Login_Booking.getCheckoutautologin())) {
                            // Equal check-in and check-out dates, or a true result from
                            // getShortDateResortCredit, produce the CHECKOUT_AFTER_CHECKIN toast
                            // instead of a call.
                            if (!class_Login_Booking.getCheckinautologin()
                                    .equals(class_Login_Booking.getCheckoutautologin())
                                    && !UtilsDates.getShortDateResortCredit(class_Login_Booking.getCheckinautologin(),
                                    class_Login_Booking.getCheckoutautologin())) {
                                Funciones_PMS.LlamadaPedirAuthenticator(context, MenuManager.getMeFragmentManager(),
                                        class_Login_Booking.getRoomNumber(), edit_text_name,
                                        class_Login_Booking.getCheckinautologin(),
                                        class_Login_Booking.getCheckoutautologin(), class_Login_Booking.getNet(),
                                        MenuManager.user_info.getdeviceKey(), MenuManager.id_complex_actual,
                                        Funciones_Utilidades.node);
                            } else {
                                FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(),
                                        Utils.getNameComplex(),
                                        Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),
                                        "CHECKOUT_AFTER_CHECKIN"));
                            }
                        } else {
                            FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(),
                                    Utils.getNameComplex(),
                                    Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MUST_FILL_FIELDS"));
                        }
                    } catch (Exception e) {}
                    return;
                }

                // Same grouping as at build time. These types need both dates, type 8 also needs a
                // password, and the dates must differ with getShortDateResortCredit false before
                // the handler continues.
                if (login_type_action == 1 && Funciones_aux.obtener_posicionShared(context) || login_type_action == 7
                        || login_type_action == 8) {
                    if (!Utils.checkStr(class_Login_Booking.getCheckinautologin())
                            || !Utils.checkStr(class_Login_Booking.getCheckoutautologin())) {
                        FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(),
                                Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MUST_FILL_FIELDS"));
                        return;
                    }
                    if (login_type_action == 8 && !Utils.checkStr(password_autologin)) {
                        FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(),
                                Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MUST_FILL_FIELDS"));
                        return;
                    }
                    if (class_Login_Booking.getCheckinautologin().equals(class_Login_Booking.getCheckoutautologin())
                            || UtilsDates.getShortDateResortCredit(class_Login_Booking.getCheckinautologin(),
                            class_Login_Booking.getCheckoutautologin())) {
                        FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(),
                                Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CHECKOUT_AFTER_CHECKIN"));
                        return;
                    }
                } else {
                    // The types without date pickers clear both dates, so loginUpdateFunction
                    // receives empty strings and not values left from an earlier screen.
                    class_Login_Booking.setCheckinautologin("");
                    class_Login_Booking.setCheckoutautologin("");
                }

                // With no connection, only the NO_CONNECTION toast is shown and nothing is sent.
                if (!Funciones_aux.NoHayConexion(MenuManager.getMe())) {
                    // Both the first and second fields must exist and be non-empty. For types 1, 7
                    // and 8 the second field holds the room, and for the others it holds the
                    // second credential.
                    if (edit_text_name != null && edit_text_name.getText().length() > 0 && edit_text_room != null
                            && edit_text_room.getText().length() > 0) {
                        //La redireccion tras el login depende de la accion de vuelta
                        if (class_Login_Booking.getBack_action()
                                == Integer.valueOf(ManagerInterno.PARAMETER_VALUE_NAV_LOGIN_BOOKING_OK).intValue()) {
                            // For this back action, redirection 978 is passed when the back
                            // redirection equals the same constant, otherwise 0. The screen code
                            // is 61.
                            int back_redirection = class_Login_Booking.getBack_Redirection()
                                    == Integer.valueOf(ManagerInterno.PARAMETER_VALUE_NAV_LOGIN_BOOKING_OK).intValue()
                                    ? 978 : 0;
                            UtilsLoginAndUpdate.loginUpdateFunction(class_Login_Booking.getNet(), context,
                                    edit_text_name.getText().toString(), edit_text_room.getText().toString(),
                                    class_Login_Booking.getCheckinautologin(),
                                    class_Login_Booking.getCheckoutautologin(), 61, back_redirection, MenuManager.establishment,
                                    false, Utils.getNameComplex(), null, null, true, password_autologin);
                        } else if (class_Login_Booking.getBack_action()
                                == Integer.valueOf(ManagerInterno.PARAMETER_VALUE_NAV_LOGIN_NORMAN).intValue()) {
                            // For the back action compared here, redirection 207 is passed when
                            // module 63 is active for the current user, otherwise 0.
                            int back_redirection = Funciones_Utilidades.GetActiveModule(63, MenuManager.getMe()) ? 207 : 0;
                            UtilsLoginAndUpdate.loginUpdateFunction(class_Login_Booking.getNet(), context,
                                    edit_text_name.getText().toString(), edit_text_room.getText().toString(),
                                    class_Login_Booking.getCheckinautologin(),
                                    class_Login_Booking.getCheckoutautologin(), 61, back_redirection, MenuManager.establishment,
                                    false, Utils.getNameComplex(), null, null, true, password_autologin);
                        } else if (class_Login_Booking.getBack_action()
                                == Integer.valueOf(ManagerInterno.PARAMETER_VALUE_NAV_BOOKING_DETAIL).intValue()) {
                            // The booking detail back action passes 69 both as screen code and as
                            // redirection, instead of 61 and a computed value.
                            UtilsLoginAndUpdate.loginUpdateFunction(class_Login_Booking.getNet(), context,
                                    edit_text_name.getText().toString(), edit_text_room.getText().toString(),
                                    class_Login_Booking.getCheckinautologin(),
                                    class_Login_Booking.getCheckoutautologin(), 69, 69, MenuManager.establishment,
                                    false, Utils.getNameComplex(), null, null, true, password_autologin);
                        } else if (class_Login_Booking.getBack_action()
                                == Integer.valueOf(ManagerInterno.PARAMETER_VALUE_NAV_LOGIN_MOBILE_KEY_OK).intValue()) {
                            // For this back action, the stored back redirection is passed
                            // unchanged.
                            int back_Redirection = class_Login_Booking.getBack_Redirection();
                            UtilsLoginAndUpdate.loginUpdateFunction(class_Login_Booking.getNet(), context,
                                    edit_text_name.getText().toString(), edit_text_room.getText().toString(),
                                    class_Login_Booking.getCheckinautologin(),
                                    class_Login_Booking.getCheckoutautologin(), 61, back_Redirection,
                                    MenuManager.establishment, false, Utils.getNameComplex(), null, null, true,
                                    password_autologin);
                        } else {
                            // Any other back action logs in with screen code 61 and redirection 0.
                            UtilsLoginAndUpdate.loginUpdateFunction(class_Login_Booking.getNet(), context,
                                    edit_text_name.getText().toString(), edit_text_room.getText().toString(),
                                    class_Login_Booking.getCheckinautologin(),
                                    class_Login_Booking.getCheckoutautologin(), 61, 0, MenuManager.establishment, false,
                                    Utils.getNameComplex(), null, null, true, password_autologin);
                        }
                    } else {
                        FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(),
                                Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MUST_FILL_FIELDS"));
                        Logger.debugSR1_Basic("login", "must fill 2");
                    }
                } else {
                    FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(),
                            Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
                }
            }
        });

        button_enter.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_UP) {
                    event.getAction();
                }
                // Returning false leaves the touch unconsumed, so the click listener above still
                // receives the tap.
                return false;
            }
        });

        // Returned without a parent; the caller attaches it, and the layout listener first fires
        // after that.
        return view_principal;

    }



    /**
     * Se encarga de crear un edittext personalizado
     * @param context
     * @param id_component_edit_text_component
     * @param text_presentacion_key
     * @param text_edit_field_width
     * @param text_edit_field_height
     * @param text_recover
     * @param embedded_login_textfield_font
     * @param marginTop
     * @param password
     * @return
     */

    public static View getEditComponent(final Context context, int id_component_edit_text_component,
                                        String text_presentacion_key, int text_edit_field_width, int text_edit_field_height,
                                        String text_recover ,String embedded_login_textfield_font,boolean marginTop,
										boolean password) {

        //Definos el alto del margen
        int alto_separacion_texto_margen_zero = (int) (Utils.getHeightDevice(context) * 0.01);

        //Meto en un margin zero el titulo, el edittext y el subrayado
        LinearLayout layout_edittextalign = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, text_edit_field_width, LinearLayout.LayoutParams.WRAP_CONTENT, 0, !marginTop ? 0 : alto_separacion_texto_margen_zero, 0, 0, Gravity.LEFT|Gravity.BOTTOM);

        //Titulo flotante que se muestra cuando hay texto escrito
        final int id_TextView_Field = Utils.getNumberId();
        // The floating label sits above the field. It takes a fresh id from Utils.getNumberId,
        // which the animation call receives along with the view.
        final TextView TextView_Field = new TextView(context);
        LinearLayout.LayoutParams layoutParams_txtview = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams_txtview.setMargins(0, 0, 0, 0);
        TextView_Field.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        TextView_Field.setLayoutParams(layoutParams_txtview);
        TextView_Field.setText(text_presentacion_key);
        TextView_Field.setId(id_TextView_Field);
        TextView_Field.setSingleLine(true);
        TextView_Field.setVisibility(View.VISIBLE);
        // The label ends INVISIBLE rather than GONE, so its space stays reserved and the field
        // does not jump when the label appears.
        TextView_Field.setVisibility(View.INVISIBLE);
        TextView_Field.setEllipsize(TextUtils.TruncateAt.END);
        Funciones_Utilidades.Pon_Atributos_texto(context, "FLOATING_LABEL_FIELD_LOGIN_FONT", TextView_Field, 4);
        layout_edittextalign.addView(TextView_Field);

        // The EditText takes the caller's id, which is how the enter button's listener finds it in
        // the Activity.
        final EditText edit_text_field = new EditText(context);
        LinearLayout.LayoutParams layoutParams_edittext_field = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams_edittext_field.setMargins(0,0,0,0);

        edit_text_field.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        edit_text_field.setLayoutParams(layoutParams_edittext_field);
        edit_text_field.setHintTextColor(Funciones_Utilidades.ObtenerColorFontKey(context, "LOGIN_PLACEHOLDER_FIELD_LOGIN_FONT"));
        // The hint uses the same text as the label, so once the user types, the hint disappears
        // and the same words move up into the label.
        edit_text_field.setHint(text_presentacion_key);
        edit_text_field.setId(id_component_edit_text_component);
        edit_text_field.setBackgroundColor(Color.TRANSPARENT);
        edit_text_field.setSingleLine(true);
        edit_text_field.setEllipsize(TextUtils.TruncateAt.END);
        Funciones_Utilidades.Pon_Atributos_texto(context, "VALUE_TYPED_FIELD_LOGIN_FONT", edit_text_field, 5);

		// Password fields combine the text class with the password variation and the dot
		// transformation, so input is masked on screen.
		if (password){
			edit_text_field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			edit_text_field.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
        layout_edittextalign.addView(edit_text_field);
        edit_text_field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                //Muestro el titulo flotante solo si hay texto
                if (s.toString().length() > 0) {
                    if(TextView_Field.getVisibility()== View.INVISIBLE){
                        TextView_Field.setVisibility(View.VISIBLE);
                        Funciones_Login_Stay.loadAnimation(TextView_Field ,context, id_TextView_Field );
                    }
                } else {
                    TextView_Field.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });


        //Ahora creo el subrayado
        LinearLayout margen_cero_underlined= (LinearLayout) Utils_componets_View.getView_Margen(0, context, text_edit_field_width, 2, 0, 0, 0, 0);
        // Underline is 2 px tall and as wide as the field, coloured from
        // LOGIN_UNDERLINE_FIELD_COLOR.
        layout_edittextalign.addView(margen_cero_underlined);
        margen_cero_underlined.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context, "LOGIN_UNDERLINE_FIELD_COLOR"));
        LinearLayout.LayoutParams layoutParams_margen_cero_underlined = (LinearLayout.LayoutParams) margen_cero_underlined.getLayoutParams();
        margen_cero_underlined.setLayoutParams(layoutParams_margen_cero_underlined);



        return layout_edittextalign;
    }

    /**
     * Devuelve el selector de fechas de check-in y check-out
     */
    public static View getViewDate(Context context, int ancho, int alto, int margin, String title, int margin_top,
                                   Class_Login_Booking class_login_booking) {
        // Only the context and the booking object are used; the check-in/check-out row sizes
        // itself from the screen width.
        return getContentCheckInOut(context, class_login_booking);
    }

    /**
     * Se encarga de pintar las noches para hacer el modulo de bookings
     * @param context
     * @param ancho
     * @param alto
     * @param margen_center_text_view
     * @param view_size_nigths
     * @param margin
     * @param id_number_night
     * @param button_menos_id
     * @param button_mas_id
     * @return
     */
    public static View getViewNight(final Context context, int ancho, int alto, int margen_center_text_view,
                                    String view_size_nigths, int margin, int id_number_night, int button_menos_id,
                                    int button_mas_id) {
        //Se define el espacio de los margenes
        int margen_blanco_zero_separate;
        int margen_blanco_zero_height_desp;
        int alto_relativo;
        int cuadrados;
        int margen_inferior_numero;
        int lado_boton;

        // Example with alto 330 on a 1920-tall screen: both margins are 15, alto_relativo is 315,
        // the squares are 201, the gap under the number is 18 and the buttons are 160 square. That
        // leaves 315 - (201 + 18) = 96 for the label.
        margen_blanco_zero_separate=(int)(Utils.getHeightDevice(context) * 0.008);
        margen_blanco_zero_height_desp=(int)(Utils.getHeightDevice(context) * 0.008);
        alto_relativo = alto-margen_blanco_zero_height_desp;

        cuadrados=(int)(alto_relativo*0.64);
        margen_inferior_numero=(int)(alto_relativo*0.06);
        lado_boton=(int)(cuadrados*0.8);

        //Creo un linear que va a contener tanto el contenido como el texto
        LinearLayout rel_margin_alone = (LinearLayout) Utils_componets_View.getView_Margen(0, context, ancho, alto, margen_center_text_view, margin, 0, 0);

        // The row is as tall as the squares, and its bottom margin of 15 + 18 = 33 separates the
        // counter from the label below.
        LinearLayout rel_margin_constructor = (LinearLayout) Utils_componets_View.getView_Margen(8, context, ancho, cuadrados, 0, 0, 0, margen_blanco_zero_separate+margen_inferior_numero);
        rel_margin_constructor.setGravity(Gravity.BOTTOM);
        rel_margin_alone.addView(rel_margin_constructor);

        //Meto el -. numero y +
        rel_margin_constructor.addView(getButtonMasoMenos(context,lado_boton,lado_boton,"EMBEDDED_LOGIN_BUTTON_MINUS_IMAGE",id_number_night,button_menos_id,-1));
        // The count starts at "1", and its width is what remains after two buttons. Both buttons
        // locate this text by id_number_night.
        rel_margin_constructor.addView(getText(context,ancho-lado_boton*2,lado_boton,"1",0,26,id_number_night,"EMBEDDED_LOGIN_NIGHTS_NUMBER_FONT"));
        // Type 0 makes this the plus button; any type other than -1 increments.
        rel_margin_constructor.addView(getButtonMasoMenos(context,lado_boton,lado_boton,"EMBEDDED_LOGIN_BUTTON_PLUS_IMAGE",id_number_night,button_mas_id,0));


        //Meto ahora el texto de las noches
        rel_margin_alone.addView(getTextButton(context,ancho, alto_relativo-(cuadrados+margen_inferior_numero),view_size_nigths, "EMBEDDED_LOGIN_NIGHTS_LABEL_FONT", "EMBEDDED_LOGIN_NIGHTS_LABEL_BACKGROUND_COLOR"));

        // The label area below gets the remaining height, 96 px in the example above.
        return rel_margin_alone;
    }

    public static View getTextButton(Context context, int width,int heigh, String text, String font_key, String backgroud_color){

        final TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams_entradas_numerobutton = new LinearLayout.LayoutParams(width, heigh);

        layoutParams_entradas_numerobutton.setMargins(0,0,0,0);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(layoutParams_entradas_numerobutton);

        // Defaults for colour, size and font are set first. Pon_Atributos_texto runs afterwards,
        // so whatever it sets replaces these defaults.
        textView.setTextColor(Config_Static_COLOR.VIEW_REGISTER_STAYS_TEXT_ENTRADA_NOCHES);
        textView.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 12));
        textView.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
        textView.setText(text);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);

        Funciones_Utilidades.Pon_Atributos_texto(context, font_key, textView, 4);

        // If the colour lookup throws, the text keeps no background instead of failing the build.
        try{

            textView.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context,backgroud_color));
        }catch (Exception e){

        }


        return textView;
    }


    public static View getButtonMasoMenos(final Context context, int width,int heigh, String value_fondo, final int id_number_night, int value_Accion_id, final int type){
        final CacheImageView boton_mas_o_menos = new CacheImageView(context);
        LinearLayout.LayoutParams layoutParams_mas_o_menos = new LinearLayout.LayoutParams(width, heigh);
        layoutParams_mas_o_menos.setMargins(0,0,0,0);

        boton_mas_o_menos.setLayoutParams(layoutParams_mas_o_menos);
        boton_mas_o_menos.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Loads the minus or plus template image into the square button.
        Funciones_Utilidades.Obtener_Image_Template_Plus(context,boton_mas_o_menos,8,value_fondo, Utils.getTamanioImageDownload(1, context),width,heigh,0,0,1);

        boton_mas_o_menos.setId(value_Accion_id);
        boton_mas_o_menos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // Each tap finds the count by id in the Activity and parses it. Minus applies
                    // only from 2 upward, so the minimum is 1; plus applies only below 14, so the
                    // maximum is 14. Example: 1 with minus stays 1, and 13 with plus becomes 14.
                    // Text that does not parse is logged and left unchanged.
                    TextView numer_text = (TextView) ((Activity) context).findViewById(id_number_night);
					String text = numer_text.getText().toString();
					int value_text = Integer.valueOf(text);

					//type -1 resta (minimo 1), en otro caso suma (maximo 14)
					if (type == -1) {
						if (value_text>=2) {
							value_text = value_text + type;
							numer_text.setText(String.valueOf(value_text));
						}
					}else{
						if (value_text<14) {
							value_text = value_text + 1;
							numer_text.setText(String.valueOf(value_text));
						}
					}

                }catch (Exception e){
                    Logger.debugSR1_Full("LOGIN___", "error de boton: "+e, "");
                }

            }
        });

        return boton_mas_o_menos;
    }
    /**
     * Number display for the counter. Its id is what getButtonMasoMenos looks up on every tap.
     */
    public static View getText(Context context, int width,int heigh, String text, int margin_bottom, int size, int id, String font_key) {
        final TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams_entradas_numerobutton = new LinearLayout.LayoutParams(width, heigh);
        layoutParams_entradas_numerobutton.setMargins(0,0,0,margin_bottom);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(layoutParams_entradas_numerobutton);
        textView.setTextColor(Config_Static_COLOR.VIEW_REGISTER_STAYS_NUMBER_NIGHT);
        textView.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, size));
        textView.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
        textView.setText(text);
        textView.setId(id);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);

        Funciones_Utilidades.Pon_Atributos_texto(context, font_key, textView, 4);

        return textView;
    }


    /**
     * Metodo que devuelve un calendario nativo con checkin y checkout
     * @param inject_context
     * @param class_for_view_Login_Booking
     * @return
     */
    public static View getContentCheckInOut(Context inject_context, Class_Login_Booking class_for_view_Login_Booking){

        // The row is the full screen width, with a top margin of 3% of the width.
        int ancho_disp = Utils.getWidthDevice(inject_context);
        int gap_column_icon = (int) (Utils.getWidthDevice(inject_context) * 0.03);

        LinearLayout view_one_object_check_in_position_search_layout = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, inject_context, ancho_disp, ViewGroup.LayoutParams.WRAP_CONTENT, 0, gap_column_icon, 0, 0, Gravity.CENTER_VERTICAL);
        LinearLayout view_one_object_check_in_content_horizontal_all_views_center = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, inject_context, ancho_disp, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0, Gravity.LEFT|Gravity.CENTER_VERTICAL);
        view_one_object_check_in_position_search_layout.addView(view_one_object_check_in_content_horizontal_all_views_center);

        //Linea Separacion
        int ancho_linea = (int) (Utils.getWidthDevice(inject_context) * 0.90);
        // A 2 px line, 90% of the width, with a top margin of 2% of the width, is placed under
        // both date buttons.
        int margen_top_linea = (int) (Utils.getWidthDevice(inject_context) * 0.02);
        LinearLayout view_one_object_check_in_control_focus = (LinearLayout) Utils_componets_View.getView_Margen(0, inject_context, ancho_linea, 2, 0, margen_top_linea, 0, 0);
        view_one_object_check_in_control_focus.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(inject_context, "LOGIN_UNDERLINE_FIELD_COLOR"));
        LinearLayout.LayoutParams layoutParams_LINE_ANTIGUO = (LinearLayout.LayoutParams) view_one_object_check_in_control_focus.getLayoutParams();
        view_one_object_check_in_control_focus.setLayoutParams(layoutParams_LINE_ANTIGUO);
        view_one_object_check_in_position_search_layout.addView(view_one_object_check_in_control_focus);


        //-------Getting my layout check-in and check_out----
        View layout_check_in_class = getButtonCheckInOut(inject_context,Funciones_Utilidades.Obtener_String_Key(inject_context,"CHECKIN"),
                class_for_view_Login_Booking.getIdentificador_View_Picker_Date_checkIn(),
                class_for_view_Login_Booking.getIdentificador_Action_Picker_Date_checkIn(),
                true,
                class_for_view_Login_Booking.getId_field_name_check_in(),
                class_for_view_Login_Booking.getId_value_check_in(),class_for_view_Login_Booking);
        // The check-in button's title, value and picker action ids all come from
        // class_Login_Booking, so code holding that object can locate these views.
        view_one_object_check_in_content_horizontal_all_views_center.addView(layout_check_in_class);


        // The check-out button is built the same way from the check-out ids and is added beside
        // check-in; each button is 45% of the width.
        View layout_check_out_class = getButtonCheckInOut(inject_context,Funciones_Utilidades.Obtener_String_Key(inject_context,"CHECKOUT"),
                class_for_view_Login_Booking.getIdentificador_View_Picker_Date_checkOut(),
                class_for_view_Login_Booking.getIdentificador_Action_Picker_Date_checkOut(),
                false,
                class_for_view_Login_Booking.getId_field_name_check_out(),
                class_for_view_Login_Booking.getId_value_check_out(),class_for_view_Login_Booking);
        view_one_object_check_in_content_horizontal_all_views_center.addView(layout_check_out_class);
        return view_one_object_check_in_position_search_layout;

    }

    /**
     * Linea separadora alineada abajo y centrada
     * @param context
     * @param ancho
     * @return
     */
    public static View getLineSeparation(Context context, int ancho){
        // The line is 2 px tall with the given width. The returned params are RelativeLayout
        // params, so the line belongs in a RelativeLayout parent.
        LinearLayout view_linea_separacion = (LinearLayout) Utils_componets_View.getView_Margen(0,context,ancho,2,0,0,0,0);
        view_linea_separacion.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context, "LOGIN_UNDERLINE_FIELD_COLOR"));
        // The params from getView_Margen are copied into RelativeLayout.LayoutParams, keeping size
        // and margins. The rules then pin the line to the bottom centre of a
        // RelativeLayout parent.
        RelativeLayout.LayoutParams layoutParams_check_in_control_focus_LINE_ANTIGUO = new RelativeLayout.LayoutParams((ViewGroup.MarginLayoutParams) view_linea_separacion.getLayoutParams());
        layoutParams_check_in_control_focus_LINE_ANTIGUO.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams_check_in_control_focus_LINE_ANTIGUO.addRule(RelativeLayout.CENTER_HORIZONTAL);
        view_linea_separacion.setLayoutParams(layoutParams_check_in_control_focus_LINE_ANTIGUO);
        return view_linea_separacion;
    }


    /**
     * Se encarga de crear un solo boton de check_in o check_out
     * @param context
     * @param title
     * @param id_TEXT_VIEW_date_view
     * @param name_function
     * @param upper
     * @param id_title_text_view_title
     * @param id_value_view
     * @param class_login_booking
     * @return
     */
    public static View getButtonCheckInOut(final Context context,String title,int id_TEXT_VIEW_date_view, final String name_function,
                                            boolean upper, int id_title_text_view_title, int id_value_view,
                                            final Class_Login_Booking class_login_booking) {

        // Each button is 45% of the screen width, so check-in and check-out together fill 90%; the
        // icon is a square of 8% of the width.
        int ancho_disp = (int) (Utils.getWidthDevice(context) * 0.45);
        int widthViewIcons = (int) (Utils.getWidthDevice(context) * 0.08);

        LinearLayout identificador_vertical_layout_all_object_one_key = (LinearLayout) Utils_componets_View.getView_Margen(0, context, ancho_disp, LinearLayout.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0);

        LinearLayout layout_relative_all_object_one_key = (LinearLayout) Utils_componets_View.getView_Margen(8, context, ancho_disp, LinearLayout.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0);
        layout_relative_all_object_one_key.setGravity(Gravity.LEFT|Gravity.BOTTOM);
        identificador_vertical_layout_all_object_one_key.addView(layout_relative_all_object_one_key);

        //Al pulsar se abre el selector de fecha nativo con la fecha actual
        layout_relative_all_object_one_key.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker opens on today's date every time, not on a previously chosen date.
                Calendar mcurrentDate = Calendar.getInstance();
                new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                        //Formato dd-MM-yyyy
                        String day = "" + dayOfMonth;
                        // DatePicker months are 0-based, so one is added, and single digits are
                        // zero-padded. For example, day 5 and month index 2 give "05-03-" followed
                        // by the year.
                        String month_text = "" + (month + 1);
                        String fecha = (day.length() == 1 ? "0" + day : day) + "-"
                                + (month_text.length() == 1 ? "0" + month_text : month_text) + "-" + year;
                        Logger.debugSR1_Full("PICKER_NATIVOS", "FECHA ES: " + fecha, "");
                        // The formatted date and this button's name_function are handed to
                        // Funciones_Login_Stay.gestion_response_picker_View together with the
                        // booking object.
                        Funciones_Login_Stay.gestion_response_picker_View(context, class_login_booking, fecha, name_function);
                    }
                }, mcurrentDate.get(Calendar.YEAR), mcurrentDate.get(Calendar.MONTH), mcurrentDate.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


        //Añado la imagen del icono
        CacheImageView imageView_icon = new CacheImageView(context);
        LinearLayout.LayoutParams layoutParams_icon = new LinearLayout.LayoutParams(widthViewIcons, widthViewIcons);
        layoutParams_icon.setMargins(0,0,(int) (Utils.getWidthDevice(context) * 0.03),0);
        imageView_icon.setLayoutParams(layoutParams_icon);
        imageView_icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Loads the stay icon template image into the square icon, with a right gap of 3% of the
        // width before the texts.
        Funciones_Utilidades.Obtener_Image_Template_Plus (context, imageView_icon, 8, "ICON_STAY_BUTTON_LOGINV2_IMAGE", Utils.getTamanioImageDownload(1, context),widthViewIcons, widthViewIcons, 0,0,1);
        layout_relative_all_object_one_key.addView(imageView_icon);


        LinearLayout identificador_vertical_layout_content_one_object = (LinearLayout) Utils_componets_View.getView_Margen(0, context, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0);
        layout_relative_all_object_one_key.addView(identificador_vertical_layout_content_one_object);

        //Titulo flotante, oculto al inicio
        TextView title_text_view_title = new TextView(context);
        LinearLayout.LayoutParams layoutParams_title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams_title.setMargins(0, 0, 0, (int) (Utils.getWidthDevice(context) * 0.02));
        title_text_view_title.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        title_text_view_title.setLayoutParams(layoutParams_title);
        title_text_view_title.setText(title);
        title_text_view_title.setSingleLine(true);
        title_text_view_title.setId(id_title_text_view_title);
        // The title starts hidden, leaving its space reserved, while the value text's hint shows
        // the same words.
        title_text_view_title.setVisibility(View.INVISIBLE);
        title_text_view_title.setEllipsize(TextUtils.TruncateAt.END);
        Funciones_Utilidades.Pon_Atributos_texto(context, "FLOATING_LABEL_FIELD_LOGIN_FONT", title_text_view_title, 4);
        identificador_vertical_layout_content_one_object.addView(title_text_view_title);

        //Texto del valor de la fecha
        TextView value_text_view = new TextView(context);
        LinearLayout.LayoutParams layoutParams_value = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams_value.setMargins(0, 0, 0, 0);
        value_text_view.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        value_text_view.setLayoutParams(layoutParams_value);
        value_text_view.setHintTextColor(Funciones_Utilidades.ObtenerColorFontKey(context, "LOGIN_PLACEHOLDER_FIELD_LOGIN_FONT"));
        value_text_view.setHint(title);
        // The value text takes id_value_view from the booking object, so code holding that object
        // can find it and set a date.
        value_text_view.setId(id_value_view);
        value_text_view.setSingleLine(true);
        value_text_view.setEllipsize(TextUtils.TruncateAt.END);
        Funciones_Utilidades.Pon_Atributos_texto(context, "VALUE_TYPED_FIELD_LOGIN_FONT", value_text_view, 4);
        identificador_vertical_layout_content_one_object.addView(value_text_view);

        // Returns the outer vertical wrapper, which contains the clickable horizontal row.
        return identificador_vertical_layout_all_object_one_key;
    }



}
