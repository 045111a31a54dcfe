/*
 * Pairs a chat endpoint id with a display name, both public fields that also have plain getters
 * and setters.
 */
package smart.resortuno.respoke;

public class Clase_CMS_User {
	
	public String EndpointId;
	public String Name;
	
	public Clase_CMS_User(String EndpointId, String Name) {
		
		this.EndpointId = EndpointId;
		this.Name = Name;
		
	}
	
	public String getEndpointId() {
		return EndpointId;
	}



	public void setEndpointId(String endpointId) {
		EndpointId = endpointId;
	}



	public String getName() {
		return Name;
	}



	public void setName(String name) {
		Name = name;
	}

}
