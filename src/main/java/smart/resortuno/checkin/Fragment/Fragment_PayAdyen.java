/*
 * Shows a payment page inside a WebView by posting form fields to a remote URL, then watches
 * navigation for a closing URL to confirm the check-in step. onCreateView builds the layout and
 * reads url, param, param_confirm and close_url from the last navigation entry into static fields.
 * An AsyncTask then configures the WebView on the main thread and loads a self-submitting HTML
 * form built from param. The WebViewClient shows a loading overlay while pages load. When a page
 * under close_url starts, it reports the outcome, saves the step with param_confirm and opens the
 * next view with the server reply, while onDestroy reports the other outcome if that never
 * happened.
 */
package smart.resortuno.checkin.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

import smart.resortuno.alertas.Loading_Layout_Inside;
import smart.resortuno.checkin.Function.Function_Checkin;
import smart.resortuno.checkin.Function.Function_PayAdyen;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.template.Function_View.FunctionTemplateView;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.webservices.WebServices;

public class Fragment_PayAdyen extends Fragment implements TabButtonControl,FragmentControl {
    static View view;
    static int id_Template;
    static WebView webview_adyen;
    static View Loading;
    static RelativeLayout Layout_relative;
    static Context context;
    /**
     * Static, so they outlive each instance; onCreateView clears them before reading the new
     * navigation parameters.
     */
    static String url = "", param = "", param_confirm = "", close_url = "";
    /**
     * Set once a page under close_url starts; onDestroy reads it to choose whether to report the
     * unfinished outcome.
     */
    static boolean result_ok=false;
    /**
     * loadingFinished and redirect together let onPageFinished tell whether the finished page ends
     * a redirect chain, so the overlay is hidden only then.
     */
    boolean loadingFinished = true;
    boolean redirect = false;
    static LinearLayout Layout_Fondo;




    /*********************************/
    @Override
    public void onDestroy(){
        super.onDestroy();
        try {
            // Drawables are released before the view reference is dropped; any exception in this
            // cleanup is swallowed so it cannot disturb destruction.
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo = null;view = null;System.gc();
            // Only when close_url was never reached: code 1 is passed here, while onPageStarted
            // passes 0 when it is reached.
            if(!result_ok) {
                Function_PayAdyen.ActionWebview(context, 1);
            }
        }catch (Exception e){}
    }
    /*********************************/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        /***********************************/
        id_Template = TemplateType.getTemplateEstablishment(); int Template_Seleccionado = id_Template;
        View Return_View = CargarTemplate(container, Template_Seleccionado); /*Carga Template*/
        // Kept statically for the WebViewClient callbacks and the later network call, which run
        // outside this method.
        context = container.getContext();
        url = param = param_confirm = close_url = "";
        result_ok = false;
        /**************************************/
        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.LoadLogoApp();
        NavegacionMenuManager.setBackTabNuevoManager();
        ManagerInterno.setCurrentView(220);
        /**************************************/
        try {
            Navegacion Param = Almacen_Navegacion.Obtener_Ultimo_Elemento();
            if(Param != null){
                // Each parameter is read in its own try, so one that fails leaves its field empty
                // without stopping the others.
                try { url = (Param.Obtener_Parametro("url")).toString();}catch (Exception e){}
                try { param = (Param.Obtener_Parametro("param")).toString();}catch (Exception e){}
                try { param_confirm = (Param.Obtener_Parametro("param_confirm")).toString();}catch (Exception e){}
                try { close_url = (Param.Obtener_Parametro("close_url")).toString();}catch (Exception e){}
                Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"parametros url: " +url,"");
                Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"parametros param: " +param,"");
                Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"parametros close_url: " +close_url,"");
                Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"parametros param_confirm: " +param_confirm,"");
                // Started only when a navigation entry exists; without one the WebView is never
                // configured or loaded.
                new CargandoInfoSegundoPlano().execute();
            }
        }catch(Exception Ex){Ex.printStackTrace();}
        /**************************************/
        return Return_View;
    }
    /*********************************/
    @Override
    public void nextTabButtonAction() {}
    @Override
    public void optionTabButtonAction(String tabTag,int position) {}
    @Override
    public void backTabButtonAction() {
        try {
            Almacen_Navegacion.Back_Navegation_View();
        }catch(Exception Ex){}
    }
    /*********************************/
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
        public CargandoInfoSegundoPlano(){}
        @Override protected void onPreExecute() {}
        //Procesos a Realizar
        @Override protected Boolean doInBackground(Integer... params) {return true;}
        @Override protected void onPostExecute(final Boolean bool) {
            int Template_Seleccionado = id_Template;
            // Only template 4 builds the WebView in CargarTemplate, so only then can it be set up
            // here.
            if (Template_Seleccionado == 4) { //S-R1
                try {
                    iniWebView();
                    postWebView();
                } catch (Exception Ex) {}
            }
        }
    }
    /***********************************************************************************/
    public static View CargarTemplate(ViewGroup container, int template) {
        // For any other template the static view field is returned as it already stands.
        if (template == 4) { //S-R1
            try {
                view = Cargar_Template_SR1(container);
            } catch (Exception Ex) { }
        }
        return view;
    }
    /***********************************************************************************/
    public static View Cargar_Template_SR1(ViewGroup container) {
        // Screen width and height size the background image requested for the root layout.
        int Width_Device = Utils.getWidthDevice(container.getContext()), alturaPantalla = Utils.getHeightDevice(container.getContext());
        final Context Context_Relative = container.getContext();
        LinearLayout Layout_root = new LinearLayout(Context_Relative);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        // The empty click listener consumes taps so they do not pass through to views beneath this
        // fragment.
        Layout_root.setLayoutParams(layoutParams);Layout_root.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { } });
        /************************************************/
        /*Carga Imagen de Fondo*/
        webview_adyen = new WebView(Context_Relative);
        LinearLayout.LayoutParams layoutParams_ = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        webview_adyen.setLayoutParams(layoutParams_);
        String screenDensity = Utils.getTamanioImageDownload(1,Context_Relative);
        Funciones_Utilidades.Obtener_Image_Template(Context_Relative, Layout_root, 2, "GENERAL_BACKGROUND", screenDensity, Width_Device, alturaPantalla, 0, 0);
        /************************/
        Layout_relative = new RelativeLayout(Context_Relative);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        Layout_relative.setLayoutParams(layoutParams2);
        /************************/
        Layout_relative.addView(webview_adyen);
        /************************/
        Layout_root.addView(Layout_relative);
        return Layout_root;
    }

    public void iniWebView() {
        // A blank page and cleared history come first, so the WebView does not show or navigate
        // back to an earlier page.
        webview_adyen.loadUrl("about:blank");
        webview_adyen.clearHistory();
        // JavaScript must be on for the generated page's onload handler to submit the form.
        webview_adyen.getSettings().setJavaScriptEnabled(true);
        webview_adyen.getSettings().setBuiltInZoomControls(false);
        webview_adyen.getSettings().setDomStorageEnabled(true);
        webview_adyen.getSettings().setUseWideViewPort(true);
        webview_adyen.getSettings().setLoadWithOverviewMode(true);
        try {
            webview_adyen.setWebViewClient(new UrlWebViewClient_Sin_Flechas());
            webview_adyen.setVisibility(View.VISIBLE);
            // Scale 1 together with wide viewport and overview mode makes pages open zoomed out to
            // fit their width.
            webview_adyen.setInitialScale(1);
            webview_adyen.getSettings().setLoadWithOverviewMode(true);
            webview_adyen.getSettings().setUseWideViewPort(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void postWebView () {
        try {
            Map<String, String> map_v1 = new HashMap<>();
            // param must be a JSON object; each value is read with getString, so numbers become
            // their text, e.g. {"amount":1000} posts amount=1000. The HashMap does not keep the
            // key order.
            JSONObject jsonObject = new JSONObject(param);
            Iterator<String> keysItr = jsonObject.keys();
            while(keysItr.hasNext()) {
                String key = keysItr.next();
                String value = jsonObject.getString(key);
                map_v1.put(key, value);
            }
            webview_ClientPost(webview_adyen,url,map_v1.entrySet());
        } catch(Exception e) {
            e.printStackTrace();
            // If param is not valid JSON or building the post fails, the URL is opened in an
            // external browser instead, without the form fields.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * Builds a page holding a hidden-field form aimed at url, whose body onload submits it, so
     * loading the page performs the POST inside the WebView.
     */
    public void webview_ClientPost(WebView webView, String url, Collection<Map.Entry<String, String>> postData) {
        StringBuilder sb = new StringBuilder();
        sb.append("<html><head></head>");
        sb.append("<body onload='form1.submit()'>");
        // The URL, names and values are escaped because each is placed inside a single-quoted
        // attribute.
        sb.append(String.format("<form id='form1' action='%s' method='%s'>", escapeHtmlAttribute(url), "post"));
        for (Map.Entry<String, String> item : postData) {
            sb.append(String.format("<input name='%s' type='hidden' value='%s' />", escapeHtmlAttribute(item.getKey()), escapeHtmlAttribute(item.getValue())));
        }
        sb.append("</form></body></html>");
        webView.loadData(sb.toString(), "text/html", "UTF-8");
        Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"webview_ClientPost sb sb sb: " +sb.toString() ,"");
    }

    // Escapes a value placed inside a single-quoted HTML attribute
    private static String escapeHtmlAttribute(String value) {
        // Null passes through, and String.format then writes the text null into the attribute.
        if (value == null) {
            return null;
        }
        // & is replaced first so the entities added by later replacements are not escaped again:
        // a'b&c becomes a'b&amp;c, then a&apos;b&amp;c.
        return value.replace("&", "&amp;").replace("'", "&apos;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private class UrlWebViewClient_Sin_Flechas extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A navigation that starts before the previous load has finished is recorded as a
            // redirect.
            if(!loadingFinished) {
                redirect = true;
            }
            loadingFinished = false;
            // The URL is loaded in this same WebView and true is returned, so links stay inside
            // the fragment.
            view.loadUrl(url);
            // A new overlay is added only when none is showing, so repeated navigations do not
            // stack overlays.
            if (Loading == null || Loading.getVisibility()==View.INVISIBLE) {
                Loading = Loading_Layout_Inside.Load_Simple(Utils.getWidthDevice(context), FunctionTemplateView.getSizeHeightViewFragmentApp(context));
                Loading.setVisibility(View.VISIBLE);
                Layout_relative.addView(Loading);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap facIcon) {
            super.onPageStarted(view, url, facIcon);
            loadingFinished = false;
            try {
                // Compares the start of the new URL with close_url: if close_url is 20 characters,
                // the first 20 characters of url are taken. A url shorter than close_url throws in
                // substring, the exception is swallowed, and no confirmation happens.
                String url_result = url.substring(0,close_url.length());
                if(url_result.equals(close_url)){
                    if(url.contains("authResult=AUTHORISED")){

                    }
                    // Runs for any URL starting with close_url, whatever its authResult. Setting
                    // result_ok stops onDestroy from reporting the other outcome.
                    Function_PayAdyen.ActionWebview(context,0);
                    result_ok = true;
                    WebServices web_ = new WebServices(context, null, String.valueOf(MenuManager.establishment.getid_Establishment()),0);
                    Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"listener param_confirm: " +param_confirm,"");
                    // If param_confirm does not parse as JSON, the exception is swallowed after
                    // ActionWebview and result_ok have already been applied, and no save request
                    // is sent.
                    web_.getCheckinSaveStep(new JSONObject(param_confirm), new NetworkInterface() {
                        @Override
                        public void onResponse(int dato1, String data, int S_R_P) {
                            // The server reply goes out as param_json together with the original
                            // parameters, which the opened view can read back from its navigation
                            // entry.
                            TreeMap<String,String> map_param = new TreeMap<>();
                            map_param.put("param_json",data);
                            map_param.put("param_confirm",param_confirm);
                            map_param.put("url",Fragment_PayAdyen.url);
                            map_param.put("param",param);
                            map_param.put("close_url",close_url);

                            Function_Checkin.OpenViewFragment(context,map_param,224);
                            Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"****************listener dentro content: " + data,"");
                        }
                    });
                }
            }catch(Exception e){}

            //SHOW LOADING IF IT ISNT ALREADY VISIBLE
            if(Loading==null || Loading.getVisibility()==View.INVISIBLE){
                // This overlay takes 90% of the screen height, e.g. 1800 px on a 2000 px screen.
                Loading = Loading_Layout_Inside.Load_Simple(Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context)*0.90));
                Loading.setVisibility(View.VISIBLE);
                Layout_relative.addView(Loading);
            }
        }



        @Override
        public void onPageFinished(WebView view, String url) {
            // After a redirect, the first finish only clears redirect and keeps the overlay; the
            // next finish without a new redirect sets loadingFinished and hides it.
            if(!redirect){
                loadingFinished = true;
            }
            if(loadingFinished && !redirect){
                //HIDE LOADING IT HAS FINISHED
                try {
                    if (Loading != null) {
                        Loading.setVisibility(View.INVISIBLE);
                        // Removed and nulled so the next page start creates a fresh overlay.
                        Layout_relative.removeView(Loading);
                        Loading = null;
                    }
                }catch(Exception Ex){}
            } else{
                redirect = false;
            }
        }

        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
            // Defers to the default handling, which cancels the load on a certificate error.
            super.onReceivedSslError(view, handler, error);
        }

    }
    /*********************************/



}
