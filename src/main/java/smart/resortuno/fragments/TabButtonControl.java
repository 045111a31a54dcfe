package smart.resortuno.fragments;

/**
 * Implemented by the screens that answer the next and back buttons of the tab bar.
 */
public interface TabButtonControl {
    void nextTabButtonAction();

    void backTabButtonAction();
}
