package smart.resortuno.respoke;

/**
 * A chat language on offer: its language code, the chat endpoint of the staff who speak it and
 * its key in the server's answer.
 */
public class Clase_Agent_Available {

	private final String code_language;
	private final String endpointId;
	private final String onlyId;

	public Clase_Agent_Available(String code_language, String endpointId, String onlyId) {
		this.code_language = code_language;
		this.endpointId = endpointId;
		this.onlyId = onlyId;
	}

	public String getCode_language() {
		return code_language;
	}

	public String getendpointId() {
		return endpointId;
	}

	public String getOnlyId() {
		return onlyId;
	}
}
