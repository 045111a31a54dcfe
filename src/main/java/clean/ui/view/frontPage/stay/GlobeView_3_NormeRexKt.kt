/*
 * Anko DSL builders let GlobeView_3_NormeRex be declared inline inside any ViewManager. Each
 * builder creates the component, builds its view in a themed context, adds the view to the
 * receiver and returns it.
 */
package clean.ui.view.frontPage.stay

import android.view.View
import android.view.ViewManager

import clean.ui.fragment.FragmentFrontPageKotlin
import clean.ui.viewmodel.front.ElementLevel1Model

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Uses height 0 and no models, so each globe is built with a null model.
 */
inline fun ViewManager.globeView_3_NormeRex( theme: Int = 0): View {
    val globeView = GlobeView_3_NormeRex(0, null, null)
    val view = globeView.createView(AnkoContext.create(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)))
    AnkoInternals.addView(this, view)
    return view
}

inline fun ViewManager.globeView_3_NormeRex( theme: Int = 0, height_content:Int =0, frontLevel1Model: List< ElementLevel1Model>? = null, cont: AnkoContext<FragmentFrontPageKotlin>? =null, init: View.(globeView_3_NormeRex: GlobeView_3_NormeRex) -> Unit): View {
    val globeView = GlobeView_3_NormeRex( height_content, frontLevel1Model, cont)
    val view = globeView.createView(AnkoContext.create(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)))
    // The init block runs before the view is attached to its parent and receives the component, so
    // its globe view fields can be reached there.
    view.init(globeView)
    AnkoInternals.addView(this, view)
    return view
}
