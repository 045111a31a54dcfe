/*
 * Mutable record for one product type. It holds its id, the product it belongs to
 * (serviceProduct), price, display order, description, server timestamp and a duration. The
 * constructor sets all seven fields and each getter/setter pair handles one of them.
 */
package smart.resortuno.modulos;

public class Products_Item_Type {

	private int id ;
	private int  serviceProduct ;
	private double price ;
	private int typeOrder;
	private String Description ;
	private String ts ; // valor server updated at; seria la fecha de la ultima actualizacion de la table
	private int duration ;
	
	public Products_Item_Type(int idint , int serviceProductint , double pricedouble , int typeOrderint
			,  String descriptionString
			, String tsString
			,int durationint) {
		
		
		this.id = idint;
		this.serviceProduct = serviceProductint;
		// The price is kept as a double, so amounts that are not exact binary fractions carry
		// rounding error into any sums made from it.
		this.price = pricedouble;
		this.typeOrder = typeOrderint;
		this.Description = descriptionString;
		this.ts = tsString;
		this.duration=durationint;
		
	}
	public int getid() {
		return id;
	}
	public void setid(int idint) {
		this.id = idint;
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
	 * Each setter writes the field in its own name, e.g. setduration(durationint) sets
	 * duration.
	 */
	public void setprice(double pricedouble) {
		this.price = pricedouble;
	}
	public int gettypeOrder() {
		return typeOrder;
	}
	public void settypeOrder(int typeOrderint) {
		this.typeOrder = typeOrderint;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String descriptionString) {
		this.Description = descriptionString;
	}
	public String getts() {
		return ts;
	}
	public void setts(String tsString) {
		this.ts = tsString;
	}
	public int getduration() {
		return duration;
	}
	public void setduration(int durationint) {
		this.duration = durationint;
	}
	
}
