/*
 * Shows the detail screen for one night event. It builds a scrolling layout with a header image
 * and a centred lower column, then reads the module, item, date, hour and voucher parameters from
 * the last navigation entry. It loads the item on a background task and fills the column once that
 * task finishes. State lives in static fields shared by the fragment, the static layout builders
 * and the inner AsyncTask, so CargarTemplate must create Layout_Inferior and the image view before
 * onPostExecute fills them. The map section is a child fragment of this screen, covered by a
 * transparent overlay that keeps the outer ScrollView from taking gestures meant for the map.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.elment_interface.MapFragment;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesMaps;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.ClaseMaps;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Map;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;

/**
 * Of the tab actions, only back does anything: it pops the navigation stack; next and option leave
 * the screen as it is.
 */
public class FragmentNightsEventDetail extends Fragment implements TabButtonControl, FragmentControl {
    /**
     * Root layout built by CargarTemplate; static so the static builders and onDestroy can reach
     * it.
     */
    static View view;
    static Context context;
    static LinearLayout Layout_Fondo, Layout_Inferior, Layout_Inferior_Botones;
    static int id_botones = 55543245;

    static CacheImageView ImageView_Icono_Catalogo, ImageView_Principal_Destacada;
    static TextView TextView_Titulo_Item, TextView_Descripcion_Item;
    static ScrollView ScrollView_General;
    static Modulo_Generico modulo_Generico;
    /**
     * Map points for the current item, filled by LoadMapEvent and replaced with an empty list on
     * every onCreateView.
     */
    static ArrayList<Item_Map> Obtener_Todos_Item_Map = new ArrayList<Item_Map>();

    // RECIBIR PARAMETROS
    static int id_modulo = 0;
    static int id_item = 0;
    /**
     * Parsed from the "map" navigation parameter alongside module and item.
     */
    static int Hay_mapa;

    // FECHA AND HOUR
    static String Fecha = "";
    static String Hora = "";

    // TEMPLATES
    static int id_Template;

    /**
     * Holds -1 when the navigation entry has no parseable "voucher" value.
     */
    static int id_voucher = 0;

    // The screen whose child fragment manager holds the map.
    static Fragment me;


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Drawables are released while the view reference still exists, before the static
            // fields are cleared so the tree can be collected.
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            view = null;
            Layout_Fondo = null;
            System.gc();
        } catch (Exception e) {

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        id_Template = TemplateType.getTemplateEstablishment();

        // The local view hides the static field, but CargarTemplate also assigns the static one,
        // so both refer to the same root.
        View view = CargarTemplate(container, id_Template);
        // The static context must be set before the task starts, because doInBackground and every
        // Load builder read it.
        context = container.getContext();
        // LoadMapEvent uses this reference to reach the child fragment manager that hosts the map.
        me = this;

        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.LoadLogoApp();
        NavegacionMenuManager.setBackTabNuevoManager();
        ManagerInterno.setCurrentView(59);

        // Inicializar variables
        Obtener_Todos_Item_Map = new ArrayList<Item_Map>();
        // Reset so values from a previously shown event don't carry over; -1 marks an id that
        // wasn't supplied.
        id_voucher = -1;
        id_item = -1;
        id_modulo = -1;
        Fecha = "";
        Hora = "";
        modulo_Generico = null;

        try {
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                Navegacion item = Almacen_Navegacion.Obtener_Ultimo_Elemento();

                // If module, item or map isn't numeric, Integer.valueOf throws and the outer catch
                // skips the background load, so the screen keeps only the empty template.
                id_modulo = Integer.valueOf(item.Obtener_Parametro("module"));
                id_item = Integer.valueOf(item.Obtener_Parametro("item"));
                Hay_mapa = Integer.valueOf(item.Obtener_Parametro("map"));
                Fecha = item.Obtener_Parametro("Fecha");
                Hora = item.Obtener_Parametro("Hora");

                try {
                    // The voucher has its own try because it is optional: a missing value leaves
                    // -1 without stopping the load.
                    id_voucher = Integer.valueOf(item.Obtener_Parametro("voucher"));

                } catch (Exception e) {

                }

                // Module and item ids reach doInBackground as args[0] and args[1]; date and hour
                // are read there from the static fields.
                CargandoInfoSegundoPlano x = new CargandoInfoSegundoPlano();
                x.execute(id_modulo, id_item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }


    @Override
    public void backTabButtonAction() {
        // Errors while going back are swallowed, so a failed pop leaves the screen in place.
        try {
            Almacen_Navegacion.Back_Navegation_View();
        } catch (Exception e) {

        }
    }

    @Override
    public void nextTabButtonAction() {

    }

    @Override
    public void optionTabButtonAction(String key, int indextab) {
        // The "alert_dialog" key is matched but triggers no action.
        if (key.equals("alert_dialog")) {
        }
    }


    // Cargar Template
    public static View CargarTemplate(ViewGroup container, int id_template) {
        try {
            // Every case, default included, builds the SR1 layout, so the template id doesn't
            // change the result here.
            switch (id_template) {
                case 3:
                    view = Cargar_Template_SR1(container);
                    break;
                case 4:
                    view = Cargar_Template_SR1(container);
                    break;
                case 5:
                    view = Cargar_Template_SR1(container);
                    break;
                case 6:
                    view = Cargar_Template_SR1(container);
                    break;
                case 7:
                    view = Cargar_Template_SR1(container);
                    break;
                default:
                    view = Cargar_Template_SR1(container);
                    break;
            }
        } catch (Exception e) {

        }

        return view;
    }

    /**
     * Builds a RelativeLayout root holding a ScrollView, inside it the vertical Layout_Fondo with
     * a header for the featured image above Layout_Inferior, which stays empty until
     * Cargar_Info_Template_SR1 adds content.
     */
    public static View Cargar_Template_SR1(final ViewGroup container) {
        final Context context = container.getContext();
        RelativeLayout Layout_Principal = new RelativeLayout(context);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        Layout_Principal.setLayoutParams(params);


        // Setting a click listener also makes the root clickable, so it consumes taps instead of
        // passing them to views beneath.
        Layout_Principal.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


            }
        });

        ScrollView_General = new ScrollView(context);

        FrameLayout.LayoutParams Params_Scroll_View_General = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ScrollView_General.setLayoutParams(Params_Scroll_View_General);
        ScrollView_General.setVerticalScrollBarEnabled(false);

        Layout_Fondo = new LinearLayout(context);

        LinearLayout.LayoutParams Params_Layout_Fondo = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(Params_Layout_Fondo);
        // The 90% minimum height matches the height Cargar_Info_Template_SR1 uses for the
        // background image, so the background fills the screen even when the content is short.
        Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context) * 0.9));

        ///////////////////////////////////////////////////////////////////////////
        // CAPA SUPERIOR //
        ///////////////////////////////////////////////////////////////////////////
        RelativeLayout Layout_Superior = new RelativeLayout(context);
        // The header takes 35% of the device height, for example 700 px on a 2000 px tall screen.
        RelativeLayout.LayoutParams Layout_Superior_Params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.35));
        Layout_Superior.setLayoutParams(Layout_Superior_Params);
        Layout_Fondo.addView(Layout_Superior);

        // Configurar Imagenes
        ImageView_Principal_Destacada = new CacheImageView(context);
        RelativeLayout.LayoutParams ImageView_Principal_Destacada_Params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView_Principal_Destacada.setLayoutParams(ImageView_Principal_Destacada_Params);
        Layout_Superior.addView(ImageView_Principal_Destacada);

        // Configurar layout inferior
        Layout_Inferior = new LinearLayout(context);
        // The width leaves room for two template margins on each side: with a 1080 px screen and a
        // 20 px margin, nw is 1000 and the 40 px side margins bring the row back to 1080.
        int nw = Utils.getWidthDevice(context) - (Utils.getTamanioMargenTemplate(context) * 4);
        LinearLayout.LayoutParams Layout_Inferior_Params = new LinearLayout.LayoutParams(nw, ViewGroup.LayoutParams.MATCH_PARENT);
        Layout_Inferior.setOrientation(LinearLayout.VERTICAL);
        Layout_Inferior.setGravity(Gravity.CENTER_HORIZONTAL);
        Layout_Inferior_Params.setMargins(Utils.getTamanioMargenTemplate(context) * 2, 0, Utils.getTamanioMargenTemplate(context) * 2, 0);
        Layout_Inferior.setLayoutParams(Layout_Inferior_Params);
        Layout_Fondo.addView(Layout_Inferior);

        ScrollView_General.addView(Layout_Fondo);

        Layout_Principal.addView(ScrollView_General);
        return Layout_Principal;
    }

    /**
     * doInBackground loads the item and reports the screen to analytics off the UI thread;
     * onPostExecute then builds the content on the UI thread from the same static fields.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
        public CargandoInfoSegundoPlano() {
        }


        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Every template id leads to the same fill routine.
            try {
                switch (id_Template) {
                    case 3:
                        Cargar_Info_Template_SR1();
                        break;
                    case 4:
                        Cargar_Info_Template_SR1();
                        break;
                    case 5:
                        Cargar_Info_Template_SR1();
                        break;
                    case 6:
                        Cargar_Info_Template_SR1();
                        break;
                    case 7:
                        Cargar_Info_Template_SR1();
                        break;
                    default:
                        Cargar_Info_Template_SR1();
                        break;
                }
            } catch (Exception e) {

            }

        }

        @Override
        protected Boolean doInBackground(Integer... args) {
            // Any exception is caught and true is still returned, so a failed load reaches
            // onPostExecute with modulo_Generico null and no content sections are added.
            try {
                modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(args[0], args[1], context, Hora, Fecha);
                String titleAnalytics = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(11, context);
                // When the module name fails Utils.checkStr, the analytics title falls back to
                // "Night Events".
                if (!Utils.checkStr(titleAnalytics)) {
                    titleAnalytics = "Night Events";
                }
                String subAnalytics = "";
                if (modulo_Generico != null)
                    subAnalytics = " - " + modulo_Generico.getTitulo_analytics();

                // With an item titled "Jazz", the reported name is "Night Events - Jazz"; with no
                // item, only the base title is sent.
                AnalyticsUtils.setScreenAnalytics(titleAnalytics + (!Utils.checkStr(subAnalytics) ? "" : subAnalytics), context, true);
            } catch (Exception e) {

            }
            return true;
        }
    }

    /**
     * Runs after the background load; without an item it only attaches the image click handler and
     * the background. With an item it adds, in this order, the title, date and hour block, the map
     * and the description.
     */
    public static void Cargar_Info_Template_SR1() {
        // Margen general
        Utils.getTamanioMargenTemplatePorcent(context);

        // Mostrar Titulo del Item
        if (modulo_Generico != null) {
            // Establecer Imagenes

            // Imagen Principal
            if (modulo_Generico.getimages() != null && modulo_Generico.getimages().size() > 0) {
                // Only the first image is shown in the header; the full list is opened by the
                // click handler below.
                ImageView_Principal_Destacada.setImageById(context, String.valueOf(modulo_Generico.getimages().get(0)), Utils.getTamanoMedianoImage(context), ImageView_Principal_Destacada.getWidth(), ImageView_Principal_Destacada.getHeight(), 0, true, 6, 2, 0, 6, 0);
            } else {
                UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, context, 8, 2, 3, "");
                // Cargar Por Defecto Logo del Hotel
            }
            // These builders read modulo_Generico directly, so they are only called inside this
            // non-null branch.
            Layout_Inferior.addView(LoadContainerInfoEvent());
            Layout_Inferior.addView(LoadMapEvent());
            Layout_Inferior.addView(LoadInfoDescription());

        }

        // Tapping the header pushes a navigation entry with position 0 and the item's images as
        // JSON, then shows screen 62; the null check ignores taps before an item exists.
        ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modulo_Generico == null) {
                    return;
                }
                TreeMap<String, String> parametros = new TreeMap<String, String>();
                parametros.put("position", String.valueOf(0));
                parametros.put("json", Funciones_Utilidades.GetJSONtoArrayList(modulo_Generico.getimagesString()));
                parametros.put("bbdd", String.valueOf(0));
                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(62, 0, parametros));
                ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(62));
            }
        });

        // The background fills Layout_Fondo at full device width and 90% of its height, matching
        // the minimum height set on Layout_Fondo.
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "BACKGROUND_DETAIL_SHOW_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.9), 0, 0);
    }


    /**
     * The description uses the item's subtitle and needs modulo_Generico to be non-null.
     */
    public static View LoadInfoDescription() {
        TextView textview = new TextView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textview.setLayoutParams(params);
        Funciones_Utilidades.Pon_Atributos_texto_Full(modulo_Generico.getsubtitulo(), context, "DESCRIPTION_TEXT_SHOWS_FONT", textview,
                4, 3,
                0, 0, 0, 3);
        return textview;
    }

    /**
     * Stacks title, date and hour below a top margin of 3% of the device height, for example 60 px
     * on a 2000 px screen; date and hour come from the navigation parameters, not from the item.
     */
    public static View LoadContainerInfoEvent() {
        LinearLayout container_info = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        params.setMargins(0, (int) (Utils.getHeightDevice(context) * 0.03), 0, 0);

        container_info.setOrientation(LinearLayout.VERTICAL);
        container_info.setLayoutParams(params);
        TextView textview = new TextView(context);
        LinearLayout.LayoutParams params_text = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textview.setLayoutParams(params_text);
        container_info.addView(textview);
        Funciones_Utilidades.Pon_Atributos_texto_Full(modulo_Generico.gettitulo(), context, "TITLE_SHOWS_FONT", textview,
                4, 17,
                0, 0, 0, 0);

        TextView fecha_text = new TextView(context);
        LinearLayout.LayoutParams params_text_date = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        fecha_text.setLayoutParams(params_text_date);
        container_info.addView(fecha_text);
        Funciones_Utilidades.Pon_Atributos_texto_Full(Fecha, context, "FULL_DATE_SHOWS_FONT", fecha_text,
                4, 17,
                0, 0, 0, 0);

        TextView hour_text = new TextView(context);
        LinearLayout.LayoutParams params_text_hour = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        hour_text.setLayoutParams(params_text_hour);
        container_info.addView(hour_text);
        Funciones_Utilidades.Pon_Atributos_texto_Full(Hora, context, "HOUR_TEXT_SHOWS_FONT", hour_text,
                4, 17,
                0, 0, 0, 0);


        return container_info;
    }

    /**
     * The map box is 20% of the device height with 3% margins above and below: on a 2000 px screen
     * it is 400 px tall with 60 px gaps.
     */
    public static View LoadMapEvent() {
        RelativeLayout container_maps = new RelativeLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (Utils.getHeightDevice(context) * 0.2));

        params.setMargins(0, (int) (Utils.getHeightDevice(context) * 0.03), 0, (int) (Utils.getHeightDevice(context) * 0.03));

        container_maps.setLayoutParams(params);

        LinearLayout container_into_maps = new LinearLayout(context);
        RelativeLayout.LayoutParams params_into_container = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        container_into_maps.setOrientation(LinearLayout.VERTICAL);
        // The inner container needs a unique id so the fragment transaction can place the map into
        // it.
        container_into_maps.setId(Utils.getNumberId());
        container_into_maps.setLayoutParams(params_into_container);
        container_maps.addView(container_into_maps);

        // Capa transparente sobre el mapa para gestionar el scroll del padre
        LinearLayout blockLayout = new LinearLayout(context);
        blockLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        blockLayout.setBackgroundColor(Color.TRANSPARENT); // Hacerla invisible
        // Added after the map container, so in the RelativeLayout it sits on top and receives
        // touches first.
        container_maps.addView(blockLayout);

        // Mientras se toca el mapa, el ScrollView padre no intercepta los toques
        blockLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On DOWN and MOVE the parent is told not to intercept, and UP releases it;
                // returning false lets these touches go on to the map underneath, while all other
                // actions are consumed here.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Desactivar el scroll del ScrollView padre
                        ScrollView_General.requestDisallowInterceptTouchEvent(true);
                        return false; // Permitir que otros eventos sigan propagándose
                    case MotionEvent.ACTION_MOVE:
                        // Mantener el comportamiento
                        ScrollView_General.requestDisallowInterceptTouchEvent(true);
                        return false;
                    case MotionEvent.ACTION_UP:
                        // Reactivar el scroll del ScrollView padre
                        ScrollView_General.requestDisallowInterceptTouchEvent(false);
                        return false; // Permitir que otros eventos sigan propagándose
                    default:
                        return true; // Consumir otros eventos no necesarios
                }
            }
        });


        try {
            Logger.debugSR1_Full("NEW_MAPA", "MapFragment MapFragment SHOW: ");
            MapFragment mapFragment = new MapFragment();

            ArrayList<ClaseMaps> temp_coordenadas = new ArrayList<ClaseMaps>();

            try {
                // Loads the item's map points; a failure here leaves the point list empty, and the
                // map is still created.
                Obtener_Todos_Item_Map = Funciones_Utilidades.Obtener_Item_Map_NEW(context, modulo_Generico.getid_modulo(), modulo_Generico.getid_Item(), false);
                Logger.debugSR1_Full("NEW_MAPA", "MapFragment MapFragment SHOW: " + Obtener_Todos_Item_Map.size());
                for (int i = 0; i < Obtener_Todos_Item_Map.size(); i++) {
                    // Each point has its own try, so one bad point is skipped without dropping the
                    // rest.
                    try {
                        double lon = Obtener_Todos_Item_Map.get(i).getlongitud();
                        double lat = Obtener_Todos_Item_Map.get(i).getlatitud();

                        temp_coordenadas.add(new ClaseMaps(0, lon, lat, Obtener_Todos_Item_Map.get(i).gettitulo(), "", -1, modulo_Generico.getid_modulo(), 0, Obtener_Todos_Item_Map.get(i).getid_icon(), 0, -1));
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Serialises the collected points, possibly none, into the JSON the map fragment
            // reads.
            mapFragment.json = FuncionesMaps.getJsonMapa(temp_coordenadas);
            // Uses this screen's child fragment manager, so the map fragment lives in this screen's
            // view and goes with it.
            FragmentManager fm = me.getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(container_into_maps.getId(), mapFragment);
            // commit schedules the transaction for later, so by the time it runs the returned
            // container has been added to Layout_Inferior.
            ft.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return container_maps;
    }


}
