package clean.ui.adapter

import android.view.View
import android.view.ViewConfiguration

/**
 * Passes a click on only when the previous one is older than the double-tap timeout.
 */
class SingleClickListener(val click: (View) -> Unit) : View.OnClickListener {
    /**
     * Starts at zero, so the first click always passes.
     */
    private var lastClick = 0L
    private val lastClickTimeout: Long
        get() = System.currentTimeMillis() - lastClick

    override fun onClick(v: View) {
        // The check is strict: a click exactly one timeout after the last is dropped.
        if (lastClickTimeout > DOUBLE_CLICK_TIMEOUT) {
            lastClick = System.currentTimeMillis()
            this.click(v)
        }
    }

    companion object {
        private val DOUBLE_CLICK_TIMEOUT = ViewConfiguration.getDoubleTapTimeout()
    }
}
