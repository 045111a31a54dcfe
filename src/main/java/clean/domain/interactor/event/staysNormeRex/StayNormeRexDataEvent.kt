/*
 * Wraps stays data in an Event returned by the stays interactor.
 */
package clean.domain.interactor.event.staysNormeRex

import clean.domain.entity.staysNormeRex.StaysNormeRexData
import clean.domain.interactor.base.Event

data class StayNormeRexDataEvent(val staysNormeRexData: StaysNormeRexData): Event {}
