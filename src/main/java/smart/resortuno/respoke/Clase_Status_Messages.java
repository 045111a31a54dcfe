/*
 * Holds the string tags for chat message states, from sending through confirmation errors, as
 * public static fields that can be compared against a message's status.
 */
package smart.resortuno.respoke;

public class Clase_Status_Messages {
	
	public static String STATUS_SEND = "STATUS_SEND";
	public static String STATUS_RECEIVED = "STATUS_RECEIVED";
	public static String STATUS_CONFIRM = "STATUS_COMFIRM";
	public static String STATUS_ERROR_CONFIRM = "STATUS_ERROR_COMFIRM";
	
	public static String STATUS_SENDING = "STATUS_SENDING";
	public static String STATUS_NO_SEND = "STATUS_NO_SEND";
	public static String STATUS_NO_CHAGE = "STATUS_NO_CHAGE";
	
}
