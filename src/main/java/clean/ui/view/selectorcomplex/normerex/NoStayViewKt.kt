/*
 * Builds a NoStayView, renders it under this ViewManager's context wrapped with the theme, hands
 * view and component to init, then attaches and returns the view.
 */
@file:JvmName("NoStayViewKt")

package clean.ui.view.selectorcomplex.normerex

import android.view.View
import android.view.ViewManager
import clean.ui.fragment.selectorcomplejos.normerex.FragmentTabSearchMain
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.internals.AnkoInternals

/* Función para crear la vista de no estancias con Anko.
   Esta funcion devuelve la vista no stay
 */
fun ViewManager.noStayView(theme: Int = 0): View = noStayView(theme, cont = AnkoContext.create(AnkoInternals.getContext(this)) as AnkoContext<FragmentTabSearchMain>) { _, _ -> }
inline fun ViewManager.noStayView(theme: Int = 0, name: String? = null, height: Int = 0, width: Int = 0, heightMargin: Int = 0, cont: AnkoContext<FragmentTabSearchMain>? = null, init: (View, NoStayView) -> Unit): View {
    // cont left at its null default makes !! throw NullPointerException.
    val component = NoStayView(name, height, width, heightMargin, cont!!)
    val view = component.createView(AnkoContext.create(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)))
    // Runs after createView, so the component's lateinit views are already set.
    init(view, component)
    AnkoInternals.addView(this, view)
    return view
}
