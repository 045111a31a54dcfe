/*
 * Current-weather repository that passes each request straight to its WeatherDataSet, for example
 * LocalLegacyWeatherNow, adding nothing.
 */
package clean.repository.usecase.front

import clean.data.repository.dataset.front.WeatherDataSet
import clean.domain.entity.front.WeatherNow
import clean.domain.repository.front.WeatherNowRepository

class WeatherNowRepositoryImpl(val weatherDataSet: WeatherDataSet) : WeatherNowRepository {

    override fun getWeatherNowData(): WeatherNow {
        return weatherDataSet.requestWeatherDataSet()
    }
}
