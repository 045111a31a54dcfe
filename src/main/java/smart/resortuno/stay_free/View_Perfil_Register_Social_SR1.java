/*
 * Builds in code the screen where a user links or unlinks social network profiles: a full-screen
 * wrapper, then a background image with a SKIP text, a logo, an instruction line and one button
 * each for Facebook, Google + and LinkedIn. Every size is a fraction of the device width or height
 * read from Utils, so the layout scales with the screen instead of using fixed dimensions. Each
 * button shows a check image when Funciones_Perfil_Register_Social_SR1.EnableSocialRed reports its
 * network as enabled. On tap, a button opens an AlertSR1 dialog that asks to link or unlink,
 * chosen by the same check made again at tap time. The check image ids go into static fields of
 * Fragment_PerfilRegisterSocial_SR1, which is the only state this code shares with another class.
 */
package smart.resortuno.stay_free;

import es.obnotix.parkparquesreunidos.config.Config_Static_COLOR;
import es.obnotix.parkparquesreunidos.config.Config_Static_FONTS;
import es.obnotix.parkparquesreunidos.config.Config_Static_IMAGES;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.TreeMap;

import smart.resortuno.R;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.social.UtilsSocialFragments;
import smart.resortuno.views.Utils_componets_View;

/**
 * Has only static methods and no fields of its own; the only state it writes lives in
 * Fragment_PerfilRegisterSocial_SR1.
 */
public class View_Perfil_Register_Social_SR1 {

    /**
     * Wraps the given LinearLayout in a new full-screen, centered LinearLayout and returns the
     * wrapper. The given layout is resized to the full screen, stacked vertically from the top and
     * painted with the default fragment background. Because addView is used, cLinearLayout must
     * not already have a parent, or Android throws IllegalStateException.
     */
    public static View Cargar_Template_Perfil_Register_Social(Context context,LinearLayout cLinearLayout){
        LinearLayout cLinearLayoutx=null;
        LinearLayout.LayoutParams Params_LinearLayoutx=null;
        cLinearLayoutx=new LinearLayout(context);
        cLinearLayoutx.setGravity(Gravity.CENTER);
        cLinearLayoutx.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context)));
        // An empty listener still makes the wrapper clickable, so taps on it are consumed here
        // instead of reaching views behind this screen.
        cLinearLayoutx.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });

        /*espacio de color fondo*/
        Params_LinearLayoutx=new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
        // The inner layout gets the same full-screen size as the wrapper, for example 1080×1920
        // pixels on such a device, and stacks its children top-down, centered horizontally.
        cLinearLayout.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
        cLinearLayout.setOrientation(LinearLayout.VERTICAL);
        cLinearLayout.setLayoutParams(Params_LinearLayoutx);
        // Same purpose as the wrapper's empty listener: the content area itself absorbs taps.
        cLinearLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
        cLinearLayout.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_FRAGMENT_DEFAULT);
        // The wrapper, not cLinearLayout, is returned, so the wrapper is the view that must be
        // attached to a parent.
        cLinearLayoutx.addView(cLinearLayout);
        return cLinearLayoutx;
    }

    /**
     * Fills cLinearLayout with a RelativeLayout holding a full-screen background image and, on top
     * of it, a LinearLayout column with the SKIP text, the logo, the instruction text and the
     * three social buttons, in that order. UtilsSocialFragments.initUserSocialFragment runs first,
     * before any button calls EnableSocialRed.
     */
    public  static void Cargar_Info_Perfil_Register_Social(final Context context,LinearLayout cLinearLayout){

        int ancho_total=Utils.getWidthDevice(context);
        int alto_total=Utils.getHeightDevice(context);

        //vista header
        int ancho_fondo=Utils.getWidthDevice(context);
        // 28% of the height frames the logo: on a 1920-pixel-high screen (int)537.6 = 537, while
        // the logo image inside it gets 15%, 288 pixels, leaving space around it in the centered
        // frame.
        int alto_fondo=(int) (Utils.getHeightDevice(context)*0.28);

        //img
        int ancho_img=Utils.getWidthDevice(context);
        int alto_img=(int)(Utils.getHeightDevice(context)*0.15);

        //btn skip
        int ancho_btn_skip=Utils.getWidthDevice(context);
        // The SKIP row spans the full width at 8% of the height, 153 pixels on a 1920-high screen,
        // since the int cast truncates 153.6.
        int alto_btn_skip=(int)(Utils.getHeightDevice(context)*0.08);

        //texto instrucciones
        int margen_bottom_texto_instrucciones=(int)(Utils.getHeightDevice(context)*0.04);
        int margen_right_btn_skip=(int)(Utils.getWidthDevice(context)*0.04);
        // Base size given to obtener_tam_letra_relativo for the SKIP text; the instruction and
        // button labels pass 15 directly.
        int Padding_fuente_title=14;

        //texto instrucciones
        int Padding_left_texto_instrucciones=(int)(Utils.getWidthDevice(context)*0.2);
        // The instruction text is inset 20% of the width on each side, so its width is the
        // remaining 60%: on a 1080-wide screen, 216 pixels each side and 1080 − 432 = 648 pixels
        // wide.
        int ancho_texto_instrucciones=Utils.getWidthDevice(context)-(Padding_left_texto_instrucciones*2);
        // -2 is the value of ViewGroup.LayoutParams.WRAP_CONTENT, so the text block is as tall as
        // its wrapped lines.
        int alto_texto_instrucciones=-2;

        UtilsSocialFragments.initUserSocialFragment(context);

        //linear relative foto_minimalista
        RelativeLayout cLinearLayoutPadrex=(RelativeLayout) Utils_componets_View.getView(1, context, ancho_total, alto_total);
        // getView with type 1 is cast to RelativeLayout, so that type must yield one; in a
        // RelativeLayout the background image and the content column overlap, both full-screen.
        cLinearLayout.addView(cLinearLayoutPadrex);

        //imgv fondo
       ImageView imageViewx=new ImageView(context);
        // CENTER_CROP scales the background to cover both dimensions and trims the overflow
        // instead of distorting the image.
        imageViewx.setLayoutParams(new LinearLayout.LayoutParams(ancho_total, alto_total));
        imageViewx.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageViewx.setImageResource(Config_Static_IMAGES.VIEW_REGISTER_STAY_SOCIAL_BACKGROUND);
        // Added before the content column, so it is drawn beneath it.
        cLinearLayoutPadrex.addView(imageViewx);

        //linear con info
        LinearLayout cLinearLayoutPadre=(LinearLayout)Utils_componets_View.getView(0, context, ancho_total, alto_total);
        // Children of the content column stack from the top, centered horizontally, over the
        // background.
        cLinearLayoutPadre.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
        cLinearLayoutPadrex.addView(cLinearLayoutPadre);


        //btn skip
        TextView txtViewx=new TextView(context);
       LinearLayout.LayoutParams Params_LinearLayoutx=new LinearLayout.LayoutParams(ancho_btn_skip,alto_btn_skip);
        // Right gravity plus a right margin pins the SKIP text near the right edge of a full-width
        // row, vertically centered in it.
        txtViewx.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
        Params_LinearLayoutx.setMargins(0, 0, margen_right_btn_skip, 0);
        txtViewx.setLayoutParams(Params_LinearLayoutx);

        txtViewx.setTextColor(Color.parseColor("#ffffff"));

        txtViewx.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, Padding_fuente_title));
        txtViewx.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
        txtViewx.setText(Funciones_Utilidades.Obtener_String_Key(context, "SKIP"));

        cLinearLayoutPadre.addView(txtViewx);
        // Tapping SKIP only calls Almacen_Navegacion.Back_Navegation_View(); no choice is recorded
        // here.
        txtViewx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View finalCView) {
                Almacen_Navegacion.Back_Navegation_View();
            }
        });


        /*IMG EMB*/
        LinearLayout cLinearLayoutImg=(LinearLayout)Utils_componets_View.getView(0, context, ancho_fondo, alto_fondo);
        // The 28%-high frame centers the logo, and FIT_CENTER keeps the logo's aspect ratio inside
        // its full-width, 15%-high box.
        cLinearLayoutImg.setGravity(Gravity.CENTER);
        cLinearLayoutPadre.addView(cLinearLayoutImg);

        ImageView imageViewImg=new ImageView(context);
        imageViewImg.setLayoutParams(new LinearLayout.LayoutParams(ancho_img, alto_img));
        imageViewImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageViewImg.setImageResource(Config_Static_IMAGES.VIEW_REGISTER_STAY_SOCIAL_IMAGEN_LOGO);
        cLinearLayoutImg.addView(imageViewImg);

        //texto instrucciones(textView)
        TextView texto_info_hotel=new TextView(context);
       LinearLayout.LayoutParams Params_LinearLayoutInfoHotel=new LinearLayout.LayoutParams(ancho_texto_instrucciones,alto_texto_instrucciones);
        texto_info_hotel.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        // Equal left and right margins center the text with 20% of the width free on each side;
        // the bottom margin separates it from the first button.
        Params_LinearLayoutInfoHotel.setMargins(Padding_left_texto_instrucciones, 0, Padding_left_texto_instrucciones, margen_bottom_texto_instrucciones);
        texto_info_hotel.setLayoutParams(Params_LinearLayoutInfoHotel);

        texto_info_hotel.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
        texto_info_hotel.setTextColor(Color.parseColor("#ffffff"));

        texto_info_hotel.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 15));
        texto_info_hotel.setText("Regístrate con tu red social favorita");
        cLinearLayoutPadre.addView(texto_info_hotel);

        //INIT BTN
        LinearLayout LinearSocialBtnFb=(LinearLayout)getButtonSocial(context,0);
        // getButtonSocial maps 0, 1 and 2 to the Facebook, Google + and LinkedIn buttons, and each
        // call overwrites the matching static check id in Fragment_PerfilRegisterSocial_SR1.
        LinearLayout LinearSocialBtnGoolePLus=(LinearLayout)getButtonSocial(context,1);
        LinearLayout LinearSocialBtnLinkedin=(LinearLayout)getButtonSocial(context,2);

        // Added in code order, so the buttons stack top to bottom as Facebook, Google +, LinkedIn,
        // each pushed down by its own 2%-of-height offset.
        cLinearLayoutPadre.addView(LinearSocialBtnFb);
        cLinearLayoutPadre.addView(LinearSocialBtnGoolePLus);
        cLinearLayoutPadre.addView(LinearSocialBtnLinkedin);
    }

    /**
     * Builds one button as a horizontal row: left gap, icon cell, label, gap, check image, right
     * gap. Codes 0, 1 and 2 choose Facebook, Google + or LinkedIn styling, the EnableSocialRed
     * code (1, 3 or 4) and the dialog keys. Any other code returns the bare row with no
     * background, icon, label, id or click listener, and with the check image invisible.
     */
    public static View getButtonSocial(final Context context,int redsocial)
    {
        int margen_top_btn_social=(int)(Utils.getHeightDevice(context)*0.02);
        int margen_left_btn_social=0;
        int ancho_btn_social=(int)(Utils.getWidthDevice(context)*0.9);
        int altura_btn_social=(int)(Utils.getHeightDevice(context)*0.1);


        // Row widths are fractions of the button width that add up to 1.0 (0.05 + 0.2 + 0.5 + 0.1
        // + 0.1 + 0.05). On a 1080-wide screen the button is 972 pixels and the children are 48,
        // 194, 486, 96, 97 and 48, total 969; truncation only ever removes pixels, so the children
        // never exceed the button width.
        int ancho_img=(int) (0.2*(double)ancho_btn_social);//para mi es 20%
        int altura_img=altura_btn_social;//todo la altura

        int altura_img_icon=(int)(Utils.getHeightDevice(context)*0.04);
        // The icon is square, 4% of the screen height on both sides, 76 pixels on a 1920-high
        // screen, so it stays square whatever the width; the check image reuses that height.
        int ancho_img_icon=(int)(Utils.getHeightDevice(context)*0.04);

        int ancho_txt_social=(int) (0.5*(double)ancho_btn_social);
        int altura_txt_social=(int)(Utils.getHeightDevice(context)*0.1);

        int altura_img_check=altura_img_icon;
        int ancho_img_check=(int) (0.1*(double)ancho_btn_social);
        int margen_btn_SIZE_MARGEN=(int) (0.05*(double)ancho_btn_social);

       //linear principal
        LinearLayout cLinearLayout=(LinearLayout) Utils_componets_View.getView_Margen(8,
                context, ancho_btn_social, altura_btn_social, margen_left_btn_social, margen_top_btn_social, 0, 0);
        // The cast means getView_Margen with type 8 must yield a LinearLayout; it gets zero and
        // the 2%-of-height value as its first two margin arguments, which spaces the stacked
        // buttons. Children are vertically centered in the row.
        cLinearLayout.setGravity(Gravity.CENTER_VERTICAL);

        FrameLayout cLinearLayoutMargeni=new FrameLayout(context);
        // An empty FrameLayout serves only as a fixed gap of 5% of the button width before the
        // icon cell.
        cLinearLayoutMargeni.setLayoutParams(new LinearLayout.LayoutParams(margen_btn_SIZE_MARGEN,altura_img_icon));
        cLinearLayout.addView(cLinearLayoutMargeni);


        LinearLayout cLinearLayoutIMG=(LinearLayout) Utils_componets_View.getView_Margen(8, context, ancho_img, altura_img, 0, 0, 0, 0);
        // The icon cell is 20% of the button wide and the full button height, and centers the
        // smaller square icon inside it.
        cLinearLayoutIMG.setGravity(Gravity.CENTER);
        cLinearLayout.addView(cLinearLayoutIMG);

        ImageView imageViewIMG=new ImageView(context);
        imageViewIMG.setLayoutParams(new LinearLayout.LayoutParams(ancho_img_icon, altura_img_icon));
        imageViewIMG.setScaleType(ImageView.ScaleType.FIT_CENTER);
        cLinearLayoutIMG.addView(imageViewIMG);

        //txt
        TextView texto_social=new TextView(context);
        LinearLayout.LayoutParams Params_LinearLayoutTXT=new LinearLayout.LayoutParams(ancho_txt_social,altura_txt_social);
        texto_social.setGravity(Gravity.CENTER);
        Params_LinearLayoutTXT.setMargins(0, 0, 0, 0);
        texto_social.setLayoutParams(Params_LinearLayoutTXT);
        // Single line keeps a long label from wrapping inside the fixed-height label cell.
        texto_social.setSingleLine();
        texto_social.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
        texto_social.setTextColor(Color.parseColor("#ffffff"));
        texto_social.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 15));
        cLinearLayout.addView(texto_social);


        FrameLayout cLinearLayout_mradio=new FrameLayout(context);
        // Double-width gap, 10% of the button, between the label and the check image.
        cLinearLayout_mradio.setLayoutParams(new LinearLayout.LayoutParams(margen_btn_SIZE_MARGEN*2, altura_img_icon));
        cLinearLayout.addView(cLinearLayout_mradio);

        //img check
        ImageView imgCheck=new ImageView(context);
        imgCheck.setLayoutParams(new LinearLayout.LayoutParams(ancho_img_check, altura_img_check));
        imgCheck.setScaleType(ImageView.ScaleType.FIT_CENTER);
        cLinearLayout.addView(imgCheck);
        imgCheck.setImageResource(R.drawable.check_social_white);

        FrameLayout cLinearLayoutMargeni2=new FrameLayout(context);
        cLinearLayoutMargeni2.setLayoutParams(new LinearLayout.LayoutParams(margen_btn_SIZE_MARGEN,altura_img_icon));
        cLinearLayout.addView(cLinearLayoutMargeni2);

        // INVISIBLE rather than GONE keeps the check image's space, so the label does not shift
        // when the check is shown.
        imgCheck.setVisibility(View.INVISIBLE);


        switch (redsocial)
        {
            case 0:
            {
                cLinearLayout.setBackgroundResource(Config_Static_IMAGES

                        .VIEW_REGISTER_STAY_SOCIAL_BUTTON_FACEBOOK);
                imageViewIMG.setImageResource(Config_Static_IMAGES.VIEW_REGISTER_STAY_SOCIAL_ICON_FACEBOOK);

                texto_social.setText("Facebook");

                // A new id from Utils.getNumberId is stored in the shared static field and set on
                // the check image, so code reading
                // Fragment_PerfilRegisterSocial_SR1.iconcheck_face can look this image up by id.
                // Building the button again replaces the stored id.
                Fragment_PerfilRegisterSocial_SR1.iconcheck_face= Utils.getNumberId();
                imgCheck.setId(Fragment_PerfilRegisterSocial_SR1.iconcheck_face);
                // This build-time result only sets the first check visibility. The click listener
                // calls EnableSocialRed again, so the dialog follows the state at tap time even if
                // it changed after the button was built; this method never updates the check image
                // afterwards.
                final boolean sincronizar=Funciones_Perfil_Register_Social_SR1.EnableSocialRed(context, 1);
                if (sincronizar) {
                    imgCheck.setVisibility(View.VISIBLE);
                }
                cLinearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /*preguntar de sincronizacion*/
                        boolean sincronizar=Funciones_Perfil_Register_Social_SR1.EnableSocialRed(context, 1);
                        // If building or showing the dialog throws, the exception is logged and
                        // the tap has no effect.
                        try {
                            // An enabled network gets the unlink question, otherwise the link
                            // question; the two dialogs differ only in their tag string and
                            // message key.
                            if (sincronizar)
                            {
                                AlertSR1 sr = new AlertSR1();
                               // TreeMap orders keys as strings, so iteration yields NO under "1"
                               // before YES under "2".
                               TreeMap<String, String>  mData = new TreeMap<String, String>();
                                mData.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
                                mData.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
                                // The strings and the dialog use MenuManager.getMe() rather than
                                // the captured context; the first string argument names which
                                // popup this is, here POPUP_UNSYNC_FACEBOOK.
                                sr.init(MenuManager.getMe(),
                                        "POPUP_UNSYNC_FACEBOOK",
                                        "",
                                        Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WANT_UNLINK_FACEBOOK_PROFILE"),
                                        0,
                                        0,
                                        mData
                                );
                                sr.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                            }
                            else
                                {
                                AlertSR1 sr = new AlertSR1();
                                TreeMap<String, String>  mData = new TreeMap<String, String>();
                                mData.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO"));
                                mData.put("2",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"YES"));
                                sr.init(MenuManager.getMe(), "POPUP_SYNC_FACEBOOK", "", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WANT_LINK_FACEBOOK_PROFILE"), 0, 0,mData);
                                sr.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                            }
                        } catch (Exception e) {
                            Log.e("View_Perfil_Register_Social", "Could not show Facebook link dialog", e);
                        }
                    }
                });
                cLinearLayout.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event)
                    {
                        // Returning false leaves the touch unconsumed, so the view's own touch
                        // handling still runs and the click listener fires.
                        return false;
                    }
                });

                break;
            }

            case 1:
            {
                cLinearLayout.setBackgroundResource(Config_Static_IMAGES.VIEW_REGISTER_STAY_SOCIAL_BUTTON_GOOGLE);
                imageViewIMG.setImageResource(Config_Static_IMAGES.VIEW_REGISTER_STAY_SOCIAL_ICON_GOOGLE);
                texto_social.setText("Google +");
                // Same pattern as Facebook: the id goes to iconcheck_google and EnableSocialRed is
                // queried with 3, both at build time and on each tap.
                Fragment_PerfilRegisterSocial_SR1.iconcheck_google= Utils.getNumberId();
                imgCheck.setId(Fragment_PerfilRegisterSocial_SR1.iconcheck_google);
                final boolean sincronizar=Funciones_Perfil_Register_Social_SR1.EnableSocialRed(context, 3);
                if (sincronizar) {
                    imgCheck.setVisibility(View.VISIBLE);
                }
                cLinearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /*preguntar de sincronizacion*/
                        boolean sincronizar=Funciones_Perfil_Register_Social_SR1.EnableSocialRed(context, 3);
                        // As in the Facebook branch, a failure while building or showing the
                        // dialog is only logged, so the tap does nothing else.
                        try {
                            if (sincronizar)
                            {
                                AlertSR1 sr = new AlertSR1();
                                TreeMap<String, String>  mData = new TreeMap<String, String>();
                                mData.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
                                mData.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
                                sr.init(MenuManager.getMe(),
                                        "POPUP_UNSYNC_GOOGLE_PLUS",
                                        "",
                                        Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WANT_UNLINK_GOOGLE_PLUS_PROFILE"),
                                        0,
                                        0,
                                        mData
                                );
                                sr.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                            }
                            else
                                {
                                AlertSR1 sr = new AlertSR1();
                                TreeMap<String, String>  mData = new TreeMap<String, String>();
                                mData.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
                                mData.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
                                sr.init(MenuManager.getMe(),
                                        "POPUP_SYNC_GOOGLE_PLUS",
                                        "",
                                        Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WANT_LINK_GOOGLE_PLUS_PROFILE"),
                                        0,
                                        0,
                                        mData
                                );
                                sr.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                            }
                        } catch (Exception e) {
                            Log.e("View_Perfil_Register_Social", "Could not show Google link dialog", e);
                        }
                    }
                });
                cLinearLayout.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event)
                    {
                        return false;
                    }
                });
                break;
            }
            case 2:
            {
                cLinearLayout.setBackgroundResource(Config_Static_IMAGES.VIEW_REGISTER_STAY_SOCIAL_BUTTON_LINKEDIN);
                imageViewIMG.setImageResource(Config_Static_IMAGES.VIEW_REGISTER_STAY_SOCIAL_ICON_LINKEDIN);
                texto_social.setText("Linkedin");
                // LinkedIn uses iconcheck_linkedin and EnableSocialRed code 4, checked once for
                // the first check visibility and again on every tap.
                Fragment_PerfilRegisterSocial_SR1.iconcheck_linkedin=Utils.getNumberId();
                imgCheck.setId(Fragment_PerfilRegisterSocial_SR1.iconcheck_linkedin);
                final boolean sincronizar=Funciones_Perfil_Register_Social_SR1.EnableSocialRed(context, 4);
                if (sincronizar) {
                    imgCheck.setVisibility(View.VISIBLE);
                }
                cLinearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /*preguntar de sincronizacion*/
                        boolean sincronizar=Funciones_Perfil_Register_Social_SR1.EnableSocialRed(context, 4);
                        try {
                            // Tag POPUP_UNSYNC_LINKEDIN when enabled, POPUP_SYNC_LINKEDIN
                            // otherwise; the NO and YES entries are built as for the other
                            // networks.
                            if (sincronizar)
                            {
                                AlertSR1 sr = new AlertSR1();
                                TreeMap<String, String>  mData = new TreeMap<String, String>();
                                mData.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
                                mData.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
                                sr.init(MenuManager.getMe(),
                                        "POPUP_UNSYNC_LINKEDIN",
                                        "",
                                        Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WANT_UNLINK_LINKEDIN_PROFILE"),
                                        0,
                                        0,
                                        mData
                                );
                                sr.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                            }
                            else
                                {
                                AlertSR1 sr = new AlertSR1();
                                TreeMap<String, String>  mData = new TreeMap<String, String>();
                                mData.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
                                mData.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
                                sr.init(MenuManager.getMe(),
                                        "POPUP_SYNC_LINKEDIN",
                                        "",
                                        Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WANT_LINK_LINKEDIN_PROFILE"),
                                        0,
                                        0,
                                        mData
                                );
                                sr.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                            }
                        } catch (Exception e) {
                            Log.e("View_Perfil_Register_Social", "Could not show LinkedIn link dialog", e);
                        }
                    }
                });
                cLinearLayout.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });
                break;
            }

        }
        // Returned as a View; the calls in this file cast it back to LinearLayout, which holds
        // because the row comes from the LinearLayout cast of getView_Margen.
        return cLinearLayout;
    }

}
