/*
 * Lets Anko layout code add a ButtonDiscoverResortView to any ViewManager. The full overload
 * builds the component, inflates it in a context wrapped with the theme if needed, runs init on
 * the view and component, then attaches the view and returns it. The short overload delegates to
 * it using the default values.
 */
@file:JvmName("ButtonDiscoverResortViewKt")

package clean.ui.view.selectorcomplex.normerex

import android.content.Context
import android.view.View
import android.view.ViewManager

import clean.ui.fragment.selectorcomplejos.normerex.FragmentTabSearchMain

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.internals.AnkoInternals

inline fun ViewManager.ButtonDiscoverResortView(theme: Int = 0): View {
    return ButtonDiscoverResortView(theme = theme, cont = AnkoContext.create(AnkoInternals.getContext(this)) as AnkoContext<FragmentTabSearchMain>, init = { _,_ ->})
}

inline fun ViewManager.ButtonDiscoverResortView(theme: Int = 0, heightSearch: Int = 0, widthSearch: Int = 0, heightMargin: Int = 0, cont: AnkoContext<FragmentTabSearchMain>? = null, keyBackground: String = "", keyFont: String = "", keyString: String = "", action: String? = null, init: (View, ButtonDiscoverResortView) -> Unit): View {
    // cont has to be supplied; the !! throws NullPointerException when it is null.
    val component = ButtonDiscoverResortView(heightSearch, widthSearch, heightMargin, cont!!, keyBackground, keyFont, keyString, action)
    val context: Context = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)
    val view = component.createView(AnkoContext.create(context))
    // init runs before addView, so it can adjust the view before the view joins the parent.
    init(view, component)
    AnkoInternals.addView(this, view)
    return view
}
