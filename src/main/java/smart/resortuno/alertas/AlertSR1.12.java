package smart.resortuno.alertas;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import java.util.TreeMap;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Dialog whose content is built in code. Sizes, fonts and images come from
 * Clase_Configuracion_Alertas_Edit and keyed templates. Button presses are reported back with the
 * identificador of this alert.
 */
public class AlertSR1 extends DialogFragment
{
	private Context context;
	private String message, title;
    /**
     * Passed unchanged to every button callback so the receiver can tell which alert answered.
     */
    private String identificador = "";
    /**
     * Kept so the anonymous listeners below can dismiss the dialog; inside them "this" is the
     * listener, not the fragment.
     */
    private DialogFragment me = this;
	/**
	 * Maps button slots to string keys. Slot "1" labels the OK or Yes button, and slot "2" labels
	 * the No button. A missing slot passes null on to Obtener_String_Key.
	 */
	TreeMap<String, String> Botones;
	/**
	 * When this stays null, the No button reports through ManagerInterno instead of this callback.
	 */
	private Response_Alert response_Alert = null;


    /**
     * Builds the alert view tree. A viewType of 2 turns the message area into a single-line code
     * entry field with its own font keys. Any other viewType shows the message as editable text.
     * accion picks the buttons: 0 adds none, 1 adds a single centred OK button, and 2 adds a Yes
     * button on the left and a No button on the right. Any other value also adds no buttons. In
     * that case no code in this method ever dismisses the dialog.
     */
    private View CargarAlertaEditNoCancelable(final int viewType, int accion)
    {
        RelativeLayout Fondo_General = new RelativeLayout(context);
        // The root fills the whole screen and centres its child, so the alert block sits in the
        // middle of the display.
        RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
        Fondo_General.setLayoutParams(Params);
        Fondo_General.setGravity(Gravity.CENTER);

        RelativeLayout Fondo_Todos = new RelativeLayout(context);
        RelativeLayout.LayoutParams ParamsFondo = new RelativeLayout.LayoutParams((int) Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Background());
        Fondo_Todos.setLayoutParams(ParamsFondo);

        LinearLayout Fondo_Logo_Superior = new LinearLayout(context);
        RelativeLayout.LayoutParams ParamsLogoSuperior = new RelativeLayout.LayoutParams((int) Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Logo_Superior());
        ParamsLogoSuperior.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        ParamsLogoSuperior.addRule(RelativeLayout.CENTER_HORIZONTAL);
        Fondo_Logo_Superior.setLayoutParams(ParamsLogoSuperior);
        Fondo_Logo_Superior.setGravity(Gravity.CENTER_HORIZONTAL);
        Fondo_Todos.addView(Fondo_Logo_Superior);


        CacheImageView Logo_Superior = new CacheImageView(context);
        LinearLayout.LayoutParams ParamsLogo_Superior = new LinearLayout.LayoutParams((int) Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Logo_Superior());
        Logo_Superior.setLayoutParams(ParamsLogo_Superior);
        Fondo_Logo_Superior.addView(Logo_Superior);
        Funciones_Utilidades.Obtener_Image_Template(context, Logo_Superior, 8, "NAVIGATION_BAR_LOGO", Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Logo_Superior(), 0, 0, 4);


        LinearLayout Fondo_Logo_Inferior = new LinearLayout(context);
        RelativeLayout.LayoutParams ParamsLogoInferior = new RelativeLayout.LayoutParams((int) Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Logo_Inferior());
        ParamsLogoInferior.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        Fondo_Logo_Inferior.setLayoutParams(ParamsLogoInferior);
        Fondo_Todos.addView(Fondo_Logo_Inferior);

        RelativeLayout Fondo_Alerta = new RelativeLayout(context);
        RelativeLayout.LayoutParams ParamsFondoAlerta = new RelativeLayout.LayoutParams((int) Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas_Edit.getTamanio_Total_Alerta_Con_Bordes());
        Fondo_Alerta.setLayoutParams(ParamsFondoAlerta);
        ParamsFondoAlerta.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The border margin insets the title, message and buttons inside the background image. The
        // height set above already includes these borders.
        Fondo_Alerta.setPadding((int) Clase_Configuracion_Alertas_Edit.getMargen_Borde(), (int) Clase_Configuracion_Alertas_Edit.getMargen_Borde(), (int) Clase_Configuracion_Alertas_Edit.getMargen_Borde(), (int) Clase_Configuracion_Alertas_Edit.getMargen_Borde());
        Fondo_Todos.addView(Fondo_Alerta);
        Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Alerta, 1, Clase_Configuracion_Alertas_Edit.getKey_Imagen_Background(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas_Edit.getTamanio_Total_Alerta_Con_Bordes(), 0, 4);

        // Fondo_Alerta was added after both logo holders, so by default it draws over them.
        // bringToFront lets the configuration put a logo back on top.
        if (Clase_Configuracion_Alertas_Edit.getLogo_Superior_Front()) {   Fondo_Logo_Superior.bringToFront();   }
        if (Clase_Configuracion_Alertas_Edit.getLogo_Inferior_Front()) {   Fondo_Logo_Inferior.bringToFront();   }


        LinearLayout Contenedor_Titulo = new LinearLayout(context);
        RelativeLayout.LayoutParams ParamsFondoContenedorTitulo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Titulo());
        Contenedor_Titulo.setLayoutParams(ParamsFondoContenedorTitulo);
        ParamsFondoContenedorTitulo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // A generated id is required here. The message area and its inner layout are placed BELOW
        // this container by id.
        Contenedor_Titulo.setId(Utils.getNumberId());

        TextView Titulo = new TextView(context);
        Titulo.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // Alerts with viewType 2 use a fixed title font key instead of the configured one.
        Funciones_Utilidades.Pon_Atributos_texto(context, (viewType == 2) ? "CONGRESS_NOT_PUBLIC_ALERT_TEXT_FONT" :  Clase_Configuracion_Alertas_Edit.getKey_Font_Titulo(), Titulo, 4, Gravity.CENTER, 0, 0, 0, 0);
        Titulo.setText(title);

        Contenedor_Titulo.addView(Titulo);
        Fondo_Alerta.addView(Contenedor_Titulo);

        LinearLayout Fondo_Mensaje = new LinearLayout(context);
        RelativeLayout.LayoutParams ParamsFondoMensaje = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Message());
        ParamsFondoMensaje.addRule(RelativeLayout.BELOW, Contenedor_Titulo.getId());
        Fondo_Mensaje.setLayoutParams(ParamsFondoMensaje);
        Fondo_Mensaje.setGravity(Gravity.CENTER);
        Fondo_Alerta.addView(Fondo_Mensaje);

        ScrollView scroll = new ScrollView(context);
        scroll.setLayoutParams(new FrameLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Message()));

        Fondo_Mensaje.addView(scroll);

        LinearLayout LinTemp = new LinearLayout(context);
        RelativeLayout.LayoutParams ParamsLinTemp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Message());
        LinTemp.setGravity(Gravity.CENTER);
        ParamsLinTemp.setMargins(0, 0, 0, (int) Clase_Configuracion_Alertas_Edit.getAlto_Margen_Mensaje_Botones());
        ParamsLinTemp.addRule(RelativeLayout.BELOW, Contenedor_Titulo.getId());
        LinTemp.setLayoutParams(ParamsLinTemp);

        // Declared final because the click listeners read its text. The same field serves as the
        // code input for viewType 2 and as the editable message otherwise.
        final EditText textView_Message = new EditText(context);
        if (viewType == 2)
        {
            // The side margin is 2% of the screen height. On a 1920 px tall screen, (int)(1920 *
            // .02) = 38 px.
            int margin = (int)(Utils.getHeightDevice(context) *.02);
            LinearLayout contenedorPrincipalMensaje = new LinearLayout(context);
            // The field's container is 10% of the screen height, so 192 px on a 1920 px screen.
            contenedorPrincipalMensaje.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(context) *.10)));
            contenedorPrincipalMensaje.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);



            LinearLayout.LayoutParams signinMail_LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            signinMail_LayoutParams.setMargins(margin, 0 ,margin ,0);

            textView_Message.setLayoutParams(signinMail_LayoutParams);
            contenedorPrincipalMensaje.addView(textView_Message);

            Funciones_Utilidades.Obtener_Image_Template(context,contenedorPrincipalMensaje,2,"EVENT_CODE_TEXT_AREA_MY_CONGRESSES_LIST_EVENTS_IMAGE",Utils.getTamanioImageDownload(3,context),LinearLayout.LayoutParams.MATCH_PARENT,(int)(Utils.getHeightDevice(context) *.10),0,0);
            Funciones_Utilidades.Obtener_Image_Template(context, textView_Message,5, "FIELD_ENTER_CODE_MY_EVENTS_IMAGE", Utils.getTamanioImageDownload(3,context), LinearLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, 0, 0);

            Funciones_Utilidades.Pon_Atributos_texto_Full("",context,"MY_EVENTSV2_ALERT_TEXFIELD_FONT",textView_Message,5,Gravity.CENTER_VERTICAL|Gravity.LEFT,0,0,0,0);
            // A single line keeps the entered code on one row inside the fixed-height container.
            textView_Message.setSingleLine();
            textView_Message.setHint(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ENTER_CODE"));

            LinTemp.addView(contenedorPrincipalMensaje);
        }
        else
        {
            textView_Message.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Message()));
            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_Edit.getKey_Font_Mensaje(), textView_Message, 4, Gravity.CENTER, 0, 0, 0, 0);
            textView_Message.setBackgroundColor(Color.LTGRAY);
            textView_Message.setText(message);
            LinTemp.addView(textView_Message);

        }

        scroll.addView(LinTemp);
        // A Yes/No dialog (accion 2) needs Botones to hold both "1" and "2". An OK dialog (accion
        // 1) needs only "1".
        switch (accion)
        {
            case 0:
                break;
            case 1:
                LinearLayout Fondo_Boton_OK = new LinearLayout(context);
                RelativeLayout.LayoutParams ParamsFondoBotonOK = new RelativeLayout.LayoutParams((int) Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones());
                ParamsFondoBotonOK.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                ParamsFondoBotonOK.addRule(RelativeLayout.CENTER_IN_PARENT);
                Fondo_Boton_OK.setOrientation(LinearLayout.VERTICAL);
                ParamsFondoBotonOK.setMargins((int) Clase_Configuracion_Alertas_Edit.getMargen_Laterales_Botones(), 0, (int) Clase_Configuracion_Alertas_Edit.getMargen_Laterales_Botones(), 0);
                Fondo_Boton_OK.setLayoutParams(ParamsFondoBotonOK);

                Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_OK, 2, Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_OK(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0, 4);

                TextView textView_boton_OK = new TextView(context);
                textView_boton_OK.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_Edit.getKey_Font_Button_OK(), textView_boton_OK, 4, Gravity.CENTER, 0, 0, 0, 0);
                textView_boton_OK.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("1")));


                Fondo_Boton_OK.setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View v, MotionEvent event)
                    {
                        // While the button is pressed, the font and background swap to the focus
                        // variants. Both are restored on UP or CANCEL, so a press dragged off the
                        // button does not leave it highlighted.
                        if (event.getAction() == MotionEvent.ACTION_DOWN)
                        {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_Edit.getKey_Font_Button_OK_Foco(), textView_boton_OK, 4, Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_OK, 2, Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_foco_OK(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0, 0);
                        }
                        else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL))
                        {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_Edit.getKey_Font_Button_OK(), textView_boton_OK, 4, Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_OK, 2, Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_OK(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0, 0);
                        }
                        return false; // if you want to entirely consume the event without using it, return true
                    }
                });
                Fondo_Boton_OK.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // With viewType 2 the OK button reports an empty string instead of the
                        // field's text. Otherwise it reports whatever is in the message field.
                        ManagerInterno.OptionTabButtonActionExtends(identificador, 1, viewType == 2 ? "" : textView_Message.getText().toString());
                        me.dismiss();
                    }
                });

                Fondo_Boton_OK.addView(textView_boton_OK);

                Fondo_Alerta.addView(Fondo_Boton_OK);

                break;
            case 2:
                //Boton Aceptar
                LinearLayout Fondo_Boton_Yes = new LinearLayout(context);
                RelativeLayout.LayoutParams ParamsFondoBotonYes = new RelativeLayout.LayoutParams((int) Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones());
                ParamsFondoBotonYes.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                ParamsFondoBotonYes.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                ParamsFondoBotonYes.setMargins((int) Clase_Configuracion_Alertas_Edit.getMargen_Laterales_Botones(), 0, 0, 0);
                Fondo_Boton_Yes.setLayoutParams(ParamsFondoBotonYes);

                Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_Yes, 2, Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_YES(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0, 4);

                TextView textView_boton_Yes = new TextView(context);
                textView_boton_Yes.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                // With viewType 2 the same font key is used at rest and while pressed, so only the
                // background image changes on touch.
                Funciones_Utilidades.Pon_Atributos_texto(context, (viewType == 2) ? "MY_EVENTSV2_ALERT_VALIDATE_BUTTON_FONT" : Clase_Configuracion_Alertas_Edit.getKey_Font_Button_YES(), textView_boton_Yes, 4, Gravity.CENTER, 0, 0, 0, 0);
                textView_boton_Yes.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("1")));

                Fondo_Boton_Yes.setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View v, MotionEvent event)
                    {
                        if (event.getAction() == MotionEvent.ACTION_DOWN)
                        {
                            Funciones_Utilidades.Pon_Atributos_texto(context, (viewType == 2) ? "MY_EVENTSV2_ALERT_VALIDATE_BUTTON_FONT" : Clase_Configuracion_Alertas_Edit.getKey_Font_Button_YES_Foco(), textView_boton_Yes, 4, Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_Yes, 2, Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_foco_YES(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0, 0);

                        }
                        else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL))
                        {
                            Funciones_Utilidades.Pon_Atributos_texto(context, (viewType == 2) ? "MY_EVENTSV2_ALERT_VALIDATE_BUTTON_FONT" : Clase_Configuracion_Alertas_Edit.getKey_Font_Button_YES(), textView_boton_Yes, 4, Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_Yes, 2, Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_YES(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0, 0);

                        }
                        return false; // if you want to entirely consume the event without using it, return true
                    }
                });
                Fondo_Boton_Yes.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Yes sends option 1. Its text choice is the reverse of the OK button: it
                        // reports the entered text only when viewType is 2, and an empty string
                        // otherwise.
                        ManagerInterno.OptionTabButtonActionExtends(identificador,1,(viewType == 2) ? textView_Message.getText().toString() : "");
                        me.dismiss();
                    }
                });

                Fondo_Boton_Yes.addView(textView_boton_Yes);
                Fondo_Alerta.addView(Fondo_Boton_Yes);
                //Botón Cancelar
                LinearLayout Fondo_Boton_No = new LinearLayout(context);
                RelativeLayout.LayoutParams ParamsFondoBotonNo = new RelativeLayout.LayoutParams((int) Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones());
                ParamsFondoBotonNo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                ParamsFondoBotonNo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                ParamsFondoBotonNo.setMargins(0, 0, (int) Clase_Configuracion_Alertas_Edit.getMargen_Laterales_Botones(), 0);
                Fondo_Boton_No.setLayoutParams(ParamsFondoBotonNo);
                Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_No, 2, Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_NO(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0, 4);

                TextView textView_boton_No = new TextView(context);
                textView_boton_No.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                // With viewType 2 the No button uses a fixed font key in every state, just as the
                // Yes button does.
                Funciones_Utilidades.Pon_Atributos_texto(context, (viewType == 2) ? "MY_EVENTSV2_ALERT_CLOSE_BUTTON_FONT" : Clase_Configuracion_Alertas_Edit.getKey_Font_Button_NO(), textView_boton_No, 4, Gravity.CENTER, 0, 0, 0, 0);
                textView_boton_No.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("2")));


                Fondo_Boton_No.setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View v, MotionEvent event)
                    {
                        if (event.getAction() == MotionEvent.ACTION_DOWN)
                        {

                            Funciones_Utilidades.Pon_Atributos_texto(context, (viewType == 2) ? "MY_EVENTSV2_ALERT_CLOSE_BUTTON_FONT" : Clase_Configuracion_Alertas_Edit.getKey_Font_Button_NO_Foco(), textView_boton_No, 4, Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_No, 2, Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_foco_NO(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0, 0);

                        } else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL))
                        {
                            Funciones_Utilidades.Pon_Atributos_texto(context, (viewType == 2) ? "MY_EVENTSV2_ALERT_CLOSE_BUTTON_FONT" : Clase_Configuracion_Alertas_Edit.getKey_Font_Button_NO(), textView_boton_No, 4, Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_No, 2, Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_NO(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0, 0);

                        }
                        return false; // if you want to entirely consume the event without using it, return true
                    }
                });
                Fondo_Boton_No.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Each path below reports option 2 together with the current field text,
                        // whatever the viewType. The callback path calls getActivity(), so the
                        // fragment must still be attached to an activity when the button is
                        // clicked.
                        if (response_Alert != null) {
                            // The callback and the dismiss run on the activity's UI thread, and
                            // they run in that order.
                            me.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run()
                                {
                                    Logger.debugSR1_Full("AUTHENTICATOR", "pulsando sobre el boton si, textView_Message.getText().toString(): " + textView_Message.getText().toString(), "");

                                    response_Alert.onResponse_alert(identificador, 2, textView_Message.getText().toString());
                                    me.dismiss();
                                }
                            });
                        }
                        else {
                            ManagerInterno.OptionTabButtonActionExtends(identificador, 2, textView_Message.getText().toString());
                            me.dismiss();
                        }
                    }
                });

                Fondo_Boton_No.addView(textView_boton_No);
                Fondo_Alerta.addView(Fondo_Boton_No);
                break;
        }

        // The alert block is attached to the full-screen root last, once all of its children have
        // been added.
        Fondo_General.addView(Fondo_Todos);
        return Fondo_General;
    }

}
