// Stand-in for the Anko library (org.jetbrains.anko), which no registry serves: only what clean.* calls.
// An AnkoContext is a ViewManager that holds one root view built for an owner.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager

interface AnkoContext<out T> : ViewManager {
    val ctx: Context
    val owner: T
    val view: View

    override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) {
        throw UnsupportedOperationException()
    }

    override fun removeView(view: View) {
        throw UnsupportedOperationException()
    }

    companion object {
        fun create(ctx: Context, setContentView: Boolean = false): AnkoContext<Context> =
                AnkoContextImpl(ctx, ctx, setContentView)

        fun <T> create(ctx: Context, owner: T, setContentView: Boolean = false): AnkoContext<T> =
                AnkoContextImpl(ctx, owner, setContentView)
    }
}

open class AnkoContextImpl<T>(
        override val ctx: Context,
        override val owner: T,
        private val setContentView: Boolean
) : AnkoContext<T> {
    private var myView: View? = null

    override val view: View
        get() = myView ?: throw IllegalStateException("View was not set previously")

    override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
        if (view == null) return
        if (myView != null) throw IllegalStateException("View is already set: $myView")
        myView = view
        if (setContentView) {
            // Only a ctx that is itself an Activity works here, whereas Anko unwraps
            // ContextWrappers to their base context to find the Activity.
            val activity = ctx as? Activity
                    ?: throw IllegalStateException("$ctx is not an Activity, can't set content view")
            activity.setContentView(view)
        }
    }
}

interface AnkoComponent<in T> {
    fun createView(ui: AnkoContext<T>): View
}
