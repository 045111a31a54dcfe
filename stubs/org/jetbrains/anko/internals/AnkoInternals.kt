// Stand-in for the Anko library (org.jetbrains.anko), which no registry serves: only what clean.* calls.
package org.jetbrains.anko.internals

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import org.jetbrains.anko.AnkoContext

object AnkoInternals {

    fun <T : View> addView(manager: ViewManager, view: T) {
        // A wrong parent gives IllegalArgumentException here and in getContext, where Anko throws
        // AnkoException.
        when (manager) {
            is ViewGroup -> manager.addView(view)
            is AnkoContext<*> -> manager.addView(view, null)
            else -> throw IllegalArgumentException("$manager is the wrong parent")
        }
    }

    fun getContext(manager: ViewManager): Context = when (manager) {
        is ViewGroup -> manager.context
        is AnkoContext<*> -> manager.ctx
        else -> throw IllegalArgumentException("$manager is the wrong parent")
    }

    fun wrapContextIfNeeded(ctx: Context, theme: Int): Context =
            if (theme != 0) ContextThemeWrapper(ctx, theme) else ctx
}
