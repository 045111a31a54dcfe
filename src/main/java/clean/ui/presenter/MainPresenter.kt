/*
 * Presents the front page. Creation shows a progress indicator and hands the front-elements and
 * next-show interactors to the executor. Their results return as bus events, which reach the
 * onEvent overloads only while the presenter is registered, between onResume and onPause in
 * Presenter, and are forwarded to the view. Click handlers pass navigation on to legacy helpers,
 * and globe clicks either expand children in the view or redirect.
 */
package clean.ui.presenter

import android.content.Context
import android.view.View

import clean.data.frameworks.loggers.LoggerPretty
import clean.domain.interactor.base.Bus
import clean.domain.interactor.base.InteractorExecutor
import clean.domain.interactor.event.front.FrontDataEvent
import clean.domain.interactor.event.front.NextShowDataEvent
import clean.domain.interactor.event.front.WeatherNowDataEvent
import clean.domain.interactor.front.GetFrontElementsInteractor
import clean.domain.interactor.front.GetFrontNextShowInteractor
import clean.domain.interactor.front.GetWeatherNowInteractor
import clean.ui.legacyUI.onclickActionNextActivity
import clean.ui.legacyUI.navto
import clean.ui.legacyUI.navtoShow
import clean.ui.legacyUI.redirigirActionBubles
import clean.ui.legacyUI.actionMenu
import clean.ui.screens.main.FrontPageUI
import clean.ui.view.MainView
import clean.ui.view.frontPage.normeRex.ClipRevealFrameK
import clean.ui.view.frontPage.normeRex.hideMenu
import clean.ui.viewmodel.front.ElementLevel1Model
import clean.ui.viewmodel.front.entity.NextShowModel

import com.ogaclejapan.arclayout.ArcLayout

import smart.resortuno.new_frontpage.Item_Shedule_FrontPage

class MainPresenter(
        override val view: MainView,
        override val bus: Bus,
        val frontElementsInteractor: GetFrontElementsInteractor,
        val frontNextShowInteractor: GetFrontNextShowInteractor,
        val weatherNowInteractor: GetWeatherNowInteractor,
        val interactorExecutor: InteractorExecutor) : Presenter<MainView> {

    /**
     * The super call unregisters from the bus. Dropping it would leave the presenter receiving
     * events while paused.
     */
    public override fun onPause() {
        super.onPause()

    }

    /**
     * The super call registers on the bus. Without it, none of the onEvent handlers would run.
     */
    public override fun onResume() {
        super.onResume()

    }

    /**
     * Front data does not hide the progress indicator. Only the next-show and weather handlers
     * call hideProgress.
     */
    fun onEvent(event: FrontDataEvent) {
        LoggerPretty.d("onevent frontdata 1")
        view.frontDataResponse(event)
        LoggerPretty.d("onevent frontdata 2")
    }

    fun onEvent(event_show: NextShowDataEvent) {
        view.frontShowNextResponse(event_show)
        LoggerPretty.d("onevent next")
        view.hideProgress()
    }

    fun onEvent(weather_now: WeatherNowDataEvent) {
        view.frontWeatherNowResponse(weather_now)
        LoggerPretty.d("onevent weather")
        view.hideProgress()
    }

    /**
     * Progress is shown before either interactor starts, so it is already visible when the
     * NextShowDataEvent handler hides it.
     */
    public override fun onCreate() {
        super.onCreate()
        LoggerPretty.d("NEWFRONT oncreate mainpresenter")
        view.showProgress()
        interactorExecutor.execute(frontElementsInteractor)
        interactorExecutor.execute(frontNextShowInteractor)
    }

    public fun onclickSearch() {
        navto(215)
    }

    /**
     * Children are painted only when the list is non-null and has at least one entry. A null list
     * redirects with null, and an empty one redirects with an empty mutable list.
     */
    public fun onclickGlobe(elementLevel1Model: ElementLevel1Model, context: Context, positionLeft: Int, positionTop: Int, diametro: Int) {
        if (elementLevel1Model.children != null && elementLevel1Model.children.size > 0) {
            view.paintChildren(elementLevel1Model, positionLeft, positionTop, diametro)
        } else {
            redirigirActionBubles(elementLevel1Model.dataMemberModel, elementLevel1Model.children?.toMutableList(), context)
        }
    }

    public fun onclickNavUserInfo() {
        navto(60)
    }

    public fun onclickNavWeather() {
        navto(70)
    }

    public fun onclickNextShow(nextShow: NextShowModel, context: Context) {
        navtoShow(nextShow, context)

    }

    public fun onclickNextActivity(item_Shedule_FrontPage: Item_Shedule_FrontPage, context: Context) {
        onclickActionNextActivity(item_Shedule_FrontPage, context)
    }

    public fun onclickNavMenu() {
        actionMenu()
    }


    /**
     * Nothing happens unless the reveal frame is visible, so a click while the menu is already
     * hidden is ignored.
     */
    public fun onclickHideChildren(clipRevealFrame: ClipRevealFrameK, cx: Int, cy: Int, endRadius: Float, startRadius: Float, arcLayout: ArcLayout, ui: FrontPageUI) {
        if (clipRevealFrame.getVisibility() == View.VISIBLE) {
            try {
                hideMenu(clipRevealFrame, cx, cy, endRadius, startRadius, arcLayout, ui)
            }
            catch (e: Exception) {}
        }
    }
}
