package clean.domain.interactor.event.activities

import clean.domain.entity.activities.ActivitiesData
import clean.domain.interactor.base.Event

/**
 * Carries the activities data unchanged to whoever handles this event.
 */
data class ActivitiesDataEvent(val activitiesData: ActivitiesData): Event {}
