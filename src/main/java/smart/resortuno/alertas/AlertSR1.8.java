package smart.resortuno.alertas;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Utilidades;

// Dialog fragment for alerts. Builds the view trees for the toast-style alert
// and for the default alert with its title, message and buttons.
public class AlertSR1 extends DialogFragment {

    private String buttonDefault, message, title;
    private Context context;
    /**
     * Sent with the OK click to whichever receiver handles it.
     */
    private String identificador = "";
    /**
     * Kept so the anonymous listeners can dismiss the fragment, since this inside them is the
     * listener.
     */
    private DialogFragment me = this;
    /**
     * When null, the OK button reports to ManagerInterno instead.
     */
    private Response_Alert response_Alert = null;
    private String info_response = "";
    /**
     * Fallback typeface names used by the toast when no font key is configured.
     */
    public static String font_normal_titillium = "TitilliumText25L-400wt";
    public static String font_normal_titillium_bold = "TitilliumText22L-Bold";
    /**
     * Builds the toast-style alert: a full-screen backdrop holding a centered white box with an
     * optional title and a scrollable message. Any tap on it dismisses the dialog.
     */
    private View CargarAlertaToast(int type){
        RelativeLayout Fondo_Alerta =  new RelativeLayout(context);
        RelativeLayout.LayoutParams Layout_Fondo = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
        Fondo_Alerta.setLayoutParams(Layout_Fondo);
        Fondo_Alerta.setGravity(Gravity.CENTER);
        // The toast has no buttons; a tap on the full-screen backdrop dismisses it.
        Fondo_Alerta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                me.dismiss();
            }
        });
        LinearLayout Fondo_Alerta_Background = new LinearLayout(context);
        // Full-width band whose height comes from the toast configuration; its center gravity
        // keeps the white box centered in it.
        RelativeLayout.LayoutParams Layout_Alert = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), (int)Clase_Configuracion_Alertas_Toast.getAlto_Fondo_Background());
        Fondo_Alerta_Background.setLayoutParams(Layout_Alert);
        Fondo_Alerta_Background.setGravity(Gravity.CENTER);
        Fondo_Alerta.addView(Fondo_Alerta_Background);
        LinearLayout Fondo_ALERTA_edition = new LinearLayout(context);
        // Width comes from the toast configuration; height wraps the title and message.
        RelativeLayout.LayoutParams Layout_Alert_edit = new RelativeLayout.LayoutParams((int)Clase_Configuracion_Alertas_Toast.getAncho_Fondo_Background(), ViewGroup.LayoutParams.WRAP_CONTENT);
        Fondo_ALERTA_edition.setLayoutParams(Layout_Alert_edit);
        Fondo_ALERTA_edition.setBackgroundColor(Color.WHITE);
        Fondo_ALERTA_edition.setOrientation(LinearLayout.VERTICAL);
        Fondo_ALERTA_edition.setGravity(Gravity.CENTER);
        Fondo_ALERTA_edition.setPadding((int)(Clase_Configuracion_Alertas_Toast.getMargen_Borde()), (int)(Clase_Configuracion_Alertas_Toast.getMargen_Borde()), (int)(Clase_Configuracion_Alertas_Toast.getMargen_Borde()), (int)(Clase_Configuracion_Alertas_Toast.getMargen_Borde()));
        Fondo_Alerta_Background.addView(Fondo_ALERTA_edition);
        // Tapping the white box dismisses as well, so a tap anywhere in the toast closes it.
        Fondo_ALERTA_edition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                me.dismiss();
            }
        });
        Funciones_Utilidades.Obtener_Image_Template(context, Fondo_ALERTA_edition, 2, Clase_Configuracion_Alertas_Toast.getKey_Imagen_Background(), Utils.getTamanioImageDownload(3, context), Clase_Configuracion_Alertas_Toast.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Toast.getAlto_Fondo_Background(), 0, 4);

        // The title row is added only for a non-null, non-empty title. The message view is always
        // added, and a null message shows as empty text.
        if(title!=null && title.length()>0){
            //image TITULO
            TextView TextoOptions = new TextView(context);
            TextoOptions.setTextColor(Color.BLACK);
            LinearLayout.LayoutParams TextParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_Toast.getAlto_Fondo_Titulo());
            TextoOptions.setLayoutParams(TextParams1);
            Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas.getKey_Font_Titulo(), TextoOptions,4,Gravity.CENTER,0,0,0,0);
            TextoOptions.setText(title);

            // Without a font key for the title, the fallback applies black, size 13 and the bold
            // Titillium face.
            if(!Funciones_Utilidades.hasKeyFont(context,Clase_Configuracion_Alertas.getKey_Font_Titulo()))
                Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key(title,context, Color.BLACK, 13, font_normal_titillium_bold,false,TextoOptions,4,Gravity.CENTER,0,0,0,0);


            Fondo_ALERTA_edition.addView(TextoOptions);
        }



        ScrollView Scrol_Alerta_General = new ScrollView(context);
        Scrol_Alerta_General.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        Fondo_ALERTA_edition.addView(Scrol_Alerta_General);



        LinearLayout Fondo_Alerta_Text = new LinearLayout(context);
        RelativeLayout.LayoutParams Layout_Alert_text = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        Fondo_Alerta_Text.setLayoutParams(Layout_Alert_text);
        Fondo_Alerta_Text.setGravity(Gravity.CENTER);
        Fondo_Alerta_Text.setOrientation(LinearLayout.VERTICAL);

        // A ScrollView takes a single direct child, so the message goes inside Fondo_Alerta_Text
        // rather than straight into the scroll view.
        Scrol_Alerta_General.addView(Fondo_Alerta_Text);



        TextView TextoMensaje = new TextView(context);
        TextoMensaje.setTextColor(Color.DKGRAY);
        LinearLayout.LayoutParams TextParams  = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextParams.setMargins(0,(int)Clase_Configuracion_Alertas_Toast.getMargen_Borde(),0,(int)Clase_Configuracion_Alertas_Toast.getMargen_Borde());
        TextoMensaje.setLayoutParams(TextParams);
        Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas.getKey_Font_Mensaje(), TextoMensaje,4,Gravity.CENTER,0,0,0,0);
        TextoMensaje.setText(message);
        // Same fallback for the message: black, size 12, regular Titillium.
        if(!Funciones_Utilidades.hasKeyFont(context,Clase_Configuracion_Alertas.getKey_Font_Mensaje()))
            Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key(message,context, Color.BLACK, 12, font_normal_titillium,false,TextoMensaje,4,Gravity.CENTER,0,0,0,0);

        Fondo_Alerta_Text.addView(TextoMensaje);

        return Fondo_Alerta;
    }


    /**
     * Builds the default alert: top and bottom logo areas, a centered white message box with
     * title, scrollable message and, when buttons is 1, an OK button. The result is half the
     * screen tall.
     */
    private View CargarAlertaDefault(int type, int buttons){
        RelativeLayout Fondo_Alerta = new RelativeLayout(context);
        // The outer layout spans the full width and half the screen height. On a 1080 by 1920
        // screen that is 1080 by 960, with the alert centered in it.
        RelativeLayout.LayoutParams Layout_Fondo = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context)*0.5));
        Fondo_Alerta.setLayoutParams(Layout_Fondo);
        Fondo_Alerta.setGravity(Gravity.CENTER);





        //FONDO DE TODO LO QUE ES LA ALERTA DE GESTION
        RelativeLayout Fondo_Alerta_Background = new RelativeLayout(context);
        RelativeLayout.LayoutParams Layout_FondoAlert= new RelativeLayout.LayoutParams((int)Clase_Configuracion_Alertas.getAncho_Fondo_Background(), (int)Clase_Configuracion_Alertas.getAlto_Fondo_Background());
        Fondo_Alerta_Background.setLayoutParams(Layout_FondoAlert);

        //Primero obtenemos la imagen del logo superior

        LinearLayout linearLayout_LogoSuperior = new LinearLayout(context);
        RelativeLayout.LayoutParams Layout_FondoAlerta_logo_superior = new RelativeLayout.LayoutParams((int)Clase_Configuracion_Alertas.getAncho_Fondo_Background(), (int)(Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Superior()));
        Layout_FondoAlerta_logo_superior.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        Layout_FondoAlerta_logo_superior.addRule(RelativeLayout.CENTER_HORIZONTAL);

        linearLayout_LogoSuperior.setLayoutParams(Layout_FondoAlerta_logo_superior);
        linearLayout_LogoSuperior.setGravity(Gravity.CENTER_HORIZONTAL);
        Fondo_Alerta_Background.addView(linearLayout_LogoSuperior);
        // An empty listener still makes the container clickable, so taps on the logo area are
        // consumed here instead of reaching the views beneath.
        linearLayout_LogoSuperior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        CacheImageView Logo_Alert_Default_Supr = new CacheImageView(context);
        LinearLayout.LayoutParams Layout_logo_supr = new LinearLayout.LayoutParams( (int)Clase_Configuracion_Alertas.getAncho_Fondo_Background(), (int)(Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Superior()));
        Logo_Alert_Default_Supr.setLayoutParams(Layout_logo_supr);
        linearLayout_LogoSuperior.addView(Logo_Alert_Default_Supr);

        Funciones_Utilidades.Obtener_Image_Template(context,Logo_Alert_Default_Supr, 8, "NAVIGATION_BAR_LOGO",Utils.getTamanioImageDownload(3, context), (int)Clase_Configuracion_Alertas.getAncho_Fondo_Background(), (int)(Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Superior()), 0, 0, 4);


        //Contenedor del logo inferior

        LinearLayout linearLayout_LogoInferior = new LinearLayout(context);
        RelativeLayout.LayoutParams Layout_FondoAlerta_logo_inferior = new RelativeLayout.LayoutParams((int)Clase_Configuracion_Alertas.getAncho_Fondo_Background(), (int)(Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Inferior()));
        Layout_FondoAlerta_logo_inferior.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        linearLayout_LogoInferior.setLayoutParams(Layout_FondoAlerta_logo_inferior);
        Fondo_Alerta_Background.addView(linearLayout_LogoInferior);

        linearLayout_LogoInferior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        //AHORA EL RECUADRO DONDE IRAN LOS MENSAJES
        RelativeLayout Fondo_ALERTA = new RelativeLayout(context);
        // Centered in the background, between the top and bottom logo areas.
        RelativeLayout.LayoutParams Layout_Alert = new RelativeLayout.LayoutParams((int)Clase_Configuracion_Alertas.getAncho_Fondo_Background(), (int)Clase_Configuracion_Alertas.getTamanio_Total_Alerta_Con_Bordes());
        Layout_Alert.addRule(RelativeLayout.CENTER_IN_PARENT);
        Fondo_ALERTA.setLayoutParams(Layout_Alert);
        Fondo_ALERTA.setPadding((int)Clase_Configuracion_Alertas.getMargen_Borde(), (int)Clase_Configuracion_Alertas.getMargen_Borde(), (int)Clase_Configuracion_Alertas.getMargen_Borde(), (int)Clase_Configuracion_Alertas.getMargen_Borde());

        Fondo_Alerta_Background.addView(Fondo_ALERTA);

        Fondo_ALERTA.setBackgroundColor(Color.WHITE);
        Funciones_Utilidades.Obtener_Image_Template(context,Fondo_ALERTA, 1, Clase_Configuracion_Alertas.getKey_Imagen_Background(),Utils.getTamanioImageDownload(3, context), (int)Clase_Configuracion_Alertas.getAncho_Fondo_Background(), (int)Clase_Configuracion_Alertas.getTamanio_Total_Alerta_Con_Bordes(), 0, 4);

        // Fondo_ALERTA was added after both logo containers, so it draws above them. bringToFront
        // lifts a logo over it, which only works because it runs after that addView.
        if(Clase_Configuracion_Alertas.getLogo_Superior_Front()){
            linearLayout_LogoSuperior.bringToFront();
        }
        if(Clase_Configuracion_Alertas.getLogo_Inferior_Front()){
            linearLayout_LogoInferior.bringToFront();
        }






        //image TITULO
        LinearLayout Fondo_Options = new LinearLayout(context);
        RelativeLayout.LayoutParams OptionParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas.getAlto_Fondo_Titulo());
        OptionParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        Fondo_Options.setLayoutParams(OptionParams);
        // A generated id is needed because the BELOW rules for the message area refer to this
        // container by id.
        Fondo_Options.setId(Utils.getNumberId());
        TextView LabelOptions = new TextView(context);
        LabelOptions.setTextColor(Color.BLACK);
        LinearLayout.LayoutParams TextParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        LabelOptions.setLayoutParams(TextParams1);
        Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas.getKey_Font_Titulo(), LabelOptions,4,Gravity.CENTER,0,0,0,0);
        LabelOptions.setText(title);
        Fondo_Options.addView(LabelOptions);
        Fondo_ALERTA.addView(Fondo_Options);


        LinearLayout linearLayout_Mensajes = new LinearLayout(context);
        RelativeLayout.LayoutParams Layout_Mensajes = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas.getAlto_Fondo_Message());
        // Placed below the title container, whose id was set above.
        Layout_Mensajes.addRule(RelativeLayout.BELOW, Fondo_Options.getId());
        linearLayout_Mensajes.setLayoutParams(Layout_Mensajes);
        Fondo_ALERTA.addView(linearLayout_Mensajes);

        //ScrollView para poder desplazarnos hacia abajo
        ScrollView sc = new ScrollView(context);
        // Scroll height equals the message height, and the content below has that as its minimum
        // height. Text longer than the box scrolls inside it instead of growing the alert.
        ScrollView.LayoutParams scrollLayout = new ScrollView.LayoutParams(ScrollView.LayoutParams.MATCH_PARENT,(int)Clase_Configuracion_Alertas.getAlto_Fondo_Message());
        sc.setLayoutParams(scrollLayout);
        linearLayout_Mensajes.addView(sc);

        LinearLayout Fondo_Mensaje = new LinearLayout(context);
        RelativeLayout.LayoutParams OptionParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas.getAlto_Fondo_Message());
        // Bottom margin keeps space between the message and the button row.
        OptionParams1.setMargins(0,0,0,(int)Clase_Configuracion_Alertas.getAlto_Margen_Mensaje_Botones());

        Fondo_Mensaje.setMinimumHeight((int)Clase_Configuracion_Alertas.getAlto_Fondo_Message());
        OptionParams1.addRule(RelativeLayout.BELOW, Fondo_Options.getId());
        Fondo_Mensaje.setLayoutParams(OptionParams1);
        TextView TextoMensajes = new TextView(context);
        LinearLayout.LayoutParams TextParams  = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Fondo_Mensaje.setMinimumHeight((int)Clase_Configuracion_Alertas.getAlto_Fondo_Message());
        TextoMensajes.setLayoutParams(TextParams);

        // These run after the keyed setup of the title, so the fixed color, size and typeface are
        // what the title ends with.
        LabelOptions.setTextColor(Color.parseColor("#444444"));
        LabelOptions.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,17));
        LabelOptions.setTypeface(Utilidades.Poner_Tipografia("OpenSans-Bold",context));


        TextoMensajes.setTextColor(Color.parseColor("#444444"));
        TextoMensajes.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,15));
        TextoMensajes.setTypeface(Utilidades.Poner_Tipografia("OpenSans",context));
        TextoMensajes.setText(message);
        Fondo_Mensaje.addView(TextoMensajes);
        sc.addView(Fondo_Mensaje);

        //BOTON OK
        if (buttons != 0) {
            // Only the value 1 builds anything, a single OK button; 0 and any other value leave
            // the alert with no buttons.
            switch (buttons) {
                case 1:
                    LinearLayout Fondo_Botones_OK = new LinearLayout(context);
                    RelativeLayout.LayoutParams OptionParams_botones = new RelativeLayout.LayoutParams((int)Clase_Configuracion_Alertas.getAnchoBoton(), (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones());
                    OptionParams_botones.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    OptionParams_botones.addRule(RelativeLayout.CENTER_IN_PARENT);
                    Fondo_Botones_OK.setOrientation(LinearLayout.VERTICAL);
                    OptionParams_botones.setMargins((int) Clase_Configuracion_Alertas.getMargen_Laterales_Botones(), 0, (int) Clase_Configuracion_Alertas.getMargen_Laterales_Botones(), 0);
                    Fondo_Botones_OK.setLayoutParams(OptionParams_botones);
                    Funciones_Utilidades.Obtener_Image_Template(context,Fondo_Botones_OK, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_OK(),Utils.getTamanioImageDownload(3, context), (int)Clase_Configuracion_Alertas.getAnchoBoton(), (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 4);


                    TextView TextoBotonesOK = new TextView(context);
                    TextoBotonesOK.setTextColor(Color.BLACK);
                    LinearLayout.LayoutParams TextParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    TextoBotonesOK.setLayoutParams(TextParams2);

                    Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas.getKey_Font_Button_OK(), TextoBotonesOK,4,Gravity.CENTER,0,0,0,0);

                    TextoBotonesOK.setText(buttonDefault);
                    Fondo_Botones_OK.addView(TextoBotonesOK);

                    Fondo_ALERTA.addView(Fondo_Botones_OK);

                    Fondo_Botones_OK.setBackgroundColor(Color.parseColor("#4DA7FF"));
                    // Cambia la fuente y la imagen del botón mientras está pulsado
                    Fondo_Botones_OK.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {

                            // Down swaps in the focus font and image. Both up and cancel restore
                            // the normal ones, so the pressed look is undone even when the gesture
                            // is taken away before release.
                            if(event.getAction() == MotionEvent.ACTION_DOWN){
                                Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_OK_Foco(), TextoBotonesOK,4,Gravity.CENTER,0,0,0,0);
                                Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Botones_OK, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_foco_OK(),Utils.getTamanioImageDownload(3, context), (int)Clase_Configuracion_Alertas.getAnchoBoton(), (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 0);
                            }else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
                                Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas.getKey_Font_Button_OK(), TextoBotonesOK,4,Gravity.CENTER,0,0,0,0);
                                Funciones_Utilidades.Obtener_Image_Template(context,Fondo_Botones_OK, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_OK(),Utils.getTamanioImageDownload(3, context), (int)Clase_Configuracion_Alertas.getAnchoBoton(), (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 0);
                            }
                            // Returning false leaves the event unconsumed, so the view's own
                            // handling still runs and the click listener set below fires on
                            // release. Returning true here would swallow the OK click.
                            return false;
                        }
                    });
                    // Fixed white bold text is applied after the keyed font. Each touch calls
                    // Pon_Atributos_texto again with the keyed or focus font, after these values.
                    TextoBotonesOK.setTextColor(Color.parseColor("#ffffff"));
                    TextoBotonesOK.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,17));
                    TextoBotonesOK.setTypeface(Utilidades.Poner_Tipografia("OpenSans-Bold", context));
                    Fondo_Botones_OK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With a callback set, it receives the identifier, 1 and
                            // info_response. Otherwise the click goes to ManagerInterno with the
                            // same identifier and 1. Neither path dismisses the dialog from here.
                            if(response_Alert != null)
                                response_Alert.onResponse_alert(identificador, 1,info_response);
                            else
                                ManagerInterno.OptionButtonControl(identificador, 1);
                        }
                    });
                    break;
            }
        }

        Fondo_Alerta.addView(Fondo_Alerta_Background);
        return Fondo_Alerta;
    }
}
