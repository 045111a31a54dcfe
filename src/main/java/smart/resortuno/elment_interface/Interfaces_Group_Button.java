/*
 * Holds the settings of one button in a button group: numeric ids for the button, its action and
 * its view type, a string action id, a ConfigTextParam for its text, a template key, and optional
 * drawable and info fields. The four constructors differ only in which optional fields they fill,
 * and any field a constructor omits keeps its initializer. Getters and setters each read or
 * overwrite a single field with no checks or side effects.
 */
package smart.resortuno.elment_interface;

public class Interfaces_Group_Button {
    /**
     * These initializers are what the getters return when the chosen constructor does not take the
     * field; for example, the six-argument constructor leaves Drawable at -1 and Info_Action at
     * null.
     */
    private int     Drawable                = -1;
    private String  Info_Action             = null;
    private int     Action_drawable         = -1;
    private int     Id_text                 = -1;
    private String  Info_action_drawable    = null;
    private String  Key_Template            = null;
    private int     Id_Button,Action_Button,TypeView;
    private String  Id_Action;
    /**
     * The field has the same name as its type, so Java reads the name as the type in declarations
     * such as the getter's return type, and as this field in expressions such as the assignments
     * below.
     */
    private ConfigTextParam ConfigTextParam;

    public Interfaces_Group_Button(int id_Button, String id_Action,
                                   ConfigTextParam configTextParam, int action_Button, int typeView,String Key_Template) {
        Id_Button = id_Button;
        ConfigTextParam = configTextParam;
        Action_Button = action_Button;
        TypeView = typeView;
        Id_Action = id_Action;
        // The parameter has the same name as the field, so the this prefix is needed here; without
        // it the parameter would be assigned to itself and the field would stay null.
        this.Key_Template = Key_Template;
    }

    /**
     * Fullest form: it fills every field, including Id_text, which no other constructor sets, so
     * it is the only constructor that leaves nothing at its default.
     */
    public Interfaces_Group_Button(int id_Button, String id_Action,
                                   ConfigTextParam configTextParam, int action_Button, String info_Action, int typeView,
                                   int drawable, int action_drawable, String info_action_drawable,int Id_text,String Key_Template) {
        Id_Button = id_Button;
        ConfigTextParam = configTextParam;
        Action_Button = action_Button;
        Info_Action = info_Action;
        TypeView = typeView;
        Id_Action = id_Action;
        Drawable = drawable;
        Action_drawable = action_drawable;
        Info_action_drawable = info_action_drawable;
        this.Id_text = Id_text;
        this.Key_Template = Key_Template;
    }

    /**
     * Same as the fullest form but without Id_text, which therefore stays -1 unless setId_text is
     * called later.
     */
    public Interfaces_Group_Button(int id_Button, String id_Action,
                                   ConfigTextParam configTextParam, int action_Button, String info_Action, int typeView,
                                   int drawable, int action_drawable, String info_action_drawable,String Key_Template) {
        Id_Button = id_Button;
        ConfigTextParam = configTextParam;
        Action_Button = action_Button;
        Info_Action = info_Action;
        TypeView = typeView;
        Id_Action = id_Action;
        Drawable = drawable;
        Action_drawable = action_drawable;
        Info_action_drawable = info_action_drawable;
        this.Key_Template = Key_Template;
    }

    /**
     * Adds Info_Action to the shortest form; the three drawable-related fields keep -1, -1 and
     * null, and Id_text keeps -1.
     */
    public Interfaces_Group_Button(int id_Button, String id_Action,
                                   ConfigTextParam configTextParam, int action_Button, String info_Action, int typeView,String Key_Template) {
        Id_Button = id_Button;
        ConfigTextParam = configTextParam;
        Action_Button = action_Button;
        Info_Action = info_Action;
        TypeView = typeView;
        Id_Action = id_Action;
        this.Key_Template = Key_Template;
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

    /**
     * Returns the stored reference itself, so changes made through it are also seen by this
     * object.
     */
    public ConfigTextParam  getConfigTextParam() {
        return ConfigTextParam;
    }

    public void setConfigTextParam(ConfigTextParam  configTextParam) {
        ConfigTextParam = configTextParam;
    }

    public int getAction_Button() {
        return Action_Button;
    }

    public void setAction_Button(int action_Button) {
        Action_Button = action_Button;
    }

    public String getKey_Template() {
        return Key_Template;
    }

    public void setKey_Template(String key_Template) {
        Key_Template = key_Template;
    }
}
