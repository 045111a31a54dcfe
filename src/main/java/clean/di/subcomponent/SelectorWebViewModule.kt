package clean.di.subcomponent

import clean.di.scope.ActivityScope
import clean.di.subcomponent.main.SelectorWebViewContextModule
import clean.domain.interactor.base.Bus
import clean.domain.interactor.base.InteractorExecutor
import clean.ui.fragment.selectorcomplejos.normerex.FragmentWebviewSelector
import clean.ui.presenter.FragmentSelectorWebViewPresenter
import clean.ui.view.SelectorWebViewView

import dagger.Module
import dagger.Provides

@Module
class SelectorWebViewModule(fragment: FragmentWebviewSelector) : SelectorWebViewContextModule(fragment) {

    /**
     * Throws ClassCastException if the web view fragment does not implement SelectorWebViewView.
     */
    @ActivityScope
    @Provides
    fun provideSelectorComplexMainView(): SelectorWebViewView = this.fragment as SelectorWebViewView

    /**
     * Takes no interactors. There is one presenter per component, built on the cast view.
     */
    @ActivityScope
    @Provides
    fun provideFragmentWebViewSelectorPresenter(view: SelectorWebViewView, bus: Bus, interactorExecutor: InteractorExecutor) : FragmentSelectorWebViewPresenter = FragmentSelectorWebViewPresenter(view,bus, interactorExecutor)
}
