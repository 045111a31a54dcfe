/*
 * Top-level functions that let the clean data layer read state held by the legacy app: the current
 * establishment's name and city through MenuManager, the current weather through
 * Funciones_Utilidades.getInfoWeatherNow, the next calendar show, and a module's JSON subtree. Two
 * more functions forward analytics events to Gestion_Eventos. Each weather getter calls
 * getInfoWeatherNow on its own, so separate calls may read separate fetches, while getWeatherNow
 * fetches once and packs everything into a Now.
 */
package clean.data.legacyData

import android.content.Context

import clean.data.frameworks.loggers.LoggerPretty
import clean.data.frontDataModel.NextShow
import clean.data.weatherDataModel.Current
import clean.data.weatherDataModel.Max
import clean.data.weatherDataModel.Min
import clean.data.weatherDataModel.Now
import clean.data.weatherDataModel.Temperature
import clean.data.weatherDataModel.Wind

import smart.resortuno.analytics.Gestion_Eventos
import smart.resortuno.fragments.MenuManager
import smart.resortuno.lib.FuncionesWeather
import smart.resortuno.lib.UtilsDates
import smart.resortuno.modulos.Clase_weather_now
import smart.resortuno.modulos.Funciones_Utilidades

fun getNameEstablishment(): String? {
    return MenuManager.getEstblecimiento()?.getname()
}

fun getCityEstablishment(): String? {
    return MenuManager.getEstblecimiento()?.getcity()
}

/**
 * Returns the weather status name, not a temperature, and logs it first.
 */
fun getTextGradesWeather(): String{
    val weather = Funciones_Utilidades.getInfoWeatherNow()
    LoggerPretty.d("clase_weather_now.name_status: " + weather.name_status)

    return weather.name_status
}

/**
 * Returns the current Celsius temperature after FuncionesWeather.Round_number, turned into text.
 */
fun getTextStatusWeather(): String{
    val weather = Funciones_Utilidades.getInfoWeatherNow()
    val temperature = FuncionesWeather.Round_number(weather.temperature_current_celsius).toString()
    LoggerPretty.d("temperatura: $temperature")

    return temperature
}

fun getIconStatusWeather(): String?{
    val weather = Funciones_Utilidades.getInfoWeatherNow()
    LoggerPretty.d("clase_weather_now.icon: ${weather.icon}")

    return weather.icon
}

fun getWeatherInfo(): Clase_weather_now{
    return Funciones_Utilidades.getInfoWeatherNow()
}

/**
 * Looks up the module 11 calendar entry for the current date and time, takes its first item id and
 * its module id, then loads that item for its title and type. Returns null when either id is null,
 * including when no entry is found.
 */
fun getNextShow(context: Context): NextShow?{
    // Calendar entry of module 11 for the current date and time
    val nextShow =
        Funciones_Utilidades.Obtener_Fecha_Calendario_Modulo_Con_Item_Fecha_Hora(11,
            UtilsDates.getStrDateActual(), UtilsDates.getHourMinutesActual(), context)
    val nodeId = nextShow?.item_id?.get(0)
    val nodeType = nextShow?.getid_Modulo()
    if(nodeType != null && nodeId != null) {
        val showResult = Funciones_Utilidades.Obtener_Item_Modulo(nodeType, nodeId, context, null, null)
        return NextShow(showResult.gettitulo(), nodeType, nodeId, showResult.getid_type(), 3)
    }else{
        return null
    }
}

/**
 * Walks data, then modulesData, then the given module key on the shared node, and returns that
 * subtree as a string.
 */
fun getInfoJsonModulo(context: Context, module: String): String{
    val jsonStayNormeRex = Funciones_Utilidades.node.path("data")
            .path("modulesData").path(module).toString()
    return jsonStayNormeRex
}

/**
 * Reads the weather once and regroups it: current, min and max each carry kelvin, celsius and
 * fahrenheit values, wind carries speed and degrees, and humidity goes straight into Now.
 */
fun getWeatherNow(context: Context): Now{
    val weatherInfo = getWeatherInfo()
    val current = Current(weatherInfo?.temperature_current_kelvin, weatherInfo?.temperature_current_celsius,
            weatherInfo?.temperature_current_farenheit)
    val min = Min(weatherInfo?.temperature_min_kelvin, weatherInfo?.temperature_min_celsius,
        weatherInfo?.temperature_min_farenheit)
    val max = Max(weatherInfo?.temperature_max_kelvin, weatherInfo?.temperature_max_celsius,
        weatherInfo?.temperature_max_farenheit)
    val temperature = Temperature(current, min, max)
    val wind = Wind(weatherInfo?.wind_speed, weatherInfo?.wind_degrees)

    return Now(weatherInfo?.name_status, temperature
        ,weatherInfo?.icon, weatherInfo?.humedity, wind)
}

fun sendFirebaseEventLogin(context: Context, login_type: String) {
    Gestion_Eventos.sendEventFirebaseLogin(context, login_type)
}

fun sendFirebaseEventScreen(context: Context, screen: String, appSection: String, insideEstablishment: Boolean) {
    Gestion_Eventos.sendEventFirebaseScreen(context, screen, appSection, insideEstablishment)
}
