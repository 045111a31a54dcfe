/*
 * Sorts a user's establishment stays into the three pages a pager shows, and groups them by
 * check-in year. getArrayListClase_Time_Stay_Pager builds the pages in a fixed order: present,
 * future, past. Each page is filled by one filter method that keeps stays by user type and by
 * comparing their dates with now. The filters and the grouping skip any stay whose checks throw,
 * so a bad record drops out instead of failing the whole list.
 */
package es.obnotix.parkparquesreunidos.function;

import android.content.Context;

import es.obnotix.parkparquesreunidos.class_date.Clase_Time_Park_Pager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.User_Establishments;
import smart.resortuno.modulos.User_Establishments_Year;

public class Funciones_Time_Stay {



/**
 * Positions 0, 1 and 2 serve as both index and order value, so page order matches list order;
 * titles come from localized keys.
 */
public static ArrayList<Clase_Time_Park_Pager> getArrayListClase_Time_Stay_Pager (Context con,ArrayList<User_Establishments> datos){
	ArrayList<Clase_Time_Park_Pager> result= new ArrayList<Clase_Time_Park_Pager>();

	result.add(new Clase_Time_Park_Pager(0,Funciones_Utilidades.Obtener_String_Key(con, "PRESENT"),0,getInfoUserArrayListEstablisment_Presentes(datos,con)));
	result.add(new Clase_Time_Park_Pager(1,Funciones_Utilidades.Obtener_String_Key(con, "FUTURE"),1,getInfoUserArrayListEstablisment_Futuras(datos,con)));
	result.add(new Clase_Time_Park_Pager(2,Funciones_Utilidades.Obtener_String_Key(con, "PAST"),2,getInfoUserArrayListEstablisment_Pasadas(datos,con)));
	return result;
}

/**
 * Keeps CLIENT stays that have begun and not yet ended. When the hotel has a checkout time, the
 * end is the checkout date joined to that time by a space, so a stay counts as present until that
 * hour of its last day; otherwise only the checkout day is compared.
 */
public static ArrayList<User_Establishments>  getInfoUserArrayListEstablisment_Presentes (ArrayList<User_Establishments> datos,Context con) {
	ArrayList<User_Establishments> result= new ArrayList<User_Establishments>();

		for (int i=0;i<datos.size();i++){
			// A lookup or date failure on one stay leaves that stay out and moves on to the next.
			try {
				if (datos.get(i).getUser_Type().equals("CLIENT")) {
					String hora_checkout = Funciones_Stay.getEstablismentEstanciaForId(con, datos.get(i).getId_Hotel()).getCheckoutTime();
					if (Utils.checkStr(hora_checkout)) {
						if (UtilsDates.check_date_inferior_o_igual_actual(datos.get(i).getUser_CheckIn()) && UtilsDates.check_date_hour_superior(datos.get(i).getUser_CheckOut() + " " + hora_checkout)) {
							result.add(datos.get(i));
						}
					} else {
						if (UtilsDates.check_date_inferior_o_igual_actual(datos.get(i).getUser_CheckIn()) && UtilsDates.check_date_day_superior(datos.get(i).getUser_CheckOut())) {
							result.add(datos.get(i));
						}
					}
				}
			}catch(Exception e){
			}
		}

	return result;
}

/**
 * Keeps POSTCLIENT stays whose end, built the same way as in the present filter, is no longer
 * ahead of now.
 */
public static ArrayList<User_Establishments>  getInfoUserArrayListEstablisment_Pasadas (ArrayList<User_Establishments> datos,Context con) {
	ArrayList<User_Establishments> result= new ArrayList<User_Establishments>();

	for (int i=0;i<datos.size();i++){
		try {
			if (datos.get(i).getUser_Type().equals("POSTCLIENT")) {

				String hora_checkout = Funciones_Stay.getEstablismentEstanciaForId(con, datos.get(i).getId_Hotel()).getCheckoutTime();
				if (Utils.checkStr(hora_checkout)) {
					if (!UtilsDates.check_date_hour_superior(datos.get(i).getUser_CheckOut() + " " + hora_checkout)) {
						result.add(datos.get(i));
					}
				} else {
					if (!UtilsDates.check_date_day_superior(datos.get(i).getUser_CheckOut())) {
						result.add(datos.get(i));
					}
				}
			}

		}catch(Exception e){
		}
	}
	return result;
}

public static ArrayList<User_Establishments>  getInfoUserArrayListEstablisment_Futuras (ArrayList<User_Establishments> datos,Context con) {
	ArrayList<User_Establishments> result= new ArrayList<User_Establishments>();

	for (int i=0;i<datos.size();i++){
		try {
			// A future stay needs only the PRECLIENT type and a passing check-in date test; its
			// checkout is not examined.
			if (datos.get(i).getUser_Type().equals("PRECLIENT") && UtilsDates.check_date_day_superior_only(datos.get(i).getUser_CheckIn()))
				result.add(datos.get(i));
		}catch(Exception e){
		}
	}
	return result;
}


/**
 * Groups stays under their getYear_CheckIn string, so equal strings share one list, then labels
 * each group with the text before the first dash: a key "A-B" gives "A". Group order follows
 * HashMap iteration and is not sorted.
 */
public static ArrayList<User_Establishments_Year> getArrayListClase_Establisment_by_Year (Context con,ArrayList<User_Establishments> datos){
	ArrayList<User_Establishments_Year> result= new ArrayList<User_Establishments_Year>();
	Map<String, List<User_Establishments>> map = new HashMap<String, List<User_Establishments>>();

	for(User_Establishments re: datos) {
		try {
			String checkIn = re.getYear_CheckIn();
			if (map.containsKey(checkIn)) {
				map.get(checkIn).add(re);
			} else {
				List<User_Establishments> listi = new ArrayList<User_Establishments>();
				listi.add(re);
				map.put(checkIn, listi);
			}
		}catch(Exception e){
		}
	}

	Iterator it = map.entrySet().iterator();
	while (it.hasNext()) {
		try {
			Map.Entry pair = (Map.Entry) it.next();
			// A null key makes split throw, and the catch drops that group.
			String[] elements = ((String) pair.getKey()).split("-");
			// The cast to ArrayList holds because every list in the map was created as an
			// ArrayList above.
			result.add(new User_Establishments_Year(elements[0], (ArrayList<User_Establishments>) ((List<User_Establishments>) pair.getValue())));
		}catch(Exception e){
		}
	}



	return result;
}




}
