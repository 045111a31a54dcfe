/*
 * Keeps every added item in allItems but exposes only those accepted by the current Filter,
 * through itemsToShow. getCount, getItem and getView all read itemsToShow, so a position always
 * refers to the filtered list. add, addAll, clear and setFilter each rebuild that list and notify
 * the attached views. Subclasses supply the view holder that draws each row, and a click on a row
 * is passed to an optional listener together with that row's item.
 */
package smart.resortuno.meetme.controller.adapter.master;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import smart.resortuno.meetme.controller.viewholder.master.ViewHolder;
import smart.resortuno.meetme.interactors.OnItemClickedListener;

public abstract class Adapter<T> extends ArrayAdapter<T> {

    final ArrayList<T> itemsToShow = new ArrayList<>();
    final ArrayList<T> allItems = new ArrayList<>();

    OnItemClickedListener<T> listener;
    Filter<T> currentFilter;

    public Adapter(Context context) {
        super(context, 0);
    }

    public Adapter(Context context, List<T> items) {
        // super also receives the list, but the items are copied into allItems through the
        // overridden addAll, and display reads itemsToShow rather than the list held by
        // ArrayAdapter.
        super(context, 0, items);
        addAll(items);
    }

    /**
     * Called once for each newly built row, so it must return a new holder every time, because
     * each row keeps its own holder in its tag.
     */
    public abstract ViewHolder<T> generateViewHolder();

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final T item = getItem(position);
        ViewHolder<T> viewHolder;
        View mConvertView = convertView;
        // A null convertView means there is no recycled row, so a RelativeLayout root is built,
        // the holder inflates into it and the holder is stored in the tag. A recycled row reuses
        // its stored holder and is only rebound.
        if (convertView == null) {
            viewHolder = generateViewHolder();
            RelativeLayout layout = new RelativeLayout(getContext());
            mConvertView = layout;
            viewHolder.inflate(layout);
            mConvertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) mConvertView.getTag();
        }
        viewHolder.bind(item);

        // The click listener is replaced on every bind, so a recycled row reports the item now at
        // its position. The adapter's listener is read at click time, so a listener set after the
        // row was built still applies.
        mConvertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Adapter.this.listener != null) {
                    Adapter.this.listener.onItemClicked(item);
                }
            }
        });
        return mConvertView;
    }

    @Override
    public void add(T object) {
        allItems.add(object);
        filter();
    }

    @Override
    public void addAll(Collection<? extends T> collection) {
        allItems.addAll(collection);
        filter();
    }

    /**
     * Rebuilds itemsToShow from scratch, keeping insertion order, and tells the attached views.
     * With a null filter every item is kept.
     */
    private void filter() {
        itemsToShow.clear();
        for (T item : allItems) {
            if (currentFilter != null && !currentFilter.isValid(item)) {
                continue;
            }
            itemsToShow.add(item);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return itemsToShow.size();
    }

    @Override
    public T getItem(int position) {
        return itemsToShow.get(position);
    }

    public void setOnUserClickedListener(OnItemClickedListener<T> listener) {
        this.listener = listener;
    }

    public void setFilter(Filter<T> filter) {
        this.currentFilter = filter;
        filter();
    }

    @Override
    public void clear() {
        allItems.clear();
        filter();
    }
}
