/*
 * Dagger subcomponent in ActivityScope whose only job is injecting FragmentFrontPageKotlin with
 * MainActivityModule's bindings.
 */
package clean.di.subcomponent

import clean.di.scope.ActivityScope
import clean.ui.fragment.FragmentFrontPageKotlin

import dagger.Subcomponent

@ActivityScope
@Subcomponent(modules = arrayOf(
        MainActivityModule::class
))
interface MainActivityComponent {

    fun injectTo(fragment: FragmentFrontPageKotlin)
}
