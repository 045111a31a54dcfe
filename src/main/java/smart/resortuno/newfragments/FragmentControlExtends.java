package smart.resortuno.newfragments;

/**
 * Like FragmentControl, but the option also carries a text value.
 */
public interface FragmentControlExtends {
    void optionTabButtonActionExtends(String tipo, int posicion, String info);
}
