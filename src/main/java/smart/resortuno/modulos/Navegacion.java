package smart.resortuno.modulos;

import java.util.TreeMap;

/**
 * One navigation entry: a module number, an animation selector and a sorted map of string
 * parameters. The map is kept by reference, so changes made here are seen by whoever passed it in.
 */
public class Navegacion {

	private int Modulo = 0;
	private int Animacion = 0; // NUMERO PARA SABER QUE TIPO DE ANIMACION ARRANCARA
	
	private TreeMap<String, String> param; 

	public Navegacion(int modulo, int animacion, TreeMap<String, String> param) {
		Modulo = modulo;
		Animacion = animacion;
		this.param = param;
	}
	
	public int Modulo() {
		return Modulo;
	}
	public void setModulo(int modulo) {
		Modulo = modulo;
	}
	/**
	 * The int is widened to double on return.
	 */
	public double getAnimacion() {
		return Animacion;
	}
	public void setAnimacion(int animacion) {
		Animacion = animacion;
	}
	public TreeMap<String, String> param() {
		return param;
	}
	public void setparam(TreeMap<String, String> param) {
		this.param = param;
	}

	
	
	
	/**
	 * Returns null both when the key is absent and when the map is empty. A null map throws
	 * NullPointerException.
	 */
	public String Obtener_Parametro (String clave){
	
		String s = null;
		if (!this.param.isEmpty()){
			if (this.param.containsKey(clave)){
				s = this.param.get(clave);
			}
		}
		
		return s;
	}
	
	/*
	 *  metodo para quitar PARAMETROS ya creados, clave es el nombre al cual referenciamos. 
	 */
	public boolean removeParametro (String clave){
		
		// True only when the key was present and has been removed.
		boolean a = false;
		
		
		if (!this.param.isEmpty()){
			
			if (this.param.containsKey(clave)){
				this.param.remove(clave);
				a = true;
			}
			
		}
				
		return a;
	}
	
	
	/*
	 *  metodo para modificar PARAMETROS ya creados, clave es el nombre al cual referenciamos. 
	 *  si no existe el parametro, no hara nada.
	 */
	public boolean modifyParametro (String clave, String valor){
		
		// Never inserts: an absent key leaves the map unchanged and returns false.
		boolean a = false;
		
		if (!this.param.isEmpty()){
			if (this.param.containsKey(clave)){
				this.param.remove(clave);			
				this.param.put(clave, valor);				
				a = true;
			}
		}
						
		return a;
	}
	
	
	/*
	 * metodo para agregar PARAMETROS, clave es el nombre al cual referenciamos. 
	 * si el parametro ya existe, lo remueve y lo reemplaza. por el nuevo.
	 */
	public boolean addParametro (String clave, String valor){
		
		if (this.param.isEmpty()){
			this.param.put(clave, valor);
			return true;
		}
		
		boolean a = false;
		
		
		if (!this.param.isEmpty()){
			
			if (this.param.containsKey(clave)){				
				this.param.remove(clave);
				this.param.put(clave, valor);				
				a = true;				
			}else{									
				this.param.put(clave, valor);
				a = true;
			}
			
		}
				
		return a;
	}
	
	/* Devuelve cierto en todo caso */
	
	public boolean addReturning(){
		// Writes whether or not the map is empty, replacing any earlier "returning" value.
		this.param.put("returning", "1");
		return true;
	}
	
	
	
	
	
}
