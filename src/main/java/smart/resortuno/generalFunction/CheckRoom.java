package smart.resortuno.generalFunction;

import android.content.Context;

import org.json.JSONObject;

import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsNavegacion;
import smart.resortuno.modulos.Modulo_Generico;

/**
 * The NormeRex guest signed in through the destination selector, read from what the stays
 * screen saved (STAYS_CLUB_MED_*), and the step into the booking form.
 */
public class CheckRoom {

    private static final String STAYS_USER_INFO = "STAYS_CLUB_MED_USER_INFO";
    private static final String STAYS_DATES_BOOKING = "STAYS_CLUB_MED_IDS_DATES_BOOKING";

    /**
     * Opens the booking form of modulo.
     */
    public static void CheckCallCheckRoom(Context context, Modulo_Generico modulo, String Voucher, String idproducttipo, String idproduct, String idcombo) {
        UtilsNavegacion.va_a_booking_form_execute(context, modulo, idproducttipo, idproduct, Voucher, idcombo);
    }

    /**
     * True while a NormeRex guest with stays is signed in.
     */
    public static boolean isUerNormeRex(Context context) {
        return Utils.checkStr(FuncionesNodes.loadSharedUnique(context, STAYS_USER_INFO));
    }

    /**
     * First and last name of the NormeRex guest, or "".
     */
    public static String getNameNormeRex(Context context) {
        try {
            JSONObject user = new JSONObject(FuncionesNodes.loadSharedUnique(context, STAYS_USER_INFO));
            return (user.optString("first_name", "") + " " + user.optString("last_name", "")).trim();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Arrival date (yyyyMMdd) of the guest's stay in the current complex, or "".
     */
    public static String getCheckinNormeRex(Context context) {
        return getStayDate(context, "checkin");
    }

    /**
     * Departure date (yyyyMMdd) of the guest's stay in the current complex, or "".
     */
    public static String getCheckOutNormeRex(Context context) {
        return getStayDate(context, "checkout");
    }

    private static String getStayDate(Context context, String key) {
        try {
            JSONObject stays = new JSONObject(FuncionesNodes.loadSharedUnique(context, STAYS_DATES_BOOKING));
            JSONObject stay = stays.optJSONObject(Utils.getIdComplex());
            return stay != null ? stay.optString(key, "") : "";
        } catch (Exception e) {
            return "";
        }
    }
}
