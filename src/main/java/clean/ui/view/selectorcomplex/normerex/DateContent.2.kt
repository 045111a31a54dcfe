package clean.ui.view.selectorcomplex.normerex

import android.content.Context
import android.view.View
import android.view.ViewManager
import android.widget.LinearLayout
import clean.ui.fragment.selectorcomplejos.normerex.FragmentTabSearchMain
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.verticalLayout

/**
 * Interfaz para las fechas de checkin y checkout
 */
class DateContent(
    val checkin: String?,
    val checkout: String?,
    val heightLayout: Int,
    val widthLayout: Int,
    val heightMargins: Int,
    val cont: AnkoContext<FragmentTabSearchMain>) : AnkoComponent<Context> {


    override fun createView(ui: AnkoContext<Context>): View = with(ui){
        verticalLayout {
            // LayoutParams takes width first, so widthLayout and heightLayout are passed in the
            // reverse of the constructor's order. heightMargins sets only the left and right
            // margins.
            layoutParams = LinearLayout.LayoutParams(widthLayout, heightLayout).apply {
                leftMargin = heightMargins
                rightMargin = heightMargins
            }
        }
    }
}

/***
 * Crea el componente de fechas, lo añade al ViewManager y devuelve su vista
 */
inline fun ViewManager.DateContent(theme: Int = 0, checkin: String? = null, checkout: String? = null, height: Int = 0, width: Int = 0, heightMargin: Int = 0, cont: AnkoContext<FragmentTabSearchMain>? = null, init: (View, DateContent) -> Unit) : View {
    // cont must be given despite its null default; without it this throws NullPointerException
    // before any view is built.
    val component = DateContent(checkin, checkout, height, width, heightMargin, cont!!)
    val view = component.createView(AnkoContext.create(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)))
    // init runs before the view is added, so callers configure it while it is still detached.
    init(view, component)
    AnkoInternals.addView(this, view)
    return view
}

fun ViewManager.DateContent(theme: Int = 0): View = DateContent(theme) { _, _ -> }
