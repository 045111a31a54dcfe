/*
 * Describes one calendar activity; all fields are optional, and idFavorite defaults to 0 and
 * client to false.
 */
package clean.ui.viewmodel.activities.entity

data class ItemCalendarActivitiesModel  (val timeStart:String? = null , val timeEnd:String? = null, val nameActivity:String? = null, val info_detail:String? = null, val itemSave:String? = null, val idFavorite:Int? = 0, val client:Boolean? = false)
