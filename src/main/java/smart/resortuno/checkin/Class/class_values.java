/*
 * Holds one selectable option of a check-in field: an id, a label and two condition strings for
 * showing or hiding it. It mirrors class_info_api_url except that the text is called label. Values
 * are fixed at construction, and nothing here evaluates the conditions.
 */
package smart.resortuno.checkin.Class;

/**
 * An option (id and label) of a check-in field.
 */
public class class_values {

    private String id;
    private String label;
    private String showIfConditionEqualTo;
    private String hideIfConditionEqualTo;

    public class_values(String id, String label, String showIfConditionEqualTo, String hideIfConditionEqualTo) {
        this.id = id;
        this.label = label;
        this.showIfConditionEqualTo = showIfConditionEqualTo;
        this.hideIfConditionEqualTo = hideIfConditionEqualTo;
    }

    public String getHideIfConditionEqualTo() {
        return hideIfConditionEqualTo;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getShowIfConditionEqualTo() {
        return showIfConditionEqualTo;
    }
}
