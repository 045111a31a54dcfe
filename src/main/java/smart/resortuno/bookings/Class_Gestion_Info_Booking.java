/*
 * Bundles the parts of one booking entry: display strings, an image string, a button description,
 * a list of comments, a raw JSON string, a numeric status with its text, an order summary and a
 * proposal object. One constructor fills every field and the setters replace single fields
 * afterwards. No method reads one field to derive another, so whoever builds or updates the object
 * must keep status and Text_Status consistent.
 */
package smart.resortuno.bookings;

import java.util.ArrayList;

public class Class_Gestion_Info_Booking {

    /**
     * These empty-string and null initial values never survive construction, because the only
     * constructor assigns every field, including null when null is passed.
     */
    private String Text_Title ="";
    private String Text_SubTitle = "";
    private String Text_Date = "";
    private String Text_Hour = "";
    private String Text_Pax = "";
    private String Text_Extra_Info = "";
    private String Image_Url = "";
    private Class_Gestion_Action_Button class_Gestion_Action_Button = null;
    /**
     * The list is kept by reference, so adding to the list returned by the getter, or to the one
     * passed in, also changes this object's comments.
     */
    private ArrayList<Class_Comment> ArrayListClass_Comment = null;
    private String Json_Info ="";
    private Class_OrderBookings_Sumary class_OrderBookings_Sumary = null;
    private Class_Propousal_Info class_Propousal_Info = null;

    /**
     * Unlike the fields above, status and Text_Status have no initial values, though the
     * constructor sets them too.
     */
    private int status;
    private String Text_Status;

    /**
     * Parameters follow field order except that status and text_Status come before the summary and
     * proposal objects. The seven leading parameters are all String, so a swap among them compiles
     * unnoticed.
     */
    public Class_Gestion_Info_Booking(String text_Title, String text_SubTitle, String text_Date, String text_Hour, String text_Pax, String text_Extra_Info, String image_Url, Class_Gestion_Action_Button class_Gestion_Action_Button, ArrayList<Class_Comment> arrayListClass_Comment, String Json_Info, int status, String text_Status,Class_OrderBookings_Sumary class_OrderBookings_Sumary,Class_Propousal_Info class_Propousal_Info) {
        Text_Title = text_Title;
        Text_SubTitle = text_SubTitle;
        Text_Date = text_Date;
        Text_Hour = text_Hour;
        Text_Pax = text_Pax;
        Text_Extra_Info = text_Extra_Info;
        Image_Url = image_Url;
        this.class_Gestion_Action_Button = class_Gestion_Action_Button;
        ArrayListClass_Comment = arrayListClass_Comment;
        this.Json_Info = Json_Info;
        this.status = status;
        Text_Status = text_Status;
        this.class_OrderBookings_Sumary = class_OrderBookings_Sumary;
        this.class_Propousal_Info = class_Propousal_Info;
    }

    public Class_Propousal_Info getClass_Propousal_Info() {
        return class_Propousal_Info;
    }

    public void setClass_Propousal_Info(Class_Propousal_Info class_Propousal_Info) {
        this.class_Propousal_Info = class_Propousal_Info;
    }

    public Class_OrderBookings_Sumary getClass_OrderBookings_Sumary() {
        return class_OrderBookings_Sumary;
    }

    /**
     * This setter pairs with getClass_OrderBookings_Sumary although its name differs, so a search
     * for the getter's name will not find it.
     */
    public void setClass_Order_Sumary(Class_OrderBookings_Sumary class_OrderBookings_Sumary) {
        this.class_OrderBookings_Sumary = class_OrderBookings_Sumary;
    }

    public ArrayList<Class_Comment> getArrayListClass_Comment() {
        return ArrayListClass_Comment;
    }

    public void setArrayListClass_Comment(ArrayList<Class_Comment> arrayListClass_Comment) {
        ArrayListClass_Comment = arrayListClass_Comment;
    }

    public String getText_Status() {
        return Text_Status;
    }

    public void setText_Status(String text_Status) {
        Text_Status = text_Status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getJson_Info() {
        return Json_Info;
    }

    public void setJson_Info(String json_Info) {
        Json_Info = json_Info;
    }

    public String getText_Title() {
        return Text_Title;
    }

    public void setText_Title(String text_Title) {
        Text_Title = text_Title;
    }

    public String getText_SubTitle() {
        return Text_SubTitle;
    }

    public void setText_SubTitle(String text_SubTitle) {
        Text_SubTitle = text_SubTitle;
    }

    public String getText_Date() {
        return Text_Date;
    }

    public void setText_Date(String text_Date) {
        Text_Date = text_Date;
    }

    public String getText_Hour() {
        return Text_Hour;
    }

    public void setText_Hour(String text_Hour) {
        Text_Hour = text_Hour;
    }

    public String getText_Pax() {
        return Text_Pax;
    }

    public void setText_Pax(String text_Pax) {
        Text_Pax = text_Pax;
    }

    public String getText_Extra_Info() {
        return Text_Extra_Info;
    }

    public void setText_Extra_Info(String text_Extra_Info) {
        Text_Extra_Info = text_Extra_Info;
    }

    public String getImage_Url() {
        return Image_Url;
    }

    public void setImage_Url(String image_Url) {
        Image_Url = image_Url;
    }

    public Class_Gestion_Action_Button getClass_Gestion_Action_Button() {
        return class_Gestion_Action_Button;
    }

    public void setClass_Gestion_Action_Button(Class_Gestion_Action_Button class_Gestion_Action_Button) {
        this.class_Gestion_Action_Button = class_Gestion_Action_Button;
    }
}
