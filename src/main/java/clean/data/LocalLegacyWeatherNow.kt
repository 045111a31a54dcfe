package clean.data

import android.content.Context

import clean.data.legacyData.getWeatherNow
import clean.data.mapper.front.WeatherNowMapper
import clean.data.repository.dataset.front.WeatherDataSet
import clean.domain.entity.front.WeatherNow

/**
 * Current weather read from the establishment data already stored by the legacy code.
 */
class LocalLegacyWeatherNow(val context: Context) : WeatherDataSet {

    override fun requestWeatherDataSet(): WeatherNow {
        return WeatherNowMapper().transform(getWeatherNow(context))
    }
}
