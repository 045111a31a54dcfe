package clean.data.weatherDataModel

/**
 * Top of the nesting: WeatherResponse to Weather to Now, all nullable.
 */
data class WeatherResponse(
    val weather: Weather? = null
)
