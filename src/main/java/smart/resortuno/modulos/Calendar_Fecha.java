/*
 * Bundles a module id, a date string and two lists of strings into one object that only stores and
 * returns them; nothing checks nulls, formats or list sizes.
 */
package smart.resortuno.modulos;

import java.util.ArrayList;

/**
 * Keeps the given lists by reference, so later changes made by the caller show through the
 * getters.
 */
public class Calendar_Fecha {
	
	private int id_Modulo;
	private String fecha;
	private ArrayList<String> Horas;
	private ArrayList<String> Horas_Final;

	public Calendar_Fecha(	int _id_Modulo, String _fecha, ArrayList<String> _Horas, ArrayList<String> _Horas_Final)
	{
		id_Modulo=_id_Modulo;
		fecha=_fecha;
		Horas=_Horas;
		Horas_Final=_Horas_Final;

	}

	public ArrayList<String> getHoras_Final() {
		return Horas_Final;
	}
	/**
	 * Replaces the stored reference only; the earlier list is neither changed nor copied, so
	 * callers still holding it keep their own list.
	 */
	public void setHoras_Final(ArrayList<String> Horas_Final) {
		this.Horas_Final=Horas_Final;
	}
	public int getid_Modulo() {
		return id_Modulo;
	}
	public void setid_Modulo(int id_Modulo) {
		this.id_Modulo = id_Modulo;
	}
	public String getfecha() {
		return fecha;
	}
	public void setfecha(String fecha) {
		this.fecha = fecha;
	}
	public ArrayList<String> getHoras() {
		return Horas;
	}
	public void setHoras(ArrayList<String> Horas) {
		this.Horas = Horas;
	}

}
