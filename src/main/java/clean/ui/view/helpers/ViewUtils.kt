/*
 * Returns a new view id from the platform on API 17 and up, otherwise from a legacy helper.
 */
package clean.ui.view.helpers

import android.os.Build
import android.view.View

import clean.ui.legacyUI.generateViewIdLegacy

class ViewUtils {
    fun generateViewId(): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return View.generateViewId()
        }
        return generateViewIdLegacy()
    }

}
