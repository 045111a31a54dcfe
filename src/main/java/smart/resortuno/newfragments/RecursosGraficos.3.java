package smart.resortuno.newfragments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import org.json.JSONArray;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.events.ClaseEventActividadesCalendarAdapter;
import smart.resortuno.events.FuncionesEvents;
import smart.resortuno.events.ModuloEventActividadesCalendarAdapter;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.moduloUserSync.EventActivity;
import smart.resortuno.moduloUserSync.EventActivityCalendar;
import smart.resortuno.modulos.Funciones_Utilidades;

public class RecursosGraficos {

    public static class FragmentAdapterEventActividades extends PagerAdapter {
        private Context context;
        private int ancho;
        private int alto;
        RelativeLayout Fondo;
        ArrayList<ModuloEventActividadesCalendarAdapter> ArrayList_EventCompany;
        private int event_id;

        public FragmentAdapterEventActividades(Context context, int ancho, int alto,
                                        ArrayList<ModuloEventActividadesCalendarAdapter> ArrayList_EventCompany, int event_id) {
            this.context = context;
            this.ancho = ancho;
            this.alto = alto;
            this.ArrayList_EventCompany = ArrayList_EventCompany;
            this.event_id = event_id;
        }

        // Returns the page title: the formatted day of the page
        @Override
        public CharSequence getPageTitle(int position) {
            // getName_tipo carries the page's date, which is formatted as day plus short month.
            String date = UtilsDates.FormatearFechaDay_MonthShort(ArrayList_EventCompany.get(position).getName_tipo());
            return date;
        }

        @Override
        public int getCount() {
            int cantidad = ArrayList_EventCompany.size();
            return cantidad;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page root itself as the key, so a page matches its key
            // only by identity.
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            RelativeLayout fondo = new RelativeLayout(context);
            RelativeLayout.LayoutParams params_fondo = new RelativeLayout.LayoutParams(ancho, alto);
            fondo.setLayoutParams(params_fondo);

            ScrollView scrollView = new ScrollView(context);
            ViewGroup.LayoutParams params_scrollview = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            scrollView.setLayoutParams(params_scrollview);
            scrollView.setVerticalScrollBarEnabled(false);
            fondo.addView(scrollView);

            LinearLayout base = new LinearLayout(context);
            LinearLayout.LayoutParams params_base =
                    new LinearLayout.LayoutParams(Utils.getWidthDevice(context), LinearLayout.LayoutParams.MATCH_PARENT);
            base.setLayoutParams(params_base);
            base.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            base.setOrientation(LinearLayout.VERTICAL);

            // Fondo is a field, unlike the local page root fondo, and each new page overwrites it.
            // After paging it refers to whichever page was instantiated last.
            Fondo = new RelativeLayout(context);

            LinearLayout.LayoutParams params_Fondo =
                    new LinearLayout.LayoutParams(Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context) * 0.2));
            Fondo.setLayoutParams(params_Fondo);

            ModuloEventActividadesCalendarAdapter	mc = ArrayList_EventCompany.get(position);
            String name_tipo = String.valueOf(mc.getName_tipo());
            String tipo = String.valueOf(mc.gettipo());

            // A day with no items skips the background task and shows only the "no results" text.
            if(mc.getItem().size() > 0) {
                Fondo.addView(base);
                scrollView.addView(Fondo);
                ClaseEventActividadesCalendarAdapter Clase = new ClaseEventActividadesCalendarAdapter(base, context, name_tipo, tipo, mc);
                // event_id and the page position travel with the task because the row click
                // handlers need both.
                FragmentAdapterEventActividades.CargandoInfoContenedor CargandoInformacion = new FragmentAdapterEventActividades.CargandoInfoContenedor(event_id, position);
                CargandoInformacion.execute(Clase);

            } else {
                TextView Contenido = new TextView(context);
                LinearLayout.LayoutParams params_Contenido =
                        new LinearLayout.LayoutParams(Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context) * 0.65));
                Contenido.setLayoutParams(params_Contenido);
                Contenido.setGravity(Gravity.CENTER);

                Contenido.setText(Funciones_Utilidades.Obtener_String_Key(context, "TEXT_NO_RESULTS_ACTIVITIES"));
                Contenido.setTextSize(Utils.obtener_tam_letra_Titulo(context));
                base.addView(Contenido);
                Fondo.addView(base);
                scrollView.addView(Fondo);
            }
            ((ViewPager) container).addView(fondo);

            return fondo;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            ((ViewPager) container).removeView((RelativeLayout) object);
        }


        /**
         * Builds one clickable row per activity of the day, with hours on the left and name and
         * building on the right. The rows are then appended to the layout held by the calendar
         * class.
         */
        public class CargandoInfoContenedor extends AsyncTask<ClaseEventActividadesCalendarAdapter, Void, LinearLayout> {


            String identificador = "";
            String id_imagen = "";

            ProgressBar mDialog;
            ArrayList<View> ArrayListVistas = new ArrayList<View>();

            private int event_id = 0;
            private int position = 0;


            public CargandoInfoContenedor(int event_id, int position) {
                this.event_id = event_id;
                this.position = position;
            }

            @Override
            protected void onPreExecute() {

            }


            @Override
            protected LinearLayout doInBackground(ClaseEventActividadesCalendarAdapter... calendar) {


                int padding_pastillas = Utils.getTamanioMargenLateralPastillasEvents(context);
                int padding_txt	  = Utils.getTamanioMargenTemplatePorcent(context);

                // Row height is 15% of device height and the hour column is 20% of device width.
                // On a 1080x1920 screen that gives 288 px rows and a 216 px hour column.
                int alto_pastilla = (int)(Utils.getHeightDevice(context) * 0.15);
                // Row width is the full device width minus the side padding.
                int ancho_pastilla = Utils.getWidthDevice(context) - padding_pastillas;
                int ancho_horas = (int) (Utils.getWidthDevice(context) * 0.2);

                LinearLayout.LayoutParams params_general_Template =
                        new LinearLayout.LayoutParams(ancho_pastilla, alto_pastilla);
                LinearLayout.LayoutParams params_LinearBase =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                LinearLayout.LayoutParams params_image =
                        new LinearLayout.LayoutParams(ancho_horas, LinearLayout.LayoutParams.MATCH_PARENT);

                LinearLayout.LayoutParams params_LinearTxt =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                RelativeLayout.LayoutParams params_Txt_horas =
                        new RelativeLayout.LayoutParams(ancho_horas, RelativeLayout.LayoutParams.MATCH_PARENT);

                RelativeLayout.LayoutParams params_Txt =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

                RelativeLayout.LayoutParams params_Txt_name =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);


                // Only the first argument is read; instantiateItem always passes exactly one
                // Clase.
                ModuloEventActividadesCalendarAdapter mc = calendar[0].getModuloResortCreditAdapter();

                int tamaño_items_	= mc.getItem().size();

                // Ids of every activity of the day, handed to the detail view
                JSONArray array_final_ids_activities 	= new JSONArray();
                // All ids are collected in a first pass, before any row exists, so each click
                // handler sees the complete list for the day.
                for(int i = 0; i < tamaño_items_; i++) {
                    EventActivityCalendar item 			= (EventActivityCalendar) mc.getItem().get(i);
                    int id_activity_calendar 			= item.getid();
                    array_final_ids_activities.put(id_activity_calendar);
                }

                for(int i = 0; i < tamaño_items_; i++) {

                    final	EventActivityCalendar item = (EventActivityCalendar) mc.getItem().get(i);

                    final LinearLayout LinearLayout_Fondo_Margen = new LinearLayout(context);
                    // The same params object is shared by every row, so all rows get these
                    // margins. With padding_pastillas = 20 they are left -12, top 16, right 16,
                    // bottom 0, which pulls each row 12 px to the left.
                    params_general_Template.setMargins(-(int)(padding_pastillas*0.6), (int)(padding_pastillas*0.8), (int)(padding_pastillas*0.8), 0);
                    LinearLayout_Fondo_Margen.setLayoutParams(params_general_Template);

                    final LinearLayout base = new LinearLayout(context);
                    base.setLayoutParams(params_LinearBase);
                    base.setOrientation(LinearLayout.HORIZONTAL);

                    LinearLayout_Fondo_Margen.addView(base);

                    final LinearLayout LinearLayout_Fondo_Horas = new LinearLayout(context);
                    LinearLayout_Fondo_Horas.setLayoutParams(params_image);

                    // params_image is also one object shared by every hour box. The margin is set
                    // after setLayoutParams, but it still applies because layout happens later on
                    // the UI thread. With padding_pastillas = 20 the left margin is 30.
                    params_image.setMargins((int)(padding_pastillas*1.5), 0, 0, 0);
                    base.addView(LinearLayout_Fondo_Horas);

                    TextView Txt_Proyect = new TextView(context);
                    Txt_Proyect.setLayoutParams(params_Txt_horas);
                    Txt_Proyect.setGravity(Gravity.CENTER);

                    LinearLayout_Fondo_Horas.addView(Txt_Proyect);

                    LinearLayout LinearLayout_Fondo_Textos = new LinearLayout(context);
                    LinearLayout_Fondo_Textos.setLayoutParams(params_LinearTxt);
                    LinearLayout_Fondo_Textos.setOrientation(LinearLayout.VERTICAL);

                    base.addView(LinearLayout_Fondo_Textos);

                    final TextView Txt_name_activity = new TextView(context);
                    Txt_name_activity.setLayoutParams(params_Txt_name);

                    TextView Txt_building = new TextView(context);
                    Txt_building.setLayoutParams(params_Txt_name);

                    LinearLayout_Fondo_Textos.setGravity(Gravity.CENTER_VERTICAL);
                    LinearLayout_Fondo_Textos.addView(Txt_name_activity);

                    LinearLayout_Fondo_Textos.addView(Txt_building);

                    // The background image needs the row's real size, so it is requested on the
                    // first layout pass. The listener then removes itself so the image loads only
                    // once.
                    LinearLayout_Fondo_Margen.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // removeOnGlobalLayoutListener only exists from API 16 (Jelly Bean).
                            // Older devices need the deprecated removeGlobalOnLayoutListener.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                LinearLayout_Fondo_Margen.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                LinearLayout_Fondo_Margen.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), LinearLayout_Fondo_Margen,
                                    2,
                                    "MAIN_BACKGROUND_ACTIVITIES_MY_CONGRESSES_IMAGE",
                                    Utils.getTamanioImageDownload(1, MenuManager.getMe()),
                                    ancho_pastilla, alto_pastilla, 0, 0, 3);
                        }

                    });


                    // Same single-shot pattern as the row background, but for the hour box at
                    // ancho_horas x alto_pastilla.
                    LinearLayout_Fondo_Horas.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                LinearLayout_Fondo_Horas.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                LinearLayout_Fondo_Horas.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), LinearLayout_Fondo_Horas,
                                    2,
                                    "DATE_BACKGROUND_ACTIVITIES_MY_CONGRESSES_IMAGE",
                                    Utils.getTamanioImageDownload(1, MenuManager.getMe()),
                                    ancho_horas, alto_pastilla, 0, 0, 3);
                        }

                    });

                    Funciones_Utilidades.Pon_Atributos_texto(context, "HOUR_TEXT_ACTIVITIES_MY_CONGRESSES_FONT", Txt_Proyect,
                            4, Gravity.CENTER, 0, 0, 0, 0);

                    Funciones_Utilidades.Pon_Atributos_texto(context, "TEXT_ACTIVITIES_MY_CONGRESSES_FONT", Txt_name_activity,
                            4, Gravity.CENTER_VERTICAL, padding_txt, 0, 0, 0);


                    // Start and end times are stacked on two lines inside the hour box.
                    Txt_Proyect.setText(UtilsDates.getHourMinutes(item.getstarts())+"\n"+UtilsDates.getHourMinutes(item.getends()));

                    int resource_color_pastilla 	= item.getModuloPlace();
                    String resource_name_pastilla 	= item.getNamePlace();

                    boolean show_questions = item.getUserQuestionsEnabled();
                    int id_activitie_calendar 		= item.getPlace();
                    // This EventActivity is built only to hand the place id and place data to
                    // getNamePlace.
                    String name_salon = FuncionesEvents.getNamePlace(new EventActivity(null, context, 0, 0, null, null, null, null,
                            id_activitie_calendar, -1.0, -1.0, resource_color_pastilla, resource_name_pastilla,
                            0, 0, 0, null, show_questions, null), context);
                    // The building text is set only when checkStr accepts the name. Otherwise
                    // Txt_building stays empty but keeps its slot in the column.
                    if(Utils.checkStr(name_salon)) {
                        Funciones_Utilidades.Pon_Atributos_texto_Full(name_salon, context, "BUILDING_ACTIVITIES_MY_CONGRESSES_FONT", Txt_building,
                                4, Gravity.CENTER_VERTICAL, padding_txt, 0, 0, 0);

                    }

                    Txt_name_activity.setText(item.getNameActivity());

                    int id_activity 			= item.getactivity();
                    final int id_activity_calendar 	= item.getid();

                    LinearLayout_Fondo_Margen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tapped page index goes into a static field before the detail
                            // opens, so that field always holds the page of the last tapped
                            // activity.
                            FragmentMyEventActividadesList.position_calendar = position;

                            // In multi view pager mode the detail also gets the ids of every
                            // activity of that day. Otherwise it gets null and only the single id.
                            if(!Clase_Configuracion.events_multi_view_pager) {
                                FuncionesEvents.aActivity(event_id, id_activity_calendar, id_activity, false, null);

                            } else {
                                FuncionesEvents.aActivity(event_id, id_activity_calendar, id_activity, false, array_final_ids_activities);

                            }
                        }
                    });

                    ArrayListVistas.add(LinearLayout_Fondo_Margen);
                }


                // Rows are not attached here. They wait in ArrayListVistas and are added to this
                // layout in onPostExecute.
                return calendar[0].getLayout();
            }


            @Override
            protected void onPostExecute(final LinearLayout Layout) {

                ((Activity)context).runOnUiThread(new Runnable() {

                    public void run() {
                        Utils.getTamanioMargenLateralPastillasEvents(context);
                        Utils.getHeightDevice(context);
                        Utils.getWidthDevice(context);
                        Utils.getWidthDevice(context);

                        // Rows are added in list order, which matches the order of items for the
                        // day.
                        for(int i = 0; i < ArrayListVistas.size(); i++) {
                            Layout.addView(ArrayListVistas.get(i));
                        }
                    }
                });

            }

        }
    }
}
