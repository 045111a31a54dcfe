/*
 * Builds the onboarding screen out of Android views: a full-screen layout with a gradient header
 * that shows an image looked up under the preload key ONBOARDING_NORMAN_ICON_IMAGE, above a
 * scrolling column that collects message bubbles. getViewOnborading refreshes the shared preload
 * node and picks the onboarding type, which it forces to 2 when a deeplink conversation value is
 * stored. It then asks Function_Onboarding for the message list and hands the empty column to
 * Function_Onboarding.gestionMessage at index 0. The bubble builders getGlobeWeather,
 * getGlobeNorman and getGlobeAction each receive that column, the list and a position. The weather
 * and text bubbles slide in from the left, and their animation-end callbacks call back into
 * Function_Onboarding, so messages appear one after another. The action bubble wires the final
 * button, and the static nodoPrecarga is shared by the screen builder and that button.
 */
package smart.resortuno.onboarding;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import clean.data.frameworks.libImages.Function_Images;
import clean.data.frameworks.libImages.Function_Template;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import smart.resortuno.Login;
import smart.resortuno.R;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.gif.GifDecoderView;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.OnboardingInterface;
import smart.resortuno.lib.FuncionesWeather;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Clase_weather_now;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.selectorcomplejos.FuncionesInicioMain;
import smart.resortuno.template.lobby_Touch.Funciones_Lobby_Widgets;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.Utils_componets_View;

/**
 * Holds only static members, so every caller shares nodoPrecarga. Each method creates views and
 * starts animators, so it has to run on the Android UI thread.
 */
public class View_Onboarding {

    /**
     * Cached preload JSON. getViewOnborading fills it lazily and replaces it on every non-null
     * refresh, and getGlobeAction reads the action-button image key from it.
     */
    static JsonNode nodoPrecarga = null;

    /**
     * Returns layout_total, the outer LinearLayout. tipo_onboarding is a local copy and may be
     * overridden below. nodoPrecargaEntrada goes only to the message-list builder; it never
     * replaces the static node.
     */
    public static View getViewOnborading(Context context, JsonNode nodoPrecargaEntrada, Establishment mEstablishment, boolean force_no_child, int tipo_onboarding, OnboardingInterface InterfaceOnboarding) {

        String Deep_deeplinking = "";

        // The lazy fill runs only while the node is still null. After that, only the refresh below
        // can change it.
        if (nodoPrecarga == null) {
            nodoPrecarga = FuncionesInicioMain.inserta_precarga_keys_selector(context);
        }

        // A null refresh keeps the previous node instead of clearing it, so image keys keep
        // resolving against the last good data.
        JsonNode mNodo_return = FuncionesInicioMain.refrescaNodoPrecarga(context);

        if (mNodo_return != null) {
            nodoPrecarga = mNodo_return;
        }


        int HEIGHT_CONTENT = 0;
        int HEIGHT_CONTENT_NORMAN = 0;


        int WIDTH_DEVICE = Utils.getWidthDevice(context);
        int HEIGHT_DEVICE = Utils.getHeightDevice(context);

        // Header height is 1.3 times half the screen width, and the integer division runs first.
        // For a 1080 px wide screen: 540 * 1.3 = 702, the image height is 702 * 0.7 = 491 and the
        // image width is 1080 * 0.35 = 378. An odd width loses its half pixel before scaling.
        HEIGHT_CONTENT = (int) ((double) (WIDTH_DEVICE / 2) * 1.3);
        HEIGHT_CONTENT_NORMAN = (int) (HEIGHT_CONTENT * 0.7);

        int TAMANO_WIDTH_NORMAN = (int) (WIDTH_DEVICE * 0.35);
        int TAMANO_HEIGHT_NORMAN = HEIGHT_CONTENT_NORMAN;

        LinearLayout layout_total;

        // The casts depend on getView returning a LinearLayout for codes 0 and 11 and a
        // RelativeLayout for code 1; any other type throws ClassCastException here.
        layout_total = (LinearLayout) Utils_componets_View.getView(0, context, WIDTH_DEVICE, HEIGHT_DEVICE, Gravity.TOP);

        RelativeLayout mRelative = (RelativeLayout) Utils_componets_View.getView(1, context, WIDTH_DEVICE, HEIGHT_DEVICE, 10);
        layout_total.addView(mRelative);

        LinearLayout mView_global = (LinearLayout) Utils_componets_View.getView(11, context, WIDTH_DEVICE, HEIGHT_DEVICE, 10);
        mView_global.setBackgroundColor(Color.WHITE);

        // The white message area is added to the RelativeLayout before the header. The later child
        // draws on top, so the header overlays the top of the message column, which is why
        // getGlobeNorman pushes the first bubble down by the same header height.
        mRelative.addView(mView_global);

        /////CREA COSAS DE NORMAN


        LinearLayout view_content_Globe_Norman = (LinearLayout) Utils_componets_View.getView(11, context, WIDTH_DEVICE, HEIGHT_CONTENT, 10);
        mRelative.addView(view_content_Globe_Norman);
        view_content_Globe_Norman.setGravity(Gravity.CENTER);

        // setBackground exists only from API 16, so older devices take the deprecated
        // setBackgroundDrawable with the same gradient drawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view_content_Globe_Norman.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.onboarding_degradado));
        } else {
            view_content_Globe_Norman.setBackground(context.getResources().getDrawable(R.drawable.onboarding_degradado));
        }

        CacheImageView image_norman_globe = new CacheImageView(context);
        LinearLayout.LayoutParams layoutparams_globe = new LinearLayout.LayoutParams(
                TAMANO_WIDTH_NORMAN, TAMANO_HEIGHT_NORMAN);
        image_norman_globe.setAdjustViewBounds(true);
        image_norman_globe.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image_norman_globe.setLayoutParams(layoutparams_globe);
        view_content_Globe_Norman.addView(image_norman_globe);

        // Any failure while resolving or loading the image is swallowed. The header then shows
        // only its gradient and the screen is still returned.
        try {
            String ID_MEDIA_NORMAN = Funciones_Utilidades.getImagenIdForKeyNodeData(nodoPrecarga, context, "ONBOARDING_NORMAN_ICON_IMAGE");
            Logger.debugSR1_Basic("KEY_ONBOARDING", "id1 " + ID_MEDIA_NORMAN);
            // The two branches differ only in the fallback drawable used when the image cannot be
            // loaded.
            if (Utils.isExpo(context)) {
                Function_Images.LoadGlideErrorDrawable(context, ID_MEDIA_NORMAN, image_norman_globe, TAMANO_WIDTH_NORMAN, TAMANO_HEIGHT_NORMAN, ImageView.ScaleType.FIT_CENTER, R.drawable.avatar_torre);
            } else {
                Function_Images.LoadGlideErrorDrawable(context, ID_MEDIA_NORMAN, image_norman_globe, TAMANO_WIDTH_NORMAN, TAMANO_HEIGHT_NORMAN, ImageView.ScaleType.FIT_CENTER, R.drawable.onboardingavatar);
            }
        } catch (Exception e) {

        }

        ////FIN CREA COSAS DE NORMAN

        final ScrollView ScrollView_Message = new ScrollView(context);
        ScrollView_Message.setLayoutParams(new FrameLayout.LayoutParams(WIDTH_DEVICE, HEIGHT_DEVICE));
        ScrollView_Message.setVerticalScrollBarEnabled(false);
        mView_global.addView(ScrollView_Message);

        // Keeps the conversation scrolled to the last message on every layout pass
        final ViewTreeObserver vto = ScrollView_Message.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Posting defers fullScroll until the current layout pass has finished, when the
                // newly added bubble's height is known. Scrolling directly inside the listener
                // would use the old content height and stop short of the last message.
                ScrollView_Message.post(new Runnable() {
                    @Override
                    public void run() {
                        ScrollView_Message.fullScroll(View.FOCUS_DOWN);
                    }
                });
            }
        });


        try {
            // Reads the deeplink conversation value stored for this establishment. Any exception,
            // such as a null mEstablishment, is swallowed, leaving the empty default and the
            // caller's tipo_onboarding.
            Deep_deeplinking = Funciones_aux.getVariosElementosShared(context, "PARAMS_DEEPLINKING", "PARAMS_DEEPLINKING_CONVERSATION", "", mEstablishment.getid_Establishment());

            // A stored deeplink value that checkStr accepts switches the flow to type 2, whatever
            // type the caller asked for.
            if (Utils.checkStr(Deep_deeplinking)) {
                tipo_onboarding = 2;
            }

        } catch (Exception e) {
        }


        // The list drives the whole screen. Every bubble builder indexes into it by position, and
        // each entry carries its container ids, texts, type and the callback interface.
        ArrayList<Class_Message_Onboarding> ArrayListClass_Message_Onboarding = Function_Onboarding.getArrayListOnboardingType(context, tipo_onboarding, nodoPrecargaEntrada, InterfaceOnboarding, Deep_deeplinking, mEstablishment);


        final LinearLayout mView = (LinearLayout) Utils_componets_View.getView(0, context, WIDTH_DEVICE, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
        // get(0) requires at least one message; an empty list throws IndexOutOfBoundsException and
        // no view is returned. The column takes the id of the first entry's total container.
        mView.setId(ArrayListClass_Message_Onboarding.get(0).getId_container_total());

        ScrollView_Message.addView(mView);

        // Only the first step is triggered here. The remaining bubbles are appended later from
        // animation-end callbacks, so this method returns before the conversation is complete.
        Function_Onboarding.gestionMessage(mView, context, ArrayListClass_Message_Onboarding, 0);

        return layout_total;
    }

    /**
     * Builds a weather card: the current temperature, today's max and min, Celsius and Fahrenheit
     * toggles, an icon and a status text. When its slide-in animation ends it asks
     * Function_Onboarding to show the message at position + 1.
     */
    public static View getGlobeWeather(final LinearLayout view_content_list, final Context context, final Clase_weather_now clase_weather_now, final int position, final ArrayList<Class_Message_Onboarding> ArrayListClass_Message_Onboarding) {

        int MARGEN_GENERAL_HEIGHT1 = 0;

        // Sizes for a 1080x1920 screen: side margin 43, card width 1080 - 86 = 994, split into a
        // left part of 596 and a right part of 397. Card height is 1920 * 0.3 = 576.
        MARGEN_GENERAL_HEIGHT1 = (int) (Utils.getWidthDevice(context) * 0.04);

        int TAMANO_ICON_WIDTH_MARGEN_GENERAL = Utils.getWidthDevice(context) - MARGEN_GENERAL_HEIGHT1 * 2;

        int TAMANO_ICON_WIDTH_1_MARGEN_GENERAL = (int) (TAMANO_ICON_WIDTH_MARGEN_GENERAL * 0.6);
        int TAMANO_ICON_WIDTH_2_MARGEN_GENERAL = (int) (TAMANO_ICON_WIDTH_MARGEN_GENERAL * 0.4);
        int TAMANO_ICON_HEIGHT_MARGEN_GENERAL1 = (int) ((Utils.getHeightDevice(context) * 0.3));

        // The left part is split again into 315 for the numbers and 281 for the unit labels. Each
        // remainder is computed by subtraction, so the parts always add up exactly despite the int
        // truncation.
        int TAMANO_ICON_WIDTH_1_1_MARGEN_GENERAL = (int) (TAMANO_ICON_WIDTH_1_MARGEN_GENERAL * 0.53);
        int TAMANO_ICON_WIDTH_1_2_MARGEN_GENERAL = TAMANO_ICON_WIDTH_1_MARGEN_GENERAL - TAMANO_ICON_WIDTH_1_1_MARGEN_GENERAL;
        int TAMANO_ICON_HEIGHT_1_1_MARGEN_GENERAL = (int) (TAMANO_ICON_HEIGHT_MARGEN_GENERAL1 * 0.2);
        int TAMANO_ICON_HEIGHT_1_2_MARGEN_GENERAL = (int) (TAMANO_ICON_HEIGHT_MARGEN_GENERAL1 * 0.45);
        // Rows of the number column: 115 as a top gap, 259 for the current temperature, and the
        // remaining 576 - 374 = 202 for the max/min line.
        int TAMANO_ICON_HEIGHT_1_3_MARGEN_GENERAL = TAMANO_ICON_HEIGHT_MARGEN_GENERAL1 - (TAMANO_ICON_HEIGHT_1_1_MARGEN_GENERAL + TAMANO_ICON_HEIGHT_1_2_MARGEN_GENERAL);
        int TAMANO_ICON_2_1_MARGEN_GENERAL_WIDTH = (int) (TAMANO_ICON_WIDTH_2_MARGEN_GENERAL * 0.7);
        int TAMANO_ICON_2_1_MARGEN_GENERAL_HEIGHT = (int) (TAMANO_ICON_HEIGHT_MARGEN_GENERAL1 * 0.6);


        LinearLayout view_MargenStatus_Globe = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, context, TAMANO_ICON_WIDTH_MARGEN_GENERAL, TAMANO_ICON_HEIGHT_MARGEN_GENERAL1, MARGEN_GENERAL_HEIGHT1, 0, MARGEN_GENERAL_HEIGHT1, MARGEN_GENERAL_HEIGHT1, Gravity.CENTER_VERTICAL | Gravity.LEFT);
        view_MargenStatus_Globe.setBackgroundResource(R.drawable.onboardingbubble_2);


        // The try covers everything up to starting the animator. If any step throws, the card is
        // returned only partly filled and the slide-in never starts, so the position + 1 message
        // is never requested and the sequence stops here.
        try {

            LinearLayout view_MargenStatus_Globe_layout_loading = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, context, TAMANO_ICON_WIDTH_1_MARGEN_GENERAL, TAMANO_ICON_HEIGHT_MARGEN_GENERAL1, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT);
            view_MargenStatus_Globe.addView(view_MargenStatus_Globe_layout_loading);

            LinearLayout view_MargenStatus_Globe_layout_loading1 = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, TAMANO_ICON_WIDTH_1_1_MARGEN_GENERAL, TAMANO_ICON_HEIGHT_MARGEN_GENERAL1, 0, 0, 0, 0, Gravity.TOP | Gravity.RIGHT);
            view_MargenStatus_Globe_layout_loading.addView(view_MargenStatus_Globe_layout_loading1);


            String s_current_temperature = "";

            // A true result selects the Celsius getters, so this flag means Celsius throughout the
            // method and in the click handlers below.
            if (Funciones_Lobby_Widgets.getDegreesMeasureWeather(context)) {
                s_current_temperature = String.valueOf(FuncionesWeather.Round_number(clase_weather_now.getTemperature_current_celsius()));
            } else {

                s_current_temperature = String.valueOf(FuncionesWeather.Round_number(clase_weather_now.getTemperature_current_farenheit()));


            }


            final TextView text_Temp_Number = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, s_current_temperature,
                    TAMANO_ICON_WIDTH_1_1_MARGEN_GENERAL, TAMANO_ICON_HEIGHT_1_2_MARGEN_GENERAL,
                    null, Color.WHITE,
                    0, 0, 0, 0,
                    Gravity.RIGHT | Gravity.TOP,
                    "WEATHER_ONBOARDING_CURRENT_TEMPERATURE_FONT", Gravity.RIGHT | Gravity.TOP,
                    1, true);
            view_MargenStatus_Globe_layout_loading1.addView(text_Temp_Number);
            LinearLayout.LayoutParams mPar_text_Temp_Number = (LinearLayout.LayoutParams) text_Temp_Number.getLayoutParams();
            // A top margin equal to the first row pushes the big number down, leaving the 20% row
            // above it empty.
            mPar_text_Temp_Number.setMargins(0, TAMANO_ICON_HEIGHT_1_1_MARGEN_GENERAL, 0, 0);
            text_Temp_Number.setLayoutParams(mPar_text_Temp_Number);


            LinearLayout view_MargenStatus_Globe_layout_loading2 = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, context, TAMANO_ICON_WIDTH_1_1_MARGEN_GENERAL, TAMANO_ICON_HEIGHT_1_3_MARGEN_GENERAL, 0, 0, 0, 0, Gravity.CENTER);
            view_MargenStatus_Globe_layout_loading1.addView(view_MargenStatus_Globe_layout_loading2);


            String s_today_max_temperature = "";
            String s_today_min_temperature = "";


            if (Funciones_Lobby_Widgets.getDegreesMeasureWeather(context)) {
                s_today_max_temperature = String.valueOf(FuncionesWeather.Round_number(clase_weather_now.getTemperature_max_celsius()) + "º");
                s_today_min_temperature = String.valueOf(FuncionesWeather.Round_number(clase_weather_now.getTemperature_min_celsius()) + "º");
            } else {

                s_today_max_temperature = String.valueOf(FuncionesWeather.Round_number(clase_weather_now.getTemperature_max_farenheit()) + "º");
                s_today_min_temperature = String.valueOf(FuncionesWeather.Round_number(clase_weather_now.getTemperature_min_farenheit()) + "º");
            }


            final TextView text_Range_Number_1 = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, s_today_max_temperature,
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                    null, Color.WHITE,
                    0, 0, 0, 0,
                    Gravity.CENTER_VERTICAL | Gravity.LEFT,
                    "WEATHER_ONBOARDING_TODAY_MAX_TEMPERATURE_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT,
                    1, true);
            view_MargenStatus_Globe_layout_loading2.addView(text_Range_Number_1);




            // The two leading spaces separate the minimum from the maximum, because both labels
            // are wrap-content siblings in the same row.
            final TextView text_Range_Number_2 = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, "  " + s_today_min_temperature,
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                    null, Color.WHITE,
                    1, 0, 0, 0,
                    Gravity.CENTER_VERTICAL | Gravity.LEFT,
                    "WEATHER_ONBOARDING_TODAY_MIN_TEMPERATURE_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT,
                    1, true);
            view_MargenStatus_Globe_layout_loading2.addView(text_Range_Number_2);


            // This column gets the same top offset as the big number, so the unit labels line up
            // with the number's top edge.
            LinearLayout view_MargenStatus_Globe_layout_loading3 = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, context, TAMANO_ICON_WIDTH_1_2_MARGEN_GENERAL, TAMANO_ICON_HEIGHT_MARGEN_GENERAL1, 0, TAMANO_ICON_HEIGHT_1_1_MARGEN_GENERAL, 0, 0, Gravity.TOP | Gravity.LEFT);
            view_MargenStatus_Globe_layout_loading.addView(view_MargenStatus_Globe_layout_loading3);


            String s_Degree_Measure_C = "";
            String s_Degree_Measure_F = "";
            String font_degree_celsius = "";
            String font_degree_farenheit = "";


            // The " | " separator always stays between the two labels. It is attached to whichever
            // unit is not selected, so it is drawn in the not-selected font. Example: with Celsius
            // selected, the labels are " ºC" (selected font) and " | ºF".
            if (Funciones_Lobby_Widgets.getDegreesMeasureWeather(context)) {

                s_Degree_Measure_C = " ºC";
                s_Degree_Measure_F = " | ºF";

                font_degree_celsius = "WEATHER_ONBOARDING_SELECTED_UNIT_FONT";
                font_degree_farenheit = "WEATHER_ONBOARDING_NOT_SELECTED_UNIT_FONT";

            } else {

                s_Degree_Measure_C = " ºC |";
                s_Degree_Measure_F = " ºF";

                font_degree_celsius = "WEATHER_ONBOARDING_NOT_SELECTED_UNIT_FONT";
                font_degree_farenheit = "WEATHER_ONBOARDING_SELECTED_UNIT_FONT";
            }


            final TextView Text_View_Degree_Measure = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, s_Degree_Measure_C,
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                    null, Color.WHITE,
                    0, 2, 0, 0,
                    Gravity.TOP | Gravity.LEFT,
                    font_degree_celsius, Gravity.TOP,
                    1, true);
            view_MargenStatus_Globe_layout_loading3.addView(Text_View_Degree_Measure);

            final TextView Text_View_Degree_Measure_F = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, s_Degree_Measure_F,
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                    null, Color.WHITE,
                    0, 2, 0, 0,
                    Gravity.TOP | Gravity.LEFT,
                    font_degree_farenheit, Gravity.TOP,
                    1, true);
            view_MargenStatus_Globe_layout_loading3.addView(Text_View_Degree_Measure_F);


            // Tapping a unit stores the choice first and then rewrites the texts from the same
            // weather object. A refresh failure is ignored, so the stored preference changes even
            // if the card does not.
            Text_View_Degree_Measure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Funciones_Lobby_Widgets.setDegreesMeasureWeather(context, true);

                    try {
                        Function_Onboarding.update_infoWidgetWeather(context, text_Temp_Number, clase_weather_now, Text_View_Degree_Measure, Text_View_Degree_Measure_F, text_Range_Number_1, text_Range_Number_2);
                    } catch (Exception e) {

                    }
                }
            });


            Text_View_Degree_Measure_F.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Funciones_Lobby_Widgets.setDegreesMeasureWeather(context, false);

                    try {
                        Function_Onboarding.update_infoWidgetWeather(context, text_Temp_Number, clase_weather_now, Text_View_Degree_Measure, Text_View_Degree_Measure_F, text_Range_Number_1, text_Range_Number_2);
                    } catch (Exception e) {

                    }
                }
            });


            LinearLayout view_MargenStatus_Globe_icon = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, TAMANO_ICON_WIDTH_2_MARGEN_GENERAL, TAMANO_ICON_HEIGHT_MARGEN_GENERAL1, 0, 0, 0, 0, Gravity.CENTER);
            view_MargenStatus_Globe.addView(view_MargenStatus_Globe_icon);


            try {
                String ID_ICONO = "";
                // GetIDForKey maps the weather's icon key to a media id, which the cache image
                // view loads by its string form.
                ID_ICONO = String.valueOf(Funciones_Utilidades.GetIDForKey(clase_weather_now.getIcon()));

                CacheImageView icono_estado = new CacheImageView(context);
                LinearLayout.LayoutParams mPar_icono_estado = new LinearLayout.LayoutParams(
                        TAMANO_ICON_2_1_MARGEN_GENERAL_WIDTH, (int) (TAMANO_ICON_2_1_MARGEN_GENERAL_HEIGHT * 0.7));
                // The icon uses 70% of the 60% box height, with a top margin of 20% of it. For a
                // box height of 345 that gives an icon 241 high placed 69 down.
                mPar_icono_estado.setMargins(0, (int) (TAMANO_ICON_2_1_MARGEN_GENERAL_HEIGHT * 0.2), 0, 0);
                icono_estado.setAdjustViewBounds(true);
                icono_estado.setLayoutParams(mPar_icono_estado);
                icono_estado.setImageByIdCacheHiloOpcional(context, ID_ICONO, Utils.getTamanioImageDownload(3, context), TAMANO_ICON_2_1_MARGEN_GENERAL_WIDTH, (int) (TAMANO_ICON_2_1_MARGEN_GENERAL_HEIGHT * 0.7), 0, true, 6, 1, 0, 1, 0, false);
                view_MargenStatus_Globe_icon.addView(icono_estado);


            } catch (Exception c) {
                Logger.debugSR1_Full("ONBOARDING", "ERROR 3 ICON: " + c.toString(), "");
            }

            // Stays "N/A" when the status key cannot be resolved. The lookup uses
            // MenuManager.getMe() rather than the context parameter.
            String text_status_current_weather = "N/A";

            try {
                text_status_current_weather = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), String.valueOf(clase_weather_now.getName_status()));
            } catch (Exception h) {
            }

            TextView text_status = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, text_status_current_weather,
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                    null, Color.WHITE,
                    2, 0, 2, 0,
                    Gravity.CENTER,
                    "WEATHER_ONBOARDING_CURRENT_TEMPERATURE_STRING_FONT", Gravity.CENTER,
                    2, false);
            view_MargenStatus_Globe_icon.addView(text_status);


            // Slides the card from one screen width off to the left back to 0. Only the end
            // callback does any work, so the next message is requested exactly once, after the
            // card is fully in place.
            ObjectAnimator btnAnimator1 = ObjectAnimator.ofFloat(view_MargenStatus_Globe, "translationX", Utils.getWidthDevice(context) * -1, 0);
            btnAnimator1.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {

                    Function_Onboarding.gestionMessage(view_content_list, context, ArrayListClass_Message_Onboarding, position + 1);

                }

                @Override
                public void onAnimationStart(Animator arg0) {

                }

                @Override
                public void onAnimationRepeat(Animator arg0) {

                }

                @Override
                public void onAnimationCancel(Animator arg0) {

                }
            });
            // TIME_NEXT_ANIMATION is in seconds and is converted to milliseconds; for example, 0.5
            // gives 500 ms.
            btnAnimator1.setDuration((int) (Function_Onboarding.TIME_NEXT_ANIMATION * 1000f)).start();

        } catch (Exception e) {
            Logger.debugSR1_Full("ONBOARDING", "EL ID DEL ICONO WEATHER ES: " + e.toString(), "");
        }


        return view_MargenStatus_Globe;
    }

    /**
     * Builds a text bubble in stages. Animated dots slide in, pause and slide out; the bubble
     * content is then replaced with the message text, which slides in. Only after that does
     * Function_Onboarding.gestionMessageFinalAnimation run for this same position.
     */
    public static View getGlobeNorman(final LinearLayout view_content_list, final Context context, final int position, final ArrayList<Class_Message_Onboarding> ArrayListClass_Message_Onboarding) {

        Logger.debugSR1_Full("ONBOARDING", "getGlobeNorman position: " + position, "");

        int MARGEN_GENERAL = 0;
        int MARGEN_GENERAL_HEIGHT1 = 0;
        int TAMANO_ICON_WIDTH_MARGEN_GENERAL = 0;
        int TAMANO_ICON_HEIGHT_MARGEN_GENERAL1 = 0;
        MARGEN_GENERAL = (int) (Utils.getWidthDevice(context) * 0.04);


        // Only the first bubble gets this extra offset. It uses the header-height formula from
        // getViewOnborading (702 on a 1080 px wide screen) so the first bubble clears the header
        // that overlays the column.
        if (position == 0) {

            MARGEN_GENERAL_HEIGHT1 = (int) ((double) (Utils.getWidthDevice(context) / 2) * 1.3);

        }

        TAMANO_ICON_WIDTH_MARGEN_GENERAL = LinearLayout.LayoutParams.WRAP_CONTENT;
        TAMANO_ICON_HEIGHT_MARGEN_GENERAL1 = LinearLayout.LayoutParams.WRAP_CONTENT;
        final int MARGEN_GENERAL_WIDTH1 = MARGEN_GENERAL;


        LinearLayout view_content_Globe = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, TAMANO_ICON_WIDTH_MARGEN_GENERAL, TAMANO_ICON_HEIGHT_MARGEN_GENERAL1, MARGEN_GENERAL_WIDTH1, MARGEN_GENERAL_HEIGHT1, MARGEN_GENERAL_WIDTH1, MARGEN_GENERAL, Gravity.CENTER);
        view_content_Globe.setBackgroundResource(R.drawable.onboardingbubble_2);
        // The bubble's id comes from the message entry at this position, the same id the entry
        // carries for its item container.
        view_content_Globe.setId(ArrayListClass_Message_Onboarding.get(position).getId_container_item());


        // On IOException only the stack trace is printed, and the null stream is still passed to
        // the GifDecoderView below.
        InputStream inputStream = null;

        try {
            inputStream = context.getAssets().open("points.gif");
        } catch (IOException e) {
            e.printStackTrace();
        }


        // The dots box is 22% of the width by 4% of the height, for example 237 x 76 on a
        // 1080x1920 screen.
        int TAMANO_ANCHO = (int) (Utils.getWidthDevice(context) * 0.22);
        int TAMANO_ALTO = (int) (Utils.getHeightDevice(context) * 0.04);

        GifDecoderView mCargando = new GifDecoderView(context, inputStream);
        mCargando.setScaleType(ImageView.ScaleType.FIT_CENTER);

        LinearLayout.LayoutParams mPar_cargando = new LinearLayout.LayoutParams(
                TAMANO_ANCHO, TAMANO_ALTO);

        mPar_cargando.setMargins(MARGEN_GENERAL, MARGEN_GENERAL, MARGEN_GENERAL, MARGEN_GENERAL);

        mCargando.setLayoutParams(mPar_cargando);


        view_content_Globe.addView(mCargando);


        // Three animators move the same view. The exit and message-enter animators are final so
        // the listeners can start them, which makes them run strictly one after another instead of
        // fighting over translationX.
        final ObjectAnimator btnAnimator_loading_exit = ObjectAnimator.ofFloat(view_content_Globe, "translationX", 0, Utils.getWidthDevice(context) * -1);
        final ObjectAnimator btnAnimator_message_enter = ObjectAnimator.ofFloat(view_content_Globe, "translationX", Utils.getWidthDevice(context) * -1, 0);

        ObjectAnimator btnAnimator_loading_enter = ObjectAnimator.ofFloat(view_content_Globe, "translationX", Utils.getWidthDevice(context) * -1, 0);
        btnAnimator_loading_enter.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {

                // The start delay is set inside the end callback, so the dots stay visible for
                // TIME_ANIMATION_DURATION seconds before leaving. The int cast drops fractional
                // milliseconds.
                btnAnimator_loading_exit.setStartDelay((int) (Function_Onboarding.TIME_ANIMATION_DURATION * 1000f));
                btnAnimator_loading_exit.setDuration((int) (Function_Onboarding.TIME_NEXT_ANIMATION * 1000f)).start();

            }

            @Override
            public void onAnimationStart(Animator arg0) {

            }

            @Override
            public void onAnimationRepeat(Animator arg0) {

            }

            @Override
            public void onAnimationCancel(Animator arg0) {

            }
        });

        btnAnimator_loading_exit.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {

                // The content is swapped while the bubble is fully off-screen at minus one screen
                // width, so the change from dots to text is never visible.
                view_content_Globe.removeAllViews();

                view_content_Globe.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                TextView text = new TextView(context);
                LinearLayout.LayoutParams mPar = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                text.setLayoutParams(mPar);
                Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key(ArrayListClass_Message_Onboarding.get(position).getMessage(),//TEXTO
                        context,//CONTEXTO
                        UtilsTemplateOnBoarding.color_text_globe,//COLOR
                        16,//TAMAÑO
                        UtilsTemplateOnBoarding.font_openSans_Semi_Bold,
                        false,
                        text,
                        4,
                        Gravity.CENTER_VERTICAL | Gravity.LEFT,
                        Utils.getTamanioMargenTemplatePorcent(context),
                        0,
                        Utils.getTamanioMargenTemplatePorcent(context),
                        0
                );

                view_content_Globe.addView(text);
                // The text is set again after the styling call, so the Html.fromHtml form of the
                // message is what remains and any markup in the message shows as formatting.
                text.setText(Html.fromHtml(ArrayListClass_Message_Onboarding.get(position).getMessage()));
                // Padding reuses the 4% width margin, for example 43 px on a 1080 px wide screen.
                text.setPadding(MARGEN_GENERAL_WIDTH1, MARGEN_GENERAL_WIDTH1, MARGEN_GENERAL_WIDTH1, MARGEN_GENERAL_WIDTH1);
                btnAnimator_message_enter.setDuration((int) (Function_Onboarding.TIME_NEXT_ANIMATION * 1000f)).start();

            }

            @Override
            public void onAnimationStart(Animator arg0) {

            }

            @Override
            public void onAnimationRepeat(Animator arg0) {


            }

            @Override
            public void onAnimationCancel(Animator arg0) {

            }
        });

        btnAnimator_message_enter.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {

                // The same position is passed here, unlike the weather card, which passes position
                // + 1. Choosing the next step is left to gestionMessageFinalAnimation.
                Function_Onboarding.gestionMessageFinalAnimation(view_content_list, context, ArrayListClass_Message_Onboarding, position);

            }

            @Override
            public void onAnimationStart(Animator arg0) {

            }

            @Override
            public void onAnimationRepeat(Animator arg0) {

            }

            @Override
            public void onAnimationCancel(Animator arg0) {

            }
        });


        // Only the first animator is started here; every later stage is triggered by the end of
        // the one before it.
        btnAnimator_loading_enter.setDuration((int) (Function_Onboarding.TIME_NEXT_ANIMATION * 1000f)).start();


        return view_content_Globe;


    }

    /**
     * Builds the closing button bubble. Its behaviour depends on the message type at this
     * position: type 0 finishes onboarding, and types 1 and 2 wait for downloads before
     * continuing.
     */
    public static View getGlobeAction(final LinearLayout view_content_list, final Context context, final int position, final ArrayList<Class_Message_Onboarding> ArrayListClass_Message_Onboarding) {

        int MARGEN_GENERAL_HEIGHT1 = 0;

        // For a 1080x1920 screen: margin 86, button width 1080 - 172 = 908 and height 1920 * 0.13
        // = 249. The label is capped below at 908 * 0.7 = 635.
        MARGEN_GENERAL_HEIGHT1 = (int) (Utils.getWidthDevice(context) * 0.08);

        int TAMANO_ICON_WIDTH_MARGEN_GENERAL = Utils.getWidthDevice(context) - MARGEN_GENERAL_HEIGHT1 * 2;
        int TAMANO_ICON_HEIGHT_MARGEN_GENERAL = (int) (((double) Utils.getHeightDevice(context) * 0.13));


        LinearLayout view_MargenAlign = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, context,
                TAMANO_ICON_WIDTH_MARGEN_GENERAL,
                TAMANO_ICON_HEIGHT_MARGEN_GENERAL,
                MARGEN_GENERAL_HEIGHT1, 0, MARGEN_GENERAL_HEIGHT1, MARGEN_GENERAL_HEIGHT1, Gravity.CENTER);

        // Fills the shared node if this method runs before getViewOnborading has loaded it.
        if ((nodoPrecarga == null)) {
            nodoPrecarga = FuncionesInicioMain.inserta_precarga_keys_selector(context);
        }


        String ID_MEDIA = Funciones_Utilidades.getImagenIdForKeyNodeData(nodoPrecarga, context, "ONBOARDING_ACTION_BUTTON_IMAGE");
        int IMAGE_ORIGINAL = R.drawable.onboardinggobutton;

        if (Utils.isExpo(context)) {
            IMAGE_ORIGINAL = R.drawable.onboarding_button_expo;
        }


        Logger.debugSR1_Basic("KEY_ONBOARDING", "id2 " + ID_MEDIA);


        // A configured image is used only when its id is non-empty and is neither "0" nor "-1".
        // Otherwise the bundled drawable is the background. A non-numeric id makes parseInt throw
        // NumberFormatException out of this method.
        if (Utils.checkStr(ID_MEDIA) && !ID_MEDIA.equals("0") && !ID_MEDIA.equals("-1")) {

            Function_Template.setGlideTemplateWithError(context, Integer.parseInt(ID_MEDIA), view_MargenAlign, -1, -1, IMAGE_ORIGINAL);

        } else {

            view_MargenAlign.setBackgroundResource(IMAGE_ORIGINAL);

        }

        view_MargenAlign.setId(ArrayListClass_Message_Onboarding.get(position).getId_container_item());

        final TextView mText_texto = new TextView(context);
        LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        par.setMargins(0, 0, 0, 0);
        mText_texto.setLayoutParams(par);
        // The label is kept to one line and at most 70% of the button width, so long texts are cut
        // off instead of growing the fixed-height button.
        mText_texto.setMaxWidth((int) (TAMANO_ICON_WIDTH_MARGEN_GENERAL * 0.7));
        mText_texto.setSingleLine(true);


        view_MargenAlign.addView(mText_texto);

        Logger.debugSR1_Basic("ONBOARDING", "tipo onboarding " + ArrayListClass_Message_Onboarding.get(position).getType_Onboarding());

        // Types other than 0, 1 and 2 leave the button with an empty label and no click listener.
        switch (ArrayListClass_Message_Onboarding.get(position).getType_Onboarding()) {

            case 0: {

                Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key(ArrayListClass_Message_Onboarding.get(position).getText_go(),//TEXTO
                        context,//CONTEXTO
                        Color.WHITE,//COLOR
                        18,//TAMAÑO
                        UtilsTemplateOnBoarding.font_openSans_Semi_Bold,
                        false,
                        mText_texto,
                        4,
                        Gravity.CENTER_VERTICAL | Gravity.RIGHT,
                        0,
                        0,
                        0,
                        0);

                view_MargenAlign.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // A tap reports completion through the entry's interface with an empty
                        // string and code 1.
                        ArrayListClass_Message_Onboarding.get(position).getInterfaceOnboarding().onboardingResponse("", 1);

                    }

                });

                try {
                    // The finished event is sent when the button is built, not when it is tapped,
                    // and any error while sending it is ignored.
                    Gestion_Eventos.sendEvent(context, "ONBOARDING_FINISHED", null);
                } catch (Exception e) {
                }

                break;

            }


            case 1:
            case 2: {

                // While the download check returns false, the button shows a download animation
                // and the smaller download text (size 15). Once it returns true, it shows the go
                // text at size 18.
                if (!Function_Onboarding.CheckHilosDownload(context, false)) {

                    InputStream inputStream = null;

                    try {
                        inputStream = context.getAssets().open("download.gif");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                    int TAMANO_ANCHO = (int) (Utils.getWidthDevice(context) * 0.1);
                    int TAMANO_ALTO = (int) (Utils.getHeightDevice(context) * 0.07);

                    GifDecoderView mCargando = new GifDecoderView(context, inputStream);
                    mCargando.setScaleType(ImageView.ScaleType.FIT_CENTER);

                    LinearLayout.LayoutParams mPar_cargando = new LinearLayout.LayoutParams(
                            TAMANO_ANCHO, TAMANO_ALTO);

                    // The animation sits to the left of the label with half the side margin, for
                    // example 43 px.
                    mPar_cargando.setMargins(MARGEN_GENERAL_HEIGHT1 / 2, 0, 0, 0);

                    mCargando.setLayoutParams(mPar_cargando);

                    view_MargenAlign.addView(mCargando);


                    // CheckInfoDownload receives the animation, the button, the label and the
                    // message entry, so it can change the button as the download progresses; it is
                    // called before the label is styled.
                    Function_Onboarding.CheckInfoDownload(context, mCargando, view_MargenAlign, mText_texto, false, ArrayListClass_Message_Onboarding.get(position));


                    Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key(ArrayListClass_Message_Onboarding.get(position).getText_download(),//TEXTO
                            context,//CONTEXTO
                            Color.WHITE,//COLOR
                            15,//TAMAÑO
                            UtilsTemplateOnBoarding.font_openSans_Semi_Bold,
                            false,
                            mText_texto,
                            4,
                            Gravity.CENTER_VERTICAL | Gravity.RIGHT,
                            0,
                            0,
                            0,
                            0);

                    try {
                        Gestion_Eventos.sendEvent(context, "ONBOARDING_LOADING_SHOWN", null);
                    } catch (Exception e) {
                    }


                } else {

                    Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key(ArrayListClass_Message_Onboarding.get(position).getText_go(),//TEXTO
                            context,//CONTEXTO
                            Color.WHITE,//COLOR
                            18,//TAMAÑO
                            UtilsTemplateOnBoarding.font_openSans_Semi_Bold,
                            false,
                            mText_texto,
                            4,
                            Gravity.CENTER_VERTICAL | Gravity.RIGHT,
                            0,
                            0,
                            0,
                            0);


                }


                // The check is repeated on every tap, so a download that finished after the button
                // was built lets the tap open the menu. While it still returns false, a tap only
                // writes a log line.
                view_MargenAlign.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        if (Function_Onboarding.CheckHilosDownload(context, false)) {
                            Logger.debugSR1_Basic("ONBOARDING", "click1 a true");
                            Login.aMenuManager(false);
                        } else {


                            Logger.debugSR1_Basic("ONBOARDING", "click1 a false");


                        }


                    }

                });


                break;

            }

        }


        return view_MargenAlign;
    }


}
