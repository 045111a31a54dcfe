/*
 * Hands any stored push to Stay_SDK and, when there is none, picks the complex id that
 * Stay_SDK.establishmentBranch receives. The id starts from the last shared hotel saved in
 * preferences. A Branch session replaces it only when checkHasBranch accepts the code and the
 * session returns a non-empty value. The static id_complex_branch is shared by the method body and
 * the asynchronous Branch callback. Most paths past the push check end in exactly one
 * establishmentBranch call.
 */
package smart.resortuno.sdkfunctions;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.json.JSONObject;

import smart.resortuno.externalInterface.Class.Class_Push;
import smart.resortuno.externalInterface.Class.Stay_SDK;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsNavegacion;
import smart.resortuno.update.Clase_Version;
import smart.resortuno.url_direct.Gestion_Parametros;

public class OnStartStay {
    public static Branch branch_var = null;
    /**
     * Reset at the start of each onStartStay call. The Branch callback reads this static field
     * when it fires, not a copy taken when the session was started.
     */
    static String id_complex_branch = null;

    public static void onStartStayOnlyPush(Context context, Activity activity) {
        try {
            Class_Push push = Stay_SDK.getPushClass(context);
            if (push != null) {
                Logger.debugSR1_Full("STAY_SDK", "ONSTART establishmentPush", "");
                Stay_SDK.getInstance().establishmentPush(push);
                Stay_SDK.setPushJson(context, null);
            }
        } catch (Exception error) {
            Logger.debugSR1_Full("STAY_SDK", "onStartStay push error: " + error.toString());
        }
    }

    public static void onStartStay(final Context context, final String code, final Activity activity) {
        // Declared outside the try so the second block can see whether a push was found. If
        // getPushClass throws, push stays null and Branch handling goes ahead.
        Class_Push push = null;
        try {
            push = Stay_SDK.getPushClass(context);
            if (push != null) {
                Logger.debugSR1_Full("STAY_SDK", "ONSTART establishmentPush", "");
                Stay_SDK.getInstance().establishmentPush(push);
                Stay_SDK.setPushJson(context, null);
            }
        } catch (Exception error) {
            Logger.debugSR1_Full("STAY_SDK", "onStartStay push error: " + error.toString());
        }
        try {
            // Cleared so an id from an earlier start is not carried into this one.
            id_complex_branch = null;
            // A pending push takes precedence over Branch handling
            if (push != null) {
                return;
            }
            Logger.debugSR1_Basic("BRANCH", "on start");
            String id_complex_pref = UtilsNavegacion.getUltimoHotelShare(context);
            // Empty values and "0" are ignored; for example, a stored "0" leaves the id null.
            if (Utils.checkStr(id_complex_pref) && !id_complex_pref.equals("0")) {
                id_complex_branch = id_complex_pref;
                Logger.debugSR1_Basic("BRANCH", "PONE id_complex_branch a " + id_complex_branch + " por preferences");
                Clase_Version.BorrarInfoFromQR(context);
            }
            // With no usable code, Branch is skipped and the SDK gets the preference id, which may
            // be null.
            if (!checkHasBranch(code, context)) {
                Logger.debugSR1_Basic("BRANCH", "return 5 " + id_complex_branch);
                Stay_SDK.getInstance().establishmentBranch(id_complex_branch);
                return;
            }
        } catch (Exception ex) {
            // An exception up to here returns without calling establishmentBranch.
            return;
        }
        try {
            branch_var = Branch.getInstance(context);
            Uri uridata = null;
            try {
                // If reading the intent fails, uridata stays null and is used only for logging and
                // SaveInfoParam. initSession below reads the intent data again directly.
                uridata = activity.getIntent().getData();
            } catch (Exception er) {
                er.printStackTrace();
            }
            if (branch_var != null) {
                Logger.debugSR1_Basic("BRANCH", "branch antes de initsession");
                // The anonymous listener can only capture a final variable, so the possibly
                // reassigned uridata is copied here.
                final Uri finalUridata = uridata;
                branch_var.initSession(new Branch.BranchReferralInitListener() {
                    @Override
                    public void onInitFinished(JSONObject reG, BranchError error) {
                        if (error == null) {
                            if (reG != null) {
                                Logger.debugSR1_Full("BRANCH_TEST", "onInitFinished " + reG.toString());
                            } else {
                                Logger.debugSR1_Full("BRANCH_TEST", "onInitFinished referringParams es null");
                            }
                            if (finalUridata != null) {
                                Logger.debugSR1_Full("BRANCH_TEST", "uridata " + finalUridata);
                            }
                            Logger.debugSR1_Basic("BRANCH", "lanza branch");
                            String branchInfo = Gestion_Parametros.SaveInfoParam(reG, context, finalUridata);
                            Logger.debugSR1_Basic("BRANCH", "PONE id_complex_branch a " + id_complex_branch + " por branch");
                            // The Branch result replaces the preference id only when it passes
                            // Utils.checkStr. For example, preference "12" and an empty branchInfo
                            // still send "12".
                            boolean hasBranchId = Utils.checkStr(branchInfo);
                            if (hasBranchId) {
                                id_complex_branch = branchInfo;
                            }
                            Logger.debugSR1_Basic("BRANCH", "PONE id_complex_branch a " + id_complex_branch + " definitivo");
                            Logger.debugSR1_Full("BRANCH_TEST", "******************onStart onStart onStart load Main1", "");
                            Logger.debugSR1_Basic("BRANCH", "return 1 " + id_complex_branch);
                            Stay_SDK.getInstance().establishmentBranch(id_complex_branch);
                        } else {
                            Logger.debugSR1_Full("BRANCH_TEST", "error.getMessage(): " + error.getMessage(), "");
                            Logger.debugSR1_Full("BRANCH_TEST", "******************onStart onStart onStart load Main2", "");
                            Logger.debugSR1_Basic("BRANCH", "return 2 " + id_complex_branch);
                            // On a Branch error the preference id, or null, is passed on
                            // unchanged.
                            Stay_SDK.getInstance().establishmentBranch(id_complex_branch);
                        }
                    }
                }, activity.getIntent().getData(), activity);
            } else {
                Logger.debugSR1_Basic("BRANCH", "return 3 " + id_complex_branch);
                // With no Branch instance, the same fallback as the error path applies.
                Stay_SDK.getInstance().establishmentBranch(id_complex_branch);
            }
        } catch (Exception ex1) {
            // Any failure while starting the session falls back to the current id; a second
            // failure is swallowed.
            try {
                Logger.debugSR1_Basic("BRANCH", "return 4 " + id_complex_branch);
                Stay_SDK.getInstance().establishmentBranch(id_complex_branch);
            } catch (Exception ex2) {
            }
        }
    }

    /**
     * Returns true only for strings that pass Utils.checkStr and are longer than one character.
     * "7" and "0" give false; "AB" gives true. The context is not read.
     */
    public static boolean checkHasBranch(String code, Context context) {
        if (Utils.checkStr(code) && code != "0" && code.length() > 1) {
            return true;
        }
        return false;
    }
}
