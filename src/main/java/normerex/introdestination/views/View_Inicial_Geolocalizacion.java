/*
 * Builds a full-screen prompt asking the user to geolocate, in two steps that mirror the hotel
 * list screen. Cargar_Template_Inicial_Geolocation wraps a caller-supplied column in a centered
 * frame sized to the fragment and returns the frame. Cargar_Info_Inicial_Geolocation fills a
 * layout with a RelativeLayout that stacks a background image under a column. That column holds a
 * location icon, a fixed white message and a "GEOLOCALIZAR" button. Every size is derived from the
 * screen height and width reported by View_Tab_View_AND_Button.
 */
package normerex.introdestination.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import es.obnotix.parkparquesreunidos.config.Config_Static_COLOR;
import es.obnotix.parkparquesreunidos.config.Config_Static_FONTS;
import es.obnotix.parkparquesreunidos.config.Config_Static_IMAGES;

import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.views.Utils_componets_View;

public class View_Inicial_Geolocalizacion {

    /**
     * Sizes both the new outer frame and the supplied layout to the fragment dimensions; the
     * supplied layout must have no parent yet, since addView rejects an attached child.
     */
    public static View Cargar_Template_Inicial_Geolocation(Context context, LinearLayout linearLayout){
        LinearLayout linearLayout_principal = new LinearLayout(context);
        linearLayout_principal.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment());

        linearLayout_principal.setLayoutParams(layoutParams);
        linearLayout_principal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        LinearLayout.LayoutParams linearLayout_params = new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment());
        linearLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(linearLayout_params);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        linearLayout.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_FRAGMENT_DEFAULT);
        linearLayout_principal.addView(linearLayout);

        return linearLayout_principal;

    }

    /**
     * Builds its views on each call without clearing linearLayout, so calling it twice adds a
     * second prompt below the first.
     */
    public static void Cargar_Info_Inicial_Geolocation(final Context context, LinearLayout linearLayout){

        int msg_inicial_color = Color.parseColor("#FFFFFF");

        int alto_pantalla = View_Tab_View_AND_Button.getAltoPantalla();
        int ancho_pantalla = View_Tab_View_AND_Button.getAnchoPantalla();
        View_Tab_View_AND_Button.getAltoFragment();
        View_Tab_View_AND_Button.getAnchoFragment();

        // For a 1920 x 1080 screen: icon height 288, side margin 54, content width 972, button
        // height 192, icon top offset 384, gap between components 38 (38.4 truncated).
        int alto_foto_doctor = (int) (alto_pantalla * 0.15);
        int margen_general = (int) (ancho_pantalla * 0.05);
        int ancho_global_componentes = ancho_pantalla - (margen_general * 2);
        int ancho_boton = ancho_global_componentes;
        int alto_boton_action = (int) (alto_pantalla * 0.10);
        int margen_top_logo = (int) (alto_pantalla * 0.20);

        int margen_entre_componentes = (int) (alto_pantalla * 0.02);

        int tam_texto_msg = 15;
        int tam_texto_button_msg = 16;

        LinearLayout.LayoutParams linearLayout_params = null;
        LinearLayout.LayoutParams ic = null;

        // The RelativeLayout is screen-sized; because its children get no positioning rules, each
        // one sits at the top-left corner and later children draw above earlier ones.
        RelativeLayout relativeLayout_principal = (RelativeLayout) Utils_componets_View.getView(1, context, ancho_pantalla, alto_pantalla);

        linearLayout.addView(relativeLayout_principal);

        ImageView imageView = new ImageView(context);
        // Center-crop fills the whole screen with the background image, trimming whichever
        // dimension overflows.
        linearLayout_params = new LinearLayout.LayoutParams(ancho_pantalla, alto_pantalla);
        imageView.setLayoutParams(linearLayout_params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(Config_Static_IMAGES.VIEW_INICIAL_GEOLOCATION_BACKGROUND);

        relativeLayout_principal.addView(imageView);

        // Added after the image, so the icon, message and button draw over the background.
        LinearLayout linearLayout_infoActiva = (LinearLayout) Utils_componets_View.getView(0, context, ancho_pantalla, alto_pantalla);
        linearLayout_infoActiva.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        relativeLayout_principal.addView(linearLayout_infoActiva);

        /*Mensajes Iniciales*/
        ImageView ic_view = new ImageView(context);
        ic = new LinearLayout.LayoutParams(ancho_pantalla, alto_foto_doctor);
        // The icon is pushed down by 20% of the screen height, which places the whole group in the
        // upper-middle of the screen.
        ic.setMargins(0, margen_top_logo, 0, 0);
        ic_view.setLayoutParams(ic);
        ic_view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ic_view.setImageResource(Config_Static_IMAGES.VIEW_INICIAL_LOCATION_ICON_LOCATION);
        linearLayout_infoActiva.addView(ic_view);

        TextView TextView_MSG_Home = new TextView(context);
        // The message is limited to the content width so long text wraps inside the side margins
        // instead of running to the screen edges.
        linearLayout_params = new LinearLayout.LayoutParams(ancho_global_componentes, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView_MSG_Home.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout_params.setMargins(0, margen_entre_componentes, 0, 0);
        TextView_MSG_Home.setLayoutParams(linearLayout_params);
        TextView_MSG_Home.setTextColor(msg_inicial_color);
        TextView_MSG_Home.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, tam_texto_msg));
        TextView_MSG_Home.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
        TextView_MSG_Home.setText("Para poder darte un servicio con la máxima calidad necesitamos que te geolocalices, será un momentito.");
        linearLayout_infoActiva.addView(TextView_MSG_Home);

        /********** Agregamos el botón de acción action *************/
        final TextView TextView_Button_Action = new TextView(context);
        linearLayout_params = new LinearLayout.LayoutParams(ancho_boton, alto_boton_action);
        // The left and right margins plus the button width add up to the full screen width, e.g.
        // 54 + 972 + 54 = 1080.
        linearLayout_params.setMargins(margen_general, margen_general, margen_general, 0);
        TextView_Button_Action.setGravity(Gravity.CENTER);
        TextView_Button_Action.setLayoutParams(linearLayout_params);
        TextView_Button_Action.setTextColor(Config_Static_COLOR.VIEW_INICIAL_LOCATION_TEXT_BUTTON);
        TextView_Button_Action.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, tam_texto_button_msg));
        TextView_Button_Action.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
        TextView_Button_Action.setText("GEOLOCALIZAR");
        TextView_Button_Action.setBackgroundColor(Config_Static_COLOR.VIEW_INICIAL_GEOLOCATION_BACKGROUND_COLOR_BUTTON);
        linearLayout_infoActiva.addView(TextView_Button_Action);

        // The listener marks the button clickable; its body performs no work, so a tap only
        // produces the color feedback from the touch listener below.
        TextView_Button_Action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });

        TextView_Button_Action.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Switches to the focus color on press and restores the normal color on release or
                // cancel, so a drag that the system cancels does not leave the button highlighted.
                if(motionEvent.getAction() == motionEvent.ACTION_DOWN){
                    TextView_Button_Action.setBackgroundColor(Config_Static_COLOR.VIEW_INICIAL_GEOLOCATION_BACKGROUND_COLOR_BUTTON_FOCUS);
                }else if(motionEvent.getAction() == motionEvent.ACTION_UP || motionEvent.getAction() == motionEvent.ACTION_CANCEL){
                    TextView_Button_Action.setBackgroundColor(Config_Static_COLOR.VIEW_INICIAL_GEOLOCATION_BACKGROUND_COLOR_BUTTON);
                }
                // Returning false leaves the event unconsumed, so the view's normal click handling
                // still runs after the color change.
                return false;
            }
        });

        /********** FIN Agregamos el botón de acción action *************/
    }
}
