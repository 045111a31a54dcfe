/*
 * Builds the lobby screens' Android views in code, including back bars, titles, description
 * blocks, detail info panels, dialog buttons, side-menu rows, event and show cards, a map panel,
 * separators and images. Each static method creates a new view tree on the context from
 * MenuManager.getMe(), except the map panel, which uses the context it is given. It sizes the tree
 * from its arguments or from fractions of the device width and height read through Utils, and
 * returns the root for the caller to insert. Text and template images are applied through
 * Funciones_Utilidades and looked up by template key strings. Work that needs measured sizes or an
 * attached hierarchy waits for one-shot global layout listeners. Taps reach the shared navigation
 * store Almacen_Navegacion and ManagerInterno.
 */
package smart.resortuno.template.lobby;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TreeMap;

import smart.resortuno.elment_interface.MapFragment;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.FuncionesMaps;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.ClaseMaps;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Map;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;

/**
 * Holds only static methods and no fields, so each call returns new, unattached views and nothing
 * carries over between calls. Every method that returns a view gives its root
 * LinearLayout.LayoutParams, even when the root itself is a RelativeLayout, so results are meant
 * to be added to a LinearLayout parent.
 */
public class Funciones_Lobby {

    /**
     * Builds a clickable back row of the given size with an icon followed by the localized BACK
     * word. It differs from getViewBarraNavegation_Lobby only in how the icon's left margin is
     * computed and in the icon and font template keys. The click behaviour is the same in both.
     */
    public static View getViewBarraNavegationMenu_Lobby(int ancho, int alto) {

        Logger.debugSR1_Full("LOBBY", "ENTRANDO EN LA FUNCION getViewBarraNavegation", "");

        // Left margin is twice the truncated 1.985% of device height. On a 1080-pixel-high screen,
        // (int)(1080 × 0.01985) = 21, so the icon sits 42 px in from the left. Truncating before
        // doubling makes the result always even.
        int Margen_Izquierdo = 2 * ((int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.01985));
        // Gap between icon and label is 1.3% of device width, truncated: (int)(1920 × 0.0130) = 24
        // px on a 1920-pixel-wide screen.
        int Margen_Derecho = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.0130);
        LinearLayout Layout_Container_Botton_Back = new LinearLayout(MenuManager.getMe());
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(ancho, alto);
        Layout_Container_Botton_Back.setGravity(Gravity.CENTER_VERTICAL);
        Layout_Container_Botton_Back.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Container_Botton_Back.setLayoutParams(params);

        CacheImageView Imagen_Back = new CacheImageView(MenuManager.getMe());
        // Icon height is 80% of the bar height, truncated, so a 60 px bar gives a 48 px icon. The
        // icon width is a fixed 0.837% of device width, which is 16 px at 1920.
        int ancho_Buton = (int) (alto * 0.80);
        LinearLayout.LayoutParams Imagen_Back_params = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.00837), ancho_Buton);
        Imagen_Back_params.setMargins(Margen_Izquierdo, 0, Margen_Derecho, 0);
        Imagen_Back.setLayoutParams(Imagen_Back_params);
        // Lets the image view shrink its bounds to keep the drawable's aspect ratio inside the
        // fixed box, so a narrow arrow image is not stretched.
        Imagen_Back.setAdjustViewBounds(true);
        Layout_Container_Botton_Back.addView(Imagen_Back);


        // Requests the icon with the same width and height as its LayoutParams, so the loaded
        // image matches the box it is shown in.
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Imagen_Back, 8, "LOBBY_NAVIGATION_BAR_ICONO_BACK_IMAGE", Utils.getTamanioImageDownload(3, MenuManager.getMe())
                , (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.00837), ancho_Buton, 0, 0, 3);


        TextView TextView_Back = new TextView(MenuManager.getMe());
        android.widget.LinearLayout.LayoutParams Back_Text_params = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView_Back.setLayoutParams(Back_Text_params);
        Layout_Container_Botton_Back.addView(TextView_Back);

        // The label comes from the localized string table under the BACK key, not from a literal,
        // so it follows the language chosen in the app.
        String Palabra_Back = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "BACK");
        Funciones_Utilidades.Pon_Atributos_texto_Full(Palabra_Back, MenuManager.getMe(), "LOBBY_NAVIGATION_BAR_TEXT_BACK_FONT", TextView_Back, 4, Gravity.CENTER, 0, 0, 0, 0);
        // One line with an end ellipsis, so a long translation is cut short instead of wrapping
        // and growing the row past the fixed height alto.
        TextView_Back.setSingleLine();
        TextView_Back.setEllipsize(TextUtils.TruncateAt.END);


        // The listener sits on the whole row, not just the icon, so a tap on the text or the gaps
        // between them also triggers Almacen_Navegacion.Back_Navegation_View.
        Layout_Container_Botton_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Almacen_Navegacion.Back_Navegation_View();

            }
        });


        return Layout_Container_Botton_Back;

    }


    /**
     * Builds the same back row as getViewBarraNavegationMenu_Lobby, but takes the icon's left
     * margin from device width and uses the MENU_LATERAL icon and font keys.
     */
    public static View getViewBarraNavegation_Lobby(int ancho, int alto) {

        Logger.debugSR1_Full("LOBBY", "ENTRANDO EN LA FUNCION getViewBarraNavegation", "");

        // Left margin is 1.5% of device width, truncated: 28 px on a 1920-pixel-wide screen. The
        // other back bar uses a height-based 42 px on a 1080-pixel-high one.
        int Margen_Izquierdo = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.0150);
        int Margen_Derecho = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.0130);
        LinearLayout Layout_Container_Botton_Back = new LinearLayout(MenuManager.getMe());
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(ancho, alto);
        Layout_Container_Botton_Back.setGravity(Gravity.CENTER_VERTICAL);
        Layout_Container_Botton_Back.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Container_Botton_Back.setLayoutParams(params);

        CacheImageView Imagen_Back = new CacheImageView(MenuManager.getMe());
        // Icon height is 80% of the bar height, as in the other back bar. For example, alto 50
        // gives (int)(50 × 0.80) = 40 px.
        int ancho_Buton = (int) (alto * 0.80);
        LinearLayout.LayoutParams Imagen_Back_params = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.00837), ancho_Buton);
        Imagen_Back_params.setMargins(Margen_Izquierdo, 0, Margen_Derecho, 0);
        Imagen_Back.setLayoutParams(Imagen_Back_params);
        Imagen_Back.setAdjustViewBounds(true);
        Layout_Container_Botton_Back.addView(Imagen_Back);


        // The icon is fetched at exactly its layout box size. The key differs from the other bar,
        // so the two bars can show different arrows.
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Imagen_Back, 8, "LOBBY_NAVIGATION_BAR_ICONO_BACK_MENU_LATERAL_IMAGE", Utils.getTamanioImageDownload(3, MenuManager.getMe())
                , (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.00837), ancho_Buton, 0, 0, 3);


        TextView TextView_Back = new TextView(MenuManager.getMe());
        android.widget.LinearLayout.LayoutParams Back_Text_params = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView_Back.setLayoutParams(Back_Text_params);
        Layout_Container_Botton_Back.addView(TextView_Back);

        String Palabra_Back = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "BACK");
        Funciones_Utilidades.Pon_Atributos_texto_Full(Palabra_Back, MenuManager.getMe(), "LOBBY_NAVIGATION_BAR_TEXT_BACK_MENU_LATERAL_FONT", TextView_Back, 4, Gravity.CENTER, 0, 0, 0, 0);
        // Keeps the label on one line and ends it with an ellipsis, so the row keeps the height
        // passed in as alto.
        TextView_Back.setSingleLine();
        TextView_Back.setEllipsize(TextUtils.TruncateAt.END);


        // Any tap in the row calls the shared back navigation, with the same effect as the other
        // bar.
        Layout_Container_Botton_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Almacen_Navegacion.Back_Navegation_View();

            }
        });


        return Layout_Container_Botton_Back;

    }


    /**
     * Wraps a centered title of at most two lines in a vertical LinearLayout. The layout has a
     * fixed width and wrapped height, with equal left and right margins and no top or bottom
     * margin.
     */
    public static View getViewTituloSection_Lobby(int ancho, int Margen_Izquierdo, String Key_Fuente, String Texto) {


        LinearLayout Layout_Container_Titulo_Section = new LinearLayout(MenuManager.getMe());
        // Only the width is fixed by the caller. WRAP_CONTENT height lets the block grow to one or
        // two text lines.
        LinearLayout.LayoutParams Layout_Container_Titulo_Section_params = new LinearLayout.LayoutParams(ancho, LayoutParams.WRAP_CONTENT);
        Layout_Container_Titulo_Section_params.setMargins(Margen_Izquierdo, 0, Margen_Izquierdo, 0);
        Layout_Container_Titulo_Section.setGravity(Gravity.CENTER);
        Layout_Container_Titulo_Section.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_Titulo_Section.setLayoutParams(Layout_Container_Titulo_Section_params);

        TextView TextView_Title = new TextView(MenuManager.getMe());
        android.widget.LinearLayout.LayoutParams Title_params = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView_Title.setLayoutParams(Title_params);
        Layout_Container_Titulo_Section.addView(TextView_Title);


        // Key_Fuente picks the font entry, so the same block serves any section style the caller
        // names. The text is centered in its own wrapped box, which the container also centers.
        Funciones_Utilidades.Pon_Atributos_texto_Full(Texto, MenuManager.getMe(), Key_Fuente, TextView_Title, 4, Gravity.CENTER, 0, 0, 0, 0);
        // Caps the title at two lines and ends it with an ellipsis, so a long title is cut at the
        // end instead of pushing the content below further down.
        TextView_Title.setMaxLines(2);
        TextView_Title.setEllipsize(TextUtils.TruncateAt.END);


        return Layout_Container_Titulo_Section;
    }


    /**
     * Variant of getViewTituloSection_Lobby that also takes top and bottom margins. Left and right
     * both use Margen_Izquierdo.
     */
    public static View getViewTituloSectionMargen_Lobby(int ancho, int Margen_Izquierdo, int Margen_Arriba, int Margen_Medio, int Margen_Abajo, String Key_Fuente, String Texto) {


        LinearLayout Layout_Container_Titulo_Section = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams Layout_Container_Titulo_Section_params = new LinearLayout.LayoutParams(ancho, LayoutParams.WRAP_CONTENT);
        // Margins map as left = right = Margen_Izquierdo, top = Margen_Arriba and bottom =
        // Margen_Abajo. For example, (20, 10, 30) gives 20 px on each side, 10 px above and 30 px
        // below.
        Layout_Container_Titulo_Section_params.setMargins(Margen_Izquierdo, Margen_Arriba, Margen_Izquierdo, Margen_Abajo);
        Layout_Container_Titulo_Section.setGravity(Gravity.CENTER);
        Layout_Container_Titulo_Section.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_Titulo_Section.setLayoutParams(Layout_Container_Titulo_Section_params);

        TextView TextView_Title = new TextView(MenuManager.getMe());
        android.widget.LinearLayout.LayoutParams Title_params = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView_Title.setLayoutParams(Title_params);
        Layout_Container_Titulo_Section.addView(TextView_Title);


        Funciones_Utilidades.Pon_Atributos_texto_Full(Texto, MenuManager.getMe(), Key_Fuente, TextView_Title, 4, Gravity.CENTER, 0, 0, 0, 0);
        TextView_Title.setMaxLines(2);
        TextView_Title.setEllipsize(TextUtils.TruncateAt.END);


        return Layout_Container_Titulo_Section;
    }


    /**
     * Builds a description block whose text, once laid out, is cut to four lines ending in "...".
     * An outer and an inner vertical LinearLayout both get the same margins, so the text is inset
     * by both of them. The outer layout is the view returned.
     */
    public static View getViewDescriptionSection_Lobby(int ancho, int Margen_Izquierdo, int Margen_Arriba, String Key_Fuente, String Texto) {

        LinearLayout Layout_Container_Titulo_Section = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams Layout_Container_Titulo_Section_params = new LinearLayout.LayoutParams(ancho, LayoutParams.WRAP_CONTENT);
        // Margen_Arriba is used for both top and bottom, so the spacing above and below the block
        // is the same.
        Layout_Container_Titulo_Section_params.setMargins(Margen_Izquierdo, Margen_Arriba, Margen_Izquierdo, Margen_Arriba);
        Layout_Container_Titulo_Section.setGravity(Gravity.CENTER);
        Layout_Container_Titulo_Section.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_Titulo_Section.setLayoutParams(Layout_Container_Titulo_Section_params);


        // This inner layout repeats the outer layout's width and margins. It is the direct parent
        // of the TextView.
        LinearLayout Layout_Container_Descripcion_Section = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams Layout_Container_Descripcion_params = new LinearLayout.LayoutParams(ancho, LayoutParams.WRAP_CONTENT);
        Layout_Container_Descripcion_params.setMargins(Margen_Izquierdo, Margen_Arriba, Margen_Izquierdo, Margen_Arriba);
        Layout_Container_Descripcion_Section.setGravity(Gravity.CENTER);
        Layout_Container_Descripcion_Section.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_Descripcion_Section.setLayoutParams(Layout_Container_Descripcion_params);

        Layout_Container_Titulo_Section.addView(Layout_Container_Descripcion_Section);

        // Declared final so the layout listener below can read this TextView's line count and
        // replace its text after measuring.
        final TextView TextView_Text_Description = new TextView(MenuManager.getMe());
        android.widget.LinearLayout.LayoutParams Description_params = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView_Text_Description.setLayoutParams(Description_params);
        Layout_Container_Descripcion_Section.addView(TextView_Text_Description);


        // No line limit is set, so getLineCount below reports every wrapped line and the check for
        // more than four can succeed.
        Funciones_Utilidades.Pon_Atributos_texto_Full(Texto, MenuManager.getMe(), Key_Fuente, TextView_Text_Description, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);


        // Line count exists only after the text has been laid out at its final width, so trimming
        // waits for the first global layout.
        TextView_Text_Description.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {

                ViewTreeObserver Observer_Container = TextView_Text_Description.getViewTreeObserver();

                // Before API 16 the removal method is removeGlobalOnLayoutListener; from
                // JELLY_BEAN on it is removeOnGlobalLayoutListener. Removing the listener first
                // means the setText below, which triggers another layout, does not run the
                // trimming a second time.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    Observer_Container.removeGlobalOnLayoutListener(this);
                } else {
                    Observer_Container.removeOnGlobalLayoutListener(this);
                }


                // Recorta el texto a cuatro lineas terminando en "..."
                if (TextView_Text_Description.getLineCount() > 4) {


                    // Logs the original line count and full text before it is replaced, so the
                    // trimmed result below can be compared with it in the logs.
                    Logger.debugSR1_Full("", "Line[" + TextView_Text_Description.getLineCount() + "]" + TextView_Text_Description.getText(), "");

                    // getLineEnd(3) returns the character offset just past the fourth line,
                    // because lines are counted from 0.
                    int lastCharShown = TextView_Text_Description.getLayout().getLineEnd(3);

                    // Drops the last three shown characters and appends three dots, so the result
                    // still fits in four lines. For example, if the fourth line ends at offset
                    // 200, the new text is characters 0 to 196 plus "...", which is 200 characters
                    // in all.
                    String newText = TextView_Text_Description.getText().subSequence(0, lastCharShown - 3) + "...";
                    TextView_Text_Description.setText(newText);

                    Logger.debugSR1_Full("", "NewText:" + newText, "");
                }
            }

        });


        return Layout_Container_Titulo_Section;
    }

    /**
     * Stacks a photo and a mask image of the same size in a RelativeLayout, so the template mask
     * drawn on top shapes the photo under it. The stack is wrapped in a vertically centered
     * LinearLayout with side margins.
     */
    public static View getViewMascaraGenericPhoto_Lobby(int ancho, int alto, int MargenLado, String url) {
        LinearLayout Container_Fondo_Mask_Circular = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ancho, alto);
        // MargenLado applies to the left and right only. There is no vertical margin.
        params1.setMargins(MargenLado, 0, MargenLado, 0);
        Container_Fondo_Mask_Circular.setGravity(Gravity.CENTER_VERTICAL);
        Container_Fondo_Mask_Circular.setOrientation(LinearLayout.VERTICAL);
        Container_Fondo_Mask_Circular.setLayoutParams(params1);


        RelativeLayout Layout_Container_Fondo_Imagen_Mask = new RelativeLayout(MenuManager.getMe());
        android.widget.RelativeLayout.LayoutParams params_layoutit_Foto_Mask = new android.widget.RelativeLayout.LayoutParams(ancho, alto);
        Layout_Container_Fondo_Imagen_Mask.setGravity(Gravity.CENTER_VERTICAL);
        Layout_Container_Fondo_Imagen_Mask.setLayoutParams(params_layoutit_Foto_Mask);
        Container_Fondo_Mask_Circular.addView(Layout_Container_Fondo_Imagen_Mask);


        // Added first, so it is drawn underneath. RelativeLayout draws later children on top.
        final CacheImageView Imagen_Photo = new CacheImageView(MenuManager.getMe());
        LinearLayout.LayoutParams Imagen_Photo_params = new LinearLayout.LayoutParams(ancho, alto);
        Imagen_Photo.setLayoutParams(Imagen_Photo_params);
        Imagen_Photo.setAdjustViewBounds(true);
        Layout_Container_Fondo_Imagen_Mask.addView(Imagen_Photo);

        // Added second, so this mask image covers the photo at exactly the same size.
        final CacheImageView Imagen_Masck = new CacheImageView(MenuManager.getMe());
        android.widget.LinearLayout.LayoutParams Imagen_Masck_params = new LinearLayout.LayoutParams(ancho, alto);
        Imagen_Masck.setLayoutParams(Imagen_Masck_params);
        Imagen_Masck.setAdjustViewBounds(true);
        Layout_Container_Fondo_Imagen_Mask.addView(Imagen_Masck);


        // If attaching the listener throws, the exception is ignored. The photo is then never
        // requested, while the mask below is still set.
        try {

            ViewTreeObserver observer = Imagen_Masck.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @SuppressWarnings("deprecation")
                @SuppressLint("NewApi")
                @Override
                public void onGlobalLayout() {

                    // The listener removes itself before loading, so the photo is requested once,
                    // not on every later layout pass.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        Imagen_Masck.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        Imagen_Masck.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }


                    // url is the image identifier, and ancho and alto are the target size. The
                    // remaining literal arguments pass unchanged to CacheImageView.setImageById,
                    // the same values used by the other photo loads in this class.
                    Imagen_Photo.setImageById(

                            MenuManager.getMe(),
                            url,
                            Utils.getTamanioImageDownload(3, MenuManager.getMe()),
                            ancho,
                            alto,
                            0,
                            true,
                            6,
                            2,
                            0,
                            1,
                            0
                    );

                }
            });
        } catch (Exception e) {

        }


        // The mask is requested at once, without waiting for layout, under one fixed template key,
        // so every photo built here gets the same mask.
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Imagen_Masck, 8, "LOBBY_ACTIVITY_MENU_LATERAL_MASCARA_CIRCULAR_IMAGEN", Utils.getTamanioImageDownload(3, MenuManager.getMe())
                , ancho, alto, 0, 0, 2);


        return Container_Fondo_Mask_Circular;
    }

    /**
     * Builds the text area of a catalogue detail: a name, then a scrolling description with an
     * optional price below it, inset by Margen_Izquierdo on all sides inside an ancho × alto box.
     * The inner layout is the view returned.
     */
    public static View getViewContainerInfoCatalogoName_Description_Lobby(int ancho, int alto, int Margen_Izquierdo, String Nombre, String Description, String Precio) {


        android.widget.LinearLayout.LayoutParams params_layoutit = new android.widget.LinearLayout.LayoutParams(ancho, alto);
        LinearLayout Layout_Container_Informacion_Name_Description = new LinearLayout(MenuManager.getMe());
        Layout_Container_Informacion_Name_Description.setGravity(Gravity.CENTER);
        Layout_Container_Informacion_Name_Description.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_Informacion_Name_Description.setLayoutParams(params_layoutit);

        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container_Informacion_Name_Description, 2, "LOBBY_STANDAR_SECTION_DETAIL_BACKGROUND_CONTAINER_INFO_IMAGE", Utils.getTamanioImageDownload(3, MenuManager.getMe())
                , ancho, alto, 0, 0);


        LinearLayout Layout_Internal_Container_Informacion_Name_Description = new LinearLayout(MenuManager.getMe());
        // Inner size is the box minus the margin on both sides. For example, 600 × 400 with a 20
        // px margin gives 560 × 360. The precondition is that 2 × Margen_Izquierdo stays below
        // both ancho and alto.
        LinearLayout.LayoutParams Layout_Internal_Container_Informacion_Name_Description_params = new LinearLayout.LayoutParams(ancho - 2 * Margen_Izquierdo, alto - 2 * Margen_Izquierdo);
        Layout_Internal_Container_Informacion_Name_Description_params.setMargins(Margen_Izquierdo, Margen_Izquierdo, Margen_Izquierdo, Margen_Izquierdo);
        Layout_Internal_Container_Informacion_Name_Description.setGravity(Gravity.LEFT);
        Layout_Internal_Container_Informacion_Name_Description.setOrientation(LinearLayout.VERTICAL);
        Layout_Internal_Container_Informacion_Name_Description.setLayoutParams(Layout_Internal_Container_Informacion_Name_Description_params);


        TextView TextView_Name_Catalogo = new TextView(MenuManager.getMe());
        android.widget.LinearLayout.LayoutParams Description_params = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Gap under the name is 80% of the margin, truncated: 16 px for a 20 px margin.
        Description_params.setMargins(0, 0, 0, (int) (0.8 * Margen_Izquierdo));
        TextView_Name_Catalogo.setLayoutParams(Description_params);
        Layout_Internal_Container_Informacion_Name_Description.addView(TextView_Name_Catalogo);

        // The name uses the catalogue-specific font key and is left aligned, unlike the centered
        // titles.
        Funciones_Utilidades.Pon_Atributos_texto_Full(Nombre, MenuManager.getMe(), "LOBBY_STANDAR_SECTION_DETAIL_PRODUCT_TEXT_CATALOGO_FONT", TextView_Name_Catalogo, 4, Gravity.LEFT, 0, 0, 0, 0);


        // The description may be taller than the space left under the name, so it is placed in a
        // ScrollView. The vertical scrollbar is hidden.
        ScrollView scrollDescription = new ScrollView(MenuManager.getMe());
        FrameLayout.LayoutParams parmScroll = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        scrollDescription.setLayoutParams(parmScroll);
        scrollDescription.setVerticalScrollBarEnabled(false);
        Layout_Internal_Container_Informacion_Name_Description.addView(scrollDescription);

        // A ScrollView takes a single direct child, so the description and the optional price
        // share this vertical layout inside it and scroll together.
        LinearLayout Layout_Container_Description = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams Layout_Container_Description_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Layout_Container_Description.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_Description.setLayoutParams(Layout_Container_Description_params);
        scrollDescription.addView(Layout_Container_Description);


        TextView TextView_Description_Catalogo = new TextView(MenuManager.getMe());
        android.widget.LinearLayout.LayoutParams Text_Description_params = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView_Description_Catalogo.setLayoutParams(Text_Description_params);
        Layout_Container_Description.addView(TextView_Description_Catalogo);


        Funciones_Utilidades.Pon_Atributos_texto_Full(Description, MenuManager.getMe(), "LOBBY_STANDAR_SECTION_DETAIL_DESCRIPTION_FONT", TextView_Description_Catalogo, 4, Gravity.LEFT, 0, 0, 0, 0);

        // Price appears only when non-empty, and an empty string adds no view. Precio must not be
        // null, because length() is called on it directly.
        if (Precio.length() > 0) {
            TextView TextView_Price_Catalogo = new TextView(MenuManager.getMe());
            android.widget.LinearLayout.LayoutParams Text_Price_params = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Price sits below the description, separated by 80% of the margin: 16 px for a 20 px
            // margin.
            Text_Price_params.setMargins(0, (int) (0.8 * Margen_Izquierdo), 0, 0);
            TextView_Price_Catalogo.setLayoutParams(Text_Price_params);
            Layout_Container_Description.addView(TextView_Price_Catalogo);


            Funciones_Utilidades.Pon_Atributos_texto_Full(Precio, MenuManager.getMe(), "LOBBY_STANDAR_SECTION_DETAIL_PRICE_TEXT_CATALOGO_FONT", TextView_Price_Catalogo, 4, Gravity.LEFT, 0, 0, 0, 0);

        }
        return Layout_Internal_Container_Informacion_Name_Description;
    }

    /**
     * Same structure as the catalogue info panel, but without a price and with the TITULO font for
     * the name. The inner layout is the view returned.
     */
    public static View getViewContainerInfoStandarName_Description_Lobby(int ancho, int alto, int Margen_Izquierdo, String Nombre, String Description) {


        android.widget.LinearLayout.LayoutParams params_layoutit = new android.widget.LinearLayout.LayoutParams(ancho, alto);
        LinearLayout Layout_Container_Informacion_Name_Description = new LinearLayout(MenuManager.getMe());
        Layout_Container_Informacion_Name_Description.setGravity(Gravity.CENTER);
        Layout_Container_Informacion_Name_Description.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_Informacion_Name_Description.setLayoutParams(params_layoutit);

        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container_Informacion_Name_Description, 2, "LOBBY_STANDAR_SECTION_DETAIL_BACKGROUND_CONTAINER_INFO_IMAGE", Utils.getTamanioImageDownload(3, MenuManager.getMe())
                , ancho, alto, 0, 0);


        LinearLayout Layout_Internal_Container_Informacion_Name_Description = new LinearLayout(MenuManager.getMe());
        // Inner box is ancho − 2m by alto − 2m with m on every side. For example, 500 × 300 with m
        // = 15 gives 470 × 270.
        LinearLayout.LayoutParams Layout_Internal_Container_Informacion_Name_Description_params = new LinearLayout.LayoutParams(ancho - 2 * Margen_Izquierdo, alto - 2 * Margen_Izquierdo);
        Layout_Internal_Container_Informacion_Name_Description_params.setMargins(Margen_Izquierdo, Margen_Izquierdo, Margen_Izquierdo, Margen_Izquierdo);
        Layout_Internal_Container_Informacion_Name_Description.setGravity(Gravity.LEFT);
        Layout_Internal_Container_Informacion_Name_Description.setOrientation(LinearLayout.VERTICAL);
        Layout_Internal_Container_Informacion_Name_Description.setLayoutParams(Layout_Internal_Container_Informacion_Name_Description_params);


        TextView TextView_Name_Catalogo = new TextView(MenuManager.getMe());
        android.widget.LinearLayout.LayoutParams Description_params = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Description_params.setMargins(0, 0, 0, (int) (0.8 * Margen_Izquierdo));
        TextView_Name_Catalogo.setLayoutParams(Description_params);
        Layout_Internal_Container_Informacion_Name_Description.addView(TextView_Name_Catalogo);

        // The name takes its wrapped height first, and the scroll area below gets the rest.
        Funciones_Utilidades.Pon_Atributos_texto_Full(Nombre, MenuManager.getMe(), "LOBBY_STANDAR_SECTION_DETAIL_TITULO_FONT", TextView_Name_Catalogo, 4, Gravity.LEFT, 0, 0, 0, 0);


		/*
         * Scroll
		 */
        ScrollView scrollDescription = new ScrollView(MenuManager.getMe());
        // Fills the height left under the name, so a long description scrolls inside the box
        // instead of overflowing it.
        FrameLayout.LayoutParams parmScroll = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        scrollDescription.setLayoutParams(parmScroll);
        scrollDescription.setVerticalScrollBarEnabled(false);
        Layout_Internal_Container_Informacion_Name_Description.addView(scrollDescription);


        // Here the description TextView is the ScrollView's only child, since nothing else scrolls
        // with it.
        TextView TextView_Description_Catalogo = new TextView(MenuManager.getMe());
        android.widget.LinearLayout.LayoutParams Text_Description_params = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView_Description_Catalogo.setLayoutParams(Text_Description_params);
        scrollDescription.addView(TextView_Description_Catalogo);


        Funciones_Utilidades.Pon_Atributos_texto_Full(Description, MenuManager.getMe(), "LOBBY_STANDAR_SECTION_DETAIL_DESCRIPTION_FONT", TextView_Description_Catalogo, 4, Gravity.LEFT, 0, 0, 0, 0);


        return Layout_Internal_Container_Informacion_Name_Description;
    }

    /**
     * Builds an activity's date, time and location panel: a RelativeLayout of the given size with
     * a template background. Two full-size layers sit in it, one centering the formatted day and
     * the time range, the other placing the location at the bottom.
     */
    public static View getViewContainerInfoActivity_DayTimeLocation_Lobby(int ancho, int alto, String fecha, String Time_Inicial, String Time_Final, String Lugar) {


        RelativeLayout Layout_Container_Informacion_Date_Time_Location = new RelativeLayout(MenuManager.getMe());
        LinearLayout.LayoutParams params_layoutit = new LinearLayout.LayoutParams(ancho, alto);
        Layout_Container_Informacion_Date_Time_Location.setLayoutParams(params_layoutit);
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container_Informacion_Date_Time_Location, 1, "LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_DATE_TIME_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(3, MenuManager.getMe())
                , ancho, alto, 0, 0);


        // Both layers match the parent and overlap. Their gravities, CENTER here and BOTTOM on the
        // next, decide where each layer's content sits.
        LinearLayout Layout_Internal_Container_Informacion_DAY_TITLE = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams params_layoutit_Internal_Day_Title = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Layout_Internal_Container_Informacion_DAY_TITLE.setGravity(Gravity.CENTER);
        Layout_Internal_Container_Informacion_DAY_TITLE.setOrientation(LinearLayout.VERTICAL);
        Layout_Internal_Container_Informacion_DAY_TITLE.setLayoutParams(params_layoutit_Internal_Day_Title);
        Layout_Container_Informacion_Date_Time_Location.addView(Layout_Internal_Container_Informacion_DAY_TITLE);

        LinearLayout Layout_Internal_Container_Informacion_LOCATION = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams params_layoutit_Internal_LOCATION = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Layout_Internal_Container_Informacion_LOCATION.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        Layout_Internal_Container_Informacion_LOCATION.setOrientation(LinearLayout.VERTICAL);
        Layout_Internal_Container_Informacion_LOCATION.setLayoutParams(params_layoutit_Internal_LOCATION);
        Layout_Container_Informacion_Date_Time_Location.addView(Layout_Internal_Container_Informacion_LOCATION);


        // Bottom margin of the day and time block is 3.96% of device height: (int)(1080 × 0.0396)
        // = 42 px on a 1080-pixel-high screen.
        int Margen_Medio = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.0396);


        LinearLayout Layout_Container_Day_Time_Information = new LinearLayout(MenuManager.getMe());
        android.widget.LinearLayout.LayoutParams Layout_Container_Day_Time_Information_params = new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        Layout_Container_Day_Time_Information_params.setMargins(0, 0, 0, Margen_Medio);
        Layout_Container_Day_Time_Information.setGravity(Gravity.CENTER);
        Layout_Container_Day_Time_Information.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_Day_Time_Information.setLayoutParams(Layout_Container_Day_Time_Information_params);
        Layout_Internal_Container_Informacion_DAY_TITLE.addView(Layout_Container_Day_Time_Information);


        TextView TextView_Dia = new TextView(MenuManager.getMe());
        android.widget.LinearLayout.LayoutParams Dia_params = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Gap between the day line and the time line is 0.8% of device height: 8 px at 1080.
        Dia_params.setMargins(0, 0, 0, (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.0080));
        TextView_Dia.setLayoutParams(Dia_params);
        Layout_Container_Day_Time_Information.addView(TextView_Dia);

        // fecha must be year-month-day separated by '-'. The helper turns it into weekday, day
        // number and short month named in the app's selected language.
        String Fecha_Format = Formatear_Fecha_Actividades_Lobby(fecha, FuncionesLanguages.language_establecido_selector);

        Funciones_Utilidades.Pon_Atributos_texto_Full(Fecha_Format, MenuManager.getMe(), "LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_TEXT_DAY_FONT", TextView_Dia, 4, Gravity.CENTER, 0, 0, 0, 0);


        TextView TextView_Time = new TextView(MenuManager.getMe());
        android.widget.LinearLayout.LayoutParams Time_params = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView_Time.setLayoutParams(Time_params);
        Layout_Container_Day_Time_Information.addView(TextView_Time);


        // Joins start and end with the localized TO word and single spaces. For example, start S
        // and end E give "S <TO> E".
        String t = Time_Inicial + " " + Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "TO") + " " + Time_Final;

        Funciones_Utilidades.Pon_Atributos_texto_Full(t, MenuManager.getMe(), "LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_TEXT_TIME_FONT", TextView_Time, 4, Gravity.CENTER, 0, 0, 0, 0);


        // Lift of the location text above the bottom edge is 3.5% of device height: 37 px at 1080.
        int Margen_Lugar= (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.035);

        LinearLayout Layout_Container_Location_Information = new LinearLayout(MenuManager.getMe());
        android.widget.LinearLayout.LayoutParams Layout_Container_Location_Information_params = new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        Layout_Container_Location_Information_params.setMargins(0, 0, 0, Margen_Lugar);
        Layout_Container_Location_Information.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        Layout_Container_Location_Information.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_Location_Information.setLayoutParams(Layout_Container_Location_Information_params);
        Layout_Internal_Container_Informacion_LOCATION.addView(Layout_Container_Location_Information);

        TextView TextView_Location = new TextView(MenuManager.getMe());
        android.widget.LinearLayout.LayoutParams Location_params = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView_Location.setLayoutParams(Location_params);
        Layout_Container_Location_Information.addView(TextView_Location);


        // Location is centered horizontally, and the BOTTOM gravity of its two parent layouts
        // keeps it at the panel's foot.
        Funciones_Utilidades.Pon_Atributos_texto_Full(Lugar, MenuManager.getMe(), "LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_TEXT_LOCATION_ACTIVITY_FONT", TextView_Location, 4, Gravity.CENTER, 0, 0, 0, 0);

        return Layout_Container_Informacion_Date_Time_Location;
    }

    /**
     * Builds an activity's name and scrolling description inside a box with a template background.
     * The inner box is added to the outer one, and the outer box, with its background, is the view
     * returned.
     */
    public static View getViewContainerInfoActivityName_Description_Lobby(int ancho, int alto, int Margen_Izquierdo, String Nombre, String Description) {

        android.widget.LinearLayout.LayoutParams params_layoutit = new android.widget.LinearLayout.LayoutParams(ancho, alto);
        LinearLayout Layout_Container_Informacion_Name_Description = new LinearLayout(MenuManager.getMe());
        Layout_Container_Informacion_Name_Description.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        Layout_Container_Informacion_Name_Description.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_Informacion_Name_Description.setLayoutParams(params_layoutit);

        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container_Informacion_Name_Description, 2, "LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_NAME_DESCRIP_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(3, MenuManager.getMe())
                , ancho, alto, 0, 0);

        LinearLayout Layout_Internal_Container_Informacion_Name_Description = new LinearLayout(MenuManager.getMe());
        // Inner box is inset by Margen_Izquierdo on each side, so its size is the outer size minus
        // twice the margin. For example, 400 × 300 with 12 px gives 376 × 276.
        LinearLayout.LayoutParams Layout_Internal_Container_Informacion_Name_Description_params = new LinearLayout.LayoutParams(ancho - 2 * Margen_Izquierdo, alto - 2 * Margen_Izquierdo);
        Layout_Internal_Container_Informacion_Name_Description_params.setMargins(Margen_Izquierdo, Margen_Izquierdo, Margen_Izquierdo, Margen_Izquierdo);
        Layout_Internal_Container_Informacion_Name_Description.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        Layout_Internal_Container_Informacion_Name_Description.setOrientation(LinearLayout.VERTICAL);
        Layout_Internal_Container_Informacion_Name_Description.setLayoutParams(Layout_Internal_Container_Informacion_Name_Description_params);
        Layout_Container_Informacion_Name_Description.addView(Layout_Internal_Container_Informacion_Name_Description);

        TextView TextView_Name = new TextView(MenuManager.getMe());
        android.widget.LinearLayout.LayoutParams Name_params = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Name gets 80% of the margin both above and below it: 9 px each for a 12 px margin.
        Name_params.setMargins(0, (int) (0.8 * Margen_Izquierdo), 0, (int) (0.8 * Margen_Izquierdo));
        TextView_Name.setLayoutParams(Name_params);
        Layout_Internal_Container_Informacion_Name_Description.addView(TextView_Name);

        Funciones_Utilidades.Pon_Atributos_texto_Full(Nombre, MenuManager.getMe(), "LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_TEXT_NAME_FONT", TextView_Name, 4, Gravity.LEFT, 0, 0, 0, 0);


		/*
         * Scroll
		 */
        ScrollView scrollDescription = new ScrollView(MenuManager.getMe());
        // ScrollView takes the height left under the name, and its one child is the description
        // TextView.
        FrameLayout.LayoutParams parmScroll = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        scrollDescription.setLayoutParams(parmScroll);
        scrollDescription.setVerticalScrollBarEnabled(false);
        Layout_Internal_Container_Informacion_Name_Description.addView(scrollDescription);

        TextView TextView_Description = new TextView(MenuManager.getMe());
        android.widget.LinearLayout.LayoutParams Description_params = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView_Description.setLayoutParams(Description_params);
        scrollDescription.addView(TextView_Description);

        Funciones_Utilidades.Pon_Atributos_texto_Full(Description, MenuManager.getMe(), "LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_TEXT_DESCRIPTION_FONT", TextView_Description, 4, Gravity.LEFT, 0, 0, 0, 0);


        return Layout_Container_Informacion_Name_Description;
    }

    /**
     * Builds the right-aligned CLOSE label and icon for detail dialogs, sized only from device
     * metrics. The label text comes from the CLOSE string key. The returned row has no listener of
     * its own.
     */
    public static View getViewContainerCloseDialog_Lobby(String TEXT_CLOSE) {
        // On a 1920 × 1080 screen: height (int)(1080 × 0.0407) = 43 px, icon (int)(1920 × 0.013) =
        // 24 px square, and icon margins 16 px on the left and 8 px on the right.
        int alto = (int) (0.0407 * Utils.getHeightDevice(MenuManager.getMe()));
        int Margen_Derecho = (int) (0.00447 * Utils.getWidthDevice(MenuManager.getMe()));
        int Margen_Izquierdo = (int) (0.00837 * Utils.getWidthDevice(MenuManager.getMe()));


        int tamanioImage = (int) (0.013 * Utils.getWidthDevice(MenuManager.getMe()));


        android.widget.LinearLayout.LayoutParams params_layoutit = new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, alto);
        LinearLayout Layout_Container_Boton_Close = new LinearLayout(MenuManager.getMe());
        Layout_Container_Boton_Close.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        Layout_Container_Boton_Close.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Container_Boton_Close.setLayoutParams(params_layoutit);

        // Text is added before the icon, so in the horizontal row the label reads to the left of
        // it.
        TextView TextView_Close = new TextView(MenuManager.getMe());
        android.widget.LinearLayout.LayoutParams params_layoutit_Text = new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        TextView_Close.setLayoutParams(params_layoutit_Text);
        Layout_Container_Boton_Close.addView(TextView_Close);

        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CLOSE"), MenuManager.getMe(), "LOBBY_STANDAR_SECTION_DETAIL_TEXT_CLOSE_FONT", TextView_Close, 4, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
        // One line with an ellipsis, so a long translation cannot push the icon out of the wrapped
        // row.
        TextView_Close.setSingleLine();
        TextView_Close.setEllipsize(TextUtils.TruncateAt.END);

        CacheImageView Imagen_Close = new CacheImageView(MenuManager.getMe());
        LinearLayout.LayoutParams Imagen_Close_params = new LinearLayout.LayoutParams(tamanioImage, tamanioImage);
        Imagen_Close_params.setMargins(Margen_Izquierdo, 0, Margen_Derecho, 0);
        Imagen_Close.setLayoutParams(Imagen_Close_params);
        Layout_Container_Boton_Close.addView(Imagen_Close);


        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Imagen_Close, 8, "LOBBY_STANDAR_SECTION_DETAIL_CLOSE_IMAGE", Utils.getTamanioImageDownload(2, MenuManager.getMe())
                , tamanioImage, tamanioImage, 0, 0);

        return Layout_Container_Boton_Close;
    }

    /**
     * Builds the catalogue button of a detail dialog: a template background that swaps to a
     * pressed image while touched, with a centered icon and label on top. A tap dismisses the
     * dialog me, records a navigation entry for ID_Modulo and ID_Item, and calls
     * ManagerInterno.show.
     */
    public static View getViewContainerCatalogue_Lobby(final int ancho, final int alto, String Texto, String ID_Modulo, String ID_Item, final DialogFragment me) {

        RelativeLayout Layout_Container_Title_Catalogo = new RelativeLayout(MenuManager.getMe());
        android.widget.LinearLayout.LayoutParams parmLayoutTitleCatalogo = new android.widget.LinearLayout.LayoutParams(ancho, alto);
        Layout_Container_Title_Catalogo.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        Layout_Container_Title_Catalogo.setLayoutParams(parmLayoutTitleCatalogo);


        // Declared final because both the touch listener and the click listener use this view.
        final CacheImageView Imagen_Fondo_Button = new CacheImageView(MenuManager.getMe());
        LinearLayout.LayoutParams Imagen_Fondo_params = new LinearLayout.LayoutParams(ancho, alto);
        Imagen_Fondo_Button.setLayoutParams(Imagen_Fondo_params);
        Layout_Container_Title_Catalogo.addView(Imagen_Fondo_Button);


        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Imagen_Fondo_Button, 8, "LOBBY_STANDAR_SECTION_DETAIL_BUTTON_CATALOGO_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(3, MenuManager.getMe()),
                ancho, alto, 0, 0);

        // Swaps the background to the SELECTED image on ACTION_DOWN, and back to the normal image
        // on ACTION_UP or ACTION_CANCEL, so a cancelled gesture does not leave the button looking
        // pressed.
        Imagen_Fondo_Button.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {


                    Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Imagen_Fondo_Button, 8, "LOBBY_STANDAR_SECTION_DETAIL_BUTTON_CATALOGO_BACKGROUND_SELECTED_IMAGE", Utils.getTamanioImageDownload(3, MenuManager.getMe()),
                            ancho, alto, 0, 0);


                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {


                    Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Imagen_Fondo_Button, 8, "LOBBY_STANDAR_SECTION_DETAIL_BUTTON_CATALOGO_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(3, MenuManager.getMe()),
                            ancho, alto, 0, 0);

                }
                // Returning false leaves the event unconsumed, so the view's own click handling
                // still runs and the click listener below fires on release.
                return false;
            }

        });


        // Copied into final locals so the anonymous click listener can capture them.
        final String ID_Modulo_Catalogo = ID_Modulo;
        final String ID_Item_Catalogo = ID_Item;


        Imagen_Fondo_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Any exception from dismissing the dialog is ignored, and navigation goes ahead
                // either way.
                try {
                    me.dismiss();

                } catch (Exception e) {

                }


                // TreeMap keeps its keys in sorted order (item, map, module), so this summary
                // iterates the same way on every call.
                TreeMap<String, String> summary = new TreeMap<String, String>();

                summary.put("module", ID_Modulo_Catalogo);
                summary.put("item", ID_Item_Catalogo);
                // map is stored as the string "0".
                summary.put("map", String.valueOf(0));


                // Pushes the entry before the view is shown. It goes onto the same
                // Almacen_Navegacion store whose Back_Navegation_View the back bars call.
                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(64, 0, summary));

                // The code 64 passed here is the same one given to the Navegacion entry just
                // added. The fragment manager comes from MenuManager, not from the dismissed
                // dialog.
                ManagerInterno.show(64, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(64));

            }
        });


        LinearLayout Layout_Container_Title_Text_Catalogo_Icon = new LinearLayout(MenuManager.getMe());
        RelativeLayout.LayoutParams Layout_Container_Title_Text_Catalogo_Icon_params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        Layout_Container_Title_Text_Catalogo_Icon.setGravity(Gravity.CENTER);
        // Centered in the RelativeLayout, so the icon and label sit over the middle of the
        // background image whatever their wrapped size.
        Layout_Container_Title_Text_Catalogo_Icon_params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        Layout_Container_Title_Text_Catalogo_Icon.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Container_Title_Text_Catalogo_Icon.setLayoutParams(Layout_Container_Title_Text_Catalogo_Icon_params);

        Layout_Container_Title_Catalogo.addView(Layout_Container_Title_Text_Catalogo_Icon);


        // Icon is 2% of device width wide (38 px at 1920) and as tall as the button. It has a
        // 0.56% gap (10 px) before the label.
        int ancho_Icono_Catalogo = (int) (0.0200 * Utils.getWidthDevice(MenuManager.getMe()));
        int Margen_Derecho = (int) (0.00560 * Utils.getWidthDevice(MenuManager.getMe()));

        CacheImageView Imagen_Icono_Catalogo = new CacheImageView(MenuManager.getMe());
        LinearLayout.LayoutParams Imagen_Icono_Catalogo_params = new LinearLayout.LayoutParams(ancho_Icono_Catalogo, alto);
        Imagen_Icono_Catalogo_params.setMargins(0, 0, Margen_Derecho, 0);
        Imagen_Icono_Catalogo.setLayoutParams(Imagen_Icono_Catalogo_params);
        Layout_Container_Title_Text_Catalogo_Icon.addView(Imagen_Icono_Catalogo);


        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Imagen_Icono_Catalogo, 8, "LOBBY_STANDAR_SECTION_DETAIL_BUTTON_CATALOGO_ICON_CATALOGO_IMAGE", Utils.getTamanioImageDownload(3, MenuManager.getMe())
                , ancho_Icono_Catalogo, alto, 0, 0, 3);


        TextView TextView_Catalogo = new TextView(MenuManager.getMe());
        android.widget.LinearLayout.LayoutParams Text_Catalogo_params = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView_Catalogo.setLayoutParams(Text_Catalogo_params);
        Layout_Container_Title_Text_Catalogo_Icon.addView(TextView_Catalogo);


        Funciones_Utilidades.Pon_Atributos_texto_Full(Texto, MenuManager.getMe(), "LOBBY_STANDAR_SECTION_DETAIL_BUTTON_CATALOGO_TEXT_CATALOGO_FONT", TextView_Catalogo, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
        // One line with an ellipsis, so the label cannot grow taller than the button.
        TextView_Catalogo.setSingleLine();
        TextView_Catalogo.setEllipsize(TextUtils.TruncateAt.END);

        return Layout_Container_Title_Catalogo;
    }


    /**
     * Builds a tile with a photo loaded from url filling ancho × alto and a text label over it.
     * est_select chooses both the background and the font key.
     */
    public static View getViewContainerCategoryImagen_Lobby(int ancho, int alto, boolean est_select, String Nombre_Dia, String url) {


        RelativeLayout Layout_Container_Day_Information = new RelativeLayout(MenuManager.getMe());
        LinearLayout.LayoutParams params_layoutit = new LinearLayout.LayoutParams(ancho, alto);
        Layout_Container_Day_Information.setGravity(Gravity.CENTER);
        Layout_Container_Day_Information.setLayoutParams(params_layoutit);


        CacheImageView Imagen_Day_Selecccioando = new CacheImageView(MenuManager.getMe());
        LinearLayout.LayoutParams Imagen_Day_Selecccioando_params = new LinearLayout.LayoutParams(ancho, alto);
        Imagen_Day_Selecccioando.setLayoutParams(Imagen_Day_Selecccioando_params);
        Imagen_Day_Selecccioando.setAdjustViewBounds(true);
        Layout_Container_Day_Information.addView(Imagen_Day_Selecccioando);

        // Photo is requested immediately, with the tile size as its target.
        Imagen_Day_Selecccioando.setImageById(
                MenuManager.getMe(),
                url,
                Utils.getTamanioImageDownload(3, MenuManager.getMe()),
                ancho,
                alto,
                0,
                true,
                6,
                2,
                0,
                1,
                0
        );


        // Added after the photo, so this label layer is drawn on top of it and centered by the
        // tile's gravity.
        LinearLayout Layout_Container_Fondo_Imagen_Day = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams Layout_Container_Fondo_Imagen_Day_params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        Layout_Container_Fondo_Imagen_Day.setGravity(Gravity.CENTER);
        Layout_Container_Fondo_Imagen_Day.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_Fondo_Imagen_Day.setLayoutParams(Layout_Container_Fondo_Imagen_Day_params);
        Layout_Container_Day_Information.addView(Layout_Container_Fondo_Imagen_Day);

        Utils.getHeightDevice(MenuManager.getMe());


        TextView TextView_Dia = new TextView(MenuManager.getMe());
        android.widget.LinearLayout.LayoutParams Text_params = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        TextView_Dia.setLayoutParams(Text_params);
        Layout_Container_Fondo_Imagen_Day.addView(TextView_Dia);


        // Selected tiles get the selected background and font keys, and others the plain ones.
        // Both branches set the same Nombre_Dia text.
        if (est_select) {

            Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container_Day_Information, 2, "LOBBY_ACTIVITY_MENU_WEEK_BACKGROUND_ITEM_DAY_SELECTED_IMAGE", Utils.getTamanioImageDownload(3, MenuManager.getMe())
                    , ancho, alto, 0, 0);

            Funciones_Utilidades.Pon_Atributos_texto_Full(Nombre_Dia, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_WEEK_TEXT_SELETECT_DAY_FONT", TextView_Dia, 4, Gravity.CENTER, 0, 0, 0, 0);


        } else {

            Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container_Day_Information, 2, "LOBBY_ACTIVITY_MENU_WEEK_BACKGROUND_ITEM_DAY_IMAGE", Utils.getTamanioImageDownload(3, MenuManager.getMe())
                    , ancho, alto, 0, 0);

            Funciones_Utilidades.Pon_Atributos_texto_Full(Nombre_Dia, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_WEEK_TEXT_DAY_FONT", TextView_Dia, 4, Gravity.CENTER, 0, 0, 0, 0);
        }

        return Layout_Container_Day_Information;
    }

    /**
     * Builds one row of a side-menu list: the name, a check icon and a separator line under them.
     * isSelected picks the font, the icon, and whether the row gets a background sized to its
     * measured size.
     */
    public static View getViewContainerItemCategoryListModulo_Lobby(int ancho, int Margen_Arriba, int Margen_Izquierdo, String Nombre_Item, final LinearLayout Layout_Container_Parent_Fondo_Item_Selected, final int Klick, final ArrayList<Modulo_Generico> orden, final int Contador, final int Select_Item, boolean isSelected, final LinearLayout Layout_Container_Padre_Count_Fideliza) {


        final LinearLayout Layout_Container_Fondo_Item_Selected = new LinearLayout(MenuManager.getMe());
        android.widget.LinearLayout.LayoutParams Layout_Container_Fondo_Item_Selected_params = new android.widget.LinearLayout.LayoutParams(ancho, LayoutParams.WRAP_CONTENT);
        Layout_Container_Fondo_Item_Selected.setGravity(Gravity.CENTER);
        Layout_Container_Fondo_Item_Selected.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_Fondo_Item_Selected.setLayoutParams(Layout_Container_Fondo_Item_Selected_params);


        LinearLayout Layout_Container_Fondo_Item = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams Layout_Container_Fondo_Item_params = new LinearLayout.LayoutParams(ancho, LayoutParams.WRAP_CONTENT);
        Layout_Container_Fondo_Item.setGravity(Gravity.CENTER);
        Layout_Container_Fondo_Item.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_Fondo_Item_params.setMargins(Margen_Izquierdo, 0, Margen_Izquierdo, 0);
        Layout_Container_Fondo_Item.setLayoutParams(Layout_Container_Fondo_Item_params);
        Layout_Container_Fondo_Item_Selected.addView(Layout_Container_Fondo_Item);


        LinearLayout Layout_Container_Fondo_Text_Item_Cetegory = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams Layout_Container_Fondo_Text_Item_Cetegory_params = new LinearLayout.LayoutParams(ancho, LayoutParams.WRAP_CONTENT);
        Layout_Container_Fondo_Text_Item_Cetegory.setGravity(Gravity.CENTER);
        Layout_Container_Fondo_Text_Item_Cetegory_params.setMargins(Margen_Izquierdo, Margen_Arriba, Margen_Izquierdo, Margen_Arriba);
        Layout_Container_Fondo_Text_Item_Cetegory.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Container_Fondo_Text_Item_Cetegory.setLayoutParams(Layout_Container_Fondo_Text_Item_Cetegory_params);
        Layout_Container_Fondo_Item.addView(Layout_Container_Fondo_Text_Item_Cetegory);


        TextView TextView_Text_Category_Item = new TextView(MenuManager.getMe());
        // Text box is 80% of ancho wide and 15% tall. With ancho 500 that is 400 × 75, beside a 50
        // × 50 check icon (10%) and above a 5 px separator (1%).
        android.widget.LinearLayout.LayoutParams Text_Category_Item_params = new android.widget.LinearLayout.LayoutParams((int) (0.8 * ancho), (int) (0.15 * ancho));
        TextView_Text_Category_Item.setLayoutParams(Text_Category_Item_params);
        Layout_Container_Fondo_Text_Item_Cetegory.addView(TextView_Text_Category_Item);

        // Name and font are set again in the branch below, which chooses between the normal and
        // the selected key.
        Funciones_Utilidades.Pon_Atributos_texto_Full(Nombre_Item, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_CATEGORY_ITEM_FONT", TextView_Text_Category_Item, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
        TextView_Text_Category_Item.setSingleLine();
        TextView_Text_Category_Item.setEllipsize(TextUtils.TruncateAt.END);


        CacheImageView Imagen_Select_Item = new CacheImageView(MenuManager.getMe());
        int ancho_IMAGEN = (int) (ancho * 0.10);
        android.widget.LinearLayout.LayoutParams Imagen_Select_Item_params = new android.widget.LinearLayout.LayoutParams(ancho_IMAGEN, ancho_IMAGEN);
        Imagen_Select_Item.setLayoutParams(Imagen_Select_Item_params);
        Imagen_Select_Item.setAdjustViewBounds(true);
        Layout_Container_Fondo_Text_Item_Cetegory.addView(Imagen_Select_Item);

        // Separator is a 1%-of-ancho-high template image line that spans the row's full width.
        Layout_Container_Fondo_Item.addView(getLineSeparation_Lobby(ancho, (int) (ancho * 0.01), "LOBBY_ACTIVITY_MENU_LATERAL_SEPARATION_CATEGORY_IMAGE"));


        if (isSelected) {


            // Selected rows use the SELECTED font and check icon.
            Funciones_Utilidades.Pon_Atributos_texto_Full(Nombre_Item, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_CATEGORY_SELECTED_ITEM_FONT", TextView_Text_Category_Item, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);

            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Imagen_Select_Item, 8,
                    "LOBBY_ACTIVITY_MENU_LATERAL_ICON_CHECK_SELECTED_IMAGE",
                    Utils.getTamanioImageDownload(3, MenuManager.getMe()), ancho_IMAGEN, ancho_IMAGEN, 0, 0, 3);


            // Row height is WRAP_CONTENT, so its pixel size is known only after layout. The
            // background is requested then, using getWidth() and getHeight(), and the listener
            // removes itself first so this runs once.
            Layout_Container_Fondo_Item_Selected.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @SuppressWarnings("deprecation")
                @SuppressLint("NewApi")
                @Override
                public void onGlobalLayout() {

                    ViewTreeObserver observer = Layout_Container_Fondo_Item_Selected.getViewTreeObserver();

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        observer.removeGlobalOnLayoutListener(this);
                    } else {
                        observer.removeOnGlobalLayoutListener(this);
                    }

                    Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container_Fondo_Item_Selected, 2, "LOBBY_ACTIVITY_MENU_LATERAL_BACKGROUND_TEXT_CATEGORY_SELECTED_ITEM_IMAGE", Utils.getTamanioImageDownload(3, MenuManager.getMe())
                            , Layout_Container_Fondo_Item_Selected.getWidth(), Layout_Container_Fondo_Item_Selected.getHeight(), 0, 0);


                }

            });

        } else {

            Funciones_Utilidades.Pon_Atributos_texto_Full(Nombre_Item, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_CATEGORY_ITEM_FONT", TextView_Text_Category_Item, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);

            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Imagen_Select_Item, 8,
                    "LOBBY_ACTIVITY_MENU_LATERAL_ICON_CHECK_IMAGE",
                    Utils.getTamanioImageDownload(3, MenuManager.getMe()), ancho_IMAGEN, ancho_IMAGEN, 0, 0, 3);

            // Resource id 0 clears any background, so unselected rows show none.
            Layout_Container_Fondo_Item_Selected.setBackgroundResource(0);
        }


        return Layout_Container_Fondo_Item_Selected;
    }


    /**
     * Same row builder as getViewContainerItemCategoryListModulo_Lobby, taking a list of
     * Clase_Item_Item instead of Modulo_Generico. The view it builds is the same.
     */
    public static View getViewContainerItemCategoryList_Lobby(int ancho, int Margen_Arriba, int Margen_Izquierdo, String Nombre_Item, final LinearLayout Layout_Container_Parent_Fondo_Item_Selected, final int Klick, final ArrayList<Clase_Item_Item> orden, final int Contador, final int Select_Item, boolean isSelected, final LinearLayout Layout_Container_Padre_Count_Fideliza) {


        final LinearLayout Layout_Container_Fondo_Item_Selected = new LinearLayout(MenuManager.getMe());
        android.widget.LinearLayout.LayoutParams Layout_Container_Fondo_Item_Selected_params = new android.widget.LinearLayout.LayoutParams(ancho, LayoutParams.WRAP_CONTENT);
        Layout_Container_Fondo_Item_Selected.setGravity(Gravity.CENTER);
        Layout_Container_Fondo_Item_Selected.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_Fondo_Item_Selected.setLayoutParams(Layout_Container_Fondo_Item_Selected_params);


        LinearLayout Layout_Container_Fondo_Item = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams Layout_Container_Fondo_Item_params = new LinearLayout.LayoutParams(ancho, LayoutParams.WRAP_CONTENT);
        Layout_Container_Fondo_Item.setGravity(Gravity.CENTER);
        Layout_Container_Fondo_Item.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_Fondo_Item_params.setMargins(Margen_Izquierdo, 0, Margen_Izquierdo, 0);
        Layout_Container_Fondo_Item.setLayoutParams(Layout_Container_Fondo_Item_params);
        Layout_Container_Fondo_Item_Selected.addView(Layout_Container_Fondo_Item);


        LinearLayout Layout_Container_Fondo_Text_Item_Cetegory = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams Layout_Container_Fondo_Text_Item_Cetegory_params = new LinearLayout.LayoutParams(ancho, LayoutParams.WRAP_CONTENT);
        Layout_Container_Fondo_Text_Item_Cetegory.setGravity(Gravity.CENTER);
        Layout_Container_Fondo_Text_Item_Cetegory_params.setMargins(Margen_Izquierdo, Margen_Arriba, Margen_Izquierdo, Margen_Arriba);
        Layout_Container_Fondo_Text_Item_Cetegory.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Container_Fondo_Text_Item_Cetegory.setLayoutParams(Layout_Container_Fondo_Text_Item_Cetegory_params);
        Layout_Container_Fondo_Item.addView(Layout_Container_Fondo_Text_Item_Cetegory);


        TextView TextView_Text_Category_Item = new TextView(MenuManager.getMe());
        // Text box is 80% × 15% of ancho, for example 320 × 60 for ancho 400, next to a 40 px
        // check icon.
        android.widget.LinearLayout.LayoutParams Text_Category_Item_params = new android.widget.LinearLayout.LayoutParams((int) (0.8 * ancho), (int) (0.15 * ancho));
        TextView_Text_Category_Item.setLayoutParams(Text_Category_Item_params);
        Layout_Container_Fondo_Text_Item_Cetegory.addView(TextView_Text_Category_Item);

        Funciones_Utilidades.Pon_Atributos_texto_Full(Nombre_Item, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_CATEGORY_ITEM_FONT", TextView_Text_Category_Item, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
        TextView_Text_Category_Item.setSingleLine();
        TextView_Text_Category_Item.setEllipsize(TextUtils.TruncateAt.END);


        CacheImageView Imagen_Select_Item = new CacheImageView(MenuManager.getMe());
        int ancho_IMAGEN = (int) (ancho * 0.10);
        android.widget.LinearLayout.LayoutParams Imagen_Select_Item_params = new android.widget.LinearLayout.LayoutParams(ancho_IMAGEN, ancho_IMAGEN);
        Imagen_Select_Item.setLayoutParams(Imagen_Select_Item_params);
        Imagen_Select_Item.setAdjustViewBounds(true);
        Layout_Container_Fondo_Text_Item_Cetegory.addView(Imagen_Select_Item);

        // Separator height is 1% of ancho, truncated: 4 px for ancho 400.
        Layout_Container_Fondo_Item.addView(getLineSeparation_Lobby(ancho, (int) (ancho * 0.01), "LOBBY_ACTIVITY_MENU_LATERAL_SEPARATION_CATEGORY_IMAGE"));


        if (isSelected) {

            Funciones_Utilidades.Pon_Atributos_texto_Full(Nombre_Item, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_CATEGORY_SELECTED_ITEM_FONT", TextView_Text_Category_Item, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);

            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Imagen_Select_Item, 8,
                    "LOBBY_ACTIVITY_MENU_LATERAL_ICON_CHECK_SELECTED_IMAGE",
                    Utils.getTamanioImageDownload(3, MenuManager.getMe()), ancho_IMAGEN, ancho_IMAGEN, 0, 0, 3);


            // Waits for layout so the background image can be requested at the row's real measured
            // width and height.
            Layout_Container_Fondo_Item_Selected.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @SuppressWarnings("deprecation")
                @SuppressLint("NewApi")
                @Override
                public void onGlobalLayout() {

                    ViewTreeObserver observer = Layout_Container_Fondo_Item_Selected.getViewTreeObserver();

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        observer.removeGlobalOnLayoutListener(this);
                    } else {
                        observer.removeOnGlobalLayoutListener(this);
                    }

                    Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container_Fondo_Item_Selected, 2, "LOBBY_ACTIVITY_MENU_LATERAL_BACKGROUND_TEXT_CATEGORY_SELECTED_ITEM_IMAGE", Utils.getTamanioImageDownload(3, MenuManager.getMe())
                            , Layout_Container_Fondo_Item_Selected.getWidth(), Layout_Container_Fondo_Item_Selected.getHeight(), 0, 0);


                }

            });

        } else {

            Funciones_Utilidades.Pon_Atributos_texto_Full(Nombre_Item, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_CATEGORY_ITEM_FONT", TextView_Text_Category_Item, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);

            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Imagen_Select_Item, 8,
                    "LOBBY_ACTIVITY_MENU_LATERAL_ICON_CHECK_IMAGE",
                    Utils.getTamanioImageDownload(3, MenuManager.getMe()), ancho_IMAGEN, ancho_IMAGEN, 0, 0, 3);

            // Clears the background, so only selected rows have one.
            Layout_Container_Fondo_Item_Selected.setBackgroundResource(0);
        }


        return Layout_Container_Fondo_Item_Selected;
    }


    /**
     * Builds an event row: a background, then a column holding the start and end times when
     * present, then the event name. esta_Este switches every text to its SELECTED font key.
     */
    public static View getViewContainerEvent_Lobby(int ancho, int alto, String Nombre_Evento, String time_inicial, String time_final, boolean esta_Este) {

        LinearLayout Layout_Container_Event = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams params_layoutit = new LinearLayout.LayoutParams(ancho, alto);
        Layout_Container_Event.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        Layout_Container_Event.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Container_Event.setLayoutParams(params_layoutit);


        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Layout_Container_Event, 2, "LOBBY_ACTIVITY_MENU_EVENT_ITEM_BACKGROUND_IMAGE",
                Utils.getTamanioImageDownload(3, MenuManager.getMe()), ancho, alto, 0, 0, 5);


        // On a 1920-pixel-wide screen, the time column gets 32 px on the left and 42 px on the
        // right ((int)(1920 × 0.0167) and (int)(1920 × 0.02234)). The name reuses the 32 px as its
        // right margin.
        int Margen_Izquierdo = (int) (0.0167 * Utils.getWidthDevice(MenuManager.getMe()));
        int Margen_Derecho = (int) (0.02234 * Utils.getWidthDevice(MenuManager.getMe()));


        LinearLayout Layout_Container_Time = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams params_Time = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, alto);
        params_Time.setMargins(Margen_Izquierdo, 0, Margen_Derecho, 0);
        Layout_Container_Time.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        Layout_Container_Time.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_Time.setLayoutParams(params_Time);
        Layout_Container_Event.addView(Layout_Container_Time);


        // Null or empty start time adds no view, so the column can hold zero, one or two lines.
        if (time_inicial != null && time_inicial.length() > 0) {


            TextView TextView_Time_Inicio = new TextView(MenuManager.getMe());
            android.widget.LinearLayout.LayoutParams Time_Inicio_params = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            Time_Inicio_params.setMargins(0, 0, 0, 0);

            TextView_Time_Inicio.setLayoutParams(Time_Inicio_params);
            Layout_Container_Time.addView(TextView_Time_Inicio);


            // Selected rows use the START_SELECTED font, and others use START.
            if (esta_Este) {

                Funciones_Utilidades.Pon_Atributos_texto_Full(time_inicial, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_EVENT_TEXT_TIME_START_SELECTED_FONT", TextView_Time_Inicio, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);

            } else {

                Funciones_Utilidades.Pon_Atributos_texto_Full(time_inicial, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_EVENT_TEXT_TIME_START_FONT", TextView_Time_Inicio, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);

            }
        }

        // Same rule for the end time: null or empty adds no view.
        if (time_final != null && time_final.length() > 0) {


            TextView TextView_Time_Final = new TextView(MenuManager.getMe());
            android.widget.LinearLayout.LayoutParams Time_Final_params = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            Time_Final_params.setMargins(0, 0, 0, 0);

            TextView_Time_Final.setLayoutParams(Time_Final_params);
            Layout_Container_Time.addView(TextView_Time_Final);


            if (esta_Este) {


                Funciones_Utilidades.Pon_Atributos_texto_Full(time_final, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_EVENT_TEXT_TIME_FINISH_SELECTED_FONT", TextView_Time_Final, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);

            } else {

                Funciones_Utilidades.Pon_Atributos_texto_Full(time_final, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_EVENT_TEXT_TIME_FINISH_FONT", TextView_Time_Final, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);

            }

        }


        TextView TextView_Nombre_Evento = new TextView(MenuManager.getMe());
        android.widget.LinearLayout.LayoutParams Text_Evento_params = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Right margin only, so the name starts right after the time column's 42 px gap.
        Text_Evento_params.setMargins(0, 0, Margen_Izquierdo, 0);
        TextView_Nombre_Evento.setLayoutParams(Text_Evento_params);

        Logger.debugSR1_Full("LOBBY", "EL NOMBRE DE LA ACTIVIDAD ES: " + Nombre_Evento, "");

        Layout_Container_Event.addView(TextView_Nombre_Evento);


        // Name font follows the same selected or normal choice as the times.
        if (esta_Este) {


            Funciones_Utilidades.Pon_Atributos_texto_Full(Nombre_Evento, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_EVENT_TEXT_NAME_SELECTED_FONT", TextView_Nombre_Evento, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);

        } else {

            Funciones_Utilidades.Pon_Atributos_texto_Full(Nombre_Evento, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_EVENT_TEXT_NAME_FONT", TextView_Nombre_Evento, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);

        }


        return Layout_Container_Event;
    }

    /**
     * Builds the side-menu catalogue row: label on the left, check icon on the right, and the
     * selected background only when selected.
     */
    public static View getContainerCategory_Lobby(boolean selected, String texto, int alto, int ancho) {
        RelativeLayout Container_Category = new RelativeLayout(MenuManager.getMe());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ancho, alto);
        Container_Category.setGravity(Gravity.CENTER);
        Container_Category.setLayoutParams(params);

        // Side margin is 1.34% of device width, (int)(1920 × 0.0134) = 25 px. It is used on the
        // left of the label and on the right of the icon.
        int Margen_Izquierdo = (int) (0.0134 * Utils.getWidthDevice(MenuManager.getMe()));


        TextView TextView_Category = new TextView(MenuManager.getMe());
        RelativeLayout.LayoutParams Layout_Container_Category_params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        Layout_Container_Category_params.setMargins(Margen_Izquierdo, 0, 0, 0);
        Layout_Container_Category_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        TextView_Category.setLayoutParams(Layout_Container_Category_params);
        Container_Category.addView(TextView_Category);


        // Icon is square, 1.396% of device width: 26 px at 1920.
        int tamanio_IMAGE = (int) (0.01396 * Utils.getWidthDevice(MenuManager.getMe()));

        final CacheImageView Imagen_Select_Category = new CacheImageView(MenuManager.getMe());
        RelativeLayout.LayoutParams Layout_Container_Select_Mobile_params = new RelativeLayout.LayoutParams(tamanio_IMAGE, tamanio_IMAGE);
        Layout_Container_Select_Mobile_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        Layout_Container_Select_Mobile_params.setMargins(0, 0, Margen_Izquierdo, 0);
        Imagen_Select_Category.setLayoutParams(Layout_Container_Select_Mobile_params);
        Imagen_Select_Category.setAdjustViewBounds(true);
        Container_Category.addView(Imagen_Select_Category);


        // Label is the localized CATALOGUE string.
        String texto_Categoria = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CATALOGUE");


        // Selected state sets the selected font, the selected check icon and a background at the
        // row's fixed ancho × alto. No layout wait is needed, because the size is known here.
        if (selected) {
            Funciones_Utilidades.Pon_Atributos_texto_Full(texto_Categoria, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_CATEGORY_SELECTED_ITEM_FONT", TextView_Category, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);

            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Imagen_Select_Category, 8,
                    "LOBBY_ACTIVITY_MENU_LATERAL_ICON_CHECK_SELECTED_IMAGE",
                    Utils.getTamanioImageDownload(3, MenuManager.getMe()), tamanio_IMAGE, tamanio_IMAGE, 0, 0, 3);

            Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Container_Category, 1, "LOBBY_ACTIVITY_MENU_LATERAL_BACKGROUND_TEXT_CATEGORY_SELECTED_ITEM_IMAGE", Utils.getTamanioImageDownload(3, MenuManager.getMe()), ancho, alto, 0, 0);


        } else {

            Funciones_Utilidades.Pon_Atributos_texto_Full(texto_Categoria, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_CATEGORY_ITEM_FONT", TextView_Category, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);

            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Imagen_Select_Category, 8,
                    "LOBBY_ACTIVITY_MENU_LATERAL_ICON_CHECK_IMAGE",
                    Utils.getTamanioImageDownload(3, MenuManager.getMe()), tamanio_IMAGE, tamanio_IMAGE, 0, 0, 3);

            // Unselected state clears the background with resource id 0.
            Container_Category.setBackgroundResource(0);
        }


        return Container_Category;

    }


    /**
     * Builds a show card: an outer frame with its own background, and inside it a card holding the
     * show image and an info area with the date, the time and a name of up to two lines.
     */
    public static View getViewContainerShowEvent_Lobby(int ancho, int alto, String id_imagen_show, String fecha, String time, String Nombre) {


        // Outer frame is 19.21% of device width by 54.95% of device height: 368 × 593 on 1920 ×
        // 1080.
        int ancho_Marco_Image_Container = (int) (0.1921 * Utils.getWidthDevice(MenuManager.getMe()));
        int alto_Marco_Image_Container = (int) (0.5495 * Utils.getHeightDevice(MenuManager.getMe()));


        ///CONTENEDOR FINAL DE SHOW //MARCO OTRO
        LinearLayout Container_Show_Sombreado = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams params_Container_Show_Sombreado = new LinearLayout.LayoutParams(ancho_Marco_Image_Container, alto_Marco_Image_Container);
        Container_Show_Sombreado.setGravity(Gravity.CENTER);
        Container_Show_Sombreado.setLayoutParams(params_Container_Show_Sombreado);


        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Container_Show_Sombreado, 2, "LOBBY_SHOWS_CONTAINER_ELEMENT_SHADOW_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(3, MenuManager.getMe()), ancho_Marco_Image_Container, alto_Marco_Image_Container, 0, 0, 5);


        // Inner card is slightly smaller, 367 × 589 at 1920 × 1080. Centered in the frame, it
        // leaves a thin band of the frame's background showing around it.
        int ancho_Marco_Image = (int) (0.1916 * Utils.getWidthDevice(MenuManager.getMe()));
        int alto_Marco_Image = (int) (0.5455 * Utils.getHeightDevice(MenuManager.getMe()));


        ///CONTENEDOR MSS FINAL DE SHOW
        LinearLayout Container_Show = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams params_Container_Show = new LinearLayout.LayoutParams(ancho_Marco_Image, alto_Marco_Image);
        Container_Show.setGravity(Gravity.LEFT | Gravity.TOP);
        Container_Show.setOrientation(LinearLayout.VERTICAL);
        Container_Show.setLayoutParams(params_Container_Show);
        Container_Show_Sombreado.addView(Container_Show);


        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Container_Show, 2, "LOBBY_SHOWS_CONTAINER_ELEMENT_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(3, MenuManager.getMe())
                , ancho_Marco_Image_Container, alto_Marco_Image_Container, 0, 0);


        // Image uses the card's full width and 39.6% of device height: 367 × 427 at 1920 × 1080.
        int ancho_Image_Show = (int) (0.1916 * Utils.getWidthDevice(MenuManager.getMe()));
        int alto_Image_Show = (int) (0.396 * Utils.getHeightDevice(MenuManager.getMe()));


        final CacheImageView Imagen_Show = new CacheImageView(MenuManager.getMe());
        LinearLayout.LayoutParams Imagen_Show_params = new LinearLayout.LayoutParams(ancho_Image_Show, alto_Image_Show);
        Imagen_Show.setLayoutParams(Imagen_Show_params);
        Imagen_Show.setAdjustViewBounds(true);
        Container_Show.addView(Imagen_Show);


        // id_imagen_show is the image identifier, requested at once at the image box size.
        Imagen_Show.setImageById(
                MenuManager.getMe(),
                id_imagen_show,
                Utils.getTamanioImageDownload(3, MenuManager.getMe()),
                ancho_Image_Show,
                alto_Image_Show,
                0,
                true,
                6,
                2,
                0,
                1,
                0
        );


        // Margin is 1.11% of device width, 21 px at 1920. It is applied on all four sides of the
        // info area, so twice that is taken off both dimensions.
        int Margen_Izquierdo = (int) (0.0111 * Utils.getWidthDevice(MenuManager.getMe()));
        int Margen_Ancho_Total = 2 * Margen_Izquierdo;


        LinearLayout Container_Information_Show = new LinearLayout(MenuManager.getMe());
        // Info area gets what is left under the image, minus margins: width 367 − 42 = 325 and
        // height 589 − (427 + 42) = 120 at 1920 × 1080.
        LinearLayout.LayoutParams params_Container_Information_Show = new LinearLayout.LayoutParams(ancho_Marco_Image - Margen_Ancho_Total, alto_Marco_Image - (alto_Image_Show + Margen_Ancho_Total));
        params_Container_Information_Show.setMargins(Margen_Izquierdo, Margen_Izquierdo, Margen_Izquierdo, Margen_Izquierdo);
        Container_Information_Show.setGravity(Gravity.LEFT | Gravity.TOP);
        Container_Information_Show.setOrientation(LinearLayout.VERTICAL);
        Container_Information_Show.setLayoutParams(params_Container_Information_Show);
        Container_Show.addView(Container_Information_Show);


        ///CONTENEDOR MENOR HORA - FECHA
        LinearLayout Container_Date_Time_Show = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams params_Container_Date_Time_Show = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Smaller gap is 80% of the margin, truncated: 16 px. It is used above the date row and
        // above the name.
        int Margen_Pequenio = (int) (0.8 * Margen_Izquierdo);
        params_Container_Date_Time_Show.setMargins(0, Margen_Pequenio, 0, 0);
        Container_Date_Time_Show.setGravity(Gravity.LEFT | Gravity.TOP);
        Container_Date_Time_Show.setOrientation(LinearLayout.HORIZONTAL);
        Container_Date_Time_Show.setLayoutParams(params_Container_Date_Time_Show);
        Container_Information_Show.addView(Container_Date_Time_Show);


        TextView TextView_Date = new TextView(MenuManager.getMe());
        android.widget.LinearLayout.LayoutParams Date_params = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Date and time share one line, separated by half the margin using integer division: 21 /
        // 2 = 10 px.
        Date_params.setMargins(0, 0, Margen_Izquierdo / 2, 0);
        TextView_Date.setLayoutParams(Date_params);
        Container_Date_Time_Show.addView(TextView_Date);

        Funciones_Utilidades.Pon_Atributos_texto_Full(fecha, MenuManager.getMe(), "LOBBY_SHOWS_CONTAINER_ELEMENT_TEXT_DATE_FONT", TextView_Date, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);


        TextView TextView_Time = new TextView(MenuManager.getMe());
        android.widget.LinearLayout.LayoutParams Time_params = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Time_params.setMargins(0, 0, 0, 0);
        TextView_Time.setLayoutParams(Time_params);
        Container_Date_Time_Show.addView(TextView_Time);


        Funciones_Utilidades.Pon_Atributos_texto_Full(time, MenuManager.getMe(), "LOBBY_SHOWS_CONTAINER_ELEMENT_TEXT_TIME_FONT", TextView_Time, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);


        TextView TextView_Name = new TextView(MenuManager.getMe());
        android.widget.LinearLayout.LayoutParams Name_params = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Name_params.setMargins(0, Margen_Pequenio, 0, 0);
        TextView_Name.setLayoutParams(Name_params);
        Container_Information_Show.addView(TextView_Name);


        Funciones_Utilidades.Pon_Atributos_texto_Full(Nombre, MenuManager.getMe(), "LOBBY_SHOWS_CONTAINER_ELEMENT_TEXT_NAME_FONT"
                , TextView_Name, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
        // Name is capped at two lines with an ellipsis, so it stays within the fixed-height info
        // area.
        TextView_Name.setMaxLines(2);
        TextView_Name.setEllipsize(TextUtils.TruncateAt.END);


        return Container_Show_Sombreado;
    }


    /**
     * Builds a standard-section card: a frame with a background, and inside it a card holding an
     * image and a single-line name. Its sizes come from device metrics, not from the ancho and
     * alto arguments.
     */
    public static View getViewContainerStandar_Lobby(int ancho, int alto, String id_imagen, String nombre) {

        ///CONTENEDOR FINAL DE STANDAR //MARCO OTRO
        int ancho_Marco_Image_Container = (int) (0.1921 * Utils.getWidthDevice(MenuManager.getMe()));
        // On 1920 × 1080 these are 368 (19.21% of width) and 593 (54.95% of height).
        int alto_Marco_Image_Container = (int) (0.5495 * Utils.getHeightDevice(MenuManager.getMe()));

        int dif = (int) (0.01 * Utils.getHeightDevice(MenuManager.getMe()));
        // Inner card height is 368 minus 1% of device height: 368 − 10 = 358 at 1920 × 1080.
        int alto_Marco_Image = ancho_Marco_Image_Container - dif;

        // Image height is 68% of ancho_Marco_Image_Container: (int)(368 × 0.68) = 250 px.
        int alto_Image_Show_Standar = (int) (0.68 * ancho_Marco_Image_Container);


        LinearLayout Container_Show_Sombreado = new LinearLayout(MenuManager.getMe());
        // Frame is alto_Marco_Image_Container wide and ancho_Marco_Image_Container tall, 593 × 368
        // on 1920 × 1080, and its background is requested at that same size.
        LinearLayout.LayoutParams params_Container_Show_Sombreado = new LinearLayout.LayoutParams(alto_Marco_Image_Container, ancho_Marco_Image_Container);
        Container_Show_Sombreado.setGravity(Gravity.CENTER);
        Container_Show_Sombreado.setOrientation(LinearLayout.VERTICAL);
        Container_Show_Sombreado.setLayoutParams(params_Container_Show_Sombreado);
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Container_Show_Sombreado, 2, "LOBBY_STANDAR_SECTION_CONTAINER_ELEMENT_SHADOW_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(3, MenuManager.getMe())
                , alto_Marco_Image_Container, ancho_Marco_Image_Container, 0, 0, 5);


        ///CONTENEDOR MSS FINAL DE SHOW
        LinearLayout Container_Standar = new LinearLayout(MenuManager.getMe());
        // Inner card is as wide as the frame, 593 px, and 358 px tall.
        LinearLayout.LayoutParams params_Container_Standar = new LinearLayout.LayoutParams(alto_Marco_Image_Container, alto_Marco_Image);
        Container_Standar.setGravity(Gravity.LEFT | Gravity.TOP);
        Container_Standar.setOrientation(LinearLayout.VERTICAL);
        Container_Standar.setLayoutParams(params_Container_Standar);
        Container_Show_Sombreado.addView(Container_Standar);

        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Container_Standar, 2, "LOBBY_STANDAR_SECTION_CONTAINER_ELEMENT_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(3, MenuManager.getMe())
                , alto_Marco_Image_Container, alto_Marco_Image, 0, 0);


        final CacheImageView Imagen_Standar = new CacheImageView(MenuManager.getMe());
        android.widget.LinearLayout.LayoutParams Imagen_Standar_params = new android.widget.LinearLayout.LayoutParams(alto_Marco_Image_Container, alto_Image_Show_Standar);
        Imagen_Standar.setLayoutParams(Imagen_Standar_params);
        Imagen_Standar.setAdjustViewBounds(true);
        Container_Standar.addView(Imagen_Standar);


        // Image fills the card width at 593 × 250 on 1920 × 1080.
        Imagen_Standar.setImageById(
                MenuManager.getMe(),
                id_imagen,
                Utils.getTamanioImageDownload(3, MenuManager.getMe()),
                alto_Marco_Image_Container,
                alto_Image_Show_Standar,
                0,
                true,
                6,
                2,
                0,
                1,
                0
        );


        // Name height is 32% of the same base: (int)(368 × 0.32) = 117 px.
        int alto_nombre_Standar = (int) (0.32 * ancho_Marco_Image_Container);


        TextView TextView_Name = new TextView(MenuManager.getMe());
        android.widget.LinearLayout.LayoutParams Name_params = new android.widget.LinearLayout.LayoutParams(alto_Marco_Image_Container, alto_nombre_Standar);
        Name_params.setMargins(0, 0, 0, 0);
        TextView_Name.setLayoutParams(Name_params);
        Container_Standar.addView(TextView_Name);


        Funciones_Utilidades.Pon_Atributos_texto_Full(nombre, MenuManager.getMe(), "LOBBY_STANDAR_SECTION_CONTAINER_ELEMENT_TEXT_NAME_ITEM_FONT"
                , TextView_Name, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 1, 0, 0, 0);
        // One line with an ellipsis inside the fixed 117 px name band.
        TextView_Name.setSingleLine();
        TextView_Name.setEllipsize(TextUtils.TruncateAt.END);


        return Container_Show_Sombreado;
    }


    /**
     * Builds a vertical separator as tall as the device and 0.28% of device width wide, 5 px at
     * 1920, drawn with a template image.
     */
    public static View getViewVerticalLineSeparationCategory_Lobby() {
        int alto = Utils.getHeightDevice(MenuManager.getMe());
        int ancho = (int) (0.0028 * Utils.getWidthDevice(MenuManager.getMe()));

        LinearLayout Container_Separation_Generic_Mobile_Icons = new LinearLayout(MenuManager.getMe());
        android.widget.LinearLayout.LayoutParams Container_Separation_Generic_Mobile_Icons_params = new android.widget.LinearLayout.LayoutParams(ancho, alto);
        Container_Separation_Generic_Mobile_Icons.setGravity(Gravity.CENTER);
        Container_Separation_Generic_Mobile_Icons.setOrientation(LinearLayout.VERTICAL);
        Container_Separation_Generic_Mobile_Icons.setLayoutParams(Container_Separation_Generic_Mobile_Icons_params);
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Container_Separation_Generic_Mobile_Icons, 2, "LOBBY_CATALOGUE_LIST_CATEGORY_LINEA_VERTICAL_SEPARTIONS_SHADOWS_IMAGE", Utils.getTamanioImageDownload(3, MenuManager.getMe()),
                ancho, alto, 0, 0);

        return Container_Separation_Generic_Mobile_Icons;
    }


    /**
     * Builds a single image view of the given size, loading url or falling back to a default
     * image.
     */
    public static View getViewImagen_Lobby(String url, int alto, int ancho) {
        CacheImageView Imagen_Lobby = new CacheImageView(MenuManager.getMe());
        android.widget.LinearLayout.LayoutParams Imagen_Lobby_params = new android.widget.LinearLayout.LayoutParams(ancho, alto);
        Imagen_Lobby.setLayoutParams(Imagen_Lobby_params);
        Imagen_Lobby.setAdjustViewBounds(true);
        try {
            //Verificar si la imagen es nula

            if (url.equals("null")) {

                // The literal string "null" marks a missing image, which gets the default image
                // instead of a download.
                UtilsImagen.EstablecerImagenDefault(
                        1,
                        Imagen_Lobby,
                        MenuManager.getMe(),
                        8,
                        2,
                        3,
                        "0"
                );
            } else {

                // Any other value is used as the image identifier, at the view's own size.
                Imagen_Lobby.setImageById(
                        MenuManager.getMe(),
                        url,
                        Utils.getTamanioImageDownload(3, MenuManager.getMe()),
                        ancho,
                        alto,
                        0,
                        true,
                        6,
                        2,
                        0,
                        1,
                        0
                );
            }

        } catch (Exception e) {


            // Any exception, including a NullPointerException when url itself is null, falls back
            // to the same default image.
            UtilsImagen.EstablecerImagenDefault(
                    1,
                    Imagen_Lobby,
                    MenuManager.getMe(),
                    8,
                    2,
                    3,
                    "0"
            );
        }

        return Imagen_Lobby;
    }

    /**
     * Returns an empty RelativeLayout at once. After LayoutObserver's first layout, a container
     * and a MapFragment with markers for id_modulo and id_item are placed in it through the
     * dialog's child fragment manager.
     */
    public static View LoadMapEvent_Lobby(final int ancho, final int alto, final LinearLayout LayoutObserver, final Context context, final int id_modulo, final int id_item, final String titulo, final DialogFragment me) {

        Logger.debugSR1_Full("LOBBY", "ESTAMOS DENTRO DE LoadMapEvent______________: ", "");

        // Declared final so the deferred code can add the map container to it later.
        final RelativeLayout Layout_Fondo_Map = new RelativeLayout(context);
        android.widget.LinearLayout.LayoutParams Layout_Container_fondo_map_params = new android.widget.LinearLayout.LayoutParams(ancho, alto);
        Layout_Fondo_Map.setLayoutParams(Layout_Container_fondo_map_params);

        // Waits for LayoutObserver's first layout, after which the returned view is expected to be
        // attached under the dialog.
        final ViewTreeObserver vto = LayoutObserver.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = LayoutObserver.getViewTreeObserver();

                // Removed on first call, so the map is built once even though layout passes
                // repeat.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    obs.removeGlobalOnLayoutListener(this);
                } else {
                    obs.removeOnGlobalLayoutListener(this);
                }


                // Runs the view and fragment work through MenuManager.getMe().runOnUiThread.
                MenuManager.getMe().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                        final LinearLayout Layout_Container_Map = new LinearLayout(context);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ancho, alto);
                        Layout_Container_Map.setOrientation(LinearLayout.VERTICAL);
                        // A generated id is needed because FragmentTransaction.replace finds its
                        // target container by view id.
                        Layout_Container_Map.setId(Utils.getNumberId());
                        Layout_Container_Map.setLayoutParams(params);
                        // Attached before the transaction is committed. The precondition is that
                        // Layout_Fondo_Map is inside me's view by then, so the child fragment
                        // manager can find the container by its id.
                        Layout_Fondo_Map.addView(Layout_Container_Map);


                        try {

                            final MapFragment fragment = new MapFragment();
                            ArrayList<ClaseMaps> clubesActivos = new ArrayList<>();


                            ArrayList<Item_Map> items_mostrar = new ArrayList<>();

                            // Loads the map items for this module and item. Each one becomes a
                            // marker below.
                            items_mostrar = Funciones_Utilidades.Obtener_Item_Map(
                                    context,
                                    id_modulo, id_item);

                            // -1 means no image.
                            int IMAGE_ID = -1;

                            for (int i = 0; i < items_mostrar.size(); i++) {

                                try {
                                    double longitud = items_mostrar.get(i).getlongitud();
                                    double latitud = items_mostrar.get(i).getlatitud();
                                    // Reset for each item, so an item without images gets -1
                                    // rather than the previous item's image id.
                                    IMAGE_ID = -1;

                                    // Only the first image id of each item is kept, and only when
                                    // the list is non-null and non-empty.
                                    if (items_mostrar.get(i).getimages() != null && items_mostrar.get(i).getimages().size() > 0) {

                                        IMAGE_ID = items_mostrar.get(i).getimages().get(0);
                                    }

                                    // Every marker gets the same titulo and id_modulo, while the
                                    // item supplies coordinates, icon id and image id. Longitude
                                    // is passed before latitude.
                                    clubesActivos.add(new ClaseMaps(
                                            0,
                                            longitud,
                                            latitud,
                                            titulo,
                                            "",
                                            -1,
                                            id_modulo,
                                            0,
                                            items_mostrar.get(i).getid_icon(),
                                            0,
                                            IMAGE_ID
                                    ));


                                } catch (Exception e) {
                                    // A failure on one item is printed and that item is skipped,
                                    // so the rest still reach the map.
                                    e.printStackTrace();
                                }
                            }


                            // Sets the marker display type the fragment uses, TIPO_SIN_GLOBO.
                            fragment.tipo = MapFragment.TIPO_SIN_GLOBO;
                            // The marker list is turned into JSON for the fragment. With no items,
                            // the fragment is still added.
                            fragment.json = FuncionesMaps.getJsonMapa(clubesActivos);


                            ////CARGAMOS
                            FragmentTransaction trans_mapa_home = me.getChildFragmentManager().beginTransaction();
                            // Uses the dialog's child fragment manager, so the map fragment
                            // belongs to me. replace swaps out any fragment already in that
                            // container.
                            trans_mapa_home.replace(Layout_Container_Map.getId(), fragment);
                            trans_mapa_home.commit();


                        } catch (Exception e) {


                            // Any failure building the map is logged and printed. The returned
                            // view then stays without a map.
                            Logger.debugSR1_Full("LOBBY", "ESTAMOS DENTRO DE LoadMapEvent: errror ", "");

                            e.printStackTrace();
                        }

                    }
                });
            }
        });


        return Layout_Fondo_Map;

    }


    /**
     * Builds a fixed-size line from the template image named by id_imagen, with the background
     * requested at exactly ancho × alto.
     */
    public static View getLineSeparation_Lobby(int ancho, int alto, String id_imagen) {

        LinearLayout Layout_Container_Linea = new LinearLayout(MenuManager.getMe());
        android.widget.LinearLayout.LayoutParams Layout_Container_Linea_params = new android.widget.LinearLayout.LayoutParams(ancho, alto);
        Layout_Container_Linea.setGravity(Gravity.CENTER);
        Layout_Container_Linea.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_Linea.setLayoutParams(Layout_Container_Linea_params);
        // Image is requested at the line's own size, so for example a 500 × 5 separator loads a
        // 500 × 5 image.
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container_Linea, 2, id_imagen, Utils.getTamanioImageDownload(3, MenuManager.getMe())
                , ancho, alto, 0, 0);

        return Layout_Container_Linea;
    }

    /**
     * Turns a year-month-day string into "<weekday> <day> <short month>", with names in the
     * language idioma and English as the fallback.
     */
    public static String Formatear_Fecha_Actividades_Lobby(String fecha, String idioma) {


        // getInstance starts from the current moment, and set(year, month, day) replaces only the
        // date fields, which are all the names below read.
        Calendar cal = Calendar.getInstance();


        // Calendar months start at 0, so the middle part is reduced by 1: month 3 becomes index 2.
        // fecha needs at least three '-' separated numeric parts, or split or Integer.valueOf
        // throws.
        cal.set(Integer.valueOf(fecha.split("-")[0]),
                Integer.valueOf(fecha.split("-")[1]) - 1,
                Integer.valueOf(fecha.split("-")[2]));


        String day = "";
        String month = "";

        try {
            // Names the weekday in the full LONG form for idioma, switching to English if that
            // call throws.
            day = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, new Locale(idioma, ""));

        } catch (Exception e) {

            day = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, new Locale("en", ""));
        }

        try {
            // Month uses the SHORT form, such as a three-letter abbreviation in English, with the
            // same English fallback.
            month = cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, new Locale(idioma, ""));
        } catch (Exception e) {
            month = cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, new Locale("en", ""));
        }


        // Day number is parsed back to an int, so a leading zero is dropped: a last part "05"
        // prints as 5. Weekday and month are passed through capitalize_Lobby.
        String Cadena = capitalize_Lobby(day) + " " + Integer.valueOf(fecha.split("-")[2]) + " " + capitalize_Lobby(month);


        return Cadena;

    }

    // Pone en mayuscula la primera letra y el resto en minuscula
    public static String capitalize_Lobby(String texto) {
        // Lower-cases the whole string first, so "MONDAY" and "monday" both end as "Monday". texto
        // must be non-null and non-empty, because charAt(0) on an empty builder throws
        // StringIndexOutOfBoundsException.
        String output = texto.toLowerCase();
        StringBuilder builder = new StringBuilder(output);
        builder.setCharAt(0, Character.toUpperCase(builder.charAt(0)));
        output = builder.toString();
        return output;
    }

}
