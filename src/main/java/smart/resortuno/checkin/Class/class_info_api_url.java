/*
 * Holds one option loaded from an API url: its id, its display text and two condition values, one
 * for showing it and one for hiding it. The constructor sets all four and the getters only read
 * them; this class does not evaluate the conditions.
 */
package smart.resortuno.checkin.Class;

/**
 * A value (id and text) of a field whose options come from an API url.
 */
public class class_info_api_url {

    private String id;
    private String value;
    private String showIfConditionEqualTo;
    private String hideIfConditionEqualTo;

    public class_info_api_url(String id, String value, String showIfConditionEqualTo, String hideIfConditionEqualTo) {
        this.id = id;
        this.value = value;
        this.showIfConditionEqualTo = showIfConditionEqualTo;
        this.hideIfConditionEqualTo = hideIfConditionEqualTo;
    }

    public String getHideIfConditionEqualTo() {
        return hideIfConditionEqualTo;
    }

    public String getId() {
        return id;
    }

    public String getShowIfConditionEqualTo() {
        return showIfConditionEqualTo;
    }

    public String getValue() {
        return value;
    }
}
