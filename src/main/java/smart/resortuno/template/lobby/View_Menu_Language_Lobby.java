/*
 * Builds the language picker shown inside a DialogFragment: a full-screen base, a tap-to-close
 * layer, and a narrow column at the top right holding one row per establishment language.
 * Cargar_Template_Menu_Language_Lobby lays out the containers and then calls
 * LoadViewListaIdiomas_Lobby to fill the column. Each row gives press feedback by swapping its
 * template image and font on touch. A tap on a row stores that row's language code in
 * FuncionesLanguages.language_establecido_selector, dismisses the dialog and reloads the
 * navigation view. Taps on the outer layers only dismiss.
 */
package smart.resortuno.template.lobby;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import smart.resortuno.alertas.Tipos_Animaciones_Dialog;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Language;

public class View_Menu_Language_Lobby {

    public static View Cargar_Template_Menu_Language_Lobby(final Context context, LinearLayout LinearLayout_Container_View, final DialogFragment me) {


        /** Pongo la animacion que tendra el dialog **/
        try {
            // The animation is set on the dialog window's attributes before any view is built; if
            // the dialog or window is not available the exception is printed and the view is still
            // built, just without that animation.
            me.getDialog().getWindow().getAttributes().windowAnimations = Tipos_Animaciones_Dialog.ANIMATION_TIPO_DIALOG_IDIOMAS;
        } catch (Exception e) {
            e.printStackTrace();
        }


        /** Genero la vista base **/
        LinearLayout LinearLayout_Base = new LinearLayout(context);
        // The base is sized in pixels to the full device size from Utils, e.g. 1920x1080, not
        // MATCH_PARENT.
        LinearLayout.LayoutParams LayoutParams_Base = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
        LinearLayout_Base.setLayoutParams(LayoutParams_Base);




        RelativeLayout Layout_Container_Base = new RelativeLayout (context);
        LinearLayout.LayoutParams LayoutParams_ContainerBase_Base = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
        Layout_Container_Base.setLayoutParams(LayoutParams_ContainerBase_Base);
        LinearLayout_Base.addView(Layout_Container_Base);
        // The empty listener still makes this layer clickable, so taps that reach it stop here.
        Layout_Container_Base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        RelativeLayout.LayoutParams LayoutParams_LinearLayout_Container_View = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Right|top gravity, together with the island's ALIGN_PARENT_RIGHT rule below, puts the
        // language column in the top-right corner.
        LinearLayout_Container_View.setGravity(Gravity.RIGHT | Gravity.TOP);
        LinearLayout_Container_View.setOrientation(LinearLayout.VERTICAL);
        LinearLayout_Container_View.setLayoutParams(LayoutParams_LinearLayout_Container_View);
        /** Programo el click del view para que cierre el dialog **/
        LinearLayout_Container_View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    me.dismiss();
                } catch (Exception e) {

                }
            }
        });

        LinearLayout LinearLayout_Container_Island = new LinearLayout(context);
        // The island is 15% of the device width (288 px on a 1920 px screen) and as tall as the
        // rows it holds.
        RelativeLayout.LayoutParams LayoutParams_ContainerIsland = new RelativeLayout.LayoutParams((int)(Utils.getWidthDevice(context) * 0.15), ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutParams_ContainerIsland.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        LinearLayout_Container_Island.setLayoutParams(LayoutParams_ContainerIsland);
        LinearLayout_Container_View.addView(LinearLayout_Container_Island);





        LinearLayout Layout_Container_Language = new LinearLayout(context);
        // The list column has the island's width and a top margin of 10% of the device height,
        // e.g. 108 px on a 1080 px screen.
        LinearLayout.LayoutParams  LayoutParams_Layout_Container_Language = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(context) * 0.15), ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutParams_Layout_Container_Language.setMargins(0, (int)(Utils.getHeightDevice(context) * 0.1), 0, 0);
        LayoutParams_ContainerIsland.addRule(RelativeLayout.CENTER_VERTICAL);
        Layout_Container_Language.setLayoutParams(LayoutParams_Layout_Container_Language);
        Layout_Container_Language.setOrientation(LinearLayout.VERTICAL);
        LinearLayout_Container_Island.addView(Layout_Container_Language);
        // White is set before the template background image request, so the column has a solid
        // colour whatever that request does.
        Layout_Container_Language.setBackgroundColor(Color.WHITE);

        /** Pongo la imagen de fondo de la lista de idiomas **/
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container_Language, 2, "LOBBY_ZONE_LANGUAGE_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), (int)(Utils.getWidthDevice(context) * 0.15), Utils.getHeightDevice(context), 0, 0);

        /** Cargamos la Vista de ListaIdiomas**/
        LoadViewListaIdiomas_Lobby(context, me, Layout_Container_Language, (int)(Utils.getHeightDevice(context) * 0.07), (int)(Utils.getWidthDevice(context) * 0.15));


        // Taps on the island that no row handles also close the dialog.
        LinearLayout_Container_Island.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    me.dismiss();
                } catch (Exception e){

                }
            }
        });

        // The caller's container is added last, so it is drawn above the base's other content, and
        // the caller receives the outer LinearLayout_Base. LinearLayout_Container_View must not
        // already have a parent, or Android's addView throws IllegalStateException.
        Layout_Container_Base.addView(LinearLayout_Container_View);
        return LinearLayout_Base;
    }

    /**
     * Adds to ContainerList, in list order, one row of ancho_fila by alto_fila pixels per
     * language, each followed by a separator line. With the caller's values on a 1920x1080 screen
     * a row is 288x75 px and the line is (int)(75*0.02) = 1 px high. An empty language list adds
     * nothing.
     */
    public static void LoadViewListaIdiomas_Lobby(Context context, final DialogFragment me, LinearLayout ContainerList, int alto_fila, int ancho_fila){

        // The raw list is read back by index and cast to Language, both here and inside the
        // listeners, so every element must be a Language or a ClassCastException is thrown when it
        // is read.
        final ArrayList ArrayListLanguage = FuncionesLanguages.getArrayLanguagesEstablishment(null, null);

        for (int i = 0; i < ArrayListLanguage.size(); i++){
            // The loop index is copied into a final local so that each row's listeners keep their
            // own position.
            final int pos = i;

            RelativeLayout RelativeLayout_Container_Idioma = new RelativeLayout (context);
            LinearLayout.LayoutParams LayoutParams_Container_Idioma = new LinearLayout.LayoutParams(ancho_fila, alto_fila);
            RelativeLayout_Container_Idioma.setLayoutParams(LayoutParams_Container_Idioma);
            ContainerList.addView(RelativeLayout_Container_Idioma);


            // The background image fills the whole row and is the view that receives taps for the
            // row.
            final CacheImageView Imagen_Fondo_Button = new CacheImageView(MenuManager.getMe());
            LinearLayout.LayoutParams LayoutsParams_Padre_Imagen = new LinearLayout.LayoutParams(ancho_fila, alto_fila);
            Imagen_Fondo_Button.setLayoutParams(LayoutsParams_Padre_Imagen);
            RelativeLayout_Container_Idioma.addView(Imagen_Fondo_Button);
            Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Imagen_Fondo_Button, 8, "LOBBY_ZONE_LANGUAGE_BACKGROUND_ITEM_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho_fila, alto_fila, 0, 0);



            // The text container is added after the image, so it is drawn on top of it. It has no
            // listener, so touches pass through to the image beneath.
            LinearLayout LinearLayout_Container_Idioma_Texto = new LinearLayout(context);
            LinearLayout.LayoutParams LayoutParams_Container_Idioma_Texto = new LinearLayout.LayoutParams(ancho_fila, alto_fila);
            RelativeLayout_Container_Idioma.addView(LinearLayout_Container_Idioma_Texto);
            LinearLayout_Container_Idioma_Texto.setLayoutParams(LayoutParams_Container_Idioma_Texto);




            final TextView TextView_Idioma = new TextView(MenuManager.getMe());
            LinearLayout.LayoutParams LayoutParams_Idioma = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The left margin is 2% of the device width, e.g. 38 px on a 1920 px screen, and keeps
            // the text off the row edge.
            LayoutParams_Idioma.setMargins((int) (Utils.getWidthDevice(context) * 0.02), 0, 0, 0);
            TextView_Idioma.setLayoutParams(LayoutParams_Idioma);
            LinearLayout_Container_Idioma_Texto.addView(TextView_Idioma);
            Funciones_Utilidades.Pon_Atributos_texto_Full(((Language) ArrayListLanguage.get(i)).getLanguageCode(), MenuManager.getMe(), "LOBBY_ZONE_TEXT_LANGUAGE_FONT", TextView_Idioma, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
            // Single line with an end ellipsis keeps long language names from growing past the
            // fixed row height.
            TextView_Idioma.setSingleLine(true);
            TextView_Idioma.setEllipsize(TextUtils.TruncateAt.END);

            /** Agregamos la imagen de la linea**/
            ContainerList.addView(Funciones_Lobby.getLineSeparation_Lobby(ancho_fila, (int)(alto_fila * 0.02), "LOBBY_ZONE_LANGUAGE_SEPARATION_LINE_IMAGE"));


            Imagen_Fondo_Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        // The code is stored before dismiss and the reload, so the rebuilt
                        // navigation view reads the new language.
                        FuncionesLanguages.language_establecido_selector = ((Language) ArrayListLanguage.get(pos)).getLanguageCode();
                        me.dismiss();
                        Almacen_Navegacion.Reload_Navegation_View();

                    } catch (Exception e){

                    }
                }
            });


            Imagen_Fondo_Button.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // On press the row switches to the selected background and font, giving touch
                    // feedback.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Imagen_Fondo_Button, 8, "LOBBY_ZONE_LANGUAGE_BACKGROUND_ITEM_SELECTED_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho_fila, alto_fila, 0, 0);
                        Funciones_Utilidades.Pon_Atributos_texto_Full(((Language) ArrayListLanguage.get(pos)).getLanguageCode(), MenuManager.getMe(), "LOBBY_ZONE_TEXT_LANGUAGE_SELETED_FONT", TextView_Idioma, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
                    } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                        // Up or cancel restores the normal font and background, so a finger
                        // dragged off the row does not leave it looking selected.
                        Funciones_Utilidades.Pon_Atributos_texto_Full(((Language) ArrayListLanguage.get(pos)).getLanguageCode(), MenuManager.getMe(), "LOBBY_ZONE_TEXT_LANGUAGE_FONT", TextView_Idioma, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
                        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Imagen_Fondo_Button, 8, "LOBBY_ZONE_LANGUAGE_BACKGROUND_ITEM_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho_fila, alto_fila, 0, 0);
                    }
                    // Returning false leaves the event unconsumed, so the click listener still
                    // fires on release.
                    return false;
                }
            });

        }




    }



}
