/*
 * Handles the periodic weather alarm. The chain continues only while the establishment template is
 * 5, the weather module is active and MenuManager has an instance: user data is refreshed and the
 * alarm is set again. In every other case the alarm is cancelled. Any exception is swallowed, so a
 * failure here ends the chain without a log.
 */
package smart.resortuno.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesWeather;
import smart.resortuno.lib.Logger;
import smart.resortuno.templates.TemplateType;

public class AlarmWeather extends BroadcastReceiver {

    @Override
    public void onReceive(android.content.Context context, Intent intent) {
        try {
            int id_Template = TemplateType.getTemplateEstablishment();
            Logger.debugSR1_Full("ALARMA_WEATHER", "onReceive id_Template : " + id_Template, "");
            Logger.debugSR1_Full("ALARMA_WEATHER", "onReceive FuncionesWeather.isActiveModuleWeather(context) : " + FuncionesWeather.isActiveModuleWeather(context), "");


            if (id_Template == 5 && FuncionesWeather.isActiveModuleWeather(context)) {

                // With no MenuManager instance there is nothing to refresh, so the alarm is
                // cancelled instead of being set again.
                if (MenuManager.getMe() != null) {
                    MenuManager.refrescoUserSync();
                    FuncionesWeather.establecerAlarma(context);
                } else {
                    FuncionesWeather.cancelarAlarma(context);
                }

                Logger.debugSR1_Full("ALARMA_WEATHER", "SE HA ACTIVADO LA ALARMA", "");
            } else {
                FuncionesWeather.cancelarAlarma(context);
                Logger.debugSR1_Full("ALARMA_WEATHER", "SE HA ACTIVADO LA ALARMA pero no es lobby", "");
            }
        } catch (Exception e) {}
    }
}
