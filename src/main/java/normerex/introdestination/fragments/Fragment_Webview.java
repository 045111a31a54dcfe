/*
 * Shows a web page inside a fragment, reading the address and an optional action code from the
 * last entry of Almacen_Navegacion_Stay, and in login mode reacts to the addresses of the pages it
 * loads. onCreateView builds a LinearLayout through CargarTemplate, adds a new AdvancedWebView to
 * it and loads the url; the fragment registers itself as the web view's listener, so onPageStarted
 * and onPageFinished drive a loading spinner and, in login mode, a page counter and the success
 * and error handling. The layout, view, context, spinner and web view sit in static fields shared
 * with CargarTemplate and the lifecycle methods; CargarTemplate needs context set first, and
 * onDestroy clears them.
 */
package normerex.introdestination.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import normerex.introdestination.alerts.AlertStay;
import es.obnotix.parkparquesreunidos.config.Config_Static_IMAGES;
import normerex.introdestination.functions.SelectorContextKt;
import normerex.introdestination.functions.UtilsStay;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Nav_Control;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Advanced;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Simple;
import normerex.introdestination.navigation.Almacen_Navegacion_Stay;
import normerex.introdestination.navigation.Gestion_Nav_Bar_Stay;
import normerex.introdestination.views.View_Tab_View_AND_Button;

import com.kaopiz.kprogresshud.KProgressHUD;

import im.delight.android.webview.AdvancedWebView;

import java.util.TreeMap;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.tools.Funciones_aux;

public class Fragment_Webview extends Fragment implements Fragment_Nav_Control, Fragment_Return_Param_Simple, Fragment_Return_Param_Advanced, AdvancedWebView.Listener {
    /**
     * Used as the log tag and also written into the saved instance state under "tag", which
     * onCreate reads back only to log it.
     */
    public static String TAG_GENERAL = "FRAGMENT_TAB_SEARCH_REGIONS";

    /**
     * Set in onCreateView from the navigation parameter "url"; it stays empty when reading that
     * parameter throws.
     */
    String url = "";

    /**
     * Created by CargarTemplate and used as the parent of the web view.
     */
    public static LinearLayout layoutFondo = null;
    static View view;

    public static Context context;
    public static KProgressHUD kProgressHUD;
    /**
     * Static, so a new onCreateView replaces it; onPause, onResume, onActivityResult and onDestroy
     * forward to whichever instance it holds.
     */
    private static AdvancedWebView mWebView;
    /**
     * True only when the navigation parameter "action" parses to 4; it changes the back button and
     * what onPageFinished does.
     */
    boolean isactionlogin=false;
    /**
     * Reset to 0 on each onCreateView and raised by onPageStarted in login mode; onPageFinished
     * compares it with 1.
     */
    int contadorWebViewActionLogin=0;


    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onInflate enter", "");
        super.onInflate(activity, attrs, savedInstanceState);
        Logger.debugSR1_Full(TAG_GENERAL, "onInflate exit", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onCreateView enter");

        // With no container the app is restarted and no view is built, so none of the static
        // fields are assigned on this path.
        if (container == null) {
            Logger.debugSR1_Basic("STAYCONTEXT", "oncreate tabsearchregions cantainer null");
            UtilsStay.restart();
            return null;
        }

        // Must be set before CargarTemplate runs, because the layout is created with this context.
        context = container.getContext();
        contadorWebViewActionLogin=0;
        isactionlogin = false;

        if (Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento() != null) {
            Navegacion nav = Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento();
            int action=-1;
            try {
                // A missing or non-numeric parameter throws, the exception is ignored and action
                // stays -1, which leaves login mode off.
                action = Integer.parseInt(nav.Obtener_Parametro("action") );
            }
            catch (Exception exc){}
            // action 4 means the webview is used for the login flow
            if(action==4){
                isactionlogin=true;
            }
        }

        Logger.debugSR1_Basic("isactionlogin","isactionlogin "+ isactionlogin);



        try {
            // Failures in the nav bar setup are swallowed so the page view is still built.
            Gestion_Nav_Bar_Stay.BasicOperationFragmentTab();
        } catch (Exception e) {
        }

        Gestion_Nav_Bar_Stay.LoadImagenLeftNavBarStatic(Config_Static_IMAGES.BACK_ARROW);
        View_Tab_View_AND_Button.MostrarOnlyNavBarView();

        // The 0.9 makes the layout 90% of the device height, e.g. 1800 px on a 2000 px tall
        // device.
        view = CargarTemplate(container,0.9);



        url = "";

        try {
            if (Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento() != null) {
                Navegacion nav = Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento();
                try {
                    url = nav.Obtener_Parametro("url");

                } catch (Exception exc) {
                }




                Logger.debugSR1_Full(TAG_GENERAL, "la url es: " + url);

                mWebView = new AdvancedWebView(context);

                // Width follows the fragment width given by View_Tab_View_AND_Button, while the
                // height fills layoutFondo.
                LinearLayout.LayoutParams lp =
                        new LinearLayout.LayoutParams(
                                View_Tab_View_AND_Button.getAnchoFragment(),
                                ViewGroup.LayoutParams.MATCH_PARENT);

                mWebView.setLayoutParams(lp);

                // Registering this fragment as listener is what routes page events into
                // onPageStarted, onPageFinished, onPageError and onExternalPageRequest below.
                mWebView.setListener(getActivity(), this);
                mWebView.loadUrl(url);
                layoutFondo.addView(mWebView);

            }
        }//try
        catch (Exception exc) {
            // Any failure is only printed, and the layout is still returned, possibly without a
            // web view inside it.
            exc.printStackTrace();
        }

        return view;
    }//end on create view

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onActivityCreated enter");
        super.onActivityCreated(savedInstanceState);
        Logger.debugSR1_Full(TAG_GENERAL, "onActivityCreated exit");
    }

    @Override
    public void onAttach(Activity activity) {
        Logger.debugSR1_Full(TAG_GENERAL, "onAttach enter");
        super.onAttach(activity);
        Logger.debugSR1_Full(TAG_GENERAL, "onAttach exit");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onCreate enter");
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String tag = savedInstanceState.getString("tag");
            Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState.tag=" + (tag == null ? "null" : tag));
        } else Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState is null");
        Logger.debugSR1_Full(TAG_GENERAL, "onCreate exit");
    }

    @Override
    public void onDestroy() {
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroy enter");
        super.onDestroy();

        // Drawables are released and the static view, context, web view and spinner fields
        // cleared, so the static fields hold no views after destruction.
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
        layoutFondo=null;

        // The web view gets its own destroy call before the static reference is dropped.
        mWebView.onDestroy();
        mWebView = null;
        // The try covers the case where no page ever started, so the spinner was never created and
        // is still null.
        try { kProgressHUD.dismiss(); } catch (Exception e) {}
        kProgressHUD = null;
        context = null;
        view = null;
        System.gc();
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroy exit");

    }

    @Override
    public void onDestroyView() {
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroyView enter");
        super.onDestroyView();
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroyView exit");
    }

    @Override
    public void onDetach() {
        Logger.debugSR1_Full(TAG_GENERAL, "onDetach enter");
        super.onDetach();
        Logger.debugSR1_Full(TAG_GENERAL, "onDetach exit");

    }

    @Override
    public void onPause() {
        Logger.debugSR1_Full(TAG_GENERAL, "onPause enter");
        super.onPause();
        mWebView.onPause();
        Logger.debugSR1_Full(TAG_GENERAL, "onPause exit");
    }

    @Override
    public void onResume() {
        Logger.debugSR1_Full(TAG_GENERAL, "onResume enter");
        super.onResume();
        mWebView.onResume();
        Logger.debugSR1_Full(TAG_GENERAL, "onResume exit");
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onViewStateRestored enter");
        super.onViewStateRestored(savedInstanceState);
        Logger.debugSR1_Full(TAG_GENERAL, "onViewStateRestored exit");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onSaveInstanceState enter");
        super.onSaveInstanceState(outState);
        // This is the value onCreate later logs from savedInstanceState.
        outState.putString("tag", TAG_GENERAL);
        Logger.debugSR1_Full(TAG_GENERAL, "onSaveInstanceState exit");
    }

    @Override
    public void onStart() {
        Logger.debugSR1_Full(TAG_GENERAL, "onStart enter");
        super.onStart();
        Logger.debugSR1_Full(TAG_GENERAL, "onStart exit");
    }

    @Override
    public void onStop() {
        Logger.debugSR1_Full(TAG_GENERAL, "onStop enter");
        super.onStop();
        Logger.debugSR1_Full(TAG_GENERAL, "onStop exit");
    }

    @Override
    public void Return_Param_Advanced(String param1, int code_int, String param3) {

    }

    @Override
    public void Return_Param_Simple(String param1, int code_int) {

    }

    @Override
    public void nextFragmentAction() {

    }

    @Override
    public void backFragmentAction() {
        // In login mode back always leaves the fragment at once instead of stepping through the
        // pages of the login flow.
        if(isactionlogin){
            Almacen_Navegacion_Stay.Back_Navegation_View();
        }
        else if (mWebView.canGoBack())
        {
            // Outside login mode the web history is walked back one page at a time, and only an
            // empty history pops the navigation store.
            mWebView.goBack();
        }
        else
        {
            Almacen_Navegacion_Stay.Back_Navegation_View();
        }
        Logger.debugSR1_Full(TAG_GENERAL, "backFragmentAction isactionlogin " + isactionlogin);

    }

    /**
     * Creates a fresh LinearLayout with the static context, sized to the fragment width and to
     * percent of the device height, and stores it in both layoutFondo and view. If creation
     * throws, the exception is ignored and the previous value of view is returned, which may be
     * null.
     */
    public static View CargarTemplate(ViewGroup cantainer, double percent)
    {
        try{
            layoutFondo = new LinearLayout(context);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    View_Tab_View_AND_Button.getAnchoFragment(),
                    (int)(Utils.getHeightDevice(context)*percent));
            layoutFondo.setLayoutParams(param);
            view = layoutFondo;
        }
        catch (Exception exc){}
        return view;
    }




    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        Logger.debugSR1_Full(TAG_GENERAL, "onPageStarted onPageStarted");
        // Counting happens only in login mode; the spinner below is handled in both modes.
        if(isactionlogin) {

            // This tests the url argument, the address of the page being started. Only page starts
            // whose address contains the login domain and "signin" add one to the counter.
            if (Utils.checkStr(url)
                    ) {
                if (url.contains(Clase_Configuracion.getDomainLoginNormeRex())) {
                    if (url.contains("signin"))
                    {
                        contadorWebViewActionLogin++;

                    }

                }
            }
        }

        try {
            // A new spinner is built only when none is showing, so several page starts in a row,
            // such as redirects, share one spinner labelled with the "LOADING" string.
            if (kProgressHUD == null || !kProgressHUD.isShowing()) {
                kProgressHUD = KProgressHUD.create(context)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setLabel(Funciones_Utilidades.Obtener_String_Key(context, "LOADING"))
                        .show();
            }
        } catch (Exception exc) {
        }
    }




    @Override
    public void onPageFinished(String url) {

        // Each branch below dismisses the spinner. In login mode with a url that passes
        // Utils.checkStr, the checks run in order: "success", then "error", then the counter, so
        // an address containing both words takes the success path.
        Logger.debugSR1_Basic(TAG_GENERAL, "onPageFinished: "+url);
        if(isactionlogin){
            if (Utils.checkStr(url)
            ) {
                // On success the user is sent back with a toast, either the no-connection message
                // or the login-ok one.
                if (url.contains("success")) {

                    // With no connection the spinner is dismissed and the user goes back with a
                    // no-connection toast. The LOGIN_OK branch also dismisses it before going back.
                    if (Funciones_aux.NoHayConexion(SelectorContextKt.getContext())) {
                        FuncionesUtils.createToast(getActivity(), SelectorContextKt.getFragmentManager(), Utils.getNameComplex(),
                                Funciones_Utilidades.Obtener_String_Key(getActivity(), "NO_CONNECTION"));
                        try {
                            kProgressHUD.dismiss();
                        } catch (Exception e){}
                        Almacen_Navegacion_Stay.Back_Navegation_View();
                    }
                    else
                    {

                        FuncionesUtils.createToast2secs(getActivity(), SelectorContextKt.getFragmentManager(), Utils.getNameComplex(),
                                Funciones_Utilidades.Obtener_String_Key(getActivity(), "LOGIN_OK"));
                        try {
                            kProgressHUD.dismiss();
                        } catch (Exception e){}
                        Almacen_Navegacion_Stay.Back_Navegation_View();
                    }

                } else if (url.contains("error")) {
                    // An address containing "error" shows the retry popup right away, whatever the
                    // counter holds.
                    showError();
                    try {
                        kProgressHUD.dismiss();
                    } catch (Exception e) {
                    }
                } else {

                    // With the counter at 2 or more, for example after the sign-in page started
                    // twice, a finish that is neither success nor error shows the retry popup; at
                    // 0 or 1 only the spinner is dismissed.
                    if (contadorWebViewActionLogin >1) {
                        showError();
                    }
                    try {
                        kProgressHUD.dismiss();
                    } catch (Exception e) {
                    }
                }
            } else {
                // A url that fails Utils.checkStr only dismisses the spinner.
                try {
                    kProgressHUD.dismiss();
                } catch (Exception e) {
                }
            }
        }
        else {
            try {
                kProgressHUD.dismiss();
            } catch (Exception e) {
            }
        }

    }

    /**
     * Builds an AlertStay error popup with the "LOGIN_WRONG" message and two buttons, keyed "1"
     * for RETRY and "2" for BACK; the TreeMap keeps the keys in that order. Any failure while
     * building or showing it is ignored.
     */
    void showError(){
        try {

            AlertStay cd = new AlertStay();
            TreeMap<String, String> labelsbuttons=new TreeMap<>();
            labelsbuttons.put("1", Funciones_Utilidades.Obtener_String_Key(SelectorContextKt.getActivity(), "RETRY"));
            labelsbuttons.put("2",Funciones_Utilidades.Obtener_String_Key(SelectorContextKt.getActivity(), "BACK") );
            cd.init(SelectorContextKt.getActivity(),"POPUP_ERR_LOGIN_NORMEREX", "",  Funciones_Utilidades.Obtener_String_Key(SelectorContextKt.getActivity(), "LOGIN_WRONG"),0,0,labelsbuttons, 2);
            cd.show(SelectorContextKt.getFragmentManager(), "alert_dialog");
        }
        catch (Exception exc) {}
    }



    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        // Page errors are only logged; the spinner is left as it is until a later onPageFinished.
        Logger.debugSR1_Basic(TAG_GENERAL, "onPageError onPageError s:"+description+" s1:"+failingUrl);
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onExternalPageRequest(String url) {
        // External page requests are only logged, so nothing else opens for them.
        Logger.debugSR1_Basic(TAG_GENERAL, "onExternalPageRequest s:"+url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debugSR1_Basic(TAG_GENERAL, "onActivityResult");
        Logger.debugSR1_Basic(TAG_GENERAL, "onActivityResult resultCode: "+resultCode+" requestCode:"+requestCode+" intent:"+String.valueOf(data));
        // The result is forwarded so the web view can finish any request it made through the
        // activity given to setListener.
        mWebView.onActivityResult(requestCode, resultCode, data);
    }
}//end class
