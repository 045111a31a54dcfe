/*
 * Holds a module id, a date string and seven string lists in one object; every member is a plain
 * field read or write with no checks, so null lists and lists of unequal length are stored as
 * given.
 */
package smart.resortuno.modulos;

import java.util.ArrayList;

/**
 * The constructor takes Titulo_analytics as its last argument, after Category, not in field order;
 * callers that swap list arguments get no compile error because every list has the same type. All
 * lists are kept by reference.
 */
public class Calendar_Fecha_Extend {

	private int id_Modulo;
	/**
	 * fecha is kept as a raw string; no date parsing happens here, so its format is whatever the
	 * caller passed.
	 */
	private String fecha;
	private ArrayList<String> Horas;
	private ArrayList<String> Horas_Final;
	private ArrayList<String> Name;
	private ArrayList<String> Titulo_analytics;
	private ArrayList<String> Info;
	private ArrayList<String> Item;
	private ArrayList<String> Category;

	/**
	 * The argument order is Horas, Horas_Final, Name, Info, Item, Category, Titulo_analytics; the
	 * body assigns Titulo_analytics early, which changes nothing since each assignment is
	 * independent.
	 */
	public Calendar_Fecha_Extend(int _id_Modulo, String _fecha, ArrayList<String> _Horas, ArrayList<String> _Horas_Final, ArrayList<String> _Name, ArrayList<String> _Info, ArrayList<String> _Item, ArrayList<String> _Category, ArrayList<String> _Titulo_analytics)
	{
		id_Modulo=_id_Modulo;
		fecha=_fecha;
		Horas=_Horas;
		Horas_Final=_Horas_Final;
		Name=_Name;
		Titulo_analytics=_Titulo_analytics;
		Info=_Info;
		Item=_Item;
		Category=_Category;
	}

	public ArrayList<String> getHoras_Final()
	{
		return Horas_Final;
	}

	public void setHoras_Final(ArrayList<String> _Horas_Final)
	{
		Horas_Final=_Horas_Final;
	}

	public ArrayList<String> getItem()
	{
		return Item;
	}

	public void setItem(ArrayList<String> _Item)
	{
		Item=_Item;
	}

	public ArrayList<String> getCategory()
	{
		return Category;
	}

	public void setCategory(ArrayList<String> _Category)
	{
		Category=_Category;
	}

	public ArrayList<String> getName()
	{
		return Name;
	}

	public void setName(ArrayList<String> _Name)
	{
		Name=_Name;
	}

	public ArrayList<String> getInfo()
	{
		return Info;
	}

	public void setInfo(ArrayList<String> _Info)
	{
		Info=_Info;
	}

	public int getid_Modulo()
	{
		return id_Modulo;
	}

	public void setid_Modulo(int _id_Modulo)
	{
		id_Modulo=_id_Modulo;
	}

	public String getfecha()
	{
		return fecha;
	}

	public void setfecha(String _fecha)
	{
		fecha=_fecha;
	}

	public ArrayList<String> getHoras()
	{
		return Horas;
	}

	public void setHoras(ArrayList<String> _Horas)
	{
		Horas=_Horas;
	}
	
	public ArrayList<String> getTitulo_analytics()
	{
		return Titulo_analytics;
	}

	/**
	 * Each setter swaps the stored reference only, so once a list given to the constructor is
	 * replaced, the getter no longer returns it.
	 */
	public void setTitulo_analytics(ArrayList<String> _Titulo_analytics)
	{
		Titulo_analytics=_Titulo_analytics;
	}

}
