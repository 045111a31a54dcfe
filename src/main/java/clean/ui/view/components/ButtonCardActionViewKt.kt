/*
 * Anko DSL builders that create a ButtonCardActionView, build its view in a context themed when
 * needed, add it to the receiving ViewManager and return it. The full form also runs an init block
 * with the component. The short form builds a component with zero sizes and empty keys.
 */
package clean.ui.view.components

import android.view.View
import android.view.ViewManager

import clean.ui.fragment.selectorcomplejos.normerex.FragmentTabSearchMain

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.internals.AnkoInternals

fun ViewManager.ButtonCardActionView(
        theme: Int = 0,
        heightSearch : Int = 0,
        widthSearch: Int = 0,
        heightMargin : Int = 0,
        cont: AnkoContext<FragmentTabSearchMain>? = null,
        keyBackground: String = "",
        keyFont: String = "",
        keyString: String = "",
        action : Int = 0,
        init: View.(ButtonCardActionView) -> Unit) : View{
    // cont defaults to null but is forced with !!, so callers must pass it or a
    // NullPointerException follows.
    val component = ButtonCardActionView(heightSearch, widthSearch,heightMargin,cont!!,keyBackground,keyFont,keyString,action)
    val ctx = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)
    val view = component.createView(AnkoContext.create(ctx))
    // init runs after createView, so the component's lateinit fields are ready, and before the
    // view is attached.
    view.init(component)
    AnkoInternals.addView(this, view)
    return view
}

fun ViewManager.ButtonCardActionView(theme: Int = 0) : View {
    // The context is made from the parent's context and cast to the fragment-typed form the
    // constructor needs.
    val cont: AnkoContext<FragmentTabSearchMain>? = AnkoContext.create(AnkoInternals.getContext(this)) as AnkoContext<FragmentTabSearchMain>
    val component = ButtonCardActionView(0, 0,0, cont!!,"","","",0)
    val ctx = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)
    val view = component.createView(AnkoContext.create(ctx))
    AnkoInternals.addView(this, view)
    return view
}
