/*
 * Holds the same button settings as Interfaces_Group_Button, but with a plain string attribute
 * parameter in place of the text configuration object and no template key. The four constructors
 * build up in steps, each adding parameters to the previous one: the base fields, then
 * Info_Action, then the drawable, drawable action and drawable info, then Id_text. Whatever a
 * constructor does not take keeps its initializer, -1 for the ints and null for the strings, and
 * each accessor reads or overwrites one field without checks.
 */
package smart.resortuno.elment_interface;

public class Interfaces_Group_Button_attribute {
    /**
     * These are the defaults the getters return when the constructor used did not receive the
     * field; for example, the five-argument constructor leaves all five of them unset.
     */
    private int     Drawable                = -1;
    private String  Info_Action             = null;
    private int     Action_drawable         = -1;
    private int     Id_text                 = -1;
    private String  Info_action_drawable    = null;
    private int     Id_Button,Action_Button,TypeView;
    /**
     * AttributeParam is stored exactly as given, with no parsing, and is null if the caller passes
     * null.
     */
    private String  Id_Action,AttributeParam;

    public Interfaces_Group_Button_attribute(int id_Button, String id_Action,
                                   String attributeParam, int action_Button, int typeView) {
        Id_Button = id_Button;
        AttributeParam = attributeParam;
        Action_Button = action_Button;
        TypeView = typeView;
        Id_Action = id_Action;
    }

    /**
     * Adds only Info_Action, so the drawable fields and Id_text stay at -1 or null.
     */
    public Interfaces_Group_Button_attribute(int id_Button, String id_Action,
                                   String attributeParam, int action_Button, String info_Action, int typeView) {
        Id_Button = id_Button;
        AttributeParam = attributeParam;
        Action_Button = action_Button;
        Info_Action = info_Action;
        TypeView = typeView;
        Id_Action = id_Action;
    }

    /**
     * Sets every field except Id_text, so getId_text returns -1 for objects built here unless
     * setId_text is called.
     */
    public Interfaces_Group_Button_attribute(int id_Button, String id_Action,
                                   String attributeParam, int action_Button, String info_Action, int typeView,
                                   int drawable, int action_drawable, String info_action_drawable) {
        Id_Button = id_Button;
        AttributeParam = attributeParam;
        Action_Button = action_Button;
        Info_Action = info_Action;
        TypeView = typeView;
        Id_Action = id_Action;
        Drawable = drawable;
        Action_drawable = action_drawable;
        Info_action_drawable = info_action_drawable;
    }
    /**
     * This is the only constructor that sets Id_text. The assignment uses this to reach past the
     * parameter of the same name; without it the parameter would be written back to itself and the
     * field would stay -1.
     */
    public Interfaces_Group_Button_attribute(int id_Button, String id_Action,
                                             String attributeParam, int action_Button, String info_Action, int typeView,
                                             int drawable, int action_drawable, String info_action_drawable,int Id_text) {
        Id_Button = id_Button;
        AttributeParam = attributeParam;
        Action_Button = action_Button;
        Info_Action = info_Action;
        TypeView = typeView;
        Id_Action = id_Action;
        Drawable = drawable;
        Action_drawable = action_drawable;
        Info_action_drawable = info_action_drawable;
        this.Id_text = Id_text;
    }

    public int getId_text() {
        return Id_text;
    }

    public void setId_text(int id_text) {
        Id_text = id_text;
    }

    public String getInfo_action_drawable() {
        return Info_action_drawable;
    }

    public void setInfo_action_drawable(String info_action_drawable) {
        Info_action_drawable = info_action_drawable;
    }

    public int getAction_drawable() {
        return Action_drawable;
    }

    public void setAction_drawable(int action_drawable) {
        Action_drawable = action_drawable;
    }

    public int getDrawable() {
        return Drawable;
    }

    public void setDrawable(int drawable) {
        Drawable = drawable;
    }

    public String getId_Action() {
        return Id_Action;
    }

    public void setId_Action(String id_Action) {
        Id_Action = id_Action;
    }

    public int getTypeView() {
        return TypeView;
    }

    public void setTypeView(int typeView) {
        TypeView = typeView;
    }

    public String getInfo_Action() {
        return Info_Action;
    }

    public void setInfo_Action(String info_Action) {
        Info_Action = info_Action;
    }

    public int getId_Button() {
        return Id_Button;
    }

    public void setId_Button(int id_Button) {
        Id_Button = id_Button;
    }

    public String getAttributeParam() {
        return AttributeParam;
    }

    public void setAttributeParam(String attributeParam) {
        AttributeParam = attributeParam;
    }

    public int getAction_Button() {
        return Action_Button;
    }

    public void setAction_Button(int action_Button) {
        Action_Button = action_Button;
    }
}
