/*
 * Shows a searchable list of event attendants who share LinkedIn connections with a LinkedIn id
 * taken from the latest navigation entry. onCreateView builds empty containers through
 * CargarTemplate (templates 4 and 7 only). It then starts a background task that fetches the
 * connections and attendants; when the task finishes, Cargar_Info_Template_SR1 adds the search bar
 * and CargarInfoLista draws one row per attendant. Each edit of the search box starts a 300 ms
 * delayed task. If the text has not changed by then, a second task filters arr_attendants by full
 * name into arr_attendants_buscados and redraws the rows. Views, lists, context and the listener
 * are static fields shared by the fragment, its tasks and the static helpers, so the skeleton must
 * be built before it is filled.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.BitmapDescriptor;

import java.util.ArrayList;

import smart.resortuno.events.FuncionesEvents;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.meetme.FuncionesMeetme;
import smart.resortuno.meetme.model.UserSocialNetwork;
import smart.resortuno.meetme.model.UserSocialNetworkDataLinkedIn;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.EventAttendant;
import smart.resortuno.moduloUserSync.EventCommonLinkedinUser;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.social.ConstantesSocial;
import smart.resortuno.social.LinkedinConnections;
import smart.resortuno.templates.TemplateType;

public class FragmentMyEventAttendantsCommonLinkedinLists extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface {
    /**
     * Most recent debounce task started by the search box; each text change cancels it and
     * replaces it with a new one.
     */
    static LongTimeConsumingOperationLetras operationLetras;
    /**
     * Milliseconds the debounce task sleeps before checking whether its query is still the latest
     * one.
     */
    static int Tiempo_Busqueda = 300;
    /**
     * First image view that received the default placeholder; rows without a photo copy its
     * drawable instead of loading the default again. onCreateView resets it to null.
     */
    static CacheImageView imageViewDefecto;
    /**
     * Latest query text, written on the UI thread in each debounce task's onPreExecute; a task
     * whose own text no longer equals this value does not filter.
     */
    static String query_letras = "";

    static Event event;

    /**
     * Horizontal bar holding the search box and the back icon, created empty by
     * Cargar_Template_SR1 and filled by Cargar_Info_Template_SR1.
     */
    static LinearLayout Layout_Fondo_Buscador;
    static LinearLayout RelativeLayout_Fondo_background;
    /**
     * Vertical container for the attendant rows; CargarInfoLista clears and refills it on every
     * redraw.
     */
    static RadioGroup Layout_Filas;
    static LinearLayout Layout_Fondo;
    static ScrollView ScrollView_General;

    /**
     * Full attendant list loaded in the background; it stays unchanged and is the source for every
     * filter run.
     */
    static ArrayList<EventCommonLinkedinUser> arr_attendants;
    /**
     * List currently drawn. It is the same object as arr_attendants until the first filter run
     * stores a new list here.
     */
    static ArrayList<EventCommonLinkedinUser> arr_attendants_buscados;

    /**
     * Root view returned by onCreateView, assigned by CargarTemplate.
     */
    static View view;
    static BitmapDescriptor tempBMP_Icon;

    static Context context;
    /**
     * Set to the live fragment in onCreateView and passed to each row builder as its
     * NetworkInterface; onDestroy compares against it to decide whether to clear the shared
     * fields.
     */
    static NetworkInterface net;

    /**
     * Template id read in onCreateView; only 4 and 7 build the screen and fill it after loading.
     */
    static int id_Template;

    private static int id_fondo_search = 38045;
    /**
     * LinkedIn id from the navigation parameter "idlinkedin". Being static, it keeps its previous
     * value when no navigation entry exists or the lookup throws.
     */
    static String id_linkedin = "";

    /**
     * Releases the root view's drawables, drops view references and requests garbage collection;
     * any exception is swallowed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo = null;
            view = null;
            // A newer instance may already have claimed the static fields in its own onCreateView;
            // clearing them only while net is still this instance keeps that instance's context
            // and views intact.
            if (net == this) {
                context = null;
                net = null;
                imageViewDefecto = null;
                Layout_Fondo_Buscador = null;
                Layout_Filas = null;
                ScrollView_General = null;
            }
            System.gc();
        } catch (Exception ex) {
        }
    }

    /**
     * Builds the layout synchronously, records the context and this fragment as net, then starts
     * the background load. The returned view is whatever CargarTemplate left in the static field.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        try {
            id_Template = TemplateType.getTemplateEstablishment();
            // Runs before context is assigned; the layout builders take their context from
            // container instead.
            CargarTemplate(container, id_Template);
            context = container.getContext();
            net = this;
            // Forces the placeholder image to be loaded afresh for this screen rather than reusing
            // a view from an earlier instance.
            imageViewDefecto = null;
        } catch (Exception ex) {
        }

        try {
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();

                try {
                    // If the parameter lookup throws, id_linkedin keeps its earlier value and the
                    // load still runs.
                    id_linkedin = nav.Obtener_Parametro("idlinkedin");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Both branches start the same task; only the first reads a new LinkedIn id.
                new CargandoInfoSegundoPlano().execute();
            } else {
                new CargandoInfoSegundoPlano().execute();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return view;
    }

    /**
     * Fetches the common-connection attendants off the UI thread, then fills the screen for
     * templates 4 and 7.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano() {
            super();
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(Integer... contador) {
            try {
                // The related connections for id_linkedin come back as one string, which
                // FuncionesUserSync turns into the attendant list.
                String listaLinkedin = LinkedinConnections.getRelatedConnectionsLinkedin(id_linkedin, context);
                Logger.debugSR1_Full("EVENT", "linkedin common: " + listaLinkedin, "");

                arr_attendants = FuncionesUserSync.getEventCommonLinkedinAttendants(listaLinkedin, context);
                // Both fields point to the same list until the first filter run replaces
                // arr_attendants_buscados with a new list. If loading throws, both are set to an
                // empty list.
                arr_attendants_buscados = arr_attendants;
            } catch (Exception ex) {
                ex.printStackTrace();
                // On failure both fields point to one empty list, so the screen still builds and
                // CargarInfoLista draws no rows.
                arr_attendants = new ArrayList<EventCommonLinkedinUser>();
                arr_attendants_buscados = arr_attendants;
                return false;
            }

            return true;
        }

        @Override
        protected void onPostExecute(final Boolean res) {
            // Any other template id leaves the skeleton unfilled. For 4 and 7 the work is posted
            // through MenuManager's activity, and an exception while posting is swallowed, leaving
            // the screen without search bar or rows.
            switch (id_Template) {
                case 4:
                    try {
                        MenuManager.getMe().runOnUiThread(new Runnable() {
                            public void run() {
                                Cargar_Info_Template_SR1();
                            }
                        });
                    } catch (Exception ex) {

                    }
                    break;
                case 7:
                    try {
                        MenuManager.getMe().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Cargar_Info_Template_SR1();
                            }
                        });
                    } catch (Exception ex) {

                    }
                    break;
            }
        }
    }

    /**
     * Goes back through the app's navigation stack; errors are ignored.
     */
    @Override
    public void backTabButtonAction() {
        try {
            Almacen_Navegacion.Back_Navegation_View();
        } catch (Exception ex) {

        }
    }

    @Override
    public void nextTabButtonAction() {
    }

    @Override
    public void optionTabButtonAction(String accion, int tab) {
    }

    /**
     * For templates 4 and 7, hides the nav bar except its left side, sets its background and its
     * "COMMON_CONNECTIONS" title, registers back handling, and builds the skeleton into view.
     * Other ids leave view unchanged. Exceptions are swallowed, so the result may be the earlier
     * value of view.
     */
    public static View CargarTemplate(ViewGroup container, int id_Template) {
        try {

            if (id_Template == 4) {
                try {
                    Gestion_Nav_Bar.HideALLOnlyLeft();
                    Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
                    Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "COMMON_CONNECTIONS"), "NAVBAR_TEXT_MY_CONGRESSES_FONT");
                    NavegacionMenuManager.setBackTabNuevoManager();

                    view = Cargar_Template_SR1(container);
                } catch (Exception ex) {

                }
            } else if (id_Template == 7) {
                try {
                    Gestion_Nav_Bar.HideALLOnlyLeft();
                    Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
                    Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "COMMON_CONNECTIONS"), "NAVBAR_TEXT_MY_CONGRESSES_FONT");
                    NavegacionMenuManager.setBackTabNuevoManager();

                    view = Cargar_Template_SR1(container);
                } catch (Exception ex) {

                }
            }
        } catch (Exception ex) {

        }

        return view;
    }

    /**
     * Builds only empty containers: Layout_Total holds ScrollView_General, which holds
     * Layout_Fondo, which holds the search bar above the rows container. Cargar_Info_Template_SR1
     * and CargarInfoLista fill them later, so this must run first.
     */
    public static View Cargar_Template_SR1(final ViewGroup container) {
        final Context context = container.getContext();

        LinearLayout Layout_Total = new LinearLayout(context);
        Layout_Total.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        Layout_Total.setOnClickListener(new View.OnClickListener() {                                 //Ponemos onclick para que no puedan pasar a través (hacer click en los layouts por debajo de este, y funcionen)
            public void onClick(View v) {
            }
        });

        ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams ll_margen = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        ScrollView_General.setLayoutParams(ll_margen);
        ScrollView_General.setVerticalScrollBarEnabled(false);
        Layout_Total.addView(ScrollView_General);

        /////////////////////////////////////////////////////////

        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams ll_fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // One template margin on all four sides of the scrolled content.
        int id_tamanio = Utils.getTamanioMargenTemplate(context);
        ll_fondo.setMargins(id_tamanio, id_tamanio, id_tamanio, id_tamanio);

        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(ll_fondo);
        ScrollView_General.addView(Layout_Fondo);

        /////////////////////////////////////////////////////////
        Layout_Fondo_Buscador = new LinearLayout(context);
        // Search bar height is 10% of the device height; for example, a 1920 px tall device gives
        // (int)(1920 × 0.1) = 192 px.
        RelativeLayout.LayoutParams ll_fondo_search = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (((double) Utils.getHeightDevice(context) * 0.1)));
        ll_fondo_search.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        Layout_Fondo_Buscador.setLayoutParams(ll_fondo_search);
        // Fixed id so the search bar can be referenced by id within this hierarchy.
        Layout_Fondo_Buscador.setId(id_fondo_search);
        Layout_Fondo_Buscador.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Fondo.addView(Layout_Fondo_Buscador);

        /////////////////////////////////////////////////////////
        Layout_Filas = new RadioGroup(context);
        LinearLayout.LayoutParams ll_filas = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ll_filas.setMargins(Utils.getTamanioMargenTemplate(context), Utils.getTamanioMargenTemplate(context), Utils.getTamanioMargenTemplate(context), Utils.getTamanioMargenTemplate(context));

        Layout_Filas.setOrientation(LinearLayout.VERTICAL);
        // Minimum height equal to the full device height, so the white rows area covers at least
        // one screen even when there are few or no rows.
        Layout_Filas.setMinimumHeight((int) ((double) Utils.getHeightDevice(context)));
        Layout_Filas.setLayoutParams(ll_filas);
        Layout_Filas.setBackgroundColor(Color.WHITE);

        Layout_Fondo.addView(Layout_Filas);
        /////////////////////////////////////////////////////////

        return Layout_Total;
    }


    /**
     * Needs Cargar_Template_SR1 to have built Layout_Fondo and Layout_Fondo_Buscador, and context
     * to be set. Paints the background, adds the search box and back icon to the search bar, wires
     * their listeners and finally draws the rows.
     */
    public static void Cargar_Info_Template_SR1() {
        LinearLayout.LayoutParams buttonLayoutParams;

        // Background image keyed MAIN_BACKGROUND_MY_CONGRESSES_IMAGE, requested at Layout_Fondo's
        // current width and height.
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "MAIN_BACKGROUND_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(1, context), Layout_Fondo.getWidth(), Layout_Fondo.getHeight(), 0, 0);

        Utils.getWidthDevice(context);
        Utils.getTamanioMargenTemplatePorcent(context);

        int iButtonsHeightPixels = Utils.getTamanioMargenLateralPastillasEvents(context);

        buttonLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout Layout_Pastillas = new LinearLayout(context);

        buttonLayoutParams.setMargins(iButtonsHeightPixels, iButtonsHeightPixels, iButtonsHeightPixels, iButtonsHeightPixels);
        Layout_Pastillas.setLayoutParams(buttonLayoutParams);

        Funciones_Utilidades.PintaBackgroundColor(context, "APP_SECONDARY_COLOR", Layout_Fondo_Buscador, 2);

        final ExtendedEditText editText_Buscador = new ExtendedEditText(context);
        // Search box is 80% of the device width with a 2% margin on each side; on a 1080 px wide
        // device that is 864 px and (int)21.6 = 21 px.
        buttonLayoutParams = new LinearLayout.LayoutParams((int) (0.8 * (double) Utils.getWidthDevice(context)), LinearLayout.LayoutParams.MATCH_PARENT);
        int margen = (int) (0.02 * (double) Utils.getWidthDevice(context));
        buttonLayoutParams.setMargins(margen, margen, margen, margen);
        editText_Buscador.setLayoutParams(buttonLayoutParams);

        Funciones_Utilidades.PintaBackgroundColor(context, "APP_PRIMARY_COLOR", editText_Buscador, 5);
        Funciones_Utilidades.Pon_Atributos_texto(context, "EDIT_TEXT", editText_Buscador, 5, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

        editText_Buscador.setHint(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SEARCH"));

        editText_Buscador.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (TemplateType.esMenuLateral()) {
                    Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(0);
                }
            }
        });

        editText_Buscador.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            // Every change, including clearing the box, cancels the pending debounce task and
            // starts a new one. An empty query makes the filter copy the whole list, which shows
            // all rows again.
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String texto = s.toString();
                Logger.debugSR1_Full("EVENT", texto + " _", "");
                if (texto.length() > 0) {
                    if (operationLetras != null) {
                        // cancel(true) interrupts the sleeping task, and AsyncTask skips
                        // onPostExecute for a cancelled task, so only the newest task can start a
                        // filter.
                        operationLetras.cancel(true);
                    }
                    operationLetras = (LongTimeConsumingOperationLetras) new LongTimeConsumingOperationLetras(0, texto).execute();
                } else {
                    if (operationLetras != null) {
                        operationLetras.cancel(true);
                    }
                    operationLetras = (LongTimeConsumingOperationLetras) new LongTimeConsumingOperationLetras(0, texto).execute();
                }
            }
        });


        editText_Buscador.setOnEditorActionListener(
                new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        boolean handled = false;
                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            String texto = v.getText().toString();
                            if (texto != null) {
                                texto.length();
                            }
                        }
                        return handled;
                    }
                });

        Layout_Fondo_Buscador.addView(editText_Buscador);

        // Container that fills the bar width left after the search box and centres the back icon.
        RelativeLayout FondoBusquedaParams = new RelativeLayout(context);
        RelativeLayout.LayoutParams paramsFondoSearch = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        // No left margin, because the search box already has one on its right.
        paramsFondoSearch.setMargins(0, margen, margen, margen);
        FondoBusquedaParams.setLayoutParams(paramsFondoSearch);

        Layout_Fondo_Buscador.addView(FondoBusquedaParams);

        CacheImageView imageViewNavigate = new CacheImageView(context);
        RelativeLayout.LayoutParams paramsImageViewNavigate = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        paramsImageViewNavigate.setMargins(0, margen * 2, 0, margen * 2);
        paramsImageViewNavigate.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageViewNavigate.setLayoutParams(paramsImageViewNavigate);
        FondoBusquedaParams.addView(imageViewNavigate);

        /////////////////  BACK

        double Heigth_Layout = Utils.getHeightDevice(context) * 0.1;
        // Icon height is 10% of device height minus (margen / 2) × 10, using integer division.
        // Example at 1920×1080: 192.0 − (21 / 2 = 10) × 10 = 92 px; the width passed is (int)(1080
        // × 0.18) = 194 px.
        int Heigth_Final = (int) (Heigth_Layout - (((margen / 2)) * 10));
        Funciones_Utilidades.Obtener_Image_Template(context, imageViewNavigate, 8, "NAVIGATION_BACK", Utils.getTamanioImageDownload(3, context), (int) (Utils.getWidthDevice(context) * (0.18)), Heigth_Final, 0, 0, 4);

        // Clears a non-empty query. The TextWatcher sees the change and schedules an empty-query
        // filter, which restores the full list.
        imageViewNavigate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String texto_Buscador = editText_Buscador.getText().toString();
                if (texto_Buscador != null) {
                    if (!(texto_Buscador.equals("") || texto_Buscador.length() == 0)) {
                        editText_Buscador.setText("");
                    }
                }
            }
        });

        // At this point arr_attendants_buscados is still the full loaded list, so every attendant
        // is drawn.
        CargarInfoLista();
    }

    /**
     * Returns "first last" from the attendant's first LinkedIn social network entry, or "" when
     * there is none. The method returns at the first LinkedIn entry whether or not a name was
     * found. It moves on to later entries only if reading that entry's data throws. It uses the
     * static context.
     */
    public static String getNameUserSocialLinkedin(EventAttendant user) {
        String name = "";

        ArrayList<UserSocialNetwork> socialNetworks = user.getSocialNetworks();

        if (socialNetworks != null) {
            for (int i = 0; i < socialNetworks.size(); i++) {
                UserSocialNetwork userSocialNetwork = socialNetworks.get(i);

                if (userSocialNetwork.getSocialNetwork() == ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN) {

                    try {
                        // A null dataLinkedin makes the getters below throw; those exceptions are
                        // caught and leave the names empty.
                        UserSocialNetworkDataLinkedIn dataLinkedin = userSocialNetwork.getSocialNetworkDataLinkedin(context);
                        String first_name = "";
                        String last_name = "";

                        try {
                            first_name = dataLinkedin.getFirstName();
                        } catch (Exception ex) {
                        }

                        try {
                            last_name = dataLinkedin.getLastName();
                        } catch (Exception ex) {
                        }

                        // The last name is appended only when Utils.checkStr accepts it: first "X"
                        // and last "Y" give "X Y", while an empty last name gives "X".
                        if (Utils.checkStr(last_name)) {
                            first_name += (" " + last_name);
                        }


                        if (Utils.checkStr(first_name)) {
                            name = first_name;
                        }

                        return name;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }

            }
        }

        return name;
    }

    /**
     * Returns silently when the rows container does not exist, for example after onDestroy.
     * Otherwise it rebuilds every row from arr_attendants_buscados; a null or empty list leaves
     * the container empty.
     */
    public static void CargarInfoLista() {
        if (Layout_Filas == null) {
            return;
        }
        Layout_Filas.removeAllViews();

        if (arr_attendants_buscados != null && arr_attendants_buscados.size() > 0) {
            for (int i = 0; i < arr_attendants_buscados.size(); i++) {
                EventCommonLinkedinUser attendant_aux = arr_attendants_buscados.get(i);

                // Each row is built by FuncionesEvents using the shared context and this
                // fragment's listener.
                Layout_Filas.addView(FuncionesEvents.ObtenerFilaAttendantsCommonLinkedin(attendant_aux, context, net, true));
            }
        }
    }

    /**
     * Filters arr_attendants into a new list off the UI thread, then stores it in
     * arr_attendants_buscados and redraws the rows.
     */
    private static class LongTimeConsumingOperationFillList extends AsyncTask<String, Void, Boolean> {
        /**
         * Query to match; the counter argument is ignored.
         */
        String texto_edit;
        /**
         * Built in doInBackground and published only in onPostExecute, on the UI thread.
         */
        ArrayList<EventCommonLinkedinUser> resultado;

        public LongTimeConsumingOperationFillList(int contador, String texto) {
            texto_edit = texto;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(String... contador) {
            resultado = new ArrayList<EventCommonLinkedinUser>();
            EventCommonLinkedinUser attendant_aux;

            // Reads the static full list as it stands; a null list yields an empty result.
            for (int i = 0; arr_attendants != null && i < arr_attendants.size(); i++) {
                // An empty query copies every attendant, restoring the unfiltered view.
                if (texto_edit.length() == 0) {
                    resultado.add(arr_attendants.get(i));
                } else {
                    attendant_aux = arr_attendants.get(i);

                    String first_name = attendant_aux.getFirst_name();
                    String last_name = attendant_aux.getLast_name();

                    // Names are joined with a space before matching, so a query can span both
                    // parts. For example, first "AB" and last "CD" give "AB CD", which matches the
                    // query "b c".
                    if (Utils.checkStr(last_name)) {
                        first_name = first_name + " " + last_name;
                    }

                    // Upper-casing both sides makes the substring match ignore case.
                    if (first_name.toUpperCase().contains(texto_edit.toUpperCase())) {
                        resultado.add(arr_attendants.get(i));
                    }
                }
            }

            return true;
        }

        @Override
        protected void onPostExecute(final Boolean res) {
            // Only the displayed list is replaced; arr_attendants stays intact, so each filter
            // starts from the full list.
            arr_attendants_buscados = resultado;
            CargarInfoLista();
        }
    }

    /**
     * Debounces typing. onPreExecute records the query, the background sleeps Tiempo_Busqueda, and
     * onPostExecute filters only if no newer query arrived. For example, typing "a" and then "ab"
     * within 300 ms filters once, for "ab", 300 ms after the last key.
     */
    private static class LongTimeConsumingOperationLetras extends AsyncTask<String, Void, Boolean> {
        private String query_aux = "";

        public LongTimeConsumingOperationLetras(int contador, String texto) {
            query_aux = texto;
        }

        @Override
        protected void onPreExecute() {
            query_letras = query_aux;
        }

        @Override
        protected Boolean doInBackground(String... contador) {
            try {
                // An interruption caused by cancel(true) lands here. The task still returns true,
                // but because it was cancelled its onPostExecute does not run.
                Thread.sleep(Tiempo_Busqueda);// Espera 300 ms y mira si ha cambiado el texto, sino hace la busqueda directamente
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return true;
        }

        @Override
        protected void onPostExecute(final Boolean res) {
            // Second guard: a stale task that was not cancelled still finds query_letras replaced
            // by the newer text and does nothing.
            if (query_letras.equals(query_aux)) {
                new LongTimeConsumingOperationFillList(0, query_aux).execute();
            }
        }
    }


    /**
     * Handles network replies. With respuestasincrona 0 and method 20, a success reply yields a
     * new chat id, which is synced and then opened. An unsuccessful method-20 reply or any nonzero
     * respuestasincrona shows the ERROR_SOCIAL_CONNECTION_SERVER toast. Other method numbers with
     * respuestasincrona 0 are ignored.
     */
    @Override
    public void onResponse(int respuestasincrona, String resp, int nummetodo) {
        Logger.debugSR1_Full("EVENT", "onresponse matchings " + nummetodo + " :" + resp, "");

        // Requiring more than four characters means a reply that is exactly "null" is kept;
        // "{...}null" becomes "{...}".
        if (resp.length() > 4) {
            if (resp.substring(resp.length() - 4, resp.length()).equals("null")) {  //Si hay un null escrito al final, lo quitamos
                resp = resp.substring(0, resp.length() - 4);
            }
        }
        MenuManager.establishment.getid_Establishment();

        if (respuestasincrona == 0) {
            if (nummetodo == 20) {
                boolean isOk = UtilsLoginAndUpdate.getSuccess(resp);

                if (isOk) {
                    // The id is converted to text once and reused for syncing and opening the
                    // chat.
                    String id_new_chat = String.valueOf(FuncionesMeetme.getChatFromCreateChat(resp, context).getId());

                    FuncionesMeetme.syncChatCreated(resp, context, id_new_chat);
                    FuncionesEvents.Open_Chat(id_new_chat, context);
                } else {
                    FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "ERROR_SOCIAL_CONNECTION_SERVER"));
                }
            }
        } else {
            FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "ERROR_SOCIAL_CONNECTION_SERVER"));
        }
    }

    /**
     * Draws an attendant's photo into a square of iTamanioPixelesAuxRes pixels. A non-empty
     * picture URL is loaded from the network. A null attendant, a missing URL or a failing getter
     * all fall back to the shared placeholder.
     */
    public static void pintaUserPhotoAttendantList(Context context, CacheImageView mImageChat_Event, EventCommonLinkedinUser event_attendant, int iTamanioPixelesAuxRes) {
        String url_image_social = null;
        if (event_attendant != null) {
            try {
                url_image_social = event_attendant.getPicture_url();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (event_attendant != null) {
            // Utils.checkStr decides whether the URL is usable; otherwise the placeholder branch
            // runs.
            if (url_image_social != null && Utils.checkStr(url_image_social)) {
                Logger.debugSR1_Full("EVENT_BUGS", "url_image_social dentro de attendas: " + url_image_social, "");
                mImageChat_Event.setImageByUrl(context, url_image_social, Utils.getTamanioImageDownload(4, context), iTamanioPixelesAuxRes, iTamanioPixelesAuxRes, 0, true, 7, 2, 1, 8, 1, false);

            } else {
                if (imageViewDefecto != null) {
                    mImageChat_Event.setImageDrawable(imageViewDefecto.getDrawable());

                } else {
                    UtilsImagen.EstablecerImagenDefault(8, mImageChat_Event, context, 8, 2, 3, String.valueOf(0));
                    // The view itself is stored, not its drawable, so later rows read whatever
                    // drawable it holds at the time they are drawn.
                    imageViewDefecto = mImageChat_Event;
                }
            }
        } else {
            if (imageViewDefecto != null) {
                mImageChat_Event.setImageDrawable(imageViewDefecto.getDrawable());

            } else {
                UtilsImagen.EstablecerImagenDefault(8, mImageChat_Event, context, 8, 2, 3, String.valueOf(0));
                imageViewDefecto = mImageChat_Event;
            }
        }
    }
}
