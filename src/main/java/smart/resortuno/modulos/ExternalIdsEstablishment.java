/*
 * Pairs an int external system code with a string identifier as a mutable value object.
 */
package smart.resortuno.modulos;

public class ExternalIdsEstablishment {
	
	private int externalSystem;
	private String identifier;
	
	/**
	 * Leaves the system code at 0 and the identifier null until the setters are called.
	 */
	public ExternalIdsEstablishment() {
	}
	
	public ExternalIdsEstablishment(int externalSystem, String identifier) {
		this.setExternalSystem(externalSystem);
		this.setIdentifier(identifier);
	}

	public int getExternalSystem() {
		return externalSystem;
	}

	public void setExternalSystem(int externalSystem) {
		this.externalSystem = externalSystem;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}
}
