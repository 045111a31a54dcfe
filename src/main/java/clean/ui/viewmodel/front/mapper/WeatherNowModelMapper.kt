/*
 * Formats the current temperature in the unit chosen by getDegreesMeasureWeather and translates
 * the weather name key into status text.
 */
package clean.ui.viewmodel.front.mapper

import android.content.Context

import clean.domain.entity.front.WeatherNow
import clean.ui.legacyUI.Round_number
import clean.ui.legacyUI.getStringForKey
import clean.ui.viewmodel.front.entity.WeatherNowModel
import clean.utilsClean.checkStrTrimEmpty

import smart.resortuno.template.lobby_Touch.Funciones_Lobby_Widgets

class WeatherNowModelMapper {
    fun transform( weatherNow: WeatherNow,context: Context): WeatherNowModel {

        var currentTemp: String? = null
        var unidad: String = "ºC"
        // true selects celsius with ºC, false selects farenheit with ºF; both branches overwrite
        // the initial values.
        if(Funciones_Lobby_Widgets.getDegreesMeasureWeather(context)) {
            currentTemp=Round_number(weatherNow.temperature?.current?.celsius)
            unidad="ºC"
        } else {
            currentTemp=Round_number(weatherNow.temperature?.current?.farenheit)
            unidad="ºF"
        }

        // For example "21" becomes "21ºC". A value that fails checkStrTrimEmpty or equals "-"
        // yields "", so currentTextTemperature is never null.
        val currentWithUnit = if (checkStrTrimEmpty(currentTemp) && currentTemp != "-") "$currentTemp$unidad" else ""

        return WeatherNowModel(
            status = getStringForKey(context,weatherNow.name),
            temperature = weatherNow.temperature,
            icon = weatherNow.icon,
            currentTextTemperature = currentWithUnit
        )
    }

}
