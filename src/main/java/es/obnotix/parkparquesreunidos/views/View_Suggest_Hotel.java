/*
 * Builds the hotel suggestion screen in code, without XML layouts. Cargar_Template_Suggest_Hotel
 * wraps a caller-supplied LinearLayout in a centred outer layout sized to the fragment and returns
 * that outer view. Cargar_Info_Suggest_Hotel fills a container with an icon row, a title, a
 * subtitle, three single-line text fields and a bottom action button. The three EditText views are
 * kept in static fields that each call to Cargar_Info_Suggest_Hotel overwrites. The button's click
 * handler reads their current text and hands name, city, country and the network interface to
 * Funciones_Suggest.Check_Info_Send_Suggest.
 */
package es.obnotix.parkparquesreunidos.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import es.obnotix.parkparquesreunidos.config.Config_Static_COLOR;
import es.obnotix.parkparquesreunidos.config.Config_Static_FONTS;
import es.obnotix.parkparquesreunidos.config.Config_Static_IMAGES;
import es.obnotix.parkparquesreunidos.function.Funciones_Suggest;

import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.views.Utils_componets_View;

public class View_Suggest_Hotel {

    /**
     * Gives contenidopadre fragment-sized layout params and adds it as the only child of a new
     * centred wrapper, then returns the wrapper for the caller to attach. contenidopadre must not
     * already have a parent, because Android's addView throws IllegalStateException for a view
     * that is already attached.
     */
    public static View Cargar_Template_Suggest_Hotel(Context context, LinearLayout contenidopadre) {
        //Creamos una estructura y la configuramos
        LinearLayout contenedorFragment_Tab_Hotel_bottom = new LinearLayout(context);
        contenedorFragment_Tab_Hotel_bottom.setGravity(Gravity.CENTER);
        contenedorFragment_Tab_Hotel_bottom.setLayoutParams(new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment()));
        // An empty click listener still makes the wrapper clickable. Taps on its empty area are
        // then consumed here instead of reaching views behind the fragment.
        contenedorFragment_Tab_Hotel_bottom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
            }
        });

        //Creamos una estructura y la configuramos
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment());
        // TOP | CENTER stacks the children from the top and centres them horizontally.
        // Cargar_Info_Suggest_Hotel relies on this when it appends rows to this layout.
        contenidopadre.setGravity(Gravity.TOP | Gravity.CENTER);
        contenidopadre.setOrientation(LinearLayout.VERTICAL);
        contenidopadre.setLayoutParams(params);
        // Same empty listener as above, so taps between the child rows are absorbed by the inner
        // layout.
        contenidopadre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        contenidopadre.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_FRAGMENT_DEFAULT);
        contenedorFragment_Tab_Hotel_bottom.addView(contenidopadre);
        return contenedorFragment_Tab_Hotel_bottom;
    }

    /**
     * Static so the anonymous click listener can read them, and other classes may too. They stay
     * null until Cargar_Info_Suggest_Hotel has run, and afterwards hold only the fields from its
     * most recent call.
     */
    public static EditText EditText_Name;
    public static EditText EditText_City;
    public static EditText EditText_Pais;

    /**
     * Appends the form rows to view_Container in the order they are added, which is their
     * top-to-bottom order on screen. mNetworkInterface is only captured for the button click; it
     * is not used while building the views.
     */
    public static void Cargar_Info_Suggest_Hotel(final Context context, LinearLayout view_Container, final NetworkInterface mNetworkInterface){

        //Creamos las variables de tamaño para las vistas a agregar
        int alto_BANNER_TOP_Y_TITLE=View_Tab_View_AND_Button.getAltoPantalla(0.10f);
        int ancho_BANNER_TOP_Y_TITLE=View_Tab_View_AND_Button.getAnchoPantalla();
        int alto_IMAGEN_ICON_TOP=View_Tab_View_AND_Button.getAltoPantalla(0.08f);
        int ancho_IMAGEN_ICON_TOP=View_Tab_View_AND_Button.getAnchoPantalla();
        int alto_TEXTO_TITLE=View_Tab_View_AND_Button.getAltoPantalla(0.05f);
        int ancho_TEXTO_TITLE=View_Tab_View_AND_Button.getAnchoPantalla();
        int alto_TEXTO_MARGEN=View_Tab_View_AND_Button.getAltoPantalla(0.005f);
        int alto_TEXTO_SUB_TITLE=View_Tab_View_AND_Button.getAltoPantalla(0.08f);
        int ancho_TEXTO_SUB_TITLE=View_Tab_View_AND_Button.getAnchoPantalla();
        int alto_EditText_Name=View_Tab_View_AND_Button.getAltoPantalla(0.08f);
        int ancho_EditText_Name=View_Tab_View_AND_Button.getAnchoPantalla(0.8f);
        int alto_MARGEN_VERTICAL=View_Tab_View_AND_Button.getAltoPantalla(0.02f);
        int alto_MARGEN_ACTION_BUTTON=View_Tab_View_AND_Button.getAltoPantalla(0.04f);
        int alto_BUTTON_ACTION=View_Tab_View_AND_Button.getAltoPantalla(0.1f);
        int ancho_BUTTON_ACTION=View_Tab_View_AND_Button.getAnchoPantalla(0.9f);

        // The icon is added inside this margin view rather than directly to view_Container. The
        // cast assumes getView_Margen returns a LinearLayout, otherwise it throws
        // ClassCastException.
        LinearLayout View_Margen_1 = (LinearLayout) Utils_componets_View.getView_Margen(0, context, ancho_BANNER_TOP_Y_TITLE, alto_BANNER_TOP_Y_TITLE, 0, 0, 0, 0);
        //Alineamos abajo el elemento interior
        View_Margen_1.setGravity(Gravity.BOTTOM);
        view_Container.addView(View_Margen_1);


        /**IMAGEN TOP*/
        ImageView View_Imagen_Top = new ImageView(context);
        View_Imagen_Top.setLayoutParams(new LinearLayout.LayoutParams(ancho_IMAGEN_ICON_TOP, alto_IMAGEN_ICON_TOP));
        View_Imagen_Top.setScaleType(ImageView.ScaleType.FIT_CENTER);
        View_Imagen_Top.setImageResource(Config_Static_IMAGES.ICON_SUGGEST_TOP_VIEW);
        View_Margen_1.addView(View_Imagen_Top);

        /**TEXTO TITLE*/
        TextView TextView_Title = new TextView(context);
        LinearLayout.LayoutParams paramsTEXT_TITLE = new LinearLayout.LayoutParams(ancho_TEXTO_TITLE, alto_TEXTO_TITLE);
        // Only a small top gap, taken from alto_TEXTO_MARGEN, separates the title from the icon
        // row above it.
        paramsTEXT_TITLE.setMargins(0, alto_TEXTO_MARGEN, 0, 0);
        TextView_Title.setGravity(Gravity.CENTER);
        TextView_Title.setLayoutParams(paramsTEXT_TITLE);
        TextView_Title.setTextColor(Color.parseColor("#000000"));
        TextView_Title.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 15));
        TextView_Title.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS_BOLD, context));
        // Visible text is looked up by key through Obtener_String_Key, so the wording comes from
        // the app's string source and not from this class.
        TextView_Title.setText(Funciones_Utilidades.Obtener_String_Key(context, "SUGGEST_HOTEL"));
        view_Container.addView(TextView_Title);

        /**TEXTO SUB TITULO*/
        TextView TextView_Subititle = new TextView(context);
        LinearLayout.LayoutParams paramsTEXT_sub_TITLE = new LinearLayout.LayoutParams(ancho_TEXTO_SUB_TITLE, alto_TEXTO_SUB_TITLE);
        // BOTTOM gravity places the subtitle at the lower edge of its tall 0.08f row, close to the
        // first field below it.
        TextView_Subititle.setGravity(Gravity.CENTER | Gravity.BOTTOM);
        TextView_Subititle.setLayoutParams(paramsTEXT_sub_TITLE);
        TextView_Subititle.setTextColor(Color.parseColor("#000000"));
        TextView_Subititle.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 15));
        TextView_Subititle.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
        TextView_Subititle.setText(Funciones_Utilidades.Obtener_String_Key(context, "INSERT_HOTEL_NAME_CITY"));
        view_Container.addView(TextView_Subititle);

        /**EditText_Name*/
        EditText_Name = new EditText(context);
        LinearLayout.LayoutParams params_EditText = new LinearLayout.LayoutParams(ancho_EditText_Name, alto_EditText_Name);
        // Only the first field gets a top margin, and every field gets a bottom margin.
        // LinearLayout adds neighbouring margins together, so giving City and Country a top margin
        // as well would double the gap between fields.
        params_EditText.setMargins(0, alto_MARGEN_VERTICAL, 0, alto_MARGEN_VERTICAL);
        EditText_Name.setGravity(Gravity.CENTER);
        EditText_Name.setLayoutParams(params_EditText);
        EditText_Name.setTextColor(Color.parseColor("#000000"));
        EditText_Name.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 14));
        EditText_Name.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
        EditText_Name.setHintTextColor(Color.parseColor("#000000"));
        EditText_Name.setHint(Funciones_Utilidades.Obtener_String_Key(context, "HOTEL_NAME"));
        EditText_Name.setBackgroundResource(Config_Static_IMAGES.BACKGROND_SUGGEST_BUTTOM_BASIC);
        // setSingleLine keeps each entry on one horizontally scrolling line.
        EditText_Name.setSingleLine();
        view_Container.addView(EditText_Name);

        /**EditText_City*/
        EditText_City = new EditText(context);
        LinearLayout.LayoutParams params_EditText_City = new LinearLayout.LayoutParams(ancho_EditText_Name, alto_EditText_Name);
        // A bottom margin only, following the spacing rule set by the name field.
        params_EditText_City.setMargins(0, 0, 0, alto_MARGEN_VERTICAL);
        EditText_City.setGravity(Gravity.CENTER);
        EditText_City.setLayoutParams(params_EditText_City);
        EditText_City.setTextColor(Color.parseColor("#000000"));
        EditText_City.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 14));
        EditText_City.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
        EditText_City.setHintTextColor(Color.parseColor("#000000"));
        EditText_City.setHint(Funciones_Utilidades.Obtener_String_Key(context, "CITY"));
        EditText_City.setBackgroundResource(Config_Static_IMAGES.BACKGROND_SUGGEST_BUTTOM_BASIC);
        EditText_City.setSingleLine();
        view_Container.addView(EditText_City);

        /**EditText_Pais*/
        EditText_Pais = new EditText(context);
        LinearLayout.LayoutParams params_EditText_Pais = new LinearLayout.LayoutParams(ancho_EditText_Name, alto_EditText_Name);
        params_EditText_Pais.setMargins(0, 0, 0, alto_MARGEN_VERTICAL);
        EditText_Pais.setGravity(Gravity.CENTER);
        EditText_Pais.setLayoutParams(params_EditText_Pais);
        EditText_Pais.setTextColor(Color.parseColor("#000000"));
        EditText_Pais.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 14));
        EditText_Pais.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
        EditText_Pais.setHintTextColor(Color.parseColor("#000000"));
        EditText_Pais.setHint(Funciones_Utilidades.Obtener_String_Key(context, "COUNTRY"));
        EditText_Pais.setBackgroundResource(Config_Static_IMAGES.BACKGROND_SUGGEST_BUTTOM_BASIC);
        EditText_Pais.setSingleLine();
        view_Container.addView(EditText_Pais);


        /**CONTEDOR RELATIVA DE LOS ELEMENTOS*/
        RelativeLayout Container_Relative_Stay_News = new RelativeLayout(context);
        RelativeLayout.LayoutParams paramsPRO = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        Container_Relative_Stay_News.setLayoutParams(paramsPRO);
        Container_Relative_Stay_News.setGravity(Gravity.CENTER_HORIZONTAL);
        view_Container.addView(Container_Relative_Stay_News);


        /**BUTTON_ACTION*/
        final TextView TextView_Button_Action = new TextView(context);
        RelativeLayout.LayoutParams paramsBUTTON_ACTION_DETALLES = new RelativeLayout.LayoutParams(
                ancho_BUTTON_ACTION,
                alto_BUTTON_ACTION);
        // Aligning to the parent's bottom edge, plus a bottom margin of alto_MARGEN_ACTION_BUTTON,
        // keeps the button slightly above the bottom of the remaining space.
        paramsBUTTON_ACTION_DETALLES.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        paramsBUTTON_ACTION_DETALLES.setMargins(0, 0, 0, alto_MARGEN_ACTION_BUTTON);
        TextView_Button_Action.setGravity(Gravity.CENTER);
        TextView_Button_Action.setLayoutParams(paramsBUTTON_ACTION_DETALLES);
        TextView_Button_Action.setTextColor(Color.parseColor("#FFFFFF"));
        TextView_Button_Action.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 16));
        TextView_Button_Action.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
        // The label is upper-cased after lookup, so the stored string can use any case.
        TextView_Button_Action.setText(Funciones_Utilidades.Obtener_String_Key(context, "STAY_TAB_BAR_SUGGEST").toUpperCase());
        TextView_Button_Action.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_SUGGEST_BUTTON);
        TextView_Button_Action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The text is read when the click happens, not when the form is built. Empty
                // fields arrive as empty strings, and any checking or sending is left to
                // Check_Info_Send_Suggest.
                Funciones_Suggest.Check_Info_Send_Suggest(context, mNetworkInterface, EditText_Name.getText().toString(), EditText_City.getText().toString(), EditText_Pais.getText().toString());
            }
        });
        // Gives pressed-state feedback by swapping the background colour, since the button is a
        // plain TextView with no selector background.
        TextView_Button_Action.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_MOVE is ignored, so the focus colour stays while the finger drags. The
                // normal colour returns only on UP or CANCEL.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    TextView_Button_Action.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_SUGGEST_BUTTON_FOCUS);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    TextView_Button_Action.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_SUGGEST_BUTTON);
                }
                // Returning false leaves the event unconsumed, so the TextView's own touch
                // handling still runs. Without it, the click listener above would never fire.
                return false;
            }
        });
        Container_Relative_Stay_News.addView(TextView_Button_Action);
    }


}
