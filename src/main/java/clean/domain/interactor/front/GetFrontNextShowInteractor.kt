/*
 * Asks the injected NextShowRepository for the next show and returns it wrapped in a
 * NextShowDataEvent, with no logging or error handling.
 */
package clean.domain.interactor.front

import clean.domain.interactor.base.Event
import clean.domain.interactor.base.Interactor
import clean.domain.interactor.event.front.NextShowDataEvent
import clean.domain.repository.front.NextShowRepository

class GetFrontNextShowInteractor (val nextShowRepository: NextShowRepository): Interactor{
    override operator fun invoke(): Event{

        var showNext = nextShowRepository.getShowNext()

        return NextShowDataEvent(showNext)
    }
}
