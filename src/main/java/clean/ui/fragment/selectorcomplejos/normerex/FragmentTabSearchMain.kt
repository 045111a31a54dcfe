/*
 * Shows the stay screen of the NormeRex selector, picking between a stay card, a no-stays message,
 * a reload prompt or a login form. An injected presenter handles searches, button actions, resort
 * loading and logout, and calls back into StaysDataResponse and LogoutDataResponse. On creation
 * the fragment resets shared selector state and hides the nav bar. It then injects its fields
 * through a subcomponent that takes the fragment itself as the view, and only after that calls
 * presenter.onCreate. The fragment is also its own network listener: net and netelastic point at
 * it, so server replies reach onResponse and onResponseElastic.
 */
package clean.ui.fragment.selectorcomplejos.normerex

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.cardview.widget.CardView

import clean.data.frameworks.loggers.LoggerPretty
import clean.data.legacyData.sendFirebaseEventScreen
import clean.di.MyLibDependencyInjectionHelper
import clean.di.subcomponent.SelectorMainModule
import clean.domain.interactor.event.staysNormeRex.LogoutNormeRexDataEvent
import clean.domain.interactor.event.staysNormeRex.StayNormeRexDataEvent
import clean.ui.fragment.BaseFragment
import clean.ui.legacyUI.getApplicationLegacyInicioUI
import clean.ui.legacyUI.paintBackgroundWithTemplate
import clean.ui.legacyUI.getIdImageForKey
import clean.ui.legacyUI.setkeyImage
import clean.ui.presenter.FragmentSelectorMainPresenter
import clean.ui.screens.selectorcomplex.normerex.FragmentStayLoggedUI
import clean.ui.util.front.TemplatesImagesSelectorComplex
import clean.ui.util.selectorcomplex.normerex.StringStayLogged
import clean.ui.util.selectorcomplex.normerex.TemplatesImagesStayLogged
import clean.ui.util.selectorcomplex.normerex.UtilsConfigStayLogged
import clean.ui.view.SelectorComplexMainView
import clean.ui.view.selectorcomplex.normerex.CardStayView
import clean.ui.view.selectorcomplex.normerex.ContentLogin
import clean.ui.view.selectorcomplex.normerex.NoStayView
import clean.ui.view.selectorcomplex.normerex.ReloadStay
import clean.ui.viewmodel.staysNormeRex.mapper.LogoutModelMapper
import clean.ui.viewmodel.staysNormeRex.mapper.StayModelMapper

import normerex.introdestination.functions.Funciones_Elastic
import normerex.introdestination.functions.Funciones_Search_List
import es.obnotix.parkparquesreunidos.function.Funciones_Stay
import normerex.introdestination.functions.header_str_geo
import normerex.introdestination.functions.id_imagen_background
import normerex.introdestination.functions.lat_posicion
import normerex.introdestination.functions.lon_posicion
import normerex.introdestination.functions.fragmentActivity
import normerex.introdestination.functions.UtilsSelector
import normerex.introdestination.functions.UtilsStay
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Nav_Control
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Advanced
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Simple
import normerex.introdestination.loading.Loading
import normerex.introdestination.navigation.Almacen_Navegacion_Stay
import normerex.introdestination.navigation.Gestion_Nav_Bar_Stay
import normerex.introdestination.navigation.Gestion_View_Stay_Free
import normerex.introdestination.views.View_Tab_View_AND_Button

import com.example.octodroid.views.helpers.ProgressDialogHelper

import javax.inject.Inject

import org.jetbrains.anko.AnkoContext

import smart.resortuno.interfaces.NetworkInterface
import smart.resortuno.interfaces.NetworkInterfaceElastic
import smart.resortuno.lib.FuncionesMemory
import smart.resortuno.lib.FuncionesNodes
import smart.resortuno.lib.Logger
import smart.resortuno.lib.Utils
import smart.resortuno.selectordestinations.Constants_Selector

import xyz.fenrador.kotlinexample.mvp.view.BaseView

/**
 * Besides its presenter role, the fragment implements the navigation and return-parameter
 * interfaces, so popups and the nav stack call it directly. It also implements both network
 * interfaces, so it is passed to requests as the listener.
 */
class FragmentTabSearchMain : BaseFragment<FragmentStayLoggedUI>(), SelectorComplexMainView, BaseView,
        Fragment_Nav_Control, Fragment_Return_Param_Simple,
        Fragment_Return_Param_Advanced, NetworkInterface, NetworkInterfaceElastic {


    /**
     * Filled by injectTo in onCreate; lateinit, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var logoutModelMapper: LogoutModelMapper
    /**
     * Set to this in initView and forwarded to every presenter call, so replies to those requests
     * come back to onResponse.
     */
    internal lateinit var net: NetworkInterface
    internal lateinit var netelastic: NetworkInterfaceElastic
    @Inject
    lateinit var presenter: FragmentSelectorMainPresenter
    /**
     * Built in initView from the attached context; null until then, which is why showProgress and
     * hideProgress use null-checked calls.
     */
    private var progressDialogHelper: ProgressDialogHelper? = null
    @Inject
    lateinit var stayModelMapper: StayModelMapper


    /**
     * The presenter is told before super.onPause runs, so it reacts while the fragment still
     * counts as resumed.
     */
    override fun onPause() {
        presenter.onPause()
        Logger.debugSR1_Full(TAG_GENERAL, "onPause enter")
        super.onPause()
        Logger.debugSR1_Full(TAG_GENERAL, "onPause exit")
    }

    override fun onResume() {
        presenter.onResume()
        Logger.debugSR1_Full(TAG_GENERAL, "onResume enter")
        super.onResume()
        Logger.debugSR1_Full(TAG_GENERAL, "onResume exit")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        Logger.debugSR1_Full(TAG_GENERAL, "onActivityCreated enter")
        super.onActivityCreated(savedInstanceState)
        Logger.debugSR1_Full(TAG_GENERAL, "onActivityCreated exit")
    }

    override fun onDestroyView() {
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroyView enter")
        super.onDestroyView()
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroyView exit")
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        Logger.debugSR1_Full(TAG_GENERAL, "onViewStateRestored enter")
        super.onViewStateRestored(savedInstanceState)
        Logger.debugSR1_Full(TAG_GENERAL, "onViewStateRestored exit")
    }

    override fun onInflate(activity: Activity?, attrs: AttributeSet?, savedInstanceState: Bundle?) {
        Logger.debugSR1_Full(TAG_GENERAL, "onInflate enter", "")
        super.onInflate(activity, attrs, savedInstanceState)
        Logger.debugSR1_Full(TAG_GENERAL, "onInflate exit", "")
    }

    /**
     * Tears down in order: dismiss any open progress dialog, release drawables held by the
     * template view, then drop the background layout and the shared handler. imageSwitcherHandler
     * lives in the companion object, so clearing it affects every instance. The try blocks keep a
     * failure in cleanup from stopping the rest.
     */
    override fun onDestroy() {
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroy enter")
        super.onDestroy()
        try {
            hideProgress()
        } catch (ex: Exception) {
            //error
        }
        //liberar recursos imageviews
        FuncionesMemory.nullViewDrawablesRecursive(view)
        FuncionesMemory.unbindDrawables(view)
        Layout_Fondo = null
        try {
            imageSwitcherHandler = null
        } catch (ex: Exception) {
            //error
        }

        System.gc()
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroy exit")
    }

    override fun onStart() {
        Logger.debugSR1_Full(TAG_GENERAL, "onStart enter")
        super.onStart()
        Logger.debugSR1_Full(TAG_GENERAL, "onStart exit")
    }

    override fun onStop() {
        Logger.debugSR1_Full(TAG_GENERAL, "onStop enter")
        super.onStop()
        Logger.debugSR1_Full(TAG_GENERAL, "onStop exit")
    }

    /**
     * Stores TAG_GENERAL under "tag" so that onCreate can log it when the fragment is recreated
     * from saved state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        Logger.debugSR1_Full(TAG_GENERAL, "onSaveInstanceState enter")
        super.onSaveInstanceState(outState)
        outState.putString("tag", TAG_GENERAL)
        Logger.debugSR1_Full(TAG_GENERAL, "onSaveInstanceState exit")
    }


    override fun onAttach(activity: Activity?) {
        Logger.debugSR1_Full(TAG_GENERAL, "onAttach enter")
        super.onAttach(activity)
        Logger.debugSR1_Full(TAG_GENERAL, "onAttach exit")
    }

    override fun onDetach() {
        Logger.debugSR1_Full(TAG_GENERAL, "onDetach enter")
        super.onDetach()
        Logger.debugSR1_Full(TAG_GENERAL, "onDetach exit")
    }


    /**
     * initView runs before injection because it touches no injected field. presenter.onCreate must
     * come after injectTo, since presenter is lateinit and only set there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            val temporal = savedInstanceState.getString("tag")
            Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState.tag=" + (if (null == temporal) "null" else temporal))
        } else {
            Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState is null")
        }


        LoggerPretty.d("fragmentfrontpagekotlin oncreate")

        LoggerPretty.d("NEWFRONT onCreate")
        initView()

        // The subcomponent receives SelectorMainModule(this), which gives the presenter this
        // fragment as its view; injectTo then fills the three @Inject fields.
        MyLibDependencyInjectionHelper.getApplicationComponent(getApplicationLegacyInicioUI()).plus(SelectorMainModule(this))
                .injectTo(this)
        presenter.onCreate()
    }

    /**
     * Back navigation is handled by the shared stay navigation store, not by the fragment manager.
     */
    override fun backFragmentAction() {
        Almacen_Navegacion_Stay.Back_Navegation_View()
    }

    override fun nextFragmentAction() {
    }

    /**
     * Holds the widgets that the data callbacks redraw: relativeStay as the content container,
     * imagenBackground, buttonLogout and layoutContentOr.
     */
    override val ui: FragmentStayLoggedUI = FragmentStayLoggedUI()

    /**
     * Replaced by a fresh LinearLayout on each CargarTemplate call and set to null in onDestroy.
     */
    var Layout_Fondo: LinearLayout? = null


    /**
     * Builds the initial location template inside container with a new background layout. If
     * loading throws, the error is swallowed and the previous value of view is returned, which may
     * be null.
     */
    fun CargarTemplate(container: ViewGroup): View? {
        try {
            Layout_Fondo = LinearLayout(context)

            view = Gestion_View_Stay_Free.Load_View_InicialLocationTemplate(container, Layout_Fondo)
        } catch (ex: Exception) {
            //error
        }

        return view
    }

    /**
     * This member property hides Fragment.getView for Kotlin code in this class, so onDestroy
     * releases drawables from the view returned by CargarTemplate.
     */
    internal var view: View? = null

    /**
     * Resets state shared with the selector helpers before the screen is shown. It clears the geo
     * header, the geo button and location-changed flags, and the animation counter, and takes a
     * new background id. It then hides the nav bar and marks the app as started in shared
     * preferences. context!! requires the fragment to be attached, which holds when this is called
     * from onCreate.
     */
    fun initView() {


        net = this
        netelastic = this

        id_imagen_background = Utils.getNumberId()
        animationCounter = 0
        header_str_geo = ""

        UtilsSelector.pulso_boton_geo = false
        UtilsSelector.onlocationchangedGeo = false


        progressDialogHelper = ProgressDialogHelper(context!!)

        try {
            View_Tab_View_AND_Button.LoadNavBar()
        } catch (ex: Exception) {
            //error
        }

        try {
            // The height is set to zero before NavBarInVisible is called, so layouts sized from
            // Tamanio_Height_NavBar get no space for the bar.
            Gestion_Nav_Bar_Stay.Tamanio_Height_NavBar = 0 //bar invisible

            Gestion_Nav_Bar_Stay.NavBarInVisible()
            View_Tab_View_AND_Button.MostrarOnlyFragment()
        } catch (ex: Exception) {
            //error
        }

        // Writes "1" under the initial-app key as a unique shared value.
        FuncionesNodes.saveSharedUnique(context, Constants_Selector.SHAREPREFERENCES_INICIAL_APP, "1")

        Loading.HideLoading()

        // Uses UtilsSelector.net as the listener here, not this fragment's net field.
        Funciones_Stay.checkAndCallVisitor(context, UtilsSelector.net)
    }

    /**
     * Shared by all instances of the fragment, not held per instance.
     */
    companion object {
        var imageSwitcherHandler: Handler? = null

        var animationCounter = 0
    }

    /**
     * Instance tag used for every lifecycle log line and saved into the state bundle.
     */
    var TAG_GENERAL = "FRAGMENT_TAB_SEARCH_MAIN"


    /**
     * Hides the loading overlay first, then hands the raw reply to the search-list handler with
     * fixed arguments false and 0.
     */
    override fun onResponse(success: Int, content: String, whoIsCalling: Int) {
        Loading.HideLoading()
        Funciones_Search_List.GestionInfoServer(context, success, content, whoIsCalling, false, 0)
    }

    /**
     * Passes the elastic reply on together with the current geo header and position, plus net as
     * the listener for any further request made by the handler.
     */
    override fun onResponseElastic(success: Int, content: String, whoIsCalling: Int) {
        //cargar Elastic aquí
        Funciones_Elastic.GestionInfoServer(context, success, content, whoIsCalling, header_str_geo, lat_posicion, lon_posicion, net)
    }

    /**
     * Acts only when the geo-check popup returns option 1, opening the location settings; any
     * other identifier or option is ignored.
     */
    override fun Return_Param_Simple(identificador: String, option: Int) {
        if (identificador == "POPUP_CHECK_GEO" && option == 1) {
            //mostrar geoLocalizacion
            UtilsStay.goToLocationSettings(fragmentActivity)
        }
    }

    /**
     * No advanced return parameters are handled; the call is accepted and ignored.
     */
    override fun Return_Param_Advanced(identificador: String, option: Int, info: String) {
    }

    /**
     * Background changes are drawn by the data callbacks instead, so this hook does nothing.
     */
    override fun showBackground(id: String) {

    }

    override fun showProgress() {
        LoggerPretty.d("dentro de showProgress")
        progressDialogHelper?.show()
    }

    override fun hideProgress() {
        progressDialogHelper?.dismiss()
    }

    override fun showMessage(message: String) {
    }

    /**
     * True once any stay callback has drawn content, because every path in StaysDataResponse
     * leaves exactly one child in relativeStay.
     */
    override fun checkInfoStays(): Boolean {
        return ui.relativeStay.childCount > 0
    }

    /**
     * Starts a search through the presenter with both listeners. context!! throws if the fragment
     * is already detached.
     */
    fun actionSearch(callback: CardView) {
        presenter.onclickSearch(context!!, net, netelastic)
    }

    fun actionButton(callback: CardView, action: Int) {
        LoggerPretty.d("actionbutton " + action)
        presenter.onclickActionButton(action, context!!, net, netelastic)
    }

    /**
     * idStay may be null and is passed through to the presenter unchanged.
     */
    fun actionDiscoverResort(idStay: String?) {
        presenter.loadResort(context!!, idStay, net)
    }

    fun logoutClientNormeRex() {
        presenter.logoutClient()
    }

    /**
     * The event data is mapped to a UI model, and the model picks one of four views. A model with
     * no error and no booking number gives the no-stays view; one with no error and a booking
     * gives the stay card. A no-connection error gives a reload prompt, and anything else,
     * including a null model, gives the login form.
     */
    override fun StaysDataResponse(stayNormeRexDataEvent: StayNormeRexDataEvent) {
        LoggerPretty.d("StaysDataResponse " + stayNormeRexDataEvent.staysNormeRexData.toString())

        val stayUI = stayModelMapper.transform(context!!, stayNormeRexDataEvent.staysNormeRexData)

        // Cleared first so that repeated events replace the content instead of stacking views.
        ui.relativeStay.removeAllViews()

        if (stayUI != null && stayUI.error == null) {

            // Logged-in clients report the "welcomePagePle" screen, while the else branch reports
            // "welcomePage".
            sendFirebaseEventScreen(context!!, "welcomePagePle", "welcome", false)
            ui.buttonLogout.visibility = View.VISIBLE

            setkeyImage(context!!, getIdImageForKey(context!!, TemplatesImagesStayLogged.MOB_FRONTV3_LOGOUT_NAVBAR_IMAGE),
                    ui.buttonLogout,
                    UtilsConfigStayLogged(context!!).widthButtonLogout,
                    UtilsConfigStayLogged(context!!).heightButtonLogout, ImageView.ScaleType.FIT_CENTER)

            // A logged-in client without a booking number gets the no-stays background, and
            // layoutContentOr is hidden; the card branch shows it again.
            if (stayUI.numberBooking == null) {
                paintBackgroundWithTemplate(context!!, TemplatesImagesStayLogged.MOB_NORMEREX_LOGINOK_NOSTAYS_BACKGROUND_IMAGE,
                        Utils.getWidthDevice(context), Utils.getHeightDevice(context), ui.imagenBackground)

                ui.layoutContentOr.visibility = View.INVISIBLE
                val viewNoStay = NoStayView(stayUI.nameClient,
                        UtilsConfigStayLogged(context!!).heightContentNoStay,
                        UtilsConfigStayLogged(context!!).widthContentNoStay, 0, AnkoContext.create(context!!, this)).createView(AnkoContext.create(context!!))
                ui.relativeStay.addView(viewNoStay)

            } else {

                ui.layoutContentOr.visibility = View.VISIBLE
                val viewCardStay = CardStayView(stayUI, UtilsConfigStayLogged(context!!).heightContentNoStay,
                        UtilsConfigStayLogged(context!!).widthCardContent, 0, AnkoContext.create(context!!, this)).createView(AnkoContext.create(context!!))
                ui.relativeStay.addView(viewCardStay)

            }

        } else {

            sendFirebaseEventScreen(context!!, "welcomePage", "welcome", false)

            ui.buttonLogout.visibility = View.INVISIBLE

            // The safe call makes a null model compare unequal to NO_CONNECTION, so a null model
            // falls through to the login form.
            if (stayUI?.error == StringStayLogged.NO_CONNECTION) {
                //showError no connection
                presenter.showErrorNoConnection(context!!)

                ui.layoutContentOr.visibility = View.VISIBLE
                val viewReloadStay = ReloadStay(UtilsConfigStayLogged(context!!).heightContentNoStay,
                        UtilsConfigStayLogged(context!!).widthContentNoStay,
                        0,
                        StringStayLogged.MOB_NORMEREX_LOGIN_NOCONNECTION_TEXT,
                        AnkoContext.create(context!!, this)).createView(AnkoContext.create(context!!))
                ui.relativeStay.addView(viewReloadStay)

            } else {
                ui.layoutContentOr.visibility = View.VISIBLE
                val viewLogin = ContentLogin(UtilsConfigStayLogged(context!!).heightContentNoStay,
                        UtilsConfigStayLogged(context!!).widthContentNoStay, 0, AnkoContext.create(context!!, this)).createView(AnkoContext.create(context!!))
                ui.relativeStay.addView(viewLogin)
            }
        }
    }

    /**
     * Handles three cases. On success it restores the main selector background and shows the login
     * form. On a no-connection error it only shows the presenter's error and leaves the screen as
     * it was. On any other error it shows a reload prompt with the logout error text.
     */
    override fun LogoutDataResponse(logoutNormeRexDataEvent: LogoutNormeRexDataEvent) {

        val template = TemplatesImagesSelectorComplex.SELECTOR_NORMEREX_MAIN_SCREEN_BACKGROUND

        val modelLogout = logoutModelMapper.transform(context!!, logoutNormeRexDataEvent.logoutNormeRexData)

        // Comparing to true also covers a null model. A null model, or one with success not true
        // and no error, matches neither branch and leaves the screen unchanged.
        if (modelLogout?.success == true) {

            paintBackgroundWithTemplate(context!!, template,
                    Utils.getWidthDevice(context), Utils.getHeightDevice(context), ui.imagenBackground)

            ui.relativeStay.removeAllViews()

            // After logout there is nothing to log out of, so the button is hidden and the login
            // form takes its place.
            ui.buttonLogout.visibility = View.INVISIBLE
            ui.layoutContentOr.visibility = View.VISIBLE

            val viewLogin = ContentLogin(UtilsConfigStayLogged(context!!).heightContentNoStay,
                    UtilsConfigStayLogged(context!!).widthContentNoStay, 0, AnkoContext.create(context!!, this)).createView(AnkoContext.create(context!!))
            ui.relativeStay.addView(viewLogin)

        } else if (modelLogout?.error != null) {
            if (modelLogout.error == StringStayLogged.NO_CONNECTION) {
                //si no hay conexion
                presenter.showErrorNoConnection(context!!)
            } else {
                paintBackgroundWithTemplate(context!!, template,
                        Utils.getWidthDevice(context), Utils.getHeightDevice(context), ui.imagenBackground)
                ui.layoutContentOr.visibility = View.VISIBLE
                val viewLogin = ReloadStay(UtilsConfigStayLogged(context!!).heightContentNoStay,
                        UtilsConfigStayLogged(context!!).widthContentNoStay, 0,
                        StringStayLogged.MOB_LOGOUT_ERROR_TEXT,
                        AnkoContext.create(context!!, this)).createView(AnkoContext.create(context!!))
                // Cleared just before adding, so the reload prompt replaces whatever stay content
                // was showing.
                ui.relativeStay.removeAllViews()
                ui.relativeStay.addView(viewLogin)
            }
        }
    }

}
