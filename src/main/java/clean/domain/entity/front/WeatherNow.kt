/*
 * Groups a name, Temperature and icon string; every field defaults to null.
 */
package clean.domain.entity.front

import clean.data.weatherDataModel.Temperature

data class WeatherNow(

    val name: String? = null,
    val temperature: Temperature? = null,
    val icon: String? = null
)
