/*
 * Describes one button as a label, two int codes and a visibility flag. It is filled by one
 * constructor call and changed field by field through setters; the class gives the codes no
 * meaning and checks none of the values.
 */
package smart.resortuno.bookings;

public class Class_Gestion_Action_Button {

    private String Text_Button;
    private int  Action_Button;
    private boolean Visible_Button;
    private int Type_Button;



    /**
     * Arguments run text, action, visible, type, so the two int codes are told apart only by
     * position and swapping them still compiles.
     */
    public Class_Gestion_Action_Button(String Text_Button, int Action_Button, boolean Visible_Button, int Type_Button) {
        this.Text_Button = Text_Button;
        this.Action_Button = Action_Button;
        this.Visible_Button = Visible_Button;
        this.Type_Button = Type_Button;
    }

    public int getType_Button() {
        return Type_Button;
    }

    public void setType_Button(int type_Button) {
        Type_Button = type_Button;
    }

    public boolean isVisible_Button() {
        return Visible_Button;
    }

    public void setVisible_Button(boolean visible_Button) {
        Visible_Button = visible_Button;
    }

    public String getText_Button() {
        return Text_Button;
    }

    public void setText_Button(String text_Button) {
        Text_Button = text_Button;
    }

    public int getAction_Button() {
        return Action_Button;
    }

    public void setAction_Button(int action_Button) {
        Action_Button = action_Button;
    }
}
