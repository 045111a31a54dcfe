package smart.resortuno.update;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * The establishment node being brought up to date by an update, and whether it may be saved:
 * a step that fails clears update, and then nothing is written.
 */
public class ClaseUpdate {

    private boolean update;
    private JsonNode jsonNode;

    public ClaseUpdate(boolean update, JsonNode jsonNode) {
        this.update = update;
        this.jsonNode = jsonNode;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public JsonNode getJsonNode() {
        return jsonNode;
    }

    public void setJsonNode(JsonNode jsonNode) {
        this.jsonNode = jsonNode;
    }
}
