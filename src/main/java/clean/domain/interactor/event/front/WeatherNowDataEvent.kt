package clean.domain.interactor.event.front

import clean.domain.entity.front.WeatherNow
import clean.domain.interactor.base.Event

/**
 * Carries the current weather unchanged to whoever handles this event.
 */
data class WeatherNowDataEvent(val weatherNowData: WeatherNow): Event {}
