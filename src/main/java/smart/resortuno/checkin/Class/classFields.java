/*
 * Links one request field of the check-in form to the screen. It records the form id, form type
 * and step the field belongs to, its group, and the int ids of the views that display it: text,
 * placeholder, error line, error text, content container and scroll view. All values are fixed in
 * the constructor, and the getters return those view ids so callers can look up the matching
 * views.
 */
package smart.resortuno.checkin.Class;

/**
 * A field of the check-in form on screen: its request field, form and step, and the ids of the views that show it.
 */
public class classFields {

    private int groupId;
    /**
     * fieldValue and validated are stored but have no getter here; the value that can change lives
     * in requestFields_, which has a setter.
     */
    private String fieldValue;
    /**
     * The request field this screen field displays; the reference is shared, so a value set
     * through it is visible to every holder of the same object.
     */
    private requestFields requestFields_;
    private String formId;
    private String formType;
    private int formStepId;
    private int textId;
    private int errorLineId;
    private String type;
    private int id_content_general;
    private int errorTextId;
    private boolean validated;
    private int id_scrollview;
    private int placeholderId;

    /**
     * Takes fourteen values in field order, many of them ints; two view ids passed in swapped
     * order still compile and only show up as the wrong view at runtime.
     */
    public classFields(int groupId, String fieldValue, requestFields requestFields_, String formId, String formType, int formStepId, int textId, int errorLineId, String type, int id_content_general, int errorTextId, boolean validated, int id_scrollview, int placeholderId) {
        this.groupId = groupId;
        this.fieldValue = fieldValue;
        this.requestFields_ = requestFields_;
        this.formId = formId;
        this.formType = formType;
        this.formStepId = formStepId;
        this.textId = textId;
        this.errorLineId = errorLineId;
        this.type = type;
        this.id_content_general = id_content_general;
        this.errorTextId = errorTextId;
        this.validated = validated;
        this.id_scrollview = id_scrollview;
        this.placeholderId = placeholderId;
    }

    public int getErrorLineId() {
        return errorLineId;
    }

    public int getErrorTextId() {
        return errorTextId;
    }

    public int getFormStepId() {
        return formStepId;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getId_content_general() {
        return id_content_general;
    }

    public int getId_scrollview() {
        return id_scrollview;
    }

    public int getPlaceholderId() {
        return placeholderId;
    }

    public requestFields getRequestFields_() {
        return requestFields_;
    }

    public int getTextId() {
        return textId;
    }

    public String getType() {
        return type;
    }
}
