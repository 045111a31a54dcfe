/*
 * Shows a sport's bookable days as swipeable pages under a tab strip. onCreateView builds a gray
 * background column and reads the name, module, item and voucher from the latest navigation entry.
 * It then starts a background task that loads the module. When that task finishes,
 * Cargar_Info_Template_SR1 adds the header tabs and a ViewPager with one FragmentSportCalendar per
 * bookable date of the current season. Views, ids and the context are static fields shared by all
 * instances, so onDestroy releases the shared pager state only for the instance that ran
 * onCreateView last; page changes come back through onSelectedPage.
 */
package smart.resortuno.newfragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import smart.resortuno.elment_interface.FragmentAdapterCalendarSport;
import smart.resortuno.elment_interface.FragmentSportCalendar;
import smart.resortuno.elment_interface.PageListenerChange;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.Class_Calendar_Range_Date;
import smart.resortuno.lib.FuncionesBookings;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.pageindicator.PagerSlidingTabStrip;
import smart.resortuno.pageindicator.TabPageIndicator;
import smart.resortuno.template.Function_View.FunctionTemplateView;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.utils.UtilsCampaignVoucher;

@SuppressLint("DefaultLocale") @SuppressWarnings("deprecation")
public class FragmentSportCarousel extends Fragment implements TabButtonControl, FragmentControl, PageListenerChange {

    /**
     * Activity context taken from the container in onCreateView. The background task and
     * Cargar_Info_Template_SR1 read it, and Cargar_Info_Template_SR1 casts it to FragmentActivity
     * to reach the fragment manager.
     */
    static Context context;

    //Parametros utilizados en el template
    static int id_modulo =0;
    static int id_item =0;
    static  int id_voucher = 0;
    /**
     * Set by CargandoInfoSegundoPlano.doInBackground and read by Cargar_Info_Template_SR1 through
     * its current season, so it must be loaded before onPostExecute runs.
     */
    static  Modulo_Generico moduloGenerico;
    /**
     * Passed to every calendar page. onCreateView does not reset it, so a failed read keeps the
     * previous instance's value.
     */
    static String  Name = "";
    /**
     * One calendar page and one tab per entry; the same list is also handed to the adapter.
     */
    static ArrayList<Class_Calendar_Range_Date> Array_Class_Calendar_Range_Date;
    static int Item;

    //-- Modelo de datos
    static int id_Template = 0;

    /**
     * Header row holding the tab strip. Layout_Fondo is the gray vertical column that receives the
     * header and then the pager container.
     */
    static LinearLayout Layout_Cabecera;
    static LinearLayout Layout_Fondo;

    @SuppressWarnings("unused")
    static View view;

    static PagerSlidingTabStrip tabs;
    static ViewPager viewPager;
    static TabPageIndicator indicator;

    static FragmentAdapterCalendarSport adapter;

    /**
     * Instance that last ran onCreateView. The tab strip reports page changes to it, and onDestroy
     * compares against it to decide whether the shared views belong to the instance being
     * destroyed.
     */
    static PageListenerChange pageListenerChange;

    int currentPosition = 0;


    public FragmentSportCarousel() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        try {

            // Drawables are released before the references are dropped; any failure in this block
            // is ignored.
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo = null;
            // Only the instance stored in pageListenerChange owns the header, pager, adapter and
            // context. If a newer instance has since run onCreateView, these statics belong to it
            // and are kept. Layout_Fondo and view are cleared either way.
            if (pageListenerChange == this) {
                Layout_Cabecera = null;
                tabs = null;
                viewPager = null;
                indicator = null;
                adapter = null;
                pageListenerChange = null;
                context = null;
            }

            view = null;

            System.gc();
        } catch (Exception ex) {
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);


        //--Cargar Tipo de Template
        id_Template = TemplateType.getTemplateEstablishment();

        //-- Cargar Template
        View view_Template_Root = CargarTemplate(container,id_Template);

        // Cargar_Template_SR1 uses the container's context directly, so it does not need this
        // field. It must be set before the task below starts, because the task reads it.
        context = container.getContext();


        Gestion_Nav_Bar.HideALLOnlyLeft();

        NavegacionMenuManager.setBackTabNuevoManager();

        //-- Default Values
        id_modulo = 0;
        id_item =0;
        id_voucher = 0;
        pageListenerChange = this;


        //Parametros de entrada
        try {
            // With no navigation entry the task never starts, and the screen stays as the plain
            // gray background.
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {

                Navegacion gestion_Navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();

                try {
                    Name = gestion_Navegacion.Obtener_Parametro("name");

                    Gestion_Nav_Bar.ChangeTextNavBar(Name);


                } catch (Exception e) {
                    // If the name cannot be read, the nav bar shows the app logo instead of a
                    // title.
                    Gestion_Nav_Bar.LoadLogoApp();
                }




                // Each Integer.valueOf below throws on a null or non-numeric parameter, and its
                // empty catch keeps the 0 set above. For example, module "abc" leaves id_modulo at
                // 0.
                try {
                    id_modulo = Integer.valueOf(gestion_Navegacion.Obtener_Parametro("module"));

                } catch (Exception e) {
                }
                try {
                    id_item = Integer.valueOf(gestion_Navegacion.Obtener_Parametro("item"));

                } catch (Exception e) {
                }

                try {
                    id_voucher = Integer.valueOf(gestion_Navegacion.Obtener_Parametro("voucher"));
                } catch (Exception e) {
                }


                //-- Task en segundo plano para cargar inforamación de template
                new CargandoInfoSegundoPlano().execute();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view_Template_Root;
    }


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
    public void optionTabButtonAction(String option, int id) {

    }


    /**
     * Loads the module off the UI thread, then builds the carousel in onPostExecute on the UI
     * thread. Cargar_Info_Template_SR1 creates views and needs moduloGenerico already set.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano() {
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(final Boolean doInBackground) {

            //-- Cargar la información del template una vez obtenido el módulo
            try {
                // Every template id, including unlisted ones, leads to the same SR1 content. The
                // catch keeps a layout failure from escaping the UI callback.
                switch (id_Template) {

                    case TemplateType.Template_Boutique:
                        Cargar_Info_Template_SR1();
                        break;

                    case TemplateType.Template_Lobby:
                        Cargar_Info_Template_SR1();
                        break;
                    case TemplateType.Template_MIX:
                        Cargar_Info_Template_SR1();
                        break;

                    default:
                        Cargar_Info_Template_SR1();
                        break;

                }
            } catch (Exception ex) {
            }


        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            boolean result = true;

            try {

                // A failure is logged and leaves moduloGenerico null. With null, getcurrentSeason
                // throws inside Cargar_Info_Template_SR1, and its catch leaves the header and pager
                // with no pages.
                moduloGenerico = Funciones_Utilidades.Obtener_Item_Modulo(id_modulo,id_item,context,null,null);

            } catch (Exception exy) {
                moduloGenerico = null;
                Log.e("FragmentSportCarousel", "Error loading module", exy);
            }

            return result;
        }

    }

    //Cargar Template
    @SuppressWarnings("deprecation")
    public static View CargarTemplate(ViewGroup viewGroup, int idTemplate) {

        try {

            // Every id, including unlisted ones, builds the SR1 layout and stores it in the static
            // view that onDestroy later releases. If building throws, the previously held view is
            // returned.
            switch (idTemplate) {

                case TemplateType.Template_Boutique:
                    view = Cargar_Template_SR1(viewGroup);
                    break;

                case TemplateType.Template_MIX:
                    view = Cargar_Template_SR1(viewGroup);
                    break;

                case TemplateType.Template_Lobby:
                    view = Cargar_Template_SR1(viewGroup);
                    break;
                default:
                    view = Cargar_Template_SR1(viewGroup);
                    break;
            }


        } catch (Exception ex) {


        }

        return view;
    }


    /**
     * Builds an empty root holding only the gray Layout_Fondo column. Cargar_Info_Template_SR1
     * appends to that column, so this must run first.
     */
    @SuppressWarnings("deprecation")
    public static View Cargar_Template_SR1(ViewGroup viewGroup) {

        Context context = viewGroup.getContext();

        //Layout Principal
        LinearLayout Layout_Root = new LinearLayout(context);
        LinearLayout.LayoutParams LParams_Root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Root.setLayoutParams(LParams_Root);

        // An empty click listener makes the root consume taps, so they do not reach views beneath
        // the fragment.
        Layout_Root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {}
        });


        //--Layout de Fondo
        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams LParams_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(LParams_Fondo);
        Layout_Fondo.setBackgroundColor(Color.GRAY);

        Layout_Root.addView(Layout_Fondo);
        return Layout_Root;
    }

    /**
     * Must run on the UI thread after Cargar_Template_SR1 and after moduloGenerico is loaded. It
     * adds a header with the tab strip at header height, then a device-wide pager container of
     * content height below it, and fills the pager inside the try. Any failure there, such as a
     * null module, leaves the header and pager in place but empty.
     */
    public static void Cargar_Info_Template_SR1() {

        int height_root_fragment = FunctionTemplateView.getSizeHeightViewFragmentApp(context);

        int height_header_option = FunctionTemplateView.getViewHeightHeaderTabGooglePlay(context);

        int height_content = FunctionTemplateView.getViewHeightContentTabGooglePlay(context, height_root_fragment);

        Layout_Cabecera = new LinearLayout(context);

        LinearLayout.LayoutParams LParams_Cabecera = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height_header_option);

        Layout_Cabecera.setLayoutParams(LParams_Cabecera);

        Layout_Fondo.addView(Layout_Cabecera);


        tabs = new PagerSlidingTabStrip(context);
        LinearLayout.LayoutParams LParams_Tabs = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height_header_option);
        tabs.setLayoutParams(LParams_Tabs);


        Layout_Cabecera.addView(tabs);


        viewPager = new ViewPager(context);
        LinearLayout.LayoutParams LParams_ViewPager = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), height_content);
        viewPager.setLayoutParams(LParams_ViewPager);

        LinearLayout Layout_Slider_Content = new LinearLayout(context);
        LinearLayout.LayoutParams LParams_SliderContent = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), height_content);
        Layout_Slider_Content.setLayoutParams(LParams_SliderContent);
        Layout_Fondo.addView(Layout_Slider_Content);

        Layout_Slider_Content.addView(viewPager);

        // The sports background image is requested for the pager container before the try, so it
        // appears even when no dates load.
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Slider_Content, 2, "MAIN_BACKGROUND_SPORTS_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(context), height_content, 0, 0);

        try {


            // Fechas reservables del item dentro de la temporada actual
            Array_Class_Calendar_Range_Date = FuncionesBookings.getDateLetsPlay(moduloGenerico.getcurrentSeason().getBookingDaysRange(), String.valueOf(id_item));
            ArrayList<FragmentSportCalendar> list = new ArrayList<>();
            String VoucherCode = UtilsCampaignVoucher.GetVoucherCodeByID(id_voucher);

            // One page per bookable date, so an empty date list gives a pager with no pages.
            for (int i = 0; i < Array_Class_Calendar_Range_Date.size(); i++) {

                Log.d("MESSAGE", "titulo " + Array_Class_Calendar_Range_Date.get(i).getFecha_Format());
                Log.d("MESSAGE", "id_item" + Array_Class_Calendar_Range_Date.get(i).getItem_id());
                Log.d("MESSAGE", "Fecha" + Array_Class_Calendar_Range_Date.get(i).getFecha_Call());
                Log.d("MESSAGE", "Fecha" + Array_Class_Calendar_Range_Date.get(i).getFecha_Call());

                FragmentSportCalendar fragmentSportCalendar = new FragmentSportCalendar();
                Bundle bundle = new Bundle();

                // Each page receives its date label, item id, call date, service name and voucher
                // code through its arguments.
                bundle.putString("titulo", Array_Class_Calendar_Range_Date.get(i).getFecha_Format());
                bundle.putString("id_item", Array_Class_Calendar_Range_Date.get(i).getItem_id());
                bundle.putString("Fecha", Array_Class_Calendar_Range_Date.get(i).getFecha_Call());
                bundle.putString("Name_Service", Name);
                bundle.putString("voucher", VoucherCode);

                fragmentSportCalendar.setArguments(bundle);
                list.add(fragmentSportCalendar);

            }

            // The cast fails unless the container's context is a FragmentActivity. The catch below
            // then swallows the exception, and the pager gets no adapter.
            FragmentManager fm  = ((FragmentActivity) context).getSupportFragmentManager();

            adapter = new FragmentAdapterCalendarSport(fm, list, Array_Class_Calendar_Range_Date);
            viewPager.setAdapter(adapter);
            viewPager.setId(Utils.getNumberId());

            Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Cabecera, 2, "BACKGROUND_OPTIONS_GENERAL_SLIDER_GOOGLE_PLAY_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(context), height_header_option, 0, 0);
            tabs.setIndicatorColor(Funciones_Utilidades.ObtenerColorForKey(context, "UNDERLINE_GENERAL_SLIDER_GOOGLE_PLAY_COLOR"));
            tabs.setTextKeyFocus("OPTION_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT");
            tabs.setTextKeyNormal("OPTION_NOT_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT");
            tabs.setMargen_central(5);
            tabs.setDividerPadding(0);
            tabs.setVerticalSeparators(true); // True para pinta linea separador

            // Page changes from the strip go to pageListenerChange, that is, to onSelectedPage of
            // the latest instance.
            tabs.setListenerPage(pageListenerChange);
            tabs.setViewPager(viewPager);

        }catch (Exception ex){}
    }



    /**
     * Asks the adapter for the page fragment at pagePosition and tells it that it was selected. It
     * relies on adapter and viewPager having been set by Cargar_Info_Template_SR1, and on every
     * page being a FragmentSportCalendar, as built there.
     */
    @Override
    public void onSelectedPage(int pagePosition) {
        FragmentSportCalendar f = (FragmentSportCalendar) adapter.instantiateItem(viewPager, pagePosition);
        f.onResumeFragment(pagePosition);

    }



}
