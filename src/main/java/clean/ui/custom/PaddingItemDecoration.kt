/*
 * Applies one fixed pixel spacing to every RecyclerView item.
 */
package clean.ui.custom

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves padding pixels around every item.
 */
class PaddingItemDecoration(private val padding: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Neighbouring items each add their own padding, so the gap between two items is twice
        // padding, while the list edges get it once.
        outRect.set(padding, padding, padding, padding)
    }
}
