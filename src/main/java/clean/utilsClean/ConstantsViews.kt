package clean.utilsClean

import android.view.Gravity

/**
 * Text alignments handed to setKeyFontFull, which applies them as the view's gravity.
 */
class ConstantsViews {

    companion object {
        const val ALIG_CENTER = Gravity.CENTER
        const val ALIG_CENTER_VERTICAL = Gravity.CENTER_VERTICAL
        const val ALIG_CENTER_VERTICAL_LEFT = Gravity.CENTER_VERTICAL or Gravity.LEFT
        const val ALIG_CENTER_VERTICAL_RIGHT = Gravity.CENTER_VERTICAL or Gravity.RIGHT
    }
}
