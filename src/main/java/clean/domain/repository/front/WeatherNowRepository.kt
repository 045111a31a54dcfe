/*
 * Contract for loading current weather data, declaring no checked exception.
 */
package clean.domain.repository.front

import clean.domain.entity.front.WeatherNow

interface WeatherNowRepository {

    fun getWeatherNowData(): WeatherNow
}
