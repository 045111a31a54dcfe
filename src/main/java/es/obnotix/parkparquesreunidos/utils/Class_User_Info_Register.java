/*
 * Carries registration form values as eight mutable String fields. One constructor sets them, and
 * plain accessors read or replace them, with no checking or conversion between them.
 */
package es.obnotix.parkparquesreunidos.utils;

public class Class_User_Info_Register {

    private String Email;
    private String Password;
    private String Name;
    /**
     * Date and Date_shows are stored independently, and so are Gender and Gender_shows. Nothing
     * here keeps the two of a pair consistent, so a caller that updates one must update the other.
     */
    private String Date;
    private String Date_shows;

    private String Gender;
    private String Result_check;
    private String Gender_shows;


    /**
     * Parameter order differs from field order: Gender_shows comes before Result_check. All eight
     * parameters are Strings, so a swapped argument compiles and is stored in the wrong field.
     */
    public Class_User_Info_Register(String Email, String Password, String Name, String Date, String Date_shows, String Gender, String Gender_shows,String Result_check) {
        this.Email = Email;
        this.Password = Password;
        this.Name = Name;
        this.Date = Date;
        this.Date_shows = Date_shows;
        this.Gender = Gender;
        this.Result_check = Result_check;
        this.Gender_shows = Gender_shows;
    }

    public String getGender_shows() {
        return Gender_shows;
    }

    public void setGender_shows(String Gender_shows) {
        this.Gender_shows = Gender_shows;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public String getDate_shows() {
        return Date_shows;
    }

    public void setDate_shows(String Date_shows) {
        this.Date_shows = Date_shows;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String Gender) {
        this.Gender = Gender;
    }

    public String getResult_check() {
        return Result_check;
    }

    public void setResult_check(String Result_check) {
        this.Result_check = Result_check;
    }
}
