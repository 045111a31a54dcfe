/*
 * Wraps a flat list of calendar activity items.
 */
package clean.ui.viewmodel.activities.entity

data class ListItemCalendarActivitiesModel (val listItemCalendarActivitiesModel: List<ItemCalendarActivitiesModel>)
