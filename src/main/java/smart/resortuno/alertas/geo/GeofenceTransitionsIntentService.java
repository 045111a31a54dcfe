/*
 * Turns a geofencing broadcast into a list of alert ids. Errors, unknown transition types and
 * empty trigger lists end the call, and only the triggering geofences' request ids are passed on.
 */
package smart.resortuno.alertas.geo;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.List;

import smart.resortuno.lib.FuncionesAlertas;
import smart.resortuno.lib.Logger;

/**
 * Receives the geofence transitions registered by MenuManager and hands the alerts whose
 * geofences were crossed to FuncionesAlertas.checkGeoAlertChange.
 */
public class GeofenceTransitionsIntentService extends IntentService {

    public GeofenceTransitionsIntentService() {
        super("GeofenceTransitionsIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        // A null event or an error code is logged, with -1 standing for a null event, and no alert
        // is checked.
        if (event == null || event.hasError()) {
            Logger.debugSR1_Full("GEO_ALERTAS_TAG", "geofence error: " + (event != null ? event.getErrorCode() : -1), "");
            return;
        }
        int transition = event.getGeofenceTransition();
        // Enter, exit and dwell are all passed on in the same way; the ids sent on do not say
        // which of them occurred.
        if (transition != Geofence.GEOFENCE_TRANSITION_ENTER && transition != Geofence.GEOFENCE_TRANSITION_EXIT
                && transition != Geofence.GEOFENCE_TRANSITION_DWELL) {
            return;
        }
        List<Geofence> triggering = event.getTriggeringGeofences();
        if (triggering == null || triggering.isEmpty()) {
            return;
        }
        // The request ids name the alerts whose geofences were crossed.
        String[] ids = new String[triggering.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = triggering.get(i).getRequestId();
        }
        Logger.debugSR1_Full("GEO_ALERTAS_TAG", "geofence transition " + transition + " for " + ids.length + " alert(s)", "");
        FuncionesAlertas.checkGeoAlertChange(this, false, ids);
    }
}
