/*
 * Keeps an app-wide stack of Navegacion entries in a static list and uses it to decide which
 * screen Gestion_Fragment shows next. Forward moves push with Aniadir_Elemento, or reset the stack
 * through muestraFragmentMenu. Back_Navegation_View pops the top and re-shows the new top, and it
 * falls back to an exit-confirmation dialog when there is nothing to return to. The size
 * predicates let callers branch on depth without touching the list. Nothing synchronizes access to
 * the static list, and every screen change here goes through Gestion_Fragment.show with transition
 * 10 and insertion mode 0.
 */
package normerex.introdestination.navigation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import normerex.introdestination.alerts.AlertStay;
import normerex.introdestination.functions.SelectorContextKt;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;

public class Almacen_Navegacion_Stay {

    /**
     * The navigation stack: the last element is the current screen and index 0 is the oldest. It
     * is public and mutable, so other code may change it directly.
     */
    public static ArrayList<Navegacion> Array_Navegacion = new ArrayList<>();

    public static void Limpiar_Array(){
        try {
            if (Array_Navegacion != null) {
                // Removing by ascending index while the list shrinks skips entries (with four
                // entries it removes the first and third), so the clear() below is what guarantees
                // the list ends empty.
                for (int i = 0; i < Array_Navegacion.size(); i++){
                    Array_Navegacion.remove(i);
                }
                Array_Navegacion.clear();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Pushes NAV as the new current screen. NAV must be non-null, because the log line calls
     * Modulo() on it before the add and nothing catches the exception.
     */
    public static void Aniadir_Elemento(Navegacion NAV){

        Logger.debugSR1_Basic("Almacen_Navegacion_Stay","Eliminar_Ultimo_Elemento tam:" + NAV.Modulo() );
        Array_Navegacion.add(NAV);
        Logger.debugSR1_Basic("Almacen_Navegacion_Stay","Array_Navegacion:" + Array_Navegacion.size() );
    }

    /**
     * Replaces the current top with NAV and keeps the depth unchanged. On an empty stack it does
     * nothing, so NAV is not added.
     */
    public static void Elemento_anterior_al_actual(Navegacion NAV){

        if (Array_Navegacion.size() > 0) {
            Array_Navegacion.remove(Array_Navegacion.size()-1);
            Array_Navegacion.add(NAV);
        }
    }

    /**
     * Peeks at the top without removing it, and returns null when the stack is empty.
     */
    public static Navegacion Obtener_Ultimo_Elemento(){

        Navegacion ultimo = null;

        if (Array_Navegacion != null && Array_Navegacion.size() > 0) {
            ultimo = Array_Navegacion.get(Array_Navegacion.size()-1);
        }

        return ultimo;
    }

    /**
     * Pops the top only while at least two entries remain, so this method never removes the bottom
     * entry. Any exception is swallowed.
     */
    public static void Eliminar_Ultimo_Elemento(){
        try {
            Logger.debugSR1_Basic("NAV_MENU_LATERAL", "Eliminar_Ultimo_Elemento tam:" + Array_Navegacion.size());

            if (Array_Navegacion.size() > 1) {
                Array_Navegacion.remove(Array_Navegacion.size() - 1);
            }
        }catch (Exception e){

        }
    }

    /**
     * Unlike Eliminar_Ultimo_Elemento, this can empty the stack: with one entry it clears the
     * list. Exceptions are not caught here.
     */
    public static void Eliminar_Ultimo_Elemento_Forzado(){

        Logger.debugSR1_Basic("NAV_MENU_LATERAL", "Eliminar_Ultimo_Elemento tam:" + Array_Navegacion.size());

        if (Array_Navegacion.size() > 1) {
            Array_Navegacion.remove(Array_Navegacion.size() - 1);
        } else if (Array_Navegacion.size() == 1){
            Limpiar_Array();
        }
    }

    public static boolean tieneSoloUnElemento() {
        if (Array_Navegacion != null && Array_Navegacion.size() == 1) {
            return true;
        }
        return false;
    }

    /**
     * True for three or more entries, not two.
     */
    public static boolean tieneMasdeDosElementos() {
        if (Array_Navegacion != null && Array_Navegacion.size() > 2) {
            return true;
        }
        return false;
    }

    public static boolean tieneMasdeUnElementos() {
        if (Array_Navegacion != null && Array_Navegacion.size() > 1) {
            return true;
        }
        return false;
    }

    public static boolean tienesAlgunElemento() {
        if (Array_Navegacion != null && Array_Navegacion.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * True for four or more entries.
     */
    public static boolean tieneMasdeTresElementos() {
        if (Array_Navegacion != null && Array_Navegacion.size() > 3) {
            return true;
        }
        return false;
    }

    /**
     * Returns the sole entry when the depth is exactly one, and null otherwise, including for an
     * empty stack.
     */
    public static Navegacion getNavegacionSiSoloUnElemento() {
        if (Array_Navegacion != null && Array_Navegacion.size() == 1) {
            return Array_Navegacion.get(0);
        }
        return null;
    }

    /**
     * Hides the soft keyboard for whichever view holds focus; with no focused view nothing
     * happens. HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED open. A null
     * activity throws inside the try and is only logged.
     */
    public static void hideKeyboard(Activity activity) {

        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            View currentFocus = activity.getCurrentFocus();
            if (currentFocus != null) {
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void Reload_Navegation_View(){

        try {
            hideKeyboard(SelectorContextKt.getActivity());

            // Runs for a depth of zero or two and more. On an empty stack the null check below
            // skips the show, so only a stack of two or more re-displays its top; for example, [3,
            // 12] re-shows module 12 without popping.
            if (!tieneSoloUnElemento()){
                try {
                    if (Obtener_Ultimo_Elemento() != null) {
                        Navegacion ultimo = Obtener_Ultimo_Elemento();
                        Gestion_Fragment.show(ultimo.Modulo(),SelectorContextKt.getFragmentManager(), 10, 0, String.valueOf(ultimo.Modulo()));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        }catch (Exception e){
        }
    }

    /**
     * Ignores the stack and always asks for confirmation. POPUP_EXIT_APP_STAY is the identifier on
     * which Gestion_Fragment's option handlers call System.exit when option 1 arrives.
     */
    public static void Back_Navegation_View_Social_Register(){

        hideKeyboard(SelectorContextKt.getActivity());
        try {
            AlertStay alertDialog = new AlertStay();


            TreeMap<String,String> treeMap = new TreeMap<>();
            // Button labels are looked up by string key, and the TreeMap orders key "1" (YES)
            // before "2" (NO).
            treeMap.put("1",Funciones_Utilidades.Obtener_String_Key(SelectorContextKt.getActivity(),"YES"));
            treeMap.put("2",Funciones_Utilidades.Obtener_String_Key(SelectorContextKt.getActivity(),"NO"));

            alertDialog.init(SelectorContextKt.getActivity(), "POPUP_EXIT_APP_STAY", "", Funciones_Utilidades.Obtener_String_Key(SelectorContextKt.getActivity(),"EXIT_APP"), 0, 0,treeMap,0);

            alertDialog.show(SelectorContextKt.getFragmentManager(), "alert_dialog");

        }catch (Exception e){
        }
    }

    public static void Back_Navegation_View(){

        try {
            hideKeyboard(SelectorContextKt.getActivity());

            Logger.debugSR1_Basic("Almacen_Navegacion_Stay","Almacen_Navegacion_Stay: " + Array_Navegacion.size());

            // At the root, module 0 is special: back goes to module 3 without changing the stack,
            // so the stack still holds only the module 0 entry. Any other root module asks to
            // exit.
            if (tieneSoloUnElemento()){
                if (Obtener_Ultimo_Elemento().Modulo() == 0){
                    Gestion_Fragment.show(3,SelectorContextKt.getFragmentManager(), 10, 0, String.valueOf(3));
                }else {
                    Logger.debugSR1_Basic("Almacen_Navegacion_Stay","Almacen_Navegacion_Stay2: " + Obtener_Ultimo_Elemento().Modulo());
                    AlertStay alertDialog = new AlertStay();


                    TreeMap<String,String> treeMap = new TreeMap<>();
                    treeMap.put("1",Funciones_Utilidades.Obtener_String_Key(SelectorContextKt.getActivity(),"YES"));
                    treeMap.put("2",Funciones_Utilidades.Obtener_String_Key(SelectorContextKt.getActivity(),"NO"));

                    alertDialog.init(SelectorContextKt.getActivity(), "POPUP_EXIT_APP_STAY", "", Funciones_Utilidades.Obtener_String_Key(SelectorContextKt.getActivity(),"EXIT_APP"), 0, 0,treeMap,0);

                    alertDialog.show(SelectorContextKt.getFragmentManager(), "alert_dialog");
                }
            }else {
                Logger.debugSR1_Basic("Almacen_Navegacion_Stay","Eliminar_Ultimo_Elemento");
                // Reaching here means the depth is zero or two and more. Example: [3, 12, 14] pops
                // 14 and re-shows 12 marked as returning. An empty stack pops nothing, the top is
                // null, and control falls through to the exit dialog.
                Eliminar_Ultimo_Elemento();
                try {
                    if (Obtener_Ultimo_Elemento() != null) {
                        Navegacion ultimo = Obtener_Ultimo_Elemento();
                        ultimo.addReturning();
                        Gestion_Fragment.show(ultimo.Modulo(),SelectorContextKt.getFragmentManager(), 10, 0, String.valueOf(ultimo.Modulo()));
                        return;
                    }else {
                        Logger.debugSR1_Basic("Almacen_Navegacion_Stay","Almacen_Navegacion_Stay: " + Array_Navegacion.size());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // A failure while showing the previous screen ends here without offering the
                    // exit dialog.
                    return;
                }
                AlertStay alertDialog = new AlertStay();


                TreeMap<String,String> treeMap = new TreeMap<>();
                treeMap.put("1",Funciones_Utilidades.Obtener_String_Key(SelectorContextKt.getActivity(),"YES"));
                treeMap.put("2",Funciones_Utilidades.Obtener_String_Key(SelectorContextKt.getActivity(),"NO"));

                alertDialog.init(SelectorContextKt.getActivity(), "POPUP_EXIT_APP_STAY", "", Funciones_Utilidades.Obtener_String_Key(SelectorContextKt.getActivity(),"EXIT_APP"), 0, 0,treeMap,0);

                alertDialog.show(SelectorContextKt.getFragmentManager(), "alert_dialog");
            }

        }catch (Exception e){
        }
    }

    /**
     * Starts a fresh history rooted at modulo: it clears the stack, pushes one entry with an empty
     * parameter map, then shows the screen. context must be a FragmentActivity. Otherwise the cast
     * fails after the stack was already reset, the exception is swallowed, and nothing is shown.
     */
    public static void muestraFragmentMenu(int modulo, Context context){

        try {

            Limpiar_Array();

            TreeMap<String,String> arrayPaso = new TreeMap<>();
            Navegacion NAV = new Navegacion(modulo, 0, arrayPaso);
            Almacen_Navegacion_Stay.Aniadir_Elemento(NAV);
            Gestion_Fragment.getCurrentView();

            Gestion_Fragment.show(modulo,((FragmentActivity)context).getSupportFragmentManager(), 10, 0, String.valueOf(modulo));
        }
        catch (Exception ex)
        {
        }
    }
}
