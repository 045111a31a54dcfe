package smart.resortuno.alertas;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.CompoundButtonCompat;
import androidx.fragment.app.DialogFragment;
import smart.resortuno.elment_interface.UtilsDraw;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesGPDR;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Utilidades;

public class AlertSR1 extends DialogFragment {

    /**
     * This must be non-null before any builder runs, since every view and resource lookup uses it.
     */
    private Context context;
    /**
     * This is kept so the anonymous click listener can dismiss this dialog.
     */
    private DialogFragment me = this;

    /**
     * This builds a device-sized centred container and a background layer sized from the alert
     * configuration, padded on all sides by the border margin.
     */
    public View CargarVistaCALENDAR(int pos) {

        RelativeLayout rl = new RelativeLayout(context);
        RelativeLayout.LayoutParams rlparams = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
        rlparams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rl.setLayoutParams(rlparams);
        rl.setGravity(Gravity.CENTER);

        // Es la capa principal de la alerta
        RelativeLayout rl_capa_principal = new RelativeLayout(context);
        // The main layer takes its size from the basic-options configuration, while the inner
        // layer uses the system alert configuration.
        RelativeLayout.LayoutParams rlparams_rl_capa_principal = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Options_Basic.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Background());
        rlparams_rl_capa_principal.addRule(RelativeLayout.CENTER_IN_PARENT);
        rl_capa_principal.setLayoutParams(rlparams_rl_capa_principal);

        // Capa de la alerta con la imagen de fondo, alineada abajo
        RelativeLayout rl_capa_alerta = new RelativeLayout(context);
        RelativeLayout.LayoutParams rlparams_rl_capa_alerta = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_System.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_System.getTamanio_Total_Alerta_Con_Bordes());
        rl_capa_alerta.setLayoutParams(rlparams_rl_capa_alerta);
        // The rule is added to the same params object already set on the view, so it still applies
        // at layout.
        rlparams_rl_capa_alerta.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // The margin is truncated to whole pixels; 12.8 becomes 12.
        rl_capa_alerta.setPadding(
                (int)Clase_Configuracion_Alertas_System.getMargen_Borde(),
                (int)Clase_Configuracion_Alertas_System.getMargen_Borde(),
                (int)Clase_Configuracion_Alertas_System.getMargen_Borde(),
                (int)Clase_Configuracion_Alertas_System.getMargen_Borde());

        rl_capa_principal.addView(rl_capa_alerta);

        Funciones_Utilidades.Obtener_Image_Template(context,
        rl_capa_alerta,
        1,
        Clase_Configuracion_Alertas_System.getKey_Imagen_Background(),
                Utils.getTamanioImageDownload(3,context),
                Clase_Configuracion_Alertas_System.getAncho_Fondo_Background(),
        Clase_Configuracion_Alertas_System.getTamanio_Total_Alerta_Con_Bordes(),
        0,
                4);

        return rl;
    }

    /**
     * This builds the same layer structure and background image as CargarVistaCALENDAR.
     */
    public View CargarVistaTIME(int pos) {

        RelativeLayout rl = new RelativeLayout(context);
        RelativeLayout.LayoutParams rlparams = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
        rlparams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rl.setLayoutParams(rlparams);
        rl.setGravity(Gravity.CENTER);

        // Es la capa principal de la alerta
        RelativeLayout rl_capa_principal = new RelativeLayout(context);
        RelativeLayout.LayoutParams rlparams_rl_capa_principal = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Options_Basic.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Background());
        rlparams_rl_capa_principal.addRule(RelativeLayout.CENTER_IN_PARENT);
        rl_capa_principal.setLayoutParams(rlparams_rl_capa_principal);

        // Capa de la alerta con la imagen de fondo, alineada abajo
        RelativeLayout rl_capa_alerta = new RelativeLayout(context);
        RelativeLayout.LayoutParams rlparams_rl_capa_alerta = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_System.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_System.getTamanio_Total_Alerta_Con_Bordes());
        rl_capa_alerta.setLayoutParams(rlparams_rl_capa_alerta);
        rlparams_rl_capa_alerta.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        rl_capa_alerta.setPadding(
                (int)Clase_Configuracion_Alertas_System.getMargen_Borde(),
                (int)Clase_Configuracion_Alertas_System.getMargen_Borde(),
                (int)Clase_Configuracion_Alertas_System.getMargen_Borde(),
                (int)Clase_Configuracion_Alertas_System.getMargen_Borde());

        rl_capa_principal.addView(rl_capa_alerta);

        Funciones_Utilidades.Obtener_Image_Template(context,
                rl_capa_alerta,
                1,
                Clase_Configuracion_Alertas_System.getKey_Imagen_Background(),
                Utils.getTamanioImageDownload(3,context),
                Clase_Configuracion_Alertas_System.getAncho_Fondo_Background(),
                Clase_Configuracion_Alertas_System.getTamanio_Total_Alerta_Con_Bordes(),
                0,
                4);

        return rl;
    }
    // Cargamos la alerta de GPDR
    private View CargarAlertaGPDR() {
        Logger.debugSR1_Full("GPDR", "CargarAlertaGPDR CargarAlertaGPDR", "");
        RelativeLayout rl = new RelativeLayout(context);
        rl.setLayoutParams(new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context)));
        rl.setGravity(Gravity.CENTER);
        // 0x88 alpha is about 53% black, which dims whatever lies behind the alert.
        rl.setBackgroundColor(Color.parseColor("#88000000"));

        // Es la capa principal de toda la alerta
        LinearLayout ll_alerta = new LinearLayout(context);
        ll_alerta.setLayoutParams(new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context)));
        ll_alerta.setOrientation(LinearLayout.VERTICAL);

        //region Medidas
        int TamanioLogo = (int) (Utils.getWidthDevice(context) * 0.70);
        int TamanioLogoDER = (int) (Utils.getWidthDevice(context) * 0.15);
        int TamanioLogoALTO = (int) (Utils.getHeightDevice(context) * 0.12);
        int TamanioLogoMargeneupdow = (int) (Utils.getHeightDevice(context) * 0.08);

        int TamanioMargonIZQ = (int) (Utils.getWidthDevice(context) * 0.05);
        // The top margin is also taken from the screen width, so it does not scale with height.
        int TamanioMargonSUP = (int) (Utils.getWidthDevice(context) * 0.05);

        int HeightLayoutSaludo = (int) (Utils.getHeightDevice(context) * 0.30);
        int HeightLayoutCheck = (int) (Utils.getHeightDevice(context) * 0.23);

        int HeightLayoutEnter = (int) (Utils.getHeightDevice(context) * 0.10);
        // The 0.90 width plus the 0.05 left margin from MarginLeftLayoutEnter centres the button.
        // Vertically, the logo (0.12 + 2 × 0.08), greeting (0.30), check row (0.23) and button
        // (0.10) add up to 0.91 of the screen height.
        int WidthLayoutEnter = (int) (Utils.getWidthDevice(context) * 0.90);
        int MarginLeftLayoutEnter = (int) (Utils.getWidthDevice(context) * 0.05);

        // This gap is derived from the width, not the height. It is 10 px on a 1080 px wide
        // screen.
        int HeightLayoutSIUP = (int) (Utils.getWidthDevice(context) * 0.01);
        //endregion


        //region Logo

        // Capa
        CacheImageView iv_logo_GPDR = new CacheImageView(context);
        LinearLayout.LayoutParams llparams_ll_capa1_i = new LinearLayout.LayoutParams(TamanioLogo, TamanioLogoALTO);
        llparams_ll_capa1_i.setMargins(TamanioLogoDER, TamanioLogoMargeneupdow, 0, TamanioLogoMargeneupdow);
        iv_logo_GPDR.setLayoutParams(llparams_ll_capa1_i);

        ll_alerta.addView(iv_logo_GPDR);
        // Both image calls target the same logo view.
        Funciones_Utilidades.Obtener_Image_Template(context, iv_logo_GPDR, 8, "NAVIGATION_BAR_LOGO", Utils.getTamanioImageDownload(3,context), TamanioLogoALTO, TamanioLogoALTO, 0, 0,4);

        // Obtenemos la imagen del Logo
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),
                iv_logo_GPDR,
                8,
                "LOGO_CLIENT_NAVIGATION_BAR_IMAGE",
                Utils.getTamanioImageDownload(1,MenuManager.getMe()),
                (int)(Utils.getWidthDevice(MenuManager.getMe())*0.20),
                (int)(Utils.getHeightDevice(MenuManager.getMe())*0.08),
                0,
                0,
                3
        );

        //endregion

        // region Texto de Welcome
        LinearLayout ll_capaSaludoWelcome = new LinearLayout(context);
        LinearLayout.LayoutParams llparams_ll_capa_SaludoWelcome = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), HeightLayoutSaludo);
        ll_capaSaludoWelcome.setOrientation(LinearLayout.VERTICAL);
        ll_capaSaludoWelcome.setLayoutParams(llparams_ll_capa_SaludoWelcome);
        ll_alerta.addView(ll_capaSaludoWelcome);

        // capa : Hola Guest
        TextView tv_Hola_GPDR = new TextView(context);
        LinearLayout.LayoutParams llparams_tv_Hola_GPDR = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), LinearLayout.LayoutParams.WRAP_CONTENT);
        llparams_tv_Hola_GPDR.setMargins(TamanioMargonIZQ, TamanioMargonSUP, TamanioMargonIZQ, 0);
        llparams_tv_Hola_GPDR.setMargins(0, 0, TamanioMargonIZQ, 0);
        tv_Hola_GPDR.setLayoutParams(llparams_tv_Hola_GPDR);
        Funciones_Utilidades.Pon_Atributos_texto(context, "WELCOME_POPUP_FONT1", tv_Hola_GPDR, 4,1,0,0,0,0);
        // String.replace throws NullPointerException if the guest name is null, so user_info must
        // be loaded before this alert is built.
        tv_Hola_GPDR.setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "HELLO_GUEST").replace("%1",MenuManager.user_info.getname()));
        ll_capaSaludoWelcome.addView(tv_Hola_GPDR);

        // capa : Wekcome Text
        TextView tv_texto_welcome_GPDR = new TextView(context);
        LinearLayout.LayoutParams llparams_tv_texto_welcome_GPDR = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT);
        llparams_tv_texto_welcome_GPDR.setMargins(TamanioMargonIZQ, TamanioMargonSUP, TamanioMargonIZQ, TamanioMargonSUP);
        tv_texto_welcome_GPDR.setLayoutParams(llparams_tv_texto_welcome_GPDR);
        Funciones_Utilidades.Pon_Atributos_texto(context, "WELCOME_POPUP_FONT2", tv_texto_welcome_GPDR, 4,1,0,0,0,0);
        String LocalString = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WELCOME_POPUP_STAY_SUBTITLE");
        String b = UtilsDates.FormatearFechaDay_MonthShort_m(MenuManager.user_info.getUser_checkout(MenuManager.establishment.getid_Establishment()));
        // %1 takes the check-in date and %2 the check-out date, both for the current establishment
        // and both formatted as day plus short month.
        tv_texto_welcome_GPDR.setText(LocalString.replace("%1", UtilsDates.FormatearFechaDay_MonthShort_m(MenuManager.user_info.getUser_checkin(MenuManager.establishment.getid_Establishment()))).replace("%2", b));

        ll_capaSaludoWelcome.addView(tv_texto_welcome_GPDR);

        // endregion

        // Capa del CheckBox
        // region Check
        LinearLayout ll_capa_Check_GPDR = new LinearLayout(context);
        LinearLayout.LayoutParams llparams_ll_capa_ll_capa_Check_GPDR = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), HeightLayoutCheck);
        llparams_ll_capa_ll_capa_Check_GPDR.setMargins(TamanioMargonIZQ, 0, TamanioMargonIZQ, 0);
        ll_capa_Check_GPDR.setOrientation(LinearLayout.HORIZONTAL);
        ll_capa_Check_GPDR.setLayoutParams(llparams_ll_capa_ll_capa_Check_GPDR);
        ll_capa_Check_GPDR.setGravity(Gravity.CENTER_HORIZONTAL);
        ll_alerta.addView(ll_capa_Check_GPDR);

        // Check de Autorizacion
        CheckBox checkbox_authorization = new CheckBox(context);
        // This is set before the listener below is attached, so it triggers no callback and the
        // button keeps its dimmed start state.
        checkbox_authorization.setChecked(false);
        ll_capa_Check_GPDR.addView(checkbox_authorization);

        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked}, // checked
                new int[]{}  // resto de estados
        };

        int[] colors = new int[]{
                Color.WHITE, // checked
                Color.WHITE  // resto de estados
        };

        // Both states map to white, so the box stays white whether checked or not.
        CompoundButtonCompat.setButtonTintList(checkbox_authorization, new ColorStateList(states, colors));


        // Capa de textos y link
        LinearLayout ll_capa_TextoLink = new LinearLayout(context);
        LinearLayout.LayoutParams llparams_ll_capa_ll_capa_TextoLink = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, HeightLayoutSaludo);
        ll_capa_TextoLink.setOrientation(LinearLayout.VERTICAL);
        ll_capa_TextoLink.setLayoutParams(llparams_ll_capa_ll_capa_TextoLink);
        ll_capa_TextoLink.setGravity(Gravity.LEFT);

        ll_capa_Check_GPDR.addView(ll_capa_TextoLink);

        // Texto
        TextView tv_CheckText = new TextView(context);
        LinearLayout.LayoutParams llparams_tv_CheckText = new LinearLayout.LayoutParams((int) LinearLayout.LayoutParams.MATCH_PARENT, (int) LinearLayout.LayoutParams.WRAP_CONTENT);
        llparams_tv_CheckText.setMargins(0, HeightLayoutSIUP, 0, 0);
        tv_CheckText.setLayoutParams(llparams_tv_CheckText);
        Funciones_Utilidades.Pon_Atributos_texto(context, "WELCOME_POPUP_FONT3", tv_CheckText, 4,3,0,0,0,0);
        tv_CheckText.setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WELCOME_POPUP_TERMS_AND_CONDITIONS"));
        ll_capa_TextoLink.addView(tv_CheckText);

        // Link
        TextView tv_Link = new TextView(context);
        LinearLayout.LayoutParams llparams_tv_Link = new LinearLayout.LayoutParams((int) LinearLayout.LayoutParams.MATCH_PARENT, (int) LinearLayout.LayoutParams.WRAP_CONTENT);
        llparams_tv_Link.setMargins(0, HeightLayoutSIUP, 0, 0);
        tv_Link.setLayoutParams(llparams_tv_Link);
        Funciones_Utilidades.Pon_Atributos_texto(context, "WELCOME_POPUP_FONT3", tv_Link, 4,3,0,0,0,0);
        tv_Link.setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "TERMS_CONDITIONS"));
        Utilidades.Texto_Subrayado(tv_Link);
        ll_capa_TextoLink.addView(tv_Link);

        // Link al texto de las condiciones
        final String TERMS_AND_CONDITIONS_ANDROID = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "TERMS_AND_CONDITIONS_ANDROID");
        tv_Link.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                try {
                    Uri uri = Uri.parse(TERMS_AND_CONDITIONS_ANDROID);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        });
        // endregion

        // ------------------------------------------------------------------------------------------
        // Boton para entrar a la aplicacion

        // Capa
        final LinearLayout LayoutEnter = new LinearLayout(context);
        final LinearLayout.LayoutParams LayoutEnterParams = new LinearLayout.LayoutParams(WidthLayoutEnter, HeightLayoutEnter);
        LayoutEnterParams.setMargins(MarginLeftLayoutEnter, 0, 0, 0);
        LayoutEnter.setGravity(Gravity.CENTER);
        LayoutEnter.setLayoutParams(LayoutEnterParams);

        ll_alerta.addView(LayoutEnter);
        // The initial background starts dimmed to match the unchecked box. Prefixing "A9" makes an
        // #AARRGGBB colour at about 66% opacity (0xA9 = 169 of 255). The key must hold exactly six
        // hex digits without '#', or Color.parseColor throws IllegalArgumentException.
        LayoutEnter.setBackgroundDrawable(new BitmapDrawable(context.getResources(), UtilsDraw.CreateBackground(WidthLayoutEnter, HeightLayoutEnter, HeightLayoutEnter/2, Color.parseColor("#A9" + Funciones_Utilidades.ObtenerColorForKeyNoAlmuadilla(context,"MASTER_PRIMARY_COLOR")))));

        // Texto
        final TextView tvEnter = new TextView(context);
        tvEnter.setLayoutParams(new LinearLayout.LayoutParams(WidthLayoutEnter, HeightLayoutEnter));
        tvEnter.setGravity(Gravity.CENTER);
        tvEnter.setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LETS_START"));

        LayoutEnter.addView(tvEnter);

        Funciones_Utilidades.Pon_Atributos_texto(context, "WELCOME_POPUP_FONT2", tvEnter, 4,17,0,0,0,0);
        
        LayoutEnter.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {

                // The button is not disabled until the box is toggled at least once, so this check
                // is what keeps a tap on the untouched, unchecked form from accepting and
                // dismissing.
                if(checkbox_authorization.isChecked()) {

                    // Guardamos la aceptacion del GPDR para el establecimiento
                    FuncionesGPDR.setAcceptGPDR(context, MenuManager.establishment.getid_Establishment(), "");

                    me.dismiss();
                }

            }
        });

        // ------------------------------------------------------------------------------------------
        // Debemos crear el Listener del CheckButton
        checkbox_authorization.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton checkBox, boolean isChecked)
            {
                if (checkbox_authorization.isChecked()) {

                    LayoutEnter.setEnabled(true);

                    // Checked: the plain "#" prefix makes the same primary colour fully opaque.
                    // Enabling the layout lets its click listener fire again.
                    LayoutEnter.setBackgroundDrawable(new BitmapDrawable(context.getResources(), UtilsDraw.CreateBackground(WidthLayoutEnter, HeightLayoutEnter, HeightLayoutEnter/2, Color.parseColor("#" + Funciones_Utilidades.ObtenerColorForKeyNoAlmuadilla(context,"MASTER_PRIMARY_COLOR")))));

                } else {

                    LayoutEnter.setEnabled(false);

                    // Unchecked: this returns to the 66% alpha background set at build time. A
                    // disabled layout does not deliver clicks.
                    LayoutEnter.setBackgroundDrawable(new BitmapDrawable(context.getResources(), UtilsDraw.CreateBackground(WidthLayoutEnter, HeightLayoutEnter, HeightLayoutEnter/2, Color.parseColor("#A9" + Funciones_Utilidades.ObtenerColorForKeyNoAlmuadilla(context,"MASTER_PRIMARY_COLOR")))));

                }
            }
        });

        rl.addView(ll_alerta);
        return rl;
    }
}
