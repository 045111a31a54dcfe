/*
 * Shows one catalog entry, either a product (tipo 1) or a combo (tipo 3), in a full-screen dialog
 * with a header image, a title, a description and one row per variant or combo part. Each row ends
 * in a quantity picker bound to a cart entry or in a book/request button. The caller must call
 * setContext and setInfo before showing it. onCreateView builds the empty view tree with inflateMe
 * and starts CargandoInfoSegundoPlano, which loads the module, currency symbol, products and the
 * chosen object off the main thread. Its onPostExecute then calls Cargar_Info_Template_SR1, which
 * fills the views and builds rows through Obtener_Fila and Obtener_Fila_PickerCombo. All views and
 * data live in static fields shared by every instance, and picker changes come back through
 * onChangeCustomPicker to refresh the cart badge.
 */
package smart.resortuno.newfragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.ChangeCustomPicker;
import smart.resortuno.lib.Class_Room_Services;
import smart.resortuno.lib.CustomPickerAndroid;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesRoomServices;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsNavegacion;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Combos_Items;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.Products_Combos;
import smart.resortuno.modulos.Products_Item;
import smart.resortuno.modulos.Products_Item_Type;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.views.ScrollAvanced;

/**
 * Implements ChangeCustomPicker so that this instance, stored in changeCustomPicker, can be handed
 * to every quantity picker it builds and be told when a cart quantity changes.
 */
public class RoomServicesCatalogDialogFragment extends DialogFragment implements ChangeCustomPicker {
	
  /** Declaracion Variables */

  private static DialogFragment me;
  /**
   * Root view returned by inflateMe. It is static, so onDestroy can release its drawables, and a
   * newer dialog overwrites it when it is created.
   */
  static View view;
  static LinearLayout Layout_Fondo;
  static LinearLayout Layout_Fondo_Imagen;
  static CacheImageView ImageView_Principal_Destacada;
  static LinearLayout Layout_Button;
  static TextView TextView_Button;
  static TextView TextView_Titulo_Item;
  static TextView TextView_Descripcion_Item;
  static ScrollAvanced ScrollView_Textview;
  static ScrollView ScrollView_General;
  static RadioGroup Radio_Group;
  /**
   * Base margin from the template. It is set in inflateMe and again in Cargar_Info_Template_SR1,
   * and the row builders read it for side insets, so it must be set before any row is built.
   */
  static int margen;
  /**
   * Set only by progressDialogShow. progressDialogClose reads it and catches the exception thrown
   * when it was never created.
   */
  static ProgressDialog mDialog;
  /**
   * Listener passed to every picker row. onCreateView assigns it to the current instance, and
   * onDestroy clears it only when that instance is destroyed.
   */
  public static ChangeCustomPicker changeCustomPicker;
  // Valores Pasados por parametros
  private static String module = "";
  /**
   * Item id as text. setInfo parses it into id_item, which, with id_modulo, keys every catalog
   * lookup.
   */
  private static String item = "";
  private static String turn = "";
  private static String name = "";
  private static String map = "";
  /**
   * Currency id read from the loaded module. It is used only to look up symbol.
   */
  static int currency;
  /**
   * Currency suffix appended to non-zero product row prices. It falls back to "" when the lookup
   * fails or returns null, so prices then show without a symbol.
   */
  static String symbol = "";
  static int id_modulo;
  static int id_item;
  /**
   * Voucher id forwarded to the booking and request screens. It stays -1 when setInfo finds no
   * usable "voucher" key.
   */
  static int id_voucher = -1;
  // Objeto
  static Modulo_Generico modulo_Generico;
  /**
   * Products of the current module item, loaded in doInBackground. It is used to find the chosen
   * product and to name combo parts in Obtener_Fila.
   */
  static ArrayList<Products_Item> arr_productos;
  static ArrayList<Products_Combos> products_combo_type;
  static ArrayList<Products_Item_Type> products_item_type;
  static ArrayList<Combos_Items> arr_combos;
  /**
   * Filled in onPostExecute just before rows are built. Obtener_Fila reads it in catalog mode, so
   * rows built before that point would find it null.
   */
  static ArrayList<Integer> lista_modulos_catalogo_reservable;
  
  
  // Contexto
  static Context context;
  /**
   * Parsed from the "map" key of setInfo.
   */
  static int Hay_mapa;
  /**
   * Chooses the object kind: 1 searches arr_productos and 3 loads a combo. Any other value leaves
   * objeto_item_combo null, so no title, image or rows are filled.
   */
  static int tipo_objeto;
  /**
   * Id of the product or combo to show, matched against the loaded data in doInBackground.
   */
  private static int id_objeto;
  /**
   * Chosen Products_Item or Combos_Items, cast back according to tipo_objeto. It is reset to null
   * at the start of each background load.
   */
  static Object objeto_item_combo;
  /**
   * Declared without an initializer, so it starts at 0. Obtener_Fila builds picker rows only when
   * view_ equals it.
   */
  public static int Tipo_Screem_RoomServices;
  public static int Tipo_Screem_Catalog = 1;
  /**
   * Defaults to the catalog value 1, so rows show book buttons rather than pickers unless setInfo
   * supplies "view" with the room-services value.
   */
  static int view_ = Tipo_Screem_Catalog;
  
	/**
	 * Declaracion de las funciones de la clase
	 * 
	 *****/
	
	static int turn_fragment = -1;
	
	/**
	 * Must run before the dialog is shown, because onCreateView starts loading with id_modulo and
	 * id_item. Each key is read in its own try, so a missing or non-numeric key leaves that static
	 * field as it was, possibly holding a value from an earlier dialog, rather than resetting it;
	 * only the voucher falls back to -1.
	 * Only JSON that cannot be parsed at all reaches the outer catch.
	 */
	public void setInfo(String info) {
		try {
			JSONObject json = new JSONObject(info);
			try {module = json.getString("module");} catch (Exception e) {}
			try {item = json.getString("item");} catch (Exception e) {}
			try {Hay_mapa = Integer.valueOf(json.getString("map"));} catch (Exception e) {}
			try {tipo_objeto = Integer.valueOf(json.getString("tipo"));} catch (Exception e) {}
			try {id_objeto = Integer.valueOf(json.getString("id_objeto"));} catch (Exception e) {}
			try {turn_fragment = Integer.valueOf(json.getString("turn"));} catch (Exception e) {}
			try {name = json.getString("name");} catch (Exception e) {}
			try {id_modulo = Integer.valueOf(module);} catch (Exception e) {}
			try {id_item = Integer.valueOf(item);} catch (Exception e) {}
      try {view_ = json.getInt("view");} catch (Exception e) {}
      try {id_voucher = Integer.valueOf(json.getString("voucher"));} catch (Exception e) {id_voucher = -1;}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Must be called before the dialog is shown, because onCreateView dismisses itself and returns
	 * no view when context is still null.
	 */
	public void setContext(Context con) {
		context = con;
	}
	/**
	 * Template id read at the start of onCreateView and switched on in onPostExecute. Every case
	 * of that switch currently runs the same loading.
	 */
	static int id_Template;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Read before the context check, so the template id is refreshed even when the dialog then
		// dismisses itself.
		id_Template = TemplateType.getTemplateEstablishment();
		// Almaceno Instancia de esta clase
		if (context == null) {
			try {
				// Without a context no view can be built, so the dialog closes at once, and any
				// failure while dismissing is only printed.
				dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Returning null leaves the dialog with no content.
			return null;
		} else {
			// me is stored before loading starts because the static loaders, click handlers and
			// progressDialogShow all reach the dialog through it.
			me = this;
			// Inflamos la vista
			view = inflateMe(context);
			// Cargamos la informacion en un Thread en segundo plano
			new CargandoInfoSegundoPlano().execute(id_modulo, id_item);
			// Procedemos a quitar el titulo
			me.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			// Aplico estas caracteristicas para que el Dialog cubra toda la pantalla solamente el Dialog sin Padding ni Margen
			me.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			// Sizes the window to the full device width and height so that the transparent root
			// from inflateMe fills the screen.
			me.getDialog().getWindow().setLayout(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
			// Establecemos la transparencia del color
			WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
			// Dims whatever is behind the dialog to 60% so the transparent margins around the card
			// darken the screen.
			lp.dimAmount = 0.60f;
			getDialog().getWindow().setAttributes(lp);
			// Evento al mostrarse el dialog
			me.getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
				
				@Override
				public void onShow(DialogInterface dialog) {
					// Aqui poner codigo que necesita ser ejecutado al mostrarse
					Log.d("DIALOG", "CARGADO DIALOG");
				}
			});
      // Set after the task has started. This still takes effect in time, because onPostExecute
      // runs on the main thread only after onCreateView has returned, and the rows are built
      // there.
      changeCustomPicker = (ChangeCustomPicker) me;
		}
		// Devuelvo Vista
		
		return view;
	}
	
	/*
	This function creates the dialog view dynamically.
	*/
	private View inflateMe(Context param_contexto) {
		
		/** Declaracion Layouts dinamicos **/
		LinearLayout Layout_Transparente;
		// Card container that is 90% of the screen width, holding the general scroll view.
		LinearLayout LinearLayout_Boton_Inferior;
		// Creamos layout principal Transparente
		Layout_Transparente = new LinearLayout(param_contexto);
		// Transparent root at full device size. The card inside it starts at its top-left corner.
		LinearLayout.LayoutParams layoutparams_transparent = new LinearLayout.LayoutParams(Utils.getWidthDevice(param_contexto), Utils.getHeightDevice(param_contexto));
		// Establecemos el layoutparams diseñados al layout transparente
		Layout_Transparente.setLayoutParams(layoutparams_transparent);
		
		// Seguimos diseñando Layout para fondo del scroll
		LinearLayout_Boton_Inferior = new LinearLayout(param_contexto);
		// The card width, 90% of device width, matches the widths used for the header image and
		// rows. For example, a device 1000 px wide gives 900 px.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(param_contexto) * 0.9), LayoutParams.WRAP_CONTENT);
		// Establecemos el layoutparams diseñados al layout Principal
		LinearLayout_Boton_Inferior.setLayoutParams(params);
		
		// The card is the only child of the transparent root.
		Layout_Transparente.addView(LinearLayout_Boton_Inferior);
		
		// Quitamos el click sobre el fondo
		LinearLayout_Boton_Inferior.setOnClickListener(new View.OnClickListener() {
			// An empty click handler makes the card consume its own clicks.
			@Override
			public void onClick(View view) {
			}
		});
		
		// Creamos scroll general
		ScrollView_General = new ScrollView(param_contexto);
		// Seguimos diseñando Layout contenedor del layout con los datos y de boton ok
		FrameLayout.LayoutParams layoutparams_ScrollView_General = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		// Outer scroll view, so the whole card can scroll when the image, text and button exceed
		// the screen height.
		ScrollView_General.setLayoutParams(layoutparams_ScrollView_General);
		// Ocultamos la barra de scroll vertical
		ScrollView_General.setVerticalScrollBarEnabled(false);
		
		/** Layout Dato **/
		// Principal
		Layout_Fondo = new LinearLayout(param_contexto);
		LinearLayout.LayoutParams layoutparams_Layout_Fondo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(layoutparams_Layout_Fondo);
		
		// Dentro del Layout Fondo se añadira layout que contendrá la imagen de la cabecera
		Layout_Fondo_Imagen = new LinearLayout(param_contexto);
		LinearLayout.LayoutParams layoutparams_Layout_Fondo_Image = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Layout_Fondo_Imagen.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo_Imagen.setLayoutParams(layoutparams_Layout_Fondo_Image);
		Layout_Fondo.addView(Layout_Fondo_Imagen);
		
		// Dentro del Layout Fondo se añadira un ScrollView contenedor de la informacion y de los botones
		ScrollView_Textview = new ScrollAvanced(param_contexto, (int) (Utils.getHeightDevice(param_contexto) * 0.45));
		// Inner scroll view for title, description and rows. Its constructor also receives 45% of
		// the device height.
		FrameLayout.LayoutParams layoutparams_ScrollView_Textview = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		ScrollView_Textview.setLayoutParams(layoutparams_ScrollView_Textview);
		// Ocultamos la barra de scroll vertical
		ScrollView_Textview.setVerticalScrollBarEnabled(false);
		Layout_Fondo.addView(ScrollView_Textview);
		
		// Dentro del ScrollView_Textview creamos su layout contenedor
		LinearLayout LinearLayout_Contenedor_ScrollView_Textview = new LinearLayout(param_contexto);
		LinearLayout.LayoutParams layoutparams_LinearLayout_Contenedor_ScrollView_Textview = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		LinearLayout_Contenedor_ScrollView_Textview.setOrientation(LinearLayout.VERTICAL);
		LinearLayout_Contenedor_ScrollView_Textview.setLayoutParams(layoutparams_LinearLayout_Contenedor_ScrollView_Textview);
		// Title, description and radio group stack vertically inside this container.
		ScrollView_Textview.addView(LinearLayout_Contenedor_ScrollView_Textview);
		
		// Creamos el TextView para el titulo
		TextView_Titulo_Item = new TextView(param_contexto);
		RelativeLayout.LayoutParams layoutparams_TextView_Titulo_Item = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutparams_TextView_Titulo_Item.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// The title text and its font are set later by Cargar_Info_Template_SR1.
		TextView_Titulo_Item.setLayoutParams(layoutparams_TextView_Titulo_Item);
		LinearLayout_Contenedor_ScrollView_Textview.addView(TextView_Titulo_Item);
		
		// Creamos el TextView para la descripcion
		TextView_Descripcion_Item = new TextView(param_contexto);
		RelativeLayout.LayoutParams layoutparams_TextView_Descripcion_Item = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		TextView_Descripcion_Item.setLayoutParams(layoutparams_TextView_Descripcion_Item);
		// The description is emptied or collapsed later, depending on the loaded text.
		LinearLayout_Contenedor_ScrollView_Textview.addView(TextView_Descripcion_Item);
		// Creamos el Layout para el Radio Group
		Radio_Group = new RadioGroup(param_contexto);
		// The radio group only serves as the vertical container for the rows that
		// Cargar_Info_Template_SR1 clears and refills.
		RelativeLayout.LayoutParams layoutparams_Radio_Group = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Radio_Group.setLayoutParams(layoutparams_Radio_Group);
		LinearLayout_Contenedor_ScrollView_Textview.addView(Radio_Group);
		
		// Creamos el Layout para el boton
		margen = Utils.getTamanioMargenTemplate(param_contexto);
		// OK button area below the inner scroll view.
		Layout_Button = new LinearLayout(param_contexto);
		// The button height is 10% of the device height, the same value used for its template
		// image and its label.
		LinearLayout.LayoutParams layoutparams_LinearLayout_Button = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(param_contexto) * 0.10));
		Layout_Button.setOrientation(LinearLayout.VERTICAL);
		// The top margin separates the button from the scrolling content.
		layoutparams_LinearLayout_Button.setMargins(0, margen, 0, 0);
		Layout_Button.setLayoutParams(layoutparams_LinearLayout_Button);
		Layout_Fondo.addView(Layout_Button);
		
		// Tapping anywhere in the button area closes the dialog. A failing dismiss is ignored.
		Layout_Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					me.dismiss();
				} catch (Exception e) {
				}
			}
		});
		// Creamos el TextView para el boton
		TextView_Button = new TextView(param_contexto);
		// The label is as tall as the button area so its centered text sits in the middle.
		LinearLayout.LayoutParams layoutparams_TextView_Button = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(param_contexto) * 0.10));
		TextView_Button.setLayoutParams(layoutparams_TextView_Button);
		// The label gets its "OK" text and font in Cargar_Info_Template_SR1.
		Layout_Button.addView(TextView_Button);
		// Añadimos el LinearLayout_Fondo al ScrollViwe
		ScrollView_General.addView(Layout_Fondo);
		// Añadimos el scroll general
		LinearLayout_Boton_Inferior.addView(ScrollView_General);
		//
		return Layout_Transparente;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	
	
	

	
	// Cargando Informacion
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
		
		/**
		 * Takes no state of its own: it reads and writes the static fields of the dialog.
		 */
		public CargandoInfoSegundoPlano() {
		}
		
		@Override
		protected void onPreExecute() {
		}
		
		/**
		 * Runs on the main thread after loading. It fills the bookable-module list before
		 * Cargar_Info_Template_SR1, because row building reads that list. The result flag is not
		 * examined.
		 */
		@Override
		protected void onPostExecute(final Boolean result) {
			switch (id_Template) {
				case 4:
					lista_modulos_catalogo_reservable=Utils.ini_lista_modulos_catalogo_reservable_SR1();
					Cargar_Info_Template_SR1();
					break;
				case 5:
					lista_modulos_catalogo_reservable=Utils.ini_lista_modulos_catalogo_reservable_SR1();
					Cargar_Info_Template_SR1();
					break;
				case 7:
					lista_modulos_catalogo_reservable=Utils.ini_lista_modulos_catalogo_reservable_SR1();
					Cargar_Info_Template_SR1();
					break;
				default:
					lista_modulos_catalogo_reservable=Utils.ini_lista_modulos_catalogo_reservable_SR1();
					Cargar_Info_Template_SR1();
					break;
			}
		}
		
		/**
		 * params[0] is the module id and params[1] is the item id, as passed from onCreateView. It
		 * writes modulo_Generico, currency, symbol, arr_productos and objeto_item_combo for the
		 * main-thread code to read.
		 */
		@Override
		protected Boolean doInBackground(Integer... params) {
			/** Obtenemos el Modulo **/
			modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(params[0], params[1], context, null, null);
			// Obtenemos el currency
			currency = modulo_Generico.getcurrency();
			// A failed or null symbol lookup becomes "" rather than stopping the load.
			try {
				symbol = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(currency)).getsymbol();
				if (symbol == null)
					symbol = "";
			} catch (Exception e) {
				symbol = "";
			}
			/** Carga de Productos Asociados Al item del menu **/
			arr_productos = Funciones_Utilidades.Obtener_Products_Item(params[0], params[1], context);
			// Averiguamos que objeto es
			objeto_item_combo = null;
			// Linear scan by id, in which the last matching product wins. If nothing matches,
			// objeto_item_combo stays null and no title or rows are filled later.
			if (tipo_objeto == 1) {
				for (int j=0;j<arr_productos.size();j++) {
          Products_Item producto = arr_productos.get(j);
					if (id_objeto == producto.getid())
						objeto_item_combo	= producto;
				}
			} else if (tipo_objeto == 3) {
				// Combos are loaded directly by module, item and id, not searched in
				// arr_productos.
				objeto_item_combo = Funciones_Utilidades.Obtener_Combo(String.valueOf(params[0]), String.valueOf(params[1]), String.valueOf(id_objeto), context);
			}
			// Always reports success. Failures in the earlier lookups surface as exceptions
			// instead.
			return Boolean.TRUE;
		}
	}
	
	
	//------------------------------------------------------------
	/*###############################################################
																	FUNCIONES PARA MANEJO DEL CONTROL TEMPLATES
	 ###############################################################*/
	
	
	//------------------------------------------------------------
//	SERVICES ROOMS
	public void progressDialogShow() {
		// Requires me to be set and attached to an activity, since the spinner is created on me's
		// activity.
		mDialog = new ProgressDialog(me.getActivity(), R.style.DialogTransparenteHolo);
		mDialog.setIndeterminate(true);
		mDialog.show();
	}
	
	/**
	 * Safe to call when no spinner was ever shown: the null access is caught and only printed.
	 */
	public static void progressDialogClose() {
		try {
			if (mDialog.isShowing()) {
				mDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Shows a generic toast-style alert built through MenuManager's fragment manager, independent
	 * of this dialog. Any failure is swallowed.
	 */
	public static void AlertaConnection() {
		try {
			AlertSR1 alertaConexion = new AlertSR1();
			TreeMap<String, String> parametros = new TreeMap<String, String>();
			alertaConexion.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_TOAST_GENERIC, "", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"), 0, 2, parametros);
			alertaConexion.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		} catch (Exception e) {
		}
	}
	
	/**
	 * Fills the views built by inflateMe with template images and texts, then the product or combo
	 * data and its rows. It runs on the main thread from onPostExecute. Any exception is logged
	 * and ends it, and whatever was filled before that point stays.
	 */
	public static void Cargar_Info_Template_SR1() {
		// Template lookups need context, so this must run after setContext and after inflateMe has
		// created the static views it fills.
		try {
			// Recomputed here so row sizing uses the current context's margin even when this is
			// called outside the inflateMe path.
			margen = Utils.getTamanioMargenTemplate(context);
			// Percentage-based padding used around the title and description text.
			int padding = Utils.getTamanioMargenTemplatePorcent(context);
			/** Imagen Background Fondo**/
			Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "MAIN_BACKGROUND_POP_UP_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(3, context), Layout_Fondo.getWidth(), Layout_Fondo.getHeight(), 0, 0);
			/**Imagen Background OK**/
			Funciones_Utilidades.Obtener_Image_Template(context, Layout_Button, 2, "BACKGROUND_OK_BUTTON_POP_UP_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(3, context), (int) (Utils.getWidthDevice(context) * 0.9), (int) (Utils.getHeightDevice(context) * 0.10), 0, 0);
			/**Comfirguramos texto Ok**/
			Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "OK"), context, "TEXT_OK_BUTTON_POP_UP_ROOM_SERVICE_FONT", TextView_Button, 4, Gravity.CENTER, 0, 00, 0, 00);
			// Cogemos imagen del objeto pulsado
			// Cogemos su imagen
			ArrayList<String> Imagenes = new ArrayList<String>();
			// These stay empty when tipo_objeto is neither 1 nor 3.
			String Imagen_Item = "";
         String Titulo_Item="";
         String Descripcion_Item="";
			// If the chosen object was not found, the cast value is null and reading its name
			// throws. The outer catch then ends the method, leaving no title, image or rows.
			if (tipo_objeto == 1) {
        Products_Item nuevo = (Products_Item) objeto_item_combo;
        Titulo_Item=nuevo.getName();
        Descripcion_Item=nuevo.getDescription();
				// Obtenemos la primera imagen del objeto
				if (nuevo.getimagesString().size()>0){
				Imagen_Item = nuevo.getimagesString().get(0);
        Imagenes=nuevo.getimagesString();}
			} else if (tipo_objeto == 3) {
        Combos_Items nuevo = (Combos_Items) objeto_item_combo;
        Titulo_Item=nuevo.getName();
        Descripcion_Item=nuevo.getDescription();
				// Obtenemos la primera imagen del objeto
        if (nuevo.getimagesString().size()>0){
            Imagen_Item = nuevo.getimagesString().get(0);
	        Imagenes=nuevo.getimagesString();}
			}
      
			/** Atributos Texto Titulo Producto **/
			Funciones_Utilidades.Pon_Atributos_texto_Full(Titulo_Item, context, "TITLE_PRODUCT_POP_UP_ROOM_SERVICE_FONT", TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL, padding, padding, padding, 0);
			
			// An empty description gets zero height instead of an empty text block, so no gap
			// appears between title and rows.
			if (Utils.checkStr(Descripcion_Item)) {
				TextView_Descripcion_Item.setText(Descripcion_Item);
			} else {
				// LinearLayout params are used here because the view's parent container is a
				// LinearLayout.
				LinearLayout.LayoutParams layoutparams_TextView_Descripcion_Item = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
				TextView_Descripcion_Item.setLayoutParams(layoutparams_TextView_Descripcion_Item);
			}
			/** Atributos Texto Descripcion Producto **/
			Funciones_Utilidades.Pon_Atributos_texto_Full(Descripcion_Item, context, "DESCRIPTION_PRODUCT_POP_UP_ROOM_SERVICE_FONT", TextView_Descripcion_Item, 4, Gravity.TOP | Gravity.LEFT, padding, padding, padding, padding);
			
			
			
			/** Imagen Principal **/
			if (modulo_Generico != null) {
				// Logs the first image id, or an empty value when the object has no image.
				Log.d("DIALOG","EL IDE ES: "+Imagen_Item);
				// The header image is created only when an image id exists. Otherwise
				// Layout_Fondo_Imagen stays empty and takes no space.
				if (Imagen_Item != null && Imagen_Item.length() > 0) {
					// Creamos la imagen principal
					ImageView_Principal_Destacada = new CacheImageView(context);
					// 90% of the width by 20% of the height, the same figures passed to
					// setImageById for its download size.
					RelativeLayout.LayoutParams layoutparams_ImageView_Principal_Destacada = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.9), (int) (Utils.getHeightDevice(context) * 0.2));
					ImageView_Principal_Destacada.setLayoutParams(layoutparams_ImageView_Principal_Destacada);
					ImageView_Principal_Destacada.setImageById(context, Imagen_Item, Utils.getTamanoMedianoImage(context), (int) (Utils.getWidthDevice(context) * 0.9), (int) (Utils.getHeightDevice(context) * 0.2), 0, true, 3, 2, 0, 0, 0);
					Layout_Fondo_Imagen.addView(ImageView_Principal_Destacada);
				} else {
				
					Log.d("DIALOG","QUITAMOS EL CONTENEDOR IMAGEN: "+Imagen_Item);
				}
			}
			// When no header image was created in this pass, the field can be null. The resulting
			// exception is swallowed here so that building the rows still runs.
			try{
        // Copied into a final local so the click handler below can capture the image list.
        final ArrayList<String> Imagenes_Activity = Imagenes;
        ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // The dialog closes first, so the gallery opens on the underlying screen.
            me.dismiss();
            TreeMap<String, String> parametros_Navegacion = new TreeMap<String, String>();
            // Position 0 opens the gallery at the image shown as header.
            parametros_Navegacion.put("position", String.valueOf(0));
            parametros_Navegacion.put("json", Funciones_Utilidades.GetJSONtoArrayList(Imagenes_Activity));
            parametros_Navegacion.put("bbdd", String.valueOf(0));
            // Pushes a navigation entry with code 62 and then shows the screen registered under
            // that same code.
            Almacen_Navegacion.Aniadir_Elemento(new Navegacion(62, 0, parametros_Navegacion));
            ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(62));
          }
        });
			}catch (Exception e){}
			
			
			
			
//       obtenemos el tipo del objeto y configuramos radiobutton segun
      Radio_Group.removeAllViews();
      Log.d("DIALOG","CARGANDO RADIO_GROUP");
			// Rows are built only for a loaded object. Since objeto_item_combo is only ever set
			// for tipo 1 or 3, the else branch below handles combos.
			if (objeto_item_combo != null) {
      
				if (tipo_objeto == 1) {
					Products_Item nuevo = (Products_Item) objeto_item_combo;
					// Each variant of the product becomes one row, in the order returned by the
					// lookup.
					products_item_type = Funciones_Utilidades.Obtener_Products_Item_Type(id_modulo, id_item, nuevo.getid(), context);
          for (int i = 0; i < products_item_type.size(); i++) {
						// Structure 1 makes each row show the variant description and price, plus
						// a picker or button.
						View item = Obtener_Fila(context, nuevo, tipo_objeto, products_item_type.get(i));
						Radio_Group.addView(item);
					}
         
          
				} else {
          Combos_Items nuevo = (Combos_Items) objeto_item_combo;
          // Combo parts are loaded by module, item and combo id.
          products_combo_type = Funciones_Utilidades.Obtener_Products_Combos(id_modulo, id_item, nuevo.getid(), context);
          for (int i = 0; i < products_combo_type.size(); i++) {
            // Structure 3 makes each row show a combo part name across the full row width.
            View item = Obtener_Fila(context, products_combo_type, tipo_objeto, products_combo_type.get(i));
            Radio_Group.addView(item);
					}
					// After the part rows, one extra row holds the combo's own price and quantity
					// picker.
					Radio_Group.addView(Obtener_Fila_PickerCombo(context, nuevo));
				}
			}
		} catch (Exception e) {
			// Logged with the stack trace, and whatever was already filled stays visible.
			Log.e("DIALOG", "Error cargando la informacion del dialog", e);
			return;
		}
	}
	
	
	//------------------------------------------------------------
	
	/** Metodo para crear dinamicamente la información del combo
	 *
	 * @param contexto
	 * @param objeto
	 * @return View
	 ***/
	public static View Obtener_Fila_PickerCombo(Context contexto, Combos_Items objeto) {
		// tamaño_Ejex is used as the row height, from the template, and tamaño_Ejey as the row
		// width, 90% of device width.
		int tamaño_Ejex = TemplateType.getTamanioFilasPopUpR_C(contexto);
		int tamaño_Ejey = (int) (Utils.getWidthDevice(contexto) * 0.9);
		/** Creamos Layout principal **/
		LinearLayout LinearLayout_Principal;
		LinearLayout.LayoutParams layoutparams_Principal = new LinearLayout.LayoutParams(tamaño_Ejey, tamaño_Ejex);
		LinearLayout_Principal = new LinearLayout(contexto);
		LinearLayout_Principal.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout_Principal.setLayoutParams(layoutparams_Principal);
		/** Layout izquierda **/
		LinearLayout LinearLayout_Izquierda;
		// The left half loses two margins. For example, a 900 px row with margen 10 gives 450 - 20
		// = 430 px on the left and 450 px on the right.
		LinearLayout.LayoutParams layoutparams_Izquierda = new LinearLayout.LayoutParams((int) (tamaño_Ejey * 0.5) - (margen * 2), LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout_Izquierda = new LinearLayout(contexto);
		LinearLayout_Izquierda.setLayoutParams(layoutparams_Izquierda);
		LinearLayout_Principal.addView(LinearLayout_Izquierda);
		//---------------------------------------------------------------
		// Cargamos los dato de su Template
		TextView PriceTextView = new TextView(contexto);
		LinearLayout.LayoutParams layoutparamsPriceTextView = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Indents the price by two margins from the left edge.
		layoutparamsPriceTextView.setMargins((margen * 2), 0, 0, 0);
		PriceTextView.setLayoutParams(layoutparamsPriceTextView);
		Funciones_Utilidades.Pon_Atributos_texto(contexto, "SUBTITLE_FONT", PriceTextView, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0, 0);
		LinearLayout_Izquierda.addView(PriceTextView);
		// Shows the formatted combo price without the currency symbol that product rows append.
		PriceTextView.setText(FuncionesRoomServices.DecimalDos(objeto.getprice()));
		/** Layout derecha **/
		LinearLayout LinearLayout_Derecha;
		LinearLayout.LayoutParams layoutparams_Derecha = new LinearLayout.LayoutParams((int) (tamaño_Ejey * 0.50), LinearLayout.LayoutParams.MATCH_PARENT);
		layoutparams_Derecha.setMargins(0, 0, 0,0);
		LinearLayout_Derecha = new LinearLayout(contexto);
		LinearLayout_Derecha.setLayoutParams(layoutparams_Derecha);
		LinearLayout_Principal.addView(LinearLayout_Derecha);
			/** Generamos clase class_Room_Services para añadir al carrito **/
			Class_Room_Services valor = FuncionesRoomServices.getElementId(1, objeto.getid(), -1);
			// Si no existe ninguna clase con ese id del combo rellenamos los valores de la clase
			if (valor == null) {
				// Fresh combo data supplies the price, name, description and preparation time for
				// the new cart entry.
				Combos_Items eligido = Funciones_Utilidades.Obtener_Combo(String.valueOf(id_modulo), String.valueOf(id_item), String.valueOf(objeto.getid()), contexto);
				// The new entry's id is the current cart list size. For example, with 3 entries it
				// gets id 3, and it starts at quantity 0 and total 0.0.
				valor = new Class_Room_Services(FuncionesRoomServices.ArrrayListClass_Room_Services.size(), //id
						1 ,// type
						objeto.getid(), // combo product
						-1, //id_serviceProduct product
						-1,// id_product
						0, // quantity
						eligido.getprice(),// price
						0.0, //total price
						eligido.getName(),//name
						eligido.getDescription(), // description
						eligido.getPreparationTime()//duration
				);
				// The entry is added to the cart list even at quantity 0, so the picker has an
				// object to update.
				FuncionesRoomServices.Aniadir_Elemento(valor);
			}
		LinearLayout.LayoutParams layoutparams_LinearLayout_Derecha_Hijo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		LinearLayout LinearLayout_Derecha_Hijo = new LinearLayout(contexto);
		LinearLayout_Derecha_Hijo.setLayoutParams(layoutparams_LinearLayout_Derecha_Hijo);
		LinearLayout_Derecha_Hijo.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		LinearLayout_Derecha.addView(LinearLayout_Derecha_Hijo);
		
		CustomPickerAndroid Picker = new CustomPickerAndroid();
		// The picker edits valor in place and reports through changeCustomPicker. Its two sizes
		// are 25% and 8% of the device height.
		LinearLayout_Derecha_Hijo.addView(Picker.PickerMasMenos_SR1(valor, (int) (Utils.getHeightDevice(contexto) * 0.25), (int) (Utils.getHeightDevice(contexto) * 0.08), contexto, "BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR", "BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR", "BACKGROUND_FIELD_NUMBER_PRODUCT_ROOM_SERVICE_COLOR", "TEXT_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR", "TEXT_NUMBER_PRODUCTS_ROOM_SERVICE_FONT", changeCustomPicker, null, null, -1, false, -1, -1));
		
		//---------------------------------------------------------------
		return LinearLayout_Principal;
	}
	
	/**
	 * Builds one row for a product variant (tipo_estructura 1) or a combo part (3). It also
	 * creates or reuses the matching cart entry, and adds either a picker (room-services mode) or
	 * a book/request button (catalog mode).
	 */
	public static View Obtener_Fila(Context contexto, Object padre, int tipo_estructura, Object objeto) {
		Products_Item_Type item_type = null;
		Products_Combos combo_type = null;
		// The row height is 1.2 times the template list row height, and the width matches the 90%
		// card width.
		int tamaño_Ejex = (int) (TemplateType.getTamanioFilasListados(contexto) * 1.2);
		int tamaño_Ejey = (int) (Utils.getWidthDevice(contexto) * 0.9);
		//---------------------------------------------------------------
		// Creamos un contenedor relativelayout
		/** Rellenamos valores **/
		RelativeLayout RelativeLayout_Contenedor;
		// Outer RelativeLayout of the same size, holding the horizontal row layout.
		RelativeLayout.LayoutParams layoutparams_Contenedor = new RelativeLayout.LayoutParams(tamaño_Ejey, tamaño_Ejex);
		RelativeLayout_Contenedor = new RelativeLayout(contexto);
		RelativeLayout_Contenedor.setLayoutParams(layoutparams_Contenedor);
		/** Creamos Layout principal **/
		LinearLayout LinearLayout_Principal;
		LinearLayout.LayoutParams layoutparams_Principal = new LinearLayout.LayoutParams(tamaño_Ejey, tamaño_Ejex);
		LinearLayout_Principal = new LinearLayout(contexto);
		LinearLayout_Principal.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout_Principal.setLayoutParams(layoutparams_Principal);
		//------------------------------------------------------------
		/**  En funcion del tipo de objeto calculo cual es el ancho de las columnas **/
		double ancho_columna_1, ancho_columna_2;
		// Combo part rows use the full width for text. Other rows split the width evenly between
		// the text and the right-hand control.
		if (tipo_estructura != 3) {
			ancho_columna_1 = 0.50;
			ancho_columna_2 = 0.50;
		} else {
			ancho_columna_1 = 1.00;
			ancho_columna_2 = 0;
		}
		//------------------------------------------------------------
//
		/** Creo contenedor izquierdo y estableciendo los margenes **/
		LinearLayout LinearLayout_Izquierda;
		LinearLayout.LayoutParams layoutparams_Izquierda = new LinearLayout.LayoutParams((int) (tamaño_Ejey * ancho_columna_1), LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout_Izquierda = new LinearLayout(contexto);
		LinearLayout_Izquierda.setOrientation(LinearLayout.VERTICAL);
		LinearLayout_Izquierda.setLayoutParams(layoutparams_Izquierda);
		LinearLayout_Izquierda.setGravity(Gravity.CENTER);
		LinearLayout_Principal.addView(LinearLayout_Izquierda);
		// El alto del texto superior depende del tipo de estructura
		TextView upTextView;
		LinearLayout.LayoutParams layoutparamsUpTextView;
		// For combo parts, the name takes only the height it needs. For product variants, it takes
		// 65% of the row height.
		if (tipo_estructura == 3) {
			layoutparamsUpTextView = new LinearLayout.LayoutParams((int) (tamaño_Ejey * ancho_columna_1), LinearLayout.LayoutParams.WRAP_CONTENT);
			upTextView = new TextView(contexto);
			upTextView.setLayoutParams(layoutparamsUpTextView);
		} else {
			// For example, a 100 px row gives a 65 px description area above a 35 px price area.
			layoutparamsUpTextView = new LinearLayout.LayoutParams((int) (tamaño_Ejey * ancho_columna_1), (int) (tamaño_Ejex*.65));
			upTextView = new TextView(contexto);
			upTextView.setLayoutParams(layoutparamsUpTextView);
		}
		layoutparamsUpTextView.setMargins(0, 0, 0, 0);
		// Long names are cut to two lines ending in an ellipsis.
		upTextView.setMaxLines(2);
		upTextView.setEllipsize(TextUtils.TruncateAt.END);
		LinearLayout_Izquierda.addView(upTextView);
		TextView downTextView;
		LinearLayout.LayoutParams layoutparamsDownTextView = new LinearLayout.LayoutParams((int) (tamaño_Ejey * ancho_columna_1), (int) (tamaño_Ejex*.35));
		// The small top gap is 3% of the row height, so 3 px in the 100 px example.
		layoutparamsDownTextView.setMargins(0, (int) (tamaño_Ejex*.03), 0, 0);
		downTextView = new TextView(contexto);
		downTextView.setLayoutParams(layoutparamsDownTextView);
		// The price stays on one ellipsized line.
		downTextView.setSingleLine();
		downTextView.setEllipsize(TextUtils.TruncateAt.END);
		LinearLayout_Izquierda.addView(downTextView);
		/**  Relleno informacion en funcion on si es un elemento combo o un item del producto **/
		// Generamos valor de clase class_Room_Services con los valores del item a vacio
		Class_Room_Services valor_combo = null;
		// Only the entry matching tipo_estructura gets set. The other stays null and is never
		// handed to a picker.
		Class_Room_Services valor_productItem = null;
		// Identificadores que se guardan en el tag de la fila
		int idServiceProduct = -1;
		int idProducto = -1;
		int idCombo = -1;
		// Combo part rows leave the price line empty and show only the part name.
		if (tipo_estructura == 3) {
			combo_type = (Products_Combos) objeto;
			// The part name is resolved against arr_productos, so that list must already be
			// loaded.
			Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.getNameDescCombo(combo_type, arr_productos, id_modulo, id_item, contexto), contexto, "TYPE_PRODUCT_POP_UP_ROOM_SERVICE_FONT", upTextView, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(contexto) * 2, 0, 0, 0);
			// The tag carries the combo from getcombo, while the cart lookup below uses the part's
			// own id.
			idCombo = combo_type.getcombo();
			/** Generamos clase class_Room_Services para añadir al carrito **/
			// Obtenemos el combo Asociado
			valor_combo = FuncionesRoomServices.getElementId(1, combo_type.getid(), -1);
			// Si no existe ninguna clase con ese id del combo rellenamos los valores de la clase
			if (valor_combo == null) {
				// Loaded only when no cart entry exists yet, to fill its price, name, description
				// and preparation time.
				Combos_Items eligido = Funciones_Utilidades.Obtener_Combo(String.valueOf(id_modulo), String.valueOf(id_item), String.valueOf(combo_type.getid()), contexto);
				// As in Obtener_Fila_PickerCombo, the id is the current list size and the entry
				// starts at quantity 0.
				valor_combo = new Class_Room_Services(FuncionesRoomServices.ArrrayListClass_Room_Services.size(), //id
						1, // type
						combo_type.getid(), // combo product
						-1, //id_serviceProduct product
						-1,// id_product
						0, // quantity
						eligido.getprice(),// price
						0.0, //total price
						eligido.getName(),//name
						eligido.getDescription(), // description
						eligido.getPreparationTime()//duration
				);
				// Added to the cart list at quantity 0 so the picker can update it.
				FuncionesRoomServices.Aniadir_Elemento(valor_combo);
			}
		} else if (tipo_estructura == 1) {
			// Product variant rows show the variant description above its price.
			item_type = (Products_Item_Type) objeto;
			// A non-zero price is shown as the formatted value followed by symbol. A zero price
			// leaves the price line empty.
			String temp = "" + FuncionesRoomServices.DecimalDos(item_type.getprice());
			if (Utils.checkPriceIsNotZero(temp)) {
				temp = temp + symbol;
			} else {
				temp = "";
			}
			Funciones_Utilidades.Pon_Atributos_texto_Full(item_type.getDescription(), contexto, "TYPE_PRODUCT_POP_UP_ROOM_SERVICE_FONT", upTextView, 4, Gravity.LEFT | Gravity.BOTTOM, Utils.getTamanioMargenTemplatePorcent(contexto) * 2, 0, 0, 0);
			Funciones_Utilidades.Pon_Atributos_texto_Full(temp, contexto, "PRICE_PRODUCT_POP_UP_ROOM_SERVICE_FONT", downTextView, 4, Gravity.TOP | Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(contexto) * 2, 0, 0, 0);
			idProducto = item_type.getid();
			// serviceProduct is the parent product id. It and the variant id identify the cart
			// entry and go into the row tag.
			idServiceProduct = item_type.getserviceProduct();
			/** Generamos clase class_Room_Services para añadir al carrito **/
			valor_productItem = FuncionesRoomServices.getElementId(0, item_type.getserviceProduct(), item_type.getid());
			// Si no existe ninguna clase con ese id del producto rellenamos los valores de la clase
			if (valor_productItem == null) {
				Logger.debugSR1_Basic("GUEST_SERVICE", item_type.getDescription()+" es clase class_Room_Services");
				// The cart entry takes its name from the parent product and its description from
				// the catalog lookup of this variant.
				String temp_id_product = Funciones_Utilidades.getNameProductForId(String.valueOf(id_modulo), String.valueOf(id_item), String.valueOf(item_type.getserviceProduct()), contexto);
				String temp_desc_product = Funciones_Utilidades.getDescProductForId(String.valueOf(id_modulo), String.valueOf(id_item), String.valueOf(item_type.getserviceProduct()), String.valueOf(item_type.getid()), contexto);
				// The id is the current list size, with a combo id of -1, quantity 0 and total
				// 0.0. The variant's price and duration are copied.
				valor_productItem = new Class_Room_Services(FuncionesRoomServices.ArrrayListClass_Room_Services.size(), //id
						0, // type
						-1, // combo product
						item_type.getserviceProduct(), //id_serviceProduct product
						item_type.getid(),// id_product
						0, // quantity
						item_type.getprice(),// price
						0.0, //total price
						temp_id_product,//name
						temp_desc_product, // description
						item_type.getduration());//duration
				// Added at quantity 0 so the picker has an entry to change.
				FuncionesRoomServices.Aniadir_Elemento(valor_productItem);
			}
			else {
				// An existing entry is reused as found, keeping its quantity.
				Logger.debugSR1_Basic("GUEST_SERVICE", idProducto+" no es clase class_Room_Services");
			}
		}
		//------------------------------------------------------------
		// CONTENEDOR DERECHA Layout derecha para los picker o los botones de book segun view_
		/** Contenedor Derecha y estableciendo los margenes para que se alinee **/
		if (view_ == Tipo_Screem_RoomServices) {
			// Room-services mode: the right column holds a quantity picker.
			Logger.debugSR1_Basic("GUEST_SERVICE", (item_type != null ? item_type.getDescription() : String.valueOf(idCombo))+" es Tipo_Screem_RoomServices");
			LinearLayout LinearLayout_Derecha;
			// The right width is the second column share minus two margins, at the full row
			// height.
			LinearLayout.LayoutParams layoutparams_Derecha = new LinearLayout.LayoutParams((int) (tamaño_Ejey * ancho_columna_2) - (margen * 2), tamaño_Ejex);
			LinearLayout_Derecha = new LinearLayout(contexto);
			LinearLayout_Derecha.setLayoutParams(layoutparams_Derecha);
			// The margin is set on the same params object already attached, so it still applies at
			// layout.
			layoutparams_Derecha.setMargins(0, 0, (margen * 2), 0);
			LinearLayout_Principal.addView(LinearLayout_Derecha);
			// Generamos el picker ajustado a la derecha
			LinearLayout_Derecha.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

			CustomPickerAndroid Picker;
			Picker = new CustomPickerAndroid();
			// Each picker edits the cart entry made or found above for its structure, and reports
			// changes through changeCustomPicker.
			if (tipo_estructura == 3) {
				LinearLayout_Derecha.addView(Picker.PickerMasMenos_SR1(valor_combo, (int) (Utils.getHeightDevice(contexto) * 0.25), (int) (tamaño_Ejex * .7), contexto, "BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR", "BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR", "BACKGROUND_FIELD_NUMBER_PRODUCT_ROOM_SERVICE_COLOR", "TEXT_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR", "TEXT_NUMBER_PRODUCTS_ROOM_SERVICE_FONT",
								changeCustomPicker, null, null, -1, false, -1, -1));
			} else if (tipo_estructura == 1) {
				LinearLayout_Derecha.addView(Picker.PickerMasMenos_SR1(valor_productItem, (int) (Utils.getHeightDevice(contexto) * 0.25), (int) (tamaño_Ejex * .7), contexto, "BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR", "BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR", "BACKGROUND_FIELD_NUMBER_PRODUCT_ROOM_SERVICE_COLOR", "TEXT_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR", "TEXT_NUMBER_PRODUCTS_ROOM_SERVICE_FONT",
								changeCustomPicker, null, null, -1, false, -1, -1));
			}
		}
		else {
			// Catalog mode: a book button appears only when the module is in the bookable list and
			// the module itself is marked reservable.
			boolean contiene=lista_modulos_catalogo_reservable.contains(id_modulo);
			boolean reservable=Utils.getReservableModulo(modulo_Generico);
			Logger.debugSR1_Basic("GUEST_SERVICE", (item_type != null ? item_type.getDescription() : String.valueOf(idCombo))+" no es Tipo_Screem_RoomServices "+contiene+" "+reservable);
			// CASO A CASO
			if (id_modulo==49){
				LinearLayout ll_derecha_padre = new LinearLayout(contexto);
				ll_derecha_padre.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				ll_derecha_padre.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
				LinearLayout_Principal.addView(ll_derecha_padre);
				LinearLayout LinearLayout_Book = new LinearLayout(contexto);
				// The button is 20% of the device height wide and 70% of the row height tall,
				// matching its template image size below.
				LinearLayout.LayoutParams layoutparams_Book = new LinearLayout.LayoutParams((int) (Utils.getHeightDevice(contexto) * 0.20), (int) (tamaño_Ejex * .7));
				LinearLayout_Book.setLayoutParams(layoutparams_Book);
				layoutparams_Book.setMargins(0, 0, (margen * 2), 0);
				ll_derecha_padre.addView(LinearLayout_Book);
				
				// Tints the row gray while pressed and white when the touch ends. It returns false
				// so the click listener still fires. A row without a background throws, and that
				// is only printed.
				LinearLayout_Principal.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						
						try {
							if (event.getAction() == MotionEvent.ACTION_DOWN) {
								((LinearLayout) v).getBackground().setColorFilter( Color.GRAY, PorterDuff.Mode.MULTIPLY);
							} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
								((LinearLayout) v).getBackground().setColorFilter( Color.WHITE, PorterDuff.Mode.MULTIPLY);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						return false;
					}
				});
	
				// The ids chosen above are stored in the row tag so that the shared click handler
				// can read them back per row.
				JSONObject jsonobject = new JSONObject();
				try {
					jsonobject.put("idServiceProduct", idServiceProduct);
					jsonobject.put("id_objeto", idProducto);
					jsonobject.put("id_combo", idCombo);
					LinearLayout_Principal.setTag(jsonobject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
	
				LinearLayout_Principal.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						try {
							// The dialog closes before the next screen opens.
							me.dismiss();
							// The tag is turned to text and parsed again to read the ids.
							JSONObject tag2 = new JSONObject(view.getTag().toString());
							int itempulsado = tag2.getInt("idServiceProduct");
							int idobjeto = tag2.getInt("id_objeto");
							int id_combo = tag2.getInt("id_combo");
							Logger.debugSR1_Basic("GUEST_SERVICE","itempulsado "+itempulsado+" "+idobjeto+" "+id_combo);
							TreeMap<String, String> parametros_Navegacion = new TreeMap<String, String>();
							parametros_Navegacion.put("name", modulo_Generico.gettitulo());
							parametros_Navegacion.put("module", String.valueOf(modulo_Generico.getid_modulo()));
							parametros_Navegacion.put("item", String.valueOf(modulo_Generico.getid_Item()));
							parametros_Navegacion.put("item_catalogo", String.valueOf(itempulsado));
							parametros_Navegacion.put("item_type", String.valueOf(idobjeto));
							// Only a voucher of exactly 0 is sent as empty. The default -1 is sent
							// as "-1".
							parametros_Navegacion.put("voucher", (id_voucher != 0 ? String.valueOf(id_voucher) : ""));
							// Pushes a navigation entry with code 83 carrying module, item and the
							// tapped ids, then shows that same code.
							Almacen_Navegacion.Aniadir_Elemento(new Navegacion(83, 0, parametros_Navegacion));
							ManagerInterno.show(83, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(83));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	
				// The button background comes from the template image, sized to the button's own
				// dimensions.
				Funciones_Utilidades.Obtener_Image_Template(contexto, LinearLayout_Book, 2, "BACKGROUND_BOOK_BUTTON_POP_UP_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(3, contexto),	(int) (Utils.getHeightDevice(contexto) * 0.20), (int) (tamaño_Ejex * .7), 0, 0);
	
				TextView Texto_Book = new TextView(contexto);
				Texto_Book.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				LinearLayout_Book.addView(Texto_Book);
				// The label text comes from the "REQUEST" string key.
				Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(contexto, "REQUEST"), contexto, "TEXT_BOOK_BUTTON_POP_UP_ROOM_SERVICE_FONT", Texto_Book, 4, Gravity.CENTER, 0, 0, 0, 0);
			}
			else if(contiene && reservable) {
			
				LinearLayout ll_derecha_padre = new LinearLayout(contexto);
				ll_derecha_padre.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				ll_derecha_padre.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
				LinearLayout_Principal.addView(ll_derecha_padre);
				LinearLayout LinearLayout_Book = new LinearLayout(contexto);
				LinearLayout.LayoutParams layoutparams_Book = new LinearLayout.LayoutParams((int) (Utils.getHeightDevice(contexto) * 0.20), (int) (tamaño_Ejex * .7));
				LinearLayout_Book.setLayoutParams(layoutparams_Book);
				layoutparams_Book.setMargins(0, 0, (margen * 2), 0);
				ll_derecha_padre.addView(LinearLayout_Book);
			
				// Same press tint as the request row.
				LinearLayout_Principal.setOnTouchListener(new View.OnTouchListener() {
				
					@Override
					public boolean onTouch(View v, MotionEvent event) {
					
						try {
							if (event.getAction() == MotionEvent.ACTION_DOWN) {
								((LinearLayout) v).getBackground().setColorFilter( Color.GRAY, PorterDuff.Mode.MULTIPLY);
							} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
								((LinearLayout) v).getBackground().setColorFilter( Color.WHITE, PorterDuff.Mode.MULTIPLY);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					
						return false;
					}
				});
			
				// The same three ids as the request row are stored in this row's tag.
				JSONObject jsonobject = new JSONObject();
				try {
					jsonobject.put("idServiceProduct", idServiceProduct);
					jsonobject.put("id_objeto", idProducto);
					jsonobject.put("id_combo", idCombo);
					LinearLayout_Principal.setTag(jsonobject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			
				LinearLayout_Principal.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The list is checked again at click time. If it no longer holds the
						// module, the tap does nothing and the dialog stays open.
						if (lista_modulos_catalogo_reservable.contains(id_modulo)) {
							try {
								me.dismiss();
								JSONObject tag2 = new JSONObject(view.getTag().toString());
								int itempulsado = tag2.getInt("idServiceProduct");
								int idobjeto = tag2.getInt("id_objeto");
								int id_combo = tag2.getInt("id_combo");
								// Opens the booking form with the variant id, parent product id,
								// voucher (including -1) and combo id, all as strings.
								UtilsNavegacion.va_a_booking_form(context, modulo_Generico, String.valueOf(idobjeto), String.valueOf(itempulsado),String.valueOf(id_voucher),String.valueOf(id_combo));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				});
			
				Funciones_Utilidades.Obtener_Image_Template(contexto, LinearLayout_Book, 2, "BACKGROUND_BOOK_BUTTON_POP_UP_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(3, contexto),	(int) (Utils.getHeightDevice(contexto) * 0.20), (int) (tamaño_Ejex * .7), 0, 0);
			
				TextView Texto_Book = new TextView(contexto);
				Texto_Book.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				LinearLayout_Book.addView(Texto_Book);
				// Same layout as the request button, but labeled from the "BOOK" string key.
				Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(contexto, "BOOK"), contexto, "TEXT_BOOK_BUTTON_POP_UP_ROOM_SERVICE_FONT", Texto_Book, 4, Gravity.CENTER, 0, 0, 0, 0);
			
			}
		}
		//------------------------------------------------------------
		RelativeLayout_Contenedor.addView(LinearLayout_Principal);
		// The returned container is added by the caller to Radio_Group.
		return RelativeLayout_Contenedor;
	}
	
	
	//------------------------------------------------------------
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	

	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the drawables of the view tree built by inflateMe before the static reference
		// to it is dropped.
		FuncionesMemory.nullViewDrawablesRecursive(view);
		FuncionesMemory.unbindDrawables(view);
		// These two are cleared for any instance being destroyed.
		Layout_Fondo = null;
		view = null;
		// The other static views are cleared only when this instance is the current one, so
		// destroying an older instance leaves a newer dialog's views in place.
		if (me == this) {
			me = null;
			context = null;
			changeCustomPicker = null;
			Layout_Fondo_Imagen = null;
			ImageView_Principal_Destacada = null;
			Layout_Button = null;
			TextView_Button = null;
			TextView_Titulo_Item = null;
			TextView_Descripcion_Item = null;
			ScrollView_Textview = null;
			ScrollView_General = null;
			Radio_Group = null;
		}
		// Asks the runtime for a garbage collection after the references have been dropped.
		System.gc();
	}

	
	@Override
	public void onChangeCustomPicker() {
		Log.d("DIALOG","CAMBIANDO CARRIDTO");
		try {
		 Gestion_Nav_Bar.LoadImagenRightGlobo("ICON_NUMBER_PRODUCTS_ADDED_ROOM_SERVICE_IMAGE", FuncionesRoomServices.ObtenerRoomNumberElementCart(), "TEXT_TOTAL_PRODUCTS_ADDED_ROOM_SERVICE_FONT");
		} catch (Exception e) {
		}
	}

	/**
	 * Left empty: this dialog does not react to per-entry detail changes.
	 */
	@Override
	public void onChangeCustomPickerDetail(Class_Room_Services clase_roomservices) {

	}

	/**
	 * Left empty: no refresh by type and id is done here.
	 */
	@Override
	public void onChangeCustomPickerRefresh(int type, int id) {

	}
}
