/*
 * Extension builders that create a LinesEventCalendar, build its view in a context wrapped with
 * the given theme, and add that view to the receiving ViewManager. The overload without init fills
 * every constructor argument itself, while the other forwards the caller's values and runs init
 * between building the view and adding it.
 */
package clean.ui.view.frontPage.normeRex

import android.content.Context
import android.view.View
import android.view.ViewManager

import clean.ui.fragment.FragmentFrontPageKotlin
import clean.ui.viewmodel.front.entity.NextShowModel

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.internals.AnkoInternals

import smart.resortuno.new_frontpage.Item_Shedule_FrontPage

/**
 * Passes zero for both sizes, a NextShowModel made with nameModule = null, a null item and empty
 * text. It also passes an AnkoContext built from the receiver's own context and cast to the
 * fragment-owned type.
 */
inline fun ViewManager.linesEventCalendar(theme: Int = 0): View {
    val nextShowModel: NextShowModel? = NextShowModel(nameModule = null)
    val itemSheduleFrontPage: Item_Shedule_FrontPage? = null
    val cont: AnkoContext<FragmentFrontPageKotlin>? = AnkoContext.create(AnkoInternals.getContext(this)) as AnkoContext<FragmentFrontPageKotlin>
    val calendar = LinesEventCalendar(0, 0, nextShowModel!!, itemSheduleFrontPage, "", cont!!)
    val context: Context = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)
    // The view is built in a fresh themed AnkoContext, not in cont, so cont reaches the calendar
    // only through its constructor.
    val view = calendar.createView(AnkoContext.create(context))
    AnkoInternals.addView(this, view)
    return view
}

/**
 * Builds a LinesEventCalendar, lets init configure its view, then adds the view to this
 * ViewManager. nextShowModel and cont default to null but are unwrapped with !!, so callers must
 * always pass them or a NullPointerException is thrown.
 */
inline fun ViewManager.linesEventCalendar(theme: Int = 0,
                                                  heightActivityEvent : Int = 0,
                                                  widthActivityEvent : Int = 0,
                                                  nextShowModel : NextShowModel? = null,
                                                  itemSheduleFrontPage: Item_Shedule_FrontPage? = null,
                                                  textEvent2 : String = "",
                                                  cont: AnkoContext<FragmentFrontPageKotlin>? = null,

                                                  init: View.(LinesEventCalendar) -> Unit): View {
    val calendar = LinesEventCalendar(heightActivityEvent, widthActivityEvent, nextShowModel!!, itemSheduleFrontPage, textEvent2, cont!!)
    val context: Context = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)
    val view = calendar.createView(AnkoContext.create(context))
    // init runs on the built view before it is attached, so layout params set here are in place
    // when addView adds it.
    view.init(calendar)
    AnkoInternals.addView(this, view)
    return view

}
