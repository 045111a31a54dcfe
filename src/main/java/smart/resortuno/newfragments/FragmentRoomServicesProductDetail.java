/*
 * Shows the detail screen for one room-service product item or combo, with one quantity picker row
 * per purchasable option. onCreateView builds the empty layout through CargarTemplate and reads
 * the module, item, object type and object id from the last navigation entry. It then starts
 * CargandoInfoSegundoPlano. That task loads the module, currency symbol and lists off the UI
 * thread, picks the matching object, and then calls prepareAndCargarInfo to fill the views and add
 * the rows. Nearly all state sits in static fields shared by the instance methods, the static
 * builders and the row listeners, so the views must exist before the info is loaded. Each picker
 * is bound to a cart entry in FuncionesRoomServices, and its changes come back through
 * changeCustomPicker to refresh the cart badge.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.ChangeCustomPicker;
import smart.resortuno.lib.Class_Room_Services;
import smart.resortuno.lib.CustomPickerAndroid;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesRoomServices;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsNavegacion;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Combos_Items;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.modulos.Products_Combos;
import smart.resortuno.modulos.Products_Item;
import smart.resortuno.modulos.Products_Item_Type;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;

public class FragmentRoomServicesProductDetail extends Fragment implements TabButtonControl, FragmentControl, ChangeCustomPicker{
	/**
	 * Module and item ids from the "module" and "item" parameters; every Funciones_Utilidades
	 * lookup and the navigation to screen 209 use them.
	 */
	static int id_modulo,id_item;
	/**
	 * Value of the "turn" parameter; reset to -1 on each onCreateView and passed on unchanged by
	 * nextTabButtonAction.
	 */
	static int turn_fragment=-1;
	/**
	 * Reset to empty before the optional "name" parameter is read; sent as the "name" entry when
	 * opening screen 209.
	 */
	static String name="";
	/**
	 * Module loaded by the background task and read later for the header image, the gallery and
	 * the booking form; null until that task succeeds.
	 */
	static Modulo_Generico modulo_Generico;
	/**
	 * Root view; static so the static builders can assign it; cleared in onDestroy.
	 */
	static View view;
	static Context context;
	/**
	 * Stays -1 when the "voucher" parameter is absent or not numeric, because the inner catch
	 * leaves the reset value.
	 */
	static int id_voucher=-1;
	/**
	 * Combos of the module item, loaded only when tipo_objeto is 3.
	 */
	static ArrayList<Combos_Items> arr_combos;
	/**
	 * Products of the module item; loaded for every type because combo rows also use it to build
	 * product names.
	 */
	static ArrayList<Products_Item> arr_productos;
	static ArrayList<Products_Combos> products_combo_type;
	static ArrayList<Products_Item_Type> products_item_type;
	/**
	 * Container for the option rows; RadioGroup stacks its children vertically by default.
	 */
	static RadioGroup Radio_Group;
	/**
	 * Listener handed to every picker; onDestroy clears it only while it still points to the
	 * instance being destroyed, so a newer instance stays registered.
	 */
	public static ChangeCustomPicker changeCustomPicker=null;
	// Template elements
	static LinearLayout Layout_Fondo;
	static TextView TextView_Titulo_Item,TextView_Descripcion_Item;
	static CacheImageView ImageView_Principal_Destacada;
	static ScrollView ScrollView_General;
	/**
	 * Template id from TemplateType; all ids build the same layout, but 4 also adds the home
	 * button and can put the module name in the nav bar title.
	 */
	static int id_Template;
	/**
	 * Currency id of the module; used only to look up symbol.
	 */
	static int currency;
	/**
	 * Suffix for type prices; empty when the lookup fails or returns null.
	 */
	static String symbol="";
	/**
	 * Combos_Items when tipo_objeto is 3, Products_Item when it is 1, null when no id matched; the
	 * casts elsewhere depend on tipo_objeto agreeing with this.
	 */
	static Object objeto_item_combo;
	/**
	 * Id of the product or combo to show, from the "id_objeto" parameter.
	 */
	static int id_objeto;
	/**
	 * Pixel margin set in Cargar_Info_Template_SR1; the row builders run after that and use it to
	 * size widths.
	 */
	static int margen;
	/**
	 * 1 selects a product item and its types, 3 selects a combo and its products.
	 */
	static int tipo_objeto;
	/**
	 * Parsed from the "map" parameter like the other required values, so a non-numeric value
	 * aborts loading too.
	 */
	static int Hay_mapa;
	/**
	 * Modules whose rows open the booking form when tapped; filled in prepareAndCargarInfo before
	 * any row can be clicked.
	 */
	static ArrayList<Integer> lista_modulos_catalogo_reservable;
	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			Layout_Fondo=null;
			view=null;
			// Views other than view and Layout_Fondo are cleared only if this instance still owns
			// the picker listener, so a newer instance keeps its views.
			if (changeCustomPicker==this) {
				changeCustomPicker=null;
				context=null;
				Radio_Group=null;
				TextView_Titulo_Item=null;
				TextView_Descripcion_Item=null;
				ImageView_Principal_Destacada=null;
				ScrollView_General=null;
			}
			System.gc();
		} catch (Exception e) {
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		super.onSaveInstanceState(savedInstanceState);
		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.LoadLogoApp();
		// Obtener template.
		id_Template=TemplateType.getTemplateEstablishment();
		// CargarTemplate also assigns the static view, so view is set before context and before
		// the task runs.
		view = CargarTemplate(container,id_Template);
		// The background task and all later builders read this static context.
		context=container.getContext();
		NavegacionMenuManager.setBackTabNuevoManager();

		Gestion_Nav_Bar.LoadImagenRightNavBar("SHOPPING_CART_ICON_ROOM_SERVICE_IMAGE");
		id_voucher=-1;
		// Registered before any row is built so every picker receives this instance as its
		// listener.
		changeCustomPicker=this;
		turn_fragment=-1;
		name="";

		try {
			// Without a navigation entry nothing is loaded and the empty layout is returned.
			if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
				Navegacion navegacion=Almacen_Navegacion.Obtener_Ultimo_Elemento();
				 // A non-numeric value for any of these six parameters throws here; the outer
				 // catch prints it and the task never starts.
				 id_modulo=Integer.valueOf(navegacion.Obtener_Parametro("module"));
				 id_item=Integer.valueOf(navegacion.Obtener_Parametro("item"));
				 Hay_mapa=Integer.valueOf(navegacion.Obtener_Parametro("map"));
				 turn_fragment=Integer.valueOf(navegacion.Obtener_Parametro("turn"));
				 tipo_objeto=Integer.valueOf(navegacion.Obtener_Parametro("tipo"));
				 id_objeto=Integer.valueOf(navegacion.Obtener_Parametro("id_objeto"));
				// The voucher is optional: a parse failure keeps id_voucher at -1.
				try {
					id_voucher=Integer.valueOf(navegacion.Obtener_Parametro("voucher"));
				} catch (Exception e) {
				}
				try {
					name=navegacion.Obtener_Parametro("name");
				} catch (Exception e) {
				}
				// Module and item become params[0] and params[1] in doInBackground.
				new CargandoInfoSegundoPlano().execute(id_modulo,id_item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}


	@Override
	public void backTabButtonAction() {
		try {
			// Pops the navigation stack; failures are ignored.
			Almacen_Navegacion.Back_Navegation_View();    
		} catch (Exception e) {
		}
	}

	/**
	 * Loads data in doInBackground and fills the views in onPostExecute, which runs on the UI
	 * thread, so the static views are touched only after loading ends.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean>{
		@Override
		protected void onPreExecute() {
		}
		@Override
		protected void onPostExecute(Boolean result) {
			// False means doInBackground hit an exception; the layout stays empty.
			if (!result) {
				return;
			}
			// Every template id ends in prepareAndCargarInfo, so the template only changes layout
			// through CargarTemplate.
			switch (id_Template) {
			case 4:
				prepareAndCargarInfo();
				break;
			case 5:
				prepareAndCargarInfo();
				break;
			case 7:
				prepareAndCargarInfo();
				break;
			default:
				prepareAndCargarInfo();
				break;
			}
		}
		public CargandoInfoSegundoPlano() {
		}
		@Override
		protected Boolean doInBackground(Integer... params) {
			try {
				// If this returns null, the next line throws and the task reports false.
				modulo_Generico=Funciones_Utilidades.Obtener_Item_Modulo(params[0], params[1], context,null,null);

				
				currency=modulo_Generico.getcurrency();
				/* Obtenemos el simbolo de la moneda */
				try {
					// Any failure or null symbol gives an empty suffix; e.g. price 12.5 then shows
					// as "12.5" instead of "12.5$".
					symbol=Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(currency)).getsymbol();
					if(symbol==null)
						symbol="";
				} catch (Exception e) {
					symbol="";
				}
				

				Log.d("ROO_SERVICE","ITEM DE MODULO: "+params[0]);
				arr_productos=Funciones_Utilidades.Obtener_Products_Item(params[0], params[1], context);
				// Cleared because the field is static; otherwise an object from an earlier screen
				// could be shown when no id matches now.
				objeto_item_combo=null;
				Log.i("tipo objeto",tipo_objeto+" _");
				// Linear search by id with no break, so with duplicate ids the last match wins.
				if(tipo_objeto==3){
					arr_combos=Funciones_Utilidades.Obtener_Combos_Items(params[0], params[1], context);
					for (int i = 0; i < arr_combos.size(); i++) {
						Combos_Items combos_aux=arr_combos.get(i);
						if(id_objeto==combos_aux.getid()){
							objeto_item_combo=combos_aux;
							// On template 4 with navbar_tx_cambiados the title is the module's
							// side-menu name if non-empty, else the combo name; in every other
							// case it is the combo name.
							if(Clase_Configuracion.navbar_tx_cambiados && id_Template==4){
								//Hora cambiamos la barra de titulo.
								String main_nombre_modulo_change_object=Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(id_modulo,context);
								if(Utils.checkStr(main_nombre_modulo_change_object)){
									Gestion_Nav_Bar.ChangeTextNavBar(main_nombre_modulo_change_object);
								}else{
									try {
										Gestion_Nav_Bar.ChangeTextNavBar(combos_aux.getName());	
									} catch (Exception e) {
									}	
								}
							}else{
								try {
									Gestion_Nav_Bar.ChangeTextNavBar(combos_aux.getName());	
								} catch (Exception e) {
								}
							}
						}
					}
				}else if(tipo_objeto==1){
					for (int i = 0; i < arr_productos.size(); i++) {
						Products_Item products_item=arr_productos.get(i);
						if(id_objeto==products_item.getid()){
							objeto_item_combo=products_item;
							// Same title rule as for combos, with the category name taking the
							// place of the combo name.
							if(Clase_Configuracion.navbar_tx_cambiados && id_Template==4){
								//Hora cambiamos la barra de titulo.
								String main_nombre_modulo_change_object=Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(id_modulo,context);
								if(Utils.checkStr(main_nombre_modulo_change_object)){
									Gestion_Nav_Bar.ChangeTextNavBar(main_nombre_modulo_change_object);
								}else{
									try {
										Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.ObtenerProductCategorias_Modulo_ById(products_item.getCms_module(), products_item.getid_service(), products_item.getid_category(), context));	
									} catch (Exception e) {
									}
								}
							}else{
								try {
									Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.ObtenerProductCategorias_Modulo_ById(products_item.getCms_module(), products_item.getid_service(), products_item.getid_category(), context));	
								} catch (Exception e) {
								}
							}
						}
					}
				}



				// True even when nothing matched; the screen then shows only the header image with
				// no title and no rows.
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}
	}

	@Override
	public void nextTabButtonAction() {
		try {
			if (FuncionesRoomServices.ArrrayListClass_Room_Services!=null) {
				if (FuncionesRoomServices.ObtenerRoomServicesAvailable().size()>0) {
					TreeMap<String, String> datos=new TreeMap<String, String>();
					datos.put("module", String.valueOf(id_modulo));
					datos.put("item", String.valueOf(id_item));
					// "map" is always sent as 0, whatever Hay_mapa was.
					datos.put("map", String.valueOf(0));
					datos.put("turn", String.valueOf(turn_fragment));
					datos.put("name", name);
					// Only 0 is skipped, so the default -1 is sent as "-1".
					if (id_voucher!=0) {
						datos.put("voucher", String.valueOf(id_voucher));
					}
					// The entry is pushed before ManagerInterno.show so the new screen can read
					// its parameters as the last element.
					Navegacion navegacion=new Navegacion(209, 0,datos);
					Almacen_Navegacion.Aniadir_Elemento(navegacion);
					ManagerInterno.show(209, MenuManager.getMeFragmentManager(), 0,0,String.valueOf(209));
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void optionTabButtonAction(String action, int position) {
		// No action is taken for "alert_dialog" or any other action.
		if (action.equals("alert_dialog")) {
		}
	}
	/**
	 * Runs on the UI thread after loading succeeds; the reservable list is set before rows get
	 * click handlers, and the badge is refreshed after the rows are built.
	 */
	public void prepareAndCargarInfo(){
		try {
			lista_modulos_catalogo_reservable=Utils.ini_lista_modulos_catalogo_reservable_SR1();
			Cargar_Info_Template_SR1();
			// The badge shows the value of ObtenerRoomNumberElementCart.
			Gestion_Nav_Bar.LoadImagenRightGlobo("ICON_NUMBER_PRODUCTS_ADDED_ROOM_SERVICE_IMAGE", FuncionesRoomServices.ObtenerRoomNumberElementCart(), "TEXT_TOTAL_PRODUCTS_ADDED_ROOM_SERVICE_FONT");
		} catch (Exception e) {
		}

	}
	//Metodos template	

	/*
	 * @function CargarTemplate: Template ROOM SERVICES
	 * **/
	public static View CargarTemplate(ViewGroup container, int template_id){
		// Every branch builds the SR1 layout; only template 4 also adds the home button to the nav
		// bar. A build exception is swallowed and the current value of view is returned.
		switch (template_id) {
		case 4:
			Gestion_Nav_Bar.loadNavBarHomeButton();
			try {	
				view = Cargar_Template_SR1(container);
			} catch (Exception e) {
			}
			break;
		case 5:
			try {
				view = Cargar_Template_SR1(container);
			} catch (Exception e) {
			}
			break;
		case 7:
			try {
				view = Cargar_Template_SR1(container);	
			} catch (Exception e) {
			}
			break;
		default:
			try {
				view = Cargar_Template_SR1(container);
			} catch (Exception e) {
			}
			break;
		}
		return view;
	}
	/*
	 * @function Cargar_Template_SR1: builds the product detail layout
	 * **/
	public static View Cargar_Template_SR1(ViewGroup container){
		
		// Builds only the empty structure; Cargar_Info_Template_SR1 fills the text, images and
		// rows after data loads.
		Context contextL=container.getContext();
		LinearLayout Lineal = new LinearLayout(contextL);
		LinearLayout.LayoutParams params_g_l = new LinearLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		Lineal.setLayoutParams(params_g_l);

		// A click listener makes the root clickable, so touches on empty areas are consumed here
		// instead of reaching views below.
		Lineal.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		ScrollView_General = new ScrollView(contextL);
		FrameLayout.LayoutParams scrollViewParam = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(scrollViewParam);
		ScrollView_General.setVerticalScrollBarEnabled(false);

		Layout_Fondo = new LinearLayout(contextL);
		LinearLayout.LayoutParams params_fondo = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(params_fondo);

		RelativeLayout relative=new RelativeLayout(contextL);
		// Header is 40% of device height, e.g. 0.4 × 1920 = 768 px, and holds the image with the
		// title laid over it.
		RelativeLayout.LayoutParams params_relative = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int)(Utils.getHeightDevice(contextL)*0.4));
		relative.setLayoutParams(params_relative);
		Layout_Fondo.addView(relative);

		ImageView_Principal_Destacada = new CacheImageView(contextL);
		RelativeLayout.LayoutParams params_Image = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		ImageView_Principal_Destacada.setLayoutParams(params_Image);
		relative.addView(ImageView_Principal_Destacada);

		TextView_Titulo_Item = new TextView(contextL);
		// Title band is 10% of device height (192 px on a 1920 px screen), pinned to the bottom of
		// the header over the image.
		RelativeLayout.LayoutParams params_txt_titulo_item = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				(int)(Utils.getHeightDevice(contextL)*0.1));
		params_txt_titulo_item.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		TextView_Titulo_Item.setLayoutParams(params_txt_titulo_item);
		relative.addView(TextView_Titulo_Item);

		TextView_Descripcion_Item = new TextView(contextL);
		RelativeLayout.LayoutParams params_txt_desc = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		TextView_Descripcion_Item.setLayoutParams(params_txt_desc);
		Layout_Fondo.addView(TextView_Descripcion_Item);


		// Rows are added to this group in Cargar_Info_Template_SR1; RadioGroup lays them out
		// vertically.
		Radio_Group = new RadioGroup(contextL);
		RelativeLayout.LayoutParams params_radio_group = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Radio_Group.setLayoutParams(params_radio_group);
		Layout_Fondo.addView(Radio_Group);




		// A ScrollView takes a single child, so all content goes inside Layout_Fondo.
		ScrollView_General.addView(Layout_Fondo);
		Lineal.addView(ScrollView_General);
		
		return Lineal;
	}
	/*
	 * @function Cargar_Info_Template_SR1: Add content to template "TT_SERVICE_ITEM"
	 * **/
	public static void Cargar_Info_Template_SR1(){
		// Sets the shared margen before any row is built, because Obtener_Fila and
		// Obtener_Fila_PickerCombo size widths with it.
		margen=Utils.getTamanioMargenTemplate(context);
		int margenPorcent=Utils.getTamanioMargenTemplatePorcent(context);

		Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "GENERAL_BACKGROUND", 
				Utils.getTamanioImageDownload(3,context), Utils.getWidthDevice(context), Utils.getHeightDevice(context),0,0);
		Funciones_Utilidades.Pon_Atributos_texto(context, "TITLE_FONT", TextView_Titulo_Item,4, 
				16, margenPorcent, 0, 0, 0);
		Funciones_Utilidades.Pon_Atributos_texto(context, "SUBTITLE_FONT", TextView_Descripcion_Item,4, 
				51,margenPorcent , margenPorcent, margenPorcent, margenPorcent);  
		Funciones_Utilidades.Obtener_Image_Template(context, TextView_Titulo_Item, 4, "MAIN_IMAGE_DECORATION", 
				Utils.getTamanioImageDownload(1,context), TextView_Titulo_Item.getWidth(), TextView_Titulo_Item.getHeight(),0,0);

        String name="";
        String subtitle="";
        // Name and subtitle stay empty when no object matched.
        if (tipo_objeto==3 && objeto_item_combo!=null) {
			Combos_Items combos=(Combos_Items)objeto_item_combo;
			name=combos.getName();
			subtitle=combos.getDescription();
		}else if (tipo_objeto==1 && objeto_item_combo!=null) {
			Products_Item products_item=(Products_Item)objeto_item_combo;
			name=products_item.getName();
			subtitle=products_item.getDescription();

		}
        
		// Title, subtitle and header image are set only when the module loaded; the rows below do
		// not depend on this check.
		if (modulo_Generico!=null) {
			if (modulo_Generico.getimages()!=null) {
				if (modulo_Generico.getimages().size()>0) {
					// Only the first module image is shown in the header.
					ImageView_Principal_Destacada.setImageById(context, String.valueOf(modulo_Generico.getimages().get(0)), 
							Utils.getTamanoMedianoImage(context), ImageView_Principal_Destacada.getWidth(), ImageView_Principal_Destacada.getHeight(), 0,true,6,2,0,6,0);		
				}
				
			}

			TextView_Titulo_Item.setText(name);
			if (Utils.checkStr(subtitle)) {
			   TextView_Descripcion_Item.setText(subtitle);
			}else{
				// An empty subtitle collapses the description to zero height instead of leaving a
				// blank block.
				LinearLayout.LayoutParams params_txt_desc = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						0);
				TextView_Descripcion_Item.setLayoutParams(params_txt_desc);
			}
		}

		// Tapping the header opens screen 62 at position 0 with all module images as JSON; nothing
		// happens while modulo_Generico is null.
		ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (modulo_Generico==null) {
					return;
				}
				TreeMap<String, String> datos=new TreeMap<String, String>();
				datos.put("position", String.valueOf(0));
				datos.put("json", Funciones_Utilidades.GetJSONtoArrayList(modulo_Generico.getimagesString()));
				datos.put("bbdd", String.valueOf(0));
				Navegacion navegacion=new Navegacion(62, 0,datos);
				Almacen_Navegacion.Aniadir_Elemento(navegacion);
				ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 0,0,String.valueOf(62));	

			}
		});


		// Cleared first so a repeated load does not duplicate rows.
		Radio_Group.removeAllViews();

		//Hacemos los combos o products_items.
		if (objeto_item_combo!=null) {
			// Type 1 gets one row per product type; any other type here is a combo, with one row
			// per contained product and a final price and picker row.
			if (tipo_objeto==1) {
				////Cargando product item:
				Products_Item products_item=(Products_Item)objeto_item_combo;
				// Types are fetched for the matched product id only.
				products_item_type=Funciones_Utilidades.Obtener_Products_Item_Type(id_modulo, id_item, products_item.getid(), context);

				for (int j = 0; j < products_item_type.size(); j++) {
					Radio_Group.addView(Obtener_Fila(context, products_item, tipo_objeto, products_item_type.get(j)));
			   }
		    }else{
			   ////Cargando Combos:
			   Combos_Items combos_items=(Combos_Items)objeto_item_combo;
			   products_combo_type=Funciones_Utilidades.Obtener_Products_Combos(id_modulo, id_item, combos_items.getid(), context);

			   for (int i = 0; i < products_combo_type.size(); i++) {
			    	Radio_Group.addView(Obtener_Fila(context, products_combo_type, tipo_objeto, products_combo_type.get(i)));
			   }

			   //Agregamos el elemento picker del combo.
			    Radio_Group.addView(Obtener_Fila_PickerCombo(context, combos_items));
				//"+" y "-" (CustomPickerAndroid)
		 }
		}
	}

	/**
	 * Builds the combo's summary row: price on the left, a picker bound to the combo's cart entry
	 * on the right.
	 */
	public static View Obtener_Fila_PickerCombo(Context context,Combos_Items combo) {
		Class_Room_Services selected_pickerItem = null;
		int tamanio_fila=TemplateType.getTamanioFilasListados(context);

		LinearLayout Lineal = new LinearLayout(context);
		LinearLayout.LayoutParams params_fila = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, tamanio_fila);
		Lineal.setOrientation(LinearLayout.HORIZONTAL);
		Lineal.setLayoutParams(params_fila);

		LinearLayout layout_relative_precio = new LinearLayout(context);
		// Price area is half the width minus two margins, e.g. 1080 × 0.5 − 2 × 20 = 500 px, and
		// the picker area gets the other 540 px.
		LinearLayout.LayoutParams params_relative_precio = new LinearLayout.LayoutParams(
				(int)(Utils.getWidthDevice(context)*0.5-(margen*2)),
				RelativeLayout.LayoutParams.MATCH_PARENT);
		layout_relative_precio.setLayoutParams(params_relative_precio);
		Lineal.addView(layout_relative_precio);

		TextView precio_item=new TextView(context);
		LinearLayout.LayoutParams params_precio_item=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		params_precio_item.setMargins(margen*2, 0, 0, 0);
		precio_item.setLayoutParams(params_precio_item);
		Funciones_Utilidades.Pon_Atributos_texto(context, "SUBTITLE_FONT", precio_item, 4, 
				19, 0, 0, 0, 0);
		layout_relative_precio.addView(precio_item);
		// Raw price, shown without the currency symbol.
		precio_item.setText(String.valueOf(combo.getprice()));

		LinearLayout layout_relative_cantidad = new LinearLayout(context);
		LinearLayout.LayoutParams params_relative_cantidad = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.5),
				RelativeLayout.LayoutParams.MATCH_PARENT);
		params_relative_cantidad.setMargins(0, 0, 0, 0);
		layout_relative_cantidad.setLayoutParams(params_relative_cantidad);
		Lineal.addView(layout_relative_cantidad);
		
		// Cart entries for combos are keyed by (1, combo id, -1); a found entry is reused so its
		// state survives rebuilding the screen.
		selected_pickerItem=FuncionesRoomServices.getElementId(1,combo.getid(),-1);
		if (selected_pickerItem==null) {
			Combos_Items hijo_combo=Funciones_Utilidades.Obtener_Combo(String.valueOf(id_modulo), String.valueOf(id_item), String.valueOf(combo.getid()), context);
			
			// The new entry's first argument is the current list size, taken before
			// Aniadir_Elemento appends it.
			selected_pickerItem=new Class_Room_Services(FuncionesRoomServices.ArrrayListClass_Room_Services.size(), 1, combo.getid(), 
					-1, -1, 0, hijo_combo.getprice(), 0.0,
					hijo_combo.getName(), hijo_combo.getDescription(), hijo_combo.getPreparationTime());
			FuncionesRoomServices.Aniadir_Elemento(selected_pickerItem);
		}
		
		LinearLayout layout_cantidad = new LinearLayout(context);
		layout_cantidad.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));

		CustomPickerAndroid customPickerAndroid=new CustomPickerAndroid();
		layout_cantidad.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);      
		// Picker dimensions come from device height (25% and 8%); passing changeCustomPicker
		// routes picker changes to onChangeCustomPicker.
		layout_cantidad.addView(customPickerAndroid.PickerMasMenos_SR1(
				selected_pickerItem,   
				(int)(Utils.getHeightDevice(context)*0.25),
				(int)(Utils.getHeightDevice(context)*0.08), 
				context, "BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR", 
				"BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR",
				"BACKGROUND_FIELD_NUMBER_PRODUCT_ROOM_SERVICE_COLOR", 
				"TEXT_NUMBER_PRODUCTS_ROOM_SERVICE_FONT",
				"TEXT_NUMBER_PRODUCTS_ROOM_SERVICE_FONT",
				changeCustomPicker,null,
				null,-1,false,-1,-1));
		layout_relative_cantidad.addView(layout_cantidad);  


		return Lineal;
	}


	
    //Fila de un producto de combo (tipo 3) o de un tipo de producto (tipo 1)
	public static View Obtener_Fila(Context contexto,Object objet_parent,int tipo_padre,Object objeto){
		// Rows use the template's list row height for both the outer layout and the inner line.
		int tamanio_fila=TemplateType.getTamanioFilasListados(contexto);
		RelativeLayout boton_normal = new RelativeLayout(contexto);
		boton_normal.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, tamanio_fila));

		Class_Room_Services selected_pickerItem = null;
		LinearLayout Lineal = new LinearLayout(contexto);
		LinearLayout.LayoutParams params_fila = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, tamanio_fila);
		Lineal.setOrientation(LinearLayout.HORIZONTAL);
		Lineal.setLayoutParams(params_fila);

        //Background 
		Funciones_Utilidades.Obtener_Image_Template(contexto, Lineal, 2,
				"", Utils.getTamanioImageDownload(1,contexto), 
				Utils.getWidthDevice(contexto), tamanio_fila,0,0);	

		TextView nombre_producto_combo=new TextView(contexto);
		LinearLayout.LayoutParams params_combo_margen = new LinearLayout.LayoutParams(
				(int)(Utils.getWidthDevice(contexto)*0.5),
				RelativeLayout.LayoutParams.MATCH_PARENT);
		LinearLayout.LayoutParams params_t_combo = new LinearLayout.LayoutParams(
				(int)(Utils.getWidthDevice(contexto)*0.5),
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// Fraccion del ancho para el selector de cantidad
		double porcentaje_cantidad=0.5;
		// For combo products the label spans the full width and the picker area gets a 0 width
		// fraction; for product types each takes half, e.g. 540 px label and 540 − 40 = 500 px
		// picker at width 1080 and margen 20.
		if (tipo_padre==3) {
			params_combo_margen = new LinearLayout.LayoutParams(
					(int)(Utils.getWidthDevice(contexto)*1.0)-(margen*0),
					RelativeLayout.LayoutParams.MATCH_PARENT);
			params_t_combo = new LinearLayout.LayoutParams(
					(Utils.getWidthDevice(contexto)*0),
					RelativeLayout.LayoutParams.MATCH_PARENT);
			porcentaje_cantidad=0.0;
		}
		nombre_producto_combo.setLayoutParams(params_combo_margen);
		if (tipo_padre==3) {
			Products_Combos products_combos=(Products_Combos)objeto;						
			// The label comes from getNameDescCombo, which also receives arr_productos.
			nombre_producto_combo.setText(Funciones_Utilidades.getNameDescCombo(products_combos,arr_productos,id_modulo,id_item,contexto));//Nombre producto del servicio del combo.

			// Every product row of a combo uses the key (1, getcombo(), -1), the same key form
			// Obtener_Fila_PickerCombo uses with the combo id.
			selected_pickerItem=FuncionesRoomServices.getElementId(1,products_combos.getcombo(),-1);
			if (selected_pickerItem==null) {
				Combos_Items hijo_combo=Funciones_Utilidades.Obtener_Combo(String.valueOf(id_modulo), String.valueOf(id_item), String.valueOf(products_combos.getcombo()), contexto);
				selected_pickerItem=new Class_Room_Services(FuncionesRoomServices.ArrrayListClass_Room_Services.size(), 1, products_combos.getcombo(), 
						-1, -1, 0, hijo_combo.getprice(), 0.0,
						hijo_combo.getName(), hijo_combo.getDescription(), hijo_combo.getPreparationTime());
				FuncionesRoomServices.Aniadir_Elemento(selected_pickerItem);
			}

		}else if (tipo_padre==1) {
			Products_Item_Type products_item_type=(Products_Item_Type)objeto;
			//Tipo y precio 
			nombre_producto_combo.setText(products_item_type.getDescription()+"\n"+products_item_type.getprice()+symbol);

			// Product type entries are keyed by (0, service product id, type id), so each type has
			// its own cart entry.
			selected_pickerItem=FuncionesRoomServices.getElementId(0,products_item_type.getserviceProduct(), products_item_type.getid());
			if (selected_pickerItem==null) {
				String name=Funciones_Utilidades.getNameProductForId(String.valueOf(id_modulo),String.valueOf(id_item) , String.valueOf(products_item_type.getserviceProduct()), contexto);
				String description=Funciones_Utilidades.getDescProductForId(String.valueOf(id_modulo),String.valueOf(id_item) , String.valueOf(products_item_type.getserviceProduct()),String.valueOf(products_item_type.getid()), contexto);

				// Not found: a new entry is built from the looked-up name and description with the
				// type's price and duration, then added to the cart list.
				selected_pickerItem=new Class_Room_Services(FuncionesRoomServices.ArrrayListClass_Room_Services.size(), 0, -1, 
						products_item_type.getserviceProduct(), 
						products_item_type.getid(), 0, products_item_type.getprice()
						, 0.0, name, 
						description,products_item_type.getduration());
				FuncionesRoomServices.Aniadir_Elemento(selected_pickerItem);
			}
		}
		// Font attributes are applied before the color on the next lines is set.
		Funciones_Utilidades.Pon_Atributos_texto(contexto, "CELL_TITLE", nombre_producto_combo, 4, 
				19, Utils.getTamanioMargenTemplatePorcent(contexto)*2, 0, 0, 0);
		Lineal.addView(nombre_producto_combo);

		LinearLayout relative_cantidad=new LinearLayout(contexto);
		LinearLayout.LayoutParams params_relative_cantidad = new LinearLayout.LayoutParams(
				(int)(Utils.getWidthDevice(contexto)*porcentaje_cantidad-(margen*2)),
				tamanio_fila);
		relative_cantidad.setLayoutParams(params_relative_cantidad);
		// The margin is set on the params object already attached to the view, so it still applies
		// at the next layout pass.
		params_relative_cantidad.setMargins(0, 0, margen*2, 0);

		CustomPickerAndroid customPickerAndroid=new CustomPickerAndroid();
		relative_cantidad.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);      
		relative_cantidad.addView(customPickerAndroid.PickerMasMenos_SR1(
				selected_pickerItem, 
				(int)(Utils.getHeightDevice(contexto)*0.25),
				(int)(Utils.getHeightDevice(contexto)*0.08), 
				contexto, "BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR", 
				"BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR",
				"BACKGROUND_FIELD_NUMBER_PRODUCT_ROOM_SERVICE_COLOR", 
				"TEXT_NUMBER_PRODUCTS_ROOM_SERVICE_FONT",
				"TEXT_NUMBER_PRODUCTS_ROOM_SERVICE_FONT", 
				changeCustomPicker,null,
				null,-1,false,-1,-1));

		// Set after Pon_Atributos_texto so black is the color that remains.
		nombre_producto_combo.setTextColor(Color.BLACK);
		Lineal.addView(relative_cantidad);
		boton_normal.addView(Lineal);

		// A 1 px light gray line inset by margen on both sides separates rows.
		LinearLayout background_separador=new LinearLayout(contexto);
		LinearLayout.LayoutParams params_back_separador = new LinearLayout.LayoutParams(
				Utils.getWidthDevice(contexto),1);
		params_back_separador.setMargins(margen, 0, margen, 0);
		background_separador.setBackgroundColor(Color.LTGRAY);
		background_separador.setLayoutParams(params_back_separador);
		boton_normal.addView(background_separador);

		
		// Darkens the row background while pressed and restores it on release or cancel; returning
		// false lets the click listener still fire. A row without a background throws, and the
		// exception is printed.
		Lineal.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				try {
					if (event.getAction()==MotionEvent.ACTION_DOWN) {
						((LinearLayout) v).getBackground().setColorFilter(Color.GRAY,PorterDuff.Mode.MULTIPLY);
					} else if (event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL) {
						((LinearLayout) v).getBackground().setColorFilter(Color.WHITE,PorterDuff.Mode.MULTIPLY);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}
		});

        // The ids are stored in the row tag for the click listener; fields that do not apply stay
        // -1, e.g. a combo row carries only id_combo.
        JSONObject jsonObject_info=new JSONObject();
        int idServiceProduct=-1;
        int id_objeto=-1;
        int id_combo=-1;
        if (tipo_padre==3) {
			Products_Combos products_combos=(Products_Combos)objeto;
			id_combo=products_combos.getcombo();
		}else if (tipo_padre==1) {
		    Products_Item_Type products_item_type=(Products_Item_Type)objeto;
		    idServiceProduct=products_item_type.getserviceProduct();
		    id_objeto=products_item_type.getid();
		}
        try {
			jsonObject_info.put("idServiceProduct",idServiceProduct);
			jsonObject_info.put("id_objeto",id_objeto);
			jsonObject_info.put("id_combo",id_combo);
			Lineal.setTag(jsonObject_info);					
		} catch (JSONException e) {
			e.printStackTrace();
		}

      // Rows navigate only when id_modulo is in the reservable list; otherwise a tap has no effect
      // beyond the press feedback.
      Lineal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(lista_modulos_catalogo_reservable.contains(id_modulo)){
					try {
						// The tag is turned back into JSON from its string form and passed with
						// the shared voucher to the booking form.
						JSONObject jsonObject_info_detail=new JSONObject(v.getTag().toString());						
						int idServiceProduct=jsonObject_info_detail.getInt("idServiceProduct");
				        int id_objeto=jsonObject_info_detail.getInt("id_objeto");
				        int id_combo=jsonObject_info_detail.getInt("id_combo");
				        UtilsNavegacion.va_a_booking_form(contexto, modulo_Generico, String.valueOf(id_objeto), String.valueOf(idServiceProduct),String.valueOf(id_voucher),String.valueOf(id_combo));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}			
			}
		});
		return boton_normal;
	}


	@Override
	public void onChangeCustomPicker() {
           // Called by pickers after a quantity change; refreshes the cart badge from
           // ObtenerRoomNumberElementCart.
           Gestion_Nav_Bar.LoadImagenRightGlobo("ICON_NUMBER_PRODUCTS_ADDED_ROOM_SERVICE_IMAGE", FuncionesRoomServices.ObtenerRoomNumberElementCart(), "TEXT_TOTAL_PRODUCTS_ADDED_ROOM_SERVICE_FONT");
	}

	
	/**
	 * Detail changes need no handling on this screen.
	 */
	@Override
	public void onChangeCustomPickerDetail(Class_Room_Services class_products_shoppingcart) {
		
	}

	/**
	 * Refresh requests are ignored here.
	 */
	@Override
	public void onChangeCustomPickerRefresh(int position, int operational) {
		
	}

}
