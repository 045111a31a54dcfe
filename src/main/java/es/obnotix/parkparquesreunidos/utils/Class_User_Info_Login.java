/*
 * Carries a login attempt's email, password and a result string as three mutable String fields
 * with no validation. The constructor sets all three, and each getter returns its stored field
 * unchanged.
 */
package es.obnotix.parkparquesreunidos.utils;

public class Class_User_Info_Login {
    private String Email;
    private String Password;
    private String Result_check;


    public Class_User_Info_Login(String Email, String Password, String Result_check) {
        this.Email = Email;
        this.Password = Password;
        this.Result_check = Result_check;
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


    public String getResult_check() {
        return Result_check;
    }

    public void setResult_check(String Result_check) {
        this.Result_check = Result_check;
    }
}
