/*
 * Mutable record for one product category: its id, owning service id, name, display order,
 * description, server timestamp string and a list of image ids. getimagesString is the only method
 * that derives anything. It turns the image ids into strings.
 */
package smart.resortuno.modulos;

import java.util.ArrayList;

public class Product_Categories_Item {

	private int id ;
	private int  id_service ;
	private String category_name ;
	private int categroy_order;
	private String category_description ;
	private String ts ; // valor server updated at; seria la fecha de la ultima actualizacion de la table
	private  ArrayList<Integer> images ;
	
	public Product_Categories_Item(int idint , int id_serviceint , String category_nameString , int categroy_orderint
			,  String category_descriptionString
			, String tsString
			,ArrayList<Integer> imagesarray) {
		
		this.id = idint;
		this.id_service = id_serviceint;
		this.category_name = category_nameString;
		this.categroy_order = categroy_orderint;
		this.category_description = category_descriptionString;
		this.ts = tsString;
		// The list reference is stored, not copied. Changes made through getimages() or by the
		// caller's list show up in this item.
		this.images = imagesarray;
		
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
	public String getcategory_name() {
		return category_name;
	}
	public void setcategory_name(String name) {
		this.category_name = name;
	}
	public int getcategroy_order() {
		return categroy_order;
	}
	public void setcategroy_order(int status) {
		this.categroy_order = status;
	}
	public String getcategory_description() {
		return category_description;
	}
	public void setcategory_description(String file) {
		this.category_description = file;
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
	public void setimages(ArrayList<Integer> imagesarray) {
		this.images = imagesarray;
	}
	
	/**
	 * Builds a fresh list on every call. Each id goes through String.valueOf, so images [3, 17]
	 * give ["3", "17"]. A null element becomes "null", and a null images field gives an empty
	 * list. Any exception is swallowed, and the entries added so far are returned.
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
	
}
