package smart.resortuno.interfaces;

/**
 * Receives the demo code typed by the user.
 */
public interface Code_Demo {
    void ReturnCodeDemo(String code);
}
