/*
 * Base module that holds the front-page fragment and derives FragmentActivity and Context from it.
 * Both use !!, so the first request throws a NullPointerException when the fragment is detached,
 * and the scope reuses that first value afterwards.
 */
package clean.di.subcomponent.main

import android.content.Context

import androidx.fragment.app.FragmentActivity

import clean.di.scope.ActivityScope
import clean.ui.fragment.FragmentFrontPageKotlin

import dagger.Module
import dagger.Provides

@Module
abstract class ActivityModule (protected val fragment: FragmentFrontPageKotlin){

    @ActivityScope
    @Provides
    fun provideActivity(): FragmentActivity = fragment.activity!!

    @ActivityScope
    @Provides
    fun provideActiviyContext(): Context = fragment.context!!
}
