/*
 * Declares the view contract for the stay selector screen. Stay and logout results arrive as
 * events, a background is shown by id, and checkInfoStays returns a Boolean.
 */
package clean.ui.view

import clean.domain.interactor.event.staysNormeRex.LogoutNormeRexDataEvent
import clean.domain.interactor.event.staysNormeRex.StayNormeRexDataEvent

import xyz.fenrador.kotlinexample.mvp.view.BaseView

interface SelectorComplexMainView : PresentationView, BaseView {

    fun StaysDataResponse(stayNormeRexDataEvent: StayNormeRexDataEvent)

    fun LogoutDataResponse(logoutNormeRexDataEvent: LogoutNormeRexDataEvent)

    fun showBackground(id: String)

    fun checkInfoStays(): Boolean

}
