/*
 * Persists geofences for geo alerts in a process-wide GeofenceStore, turns the stored entries back
 * into Play services Geofence objects, and maps an alert event string to the transition mask to
 * watch. mPrefs is shared static state: IniGeoManager creates it, and loadGeofences creates it on
 * demand when it is still null, so callers of loadGeofences need no prior setup. GeofenceStore
 * writes each geofence as five preference keys under the prefix geofence_<id> and keeps the ids in
 * a separate string set, which getGeofences walks to rebuild SimpleGeofences.
 */
package smart.resortuno.alertas.geo;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.location.Geofence;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import smart.resortuno.lib.FuncionesAlertas;

/**
 * Geofences of the geo alerts: the store that keeps them across runs (mPrefs) and the mapping of
 * an alert's event to geofence transitions.
 */
public class Gestion_Geo_Alertas {

    /**
     * Shared by every static method here; null until IniGeoManager or loadGeofences runs, and
     * replaced with a fresh store on each IniGeoManager call.
     */
    public static GeofenceStore mPrefs;

    public static void IniGeoManager(Context context) {
        // Uses the application context when there is one, so the static store does not keep an
        // Activity reachable; falls back to the given context otherwise.
        mPrefs = new GeofenceStore(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /** Geofence transitions that an alert event ("enter", "leave", ...) waits for. */
    public static int geofenceTransitionEvento(String evento) {
        if (FuncionesAlertas.ALERTS_GEO_ENTER.equals(evento) || FuncionesAlertas.ALERTS_GEO_AFTERENTERING.equals(evento)) {
            return Geofence.GEOFENCE_TRANSITION_ENTER;
        }
        if (FuncionesAlertas.ALERTS_GEO_LEAVE.equals(evento) || FuncionesAlertas.ALERTS_GEO_AFTERLEAVING.equals(evento)) {
            return Geofence.GEOFENCE_TRANSITION_EXIT;
        }
        // Any other event, including null, watches both directions: the two transition flags are
        // combined with a bitwise OR.
        return Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT;
    }

    /** The stored geofences, ready to be registered again. */
    public static ArrayList<Geofence> loadGeofences(Context context) {
        // Lazy initialisation, so this works even if IniGeoManager was never called.
        if (mPrefs == null) {
            IniGeoManager(context);
        }
        ArrayList<Geofence> geofences = new ArrayList<>();
        // Order follows the stored id set, so it is not the order in which the geofences were
        // saved.
        for (SimpleGeofence simpleGeofence : mPrefs.getGeofences()) {
            geofences.add(simpleGeofence.toGeofence());
        }
        return geofences;
    }

    /**
     * Keeps SimpleGeofences in SharedPreferences, one group of keys per id plus the set of ids.
     */
    public static class GeofenceStore {

        private static final String SHARED_PREFERENCES = "SharedPreferences_Geofences";
        private static final String KEY_IDS = "geofence_ids";
        private static final String KEY_PREFIX = "geofence_";
        private static final String KEY_LATITUDE = "_latitude";
        private static final String KEY_LONGITUDE = "_longitude";
        private static final String KEY_RADIUS = "_radius";
        private static final String KEY_EXPIRATION = "_expiration";
        private static final String KEY_TRANSITION = "_transition";

        private final SharedPreferences prefs;

        public GeofenceStore(Context context) {
            prefs = context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE);
        }

        public SimpleGeofence getGeofence(String id) {
            String key = KEY_PREFIX + id;
            // The latitude key stands for the whole entry; an id in the set without it yields
            // null, which getGeofences skips.
            if (!prefs.contains(key + KEY_LATITUDE)) {
                return null;
            }
            // Coordinates come back from raw long bits because SharedPreferences has no double
            // type; missing keys default to radius 0, expiration -1 and an enter transition.
            return new SimpleGeofence(id,
                    Double.longBitsToDouble(prefs.getLong(key + KEY_LATITUDE, 0L)),
                    Double.longBitsToDouble(prefs.getLong(key + KEY_LONGITUDE, 0L)),
                    prefs.getFloat(key + KEY_RADIUS, 0f),
                    prefs.getLong(key + KEY_EXPIRATION, -1L),
                    prefs.getInt(key + KEY_TRANSITION, Geofence.GEOFENCE_TRANSITION_ENTER));
        }

        public List<SimpleGeofence> getGeofences() {
            List<SimpleGeofence> list = new ArrayList<>();
            for (String id : prefs.getStringSet(KEY_IDS, new HashSet<String>())) {
                SimpleGeofence geofence = getGeofence(id);
                if (geofence != null) {
                    list.add(geofence);
                }
            }
            return list;
        }

        public void setGeofence(String id, SimpleGeofence geofence) {
            String key = KEY_PREFIX + id;
            // Copied into a new set before adding, so the instance held by SharedPreferences is
            // not changed in place; an id already present leaves the set as is and its keys are
            // overwritten.
            Set<String> ids = new HashSet<>(prefs.getStringSet(KEY_IDS, new HashSet<String>()));
            ids.add(id);
            // All five keys and the id set go through one editor and one apply, so they change
            // together in memory while the disk write happens asynchronously. The entry is keyed
            // by the id argument, not geofence.getId(), and getGeofence rebuilds it with that id.
            prefs.edit()
                    .putLong(key + KEY_LATITUDE, Double.doubleToRawLongBits(geofence.getLatitude()))
                    .putLong(key + KEY_LONGITUDE, Double.doubleToRawLongBits(geofence.getLongitude()))
                    .putFloat(key + KEY_RADIUS, geofence.getRadius())
                    .putLong(key + KEY_EXPIRATION, geofence.getExpirationDuration())
                    .putInt(key + KEY_TRANSITION, geofence.getTransitionType())
                    .putStringSet(KEY_IDS, ids)
                    .apply();
        }

        public void clearGeofence(String id) {
            ArrayList<String> ids = new ArrayList<>();
            ids.add(id);
            clearArrayGeofences(ids);
        }

        /**
         * Removes the five keys of each id and drops it from the id set in one edit; ids that were
         * never stored are ignored, and an empty list just writes the unchanged set back.
         */
        public void clearArrayGeofences(List<String> idsToClear) {
            Set<String> ids = new HashSet<>(prefs.getStringSet(KEY_IDS, new HashSet<String>()));
            SharedPreferences.Editor editor = prefs.edit();
            for (String id : idsToClear) {
                String key = KEY_PREFIX + id;
                editor.remove(key + KEY_LATITUDE).remove(key + KEY_LONGITUDE).remove(key + KEY_RADIUS)
                        .remove(key + KEY_EXPIRATION).remove(key + KEY_TRANSITION);
                ids.remove(id);
            }
            editor.putStringSet(KEY_IDS, ids).apply();
        }
    }
}
