/*
 * The column count is recomputed on every measure from the last width given to setColumnWidth;
 * until a width is set, the grid keeps one column.
 */
package clean.ui.custom

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Grid RecyclerView that fits as many columns of columnWidth as its measured width allows (at
 * least one).
 */
class AutofitRecyclerView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private val manager = GridLayoutManager(context, 1)
    private var columnWidth = -1

    init {
        layoutManager = manager
    }

    fun setColumnWidth(width: Int) {
        columnWidth = width
        requestLayout()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        if (columnWidth > 0) {
            // Example: 1080 px wide with 300 px columns gives 3 spans; 200 px wide gives 0, which
            // is raised to 1.
            manager.spanCount = Math.max(1, measuredWidth / columnWidth)
        }
    }
}
