/*
 * Builds the resort front page from presenter callbacks. After onCreate injects the presenter and
 * mappers, onViewCreated adds a navigation bar view and starts the presenter. The MainView
 * callbacks frontDataResponse, frontWeatherNowResponse and frontShowNextResponse each map their
 * event with an injected mapper, build an Anko view and append it to a container of the
 * FrontPageUI held in ui. Layout sizes come from UtilsConfigFrontPage, and frontShowNextResponse
 * writes new weather and event heights back through it. The action methods called from the built
 * views forward user taps to the presenter.
 */
package clean.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.cardview.widget.CardView

import clean.data.frameworks.loggers.LoggerPretty
import clean.data.legacyData.nameEstablishment
import clean.di.MyLibDependencyInjectionHelper
import clean.di.subcomponent.MainActivityModule
import clean.domain.interactor.event.front.FrontDataEvent
import clean.domain.interactor.event.front.NextShowDataEvent
import clean.domain.interactor.event.front.WeatherNowDataEvent
import clean.ui.legacyUI.applicationLegacyUI
import clean.ui.legacyUI.getItemNextActivity
import clean.ui.legacyUI.getStringForKey
import clean.ui.legacyUI.hideNavBar
import clean.ui.legacyUI.onBackTabButtonControl
import clean.ui.legacyUI.setKeyFont
import clean.ui.legacyUI.setkeyImage
import clean.ui.legacyUI.ShowNavBar
import clean.ui.presenter.MainPresenter
import clean.ui.screens.main.FrontPageUI
import clean.ui.util.front.StringFrontPage
import clean.ui.util.front.TemplatesFontFrontPage
import clean.ui.util.front.UtilsConfigFrontPage
import clean.ui.view.MainView
import clean.ui.view.frontPage.normeRex.ClipRevealFrameK
import clean.ui.view.frontPage.normeRex.LineWeatherView
import clean.ui.view.frontPage.normeRex.LinesEventCalendar
import clean.ui.view.frontPage.normeRex.NavBarView
import clean.ui.view.frontPage.normeRex.paintChildrenView
import clean.ui.view.frontPage.stay.GlobeView_3_NormeRex
import clean.ui.view.frontPage.stay.GlobeView_4_NormeRex
import clean.ui.view.frontPage.stay.GlobeView_5_NormeRex
import clean.ui.viewmodel.front.ElementLevel1Model
import clean.ui.viewmodel.front.FrontModel
import clean.ui.viewmodel.front.entity.NextShowModel
import clean.ui.viewmodel.front.mapper.FrontLevel1Mapper
import clean.ui.viewmodel.front.mapper.FrontLevel2Mapper
import clean.ui.viewmodel.front.mapper.FrontModelMapper
import clean.ui.viewmodel.front.mapper.NextShowModelMapper
import clean.ui.viewmodel.front.mapper.WeatherNowModelMapper

import com.example.octodroid.views.helpers.ProgressDialogHelper
import com.ogaclejapan.arclayout.ArcLayout

import javax.inject.Inject

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.matchParent

import smart.resortuno.analytics.Gestion_Eventos
import smart.resortuno.fragments.TabButtonControl
import smart.resortuno.lib.Utils
import smart.resortuno.new_frontpage.Function_NewFrontPage
import smart.resortuno.new_frontpage.Item_Shedule_FrontPage

import xyz.fenrador.kotlinexample.mvp.view.BaseView

class FragmentFrontPageKotlin : BaseFragment<FrontPageUI>(), MainView, BaseView, TabButtonControl{
    /**
     * One FrontPageUI per fragment instance; every view built below is appended to one of its
     * containers.
     */
    override val ui: FrontPageUI = FrontPageUI()
    /**
     * Stays null until initView runs in onCreate; showProgress and hideProgress use safe calls, so
     * before that they do nothing.
     */
    private var progressDialogHelper: ProgressDialogHelper? = null

    @Inject
    lateinit var presenter: MainPresenter

    @Inject
    lateinit var frontLevel1Mapper: FrontLevel1Mapper

    @Inject
    lateinit var frontLevel2Mapper: FrontLevel2Mapper

    @Inject
    lateinit var frontModelMapper: FrontModelMapper

    @Inject
    lateinit var weatherNowModelMapper: WeatherNowModelMapper

    @Inject
    lateinit var nextShowModelMapper: NextShowModelMapper


    /**
     * initView runs before injection, which is fine because it touches only the navigation bar and
     * the dialog helper, not the lateinit fields.
     */
    public override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        initView()

        // Fills every @Inject field through a subcomponent built with MainActivityModule(this);
        // any use of presenter or a mapper before this throws because the fields are lateinit.
        MyLibDependencyInjectionHelper
        .getApplicationComponent(applicationLegacyUI)
        .plus(MainActivityModule(this))
        .injectTo(this)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each size is read from a fresh UtilsConfigFrontPage, and context!! throws if the
        // fragment is no longer attached.
        val heightNavBar = UtilsConfigFrontPage(context!!).heightNavBar
        val widthDevice = Utils.getWidthDevice(context)
        val marginElementNavBar = UtilsConfigFrontPage(context!!).marginElementNavBar
        val widthImageNavBar = UtilsConfigFrontPage(context!!).widthImageNavBar
        val widthTextViewNavBAr = UtilsConfigFrontPage(context!!).widthTextViewNavBAr
        val heightInContentNavBarImage = UtilsConfigFrontPage(context!!).heightInContentNavBarImage
        val heightInContentNavBarText = UtilsConfigFrontPage(context!!).heightInContentNavBarText
        val navBarView = NavBarView(nameEstablishment
                , heightNavBar
                , widthDevice
                , marginElementNavBar
                , widthImageNavBar
                , widthTextViewNavBAr
                , heightInContentNavBarImage
                , heightInContentNavBarText
                , AnkoContext.create(context!!, this))
        // The NavBarView holds an AnkoContext that carries this fragment as owner, while
        // createView gets a context-only AnkoContext; the result is appended to the navigation bar
        // container.
        val View_NavBar = navBarView.createView(AnkoContext.create(context!!))
        ui.layoutContentNavBar.addView(View_NavBar)
        Gestion_Eventos.sendEventFirebaseScreen(context, "resort start page", "resort homepage", true)
        // The presenter is started only after the navigation bar view is in place.
        presenter.onCreate()
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        LoggerPretty.d("fragmentfrontpagekotlin ondestroy")
        // Undoes the hideNavBar calls made in initView and onResume.
        ShowNavBar(context!!)
    }

    public override fun onResume(){
        super.onResume()
        LoggerPretty.d("fragmentfrontpagekotlin onResume")
        presenter.onResume()
        // Hidden again on every resume, in case it was shown while the fragment was in the
        // background.
        hideNavBar()
    }


    public override fun onPause(){
        super.onPause()
        LoggerPretty.d("fragmentfrontpagekotlin onpause")
        presenter.onPause()
    }


    override fun backTabButtonAction() {
        onBackTabButtonControl()
    }

    /**
     * Does nothing; this tab offers no forward action.
     */
    override fun nextTabButtonAction() {
    }

    override fun showProgress() {
        LoggerPretty.d("dentro de showProgress")
        progressDialogHelper?.show()
    }

    override fun hideProgress() {
        progressDialogHelper?.dismiss()
    }

    /**
     * Ignored; the background image is set in frontDataResponse from the mapped front model.
     */
    override fun showBackground(id_imagen: String) {
    }

    override fun frontWeatherNowResponse(weatherNowDataEvent: WeatherNowDataEvent) {

        // The mapper may return null, and then no weather line is added and the weather container
        // stays empty.
        val weatherNowModel = weatherNowModelMapper.transform(weatherNowDataEvent.weatherNowData, context!!)
        if (weatherNowModel != null) {
            val heightWeather = UtilsConfigFrontPage(context!!).heightWeather
            val widthDevice = Utils.getWidthDevice(context)
            var line_weatherView = LineWeatherView(heightWeather
                    , widthDevice
                    , weatherNowModel
                    , AnkoContext.create(context!!, this))
            var View_LineWeather = line_weatherView.createView(AnkoContext.create(context!!))
            // addView appends, so each call adds one more weather line rather than replacing the
            // earlier one.
            ui.layoutContentWeather.addView(View_LineWeather)
        }
    }

    override fun frontShowNextResponse(nextShowData: NextShowDataEvent) {
        val nextShowModel = nextShowModelMapper.transform(context!!, nextShowData.showNextData)
        val heightActivityEvent = UtilsConfigFrontPage(context!!).heightActivityEvent
        // The event area takes over the weather area's height: with heightActivityEvent 200 and
        // heightWeather 80, the event container becomes 200 + 80 = 280 and the weather container
        // becomes 0.
        val newHeightActivityEvent = heightActivityEvent + UtilsConfigFrontPage(context!!).heightWeather
        UtilsConfigFrontPage(context!!).heightActivityEvent = newHeightActivityEvent
        ui.layoutContentEventCalendar.setLayoutParams(LinearLayout.LayoutParams(matchParent, newHeightActivityEvent))
        ui.layoutContentWeather.setLayoutParams(LinearLayout.LayoutParams(matchParent, 0))
        // Because heightWeather is stored as 0, a repeat call adds nothing more to the event
        // height.
        UtilsConfigFrontPage(context!!).heightWeather = 0
        val itemNextActivity: Item_Shedule_FrontPage? =  context!!.getItemNextActivity()
        // The item may be null; if GetItemNameActivity throws for any reason, the name falls back
        // to an empty string and the line is still drawn.
        val nameActivity:String = try{
            Function_NewFrontPage.GetItemNameActivity (context,itemNextActivity)
        }catch (e:Exception ) {
            ""
        }
        val widthDevice = Utils.getWidthDevice(context)

        var line_eventCalendar: LinesEventCalendar = LinesEventCalendar(newHeightActivityEvent
                , widthDevice
                , nextShowModel
                , itemNextActivity
                , nameActivity
                , AnkoContext.create(context!!, this))
        val View_LineNextEvent = line_eventCalendar.createView(AnkoContext.create(context!!))
        ui.layoutContentEventCalendar.addView(View_LineNextEvent)

    }

    override fun frontDataResponse(frontData: FrontDataEvent) {
        // Starts as an empty plain View, which is what gets added when no globe layout matches the
        // element count.
        var bubbleView : View = View(context)
        var frontModel: FrontModel = frontModelMapper.transform(frontData.frontData)
        var frontLevel1: List<ElementLevel1Model>? = frontLevel1Mapper.transform(applicationLegacyUI, frontData.frontData)
        // Error branch: taken only when there are no level-1 elements and the errors field is
        // non-null, since toString on a non-null value is never null. The error text view is given
        // its height and the localized error string with its font, and no bubble view is added.
        if ((frontLevel1 == null || frontLevel1.size == 0) && frontData.frontData?.errors?.toString() != null) {
            LoggerPretty.d("cargando error de conexion")
            ui.layoutTextNoConnection.setLayoutParams(LinearLayout.LayoutParams(matchParent, UtilsConfigFrontPage(context!!).heighTextNoConnection))
            context!!.getStringForKey(StringFrontPage.MOB_FRONTV3_ERR_TEXT).setKeyFont(context!!, TemplatesFontFrontPage.MOB_FRONTV3_ERR_TEXT_FONT, ui.textViewErrFront)
        }else {
            // Exactly 3, 4 or 5 elements choose a matching globe layout. Any other size, including
            // null or 0 with no errors, or 6, keeps the empty View created above.
            when (frontLevel1?.size) {
                3 -> {
                    val heightView = UtilsConfigFrontPage(context!!).heightContentGlobes
                    var globeView3_NormeRex = GlobeView_3_NormeRex(heightView, frontLevel1, AnkoContext.create(context!!, this))
                    bubbleView = globeView3_NormeRex.createView(AnkoContext.create(context!!))
                }
                4 -> {
                    val heightView = UtilsConfigFrontPage(context!!).heightContentGlobes
                    var globeView4_NormeRex = GlobeView_4_NormeRex(heightView, frontLevel1, AnkoContext.create(context!!, this))
                    bubbleView = globeView4_NormeRex.createView(AnkoContext.create(context!!))
                }
                5 -> {
                    val heightView = UtilsConfigFrontPage(context!!).heightContentGlobes
                    var globeView5_NormeRex = GlobeView_5_NormeRex(heightView, frontLevel1, AnkoContext.create(context!!, this))
                    bubbleView = globeView5_NormeRex.createView(AnkoContext.create(context!!))
                }
            }
            ui.layoutContentBubles.addView(bubbleView)
        }

        // Runs in both branches, so the background image is set even when the connection error
        // text is shown, scaled to the full device size with center crop.
        context!!.setkeyImage(frontModel.backgroundImage,ui.imagenBackground, Utils.getWidthDevice(context)
                                                                                            , Utils.getHeightDevice(context)
                                                                                            , ImageView.ScaleType.CENTER_CROP)
    }


    override fun showMessage(message: String){}

    /**
     * Called from onCreate; it hides the system navigation bar and creates the progress dialog
     * helper used by showProgress and hideProgress.
     */
    fun initView() {
        //Hide barra de scroll navigation
        hideNavBar()

        val context = context!!
        progressDialogHelper = ProgressDialogHelper(context)
    }

    /**
     * The card argument is not used; every call simply starts the search action.
     */
    fun actionCardview(callback:CardView){
        presenter.onclickSearch()
    }

    /**
     * Taps on a globe with no model are ignored; otherwise the globe's position and diameter go to
     * the presenter along with the element.
     */
    fun actionOnclickGlobe (elementLevel1Model: ElementLevel1Model? ,context:Context, positionLeft:Int, positionTop:Int, diametro:Int){
        elementLevel1Model?.let {
            presenter.onclickGlobe(it,context,positionLeft, positionTop, diametro)
        }
    }

    fun actionOnclickEventNavBarLeft (callback : View) {
        presenter.onclickNavMenu()
    }

    fun actionOnclickEventNavBarRight (callback : View) {
        presenter.onclickNavUserInfo()
    }

    fun actionOnclickWeather (callback : View) {
        presenter.onclickNavWeather()
    }

    /**
     * Needs an attached fragment because context!! is passed on with the show model.
     */
    fun actionOnclickNextShow (nextShow: NextShowModel) {
        presenter.onclickNextShow(nextShow,context!!)
    }

    fun actionOnclickNextActivity (item_Shedule_FrontPage: Item_Shedule_FrontPage) {
        presenter.onclickNextActivity(item_Shedule_FrontPage,context!!)
    }

    /**
     * Draws the child elements of a tapped globe at its position and diameter through
     * paintChildrenView, with this fragment as the host.
     */
    override fun paintChildren(elementLevel1Model: ElementLevel1Model, positionLeft: Int, positionTop: Int, diametro: Int) {
        paintChildrenView(elementLevel1Model, positionLeft, positionTop, diametro, this)
    }

    /**
     * Passes ui as well, so the presenter can reach the page containers while hiding the children
     * with the reveal frame's centre and radii.
     */
    fun onclickHideChildren(clipRevealFrame: ClipRevealFrameK, cx: Int, cy: Int, endRadius: Float, startRadius: Float, arcLayout  : ArcLayout){
        presenter.onclickHideChildren(clipRevealFrame, cx, cy, endRadius, startRadius, arcLayout, ui )
    }

}
