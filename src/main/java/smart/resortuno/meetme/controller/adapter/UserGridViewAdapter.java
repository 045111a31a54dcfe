/*
 * Supplies the shared Adapter with a new MeetmeUserGridViewHolder for each fresh row, so
 * MeetmeUser items are drawn by that holder. Storage, filtering, row recycling and click
 * forwarding all come from Adapter.
 */
package smart.resortuno.meetme.controller.adapter;

import android.content.Context;

import java.util.List;

import smart.resortuno.meetme.controller.adapter.master.Adapter;
import smart.resortuno.meetme.controller.viewholder.MeetmeUserGridViewHolder;
import smart.resortuno.meetme.controller.viewholder.master.ViewHolder;
import smart.resortuno.meetme.model.MeetmeUser;

public class UserGridViewAdapter extends Adapter<MeetmeUser> {
    public UserGridViewAdapter(Context context, List<MeetmeUser> items) {
        super(context, items);
    }

    public UserGridViewAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder<MeetmeUser> generateViewHolder() {
        return new MeetmeUserGridViewHolder();
    }
}
