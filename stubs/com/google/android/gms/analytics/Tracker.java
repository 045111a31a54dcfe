// Stand-in for Google Analytics v4 (com.google.android.gms.analytics): the served 8.4.0 clashes with
// play-services 17 and the later builds are not served. Only what the app calls. Nothing is recorded remotely:
// each hit is written to the device log (tag "GAv4") when it would be dispatched.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/** Holds the values sent with every hit ("&tid", "&cd", ...) and sends hits built by HitBuilders. */
public class Tracker {

    static final String TAG = "GAv4";

    private final GoogleAnalytics analytics;
    private final Map<String, String> fields = new HashMap<>();
    private long sessionTimeoutSeconds = 30 * 60;
    private boolean autoActivityTracking;
    private Thread.UncaughtExceptionHandler previousHandler;

    Tracker(GoogleAnalytics analytics, String trackingId) {
        this.analytics = analytics;
        fields.put("&tid", trackingId);
    }

    public void set(String key, String value) {
        fields.put(key, value);
    }

    public void setScreenName(String screenName) {
        fields.put("&cd", screenName);
    }

    public void setSessionTimeout(long seconds) {
        sessionTimeoutSeconds = seconds;
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        fields.put("&ate", enabled ? "1" : "0");
    }

    public void enableAutoActivityTracking(boolean enabled) {
        autoActivityTracking = enabled;
    }

    /** When on, an uncaught exception is sent as a fatal exception hit before the previous handler runs. */
    public synchronized void enableExceptionReporting(boolean enabled) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (enabled && previousHandler == null) {
            previousHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable error) {
                    Map<String, String> hit = new HashMap<>();
                    hit.put("&t", "exception");
                    hit.put("&exd", thread.getName() + ": " + error);
                    hit.put("&exf", "1");
                    send(hit);
                    if (previousHandler != null) {
                        previousHandler.uncaughtException(thread, error);
                    }
                }
            });
        } else if (!enabled && previousHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
            previousHandler = null;
        }
    }

    /** Merges the tracker's values under the hit's own and writes the hit to the device log. */
    public void send(Map<String, String> params) {
        Map<String, String> hit = new TreeMap<>();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            if (e.getValue() != null) {
                hit.put(e.getKey(), e.getValue());
            }
        }
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null) {
                hit.put(e.getKey(), e.getValue());
            } else {
                hit.remove(e.getKey());
            }
        }
        Log.d(TAG, "hit (dispatch every " + analytics.getLocalDispatchPeriod() + " s, session "
                + sessionTimeoutSeconds + " s, auto activity " + autoActivityTracking + "): " + hit);
    }
}
