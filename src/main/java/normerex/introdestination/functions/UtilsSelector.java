/*
 * Holds selector-wide static state, such as geo flags and the network interface GestionInfoServer
 * passes when loading stay info. It also reads and writes start-up string parameters in the
 * PARAMETROS_INICIO_SELECTOR preferences file.
 */
package normerex.introdestination.functions;

import android.content.Context;
import android.content.SharedPreferences;

import smart.resortuno.interfaces.NetworkInterface;

public class UtilsSelector {


    public static boolean onlocationchangedGeo = false;

    public static boolean pulso_boton_geo = false;

    /**
     * Used by Funciones_Search_List when opening the full stay screen; it must be set before a
     * case 78 response arrives.
     */
    public static NetworkInterface net;


    public static final String PARAMETROS_INICIO_SELECTOR = "PARAMETROS_INICIO_SELECTOR";


    public static final String ICON_APP_SELECTOR = "ICON_APP_SELECTOR";
    public static final String NAME_APP_SELECTOR = "NAME_APP_SELECTOR";
    public static final String LOGO_BIG_SELECTOR = "LOGO_BIG_SELECTOR";

    public static final String PACKAGES_NAME_SELECTOR = "PACKAGES_NAME_SELECTOR";



    public static void setParamInicio(final Context context, final String key, final String value)
    {
        SharedPreferences prefs = context.getSharedPreferences(PARAMETROS_INICIO_SELECTOR, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit writes synchronously, so the value can be read back as soon as this returns.
        editor.commit();
    }

    public static String getParamInicio(final Context context, final String key)
    {
        SharedPreferences prefs = context.getSharedPreferences(PARAMETROS_INICIO_SELECTOR, Context.MODE_MULTI_PROCESS);

        // A missing key returns an empty string, never null.
        return prefs.getString(key, "");
    }


}
