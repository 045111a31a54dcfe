/*
 * Fetches front data from the injected FrontRepository and wraps it in a FrontDataEvent, logging
 * before and after the fetch.
 */
package clean.domain.interactor.front

import clean.data.frameworks.loggers.LoggerPretty
import clean.domain.interactor.base.Event
import clean.domain.interactor.base.Interactor
import clean.domain.interactor.event.front.FrontDataEvent
import clean.domain.repository.front.FrontRepository
import java.io.IOException

class GetFrontElementsInteractor(val frontRepository: FrontRepository): Interactor{
    @Throws(IOException::class)
    override fun invoke(): Event {
        LoggerPretty.d("REPOSITORY GetFrontElementsInteractor")

        // An IOException from the repository propagates out of invoke, so no event is built and
        // the second log is skipped.
        var frontData = frontRepository.getFrontData()
        LoggerPretty.d("NEWFRONT GetFrontElementsInteractor ")
        return FrontDataEvent(frontData)
    }
}
