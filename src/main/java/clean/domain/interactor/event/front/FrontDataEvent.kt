package clean.domain.interactor.event.front

import clean.domain.entity.front.FrontDataV2
import clean.domain.interactor.base.Event

/**
 * Carries the front data unchanged to whoever handles this event.
 */
data class FrontDataEvent(val frontData: FrontDataV2): Event {}
