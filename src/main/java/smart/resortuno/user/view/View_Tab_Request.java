/*
 * Shows the requests tab as a list of request leads. getViewRequestData replaces the tab's
 * container content with a new ListView and then calls LoadListRequest, which fills a fresh
 * Class_Adapter_Request with the given items. The list and adapter live in static fields that each
 * call replaces, so LoadListRequest needs getViewRequestData to have run first.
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
import smart.resortuno.user.function.Class_Adapter_Request;
import smart.resortuno.user.function.Class_RequestLead_Info;
import smart.resortuno.user.function.Class_Tab_info_request;

public class View_Tab_Request {
    /**
     * This field holds the adapter currently attached to list_tab_request and is replaced on every
     * load.
     */
    public static Class_Adapter_Request class_Adapter_Request;
    /**
     * This field stays null until getViewRequestData runs; LoadListRequest depends on it.
     */
    public static ListView list_tab_request;

    /**
     * Rebuilds the request list inside the tab's view. The whole setup is in one try, so any
     * failure leaves the tab without a list and is only logged.
     */
    public static void getViewRequestData(Class_Tab_info_request class_Tab_info_request) {
        Context context = class_Tab_info_request.getContext();
        Logger.debugSR1_Full("NEW_USER", "inicio getViewRequestData", "");
        int width = Utils.getWidthDevice(context);
        try {
            list_tab_request = new ListView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The transparent, divider-less, non-focusable styling leaves row appearance to the
            // adapter.
            list_tab_request.setPadding(0, 0, 0, 0);
            list_tab_request.setLayoutParams(layoutParams);
            list_tab_request.setId(Utils.getNumberId());
            list_tab_request.setBackgroundColor(Color.TRANSPARENT);
            list_tab_request.setCacheColorHint(Color.TRANSPARENT);
            list_tab_request.setDivider(null);
            list_tab_request.setSmoothScrollbarEnabled(true);
            list_tab_request.setFocusable(false);
            list_tab_request.setScrollingCacheEnabled(false);
            list_tab_request.setDrawingCacheEnabled(false);
            list_tab_request.setFocusableInTouchMode(false);
            list_tab_request.setSelector(android.R.color.transparent);
            list_tab_request.setDividerHeight(0);
            try {
                // Clearing the container keeps repeated calls from stacking lists; a failure here
                // is ignored and setup continues.
                class_Tab_info_request.getView_tab_request().removeAllViews();
            } catch (Exception e) {
            }
            class_Tab_info_request.getView_tab_request().addView(list_tab_request);
            // This adapter is replaced straight away by the one LoadListRequest builds.
            class_Adapter_Request = new Class_Adapter_Request(context, 0);
            list_tab_request.setAdapter(class_Adapter_Request);
            // The item-click and scroll listeners are empty, so the ListView itself reacts to
            // neither.
            list_tab_request.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                }
            });
            list_tab_request.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }

                @Override
                public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                }
            });
            LoadListRequest(context, class_Tab_info_request.getArrayListRequests());
        } catch (Exception e) {
            Logger.debugSR1_Full("NEW_USER", "getViewRequestData error: " + e.toString(), "");
        }
    }

    /**
     * Swaps in a new adapter holding arrayList's requests in order. An empty list shows zero rows.
     * A null arrayList or a missing list_tab_request throws, and the exception is swallowed
     * without logging. In the null-arrayList case the list stays detached and empty.
     */
    public static void LoadListRequest(Context context, ArrayList<Class_RequestLead_Info> arrayList) {
        try {
            class_Adapter_Request = new Class_Adapter_Request(context, 0);
            // Detaching first means the new adapter is attached only after every item has been
            // added.
            list_tab_request.setAdapter(null);
            class_Adapter_Request.notifyDataSetChanged();
            for (int i = 0; i < arrayList.size(); i++) {
                class_Adapter_Request.add(arrayList.get(i));
            }
            list_tab_request.setAdapter(class_Adapter_Request);
            class_Adapter_Request.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }
}
