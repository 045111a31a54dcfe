/*
 * Builds full-screen Android view trees in code and returns each root for the caller to attach: a
 * code-entry screen, loading splashes, plain image splashes and hotel-picker carousels, most with
 * a Horizontal variant that swaps the roles of device width and height. Each builder sizes its
 * children as fractions of the Utils device dimensions and creates most of them through
 * Utils_componets_View. The two code-entry builders store their EditText and error label in static
 * fields, so PutErrorMessage writes to whichever screen was built last and does nothing before the
 * first build. Three builders read the last loaded hotel code from shared preferences and, when
 * one is stored, take text and image keys from that hotel's saved JSON instead of the node passed
 * in. Results leave only through the Code_Demo or Listener_Complex_Selector callbacks supplied by
 * the caller.
 */
package smart.resortuno.selector;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;

import smart.resortuno.Login;
import smart.resortuno.R;
import smart.resortuno.gif.GifDecoderView;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.Code_Demo;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.login.RecursosGraficosLogin;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.pageindicator.CirclePageIndicator;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.Utils_componets_View;

/**
 * All members are static, so callers use the builders without creating an instance; the only state
 * kept between calls is the pair of static fields below.
 */
public class Clase_Interface_Selector {

    /**
     * Code field of the most recent LoadViewStayCode or LoadViewStayCodeHorizontal call; each call
     * replaces it. The Enter handlers read this field when clicked rather than a local copy, so
     * after a second build a button from the earlier screen reads the newer field. It is null
     * until the first build.
     */
    static EditText view_Edit_Code;

    /**
     * Error label of the most recent code-entry screen, replaced by each build of either
     * orientation and null before the first one; PutErrorMessage is the only writer after the
     * label is first cleared.
     */
    static TextView view_text_Error;

    /**
     * Writes error into the last built error label. Nothing happens while no screen has been built
     * or when Utils.checkStr rejects the message, and in that case the label keeps whatever it
     * showed before, because setText is not called to clear it.
     */
    public static void PutErrorMessage(String error) {
        if (view_text_Error != null && Utils.checkStr(error)) {
            view_text_Error.setText(error);
        }
    }


    /**
     * Builds the portrait code-entry screen: a logo, a white box holding the code field, a black
     * Enter bar and a red error label, stacked inside a keyed container that sits in a root with
     * the background_stay drawable. Vertical gaps and heights are fractions of the device height,
     * box widths fractions of the width. Pressing Enter hands the typed text to
     * code_demo.ReturnCodeDemo; fm is used only to show the no-connection popup. Calling this
     * replaces both static fields.
     */
    public static View LoadViewStayCode(final Context context, final Code_Demo code_demo, final FragmentManager fm) {
        View v = null;

        // Top gap that pushes the logo down, matching the logo's own height of 0.15 of the screen;
        // on a 1080 x 1920 screen it is 1920 * 0.15 = 288 px.
        int incial_margen_imagen = (int) (Utils.getHeightDevice(context) * 0.15);


        // Height shared by the field box, the Enter bar and the error row, then the gaps above the
        // box and above the bar; at height 1920 they truncate from 172.8, 96.0 and 57.6 to 172, 96
        // and 57 px.
        int margen_textos = (int) (Utils.getHeightDevice(context) * 0.09);
        int margen_edit = (int) (Utils.getHeightDevice(context) * 0.05);
        int margen2_edit = (int) (Utils.getHeightDevice(context) * 0.03);


        // Box width plus two side margins is 0.8 + 0.1 + 0.1 of the width, so the boxes stay
        // centred and span the screen; at width 1080 that is 864 + 108 + 108 = 1080.
        int margen_constante = (int) (Utils.getWidthDevice(context) * 0.8);
        int margen_constante2 = (int) (Utils.getWidthDevice(context) * 0.1);


        // Root of the returned tree; the result is cast to LinearLayout, so the first argument
        // must keep producing one or the cast throws.
        LinearLayout rl_full = (LinearLayout) Utils_componets_View.getView(
                0,
                context, Utils.getWidthDevice(context),
                Utils.getHeightDevice(context),
                Gravity.CENTER_VERTICAL);

        rl_full.setBackgroundResource(R.drawable.background_stay);

        v = rl_full;

        // Keyed container, full screen, keyed by STAY_SELECTOR_CODE_BACKGROUND_IMAGE; every widget
        // below goes into it rather than into the root.
        LinearLayout rl_full_key = (LinearLayout) Utils_componets_View.getView_Key(0, context,
                Utils.getWidthDevice(context),
                Utils.getHeightDevice(context),
                "STAY_SELECTOR_CODE_BACKGROUND_IMAGE",
                6);
        rl_full.addView(rl_full_key);

        CacheImageView view_logo_stay = null;

        // Logo view spanning the full width and 0.15 of the height, pushed down by
        // incial_margen_imagen and centred; the result is cast to CacheImageView.
        view_logo_stay = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(
                4,
                context,
                Utils.getWidthDevice(context),
                (int) (Utils.getHeightDevice(context) * 0.15),
                "STAY_SELECTOR_CODE_LOGO_IMAGE",
                10,
                0,
                incial_margen_imagen,
                0,
                0,
                Gravity.CENTER);


        // Keeps the drawable's aspect ratio inside the 0.15-height slot; the local
        // stay_logo_code_view drawable is then set directly on the view.
        view_logo_stay.setAdjustViewBounds(true);
        rl_full_key.addView(view_logo_stay);
        view_logo_stay.setImageResource(R.drawable.stay_logo_code_view);


        // White box behind the code field, margen_edit below the logo, with equal side margins of
        // margen_constante2 so it is centred.
        LinearLayout view_text_editcode_back = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(
                0,
                context,
                margen_constante,
                margen_textos,
                "STAY_SELECTOR_CODE_EDIT_TEXT_BACKGROUND_IMAGE",
                0,
                margen_constante2,
                margen_edit,
                margen_constante2,
                0,
                Gravity.CENTER_HORIZONTAL);

        rl_full_key.addView(view_text_editcode_back);
        view_text_editcode_back.setBackgroundColor(Color.WHITE);


        // Code field sized exactly like its box, so it fills it; the setters that follow give a
        // transparent background, default font, centred dark gray text and the hint, with the text
        // size scaled from 14 by obtener_tam_letra_relativo.
        view_Edit_Code = (EditText) Utils_componets_View.getView_Key_Margen_Font_Limit(
                3,
                context,
                "Insert your code",
                margen_constante,
                margen_textos,
                null,
                -1,
                0,
                0,
                0,
                0,
                Gravity.LEFT | Gravity.CENTER_VERTICAL,
                null,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                1,
                true);
        // Transparent so the white of the surrounding box is what the user sees behind the text.
        view_Edit_Code.setBackgroundColor(Color.TRANSPARENT);

        view_Edit_Code.setTypeface(Typeface.DEFAULT);
        view_Edit_Code.setTextColor(Color.DKGRAY);
        view_Edit_Code.setGravity(Gravity.CENTER);
        view_Edit_Code.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 14));
        view_Edit_Code.setHint("Insert your code");
        // Hint colour is parsed from a standard #RRGGBB string, a dark gray that stays readable on
        // the white box.
        view_Edit_Code.setHintTextColor(Color.parseColor("#181818"));
        view_text_editcode_back.addView(view_Edit_Code);



        // Black Enter bar, margen2_edit below the field box, with the same width and side margins
        // as the box so their edges line up.
        LinearLayout view_text_button_enter = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(
                0,
                context,
                margen_constante,
                margen_textos,
                "STAY_SELECTOR_CODE_BUTTON_ENTER_BACKGROUND_IMAGE",
                0,
                margen_constante2,
                margen2_edit,
                margen_constante2,
                0,
                Gravity.CENTER_HORIZONTAL);

        rl_full_key.addView(view_text_button_enter);
        view_text_button_enter.setBackgroundColor(Color.BLACK);

        // Enter label filling the bar; white text at a size scaled from 15, and the whole label is
        // the click target.
        TextView view_enter_button = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(
                2,
                context,
                "Enter",
                margen_constante,
                margen_textos,
                null,
                -1,
                0,
                0,
                0,
                0,
                Gravity.CENTER,
                null,
                Gravity.CENTER,
                1,
                true);


        view_text_button_enter.addView(view_enter_button);

        view_enter_button.setTypeface(Typeface.DEFAULT);
        view_enter_button.setText("Enter");
        view_enter_button.setGravity(Gravity.CENTER);
        view_enter_button.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 15));
        view_enter_button.setTextColor(Color.WHITE);
        // Click path: with no connection, a popup titled with the app name says so and nothing is
        // sent; otherwise a non-empty field hides the keyboard, logs the text and passes it to
        // code_demo. An empty field does nothing and shows no error, while text made only of
        // spaces still counts as non-empty because only the length is checked.
        view_enter_button.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Connection is checked before the field, so with no network the popup
                            // shows even when the field is empty.
                            if (Funciones_aux.NoHayConexion(context)) {
                                FuncionesUtils.createPopupOKGeneric(context, fm, Utils.getNameApp(context), "No connection");
                            } else {
                                // Reads the static field at click time, which is whatever the
                                // latest code-entry build stored.
                                if (view_Edit_Code != null) {

                                    if (view_Edit_Code.getText().toString().length() > 0) {

                                        // context must be an Activity here; any other Context
                                        // makes the cast throw, the surrounding catch swallows it,
                                        // and the code is never delivered.
                                        Almacen_Navegacion.hideKeyboard((Activity)context);

                                        Logger.debugSR1_Full("STAY_APP", "view_Edit_Code.getText().toString(): "+view_Edit_Code.getText().toString(), "");
                                        // The callback receives the raw text, not trimmed, read
                                        // again from the field after logging.
                                        code_demo.ReturnCodeDemo(view_Edit_Code.getText().toString());
                                    }
                                }
                            }
                        } catch (Exception error) {
                        }
                    }
                }
        );


        // Spacer row holding the error label: wrap-content width, margen_textos tall, margen2_edit
        // below the Enter bar and centred horizontally.
        LinearLayout rl_full_espacio = (LinearLayout) Utils_componets_View.getView_MargenAlign(
                0,
                context,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                margen_textos,
                margen_constante2,
                margen2_edit,
                margen_constante2,
                0,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        rl_full_key.addView(rl_full_espacio);


        // Error label, created with the text Enter that is cleared right afterwards; it is red and
        // sized from 15, and stays blank until PutErrorMessage writes into it.
        view_text_Error = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(
                2,
                context,
                "Enter",
                margen_constante,
                margen_textos,
                null,
                -1,
                0,
                0,
                0,
                0,
                Gravity.CENTER,
                null,
                Gravity.CENTER,
                1,
                true);


        rl_full_espacio.addView(view_text_Error);

        view_text_Error.setTypeface(Typeface.DEFAULT);
        // Starts blank, so an unset error shows nothing in the spacer row.
        view_text_Error.setText("");
        view_text_Error.setGravity(Gravity.CENTER);
        view_text_Error.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 15));
        view_text_Error.setTextColor(Color.RED);


        // Returns the root; the static fields now point into this tree until the next code-entry
        // build.
        return v;
    }




    /**
     * Same tree and click flow as LoadViewStayCode, but each size swaps the device dimensions:
     * gaps and heights come from the width reading, box widths from the height reading, and the
     * root receives height and width in swapped argument positions. It replaces the same static
     * fields, so whichever of the two builders ran last owns PutErrorMessage.
     */
    public static View LoadViewStayCodeHorizontal(final Context context, final Code_Demo code_demo, final FragmentManager fm) {
        View v = null;

        // With Utils reporting width 1080 and height 1920: logo gap 162, row height 129 (129.6),
        // box gap 97 (97.2) and bar gap 75 (75.6) px.
        int incial_margen_imagen = (int) (Utils.getWidthDevice(context) * 0.15);


        int margen_textos = (int) (Utils.getWidthDevice(context) * 0.12);
        int margen_edit = (int) (Utils.getWidthDevice(context) * 0.09);
        int margen2_edit = (int) (Utils.getWidthDevice(context) * 0.07);


        // Box width 0.6 plus two margins of 0.2 of the height reading also sum to one; with 1920
        // that is 1152 + 384 + 384 = 1920.
        int margen_constante = (int) (Utils.getHeightDevice(context) * 0.6);
        int margen_constante2 = (int) (Utils.getHeightDevice(context) * 0.2);


        // Height reading in the width position and width reading in the height position; the keyed
        // container below is swapped the same way.
        LinearLayout rl_full = (LinearLayout) Utils_componets_View.getView(
                0,
                context, Utils.getHeightDevice(context),
                Utils.getWidthDevice(context),
                Gravity.CENTER_VERTICAL);



        rl_full.setBackgroundResource(R.drawable.background_stay);

        v = rl_full;

        LinearLayout rl_full_key = (LinearLayout) Utils_componets_View.getView_Key(0, context,
                Utils.getHeightDevice(context),
                Utils.getWidthDevice(context),
                "STAY_SELECTOR_CODE_BACKGROUND_IMAGE",
                6);
        rl_full.addView(rl_full_key);

        CacheImageView view_logo_stay = null;

        // Logo as wide as the height reading and 0.15 of the width reading tall, pushed down by
        // the swapped incial_margen_imagen.
        view_logo_stay = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(
                4,
                context,
                Utils.getHeightDevice(context),
                (int) (Utils.getWidthDevice(context) * 0.15),
                "STAY_SELECTOR_CODE_LOGO_IMAGE",
                10,
                0,
                incial_margen_imagen,
                0,
                0,
                Gravity.CENTER);


        view_logo_stay.setAdjustViewBounds(true);
        rl_full_key.addView(view_logo_stay);
        view_logo_stay.setImageResource(R.drawable.stay_logo_code_view);


        LinearLayout view_text_editcode_back = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(
                0,
                context,
                margen_constante,
                margen_textos,
                "STAY_SELECTOR_CODE_EDIT_TEXT_BACKGROUND_IMAGE",
                0,
                margen_constante2,
                margen_edit,
                margen_constante2,
                0,
                Gravity.CENTER_HORIZONTAL);

        rl_full_key.addView(view_text_editcode_back);
        view_text_editcode_back.setBackgroundColor(Color.WHITE);


        // Code field sized to its box, configured exactly as in the portrait builder.
        view_Edit_Code = (EditText) Utils_componets_View.getView_Key_Margen_Font_Limit(
                3,
                context,
                "Insert your code",
                margen_constante,
                margen_textos,
                null,
                -1,
                0,
                0,
                0,
                0,
                Gravity.LEFT | Gravity.CENTER_VERTICAL,
                null,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                1,
                true);
        view_Edit_Code.setBackgroundColor(Color.TRANSPARENT);

        view_Edit_Code.setTypeface(Typeface.DEFAULT);
        view_Edit_Code.setTextColor(Color.DKGRAY);
        view_Edit_Code.setGravity(Gravity.CENTER);
        view_Edit_Code.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 14));
        view_Edit_Code.setHint("Insert your code");
        view_Edit_Code.setHintTextColor(Color.parseColor("#181818"));
        view_text_editcode_back.addView(view_Edit_Code);



        LinearLayout view_text_button_enter = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(
                0,
                context,
                margen_constante,
                margen_textos,
                "STAY_SELECTOR_CODE_BUTTON_ENTER_BACKGROUND_IMAGE",
                0,
                margen_constante2,
                margen2_edit,
                margen_constante2,
                0,
                Gravity.CENTER_HORIZONTAL);

        rl_full_key.addView(view_text_button_enter);
        // Black bar under the box, sharing its width and side margins.
        view_text_button_enter.setBackgroundColor(Color.BLACK);

        TextView view_enter_button = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(
                2,
                context,
                "Enter",
                margen_constante,
                margen_textos,
                null,
                -1,
                0,
                0,
                0,
                0,
                Gravity.CENTER,
                null,
                Gravity.CENTER,
                1,
                true);


        view_text_button_enter.addView(view_enter_button);

        view_enter_button.setTypeface(Typeface.DEFAULT);
        view_enter_button.setText("Enter");
        view_enter_button.setGravity(Gravity.CENTER);
        view_enter_button.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 15));
        view_enter_button.setTextColor(Color.WHITE);
        // Same connection and non-empty checks as the portrait handler, with exceptions swallowed
        // by the same kind of catch.
        view_enter_button.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (Funciones_aux.NoHayConexion(context)) {
                                FuncionesUtils.createPopupOKGeneric(context, fm, Utils.getNameApp(context), "No connection");
                            } else{
                                if (view_Edit_Code != null) {

                                    if (view_Edit_Code.getText().toString().length() > 0) {


                                        Logger.debugSR1_Full("STAY_APP", "view_Edit_Code.getText().toString(): "+view_Edit_Code.getText().toString(), "");
                                        // Passes the untrimmed text to code_demo, as the portrait
                                        // builder does.
                                        code_demo.ReturnCodeDemo(view_Edit_Code.getText().toString());
                                    }
                                }
                            }
                        } catch (Exception error) {
                        }
                    }
                }
        );


        LinearLayout rl_full_espacio = (LinearLayout) Utils_componets_View.getView_MargenAlign(
                0,
                context,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                margen_textos,
                margen_constante2,
                margen2_edit,
                margen_constante2,
                0,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        rl_full_key.addView(rl_full_espacio);


        // Error label for this tree, cleared right after creation and later filled only by
        // PutErrorMessage.
        view_text_Error = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(
                2,
                context,
                "Enter",
                margen_constante,
                margen_textos,
                null,
                -1,
                0,
                0,
                0,
                0,
                Gravity.CENTER,
                null,
                Gravity.CENTER,
                1,
                true);


        rl_full_espacio.addView(view_text_Error);

        view_text_Error.setTypeface(Typeface.DEFAULT);
        view_text_Error.setText("");
        view_text_Error.setGravity(Gravity.CENTER);
        view_text_Error.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 15));
        view_text_Error.setTextColor(Color.RED);


        // Returns the root of the swapped layout.
        return  v;
    }


    /**
     * Builds a portrait loading screen: a black root holding a keyed background, then an animated
     * waves.gif, a wait message and a keyed logo, each in its own margin container stacked top to
     * bottom. jsonNode supplies the message text and its font settings through
     * Funciones_Utilidades.
     */
    public static View LoadViewComplexSplash(Context context, JsonNode jsonNode) {
        View v = null;

        // Gif width 0.4 plus two margins of 0.3 spans the width: at 1080, 432 + 324 + 324 = 1080.
        // Its height is 0.06 of the height, 115 px at 1920.
        int tam_width_gif = (int) (Utils.getWidthDevice(context) * 0.4);
        int margen_width_gif = (int) (Utils.getWidthDevice(context) * 0.3);
        int tam_height_gif = (int) (Utils.getHeightDevice(context) * 0.06);
        // Text box 0.7 wide plus two margins of 0.15 also spans the width (756 + 162 + 162 at
        // 1080) and is 0.15 of the height tall (288 px at 1920).
        int tam_height_text = (int) (Utils.getHeightDevice(context) * 0.15);
        int tam_width_text = (int) (Utils.getWidthDevice(context) * 0.7);
        int margen_width_text = (int) (Utils.getWidthDevice(context) * 0.15);

        // Logo image is 0.2 of the width (216 px at 1080) by 0.2 of the height (384 at 1920); its
        // container is four times the image width (864) with 0.4 of the width (432) as each side
        // margin.
        int tam_height_logo = (int) (Utils.getHeightDevice(context) * 0.2);
        int tam_width_logo = (int) (Utils.getWidthDevice(context) * 0.2);
        int margen_left_logo = (int) (Utils.getWidthDevice(context) * 0.4);

        // Top gaps: 0.3 of the height above the gif (576 px at 1920) and 0.15 above the logo
        // (288); the text box has no gap, so it sits right under the gif.
        int margen_top_gif = (int) (Utils.getHeightDevice(context) * 0.3);
        int margen_top_logo = (int) (Utils.getHeightDevice(context) * 0.15);


        // Black root returned to the caller.
        LinearLayout contentView = (LinearLayout) Utils_componets_View.getView(0, context, Utils.getWidthDevice(context),
                Utils.getHeightDevice(context));
        contentView.setBackgroundColor(Color.BLACK);

        v = contentView;

        // Keyed background container holding the gif, text and logo rows in that order.
        LinearLayout contentView_Background = (LinearLayout) Utils_componets_View.getView_Key(0, context,
                Utils.getWidthDevice(context),
                Utils.getHeightDevice(context),
                "VIEW_LOADINDG_COMPLEX_LIST_BACKGROUND_IMAGE",
                4);
        contentView.addView(contentView_Background);


        // Gif container sized to the gif, centred by the equal side margins and dropped by
        // margen_top_gif.
        LinearLayout contentView_gif = (LinearLayout) Utils_componets_View.getView_Margen(0, context,
                tam_width_gif,
                tam_height_gif,
                margen_width_gif,
                margen_top_gif,
                margen_width_gif,
                0);

        contentView_Background.addView(contentView_gif);

        InputStream inputStream = null;
        try {
            // Opens the waves.gif asset from the APK for the animation below; an IOException is
            // only printed.
            inputStream = context.getAssets().open("waves.gif");
        } catch (IOException e) {
            e.printStackTrace();
        }

        GifDecoderView view = new GifDecoderView(context, inputStream);


        // Gif view sized to its container so it fills it exactly.
        LinearLayout.LayoutParams Params_Rl_Centro = new LinearLayout.LayoutParams(
                tam_width_gif,
                tam_height_gif);

        view.setLayoutParams(Params_Rl_Centro);


        contentView_gif.addView(view);



        // Text container, centred by the equal side margins, placed directly under the gif
        // container.
        LinearLayout contentView_text = (LinearLayout) Utils_componets_View.getView_Margen(0, context,
                tam_width_text,
                tam_height_text,
                margen_width_text,
                0,
                margen_width_text,
                0);

        contentView_Background.addView(contentView_text);


        TextView textView = new TextView(context);
        // Text view sized to its container, with zero margins so it fills it.
        LinearLayout.LayoutParams Params_tv_movil = new LinearLayout.LayoutParams(
                tam_width_text,
                tam_height_text);
        Params_tv_movil.setMargins(0, 0, 0, 0);

        textView.setLayoutParams(Params_tv_movil);

        // Fills the text view from jsonNode: the text comes from the
        // VIEW_LOADINDG_COMPLEX_LIST_TEXT_WAIT key through Obtener_String_Key_Precarga and the
        // font from VIEW_LOADINDG_COMPLEX_LIST_TEXT_FONT, centred. The keys are spelled as written
        // and must match the node.
        Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(
                jsonNode,
                Funciones_Utilidades.Obtener_String_Key_Precarga(context, "VIEW_LOADINDG_COMPLEX_LIST_TEXT_WAIT", jsonNode),
                context,
                "VIEW_LOADINDG_COMPLEX_LIST_TEXT_FONT",
                textView,
                4,
                Gravity.CENTER,
                0,
                0,
                0,
                0);
        contentView_text.addView(textView);



        // Logo container four logo-widths wide with wide side margins, margen_top_logo below the
        // text.
        LinearLayout contentView_logo = (LinearLayout) Utils_componets_View.getView_Margen(0, context,
                (tam_width_logo* 4),
                tam_height_logo,
                margen_left_logo,
                margen_top_logo,
                margen_left_logo,
                0);

        contentView_Background.addView(contentView_logo);

        CacheImageView imgView_Logo = null;

        // Keyed logo image, cast to CacheImageView and kept to its aspect ratio by
        // setAdjustViewBounds.
        imgView_Logo = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(
                4,
                context,
                tam_width_logo,
                tam_height_logo,
                "VIEW_LOADINDG_COMPLEX_LIST_LOGO_IMAGE",
                10,
                0,
                0,
                0,
                0,
                Gravity.CENTER);


        imgView_Logo.setAdjustViewBounds(true);
        contentView_logo.addView(imgView_Logo);


        // Returns the black root.
        return v;
    }

    /**
     * Builds the same tree as LoadViewComplexSplash with the same sizes, keys and arguments,
     * reading text from selector; the only difference is the red root background in place of
     * black.
     */
    public static View LoadViewComplexSplashTest(Context context, JsonNode selector) {
        View v = null;

        int tam_width_gif = (int) (Utils.getWidthDevice(context) * 0.4);
        int margen_width_gif = (int) (Utils.getWidthDevice(context) * 0.3);
        int tam_height_gif = (int) (Utils.getHeightDevice(context) * 0.06);
        int tam_height_text = (int) (Utils.getHeightDevice(context) * 0.15);
        int tam_width_text = (int) (Utils.getWidthDevice(context) * 0.7);
        int margen_width_text = (int) (Utils.getWidthDevice(context) * 0.15);

        int tam_height_logo = (int) (Utils.getHeightDevice(context) * 0.2);
        int tam_width_logo = (int) (Utils.getWidthDevice(context) * 0.2);
        int margen_left_logo = (int) (Utils.getWidthDevice(context) * 0.4);

        int margen_top_gif = (int) (Utils.getHeightDevice(context) * 0.3);
        int margen_top_logo = (int) (Utils.getHeightDevice(context) * 0.15);


        LinearLayout contentView = (LinearLayout) Utils_componets_View.getView(0, context, Utils.getWidthDevice(context),
                Utils.getHeightDevice(context));
        // Red root background, the one place this builder differs from LoadViewComplexSplash.
        contentView.setBackgroundColor(Color.RED);

        v = contentView;

        LinearLayout contentView_Background = (LinearLayout) Utils_componets_View.getView_Key(0, context,
                Utils.getWidthDevice(context),
                Utils.getHeightDevice(context),
                "VIEW_LOADINDG_COMPLEX_LIST_BACKGROUND_IMAGE",
                4);
        contentView.addView(contentView_Background);


        LinearLayout contentView_gif = (LinearLayout) Utils_componets_View.getView_Margen(0, context,
                tam_width_gif,
                tam_height_gif,
                margen_width_gif,
                margen_top_gif,
                margen_width_gif,
                0);

        contentView_Background.addView(contentView_gif);

        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("waves.gif");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Gif view from the waves.gif stream opened above, sized to its container.
        GifDecoderView view = new GifDecoderView(context, inputStream);


        LinearLayout.LayoutParams Params_Rl_Centro = new LinearLayout.LayoutParams(
                tam_width_gif,
                tam_height_gif);

        view.setLayoutParams(Params_Rl_Centro);


        contentView_gif.addView(view);



        LinearLayout contentView_text = (LinearLayout) Utils_componets_View.getView_Margen(0, context,
                tam_width_text,
                tam_height_text,
                margen_width_text,
                0,
                margen_width_text,
                0);

        contentView_Background.addView(contentView_text);


        TextView textView = new TextView(context);
        LinearLayout.LayoutParams Params_tv_movil = new LinearLayout.LayoutParams(
                tam_width_text,
                tam_height_text);
        Params_tv_movil.setMargins(0, 0, 0, 0);

        textView.setLayoutParams(Params_tv_movil);

        // Text and font from selector under the same keys as LoadViewComplexSplash.
        Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(
                selector,
                Funciones_Utilidades.Obtener_String_Key_Precarga(context, "VIEW_LOADINDG_COMPLEX_LIST_TEXT_WAIT", selector),
                context,
                "VIEW_LOADINDG_COMPLEX_LIST_TEXT_FONT",
                textView,
                4,
                Gravity.CENTER,
                0,
                0,
                0,
                0);
        contentView_text.addView(textView);



        LinearLayout contentView_logo = (LinearLayout) Utils_componets_View.getView_Margen(0, context,
                (tam_width_logo* 4),
                tam_height_logo,
                margen_left_logo,
                margen_top_logo,
                margen_left_logo,
                0);

        contentView_Background.addView(contentView_logo);

        CacheImageView imgView_Logo = null;

        imgView_Logo = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(
                4,
                context,
                tam_width_logo,
                tam_height_logo,
                "VIEW_LOADINDG_COMPLEX_LIST_LOGO_IMAGE",
                10,
                0,
                0,
                0,
                0,
                Gravity.CENTER);


        imgView_Logo.setAdjustViewBounds(true);
        contentView_logo.addView(imgView_Logo);


        // Returns the red root.
        return v;
    }


    /**
     * Swapped-dimension loading screen with the same layers as LoadViewComplexSplash. It also
     * differs by choosing the styling node from the stored last hotel when one exists, by a
     * smaller gif top gap, and by passing 1 where the portrait builder passes 0 to
     * Pon_Atributos_texto_Full_Precarga.
     */
    public static View LoadViewComplexSplash_Horizontal(Context context, JsonNode jsonNode) {
        View v = null;

        // With width reading 1080 and height reading 1920: gif 768 wide with 576 side margins (768
        // + 1152 = 1920) and 64 tall (64.8); text 1344 wide with 288 margins and 162 tall.
        int tam_width_gif = (int) (Utils.getHeightDevice(context) * 0.4);
        int margen_width_gif = (int) (Utils.getHeightDevice(context) * 0.3);
        int tam_height_gif = (int) (Utils.getWidthDevice(context) * 0.06);
        int tam_height_text = (int) (Utils.getWidthDevice(context) * 0.15);
        int tam_width_text = (int) (Utils.getHeightDevice(context) * 0.7);
        int margen_width_text = (int) (Utils.getHeightDevice(context) * 0.15);

        // All three logo sizes come from the height reading: a 384 px image, a 1536 px container
        // and 768 px side margins at 1920.
        int tam_height_logo = (int) (Utils.getHeightDevice(context) * 0.2);
        int tam_width_logo = (int) (Utils.getHeightDevice(context) * 0.2);
        int margen_left_logo = (int) (Utils.getHeightDevice(context) * 0.4);

        // Gif gap is 0.2 of the width reading (216 px at 1080), against 0.3 in the portrait
        // builder; the logo gap is 0.15 (162 px).
        int margen_top_gif = (int) (Utils.getWidthDevice(context) * 0.2);
        int margen_top_logo = (int) (Utils.getWidthDevice(context) * 0.15);


        String codigo_hotel = "";
        // Reads the last loaded hotel code with 0 as the default, so 0, compared as a string,
        // means no hotel is stored.
        SharedPreferences prefs_ultimo = context.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS);
        codigo_hotel = prefs_ultimo.getString(Login.ULTIMO_HOTEL_LOAD, "0");
        // Use the last loaded hotel's node when one is stored, otherwise the one passed in
        JsonNode selector = jsonNode;
        // selector changes only after readTree succeeds; if loading the stored node or parsing it
        // throws, the catch leaves jsonNode in use.
        try {
            if (!codigo_hotel.equals("0")) {
                String info_node = FuncionesNodes.loadSharedHotels(context, "hotel_node_shared",
                        codigo_hotel);
                // Parses the stored hotel text with Jackson into the node used for the wait text
                // below.
                selector = new ObjectMapper().readTree(info_node);
            }
        } catch (Exception error) {

        }


        // Root with the device dimensions in swapped argument positions, black background.
        LinearLayout contentView = (LinearLayout) Utils_componets_View.getView(0, context, Utils.getHeightDevice(context),
                Utils.getWidthDevice(context));
        contentView.setBackgroundColor(Color.BLACK);

        v = contentView;

        // Keyed background, swapped the same way as the root.
        LinearLayout contentView_Background = (LinearLayout) Utils_componets_View.getView_Key(0, context,
                Utils.getHeightDevice(context),
                Utils.getWidthDevice(context),
                "VIEW_LOADINDG_COMPLEX_LIST_BACKGROUND_IMAGE",
                4);
        contentView.addView(contentView_Background);


        LinearLayout contentView_gif = (LinearLayout) Utils_componets_View.getView_Margen(0, context,
                tam_width_gif,
                tam_height_gif,
                margen_width_gif,
                margen_top_gif,
                margen_width_gif,
                0);

        contentView_Background.addView(contentView_gif);


        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("waves.gif");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Gif view sized to its container by the params below.
        GifDecoderView view = new GifDecoderView(context, inputStream);


        LinearLayout.LayoutParams Params_Rl_Centro = new LinearLayout.LayoutParams(tam_width_gif, tam_height_gif);

        view.setLayoutParams(Params_Rl_Centro);


        contentView_gif.addView(view);



        LinearLayout contentView_text = (LinearLayout) Utils_componets_View.getView_Margen(0, context,
                tam_width_text,
                tam_height_text,
                margen_width_text,
                0,
                margen_width_text,
                0);

        contentView_Background.addView(contentView_text);


        TextView textView = new TextView(context);
        LinearLayout.LayoutParams Params_tv_movil = new LinearLayout.LayoutParams(
                tam_width_text,
                tam_height_text);
        Params_tv_movil.setMargins(0, 0, 0, 0);

        textView.setLayoutParams(Params_tv_movil);

        // Text and font come from selector, which is the stored hotel's node when one was found
        // and parsed.
        Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(
                selector,
                Funciones_Utilidades.Obtener_String_Key_Precarga(context, "VIEW_LOADINDG_COMPLEX_LIST_TEXT_WAIT", selector),
                context,
                "VIEW_LOADINDG_COMPLEX_LIST_TEXT_FONT",
                textView,
                4,
                Gravity.CENTER,
                0,
                1,
                0,
                0);
        contentView_text.addView(textView);


        LinearLayout contentView_logo = (LinearLayout) Utils_componets_View.getView_Margen(0, context,
                (tam_width_logo* 4),
                tam_height_logo,
                margen_left_logo,
                margen_top_logo,
                margen_left_logo,
                0);

        // Logo row, four logo-widths wide, margen_top_logo below the text.
        contentView_Background.addView(contentView_logo);

        CacheImageView imgView_Logo = null;

        imgView_Logo = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(
                4,
                context,
                tam_width_logo,
                tam_height_logo,
                "VIEW_LOADINDG_COMPLEX_LIST_LOGO_IMAGE",
                10,
                0,
                0,
                0,
                0,
                Gravity.CENTER);


        imgView_Logo.setAdjustViewBounds(true);
        contentView_logo.addView(imgView_Logo);


        // Returns the root of the swapped loading screen.
        return v;
    }

    /**
     * Matches LoadViewComplexSplash_Horizontal step for step: the same sizes, stored-hotel lookup,
     * keys and arguments, so a change to one must be repeated in the other to keep them alike.
     */
    public static View LoadViewComplexSplash_HorizontalLobby(Context context, JsonNode jsonNode) {
        View v = null;

        int tam_width_gif = (int) (Utils.getHeightDevice(context) * 0.4);
        int margen_width_gif = (int) (Utils.getHeightDevice(context) * 0.3);
        int tam_height_gif = (int) (Utils.getWidthDevice(context) * 0.06);
        int tam_height_text = (int) (Utils.getWidthDevice(context) * 0.15);
        int tam_width_text = (int) (Utils.getHeightDevice(context) * 0.7);
        int margen_width_text = (int) (Utils.getHeightDevice(context) * 0.15);

        int tam_height_logo = (int) (Utils.getHeightDevice(context) * 0.2);
        int tam_width_logo = (int) (Utils.getHeightDevice(context) * 0.2);
        int margen_left_logo = (int) (Utils.getHeightDevice(context) * 0.4);

        int margen_top_gif = (int) (Utils.getWidthDevice(context) * 0.2);
        int margen_top_logo = (int) (Utils.getWidthDevice(context) * 0.15);


        String codigo_hotel = "";
        // Same last-hotel lookup as LoadViewComplexSplash_Horizontal, with 0 meaning none stored.
        SharedPreferences prefs_ultimo = context.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS);
        codigo_hotel = prefs_ultimo.getString(Login.ULTIMO_HOTEL_LOAD, "0");
        // Use the last loaded hotel's node when one is stored, otherwise the one passed in
        JsonNode selector = jsonNode;
        try {
            if (!codigo_hotel.equals("0")) {
                String info_node = FuncionesNodes.loadSharedHotels(context, "hotel_node_shared",
                        codigo_hotel);
                // Replaces the node only when parsing succeeds; otherwise jsonNode stays.
                selector = new ObjectMapper().readTree(info_node);
            }
        } catch (Exception error) {

        }


        LinearLayout contentView = (LinearLayout) Utils_componets_View.getView(0, context, Utils.getHeightDevice(context),
                Utils.getWidthDevice(context));
        contentView.setBackgroundColor(Color.BLACK);

        v = contentView;

        LinearLayout contentView_Background = (LinearLayout) Utils_componets_View.getView_Key(0, context,
                Utils.getHeightDevice(context),
                Utils.getWidthDevice(context),
                "VIEW_LOADINDG_COMPLEX_LIST_BACKGROUND_IMAGE",
                4);
        contentView.addView(contentView_Background);


        LinearLayout contentView_gif = (LinearLayout) Utils_componets_View.getView_Margen(0, context,
                tam_width_gif,
                tam_height_gif,
                margen_width_gif,
                margen_top_gif,
                margen_width_gif,
                0);

        contentView_Background.addView(contentView_gif);


        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("waves.gif");
        } catch (IOException e) {
            e.printStackTrace();
        }

        GifDecoderView view = new GifDecoderView(context, inputStream);


        LinearLayout.LayoutParams Params_Rl_Centro = new LinearLayout.LayoutParams(tam_width_gif, tam_height_gif);

        view.setLayoutParams(Params_Rl_Centro);


        contentView_gif.addView(view);



        LinearLayout contentView_text = (LinearLayout) Utils_componets_View.getView_Margen(0, context,
                tam_width_text,
                tam_height_text,
                margen_width_text,
                0,
                margen_width_text,
                0);

        contentView_Background.addView(contentView_text);


        TextView textView = new TextView(context);
        LinearLayout.LayoutParams Params_tv_movil = new LinearLayout.LayoutParams(
                tam_width_text,
                tam_height_text);
        Params_tv_movil.setMargins(0, 0, 0, 0);

        textView.setLayoutParams(Params_tv_movil);

        Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(
                selector,
                Funciones_Utilidades.Obtener_String_Key_Precarga(context, "VIEW_LOADINDG_COMPLEX_LIST_TEXT_WAIT", selector),
                context,
                "VIEW_LOADINDG_COMPLEX_LIST_TEXT_FONT",
                textView,
                4,
                Gravity.CENTER,
                0,
                1,
                0,
                0);
        contentView_text.addView(textView);


        LinearLayout contentView_logo = (LinearLayout) Utils_componets_View.getView_Margen(0, context,
                (tam_width_logo* 4),
                tam_height_logo,
                margen_left_logo,
                margen_top_logo,
                margen_left_logo,
                0);

        contentView_Background.addView(contentView_logo);

        CacheImageView imgView_Logo = null;

        imgView_Logo = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(
                4,
                context,
                tam_width_logo,
                tam_height_logo,
                "VIEW_LOADINDG_COMPLEX_LIST_LOGO_IMAGE",
                10,
                0,
                0,
                0,
                0,
                Gravity.CENTER);


        imgView_Logo.setAdjustViewBounds(true);
        contentView_logo.addView(imgView_Logo);


        // Returns the root.
        return v;
    }



    /**
     * Builds the portrait hotel picker: a close row, logo, bold heading, intro text, gray rule,
     * SELECT YOUR HOTEL caption and a paged carousel of the jsonArray items with a dot indicator,
     * stacked in a black root. The same listener gets the close action and is handed to
     * ShowCarruselComplex, so whatever the carousel reports reaches it too.
     */
    public static View LoadViewSelectorComplex(final Context context, JSONArray jsonArray, JsonNode selector, final Listener_Complex_Selector listener_complex_selector) {
        View v = null;
        // Logo 0.22 of the height tall (422 px at 1920) and 0.22 of the width wide (237 at 1080),
        // with 0.4 of the width (432) as each side margin.
        int tam_image_logo_top = (int) (Utils.getHeightDevice(context) * 0.22);
        int tam_image_logo_width = (int) (Utils.getWidthDevice(context) * 0.22);
        int tam_image_logo_margen = (int) (Utils.getWidthDevice(context) * 0.4);
        // Row heights 0.08 close + 0.22 logo + 0.08 heading + 0.22 intro + 0.1 caption
        // (margen_top) + 0.3 carousel add up to the whole height plus the 1 px rule; at 1920 that
        // is 153 + 422 + 153 + 422 + 192 + 576 = 1918 px after truncation.
        int tam_cerrar = (int) (Utils.getHeightDevice(context) * 0.08);
        Utils.getHeightDevice(context);
        Utils.getWidthDevice(context);
        int tam_bienvenida = (int) (Utils.getHeightDevice(context) * 0.08);
        int tam_text_informacion = (int) (Utils.getHeightDevice(context) * 0.22);
        // Rule 0.7 wide with 0.15 margins and intro 0.8 wide with 0.1 margins both span the width:
        // 756 + 324 and 864 + 216 at 1080.
        int tam_linea = (int) (Utils.getWidthDevice(context) * 0.15);
        int tam_linea_width = (int) (Utils.getWidthDevice(context) * 0.7);
        int tam_text_informacionselecciona = (int) (Utils.getWidthDevice(context) * 0.1);
        int tam_text_informacionselecciona_width = (int) (Utils.getWidthDevice(context) * 0.8);
        int margen_top = (int) (Utils.getHeightDevice(context) * 0.1);
        int tam_carrusel_bajo = (int) (Utils.getHeightDevice(context) * 0.3);
        // Bottom lift of the indicator inside the carousel, 57 px at height 1920.
        int tam_carrusel_margen = (int) (Utils.getHeightDevice(context) * 0.03);

        // Black root returned to the caller; rows are added in the order they appear on screen.
        LinearLayout contentView = (LinearLayout) Utils_componets_View.getView(
                0,
                context,
                Utils.getWidthDevice(context),
                Utils.getHeightDevice(context));
        contentView.setBackgroundColor(Color.BLACK);

        v = contentView;

        // Close row as wide as the screen, with right-aligned text.
        TextView tv_cerrar = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(
                2,
                context,
                "",
                Utils.getWidthDevice(context),
                tam_cerrar,
                null,
                -1,
                0,
                0,
                0,
                0,
                Gravity.RIGHT | Gravity.CENTER_VERTICAL,
                null,
                Gravity.RIGHT | Gravity.CENTER_VERTICAL,
                1,
                false);

        contentView.addView(tv_cerrar);

        tv_cerrar.setTypeface(Typeface.DEFAULT);
        tv_cerrar.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        tv_cerrar.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 18));
        tv_cerrar.setTextColor(Color.WHITE);
        // The trailing spaces after the X keep it away from the right edge of the right-aligned
        // row.
        tv_cerrar.setText("X       ");


        // The whole full-width row is the touch target, not just the X; a tap reports 0 with a
        // null payload to the listener.
        tv_cerrar.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener_complex_selector.onResponseComplex(0,null);
                    }
                }
        );


        // Logo container the size of the logo, centred by the side margins.
        LinearLayout contentView_cover = (LinearLayout) Utils_componets_View.getView_Margen(
                0,
                context,
                tam_image_logo_width,
                tam_image_logo_top,
                tam_image_logo_margen,
                0,
                tam_image_logo_margen,
                0);

        contentView.addView(contentView_cover);

        CacheImageView imgView_Logo = null;

        imgView_Logo = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(
                4,
                context,
                tam_image_logo_width,
                tam_image_logo_top,
                "STAY_SELECTOR_CODE_LOGO_IMAGE",
                10,
                0,
                0,
                0,
                0,
                Gravity.CENTER);


        imgView_Logo.setAdjustViewBounds(true);
        contentView_cover.addView(imgView_Logo);
        // Sets the local logo_splash_stay drawable directly on the keyed image view.
        imgView_Logo.setImageResource(R.drawable.logo_splash_stay);


        // Bold heading row, full width and 0.08 of the height, text size scaled from 19.
        TextView tv_bienvenida = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(
                2,
                context,
                "",
                Utils.getWidthDevice(context),
                tam_bienvenida,
                null,
                -1,
                0,
                0,
                0,
                0,
                Gravity.CENTER,
                null,
                Gravity.CENTER,
                1,
                false);

        contentView.addView(tv_bienvenida);

        tv_bienvenida.setTypeface(Typeface.DEFAULT_BOLD);
        tv_bienvenida.setGravity(Gravity.CENTER);
        tv_bienvenida.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 19));
        tv_bienvenida.setTextColor(Color.WHITE);
        tv_bienvenida.setText("STAY Brand Experience");


        LinearLayout contentView_text_informacion = (LinearLayout) Utils_componets_View.getView_Margen(
                0,
                context,
                tam_text_informacionselecciona_width,
                tam_text_informacion,
                tam_text_informacionselecciona,
                0,
                tam_text_informacionselecciona,
                0);

        contentView.addView(contentView_text_informacion);

        // Intro text sized to its container; it passes 5 where the one-line labels pass 1.
        TextView tv_text_informacion = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(
                2,
                context,
                "",
                tam_text_informacionselecciona_width,
                tam_text_informacion,
                null,
                -1,
                0,
                0,
                0,
                0,
                Gravity.CENTER,
                null,
                Gravity.CENTER,
                5,
                false);

        contentView_text_informacion.addView(tv_text_informacion);

        tv_text_informacion.setTypeface(Typeface.DEFAULT);
        tv_text_informacion.setGravity(Gravity.CENTER);
        tv_text_informacion.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 15));
        tv_text_informacion.setTextColor(Color.WHITE);
        tv_text_informacion.setText("Welcome, this is a demonstration of our app. Select one of the hotels and you will be able to see how would your app be with our solution");


        // One-pixel-tall gray container serving as a divider between the intro and the caption.
        LinearLayout contentView_linea = (LinearLayout) Utils_componets_View.getView_Margen(
                0,
                context,
                tam_linea_width,
                1,
                tam_linea,
                0,
                tam_linea,
                0);

        contentView.addView(contentView_linea);
        contentView_linea.setBackgroundColor(Color.GRAY);



        // Caption row whose height is margen_top, 0.1 of the height.
        TextView tv_text_informacionselecciona = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(
                2,
                context,
                "",
                Utils.getWidthDevice(context),
                margen_top,
                null,
                -1,
                0,
                0,
                0,
                0,
                Gravity.CENTER,
                null,
                Gravity.CENTER,
                1,
                false);

        contentView.addView(tv_text_informacionselecciona);

        tv_text_informacionselecciona.setTypeface(Typeface.DEFAULT);
        tv_text_informacionselecciona.setGravity(Gravity.CENTER);
        tv_text_informacionselecciona.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 15));
        tv_text_informacionselecciona.setTextColor(Color.WHITE);
        tv_text_informacionselecciona.setText("SELECT YOUR HOTEL");


        // RelativeLayout wrapper so the indicator can be pinned to the bottom edge over the pager;
        // it is full width and carousel height.
        RelativeLayout RL_Centro_carrusel_TOP = new RelativeLayout(context);

        LinearLayout.LayoutParams LLContent_Carrusel_TOP = new LinearLayout.LayoutParams(
                Utils.getWidthDevice(context),
                tam_carrusel_bajo);

        RL_Centro_carrusel_TOP.setLayoutParams(LLContent_Carrusel_TOP);


        contentView.addView(RL_Centro_carrusel_TOP);


        // Pager filling the wrapper; its pages come from the adapter below.
        ViewPager paginador_art_top = new ViewPager(context);

        LinearLayout.LayoutParams LLContent_Carrusel_TOPpaginador_art_top = new LinearLayout.LayoutParams(
                Utils.getWidthDevice(context),
                tam_carrusel_bajo);

        paginador_art_top.setLayoutParams(LLContent_Carrusel_TOPpaginador_art_top);


        RL_Centro_carrusel_TOP.addView(paginador_art_top);


        // Adapter built from jsonArray and styled by selector, told the pager's width and height;
        // false and the listener are passed through as given.
        RecursosGraficosLogin.ShowCarruselComplex showCarruselComplex = new RecursosGraficosLogin.ShowCarruselComplex(
                context,
                jsonArray,
                selector,
                Utils.getWidthDevice(context),
                tam_carrusel_bajo,
                false,
                listener_complex_selector
        );


        paginador_art_top.setAdapter(showCarruselComplex);


        // Bind the page indicator to the pager
        final CirclePageIndicator indicatorTop = new CirclePageIndicator(context);
        // Indicator spans the width, wraps its height, and is bottom-aligned and centred, lifted
        // by tam_carrusel_margen so the dots sit inside the lower edge of the pages.
        RelativeLayout.LayoutParams Params_Rl_Top = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        Params_Rl_Top.addRule(RelativeLayout.CENTER_HORIZONTAL);
        Params_Rl_Top.setMargins(0, 0, 0, tam_carrusel_margen);
        Params_Rl_Top.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicatorTop.setLayoutParams(Params_Rl_Top);
        // Binds the dots to the pager after the adapter has been set on it.
        indicatorTop.setViewPager(paginador_art_top);
        indicatorTop.setFillColor(Color.LTGRAY);
        indicatorTop.setStrokeColor(Color.GRAY);
        // Page callbacks are registered on the indicator; all three handlers are empty, so a page
        // change runs nothing here.
        indicatorTop.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });

        // Added after the pager, so RelativeLayout draws the dots on top of the pages.
        RL_Centro_carrusel_TOP.addView(indicatorTop);


        // Returns the root.
        return v;
    }

    /**
     * Swapped-dimension picker with the same rows, texts and listener wiring as
     * LoadViewSelectorComplex. Its carousel is narrower: 0.7 of the height reading wide with 0.15
     * side margins, and ShowCarruselComplex is given that narrower width.
     */
    public static View LoadViewSelectorComplex_Horizontal(final Context context, JSONArray jsonArray, JsonNode selector, final Listener_Complex_Selector listener_complex_selector) {
        View v = null;
        // With width reading 1080 and height reading 1920: logo 237 tall (237.6) and 422 wide
        // (422.4) with 768 side margins.
        int tam_image_logo_top = (int) (Utils.getWidthDevice(context) * 0.22);
        int tam_image_logo_width = (int) (Utils.getHeightDevice(context) * 0.22);
        int tam_image_logo_margen = (int) (Utils.getHeightDevice(context) * 0.4);
        int tam_cerrar = (int) (Utils.getWidthDevice(context) * 0.08);
        Utils.getWidthDevice(context);
        Utils.getHeightDevice(context);
        // The vertical budget repeats on the width reading: 86 + 237 + 86 + 237 + 108 + 324 = 1078
        // px at 1080, plus the 1 px rule.
        int tam_bienvenida = (int) (Utils.getWidthDevice(context) * 0.08);
        int tam_text_informacion = (int) (Utils.getWidthDevice(context) * 0.22);
        int tam_linea = (int) (Utils.getHeightDevice(context) * 0.15);
        int tam_linea_width = (int) (Utils.getHeightDevice(context) * 0.7);
        int tam_text_informacionselecciona = (int) (Utils.getHeightDevice(context) * 0.1);
        int tam_text_informacionselecciona_width = (int) (Utils.getHeightDevice(context) * 0.8);
        int margen_top = (int) (Utils.getWidthDevice(context) * 0.1);
        int tam_carrusel_bajo = (int) (Utils.getWidthDevice(context) * 0.3);
        int tam_carrusel_margen = (int) (Utils.getWidthDevice(context) * 0.03);
        // Carousel width and side margins span the height reading: 1344 + 288 + 288 = 1920.
        int tam_carrusel_margen_width = (int) (Utils.getHeightDevice(context) * 0.7);
        int tam_carrusel_margen_ancho = (int) (Utils.getHeightDevice(context) * 0.15);

        // Root built with the device dimensions in swapped argument positions.
        LinearLayout contentView = (LinearLayout) Utils_componets_View.getView(
                0,
                context,
                Utils.getHeightDevice(context),
                Utils.getWidthDevice(context));
        contentView.setBackgroundColor(Color.BLACK);

        v = contentView;

        // Close row as wide as the height reading; like the portrait one, the whole row is the
        // touch target.
        TextView tv_cerrar = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(
                2,
                context,
                "",
                Utils.getHeightDevice(context),
                tam_cerrar,
                null,
                -1,
                0,
                0,
                0,
                0,
                Gravity.RIGHT | Gravity.CENTER_VERTICAL,
                null,
                Gravity.RIGHT | Gravity.CENTER_VERTICAL,
                1,
                false);

        contentView.addView(tv_cerrar);

        tv_cerrar.setTypeface(Typeface.DEFAULT);
        tv_cerrar.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        tv_cerrar.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 18));
        tv_cerrar.setTextColor(Color.WHITE);
        tv_cerrar.setText("X       ");


        tv_cerrar.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports 0 with a null payload, as in the portrait picker.
                        listener_complex_selector.onResponseComplex(0,null);
                    }
                }
        );


        LinearLayout contentView_cover = (LinearLayout) Utils_componets_View.getView_Margen(
                0,
                context,
                tam_image_logo_width,
                tam_image_logo_top,
                tam_image_logo_margen,
                0,
                tam_image_logo_margen,
                0);

        contentView.addView(contentView_cover);

        CacheImageView imgView_Logo = null;

        imgView_Logo = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(
                4,
                context,
                tam_image_logo_width,
                tam_image_logo_top,
                "STAY_SELECTOR_CODE_LOGO_IMAGE",
                10,
                0,
                0,
                0,
                0,
                Gravity.CENTER);


        imgView_Logo.setAdjustViewBounds(true);
        contentView_cover.addView(imgView_Logo);
        // Same logo_splash_stay drawable as the portrait picker.
        imgView_Logo.setImageResource(R.drawable.logo_splash_stay);


        TextView tv_bienvenida = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(
                2,
                context,
                "",
                Utils.getHeightDevice(context),
                tam_bienvenida,
                null,
                -1,
                0,
                0,
                0,
                0,
                Gravity.CENTER,
                null,
                Gravity.CENTER,
                1,
                false);

        contentView.addView(tv_bienvenida);

        tv_bienvenida.setTypeface(Typeface.DEFAULT_BOLD);
        tv_bienvenida.setGravity(Gravity.CENTER);
        tv_bienvenida.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 19));
        tv_bienvenida.setTextColor(Color.WHITE);
        tv_bienvenida.setText("STAY Brand Experience");


        LinearLayout contentView_text_informacion = (LinearLayout) Utils_componets_View.getView_Margen(
                0,
                context,
                tam_text_informacionselecciona_width,
                tam_text_informacion,
                tam_text_informacionselecciona,
                0,
                tam_text_informacionselecciona,
                0);

        contentView.addView(contentView_text_informacion);

        TextView tv_text_informacion = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(
                2,
                context,
                "",
                tam_text_informacionselecciona_width,
                tam_text_informacion,
                null,
                -1,
                0,
                0,
                0,
                0,
                Gravity.CENTER,
                null,
                Gravity.CENTER,
                5,
                false);

        contentView_text_informacion.addView(tv_text_informacion);

        tv_text_informacion.setTypeface(Typeface.DEFAULT);
        tv_text_informacion.setGravity(Gravity.CENTER);
        tv_text_informacion.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 15));
        tv_text_informacion.setTextColor(Color.WHITE);
        tv_text_informacion.setText("Welcome, this is a demonstration of our app. Select one of the hotels and you will be able to see how would your app be with our solution");


        // One-pixel gray divider, 0.7 of the height reading wide with 0.15 margins.
        LinearLayout contentView_linea = (LinearLayout) Utils_componets_View.getView_Margen(
                0,
                context,
                tam_linea_width,
                1,
                tam_linea,
                0,
                tam_linea,
                0);

        contentView.addView(contentView_linea);
        contentView_linea.setBackgroundColor(Color.GRAY);



        TextView tv_text_informacionselecciona = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(
                2,
                context,
                "",
                Utils.getHeightDevice(context),
                margen_top,
                null,
                -1,
                0,
                0,
                0,
                0,
                Gravity.CENTER,
                null,
                Gravity.CENTER,
                1,
                false);

        contentView.addView(tv_text_informacionselecciona);

        tv_text_informacionselecciona.setTypeface(Typeface.DEFAULT);
        tv_text_informacionselecciona.setGravity(Gravity.CENTER);
        tv_text_informacionselecciona.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 15));
        tv_text_informacionselecciona.setTextColor(Color.WHITE);
        tv_text_informacionselecciona.setText("SELECT YOUR HOTEL");


        // Wrapper narrower than the root and centred by equal side margins so pager and dots stay
        // in the middle.
        RelativeLayout RL_Centro_carrusel_TOP = new RelativeLayout(context);

        LinearLayout.LayoutParams LLContent_Carrusel_TOP = new LinearLayout.LayoutParams(
                tam_carrusel_margen_width,
                tam_carrusel_bajo);
        LLContent_Carrusel_TOP.setMargins(
                tam_carrusel_margen_ancho,
                0,
                tam_carrusel_margen_ancho,
                0);

        RL_Centro_carrusel_TOP.setLayoutParams(LLContent_Carrusel_TOP);


        contentView.addView(RL_Centro_carrusel_TOP);


        // Pager filling the narrow wrapper, with zero margins inside it.
        ViewPager paginador_art_top = new ViewPager(context);

        LinearLayout.LayoutParams LLContent_Carrusel_TOPpaginador_art_top = new LinearLayout.LayoutParams(
                tam_carrusel_margen_width,
                tam_carrusel_bajo);
        LLContent_Carrusel_TOPpaginador_art_top.setMargins(
                0,
                0,
                0,
                0);

        paginador_art_top.setLayoutParams(LLContent_Carrusel_TOPpaginador_art_top);


        RL_Centro_carrusel_TOP.addView(paginador_art_top);


        // Adapter receives the narrow carousel width, not the full row width.
        RecursosGraficosLogin.ShowCarruselComplex showCarruselComplex = new RecursosGraficosLogin.ShowCarruselComplex(
                context,
                jsonArray,
                selector,
                tam_carrusel_margen_width,
                tam_carrusel_bajo,
                false,
                listener_complex_selector
        );


        paginador_art_top.setAdapter(showCarruselComplex);


        // Bind the page indicator to the pager
        final CirclePageIndicator indicatorTop = new CirclePageIndicator(context);
        RelativeLayout.LayoutParams Params_Rl_Top = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        Params_Rl_Top.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Dots lifted by 0.03 of the width reading, 32 px at 1080.
        Params_Rl_Top.setMargins(0, 0, 0, tam_carrusel_margen);
        Params_Rl_Top.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicatorTop.setLayoutParams(Params_Rl_Top);
        indicatorTop.setViewPager(paginador_art_top);
        indicatorTop.setFillColor(Color.LTGRAY);
        indicatorTop.setStrokeColor(Color.GRAY);
        // Empty page callbacks, as in the portrait picker.
        indicatorTop.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });

        // Added after the pager so the dots draw over it.
        RL_Centro_carrusel_TOP.addView(indicatorTop);


        // Returns the root.
        return v;
    }







    /**
     * Returns a root sized width by height whose only content is the id_imagen drawable set as its
     * background.
     */
    public static View LoadViewSplash(Context context, int id_imagen) {
        View v = null;

        LinearLayout contentView = (LinearLayout) Utils_componets_View.getView(0, context, Utils.getWidthDevice(context),
                Utils.getHeightDevice(context));
        contentView.setBackgroundResource(id_imagen);

        v = contentView;

        return v;
    }

    /**
     * Same result as LoadViewSplash: a width-by-height root showing id_imagen as its background.
     */
    public static View LoadViewSplashLobby(Context context, int id_imagen) {
        View v = null;

        LinearLayout contentView = (LinearLayout) Utils_componets_View.getView(0, context, Utils.getWidthDevice(context),
                Utils.getHeightDevice(context));
        contentView.setBackgroundResource(id_imagen);

        v = contentView;

        return v;
    }

    /**
     * Like LoadViewSplash, but the root receives the device dimensions in swapped argument
     * positions.
     */
    public static View LoadViewSplashLobbyApps(Context context, int id_imagen) {
        View v = null;

        LinearLayout contentView = (LinearLayout) Utils_componets_View.getView(0, context, Utils.getHeightDevice(context),
                Utils.getWidthDevice(context));
        contentView.setBackgroundResource(id_imagen);

        v = contentView;

        return v;
    }

    /**
     * Builds a layered picker in a RelativeLayout: a full-screen background image, a full-screen
     * overlay holding a translucent white text panel, an unnamed carousel and its dots, and a
     * square stamp added last so it sits on top. Texts and image keys come from selector_f, the
     * stored last hotel's node when one exists and selector otherwise. Selection goes to
     * listener_complex_selector through ShowCarruselComplex_No_Name.
     */
    public static View LoadViewSelectorComplex_2(final Context context, JSONArray jsonArray, JsonNode selector, final Listener_Complex_Selector listener_complex_selector) {
        View v = null;
        // At 1080 x 1920: the panel starts 286 px from the top (derived from the width, 286.2) and
        // is 672 tall; the pager sits 115 below it and is 518 tall.
        int pos_parte_negra = (int) (Utils.getWidthDevice(context) * 0.265);
        int tam_parte_negra = (int) (Utils.getHeightDevice(context) * 0.35);
        int tam_pre_parte_negra = (int) (Utils.getHeightDevice(context) * 0.06);
        int tam_carru_center = (int) (Utils.getHeightDevice(context) * 0.27);
        // Panel width 907 (907.2) at width 1080; each text line is 92% of it (834) with 4% side
        // margins (36), and 834 + 36 + 36 = 906, one pixel short of 907 because of truncation.
        int margen_text = (int) (Utils.getWidthDevice(context) * 0.84);
        int margen_text2 = (int) (margen_text * 0.92);
        int incial_text = (int) (margen_text * 0.04);
        // Side margin shared by panel and pager, 75 px at 1080 (75.6), so their edges line up.
        int margen_carru_center = (int) (Utils.getWidthDevice(context) * 0.07);
        // Gaps above the three panel texts are 38, 0 and 28 px at 1920; the dots sit 153 px under
        // the pager.
        int margen_top_titulo = (int) (Utils.getHeightDevice(context) * 0.02);
        // Always 0, so the subtitle sits directly under the welcome text.
        int margen_top_titulo2 = (Utils.getHeightDevice(context) * 0);
        int margen_top_titulo3 = (int) (Utils.getHeightDevice(context) * 0.015);
        int margen_top_dots = (int) (Utils.getHeightDevice(context) * 0.08);
        // Stamp is a 324 px square at width 1080, placed 665 px from the left and 910 px from the
        // top at 1920, so its right edge at 989 stays on screen.
        int tam_sello = (int) (Utils.getWidthDevice(context) * 0.3);
        int pos_sello = (int) (Utils.getWidthDevice(context) * 0.616);
        int pos_sello_top = (int) (Utils.getHeightDevice(context) * 0.474);

        String codigo_hotel = "";

        SharedPreferences prefs_ultimo = context.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS);
        // Last loaded hotel code, 0 when none is stored; it is logged before use.
        codigo_hotel = prefs_ultimo.getString(Login.ULTIMO_HOTEL_LOAD, "0");
        Logger.debugSR1_Full("PRECARGA_HOTEL", "ULTIMO_HOTEL_LOAD: " + codigo_hotel, "");
        // Use the last loaded hotel's node when one is stored, otherwise the one passed in
        JsonNode selector_temp = selector;
        try
        {
            // Only a stored code other than 0 triggers loading; a failed load or parse leaves
            // selector in place because the catch does nothing.
            if (!codigo_hotel.equals("0")) {
                String info_node = FuncionesNodes.loadSharedHotels(context, "hotel_node_shared",
                        codigo_hotel);
                Logger.debugSR1_Full("PRECARGA_HOTEL", "info_node: " +info_node, "");
                selector_temp = new ObjectMapper().readTree(info_node);
            }
        }
        catch (Exception error){
        }

        // The chosen node, fixed once here, used for every image key and text below.
        final JsonNode selector_f = selector_temp;


        RelativeLayout RL_Principal = null;
        LinearLayout ll_rl_carruselqr = null;
        LinearLayout LL_Titu_desc1 = null;


        // RelativeLayout root sized to the screen; children are drawn in the order added, so the
        // first is the bottom layer.
        RL_Principal = (RelativeLayout) Utils_componets_View.getView(
                1,
                context,
                Utils.getWidthDevice(context),
                Utils.getHeightDevice(context));
        v = RL_Principal;
        RL_Principal.setBackgroundColor(Color.BLACK);


        // Full-screen background image, added first so everything else draws over it.
        CacheImageView imgView_backgroun_pc = null;
        imgView_backgroun_pc = new CacheImageView(context);

        RelativeLayout.LayoutParams Params_imgView_backgroun_pc_1 = new RelativeLayout.LayoutParams(
                Utils.getWidthDevice(context),
                Utils.getHeightDevice(context));

        imgView_backgroun_pc.setLayoutParams(Params_imgView_backgroun_pc_1);

        RL_Principal.addView(imgView_backgroun_pc);


        // Image key for BACKGROUND_COMPLEX_LIST_IMAGE from selector_f, handed to
        // setImageByIdCacheHiloOpcional with the full screen as target size.
        String poster_imagen = Funciones_Utilidades.Obtener_ImageKey_Stepper(selector_f, context, "BACKGROUND_COMPLEX_LIST_IMAGE");

        imgView_backgroun_pc.setImageByIdCacheHiloOpcional(
                context,
                poster_imagen,
                Utils.getTamanioImageDownload(1, context),
                Utils.getWidthDevice(context),
                Utils.getHeightDevice(context),
                0,
                true,
                11,
                2,
                0,
                0,
                0,
                false);


        // Full-screen overlay above the background that holds, in order, the text panel, the pager
        // and the dots.
        ll_rl_carruselqr = (LinearLayout) Utils_componets_View.getView(
                11,
                context,
                Utils.getWidthDevice(context),
                Utils.getHeightDevice(context));

        RL_Principal.addView(ll_rl_carruselqr);


        // Stamp

        LinearLayout contentView_LOGO = (LinearLayout) Utils_componets_View.getView_Margen(
                11,
                context,
                tam_sello,
                tam_sello,
                pos_sello,
                pos_sello_top,
                0,
                0);

        // Stamp container added to the root after the overlay, so the stamp is drawn above the
        // panel and carousel at pos_sello, pos_sello_top.
        RL_Principal.addView(contentView_LOGO);


        CacheImageView imgView_Logo = null;

        imgView_Logo = new CacheImageView(context);


        // Stamp image is a tam_sello square matching its container.
        LinearLayout.LayoutParams Params_imgView_Logo = new LinearLayout.LayoutParams(tam_sello, tam_sello);


        imgView_Logo.setLayoutParams(Params_imgView_Logo);

        contentView_LOGO.addView(imgView_Logo);

        // Image key for STAMP_COMPLEX_LIST_IMAGE from selector_f, loaded at the stamp's square
        // size.
        String key_imagen_logo = Funciones_Utilidades.Obtener_ImageKey_Stepper(selector_f, context, "STAMP_COMPLEX_LIST_IMAGE");
        imgView_Logo.setImageByIdCacheHiloOpcional(context,
                key_imagen_logo,
                Utils.getTamanioImageDownload(1, context),
                tam_sello,
                tam_sello,
                0,
                true,
                11,
                1,
                0,
                0,
                0,
                false);


        // Text panel 0.84 of the width wide and 0.35 of the height tall, pos_parte_negra from the
        // top, with 0.07 side margins.
        LL_Titu_desc1 = (LinearLayout) Utils_componets_View.getView_Margen(
                0,
                context,
                margen_text,
                tam_parte_negra,
                margen_carru_center,
                pos_parte_negra,
                margen_carru_center,
                0);
        // ARGB colour with alpha 0x99 out of 0xff, about 60% opaque white, so the background image
        // shows faintly through the panel.
        LL_Titu_desc1.setBackgroundColor(Color.parseColor("#99ffffff"));
        ll_rl_carruselqr.addView(LL_Titu_desc1);



        TextView tv_text_informacion = null;
        tv_text_informacion = new TextView(context);

        // Text lines are margen_text2 wide with incial_text on both sides, filling the panel
        // width, and wrap their height.
        LinearLayout.LayoutParams Params_tv_text_tamanio = new LinearLayout.LayoutParams(
                margen_text2,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        Params_tv_text_tamanio.setMargins(
                incial_text,
                margen_top_titulo,
                incial_text,
                0);

        tv_text_informacion.setLayoutParams(Params_tv_text_tamanio);

        // Welcome line: text from the WELCOME_COMPLEX_LIST key and font from
        // WELCOME_COMPLEX_LIST_FONT in selector_f, top-centred.
        Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(
                selector_f,
                Funciones_Utilidades.Obtener_String_Key_Precarga(context,"WELCOME_COMPLEX_LIST", selector_f),
                context,
                "WELCOME_COMPLEX_LIST_FONT",
                tv_text_informacion,
                4,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                0,
                0,
                0,
                0);

        LL_Titu_desc1.addView(tv_text_informacion);




        TextView tv_text_informacion_2 = null;
        tv_text_informacion_2 = new TextView(context);

        LinearLayout.LayoutParams Params_tv_text_tamanio2 = new LinearLayout.LayoutParams(
                margen_text2,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        Params_tv_text_tamanio2.setMargins(
                incial_text,
                margen_top_titulo2,
                incial_text,
                0);

        tv_text_informacion_2.setLayoutParams(Params_tv_text_tamanio2);

        // Subtitle line from SUBTITLE_COMPLEX_LIST with its own font key, with no gap above it.
        Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(
                selector_f,
                Funciones_Utilidades.Obtener_String_Key_Precarga(context,"SUBTITLE_COMPLEX_LIST", selector_f),
                context,
                "SUBTITLE_COMPLEX_LIST_FONT",
                tv_text_informacion_2,
                4,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                0,
                0,
                0,
                0);

        LL_Titu_desc1.addView(tv_text_informacion_2);



        TextView tv_text_informacion_3 = null;
        tv_text_informacion_3 = new TextView(context);

        LinearLayout.LayoutParams Params_tv_text_tamanio3 = new LinearLayout.LayoutParams(
                margen_text2,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        Params_tv_text_tamanio3.setMargins(
                incial_text,
                margen_top_titulo3,
                incial_text,
                0);

        tv_text_informacion_3.setLayoutParams(Params_tv_text_tamanio3);

        // Prompt line from SELECT_DESTINATION, styled by the SELECT_COMPLEX_COMPLEX_LIST_FONT key,
        // spelled exactly as the node must store it.
        Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(
                selector_f,
                Funciones_Utilidades.Obtener_String_Key_Precarga(context,"SELECT_DESTINATION", selector_f),
                context,
                "SELECT_COMPLEX_COMPLEX_LIST_FONT",
                tv_text_informacion_3,
                4,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                0,
                0,
                0,
                0);

        LL_Titu_desc1.addView(tv_text_informacion_3);



        ViewPager paginador_art = null;


        paginador_art = new ViewPager(context);

        // Pager as wide as the panel with the same side margins, tam_pre_parte_negra below it and
        // tam_carru_center tall.
        LinearLayout.LayoutParams LLContent_Carrusel_TOPpaginador_art_top = new LinearLayout.LayoutParams(
                margen_text,
                tam_carru_center);
        LLContent_Carrusel_TOPpaginador_art_top.setMargins(
                margen_carru_center,
                tam_pre_parte_negra,
                margen_carru_center,
                0);

        paginador_art.setLayoutParams(LLContent_Carrusel_TOPpaginador_art_top);


        ll_rl_carruselqr.addView(paginador_art);


        // Unnamed carousel adapter from jsonArray, styled by selector_f and told the pager size;
        // false and the listener are passed through as given.
        RecursosGraficosLogin.ShowCarruselComplex_No_Name showCarruselComplex = new RecursosGraficosLogin.ShowCarruselComplex_No_Name(
                context,
                jsonArray,
                selector_f,
                margen_text,
                tam_carru_center,
                false,
                listener_complex_selector
        );


        paginador_art.setAdapter(showCarruselComplex);



        // Bind the page indicator to the pager
        final CirclePageIndicator indicator = new CirclePageIndicator(context);

        // Indicator spans the full width and wraps its height, margen_top_dots below the pager in
        // the overlay's flow.
        LinearLayout.LayoutParams Params_Complex_Selector = new LinearLayout.LayoutParams(
                Utils.getWidthDevice(context),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        Params_Complex_Selector.setMargins(0, margen_top_dots, 0, 0);


        indicator.setLayoutParams(Params_Complex_Selector);

        indicator.setViewPager(paginador_art);
        indicator.setFillColor(Color.LTGRAY);
        indicator.setStrokeColor(Color.GRAY);
        // Dot radius is 1% of the width: 10 px at 1080 (10.8).
        indicator.setRadius((int) (Utils.getWidthDevice(context) * 0.01));

        // Empty page callbacks; page changes run nothing here.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });


        // Added to the overlay after the pager, so it follows the pager in the column.
        ll_rl_carruselqr.addView(indicator);

        // Returns the RelativeLayout root.
        return v;
    }




}
