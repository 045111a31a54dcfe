package smart.resortuno.user.function;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ArrayAdapter;

import smart.resortuno.moduloUserSync.Alert;
import smart.resortuno.user.view.View_Tab_Inbox;

/**
 * Adapter for the inbox list of the user zone. Each row is built by View_Tab_Inbox.Obtener_FilaSR1.
 */
public class Class_Adapter_Inbox extends ArrayAdapter<Alert> {

    public Class_Adapter_Inbox(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return View_Tab_Inbox.Obtener_FilaSR1(getContext(), position, getItem(position));
    }
}
