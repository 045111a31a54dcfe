/*
 * Helpers used during screen navigation. ProgressWaitDialog can show a loading popup when it is
 * constructed, wait three seconds on a background thread, and then dismiss the popup back on the
 * UI thread. closeActivityLogin forwards to Login.closeLogin and logs any exception.
 */
package smart.resortuno.lib;

import android.content.Context;
import android.os.AsyncTask;

import androidx.fragment.app.FragmentManager;

import java.util.TreeMap;

import smart.resortuno.Login;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.modulos.Funciones_Utilidades;

public class UtilsActivitiesNavegacion {

    public static class ProgressWaitDialog extends AsyncTask<String, Void, Boolean> {
        boolean progressDialog;
        Context cont;
        AlertSR1 dialog_loading;
        /**
         * The popup is shown here in the constructor, not in onPreExecute, so it appears as soon
         * as the task object is created. Title and Message are not read; the popup text is looked
         * up under the "LOADING" key.
         */
        public ProgressWaitDialog(boolean progress, String Title, String Message, Context cont, FragmentManager FragManager) {
            this.cont = cont;
            progressDialog = progress;
            try {
                if (progressDialog) {
                    dialog_loading = new AlertSR1();
                    TreeMap<String, String> dataForm = new TreeMap<String, String>();
                    dialog_loading.init(cont, ManagerInterno.TIPO_POUP_TOAST_GENERIC, "", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOADING"), 0, 16, dataForm);
                    dialog_loading.show(FragManager, "alert_dialog");
                }
            }catch (Exception e){}
        }
        @Override
        protected void onPreExecute() {
        }
        @Override
        protected Boolean doInBackground(String... result) {
            try {
                // The fixed 3000 ms sleep is the task's only work. The result is true whether or
                // not the sleep is interrupted.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
                return true;
            }


        /**
         * Runs on the UI thread after doInBackground returns. Dismissal happens only when a popup
         * was requested, and any exception it throws is swallowed.
         */
        protected void onPostExecute(Boolean b){
              try {
                  if (progressDialog) {
                      dialog_loading.dismiss();
                  }
              }catch (Exception e){}
        }

    }



    public static void showCircleAlert(Context mContext,FragmentManager FragManager) {


    }

    public static void closeActivityLogin(){
        try{
            // Errors from closing the login screen are printed and ignored, so callers never see
            // them.
            Login.closeLogin();
        }catch (Exception e){ e.printStackTrace();}
    }



}
