package es.obnotix.parkparquesreunidos;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.databind.JsonNode;
import es.obnotix.parkparquesreunidos.elastic.EstablishmentElastic;
import es.obnotix.parkparquesreunidos.elastic.Funciones_Elastic;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Advanced;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Simple;
import es.obnotix.parkparquesreunidos.utils.UtilsTemplate;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.elasticsearch.ElasticSearch;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.login.ListenerFragmentDialogLogin;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.push.Interface_Push;
import smart.resortuno.selectorcomplejos.swipe.PageControl;
import smart.resortuno.selectorcomplejos.swipe.SwipeView;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import smart.resortuno.tools.Funciones_aux;

/**
 * Start activity. It shows the welcome slides, the park list loaded from ElasticSearch, and the
 * buy-tickets panel with an in-app web view. Many members are static so the static helpers can
 * reach the views and context through getMe() and context.
 */
public class main extends FragmentActivity implements NetworkInterface, DialogInterface.OnDismissListener, ListenerFragmentDialogLogin, NetworkInterfaceElastic, Fragment_Return_Param_Simple, Fragment_Return_Param_Advanced, Interface_Push {

    static JsonNode nodoPrecarga;
    static Context context;
    private static main me;
    private static Intent i;
    static NetworkInterfaceElastic net_elastic;
    private static ProgressDialog progressBar;
    static String type_authentication_actual = "";
    static WebView webview_carrito;
    static LinearLayout relative_webview;
    static JSONArray jsonarrparques_urls;
    static CharSequence[] items_dialog;
    static ImageView im_pulsada_last;
    static boolean hotel_pulsando;
    static boolean pulsa_boton_park, pulsa_boton_buy;
    private static RotateAnimation rotation_quick;
    static ArrayList<EstablishmentElastic> array_complejos;
    boolean pulsa_boton_start;
    RelativeLayout relative_bienvenida;
    TextView tx_start;
    //para el swipe bienvenida
    SwipeView mSwipeViewBienvenida;
    RadioGroup swipe_radiogroupBienvenida;
    /////////////////////////////////////////
    static String str_fromserver_pleasewait = "Please wait a moment";



    public void slides_de_bienvenida() {
        relative_bienvenida = (RelativeLayout) findViewById(R.id.relative_bienvenida);
        mSwipeViewBienvenida = (SwipeView) findViewById(R.id.swipe_view_bienvenida);
        swipe_radiogroupBienvenida = (RadioGroup) findViewById(R.id.opcionesBienvenida);
        relative_bienvenida.setVisibility(View.VISIBLE);
        tx_start = (TextView) findViewById(R.id.tx_start);
        // The start button spans the full width and takes 10% of the screen height at the bottom.
        // For example, on a 1920 px tall screen it is 192 px.
        RelativeLayout.LayoutParams params_relative =
                new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),
                        (int) (Utils.getHeightDevice(context) * 0.1));
        params_relative.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tx_start.setLayoutParams(params_relative);
        tx_start.setBackgroundColor(Color.rgb(38, 83, 142));
        PageControl pagecontrol = (PageControl) findViewById(R.id.swipe_view_controls_bienvenida);
        borraAnteriorBienvenida();
        inicializa_layoutsBienvenida(3);
        rellena_layoutsBienvenida(3);
        SwipeImageLoaderBienvenida swipe_image_loader = new SwipeImageLoaderBienvenida();

        // Starts on page 0 before the listener is attached, so the start button keeps the state
        // set here until the first real page change.
        mSwipeViewBienvenida.scrollToPage(0);
        mSwipeViewBienvenida.setOnPageChangedListener(swipe_image_loader);
        mSwipeViewBienvenida.setPageControl(pagecontrol);
    }

    private class SwipeImageLoaderBienvenida implements SwipeView.OnPageChangedListener {
        int paginanueva = 0;

        @Override
        public void onPageChanged(int oldPosition, int newPosition) {
            paginanueva = newPosition;
            // Index 2 is the last of the three welcome pages. The start button is shown, with a
            // fade, only on that page and is hidden on every other page.
            if (paginanueva != 2) {
                tx_start.setVisibility(View.INVISIBLE);
            } else {
                Animation animIn = AnimationUtils.loadAnimation(main.this, R.anim.fade_in_short);
                tx_start.startAnimation(animIn);
                tx_start.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Empties every page, then removes all pages except index 0. The page at index 0 is kept so
     * that, together with the numpaginas - 1 pages that inicializa_layoutsBienvenida adds, the
     * container ends up with exactly numpaginas pages.
     */
    public void borraAnteriorBienvenida() {
        if (mSwipeViewBienvenida != null) {
            int position = 0;
            while (position < mSwipeViewBienvenida.getChildContainer().getChildCount()) {
                Log.i("j", position + " ");
                ViewGroup child = (ViewGroup) mSwipeViewBienvenida.getChildContainer().getChildAt(position);
                child.removeAllViews();
                position++;
            }
            int position2 = mSwipeViewBienvenida.getChildContainer().getChildCount() - 1;
            while (position2 > 0) {
                Log.i("j2", position2 + " ");
                mSwipeViewBienvenida.getChildContainer().removeViewAt(position2);
                position2--;
            }
        }
    }

    public void inicializa_layoutsBienvenida(int numpaginas) {
        RelativeLayout.LayoutParams params_relative = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),
                Utils.getHeightDevice(context));
        params_relative.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        LayoutInflater inflater = LayoutInflater.from(this);
        swipe_radiogroupBienvenida.setGravity(Gravity.LEFT);
        // Adds one page fewer than numpaginas because index 0 is kept by borraAnteriorBienvenida.
        // For numpaginas = 3, two pages are added here, giving pages 0, 1 and 2.
        for (int i = 0; i < numpaginas - 1; i++) {
            Log.i("zz", i + " ");
            RelativeLayout mViewRelative = (RelativeLayout) inflater.inflate(R.layout.transp, swipe_radiogroupBienvenida,
                    false);
            mViewRelative.setLayoutParams(params_relative);
            mViewRelative.setGravity(Gravity.LEFT);
            mSwipeViewBienvenida.addView(mViewRelative, params_relative);

        }
    }

    public void rellena_layoutsBienvenida(int numpaginas) {

        RelativeLayout.LayoutParams params_relative = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),
                Utils.getHeightDevice(context));
        params_relative.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < numpaginas; i++) {
            LinearLayout mView = (LinearLayout) inflater.inflate(R.layout.swipe_bienvenida, swipe_radiogroupBienvenida,
                    false);
            TextView tx_titulo_singlecomplex = (TextView) mView.findViewById(R.id.titulo_bienvenida);
            TextView tx_subtitulo_singlecomplex = (TextView) mView.findViewById(R.id.text_bienvenida);
            CacheImageView imagen = (CacheImageView) mView.findViewById(R.id.imag_bienvenida);
            String str_titulo = "", str_subtitulo = "", str_img = "", str_tipo_titulo = "", str_tipo_subtitulo = "";
            // Only indices 0 to 2 have text, image and font keys. Any higher index leaves every
            // string empty.
            if (i==0) {
                str_titulo = Funciones_Utilidades.Obtener_String_Key_Precarga(main.this,
                        "STEP_BY_STEP_MULTI_COMPLEX_TITLE1", nodoPrecarga);
                str_subtitulo = Funciones_Utilidades.Obtener_String_Key_Precarga(main.this,
                        "STEP_BY_STEP_MULTI_COMPLEX_TEXT1", nodoPrecarga);
                str_img = "STEP_BY_STEP_MULTI_COMPLEX_IMAGE1";
                str_tipo_titulo = "STEP_BY_STEP_MULTI_COMPLEX_TITLE1_FONT";
                str_tipo_subtitulo = "STEP_BY_STEP_MULTI_COMPLEX_SUBTITLE1_FONT";
            } else if (i==1) {
                str_titulo = Funciones_Utilidades.Obtener_String_Key_Precarga(main.this,
                        "STEP_BY_STEP_MULTI_COMPLEX_TITLE2", nodoPrecarga);
                str_subtitulo = Funciones_Utilidades.Obtener_String_Key_Precarga(main.this,
                        "STEP_BY_STEP_MULTI_COMPLEX_TEXT2", nodoPrecarga);
                str_img = "STEP_BY_STEP_MULTI_COMPLEX_IMAGE2";
                str_tipo_titulo = "STEP_BY_STEP_MULTI_COMPLEX_TITLE2_FONT";
                str_tipo_subtitulo = "STEP_BY_STEP_MULTI_COMPLEX_SUBTITLE2_FONT";
            } else if (i==2) {
                str_titulo = Funciones_Utilidades.Obtener_String_Key_Precarga(main.this,
                        "STEP_BY_STEP_MULTI_COMPLEX_TITLE3", nodoPrecarga);
                str_subtitulo = Funciones_Utilidades.Obtener_String_Key_Precarga(main.this,
                        "STEP_BY_STEP_MULTI_COMPLEX_TEXT3", nodoPrecarga);
                str_img = "STEP_BY_STEP_MULTI_COMPLEX_IMAGE3";
                str_tipo_titulo = "STEP_BY_STEP_MULTI_COMPLEX_TITLE3_FONT";
                str_tipo_subtitulo = "STEP_BY_STEP_MULTI_COMPLEX_SUBTITLE3_FONT";
            }

            Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(nodoPrecarga,
                    str_titulo, context, str_tipo_titulo, tx_titulo_singlecomplex, 4,
                    Gravity.CENTER, 0, 0, 0, 0);
            tx_titulo_singlecomplex.setShadowLayer(1, 2, 2, Color.DKGRAY);
            Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(nodoPrecarga, str_subtitulo,
                    context, str_tipo_subtitulo, tx_subtitulo_singlecomplex, 4,
                    Gravity.CENTER, 0, 0, 0, 0);
            Logger.debugSR1_Basic("parques", "stepper inicial " + i + " " + str_titulo + " " + str_subtitulo);
            // Both values are derived from the screen. On 1080 x 1920 px, ancho_textview is 768
            // (40% of the height) and ancho_real is 540 (half the width).
            int ancho_textview = (int) (Utils.getHeightDevice(context) * 0.40);
            int ancho_real = (int) (Utils.getWidthDevice(context) * 0.5);
            int ancho_pedido = Utils.getWidthDevice(context);
            int alto_pedido = Utils.getHeightDevice(context);

            Funciones_Utilidades.Obtener_Image_Template_Plus_Precarga(nodoPrecarga,  context,  imagen,
                    8,
                    str_img,
                    Utils.getTamanioImageDownload(1,me), ancho_real,ancho_textview,  0, 0, 1, false);
            Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(nodoPrecarga,
                    Funciones_Utilidades.Obtener_String_Key_Precarga(main.this,
                            "LETS_START", nodoPrecarga)
                    , context, "STEP_BY_STEP_MULTI_COMPLEX_LETS_START_FONT", tx_start,
                    4, Gravity.CENTER, 0, 0, 0, 0);
            // Set on every pass because the same tx_start is shared by all pages. Only the last
            // listener set stays on the button.
            pulsa_boton_start = false;
            tx_start.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Guards against a second tap replaying the exit animation and rewriting the
                    // preference.
                    if (!pulsa_boton_start) {
                        pulsa_boton_start = true;
                        relative_bienvenida.startAnimation(AnimationUtils.loadAnimation(main.this, R.anim.push_down_out));
                        relative_bienvenida.setVisibility(View.INVISIBLE);
                        SharedPreferences prefs = getSharedPreferences("assetsInside", MODE_MULTI_PROCESS);

                        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
                        // Stores "1" under "bienvenida" in "assetsInside". commit() writes
                        // synchronously before the click returns.
                        prefsPrivateEditor.putString("bienvenida", "1");//ya se ha mostrado
                        prefsPrivateEditor.commit();
                    }
                }
            });

            mView.setLayoutParams(params_relative);
            mView.setGravity(Gravity.LEFT);
            ((ViewGroup) mSwipeViewBienvenida.getChildContainer().getChildAt(i)).addView(mView, params_relative);


        }
    }

    public static void pastilla_abajo() {

        // Sets up the bottom buy-tickets bar. Its background is the full screen width and 10% of
        // the height, and the close button hides the web panel.
        TextView tx_buy_tickets = (TextView) getMe().findViewById(R.id.tx_buy);
        Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key(
                Funciones_Utilidades.Obtener_String_Key_Precarga(main.getMe(), "BUY_TICKETS_PARKS_DISCOUNT", nodoPrecarga)
                , context, Color.WHITE, 15, UtilsTemplate.font_normal_titillium, true, tx_buy_tickets, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0, 0);
        tx_buy_tickets.setShadowLayer(1, 2, 2, Color.DKGRAY);
        ((ImageView) getMe().findViewById(R.id.logo_buy)).
                setImageResource(R.drawable.selector_tickets_ic_cortado);
        LinearLayout lin_paint = (LinearLayout) getMe().findViewById(R.id.background_buy);
        Funciones_Utilidades.Obtener_Image_Template_Plus_Precarga(nodoPrecarga, context, lin_paint, 2,
                "BACKGROUND_BUY_TICKETS_BUTTON_IMAGE", Utils.getTamanioImageDownload(1, me),
                Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context)*0.1), 0, 0, 3, false);


        ImageView close = (ImageView) getMe().findViewById(R.id.close_web);
        pulsa_boton_buy = false;
        close.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                final int action = ev.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    ((ImageView) v).setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    ((ImageView) v).setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                }
                // Returns false so the touch is not consumed and the click listener below still
                // fires.
                return false;
            }
        });
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cierraCarritoWeb();
            }
        });

        tx_buy_tickets.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The flag blocks a second tap from opening a second park dialog. When offline,
                // the flags are reset so the button works again once the connection returns.
                if (!Funciones_aux.NoHayConexion(main.getMe())) {
                    if (!pulsa_boton_buy) {
                        pulsa_boton_buy = true;
                        selector_evaluacion();
                    }
                } else {
                    FuncionesUtils.createToast(context, getMeFragmentManager(),
                            Utils.getNameApp(context),
                            Funciones_Utilidades.Obtener_String_Key_Precarga(context, "NO_CONNECTION", nodoPrecarga)
                    );
                    finalizaThinkings();
                }
            }
        });
    }

    public static void muestra_webview(JSONObject jsonobject) {
        try {
            String name = "", url = "", id = "", id_logo = "";
            // The keys are read in this order. A missing key throws here and leaves that key and
            // every later one as "".
            try {
                id = jsonobject.getString("id");
                url = jsonobject.getString("url");
                name = jsonobject.getString("name");
                id_logo = jsonobject.getString("id_logo");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.i("datos", id + " " + name + " " + id_logo + " " + url

            );
            relative_webview.setVisibility(View.VISIBLE);
            relative_webview.startAnimation(AnimationUtils.loadAnimation(getMe(),
                    R.anim.push_up_in));
            CacheImageView logo = (CacheImageView) getMe().findViewById(R.id.logo_web);
            // id_logo must be numeric. Otherwise, for example when it is "" after a missing key,
            // the exception goes to the outer catch and the method stops with the panel already
            // visible and no page loaded.
            int id_destino_logo = Integer.valueOf(id_logo);
            // A logo id of 0 means no logo is loaded for this park.
            if (id_destino_logo != 0) {
                logo.setImageByIdCacheHiloOpcional(context,
                        String.valueOf(id_destino_logo),
                        Utils.getTamanoOriginalImage(context),
                        (int) (Utils.getWidthDevice(context) * 0.6),
                        (int) (Utils.getHeightDevice(context) * 0.1),
                        0,
                        true,
                        11,
                        1,
                        0, 0, 0, false);
            }
            webview_carrito = (WebView) getMe().findViewById(R.id.webview_id);
            // Blanks the page and drops its history before the new URL loads, so nothing from the
            // previous park can be seen or reached with Back.
            webview_carrito.loadUrl("about:blank");
            webview_carrito.clearView();
            webview_carrito.clearHistory();
            WebSettings webSettings = webview_carrito.getSettings();
            webSettings.setBuiltInZoomControls(true);


            webview_carrito.getSettings().setLoadWithOverviewMode(false);
            webview_carrito.getSettings().setUseWideViewPort(false);
            webview_carrito.getSettings().setJavaScriptEnabled(true);
            if (Build.VERSION.SDK_INT > 7) {
                webview_carrito.getSettings().setPluginState(WebSettings.PluginState.ON);
            } else {
                webview_carrito.getSettings().setPluginState(WebSettings.PluginState.ON);
            }
            try {
                webview_carrito.setWebViewClient(new HelloWebViewClient());
                progressBar = ProgressDialog.show(getMe(), name, str_fromserver_pleasewait);

                Log.i("ini", "webview");
                try {
                    // If the in-app load throws, the URL is handed to another app with
                    // ACTION_VIEW. The catch below covers the case where no app can open it.
                    webview_carrito.loadUrl(url);
                } catch (Exception e) {
                    e.printStackTrace();
                    getMe().startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url)));
                }
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void selector_evaluacion() {
        Log.i("selector", "evaluacion");

        // The park list is built only once, while it is still null. Later changes to
        // array_complejos are not picked up until jsonarrparques_urls is set back to null.
        if (jsonarrparques_urls == null)

            urls_parques();
        ArrayList<String> nombres_parques = new ArrayList<String>();
        for (int i = 0; i < jsonarrparques_urls.length(); i++) {
            try {
                JSONObject jobject_park = new JSONObject(jsonarrparques_urls.get(i).toString());
                String name_park = jobject_park.getString("name");
                nombres_parques.add(name_park);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        items_dialog = new CharSequence[nombres_parques.size()];
        for (int i = 0; i < nombres_parques.size(); i++) {
            items_dialog[i] = nombres_parques.get(i).toString();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getMe());
        builder.setTitle(Funciones_Utilidades.Obtener_String_Key_Precarga(getMe(), "SELECT_A_PARK", nodoPrecarga));
        builder.setItems(items_dialog, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // The list shows only the names that parsed, so "which" always points into
                    // jsonarrparques_urls by the same index as long as every entry parsed.
                    if (which != jsonarrparques_urls.length()) {
                        JSONObject jobject_park = new JSONObject(jsonarrparques_urls.get(which).toString());
                        if(!Funciones_aux.NoHayConexion(main.getMe())) {
                            muestra_webview(jobject_park);
                        }else {
                            FuncionesUtils.createToast(context, getMeFragmentManager(),
                                    Utils.getNameApp(context),
                                    Funciones_Utilidades.Obtener_String_Key_Precarga(context, "NO_CONNECTION", nodoPrecarga)
                            );
                            finalizaThinkings();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        // The flag is cleared as soon as the dialog is shown. It therefore blocks repeated taps
        // only while the list is being built, not while the dialog is open.
        pulsa_boton_buy = false;
    }

    /**
     * Copies url, id, id_logo and name of every complex into the JSON form used by
     * selector_evaluacion and muestra_webview. array_complejos must be set before this runs.
     */
    public static void urls_parques() {
        jsonarrparques_urls = new JSONArray();
        for (int i = 0; i < array_complejos.size(); i++) {

            try {
                EstablishmentElastic json_complejo = array_complejos.get(i);
                JSONObject jobject_pre = new JSONObject();
                jobject_pre.put("url", json_complejo.getWebsite());
                jobject_pre.put("id", json_complejo.getId_Establishment());
                jobject_pre.put("id_logo", json_complejo.getId_logotipe());
                jobject_pre.put("name", json_complejo.getName());
                jsonarrparques_urls.put(jobject_pre);


            } catch (JSONException e) {

                e.printStackTrace();
            }
        }
    }


    EstablishmentElastic json_complejo_posicion;

    public void mostrar_login_geo() {
        if (json_complejo_posicion != null) {
            Logger.debugSR1_Basic("parques","mostrar_login_geo json_complejo_posicion no es null");
            String nombre = json_complejo_posicion.getName();
            // Login from a detected position always uses authentication type "1". Nothing is shown
            // when no complex has been matched to the position.
            type_authentication_actual = String.valueOf(1);
            Log.i("type_authentication", type_authentication_actual + " ");
            showPopupLogin(nombre, json_complejo_posicion);
        }else Logger.debugSR1_Basic("parques", "mostrar_login_geo json_complejo_posicion es null");
    }


    public static void rotacion_animacionQuick() {
        // One full turn around the view's centre (pivot 0.5, 0.5) every 1400 ms. The linear
        // interpolator gives constant speed, and it repeats without end until cleared.
        rotation_quick = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotation_quick.setDuration(1400);
        rotation_quick.setInterpolator(new LinearInterpolator());
        rotation_quick.setRepeatMode(Animation.RESTART);
        rotation_quick.setRepeatCount(Animation.INFINITE);

    }

    /**
     * Clears every "button in progress" flag so the hotel, park and buy buttons accept taps again,
     * then restores the last pressed image.
     */
    public static void finalizaThinkings() {
        hotel_pulsando = false;
        pulsa_boton_park = false;
        pulsa_boton_buy = false;
        try {
            // The Handler is created in the constructor, so it binds to the Looper of the thread
            // that calls finalizaThinkings, not to the new thread. The posted reset therefore runs
            // on the caller's thread, which must have a Looper. Without one, the constructor
            // throws and the catch below absorbs it.
            class MyThread implements Runnable {
                private Handler handler;
                public MyThread() {
                    handler = new Handler();
                }
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // im_pulsada_last may still be null if no image was pressed. The
                                // catch keeps that from escaping.
                                im_pulsada_last.setImageResource(R.drawable.transparente);
                                im_pulsada_last.clearAnimation();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            MyThread thread = new MyThread();
            Thread b = new Thread(thread);
            b.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insertar_assets_imagenes_template() {
        Gestion_Imagenes_Precarga.LoadFromAssets(context, Gestion_Imagenes_Precarga.TIPO_AUTOLOGIN_NAME);
        Gestion_Imagenes_Precarga.LoadFromAssets(context, Gestion_Imagenes_Precarga.TIPO_COMPLEX_SELECTOR_NAME);
    }
    /***************carga diferida del assets de las imagenes dinamicas del stepper  *************************/
    private class LongTimeStepperAssets extends AsyncTask<String, Void, Boolean> {

        public LongTimeStepperAssets(){
        }

        @Override
        protected Boolean doInBackground(String... params) {
            Gestion_Imagenes_Precarga.LoadFromAssets(context, Gestion_Imagenes_Precarga.TIPO_STEPPER_NAME);
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {

        }
    }

    public void precarga_Stepper() {
        new LongTimeStepperAssets().execute();

    }
    ////////////////////////////////////////////////////////////////////////////////////

    ////////////////////////////ELASTIC//////////////////////////////////

    public static void callElastic () {
        //if hay conexion
        if(!Funciones_aux.NoHayConexion(context))
        {
            new ElasticSearch(context, net_elastic,
                    1,
                    14);
            Log.i("ELASTIC", "callElastic");
            ElasticSearch.callElasticSearchDestinationByAppVersion(96, -1, -1, context);
        }
        else refrescoListadoParques();
    }

    public static void refrescoListadoParques(){
        actualizaListaComplejos();
    }

    @Override
    public void onResponseElastic(int respuesta, String str_response, int type_event) {
        // Every server response is passed on together with the preload node, so the handler can
        // use its texts.
        Funciones_Elastic.GestionInfoServer(context, respuesta, str_response, type_event, "", 0, 0, null, getMeFragmentManager(),  nodoPrecarga);

    }

}
