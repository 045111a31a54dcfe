/*
 * Builds the Android views used by the lobby touch screens: back bars, titles, info panels, dialog
 * close and catalogue buttons, category and event rows, show and standard cards, separators, an
 * image slider with a video icon, and map panels, plus a date formatter and an image id lookup.
 * Every builder is static and keeps no state. Each takes MenuManager.getMe() as its Context and
 * sizes its views as fractions of Utils.getWidthDevice/getHeightDevice or of the dimensions the
 * caller passes. Text styles and template images are applied through Funciones_Utilidades by
 * string key, and photos are fetched through MenuManager.mImageFetcher. Several builders postpone
 * image or fragment loading to a global layout listener that removes itself, so that work runs
 * once, after the first layout pass. As with any view work, these calls belong on the UI thread.
 */
package smart.resortuno.template.lobby_Touch;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.FrameLayout;
import android.widget.ImageView.ScaleType;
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

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.elment_interface.MapFragment;
import smart.resortuno.elment_interface.UtilsElementInterfaces;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesGenericModule;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.FuncionesMaps;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.MenuItem;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.ClaseMaps;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Map;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.template.Gestion_View_Lobby.Gestion_View_Lobby;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import smart.resortuno.test.RecyclingImageView;
import smart.resortuno.views.Utils_componets_View;

/**
 * The class has no fields, so each call creates a new, unattached view tree that the caller must
 * add to a parent.
 */
public class Funciones_Lobby_Touch {
    /**
     * Builds a horizontal bar, ancho by alto, with a back icon followed by the localized "BACK"
     * label. A tap anywhere on the bar calls Almacen_Navegacion.Back_Navegation_View. It differs
     * from getViewBarraNavegation_Lobby_Touch in two ways: the icon's left margin comes from the
     * device height, and it uses the LOBBY_NAVIGATION_BAR_..._BACK template keys.
     */
    public static View getViewBarraNavegationMenu_Lobby_Touch(int ancho, int alto) {

        Logger.debugSR1_Full("LOBBY", "ENTRANDO EN LA FUNCION getViewBarraNavegation", "");
        // The cast happens before the doubling, so the result is always even. On a 1080 pixel tall
        // screen, 1080 * 0.01985 = 21.44 truncates to 21 and doubles to 42. Despite its name, the
        // value is only used as the icon's left margin.
        int Padding_Top_Buttom = (int) (Utils.getHeightDevice(MenuManager.getMe()) * (0.01985)) * 2;
        // Gap between the icon and the label, 1.3% of the device width: 1920 * 0.013 = 24.96, cast
        // to 24.
        int margen_right = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.013);

        LinearLayout Layout_Fondo_Barra = null;

        LinearLayout.LayoutParams LayoutParams = null;

        Layout_Fondo_Barra = new LinearLayout(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams(ancho, alto);

        Layout_Fondo_Barra.setGravity(Gravity.CENTER_VERTICAL);
        Layout_Fondo_Barra.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Fondo_Barra.setLayoutParams(LayoutParams);

        CacheImageView Image_Button = null;

        Image_Button = new CacheImageView(MenuManager.getMe());
        // The icon box is 0.837% of the width by 80% of the bar height, for example 16 by 80
        // pixels on a 1920 wide screen with a 100 pixel bar.
        LayoutParams = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.00837), (int) (alto * 0.8));
        LayoutParams.setMargins(Padding_Top_Buttom, 0, margen_right, 0);

        Image_Button.setLayoutParams(LayoutParams);
        Image_Button.setAdjustViewBounds(true);

        Layout_Fondo_Barra.addView(Image_Button);

        // The image request repeats the box's own width and height, so the template image is asked
        // for at the size it will be shown.
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Image_Button, (8), "LOBBY_NAVIGATION_BAR_ICONO_BACK_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.00837), (int) (alto * 0.8), 0, 0, 3);

        TextView Text_Button = null;

        Text_Button = new TextView(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Text_Button.setLayoutParams(LayoutParams);

        Layout_Fondo_Barra.addView(Text_Button);

        // The label text comes from the localized "BACK" string key, not from a parameter, and its
        // look comes from the named font key.
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "BACK"), MenuManager.getMe(), "LOBBY_NAVIGATION_BAR_TEXT_BACK_FONT", Text_Button, 4, Gravity.CENTER, 0, 0, 0, 0);

        // These are set after the styling helper has run, so single line with an end ellipsis
        // overrides any line settings that helper applied. A long translation is cut off instead
        // of wrapping the label onto a second line.
        Text_Button.setSingleLine();
        Text_Button.setEllipsize(TextUtils.TruncateAt.END);

        // The listener is on the whole row, not on the icon or the label, so the full ancho by
        // alto area is the tap target for going back.
        Layout_Fondo_Barra.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                Almacen_Navegacion.Back_Navegation_View();

            }
        });

        return Layout_Fondo_Barra;

    }

    /**
     * Builds the same back bar as getViewBarraNavegationMenu_Lobby_Touch, with two differences.
     * Its template keys end in BACK_MENU_LATERAL, and the icon's left margin is 1.5% of the device
     * width (1920 gives 28) instead of a value based on height. A click still goes through
     * Almacen_Navegacion.Back_Navegation_View.
     */
    public static View getViewBarraNavegation_Lobby_Touch(int ancho, int alto) {

        Logger.debugSR1_Full("LOBBY", "ENTRANDO EN LA FUNCION getViewBarraNavegation", "");
        int Padding_Top_Buttom = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.015);
        int margen_right = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.013);

        LinearLayout Layout_Fondo_Barra = null;

        LinearLayout.LayoutParams LayoutParams = null;

        Layout_Fondo_Barra = new LinearLayout(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams(ancho, alto);

        Layout_Fondo_Barra.setGravity(Gravity.CENTER_VERTICAL);
        Layout_Fondo_Barra.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Fondo_Barra.setLayoutParams(LayoutParams);

        CacheImageView Image_Button = null;

        Image_Button = new CacheImageView(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.00837), (int) (alto * 0.8));
        LayoutParams.setMargins(Padding_Top_Buttom, 0, margen_right, 0);

        Image_Button.setLayoutParams(LayoutParams);
        Image_Button.setAdjustViewBounds(true);

        Layout_Fondo_Barra.addView(Image_Button);

        // The icon and the label of this bar each read their own template key, so their look can
        // be set apart from the other bar without changing layout code.
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Image_Button, (8), "LOBBY_NAVIGATION_BAR_ICONO_BACK_MENU_LATERAL_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.00837), (int) (alto * 0.8), 0, 0, 3);

        TextView Text_Button = null;

        Text_Button = new TextView(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Text_Button.setLayoutParams(LayoutParams);

        Layout_Fondo_Barra.addView(Text_Button);

        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "BACK"), MenuManager.getMe(), "LOBBY_NAVIGATION_BAR_TEXT_BACK_MENU_LATERAL_FONT", Text_Button, 4, Gravity.CENTER, 0, 0, 0, 0);

        Text_Button.setSingleLine();
        Text_Button.setEllipsize(TextUtils.TruncateAt.END);

        Layout_Fondo_Barra.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                Almacen_Navegacion.Back_Navegation_View();

            }
        });

        return Layout_Fondo_Barra;

    }

    /**
     * Wraps a centered title TextView in a vertical container Ancho_MAX_Layout wide, with
     * Margen_Lateral on the left and right. The caller supplies both the text and its style key.
     */
    public static View getViewTituloSection_Lobby_Touch(int Ancho_MAX_Layout, int Margen_Lateral, String stilo_letra, String Titulo_Text) {

        LinearLayout Layout_Fondo_Title = null;

        LinearLayout.LayoutParams LayoutParams = null;

        Layout_Fondo_Title = new LinearLayout(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams(Ancho_MAX_Layout, LinearLayout.LayoutParams.WRAP_CONTENT);
        LayoutParams.setMargins(Margen_Lateral, 0, Margen_Lateral, 0);

        Layout_Fondo_Title.setGravity(Gravity.CENTER);
        Layout_Fondo_Title.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo_Title.setLayoutParams(LayoutParams);

        TextView Text_Display = null;

        Text_Display = new TextView(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Text_Display.setLayoutParams(LayoutParams);

        Layout_Fondo_Title.addView(Text_Display);

        Funciones_Utilidades.Pon_Atributos_texto_Full(Titulo_Text, MenuManager.getMe(), stilo_letra, Text_Display, 4, Gravity.CENTER, 0, 0, 0, 0);

        // Long titles stop at two lines with an ending ellipsis, so the container's height stays
        // bounded while its width is fixed.
        Text_Display.setMaxLines(2);
        Text_Display.setEllipsize(TextUtils.TruncateAt.END);

        return Layout_Fondo_Title;

    }

    /**
     * A title variant with vertical margins and room for more lines. setMargins takes left, top,
     * right, bottom, so the values placed are Margen_Lateral, Margen_Top, Margen_Lateral and
     * Margen_Right, which makes Margen_Right the bottom gap.
     */
    public static View getViewTituloSectionMargen_Lobby_Touch(int Ancho_MAX_Layout, int Margen_Lateral, int Margen_Top, int Marge_Buttom, int Margen_Right, String stilo_letra, String Titulo_Text) {

        LinearLayout Layout_Fondo_Title = null;

        LinearLayout.LayoutParams LayoutParams = null;

        Layout_Fondo_Title = new LinearLayout(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams(Ancho_MAX_Layout, LinearLayout.LayoutParams.WRAP_CONTENT);
        LayoutParams.setMargins(Margen_Lateral, Margen_Top, Margen_Lateral, Margen_Right);

        Layout_Fondo_Title.setGravity(Gravity.CENTER);
        Layout_Fondo_Title.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo_Title.setLayoutParams(LayoutParams);

        TextView Text_Display = null;

        Text_Display = new TextView(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Text_Display.setLayoutParams(LayoutParams);

        Layout_Fondo_Title.addView(Text_Display);

        Funciones_Utilidades.Pon_Atributos_texto_Full(Titulo_Text, MenuManager.getMe(), stilo_letra, Text_Display, 4, Gravity.CENTER, 0, 0, 0, 0);

        // Allows up to four lines, where the plain title allows two. Text beyond four lines is cut
        // off according to the marquee ellipsize mode set next.
        Text_Display.setMaxLines(4);
        Text_Display.setEllipsize(TextUtils.TruncateAt.MARQUEE);

        return Layout_Fondo_Title;

    }

    /**
     * Returns an empty, centered vertical container, Ancho_MAX_Layout wide, with Margen_Lateral on
     * each side and separation_vertical above and below. The caller has to add any description
     * content to it.
     */
    public static View getViewDescriptionSection_Lobby_Touch(int Ancho_MAX_Layout, int Margen_Lateral, int separation_vertical, String Descripcion_atractivo_class, String Descripcion_atractivo) {

        LinearLayout Layout_Fondo_Title = null;

        LinearLayout.LayoutParams LayoutParams = null;

        Layout_Fondo_Title = new LinearLayout(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams(Ancho_MAX_Layout, LinearLayout.LayoutParams.WRAP_CONTENT);
        LayoutParams.setMargins(Margen_Lateral, separation_vertical, Margen_Lateral, separation_vertical);

        Layout_Fondo_Title.setGravity(Gravity.CENTER);
        Layout_Fondo_Title.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo_Title.setLayoutParams(LayoutParams);

        return Layout_Fondo_Title;

    }

    //IMAGENES DE LAS FOTOS
    public static View getViewMascaraGenericPhoto_Lobby_Touch(int ancho, int alto, int desplazamieto_left, String photo) {

        // Builds a photo with a mask image stacked on top, both ancho by alto, inside a
        // RelativeLayout. The mask is added second, so it is drawn over the photo. The photo URL
        // is looked up and fetched only after the mask has gone through its first layout, while
        // the mask image is requested right away.
        LinearLayout Layout_Fondo_Layout = null;

        LinearLayout.LayoutParams LayoutParams = null;

        Layout_Fondo_Layout = new LinearLayout(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams(ancho, alto);
        // The same offset is applied on the left and on the right, so the total footprint is ancho
        // + 2 * desplazamieto_left wide. For example, 120 + 2 * 10 = 140.
        LayoutParams.setMargins(desplazamieto_left, 0, desplazamieto_left, 0);

        Layout_Fondo_Layout.setGravity(Gravity.CENTER_VERTICAL);
        Layout_Fondo_Layout.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo_Layout.setLayoutParams(LayoutParams);

        RelativeLayout Layout_Fondo_Imagen = null;

        RelativeLayout.LayoutParams LayoutParamRelative = null;

        Layout_Fondo_Imagen = new RelativeLayout(MenuManager.getMe());
        LayoutParamRelative = new RelativeLayout.LayoutParams(ancho, alto);

        Layout_Fondo_Imagen.setGravity(Gravity.CENTER_VERTICAL);
        Layout_Fondo_Imagen.setLayoutParams(LayoutParamRelative);

        Layout_Fondo_Layout.addView(Layout_Fondo_Imagen);

        // The photo is a RecyclingImageView and goes to MenuManager.mImageFetcher.loadImage. The
        // overload that takes idView uses a CacheImageView here instead.
        final RecyclingImageView Imagen_Photo = new RecyclingImageView(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams(ancho, alto);

        Imagen_Photo.setLayoutParams(LayoutParams);

        // With adjustViewBounds the view may resize itself to the image's aspect ratio within its
        // fixed params. The mask gets the same setting, so both layers behave alike.
        Imagen_Photo.setAdjustViewBounds(true);

        Layout_Fondo_Imagen.addView(Imagen_Photo);

        final CacheImageView Imagen_Masck = new CacheImageView(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams(ancho, alto);

        Imagen_Masck.setLayoutParams(LayoutParams);

        Imagen_Masck.setAdjustViewBounds(true);

        Layout_Fondo_Imagen.addView(Imagen_Masck);

        //******cargo primero las imagenes
        try {
            // onGlobalLayout fires after every layout pass, so the listener removes itself first;
            // without that, the URL lookup and fetch would repeat on each relayout. The branch
            // exists because removeOnGlobalLayoutListener was added in API 16, and older versions
            // only have removeGlobalOnLayoutListener. Any exception while registering is
            // swallowed, and the photo is then never requested.
            ViewTreeObserver vto = Imagen_Masck.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    ViewTreeObserver obs = Imagen_Masck.getViewTreeObserver();
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                        obs.removeGlobalOnLayoutListener(this);
                    else
                        obs.removeOnGlobalLayoutListener(this);

                    // Gestion_Imagenes_Precarga turns the photo string into a URL before the
                    // fetch. CENTER_CROP then fills the ancho by alto box and crops whatever
                    // overflows, instead of leaving empty bands.
                    String imagenURL = Gestion_Imagenes_Precarga.getImagenURL(photo, MenuManager.getMe());
                    MenuManager.mImageFetcher.loadImage(imagenURL, Imagen_Photo);

                    Imagen_Photo.setScaleType(ScaleType.CENTER_CROP);


                }


            });


        } catch (Exception e) {
        }

        // This runs whether or not the listener was registered, because that failure is swallowed
        // above. The mask template is requested at once at ancho by alto.
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Imagen_Masck, (8), "LOBBY_ACTIVITY_MENU_LATERAL_MASCARA_CIRCULAR_IMAGEN", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho, alto, 0, 0, 2);

        return Layout_Fondo_Layout;

    }

    /**
     * Builds the same photo-and-mask stack as the four-argument overload, with two changes. The
     * root gets idView so the caller can look it up later. It also starts shifted left by twice
     * its width, which places it outside its parent's left edge until something moves it.
     */
    public static View getViewMascaraGenericPhoto_Lobby_Touch(int ancho, int alto, int desplazamieto_left, String photo, int idView) {

        LinearLayout Layout_Fondo_Layout = null;

        LinearLayout.LayoutParams LayoutParams = null;

        Layout_Fondo_Layout = new LinearLayout(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams(ancho, alto);
        LayoutParams.setMargins(desplazamieto_left, 0, desplazamieto_left, 0);

        Layout_Fondo_Layout.setGravity(Gravity.CENTER_VERTICAL);
        Layout_Fondo_Layout.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo_Layout.setLayoutParams(LayoutParams);
        Layout_Fondo_Layout.setId(idView);
        // setX sets the translation relative to the laid-out position, so the view's visual left
        // edge ends up at exactly this value whatever its margins are. For ancho = 120, x = -240,
        // so the view spans from -240 to -120, fully left of the parent's origin.
        float ancho_ = -(ancho * 2);
        try {
            // The translation call is wrapped so that a failure here still leaves the rest of the
            // stack built and returned.
            Layout_Fondo_Layout.setX(ancho_);
        } catch (Exception e) {
        }

        RelativeLayout Layout_Fondo_Imagen = null;

        RelativeLayout.LayoutParams LayoutParamRelative = null;

        Layout_Fondo_Imagen = new RelativeLayout(MenuManager.getMe());
        LayoutParamRelative = new RelativeLayout.LayoutParams(ancho, alto);

        Layout_Fondo_Imagen.setGravity(Gravity.CENTER_VERTICAL);
        Layout_Fondo_Imagen.setLayoutParams(LayoutParamRelative);

        Layout_Fondo_Layout.addView(Layout_Fondo_Imagen);

        // This overload uses a CacheImageView for the photo, yet still hands it to
        // mImageFetcher.loadImage like the RecyclingImageView in the other overload.
        final CacheImageView Imagen_Photo = new CacheImageView(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams(ancho, alto);

        Imagen_Photo.setLayoutParams(LayoutParams);

        Imagen_Photo.setAdjustViewBounds(true);

        Layout_Fondo_Imagen.addView(Imagen_Photo);

        final CacheImageView Imagen_Masck = new CacheImageView(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams(ancho, alto);

        Imagen_Masck.setLayoutParams(LayoutParams);

        Imagen_Masck.setAdjustViewBounds(true);

        Layout_Fondo_Imagen.addView(Imagen_Masck);

        //******cargo primero las imagenes
        try {
            ViewTreeObserver vto = Imagen_Masck.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    ViewTreeObserver obs = Imagen_Masck.getViewTreeObserver();
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                        obs.removeGlobalOnLayoutListener(this);
                    else
                        obs.removeOnGlobalLayoutListener(this);

                    String imagenURL = Gestion_Imagenes_Precarga.getImagenURL(photo, MenuManager.getMe());
                    Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK", "MENUUUUU urlString : " + imagenURL, "");
                    // Here the scale type is set before the fetch starts, so the image appears
                    // already cropped to fill the box.
                    Imagen_Photo.setScaleType(ScaleType.CENTER_CROP);
                    MenuManager.mImageFetcher.loadImage(imagenURL, Imagen_Photo);

                }


            });


        } catch (Exception e) {
        }

        // The circular mask template is requested right away; only the photo waits for the layout
        // callback.
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Imagen_Masck, (8), "LOBBY_ACTIVITY_MENU_LATERAL_MASCARA_CIRCULAR_IMAGEN", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho, alto, 0, 0, 2);

        return Layout_Fondo_Layout;

    }

    /**
     * Builds a catalogue info panel. A padded vertical column holds the title, then a ScrollView
     * with the description and, when price is not empty, a price line. The method returns that
     * padded column, whose margins keep PADING on every side.
     */
    public static View getViewContainerInfoCatalogoName_Description_Lobby_Touch(int ANCHO_MAX_CONTAINER_INFO, int ALTO_MAX_CONTAINER_INFO, int PADING, String Titulo, String DESCRIPCION_CATALOGO, String price) {

        LinearLayout Layout_Fondo_Info = null;

        LinearLayout.LayoutParams LayoutParams = null;

        Layout_Fondo_Info = new LinearLayout(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams(ANCHO_MAX_CONTAINER_INFO, ALTO_MAX_CONTAINER_INFO);

        Layout_Fondo_Info.setGravity(Gravity.CENTER);
        Layout_Fondo_Info.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo_Info.setLayoutParams(LayoutParams);

        // The background template is requested at the full container size,
        // ANCHO_MAX_CONTAINER_INFO by ALTO_MAX_CONTAINER_INFO.
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Fondo_Info, (2), "LOBBY_STANDAR_SECTION_DETAIL_BACKGROUND_CONTAINER_INFO_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ANCHO_MAX_CONTAINER_INFO, ALTO_MAX_CONTAINER_INFO, 0, 0);


        //*****CONTENIDO INTERNO DEL LAYOUT
        LinearLayout Layout_Contenido_Info = new LinearLayout(MenuManager.getMe());
        // The inner size leaves PADING on every side. For a 400 by 300 container and PADING 20,
        // the column is 360 by 260 with 20 pixel margins.
        LinearLayout.LayoutParams LayoutParamContenido = new LinearLayout.LayoutParams((ANCHO_MAX_CONTAINER_INFO - (PADING * 2)), (ALTO_MAX_CONTAINER_INFO - (PADING * 2)));
        LayoutParamContenido.setMargins(PADING, PADING, PADING, PADING);
        Layout_Contenido_Info.setGravity(Gravity.LEFT);
        Layout_Contenido_Info.setOrientation(LinearLayout.VERTICAL);
        Layout_Contenido_Info.setLayoutParams(LayoutParamContenido);

        //INFO_TEXT_TITULO
        TextView Text_Titulo = null;

        Text_Titulo = new TextView(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The title sits 80% of PADING above the scroll area, for example 16 pixels for PADING 20.
        // The cast truncates, so PADING 3 gives 2.
        LayoutParams.setMargins(0, 0, 0, (int) (PADING * 0.8));
        Text_Titulo.setLayoutParams(LayoutParams);
        Layout_Contenido_Info.addView(Text_Titulo);
        Funciones_Utilidades.Pon_Atributos_texto_Full(Titulo, MenuManager.getMe(), "LOBBY_STANDAR_SECTION_DETAIL_PRODUCT_TEXT_CATALOGO_FONT", Text_Titulo, 4, Gravity.LEFT, 0, 0, 0, 0);

        // The MATCH_PARENT ScrollView takes the space left in the column below the title. A long
        // description therefore scrolls inside the fixed column instead of stretching it. The
        // scroll bar is hidden.
        ScrollView Scroll_Description_ = new ScrollView(MenuManager.getMe());
        FrameLayout.LayoutParams LayoutParamsScrollView = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Scroll_Description_.setLayoutParams(LayoutParamsScrollView);
        Scroll_Description_.setVerticalScrollBarEnabled(false);

        Layout_Contenido_Info.addView(Scroll_Description_);

        LinearLayout Layout_Descripcion = null;

        LinearLayout.LayoutParams LayoutParams2 = null;

        Layout_Descripcion = new LinearLayout(MenuManager.getMe());
        // This LinearLayout is needed because a ScrollView accepts only one direct child; the
        // description and the price are stacked inside it.
        LayoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Layout_Descripcion.setOrientation(LinearLayout.VERTICAL);
        Layout_Descripcion.setLayoutParams(LayoutParams2);
        Scroll_Description_.addView(Layout_Descripcion);


        //INFO_TEXT_DESCRIPCION
        TextView Text_Description = null;

        Text_Description = new TextView(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Text_Description.setLayoutParams(LayoutParams);
        Layout_Descripcion.addView(Text_Description);
        Funciones_Utilidades.Pon_Atributos_texto_Full(DESCRIPCION_CATALOGO, MenuManager.getMe(), "LOBBY_STANDAR_SECTION_DETAIL_DESCRIPTION_FONT", Text_Description, 4, Gravity.LEFT, 0, 0, 0, 0);

        //INFO_TEXT_PRICE
        if (price.length() > 0) {
            TextView Text_price = null;

            Text_price = new TextView(MenuManager.getMe());
            LayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LayoutParams.setMargins(0, (int) (PADING * 0.8), 0, 0);
            Text_price.setLayoutParams(LayoutParams);
            Layout_Descripcion.addView(Text_price);
            // The price repeats the title's gap of 0.8 * PADING, this time above the line, so it
            // stands apart from the end of the description.
            Funciones_Utilidades.Pon_Atributos_texto_Full(price, MenuManager.getMe(), "LOBBY_STANDAR_SECTION_DETAIL_PRICE_TEXT_CATALOGO_FONT", Text_price, 4, Gravity.LEFT, 0, 0, 0, 0);
        }
        return Layout_Contenido_Info;

    }

    /**
     * Builds a standard item info panel laid out like the catalogue panel. After the description
     * it may add an extra view from Gestion_View_Lobby.Load_View_Lobby_Aditional_Info. When both
     * are given, modulo is used. When both are null, or the call throws, nothing extra is added.
     * The method returns the padded column.
     */
    public static View getViewContainerInfoStandarName_Description_Lobby_Touch(int ANCHO_MAX_CONTAINER_INFO, int ALTO_MAX_CONTAINER_INFO, int PADING, String Titulo, String DESCRIPCION_STANDAR, Modulo_Generico modulo, Clase_Item_Item clase_item_item) {

        LinearLayout Layout_Fondo_Info = null;

        LinearLayout.LayoutParams LayoutParams = null;

        Layout_Fondo_Info = new LinearLayout(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams(ANCHO_MAX_CONTAINER_INFO, ALTO_MAX_CONTAINER_INFO);

        Layout_Fondo_Info.setGravity(Gravity.CENTER);
        Layout_Fondo_Info.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo_Info.setLayoutParams(LayoutParams);

        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Fondo_Info, (2), "LOBBY_STANDAR_SECTION_DETAIL_BACKGROUND_CONTAINER_INFO_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ANCHO_MAX_CONTAINER_INFO, ALTO_MAX_CONTAINER_INFO, 0, 0);


        //*****CONTENIDO INTERNO DEL LAYOUT
        LinearLayout Layout_Contenido_Info = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams LayoutParamContenido = new LinearLayout.LayoutParams((ANCHO_MAX_CONTAINER_INFO - (PADING * 2)), (ALTO_MAX_CONTAINER_INFO - (PADING * 2)));
        LayoutParamContenido.setMargins(PADING, PADING, PADING, PADING);
        Layout_Contenido_Info.setGravity(Gravity.LEFT);
        Layout_Contenido_Info.setOrientation(LinearLayout.VERTICAL);
        Layout_Contenido_Info.setLayoutParams(LayoutParamContenido);

        //INFO_TEXT_TITULO
        TextView Text_Titulo = null;

        Text_Titulo = new TextView(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutParams.setMargins(0, 0, 0, (int) (PADING * 0.8));
        Text_Titulo.setLayoutParams(LayoutParams);
        Layout_Contenido_Info.addView(Text_Titulo);
        Funciones_Utilidades.Pon_Atributos_texto_Full(Titulo, MenuManager.getMe(), "LOBBY_STANDAR_SECTION_DETAIL_TITULO_FONT", Text_Titulo, 4, Gravity.LEFT, 0, 0, 0, 0);

        ScrollView Scroll_Description_ = new ScrollView(MenuManager.getMe());
        FrameLayout.LayoutParams LayoutParamsScrollView = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Scroll_Description_.setLayoutParams(LayoutParamsScrollView);
        Scroll_Description_.setVerticalScrollBarEnabled(false);

        Layout_Contenido_Info.addView(Scroll_Description_);

        LinearLayout Layout_Descripcion = null;

        // Utils_componets_View.getView supplies the ScrollView's single child, requested as
        // MATCH_PARENT by WRAP_CONTENT. The cast requires it to return a LinearLayout.
        Layout_Descripcion = (LinearLayout) Utils_componets_View.getView(0, MenuManager.getMe(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Scroll_Description_.addView(Layout_Descripcion);


        //INFO_TEXT_DESCRIPCION
        TextView Text_Description = null;

        Text_Description = new TextView(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Text_Description.setLayoutParams(LayoutParams);
        Layout_Descripcion.addView(Text_Description);


        View view = null;
        try {
            // The extra view is built before the description is styled but added only afterwards,
            // so it always comes after the description in the scroll content. Exceptions from
            // either call are swallowed and leave view null.
            if (modulo != null) {
                // When modulo is not null the item argument is never looked at, so a caller that
                // passes both gets the module's extra view.
                view = Gestion_View_Lobby.Load_View_Lobby_Aditional_Info(MenuManager.getMe(), modulo, null, null);
            } else if (clase_item_item != null) {
                view = Gestion_View_Lobby.Load_View_Lobby_Aditional_Info(MenuManager.getMe(), null, clase_item_item, null);
            }
        } catch (Exception e) {
        }

        // The description is styled here, between building the extra view and adding it, so its
        // text is set even when the extra view is skipped.
        Funciones_Utilidades.Pon_Atributos_texto_Full(DESCRIPCION_STANDAR, MenuManager.getMe(), "LOBBY_STANDAR_SECTION_DETAIL_DESCRIPTION_FONT", Text_Description, 4, Gravity.LEFT, 0, 0, 0, 0);

        if (view != null) {
            try {
                // A spacer 1.5% of the device height separates the description from the extra
                // view; 1080 * 0.015 = 16.2 is cast to 16 pixels. If the spacer is added and
                // adding the extra view then throws, the spacer stays on its own.
                LinearLayout Barra_Img_line = (LinearLayout) Utils_componets_View.getView(0, MenuManager.getMe(), ViewGroup.LayoutParams.MATCH_PARENT, (int) ((Utils.getHeightDevice(MenuManager.getMe()) * 0.015)));
                Layout_Descripcion.addView(Barra_Img_line);
                Layout_Descripcion.addView(view);
            } catch (Exception e) {
            }
        }

        return Layout_Contenido_Info;

    }

    /**
     * Builds the date, time and place box of an activity. The RelativeLayout root holds two
     * full-size vertical layers. The first centers the day and time block, and the second pins the
     * location text to the bottom, so both share one background without pushing each other. Dia
     * must be text of the form year-month-day, because it goes through
     * Formatear_Fecha_Actividades_Lobby_Touch.
     */
    public static View getViewContainerInfoActivity_DayTimeLocation_Lobby_Touch(int ANCHO_MAX_CONTAINER_INFO, int ALTO_MAX_CONTAINER_INFO, String Dia, String Hora_Inicio, String Hora_Final, String Lugar) {

        RelativeLayout Layout_Fondo_Info = null;

        LinearLayout.LayoutParams LayoutParams = null;

        Layout_Fondo_Info = new RelativeLayout(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams(ANCHO_MAX_CONTAINER_INFO, ALTO_MAX_CONTAINER_INFO);
        Layout_Fondo_Info.setLayoutParams(LayoutParams);

        // The background template is applied to the root at its full size, so it lies behind both
        // layers.
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Fondo_Info, (1), "LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_DATE_TIME_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ANCHO_MAX_CONTAINER_INFO, ALTO_MAX_CONTAINER_INFO, 0, 0);

        //*****LAYOUT DIA_HORA
        LinearLayout Layout_Fondo_Dia_Hora = null;

        Layout_Fondo_Dia_Hora = new LinearLayout(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        Layout_Fondo_Dia_Hora.setGravity(Gravity.CENTER);
        Layout_Fondo_Dia_Hora.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo_Dia_Hora.setLayoutParams(LayoutParams);

        Layout_Fondo_Info.addView(Layout_Fondo_Dia_Hora);


        //******LAYOUT UBICACION_LUGAR
        LinearLayout Layout_Fondo_Ubicacion_Lugar = null;

        Layout_Fondo_Ubicacion_Lugar = new LinearLayout(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // BOTTOM | CENTER pushes the location group to the bottom edge of this full-size layer and
        // centers it horizontally.
        Layout_Fondo_Ubicacion_Lugar.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        Layout_Fondo_Ubicacion_Lugar.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo_Ubicacion_Lugar.setLayoutParams(LayoutParams);

        Layout_Fondo_Info.addView(Layout_Fondo_Ubicacion_Lugar);

        //****CONTENIDO INFO INTERNO LAYOUT DIA Y HORA
        //DIA FECHA
        int MARGEN_BOTTOM_DIA_FECHA = (int) ((Utils.getHeightDevice(MenuManager.getMe()) * (0.0396)));
        // The space under the day and time block is 3.96% of the device height, so 1080 gives
        // 42.77, cast to 42. Because the block is centered, this extra bottom margin shifts it
        // upward, away from the bottom-pinned location.
        LinearLayout Layout_Barra_Boton_Izquierda = null;
        LinearLayout.LayoutParams LayoutParams_Boton_Izquierda = null;

        Layout_Barra_Boton_Izquierda = new LinearLayout(MenuManager.getMe());
        LayoutParams_Boton_Izquierda = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LayoutParams_Boton_Izquierda.setMargins(0, 0, 0, MARGEN_BOTTOM_DIA_FECHA);

        Layout_Barra_Boton_Izquierda.setGravity(Gravity.CENTER);
        Layout_Barra_Boton_Izquierda.setOrientation(LinearLayout.VERTICAL);
        Layout_Barra_Boton_Izquierda.setLayoutParams(LayoutParams_Boton_Izquierda);

        Layout_Fondo_Dia_Hora.addView(Layout_Barra_Boton_Izquierda);

        TextView Text_Day = null;

        Text_Day = new TextView(MenuManager.getMe());
        LayoutParams_Boton_Izquierda = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The gap between the day line and the hour line is 0.8% of the height: 1080 * 0.008 =
        // 8.64, cast to 8.
        LayoutParams_Boton_Izquierda.setMargins(0, 0, 0, (int) ((Utils.getHeightDevice(MenuManager.getMe()) * (0.008))));
        Text_Day.setLayoutParams(LayoutParams_Boton_Izquierda);
        Layout_Barra_Boton_Izquierda.addView(Text_Day);
        // The day label is reformatted with the language chosen in FuncionesLanguages into a
        // weekday name, a day number and a short month. A malformed Dia throws from the formatter
        // and stops the build.
        Funciones_Utilidades.Pon_Atributos_texto_Full(Formatear_Fecha_Actividades_Lobby_Touch(Dia, FuncionesLanguages.language_establecido_selector), MenuManager.getMe(), "LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_TEXT_DAY_FONT", Text_Day, 4, Gravity.CENTER, 0, 0, 0, 0);

        //HORA
        TextView Text_Hour = null;

        Text_Hour = new TextView(MenuManager.getMe());
        LayoutParams_Boton_Izquierda = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Text_Hour.setLayoutParams(LayoutParams_Boton_Izquierda);
        Layout_Barra_Boton_Izquierda.addView(Text_Hour);
        // The hour line joins the start and end times with the localized "TO" word and single
        // spaces, so "10:00" and "11:00" become 10:00, the TO word, then 11:00.
        Funciones_Utilidades.Pon_Atributos_texto_Full(Hora_Inicio + " " + Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "TO") + " " + Hora_Final, MenuManager.getMe(), "LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_TEXT_TIME_FONT", Text_Hour, 4, Gravity.CENTER, 0, 0, 0, 0);

        //*****CONTENIDO INTERNO DEL LAYOUT DE UBICACION_LUGAR
        int MARGEN_BOTTOM_LOCATION = (int) ((Utils.getHeightDevice(MenuManager.getMe()) * (0.035)));
        // The location sits 3.5% of the height above the bottom edge: 1080 * 0.035 = 37.8, cast to
        // 37 pixels.
        LinearLayout Barra_Izq = null;
        LinearLayout.LayoutParams LayoutParam_Barra_UbicacionLugar = null;

        Barra_Izq = new LinearLayout(MenuManager.getMe());
        // WRAP_CONTENT keeps this group only as wide as the location text, so the layer's center
        // gravity can center it.
        LayoutParam_Barra_UbicacionLugar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LayoutParam_Barra_UbicacionLugar.setMargins(0, 0, 0, MARGEN_BOTTOM_LOCATION);

        Barra_Izq.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        Barra_Izq.setOrientation(LinearLayout.VERTICAL);
        Barra_Izq.setLayoutParams(LayoutParam_Barra_UbicacionLugar);

        Layout_Fondo_Ubicacion_Lugar.addView(Barra_Izq);

        TextView Text_Locattion = null;

        Text_Locattion = new TextView(MenuManager.getMe());
        LayoutParam_Barra_UbicacionLugar = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Text_Locattion.setLayoutParams(LayoutParam_Barra_UbicacionLugar);
        Barra_Izq.addView(Text_Locattion);
        Funciones_Utilidades.Pon_Atributos_texto_Full(Lugar, MenuManager.getMe(), "LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_TEXT_LOCATION_ACTIVITY_FONT", Text_Locattion, 4, Gravity.CENTER, 0, 0, 0, 0);

        return Layout_Fondo_Info;

    }

    /**
     * Builds an activity name and description panel. The background template goes on the
     * fixed-size root, and a padded column inside it holds the name and a ScrollView with the
     * description. The root is what the method returns.
     */
    public static View getViewContainerInfoActivityName_Description_Lobby_Touch(int ANCHO_MAX_CONTAINER_INFO, int ALTO_MAX_CONTAINER_INFO, int PADING, String Titulo, String DESCRIPCION_CATALOGO) {

        LinearLayout Layout_Fondo_Info = null;

        LinearLayout.LayoutParams LayoutParams = null;

        Layout_Fondo_Info = new LinearLayout(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams(ANCHO_MAX_CONTAINER_INFO, ALTO_MAX_CONTAINER_INFO);

        Layout_Fondo_Info.setGravity(Gravity.LEFT | Gravity.CENTER);
        Layout_Fondo_Info.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo_Info.setLayoutParams(LayoutParams);

        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Fondo_Info, (2), "LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_NAME_DESCRIP_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ANCHO_MAX_CONTAINER_INFO, ALTO_MAX_CONTAINER_INFO, 0, 0);


        //*****CONTENIDO INTERNO DEL LAYOUT
        LinearLayout Layout_Contenido_Info = null;

        LinearLayout.LayoutParams LayoutParamContenido = null;

        Layout_Contenido_Info = new LinearLayout(MenuManager.getMe());
        // For a 500 by 300 root with PADING 20, the column is 460 by 260 and sits 20 pixels in
        // from every edge.
        LayoutParamContenido = new LinearLayout.LayoutParams((ANCHO_MAX_CONTAINER_INFO - (PADING * 2)), (ALTO_MAX_CONTAINER_INFO - (PADING * 2)));
        LayoutParamContenido.setMargins(PADING, PADING, PADING, PADING);
        Layout_Contenido_Info.setGravity(Gravity.LEFT | Gravity.CENTER);
        Layout_Contenido_Info.setOrientation(LinearLayout.VERTICAL);
        Layout_Contenido_Info.setLayoutParams(LayoutParamContenido);

        Layout_Fondo_Info.addView(Layout_Contenido_Info);

        //INFO_TEXT_TITULO
        TextView Text_Titulo = null;

        Text_Titulo = new TextView(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The title gets 0.8 * PADING above and below, for example 16 pixels each for PADING 20,
        // so it takes its text height plus 32 out of the column.
        int separacion_vertical = (int) (PADING * 0.8);
        LayoutParams.setMargins(0, separacion_vertical, 0, separacion_vertical);
        Text_Titulo.setLayoutParams(LayoutParams);
        Layout_Contenido_Info.addView(Text_Titulo);
        Funciones_Utilidades.Pon_Atributos_texto_Full(Titulo, MenuManager.getMe(), "LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_TEXT_NAME_FONT", Text_Titulo, 4, Gravity.LEFT, 0, 0, 0, 0);

        ScrollView Scroll_Description_ = new ScrollView(MenuManager.getMe());
        FrameLayout.LayoutParams LayoutParamsScrollView = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Scroll_Description_.setLayoutParams(LayoutParamsScrollView);
        Scroll_Description_.setVerticalScrollBarEnabled(false);

        Layout_Contenido_Info.addView(Scroll_Description_);

        //INFO_TEXT_DESCRIPCION
        TextView Text_Description = null;

        Text_Description = new TextView(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Text_Description.setLayoutParams(LayoutParams);
        // The description TextView is the ScrollView's only child; adding anything else to this
        // scroll area first needs a wrapping layout, as the other panels use.
        Scroll_Description_.addView(Text_Description);
        Funciones_Utilidades.Pon_Atributos_texto_Full(DESCRIPCION_CATALOGO, MenuManager.getMe(), "LOBBY_ACTIVITY_DETAIL_CONTAINER_INFO_TEXT_DESCRIPTION_FONT", Text_Description, 4, Gravity.LEFT, 0, 0, 0, 0);

        return Layout_Fondo_Info;

    }

    /**
     * Builds the close control of a detail dialog: a right-aligned row 4.07% of the device height
     * tall, with the localized "CLOSE" label followed by a square icon. No click listener is set
     * here, so the caller must attach the closing behaviour. The label text is looked up from the
     * CLOSE string key.
     */
    public static View getViewContainerCloseDialog_Lobby_Touch(String TEXT_CLOSE) {


        // On a 1080 pixel tall screen, 1080 * 0.0407 = 43.96, cast to 43 pixels.
        int Alto_Container_Close = (int) ((Utils.getHeightDevice(MenuManager.getMe()) * (0.0407)));

        int PADIND_RIGTH = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.00447);
        int PADIND_LEFT = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.00837);


        // The icon is a square 2.3% of the width, so 1920 gives 44 by 44. It has 0.837% of the
        // width on its left (16 pixels) and 0.447% on its right (8 pixels).
        int Ancho_Image_Close = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.023);

        LinearLayout Layout_Fondo_Close = null;

        LinearLayout.LayoutParams LayoutParams = null;

        Layout_Fondo_Close = new LinearLayout(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Alto_Container_Close);

        // Right gravity keeps the label and icon against the right edge whatever width the
        // WRAP_CONTENT row ends up with inside its parent.
        Layout_Fondo_Close.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        Layout_Fondo_Close.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Fondo_Close.setLayoutParams(LayoutParams);


        TextView Text_Button = null;

        Text_Button = new TextView(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Text_Button.setLayoutParams(LayoutParams);

        Layout_Fondo_Close.addView(Text_Button);

        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CLOSE"), MenuManager.getMe(), "LOBBY_STANDAR_SECTION_DETAIL_TEXT_CLOSE_FONT", Text_Button, 4, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);

        Text_Button.setSingleLine();
        Text_Button.setEllipsize(TextUtils.TruncateAt.END);

        CacheImageView Image_Button = null;

        Image_Button = new CacheImageView(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams(Ancho_Image_Close, Ancho_Image_Close);
        LayoutParams.setMargins(PADIND_LEFT, 0, PADIND_RIGTH, 0);

        Image_Button.setLayoutParams(LayoutParams);

        Layout_Fondo_Close.addView(Image_Button);

        // The icon image is requested at the same square size as its box.
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Image_Button, (8), "LOBBY_STANDAR_SECTION_DETAIL_CLOSE_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Ancho_Image_Close, Ancho_Image_Close, 0, 0);


        return Layout_Fondo_Close;

    }

    //RELATIVE CONTAINER BOTTON CATALOGUE
    public static View getViewContainerCatalogue_Lobby_Touch(int ancho, int alto, String Item_Name, final String modulo, final String item, final DialogFragment me) {

        // Builds the button that opens a catalogue from a detail dialog. A RelativeLayout holds a
        // background image with an icon and Item_Name centered on top. Pressing swaps the
        // background to its SELECTED image. A click dismisses dialog me and opens navigation entry
        // 64 for modulo and item.
        RelativeLayout Lauyout_Fondo_Button = null;

        LinearLayout.LayoutParams LayoutParams = null;

        Lauyout_Fondo_Button = new RelativeLayout(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams(ancho, alto);

        Lauyout_Fondo_Button.setGravity(Gravity.CENTER);
        Lauyout_Fondo_Button.setLayoutParams(LayoutParams);

        final CacheImageView Imagen_Fondo_Button = new CacheImageView(MenuManager.getMe());
        Imagen_Fondo_Button.setLayoutParams(new LinearLayout.LayoutParams(ancho, alto));

        Lauyout_Fondo_Button.addView(Imagen_Fondo_Button);

        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Imagen_Fondo_Button, (8), "LOBBY_STANDAR_SECTION_DETAIL_BUTTON_CATALOGO_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho, alto, 0, 0);

        //Capturo el evento PRESS de los buttons
        Imagen_Fondo_Button.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN shows the selected background, and ACTION_UP or ACTION_CANCEL
                // restores the normal one, so a cancelled gesture also resets the look. Other
                // actions, such as MOVE, change nothing.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Imagen_Fondo_Button, (8), "LOBBY_STANDAR_SECTION_DETAIL_BUTTON_CATALOGO_BACKGROUND_SELECTED_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho, alto, 0, 0);


                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

                    Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Imagen_Fondo_Button, (8), "LOBBY_STANDAR_SECTION_DETAIL_BUTTON_CATALOGO_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho, alto, 0, 0);
                }

                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs and the OnClickListener below fires on release.
                return false;
            }
        });

        Imagen_Fondo_Button.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before navigating; if dismiss throws, the exception is
                // ignored and navigation still goes ahead.
                try {
                    me.dismiss();
                } catch (Exception e) {
                }

                // The navigation entry carries module, item and map "0" as strings in a TreeMap,
                // which keeps the keys sorted. It is stored with
                // Almacen_Navegacion.Aniadir_Elemento before ManagerInterno.show runs, so the
                // stored navigation already contains it when the new screen opens.
                TreeMap<String, String> tm = new TreeMap<String, String>();
                tm.put("module", modulo);
                tm.put("item", item);
                tm.put("map", 0 + "");
                Navegacion ng = new Navegacion(64, 0, tm);
                Almacen_Navegacion.Aniadir_Elemento(ng);
                // The same 64 is passed again as the string tag, so entry, screen id and tag all
                // match.
                ManagerInterno.show(64, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(64));

            }
        });

        LinearLayout Layout_Text_Catalogue = null;

        // CENTER_IN_PARENT centers the icon and label group over the background. It is added after
        // the image, so it is drawn above it.
        RelativeLayout.LayoutParams LayoutParams_Text_Catalogue = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Layout_Text_Catalogue = new LinearLayout(MenuManager.getMe());
        Layout_Text_Catalogue.setGravity(Gravity.CENTER);
        LayoutParams_Text_Catalogue.addRule(RelativeLayout.CENTER_IN_PARENT);
        Layout_Text_Catalogue.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Text_Catalogue.setLayoutParams(LayoutParams_Text_Catalogue);

        Lauyout_Fondo_Button.addView(Layout_Text_Catalogue);

        // The icon is 2% of the device width wide (1920 gives 38) with a 0.56% gap to the label
        // (10.75, cast to 10). The icon box takes the full button height alto.
        int Ancho_Imagen_Catalogo = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.02);
        int PADING_IZQUIERDA = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.0056);

        CacheImageView Imagen_Icon_Catalogo = new CacheImageView(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams(Ancho_Imagen_Catalogo, alto);
        LayoutParams.setMargins(0, 0, PADING_IZQUIERDA, 0);
        Imagen_Icon_Catalogo.setLayoutParams(LayoutParams);
        Layout_Text_Catalogue.addView(Imagen_Icon_Catalogo);
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Imagen_Icon_Catalogo, (8), "LOBBY_STANDAR_SECTION_DETAIL_BUTTON_CATALOGO_ICON_CATALOGO_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Ancho_Imagen_Catalogo, alto, 0, 0, 3);


        TextView Text_Catalogue = null;

        Text_Catalogue = new TextView(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Text_Catalogue.setLayoutParams(LayoutParams);

        Layout_Text_Catalogue.addView(Text_Catalogue);

        // The label is single-line with an end ellipsis, applied after styling, so a long
        // Item_Name cannot grow past the button's fixed height.
        Funciones_Utilidades.Pon_Atributos_texto_Full(Item_Name, MenuManager.getMe(), "LOBBY_STANDAR_SECTION_DETAIL_BUTTON_CATALOGO_TEXT_CATALOGO_FONT", Text_Catalogue, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);

        Text_Catalogue.setSingleLine();
        Text_Catalogue.setEllipsize(TextUtils.TruncateAt.END);


        return Lauyout_Fondo_Button;

    }


    //CATEGORIA

    public static View getViewContainerCategoryImagen_Lobby_Touch(int ancho, int alto, boolean SELECT_CATEGORY, String dia, String codigo_imagen_category_list) {

        // Builds one day tile of a week strip: a RelativeLayout with an image loaded from
        // codigo_imagen_category_list and the day text on top. SELECT_CATEGORY picks the SELECTED
        // background and font keys; otherwise the plain ones are used. The background template is
        // applied to the tile itself, behind both children.
        RelativeLayout Layout_Principal_Categoria = null;

        LinearLayout.LayoutParams LayoutParams = null;

        Layout_Principal_Categoria = new RelativeLayout(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams(ancho, alto);
        Layout_Principal_Categoria.setGravity(Gravity.CENTER);

        Layout_Principal_Categoria.setLayoutParams(LayoutParams);


        //*****IMAGEN DEL ITEM SELECT
        final CacheImageView Image_Item = new CacheImageView(MenuManager.getMe());
        Image_Item.setLayoutParams(new LinearLayout.LayoutParams(ancho, alto));
        Image_Item.setAdjustViewBounds(true);
        Layout_Principal_Categoria.addView(Image_Item);

        // The image is fetched by its code, with the image code type from Clase_Configuracion, at
        // ancho by alto.
        Image_Item.setImageById_Mode(MenuManager.getMe(), codigo_imagen_category_list, Clase_Configuracion.Get_Type_ImageCode(MenuManager.getMe()), ancho, alto, 0, true, 6, 2, 0, 1, 0, false);


        //*****CONTAINER_TEXT
        LinearLayout Layout_Container_Text = null;

        LayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Layout_Container_Text = new LinearLayout(MenuManager.getMe());
        Layout_Container_Text.setGravity(Gravity.CENTER);
        Layout_Container_Text.setOrientation(LinearLayout.VERTICAL);
        Layout_Container_Text.setLayoutParams(LayoutParams);
        Layout_Principal_Categoria.addView(Layout_Container_Text);

        Utils.getHeightDevice(MenuManager.getMe());

        //****1***TEXT_TOP
        TextView Text_DIA_SEMANA = null;

        Text_DIA_SEMANA = new TextView(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LayoutParams.setMargins(0, 0, 0, 0);
        Text_DIA_SEMANA.setLayoutParams(LayoutParams);

        Layout_Container_Text.addView(Text_DIA_SEMANA);

        // Both branches style the same TextView and differ only in template keys, so the selected
        // and normal looks are defined entirely by the template.
        if (SELECT_CATEGORY) {

            Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Principal_Categoria, (2), "LOBBY_ACTIVITY_MENU_WEEK_BACKGROUND_ITEM_DAY_SELECTED_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho, alto, 0, 0);

            Funciones_Utilidades.Pon_Atributos_texto_Full(dia, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_WEEK_TEXT_SELETECT_DAY_FONT", Text_DIA_SEMANA, 4, Gravity.CENTER, 0, 0, 0, 0);
        } else {

            Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Principal_Categoria, (2), "LOBBY_ACTIVITY_MENU_WEEK_BACKGROUND_ITEM_DAY_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho, alto, 0, 0);

            Funciones_Utilidades.Pon_Atributos_texto_Full(dia, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_WEEK_TEXT_DAY_FONT", Text_DIA_SEMANA, 4, Gravity.CENTER, 0, 0, 0, 0);
        }

        return Layout_Principal_Categoria;
    }


    //CATEGORIA
    public static View getViewContainerItemCategoryListModulo_Lobby_Touch(int alto, int padding_top_buttom, int padding_right_Left, String mCategoria, final LinearLayout quitar_view, int color, final ArrayList<Modulo_Generico> listar_elements, int escojer_element, int id_View, boolean category_enable, final LinearLayout Barra_Multimedia) {

        // Builds one row of the side category list for modules. All sizes derive from alto. The
        // row and its inner blocks are alto wide, the text is 80% of alto with a minimum height of
        // 18%, the check icon is a square 10% of alto, and the separator line is 1% of alto tall.
        // For alto 300 that gives 240, 54, 30 and 3 pixels.
        final LinearLayout LAYOUT_CONTAINER_FONDO_BOTON_CATEGORIA = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams LayoutParams = null;
        LayoutParams = new LinearLayout.LayoutParams(alto, LinearLayout.LayoutParams.WRAP_CONTENT);
        LAYOUT_CONTAINER_FONDO_BOTON_CATEGORIA.setGravity(Gravity.CENTER);
        LAYOUT_CONTAINER_FONDO_BOTON_CATEGORIA.setOrientation(LinearLayout.VERTICAL);
        LAYOUT_CONTAINER_FONDO_BOTON_CATEGORIA.setLayoutParams(LayoutParams);

        //*****LAYOUT_CONTAINER_TEXT_CATEGORIA
        LinearLayout LAYOUT_CONTAINER_TEXT_CATEGORIA = null;
        LayoutParams = new LinearLayout.LayoutParams(alto, LinearLayout.LayoutParams.WRAP_CONTENT);
        LAYOUT_CONTAINER_TEXT_CATEGORIA = new LinearLayout(MenuManager.getMe());
        LAYOUT_CONTAINER_TEXT_CATEGORIA.setGravity(Gravity.CENTER);
        LAYOUT_CONTAINER_TEXT_CATEGORIA.setOrientation(LinearLayout.VERTICAL);
        // The text row below adds the same side margins again, so its content starts 2 *
        // padding_right_Left from the row's edge, for example 20 pixels for a value of 10.
        LayoutParams.setMargins(padding_right_Left, 0, padding_right_Left, 0);
        LAYOUT_CONTAINER_TEXT_CATEGORIA.setLayoutParams(LayoutParams);
        LAYOUT_CONTAINER_FONDO_BOTON_CATEGORIA.addView(LAYOUT_CONTAINER_TEXT_CATEGORIA);

        LayoutParams = new LinearLayout.LayoutParams(alto, LinearLayout.LayoutParams.WRAP_CONTENT);
        LayoutParams.setMargins(padding_right_Left, padding_top_buttom, padding_right_Left, padding_top_buttom);
        LinearLayout LAYOUT_TEXT_CATEGORIA = new LinearLayout(MenuManager.getMe());
        LAYOUT_TEXT_CATEGORIA.setGravity(Gravity.CENTER);
        LAYOUT_TEXT_CATEGORIA.setOrientation(LinearLayout.HORIZONTAL);
        LAYOUT_TEXT_CATEGORIA.setLayoutParams(LayoutParams);
        LAYOUT_CONTAINER_TEXT_CATEGORIA.addView(LAYOUT_TEXT_CATEGORIA);

        //*********TEXT CATEGORIA
        TextView TEXT_CATEGORIA = null;

        TEXT_CATEGORIA = new TextView(MenuManager.getMe());
        TEXT_CATEGORIA.setMinHeight((int) (alto * 0.18));
        TEXT_CATEGORIA.setLayoutParams(new LinearLayout.LayoutParams((int) (alto * 0.80), ViewGroup.LayoutParams.WRAP_CONTENT));
        LAYOUT_TEXT_CATEGORIA.addView(TEXT_CATEGORIA);

        // The text is styled here with the normal font and again in the branch below; the second
        // call determines the final look.
        Funciones_Utilidades.Pon_Atributos_texto_Full(mCategoria, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_CATEGORY_ITEM_FONT", TEXT_CATEGORIA, 4, Gravity.LEFT | Gravity.CENTER, 0, 0, 0, 0);

        //*****SHOW_ICON_CATEGORIA
        CacheImageView SHOW_ICON_CATEGORIA_CHACHE = new CacheImageView(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams((int) (alto * 0.10), (int) (alto * 0.10));

        SHOW_ICON_CATEGORIA_CHACHE.setLayoutParams(LayoutParams);
        SHOW_ICON_CATEGORIA_CHACHE.setAdjustViewBounds(true);
        LAYOUT_TEXT_CATEGORIA.addView(SHOW_ICON_CATEGORIA_CHACHE);

        // The separator is as wide as alto and sits under the text row in the same column, so
        // every row ends with its own line.
        View Item_separation_category_Liner = getLineSeparation_Lobby_Touch(alto, (int) (alto * 0.01), "LOBBY_ACTIVITY_MENU_LATERAL_SEPARATION_CATEGORY_IMAGE");
        LAYOUT_CONTAINER_TEXT_CATEGORIA.addView(Item_separation_category_Liner);

        // When category_enable is true, the row gets the selected font, the checked icon and,
        // after layout, the selected background.
        if (category_enable) {

            Funciones_Utilidades.Pon_Atributos_texto_Full(mCategoria, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_CATEGORY_SELECTED_ITEM_FONT", TEXT_CATEGORIA, 4, Gravity.LEFT | Gravity.CENTER, 0, 0, 0, 0);

            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), SHOW_ICON_CATEGORIA_CHACHE, (8), "LOBBY_ACTIVITY_MENU_LATERAL_ICON_CHECK_SELECTED_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), (int) (alto * 0.10), (int) (alto * 0.10), 0, 0, 3);

            // the background is loaded once the container has its final size
            LAYOUT_CONTAINER_FONDO_BOTON_CATEGORIA.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    // The listener removes itself before loading, so the background is requested
                    // once. By this point getWidth() and getHeight() hold the laid-out size, which
                    // the WRAP_CONTENT height does not provide at build time.
                    ViewTreeObserver obs = LAYOUT_CONTAINER_FONDO_BOTON_CATEGORIA.getViewTreeObserver();
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                        obs.removeGlobalOnLayoutListener(this);
                    else
                        obs.removeOnGlobalLayoutListener(this);

                    Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), LAYOUT_CONTAINER_FONDO_BOTON_CATEGORIA, (2), "LOBBY_ACTIVITY_MENU_LATERAL_BACKGROUND_TEXT_CATEGORY_SELECTED_ITEM_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), LAYOUT_CONTAINER_FONDO_BOTON_CATEGORIA.getWidth(), LAYOUT_CONTAINER_FONDO_BOTON_CATEGORIA.getHeight(), 0, 0);

                }
            });


        } else {
            Funciones_Utilidades.Pon_Atributos_texto_Full(mCategoria, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_CATEGORY_ITEM_FONT", TEXT_CATEGORIA, 4, Gravity.LEFT | Gravity.CENTER, 0, 0, 0, 0);

            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), SHOW_ICON_CATEGORIA_CHACHE, (8), "LOBBY_ACTIVITY_MENU_LATERAL_ICON_CHECK_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), (int) (alto * 0.10), (int) (alto * 0.10), 0, 0, 3);

            // setBackgroundResource(0) removes any background, so an unselected row shows whatever
            // lies behind it.
            LAYOUT_CONTAINER_FONDO_BOTON_CATEGORIA.setBackgroundResource(0);
        }

        return LAYOUT_CONTAINER_FONDO_BOTON_CATEGORIA;
    }

    /**
     * Builds the same row as getViewContainerItemCategoryListModulo_Lobby_Touch for a list of
     * Clase_Item_Item entries, with the same sizes, keys and selected-state handling.
     */
    public static View getViewContainerItemCategoryList_Lobby_Touch(int alto, int padding_top_buttom, int padding_right_Left, String mCategoria, final LinearLayout quitar_view, int color, final ArrayList<Clase_Item_Item> listar_elements, int escojer_element, int id_View, boolean category_enable, final LinearLayout Barra_Multimedia) {

        final LinearLayout LAYOUT_CONTAINER_FONDO_BOTON_CATEGORIA = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams LayoutParams = null;
        LayoutParams = new LinearLayout.LayoutParams(alto, LinearLayout.LayoutParams.WRAP_CONTENT);
        LAYOUT_CONTAINER_FONDO_BOTON_CATEGORIA.setGravity(Gravity.CENTER);
        LAYOUT_CONTAINER_FONDO_BOTON_CATEGORIA.setOrientation(LinearLayout.VERTICAL);
        LAYOUT_CONTAINER_FONDO_BOTON_CATEGORIA.setLayoutParams(LayoutParams);

        //*****LAYOUT_CONTAINER_TEXT_CATEGORIA
        LinearLayout LAYOUT_CONTAINER_TEXT_CATEGORIA = null;
        LayoutParams = new LinearLayout.LayoutParams(alto, LinearLayout.LayoutParams.WRAP_CONTENT);
        LAYOUT_CONTAINER_TEXT_CATEGORIA = new LinearLayout(MenuManager.getMe());
        LAYOUT_CONTAINER_TEXT_CATEGORIA.setGravity(Gravity.CENTER);
        LAYOUT_CONTAINER_TEXT_CATEGORIA.setOrientation(LinearLayout.VERTICAL);
        LayoutParams.setMargins(padding_right_Left, 0, padding_right_Left, 0);
        LAYOUT_CONTAINER_TEXT_CATEGORIA.setLayoutParams(LayoutParams);
        LAYOUT_CONTAINER_FONDO_BOTON_CATEGORIA.addView(LAYOUT_CONTAINER_TEXT_CATEGORIA);

        LayoutParams = new LinearLayout.LayoutParams(alto, LinearLayout.LayoutParams.WRAP_CONTENT);
        LayoutParams.setMargins(padding_right_Left, padding_top_buttom, padding_right_Left, padding_top_buttom);
        LinearLayout LAYOUT_TEXT_CATEGORIA = new LinearLayout(MenuManager.getMe());
        LAYOUT_TEXT_CATEGORIA.setGravity(Gravity.CENTER);
        LAYOUT_TEXT_CATEGORIA.setOrientation(LinearLayout.HORIZONTAL);
        LAYOUT_TEXT_CATEGORIA.setLayoutParams(LayoutParams);
        LAYOUT_CONTAINER_TEXT_CATEGORIA.addView(LAYOUT_TEXT_CATEGORIA);

        //*********TEXT CATEGORIA
        TextView TEXT_CATEGORIA = null;

        TEXT_CATEGORIA = new TextView(MenuManager.getMe());
        TEXT_CATEGORIA.setLayoutParams(new LinearLayout.LayoutParams((int) (alto * 0.80), ViewGroup.LayoutParams.WRAP_CONTENT));
        LAYOUT_TEXT_CATEGORIA.addView(TEXT_CATEGORIA);
        Funciones_Utilidades.Pon_Atributos_texto_Full(mCategoria, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_CATEGORY_ITEM_FONT", TEXT_CATEGORIA, 4, Gravity.LEFT | Gravity.CENTER, 0, 0, 0, 0);
        // Here the minimum height of 18% of alto is set after the first styling call, so it
        // overrides any minimum height that call set. The module version sets it before.
        TEXT_CATEGORIA.setMinHeight((int) (alto * 0.18));

        //*****SHOW_ICON_CATEGORIA
        CacheImageView SHOW_ICON_CATEGORIA_CHACHE = new CacheImageView(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams((int) (alto * 0.10), (int) (alto * 0.10));

        SHOW_ICON_CATEGORIA_CHACHE.setLayoutParams(LayoutParams);
        SHOW_ICON_CATEGORIA_CHACHE.setAdjustViewBounds(true);
        LAYOUT_TEXT_CATEGORIA.addView(SHOW_ICON_CATEGORIA_CHACHE);

        View Item_separation_category_Liner = getLineSeparation_Lobby_Touch(alto, (int) (alto * 0.01), "LOBBY_ACTIVITY_MENU_LATERAL_SEPARATION_CATEGORY_IMAGE");
        LAYOUT_CONTAINER_TEXT_CATEGORIA.addView(Item_separation_category_Liner);


        if (category_enable) {

            Funciones_Utilidades.Pon_Atributos_texto_Full(mCategoria, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_CATEGORY_SELECTED_ITEM_FONT", TEXT_CATEGORIA, 4, Gravity.LEFT | Gravity.CENTER, 0, 0, 0, 0);

            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), SHOW_ICON_CATEGORIA_CHACHE, (8), "LOBBY_ACTIVITY_MENU_LATERAL_ICON_CHECK_SELECTED_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), (int) (alto * 0.10), (int) (alto * 0.10), 0, 0, 3);


            // the background is loaded once the container has its final size
            LAYOUT_CONTAINER_FONDO_BOTON_CATEGORIA.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    // The same one-shot pattern as the module row: remove first, then request the
                    // background at the measured size.
                    ViewTreeObserver obs = LAYOUT_CONTAINER_FONDO_BOTON_CATEGORIA.getViewTreeObserver();
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                        obs.removeGlobalOnLayoutListener(this);
                    else
                        obs.removeOnGlobalLayoutListener(this);

                    Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), LAYOUT_CONTAINER_FONDO_BOTON_CATEGORIA, (2), "LOBBY_ACTIVITY_MENU_LATERAL_BACKGROUND_TEXT_CATEGORY_SELECTED_ITEM_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), LAYOUT_CONTAINER_FONDO_BOTON_CATEGORIA.getWidth(), LAYOUT_CONTAINER_FONDO_BOTON_CATEGORIA.getHeight(), 0, 0);

                }
            });


        } else {
            Funciones_Utilidades.Pon_Atributos_texto_Full(mCategoria, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_CATEGORY_ITEM_FONT", TEXT_CATEGORIA, 4, Gravity.LEFT | Gravity.CENTER, 0, 0, 0, 0);

            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), SHOW_ICON_CATEGORIA_CHACHE, (8), "LOBBY_ACTIVITY_MENU_LATERAL_ICON_CHECK_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), (int) (alto * 0.10), (int) (alto * 0.10), 0, 0, 3);

            // The unselected row clears its background, like the module version.
            LAYOUT_CONTAINER_FONDO_BOTON_CATEGORIA.setBackgroundResource(0);
        }

        return LAYOUT_CONTAINER_FONDO_BOTON_CATEGORIA;
    }


    //EVENT
    public static View getViewContainerEvent_Lobby_Touch(int ancho, int alto, String nombre_actividad, String Star_Time,
                                                         String Finish_Time,boolean select,int Y) {

        // Builds one event row: a horizontal strip ancho by alto with a left column of start and
        // finish times and the activity name to its right. When select is true, every font key
        // switches to its SELECTED variant. The row gets id Y so it can be found later.
        LinearLayout Layout_Principal_Evento = null;

        LinearLayout.LayoutParams LayoutParams = new LinearLayout.LayoutParams(ancho, alto);
        // The top margin is 10% of alto, for example 6 pixels for alto 60, and separates stacked
        // rows.
        LayoutParams.setMargins(0, (int)(alto*.10), 0, 0);

        Layout_Principal_Evento = new LinearLayout(MenuManager.getMe());
        Layout_Principal_Evento.setGravity(Gravity.LEFT | Gravity.CENTER);
        Layout_Principal_Evento.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Principal_Evento.setLayoutParams(LayoutParams);
        Layout_Principal_Evento.setId(Y);
        // From Lollipop on, the row starts fully transparent and stays invisible until its alpha
        // is raised elsewhere; on older versions it shows at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            Layout_Principal_Evento.setAlpha(0);

        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Layout_Principal_Evento, (2), "LOBBY_ACTIVITY_MENU_EVENT_ITEM_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho, alto, 0, 0, 5);

        // The left inset is 1.67% of the width (1920 gives 32), and the gap to the name is 2.234%
        // (42). The name also keeps 32 pixels on its right.
        int MARGEN_IZQUIERDA_BOTON = (int) ((Utils.getWidthDevice(MenuManager.getMe()) * (0.0167)));
        int MARGEN_DERECHA_BOTON = (int) ((Utils.getWidthDevice(MenuManager.getMe()) * (0.02234)));

        //****SUB LAYOUT DE LA PARTE IZQUIERDA DEL BOTON, AQUI SE AÑADE LOS TEXT START Y FINISH
        LinearLayout Layout_Barra_Boton_Izquierda_Time = null;
        LinearLayout.LayoutParams LayoutParams_Boton_Izquierda_Time = null;

        Layout_Barra_Boton_Izquierda_Time = new LinearLayout(MenuManager.getMe());
        // The time column takes the full row height, so its LEFT | CENTER gravity centers one or
        // two time lines vertically.
        LayoutParams_Boton_Izquierda_Time = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, alto);
        LayoutParams_Boton_Izquierda_Time.setMargins(MARGEN_IZQUIERDA_BOTON, 0, MARGEN_DERECHA_BOTON, 0);

        Layout_Barra_Boton_Izquierda_Time.setGravity(Gravity.LEFT | Gravity.CENTER);
        Layout_Barra_Boton_Izquierda_Time.setOrientation(LinearLayout.VERTICAL);
        Layout_Barra_Boton_Izquierda_Time.setLayoutParams(LayoutParams_Boton_Izquierda_Time);

        Layout_Principal_Evento.addView(Layout_Barra_Boton_Izquierda_Time);

        //****C0NTENIDO INTERNO DE LA PARTE IZQUIERDA DEL BOTON, AQUI SE AÑADE LOS TEXT START Y FINISH
        //TIME START
        if (Star_Time != null) {
            if (Star_Time.length() > 0) {
                TextView Text_Bottom = null;

                Text_Bottom = new TextView(MenuManager.getMe());
                LayoutParams_Boton_Izquierda_Time = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                LayoutParams_Boton_Izquierda_Time.setMargins(0, 0, 0, 0);
                Text_Bottom.setLayoutParams(LayoutParams_Boton_Izquierda_Time);
                Layout_Barra_Boton_Izquierda_Time.addView(Text_Bottom);
                if(select)
                Funciones_Utilidades.Pon_Atributos_texto_Full(Star_Time, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_EVENT_TEXT_TIME_START_SELECTED_FONT", Text_Bottom, 4, Gravity.LEFT | Gravity.CENTER, 0, 0, 0, 0);
                else Funciones_Utilidades.Pon_Atributos_texto_Full(Star_Time, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_EVENT_TEXT_TIME_START_FONT", Text_Bottom, 4, Gravity.LEFT | Gravity.CENTER, 0, 0, 0, 0);
            }
        }
        //TIME FINISH
        if (Finish_Time != null) {
            if (Finish_Time.length() > 0) {
                TextView Text_Bottom = null;

                Text_Bottom = new TextView(MenuManager.getMe());
                LayoutParams_Boton_Izquierda_Time = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                LayoutParams_Boton_Izquierda_Time.setMargins(0, 0, 0, 0);
                Text_Bottom.setLayoutParams(LayoutParams_Boton_Izquierda_Time);
                Layout_Barra_Boton_Izquierda_Time.addView(Text_Bottom);
                if(select)
                Funciones_Utilidades.Pon_Atributos_texto_Full(Finish_Time, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_EVENT_TEXT_TIME_FINISH_SELECTED_FONT", Text_Bottom, 4, Gravity.LEFT | Gravity.CENTER, 0, 0, 0, 0);
                else Funciones_Utilidades.Pon_Atributos_texto_Full(Finish_Time, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_EVENT_TEXT_TIME_FINISH_FONT", Text_Bottom, 4, Gravity.LEFT | Gravity.CENTER, 0, 0, 0, 0);
            }
        }

        //******SUB LAYOUT DERECHA DEL NOMBRE DE LA ACTIVIDAD
        TextView Text_Bottom = null;
        // This Text_Bottom is a new variable at method scope; the earlier ones existed only inside
        // their if blocks.
        LinearLayout.LayoutParams LayoutParams_Nombre_Actividad = null;

        Text_Bottom = new TextView(MenuManager.getMe());
        LayoutParams_Nombre_Actividad = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutParams_Nombre_Actividad.setMargins(0, 0, MARGEN_IZQUIERDA_BOTON, 0);
        Text_Bottom.setLayoutParams(LayoutParams_Nombre_Actividad);
        Logger.debugSR1_Full("LOBBY", "EL NOMBRE DE LA ACTIVIDAD ES: " + nombre_actividad, "");
        Layout_Principal_Evento.addView(Text_Bottom);
        // The name is styled after it has been added to the row, like the time lines, and select
        // picks the font key in the same way.
        if(select)
        Funciones_Utilidades.Pon_Atributos_texto_Full(nombre_actividad, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_EVENT_TEXT_NAME_SELECTED_FONT", Text_Bottom, 4, Gravity.LEFT | Gravity.CENTER, 0, 0, 0, 0);
        else Funciones_Utilidades.Pon_Atributos_texto_Full(nombre_actividad, MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_EVENT_TEXT_NAME_FONT", Text_Bottom, 4, Gravity.LEFT | Gravity.CENTER, 0, 0, 0, 0);


        return Layout_Principal_Evento;
    }

    public static View getContainerCategory_Lobby_Touch(boolean category_selected, String nombre_module,int alto_category, int ancho_category)
    {
        // Builds the "CATALOGUE" entry of a category list: a RelativeLayout ancho_category by
        // alto_category with the localized label aligned left and a square check icon aligned
        // right. When category_selected is true it gets the selected font, the checked icon and a
        // background; otherwise the background is cleared.
        RelativeLayout Layout_Padre = null;
        LinearLayout.LayoutParams LayoutParams = null;

        Layout_Padre = new RelativeLayout(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams(ancho_category, alto_category);

        Layout_Padre.setGravity(Gravity.CENTER);
        Layout_Padre.setLayoutParams(LayoutParams);

        // Both the label and the icon are inset by this value from their side, 1.34% of the width:
        // 1920 * 0.0134 = 25.7, cast to 25.
        int PADING_CATEGORY= (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.0134);
        //TEXT MODULES
        TextView Text_Modules  = new TextView(MenuManager.getMe());
        RelativeLayout.LayoutParams LayoutParamText = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutParamText.setMargins(PADING_CATEGORY, 0, 0, 0);
        LayoutParamText.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        Text_Modules.setLayoutParams(LayoutParamText);
        Layout_Padre.addView(Text_Modules);

        // The icon side is 1.396% of the width, so 1920 gives 26 pixels.
        int ANCHO_IMAGEN = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.01396);
        // IMAGEN CHECK SELEW CATEGORY
        CacheImageView Image_Category_Select = new CacheImageView(MenuManager.getMe());
        RelativeLayout.LayoutParams LayoutParamImage = new RelativeLayout.LayoutParams(ANCHO_IMAGEN, ANCHO_IMAGEN);
        LayoutParamImage.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        LayoutParamImage.setMargins(0, 0, PADING_CATEGORY, 0);
        Image_Category_Select.setLayoutParams(LayoutParamImage);
        Image_Category_Select.setAdjustViewBounds(true);
        Layout_Padre.addView(Image_Category_Select);

        if (category_selected) {

            Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"CATALOGUE"), MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_CATEGORY_SELECTED_ITEM_FONT", Text_Modules, 4, Gravity.LEFT | Gravity.CENTER, 0, 0, 0, 0);
            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Image_Category_Select, (8), "LOBBY_ACTIVITY_MENU_LATERAL_ICON_CHECK_SELECTED_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ANCHO_IMAGEN, ANCHO_IMAGEN, 0, 0, 3);
            // Here the background size is known from the parameters, so it is requested at once
            // rather than after layout as in the list rows.
            Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Padre, (1), "LOBBY_ACTIVITY_MENU_LATERAL_BACKGROUND_TEXT_CATEGORY_SELECTED_ITEM_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho_category, alto_category, 0, 0);

        } else {

            Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"CATALOGUE"), MenuManager.getMe(), "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_CATEGORY_ITEM_FONT", Text_Modules, 4, Gravity.LEFT | Gravity.CENTER, 0, 0, 0, 0);
            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Image_Category_Select, (8), "LOBBY_ACTIVITY_MENU_LATERAL_ICON_CHECK_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ANCHO_IMAGEN, ANCHO_IMAGEN, 0, 0, 3);
            Layout_Padre.setBackgroundResource(0);

        }
        return Layout_Padre;
    }
    //CONTAINER SHOW EVENT
    public static View getViewContainerShowEvent(int ancho, int alto, String codigo_imagen, String fecha, String hora, String final_name) {

        // Builds a show card. All sizes come from the device dimensions: the outer card is 19.21%
        // of the width by 54.95% of the height, the inner card 19.16% by 54.55%, and the photo
        // 19.16% by 39.6%. On 1920 by 1080 that gives 368 by 593, 367 by 589 and 367 by 427. The
        // small difference between outer and inner lets a thin band of the shadow background show
        // around the inner card.
        LinearLayout Layout_Padre = null;
        LinearLayout.LayoutParams LayoutParams = null;

        int ANCHO_MAX_CONTAINER_SHOW = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.1921);
        int ALTO_MAX_CONTAINER_SHOW = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.5495);


        Layout_Padre = new LinearLayout(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams(ANCHO_MAX_CONTAINER_SHOW, ALTO_MAX_CONTAINER_SHOW);

        Layout_Padre.setGravity(Gravity.CENTER);
        Layout_Padre.setLayoutParams(LayoutParams);
        // The shadow template goes on the outer card at its own size.
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Layout_Padre, (2), "LOBBY_SHOWS_CONTAINER_ELEMENT_SHADOW_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ANCHO_MAX_CONTAINER_SHOW, ALTO_MAX_CONTAINER_SHOW, 0, 0, 5);

        //CONTAINER INTERNO CON PADING DE BAJO
        int ANCHO_MAX_CONTAINER_SHOW_INTERNO = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.1916);
        int ALTO_MAX_CONTAINER_SHOW_INTERNO = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.5455);


        LinearLayout Layout_Menu_Show = new LinearLayout(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams(ANCHO_MAX_CONTAINER_SHOW_INTERNO, ALTO_MAX_CONTAINER_SHOW_INTERNO);

        Layout_Menu_Show.setGravity(Gravity.LEFT | Gravity.TOP);
        Layout_Menu_Show.setOrientation(LinearLayout.VERTICAL);
        Layout_Menu_Show.setLayoutParams(LayoutParams);
        Layout_Padre.addView(Layout_Menu_Show);

        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Menu_Show, (2), "LOBBY_SHOWS_CONTAINER_ELEMENT_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ANCHO_MAX_CONTAINER_SHOW, ALTO_MAX_CONTAINER_SHOW, 0, 0);

        //****IMAGEN DE UNA IMAGEN DEL SHOW
        int ANCHO_IMAGEN_SHOW = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.1916);
        int ALTO_IMAGEN_SHOW = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.396);


        // The photo fills the top of the inner card at a fixed size, and the content area below
        // takes the remaining height.
        RecyclingImageView Image_Show = new RecyclingImageView(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams(ANCHO_IMAGEN_SHOW, ALTO_IMAGEN_SHOW);

        Image_Show.setLayoutParams(LayoutParams);
        Image_Show.setAdjustViewBounds(true);

        Layout_Menu_Show.addView(Image_Show);

        String imagenURL = Gestion_Imagenes_Precarga.getImagenURL(codigo_imagen, MenuManager.getMe());


        // The fetch starts immediately rather than after layout, since the photo box already has a
        // fixed size. CENTER_CROP is set right after.
        MenuManager.mImageFetcher.loadImage(imagenURL, Image_Show);

        Image_Show.setScaleType(ScaleType.CENTER_CROP);

        //*****CONTAINER PADING_MENU_SHOW
        int Padding_Container_Left_And_Right = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.0111);

        // The content area is the inner width minus both pads, and the height left under the photo
        // minus both pads. On 1920 by 1080 the pad is 21, so the width is 367 - 42 = 325 and the
        // height is 589 - (427 + 42) = 120. A result of -1 or -2 would be read as MATCH_PARENT or
        // WRAP_CONTENT.
        int ANCHO_MAX_CONTAINER_PADING_SHOW = ANCHO_MAX_CONTAINER_SHOW_INTERNO - (Padding_Container_Left_And_Right * 2);
        int ALTO_MAX_CONTAINER_PADING_SHOW = ALTO_MAX_CONTAINER_SHOW_INTERNO - (ALTO_IMAGEN_SHOW + (Padding_Container_Left_And_Right * 2));

        LinearLayout Layout_Contenido_Menu_Show = new LinearLayout(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams(ANCHO_MAX_CONTAINER_PADING_SHOW, ALTO_MAX_CONTAINER_PADING_SHOW);
        LayoutParams.setMargins(Padding_Container_Left_And_Right, Padding_Container_Left_And_Right, Padding_Container_Left_And_Right, Padding_Container_Left_And_Right);
        Layout_Contenido_Menu_Show.setGravity(Gravity.LEFT | Gravity.TOP);
        Layout_Contenido_Menu_Show.setOrientation(LinearLayout.VERTICAL);
        Layout_Contenido_Menu_Show.setLayoutParams(LayoutParams);

        Layout_Menu_Show.addView(Layout_Contenido_Menu_Show);

        //*****CONTENIDO DEL PADING_MENU_SHOW
        //TIME_SHOW
        LinearLayout Layout_Time_Show = new LinearLayout(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The date line and the name each sit 80% of a pad below what precedes them: 21 * 0.8 =
        // 16.8, cast to 16.
        int padding_top_linner_time = (int) (Padding_Container_Left_And_Right * 0.8);
        LayoutParams.setMargins(0, padding_top_linner_time, 0, 0);
        Layout_Time_Show.setGravity(Gravity.LEFT | Gravity.TOP);
        Layout_Time_Show.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Time_Show.setLayoutParams(LayoutParams);

        Layout_Contenido_Menu_Show.addView(Layout_Time_Show);

        //**SCHEDULED_SHOW DAY
        TextView Text_Schedule_Day = null;

        Text_Schedule_Day = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams LayoutParamsShSchedule = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Half a pad (10 pixels here) separates the date from the hour on the same line.
        LayoutParamsShSchedule.setMargins(0, 0, Padding_Container_Left_And_Right / 2, 0);
        Text_Schedule_Day.setLayoutParams(LayoutParamsShSchedule);
        Layout_Time_Show.addView(Text_Schedule_Day);

        Funciones_Utilidades.Pon_Atributos_texto_Full(fecha, MenuManager.getMe(), "LOBBY_SHOWS_CONTAINER_ELEMENT_TEXT_DATE_FONT", Text_Schedule_Day, 4, Gravity.LEFT | Gravity.CENTER, 0, 0, 0, 0);

        //**SCHEDULED_SHOW HOUR START
        TextView Text_Schedule_Hour = null;

        Text_Schedule_Hour = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams LayoutParamsHourSchedule = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutParamsHourSchedule.setMargins(0, 0, 0, 0);
        Text_Schedule_Hour.setLayoutParams(LayoutParamsHourSchedule);
        Layout_Time_Show.addView(Text_Schedule_Hour);

        Funciones_Utilidades.Pon_Atributos_texto_Full(hora, MenuManager.getMe(), "LOBBY_SHOWS_CONTAINER_ELEMENT_TEXT_TIME_FONT", Text_Schedule_Hour, 4, Gravity.LEFT | Gravity.CENTER, 0, 0, 0, 0);


        //**NOMBRE DEL SHOW
        TextView Text_Name_Show = null;

        Text_Name_Show = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams LayoutParamsName = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutParamsName.setMargins(0, padding_top_linner_time, 0, 0);
        Text_Name_Show.setLayoutParams(LayoutParamsName);
        Layout_Contenido_Menu_Show.addView(Text_Name_Show);

        Funciones_Utilidades.Pon_Atributos_texto_Full(final_name, MenuManager.getMe(), "LOBBY_SHOWS_CONTAINER_ELEMENT_TEXT_NAME_FONT", Text_Name_Show, 4, Gravity.LEFT | Gravity.CENTER, 0, 0, 0, 0);

        // The name stops at two lines with an ending ellipsis, so a long name cannot overflow the
        // fixed content height.
        Text_Name_Show.setMaxLines(2);
        Text_Name_Show.setEllipsize(TextUtils.TruncateAt.END);

        return Layout_Padre;
    }

    /**
     * Builds a standard item card. The root params take ALTO_MAX_STANDAR as the width and
     * ANCHO_MAX_STANDAR as the height, so on 1920 by 1080 the card is 593 wide by 368 tall. The
     * content layer is 1% of the height shorter (10 pixels), leaving a band of the shadow
     * background visible below it.
     */
    public static View getViewContainerStandar_Lobby_Touch(int ANCHO_MAX_LAYOUT_ELEMENT_STANDAR, int ALTO_MAX_LAYOUT_ELEMENT_STANDAR, String codigo_imagen, String final_name) {


        LinearLayout Layout_Padre = null;
        LinearLayout.LayoutParams LayoutParams = null;

        int ANCHO_MAX_STANDAR = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.1921);
        int ALTO_MAX_STANDAR = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.5495);
        int PADING_BOTTOM = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.01);


        Layout_Padre = new LinearLayout(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams(ALTO_MAX_STANDAR, ANCHO_MAX_STANDAR);

        Layout_Padre.setGravity(Gravity.CENTER);
        Layout_Padre.setOrientation(LinearLayout.VERTICAL);
        Layout_Padre.setLayoutParams(LayoutParams);

        // The shadow template is requested at the same width-by-height order as the root, 593 by
        // 368 in the example.
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Layout_Padre, (2), "LOBBY_STANDAR_SECTION_CONTAINER_ELEMENT_SHADOW_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ALTO_MAX_STANDAR, ANCHO_MAX_STANDAR, 0, 0, 5);

        //*****CONTAINER INTERNO CON PADING DE BAJO
        LinearLayout Layout_Contenido_Standar = new LinearLayout(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams(ALTO_MAX_STANDAR, (ANCHO_MAX_STANDAR - PADING_BOTTOM));


        Layout_Contenido_Standar.setGravity(Gravity.LEFT | Gravity.TOP);
        Layout_Contenido_Standar.setOrientation(LinearLayout.VERTICAL);
        Layout_Contenido_Standar.setLayoutParams(LayoutParams);
        Layout_Padre.addView(Layout_Contenido_Standar);

        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Contenido_Standar, (2), "LOBBY_STANDAR_SECTION_CONTAINER_ELEMENT_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ALTO_MAX_STANDAR, (ANCHO_MAX_STANDAR - PADING_BOTTOM), 0, 0);

        //*****CONTENIDO DEL CONTAINER STANDAR
        //****IMAGEN DE UNA IMAGEN DEL STANDAR
        RecyclingImageView Image_Standar = new RecyclingImageView(MenuManager.getMe());
        // The photo is 68% of ANCHO_MAX_STANDAR tall and the name 32%, so 368 gives 250 and 117
        // pixels, each as wide as the card.
        LayoutParams = new LinearLayout.LayoutParams(ALTO_MAX_STANDAR, (int) (ANCHO_MAX_STANDAR * 0.68));
        Image_Standar.setLayoutParams(LayoutParams);
        Image_Standar.setAdjustViewBounds(true);

        Layout_Contenido_Standar.addView(Image_Standar);

        String imagenURL = Gestion_Imagenes_Precarga.getImagenURL(codigo_imagen, MenuManager.getMe());

        MenuManager.mImageFetcher.loadImage(imagenURL, Image_Standar);
        Image_Standar.setScaleType(ScaleType.CENTER_CROP);

        TextView Text_Name_Standar = null;

        Text_Name_Standar = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams LayoutParamsName = new LinearLayout.LayoutParams(ALTO_MAX_STANDAR, (int) (ANCHO_MAX_STANDAR * 0.32));
        Text_Name_Standar.setLayoutParams(LayoutParamsName);
        Layout_Contenido_Standar.addView(Text_Name_Standar);
        Funciones_Utilidades.Pon_Atributos_texto_Full(final_name, MenuManager.getMe(), "LOBBY_STANDAR_SECTION_CONTAINER_ELEMENT_TEXT_NAME_ITEM_FONT", Text_Name_Standar, 4, Gravity.LEFT | Gravity.CENTER, 1, 0, 0, 0);


        // Single line with an end ellipsis, set after styling so it overrides any line settings
        // from that helper.
        Text_Name_Standar.setSingleLine();
        Text_Name_Standar.setEllipsize(TextUtils.TruncateAt.END);

        return Layout_Padre;
    }

    /**
     * Builds a vertical shadow line as tall as the full device height and 0.28% of its width (1920
     * gives 5 pixels), filled with the template image.
     */
    public static View getViewVerticalLineSeparationCategory_Lobby_Touch(){

        int ALTO_LAYOUT_PADRE_SEPARATION_LINE = Utils.getHeightDevice(MenuManager.getMe());
        int ANCHO_LAYOUT_PADRE_SEPARATION_LINE = (int) (Utils.getWidthDevice(MenuManager.getMe())*0.0028);


        LinearLayout Layout_Padre = null;

        LinearLayout.LayoutParams LayoutParams = null;

        Layout_Padre = new LinearLayout(MenuManager.getMe());
        LayoutParams = new LinearLayout.LayoutParams(ANCHO_LAYOUT_PADRE_SEPARATION_LINE, ALTO_LAYOUT_PADRE_SEPARATION_LINE);

        Layout_Padre.setGravity(Gravity.CENTER);
        Layout_Padre.setOrientation(LinearLayout.VERTICAL);
        Layout_Padre.setLayoutParams(LayoutParams);

        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Padre, (2), "LOBBY_CATALOGUE_LIST_CATEGORY_LINEA_VERTICAL_SEPARTIONS_SHADOWS_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ANCHO_LAYOUT_PADRE_SEPARATION_LINE, ALTO_LAYOUT_PADRE_SEPARATION_LINE, 0, 0);

        return Layout_Padre;
    }

    /**
     * Builds the media area of a detail dialog: a Y by alto_barra_multimedia RelativeLayout with
     * an image slider for listaImagenes and a square video icon, 15% of Y wide, centered over it.
     * The icon starts INVISIBLE and is passed with the link and dialog me to
     * FuncionesGenericModule.LoadPlayYoutube_Looby only when link_video_youtube is non-null and
     * non-empty. Without a link, it stays hidden.
     */
    public static View getViewImagen_Lobby_Touch(String mIdimages, int alto_barra_multimedia, int Y, String link_video_youtube, final DialogFragment me, final ArrayList<String> listaImagenes) {

        RelativeLayout Layout_Imagenes_Container = null;

        RelativeLayout.LayoutParams LayoutParams = null;

        Layout_Imagenes_Container = new RelativeLayout(MenuManager.getMe());
        LayoutParams = new RelativeLayout.LayoutParams(Y, alto_barra_multimedia);


        Layout_Imagenes_Container.setLayoutParams(LayoutParams);

        LinearLayout linearlayout = new LinearLayout(MenuManager.getMe());
        linearlayout.setLayoutParams(new LinearLayout.LayoutParams(Y, alto_barra_multimedia));
        linearlayout.setGravity(Gravity.CENTER);
        Layout_Imagenes_Container.addView(linearlayout);

        // The slider padding is half of 5% of the device height: 1080 gives 54, halved to 27
        // pixels.
        int padding = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.05);

        View viewpa = UtilsElementInterfaces.ViewSliderPager_Cache_New(MenuManager.getMe(), Y, alto_barra_multimedia, listaImagenes, padding / 2, 200);
        linearlayout.addView(viewpa);

        // For Y = 600 the icon is 90 by 90. Its holder spans the full width and is centered
        // vertically over the slider by CENTER_IN_PARENT.
        int ancho_video = (int) (Y * 0.15);
        int alto_video = ancho_video;

        LinearLayout linearlayoutvideo = new LinearLayout(MenuManager.getMe());
        RelativeLayout.LayoutParams LayoutParams_linearlayoutvideo = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, alto_video);
        LayoutParams_linearlayoutvideo.addRule(RelativeLayout.CENTER_IN_PARENT);
        linearlayoutvideo.setLayoutParams(LayoutParams_linearlayoutvideo);
        linearlayoutvideo.setGravity(Gravity.CENTER);
        Layout_Imagenes_Container.addView(linearlayoutvideo);

        CacheImageView Image_Video = new CacheImageView(MenuManager.getMe());
        Image_Video.setLayoutParams(new LinearLayout.LayoutParams(ancho_video, alto_video));
        Image_Video.setAdjustViewBounds(true);
        // FIT_XY stretches the icon image to the exact square, whatever its own aspect ratio.
        Image_Video.setScaleType(ScaleType.FIT_XY);
        Image_Video.setVisibility(View.INVISIBLE);
        linearlayoutvideo.addView(Image_Video);
        Logger.debugSR1_Full("LOBBY", "YOUTUBEEEEEEEEE: "+link_video_youtube, "");
        if (link_video_youtube != null) {

            if (link_video_youtube.length() > 0) {
                FuncionesGenericModule.LoadPlayYoutube_Looby(Image_Video, link_video_youtube, me);
            }
        }

        return Layout_Imagenes_Container;
    }

    /**
     * Fills the caller's Layout_Map with a MapFragment once LayoutObserver finishes its first
     * layout. Funciones_Utilidades.Obtener_Item_Map_NEW reads the map items for id_modulo and
     * id_item. Each item becomes a ClaseMaps marker with its own id, subtitle, item id and icon
     * plus the shared titulo, and FuncionesMaps.getJsonMapa turns the list into fragment.json.
     * Layout_Map must have an id within dialog me's views, because me's child fragment manager
     * places the fragment.
     */
    public static void LoadMapEvent_Lobby_Touch_mod(final int ancho, final int alto, final LinearLayout LayoutObserver, final Context context, final int id_modulo, final int id_item, final String titulo, final DialogFragment me, final LinearLayout Layout_Map) {

        final ViewTreeObserver vto = LayoutObserver.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                    vto.removeGlobalOnLayoutListener(this);
                else
                    vto.removeOnGlobalLayoutListener(this);

                // onGlobalLayout already runs on the UI thread, and Activity.runOnUiThread runs
                // the Runnable immediately in that case, so the work still happens inside this
                // layout callback.
                MenuManager.getMe().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            MapFragment fragment = new MapFragment();
                            ArrayList<ClaseMaps> LOBBY_DATA_MAPS = new ArrayList<>();

                            ArrayList<Item_Map> Obtener_Todos_Item_Map = new ArrayList<Item_Map>();

                            Obtener_Todos_Item_Map = Funciones_Utilidades.Obtener_Item_Map_NEW(context, id_modulo, id_item, false);

                            // id_ is reset to -1 for each item, so an item without images gets -1
                            // rather than the previous item's image id; otherwise the first id in
                            // its image list is used.
                            int id_ = -1;
                            double longitud = 0;
                            double latitud = 0;
                            // An item that throws is logged and skipped, so the map shows the
                            // rest. An empty result produces an empty marker list.
                            for (int j = 0; j < Obtener_Todos_Item_Map.size(); j++) {
                                try {
                                    id_ = -1;
                                    //iteramos el arraylist y obtenemos los objetos

                                    longitud = Obtener_Todos_Item_Map.get(j).getlongitud();
                                    latitud = Obtener_Todos_Item_Map.get(j).getlatitud();
                                    if (Obtener_Todos_Item_Map.get(j).getimages() != null) {
                                        if (Obtener_Todos_Item_Map.get(j).getimages().size() > 0) {
                                            id_ = Obtener_Todos_Item_Map.get(j).getimages().get(0);
                                        }
                                    }

                                    ClaseMaps maps = new ClaseMaps(Obtener_Todos_Item_Map.get(j).getId(), longitud, latitud, titulo, Obtener_Todos_Item_Map.get(j).getsubtitulo(), Obtener_Todos_Item_Map.get(j).getid_Item(), id_modulo, 0, Obtener_Todos_Item_Map.get(j).getid_icon(), 0, id_);
                                    LOBBY_DATA_MAPS.add(maps);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // tipo is a static field of MapFragment, so setting it here changes
                            // the mode for every MapFragment that reads it afterwards, not just
                            // this one.
                            MapFragment.tipo = MapFragment.TIPO_SIN_GLOBO;//escojemos el otro tipo de globo deseado


                            fragment.json = FuncionesMaps.getJsonMapa(LOBBY_DATA_MAPS);
                            FragmentTransaction ft;

                            // replace swaps out whatever fragment already sits in that container.
                            // Any failure while building the data or committing, such as a commit
                            // after the host's state was saved, lands in the outer catch and
                            // leaves the container unchanged.
                            ft = me.getChildFragmentManager().beginTransaction();

                            ft.replace(Layout_Map.getId(), fragment);

                            ft.commit();
                        } catch (Exception e) {
                            Logger.debugSR1_Full("LOBBY", "ESTAMOS DENTRO DE LoadMapEvent: errror ", "");
                            e.printStackTrace();
                        }


                    }
                });
            }


        });
    }

    /**
     * Returns a white ancho by alto RelativeLayout right away and fills it later. After
     * LayoutObserver's first layout, it adds a child container with a fresh id from
     * Utils.getNumberId and places a MapFragment in it through me's child fragment manager. Unlike
     * LoadMapEvent_Lobby_Touch_mod, every marker gets id 0, an empty subtitle and item id -1. Only
     * position, titulo, id_modulo, icon and first image id come from the data.
     */
    public static View LoadMapEvent_Lobby_Touch(final int ancho, final int alto, final LinearLayout LayoutObserver, final Context context, final int id_modulo, final int id_item, final String titulo, final DialogFragment me) {

        Logger.debugSR1_Full("LOBBY", "*********ESTAMOS DENTRO DE LoadMapEvent id_modulo: "+id_modulo, "");
        Logger.debugSR1_Full("LOBBY", "*********ESTAMOS DENTRO DE LoadMapEvent id_item: "+id_item, "");
        // The returned layout has to be attached inside me's views by the time the listener fires,
        // since the fragment transaction looks up the container id there.
        final RelativeLayout Layout_Fondo_Map_ = new RelativeLayout(context);
        LinearLayout.LayoutParams LayoutParams = new LinearLayout.LayoutParams(ancho, alto);
        Layout_Fondo_Map_.setLayoutParams(LayoutParams);
        Layout_Fondo_Map_.setBackgroundColor(Color.WHITE);
        ViewTreeObserver vto = LayoutObserver.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                ViewTreeObserver obs = LayoutObserver.getViewTreeObserver();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                    obs.removeGlobalOnLayoutListener(this);
                else
                    obs.removeOnGlobalLayoutListener(this);

                Logger.debugSR1_Full("LOBBY", "onGlobalLayout onGlobalLayout onGlobalLayout", "");


                MenuManager.getMe().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        LinearLayout Layout_Map_ = new LinearLayout(context);
                        Layout_Map_.setBackgroundColor(Color.WHITE);
                        RelativeLayout.LayoutParams LayoutParamsMap = new RelativeLayout.LayoutParams(ancho, alto);
                        Layout_Map_.setOrientation(LinearLayout.VERTICAL);
                        // The id is required: FragmentTransaction.replace finds its container by
                        // id, and a view without an id cannot host the fragment.
                        Layout_Map_.setId(Utils.getNumberId());
                        Layout_Map_.setLayoutParams(LayoutParamsMap);
                        Layout_Fondo_Map_.addView(Layout_Map_);

                        try {
                            MapFragment fragment = new MapFragment();
                            ArrayList<ClaseMaps> LOBBY_DATA_MAPS = new ArrayList<ClaseMaps>();

                            ArrayList<Item_Map> Obtener_Todos_Item_Map = new ArrayList<Item_Map>();

                            Obtener_Todos_Item_Map = Funciones_Utilidades.Obtener_Item_Map_NEW(context, id_modulo, id_item, false);


                            Logger.debugSR1_Full("LOBBY", "Obtener_Todos_Item_Map Obtener_Todos_Item_Map Obtener_Todos_Item_Map.size: "+Obtener_Todos_Item_Map.size(), "");

                            int id_ = -1;
                            double longitud = 0;
                            double latitud = 0;
                            for (int j = 0; j < Obtener_Todos_Item_Map.size(); j++) {
                                try {
                                    // The same per-item reset as the _mod version, so one item's
                                    // image id never carries over to the next.
                                    id_ = -1;

                                    longitud = Obtener_Todos_Item_Map.get(j).getlongitud();
                                    latitud = Obtener_Todos_Item_Map.get(j).getlatitud();
                                    if (Obtener_Todos_Item_Map.get(j).getimages() != null) {
                                        if (Obtener_Todos_Item_Map.get(j).getimages().size() > 0) {
                                            id_ = Obtener_Todos_Item_Map.get(j).getimages().get(0);
                                        }
                                    }
                                    Logger.debugSR1_Full("LOBBY", "latitud_____: "+latitud, "");
                                    Logger.debugSR1_Full("LOBBY", "longitud____: "+longitud, "");
                                    Logger.debugSR1_Full("LOBBY", "Obtener_Todos_Item_Map.get(j).getid_icon(): "+Obtener_Todos_Item_Map.get(j).getid_icon(), "");
                                    ClaseMaps maps = new ClaseMaps(0, longitud, latitud, titulo, "", -1, id_modulo, 0, Obtener_Todos_Item_Map.get(j).getid_icon(), 0, id_);
                                    LOBBY_DATA_MAPS.add(maps);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            MapFragment.tipo = MapFragment.TIPO_SIN_GLOBO;
                            //escojemos el otro tipo de globo deseado
                            fragment.json = FuncionesMaps.getJsonMapa(LOBBY_DATA_MAPS);


                            FragmentTransaction ft;
                            ft = me.getChildFragmentManager().beginTransaction();
                            ft.replace(Layout_Map_.getId(), fragment);

                            ft.commit();
                        } catch (Exception e) {
                            Logger.debugSR1_Full("LOBBY", "ESTAMOS DENTRO DE LoadMapEvent: errror ", "");
                            e.printStackTrace();

                        }

                    }
                });
            }


        });
        return Layout_Fondo_Map_;
    }

    /**
     * Builds a bar alto_barra wide and separation_vertical tall, filled with the template image
     * named by color_filet. The category rows use it with 1% of their width as the line thickness.
     */
    public static View getLineSeparation_Lobby_Touch(int alto_barra,int separation_vertical,String color_filet)
    {
        LinearLayout Barra_Izq = null;

        LinearLayout.LayoutParams LayoutParam_Barra_Schedule = null;

        Barra_Izq = new LinearLayout(MenuManager.getMe());
        LayoutParam_Barra_Schedule = new LinearLayout.LayoutParams(alto_barra, separation_vertical);
        LayoutParam_Barra_Schedule.setMargins(0, 0, 0, 0);

        Barra_Izq.setGravity(Gravity.CENTER);
        Barra_Izq.setOrientation(LinearLayout.VERTICAL);
        Barra_Izq.setLayoutParams(LayoutParam_Barra_Schedule);

        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),Barra_Izq, (2), color_filet, Utils.getTamanioImageDownload(1, MenuManager.getMe()), alto_barra, separation_vertical, 0, 0);

        return Barra_Izq;

    }

    /**
     * Turns year-month-day text into a weekday name, a day number and a short month name. The
     * names come from lenguaje, and if producing them throws, English is used instead.
     * fecha_original must split on "-" into at least three integer parts; otherwise split indexing
     * or valueOf throws before any fallback.
     */
    public static String Formatear_Fecha_Actividades_Lobby_Touch(String fecha_original, String lenguaje) {
        String formater_date="";

        // getInstance keeps the current time of day. Only year, month and day are replaced, which
        // is all the weekday and month lookups need.
        Calendar C1 = Calendar.getInstance();
        // Calendar months are zero-based, hence the - 1: a month part of "03" sets index 2, MARCH.
        // Integer.valueOf drops leading zeros, so a day part of "05" becomes day 5.
        C1.set(Integer.valueOf(fecha_original.split("-")[0]), (Integer.valueOf(fecha_original.split("-")[1])-1), Integer.valueOf(fecha_original.split("-")[2]));
        String month = "";

        try {

            // Despite its name, month receives the long weekday name. The short month name goes
            // into month_ below.
            month = C1.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, new Locale(lenguaje, ""));

        } catch (Exception e) {

            month = C1.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, new Locale("en", ""));

        }

        String month_ = "";

        try {

            month_ = C1.getDisplayName(Calendar.MONTH, Calendar.SHORT, new Locale(lenguaje, ""));

        } catch (Exception e) {
            // The same English fallback as for the weekday, in case building the month name for
            // lenguaje throws.
            month_ = C1.getDisplayName(Calendar.MONTH, Calendar.SHORT, new Locale("en", ""));

        }

        // Both names are capitalized, and the day number sits between them with single spaces, for
        // example the weekday, then 5, then the short month.
        formater_date=capitalize_Lobby_Touch(month)+" "+Integer.valueOf(fecha_original.split("-")[2])+" "+capitalize_Lobby_Touch(month_);

        return formater_date;

    }
    /**
     * Lowercases the whole string and then uppercases its first character, so "mARZO" becomes
     * "Marzo". An empty string makes charAt(0) throw StringIndexOutOfBoundsException, and null
     * throws NullPointerException.
     */
    public static String capitalize_Lobby_Touch(String string) {

        StringBuilder sb = new StringBuilder(string.toLowerCase());
        sb.setCharAt(0, Character.toUpperCase(sb.charAt(0)));
        return sb.toString();
    }

    /**
     * Scans lista in order and returns getImagen_ID of the first entry whose getCmsModule equals
     * id_modulo and whose getItemId equals id_item. When several entries match, the earliest one
     * wins. Returns -1 when nothing matches or the list is empty.
     */
    public static int get_id_for_item(ArrayList<MenuItem> lista,int id_item,int id_modulo) {

        Logger.debugSR1_Full("LOBBY_CLUB_MED", "id_item: "+id_item, "");

        Logger.debugSR1_Full("LOBBY_CLUB_MED", "id_modulo: "+id_modulo, "");
        Logger.debugSR1_Full("LOBBY_CLUB_MED", "id_modulo: "+id_modulo, "");
        for (int j = 0; j < lista.size(); j++) {


            if (lista.get(j).getCmsModule() == id_modulo) {

                    // An id_item of -1 matches any item, so the first entry of that module is
                    // returned whatever its item id.
                    if(id_item == -1){
                        return lista.get(j).getImagen_ID();
                    }
                    else if (lista.get(j).getItemId() == id_item) {
                        return lista.get(j).getImagen_ID();

                    }

            }


        }
        return -1;
    }

}
