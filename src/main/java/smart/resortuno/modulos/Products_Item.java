/*
 * Mutable record for one product. It holds a CMS module number, ids for product, service and
 * category, display order, name, description, server timestamp, currency, preparation time, app
 * icon, and three id lists: images, product types and service turns. Each getter/setter pair works
 * on one field. getimagesString derives a string list from the image ids.
 */
package smart.resortuno.modulos;

import java.util.ArrayList;

public class Products_Item {

	private int cms_module;
	private int id ;
	private int  id_service ;
	private int id_category ;
	private int product_order;
	private String Name ;
	private String Description ;
	private String ts ; // valor server updated at; seria la fecha de la ultima actualizacion de la table
	private  ArrayList<Integer> images ;
	private  ArrayList<Integer> productTypes ;
	private int currency;
	private int preparationTime;
	private  ArrayList<Integer> serviceTurns ;	
	private int appIcon;
	
	/**
	 * Argument order matters: cms_module comes before the product id and appicon is last. Swapping
	 * neighbouring ints compiles silently and lands values in the wrong fields.
	 */
	public Products_Item(int cms_modulei,int ideve , int id__service , int id_categoryint , int product_orderint
			,  String nameString
			, String descriptionString
			, String tsString
			,ArrayList<Integer> imagesList
			,ArrayList<Integer> productTypesList,int currency, int preparationTime, ArrayList<Integer> serviceTurnsList,int appicon) {
		
		
		this.appIcon = appicon;
		this.cms_module= cms_modulei;
		
		this.id = ideve;
		this.id_service = id__service;
		this.id_category = id_categoryint;
		this.product_order = product_orderint;
		this.Name = nameString;
		this.Description = descriptionString;
		this.ts = tsString;
		// The three list arguments are kept by reference. Later changes to the caller's lists are
		// visible through this item.
		this.images = imagesList;
		this.productTypes=productTypesList;
		
		this.currency=currency;
		this.preparationTime=preparationTime;
		this.serviceTurns=serviceTurnsList;
		
		
	}

	public int getAppIcon() {
		return appIcon;
	}

	public void setAppIcon(int appIcon) {
		this.appIcon = appIcon;
	}


	
	public int getCms_module() {
		return cms_module;
	}
	public void setCms_module(int cms_module) {
		this.cms_module = cms_module;
	}
	public int getid() {
		return id;
	}
	public void setid(int ideve) {
		this.id = ideve;
	}
	public int getid_service() {
		return id_service;
	}
	public void setid_service(int id__service) {
		this.id_service = id__service;
	}
	public int getid_category() {
		return id_category;
	}
	public void setid_category(int status) {
		this.id_category = status;
	}
	public int getproduct_order() {
		return product_order;
	}
	public void setproduct_order(int file) {
		this.product_order = file;
	}
	public String getName() {
		return Name;
	}
	public void setName(String time) {
		this.Name = time;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String time) {
		this.Description = time;
	}
	public String getts() {
		return ts;
	}
	public void setts(String time) {
		this.ts = time;
	}
	public ArrayList<Integer> getimages() {
		return images;
	}
	public void setimages(ArrayList<Integer> imagesList) {
		this.images = imagesList;
	}
	
	/**
	 * Returns a new list each call, with each image id turned into a string. For example [5, 9]
	 * becomes ["5", "9"]. A null element becomes "null". A null images field yields an empty list.
	 * Any exception is swallowed, and whatever was added before it is returned.
	 */
	public ArrayList<String> getimagesString() {
		ArrayList<String> ids = new ArrayList<String>();
		try{
		if (this.images != null ){
		    for (int i = 0; i < this.images.size(); i++) {
		    	ids.add(String.valueOf(this.images.get(i)));
		    	}
		}			
		}catch(Exception e){}	
		return ids;				
	}
	
	public ArrayList<Integer> getproductTypes() {
		return productTypes;
	}
	public void setproductTypes(ArrayList<Integer> productTypesList) {
		this.productTypes = productTypesList;
	}
	
	
	public int getCurrency() {
		return currency;
	}
	public void setCurrency(int priceval) {
		this.currency = priceval;
	}
	
	
	public int getPreparationTime() {
		return preparationTime;
	}
	public void setPreparationTime(int preparationTime) {
		this.preparationTime = preparationTime;
	}
	
	public ArrayList<Integer> getServiceTurns() {
		return serviceTurns;
	}
	public void setServiceTurns(ArrayList<Integer> serviceTurnsList) {
		this.serviceTurns = serviceTurnsList;
	}

	
}
