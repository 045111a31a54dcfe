/*
 * Chooses layout variants from a view style: getVista returns VISTA_SR1_1, and the crop type
 * follows from comparing that with VISTA_SR1_0.
 */
package smart.resortuno.lib;

public class FuncionesVistas {
	
	public static int VISTA_SR1_0 = 0;
	public static int VISTA_SR1_1 = 1;
	
	public static int getVista(){
		return VISTA_SR1_1;
	}
	
	/**
	 * getVista always returns VISTA_SR1_1, so the result is 5.
	 */
	public static int getTipoCropFotoMenuLateral(){
		
		int resultado = 5;
		
		if ( getVista() == VISTA_SR1_0)
			resultado = 2;
		else 
			resultado = 5;
		
		return resultado;
	}

}
