/*
 * Describes one field the check-in form asks for. It holds the field's group number, name, text,
 * current value, icon, optional flag, placeholder and type. It also keeps a url with textField and
 * valueField, a list of fixed options as class_values, a list of required field names, helper text
 * and action, and a hide condition field. Everything is set by the constructor, and fieldValue is
 * the only value that can change afterwards, through setFieldValue.
 */
package smart.resortuno.checkin.Class;

import java.util.ArrayList;

/**
 * A field the check-in form requests ("requestFields").
 */
public class requestFields {

    private int fieldGroup;
    private String fieldName;
    private String fieldText;
    private String fieldValue;
    private String iconKey;
    /**
     * Read through getOptional rather than an is-prefixed getter, unlike stringFieldValue, which
     * uses isStringFieldValue.
     */
    private boolean optional;
    private String placeholder;
    private String type;
    private String url;
    /**
     * List of field names kept by reference; the getter hands out this same list, not a copy.
     */
    private ArrayList<String> arrayRequiredField;
    private String textField;
    private String valueField;
    private String label;
    /**
     * Fixed options of the field; each may carry show or hide condition values, which are not
     * evaluated in this class.
     */
    private ArrayList<class_values> arrayListclass_values;
    private String helperText;
    private String helperAction;
    private String hideConditionField;
    /**
     * Flag stored as passed in and read through isStringFieldValue; this class does not use it,
     * and fieldValue is always held as a String whatever the flag says.
     */
    private boolean stringFieldValue;

    /**
     * Takes eighteen values in field order; label is stored but has no getter, so it cannot be
     * read back through this class.
     */
    public requestFields(int fieldGroup, String fieldName, String fieldText, String fieldValue, String iconKey, boolean optional, String placeholder, String type, String url, ArrayList<String> arrayRequiredField, String textField, String valueField, String label, ArrayList<class_values> arrayListclass_values, String helperText, String helperAction, String hideConditionField, boolean stringFieldValue) {
        this.fieldGroup = fieldGroup;
        this.fieldName = fieldName;
        this.fieldText = fieldText;
        this.fieldValue = fieldValue;
        this.iconKey = iconKey;
        this.optional = optional;
        this.placeholder = placeholder;
        this.type = type;
        this.url = url;
        this.arrayRequiredField = arrayRequiredField;
        this.textField = textField;
        this.valueField = valueField;
        this.label = label;
        this.arrayListclass_values = arrayListclass_values;
        this.helperText = helperText;
        this.helperAction = helperAction;
        this.hideConditionField = hideConditionField;
        this.stringFieldValue = stringFieldValue;
    }

    public ArrayList<class_values> getArrayListclass_values() {
        return arrayListclass_values;
    }

    public ArrayList<String> getArrayRequiredField() {
        return arrayRequiredField;
    }

    public int getFieldGroup() {
        return fieldGroup;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getFieldText() {
        return fieldText;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public String getHelperAction() {
        return helperAction;
    }

    public String getHelperText() {
        return helperText;
    }

    public String getHideConditionField() {
        return hideConditionField;
    }

    public String getIconKey() {
        return iconKey;
    }

    public boolean getOptional() {
        return optional;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getTextField() {
        return textField;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getValueField() {
        return valueField;
    }

    public boolean isStringFieldValue() {
        return stringFieldValue;
    }

    /**
     * The only mutator of the class. It replaces the value with no check, so null or an empty
     * string is stored as given, and because forms share this object every holder sees the new
     * value.
     */
    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }
}
