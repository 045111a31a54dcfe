/*
 * Builds the start screen for choosing where to stay, and a separate "no information" placeholder
 * screen. The start screen is a full-screen layered layout with a background image switcher, a
 * semi-transparent tint, a logo, a tap-to-search bar and two action buttons. getDestinationView
 * assembles it from getEditSearch, getButtonActionSearch and getViewMarginLayout. Each button
 * carries one ACTION_ code that clickTextAction dispatches on. The destination and nearby codes
 * check connectivity, show a loading indicator and start a network request. The advantages,
 * register and login codes resolve a language, build a URL, push a navigation entry with code 15
 * and show fragment 15, and login checks connectivity first.
 */
package normerex.introdestination.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import es.obnotix.parkparquesreunidos.config.Config_Static_COLOR;
import es.obnotix.parkparquesreunidos.config.Config_Static_FONTS;
import es.obnotix.parkparquesreunidos.config.Config_Static_IMAGES;
import normerex.introdestination.functions.Fuctions_Search;
import es.obnotix.parkparquesreunidos.function.Funciones_Stay;
import normerex.introdestination.functions.SelectorContextKt;
import normerex.introdestination.functions.UtilsSelector;
import normerex.introdestination.loading.Loading;
import normerex.introdestination.navigation.Almacen_Navegacion_Stay;
import normerex.introdestination.navigation.Gestion_Fragment;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.elasticsearch.Funciones_Elastic;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Clase_Establisment_Group;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.template.Function_View.FunctionTemplateView;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.Utils_componets_View;

public class View_Search_Destination {

    /**
     * Action codes passed to getButtonActionSearch and switched on in clickTextAction; in
     * getDestinationView only ACTION_DESTINATION and ACTION_NEXT_TO_ME are attached to buttons.
     */
    public final static int ACTION_DESTINATION = 0;
    public final static int ACTION_NEXT_TO_ME = 1;
    public final static int ACTION_SEE_ADVANTAGES = 2;
    public final static int ACTION_TO_REGISTER = 3;
    public final static int ACTION_LOGIN = 4;


    /**
     * Returns a RelativeLayout sized to the device screen, with children stacked in the order they
     * are added: image switcher, tint, centered column, then the "where you stay" strip.
     * idViewImage becomes the switcher's view id so it can be found by id later.
     * establisment_groups, net and netelastic are not used here; they are only forwarded to the
     * search bar and the buttons.
     */
    public static View getDestinationView(final Context context, final int idViewImage, ArrayList<Clase_Establisment_Group> establisment_groups, NetworkInterface net, NetworkInterfaceElastic netelastic)
    {

        int anchoPantalla= Utils.getWidthDevice(context);
        int altoPantalla=Utils.getHeightDevice(context);
        final RelativeLayout reltivepContainerFinal=(RelativeLayout) Utils_componets_View.getView(1, context, anchoPantalla, altoPantalla);
        reltivepContainerFinal.setBackgroundColor(Color.WHITE);

        // Added first so that every later child draws on top of the background image.
        ImageSwitcher switcher =  new ImageSwitcher(context);
        switcher.setLayoutParams(new RelativeLayout.LayoutParams(anchoPantalla, altoPantalla));
        switcher.setId(idViewImage);
        reltivepContainerFinal.addView(switcher);

        LinearLayout linearCapaDos=new LinearLayout(context);
        linearCapaDos.setLayoutParams(new LinearLayout.LayoutParams(anchoPantalla, altoPantalla));
        // Full-screen tint layered over the image so the white text and boxes above it stay
        // readable.
        linearCapaDos.setBackgroundColor(Color.parseColor("#80001828"));
        reltivepContainerFinal.addView(linearCapaDos);


        // The new image fades in over 500 ms, while the outgoing one fades out over 1000 ms, so
        // the two overlap briefly during a switch.
        Animation in= new AlphaAnimation(0.0f,1.0f);
        in.setDuration(500);
        Animation out= new AlphaAnimation(1.0f,0.0f);
        out.setDuration(1000);

        // The factory creates the ImageViews the switcher alternates between, so it has to be set
        // before the first setImageResource call; each image fills the switcher and is
        // center-cropped.
        switcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView()
            {
                ImageView myView =new ImageView(context);
                myView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                myView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return myView;
            }
        });


        switcher.setInAnimation(in);
        switcher.setOutAnimation(out);
        // The drawable is looked up by name at runtime; getIdentifier returns 0 when no drawable
        // of that name exists.
        switcher.setImageResource(context.getResources().getIdentifier("carrusel_3", "drawable", context.getPackageName()));


        // Every box size here is derived from the screen width. For a 1080 px wide screen: boxes
        // 756 wide and 151 tall, top margin 270, side margin 162, gap 32. With side margins of
        // 0.15 on each side, the 0.7-wide column exactly fills the width.
        int anchoCajasCentroVista=(int)(anchoPantalla*0.7);
        int altoCajasCentroVista=(int)(anchoPantalla*0.14);
        int margenTop=(int)(anchoPantalla*0.25);
        int margenLado=(int)(anchoPantalla*0.15);
        int margen=(int)(anchoPantalla*0.03);


        // Full-width wrapper holding the centered column, which is given margenLado on both sides
        // and margenTop above.
        LinearLayout containerAlinash =(LinearLayout) Utils_componets_View.getView_MargenAlign(11, context, anchoPantalla, ViewGroup.LayoutParams.WRAP_CONTENT, 0,0, 0, 0,  10);
        reltivepContainerFinal.addView(containerAlinash);
        LinearLayout containerCentro =(LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, anchoCajasCentroVista, ViewGroup.LayoutParams.WRAP_CONTENT, margenLado, margenTop, margenLado, 0,  Gravity.TOP);
        containerAlinash.addView(containerCentro);


        // Added after the column, so where the two overlap this dark strip is drawn above it.
        LinearLayout containerAlinashWhereYouStay =(LinearLayout) Utils_componets_View.getView_MargenAlign(11, context, anchoPantalla, ViewGroup.LayoutParams.WRAP_CONTENT, 0,0, 0, 0,  12);
        containerAlinashWhereYouStay.setGravity(Gravity.CENTER);
        reltivepContainerFinal.addView(containerAlinashWhereYouStay);
        containerAlinashWhereYouStay.setBackgroundColor(Color.parseColor("#88000000"));

        // The label is resolved through its string key and its font through a separate font key;
        // only the bottom padding is derived from the width (2% of the screen width).
        TextView textwhereYouStay =(TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, Funciones_Utilidades.Obtener_String_Key(context, "SEARCH_HOTEL_WHERE_YOU_STAY"), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null,
                Color.WHITE, 0, FunctionTemplateView.m_p_w_for_w_value(context, 0),
                0, FunctionTemplateView.m_p_w_for_w_value(context, (int)(Utils.getWidthDevice(context) * 0.02)), Gravity.LEFT | Gravity.CENTER_VERTICAL, "SEARCH_HOTEL_WHERE_YOU_STAY_FONT",
                Gravity.LEFT | Gravity.CENTER_VERTICAL);
        containerAlinashWhereYouStay.addView(textwhereYouStay);




        LinearLayout containerAlinashBotton =(LinearLayout) Utils_componets_View.getView_MargenAlign(8, context, anchoCajasCentroVista, ViewGroup.LayoutParams.WRAP_CONTENT, 0,margen, 0, 0,  Gravity.TOP);
        String texto=Funciones_Utilidades.Obtener_String_Key(context,"STAY_DESTINATIONS");
        // Two buttons and one spacer share the column width. For a 756 px column and a 32 px gap,
        // each button is 378 - 16 = 362, so 362 + 32 + 362 = 756.
        int anchoBoton= (anchoCajasCentroVista/2)-(margen/2);
        int altoBoton=altoCajasCentroVista;

        containerAlinashBotton.addView(getButtonActionSearch(context, texto, anchoBoton, altoBoton, Color.parseColor("#88000000"), ACTION_DESTINATION, net, netelastic, "STAY_DESTINATIONS_FONT"));
        // Transparent spacer of width margen that separates the two buttons.
        containerAlinashBotton.addView(getViewMarginLayout(context, margen, altoBoton, Color.TRANSPARENT));

        String texto2=Funciones_Utilidades.Obtener_String_Key(context,"STAY_AROUND_YOU");
        containerAlinashBotton.addView(getButtonActionSearch(context, texto2, anchoBoton, altoBoton, Color.parseColor("#88000000"), ACTION_NEXT_TO_ME, net, netelastic, "STAY_AROUND_YOU_FONT"));







        // anchologo is used as the logo's height (10% of screen height) and altoLogo as the full
        // screen width. The logo width altoLogo - 2*margenLado equals the column width, e.g. 1080
        // - 324 = 756.
        int anchologo= (int)(Utils.getHeightDevice(context)*0.1);
        int altoLogo= Utils.getWidthDevice(context);
        int marengral= margenLado/2;
        CacheImageView logo=new CacheImageView(context);
        LinearLayout.LayoutParams logoparamsfilaUno=new LinearLayout.LayoutParams(altoLogo - margenLado*2, anchologo);
        // The logo gets a right margin of margenLado and a bottom margin of half that, separating
        // it from the search bar below.
        logoparamsfilaUno.setMargins(0, 0, margenLado, marengral);
        logo.setLayoutParams(logoparamsfilaUno);
        logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The selector parameter must be a numeric string holding a drawable resource id;
        // otherwise parseInt throws NumberFormatException and the whole screen build fails.
        logo.setImageResource(Integer.parseInt(UtilsSelector.getParamInicio(context,"LOGO_BIG_SELECTOR")));
        containerCentro.addView(logo);


        // The column's children end up in this order: logo, search bar, then the button row.
        containerCentro.addView(getEditSearch(context, anchoCajasCentroVista, altoCajasCentroVista, establisment_groups, net, netelastic));
        containerCentro.addView(containerAlinashBotton);
        return reltivepContainerFinal;
    }






    /**
     * Builds one colored, centered button label. texto is treated as a string key and resolved
     * through Obtener_String_Key. The action code and both network interfaces are captured so that
     * a tap forwards them unchanged to clickTextAction.
     */
    public static View getButtonActionSearch(Context contetn, String texto, int anchoBoton, int altoBoton, int color, final int tipoAction, final NetworkInterface net, final NetworkInterfaceElastic netelastic, String idFont)
    {



        TextView textAll =(TextView) Utils_componets_View.getView_Key_Margen_Font(2, contetn, Funciones_Utilidades.Obtener_String_Key(contetn, texto), anchoBoton, altoBoton, null,
                Color.WHITE, FunctionTemplateView.m_p_w_for_w_value(contetn, 0), 0,
                0, 0, Gravity.CENTER, idFont, Gravity.CENTER);
        // Copied into a final local so the anonymous click listener can capture it.
        final Context context=contetn;
        textAll.setBackgroundColor(color);
        textAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                clickTextAction(tipoAction,context,netelastic,net);
            }
        });
        return textAll;
    }








    /**
     * Dispatches on the action code. A code that matches none of the five cases does nothing,
     * because the switch has no default branch.
     */
    public static void clickTextAction(int tipoAccion, final Context contetn,final NetworkInterfaceElastic netelastic, final NetworkInterface  net )
    {

        switch(tipoAccion)
        {
            case ACTION_DESTINATION:


                // Without a connection only the alert is shown, and neither the loading indicator
                // nor the request starts.
                if (Funciones_aux.NoHayConexion(contetn))
                {
                    Funciones_Stay.AlertaConnection();
                } else
                {
                    // The loading indicator is shown before the request starts, so it is visible
                    // while getStayDestinations runs.
                    Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(contetn, "GETTING_DESTINATIONS_LIST"));
                    Funciones_Stay.getStayDestinations(contetn, net);
                }

                break;




            case ACTION_NEXT_TO_ME:




                if (Funciones_aux.NoHayConexion(contetn))
                {
                    Funciones_Stay.AlertaConnection();
                } else {

                    Logger.debugSR1_Full("ELASTIC", "ANTES DE llamar elastic", "");
                    // Any exception raised while showing the loader, parsing the app id as an
                    // integer or starting the elastic call is only logged, so it never leaves the
                    // click handler.
                    try
                    {
                          Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(contetn, "LOADING"));
                        Funciones_Elastic.callElasticNetworkElastic(contetn, Integer.parseInt(Funciones.getApiIDApp(contetn)), netelastic);
                        Logger.debugSR1_Full("ELASTIC", "DESPUES de llamar a elastic", "");
                    } catch (Exception e) {
                        Logger.debugSR1_Full("ELASTIC", "error al llamar a elastic: " + e.toString(), "");
                    }
                }


                break;
            case ACTION_SEE_ADVANTAGES:
                // Raw TreeMap handed to the navigation entry; for this action it carries only the
                // "url" key.
                TreeMap params_free = new TreeMap();
                String language="";
                // Language resolution: use the selected language; if that call throws, fall back
                // to the phone language; if the result is null, use "en". Example:
                // getSelectedLanguage throws and the phone language is null, so the URL is built
                // for "en".
                try
                {
                    language = FuncionesLanguages.getSelectedLanguage(contetn);
                }catch (Exception e){Logger.debugSR1_Full("DESTINATION_SEARCH", "error getSelectedLanguage: "+e.toString());
                    language= Utils.getLanguagePhone(contetn);
                }

                Logger.debugSR1_Full("DESTINATION_SEARCH", "language: "+language);
                if(language==null){language="en";}


                String url= Fuctions_Search.getUrlVentajas(contetn,language);

                params_free.put("url",url );



                // The navigation entry with code 15 and its parameters is pushed first, then
                // fragment 15 is shown with "15" as its tag string.
                Almacen_Navegacion_Stay.Aniadir_Elemento(new Navegacion(15, 0, params_free));
                Gestion_Fragment.show(15, SelectorContextKt.getFragmentManager(), 10, 0,String.valueOf(15));


                break;
            // Same flow as the advantages case but with the register URL. Like advantages, it runs
            // without a connectivity check.
            case ACTION_TO_REGISTER:

                String language2="";
                try
                {
                    language2 = FuncionesLanguages.getSelectedLanguage(contetn);
                }catch (Exception e){Logger.debugSR1_Full("DESTINATION_SEARCH", "error getSelectedLanguage: "+e.toString());
                    language2= Utils.getLanguagePhone(contetn);
                }

                Logger.debugSR1_Full("DESTINATION_SEARCH", "language: "+language2);
                if(language2==null){language2="en";}


                String url2= Fuctions_Search.getUrlRegister(contetn,language2);



                TreeMap params_free2 = new TreeMap();
                params_free2.put("url",url2 );

                Almacen_Navegacion_Stay.Aniadir_Elemento(new Navegacion(15, 0, params_free2));
                Gestion_Fragment.show(15, SelectorContextKt.getFragmentManager(), 10, 0,String.valueOf(15));

                break;
            case ACTION_LOGIN:

                // Unlike advantages and register, login first checks connectivity and only shows
                // the alert when offline.
                if (Funciones_aux.NoHayConexion(contetn))
                {
                    Funciones_Stay.AlertaConnection();
                } else
                {
                    String language1 = "";
                    try {
                        language1 = FuncionesLanguages.getSelectedLanguage(contetn);
                    } catch (Exception e) {
                        Logger.debugSR1_Full("DESTINATION_SEARCH", "error getSelectedLanguage: " + e.toString());
                        language1 = Utils.getLanguagePhone(contetn);
                    }

                    Logger.debugSR1_Full("DESTINATION_SEARCH", "language: " + language1);
                    if (language1 == null) {
                        language1 = "en";
                    }

                    String urllogin = Fuctions_Search.getLoginNormeRex(contetn, language1);
                    TreeMap params_free3 = new TreeMap();
                    // Only login adds the "action" key, holding the action code as text ("4"),
                    // alongside "url".
                    params_free3.put("action", String.valueOf(tipoAccion));
                    params_free3.put("url", urllogin);

                    Almacen_Navegacion_Stay.Aniadir_Elemento(new Navegacion(15, 0, params_free3));
                    Gestion_Fragment.show(15, SelectorContextKt.getFragmentManager(), 10, 0, String.valueOf(15));
                }

                break;


        }




    }


    /**
     * Returns a plain colored block of the given size with zero margins; getDestinationView uses
     * it as a transparent gap between buttons.
     */
    public static View getViewMarginLayout(Context context, int ancho, int alto, int color)
    {
        LinearLayout timemarginUno = (LinearLayout) Utils_componets_View.getView_Margen(8, context, ancho, alto, 0, 0, 0, 0);
        timemarginUno.setBackgroundColor(color);
        return timemarginUno;

    }





    /**
     * Builds a centered white label whose text is resolved from the string key texto, styled with
     * the check-in summary subtitle font key.
     */
    public static View getViewTextActionBotton(Context contetn, String texto, int gravity)
    {
        final Context context=contetn;



        final TextView text_Action =(TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, Funciones_Utilidades.Obtener_String_Key(context, texto), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, null, Color.WHITE, 0,
                FunctionTemplateView.m_p_w_for_w_value(contetn, 0), 0, FunctionTemplateView.m_p_h_for_w_value(contetn, FunctionTemplateView.m_p_w_for_w_value(contetn, 0)),
                Gravity.CENTER, "CHECKIN_SUMMARY_HEADER_SUBTITLE_FONT", Gravity.CENTER);

        text_Action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
            }
        });

        return text_Action;

    }







    /**
     * Builds a white placeholder screen with an icon and a message. It is sized from the screen
     * and fragment dimensions reported by View_Tab_View_AND_Button, not from the context.
     */
    public static View getVistaNoInfo(Context contex, boolean typeWith)
    {
        int altoPantalla = View_Tab_View_AND_Button.getAltoPantalla();
        int anchoPantalla = View_Tab_View_AND_Button.getAnchoPantalla();
        int altoVentana = 0;
        if(typeWith){ altoVentana= View_Tab_View_AND_Button.getAltoFragment();}else
        { altoVentana= View_Tab_View_AND_Button.getAltoFragment();}


        // The usable height is the fragment height minus 10% of the screen height. Example with a
        // 1920 px screen and a 1600 px fragment: window 1408, top block at least 480, logo area
        // 168, message box 288 tall.
        altoVentana= altoVentana-(int)(altoPantalla*0.10);
        int altoVistaArriba=(int)(altoPantalla*0.25);
        int altoVistaArribaLogo=(int)((altoVistaArriba)*0.35);
        int altoVistaCentro=(int)(altoPantalla*0.15);
        int margenCentral=(int)(anchoPantalla*0.04);
        // Text width is the screen width minus the side margin on both sides, e.g. 1080 - 2*43 =
        // 994.
        int anchoTextVisata=anchoPantalla-(margenCentral*2);


        LinearLayout vistafinal=new LinearLayout(contex);
        vistafinal.setLayoutParams(new LinearLayout.LayoutParams(anchoPantalla, altoVentana));
        vistafinal.setOrientation(LinearLayout.VERTICAL);
        vistafinal.setBackgroundColor(Color.WHITE);

        // Both the icon and the message are added to this block, which has only a minimum height,
        // so it grows if its content is taller than 25% of the screen.
        LinearLayout margenArriba =(LinearLayout) Utils_componets_View.getView_Margen(0, contex, anchoPantalla,ViewGroup.LayoutParams.WRAP_CONTENT, 0,0, 0, 0);
        margenArriba.setMinimumHeight(altoVistaArriba);
        vistafinal.addView(margenArriba);


        ImageView logoFinal=new ImageView(contex);
        LinearLayout.LayoutParams logoparamsfilaUno=new LinearLayout.LayoutParams(anchoPantalla, (int)(altoPantalla*0.07));
        // The icon's top margin is 30% of the logo area, e.g. 168 * 0.3 = 50 px; the icon itself
        // is 7% of the screen height.
        logoparamsfilaUno.setMargins(0, (int)(altoVistaArribaLogo*0.3), 0, 0);
        logoFinal.setLayoutParams(logoparamsfilaUno);
        logoFinal.setScaleType(ImageView.ScaleType.FIT_CENTER);
        logoFinal.setImageResource(Config_Static_IMAGES.ICON_IMAGE_SOBRE);
        margenArriba.addView(logoFinal);




        TextView textvistaFinal= new TextView(contex);
        LinearLayout.LayoutParams paramListView = new LinearLayout.LayoutParams(anchoTextVisata, altoVistaCentro);
        paramListView.setMargins(margenCentral, 0,margenCentral, 0);
        textvistaFinal.setGravity(Gravity.CENTER);
        textvistaFinal.setLayoutParams(paramListView);
        textvistaFinal.setTextColor(Config_Static_COLOR.VIEW_INTERMEDIA_TEXT_NONAME);
        textvistaFinal.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(contex,14));
        textvistaFinal.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, contex));
        textvistaFinal.setText(Funciones_Utilidades.Obtener_String_Key(contex, "STAY_SEARCH_PROPOSE_FOOTER_STRING1"));
        margenArriba.addView(textvistaFinal);

        return vistafinal;

    }

    /**
     * Builds a search bar that looks like an input field but holds a tappable TextView, not an
     * editable field. Tapping it opens the search screen with the given establishment groups and
     * network interfaces. Sizes follow the bar height: for a 151 px bar the margin is 15 and the
     * square icon is 121.
     */
    public static View getEditSearch(Context contex, int anchoTotal, int altoBarraSearch, ArrayList<Clase_Establisment_Group> establisment_groups, NetworkInterface net, NetworkInterfaceElastic netelastic)
    {

        final Context context=contex;
        // Final copies so the anonymous click listener can capture the network interfaces.
        final NetworkInterface net2=net;
        final NetworkInterfaceElastic netelastic2=netelastic;


        int margenBarraSearch=(int)(altoBarraSearch*0.1);
        int altoIconoSearch= altoBarraSearch-(margenBarraSearch*2);
        int anchoIconoSearch= altoIconoSearch;


        final LinearLayout CapaFinal_BarraBusqueda =(LinearLayout) Utils_componets_View.getView(8, contex, anchoTotal, altoBarraSearch);
        // Sets LinearLayout params of the full bar size explicitly, replacing whatever getView
        // assigned.
        CapaFinal_BarraBusqueda.setLayoutParams(new LinearLayout.LayoutParams(anchoTotal, altoBarraSearch));
        CapaFinal_BarraBusqueda.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        CapaFinal_BarraBusqueda.setBackgroundResource(Config_Static_IMAGES.BACKGROUND_SEARCH_LIST_EDITEXT);
        ImageView icon_Search = new ImageView(contex);
        LinearLayout.LayoutParams paramsIconFocus = new LinearLayout.LayoutParams(anchoIconoSearch, altoIconoSearch);
        // Horizontal padding is twice the vertical padding, so the magnifier icon is drawn
        // narrower inside its square slot.
        icon_Search.setPadding(margenBarraSearch*2, margenBarraSearch, margenBarraSearch*2, margenBarraSearch);
        icon_Search.setLayoutParams(paramsIconFocus);
        icon_Search.setScaleType(ImageView.ScaleType.FIT_CENTER);
        icon_Search.setImageResource(Config_Static_IMAGES.VIEW_TAB_SEARCH_LIST_EDIT_FOCUS_ICON_LUPA);


        final TextView EditSearch_Place1 =new TextView(contex);
        LinearLayout.LayoutParams paramsplaceHolderFocus = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, altoBarraSearch);
        EditSearch_Place1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        EditSearch_Place1.setLayoutParams(paramsplaceHolderFocus);
        EditSearch_Place1.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(contex, 14));
        EditSearch_Place1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                // When offline only the alert is shown; otherwise the navigation bar is reloaded
                // and the search screen is loaded.
                if (Funciones_aux.NoHayConexion(context))
                {
                    Funciones_Stay.AlertaConnection();
                }else
                {
                                    try {
                                        // Any failure while reloading the navigation bar is
                                        // ignored, so loadInfoSearch still runs.
                                        View_Tab_View_AND_Button.LoadNavBar();
                                    } catch (Exception e) {
                                    }

                    View_Tab_Search_Main.loadInfoSearch(context, establisment_groups, net2, netelastic2);
                }
            }

        });


        // Applies the placeholder text and its font key; if styling throws, the error is logged
        // and the TextView keeps the size and gravity set above.
        try{ Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(contex, "STAY_NAME_OR_HOTEL_CODE"), contex, "STAY_NAME_OR_HOTEL_CODE_FONT", EditSearch_Place1, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0,0,0,0);
        }catch(Exception e){ Logger.debugSR1_Full("DESTINATION_SEARCH", "STAY_NAME_OR_HOTEL_CODE "+e.toString(), "");}


        CapaFinal_BarraBusqueda.addView(icon_Search);
        CapaFinal_BarraBusqueda.addView(EditSearch_Place1);
        return CapaFinal_BarraBusqueda;


    }


        public static void handlechange(Context context, int numeroTabs){

        }




}
