// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no registry serves:
// only what smart.resortuno.newfragments calls. No YouTube service is on this device, so every initialize()
// reports SERVICE_MISSING to its listener (posted on the main thread, as the real API answers asynchronously).
package com.google.android.youtube.player;

import android.os.Handler;
import android.os.Looper;

/** Answers an initialize() call the way this device can: with the missing-service result. */
final class Initializer {
    private Initializer() {
    }

    static void initialize(final YouTubePlayer.Provider provider, String developerKey,
                           final YouTubePlayer.OnInitializedListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationFailure(provider, YouTubeInitializationResult.DEVICE_RESULT);
            }
        });
    }
}
