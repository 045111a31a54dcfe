package clean.ui.view.frontPage.normeRex

import android.view.View
import android.view.ViewManager

import clean.ui.fragment.FragmentFrontPageKotlin

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.custom.ankoView

fun ViewManager.navBarView(theme: Int = 0) = navBarView(theme, "", 0,0,0,0,0,0,0) {}

inline fun ViewManager.navBarView(theme: Int = 0,
                           textTitle:String = "",
                           heightNavBar:Int = 0,
                           widthNavBar:Int = 0,
                           marginElementNavBar:Int = 0,
                           widthImageNavBar:Int = 0,
                           widthTextViewNavBAr:Int = 0,
                           heightInContentNavBarImage:Int = 0,
                           heightInContentNavBarText:Int = 0,
                           cont: AnkoContext<FragmentFrontPageKotlin>? = null, init: View.(NavBarView) -> Unit): View {
    // cont must be non-null. A null value throws here, before any view is created.
    val navBarView = NavBarView(textTitle,heightNavBar,widthNavBar,marginElementNavBar,widthImageNavBar,widthTextViewNavBAr,heightInContentNavBarImage,heightInContentNavBarText, cont!!)
    // The component is built once outside the factory and inflated on the parent's context. init
    // then receives it so the caller can reach its widgets.
    return ankoView({ ctx -> navBarView.createView(AnkoContext.create(ctx)) }, theme) { this.init(navBarView) }
}
