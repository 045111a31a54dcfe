/*
 * Computes the calendar and activity-list layout sizes once, when the object is built, scaling
 * every size from the device width, heights included, so rows keep their proportions on any
 * screen. Some properties read ones declared above them, and Kotlin initialises properties top to
 * bottom, so moving a line above the values it uses would read an uninitialised zero.
 */
package clean.ui.util.front

import android.content.Context
import smart.resortuno.lib.Utils

class UtilsConfigActivitiesCalendar(context: Context) {

    val heightTab = (Utils.getWidthDevice(context) * 0.12).toInt()
    val marginWidthLateral = (Utils.getWidthDevice(context) * 0.05).toInt()
    val marginTopBottomSearchBox = marginWidthLateral / 2

    val widthTabContent = Utils.getWidthDevice(context) - marginWidthLateral * 2
    val widthSearchBoxContent = Utils.getWidthDevice(context) - marginWidthLateral * 2

    val heightItemListActivity = (Utils.getWidthDevice(context) * 0.1).toInt()
    val heightSearchBox = (Utils.getWidthDevice(context) * 0.15).toInt()

    val widthPaddingLeftSearchText = (Utils.getWidthDevice(context) * 0.05).toInt()

    val widthContentItemList = Utils.getWidthDevice(context) - marginWidthLateral * 2

    val widthContentItemListArrow = (widthContentItemList * 0.1).toInt()
    val heightLineaSeparation = (Utils.getWidthDevice(context) * 0.005).toInt()
    val heightConetntItemListNoSeparation = (Utils.getWidthDevice(context) * 0.14).toInt()
    /**
     * A row's full height is the separator line plus its content: on a device 1000 wide that is 5
     * + 140 = 145.
     */
    val heightContentItemList = heightLineaSeparation + heightConetntItemListNoSeparation

    val heightArrowItemList = heightConetntItemListNoSeparation / 2

    val widthHourText = (Utils.getWidthDevice(context) * 0.2).toInt()
    val widthContentItemListText = widthContentItemList - widthContentItemListArrow
    /**
     * Calendar text loses the hour column: at width 1000 the list content is 1000 − 2·50 = 900,
     * and 900 − 200 = 700 remains.
     */
    val widthContentItemCalendarText = widthContentItemList - widthHourText
    val heightConetntItemCalendarNoSeparation = (Utils.getWidthDevice(context) * 0.16).toInt()
    val heightContentItemCalendar = heightLineaSeparation + heightConetntItemCalendarNoSeparation

    val heightArrowItemCalendar = heightConetntItemCalendarNoSeparation / 2

    val heightTabCalendarMin = (Utils.getWidthDevice(context) * 0.15).toInt()

    val widthFavoriteItemList = (widthContentItemList * 0.15).toInt()
    /**
     * At width 1000 the favourite column is 900 × 0.15 = 135, so 700 − 135 = 565 remains for the
     * text.
     */
    val widthContentItemCalendarTextWithFavorite = widthContentItemCalendarText - widthFavoriteItemList

    val heightContentItemFavorite = (heightConetntItemCalendarNoSeparation * 0.6).toInt()

}
