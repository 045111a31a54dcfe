package smart.resortuno.interfaces;

/**
 * The app's connection manager, as seen by the socket layer and the login.
 */
public interface IAppManager {
    boolean isNetworkConnected();
}
