package smart.resortuno.utils;

import android.content.Context;

import smart.resortuno.lib.FuncionesRequests;
import smart.resortuno.lib.UtilsSchedule;

/**
 * What follows a client's user sync: the guest's schedule and requests are read again from the
 * data the sync stored, with their unread counts.
 */
public class UtilsAfterUserSync {

    public static void GoActionAfterUserSync(Context context) {
        UtilsSchedule.refreshScheduled(context);
        UtilsSchedule.refreshNumScheduledNoLeidos(context);
        FuncionesRequests.refreshRequests(context);
        FuncionesRequests.refreshNumRequests(context);
    }
}
