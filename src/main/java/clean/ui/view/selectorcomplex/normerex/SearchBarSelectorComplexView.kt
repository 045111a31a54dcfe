/*
 * Anko-style builders that create a SearchBarComplexSelectorView from the given sizes, build its
 * view in a context wrapped with the theme, run the caller's init block on the result and add it
 * to the parent ViewManager.
 */
package clean.ui.view.selectorcomplex.normerex

import android.view.View
import android.view.ViewManager
import clean.ui.fragment.selectorcomplejos.normerex.FragmentTabSearchMain
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.internals.AnkoInternals

inline fun ViewManager.SearchBarComplexSelectorView(theme: Int = 0, heightSearch: Int = 0, widthSearch: Int = 0, heightMargin: Int = 0, cont: AnkoContext<FragmentTabSearchMain>? = null, init: View.(SearchBarComplexSelectorView) -> Unit): View {
    // The non-null assertion throws if cont is null, before anything is built.
    val view = SearchBarComplexSelectorView(heightSearch, widthSearch, heightMargin, cont!!)
    val ctx = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)
    val createdView = view.createView(AnkoContext.create(ctx))
    createdView.init(view)
    AnkoInternals.addView(this, createdView)
    return createdView
}

/**
 * Uses zero sizes and an empty init block; the generic cast is unchecked.
 */
fun ViewManager.SearchBarComplexSelectorView(theme: Int = 0): View = SearchBarComplexSelectorView(theme, cont = AnkoContext.create(AnkoInternals.getContext(this)) as AnkoContext<FragmentTabSearchMain>) {}
