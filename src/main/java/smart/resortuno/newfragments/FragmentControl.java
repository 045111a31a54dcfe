package smart.resortuno.newfragments;

/**
 * Implemented by the screens that receive the option chosen in a popup or picker.
 */
public interface FragmentControl {
    void optionTabButtonAction(String tipo, int posicion);
}
