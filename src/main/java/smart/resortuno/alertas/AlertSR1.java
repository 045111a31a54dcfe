/*
 * Builds each alert of the app as a view tree made in code inside one DialogFragment, and reports
 * which button was pressed. A caller first runs one of the init methods. It stores the title,
 * message, button map and alert type, sorts the map's keys numerically and refreshes the static
 * sizing classes. onCreateView then calls inflateMe, whose switch on Tipo_Alerta picks one builder
 * and its window animation. Builders read labels or JSON payloads from Botones and pass presses,
 * tagged with identificador, to response_Alert when it is set or else to static ManagerInterno
 * methods. Share buttons go to OpenShare, which opens the matching social fragment or publishes
 * the link.
 */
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
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import androidx.core.widget.CompoundButtonCompat;
import smart.resortuno.elment_interface.UtilsDraw;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesGPDR;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.modulos.Utilidades;
import android.widget.EditText;
import android.os.Bundle;
import smart.resortuno.social.FacebookLoginDialogFragment;
import android.os.Build;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import androidx.fragment.app.FragmentActivity;
import smart.resortuno.R;
import android.text.TextUtils;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.RelativeLayout.LayoutParams;
import com.facebook.share.model.ShareLinkContent;
import java.util.Comparator;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.Login;
import smart.resortuno.social.FuncionesSocial;
import smart.resortuno.social.LinkedinLoginDialogFragment;
import smart.resortuno.social.TwitterLoginDialogFragment;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import java.util.Arrays;
import smart.resortuno.interfaces.Response_Alert;

/**
 * DialogFragment that draws one of several alert layouts, chosen by Tipo_Alerta, whose whole view
 * tree is built in code: option, share, loading, toast and default alerts with title, scrolling
 * message and buttons (OK, or YES/NO) taken from Botones by the keys in Array_Valores_Botones. One
 * of the init methods must run before it is shown. Button presses are reported back with the
 * identificador of this alert, to response_Alert or else to ManagerInterno.
 */
public class AlertSR1 extends DialogFragment {

    /**
     * Button map filled by every init method: keys are button numbers kept as strings, values are
     * either string keys translated with Obtener_String_Key or JSON text read by the share and
     * system builders. It stays null until an init runs, so every builder that calls
     * Botones.size() needs init first.
     */
    TreeMap<String, String> Botones;
    /**
     * Context used to construct every view in this dialog. onCreateView treats a null value as
     * "never initialised" and dismisses itself, and the single OK button of the shared alert sets
     * it back to null after it opens the login fragment.
     */
    private Context context;
    private String title;
    /**
     * Body text of the alert; most builders show it as it is, but the loading-text alert passes it
     * through Obtener_String_Key, so for that type it must be a string key rather than finished
     * text.
     */
    private String message;

    /**
     * Tag sent with every button callback so the receiver can tell which alert answered; it starts
     * as an empty string and is replaced by each init method.
     */
    private String identificador = "";

    /**
     * Self-reference used inside the many anonymous listeners and runnables, where plain this
     * would refer to the listener object, so that they can call dismiss and getActivity on the
     * fragment.
     */
    private DialogFragment me = this;

    /**
     * Option-list alert sized by Clase_Configuracion_Alertas_Options: a screen-sized transparent
     * layer holds a centred box with optional top and bottom logo strips, a bordered inner area
     * carrying title, scrolling message and a scrolling column of buttons from VistaArrayBotones.
     */
    private View CargarVistaOPTION(int TipoAlerta, int TipoIcono){
        //Linear principal MATCH_PARENTx MATCH_PARENT
        RelativeLayout vistaFantasma = new RelativeLayout(context);
        // The outer layer takes the full device size from Utils so that the CENTER_IN_PARENT rule
        // on the box below centres it on the screen rather than inside a window of unknown size.
        RelativeLayout.LayoutParams layoutParamsPrincipal = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
        layoutParamsPrincipal.addRule(RelativeLayout.CENTER_IN_PARENT);
        vistaFantasma.setLayoutParams(layoutParamsPrincipal);
        vistaFantasma.setGravity(Gravity.CENTER);

        //Linear para centrado, ubicado en el centrado de la pantalla para posteriormente agrupar todos los coponentes visuales
        RelativeLayout linearDatos = new RelativeLayout(context);
        // The box takes the background width and height from the Options configuration, which init
        // filled from the same button map, so a map with more entries can give a different box
        // size.
        RelativeLayout.LayoutParams layoutParamsDatos = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Options.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Options.getAlto_Fondo_Background());
        layoutParamsDatos.addRule(RelativeLayout.CENTER_IN_PARENT);
        linearDatos.setLayoutParams(layoutParamsDatos);

        //Linear de logo Superior
        LinearLayout linearLogoSuperior = new LinearLayout(context);
        RelativeLayout.LayoutParams layoutParamsLogoSup = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Options.getAncho_Fondo_Background(), (int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Superior());
        // The top logo strip is pinned to the top of the box and centred horizontally; its height
        // is the configured top logo height, so a height of 0 leaves an invisible strip.
        layoutParamsLogoSup.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParamsLogoSup.addRule(RelativeLayout.CENTER_HORIZONTAL);
        linearLogoSuperior.setLayoutParams(layoutParamsLogoSup);
        linearLogoSuperior.setGravity(Gravity.CENTER_HORIZONTAL);
        linearDatos.addView(linearLogoSuperior);

        // Tapping either logo strip closes the alert without reporting any button, so for the
        // receiver this looks like no answer at all.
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
        // The navigation-bar logo is requested through the template system at the strip's width
        // and height; the numeric arguments are passed through to Funciones_Utilidades as they
        // stand.
        Funciones_Utilidades.Obtener_Image_Template(context, logoSup, 8, "NAVIGATION_BAR_LOGO", Utils.getTamanioImageDownload(3, context), Clase_Configuracion_Alertas_Options.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Superior(), 0, 0, 4);

        LinearLayout linearLogoInferior = new LinearLayout(context);
        RelativeLayout.LayoutParams layoutParamsLogoInf = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Options.getAncho_Fondo_Background(), (int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Inferior());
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
        RelativeLayout.LayoutParams layoutParamsAreaDeTrabajo = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Options.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Options.getTamanio_Total_Alerta_Con_Bordes());
        linearDentroFondo.setLayoutParams(layoutParamsAreaDeTrabajo);
        // Places the bordered area according to which logo has height. With top height 0 and
        // bottom 40 it aligns to the top, leaving the bottom logo room below; with top 40 and
        // bottom 0 it aligns to the bottom; when both are 0 or both are non-zero it is centred.
        // The int casts truncate, so a height of 0.6 counts as 0.
        if((int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Superior()==0 && (int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Inferior()!=0){
            layoutParamsAreaDeTrabajo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }else if((int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Superior()!=0 && (int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Inferior()==0){
            layoutParamsAreaDeTrabajo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        else{
            layoutParamsAreaDeTrabajo.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        // The border margin is applied as padding on all four sides, so title, message and buttons
        // are laid out inside the frame drawn by the background image.
        linearDentroFondo.setPadding((int)Clase_Configuracion_Alertas_Options.getMargen_Borde(),(int)Clase_Configuracion_Alertas_Options.getMargen_Borde(),(int)Clase_Configuracion_Alertas_Options.getMargen_Borde(),(int)Clase_Configuracion_Alertas_Options.getMargen_Borde());
        linearDatos.addView(linearDentroFondo);
        // The background image is requested after the area is added to the box, at the full
        // bordered size, so it covers the padding as well as the content.
        Funciones_Utilidades.Obtener_Image_Template(context, linearDentroFondo, 1, Clase_Configuracion_Alertas_Options.getKey_Imagen_Background(), Utils.getTamanioImageDownload(3, context), Clase_Configuracion_Alertas_Options.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Options.getTamanio_Total_Alerta_Con_Bordes(), 0, 4);

        //Revisamos si el logo es frontal es para poder interaccionar con el
        if(Clase_Configuracion_Alertas_Options.getLogo_Superior_Front()) {
            // bringToFront only reorders children already added, which is why these checks come
            // after the bordered area was added; a front logo then draws over the background and
            // receives taps where they overlap.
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
        // The title row gets a generated id because the message rows below refer to it with
        // RelativeLayout.BELOW; without an id that rule would have nothing to anchor to.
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
        // The message area has a fixed configured height and starts right under the title row, so
        // long text must scroll inside it instead of pushing the buttons down.
        layoutParamsMensaje.addRule(RelativeLayout.BELOW, linearTitulo.getId());
        linearMensaje.setLayoutParams(layoutParamsMensaje);
        linearDentroFondo.addView(linearMensaje);

        ScrollView scrollMensaje = new ScrollView(context);
        // The ScrollView is as tall as the message area, letting text longer than that height
        // scroll while the surrounding layout keeps its size.
        scrollMensaje.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Message()));
        linearMensaje.addView(scrollMensaje);

        LinearLayout linearMensaje2 = new LinearLayout(context);
        RelativeLayout.LayoutParams layoutParamsMensaje2= new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The wrapper wraps its content so the ScrollView can measure the full text height; its
        // bottom margin keeps the last line clear by the configured message-to-buttons gap.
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
        // The button area has its own fixed configured height and is pinned to the bottom of the
        // bordered area, independent of how much message text there is.
        RelativeLayout.LayoutParams layoutParamsBotonesGeneral = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Botones());
        layoutParamsBotonesGeneral.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        linearBotonesGeneral.setLayoutParams(layoutParamsBotonesGeneral);
        linearDentroFondo.addView(linearBotonesGeneral);

        ScrollView scrollBotonesGeneral = new ScrollView(context);
        // A second ScrollView lets a list of buttons taller than the configured button area scroll
        // instead of being clipped.
        scrollBotonesGeneral.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Botones()));
        linearBotonesGeneral.addView(scrollBotonesGeneral);

        // VistaArrayBotones builds one row per map entry; it reads Botones, so this step depends
        // on init having stored the map.
        View vista = VistaArrayBotones();
        scrollBotonesGeneral.addView(vista);

        // Only the outer full-screen layer is returned; inflateMe hands it back to onCreateView as
        // the dialog's content.
        vistaFantasma.addView(linearDatos);
        return vistaFantasma;
    }


    /*Crea la lista vertical de botones de opcion a partir de Botones (claves "1".."n").
    Cada boton cambia su fondo al pulsarlo y, al hacer clic, notifica la opcion elegida
    y cierra la alerta.*/
   public View VistaArrayBotones(){
       LinearLayout laminaBotones = new LinearLayout(context);
       LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
       laminaBotones.setLayoutParams(params);
       laminaBotones.setOrientation(LinearLayout.VERTICAL);
       laminaBotones.setGravity(Gravity.LEFT);
       // The loop runs over Botones.size() and reads each label with the key String.valueOf(i +
       // 1), so the map is expected to hold keys "1" to "n" with no gaps; a map of three entries
       // yields lookups for "1", "2" and "3".
       for(int i = 0; i < Botones.size(); i++){
           //creamos el fondo del botón
           final LinearLayout Fondo_Boton = new LinearLayout(context);
           LinearLayout.LayoutParams layoutParamsBotonesContener = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Boton());
           // Each row is full width at the configured button height, with side margins and a top
           // margin equal to the message-to-buttons gap, which also spaces the rows from each
           // other.
           layoutParamsBotonesContener.setMargins((int)Clase_Configuracion_Alertas_Options.getMargen_Laterales_Botones(), (int)Clase_Configuracion_Alertas_Options.getAlto_Margen_Mensaje_Botones(), (int)Clase_Configuracion_Alertas_Options.getMargen_Laterales_Botones(), 0);
           Fondo_Boton.setLayoutParams(layoutParamsBotonesContener);
           Fondo_Boton.setOrientation(LinearLayout.VERTICAL);
           Fondo_Boton.setGravity(Gravity.LEFT);
           //fondo normal del botón
           Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton, 2, Clase_Configuracion_Alertas_Options.getKey_Imagen_Button(), Utils.getTamanioImageDownload(3, context), (int)Clase_Configuracion_Alertas_Options.getAnchoBoton(), (int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Boton(), 0, 4);
           TextView textView = new TextView(context);
           textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

           Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_Options.getKey_Font_Button(), textView, 4, Gravity.CENTER, 0, 0, 0, 0);
           // The map value is a string key, so the visible label is its translation from
           // Obtener_String_Key rather than the raw value.
           textView.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get(String.valueOf(i + 1))));

           Fondo_Boton.setOnTouchListener(new View.OnTouchListener() {
               @Override
               public boolean onTouch(View v, MotionEvent event) {
                   // On ACTION_DOWN the focused background is loaded; on ACTION_UP or
                   // ACTION_CANCEL the normal one comes back, so a press dragged off the row also
                   // restores it.
                   if(event.getAction() == MotionEvent.ACTION_DOWN){
                       //fondo del botón con foco
                       Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton, 2, Clase_Configuracion_Alertas_Options.getKey_Imagen_Button_foco(), Utils.getTamanioImageDownload(3, context), (int)Clase_Configuracion_Alertas_Options.getAnchoBoton(), (int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Boton(), 0, 0);

                   }
                   else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL ){
                       //fondo normal del botón
                       Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton, 2, Clase_Configuracion_Alertas_Options.getKey_Imagen_Button(), Utils.getTamanioImageDownload(3, context), (int)Clase_Configuracion_Alertas_Options.getAnchoBoton(), (int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Boton(), 0, 0);

                   }
                   // Returning false leaves the event unconsumed so the view's own handling still
                   // runs and the click listener below fires.
                   return false;
               }
           });

           // The loop index is copied into a final local because the anonymous click listener can
           // only capture effectively final variables.
           final int pos = i;
           Fondo_Boton.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                // Reports a 1-based option number to ManagerInterno, matching the map key: the
                // third row reports 3. This path does not look at response_Alert, and the alert is
                // dismissed right after.
                ManagerInterno.OptionButtonControl(identificador, pos + 1);
                   me.dismiss();
               }
           });
           // Logs the configured button width once per row while the list is built.
           Log.d("ALERTAS","(int)Clase_Configuracion_Alertas_Options.getAnchoBoton(): "+(int)Clase_Configuracion_Alertas_Options.getAnchoBoton());
           Fondo_Boton.addView(textView);
           laminaBotones.addView(Fondo_Boton);
       }
       return laminaBotones;
   }

    /**
     * Same structure as the option-list alert, but every size, image and font key comes from
     * Clase_Configuracion_Alertas_Options_Basic, and the buttons come from
     * VistaArrayBotones_Basic, which orders and reports them by numeric key.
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
        // Same placement rule as the option alert, using the basic configuration: top height 0
        // with a bottom logo aligns the area to the top, the reverse aligns it to the bottom,
        // anything else centres it.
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
        RelativeLayout.LayoutParams layoutParamsBotonesGeneral = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Botones());
        layoutParamsBotonesGeneral.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        linearBotonesGeneral.setLayoutParams(layoutParamsBotonesGeneral);
        linearDentroFondo.addView(linearBotonesGeneral);

        ScrollView scrollBotonesGeneral = new ScrollView(context);
        scrollBotonesGeneral.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Botones()));
        linearBotonesGeneral.addView(scrollBotonesGeneral);

        // VistaArrayBotones_Basic reads Array_Valores_Botones, which init sorted numerically, so
        // button order follows key value rather than text order.
        View vista = VistaArrayBotones_Basic();
        scrollBotonesGeneral.addView(vista);

        vistaFantasma.addView(linearDatos);
        return vistaFantasma;
    }

    /**
     * Builds only the frame of a calendar alert: a screen-sized layer, a box sized by the basic
     * options configuration and, inside it, a bordered area sized by the system configuration with
     * its background image. No title, message or buttons are added here.
     */
    public View CargarVistaCALENDAR(int pos) {

        RelativeLayout rl = new RelativeLayout(context);
        RelativeLayout.LayoutParams rlparams = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
        rlparams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rl.setLayoutParams(rlparams);
        rl.setGravity(Gravity.CENTER);

        // Es la capa principal de la alerta
        RelativeLayout rl_capa_principal = new RelativeLayout(context);
        // The outer box uses the basic options sizes while the inner area below uses the system
        // sizes, so the two come from separate static configurations filled by the same init call.
        RelativeLayout.LayoutParams rlparams_rl_capa_principal = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Options_Basic.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Background());
        rlparams_rl_capa_principal.addRule(RelativeLayout.CENTER_IN_PARENT);
        rl_capa_principal.setLayoutParams(rlparams_rl_capa_principal);

        // Capa de la alerta con la imagen de fondo, alineada abajo
        RelativeLayout rl_capa_alerta = new RelativeLayout(context);
        RelativeLayout.LayoutParams rlparams_rl_capa_alerta = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_System.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_System.getTamanio_Total_Alerta_Con_Bordes());
        rl_capa_alerta.setLayoutParams(rlparams_rl_capa_alerta);
        // The rule is added after setLayoutParams, which still takes effect because the view keeps
        // this same params object and RelativeLayout reads the rules when it lays out.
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

        rl.addView(rl_capa_principal);
        return rl;
    }

    /**
     * Builds the same empty frame as the calendar alert for the time alert: outer box from the
     * basic options configuration, bordered inner area and background from the system
     * configuration, and no content views.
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

        rl.addView(rl_capa_principal);
        return rl;
    }
    // Cargamos la alerta de GPDR
    private View CargarAlertaGPDR() {
        // Writes a debug entry each time the data-protection alert is built.
        Logger.debugSR1_Full("GPDR", "CargarAlertaGPDR CargarAlertaGPDR", "");
        RelativeLayout rl = new RelativeLayout(context);
        rl.setLayoutParams(new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context)));
        rl.setGravity(Gravity.CENTER);
        // The whole screen gets a translucent black layer so the content behind this alert stays
        // visible but dimmed.
        rl.setBackgroundColor(Color.parseColor("#88000000"));

        // Es la capa principal de toda la alerta
        LinearLayout ll_alerta = new LinearLayout(context);
        // The vertical column takes the full screen size, and the logo, greeting, check row and
        // enter button are stacked in it in the order they are added.
        ll_alerta.setLayoutParams(new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context)));
        ll_alerta.setOrientation(LinearLayout.VERTICAL);

        //region Medidas
        int TamanioLogo = (int) (Utils.getWidthDevice(context) * 0.70);
        // Sizes are fractions of the screen. For a width of 1080 the logo is 756 wide with a 162
        // left margin, and 162 + 756 leaves 162 on the right, so it is centred. For a height of
        // 1920 the logo is 230 tall with 153 above and below.
        int TamanioLogoDER = (int) (Utils.getWidthDevice(context) * 0.15);
        int TamanioLogoALTO = (int) (Utils.getHeightDevice(context) * 0.12);
        int TamanioLogoMargeneupdow = (int) (Utils.getHeightDevice(context) * 0.08);

        int TamanioMargonIZQ = (int) (Utils.getWidthDevice(context) * 0.05);
        int TamanioMargonSUP = (int) (Utils.getWidthDevice(context) * 0.05);

        int HeightLayoutSaludo = (int) (Utils.getHeightDevice(context) * 0.30);
        int HeightLayoutCheck = (int) (Utils.getHeightDevice(context) * 0.23);

        int HeightLayoutEnter = (int) (Utils.getHeightDevice(context) * 0.10);
        // The enter button is 90% of the width with a 5% left margin, so on a 1080-wide screen it
        // is 972 wide, starts at 54 and leaves 54 on the right.
        int WidthLayoutEnter = (int) (Utils.getWidthDevice(context) * 0.90);
        int MarginLeftLayoutEnter = (int) (Utils.getWidthDevice(context) * 0.05);

        int HeightLayoutSIUP = (int) (Utils.getWidthDevice(context) * 0.01);
        //endregion


        //region Logo

        // Capa
        CacheImageView iv_logo_GPDR = new CacheImageView(context);
        LinearLayout.LayoutParams llparams_ll_capa1_i = new LinearLayout.LayoutParams(TamanioLogo, TamanioLogoALTO);
        // Only the left margin is set horizontally, which centres the logo because that margin
        // equals the space left on the right.
        llparams_ll_capa1_i.setMargins(TamanioLogoDER, TamanioLogoMargeneupdow, 0, TamanioLogoMargeneupdow);
        iv_logo_GPDR.setLayoutParams(llparams_ll_capa1_i);

        ll_alerta.addView(iv_logo_GPDR);
        // The same image view is handed to two template lookups: the navigation-bar logo key here
        // and the client logo key just after, with different sizes and context. Which image
        // remains depends on Funciones_Utilidades.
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
        // This second setMargins replaces all four values of the first, so the greeting ends with
        // zero left and top margins and only the right margin.
        llparams_tv_Hola_GPDR.setMargins(0, 0, TamanioMargonIZQ, 0);
        tv_Hola_GPDR.setLayoutParams(llparams_tv_Hola_GPDR);
        Funciones_Utilidades.Pon_Atributos_texto(context, "WELCOME_POPUP_FONT1", tv_Hola_GPDR, 4,1,0,0,0,0);
        // The greeting string from the HELLO_GUEST key has its %1 placeholder replaced by the name
        // held in MenuManager.user_info.
        tv_Hola_GPDR.setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "HELLO_GUEST").replace("%1",MenuManager.user_info.getname()));
        ll_capaSaludoWelcome.addView(tv_Hola_GPDR);

        // capa : Wekcome Text
        TextView tv_texto_welcome_GPDR = new TextView(context);
        LinearLayout.LayoutParams llparams_tv_texto_welcome_GPDR = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.9), LinearLayout.LayoutParams.WRAP_CONTENT);
        llparams_tv_texto_welcome_GPDR.setMargins(TamanioMargonIZQ, TamanioMargonSUP, TamanioMargonIZQ, TamanioMargonSUP);
        tv_texto_welcome_GPDR.setLayoutParams(llparams_tv_texto_welcome_GPDR);
        Funciones_Utilidades.Pon_Atributos_texto(context, "WELCOME_POPUP_FONT2", tv_texto_welcome_GPDR, 4,1,0,0,0,0);
        String LocalString = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WELCOME_POPUP_STAY_SUBTITLE");
        String fecha_checkout = UtilsDates.FormatearFechaDay_MonthShort_m(MenuManager.user_info.getUser_checkout(MenuManager.establishment.getid_Establishment()));
        // In the stay subtitle %1 becomes the check-in date and %2 the check-out date, both read
        // for the current establishment and formatted with UtilsDates.
        tv_texto_welcome_GPDR.setText(LocalString.replace("%1", UtilsDates.FormatearFechaDay_MonthShort_m(MenuManager.user_info.getUser_checkin(MenuManager.establishment.getid_Establishment()))).replace("%2", fecha_checkout));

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
        // The box starts unticked, matching the translucent enter button, so the user has to tick
        // it before the enter button does anything.
        checkbox_authorization.setChecked(false);
        ll_capa_Check_GPDR.addView(checkbox_authorization);

        // ColorStateList matches the first state set that fits, and the empty set matches every
        // state, so it must come after the checked entry; both map to white here.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked}, // checked
                new int[]{}  // resto de estados
        };

        int[] colors = new int[]{
                Color.WHITE, // checked
                Color.WHITE  // resto de estados
        };

        CompoundButtonCompat.setButtonTintList(checkbox_authorization, new ColorStateList(states, colors));


        // Capa de textos y link
        LinearLayout ll_capa_TextoLink = new LinearLayout(context);
        // The text-and-link column is as tall as the greeting block and fills the remaining width
        // of the check row next to the box.
        LinearLayout.LayoutParams llparams_ll_capa_ll_capa_TextoLink = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, HeightLayoutSaludo);
        ll_capa_TextoLink.setOrientation(LinearLayout.VERTICAL);
        ll_capa_TextoLink.setLayoutParams(llparams_ll_capa_ll_capa_TextoLink);
        ll_capa_TextoLink.setGravity(Gravity.LEFT);

        ll_capa_Check_GPDR.addView(ll_capa_TextoLink);

        // Texto
        TextView tv_CheckText = new TextView(context);
        LinearLayout.LayoutParams llparams_tv_CheckText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llparams_tv_CheckText.setMargins(0, HeightLayoutSIUP, 0, 0);
        tv_CheckText.setLayoutParams(llparams_tv_CheckText);
        Funciones_Utilidades.Pon_Atributos_texto(context, "WELCOME_POPUP_FONT3", tv_CheckText, 4,3,0,0,0,0);
        tv_CheckText.setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WELCOME_POPUP_TERMS_AND_CONDITIONS"));
        ll_capa_TextoLink.addView(tv_CheckText);

        // Link
        TextView tv_Link = new TextView(context);
        LinearLayout.LayoutParams llparams_tv_Link = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llparams_tv_Link.setMargins(0, HeightLayoutSIUP, 0, 0);
        tv_Link.setLayoutParams(llparams_tv_Link);
        Funciones_Utilidades.Pon_Atributos_texto(context, "WELCOME_POPUP_FONT3", tv_Link, 4,3,0,0,0,0);
        tv_Link.setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "TERMS_CONDITIONS"));
        // The link text is underlined so it reads as a link; its click listener opens the terms
        // address.
        Utilidades.Texto_Subrayado(tv_Link);
        ll_capa_TextoLink.addView(tv_Link);

        // Link al texto de las condiciones
        final String TERMS_AND_CONDITIONS_ANDROID = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "TERMS_AND_CONDITIONS_ANDROID");
        // The terms address is read once from the TERMS_AND_CONDITIONS_ANDROID string key when the
        // view is built and captured as final for the listener.
        tv_Link.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // Parsing the address and starting a view intent is wrapped in a try with an empty
                // catch, so a bad address or a device with no matching app leaves the alert open
                // instead of crashing.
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
        // The background is a rounded rectangle whose radius is half its height, giving a pill
        // shape. "#A9" is prepended to the primary colour's hex digits to make an ARGB string with
        // A9 alpha, drawn as the inactive look.
        LayoutEnter.setBackgroundDrawable(new BitmapDrawable(context.getResources(), UtilsDraw.CreateBackground(WidthLayoutEnter, HeightLayoutEnter, HeightLayoutEnter/2, Color.parseColor("#A9" + Funciones_Utilidades.ObtenerColorForKeyNoAlmuadilla(context,"MASTER_PRIMARY_COLOR")))));

        // Texto
        final TextView tvEnter = new TextView(context);
        tvEnter.setLayoutParams(new LinearLayout.LayoutParams(WidthLayoutEnter, HeightLayoutEnter));
        tvEnter.setGravity(Gravity.CENTER);
        tvEnter.setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LETS_START"));

        LayoutEnter.addView(tvEnter);

        // The button text style comes from the WELCOME_POPUP_FONT2 template key, applied after the
        // text and gravity were set on the view.
        Funciones_Utilidades.Pon_Atributos_texto(context, "WELCOME_POPUP_FONT2", tvEnter, 4,17,0,0,0,0);
        
        LayoutEnter.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {

                // The tick is checked again inside the click handler, so tapping the button while
                // the box is unticked does nothing, even before the checkbox listener has ever
                // run.
                if(checkbox_authorization.isChecked()) {

                    // Guardamos la aceptacion del GPDR para el establecimiento
                    FuncionesGPDR.setAcceptGPDR(context, MenuManager.establishment.getid_Establishment(), "");

                    // Dismisses only after the acceptance was saved for the current establishment;
                    // this is the only path that closes the alert, since the back key is swallowed
                    // in inflateMe.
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
                // Ticking enables the button and redraws it in the opaque primary colour;
                // unticking disables it and brings back the translucent A9 version, so the colour
                // always follows the tick.
                if (checkbox_authorization.isChecked()) {

                    LayoutEnter.setEnabled(true);

                    LayoutEnter.setBackgroundDrawable(new BitmapDrawable(context.getResources(), UtilsDraw.CreateBackground(WidthLayoutEnter, HeightLayoutEnter, HeightLayoutEnter/2, Color.parseColor("#" + Funciones_Utilidades.ObtenerColorForKeyNoAlmuadilla(context,"MASTER_PRIMARY_COLOR")))));

                } else {

                    LayoutEnter.setEnabled(false);

                    LayoutEnter.setBackgroundDrawable(new BitmapDrawable(context.getResources(), UtilsDraw.CreateBackground(WidthLayoutEnter, HeightLayoutEnter, HeightLayoutEnter/2, Color.parseColor("#A9" + Funciones_Utilidades.ObtenerColorForKeyNoAlmuadilla(context,"MASTER_PRIMARY_COLOR")))));

                }
            }
        });

        rl.addView(ll_alerta);
        return rl;
    }

    // Construye la alerta con un EditText; Tpo: 0 sin botones, 1 boton OK, 2 botones Si/No.
    private View CargarAlertaEditYesNo(int theme, int Tpo) {

        // Fondo principal a pantalla completa.
        RelativeLayout fondo_principal = new RelativeLayout(context);
        // Each view gets a freshly created params object before setLayoutParams, so reusing the
        // params variable later does not change views that were already set up.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                Utils.getWidthDevice(context),
                Utils.getHeightDevice(context)
        );
        fondo_principal.setLayoutParams(params);
        fondo_principal.setGravity(Gravity.CENTER);

        // Fondo de la alerta.
        RelativeLayout background = new RelativeLayout(context);

        params = new RelativeLayout.LayoutParams(
                Clase_Configuracion_Alertas.getAncho_Fondo_Background(),
                Clase_Configuracion_Alertas.getAlto_Fondo_Background()
        );

        background.setLayoutParams(params);

        // Logo superior.
        LinearLayout logo_sr_sup = new LinearLayout(context);
        // The logo strip width comes from the general alert configuration while its height is read
        // from the Options configuration, both refreshed by the same init call.
        params = new RelativeLayout.LayoutParams(
                Clase_Configuracion_Alertas.getAncho_Fondo_Background(),
                (int) Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Superior()
        );

        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);

        logo_sr_sup.setLayoutParams(params);
        logo_sr_sup.setGravity(Gravity.CENTER_HORIZONTAL);

        background.addView(logo_sr_sup);

        // Tapping either logo strip dismisses the alert without any button callback.
        logo_sr_sup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                me.dismiss();
            }
        });

        CacheImageView imageviewH = new CacheImageView(context);

        imageviewH.setLayoutParams(new LinearLayout.LayoutParams(
                Clase_Configuracion_Alertas.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Superior()));
        logo_sr_sup.addView(imageviewH);
        // n carries the template mode passed as the third argument; it is set to 8 for the logo, 1
        // for the background and 2 for buttons, matching the literals used in the other builders.
        int n = 8;
        Funciones_Utilidades.Obtener_Image_Template(
                context,
                imageviewH, n,
                "NAVIGATION_BAR_LOGO",
                Utils.getTamanioImageDownload(3, context),
                Clase_Configuracion_Alertas.getAncho_Fondo_Background(),
                (int) Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Superior(),
                0, 0, 4
        );

        // Logo inferior.

        LinearLayout logo_sr_inf = new LinearLayout(context);

        params = new RelativeLayout.LayoutParams(
                Clase_Configuracion_Alertas.getAncho_Fondo_Background(),
                (int) Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Inferior()
        );
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        logo_sr_inf.setLayoutParams(params);
        background.addView(logo_sr_inf);


        logo_sr_inf.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                me.dismiss();
            }

        });

        //5. Layout interno contenedor de la alerta.

        RelativeLayout layout_interno = new RelativeLayout(context);
        params = new RelativeLayout.LayoutParams(
                Clase_Configuracion_Alertas.getAncho_Fondo_Background(),
                Clase_Configuracion_Alertas.getTamanio_Total_Alerta_Con_Bordes()

        );
        layout_interno.setLayoutParams(params);

        // The centring rule is added after setLayoutParams but still applies because layout reads
        // the rules from this same params object.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        layout_interno.setPadding(
                (int) Clase_Configuracion_Alertas.getMargen_Borde(),
                (int) Clase_Configuracion_Alertas.getMargen_Borde(),
                (int) Clase_Configuracion_Alertas.getMargen_Borde(),
                (int) Clase_Configuracion_Alertas.getMargen_Borde()
        );

        background.addView(layout_interno);

        n = 1;
        Funciones_Utilidades.Obtener_Image_Template(
                context,
                layout_interno, n,
                Clase_Configuracion_Alertas.getKey_Imagen_Background(),
                Utils.getTamanioImageDownload(3, context),
                Clase_Configuracion_Alertas.getAncho_Fondo_Background(),
                Clase_Configuracion_Alertas.getTamanio_Total_Alerta_Con_Bordes(),
                0, 4
        );


        // Los logos se traen al frente si la configuracion lo indica.

        if (Clase_Configuracion_Alertas.getLogo_Superior_Front()) {
            // bringToFront only works on children already added, which is why these checks come
            // after the bordered area was added to the background.
            logo_sr_sup.bringToFront();
        }

        if (Clase_Configuracion_Alertas.getLogo_Inferior_Front()) {
            logo_sr_inf.bringToFront();
        }


        //6. Fondo de titulo.
        LinearLayout layout_contedor_titulo = new LinearLayout(context);


        params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) Clase_Configuracion_Alertas.getAlto_Fondo_Titulo());

        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layout_contedor_titulo.setLayoutParams(params);
        // The title row's generated id is the anchor for the BELOW rules of the message area and
        // of the edit-text wrapper.
        layout_contedor_titulo.setId(Utils.getNumberId());

        TextView textoTitulo = new TextView(context);
        LinearLayout.LayoutParams params_lineal = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        textoTitulo.setLayoutParams(params_lineal);
        Funciones_Utilidades.Pon_Atributos_texto(
                context,
                Clase_Configuracion_Alertas.getKey_Font_Titulo(),
                textoTitulo, 4, Gravity.CENTER, 0, 0, 0, 0);
        textoTitulo.setText(title);
        layout_contedor_titulo.addView(textoTitulo);

        layout_interno.addView(layout_contedor_titulo);


        //7. Fondo de los mensajes.
        LinearLayout layout_contedor_mensajes = new LinearLayout(context);
        params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) Clase_Configuracion_Alertas.getAlto_Fondo_Message());

        params.addRule(RelativeLayout.BELOW, layout_contedor_titulo.getId());

        layout_contedor_mensajes.setLayoutParams(params);

        layout_interno.addView(layout_contedor_mensajes);

        //8. Agregamos el scrollview en caso de ser necesario.

        ScrollView scroll_mensaje = new ScrollView(context);
        // The ScrollView fills the fixed message height so a tall edit field scrolls inside the
        // message area.
        scroll_mensaje.setLayoutParams(
                new FrameLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        (int) Clase_Configuracion_Alertas.getAlto_Fondo_Message()

                )
        );

        layout_contedor_mensajes.addView(scroll_mensaje);

        //9. Fondo editText.

        LinearLayout fondo_editText = new LinearLayout(context);

        params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) Clase_Configuracion_Alertas.getAlto_Fondo_Message()
        );
        params.setMargins(0, 0, 0, (int) Clase_Configuracion_Alertas.getAlto_Margen_Mensaje_Botones());
        // The wrapper's bottom margin keeps the edit field off the button row by the configured
        // gap.
        params.addRule(RelativeLayout.BELOW, layout_contedor_titulo.getId());

        fondo_editText.setLayoutParams(params);


        //10. EditText del dialog.
        EditText editText = new EditText(context);

        params_lineal = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );

        // The minimum height makes the edit area fill the whole message box even when the starting
        // text is a single short line.
        fondo_editText.setMinimumHeight((int) Clase_Configuracion_Alertas.getAlto_Fondo_Message());
        editText.setLayoutParams(params_lineal);
        Funciones_Utilidades.Pon_Atributos_texto(
                context,
                Clase_Configuracion_Alertas.getKey_Font_Mensaje(),
                editText, 4, Gravity.CENTER, 0, 0, 0, 0);
        // A light grey background sets the editable field apart from the alert's background image.
        editText.setBackgroundColor(Color.LTGRAY);
        editText.setText(message);
        fondo_editText.addView(editText);
        scroll_mensaje.addView(fondo_editText);

        // inflateMe passes Botones.size() as Tpo, so the number of map entries decides the
        // buttons: 0 gives none, 1 gives OK, 2 gives Yes and No, and any larger count also gives
        // none.
        switch (Tpo) {
            case 0:

                break;
            case 1:
                LinearLayout Fondo_Boton_OK = new LinearLayout(context);
                params = new RelativeLayout.LayoutParams(
                        (int) Clase_Configuracion_Alertas.getAnchoBoton(),
                        (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones()
                );
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // With ALIGN_PARENT_BOTTOM already set, CENTER_IN_PARENT only centres
                // horizontally, so the OK button sits at the bottom middle of the bordered area.
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                Fondo_Boton_OK.setOrientation(LinearLayout.VERTICAL);
                params.setMargins((int) Clase_Configuracion_Alertas.getMargen_Laterales_Botones(), 0, (int) Clase_Configuracion_Alertas.getMargen_Laterales_Botones(), 0);
                Fondo_Boton_OK.setLayoutParams(params);
                n = 2;

                Funciones_Utilidades.Obtener_Image_Template(
                        context,
                        Fondo_Boton_OK, n,
                        Clase_Configuracion_Alertas.getKey_Imagen_Button_OK(),
                        Utils.getTamanioImageDownload(3, context),
                        (int) Clase_Configuracion_Alertas.getAnchoBoton(),
                        (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),
                        0, 4
                );


                TextView textView_boton_OK = new TextView(context);
                params_lineal = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                );
                textView_boton_OK.setLayoutParams(params_lineal);
                Funciones_Utilidades.Pon_Atributos_texto(
                        context,
                        Clase_Configuracion_Alertas.getKey_Font_Button_OK(),
                        textView_boton_OK, 4,
                        Gravity.CENTER, 0, 0, 0, 0
                );
                // The OK label is the translation of the value stored under key "1".
                textView_boton_OK.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("1")));

                // A press swaps both the font key and the background image to their focused
                // versions, and release or cancel restores both; returning false lets the click
                // listener still run.
                Fondo_Boton_OK.setOnTouchListener(new View.OnTouchListener() {

                    public boolean onTouch(View view, MotionEvent motion) {

                        if (motion.getAction() == MotionEvent.ACTION_DOWN) {
                            Funciones_Utilidades.Pon_Atributos_texto(
                                    context,
                                    Clase_Configuracion_Alertas.getKey_Font_Button_OK_Foco(),
                                    textView_boton_OK, 4, Gravity.CENTER, 0, 0, 0, 0
                            );
                            Funciones_Utilidades.Obtener_Image_Template(
                                    context,
                                    Fondo_Boton_OK, 2,
                                    Clase_Configuracion_Alertas.getKey_Imagen_Button_foco_OK(),
                                    Utils.getTamanioImageDownload(3, context),
                                    (int) Clase_Configuracion_Alertas.getAnchoBoton(),
                                    (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),
                                    0, 0

                            );
                        } else if (motion.getAction() == MotionEvent.ACTION_UP || motion.getAction() == MotionEvent.ACTION_CANCEL) {
                            Funciones_Utilidades.Pon_Atributos_texto(
                                    context,
                                    Clase_Configuracion_Alertas.getKey_Font_Button_OK(),
                                    textView_boton_OK, 4, Gravity.CENTER, 0, 0, 0, 0
                            );
                            Funciones_Utilidades.Obtener_Image_Template(
                                    context,
                                    Fondo_Boton_OK, 2,
                                    Clase_Configuracion_Alertas.getKey_Imagen_Button_OK(),
                                    Utils.getTamanioImageDownload(3, context),
                                    (int) Clase_Configuracion_Alertas.getAnchoBoton(),
                                    (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),
                                    0, 0
                            );
                        }

                        return false;
                    }

                });

                Fondo_Boton_OK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The OK button always reports option 1 to ManagerInterno, whether or not
                        // a response_Alert was given, and the typed text is not passed on.
                        ManagerInterno.OptionButtonControl(identificador, 1);

                        me.dismiss();

                    }
                });

                Fondo_Boton_OK.addView(textView_boton_OK);
                layout_interno.addView(Fondo_Boton_OK);
                break;
            case 2:

                LinearLayout Fondo_Boton_Yes = new LinearLayout(context);
                params = new RelativeLayout.LayoutParams(
                        (int) Clase_Configuracion_Alertas.getAnchoBoton(),
                        (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones()
                );

                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // Yes is pinned to the bottom-left with a left margin and No to the bottom-right
                // with a right margin, both at the configured button width.
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.setMargins((int) Clase_Configuracion_Alertas.getMargen_Laterales_Botones(), 0, 0, 0);
                Fondo_Boton_Yes.setLayoutParams(params);
                n = 2;

                Funciones_Utilidades.Obtener_Image_Template(
                        context,
                        Fondo_Boton_Yes, n,
                        Clase_Configuracion_Alertas.getKey_Imagen_Button_YES(),
                        Utils.getTamanioImageDownload(3, context),
                        (int) Clase_Configuracion_Alertas.getAnchoBoton(),
                        (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),
                        0, 4
                );


                TextView textView_boton_Yes = new TextView(context);
                params_lineal = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                );
                textView_boton_Yes.setLayoutParams(params_lineal);
                Funciones_Utilidades.Pon_Atributos_texto(
                        context,
                        Clase_Configuracion_Alertas.getKey_Font_Button_YES(),
                        textView_boton_Yes, 4, Gravity.CENTER,
                        0, 0, 0, 0
                );
                // The Yes label is the translation of key "1" and the No label below uses key "2",
                // so a two-button map must hold both keys.
                textView_boton_Yes.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("1")));


                Fondo_Boton_Yes.setOnTouchListener(new View.OnTouchListener() {

                    public boolean onTouch(View view, MotionEvent motion) {

                        if (motion.getAction() == MotionEvent.ACTION_DOWN) {
                            Funciones_Utilidades.Pon_Atributos_texto(
                                    context,
                                    Clase_Configuracion_Alertas.getKey_Font_Button_YES_Foco(),
                                    textView_boton_Yes, 4, Gravity.CENTER, 0, 0, 0, 0
                            );
                            Funciones_Utilidades.Obtener_Image_Template(
                                    context,
                                    Fondo_Boton_Yes, 2,
                                    Clase_Configuracion_Alertas.getKey_Imagen_Button_foco_YES(),
                                    Utils.getTamanioImageDownload(3, context),
                                    (int) Clase_Configuracion_Alertas.getAnchoBoton(),
                                    (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),
                                    0, 0

                            );
                        } else if (motion.getAction() == MotionEvent.ACTION_UP || motion.getAction() == MotionEvent.ACTION_CANCEL) {
                            Funciones_Utilidades.Pon_Atributos_texto(
                                    context,
                                    Clase_Configuracion_Alertas.getKey_Font_Button_YES(),
                                    textView_boton_Yes, 4, Gravity.CENTER, 0, 0, 0, 0
                            );
                            Funciones_Utilidades.Obtener_Image_Template(
                                    context,
                                    Fondo_Boton_Yes, 2,
                                    Clase_Configuracion_Alertas.getKey_Imagen_Button_YES(),
                                    Utils.getTamanioImageDownload(3, context),
                                    (int) Clase_Configuracion_Alertas.getAnchoBoton(),
                                    (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),
                                    0, 0
                            );
                        }
                        return false;
                    }
                });


                Fondo_Boton_Yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Yes reports option 1 and No reports option 2 to ManagerInterno; neither
                        // sends the edited text.
                        ManagerInterno.OptionButtonControl(identificador, 1);

                        me.dismiss();

                    }
                });

                Fondo_Boton_Yes.addView(textView_boton_Yes);
                layout_interno.addView(Fondo_Boton_Yes);

                LinearLayout Fondo_Boton_No = new LinearLayout(context);
                params = new RelativeLayout.LayoutParams(
                        (int) Clase_Configuracion_Alertas.getAnchoBoton(),
                        (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones()
                );

                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.setMargins(0, 0, (int) Clase_Configuracion_Alertas.getMargen_Laterales_Botones(), 0);
                Fondo_Boton_No.setLayoutParams(params);
                n = 2;

                Funciones_Utilidades.Obtener_Image_Template(
                        context,
                        Fondo_Boton_No, n,
                        Clase_Configuracion_Alertas.getKey_Imagen_Button_NO(),
                        Utils.getTamanioImageDownload(3, context),
                        (int) Clase_Configuracion_Alertas.getAnchoBoton(),
                        (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),
                        0, 4
                );


                TextView textView_boton_No = new TextView(context);
                params_lineal = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                );
                textView_boton_No.setLayoutParams(params_lineal);
                Funciones_Utilidades.Pon_Atributos_texto(
                        context,
                        Clase_Configuracion_Alertas.getKey_Font_Button_NO(),
                        textView_boton_No, 4, Gravity.CENTER,
                        0, 0, 0, 0
                );
                textView_boton_No.setText(Funciones_Utilidades.Obtener_String_Key(context,Botones.get("2")));


                Fondo_Boton_No.setOnTouchListener(new View.OnTouchListener() {

                    public boolean onTouch(View view, MotionEvent motion) {

                        if (motion.getAction() == MotionEvent.ACTION_DOWN) {
                            Funciones_Utilidades.Pon_Atributos_texto(
                                    context,
                                    Clase_Configuracion_Alertas.getKey_Font_Button_NO_Foco(),
                                    textView_boton_No, 4, Gravity.CENTER, 0, 0, 0, 0
                            );
                            Funciones_Utilidades.Obtener_Image_Template(
                                    context,
                                    Fondo_Boton_No, 2,
                                    Clase_Configuracion_Alertas.getKey_Imagen_Button_foco_NO(),
                                    Utils.getTamanioImageDownload(3, context),
                                    (int) Clase_Configuracion_Alertas.getAnchoBoton(),
                                    (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),
                                    0, 0

                            );
                        } else if (motion.getAction() == MotionEvent.ACTION_UP || motion.getAction() == MotionEvent.ACTION_CANCEL) {
                            Funciones_Utilidades.Pon_Atributos_texto(
                                    context,
                                    Clase_Configuracion_Alertas.getKey_Font_Button_NO(),
                                    textView_boton_No, 4, Gravity.CENTER, 0, 0, 0, 0
                            );
                            Funciones_Utilidades.Obtener_Image_Template(
                                    context,
                                    Fondo_Boton_No, 2,
                                    Clase_Configuracion_Alertas.getKey_Imagen_Button_NO(),
                                    Utils.getTamanioImageDownload(3, context),
                                    (int) Clase_Configuracion_Alertas.getAnchoBoton(),
                                    (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),
                                    0, 0
                            );
                        }

                        return false;
                    }

                });

                Fondo_Boton_No.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ManagerInterno.OptionButtonControl(identificador, 2);

                        me.dismiss();
                    }
                });

                Fondo_Boton_No.addView(textView_boton_No);
                layout_interno.addView(Fondo_Boton_No);
                break;
        }

        fondo_principal.addView(background);
        return fondo_principal;

    }
    /**
     * Extra data passed along with button callbacks and, for shares, the JSON text that OpenShare
     * reads; it stays an empty string when the init method used has no such argument.
     */
    private String info_response = "";

    /**
     * Share network code set by initShared and used by the Yes button of the shared alert; it
     * matches the Tipo_SHARED_* and Tipo_TWITTER_TWIT codes that OpenShare switches on.
     */
    private int Tipo_Share = 0;

    /**
     * Share confirmation alert sized by the general configuration. CANTIDAD_BOTONES, which is
     * Botones.size(), decides the buttons: 1 gives an OK that opens the login fragment, 2 gives
     * Yes, which shares through OpenShare, and No, which closes the alert; other counts add no
     * buttons.
     */
    private View CargarAlertaShared(int TIPO_ALERTA, int CANTIDAD_BOTONES) {
        RelativeLayout Fondo_Principal = new RelativeLayout(context);
        ViewGroup.LayoutParams parent = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
        Fondo_Principal.setLayoutParams(parent);
        Fondo_Principal.setGravity(Gravity.CENTER);

        RelativeLayout propertyCell = new RelativeLayout(context);
        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(), Clase_Configuracion_Alertas.getAlto_Fondo_Background());
        propertyCell.setLayoutParams(layoutParams);

        // PONE LA IMAGEN DE FONDO DE CABECERA SUPERIOR
        LinearLayout Fondo_Principal_Logo_Superior = new LinearLayout(context);
        // The top logo strip height is read from the Options configuration while its width and the
        // image inside use the general one.
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(),(int)Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Superior());
        params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        Fondo_Principal_Logo_Superior.setLayoutParams(params1);
        Fondo_Principal_Logo_Superior.setGravity(Gravity.CENTER_HORIZONTAL);
        propertyCell.addView(Fondo_Principal_Logo_Superior);

        Fondo_Principal_Logo_Superior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                me.dismiss();
            }
        });


        CacheImageView Logo_Superior = new CacheImageView(context);
        LinearLayout.LayoutParams params_logo_superior = new LinearLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Superior());
        Logo_Superior.setLayoutParams(params_logo_superior);
        Fondo_Principal_Logo_Superior.addView(Logo_Superior);
        Funciones_Utilidades.Obtener_Image_Template(context, Logo_Superior,8,"NAVIGATION_BAR_LOGO", Utils.getTamanioImageDownload(3, context),Clase_Configuracion_Alertas.getAncho_Fondo_Background(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Superior(),0, 0,4);

        // PONE LA IMAGEN DE FONDO DE CABECERA INFERIOR
        LinearLayout Fondo_Principal_Logo_Inferior = new LinearLayout(context);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Inferior());
        params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        Fondo_Principal_Logo_Inferior.setLayoutParams(params2);
        propertyCell.addView(Fondo_Principal_Logo_Inferior);

        Fondo_Principal_Logo_Inferior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                me.dismiss();
            }
        });


        // Capa intermedia entre alerta y logo para poner la imagen de fondo

        RelativeLayout Fondo_Principal_Alerta_Sin_Logos = new RelativeLayout(context);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(),Clase_Configuracion_Alertas.getTamanio_Total_Alerta_Con_Bordes());
        Fondo_Principal_Alerta_Sin_Logos.setLayoutParams(params3);
        // The centring rule is added after setLayoutParams; it still applies because the view
        // keeps this same params object.
        params3.addRule(RelativeLayout.CENTER_IN_PARENT);
        Fondo_Principal_Alerta_Sin_Logos.setPadding((int)Clase_Configuracion_Alertas.getMargen_Borde(), (int)Clase_Configuracion_Alertas.getMargen_Borde(), (int)Clase_Configuracion_Alertas.getMargen_Borde(), (int)Clase_Configuracion_Alertas.getMargen_Borde());
        propertyCell.addView(Fondo_Principal_Alerta_Sin_Logos);

        Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Principal_Alerta_Sin_Logos,1,Clase_Configuracion_Alertas.getKey_Imagen_Background(), Utils.getTamanioImageDownload(3, context),Clase_Configuracion_Alertas.getAncho_Fondo_Background(),Clase_Configuracion_Alertas.getTamanio_Total_Alerta_Con_Bordes(),0, 4);

        if( Clase_Configuracion_Alertas.getLogo_Superior_Front() ){
            Fondo_Principal_Logo_Superior.bringToFront();
        }
        if( Clase_Configuracion_Alertas.getLogo_Inferior_Front() ){
            Fondo_Principal_Logo_Inferior.bringToFront();
        }

        LinearLayout Fondo_Principal_Titulo = new LinearLayout(context);
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)Clase_Configuracion_Alertas.getAlto_Fondo_Titulo());
        params4.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        Fondo_Principal_Titulo.setLayoutParams(params4);
        Fondo_Principal_Titulo.setId(Utils.getNumberId());
        TextView textView_Titulo = new TextView(context);
        LinearLayout.LayoutParams params_texto_titulo = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        textView_Titulo.setLayoutParams(params_texto_titulo);
        Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Titulo(),textView_Titulo,4, Gravity.CENTER,0,0,0,0);
        textView_Titulo.setText(title);
        Fondo_Principal_Titulo.addView(textView_Titulo);
        Fondo_Principal_Alerta_Sin_Logos.addView(Fondo_Principal_Titulo);

        LinearLayout Fondo_Principal_Mensaje = new LinearLayout(context);
        RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)Clase_Configuracion_Alertas.getAlto_Fondo_Message());
        params5.addRule(RelativeLayout.BELOW,Fondo_Principal_Titulo.getId());
        Fondo_Principal_Mensaje.setLayoutParams(params5);
        Fondo_Principal_Alerta_Sin_Logos.addView(Fondo_Principal_Mensaje);

        ScrollView scrollContent = new ScrollView(context);
        FrameLayout.LayoutParams paramsScroll2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas.getAlto_Fondo_Message());
        scrollContent.setLayoutParams(paramsScroll2);
        Fondo_Principal_Mensaje.addView(scrollContent);

        LinearLayout Fondo_Principal_Mensaje_2 = new LinearLayout(context);
        // The message wrapper has a fixed height equal to the message area and the same minimum
        // height, so short text is laid out over the full area.
        RelativeLayout.LayoutParams params55 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)Clase_Configuracion_Alertas.getAlto_Fondo_Message());
        params55.setMargins(0,0,0,(int)Clase_Configuracion_Alertas.getAlto_Margen_Mensaje_Botones());
        params55.addRule(RelativeLayout.BELOW,Fondo_Principal_Titulo.getId());
        Fondo_Principal_Mensaje_2.setLayoutParams(params55);
        TextView textView_mensaje = new TextView(context);
        LinearLayout.LayoutParams params55_mensaje = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        Fondo_Principal_Mensaje_2.setMinimumHeight((int)Clase_Configuracion_Alertas.getAlto_Fondo_Message());
        textView_mensaje.setLayoutParams(params55_mensaje);
        Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Mensaje(),textView_mensaje,4, Gravity.CENTER,0,0,0,0);
        textView_mensaje.setText(message);
        Fondo_Principal_Mensaje_2.addView(textView_mensaje);
        scrollContent.addView(Fondo_Principal_Mensaje_2);

        switch (CANTIDAD_BOTONES){
            // With a single entry the button shows the translation of key "1" and starts the
            // Facebook login flow when pressed.
            case 1: //Una sola opción
                LinearLayout Fondo_Boton_OK = new LinearLayout(context);
                RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams((int)Clase_Configuracion_Alertas.getAnchoBoton(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones());
                params7.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params7.addRule(RelativeLayout.CENTER_IN_PARENT);
                Fondo_Boton_OK.setOrientation(LinearLayout.VERTICAL);
                params7.setMargins((int)Clase_Configuracion_Alertas.getMargen_Laterales_Botones(),0,(int)Clase_Configuracion_Alertas.getMargen_Laterales_Botones(),0);
                Fondo_Boton_OK.setLayoutParams(params7);

                Funciones_Utilidades.Obtener_Image_Template(
                        context, Fondo_Boton_OK,2,
                        Clase_Configuracion_Alertas.getKey_Imagen_Button_OK(),
                        Utils.getTamanioImageDownload(3, context),
                        (int)Clase_Configuracion_Alertas.getAnchoBoton(),
                        (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),
                        0,
                        4
                );
                //
                // Ponemos el texto OK sobre el boton
                //
                final TextView textView_boton_OK = new TextView(context);
                final LinearLayout.LayoutParams params_texto_boton_ok = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                textView_boton_OK.setLayoutParams(params_texto_boton_ok);
                Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_OK(),textView_boton_OK,4, Gravity.CENTER,0,0,0,0);
                // The label is read from key "1" of the map, like every one-button layout in this
                // class.
                textView_boton_OK.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("1")));

                Fondo_Boton_OK.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        // Perform action on Touch event
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_OK_Foco(),textView_boton_OK,4, Gravity.CENTER,0,0,0,0);
                            Funciones_Utilidades.Obtener_Image_Template(
                                    context, Fondo_Boton_OK,2,
                                    Clase_Configuracion_Alertas.getKey_Imagen_Button_foco_OK(),
                                    Utils.getTamanioImageDownload(3, context),
                                    (int)Clase_Configuracion_Alertas.getAnchoBoton(),
                                    (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),
                                    0,
                                    0
                            );

                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_OK(),textView_boton_OK,4, Gravity.CENTER,0,0,0,0);
                            Funciones_Utilidades.Obtener_Image_Template(
                                    context, Fondo_Boton_OK,2,
                                    Clase_Configuracion_Alertas.getKey_Imagen_Button_OK(),
                                    Utils.getTamanioImageDownload(3, context),
                                    (int)Clase_Configuracion_Alertas.getAnchoBoton(),
                                    (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),
                                    0,
                                    0
                            );
                        }
                        return false;
                    }
                });


                Fondo_Boton_OK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // runOnUiThread runs the block at once when called from the UI thread, as
                        // a click listener is, so the work here stays in order.
                        me.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The alert is dismissed first, then a FacebookLoginDialogFragment
                                // with an empty argument bundle is shown on MenuManager's fragment
                                // manager under the tag "tag".
                                me.dismiss();
                                Log.d("FACEBOOK", "CARGANDO FacebookLogin≤Fragment");
                                FacebookLoginDialogFragment fdl = new FacebookLoginDialogFragment();
                                Bundle args = new Bundle();
                                fdl.setArguments(args);
                                fdl.show(MenuManager.getMeFragmentManager(), "tag");
                                // Clearing context after showing the login fragment means that a
                                // later onCreateView on this same instance finds it null and
                                // dismisses itself at once.
                                context = null;

                            }
                        });
                    }
                });

                Fondo_Boton_OK.addView(textView_boton_OK);
                Fondo_Principal_Alerta_Sin_Logos.addView(Fondo_Boton_OK);
                break;

            // With two entries Yes shows key "1" and No shows key "2"; Yes hands info_response and
            // Tipo_Share to OpenShare.
            case 2: // Dos opciones: Yes y No
                LinearLayout Fondo_Boton_Yes = new LinearLayout(context);
                RelativeLayout.LayoutParams params7s = new RelativeLayout.LayoutParams((int)Clase_Configuracion_Alertas.getAnchoBoton(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones());
                params7s.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params7s.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params7s.setMargins((int)Clase_Configuracion_Alertas.getMargen_Laterales_Botones(),0,0,0);
                Fondo_Boton_Yes.setLayoutParams(params7s);

                Funciones_Utilidades.Obtener_Image_Template(
                        context, Fondo_Boton_Yes,2,
                        Clase_Configuracion_Alertas.getKey_Imagen_Button_YES(),
                        Utils.getTamanioImageDownload(3, context),
                        (int)Clase_Configuracion_Alertas.getAnchoBoton(),
                        (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),
                        0,
                        4
                );
                //
                // Ponemos el texto sobre el boton
                //
                final TextView textView_boton_Yes = new TextView(context);
                LinearLayout.LayoutParams params_texto_boton_yes = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                textView_boton_Yes.setLayoutParams(params_texto_boton_yes);
                Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_YES(),textView_boton_Yes,4, Gravity.CENTER,0,0,0,0);
                textView_boton_Yes.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("1")));

                Fondo_Boton_Yes.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        // Perform action on Touch event
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_YES_Foco(),textView_boton_Yes,4, Gravity.CENTER,0,0,0,0);
                            Funciones_Utilidades.Obtener_Image_Template(
                                    context, Fondo_Boton_Yes,2,
                                    Clase_Configuracion_Alertas.getKey_Imagen_Button_foco_YES(),
                                    Utils.getTamanioImageDownload(3, context),
                                    (int)Clase_Configuracion_Alertas.getAnchoBoton(),
                                    (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),
                                    0,
                                    0
                            );


                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_YES(),textView_boton_Yes,4, Gravity.CENTER,0,0,0,0);
                            Funciones_Utilidades.Obtener_Image_Template(
                                    context, Fondo_Boton_Yes,2,
                                    Clase_Configuracion_Alertas.getKey_Imagen_Button_YES(),
                                    Utils.getTamanioImageDownload(3, context),
                                    (int)Clase_Configuracion_Alertas.getAnchoBoton(),
                                    (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),
                                    0,
                                    0
                            );
                        }
                        return false;
                    }
                });


                Fondo_Boton_Yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        me.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Yes does not dismiss here: OpenShare dismisses for codes 9, 10,
                                // 12 and 14, so with any other code the alert stays open.
                                OpenShare(info_response, Tipo_Share);
                            }
                        });
                    }
                });


                Fondo_Boton_Yes.addView(textView_boton_Yes);

                Fondo_Principal_Alerta_Sin_Logos.addView(Fondo_Boton_Yes);

                LinearLayout Fondo_Boton_No = new LinearLayout(context);
                RelativeLayout.LayoutParams params8 = new RelativeLayout.LayoutParams((int)Clase_Configuracion_Alertas.getAnchoBoton(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones());
                params8.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params8.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params8.setMargins(   0,0,(int)Clase_Configuracion_Alertas.getMargen_Laterales_Botones(),0);
                Fondo_Boton_No.setLayoutParams(params8);

                Funciones_Utilidades.Obtener_Image_Template(
                        context, Fondo_Boton_No,2,
                        Clase_Configuracion_Alertas.getKey_Imagen_Button_NO(),
                        Utils.getTamanioImageDownload(3, context),
                        (int)Clase_Configuracion_Alertas.getAnchoBoton(),
                        (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),
                        0,
                        4
                );

                //
                // Ponemos el texto sobre el boton
                //
                final TextView textView_boton_No = new TextView(context);
                LinearLayout.LayoutParams params_texto_boton_no = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                textView_boton_No.setLayoutParams(params_texto_boton_no);
                Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_NO(),textView_boton_No,4, Gravity.CENTER,0,0,0,0);
                textView_boton_No.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("2")));

                Fondo_Boton_No.setOnTouchListener(new View.OnTouchListener() {
                    public boolean onTouch(View v, MotionEvent event) {
                        // Perform action on Touch event

                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_NO_Foco(),textView_boton_No,4, Gravity.CENTER,0,0,0,0);
                            Funciones_Utilidades.Obtener_Image_Template(
                                    context, Fondo_Boton_No,2,
                                    Clase_Configuracion_Alertas.getKey_Imagen_Button_foco_NO(),
                                    Utils.getTamanioImageDownload(3, context),
                                    (int)Clase_Configuracion_Alertas.getAnchoBoton(),
                                    (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),
                                    0,
                                    0
                            );


                        } else if (event.getAction() == MotionEvent.ACTION_UP|| event.getAction() == MotionEvent.ACTION_CANCEL) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_NO(),textView_boton_No,4, Gravity.CENTER,0,0,0,0);
                            Funciones_Utilidades.Obtener_Image_Template(
                                    context, Fondo_Boton_No,2,
                                    Clase_Configuracion_Alertas.getKey_Imagen_Button_NO(),
                                    Utils.getTamanioImageDownload(3, context),
                                    (int)Clase_Configuracion_Alertas.getAnchoBoton(),
                                    (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones(),
                                    0,
                                    0
                            );

                        }
                        return false;
                    }
                });


                Fondo_Boton_No.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        me.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // No only closes the alert; no callback reports the refusal.
                                me.dismiss();


                            }
                        });
                    }
                });


                Fondo_Boton_No.addView(textView_boton_No);

                Fondo_Principal_Alerta_Sin_Logos.addView(Fondo_Boton_No);

                break;
        }

        Fondo_Principal.addView(propertyCell);
        return Fondo_Principal;
    }



    /**
     * Loading alert with a spinning template image and a translated message. Both the full-screen
     * layer and the box have empty click listeners, so taps are swallowed and the user cannot
     * dismiss it by tapping.
     */
    private View CargarVistaLoadingText(int icono)
    {
        View Vista;

        Vista = new RelativeLayout(context);
        Vista.setLayoutParams(new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context)));
        ((RelativeLayout)Vista).setGravity(Gravity.CENTER);

        // Consumes taps so they do not reach the views behind the alert
        Vista.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        LinearLayout contenedor = new LinearLayout(context);
        // The container spans the full width at the configured loading-text height and centres the
        // white box in it.
        contenedor.setLayoutParams(new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Clase_Configuracion_Alertas_Loading_Text.getAlto_Fondo_Background()));
        contenedor.setGravity(Gravity.CENTER);
        ((RelativeLayout)Vista).addView(contenedor);


        LinearLayout Alerta = new LinearLayout(context);
        Alerta.setLayoutParams(new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Loading_Text.getAncho_Fondo_Background(), RelativeLayout.LayoutParams.WRAP_CONTENT));
        // White is set before the template background is requested, so the box still has a plain
        // background if no template image is applied.
        Alerta.setBackgroundColor(Color.WHITE);
        Alerta.setOrientation(LinearLayout.VERTICAL);
        Alerta.setGravity(Gravity.CENTER);

        Alerta.setPadding(
                (int)Clase_Configuracion_Alertas_Loading_Text.getMargen_Borde(),
                (int)Clase_Configuracion_Alertas_Loading_Text.getMargen_Borde(),
                (int)Clase_Configuracion_Alertas_Loading_Text.getMargen_Borde(),
                (int)Clase_Configuracion_Alertas_Loading_Text.getMargen_Borde());
        contenedor.addView(Alerta);

        // The empty listener makes the box clickable so taps on it are consumed here rather than
        // reaching the full-screen layer or anything behind it.
        Alerta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        Funciones_Utilidades.Obtener_Image_Template(context,Alerta,2, Clase_Configuracion_Alertas_Loading_Text.getKey_Imagen_Background(),Utils.getTamanioImageDownload(3,context),Clase_Configuracion_Alertas_Loading_Text.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Loading_Text.getAlto_Fondo_Background(),0,4);


        LinearLayout LMargen = new LinearLayout(context);
        // The spinner frame is a square 17% of the screen width and the image is 20% of the width
        // tall with adjusted bounds: on a 1080-wide screen the frame is 183 and the image 216.
        LinearLayout.LayoutParams paramsImage = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(getActivity())*0.17),(int)(Utils.getWidthDevice(getActivity())*0.17));
        LMargen.setOrientation(LinearLayout.HORIZONTAL);
        LMargen.setGravity(Gravity.CENTER);
        LMargen.setLayoutParams(paramsImage);
        Alerta.addView(LMargen);



        final CacheImageView Update_Loading = new CacheImageView(context);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int)((Utils.getWidthDevice(getActivity())*0.2)));
        Update_Loading.setLayoutParams(params1);
        Update_Loading.setAdjustViewBounds(true);
        LMargen.addView(Update_Loading);
        // The spinner image is loaded from the SPINNER_MENU_IMAGE template key at 20% of the width
        // on both sides.
        Funciones_Utilidades.Obtener_Image_Template_Plus(context,Update_Loading, 8, "SPINNER_MENU_IMAGE",Utils.getTamanioImageDownload(1,context), (int)((Utils.getWidthDevice(getActivity())*0.2)),(int)((Utils.getWidthDevice(getActivity())*0.2)),0,11,3);



        TextView mensaje = new TextView(context);
        mensaje.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Alerta.addView(mensaje);

        // The message is looked up as a string key, translated and passed as the text to
        // Pon_Atributos_texto_Full together with the loading-text title font key.
        Funciones_Utilidades.Pon_Atributos_texto_Full(
                Funciones_Utilidades.Obtener_String_Key(context,message),
                context,
                Clase_Configuracion_Alertas_Loading_Text.getKey_Font_Titulo(),
                mensaje,
                4,
                17,
                2,
                2,
                2,
                2);

        // The rotation waits for a layout pass in which the spinner has a measured width above
        // zero, so the pivot at half its size is computed from real dimensions.
        ViewTreeObserver vto = Update_Loading.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                if (Update_Loading.getMeasuredWidth() > 0)
                {
                    // The listener removes itself before starting the animation so later layout
                    // passes do not start it again; removeGlobalOnLayoutListener is the older name
                    // used below Jelly Bean. The cast below needs the context to be a
                    // FragmentActivity.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) Update_Loading.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    else Update_Loading.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    ((FragmentActivity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            Log.d ("ROTACION","ROTANDO");

                            // One full turn about the view's centre every 1200 ms, with a linear
                            // interpolator and infinite repeat, gives a steady spin that lasts
                            // until the alert goes away.
                            RotateAnimation rotate = new RotateAnimation(
                                    0f, 360f,
                                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                            rotate.setInterpolator(new LinearInterpolator());
                            rotate.setRepeatCount(Animation.INFINITE);
                            rotate.setDuration(1200);
                            Update_Loading.startAnimation(rotate);
                        }
                    });


                }


            }
        });



        return Vista;
    }

    /**
     * Loading alert used during external login: same layout and tap swallowing as the text loading
     * alert, but the spinner is a bundled drawable and the message is shown as given, without
     * translation.
     */
    private View CargarVistaLoadingTextLoginExterno(int icono)
    {
        View Vista;

        Vista = new RelativeLayout(context);
        Vista.setLayoutParams(new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context)));
        ((RelativeLayout)Vista).setGravity(Gravity.CENTER);

        // Consumes taps so they do not reach the views behind the alert
        Vista.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        LinearLayout contenedor = new LinearLayout(context);
        contenedor.setLayoutParams(new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Clase_Configuracion_Alertas_Loading_Text.getAlto_Fondo_Background()));
        contenedor.setGravity(Gravity.CENTER);
        ((RelativeLayout)Vista).addView(contenedor);


        LinearLayout Alerta = new LinearLayout(context);
        Alerta.setLayoutParams(new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Loading_Text.getAncho_Fondo_Background(), RelativeLayout.LayoutParams.WRAP_CONTENT));
        Alerta.setBackgroundColor(Color.WHITE);
        Alerta.setOrientation(LinearLayout.VERTICAL);
        Alerta.setGravity(Gravity.CENTER);

        Alerta.setPadding(
                (int)Clase_Configuracion_Alertas_Loading_Text.getMargen_Borde(),
                (int)Clase_Configuracion_Alertas_Loading_Text.getMargen_Borde(),
                (int)Clase_Configuracion_Alertas_Loading_Text.getMargen_Borde(),
                (int)Clase_Configuracion_Alertas_Loading_Text.getMargen_Borde());
        contenedor.addView(Alerta);

        Alerta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        Funciones_Utilidades.Obtener_Image_Template(context,Alerta,2, Clase_Configuracion_Alertas_Loading_Text.getKey_Imagen_Background(),Utils.getTamanioImageDownload(3,context),Clase_Configuracion_Alertas_Loading_Text.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Loading_Text.getAlto_Fondo_Background(),0,4);


        LinearLayout LMargen = new LinearLayout(context);
        LinearLayout.LayoutParams paramsImage = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(getActivity())*0.17),(int)(Utils.getWidthDevice(getActivity())*0.17));
        LMargen.setOrientation(LinearLayout.HORIZONTAL);
        LMargen.setGravity(Gravity.CENTER);
        LMargen.setLayoutParams(paramsImage);
        Alerta.addView(LMargen);



        final CacheImageView Update_Loading = new CacheImageView(context);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int)((Utils.getWidthDevice(getActivity())*0.2)));
        Update_Loading.setLayoutParams(params1);
        Update_Loading.setAdjustViewBounds(true);
        LMargen.addView(Update_Loading);

        // The spinner comes from the app's drawable resources instead of the template system, so
        // it shows even without downloaded template images.
        Update_Loading.setImageResource(R.drawable.spinner_loading);



        TextView mensaje = new TextView(context);
        mensaje.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Alerta.addView(mensaje);


        // The text is centred in black and set directly from message, with no font key and no
        // lookup.
        mensaje.setGravity(Gravity.CENTER);
        mensaje.setTextColor(Color.BLACK);
        mensaje.setText(message);


        // Same start condition as the other loading alerts: rotation begins once the spinner has a
        // measured width and the listener has removed itself.
        ViewTreeObserver vto = Update_Loading.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                if (Update_Loading.getMeasuredWidth() > 0)
                {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) Update_Loading.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    else Update_Loading.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    ((FragmentActivity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            Log.d ("ROTACION","ROTANDO");

                            RotateAnimation rotate = new RotateAnimation(
                                    0f, 360f,
                                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                            rotate.setInterpolator(new LinearInterpolator());
                            rotate.setRepeatCount(Animation.INFINITE);
                            rotate.setDuration(1200);
                            Update_Loading.startAnimation(rotate);
                        }
                    });


                }


            }
        });



        return Vista;
    }

    /**
     * Spinner-only loading alert sized by Clase_Configuracion_Alertas_Loading; there is no
     * message. The full-screen layer swallows taps, but tapping the box itself dismisses the
     * alert.
     */
    private View CargarVistaLoadingBasic(int icono)
    {
        View Vista;

        Vista = new RelativeLayout(context);
        Vista.setLayoutParams(new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context)));
        ((RelativeLayout)Vista).setGravity(Gravity.CENTER);

        // Consumes taps so they do not reach the views behind the alert
        Vista.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        LinearLayout contenedor = new LinearLayout(context);
        contenedor.setLayoutParams(new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Clase_Configuracion_Alertas_Loading.getAlto_Fondo_Background()));
        contenedor.setGravity(Gravity.CENTER);
        ((RelativeLayout)Vista).addView(contenedor);


        LinearLayout Alerta = new LinearLayout(context);
        Alerta.setLayoutParams(new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Loading.getAncho_Fondo_Background(), RelativeLayout.LayoutParams.WRAP_CONTENT));
        Alerta.setOrientation(LinearLayout.VERTICAL);
        Alerta.setGravity(Gravity.CENTER);

        Alerta.setPadding(
                (int) Clase_Configuracion_Alertas_Loading.getMargen_Borde(),
                (int) Clase_Configuracion_Alertas_Loading.getMargen_Borde(),
                (int) Clase_Configuracion_Alertas_Loading.getMargen_Borde(),
                (int) Clase_Configuracion_Alertas_Loading.getMargen_Borde());
        contenedor.addView(Alerta);

        // Unlike the text loading alerts, a tap on the box closes it.
        Alerta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                me.dismiss();
            }
        });
        Funciones_Utilidades.Obtener_Image_Template(context, Alerta, 2, Clase_Configuracion_Alertas_Loading.getKey_Imagen_Background(), Utils.getTamanioImageDownload(3, context), Clase_Configuracion_Alertas_Loading.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Loading.getAlto_Fondo_Background(), 0, 4);


        // The spinner frame and image are created with MenuManager's activity rather than the
        // stored context, and the rotation below also runs on that activity.
        LinearLayout LMargen = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams paramsImage = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(getActivity()) * 0.2), (int) (Utils.getWidthDevice(getActivity()) * 0.2));
        LMargen.setOrientation(LinearLayout.HORIZONTAL);
        LMargen.setGravity(Gravity.CENTER);
        LMargen.setLayoutParams(paramsImage);
        Alerta.addView(LMargen);


        final CacheImageView Update_Loading = new CacheImageView(MenuManager.getMe());
        // The image is 30% of the width tall inside a frame 20% of the width square: on a
        // 1080-wide screen the frame is 216 and the image asks for 324.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) ((Utils.getWidthDevice(getActivity()) * 0.3)));
        Update_Loading.setLayoutParams(params1);
        Update_Loading.setAdjustViewBounds(true);
        LMargen.addView(Update_Loading);
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Update_Loading, 8, "SPINNER_MENU_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), (int) ((Utils.getWidthDevice(getActivity()) * 0.3)), (int) ((Utils.getWidthDevice(getActivity()) * 0.2)), 0, 0, 3);


        ViewTreeObserver vto = Update_Loading.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                if (Update_Loading.getMeasuredWidth() > 0)
                {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) Update_Loading.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    else Update_Loading.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    // The rotation is started through MenuManager's activity, so this alert needs
                    // that activity to exist when it is laid out.
                    MenuManager.getMe().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            Log.d ("ROTACION","ROTANDO");

                            RotateAnimation rotate = new RotateAnimation(
                                    0f, 360f,
                                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                            rotate.setInterpolator(new LinearInterpolator());
                            rotate.setRepeatCount(Animation.INFINITE);
                            rotate.setDuration(1200);
                            Update_Loading.startAnimation(rotate);
                        }
                    });


                }


            }
        });



        return Vista;
    }

	/**
	 * Keys of Botones sorted by numeric value, rebuilt by every init method. A TreeMap of strings
	 * orders "1", "10", "2" as text; after the sort the array reads "1", "2", "10", which is the
	 * order the basic, system and multi-share lists use.
	 */
	String Array_Valores_Botones[];


	// Orders keys by their numeric value
	class MyComparator implements Comparator<String> {
		@Override
		public int compare(String a, String b) {
			// Both keys are parsed as Float, so any key that is not a number makes Arrays.sort in
			// init throw NumberFormatException; keys such as "2" and "10" compare as 2 and 10.
			Float c_a=Float.valueOf(a.toString());
			Float c_b=Float.valueOf(b.toString());

			// Float.compareTo gives the ascending numeric order that the button builders rely on.
			return c_a.compareTo(c_b);
		}
	}


	/**
	 * Multi-share alert shown as a bottom sheet sized by
	 * Clase_Configuracion_Alertas_System_Message, with optional logo strips, a title, a one-line
	 * message and a scrolling list of share buttons built from the JSON values in Botones.
	 */
	private View CargarVistaMulti_Share(int tipo_accion_selected) {


		RelativeLayout Fondo_Alert_Multi=new RelativeLayout(context);
		// LayoutParams here is RelativeLayout.LayoutParams through its import, so these params
		// carry RelativeLayout rules.
		LayoutParams rparams=new LayoutParams(
				Utils.getWidthDevice(context),
				Utils.getHeightDevice(context)
		);
		rparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Fondo_Alert_Multi.setLayoutParams(rparams);
		// Alignment to the bottom, plus bottom gravity on the layer, puts the sheet against the
		// lower edge of the screen.
		Fondo_Alert_Multi.setGravity(Gravity.BOTTOM);

		RelativeLayout Alert_Multi=new RelativeLayout(context);
		LayoutParams rparams2=new LayoutParams(
				Clase_Configuracion_Alertas_System_Message.getAncho_Fondo_Background(),
				Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Background()
		);
		rparams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Alert_Multi.setLayoutParams(rparams2);


		//LOGO SUPERIOR
		LinearLayout Fondo_Logo_Superior = new LinearLayout(context);
		RelativeLayout.LayoutParams rparams7=
				new RelativeLayout.LayoutParams(
						Clase_Configuracion_Alertas_System_Message.getAncho_Fondo_Background(),
						(int)Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Logo_Superior()
				);
		rparams7.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rparams7.addRule(RelativeLayout.CENTER_HORIZONTAL);
		Fondo_Logo_Superior.setLayoutParams(rparams7);
		Fondo_Logo_Superior.setGravity(Gravity.CENTER_HORIZONTAL);

		Alert_Multi.addView(Fondo_Logo_Superior);
		// Tapping either logo strip closes the sheet without a share.
		Fondo_Logo_Superior.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				me.dismiss();
			}
		});


		//LOGO DETALLE SUPERIOR
		CacheImageView Logo_Superior = new CacheImageView(context);
		LinearLayout.LayoutParams rparams5=new LinearLayout.LayoutParams(
				Clase_Configuracion_Alertas_System_Message.getAncho_Fondo_Background(),
				(int)Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Logo_Superior()
		);
		Logo_Superior.setLayoutParams(rparams5);
		Fondo_Logo_Superior.addView(Logo_Superior);
		Funciones_Utilidades.Obtener_Image_Template(
				context,
				Logo_Superior,
				8,
				"NAVIGATION_BAR_LOGO",
				Utils.getTamanioImageDownload(3, context),
				Clase_Configuracion_Alertas_System_Message.getAncho_Fondo_Background(),
				(int)Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Logo_Superior(),
				0,
				0,
				4

		);


		//LOGO INFERIOR
		LinearLayout Fondo_Logo_Inferior = new LinearLayout(context);
		RelativeLayout.LayoutParams rparams8=
				new RelativeLayout.LayoutParams(
						Clase_Configuracion_Alertas_System_Message.getAncho_Fondo_Background(),
						(int)Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Logo_Inferior()
				);
		rparams8.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Fondo_Logo_Inferior.setLayoutParams(rparams8);
		Alert_Multi.addView(Fondo_Logo_Inferior);
		Fondo_Logo_Inferior.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				me.dismiss();
			}
		});


		RelativeLayout Borde_Inferior_Alert=new RelativeLayout(context);
		RelativeLayout.LayoutParams rparams1=
				new RelativeLayout.LayoutParams(
						Clase_Configuracion_Alertas_System_Message.getAncho_Fondo_Background(),
						Clase_Configuracion_Alertas_System_Message.getTamanio_Total_Alerta_Con_Bordes()
				);
		Borde_Inferior_Alert.setLayoutParams(rparams1);
		rparams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Borde_Inferior_Alert.setPadding(
				(int)Clase_Configuracion_Alertas_System_Message.getMargen_Borde(),
				(int)Clase_Configuracion_Alertas_System_Message.getMargen_Borde(),
				(int)Clase_Configuracion_Alertas_System_Message.getMargen_Borde(),
				(int)Clase_Configuracion_Alertas_System_Message.getMargen_Borde()

		);

		Alert_Multi.addView(Borde_Inferior_Alert);

		Funciones_Utilidades.Obtener_Image_Template(
				context,
				Borde_Inferior_Alert,
				1,
				Clase_Configuracion_Alertas_System_Message.getKey_Imagen_Background(),
				Utils.getTamanioImageDownload(3, context),
				Clase_Configuracion_Alertas_System_Message.getAncho_Fondo_Background(),
				Clase_Configuracion_Alertas_System_Message.getTamanio_Total_Alerta_Con_Bordes(),
				0,
				4

		);




		// The logo checks follow the addView of the bordered area because bringToFront only lifts
		// a view above children already present.
		if (Clase_Configuracion_Alertas_System_Message.getLogo_Superior_Front()==true){
			Fondo_Logo_Superior.bringToFront();
		}

		if (Clase_Configuracion_Alertas_System_Message.getLogo_Inferior_Front()==true){
			Fondo_Logo_Inferior.bringToFront();
		}


		//DESDE AQUI COMIENZAN LAS CONFIGURACIONES DE LOS MENSAJES Y TITULOS



		//<!--TITULO-->
		LinearLayout Fondo_Titulo = new LinearLayout(context);
		LayoutParams rparams6 = new LayoutParams(LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Titulo());
		rparams6.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		Fondo_Titulo.setLayoutParams(rparams6);
		// The title row's generated id anchors the message area below it through the BELOW rule.
		Fondo_Titulo.setId(Utils.getNumberId());

		TextView Texto_titulo = new TextView(context);
		LinearLayout.LayoutParams rparams10 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Texto_titulo.setLayoutParams(rparams10);

		Funciones_Utilidades.Pon_Atributos_texto(
				context
				,Clase_Configuracion_Alertas_System_Message.getKey_Font_Titulo()
				,Texto_titulo
				,4
				,Gravity.CENTER
				,0
				,0
				,0
				,0
		);

		Texto_titulo.setText(title);


		Fondo_Titulo.addView(Texto_titulo);

		Borde_Inferior_Alert.addView(Fondo_Titulo);

		LinearLayout Fondo_Mensaje = new LinearLayout(context);
		RelativeLayout.LayoutParams rparams11 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Message());
		rparams11.addRule(RelativeLayout.BELOW, Fondo_Titulo.getId());
		Fondo_Mensaje.setLayoutParams(rparams11);

		Borde_Inferior_Alert.addView(Fondo_Mensaje);

		// An extra vertical LinearLayout of the fixed message height sits between the message area
		// and the text wrapper, and the text is laid out inside it.
		LinearLayout Fondo_Mensaje1 = new LinearLayout(context);
		LinearLayout.LayoutParams rparams12 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Message());
		Fondo_Mensaje1.setLayoutParams(rparams12);
		Fondo_Mensaje1.setOrientation(LinearLayout.VERTICAL);

		Fondo_Mensaje.addView(Fondo_Mensaje1);

		LinearLayout Fondo_Mensaje2 = new LinearLayout(context);
		LayoutParams rparams13 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rparams13.setMargins(0, 0, 0, (int)Clase_Configuracion_Alertas_System_Message.getAlto_Margen_Mensaje_Botones());
		rparams13.addRule(RelativeLayout.BELOW, Fondo_Titulo.getId());
		Fondo_Mensaje2.setLayoutParams(rparams13);

		TextView Texto_mensaje = new TextView(context);
		LinearLayout.LayoutParams rparams14 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Message());
		Texto_mensaje.setLayoutParams(rparams14);
		// The message is forced onto one line and cut with an ellipsis at the end, so a long
		// message is shortened rather than scrolled.
		Texto_mensaje.setSingleLine();
		Texto_mensaje.setEllipsize(TextUtils.TruncateAt.END);

		Funciones_Utilidades.Pon_Atributos_texto(
				context
				,Clase_Configuracion_Alertas_System_Message.getKey_Font_Mensaje()
				,Texto_mensaje
				,4
				,Gravity.CENTER
				,0
				,0
				,0
				,0
		);
		Texto_mensaje.setText(message);

		Fondo_Mensaje2.addView(Texto_mensaje);
		Fondo_Mensaje1.addView(Fondo_Mensaje2);

		//RECUADRO DE BOTONES, MULTI-SHARE

		LinearLayout Fondo_Botones = new LinearLayout(context);
		// The share button area is pinned to the bottom with its configured height, and its
		// ScrollView lets many share buttons scroll.
		RelativeLayout.LayoutParams rparams16 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Botones());
		rparams16.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Fondo_Botones.setLayoutParams(rparams16);

		Borde_Inferior_Alert.addView(Fondo_Botones);

		ScrollView Fondo_Botones1 = new ScrollView(context);
		FrameLayout.LayoutParams rparams17 = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Botones());
		Fondo_Botones1.setLayoutParams(rparams17);
		Fondo_Botones.addView(Fondo_Botones1);
		// VistaArrayBotones_Multi_Share reads Array_Valores_Botones, so the sheet needs an init
		// call that sorted the keys first.
		Fondo_Botones1.addView(VistaArrayBotones_Multi_Share());

		Fondo_Alert_Multi.addView(Alert_Multi);

		return Fondo_Alert_Multi;
	}










	/**
	 * Builds one share row per map entry in numeric key order. Each value is JSON with "id_name",
	 * used as the visible label, and "id_share", the network code handed to OpenShare together
	 * with info_response.
	 */
	public View VistaArrayBotones_Multi_Share() {


		LinearLayout Botones_Alert;


		//VISTA QUE CONTIENEN LOS BOTONES DENTRO DEL SCROLLVIEW
		Botones_Alert = new LinearLayout(context);
		LinearLayout.LayoutParams rparams18 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Botones_Alert.setLayoutParams(rparams18);
		Botones_Alert.setOrientation(LinearLayout.VERTICAL);
		Botones_Alert.setGravity(Gravity.LEFT);

		// The loop bound is Botones.size() while entries are read through Array_Valores_Botones;
		// both come from the same map in init, so they have the same length.
		for (int i = 0; i < Botones.size(); i++) {

			LinearLayout Fondo_Boton = new LinearLayout(context);
			LinearLayout.LayoutParams rparams1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Boton());
			rparams1.setMargins((int)Clase_Configuracion_Alertas_System_Message.getMargen_Laterales_Botones(),
					(int)Clase_Configuracion_Alertas_System_Message.getAlto_Margen_Mensaje_Botones(),
					(int)Clase_Configuracion_Alertas_System_Message.getMargen_Laterales_Botones(),
					0);
			Fondo_Boton.setLayoutParams(rparams1);
			Fondo_Boton.setOrientation(LinearLayout.VERTICAL);
			Fondo_Boton.setGravity(Gravity.LEFT);

			Funciones_Utilidades.Obtener_Image_Template(
					context,
					Fondo_Boton,
					2,
					Clase_Configuracion_Alertas_System_Message.getKey_Imagen_Button(),
					Utils.getTamanioImageDownload(3, context),
					(int)Clase_Configuracion_Alertas_System_Message.getAnchoBoton(),
					(int)Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Boton(),
					0,
					4
			);

			String id_name="";
			int id_share = 0;
			// A value such as {"id_name":"Label","id_share":10} gives a row labelled "Label" that
			// shares with code 10. A missing field keeps "" or 0, and invalid JSON is logged,
			// leaving an empty label and code 0, for which OpenShare does nothing.
			try {
				JSONObject obj = new JSONObject(Botones.get(Array_Valores_Botones[i]));
				if(obj.has("id_name")) {id_name=obj.getString("id_name");}
				if(obj.has("id_share")) {id_share=obj.getInt("id_share");}
			} catch (JSONException e) {
				e.printStackTrace();
			}


			// The code is copied into a final local because the anonymous click listener can only
			// capture effectively final values.
			final int id_shared=id_share;
			Fondo_Boton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The click does not dismiss directly; OpenShare dismisses for the codes it
					// handles.
					OpenShare(info_response, id_shared);
				}
			});

			TextView Texto_boton = new TextView(context);
			LinearLayout.LayoutParams rparams13 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			Texto_boton.setLayoutParams(rparams13);

			Funciones_Utilidades.Pon_Atributos_texto(
					context
					,Clase_Configuracion_Alertas_System_Message.getKey_Font_Button()
					,Texto_boton
					,4
					,Gravity.CENTER
					,0
					,0
					,0
					,0
			);

			// The label is the raw id_name text, not a string key, so it is not translated.
			Texto_boton.setText(id_name);

			Fondo_Boton.addView(Texto_boton);

			// Swaps the button background while it is pressed
			Fondo_Boton.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						Funciones_Utilidades.Obtener_Image_Template(
								context,
								Fondo_Boton,
								2,
								Clase_Configuracion_Alertas_System_Message.getKey_Imagen_Button_foco(),
								Utils.getTamanioImageDownload(3, context),
								(int)Clase_Configuracion_Alertas_System_Message.getAnchoBoton(),
								(int)Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Boton(),
								0,
								0
						);

					} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
						Funciones_Utilidades.Obtener_Image_Template(
								context,
								Fondo_Boton,
								2,
								Clase_Configuracion_Alertas_System_Message.getKey_Imagen_Button(),
								Utils.getTamanioImageDownload(3, context),
								(int)Clase_Configuracion_Alertas_System_Message.getAnchoBoton(),
								(int)Clase_Configuracion_Alertas_System_Message.getAlto_Fondo_Boton(),
								0,
								0
						);

					}

					// Returning false keeps the event unconsumed so the click listener that starts
					// the share still fires after the image swap.
					return false;

				}
			});


			Botones_Alert.addView(Fondo_Boton);

		}
		return Botones_Alert;
	}




	/**
	 * Routes a share by network code: 9 publishes a link through the Facebook SDK, 10 and 14 open
	 * TwitterLoginDialogFragment, 12 opens LinkedinLoginDialogFragment, and any other code does
	 * nothing. res is the JSON or text payload for the chosen network.
	 */
	public void OpenShare(String res, int typeSelectedShare){

		switch (typeSelectedShare) {
			case 9:
				// Facebook
				try {
					// Dismissing is wrapped in a try so a failure to dismiss does not stop the
					// share that follows.
					me.dismiss();
				} catch (Exception e) {}

				try {
					JSONObject obj = new JSONObject(res);

					String name="";
					String caption="";
					String description="";
					String linkpreapp="";
					String image="";
					// Each field is read in its own try, so any missing field just stays "" and
					// the others are still read.
					try {name=obj.getString("name");} catch (Exception e) {}
					try {caption=obj.getString("caption");} catch (Exception e) {}
					try {description=obj.getString("description");} catch (Exception e) {}
					try {linkpreapp=obj.getString("link");} catch (Exception e) {}
					try {image=obj.getString("picture");} catch (Exception e) {}

					// When name or description fails Utils.checkStr, the caption is used in its
					// place; with only a caption "C", both become "C".
					if(Utils.checkStr(name)==false){name=caption;}
					if(Utils.checkStr(description)==false){description=caption;}

					// The quote stays empty unless the link turns out to be an app link below.
					String quote="";

					// Logs the fields that will build the share content.
					Logger.debugSR1_Basic("FACEBOOK", "OPEN SHARE name:"+name+" caption: "+caption+" linkpreapp: "+linkpreapp+" image: "+image);


					//COMPROBAR LINK
					//------------------------------------------------------------------------------------------------------
					boolean isapp=false;
					// With no link in the payload, the saved app link is read from the "user"
					// preferences under Login.LINK_APP and the share is treated as an app link; if
					// reading fails the link becomes "".
					if(Utils.checkStr(linkpreapp)==false){
						try {
							String link_user = getActivity().getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getString(Login.LINK_APP, "");
							linkpreapp = link_user;
							isapp = true;
						} catch (Exception e) {	linkpreapp = "";}
					}else{
						// A link pointing at an app's store page also counts as an app link, which
						// enables the quote below.
						if(linkpreapp.contains("https://market.android.com/details?id=") || linkpreapp.contains("https://play.google.com/store/apps/details?id=")){ isapp=true;
						}
					}

					// For app links the quote joins name and description with " - ", or uses
					// whichever one exists. A name "Spa" and a description "Open daily" give "Spa
					// - Open daily"; a caption "C" alone gives "C - C" after the fallbacks above.
					if(isapp==true) {
						if (Utils.checkStr(name) || Utils.checkStr(description)) {
							if (Utils.checkStr(name)) {
								if (Utils.checkStr(description)) {
									quote = name + " - " + description;
								} else {
									quote = name;
								}
							} else {
								if (Utils.checkStr(description)) {
									quote = description;
								}
							}
						}
					}
					//------------------------------------------------------------------------------------------------------


					ShareLinkContent content = new ShareLinkContent.Builder()
							.setContentTitle(name)
							.setImageUrl(Uri.parse(image))
							.setContentDescription(description)
							.setQuote(quote)
							.setContentUrl(Uri.parse(linkpreapp))
							.build();

					// The content built just above, with title, image, description, quote and
					// link, is handed to FuncionesSocial.publicaFacebook for publishing.
					FuncionesSocial.publicaFacebook(content);


				} catch (JSONException e) {
					// A payload that is not valid JSON is only logged; the alert has already been
					// dismissed and nothing is published.
					e.printStackTrace();
				}
				break;
			// Code 10 dismisses this alert, then shows a TwitterLoginDialogFragment with this
			// context and the raw payload under the tag "mTwitterFragment"; code 14 below repeats
			// the same steps.
			case 10:
				// Twitter
				me.dismiss();
				Log.d("TWITTER", "CARGANDO TwitterLoginDialogFragment");
				TwitterLoginDialogFragment twittLogin= new TwitterLoginDialogFragment();
				twittLogin.setContext(context);
				twittLogin.setInfo(res);
				twittLogin.show(MenuManager.getMeFragmentManager(), "mTwitterFragment");

				break;
			// Code 12 dismisses this alert and shows a LinkedinLoginDialogFragment that gets the
			// context and the raw payload, under the tag "tag".
			case 12:
				// LinkedIn
				Log.d("LINKEDIN", "1");
				me.dismiss();
				Log.d("LINKEDIN", "CARGANDO Tipo_SHARED_LINKEDIN");

				LinkedinLoginDialogFragment linkedinLoginDialogFragment=new LinkedinLoginDialogFragment();
				linkedinLoginDialogFragment.setContext(context);
				linkedinLoginDialogFragment.setInfo(res);
				linkedinLoginDialogFragment.show(MenuManager.getMeFragmentManager(), "tag");
				break;
			case 14:
				// Twitter
				me.dismiss();
				Log.d("TWITTER", "CARGANDO TwitterLoginDialogFragment");
				TwitterLoginDialogFragment newtwitterApp= new TwitterLoginDialogFragment();
				newtwitterApp.setContext(context);
				newtwitterApp.setInfo(res);
				newtwitterApp.show(MenuManager.getMeFragmentManager(), "mTwitterFragment");

				break;
		}

	}
    /**
     * Alert type that inflateMe switches on to pick a builder; it must be one of the Tipo_Alerta_*
     * values below, otherwise inflateMe returns no view.
     */
    private int Tipo_Alerta;
    private int Tipo_Vista;
    /**
     * Text of the OK button in CargarAlertaDefault. Only initD sets it, so after any other init it
     * stays null and that button shows no text.
     */
    private String buttonDefault;
    /**
     * When set, button handlers that check it send their answer here instead of to ManagerInterno;
     * init_m and the seven-argument init leave it null.
     */
    private Response_Alert response_Alert = null;
    /**
     * Set only by init_m; in the Yes/No alert it sends presses to
     * ManagerInterno.OptionTabButtonActionExtends with info_response instead of to
     * OptionButtonControl.
     */
    private boolean tipo_info_manager_interno = false;
    /**
     * Gravity of the message text in the Yes/No/OK alert, centred unless an init with an alignment
     * argument changes it.
     */
    private int align_message = Gravity.CENTER;
    int as = 0;


    /**
     * Font names used by the toast alert when the template has no font for the title or message
     * key.
     */
    public static String font_normal_titillium  = "TitilliumText25L-400wt";
    public static String font_normal_titillium_bold  = "TitilliumText22L-Bold";


    //TIPOS DE ALERTAS INCLUIDAS EN ESTE DIALOG
    public static final int Tipo_Alerta_YESoNO_OK = 0; //Alerta con Si y o No (o Si, o No) y boton OK
    /**
     * The type values are not in declaration order (21 sits between 4 and 5, 22 to 24 come last);
     * inflateMe's switch only needs them to be distinct.
     */
    public static final int Tipo_Alerta_OPTION = 1; //Alerta formato opciones (button estilo lista)
    public static final int Tipo_Alerta_TOAST = 2; //Alerta tipo TOST
    public static final int Tipo_Alerta_OPTION_BASIC = 3; //Alerta formato opciones (button estilo lista)
    public static final int Tipo_Alerta_SYSTEM = 4; //Alerta formato tipo system
    public static final int Tipo_Alerta_SYSTEM_MODIFIED = 21; //Alerta formato tipo system modificado
    public static final int Tipo_Alerta_CALENDAR = 5;
    public static final int Tipo_Alerta_TIME = 6;
    public static final int Tipo_Alerta_EDIT_YES_NO = 7;
    public static final int Tipo_Alerta_SHARED = 8;
    /**
     * These share codes are also the cases of OpenShare's switch and the id_share values in
     * multi-share JSON, so 9, 10, 12 and 14 must stay in step with it; 11 has no case there.
     */
    public static final int Tipo_SHARED_FACEBOOK = 9;
    public static final int Tipo_SHARED_TWITTER = 10;
    public static final int Tipo_SHARED_GOOGLE_PLUS = 11;
    public static final int Tipo_SHARED_LINKEDIN = 12;
    public static final int Tipo_Alerta_MULTI_SHARE = 13;
    public static final int Tipo_TWITTER_TWIT = 14;
    public static final int Tipo_Alerta_LOADING_BASIC = 15;
    public static final int Tipo_Alerta_LOADING_TEXT = 16;
    public static final int Tipo_Alerta_LOADING_TEXT_EXTERNO = 17;
    public static final int Tipo_Alerta_EDIT_CUSTOM = 18;
    public static final int Tipo_Alerta_EDIT_NO_CANCELABLE = 19; //Vista con un EDIT y no cancelable
    public static final int Tipo_Alerta_CODIGO_EVENTO_PRIVADO = 20; //Vista de código de Evento Privado
    public static final int Tipo_Alerta_GPDR = 22; //Vista de protección de datos
    public static final int Tipo_Alerta_DEFAULT = 23;
    public static final int Tipo_Alerta_DEFAULT_BACK = 24;

    /**
     * Prepares an alert whose answers go to ManagerInterno, with tipo_info_manager_interno picking
     * the extended callback in the Yes/No alert. It uses a frameless style, unlike the other init
     * methods.
     */
    public void init_m(Context context, String identificador, String title, String message, int TipoVista, int tipo_Alerta, TreeMap<String, String> Lista_Elementos, boolean tipo_info_manager_interno, String info_response ){
        this.context =context;
        this.title = title;
        this.info_response = info_response;
        this.message = message;
        Tipo_Vista = TipoVista;
        Tipo_Alerta = tipo_Alerta;
        Botones = Lista_Elementos;
        this.tipo_info_manager_interno = tipo_info_manager_interno;
        // The array takes the TreeMap's keys in its text order and is re-sorted numerically below;
        // a null map throws here.
        this.Array_Valores_Botones =
                Lista_Elementos.keySet().toArray(new String[Lista_Elementos.size()]);

        for(int i=0;i<Array_Valores_Botones.length;i++){
            // Logs each key before sorting.
            Log.d("PRUEBA_JSON","Array_Valores_Botones: "+Array_Valores_Botones[i]);
        }
        // After this sort, position j in the array is the j-th smallest numeric key, which the
        // basic, system and multi-share lists rely on.
        Arrays.sort(Array_Valores_Botones, new MyComparator());

        this.identificador = identificador;

        // Every configuration class is refreshed through static calls, and the builders read
        // static getters, so sizes come from whichever init ran last; initialising a second alert
        // before the first is shown changes the values the first is built with.
        Clase_Configuracion_Alertas.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_Options.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_Options_Basic.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_System.init(context, Lista_Elementos, 1d);
        Clase_Configuracion_Alertas_System_Modified.init(context, Lista_Elementos, 1d);
        Clase_Configuracion_Alertas_Toast.init(context);
        Clase_Configuracion_Alertas_System_Message.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_Loading.init(context);
        Clase_Configuracion_Alertas_Loading_Text.init(context);
        Clase_Configuracion_Alertas_Edit.init(context, Lista_Elementos);



        // STYLE_NO_FRAME with the platform Theme drops the dialog frame; the other init methods
        // use STYLE_NORMAL.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme);

    }

    /**
     * Prepares an alert that sends answers to response_Alert, with info_response as the extra
     * payload, and refreshes every sizing configuration including both loading ones.
     */
    public void init(Context context, String identificador, String title, String message, int TipoVista, int tipo_Alerta, TreeMap<String, String> Lista_Elementos, Response_Alert response_Alert, String info_response ){
        this.context =context;
        this.title = title;
        this.info_response = info_response;
        this.message = message;
        Tipo_Vista = TipoVista;
        Tipo_Alerta = tipo_Alerta;
        Botones = Lista_Elementos;
        this.response_Alert = response_Alert;

        this.Array_Valores_Botones =
                Lista_Elementos.keySet().toArray(new String[Lista_Elementos.size()]);

        for(int i=0;i<Array_Valores_Botones.length;i++){
            Log.d("PRUEBA_JSON","Array_Valores_Botones: "+Array_Valores_Botones[i]);
        }
        Arrays.sort(Array_Valores_Botones, new MyComparator());

        this.identificador = identificador;

        Clase_Configuracion_Alertas.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_Options.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_Options_Basic.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_System.init(context, Lista_Elementos, 1d);
        Clase_Configuracion_Alertas_System_Modified.init(context, Lista_Elementos, 1d);
        Clase_Configuracion_Alertas_Toast.init(context);
        Clase_Configuracion_Alertas_System_Message.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_Loading.init(context);
        Clase_Configuracion_Alertas_Loading_Text.init(context);
        Clase_Configuracion_Alertas_Edit.init(context, Lista_Elementos);


        setStyle(STYLE_NORMAL, android.R.style.Theme);

    }

    /**
     * Variant for CargarAlertaDefault: besides the callback and payload it stores the message
     * alignment and the text of the default OK button, which no other init sets.
     */
    public void initD(Context context, String identificador, String title, String message, int TipoVista, int tipo_Alerta, TreeMap<String, String> Lista_Elementos, Response_Alert response_Alert, String info_response, int align_message, String buttonDefault ){
        this.context =context;
        this.title = title;
        this.info_response = info_response;
        this.message = message;
        Tipo_Vista = TipoVista;
        Tipo_Alerta = tipo_Alerta;
        Botones = Lista_Elementos;
        this.response_Alert = response_Alert;
        // The alignment is read only by the Yes/No/OK builder when it styles the message.
        this.align_message = align_message;
        this.buttonDefault = buttonDefault;

        this.Array_Valores_Botones =
                Lista_Elementos.keySet().toArray(new String[Lista_Elementos.size()]);

        for(int i=0;i<Array_Valores_Botones.length;i++){
            Log.d("PRUEBA_JSON","Array_Valores_Botones: "+Array_Valores_Botones[i]);
        }
        Arrays.sort(Array_Valores_Botones, new MyComparator());

        this.identificador = identificador;

        Clase_Configuracion_Alertas.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_Options.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_Options_Basic.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_System.init(context, Lista_Elementos, 1d);
        Clase_Configuracion_Alertas_System_Modified.init(context, Lista_Elementos, 1d);
        Clase_Configuracion_Alertas_Toast.init(context);
        Clase_Configuracion_Alertas_System_Message.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_Loading.init(context);
        Clase_Configuracion_Alertas_Loading_Text.init(context);
        Clase_Configuracion_Alertas_Edit.init(context, Lista_Elementos);


        setStyle(STYLE_NORMAL, android.R.style.Theme);

    }

    /**
     * Same as the callback init, adding the message alignment used by the Yes/No/OK builder.
     */
    public void init(Context context, String identificador, String title, String message, int TipoVista, int tipo_Alerta, TreeMap<String, String> Lista_Elementos, Response_Alert response_Alert, String info_response, int align_message ){
        this.context =context;
        this.title = title;
        this.info_response = info_response;
        this.message = message;
        Tipo_Vista = TipoVista;
        Tipo_Alerta = tipo_Alerta;
        Botones = Lista_Elementos;
        this.response_Alert = response_Alert;
        this.align_message = align_message;

        this.Array_Valores_Botones =
                Lista_Elementos.keySet().toArray(new String[Lista_Elementos.size()]);

        for(int i=0;i<Array_Valores_Botones.length;i++){
            Log.d("PRUEBA_JSON","Array_Valores_Botones: "+Array_Valores_Botones[i]);
        }
        Arrays.sort(Array_Valores_Botones, new MyComparator());

        this.identificador = identificador;

        Clase_Configuracion_Alertas.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_Options.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_Options_Basic.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_System.init(context, Lista_Elementos, 1d);
        Clase_Configuracion_Alertas_System_Modified.init(context, Lista_Elementos, 1d);
        Clase_Configuracion_Alertas_Toast.init(context);
        Clase_Configuracion_Alertas_System_Message.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_Loading.init(context);
        Clase_Configuracion_Alertas_Loading_Text.init(context);
        Clase_Configuracion_Alertas_Edit.init(context, Lista_Elementos);


        setStyle(STYLE_NORMAL, android.R.style.Theme);

    }

    /**
     * Shortest variant: no callback, no payload and no alignment. It does not refresh the two
     * loading configurations, so a loading alert prepared this way uses whatever an earlier init
     * left in them.
     */
    public void init(Context context, String identificador, String title, String message, int TipoVista, int tipo_Alerta, TreeMap<String, String> Lista_Elementos ){
        this.context =context;
        this.title = title;
        this.message = message;
        Tipo_Vista = TipoVista;
        Tipo_Alerta = tipo_Alerta;
        Botones = Lista_Elementos;

        this.Array_Valores_Botones =
                Lista_Elementos.keySet().toArray(new String[Lista_Elementos.size()]);

        for(int i=0;i<Array_Valores_Botones.length;i++){
            Log.d("PRUEBA_JSON","Array_Valores_Botones: "+Array_Valores_Botones[i]);
        }
        Arrays.sort(Array_Valores_Botones, new MyComparator());

        this.identificador = identificador;

        Clase_Configuracion_Alertas.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_Options.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_Options_Basic.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_System.init(context, Lista_Elementos, 1d);
        Clase_Configuracion_Alertas_System_Modified.init(context, Lista_Elementos, 1d);
        Clase_Configuracion_Alertas_Toast.init(context);
        Clase_Configuracion_Alertas_System_Message.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_Edit.init(context, Lista_Elementos);

        setStyle(STYLE_NORMAL, android.R.style.Theme);

    }

    /*
  Tipos _ Share que debemos indicar, Facebook, Google_PLUS, Twitter, etc..
   */
    public void initShared(Context context, String identificador, String title, String message, int TipoVista, int tipo_Alerta, TreeMap<String, String> Lista_Elementos,  String info_response, int tipo_share){
        this.context =context;
        this.title = title;
        // The share network code is stored for the Yes button of the shared alert, which hands it
        // to OpenShare together with info_response.
        this.Tipo_Share = tipo_share;
        this.info_response = info_response;
        this.message = message;
        Tipo_Vista = TipoVista;
        Tipo_Alerta = tipo_Alerta;
        Botones = Lista_Elementos;

        this.Array_Valores_Botones =
                Lista_Elementos.keySet().toArray(new String[Lista_Elementos.size()]);

        // Same numeric sort as the other init methods, so the multi-share rows appear in key
        // order.
        Arrays.sort(Array_Valores_Botones, new MyComparator());
        this.identificador = identificador;

        Clase_Configuracion_Alertas.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_Options.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_Options_Basic.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_System.init(context, Lista_Elementos, 1d);
        Clase_Configuracion_Alertas_System_Modified.init(context, Lista_Elementos, 1d);
        Clase_Configuracion_Alertas_Toast.init(context);
        Clase_Configuracion_Alertas_System_Message.init(context, Lista_Elementos);
        Clase_Configuracion_Alertas_Loading.init(context);
        Clase_Configuracion_Alertas_Loading_Text.init(context);
        Clase_Configuracion_Alertas_Edit.init(context, Lista_Elementos);



        setStyle(STYLE_NORMAL, android.R.style.Theme);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // v stays null until the view is built, so any failure before that returns null.
        View v = null;
        try {
            // A null context means no init ran on this instance, for example after the shared
            // alert cleared it; the alert then closes itself and shows nothing.
            if(context==null){
                try {

                    me.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            // The view is built first, then the window is set up. Requesting the no-title feature
            // still works here because DialogFragment sets the dialog's content view only after
            // onCreateView returns.
            v = inflateMe(context);
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background lets the full-screen layers of each builder draw
            // their own backgrounds.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            // Dims what is behind the window to 60% darkness; FLAG_DIM_BEHIND below turns the
            // dimming on.
            lp.dimAmount=0.6f;
            getDialog().getWindow().setAttributes(lp);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            return v;
        } catch (Exception e) {
            // On any exception the view built so far is still returned, possibly without the
            // window settings.
            return v;
        }
    }

    /**
     * Errors from the parent's onActivityCreated, where the dialog takes the view as its content,
     * are logged instead of being thrown.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) { try { super.onActivityCreated(savedInstanceState); } catch (Exception e) { e.printStackTrace(); } }


    private View inflateMe(final Context context) {

        // Each case builds the view for one alert type and then tries to set the window animation
        // from that type's configuration, logging any failure; an unknown type falls through to
        // null.
        switch (Tipo_Alerta) {
            case Tipo_Alerta_YESoNO_OK:
                // The number of map entries decides the Yes/No/OK layout: 0 for none, 1 for OK, 2
                // for Yes and No.
                View Alerta_YESoNO_OK = CargarAlertaYESoNO_OK(1, Botones.size());

                try {
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas.getTipoAnimacion(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return Alerta_YESoNO_OK;


            case Tipo_Alerta_OPTION_BASIC:
                View Alerta_Option_Basic = CargarVistaOPTION_BASIC(1);

                try {
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_Options_Basic.getTipoAnimacion(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return Alerta_Option_Basic;


            case Tipo_Alerta_OPTION:
                View Alerta_Option = CargarVistaOPTION(1, Botones.size());

                try {
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_Options.getTipoAnimacion(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return Alerta_Option;

            case Tipo_Alerta_SYSTEM:
                // The plain system alert passes true, which keeps button heights at factor 1.0.
                View Alerta_System = CargarVistaOPTION_SYSTEM(1, true);

                try {
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_System.getTipoAnimacion(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return Alerta_System;

            case Tipo_Alerta_SYSTEM_MODIFIED:
                // The modified system alert passes false, which scales the window, background and
                // button heights by 0.7; it reuses the system animation.
                View Alerta_SystemModified = CargarVistaOPTION_SYSTEM_Modified(1, false);

                try {
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_System.getTipoAnimacion(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return Alerta_SystemModified;



            case Tipo_Alerta_TOAST:
                View Alerta_Toast = CargarAlertaToast(1);

                try {
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_Toast.getTipoAnimacion(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return Alerta_Toast;

            case Tipo_Alerta_SHARED:
                // The shared alert also uses the entry count: 1 gives the login OK button, 2 gives
                // Yes and No.
                View Alerta_Shared = CargarAlertaShared(1, Botones.size());

                try {
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas.getTipoAnimacion(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return Alerta_Shared;

            case Tipo_Alerta_MULTI_SHARE:
                View Alerta_MultiShare = CargarVistaMulti_Share(1);

                try {
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_System.getTipoAnimacion(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return Alerta_MultiShare;


            case Tipo_Alerta_CALENDAR:
                // Calendar and time alerts build only their framed background here and take their
                // animations from their own configuration classes.
                View Alerta_CALENDAR = CargarVistaCALENDAR(1);

                try {
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_Calendar.getTipoAnimacion(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return Alerta_CALENDAR;

            case Tipo_Alerta_TIME:
                View Alerta_Time = CargarVistaTIME(1);

                try {
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_Time.getTipoAnimacion(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return Alerta_Time;

            case Tipo_Alerta_EDIT_YES_NO:
                // The edit alert's buttons come from the entry count: 1 gives OK, 2 gives Yes and
                // No.
                View Alerta_Edit = CargarAlertaEditYesNo(1, Botones.size());

                try {
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas.getTipoAnimacion(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return Alerta_Edit;

            case Tipo_Alerta_LOADING_BASIC:
                // The three loading alerts all take their animation from the basic loading
                // configuration.
                View Alerta_Loading_Basic = CargarVistaLoadingBasic(1);

                try {
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_Loading.getTipoAnimacion(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return Alerta_Loading_Basic;

            case Tipo_Alerta_LOADING_TEXT:
                View Alerta_Loading_Text = CargarVistaLoadingText(1);

                try {
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_Loading.getTipoAnimacion(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return Alerta_Loading_Text;

            case Tipo_Alerta_LOADING_TEXT_EXTERNO:
                View Alerta_Loading_Text_Externo = CargarVistaLoadingTextLoginExterno(1);

                try {
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_Loading.getTipoAnimacion(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return Alerta_Loading_Text_Externo;

            case Tipo_Alerta_EDIT_CUSTOM:
                View Alerta_Edit_Custom = CargarAlertaEditCustom(1, Botones.size());

                try {
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_Edit.getTipoAnimacion(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return Alerta_Edit_Custom;

            case Tipo_Alerta_EDIT_NO_CANCELABLE:
                // viewType 1 builds the plain editable alert; the private event code alert below
                // passes 2 to get the code field and its own fonts.
                View Alerta_Edit_No_Cancelable = CargarAlertaEditNoCancelable(1, Botones.size());

                try {
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_Edit.getTipoAnimacion(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return Alerta_Edit_No_Cancelable;

            case Tipo_Alerta_CODIGO_EVENTO_PRIVADO:
                View Alerta_Codigo_Evento_Privado = CargarAlertaEditNoCancelable(2, Botones.size());

                try {
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_Edit.getTipoAnimacion(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return Alerta_Codigo_Evento_Privado;

            case Tipo_Alerta_GPDR:

                // The data-protection alert consumes the back key on release, so it cannot be
                // closed that way and only its enter button dismisses it.
                getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode ==  android.view.KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                            return true; // Capture onKEY
                        }
                        return false;
                    }
                });

                View Alerta_Edit_GPDR = CargarAlertaGPDR();

                try {
                    // A fixed fade is used instead of a configured animation.
                    getDialog().getWindow().getAttributes().windowAnimations = Tipos_Animaciones_Dialog.ANIMATION_TIPO_FADE_SHORT;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return Alerta_Edit_GPDR;

            case Tipo_Alerta_DEFAULT:

                // The default alert cannot be cancelled, ignores outside touches and swallows the
                // back key, so it stays until the caller dismisses it; its OK button does not
                // dismiss it.
                getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas.getTipoAnimacion(context);
                getDialog().setCancelable(false);
                getDialog().setCanceledOnTouchOutside(false);

                getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode ==  android.view.KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                            return true; // Capture onKEY
                        }
                        return false;
                    }
                });

                // Both default types read the entry count, and only a count of 1 produces a
                // button.
                View Alerta_Edit_Default = CargarAlertaDefault(1, Botones.size());


                return Alerta_Edit_Default;

            case Tipo_Alerta_DEFAULT_BACK:

                getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas.getTipoAnimacion(context);
                // The back variant is cancelable, so back closes it, but its OK button still does
                // not dismiss it.
                getDialog().setCancelable(true);

                View Alerta_Edit_Default_Back = CargarAlertaDefault(1, Botones.size());


                return Alerta_Edit_Default_Back;

        }
        // Types without a case here, including the share codes 9 to 12 and 14, give no view.
        return null;
    }
    /**
     * Toast-like alert sized by Clase_Configuracion_Alertas_Toast: a white box with an optional
     * title and a scrolling message. A tap anywhere, inside or outside the box, dismisses it.
     */
    private View CargarAlertaToast(int type){
        RelativeLayout Fondo_Alerta =  new RelativeLayout(context);
        RelativeLayout.LayoutParams Layout_Fondo = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
        Fondo_Alerta.setLayoutParams(Layout_Fondo);
        Fondo_Alerta.setGravity(Gravity.CENTER);
        Fondo_Alerta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                me.dismiss();
            }
        });
        LinearLayout Fondo_Alerta_Background = new LinearLayout(context);
        // The band spans the full width at the configured toast height, and the box inside it has
        // the configured width and wraps its content's height.
        RelativeLayout.LayoutParams Layout_Alert = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Clase_Configuracion_Alertas_Toast.getAlto_Fondo_Background());
        Fondo_Alerta_Background.setLayoutParams(Layout_Alert);
        Fondo_Alerta_Background.setGravity(Gravity.CENTER);
        Fondo_Alerta.addView(Fondo_Alerta_Background);
        LinearLayout Fondo_ALERTA_edition = new LinearLayout(context);
        RelativeLayout.LayoutParams Layout_Alert_edit = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Toast.getAncho_Fondo_Background(), ViewGroup.LayoutParams.WRAP_CONTENT);
        Fondo_ALERTA_edition.setLayoutParams(Layout_Alert_edit);
        Fondo_ALERTA_edition.setBackgroundColor(Color.WHITE);
        Fondo_ALERTA_edition.setOrientation(LinearLayout.VERTICAL);
        Fondo_ALERTA_edition.setGravity(Gravity.CENTER);
        Fondo_ALERTA_edition.setPadding((int)(Clase_Configuracion_Alertas_Toast.getMargen_Borde()), (int)(Clase_Configuracion_Alertas_Toast.getMargen_Borde()), (int)(Clase_Configuracion_Alertas_Toast.getMargen_Borde()), (int)(Clase_Configuracion_Alertas_Toast.getMargen_Borde()));
        Fondo_Alerta_Background.addView(Fondo_ALERTA_edition);
        Fondo_ALERTA_edition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                me.dismiss();
            }
        });
        Funciones_Utilidades.Obtener_Image_Template(context, Fondo_ALERTA_edition, 2, Clase_Configuracion_Alertas_Toast.getKey_Imagen_Background(), Utils.getTamanioImageDownload(3, context), Clase_Configuracion_Alertas_Toast.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Toast.getAlto_Fondo_Background(), 0, 4);

        // The title row is added only for a non-null, non-empty title, so an empty title leaves
        // just the message.
        if(title!=null && title.length()>0){
            //image TITULO
            TextView TextoOptions = new TextView(context);
            TextoOptions.setTextColor(Color.BLACK);
            LinearLayout.LayoutParams TextParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Clase_Configuracion_Alertas_Toast.getAlto_Fondo_Titulo());
            TextoOptions.setLayoutParams(TextParams1);
            // Title and message font keys come from the general alert configuration, not from the
            // toast one.
            Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas.getKey_Font_Titulo(), TextoOptions,4,Gravity.CENTER,0,0,0,0);
            TextoOptions.setText(title);

            // When the template has no font for the key, the title falls back to black, size 13
            // and the bold fallback font named above.
            if(!Funciones_Utilidades.hasKeyFont(context,Clase_Configuracion_Alertas.getKey_Font_Titulo()))
                Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key(title,context, Color.BLACK, 13, font_normal_titillium_bold,false,TextoOptions,4,Gravity.CENTER,0,0,0,0);


            Fondo_ALERTA_edition.addView(TextoOptions);
        }



        // The ScrollView wraps its content, so the box grows with the message up to the space
        // available and scrolls after that.
        ScrollView Scrol_Alerta_General = new ScrollView(context);
        Scrol_Alerta_General.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        Fondo_ALERTA_edition.addView(Scrol_Alerta_General);



        LinearLayout Fondo_Alerta_Text = new LinearLayout(context);
        RelativeLayout.LayoutParams Layout_Alert_text = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        Fondo_Alerta_Text.setLayoutParams(Layout_Alert_text);
        Fondo_Alerta_Text.setGravity(Gravity.CENTER);
        Fondo_Alerta_Text.setOrientation(LinearLayout.VERTICAL);

        Scrol_Alerta_General.addView(Fondo_Alerta_Text);



        TextView TextoMensaje = new TextView(context);
        TextoMensaje.setTextColor(Color.DKGRAY);
        LinearLayout.LayoutParams TextParams  = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The message is spaced from the title and the box bottom by the toast border margin.
        TextParams.setMargins(0,(int)Clase_Configuracion_Alertas_Toast.getMargen_Borde(),0,(int)Clase_Configuracion_Alertas_Toast.getMargen_Borde());
        TextoMensaje.setLayoutParams(TextParams);
        Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas.getKey_Font_Mensaje(), TextoMensaje,4,Gravity.CENTER,0,0,0,0);
        TextoMensaje.setText(message);
        // Fallback for a message font key missing from the template: black, size 12 and the
        // regular fallback font.
        if(!Funciones_Utilidades.hasKeyFont(context,Clase_Configuracion_Alertas.getKey_Font_Mensaje()))
            Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key(message,context, Color.BLACK, 12, font_normal_titillium,false,TextoMensaje,4,Gravity.CENTER,0,0,0,0);

        Fondo_Alerta_Text.addView(TextoMensaje);

        return Fondo_Alerta;
    }


    /**
     * General alert sized by Clase_Configuracion_Alertas with fixed styling: title and message
     * take fixed colours, sizes and fonts after the template ones, and a blue OK button carries
     * buttonDefault. Pressing OK reports option 1 but does not dismiss.
     */
    private View CargarAlertaDefault(int type, int buttons){
        RelativeLayout Fondo_Alerta = new RelativeLayout(context);
        // The outer layer is half the screen height, centred by the dialog window.
        RelativeLayout.LayoutParams Layout_Fondo = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context)*0.5));
        Fondo_Alerta.setLayoutParams(Layout_Fondo);
        Fondo_Alerta.setGravity(Gravity.CENTER);





        //FONDO DE TODO LO QUE ES LA ALERTA DE GESTION
        RelativeLayout Fondo_Alerta_Background = new RelativeLayout(context);
        RelativeLayout.LayoutParams Layout_FondoAlert= new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(), Clase_Configuracion_Alertas.getAlto_Fondo_Background());
        Fondo_Alerta_Background.setLayoutParams(Layout_FondoAlert);

        //Primero obtenemos la imagen del logo superior

        LinearLayout linearLayout_LogoSuperior = new LinearLayout(context);
        // The top logo strip height is read from the Options configuration while its width and the
        // logo image use the general one.
        RelativeLayout.LayoutParams Layout_FondoAlerta_logo_superior = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(), (int)(Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Superior()));
        Layout_FondoAlerta_logo_superior.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        Layout_FondoAlerta_logo_superior.addRule(RelativeLayout.CENTER_HORIZONTAL);

        linearLayout_LogoSuperior.setLayoutParams(Layout_FondoAlerta_logo_superior);
        linearLayout_LogoSuperior.setGravity(Gravity.CENTER_HORIZONTAL);
        Fondo_Alerta_Background.addView(linearLayout_LogoSuperior);
        // Both logo strips get empty click listeners, so taps on them are consumed and do nothing,
        // unlike other alerts where they dismiss.
        linearLayout_LogoSuperior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        CacheImageView Logo_Alert_Default_Supr = new CacheImageView(context);
        LinearLayout.LayoutParams Layout_logo_supr = new LinearLayout.LayoutParams( Clase_Configuracion_Alertas.getAncho_Fondo_Background(), (int)(Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Superior()));
        Logo_Alert_Default_Supr.setLayoutParams(Layout_logo_supr);
        linearLayout_LogoSuperior.addView(Logo_Alert_Default_Supr);

        Funciones_Utilidades.Obtener_Image_Template(context,Logo_Alert_Default_Supr, 8, "NAVIGATION_BAR_LOGO",Utils.getTamanioImageDownload(3, context), Clase_Configuracion_Alertas.getAncho_Fondo_Background(), (int)(Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Superior()), 0, 0, 4);


        //Contenedor del logo inferior

        LinearLayout linearLayout_LogoInferior = new LinearLayout(context);
        RelativeLayout.LayoutParams Layout_FondoAlerta_logo_inferior = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(), (int)(Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Inferior()));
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
        RelativeLayout.LayoutParams Layout_Alert = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(), Clase_Configuracion_Alertas.getTamanio_Total_Alerta_Con_Bordes());
        Layout_Alert.addRule(RelativeLayout.CENTER_IN_PARENT);
        Fondo_ALERTA.setLayoutParams(Layout_Alert);
        Fondo_ALERTA.setPadding((int)Clase_Configuracion_Alertas.getMargen_Borde(), (int)Clase_Configuracion_Alertas.getMargen_Borde(), (int)Clase_Configuracion_Alertas.getMargen_Borde(), (int)Clase_Configuracion_Alertas.getMargen_Borde());

        Fondo_Alerta_Background.addView(Fondo_ALERTA);

        // White is set before the template background is requested, giving a plain fallback behind
        // the content.
        Fondo_ALERTA.setBackgroundColor(Color.WHITE);
        Funciones_Utilidades.Obtener_Image_Template(context,Fondo_ALERTA, 1, Clase_Configuracion_Alertas.getKey_Imagen_Background(),Utils.getTamanioImageDownload(3, context), Clase_Configuracion_Alertas.getAncho_Fondo_Background(), Clase_Configuracion_Alertas.getTamanio_Total_Alerta_Con_Bordes(), 0, 4);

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
        // The title row's generated id anchors the message area and its wrapper through BELOW
        // rules.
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
        Layout_Mensajes.addRule(RelativeLayout.BELOW, Fondo_Options.getId());
        linearLayout_Mensajes.setLayoutParams(Layout_Mensajes);
        Fondo_ALERTA.addView(linearLayout_Mensajes);

        //ScrollView para poder desplazarnos hacia abajo
        ScrollView sc = new ScrollView(context);
        ScrollView.LayoutParams scrollLayout = new ScrollView.LayoutParams(ScrollView.LayoutParams.MATCH_PARENT,(int)Clase_Configuracion_Alertas.getAlto_Fondo_Message());
        sc.setLayoutParams(scrollLayout);
        linearLayout_Mensajes.addView(sc);

        LinearLayout Fondo_Mensaje = new LinearLayout(context);
        RelativeLayout.LayoutParams OptionParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas.getAlto_Fondo_Message());
        OptionParams1.setMargins(0,0,0,(int)Clase_Configuracion_Alertas.getAlto_Margen_Mensaje_Botones());

        // The minimum height makes the message wrapper fill the message area even for one short
        // line.
        Fondo_Mensaje.setMinimumHeight((int)Clase_Configuracion_Alertas.getAlto_Fondo_Message());
        OptionParams1.addRule(RelativeLayout.BELOW, Fondo_Options.getId());
        Fondo_Mensaje.setLayoutParams(OptionParams1);
        TextView TextoMensajes = new TextView(context);
        LinearLayout.LayoutParams TextParams  = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Fondo_Mensaje.setMinimumHeight((int)Clase_Configuracion_Alertas.getAlto_Fondo_Message());
        TextoMensajes.setLayoutParams(TextParams);

        // These fixed colour, size and font values are applied after Pon_Atributos_texto, so they
        // replace what the template gave the title.
        LabelOptions.setTextColor(Color.parseColor("#444444"));
        LabelOptions.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,17));
        LabelOptions.setTypeface(Utilidades.Poner_Tipografia("OpenSans-Bold",context));


        // The message gets the same treatment: fixed dark grey, relative size 15 and the regular
        // font, applied after the text was set.
        TextoMensajes.setTextColor(Color.parseColor("#444444"));
        TextoMensajes.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,15));
        TextoMensajes.setTypeface(Utilidades.Poner_Tipografia("OpenSans",context));
        TextoMensajes.setText(message);
        Fondo_Mensaje.addView(TextoMensajes);
        sc.addView(Fondo_Mensaje);

        //BOTON OK
        if (buttons != 0) {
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

                    // The OK text is buttonDefault, set only through initD.
                    TextoBotonesOK.setText(buttonDefault);
                    Fondo_Botones_OK.addView(TextoBotonesOK);

                    Fondo_ALERTA.addView(Fondo_Botones_OK);

                    // A fixed blue colour is set after the template image was requested for the
                    // button's background.
                    Fondo_Botones_OK.setBackgroundColor(Color.parseColor("#4DA7FF"));
                    // Cambia la fuente y la imagen del botón mientras está pulsado
                    Fondo_Botones_OK.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {

                            if(event.getAction() == MotionEvent.ACTION_DOWN){
                                Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas.getKey_Font_Button_OK_Foco(), TextoBotonesOK,4,Gravity.CENTER,0,0,0,0);
                                Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Botones_OK, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_foco_OK(),Utils.getTamanioImageDownload(3, context), (int)Clase_Configuracion_Alertas.getAnchoBoton(), (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 0);
                            }else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
                                Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas.getKey_Font_Button_OK(), TextoBotonesOK,4,Gravity.CENTER,0,0,0,0);
                                Funciones_Utilidades.Obtener_Image_Template(context,Fondo_Botones_OK, 2, Clase_Configuracion_Alertas.getKey_Imagen_Button_OK(),Utils.getTamanioImageDownload(3, context), (int)Clase_Configuracion_Alertas.getAnchoBoton(), (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 0);
                            }
                            return false;
                        }
                    });
                    // White bold text at relative size 17 is set after the template font, but a
                    // press reapplies the template font keys, which can replace these values.
                    TextoBotonesOK.setTextColor(Color.parseColor("#ffffff"));
                    TextoBotonesOK.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,17));
                    TextoBotonesOK.setTypeface(Utilidades.Poner_Tipografia("OpenSans-Bold", context));
                    Fondo_Botones_OK.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The press goes to response_Alert with info_response when a callback
                            // was given, otherwise option 1 goes to ManagerInterno; neither path
                            // dismisses.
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

    /**
     * Standard alert sized by Clase_Configuracion_Alertas with title, scrolling message and, by
     * tipo_botones, no button, OK, or Yes and No. Answers go to response_Alert, to
     * ManagerInterno's extended callback when tipo_info_manager_interno is set, or to
     * OptionButtonControl, and each answer dismisses.
     */
    private View CargarAlertaYESoNO_OK(int tipo_alerta,int tipo_botones){

        RelativeLayout Contenedor = new RelativeLayout(context);
        // The outer layer is half the screen height and centres the dialog box inside it.
        Contenedor.setLayoutParams(new RelativeLayout.LayoutParams(new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.5))));
        Contenedor.setGravity(Gravity.CENTER);

        RelativeLayout Fondo_Dialog = new RelativeLayout(context);

        Fondo_Dialog.setLayoutParams(new RelativeLayout.LayoutParams(new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(), Clase_Configuracion_Alertas.getAlto_Fondo_Background())));
        LinearLayout Fondo_Logo_Superior = new LinearLayout(context);
        RelativeLayout.LayoutParams paramsFondo_Logo_Superior =new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Superior());
        paramsFondo_Logo_Superior.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        paramsFondo_Logo_Superior.addRule(RelativeLayout.CENTER_HORIZONTAL);
        Fondo_Logo_Superior.setLayoutParams(paramsFondo_Logo_Superior);
        Fondo_Logo_Superior.setGravity(Gravity.CENTER_HORIZONTAL);

        Fondo_Dialog.addView(Fondo_Logo_Superior);

        // Tapping a logo strip dismisses without any button callback.
        Fondo_Logo_Superior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                me.dismiss();
            }
        });


        CacheImageView CacheImageSup = new CacheImageView(context);
        CacheImageSup.setLayoutParams(new LinearLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Superior()));

        Fondo_Logo_Superior.addView(CacheImageSup);

        Funciones_Utilidades.Obtener_Image_Template(context,CacheImageSup, 8,"NAVIGATION_BAR_LOGO",Utils.getTamanioImageDownload(3,context),Clase_Configuracion_Alertas.getAncho_Fondo_Background(),(int)Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Superior(),0,0,4);

        LinearLayout Fondo_Logo_Inferior = new LinearLayout(context);
        RelativeLayout.LayoutParams paramsFondo_Logo_Inferior =new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Inferior());
        paramsFondo_Logo_Inferior.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        Fondo_Logo_Inferior.setLayoutParams(paramsFondo_Logo_Inferior);
        Fondo_Dialog.addView(Fondo_Logo_Inferior);

        Fondo_Logo_Inferior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                me.dismiss();
            }
        });


        RelativeLayout Fondo_Alerta_Texto = new RelativeLayout(context);
        RelativeLayout.LayoutParams paramsTextos_Alerta =new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(), Clase_Configuracion_Alertas.getTamanio_Total_Alerta_Con_Bordes());
        Fondo_Alerta_Texto.setLayoutParams(paramsTextos_Alerta);
        // The centring rule is added after setLayoutParams but still applies because the params
        // object is shared.
        paramsTextos_Alerta.addRule(RelativeLayout.CENTER_IN_PARENT);

        Fondo_Alerta_Texto.setPadding((int) Clase_Configuracion_Alertas.getMargen_Borde(),(int) Clase_Configuracion_Alertas.getMargen_Borde(),(int) Clase_Configuracion_Alertas.getMargen_Borde(),(int) Clase_Configuracion_Alertas.getMargen_Borde());

        Fondo_Dialog.addView(Fondo_Alerta_Texto);


        // White is set before the template background is requested, so there is a plain background
        // if no image applies.
        Fondo_Alerta_Texto.setBackgroundColor(Color.WHITE);

        Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Alerta_Texto,1, Clase_Configuracion_Alertas.getKey_Imagen_Background(), Utils.getTamanioImageDownload(3, context), Clase_Configuracion_Alertas.getAncho_Fondo_Background(), Clase_Configuracion_Alertas.getTamanio_Total_Alerta_Con_Bordes(), 0, 4);


        // The logo checks follow the addView of the text area because bringToFront can only
        // reorder existing children.
        if (Clase_Configuracion_Alertas.getLogo_Superior_Front())
            Fondo_Logo_Superior.bringToFront();

        if (Clase_Configuracion_Alertas.getLogo_Inferior_Front())
            Fondo_Logo_Inferior.bringToFront();


        //region Titulo dialog
        LinearLayout Fondo_Title = new LinearLayout(context);
        RelativeLayout.LayoutParams text_TitleParams =new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas.getAlto_Fondo_Titulo());
        text_TitleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);


        Fondo_Title.setLayoutParams(text_TitleParams);
        // The generated id anchors the message area and its wrapper below the title.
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

        Fondo_Alerta_Texto.addView(Fondo_Mensaje);
        //Con ScrollView
        ScrollView textScrollView2 = new ScrollView(context);
        FrameLayout.LayoutParams paramstextScrollView2 =new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas.getAlto_Fondo_Message());
        textScrollView2.setLayoutParams(paramstextScrollView2);
        Fondo_Mensaje.addView(textScrollView2);



        //region Linear alto variable
        LinearLayout Fondo_Mensaje2 = new LinearLayout(context);
        RelativeLayout.LayoutParams textTitleParams =new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas.getAlto_Fondo_Message());
        textTitleParams.setMargins(0,0,0,(int) Clase_Configuracion_Alertas.getAlto_Margen_Mensaje_Botones());
        // The minimum height keeps the wrapper as tall as the message area even for short text.
        Fondo_Mensaje2.setMinimumHeight((int)Clase_Configuracion_Alertas.getAlto_Fondo_Message());

        textTitleParams.addRule(RelativeLayout.BELOW,Fondo_Title.getId());
        Fondo_Mensaje2.setLayoutParams(textTitleParams);
        //endregion



        TextView mensajetexto = new TextView(context);
        LinearLayout.LayoutParams textMensajeParams3 =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        Fondo_Mensaje2.setMinimumHeight((int)Clase_Configuracion_Alertas.getAlto_Fondo_Message());
        mensajetexto.setLayoutParams(textMensajeParams3);
        mensajetexto.setTextColor(Color.DKGRAY);

        // The message uses align_message as its gravity, so callers of the alignment init methods
        // can align it to the left, for example, instead of the centre.
        Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas.getKey_Font_Mensaje(), mensajetexto, 4, align_message, 0, 0, 0, 0);
        mensajetexto.setText(message);


        Fondo_Mensaje2.addView(mensajetexto);
        textScrollView2.addView(Fondo_Mensaje2);

        //endregion Texto dialog

        switch (tipo_botones){
            // The count comes from Botones.size(): 0 gives no button, and counts above 2 also give
            // none.
            case 0:
                break;
            case 1:
                //region Boton ok

                LinearLayout Fondo_Boton_OK = new LinearLayout(context);
                RelativeLayout.LayoutParams paramsFondo_Boton_OK =new RelativeLayout.LayoutParams((int) Clase_Configuracion_Alertas.getAnchoBoton(), (int)Clase_Configuracion_Alertas.getAlto_Fondo_Botones());
                paramsFondo_Boton_OK.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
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
                // The OK label is the translation of the value under key "1".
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


                Fondo_Boton_OK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // OK sends option 1 with info_response to response_Alert when set,
                        // otherwise option 1 to ManagerInterno, and dismisses in both cases.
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
            // Yes takes its label from key "1" and reports 1; No takes key "2" and reports 2.
            case 2:
                //region Boton YES
                LinearLayout Fondo_Boton_Yes = new LinearLayout(context);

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
                        // Three routes in order: response_Alert gets the answer with
                        // info_response; else, with tipo_info_manager_interno set, the extended
                        // ManagerInterno callback gets it with info_response; else
                        // OptionButtonControl gets only the number. Every route dismisses after
                        // reporting.
                        if (response_Alert!=null) {

                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    response_Alert.onResponse_alert(identificador,1,info_response);
                                    me.dismiss();
                                }
                            });
                        }
                        else
                        if (tipo_info_manager_interno){
                            // The extended ManagerInterno callback is the route used by init_m
                            // callers who asked for it.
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
                        // No follows the same three routes as Yes, reporting option 2.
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

        Contenedor.addView(Fondo_Dialog);
        return Contenedor;

    }


    /********** Personalización opción de botones PEL *****/
    private View CargarVistaOPTION_SYSTEM(int TAB, boolean is_Only_System){
        // The height factor is 1.0 for the plain system alert and 0.7 otherwise. In this builder
        // it only scales button heights through VistaArrayBotones_Basic_System: a 100-pixel button
        // becomes 70.
        double ajustar_alto_ventana=0;

        if(!is_Only_System) {
            ajustar_alto_ventana= 0.7;
            Logger.debugSR1_Basic("BOOKNEW","CargarVistaOPTION_SYSTEM ");
        }else{
            ajustar_alto_ventana= 1.0;
        }
        //********* Ventana principal **********/
        RelativeLayout ventana_principal= new RelativeLayout(context);
        // The screen-sized layer is pinned to the bottom with bottom gravity, so the sheet rises
        // from the lower edge.
        RelativeLayout.LayoutParams relative_params3 = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context));
        relative_params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ventana_principal.setLayoutParams(relative_params3);
        ventana_principal.setGravity(Gravity.BOTTOM);
        //********** FondoGlobal **********/
        RelativeLayout FondoGlobal = new RelativeLayout(context);
        // The sheet takes its width and height from the system configuration and is pinned to the
        // bottom of the layer.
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

        // Tapping either logo strip closes the sheet without a callback.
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

        parte_inferior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                me.dismiss();
            }
        });
        //********** Parte infeior fin **********/
        //********** Vista de totalidad menos los logos **********/
        RelativeLayout parte = new RelativeLayout(context);
        RelativeLayout.LayoutParams parte_params = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_System.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_System.getTamanio_Total_Alerta_Con_Bordes());
        parte.setLayoutParams(parte_params);
        // White is set before the template background, so the area stays white if no image
        // applies.
        parte.setBackgroundColor(Color.WHITE);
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
        // The header's generated id anchors the body and its text container through BELOW rules.
        cabecera.setId(Utils.getNumberId());
        parte.addView(cabecera);
        //********** Titulo ventana secundaria **********************/

        TextView titulo_v = new TextView(context);
        titulo_v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titulo_v.setTextColor(Color.BLACK);
        Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_System.getKey_Font_Titulo(), titulo_v, 4, Gravity.CENTER, 0, 0, 0, 0);
        titulo_v.setText(title);
        cabecera.addView(titulo_v);

        // An empty title gives the header zero height, so the body moves up to the top of the
        // area; ALIGN_PARENT_TOP is added again because the params are replaced.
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
        scroll.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_System.getAlto_Fondo_Message()));
        cuerpo.addView(scroll);
        //#### Añadimos contenedor ###
        LinearLayout contenedor_del_mensaje = new LinearLayout(context);
        RelativeLayout.LayoutParams relative_params_contenedor_del_mensaje = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
        // An empty message gives the body zero height, leaving space only for the header and the
        // buttons.
        if (!(Utils.checkStr(message))) {
            RelativeLayout.LayoutParams relative_params_aqui_cuerpo = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            relative_params_aqui_cuerpo.addRule(RelativeLayout.BELOW, cabecera.getId());
            cuerpo.setLayoutParams(relative_params_aqui_cuerpo);
        }
        //********** Fin Cuerpo **********/

        //********** Pie **********/
        LinearLayout pie = new LinearLayout(context);
        // The button footer is pinned to the bottom at the configured height, and its ScrollView
        // lets a long list of options scroll.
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
        // The modified system alert is built with 0.7 from inflateMe, so its window, background,
        // bordered area, footer and buttons are all scaled to 70%.
        double ajustar_alto_ventana=0;

        if(!is_Only_System) {
            ajustar_alto_ventana= 0.7;
            Logger.debugSR1_Basic("BOOKNEW", "CargarVistaOPTION_SYSTEM ");
        }else{
            ajustar_alto_ventana= 1.0;
        }
        //********* Ventana principal **********/
        RelativeLayout ventana_principal= new RelativeLayout(context);
        // The layer's height is the screen height times the factor: 1920 becomes 1344 at 0.7.
        RelativeLayout.LayoutParams relative_params3 = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context)*ajustar_alto_ventana));
        relative_params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ventana_principal.setLayoutParams(relative_params3);
        ventana_principal.setGravity(Gravity.BOTTOM);
        //********** FondoGlobal **********/
        RelativeLayout FondoGlobal = new RelativeLayout(context);
        // Background height is scaled by the same factor: a configured 1000 becomes 700.
        RelativeLayout.LayoutParams relative_params = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_System_Modified.getAncho_Fondo_Background(), (int)(Clase_Configuracion_Alertas_System_Modified.getAlto_Fondo_Background()*ajustar_alto_ventana));
        relative_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        FondoGlobal.setLayoutParams(relative_params);

        //********** Vista de totalidad menos los logos **********/
        RelativeLayout parte = new RelativeLayout(context);
        RelativeLayout.LayoutParams parte_params = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_System_Modified.getAncho_Fondo_Background(), (int)(Clase_Configuracion_Alertas_System_Modified.getTamanio_Total_Alerta_Con_Bordes()*ajustar_alto_ventana));
        parte.setLayoutParams(parte_params);
        parte.setBackgroundColor(Color.WHITE);
        parte_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        parte.setPadding((int)Clase_Configuracion_Alertas_System_Modified.getMargen_Borde(), (int)Clase_Configuracion_Alertas_System_Modified.getMargen_Borde(), (int)Clase_Configuracion_Alertas_System_Modified.getMargen_Borde(), (int)Clase_Configuracion_Alertas_System_Modified.getMargen_Borde());
        FondoGlobal.addView(parte);
        // The background image is requested at the unscaled configured height while the area
        // itself was scaled.
        Funciones_Utilidades.Obtener_Image_Template(context, parte, 1, Clase_Configuracion_Alertas_System_Modified.getKey_Imagen_Background(), Utils.getTamanioImageDownload(3,context),Clase_Configuracion_Alertas_System_Modified.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_System_Modified.getTamanio_Total_Alerta_Con_Bordes(),0,4);
        //********** Vista de totalidad menos los logos **********/

        //********** Pie **********/
        LinearLayout pie = new LinearLayout(context);
        // The footer and its ScrollView are scaled by the same factor: a 500-pixel button area
        // becomes 350. This version has no logos, title or message.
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
     * Builds the basic option buttons in numeric key order from Array_Valores_Botones. Each row
     * shows the translated value and reports its own key as an integer, not its position, so keys
     * "2" and "5" report 2 and 5.
     */
    public View VistaArrayBotones_Basic(){

        //********** Botonera **********/
        LinearLayout parte_botones_LinearLayout = new LinearLayout(context);
        parte_botones_LinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        parte_botones_LinearLayout.setOrientation(LinearLayout.VERTICAL);
        parte_botones_LinearLayout.setGravity(Gravity.LEFT);
        for (int j = 0; j < Botones.size(); j++) {
            final int pos = j;
            final LinearLayout Fondo_Boton = new LinearLayout(context);
            // Each row is full width at the basic configuration's button height, with side margins
            // and a top gap equal to the message-to-buttons margin.
            final LinearLayout.LayoutParams params_boton = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Boton());
            params_boton.setMargins((int)Clase_Configuracion_Alertas_Options_Basic.getMargen_Laterales_Botones(), (int)Clase_Configuracion_Alertas_Options_Basic.getAlto_Margen_Mensaje_Botones(), (int)Clase_Configuracion_Alertas_Options_Basic.getMargen_Laterales_Botones(),0);
            Fondo_Boton.setLayoutParams(params_boton);
            Fondo_Boton.setOrientation(LinearLayout.VERTICAL);
            Fondo_Boton.setGravity(Gravity.LEFT);
            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton, 2,Clase_Configuracion_Alertas_Options_Basic.getKey_Imagen_Button(), Utils.getTamanioImageDownload(3,context),(int)Clase_Configuracion_Alertas_Options_Basic.getAnchoBoton(), (int)Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Boton(),0,4);
            // The focused background is shown while pressed and the normal one after release or
            // cancel; returning false lets the click still fire.
            Fondo_Boton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton, 2,Clase_Configuracion_Alertas_Options_Basic.getKey_Imagen_Button_foco(), Utils.getTamanioImageDownload(3,context),(int)Clase_Configuracion_Alertas_Options_Basic.getAnchoBoton(), (int)Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Boton(),0,0);
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton, 2,Clase_Configuracion_Alertas_Options_Basic.getKey_Imagen_Button(), Utils.getTamanioImageDownload(3,context),(int)Clase_Configuracion_Alertas_Options_Basic.getAnchoBoton(), (int)Clase_Configuracion_Alertas_Options_Basic.getAlto_Fondo_Boton(),0,0);
                    }
                    return false;
                }
            });
            Fondo_Boton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Integer.valueOf needs the key to be a whole number; a key such as "1.5"
                    // passes the Float sort in init but would throw here when the row is clicked.
                    ManagerInterno.OptionButtonControl(identificador, Integer.valueOf(Array_Valores_Botones[pos]));
                    me.dismiss();
                }
            });

            final TextView texto_boton = new TextView(context);
            texto_boton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_Options_Basic.getKey_Font_Button(), texto_boton, 4, Gravity.CENTER, 0, 0, 0, 0);
            // The label is the translation of the value stored under this row's sorted key.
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
        // The system button column is vertical and full width, wrapping the height of its rows.
        parte_botones_LinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        parte_botones_LinearLayout.setOrientation(LinearLayout.VERTICAL);
        parte_botones_LinearLayout.setGravity(Gravity.LEFT);
        for (int j = 0; j < Botones.size(); j++) {
            final int pos = j;
            final LinearLayout Fondo_Boton = new LinearLayout(context);
            // The row height is the system button height times altoventana: 90 at factor 0.7 gives
            // 63.
            final LinearLayout.LayoutParams params_boton = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(Clase_Configuracion_Alertas_System.getAlto_Fondo_Boton()*altoventana));
            params_boton.setMargins((int)Clase_Configuracion_Alertas_System.getMargen_Laterales_Botones(), (int)Clase_Configuracion_Alertas_System.getAlto_Margen_Mensaje_Botones(), (int)Clase_Configuracion_Alertas_System.getMargen_Laterales_Botones(),0);
            Fondo_Boton.setLayoutParams(params_boton);
            Fondo_Boton.setOrientation(LinearLayout.VERTICAL);
            Fondo_Boton.setGravity(Gravity.LEFT);
            Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton, 2,Clase_Configuracion_Alertas_System.getKey_Imagen_Button(), Utils.getTamanioImageDownload(3,context),(int)Clase_Configuracion_Alertas_System.getAnchoBoton(), (int)(Clase_Configuracion_Alertas_System.getAlto_Fondo_Boton()*altoventana),0,4);
            // A press shows the focused background and release or cancel the normal one, both at
            // the scaled height; returning false lets the click still fire.
            Fondo_Boton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton, 2,Clase_Configuracion_Alertas_System.getKey_Imagen_Button_foco(), Utils.getTamanioImageDownload(3,context),(int)Clase_Configuracion_Alertas_System.getAnchoBoton(), (int)(Clase_Configuracion_Alertas_System.getAlto_Fondo_Boton()*altoventana),0,0);
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton, 2,Clase_Configuracion_Alertas_System.getKey_Imagen_Button(), Utils.getTamanioImageDownload(3,context),(int)Clase_Configuracion_Alertas_System.getAnchoBoton(), (int)(Clase_Configuracion_Alertas_System.getAlto_Fondo_Boton()*altoventana),0,0);
                    }
                    return false;
                }
            });


            //***** Generamos la info del botton **
            String key_name_json = "";
            // Each value is JSON with a "tipo" field. For "booking" or "funnel" the "label_value"
            // text becomes the label. Any other tipo leaves the label empty, and a missing field
            // or invalid JSON is logged with an empty label.
            try {
                JSONObject info = new JSONObject(Botones.get(Array_Valores_Botones[j]));
                if(info.getString("tipo").equals("booking")){
                    key_name_json = info.getString("label_value");
                }else if(info.getString("tipo").equals("funnel")){
                    key_name_json = info.getString("label_value");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Logs the label, the alert tag, the raw value and the position used for this row.
            Log.d("PRUEBA_JSON", "key_name_json: " + key_name_json);
            Log.d("PRUEBA_JSON", "identificador: " + identificador);
            Log.d("PRUEBA_JSON", "Array_Valores_Botones[pos]: " + Botones.get(Array_Valores_Botones[j]));
            Log.d("PRUEBA_JSON", "POS: " + j);


            Fondo_Boton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A callback receives the 0-based position and the raw JSON of the row, so the
                    // first row reports 0, unlike the 1-based option lists; without a callback the
                    // same values go to ManagerInterno's extended callback. Both paths dismiss.
                    if(response_Alert != null){
                        me.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                Log.d("PRUEBA_JSON", "response_Alert response_Alert  Array_Valores_Botones[pos]: "+ Botones.get(Array_Valores_Botones[pos]));
                                response_Alert.onResponse_alert(identificador,pos, Botones.get(Array_Valores_Botones[pos]));
                                me.dismiss();


                            }
                        });

                    }else {
                        // The ManagerInterno path runs directly instead of through runOnUiThread,
                        // since click listeners already run on the UI thread.
                        ManagerInterno.OptionTabButtonActionExtends(identificador, pos, Botones.get(Array_Valores_Botones[pos]));
                        me.dismiss();
                    }
                }
            });

            final TextView texto_boton = new TextView(context);
            texto_boton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            texto_boton.setTextColor(Color.DKGRAY);
            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_System.getKey_Font_Button(), texto_boton, 4, Gravity.CENTER, 0, 0, 0, 0);
            // The label is the label_value text as it stands, without translation.
            texto_boton.setText(key_name_json);
            Fondo_Boton.addView(texto_boton);
            parte_botones_LinearLayout.addView(Fondo_Boton);
        }

        return parte_botones_LinearLayout;
    }

    /**
     * Editable alert sized by Clase_Configuracion_Alertas_Edit, with the message in a grey
     * EditText and buttons chosen by tipoBoton, which is the entry count. OK reports 1 and Yes
     * reports 1 with an empty payload; only No hands over the typed text.
     */
    private View CargarAlertaEditCustom(int ContadorKey, int tipoBoton) {


        RelativeLayout RL_Contenedor_Total = new RelativeLayout(context);
        RelativeLayout.LayoutParams params_RL_RL_Contenedor_Total = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
        RL_Contenedor_Total.setLayoutParams(params_RL_RL_Contenedor_Total);
        RL_Contenedor_Total.setGravity(Gravity.CENTER);


        RelativeLayout RL_Contenedor_Principal = new RelativeLayout(context);
        RelativeLayout.LayoutParams params_RL_Contenedor_Principal = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Background());
        RL_Contenedor_Principal.setLayoutParams(params_RL_Contenedor_Principal);

        LinearLayout LL_Fondo_Logo_Superior=new LinearLayout(context);
        RelativeLayout.LayoutParams params_LL_Fondo_Logo_Superior=new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Logo_Superior() );
        params_LL_Fondo_Logo_Superior.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params_LL_Fondo_Logo_Superior.addRule(RelativeLayout.CENTER_HORIZONTAL);
        LL_Fondo_Logo_Superior.setLayoutParams(params_LL_Fondo_Logo_Superior);
        LL_Fondo_Logo_Superior.setGravity(Gravity.CENTER_HORIZONTAL);
        RL_Contenedor_Principal.addView(LL_Fondo_Logo_Superior);

        // Tapping a logo strip dismisses the alert, discarding anything typed.
        LL_Fondo_Logo_Superior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                me.dismiss();
            }
        });

        CacheImageView logo_Superior=new CacheImageView(context);
        LinearLayout.LayoutParams params_Logo_Superior=new LinearLayout.LayoutParams(Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Logo_Superior());
        logo_Superior.setLayoutParams(params_Logo_Superior);
        LL_Fondo_Logo_Superior.addView(logo_Superior);
        Funciones_Utilidades.Obtener_Image_Template(context, logo_Superior,8,"NAVIGATION_BAR_LOGO",Utils.getTamanioImageDownload(3,context),Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(),(int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Logo_Superior(), 0, 0, 4);


        LinearLayout LL_Fondo_Logo_Inferior=new LinearLayout(context);
        RelativeLayout.LayoutParams params_LL_Fondo_Logo_Inferior=new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Logo_Inferior() );
        params_LL_Fondo_Logo_Inferior.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        LL_Fondo_Logo_Inferior.setLayoutParams(params_LL_Fondo_Logo_Inferior);
        RL_Contenedor_Principal.addView(LL_Fondo_Logo_Inferior);

        LL_Fondo_Logo_Inferior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                me.dismiss();
            }
        });


        RelativeLayout RL_Fondo_Alerta=new RelativeLayout(context);
        // The bordered area is centred in the box and padded by the border margin so the content
        // stays inside the drawn frame.
        RelativeLayout.LayoutParams params_RL_Fondo_Alerta=new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Edit.getTamanio_Total_Alerta_Con_Bordes());
        RL_Fondo_Alerta.setLayoutParams(params_RL_Fondo_Alerta);
        params_RL_Fondo_Alerta.addRule(RelativeLayout.CENTER_IN_PARENT);
        RL_Fondo_Alerta.setPadding((int) Clase_Configuracion_Alertas_Edit.getMargen_Borde(), (int) Clase_Configuracion_Alertas_Edit.getMargen_Borde(), (int) Clase_Configuracion_Alertas_Edit.getMargen_Borde(), (int) Clase_Configuracion_Alertas_Edit.getMargen_Borde());

        RL_Contenedor_Principal.addView(RL_Fondo_Alerta);


        Funciones_Utilidades.Obtener_Image_Template(context, RL_Fondo_Alerta, 1, Clase_Configuracion_Alertas_Edit.getKey_Imagen_Background(), Utils.getTamanioImageDownload(3,context), Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Edit.getTamanio_Total_Alerta_Con_Bordes(), 0, 4);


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
        params_LL_Fondo_message.addRule(RelativeLayout.BELOW,LL_Fondo_Titulo.getId());
        LL_Fondo_message.setLayoutParams(params_LL_Fondo_message);
        LL_Fondo_message.setGravity(Gravity.CENTER);
        RL_Fondo_Alerta.addView(LL_Fondo_message);


        ScrollView SV_Contenedor_Mensaje= new ScrollView(context);
        FrameLayout.LayoutParams params_SV_Contenedor_Mensaje=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Message());
        SV_Contenedor_Mensaje.setLayoutParams(params_SV_Contenedor_Mensaje);
        LL_Fondo_message.addView(SV_Contenedor_Mensaje);

        LinearLayout Contenedor_Mensaje = new LinearLayout(context);
        // The wrapper has a fixed message height and is centred, with the message-to-buttons gap
        // below it.
        RelativeLayout.LayoutParams params_Contenedor_Mensaje = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Message()));
        Contenedor_Mensaje.setGravity(Gravity.CENTER);
        params_Contenedor_Mensaje.setMargins(0, 0, 0, (int)Clase_Configuracion_Alertas_Edit.getAlto_Margen_Mensaje_Botones());
        params_Contenedor_Mensaje.addRule(RelativeLayout.BELOW, LL_Fondo_Titulo.getId());
        Contenedor_Mensaje.setLayoutParams(params_Contenedor_Mensaje);

        // The EditText has the fixed message height, so longer text scrolls inside the field and
        // the outer ScrollView.
        EditText textView_Message=new EditText(context);
        LinearLayout.LayoutParams params_Textview_Message=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Message());
        textView_Message.setLayoutParams(params_Textview_Message);
        Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas_Edit.getKey_Font_Mensaje(),textView_Message, 4, Gravity.CENTER, 0, 0, 0, 0);
        textView_Message.setBackgroundColor(Color.LTGRAY);
        textView_Message.setText(message);

        Contenedor_Mensaje.addView(textView_Message);
        SV_Contenedor_Mensaje.addView(Contenedor_Mensaje);


        // A count of 0 adds no buttons, 1 adds OK and 2 adds Yes and No; larger counts add none.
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
                params_LL_Fondo_Boton_OK.setMargins((int) Clase_Configuracion_Alertas_Edit.getMargen_Laterales_Botones(), 0, (int) Clase_Configuracion_Alertas_Edit.getMargen_Laterales_Botones(), 0);
                LL_Fondo_Boton_OK.setLayoutParams(params_LL_Fondo_Boton_OK);

                Funciones_Utilidades.Obtener_Image_Template(context, LL_Fondo_Boton_OK, 2, Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_OK(), Utils.getTamanioImageDownload(3,context), (int)Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0, 4);

                TextView textView_boton_OK=new TextView(context);
                LinearLayout.LayoutParams params_textView_boton_OK=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                textView_boton_OK.setLayoutParams(params_textView_boton_OK);
                Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas_Edit.getKey_Font_Button_OK(),textView_boton_OK, 4, Gravity.CENTER, 0, 0, 0, 0);
                textView_boton_OK.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("1")));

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
                        // OK reports option 1 to ManagerInterno and dismisses, without the typed
                        // text and without checking response_Alert.
                        ManagerInterno.OptionButtonControl(identificador, 1);
                        me.dismiss();
                    }
                });

                LL_Fondo_Boton_OK.addView(textView_boton_OK);
                RL_Fondo_Alerta.addView(LL_Fondo_Boton_OK);
                break;

            // Yes uses key "1" and No key "2" for their labels, placed at the bottom-left and
            // bottom-right.
            case 2:// Botones SI y NO
                LinearLayout LL_Fondo_Boton_YES=new LinearLayout(context);
                RelativeLayout.LayoutParams params_LL_Fondo_BotonYES=new RelativeLayout.LayoutParams((int)Clase_Configuracion_Alertas_Edit.getAnchoBoton(),(int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones());
                params_LL_Fondo_BotonYES.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params_LL_Fondo_BotonYES.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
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
                        // Yes reports 1 with an empty payload to ManagerInterno's extended
                        // callback, so the typed text is not sent on this path.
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
                params_LL_Fondo_BotonNO.setMargins(0, 0, (int) Clase_Configuracion_Alertas_Edit.getMargen_Laterales_Botones(), 0);
                LL_Fondo_Boton_NO.setLayoutParams(params_LL_Fondo_BotonNO);

                Funciones_Utilidades.Obtener_Image_Template(context, LL_Fondo_Boton_NO, 2, Clase_Configuracion_Alertas_Edit.getKey_Imagen_Button_NO(), Utils.getTamanioImageDownload(3,context), (int)Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int)Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones(), 0, 4);

                TextView textView_boton_No=new TextView(context);
                LinearLayout.LayoutParams params_textView_boton_No=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                textView_boton_No.setLayoutParams(params_textView_boton_No);
                Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas_Edit.getKey_Font_Button_NO(),textView_boton_No, 4, Gravity.CENTER, 0, 0, 0, 0);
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

                LL_Fondo_Boton_NO.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Con un receptor propio se le entrega el texto introducido; si no, va al gestor interno
                        if(response_Alert!=null)
                        {
                            // The log text calls this the yes button although it sits in the No
                            // handler; it records the typed text before it is handed over with
                            // option 2.
                            me.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Logger.debugSR1_Full("AUTHENTICATOR","pulsando sobre el boton si, textView_Message.getText().toString(): "+textView_Message.getText().toString(),"");
                                    response_Alert.onResponse_alert(identificador, 2, textView_Message.getText().toString());
                                    me.dismiss();
                                }
                            });


                        }else {
                            // Without a callback the typed text goes to ManagerInterno's extended
                            // callback with option 2, then the alert closes.
                            ManagerInterno.OptionTabButtonActionExtends(identificador, 2, textView_Message.getText().toString());
                            me.dismiss();
                        }

                    }
                });

                LL_Fondo_Boton_NO.addView(textView_boton_No);
                RL_Fondo_Alerta.addView(LL_Fondo_Boton_NO);
                break;

        }


        RL_Contenedor_Total.addView(RL_Contenedor_Principal);



        return RL_Contenedor_Total ;
    }


    private View CargarAlertaEditNoCancelable(final int viewType, int accion)
    {
        // Screen-sized layer that centres a box sized by the edit configuration. Its logo strips
        // have no click listeners, so they do not close the alert.
        RelativeLayout Fondo_General = new RelativeLayout(context);
        RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
        Fondo_General.setLayoutParams(Params);
        Fondo_General.setGravity(Gravity.CENTER);

        RelativeLayout Fondo_Todos = new RelativeLayout(context);
        RelativeLayout.LayoutParams ParamsFondo = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Background());
        Fondo_Todos.setLayoutParams(ParamsFondo);

        LinearLayout Fondo_Logo_Superior = new LinearLayout(context);
        RelativeLayout.LayoutParams ParamsLogoSuperior = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Logo_Superior());
        ParamsLogoSuperior.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        ParamsLogoSuperior.addRule(RelativeLayout.CENTER_HORIZONTAL);
        Fondo_Logo_Superior.setLayoutParams(ParamsLogoSuperior);
        Fondo_Logo_Superior.setGravity(Gravity.CENTER_HORIZONTAL);
        Fondo_Todos.addView(Fondo_Logo_Superior);


        CacheImageView Logo_Superior = new CacheImageView(context);
        LinearLayout.LayoutParams ParamsLogo_Superior = new LinearLayout.LayoutParams(Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Logo_Superior());
        Logo_Superior.setLayoutParams(ParamsLogo_Superior);
        Fondo_Logo_Superior.addView(Logo_Superior);
        Funciones_Utilidades.Obtener_Image_Template(context, Logo_Superior, 8, "NAVIGATION_BAR_LOGO", Utils.getTamanioImageDownload(3, context), Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Logo_Superior(), 0, 0, 4);


        LinearLayout Fondo_Logo_Inferior = new LinearLayout(context);
        RelativeLayout.LayoutParams ParamsLogoInferior = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Logo_Inferior());
        ParamsLogoInferior.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        Fondo_Logo_Inferior.setLayoutParams(ParamsLogoInferior);
        // The bottom logo strip is added without any click listener, so taps on it do nothing.
        Fondo_Todos.addView(Fondo_Logo_Inferior);

        RelativeLayout Fondo_Alerta = new RelativeLayout(context);
        RelativeLayout.LayoutParams ParamsFondoAlerta = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Edit.getTamanio_Total_Alerta_Con_Bordes());
        Fondo_Alerta.setLayoutParams(ParamsFondoAlerta);
        ParamsFondoAlerta.addRule(RelativeLayout.CENTER_IN_PARENT);
        Fondo_Alerta.setPadding((int) Clase_Configuracion_Alertas_Edit.getMargen_Borde(), (int) Clase_Configuracion_Alertas_Edit.getMargen_Borde(), (int) Clase_Configuracion_Alertas_Edit.getMargen_Borde(), (int) Clase_Configuracion_Alertas_Edit.getMargen_Borde());
        Fondo_Todos.addView(Fondo_Alerta);
        Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Alerta, 1, Clase_Configuracion_Alertas_Edit.getKey_Imagen_Background(), Utils.getTamanioImageDownload(3, context), Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Edit.getTamanio_Total_Alerta_Con_Bordes(), 0, 4);

        // These checks follow the addView of the bordered area, since bringToFront only reorders
        // children already added.
        if (Clase_Configuracion_Alertas_Edit.getLogo_Superior_Front()) {   Fondo_Logo_Superior.bringToFront();   }
        if (Clase_Configuracion_Alertas_Edit.getLogo_Inferior_Front()) {   Fondo_Logo_Inferior.bringToFront();   }


        LinearLayout Contenedor_Titulo = new LinearLayout(context);
        RelativeLayout.LayoutParams ParamsFondoContenedorTitulo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Titulo());
        Contenedor_Titulo.setLayoutParams(ParamsFondoContenedorTitulo);
        ParamsFondoContenedorTitulo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The generated id anchors the message area and the field wrapper below the title.
        Contenedor_Titulo.setId(Utils.getNumberId());

        TextView Titulo = new TextView(context);
        Titulo.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // For viewType 2 the title uses a fixed font key for the private event code alert;
        // otherwise it uses the edit configuration's title font.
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

        // The field is final because the button handlers below read its text when they run.
        final EditText textView_Message = new EditText(context);
        if (viewType == 2)
        {
            // For viewType 2 an entry row 10% of the screen height is built, with 2% side margins
            // around the field: on a 1920-tall screen that is a 192 row and 38 margins.
            int margin = (int)(Utils.getHeightDevice(context) *.02);
            LinearLayout contenedorPrincipalMensaje = new LinearLayout(context);
            contenedorPrincipalMensaje.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(context) *.10)));
            contenedorPrincipalMensaje.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);



            LinearLayout.LayoutParams signinMail_LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            signinMail_LayoutParams.setMargins(margin, 0 ,margin ,0);

            textView_Message.setLayoutParams(signinMail_LayoutParams);
            contenedorPrincipalMensaje.addView(textView_Message);

            // The row and the field each get their own template image, so the code field is drawn
            // over a framed strip.
            Funciones_Utilidades.Obtener_Image_Template(context,contenedorPrincipalMensaje,2,"EVENT_CODE_TEXT_AREA_MY_CONGRESSES_LIST_EVENTS_IMAGE",Utils.getTamanioImageDownload(3,context),LinearLayout.LayoutParams.MATCH_PARENT,(int)(Utils.getHeightDevice(context) *.10),0,0);
            Funciones_Utilidades.Obtener_Image_Template(context, textView_Message,5, "FIELD_ENTER_CODE_MY_EVENTS_IMAGE", Utils.getTamanioImageDownload(3,context), LinearLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, 0, 0);

            // The field starts empty, on a single line, and shows the translated ENTER_CODE hint
            // until the user types.
            Funciones_Utilidades.Pon_Atributos_texto_Full("",context,"MY_EVENTSV2_ALERT_TEXFIELD_FONT",textView_Message,5,Gravity.CENTER_VERTICAL|Gravity.LEFT,0,0,0,0);
            textView_Message.setSingleLine();
            textView_Message.setHint(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ENTER_CODE"));

            LinTemp.addView(contenedorPrincipalMensaje);
        }
        else
        {
            // For other view types the message itself is placed in a grey EditText as editable
            // text of the message height.
            textView_Message.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Message()));
            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_Edit.getKey_Font_Mensaje(), textView_Message, 4, Gravity.CENTER, 0, 0, 0, 0);
            textView_Message.setBackgroundColor(Color.LTGRAY);
            textView_Message.setText(message);
            LinTemp.addView(textView_Message);

        }

        scroll.addView(LinTemp);
        // The entry count again picks the buttons: 0 gives none, 1 gives OK, 2 gives Yes and No.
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
                        // OK sends the typed text as option 1, except in the event-code view where
                        // an empty payload is sent; it then dismisses.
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
                // In the event-code view Yes and No use fixed validate and close font keys, both
                // normally and while pressed, instead of the configured ones.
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
                        // Yes sends the typed text only in the event-code view: typing "ABC" there
                        // reports option 1 with "ABC", while viewType 1 reports option 1 with "".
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
                        // No hands the typed text over as option 2, to response_Alert when set or
                        // else to ManagerInterno's extended callback, and both paths dismiss.
                        if (response_Alert != null) {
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

        // Only the screen-sized layer is returned; the box with all its content sits inside it.
        Fondo_General.addView(Fondo_Todos);
        return Fondo_General;
    }

}
