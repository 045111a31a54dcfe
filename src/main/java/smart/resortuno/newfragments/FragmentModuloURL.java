/*
 * Shows a web page for the current navigation entry inside a WebView, or hands the address to
 * another app. onCreateView builds the layout through CargarTemplate and reads the module, item
 * and url_param parameters from the last navigation entry. It then starts
 * CargandoInfoSegundoPlano, which looks up the module's rooms off the main thread. Its
 * onPostExecute picks the address, either url_param or the first room's website, and, when a
 * connection exists, calls iniWebView before postWebView or fires an ACTION_VIEW intent. The
 * WebView, layouts, loading overlay and context are static fields shared by every instance, and
 * onDestroy destroys the WebView and clears them.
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
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import smart.resortuno.alertas.Loading_Layout_Inside;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Room;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;

public class FragmentModuloURL extends Fragment implements TabButtonControl, FragmentControl {

    /**
     * Module and item ids from the navigation parameters; onCreateView resets both to -1 before
     * parsing, so -1 means the parameter was missing or not numeric.
     */
    static int id_modulo = -1;
    static int id_item = -1;
    /**
     * Address loaded by postWebView; onPostExecute sets it from url_param, the first room's
     * website or the localized terms string.
     */
    static String url = "";
    static String url_param = "";
    static View view;
    static Context context;
    static int id_Template;
    static String arrows_yes_no = "";
    ImageView FlechaAtras, FlechaAdelante;
    /**
     * Created by Cargar_Template_SR1 and configured later by iniWebView; being static, each newly
     * built layout replaces the reference held for an earlier instance.
     */
    static WebView webview_carrito;
    /**
     * Together these track whether a navigation is still running: a new URL arriving before the
     * previous load finished sets redirect, so onPageFinished for the superseded page keeps the
     * overlay up.
     */
    boolean loadingFinished = true;
    boolean redirect = false;
    static ArrayList<Clase_Room> ArrayListClaseRoom;
    static LinearLayout Layout_Fondo;
    static RelativeLayout Layout_relative;
    /**
     * Loading overlay stacked over the WebView while a page loads; null or invisible means none is
     * shown, which is the test the client uses before adding a new one.
     */
    static View Loading;

    @Override
    public void onDestroy() {
        // Drawables are released before the view is nulled, and the WebView is destroyed before
        // its reference is dropped; any exception is swallowed so super.onDestroy still runs.
        try {
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo = null;
            view = null;
            if (webview_carrito != null) {
                webview_carrito.destroy();
                webview_carrito = null;
            }
            Layout_relative = null;
            Loading = null;
            context = null;
            System.gc();
        } catch (Exception ignored) {
        }

        super.onDestroy();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        try {

            // The template id decides which layout CargarTemplate builds; ids other than 4, 5 and
            // 7 leave the static view as it was.
            id_Template = TemplateType.getTemplateEstablishment();
            Gestion_Nav_Bar.HideALLOnlyLeft();
            Gestion_Nav_Bar.LoadLogoApp();
            CargarTemplate(container, id_Template);

            context = container.getContext();

            NavegacionMenuManager.setBackTabNuevoManager();
            ManagerInterno.setCurrentView(213);

            // Reset before the navigation entry is read, because these fields are static and would
            // otherwise keep the values of a previous page.
            id_item = -1;
            id_modulo = -1;
            url_param = null;

        } catch (Exception e) {
        }


        try {

            // Without a navigation entry no task starts and the layout is returned without any
            // page loading into it.
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                Navegacion objeto_navegacion_fragmentModuloURL = Almacen_Navegacion.Obtener_Ultimo_Elemento();

                try {
                    // A missing or non-numeric parameter throws inside Integer.valueOf and leaves
                    // the -1 set above.
                    id_modulo = Integer.valueOf(objeto_navegacion_fragmentModuloURL.Obtener_Parametro("module"));
                } catch (Exception e) {
                }

                try {
                    id_item = Integer.valueOf(objeto_navegacion_fragmentModuloURL.Obtener_Parametro("item"));
                } catch (Exception e) {
                }


                // For template 4 with changed navbar texts, the title comes from the module and
                // item name; an empty name keeps the current title.
                if (Clase_Configuracion.navbar_tx_cambiados == true && id_Template == 4) {
                    String nav_bar_titulo = Funciones_Utilidades.ObtenerNombreModuloItemLanguageDefectoLateralMenu(id_modulo, id_item, context);
                    if (Utils.checkStr(nav_bar_titulo))
                        Gestion_Nav_Bar.ChangeTextNavBar(nav_bar_titulo);
                }


                try {
                    url_param = objeto_navegacion_fragmentModuloURL.Obtener_Parametro("url_param");
                } catch (Exception e) {
                }

                // The room lookup runs in the background; the address is chosen and loaded only in
                // onPostExecute on the main thread.
                CargandoInfoSegundoPlano task = new CargandoInfoSegundoPlano();
                task.execute(id_modulo, id_item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }


    @Override
    public void backTabButtonAction() {
        try {
            Almacen_Navegacion.Back_Navegation_View();
        } catch (Exception e) {
        }
    }


    @Override
    public void nextTabButtonAction() {

    }

    @Override
    public void optionTabButtonAction(String titulo, int tipo) {

    }

    /**
     * Templates 4, 5 and 7 all build the same layout; if building throws, the static view keeps
     * its previous value and that is what is returned.
     */
    public static View CargarTemplate(ViewGroup container, int id_template) {
        switch (id_template) {
            case 4:
                try {
                    view = Cargar_Template_SR1(container);
                } catch (Exception e) {
                }
                break;
            case 5:
                try {
                    view = Cargar_Template_SR1(container);
                } catch (Exception e) {
                }
                break;
            case 7:
                try {
                    view = Cargar_Template_SR1(container);
                } catch (Exception e) {
                }
                break;
        }

        return view;
    }

    /**
     * Builds a full-size LinearLayout with the generic background image, holding a RelativeLayout
     * that contains the new WebView; the RelativeLayout is kept in a field so loading overlays can
     * be added on top of the WebView.
     */
    public static View Cargar_Template_SR1(ViewGroup container) {
        Context context = container.getContext();

        LinearLayout info_principal = new LinearLayout(context);
        LinearLayout.LayoutParams execute_layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        info_principal.setLayoutParams(execute_layout_params);

        // Setting a click listener makes the layout clickable, so touches on it are consumed here.
        info_principal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        webview_carrito = new WebView(context);

        LinearLayout.LayoutParams Params_Web_View = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webview_carrito.setLayoutParams(Params_Web_View);
        Funciones_Utilidades.Obtener_Image_Template(context, info_principal, 2, "BACKGROUND_GENERIC", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);

        Layout_relative = new RelativeLayout(context);
        RelativeLayout.LayoutParams Params_Relative = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        Layout_relative.setLayoutParams(Params_Relative);
        Layout_relative.addView(webview_carrito);


        info_principal.addView(Layout_relative);

        return info_principal;
    }


    /**
     * Keeps every navigation inside the same WebView and shows a loading overlay while pages load.
     */
    private class UrlWebViewClient_Sin_Flechas extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // A new URL before the previous page finished marks a redirect, so the next
            // onPageFinished does not hide the overlay.
            if (!loadingFinished) {
                redirect = true;
            }
            loadingFinished = false;
            // Loading the URL here and returning true keeps links inside this WebView instead of
            // leaving the decision to the system.
            view.loadUrl(url);

            // An overlay already shown is reused; otherwise a new one, full width and 90% of the
            // screen height, is added over the WebView. Example: on a 1920-pixel-tall screen it is
            // (int)(1920 * 0.9) = 1728 pixels high.
            if (Loading != null && Loading.getVisibility() != View.INVISIBLE) {
                Logger.debugSR1_Basic("MODULO_URL", "shouldOverrideUrlLoading no inicia loading");
            } else {
                Loading = Loading_Layout_Inside.Load_Simple(Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.9));
                Loading.setVisibility(View.VISIBLE);
                Layout_relative.addView(Loading);
                Logger.debugSR1_Basic("MODULO_URL", "shouldOverrideUrlLoading inicia loading");
            }

            return true;
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The same overlay check as in shouldOverrideUrlLoading, so loads not started from a
            // link, such as the first postWebView, also show it.
            loadingFinished = false;


            if (Loading != null && Loading.getVisibility() != View.INVISIBLE) {
                Logger.debugSR1_Basic("MODULO_URL", "onPageStarted2 " + loadingFinished);
            } else {
                Loading = Loading_Layout_Inside.Load_Simple(Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.9));
                Loading.setVisibility(View.VISIBLE);
                Layout_relative.addView(Loading);
                Logger.debugSR1_Basic("MODULO_URL", "onPageStarted1 " + loadingFinished);
            }


        }

        @Override
        public void onPageFinished(WebView view, String url) {

            // Trace: a link arrives mid-load, so redirect is true; the next onPageFinished leaves
            // loadingFinished false, takes the else branch and clears redirect; the following
            // onPageFinished then sets loadingFinished and removes the overlay.
            if (!redirect) {
                loadingFinished = true;
            }

            Logger.debugSR1_Basic("MODULO_URL", "onPageFinished " + redirect + " " + loadingFinished);

            if (loadingFinished && !redirect) {
                //HIDE LOADING IT HAS FINISHED

                try {
                    // The overlay is removed and nulled so the next page start creates a fresh
                    // one.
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

            } else {
                redirect = false;
            }

        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Invalid SSL certificate. The page cannot be loaded.");
                builder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                handler.cancel();
                            }
                        });
                builder.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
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
     * Resets the WebView to a blank page with no history, enables JavaScript and DOM storage and
     * installs the client; it must run before postWebView so the first load already goes through
     * the client and shows the overlay.
     */
    public void iniWebView() {

        webview_carrito.loadUrl("about:blank");
        webview_carrito.clearHistory();
        webview_carrito.getSettings().setJavaScriptEnabled(true);
        webview_carrito.getSettings().setBuiltInZoomControls(false);
        webview_carrito.getSettings().setDomStorageEnabled(true);
        webview_carrito.getSettings().setUseWideViewPort(true);
        webview_carrito.getSettings().setLoadWithOverviewMode(true);


        try {
            webview_carrito.setWebViewClient(new UrlWebViewClient_Sin_Flechas());

            webview_carrito.setVisibility(View.VISIBLE);
            // Scale 1 together with overview mode and a wide viewport makes the page start zoomed
            // out to fit the screen width.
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
     * Loads the static url into the WebView; if that throws, for example when webview_carrito is
     * null, the address is opened through an ACTION_VIEW intent instead.
     */
    public void postWebView() {
        try {
            Logger.debugSR1_Basic("MODULO_URL", "postWebView");
            webview_carrito.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }
    }


    /**
     * Fetches the rooms for the module and item off the main thread, then chooses and opens the
     * address on the main thread.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
        public CargandoInfoSegundoPlano() {
        }

        protected void onPreExecute() {

        }

        //this gets executed in the background thread
        protected Boolean doInBackground(Integer... params) {
            try {
                // params[0] is the module id and params[1] the item id, as passed by onCreateView;
                // a failed lookup leaves ArrayListClaseRoom as it was and the task still returns
                // true.
                ArrayListClaseRoom = Funciones_Utilidades.Obtener_Modulo_Room((int) params[0], (int) params[1], context);

            } catch (Exception e) {

            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            try {
                // A non-blank url_param takes precedence over the room website, and no analytics
                // event is sent for it.
                if (Utils.checkStrTrim(url_param)) {
                    Logger.debugSR1_Basic("url", "url_param");
                    url = url_param;

                    // Without a connection a toast with the localized NO_CONNECTION text is shown
                    // and nothing loads.
                    if (Funciones_aux.NoHayConexion(context) == false) {
                        iniWebView();
                        postWebView();
                    } else
                        FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));

                } else {
                    // Only the first room is used; an empty or null list throws here and the outer
                    // catch ends the method without loading anything.
                    Logger.debugSR1_Full("MODULO_URL", "ArrayListClaseRoom.get(0).getWebsite(): " + ArrayListClaseRoom.get(0).getWebsite(), "");
                    if (ArrayListClaseRoom.get(0).getWebsite() != null) {
                        url = ArrayListClaseRoom.get(0).getWebsite();

                        String url_marketing = ArrayListClaseRoom.get(0).getWebsite();
                        // Social network addresses send an analytics screen event named after the
                        // network; other addresses send none.
                        if (url_marketing.contains("facebook.com"))
                            Gestion_Eventos.sendEventFirebaseScreen(context, "facebook", "socialNetworkPage", true);
                        else if (url_marketing.contains("instagram.com"))
                            Gestion_Eventos.sendEventFirebaseScreen(context, "instagram", "socialNetworkPage", true);
                        else if (url_marketing.contains("tripadvisor.com"))
                            Gestion_Eventos.sendEventFirebaseScreen(context, "tripadvisor", "socialNetworkPage", true);

                        boolean openExternalUrl = ArrayListClaseRoom.get(0).isOpenExternalUrl();
                        Logger.debugSR1_Full("MODULO_URL", "openExternalUrl " + openExternalUrl);

                        // Special case: terms and conditions files are replaced by the localized key
                        if (url.contains("http://manager.vendor.example/user_files/files/client_a/") || url.contains("https://static.app.example/client_a/")) {
                            // The analytics checks above already used the original website, so
                            // only the address to be opened changes here.
                            Logger.debugSR1_Full("MODULO_URL", "CASO DE CLIENTE A CONDITIONS", "");
                            url = Funciones_Utilidades.Obtener_String_Key(context, "TERMS_AND_CONDITIONS_ANDROID");
                            Gestion_Eventos.sendEventFirebaseScreen(context, "gcu", "gcu", true);
                        }


                        if (Funciones_aux.NoHayConexion(context) == false) {

                            // External addresses first switch the app to menu fragment 20 through
                            // muestraFragmentMenu and then open the address in another app;
                            // otherwise the page loads in the embedded WebView.
                            if (openExternalUrl) {
                                Almacen_Navegacion.muestraFragmentMenu(20, context);
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            } else {
                                iniWebView();
                                postWebView();
                            }

                        } else
                            FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
                    }
                }

            } catch (Exception e) {

            }
        }
    }

}
