/*
 * Shows a PDF whose address and file name come from the last navigation element, caching it on
 * external storage. onCreateView builds the empty layout, then a task whose onPostExecute calls
 * Cargar_Info_Template_SR1. That method either loads the cached file with LoadPDF or starts
 * DownloadFile, which shows a loading view, downloads, and then calls LoadPDF or shows a toast and
 * navigates back. All of these share the static fields, so only one instance's state is live at a
 * time, and anything created later overwrites it.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.joanzapata.pdfview.PDFView;

import java.io.File;
import java.io.IOException;

import smart.resortuno.R;
import smart.resortuno.alertas.Loading_Layout_Inside;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.pdf.FileDownloader;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;

public class FragmentPDF_View extends Fragment implements TabButtonControl, FragmentControl {

    /**
     * URL and Name_file come from the "url" and "name_file" parameters; Name_file is also the
     * cached file's name, so two documents with the same name map to one file.
     */
    static String URL, Name_file = "default";
    static int id_Template;
    static Context context;
    static View view;
    /**
     * Cargar_Info_Template_SR1 replaces this with "Folder_" plus the app name before it starts
     * DownloadFile, which reads it, so the download writes into the same folder that was checked.
     */
    static String Foder_Name = "Default";
    static LinearLayout Layout_Fondo;
    static String TAG="PDF";
    static PDFView Pdf_View;

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Releases the drawables of the shared static view and clears the static references.
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo=null;
            view=null;
            System.gc();
        } catch (Exception e) { }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Only template 4 builds a screen; every later step checks the same id.
        id_Template=TemplateType.getTemplateEstablishment();
        context = container.getContext();
        View mView=CargarTemplate(container,id_Template);
        try {
            // With no navigation element, no load is started, and URL and Name_file keep whatever
            // values they last held.
            if (smart.resortuno.modulos.Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                Navegacion Elemento_Ultimo = smart.resortuno.modulos.Almacen_Navegacion.Obtener_Ultimo_Elemento();
                URL=Elemento_Ultimo.Obtener_Parametro("url");
                Name_file=Elemento_Ultimo.Obtener_Parametro("name_file");
                // Running the load from onPostExecute defers it to the main thread after this view
                // is returned.
                CargandoInfoSegundoPlano datosSegundoPlano=new CargandoInfoSegundoPlano();
                datosSegundoPlano.execute();
            }
        } catch (Exception e) { e.printStackTrace(); }
        return mView;
    }

    @Override
    public void backTabButtonAction() {
        try {
             Almacen_Navegacion.Back_Navegation_View();
        } catch (Exception e) { }
    }

    @Override
    public void nextTabButtonAction() {

    }

    @Override
    public void optionTabButtonAction(String s, int i) {

    }

    /**
     * For template 4 it sets up the nav bar, titled with the "FILE" key, and builds the layout;
     * for any other id it returns the static view unchanged, which is null after onDestroy.
     */
    public static View CargarTemplate(ViewGroup container, int id_template){
        switch (id_template){
            case 4:{
                try {
                    Gestion_Nav_Bar.HideALLOnlyLeft();
                    Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(context,"FILE"), "NAVBAR_TEXT_MY_CONGRESSES_FONT");
                    NavegacionMenuManager.setBackTabNuevoManager();
                    view=Cargar_Template_SR1(container);
                } catch (Exception e) { }
            }
        }
        return view;
    }

    public static View Cargar_Template_SR1(ViewGroup container){
        Context context = container.getContext();
        int width_fondo=Utils.getWidthDevice(context);
        // Example: on a 1080x2000 device Layout_Fondo is 1080x1800 inside a full-size
        // Layout_General.
        int heigth_general=(int)(Utils.getHeightDevice(context)*0.9);
        LinearLayout Layout_General;
        Layout_General=new LinearLayout(context);
        LinearLayout.LayoutParams params_2=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_General.setLayoutParams(params_2);
        // Setting a listener makes Layout_General clickable, so taps land on it and do nothing.
        Layout_General.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { }
        });
        Layout_Fondo = new LinearLayout(context);
        params_2 = new LinearLayout.LayoutParams(width_fondo, heigth_general);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(params_2);
        Layout_Fondo.setGravity(Gravity.CENTER);

        //RELLENAMOS EL LAYOUT FONDO
        Layout_General.addView(Layout_Fondo);

        return Layout_General;
    }

    public static void Cargar_Info_Template_SR1(){
        try
        {
            // A file already in the folder is shown at once; otherwise it is downloaded, so each
            // name is fetched only until a successful download exists.
            Foder_Name="Folder_"+ MenuManager.getMe().getResources().getString(R.string.app_name);
            String root = Environment.getExternalStorageDirectory().toString();
            File myDir = new File(root,Foder_Name);
            File myFile = new File(myDir,Name_file);
            Logger.debugSR1_Basic(TAG,"Foder_Name "+Foder_Name+" Name_file: "+Name_file);
            if(myFile.exists()){
                Logger.debugSR1_Full(TAG,"1_ EL FICHERO YA EXISTE: ","");
                LoadPDF(myFile);
            }else {
                Logger.debugSR1_Full(TAG,"2_ URL ES: "+URL,"");
                // The download starts only when NoHayConexion returns false; otherwise a toast is
                // shown and the screen navigates back without loading anything.
                if(Funciones_aux.NoHayConexion(context)==false){
                    new DownloadFile().execute(URL, Name_file);
                }else{
                    FuncionesUtils.createToast(MenuManager.getMe(),MenuManager.getMeFragmentManager(), MenuManager.getEstblecimiento().getname(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"));
                    smart.resortuno.modulos.Almacen_Navegacion.Back_Navegation_View();
                }
            }
        }
        catch (Exception e) {      }
    }

    /**
     * Replaces everything in Layout_Fondo, including DownloadFile's loading view, with a new
     * PDFView, then asks for the background image into the same container.
     */
    public static void LoadPDF(File myFile)
    {
        //Borramos la imagen de fondo para poner el PDF, de esta forma no lia el pdf view al intentar cargar las cosas
        Layout_Fondo.removeAllViewsInLayout();
        Pdf_View=new PDFView(context,null);
        // Example: a 2000-pixel-high device gives an 1600-pixel-high PDF view inside the
        // 1800-pixel container.
        LinearLayout.LayoutParams params_2=new LinearLayout.LayoutParams(Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context)*0.8));
        Pdf_View.setLayoutParams(params_2);
        Layout_Fondo.addView(Pdf_View);
        //Descargamos el background que no se ha borrado
        Funciones_Utilidades.Obtener_Image_Template(context,Layout_Fondo,2,"MAIN_BACKGROUND_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(1,context),Layout_Fondo.getWidth(),Layout_Fondo.getHeight(),0,0);
        Logger.debugSR1_Full(TAG,"SE HA TERMINADO DE DESCARGAR EL ARCHIVO","");
        try {
            // Errors from the PDF library are only logged, so the empty PDFView stays on screen.
            Pdf_View.fromFile(myFile).enableSwipe(true).load();
        }catch (Exception e) { Logger.debugSR1_Full(TAG,"EL PDF LIBRARY TIENE UN ERROR: "+e.toString(),""); }
    }

    //QUE VA EN SEGUNDO PLANO
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Integer... ints) {
            // No background work is done; the task exists only to run Cargar_Info_Template_SR1
            // later from onPostExecute.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
                switch (id_Template){
                    case 4:{
                        try {
                            MenuManager.getMe().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cargar_Info_Template_SR1();
                                }
                            });
                        } catch (Exception e) { }
                    } break;
                }
        }

        @Override
        protected void onPreExecute() { }
    }

    /**
     * Static, so it holds no fragment reference and reads the shared static fields instead;
     * arguments are the URL first and the file name second.
     */
    public  static class DownloadFile extends AsyncTask<String, Void, Boolean> {
        /**
         * Set in doInBackground and read in onPostExecute, which AsyncTask runs after it.
         */
        File pdfFile;
        @Override
        protected void onPreExecute() {
            //Ponemos el LOAD
            View Loading = Loading_Layout_Inside.Load_Avanced(Utils.getWidthDevice(context),(int)(Utils.getHeightDevice(context)*0.9),(int)(Utils.getWidthDevice(context)*0.3));
            // This loading view goes away when LoadPDF clears Layout_Fondo or the download fails.
            Layout_Fondo.addView(Loading);
        }
        @Override
        protected Boolean doInBackground(String... strings) {
            String url = strings[0];
            String name = strings[1];
            String root = Environment.getExternalStorageDirectory().toString();
            File myDir = new File(root,Foder_Name);
            // An existing folder is left as is; a failure to create the file is only logged, and
            // the download is tried either way.
            myDir.mkdir();
            pdfFile = new File(myDir,name);
            try {
                pdfFile.createNewFile();
                Logger.debugSR1_Full(TAG,"CREANDO EL ARCHIVO","");
            } catch (IOException e) {
                e.printStackTrace();
                Logger.debugSR1_Full(TAG,"ERROR AL CREAR EL ARCHIVO: "+e.toString(),"");
            }
            boolean ok = FileDownloader.downloadFile(url,pdfFile);
            // Deleting a failed download keeps the exists() check in Cargar_Info_Template_SR1 from
            // later showing a partial file.
            if(!ok) pdfFile.delete();
            return ok;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            try{
                // Only a successful download loads the PDF. On false, the loading view is removed,
                // a toast is shown and the screen navigates back.
                if(success) {
                    Logger.debugSR1_Full(TAG, "SE HA TERMINADO DE DESCARGAR EL success: " + success + " pdfFile: " + pdfFile.getAbsolutePath(), "");
                    MenuManager.getMe().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadPDF(pdfFile);
                        }
                    });
                 }else{
                    Layout_Fondo.removeAllViewsInLayout();
                    FuncionesUtils.createToast(MenuManager.getMe(),MenuManager.getMeFragmentManager(), MenuManager.getEstblecimiento().getname(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"));
                    smart.resortuno.modulos.Almacen_Navegacion.Back_Navegation_View();
                 }
            }catch (Exception e){}
        }
    }
}
