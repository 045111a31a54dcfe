/*
 * Shows a scrollable list of either categories or items of one module, laid out for establishment
 * template 4 or 7, and opens the next screen when a row or the header image is tapped.
 * onCreateView clears the static state, reads module, item, category, voucher, titulo and name
 * from the last navigation element, builds an empty view skeleton and starts one of two
 * AsyncTasks. CargandoInfoSegundoPlano loads the whole module and picks a category list, an item
 * list, or a direct jump when only one item exists; CargandoInfoSegundoPlano_2_VIEW loads the
 * items of one category. Each task then attaches the prebuilt containers to Layout_Fondo and calls
 * Cargar_Info_Template_SR1 or Cargar_Info_Template_Parques, which fill Radio_Group with rows from
 * Obtener_Fila. All data and views live in static fields shared by the fragment, both tasks and
 * the click listeners, so one instance's content is live at a time and the row callbacks read
 * whatever the lists hold when they fire.
 */
package smart.resortuno.newfragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;

import smart.resortuno.alertas.Loading_Layout_Inside;
import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.lib.UtilsTextView;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.modulos.Product_Categories_Item;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.optimization.TaskHelper;
import smart.resortuno.templates.TemplateType;

/**
 * Back pops the navigation store; next opens screen 156 with the current module, item and
 * category, and does this only in template 7 once data has loaded.
 */
public class FragmentRoomViewMore extends Fragment implements TabButtonControl {
	/**
	 * Set in onCreateView from the container. The tasks and static builders cast it to Activity to
	 * call runOnUiThread, so it must come from an Activity.
	 */
	static Context context;

	/**
	 * Built only by Cargar_Template_Parques, where it holds the title and subtitle stacked and
	 * vertically centred.
	 */
	static LinearLayout Linear_Superior;
	/**
	 * Header block. In template 4 it is created detached and added to Layout_Fondo by a task; in
	 * template 7 it sits above the scroll view from the start.
	 */
	static RelativeLayout Relative_Superior;
	static ScrollView ScrollView_General;
	/**
	 * Vertical content column inside ScrollView_General; the loading overlay and, in template 4,
	 * both header and list blocks are added here.
	 */
	static LinearLayout Layout_Fondo;
	/**
	 * Container for the rows. Each Cargar_Info_* call empties it before posting new rows.
	 */
	static RadioGroup Radio_Group;
	static RelativeLayout Relative_Inferior;
	/**
	 * Header image, created only by Cargar_Template_SR1; its click handler is replaced by
	 * whichever CargarEvento* method ran last.
	 */
	static CacheImageView ImageView_Principal_Destacada;
	static TextView TextView_Titulo_Modulo;
	/**
	 * Created only by Cargar_Template_Parques; it holds the "select category" text or the category
	 * name under the title.
	 */
	static TextView TextView_Subtitulo_Modulo;
	/**
	 * Items of the module or of one category. Obtener_Fila indexes it by row position, so a row's
	 * item_id is valid only while this list keeps the contents the rows were built from.
	 */
	static ArrayList<Clase_Item_Item> Obtener_Todos_Item_Modulo=new ArrayList<>();
	/**
	 * Categories that own at least one item. After a module load this field and
	 * Obtener_Categorias_ModuloAuxFiltro refer to the same list object.
	 */
	static ArrayList<Product_Categories_Item> Obtener_Categorias_Modulo=new ArrayList<>();
	/**
	 * Scratch list used while filtering categories in CargandoInfoSegundoPlano.doInBackground; it
	 * becomes Obtener_Categorias_Modulo at the end of that filter.
	 */
	static ArrayList<Product_Categories_Item> Obtener_Categorias_ModuloAuxFiltro=new ArrayList<>();
	/**
	 * Template id from TemplateType. Only 4 and 7 build a view or draw content; any other value
	 * leaves the static view as it stands.
	 */
	static int id_Template=0;
	/**
	 * ID_Item_PARAM is the raw item parameter (-1 when absent). ID_Item is the resolved item and
	 * is not reset by onCreateView, only by limpia_iditem=1. TipoCategoria (1) and
	 * TipoSinCategoria (0) are the Tipo flags that choose category rows or item rows.
	 */
	static int ID_Modulo=0,ID_Item=0,ID_Item_PARAM=-1,ID_Category=0,TipoCategoria=1,TipoSinCategoria=0;
	/**
	 * Estoy_EnCategoria_ITEMS is true after a single-category load and false after a module load;
	 * nextTabButtonAction turns it into tipo 4 or 6. Flag_Cargada_Info gates that action until
	 * content has been drawn.
	 */
	static boolean Estoy_EnCategoria_ITEMS=false, Flag_Cargada_Info=false;
	/**
	 * Photo id, display name and default-language name of the module entry, filled in the
	 * background by CargandoInfoSegundoPlano; null means the module name is used instead.
	 */
	static String Id_Imagen_Principal=null;
	static String Name_titulo=null;
	static String Name_tituloAnalytics=null;
	static String json;
	/**
	 * -1 after each onCreateView unless a numeric voucher parameter is present. Navigation
	 * builders add it as "voucher" whenever it is non-zero.
	 */
	static int id_voucher=0;
	/**
	 * Loading overlay, added to Layout_Fondo in onPreExecute and removed in onPostExecute of
	 * either task.
	 */
	static View Loading;
	/**
	 * Root view returned to the framework. onDestroy strips its drawables and nulls it.
	 */
	static View view;
	/**
	 * The category "name" parameter. When it is not null, template 7 rows send it as the title of
	 * the next screen in place of the header text.
	 */
	static String name_categoria=null;

	/**
	 * Builds the skeleton for the template and stores it in the static view. An exception in a
	 * builder is swallowed, so the previous value of view is returned.
	 */
	public static View CargarTemplate(ViewGroup container, int ID_Template) {
		switch (ID_Template) {
			case 4:
				Gestion_Nav_Bar.loadNavBarHomeButton();
				try {
					view =Cargar_Template_SR1(container);
				}catch (Exception e){}
				break;
			case 7:
				try {
					view =Cargar_Template_Parques(container);
				}catch (Exception e){}
				break;
		}
		return view;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);

		// Header containers and title are cleared before the templates rebuild them, so the title
		// fallbacks use the module name until the background task sets Name_titulo.
		Relative_Inferior=null;
		Relative_Superior=null;
		Name_titulo=null;
		Id_Imagen_Principal=null;

		id_Template= TemplateType.getTemplateEstablishment();

		// The nav bar starts with only its left side and the app logo; the titulo logic below may
		// replace the logo with text.
		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.LoadLogoApp();

		// CargarTemplate uses the container's own context. The static context is set right after
		// and is what the tasks, row builders and analytics use.
		view = CargarTemplate(container,id_Template);
		context=container.getContext();
		Log.i("fragment","fragmentroomviewmore");

		NavegacionMenuManager.setBackTabNuevoManager();
		Logger.debugSR1_Basic("MAPS","fragmentroomviewmore oncreate: "+Almacen_Navegacion.tieneSoloUnElemento()+" "+Almacen_Navegacion.Array_Navegacion.size());
		// Defaults for a fresh visit. Every parameter that is missing or fails to parse keeps its
		// -1, "" or null from here.
		Flag_Cargada_Info = false;
		id_voucher = -1;
		ID_Category=-1;
		ID_Modulo=-1;
		ID_Item_PARAM=-1;
		json="";
		name_categoria=null;

		Navegacion Elemento_Navegacion;
		int module;
		try {
			// A missing or non-numeric module makes Integer.valueOf throw before ID_Modulo is set,
			// so the catch loads the module with ID_Modulo still -1.
			Elemento_Navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();
			module = Integer.valueOf(Elemento_Navegacion.Obtener_Parametro("module"));
			//Si nos indican limpia_iditem, reseteamos el ID_Item
			try{
				// With limpia_iditem=1, ID_Item returns to 0, and cogeIdCorrecto and the category
				// task then fall back to ID_Item_PARAM. Any other value, or no parameter, keeps
				// ID_Item from the previous visit.
				String limpiaIditem = Elemento_Navegacion.Obtener_Parametro("limpia_iditem");

				if(Integer.valueOf(limpiaIditem)==1){
					ID_Item=0;
				}
			}catch (Exception ex){}

			// ID_Modulo is assigned as soon as module has parsed. A missing or non-numeric item
			// leaves ID_Item_PARAM at -1 and falls back to loading the whole module.
			ID_Modulo=module;

			int item = Integer.valueOf(Elemento_Navegacion.Obtener_Parametro("item"));

			ID_Item_PARAM=item;
		} catch (Exception e) {
			// Early exit: no item means a module-level load. Voucher, nav bar title and category
			// are not read on this path.
			Log.d("MAPS", "params roomviewmore no category no item");

			//Algortimo para pintar el template y demas...
			TaskHelper.execute(new CargandoInfoSegundoPlano().execute());

			e.printStackTrace();
			return view;
		}

		try{
			// Optional; a non-numeric or missing voucher leaves id_voucher at -1.
			int voucher = Integer.valueOf(Elemento_Navegacion.Obtener_Parametro("voucher"));
			id_voucher=voucher;
		}catch (Exception ex){}

		try {
			// Nav bar title. In template 4 with changed nav bar texts, the module/item name in the
			// default language is used when non-empty. Otherwise the titulo parameter is shown,
			// and an empty or missing titulo brings back the app logo. Example: titulo "" sets
			// empty text, then the logo is loaded over it.
			if(Clase_Configuracion.navbar_tx_cambiados && id_Template==4){
				String tx_navbar_modulo=Funciones_Utilidades.ObtenerNombreModuloItemLanguageDefectoLateralMenu(module,ID_Item_PARAM,context);

				if(Utils.checkStr(tx_navbar_modulo)){
					Gestion_Nav_Bar.ChangeTextNavBar(tx_navbar_modulo);
				}else{
					try {
						String titulo= Elemento_Navegacion.Obtener_Parametro("titulo");
						Gestion_Nav_Bar.ChangeTextNavBar(titulo);
						if(Elemento_Navegacion.Obtener_Parametro("titulo").equals("")) Gestion_Nav_Bar.LoadLogoApp();
					}catch (Exception ex){
						Gestion_Nav_Bar.LoadLogoApp();
					}
				}
			}else{
				try {
					String titulo= Elemento_Navegacion.Obtener_Parametro("titulo");
					Gestion_Nav_Bar.ChangeTextNavBar(titulo);
					if(Elemento_Navegacion.Obtener_Parametro("titulo").equals("")) Gestion_Nav_Bar.LoadLogoApp();
				}catch (Exception ex){
					Gestion_Nav_Bar.LoadLogoApp();
				}
			}

			// The category parameter decides the task. If it is present and numeric, only that
			// category's items load; if it is absent, Integer.valueOf throws and the outer catch
			// loads the whole module. The nav bar title is already set by then.
			int category = Integer.valueOf(Elemento_Navegacion.Obtener_Parametro("category"));

			ID_Category=category;

			// A space stands in when "name" cannot be read, so name_categoria is non-null for a
			// category visit and template 7 rows send it as their title.
			name_categoria=" ";
			try {
				String name = Elemento_Navegacion.Obtener_Parametro("name");

				name_categoria=name;
			}catch (Exception ex){}

			try {
				String json_= Elemento_Navegacion.Obtener_Parametro("json");

				json=json_;
			}catch (Exception ex){
				json="";
			}

			// The task receives the category id as urls[0] and its name as urls[1].
			Log.d("MAPS","params roomviewmore "+module+" "+ID_Item_PARAM+" "+category);

			//Algortimo para pintar el template y demas...
			TaskHelper.execute(new CargandoInfoSegundoPlano_2_VIEW().execute(String.valueOf(category),name_categoria));


		} catch (Exception e) {
			// Both branches start the same module-level task; the nested try only guards the
			// logging and stack trace.
			try {
				Log.d("MAPS", "params roomviewmore no category " + ID_Modulo + " " + ID_Item_PARAM);

				e.printStackTrace();
				//Algortimo para pintar el template y demas...
				TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
			} catch (Exception e2) {
				Log.d("MAPS", "params roomviewmore no category no item");

				//Algortimo para pintar el template y demas...
				TaskHelper.execute(new CargandoInfoSegundoPlano().execute());

				e2.printStackTrace();
			}
		}


		return view;
	}

	@Override
	public void onDestroy() {
		try{
			// Releases drawables of the whole tree and drops the static references to the root and
			// Layout_Fondo; the other static views and lists keep their values. Any failure is
			// swallowed so super.onDestroy still runs.
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			Layout_Fondo=null;
			view=null;
			System.gc();
		}catch (Exception e){}
		super.onDestroy();
	}

	/**
	 * Loads the items of one category and always shows them as item rows (TipoSinCategoria).
	 * Unlike the module task, it does not read categories, names or the header photo id, so those
	 * keep their earlier values.
	 */
	private static class CargandoInfoSegundoPlano_2_VIEW extends AsyncTask<String, Void, Boolean> {

		public CargandoInfoSegundoPlano_2_VIEW(){
		}

		@Override
		protected void onPreExecute() {
			try{
				// Overlay is full device width and 90% of device height, matching Layout_Fondo's
				// minimum height in template 4. Example: a 2000 px tall screen gives a 1800 px
				// overlay.
				Loading= Loading_Layout_Inside.Load_Simple(Utils.getWidthDevice(context),(int)(Utils.getHeightDevice(context)*0.90));
				Layout_Fondo.addView(Loading);
			}catch (Exception ex){}

		}

		@Override
		protected void onPostExecute(final Boolean resultado) {
			try{
				// The overlay is removed before content is added, so it does not stay above the
				// rows.
				Layout_Fondo.removeView(Loading);
			}catch (Exception ex){}


			//CARGAR DISENO TEMPLATE
			try{
				// Template 2 draws nothing here. Any exception in the posted runnable is
				// swallowed, which leaves Flag_Cargada_Info false and the next button inert.
				switch (id_Template) {
					case 2:
						break;
					case 4:

						((Activity) context).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								try {

									// The order sets the vertical stack in Layout_Fondo: header
									// image block first, list block below it.
									Layout_Fondo.addView(Relative_Superior);
									Layout_Fondo.addView(Relative_Inferior);


									try { //Por si acaso
										// Clears rows left from an earlier load;
										// Cargar_Info_Template_SR1 also does this itself.
										Radio_Group.removeAllViews();
									}catch (Exception ex){}


									//Haz los cambios al layout pal template que sea
									Cargar_Info_Template_SR1(TipoSinCategoria);
									// Set only after drawing succeeds. Marks the screen as a
									// category's item list, so the next button sends tipo 4.
									Estoy_EnCategoria_ITEMS=true;
									Flag_Cargada_Info=true;
								}catch (Exception ex){
								}
							}
						});
						break;
					case 7:

						((Activity) context).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								try {
									//Pon mapa!
									addMapParks(2);

									// In template 7 the header already sits outside the scroll
									// view, so only the list block is added here.
									Layout_Fondo.addView(Relative_Inferior);

									try {
										Radio_Group.removeAllViews();
									}catch (Exception ex){}

									//Haz los cambios al layout pal template que sea
									Cargar_Info_Template_Parques(TipoSinCategoria);
									// Same flag rules as the template 4 branch above.
									Estoy_EnCategoria_ITEMS=true;
									Flag_Cargada_Info=true;
								}catch (Exception ex){
								}
							}
						});
						break;

				}
			}catch (Exception ex){

			}
		}

		@Override
		protected Boolean doInBackground(String... urls) {

			try{
				// A non-zero ID_Item from an earlier visit takes priority over the parameter.
				// Example: ID_Item 0 with parameter 12 gives 12; ID_Item 5 gives 5 whatever the
				// parameter is.
				int Id_Item=0;
				if (ID_Item==0) {
					Id_Item=ID_Item_PARAM;
				}else{
					Id_Item=ID_Item;
				}

				Logger.debugSR1_Basic("MAPS","ID_Item_ "+ID_Item_PARAM+" ID_Item "+ID_Item);


				Log.d("MAPS","params roomviewmore2 inbackground" +
						""+ID_Modulo+" "+Id_Item+" "+
						Integer.valueOf(urls[0])
						+" :"+urls[1]);

				// urls[0] must be numeric. A parse or lookup failure is swallowed and the item
				// list keeps its previous contents.
				Obtener_Todos_Item_Modulo=Funciones_Utilidades.ObtenerItemsItems_Categoria_(Integer.valueOf(urls[0]),ID_Modulo,Id_Item,context,urls[1]);

				Log.d("MAPS","params roomviewmore3 inbackground" +
						""+Obtener_Todos_Item_Modulo.size());
			}catch(java.lang.Exception e){

			}


			// The result is always true and onPostExecute does not read it.
			return true;
		}
	}

	/**
	 * Loads the whole module: the resolved item, its categories and items, and the header name,
	 * analytics name and photo id. It then filters out categories that have no items.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<String, Void, Boolean> {

		public CargandoInfoSegundoPlano(){
		}

		@Override
		protected void onPreExecute() {
			// Same overlay as the category task; it fails silently when Layout_Fondo is null.
			try{
				Loading= Loading_Layout_Inside.Load_Simple(Utils.getWidthDevice(context),(int)(Utils.getHeightDevice(context)*0.90));
				Layout_Fondo.addView(Loading);
			}catch (Exception ex){}

		}

		@Override
		protected void onPostExecute(final Boolean resultado) {
			try{
				Layout_Fondo.removeView(Loading);
			}catch (Exception ex){}


			//CARGAR DISENO TEMPLATE
			try{
				switch (id_Template) {
					case 2:
						break;
					case 4:

						((Activity) context).runOnUiThread(new Runnable() {

							@Override
							public void run() {
								Layout_Fondo.addView(Relative_Superior);
								Layout_Fondo.addView(Relative_Inferior);


								Logger.debugSR1_Full("ROOM","Obtener_Categorias_Modulo.size(): "+Obtener_Categorias_Modulo.size(),"");
								Logger.debugSR1_Full("ROOM","Obtener_Todos_Item_Modulo.size(): "+Obtener_Todos_Item_Modulo.size(),"");


								// Rule: more than one category shows category rows; at most one
								// category with exactly one item skips the list and replaces this
								// screen with screen 88; more than one item shows item rows; no
								// items draws nothing. Example: 1 category and 3 items gives an
								// item list.
								if(Obtener_Categorias_Modulo.size()>1){
									Logger.debugSR1_Full("ROOM","Obtener_Categorias_Modulo.size()>1","");

									//Haz los cambios al layout pal template que sea
									Cargar_Info_Template_SR1(TipoCategoria);
								}else if(Obtener_Categorias_Modulo.size()<=1 && Obtener_Todos_Item_Modulo.size()==1){
									Logger.debugSR1_Full("ROOMS","NO HAY CATEGORIAS O SOLO HAY 1 Y SOLO HAY UN ITEM","");

									// The direct jump passes the item's catalogue id and map=1. It
									// uses Elemento_anterior_al_actual, whereas row taps use
									// Aniadir_Elemento.
									TreeMap<String,String> parametros =new TreeMap<>();

									parametros.put("module",String.valueOf(ID_Modulo));
									int ID_Item=cogeIdCorrecto();

									parametros.put("item",String.valueOf(ID_Item));

									parametros.put("item_catalogo",String.valueOf(Obtener_Todos_Item_Modulo.get(0).getid()));
									parametros.put("map",String.valueOf(1));

									try{
										// With no category, get(0) throws and the title falls back
										// to Name_titulo, then to the module name.
										parametros.put("titulo",Obtener_Categorias_Modulo.get(0).getcategory_name());
									}catch (Exception ex){
										parametros.put("titulo",(Name_titulo==null)?Funciones_Utilidades.ObtenerNombreModulo(ID_Modulo,context):Name_titulo);
									}


									if(id_voucher!=0) parametros.put("voucher",String.valueOf(id_voucher));

									Navegacion elemento_escenario = new Navegacion(88, 0,parametros);
									Almacen_Navegacion.Elemento_anterior_al_actual(elemento_escenario);

									ManagerInterno.show(88, MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(88));

								}else if(Obtener_Todos_Item_Modulo.size()>1){
									Logger.debugSR1_Full("ROOMS","TIPO SIN CATEGORIAS","");
									//Haz los cambios al layout pal template que sea
									Cargar_Info_Template_SR1(TipoSinCategoria);

								}

								// A module-level list, so the next button sends tipo 6.
								Estoy_EnCategoria_ITEMS=false;
								
								Flag_Cargada_Info=true;
							}
						});
						break;
					case 7:
						((Activity) context).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								//Pon mapa!
								addMapParks(1);

								Layout_Fondo.addView(Relative_Inferior);

								Logger.debugSR1_Full("ROOM","Obtener_Categorias_Modulo.size(): "+Obtener_Categorias_Modulo.size(),"");
								Logger.debugSR1_Full("ROOM","Obtener_Todos_Item_Modulo.size(): "+Obtener_Todos_Item_Modulo.size(),"");

								// Same three-way rule as template 4, drawn with the parks layout.
								if(Obtener_Categorias_Modulo.size()>1){
									Logger.debugSR1_Full("ROOM","Obtener_Categorias_Modulo.size()>1","");
									//Haz los cambios al layout pal template que sea
									Cargar_Info_Template_Parques(TipoCategoria);

								}else if(Obtener_Categorias_Modulo.size()<=1 && Obtener_Todos_Item_Modulo.size()==1){
									Logger.debugSR1_Full("ROOMS","NO HAY CATEGORIAS O SOLO HAY 1 Y SOLO HAY UN ITEM","");

									TreeMap<String,String> parametros =new TreeMap<>();

									parametros.put("module",String.valueOf(ID_Modulo));
									int ID_Item=cogeIdCorrecto();

									parametros.put("item",String.valueOf(ID_Item));

									parametros.put("item_catalogo",String.valueOf(Obtener_Todos_Item_Modulo.get(0).getid()));
									parametros.put("map",String.valueOf(1));

									try{
										// Same title fallback as the template 4 jump.
										parametros.put("titulo",Obtener_Categorias_Modulo.get(0).getcategory_name());
									}catch (Exception ex){
										parametros.put("titulo",(Name_titulo==null)?Funciones_Utilidades.ObtenerNombreModulo(ID_Modulo,context):Name_titulo);
									}


									if(id_voucher!=0) parametros.put("voucher",String.valueOf(id_voucher));

									Navegacion elemento_escenario = new Navegacion(88, 0,parametros);
									Almacen_Navegacion.Elemento_anterior_al_actual(elemento_escenario);

									ManagerInterno.show(88, MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(88));

								}else if(Obtener_Todos_Item_Modulo.size()>1){
									Logger.debugSR1_Full("ROOMS","TIPO SIN CATEGORIAS","");
									//Haz los cambios al layout pal template que sea
									Cargar_Info_Template_Parques(TipoSinCategoria);

								}

								Estoy_EnCategoria_ITEMS=false;

								Flag_Cargada_Info=true;
							}
						});
						break;

				}
			}catch (Exception ex){

			}
		}

		@Override
		protected Boolean doInBackground(String... urls) {

			try{
				// A value of -1 means no item parameter, so the id_Item of the module's first
				// element is used. An empty module makes get(0) throw; the catch then leaves the
				// lists empty.
				Obtener_Categorias_Modulo=new ArrayList<>();
				Obtener_Todos_Item_Modulo=new ArrayList<>();
				if (ID_Item_PARAM==-1) {
					ID_Item = Funciones_Utilidades.Obtener_Todos_Item_Modulo(ID_Modulo,context,null,null).get(0).getid_Item();
				}else{
                    ID_Item=ID_Item_PARAM;
				}


				Log.d("ROOMS","EL ID_Item ES: "+ID_Item+" "+ID_Item_PARAM);

				// Both lookups use the resolved ID_Item, so a stale ID_Item from a previous visit
				// selects that entry's data.
				Obtener_Categorias_Modulo=Funciones_Utilidades.Obtener_item_item_Category(ID_Modulo, ID_Item, context);
				Obtener_Todos_Item_Modulo=Funciones_Utilidades.Obtener_Item_Item(ID_Modulo,ID_Item,context);


				// Display name, default-language name and photo id of the entry; each may be null,
				// and later code then uses module-level fallbacks.
				Name_titulo=Funciones_Utilidades.Obtener_Name_For_Modulo_Custom(ID_Modulo,ID_Item,context);

				Logger.debugSR1_Full("NAME","Name_titulo: EL NOMBRE DEL CUSTOM ES: "+Name_titulo,"");

				Name_tituloAnalytics=Funciones_Utilidades.Obtener_Name_For_Modulo_Custom_LanguageDefecto(ID_Modulo,ID_Item,context);
				Id_Imagen_Principal=Funciones_Utilidades.Obtener_ID_Photo_For_Modulo_Custom(ID_Modulo,ID_Item,context);

				// Keeps only categories that own at least one item. checkElements scans
				// Obtener_Todos_Item_Modulo, so the items must be fetched first. Example:
				// categories 3 and 5 with all items in category 3 keep only category 3.
				Obtener_Categorias_ModuloAuxFiltro.clear();
				for (int i=0;i<Obtener_Categorias_Modulo.size();i++){

					final Product_Categories_Item menu_item=Obtener_Categorias_Modulo.get(i);

					if(checkElements(menu_item.getid())){
						Log.d("ORDER","EL ORDEN DE CATEGORIA ES: "+menu_item.getid());
						Log.d("ORDER","EL NAME DE CATEGORIA ES: "+menu_item.getcategory_name());
						Log.d("ORDER","******************");
						Obtener_Categorias_ModuloAuxFiltro.add(menu_item);
					}
				}

				// This clears the freshly fetched list, not the filtered one. From here both
				// category fields refer to the same object.
				Obtener_Categorias_Modulo.clear();
				Obtener_Categorias_Modulo=Obtener_Categorias_ModuloAuxFiltro;

			}catch(java.lang.Exception ex){
			}

			return true;
		}
	}

	 @Override
	public void backTabButtonAction() {
		// Delegates the back tab to the navigation store.
		Almacen_Navegacion.Back_Navegation_View();
	}

	@Override
	public void nextTabButtonAction() {
		// Only template 7 acts, and only after content has loaded. It pushes screen 156 with the
		// raw ID_Item_PARAM, not cogeIdCorrecto, so it can send -1.
		switch (id_Template) {
			case 2:
				break;
			case 4:


				break;
			case 7:
				try{
					if(Flag_Cargada_Info) {
						TreeMap<String,String> parametros =new TreeMap<>();

						parametros.put("module",String.valueOf(ID_Modulo));
						parametros.put("item",String.valueOf(ID_Item_PARAM));
						parametros.put("category",String.valueOf(ID_Category));


						// tipo 4 after a single-category load and 6 after a module load, with an
						// empty name and detail=1.
						if(Estoy_EnCategoria_ITEMS){
							parametros.put("tipo",String.valueOf(4));
						}else{
							parametros.put("tipo",String.valueOf(6));
						}

						parametros.put("name","");
						parametros.put("detail",String.valueOf(1));

						//Return Element Map!
						Logger.debugSR1_Basic("MAPVIEW","6 ROOMVIEWMORE");

						Navegacion elemento_escenario = new Navegacion(156, 0,parametros);
						Almacen_Navegacion.Aniadir_Elemento(elemento_escenario);

						ManagerInterno.show(156, MenuManager.getMeFragmentManager(), 0, 0,String.valueOf(156));
					}
				}catch (Exception ex){

				}
				break;

		}

	}

	/**
	 * Builds Linear_Fondo_Main > ScrollView_General > Layout_Fondo. Relative_Superior (image plus
	 * title) and Relative_Inferior (Radio_Group plus spacer) are created detached; a task adds
	 * them to Layout_Fondo once data is ready. Each static view field is reassigned here.
	 */
	public static View Cargar_Template_SR1(ViewGroup container){
		View view = null;

		Logger.debugSR1_Full("NEW_MAPA","cargando informacion de View more ","");

		Context context = container.getContext();


		int Height=0;

		//Fondo general
		LinearLayout Linear_Fondo_Main= new LinearLayout(context);
		LinearLayout.LayoutParams parms_A = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		Linear_Fondo_Main.setLayoutParams(parms_A);
		// The empty listener makes the root clickable, so taps on empty areas stop at this layout.
		Linear_Fondo_Main.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View p1)
			{

			}
		});

		//LinearLayout general
		ScrollView_General=new ScrollView(context);
		FrameLayout.LayoutParams parametros= new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(parametros);
		ScrollView_General.setVerticalScrollBarEnabled(false);




		Layout_Fondo=new LinearLayout(context);
		parms_A = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(parms_A);
		// Keeps the content column at least 90% of the screen tall even with few rows.
		Layout_Fondo.setMinimumHeight((int)(Utils.getHeightDevice(context)*0.90));

		//Relarive layout superior
		Relative_Superior= new RelativeLayout(context);
		// The header is 35% of device height. Example: 2000 px gives 700 px.
		Height=(int)(Utils.getHeightDevice(context)*0.35);
		RelativeLayout.LayoutParams Parametros_Relativos=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,Height);
		Relative_Superior.setLayoutParams(Parametros_Relativos);




		//Image
		ImageView_Principal_Destacada=new CacheImageView(context);
		Parametros_Relativos=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		ImageView_Principal_Destacada.setLayoutParams(Parametros_Relativos);

		Relative_Superior.addView(ImageView_Principal_Destacada);

		//Texto main titulo
		TextView_Titulo_Modulo=new TextView(context);
		// The title strip height comes from getTamanioFaldonGeneric and is anchored to the bottom,
		// over the image.
		Parametros_Relativos=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,Utils.getTamanioFaldonGeneric());
		Parametros_Relativos.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		TextView_Titulo_Modulo.setLayoutParams(Parametros_Relativos);

		Relative_Superior.addView(TextView_Titulo_Modulo);



		//Relarive layout Inferior
		Relative_Inferior= new RelativeLayout(context);
		Parametros_Relativos=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		Relative_Inferior.setLayoutParams(Parametros_Relativos);



		//Esta es donde va a ir todo
		Radio_Group=new RadioGroup(context);
		Parametros_Relativos=new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		Radio_Group.setLayoutParams(Parametros_Relativos);
		int margen=Utils.getTamanioMargenTemplate(context);
		// Margins are set on the params object already given to Radio_Group, so they apply to it.
		Parametros_Relativos.setMargins(margen,margen,margen,margen);
		Relative_Inferior.addView(Radio_Group);






		//INVISIBLE 100% TRANSPARENTE
		LinearLayout Linear_Invisible= new LinearLayout(context);
		LinearLayout.LayoutParams parms_C = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		Linear_Invisible.setLayoutParams(parms_C);
		Linear_Invisible.setVisibility(View.INVISIBLE);

		Relative_Inferior.addView(Linear_Invisible);

		//Image
		ImageView Image_View_Invisible=new ImageView(context);
		parms_A = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		Image_View_Invisible.setLayoutParams(parms_A);
        Linear_Invisible.addView(Image_View_Invisible);

		//Texto
		TextView TextoInvisible=new TextView(context);
		parms_A = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(Utils.getHeightDevice(context)*0.15));
		TextoInvisible.setLayoutParams(parms_A);
        Linear_Invisible.addView(TextoInvisible);


		//Agregar elementos al fondo general
		ScrollView_General.addView(Layout_Fondo);
		Linear_Fondo_Main.addView(ScrollView_General);


		view = Linear_Fondo_Main;

		return view;
	}

	/**
	 * Builds one row for position item_id: an item row when Tipo is TipoSinCategoria, a category
	 * row otherwise. Sizes depend on the template. A tap navigates, and press and release swap the
	 * selected and normal background and font. item_id must be a valid index into the list chosen
	 * by Tipo.
	 */
	public static View Obtener_Fila(final Context context, final int item_id, final int Tipo){
	   LinearLayout Linear_Fila;
	   boolean envia_titulo_navbar=true;
		LinearLayout Linear_Fila_Margen=null;
	   int margen_panel_park_imagen=0,margen_texto_right=0;
	   int ancho_fila=LinearLayout.LayoutParams.MATCH_PARENT;
	   boolean is_parques=false;
	   String titulo_param_enviar="";
		// Row and image sizes. Template 7 uses the park row height with the image at 80% of it.
		// Example: a 200 px row gives a 160 px image.
		int TAMANIO_FILAS=TemplateType.getTamanioFilasListados(context);
		int TAMANO_IMAGEN_FILAS=TAMANIO_FILAS;

	   switch (id_Template){
		   case 4:
			   TAMANIO_FILAS=TemplateType.getTamanioFilasListados(context);
			   TAMANO_IMAGEN_FILAS=TAMANIO_FILAS;
			   // Template 4 sends the header text as the title, read when the row is built; the
			   // Cargar_Info methods set the title before posting the rows.
			   titulo_param_enviar= TextView_Titulo_Modulo.getText().toString();
			   envia_titulo_navbar=true;
			   break;
		   case 7:
			   TAMANIO_FILAS=TemplateType.getTamanioFilasListadosParques(context);
			   TAMANO_IMAGEN_FILAS=(int)(TAMANIO_FILAS*0.8);
			   margen_panel_park_imagen=Utils.getMargenPanelParkImagen(context);
			   margen_texto_right=Utils.getTamanioMargenTemplatePorcent(context)*2;
			   // Template 7 prefers the category name from navigation and sends no titulo on
			   // category taps; rows wrap their width.
			   titulo_param_enviar=(name_categoria==null)?TextView_Titulo_Modulo.getText().toString():name_categoria;
			   envia_titulo_navbar=false;
			   ancho_fila=LinearLayout.LayoutParams.WRAP_CONTENT;
			   is_parques=true;
			   break;
	   }

		//Contenedor grande que contendra ambas cosas
		Linear_Fila=new LinearLayout(context);
		LinearLayout.LayoutParams parms_A = new LinearLayout.LayoutParams(ancho_fila,LinearLayout.LayoutParams.WRAP_CONTENT);
		Linear_Fila.setOrientation(LinearLayout.HORIZONTAL);
		Linear_Fila.setLayoutParams(parms_A);




		//Fila con margen inferior
		Linear_Fila_Margen=new LinearLayout(context);
		parms_A = new LinearLayout.LayoutParams(ancho_fila,TAMANIO_FILAS);
		Linear_Fila_Margen.setGravity(Gravity.CENTER_VERTICAL);
		Linear_Fila_Margen.setOrientation(LinearLayout.HORIZONTAL);
		// Rows are spaced by 10% of their height. Example: 200 px gives a 20 px bottom margin.
		parms_A.setMargins(0,0,0,(int)(TAMANIO_FILAS*0.10));
		Linear_Fila_Margen.setLayoutParams(parms_A);
		Linear_Fila.addView(Linear_Fila_Margen);


		// Final copies so the click and touch listeners can capture these locals.
		final LinearLayout finalLinear_Fila_Margen = Linear_Fila_Margen;
		final int finalTAMANIO_FILAS = TAMANIO_FILAS;
		final boolean finalIs_parques = is_parques;
		final String finalTitulo_param_enviar = titulo_param_enviar;
		final boolean finalEnvia_titulo_navbar = envia_titulo_navbar;
		final int finalMargen_texto_right = margen_texto_right;
		Linear_Fila_Margen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Category row: counts the items in this category and remembers the last matching
				// index.
				if(TipoCategoria==Tipo){

					int cuantos=0;
					int value=-1;
					try {
					for (int i=0;i<Obtener_Todos_Item_Modulo.size();i++){

						if(Obtener_Todos_Item_Modulo.get(i).getid_category()==Obtener_Categorias_Modulo.get(item_id).getid()){
							value=i;
							cuantos++;
						}
					}

					// A category with at least one item opens screen 87 for that category, passing
					// its id and name.
					if(cuantos>=1){

						Logger.debugSR1_Full("ROOM","********************DENTRO TipoCategoria==Tipo","");

						TreeMap<String,String> parametros =new TreeMap<>();

						parametros.put("module",String.valueOf(ID_Modulo));
						parametros.put("item",String.valueOf(cogeIdCorrecto()));

						parametros.put("category",String.valueOf(Obtener_Categorias_Modulo.get(item_id).getid()));
						parametros.put("name",Obtener_Categorias_Modulo.get(item_id).getcategory_name());
						if(id_voucher!=0) parametros.put("voucher",String.valueOf(id_voucher));

						//Si soy tipo SR1, hay que pasarle el titulo
						try {
							// Only template 4 forwards the header title with a category.
							if(finalEnvia_titulo_navbar){
								parametros.put("titulo",TextView_Titulo_Modulo.getText().toString());
							}
						}catch (Exception ex){}

						Navegacion elemento_escenario = new Navegacion(87, 0,parametros);
						Almacen_Navegacion.Aniadir_Elemento(elemento_escenario);

						ManagerInterno.show(87, MenuManager.getMeFragmentManager(), 0, 0,String.valueOf(87));
					}else{
						Logger.debugSR1_Full("ROOM","********************DENTRO ELSE TipoCategoria==Tipo","");

						TreeMap<String,String> parametros =new TreeMap<>();

						parametros.put("module",String.valueOf(ID_Modulo));
						parametros.put("item",String.valueOf(cogeIdCorrecto()));
						parametros.put("item_catalogo",String.valueOf(Obtener_Todos_Item_Modulo.get(value).getid()));
						parametros.put("map",String.valueOf(1));

						if(id_voucher!=0) parametros.put("voucher",String.valueOf(id_voucher));

						try{
							parametros.put("titulo",TextView_Titulo_Modulo.getText().toString());
						}catch (Exception ex){}

						Navegacion elemento_escenario = new Navegacion(88, 0,parametros);
						Almacen_Navegacion.Aniadir_Elemento(elemento_escenario);

						ManagerInterno.show(88, MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(88));
					}
					}catch(Exception ex){}
				}else{
					// Item row: opens screen 88 for this item's catalogue id with map=1 and the
					// title chosen above.
					Logger.debugSR1_Full("ROOM","********************ELSE TipoCategoria==Tipo","");

					TreeMap<String,String> parametros =new TreeMap<>();

					parametros.put("module",String.valueOf(ID_Modulo));
					parametros.put("item",String.valueOf(cogeIdCorrecto()));
					parametros.put("item_catalogo",String.valueOf(Obtener_Todos_Item_Modulo.get(item_id).getid()));
					parametros.put("map",String.valueOf(1));

					Logger.debugSR1_Basic("MAPS","modulo "+String.valueOf(ID_Modulo)+"item "+String.valueOf(ID_Item)+"itemcatalogo "+String.valueOf(Obtener_Todos_Item_Modulo.get(item_id).getid())+" item_id:"+ID_Item_PARAM);

					if(id_voucher!=0) parametros.put("voucher",String.valueOf(id_voucher));

					try{

						parametros.put("titulo",finalTitulo_param_enviar);
					}catch (Exception ex){}

					Navegacion elemento_escenario = new Navegacion(88, 0,parametros);
					Almacen_Navegacion.Aniadir_Elemento(elemento_escenario);

					ManagerInterno.show(88, MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(88));
				}

			}
		});

	   
	   // Image height is the row image size minus the park panel margin; width is the row size
	   // minus that margin. Example: row 200, image 160, margin 10 gives 190 × 150. Outside
	   // template 7 the margin is 0.
	   int TAMANO_IMAGEN_ALTO=TAMANO_IMAGEN_FILAS-margen_panel_park_imagen,TAMANO_IMAGEN_ANCHO=TAMANIO_FILAS-margen_panel_park_imagen;
	 
	   CacheImageView Imagen_Item=new CacheImageView(context);
	   parms_A = new LinearLayout.LayoutParams(TAMANO_IMAGEN_ANCHO,TAMANO_IMAGEN_ALTO);
	   Imagen_Item.setLayoutParams(parms_A);

		if(TipoSinCategoria==Tipo){
			if(Obtener_Todos_Item_Modulo!=null){
				if(is_parques){
					// Parks items get a left spacer three percent-margins wide, then a panel with
					// the park background image and the item image centred on it.
					int margenTemplatetotal=Utils.getTamanioMargenTemplatePorcent(context)*3;
					LinearLayout linearLayout=new LinearLayout(context);
					LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(margenTemplatetotal,TAMANO_IMAGEN_FILAS);
					linearLayout.setLayoutParams(params);
					Linear_Fila_Margen.addView(linearLayout);

					RelativeLayout rlpadre=new RelativeLayout(context);
					RelativeLayout.LayoutParams Linear_Fila_Margen_p=new RelativeLayout.LayoutParams(TAMANIO_FILAS,TAMANO_IMAGEN_FILAS);
					Linear_Fila_Margen_p.addRule(RelativeLayout.CENTER_IN_PARENT);
					rlpadre.setGravity(Gravity.CENTER);
					rlpadre.setLayoutParams(Linear_Fila_Margen_p);

					Funciones_Utilidades.Obtener_Image_Template(context, rlpadre, 1  , "PANEL_BACKGROUND_IMAGE_LIST_ITEM_PARK_IMAGE" , Utils.getTamanioImageDownload(1,context)  ,TAMANIO_FILAS,TAMANO_IMAGEN_FILAS,0,0);
					rlpadre.addView(Imagen_Item);

					// Uses the item's first image id; items without images get the default image.
					if(Obtener_Todos_Item_Modulo.get(item_id).getimages()!=null&&Obtener_Todos_Item_Modulo.get(item_id).getimages().size()>0){
						Logger.debugSR1_Basic("image","pinta item "+item_id+" id_imagen: "+String.valueOf(Obtener_Todos_Item_Modulo.get(item_id).getimages().get(0)));
						Imagen_Item.setImageById(context,String.valueOf(Obtener_Todos_Item_Modulo.get(item_id).getimages().get(0)), Utils.getTamanioImageDownload(4,context),TAMANO_IMAGEN_ANCHO,TAMANO_IMAGEN_ALTO,0,true,3,2,1,1,0);
                        Linear_Fila_Margen.addView(rlpadre);
					}else{
						Logger.debugSR1_Basic("image","no pinta item "+item_id);
						UtilsImagen.EstablecerImagenDefault(1,Imagen_Item,context,8,2,3,"");
						Linear_Fila_Margen.addView(rlpadre);
					}
				}else{
					if(Obtener_Todos_Item_Modulo.get(item_id).getimages()!=null&&Obtener_Todos_Item_Modulo.get(item_id).getimages().size()>0){
						Log.d("ROOMS","Obtener_Todos_Item_Modulo.get(item_id).getimages().get(0): "+String.valueOf(Obtener_Todos_Item_Modulo.get(item_id).getimages().get(0)));
						Imagen_Item.setImageById(context,String.valueOf(Obtener_Todos_Item_Modulo.get(item_id).getimages().get(0)),Utils.getTamanioImageDownload(4,context),TAMANIO_FILAS,TAMANO_IMAGEN_FILAS,0,true,3,2,1,1,0);
						Linear_Fila_Margen.addView(Imagen_Item);
					}else{
						UtilsImagen.EstablecerImagenDefault(1,Imagen_Item,context,8,2,3,"");
						Linear_Fila_Margen.addView(Imagen_Item);
					}
				}
			}
	   }else{

		   // Category images are a square 90% of the row height. A category without images gets
		   // zero-size params and its image is not added, so the text starts the row.
		   if(Obtener_Categorias_Modulo!=null){
			   if(Obtener_Categorias_Modulo.get(item_id).getimages()!=null&&Obtener_Categorias_Modulo.get(item_id).getimages().size()>0){
				   String id_imagen=String.valueOf(Obtener_Categorias_Modulo.get(item_id).getimages().get(0));
				   String tamanio=Utils.getTamanioImageDownload(4,context);

				   Imagen_Item.setImageById(context,id_imagen,tamanio,(int)(TAMANIO_FILAS*0.90),(int)(TAMANIO_FILAS*0.90),0,true,3,2,1,1,0);
				   Linear_Fila_Margen.addView(Imagen_Item);
			   }else{
				   parms_A = new LinearLayout.LayoutParams(0, 0);
				   Imagen_Item.setLayoutParams(parms_A);
			   }
		   }

	   }


		String titulo=null;
		 
		final TextView Texto_Item=new TextView(context);
		// A generated id gives each row's text view its own id.
		Texto_Item.setId(Utils.getNumberId());
	   	parms_A = new LinearLayout.LayoutParams(ancho_fila,LinearLayout.LayoutParams.MATCH_PARENT);
		Texto_Item.setLayoutParams(parms_A);
	  	// Press draws the selected background and font; release or cancel restores the normal
	  	// ones. Returning false lets the click listener still receive the tap.
	  	Linear_Fila_Margen.setOnTouchListener(new View.OnTouchListener(){
		     
		@Override
		public boolean onTouch(View v, MotionEvent event) {
		
			if (event.getAction()==MotionEvent.ACTION_DOWN) {
				
				String name="";
				
				if(TipoSinCategoria==Tipo){
					name= Obtener_Todos_Item_Modulo.get(item_id).getName();
			      
			     Funciones_Utilidades.Obtener_Image_Template(context, finalLinear_Fila_Margen, 2  , "BACKGROUND_ITEM_SELECTED_STD_SECTION_ITEM_LIST_SCREEN_IMAGE" , Utils.getTamanioImageDownload(1,context) ,Utils.getWidthDevice(context)-(int)(Utils.getWidthDevice(context)*0.06),(int)(finalTAMANIO_FILAS*0.90),0,0);
			     Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Todos_Item_Modulo.get(item_id).getName(),context, "TEXT_ITEM_SELECTED_STD_SECTION_ITEM_LIST_SCREEN_FONT", Texto_Item , 4, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, finalMargen_texto_right, 0) ;
			}else{

				name=Obtener_Categorias_Modulo.get(item_id).getcategory_name();
				
				Funciones_Utilidades.Obtener_Image_Template(context, finalLinear_Fila_Margen, 2  , "BACKGROUND_SELECTED_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE" , Utils.getTamanioImageDownload(1,context) ,Utils.getWidthDevice(context)-(int)(Utils.getWidthDevice(context)*0.06),(int)(finalTAMANIO_FILAS*0.90),0,0);
		    	Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Categorias_Modulo.get(item_id).getcategory_name(),context, "TEXT_SELECTED_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", Texto_Item , 4, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, finalMargen_texto_right, 0) ;
			}

				if(finalIs_parques){
					UtilsTextView.setTextParques(Texto_Item,name,true,context,true);
				}

				return false;
			}
			
			if (event.getAction()==MotionEvent.ACTION_UP||event.getAction()==MotionEvent.ACTION_CANCEL) {
				
				String name="";
				
				if(TipoSinCategoria==Tipo){
					name=Obtener_Todos_Item_Modulo.get(item_id).getName();
			      	Funciones_Utilidades.Obtener_Image_Template(context, finalLinear_Fila_Margen, 2  , "BACKGROUND_ITEM_STD_SECTION_ITEM_LIST_SCREEN_IMAGE" , Utils.getTamanioImageDownload(1,context) ,Utils.getWidthDevice(context)-(int)(Utils.getWidthDevice(context)*0.06),(int)(finalTAMANIO_FILAS*0.90),0,0);
			  		Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Todos_Item_Modulo.get(item_id).getName(),context, "TEXT_ITEM_STD_SECTION_ITEM_LIST_SCREEN_FONT", Texto_Item , 4, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, finalMargen_texto_right, 0) ;
			    }else{
			    	name=Obtener_Categorias_Modulo.get(item_id).getcategory_name();
			      
			     	 Funciones_Utilidades.Obtener_Image_Template(context, finalLinear_Fila_Margen, 2  , "BACKGROUND_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE" , Utils.getTamanioImageDownload(1,context) ,Utils.getWidthDevice(context)-(int)(Utils.getWidthDevice(context)*0.06),(int)(finalTAMANIO_FILAS*0.90),0,0);
			    	 Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Categorias_Modulo.get(item_id).getcategory_name(),context, "TEXT_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", Texto_Item , 4, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, finalMargen_texto_right, 0) ;
			    }


				if(finalIs_parques){
					UtilsTextView.setTextParques(Texto_Item,name,true,context,true);
				}

				return false;
				
			}
			
			return false;
			}
		});
	   
	   	// Initial look matches the released state of the touch listener.
	   	if(TipoSinCategoria==Tipo){
				titulo= Obtener_Todos_Item_Modulo.get(item_id).getName();
		    	Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Todos_Item_Modulo.get(item_id).getName(),context, "TEXT_ITEM_STD_SECTION_ITEM_LIST_SCREEN_FONT", Texto_Item , 4, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, margen_texto_right, 0) ;
		    	Funciones_Utilidades.Obtener_Image_Template(context, Linear_Fila_Margen, 2  , "BACKGROUND_ITEM_STD_SECTION_ITEM_LIST_SCREEN_IMAGE" , Utils.getTamanioImageDownload(1,context) ,Utils.getWidthDevice(context)-(int)(Utils.getWidthDevice(context)*0.06),(int)(TAMANIO_FILAS*0.90),0,0);
		
	   	}else{
			titulo= Obtener_Categorias_Modulo.get(item_id).getcategory_name();
		    Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Categorias_Modulo.get(item_id).getcategory_name(),context, "TEXT_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", Texto_Item , 4, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, margen_texto_right, 0) ;
		    Funciones_Utilidades.Obtener_Image_Template(context, Linear_Fila_Margen, 2  , "BACKGROUND_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE" , Utils.getTamanioImageDownload(1,context) ,Utils.getWidthDevice(context)-(int)(Utils.getWidthDevice(context)*0.06),(int)(TAMANIO_FILAS*0.90),0,0);
		}

			// For parks, setTextParques runs after the template font so that it sets the text
			// last.
			if(is_parques){
				UtilsTextView.setTextParques(Texto_Item,titulo,true,context,true);
			}

	   // Text goes last, to the right of the image or park panel.
	   Linear_Fila_Margen.addView(Texto_Item);
	   
		return Linear_Fila;

	}

	/**
	 * Draws template 4 content into views that must already be attached: decoration, background,
	 * header image, title, analytics and rows. Rows are posted one per runnable. An empty item
	 * list draws nothing, even in category mode.
	 */
	public static void Cargar_Info_Template_SR1(final int Tipo){

		Radio_Group.removeAllViews();
		TextView_Titulo_Modulo.setBackgroundColor(Color.TRANSPARENT);
		
		Funciones_Utilidades.Obtener_Image_Template(context, TextView_Titulo_Modulo, 4  , "MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE" , Utils.getTamanioImageDownload(1,context) ,TextView_Titulo_Modulo.getWidth(),TextView_Titulo_Modulo.getHeight(),0,0);
		Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2  , "MAIN_BACKGROUND_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE" , Utils.getTamanioImageDownload(1,context) ,Utils.getWidthDevice(context),Utils.getHeightDevice(context),1,0);
	
		
		if(Obtener_Todos_Item_Modulo != null){

			if(Obtener_Todos_Item_Modulo.size()>0){
            	if(TipoCategoria==Tipo){

					//CATEGORY
					if(Obtener_Categorias_Modulo != null){
						try{

							String imagen_principal=null;

							// Category mode header image: the entry's photo id first, otherwise
							// the first category's first image. Any exception falls back to the
							// default image and its click handler.
							if(Id_Imagen_Principal!=null){
								imagen_principal=Id_Imagen_Principal;
							}

							Logger.debugSR1_Full("IMAGEN_PRINCIPAL",
									"1 LA IMAGEN ES: "+imagen_principal,
									"");

							//Por si no tiene imagen, cojemos una imagen de las categorias
							if(imagen_principal==null){
								if(Obtener_Categorias_Modulo.get(0).getimages()!=null&&Obtener_Categorias_Modulo.get(0).getimages().size()>0){
									imagen_principal=String.valueOf(Obtener_Categorias_Modulo.get(0).getimages().get(0));
								}
							}

							String tamanio_imagen= Utils.getTamanoMedianoImage(context);

							ImageView_Principal_Destacada.setImageById(context,imagen_principal,tamanio_imagen,Utils.getWidthDevice(context),(int)(Utils.getHeightDevice(context)*0.35),0,true,6,2,0,6,0);

							//Pon el evento
							CargarEventoImagenByIdImagen(imagen_principal);
						}catch (Exception e){
							UtilsImagen.EstablecerImagenDefault(1,ImageView_Principal_Destacada,context,8,2,5,"");
							CargarEventoImagenDefault("DEFAULT_IMAGE");
						}
					}else{
						//CARGAMOS ITEM
						if(Obtener_Todos_Item_Modulo.get(0).getimages()!=null&&Obtener_Todos_Item_Modulo.get(0).getimages().size()>0){

							Logger.debugSR1_Full("IMAGEN_PRINCIPAL",
									"2 LA IMAGEN ES: ",
									"");

							ImageView_Principal_Destacada.setImageById(context,String.valueOf(Obtener_Todos_Item_Modulo.get(0).getimages().get(0)),Utils.getTamanoMedianoImage(context),Utils.getWidthDevice(context),(int)(Utils.getHeightDevice(context)*0.35),0,true,6,2,0,6,0);
							//Pon el evento
							CargarEventoImagen(TipoSinCategoria);
						}else{

							Logger.debugSR1_Full("IMAGEN_PRINCIPAL",
									"3 LA IMAGEN ES: ",
									"");

							UtilsImagen.EstablecerImagenDefault(1,ImageView_Principal_Destacada,context,8,2,5,"");
							CargarEventoImagenDefault("DEFAULT_IMAGE");
						}
					}

					//Pon Texto del titulo
					if(Obtener_Categorias_Modulo.size()>1){
						String titulo=null;

						if(Name_titulo!=null){
							titulo=Name_titulo;
						}else{
							titulo=Funciones_Utilidades.ObtenerNombreModulo(ID_Modulo,context);
						}

						String titulo_language_defecto = "";

						if(Name_tituloAnalytics!=null){
							titulo_language_defecto=Name_tituloAnalytics;
						}else{
							titulo_language_defecto=Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(ID_Modulo,context);
						}

						// Passes true so the analytics name gets the " - Items" suffix.
						pintaAnalytics(titulo_language_defecto,true);

						Funciones_Utilidades.Pon_Atributos_texto_Full(titulo,context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", TextView_Titulo_Modulo , 4, 16, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
						Gestion_Eventos.sendEventFirebaseScreen(context,Funciones_Utilidades.ObtenerNombreModulo(ID_Modulo,context),"categoryPage",true);



					   try{
						//Create all filas y van con categorias
							for (int i=0; i<Obtener_Categorias_Modulo.size();i++){
				    
								// Each row is built in its own posted runnable. They run in
								// posting order, so rows keep the list order.
								final int pos=i;
								((Activity) context).runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Radio_Group.addView(Obtener_Fila(context,pos,Tipo));
									}
								});
							}
						}catch (Exception e3){}
				}
            }else{ //TipoSinCategoria==Tipo
				// Item mode with a single item: the screen is replaced by screen 88 and the method
				// returns before any header or row is drawn. The title is the category catalogue
				// name when a category was given, otherwise the item name, then Name_titulo or the
				// module name.
				if(Obtener_Todos_Item_Modulo!=null){
					//HAZ EL ITEM
					if(Obtener_Todos_Item_Modulo.size()==1){
						Logger.debugSR1_Full("ROOMS","SOLO HAY 1 Y SOLO HAY UN ITEM","");

						TreeMap<String,String> parametros =new TreeMap<>();
						parametros.put("module",String.valueOf(ID_Modulo));
						int ID_Item=cogeIdCorrecto();

						parametros.put("item",String.valueOf(ID_Item));

						parametros.put("item_catalogo",String.valueOf(Obtener_Todos_Item_Modulo.get(0).getid()));
						parametros.put("map",String.valueOf(1));

						String titulo_nombre_cabecera;

						if(ID_Category!=-1){
							titulo_nombre_cabecera=Funciones_Utilidades.Obtener_Category_Catalogo_Name_Ids(ID_Modulo,ID_Item,ID_Category,context);
						}else{
							titulo_nombre_cabecera=Funciones_Utilidades.Obtener_Name_Item(String.valueOf(ID_Modulo),String.valueOf(ID_Item),context);
						}

						if(Utils.checkStr(titulo_nombre_cabecera)){
							parametros.put("titulo",titulo_nombre_cabecera);
						}else{
							parametros.put("titulo",(Name_titulo==null)?Funciones_Utilidades.ObtenerNombreModulo(ID_Modulo,context):Name_titulo);
						}

						if(id_voucher!=0) parametros.put("voucher",String.valueOf(id_voucher));

						Navegacion elemento_escenario = new Navegacion(88, 0,parametros);
						Almacen_Navegacion.Elemento_anterior_al_actual(elemento_escenario);

						ManagerInterno.show(88, MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(88));

						return;
					}

					// Header image priority: the image of the first item's category, then the
					// first item that has an image, then the entry photo id, then the default.
					// Example: no category images but item 2 has images gives item 2's first
					// image.
					boolean is_imagen_cargada=false;

					try {
						if (Obtener_Todos_Item_Modulo.size() > 0) {
							if (Obtener_Todos_Item_Modulo.get(0).getid_category() != -1) {
								if (Obtener_Categorias_Modulo != null) {
									if (Obtener_Categorias_Modulo.size() > 0) {
										for (int i = 0; i < Obtener_Categorias_Modulo.size(); i++) {

											// Matching uses getimagesString here, while the item
											// branch below uses getimages.
											if (Obtener_Categorias_Modulo.get(i).getid() == Obtener_Todos_Item_Modulo.get(0).getid_category() && Obtener_Categorias_Modulo.get(i).getimagesString() != null && Obtener_Categorias_Modulo.get(i).getimagesString().size() > 0) {
												ImageView_Principal_Destacada.setImageById(context,String.valueOf(Obtener_Categorias_Modulo.get(i).getimagesString().get(0)), Utils.getTamanoMedianoImage(context), Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.35), 0, true, 6, 2, 0, 6, 0);
												//Pon el evento
												CargarEventoImagen(TipoSinCategoria);
												is_imagen_cargada = true;
												break;
											}
										}
									}
								}
							}
						}
					}catch (Exception e){}


					if(!is_imagen_cargada){

						for (int i=0; i<Obtener_Todos_Item_Modulo.size();i++){
							Logger.debugSR1_Full("IMAGEN_PRINCIPAL",
									"4 LA IMAGEN ES: ",
									"");

							if(Obtener_Todos_Item_Modulo.get(i) != null && Obtener_Todos_Item_Modulo.get(i).getimages()!=null&&Obtener_Todos_Item_Modulo.get(i).getimages().size()>0){
								ImageView_Principal_Destacada.setImageById(context,String.valueOf(Obtener_Todos_Item_Modulo.get(i).getimages().get(0)),Utils.getTamanoMedianoImage(context),Utils.getWidthDevice(context),(int)(Utils.getHeightDevice(context)*0.35),0,true,6,2,0,6,0);
								//Pon el evento
								CargarEventoImagen(TipoSinCategoria);
								is_imagen_cargada=true;
								break;
							}
						}

					}

					//Si tiene imagen especificada, ponla
					if(!is_imagen_cargada&&Id_Imagen_Principal!=null){

						try{
							ImageView_Principal_Destacada.setImageById(context,Id_Imagen_Principal,Utils.getTamanoMedianoImage(context),Utils.getWidthDevice(context),(int)(Utils.getHeightDevice(context)*0.35),0,true,6,2,0,6,0);
							//Pon el evento
							CargarEventoImagen(TipoSinCategoria);
							is_imagen_cargada=true;
						}catch (Exception ex){

						}
					}

					if(!is_imagen_cargada){
						UtilsImagen.EstablecerImagenDefault(1,ImageView_Principal_Destacada,context,8,2,5,"");
						CargarEventoImagenDefault("DEFAULT_IMAGE");
					}

				}


				//ITEM
				if(Obtener_Todos_Item_Modulo!=null&&Obtener_Todos_Item_Modulo.size()>0){

					// Title and analytics come from the category catalogue name when a category
					// was given, otherwise from the item name; the analytics name uses the default
					// language.
					String nombre_analytics=null;
					if(ID_Category!=-1){
						int ID_Item=cogeIdCorrecto();
						nombre_analytics=Funciones_Utilidades.Obtener_Category_Catalogo_Name_Ids_LanguageDefecto(ID_Modulo,ID_Item,ID_Category,context);

						String titulo = Funciones_Utilidades.Obtener_Category_Catalogo_Name_Ids(ID_Modulo,ID_Item,ID_Category,context);
						Funciones_Utilidades.Pon_Atributos_texto_Full(titulo,context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", TextView_Titulo_Modulo, 4, 16, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0) ;
						Gestion_Eventos.sendEventFirebaseScreen(context,Funciones_Utilidades.Obtener_Category_Catalogo_Name_Ids(ID_Modulo,ID_Item,ID_Category,context),"categoryPage",true);
					}else{
						int ID_Item=cogeIdCorrecto();
						nombre_analytics=Funciones_Utilidades.Obtener_Name_Item_LanguageDefecto(String.valueOf(ID_Modulo),String.valueOf(ID_Item),context);
						String titulo = Funciones_Utilidades.Obtener_Name_Item(String.valueOf(ID_Modulo),String.valueOf(ID_Item),context);
						Funciones_Utilidades.Pon_Atributos_texto_Full(titulo,context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", TextView_Titulo_Modulo, 4, 16, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0) ;
						Gestion_Eventos.sendEventFirebaseScreen(context,Funciones_Utilidades.Obtener_Name_Item(String.valueOf(ID_Modulo),String.valueOf(ID_Item),context),"categoryPage",true);
					}

					pintaAnalytics(nombre_analytics,false);



				}


				// One row per item, posted in list order.
				try{
					for (int i=0; i<Obtener_Todos_Item_Modulo.size();i++){

						final int pos=i;
						((Activity) context).runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Radio_Group.addView(Obtener_Fila(context,pos,Tipo));
							}
						});

					}
				}catch (Exception e3){
				}
			}
          
			}else Log.d("MAPS","esta vacio2");
		}else  Log.d("MAPS","esta vacio3");
	}

	/**
	 * The click opens screen 62 at position 0 with a JSON list of image ids from the first
	 * category or first item. The lists are read at tap time, not when the handler is set.
	 */
	public static void CargarEventoImagen(final int Tipo){
		ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				TreeMap<String,String> parametros =new TreeMap<String, String>();
				parametros.put("position",String.valueOf(0));
				if(TipoCategoria==Tipo){
					parametros.put("json",Funciones_Utilidades.GetJSONtoArrayList(Obtener_Categorias_Modulo.get(0).getimagesString()));
				}else{
					parametros.put("json",Funciones_Utilidades.GetJSONtoArrayList(Obtener_Todos_Item_Modulo.get(0).getimagesString()));
				}
				parametros.put("bbdd", String.valueOf(0));

				Navegacion elemento_intermedio = new Navegacion(62, 0,parametros);
				Almacen_Navegacion.Aniadir_Elemento(elemento_intermedio);

				ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(62));
			}
		});
	}

	/**
	 * Opens the same screen with a one-element JSON array. Example: id "15" sends ["15"].
	 */
	public static void CargarEventoImagenByIdImagen(final String id_imagen){
		ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				TreeMap<String,String> parametros =new TreeMap<String, String>();
				parametros.put("position",String.valueOf(0));

				JSONArray jsonArray=new JSONArray();

				jsonArray.put(id_imagen);

				parametros.put("json",jsonArray.toString());
				parametros.put("bbdd", String.valueOf(0));

				Navegacion elemento_intermedio = new Navegacion(62, 0,parametros);
				Almacen_Navegacion.Aniadir_Elemento(elemento_intermedio);

				ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(62));
			}
		});
	}

	/**
	 * Looks up the id for key_default at tap time and sends it with bbdd=5 in place of 0.
	 */
	public static void CargarEventoImagenDefault(final String key_default){
		ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				TreeMap<String,String> parametros =new TreeMap<String, String>();
				parametros.put("position",String.valueOf(0));

				int id_bien=Funciones_Utilidades.GetIDForKey(key_default);
				JSONArray jsonArray=new JSONArray();

				jsonArray.put(String.valueOf(id_bien));

				parametros.put("json",jsonArray.toString());
				parametros.put("bbdd", String.valueOf(5));

				Navegacion elemento_intermedio = new Navegacion(62, 0,parametros);
				Almacen_Navegacion.Aniadir_Elemento(elemento_intermedio);

				ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(62));
			}
		});
	}

	/**
	 * True when any item in Obtener_Todos_Item_Modulo has this category id. The scan has no early
	 * exit, and an empty item list gives false.
	 */
	public static boolean checkElements(int id_category){
		boolean ponlo=false;
		for(int i=0;i<Obtener_Todos_Item_Modulo.size();i++){
			if(Obtener_Todos_Item_Modulo.get(i).getid_category()==id_category) ponlo=true;
		}

		return ponlo;
	}

	/**
	 * Template 7 skeleton. Relative_Superior holds the title and subtitle and sits above the
	 * scroll view, so the header does not scroll. Layout_Fondo holds the loading overlay and the
	 * list block and is at least 75% of the screen tall.
	 */
	public static View Cargar_Template_Parques(ViewGroup container){
		View view = null;

		Logger.debugSR1_Full("NEW_MAPA","cargando informacion de View more ","");

		Context context = container.getContext();

		int Width=0,Height=0;

		LinearLayout Linear_Fondo_Main= new LinearLayout(context);
		LinearLayout.LayoutParams parms_F = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		Linear_Fondo_Main.setOrientation(LinearLayout.VERTICAL);
		Linear_Fondo_Main.setLayoutParams(parms_F);
		Linear_Fondo_Main.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View p1)
			{

			}
		});





		Relative_Superior= new RelativeLayout(context);
		// The header is 80% of width and 15% of height. Example: 1080 × 2000 gives 864 × 300 px.
		Width=(int) (Utils.getWidthDevice(context)* 0.8);
		Height=(int)(Utils.getHeightDevice(context)*0.15);


		int margen_top=Utils.getTamanioMargenTemplate(context);
		parms_F = new LinearLayout.LayoutParams(Width,Height);
		parms_F.setMargins(0,margen_top,0,0);

		Relative_Superior.setLayoutParams(parms_F);
		Linear_Fondo_Main.addView(Relative_Superior);


		//LinearLayout general
		ScrollView_General=new ScrollView(context);
		FrameLayout.LayoutParams parametros= new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(parametros);
		ScrollView_General.setVerticalScrollBarEnabled(false);


		Layout_Fondo=new LinearLayout(context);
		parms_F = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(parms_F);
		Layout_Fondo.setMinimumHeight((int)(Utils.getHeightDevice(context)*0.75));



		Linear_Superior=new LinearLayout(context);
		parms_F = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		Linear_Superior.setOrientation(LinearLayout.VERTICAL);
		Linear_Superior.setGravity(Gravity.CENTER_VERTICAL);
		Linear_Superior.setLayoutParams(parms_F);
		Relative_Superior.addView(Linear_Superior);
  
		//Texto titulo
		TextView_Titulo_Modulo=new TextView(context);
		RelativeLayout.LayoutParams Parms_G= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		TextView_Titulo_Modulo.setLayoutParams(Parms_G);
		Linear_Superior.addView(TextView_Titulo_Modulo);

		//Texto Select item
		TextView_Subtitulo_Modulo=new TextView(context);
		Parms_G= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		TextView_Subtitulo_Modulo.setLayoutParams(Parms_G);
		Linear_Superior.addView(TextView_Subtitulo_Modulo);


		//Relarive layout Inferior
		Relative_Inferior= new RelativeLayout(context);
		Parms_G=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		Relative_Inferior.setLayoutParams(Parms_G);


		//Esta es donde va a ir todo
		Radio_Group=new RadioGroup(context);
		Parms_G=new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		Radio_Group.setLayoutParams(Parms_G);

		// Rows get top, right and bottom margins but no left one, since rows add their own left
		// spacer.
		Parms_G.setMargins(0,margen_top,margen_top,margen_top);

		Relative_Inferior.addView(Radio_Group);


		//INVISIBLE 100% TRANSPARENTE
		LinearLayout Linear_Invisible= new LinearLayout(context);
		LinearLayout.LayoutParams parms_C = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		Linear_Invisible.setLayoutParams(parms_C);
		Linear_Invisible.setVisibility(View.INVISIBLE);

		Relative_Inferior.addView(Linear_Invisible);

		//Image
		ImageView Image_View_Invisible=new ImageView(context);
		parms_C = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		Image_View_Invisible.setLayoutParams(parms_C);
       	Linear_Invisible.addView(Image_View_Invisible);

		//Texto
		TextView Texto_Invisible=new TextView(context);
		parms_C = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(Utils.getHeightDevice(context)*0.15));
		Texto_Invisible.setLayoutParams(parms_C);
       	Linear_Invisible.addView(Texto_Invisible);


		//Agregar elementos al fondo general
		ScrollView_General.addView(Layout_Fondo);
		Linear_Fondo_Main.addView(ScrollView_General);


		view = Linear_Fondo_Main;

		return view;
	}


	/**
	 * Draws template 7 content. It paints the full-screen background and header decoration, sets
	 * the title and subtitle, and posts rows. Unlike template 4 it has no header image and no
	 * single-item jump, and it needs a non-empty item list.
	 */
	public static void Cargar_Info_Template_Parques(final int Tipo){

		Radio_Group.removeAllViews();
		TextView_Titulo_Modulo.setBackgroundColor(Color.TRANSPARENT);

		Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("MAIN_BACKGROUND_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE");

		if(Obtener_Todos_Item_Modulo != null){

			if(Obtener_Todos_Item_Modulo.size()>0){


				if(TipoCategoria==Tipo){

					// The decoration is sized from the header's current width and height.
					Funciones_Utilidades.Obtener_Image_Template(context, Relative_Superior, 1  , "MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE" , Utils.getTamanioImageDownload(1,context) ,Relative_Superior.getWidth(),Relative_Superior.getHeight(),0,0);
					//Pon Texto del titulo
					if(Obtener_Categorias_Modulo.size()>1){

						// Category mode: the entry or module name as title and the
						// SELECT_CATEGORY_PARKS string as subtitle; rows need more than one
						// category.
						String titulo = Name_titulo==null?Funciones_Utilidades.ObtenerNombreModulo(ID_Modulo,context):Name_titulo;

						String titulo_language_defecto = Name_tituloAnalytics==null?Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(ID_Modulo,context):Name_tituloAnalytics;

						pintaAnalytics(titulo_language_defecto,true);

						Funciones_Utilidades.Pon_Atributos_texto_Full(titulo,context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", TextView_Titulo_Modulo , 4, 16, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0) ;

						titulo=Funciones_Utilidades.Obtener_String_Key(context, "SELECT_CATEGORY_PARKS");

						Funciones_Utilidades.Pon_Atributos_texto_Full(titulo,context, "SUBTITLE_OVER_MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", TextView_Subtitulo_Modulo , 4, 16, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0) ;


						try{
							//Create all filas y van con categorias
							for (int i=0; i<Obtener_Categorias_Modulo.size();i++){
								final int pos=i;
								((Activity) context).runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Radio_Group.addView(Obtener_Fila(context,pos,Tipo));
									}
								});
							}
						}catch (Exception e3){}
					}

				}else{ //TipoSinCategoria==Tipo

					Funciones_Utilidades.Obtener_Image_Template(context, Relative_Superior, 1  , "MAIN_DECORATION_STD_SECTION_ITEM_LIST_SCREEN_IMAGE" , Utils.getTamanioImageDownload(1,context) ,Relative_Superior.getWidth(),Relative_Superior.getHeight(),0,0);

					if(Obtener_Todos_Item_Modulo!=null&&Obtener_Todos_Item_Modulo.size()>0){
						//ITEM
						String nombre_analytics=null;

						if(ID_Category!=-1){
							int ID_Item=cogeIdCorrecto();

							// With a category, the item name goes in the title and the category
							// catalogue name in the subtitle; without one, the subtitle is not set
							// here.
							String titulo = Funciones_Utilidades.Obtener_Name_Item(String.valueOf(ID_Modulo),String.valueOf(ID_Item),context);
							Funciones_Utilidades.Pon_Atributos_texto_Full(titulo,context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_ITEM_LIST_SCREEN_FONT", TextView_Titulo_Modulo , 4, 16, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0) ;

							nombre_analytics=Funciones_Utilidades.Obtener_Category_Catalogo_Name_Ids_LanguageDefecto(ID_Modulo,ID_Item,ID_Category,context);
							titulo = Funciones_Utilidades.Obtener_Category_Catalogo_Name_Ids(ID_Modulo,ID_Item,ID_Category,context);

							Funciones_Utilidades.Pon_Atributos_texto_Full(titulo,context, "SUBTITLE_OVER_MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", TextView_Subtitulo_Modulo , 4, 16, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0) ;
						}else{
							int ID_Item=cogeIdCorrecto();
							nombre_analytics=Funciones_Utilidades.Obtener_Name_Item_LanguageDefecto(String.valueOf(ID_Modulo),String.valueOf(ID_Item),context);

							String titulo = Funciones_Utilidades.Obtener_Name_Item(String.valueOf(ID_Modulo),String.valueOf(ID_Item),context);
							Funciones_Utilidades.Pon_Atributos_texto_Full(titulo,context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_ITEM_LIST_SCREEN_FONT", TextView_Titulo_Modulo , 4, 16, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0) ;
						}


						pintaAnalytics(nombre_analytics,false);
					}

					try{
						for (int i=0; i<Obtener_Todos_Item_Modulo.size();i++){
							final int pos=i;
							((Activity) context).runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Radio_Group.addView(Obtener_Fila(context,pos,Tipo));
								}
							});
						}
					}catch (Exception e3){}
				}

			}else Log.d("MAPS","esta vacio2");
		}else  Log.d("MAPS","esta vacio3");
	}

	/**
	 * Picks ID_Item if non-zero, else ID_Item_PARAM if non-zero, else 0. Examples: (5, 12) gives
	 * 5; (0, 12) gives 12; (0, -1) gives -1; (0, 0) gives 0.
	 */
	public static int cogeIdCorrecto(){

		int ID_Item_correcto=0;

		if(ID_Item!=0){
			ID_Item_correcto=ID_Item;
		}else{
			if(ID_Item_PARAM!=0){
				ID_Item_correcto=ID_Item_PARAM;
			}else{
				ID_Item_correcto=ID_Item;
			}
		}

		return ID_Item_correcto;
	}

	/**
	 * Builds " - title", plus " - Items" for category screens, and sends a screen name only for
	 * module 43. Example: "Spa" as a category gives "Custom Services - Spa - Items". An empty
	 * title or another module only logs.
	 */
	public static void pintaAnalytics(String titulo, boolean esCategory){

		String titulo_analytics="";

		if(Utils.checkStr(titulo)){

			titulo_analytics=" - "+titulo;

			if(esCategory){
				titulo_analytics+=" - "+"Items";
			}
		}

		if(Utils.checkStr(titulo_analytics) && ID_Modulo==43){
			AnalyticsUtils.setScreenAnalytics("Custom Services"+titulo_analytics, context,true);
		}else{
			if(titulo_analytics!=null){
				Logger.debugSR1_Basic("ANALYTICS","esta en fragmentroomviewmore, pero esta vacio o modulo no es custom: "+titulo_analytics+" modulo:"+ID_Modulo);
			}
		}
	}

	/**
	 * Module 7 hides the right nav bar button. For other modules, tipo 1 and 2 scan the items for
	 * a location and show the location icon or hide the button; any other tipo leaves the nav bar
	 * unchanged.
	 */
	public static void addMapParks(int tipo){

		Logger.debugSR1_Basic("MAPA","addMapParks");

		if(ID_Modulo!=7){
			boolean hay_ubicacion=false;

			if(tipo==1){
				if(Obtener_Todos_Item_Modulo!=null){

					for(int i=0;i<Obtener_Todos_Item_Modulo.size();i++){

						Clase_Item_Item item_item=Obtener_Todos_Item_Modulo.get(i);
						double latitud=item_item.getlatitud();
						double longitud=item_item.getlongitud();

						// -1 marks a missing coordinate, so an item needs both values set.
						// Example: (40.4, -1) does not count as a location.
						if(latitud!=-1&&longitud!=-1){
							hay_ubicacion=true;
							Logger.debugSR1_Basic("MAPA","1 LAT:"+latitud+" LON:"+longitud);
							break;
						}

					}
				}

				Logger.debugSR1_Basic("MAPA","1 "+hay_ubicacion);

				if(hay_ubicacion){
					Gestion_Nav_Bar.LoadImagenRightNavBar("LOCATION_ICON_NAVIGATION_BAR_IMAGE");
				}else{
					Gestion_Nav_Bar.HideRightButon();
				}
			}else if(tipo==2){

				if(Obtener_Todos_Item_Modulo!=null){

					for(int i=0;i<Obtener_Todos_Item_Modulo.size();i++){

						Clase_Item_Item item_item=Obtener_Todos_Item_Modulo.get(i);
						double latitud=item_item.getlatitud();
						double longitud=item_item.getlongitud();

						if(latitud!=-1&&longitud!=-1){
							hay_ubicacion=true;
							Logger.debugSR1_Basic("MAPA","2 LAT:"+latitud+" LON:"+longitud);
							break;
						}

					}
				}

				Logger.debugSR1_Basic("MAPA","2 "+hay_ubicacion);

				if(hay_ubicacion){
					Gestion_Nav_Bar.LoadImagenRightNavBar("LOCATION_ICON_NAVIGATION_BAR_IMAGE");
				}else{
					Gestion_Nav_Bar.HideRightButon();
				}
			}

		}else{
			Gestion_Nav_Bar.HideRightButon();
		}

	}
}
