package smart.resortuno.modulos;

/**
 * Plain holder for one product type: a double price, an order, an int duration and the server ts
 * string.
 */
public class Products_Item_Type {

	private int id ;
	private int  serviceProduct ;
	private double price ;
	private int typeOrder;
	private String Description ;
	private String ts ; // valor server updated at; seria la fecha de la ultima actualizacion de la table
	private int duration ;
	
	/**
	 * Price sits between serviceProduct and typeOrder. An int passed there still compiles and is
	 * widened to double.
	 */
	public Products_Item_Type(int idint , int serviceProductint , double pricedouble , int typeOrderint
			,  String descriptionString
			, String tsString
			,int durationint) {
		
		
		this.id = idint;
		this.serviceProduct = serviceProductint;
		this.price = pricedouble;
		this.typeOrder = typeOrderint;
		this.Description = descriptionString;
		this.ts = tsString;
		this.duration=durationint;
		
	}
	public int getid() {
		return id;
	}
	public void setid(int ideve) {
		this.id = ideve;
	}
	public int getserviceProduct() {
		return serviceProduct;
	}
	public void setserviceProduct(int id__service) {
		this.serviceProduct = id__service;
	}
	public double getprice() {
		return price;
	}
	/**
	 * Setter parameter names do not match the fields. Each setter still writes the field in its
	 * own name, e.g. setduration(tsString) sets duration.
	 */
	public void setprice(double id_categoryint) {
		this.price = id_categoryint;
	}
	public int gettypeOrder() {
		return typeOrder;
	}
	public void settypeOrder(int product_orderint) {
		this.typeOrder = product_orderint;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String nameString) {
		this.Description = nameString;
	}
	public String getts() {
		return ts;
	}
	public void setts(String descriptionString) {
		this.ts = descriptionString;
	}
	public int getduration() {
		return duration;
	}
	public void setduration(int tsString) {
		this.duration = tsString;
	}
	
}
