package clean.ui.util.front

import android.content.Context
import smart.resortuno.lib.Utils

/**
 * All sizes are pixels derived from device width and are computed once at construction. Later
 * width changes need a new instance.
 */
class UtilsConfigActivitiesCalendar(context: Context) {

    val HeightTab = (Utils.getWidthDevice(context) * 0.12).toInt()
    val MarginWidthLateral = (Utils.getWidthDevice(context) * 0.05).toInt()
    val MarginTopBottomSearchBox = MarginWidthLateral / 2

    val WidthTabContent = Utils.getWidthDevice(context) - MarginWidthLateral * 2
    val WidthSearchBoxContent = Utils.getWidthDevice(context) - MarginWidthLateral * 2

    val HeightItemListActivity = (Utils.getWidthDevice(context) * 0.1).toInt()
    val HeightSearchBox = (Utils.getWidthDevice(context) * 0.15).toInt()

    val WidthPaddingLeftSearchText = (Utils.getWidthDevice(context) * 0.05).toInt()

    val WidthContentItemList = Utils.getWidthDevice(context) - MarginWidthLateral * 2

    val WidthContentItemListArrow = (WidthContentItemList * 0.1).toInt()
    val HeightLineaSeparation = (Utils.getWidthDevice(context) * 0.005).toInt()
    val HeightConetntItemListNoSeparation = (Utils.getWidthDevice(context) * 0.14).toInt()
    /**
     * The row height includes the separator line. For example, a 1080 width gives 5 + 151 = 156.
     */
    val HeightContentItemList = HeightLineaSeparation + HeightConetntItemListNoSeparation

    val HeightArrowItemList = HeightConetntItemListNoSeparation / 2

    val WidthHourText = (Utils.getWidthDevice(context) * 0.2).toInt()
    /**
     * Text width leaves room for the arrow column. With a 1080 width this is 972 - 97 = 875.
     */
    val WidthContentItemListText = WidthContentItemList - WidthContentItemListArrow
    val WidthContentItemCalendarText = WidthContentItemList - WidthHourText
    val HeightConetntItemCalendarNoSeparation = (Utils.getWidthDevice(context) * 0.16).toInt()
    val HeightContentItemCalendar = HeightLineaSeparation + HeightConetntItemCalendarNoSeparation

    val HeightArrowItemCalendar = HeightConetntItemCalendarNoSeparation / 2

    val HeightTabCalendarMin = (Utils.getWidthDevice(context) * 0.15).toInt()

    val WidthFavoriteItemList = (WidthContentItemList * 0.15).toInt()
    /**
     * The hour and favorite columns are both subtracted. For example, 972 - 216 - 145 = 611.
     */
    val WidthContentItemCalendarTextWithFavorite = WidthContentItemCalendarText - WidthFavoriteItemList

    val HeightContentItemFavorite = (HeightConetntItemCalendarNoSeparation * 0.6).toInt()

}
