/*
 * Reads current weather from the injected WeatherNowRepository and returns it inside a
 * WeatherNowDataEvent, and any exception from the repository reaches the caller.
 */
package clean.domain.interactor.front

import clean.domain.interactor.base.Event
import clean.domain.interactor.base.Interactor
import clean.domain.interactor.event.front.WeatherNowDataEvent
import clean.domain.repository.front.WeatherNowRepository

class GetWeatherNowInteractor (val weatherNowRepository: WeatherNowRepository): Interactor{

    override operator fun invoke():Event {
        var weatherNowData= weatherNowRepository.getWeatherNowData()
        return WeatherNowDataEvent(weatherNowData)
    }
}
