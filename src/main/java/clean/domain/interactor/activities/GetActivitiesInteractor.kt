/*
 * Use case that reads the activities data from the repository, blocking, and wraps it in an
 * ActivitiesDataEvent for the executor to post on the bus.
 */
package clean.domain.interactor.activities

import clean.domain.interactor.base.Event
import clean.domain.interactor.base.Interactor
import clean.domain.interactor.event.activities.ActivitiesDataEvent
import clean.domain.repository.activities.ActivitiesRepository
import java.io.IOException

class GetActivitiesInteractor(val activitiesRepository: ActivitiesRepository): Interactor {

    @Throws(IOException::class)
    override fun invoke(): Event {
        val activitiesData = activitiesRepository.getActivitiesData()
        return ActivitiesDataEvent(activitiesData)
    }
}
