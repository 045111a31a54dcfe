/*
 * Shows the user's inbox tab as a list of alerts. getViewInboxData replaces the tab container's
 * content with a new ListView and then calls LoadListInbox, which fills a fresh
 * Class_Adapter_Inbox with the given alerts. Both the list and the adapter live in static fields
 * that each call replaces. LoadListInbox therefore only has an effect after getViewInboxData has
 * created list_tab_inbox. Obtener_FilaSR1 builds the view for one alert with its title, date,
 * description and a divider. Tapping that view marks the alert seen, refreshes the inbox and opens
 * its detail.
 */
package smart.resortuno.user.view;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONObject;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesAlertas;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsRefresco;
import smart.resortuno.moduloUserSync.Alert;
import smart.resortuno.user.function.Class_Adapter_Inbox;
import smart.resortuno.user.function.Class_Tab_Info_Inbox;
import smart.resortuno.user.function.Function_Tab_Inbox;
import smart.resortuno.views.Utils_componets_View;

public class View_Tab_Inbox {
    /**
     * This field holds the adapter currently attached to list_tab_inbox and is replaced on every
     * load.
     */
    public static Class_Adapter_Inbox class_Adapter_Inbox;
    /**
     * This field stays null until getViewInboxData runs; before that, LoadListInbox fails inside
     * its try and changes nothing.
     */
    public static ListView list_tab_inbox;

    /**
     * Rebuilds the inbox list inside the container held by class_Tab_Info_Inbox and loads that
     * object's active alerts into it.
     */
    public static void getViewInboxData(Class_Tab_Info_Inbox class_Tab_Info_Inbox) {
        Context context = class_Tab_Info_Inbox.getContext();
        Logger.debugSR1_Full("NEW_USER", "getViewInboxData getViewInboxData: ", "");
        int width = Utils.getWidthDevice(context);
        list_tab_inbox = new ListView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Padding, divider, selector and focus settings make the list draw transparently, with no
        // separators and no press highlight. Rows supply their own gray divider and click handling
        // instead.
        list_tab_inbox.setPadding(0, 0, 0, 0);
        list_tab_inbox.setLayoutParams(layoutParams);
        list_tab_inbox.setId(Utils.getNumberId());
        list_tab_inbox.setBackgroundColor(Color.TRANSPARENT);
        list_tab_inbox.setCacheColorHint(Color.TRANSPARENT);
        list_tab_inbox.setDivider(null);
        list_tab_inbox.setSmoothScrollbarEnabled(true);
        list_tab_inbox.setFocusable(false);
        list_tab_inbox.setScrollingCacheEnabled(false);
        list_tab_inbox.setDrawingCacheEnabled(false);
        list_tab_inbox.setFocusableInTouchMode(false);
        list_tab_inbox.setSelector(android.R.color.transparent);
        list_tab_inbox.setDividerHeight(0);
        try {
            // Old children are removed so that repeated calls leave a single list in the
            // container; a failure here is ignored.
            class_Tab_Info_Inbox.getLinearLayout().removeAllViews();
        } catch (Exception e) {
        }
        // This add is not guarded, so an exception here reaches the caller and LoadListInbox is
        // not reached.
        class_Tab_Info_Inbox.getLinearLayout().addView(list_tab_inbox);
        // This adapter is replaced straight away by the one LoadListInbox builds.
        class_Adapter_Inbox = new Class_Adapter_Inbox(context, 0);
        list_tab_inbox.setAdapter(class_Adapter_Inbox);
        // The item-click and scroll listeners do nothing; taps are handled by the click listener
        // that Obtener_FilaSR1 sets on each row.
        list_tab_inbox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            }
        });
        list_tab_inbox.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }
        });
        LoadListInbox(context, class_Tab_Info_Inbox.getArr_alerts_activas());
    }

    /**
     * Replaces the list's adapter with a new one holding arrayList's alerts in their given order.
     * An empty list gives an attached adapter with zero rows. A null arrayList throws after the
     * adapter has been detached, so the list is left empty. Any exception is swallowed.
     */
    public static void LoadListInbox(Context context, ArrayList<Alert> arrayList) {
        try {
            class_Adapter_Inbox = new Class_Adapter_Inbox(context, 0);
            // The old adapter is detached before the new one is filled, and the new one is
            // attached only once every alert has been added.
            list_tab_inbox.setAdapter(null);
            class_Adapter_Inbox.notifyDataSetChanged();
            for (int i = 0; i < arrayList.size(); i++) {
                class_Adapter_Inbox.add(arrayList.get(i));
            }
            list_tab_inbox.setAdapter(class_Adapter_Inbox);
            class_Adapter_Inbox.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Builds the view for one alert. For a 1080 px wide device the side margin is 54, the content
     * width is 972, the title gets 680 and the date gets the remaining 292. The minimum row height
     * is 12% of the device height. The position argument is not read.
     */
    public static View Obtener_FilaSR1(final Context context, int position, Alert alert) {
        int rowMinHeight = (int) (Utils.getHeightDevice(context) * 0.12d);
        int headerMarginBottom = (int) (Utils.getHeightDevice(context) * 0.01d);
        int widthDevice = Utils.getWidthDevice(context);
        int margin = (int) (widthDevice * 0.05d);
        int contentWidth = widthDevice - (margin * 2);
        int titleWidth = (int) (contentWidth * 0.7d);
        int dateWidth = contentWidth - titleWidth;
        LinearLayout row = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, widthDevice, -2, 0, 0, 0, 0, 16);
        LinearLayout content = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, widthDevice, -2, margin, 0, 0, 0, 16);
        content.setMinimumHeight(rowMinHeight);
        row.addView(content);
        try {
            // The ts_m3 value is turned into a string once and reused for the unread check, the
            // date text and the tag.
            String ts = String.valueOf(alert.getts_m3());
            FuncionesAlertas.checkAlertaNoLeida(context, String.valueOf(alert.getId()), ts);
            LinearLayout header = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, context, widthDevice, -2, 0, 0, 0, headerMarginBottom, 19);
            content.addView(header);
            TextView obtiene_fuentes_T1 = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, alert.getTitle(), titleWidth, -2, null, -1, 2, 0, 5, 0, 19, "TITLE_MESSAGE_LIST_INBOX_FONT", 19, 1, true);
            header.addView(obtiene_fuentes_T1);
            TextView obtiene_fuentes_T12 = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, FuncionesAlertas.getStrDate(ts), dateWidth, -2, null, -1, 0, 0, 0, 0, 21, "HOUR_RECEIVED_MESSAGE_FONT", 21, 1, true);
            header.addView(obtiene_fuentes_T12);
            TextView obtiene_fuentes_T13 = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, alert.getDescription(), titleWidth, -2, null, -1, 2, 0, 0, 0, 19, "SUBTITLE_MESSAGE_LIST_INBOX_FONT", 19, 1, true);
            content.addView(obtiene_fuentes_T13);
            // This light gray strip is added to row after content, so it sits below the texts as a
            // separator.
            LinearLayout obtiene_vista_foto = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, context, -1, 1, margin, 0, 0, 0, 19);
            row.addView(obtiene_vista_foto);
            obtiene_vista_foto.setBackgroundColor(Color.LTGRAY);
            // Returning false leaves the touch unconsumed, so the row's click listener still
            // fires.
            row.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return false;
                }
            });
            // The id, title and ts go into a JSON tag as strings. The click handler reads them
            // back from view.getTag() rather than using the alert captured here. If put fails, no
            // tag is set and a later click throws and is only printed.
            JSONObject tagObject = new JSONObject();
            try {
                tagObject.put("id", String.valueOf(alert.getId()));
                tagObject.put("name", String.valueOf(alert.getTitle()));
                tagObject.put("ts", String.valueOf(ts));
                row.setTag(tagObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Logger.debugSR1_Full("NEW_USER", "onClick onClick: ", "");
                        // The current alert list is reloaded at click time, and the tapped alert
                        // is found by comparing string ids.
                        ArrayList<Alert> arrayAlerts = FuncionesAlertas.getArrayAlerts(context);
                        JSONObject tag = new JSONObject(view.getTag().toString());
                        String id = tag.get("id").toString();
                        for (int index = 0; index < arrayAlerts.size(); index++) {
                            try {
                                // Only the first matching alert is handled, because of the return
                                // below. If no id matches, the click does nothing.
                                if (String.valueOf(arrayAlerts.get(index).getId()).equals(id)) {
                                    String tagTs = tag.get("ts").toString();
                                    // The alert is inserted under alerts_vistas before it is
                                    // removed from alerts_no_vistas, using the tag's ts. The inbox
                                    // is refreshed before the detail opens.
                                    FuncionesAlertas.insertaAlertaTipo(context, id, tagTs, "alerts_vistas");
                                    FuncionesAlertas.borraAlertaTipo(context, id, tagTs, "alerts_no_vistas");
                                    UtilsRefresco.actualiza_inbox(MenuManager.clase_home, 1);
                                    Function_Tab_Inbox.Open_Detail_Inbox(id, arrayAlerts.get(index).getNotificationId());
                                    return;
                                }
                            } catch (Exception e) {
                                // An exception on one entry is logged, and the search continues
                                // with the next alert.
                                Logger.debugSR1_Full("NEW_USER", "Obtener_FilaSR1 ERROR bucle for: " + e.toString(), "");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // If building fails partway, the row is still returned, possibly without some texts,
            // the tag or the click listener.
            Logger.debugSR1_Full("NEW_USER", "Obtener_FilaSR1 ERROR: " + e.toString(), "");
        }
        return row;
    }
}
