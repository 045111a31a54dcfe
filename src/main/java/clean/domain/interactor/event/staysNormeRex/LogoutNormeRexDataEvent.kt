/*
 * Wraps logout data in an Event so an interactor can return it.
 */
package clean.domain.interactor.event.staysNormeRex

import clean.domain.entity.staysNormeRex.LogoutNormeRexData
import clean.domain.interactor.base.Event

data class LogoutNormeRexDataEvent(val logoutNormeRexData: LogoutNormeRexData): Event {}
