/*
 * ActivityScope subcomponent injecting FragmentTabSearchMain. Both of its modules take a fragment
 * in their constructors, so an instance of each must be supplied when building it.
 */
package clean.di.subcomponent

import clean.di.scope.ActivityScope
import clean.ui.fragment.selectorcomplejos.normerex.FragmentTabSearchMain

import dagger.Subcomponent

@ActivityScope
@Subcomponent(modules = arrayOf(
        SelectorMainModule::class,
        SelectorWebViewModule::class
))
interface SelectorMainComponent {

    fun injectTo(fragment: FragmentTabSearchMain)
}
