/*
 * Holds one room-service order line: ids for the item, combo and product type, a quantity with
 * unit and total price, a display name, a description and a preparation time, plus a second
 * quantity kept apart from the first. Each field has a plain getter and setter. The total price is
 * the only value the class works out itself, and it does so on every read.
 */
package smart.resortuno.lib;

public class Class_Room_Services 
{
	private int Id;
	private int Type_Product;
	private int Combo_Id;
	private int Product_Id;
	private int Product_Type_Id;
	private int Quantity;
	private double Price_Unit;
	private double Price_Total;
	private String Name_Product;
	private String Desc_Product;
	private int Preparation_Time;
	private int QuantityAux;
		
	
	/**
	 * QuantityAux is not among the arguments, so it starts at 0 until setQuantityAux is called.
	 */
	public Class_Room_Services(int id,int type_product,int combo_id,int product_id,int product_type_id,
			int quantity,double price_unit,double price_total,String name_product, String desc_producto,
			int preparation_time)
	{
		this.Id = id;
		this.Type_Product = type_product;
		this.Combo_Id = combo_id;
		this.Product_Id = product_id;
		this.Product_Type_Id = product_type_id;
		this.Quantity = quantity;
		this.Price_Unit = price_unit;
		this.Price_Total = price_total;
		this.Name_Product = name_product;
		this.Preparation_Time = preparation_time;
		this.Desc_Product = desc_producto;
	}
	
	
	
	public int getPreparation_Time() {
		return Preparation_Time;
	}



	public void setPreparation_Time(int preparation_Time) {
		this.Preparation_Time = preparation_Time;
	}



	public int getId() {
		return Id;
	}



	public void setId(int id) {
		this.Id = id;
	}



	public int getType_Product() {
		return Type_Product;
	}



	public void setType_Product(int type_Product) {
		this.Type_Product = type_Product;
	}



	public int getCombo_Id() {
		return Combo_Id;
	}



	public void setCombo_Id(int combo_Id) {
		this.Combo_Id = combo_Id;
	}



	public int getProduct_Id() {
		return Product_Id;
	}



	public void setProduct_Id(int product_Id) {
		this.Product_Id = product_Id;
	}



	public int getProduct_Type_Id() {
		return Product_Type_Id;
	}



	public void setProduct_Type_Id(int product_Type_Id) {
		this.Product_Type_Id = product_Type_Id;
	}



	public int getQuantity() {
		return Quantity;
	}



	public void setQuantity(int quantity) {
		this.Quantity = quantity;
	}



	public double getPrice_Unit() {
		return Price_Unit;
	}



	public void setPrice_Unit(double price_Unit) {
		this.Price_Unit = price_Unit;
	}



	/**
	 * Overwrites the stored total with Price_Unit * Quantity before returning it, so a total
	 * passed to the constructor or setPrice_Total is replaced on the next read; e.g. unit 2.5 and
	 * quantity 3 return 7.5.
	 */
	public double getPrice_Total() {
		this.Price_Total = Price_Unit * Quantity;
		return Price_Total;
	}



	public void setPrice_Total(double price_Total) {
		this.Price_Total = price_Total;
	}



	public String getName_Product() {
		return Name_Product;
	}



	public void setName_Product(String name_Product) {
		this.Name_Product = name_Product;
	}



	public String getDesc_Product() {
		return Desc_Product;
	}



	public void setDesc_Product(String desc_Product) {
		this.Desc_Product = desc_Product;
	}
	/**
	 * QuantityAux does not feed getPrice_Total. CustomPickerAndroid writes the counter here
	 * instead of into Quantity when its viene_de_roomservices flag is true.
	 */
	public int getQuantityAux()
	{
		return QuantityAux; 
	}
	public void setQuantityAux(int quantity)
	{
		this.QuantityAux=quantity;
	}
	
}
