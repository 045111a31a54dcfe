// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no registry serves:
// only what smart.resortuno.newfragments calls. No YouTube service is on this device, so every initialize()
// reports SERVICE_MISSING to its listener (posted on the main thread, as the real API answers asynchronously).
package com.google.android.youtube.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.Color;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/** A fragment holding the player's area (a black frame); initialize() answers through Initializer. */
public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    public YouTubePlayerSupportFragment() {
    }

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        Initializer.initialize(this, developerKey, listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setBackgroundColor(Color.BLACK);
        return frame;
    }
}
