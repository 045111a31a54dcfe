/*
 * Gives callers a fixed set of static signature hooks whose shown bodies do no work: getSignEnable
 * always returns 0, checkViewSignPDF always returns false, and the load, summary, destroy,
 * low-memory and pause methods return at once without touching their arguments.
 */
package smart.resortuno.functionLibraryExt;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import smart.resortuno.checkin.Class.classform;
import smart.resortuno.checkin.Interfaces.Listener_Sign_Library;

public class Library_Sign {

    //Comprobar si esta activado
    public static int getSignEnable() {

        return 0;
    }

    /**
     * Nothing is added to contenedor and m_listener is not called from this body.
     */
    public static void loadPDFlibrary(Context m_context, int pdfid, int width, LinearLayout contenedor, final TextView btn_firma, Map<String, Object> m_Campos_classform_map, Listener_Sign_Library m_listener) {


    }

    public static void ResumenSign(classform m_classform) {


    }

    public static boolean checkViewSignPDF(classform clf) {
        return false;
    }

    public static void DestroySign(classform m_classform) {

    }

    public static void onLowMemory(classform m_classform) {


    }

    public static void PauseSign(classform m_classform) {


    }
}
