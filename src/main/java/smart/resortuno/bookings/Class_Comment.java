/*
 * Holds one comment entry as three values: an image string, an int user type and the comment text.
 * The constructor sets all three together and each setter replaces one later; nothing is checked,
 * so null strings and any int are kept as given.
 */
package smart.resortuno.bookings;

public class Class_Comment {

    private  String Image_Comment;
    private int Type_User;
    private String Text_Comment;

    public Class_Comment(String Image_Comment, int Type_User, String Text_Comment) {
        this.Image_Comment = Image_Comment;
        this.Type_User = Type_User;
        this.Text_Comment = Text_Comment;
    }

    public String getImage_Comment() {
        return Image_Comment;
    }

    public void setImage_Comment(String image_Comment) {
        Image_Comment = image_Comment;
    }

    public int getType_User() {
        return Type_User;
    }

    public void setType_User(int type_User) {
        Type_User = type_User;
    }

    public String getText_Comment() {
        return Text_Comment;
    }

    public void setText_Comment(String text_Comment) {
        Text_Comment = text_Comment;
    }
}
