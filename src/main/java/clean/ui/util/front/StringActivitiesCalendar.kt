package clean.ui.util.front

/**
 * Text keys of the activities calendar screen. Each value is the same as its constant name.
 */
class StringActivitiesCalendar {

    companion object {
        val CALENDAR = "CALENDAR"
        val ACTIVITIES_LIST = "ACTIVITIES_LIST"
    }
}
