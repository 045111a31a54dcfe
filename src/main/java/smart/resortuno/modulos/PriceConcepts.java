/*
 * Mutable holder of a final price, a unit price and a pax count, all set by the constructor.
 * PriceFinal is stored as passed and is never computed from PriceUnidad and Pax.
 */
package smart.resortuno.modulos;

public class PriceConcepts {

	private double PriceFinal;
	private double PriceUnidad;
	private int Pax;	
	
	public PriceConcepts(double priceFinal,double priceUnidada,int pax){
		PriceFinal=priceFinal;
		PriceUnidad=priceUnidada;
		Pax=pax;
		
	}
	public double getPriceFinal() {
		return PriceFinal;
	}
	public void setPriceFinal(double pricetotal) {
		this.PriceFinal = pricetotal;
	}

	public double getPriceUnidad() {
		return PriceUnidad;
	}
	public void setPriceUnidad(double priceUnidad) {
		this.PriceUnidad = priceUnidad;
	}
	
	
	public int getPax() {
		return Pax;
	}
	public void setPax(int pax) {
		this.Pax = pax;
	}
}
