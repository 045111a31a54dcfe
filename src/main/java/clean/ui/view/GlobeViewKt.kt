/*
 * Anko builders that create a GlobeView with an optionally themed context, run the caller's init
 * block, and then add the view to the parent. The form without a block passes an empty one.
 */
package clean.ui.view

import android.view.ViewManager

import org.jetbrains.anko.internals.AnkoInternals

public inline fun ViewManager.globeview(theme: Int = 0): GlobeView = globeview(theme) {}

public inline fun ViewManager.globeview(theme: Int = 0, init: GlobeView.() -> Unit): GlobeView {
    val ctx = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)
    val view = GlobeView(ctx)
    view.init()
    AnkoInternals.addView(this, view)
    return view
}
