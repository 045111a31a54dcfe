/*
 * Sizes for the selector screen, each a fixed fraction of the device height or width, computed
 * once at construction and truncated with toInt. Vertical spacing, such as the logo, the top
 * offset and the minimum text heights, scales with height, while horizontal sizes scale with
 * width.
 */
package clean.ui.util.front

import android.content.Context
import smart.resortuno.lib.Utils

class UtilsConfigSelectorComplex(context: Context) {

    val marginHeightLogo = (Utils.getHeightDevice(context) * 0.03).toInt()
    var heightMargin = 0
        private set
    val heightLogo = (Utils.getHeightDevice(context) * 0.04).toInt()
    val widthLogo = (Utils.getWidthDevice(context) * 0.5).toInt()
    val widthMarginLateral = (Utils.getWidthDevice(context) * 0.064).toInt()
    val heightMarginUpLayout = (Utils.getHeightDevice(context) * 0.29).toInt()
    val minHeightText1 = (Utils.getHeightDevice(context) * 0.10194).toInt()
    val minHeightText2 = (Utils.getHeightDevice(context) * 0.0659).toInt()
    /**
     * This uses the same value as widthMarginLateral, so changing that margin also moves the
     * search inset.
     */
    val widthSearchMargin = widthMarginLateral
    /**
     * At width 1000 the margin is 64, leaving 1000 − 128 = 872 for the search box.
     */
    val widthSearch = Utils.getWidthDevice(context) - widthSearchMargin * 2
    val heightSearch = (Utils.getWidthDevice(context) * 0.128).toInt()
    val widthButtonsAction = (Utils.getWidthDevice(context) * 0.4133).toInt()
    val heightButtonsAction = (Utils.getWidthDevice(context) * 0.12798).toInt()
    /**
     * factor17H, factor22H and factor24H scale with height and factor16W with width.
     */
    val factor17H = (Utils.getHeightDevice(context) * 0.025487).toInt()
    val factor22H = (Utils.getHeightDevice(context) * 0.03298).toInt()
    val factor24H = (Utils.getHeightDevice(context) * 0.03598).toInt()
    val factor16W = (Utils.getWidthDevice(context) * 0.0426).toInt()

}
