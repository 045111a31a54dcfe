/*
 * Builds the registration screen in code and checks what the user enters. loadScreen sizes
 * everything from the device's width and height, stacks five input rows made by pinta_fila, adds a
 * privacy checkbox from View_GDPR, and adds a green register button. Each pinta_fila call stores
 * its field's generated view id in a static field. checkFieldsCorrect later looks those ids up
 * through the activity's findViewById, so loadScreen must have run and its view must be attached
 * to that activity first. register_action is the exit path: it restarts Activity_Principal in a
 * fresh task.
 */
package es.obnotix.parkparquesreunidos.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fasterxml.jackson.databind.JsonNode;

import es.obnotix.parkparquesreunidos.Activity_Principal;
import es.obnotix.parkparquesreunidos.R;
import es.obnotix.parkparquesreunidos.function.FuncionesViews;
import es.obnotix.parkparquesreunidos.function.Funciones_GPDR;
import es.obnotix.parkparquesreunidos.function.Funciones_User_Info;
import es.obnotix.parkparquesreunidos.function.Funciones_Visitor;
import es.obnotix.parkparquesreunidos.utils.Class_User_Info_Register;
import es.obnotix.parkparquesreunidos.utils.UtilsTemplate;

import smart.resortuno.lib.Logger;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.tools.Funciones_aux;

public class View_RegisterLogin
{
    /**
     * These five ids connect pinta_fila, the click listeners and checkFieldsCorrect; they are -1
     * until a row of the matching tipo is built. Being static, they always hold the ids from the
     * most recent loadScreen call.
     */
    @SuppressLint("ResourceType")
    public static int id_field_email;
    @SuppressLint("ResourceType")
    public static int id_field_pass;
    @SuppressLint("ResourceType")
    public static int id_field_name;
    @SuppressLint("ResourceType")
    public static int id_field_birthdate;
    @SuppressLint("ResourceType")
    public static int id_field_gender;

    /**
     * Returns the finished ScrollView, or null if any step throws, because viewInit is only
     * assigned at the very end of the try block.
     */
    @SuppressLint("InflateParams")
    public static View loadScreen(final FragmentActivity context, final JsonNode nodoPrecarga, final FragmentManager fmanager)
    {
        View viewInit = null;
        //Inicializar variables

        id_field_email = -1;
        // All ids are reset before the rows reassign them, so ids from an earlier build do not
        // linger if a row fails.
        id_field_pass = -1;
        id_field_name = -1;
        id_field_birthdate = -1;
        id_field_gender = -1;
        try
        {

            int width_screen = smart.resortuno.lib.Utils.getWidthDevice(context);
            int height_screen = smart.resortuno.lib.Utils.getHeightDevice(context);
            //Calculo los tamans por defecto
            int width_o_def = (int) (smart.resortuno.lib.Utils.getWidthDevice(context) * 0.2);
            int width_def_1 = (int) (smart.resortuno.lib.Utils.getWidthDevice(context) * 0.7);


            int height_principal = (int) (smart.resortuno.lib.Utils.getHeightDevice(context) * 0.9);
            int height_cabecera = (int) (smart.resortuno.lib.Utils.getHeightDevice(context) * 0.1);
            int height_logo = (int) (smart.resortuno.lib.Utils.getHeightDevice(context) * 0.3);
            int height_login = (int) (smart.resortuno.lib.Utils.getHeightDevice(context) * 0.3);
            int height_register = (int) (smart.resortuno.lib.Utils.getHeightDevice(context) * 0.3);
            int height_forgot = (int) (smart.resortuno.lib.Utils.getHeightDevice(context) * 0.3);
            int height_filas = (int) (smart.resortuno.lib.Utils.getHeightDevice(context) * 0.08);
            int height_margen = (int) (smart.resortuno.lib.Utils.getHeightDevice(context) * 0.05);
            int height_raya = (int) (smart.resortuno.lib.Utils.getHeightDevice(context) * 0.003);
            // The separator never drops below 2 px; a 600 px tall screen gives 1.8, truncated to
            // 1, which is raised to 2.
            if (height_raya < 2) height_raya = 2;

            ScrollView scroll = new ScrollView(context);
            // The scroll area takes 90% of the screen height, so a tall form scrolls inside that
            // box.
            FrameLayout.LayoutParams params_scroll = new FrameLayout.LayoutParams(width_screen, height_principal);
            scroll.setLayoutParams(params_scroll);
            scroll.setVerticalScrollBarEnabled(false);

            //-> Layout total de scrollview
            final LinearLayout layout_scroll = new LinearLayout(context);

            LayoutParams params_scroll_total = new LinearLayout.LayoutParams(width_screen, LinearLayout.LayoutParams.WRAP_CONTENT);
            layout_scroll.setOrientation(LinearLayout.VERTICAL);
            layout_scroll.setLayoutParams(params_scroll_total);

            scroll.addView(layout_scroll);

            LayoutParams params_raya = new LinearLayout.LayoutParams(width_screen, height_raya);
            LayoutParams params_altura_1 = new LinearLayout.LayoutParams(width_screen, height_cabecera);
            LayoutParams params_altura_2 = new LinearLayout.LayoutParams(width_screen, LinearLayout.LayoutParams.WRAP_CONTENT);
            LayoutParams params_altura_3 = new LinearLayout.LayoutParams(width_def_1, height_cabecera);
            LayoutParams params_altura_4 = new LinearLayout.LayoutParams(width_o_def, height_filas);
            // This 20%-wide, 5%-high box is passed as pinta_fila's params_altura_4, where it sizes
            // each row's icon.
            LayoutParams params_altura_5 = new LinearLayout.LayoutParams(width_o_def, height_margen);

            // Row tipos 3 to 7 are email, password, name, birthdate and gender. Each row sets its
            // own static id, so these calls must happen before any validation. Rows 6 and 7 pass
            // is_item = true and become tap-to-pick TextViews instead of EditTexts.
            View linea_1 = pinta_fila(3, context, nodoPrecarga, params_raya, params_altura_1, params_altura_3, params_altura_5, false, false);
            layout_scroll.addView(linea_1);
            View linea_2 = pinta_fila(4, context, nodoPrecarga, params_raya, params_altura_1, params_altura_3, params_altura_5, false, false);
            layout_scroll.addView(linea_2);
            View linea_3 = pinta_fila(5, context, nodoPrecarga, params_raya, params_altura_1, params_altura_3, params_altura_5, true, false);
            layout_scroll.addView(linea_3);
            View linea_4 = pinta_fila(6, context, nodoPrecarga, params_raya, params_altura_1, params_altura_3, params_altura_5, true, true);
            layout_scroll.addView(linea_4);
            View linea_5 = pinta_fila(7, context, nodoPrecarga, params_raya, params_altura_1, params_altura_3, params_altura_5, true, true);
            layout_scroll.addView(linea_5);
            Logger.debugSR1_Basic("PARQUESPARK", "ids checks: " + View_RegisterLogin.id_field_email + " " + View_RegisterLogin.id_field_pass);

            // The checkbox id is generated here so the button listener below can ask
            // Funciones_GPDR for that same checkbox's state.
            final int id_checkBoxPrivacity = smart.resortuno.lib.Utils.getNumberId();

            View layout_checkbox = View_GDPR.getViewCheckBoxPark(context, nodoPrecarga, fmanager, id_checkBoxPrivacity,
                    smart.resortuno.lib.Utils.getNumberId());
            layout_scroll.addView(layout_checkbox);
            // Boton registro -------------
            final LinearLayout linea_3_layout = new LinearLayout(context);
            linea_3_layout.setLayoutParams(params_altura_1);
            layout_scroll.addView(linea_3_layout);
            linea_3_layout.setBackgroundColor(UtilsTemplate.color_boton_verde);


            final TextView texto_1 = new TextView(context);
            texto_1.setLayoutParams(params_altura_1);
            linea_3_layout.addView(texto_1);

            String txt_boton_3 = Funciones_Utilidades.Obtener_String_Key_Precarga(context, "REGISTER", nodoPrecarga);
            Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key(txt_boton_3, context, -1, 13, UtilsTemplate.font_normal_titillium_bold, true, texto_1, 4, 17,
                    smart.resortuno.lib.Utils.getTamanioMargenTemplatePorcent(context), 0, smart.resortuno.lib.Utils.getTamanioMargenTemplatePorcent(context), 0);
            // Checks run in a fixed order: terms accepted, then a connection present, then field
            // validation; the first failure shows a toast and stops.
            linea_3_layout.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                    if (Funciones_GPDR.getIsCheckForId(context, id_checkBoxPrivacity))
                    {
                        if (Funciones_aux.NoHayConexion(context))
                            smart.resortuno.lib.FuncionesUtils.createToast(context, fmanager, smart.resortuno.lib.Utils.getNameApp(context), Funciones_Utilidades.Obtener_String_Key_Precarga(context, "NO_CONNECTION", nodoPrecarga));
                        else
                        {
                            Class_User_Info_Register user_register = checkFieldsCorrect(context);
                            // checkFieldsCorrect leaves result_check null when every rule passes;
                            // any value it sets is a message key, looked up in nodoPrecarga for
                            // the toast below.
                            if (!smart.resortuno.lib.Utils.checkStr(user_register.getResult_check()))
                            {

                                //LLAMAR A ALTA
                                if (Funciones_Visitor.checkFirtTimeCallComplexList(context))
                                {
                                    FuncionesViews.CallRegisterUser(context, user_register);
                                }
                                else
                                {
                                    Funciones_Visitor.callVisitorAndActions(101, context, "");
                                }
                            }
                            else
                                smart.resortuno.lib.FuncionesUtils.createToast(context, fmanager, smart.resortuno.lib.Utils.getNameApp(context), Funciones_Utilidades.Obtener_String_Key_Precarga(context, user_register.getResult_check(), nodoPrecarga));
                        }
                    }
                    else
                        smart.resortuno.lib.FuncionesUtils.createToast(context, fmanager, smart.resortuno.lib.Utils.getNameApp(context), Funciones_Utilidades.Obtener_String_Key_Precarga(context, "MUST_ACCEPT_TERMS", nodoPrecarga));

                }

            });
            // This is the only assignment of the returned view, so callers get null whenever the
            // try block fails part way.
            viewInit = scroll;
        }
        catch (Exception e)
        {
            e.printStackTrace();

            Logger.debugSR1_Basic("PARQUESPARK", "ERROR PANTALLA");
        }
        return viewInit;
    }

    /**
     * Hides the keyboard and calls FuncionesViews.setPantallasLoginVistas before leaving. It then
     * starts Activity_Principal and finishes the current activity.
     */
    public static void register_action(final FragmentActivity context)
    {

        // Quitar el teclado
        Almacen_Navegacion.hideKeyboard(context);
        FuncionesViews.setPantallasLoginVistas();
        Logger.debugSR1_Basic("PARQUESPARK", "entrando en register_action");
        Intent intent = new Intent(context, Activity_Principal.class);

        // NEW_TASK together with CLEAR_TASK removes the existing back stack, so Back cannot return
        // to this form; the zero transition makes the switch instant.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        context.overridePendingTransition(0, 0);
        context.finish();
    }


    /**
     * Builds one row: a thin separator on top, then a horizontal strip holding an icon and either
     * a TextView (is_item) or an EditText. The tipo decides the label key, icon and which static
     * id field records the generated id. params_altura_4 sizes the icon and params_altura_3 sizes
     * the field. An unknown tipo still gets a field and an id, but no label, no icon and no stored
     * id.
     */
    public static View pinta_fila(final int tipo, final Context view, final JsonNode nodoPrecarga, LayoutParams params_raya, LayoutParams params_altura_1, LayoutParams params_altura_3, LayoutParams params_altura_4, boolean is_final, boolean is_item)
    {

        //-> Layout total de la fila
        final LinearLayout total_layout = new LinearLayout(view);
        total_layout.setOrientation(LinearLayout.VERTICAL);
        total_layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // creo la raya superior
        FrameLayout linea_cab_raya = new FrameLayout(view);
        linea_cab_raya.setLayoutParams(params_raya);
        linea_cab_raya.setBackgroundColor(UtilsTemplate.color_raya);
        total_layout.addView(linea_cab_raya);

        //- input
        final LinearLayout linea_cab_contenido = new LinearLayout(view);
        linea_cab_contenido.setOrientation(LinearLayout.HORIZONTAL);
        linea_cab_contenido.setGravity(Gravity.CENTER_VERTICAL);
        linea_cab_contenido.setLayoutParams(params_altura_1);
        total_layout.addView(linea_cab_contenido);
        linea_cab_contenido.setBackgroundColor(UtilsTemplate.color_fondo_edit);

        String txt_puesto = "";
        int id_imagen = 0;
        int is_password = 0;
        // A fresh id per row lets checkFieldsCorrect find the field later through the activity.
        final int id_elemento = smart.resortuno.lib.Utils.getNumberId();

        switch (tipo)
        {
            case 3:
                txt_puesto = "EMAIL";
                id_imagen = R.drawable.mail_icon;
                id_field_email = id_elemento;
                break;
            case 4:
                txt_puesto = "LOGIN_PASSWORD";
                id_imagen = R.drawable.pass_icon;
                id_field_pass = id_elemento;
                is_password = 1;
                break;
            case 5:
                txt_puesto = "NAME";
                id_imagen = R.drawable.user_icon;
                id_field_name = id_elemento;
                break;
            case 6:
                txt_puesto = "BIRTHDATE";
                id_imagen = R.drawable.birthday_icon;
                id_field_birthdate = id_elemento;
                break;
            case 7:
                txt_puesto = "SEX";
                id_imagen = R.drawable.gender_icon;
                id_field_gender = id_elemento;
                break;
        }


        final ImageView iv = new ImageView(view);
        LayoutParams params_imagen = params_altura_4;
        iv.setLayoutParams(params_imagen);
        // id_imagen stays 0 only for an unknown tipo, so the icon is left empty then.
        if (id_imagen != 0)
            iv.setImageResource(id_imagen);

        iv.setScaleType(ScaleType.FIT_CENTER);


        linea_cab_contenido.addView(iv);

        // Item rows are display-only TextViews that start with the label text in the hint color.
        // Their value comes from the birthday or gender dialogs opened by the row's click
        // listener.
        if (is_item)
        {
            TextView tv = new TextView(view);
            tv.setLayoutParams(params_altura_3);
            tv.setSingleLine();
            tv.setId(id_elemento);
            linea_cab_contenido.addView(tv);
            if (smart.resortuno.lib.Utils.checkStr(txt_puesto))
            {
                Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key(Funciones_Utilidades.Obtener_String_Key_Precarga(view, txt_puesto, nodoPrecarga), view, UtilsTemplate.color_texto_hint, 12, UtilsTemplate.font_normal_titillium, false, tv, 4, 19,
                        smart.resortuno.lib.Utils.getTamanioMargenTemplatePorcent(view), 0, smart.resortuno.lib.Utils.getTamanioMargenTemplatePorcent(view), 0);
            }

        }
        else
        {
            EditText texto = new EditText(view);
            texto.setLayoutParams(params_altura_3);
            texto.setId(id_elemento);
            linea_cab_contenido.addView(texto);
            if (smart.resortuno.lib.Utils.checkStr(txt_puesto))
            {
                // The editable field starts empty in black, and the label from nodoPrecarga is
                // shown as the hint instead.
                Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key("", view, Color.BLACK, 12, UtilsTemplate.font_normal_titillium, false, texto, 5, 19,
                        smart.resortuno.lib.Utils.getTamanioMargenTemplatePorcent(view), 0, smart.resortuno.lib.Utils.getTamanioMargenTemplatePorcent(view), 0);
                texto.setHint(Funciones_Utilidades.Obtener_String_Key_Precarga(view, txt_puesto, nodoPrecarga));
                texto.setHintTextColor(UtilsTemplate.color_texto_hint);
                texto.setBackgroundColor(Color.TRANSPARENT);
                //Poner diferentes inputtype

                if (is_password == 1)
                    texto.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
                else
                    texto.setSingleLine();
                if (!is_final)
                    texto.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                // Name gets DONE rather than NEXT because the rows after it are TextViews, so it
                // is the last editable field.
                if (tipo == 5)
                    texto.setImeOptions(EditorInfo.IME_ACTION_DONE);
            }
        }
        // The listener covers the whole strip, but only tipos 6 and 7 react. They read the static
        // id at tap time, so the dialog writes into the field from the latest build.
        linea_cab_contenido.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                switch (tipo)
                {
                    case 6:
                        Funciones_User_Info.LanchAlertBirthday(view, id_field_birthdate, nodoPrecarga);
                        break;
                    case 7:
                        Funciones_User_Info.LanchAlertGender(view, id_field_gender, nodoPrecarga);
                        break;
                }
            }

        });
        return total_layout;
    }

    /**
     * Reads the five fields by their stored ids and returns a Class_User_Info_Register. On success
     * its result_check is null and the data fields are filled; otherwise it holds one of the keys
     * MUST_FILL_FIELDS, EMAIL_IS_INCORRECT, PASSWORDS_MIN_LENGTH or MUST_BE_OVER_AGE.
     */
    public static Class_User_Info_Register checkFieldsCorrect(final FragmentActivity view)
    {
        Class_User_Info_Register result = new Class_User_Info_Register("", "", "", "", "", "", "", "");

        result.setResult_check(null);
        try
        {
            Logger.debugSR1_Basic("PARQUESPARK", "ids checks: " + View_RegisterLogin.id_field_email);
            final EditText inputEmail = (EditText) view.findViewById(View_RegisterLogin.id_field_email);
            final EditText inputPass = (EditText) view.findViewById(View_RegisterLogin.id_field_pass);
            final EditText inputName = (EditText) view.findViewById(View_RegisterLogin.id_field_name);
            final TextView inputDate = (TextView) view.findViewById(View_RegisterLogin.id_field_birthdate);
            final TextView inputGender = (TextView) view.findViewById(View_RegisterLogin.id_field_gender);

            String email = inputEmail.getText().toString();
            String pass = inputPass.getText().toString();
            // The MD5 digest is computed up front, but only the digest is ever stored in the
            // result, never the plain password.
            String passMD5 = smart.resortuno.lib.Utils.toMd5(pass);
            String name = inputName.getText().toString();
            String birthDate = inputDate.getText().toString();
            // The displayed birthdate is copied into the result even when validation later fails.
            result.setDate_shows(birthDate);
            String gender = inputGender.getText().toString();

            // All five values must be non-blank after trimming. Otherwise the result is
            // MUST_FILL_FIELDS, whatever else is wrong.
            if (smart.resortuno.lib.Utils.checkStrTrim(email) && smart.resortuno.lib.Utils.checkStrTrim(pass) && smart.resortuno.lib.Utils.checkStrTrim(name) && smart.resortuno.lib.Utils.checkStrTrim(birthDate)
                    && smart.resortuno.lib.Utils.checkStrTrim(gender))
            {

                // The date tag, not the visible text, is what the age check compares and what gets
                // stored. If no date was picked and the tag is null, toString throws and the catch
                // below reports MUST_FILL_FIELDS.
                String date_in_tag = inputDate.getTag().toString();

                // The cutoff is today minus 14 years; compareDatesStr's result against it alone
                // decides the age rule.
                String date_actual_menos_14 = UtilsDates.getStrDateActualMenosXYears(14);

                boolean cumple_require_age = UtilsDates.compareDatesStr(date_in_tag, date_actual_menos_14);
                Logger.debugSR1_Basic("PARQUESPARK", "FECHAS " + date_in_tag + " la de los 14: " + date_actual_menos_14 + " result " + cumple_require_age);
                // Only the presence of "@" and "." is required, in any order: "a.b@c" passes while
                // "a@b" fails with EMAIL_IS_INCORRECT.
                if (email.contains("@") && email.contains("."))
                {
                    // Length is counted on the untrimmed password, so "12345" gives
                    // PASSWORDS_MIN_LENGTH. Six spaces never reach this line, because the
                    // trimmed-blank check above already rejected them.
                    if (pass.length() < 6)
                    {
                        result.setResult_check("PASSWORDS_MIN_LENGTH");
                    }
                    else
                    {
                        // The age check runs only after the email and password checks pass, so the
                        // first failing rule in that order is the one reported.
                        if (cumple_require_age)
                        {
                            result.setDate(date_in_tag);
                            result.setEmail(email);
                            result.setPassword(passMD5);
                            result.setName(name);
                            result.setGender_shows(gender);
                            // As with the date, the gender tag holds the stored value while the
                            // visible text is kept separately in gender_shows.
                            result.setGender(inputGender.getTag().toString());
                        }
                        else
                            result.setResult_check("MUST_BE_OVER_AGE");

                    }

                }
                else
                {
                    result.setResult_check("EMAIL_IS_INCORRECT");
                }
            }
            else
                result.setResult_check("MUST_FILL_FIELDS");
        }
        catch (Exception e)
        {
            // Any failure, such as a field id that finds no view or a view of the wrong type, is
            // reported to the user as unfilled fields.
            result.setResult_check("MUST_FILL_FIELDS");
        }
        return result;
    }

}
