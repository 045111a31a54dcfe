/*
 * List adapter for weekday header labels. Each row comes from ArrayAdapter, is cast to TextView,
 * gets a text size by label length, the shared static colour and centred text. Every row reports
 * itself disabled.
 */
package com.norbetia.calendar;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class WeekdayArrayAdapter extends ArrayAdapter<String> {

    /**
     * Static, so one assignment changes the label colour for every instance on its next getView.
     */
    public static int textColor = 0xFFCCCCCC;

    /**
     * getView casts each row to TextView, so the resource passed here must produce one.
     */
    public WeekdayArrayAdapter(Context context, int textViewResourceId,
                               List<String> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cast returned view as a TextView for further customizations

        TextView textView = (TextView) super.getView(position, convertView,
                parent);
        // Set text_size appropriate for weekday names according to length of
        // name
        if (getItem(position).length() <= 3) {
            // Labels of three characters or fewer get 12sp; any longer label gets 11sp.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        }
        textView.setTextColor(textColor);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    @Override
    public boolean isEnabled(int position) {
        // Together with areAllItemsEnabled returning false, this keeps the weekday cells from
        // reacting to taps.
        return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }
}
