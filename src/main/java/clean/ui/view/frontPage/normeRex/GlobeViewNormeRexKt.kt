/*
 * Adds a GlobeViewNormeRex bubble to any Anko parent. It creates the component, builds its view
 * from the parent's context, lets the caller's init block adjust that view with the component at
 * hand, then adds the view to the parent and returns it.
 */
@file:JvmName("GlobeViewNormeRexKt")

package clean.ui.view.frontPage.normeRex

import android.view.View
import android.view.ViewManager

import clean.ui.fragment.FragmentFrontPageKotlin
import clean.ui.viewmodel.front.ElementLevel1Model

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Implementarea canvasului pentru Globe.
 */
inline fun ViewManager.globeViewNormeRex(theme: Int = 0) = globeViewNormeRex(theme) {}

inline fun ViewManager.globeViewNormeRex(
                        theme: Int = 0,
                        width_: Int = 0,
                        height_: Int = 0,
                        top_margin : Int = 0,
                        left_margin : Int = 0,
                        cont : AnkoContext<FragmentFrontPageKotlin>? = null,
                        elementLevel1Model : ElementLevel1Model? = null,
                        action : Boolean = false,
                        init: View.(GlobeViewNormeRex) -> Unit): View {
    val component = GlobeViewNormeRex(width_ ,
            height_,
            top_margin,
            left_margin,
            cont,
            elementLevel1Model,
            action)
    // A nonzero theme wraps the parent's context in that theme before the view is built.
    val context = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)
    val view = component.createView(AnkoContext.create(context))
    // init runs after createView, so the component's lateinit views are already set, and before
    // addView, so its changes are in place before the view joins the parent.
    view.init(component)
    AnkoInternals.addView(this, view)
    return view
}
