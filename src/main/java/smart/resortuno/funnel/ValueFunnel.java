package smart.resortuno.funnel;

/**
 * One option of a booking form picker: the value sent and the label shown.
 */
public class ValueFunnel {

    private String value;
    private String label;

    public ValueFunnel(String value, String label) {
        this.value = value;
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
