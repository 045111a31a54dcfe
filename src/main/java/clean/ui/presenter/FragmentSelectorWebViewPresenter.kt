/*
 * Presenter for the selector web view. It holds its view, bus and executor but adds nothing beyond
 * the Presenter lifecycle calls, and it runs no interactor.
 */
package clean.ui.presenter

import clean.domain.interactor.base.Bus
import clean.domain.interactor.base.InteractorExecutor
import clean.ui.view.SelectorWebViewView

class FragmentSelectorWebViewPresenter(override val view: SelectorWebViewView,
                                        override val bus: Bus,
                                        val interactorExecutor: InteractorExecutor)
    : Presenter<SelectorWebViewView> {

    override fun onCreate() {
        super.onCreate()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

    }
}
