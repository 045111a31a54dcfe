package smart.resortuno.sdkfunctions;

import android.app.Activity;
import android.content.Context;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesExternasComunes;
import smart.resortuno.lib.Utils;
import smart.resortuno.permiso.Permiso;
import smart.resortuno.push.Gestion_Push;
import smart.resortuno.update.Clase_Version;

public class UtilsInitializeStay {
    static String id_complex_branch;

    /**
     * Steps run in order, and an exception in any step skips the steps after it and is rethrown. The
     * update check runs with versionCodeSDK before the API key and external id are stored.
     */
    public static void initializeStay(final Context context, Activity activity, int versionCodeSDK, String apiKeyapp, String key) {
        try {
            MenuManager.BorrarAlmacen_Navegacion();
            id_complex_branch = null;
            Clase_Version.Action_Update(context, versionCodeSDK);
            Funciones.setApiKeyApp(context, apiKeyapp);
            FuncionesExternasComunes.FuncionesComunesInicio(context);
            FuncionesSmartResorts.ini(context); // hacemos las cosas especificas de app.
            Funciones.setExternalId(context, key);
            Funciones.getUUIDDeviceKey(context);
            Permiso.getInstance().setActivity(activity);
            Gestion_Push.setActivity(context.getPackageName() + "." + context.getClass().getSimpleName());

            Funciones_Push.check_notification_push(context, activity);

            // setFirstTime only writes when there is network. Language saving therefore repeats on
            // every start until one start has a connection.
            if (VUtils.isFirstTime(context)) {
                Utils.Guardar_Idioma(context);
                VUtils.setFirstTime(context);
            }

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
