/*
 * Pairs a String Key with an int id; the constructor and setters store the values as given,
 * without checks.
 */
package smart.resortuno.modulos;

public class Clase_Macara_Imagen
{
	private String Key;
	private int id;

	public Clase_Macara_Imagen(String key, int id) {
		Key = key;
		this.id = id;
	}

	public String getKey() {
		return Key;
	}

	public void setKey(String key) {
		Key = key;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
