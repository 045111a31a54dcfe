package smart.resortuno.alertas;

import android.content.Context;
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
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

/*
 * Alert dialog class. Builds the layouts for the option alert views and the
 * list of option buttons.
 */
public class AlertSR1 extends DialogFragment {

    /**
     * Option labels are keyed "1", "2", … "n". The button list reads the keys by number, not in
     * map order, so the TreeMap's string ordering ("10" before "2") does not affect the button
     * order.
     */
    TreeMap<String, String> Botones;
    private Context context;
    private String title;
    private String message;

    /**
     * Passed as-is to ManagerInterno.OptionButtonControl with the chosen option. It stays empty
     * unless set elsewhere.
     */
    private String identificador = "";

    /**
     * Kept so that the anonymous listeners can dismiss the dialog; inside those listeners, this
     * refers to the listener, not the fragment.
     */
    private DialogFragment me = this;

    /**
     * Builds the full-screen option alert. A centred block holds an optional top logo, an optional
     * bottom logo and the padded content area (title, scrolling message, scrolling button list).
     * All sizes come from Clase_Configuracion_Alertas_Options. TipoAlerta and TipoIcono are not
     * read here.
     */
    private View CargarVistaOPTION(int TipoAlerta, int TipoIcono){
        //Linear principal MATCH_PARENTx MATCH_PARENT
        RelativeLayout vistaFantasma = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParamsPrincipal = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
        layoutParamsPrincipal.addRule(RelativeLayout.CENTER_IN_PARENT);
        vistaFantasma.setLayoutParams(layoutParamsPrincipal);
        vistaFantasma.setGravity(Gravity.CENTER);

        //Linear para centrado, ubicado en el centrado de la pantalla para posteriormente agrupar todos los coponentes visuales
        RelativeLayout linearDatos = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParamsDatos = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Options.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Options.getAlto_Fondo_Background());
        layoutParamsDatos.addRule(RelativeLayout.CENTER_IN_PARENT);
        linearDatos.setLayoutParams(layoutParamsDatos);

        //Linear de logo Superior
        LinearLayout linearLogoSuperior = new LinearLayout(context);
        RelativeLayout.LayoutParams layoutParamsLogoSup = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Options.getAncho_Fondo_Background(), (int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Superior());
        layoutParamsLogoSup.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParamsLogoSup.addRule(RelativeLayout.CENTER_HORIZONTAL);
        linearLogoSuperior.setLayoutParams(layoutParamsLogoSup);
        linearLogoSuperior.setGravity(Gravity.CENTER_HORIZONTAL);
        linearDatos.addView(linearLogoSuperior);

        // Tapping the top logo closes the alert without choosing an option. It only receives the
        // tap where the content area does not cover it.
        linearLogoSuperior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                me.dismiss();
            }
        });
        CacheImageView logoSup = new CacheImageView(context);
        LinearLayout.LayoutParams layoutParamsLogoS = new LinearLayout.LayoutParams(Clase_Configuracion_Alertas_Options.getAncho_Fondo_Background(), (int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Superior());
        logoSup.setLayoutParams(layoutParamsLogoS);
        linearLogoSuperior.addView(logoSup);
        Funciones_Utilidades.Obtener_Image_Template(context, logoSup, 8, "NAVIGATION_BAR_LOGO", Utils.getTamanioImageDownload(3, context), Clase_Configuracion_Alertas_Options.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Superior(), 0, 0, 4);

        LinearLayout linearLogoInferior = new LinearLayout(context);
        RelativeLayout.LayoutParams layoutParamsLogoInf = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Options.getAncho_Fondo_Background(), (int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Inferior());
        layoutParamsLogoInf.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        linearLogoInferior.setLayoutParams(layoutParamsLogoInf);
        linearDatos.addView(linearLogoInferior);

        // Same as the top logo: this dismisses without reporting any option.
        linearLogoInferior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                me.dismiss();
            }
        });

        //Linear en donde se posicionaran todos los contenidos por "arriba" del background
        RelativeLayout linearDentroFondo = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParamsAreaDeTrabajo = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Options.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Options.getTamanio_Total_Alerta_Con_Bordes());
        linearDentroFondo.setLayoutParams(layoutParamsAreaDeTrabajo);
        // The logo heights are truncated to int before the test, so a height such as 0.6 counts as
        // no logo. With only a bottom logo, the content area sticks to the top. With only a top
        // logo, it sticks to the bottom. With both logos or neither, it is centred.
        if((int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Superior()==0 && (int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Inferior()!=0){
            layoutParamsAreaDeTrabajo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }else if((int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Superior()!=0 && (int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Inferior()==0){
            layoutParamsAreaDeTrabajo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        else{
            layoutParamsAreaDeTrabajo.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        // Margen_Borde insets every child on all four sides. Title, message and buttons must fit
        // in the remaining height. For example, an area of 800 with a margin of 40 leaves 720 for
        // title + message + buttons.
        linearDentroFondo.setPadding((int)Clase_Configuracion_Alertas_Options.getMargen_Borde(),(int)Clase_Configuracion_Alertas_Options.getMargen_Borde(),(int)Clase_Configuracion_Alertas_Options.getMargen_Borde(),(int)Clase_Configuracion_Alertas_Options.getMargen_Borde());
        linearDatos.addView(linearDentroFondo);
        Funciones_Utilidades.Obtener_Image_Template(context, linearDentroFondo, 1, Clase_Configuracion_Alertas_Options.getKey_Imagen_Background(), Utils.getTamanioImageDownload(3, context), Clase_Configuracion_Alertas_Options.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Options.getTamanio_Total_Alerta_Con_Bordes(), 0, 4);

        //Revisamos si el logo es frontal es para poder interaccionar con el
        if(Clase_Configuracion_Alertas_Options.getLogo_Superior_Front()) {
            linearLogoSuperior.bringToFront();
        }
        if(Clase_Configuracion_Alertas_Options.getLogo_Inferior_Front()) {
            linearLogoInferior.bringToFront();
        }

        //Linea para titulo, le egregamos un id para poder acomodar los demas datos
        LinearLayout linearTitulo = new LinearLayout(context);
        RelativeLayout.LayoutParams layoutParamsTitulo= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Titulo());
        layoutParamsTitulo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        linearTitulo.setLayoutParams(layoutParamsTitulo);
        // The id must be set before the BELOW rules below read getId(). Otherwise the message
        // would not be placed under the title.
        linearTitulo.setId(Utils.getNumberId());
        TextView tituloAlerta = new TextView(context);
        tituloAlerta.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_Options.getKey_Font_Titulo(), tituloAlerta, 4, Gravity.CENTER, 0, 0, 0, 0);
        tituloAlerta.setText(title);
        linearTitulo.addView(tituloAlerta);
        linearDentroFondo.addView(linearTitulo);

        //Mensaje con scroll debajo del titulo y area de botones con scroll al fondo
        LinearLayout linearMensaje = new LinearLayout(context);
        RelativeLayout.LayoutParams layoutParamsMensaje= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Message());
        layoutParamsMensaje.addRule(RelativeLayout.BELOW, linearTitulo.getId());
        linearMensaje.setLayoutParams(layoutParamsMensaje);
        linearDentroFondo.addView(linearMensaje);

        ScrollView scrollMensaje = new ScrollView(context);
        // The ScrollView has the same fixed height as its container, so a message longer than
        // Alto_Fondo_Message scrolls instead of growing the alert.
        scrollMensaje.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Message()));
        linearMensaje.addView(scrollMensaje);

        LinearLayout linearMensaje2 = new LinearLayout(context);
        RelativeLayout.LayoutParams layoutParamsMensaje2= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The bottom margin keeps the end of the message text apart from the button area when
        // scrolled to the end.
        layoutParamsMensaje2.setMargins(0,0,0, (int)Clase_Configuracion_Alertas_Options.getAlto_Margen_Mensaje_Botones());//separacion con los botones
        layoutParamsMensaje2.addRule(RelativeLayout.BELOW, linearTitulo.getId());
        linearMensaje2.setLayoutParams(layoutParamsMensaje2);

        TextView textoMensaje = new TextView(context);
        textoMensaje.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_Options.getKey_Font_Mensaje(), textoMensaje, 4, Gravity.CENTER, 0,0,0,0);
        textoMensaje.setText(message);
        linearMensaje2.addView(textoMensaje);
        scrollMensaje.addView(linearMensaje2);

        LinearLayout linearBotonesGeneral = new LinearLayout(context);
        RelativeLayout.LayoutParams layoutParamsBotonesGeneral = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Botones());
        // The buttons are pinned to the bottom while the message hangs below the title. If
        // Alto_Fondo_Titulo + Alto_Fondo_Message + Alto_Fondo_Botones exceeds the padded height,
        // the message and buttons overlap.
        layoutParamsBotonesGeneral.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        linearBotonesGeneral.setLayoutParams(layoutParamsBotonesGeneral);
        linearDentroFondo.addView(linearBotonesGeneral);

        ScrollView scrollBotonesGeneral = new ScrollView(context);
        // This fixed height makes the list scroll when the buttons need more room. For example, 3
        // buttons of height 100, each with a top margin of 20, need 360.
        scrollBotonesGeneral.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Botones()));
        linearBotonesGeneral.addView(scrollBotonesGeneral);

        View vista = VistaArrayBotones();
        scrollBotonesGeneral.addView(vista);

        vistaFantasma.addView(linearDatos);
        return vistaFantasma;
    }


    /*Crea la lista vertical de botones de opcion a partir de Botones (claves "1".."n").
    Cada boton cambia su fondo al pulsarlo y, al hacer clic, notifica la opcion elegida
    y cierra la alerta.*/
   public View VistaArrayBotones(){
       // The vertical list of option buttons. Each one shows the text for its key, swaps its
       // background while pressed, and on click reports its number and closes the alert.
       LinearLayout laminaBotones = new LinearLayout(context);
       LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
       laminaBotones.setLayoutParams(params);
       laminaBotones.setOrientation(LinearLayout.VERTICAL);
       laminaBotones.setGravity(Gravity.LEFT);
       // An empty Botones gives an empty layout, with no way to pick an option other than tapping
       // a logo.
       for(int i = 0; i < Botones.size(); i++){
           //creamos el fondo del botón
           final LinearLayout Fondo_Boton = new LinearLayout(context);
           LinearLayout.LayoutParams layoutParamsBotonesContener = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Boton());
           // Every button, including the first, gets Alto_Margen_Mensaje_Botones as its top
           // margin. So the list starts that far below the top of the scroll area.
           layoutParamsBotonesContener.setMargins((int)Clase_Configuracion_Alertas_Options.getMargen_Laterales_Botones(), (int)Clase_Configuracion_Alertas_Options.getAlto_Margen_Mensaje_Botones(), (int)Clase_Configuracion_Alertas_Options.getMargen_Laterales_Botones(), 0);
           Fondo_Boton.setLayoutParams(layoutParamsBotonesContener);
           Fondo_Boton.setOrientation(LinearLayout.VERTICAL);
           Fondo_Boton.setGravity(Gravity.LEFT);
           //fondo normal del botón
           Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton, 2, Clase_Configuracion_Alertas_Options.getKey_Imagen_Button(), Utils.getTamanioImageDownload(3, context), (int)Clase_Configuracion_Alertas_Options.getAnchoBoton(), (int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Boton(), 0, 4);
           TextView textView = new TextView(context);
           textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

           Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_Options.getKey_Font_Button(), textView, 4, Gravity.CENTER, 0, 0, 0, 0);
           // Keys must run exactly from "1" to Botones.size(). If a number is missing, get returns
           // null for that button, and any key above size() is never shown.
           textView.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get(String.valueOf(i + 1))));

           Fondo_Boton.setOnTouchListener(new View.OnTouchListener() {
               @Override
               public boolean onTouch(View v, MotionEvent event) {
                   // On press, the button switches to the focus background. Release or cancel
                   // restores the normal one, so a drag that leaves the button still resets it.
                   if(event.getAction() == MotionEvent.ACTION_DOWN){
                       //fondo del botón con foco
                       Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton, 2, Clase_Configuracion_Alertas_Options.getKey_Imagen_Button_foco(), Utils.getTamanioImageDownload(3, context), (int)Clase_Configuracion_Alertas_Options.getAnchoBoton(), (int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Boton(), 0, 0);

                   }
                   else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL ){
                       //fondo normal del botón
                       Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton, 2, Clase_Configuracion_Alertas_Options.getKey_Imagen_Button(), Utils.getTamanioImageDownload(3, context), (int)Clase_Configuracion_Alertas_Options.getAnchoBoton(), (int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Boton(), 0, 0);

                   }
                   // Returning false leaves the event unconsumed, so the view's own touch handling
                   // still runs and the click listener below fires. Returning true would stop
                   // onClick from ever being called.
                   return false;
               }
           });

           // A final copy of the loop index for the listener.
           final int pos = i;
           Fondo_Boton.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                // pos + 1 reports the same 1-based number used as the label key, so option "1" is
                // the top button. The choice is reported before the dialog is dismissed.
                ManagerInterno.OptionButtonControl(identificador, pos + 1);
                   me.dismiss();
               }
           });
           // This logs once per button, on every build of the list.
           Log.d("ALERTAS","(int)Clase_Configuracion_Alertas_Options.getAnchoBoton(): "+(int)Clase_Configuracion_Alertas_Options.getAnchoBoton());
           Fondo_Boton.addView(textView);
           laminaBotones.addView(Fondo_Boton);
       }
       return laminaBotones;
   }

    /**
     * Same layout as CargarVistaOPTION, but every size, image key and font key is read from
     * Clase_Configuracion_Alertas_Options_Basic. The button list comes from
     * VistaArrayBotones_Basic. TipoIcono is not read here.
     */
    private View CargarVistaOPTION_BASIC(int TipoIcono){
        //Linear principal MATCH_PARENTx MATCH_PARENT
        RelativeLayout vistaFantasma = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParamsPrincipal = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
        layoutParamsPrincipal.addRule(RelativeLayout.CENTER_IN_PARENT);
        vistaFantasma.setLayoutParams(layoutParamsPrincipal);
        vistaFantasma.setGravity(Gravity.CENTER);

        //Linear para centrado, ubicado en el centrado de la pantalla para posteriormente agrupar todos los coponentes visuales
        RelativeLayout linearDatos = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParamsDatos = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Options_Basic.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Background());
        layoutParamsDatos.addRule(RelativeLayout.CENTER_IN_PARENT);
        linearDatos.setLayoutParams(layoutParamsDatos);

        //Linear de logo Superior
        LinearLayout linearLogoSuperior = new LinearLayout(context);
        RelativeLayout.LayoutParams layoutParamsLogoSup = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Options_Basic.getAncho_Fondo_Background(), (int)Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Logo_Superior());
        layoutParamsLogoSup.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParamsLogoSup.addRule(RelativeLayout.CENTER_HORIZONTAL);
        linearLogoSuperior.setLayoutParams(layoutParamsLogoSup);
        linearLogoSuperior.setGravity(Gravity.CENTER_HORIZONTAL);
        linearDatos.addView(linearLogoSuperior);

        linearLogoSuperior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                me.dismiss();
            }
        });
        CacheImageView logoSup = new CacheImageView(context);
        LinearLayout.LayoutParams layoutParamsLogoS = new LinearLayout.LayoutParams(Clase_Configuracion_Alertas_Options_Basic.getAncho_Fondo_Background(), (int)Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Logo_Superior());
        logoSup.setLayoutParams(layoutParamsLogoS);
        linearLogoSuperior.addView(logoSup);
        Funciones_Utilidades.Obtener_Image_Template(context, logoSup, 8, "NAVIGATION_BAR_LOGO", Utils.getTamanioImageDownload(3, context), Clase_Configuracion_Alertas_Options_Basic.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Logo_Superior(), 0, 0, 4);

        LinearLayout linearLogoInferior = new LinearLayout(context);
        RelativeLayout.LayoutParams layoutParamsLogoInf = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Options_Basic.getAncho_Fondo_Background(), (int)Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Logo_Inferior());
        layoutParamsLogoInf.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        linearLogoInferior.setLayoutParams(layoutParamsLogoInf);
        linearDatos.addView(linearLogoInferior);

        linearLogoInferior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                me.dismiss();
            }
        });

        //Linear en donde se posicionaran todos los contenidos por "arriba" del background
        RelativeLayout linearDentroFondo = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParamsAreaDeTrabajo = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Options_Basic.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Options_Basic.getTamanio_Total_Alerta_Con_Bordes());
        linearDentroFondo.setLayoutParams(layoutParamsAreaDeTrabajo);
        // Same rule as the full alert: logo heights are truncated to int, a single top or bottom
        // logo pushes the content to the opposite edge, and otherwise the content is centred.
        if((int)Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Logo_Superior()==0 && (int)Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Logo_Inferior()!=0){
            layoutParamsAreaDeTrabajo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }else if((int)Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Logo_Superior()!=0 && (int)Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Logo_Inferior()==0){
            layoutParamsAreaDeTrabajo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        else{
            layoutParamsAreaDeTrabajo.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        linearDentroFondo.setPadding((int)Clase_Configuracion_Alertas_Options_Basic.getMargen_Borde(),(int)Clase_Configuracion_Alertas_Options_Basic.getMargen_Borde(),(int)Clase_Configuracion_Alertas_Options_Basic.getMargen_Borde(),(int)Clase_Configuracion_Alertas_Options_Basic.getMargen_Borde());
        linearDatos.addView(linearDentroFondo);
        Funciones_Utilidades.Obtener_Image_Template(context, linearDentroFondo, 1, Clase_Configuracion_Alertas_Options_Basic.getKey_Imagen_Background(), Utils.getTamanioImageDownload(3, context), Clase_Configuracion_Alertas_Options_Basic.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Options_Basic.getTamanio_Total_Alerta_Con_Bordes(), 0, 4);

        //Revisamos si el logo es frontal es para poder interaccionar con el
        if(Clase_Configuracion_Alertas_Options_Basic.getLogo_Superior_Front()) {
            linearLogoSuperior.bringToFront();
        }
        if(Clase_Configuracion_Alertas_Options_Basic.getLogo_Inferior_Front()) {
            linearLogoInferior.bringToFront();
        }

        //Linea para titulo, le egregamos un id para poder acomodar los demas datos
        LinearLayout linearTitulo = new LinearLayout(context);
        RelativeLayout.LayoutParams layoutParamsTitulo= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Titulo());
        layoutParamsTitulo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        linearTitulo.setLayoutParams(layoutParamsTitulo);
        // Set before the BELOW rules for the message read getId().
        linearTitulo.setId(Utils.getNumberId());
        TextView tituloAlerta = new TextView(context);
        tituloAlerta.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_Options_Basic.getKey_Font_Titulo(), tituloAlerta, 4, Gravity.CENTER, 0, 0, 0, 0);
        tituloAlerta.setText(title);
        linearTitulo.addView(tituloAlerta);
        linearDentroFondo.addView(linearTitulo);

        LinearLayout linearMensaje = new LinearLayout(context);
        RelativeLayout.LayoutParams layoutParamsMensaje= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Message());
        layoutParamsMensaje.addRule(RelativeLayout.BELOW, linearTitulo.getId());
        linearMensaje.setLayoutParams(layoutParamsMensaje);
        linearDentroFondo.addView(linearMensaje);

        ScrollView scrollMensaje = new ScrollView(context);
        scrollMensaje.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Message()));
        linearMensaje.addView(scrollMensaje);

        LinearLayout linearMensaje2 = new LinearLayout(context);
        RelativeLayout.LayoutParams layoutParamsMensaje2= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsMensaje2.setMargins(0,0,0, (int)Clase_Configuracion_Alertas_Options_Basic.getAlto_Margen_Mensaje_Botones());//separacion con los botones
        layoutParamsMensaje2.addRule(RelativeLayout.BELOW, linearTitulo.getId());
        linearMensaje2.setLayoutParams(layoutParamsMensaje2);

        TextView textoMensaje = new TextView(context);
        textoMensaje.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_Options_Basic.getKey_Font_Mensaje(), textoMensaje, 4, Gravity.CENTER, 0,0,0,0);
        textoMensaje.setText(message);
        linearMensaje2.addView(textoMensaje);
        scrollMensaje.addView(linearMensaje2);

        LinearLayout linearBotonesGeneral = new LinearLayout(context);
        // Buttons are pinned to the bottom and the message hangs under the title. Their heights
        // plus the title height must fit in the padded area to avoid overlap.
        RelativeLayout.LayoutParams layoutParamsBotonesGeneral = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Botones());
        layoutParamsBotonesGeneral.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        linearBotonesGeneral.setLayoutParams(layoutParamsBotonesGeneral);
        linearDentroFondo.addView(linearBotonesGeneral);

        ScrollView scrollBotonesGeneral = new ScrollView(context);
        scrollBotonesGeneral.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Botones()));
        linearBotonesGeneral.addView(scrollBotonesGeneral);

        View vista = VistaArrayBotones_Basic();
        scrollBotonesGeneral.addView(vista);

        vistaFantasma.addView(linearDatos);
        return vistaFantasma;
    }

}
