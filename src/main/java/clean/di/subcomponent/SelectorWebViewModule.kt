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
     * The web view fragment is the SelectorWebViewView.
     */
    @ActivityScope
    @Provides
    fun provideSelectorComplexMainView(): SelectorWebViewView = this.fragment

    /**
     * Takes no interactors. There is one presenter per component, built on the fragment's view.
     */
    @ActivityScope
    @Provides
    fun provideFragmentWebViewSelectorPresenter(view: SelectorWebViewView, bus: Bus, interactorExecutor: InteractorExecutor) : FragmentSelectorWebViewPresenter = FragmentSelectorWebViewPresenter(view,bus, interactorExecutor)
}
