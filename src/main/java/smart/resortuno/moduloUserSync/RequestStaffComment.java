package smart.resortuno.moduloUserSync;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * One comment of a request: its date key ("yyyy-MM-dd HH:mm:ss"), message and status.
 */
public class RequestStaffComment {

    private String date;
    private String message;
    private int status;
    private JsonNode node;

    public RequestStaffComment(String date, String message, int status, JsonNode node) {
        this.date = date;
        this.message = message;
        this.status = status;
        this.node = node;
    }

    public String getDate() {
        return date;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
