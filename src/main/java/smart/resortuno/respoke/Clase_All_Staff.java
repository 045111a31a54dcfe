package smart.resortuno.respoke;

import java.util.ArrayList;

/**
 * A staff member who can be chatted with: chat endpoint id, display name and spoken languages.
 */
public class Clase_All_Staff {

	private final String endpointId;
	private final String name;
	private final ArrayList<String> speaksLanguages;

	public Clase_All_Staff(String endpointId, String name, ArrayList<String> speaksLanguages) {
		this.endpointId = endpointId;
		this.name = name;
		this.speaksLanguages = speaksLanguages != null ? speaksLanguages : new ArrayList<String>();
	}

	public String getEndpointId() {
		return endpointId;
	}

	public String getName() {
		return name;
	}

	public ArrayList<String> getSpeaksLanguages() {
		return speaksLanguages;
	}
}
