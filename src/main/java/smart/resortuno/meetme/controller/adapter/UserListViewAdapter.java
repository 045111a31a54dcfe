/*
 * Supplies the shared Adapter with a new MeetmeUserListViewHolder for each fresh row, so
 * MeetmeUserWithChat items are drawn by that holder. Storage, filtering, row recycling and click
 * forwarding all come from Adapter.
 */
package smart.resortuno.meetme.controller.adapter;

import android.content.Context;

import java.util.List;

import smart.resortuno.meetme.controller.adapter.master.Adapter;
import smart.resortuno.meetme.controller.viewholder.MeetmeUserListViewHolder;
import smart.resortuno.meetme.controller.viewholder.master.ViewHolder;
import smart.resortuno.meetme.model.MeetmeUserWithChat;

public class UserListViewAdapter extends Adapter<MeetmeUserWithChat> {
    public UserListViewAdapter(Context context, List<MeetmeUserWithChat> items) {
        super(context, items);
    }

    public UserListViewAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder<MeetmeUserWithChat> generateViewHolder() {
        return new MeetmeUserListViewHolder();
    }
}
