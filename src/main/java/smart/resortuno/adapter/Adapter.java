/*
 * Shows a list of items in an Android list view, keeping a full list and a filtered list. Each
 * change to the items or the filter rebuilds the filtered list from the full one and notifies the
 * view. Count and item lookups read only the filtered list. Subclasses supply the view holder that
 * fills each row, and a listener gets a row's item when it is clicked.
 */
package smart.resortuno.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import smart.resortuno.meetme.controller.adapter.master.Filter;
import smart.resortuno.meetme.controller.viewholder.master.ViewHolder;

public abstract class Adapter<T> extends ArrayAdapter<T> {
    final ArrayList<T> itemsToShow = new ArrayList<>();
    /**
     * Every item added, in order; itemsToShow is rebuilt from it, so clearing the filter brings
     * hidden items back.
     */
    final ArrayList<T> allItems = new ArrayList<>();
    OnItemClickedListener<T> listener;
    Filter<T> currentFilter;

    public Adapter(Context context) {
        super(context, 0);
    }

    public Adapter(Context context, List<T> objects){
        // The field lists are initialised once super returns, so this overridden addAll can fill
        // them here.
        super(context,0);
        this.addAll(objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final T item = getItem(position);
        View view;
        ViewHolder<T> viewHolder;
        // A new row gets a fresh holder inflated into a plain RelativeLayout and kept as its tag;
        // recycled rows reuse that tag.
        if (convertView == null) {
            viewHolder = generateViewHolder();
            view = new RelativeLayout(getContext());
            viewHolder.inflate((ViewGroup) view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            //noinspection unchecked
            viewHolder = (ViewHolder<T>) view.getTag();
        }

        viewHolder.bind(item);
        // Set on each bind so a recycled row reports its current item; the listener field is read
        // at click time, so one set later still applies.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null)
                    listener.onItemClicked(item);
            }
        });
        return view;
    }


    public abstract ViewHolder<T> generateViewHolder();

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
    private void filter(){
        itemsToShow.clear();
        for(T item : allItems){
           // With no filter every item passes, in its original order.
           if(currentFilter != null && !currentFilter.isValid(item))
               continue;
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

    public void setOnUserClickedListener(OnItemClickedListener<T> listener){
        this.listener = listener;
    }
    public void setFilter(Filter<T> filter){
        this.currentFilter = filter;
        filter();
    }
    @Override
    public void clear() {
        allItems.clear();
        filter();
    }
}
