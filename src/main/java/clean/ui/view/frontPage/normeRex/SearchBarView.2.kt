package clean.ui.view.frontPage.normeRex

import android.view.View
import android.view.ViewManager

import clean.ui.fragment.FragmentFrontPageKotlin

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.internals.AnkoInternals

fun ViewManager.searchBarView(theme: Int = 0): View = searchBarView(theme) {}

/**
 * Passing [cont] lets this view receive events from the parent AnkoContext<FragmentFrontPageKotlin>.
 */

inline fun ViewManager.searchBarView(
    theme: Int = 0,
    heightSearch: Int = 0,
    widthSearch: Int = 0,
    heightMargin: Int = 0, cont: AnkoContext<FragmentFrontPageKotlin>? = null,
    init: View.(SearchBarView) -> Unit
): View {
    // cont is asserted non-null, so callers must pass the parent AnkoContext; the null default
    // throws here.
    val searchBarView = SearchBarView(heightSearch, widthSearch, heightMargin, cont!!)
    val context = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)
    val view = searchBarView.createView(AnkoContext.create(context))
    // init runs before the view is attached to this parent.
    view.init(searchBarView)
    AnkoInternals.addView(this, view)
    return view
}
