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
import java.util.TreeMap;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

// Alert dialog. Builds the alert's view tree: background, logo bars, title,
// scrollable message and the buttons (OK, or YES/NO), wiring each button to
// its response handling.
public class AlertSR1 extends DialogFragment {

    private Context context;
    private String message;
    /**
     * Sent back with every button response so the receiver can tell which alert answered.
     */
    private String identificador="";
    private String title;
    TreeMap<String, String> Botones;
    /**
     * Kept so the anonymous listeners can dismiss the dialog without qualifying this.
     */
    private DialogFragment me= this;
    /**
     * When null, button presses are reported to ManagerInterno instead.
     */
    private Response_Alert response_Alert = null;
    /**
     * Only read by the YES and NO buttons, and only when response_Alert is null.
     */
    private boolean tipo_info_manager_interno = false;
    /**
     * Passed back unchanged with the chosen option by the YES and NO buttons. OK passes it only to
     * response_Alert.
     */
    private String info_response = "";
    /**
     * 17 is the value of Gravity.CENTER. This is the gravity handed to the message text, while the
     * title always uses Gravity.CENTER.
     */
    private int align_message = 17;

    /**
     * Builds the whole dialog view. tipo_botones selects the buttons: 1 gives OK, 2 gives YES and
     * NO. 0, or any other value, adds none, because the switch has no default branch. The method
     * reads title, message, align_message and the configuration classes at call time, so they must
     * be set before it runs.
     */
    private View CargarAlertaYESoNO_OK(int tipo_alerta,int tipo_botones){

        RelativeLayout Contenedor = new RelativeLayout(context);
        // The outer container always spans the device width and half the device height, truncated
        // to int. For example, a height of 1920 gives 960 and 1921 gives 960.
        Contenedor.setLayoutParams(new RelativeLayout.LayoutParams(new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.5))));
        // Fondo_Dialog gets no positioning rules, so this gravity is what centers it inside the
        // container.
        Contenedor.setGravity(Gravity.CENTER);

        RelativeLayout Fondo_Dialog = new RelativeLayout(context);

        Fondo_Dialog.setLayoutParams(new RelativeLayout.LayoutParams(new RelativeLayout.LayoutParams((int) Clase_Configuracion_Alertas.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas.getAlto_Fondo_Background())));
        LinearLayout Fondo_Logo_Superior = new LinearLayout(context);
        RelativeLayout.LayoutParams paramsFondo_Logo_Superior =new RelativeLayout.LayoutParams((int) Clase_Configuracion_Alertas.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Superior());
        paramsFondo_Logo_Superior.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        paramsFondo_Logo_Superior.addRule(RelativeLayout.CENTER_HORIZONTAL);
        Fondo_Logo_Superior.setLayoutParams(paramsFondo_Logo_Superior);
        Fondo_Logo_Superior.setGravity(Gravity.CENTER_HORIZONTAL);

        Fondo_Dialog.addView(Fondo_Logo_Superior);

        // Tapping the top bar closes the dialog without calling response_Alert or ManagerInterno.
        Fondo_Logo_Superior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                me.dismiss();
            }
        });


        CacheImageView CacheImageSup = new CacheImageView(context);
        CacheImageSup.setLayoutParams(new LinearLayout.LayoutParams((int)Clase_Configuracion_Alertas.getAncho_Fondo_Background(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Superior()));

        Fondo_Logo_Superior.addView(CacheImageSup);

        Funciones_Utilidades.Obtener_Image_Template(context,CacheImageSup, 8,"NAVIGATION_BAR_LOGO",Utils.getTamanioImageDownload(3,context),(int)Clase_Configuracion_Alertas.getAncho_Fondo_Background(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Superior(),0,0,4);

        LinearLayout Fondo_Logo_Inferior = new LinearLayout(context);
        RelativeLayout.LayoutParams paramsFondo_Logo_Inferior =new RelativeLayout.LayoutParams((int) Clase_Configuracion_Alertas.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Inferior());
        paramsFondo_Logo_Inferior.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        Fondo_Logo_Inferior.setLayoutParams(paramsFondo_Logo_Inferior);
        Fondo_Dialog.addView(Fondo_Logo_Inferior);

        // Same as the top bar: it dismisses with no response.
        Fondo_Logo_Inferior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                me.dismiss();
            }
        });


        RelativeLayout Fondo_Alerta_Texto = new RelativeLayout(context);
        RelativeLayout.LayoutParams paramsTextos_Alerta =new RelativeLayout.LayoutParams((int) Clase_Configuracion_Alertas.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas.getTamanio_Total_Alerta_Con_Bordes());
        Fondo_Alerta_Texto.setLayoutParams(paramsTextos_Alerta);
        // The rule is added after setLayoutParams, but to the same params object, so it still
        // applies when the parent lays out.
        paramsTextos_Alerta.addRule(RelativeLayout.CENTER_IN_PARENT);

        Fondo_Alerta_Texto.setPadding((int) Clase_Configuracion_Alertas.getMargen_Borde(),(int) Clase_Configuracion_Alertas.getMargen_Borde(),(int) Clase_Configuracion_Alertas.getMargen_Borde(),(int) Clase_Configuracion_Alertas.getMargen_Borde());

        Fondo_Dialog.addView(Fondo_Alerta_Texto);


        // The white color is set before the template background request, so the panel has a color
        // whatever that request does.
        Fondo_Alerta_Texto.setBackgroundColor(Color.WHITE);

        Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Alerta_Texto,1, Clase_Configuracion_Alertas.getKey_Imagen_Background(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alertas.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas.getTamanio_Total_Alerta_Con_Bordes(), 0, 4);


        // Fondo_Alerta_Texto was added after both logo bars, so by default it draws on top of
        // them. bringToFront moves the chosen bar above the text panel.
        if (Clase_Configuracion_Alertas.getLogo_Superior_Front())
            Fondo_Logo_Superior.bringToFront();

        if (Clase_Configuracion_Alertas.getLogo_Inferior_Front())
            Fondo_Logo_Inferior.bringToFront();


        //region Titulo dialog
        LinearLayout Fondo_Title = new LinearLayout(context);
        RelativeLayout.LayoutParams text_TitleParams =new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas.getAlto_Fondo_Titulo());
        text_TitleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);


        Fondo_Title.setLayoutParams(text_TitleParams);
        // The message container is placed with a BELOW rule on this id, and RelativeLayout can
        // only resolve that rule against a view that has an id. Without it the message would not
        // sit under the title.
        Fondo_Title.setId(Utils.getNumberId());

        TextView Title = new TextView(context);
        Title.setTextColor(Color.BLACK);
        Title.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas.getKey_Font_Titulo(), Title, 4, Gravity.CENTER, 0, 0, 0, 0);
        Title.setText(title);
        Fondo_Title.addView(Title);
        Fondo_Alerta_Texto.addView(Fondo_Title);

        //endregion Titulo dialog

        //region Texto dialog


        LinearLayout Fondo_Mensaje = new LinearLayout(context);
        RelativeLayout.LayoutParams textMensajeParams =new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas.getAlto_Fondo_Message());
        textMensajeParams.addRule(RelativeLayout.BELOW,Fondo_Title.getId());
        Fondo_Mensaje.setLayoutParams(textMensajeParams);

        // The fixed-height ScrollView inside this box keeps the visible message area at
        // getAlto_Fondo_Message. Longer text scrolls instead of pushing the buttons down.
        Fondo_Alerta_Texto.addView(Fondo_Mensaje);
        //Con ScrollView
        ScrollView textScrollView2 = new ScrollView(context);
        // -1 is MATCH_PARENT, so the scroll view takes the full width.
        FrameLayout.LayoutParams paramstextScrollView2 =new FrameLayout.LayoutParams(-1, (int)Clase_Configuracion_Alertas.getAlto_Fondo_Message());
        textScrollView2.setLayoutParams(paramstextScrollView2);
        Fondo_Mensaje.addView(textScrollView2);



        //region Linear alto variable
        LinearLayout Fondo_Mensaje2 = new LinearLayout(context);
        // The inner layout can grow with the text. Its minimum height equals the visible area, so
        // a short message still fills the box.
        RelativeLayout.LayoutParams textTitleParams =new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas.getAlto_Fondo_Message());
        // The bottom margin keeps space between the last line of the message and the buttons.
        textTitleParams.setMargins(0,0,0,(int) Clase_Configuracion_Alertas.getAlto_Margen_Mensaje_Botones());
        Fondo_Mensaje2.setMinimumHeight((int)Clase_Configuracion_Alertas.getAlto_Fondo_Message());

        textTitleParams.addRule(RelativeLayout.BELOW,Fondo_Title.getId());
        Fondo_Mensaje2.setLayoutParams(textTitleParams);
        //endregion



        TextView mensajetexto = new TextView(context);
        LinearLayout.LayoutParams textMensajeParams3 =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        Fondo_Mensaje2.setMinimumHeight((int)Clase_Configuracion_Alertas.getAlto_Fondo_Message());
        mensajetexto.setLayoutParams(textMensajeParams3);
        mensajetexto.setTextColor(Color.DKGRAY);

        Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas.getKey_Font_Mensaje(), mensajetexto, 4, align_message, 0, 0, 0, 0);
        mensajetexto.setText(message);


        Fondo_Mensaje2.addView(mensajetexto);
        textScrollView2.addView(Fondo_Mensaje2);

        //endregion Texto dialog

        switch (tipo_botones){
            case 0:
                break;
            case 1:
                //region Boton ok

                LinearLayout Fondo_Boton_OK = new LinearLayout(context);
                RelativeLayout.LayoutParams paramsFondo_Boton_OK =new RelativeLayout.LayoutParams((int) Clase_Configuracion_Alertas.getAnchoBoton(), (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones());
                paramsFondo_Boton_OK.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // OK uses the same bottom alignment as YES and NO, with both side margins applied.
                paramsFondo_Boton_OK.addRule(RelativeLayout.CENTER_IN_PARENT);
                Fondo_Boton_OK.setOrientation(LinearLayout.VERTICAL);

                paramsFondo_Boton_OK.setMargins( (int)Clase_Configuracion_Alertas.getMargen_Laterales_Botones(),0,(int)Clase_Configuracion_Alertas.getMargen_Laterales_Botones(),0);
                Fondo_Boton_OK.setLayoutParams(paramsFondo_Boton_OK);

                Funciones_Utilidades.Obtener_Image_Template(context,Fondo_Boton_OK,2, Clase_Configuracion_Alertas.getKey_Imagen_Button_OK(),Utils.getTamanioImageDownload(3, context),(int) Clase_Configuracion_Alertas.getAnchoBoton(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),0,4);


                TextView textView_boton_OK = new TextView(context);
                textView_boton_OK.setTextColor(Color.BLACK);

                LinearLayout.LayoutParams textView_boton_OKParams =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                textView_boton_OK.setLayoutParams(textView_boton_OKParams);

                Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas.getKey_Font_Button_OK(), textView_boton_OK, 4, Gravity.CENTER, 0, 0, 0, 0);
                // Botones must be non-null whenever tipo_botones is 1 or 2. OK and YES both read
                // key "1", and NO reads key "2".
                textView_boton_OK.setText(Funciones_Utilidades.Obtener_String_Key(context,Botones.get("1")));


                Fondo_Boton_OK.addView(textView_boton_OK);
                Fondo_Alerta_Texto.addView(Fondo_Boton_OK);


                Fondo_Boton_OK.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {


                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas.getKey_Font_Button_OK_Foco(), textView_boton_OK, 4, Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context,Fondo_Boton_OK,2, Clase_Configuracion_Alertas.getKey_Imagen_Button_foco_OK(),Utils.getTamanioImageDownload(3, context),(int) Clase_Configuracion_Alertas.getAnchoBoton(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),0,0);

                        }  else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas.getKey_Font_Button_OK(), textView_boton_OK, 4, Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context,Fondo_Boton_OK,2, Clase_Configuracion_Alertas.getKey_Imagen_Button_OK(),Utils.getTamanioImageDownload(3, context),(int) Clase_Configuracion_Alertas.getAnchoBoton(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),0,0);

                        }
                        return false;
                    }

                });


                // The touch listener above only changes appearance. The answer is sent here.
                Fondo_Boton_OK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (response_Alert!=null) {
                            response_Alert.onResponse_alert(identificador,1,info_response);
                            me.dismiss();
                        }
                        else
                            {
                            ManagerInterno.OptionButtonControl(identificador,1);
                            me.dismiss();
                        }
                    }
                });




                //endregion
                break;
            case 2:
                //region Boton YES
                LinearLayout Fondo_Boton_Yes = new LinearLayout(context);

                // YES sits at the bottom-left with a left margin, and NO mirrors it at the
                // bottom-right. The same getMargen_Laterales_Botones value keeps them symmetric.
                RelativeLayout.LayoutParams paramsFondo_Boton_Yes =new RelativeLayout.LayoutParams((int) Clase_Configuracion_Alertas.getAnchoBoton(), (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones());
                paramsFondo_Boton_Yes.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                paramsFondo_Boton_Yes.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                paramsFondo_Boton_Yes.setMargins((int)Clase_Configuracion_Alertas.getMargen_Laterales_Botones(),0,0,0);
                Fondo_Boton_Yes.setLayoutParams(paramsFondo_Boton_Yes);


                Funciones_Utilidades.Obtener_Image_Template(context,Fondo_Boton_Yes,2, Clase_Configuracion_Alertas.getKey_Imagen_Button_YES(),Utils.getTamanioImageDownload(3, context),(int) Clase_Configuracion_Alertas.getAnchoBoton(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),0,4);



                TextView textView_boton_Yes = new TextView(context);
                textView_boton_Yes.setTextColor(Color.BLACK);

                LinearLayout.LayoutParams textView_boton_YesParams =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                textView_boton_Yes.setLayoutParams(textView_boton_YesParams);

                Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas.getKey_Font_Button_YES(), textView_boton_Yes, 4, Gravity.CENTER, 0, 0, 0, 0);
                textView_boton_Yes.setText(Funciones_Utilidades.Obtener_String_Key(context,Botones.get("1")));

                Fondo_Boton_Yes.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas.getKey_Font_Button_YES_Foco(), textView_boton_Yes, 4, Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context,Fondo_Boton_Yes,2, Clase_Configuracion_Alertas.getKey_Imagen_Button_foco_YES(),Utils.getTamanioImageDownload(3, context),(int) Clase_Configuracion_Alertas.getAnchoBoton(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),0,0);

                        }  else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas.getKey_Font_Button_YES(), textView_boton_Yes, 4, Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context,Fondo_Boton_Yes,2, Clase_Configuracion_Alertas.getKey_Imagen_Button_YES(),Utils.getTamanioImageDownload(3, context),(int) Clase_Configuracion_Alertas.getAnchoBoton(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),0,0);

                        }
                        return false;

                    }

                });


                Fondo_Boton_Yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (response_Alert!=null) {

                            // Click listeners already run on the UI thread, and runOnUiThread runs
                            // the action at once there. So reporting and dismissal happen in the
                            // same order as for the OK button.
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    response_Alert.onResponse_alert(identificador,1,info_response);
                                    me.dismiss();
                                }
                            });
                        }
                        else
                        if (tipo_info_manager_interno){
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    ManagerInterno.OptionTabButtonActionExtends(identificador,1,info_response);
                                    me.dismiss();
                                }
                            });

                        }
                        else
                            {
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    ManagerInterno.OptionButtonControl(identificador,1);
                                    me.dismiss();
                                }
                            });
                        }
                    }
                });


                Fondo_Boton_Yes.addView(textView_boton_Yes);
                Fondo_Alerta_Texto.addView(Fondo_Boton_Yes);


                //endregion
                //region Boton No

                LinearLayout Fondo_Boton_No = new LinearLayout(context);
                RelativeLayout.LayoutParams paramsFondo_Boton_No =new RelativeLayout.LayoutParams((int) Clase_Configuracion_Alertas.getAnchoBoton(), (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones());
                paramsFondo_Boton_No.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                paramsFondo_Boton_No.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                paramsFondo_Boton_No.setMargins(0,0,(int)Clase_Configuracion_Alertas.getMargen_Laterales_Botones(),0);
                Fondo_Boton_No.setLayoutParams(paramsFondo_Boton_No);

                Funciones_Utilidades.Obtener_Image_Template(context,Fondo_Boton_No,2, Clase_Configuracion_Alertas.getKey_Imagen_Button_NO(),Utils.getTamanioImageDownload(3, context),(int) Clase_Configuracion_Alertas.getAnchoBoton(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),0,4);



                TextView textView_boton_No = new TextView(context);
                textView_boton_No.setTextColor(Color.BLACK);

                LinearLayout.LayoutParams textView_boton_NoParams =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                textView_boton_No.setLayoutParams(textView_boton_NoParams);

                Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas.getKey_Font_Button_NO(), textView_boton_No, 4, Gravity.CENTER, 0, 0, 0, 0);
                textView_boton_No.setText(Funciones_Utilidades.Obtener_String_Key(context,Botones.get("2")));

                Fondo_Boton_No.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas.getKey_Font_Button_NO_Foco(), textView_boton_No, 4, Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context,Fondo_Boton_No,2, Clase_Configuracion_Alertas.getKey_Imagen_Button_foco_NO(),Utils.getTamanioImageDownload(3, context),(int) Clase_Configuracion_Alertas.getAnchoBoton(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),0,0);

                        }  else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas.getKey_Font_Button_NO(), textView_boton_No, 4, Gravity.CENTER, 0, 0, 0, 0);
                            Funciones_Utilidades.Obtener_Image_Template(context,Fondo_Boton_No,2, Clase_Configuracion_Alertas.getKey_Imagen_Button_NO(),Utils.getTamanioImageDownload(3, context),(int) Clase_Configuracion_Alertas.getAnchoBoton(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),0,0);

                        }
                        return false;

                    }

                });


                Fondo_Boton_No.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (response_Alert!=null) {

                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    response_Alert.onResponse_alert(identificador,2,info_response);
                                    me.dismiss();
                                }
                            });
                        }else
                        if (tipo_info_manager_interno){
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    ManagerInterno.OptionTabButtonActionExtends(identificador,2,info_response);
                                    me.dismiss();
                                }
                            });

                        }
                        else
                            {
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    ManagerInterno.OptionButtonControl(identificador,2);
                                    me.dismiss();
                                }
                            });
                        }

                    }
                });




                Fondo_Boton_No.addView(textView_boton_No);
                Fondo_Alerta_Texto.addView(Fondo_Boton_No);

                break;
        }

        // Fondo_Dialog is added last, after its whole subtree is built. The container is what gets
        // returned to the caller.
        Contenedor.addView(Fondo_Dialog);
        return Contenedor;

    }
}
