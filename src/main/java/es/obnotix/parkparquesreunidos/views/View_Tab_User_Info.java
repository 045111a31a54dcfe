/*
 * Builds the user profile tab by creating Android views in code. Cargar_Template_Tab_User_Info
 * wraps a LinearLayout supplied by the caller in a fixed-size outer container.
 * Cargar_Info_Tab_User_Info then fills that same layout, top to bottom, with a header (photo and
 * name from getZoneHeaderUser), a panel of four rows built by getFieldUserInfo, and a save button.
 * The caller's integer ids are set on the value views, and the same ids go to the birthday and
 * gender dialogs and to SenInfoUserSave. Cargar_Info_Tab_User_Info should run after the template
 * call, because each call sets the layout's background and the last call wins.
 */
package es.obnotix.parkparquesreunidos.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import es.obnotix.parkparquesreunidos.Activity_Principal;
import es.obnotix.parkparquesreunidos.R;
import es.obnotix.parkparquesreunidos.config.Config_Static_COLOR;
import es.obnotix.parkparquesreunidos.config.Config_Static_FONTS;
import es.obnotix.parkparquesreunidos.config.Config_Static_IMAGES;
import es.obnotix.parkparquesreunidos.function.Funciones_Stay;
import es.obnotix.parkparquesreunidos.function.Funciones_User_Info_Park;

import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.Utils_componets_View;

/**
 * Has no fields and only static methods, so each call builds new views and no state is kept
 * between calls.
 */
public class View_Tab_User_Info {
    /**
     * Puts llaux inside a new centered LinearLayout, both sized to the fragment width and height,
     * and returns the outer layout. llaux must not already have a parent, because Android's
     * addView throws IllegalStateException for a view that still has one.
     */
    public static View Cargar_Template_Tab_User_Info(Context context, LinearLayout llaux) {
        LinearLayout l_Framgent = new LinearLayout(context);
        l_Framgent.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams_ZoneUSerTab = new LinearLayout.LayoutParams(
                View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment());
        l_Framgent.setLayoutParams(layoutParams_ZoneUSerTab);
        // Setting any click listener makes the view clickable, so it consumes taps that land on it
        // instead of letting them reach views behind it. That is why the listener body can stay
        // empty.
        l_Framgent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Evitar el comportamiento padre-hijo de eventos touch
            }
        });

        // llaux gets its own params object with the same fragment size, so it fills the outer
        // container completely.
        LinearLayout.LayoutParams layoutParams_ZoneInfoDataUSerTab = new LinearLayout.LayoutParams(
                View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment());
        // The vertical orientation stacks the header, the field panel and the save button in the
        // order they are added later, starting from the top.
        llaux.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        llaux.setOrientation(LinearLayout.VERTICAL);


        llaux.setLayoutParams(layoutParams_ZoneInfoDataUSerTab);
        llaux.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Evitar el comportamiento padre-hijo de eventos touch
            }
        });

        // Cargar_Info_Tab_User_Info replaces this color with BACKGROUND_GENERAL_ZONE_USER when it
        // runs afterwards.
        llaux.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_FRAGMENT_DEFAULT);
        /**anadimos al layout contenedor el linear*/
        l_Framgent.addView(llaux);

        return l_Framgent;
    }

    /**
     * Appends the header, the four field rows and the save button to llaux. The caller owns the
     * six ids; the same ids are set on views here and passed unchanged to the dialogs and to the
     * save call, so they should be distinct.
     */
    public static void Cargar_Info_Tab_User_Info(Context context, LinearLayout llaux, User_Info smu_Info_User_json, int id_field_user_name_photo, int id_field_user_name, int id_field_user_birthdate, int id_field_user_email, int id_field_user_gender, int id_field_user_social_networks, final NetworkInterface net) {

        int height_size_zone_usser_header = 0;
        int width_size_zone_user_header = 0;
        int height_frag_usser = 0;
        int width_frag_usser = 0;
        int width_field_user = 0;
        int height_size_button_zone_user = 0;
        int width_size_button_zone_usser = 0;

        /**pongo tamaños*/
        height_size_zone_usser_header = View_Tab_View_AND_Button.getAltoPantalla(0.23f);
        width_size_zone_user_header = View_Tab_View_AND_Button.getAnchoPantalla();

        int margen = View_Tab_View_AND_Button.getAltoPantalla(0.02f);

        height_frag_usser = View_Tab_View_AND_Button.getAltoPantalla(0.39f);
        width_frag_usser = View_Tab_View_AND_Button.getAnchoFragment();
        // Removing one margin per side keeps the panel and its side margins inside the fragment
        // width. For example, a fragment width of 1080 with margen 40 gives 1080 - 80 = 1000.
        width_field_user = width_frag_usser - margen * 2;

        height_size_button_zone_user = View_Tab_View_AND_Button.getAltoPantalla(0.1f);
        width_size_button_zone_usser = View_Tab_View_AND_Button.getAnchoFragment() - margen * 2;


        /**recuperamos la info*/
        String mName = "";
        // Any name that fails Utils.checkStr becomes "", so setText below gets an empty string
        // instead of that value.
        mName = Funciones_User_Info_Park.getNameSocial(context, smu_Info_User_json);
        if (!Utils.checkStr(mName)) {
            mName = "";
        }

        String mEmail = "";
        mEmail = Funciones_User_Info_Park.getEmail(context, smu_Info_User_json);
        if (!Utils.checkStr(mEmail)) {
            mEmail = "";
        }


        String mSex = "";
        int gender_user = 0;
        // The gender string from getGender is parsed first. If parsing throws, as Integer.parseInt
        // does on null or on non-numeric text, the numeric getgender() is used instead. A value of
        // 0 maps to the MALE label and any other value maps to FEMALE. The outer catch leaves mSex
        // as "" if the fallback or the label lookup throws.
        try {
            try {
                gender_user = Integer.parseInt(Funciones_User_Info_Park.getGender(context, smu_Info_User_json));
            } catch (Exception e) {
                gender_user = smu_Info_User_json.getgender();
            }
            if (gender_user == 0) {
                /**hombre*/
                mSex = Funciones_Utilidades.Obtener_String_Key(context, "MALE");
            } else {
                /**mujer*/
                mSex = Funciones_Utilidades.Obtener_String_Key(context, "FEMALE");
            }
        } catch (Exception e) {

        }

        /**añadimos el color de fondo*/
        llaux.setBackgroundColor(Config_Static_COLOR.BACKGROUND_GENERAL_ZONE_USER);
        /**cabecera*/
        LinearLayout llaux_zone_user = (LinearLayout) Utils_componets_View.getView_Margen(0, context, width_size_zone_user_header, height_size_zone_usser_header, 0, 0, 0, 0);
        llaux.addView(llaux_zone_user);
        llaux_zone_user.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_HEADER_ZONE_USER);

        llaux_zone_user.addView(getZoneHeaderUser(context, width_size_zone_user_header, height_size_zone_usser_header, mName, id_field_user_name_photo, smu_Info_User_json));

        /**Zn troncal de los campos*/
        LinearLayout llaux_zone_field = (LinearLayout) Utils_componets_View.getView_Margen(0, context, width_field_user, height_frag_usser, margen, margen, margen, margen);
        llaux.addView(llaux_zone_field);

        llaux_zone_field.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_ZONE_FIELD);

        // Each row is one fifth of the panel, and only four rows are added, so the bottom fifth
        // stays empty. For example, a panel height of 780 gives rows of 156, using 624.
        int height_field_user_info = height_frag_usser / 5;

        /**name*/
        View view_field_name = getFieldUserInfo(Utils.getNumberId(), width_field_user, height_field_user_info, context, Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "PROFILE_NAME"), mName, id_field_user_name, 1, null);
        llaux_zone_field.addView(view_field_name);

        String dateConvert = "";
        String fecha_birthday = "";
        /**Birthday*/
        try {
            // The raw birthdate is formatted for display, and the raw string is also passed as the
            // tag of the value TextView. If getBirthdate throws, dateConvert stays "" and the
            // displayed date is "". If only the formatting throws, the raw value is still stored
            // as the tag.
            dateConvert = Funciones_User_Info_Park.getBirthdate(context, smu_Info_User_json);

            fecha_birthday = UtilsDates.getShortDateDay_Month_Years(dateConvert, true);
        } catch (Exception e) {
            fecha_birthday = "";
        }
        View view_field_birthday = getFieldUserInfo(Utils.getNumberId(), width_field_user, height_field_user_info, context, Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "PROFILE_BIRTHDATE"), fecha_birthday, id_field_user_birthdate, 0, dateConvert);
        // A tap anywhere on the row opens the birthday dialog and passes it the id of this row's
        // value view.
        view_field_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Funciones_User_Info_Park.LanchAlertBirthday(context, id_field_user_birthdate);
            }
        });
        llaux_zone_field.addView(view_field_birthday);

        /**email need edit text nedd event Touch clear data*/
        View view_field_email = getFieldUserInfo(Utils.getNumberId(), width_field_user, height_field_user_info, context, Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "PROFILE_EMAIL"), mEmail, id_field_user_email, 1, null);
        llaux_zone_field.addView(view_field_email);

        /**gender*/
        String gender_str = mSex;
        // The tag comes from getgender() alone, while the label may come from the parsed getGender
        // string. For example, getgender() returning 1 gives the tag "1". If it throws, the stack
        // trace is printed and the tag is "0".
        int gender_int = 0;
        try {
            gender_int = smu_Info_User_json.getgender();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String gender_user_str = String.valueOf(gender_int);
        View view_field_gender = getFieldUserInfo(Utils.getNumberId(), width_field_user, height_field_user_info, context, Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "PROFILE_GENDER"), gender_str, id_field_user_gender, 0, gender_user_str);
        view_field_gender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Funciones_User_Info_Park.LanchAlertGender(context, id_field_user_gender);
            }
        });
        llaux_zone_field.addView(view_field_gender);
        // A TextView styled as the save button. It is added to llaux after the panel, so it sits
        // below it with margen on every side.
        final TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams_textView = new LinearLayout.LayoutParams(
                width_size_button_zone_usser, height_size_button_zone_user);

        layoutParams_textView.setMargins(margen, margen, margen, margen);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(layoutParams_textView);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 16));
        textView.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
        textView.setText(Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "SAVE"));
        textView.setBackgroundColor(Config_Static_COLOR.BACKGROUND_BUTTOM_ACTION_ZONE_USER);

        llaux.addView(textView);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no connection only the alert is shown. Otherwise SenInfoUserSave receives
                // the same six ids that were assigned to the header and row views above.
                if (Funciones_aux.NoHayConexion(context)) {
                    /**no hay conexion a internet*/
                    Funciones_Stay.AlertaConnection();
                } else {
                    Funciones_User_Info_Park.SenInfoUserSave(context, net, id_field_user_name_photo, id_field_user_name, id_field_user_birthdate, id_field_user_email, id_field_user_gender, id_field_user_social_networks);
                }
            }
        });
        // The background switches to the focus color on ACTION_DOWN and back on ACTION_UP or
        // ACTION_CANCEL. Returning false lets the click listener still fire after the finger
        // lifts.
        textView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    textView.setBackgroundColor(Config_Static_COLOR.BACKGROUND_BUTTOM_ACTION_ZONE_USER_FOCUS);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP ||
                        motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    textView.setBackgroundColor(Config_Static_COLOR.BACKGROUND_BUTTOM_ACTION_ZONE_USER);
                }
                return false;
            }
        });


    }


    /**
     * Crea un campo de la ficha de usuario: need_edit_text 0 pone un TextView, otro valor un EditText.
     */
    public static View getFieldUserInfo(int id, int width, int height, Context context, String str_name_field, String str_field, int id_field, int need_edit_text, String need_edit_text_datelocal) {

        // Row geometry, traced for width 1000 and height 156. The strip height is 39 and the strip
        // width is 950, with side margins of (1000 - 950) / 3 = 16. The label margins are 50 left
        // and 30 right, and the value has 70 on its right. Together these make 150, so the label
        // and the value are each (1000 - 150) / 2 = 425 wide.
        int height_fld_usr = (int) (height * 0.25);
        int padd_lat_fld_usr = (int) (width * 0.95);
        int marg_lat_fld_usr = (width - padd_lat_fld_usr) / 3;
        int padd_late_larg_left_fld_usr = (int) (width * 0.05);
        int padd_late_larg_right_fld_usr = (int) (width * 0.03);
        int padd_late_larg_value_right_fld_usr = (int) (width * 0.07);
        int padd_late_larg_total_fld_usr = padd_late_larg_left_fld_usr + padd_late_larg_right_fld_usr + padd_late_larg_value_right_fld_usr;
        int width_edit_text = (width - padd_late_larg_total_fld_usr) / 2;
        /**creo un elemento relativelayout*/
        RelativeLayout rlautx_field_view_user = (RelativeLayout) Utils_componets_View.getView_Margen(1, context, width, height, 0, 0, 0, 0);

        // Continuing the example, (int)(39 * 0.8) = 31, so the label and value height is 156 - 31
        // = 125.
        int height_txt_view = height - (int) (height_fld_usr * 0.8);

        // The strip is drawn with the BACKGROUND_FIELD_VIEW_USER resource and is a child of the
        // row's RelativeLayout.
        LinearLayout llaux_field = (LinearLayout) Utils_componets_View.getView_MargenAlign(12, context, padd_lat_fld_usr, height_fld_usr, marg_lat_fld_usr, 0, marg_lat_fld_usr, 0, 12);
        rlautx_field_view_user.addView(llaux_field);
        llaux_field.setBackgroundResource(Config_Static_IMAGES.BACKGROUND_FIELD_VIEW_USER);

        // The inner layout is a second child of the same RelativeLayout and holds both the label
        // and the value view.
        LinearLayout llaux_field_in = (LinearLayout) Utils_componets_View.getView_Margen(8, context, width, height_txt_view, 0, 0, 0, 0);
        rlautx_field_view_user.addView(llaux_field_in);

        // The label takes half of the remaining width, shows one line only and ends in an ellipsis
        // when the field name is too long.
        TextView tvw = new TextView(context);
        LinearLayout.LayoutParams params_tvw = new LinearLayout.LayoutParams(
                width_edit_text, height_txt_view);
        params_tvw.setMargins(padd_late_larg_left_fld_usr, 0, padd_late_larg_right_fld_usr, 0);
        tvw.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        tvw.setLayoutParams(params_tvw);
        tvw.setTextColor(Config_Static_COLOR.VIEW_USER_INFO_TEXT_NAME_FIELD);
        tvw.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 14));
        tvw.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
        tvw.setText(str_name_field);
        tvw.setMaxLines(1);
        tvw.setEllipsize(TextUtils.TruncateAt.END);
        llaux_field_in.addView(tvw);

        // A need_edit_text of 0 gives a read-only TextView whose taps reach the row's click
        // listener. Any other value gives an EditText. In both branches the tag is set only when
        // need_edit_text_datelocal passes Utils.checkStr.
        if (need_edit_text == 0) {

            TextView tvw_b = new TextView(context);
            LinearLayout.LayoutParams params_edd_b = new LinearLayout.LayoutParams(
                    width_edit_text, height_txt_view);
            // The transparent background set further down replaces this red one before the view is
            // shown.
            tvw_b.setBackgroundColor(Color.RED);
            params_edd_b.setMargins(0, 0, padd_late_larg_value_right_fld_usr, 0);
            tvw_b.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
            tvw_b.setLayoutParams(params_edd_b);
            tvw_b.setTextColor(Config_Static_COLOR.VIEW_USER_INFO_EDITTEXT_VALUE_FIELD);
            tvw_b.setText(str_field);
            if (Utils.checkStr(need_edit_text_datelocal)) {
                tvw_b.setTag(need_edit_text_datelocal);
            }
            tvw_b.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
            tvw_b.setBackgroundColor(Color.TRANSPARENT);
            tvw_b.setMaxLines(1);
            tvw_b.setEllipsize(TextUtils.TruncateAt.END);
            // Giving the value view the caller's id is what lets code holding only that id reach
            // the displayed value.
            tvw_b.setId(id_field);
            tvw_b.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 13));
            llaux_field_in.addView(tvw_b);

        } else {
            final EditText edd = new EditText(context);
            LinearLayout.LayoutParams params_edd = new LinearLayout.LayoutParams(
                    width_edit_text, height_txt_view);
            edd.setBackgroundColor(Color.RED);

            params_edd.setMargins(0, 0, padd_late_larg_value_right_fld_usr, 0);
            edd.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
            edd.setLayoutParams(params_edd);
            edd.setTextColor(Config_Static_COLOR.VIEW_USER_INFO_EDITTEXT_VALUE_FIELD);
            edd.setText(str_field);
            if (Utils.checkStr(need_edit_text_datelocal)) {
                edd.setTag(need_edit_text_datelocal);
            }


            edd.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
            edd.setBackgroundColor(Color.TRANSPARENT);
            edd.setMaxLines(1);
            // setSingleLine stops the Enter key from adding new lines, which keeps the value on
            // the row's one line.
            edd.setSingleLine();
            edd.setEllipsize(TextUtils.TruncateAt.END);
            edd.setId(id_field);
            edd.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 13));
            llaux_field_in.addView(edd);
            // The first ACTION_DOWN clears the field and removes this listener, so later taps
            // only move the cursor and keep typed text. Returning false lets the EditText still
            // take focus and open the keyboard.
            edd.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        // al tocar el campo se borra su contenido
                        edd.setText("");
                        edd.setOnTouchListener(null);
                    }
                    return false;
                }
            });
        }

        // Returns the RelativeLayout holding the strip and the label-and-value layout, sized width
        // by height.
        return rlautx_field_view_user;
    }


    /**
     * Sizes the photo square at 60% of the header height, with an inset of 2% of the height for
     * the photo itself. For example, a height of 460 gives a square of 276, an inset of 9 and a
     * photo of 258. The name takes the width minus 5% on each side.
     */
    public static View getZoneHeaderUser(Context context, int width, int height, String mName, int id_field_user_name, User_Info smu_User_info_json) {

        int margen_top = 0;
        int width_body = 0;
        int size_imagen = 0;
        margen_top = View_Tab_View_AND_Button.getAltoPantalla(0.02f);
        size_imagen = (int) (height * 0.6);
        width_body = width;
        int margen_late = (int) (width * 0.05);

        width_body = width - 2 * margen_late;


        /**Fragment general*/
        LinearLayout l_Framgent = (LinearLayout) Utils_componets_View.getView(0, context, width, height);

        l_Framgent.setGravity(Gravity.CENTER_HORIZONTAL);

        /**margen_top*/
        LinearLayout l_marg_top = (LinearLayout) Utils_componets_View.getView(0, context, width, margen_top);
        l_Framgent.addView(l_marg_top);
        /**Creamos el contenedor delen layout*/
        int margin_img = (int) (height * 0.02);
        int img_in = size_imagen - margin_img * 2;
        RelativeLayout rlautx_view_user = (RelativeLayout) Utils_componets_View.getView_Margen(1, context, size_imagen, size_imagen, 0, 0, 0, 0);
        rlautx_view_user.setGravity(Gravity.CENTER_HORIZONTAL);
        // This call replaces the CENTER_HORIZONTAL gravity set just above, so the children are
        // centered both ways.
        rlautx_view_user.setGravity(Gravity.CENTER);

        l_Framgent.addView(rlautx_view_user);

        /**contenedor de la imagen*/
        LinearLayout l_Framgent_in = (LinearLayout) Utils_componets_View.getView(0, context, size_imagen, size_imagen);
        rlautx_view_user.addView(l_Framgent_in);
        // The photo sits inset inside its own LinearLayout. The mask image is added to the
        // RelativeLayout afterwards, so it is drawn on top of the photo.
        ImageView iv = new ImageView(context);
        LinearLayout.LayoutParams layoutParams_imgv_body = new LinearLayout.LayoutParams(
                img_in, img_in);
        layoutParams_imgv_body.setMargins(margin_img, margin_img, margin_img, margin_img);
        iv.setLayoutParams(layoutParams_imgv_body);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        l_Framgent_in.addView(iv);

        ImageView ivBorder = new ImageView(context);
        LinearLayout.LayoutParams layoutParams_img_body = new LinearLayout.LayoutParams(
                size_imagen, size_imagen);
        ivBorder.setLayoutParams(layoutParams_img_body);
        ivBorder.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ivBorder.setImageResource(Config_Static_IMAGES.BACKGROUND_MASK_USER_PHOTO);
        rlautx_view_user.addView(ivBorder);
        ivBorder.setVisibility(View.VISIBLE);
        /**foto del usuario*/
        String url_img = "";
        int id_imagen_user = 0;

        // A photo id other than 0 or -1 is turned into a URL and loaded. Otherwise, a social photo
        // string that passes checkStrTrim is loaded with loadImagePasarela. Failing both, the mask
        // is hidden and the placeholder avatar is shown. Any exception, for example from a null
        // user, takes the same placeholder path.
        try {
            id_imagen_user = smu_User_info_json.getphoto();

            Logger.debugSR1_Full("USER_INFO","id_imagen_user " + id_imagen_user,"");

            if (id_imagen_user!=-1&&id_imagen_user!=0) {
                url_img = Gestion_Imagenes_Precarga.getImagenURL(String.valueOf(id_imagen_user), Activity_Principal.getMe());
                Gestion_Imagenes_Precarga.mImageFetcher.loadImage(url_img, iv);
            } else {
                String mPhoto = Funciones_User_Info_Park.getPhoto(context, smu_User_info_json);
                if (Utils.checkStrTrim(mPhoto)) {
                    Logger.debugSR1_Full("USER_INFO","La url de social es: " + mPhoto,"");
                    Gestion_Imagenes_Precarga.mImageFetcher.loadImagePasarela(mPhoto, iv);
                } else {
                    // INVISIBLE hides the mask but keeps its space, so the layout does not shift.
                    ivBorder.setVisibility(View.INVISIBLE);
                    setUnregisteredPhoto(iv);
                }
            }

        } catch (Exception e) {
            //Si no tenia photo previamente.
            ivBorder.setVisibility(View.INVISIBLE);
            setUnregisteredPhoto(iv);
        }







        // The name text gets the id passed in by the caller, which Cargar_Info_Tab_User_Info
        // supplies as id_field_user_name_photo. It shows one line and ends in an ellipsis when the
        // name is too long.
        final TextView tvw = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                width_body, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(margen_late, 0, margen_late, 0);
        tvw.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
        tvw.setId(id_field_user_name);
        tvw.setLayoutParams(params);
        tvw.setTextColor(Color.parseColor("#000000"));
        tvw.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 16));
        tvw.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
        tvw.setText(mName);
        tvw.setSingleLine();
        tvw.setEllipsize(TextUtils.TruncateAt.END);
        l_Framgent.addView(tvw);

        return l_Framgent;
    }

    /**
     * Shows the bundled placeholder avatar. It switches to FIT_CENTER, replacing the CENTER_CROP
     * set in getZoneHeaderUser, so the whole drawable is visible.
     */
    public static void setUnregisteredPhoto(ImageView iv) {
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iv.setImageResource(R.drawable.unregisteredavatar);
    }

}
