package clean.ui.util.front

import android.content.Context
import smart.resortuno.lib.Utils

/**
 * The nav bar height and the globes area scale with device height. The other sizes scale with
 * device width.
 */
class UtilsConfigFrontPage(context: Context) {
    val HeightNavBar = (Utils.getHeightDevice(context) * 0.1).toInt()
    var HeightWeather = (Utils.getWidthDevice(context) * 0.128).toInt()
    var HeightActivityEvent = (Utils.getWidthDevice(context) * 0.1386).toInt()
    val HeightSearch = (Utils.getWidthDevice(context) * 0.128).toInt()
    /**
     * This reads HeightWeather and HeightActivityEvent at construction. Assigning them later does
     * not update this total or the totals below.
     */
    val HeightShadow = HeightNavBar + HeightWeather + HeightActivityEvent + HeightSearch
    val HeightMargin = (Utils.getWidthDevice(context) * 0.0426).toInt()
    val HeightBeforeBubblesPre = HeightNavBar + HeightWeather + HeightActivityEvent + HeightSearch + HeightMargin
    /**
     * The globes area gets whatever screen height is left under the stacked bars and margin.
     */
    val HeightContentGlobesPre = Utils.getHeightDevice(context) - HeightBeforeBubblesPre
    val WidthMarginLateralGlobes = (Utils.getWidthDevice(context) * 0.064).toInt()
    /**
     * One sixth of the width inside the lateral margins. For example, (1080 - 69*2) / 6 = 157.
     */
    val HeightMarginBubbles = (Utils.getWidthDevice(context) - WidthMarginLateralGlobes * 2) / 6
    val HeightBeforeBubbles = HeightBeforeBubblesPre + HeightMarginBubbles
    /**
     * The bubble margin is removed twice, once above and once below.
     */
    val HeightContentGlobes = HeightContentGlobesPre - HeightMarginBubbles * 2
    val WidthContentGlobes = Utils.getWidthDevice(context)
    val HeightInContentNavBarImage = (HeightNavBar * 0.4).toInt()
    val HeightInContentNavBarText = (HeightNavBar * 0.8).toInt()
    val WidthImageNavBar = HeightInContentNavBarImage
    val marginElementNavBar = (HeightNavBar * 0.2).toInt()
    val WidthTextViewNavBAr = Utils.getWidthDevice(context) - (WidthImageNavBar * 2 + marginElementNavBar * 4)
    val WidthSearchMargin = (Utils.getWidthDevice(context) * 0.064).toInt()
    val WidthSearch = Utils.getWidthDevice(context) - WidthSearchMargin * 2
    val HeighTextNoConnection = (Utils.getWidthDevice(context) * 0.3386).toInt()
    val ColorBackgroundReveal = "#bb000000"

    var HeightButtonBottom = 0
        private set
}
