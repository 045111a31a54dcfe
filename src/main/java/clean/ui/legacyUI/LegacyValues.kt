package clean.ui.legacyUI

import android.app.Application

/**
 * Property form of getApplicationLegacyUI: the Application of the in-park host activity.
 */
val applicationLegacyUI: Application
    get() = getApplicationLegacyUI()
