/*
 * Declares the main screen's view contract. Front, next-show and weather results arrive as data
 * events. A background is shown by id. Child elements are painted at given left and top positions
 * with a diameter.
 */
package clean.ui.view

import clean.domain.interactor.event.front.FrontDataEvent
import clean.domain.interactor.event.front.NextShowDataEvent
import clean.domain.interactor.event.front.WeatherNowDataEvent
import clean.ui.viewmodel.front.ElementLevel1Model

import xyz.fenrador.kotlinexample.mvp.view.BaseView

interface MainView : PresentationView, BaseView {

    fun frontDataResponse(frontData: FrontDataEvent)

    fun frontShowNextResponse(nextShowData: NextShowDataEvent)

    fun frontWeatherNowResponse(weatherNowDataEvent: WeatherNowDataEvent)

    fun showBackground(id: String)

    fun paintChildren(elementLevel1Model: ElementLevel1Model, positionLeft: Int, positionTop: Int, diametro: Int)


}
