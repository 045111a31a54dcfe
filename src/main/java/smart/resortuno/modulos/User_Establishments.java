/*
 * Holds one stay of a user at an establishment: hotel id, user type, room, check-in and check-out
 * text, and a client id. Apart from getYear_CheckIn, which derives a year string from the check-in
 * text, each member stores or returns a field as given.
 */
package smart.resortuno.modulos;

public class User_Establishments {

    private Integer
            Id_Hotel;

    private int CliId;

    private String
            User_Type,User_Room,User_CheckIn,User_CheckOut,Year_CheckIn;


    /**
     * CliId arrives as an Integer and is unboxed into an int field, so passing null throws
     * NullPointerException here.
     */
    public User_Establishments(Integer Id_Hotel,String User_Type,String User_CheckIn,String User_CheckOut,String User_Room,Integer CliId) {
        this.Id_Hotel = Id_Hotel;
        this.User_Type = User_Type;
        this.User_CheckIn = User_CheckIn;
        this.User_CheckOut = User_CheckOut;
        this.User_Room = User_Room;
        this.CliId = CliId;

    }

    public int getCliId() {
        return CliId;
    }
    /**
     * Returns the text before the first hyphen of User_CheckIn, which is the year part for
     * year-month-day text. Text with no hyphen comes back whole, and a null check-in throws
     * NullPointerException.
     */
    public String getYear_CheckIn() {
        String year=(User_CheckIn.split("-")[0]);
        return year;
    }

    public void setCliId(int cliId) {
        CliId = cliId;
    }

    public Integer getId_Hotel() {
        return Id_Hotel;
    }

    public void setId_Hotel(Integer id_Hotel) {
        Id_Hotel = id_Hotel;
    }

    public String getUser_Type() {
        return User_Type;
    }

    public void setUser_Type(String user_Type) {
        User_Type = user_Type;
    }

    public String getUser_CheckIn() {
        return User_CheckIn;
    }

    public void setUser_CheckIn(String user_CheckIn) {
        User_CheckIn = user_CheckIn;
    }

    public String getUser_CheckOut() {
        return User_CheckOut;
    }

    public void setUser_CheckOut(String user_CheckOut) {
        User_CheckOut = user_CheckOut;
    }

    public String getUser_Room() {
        return User_Room;
    }

    public void setUser_Room(String user_Room) {
        User_Room = user_Room;
    }
}
