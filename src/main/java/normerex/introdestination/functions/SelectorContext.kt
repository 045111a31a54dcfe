package normerex.introdestination.functions

import android.content.Context

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import es.obnotix.parkparquesreunidos.Activity_Principal

/**
 * Shared state of the stay selector screens. They are hosted by the app's selector activity
 * (Activity_Principal), whose latest instance gives the context, activity and fragment manager.
 */

val context: Context
    get() = Activity_Principal.getMe()

val fragmentActivity: FragmentActivity
    get() = Activity_Principal.getMe()

fun getActivity(): FragmentActivity? {
    return Activity_Principal.getMe()
}

fun getFragmentManager(): FragmentManager {
    return Activity_Principal.getMeFragmentManager()
}

/** Id of the background image view of the search screen, new for each screen instance. */
var id_imagen_background: Int = 0

/** Header sent with the geolocated elastic search, and the position it searches around. */
var header_str_geo: String = ""
var lat_posicion: Double = 0.0
var lon_posicion: Double = 0.0

/** Set when the user is sent to the location settings popup, so the return can be detected. */
var paso_por_popup_settings_location: Boolean = false
