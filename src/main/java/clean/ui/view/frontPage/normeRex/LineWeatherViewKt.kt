/*
 * Two Anko DSL builders attach a `LineWeatherView` to the receiving `ViewManager`. Each builds the
 * view under a context wrapped with the given theme, adds it to the parent and returns it. The
 * short form uses zero sizes and no model; the full form needs `cont` and runs `init` before
 * adding.
 */
@file:JvmName("LineWeatherViewKt")

package clean.ui.view.frontPage.normeRex

import android.view.View
import android.view.ViewManager

import clean.ui.fragment.FragmentFrontPageKotlin
import clean.ui.viewmodel.front.entity.WeatherNowModel

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.internals.AnkoInternals

inline fun ViewManager.lineWeatherView(theme: Int = 0): View {
    val weatherNowDataModel: WeatherNowModel? = null
    // The cast is unchecked under generic erasure, and `AnkoContext.create` returns non-null, so
    // the `!!` below does not throw.
    val cont: AnkoContext<FragmentFrontPageKotlin>? = AnkoContext.create(AnkoInternals.getContext(this)) as AnkoContext<FragmentFrontPageKotlin>
    // Zero height and width give a 0 by 0 row with a zero-sized icon.
    val lineWeatherView = LineWeatherView(0, 0, weatherNowDataModel, cont!!)
    val ctx = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)
    val view = lineWeatherView.createView(AnkoContext.create(ctx))
    AnkoInternals.addView(this, view)
    return view
}


inline fun ViewManager.lineWeatherView(
        theme: Int = 0, heightWeather: Int = 0, widthWeather: Int = 0,
                                       weatherNowDataModel: WeatherNowModel? =null, cont: AnkoContext<FragmentFrontPageKotlin>? = null, init: View.(LineWeatherView) -> Unit): View {
    // `cont` defaults to null but is required; leaving it out throws here, before any view is
    // built.
    if (cont == null) throw NullPointerException()
    val lineWeatherView = LineWeatherView(heightWeather, widthWeather, weatherNowDataModel, cont)
    val ctx = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)
    val view = lineWeatherView.createView(AnkoContext.create(ctx))
    // `init` runs before `addView`, with the child views already assigned.
    view.init(lineWeatherView)
    AnkoInternals.addView(this, view)
    return view

}
