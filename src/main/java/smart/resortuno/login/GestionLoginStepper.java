/*
 * Builds the login screen's top bar and the step-by-step intro carousel shown for an
 * establishment, and resolves the texts that carousel uses. pintaBarra stores the Context in the
 * shared static field and sets the bar height, then passes its new views to LoadLogoApp and
 * LoadImagenLeftNavBar, which read that static state, so pintaBarra must run first.
 * CargarFilaHorizontal picks a template for the establishment and hands off to the onboarding
 * view, Cargar_Template_SR1 or Cargar_Template_Parques. Each of the last two builds a ViewPager
 * with a CirclePageIndicator over a list of Clase_Stepper_Item. getStringNodeAndStepper resolves a
 * text key in three tiers: resort strings, then the stepper node, then built-in Spanish or English
 * fallbacks.
 */
package smart.resortuno.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;

import smart.resortuno.Login;
import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesGeo;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsAnimations;
import smart.resortuno.modulos.Clase_Stepper_Item;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.onboarding.View_Onboarding;
import smart.resortuno.pageindicator.CirclePageIndicator;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;

public class GestionLoginStepper {

    /**
     * Side notice drawn by pinta_texto_vertical_warner; it is public and not final, so it can be
     * reassigned before that method reads it.
     */
    public static String  texto_warner_lateral = "PARQUE WARNER and logo, LOONEY TUNES, POLICE ACADEMY and all related characters and elements are trademarks of and ® Warner Bros. Entertainment Inc. YOGI BEAR, SCOOBY-DOO, THE FLINTSTONES and all related characters and elements are trademarks of and ® Hanna-Barbera. DC SUPER HEROES and all related characters and elements are trademarks of and ® DC Comics.\n(s14)";

    public static final String  texto_warner_lateral_al_reves ="                                                                                                                          (s14)\n                 and ® Hanna-Barbera. DC SUPER HEROES and all related characters and elements are trademarks of and ® DC Comics.\n             Entertainment  Inc. YOGI BEAR, SCOOBY-DOO, THE FLINTSTONES and all related characters and elements are trademarks of  \n  PARQUE WARNER and logo, LOONEY TUNES, POLICE ACADEMY and all related characters and elements are trademarks of and ® Warner Bros.  ";

    /**
     * Shared Context. pintaBarra sets it, and getStringNodeAndStepper sets it from Login.getMe()
     * when it is null. LoadLogoApp, LoadImagenLeftNavBar and pintaImagenStepper use it without a
     * null check, so one of those two setters must have run first.
     */
    public static Context context;
    /**
     * Bar height, 10% of device height, set by pintaBarra and read by LoadLogoApp; it stays 0
     * until pintaBarra runs.
     */
    public static int Tamanio_Height_NavBar;
    /**
     * Template id last chosen by CargarFilaHorizontal; it keeps its initial 1 until that method
     * runs.
     */
    static int id_Template=1;

    /**
     * Adds three children to relative in this order: a full-size text header that LoadLogoApp
     * later hides, a logo box centred at 60% width by 8% height, and a left icon box. It then
     * fills the logo box and the icon box.
     */
    public static void pintaBarra(RelativeLayout relative, Context my_context,Color my_header_text_color,int tipo_header_icon,int id_rio_responsivo) {

        context = my_context;
        // Must be set before LoadLogoApp, which uses it as the bar height; for example, a device
        // height of 1920 px gives 192 px.
        Tamanio_Height_NavBar = (int) (Utils.getHeightDevice(context) * 0.10);
        TextView show_text_header = new TextView(context);
        show_text_header.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        relative.addView(show_text_header);
        relative.setGravity(Gravity.CENTER);
        relative.setScrollContainer(false);
        LinearLayout logoLayout = new LinearLayout(context);

        RelativeLayout.LayoutParams Params_IMAGEN_Buttom = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.60), (int) (Utils.getHeightDevice(context) * 0.08));
        logoLayout.setLayoutParams(Params_IMAGEN_Buttom);
        // The rule is added to the same params object already set on logoLayout, and the view is
        // added to relative only afterwards, so the centring still takes effect.
        Params_IMAGEN_Buttom.addRule(RelativeLayout.CENTER_IN_PARENT);
        relative.addView(logoLayout);

        LinearLayout left_linear= new LinearLayout(context);
        relative.addView(left_linear);

        relative.setBackgroundColor(Color.WHITE);
        // LoadLogoApp swaps the bar's own layout params for LinearLayout params of full width by
        // Tamanio_Height_NavBar.
        LoadLogoApp(show_text_header, logoLayout, relative, id_rio_responsivo);

        LoadImagenLeftNavBar(left_linear, tipo_header_icon,my_context);


        Log.d("SR1", "PINTANDO BuildNavBar LoadLogoApp");

    }


    /**
     * Hides the text header and clears navBarLogoApp before adding one CacheImageView that shows
     * the drawable id_rio_responsivo. The clearing means repeated calls replace the logo instead
     * of stacking copies. Any exception is swallowed, which can leave the bar half built with no
     * log.
     */
    public static void LoadLogoApp(TextView show_text_header, final LinearLayout navBarLogoApp, RelativeLayout show_3, int id_rio_responsivo) {
        Log.d("SR1", "CARGANDO LoadLogoApp");
        try {

            // Reads the height computed by pintaBarra; if pintaBarra has not run, this is 0 and
            // the bar collapses.
            show_3.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Tamanio_Height_NavBar));
            show_text_header.setText("");
            show_text_header.setVisibility(View.INVISIBLE);

            navBarLogoApp.setVisibility(View.VISIBLE);
            navBarLogoApp.setGravity(Gravity.CENTER);
            try {
                // The inner try lets a failed clear still go on to add the image.
                navBarLogoApp.removeAllViews();
            } catch (Exception e) {
            }
            CacheImageView imageApp = new CacheImageView(context);
            LinearLayout.LayoutParams LayoutParamsImagenLogoApp = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.60), (int) (Utils.getHeightDevice(context) * 0.08));

            imageApp.setLayoutParams(LayoutParamsImagenLogoApp);
            imageApp.setAdjustViewBounds(true);
            imageApp.setImageResource(id_rio_responsivo);
            navBarLogoApp.addView(imageApp);
        } catch (Exception e) {
        }
    }

    /**
     * Pins a box to the left edge, vertically centred, at 8% width by 10% height. The drawable
     * tipo_header_icon is set as the box background; the inner CacheImageView is given no image.
     * Sizes come from the static context, not from cont. A tap casts cont to FragmentActivity and
     * finishes it, so any other Context type throws ClassCastException on click.
     */
    public static void LoadImagenLeftNavBar(LinearLayout left_linear, int tipo_header_icon,  Context cont) {
        try {
            // Clearing first stops repeated calls from adding extra image views and listeners.
            left_linear.removeAllViews();
            left_linear.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(
                    (int) (Utils.getWidthDevice(context) * 0.08), (int) (Utils.getHeightDevice(context) * 0.10));
            // Side margins are 5% of width; for example, a 1080 px width gives 54 px on each side
            // around an 86 px wide box (1080 × 0.08 = 86.4, truncated).
            linearParams.setMargins((int) (Utils.getWidthDevice(context) * 0.05), 0, (int) (Utils.getWidthDevice(context) * 0.05), 0);
            linearParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            linearParams.addRule(RelativeLayout.CENTER_VERTICAL);
            left_linear.setGravity(Gravity.CENTER_VERTICAL);
            left_linear.setLayoutParams(linearParams);
            final CacheImageView imagenLeft = new CacheImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.08), (int) (Utils.getHeightDevice(context) * 0.10));
            imagenLeft.setLayoutParams(lp);
            imagenLeft.setAdjustViewBounds(true);
            left_linear.setBackgroundResource(tipo_header_icon);

            left_linear.addView(imagenLeft);
            left_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Pulsado Home
                    ((FragmentActivity) cont).finish();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Stores the template id from TemplateType and builds the matching view. Id 7 gives the parks
     * stepper. Id 4 gives the onboarding view when Utils.isOnBoarding is true, and SR1 otherwise.
     * Id 5 and every unmatched id give SR1.
     */
    public static  View CargarFilaHorizontal(Context mcontext, int tamanio_altura_imagen, JsonNode roomAttributes, Establishment reserva, boolean is_landscape) {

        id_Template =  TemplateType.getTemplateEstablishment(reserva);
        Logger.debugSR1_Basic("STEPPER", "1");
        // Se elige la plantilla del stepper según el establecimiento
        switch (id_Template){
                case 7:

                    return Cargar_Template_Parques(mcontext,tamanio_altura_imagen,roomAttributes,reserva,is_landscape);
                case 4:
                    if (Utils.isOnBoarding(mcontext)) {
                        // Page argument 1 and the static Login.onboardingInterface callback are
                        // passed through unchanged.
                        return View_Onboarding.getViewOnborading(mcontext,roomAttributes,reserva,is_landscape,1, Login.onboardingInterface);
                    } else {
                        return Cargar_Template_SR1(mcontext,tamanio_altura_imagen,roomAttributes,reserva,is_landscape);
                    }
                case 5:

                    return Cargar_Template_SR1(mcontext,tamanio_altura_imagen,roomAttributes,reserva,is_landscape);

        }

        // Reached for any id without a case, so unknown templates still get the SR1 stepper.
        return Cargar_Template_SR1(mcontext,tamanio_altura_imagen,roomAttributes,reserva,is_landscape);

    }

    /**
     * Reads three title/subtitle pairs from roomAttributes and builds three pages in portrait, or
     * only the third in landscape. Children are stacked in a RelativeLayout in this order: the
     * pager, the slider button, the hand overlay (portrait only), then the indicator. Afterwards
     * the slider button is filled with page 0's texts.
     */
    public static View Cargar_Template_SR1(Context mcontext, int tamanio_altura_imagen, JsonNode roomAttributes, Establishment reserva, boolean is_landscape) {

        String String_step_title1 = "";
        String String_step_title2 = "";
        String String_step_title3 = "";

        String String_step_subtitle1 = "";
        String String_step_subtitle2 = "";
        String String_step_subtitle3 = "";


        String_step_title1 = Funciones_Utilidades.Obtener_String_Key_Stepper(mcontext,"STEP_BY_STEP_SYNC_TITLE1",roomAttributes);
        String_step_title2 = Funciones_Utilidades.Obtener_String_Key_Stepper(mcontext,"STEP_BY_STEP_SYNC_TITLE2",roomAttributes);
        String_step_title3 = Funciones_Utilidades.Obtener_String_Key_Stepper(mcontext,"STEP_BY_STEP_SYNC_TITLE3",roomAttributes);

        String_step_subtitle1 = Funciones_Utilidades.Obtener_String_Key_Stepper(mcontext,"STEP_BY_STEP_SYNC_TEXT1",roomAttributes);
        String_step_subtitle2 = Funciones_Utilidades.Obtener_String_Key_Stepper(mcontext,"STEP_BY_STEP_SYNC_TEXT2",roomAttributes);
        String_step_subtitle3 = Funciones_Utilidades.Obtener_String_Key_Stepper(mcontext,"STEP_BY_STEP_SYNC_TEXT3",roomAttributes);


        AnalyticsUtils.setScreenAnalytics("Step by Step Sync",mcontext,true);


        ArrayList<Clase_Stepper_Item> elementosSlider = new ArrayList<>();

        int anchura = Utils.getWidthDevice(mcontext);
        // The pager takes 90% of device height; for example, 1920 px gives 1728 px, with the
        // indicator margin at 76 px (1920 × 0.04 = 76.8, truncated).
        int altura = (int)(Utils.getHeightDevice(mcontext) * 0.90f);
        int margen_inferior_indicador = (int) (Utils.getHeightDevice(mcontext) * 0.040);

        int ocultar_indicador = 0;

        Logger.debugSR1_Basic("LOBBY", "isLandscape " + is_landscape);

        if (is_landscape == false) {

            elementosSlider.add(new Clase_Stepper_Item("STEP_BY_STEP_INTRO_IMAGE1", String_step_title1, String_step_subtitle1, false, roomAttributes));
            elementosSlider.add(new Clase_Stepper_Item("STEP_BY_STEP_INTRO_IMAGE2", String_step_title2, String_step_subtitle2, false, roomAttributes));
            // Only this item gets true in the fourth argument, marking it as the last page.
            elementosSlider.add(new Clase_Stepper_Item("STEP_BY_STEP_INTRO_IMAGE3", String_step_title3, String_step_subtitle3, true, roomAttributes));

            Logger.debugSR1_Basic("STEPPER", "en 000");

        } else {

            // En horizontal solo se muestra el último paso y se intercambian las medidas
            elementosSlider.add(new Clase_Stepper_Item("STEP_BY_STEP_INTRO_IMAGE3", String_step_title3, String_step_subtitle3, true, roomAttributes));
            // The width and height readings swap roles. For example, readings of 1080 × 1920 give
            // a pager 1920 wide and 972 tall (1080 × 0.9), with a 43 px indicator margin.
            anchura = Utils.getHeightDevice(mcontext) * 1;
            altura = (int) (Utils.getWidthDevice(mcontext) * 0.90f);
            margen_inferior_indicador = (int) (Utils.getWidthDevice(mcontext) * 0.040);
            // With a single page the indicator has nothing to show, so this flag hides it further
            // down.
            ocultar_indicador = 1;

        }

        //Posición del último slider
        final int max_pages_position = elementosSlider.size() - 1;

        Logger.debugSR1_Basic("STEPPER", "EN 1");
        RelativeLayout relativeStepperMain = new RelativeLayout(mcontext);
        // The root's height comes from the caller's tamanio_altura_imagen, while the pager inside
        // uses altura, so the two heights can differ.
        relativeStepperMain.setLayoutParams(new LinearLayout.LayoutParams(anchura, tamanio_altura_imagen));

        ViewPager viewpage_slider = new ViewPager(mcontext);
        viewpage_slider.setLayoutParams(new LinearLayout.LayoutParams(anchura, altura));
        relativeStepperMain.addView(viewpage_slider);
        //Cargando slide textos
        relativeStepperMain.addView(RecursosGraficosLogin.pintaSliderBoton(mcontext, is_landscape));
        if (is_landscape == false){
            // Added after the pager so the hand overlay draws on top of the pages.
            View imagen_solapable_pdf = UtilsAnimations.pinta_mano(mcontext, anchura, Utils.getHeightDevice(mcontext));
            relativeStepperMain.addView(imagen_solapable_pdf);
        }

        RecursosGraficosLogin.ShowCarruselLoginHorizontal slider_principal = new
                RecursosGraficosLogin.ShowCarruselLoginHorizontal(mcontext, elementosSlider, 0, is_landscape);


        // The adapter starts at position 0, the same page that rellenaSliderBoton fills below.
        viewpage_slider.setAdapter(slider_principal);
        final CirclePageIndicator indicador_circular = new CirclePageIndicator(mcontext);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.setMargins(0, 0, 0, margen_inferior_indicador);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicador_circular.setLayoutParams(layoutParams);

        indicador_circular.setViewPager(viewpage_slider);

        // Colours are looked up by key, with opaque grey values passed as the last argument.
        int circulo_lleno = Funciones_Utilidades.Obtener_Image_Color_Stepper(roomAttributes,mcontext,"STEP_BY_STEP_CURRENT_PAGE_POINT_COLOR",0xffcccccc);
        int circulo_vacio = Funciones_Utilidades.Obtener_Image_Color_Stepper(roomAttributes,mcontext,"STEP_BY_STEP_OTHER_PAGES_POINT_COLOR",0xff888888);

        indicador_circular.setFillColor(circulo_lleno);
        indicador_circular.setStrokeColor(circulo_vacio);

        indicador_circular.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Sends an analytics screen event for pages 0, 1 and 2 only; landscape has just
                // page 0, so only the first event can fire there.
                Log.i("stepper", "selected " + position);
                if (position == max_pages_position) {
                    indicador_circular.setVisibility(View.VISIBLE);
                } else {
                    indicador_circular.setVisibility(View.VISIBLE);
                }
                if (position == 0){
                    Gestion_Eventos.sendEventFirebaseScreen(mcontext, "Intro Resort", "resort", true);
                }else if (position == 1){
                    Gestion_Eventos.sendEventFirebaseScreen(mcontext, "Loading resort /1", "resort", true);
                }else if (position == 2){
                    Gestion_Eventos.sendEventFirebaseScreen(mcontext, "Loading resort /2", "resort", true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Added last, so the indicator sits above the pager and the overlay, near the bottom edge.
        relativeStepperMain.addView(indicador_circular);
        if (ocultar_indicador == 1)
            indicador_circular.setVisibility(View.INVISIBLE);


        // Fills the slider button for page 0 to match the pager's starting page.
        RecursosGraficosLogin.rellenaSliderBoton(mcontext, is_landscape, elementosSlider,0);

        return relativeStepperMain;

    }



    /**
     * Loads the stepper image keyed by tipo_imagen into showView at ancho × alto. It uses the
     * static context, so pintaBarra or getStringNodeAndStepper must already have set it.
     */
    public static void pintaImagenStepper(JsonNode roomAttributes,View showView,String tipo_imagen,int ancho,int alto) {

        Funciones_Utilidades.Obtener_Image_Template_Plus_Stepper(roomAttributes, context,showView,8,tipo_imagen,Utils.getTamanioImageDownload(1, context),ancho,alto, 0, 0, 3, false);

    }



    /**
     * Builds three pages: an animated intro page (the trailing true), then two pages that each
     * carry three title/subtitle pairs, steps 1–3 and steps 4–6. Inside a RelativeLayout, a
     * vertical column holds the logo, the pager and the indicator. The side notice may be drawn
     * underneath and the hand overlay on top. A location check result goes to the adapter, and the
     * page tracker posicion_swipe is reset.
     */
    public static View Cargar_Template_Parques(Context mcontext, int tamanio_altura_imagen, JsonNode roomAttributes, Establishment reserva, boolean is_landscape) {

        String String_step_animated_title = "";
        String String_step_animated_subtitle = "";


        String String_step_title1 = "";
        String String_step_title2 = "";
        String String_step_title3 = "";
        String String_step_title4 = "";
        String String_step_title5 = "";
        String String_step_title6 = "";

        String String_step_subtitle1 = "";
        String String_step_subtitle2 = "";
        String String_step_subtitle3 = "";
        String String_step_subtitle4 = "";
        String String_step_subtitle5 = "";
        String String_step_subtitle6 = "";

        String_step_animated_title = Funciones_Utilidades.Obtener_String_Key_Stepper(mcontext,"STEP_BY_STEP_ANIMATED_IMAGES_TITLE",roomAttributes);
        String_step_animated_subtitle = Funciones_Utilidades.Obtener_String_Key_Stepper(mcontext,"STEP_BY_STEP_ANIMATED_IMAGES_SUBTITLE",roomAttributes);

        String_step_title1 = Funciones_Utilidades.Obtener_String_Key_Stepper(mcontext,"STEP_BY_STEP_SYNC_TITLE1",roomAttributes);
        String_step_title2 = Funciones_Utilidades.Obtener_String_Key_Stepper(mcontext,"STEP_BY_STEP_SYNC_TITLE2",roomAttributes);
        String_step_title3 = Funciones_Utilidades.Obtener_String_Key_Stepper(mcontext,"STEP_BY_STEP_SYNC_TITLE3",roomAttributes);
        String_step_title4 = Funciones_Utilidades.Obtener_String_Key_Stepper(mcontext,"STEP_BY_STEP_SYNC_TITLE4",roomAttributes);
        String_step_title5 = Funciones_Utilidades.Obtener_String_Key_Stepper(mcontext,"STEP_BY_STEP_SYNC_TITLE5",roomAttributes);
        String_step_title6 = Funciones_Utilidades.Obtener_String_Key_Stepper(mcontext,"STEP_BY_STEP_SYNC_TITLE6",roomAttributes);

        String_step_subtitle1 = Funciones_Utilidades.Obtener_String_Key_Stepper(mcontext,"STEP_BY_STEP_SYNC_TEXT1",roomAttributes);
        String_step_subtitle2 = Funciones_Utilidades.Obtener_String_Key_Stepper(mcontext,"STEP_BY_STEP_SYNC_TEXT2",roomAttributes);
        String_step_subtitle3 = Funciones_Utilidades.Obtener_String_Key_Stepper(mcontext,"STEP_BY_STEP_SYNC_TEXT3",roomAttributes);
        String_step_subtitle4 = Funciones_Utilidades.Obtener_String_Key_Stepper(mcontext,"STEP_BY_STEP_SYNC_TEXT4",roomAttributes);
        String_step_subtitle5 = Funciones_Utilidades.Obtener_String_Key_Stepper(mcontext,"STEP_BY_STEP_SYNC_TEXT5",roomAttributes);
        String_step_subtitle6 = Funciones_Utilidades.Obtener_String_Key_Stepper(mcontext,"STEP_BY_STEP_SYNC_TEXT6",roomAttributes);


        AnalyticsUtils.setScreenAnalytics("Step by Step Sync",mcontext,true);


        ArrayList<Clase_Stepper_Item> elementosSlider = new ArrayList<>();
 /* -----------------------------------------------------------*/
 /* -------------------- IMAGENES ANIMADAS --------------------*/
 /* -----------------------------------------------------------*/

        elementosSlider.add(new Clase_Stepper_Item("STEP_BY_STEP_INTRO_IMAGE1", String_step_animated_title, String_step_animated_subtitle, false, roomAttributes,"","","","",true));
        elementosSlider.add(new Clase_Stepper_Item("STEP_BY_STEP_INTRO_IMAGE1", String_step_title1, String_step_subtitle1, false, roomAttributes,String_step_title2,String_step_subtitle2,String_step_title3,String_step_subtitle3,false));
        // As in SR1, true in the fourth argument marks the final page; with three items,
        // max_pages_position is 2.
        elementosSlider.add(new Clase_Stepper_Item("STEP_BY_STEP_INTRO_IMAGE2", String_step_title4, String_step_subtitle4, true, roomAttributes,String_step_title5,String_step_subtitle5,String_step_title6,String_step_subtitle6,false));

        //Posición del último slider
        final int max_pages_position = elementosSlider.size() - 1;


        int anchura=Utils.getWidthDevice(mcontext);
        //Se dejan margenes
        int altura= (int) (Utils.getHeightDevice(mcontext)*0.90f);



        int margen_inferior_indicador= (int) (Utils.getHeightDevice(mcontext)*0.04);


        // Landscape swaps the width and height readings, as in Cargar_Template_SR1.
        if (is_landscape==true){
            anchura=Utils.getHeightDevice(mcontext)*1;
            altura= (int) (Utils.getWidthDevice(mcontext)*0.90f);
            margen_inferior_indicador= (int) (Utils.getWidthDevice(mcontext)*0.04);

        }


        RelativeLayout relativeStepperMain = new RelativeLayout(mcontext);
        relativeStepperMain.setLayoutParams(new RelativeLayout.LayoutParams(anchura, tamanio_altura_imagen));

        LinearLayout relativeStepperMainvertical = new LinearLayout(mcontext);

        relativeStepperMainvertical.setLayoutParams(new LinearLayout.LayoutParams(anchura, tamanio_altura_imagen));
        relativeStepperMainvertical.setGravity(Gravity.CENTER);
        relativeStepperMainvertical.setOrientation(LinearLayout.VERTICAL);

        int height_logo = (int) (Utils.getHeightDevice(mcontext)*0.2);
        int width_logo = (int) (Utils.getWidthDevice(mcontext)*0.5);

        CacheImageView hola =new CacheImageView(mcontext);

        RelativeLayout.LayoutParams ParamsImagen_Men = new RelativeLayout.LayoutParams(width_logo, height_logo);
        hola.setAdjustViewBounds(true);
        hola.setLayoutParams(ParamsImagen_Men);

        ViewPager viewpage_slider = new ViewPager(mcontext);
        // Logo height is subtracted so the logo and pager together fit in altura. For example, a
        // device height of 1920 gives altura 1728 and a logo 384 tall, leaving a 1344 px pager
        // with a 76 px bottom margin.
        LinearLayout.LayoutParams ParamsImagen_Men2 = new LinearLayout.LayoutParams(anchura, altura-height_logo);

        ParamsImagen_Men2.setMargins(0, 0, 0, margen_inferior_indicador);
        viewpage_slider.setLayoutParams(ParamsImagen_Men2);

        // Fills the logo view at the logo's own width and height, using mcontext rather than the
        // static context.
        Funciones_Utilidades.Obtener_Image_Template_Plus_Stepper(roomAttributes, mcontext,hola,8,"STEP_BY_STEP_LOGO",Utils.getTamanioImageDownload(1, mcontext),width_logo,height_logo, 1, 0, 3, false);


        relativeStepperMainvertical.addView(hola);
        relativeStepperMainvertical.addView(viewpage_slider);

        // Added before the column, so the column and overlay draw over the side notice.
        if(Utils.isParqueWarner(reserva)){
            //Se pinta el texto verticalmente por el lateral
            relativeStepperMain.addView(pinta_texto_vertical_warner(reserva,mcontext));
        }

        relativeStepperMain.addView(relativeStepperMainvertical);
        // Added last so the hand overlay covers everything beneath it.
        relativeStepperMain.addView(UtilsAnimations.pinta_mano(mcontext, anchura, Utils.getHeightDevice(mcontext)));

        // A true result stores "yes" under Login.GEOLOCATION_IDCOMPLEX. A false result writes
        // nothing, so an earlier "yes" stays.
        boolean ya_en_parque = FuncionesGeo.obtienePosicionEstablishment(mcontext,reserva);
        if (ya_en_parque == true) {
            Funciones_aux.insertaElementoShared(mcontext,Login.GEOLOCATION_IDCOMPLEX,"yes");
        }

        // This adapter also receives the pager itself and the location flag.
        RecursosGraficosLogin.ShowCarruselLoginHorizontalParques slider_principal = new
                RecursosGraficosLogin.ShowCarruselLoginHorizontalParques(mcontext, elementosSlider, 0, is_landscape,viewpage_slider,ya_en_parque);


        viewpage_slider.setAdapter(slider_principal);
        CirclePageIndicator indicador_circular = new CirclePageIndicator(mcontext);

        // The indicator is 5% of device height tall and is appended to the vertical column below
        // the pager.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(mcontext)*0.05));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        indicador_circular.setLayoutParams(layoutParams);

        indicador_circular.setViewPager(viewpage_slider);


        int circulo_lleno = Funciones_Utilidades.Obtener_Image_Color_Stepper(roomAttributes,mcontext,"STEP_BY_STEP_CURRENT_PAGE_POINT_COLOR",0xffcccccc);
        int circulo_vacio = Funciones_Utilidades.Obtener_Image_Color_Stepper(roomAttributes,mcontext,"STEP_BY_STEP_OTHER_PAGES_POINT_COLOR",0xff888888);

        indicador_circular.setFillColor(circulo_lleno);
        indicador_circular.setStrokeColor(circulo_vacio);

        // Reset so a newly built stepper reports page 0 until the user swipes.
        posicion_swipe=0;

        indicador_circular.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.i("stepper", "selected " + position);
                // Saved in the static field read by getPosicionSwipeActualParques.
                posicion_swipe = position;
                // On the last page the indicator is hidden and refresca_movimiento_textos_parques
                // runs for that page. Returning to an earlier page shows the indicator again.
                if (position == max_pages_position) {

                    indicador_circular.setVisibility(View.INVISIBLE);

                    RecursosGraficosLogin.refresca_movimiento_textos_parques(viewpage_slider, position);

                } else {
                    indicador_circular.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        relativeStepperMainvertical.addView(indicador_circular);
        return relativeStepperMain;

    }

    /**
     * Returns the last page selected in the most recently built parks stepper. It is 0 right after
     * building, and SR1 pages never change it.
     */
    public static int getPosicionSwipeActualParques(){
        return posicion_swipe;
    }

    /**
     * A single static value, so only one parks stepper's position is tracked at a time.
     */
    static int posicion_swipe=0;
    /**
     * Returns a LayerDrawable whose first layer fills with color_cursor and is clipped
     * horizontally from the left. The ClipDrawable level (0 to 10000) sets how much is shown; for
     * example, 5000 reveals the left half. The second layer is a transparent stroke shape.
     */
    public static Drawable createProgressDrawable(Context context,int color_fondo, int color_cursor) {
        Log.i("stepper", "colores: "+color_fondo+" "+color_cursor);
        ShapeDrawable out = new ShapeDrawable();
        out.getPaint().setStyle(Paint.Style.STROKE);
        out.getPaint().setColor(Color.TRANSPARENT);
        ShapeDrawable que_recorre = new ShapeDrawable();
        que_recorre.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        que_recorre.getPaint().setColor(color_cursor);
        ClipDrawable cipped = new ClipDrawable(que_recorre, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        return new LayerDrawable(new Drawable[]{cipped, out});
    }


    /**
     * Returns the resort string for original when the lookup gives anything other than the key
     * itself. Otherwise it tries "STEP_BY_STEP_" + original in nodotin, and if that also comes
     * back as its own key it uses stringStepperAPelo. For example, an unmapped "ENTER" ends as
     * "Entrar" or "Enter". A null nodotin returns the key unchanged.
     */
    public static String getStringNodeAndStepper(JsonNode nodotin,String original){
        if (context == null){
            // This writes the shared static field, so later calls to the other helpers also use
            // this Context.
            context = Login.getMe();
        }
        String value_resort = Funciones_Utilidades.Obtener_String_Key(context,original);
        if (!value_resort.equals(original)) {
            return value_resort;
        }else{
            if (nodotin != null){
                //Si el valor no ha sido cambiado en el hotel, consulto en el Stepper
                String new_key = "STEP_BY_STEP_"+original;

                String value_stepper = Funciones_Utilidades.Obtener_String_Key_Stepper(context,new_key,nodotin);
                if (!value_stepper.equals(new_key)) {
                    return value_stepper;
                }
                else {
                    //Tampoco está en el Stepper, se traduce directamente
                    return stringStepperAPelo(original,context);
                }
            }else{
                return  original;
            }
        }

    }

    /**
     * Reads "language" from the "user" preferences, defaulting to "en". "es" selects the Spanish
     * texts and any other value selects English. Only NO_CONNECTION, ERROR_CONNECTION_ENTER and
     * ENTER have texts; any other key is returned as given.
     */
    public static String stringStepperAPelo(String original, Context mcontext){
        SharedPreferences sharedPreferences = mcontext.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
        String language = sharedPreferences.getString("language","en");
        String A_Pelo_New=original;
        if (language.equals("es")) {
            if (original.equals("NO_CONNECTION")){
                //NO_CONNECTION
                A_Pelo_New = "No hay conexión";
            }else if (original.equals("ERROR_CONNECTION_ENTER")){
                //ERROR_CONNECTION_ENTER
                A_Pelo_New = "Hubo en error de conexión, por favor inténtelo otra vez";
            }else if (original.equals("ENTER")){
                //ENTER
                A_Pelo_New = "Entrar";
            }

        } else {
            if (original.equals("NO_CONNECTION")){
                //NO_CONNECTION
                A_Pelo_New = "No connection";
            }else if (original.equals("ERROR_CONNECTION_ENTER")){
                //ERROR_CONNECTION_ENTER
                A_Pelo_New = "There was a connection error, please try again.";
            }else if (original.equals("ENTER")){
                //ENTER
                A_Pelo_New = "Enter";
            }

        }
        return A_Pelo_New;
    }


    /**
     * Builds a box aligned to the right that holds the side notice. On API 11 and above the box is
     * a square one screen-width on each side, centred vertically by its top margin, and the text
     * is rotated 90 degrees. Below API 11 the box fills the screen, the text sits at the bottom
     * and is not rotated.
     */
    public static View pinta_texto_vertical_warner(Establishment reserva,Context mcontext) {


        //Se pinta el texto verticalmente por el lateral
        RelativeLayout relative_texto_vertical_warner = new RelativeLayout(mcontext);

        int first_Param = Utils.getWidthDevice(mcontext);
        int second_Param = (Utils.getHeightDevice(mcontext) * 1);

        RelativeLayout.LayoutParams ParamsImagen_Buttom = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ParamsImagen_Buttom = new RelativeLayout.LayoutParams(first_Param, first_Param);

            // For example, 1080 × 1920 gives a top margin of (1920 − 1080) / 2 = 420, which
            // centres the square vertically.
            ParamsImagen_Buttom.setMargins(0, (second_Param - first_Param) / 2, 0, 0);
        } else {

            ParamsImagen_Buttom = new RelativeLayout.LayoutParams(first_Param, second_Param);
            ParamsImagen_Buttom.setMargins(0, 0, 0, (int) (second_Param * 0.03));

        }

        ParamsImagen_Buttom.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        relative_texto_vertical_warner.setLayoutParams(ParamsImagen_Buttom);

        TextView texto_lateral = new TextView(mcontext);
        LinearLayout.LayoutParams ParamsImagen_Buttom2 = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ParamsImagen_Buttom2 = new LinearLayout.LayoutParams(first_Param, first_Param);
        } else {
            ParamsImagen_Buttom2 = new LinearLayout.LayoutParams(first_Param, second_Param);
        }
        texto_lateral.setLayoutParams(ParamsImagen_Buttom2);
        texto_lateral.setText(texto_warner_lateral);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            texto_lateral.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        } else {
            texto_lateral.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }
        texto_lateral.setTextColor(Color.WHITE);
        // Size comes from Funciones_Utilidades.obtener_tam_letra_relativo with a factor of 5, so
        // it scales with the device.
        texto_lateral.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(mcontext, 5));
        texto_lateral.setShadowLayer(1, 1, 1, Color.DKGRAY);


        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            relative_texto_vertical_warner.addView(texto_lateral);
        } else {
            // View.setRotation only exists from API 11, which is why the older branch skips it.
            // The rotation pivots on the view's centre by default, so the square box keeps the
            // rotated text in place.
            texto_lateral.setRotation(90);
            relative_texto_vertical_warner.addView(texto_lateral);

        }


        return relative_texto_vertical_warner;
    }

}
