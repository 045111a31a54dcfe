/*
 * Base module that holds FragmentWebviewSelector in a protected field for subclasses. Its activity
 * and context are cached per component after the first request, and that request throws a
 * NullPointerException while the fragment is detached.
 */
package clean.di.subcomponent.main

import android.content.Context

import androidx.fragment.app.FragmentActivity

import clean.di.scope.ActivityScope
import clean.ui.fragment.selectorcomplejos.normerex.FragmentWebviewSelector

import dagger.Module
import dagger.Provides

@Module
abstract class SelectorWebViewContextModule (protected val fragment: FragmentWebviewSelector){

    @ActivityScope
    @Provides
    fun provideActivity(): FragmentActivity = fragment.activity!!

    @ActivityScope
    @Provides
    fun provideActiviyContext(): Context = fragment.context!!
}
