/*
 * Keeps one MediaPlayer for the radio stream inside a started, unbound service, and publishes the
 * state through the static listenService and playing fields. startService hands the live instance
 * to the caller at once, or queues the caller until onCreate runs. playUrl builds a fresh player
 * and prepares it asynchronously, and onPrepared starts it unless pause came first. Each change of
 * state passes through setPlaying, which notifies the registered callbacks on the main thread, and
 * releasePlayer resets the player and its flags.
 */
package smart.resortuno.onlineradio.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Service that plays the online radio stream with a MediaPlayer. There is one running instance,
 * reachable through listenService once started with startService; playing tells whether the
 * stream sounds. Registered ListenServiceCallbacks hear when it starts and stops.
 */
public class ListenService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {

    public interface OnListenServiceInitListener {
        void onListenServiceInit(ListenService listenService);
    }

    public interface ListenServiceCallbacks {
        void onRadioStarted();

        void onRadioStopped();
    }

    public static ListenService listenService;
    public static boolean playing = false;

    /**
     * Listeners queued by startService while no instance exists; onCreate takes and clears them
     * under the same lock.
     */
    private static final List<OnListenServiceInitListener> pendingInitListeners = new ArrayList<>();

    /** True once a stream address has been given with playUrl. */
    public boolean urlSet = false;

    private MediaPlayer mediaPlayer;
    /**
     * Set only in onPrepared; play and pause touch the player only after it, since start or pause
     * on an unprepared MediaPlayer is not allowed.
     */
    private boolean prepared = false;
    /**
     * Set by pause so that an onPrepared arriving later leaves the stream silent; play clears it.
     */
    private boolean pauseRequested = false;
    private final List<ListenServiceCallbacks> callbacks = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Starts the service; the listener is called with it once it is created. */
    public static void startService(Context context, OnListenServiceInitListener listener) {
        if (listenService != null) {
            listener.onListenServiceInit(listenService);
            return;
        }
        synchronized (pendingInitListeners) {
            pendingInitListeners.add(listener);
        }
        context.startService(new Intent(context, ListenService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        listenService = this;
        List<OnListenServiceInitListener> listeners;
        synchronized (pendingInitListeners) {
            // Copied and cleared inside the lock and called outside it; a listener that calls
            // startService again already finds listenService set.
            listeners = new ArrayList<>(pendingInitListeners);
            pendingInitListeners.clear();
        }
        for (OnListenServiceInitListener listener : listeners) {
            listener.onListenServiceInit(this);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void addCallbacks(ListenServiceCallbacks callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallbacks(ListenServiceCallbacks callback) {
        callbacks.remove(callback);
    }

    /** Replaces the stream with the one at url and starts it once it is buffered. */
    public void playUrl(String url) {
        // Drops the old player first, which also clears prepared, pauseRequested and urlSet, so an
        // earlier pause does not carry over to the new stream.
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build());
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnCompletionListener(this);
        try {
            mediaPlayer.setDataSource(url);
            // True only once setDataSource accepted the address; a failure below resets it through
            // releasePlayer.
            urlSet = true;
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            releasePlayer();
            setPlaying(false);
        }
    }

    /** Resumes the stream set by playUrl. */
    public void play() {
        // Nothing to resume before playUrl or after an error released the player.
        if (mediaPlayer == null) {
            return;
        }
        pauseRequested = false;
        // Before preparation this only clears pauseRequested, and onPrepared then starts the
        // stream.
        if (prepared) {
            mediaPlayer.start();
            setPlaying(true);
        }
    }

    public void pause() {
        pauseRequested = true;
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        // Listeners hear stopped even if the player was not sounding.
        setPlaying(false);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (!pauseRequested) {
            mp.start();
            setPlaying(true);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        releasePlayer();
        setPlaying(false);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        setPlaying(false);
    }

    private void setPlaying(boolean nowPlaying) {
        playing = nowPlaying;
        // The list is copied so a callback may add or remove itself while being notified.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ListenServiceCallbacks callback : new ArrayList<>(callbacks)) {
                    if (playing) {
                        callback.onRadioStarted();
                    } else {
                        callback.onRadioStopped();
                    }
                }
            }
        });
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        pauseRequested = false;
        urlSet = false;
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        playing = false;
        // Cleared only if the static reference still points to this instance.
        if (listenService == this) {
            listenService = null;
        }
        super.onDestroy();
    }
}
