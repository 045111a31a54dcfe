/*
 * Shows a new-alert popup through AlertTopSR1 on MenuManager's fragment manager under the tag
 * "new_alert", and makes it non-cancelable; any exception while building or showing it is caught
 * and dropped.
 */
package smart.resortuno.alertas;

import java.util.TreeMap;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.moduloUserSync.Alert;

public class AlertTopTest {

    public static void showNewAlertAlert(Alert alert,int size) {
        try {
            AlertTopSR1 fragment = new AlertTopSR1();
            TreeMap<String,String> datos = new TreeMap<String,String>();
            Alert localAlert=null;
            // Con varias alertas no se pasa ninguna concreta
            int tipoAlerta=21;
            // A size above 1 selects type code 26 and passes a null alert; a size of 0 or 1 keeps
            // code 21 and passes the given alert.
            if (size>1) {
                tipoAlerta=26;
            }
            else
            {
                localAlert=alert;
            }

            fragment.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_NEW_ALERT, 0, tipoAlerta, datos, localAlert,size,"","");

            fragment.show(
                    MenuManager.getMeFragmentManager(), "new_alert");
            fragment.setCancelable(false);
        } catch (Exception e) {

        }
    }

    public static void muestraAlertaTest1(){


    }

    public static void muestraAlertaTest2(){




    }


}
