package smart.resortuno.newfragments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import smart.resortuno.R;
import smart.resortuno.events.ClaseEventActividadesCalendarDetailAdapter;
import smart.resortuno.events.ModuloEventActividadesCalendarDetailAdapter;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.EventActivity;
import smart.resortuno.modulos.Funciones_Utilidades;

public class RecursosGraficos {

    /**
     * Pager adapter that builds one page per entry of ArrayList_EventCompany and fills each page
     * with activity details through a CargandoInfoContenedor task.
     */
    public static class FragmentAdapterEventActividadesDetail extends PagerAdapter {

        private Context context;
        private NetworkInterface net;

        private int event_id;
        //variables globales

        ArrayList<ModuloEventActividadesCalendarDetailAdapter> ArrayList_EventCompany;
        ArrayList<EventActivity> arr_activities;

        private int ancho;
        private int alto;


        EventActivity eventActivity;
        ProgressBar progressBar;
        private int id_progressbar;
        RelativeLayout Fondo;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            RelativeLayout ContenedorGeneral = new RelativeLayout(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ancho, alto);
            ContenedorGeneral.setLayoutParams(layoutParams);

            //------------------------------------------------------------------------
            ScrollView Scroll = new ScrollView(context);
            FrameLayout.LayoutParams lp_scroll = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            Scroll.setLayoutParams(lp_scroll);
            Scroll.setVerticalScrollBarEnabled(false);
            ContenedorGeneral.addView(Scroll);
            //------------------------------------------------------------------------

            LinearLayout contenedor_horizontal = new LinearLayout(context);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), LinearLayout.LayoutParams.MATCH_PARENT);
            contenedor_horizontal.setLayoutParams(param);
            contenedor_horizontal.setGravity(Gravity.CENTER);
            contenedor_horizontal.setOrientation(LinearLayout.VERTICAL);
            //-----------------------------------------------------------------------
            Fondo= new RelativeLayout(context);
            LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), ViewGroup.LayoutParams.MATCH_PARENT);
            Fondo.setLayoutParams(params5);
            //-----------------------------------------------------------------------
            progressBar = new ProgressBar(context);
            // The spinner is a square 15% of the device width, e.g. 1080 px wide gives 162 x 162
            // px.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.15),(int)(Utils.getWidthDevice(context)*0.15));
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            progressBar.setLayoutParams(params);
            progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.white_progress));
            // The generated id is kept in a field so that onPostExecute can find this spinner
            // again through the Activity.
            id_progressbar = Utils.getNumberId();
            progressBar.setId(id_progressbar);

            final ModuloEventActividadesCalendarDetailAdapter modulo = ArrayList_EventCompany.get(position);

            String iden = String.valueOf(ArrayList_EventCompany.get(position).getName_tipo());
            String tipo = String.valueOf(ArrayList_EventCompany.get(position).gettipo());

            // Nesting order is contenedor_horizontal inside Fondo inside Scroll, so the detail
            // content scrolls vertically.
            Fondo.addView(contenedor_horizontal);//este es el contenedor principal de la aplicacion...
            Scroll.addView(Fondo);

            ArrayList_EventCompany.get(position).getItem().getid();
            int actividadId = ArrayList_EventCompany.get(position).getItem().getactivity();

            // Fast path: assume arr_activities lines up by position with ArrayList_EventCompany.
            // An out-of-range index or a null element is caught, and the linear search below runs
            // instead.
            boolean encontrado = false;
            eventActivity = null;
            try {
                eventActivity = arr_activities.get(position);

                if (actividadId==eventActivity.getid()){
                    encontrado=true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // If no id matches, eventActivity is left as the last element tried. It stays null
            // only when arr_activities is empty.
            if (!encontrado){
                for (int i= 0; i< arr_activities.size();i++){
                    try {
                        eventActivity = arr_activities.get(i);

                        if (actividadId==eventActivity.getid()){
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // The page is attached to the ViewPager only when an activity was resolved. Otherwise
            // the detached layout is still returned.
            if (eventActivity!=null) {
                int module_id = eventActivity.getModuloPlace();
                // Both -1 and 0 count as no module, so the module is looked up from the place
                // instead.
                if (module_id == -1 || module_id == 0) {
                    module_id = Funciones_Utilidades.Obtener_ModuloFromItem(context, eventActivity.getplace());
                }

                String moduloTextoNoEncontrado=eventActivity.getNamePlace();

                ClaseEventActividadesCalendarDetailAdapter clase = new ClaseEventActividadesCalendarDetailAdapter(contenedor_horizontal, context, iden, tipo, modulo, eventActivity.getlatitude(), eventActivity.getlongitude(), eventActivity.getplace(), module_id, moduloTextoNoEncontrado);

                // The position is passed 1-based, e.g. page 0 of 5 becomes 1 of 5.
                CargandoInfoContenedor datos = new CargandoInfoContenedor(event_id, net, position + 1, (ArrayList_EventCompany.size()));
                datos.execute(clase);
                ((ViewPager) container).addView(ContenedorGeneral);
            }

            return ContenedorGeneral;
        }

        /**
         * The object is always the RelativeLayout returned by instantiateItem.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((RelativeLayout) object);
        }

        /**
         * Runs on one detail class and hands its LinearLayout to onPostExecute.
         */
        public class CargandoInfoContenedor extends AsyncTask<ClaseEventActividadesCalendarDetailAdapter, Void, LinearLayout> {

            String identificador = "";
            String id_imagen = "";
            ArrayList<View> ArrayListVistas = new ArrayList<View>();
            ProgressBar mDialog;
            private int event_id = 0;
            private NetworkInterface net;
            private int dayActivityPosition;
            private int dayActivitiesSize;

            public CargandoInfoContenedor(int event_id, NetworkInterface net, int dayActivityPosition, int dayActivitiesSize) {
                this.event_id = event_id;
                this.net = net;
                this.dayActivityPosition = dayActivityPosition;
                this.dayActivitiesSize = dayActivitiesSize;
            }


            @Override
            protected void onPostExecute(final LinearLayout contenedor_horizontal) {
                // The cast requires context to be an Activity. The spinner is removed before the
                // collected views are shown.
                ProgressBar pr = (ProgressBar) ((Activity) context).findViewById(id_progressbar);
                Fondo.removeView(pr);

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Views gathered in ArrayListVistas are appended in list order to the
                        // container returned by the task.
                        for (int j = 0; j < ArrayListVistas.size(); j++) {
                            contenedor_horizontal.addView(ArrayListVistas.get(j));
                        }

                    }
                });
            }

        }
    }
}
