/*
 * Displays a QR code for a string passed to open. open stores the string in a static field, pushes
 * navigation element 132 and shows that screen; onCreateView then stacks a square spacer, the QR
 * image below it and a hidden loading text. A background task shows the loading text, builds the
 * bitmap off the main thread, then hides the text through cierraProgrees and sets the image. The
 * data must be set by open before the view is created, since the task reads it from the shared
 * field.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.TreeMap;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.optimization.TaskHelper;
import smart.resortuno.ticketing.QRFunctions;

public class FragmentQRCode extends Fragment implements TabButtonControl, FragmentControl {

    /**
     * Shared by every instance, so it always holds the value from the latest open call.
     */
    private static String data;
    /**
     * tx_loading is static so cierraProgrees and the task can reach it; layout belongs to the
     * instance and is released in onDestroy.
     */
    public static TextView tx_loading;  RelativeLayout layout;

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debugSR1_Full("QR", "----------------onDestroy QR", "");
        try {
            FuncionesMemory.nullViewDrawablesRecursive(layout);
            FuncionesMemory.unbindDrawables(layout);
            layout=null;
        } catch (Exception e) {  }
        System.gc();
    }

    public static void open(String qrData) {
        data = qrData;
        TreeMap<String, String> params = new TreeMap<>();
        //Necesario para añadir QRCodeFragment a la navegación
        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(132,0,params));
        // The screen is shown under the same id 132 as the pushed navigation element, so back
        // navigation can find it.
        ManagerInterno.show(132,MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(132));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = container.getContext();

        // Example: on a 1080x2000 device the QR view is 1080x1080, the spacer 200x200, the
        // container 1080x1800, and 400 is passed as the QR size.
        int tamIv = Utils.getWidthDevice(context);
        int tamIvVista = (int) (Utils.getHeightDevice(context) * 0.2);
        int heigth_general = (int) (Utils.getHeightDevice(context) * 0.9);
        int heigth_fondo = (int) (Utils.getHeightDevice(context) * 0.1);
        int width_fondo = Utils.getWidthDevice(context);

        CacheImageView ivQR = new CacheImageView(context);

        //-------------------------
        layout = new RelativeLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width_fondo, heigth_general);
        layout.setLayoutParams(params);
        layout.setGravity(Gravity.CENTER);

        //-------------------------
        FrameLayout layoutFondo = new FrameLayout(context);
        params = new LinearLayout.LayoutParams(heigth_fondo, heigth_fondo);
        // A generated id is needed so the QR view can be placed below the spacer with
        // RelativeLayout.BELOW.
        layoutFondo.setId(Utils.getNumberId());
        layoutFondo.setLayoutParams(params);
        layout.addView(layoutFondo);

        //-------------------------
        RelativeLayout.LayoutParams params_3 = new RelativeLayout.LayoutParams(tamIv, tamIv);
        params_3.addRule(RelativeLayout.BELOW, layoutFondo.getId()); //uno por debajo del otro
        ivQR.setLayoutParams(params_3);

        //----------------------------
        tx_loading = new TextView(context);
        LinearLayout.LayoutParams params_4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Hidden until the task's onPreExecute fills and shows it.
        tx_loading.setVisibility(View.INVISIBLE);
        tx_loading.setLayoutParams(params_4);

        //-------------------------
        layout.addView(tx_loading);
        // Children added later draw on top, so the QR image covers the full-size loading text once
        // it has a bitmap.
        layout.addView(ivQR); //El orden de las insercciones en el layout es muy importante

        //carga los datos del qr de forma asíncrona
        Logger.debugSR1_Basic("QR", "oncreate qr");
        CargandoInfoSegundoPlano_2_VIEW cargando = new CargandoInfoSegundoPlano_2_VIEW(ivQR, tamIvVista);
        TaskHelper.execute(cargando.execute());

        return layout;
    }

    @Override
    public void backTabButtonAction() {
        // Back pops the navigation element that open pushed.
        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void nextTabButtonAction() { }

    @Override
    public void optionTabButtonAction(String section,int position) {   }

    /**
     * Static, so the task holds only the image view and size it is given, plus the static
     * tx_loading and data.
     */
    private static class CargandoInfoSegundoPlano_2_VIEW extends AsyncTask<String, Void, Boolean> {

        Bitmap ImageBitmap;
        CacheImageView iv;
        View vista;
        int ivSize;

        public CargandoInfoSegundoPlano_2_VIEW(CacheImageView iv, int ivSize) {
            this.iv = iv;
            this.ivSize = ivSize;
        }


        @Override
        protected void onPreExecute() {
            try {
                // Falls back to the "TICKETS_SYNC_TITLE_FONT" style when no "TEXT_OVER_BACKGROUND"
                // font is defined.
                String title_key = "TEXT_OVER_BACKGROUND";
                if (Funciones_Utilidades.hasKeyFont(MenuManager.getMe(), title_key) == false)
                    title_key = "TICKETS_SYNC_TITLE_FONT";
                String textCompleto = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "PLEASE_WAIT") + "...";
                int gravity = Gravity.CENTER;
                int numLineas = 4;
                Funciones_Utilidades.Pon_Atributos_texto_Full(textCompleto, MenuManager.getMe(), title_key, tx_loading, numLineas, gravity, 0, 0, 0, 0);
                tx_loading.setVisibility(View.VISIBLE);
            } catch (Exception e) {   }
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                // If generation throws, ImageBitmap stays null and the task still returns true.
                ImageBitmap= QRFunctions.generateQRCode_generalVista(data, iv, ivSize);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The loading text is hidden whatever the result; with a null bitmap the image view
            // simply stays empty.
            FragmentQRCode.cierraProgrees();
            MenuManager.getMe().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //Carga en su pantalla el qr generado de forma asíncrona
                    if (ImageBitmap != null) {
                        iv.setImageBitmap(ImageBitmap);
                        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }
                }
            });
        }
    }

    /**
     * cierra el layout de espera de la cargar del qr
     */
    public static void cierraProgrees() {
        // Posting to the UI thread lets it be called from any thread; the catch also covers
        // tx_loading being null.
        MenuManager.getMe().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.debugSR1_Full("testin app", "cierraProgrees");
                try {
                    tx_loading.setVisibility(View.INVISIBLE);
                } catch (Exception e) {e.printStackTrace();}
            }
        });
    }
}
