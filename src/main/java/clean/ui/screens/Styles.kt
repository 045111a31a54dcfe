/*
 * Applies shared list styling to an AutofitRecyclerView. The column width and horizontal padding
 * come from dimension resources, and the vertical padding and item spacing are both 2dp.
 */
package clean.ui.screens

import android.view.View

import clean.ui.custom.AutofitRecyclerView
import clean.ui.custom.PaddingItemDecoration
import es.obnotix.parkparquesreunidos.R

import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.verticalPadding

fun AutofitRecyclerView.style(): Unit {
    // With this off, items scroll through the padded area instead of being cut off at it.
    clipToPadding = false
    setColumnWidth(context.dimen(R.dimen.decoration_width))
    scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
    horizontalPadding = context.dimen(R.dimen.default_padding)
    verticalPadding = context.dip(2)
    addItemDecoration(PaddingItemDecoration(context.dip(2)))
}
