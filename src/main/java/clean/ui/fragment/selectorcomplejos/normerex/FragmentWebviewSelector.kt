/*
 * Hosts an AdvancedWebView whose address comes from the last entry of the Almacen_Navegacion_Stay
 * navigation stack, and drives a login flow from the web view's page callbacks. onCreate calls
 * initView, which reads the entry's "action" and "url" and sets up the nav bar unless in login
 * mode; it then injects the presenter and starts it. onViewCreated builds the web view and loads
 * the url. In login mode, onPageStarted counts signin pages and flags the home redirection, and
 * onPageFinished then pushes a new navigation entry, pops navigation or shows an error popup. The
 * flags isactionlogin, isactionhome and clearHistory, plus the signin counter, carry state between
 * these callbacks.
 */
package clean.ui.fragment.selectorcomplejos.normerex

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import clean.data.frameworks.loggers.LoggerPretty
import clean.data.legacyData.sendFirebaseEventLogin
import clean.data.legacyData.sendFirebaseEventScreen
import clean.di.MyLibDependencyInjectionHelper
import clean.di.subcomponent.SelectorWebViewModule
import clean.ui.fragment.BaseFragment
import clean.ui.legacyUI.getApplicationLegacyInicioUI
import clean.ui.presenter.FragmentSelectorWebViewPresenter
import clean.ui.screens.selectorcomplex.normerex.SelectorComplexWebViewUI
import clean.ui.view.SelectorWebViewView
import clean.utilsClean.checkStrTrimEmpty

import normerex.introdestination.alerts.AlertStay
import es.obnotix.parkparquesreunidos.config.Config_Static_IMAGES
import normerex.introdestination.functions.Fuctions_Search
import normerex.introdestination.navigation.Almacen_Navegacion_Stay
import normerex.introdestination.navigation.Gestion_Fragment
import normerex.introdestination.navigation.Gestion_Nav_Bar_Stay
import normerex.introdestination.views.View_Tab_View_AND_Button

import com.example.octodroid.views.helpers.ProgressDialogHelper

import im.delight.android.webview.AdvancedWebView

import java.util.TreeMap

import javax.inject.Inject

import smart.resortuno.config.Clase_Configuracion
import smart.resortuno.lib.FuncionesLanguages
import smart.resortuno.lib.FuncionesMemory
import smart.resortuno.lib.FuncionesUtils
import smart.resortuno.lib.Logger
import smart.resortuno.lib.Utils
import smart.resortuno.modulos.Funciones_Utilidades
import smart.resortuno.tools.Funciones_aux

class FragmentWebviewSelector : BaseFragment<SelectorComplexWebViewUI>(), SelectorWebViewView, xyz.fenrador.kotlinexample.mvp.view.BaseView, es.obnotix.parkparquesreunidos.interfaces.Fragment_Nav_Control, es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Simple, es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Advanced, smart.resortuno.interfaces.NetworkInterface, im.delight.android.webview.AdvancedWebView.Listener{


    var layoutFondo: LinearLayout? = null

    /**
     * The web view is added to this UI's relativeBackground in onViewCreated.
     */
    override val ui: SelectorComplexWebViewUI = SelectorComplexWebViewUI() // is view

    /**
     * showError replaces this with a new AlertStay on each call, and HideError dismisses whichever
     * instance is current.
     */
    var dialog: AlertStay = AlertStay()

    /**
     * Used as the log tag, and also saved under "tag" in onSaveInstanceState; onCreate only logs
     * it back.
     */
    val TAG_GENERAL = "FRAGMENT_TAB_SEARCH_REGIONS"

    private var mWebView: AdvancedWebView? = null

    /**
     * Filled in initView from the "url" navigation parameter and stays empty if that lookup fails.
     * Return_Param_Simple reloads it, and the home branch of onPageFinished overwrites it with the
     * login address.
     */
    var url: String = ""

    var net: smart.resortuno.interfaces.NetworkInterface? = null

    /**
     * Counts signin page starts during login mode. If a finished page is neither success nor error
     * and this is above 1, the error popup is shown.
     */
    internal var contadorWebViewActionLogin = 0

    /**
     * True only when the current navigation entry's "action" parses to 4; every login-specific
     * branch in the page callbacks checks it.
     */
    internal var isactionlogin = false
    /**
     * Set by onPageStarted when the home redirection address starts loading in login mode, and
     * consumed and cleared by the next onPageFinished.
     */
    internal var isactionhome = false
    /**
     * Asks onPageFinished to wipe the web view history, but only on a finish where isactionhome is
     * set.
     */
    var clearHistory = false

    /* DI */
    @Inject
    lateinit var presenter: FragmentSelectorWebViewPresenter

    /* Loader */
    private var progressDialogHelper: ProgressDialogHelper? = null

    /**
     * initView runs before injection. presenter.onCreate must come after injectTo, because reading
     * the lateinit presenter earlier would throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The tag be restored is from the 'onSaveInstanceState'.
        if (savedInstanceState != null) {
            val tag = savedInstanceState.getString("tag")
            Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState.tag=" + (tag ?: "null"))
        } else {
            Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState is null")
        }

        // Resets flags so a re-created fragment does not inherit a pending history wipe or home
        // redirect.
        clearHistory = false

        isactionhome = false

        LoggerPretty.d("fragmentfrontpagekotlin oncreate")
        LoggerPretty.d("NEWFRONT onCreate")

        initView()

        // A subcomponent built with this fragment's module fills the @Inject presenter field.
        MyLibDependencyInjectionHelper.getApplicationComponent(getApplicationLegacyInicioUI())
            .plus(SelectorWebViewModule(this))
            .injectTo(this)

        presenter.onCreate()
    }

    /**
     * Needs an attached context (context!!) and reads the navigation stack, so it is only valid
     * from onCreate onward.
     */
    fun initView() {

        View_Tab_View_AND_Button.MostrarOnlyFragment()

        isactionlogin = false
        contadorWebViewActionLogin = 0

        progressDialogHelper = ProgressDialogHelper(context!!)

        net = this

        // check isactionlogin
        var actioncurrent = -1
        if (Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento() != null) {
            var navegacioncurrent = Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento()
            // A missing or non-numeric "action" is swallowed here and leaves actioncurrent at -1,
            // so login mode stays off. For example, "4" becomes 4 and turns it on, while "abc"
            // throws NumberFormatException and leaves it off.
            try {
                actioncurrent = navegacioncurrent.Obtener_Parametro("action").toInt()
            } catch (e: Exception) {
            }

            if (actioncurrent == 4) {
                isactionlogin = true
            }

        }

        View_Tab_View_AND_Button.MostrarOnlyFragment()

        LoggerPretty.d("isactionlogin " + isactionlogin)

        // ONLY LOAD NAV BAR IF ISN'T THE LOGIN ACTION
        if (!isactionlogin) {

            // The nav bar gets 10% of the device height, for example 192 px on a 1920 px device.
            Gestion_Nav_Bar_Stay.Tamanio_Height_NavBar = (Utils.getHeightDevice(getContext()) * 0.1).toInt()
            Gestion_Nav_Bar_Stay.NavBarVisible()

            try {
                Gestion_Nav_Bar_Stay.BasicOperationFragmentTab()
            } catch (e: Exception) {
            }

            try {
                Gestion_Nav_Bar_Stay.LoadImagenLeftNavBarStatic(Config_Static_IMAGES.BACK_ARROW)
            } catch (e: Exception) {
            }


        }else{

            // In login mode the nav bar setup is skipped and only a screen event is sent.
            context?.let {
                sendFirebaseEventScreen(it,"pleLogin", "welcome", false)
            }

        }

        url = ""
        // If reading the parameter throws, url keeps the empty string set just above.
        try {
            if (Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento() != null) {
                val navegacion = Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento()
                try {
                    url = navegacion.Obtener_Parametro("url")
                } catch (e2: Exception) {
                }

                Logger.debugSR1_Full(TAG_GENERAL, "la url es: " + url)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new web view is built each time the view is created. Passing this as the listener
        // routes the page callbacks below to this fragment.
        mWebView = AdvancedWebView(getContext())

        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )

        mWebView?.setLayoutParams(params)

        mWebView?.setListener(activity, this)

        ui.relativeBackground.addView(mWebView)

        if (url != null) {
            // url is non-null by type, so this always runs, even when url is empty.
            mWebView?.loadUrl(url)
        }

        LoggerPretty.d(TAG_GENERAL + " url a mostrar: " + url)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        Logger.debugSR1_Full(TAG_GENERAL, "onActivityCreated enter")
        super.onActivityCreated(savedInstanceState)
        Logger.debugSR1_Full(TAG_GENERAL, "onActivityCreated exit")
    }

    override fun onAttach(activity: Activity?) {
        Logger.debugSR1_Full(TAG_GENERAL, "onAttach enter")
        super.onAttach(activity)
        Logger.debugSR1_Full(TAG_GENERAL, "onAttach exit")
    }

    /**
     * Hides the loader, strips drawables from the view tree, destroys the web view while ignoring
     * any failure, and resets the login counter and history flag.
     */
    override fun onDestroy() {
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroy enter")
        super.onDestroy()

        hideProgress()

        FuncionesMemory.nullViewDrawablesRecursive(view)
        FuncionesMemory.unbindDrawables(view)

        layoutFondo = null

        try {
            mWebView?.onDestroy()
        } catch (e: Exception) {
        }

        contadorWebViewActionLogin = 0
        clearHistory = false

        System.gc()
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroy exit")
    }

    override fun onDestroyView() {

        // The loader is dismissed before the view goes away, so it does not outlive its window.
        hideProgress()

        Logger.debugSR1_Full(TAG_GENERAL, "onDestroyView enter")
        super.onDestroyView()
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroyView exit")
    }

    override fun onDetach() {
        Logger.debugSR1_Full(TAG_GENERAL, "onDetach enter")
        super.onDetach()
        Logger.debugSR1_Full(TAG_GENERAL, "onDetach exit")
    }

    override fun onPause() {
        Logger.debugSR1_Full(TAG_GENERAL, "onPause enter")
        super.onPause()
        // Forwards the pause to the web view so its page work pauses together with the fragment.
        mWebView?.onPause()
        Logger.debugSR1_Full(TAG_GENERAL, "onPause exit")
    }

    override fun onResume() {
        Logger.debugSR1_Full(TAG_GENERAL, "onResume enter")
        super.onResume()
        // Resumes the web view that onPause paused.
        mWebView?.onResume()
        Logger.debugSR1_Full(TAG_GENERAL, "onResume exit")
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        Logger.debugSR1_Full(TAG_GENERAL, "onViewStateRestored enter")
        super.onViewStateRestored(savedInstanceState)
        Logger.debugSR1_Full(TAG_GENERAL, "onViewStateRestored exit")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Logger.debugSR1_Full(TAG_GENERAL, "onSaveInstanceState enter")
        super.onSaveInstanceState(outState)
        outState.putString("tag", TAG_GENERAL)
        Logger.debugSR1_Full(TAG_GENERAL, "onSaveInstanceState exit")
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

    override fun Return_Param_Advanced(identificador: String, option: Int, info: String) {
        // Only logs; no state changes.
        LoggerPretty.d("Return_Param_Advanced:  identificador: $identificador option: $option info: $info")
    }

    override fun Return_Param_Simple(identificador: String, option: Int) {
        // Option 1 pops navigation. Any other option hides the loader, resets the counter, reloads
        // url and marks clearHistory for the next home finish.
        if (option == 1) {
            Almacen_Navegacion_Stay.Back_Navegation_View()
        }else{
            hideProgress()
            contadorWebViewActionLogin = 0

            if (url != null) {
                mWebView?.loadUrl(url)
                clearHistory = true
            }
        }

    }

    override fun backFragmentAction() {
        // Back stays inside the web view while it has history and leaves the screen only when it
        // has none. mWebView!! throws if this is called before onViewCreated.
        contadorWebViewActionLogin = 0

        if (!mWebView!!.canGoBack()) {
            Almacen_Navegacion_Stay.Back_Navegation_View()
        } else {
            mWebView!!.goBack()
        }
    }


    override fun nextFragmentAction() {}

    // smart.resortuno.interfaces.NetworkInterface
    override fun onResponse(success: Int, content: String?, whoIsCalling: Int) {}

    // im.delight.android.webview.AdvancedWebView.Listener
    override fun onPageStarted(url: String?, favicon: Bitmap?) {

        // Runs at every page start. It clears any error popup and the loader, then picks one of
        // three cases: a login signin page, a home redirection, or any other page, which shows the
        // loader.
        Logger.debugSR1_Full(TAG_GENERAL, "onPageStarted url: $url")
        HideError()

        hideProgress()

        // Login mode plus the login domain plus "signin" counts one more attempt and shows the
        // loader; the first such start gives 1, a second gives 2.
        if (isactionlogin && Utils.checkStr(url) && url!!.contains(Clase_Configuracion.getDomainLoginNormeRex()) && url.contains("signin")) {

            isactionhome = false
            contadorWebViewActionLogin++


            Logger.debugSR1_Full(TAG_GENERAL, "onPageStarted onPageStarted isactionlogin contadorWebViewActionLogin: $contadorWebViewActionLogin")
            try {
                showProgress()
            } catch (e: Exception) {
            }

            return
        }

        // The home redirection only sets flags and returns without the loader; onPageFinished acts
        // on them.
        if (isactionlogin && Utils.checkStr(url) && url!!.contains(Clase_Configuracion.getHomeRedirectionNormeRex())) {

            Logger.debugSR1_Full(TAG_GENERAL, "pillo Clase_Configuracion.getHomeRedirectionNormeRex(), la url inicial: " + url.toString())

            isactionhome = true
            clearHistory = true

            return
        }

        try {
            showProgress()
        } catch (e: Exception) {
        }
    }

    override fun onPageFinished(url: String?) {

        Logger.debugSR1_Full(TAG_GENERAL, "onPageFinished url: $url")

        // Home branch: clears history if requested, resets the login state, and then either shows
        // a no-connection toast or re-opens the screen in login mode.
        if (isactionhome) {

            if (clearHistory) {
                mWebView?.clearHistory()
                clearHistory = false
            }

            Logger.debugSR1_Full(TAG_GENERAL, "carga home")

            isactionhome = false
            contadorWebViewActionLogin = 0

            try {
                hideProgress()
            } catch (e: Exception) {
            }

            // Offline, only a toast appears; isactionhome is already cleared, so the user stays on
            // the loaded page.
            if (Funciones_aux.NoHayConexion(getContext())) {
                FuncionesUtils.createToast(activity, fragmentManager, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(activity, "NO_CONNECTION"))
            } else {

                // Pops the current entry, then pushes a new one with action "4" and the login url,
                // so the screen shown next runs initView in login mode.
                Almacen_Navegacion_Stay.Back_Navegation_View()

                val referencias = TreeMap<String, String>()

                var language: String? = null
                // Falls back to the phone language if the selected language cannot be read, and to
                // "en" if the result is still null.
                try {
                    language = FuncionesLanguages.getSelectedLanguage(getContext())
                } catch (e: Exception) {
                    Logger.debugSR1_Full("DESTINATION_BARCELO", "error getSelectedLanguage: $e")
                    language = Utils.getLanguagePhone(getContext())
                }

                Logger.debugSR1_Full("DESTINATION_BARCELO", "language: $language")

                if (language == null) {
                    language = "en"
                }

                this.url = Fuctions_Search.getLoginNormeRex(getContext(),  language)

                referencias["action"] = 4.toString()
                referencias["url"] = this.url

                val navegacion = smart.resortuno.modulos.Navegacion(15, 0, referencias)

                Almacen_Navegacion_Stay.Aniadir_Elemento(navegacion)
                Gestion_Fragment.show(15, fragmentManager, 10, 0, 15.toString())
            }

        } else {

            // In login mode, the finished URL decides the outcome: success, error, or unknown.
            if (isactionlogin) {
                if (checkStrTrimEmpty(url)) {
                    // An index URL with "success" ends login by popping navigation; the login
                    // event is sent only when a connection exists.
                    if (url!!.contains(Clase_Configuracion.getIndexNormeRex()) && url.contains("success")) {

                        if (Funciones_aux.NoHayConexion(getContext())) {
                            FuncionesUtils.createToast(activity, fragmentManager, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(activity, "NO_CONNECTION"))
                            try {
                                hideProgress()
                            } catch (e: Exception) {
                            }

                            Almacen_Navegacion_Stay.Back_Navegation_View()

                        } else {
                            sendFirebaseEventLogin(context!!,"ple login")
                            Almacen_Navegacion_Stay.Back_Navegation_View()
                        }

                    } else if (url.contains("error")) {
                        showError()
                        try {
                            hideProgress()
                        } catch (e: Exception) {
                        }

                    } else {
                        // The first signin start (counter 1) just hides the loader here; a second
                        // one (counter 2) reaching an unknown page shows the error popup.
                        if (contadorWebViewActionLogin > 1) {
                            showError()
                        }

                        try {
                            hideProgress()
                        } catch (e: Exception) {
                        }

                    }

                } else {

                    // An empty or null URL in login mode only hides the loader.
                    try {
                        hideProgress()
                    } catch (e: Exception) {
                    }

                }

            } else {

                // Outside login mode every finished page just hides the loader.
                try {
                    hideProgress()
                } catch (e: Exception) {
                }


            }

        }

    }

    /**
     * Dismissing a dialog that is not shown may throw, so failures are ignored here.
     */
    internal fun HideError() {
        try {
            dialog.dismiss()
        } catch (e: Exception) {
        }
    }

    /**
     * Hides the loader, dismisses any old popup, then shows a fresh two-button popup whose buttons
     * are keyed "1" and "2". Any failure while building or showing it is ignored.
     */
    internal fun showError() {

        hideProgress()

        try {
            dialog.dismiss()
        } catch (e: Exception) {
        }

        try {
            dialog = normerex.introdestination.alerts.AlertStay()
            val botones = TreeMap<String, String>()
            botones["1"] = Funciones_Utilidades.Obtener_String_Key(activity, "MOB_NORMEREX_LOGIN_POPUP_BTN1_TEXT")
            botones["2"] = Funciones_Utilidades.Obtener_String_Key(activity, "MOB_NORMEREX_LOGIN_POPUP_BTN2_TEXT")

            dialog.init(activity, "POPUP_ERR_LOGIN_NORMEREX", Funciones_Utilidades.Obtener_String_Key(activity, "MOB_NORMEREX_LOGIN_POPUP_TEXT"), "", 0, 0, botones, 2)

            dialog.show(fragmentManager!!, "alert_dialog")

        } catch (e: Exception) {
        }

    }

    /**
     * A load error only clears the loader; no error popup is shown here.
     */
    override fun onPageError(errorCode: Int, description: String, failingUrl: String) {
        hideProgress()
    }

    override fun onDownloadRequested(
        url: String,
        suggestedFilename: String,
        mimeType: String,
        contentLength: Long,
        contentDisposition: String,
        userAgent: String) {

    }

    override fun onExternalPageRequest(url: String?) {}

    /**
     * Forwards activity results to the web view, which AdvancedWebView needs in order to handle
     * the results it requested.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent) {
        super.onActivityResult(requestCode, resultCode, intent)

        mWebView?.onActivityResult(requestCode, resultCode, intent)
    }

    override fun showBackground(action: String) {
    }

    override fun showProgress() {
        // Shows the loader only if it exists and is not already showing; a null isShowing counts
        // as not showing, so repeated calls do not stack dialogs.
        if (progressDialogHelper != null && (progressDialogHelper!!.isShowing == null || !progressDialogHelper!!.isShowing!!)) {
            progressDialogHelper?.show()
        }
    }

    override fun hideProgress() {
        // Safe-call: does nothing before initView has created the helper.
        progressDialogHelper?.dismiss()
    }

    override fun showMessage(message: String) {

    }

}
