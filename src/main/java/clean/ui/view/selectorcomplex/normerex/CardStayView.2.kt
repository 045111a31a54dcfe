package clean.ui.view.selectorcomplex.normerex

import android.view.View
import android.view.ViewManager

import clean.ui.fragment.selectorcomplejos.normerex.FragmentTabSearchMain
import clean.ui.viewmodel.staysNormeRex.entity.StayModel

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.internals.AnkoInternals

inline fun ViewManager.cardStayView(theme: Int = 0): View = cardStayView(theme) {}

// Builds a CardStayView component, lets the caller configure it and attaches it to this manager.
inline fun ViewManager.cardStayView(
        theme: Int = 0,
        stayModel: StayModel? = null,
        height: Int = 0,
        width: Int = 0,
        heightMargin: Int = 0,
        cont: AnkoContext<FragmentTabSearchMain>? = null,
        init: View.(CardStayView) -> Unit): View {
    // cont must be non-null here, or the !! throws a NullPointerException before any view is
    // built.
    val cardStayView = CardStayView(stayModel, height, width, heightMargin, cont!!)
    val context = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)
    val view = cardStayView.createView(AnkoContext.create(context))
    // The caller's init runs before addView, so it configures the view before it is attached.
    view.init(cardStayView)
    AnkoInternals.addView(this, view)
    return view
}
