/*
 * Base module that holds FragmentTabSearchMain in a protected field for subclasses. ActivityScope
 * caches the activity and context from the first request, and that request throws a
 * NullPointerException if the fragment is not attached.
 */
package clean.di.subcomponent.main

import android.content.Context

import androidx.fragment.app.FragmentActivity

import clean.di.scope.ActivityScope
import clean.ui.fragment.selectorcomplejos.normerex.FragmentTabSearchMain

import dagger.Module
import dagger.Provides

@Module
abstract class SelectorMainContextModule (protected val fragment: FragmentTabSearchMain){

    @ActivityScope
    @Provides
    fun provideActivity(): FragmentActivity = fragment.activity!!

    @ActivityScope
    @Provides
    fun provideActiviyContext(): Context = fragment.context!!
}
