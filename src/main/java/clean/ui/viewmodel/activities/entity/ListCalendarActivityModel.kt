/*
 * Wraps calendar activities grouped into lists under string keys.
 */
package clean.ui.viewmodel.activities.entity

data class ListCalendarActivityModel (val calendarActivities: Map<String, List<ItemCalendarActivitiesModel>>)
