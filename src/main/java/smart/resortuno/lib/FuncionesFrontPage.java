/*
 * Picks content for a front page. objetoRandom draws one uniformly random element from a list
 * fetched by type. objetoNext sends modules 10 and 11 to getNextActivity and getNextShow, which
 * scan calendar dates for the first item scheduled after now. The getImagenFront methods choose a
 * first image resource for a card. All data comes from Funciones_Utilidades lookups keyed by
 * module id and context, and nothing is kept between calls; the pickers return null and the image
 * methods return 0 when nothing matches.
 */
package smart.resortuno.lib;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import smart.resortuno.modulos.Calendar_Fecha_Extend;
import smart.resortuno.modulos.Calendar_Fecha_Item;
import smart.resortuno.modulos.Categories_Modulo;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Product_Categories_Item;

public class FuncionesFrontPage {

	/**
	 * Returns a random element for tipo 1 (module items), 2 (categories), 6 (product categories,
	 * with the icon override) or 13 (items looked up with idCustom). Any other tipo, or an empty
	 * list, gives null.
	 */
	public static Object objetoRandom(int tipo, int idmodulo, int iconoSobreescrito, Context context, int idCustom) {
		
		if (tipo == 1) {
			ArrayList<Modulo_Generico> items = Funciones_Utilidades.Obtener_Todos_Item_Modulo(idmodulo, context, null, null);
			if (items != null && items.size() > 0) {
				int count = items.size();
				// Math.random() lies in [0,1), so the index stays in 0..count-1; with count 4 and
				// a random value of 0.99 it becomes (int) 3.96 = 3.
				return items.get((int) (Math.random() * count));
			}
		} else if (tipo == 2) {
			ArrayList<Categories_Modulo> categories = Funciones_Utilidades.ObtenerCategorias_Modulo(idmodulo, context);
			if (categories != null && categories.size() > 0) {
				int count = categories.size();
				return categories.get((int) (Math.random() * count));
			}				
			
		}  else if (tipo == 6) {
				
			ArrayList<Product_Categories_Item> todos = Funciones_Utilidades.ObtenerProductCategorias_Modulo(idmodulo, iconoSobreescrito, context);
			if (todos.size() > 0) {
				int count = todos.size();
				return todos.get((int) (Math.random() * (count))); 
			}			
			
		} else if (tipo == 13) {

			ArrayList<Clase_Item_Item> array = Funciones_Utilidades.ObtenerItemsItems_Categoria_(idCustom, idmodulo, iconoSobreescrito, context, ""); 
			
			if (array != null && array.size() > 0) {
				int count = array.size();
				return array.get((int) (Math.random() * (count)));
			}
		}
		return null;
	}
	
	/**
	 * Only tipo 1 with module 10 or 11 yields an object; every other combination logs and returns
	 * null.
	 */
	public static Object objetoNext(int tipo, int idmodulo, Context context) {
		Log.i("frontpage", "next: "+tipo+" , "+idmodulo);
		if (tipo == 1) {
			
			if (idmodulo == 10) {
				return getNextActivity(context);
			} else if (idmodulo == 11) {
				return getNextShow(context);
			}
		}
		return null;
	}
	
	//dame el proximo show
		public static Object getNextShow(Context context) {
			Log.i("frontpage", "time next show start");
			ArrayList<Calendar_Fecha_Item> fecha_calendar = Funciones_Utilidades.Obtener_Fechas_Calendario_Modulo_Con_Item(11, context);
			
			//recorro fechas
			for (int i=0;i<fecha_calendar.size();i++) {
				//recorro los items
				for (int j=0;j<fecha_calendar.get(i).getItem_id().size();j++) {
					
					try {
						//cojo el item y si es mayor que la fecha actual pues ponerlo, si no sigo
						Modulo_Generico m = Funciones_Utilidades.Obtener_Item_Modulo(11, fecha_calendar.get(i).getItem_id().get(j), context, null, null);
						String fecha = fecha_calendar.get(i).getfecha();
						String horas = fecha_calendar.get(i).getHoras();
						
						// fecha is split on '-' as year-month-day and horas on ':' as
						// hour:minute:second; the month passes through Integer.valueOf, so "05" is
						// sent as "5". A malformed string throws inside the try, and only that
						// item is skipped.
						if (FuncionesShow.Comprobar_FechaMayorActual(fecha.split("-")[0], String.valueOf(Integer.valueOf(fecha.split("-")[1])), fecha.split("-")[2], horas.split(":")[0], horas.split(":")[1], horas.split(":")[2])) {
							Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(11, fecha_calendar.get(i).getItem_id().get(j), context, horas, fecha);
							fecha_calendar = null;
							Log.i("frontpage", "time next show ret");
							return modulo_generico;
						}
					} catch (Exception e) {
						
					}
					
					
				}
			}
			return null;
		}
		
		//dame la proxima actividad
		public static Object getNextActivity(Context context) {
			Log.i("frontpage", "time next activity start");
			ArrayList<Calendar_Fecha_Extend> categories_fechas = new ArrayList<Calendar_Fecha_Extend>();
			
			//obtengo las categorias de las actividades
			ArrayList<Categories_Modulo> cat_1 = Funciones_Utilidades.ObtenerCategorias_Modulo(10, context);
			ArrayList<Calendar_Fecha_Extend> fecha_calendar;

			//por cada categoria pues fecha-hora del calendario
			for (int i=0;i<cat_1.size();i++) {
				fecha_calendar = Funciones_Utilidades.Obtener_Fechas_Calendario_Modulo_Category(10, cat_1.get(i).getid_categoria(), context);
				//por cada array de fecha calendario pues añado al array final
				for (int j=0;j<fecha_calendar.size();j++) {
					categories_fechas.add(fecha_calendar.get(j));
				}
			}

			//recorro fechas
			for (int i=0;i<categories_fechas.size();i++) {
				//recorro los items
				Calendar_Fecha_Extend ce = categories_fechas.get(i);
				
				ArrayList<String> i_s = ce.getItem();
				String fecha = ce.getfecha();
				ArrayList<String> horas = ce.getHoras();
				String horas_1 = "";
				
				//recorro las horas de la fecha
				for (int h=0;h<horas.size();h++) {
					// These hours carry only hour and minute, so ":00" supplies the seconds the
					// three-field check needs; "18:30" becomes "18:30:00".
					horas_1 = horas.get(h)+":00";
					
					// An entry with no item ids is passed over even when its time is in the
					// future. No try surrounds this loop, so a malformed date or a non-numeric
					// item id throws to the caller.
					if (FuncionesShow.Comprobar_FechaMayorActual(fecha.split("-")[0], String.valueOf(Integer.valueOf(fecha.split("-")[1])), fecha.split("-")[2], horas_1.split(":")[0], horas_1.split(":")[1], horas_1.split(":")[2]) && i_s.size() > 0) {
						
						Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(10, Integer.parseInt(i_s.get(0)), context, horas_1, fecha);
						
						Log.i("frontpage", "time next activity ret");
						return modulo_generico;
					}
				}
			}
			return null;
		}
		
		/**
		 * For module 10 the image comes from the item's category, otherwise from the item itself.
		 * The first image id is returned, or 0 when that list is null or empty.
		 */
		public static int getImagenFrontCategoriaActividades(Modulo_Generico item, int modulo, Context context) {
			
			if (modulo == 10) {
				Categories_Modulo cat = Funciones_Utilidades.ObtenerCategoria_Modulo(item.getid_Categoria(), modulo, context);
				if (cat.getimages() != null) { if (cat.getimages().size() > 0) {
					return cat.getimages().get(0);
				}}
			} else {
				
				if (item.getimages() != null) { if (item.getimages().size() > 0) {
					return item.getimages().get(0);
				}}
			}
			return 0;
		}
		
		/**
		 * For module 10 returns the first image of the first category that has any. For other
		 * modules it prefers the first category's first image, then the first item's first image,
		 * and goes straight to the items when the category list is null. 0 means no image was
		 * found.
		 */
		public static int getImagenFrontModuloPrimerNivel(int idmodulo, Context context) {
			
			ArrayList<Categories_Modulo> categories = Funciones_Utilidades.ObtenerCategorias_Modulo(idmodulo, context);
			
			if (idmodulo == 10) { //tiene categorias si o si actividades
				for (int i=0; i<categories.size(); i++) {
					Categories_Modulo cat = categories.get(i);
					if (cat.getimages() != null) { if (cat.getimages().size() > 0) {
						return cat.getimages().get(0);
					}}
				}
			} else {
				ArrayList<Modulo_Generico> todos = Funciones_Utilidades.Obtener_Todos_Item_Modulo(idmodulo, context, null, null);
	
				if (categories != null) {
					// Only the first category and the first item are checked here; later entries
					// with images are never considered.
					if (categories.size() > 0) if (categories.get(0).getimages()!= null)  if (categories.get(0).getimages().size() > 0) {
						return categories.get(0).getimages().get(0);
					}
	
					if (todos.size() > 0) if (todos.get(0).getimages()!= null)  if (todos.get(0).getimages().size() > 0) {
						return todos.get(0).getimages().get(0);
					} 
					
				} else if (todos.size() > 0) if (todos.get(0).getimages()!= null)  if (todos.get(0).getimages().size() > 0) {
					return todos.get(0).getimages().get(0);
				} 
			}			
			
			
			return 0;
		}

		/**
		 * Returns the item's first image id, or 0 when it has none.
		 */
		public static int getImagenFrontRandomCustom(Clase_Item_Item item, Context context) {
			
			if (item.getimages() != null) { if (item.getimages().size() > 0) {
				return  item.getimages().get(0);
			}}
			return 0;
		}
}
