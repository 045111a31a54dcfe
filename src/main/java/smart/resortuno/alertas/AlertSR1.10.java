package smart.resortuno.alertas;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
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

import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Dialog whose whole view tree is built in code. The buttons come from Botones, looked up by the
 * keys listed in Array_Valores_Botones.
 */
public class AlertSR1 extends DialogFragment {

    private Context context;
    /**
     * Kept so the anonymous listeners can dismiss the dialog, since `this` inside them is the
     * listener.
     */
    private DialogFragment me = this;
    private String title;
    private String message;
    /**
     * Maps each key in Array_Valores_Botones to a string key for the label (basic buttonbar) or to
     * a JSON button description (system buttonbar).
     */
    TreeMap<String, String> Botones;
    String [] Array_Valores_Botones;
    /**
     * Passed unchanged to every click handler so the receiver can tell which alert answered.
     */
    private String identificador ="";
    /**
     * When null, button choices are sent to ManagerInterno instead of a callback.
     */
    private Response_Alert response_Alert = null;


    /********** Personalización opción de botones PEL *****/
    private View CargarVistaOPTION_SYSTEM(int TAB, boolean is_Only_System){
        // The factor is 0.7 when the alert is not system-only and 1.0 otherwise. In this view it
        // scales only the button height, not the window.
        double ajustar_alto_ventana=0;

        if(!is_Only_System) {
            ajustar_alto_ventana= 0.7;
            Logger.debugSR1_Basic("BOOKNEW","CargarVistaOPTION_SYSTEM ");
        }else{
            ajustar_alto_ventana= 1.0;
        }
        //********* Ventana principal **********/
        RelativeLayout ventana_principal= new RelativeLayout(context);
        // The outer container covers the full device size and pins its content to the bottom edge.
        RelativeLayout.LayoutParams relative_params3 = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context));
        relative_params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ventana_principal.setLayoutParams(relative_params3);
        ventana_principal.setGravity(Gravity.BOTTOM);
        //********** FondoGlobal **********/
        RelativeLayout FondoGlobal = new RelativeLayout(context);
        RelativeLayout.LayoutParams relative_params = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_System.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_System.getAlto_Fondo_Background());
        relative_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        FondoGlobal.setLayoutParams(relative_params);

        //********** Parte supeior **********/
        LinearLayout parte_superior = new LinearLayout(context);
        RelativeLayout.LayoutParams relative_params_xx = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_System.getAncho_Fondo_Background(), (int)Clase_Configuracion_Alertas_System.getAlto_Fondo_Logo_Superior());
        relative_params_xx.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        relative_params_xx.addRule(RelativeLayout.CENTER_HORIZONTAL);
        parte_superior.setLayoutParams(relative_params_xx);
        parte_superior.setGravity(Gravity.CENTER_HORIZONTAL);
        FondoGlobal.addView(parte_superior);

        // Tapping the top logo strip closes the dialog without reporting a choice.
        parte_superior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                me.dismiss();
            }
        });
        //********** Parte superior fin **********/
        //********** Parte infeior **********/
        LinearLayout parte_inferior = new LinearLayout(context);
        RelativeLayout.LayoutParams relative_params_xxx = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_System.getAncho_Fondo_Background(), (int)Clase_Configuracion_Alertas_System.getAlto_Fondo_Logo_Inferior());
        relative_params_xxx.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        parte_inferior.setLayoutParams(relative_params_xxx);
        FondoGlobal.addView(parte_inferior);

        // Tapping the bottom logo strip also closes the dialog without reporting a choice.
        parte_inferior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                me.dismiss();
            }
        });
        //********** Parte infeior fin **********/
        //********** Vista de totalidad menos los logos **********/
        RelativeLayout parte = new RelativeLayout(context);
        // The content area is inset by the border margin on every side. Its background image is
        // sized to the full content height.
        RelativeLayout.LayoutParams parte_params = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_System.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_System.getTamanio_Total_Alerta_Con_Bordes());
        parte.setLayoutParams(parte_params);
        parte.setBackgroundColor(Color.WHITE);
        // The rule is added after setLayoutParams, but it still applies because the view holds
        // this same params object and layout happens later.
        parte_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        parte.setPadding((int)Clase_Configuracion_Alertas_System.getMargen_Borde(), (int)Clase_Configuracion_Alertas_System.getMargen_Borde(), (int)Clase_Configuracion_Alertas_System.getMargen_Borde(), (int)Clase_Configuracion_Alertas_System.getMargen_Borde());
        FondoGlobal.addView(parte);
        Funciones_Utilidades.Obtener_Image_Template(context, parte, 1, Clase_Configuracion_Alertas_System.getKey_Imagen_Background(), Utils.getTamanioImageDownload(3,context),Clase_Configuracion_Alertas_System.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_System.getTamanio_Total_Alerta_Con_Bordes(),0,4);
        //********** Vista de totalidad menos los logos **********/

        //***** Sup up se laloca al frobt **********/
        if(Clase_Configuracion_Alertas_System.getLogo_Superior_Front()) parte_superior.bringToFront();
        //***** Inferior se laloca al frobt **********/
        if(Clase_Configuracion_Alertas_System.getLogo_Inferior_Front()) parte_inferior.bringToFront();
        //********** Cabecera **********/
        LinearLayout cabecera = new LinearLayout(context);
        RelativeLayout.LayoutParams cabecera_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_System.getAlto_Fondo_Titulo());
        cabecera_params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        cabecera.setLayoutParams(cabecera_params);
        // The id is needed because the body's BELOW rule refers to it. Without an id the body
        // would overlap the header.
        cabecera.setId(Utils.getNumberId());
        parte.addView(cabecera);
        //********** Titulo ventana secundaria **********************/

        TextView titulo_v = new TextView(context);
        titulo_v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titulo_v.setTextColor(Color.BLACK);
        Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_System.getKey_Font_Titulo(), titulo_v, 4, Gravity.CENTER, 0, 0, 0, 0);
        titulo_v.setText(title);
        cabecera.addView(titulo_v);

        // With no title, the header is collapsed to zero height but kept in the layout, so the
        // body's BELOW anchor still resolves.
        if (!(Utils.checkStr(title))) {
            RelativeLayout.LayoutParams relative_params_aqui_cabecera = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            relative_params_aqui_cabecera.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            cabecera.setLayoutParams(relative_params_aqui_cabecera);
        }
        //********** fin Cabecera **********/

        //********** Cuerpo **********/
        LinearLayout cuerpo = new LinearLayout(context);
        RelativeLayout.LayoutParams cuerpo_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_System.getAlto_Fondo_Message());
        cuerpo_params.addRule(RelativeLayout.BELOW, cabecera.getId());
        cuerpo.setLayoutParams(cuerpo_params);
        parte.addView(cuerpo);

        //### Creamos el scrollview ####
        ScrollView scroll = new ScrollView(context);
        // The scroll view has the body's fixed height, so a long message scrolls inside it instead
        // of pushing the buttons down.
        scroll.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_System.getAlto_Fondo_Message()));
        cuerpo.addView(scroll);
        //#### Añadimos contenedor ###
        LinearLayout contenedor_del_mensaje = new LinearLayout(context);
        RelativeLayout.LayoutParams relative_params_contenedor_del_mensaje = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The bottom margin separates the message from the button area.
        relative_params_contenedor_del_mensaje.setMargins(0,0,0,(int)Clase_Configuracion_Alertas_System.getAlto_Margen_Mensaje_Botones());
        relative_params_contenedor_del_mensaje.addRule(RelativeLayout.BELOW, cabecera.getId());
        contenedor_del_mensaje.setLayoutParams(relative_params_contenedor_del_mensaje);
        scroll.addView(contenedor_del_mensaje);
        TextView cuerpo_v = new TextView(context);
        cuerpo_v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cuerpo_v.setTextColor(Color.DKGRAY);
        Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas_System.getKey_Font_Mensaje(),cuerpo_v, 4, Gravity.CENTER, 0, 0, 0, 0);
        cuerpo_v.setText(message);
        contenedor_del_mensaje.addView(cuerpo_v);
        // With no message, the body is collapsed to zero height and stays anchored below the
        // header.
        if (!(Utils.checkStr(message))) {
            RelativeLayout.LayoutParams relative_params_aqui_cuerpo = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            relative_params_aqui_cuerpo.addRule(RelativeLayout.BELOW, cabecera.getId());
            cuerpo.setLayoutParams(relative_params_aqui_cuerpo);
        }
        //********** Fin Cuerpo **********/

        //********** Pie **********/
        LinearLayout pie = new LinearLayout(context);
        // The button area is pinned to the bottom of the content with a fixed height. Its scroll
        // view lets more buttons than fit be scrolled.
        RelativeLayout.LayoutParams pie_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_System.getAlto_Fondo_Botones());
        pie_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pie.setLayoutParams(pie_params);
        parte.addView(pie);
        //********** Creamos el scroll ****
        ScrollView scroll_botones = new ScrollView(context);
        scroll_botones.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_System.getAlto_Fondo_Botones()));
        pie.addView(scroll_botones);
        //********** Botonera **********/
        scroll_botones.addView(VistaArrayBotones_Basic_System(ajustar_alto_ventana));
        //********** fin Botonera **********/
        ventana_principal.addView(FondoGlobal);

        return ventana_principal;
    }




    /********** Personalización opción de botones PEL Modificada *****/
    private View CargarVistaOPTION_SYSTEM_Modified(int TAB, boolean is_Only_System){
        // Same window as CargarVistaOPTION_SYSTEM but without logos, title or message. Only the
        // buttonbar is built, and every height is scaled by the factor.
        double ajustar_alto_ventana=0;

        if(!is_Only_System) {
            ajustar_alto_ventana= 0.7;
            Logger.debugSR1_Basic("BOOKNEW", "CargarVistaOPTION_SYSTEM ");
        }else{
            ajustar_alto_ventana= 1.0;
        }
        //********* Ventana principal **********/
        RelativeLayout ventana_principal= new RelativeLayout(context);
        // The window height is scaled by the factor, e.g. a 2000 px screen gives 1400 px at 0.7.
        // The width always spans the device.
        RelativeLayout.LayoutParams relative_params3 = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context)*ajustar_alto_ventana));
        relative_params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ventana_principal.setLayoutParams(relative_params3);
        ventana_principal.setGravity(Gravity.BOTTOM);
        //********** FondoGlobal **********/
        RelativeLayout FondoGlobal = new RelativeLayout(context);
        // Background, content and button-area heights use the same factor, so the layers keep
        // their proportions. For example, 900 × 0.7 = 630.
        RelativeLayout.LayoutParams relative_params = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_System_Modified.getAncho_Fondo_Background(), (int)(Clase_Configuracion_Alertas_System_Modified.getAlto_Fondo_Background()*ajustar_alto_ventana));
        relative_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        FondoGlobal.setLayoutParams(relative_params);

        //********** Vista de totalidad menos los logos **********/
        RelativeLayout parte = new RelativeLayout(context);
        RelativeLayout.LayoutParams parte_params = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_System_Modified.getAncho_Fondo_Background(), (int)(Clase_Configuracion_Alertas_System_Modified.getTamanio_Total_Alerta_Con_Bordes()*ajustar_alto_ventana));
        parte.setLayoutParams(parte_params);
        parte.setBackgroundColor(Color.WHITE);
        parte_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        parte.setPadding((int)Clase_Configuracion_Alertas_System.getMargen_Borde(), (int)Clase_Configuracion_Alertas_System_Modified.getMargen_Borde(), (int)Clase_Configuracion_Alertas_System_Modified.getMargen_Borde(), (int)Clase_Configuracion_Alertas_System.getMargen_Borde());
        FondoGlobal.addView(parte);
        Funciones_Utilidades.Obtener_Image_Template(context, parte, 1, Clase_Configuracion_Alertas_System_Modified.getKey_Imagen_Background(), Utils.getTamanioImageDownload(3,context),Clase_Configuracion_Alertas_System_Modified.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_System_Modified.getTamanio_Total_Alerta_Con_Bordes(),0,4);
        //********** Vista de totalidad menos los logos **********/

        //********** Pie **********/
        LinearLayout pie = new LinearLayout(context);
        RelativeLayout.LayoutParams pie_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(Clase_Configuracion_Alertas_System_Modified.getAlto_Fondo_Botones()*ajustar_alto_ventana));
        pie_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pie.setLayoutParams(pie_params);
        parte.addView(pie);
        //********** Creamos el scroll ****
        ScrollView scroll_botones = new ScrollView(context);
        scroll_botones.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(Clase_Configuracion_Alertas_System_Modified.getAlto_Fondo_Botones()*ajustar_alto_ventana)));
        pie.addView(scroll_botones);
        //********** Botonera **********/
        scroll_botones.addView(VistaArrayBotones_Basic_System(ajustar_alto_ventana));
        //********** fin Botonera **********/
        ventana_principal.addView(FondoGlobal);

        return ventana_principal;
    }


    /**
     * Buttonbar sized from the basic options configuration. Labels are string keys looked up
     * through Obtener_String_Key.
     */
    public View VistaArrayBotones_Basic(){

        //********** Botonera **********/
        LinearLayout parte_botones_LinearLayout = new LinearLayout(context);
        parte_botones_LinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        parte_botones_LinearLayout.setOrientation(LinearLayout.VERTICAL);
        parte_botones_LinearLayout.setGravity(Gravity.LEFT);
        // The loop runs Botones.size() times but indexes Array_Valores_Botones, so the array needs
        // at least that many entries. Button order follows the array, not the TreeMap's sorted key
        // order.
        for (int j = 0; j < Botones.size(); j++) {
            // A final copy of the index, so the click listener sees this button's position rather
            // than the loop variable.
            final int pos = j;
            final LinearLayout Fondo_Boton = new LinearLayout(context);
            final LinearLayout.LayoutParams params_boton = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Boton());
            params_boton.setMargins((int)Clase_Configuracion_Alertas_Options_Basic.getMargen_Laterales_Botones(), (int)Clase_Configuracion_Alertas_Options_Basic.getAlto_Margen_Mensaje_Botones(), (int)Clase_Configuracion_Alertas_Options_Basic.getMargen_Laterales_Botones(),0);
            Fondo_Boton.setLayoutParams(params_boton);
            Fondo_Boton.setOrientation(LinearLayout.VERTICAL);
            Fondo_Boton.setGravity(Gravity.LEFT);
            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton, 2,Clase_Configuracion_Alertas_Options_Basic.getKey_Imagen_Button(), Utils.getTamanioImageDownload(3,context),(int)Clase_Configuracion_Alertas_Options_Basic.getAnchoBoton(), (int)Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Boton(),0,4);
            Fondo_Boton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Press shows the focused image, and release or cancel restores the normal
                    // one, so a drag off the button does not leave it highlighted.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton, 2,Clase_Configuracion_Alertas_Options_Basic.getKey_Imagen_Button_foco(), Utils.getTamanioImageDownload(3,context),(int)Clase_Configuracion_Alertas_Options_Basic.getAnchoBoton(), (int)Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Boton(),0,0);
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton, 2,Clase_Configuracion_Alertas_Options_Basic.getKey_Imagen_Button(), Utils.getTamanioImageDownload(3,context),(int)Clase_Configuracion_Alertas_Options_Basic.getAnchoBoton(), (int)Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Boton(),0,0);
                    }
                    // Returning false leaves the event unconsumed, so the click listener still
                    // fires after the pressed image is swapped. Returning true would stop the
                    // buttons from working.
                    return false;
                }
            });
            Fondo_Boton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click reports the array entry parsed as an integer, not the position, so
                    // every entry of Array_Valores_Botones must be a numeric string or the click
                    // throws NumberFormatException.
                    ManagerInterno.OptionButtonControl(identificador, Integer.valueOf(Array_Valores_Botones[pos]));
                    // The dialog is dismissed only after ManagerInterno is told of the choice.
                    me.dismiss();
                }
            });

            final TextView texto_boton = new TextView(context);
            texto_boton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_Options_Basic.getKey_Font_Button(), texto_boton, 4, Gravity.CENTER, 0, 0, 0, 0);
            // The label is a string key resolved through Obtener_String_Key, not literal text.
            texto_boton.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get(Array_Valores_Botones[j])));
            Fondo_Boton.addView(texto_boton);
            parte_botones_LinearLayout.addView(Fondo_Boton);
        }

        return parte_botones_LinearLayout;
    }





    /***** Botonera configurable para PEL  *********************/
    public View VistaArrayBotones_Basic_System(final double altoventana){

        //********** Botonera **********/
        LinearLayout parte_botones_LinearLayout = new LinearLayout(context);
        parte_botones_LinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        parte_botones_LinearLayout.setOrientation(LinearLayout.VERTICAL);
        parte_botones_LinearLayout.setGravity(Gravity.LEFT);
        for (int j = 0; j < Botones.size(); j++) {
            final int pos = j;
            final LinearLayout Fondo_Boton = new LinearLayout(context);
            // Button height is scaled by altoventana and truncated to int. For example, 150 × 0.7
            // gives 105.
            final LinearLayout.LayoutParams params_boton = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(Clase_Configuracion_Alertas_System.getAlto_Fondo_Boton()*altoventana));
            params_boton.setMargins((int)Clase_Configuracion_Alertas_System.getMargen_Laterales_Botones(), (int)Clase_Configuracion_Alertas_System.getAlto_Margen_Mensaje_Botones(), (int)Clase_Configuracion_Alertas_System.getMargen_Laterales_Botones(),0);
            Fondo_Boton.setLayoutParams(params_boton);
            Fondo_Boton.setOrientation(LinearLayout.VERTICAL);
            Fondo_Boton.setGravity(Gravity.LEFT);
            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton, 2,Clase_Configuracion_Alertas_System.getKey_Imagen_Button(), Utils.getTamanioImageDownload(3,context),(int)Clase_Configuracion_Alertas_System.getAnchoBoton(), (int)(Clase_Configuracion_Alertas_System.getAlto_Fondo_Boton()*altoventana),0,4);
            Fondo_Boton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton, 2,Clase_Configuracion_Alertas_System.getKey_Imagen_Button_foco(), Utils.getTamanioImageDownload(3,context),(int)Clase_Configuracion_Alertas_System.getAnchoBoton(), (int)Clase_Configuracion_Alertas_System.getAlto_Fondo_Boton(),0,0);
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton, 2,Clase_Configuracion_Alertas_System.getKey_Imagen_Button(), Utils.getTamanioImageDownload(3,context),(int)Clase_Configuracion_Alertas_System.getAnchoBoton(), (int)Clase_Configuracion_Alertas_System.getAlto_Fondo_Boton(),0,0);
                    }
                    // Returning false lets the click listener below still receive the tap.
                    return false;
                }
            });


            //***** Generamos la info del botton **
            String key_name_json = "";
            try {
                // Each map value is parsed as a JSON object. Only a "tipo" of "booking" or
                // "funnel" yields a label, taken from "label_value". Any other tipo, malformed
                // JSON, or a missing field is caught below and leaves the button text empty.
                JSONObject info = new JSONObject(Botones.get(Array_Valores_Botones[j]));
                if(info.getString("tipo").equals("booking")){
                    key_name_json = info.getString("label_value");
                }else if(info.getString("tipo").equals("funnel")){
                    key_name_json = info.getString("label_value");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d("PRUEBA_JSON", "key_name_json: " + key_name_json);
            Log.d("PRUEBA_JSON", "identificador: " + identificador);
            Log.d("PRUEBA_JSON", "Array_Valores_Botones[pos]: " + Botones.get(Array_Valores_Botones[j]));
            Log.d("PRUEBA_JSON", "POS: " + j);


            Fondo_Boton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(response_Alert != null){
                        // getActivity() is dereferenced here, so the fragment must still be
                        // attached when the button is tapped. The callback and the dismiss run on
                        // the UI thread.
                        me.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                Log.d("PRUEBA_JSON", "response_Alert response_Alert  Array_Valores_Botones[pos]: "+ Botones.get(Array_Valores_Botones[pos]));
                                // Unlike the basic buttonbar, this callback receives the loop
                                // position and the raw JSON string of the button, not the numeric
                                // key.
                                response_Alert.onResponse_alert(identificador,pos, Botones.get(Array_Valores_Botones[pos]));
                                me.dismiss();


                            }
                        });

                    }else {
                        // Without a registered response_Alert, the choice goes to ManagerInterno
                        // with the same identifier, position and JSON string.
                        ManagerInterno.OptionTabButtonActionExtends(identificador, pos, Botones.get(Array_Valores_Botones[pos]));
                        me.dismiss();
                    }
                }
            });

            final TextView texto_boton = new TextView(context);
            texto_boton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            texto_boton.setTextColor(Color.DKGRAY);
            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_System.getKey_Font_Button(), texto_boton, 4, Gravity.CENTER, 0, 0, 0, 0);
            // An empty key_name_json gives a blank button that is still clickable.
            texto_boton.setText(key_name_json);
            Fondo_Boton.addView(texto_boton);
            parte_botones_LinearLayout.addView(Fondo_Boton);
        }

        return parte_botones_LinearLayout;
    }







}
