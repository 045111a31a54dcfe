package es.obnotix.parkparquesreunidos.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.kaopiz.kprogresshud.KProgressHUD;

import es.obnotix.parkparquesreunidos.R;
import es.obnotix.parkparquesreunidos.config.Config_Static_IMAGES;
import es.obnotix.parkparquesreunidos.function.UtilsPark;
import es.obnotix.parkparquesreunidos.function.VideoEnabledWebChromeClient;
import es.obnotix.parkparquesreunidos.function.VideoEnabledWebView;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Nav_Control;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Advanced;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Simple;
import es.obnotix.parkparquesreunidos.nav_bar.Gestion_Nav_Bar_Park;
import es.obnotix.parkparquesreunidos.navegacion.Almacen_Navegacion_Park;

import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;

/**
 * Fragment that shows the URL from the last navigation entry in a WebView that can play video
 * fullscreen. Most state is static, so all instances share it.
 */
public class Fragment_Webview extends Fragment implements Fragment_Nav_Control,Fragment_Return_Param_Simple,Fragment_Return_Param_Advanced {

    public static String TAG_GENERAL = "FRAGMENT_TAB_WEBVIEW";

    /**
     * Set in onCreateView before CargarTemplate runs, because CargarTemplate and the loading HUD
     * build their views from it.
     */
    public static Context context;

    //Komo para dar feedback visual a las peticiones de red
    public static KProgressHUD kProgressHUD;

    //Fondo general de ...
    public static LinearLayout layoutFondo;
    /**
     * Replaced each time onCreateView finds a navigation entry. backFragmentAction relies on it
     * together with webChromeClient.
     */
    private static VideoEnabledWebView video;

    //Variable para la creacion/destruccion de la vista, mirar si se puede evitar
    static View view;

    private VideoEnabledWebChromeClient webChromeClient;

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onInflate enter", "");

        super.onInflate(activity, attrs, savedInstanceState);

        Logger.debugSR1_Full(TAG_GENERAL, "onInflate exit", "");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onCreateView enter", "");

//        si container es null he tenido que reiniciar la app o la pantalla, sin ser posible recuperar la memoria
//        mato el cero para que vuelva a inicializarse
        if(container==null){
            Logger.debugSR1_Basic("STAYCONTEXT", "oncreate tabsearchregions cantainer null");
            //Reinicio tooooodoooo
            UtilsPark.restart();
            return null;
        }

//        una vez cargo el contexto y cargo la barra inferior, me meto en las imagenes de la arriba
        context = container.getContext();
        try {
            // A failure here is only logged; the view is still built.
            Gestion_Nav_Bar_Park.BasicOperationFragmentTab();
        }catch(Exception e){
            Logger.debugSR1_Full(TAG_GENERAL, "error BasicOperationFragmentTab " + e.toString(), "");
        }


        // The back arrow is shown only when there is an earlier entry to return to.
        if(Almacen_Navegacion_Park.Array_Navegacion.size()>1) {
            Gestion_Nav_Bar_Park.LoadImagenLeftNavBarStatic(Config_Static_IMAGES.BACK_ARROW);
        }

        // This also assigns layoutFondo, which the WebView containers are added to below.
        View view = CargarTemplate(container);

        String url = "";

        try{

            //Me miro en el objeto del almacen de navegacion para ver si tengo navegacion previa
            // y saber que me toca cargar
            if (Almacen_Navegacion_Park.Obtener_Ultimo_Elemento() != null) {

                //creo el objeto navegacion y cargo la parte de la url
                Navegacion nav = Almacen_Navegacion_Park.Obtener_Ultimo_Elemento();

                try {
                    // If the lookup throws, url keeps its initial value and is still loaded below.
                    url = nav.Obtener_Parametro("url");
                } catch (Exception ex) {
                }

                Logger.debugSR1_Full(TAG_GENERAL, "la url es: " + url);

                LinearLayout.LayoutParams LayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                //layoutFondo ya tiene un linear, como no puedo meter uno fullscreen en el otro, intenlo con relative
                RelativeLayout relativeLayoutContentView = new RelativeLayout(context);

                // Add the relative to the linear layout
                relativeLayoutContentView.setLayoutParams(LayoutParams);
                layoutFondo.addView(relativeLayoutContentView);

                //genero un relative para el BrowserFrame
                RelativeLayout relativeLayoutWebBrowser = new RelativeLayout(context);
                relativeLayoutWebBrowser.setLayoutParams(LayoutParams);
                relativeLayoutContentView.addView(relativeLayoutWebBrowser);

                //genero un relative para los videos
                RelativeLayout relativeLayoutWebVideos = new RelativeLayout(context);
                relativeLayoutWebVideos.setLayoutParams(LayoutParams);
                // The video container is added after the browser container, so it is drawn on top
                // of it.
                relativeLayoutContentView.addView(relativeLayoutWebVideos);

                //Creo una vista vacia para meter en el relative de los videos
                View viewVacia = new View(context);
                viewVacia.setLayoutParams(LayoutParams);
                relativeLayoutWebVideos.addView(viewVacia);

                //Creo el webview donde se va a cargar todo, en este caso va a ser un video
                video = new VideoEnabledWebView(context);

                LinearLayout.LayoutParams webViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                video.setLayoutParams(webViewLayoutParams);

                //creo una vista para simular el comportamiento
                View nonVideoLayout = LayoutInflater.from(getActivity()).inflate(R.layout.view_loading_video, null);

                //cargo las variables generales necesarias para lanzar correctamente el video
                webChromeClient = new VideoEnabledWebChromeClient(relativeLayoutWebBrowser, relativeLayoutWebVideos, nonVideoLayout, video) {

                    // Progress updates are ignored here. Loading feedback comes from the HUD in
                    // InsideWebViewClient.
                    @Override
                    public void onProgressChanged(WebView view, int progress) {
                    }
                };
                video.setWebChromeClient(webChromeClient);

                video.setWebViewClient(new InsideWebViewClient());

                relativeLayoutWebBrowser.addView(video);

                // Loading starts only after the WebView is attached and both clients are set.
                video.loadUrl(url);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }


        return view;
    }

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

        if(savedInstanceState != null)
        {
            String tag = savedInstanceState.getString("tag");
            Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState.tag=" + (tag == null ? "null" :  tag));
        } else
        {
            Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState is null");
        }
        Logger.debugSR1_Full(TAG_GENERAL, "onCreate exit");
    }

    @Override
    public void onDestroy() {
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroy enter");
        super.onDestroy();

        // The static view set by CargarTemplate, not the local in onCreateView. The static
        // references are nulled so the layout can be collected.
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
        layoutFondo = null;
        view = null;
        System.gc();
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroy exit");
    }

    @Override
    public void onDestroyView() {
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroyView enter");
        super.onDestroyView();
        if (video != null) {
            if (video.getParent() instanceof ViewGroup) {
                ((ViewGroup) video.getParent()).removeView(video);
            }
            video.destroy();
            video = null;
        }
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


        // Forces portrait whenever this fragment pauses, whatever orientation was in use.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Logger.debugSR1_Full(TAG_GENERAL, "onPause exit");
    }

    @Override
    public void onResume() {
        Logger.debugSR1_Full(TAG_GENERAL, "onResume enter");
        super.onResume();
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
        // Read back in onCreate, where it is only logged.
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

    //>>>>>>>>>>>> Sobrecarga de metodos interfaz Fragment_Nav_Control

    @Override
    public void nextFragmentAction() {
    }

    @Override
    public void backFragmentAction() {

        // The chrome client gets the back press first. If it does not consume it, WebView history
        // is walked back, and only when that is empty is the app navigation stack popped. Without
        // webChromeClient and video from onCreateView, the app navigation stack is popped directly.
        if (webChromeClient == null || video == null) {
            Almacen_Navegacion_Park.Back_Navegation_View();
            return;
        }
        if (!webChromeClient.onBackPressed()) {

            if (video.canGoBack()) {
                video.goBack();
            } else {
                Almacen_Navegacion_Park.Back_Navegation_View();
            }
        }
    }

    //>>>>>>>>>>>> Sobrecarga de metodos interfaz Fragment_Return_Param_Simple/Advanced

    @Override
    public void Return_Param_Simple(String key, int int_valor) {
    }

    @Override
    public void Return_Param_Advanced(String key, int int_valor, String string_valor) {
    }

    /**
     * Keeps every navigation inside the WebView and shows a HUD while each page loads.
     */
    private class InsideWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Force links and redirects to open in the WebView instead of in a browser

            try {
                // A failed load is swallowed and the URL is still reported as handled, so nothing
                // opens outside the app.
                view.loadUrl(url);
            }catch(Exception ex){

            }

            // Returning true stops the WebView's default handling, since the load was already
            // started above.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            try {
                // Dismisses whichever HUD is currently stored. An exception, for example when none
                // was created, is ignored.
                kProgressHUD.dismiss();
            }catch(Exception ex){
                //Nada
            }
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            try {
                // Each page start replaces the shared HUD. The label text comes from the "LOADING"
                // key.
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
                kProgressHUD = KProgressHUD.create(context).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setLabel(Funciones_Utilidades.Obtener_String_Key(context, "LOADING")).show();

            }catch(Exception ex){
                //Nada
            }
        }
    }

    /**
     * Builds a full-size LinearLayout and stores it as both layoutFondo and the static view. Reads
     * the static context, so that must be set first. On an exception it returns whatever view was
     * stored before, possibly null.
     */
    public static View CargarTemplate(ViewGroup container){

        try {
            layoutFondo = new LinearLayout(Fragment_Webview.context);

            LinearLayout.LayoutParams Parametros = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            layoutFondo.setLayoutParams(Parametros);

            view =layoutFondo;
        }catch(Exception e){
        }

        return view;
    }

    //>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debugSR1_Full(TAG_GENERAL, "onActivityResult onActivityResult");
    }

}
