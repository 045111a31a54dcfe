/*
 * Holds one point of interest's module, item, name, category, analytics title, photo and
 * coordinates as strings, filled by the constructor or by single setters, with no checks on any
 * value.
 */
package smart.resortuno.modulos;

/**
 * Plain holder whose fields are all strings, coordinates included, so callers must parse latitud
 * and longitud themselves.
 */
public class POISShedule {
	
	/**
	 * Kept as a String, while Navegacion keeps its module number as an int, so matching the two
	 * needs a parse.
	 */
	private String Modulo;
	private String Item;
	private String Name;
	private String Category;
	private String titulo_analytics;
	private String photo;	
	private String longitud;
	private String latitud;

	
	
	/**
	 * Longitude comes before latitude here, the reverse of the field order. The first argument
	 * becomes Modulo.
	 */
	public POISShedule(String string, String item, String title,
			String category, String analytics, String foto, String lon, String lat) {
		this.Modulo = string;
		this.Item = item;
		this.Name = title;
		this.Category = category;
		this.titulo_analytics = analytics;
		this.photo = foto;
		this.longitud=lon;
		this.latitud=lat;

	}
	public String getModulo() {
		return Modulo;
	}
	public void setModulo(String modulo) {
		this.Modulo = modulo;
	}
	public String getItem() {
		return Item;
	}
	public void setItem(String item) {
		this.Item = item;
	}
	public String getName() {
		return Name;
	}
	/**
	 * The parameter is named titulo but the value goes to Name.
	 */
	public void setName(String titulo) {
		this.Name = titulo;
	}
	public String getCategory() {
		return Category;
	}
	/**
	 * The parameter is named comentario but the value goes to Category.
	 */
	public void setCategory(String comentario) {
		this.Category = comentario;
	}
	public String getTitulo_analytics() {
		return titulo_analytics;
	}
	/**
	 * Also takes a parameter named comentario; here it sets titulo_analytics.
	 */
	public void setTitulo_analytics(String comentario) {
		this.titulo_analytics = comentario;
	}
	
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String foto) {
		this.photo = foto;
	}
	
	public String getLongitud() {
		return longitud;
	}
	public void setLongitud(String longitud) {
		this.longitud = longitud;
	}
	
	
	public String getLatitud() {
		return latitud;
	}
	public void setLatitud(String latitud) {
		this.latitud = latitud;
	}
	

}
