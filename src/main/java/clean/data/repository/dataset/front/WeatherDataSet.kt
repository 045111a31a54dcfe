/*
 * Declares a source that returns the current weather as a non-null WeatherNow, declaring no
 * IOException.
 */
package clean.data.repository.dataset.front

import clean.domain.entity.front.WeatherNow

interface WeatherDataSet {

    /**
     * @return the weather
     */

    fun requestWeatherDataSet(): WeatherNow
}
