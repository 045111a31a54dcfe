/*
 * ActivityScope subcomponent injecting FragmentWebviewSelector. It is declared over the same two
 * modules as SelectorMainComponent, so both module instances must be supplied.
 */
package clean.di.subcomponent

import clean.di.scope.ActivityScope
import clean.ui.fragment.selectorcomplejos.normerex.FragmentWebviewSelector

import dagger.Subcomponent

@ActivityScope
@Subcomponent(modules = arrayOf(
        SelectorMainModule::class,
        SelectorWebViewModule::class
))
interface SelectorWebViewComponent {

    fun injectTo(fragment: FragmentWebviewSelector)
}
