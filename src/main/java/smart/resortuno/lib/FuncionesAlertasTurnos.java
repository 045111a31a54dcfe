/*
 * Declares static state for shift alerts, namely a trigger key, a list cache and a stop flag, and
 * has no methods.
 */
package smart.resortuno.lib;

import java.util.ArrayList;

import smart.resortuno.modulos.AlertTurnos;

public class FuncionesAlertasTurnos {
    public static final String ALERT_TRIGGER_ALERTSTURN = "alerts_turn_trigger";
    static ArrayList<AlertTurnos> arr_alerts_turnos_filtro;
    public static boolean orden_desconexion_para_insercion_turnos = false;

}
