/*
 * Holds shared park state in static fields, plus small helpers keyed by establishment id. The
 * helpers are a membership test, a version check that treats any id outside a fixed list of six as
 * the newer park version, a check that a user can be loaded from shared storage, and lookups of
 * the ticket-purchase and privacy URLs. None of the static fields is assigned by the code here, so
 * each stays null until set from outside.
 */
package es.obnotix.parkparquesreunidos.function;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.User_Info;

public class Funciones_Parks {
    /**
     * These fields are static and start null, so every reader must handle null until another class
     * assigns them.
     */
    public static Establishment establishment = null;
    public static JsonNode nodoPrecarga = null;
    public static JsonNode node_complex_estancias = null;

    /**
     * Scans the whole array without stopping at the first match, so the cost always equals the
     * array's length. An empty array gives false, and a null array throws when the loop starts.
     */
    public static boolean contains(final int[] array, final int key) {
        boolean isalgo = false;
        for (final int i : array) {
            if (i == key) {
                isalgo = true;
            }
        }

        return isalgo;
    }

    public static boolean isNewParkVersion(int idEstablishment){
        Logger.debugSR1_Full("PARQUE","idEstablishment_: " + idEstablishment,"");
        // Any id not in this list counts as new, e.g. 95 gives false and 1088 gives true. In
        // getURLparkPay, each listed id shares its ticket URL with one higher id, e.g. 95 with
        // 1088 and 60 with 1104.
        int[] oldVersion = new int[]{95,60,99,97,98,96};
        boolean isNew = !contains(oldVersion,idEstablishment);
        Logger.debugSR1_Full("PARQUE","isNew: " + isNew,"");
        return isNew;
    }

    /**
     * Returns true as soon as loadUserInfoFromShared yields a non-null user. Any exception while
     * loading or logging gives false. Because user_register is never changed, the final return
     * gives false.
     */
    public static boolean user_register(Context context) {
        boolean user_register = false;


        try {
            Logger.debugSR1_Full("USER_INFO", "comprobando en user_register el usuario");
            User_Info user_info = FuncionesNodes.loadUserInfoFromShared(context);

            Logger.debugSR1_Full("USER_INFO", "******************user_register user_info.getname(): " + user_info.getname(), "");
            if (user_info != null) {
                return true;
            }

        } catch (Exception e) {
            return false;
        }

        return user_register;
    }

    /**
     * Ids 95, 60, 97, 98, 99 and 96 each map to the same URL as their higher id (1088, 1104, 1105,
     * 1106, 1108 and 1107), while 1117 and 1118 have no lower pair. Any other id falls through the
     * switch and returns an empty string, which callers need to check for.
     */
    public static String getURLparkPay(int id_establecimiento){
        String url = "";
        switch (id_establecimiento){
            case 95:
                url = "https://tickets.park-one.example/funnel/orderflow?utm_source=app_client&utm_medium=app&utm_campaign=app_home_tickets";
                break;
            case 1088:
                url = "https://tickets.park-one.example/funnel/orderflow?utm_source=app_client&utm_medium=app&utm_campaign=app_home_tickets";
                break;
            case 60:
                url = "https://tickets.park-two.example/funnel/orderflow?utm_source=app_client&utm_medium=app&utm_campaign=app_home_tickets";
                break;
            case 1104:
                url = "https://tickets.park-two.example/funnel/orderflow?utm_source=app_client&utm_medium=app&utm_campaign=app_home_tickets";
                break;
            case 97:
                url = "https://tickets.park-three.example/funnel/orderflow?utm_source=app_client&utm_medium=app&utm_campaign=app_home_tickets";
                break;

            case 1105:
                url = "https://tickets.park-three.example/funnel/orderflow?utm_source=app_client&utm_medium=app&utm_campaign=app_home_tickets";
                break;

            case 98:
                url = "https://tickets.park-four.example/funnel/orderflow?utm_source=app_client&utm_medium=app&utm_campaign=app_home_tickets";
                break;
            case 1106:
                url = "https://tickets.park-four.example/funnel/orderflow?utm_source=app_client&utm_medium=app&utm_campaign=app_home_tickets";
                break;
            case 99:
                url = "https://tickets.park-five.example/funnel/orderflow?utm_source=app_client&utm_medium=app&utm_campaign=app_home_tickets";
                break;
            case 1108:
                url = "https://tickets.park-five.example/funnel/orderflow?utm_source=app_client&utm_medium=app&utm_campaign=app_home_tickets";
                break;


            case 96:
                url = "https://tickets.park-six.example/funnel/orderflow?utm_source=app_client&utm_medium=app&utm_campaign=app_home_tickets";
                break;
            case 1107:
                url = "https://tickets.park-six.example/funnel/orderflow?utm_source=app_client&utm_medium=app&utm_campaign=app_home_tickets";
                break;


            case 1117:
                url = "https://tickets.park-seven.example/funnel/orderflow?utm_source=app_client&utm_medium=app&utm_campaign=app_home_tickets";
                break;
            case 1118:
                url = "https://tickets.park-eight.example/funnel/orderflow?utm_source=app_client&utm_medium=app&utm_campaign=app_home_tickets";
                break;
        }
        return url;
    }

    /**
     * Returns the same privacy page for every establishment, with no id argument.
     */
    public static String getURLprivacity(){
        String url = "https://www.vendor.example/privacy.html";
        return url;
    }

}
