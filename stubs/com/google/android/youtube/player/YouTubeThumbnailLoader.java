// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no registry serves:
// only what smart.resortuno.newfragments calls. No YouTube service is on this device, so every initialize()
// reports SERVICE_MISSING to its listener (posted on the main thread, as the real API answers asynchronously).
package com.google.android.youtube.player;

public interface YouTubeThumbnailLoader {
    void setVideo(String videoId);

    void release();
}
