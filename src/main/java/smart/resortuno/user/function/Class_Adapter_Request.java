package smart.resortuno.user.function;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import smart.resortuno.lib.FuncionesShedule;
import smart.resortuno.lib.Utils;
import smart.resortuno.views.Utils_componets_View;

/**
 * Adapter for the requests list of the user zone. Each row shows the request's name with its
 * date and hour, and the status text of its module under it.
 */
public class Class_Adapter_Request extends ArrayAdapter<Class_RequestLead_Info> {

    public Class_Adapter_Request(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        Class_RequestLead_Info info = getItem(position);
        int widthDevice = Utils.getWidthDevice(context);
        int margin = (int) (widthDevice * 0.05d);
        int contentWidth = widthDevice - (margin * 2);
        int titleWidth = (int) (contentWidth * 0.7d);
        int dateWidth = contentWidth - titleWidth;

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new AbsListView.LayoutParams(widthDevice, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout content = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, widthDevice, -2, margin, 0, 0, 0, Gravity.CENTER_VERTICAL);
        content.setMinimumHeight((int) (Utils.getHeightDevice(context) * 0.1d));
        row.addView(content);

        LinearLayout header = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, context, widthDevice, -2, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT);
        content.addView(header);
        TextView name = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, info.getName(), titleWidth, -2, null, -1, 2, 0, 5, 0,
                Gravity.CENTER_VERTICAL | Gravity.LEFT, "USER_MENU_MY_SCHEDULE_CELL_ITEM_TITLE_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT, 1, true);
        header.addView(name);
        TextView date = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, info.getFecha() + " " + info.getHora(), dateWidth, -2, null, -1, 0, 0, 0, 0,
                Gravity.CENTER_VERTICAL | Gravity.RIGHT, "HOUR_RECEIVED_MESSAGE_FONT", Gravity.CENTER_VERTICAL | Gravity.RIGHT, 1, true);
        header.addView(date);

        // The status text needs numeric module and status; a request without them shows none.
        try {
            int module = Integer.valueOf(info.getItem_Modulo());
            int status = Integer.valueOf(info.getTipo_estatus());
            TextView statusText = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,
                    FuncionesShedule.getStryExtraLayout(module, status, context), titleWidth, -2, null, -1, 2, 0, 0, 0,
                    Gravity.CENTER_VERTICAL | Gravity.LEFT, FuncionesShedule.getKey_Font_Shedule(status, module), Gravity.CENTER_VERTICAL | Gravity.LEFT, 1, true);
            content.addView(statusText);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        LinearLayout line = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, context, -1, 1, margin, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT);
        line.setBackgroundColor(0xFFCCCCCC);
        row.addView(line);
        return row;
    }
}
