/*
 * Wraps a lazily built list as a BaseAdapter and leaves each row's view to a supplied factory.
 */
package clean.ui.screens.activities

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

class AnkoAdapter<T>(itemFactory: () -> List<T>, val viewFactory: (Context, Int, List<T>, View?) -> View) : BaseAdapter() {
    /**
     * itemFactory runs once, on first access, and the resulting list is reused afterwards.
     */
    val items by lazy { itemFactory() }
    override public fun getView(index: Int, view: View?, viewGroup: ViewGroup?): View {
        // A null viewGroup throws here.
        return viewFactory(viewGroup!!.context, index, items, view);
    }
    override public fun getCount(): Int {
        return items.size
    }
    override public fun getItem(index: Int): T {
        return items[index]
    }
    override public fun getItemId(index: Int): Long {
        val item = items[index] as Any
        // Index 1 with hash 5 gives 5 + 2147483647, so equal items at different positions get
        // different ids.
        return item.hashCode() + index.toLong() * Int.MAX_VALUE
    }
}
