/*
 * Gets logout data from the injected LogoutNormeRexRepository and returns it as a
 * LogoutNormeRexDataEvent.
 */
package clean.domain.interactor.staysNormeRex

import clean.domain.interactor.base.Event
import clean.domain.interactor.base.Interactor
import clean.domain.interactor.event.staysNormeRex.LogoutNormeRexDataEvent
import clean.domain.repository.staysNormeRex.LogoutNormeRexRepository
import com.fasterxml.jackson.core.JsonProcessingException

class GetLogoutNormeRexInteractor (val logoutNormeRexRepository: LogoutNormeRexRepository): Interactor {

    @Throws(JsonProcessingException::class)
    override fun invoke(): Event {
        // A JsonProcessingException thrown by the repository passes straight through invoke,
        // matching its @Throws declaration.
        val logoutNormeRexData = logoutNormeRexRepository.getLogoutNormeRexData()
        return LogoutNormeRexDataEvent(logoutNormeRexData) }

}
