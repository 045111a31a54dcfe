package smart.resortuno.lib;

import android.content.Context;

import smart.resortuno.tools.Funciones_aux;

/**
 * Start-up steps shared by every entry activity (app launcher, park selector, SDK start).
 */
public class FuncionesExternasComunes {

    /**
     * Marks the start as the app's own; a start through the SDK gateway sets the mark again
     * afterwards (FuncionesSmartResorts.ini).
     */
    public static void FuncionesComunesInicio(Context context) {
        Funciones_aux.setVieneDePasarela(false, context);
    }
}
