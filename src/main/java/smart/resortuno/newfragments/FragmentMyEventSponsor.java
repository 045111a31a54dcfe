/*
 * Shows one sponsor of an event on a full-screen ViewPager, chosen by the idevent and idsponsor
 * parameters of the latest navigation entry. onCreateView builds the layout through CargarTemplate
 * for templates 4 and 7, reads both ids, and starts CargandoInfoSegundoPlano. The task's
 * background step looks up the event's companies and keeps the one whose id matches. Its
 * completion step then calls Cargar_Info_Template_SR1, which sets the background image and pager
 * adapter. Views, context, the event and the sponsor list live in static fields shared by every
 * instance; these steps write them in that order, and onDestroy clears them.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import smart.resortuno.elment_interface.UtilsElementInterfaces;
import smart.resortuno.events.ModuloEventSponsorsAdapter;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.EventCompany;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;

public class FragmentMyEventSponsor extends Fragment implements
        smart.resortuno.fragments.TabButtonControl,FragmentControl{

    /**
     * Static, so the view built by the most recent CargarTemplate call is shared by all instances;
     * both CargarTemplate and onCreateView return it.
     */
    static View view;
    static ViewPager viewPager;
    static LinearLayout Layout_Fondo, Layout_Botones;
    static ScrollView ScrollView_General;
    static int id_Template;
    static Context context;
    /**
     * Instance fields that the inner background task reads from its enclosing fragment; -1 means
     * the navigation parameter has not been parsed yet.
     */
    int id_event=-1;
    int id_sponsor=-1;
    static Event event;
    static ArrayList<EventCompany> arr_companies;
    static ArrayList<ModuloEventSponsorsAdapter> ArrayList_sponsors;
    /**
     * Index of the matched sponsor within the event's company list, not within ArrayList_sponsors;
     * set back to 0 on each onCreateView.
     */
    static int position_sponsor =0;




    public FragmentMyEventSponsor() {
        // Required empty public constructor
    }


   @Override
    public void onDestroy() {
        // Releases the drawables of the shared view tree before the static references are cleared,
        // so the views can be collected; any failure is swallowed.
        super.onDestroy();
        try {
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo = null;
            viewPager = null;
            context = null;
            view = null;
            System.gc();

        }catch (Exception ex){
        }
    }

  // Fragment Creation
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        try {
            //Configuramos la cabecera
            id_Template = TemplateType.getTemplateEstablishment();
            // Builds the view and fills the static Layout_Fondo and viewPager before the static
            // context is set below; Cargar_Template_SR1 takes its context from the container, so
            // this order does it no harm.
            CargarTemplate(container,id_Template);
            context = container.getContext();

            // The reset matters because the static position survives from a previous instance.
            id_event = -1;
            id_sponsor = -1;
            position_sponsor =0;
        } catch (Exception e) {
        }
        try {
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null) {

                Navegacion msg_navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                // Integer.valueOf throws NumberFormatException when a parameter is missing or not
                // numeric; the catch below then skips the task, and the pager never gets an
                // adapter.
                id_event = Integer.valueOf(msg_navegacion.Obtener_Parametro("idevent"));
                id_sponsor = Integer.valueOf(msg_navegacion.Obtener_Parametro("idsponsor"));
                // The lookup runs off the UI thread; the view is returned before it finishes, and
                // onPostExecute fills it in later.
                new FragmentMyEventSponsor.CargandoInfoSegundoPlano().execute();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        // For templates other than 4 and 7 this is null or a view left by an earlier instance,
        // since only those two cases assign the static field.
        return view;
    }

     //Incluido para poder utilizar el boton ATRAS.
    @Override
    public void backTabButtonAction() {
        try{
            // Hands the back button to the navigation store; errors are ignored.
            Almacen_Navegacion.Back_Navegation_View();
        }catch (Exception e){}
    }

    @Override
    public void nextTabButtonAction() {

    }

    @Override
    public void optionTabButtonAction(String title_button, int mode) {

    }

    //CARGAMOS LAS PLANTILLAS SEGUN SE NECESITEN
    public static View CargarTemplate(ViewGroup container, int modelo){
        try {
        // Templates 4 and 7 run identical code; 1, 5 and any other value leave view untouched.
        switch (modelo) {
            case 1:
                break;

            case 4:
                // Nav bar setup shows only the left control, a keyed background, and the localized
                // SPONSORS title with its font key.
                Gestion_Nav_Bar.HideALLOnlyLeft();
                Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
                Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"SPONSORS"),"NAVBAR_TEXT_MY_CONGRESSES_FONT");


                //Reseteamos la navegación
                NavegacionMenuManager.setBackTabNuevoManager();



                view = Cargar_Template_SR1(container);
                break;

            case 5:

                break;
            case 7: // SR1
                Gestion_Nav_Bar.HideALLOnlyLeft();
                Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
                Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"SPONSORS"),"NAVBAR_TEXT_MY_CONGRESSES_FONT");

                //Reseteamos la navegación
                NavegacionMenuManager.setBackTabNuevoManager();

                view = Cargar_Template_SR1(container);
                break;

        }}catch (Exception ex){
        }
        return view;
    }


    //SR1 GENERICO
    public static View Cargar_Template_SR1(ViewGroup container){
        // Uses the container's context rather than the static field, which onCreateView sets only
        // after this method returns.
        Context context = container.getContext();
        LinearLayout.LayoutParams params_Layout_Fondo = null;


        //DECLARANDO LAYOUTS HORIZONTALES DE CARGA
        LinearLayout layout_horizontal_fragment = new LinearLayout(context);

        LinearLayout.LayoutParams params_fragment = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layout_horizontal_fragment.setLayoutParams(params_fragment); //Asignado el padre el tamaño


        // FRAGMENT TOTAL
        layout_horizontal_fragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             //Click a general
            }
        });

            //Layout_fondo TOTAL
            Layout_Fondo = new LinearLayout(context);
            params_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            Utils.getTamanioMargenTemplate(context);
            Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
            Layout_Fondo.setLayoutParams(params_Layout_Fondo); //Asignado el padre el tamaño

            // *CREACIÓN DEL VIEWPAGER
            viewPager = new ViewPager(context);
            LinearLayout.LayoutParams params_viewpager = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            viewPager.setLayoutParams(params_viewpager);

            Layout_Fondo.addView(viewPager);


        //Incluir dentro del GENERALs
        layout_horizontal_fragment.addView(Layout_Fondo);


        return layout_horizontal_fragment;
    }

    public static void Cargar_Info_Template_SR1(){
        try {
            //Cargamos la IMAGE
            Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "MAIN_BACKGROUND_MY_CONGRESSES_IMAGE",
                    Utils.getTamanioImageDownload(1,context),
                    Utils.getWidthDevice(context),
                    Utils.getHeightDevice(context),
                    0, 0);
            // A null list throws NullPointerException here, and the outer catch then skips the
            // adapter setup.
            Logger.debugSR1_Full("EVENT","La longitud del array es: "+ArrayList_sponsors.size(),"");
            //View_PAGER empezamos a enganchar la lista de entradas
        RecursosGraficos.FragmentAdapterSponsors fragmentAdapterSponsors = new RecursosGraficos.FragmentAdapterSponsors(context, Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context)*0.9),ArrayList_sponsors);
        viewPager.setAdapter(fragmentAdapterSponsors);
            viewPager.setPageTransformer(true, new UtilsElementInterfaces.ZoomOutPageTransformer());

            // The page counter appears only when there is more than one page; position_sponsor + 1
            // turns the zero-based index into the number shown.
            if (ArrayList_sponsors != null && ArrayList_sponsors.size()>1) {
                Gestion_Nav_Bar.LoadTextoRightNavBar(String.valueOf(FragmentMyEventSponsor.position_sponsor + 1) + "/" + String.valueOf(ArrayList_sponsors.size()), "SPONSOR_NAVBAR_NUMBER_USER_CARD_VIEW_FONT");

                // Keeps the counter in step with swipes: selecting zero-based page 2 of 5 shows
                // 3/5.
                viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {

                        Gestion_Nav_Bar.LoadTextoRightNavBar(String.valueOf(i + 1) + "/" + String.valueOf(ArrayList_sponsors.size()), "SPONSOR_NAVBAR_NUMBER_USER_CARD_VIEW_FONT");
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });


            }}catch (Exception ex){
        }

    }



    private class  CargandoInfoSegundoPlano extends AsyncTask<Integer,Void,Boolean> {
        public CargandoInfoSegundoPlano() {
        }

        @Override
        protected void onPreExecute() {
            // Esto se ejecuta durante el encendido del hilo

        }

        @Override
        protected Boolean doInBackground(Integer... integers) {

            try {


                //Inicialización de carga
                ArrayList_sponsors = new ArrayList<>();
                // Reads the shared static context set in onCreateView; if onDestroy has cleared it
                // in the meantime, null is passed.
                event = FuncionesUserSync.getEventById(context,MenuManager.user_sync_data,String.valueOf(id_event));
                // If no event is returned, this throws. ArrayList_sponsors is then left empty.
                arr_companies = event.getCompanies();

                String url = "";
                    // Only the first company whose id equals id_sponsor is added, so the list
                    // holds at most one page; with no match it stays empty and position_sponsor
                    // stays 0.
                    if (arr_companies!=null && arr_companies.size()>0) {
                        for (int i =0;i<arr_companies.size();i++){
                            //Obtenemos la posición del sponsor en la lista.
                            if(arr_companies.get(i).getId()==id_sponsor){
                                position_sponsor = i;

                                ModuloEventSponsorsAdapter modulo = new ModuloEventSponsorsAdapter(0,url,arr_companies.get(i));
                                ArrayList_sponsors.add(modulo);
                                break;
                            }


                        }
                    }


            } catch (Exception ex) {
            }
            //******** FIN OBTENER ARRAY *******


            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {


            // *****ENVIO DE LA INFO AL TEMPLATE********
            switch (id_Template) {
                // Only templates 4 and 7 fill the pager; any other value leaves it without an
                // adapter.
                case 1:
                    break;

                case 4:
                    try {
                        // Passes the fill to runOnUiThread on MenuManager.getMe(); an exception
                        // from that call is swallowed and the pager stays empty.
                        MenuManager.getMe().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //*****ENVIO DE LA INFO AL TEMPLATE*******
                                Cargar_Info_Template_SR1();

                            }
                        });


                    } catch (Exception ex) {
                    }
                    break;

                case 5:

                    break;
                case 7: // SR1 GENERICO
              // Same fill as template 4.
              try{
                  MenuManager.getMe().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //*****ENVIO DE LA INFO AL TEMPLATE*******
                        Cargar_Info_Template_SR1();
                    }
                });
            } catch (Exception ex) {
            } break;
            }

        }

    }


}
