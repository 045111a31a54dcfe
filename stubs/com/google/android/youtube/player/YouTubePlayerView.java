// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no registry serves:
// only what smart.resortuno.newfragments calls. No YouTube service is on this device, so every initialize()
// reports SERVICE_MISSING to its listener (posted on the main thread, as the real API answers asynchronously).
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

/** The player's area on screen: a black frame, since no player can be bound here. */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        Initializer.initialize(this, developerKey, listener);
    }
}
