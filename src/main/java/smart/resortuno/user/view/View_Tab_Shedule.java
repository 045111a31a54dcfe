/*
 * Shows the schedule tab as a list of schedule items. getViewSheduleData replaces the tab's
 * container content with a new ListView and then calls LoadListShedule, which fills a fresh
 * Class_Adapter_Shedule with the given items. The list and adapter live in static fields that each
 * call replaces, so LoadListShedule only works after getViewSheduleData has created
 * list_tab_shedule.
 */
package smart.resortuno.user.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.user.function.Class_Adapter_Shedule;
import smart.resortuno.user.function.Class_Schedule_Info;
import smart.resortuno.user.function.Class_Tab_Info_Schedule;

public class View_Tab_Shedule {

    /**
     * This field holds the adapter currently attached to list_tab_shedule and is replaced on every
     * load.
     */
    public static Class_Adapter_Shedule class_Adapter_Shedule;
    /**
     * This field stays null until getViewSheduleData runs, and LoadListShedule relies on it.
     */
    public static ListView list_tab_shedule;

    /**
     * Rebuilds the schedule list inside the tab's view. The whole setup is in one try, so any
     * failure leaves the tab without a list and is only logged.
     */
    public static void getViewSheduleData(Class_Tab_Info_Schedule class_Tab_Info_Schedule) {
        Context context = class_Tab_Info_Schedule.getContext();
        Logger.debugSR1_Full("NEW_USER", "getViewSheduleData", "");
        int width = Utils.getWidthDevice(context);
        try {
            list_tab_shedule = new ListView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The transparent, divider-less, non-focusable styling leaves every visual of a row to
            // the adapter.
            list_tab_shedule.setPadding(0, 0, 0, 0);
            list_tab_shedule.setLayoutParams(layoutParams);
            list_tab_shedule.setId(Utils.getNumberId());
            list_tab_shedule.setBackgroundColor(Color.TRANSPARENT);
            list_tab_shedule.setCacheColorHint(Color.TRANSPARENT);
            list_tab_shedule.setDivider(null);
            list_tab_shedule.setSmoothScrollbarEnabled(true);
            list_tab_shedule.setFocusable(false);
            list_tab_shedule.setScrollingCacheEnabled(false);
            list_tab_shedule.setDrawingCacheEnabled(false);
            list_tab_shedule.setFocusableInTouchMode(false);
            list_tab_shedule.setSelector(android.R.color.transparent);
            list_tab_shedule.setDividerHeight(0);
            try {
                // Clearing the container keeps repeated calls from stacking lists; a failure here
                // is ignored.
                class_Tab_Info_Schedule.getview_tab_schedule().removeAllViews();
            } catch (Exception e) {
            }
            // This add is inside the outer try, so a missing container is logged and no list is
            // loaded.
            class_Tab_Info_Schedule.getview_tab_schedule().addView(list_tab_shedule);
            // This adapter is replaced straight away by the one LoadListShedule builds.
            class_Adapter_Shedule = new Class_Adapter_Shedule(context, 0);
            list_tab_shedule.setAdapter(class_Adapter_Shedule);
            // Both listeners are empty, so list-level taps and scrolls are ignored.
            list_tab_shedule.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                }
            });
            list_tab_shedule.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }

                @Override
                public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                }
            });
            // The items come from the tab info object; a failure in loading is caught inside
            // LoadListShedule, not here.
            LoadListShedule(context, class_Tab_Info_Schedule.getArrayListItem_Shedule());
        } catch (Exception e) {
            Logger.debugSR1_Full("NEW_USER", "getViewSheduleData error: " + e.toString(), "");
        }
    }

    /**
     * Swaps in a new adapter holding arrayList's items in their given order, so an empty list
     * shows zero rows. Unlike the request tab, a failure here is logged.
     */
    public static void LoadListShedule(Context context, ArrayList<Class_Schedule_Info> arrayList) {
        int i;
        try {
            Logger.debugSR1_Full("NEW_USER", "LoadListShedule LoadListShedule", "");
            class_Adapter_Shedule = new Class_Adapter_Shedule(context, 0);
            // The list is detached before filling. If arrayList is null, the loop throws and the
            // list is left with no adapter.
            list_tab_shedule.setAdapter(null);
            class_Adapter_Shedule.notifyDataSetChanged();
            for (i = 0; i < arrayList.size(); i++) {
                class_Adapter_Shedule.add(arrayList.get(i));
            }
            list_tab_shedule.setAdapter(class_Adapter_Shedule);
            class_Adapter_Shedule.notifyDataSetChanged();
        } catch (Exception e) {
            // The logged error covers both a null list_tab_shedule and a null arrayList.
            Logger.debugSR1_Full("NEW_USER", "LoadListShedule LoadListShedule errorrrrr: " + e.toString(), "");
        }
    }
}
