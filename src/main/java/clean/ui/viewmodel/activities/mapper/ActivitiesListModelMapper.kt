/*
 * Builds a GeneralActivitiesModel from ActivitiesData for one category. It produces a simple list
 * entry per matching activity and a calendar map of time slots grouped by day. transform walks
 * each matching item's timetable and creates one calendar entry per slot. orderTime re-sorts each
 * day's list by start time as the entries are added. orderDate then puts the days in chronological
 * order and replaces each yyyy-MM-dd key with a display label from getFormatActivityDate. The
 * first reported error is passed through alongside.
 */
package clean.ui.viewmodel.activities.mapper

import android.content.Context
import clean.domain.entity.activities.ActivitiesData
import clean.ui.legacyUI.generateViewIdLegacy
import clean.ui.legacyUI.isClient
import clean.ui.legacyUI.translateLegacyText
import clean.ui.viewmodel.activities.entity.GeneralActivitiesModel
import clean.ui.viewmodel.activities.entity.ItemCalendarActivitiesModel
import clean.ui.viewmodel.activities.entity.ItemListActivityModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject
import smart.resortuno.lib.UtilsDates

class ActivitiesListModelMapper {

    @Throws(JSONException::class)
    fun transform(
        context: Context,
        activitiesData: ActivitiesData,
        category: Int
    ): GeneralActivitiesModel {

        var listActivityModel: MutableList<ItemListActivityModel> = mutableListOf()
        var items: MutableMap<String, MutableList<ItemCalendarActivitiesModel>> = mutableMapOf()

        var timeStart: String

        var analitica: String
        var item_id: String

        var error: String?

        activitiesData.items?.forEach {
            if (it.value.info?.category!! == category) {
                item_id = it.value.info?.id.toString()
                val name = translateLegacyText(context, it.value.info?.translatableName, "translatableName")


                // One JSONObject serves every slot of this activity: each slot overwrites Fecha,
                // Hora and Hora_Final and snapshots it with toString(). analitica therefore keeps
                // the empty hours and today's date set here.
                var jsonObj = JSONObject()
                try {
                    jsonObj.put("Hora", "")
                    jsonObj.put("Hora_Final", "")
                    jsonObj.put("Name", name)
                    jsonObj.put("titulo_analytics", "")
                    jsonObj.put("Fecha", UtilsDates.getDateActual())
                    jsonObj.put("Modulo", it.value.info?.cmsModule)
                    jsonObj.put("Item", it.value.info?.id)
                    jsonObj.put("Category", it.value.info?.category as Int)

                    analitica = jsonObj.toString()

                } catch (e: JSONException) {
                    e.printStackTrace()
                    analitica = ""
                }

                it.value.timetable?.forEach { itt ->

                    for (index in 0 until itt.value.size) {

                        // A slot string is split as "start-end". For "09:30:00-10:15:00", time is
                        // "09:30:00" and timeStart becomes "09:30". The JSON and uniqueId keep the
                        // unshortened values.
                        var time = itt.value[index].split(
                            "-"
                        )[0]

                        var timeend = itt.value[index].split(
                            "-"
                        )[1]

                        timeStart = "" + time.split(
                            ":"
                        )[0] + ":" + time.split(
                            ":"
                        )[1]

                        val timeEnd = ""+timeend.split(":")[0] + ":" +timeend.split(":")[1]
                        // The id joins the item id, the timetable day key and the raw start time,
                        // so two slots of the same item on the same day differ only by their
                        // start.
                        val uniqueId:String = "${item_id}_${itt.key}_${time}"

                        jsonObj.put("Fecha", itt.key)
                        jsonObj.put("Hora", time)
                        jsonObj.put("Hora_Final", timeend)

                        val calendarModel = ItemCalendarActivitiesModel(
                            timeStart,
                            timeEnd,
                            name,
                            jsonObj.toString(),
                            uniqueId,
                            generateViewIdLegacy(),
                            context.isClient()
                        )

                        // The slot is appended to the day's existing list, or starts a new list
                        // for a day not seen yet.
                        if (items[itt.key] != null) {
                            val listAux = items[itt.key]
                            listAux?.add(calendarModel)
                            items[itt.key] = listAux!!
                        } else {
                            items.put(itt.key, mutableListOf(calendarModel))
                        }

                        try {
                            // The day's list is re-sorted after every insert. If a start time
                            // cannot be parsed, the comparator throws and the list keeps its
                            // unsorted order.
                            items[itt.key] = orderTime(items[itt.key]!!)
                        } catch (e: Exception) {
                            // Ordering failures keep the list as it was
                        }
                    }
                }

                listActivityModel.add(ItemListActivityModel(
                    name,
                    analitica)
                )

            }
        }

        // Only the first error string is kept; it is null when errors is null.
        error = activitiesData.errors?.get(0)
        val itemsOrder: MutableMap<String, MutableList<ItemCalendarActivitiesModel>> =  orderDate(items)

        return GeneralActivitiesModel(itemsOrder, listActivityModel, error)
    }

    /**
     * Parses a yyyy-MM-dd key and renders short weekday, day of month and short month in the
     * default locale. For example, a Monday the 7th of June renders as "Mon, 7 Jun" in English.
     */
    fun getFormatActivityDate(fecha: String): String {

        val formatter = SimpleDateFormat("yyyy-MM-dd")
        var fActualDate: Date? = null

        try {
            fActualDate = formatter.parse(fecha)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val cal = Calendar.getInstance()
        cal.time = fActualDate

        return cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()) + ", " + cal.get(
            Calendar.DAY_OF_MONTH).toString() + " " + cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault())

    }

    /**
     * Sorts a copy, so the caller's list is left unchanged. Each comparison creates its own HH:mm
     * formatter and parses both timeStart values.
     */
    fun orderTime(listaTime: List<ItemCalendarActivitiesModel>): MutableList<ItemCalendarActivitiesModel> {
        val listOrdenTime = LinkedList(listaTime)

        Collections.sort(listOrdenTime) { o1, o2 ->

            val formatter = SimpleDateFormat("HH:mm")
            var date1: Date? = null
            var date2: Date? = null

            try {
                date1 = formatter.parse(o1.timeStart)
                date2 = formatter.parse(o2.timeStart)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            // A null date from a failed parse makes this comparison throw instead of ordering the
            // entries.
            date1!!.compareTo(date2)
        }

        return listOrdenTime

    }

    /**
     * Sorts the day entries by their parsed yyyy-MM-dd key. It then rebuilds an insertion-ordered
     * map, so iterating the result visits days chronologically.
     */
    fun orderDate(listaCalendar: MutableMap<String, MutableList<ItemCalendarActivitiesModel>>): MutableMap<String, MutableList<ItemCalendarActivitiesModel>> {
        val orderedMap = mutableMapOf<String, MutableList<ItemCalendarActivitiesModel>>()
        val listOrdenFecha = LinkedList(listaCalendar.entries)

        Collections.sort(listOrdenFecha) { o1, o2 ->

            val formatter = SimpleDateFormat("yyyy-MM-dd")
            var date1: Date? = null
            var date2: Date? = null

            try {
                date1 = formatter.parse(o1.key)
                date2 = formatter.parse(o2.key)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            date1?.compareTo(date2)!!
        }

        for (entry in listOrdenFecha) {
            // Keys become display labels. Two days that produce the same label keep only the later
            // day's list.
            orderedMap[getFormatActivityDate(entry.key)] = entry.value
        }

        return orderedMap

    }

}
