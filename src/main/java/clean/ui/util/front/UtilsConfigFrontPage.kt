/*
 * Derives front-page sizes from device height and width at construction: a stack of nav-bar,
 * weather, activity/event and search strips plus a margin, with whatever height remains given to
 * the content area below. Each total is summed from the values as they stand at that moment.
 */
package clean.ui.util.front

import android.content.Context
import smart.resortuno.lib.Utils

class UtilsConfigFrontPage(context: Context) {
    val heightNavBar = (Utils.getHeightDevice(context) * 0.1).toInt()
    var heightWeather = (Utils.getWidthDevice(context) * 0.128).toInt()
    var heightActivityEvent = (Utils.getWidthDevice(context) * 0.1386).toInt()
    val heightSearch = (Utils.getWidthDevice(context) * 0.128).toInt()
    /**
     * This reads heightWeather and heightActivityEvent at construction. Assigning them later does
     * not update this total or the totals below.
     */
    val heightShadow = heightNavBar + heightWeather + heightActivityEvent + heightSearch
    val heightMargin = (Utils.getWidthDevice(context) * 0.0426).toInt()
    val heightBeforeBubblesPre = heightNavBar + heightWeather + heightActivityEvent + heightSearch + heightMargin
    val heightContentGlobesPre = Utils.getHeightDevice(context) - heightBeforeBubblesPre
    val widthMarginLateralGlobes = (Utils.getWidthDevice(context) * 0.064).toInt()
    /**
     * One sixth of the width left after both side margins; at width 1000 the margins are 64 each
     * and (1000 − 128) / 6 = 145 by integer division.
     */
    val heightMarginBubbles = (Utils.getWidthDevice(context) - widthMarginLateralGlobes * 2) / 6
    val heightBeforeBubbles = heightBeforeBubblesPre + heightMarginBubbles
    /**
     * The margin is taken off both the top and bottom of the area, matching the one-margin shift
     * in heightBeforeBubbles.
     */
    val heightContentGlobes = heightContentGlobesPre - heightMarginBubbles * 2
    val widthContentGlobes = Utils.getWidthDevice(context)
    val heightInContentNavBarImage = (heightNavBar * 0.4).toInt()
    val heightInContentNavBarText = (heightNavBar * 0.8).toInt()
    val widthImageNavBar = heightInContentNavBarImage
    val marginElementNavBar = (heightNavBar * 0.2).toInt()
    /**
     * Leaves room for two images and four margins; with nav bar 200, the image is 80, the margin
     * 40, and 1000 − 320 = 680.
     */
    val widthTextViewNavBAr = Utils.getWidthDevice(context) - (widthImageNavBar * 2 + marginElementNavBar * 4)
    val widthSearchMargin = (Utils.getWidthDevice(context) * 0.064).toInt()
    val widthSearch = Utils.getWidthDevice(context) - widthSearchMargin * 2
    val heighTextNoConnection = (Utils.getWidthDevice(context) * 0.3386).toInt()
    val colorBackgroundReveal = "#bb000000"

    var heightButtonBottom = 0
        private set
}
