package smart.resortuno.interfaces;

/**
 * Receives the answer of a booking request, with the module and the state it was made for.
 */
public interface NetworkInterfaceBooking {
    void onResponseBooking(int success, String response, int whoIsCalling, int modulo, int estado);
}
