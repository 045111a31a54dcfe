/*
 * Anko DSL builders that create a ReloadStay, attach its view to the calling ViewManager and
 * return that view.
 */
@file:JvmName("ReloadStayKt")

package clean.ui.view.selectorcomplex.normerex

import android.view.View
import android.view.ViewManager

import clean.ui.fragment.selectorcomplejos.normerex.FragmentTabSearchMain

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.internals.AnkoInternals

/**
 * The unchecked generic cast passes at runtime because of erasure; no reload key is set.
 */
fun ViewManager.reloadStay(theme: Int = 0): View = reloadStay(theme, cont = AnkoContext.create(AnkoInternals.getContext(this)) as AnkoContext<FragmentTabSearchMain>) {}

inline fun ViewManager.reloadStay(theme: Int = 0, height:Int = 0, width:Int = 0, heightMargin:Int = 0, keyReloadString:String? = null, cont : AnkoContext<FragmentTabSearchMain>? = null, init: View.(ReloadStay) -> Unit): View {
    // Throws NullPointerException when no cont is given.
    val stay = ReloadStay(height, width, heightMargin, keyReloadString, cont!!)
    val context = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)
    val view = stay.createView(AnkoContext.create(context))
    // init runs before the view is attached.
    view.init(stay)
    AnkoInternals.addView(this, view)
    return view
}
