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
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

public class AlertSR1 extends DialogFragment {

    private Context context; // Contexto de la app
    private String title; // Título de la alerta
    private String message; // Cuerpo del mensaje de la alerta
    /**
     * Keyed by button position as strings: "1" for OK or YES, and "2" for NO.
     */
    TreeMap<String, String> Botones; // Textos de los botones
    private String identificador = ""; // Identificador de la alerta
    /**
     * Lets the anonymous listeners below close this dialog. Inside them, this refers to the
     * listener, not the fragment.
     */
    private DialogFragment me = this; // instancia a si mismo, usado para cerrar el dialogo
    /**
     * Stays null unless set elsewhere. While null, the NO button routes its result to
     * ManagerInterno instead of a custom receiver.
     */
    private Response_Alert response_Alert = null;

    /**
     * Builds the whole alert view in code. A full-screen wrapper centres a fixed-size container,
     * which holds two logo strips, a bordered alert body with a title, an editable message, and
     * zero, one or two buttons depending on tipoBoton. ContadorKey is not read here.
     */
    private View CargarAlertaEditCustom(int ContadorKey, int tipoBoton) {


        // Sized to the whole device screen with centred gravity, so the fixed-size container added
        // at the end sits in the middle of the screen.
        RelativeLayout RL_Contenedor_Total = new RelativeLayout(context);
        RelativeLayout.LayoutParams params_RL_RL_Contenedor_Total = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
        RL_Contenedor_Total.setLayoutParams(params_RL_RL_Contenedor_Total);
        RL_Contenedor_Total.setGravity(Gravity.CENTER);


        RelativeLayout RL_Contenedor_Principal = new RelativeLayout(context);
        // The configuration sizes are cast to int, which truncates toward zero. For example, 312.7
        // becomes 312 pixels.
        RelativeLayout.LayoutParams params_RL_Contenedor_Principal = new RelativeLayout.LayoutParams((int) Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Background());
        RL_Contenedor_Principal.setLayoutParams(params_RL_Contenedor_Principal);

        LinearLayout LL_Fondo_Logo_Superior=new LinearLayout(context);
        RelativeLayout.LayoutParams params_LL_Fondo_Logo_Superior=new RelativeLayout.LayoutParams((int) Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Logo_Superior() );
        params_LL_Fondo_Logo_Superior.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params_LL_Fondo_Logo_Superior.addRule(RelativeLayout.CENTER_HORIZONTAL);
        LL_Fondo_Logo_Superior.setLayoutParams(params_LL_Fondo_Logo_Superior);
        LL_Fondo_Logo_Superior.setGravity(Gravity.CENTER_HORIZONTAL);
        RL_Contenedor_Principal.addView(LL_Fondo_Logo_Superior);

        // Tapping the top logo strip closes the dialog without reporting any button to
        // ManagerInterno or response_Alert.
        LL_Fondo_Logo_Superior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                me.dismiss();
            }
        });

        CacheImageView logo_Superior=new CacheImageView(context);
        LinearLayout.LayoutParams params_Logo_Superior=new LinearLayout.LayoutParams((int) Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Logo_Superior());
        logo_Superior.setLayoutParams(params_Logo_Superior);
        LL_Fondo_Logo_Superior.addView(logo_Superior);
        Funciones_Utilidades.Obtener_Image_Template(context, logo_Superior,8,"NAVIGATION_BAR_LOGO",Utils.getTamanioImageDownload(3,context),(int) Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(),(int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Logo_Superior(), 0, 0, 4);


        LinearLayout LL_Fondo_Logo_Inferior=new LinearLayout(context);
        RelativeLayout.LayoutParams params_LL_Fondo_Logo_Inferior=new RelativeLayout.LayoutParams((int) Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Logo_Inferior() );
        params_LL_Fondo_Logo_Inferior.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        LL_Fondo_Logo_Inferior.setLayoutParams(params_LL_Fondo_Logo_Inferior);
        RL_Contenedor_Principal.addView(LL_Fondo_Logo_Inferior);

        // The bottom logo strip also closes the dialog without reporting any choice.
        LL_Fondo_Logo_Inferior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                me.dismiss();
            }
        });


        RelativeLayout RL_Fondo_Alerta=new RelativeLayout(context);
        RelativeLayout.LayoutParams params_RL_Fondo_Alerta=new RelativeLayout.LayoutParams((int)Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas_Edit.getTamanio_Total_Alerta_Con_Bordes());
        RL_Fondo_Alerta.setLayoutParams(params_RL_Fondo_Alerta);
        params_RL_Fondo_Alerta.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The padding equals the border margin on every side. This keeps the title, message and
        // buttons inside the border of the background image that is loaded next.
        RL_Fondo_Alerta.setPadding((int) Clase_Configuracion_Alertas_Edit.getMargen_Borde(), (int) Clase_Configuracion_Alertas_Edit.getMargen_Borde(), (int) Clase_Configuracion_Alertas_Edit.getMargen_Borde(), (int) Clase_Configuracion_Alertas_Edit.getMargen_Borde());

        RL_Contenedor_Principal.addView(RL_Fondo_Alerta);


        Funciones_Utilidades.Obtener_Image_Template(context, RL_Fondo_Alerta, 1, Clase_Configuracion_Alertas_Edit.getKey_Imagen_Background(), Utils.getTamanioImageDownload(3,context), (int)Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), (int)Clase_Configuracion_Alertas_Edit.getTamanio_Total_Alerta_Con_Bordes(), 0, 4);


        // Both logo strips were added to RL_Contenedor_Principal before RL_Fondo_Alerta, so by
        // default the alert background draws over them. bringToFront moves a strip to the end of
        // the child order so it draws on top. This only works if it runs after the addView of
        // RL_Fondo_Alerta.
        if(Clase_Configuracion_Alertas_Edit.getLogo_Superior_Front())
        {
            LL_Fondo_Logo_Superior.bringToFront();
        }

        if(Clase_Configuracion_Alertas_Edit.getLogo_Inferior_Front())
        {
            LL_Fondo_Logo_Inferior.bringToFront();
        }


        LinearLayout LL_Fondo_Titulo=new LinearLayout(context);
        RelativeLayout.LayoutParams params_LL_Fondo_Titulo=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Titulo());
        params_LL_Fondo_Titulo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        LL_Fondo_Titulo.setLayoutParams(params_LL_Fondo_Titulo);
        // The generated id must be set before the BELOW rules below read getId(). Without it, the
        // message block has no anchor and overlaps the title.
        LL_Fondo_Titulo.setId(Utils.getNumberId());

        TextView textView_Title=new TextView(context);
        LinearLayout.LayoutParams params_Textview_Title=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        textView_Title.setLayoutParams(params_Textview_Title);
        Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas_Edit.getKey_Font_Titulo(),textView_Title, 4, Gravity.CENTER, 0, 0, 0, 0);
        textView_Title.setText(title);

        LL_Fondo_Titulo.addView(textView_Title);

        RL_Fondo_Alerta.addView(LL_Fondo_Titulo);

        LinearLayout LL_Fondo_message=new LinearLayout(context);
        RelativeLayout.LayoutParams params_LL_Fondo_message=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Message());
        // The message area is anchored under the title by the id assigned above.
        params_LL_Fondo_message.addRule(RelativeLayout.BELOW,LL_Fondo_Titulo.getId());
        LL_Fondo_message.setLayoutParams(params_LL_Fondo_message);
        LL_Fondo_message.setGravity(Gravity.CENTER);
        RL_Fondo_Alerta.addView(LL_Fondo_message);


        // The message sits in a ScrollView, so text taller than getAlto_Fondo_Message() scrolls
        // instead of pushing the buttons out of the alert.
        ScrollView SV_Contenedor_Mensaje= new ScrollView(context);
        FrameLayout.LayoutParams params_SV_Contenedor_Mensaje=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Message());
        SV_Contenedor_Mensaje.setLayoutParams(params_SV_Contenedor_Mensaje);
        LL_Fondo_message.addView(SV_Contenedor_Mensaje);

        LinearLayout Contenedor_Mensaje = new LinearLayout(context);
        RelativeLayout.LayoutParams params_Contenedor_Mensaje = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Message()));
        Contenedor_Mensaje.setGravity(Gravity.CENTER);
        // The bottom margin keeps space between the message and the button row.
        params_Contenedor_Mensaje.setMargins(0, 0, 0, (int)Clase_Configuracion_Alertas_Edit.getAlto_Margen_Mensaje_Botones());
        params_Contenedor_Mensaje.addRule(RelativeLayout.BELOW, LL_Fondo_Titulo.getId());
        Contenedor_Mensaje.setLayoutParams(params_Contenedor_Mensaje);

        // This is an EditText rather than a TextView. The message is pre-filled and can be edited
        // by the user, and the NO button reads it back.
        EditText textView_Message=new EditText(context);
        LinearLayout.LayoutParams params_Textview_Message=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Message());
        textView_Message.setLayoutParams(params_Textview_Message);
        Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas_Edit.getKey_Font_Mensaje(),textView_Message, 4, Gravity.CENTER, 0, 0, 0, 0);
        // The fixed light grey background marks the editable area against the template background
        // image.
        textView_Message.setBackgroundColor(Color.LTGRAY);
        textView_Message.setText(message);

        Contenedor_Mensaje.addView(textView_Message);
        SV_Contenedor_Mensaje.addView(Contenedor_Mensaje);


        // Only 0, 1 and 2 are handled. Any other tipoBoton falls through the switch and the alert
        // is built with no buttons, like case 0.
        switch(tipoBoton)
        {
            case 0: // No procede cargar ningún botón
                break;
            case 1:// Botón OK
                LinearLayout LL_Fondo_Boton_OK=new LinearLayout(context);
                RelativeLayout.LayoutParams params_LL_Fondo_Boton_OK=new RelativeLayout.LayoutParams((int)Clase_Configuracion_Alertas_Edit.getAnchoBoton(),(int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones() );
                params_LL_Fondo_Boton_OK.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params_LL_Fondo_Boton_OK.addRule(RelativeLayout.CENTER_IN_PARENT);
                LL_Fondo_Boton_OK.setOrientation(LinearLayout.VERTICAL);
                // Equal side margins on a button that is centred horizontally.
                params_LL_Fondo_Boton_OK.setMargins((int) Clase_Configuracion_Alertas_Edit.getMargen_Laterales_Botones(), 0, (int) Clase_Configuracion_Alertas_Edit.getMargen_Laterales_Botones(), 0);
                LL_Fondo_Boton_OK.setLayoutParams(params_LL_Fondo_Boton_OK);

                Funciones_Utilidades.Obtener_Image_Template(context, LL_Fondo_Boton_OK, 2, Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_OK(), Utils.getTamanioImageDownload(3,context), (int)Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0, 4);

                TextView textView_boton_OK=new TextView(context);
                LinearLayout.LayoutParams params_textView_boton_OK=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                textView_boton_OK.setLayoutParams(params_textView_boton_OK);
                Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas_Edit.getKey_Font_Button_OK(),textView_boton_OK, 4, Gravity.CENTER, 0, 0, 0, 0);
                // The visible label is not the map value itself. The value is a key resolved
                // through Obtener_String_Key. The OK button and the YES button both read entry
                // "1".
                textView_boton_OK.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("1")));

                // Returning false leaves the event unconsumed, so the click listener below still
                // fires. The touch handler only swaps to the focused font and image on DOWN. It
                // restores the normal ones on UP or CANCEL, so an aborted press does not leave the
                // button in its focused look.
                LL_Fondo_Boton_OK.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if(event.getAction()==MotionEvent.ACTION_DOWN)
                        {
                            Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas_Edit.getKey_Font_Button_OK_Foco(),textView_boton_OK, 4, Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context, LL_Fondo_Boton_OK, 2, Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_foco_OK(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0, 0);
                        }else  if (event.getAction()==MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                        {
                            Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas_Edit.getKey_Font_Button_OK(),textView_boton_OK, 4, Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context, LL_Fondo_Boton_OK, 2, Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_OK(), Utils.getTamanioImageDownload(3,context), (int)Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0, 0);
                        }
                        return false;
                    }
                });

                LL_Fondo_Boton_OK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // OK reports option 1 through OptionButtonControl, while the YES/NO pair
                        // goes through OptionTabButtonActionExtends.
                        ManagerInterno.OptionButtonControl(identificador, 1);
                        me.dismiss();
                    }
                });

                LL_Fondo_Boton_OK.addView(textView_boton_OK);
                RL_Fondo_Alerta.addView(LL_Fondo_Boton_OK);
                break;

            case 2:// Botones SI y NO
                LinearLayout LL_Fondo_Boton_YES=new LinearLayout(context);
                RelativeLayout.LayoutParams params_LL_Fondo_BotonYES=new RelativeLayout.LayoutParams((int)Clase_Configuracion_Alertas_Edit.getAnchoBoton(),(int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones());
                params_LL_Fondo_BotonYES.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params_LL_Fondo_BotonYES.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                // YES is pinned to the bottom-left corner. Its margin applies only on the left.
                params_LL_Fondo_BotonYES.setMargins((int) Clase_Configuracion_Alertas_Edit.getMargen_Laterales_Botones(), 0, 0, 0);
                LL_Fondo_Boton_YES.setLayoutParams(params_LL_Fondo_BotonYES);

                Funciones_Utilidades.Obtener_Image_Template(context, LL_Fondo_Boton_YES, 2, Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_YES(), Utils.getTamanioImageDownload(3,context), (int)Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0, 4);

                TextView textView_boton_Yes=new TextView(context);
                LinearLayout.LayoutParams params_textView_boton_Yes=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                textView_boton_Yes.setLayoutParams(params_textView_boton_Yes);
                Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas_Edit.getKey_Font_Button_YES(),textView_boton_Yes, 4, Gravity.CENTER, 0, 0, 0, 0);
                textView_boton_Yes.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("1")));

                LL_Fondo_Boton_YES.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if(event.getAction()==MotionEvent.ACTION_DOWN)
                        {
                            Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas_Edit.getKey_Font_Button_YES_Foco(),textView_boton_Yes, 4, Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context, LL_Fondo_Boton_YES, 2, Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_foco_YES(), Utils.getTamanioImageDownload(3,context), (int)Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0, 0);
                        }else  if (event.getAction()==MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                        {
                            Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas_Edit.getKey_Font_Button_YES(),textView_boton_Yes, 4, Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context, LL_Fondo_Boton_YES, 2, Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_YES(), Utils.getTamanioImageDownload(3,context), (int)Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0, 0);
                        }
                        return false;
                    }
                });

                LL_Fondo_Boton_YES.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Option 1 is reported with an empty string as its third argument. The
                        // typed text is never passed from this button.
                        ManagerInterno.OptionTabButtonActionExtends(identificador, 1, "");
                        me.dismiss();
                    }
                });

                LL_Fondo_Boton_YES.addView(textView_boton_Yes);
                RL_Fondo_Alerta.addView(LL_Fondo_Boton_YES);

                LinearLayout LL_Fondo_Boton_NO=new LinearLayout(context);
                RelativeLayout.LayoutParams params_LL_Fondo_BotonNO=new RelativeLayout.LayoutParams((int)Clase_Configuracion_Alertas_Edit.getAnchoBoton(),(int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones());
                params_LL_Fondo_BotonNO.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params_LL_Fondo_BotonNO.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                // NO is pinned to the bottom-right corner. Its margin applies only on the right,
                // mirroring YES.
                params_LL_Fondo_BotonNO.setMargins(0, 0, (int) Clase_Configuracion_Alertas_Edit.getMargen_Laterales_Botones(), 0);
                LL_Fondo_Boton_NO.setLayoutParams(params_LL_Fondo_BotonNO);

                Funciones_Utilidades.Obtener_Image_Template(context, LL_Fondo_Boton_NO, 2, Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_NO(), Utils.getTamanioImageDownload(3,context), (int)Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0, 4);

                TextView textView_boton_No=new TextView(context);
                LinearLayout.LayoutParams params_textView_boton_No=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                textView_boton_No.setLayoutParams(params_textView_boton_No);
                Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas_Edit.getKey_Font_Button_NO(),textView_boton_No, 4, Gravity.CENTER, 0, 0, 0, 0);
                // The NO button reads entry "2", so a two-button alert needs both "1" and "2" in
                // Botones.
                textView_boton_No.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("2")));

                LL_Fondo_Boton_NO.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if(event.getAction()==MotionEvent.ACTION_DOWN)
                        {
                            Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas_Edit.getKey_Font_Button_NO_Foco(),textView_boton_No, 4, Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context, LL_Fondo_Boton_NO, 2, Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_foco_NO(), Utils.getTamanioImageDownload(3,context), (int)Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0, 0);
                        }else  if (event.getAction()==MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                        {
                            Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas_Edit.getKey_Font_Button_NO(),textView_boton_No, 4, Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context, LL_Fondo_Boton_NO, 2, Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_NO(), Utils.getTamanioImageDownload(3,context), (int)Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0, 0);
                        }
                        return false;
                    }
                });

                // Only this button hands the EditText contents back. The OK and YES buttons never
                // read textView_Message.
                LL_Fondo_Boton_NO.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Con un receptor propio se le entrega el texto introducido; si no, va al gestor interno
                        if(response_Alert!=null)
                        {
                            // The entered text is read inside the posted Runnable, so the value
                            // delivered is whatever the EditText holds when the Runnable runs. The
                            // dialog is dismissed only after the receiver has been called.
                            me.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Logger.debugSR1_Full("AUTHENTICATOR","pulsando sobre el boton si, textView_Message.getText().toString(): "+textView_Message.getText().toString(),"");
                                    response_Alert.onResponse_alert(identificador, 2, textView_Message.getText().toString());
                                    me.dismiss();
                                }
                            });


                        }else {
                            // Without a custom receiver, the typed text goes to ManagerInterno as
                            // option 2, and the dialog closes right away on the current thread.
                            ManagerInterno.OptionTabButtonActionExtends(identificador, 2, textView_Message.getText().toString());
                            me.dismiss();
                        }

                    }
                });

                LL_Fondo_Boton_NO.addView(textView_boton_No);
                RL_Fondo_Alerta.addView(LL_Fondo_Boton_NO);
                break;

        }


        // The container is added last, after all of its children and listeners have been set up,
        // and the full-screen wrapper is returned as the dialog's root.
        RL_Contenedor_Total.addView(RL_Contenedor_Principal);



        return RL_Contenedor_Total ;
    }
}
