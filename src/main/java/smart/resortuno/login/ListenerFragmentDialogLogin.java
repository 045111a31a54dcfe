package smart.resortuno.login;

/**
 * Receives the data entered in the external login dialog: room (or name), last name (or room),
 * check-in and check-out dates, whether the dialog ended with a login, the gateway code and the
 * auto-login password.
 */
public interface ListenerFragmentDialogLogin {
    void onFinishEditDialog(String edit1, String edit2, String check_in, String check_out, boolean answer, String type_auth, String autologin_password);
}
