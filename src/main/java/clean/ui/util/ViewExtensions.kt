package clean.ui.util

import android.view.View

import clean.ui.adapter.SingleClickListener

/**
 * Sets a click listener that ignores a second tap within the double-tap timeout.
 */
fun View.singleClick(click: (View) -> Unit) {
    setOnClickListener(SingleClickListener(click))
}
