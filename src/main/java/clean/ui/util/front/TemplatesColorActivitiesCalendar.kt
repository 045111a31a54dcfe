package clean.ui.util.front

/**
 * Colour keys of the activities calendar screen. Each value is the same as its constant name.
 */
class TemplatesColorActivitiesCalendar {

    companion object {
        val ACTIVITY_LIST_SEPARATION_LINE_COLOR = "ACTIVITY_LIST_SEPARATION_LINE_COLOR"
        val UNDERLINE_GENERAL_SLIDER_GOOGLE_PLAY_COLOR = "UNDERLINE_GENERAL_SLIDER_GOOGLE_PLAY_COLOR"
    }
}
