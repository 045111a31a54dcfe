/*
 * Builds a screen of four tappable tiles (webcam, weather, lifts, plan), laid out two per row
 * inside a vertical scroll view, and opens MainActivityLumiplan for the tapped tile. onCreateView
 * first builds an empty scroll shell through CargarTemplate and stores the view and context in
 * static fields. It then starts a background task that maps the app's complex id to a lumiplan
 * complex id. When that task finishes, for template 4, it appends the tile grid from
 * Cargar_Info_Template_SR1 to layoutFondoExterno. Every builder reads the static fields, so
 * context and layoutFondoExterno must be set before the task completes.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.lumiplan.FuncionesLumiplan;
import smart.resortuno.lumiplan.MainActivityLumiplan;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.optimization.TaskHelper;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;

@SuppressWarnings("ALL")
public class FragmentLumiplan extends Fragment implements TabButtonControl, FragmentControl, FragmentControlExtends {

    /**
     * Shared by all instances because it is static. CargarTemplate sets it, onCreateView returns
     * it, and onDestroy releases and clears it.
     */
    static View view;
    /**
     * Set from the container in onCreateView. CargarFila, cargaFilasSR1 and the tile click handler
     * all build views or start the activity with it.
     */
    static Context context;

    /**
     * Template chosen for the establishment. Only value 4 produces content in this fragment.
     */
    static int id_Template = 1;

    /**
     * Vertical container inside the scroll view. Cargar_Template_SR1 creates it, and onPostExecute
     * adds the tile grid to it; it is nulled on create and on destroy.
     */
    static LinearLayout layoutFondoExterno;

    public void onDestroy() {
        super.onDestroy();

        // Drops the drawables of the whole view tree before clearing the static references. Any
        // failure here is swallowed so destruction continues.
        try {
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            layoutFondoExterno = null;
            view = null;
            System.gc();
        } catch (Exception e) {

        }

    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);
        id_Template = TemplateType.getTemplateEstablishment();
        Gestion_Nav_Bar.HideALLOnlyLeft();
        // Cleared so a layout left by an earlier instance is not reused. For template 4,
        // Cargar_Template_SR1 creates it again.
        layoutFondoExterno = null;

        NavegacionMenuManager.setBackTabNuevoManager();
        Gestion_Nav_Bar.LoadLogoApp();
        // For any template other than 4, CargarTemplate builds nothing and returns whatever the
        // static view already holds.
        view = CargarTemplate(container, id_Template);

        // Must be assigned before the task runs, because its onPostExecute path builds every tile
        // from this static context.
        context = container.getContext();


        // The task starts with execute() itself; TaskHelper receives the already-running task.
        TaskHelper.execute(new CargandoInfoSegundoPlano().execute());

        String pantalla = "Weather and Station info";
        AnalyticsUtils.setScreenAnalytics(pantalla, context, true);

        return view;
    }

    public void nextTabButtonAction() {
    }

    public void optionTabButtonAction(final String name1, final int tipo) {

    }

    public void optionTabButtonActionExtends(final String name1, final int tipo, final String name_picture) {

    }

    /**
     * Back navigation goes to the navigation store, and any exception is ignored.
     */
    public void backTabButtonAction() {
        try {
            Almacen_Navegacion.Back_Navegation_View();
        } catch (Exception e) {

        }

    }


    /**
     * Resolves the lumiplan complex id off the UI thread, then builds the tiles on the UI thread.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano() {
        }

        protected void onPreExecute() {
        }

        protected Boolean doInBackground(Integer... f) {


            Utils.openShared(MenuManager.getMe(), "3");
            // Reads id_complex_app from shared preferences, defaulting to 0, and maps it. The tile
            // click handler later treats -1 as "not available".
            id_complex_lumiplan = FuncionesLumiplan.getIdLumiplanComplex(Utils.shared_pref_user_preferences.getInt("id_complex_app", 0));

            return true;

        }

        @SuppressWarnings("AccessStaticViaInstance")
        @Override
        protected void onPostExecute(Boolean result) {

            // Only template 4 has created layoutFondoExterno. If it is null, for example after
            // onDestroy, the exception is swallowed and no tiles appear.
            if (id_Template == 4) {
                try {

                    layoutFondoExterno.addView(Cargar_Info_Template_SR1());

                } catch (Exception e) {

                }
            }
        }


    }

    /**
     * Template 4 builds the shell and stores it in the static view. Other ids leave the view
     * unchanged and return it as is.
     */
    public static View CargarTemplate(ViewGroup container, int id_Template) {

        switch (id_Template) {

            case 4: {

                try {
                    view = Cargar_Template_SR1(container);
                } catch (Exception e) {

                }
                break;
            }

        }
        return view;
    }


    @SuppressWarnings("AccessStaticViaInstance")
    public static View Cargar_Template_SR1(ViewGroup container) {

        Context context = container.getContext();


        // Root that holds the scroll view and fills its parent.
        LinearLayout New_Layout = new LinearLayout(context);
        LinearLayout.LayoutParams LayoutParams_Fondo_Principal =

                new LinearLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.FILL_PARENT,
                        android.view.ViewGroup.LayoutParams.FILL_PARENT);

        New_Layout.setLayoutParams(LayoutParams_Fondo_Principal);


        // An empty listener still makes the root clickable, so taps on its blank area end here.
        New_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Kept static, and sized to the parent's width and its content's height.
        ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        ScrollView_General.setLayoutParams(params);


        ScrollView_General.setVerticalScrollBarEnabled(false);


        layoutFondoExterno = new LinearLayout(context);
        LinearLayout.LayoutParams LayoutParams_Fondo = new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        layoutFondoExterno.setOrientation(LinearLayout.VERTICAL);
        layoutFondoExterno.setLayoutParams(LayoutParams_Fondo);
        // The minimum height is 90% of the device height, matching the background image requested
        // in Cargar_Info_Template_SR1. For example, a 2000 px device gives 1800 px.
        layoutFondoExterno.setMinimumHeight((int) (Utils.getHeightDevice(context) * 0.9));


        ScrollView_General.addView(layoutFondoExterno);
        New_Layout.addView(ScrollView_General);

        try {
            // Paints the generic background behind the whole screen, and failures are ignored.
            Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("BACKGROUND_GENERIC");
        } catch (Exception e) {

        }

        return New_Layout;

    }

    @SuppressWarnings("AccessStaticViaInstance")
    public static View Cargar_Info_Template_SR1() {


        // Uses the static context, so onCreateView must already have set it.
        LinearLayout New_Layout = new LinearLayout(context);
        LinearLayout.LayoutParams LayoutParams_Fondo_Principal =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                        LinearLayout.LayoutParams.FILL_PARENT);

        New_Layout.setLayoutParams(LayoutParams_Fondo_Principal);
        New_Layout.setOrientation(LinearLayout.VERTICAL);

        // Loads the front-page background into layoutFondoExterno rather than New_Layout, sized to
        // the device width by 90% of the device height. This fails if layoutFondoExterno has not
        // been built.
        Funciones_Utilidades.Obtener_Image_Template(
                MenuManager.getMe(),
                layoutFondoExterno,
                2,
                "MAIN_BACKGROUND_FRONTPAGE_IMAGE",
                Utils.getTamanioImageDownload(1, MenuManager.getMe()),
                Utils.getWidthDevice(context),
                (int) (Utils.getHeightDevice(context) * 0.9), 0, 0);

        JSONObject mObject;
        try {
            JSONArray array_lobby_Items;

            //Lista inicial fija de elementos
            int orden = 1;
            // Fixed list of four tile descriptors. key_str becomes a localized title, subtext is a
            // photo credit, image is a template image key, and tipo is sent to
            // MainActivityLumiplan. The tipo values do not follow list order: webcam 2, weather 1,
            // lifts 4, plan 3.
            array_lobby_Items = new JSONArray();

            mObject = new JSONObject();
            mObject.put("order", orden);
            mObject.put("key_str", KEY_STR_WEBCAM);
            mObject.put("subtext", PHOTO_WEBCAM_ATTRIB_NAME);
            mObject.put("image", LUMIPLAN_WEBCAM_IMAGE);
            mObject.put("subtext", PHOTO_WEBCAM_ATTRIB_NAME);
            mObject.put("tipo", 2);

            array_lobby_Items.put(mObject);


            orden++;

            mObject = new JSONObject();
            mObject.put("order", orden);
            mObject.put("key_str", KEY_STR_METEO);
            mObject.put("subtext", PHOTO_STATION_ATTRIB_NAME);
            mObject.put("image", LUMIPLAN_METEO_IMAGE);
            mObject.put("tipo", 1);
            array_lobby_Items.put(mObject);

            orden++;

            mObject = new JSONObject();
            mObject.put("order", orden);
            mObject.put("key_str", KEY_STR_LIFTS);
            mObject.put("subtext", PHOTO_STATION_ATTRIB_NAME);
            mObject.put("image", LUMIPLAN_LIFTS_IMAGE);
            mObject.put("tipo", 4);
            array_lobby_Items.put(mObject);

            orden++;

            mObject = new JSONObject();
            mObject.put("order", orden);
            mObject.put("key_str", KEY_STR_PLAN);
            mObject.put("subtext", "");
            mObject.put("image", LUMIPLAN_PLAN_IMAGE);
            mObject.put("tipo", 3);
            array_lobby_Items.put(mObject);


            // Groups tiles into rows of NUMERO_ITEMS_FILA. With four tiles, the row flushes at x=1
            // with webcam and weather and at x=3 with lifts and plan. The second check only fires
            // for a single leftover tile at the last index, for example the third of three. A JSON
            // error stops the loop and returns the rows built so far.
            JSONArray array_itemLine = new JSONArray();
            for (int x = 0; x < array_lobby_Items.length(); x++) {
                array_itemLine.put((JSONObject) array_lobby_Items.get(x));
                if (array_itemLine.length() == NUMERO_ITEMS_FILA) {
                    New_Layout.addView(CargarFila(array_itemLine, x, false));
                    array_itemLine = new JSONArray();
                }
                if (array_itemLine.length() == 1) {
                    if (x == (array_lobby_Items.length() - 1)) {
                        New_Layout.addView(CargarFila(array_itemLine, x, true));
                        array_itemLine = new JSONArray();
                    }
                }
            }

        } catch (Exception e) {

        }

        return New_Layout;

    }

    static ScrollView ScrollView_General;
    /**
     * Tiles per row. CargarFila also divides both tile dimensions by it.
     */
    static final int NUMERO_ITEMS_FILA = 2;
    /**
     * Keys resolved to localized tile titles through Obtener_String_Key.
     */
    static final String KEY_STR_WEBCAM = "WEBCAM";
    static final String KEY_STR_METEO = "METEO";
    static final String KEY_STR_LIFTS = "LIFTS";
    static final String KEY_STR_PLAN = "PLAN";


    /**
     * Photo credits shown as the small subtitle above each tile's title strip.
     */
    static final String PHOTO_WEBCAM_ATTRIB_NAME = "PHOTO: M. Example";
    static final String PHOTO_STATION_ATTRIB_NAME = "PHOTO: R. Sample";

    /**
     * Template image keys that Obtener_Image_Template loads into each tile.
     */
    public static final String LUMIPLAN_WEBCAM_IMAGE = "LUMIPLAN_WEBCAM_IMAGE";
    public static final String LUMIPLAN_METEO_IMAGE = "LUMIPLAN_METEO_IMAGE";
    public static final String LUMIPLAN_LIFTS_IMAGE = "LUMIPLAN_LIFTS_IMAGE";
    public static final String LUMIPLAN_PLAN_IMAGE = "LUMIPLAN_PLAN_IMAGE";

    /**
     * Stays 0 until the background task sets it. A value of -1 makes taps show NOT_AVAILABLE
     * instead of opening the activity.
     */
    static int id_complex_lumiplan = 0;

    /**
     * Tile width is device width / 2 and tile height is 90% of device height / 2. For 1080x2000,
     * that is 540x900. Rows are as wide as the device and have a 2 px bottom gap.
     */
    @SuppressWarnings("AccessStaticViaInstance")
    public static View CargarFila(JSONArray array_itemLine, int item, boolean ultimo) {

        int alto_banner_pixel = (int) (Utils.getHeightDevice(context) * 0.9);
        int width_banner_pixel = Utils.getWidthDevice(context);

        int heightImage = alto_banner_pixel / NUMERO_ITEMS_FILA;
        int widthImage = width_banner_pixel / NUMERO_ITEMS_FILA;

        LinearLayout New_Line_Layout = new LinearLayout(context);
        LinearLayout.LayoutParams LayoutParams_Fondo_Principal =
                new LinearLayout.LayoutParams(Utils.getWidthDevice(context),
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        New_Line_Layout.setOrientation(LinearLayout.HORIZONTAL);

        LayoutParams_Fondo_Principal.setMargins(0, 0, 0, 2);
        New_Line_Layout.setLayoutParams(LayoutParams_Fondo_Principal);


        for (int i = 0; i < array_itemLine.length(); i++) {
            try {
                // Reads every descriptor field with getString or getInt, so a missing key throws
                // and skips only this tile.
                JSONObject mObject = (JSONObject) array_itemLine.get(i);

                String KEY_STR = mObject.getString("key_str");
                String text_titulo = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), KEY_STR);
                String text_subtitle = mObject.getString("subtext");
                String DESIGN_STYLE = mObject.getString("image");
                int tipo = mObject.getInt("tipo");

                RelativeLayout RelativeLayout_General = new RelativeLayout(context);
                RelativeLayout_General.setId(Utils.getNumberId());
                LinearLayout.LayoutParams LayoutParamsRelativeLayout_General =
                        new LinearLayout.LayoutParams(widthImage, heightImage);
                RelativeLayout_General.setLayoutParams(LayoutParamsRelativeLayout_General);

                // Only the first tile gets a 2 px right gap. The params object is already
                // attached, so changing it afterwards still applies.
                if (i == 0) {
                    LayoutParamsRelativeLayout_General.setMargins(0, 0, 2, 0);
                }


                CacheImageView image = new CacheImageView(context);
                cargaFilasSR1(image, widthImage, heightImage, DESIGN_STYLE, RelativeLayout_General, mObject, text_titulo, text_subtitle, tipo);
                New_Line_Layout.addView(RelativeLayout_General);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        return New_Line_Layout;

    }

    /**
     * CargarFila passes the tile width as id_alto and the tile height as id_ancho. Each cell
     * stacks the image, a photo-credit line, and a bottom strip with the title. Tapping the cell
     * opens MainActivityLumiplan.
     */
    static public void cargaFilasSR1(CacheImageView Image, final int id_alto, final int id_ancho, String DESIGN_STYLE, RelativeLayout RelativeLayout_GeneralAligator, JSONObject mObject, String text_titulo, String text_subtitle, final int tipo) {

        // The image fills the whole cell: width id_alto, height id_ancho.
        RelativeLayout.LayoutParams LayoutParamsImage =
                new RelativeLayout.LayoutParams(id_alto, id_ancho);
        Image.setLayoutParams(LayoutParamsImage);

        int tamanioMargenTemplate = (Utils.getTamanioMargenTemplatePorcent(context));

        // If the image key passes Utils.checkStrTrim, the template image is downloaded at cell
        // size. Otherwise a default image is set.
        if (Utils.checkStrTrim(DESIGN_STYLE)) {
            Image.setId(Utils.getNumberId());
            Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),
                    Image, 8, DESIGN_STYLE,
                    Utils.getTamanioImageDownload(3, MenuManager.getMe()), id_alto, id_ancho, 0, 0);
        } else {

            UtilsImagen.EstablecerImagenDefault(1, Image, context, 8, 2, 5, "");

        }

        RelativeLayout_GeneralAligator.addView(Image);


        LinearLayout Layout_de_subtitulo = new LinearLayout(context);
        // La franja inferior ocupa el 20% del alto de la celda
        int id_height_decoration = (int) (id_ancho * 0.2);
        // For a 900 px tall cell the strip is 180 px high, anchored to the bottom below.
        RelativeLayout.LayoutParams LayoutParamsLayout_de_subtitulo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                id_height_decoration);
        Layout_de_subtitulo.setOrientation(LinearLayout.VERTICAL);

        LayoutParamsLayout_de_subtitulo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        Layout_de_subtitulo.setId(Utils.getNumberId());

        Layout_de_subtitulo.setLayoutParams(LayoutParamsLayout_de_subtitulo);
        Layout_de_subtitulo.setGravity(Gravity.CENTER_VERTICAL);

        Context context = FragmentLumiplan.context;

        // Draws the decoration image inside the strip, requested at 30% of the cell height (270 px
        // for a 900 px cell) and the full cell width.
        Funciones_Utilidades.Obtener_Image_Template_Plus(context,
                Layout_de_subtitulo, 2,
                "FRONTPAGE_MAIN_DECORATION_IMAGE", Utils.getTamanioImageDownload(1, context), id_alto, (int) (id_ancho * 0.3), 0, 0, 2);

        TextView Text_titulo_presentacion_main = new TextView(FragmentLumiplan.context);
        RelativeLayout.LayoutParams LayoutParamsText_titulo_presentacion_main = new RelativeLayout.LayoutParams(
                id_alto, id_height_decoration);

        // The photo-credit text sits directly above the strip with the same height. This relies on
        // the strip's id being set earlier.
        LayoutParamsText_titulo_presentacion_main.addRule(RelativeLayout.ABOVE, Layout_de_subtitulo.getId());
        Text_titulo_presentacion_main.setLayoutParams(LayoutParamsText_titulo_presentacion_main);

        RelativeLayout_GeneralAligator.addView(Text_titulo_presentacion_main);

        Funciones_Utilidades.Pon_Atributos_texto_Full(text_subtitle, FragmentLumiplan.context,
                "TITLE_BANNER_HALF_WIDTH_FONT", Text_titulo_presentacion_main, 4, Gravity.BOTTOM | Gravity.RIGHT, 0, 0, tamanioMargenTemplate, 0);

        Text_titulo_presentacion_main.setShadowLayer(2.0f, 1.0f, 1.0f, Color.LTGRAY);

        // Added after the image and the credit text, so the strip draws over them.
        RelativeLayout_GeneralAligator.addView(Layout_de_subtitulo);

        final TextView text_titulo_main_element = new TextView(FragmentLumiplan.context);
        LinearLayout.LayoutParams LayoutParamsText_titulo_main_element = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // A long title stays on one line and is cut with an ellipsis.
        text_titulo_main_element.setSingleLine();
        text_titulo_main_element.setEllipsize(TextUtils.TruncateAt.END);


        text_titulo_main_element.setLayoutParams(LayoutParamsText_titulo_main_element);
        Layout_de_subtitulo.addView(text_titulo_main_element);


        RelativeLayout.LayoutParams Layout_de_subtitulo_paramsLayout_de_subtitulo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                id_height_decoration);
        Layout_de_subtitulo_paramsLayout_de_subtitulo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        Layout_de_subtitulo.setOrientation(LinearLayout.VERTICAL);
        Layout_de_subtitulo.setLayoutParams(Layout_de_subtitulo_paramsLayout_de_subtitulo);

        // Fills the strip's title from the localized key_str, with template margins on both sides.
        Funciones_Utilidades.Pon_Atributos_texto_Full(text_titulo, FragmentLumiplan.context,
                "TITLE_BANNER_HALF_WIDTH_FONT", text_titulo_main_element,
                4, Gravity.CENTER_VERTICAL, tamanioMargenTemplate, 0, tamanioMargenTemplate, 0);

        // Read back after styling sets it. The click handler captures this text and passes it as
        // "titulo".
        final String textolumi = text_titulo_main_element.getText().toString();

        // Without a connection, a NO_CONNECTION toast is shown. Otherwise the activity is launched
        // with tipo, complex and titulo extras, unless the complex id is -1.
        RelativeLayout_GeneralAligator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Funciones_aux.NoHayConexion(FragmentLumiplan.context)) {

                    FuncionesUtils.createToast(
                            MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));

                    return;
                } else {
                    // Any value other than -1 launches, including the initial 0 if the background
                    // task has not finished.
                    if (id_complex_lumiplan != -1) {
                        TreeMap<String, String> eventParams = new TreeMap<String, String>();
                        eventParams.put("id_complex_lumiplan", String.valueOf(id_complex_lumiplan));
                        eventParams.put("modulo_lumiplan", String.valueOf(tipo));
                        eventParams.put("titulo", String.valueOf(textolumi));

                        Intent intent = new Intent(FragmentLumiplan.context, MainActivityLumiplan.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("tipo", tipo);
                        bundle.putInt("complex", id_complex_lumiplan);
                        bundle.putString("titulo", String.valueOf(textolumi));

                        intent.putExtras(bundle);

                        // Opens without a transition animation.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);


                        // Started from the static fragment context captured in onCreateView.
                        FragmentLumiplan.context.startActivity(intent);

                    } else {
                        FuncionesUtils.createToast(
                                MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NOT_AVAILABLE"));


                    }


                }


            }
        });
    }


}
