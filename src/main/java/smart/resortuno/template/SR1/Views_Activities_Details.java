/*
 * Builds the Android views for an activity detail screen: a full-size background that wraps a
 * caller-supplied scroll container, a themed layout holding a ListView filled from a list of
 * activity entries, and the row pieces those entries can show (full item, compact date row,
 * attendee grid, join/joined button, separator lines). Load_Template_Activities_Details_New and
 * Load_Info_Template_Activities_Details_New share the same scroll_container: the first places it
 * inside the background, the second adds the list layout into it. The list and its adapter are
 * kept in static fields, replaced on each fill. Both row builders decide the join button's width
 * from checkUserIsClientInComplex and FuncionesActividades.checkDatePos. All sizes are fractions
 * of the device width or height.
 */
package smart.resortuno.template.SR1;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import smart.resortuno.R;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesActividades;
import smart.resortuno.lib.FuncionesGenericModule;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.modulos.Clase_Attendas_Activities_Join;
import smart.resortuno.modulos.Clase_List_Activity_Adapter;
import smart.resortuno.modulos.Clase_List_info_Adapter_Activities;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.Utils_componets_View;

/**
 * Holds only static members: view-building methods, a nested grid adapter, and two static fields
 * that point to the most recently built activity list.
 */
public class Views_Activities_Details {

    /**
     * Adapter created by the latest Load_Info_Template_Activities_Details_New call. It stays null
     * until that method first reaches its creation step. Each call replaces it, so it always
     * refers to the newest list.
     */
    public static Clase_List_Activity_Adapter claseListActivityAdapter;
    /**
     * ListView created by the latest Load_Info_Template_Activities_Details_New call. Like the
     * adapter field, it is overwritten on every call.
     */
    public static ListView lista_activity;

    /**
     * Returns a new full-size LinearLayout with scroll_container as its only child. V_Parent
     * supplies only the Context and receives nothing. scroll_container must not already have a
     * parent, because addView throws IllegalStateException for a child that is already attached
     * elsewhere.
     */
    public static View Load_Template_Activities_Details_New(final ViewGroup V_Parent, LinearLayout scroll_container) {

        Context context = V_Parent.getContext();

        LinearLayout LinearLayout_Container_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams paramRelativeLayout_Container_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout_Container_Fondo.setLayoutParams(paramRelativeLayout_Container_Fondo);
        // The empty listener makes the background clickable, so taps on empty space are consumed
        // here rather than passed to views behind it.
        LinearLayout_Container_Fondo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Forces the shared container to be vertical and to fill the background. The views added
        // later by Load_Info_Template_Activities_Details_New stack top to bottom inside it.
        LinearLayout.LayoutParams paramsRelativeLayout_scroll_container = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        scroll_container.setOrientation(LinearLayout.VERTICAL);
        scroll_container.setLayoutParams(paramsRelativeLayout_scroll_container);

        LinearLayout_Container_Fondo.addView(scroll_container);

        return LinearLayout_Container_Fondo;
    }

    public static View Load_Info_Template_Activities_Details_New(Context context,
                                                                 LinearLayout scroll_container,
                                                                 ArrayList<Clase_List_info_Adapter_Activities> ArrayList_List_info_Adapter_Activities,
                                                                 NetworkInterface net,
                                                                 int key,
                                                                 String name_header,
                                                                 String name_category,
                                                                 String header_string_key) {

        // The list area spans the full device width and 90% of its height. For example, a
        // 1080×1920 screen gives 1080×1728.
        int width_time_layout = Utils.getWidthDevice(context);
        int height_time_layout = (int) (Utils.getHeightDevice(context) * 0.9);

        // The themed background layout is built by the shared view helper from an image key. The
        // cast requires the helper to return a LinearLayout for these arguments.
        LinearLayout time_layout = (LinearLayout) Utils_componets_View.getView_Key(11,
                context, width_time_layout, height_time_layout,
                "ACTIVITY_LIST_DETAIL_BACKGROUND_VIEW_IMAGE", 6);

        // Any exception ends the filling and is logged. time_layout is still returned in whatever state
        // it reached, possibly without the list or with only some rows.
        try {

            // The themed layout is attached to the scroll container first. The method's return
            // value therefore already has a parent, and callers must not add it to another view.
            scroll_container.addView(time_layout);


            // Creates a new ListView and stores it in the static field, replacing any earlier
            // list.
            lista_activity = new ListView(context);
            // The list width is fixed to the layout width. Its height fills whatever height
            // time_layout gives it.
            LinearLayout.LayoutParams paramsListViewFavoritos = new LinearLayout.LayoutParams(width_time_layout, LinearLayout.LayoutParams.MATCH_PARENT);
            lista_activity.setPadding(0, 0, 0, 0);
            lista_activity.setLayoutParams(paramsListViewFavoritos);
            // A generated id distinguishes this ListView from other views built at runtime.
            lista_activity.setId(Utils.getNumberId());
            lista_activity.setBackgroundColor(Color.TRANSPARENT);
            lista_activity.setCacheColorHint(Color.TRANSPARENT); //To disable the scroll cache color hint
            // Setting a null divider and a divider height of 0 removes the separators between
            // rows. Rows draw their own separator lines through getLineSeparation and related
            // methods.
            lista_activity.setDivider(null);
            lista_activity.setSmoothScrollbarEnabled(true);
            lista_activity.setFocusable(false);
            lista_activity.setScrollingCacheEnabled(false);
            lista_activity.setDrawingCacheEnabled(false);
            lista_activity.setFocusableInTouchMode(false);
            // A transparent selector stops rows from showing a highlight when pressed.
            lista_activity.setSelector(android.R.color.transparent);
            lista_activity.setDividerHeight(0);

            time_layout.addView(lista_activity);

            // The adapter is created before it is attached, and every entry is added to it
            // afterwards.
            claseListActivityAdapter = new Clase_List_Activity_Adapter(context, 0);
            lista_activity.setAdapter(claseListActivityAdapter);
            // An empty listener: selecting a row does nothing at list level. Interaction comes
            // from listeners inside the row views, such as the location row and the join label.
            lista_activity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });
            // Both scroll callbacks are empty, so scrolling triggers no extra work.
            lista_activity.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });

            // Every entry is added once, in order. When name_header fails Utils.checkStr, the
            // first entry is also preceded by a copy of it, built with name_category and
            // name_header as the constructor's fourth and fifth arguments. For example, three
            // entries with such a name_header give four adapter rows, and the first two come from
            // the same source entry. An empty input list adds nothing and makes no copy.
            for (int u = 0; u < ArrayList_List_info_Adapter_Activities.size(); u++) {
                if (!Utils.checkStr(name_header)) {
                    if (u == 0) {
                        // The copy takes every other field from entry u (always index 0 here).
                        // Only the two header arguments differ from the original.
                        Clase_List_info_Adapter_Activities activity =  new Clase_List_info_Adapter_Activities(ArrayList_List_info_Adapter_Activities.get(u).getItem(),
                                ArrayList_List_info_Adapter_Activities.get(u).getCategory(),
                                ArrayList_List_info_Adapter_Activities.get(u).getid_Modulo(),
                                name_category,
                                name_header,
                                ArrayList_List_info_Adapter_Activities.get(u).getHoras_Fin(),
                                ArrayList_List_info_Adapter_Activities.get(u).getName(),
                                ArrayList_List_info_Adapter_Activities.get(u).getInfo(),
                                ArrayList_List_info_Adapter_Activities.get(u).getTitulo_Analytics(),
                                ArrayList_List_info_Adapter_Activities.get(u).getArrayListClase_Attendas_Activities_Join(),
                                ArrayList_List_info_Adapter_Activities.get(u).getNet(),
                                ArrayList_List_info_Adapter_Activities.get(u).getJson()
                        );
                        claseListActivityAdapter.add(activity);
                    }
                }
                claseListActivityAdapter.add(ArrayList_List_info_Adapter_Activities.get(u));
            }

            // The client-in-complex check runs only when Funciones_aux.NoHayConexion reports
            // false. Without a connection it is skipped.
            if (!Funciones_aux.NoHayConexion(context)) {
                MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
            }

        } catch (Exception e) {
            // The stack trace is logged with the exception. Rows added before the failure remain
            // in the adapter.
            Log.e("ACTIVITIES_NEW", "Load_Info_Template_Activities_Details_New failed", e);
        }

        // Returned whether or not the try block finished. It is the same instance already placed
        // inside scroll_container.
        return time_layout;
    }

    /**
     * Builds the full, vertically stacked view for one activity. It contains the name, then the
     * date/time block with an optional join button, a location row, the subtitle, and extra
     * description content. When is_other_session is true, a schedule title and a full-width line
     * are added at the end. Each section appears only if its data passes the checks below.
     */
    public static View getItemActivity(Context context,
                                       Clase_List_info_Adapter_Activities clase_item_calendar, boolean is_other_session) {

        int width_item = Utils.getWidthDevice(context);
        int width_image_view_icon_calendar = (int) (Utils.getWidthDevice(context) * 0.08);


        int width_image_view_icon_dates = Utils.getHeightDevice(context);
        int height_image_view_icon_dates = Utils.getWidthDevice(context);
        int width_text_bottom_icon_dates = Utils.getWidthDevice(context);
        int height_text_bottom_icon_dates = (int) (Utils.getHeightDevice(context) * 0.1);

        int width_image_view_icon_video = Utils.getWidthDevice(context);
        int height_image_view_icon_video = Utils.getWidthDevice(context);
        int width_text_bottom_icon_video = Utils.getWidthDevice(context);
        int height_image_view_icons = (int) (Utils.getHeightDevice(context) * 0.1);

        int height_text_bottom_icon_places = (int) (Utils.getHeightDevice(context) * 0.1);


        // Worked example on a 1080 px wide device: margen is 54 and margen_min is 32 (32.4
        // truncated). The calendar icon width is 86, so width_available is 918, the date/time
        // block is 642 and the join button is 275. The icon plus its two margins takes 150,
        // leaving 492 for the date/time text.
        int margen = (int) (Utils.getWidthDevice(context) * 0.05);
        int margen_min = (int) (Utils.getWidthDevice(context) * 0.03);

        int margen_top_full = 0;
        int margen_right_full = margen;
        int margen_bottom_full = 0;

        // Widths of the date/time block and the join button
        double width_available = width_item - (margen * 3);
        int width_layout_dates_time = (int) (0.7 * width_available);
        int width_layout_join = (int) (width_available * 0.3);
        int margen_left_icon = margen + margen_min;
        int height_layout_join = Utils.getHeightDevice(context);
        int width_icon_with_margins = (margen_min * 2) + width_image_view_icon_calendar;
        int width_text_dates_time = width_layout_dates_time - width_icon_with_margins;

        // Looks up the module item for this entry. The location, subtitle and extra-info sections
        // all read from it. It must be non-null, because it is dereferenced later without a null
        // check.
        Modulo_Generico modulo_generico_check_location = Funciones_Utilidades.Obtener_Item_Modulo(clase_item_calendar.getid_Modulo(), clase_item_calendar.getItem(), context, null, null);

        // The join button keeps its width only when the user counts as a client in the complex and
        // checkDatePos passes for the entry's date and start hour. Otherwise the text column
        // absorbs the button's share. In the 1080 px example it becomes 642 + 275 − 150 = 767, and
        // the join width becomes 0.
        boolean is_client_in_complex = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
        if(!is_client_in_complex || !FuncionesActividades.checkDatePos(context, clase_item_calendar.getfecha(), clase_item_calendar.getHoras())){
            width_text_dates_time = width_layout_dates_time + width_layout_join - width_icon_with_margins;
            width_layout_join = 0;
        }

        // -2 is the value of LayoutParams.WRAP_CONTENT, so the row's height follows its content.
        LinearLayout layout_full = (LinearLayout) Utils_componets_View.getView_Key(
                0, context, width_item, -2,
                "ACTIVITY_LIST_DETAIL_BACKGROUND_VIEW_ITEM_SELECTION_IMAGE", 29);

        /* Name*/
        TextView TextView_Name = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2,
                context, clase_item_calendar.getName(), width_item, height_text_bottom_icon_dates,
                null, -1, 5, 0, 0, 0,
                Gravity.LEFT | Gravity.CENTER_VERTICAL, "ACTIVITY_LIST_DETAIL_ITEM_NAME_FONT", Gravity.LEFT | Gravity.CENTER_VERTICAL,
                1, true);
        // The name line comes first, followed directly by a separator line.
        layout_full.addView(TextView_Name);

        layout_full.addView(getLineSeparation(context,1));
        /* Date and complete */
        if (Utils.checkStr(clase_item_calendar.getHoras())) {
            // The whole date block, including its icon, date, time range, join button and trailing
            // separator, is built only when the start hour passes Utils.checkStr. Entries without
            // a start hour go straight to the location section.
            LinearLayout Layout_dates = (LinearLayout) Utils_componets_View.getView(8,
                    context, width_item, -2, Gravity.LEFT | Gravity.CENTER_VERTICAL);
            // The minimum height keeps the block at least as tall as the icon height, 10% of the
            // screen height.
            Layout_dates.setMinimumHeight(height_image_view_icons);
            layout_full.addView(Layout_dates);

            /* image icon dates*/
            CacheImageView iv_item_floor = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4,
                    context, width_image_view_icon_calendar, height_image_view_icons,
                    "DATE_ICON_MY_CONGRESSES_IMAGE", 30, margen_left_icon, margen_top_full, margen_min, margen_bottom_full,
                    Gravity.LEFT | Gravity.CENTER_VERTICAL);
            iv_item_floor.setAdjustViewBounds(true);
            Layout_dates.addView(iv_item_floor);

            // Holds the date and time lines. Its width is the text width computed above, so it
            // shrinks or grows depending on whether the join button has space.
            LinearLayout date_view_medium_layout_dates_time = (LinearLayout) Utils_componets_View.getView_MargenAlign(
                    0,
                    context, width_text_dates_time, height_text_bottom_icon_dates,
                    0, 0, margen_right_full, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL);

            Layout_dates.addView(date_view_medium_layout_dates_time);

            // Any exception while formatting the date or hours is swallowed. The column can then
            // be left empty, or hold the date line without the time line.
            try {
                // The date line is aligned to the bottom and the time line that follows is aligned
                // to the top. The two lines therefore meet around the middle of the block.
                TextView date_view_medium_text_bottom = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2,
                        context, UtilsDates.getShortDateActivityItemCalendar(clase_item_calendar.getfecha(), false),
                        -2, -2,
                        null, -1, 0, 0, 0, 0,
                        Gravity.LEFT | Gravity.BOTTOM, "ACTIVITY_LIST_DETAIL_ITEM_DATE_FONT",
                        Gravity.LEFT | Gravity.BOTTOM,
                        1, true);
                date_view_medium_layout_dates_time.addView(date_view_medium_text_bottom);

                // The time range reads as "start - end", with both values formatted by
                // UtilsDates.getHourMinutesFull.
                date_view_medium_text_bottom = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(
                        2,
                        context, UtilsDates.getHourMinutesFull(clase_item_calendar.getHoras()) + " - " + UtilsDates.getHourMinutesFull(clase_item_calendar.getHoras_Fin()),
                        -2, -2,
                        null, -1, 0, 0, 0, 0,
                        Gravity.LEFT | Gravity.TOP, "ACTIVITY_LIST_DETAIL_ITEM_TIME_FONT",
                        Gravity.LEFT | Gravity.TOP,
                        1, true);
                date_view_medium_layout_dates_time.addView(date_view_medium_text_bottom);

            } catch (Exception e) {
            }

            // The button is added for any client in the complex, even when checkDatePos failed. In
            // that case width_layout_join is 0, so the button is attached but takes no horizontal
            // space.
            if(is_client_in_complex){
                View View_layoutJoin = getButtonJoin(context, width_layout_join, (int)(height_text_bottom_icon_dates *0.6), margen, clase_item_calendar);
                Layout_dates.addView(View_layoutJoin);
            }
            layout_full.addView(getLineSeparation(context,1));

        }


        /* icon locations*/
        if (!(modulo_generico_check_location.getlatitud() == -1) && !(modulo_generico_check_location.getlongitud() == -1)) {

            // The location row is built only when neither latitude nor longitude equals -1. A -1
            // in either coordinate skips the row and its click-to-map behaviour.
            LinearLayout Layout_item_location = (LinearLayout) Utils_componets_View.getView(8,
                    context, width_item, height_text_bottom_icon_dates, Gravity.LEFT | Gravity.CENTER_VERTICAL);
            Layout_item_location.setMinimumHeight(height_text_bottom_icon_places);
            layout_full.addView(Layout_item_location);

            /* ImageView */
            CacheImageView iv_item_floor = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4,
                    context, width_image_view_icon_calendar, height_image_view_icons,
                    "LOCATION_ICON_MY_CONGRESSES_IMAGE", 30, margen_left_icon, margen_top_full, 0, margen_bottom_full,
                    Gravity.LEFT | Gravity.CENTER_VERTICAL);
            iv_item_floor.setAdjustViewBounds(true);
            Layout_item_location.addView(iv_item_floor);
            /* Text */

            String name_ubicacion = Funciones_Utilidades.Obtener_String_Key(context, "LOCATION");
            // The label defaults to the localized "LOCATION" string. When place_service is not -1,
            // the label is replaced by the name of that place item, found through the item's
            // module. Any exception during the lookup keeps the default label.
            try {
                if (modulo_generico_check_location.getPlace_service() != -1) {
                    String module_temp = Funciones_Utilidades.OtbenerModuloForItem(String.valueOf(modulo_generico_check_location.getPlace_service()));
                    name_ubicacion = Funciones_Utilidades.Obtener_Name_Item(module_temp, String.valueOf(modulo_generico_check_location.getPlace_service()), context);
                }
            } catch (Exception e) {
            }

            TextView text_Bottom = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2,
                    context, name_ubicacion, -2, height_text_bottom_icon_dates,
                    null, -1, 0, 0, 0, 0,
                    Gravity.LEFT | Gravity.CENTER_VERTICAL, "ACTIVITY_LIST_DETAIL_ITEM_LOCATION_FONT", Gravity.LEFT | Gravity.CENTER_VERTICAL,
                    1, true);
            // The label is underlined, and the whole row below is made clickable.
            Utilidades.Texto_Subrayado(text_Bottom);

            // The cast assumes the helper gave the TextView LinearLayout.LayoutParams. A different
            // type would throw ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) text_Bottom.getLayoutParams();
            params.setMargins(margen_min, 0, 0, 0);
            text_Bottom.setLayoutParams(params);
            Layout_item_location.addView(text_Bottom);
            // A final copy lets the anonymous listener capture the module item.
            final Modulo_Generico modulo_Generico = modulo_generico_check_location;
            // Tapping anywhere in the location row opens the map for this module item through
            // FuncionesGenericModule.LoadMap.
            Layout_item_location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Logger.debugSR1_Full("ACTIVITIES_NEW", "onclick en view_content_location: ", "");

                    FuncionesGenericModule.LoadMap(modulo_Generico, null, -1);
                }
            });
        }


        /* Subtitulo*/
        if (Utils.checkStr(modulo_generico_check_location.getsubtitulo())) {
            // The subtitle gets its own separator above it. It has a margin of margen on all four
            // sides, 54 px in the 1080 px example.
            layout_full.addView(getLineSeparation(context,1));
            TextView TextView_description = (TextView) Utils_componets_View.getView_Key_Margen_Font(2,
                    context,
                    modulo_generico_check_location.getsubtitulo(), -2, -2,
                    null, -1, 0, 0, 0, 0,
                    Gravity.LEFT | Gravity.CENTER_VERTICAL, "ACTIVITY_LIST_DETAIL_ITEM_DESCRIPTION_FONT", Gravity.LEFT | Gravity.CENTER_VERTICAL);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) TextView_description.getLayoutParams();
            params.setMargins(margen, margen, margen, margen);
            TextView_description.setLayoutParams(params);
            layout_full.addView(TextView_description);
        }

        // LoadExtraInfoDescription may return null. Only a non-null view is wrapped in a
        // full-width vertical container and appended.
        View View_LoadExtraInfoDescription = FuncionesGenericModule.LoadExtraInfoDescription(
                modulo_generico_check_location, null, null, null, 4, false);
        if(View_LoadExtraInfoDescription != null) {
            LinearLayout container = new LinearLayout(context);
            LinearLayout.LayoutParams paramsContainer = new LinearLayout.LayoutParams(width_item, LinearLayout.LayoutParams.WRAP_CONTENT);
            container.setOrientation(LinearLayout.VERTICAL);
            container.setLayoutParams(paramsContainer);
            container.addView(View_LoadExtraInfoDescription);
            layout_full.addView(container);
        }

        if(is_other_session){

            // The title joins the entry name and the localized "ACTIVITY_SCHEDULE" string with a
            // space. For example, a name "Yoga" gives "Yoga " followed by that string.
            String title = clase_item_calendar.getName() + " " +  Funciones_Utilidades.Obtener_String_Key(context, "ACTIVITY_SCHEDULE");

            TextView Text_Title = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2,
                    context, title, -2,
                    (int) (height_text_bottom_icon_dates * 0.8),
                    null, -1, 5, 0, 0, 0,
                    Gravity.LEFT | Gravity.CENTER_VERTICAL, "ACTIVITY_LIST_DETAIL_ITEM_OTHER_SESSION_FONT",
                    Gravity.LEFT | Gravity.CENTER_VERTICAL,
                    1, true);


            layout_full.addView(Text_Title);
            // Passing 0 as the margin makes this line span the full device width, unlike the inset
            // lines used elsewhere.
            layout_full.addView(getLineSeparationOtherSesscion(context, 0));
        }

        return layout_full;
    }

    /**
     * Returns a 2 px tall line that is inset by 5% of the device width on each side. On a 1080 px
     * screen that is 54 px per side, giving a 972 px wide line. The line is drawn from the tiled
     * separator image key.
     */
    public static View getLineSeparation(Context context,int margenTop){
        int margen_left_full_line_separation = (int) (Utils.getWidthDevice(context) * 0.05);
        int margen_right_full_line_separation = margen_left_full_line_separation;
        LinearLayout view = (LinearLayout)Utils_componets_View.getView_Key_MargenFull(
                14,
                context,
                Utils.getWidthDevice(context) - (margen_left_full_line_separation * 2),
                2,
                "ACTIVITY_LIST_DETAIL_LINE_SEPARATION_TILMODE_IMAGE",
                29,
                margen_left_full_line_separation,0,margen_right_full_line_separation,0,Gravity.CENTER);
        return view;
    };

    /**
     * Same geometry as getLineSeparation, but built as a CacheImageView from a different image
     * key, with adjustViewBounds enabled. getItemSimplify places it at the bottom of its row.
     */
    public static View getLineSeparationSimply(Context context){
        int margen_left_full_line_separation = (int) (Utils.getWidthDevice(context) * 0.05);
        int margen_right_full_line_separation = margen_left_full_line_separation;
        CacheImageView view = (CacheImageView)Utils_componets_View.getView_Key_MargenFull(
                4,
                context,
                Utils.getWidthDevice(context) - (margen_left_full_line_separation * 2),
                2,
                "ACTIVITY_LIST_DETAIL_LINE_SEPARATION_SIMPLY_ITEM_IMAGE",
                29,
                margen_left_full_line_separation,0,margen_right_full_line_separation,0,Gravity.CENTER);
        view.setAdjustViewBounds(true);
        return view;
    };

    /**
     * The caller sets the side inset, used on both sides. A value of 0 gives a full-width line.
     * getHeaderAttendees passes margen, giving 972 px on a 1080 px screen. The container is 4 px
     * tall and centres its image horizontally.
     */
    public static View getLineSeparationOtherSesscion(Context context, int margen_left_full_line_separation){
        int margen_right_full_line_separation = margen_left_full_line_separation;
        int width = Utils.getWidthDevice(context) - (margen_left_full_line_separation * 2);
        int height = 4;
        LinearLayout linear = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        linear.setGravity(Gravity.CENTER_HORIZONTAL);
        params.setMargins(margen_left_full_line_separation, 0, margen_right_full_line_separation, 0);
        linear.setLayoutParams(params);
        Funciones_Utilidades.Obtener_Image_Template(context, linear, 2, "ACTIVITY_LIST_DETAIL_LINE_SEPARATION_OTHER_SESSION_ITEM_IMAGE",
                Utils.getTamanioImageDownload(1, context),
                width, 2, 0, 0, 3);
        return linear;
    };


    /**
     * Builds a compact one-line row with the date and time range, an optional join button and a
     * bottom separator. The row height is 10% of the screen height.
     */
    public static View getItemSimplify(Context context,
                                       Clase_List_info_Adapter_Activities clase_item_calendar) {

        int width_item = Utils.getWidthDevice(context);
        int height_item = (int) (Utils.getHeightDevice(context) * 0.10);


        int margen = (int) (Utils.getWidthDevice(context) * 0.05);

        // 1080 px example: margen is 54, width_available is 918, the text width is 642 and the
        // join width is 275. Without the join button the text becomes 642 + 275 + 54 = 971. With
        // its two 54 px side margins, that fills 1079 of the 1080 px row.
        double width_available = width_item - (margen * 3);
        int width_layout_dates_time = (int) (0.7 * width_available);
        int width_layout_join = (int) (width_available * 0.3);
        boolean is_client_in_complex = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
        if(!is_client_in_complex || !FuncionesActividades.checkDatePos(context, clase_item_calendar.getfecha(), clase_item_calendar.getHoras())){
            width_layout_dates_time = width_layout_dates_time + width_layout_join + margen;
            width_layout_join = 0;
        }


        // The label has the form "<short date>, <start> - <end>". The date comes from
        // UtilsDates.getShortDateActivity and each hour from getHourMinutesFull.
        String title_header_date = UtilsDates.getShortDateActivity(clase_item_calendar.getfecha(), false) + ", " + UtilsDates.getHourMinutesFull(clase_item_calendar.getHoras()) + " - " + UtilsDates.getHourMinutesFull(clase_item_calendar.getHoras_Fin());

        Logger.debugSR1_Full("ACTIVITIES_NEW", "date: " + title_header_date, "");
        Logger.debugSR1_Full("ACTIVITIES_NEW", "getHoras: " + clase_item_calendar.getHoras(), "");
        Logger.debugSR1_Full("ACTIVITIES_NEW", "getHora Final: " + clase_item_calendar.getHoras_Fin(), "");

        LinearLayout Layout_item_simply = (LinearLayout) Utils_componets_View.getView_Key(0, context,
                width_item, -2, "ACTIVITY_LIST_DETAIL_BACKGROUND_VIEW_ITEM_SIMPLY_IMAGE", 29);
        Layout_item_simply.setMinimumHeight(height_item + 1);
        Layout_item_simply.setGravity(Gravity.CENTER_HORIZONTAL);

        // The inner row holds the text and the join button side by side. Its height is fixed to
        // height_item and its content is centred vertically.
        LinearLayout Layout_Content_item = (LinearLayout) Utils_componets_View.getView(8,
                context, width_item, height_item);
        Layout_Content_item.setGravity(Gravity.CENTER_VERTICAL);
        Layout_item_simply.addView(Layout_Content_item);

        TextView TextView_datetime = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2,
                context, title_header_date, width_layout_dates_time, height_item,
                null, -1, 0, 0, 0, 0,
                Gravity.LEFT | Gravity.CENTER_VERTICAL, "ACTIVITY_LIST_DETAIL_ITEM_DATE_AND_TIME_SIMPLY_FONT",
                Gravity.LEFT | Gravity.CENTER_VERTICAL,
                1, true);
        // Side margins of margen are added around the text. These are the margins the width
        // calculation above accounts for.
        LinearLayout.LayoutParams params_TextView_datetime = (LinearLayout.LayoutParams) TextView_datetime.getLayoutParams();
        params_TextView_datetime.setMargins(margen, 0,margen, 0);
        TextView_datetime.setLayoutParams(params_TextView_datetime);
        Layout_Content_item.addView(TextView_datetime);

        // As in getItemActivity, the button is attached for any client in the complex. It has zero
        // width when checkDatePos failed.
        if(is_client_in_complex){
            View View_layoutJoin = getButtonJoin(context, width_layout_join, (int)(height_item *0.6), margen, clase_item_calendar);
            Layout_Content_item.addView(View_layoutJoin);
        }

        Layout_item_simply.addView(getLineSeparationSimply(context));

        return Layout_item_simply;
    }

    /**
     * Builds an attendee section: a header with an icon and the localized "ATTENDEES" label, an
     * inset line, and a four-column GridView of attendees. The outer container's height is
     * computed in advance from the number of grid rows, so the grid gets room for every attendee
     * rather than only the space it would measure for itself.
     */
    public static View getHeaderAttendees(Context context, ArrayList<Clase_Attendas_Activities_Join> ArrayListClase_Attendas_Activities_Join) {

        Logger.debugSR1_Full("ACTIVITIES_NEW", "dentro de getHeaderAttendees: ", "");

        /* Attendees */
        int margen = (int) (Utils.getWidthDevice(context) * 0.05);
        int width_header_attedean = Utils.getWidthDevice(context) - (margen * 2);
        int height_header_attedean = (int) (Utils.getHeightDevice(context) * 0.08);
        int width_header_attedean_icon = (int) (Utils.getWidthDevice(context) * 0.08);

        /*Grid Attendances*/
        int width_master = Utils.getWidthDevice(MenuManager.getMe());
        int presentation = 4;
        // The row count is the attendee count divided by 4, rounded up. For example, 10 attendees
        // give 2 full rows plus a remainder of 2, so 3 rows. An empty list gives 0 rows, and the
        // height reduces to the header plus margen.
        int division = ArrayListClase_Attendas_Activities_Join.size() / presentation;
        if (ArrayListClase_Attendas_Activities_Join.size() % presentation > 0) {
            division = division + 1;
        }
        int verticalHorizontalSpacing = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.025);
        // 1080 px example: margen is 54 and the spacing is 27, so each cell is (1080 − 108 − 81) /
        // 4 = 222 px wide (integer division) and 266 px tall. The container is 972 px wide. Four
        // cells plus three gaps take 969 px, so they fit.
        int width_item_attendance = (width_master - ((margen * 2) + (verticalHorizontalSpacing * 3))) / 4;
        int height_item_attendance = (int) (width_item_attendance * 1.2);

        // Continuing the example on a 1920 px tall screen: the header is 153 px. Three rows give
        // (266 + 27) × 3 + 153 + 54 = 1086 px for the container.
        int height_full = (height_item_attendance + verticalHorizontalSpacing) * division + height_header_attedean + margen;

        LinearLayout container_header_attedean = (LinearLayout) Utils_componets_View.getView(0,
                context, width_header_attedean, height_full);
        container_header_attedean.setGravity(Gravity.CENTER_HORIZONTAL);

        /* Header attendees view*/
        LinearLayout header_attedean = (LinearLayout) Utils_componets_View.getView(8,
                context, width_header_attedean, height_header_attedean);
        header_attedean.setGravity(Gravity.CENTER_VERTICAL);
        container_header_attedean.addView(header_attedean);

        /* image icon attendees*/
        int margen_left = margen;
        CacheImageView item_icon = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4,
                context, width_header_attedean_icon, height_header_attedean,
                "ICON_ATTENDANTS_MY_CONGRESSES_IMAGE", 30, margen_left, 0, 0, 0,
                Gravity.LEFT | Gravity.CENTER_VERTICAL);
        item_icon.setAdjustViewBounds(true);
        header_attedean.addView(item_icon);

        /* label attendees*/
        TextView TextView_attedean = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2,
                context, Funciones_Utilidades.Obtener_String_Key(context, "ATTENDEES"), -2,
                height_header_attedean, null, -1, 0, 0, 0, 0,
                Gravity.LEFT | Gravity.CENTER_VERTICAL, "ACTIVITY_LIST_DETAIL_TEXT_HEADER_ATTENDANT_FONT",
                Gravity.LEFT | Gravity.CENTER_VERTICAL,
                1, true);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) TextView_attedean.getLayoutParams();
        params.setMargins(margen, 0, margen, 0);
        TextView_attedean.setLayoutParams(params);
        header_attedean.addView(TextView_attedean);

        /* Line separation */
        container_header_attedean.addView(getLineSeparationOtherSesscion(context, margen));

        // The grid and its adapter use MenuManager.getMe() as their Context rather than the
        // context parameter.
        GridView GridView_marker_detail = new GridView(MenuManager.getMe());
        LinearLayout.LayoutParams params_GridView_marker_detail = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int top_margin_Grid_makerdetail = margen / 2;
        params_GridView_marker_detail.setMargins(0, top_margin_Grid_makerdetail, 0, top_margin_Grid_makerdetail);
        GridView_marker_detail.setLayoutParams(params_GridView_marker_detail);
        // The column count, column width and spacing must match the values used in the height
        // calculation above. Otherwise the precomputed height stops matching the rows actually
        // drawn.
        GridView_marker_detail.setNumColumns(presentation);
        GridView_marker_detail.setFadingEdgeLength(0);
        GridView_marker_detail.setScrollBarSize(0);
        GridView_marker_detail.setColumnWidth(width_item_attendance);
        GridView_marker_detail.setVerticalSpacing(verticalHorizontalSpacing);
        GridView_marker_detail.setHorizontalSpacing(verticalHorizontalSpacing);
        GridView_marker_detail.setSelector(R.drawable.transparente);
        GridView_marker_detail.setCacheColorHint(0x00000000);
        // The four margin arguments are all 0.
        GridView_marker_detail.setAdapter(
                new AdapterActivityAttendants(MenuManager.getMe(),
                        ArrayListClase_Attendas_Activities_Join,
                        width_item_attendance,
                        height_item_attendance,
                        0,
                        0,
                        0,
                        0));

        container_header_attedean.addView(GridView_marker_detail);
        // An empty listener, so tapping an attendee cell does nothing.
        GridView_marker_detail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });


        return container_header_attedean;
    }

    /**
     * Builds the join/joined toggle: a RelativeLayout with a background image and a centred label.
     * Its state is keyed by the item, date and start hour joined with "_". For example, item "12"
     * gives "12_<fecha>_<horas>". The initial look depends on whether
     * FuncionesActividades.checkItemAddFavorite already finds that key.
     */
    public static View getButtonJoin(Context context, int width_button, int height_item,
                                     int margen, Clase_List_info_Adapter_Activities clase_item_calendar) {

        // Final copies let the anonymous click listener capture the entry and the button size.
        final Clase_List_info_Adapter_Activities clase_item_temp = clase_item_calendar;
        final int width = width_button;
        final int height = height_item;

        RelativeLayout Layout_Button_join = new RelativeLayout(context);
        Layout_Button_join.setLayoutParams(new LinearLayout.LayoutParams(width, height));

        // Generated ids for the background and the label are passed to the add and delete helpers,
        // together with the button size.
        final int number_id_view_icon_calendar = Utils.getNumberId();

        String key_background_join = "ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOIN_IMAGE";
        String key = "JOIN";

        final String item = clase_item_calendar.getItem() + "_" + clase_item_calendar.getfecha() + "_" + clase_item_calendar.getHoras();
        Logger.debugSR1_Full("ACTIVITIES_NEW", "getButtonJoin item: " + item, "");

        // When the key is already stored, both the background image key and the label key switch
        // to their "JOINED" variants.
        if (FuncionesActividades.checkItemAddFavorite(item, context)) {
            key_background_join = "ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOINED_IMAGE";
            key = "JOINED";
        }

        CacheImageView item_background = (CacheImageView) Utils_componets_View.getView_Key(
                5, context, width_button, height_item,
                key_background_join, 29);

        Layout_Button_join.addView(item_background);
        item_background.setId(number_id_view_icon_calendar);

        final int number_id_text_bottom = Utils.getNumberId();
        TextView item_text = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(
                9, context,
                Funciones_Utilidades.Obtener_String_Key(context, key), width_button,
                height_item,
                null, -1, 0, 0, 0, 0,
                Gravity.CENTER, "ACTIVITY_LIST_DETAIL_ITEM_TEXT_JOIN_FONT",
                Gravity.CENTER,
                1, true);
        item_text.setId(number_id_text_bottom);

        // The cast assumes the helper gave the label RelativeLayout.LayoutParams, which matches
        // its RelativeLayout parent. The right margin keeps the text margen pixels from the right
        // edge.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) item_text.getLayoutParams();
        params.setMargins(0, 0, margen, 0);
        item_text.setLayoutParams(params);
        Layout_Button_join.addView(item_text);


        // Only the label listens for clicks. On each tap it re-reads the stored state instead of
        // relying on the state from build time. A stored key is deleted and a missing one is
        // added, so repeated taps toggle the state.
        item_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (FuncionesActividades.checkItemAddFavorite(item, context)) {

                    FuncionesActividades.DeleteItemFavoriteNew(item, clase_item_temp.getJson(), context,
                            clase_item_temp.getNet(),
                            number_id_view_icon_calendar,
                            number_id_text_bottom,
                            width,
                            height, "TYPE_DETAIL");

                } else {

                    FuncionesActividades.AddItemFavoriteNew(item, clase_item_temp.getJson(), context,
                            clase_item_temp.getNet(),
                            number_id_view_icon_calendar,
                            number_id_text_bottom,
                            width,
                            height, "TYPE_DETAIL");

                }


            }
        });

        // Returning false leaves the touch event unconsumed, so the click listener above still
        // receives the tap.
        item_text.setOnTouchListener(new android.view.View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        return Layout_Button_join;
    }


    /**
     * Grid adapter for attendees: each cell shows a photo above a name line. The cell size comes
     * from the width and height passed in. getItemId reports 0 for every position.
     */
    public static class AdapterActivityAttendants extends BaseAdapter {
        private Context context;
        LayoutInflater inflater;
        private ArrayList<Clase_Attendas_Activities_Join> ArrayListClase_Attendas_Activities_Join;
        private int width;
        private int height;
        private int margen_left;
        private int margen_top;
        private int margen_right;
        private int margen_botton;

        public AdapterActivityAttendants(Context context, ArrayList<Clase_Attendas_Activities_Join> dataArrayList,
                                         int width, int height, int margen_left, int margen_top, int margen_right, int margen_botton) {
            super();
            this.context = context;
            ArrayListClase_Attendas_Activities_Join = dataArrayList;
            this.width = width;
            this.height = height;
            this.margen_left = margen_left;
            this.margen_top = margen_top;
            this.margen_right = margen_right;
            this.margen_botton = margen_botton;
        }

        @Override
        public int getCount() {
            // The cell count equals the number of attendees.
            return ArrayListClase_Attendas_Activities_Join.size();
        }

        @Override
        public Object getItem(int position) {
            return ArrayListClase_Attendas_Activities_Join.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Uses the ViewHolder pattern: the cell structure is built only when no recycled view is
         * given, and its parts are kept in the view's tag. The name and image are then set on
         * every call, so a recycled cell shows the attendee at the current position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            int screenHeightFull = Utils.getHeightDevice(MenuManager.getMe());

            int margen_top_full = 0;
            int margen_right_full = 0;
            int margen_bottom_full = 0;
            int margen_left_full = 0;

            int thumbnailWidth = width;
            // The image takes 80% of the cell height and the name takes the rest. For a 266 px
            // cell that is 212 px for the image and 54 px for the name.
            int height_image_view = (int) (height * 0.8);
            int height_text_view = height - height_image_view;

            final ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                viewHolder.Layout_Container_Fondo_Item = new LinearLayout(context);
                viewHolder.Layout_Container_Fondo_Item.setGravity(Gravity.LEFT | Gravity.TOP);
                viewHolder.Layout_Container_Fondo_Item.setOrientation(LinearLayout.VERTICAL);
                // AbsListView.LayoutParams is the parameter type a GridView expects on its direct
                // children.
                viewHolder.Layout_Container_Fondo_Item.setLayoutParams(new AbsListView.LayoutParams(width, height));

                /* Image */
                viewHolder.Imagen_Item = new CacheImageView(context);
                LinearLayout.LayoutParams paramsImagen_Item = new LinearLayout.LayoutParams(width, height_image_view);

                viewHolder.Imagen_Item.setLayoutParams(paramsImagen_Item);
                viewHolder.Layout_Container_Fondo_Item.addView(viewHolder.Imagen_Item);

                /* Etiqueta */
                viewHolder.TextView_Name = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2,
                        this.context, "", thumbnailWidth, height_text_view,
                        null, -1, 0, 0, 0, 0,
                        Gravity.CENTER, "DEFAULT_FONT", Gravity.CENTER,
                        1, true);

                // This debug log runs only when a new cell is built, not when a cell is recycled.
                Logger.debugSR1_Full("ACTIVITIES_NEW", " ArrayListClase_Attendas_Activities_Join.get(position).getName(): " + ArrayListClase_Attendas_Activities_Join.get(position).getName(), "");
                LinearLayout.LayoutParams layoutParams_list_item_Name = (LinearLayout.LayoutParams) viewHolder.TextView_Name.getLayoutParams();
                layoutParams_list_item_Name.setMargins(margen_left_full, margen_top_full, margen_right_full, margen_bottom_full);
                viewHolder.TextView_Name.setLayoutParams(layoutParams_list_item_Name);

                viewHolder.Layout_Container_Fondo_Item.addView(viewHolder.TextView_Name);

                convertView = viewHolder.Layout_Container_Fondo_Item;
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }


            // The name is written on each call, replacing the empty text the cell was created
            // with.
            Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayListClase_Attendas_Activities_Join.get(position).getName(),
                    context, "ACTIVITY_LIST_DETAIL_ATTENDANT_NAME_FONT",
                    viewHolder.TextView_Name,
                    4, Gravity.CENTER, 0, 0, 0, 0);

            // A photo URL is taken from the attendee's social networks. When it passes
            // Utils.checkStr it is loaded by URL. Otherwise a default image is set, so each call
            // sets some image for the cell.
            String urlImage = FuncionesActividades.getPhoto(context, ArrayListClase_Attendas_Activities_Join.get(position).getSocialNetworks());

            if(Utils.checkStr(urlImage)){
                viewHolder.Imagen_Item.setImageByUrl(context,
                        urlImage, Utils.getTamanioImageDownload(4, context), thumbnailWidth,
                        height_image_view, 0, true, 7, 2, 0, 8, 1, false);
            }else{
                UtilsImagen.EstablecerImagenDefault(8,
                        viewHolder.Imagen_Item, context, 8,
                        2, 5, String.valueOf(0)
                );
            }


            return convertView;
        }

        /**
         * Holds the cell's container, image and name views, stored in the cell's tag for reuse.
         */
        static class ViewHolder {
            LinearLayout Layout_Container_Fondo_Item;
            CacheImageView Imagen_Item;
            TextView TextView_Name;
        }
    }

}
