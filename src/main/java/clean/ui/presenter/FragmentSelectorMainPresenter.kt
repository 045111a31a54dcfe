/*
 * Drives the main stay selector screen. onResume hides any progress indicator and, only when the
 * view reports no stay information, shows progress and runs the stays interactor. The resulting
 * StayNormeRexDataEvent reaches onEvent, which hides progress and passes the event to the view.
 * logoutClient follows the same pattern with the logout interactor: show progress, execute, then
 * hide progress when the event arrives. Action clicks either reload the stays or go to the legacy
 * selector handlers.
 */
package clean.ui.presenter

import android.content.Context

import clean.data.frameworks.loggers.LoggerPretty
import clean.domain.interactor.base.Bus
import clean.domain.interactor.base.InteractorExecutor
import clean.domain.interactor.event.staysNormeRex.LogoutNormeRexDataEvent
import clean.domain.interactor.event.staysNormeRex.StayNormeRexDataEvent
import clean.domain.interactor.staysNormeRex.GetLogoutNormeRexInteractor
import clean.domain.interactor.staysNormeRex.GetStaysNormeRexInteractor
import clean.ui.legacyUI.getStringForKey
import clean.ui.legacyUI.selectorcomplex.clickButtonSelectorComplex
import clean.ui.legacyUI.selectorcomplex.clickSearchBar
import clean.ui.util.selectorcomplex.normerex.StringStayLogged
import clean.ui.util.selectorcomplex.normerex.UtilsConstantStayLogged
import clean.ui.view.SelectorComplexMainView

import es.obnotix.parkparquesreunidos.function.Funciones_Stay
import normerex.introdestination.functions.UtilsSelector

import org.jetbrains.anko.toast

import smart.resortuno.interfaces.NetworkInterface
import smart.resortuno.interfaces.NetworkInterfaceElastic

class FragmentSelectorMainPresenter(override val view: SelectorComplexMainView,
                               override val bus: Bus,
                               val  iteratorStaysNormeRex: GetStaysNormeRexInteractor,
                               val iteratorLogoutNormeRex: GetLogoutNormeRexInteractor,
                               val interactorExecutor: InteractorExecutor)
    : Presenter<SelectorComplexMainView> {

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Hiding first means a spinner left from an earlier request is cleared even when no new
        // load starts below.
        view.hideProgress()

        if (!view.checkInfoStays())
        {
            view.showProgress()
            interactorExecutor.execute(iteratorStaysNormeRex)
        }
    }

    fun onEvent(event: StayNormeRexDataEvent) {
        view.hideProgress()
        view.StaysDataResponse(event)
    }

    fun onEvent(event: LogoutNormeRexDataEvent) {
        view.hideProgress()
        view.LogoutDataResponse(event)
    }

    override fun onCreate() {
        super.onCreate()
        LoggerPretty.d("antes de llamar a iteratorStaysNormeRex")

    }

    fun onclickSearch(context: Context, net : NetworkInterface, netelastic : NetworkInterfaceElastic)
    {
        clickSearchBar(context, net, netelastic)
    }

    fun showErrorNoConnection(context: Context)
    {
        val str = getStringForKey(context, StringStayLogged.NO_CONNECTION).toString()
        context.toast(str)
    }

    fun onclickActionButton(action : Int, context : Context, net : NetworkInterface, netelastic : NetworkInterfaceElastic )
    {
        // The reload path calls Funciones_Stay.checkAndCallVisitor with UtilsSelector.net before
        // running the stays interactor again. Every other action code goes to
        // clickButtonSelectorComplex, which takes netelastic before net.
        if (action == UtilsConstantStayLogged.ACTION_RELOAD_STAY)
        {
            view.showProgress()
            Funciones_Stay.checkAndCallVisitor(context, UtilsSelector.net)
            interactorExecutor.execute(iteratorStaysNormeRex)
        }
        else
            clickButtonSelectorComplex(action, context, netelastic, net)
    }

    fun logoutClient()
    {
        LoggerPretty.d("cargando interactor logoutClient")
        view.showProgress()
        // The progress shown here is hidden when LogoutNormeRexDataEvent reaches onEvent.
        interactorExecutor.execute(iteratorLogoutNormeRex)
    }

    fun loadResort(context : Context, idStay : String?, net : NetworkInterface)
    {
        LoggerPretty.d("idStay "+idStay)
        // A null idStay does nothing, while a non-numeric idStay makes toInt throw
        // NumberFormatException.
        idStay?.let {
            Funciones_Stay.LoadInfoStayElasticSR1(context,idStay.toInt(), net, true);
        }

    }

}
