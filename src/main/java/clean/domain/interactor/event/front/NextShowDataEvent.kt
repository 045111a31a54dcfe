package clean.domain.interactor.event.front

import clean.domain.entity.front.ShowNext
import clean.domain.interactor.base.Event

/**
 * Carries the next show unchanged to whoever handles this event.
 */
data class NextShowDataEvent(val showNextData: ShowNext): Event {}
