package smart.resortuno.preload;

/**
 * Told whether the images asked to be preloaded are ready.
 */
public interface Listener_Preload {
    void resultPreload(boolean success);
}
