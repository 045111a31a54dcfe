/*
 * Adds Anko DSL builders that create a GlobeView_5_NormeRex, build its view with the parent's
 * context wrapped in the given theme, and attach that view to the calling ViewManager.
 */
package clean.ui.view.frontPage.stay

import android.view.View
import android.view.ViewManager

import clean.ui.fragment.FragmentFrontPageKotlin
import clean.ui.viewmodel.front.ElementLevel1Model

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.internals.AnkoInternals

inline fun ViewManager.globeView_5_NormeRex(theme: Int = 0): View {
    // Builds with height_content 0 and no models or cont, so every globe is given a null model.
    val component = GlobeView_5_NormeRex(0, null, null)
    val view = component.createView(AnkoContext.create(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)))
    AnkoInternals.addView(this, view)
    return view
}

inline fun ViewManager.globeView_5_NormeRex(theme: Int = 0, height_content: Int =0, frontLevel1Model: List<ElementLevel1Model>? = null, cont: AnkoContext<FragmentFrontPageKotlin>? = null, init: View.(GlobeView_5_NormeRex) -> Unit): View {
    val component = GlobeView_5_NormeRex(height_content, frontLevel1Model, cont)
    val view = component.createView(AnkoContext.create(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)))
    // init runs before the view is attached and receives the component, whose globeview fields
    // createView has already set.
    view.init(component)
    AnkoInternals.addView(this, view)
    return view
}
