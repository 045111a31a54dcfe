/*
 * Shows a module's items and categories for template 4, reading its parameters from the last
 * navigation entry. onCreateView builds a white full-screen layout, resets shared state and starts
 * one of two background tasks: one loads items by category, the other loads an item's categories
 * and items. Both tasks drop categories that have no loaded item. On completion they add a generic
 * view from Views_RoomsViewMoreMC, or, when an item has one item and at most one category, open
 * screen 88. All state is held in static fields shared by the fragment, both tasks and the static
 * helpers, so it is reset on each onCreateView.
 */
package smart.resortuno.template.Fragment_View;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.alertas.Loading_Layout_Inside;
import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.modulos.Product_Categories_Item;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.optimization.TaskHelper;
import smart.resortuno.template.SR1.Views_RoomsViewMoreMC;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.views.Utils_componets_View;

public class FragmentRoomViewMoreMC extends Fragment implements TabButtonControl{

	/**
	 * Set in onCreateView before CargarTemplate runs, because building the layout and the loading
	 * overlay both need it.
	 */
	static Context context;
	static LinearLayout Layout_Fondo;

	static View Loading;
	static String Titulo_param;
	static String Name_titulo;
	
	static String Name_tituloAnalytics;
	
	static CacheImageView ImageView_Principal_Destacada;
	static ScrollView ScrollView_General;
	static LinearLayout Linear_Superior;
	static TextView TextView_Titulo_Modulo;
	static TextView TextView_Subtitulo_Modulo;
	static RadioGroup Radio_Group;


	static ArrayList<Clase_Item_Item> Obtener_Todos_Item_Modulo = new ArrayList<Clase_Item_Item>();
	static ArrayList<Product_Categories_Item> Obtener_Categorias_Modulo = new ArrayList<Product_Categories_Item>();
	/**
	 * Reused buffer for category filtering; after a task runs, Obtener_Categorias_Modulo points to
	 * this same list object, which is why it is cleared before each filter pass.
	 */
	static ArrayList<Product_Categories_Item> Obtener_Categorias_ModuloAuxFiltro = new ArrayList<Product_Categories_Item>();

	static int id_Template = 0;
	static int ID_Modulo = 0;
	/**
	 * Not reset in onCreateView, so it keeps the value from the previous screen unless the
	 * limpia_iditem parameter is 1.
	 */
	static int ID_Item = 0;
	/**
	 * -1 means no item parameter was given; CargandoInfoSegundoPlano then picks the module's first
	 * item.
	 */
	static int ID_Item_PARAM = -1;
	static int ID_Category = 0;

	static int TipoCategoria = 1;
	static int TipoSinCategoria = 0;

	static View view;
	/**
	 * True after the category task renders, false after the item task.
	 */
	static boolean Estoy_EnCategoria_ITEMS = false;
	
	static boolean Flag_Cargada_Info = false;
	static String json;
	
	static String name_categoria = null;

	static int id_voucher=0;
	
	/**
	 * Records the view this instance built, so onDestroy can tell whether the static view still
	 * belongs to it.
	 */
	private View ownView;

	@Override
	public void onDestroy() {
        try{	
			// Failures here are logged and ignored so the block below still runs.
			FuncionesMemory.nullViewDrawablesRecursive(Views_RoomsViewMoreMC.lista_generic_v2);
			FuncionesMemory.unbindDrawables(Views_RoomsViewMoreMC.lista_generic_v2);
		}catch(Exception e){
			e.printStackTrace();
		}

        try{
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            // The shared context is cleared only when the static view is still this instance's
            // own.
            if (view == ownView) context=null;
            Layout_Fondo=null;
            view=null;
            System.gc();
        }catch(Exception e){}

		super.onDestroy();	
	}
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){
		super.onSaveInstanceState(savedInstanceState);
		
		// Reset first so that if the single-entry lookup throws, CargarTemplate sees an empty
		// title and shows the logo.
		Titulo_param="";
		Name_titulo=null;
		
		// CargarTemplate builds a layout only for template 4.
		id_Template = TemplateType.getTemplateEstablishment();
		context = container.getContext();
		try{
			Titulo_param=Almacen_Navegacion.getNavegacionSiSoloUnElemento().Obtener_Parametro("titulo");
		}catch(Exception e){}
		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.LoadLogoApp();
		View VIEW=CargarTemplate(container,id_Template);	
		ownView = VIEW;
		Log.i("fragment", "fragmentroomviewmore");
		NavegacionMenuManager.setBackTabNuevoManager();
		Logger.debugSR1_Basic("MAPS","fragmentroomviewmore oncreate: "+Almacen_Navegacion.tieneSoloUnElemento()+" "+Almacen_Navegacion.Array_Navegacion.size());
					
		// These statics outlive any single fragment instance, so each screen starts from -1,
		// meaning not provided, before the parameters are read.
		Flag_Cargada_Info = false;
		id_voucher = -1;
		ID_Category = -1;
		ID_Modulo = -1;
		ID_Item_PARAM = -1;
		json = "";
		name_categoria = null;
				
		Navegacion NavegacioActual;
		try {
			// Cargamos los parametros
			NavegacioActual = Almacen_Navegacion.Obtener_Ultimo_Elemento();
			// A missing or non-numeric "module" or "item" throws here and falls back to the
			// item-less load. ID_Modulo is assigned before "item" is parsed, so a missing item
			// still keeps the module.
			int modulo = Integer.valueOf(NavegacioActual.Obtener_Parametro("module"));	
			ID_Modulo = modulo;
				
			try{
				// A value of 1 sets ID_Item to 0, so the category task falls back to ID_Item_PARAM
				// instead of an item left over from an earlier screen.
				int limpiaiditemparam= Integer.valueOf(NavegacioActual.Obtener_Parametro("limpia_iditem"));
				if(limpiaiditemparam==1){
					ID_Item=0;
				}
			}catch (Exception e){}
			
			ID_Item_PARAM = Integer.valueOf(NavegacioActual.Obtener_Parametro("item"));
		} catch (Exception e) {
			Log.d("MAPS", "params roomviewmore no category no item");	
			//No tiene item, no tiene categoria
			// Cargamos la info
			TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
			e.printStackTrace();
			return VIEW;
		}
		try{
			// Optional; stays -1 when missing or not numeric.
			id_voucher = Integer.valueOf(NavegacioActual.Obtener_Parametro("voucher"));
		}catch (Exception e){}
		try {
			// With changed navbar texts on template 4, the module or item name is preferred;
			// otherwise the titulo parameter is shown, and an empty or missing titulo shows the
			// logo.
			if(Clase_Configuracion.navbar_tx_cambiados && id_Template == 4) {
				String nombre_modulo = Funciones_Utilidades.ObtenerNombreModuloItemLanguageDefectoLateralMenu(ID_Modulo, ID_Item_PARAM, context);
				if(Utils.checkStr(nombre_modulo)) {
					Gestion_Nav_Bar.ChangeTextNavBar(nombre_modulo);
				} else {
					try{
						Gestion_Nav_Bar.ChangeTextNavBar(NavegacioActual.Obtener_Parametro("titulo"));
						if(NavegacioActual.Obtener_Parametro("titulo").equals("")){Gestion_Nav_Bar.LoadLogoApp();}
					}catch(Exception e){Gestion_Nav_Bar.LoadLogoApp();}
				}
			}else {
				try{
					Gestion_Nav_Bar.ChangeTextNavBar(NavegacioActual.Obtener_Parametro("titulo"));
					if(NavegacioActual.Obtener_Parametro("titulo").equals("")){Gestion_Nav_Bar.LoadLogoApp();}
				}catch(Exception e){Gestion_Nav_Bar.LoadLogoApp();}
			}
			// A missing or non-numeric category throws into the catch below, which runs the item
			// task instead of the category task.
			ID_Category = Integer.valueOf(NavegacioActual.Obtener_Parametro("category"));
			String name = " ";
			// Defaults to a single space when the name parameter is absent.
			try{name = NavegacioActual.Obtener_Parametro("name");}catch (Exception e){}
			name_categoria=name;
			try{json = NavegacioActual.Obtener_Parametro("json");}catch (Exception e){}

			Log.d("MAPS", "params roomviewmore "+ ID_Modulo+" "+ID_Item_PARAM+" "+ID_Category);
			// Cargamos la info
			 TaskHelper.execute(new CargandoInfoSegundoPlano_2_VIEW().execute(String.valueOf(ID_Category),name));
						
		} catch (Exception e) {
			// Both branches start the same item task; the inner catch only logs differently if the
			// first start throws.
			try{
				Log.d("MAPS", "params roomviewmore no category "+ ID_Modulo+" "+ID_Item_PARAM);		
				e.printStackTrace();
				// Cargamos la info
				TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
			}catch(Exception ex){
				Log.d("MAPS", "params roomviewmore no category no item");	
				//No tiene item, no tiene categoria
				// Cargamos la info
				TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
				ex.printStackTrace();
			}

		}
					
		return VIEW;
	}
	
	
	@Override
	public void backTabButtonAction(){
		// Back pops the navigation stack; next has no action on any template.
		Almacen_Navegacion.Back_Navegation_View();
   }

	@Override
	public void nextTabButtonAction(){
		if(id_Template!=4){
			
		}
    }
	
	
	/**
	 * Static nested task, so it reads and writes only the static fields.
	 */
	private static class CargandoInfoSegundoPlano_2_VIEW extends AsyncTask<String, Void, Boolean> {
		 
		public CargandoInfoSegundoPlano_2_VIEW() {
		
		}
		
		@Override	     
		protected void onPreExecute() {
			 try{
			     // Overlay spans 90% of the device height and the full width, e.g. a 2000 px tall
			     // screen gives 1800 px.
			     int Altura = (int) ((Utils.getHeightDevice(context))*0.9);
			     int Ancho = Utils.getWidthDevice(context);
			     Loading = Loading_Layout_Inside.Load_Simple(Ancho, Altura);
			     Layout_Fondo.addView(Loading);
			}catch(Exception e){}
		}
		  
		@Override	     
		protected void onPostExecute(Boolean result) {	    	
			// The overlay is removed for every template; only template 4 then renders anything.
			try{ Layout_Fondo.removeView(Loading); }catch(Exception e){}
			try{
				switch(id_Template){
					case 0:
				    case 1:
				    case 3:
				    case 5:
				    case 6: 
				    	break;
					case 2:	 
				    	break;
					case 4:	 
						//Mostramos los Datos
						Activity a = (Activity) context;
						a.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try{
								// Any exception is swallowed, and the two flags are then left
								// unset.
								Layout_Fondo.addView(Views_RoomsViewMoreMC.GetViewGeneric_V2(context, Obtener_Categorias_Modulo, Obtener_Todos_Item_Modulo, id_voucher, id_Template,ID_Category));

								Estoy_EnCategoria_ITEMS=true;
								Flag_Cargada_Info = true;
							}catch(Exception e){} 
						}});	
				    	break;
				   }	
			}catch(Exception e){}
		}
		  
		@Override
		protected Boolean doInBackground(String... params) {

			try{
				int Item_Id;
				// ID_Item 0 means none chosen: ID_Item 0 with parameter 12 loads item 12, while
				// ID_Item 7 loads item 7 whatever the parameter.
				if(ID_Item==0){
					Item_Id = ID_Item_PARAM;
				}else{
					Item_Id = ID_Item;
				}
				Logger.debugSR1_Basic("MAPS","ID_Item_ "+ID_Item_PARAM + " ID_Item " + ID_Item);
				Log.d("MAPS", "params roomviewmore2 inbackground"+ ID_Modulo+" "+Item_Id+" "+Integer.valueOf(params[0])+" :"+params[1]);	
				
				Obtener_Todos_Item_Modulo=Funciones_Utilidades.ObtenerItemsItems_Categoria_(Integer.valueOf(params[0]),ID_Modulo, Item_Id, context, params[1]);
				Log.d("MAPS", "params roomviewmore3 inbackground"+Obtener_Todos_Item_Modulo.size());
				
				// Obtenemos las categorias
				Obtener_Categorias_Modulo=Funciones_Utilidades.Obtener_item_item_Category(ID_Modulo,Item_Id,context);
				// Keeps only categories that have at least one loaded item, in their original
				// order; categories 3 and 5 with items only in 5 leave [5].
				Obtener_Categorias_ModuloAuxFiltro.clear();
				for(int i=0;i<Obtener_Categorias_Modulo.size();i++){
					Product_Categories_Item auxcat = Obtener_Categorias_Modulo.get(i);
					if(checkElements(auxcat.getid())) {
						Log.d("ORDER", "EL ORDEN DE CATEGORIA ES: "+ auxcat.getid());
						Log.d("ORDER", "EL NAME DE CATEGORIA ES: "+ auxcat.getcategory_name());
						Log.d("ORDER", "******************");
						Obtener_Categorias_ModuloAuxFiltro.add(auxcat); //llenamos el listado con categorias que tengan como minimo un elemento
					}
					
				}
				// Empties the fetched list, then points the field at the filtered buffer.
				Obtener_Categorias_Modulo.clear(); //limpiamos categorias del listado
				Obtener_Categorias_Modulo = Obtener_Categorias_ModuloAuxFiltro;
				
			}catch(Exception e){e.printStackTrace();}
			
			// The result is always true and onPostExecute does not read it.
			return true;
		}
	}
	
	/**
	 * Inner task for the item path; it uses the same static fields as the category task.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<String, Void, Boolean> {
		 
		public CargandoInfoSegundoPlano() {
		
		}
		
		@Override	     
		protected void onPreExecute() {
			 try{
			     int Altura = (int) ((Utils.getHeightDevice(context))*0.9);
			     int Ancho = Utils.getWidthDevice(context);
			     Loading = Loading_Layout_Inside.Load_Simple(Ancho, Altura);
			     Layout_Fondo.addView(Loading);
			}catch(Exception e){}
		}
		  
		@Override	     
		protected void onPostExecute(Boolean result) {	    	
			try{ Layout_Fondo.removeView(Loading); }catch(Exception e){}
			try{
				switch(id_Template){
					case 0:
				    case 1:
				    case 3:
				    case 5:
				    case 6: 
				    	break;
					case 2:	 
				    	break;
					case 4:	 
						//Mostramos los Datos
						Activity a = (Activity) context;
						a.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							  Logger.debugSR1_Full("ROOM","Obtener_Categorias_Modulo.size(): "+Obtener_Categorias_Modulo.size(),"");
							  Logger.debugSR1_Full("ROOM","Obtener_Todos_Item_Modulo.size(): "+Obtener_Todos_Item_Modulo.size(),"");
							  //validacion para saber si solo hay una categoria y esa tiene varios items	
							  if(Obtener_Categorias_Modulo.size()>1){
								  Logger.debugSR1_Full("ROOM","Obtener_Categorias_Modulo.size()>1","");
								  Layout_Fondo.addView(Views_RoomsViewMoreMC.GetViewGeneric_V2(context, Obtener_Categorias_Modulo, Obtener_Todos_Item_Modulo, id_voucher, id_Template,ID_Category));
							  }else if(Obtener_Categorias_Modulo.size()<=1&& Obtener_Todos_Item_Modulo.size()==1){
								Logger.debugSR1_Full("ROOMS","NO HAY CATEGORIAS O SOLO HAY 1 Y SOLO HAY UN ITEM","");  
								// Parameters for screen 88: module, chosen item id, the single
								// catalogue item's id and a map flag of 1.
								TreeMap<String, String> params = new TreeMap<String,String>();
							    params.put("module",String.valueOf(ID_Modulo));
								params.put("item",String.valueOf(cogeIdCorrecto()));
								params.put("item_catalogo",String.valueOf(Obtener_Todos_Item_Modulo.get(0).getid()));
								params.put("map",String.valueOf(1));	
								
								try{
							    	// With no category, get(0) throws and the title falls back to
							    	// the custom name from doInBackground, or the module name when
							    	// that is null.
							    	params.put("titulo",Obtener_Categorias_Modulo.get(0).getcategory_name());
								   }catch(Exception e){
									   params.put("titulo",Name_titulo==null?Funciones_Utilidades.ObtenerNombreModulo(ID_Modulo, context):Name_titulo);
								   }
												
								// 0 and -1 both mean no voucher, so the key is added only for a
								// real id.
								if(id_voucher!=0 && id_voucher!=-1) params.put("voucher",String.valueOf(id_voucher));
								Navegacion Navegaciontemp = new Navegacion(88, 0, params);
								// The entry is registered in Almacen_Navegacion before
								// ManagerInterno shows screen 88.
								Almacen_Navegacion.Elemento_anterior_al_actual(Navegaciontemp);
								ManagerInterno.show(88, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(88));
							  }else if(Obtener_Todos_Item_Modulo.size()>1){
								Layout_Fondo.addView(Views_RoomsViewMoreMC.GetViewGeneric_V2(context, Obtener_Categorias_Modulo, Obtener_Todos_Item_Modulo, id_voucher, id_Template,ID_Category));
							  }
							// Set even when no branch above added a view.
							Estoy_EnCategoria_ITEMS=false;
							Flag_Cargada_Info = true;
						}});	
				    	break;
				   }	
			}catch(Exception e){}
		}
		  
		@Override
		protected Boolean doInBackground(String... params) {
			
			
			try {
				// -1 means no item parameter, so the first item of the module is used. An empty
				// module throws at get(0), and the lists are then emptied.
				if(ID_Item_PARAM==-1){
					// Obtenemos todo los Item
					Modulo_Generico Item = Funciones_Utilidades.Obtener_Todos_Item_Modulo(ID_Modulo, context, null, null).get(0);
					// Without an item parameter the first item of the module is used; an empty
					// module throws here.
					ID_Item = Item.getid_Item();
				}else{
					ID_Item = ID_Item_PARAM;
				}

				// - - - - - - - - - - - - - - - - - 
				Log.d("ROOMS", "EL ID_Item ES: "+ID_Item+" "+ID_Item_PARAM);
	
				// Obtenemos el Item category
				Obtener_Categorias_Modulo=Funciones_Utilidades.Obtener_item_item_Category(ID_Modulo,ID_Item,context);
				// - - - - - - - - - - - - - - - - - 
				
				// Obtenemos el Item
				Obtener_Todos_Item_Modulo=Funciones_Utilidades.Obtener_Item_Item(ID_Modulo,ID_Item,context);
				// - - - - - - - - - - - - - - - - - 
				Name_titulo = Funciones_Utilidades.Obtener_Name_For_Modulo_Custom(ID_Modulo,ID_Item, context);
				Logger.debugSR1_Full("NAME","Name_titulo: EL NOMBRE DEL CUSTOM ES: "+Name_titulo,"");
				Name_tituloAnalytics = Funciones_Utilidades.Obtener_Name_For_Modulo_Custom_LanguageDefecto(ID_Modulo,ID_Item, context);
				// - - - - - - - - - - - - - - - - - 

				Obtener_Categorias_ModuloAuxFiltro.clear();
				for(int i=0;i<Obtener_Categorias_Modulo.size();i++){
					Product_Categories_Item auxcat = Obtener_Categorias_Modulo.get(i);
					if(checkElements(auxcat.getid())) {
						Log.d("ORDER", "EL ORDEN DE CATEGORIA ES: "+ auxcat.getid());
						Log.d("ORDER", "EL NAME DE CATEGORIA ES: "+ auxcat.getcategory_name());
						Log.d("ORDER", "******************");
						Obtener_Categorias_ModuloAuxFiltro.add(auxcat); //llenamos el listado con categorias que tengan como minimo un elemento
					}
					
				}
				Obtener_Categorias_Modulo.clear(); //limpiamos categorias del listado
				Obtener_Categorias_Modulo = Obtener_Categorias_ModuloAuxFiltro;
				
			} catch (Exception e) {
				// On any failure both lists are emptied, so onPostExecute adds no view and does
				// not navigate.
				Obtener_Todos_Item_Modulo = new ArrayList<Clase_Item_Item>();
				Obtener_Categorias_Modulo = new ArrayList<Product_Categories_Item>();
			}
			
			return true;
		}
	}
	
	
	//validar si la categoria tiene como minimo un elemento para poder mostrarla
	public static boolean checkElements(int idCategory) {
		boolean result = false;
		for (int i = 0; i < Obtener_Todos_Item_Modulo.size(); i++) {
			Clase_Item_Item item = Obtener_Todos_Item_Modulo.get(i);
			if(item.getid_category()==idCategory) {
					//hay elementos con esa categoria
					result = true;
					break;
				}
			}
		return result;
	}
	
	/**
	 * Uses the parameter only while ID_Item is 0 and the parameter is non-zero: ID_Item 0 with
	 * parameter 9 gives 9, ID_Item 4 gives 4, and both 0 gives 0.
	 */
	public static int cogeIdCorrecto() {
		int idItemCorrecto = 0;
		if(ID_Item==0 && ID_Item_PARAM != 0) { 
			idItemCorrecto = ID_Item_PARAM;
		} else {
			idItemCorrecto = ID_Item;
		}
		return idItemCorrecto;
	}

	/**
	 * Only template 4 builds a layout; every other template returns the static view unchanged.
	 */
	public static View CargarTemplate(ViewGroup container,int id_Template2) {
		switch(id_Template2){
			case 0: 
				break;
			case 1:
				break;
			case 2:
				break;
			case 3:		       
				break;
			case 4:		        
				    Gestion_Nav_Bar.loadNavBarHomeButton();
				    // Needs the static context, so onCreateView assigns it before calling this.
				    Layout_Fondo=(LinearLayout) Utils_componets_View.getView_Key_MargenFull(0, context, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, "MAIN_BACKGROUND_MEETME_CHATV2_IMAGE", 5, 0, 0, 0, 0);
				 	Layout_Fondo.setBackgroundColor(Color.WHITE);
					Gestion_Nav_Bar.LoadLogoApp();
				
				NavegacionMenuManager.setBackTabNuevoManager();
				try{
					// An empty title shows the logo, and a null title throws inside the try and
					// also shows the logo.
					Gestion_Nav_Bar.ChangeTextNavBar(Titulo_param);
					if(Titulo_param.equals("")){Gestion_Nav_Bar.LoadLogoApp();}
				}catch(Exception e){Gestion_Nav_Bar.LoadLogoApp();}
				// Layout_Fondo is both the returned root and the container the tasks add the
				// overlay and content to.
				view = Layout_Fondo;
				 break;
			case 5:     
				   break;
			case 6:
				break;
		 }	
		 return view;
	}

	/**
	 * Builds a screen-name suffix from the description: "Spa" with catalogo true gives " - Spa -
	 * Items".
	 */
	public static void pintaAnalytics(String descripcion,boolean catalogo){
		String analiticsCategoria = "";
		if(Utils.checkStr(descripcion)){
			analiticsCategoria = " - "+descripcion;
			if(catalogo){
				analiticsCategoria = analiticsCategoria + " - Items";
			}
		}
		// Only module 43 with a non-empty suffix is reported, e.g. "Custom Services - Spa -
		// Items"; an empty description sends nothing.
		if(Utils.checkStr(analiticsCategoria) && ID_Modulo == 43){			
			AnalyticsUtils.setScreenAnalytics("Custom Services"+analiticsCategoria, context,true);
        }else{
        	if(analiticsCategoria!=null)Logger.debugSR1_Basic("ANALYTICS","esta en fragmentroomviewmore, pero esta vacio o modulo no es custom: "+analiticsCategoria+" modulo:"+ID_Modulo);
        }
	}
	
}
