/*
 * Saves and reads a per-establishment consent value in shared storage through Funciones_aux, using
 * STAY_SHARE_GPDR_DEEPLINKING as both group and key. Failures in either direction are logged and
 * swallowed, so callers never see an exception.
 */
package smart.resortuno.lib;

import android.content.Context;

import smart.resortuno.tools.Funciones_aux;

public class FuncionesGPDR {
    public static String STAY_SHARE_GPDR_DEEPLINKING = "STAY_SHARE_GPDR_DEEPLINKING";
    
    /**
     * value is stored exactly as given; the reader counts only the exact string "YES" as accepted.
     */
    public static void setAcceptGPDR(Context context, int idEstablishment, String value){
        try {
            Logger.debugSR1_Full("GPDR", "setAcceptGPDR: "+value+" idEstablishment: "+idEstablishment, "");
            Funciones_aux.insertaVariosElementosShared(context,  FuncionesGPDR.STAY_SHARE_GPDR_DEEPLINKING, FuncionesGPDR.STAY_SHARE_GPDR_DEEPLINKING, value, 0, idEstablishment);
        } catch (Exception e) {
            Logger.debugSR1_Full("GPDR", "error setAcceptGPDR: "+e.toString(), "");
        }
    }
    
    public static Boolean getShowAcceptGPDR(Context context, int idEstablishment){
        // Starts false, so a missing entry, any other stored value or an exception all read as not
        // accepted.
        Boolean show = false;
        try {
            String getVariosElementosShared = Funciones_aux.getVariosElementosShared(context, FuncionesGPDR.STAY_SHARE_GPDR_DEEPLINKING, FuncionesGPDR.STAY_SHARE_GPDR_DEEPLINKING, "", idEstablishment);
            Logger.debugSR1_Full("GPDR", "getShowAcceptGPDR: "+getVariosElementosShared+ " idEstablishment: "+idEstablishment, "");
            if (getVariosElementosShared.equals("YES")){
                Logger.debugSR1_Full("GPDR", "getShowAcceptGPDR: ACCEPT ", "");
                show = true;
            }
        } catch (Exception e) {
            Logger.debugSR1_Full("GPDR", "error getShowAcceptGPDR: "+e.toString(), "");
        }
        return show;
    }
}
