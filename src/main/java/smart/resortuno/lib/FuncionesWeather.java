/*
 * Weather module helpers: rounding values for display, checking whether the module is enabled,
 * choosing a margin factor by template, and scheduling or cancelling a one-shot alarm that
 * broadcasts to AlarmWeather an hour later. updateInfoWeather reloads the navigation view when it
 * is showing weather and schedules the next alarm. Each establecerAlarma call sets a single alarm,
 * so later updates happen only if it is called again.
 */
package smart.resortuno.lib;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.notifications.AlarmWeather;
import smart.resortuno.templates.TemplateType;

public class FuncionesWeather {
	/**
	 * Seconds; establecerAlarma multiplies by 1000 for AlarmManager's milliseconds.
	 */
	private static final int ALARM_TIME_REPEAT = 3600; //1 hora, en segundos
	/**
	 * The same request code and intent in both set and cancel make their PendingIntents match, so
	 * cancel removes the scheduled alarm.
	 */
	private static final int ALARM_REQUEST_CODE = 668899;

    /**
     * Math.rint rounds halves to even: 2.5 gives "2", 3.5 gives "4". NaN casts to 0 and gives "0".
     */
    public static String Round_number(double number){
        String result;
        try {
             result =  String.valueOf((int) Math.rint(number));
        }
        catch (Exception ignored) {

            result = "-";
        }
        return result;
    }
    /**
     * True only when both the weather flag and the info check are set; any exception yields false.
     */
    public static boolean isActiveModuleWeather(Context context){
        boolean resulta = false;
        try {
            if (Funciones_Utilidades.get_Flag_Weahter() && Funciones_Utilidades.getCheckInfoWeather()) {
                resulta = true;
            }
        }catch (Exception e){

        }
        return resulta;
    }

    /**
     * 0.01 by default, 0.03 for template 7.
     */
    public static double getMarginFactor(){

        double resultado = 0.01;

        if (TemplateType.getTemplateEstablishment() == 7){
            resultado = 0.03;
        }

        return resultado;
    }

    /**
     * Cancels any pending alarm first, so there is at most one. It then sets a one-shot RTC_WAKEUP
     * alarm one hour ahead; FLAG_CANCEL_CURRENT replaces any existing matching PendingIntent.
     */
    public static void establecerAlarma(Context context) {
        Logger.debugSR1_Full("ALARMA_WEATHER", "ACTIVANDO ALARMA", "");
        cancelarAlarma(context);
        try {
            PendingIntent pendingIntentAlarmWeather;
            AlarmManager alarmWeather = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent msgAlarmWeather = new Intent(context, AlarmWeather.class);
            pendingIntentAlarmWeather = PendingIntent.getBroadcast(context, ALARM_REQUEST_CODE, msgAlarmWeather, PendingIntent.FLAG_CANCEL_CURRENT);
            alarmWeather.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + ALARM_TIME_REPEAT * 1000, pendingIntentAlarmWeather);
        } catch (Exception e){ }
    }

    public static void cancelarAlarma(Context context) {
        Logger.debugSR1_Full("ALARMA_WEATHER", "CANCELANDO ALARMA", "");
        try {
            Intent msgAlarmWeather = new Intent(context, AlarmWeather.class);
            PendingIntent pendingIntentAlarmWeather = PendingIntent.getBroadcast(context, ALARM_REQUEST_CODE,msgAlarmWeather, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager alarmWeather =(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            alarmWeather.cancel(pendingIntentAlarmWeather);
        } catch (Exception e){}
    }
    /**
     * Acts only under template 5. It reloads the navigation view when view 20 is current and the
     * module is active, and reschedules the alarm whenever the module is active.
     */
    public static void updateInfoWeather(Context context){
        try {
            if(TemplateType.getTemplateEstablishment() == 5) {
                if (ManagerInterno.getCurrentView() == 20 && FuncionesWeather.isActiveModuleWeather(context)) {
                    try {
                        Logger.debugSR1_Full("ALARMA_WEATHER", " updateInfoWeather: ", "");
                        Almacen_Navegacion.Reload_Navegation_View();
                    } catch (Exception ignored) {}
                }
                if (isActiveModuleWeather(context)) {
                    FuncionesWeather.establecerAlarma(context);
                }
            }
        } catch (Exception e){
            Logger.debugSR1_Full("ALARMA_WEATHER", "errorrrrr: "+e.toString(),"");
        }
    }

}
