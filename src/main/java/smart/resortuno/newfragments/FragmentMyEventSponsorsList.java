/*
 * Shows every sponsor company of an event as swipeable pages in a full-screen ViewPager, opening
 * on the sponsor named by the idsponsor navigation parameter when one matches. onCreateView builds
 * the layout through CargarTemplate for templates 4 and 7, reads the ids from the latest
 * navigation entry, and starts CargandoInfoSegundoPlano. The task's background step builds one
 * adapter module per company and records the selected index. Its completion step calls
 * Cargar_Info_Template_SR1 to attach the adapter, jump to that page and show a page counter. Data
 * passes between these steps through static fields shared by all instances and cleared in
 * onDestroy.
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

public class FragmentMyEventSponsorsList extends Fragment implements
        smart.resortuno.fragments.TabButtonControl,FragmentControl{

    /**
     * Static root view shared by every instance; only CargarTemplate sets it, and only for
     * templates 4 and 7.
     */
    static View view;
    static ViewPager viewPager;
    static LinearLayout Layout_Fondo, Layout_Botones;
    static ScrollView ScrollView_General;
    static int id_Template;
    static Context context;
    int id_event=-1;
    /**
     * -1 means no sponsor was chosen, so the pager opens on its first page.
     */
    int idsponsor=-1;
    static Event event;
    static ArrayList<EventCompany> arr_companies;
    static ArrayList<ModuloEventSponsorsAdapter> ArrayList_sponsors;
    /**
     * Zero-based index of the chosen sponsor among the pages, or -1 when none matched; reset on
     * each onCreateView because the static value outlives instances.
     */
    static int id_array =-1;




    public FragmentMyEventSponsorsList() {
        // Required empty public constructor
    }


   @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Frees the drawables of the shared view tree before the static references are
            // dropped; failures are swallowed.
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo = null;
            view = null;
            viewPager = null;
            context = null;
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
            // Builds the view and the static Layout_Fondo and viewPager first, so the task's later
            // fill has a pager to attach to.
            CargarTemplate(container,id_Template);
            context = container.getContext();

            id_event = -1;
            idsponsor = -1;
            id_array =-1;
        } catch (Exception e) {
        }
        try {
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null) {

                Navegacion msg_navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                // A missing or non-numeric idevent throws here, and the outer catch skips the
                // task.
                id_event = Integer.valueOf(msg_navegacion.Obtener_Parametro("idevent"));
                // idsponsor is optional: if parsing fails it stays -1, the list still loads, and
                // the pager opens on the first page.
                try{idsponsor = Integer.valueOf(msg_navegacion.Obtener_Parametro("idsponsor"));}catch(Exception ex){};

                new FragmentMyEventSponsorsList.CargandoInfoSegundoPlano().execute();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

        // Returned before the task ends, and the pager is filled later; for other template values
        // this is whatever the static view already held.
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
        // Templates 4 and 7 build the same layout; 1, 5 and any other value do nothing.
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
        // Uses the container's context, because the static field is assigned only after
        // CargarTemplate returns.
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
        Logger.debugSR1_Full("EVENT","La longitud del array es: "+ArrayList_sponsors.size(),"");
            //View_PAGER empezamos a enganchar la lista de entradas
        RecursosGraficos.FragmentAdapterSponsors fragmentAdapterSponsors = new RecursosGraficos.FragmentAdapterSponsors(context, Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context)*0.9),ArrayList_sponsors);
        viewPager.setAdapter(fragmentAdapterSponsors);
        try {
            // setCurrentItem needs the adapter set above. It runs before the listener is attached,
            // so this jump fires no onPageSelected, and the counter is written explicitly below.
            if(id_array!=-1){
                viewPager.setCurrentItem(id_array);
            }

            if (ArrayList_sponsors != null && ArrayList_sponsors.size()>1) {
                // Sin sponsor seleccionado se muestra la primera página
                Gestion_Nav_Bar.LoadTextoRightNavBar(String.valueOf((id_array != -1 ? id_array : 0) + 1) + "/" + String.valueOf(ArrayList_sponsors.size()), "SPONSOR_NAVBAR_NUMBER_USER_CARD_VIEW_FONT");

                // Updates the counter on each page change, e.g. page index 0 of 3 shows 1/3.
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



    /**
     * Builds one page per company of the event, off the UI thread. It returns false when the load
     * fails, leaving an empty list, and onPostExecute then skips the template.
     */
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
                event = FuncionesUserSync.getEventById(context,MenuManager.user_sync_data,String.valueOf(id_event));
                // A null event throws here, and the catch returns false.
                arr_companies = event.getCompanies();

                String url = "";
                // Built fresh on each run, so pages from an earlier load never carry over.
                ArrayList_sponsors = new ArrayList<>();
                    if (arr_companies!=null && arr_companies.size()>0) {
                        // Every company becomes a page in list order, so a page index equals a
                        // company index. id_array keeps the last matching index and stays -1 when
                        // none match.
                        for (int i =0;i<arr_companies.size();i++){

                            if(arr_companies.get(i).getId()==idsponsor){
                                id_array = i;
                            }

                            ModuloEventSponsorsAdapter modulo = new ModuloEventSponsorsAdapter(0,url,arr_companies.get(i));
                            ArrayList_sponsors.add(modulo);
                        }
                    }


            } catch (Exception ex) {
                ex.printStackTrace();
                // Replaces any partly built list with an empty one before reporting failure.
                ArrayList_sponsors = new ArrayList<>();
                return false;
            }
            //******** FIN OBTENER ARRAY *******


            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {


            // A failed load stops here, and the pager is left without an adapter.
            if (aBoolean == null || !aBoolean) {
                return;
            }

            // *****ENVIO DE LA INFO AL TEMPLATE********
            switch (id_Template) {
                // Only templates 4 and 7 fill the pager.
                case 1:
                    break;

                case 4:
                    try {
                        // Passes the fill to runOnUiThread on MenuManager.getMe(); exceptions from
                        // that call are swallowed.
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
