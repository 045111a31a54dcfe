package smart.resortuno.login;

import android.content.Context;

import java.util.TreeMap;

import smart.resortuno.alertas.Clase_Configuracion_Alertas;

/**
 * Layout settings of the external login popup: the sizes, fonts and images of the generic popup
 * (Clase_Configuracion_Alertas), with the window animation the login asks for.
 */
public class Clase_Configuracion_Alerta_Login extends Clase_Configuracion_Alertas {

    private static int Tipo_Animacion_Login;

    public static void init(Context context, TreeMap<String, String> Botones, int tipo_animacion) {
        Clase_Configuracion_Alertas.init(context, Botones);
        Tipo_Animacion_Login = tipo_animacion;
    }

    public static int getTipoAnimacion(Context context) {
        return Tipo_Animacion_Login;
    }
}
