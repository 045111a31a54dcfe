/*
 * Shows a web page inside the app. The URL comes from the last entry in the navigation store, and
 * a full-screen WebView is built over a background image. The page loads once a no-op AsyncTask
 * returns to the UI thread. A WebViewClient keeps every link in the same WebView and puts a
 * loading overlay over it while pages load; the loadingFinished and redirect flags make sure the
 * overlay is hidden only after the last page in a redirect chain finishes. Certificate errors show
 * a dialog whose buttons both cancel the load, and the views, context and overlay live in static
 * fields shared by all instances.
 */
package smart.resortuno.newfragments;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import smart.resortuno.alertas.Loading_Layout_Inside;
import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;

public class FragmentWebViewNew extends Fragment implements TabButtonControl, FragmentControl {

    /**
     * True when no page load is running; the client clears it when a load starts and sets it again
     * in onPageFinished, unless that finish belongs to a redirect.
     */
    boolean loadingFinished = true;
    /**
     * Set when a new URL is intercepted while another load is still running, so the next
     * onPageFinished counts as a redirect step and leaves the overlay up.
     */
    boolean redirect = false;
    static Context context;
    static LinearLayout Layout_Fondo;
    ImageView FlechaAtras, FlechaAdelante;    
    /**
     * Target page and the optional arrows flag, both read from the last navigation entry in
     * onCreateView; both stay empty until then.
     */
    static String url = "", arrows_yes_no = "";

    /**
     * Root view built by CargarTemplate; it is kept between calls and returned as is when no new
     * template is built.
     */
    static View view;

    /**
     * Template selector; only 0 builds the layout and triggers loading, and as a static int it
     * starts at 0, Java's default.
     */
    static int id_Template;

    /**
     * Releases the drawables of the shared root view and drops the static references to it and its
     * background layout; exceptions are caught so a failure here does not interrupt destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo = null;
            view=null;
            System.gc();
        } catch (Exception ex) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The local view shadows the static field; when building fails or id_Template is not 0, it
        // holds the previously stored view, which may be null.
        View view = CargarTemplate(container, id_Template);
        context = container.getContext();
        
        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.LoadLogoApp();                
        
        NavegacionMenuManager.setBackTabNuevoManager();
        
        ManagerInterno.setCurrentView(213);
        try {
            // Without a navigation entry nothing is loaded and the bare layout is returned.
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                Navegacion navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                // If the parameter lookup returns null, toString throws here and the outer catch
                // skips both loading and analytics.
                url = navegacion.Obtener_Parametro("url").toString();
                
                try {
                    // Optional parameter: its failure is caught locally, so loading still goes
                    // ahead.
                    arrows_yes_no = navegacion.Obtener_Parametro("arrows_yes_no").toString();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                
                // The task's background step does nothing, and its onPostExecute runs on the UI
                // thread after onCreateView has returned; that is where the WebView is configured
                // and the URL loaded.
                new CargandoInfoSegundoPlano().execute();
                String DISPLAY="Url";
                AnalyticsUtils.setScreenAnalytics(DISPLAY, context, true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return view;
    }

    @Override
    public void optionTabButtonAction(String optionString, int optionNumber) {        
    }
    @Override
    public void backTabButtonAction() {
         try {            
            // Steps back in the app's navigation store, not in the WebView's own history; errors
            // are ignored.
            Almacen_Navegacion.Back_Navegation_View();
        } catch (Exception ex) {
            
        }
    }
    @Override
    public void nextTabButtonAction() {                
    }

    /**
     * Builds a new layout only for template 0 and stores it in the static view; for any other id,
     * or if building throws, the previously stored view (possibly null) is returned.
     */
    public static View CargarTemplate(ViewGroup view, int id_Template) {
        if (id_Template == 0) {
            try {
                FragmentWebViewNew.view = Cargar_Template_SR1(view);
            } catch (Exception ex) {
            }
        }
        return FragmentWebViewNew.view;
    }

    /**
     * Builds a full-screen LinearLayout holding a RelativeLayout that wraps a new WebView. The
     * WebView and the RelativeLayout are stored in static fields so the clients and setup methods
     * can reach them. The RelativeLayout is also where the loading overlay is added later.
     */
    public static View Cargar_Template_SR1(ViewGroup view) {
        Context context = view.getContext();

        LinearLayout content = new LinearLayout(context);
        LinearLayout.LayoutParams paramsContent = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        content.setLayoutParams(paramsContent);
        // Registering a listener makes the container clickable, so taps on its empty areas are
        // consumed here instead of reaching views behind it.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
            }
        });

        webview_carrito = new WebView(context);
        LinearLayout.LayoutParams paramsImage = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        webview_carrito.setLayoutParams(paramsImage);

        String tamanio = Utils.getTamanioImageDownload(1, context);
        Funciones_Utilidades.Obtener_Image_Template(context, content, 2, "GENERAL_BACKGROUND", tamanio, Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0,0);

        Layout_relative = new RelativeLayout(context);
        RelativeLayout.LayoutParams paramsLayoutR = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Layout_relative.setLayoutParams(paramsLayoutR);
        Layout_relative.addView(webview_carrito);

        content.addView(Layout_relative);

        return content;
    }
    
    /**
     * Loading overlay shared by the link-interception and page-start paths; null or INVISIBLE
     * means none is showing, which is the check used before adding a new one.
     */
    static View Loading;

    /**
     * Active client: keeps navigation inside the WebView and shows the overlay. Example redirect
     * from A to B: while A loads, the link to B arrives with loadingFinished false, so redirect
     * becomes true. A's onPageFinished then leaves loadingFinished false and only resets redirect.
     * B's onPageFinished sets loadingFinished and removes the overlay.
     */
    private class UrlWebViewClient_Sin_Flechas extends WebViewClient {

        
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {                      
            if (!loadingFinished) {
                redirect = true;
            }

            loadingFinished = false;
            // Loading the URL here and returning true keeps every link inside this WebView rather
            // than handing it to another app.
            view.loadUrl(url); 
            
            // A new overlay is added only when none is visible, so repeated starts during one load
            // do not stack overlays.
            if (Loading == null || Loading.getVisibility()==View.INVISIBLE) {
                // The overlay spans the device width and 90% of its height, e.g. 1080 by 1728 on a
                // 1080x1920 screen.
                Loading = Loading_Layout_Inside.Load_Simple(Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context)*0.9));
                Loading.setVisibility(View.VISIBLE);
                Layout_relative.addView(Loading);
                Logger.debugSR1_Basic("MODULO_URL", "shouldOverrideUrlLoading inicia loading");
            } else {
                Logger.debugSR1_Basic("MODULO_URL", "shouldOverrideUrlLoading no inicia loading");
            }
      
            return true;    
            
        }
        
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            
            // Marks the load as running even when it started without passing through
            // shouldOverrideUrlLoading, such as the first loadUrl; the overlay check below covers
            // the same case.
            FragmentWebViewNew.this.loadingFinished=false;
            if (Loading == null || Loading.getVisibility()==View.INVISIBLE) {
                Loading = Loading_Layout_Inside.Load_Simple(Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context)*0.9));
                Loading.setVisibility(View.VISIBLE);
                Layout_relative.addView(Loading);
                Logger.debugSR1_Basic("MODULO_URL", "onPageStarted1 "+loadingFinished);
            } else {
                Logger.debugSR1_Basic("MODULO_URL", "onPageStarted2 "+loadingFinished);
            }
        }
        
        @Override
        public void onPageFinished(WebView view, final String url) {           
            // A finish during a redirect does not count as the end of loading.
            if(!redirect){ 
                loadingFinished = true;
            }            
            
            Logger.debugSR1_Basic("MODULO_URL", "onPageFinished "+redirect+" "+loadingFinished);
            // Only the final page of a load removes the overlay; nulling Loading lets the next
            // start create a fresh one.
            if( loadingFinished && !redirect){
                 try {
                    if (Loading != null) {
                        Loading.setVisibility(View.INVISIBLE);
                        Layout_relative.removeView(Loading);
                        Loading = null;                            
                        Logger.debugSR1_Basic("MODULO_URL", "onPageFinished cierra");
                    } else {
                        Logger.debugSR1_Basic("MODULO_URL", "onPageFinished estaba cerrado");
                    }
                } catch (Exception e) {
                }
              
            } else{
                // Consumes the redirect mark so the following finish can close the overlay.
                redirect = false;
            }
                         
        }
     
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                String message = "Invalid SSL certificate. The page cannot be loaded.";
                builder.setMessage(message);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Simpler client without the loading overlay: links stay in the WebView, and certificate
     * errors get the same cancelling dialog.
     */
    private class UrlWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {           
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, final String url) {
            try {
                webview_carrito.canGoBack();
                webview_carrito.canGoForward();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
     
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                String message = "Invalid SSL certificate. The page cannot be loaded.";
                builder.setMessage(message);
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Static WebView and its wrapper, created in Cargar_Template_SR1 and used by iniWebView,
     * postWebView and the overlay code.
     */
    static WebView webview_carrito;
    static RelativeLayout Layout_relative;

    /**
     * Must run after the layout is built, since it uses the static WebView; it resets the view to
     * a blank page and clears its history before the settings and client are applied.
     */
    public void iniWebView() {
        webview_carrito.loadUrl("about:blank");
        webview_carrito.clearHistory();

        // JavaScript and DOM storage are turned on so that pages relying on scripts and web
        // storage work.
        webview_carrito.getSettings().setJavaScriptEnabled(true);
  
        webview_carrito.getSettings().setBuiltInZoomControls(false);      
        webview_carrito.getSettings().setDomStorageEnabled(true);
        // Wide viewport with overview mode lays the page out at its own width and zooms out to fit
        // the screen; setInitialScale(1) below asks for the smallest starting scale to match.
        webview_carrito.getSettings().setUseWideViewPort(true); 
        webview_carrito.getSettings().setLoadWithOverviewMode(true); 
        
        try {
            // Installs the overlay-showing client; this must happen before postWebView so that the
            // first load is tracked.
            webview_carrito.setWebViewClient(new UrlWebViewClient_Sin_Flechas());              
            webview_carrito.setVisibility(View.VISIBLE);
            webview_carrito.setInitialScale(1);
     
            webview_carrito.getSettings().setLoadWithOverviewMode(true);
            webview_carrito.getSettings().setUseWideViewPort(true);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        
    }

    /**
     * Loads the URL from the navigation entry; if loadUrl throws, the URL is handed to another app
     * through an ACTION_VIEW intent instead.
     */
    public void postWebView() {
        try {
                              
            Logger.debugSR1_Basic("url", "url: "+url);
            webview_carrito.loadUrl(url);           
        } catch (Exception ex) {
            ex.printStackTrace();
           
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);

        }
        
    }

    /**
     * Empty background step used only to defer WebView setup to a later pass on the UI thread.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano() {
        }

        @Override
        protected Boolean doInBackground(Integer... strings) {                      
            return true;
        }

        @Override
        protected void onPreExecute() {
          
        }

        @Override
        protected void onPostExecute(Boolean response) {
         
            // Setup and loading run only for template 0, the same case in which CargarTemplate
            // built the WebView; errors are swallowed.
            if (id_Template == 0) {
                try {                    
                    iniWebView();
                    postWebView();
                } catch (Exception ex) {
                }
               
            }
        }
    }
}
