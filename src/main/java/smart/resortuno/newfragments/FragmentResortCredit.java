/*
 * Loads the signed-in user's resort-credit vouchers and shows them inside a scrollable container
 * built for establishment templates 4, 5 and 7. onCreateView builds the container, then starts an
 * AsyncTask that reads vouchers from MenuManager.user_sync_data off the UI thread and splits them
 * into active (status 0) and redeemed (status 1) lists. Back on the UI thread, the task adds a
 * card stack of active vouchers, or a no-results view, to Layout_Fondo. All views, lists, the
 * context and the dialog live in static fields shared by the static helpers, so the container must
 * exist before the task finishes. A second path requests two mask bitmaps and builds the card
 * stack once both have arrived through resultBitmap.
 */
package smart.resortuno.newfragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.mutualmobile.cardstack.CardStackLayout;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.R;
import smart.resortuno.adapter.MyCardStackAdapter;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.ListenerGetImage;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.Campaign;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.moduloUserSync.Funciones_Booking;
import smart.resortuno.moduloUserSync.Voucher;
import smart.resortuno.modulos.AllowedCurrencies;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Macara_Imagen;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.ModuloResortCreditAdapter;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.pageindicator.PagerSlidingTabStrip;
import smart.resortuno.templates.TemplateType;

/**
 * Implements ListenerGetImage so that itself can receive the mask bitmaps requested in
 * ObtenerImagesMask.
 */
public class FragmentResortCredit extends Fragment implements TabButtonControl, FragmentControl,ListenerGetImage {
    /**
     * Static view and state fields are shared by every instance and by the static helpers;
     * onCreateView and the static builders overwrite them each time the screen is built.
     */
    static PagerSlidingTabStrip tabs;
    static ScrollView ScrollView_General;
    static LinearLayout Layout_Fondo, Layout_root;
    /**
     * Read only by Open_Detail_ResortCredit, which copies them into the navigation map as "module"
     * and "item".
     */
    static int id_modulo, id_item;
    static View view;
    static Context context;
    static int id_Template;
    static ViewPager viewPager;
    /**
     * Holds the mask downloads still pending; resultBitmap removes each entry as its bitmap
     * arrives and builds the cards when the list is empty.
     */
    static ArrayList<Clase_Macara_Imagen> ArrayClase_Macara_Imagen;
    static Bitmap Bitmpa_mask_fondo;
    static Bitmap Bitmpa_mask_decoration;
    static ListenerGetImage image_mask_listener;
    static FragmentResortCredit me;

    /**
     * Filled by the background task, one entry per non-empty voucher group, and used as the data
     * for the pager in Cargar_Info_Template_SR1.
     */
    static ArrayList<ModuloResortCreditAdapter> ArrayList_ModuloResortCredit;
    static ArrayList<Voucher> arr_vouchers_actives;
    static ArrayList<Voucher> arr_vouchers_consumidos;
    static ArrayList<Voucher> arr_vouchers;
    static ArrayList<AllowedCurrencies> arr_currencies;

    public FragmentResortCredit() {

    }
    /**
     * Drops the static references to views and the card stack so they do not outlive the fragment;
     * any exception during cleanup is swallowed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        try{
            // A selected card is restored before the reference is dropped. If the card stack was
            // never built, mCardStackLayout is null and only the restore is skipped.
            if(mCardStackLayout != null && mCardStackLayout.isCardSelected()) {
                mCardStackLayout.restoreCards();
            }
            mCardStackLayout = null;
            // Drawables are released while view still points at the hierarchy, because view is
            // nulled a few lines later.
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables( view );
            Layout_Fondo = null;
            view = null;
            System.gc( );
        }catch( Exception e ){

        }

    }

    /**
     * Order matters here: id_Template must be set before CargarTemplate picks a layout, and the
     * background task is started last, so Layout_Fondo already exists when onPostExecute adds to
     * it.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);
        me = this;
        id_Template=  TemplateType.getTemplateEstablishment();
        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.LoadLogoApp();
        // This local shadows the static field; CargarTemplate assigns the static view and returns
        // the same object.
        View view = CargarTemplate(container,id_Template);
        // The static context is set only after the template is built; Cargar_Template_SR1 uses its
        // own container context instead.
        context = container.getContext();
        image_mask_listener = this;
        ArrayClase_Macara_Imagen = new ArrayList<Clase_Macara_Imagen>();
        // Only template 4 replaces the nav bar title, and only when configured to do so and when
        // the lookup for module 22 returns a usable string.
        if (Clase_Configuracion.navbar_tx_cambiados && id_Template == 4) {
            String Nombre_Modulo = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(22, context);
            if(Utils.checkStr(Nombre_Modulo))
                Gestion_Nav_Bar.ChangeTextNavBar(Nombre_Modulo);
        }
        NavegacionMenuManager.setBackTabNuevoManager();


        // The dialog shows in onPreExecute and closes in onPostExecute, both on the UI thread;
        // doInBackground runs on a worker thread.
        new CargandoInfoSegundoPlano().execute();
        return view;

    }

    /**
     * Loads and groups voucher data in the background, then picks and adds the on-screen content.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
        public CargandoInfoSegundoPlano() {

        }
        @Override
        protected void onPreExecute() {
            progressDialogShow();
        }

        @Override
        protected Boolean doInBackground(Integer... integers) {

            Logger.debugEntire("RESORT_CREDIT nodo user sync resort credit"+MenuManager.user_sync_data.toString()+" ");

            try {
                // An exception at any step leaves the later lists as they were, because the catch
                // is empty; the method still returns true, and onPostExecute ignores the result.
                arr_vouchers = FuncionesUserSync.getVouchers(MenuManager.user_sync_data,context);
                arr_vouchers_actives = FuncionesUserSync.getVouchersByStatus(0,arr_vouchers);
                arr_vouchers_consumidos  = FuncionesUserSync.getVouchersByStatus(1,arr_vouchers);
                arr_currencies = Funciones_Utilidades.Obtener_Datos_AllowedCurrencies(context);

                // A fresh list is built on every run. For example, 3 active and 0 redeemed
                // vouchers give a single ACTIVE_VOUCHERS entry, and no redeemed entry is added.
                ArrayList_ModuloResortCredit = new ArrayList<>();

                if(arr_vouchers_actives!= null && arr_vouchers_actives.size()>0){
                    ModuloResortCreditAdapter mobject = new ModuloResortCreditAdapter(ModuloResortCreditAdapter.TIPO_TIME_RESORTCREDIT_ACTIVE,Funciones_Utilidades.Obtener_String_Key(context,"ACTIVE_VOUCHERS"),arr_vouchers_actives);
                    ArrayList_ModuloResortCredit.add(mobject);

                    Logger.debugSR1_Basic("RESORT_CREDIT","arr_vouchers_actives "+arr_vouchers_actives.size());
                }

                if(arr_vouchers_consumidos!= null && arr_vouchers_consumidos.size()>0){
                    ModuloResortCreditAdapter mobject = new ModuloResortCreditAdapter(ModuloResortCreditAdapter.TIPO_TIME_RESORTCREDIT_REDEEMED,Funciones_Utilidades.Obtener_String_Key(context,"REDEEMED_VOUCHERS"),arr_vouchers_consumidos);
                    ArrayList_ModuloResortCredit.add(mobject);
                    Logger.debugSR1_Basic("RESORT_CREDIT","arr_vouchers_consumidos "+arr_vouchers_consumidos.size());
                }


            }catch(Exception i){


            }

            return true;
        }



        @Override
        protected void onPostExecute(Boolean result) {

            // Only templates 4, 5 and 7 add content; for any other id the task just closes the
            // dialog.
            switch(id_Template) {
                case 4:
                case 5:
                case 7:
                    try{
                        // The user-in-complex check chooses between the card stack and a
                        // no-results view 90% of device height tall, for example 1800 px on a 2000
                        // px screen.
                        if(MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe())) {
                            Layout_Fondo.addView(Cargar_Info_Template_SR1_Old());
                        }else{
                            Layout_Fondo.addView(FuncionesView.Pinta_No_Result(Utils.getWidthDevice(MenuManager.getMe()),(int)(Utils.getHeightDevice(MenuManager.getMe())*0.9),"ICON_NO_RESULTS_RESORT_CREDIT_IMAGE","TEXT_NO_RESULTS_RESORT_CREDIT_FONT","TEXT_NO_RESULTS_RESORT_CREDIT"));
                        }

                    }catch(Exception i){

                    }
                    break;
            }



            try{
                // The dialog is closed after either branch, even if adding the view threw.
                progressDialogClose();
            }catch(Exception o){

            }


        }
    }

    /**
     * Uses the static context, which onCreateView sets before the task calls this; mDialog is
     * static, so a new show replaces the reference to any earlier dialog.
     */
    public void progressDialogShow() {
        mDialog = new ProgressDialog(context, R.style.DialogTransparenteHolo);
        mDialog.setIndeterminate(true);
        mDialog.show();
    }

    /**
     * If mDialog was never created, isShowing throws, and the exception is caught and printed.
     */
    public void progressDialogClose() {
        try {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Pops the previous screen from the app's navigation store; failures are ignored.
     */
    public void backTabButtonAction() {
        try {
            Almacen_Navegacion.Back_Navegation_View();
        } catch ( Exception e) {

        }
    }

    @Override
    public void nextTabButtonAction() {

    }

    @Override
    public void optionTabButtonAction(String option, int position) {

    }


    /**
     * Templates 4, 5 and 7 build the same container, and 4 also adds the nav bar home button; for
     * any other id nothing is built and the current static view is returned.
     */
    public static View CargarTemplate(ViewGroup container, int id_template){
        switch (id_template) {
            case 5:
            case 7:
                try{
                    view = Cargar_Template_SR1(container);
                }catch(Exception i){

                }
                break;
            case 4:

                Gestion_Nav_Bar.loadNavBarHomeButton();

                try{
                    view = Cargar_Template_SR1(container);
                }catch(Exception i){

                }

                break;

        }
        return view;
    }
    static CardStackLayout mCardStackLayout;
    static ProgressDialog mDialog;

    /**
     * Builds Layout_root, containing ScrollView_General, containing the vertical Layout_Fondo that
     * later receives the content. It also sets the static view to the root.
     */
    public static View Cargar_Template_SR1(ViewGroup container){
        View view;
        Context context = container.getContext();

        Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams params_root = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        Layout_root.setLayoutParams(params_root);
        // Setting a click listener makes the root clickable, so taps on empty space are consumed
        // here rather than reaching views behind the fragment.
        Layout_root.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        ScrollView_General.setLayoutParams(params);
        ScrollView_General.setVerticalScrollBarEnabled(false);

        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams params_fondo = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(params_fondo);
        // The minimum height is based on device width, not height: on a 1080 px wide screen it is
        // 972 px.
        Layout_Fondo.setMinimumHeight((int) (Utils.getWidthDevice(context) * 0.9));

        ScrollView_General.addView(Layout_Fondo);
        Layout_root.addView(ScrollView_General);
        return view = Layout_root;

    }


    /**
     * Pager-based layout: it requires viewPager and tabs to already reference views, and it draws
     * its tabs from ArrayList_ModuloResortCredit.
     */
    public static void Cargar_Info_Template_SR1(){


        Context context = FragmentResortCredit.context;

        // Layout_Fondo's width and height are read at call time and are 0 if the layout has not
        // been measured yet.
        Funciones_Utilidades.Obtener_Image_Template(context,
                Layout_Fondo, 2, "MAIN_BACKGROUND_RESORT_CREDIT_IMAGE",
                Utils.getTamanioImageDownload(1, context),
                Layout_Fondo.getWidth(), Layout_Fondo.getHeight(), 0, 0);

        if (ArrayList_ModuloResortCredit != null) {
            Logger.debugSR1_Basic("RESORT_CREDIT", "tamano array " + ArrayList_ModuloResortCredit.size());
        }
        // Each page is given the full device width and 90% of device height.
        RecursosGraficos.FragmentAdapterResortCredit adapter = new RecursosGraficos.FragmentAdapterResortCredit(FragmentResortCredit.context,Utils.getWidthDevice(context),(int) (Utils.getHeightDevice(context)*0.9),ArrayList_ModuloResortCredit);
        viewPager.setAdapter(adapter);

        int tam_sub_titulo = Utils.obtener_tam_letra_SubTitulo(context);
        int tam_titulo = Utils.obtener_tam_letra_Titulo(context);
        tabs.setBackgroundColor(Color.GRAY);
        tabs.setTextColor(Color.WHITE);
        tabs.setTextColorSelected(Color.WHITE);

        // The selected tab uses the title text size and the others use the subtitle size, so the
        // active tab stands out.
        tabs.setTextSize(tam_sub_titulo);
        tabs.setTextSizeSelected(tam_titulo);
        tabs.setDividerPadding(0);
        tabs.setVerticalSeparators(true);

        // Binding the pager to the strip last lets the strip read the adapter's pages and the
        // styling set above.
        tabs.setViewPager(viewPager);


    }

    /**
     * Builds the card-stack view of active vouchers. The side margins are two thirds of the
     * lateral card padding, computed with integer division first: a padding of 31 gives 31/3=10,
     * then 10*2=20 px.
     */
    public static View Cargar_Info_Template_SR1_Old(){
        int lat_padding_pastillas_RC = Utils.getTamanioMargenLateralPastillasRC(context);
        LinearLayout ll;
        ll = new LinearLayout(context);
        LinearLayout.LayoutParams params_certificadoAttributes = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        ll.setOrientation(LinearLayout.VERTICAL);
        params_certificadoAttributes.setMargins(lat_padding_pastillas_RC/3*2,0,lat_padding_pastillas_RC/3*2,0);
        ll.setLayoutParams(params_certificadoAttributes);

        Context context = FragmentResortCredit.context;

        Funciones_Utilidades.Obtener_Image_Template(context,
                Layout_Fondo, 2, "MAIN_BACKGROUND_RESORT_CREDIT_IMAGE",
                Utils.getTamanioImageDownload(1, context),
                Layout_Fondo.getWidth(), Layout_Fondo.getHeight(), 0, 0);

        int wamcho_total = Utils.getTamanioMargenTemplatePorcent(context);
        int width = Utils.getWidthDevice(context);

        // A stack is created even for an empty list; only a null list leaves the returned layout
        // empty. The stack is kept in the static field so onDestroy can restore a selected card.
        if(arr_vouchers_actives!=null){
            mCardStackLayout = new CardStackLayout(FragmentResortCredit.context);
            mCardStackLayout.setParallaxEnabled(false);
            mCardStackLayout.setAdapter(new MyCardStackAdapter(FragmentResortCredit.context,arr_vouchers_actives));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            mCardStackLayout.setLayoutParams(lp);
            ll.addView(mCardStackLayout);
        }

        return ll;


    }


    /**
     * Opens the voucher detail screen (id 210). The navigation entry is pushed before the screen
     * is shown, so back navigation can return from it. Here position is sent as id_voucher.
     */
    public static void Open_Detail_ResortCredit(int position) {
        Logger.debugSR1_Full("RESORT_CREDIT_BUG","Open_Detail_ResortCredit: "+
                        "id_modulo: "+id_modulo+"  id_item: "+id_item+" id_voucher: "+position,
                "" );
        // TreeMap keeps the parameters sorted by key; all values are stored as strings.
        TreeMap<String, String> mapa = new TreeMap<String, String>();

        mapa.put("module", ""+id_modulo);
        mapa.put("item", id_item + "");
        mapa.put("id_voucher", position + "");
        mapa.put("map", 0 + "");

        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(210,0,mapa));
        ManagerInterno.show(210, MenuManager.getMeFragmentManager(), 10,0,String.valueOf(210));

    }


    /**
     * Resets the pending list to exactly the two mask keys, then requests both bitmaps. Each is
     * sized as a square of device width minus twice the lateral padding, for example 1080-2*40 =
     * 1000 px. Results go to image_mask_listener, which onCreateView sets.
     */
    public static void ObtenerImagesMask(){
        ArrayClase_Macara_Imagen  = new ArrayList<Clase_Macara_Imagen>();

        int id_imagen = Funciones_Utilidades.GetIDForKey("PROMOTION_CARD_CONTAINER_RC_IMAGE");
        int id_imagen2 = Funciones_Utilidades.GetIDForKey("MAIN_DECORATION_OVER_CARD_RC_IMAGE");

        Clase_Macara_Imagen mask1 = new Clase_Macara_Imagen("PROMOTION_CARD_CONTAINER_RC_IMAGE", id_imagen);
        Clase_Macara_Imagen mask2 = new Clase_Macara_Imagen("MAIN_DECORATION_OVER_CARD_RC_IMAGE", id_imagen2);


        ArrayClase_Macara_Imagen.add(mask1);
        ArrayClase_Macara_Imagen.add(mask2);

        int lat_padding_pastillas_RC = Utils.getTamanioMargenLateralPastillasRC(context);
        int wi = Utils.getWidthDevice(context);


        new CacheImageView(MenuManager.getMe()).setImageBitmapReturn(context,
                String.valueOf(id_imagen),
                Utils.getTamanioImageDownload(1, context),
                wi-lat_padding_pastillas_RC*2,
                wi-lat_padding_pastillas_RC*2, 0, true,
                5,
                3, 0, 0,
                image_mask_listener);



        new CacheImageView(MenuManager.getMe()).setImageBitmapReturn(context,
                String.valueOf(id_imagen2),
                Utils.getTamanioImageDownload(1, context),
                wi-lat_padding_pastillas_RC*2,
                wi-lat_padding_pastillas_RC*2, 0, true,
                5,
                3, 0, 0,
                image_mask_listener);

    }

    /**
     * Matches the downloaded key, parsed as an int id, against the pending entries. It stores the
     * bitmap in the field for that entry's key and removes the entry from the pending list. A
     * non-numeric key makes Integer.valueOf throw.
     */
    @Override
    public void resultBitmap(Bitmap mio_bitmap, String key_download) {

        Logger.debugSR1_Basic("RESORT_CREDIT", "SE HA DESCARGADO LA KEY: "+key_download);

        for (int i = 0; i < ArrayClase_Macara_Imagen.size(); i++) {
            if (ArrayClase_Macara_Imagen.get(i).getId() == Integer.valueOf(key_download).intValue()) {

                if ("PROMOTION_CARD_CONTAINER_RC_IMAGE".equals(ArrayClase_Macara_Imagen.get(i).getKey())) {
                    Bitmpa_mask_fondo = mio_bitmap;
                }

                if ("MAIN_DECORATION_OVER_CARD_RC_IMAGE".equals(ArrayClase_Macara_Imagen.get(i).getKey())) {
                    Bitmpa_mask_decoration = mio_bitmap;
                }

                ArrayClase_Macara_Imagen.remove(i);

            }

        }

        // The card stack is added only after both pending masks have been resolved.
        if (ArrayClase_Macara_Imagen.size() == 0) {
           Logger.debugSR1_Basic("RESORT_CREDIT", "CARGANDO INFO");

            Layout_Fondo.addView(Cargar_Info_Template_SR1_Old());
        }


    }


    /**
     * Styles the discount label as a percentage or a fixed amount, depending on the campaign type,
     * using matching font and background keys. In both branches the background is sized to 25% by
     * 10% of device height, for example 500x200 px on a 2000 px tall screen.
     */
    public static void LoadKeyDiscount(Campaign coupong, String discount, TextView mTextDiscount){
        Log.d("FORM","EL TEXTO ES: " + discount);
        if(Funciones_Booking.isTypePorcent(coupong)){
            Log.d("FORM","EL TEXTO ES porcentaje: ");
            Funciones_Utilidades.Pon_Atributos_texto_Full(discount, context,
                    "TEXT_%_DISCOUNT_RC_FONT", mTextDiscount,
                    4, Gravity.CENTER, 0, 0, 0,
                    0);



            mTextDiscount.setVisibility(View.VISIBLE);

            Funciones_Utilidades.Obtener_Image_Template(context,
                    mTextDiscount, 4, "BACKGROUND_%_DISCOUNT_RC_IMAGE",
                    Utils.getTamanioImageDownload(3, context),
                    (int)(Utils.getHeightDevice(context)*0.25), (int)((Utils.getHeightDevice(context)*0.2)*0.5), 0, 0);

        }else{
            Log.d("FORM","EL TEXTO ES valor: ");
            Funciones_Utilidades.Pon_Atributos_texto_Full(discount, context,
                    "TEXT_$_DISCOUNT_RC_FONT", mTextDiscount,
                    4, Gravity.CENTER, 0, 0, 0,
                    0);

            mTextDiscount.setVisibility(View.VISIBLE);

            Funciones_Utilidades.Obtener_Image_Template(context,
                    mTextDiscount, 4, "BACKGROUND_$_DISCOUNT_RC_IMAGE",
                    Utils.getTamanioImageDownload(3, context),
                    (int)(Utils.getHeightDevice(context)*0.25), (int)((Utils.getHeightDevice(context)*0.2)*0.5), 0, 0);

        }




    }


}
