/*
 * Picks and fills screen layouts for several app sections (what-to-do-now, concierge, tours,
 * points of interest) by switching on one shared static layout selector, VIEW_TYPE_VIEW. Each
 * section has a template method, which sets up the navigation bar through Gestion_Nav_Bar and
 * returns the View built by a Views_* class. Most sections also have an info method, which posts a
 * Runnable to the activity's UI thread and passes its arguments on unchanged to the matching
 * Views_* loader. Every method reads VIEW_TYPE_VIEW when its switch runs, so changing that field
 * changes which branch all later calls take.
 */
package smart.resortuno.template.Gestion_View_SR1;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import smart.resortuno.imagescache.ListenerGetImage;
import smart.resortuno.interfaces.ChangeCustomPicker;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Categories_Modulo;
import smart.resortuno.modulos.Concierge_Itineraries;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Itinerary;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.POISShedule;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.template.SR1.Views_Concierge;
import smart.resortuno.template.SR1.Views_POIs;
import smart.resortuno.template.SR1.Views_Tours;
import smart.resortuno.template.SR1.Views_What_To_Do_Now;

/**
 * Holds only static members and no per-instance state, so the selector field below is shared by
 * every caller in the process.
 */
public class Gestion_View_SR1
{
    /**
     * Selector values accepted by every switch below; any other value matches no case.
     */
    public static final int VIEW_TYPE_1 = 0;
    public static final int VIEW_TYPE_2 = 1;
    /**
     * Public and not final, so any code can switch layouts at runtime; it starts at VIEW_TYPE_1,
     * which every method here handles.
     */
    public   static int VIEW_TYPE_VIEW = VIEW_TYPE_1;

    /**
     * Sets up the navigation bar, then builds the what-to-do-now template; both cases run the same
     * three nav-bar steps and the same loader.
     */
    public static View Load_View_WTDN_Template (ViewGroup container, LinearLayout root)
    {
        // Copied once, so a change to VIEW_TYPE_VIEW during the call does not change the branch
        // already chosen.
        int viewType = VIEW_TYPE_VIEW;
        View VISTA_ACTUAL = null;

        switch (viewType)
        {
            case VIEW_TYPE_1:
                Gestion_Nav_Bar.HideALLOnlyLeft();

                // The title comes from Funciones_Utilidades.Obtener_String_Key using the
                // container's Context, so container must already be non-null here.
                Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(container.getContext(),"WHAT_TO_DO_NOW"));

                Gestion_Nav_Bar.LoadImagenRightNavBar("WTDN_FILTER_ICON_NAVIGATION_BAR_IMAGE");

                VISTA_ACTUAL = Views_What_To_Do_Now.Cargar_Template_WTDN_SR1_View_1 (container, root);

                break;

            case VIEW_TYPE_2:

                Gestion_Nav_Bar.HideALLOnlyLeft();

                Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(container.getContext(),"WHAT_TO_DO_NOW"));

                Gestion_Nav_Bar.LoadImagenRightNavBar("WTDN_FILTER_ICON_NAVIGATION_BAR_IMAGE");

                VISTA_ACTUAL = Views_What_To_Do_Now.Cargar_Template_WTDN_SR1_View_1 (container, root);

                break;

        }
        // Stays null when the selector is neither 0 nor 1, because no case matches and there is no
        // default branch.
        return VISTA_ACTUAL;


    }

    /**
     * Loads the what-to-do-now content into Layout_Fondo on the UI thread; the bitmaps and filter
     * pass through untouched. The parameters are final because the anonymous Runnable captures
     * them.
     */
    public static void Load_View_WTDN_Container_Info (final Context context, final Activity activity, final LinearLayout Layout_Fondo, final Bitmap bitmap_icon_1,
                                                      final Bitmap bitmap_icon_2, final String filter)
    {
        // If called on the UI thread, runOnUiThread runs the block at once; from any other thread
        // it queues the block, and this method returns before the content is loaded.
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Read inside run(), so a queued block uses the selector value at the time it
                // runs, not at the time it was posted.
                int viewType = VIEW_TYPE_VIEW;

                switch (viewType)
                {
                    case VIEW_TYPE_1:

                        Views_What_To_Do_Now.Cargar_Info_WTDN_SR1_View_1 (context, Layout_Fondo, bitmap_icon_1, bitmap_icon_2, filter);
                        break;

                    case VIEW_TYPE_2:

                        Views_What_To_Do_Now.Cargar_Info_WTDN_SR1_View_1 (context, Layout_Fondo, bitmap_icon_1, bitmap_icon_2, filter);
                        break;
                }
            }
        });

    }

    /**
     * Hands the server response fields to Views_What_To_Do_Now synchronously on the caller's
     * thread. Only VIEW_TYPE_1 is handled, so with VIEW_TYPE_2 selected the call does nothing.
     */
    public static void Load_View_Gestion_Response_Info (Context context, Activity activity, int state, String wtdn_msg, int category_id, int category_total_pois,
                                                        int category_total_page, String name_category)
    {
        switch (VIEW_TYPE_VIEW)
        {
            case VIEW_TYPE_1:
                Views_What_To_Do_Now.Gestion_Info_Server_WTDN (context, activity, state, wtdn_msg, category_id, category_total_pois, category_total_page, name_category);
                break;

        }



    }

    /**
     * Runs the right-hand next action for what-to-do-now on the caller's thread; as above, only
     * VIEW_TYPE_1 does anything.
     */
    public static void Load_View_Gestion_Next_Button_Right (Context context)
    {
        switch (VIEW_TYPE_VIEW)
        {
            case VIEW_TYPE_1:
                Views_What_To_Do_Now.Funcion_Next_Button_Right(context);
                break;

        }



    }


    /**
     * Builds the concierge list template. Both cases call HideALLOnlyLeft, but only VIEW_TYPE_1
     * also calls LoadLogoApp before the template is built.
     */
    public static View Load_View_CONCIERGE_Template (ViewGroup container, LinearLayout root)
    {
        int viewType = VIEW_TYPE_VIEW;
        View VISTA_ACTUAL = null;

        switch (viewType)
        {
            case VIEW_TYPE_1:
                Gestion_Nav_Bar.HideALLOnlyLeft();

                Gestion_Nav_Bar.LoadLogoApp();

                VISTA_ACTUAL = Views_Concierge.Cargar_Template_Concierge (container, root);

                break;

            case VIEW_TYPE_2:

                Gestion_Nav_Bar.HideALLOnlyLeft();

                VISTA_ACTUAL = Views_Concierge.Cargar_Template_Concierge (container, root);

                break;

        }
        // Null when the selector matches neither case.
        return VISTA_ACTUAL;


    }


    /**
     * Posts the concierge list loader to the UI thread with the itinerary list passed by
     * reference; both cases call the same loader.
     */
    public static void Load_View_CONCIERGE_Container_Info (final Context context, final Activity activity, final LinearLayout Layout_Fondo,
                                                           final ArrayList<Concierge_Itineraries> ArrayListConcierge_Itineraries)
    {
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                int viewType = VIEW_TYPE_VIEW;

                switch (viewType)
                {
                    case VIEW_TYPE_1:

                        Views_Concierge.Cargar_Info_Concierge_SR1_View_1 (context, Layout_Fondo, ArrayListConcierge_Itineraries);
                        break;

                    case VIEW_TYPE_2:

                        Views_Concierge.Cargar_Info_Concierge_SR1_View_1 (context, Layout_Fondo, ArrayListConcierge_Itineraries);
                        break;
                }
            }
        });

    }


    /**
     * Same nav-bar pattern as the concierge list template: VIEW_TYPE_1 calls LoadLogoApp,
     * VIEW_TYPE_2 does not, and both then build the detail template.
     */
    public static View Load_View_CONCIERGE_Template_Detail (ViewGroup container, LinearLayout root)
    {
        int viewType = VIEW_TYPE_VIEW;
        View VISTA_ACTUAL = null;

        switch (viewType)
        {
            case VIEW_TYPE_1:
                Gestion_Nav_Bar.HideALLOnlyLeft();

                Gestion_Nav_Bar.LoadLogoApp();

                VISTA_ACTUAL = Views_Concierge.Cargar_Template_Concierge_Detail (container, root);

                break;

            case VIEW_TYPE_2:

                Gestion_Nav_Bar.HideALLOnlyLeft();

                VISTA_ACTUAL = Views_Concierge.Cargar_Template_Concierge_Detail (container, root);

                break;

        }
        return VISTA_ACTUAL;


    }

    /**
     * Posts the concierge detail loader to the UI thread, passing the content and map layouts, the
     * name, one itinerary and the image listener unchanged.
     */
    public static void Load_View_CONCIERGE_Container_Info_Detail (final Context context, final Activity activity, final LinearLayout Layout_Fondo,
                                                                  final LinearLayout Layout_Mapa, final String name,
                                                                  final Concierge_Itineraries concierge_Itineraries, final ListenerGetImage image_icon_listener)
    {
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                int viewType = VIEW_TYPE_VIEW;

                switch (viewType)
                {
                    case VIEW_TYPE_1:

                        Views_Concierge.Cargar_Info_Concierge_SR1_View_1_Detail (context, Layout_Fondo, Layout_Mapa, name, concierge_Itineraries, image_icon_listener);
                        break;

                    case VIEW_TYPE_2:

                        Views_Concierge.Cargar_Info_Concierge_SR1_View_1_Detail (context, Layout_Fondo, Layout_Mapa, name, concierge_Itineraries, image_icon_listener);
                        break;
                }
            }
        });

    }



    /**
     * Tour detail template with the same split: both cases call HideALLOnlyLeft, and only
     * VIEW_TYPE_1 adds LoadLogoApp before the tour detail view is built.
     */
    public static View Load_View_TOURS_Template_Detail (ViewGroup container, LinearLayout root)
    {
        int viewType = VIEW_TYPE_VIEW;
        View VISTA_ACTUAL = null;

        switch (viewType)
        {
            case VIEW_TYPE_1:
                Gestion_Nav_Bar.HideALLOnlyLeft();

                Gestion_Nav_Bar.LoadLogoApp();

                VISTA_ACTUAL = Views_Tours.Cargar_Template_Tours_Detail (container, root);

                break;

            case VIEW_TYPE_2:

                Gestion_Nav_Bar.HideALLOnlyLeft();

                VISTA_ACTUAL = Views_Tours.Cargar_Template_Tours_Detail (container, root);

                break;

        }
        return VISTA_ACTUAL;


    }

    /**
     * Posts the tour detail loader to the UI thread with the itinerary list, image listener and
     * Modulo_Generico passed through unchanged.
     */
    public static void Load_View_TOURS_Container_Info_Detail (final Context context, final Activity activity, final LinearLayout Layout_Fondo,
                                                              final LinearLayout Layout_Mapa, final String name,
                                                              final ArrayList<Itinerary> ArrayListItinerary,
                                                              final ListenerGetImage image_icon_listener,final Modulo_Generico modulo_Generico)
    {
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                int viewType = VIEW_TYPE_VIEW;

                switch (viewType)
                {
                    case VIEW_TYPE_1:

                        Views_Tours.Cargar_Info_Tours_SR1_View_1_Detail (context, Layout_Fondo, Layout_Mapa, name, ArrayListItinerary, image_icon_listener, modulo_Generico);
                        break;

                    case VIEW_TYPE_2:

                        Views_Tours.Cargar_Info_Tours_SR1_View_1_Detail (context, Layout_Fondo, Layout_Mapa, name, ArrayListItinerary, image_icon_listener, modulo_Generico);
                        break;
                }
            }
        });

    }



    /**
     * Unlike the other template methods, the VIEW_TYPE_1 case here makes no Gestion_Nav_Bar call,
     * so the nav bar keeps whatever state the previous screen left; only VIEW_TYPE_2 calls
     * HideALLOnlyLeft.
     */
    public static View Load_View_POIS_Template_Detail (ViewGroup container, LinearLayout root)
    {
        int viewType = VIEW_TYPE_VIEW;
        View VISTA_ACTUAL = null;

        switch (viewType)
        {
            case VIEW_TYPE_1:

                VISTA_ACTUAL = Views_POIs.Cargar_Template_POIS_Detail (container, root);

                break;

            case VIEW_TYPE_2:

                Gestion_Nav_Bar.HideALLOnlyLeft();

                VISTA_ACTUAL = Views_POIs.Cargar_Template_POIS_Detail (container, root);

                break;

        }
        // Null when the selector matches neither case.
        return VISTA_ACTUAL;


    }

    /**
     * Posts the POI detail loader to the UI thread; vista_panel and modulo_Generico go through
     * with the other arguments unchanged.
     */
    public static void Load_View_POIS_Container_Info_Detail (final Context context, final Activity activity, final LinearLayout Layout_Fondo,
                                                             final LinearLayout Layout_Mapa, final String name,
                                                             final ArrayList<Itinerary> ArrayListItinerary,
                                                             final ListenerGetImage image_icon_listener,final
                                                             Modulo_Generico modulo_Generico, final View vista_panel)
    {
        // Logged on the caller's thread before posting, while the log inside run() fires later on
        // the UI thread, so the two entries show when the block was queued and when it ran.
        Logger.debugSR1_Full("testin app3","modulo generico en segundo plano dentro de Load_View_POIS_Detail 00","");
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                Logger.debugSR1_Full("testin app3","modulo generico en segundo plano dentro de Load_View_POIS_Detail 000","");
                int viewType = VIEW_TYPE_VIEW;

                switch (viewType)
                {
                    case VIEW_TYPE_1:

                        // The per-case log records which selector branch the queued block took.
                        Logger.debugSR1_Full("testin app3","modulo generico en segundo plano dentro de Load_View_POIS_Detail 0 VIEW_TYPE_1","");

                        Views_POIs.Cargar_Info_POIS_SR1_View_1_Detail (context, Layout_Fondo, Layout_Mapa, name, ArrayListItinerary, image_icon_listener, modulo_Generico, vista_panel);
                        break;

                    case VIEW_TYPE_2:

                        Logger.debugSR1_Full("testin app3","modulo generico en segundo plano dentro de Load_View_POIS_Detail 0 VIEW_TYPE_2","");

                        Views_POIs.Cargar_Info_POIS_SR1_View_1_Detail (context, Layout_Fondo, Layout_Mapa, name, ArrayListItinerary, image_icon_listener, modulo_Generico, vista_panel);
                        break;
                }
            }
        });

    }

    /**
     * Posts the POI list loader to the UI thread with its sizing values (Ancho_View, Alto_View,
     * margen), ids, picker listener and schedule list passed through unchanged; both cases make
     * the identical call.
     */
    public static void Load_View_POIS_Container_Info (final Context context, final Activity activity, final LinearLayout Layout_Fondo,
                                                      final LinearLayout Layout_Mapa,
                                                      final ListenerGetImage image_icon_listener, final int Ancho_View, final int Alto_View,
                                                      final ArrayList<Categories_Modulo> ArrayListCalendar_Fecha, final int margen,
                                                      final int id_value,final int id_modulo,final ChangeCustomPicker listener,
                                                      final ArrayList<POISShedule> poisschedule,final int ID_Category)
    {
        // Same paired logging as the detail method: one entry on the calling thread, then further
        // entries from inside the UI-thread block.
        Logger.debugSR1_Full("testin app3","modulo generico en segundo plano dentro de Load_View_POIS_Detail 00","");
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                Logger.debugSR1_Full("testin app3","modulo generico en segundo plano dentro de Load_View_POIS_Detail 000","");
                // Read when the block runs, so a selector change made after posting but before
                // execution decides the branch.
                int viewType = VIEW_TYPE_VIEW;

                switch (viewType)
                {
                    case VIEW_TYPE_1:

                        Logger.debugSR1_Full("testin app3","modulo generico en segundo plano dentro de Load_View_POIS_Detail 0 VIEW_TYPE_1","");

                        Views_POIs.Cargar_Info_POIS_SR1_View_1 (context, Layout_Fondo,  Layout_Mapa,  image_icon_listener,  Ancho_View,  Alto_View, ArrayListCalendar_Fecha,
                                margen, id_value, id_modulo, listener,poisschedule,ID_Category);
                        break;

                    case VIEW_TYPE_2:

                        Logger.debugSR1_Full("testin app3","modulo generico en segundo plano dentro de Load_View_POIS_Detail 0 VIEW_TYPE_2","");

                        Views_POIs.Cargar_Info_POIS_SR1_View_1 (context, Layout_Fondo,  Layout_Mapa,  image_icon_listener,  Ancho_View,  Alto_View, ArrayListCalendar_Fecha,
                                margen, id_value, id_modulo, listener,poisschedule,ID_Category);
                        break;
                }
            }
        });

    }

}
