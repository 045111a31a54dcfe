/*
 * Builds a full-screen geolocation prompt: a background image with a location icon, an explanatory
 * label and a GEOLOCALIZAR button laid over it. Cargar_Template_Inicial_Geolocation sizes the
 * caller's container to the fragment dimensions from View_Tab_View_AND_Button and wraps it in a
 * centring LinearLayout, which it returns. Cargar_Info_Inicial_Geolocation fills that same
 * container with the content, sized from the screen dimensions given by View_Tab_View_AND_Button.
 * The two methods share only the container the caller passes to both; neither calls the other.
 */
package es.obnotix.parkparquesreunidos.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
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



    public static View Cargar_Template_Inicial_Geolocation(final Context context, LinearLayout contenedor_Padre) {
        LinearLayout Linear_Horzizontal_GRAVITY_CENTER = new LinearLayout(context);
        Linear_Horzizontal_GRAVITY_CENTER.setGravity(Gravity.CENTER);
        // The wrapper centres its single child, the caller's container, inside a box of the
        // fragment's size.
        Linear_Horzizontal_GRAVITY_CENTER.setLayoutParams(new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment()));
        Linear_Horzizontal_GRAVITY_CENTER.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        LinearLayout.LayoutParams lp42 = new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment());
        // Top gravity with vertical orientation makes the content added later stack downward from
        // the top edge.
        contenedor_Padre.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        contenedor_Padre.setOrientation(LinearLayout.VERTICAL);
        contenedor_Padre.setLayoutParams(lp42);
        contenedor_Padre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        contenedor_Padre.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_FRAGMENT_DEFAULT);
        // The container becomes a child of the returned wrapper, so it must not already have a
        // parent. Android's addView throws IllegalStateException in that case.
        Linear_Horzizontal_GRAVITY_CENTER.addView(contenedor_Padre);

        return Linear_Horzizontal_GRAVITY_CENTER;

    }

    public static void Cargar_Info_Inicial_Geolocation(final Context context, LinearLayout contenedor_Padre) {
        int alto_pantalla = View_Tab_View_AND_Button.getAltoPantalla();
        int ancho_pantalla = View_Tab_View_AND_Button.getAnchoPantalla();
        int alto_contenedor = View_Tab_View_AND_Button.getAltoFragment();
        int ancho_contenedor = View_Tab_View_AND_Button.getAnchoFragment();
        // Each size is a fraction of the screen, truncated to an int. For a 1000x2000 px screen:
        // icon height 300, margen_paddings 50, tamanio_Contenido 1000 - 2*50 = 900, button height
        // 200, icon top margin 400, label top margin 40.
        int tamanio_icono_Ubicacion = (int) (alto_pantalla * 0.15);
        int margen_paddings = (int) (ancho_pantalla * 0.05);
        int tamanio_Contenido = ancho_pantalla - (margen_paddings * 2);
        int tamanio_Button = (int) (alto_pantalla * 0.1);
        int tamanio_margen_arriba_icono = (int) (alto_pantalla * 0.20);
        int tamanio_margen_arriba_Label = (int) (alto_pantalla * 0.02);

        /*
            -incluimos sobre main linear principal un layout principal
             que servirá para contener todos los datos mas
             una imagen a full size
        */
        // Layout principal
        RelativeLayout LinearPrincipal = (RelativeLayout) Utils_componets_View.getView(1, context, ancho_pantalla, alto_pantalla);

        // The RelativeLayout lets the background image and the content layout occupy the same
        // screen-sized area, one over the other.
        contenedor_Padre.addView(LinearPrincipal);

        //-insertamos un imageView donde mostraremos una imagen de fondo
        ImageView img_Fondo = new ImageView(context);
        img_Fondo.setLayoutParams(new LinearLayout.LayoutParams(ancho_pantalla, alto_pantalla));
        // CENTER_CROP fills the whole screen area without distortion, cropping whichever dimension
        // of the image overflows.
        img_Fondo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img_Fondo.setImageResource(Config_Static_IMAGES.VIEW_INICIAL_GEOLOCATION_BACKGROUND);

        // The image is added before the content layout. RelativeLayout draws children in insertion
        // order, so the content is drawn on top. Swapping the two addView calls would hide the
        // content behind the image.
        LinearPrincipal.addView(img_Fondo);

        //-linear layout con el contenido sobre la imagen de fondo
        LinearLayout Linear_imagen_fondo = (LinearLayout) Utils_componets_View.getView(0, context, ancho_pantalla, alto_pantalla);
        Linear_imagen_fondo.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        //-insertamos el linear layout en el layout principal
        LinearPrincipal.addView(Linear_imagen_fondo);

        //-primer elemento linear imagen inicial geolocation
        ImageView img_Ubicacion = new ImageView(context);

        // The icon's box spans the full screen width. FIT_CENTER scales the image to fit the 15%
        // height and centres it horizontally.
        LinearLayout.LayoutParams lp_img_ubicacion = new LinearLayout.LayoutParams(ancho_pantalla, tamanio_icono_Ubicacion);
        lp_img_ubicacion.setMargins(0, tamanio_margen_arriba_icono, 0, 0);

        img_Ubicacion.setLayoutParams(lp_img_ubicacion);
        img_Ubicacion.setScaleType(ImageView.ScaleType.FIT_CENTER);
        img_Ubicacion.setImageResource(Config_Static_IMAGES.VIEW_INICIAL_LOCATION_ICON_LOCATION);


        Linear_imagen_fondo.addView(img_Ubicacion);

        //-primer label texto de geolocation
        TextView Label_geolocation = new TextView(context);
        // The label is narrower than the screen by twice margen_paddings. The parent's horizontal
        // centre gravity, not its own margins, places it in the middle.
        LinearLayout.LayoutParams lp_Label_geolocation = new LinearLayout.LayoutParams(tamanio_Contenido, LinearLayout.LayoutParams.WRAP_CONTENT);
        Label_geolocation.setGravity(Gravity.CENTER_HORIZONTAL);
        lp_Label_geolocation.setMargins(0, tamanio_margen_arriba_Label, 0, 0);
        Label_geolocation.setLayoutParams(lp_Label_geolocation);
        Label_geolocation.setTextColor(Color.parseColor("#ffffff"));
        Label_geolocation.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 15));
        Label_geolocation.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
        Label_geolocation.setText("Para poder darte un servicio con la m\u00e1xima calidad necesitamos que te geolocalices, ser\u00e1 un momentito.");

        Linear_imagen_fondo.addView(Label_geolocation);

        //-button de geolocalizar
        final TextView TextView_Button_Action = new TextView(context);
        LinearLayout.LayoutParams lp_TextView_Button_Action = new LinearLayout.LayoutParams(tamanio_Contenido, tamanio_Button);
        // Width plus the left and right margins adds up to the full screen width: 900 + 50 + 50 =
        // 1000 in the example above.
        lp_TextView_Button_Action.setMargins(margen_paddings, margen_paddings, margen_paddings, 0);
        TextView_Button_Action.setGravity(Gravity.CENTER);
        TextView_Button_Action.setLayoutParams(lp_TextView_Button_Action);
        TextView_Button_Action.setTextColor(Config_Static_COLOR.VIEW_INICIAL_LOCATION_TEXT_BUTTON);
        TextView_Button_Action.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 16));
        TextView_Button_Action.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
        TextView_Button_Action.setText("GEOLOCALIZAR");
        TextView_Button_Action.setBackgroundColor(Config_Static_COLOR.VIEW_INICIAL_GEOLOCATION_BACKGROUND_COLOR_BUTTON);

        Linear_imagen_fondo.addView(TextView_Button_Action);

        TextView_Button_Action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Gives pressed feedback by swapping the background colour. ACTION_DOWN sets the focus
        // colour, and ACTION_UP or ACTION_CANCEL restores the normal one; the cancel case covers a
        // gesture taken away from the button.
        TextView_Button_Action.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    TextView_Button_Action.setBackgroundColor(Config_Static_COLOR.VIEW_INICIAL_GEOLOCATION_BACKGROUND_COLOR_BUTTON_FOCUS);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    TextView_Button_Action.setBackgroundColor(Config_Static_COLOR.VIEW_INICIAL_GEOLOCATION_BACKGROUND_COLOR_BUTTON);
                }
                // Returning false leaves the event unconsumed, so the view's own click handling
                // still receives the tap.
                return false;
            }
        });
    }
}
