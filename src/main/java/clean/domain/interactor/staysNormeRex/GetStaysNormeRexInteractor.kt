/*
 * Gets stays data from the injected repository and returns it in a StayNormeRexDataEvent.
 */
package clean.domain.interactor.staysNormeRex

import clean.domain.interactor.base.Event
import clean.domain.interactor.base.Interactor
import clean.domain.interactor.event.staysNormeRex.StayNormeRexDataEvent
import clean.domain.repository.staysNormeRex.staysNormeRexRepository
import java.io.IOException

class GetStaysNormeRexInteractor (val StaysNormeRexRepository: staysNormeRexRepository): Interactor {

    @Throws(IOException::class)
    override fun invoke(): Event {
        // An IOException from the repository propagates unchanged, as the @Throws annotation
        // declares for Java callers.
        val staysNormeRexData = StaysNormeRexRepository.getStaysNormeRexData()
        return StayNormeRexDataEvent(staysNormeRexData) }

}
