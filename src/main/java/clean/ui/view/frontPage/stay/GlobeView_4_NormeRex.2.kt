package clean.ui.view.frontPage.stay

import android.view.View
import android.view.ViewManager
import clean.ui.fragment.FragmentFrontPageKotlin
import clean.ui.viewmodel.front.ElementLevel1Model
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Builds the component with zero height and no models or owner. The overload below supplies them.
 */
inline fun ViewManager.globeView_4_NormeRex(theme: Int = 0): View {
    val component = GlobeView_4_NormeRex(0, null, null)
    val ctx = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)
    val view = component.createView(AnkoContext.create(ctx))
    AnkoInternals.addView(this, view)
    return view
}

inline fun ViewManager.globeView_4_NormeRex(theme: Int = 0, height_content:Int = 0,frontLevel1Model : List<ElementLevel1Model>? = null,cont : AnkoContext<FragmentFrontPageKotlin>? = null, init: View.(GlobeView_4_NormeRex) -> Unit): View {
    val component = GlobeView_4_NormeRex(height_content,frontLevel1Model,cont)
    val ctx = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)
    val view = component.createView(AnkoContext.create(ctx))
    // init runs before addView, so it configures the view before the view is attached to this
    // parent.
    view.init(component)
    AnkoInternals.addView(this, view)
    return view
}
