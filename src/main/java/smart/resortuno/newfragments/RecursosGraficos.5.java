package smart.resortuno.newfragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.elment_interface.ClaseResortCreditAdapter;
import smart.resortuno.elment_interface.ClaseSheduleAdapter;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Class_Calendar_Range_Date;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.moduloUserSync.Campaign;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.moduloUserSync.Voucher;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.ModuloResortCreditAdapter;

public class RecursosGraficos {

    /**
     * Pager adapter that builds each resort credit page in code: a fixed size page holding a
     * scroll view with one tile per voucher, or a message when a type has none.
     */
    public static class FragmentAdapterResortCredit extends PagerAdapter {
        ProgressBar progressBar;
        private int id_progressbar;
        private Context context;
        private ArrayList<String> image_id;
        private LayoutInflater inflater;
        private int ancho, alto;
        RelativeLayout Fondo;
        ArrayList<ModuloResortCreditAdapter> ArrayList_ModuloResortCreditAdapter;

        public FragmentAdapterResortCredit(Context mContext, int anchof, final int altof, final ArrayList<ModuloResortCreditAdapter> ArrayList_ModuloResortCreditAdapter1) {
            context = mContext;
            ancho = anchof;
            alto = altof;
            ArrayList_ModuloResortCreditAdapter = ArrayList_ModuloResortCreditAdapter1;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // The title is the resort credit type name at this position; position must be within
            // the list.
            return ArrayList_ModuloResortCreditAdapter.get(position).getName_Tipo_ResortCredit();
        }

        @Override
        public int getCount() {
            return ArrayList_ModuloResortCreditAdapter.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The object is always the RelativeLayout returned by instantiateItem, so comparing by
            // reference identifies the page.
            return view == ((RelativeLayout) object);
        }

        public Object instantiateItem(ViewGroup container, int position) {
            RelativeLayout viewLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams relativelayout = new RelativeLayout.LayoutParams(ancho, alto);
            viewLayout.setLayoutParams(relativelayout);
            ScrollView scroll = new ScrollView(context);
            FrameLayout.LayoutParams scrollparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            scroll.setLayoutParams(scrollparams);
            scroll.setVerticalScrollBarEnabled(false);
            viewLayout.addView(scroll);

            LinearLayout listaLayout = new LinearLayout(context);
            LinearLayout.LayoutParams linear_layout_param = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), -1);
            listaLayout.setLayoutParams(linear_layout_param);
            listaLayout.setGravity(Gravity.CENTER);
            listaLayout.setOrientation(LinearLayout.VERTICAL);

            // Fondo, progressBar and id_progressbar are fields that are reassigned on every call,
            // so they always refer to the views of the page built last, not necessarily the page
            // at this position.
            Fondo = new RelativeLayout(context);
            // Fondo is the screen width wide and 85% of it tall, e.g. 1080 gives 918 px; the
            // progress bar is a square of 15% of the width, e.g. 162 px, centred in it.
            LinearLayout.LayoutParams linear_layout_RelativeLayout = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), (int) (Utils.getWidthDevice(context) *  0.85));
            Fondo.setLayoutParams(linear_layout_RelativeLayout);
            progressBar = new ProgressBar(context);
            RelativeLayout.LayoutParams progressbar_layout_param = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.15), (int) (Utils.getWidthDevice(context) * 0.15));
            progressbar_layout_param.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            progressBar.setLayoutParams(progressbar_layout_param);
            progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.white_progress));
            id_progressbar = Utils.getNumberId();
            progressBar.setId(id_progressbar);

                /*estableciendo info*/
            ModuloResortCreditAdapter myModuloResortCreditAdapter = ArrayList_ModuloResortCreditAdapter.get(position);

            final String nombre = String.valueOf(myModuloResortCreditAdapter.getName_Tipo_ResortCredit());
            String id = String.valueOf(myModuloResortCreditAdapter.getTipo_ResortCredit());
            Log.i("resortcredit", "tamano " + myModuloResortCreditAdapter.getItem().size() + " ");

            // With no vouchers no progress bar or loading task is created; a "no result" text 65%
            // of the screen height tall is shown in its place.
            if (myModuloResortCreditAdapter.getItem().size() > 0) {
                Fondo.addView(progressBar);
                Fondo.addView(listaLayout);
                scroll.addView(Fondo);

                ClaseResortCreditAdapter myClaseResortCreditAdapter = new ClaseResortCreditAdapter(listaLayout, context, nombre, id, myModuloResortCreditAdapter);
                // The task fills listaLayout with one tile per voucher; the progress bar stays
                // over it until the task finishes.
                new CargandoInfoContenedor().execute(myClaseResortCreditAdapter);
            } else {

                TextView Message_info = new TextView(context);
                LinearLayout.LayoutParams Message_layout_param = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.65));
                Message_info.setLayoutParams(Message_layout_param);
                Message_info.setGravity(Gravity.CENTER);
                Message_info.setText(Funciones_Utilidades.Obtener_String_Key(context, "VOUCHERS_NO_RESULT"));
                Message_info.setTextSize(Utils.obtener_tam_letra_Titulo(context));
                listaLayout.addView(Message_info);
                Fondo.addView(listaLayout);
                scroll.addView(Fondo);
            }

            ((ViewPager) container).addView(viewLayout);

            // The same root is handed back to destroyItem and isViewFromObject as the page key.
            return viewLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((RelativeLayout) object);
        }

        public class CargandoInfoContenedor extends AsyncTask<ClaseResortCreditAdapter, Void, LinearLayout> {
            String identificador = "", id_imagen = "";
            ProgressBar mDialog;
            ArrayList<View> ArrayListVistas = new ArrayList<>();

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected void onPostExecute(final LinearLayout MiListaLayout) {
                // The context handed to the constructor must be an Activity, because it is cast
                // here to find the progress bar by its generated id. Fondo is the field as it
                // stands when this runs, which is the page most recently built by instantiateItem.
                ProgressBar pr = ((Activity) (context)).findViewById(id_progressbar);
                Fondo.removeView(pr);
                ((Activity) (context)).runOnUiThread(new Runnable() {
                    public void run() {
                        for (int i = 0; i < ArrayListVistas.size(); i++) {
                            MiListaLayout.addView(ArrayListVistas.get(i));
                        }
                    }
                });
            }

            @Override
            protected LinearLayout doInBackground(ClaseResortCreditAdapter... params) {

                int margin_laterales = (int) (Utils.getTamanioMargenLateralPastillasRC(context));
                int padding = (int) (Utils.getTamanioMargenTemplatePorcent(context));
                // The row is the screen width less both side margins, e.g. 1080 - 2 * 40 = 1000
                // px, and the image box is a square of that size.
                int ParentWidth = (Utils.getWidthDevice(context) - (2 * margin_laterales));
                LinearLayout.LayoutParams Parent_params = new LinearLayout.LayoutParams(ParentWidth, -1);
                RelativeLayout.LayoutParams relativeLayout_params = new RelativeLayout.LayoutParams(-1, -1);
                RelativeLayout.LayoutParams Casilla_Imagen_params = new RelativeLayout.LayoutParams(ParentWidth, ParentWidth);
                RelativeLayout.LayoutParams TextoParams_title = new RelativeLayout.LayoutParams(-1, (int) (Utils.getHeightDevice(context) * 0.15));
                int width = Utils.getWidthDevice(context);
                int tamImage = (int) (Utils.getHeightDevice(context) * 0.4);

                int tamano = params[0].getModuloResortCreditAdapter().getItem().size();
                Log.i("resortcredit", "tamano2 " + tamano + " ");
                for (int i = 0; i < tamano; i++) {
                    JSONObject myData = new JSONObject();
                    Voucher myVoucher = (Voucher) params[0].getModuloResortCreditAdapter().getItem().get(i);
                    Campaign myCampaign = FuncionesUserSync.getCampaignsById(context, MenuManager.user_sync_data, String.valueOf(myVoucher.getcampaign()));

                    LinearLayout contenedorRelative_layout = new LinearLayout(context);
                    if (i == (tamano - 1)) {
                        // Each row gets a top margin of 80% of the side margin, e.g. 40 gives 32
                        // px; the last row also gets the same bottom margin.
                        Parent_params.setMargins(0, (int) (margin_laterales * 0.8), 0, (int) (margin_laterales * 0.8));
                    } else {
                        Parent_params.setMargins(0, (int) (margin_laterales * 0.8), 0, 0);
                    }
                    contenedorRelative_layout.setLayoutParams(Parent_params);

                    RelativeLayout contenedor_fondo_casillas = new RelativeLayout(context);
                    contenedor_fondo_casillas.setLayoutParams(relativeLayout_params);
                    contenedor_fondo_casillas.setBackgroundColor(Color.LTGRAY);
                    contenedorRelative_layout.addView(contenedor_fondo_casillas);

                    CacheImageView contenedor_imagen = new CacheImageView(context);
                    contenedor_imagen.setLayoutParams(Casilla_Imagen_params);
                    contenedor_fondo_casillas.addView(contenedor_imagen);

                    TextView Texto_title = new TextView(context);
                    // The title height is 10% of the screen height less four paddings, e.g. 1920 *
                    // 0.1 = 192 minus 4 * 10 = 152 px, with two paddings above it.
                    RelativeLayout.LayoutParams TextoParams_title1 = new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams.WRAP_CONTENT),
                            ((int) (Utils.getHeightDevice(context) * 0.1)) - (4 * padding));
                    TextoParams_title1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    TextoParams_title1.setMargins(0, (2 * padding), 0, 0);
                    Texto_title.setLayoutParams(TextoParams_title1);
                    contenedor_fondo_casillas.addView(Texto_title);

                    TextView Texto_subtitle = new TextView(context);
                    // The subtitle box is 15% of the screen height and sits at the bottom of the
                    // gray tile, over the image.
                    TextoParams_title.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    Texto_subtitle.setLayoutParams(TextoParams_title);
                    contenedor_fondo_casillas.addView(Texto_subtitle);

                    /*Estableciendo propiedades para texto title y subtile*/
                    Funciones_Utilidades.Pon_Atributos_texto(context, "TITLE_FONT", Texto_title, 4, 21, padding, 0, padding, 0); // estableciendo atributos de interfaz
                    Funciones_Utilidades.Obtener_Image_Template(context, Texto_title, 4, "NAVIGATION_BACKGROUND", Utils.getTamanioImageDownload(1, context), Texto_subtitle.getWidth(), Texto_subtitle.getHeight(), 0, 0);

                    Funciones_Utilidades.Pon_Atributos_texto(context, "TITLE_FONT", Texto_subtitle, 4, 16, padding, 0, 0, 0);
                    Funciones_Utilidades.Obtener_Image_Template(context, Texto_subtitle, 4, "MAIN_IMAGE_DECORATION", Utils.getTamanioImageDownload(1, context), Texto_subtitle.getWidth(), Texto_subtitle.getHeight(), 0, 0);

               /*Estableciendo texto de title y subtitle*/
                    String myText_title = "";
                    // valueType 0 is a fixed amount with the currency symbol after it, e.g. value
                    // 20 gives "-20" plus the symbol, or just "-20" when no symbol is found;
                    // valueType 1 is a percentage, e.g. 15 gives "-15%". Any other type leaves the
                    // title empty.
                    if (myCampaign.getvalueType() == 0) {
                        String simbolo_currency = Funciones_Utilidades.getSymbolCurrency(FragmentResortCredit.arr_currencies, myVoucher.getcurrency());
                        if (simbolo_currency == null) {
                            simbolo_currency = "";
                        }
                      myText_title = "-" + myCampaign.getvoucherValue() + simbolo_currency;
                    } else if (myCampaign.getvalueType() == 1) {
                        myText_title = "-" + myCampaign.getvoucherValue() + '%';
                    }

                    // The first campaign image is shown when there is one; with a null or empty
                    // list a default image is used instead.
                    if (myCampaign.getimages() != null && myCampaign.getimages().size() > 0) {
                        Logger.debugSR1_Basic("RESORT_CREDIT","pinta imagen "+String.valueOf(myCampaign.getimages().get(0)));
                        contenedor_imagen.setImageByIdNoResize(context, String.valueOf(myCampaign.getimages().get(0)), Utils.getTamanioImageDownload(3, context), tamImage, tamImage, 0, true, 3, 2, 0, 0, 1);
                    }else{
                        Logger.debugSR1_Basic("RESORT_CREDIT","pinta imagen default");
                        UtilsImagen.EstablecerImagenDefault(1, contenedor_imagen, context, 8, 2, 3, "");
                    }

                    Texto_title.setText(myText_title);
                    Texto_subtitle.setText(myCampaign.getName());

                    contenedor_fondo_casillas.setTag(myVoucher.getId());

                    contenedor_fondo_casillas.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The tag holds the voucher id set above, so it must be integer text
                            // or parseInt throws NumberFormatException.
                            final int myId_Voucher = Integer.parseInt(view.getTag().toString());
                            FragmentResortCredit.Open_Detail_ResortCredit(myId_Voucher);
                        }
                    });
                    ArrayListVistas.add(contenedorRelative_layout);
                }
                // This is the list layout held by the ClaseResortCreditAdapter, which is the one
                // passed in from instantiateItem.
                return params[0].getLayout();
            }
        }
    }

    /**
     * Pager adapter with one page per date range, titled by its formatted date.
     */
    public static class FragmentAdapterCalendarSport extends PagerAdapter {
        ProgressBar progressBar;
        private int id_progressbar;
        private Context context;
        private ArrayList<String> image_id;
        private LayoutInflater inflater;
        private int ancho, alto;
        RelativeLayout Fondo;
        ArrayList<Class_Calendar_Range_Date> ArrayClass_Calendar_Range_Date;

        public FragmentAdapterCalendarSport(Context mContext, int anchof, final int altof, final ArrayList<Class_Calendar_Range_Date> ArrayClass_Calendar_Range_Date) {
            context = mContext;
            ancho = anchof;
            alto = altof;
            this.ArrayClass_Calendar_Range_Date = ArrayClass_Calendar_Range_Date;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return ArrayClass_Calendar_Range_Date.get(position).getFecha_Format();

        }

        @Override
        public int getCount() {
            return ArrayClass_Calendar_Range_Date.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((RelativeLayout) object);
        }

        /**
         * Each page is a white scroll view inside a root sized by ancho and alto.
         */
        public Object instantiateItem(ViewGroup container, int position) {
            RelativeLayout viewLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams relativelayout = new RelativeLayout.LayoutParams(ancho, alto);
            viewLayout.setLayoutParams(relativelayout);
            ScrollView scroll = new ScrollView(context);
            FrameLayout.LayoutParams scrollparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            scroll.setLayoutParams(scrollparams);
            scroll.setBackgroundColor(Color.WHITE);
            viewLayout.addView(scroll);

            LinearLayout listaLayout = new LinearLayout(context);
            LinearLayout.LayoutParams linear_layout_param = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), -1);
            listaLayout.setLayoutParams(linear_layout_param);
            listaLayout.setGravity(Gravity.CENTER);
            listaLayout.setOrientation(LinearLayout.VERTICAL);

            Fondo = new RelativeLayout(context);
            LinearLayout.LayoutParams linear_layout_RelativeLayout = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), (int) (Utils.getWidthDevice(context) *  0.85));
            Fondo.setLayoutParams(linear_layout_RelativeLayout);
            progressBar = new ProgressBar(context);
            RelativeLayout.LayoutParams progressbar_layout_param = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.15), (int) (Utils.getWidthDevice(context) * 0.15));
            progressbar_layout_param.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            progressBar.setLayoutParams(progressbar_layout_param);
            progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.white_progress));
            id_progressbar = Utils.getNumberId();
            progressBar.setId(id_progressbar);

            ((ViewPager) container).addView(viewLayout);

            return viewLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((RelativeLayout) object);
        }


        public View getViewItem(Context context, String title_name, String icon, String day, String date, String hour, String status, String id, String action_calendar, String type_calendar, String action_booking, String type_activity, String notas) {
            LinearLayout myLinearLayout = new LinearLayout(context);
            LinearLayout.LayoutParams params_myLinearLayout = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), LinearLayout.LayoutParams.WRAP_CONTENT);
            myLinearLayout.setLayoutParams(params_myLinearLayout);
            myLinearLayout.setGravity(Gravity.CENTER);
            myLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
            myLinearLayout.setOrientation(LinearLayout.VERTICAL);

            return myLinearLayout;
        }

        public class CargandoInfoContenedor extends AsyncTask<ClaseSheduleAdapter, Void, LinearLayout> {
            String identificador = "", id_imagen = "";
            ProgressBar mDialog;
            ArrayList<View> ArrayListVistas = new ArrayList<>();

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected void onPostExecute(final LinearLayout MiListaLayout) {
            }

            @Override
            protected LinearLayout doInBackground(ClaseSheduleAdapter... params) {

                return null;
            }
        }
    }

    /**
     * Loading task whose rows are attached in onPostExecute; the context must be an Activity for
     * the cast there.
     */
    public static class CargandoInfoContenedorParques extends AsyncTask<ClaseSheduleAdapter, Void, LinearLayout> {
        String identificador = "", id_imagen = "";
        ProgressBar mDialog;
        ArrayList<View> ArrayListVistas = new ArrayList<>();
        Context context;
        int ancho_fila, alto_fila;

        public CargandoInfoContenedorParques(Context mContext, int mancho_fila, int malto_fila) {
            context = mContext;
            ancho_fila = mancho_fila;
            alto_fila = malto_fila;
        }

        @Override
        protected LinearLayout doInBackground(ClaseSheduleAdapter... params) {
            return null;
        }

        @Override
        protected void onPostExecute(final LinearLayout MiListaLayout) {

            ((Activity) (context)).runOnUiThread(new Runnable() {
                public void run() {
                    // doInBackground returns null, so the layout is only touched when
                    // ArrayListVistas holds views; with an empty list the loop does nothing.
                    for (int i = 0; i < ArrayListVistas.size(); i++) {
                        MiListaLayout.addView(ArrayListVistas.get(i));
                    }

                }
            });

        }

    }
}
