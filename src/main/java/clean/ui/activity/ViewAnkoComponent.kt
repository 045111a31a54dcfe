package clean.ui.activity

import android.view.View
import android.view.ViewGroup

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext

/**
 * An Anko component built inside a given parent view: inflate() creates its views with the
 * parent's context and the parent as owner, without attaching them.
 */
interface ViewAnkoComponent<T : ViewGroup> : AnkoComponent<T> {

    val view: T

    fun inflate(): View = createView(AnkoContext.create(view.context, view))
}
