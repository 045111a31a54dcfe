/*
 * Picks which of two interchangeable lobby UI families builds each screen, based on the shared
 * static mode flag VIEW_TYPE_ESTABLISMENT, and forwards each call to the matching static builder.
 * Most screens come as a pair: a template method that returns the outer View, and a container-info
 * method that fills a LinearLayout with data such as menu items, products, photos, weather or map
 * categories. Each method reads the flag at call time, so changing it redirects later calls only.
 * A flag value that matches neither mode makes template methods return null and info methods do
 * nothing. Several screens, such as the map, WTDN and additional info, are built only in touch
 * mode.
 */
package smart.resortuno.template.Gestion_View_Lobby;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;

import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Utils;
import smart.resortuno.lobby.Item_FrontPage_Extend;
import smart.resortuno.moduloUserSync.MenuItem;
import smart.resortuno.modulos.Categories_Modulo;
import smart.resortuno.modulos.Clase_Categories_Maps;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Clase_Room;
import smart.resortuno.modulos.Clase_weather_forecast;
import smart.resortuno.modulos.Clase_weather_now;
import smart.resortuno.modulos.Item_Gallery;
import smart.resortuno.modulos.Item_Map;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Product_Categories_Item;
import smart.resortuno.modulos.Products_Item;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.template.lobby.Funciones_Lobby;
import smart.resortuno.template.lobby.View_Actividades_Detail_Lobby;
import smart.resortuno.template.lobby.View_Catalogo_Detail_Lobby;
import smart.resortuno.template.lobby.View_Catalogo_Lobby;
import smart.resortuno.template.lobby.View_Custom_Lobby;
import smart.resortuno.template.lobby.View_FrontPage_Lobby;
import smart.resortuno.template.lobby.View_Gallery_Lobby;
import smart.resortuno.template.lobby.View_Generic_Detail_Lobby;
import smart.resortuno.template.lobby.View_Generic_Lobby;
import smart.resortuno.template.lobby.View_Menu_Language_Lobby;
import smart.resortuno.template.lobby.View_Menu_Lobby;
import smart.resortuno.template.lobby_Touch.Funciones_Lobby_Touch;
import smart.resortuno.template.lobby_Touch.View_Actividades_Detail_Lobby_Touch;
import smart.resortuno.template.lobby_Touch.View_Aditional_Info_Lobby_Touch;
import smart.resortuno.template.lobby_Touch.View_Catalogo_Detail_Lobby_Touch;
import smart.resortuno.template.lobby_Touch.View_Catalogo_Lobby_Touch;
import smart.resortuno.template.lobby_Touch.View_Custom_Lobby_Touch;
import smart.resortuno.template.lobby_Touch.View_Gallery_Lobby_Touch;
import smart.resortuno.template.lobby_Touch.View_Generic_Detail_Lobby_Touch;
import smart.resortuno.template.lobby_Touch.View_Generic_Lobby_Touch;
import smart.resortuno.template.lobby_Touch.View_Logout_App;
import smart.resortuno.template.lobby_Touch.View_Mapa_Lobby_Touch;
import smart.resortuno.template.lobby_Touch.View_Menu_Language_Lobby_Touch;
import smart.resortuno.template.lobby_Touch.View_Menu_Lobby_Touch;
import smart.resortuno.template.lobby_Touch.View_New_FrontPage_Lobby_Touch;
import smart.resortuno.template.lobby_Touch.View_WTDN_Lobby_Touch;
import smart.resortuno.template.lobby_Touch.View_Widget_Weather;

/**
 * Dispatcher made only of static members, so no instance is needed; every method compares
 * VIEW_TYPE_ESTABLISMENT against the two mode constants before delegating.
 */
public class Gestion_View_Lobby {

    /**
     * Mode value that routes calls to the builders in the template.lobby package, the classes
     * without the Touch suffix.
     */
    public static  final int VIEW_TYPE_LOBBY                = 0;
    /**
     * Mode value that routes calls to the template.lobby_Touch builders; it is also the starting
     * value of the active mode.
     */
    public static  final int VIEW_TYPE_LOBBY_TOUCH          = 1;

    /**
     * Active mode read by every method here. It is public, static and not final, so any code may
     * switch it, and the next call to any method follows the new value. Only 0 and 1 are
     * recognised; any other number makes template methods return null and info methods skip their
     * work.
     */
    public static int VIEW_TYPE_ESTABLISMENT      = VIEW_TYPE_LOBBY_TOUCH;


    /**
     * Starts the loading spinner on the front page of the active mode. Any exception thrown by the
     * builder is caught and discarded, so a call made before the front page exists does not stop
     * the caller.
     */
    public static void StartSpinnerUpdate(){
        if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY){
            try {
                smart.resortuno.template.lobby.View_FrontPage_Lobby.Start_Spinner();
            }catch (Exception error){

            }
        }else
            if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY_TOUCH){
                try {
                    View_New_FrontPage_Lobby_Touch.Start_Spinner();
                }catch (Exception error){

                }
        }
    }

    /**
     * Counterpart of StartSpinnerUpdate with the same mode check and the same catch-and-ignore
     * handling, so a stop request without a visible front page ends quietly.
     */
    public static void StopSpinnerUpdate(){
        if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY){
            try {
                smart.resortuno.template.lobby.View_FrontPage_Lobby.Stop_Spinner();
            }catch (Exception error){

            }
        }else
            if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY_TOUCH){
                try {
                    View_New_FrontPage_Lobby_Touch.Stop_Spinner();
                }catch (Exception error){

                }
        }
    }

    //LOAD VIEW LOBY FRONTPAGE TEMPLATE
    public  static View Load_View_Lobby_FrontPage_Template(ViewGroup Contenedor_View, LinearLayout Layout_Principal){
        // The top navigation bar is hidden before the mode is checked, so it stays hidden even
        // when the mode is unknown and null is returned.
        Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(false);

        if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY){
            return smart.resortuno.template.lobby.View_FrontPage_Lobby.Load_Template_FrontPage_Lobby(Contenedor_View, Layout_Principal);
        }else
            if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY_TOUCH){

                return View_New_FrontPage_Lobby_Touch.Load_Template_FrontPage_Lobby_Touch(Contenedor_View, Layout_Principal);

            }
        // Reached only when the mode is neither constant; callers then receive null instead of a
        // View.
        return null;
    }

    /**
     * Fills the front page background layout with the mode's top bar and, in touch mode, its
     * items. The requested orientation is switched to landscape on the calling thread, while the
     * view changes are posted with runOnUiThread, so the views are added on the UI thread even
     * when this is called from another thread.
     */
    public static void Load_View_Lobby_FrontPage_Container_Info(final Context contexto,final Activity activity,final LinearLayout Layout_Fondo, final ArrayList<Item_FrontPage_Extend> ArrayList_Item_FrontPage, final NetworkInterface delegacion){
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The runnable captures the final parameters, but the mode flag is read when it runs, not
        // when it is posted. In touch mode the bar is 13.716 percent of the device height: on a
        // 1080-pixel-high screen 1080 * 0.13716 = 148.13, cast to 148. The bar is added before the
        // items, so it is the first child of Layout_Fondo.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                //CARGARA EL CONTENIDO A MOSTRAR POR EL VIEW
                if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY){

                    // The bar is as wide as the device and 12 percent of its height, truncated by
                    // the int cast; on a 1080-pixel-high screen 1080 * 0.12 = 129.6 becomes 129.
                    // In this mode only the bar is added and the item list is not used.
                    Layout_Fondo.addView(smart.resortuno.template.lobby.View_FrontPage_Lobby.Cargar_Barra_Template_Looby(Utils.getWidthDevice(contexto), (int) (Utils.getHeightDevice(contexto) * 0.12)));

                }else
                    if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY_TOUCH){


                        //BARRA PROPIA DEL TEMPLATE
                        Layout_Fondo.addView(View_New_FrontPage_Lobby_Touch.Cargar_Barra_Template_Looby_Touch(Utils.getWidthDevice(contexto), (int) (Utils.getHeightDevice(contexto) * 0.13716)));

                        //INFO NECESARIA PARA CARGAR LOS ELEMENTOS
                        View_New_FrontPage_Lobby_Touch.Load_Info_FrontPage_Lobby_Touch(contexto, Layout_Fondo, ArrayList_Item_FrontPage, delegacion);

                    }
            }
        });
    }

    //LOAD LOBBY MENU TEMPLATE
    public static View Load_View_Lobby_Menu_Template(ViewGroup Contenedor_View, LinearLayout Layout_Principal){
        // Same pattern as the front page: hide the top bar first, then return the menu template of
        // the active mode, or null for an unknown mode.
        Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(false);

        if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY){
            return smart.resortuno.template.lobby.View_Menu_Lobby.Cargar_Template_Menu_Lobby(Contenedor_View, Layout_Principal);
        }else
            if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY_TOUCH){
                return View_Menu_Lobby_Touch.Cargar_Template_Menu_Lobby_Touch(Contenedor_View, Layout_Principal);
        }
        return null;
    }

    /**
     * Hands the menu items to the active mode's builder, which adds them to Layout_Fondo. Unlike
     * the gallery and detail methods, no views are removed first, so clearing the layout before a
     * repeated call is left to the builder or the caller.
     */
    public static void Load_View_Lobby_Menu_Container_Info(final Context contexto, final LinearLayout Layout_Fondo, final ArrayList<MenuItem> ArrayItems){

        //CARGARA EL CONTENIDO A MOSTRAR POR EL VIEW
        if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY){

            // Runs on the calling thread with no runOnUiThread wrapper, unlike the front page, so
            // callers must already be on the UI thread, as Android requires for view changes.
            View_Menu_Lobby.Cargar_Info_Template_Lobby(contexto, Layout_Fondo, ArrayItems);

        }else
            if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY_TOUCH){

                View_Menu_Lobby_Touch.Cargar_Info_Template_Lobby_Touch(contexto, Layout_Fondo, ArrayItems);
        }
    }


    //LOAD LOBBY GENERIC TEMPLATE
    public static View Load_View_Lobby_Generic_Template(ViewGroup Contenedor_View, LinearLayout Layout_Principal){
        // Hides the top bar, then returns the generic-module template for the active mode; null
        // only when the mode is unrecognised.
        Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(false);

        if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY){
            return smart.resortuno.template.lobby.View_Generic_Lobby.Cargar_Template_Generic_Lobby(Contenedor_View, Layout_Principal);
        }else
            if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY_TOUCH){
                return View_Generic_Lobby_Touch.Cargar_Template_Generic_Lobby_Touch(Contenedor_View, Layout_Principal);
        }
        return null;
    }

    /**
     * Passes row, id_room and both the module and category lists unchanged to the builder; nothing
     * is checked or cleared here, so empty or null lists are handled entirely by the builder.
     */
    public static void Load_View_Lobby_Generic_Container_Info(final Context contexto, final LinearLayout Layout_Fondo, final int row, final int id_room, final ArrayList<Modulo_Generico> ArrayModulos, final ArrayList<Categories_Modulo> ArrayCategories){

        //CARGARA EL CONTENIDO A MOSTRAR POR EL VIEW
        if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY){

            View_Generic_Lobby.Cargar_Info_Template_Lobby_Generic(contexto, Layout_Fondo, row, id_room, ArrayModulos, ArrayCategories);

        }else
            if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY_TOUCH){

                View_Generic_Lobby_Touch.Cargar_Info_Template_Lobby_Touch_Generic(contexto, Layout_Fondo, row, id_room, ArrayModulos, ArrayCategories);
        }
    }

    //LOAD LOBBY CUSTOM TEMPLATE
    public static View Load_View_Lobby_Custom_Template(ViewGroup Contenedor_View, LinearLayout Layout_Principal){
        // Custom-module template, chosen the same way; the top bar is hidden before any mode
        // check.
        Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(false);

        if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY){
            return smart.resortuno.template.lobby.View_Custom_Lobby.Cargar_Template_Custom_Lobby(Contenedor_View, Layout_Principal);
        }else
            if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY_TOUCH){
                return View_Custom_Lobby_Touch.Cargar_Template_Custom_Lobby_Touch(Contenedor_View, Layout_Principal);
        }
        return null;
    }


    /**
     * The container comes first in this signature, unlike the other info methods; the arguments
     * are forwarded in the same order to both builders, and the container is not cleared first.
     */
    public static void Load_View_Lobby_Custom_Container_Info(final LinearLayout linearLayoutContainer, final Context context, final ArrayList<Clase_Room> ArrayRooms, final int row, final int id_floor, final int id_room, final ArrayList<Product_Categories_Item> ArrayCategories, final ArrayList<Clase_Item_Item> ArrayItems){

        //CARGARA EL CONTENIDO A MOSTRAR POR EL VIEW
        if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY){

            View_Custom_Lobby.Cargar_InfoModuloCustom_Lobby(linearLayoutContainer, context, ArrayRooms, row, id_floor, id_room, ArrayCategories, ArrayItems);

        }else
            if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY_TOUCH){

                View_Custom_Lobby_Touch.Cargar_InfoModuloCustom_Lobby_Touch(linearLayoutContainer, context, ArrayRooms, row, id_floor, id_room, ArrayCategories, ArrayItems);
        }
    }



    //LOAD LOBBY CATALOGO TEMPLATE
    public static View Load_View_Lobby_Catalogo_Template(ViewGroup Contenedor_View, LinearLayout Layout_Principal){
        // Catalogue template for the active mode, with the top bar hidden first.
        Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(false);

        if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY){
            return smart.resortuno.template.lobby.View_Catalogo_Lobby.Cargar_Template_Catalogo_Lobby(Contenedor_View, Layout_Principal);
        }else
            if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY_TOUCH){
                return View_Catalogo_Lobby_Touch.Cargar_Template_Catalogo_Lobby_Touch(Contenedor_View, Layout_Principal);
        }
        return null;
    }

    /**
     * Forwards categories, products, the row, floor and room ids, the currency string and the
     * module to the catalogue builder; the currency is neither formatted nor checked here.
     */
    public static void Load_View_Lobby_Catalogo_Container_Info(final Context contexto, final LinearLayout Layout_Fondo, final ArrayList<Product_Categories_Item> ArrayCategories, final ArrayList<Products_Item> ArrayProducts, final int row, final int id_floor, final int id_room,final String currency, final Modulo_Generico Modulo_X){

        //CARGARA EL CONTENIDO A MOSTRAR POR EL VIEW
        if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY){

            View_Catalogo_Lobby.LoadInfoCatalogo_Lobby(contexto, Layout_Fondo, ArrayCategories, ArrayProducts, row, id_floor, id_room, currency,Modulo_X);

        }else
            if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY_TOUCH){

                View_Catalogo_Lobby_Touch.LoadInfoCatalogo_Lobby_Touch(contexto, Layout_Fondo, ArrayCategories, ArrayProducts, row, id_floor, id_room, currency,Modulo_X);
        }
    }


    //LOAD LOBBY GALLERY TEMPLATE
    public static View Load_View_Lobby_Gallery_Template(ViewGroup Contenedor_View, LinearLayout Layout_Principal){
        // Gallery template for the active mode, after hiding the top bar.
        Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(false);

        if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY){
            return smart.resortuno.template.lobby.View_Gallery_Lobby.Cargar_Template_Gallery_Lobby(Contenedor_View, Layout_Principal);
        }else
            if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY_TOUCH){
                return View_Gallery_Lobby_Touch.Cargar_Template_Gallery_Lobby_Touch(Contenedor_View, Layout_Principal);
        }
        return null;
    }

    /**
     * Unlike the earlier info methods, this one empties the container before loading, so repeated
     * calls, for example with a new position_push, replace the photos instead of appending to
     * them.
     */
    public static void Load_View_Lobby_Gallery_Container_Info(final LinearLayout linearLayoutContainer, final ArrayList<Item_Gallery> ArrayPhotos, final String currency, final int position_push){

        //CARGARA EL CONTENIDO A MOSTRAR POR EL VIEW
        if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY){

            try {
                // removeAllViewsInLayout drops the children without requesting a new layout pass;
                // any exception here is ignored, so the gallery still loads on top of whatever
                // remains.
                linearLayoutContainer.removeAllViewsInLayout();
            }catch (Exception e){

            }

            // position_push and currency are passed through unchanged; their use is decided by the
            // gallery builder.
            View_Gallery_Lobby.LoadGalleryContent_Lobby(linearLayoutContainer, ArrayPhotos, currency, position_push);

        }else
            if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY_TOUCH){

                try {
                    // Touch mode repeats the same clearing step, so both modes start from an empty
                    // container before their builders run.
                    linearLayoutContainer.removeAllViewsInLayout();
                }catch (Exception e){

                }

                View_Gallery_Lobby_Touch.LoadGalleryContent_Lobby_Touch(linearLayoutContainer, ArrayPhotos, currency, position_push);
        }
    }

    //LOAD LOBBY DETAIL ACTIVITY TEMPLATE
    public static View Load_View_Lobby_Activity_Detail_Template(Context contexto, LinearLayout Layout_Principal, DialogFragment dialog){

        // Detail templates are built for the given DialogFragment and take a Context instead of a
        // parent ViewGroup; unlike the screen templates they do not touch the top bar.
        if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY){
            return View_Actividades_Detail_Lobby.Cargar_Template_Detail_Lobby(contexto, Layout_Principal, dialog);
        }else
            if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY_TOUCH){
                return View_Actividades_Detail_Lobby_Touch.Cargar_Template_Detail_Lobby_Touch(contexto, Layout_Principal, dialog);
        }
        return null;
    }

    /**
     * Clears Layout_Fondo and then loads the activity detail with its module, map items, currency,
     * end item, title and address; every argument is forwarded in order to the builder of the
     * active mode.
     */
    public static void Load_View_Lobby_Activity_Detail_Container_Info(final Context contexto, final LinearLayout Layout_Fondo,final DialogFragment dialog,final Modulo_Generico Modulo_X, final ArrayList<Item_Map> ArrayMapa, final String currency,final String Item_End,final String title, final String Address){

        //CARGARA EL CONTENIDO A MOSTRAR POR EL VIEW
        if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY){

            try {
                // Clearing first keeps a dialog that is filled again from holding two copies of
                // the detail; a failure while clearing is swallowed and loading continues.
                Layout_Fondo.removeAllViewsInLayout();
            }catch (Exception e){

            }

            View_Actividades_Detail_Lobby.LoadActivityDetail_Content_Lobby(contexto, Layout_Fondo, dialog, Modulo_X, ArrayMapa, currency,Item_End,title, Address);

        }else
            if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY_TOUCH){

                try {
                    Layout_Fondo.removeAllViewsInLayout();
                }catch (Exception e){

                }

                View_Actividades_Detail_Lobby_Touch.LoadActivityDetail_Content_Lobby_Touch(contexto, Layout_Fondo, dialog, Modulo_X, ArrayMapa, currency,Item_End,title, Address);
        }
    }

    //LOAD LOBBY DETAIL CATALOGO TEMPLATE
    public static View Load_View_Lobby_Catalogo_Detail_Template(Context contexto, LinearLayout Layout_Principal, DialogFragment dialog){

        // Catalogue detail dialog template, chosen by mode with no top-bar change.
        if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY){
            return View_Catalogo_Detail_Lobby.Cargar_Template_Detail_Lobby(contexto, Layout_Principal, dialog);
        }else
            if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY_TOUCH){
                return View_Catalogo_Detail_Lobby_Touch.Cargar_Template_Detail_Lobby_Touch(contexto, Layout_Principal, dialog);
        }
        return null;
    }

    /**
     * Product fields arrive as ready strings, including the price and photo URL, and are shown
     * after the layout is cleared; no parsing or conversion happens here.
     */
    public static void Load_View_Lobby_Catalogo_Detail_Container_Info(final Context contexto, final LinearLayout Layout_Fondo,final DialogFragment dialog,final String Photo_URL, final String Product_Name, final String Product_Info,final String Product_Price){

        //CARGARA EL CONTENIDO A MOSTRAR POR EL VIEW
        if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY){

            try {
                Layout_Fondo.removeAllViewsInLayout();
            }catch (Exception e){

            }

            View_Catalogo_Detail_Lobby.LoadCatalogoDetail_Content_Lobby(contexto, Layout_Fondo, dialog, Photo_URL, Product_Name, Product_Info, Product_Price);

        }else
            if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY_TOUCH){

                try {
                    Layout_Fondo.removeAllViewsInLayout();
                }catch (Exception e){

                }

                View_Catalogo_Detail_Lobby_Touch.LoadCatalogoDetail_Content_Lobby_Touch(contexto, Layout_Fondo, dialog, Photo_URL, Product_Name, Product_Info, Product_Price);
        }
    }


    //LOAD LOBBY DETAIL GENERIC TEMPLATE
    public static View Load_View_Lobby_Generic_Detail_Template(Context contexto, LinearLayout Layout_Principal, DialogFragment dialog){

        // Generic detail dialog template for the active mode; null for an unknown mode.
        if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY){
            return View_Generic_Detail_Lobby.Cargar_Template_Detail_Lobby(contexto, Layout_Principal, dialog);
        }else
            if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY_TOUCH){
                return View_Generic_Detail_Lobby_Touch.Cargar_Template_Detail_Lobby_Touch(contexto, Layout_Principal, dialog);
        }
        return null;
    }

    /**
     * Same clear-then-load order as the other detail methods; the item, currency and idioma are
     * forwarded unchanged.
     */
    public static void Load_View_Lobby_Generic_Detail_Container_Info(final Context contexto, final LinearLayout Layout_Fondo,final DialogFragment dialog,final Modulo_Generico Modulo_X,final Clase_Item_Item nodeItem, final String currency, final String idioma){

        //CARGARA EL CONTENIDO A MOSTRAR POR EL VIEW
        if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY){

            try {
                Layout_Fondo.removeAllViewsInLayout();
            }catch (Exception e){

            }

            View_Generic_Detail_Lobby.LoadGenericDetail_Content_Lobby(contexto, Layout_Fondo, dialog, Modulo_X, nodeItem, currency, idioma);

        }else
            if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY_TOUCH){

                try {
                    Layout_Fondo.removeAllViewsInLayout();
                }catch (Exception e){

                }

                View_Generic_Detail_Lobby_Touch.LoadGenericDetail_Content_Lobby_Touch(contexto, Layout_Fondo, dialog, Modulo_X, nodeItem, currency, idioma);
        }
    }


    //LOAD LOBBY MENU LANGUAGE TEMPLATE
    public static View Load_View_Lobby_Menu_Language_Template(Context contexto, LinearLayout Layout_Principal, DialogFragment dialog){

        // Language menu dialog template; the returned View comes straight from the active mode's
        // builder.
        if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY){
            return View_Menu_Language_Lobby.Cargar_Template_Menu_Language_Lobby(contexto, Layout_Principal, dialog);
        }else
            if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY_TOUCH){
                return View_Menu_Language_Lobby_Touch.Cargar_Template_Menu_Language_Lobby_Touch(contexto, Layout_Principal, dialog);
        }
        return null;
    }

    /**
     * Appends the mode's side navigation bar to ContenedorComponente with wrap-content width and a
     * height of 10 percent of the device height, cast to int; on a 1080-pixel screen that is 108.
     * Nothing is removed first, so each call adds another bar.
     */
    public static void Load_NavigationBarLEft(Context contexto, LinearLayout ContenedorComponente){
        if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY){
            //CARGA LA BARRA DE NAVEGACION PROPIA DEL TEMPLATE
            ContenedorComponente.addView(Funciones_Lobby.getViewBarraNavegation_Lobby(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (Utils.getHeightDevice(contexto) * 0.1)));
        }else
            if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY_TOUCH){
                //CARGA LA BARRA DE NAVEGACION PROPIA DEL TEMPLATE
                ContenedorComponente.addView(Funciones_Lobby_Touch.getViewBarraNavegation_Lobby_Touch(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (Utils.getHeightDevice(contexto) * 0.1)));
        }
    }


    //LOAD LOBBY WTDN TEMPLATE
    public static View Load_View_Lobby_WTDN_Template(Context contexto, LinearLayout Layout_Principal){

        // WTDN is built only in touch mode; the plain lobby mode returns null at once, as does an
        // unknown mode, so callers must handle null. The top bar is left as it is.
        if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY){
            return null;
        }else
            if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY_TOUCH){
                return View_WTDN_Lobby_Touch.Cargar_Template_WTDN_Lobby_Touch(contexto, Layout_Principal);
        }
        return null;
    }


    /**
     * Loads the two logo bitmaps into the WTDN layout in touch mode; in the plain lobby mode the
     * branch is empty and the bitmaps are not used.
     */
    public static void Load_WTDN_Info(final Context contexto, final LinearLayout Layout_Fondo, final Bitmap LOGO_LOBBY, final Bitmap LOGO_ESTABLISMENT){

        //CARGARA EL CONTENIDO A MOSTRAR POR EL VIEW
        if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY){


        }else
            if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY_TOUCH){

                View_WTDN_Lobby_Touch.Cargar_Info_WTDN_Lobby_Touch(contexto, Layout_Fondo, LOGO_LOBBY, LOGO_ESTABLISMENT);
        }
    }


    /**
     * Passes the server result, its success code, description and the three time values, to the
     * WTDN screen in touch mode; in the plain lobby mode nothing happens and the response is
     * dropped.
     */
    public static void Load_View_Gestion_Response_Info(final Context contexto, final Activity activity, final int success, final String Descripcion, final int time_screen, final int time_count, final int time_pre){

        //CARGARA EL CONTENIDO A MOSTRAR POR EL VIEW
        if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY){


        }else
            if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY_TOUCH){

                View_WTDN_Lobby_Touch.Gestion_Info_Server_WTDN(contexto, activity, success, Descripcion, time_screen, time_count, time_pre);
        }
    }


    //LOAD LOBBY MAPA TEMPLATE
    public static View Load_View_Lobby_Mapa_Template(ViewGroup Contenedor_View, LinearLayout Layout_Principal){
        // The top bar is hidden before the check, so in the plain lobby mode it is hidden even
        // though null is returned and no map is built.
        Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(false);

        if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY){
            return null;
        }else
            if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY_TOUCH){
                return View_Mapa_Lobby_Touch.Cargar_Template_Mapa_Lobby_Touch(Contenedor_View, Layout_Principal);
        }
        return null;
    }

    /**
     * Only touch mode fills the map layout with the given categories; in the plain lobby mode the
     * call has no effect.
     */
    public static void Load_Mapa_Info(final Context contexto, final LinearLayout Layout_Fondo, final ArrayList<Clase_Categories_Maps> ArrayCategoria){

        //CARGARA EL CONTENIDO A MOSTRAR POR EL VIEW
        if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY){

        }else
            if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY_TOUCH){

                View_Mapa_Lobby_Touch.Cargar_Info_Mapa_Lobby_Touch(contexto, Layout_Fondo, ArrayCategoria);
        }
    }

    /**
     * Builds the additional-info View for a module item and room in touch mode; returns null in
     * the plain lobby mode and for an unknown mode.
     */
    public static View Load_View_Lobby_Aditional_Info(final Context contexto, final Modulo_Generico Modulo_X,final Clase_Item_Item nodeItem,final Clase_Room nodeRoomX){

        if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY){
            return null;
        }else
            if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY_TOUCH){
                    return View_Aditional_Info_Lobby_Touch.Obtener_View_Aditional_Info_Lobby_Touch(contexto, Modulo_X, nodeItem, nodeRoomX);
        }

        return null;
    }

    /**
     * Builds the balloon View for a map Marker from the item name and type in touch mode; null in
     * any other mode.
     */
    public static View Load_View_Globo_Mapa(final Context contexto, String NameItem, int tipo_item, Marker markerMapa){

        if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY){
            return null;
        }else
            if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY_TOUCH){
            return View_Mapa_Lobby_Touch.CargarGlobo_Lobby_Touch(contexto, NameItem, tipo_item, markerMapa);
        }
        return null;
    }


    /**
     * Checks only for touch mode and has no lobby branch, so in any other mode the marker is
     * ignored.
     */
    public static void Info_Load_Push_Ballon(Marker markerMapa){
        if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY_TOUCH){
            View_Mapa_Lobby_Touch.Info_Load_Push_Ballon_Touch_Lobby(markerMapa);
        }
    }


    //LOAD LOBBY WIDGET WEATHER TEMPLATE
    public static View Load_View_Lobby_Widget_Weather_Template(Context contexto, LinearLayout Layout_Principal, DialogFragment dialog){
        // Both branches call the same weather builder, so the mode matters only in that an
        // unrecognised value returns null.
        if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY){
            return View_Widget_Weather.Cargar_Template_Widget_Weather_Lobby(contexto, Layout_Principal, dialog);
        }else
            if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY_TOUCH){
            return View_Widget_Weather.Cargar_Template_Widget_Weather_Lobby(contexto, Layout_Principal, dialog);
        }

        return null;

    }

    /**
     * Clears the layout, ignoring any failure, then loads current conditions and the forecast
     * list; both modes run the same weather loader.
     */
    public static void Load_View_Lobby_Widget_Weather_Container_Info(final Context contexto, final LinearLayout Layout_Fondo,final DialogFragment dialog, Clase_weather_now weather_now, ArrayList<Clase_weather_forecast> weather_forecast){
        //CARGARA EL CONTENIDO A MOSTRAR POR EL VIEW
        if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY){
            try {
                Layout_Fondo.removeAllViewsInLayout();
            }catch (Exception e){

            }

            View_Widget_Weather.LoadWidgetWeather_Content_Lobby(contexto, Layout_Fondo, dialog, weather_now, weather_forecast);

        }else
            if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY_TOUCH){

                try {
                    Layout_Fondo.removeAllViewsInLayout();
                }catch (Exception e){

                }

                View_Widget_Weather.LoadWidgetWeather_Content_Lobby(contexto, Layout_Fondo, dialog, weather_now, weather_forecast);
        }

    }

    //LOAD LOGOUT TEMPLATE
    public static View Load_View_Lobby_Logout_Template(Context contexto, LinearLayout Layout_Principal, DialogFragment dialog){

        // As with the weather widget, both modes share one logout builder; only an unrecognised
        // mode changes the outcome, to null.
        if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY){
        return View_Logout_App.Cargar_Template_Logout_Lobby(contexto, Layout_Principal, dialog);
        }else
            if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY_TOUCH){
        return View_Logout_App.Cargar_Template_Logout_Lobby(contexto, Layout_Principal, dialog);
        }
        return null;
    }

    /**
     * Clear-then-load like the other dialog methods, with the same loader in both branches; a mode
     * other than 0 or 1 leaves Layout_Fondo untouched.
     */
    public static void Load_View_Lobby_Logout_Container_Info(final Context contexto, final LinearLayout Layout_Fondo,final DialogFragment dialog){

        //CARGARA EL CONTENIDO A MOSTRAR POR EL VIEW
        if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY){

            try {
                Layout_Fondo.removeAllViewsInLayout();
            }catch (Exception e){

            }

            View_Logout_App.LoadLogout_Lobby(contexto, Layout_Fondo, dialog);

        }else
            if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_LOBBY_TOUCH){

                try {
                    Layout_Fondo.removeAllViewsInLayout();
                }catch (Exception e){

                }

                View_Logout_App.LoadLogout_Lobby(contexto, Layout_Fondo,dialog);
        }
    }


}
