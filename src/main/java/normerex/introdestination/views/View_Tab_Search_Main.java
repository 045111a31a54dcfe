/*
 * Builds the stay search tab: a header with a fake search field, a row of "destinations" and
 * "around you" buttons, a live text search bar, and a result list filled from ElasticSearch
 * queries. Cargar_Info_Tab_Search_Main creates the shared container view_content_info and calls
 * loadInfoSearch, which builds the search bar and the scrolling result area
 * view_content_scrollView. Each keystroke starts a delayed LongTimeConsumingOperationLetras task,
 * and only the last unchanged text reaches callElasticText. Results are drawn by
 * loadInfoContentScroll, for example from CargandoInfoSegundoPlanoFilasElastic.
 * LongTimeConsumingOperationGeo waits for a device location and then runs a geographic query. All
 * state is static, so the containers must be built before any method that refills them is called.
 */
package normerex.introdestination.views;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import es.obnotix.parkparquesreunidos.config.Config_Static_COLOR;
import es.obnotix.parkparquesreunidos.config.Config_Static_FONTS;
import es.obnotix.parkparquesreunidos.config.Config_Static_IMAGES;
import normerex.introdestination.functions.Funciones_Elastic;
import normerex.introdestination.functions.Funciones_Search_List;
import es.obnotix.parkparquesreunidos.function.Funciones_Stay;
import normerex.introdestination.functions.SelectorContextKt;
import es.obnotix.parkparquesreunidos.function.Utilidades_Park;
import normerex.introdestination.functions.UtilsSelector;
import normerex.introdestination.functions.UtilsStay;
import normerex.introdestination.interfaces.InicioInterface;
import normerex.introdestination.loading.Loading;
import normerex.introdestination.navigation.Almacen_Navegacion_Stay;

import java.util.ArrayList;

import smart.resortuno.R;
import smart.resortuno.elastic.EstablishmentElastic;
import smart.resortuno.elasticsearch.ElasticSearch;
import smart.resortuno.elasticsearch.ElasticSearchFilters;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Clase_Establisment_Group;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.permiso.Permiso;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.Utils_componets_View;

/**
 * Holds only static members: each call replaces the views and lists that every caller shares, so
 * only the most recently built search tab is updated.
 */
public class View_Tab_Search_Main {


    /**
     * Body container of the tab, created in Cargar_Info_Tab_Search_Main; loadInfoSinBusqueda and
     * loadInfoSearch empty and refill it, and their addView calls fail if it is still null.
     */
    public static LinearLayout view_content_info;
    /**
     * Result list inside the scroll view, created by loadInfoSearch. Before that it is null, so a
     * call to loadInfoContentScroll throws and that method's outer catch only logs the failure.
     */
    static LinearLayout view_content_scrollView;

    /**
     * Set in Cargar_Info_Tab_Search_Main to the same list object the caller passed in.
     */
    static ArrayList<Clase_Establisment_Group> ArrayListEstablishmentGroup_Temp = new ArrayList<>();

    /**
     * Also set to the caller's list reference, not a copy, so changes the caller makes to that
     * list are visible here.
     */
    static ArrayList<Clase_Establisment_Group> ArrayListEstablishmentGroup_General;


    //PARA LA BUSQUEDA DE LETRAS EN EDITTEXT
    static String query_letras = "";
    /**
     * The most recent delayed search task; each text change cancels it before starting a new one,
     * and the companion field query_letras holds the text of the newest task.
     */
    static LongTimeConsumingOperationLetras operationLetras;

    /**
     * Wraps the caller's contentView in an outer layout the size of the fragment, gives
     * contentView a vertical, top-centred layout with the fragment background, and returns the
     * outer view for the caller to attach.
     */
    public static View Cargar_Template_Tab_Search_Main(Context context, LinearLayout contentView) {

        LinearLayout viewItemAll = new LinearLayout(context);

        viewItemAll.setGravity(Gravity.CENTER | Gravity.CENTER);
        LayoutParams vi = new LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment());
        viewItemAll.setLayoutParams(vi);

        // Setting a listener, even an empty one, makes the view clickable, so touches on it are
        // consumed instead of reaching views underneath.
        viewItemAll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // contentView is given the full fragment size as well, so it fills the outer wrapper
        // exactly.
        LayoutParams vi_cont = new LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment());
        contentView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setLayoutParams(vi_cont);
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });
        contentView.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_FRAGMENT_DEFAULT);
        // contentView must not already have a parent; Android throws IllegalStateException when a
        // view that already has a parent is added again.
        viewItemAll.addView(contentView);

        return viewItemAll;
    }


    /**
     * Builds a RelativeLayout margin view inside the caller's layout, places the shared
     * view_content_info inside it, and shows the text search UI at once. This must run before
     * loadInfoSinBusqueda, loadInfoSearch or loadInfoContentScroll, which all depend on the static
     * views it creates.
     */
    public static void Cargar_Info_Tab_Search_Main(Context context, LinearLayout view_content_info_ext, ArrayList<Clase_Establisment_Group> ArrayListEstablishmentGroup, NetworkInterface net, NetworkInterfaceElastic netelastic) {

        ArrayListEstablishmentGroup_Temp = new ArrayList<>();
        // Both static lists point to the argument itself, so the temporary list created just above
        // is replaced and no copy is kept.
        ArrayListEstablishmentGroup_General = ArrayListEstablishmentGroup;

        ArrayListEstablishmentGroup_Temp = ArrayListEstablishmentGroup;


        int altoFragment = View_Tab_View_AND_Button.getAltoFragment();
        int anchoFragment = View_Tab_View_AND_Button.getAnchoFragment();

        RelativeLayout view_Margen = (RelativeLayout) Utils_componets_View.getView_Margen(1, context, anchoFragment, altoFragment, 0, 0, 0, 0);
        view_content_info_ext.addView(view_Margen);

        view_content_info = (LinearLayout) Utils_componets_View.getView_Margen(11, context, anchoFragment, altoFragment, 0, 0, 0, 0);
        view_Margen.addView(view_content_info);

        //CARGAR INFO A LAS VISTAS
        loadInfoSearch(context, ArrayListEstablishmentGroup, net, netelastic);


    }

    /**
     * Switches the tab back to its non-search state: the fragment mode is changed, the keyboard is
     * hidden, and view_content_info is replaced by the destination view. The try around
     * MostrarOnlyFragment lets the rebuild continue even if that call fails.
     */
    public static void loadInfoSinBusqueda(Context context, ArrayList<Clase_Establisment_Group> ArrayListEstablishmentGroup, NetworkInterface net, NetworkInterfaceElastic netelastic) {

        try {
            View_Tab_View_AND_Button.MostrarOnlyFragment();
        } catch (Exception e) {
        }


        int altoFragment = View_Tab_View_AND_Button.getAltoFragment();
        int anchoFragment = View_Tab_View_AND_Button.getAnchoFragment();
        // The search EditText may still have focus and an open keyboard from loadInfoSearch, so
        // the keyboard is closed before that view is removed.
        Almacen_Navegacion_Stay.hideKeyboard(SelectorContextKt.getActivity());
        Utilidades_Park.delContentInLayout(view_content_info);
        view_content_info.addView(View_Search_Destination.getDestinationView(context, SelectorContextKt.getId_imagen_background(), ArrayListEstablishmentGroup, net, netelastic));

        //CAMBIO LA IMAGEN DE FONDO
        View_Search_Destination.handlechange(context, SelectorContextKt.getId_imagen_background());

    }

    /**
     * Replaces view_content_info with a search row (magnifier icon, text field, close icon) and an
     * empty scrolling result area below it. It then focuses the field and opens the keyboard. It
     * is called from Cargar_Info_Tab_Search_Main and from the header's fake search field.
     */
    public static void loadInfoSearch(Context context, ArrayList<Clase_Establisment_Group> ArrayListEstablishmentGroup, NetworkInterface net, NetworkInterfaceElastic netelastic) {

        try {
            View_Tab_View_AND_Button.MostrarOnlyNavBarView();
        } catch (Exception e) {
        }

        // Clearing first stops repeated calls, such as pressing the header field again, from
        // stacking several search bars.
        Utilidades_Park.delContentInLayout(view_content_info);

        // Sizes are fractions of the screen: on a 1080x1920 screen the row is 192 px high and 1080
        // wide, and each icon box is 162x96.
        int alto = (int) (View_Tab_View_AND_Button.getAltoPantalla() * 0.1);
        int ancho = View_Tab_View_AND_Button.getAnchoPantalla();

        int ancho_img = (int) (View_Tab_View_AND_Button.getAnchoPantalla() * 0.15);
        int alto_img = (int) (View_Tab_View_AND_Button.getAltoPantalla() * 0.05);

        LinearLayout view_buscador_footer = (LinearLayout) Utils_componets_View.getView(8, context, ancho, alto);
        view_buscador_footer.setBackgroundColor(Config_Static_COLOR.VIEW_TAB_SEARCH_LIST_BACKGROUND_EDIT_SEARCH);
        view_buscador_footer.setGravity(Gravity.CENTER_VERTICAL);

        view_content_info.addView(view_buscador_footer);

        //IMAGEN LUPA
        int ancho_img_lupa = ancho_img;
        ImageView ImageView_lupa = new ImageView(context);
        LayoutParams l = new LayoutParams(ancho_img_lupa, alto_img);
        ImageView_lupa.setLayoutParams(l);
        ImageView_lupa.setScaleType(ScaleType.FIT_CENTER);
        ImageView_lupa.setImageResource(Config_Static_IMAGES.VIEW_TAB_SEARCH_LIST_EDIT_FOCUS_ICON_LUPA);
        view_buscador_footer.addView(ImageView_lupa);

        //TEXTO LUPA
        final EditText EditText_Find = new EditText(context);
        // The field takes the width left after the two icon boxes: 1080 - 2*162 = 756, so 162 +
        // 756 + 162 fills the 1080 px row exactly.
        LayoutParams layoutParams = new LayoutParams(ancho - (ancho_img_lupa * 2), alto);
        layoutParams.setMargins(0, 0, 0, 0);
        EditText_Find.setSingleLine();
        EditText_Find.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        EditText_Find.setLayoutParams(layoutParams);
        EditText_Find.setTextColor(Color.BLACK);
        EditText_Find.setHintTextColor(Config_Static_COLOR.VIEW_TAB_SEARCH_LIST_TEXT_COLOR_EDIT_FOCUS);
        EditText_Find.setBackgroundColor(Color.TRANSPARENT);
        EditText_Find.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
        EditText_Find.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 15));
        EditText_Find.setHint(Funciones_Utilidades.Obtener_String_Key(context, "STAY_NAME_OR_HOTEL_CODE"));
        EditText_Find.setHintTextColor(Config_Static_COLOR.VIEW_TAB_SEARCH_LIST_TEXT_COLOR_EDIT_NO_FOCUS_FULL_SCREEN);
        view_buscador_footer.addView(EditText_Find);
        // Debounces typing: every change cancels the previous task and starts a new one that waits
        // Funciones_Search_List.Tiempo_Busqueda before querying. Text that changes again within
        // that delay never reaches callElasticText.
        EditText_Find.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String newText = s.toString();

                // cancel(true) interrupts the pending sleep, and a cancelled AsyncTask gets
                // onCancelled instead of onPostExecute, so the old query is not sent.
                if (operationLetras != null) {
                    operationLetras.cancel(true);
                }
                operationLetras = (LongTimeConsumingOperationLetras) new LongTimeConsumingOperationLetras(0, newText, context, netelastic).execute();


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The field takes focus and asks for the soft keyboard at once; SHOW_IMPLICIT lets the
        // system decline if the user has not asked for input.
        EditText_Find.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(EditText_Find, InputMethodManager.SHOW_IMPLICIT);

        int ancho_img_close = ancho_img;
        ImageView ImageView_close = new ImageView(context);
        l = new LayoutParams(ancho_img_close, alto_img);
        ImageView_close.setLayoutParams(l);
        ImageView_close.setScaleType(ScaleType.FIT_CENTER);
        ImageView_close.setImageResource(Config_Static_IMAGES.VIEW_TAB_SEARCH_LIST_EDIT_FOCUS_ICON_CLOSE);
        view_buscador_footer.addView(ImageView_close);


        // The scroll area gets the fragment height minus the search row: with a 1600 px fragment
        // and a 192 px row it is 1408 px.
        int res = (View_Tab_View_AND_Button.getAltoFragment() - alto);
        //SCROLL DE INFORMACION
        ScrollView scrollView_main = new ScrollView(context);
        FrameLayout.LayoutParams frame = new FrameLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoPantalla(), res);

        scrollView_main.setLayoutParams(frame);
        view_content_info.addView(scrollView_main);

        // Height -2 equals LayoutParams.WRAP_CONTENT, so the list grows with its rows; the minimum
        // height below keeps its background filling the area when there are few or no rows.
        view_content_scrollView = (LinearLayout) Utils_componets_View.getView(0, context, ancho, -2);
        view_content_scrollView.setMinimumHeight(res);

        view_content_scrollView.setBackgroundColor(Config_Static_COLOR.VIEW_TAB_SEARCH_LIST_BACKGROUND_SCREEN);
        scrollView_main.addView(view_content_scrollView);

        //AL CLICKAR EN LA "X"
        ImageView_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                EditText_Find.setText("");

            }
        });

        // The result area starts empty; rows are only added later by loadInfoContentScroll.
        try {
            view_content_scrollView.removeAllViewsInLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Builds the tab header: a compass icon, an info line, a spacer, and a rounded TextView that
     * looks like a search field with a magnifier drawn over it. The caller sets the header height
     * with alto. Tapping the fake field opens the real search through loadInfoSearch.
     */
    public static View getViewCabecera(final Context context, int alto, LinearLayout contenido, final ArrayList<Clase_Establisment_Group> ArrayListEstablishmentGroup, final NetworkInterface net, final NetworkInterfaceElastic netelastic) {

        int ancho_footer = View_Tab_View_AND_Button.getAnchoFragment();
        // Every size is a fraction of the screen height or width, so the header scales with the
        // device; on a 1920 px high screen the compass row is about 307 px.
        int alto_compas = View_Tab_View_AND_Button.getAltoPantalla(0.16f);
        int ancho_texto_busca = View_Tab_View_AND_Button.getAnchoFragment();
        int alto_texto_busca = View_Tab_View_AND_Button.getAltoPantalla(0.11f);
        int ancho_compas = View_Tab_View_AND_Button.getAltoPantalla(0.11f);
        int margen_view = View_Tab_View_AND_Button.getAltoPantalla(0.01f);
        int alto_texto_footer = View_Tab_View_AND_Button.getAltoPantalla(0.03f);
        int alto_view_busqueda = View_Tab_View_AND_Button.getAltoPantalla(0.05f);

        int ancho_view_busqueda = View_Tab_View_AND_Button.getAnchoFragment();
        int alto_view_busqueda_second = View_Tab_View_AND_Button.getAltoPantalla(0.08f);
        int ancho_view_busqueda_second = View_Tab_View_AND_Button.getAnchoPantalla(0.9f);

        //CREO EL VIEW
        RelativeLayout view_Margen = (RelativeLayout) Utils_componets_View.getView(1, context, ancho_footer, alto);

        LinearLayout view_center = (LinearLayout) Utils_componets_View.getView(0, context, ancho_footer, alto);
        view_center.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        view_center.setOrientation(LinearLayout.VERTICAL);
        view_Margen.addView(view_center);


        //AÑADIR EL COMPAS
        LinearLayout view_compas = (LinearLayout) Utils_componets_View.getView(0, context, ancho_texto_busca, alto_compas);
        view_compas.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL | Gravity.BOTTOM);
        view_center.addView(view_compas);


        ImageView ImageView_compas = new ImageView(context);
        // Width and height both come from 11% of screen height, so the compass box is square and
        // the image is not stretched.
        LayoutParams li = new LayoutParams(ancho_compas, alto_texto_busca);
        ImageView_compas.setLayoutParams(li);
        ImageView_compas.setScaleType(ScaleType.FIT_CENTER);

        ImageView_compas.setImageResource(Config_Static_IMAGES.ICON_SEARCH_LIST_BRUJULA);

        view_compas.addView(ImageView_compas);

        //AÑADIR EL TEXT INFO

        TextView TextView_texto_info = new TextView(context);
        LayoutParams layoutParams = new LayoutParams(ancho_texto_busca, alto_view_busqueda);
        TextView_texto_info.setGravity(Gravity.CENTER);
        TextView_texto_info.setLayoutParams(layoutParams);
        TextView_texto_info.setTextColor(Color.parseColor("#ffffff"));
        TextView_texto_info.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 15));
        TextView_texto_info.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
        TextView_texto_info.setText(Funciones_Utilidades.Obtener_String_Key(context, "SEARCH_HOTEL_WHERE_YOU_STAY"));
        view_center.addView(TextView_texto_info);

        //AÑADIR EL CONTENIDO PARA LA BUSQUEDA
        int margen_izquierda_busqueda_footer = (int) (alto_view_busqueda_second * 0.2);


        // A plain spacer view, 3% of screen height, that separates the info text from the fake
        // search field.
        view_center.addView(Utils_componets_View.getView(1, context, ancho_view_busqueda_second, alto_texto_footer));


        // The fake field is 90% of screen width and 8% of screen height, and view_center centres
        // it.
        RelativeLayout view_buscador_footerMini_FOT = (RelativeLayout) Utils_componets_View.getView(1, context, ancho_view_busqueda_second, alto_view_busqueda_second);
        view_buscador_footerMini_FOT.setLayoutParams(new RelativeLayout.LayoutParams(ancho_view_busqueda_second, alto_view_busqueda_second));
        view_buscador_footerMini_FOT.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        view_center.addView(view_buscador_footerMini_FOT);


        ImageView ImageView_lupa_mini = new ImageView(context);
        LayoutParams l = new LayoutParams(alto_view_busqueda_second, alto_view_busqueda_second);
        // The magnifier box is square with the field's height, and 20% of that height is used as
        // padding on each side: a 150 px box gets 30 px padding, leaving a 90 px icon.
        ImageView_lupa_mini.setPadding(margen_izquierda_busqueda_footer, margen_izquierda_busqueda_footer, margen_izquierda_busqueda_footer, margen_izquierda_busqueda_footer);
        ImageView_lupa_mini.setLayoutParams(l);
        ImageView_lupa_mini.setScaleType(ScaleType.FIT_CENTER);
        ImageView_lupa_mini.setImageResource(Config_Static_IMAGES.VIEW_TAB_SEARCH_LIST_EDIT_FOCUS_ICON_LUPA);


        TextView TextView_Boton_Busqueda_footer = new TextView(context);
        LayoutParams layoutParams_search = new LayoutParams(ancho_view_busqueda_second, alto_view_busqueda_second);
        TextView_Boton_Busqueda_footer.setGravity(Gravity.CENTER);
        TextView_Boton_Busqueda_footer.setLayoutParams(layoutParams_search);
        TextView_Boton_Busqueda_footer.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 14));
        // With no connection only the connection alert is shown; otherwise the header is replaced
        // by the real text search.
        TextView_Boton_Busqueda_footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Funciones_aux.NoHayConexion(context)) {
                    Funciones_Stay.AlertaConnection();

                } else {
                    View_Tab_Search_Main.loadInfoSearch(context, ArrayListEstablishmentGroup, net, netelastic);
                }

            }
        });
        TextView_Boton_Busqueda_footer.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
        TextView_Boton_Busqueda_footer.setText(Funciones_Utilidades.Obtener_String_Key(context, "STAY_NAME_OR_HOTEL_CODE"));
        TextView_Boton_Busqueda_footer.setTextColor(Color.parseColor("#cccccc"));
        TextView_Boton_Busqueda_footer.setBackgroundResource(Config_Static_IMAGES.BACKGROUND_SEARCH_LIST_EDITEXT);
        // The text is added before the icon because a RelativeLayout draws later children on top,
        // so the magnifier sits over the left end of the field.
        view_buscador_footerMini_FOT.addView(TextView_Boton_Busqueda_footer);
        view_buscador_footerMini_FOT.addView(ImageView_lupa_mini);

        return view_Margen;

    }


    /**
     * Builds a centred row with two buttons. "Destinations" shows a loading overlay and requests
     * the destination list. "Around you" requests location permission and, if granted, starts
     * LongTimeConsumingOperationGeo. Both buttons first check the connection and only show an
     * alert when offline.
     */
    public static View getListhotel(final Context context, int alto, final ArrayList<Clase_Establisment_Group> ArrayListEstablishmentGroup, final NetworkInterface net, final NetworkInterfaceElastic netelastic, final InicioInterface interfazInicio) {

        int ancho = View_Tab_View_AND_Button.getAnchoPantalla();
        int ancho_event = View_Tab_View_AND_Button.getAnchoPantalla(0.9f);
        int alto_fecha = View_Tab_View_AND_Button.getAltoPantalla(0.08f);
        int ancho_fecha = View_Tab_View_AND_Button.getAnchoPantalla(0.43f);
        // Each button is 43% of screen width with a 4% gap after the first, so the pair takes 90%
        // of the width and the row's centre gravity splits the rest evenly.
        int separador = View_Tab_View_AND_Button.getAnchoPantalla(0.04f);

        //CREO EL VIEW
        LinearLayout fechas_footer = (LinearLayout) Utils_componets_View.getView(0, context, ancho, alto_fecha);
        fechas_footer.setGravity(Gravity.CENTER_HORIZONTAL);
        fechas_footer.setGravity(Gravity.CENTER);
        // alto only sets a minimum height; the row is still created with the button height.
        fechas_footer.setMinimumHeight(alto);
        fechas_footer.setOrientation(LinearLayout.HORIZONTAL);


        //BOTON DESTINOS
        TextView TextView_Fecha_1 = new TextView(context);
        LinearLayout.LayoutParams layoutParams_2_mas = new LinearLayout.LayoutParams(ancho_fecha, alto_fecha);
        layoutParams_2_mas.setMargins(0, 0, separador, 0);
        TextView_Fecha_1.setGravity(Gravity.CENTER);
        TextView_Fecha_1.setLayoutParams(layoutParams_2_mas);
        TextView_Fecha_1.setTextColor(Color.parseColor("#FFFFFF"));
        TextView_Fecha_1.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 13));
        TextView_Fecha_1.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));


        TextView_Fecha_1.setText(Funciones_Utilidades.Obtener_String_Key(context, "STAY_DESTINATIONS"));
        fechas_footer.addView(TextView_Fecha_1);

        //BOTON ALREDEDOR
        TextView TextView_fecha_2 = new TextView(context);
        LinearLayout.LayoutParams layoutParams_2 = new LinearLayout.LayoutParams(ancho_fecha, alto_fecha);
        layoutParams_2.setMargins(0, 0, 0, 0);
        TextView_fecha_2.setGravity(Gravity.CENTER);
        TextView_fecha_2.setLayoutParams(layoutParams_2);
        TextView_fecha_2.setTextColor(Color.parseColor("#FFFFFF"));
        TextView_fecha_2.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 13));
        TextView_fecha_2.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));


        TextView_fecha_2.setText(Funciones_Utilidades.Obtener_String_Key(context, "STAY_AROUND_YOU"));
        fechas_footer.addView(TextView_fecha_2);

        TextView_Fecha_1.setBackgroundResource(R.drawable.fondo_pop_boton_blanco);
        TextView_fecha_2.setBackgroundResource(R.drawable.fondo_pop_boton_blanco);

        // The loading overlay is shown before the request; it has to be hidden by the code that
        // handles the destination response.
        TextView_Fecha_1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Funciones_aux.NoHayConexion(context)) {

                    Funciones_Stay.AlertaConnection();
                } else {
                    Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(context, "GETTING_DESTINATIONS_LIST"));
                    Funciones_Stay.getStayDestinations(context, net);
                }


            }
        });


        TextView_fecha_2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Funciones_aux.NoHayConexion(context)) {

                    Funciones_Stay.AlertaConnection();
                } else {

                    Logger.debugSR1_Full("PERMISO", "ANTES DE PERMISO", "");
                    final ArrayList<String> listaPermisos = new ArrayList<String>();
                    // Both coarse and fine location permissions are requested, but only index 0
                    // (coarse) is checked in the result, so the order of this list matters.
                    listaPermisos.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                    listaPermisos.add(Manifest.permission.ACCESS_FINE_LOCATION);
                    try {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Permiso.getInstance().requestPermissions(new Permiso.IOnPermissionResult() {
                                    @Override
                                    public void onPermissionResult(Permiso.ResultSet resultSet) {
                                        // The location task is started only on grant; if
                                        // permission is denied nothing is shown to the user.
                                        if (resultSet.isPermissionGranted(listaPermisos.get(0))) {
                                            Logger.debugSR1_Full("PERMISO", "DENTRO ANTES DE HACER LA LLAMADA", "");
                                            // obtain the location
                                            new LongTimeConsumingOperationGeo(netelastic, interfazInicio, context).execute();
                                        }
                                    }

                                    @Override
                                    public void onRationaleRequested(Permiso.IOnRationaleProvided callback, String... permissions) {
                                        Logger.debugSR1_Full("PERMISO", "DENTRO ANTES DE PEDIR EL DIALOG", "");
                                        // Shows an explanation dialog, and the library continues
                                        // the request through the callback after the user
                                        // dismisses it.
                                        Permiso.getInstance().showRationaleInDialog("Title", "Message", null, callback);
                                    }
                                }, listaPermisos.get(0), listaPermisos.get(1));
                            }
                        });
                    } catch (Exception e) {

                    }
                }


            }
        });

        return fechas_footer;

    }


    /**
     * Returns an empty full-width strip 6% of screen height, used as a spacer above the hotel
     * list.
     */
    public static View getheaderListHotel(final Context context) {
        int ancho = View_Tab_View_AND_Button.getAnchoPantalla();
        int alto = View_Tab_View_AND_Button.getAltoPantalla(0.06f);
        //CABECERA
        LinearLayout header = (LinearLayout) Utils_componets_View.getView(0, context, ancho, alto);
        return header;
    }

    /**
     * Builds one tappable result row from an EstablishmentElastic: bold name (up to two lines),
     * grey city (one line) and a divider. Returns null when the name fails Utils.checkStr, so
     * callers must skip null, as loadInfoContentScroll does. Tapping the row loads that
     * establishment's stay info when online.
     */
    public static View getListHotelSeccionItem(final Context context, boolean ultimo, final EstablishmentElastic ob, final NetworkInterface net) {

        int alto = View_Tab_View_AND_Button.getAltoPantalla(0.12f);
        int margin = View_Tab_View_AND_Button.getAltoPantalla(0.04f);
        // The side margin is 4% of screen height but is taken off the width: on 1080x1920, margin
        // is about 76 px and the row is 1080 - 152 = 928 px wide.
        int ancho = View_Tab_View_AND_Button.getAnchoPantalla() - (2 * margin);
        int mitad_alto_item = alto / 2;
        int alto_linea = View_Tab_View_AND_Button.getAltoPantalla(0.002f);
        // The divider is kept at least 2 px: on an 800 px high screen 0.2% would be 1.6 px, so it
        // is raised to 2.
        if (alto_linea < 2) alto_linea = 2;

        int margin_texto = View_Tab_View_AND_Button.getAltoPantalla(0.01f);


        LinearLayout header = (LinearLayout) Utils_componets_View.getView_Margen(8, context, ancho, LayoutParams.WRAP_CONTENT, margin, 0, margin, 0);
        header.setMinimumHeight(alto);
        header.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);


        RelativeLayout headerMargen = (RelativeLayout) Utils_componets_View.getView_Margen(1, context, ancho, LayoutParams.WRAP_CONTENT, 0, 0, 0, 0);
        headerMargen.setMinimumHeight(alto);
        header.addView(headerMargen);

        LinearLayout header_vertical = (LinearLayout) Utils_componets_View.getView_Margen(8, context, ancho, LayoutParams.WRAP_CONTENT, 0, 0, 0, 0);
        header_vertical.setMinimumHeight(alto);
        header_vertical.setOrientation(LinearLayout.VERTICAL);
        header_vertical.setGravity(Gravity.CENTER_VERTICAL);
        headerMargen.addView(header_vertical);

        LinearLayout header_2 = (LinearLayout) Utils_componets_View.getView_Margen(0, context, ancho, LayoutParams.WRAP_CONTENT, 0, 0, 0, 0);
        // The text block gets the item height minus the divider, so text plus divider together
        // reach the minimum item height.
        header_2.setMinimumHeight(alto - alto_linea);
        header_2.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        header_vertical.addView(header_2);


        //NOMBRE_HOTEL
        TextView nombre = new TextView(context);
        LinearLayout.LayoutParams layoutParams_hotel = new LinearLayout.LayoutParams(ancho, LayoutParams.WRAP_CONTENT);
        // Name and city each take about half of the item height; the name is bottom-aligned in its
        // half so the two lines sit close together near the middle.
        nombre.setMinHeight(mitad_alto_item);
        layoutParams_hotel.setMargins(0, margin_texto, 0, 0);
        nombre.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        nombre.setLayoutParams(layoutParams_hotel);
        nombre.setTextColor(Color.parseColor("#000000"));
        nombre.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 16));
        nombre.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS_BOLD, context));
        String name = ob.getName();
        if (Utils.checkStr(name)) {
            nombre.setText(name);

        } else {
            // Rows without a usable name are dropped, and the views built so far are discarded.
            return null;
        }

        nombre.setMaxLines(2);

        nombre.setEllipsize(TextUtils.TruncateAt.END);
        header_2.addView(nombre);

        //CIUDAD
        TextView Ciudad_textview = new TextView(context);
        // The city height is half the item minus the divider, which balances the divider taken
        // from the text block.
        LinearLayout.LayoutParams layoutParams_hotel_ciudad = new LinearLayout.LayoutParams(ancho, mitad_alto_item - alto_linea);
        layoutParams_hotel_ciudad.setMargins(0, 0, 0, margin_texto);
        Ciudad_textview.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        Ciudad_textview.setLayoutParams(layoutParams_hotel_ciudad);
        Ciudad_textview.setTextColor(Color.parseColor("#777777"));
        Ciudad_textview.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 15));
        Ciudad_textview.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
        // When the city is missing the TextView stays empty but keeps its fixed height, so rows
        // with and without a city line up.
        if (Utils.checkStr(ob.getCity()))
            Ciudad_textview.setText(ob.getCity());
        Ciudad_textview.setSingleLine();
        Ciudad_textview.setEllipsize(TextUtils.TruncateAt.END);
        header_2.addView(Ciudad_textview);

        //SEPARADOR
        LinearLayout linea_inferior = new LinearLayout(context);
        LayoutParams linea = new LayoutParams(ancho, alto_linea);
        linea_inferior.setLayoutParams(linea);
        linea_inferior.setBackgroundColor(Color.parseColor("#999999"));
        header_vertical.addView(linea_inferior);

        // The whole row, including its margins, is the tap target; offline taps only show the
        // connection alert.
        header.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Funciones_aux.NoHayConexion(context)) {
                    Funciones_Stay.AlertaConnection();
                } else {

                    Funciones_Stay.LoadInfoStayElasticSR1(context, ob.getId_Establishment(), net, true);

                }

            }
        });


        return header;
    }

    //PARA LA BUSQUEDA
    public static void callElasticText(int tipo, String query, final Context context, NetworkInterfaceElastic netelastic) {
        // Turns text into a search: an empty or whitespace-only query clears the list and shows
        // the no-info box, and any other query becomes a wildcard filter plus a term list for a
        // predictive search. Results are not returned here; they arrive through the network
        // callback. The app id must be numeric, because Integer.parseInt throws
        // NumberFormatException otherwise.
        String query_filter = "";

        if (query == null || query.trim().length() == 0) {
            loadInfoContentScroll(context, null, null);
        } else {
            String client_filter;
            client_filter = Funciones.getApiIDApp(context);
            final int client_filter_int = Integer.parseInt(client_filter);

            // The ElasticSearch instance is built with the context, network interface and client
            // id before the static search call below is made.
            ElasticSearch c = new ElasticSearch(context, netelastic, 0, client_filter_int);
            query_filter = ElasticSearchFilters.getWildcard(query);
            ArrayList<String> arrayList = ElasticSearchFilters.getTerms(query);
            Logger.debugSR1_Basic("FILTER", "wildcard " + query_filter);
            Logger.debugSR1_Basic("FILTER", "arrayList " + arrayList.toString());
            ElasticSearch.callElasticSearchTextoPredictivoFolded(100, 0, arrayList, query_filter);

        }
    }

    //ACTUALIZO RESULTADO BUSQUEDA TEXTO
    public static void loadInfoContentScroll(final Context context, final ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup, final NetworkInterface net) {
        // Redraws the result list: it removes all rows, adds one row per establishment whose row
        // builder returns a view, and adds the no-info box when the list is null or empty. It
        // changes views, so it must run on the UI thread. A non-empty list in which every item
        // lacks a name leaves the list blank, because the box depends only on the list's size.
        try {
            view_content_scrollView.removeAllViews();

            // Stays false in this method and is passed as is to the no-info box.
            boolean agregado_sugerencia = false;
            try {
                if (ArrayListEstablishmentGroup != null) {
                    Logger.debugSR1_Basic("ELASTIC", "ArrayListEstablishmentGroup size " + ArrayListEstablishmentGroup.size());
                    for (int i = 0; i < ArrayListEstablishmentGroup.size(); i++) {
                        boolean ultimo = false;
                        // ultimo is true only for the final index; for a list of 3 items that is i
                        // == 2.
                        if (i == ArrayListEstablishmentGroup.size() - 1) ultimo = true;
                        final View vista = getListHotelSeccionItem(context, ultimo, ArrayListEstablishmentGroup.get(i), net);
                        if (vista != null)
                            view_content_scrollView.addView(vista);
                    }
                } else {
                    Logger.debugSR1_Basic("ELASTIC", "ArrayListEstablishmentGroup es null");
                }

                //AÑADO LA CAJA NO INFO
                if (ArrayListEstablishmentGroup == null || ArrayListEstablishmentGroup.size() == 0)
                    view_content_scrollView.addView(View_Search_Destination.getVistaNoInfo(context, agregado_sugerencia));


            } catch (Exception e) {
                // Inner catch: a failure while building rows is logged, and any rows already added
                // stay on screen.
                Logger.debugSR1_Basic("ELASTIC", "ERR1");

                e.printStackTrace();
            }
        } catch (Exception e) {
            // Outer catch: reached mainly when view_content_scrollView does not exist yet, because
            // loadInfoSearch has not run.
            Logger.debugSR1_Basic("ELASTIC", "ERR2");

            e.printStackTrace();
        }
    }


    /**
     * Builds a panel with an envelope image, an explanatory text, a full-width "suggest hotel"
     * button that changes colour while pressed, and a grey footer text. The panel height is the
     * fragment height minus 10% of the screen.
     */
    public static View getVistaSuggest(final Context context, boolean queryisempty) {

        int ancho = View_Tab_View_AND_Button.getAnchoPantalla();
        int alto = View_Tab_View_AND_Button.getAltoPantalla();

        final int altofooter = queryisempty == false ? View_Tab_View_AND_Button.getAltoFragment() : View_Tab_View_AND_Button.getAltoFragment();
        int altoContent = altofooter - ((int) (alto * 0.1));

        // On a 1920 px high screen: image block 480, image base 168, button 192, text above button
        // 288; on 1080 px width the side margin is 43 and the content width is 1080 - 86 = 994.
        int altoImageContent = (int) (alto * 0.25);
        int altoImage = (int) (altoImageContent * 0.35);
        int altoButton = (int) (alto * 0.1);
        int altoTextoSobreButton = (int) (alto * 0.15);

        int margen_lateral = (int) (ancho * 0.04);
        int anchoFinal = ancho - (2 * margen_lateral);

        LinearLayout contentNoIno = new LinearLayout(context);
        contentNoIno.setLayoutParams(new LayoutParams(ancho, altoContent));
        contentNoIno.setOrientation(LinearLayout.VERTICAL);
        contentNoIno.setBackgroundColor(Color.WHITE);

        //VIEW de la imagen
        LinearLayout viewImago = (LinearLayout) Utils_componets_View.getView_Margen(0, context, ancho, LayoutParams.WRAP_CONTENT, 0, 0, 0, 0);
        viewImago.setMinimumHeight(altoImageContent);
        contentNoIno.addView(viewImago);

        ImageView imageview = new ImageView(context);
        LinearLayout.LayoutParams layoutParamsImageview = new LinearLayout.LayoutParams(ancho, (int) (alto * 0.07));
        // The image is 7% of screen height (134 px on 1920) with a top margin of 30% of the image
        // base (168 * 0.3 = 50 px).
        layoutParamsImageview.setMargins(0, (int) (altoImage * 0.3), 0, 0);
        imageview.setLayoutParams(layoutParamsImageview);
        imageview.setScaleType(ScaleType.FIT_CENTER);
        imageview.setImageResource(Config_Static_IMAGES.ICON_IMAGE_SOBRE);

        viewImago.addView(imageview);

        //TEXTO SOBRE EL BOTON
        TextView text_footer_jls = new TextView(context);
        LinearLayout.LayoutParams layoutParamsRango = new LinearLayout.LayoutParams(anchoFinal, altoTextoSobreButton);
        layoutParamsRango.setMargins(margen_lateral, 0, margen_lateral, 0);
        text_footer_jls.setGravity(Gravity.CENTER | Gravity.CENTER_VERTICAL);
        text_footer_jls.setLayoutParams(layoutParamsRango);
        text_footer_jls.setTextColor(Config_Static_COLOR.VIEW_INTERMEDIA_TEXT_NONAME);
        text_footer_jls.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 14));
        text_footer_jls.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
        text_footer_jls.setText(Funciones_Utilidades.Obtener_String_Key(context, "STAY_SEARCH_PROPOSE_FOOTER_STRING1"));


        viewImago.addView(text_footer_jls);

        //CONTENT BUTTON
        LinearLayout viewbutton = (LinearLayout) Utils_componets_View.getView_Margen(0, context, ancho, altoImageContent, 0, 0, 0, 0);
        contentNoIno.addView(viewbutton);


        //BOTON
        final TextView TextView_Button_Action = new TextView(context);
        LinearLayout.LayoutParams layoutParamsButtonAction = new LinearLayout.LayoutParams(anchoFinal, altoButton);
        layoutParamsButtonAction.setMargins(margen_lateral, 0, margen_lateral, 0);
        TextView_Button_Action.setGravity(Gravity.CENTER);
        TextView_Button_Action.setLayoutParams(layoutParamsButtonAction);
        TextView_Button_Action.setTextColor(Color.parseColor("#ffffff"));
        TextView_Button_Action.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 16));
        TextView_Button_Action.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
        TextView_Button_Action.setText(Funciones_Utilidades.Obtener_String_Key(context, "SUGGEST_HOTEL").toUpperCase());
        TextView_Button_Action.setBackgroundColor(Config_Static_COLOR.VIEW_INTERMEDIA_BACKGROUND_COLOR_BUTTON);

        viewbutton.addView(TextView_Button_Action);

        // An empty click listener still makes the button clickable, so it receives the press and
        // release events that the touch listener below reacts to.
        TextView_Button_Action.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Gives press feedback: ACTION_DOWN switches to the focus colour, and ACTION_UP or
        // ACTION_CANCEL restores the normal one. Returning false lets the view's default touch
        // handling still run.
        TextView_Button_Action.setOnTouchListener(new OnTouchListener() {

            @Override

            public boolean onTouch(View v, MotionEvent event) {


                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    TextView_Button_Action.setBackgroundColor(Config_Static_COLOR.VIEW_INTERMEDIA_BACKGROUND_COLOR_BUTTON_FOCUS);

                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

                    TextView_Button_Action.setBackgroundColor(Config_Static_COLOR.VIEW_INTERMEDIA_BACKGROUND_COLOR_BUTTON);
                }
                return false;
            }

        });

        //VIEW INFORMACION
        TextView text_footer_info_final = new TextView(context);
        LinearLayout.LayoutParams layoutParamsInfoFinal = new LinearLayout.LayoutParams(anchoFinal, altoButton);
        layoutParamsInfoFinal.setMargins(margen_lateral, 0, margen_lateral, 0);
        text_footer_info_final.setGravity(Gravity.CENTER);
        text_footer_info_final.setLayoutParams(layoutParamsInfoFinal);
        text_footer_info_final.setTextColor(Color.parseColor("#bbbbbb"));
        text_footer_info_final.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 13));
        text_footer_info_final.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
        text_footer_info_final.setText(Funciones_Utilidades.Obtener_String_Key(context, "STAY_SEARCH_PROPOSE_FOOTER_STRING2"));
        viewbutton.addView(text_footer_info_final);

        return contentNoIno;

    }


    /**
     * Finds the user's position and searches nearby establishments. onPreExecute runs on the UI
     * thread: if location is enabled it shows a loading overlay and asks the host to request a
     * location. doInBackground waits for the host to raise UtilsSelector.onlocationchangedGeo,
     * then reads the last location. onPostExecute hides the overlay, validates the position,
     * stores it with an address label in SelectorContextKt, and runs a geographic query.
     */
    public static class LongTimeConsumingOperationGeo extends AsyncTask<String, Void, Boolean> {

        private Context context;
        private InicioInterface interfazInicio;
        private NetworkInterfaceElastic netelastic;


        private String query_aux = "";

        /**
         * Written in onPreExecute and read in doInBackground; AsyncTask always runs onPreExecute
         * before doInBackground starts, so the loop sees this value.
         */
        private boolean isenabled = false;
        /**
         * Filled in doInBackground and read in onPostExecute; they keep the initial 0 when
         * location is disabled or no location is found.
         */
        private double lat = 0;
        private double lon = 0;


        public LongTimeConsumingOperationGeo(NetworkInterfaceElastic netelactic, InicioInterface interfaInicio, Context context) {

            this.netelastic = netelactic;
            this.context = context;
            this.interfazInicio = interfaInicio;


        }

        @Override
        protected void onPreExecute() {

            isenabled = UtilsStay.isLocationEnabled(this.context);

            Logger.debugSR1_Basic("ELASTIC", "isenabledlocation " + isenabled);

            if (isenabled == true) {

                Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(context, "LOCATING_YOU"));

                // This flag is set on the shared UtilsSelector before the location request so the
                // shared location handling can see that the geo button started it.
                UtilsSelector.pulso_boton_geo = true;
                interfazInicio.lanzaRequestLocationResponse();

            }
        }


        /**
         * Runs on the UI thread. The overlay is hidden before the position check, so it disappears
         * on both branches.
         */
        @Override
        protected void onPostExecute(Boolean result) {


            Logger.debugSR1_Basic("ELASTIC", "lat lon detectado: " + lat + " : " + lon);

            boolean salida = UtilsStay.checkGeoPosition(lat,lon, context);
            Loading.HideLoading();
            if (salida == false) {

                // A reverse-geocoded address labels the search header; if none is found, the
                // localized "ME" string is used instead.
                String address = Funciones_Stay.getAddress(lat, lon, context);
                if (!Utils.checkStr(address)) {
                    address = Funciones_Utilidades.Obtener_String_Key(context, "ME");
                }
                // Position and label are stored even when they are about to be rejected as invalid
                // below.
                try{
                    SelectorContextKt.setLat_posicion(lat);
                    SelectorContextKt.setLon_posicion(lon);
                    SelectorContextKt.setHeader_str_geo(address);
                }catch(Exception e){
                    e.printStackTrace();
                }

                //DATOS INCORRECTOS
                if ((lat == 0 && lon == 0) || (lat == -1 && lon == -1)) {
                    // Both 0,0 and -1,-1 are treated as "no position": doInBackground stores 0,0
                    // when there is no last location. The user gets a "nothing near you" alert and
                    // no query is sent.
                    Funciones_Stay.ShowAlertOK("TIPO_POUP_OK_GENERIC", "ESTABLISHMENTS_NEAR_USER_NOT_FOUND");
                    return;
                }

                if (Funciones_aux.NoHayConexion(this.context)) {

                    Funciones_Stay.AlertaConnection();
                } else {


                    String client_filter;
                    client_filter = Funciones.getApiIDApp(context);
                    final int client_filter_int = Integer.parseInt(client_filter);

                    ElasticSearch c = new ElasticSearch(this.context, this.netelastic, 0, client_filter_int);
                    //GEO
                    ElasticSearch.callElasticSearchGeo(10, 0, lat, lon);


                }

            } else {
                Logger.debugSR1_Basic("ELASTIC", "lat lon salta popup");
            }


        }

        /**
         * Polls every 600 ms for the location flag; the counter reaches 14 after fourteen sleeps,
         * so the wait lasts at most about 8.4 seconds.
         */
        @Override
        protected Boolean doInBackground(final String... args) {
            int conta = 0;

            if (isenabled == true) {
                //ESPERO A LA LOCALIZACION, COMO MAXIMO 14 INTENTOS
                while (true) {
                    Logger.debugSR1_Basic("ELASTIC", "inicio.onlocationchangedGeo " + UtilsSelector.onlocationchangedGeo + " cont: " + conta);

                    // The flag is reset when it is read, so the next geo task waits for a new
                    // location event instead of reusing an old one.
                    if (UtilsSelector.onlocationchangedGeo == true) {
                        UtilsSelector.onlocationchangedGeo = false;

                        break;

                    }else {

                        //MANDO CALLBACK PARA EL POSIBLE PERMISO DE GPS
                        interfazInicio.getLastLocationFromGoogleResponse();

                    }
                    // On timeout the flag is also reset and the code falls through to whatever
                    // last location is stored.
                    if (conta == 14) {
                        UtilsSelector.onlocationchangedGeo = false;
                        break;
                    }
                    try {

                        // An interrupt, for example from cancel(true), is caught and leaves conta
                        // unchanged, so that pass is retried.
                        Thread.sleep(600);
                        conta++;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                    }
                }
                // Read on both exits of the loop; a null location becomes 0,0, which onPostExecute
                // rejects.
                Location lastLocation = UtilsStay.getLastLocationUserStay(interfazInicio);
                if (lastLocation == null) {
                    lat = 0;
                    lon = 0;
                } else {
                    lat = lastLocation.getLatitude();
                    lon = lastLocation.getLongitude();
                }

            }

            return true;
        }

    }


    //LETRAS BUSCAR
    private static class LongTimeConsumingOperationLetras extends AsyncTask<String, Void, Boolean> {

        /**
         * Debounce task for typed text: onPreExecute records its own query as the newest in
         * query_letras, doInBackground only sleeps, and onPostExecute runs the search only if no
         * newer task has replaced query_letras in the meantime. For example, typing "ab" then
         * "abc" within the delay cancels the first task, and even if it had not been cancelled,
         * "ab" no longer equals "abc", so only "abc" is searched.
         */
        private Context context;
        private NetworkInterfaceElastic netelastic;

        public LongTimeConsumingOperationLetras(int Action, String query, Context context, NetworkInterfaceElastic netelastic) {

            this.query_aux = query;
            this.context = context;
            this.netelastic = netelastic;
        }

        private String query_aux = "";

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread as soon as execute is called, so query_letras always holds the
            // text of the most recently started task.
            query_letras = query_aux;
        }

        @Override
        protected Boolean doInBackground(final String... args) {

            try {

                // The delay is the debounce window; a cancel interrupts this sleep, and the
                // cancelled task then skips onPostExecute.
                Thread.sleep(Funciones_Search_List.Tiempo_Busqueda);

            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            // Comparing with the shared newest query prevents an older task that was not cancelled
            // from overwriting the results for newer text.
            if (query_letras.equals(query_aux)) {
                callElasticText(0, query_aux, context, this.netelastic);

            }

        }
    }


    /**
     * Loads establishments off the UI thread with Funciones_Elastic.Obtener_Establishments_Elastic
     * and then draws them with loadInfoContentScroll. Any failure yields an empty list, which
     * shows the no-info box.
     */
    public static class CargandoInfoSegundoPlanoFilasElastic extends AsyncTask<Integer, Void, ArrayList<EstablishmentElastic>> {

        private Context context;
        private NetworkInterface net;


        public CargandoInfoSegundoPlanoFilasElastic(Context context, NetworkInterface net) {

            this.context = context;
            this.net = net;
        }


        /**
         * onPostExecute already runs on the UI thread, where runOnUiThread runs the Runnable at
         * once. The cast to Activity is outside the try, so a non-Activity context throws here.
         */
        @Override
        protected void onPostExecute(final ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup) {


            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {

                    // Any drawing error is swallowed, leaving the list as it was.
                    try {
                        //MANDO A PINTAR LOS ESTABLECIMIENTOS
                        loadInfoContentScroll(context, ArrayListEstablishmentGroup, net);
                    } catch (Exception e) {

                    }
                }
            });


        }

        @Override
        protected void onPreExecute() {
        }


        @Override
        protected ArrayList<EstablishmentElastic> doInBackground(final Integer... params) {
            ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup = new ArrayList<EstablishmentElastic>();

            try {
                // If the call throws, the assignment does not happen and the empty list created
                // above is returned.
                ArrayListEstablishmentGroup = Funciones_Elastic.Obtener_Establishments_Elastic(context);

                return ArrayListEstablishmentGroup;
            } catch (Exception e) {

            }
            // Reached only after an exception; the empty list makes loadInfoContentScroll show the
            // no-info box.
            return ArrayListEstablishmentGroup;


        }
    }


}
