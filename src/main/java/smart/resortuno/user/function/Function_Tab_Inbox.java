package smart.resortuno.user.function;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.Login;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesAlertas;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.UtilsRefresco;
import smart.resortuno.moduloUserSync.Alert;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.pageindicator.PagerSlidingTabStrip;
import smart.resortuno.user.view.View_FragmentNewUser;
import smart.resortuno.user.view.View_Tab_Inbox;

public class Function_Tab_Inbox {
    /**
     * These lists are written by the background task and then read on the UI thread. They are
     * static, so the most recent run overwrites them for every reader.
     */
    static ArrayList<Alert> arr_alerts_activas;
    static ArrayList<Alert> arr_alerts;

    /**
     * The current tab must be written into the existing last navigation entry before the detail
     * entry is added. Otherwise it would land on the new entry, and going back would not restore
     * the tab.
     */
    public static void Open_Detail_Inbox(String alert,int notification_id) {
        //guarda el tab actual en el último elemento de navegación
        try {
            if (View_FragmentNewUser.view_pager_user_tab != null) {
                Logger.debugSR1_Full("NEW_USER", "view_pager_user_tab no es null", "");
                String tab=String.valueOf(View_FragmentNewUser.view_pager_user_tab.getCurrentItem());
                Logger.debugSR1_Full("NEW_USER", "view_pager_user_tab no es null y el tab es: "+tab, "");
                Almacen_Navegacion.Mod_Obtener_Ultimo_Elemento("tab", tab);
            }
        } catch (Exception e) {
        }



        TreeMap<String, String> tabla_conversion_salida = new TreeMap<>();
        tabla_conversion_salida.put("id_alert", String.valueOf(alert));
        tabla_conversion_salida.put("id_notification", String.valueOf(notification_id));
        // The same screen id 212 identifies both the navigation entry and the fragment shown, so
        // the two must stay in step.
        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(212, 0, tabla_conversion_salida));


        ManagerInterno.show(212, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(212));
    }
    public static class CargandoInfoTabInbox extends AsyncTask<Class_Tab_Info_Inbox, Void, Class_Tab_Info_Inbox> {
        PagerSlidingTabStrip indicator;

        public CargandoInfoTabInbox(PagerSlidingTabStrip s) {
            super();
            indicator = s;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected void onPostExecute(final Class_Tab_Info_Inbox tab_info) {

            try {
                // The task's context must be an Activity. Any other context throws, and the
                // failure is swallowed, leaving the tab title and the list untouched.
                Activity a = (Activity) tab_info.getContext();

                a.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        try {
                            indicator.updateNameTab(tab_info.getPosition(), tab_info.getName(), tab_info.getsize_alertas_no_leidas());
                        } catch (Exception e) {
                            try {
                                Logger.debugSR1_Full("EXCEPTION", e.getMessage(), "");
                            } catch (Exception e2) {
                                return;
                            }

                        }

                        try {
                            // The inbox view is rebuilt, and the pending-push counter cleared,
                            // only when active alerts exist. If loading failed and the list is
                            // null, the exception is swallowed.
                            if (arr_alerts_activas.size() > 0) {
                                View_Tab_Inbox.getViewInboxData(tab_info);
                                Login.int_pushes_acumulados_notification=0;
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            } catch (Exception e) {
            }

        }

        @Override
        protected Class_Tab_Info_Inbox doInBackground(Class_Tab_Info_Inbox... persona) {
            try {

                arr_alerts=FuncionesAlertas.getArrayAlerts(persona[0].getContext());
                arr_alerts_activas=FuncionesAlertas.getAlertasActivas(persona[0].getContext());
                // Active alerts are narrowed against the full alert list before counting. The
                // unread count is therefore taken from the filtered set.
                arr_alerts_activas=FuncionesAlertas.filtraAlertasEstablishmentCheck(persona[0].getContext(),arr_alerts_activas,arr_alerts);
                Logger.debugSR1_Full("NEW_USER", "arr_alerts_activas: "+arr_alerts_activas.size(), "");


                try{
                    persona[0].setsize_alertas_no_leidas(FuncionesAlertas.filtraAlertasEstablishmentNoLeidas(persona[0].getContext(),arr_alerts_activas));
                }catch(Exception e) {}

                persona[0].setArr_alerts(arr_alerts);
                persona[0].setArr_alerts_activas(arr_alerts_activas);



            } catch (Exception e) {
            }

            // The same input object is always returned, even after a failure. onPostExecute may
            // then receive it only partly filled.
            return persona[0];
        }
    }
    /**
     * The alert is looked up by id, compared as strings, in the stored list. Only the first match
     * is handled; if nothing matches, nothing is marked or opened.
     */
    public static void ActionListInbox(final Context context, final Alert alert_) {
        try {
            final Alert alert=alert_;
            final String timestamp_alerts=String.valueOf(alert_.getts_m3());
            final ArrayList<Alert> alerts=FuncionesAlertas.getArrayAlerts(context);
            int i;
            for ( i=0;i<alerts.size();i++) {
                try {
                    if(String.valueOf(alerts.get(i).getId()).equals(alert.getId())) {
                        // Marking the alert as seen means inserting it into the seen list and
                        // deleting it from the unseen list under the same id and timestamp. The
                        // inbox is refreshed before the detail opens.
                        FuncionesAlertas.insertaAlertaTipo(context, alert_.getId(), timestamp_alerts, "alerts_vistas");
                        FuncionesAlertas.borraAlertaTipo(context, alert_.getId(), timestamp_alerts, "alerts_no_vistas");


                        UtilsRefresco.actualiza_inbox(MenuManager.clase_home,1);
                        int id_notif = alerts.get(i).getNotificationId();
                        Open_Detail_Inbox(alert.getId(), id_notif);
                        break;
                    }
                } catch (Exception e) {
                    Logger.debugSR1_Full("NEW_USER", "Obtener_FilaSR1 ERROR bucle for: " + e.toString(), "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
