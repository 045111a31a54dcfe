package smart.resortuno.checkin.Interfaces;

/**
 * Called by the signature library when the signed document changes state ("SEND_PDF" when it is
 * ready to send, with its file path and bytes).
 */
public interface Listener_Sign_Library {

    void onResponseSign(String state, String path, int status, byte[] document);
}
