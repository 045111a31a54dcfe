/*
 * Builds the change-password screen in code: a heading, two password rows and a green confirm
 * button, stacked in a vertical layout sized from the device's screen. The target email is read
 * once from shared storage and then blanked there, so it only reaches the first build after it is
 * saved. Each row gets a generated view id, which pinta_fila stores in the static fields. The
 * click handler later uses those ids to find the fields in the activity, so the built view must be
 * attached to that activity before the button is tapped. On tap it checks connectivity, runs
 * checkFieldsCorrect and then entrar_action, which sends the hashed password.
 */
package es.obnotix.parkparquesreunidos.views;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fasterxml.jackson.databind.JsonNode;

import es.obnotix.parkparquesreunidos.R;
import es.obnotix.parkparquesreunidos.function.FuncionesViews;
import es.obnotix.parkparquesreunidos.utils.UtilsTemplate;

import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.tools.Funciones_aux;

public class View_ModifyPass {
    /**
     * View ids of the first and second password fields. They are set to -1 at the start of each
     * loadScreen and replaced when pinta_fila builds the rows.
     */
    public static int id_field_pass;
    public static int id_field_pass_repeat;

    /**
     * Email whose password is changed, taken from shared storage in loadScreen and read by
     * entrar_action.
     */
    public static String email_user;

    public static View loadScreen(final FragmentActivity context, JsonNode nodoPrecarga, FragmentManager fmanager) {
        View ret = null;
        // Clearing the ids first keeps a stale id from an earlier build from being looked up if
        // row building fails partway.
        id_field_pass = -1;
        id_field_pass_repeat = -1;

        // Reading and then blanking the key makes the email a one-shot value: a second loadScreen
        // without a new save gets the blank value.
        email_user = FuncionesNodes.loadSharedUnique(context,"PARAMS_CHANGE_PASSWORD");
        FuncionesNodes.saveSharedUnique(context,"PARAMS_CHANGE_PASSWORD","");

        try {
            int anchoLinearPadre = Utils.getWidthDevice(context);
            int altoLinearPadre = Utils.getHeightDevice(context);

            // Sizes are fixed fractions of the screen. For example, a 1000 px tall screen gives
            // rows of 100 px, left items of 80 px and icons of 50 px.
            int anchoIcon = (int) (Utils.getWidthDevice(context) * 0.2);
            int anchoEditText = (int) (Utils.getWidthDevice(context) * 0.7);
            int altoLinearSliderPadre = (int) (Utils.getHeightDevice(context) * 0.9);


            int altoTextView = (int) (Utils.getHeightDevice(context)* 0.10);

            int anchoMenu = (int) (Utils.getHeightDevice(context)* 0.12);

            int anchoView = (int) (Utils.getHeightDevice(context)* 0.30);
            int altoView = (int) (Utils.getHeightDevice(context)* 0.30);

            int altoTextViewItemsLeft = (int) (Utils.getHeightDevice(context)* 0.08);
            int iconSize = (int) (Utils.getHeightDevice(context)* 0.05);

            // The separator line is 0.3% of the screen height with a floor of 2 px. A 600 px
            // screen gives 1.8, which truncates to 1 and is raised to 2.
            int grosor_raya = (int)(Utils.getHeightDevice(context)* 0.003);
            if(grosor_raya<2){
                grosor_raya = 2;
            }

            LinearLayout linearPadre = new LinearLayout(context);
            LinearLayout.LayoutParams param_linear_principal = new LinearLayout.LayoutParams(anchoLinearPadre, altoLinearSliderPadre);
            linearPadre.setOrientation(LinearLayout.VERTICAL);
            linearPadre.setLayoutParams(param_linear_principal);


            LinearLayout.LayoutParams param_linear_raya = new LinearLayout.LayoutParams(anchoLinearPadre, grosor_raya);
            LinearLayout.LayoutParams param_linear_puntaje = new LinearLayout.LayoutParams(anchoLinearPadre, altoTextView);
            LinearLayout.LayoutParams param_linear_puntaje_texto_edittext = new LinearLayout.LayoutParams(anchoEditText, altoTextView);
            LinearLayout.LayoutParams param_linear_puntaje_texto_imagen = new LinearLayout.LayoutParams(anchoIcon, altoTextViewItemsLeft);
            LinearLayout.LayoutParams param_linear_puntaje_texto_imagen_icon = new LinearLayout.LayoutParams(anchoIcon, iconSize);


            TextView textoPrincipal = new TextView(context);
            LinearLayout.LayoutParams param_linear_principal_texto = new LinearLayout.LayoutParams(anchoLinearPadre, altoTextView);
            textoPrincipal.setLayoutParams(param_linear_principal_texto);

            linearPadre.addView(textoPrincipal);
            Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key(Funciones_Utilidades.Obtener_String_Key_Precarga(context, "ENTER_NEW_PASSWORD_TO_CHANGE_IT", nodoPrecarga),context, Color.BLACK,12, UtilsTemplate.font_normal_titillium_bold,false,textoPrincipal,4, Gravity.CENTER_HORIZONTAL| Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0,Utils.getTamanioMargenTemplatePorcent(context), 0);


            // Indexes 8 and 9 pick the password and repeat-password cases in pinta_fila's switch.
            // Only the second row passes lastel true, so only the first offers a "next" keyboard
            // action.
            int index_imagen = 8;
            linearPadre.addView(pinta_fila(index_imagen, context, nodoPrecarga, param_linear_raya, param_linear_puntaje, param_linear_puntaje_texto_edittext, param_linear_puntaje_texto_imagen_icon, false));
            ++index_imagen;

            linearPadre.addView(pinta_fila(index_imagen, context, nodoPrecarga, param_linear_raya, param_linear_puntaje, param_linear_puntaje_texto_edittext, param_linear_puntaje_texto_imagen_icon, true));
            ++index_imagen;

            //botón para confirmar el cambio de contraseña
            LinearLayout linearBtnEntrar = new LinearLayout(context);
            linearBtnEntrar.setLayoutParams(param_linear_puntaje);

            linearPadre.addView(linearBtnEntrar);
            linearBtnEntrar.setBackgroundColor(UtilsTemplate.color_boton_verde);

            TextView textoBtnEntrar = new TextView(context);
            textoBtnEntrar.setLayoutParams(param_linear_puntaje);

            linearBtnEntrar.addView(textoBtnEntrar);

            Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key(Funciones_Utilidades.Obtener_String_Key_Precarga(context, "MODIFY_PASSWORD", nodoPrecarga), context, Color.WHITE, 13, UtilsTemplate.font_normal_titillium_bold, true, textoBtnEntrar, 4, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplatePorcent(context), 0);

            linearBtnEntrar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // With no connection, only a toast is shown and the fields are not read.
                    if(Funciones_aux.NoHayConexion(context)){
                        FuncionesUtils.createToast(context, fmanager, Utils.getNameApp(context), Funciones_Utilidades.Obtener_String_Key_Precarga(context, "NO_CONNECTION", nodoPrecarga));
                    }else {
                        // checkFieldsCorrect returns null when all checks pass, or else a text
                        // key. That key is resolved through the preload node into the message
                        // shown in the toast.
                        String respuesta = checkFieldsCorrect(context);
                        if(!Utils.checkStr(respuesta)) {
                            entrar_action(context, nodoPrecarga, fmanager);

                        }else{
                            FuncionesUtils.createToast(context, fmanager, Utils.getNameApp(context), Funciones_Utilidades.Obtener_String_Key_Precarga(context, respuesta, nodoPrecarga));
                        }

                    }
                }
            });
            ret = linearPadre;
        }catch(Exception ex){
            ex.printStackTrace();
            Logger.debugSR1_Basic("PARQUESPARK", "ERROR PANTALLA");
        }
        return ret;
    }

    /**
     * Hides the keyboard and reads only the first password field, since the click handler has
     * already checked that both fields match. Only a non-empty email and password lead to
     * modifyPassword, which receives the Utils.toMd5 value of the typed text rather than the text
     * itself. Otherwise an ERROR_CONNECTION message is shown.
     */
    public static void entrar_action(final FragmentActivity context, JsonNode nodoprecarga, FragmentManager fmanager) {

        Almacen_Navegacion.hideKeyboard(context);

        EditText editTextPass = ((EditText) context.findViewById(id_field_pass));
        String pass_letra = editTextPass.getText().toString();
        if(Utils.checkStr(email_user)&&Utils.checkStr(pass_letra)){
            String pass_md5 = Utils.toMd5(pass_letra);
            FuncionesViews.modifyPassword(context,email_user,pass_md5);
        }else{
            FuncionesUtils.createToast(context, fmanager, Utils.getNameApp(context), Funciones_Utilidades.Obtener_String_Key_Precarga(context, "ERROR_CONNECTION", nodoprecarga));
        }
    }

    /**
     * Builds one form row: a coloured separator line of param_linear_raya height above a
     * horizontal strip that holds an icon and an EditText. The icon uses the
     * param_linear_puntaje_texto_imagen parameter. The row's field id is recorded in a static
     * field chosen by index.
     */
    public static View pinta_fila(int index, Context context, JsonNode nodoPrecarga, LinearLayout.LayoutParams param_linear_raya,
                                   LinearLayout.LayoutParams param_linear_puntaje,
                                   LinearLayout.LayoutParams param_linear_puntaje_texto_edittext,
                                   LinearLayout.LayoutParams param_linear_puntaje_texto_imagen,
                                   boolean lastel) {

        boolean ispassword = false;
        String nombre = "";

        LinearLayout linearRayaYPuntaje = new LinearLayout(context);
        LinearLayout.LayoutParams param_linear_raya_puntaje = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearRayaYPuntaje.setOrientation(LinearLayout.VERTICAL);
        linearRayaYPuntaje.setLayoutParams(param_linear_raya_puntaje);

        FrameLayout linearRaya = new FrameLayout(context);
        linearRaya.setLayoutParams(param_linear_raya);

        linearRaya.setBackgroundColor(UtilsTemplate.color_raya);
        linearRayaYPuntaje.addView(linearRaya);

        LinearLayout linearPuntaje = new LinearLayout(context);
        linearPuntaje.setOrientation(LinearLayout.HORIZONTAL);
        linearPuntaje.setGravity(Gravity.CENTER_VERTICAL);
        linearPuntaje.setLayoutParams(param_linear_puntaje);
        linearRayaYPuntaje.addView(linearPuntaje);
        linearPuntaje.setBackgroundColor(UtilsTemplate.color_fondo_edit);


        // Each call takes a new id for the EditText, so the two rows never share an id that
        // findViewById would confuse.
        int field_id = Utils.getNumberId();
        int image_id = 0;
        // An index other than 8 or 9, including 10, leaves image_id 0 and nombre empty. Such a row
        // has a blank icon and an unstyled EditText, and its id is not stored anywhere.
        switch (index){

            case 8: {
                id_field_pass = field_id;
                image_id = R.drawable.pass_icon;
                nombre = "LOGIN_PASSWORD";
                ispassword = true;

                break;
            }
            case 9: {
                id_field_pass_repeat = field_id;
                image_id = R.drawable.pass_icon;
                nombre = "REPEAT_PASSWORD";
                ispassword = true;
                break;
            }

            case 10: {
                break;
            }
        }

        ImageView image = new ImageView(context);
        image.setLayoutParams(param_linear_puntaje_texto_imagen);

        if(image_id!=0) {
            image.setImageResource(image_id);
        }
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        linearPuntaje.addView(image);


        EditText editext = new EditText(context);

        editext.setId(field_id);
        editext.setLayoutParams(param_linear_puntaje_texto_edittext);
        linearPuntaje.addView(editext);

        // Text styling, hint, password masking and the IME action are applied only when a hint key
        // was chosen by the switch.
        if(Utils.checkStr(nombre)) {

            Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key("", context, Color.BLACK, 12, UtilsTemplate.font_normal_titillium, false, editext, 5, Gravity.LEFT | Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplatePorcent(context), 0);
            editext.setHint(Funciones_Utilidades.Obtener_String_Key_Precarga(context, nombre, nodoPrecarga));

            editext.setHintTextColor(UtilsTemplate.color_texto_hint);
            editext.setBackgroundColor(Color.TRANSPARENT);
            // The password variation masks the typed characters. The else branch only runs for
            // named rows without the password flag, which the switch never produces.
            if(ispassword) {
                editext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }else{
                editext.setSingleLine();
            }
            // The last row leaves the default IME action, so the keyboard does not offer a move to
            // a following field.
            if(!lastel) {
                editext.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            }
        }


        return linearRayaYPuntaje;
    }

    /**
     * Checks the two password fields in a fixed order and returns the first failing text key, or
     * null. First both must be non-empty by Utils.checkStrTrim, then both must be at least 6
     * characters, then they must be equal. For example, "abc"/"abc" gives PASSWORDS_MIN_LENGTH and
     * "abcdef"/"abcdeg" gives PASSWORDS_MUST_MATCH. Despite their names, nick_dirty holds the
     * first field and mail_dirty the repeat field.
     */
    public static String checkFieldsCorrect(FragmentActivity context){
        String respuesta = null;

        Logger.debugSR1_Basic("PARQUESPARK", "ids checks: "+ id_field_pass+" "+id_field_pass_repeat);

        EditText editTextNickRef = (EditText) context.findViewById(id_field_pass);


        EditText editTextEmailRef = (EditText) context.findViewById(id_field_pass_repeat);

        String nick_dirty = editTextNickRef.getText().toString();
        String mail_dirty = editTextEmailRef.getText().toString();

        if(!Utils.checkStrTrim(nick_dirty) || !Utils.checkStrTrim(mail_dirty)){
            respuesta =  "MUST_FILL_FIELDS";

        }else{
            // Length is measured on the raw text, so spaces count towards the six characters.
            if(!(mail_dirty.length() >= 6) || !(nick_dirty.length() >= 6)){
                respuesta =  "PASSWORDS_MIN_LENGTH";
            }else if(!mail_dirty.equals(nick_dirty)){
                respuesta =  "PASSWORDS_MUST_MATCH";
            }
        }

        return respuesta;
    }


}
