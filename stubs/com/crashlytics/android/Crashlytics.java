// Stand-in for Crashlytics (com.crashlytics.android), which no registry serves: only what the app calls.
// Nothing is sent anywhere: a logged exception goes to the device log.
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {

    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "Non-fatal exception", throwable);
    }
}
