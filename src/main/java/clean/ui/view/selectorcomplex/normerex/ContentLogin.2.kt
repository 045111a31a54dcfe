package clean.ui.view.selectorcomplex.normerex

import android.view.View
import android.view.ViewManager

import clean.ui.fragment.selectorcomplejos.normerex.FragmentTabSearchMain

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.internals.AnkoInternals

fun ViewManager.contentLogin(theme: Int = 0) = contentLogin(theme) {}
inline fun ViewManager.contentLogin(theme: Int=0,
                                    height: Int=0,
                                    width: Int=0,
                                    heightMargin:Int=0,
                                 cont: AnkoContext<FragmentTabSearchMain>?=null,
                                 init: View.(ContentLogin) -> Unit): View {
    // cont must be non-null despite its null default; a null value throws NullPointerException
    // before any view is built.
    val login = ContentLogin(height,width,heightMargin,cont!!)
    val ctx = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)
    val view = login.createView(AnkoContext.create(ctx))
    // init runs before the view is added to the parent, so its setup happens prior to attachment.
    view.init(login)
    AnkoInternals.addView(this, view)
    return view
}
