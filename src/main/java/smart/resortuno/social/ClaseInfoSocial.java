package smart.resortuno.social;

/**
 * Plain holder for a social post's seven text fields.
 */
public class ClaseInfoSocial {
	
	private String Name="";
	
	private String Message="";
	
	private String Caption="";
	
	private String Description="";
	
	private String Link="";
	
	private String Picture="";
	
	private String Tipo="";
	
	/**
	 * @param name
	 * @param message
	 * @param caption
	 * @param description
	 * @param link
	 * @param picture
	 * @param tipo
	 */
	public ClaseInfoSocial(String name, String message, String caption,
			String description, String link, String picture, String tipo) {
		// The constructor assigns arguments as given, so passing null replaces the "" defaults.
		super();
		Name = name;
		Message = message;
		Caption = caption;
		Description = description;
		Link = link;
		Picture = picture;
		Tipo = tipo;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return Name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		// Setters have no validation; null and empty values are stored unchanged.
		Name = name;
	}
	/**
	 * @return the message
	 */
	public String getMessage() {
		return Message;
	}
	/**
	 * @param message the message to set
	 */
	public void setMessage(String message) {
		Message = message;
	}
	/**
	 * @return the caption
	 */
	public String getCaption() {
		return Caption;
	}
	/**
	 * @param caption the caption to set
	 */
	public void setCaption(String caption) {
		Caption = caption;
	}
	/**
	 * @return the description
	 */
	public String getDescription() {
		return Description;
	}
	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		Description = description;
	}
	/**
	 * @return the link
	 */
	public String getLink() {
		return Link;
	}
	/**
	 * @param link the link to set
	 */
	public void setLink(String link) {
		Link = link;
	}
	/**
	 * @return the picture
	 */
	public String getPicture() {
		return Picture;
	}
	/**
	 * @param picture the picture to set
	 */
	public void setPicture(String picture) {
		Picture = picture;
	}
	/**
	 * @return the tipo
	 */
	public String getTipo() {
		return Tipo;
	}
	/**
	 * @param tipo the tipo to set
	 */
	public void setTipo(String tipo) {
		Tipo = tipo;
	}

}
