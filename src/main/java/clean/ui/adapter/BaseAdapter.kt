/*
 * Generic RecyclerView adapter: subclasses supply an Anko component per row and a bind function.
 * Each view holder wraps one freshly inflated component, and binding fills it with the item at
 * that position and hooks a click that passes the item to listener via singleClick.
 */
package clean.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import clean.ui.activity.ViewAnkoComponent
import clean.ui.util.singleClick
import kotlin.properties.Delegates

abstract class BaseAdapter<Item, Component : ViewAnkoComponent<RecyclerView>>(val listener: (Item) -> Unit = {}) : RecyclerView.Adapter<BaseAdapter.BaseViewHolder<out Component>>() {

    // Only reassigning the list redraws all rows; changing the contents of the current list
    // notifies nothing.
    var items: List<Item> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAdapter.BaseViewHolder<Component> {
        return BaseViewHolder(onCreateComponent(parent as RecyclerView))
    }

    override fun onBindViewHolder(holder: BaseAdapter.BaseViewHolder<out Component>, position: Int) {
        val item = items[position]
        // The click handler is replaced on every bind so it captures the item now shown, not one
        // from a recycled row.
        holder.itemView.singleClick { listener(item) }
        bind(holder.ui, item)
    }

    override fun getItemCount(): Int = items.size

    abstract fun onCreateComponent(parent: RecyclerView): Component

    abstract val bind: (Component, Item) -> Unit

    class BaseViewHolder<Component : ViewAnkoComponent<RecyclerView>>(val ui: Component) : RecyclerView.ViewHolder(ui.inflate())
}
