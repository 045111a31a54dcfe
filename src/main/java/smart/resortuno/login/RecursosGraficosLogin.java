/*
 * Builds the views of the login and onboarding stepper: pages for ViewPager carousels, a gallery
 * grid, and a bottom strip that shows a progress bar or striped animated bar while an AsyncTask
 * waits on background work, then swaps it for an Enter button. Tapping Enter, or finishing the
 * wait in some modes, runs a shared gate of Clase_Configuracion, Login and Utils checks and then
 * calls Login.aMenuManager. The strip's views, its size and the current stepper_node live in
 * static fields shared by the page builders, reintentaLoginNew and the tasks, so every page build
 * overwrites what earlier builds stored. pintaSliderBoton must run before rellenaSliderBoton,
 * because it creates lin_abajo, and reintentaLoginNew works only on views a previous build has
 * stored. The establishment carousels and the grid adapter take their data through constructors
 * and share no state with the strip.
 */
package smart.resortuno.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import smart.resortuno.Login;
import smart.resortuno.R;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.lib.UtilsTextView;
import smart.resortuno.modulos.Clase_Stepper_Item;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Gallery;
import smart.resortuno.selector.Listener_Complex_Selector;

/**
 * Every member is static, so the views kept in these fields belong to the process rather than to
 * an instance; the suppression covers deprecated calls used here such as setBackgroundDrawable and
 * AsyncTask.
 */
@SuppressWarnings("deprecation")
public class RecursosGraficosLogin {

	/**
	 * Horizontal progress bar of the standard strip, assigned by rellenaSliderBoton and by
	 * ShowCarruselLoginHorizontalOld on button pages, and read again by reintentaLoginNew.
	 */
	public static ProgressBar progressbar;
	/**
	 * Loading label shown under or over the bar; assigned by the three strip builders, so it
	 * points at whichever strip was built last.
	 */
	public static TextView TextView_Cargando;
	/**
	 * Enter button, kept INVISIBLE until a waiting task's onPostExecute styles it and makes it
	 * visible.
	 */
	public static TextView TextView_Enter; 
	/**
	 * Bottom strip container; pintaSliderBoton, each ShowCarruselLoginHorizontalOld page and each
	 * non-animated parks page create a new one, and later builders add their children to whatever
	 * instance this field holds at that moment.
	 */
	public static RelativeLayout lin_abajo;
	/**
	 * Enter size saved at build time so that reintentaLoginNew can hand the same width and height
	 * to a new task.
	 */
	public static int ancho_boton_enter;
	public static int alto_boton_enter;
	/**
	 * Stepper configuration of the most recently built page; instantiateItem of three adapters
	 * overwrites it, and initAnimation reads this field instead of taking a parameter.
	 */
	public static JsonNode stepper_node;

	/**
	 * Ids of the marquee title and subtitle on the parks page that has the button; while either is
	 * still -1, refresca_movimiento_textos_parques does nothing.
	 */
	public static int id_texto_titulo_parques = -1;
	public static int id_texto_subtitulo_parques = -1;

	/**
	 * Parks-style loading bar whose background is the striped AnimationDrawable from
	 * initAnimation; reintentaLoginNew case 7 makes it and imagebar_background visible again.
	 */
	public static ImageView imagebar;
	public static RelativeLayout imagebar_background;

	/**
	 * Returns an empty vertical column with an upper FrameLayout 80% of the screen tall and the
	 * bottom strip 10% tall, storing that strip in lin_abajo for rellenaSliderBoton to fill. For a
	 * 1080 x 1920 portrait screen the strip is 1080 x 192 and the frame is 1080 x 1536.
	 */
	public static View pintaSliderBoton(Context context, boolean isLandscape){ 
		LinearLayout.LayoutParams params; //Parametros de ajuste para llenar linear layouts
		int ancho_pantalla; //Valor del ancho de pantalla
		int alto_pantalla; //Valor del alto de pantalla

		ancho_pantalla = Utils.getWidthDevice(context);
		alto_pantalla = Utils.getHeightDevice(context);

		// In landscape the width and height readings are swapped, so every size below is computed
		// from the swapped pair.
		if(isLandscape){
			ancho_pantalla = Utils.getHeightDevice(context);
			alto_pantalla = Utils.getWidthDevice(context);
		}

		int alto_boton = (int)(alto_pantalla * 0.1);
		int alto_rango = (int)(alto_pantalla * 0.8);

		// A new strip replaces any earlier one in the static field, so views added by a previous
		// rellenaSliderBoton call are not carried over.
		lin_abajo =new RelativeLayout(context);
		lin_abajo.setLayoutParams(new RelativeLayout.LayoutParams(ancho_pantalla, alto_boton));
		lin_abajo.setGravity(Gravity.CENTER);  

		LinearLayout columna =new LinearLayout(context);
		params = new LinearLayout.LayoutParams(ancho_pantalla, ancho_pantalla);
		columna.setOrientation(LinearLayout.VERTICAL);

		FrameLayout capa_todas =new FrameLayout(context); 
		capa_todas.setLayoutParams(new RelativeLayout.LayoutParams(ancho_pantalla , alto_rango));

		// The frame is added first so the strip sits below it in the vertical column.
		columna.addView(capa_todas);
		columna.addView(lin_abajo);
		return columna;
	}

	/**
	 * Fills the strip created by pintaSliderBoton with a progress bar, a loading label and a
	 * hidden Enter button, then starts the task that waits and reveals Enter. Any exception, such
	 * as num_cuadro outside the list or lin_abajo still null, is printed and the strip stays
	 * partly built.
	 */
	public static void rellenaSliderBoton(Context context, boolean isLandscape, ArrayList<Clase_Stepper_Item> ArrayList_Item_Login, int num_cuadro){ 
		try{
			LinearLayout.LayoutParams params; //Parametros de ajuste para llenar linear layouts
			int ancho_pantalla; //Valor del ancho de pantalla
			int alto_pantalla; //Valor del alto de pantalla

			ancho_pantalla = Utils.getWidthDevice(context);
			alto_pantalla = Utils.getHeightDevice(context);

			if(isLandscape){
				ancho_pantalla = Utils.getHeightDevice(context);
				alto_pantalla = Utils.getWidthDevice(context);
			}

			// Sizes are fractions of the screen height: for a 1920 px tall screen the gap is 19
			// px, the button 192 px and the header 288 px.
			int separacion = (int)(alto_pantalla * 0.01);
			int alto_boton = (int)(alto_pantalla * 0.1);
			int alto_cabecera = (int)(alto_pantalla * 0.15);
			int tamanio_separador = Utils.getTamanioSeparador(context);


			LinearLayout cabecera =new LinearLayout(context);
			params = new LinearLayout.LayoutParams(ancho_pantalla, alto_cabecera);
			cabecera.setLayoutParams(params);

			int margen = Utils.getTamanioMargenTemplatePorcent(context);
			// The template margin is doubled and then removed from both sides: with a 1080 px
			// width and a margin of 20, tamanio_margen_per is 40 and ancho is 1080 - 80 = 1000.
			int tamanio_margen_per = Utils.getTamanioMargenTemplate(context)*2;
			int ancho = ancho_pantalla-tamanio_margen_per*2;

			// Saved so that reintentaLoginNew can restart the task with the same Enter size.
			ancho_boton_enter = ancho;
			alto_boton_enter = alto_boton;

			// Reads the chosen item's stepper configuration into the shared static field, which
			// the font, image and color lookups below and the task all use.
			stepper_node = ArrayList_Item_Login.get(num_cuadro).getStepper_node(); 
			//ProgressBar
			progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal); 
			// The bar needs a generated id because the loading label is placed BELOW it by a
			// RelativeLayout rule.
			int id_progresbar = Utils.getNumberId();
			progressbar.setId(id_progresbar);
			// The bar is 4 px narrower than ancho and each side margin is 2 px larger, so with
			// ancho 1000 and margins 40 it is 996 px wide between 42 px margins; its height is
			// twenty separator units.
			RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(ancho-4, tamanio_separador*20);
			rparams.setMargins((tamanio_margen_per+2), tamanio_separador*2, (tamanio_margen_per+2), 0); 
			progressbar.setLayoutParams(rparams);

			// Applies the stepper template for the track to the bar; the background color and
			// progress drawable set just below come afterwards, so they take effect over anything
			// this call set on those same properties.
			Funciones_Utilidades.Obtener_Image_Template_Plus_Stepper(stepper_node, context, progressbar, 15, "STEP_BY_STEP_LINE_TRACK_COLOR", Utils.getTamanioImageDownload(1, context), ancho, alto_boton, 0, 0, 2, false);

			//OBTENEMOS COLORES DINAMICOS DEL ImageShape
			int background_color = Funciones_Utilidades.Obtener_Image_Color_Stepper(stepper_node, context, "STEP_BY_STEP_LINE_TRACK_COLOR", Color.WHITE);
			int progress_color = Funciones_Utilidades.Obtener_Image_Color_Stepper(stepper_node, context, "STEP_BY_STEP_LINE_PROGRESS_COLOR", Color.DKGRAY);

			// Builds the bar's drawable from the two colors; the same track color is also set as
			// the view background so it shows around the drawable.
			Drawable progressDrawable = GestionLoginStepper.createProgressDrawable(context, background_color, progress_color);
			progressbar.setBackgroundColor(background_color);
			progressbar.setProgressDrawable(progressDrawable);

			//TextView cargando
			TextView_Cargando = new TextView(context);
			// The label spans the strip width, wraps its text and sits a small gap below the bar
			// through the BELOW rule on the bar's id.
			rparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			rparams.setMargins(0, separacion, 0, 0);
			rparams.addRule(RelativeLayout.BELOW, progressbar.getId());
			TextView_Cargando.setLayoutParams(rparams);
			TextView_Cargando.setGravity(Gravity.CENTER);

			String loading = Funciones_Utilidades.Obtener_String_Key_Stepper(context, "LOADING", stepper_node);
			// Text, font and padding of the label come from the stepper's LOADING string and
			// loading font entry.
			Funciones_Utilidades.Pon_Atributos_texto_Full_Stepper(stepper_node, loading, context, "STEP_BY_STEP_LOADING_FONT", TextView_Cargando, 4, Gravity.CENTER, margen, 0, margen, 0);

			TextView_Enter =  new TextView(context);
			rparams = new RelativeLayout.LayoutParams(ancho, alto_boton);
			rparams.setMargins(tamanio_margen_per, 0, tamanio_margen_per, 0); 
			// Enter is centered in the strip with the same ancho x alto_boton size used for the
			// button image later.
			rparams.addRule(RelativeLayout.CENTER_IN_PARENT);
			TextView_Enter.setLayoutParams(rparams);
			TextView_Enter.setGravity(Gravity.CENTER);  

			// In a RelativeLayout later children draw on top, so the bar is drawn over the label
			// and Enter where they overlap.
			lin_abajo.addView(TextView_Cargando);
			lin_abajo.addView(TextView_Enter);
			lin_abajo.addView(progressbar);

			// Starting state: bar and label visible, Enter hidden until the task ends.
			TextView_Enter.setVisibility(View.INVISIBLE);
			progressbar.setVisibility(View.VISIBLE);
			TextView_Cargando.setVisibility(View.VISIBLE);

			// Login.getMe() must return the running Activity, since the task styles views with it;
			// passing isLandscape makes onPostExecute run the Enter gate by itself in landscape.
			new LongTimeConsumingOperationEscuchaHilos(progressbar, TextView_Cargando, TextView_Enter, Login.getMe(), lin_abajo, ancho, alto_boton, stepper_node, isLandscape).execute();

			// The gate: nothing happens while Clase_Configuracion.Precarga_Steper is set;
			// otherwise both the retry check and the thread check must pass unless Utils reports
			// no connection, which satisfies each check by itself. Because of short-circuiting,
			// Login.pulsaBotonReintentar and UtilsLogin.compruebaHilos are only called when the
			// preceding terms leave the result open.
			TextView_Enter.setOnClickListener(new View.OnClickListener() { 
				@Override
				public void onClick(View arg0) {
					if(!Clase_Configuracion.Precarga_Steper && (Login.pulsaBotonReintentar() || Utils.isNoConnectionApp(context)) &&
							(UtilsLogin.compruebaHilos() || Utils.isNoConnectionApp(context))){	        
						try{  
							//En caso de que haya comprobacion de errores de conexion con el servidor, comprobamos primero si existe error o no
							//En caso contrario nos aseguramos de que haya conexion
							if(!Login.checkHuboErrorConexionAction(context) || Utils.isNoConnectionApp(context)){

								Log.d("INICIO", "CARGANDO MENU_MANAGER...."); 
								//Lanzamos la actividad MenuManager
								Login.aMenuManager(false);

							}

						}catch(Exception e){
							e.printStackTrace();
						}
					}
				}
			}); 

			// Logs step number 7 under the STEPPER tag when the strip has been filled without an
			// exception.
			int paso = 7;
			Logger.debugSR1_Basic("STEPPER", paso+"");
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Same gate as the Enter listeners, called from onPostExecute of the standard task when it was
	 * started with isLandscape true, so in that mode the menu manager opens without a tap.
	 */
	public static void funcionOnClickBotonEnterLandscapeApp(Context context){
		if(!Clase_Configuracion.Precarga_Steper && (Login.pulsaBotonReintentar() || Utils.isNoConnectionApp(context)) &&
				(UtilsLogin.compruebaHilos() || Utils.isNoConnectionApp(context))){	        
			try{  
				if(!Login.checkHuboErrorConexionAction(context) || Utils.isNoConnectionApp(context)){ 
					Log.d("INICIO", "CARGANDO MENU_MANAGER...."); 
					Login.aMenuManager(false); 
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the first non-zero id in the establishment's image list, or 0 when the list is null,
	 * empty or all zeros, or when any exception is raised; for images [0, 0, 57] it returns 57.
	 */
	public static int obtiene_primera_foto(Establishment produc_node) {

		try { 
			ArrayList<Integer> photo;

			photo = produc_node.getimages();
			if(photo != null){
				int i = 0;
				for(;i<photo.size();i++){
					// Comparing the Integer element to 0 unboxes it, so a null element throws, is
					// caught, and the method returns 0.
					if(photo.get(i) != 0){
						return photo.get(i);
					}
				}return 0;

			}

		} catch (Exception e) {
			e.printStackTrace();
		}  

		return 0;
	}

	/**
	 * Restarts the marquee of the parks title and subtitle inside the pager child at index pagina,
	 * using the ids saved on the button page. Any failure, such as no child at that index or no
	 * view with those ids, is swallowed without a trace.
	 */
	public static void refresca_movimiento_textos_parques(ViewPager viewpager, int pagina){
		try{ 
			if(id_texto_titulo_parques != -1 && id_texto_subtitulo_parques != -1){
				TextView tex = (TextView) viewpager.getChildAt(pagina).findViewById(id_texto_titulo_parques);
				UtilsTextView.setMarqueeRepetition(tex, -1);
				tex =  (TextView) viewpager.getChildAt(pagina).findViewById(id_texto_subtitulo_parques);
				UtilsTextView.setMarqueeRepetition(tex, -1);
			}
		}catch(Exception e){  
		}

	}

	/**
	 * Restarts the wait on the strip views stored by the last build, choosing the task type and
	 * landscape flag by tarea. The static views must already exist; nothing here checks them for
	 * null.
	 */
	public static void reintentaLoginNew(int tarea, Context context){
		//se reintenta sobre lo que se quería cargar 
		switch (tarea) {
		// Code 4 only logs during onboarding; otherwise it restarts the standard task with
		// isLandscape false.
		case 4:
			if(Utils.isOnBoarding(context)){ 
				Logger.debugSR1_Basic("ONBOARDING", "REINTENTA");
			}else{
				TextView_Enter.setVisibility(View.INVISIBLE);
				progressbar.setVisibility(View.VISIBLE);
				TextView_Cargando.setVisibility(View.VISIBLE);

				new LongTimeConsumingOperationEscuchaHilos(progressbar, TextView_Cargando, TextView_Enter, Login.getMe(), lin_abajo, ancho_boton_enter, alto_boton_enter, stepper_node, false).execute();  
			}
			break; 
		// Code 5 restarts the standard task with isLandscape true, so when the wait ends the Enter
		// gate runs without a tap.
		case 5:
			TextView_Enter.setVisibility(View.INVISIBLE);
			progressbar.setVisibility(View.VISIBLE);
			TextView_Cargando.setVisibility(View.VISIBLE);

			new LongTimeConsumingOperationEscuchaHilos(progressbar, TextView_Cargando, TextView_Enter, Login.getMe(), lin_abajo, ancho_boton_enter, alto_boton_enter, stepper_node, true).execute();  
			break;
		// Code 7 uses the parks bar; imagebar and imagebar_background must have been set by a
		// parks page with a button, and the task's onPreExecute also shows the loading label.
		case 7:
			TextView_Enter.setVisibility(View.INVISIBLE);
			imagebar.setVisibility(View.VISIBLE);
			imagebar_background.setVisibility(View.VISIBLE);

			new LongTimeConsumingOperationEscuchaHilosParques(imagebar, imagebar_background, TextView_Enter, TextView_Cargando, Login.getMe(), lin_abajo, ancho_boton_enter, alto_boton_enter, stepper_node).execute();
			break;
		// Any other code behaves like code 4 outside onboarding.
		default:
			TextView_Enter.setVisibility(View.INVISIBLE);
			progressbar.setVisibility(View.VISIBLE);
			TextView_Cargando.setVisibility(View.VISIBLE);

			new LongTimeConsumingOperationEscuchaHilos(progressbar, TextView_Cargando, TextView_Enter, Login.getMe(), lin_abajo, ancho_boton_enter, alto_boton_enter, stepper_node, false).execute();

			break;
		}
	}


	/**
	 * Grid adapter whose cells are tamanio x tamanio squares holding one cached image, loaded by
	 * the item's photo id.
	 */
	public static class CustomGridAdapter extends BaseAdapter {
		private Context context;
		private ArrayList<Item_Gallery> ArrayList_Item_Gallery_adapter = null; 
		LayoutInflater inflater;  
		private int tamanio;
		private int padding;

		/**
		 * The list is kept by reference, so changes made to it by the caller show after
		 * notifyDataSetChanged; a null list makes getCount throw.
		 */
		public CustomGridAdapter( //Constructor de la clase 
				Context context,
				ArrayList<Item_Gallery> ArrayList_Item_Gallery_adapter, //lista de datos que llegan
				int tamanio,
				int padding){ 
			this.context = context; //contexto de la petición
			this.ArrayList_Item_Gallery_adapter = ArrayList_Item_Gallery_adapter; //pasamos la lista de datos que nos llegan
			this.tamanio = tamanio;
			this.padding = padding;
		}

		@Override
		public int getCount() {
			return ArrayList_Item_Gallery_adapter.size(); //cuenta de las listas de datos que vamos a mostrar
		}

		@Override
		public Object getItem(int position) {
			// Returns the photo id of the entry, not the Item_Gallery object itself.
			return  ArrayList_Item_Gallery_adapter.get(position).getid_photo();  
		}

		@Override
		public long getItemId(int position) { 
			// All positions report item id 0.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh holder is built on each call but is replaced by the tagged one when a view
			// is recycled.
			ViewHolder viewHolder = new ViewHolder();

			View inflater_layout = null; //layout que devolveremos

			// New cells get square AbsListView parameters, because the parent is a grid, and
			// padding on all four sides inside that square.
			if(convertView == null){
				viewHolder.layout = new LinearLayout(context);
				viewHolder.imagen_item = new CacheImageView(context); 
				viewHolder.layout.setLayoutParams(new AbsListView.LayoutParams(tamanio, tamanio));
				viewHolder.layout.setPadding(padding, padding, padding, padding);

				//adicionamos los elementos creados anteriormente al layout padre
				viewHolder.layout.addView(viewHolder.imagen_item);

				inflater_layout = viewHolder.layout;

				// The tag lets a recycled cell return its holder so the image view is reused
				// rather than looked up.
				inflater_layout.setTag(viewHolder);
			}else{
				inflater_layout = convertView;
				viewHolder = (ViewHolder) inflater_layout.getTag();
			} 
			 
			// Every call rebinds the image, so a recycled cell shows the new position's photo; the
			// id is converted to a String and the size comes from Utils.getTamanoMedianoImage.
			viewHolder.imagen_item.setImageById(context, ArrayList_Item_Gallery_adapter.get(position).getid_photo()+"", 
						Utils.getTamanoMedianoImage(context), tamanio, tamanio, 0, 
						true, 3, 
						2, 0, 1, 0);  
			return inflater_layout;
		}

		/**
		 * Holds the cell layout and its image view so recycled cells reuse them.
		 */
		static class ViewHolder {  
			CacheImageView imagen_item;
			LinearLayout layout;
		}
	}


	/**
	 * Pager adapter that shows one page per establishment: its first photo or a default image,
	 * under a darkened overlay that reports taps to the listener. The name and city are read but
	 * no text is drawn on these pages.
	 */
	public static class ShowCarruselComplex_No_Name extends PagerAdapter {
		private Context context;
		private JSONArray array_complejos;
		private boolean isLandscape;
		private int width;
		private int height;
		private JsonNode nodo_precarga;
		private Listener_Complex_Selector listener_Complex_Selector;

		public ShowCarruselComplex_No_Name(Context context, JSONArray array_complejos, JsonNode nodo_precarga, int width, int height, boolean isLandscape, Listener_Complex_Selector listener_Complex_Selector) {

			this.context = context;
			this.array_complejos = array_complejos;
			this.isLandscape = isLandscape;
			this.nodo_precarga = nodo_precarga;
			this.width = width;
			this.height = height;
			this.listener_Complex_Selector = listener_Complex_Selector;

			// Logs the whole array; a null array throws here, in the constructor.
			Logger.debugSR1_Full("STAY_APP", "array_complejos_: "+array_complejos.toString(), "");

		}

		@Override
		public int getCount() {
			return array_complejos.length();
		}

		@Override
		public boolean isViewFromObject(View v, Object obj) {

			// Pages are always RelativeLayouts, so the cast holds for objects returned by
			// instantiateItem.
			return v == ((RelativeLayout) obj);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			RelativeLayout relative_alternativa = new RelativeLayout(context);

			try {  
				// Elements must be Establishment objects held in the JSONArray; anything else
				// throws, the catch swallows it, and an empty page is still added.
				final Establishment ob = (Establishment) array_complejos.get(position);
				RelativeLayout.LayoutParams params;

				params = new RelativeLayout.LayoutParams(width, height);

				relative_alternativa.setGravity(Gravity.CENTER_HORIZONTAL); 
				relative_alternativa.setLayoutParams(params); 

				String city = "";
				String name = "";

				name = ob.getname();
				city = ob.getcity();
				
				int photo = obtiene_primera_foto(ob);  
				
				CacheImageView image = new CacheImageView(context);
				image.setLayoutParams(new RelativeLayout.LayoutParams(width, height));

				relative_alternativa.addView(image);

				// An id of 0 from obtiene_primera_foto means no photo, so the default image is set
				// instead.
				if(photo!=0){ 
					// This page requests size "sd", whereas ShowCarruselComplex takes the size
					// from Utils.getTamanioImageDownload.
					image.setImageByIdCacheHiloOpcional(context, photo+"", "sd", width, height, 0, true, 11, 2, 0, 0, 0, false);
				}else{
 					UtilsImagen.EstablecerImagenDefault(1, image, context, 8, 2, 3, "");  
				}  

				// A second full-size view over the photo serves as overlay and tap target, so
				// clicks never reach the photo itself.
				CacheImageView image_aux = new CacheImageView(context);
				image_aux.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
				relative_alternativa.addView(image_aux); 

				// The ARGB value gives a black overlay with alpha 0x44, that is 68 of 255, so the
				// photo shows through dimmed.
				image_aux.setBackgroundColor(Color.parseColor("#44000000"));

				// Taps report code 1 together with the establishment of this page.
				image_aux.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) { 
						listener_Complex_Selector.onResponseComplex(1, ob);
					} 
				});


				// Press feedback: the overlay is cleared on ACTION_DOWN and restored on ACTION_UP
				// or ACTION_CANCEL; returning false lets the click listener still receive the tap.
				image_aux.setOnTouchListener(new View.OnTouchListener() {
					public boolean onTouch(View view, MotionEvent e) {
						/* usamos switch para saber que ha pasado */
						switch (e.getAction()) {
						/* Se apretó el botón? */
						case MotionEvent.ACTION_DOWN:
							view.setBackgroundColor(Color.parseColor("#00000000"));
							break;
						case MotionEvent.ACTION_UP:
						case MotionEvent.ACTION_CANCEL:
							view.setBackgroundColor(Color.parseColor("#44000000"));
							break; 
						}
						return false;
					} 
				});

			} catch (Exception e) {

			}

			((ViewPager) container).addView(relative_alternativa); 

			// The page is returned and added to the pager even when building it failed, so the
			// page count always matches getCount.
			return relative_alternativa;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) { 
			((ViewPager) container).removeView((RelativeLayout) object);
		}
	}

	/**
	 * Pager adapter like ShowCarruselComplex_No_Name, but with a drawable overlay and the
	 * establishment name and city written over the photo.
	 */
	public static class ShowCarruselComplex extends PagerAdapter {
		private Context context;
		private JSONArray array_complejos;
		private boolean isLandscape;
		private int width;
		private int height;
		private JsonNode nodo_precarga;
		private Listener_Complex_Selector listener_Complex_Selector;

		public ShowCarruselComplex(Context context, JSONArray array_complejos, JsonNode nodo_precarga, int width, int height, boolean isLandscape, Listener_Complex_Selector listener_Complex_Selector) {

			this.context = context;
			this.array_complejos = array_complejos;
			this.isLandscape = isLandscape;
			this.nodo_precarga = nodo_precarga;
			this.width = width;
			this.height = height;
			this.listener_Complex_Selector = listener_Complex_Selector;

			Logger.debugSR1_Full("STAY_APP", "array_complejos_: "+array_complejos.toString(), "");

		}

		@Override
		public int getCount() {
			return array_complejos.length();
		}

		@Override
		public boolean isViewFromObject(View v, Object obj) {

			return v == ((RelativeLayout) obj);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			RelativeLayout relative_alternativa = new RelativeLayout(context);

			try { 

				final Establishment ob = (Establishment) array_complejos.get(position);
				RelativeLayout.LayoutParams params;


				params = new RelativeLayout.LayoutParams(width, height);

				relative_alternativa.setGravity(Gravity.CENTER_HORIZONTAL); 
				relative_alternativa.setLayoutParams(params); 

				String city = "";
				String name = "";

				name = ob.getname();
				city = ob.getcity();

				int photo = obtiene_primera_foto(ob);  
				
				CacheImageView image = new CacheImageView(context);
				image.setLayoutParams(new RelativeLayout.LayoutParams(width, height));

				relative_alternativa.addView(image);

				if(photo!=0){ 
					// The photo request size comes from Utils.getTamanioImageDownload(3, context)
					// instead of a fixed size string.
					image.setImageByIdCacheHiloOpcional(context, photo+"", Utils.getTamanioImageDownload(3, context), width, height, 0, true, 11, 2, 0, 0, 0, false);
				}else{  
					UtilsImagen.EstablecerImagenDefault(1, image, context, 8, 2, 3, "");    
				} 

				CacheImageView image_aux = new CacheImageView(context);
				image_aux.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
				relative_alternativa.addView(image_aux); 

				// Overlay drawable while idle; the touch listener swaps it for the transparent
				// drawable while pressed.
				image_aux.setBackgroundResource(R.drawable.cuadro_meetme2);

				TextView text_view = new TextView(context); 
				// Name and city rows are each 15% of the page height, with the name 35% and the
				// city 50% from the top; for a 600 px page the name spans 210 to 300 and the city
				// starts at 300, directly below.
				RelativeLayout.LayoutParams l_params = new RelativeLayout.LayoutParams(width, (int)(height*0.15));
				l_params.setMargins(0, (int)(height*0.35), 0, 0);
				text_view.setLayoutParams(l_params);

				relative_alternativa.addView(text_view);
				// Name and city share the same font key from the preload configuration.
				Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(nodo_precarga, name, context, "COMPLEX_NAME_COMPLEX_LIST_FONT", text_view, 4, Gravity.CENTER, 0, 0, 0, 0);

				TextView text_view_city = new TextView(context); 
				l_params = new RelativeLayout.LayoutParams(width, (int)(height*0.15));
				l_params.setMargins(0, (int)(height*0.5), 0, 0);
				text_view_city.setLayoutParams(l_params);

				relative_alternativa.addView(text_view_city);
				Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(nodo_precarga, city, context, "COMPLEX_NAME_COMPLEX_LIST_FONT", text_view_city, 4, Gravity.CENTER, 0, 0, 0, 0);

				image_aux.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) { 
						// Taps report code 1 and this page's establishment to the selector
						// listener.
						listener_Complex_Selector.onResponseComplex(1, ob);
					} 
				});


				// Returning false keeps the click listener working after the press feedback.
				image_aux.setOnTouchListener(new View.OnTouchListener() {
					public boolean onTouch(View view, MotionEvent e) {
						/* usamos switch para saber que ha pasado */
						switch (e.getAction()) {
						/* Se apretó el botón? */
						case MotionEvent.ACTION_DOWN:
							view.setBackgroundResource(R.drawable.transparente);
							break;
						case MotionEvent.ACTION_UP:
						case MotionEvent.ACTION_CANCEL:
							view.setBackgroundResource(R.drawable.cuadro_meetme2);
							break; 
						}
						return false;
					} 
				});

			} catch (Exception e) {

			}

			((ViewPager) container).addView(relative_alternativa); 

			return relative_alternativa;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) { 
			((ViewPager) container).removeView((RelativeLayout) object);
		}
	}


	//ShowCarruselLoginHorizontalOld crea un layout con imagen de fondo para pintarlo en el carrusel de imagenes (uso anterior)
	public static class ShowCarruselLoginHorizontalOld extends PagerAdapter {

		//Creamos las variables necesarias, contexto, datos a pintar etc etc
		private Context context;
		private LayoutInflater inflater;
		/**
		 * This field is static, so each constructor call replaces the list seen by every instance
		 * of this adapter.
		 */
		private static ArrayList<Clase_Stepper_Item> ArrayList_Item_Login_Temp ;
		private int config;
		private boolean isLandscape;

		//Creamos el método contructor de la clase
		public ShowCarruselLoginHorizontalOld(Context context, ArrayList<Clase_Stepper_Item> ArrayList_Item_Login_Temp, int config, boolean isLandscape) {
			this.context = context; //contexto de la petición
			this.ArrayList_Item_Login_Temp = ArrayList_Item_Login_Temp; //pasamos la lista de elementos que nos llegan de la actividad
			this.config = config;
			this.isLandscape = isLandscape;
		}

		//Sobreescribimos el método de la clase heredada getCount 
		@Override
		public int getCount() {
			// The size of the list from the most recent constructor call, because the field is
			// shared.
			return ArrayList_Item_Login_Temp.size();
		}

		//Sobreescribimos el método de la clase heredada isViewFromObject
		@Override
		public boolean isViewFromObject(View v, Object obj) {
			// Pages are always RelativeLayouts created in instantiateItem.
			return v == ((RelativeLayout) obj);
		}

		//Sobreescribimos el método de la clase heredada instantiateItem
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {

			// Builds one page: header gap, image, title, separator line and description, then a
			// bottom strip that on button pages holds the progress bar, loading label and Enter
			// button and starts the waiting task.
			int margen_tamanio_porcent = Utils.getTamanioMargenTemplatePorcent(context);
			int ancho_separador = Utils.getTamanioSeparador(context);
			int ancho_pantalla = Utils.getWidthDevice(context); //obtenemos el ancho de la pantalla disponible
			int alto_pantalla = Utils.getHeightDevice(context);  //obtenemos el alto de la pantalla disponible

			// In landscape the width and height readings are swapped, as in the other builders.
			if(isLandscape){
				ancho_pantalla = Utils.getHeightDevice(context); //obtenemos el ancho de la pantalla disponible
				alto_pantalla = Utils.getWidthDevice(context);  //obtenemos el alto de la pantalla disponible
			}

			ViewGroup.LayoutParams params; //Inicializamos los parametros
			RelativeLayout relative_alternativa = new RelativeLayout(context); //Creamos un nuevo relativelayout
			params = new RelativeLayout.LayoutParams(ancho_pantalla, alto_pantalla);
			relative_alternativa.setGravity(Gravity.CENTER_HORIZONTAL);
			relative_alternativa.setLayoutParams(params);

			// position must be within the shared list; this method has no try, so an invalid index
			// throws to the pager.
			Clase_Stepper_Item Item_Login_Temp =  ArrayList_Item_Login_Temp.get(position);
			String id_imagen = Item_Login_Temp.getImagen_key();
			String titulo_login = Item_Login_Temp.getTitulo_key();  
			String texto_info_login = Item_Login_Temp.getDesc_key();  
			// Overwrites the shared stepper_node with this page's configuration, so after the
			// pager builds neighbour pages it holds the last one built.
			stepper_node = Item_Login_Temp.getStepper_node(); 
			boolean is_button = Item_Login_Temp.isIs_button();

			Log.i("stepper", position+" "+titulo_login+" "+id_imagen+" "+texto_info_login+" "+is_button);

			LinearLayout columna =new LinearLayout(context);
			params = new LinearLayout.LayoutParams(ancho_pantalla, alto_pantalla);
			columna.setOrientation(LinearLayout.VERTICAL);
			columna.setGravity(Gravity.CENTER_HORIZONTAL);
			columna.setLayoutParams(params);

			// For a 1080 x 1920 screen: header 288, button 192, title 384 and image 576 px tall,
			// and the image 540 px wide.
			int separacion_cabecera = (int)(alto_pantalla * 0.01);
			int alto_cabecera = (int)(alto_pantalla * 0.15);
			int alto_boton = (int)(alto_pantalla * 0.1);
			int alto_titulo_login = (int)(alto_pantalla * 0.2);
			int ancho_imagen = (int)(ancho_pantalla * 0.5);
			int alto_imagen = (int)(alto_pantalla * 0.30);

			LinearLayout cabecera =new LinearLayout(context);
			LinearLayout.LayoutParams params_columna = new LinearLayout.LayoutParams(ancho_pantalla , alto_cabecera);
			cabecera.setLayoutParams(params_columna);

			// With a margin of 20 this gives 40, and ancho = 1080 - 80 = 1000 px.
			int tamanio_margen_per = Utils.getTamanioMargenTemplate(context)*2;

			int ancho = ancho_pantalla-tamanio_margen_per*2;

			//Imagen Login
			CacheImageView img_categoria_login = new CacheImageView(context);
			RelativeLayout.LayoutParams params_imagen = new RelativeLayout.LayoutParams(ancho_imagen, alto_imagen);
			img_categoria_login.setAdjustViewBounds(true);
			img_categoria_login.setLayoutParams(params_imagen);

			//Título login
			TextView text_view_login = new TextView(context); 
			params_columna = new LinearLayout.LayoutParams(ancho, alto_titulo_login);
			text_view_login.setLayoutParams(params_columna);   
			// Title text is bottom-aligned and horizontally centered, so it sits just above the
			// separator line.
			Funciones_Utilidades.Pon_Atributos_texto_Full_Stepper(stepper_node, titulo_login, context, "STEP_BY_STEP_INTRO_MAIN_TITLE_FONT", text_view_login, 4, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, margen_tamanio_porcent, 0, margen_tamanio_porcent, margen_tamanio_porcent);

			//Línea separador
			CacheImageView img_line = new CacheImageView(context);
			// The separator is ancho wide and one separator unit tall, with the same side margins
			// as the Enter button.
			RelativeLayout.LayoutParams params_line = new RelativeLayout.LayoutParams(ancho, ancho_separador );
			params_line.setMargins(tamanio_margen_per, 0, tamanio_margen_per, 0);
			img_line.setAdjustViewBounds(true);
			img_line.setLayoutParams(params_line);

			//Texto Login
			TextView text_view_info = new TextView(context); 
			params_columna = new LinearLayout.LayoutParams(ancho, alto_cabecera);
			text_view_info.setLayoutParams(params_columna);   
			Funciones_Utilidades.Pon_Atributos_texto_Full_Stepper(stepper_node, texto_info_login, context, "STEP_BY_STEP_INTRO_SECONDARY_TITLE_FONT", text_view_info, 4, Gravity.CENTER, margen_tamanio_porcent, 0, margen_tamanio_porcent, 0);

			//cargamos la imagen y la línea especificando dimensiones y tipo de escalado 
			Funciones_Utilidades.Obtener_Image_Template_Plus_Stepper(stepper_node, context, img_categoria_login, 8, id_imagen, Utils.getTamanioImageDownload(1, context), ancho_imagen, alto_imagen, 1, 0, 3, false);
			Funciones_Utilidades.Obtener_Image_Template_Plus_Stepper(stepper_node, context, img_line, 8, "STEP_BY_STEP_INTRO_LINE_SEPARATION", Utils.getTamanioImageDownload(1, context), ancho, ancho_separador, 1, 0, 2, false);

			//Adicionamos los elementos creados anteriormente al layout padre 
			columna.addView(cabecera);
			columna.addView(img_categoria_login);  
			columna.addView(text_view_login); 
			columna.addView(img_line); 
			columna.addView(text_view_info); 

			// Every page replaces the static strip, whether or not it has a button.
			lin_abajo =new RelativeLayout(context);
			lin_abajo.setLayoutParams(new RelativeLayout.LayoutParams(ancho_pantalla , alto_boton));
			lin_abajo.setGravity(Gravity.CENTER);  


			//boton reintentar solo si se le indica
			if(is_button){

				// Saved for reintentaLoginNew, matching the size passed to the task below.
				ancho_boton_enter = ancho;
				alto_boton_enter = alto_boton;
				//ProgressBar
				progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal); 
				int id_progresbar = Utils.getNumberId();
				progressbar.setId(id_progresbar);
				// The bar is 4 px narrower than ancho with 2 px extra on each margin, so it stays
				// within the same bounds as Enter.
				RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(ancho-4, ancho_separador*20);
				rparams.setMargins((tamanio_margen_per+2), ancho_separador*2, (tamanio_margen_per+2), 0); 
				progressbar.setLayoutParams(rparams);

				// The color and drawable set after this call determine the bar's final background
				// and progress drawable.
				Funciones_Utilidades.Obtener_Image_Template_Plus_Stepper(stepper_node, context, progressbar, 15, "STEP_BY_STEP_LINE_TRACK_COLOR", Utils.getTamanioImageDownload(1, context), ancho, alto_boton, 0, 0, 2, false);

				//OBTENEMOS COLORES DINAMICOS DEL ImageShape
				int background_color = Funciones_Utilidades.Obtener_Image_Color_Stepper(stepper_node, context, "STEP_BY_STEP_LINE_TRACK_COLOR", Color.WHITE);
				int progress_color = Funciones_Utilidades.Obtener_Image_Color_Stepper(stepper_node, context, "STEP_BY_STEP_LINE_PROGRESS_COLOR", Color.DKGRAY);

				Drawable progressDrawable = GestionLoginStepper.createProgressDrawable(context, background_color, progress_color);
				progressbar.setBackgroundColor(background_color);
				progressbar.setProgressDrawable(progressDrawable);

				//TextView cargando
				TextView_Cargando = new TextView(context);
				rparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				rparams.setMargins(0, separacion_cabecera, 0, 0);
				// The generated id of the bar lets the label sit below it.
				rparams.addRule(RelativeLayout.BELOW, progressbar.getId());
				TextView_Cargando.setLayoutParams(rparams);
				TextView_Cargando.setGravity(Gravity.CENTER);

				String loading = Funciones_Utilidades.Obtener_String_Key_Stepper(context, "LOADING", stepper_node);
				Funciones_Utilidades.Pon_Atributos_texto_Full_Stepper(stepper_node, loading, context, "STEP_BY_STEP_LOADING_FONT", TextView_Cargando, 4, Gravity.CENTER, margen_tamanio_porcent, 0, margen_tamanio_porcent, 0);

				TextView_Enter =  new TextView(context);
				rparams = new RelativeLayout.LayoutParams(ancho, alto_boton);
				rparams.setMargins(tamanio_margen_per, 0, tamanio_margen_per, 0); 
				rparams.addRule(RelativeLayout.CENTER_IN_PARENT);
				TextView_Enter.setLayoutParams(rparams);
				TextView_Enter.setGravity(Gravity.CENTER);  
				
				// Later children draw on top, so the bar covers the label and Enter where they
				// overlap.
				lin_abajo.addView(TextView_Cargando);
				lin_abajo.addView(TextView_Enter);
				lin_abajo.addView(progressbar);

				TextView_Enter.setVisibility(View.INVISIBLE);
				progressbar.setVisibility(View.VISIBLE);
				TextView_Cargando.setVisibility(View.VISIBLE);

				// The task starts as soon as the page is instantiated; ViewPager builds
				// neighbouring pages ahead of display, so the wait may start before this page is
				// on screen.
				new LongTimeConsumingOperationEscuchaHilos(progressbar, TextView_Cargando, TextView_Enter, Login.getMe(), lin_abajo, ancho, alto_boton, stepper_node, false).execute();

				TextView_Enter.setOnClickListener(new View.OnClickListener() { 
					@Override
					public void onClick(View arg0) {
						// Same gate as in rellenaSliderBoton: blocked while Precarga_Steper is
						// set, and a missing connection satisfies each of the other checks by
						// itself.
						if(!Clase_Configuracion.Precarga_Steper && (Login.pulsaBotonReintentar() || Utils.isNoConnectionApp(context)) &&
								(UtilsLogin.compruebaHilos() || Utils.isNoConnectionApp(context))){	        
							try{  
								//En caso de que haya comprobacion de errores de conexion con el servidor, comprobamos primero si existe error o no
								//En caso contrario nos aseguramos de que haya conexion
								if(!Login.checkHuboErrorConexionAction(context) || Utils.isNoConnectionApp(context)){

									Log.d("INICIO", "CARGANDO MENU_MANAGER...."); 
									//Lanzamos la actividad MenuManager
									Login.aMenuManager(false);

								}

							}catch(Exception e){
								e.printStackTrace();
							}
						}
					}
				}); 
				 
			} 

			columna.addView(lin_abajo);

			relative_alternativa.addView(columna);

			//Agrega la vista al ViewPager
			((ViewPager) container).addView(relative_alternativa);

			//Devuelve la vista creada
			return relative_alternativa;

		}

		//Destruye un item del viewpager
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			//Remueve el item del carrusel deslizable
			((ViewPager) container).removeView((RelativeLayout) object);

		}
	}

	//ShowCarruselLoginHorizontalParques crea un layout con imagen de fondo para pintarlo en el carrusel de imagenes
	public static class ShowCarruselLoginHorizontalParques extends PagerAdapter { 

		//Creamos las variables necesarias, contexto, datos a pintar etc etc
		private Context context;
		/**
		 * Unlike the other stepper adapters, this one also keeps the pager for the animation
		 * listener and estaDentro for Login.aMenuManager.
		 */
		private LayoutInflater inflater;
		/**
		 * Static, so each constructor call replaces the list for every instance.
		 */
		private static ArrayList<Clase_Stepper_Item> ArrayList_Item_Login_Temp ;
		private int config;
		private boolean isLandscape;
		 
		ViewPager viewPager;
		 
		/**
		 * Passed to Login.aMenuManager when Enter is tapped.
		 */
		boolean estaDentro;

		//Creamos el método contructor de la clase
		public ShowCarruselLoginHorizontalParques(Context context, ArrayList<Clase_Stepper_Item> ArrayList_Item_Login_Temp, int config, boolean isLandscape, ViewPager viewPager, boolean estaDentro) {
			this.context = context; //contexto de la petición
			this.ArrayList_Item_Login_Temp = ArrayList_Item_Login_Temp; //pasamos la lista de elementos que nos llegan de la actividad
			this.config = config;
			this.isLandscape = isLandscape;
			this.viewPager = viewPager; 
			this.estaDentro = estaDentro;
		}

		//Sobreescribimos el método de la clase heredada getCount 
		@Override
		public int getCount() {
			// Logs the item count on every query by the pager.
			Logger.debugSR1_Basic("PARQUESPARK", "get count "+ArrayList_Item_Login_Temp.size());
			return ArrayList_Item_Login_Temp.size();
		}

		//Sobreescribimos el método de la clase heredada isViewFromObject
		@Override
		public boolean isViewFromObject(View v, Object obj) {
			// Compares by identity without a cast, so any object type returned by instantiateItem
			// is accepted.
			boolean es = v == obj;
			
			try{
				Logger.debugSR1_Basic("PARQUESPARK", "PARQUESPARK isViewFromObject "+es);
				return es;
			}catch(Exception r){
				Logger.debugSR1_Basic("PARQUESPARK", "PARQUESPARK isViewFromObject fallo");
				r.printStackTrace();
				return false;
			}
		}

		//Sobreescribimos el método de la clase heredada instantiateItem
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// Builds a parks page: either the animated three-image layout with a title block, or a
			// static panel with title, subtitle and two step texts; button pages then get the
			// striped bar, label and Enter and start the parks task. The inner catch only logs, so
			// a failed page is still added empty to the pager.
			Logger.debugSR1_Basic("PARQUESPARK", "1 "+position);
			RelativeLayout relative_alternativa = new RelativeLayout(context); 

			try{
				int tamanio_margen = Utils.getTamanioMargenTemplatePorcent(context);
				int tamanio_separador = Utils.getTamanioSeparador(context);
				int ancho_pantalla = Utils.getWidthDevice(context); //obtenemos el ancho de la pantalla disponible
				int alto_pantalla = Utils.getHeightDevice(context);  //obtenemos el alto de la pantalla disponible

				// In landscape the width and height readings are swapped before any size is
				// computed.
				if(isLandscape){
					ancho_pantalla = Utils.getHeightDevice(context); //obtenemos el ancho de la pantalla disponible
					alto_pantalla = Utils.getWidthDevice(context);  //obtenemos el alto de la pantalla disponible
				}

				RelativeLayout.LayoutParams params;
				params = new RelativeLayout.LayoutParams(ancho_pantalla, alto_pantalla);
				relative_alternativa.setGravity(Gravity.CENTER_HORIZONTAL);
				relative_alternativa.setLayoutParams(params);

				// Errores al pintar la página se registran pero la página se añade igualmente
				try{
					Clase_Stepper_Item Item_Login_Temp =  ArrayList_Item_Login_Temp.get(position);
					String image_key = Item_Login_Temp.getImagen_key();
					String title_key = Item_Login_Temp.getTitulo_key();
					String desc_key = Item_Login_Temp.getDesc_key();
					String string3_key = Item_Login_Temp.getString3_key();
					String string4_key = Item_Login_Temp.getString4_key();
					String string5_key = Item_Login_Temp.getString5_key();
					String string6_key = Item_Login_Temp.getString6_key();
					// Overwrites the shared stepper_node; initAnimation, called later in this
					// method, reads that field, so this assignment has to come first.
					stepper_node = Item_Login_Temp.getStepper_node(); 
					boolean is_button = Item_Login_Temp.isIs_button();   
					// Chooses between the animated layout and the static panel layout below.
					boolean is_animated_screen = Item_Login_Temp.isIs_animated_screen();  

					Logger.debugSR1_Basic("PARQUESPARK", "PARQUESPARK param: "+position+" " +
							""+title_key+" "+image_key+" "+desc_key+" "+is_button);
					Log.i("stepper", position+" "+title_key+" "+image_key+" "+desc_key+" "+is_button);

					LinearLayout columna =new LinearLayout(context);
					LinearLayout.LayoutParams params_columna = new LinearLayout.LayoutParams(ancho_pantalla, alto_pantalla);
					columna.setOrientation(LinearLayout.VERTICAL);
					columna.setGravity(Gravity.CENTER_HORIZONTAL);
					columna.setLayoutParams(params_columna);

					int separacion_cabecera = (int)(alto_pantalla * 0.02); 
					int alto_separacion_final = (int)(alto_pantalla * 0.1);
					int alto_titulo = (int)(alto_pantalla * 0.17);
					int alto_titulo_completo = (int)(alto_pantalla * 0.2);
					int alto_linea = (int)(alto_pantalla * 0.05);
					int alto_subtitulo = (int)(alto_pantalla * 0.18);
					int alto_contenedor_edicto = (int)(alto_pantalla * 0.16);
					int alto_contenedor_cartel = (int)(alto_pantalla * 0.22);
					int alto_boton = (int)(alto_pantalla * 0.11);
					int alto_contenedor_boton = (int)(alto_pantalla * 0.08);

					int alto_imagenes_animadas = (int)(alto_pantalla * 0.51);
					int alto_imagenes_animadas_cartel = (int)(alto_pantalla * 0.7);

					// Menos margen derecha e izquierda
					int tamanio_margen_per = Utils.getTamanioMargenTemplate(context)*2;
					 
					// Screen width minus twice the doubled template margin, as in the other
					// builders.
					int ancho = ancho_pantalla-tamanio_margen_per*2;  
					
					// porcentajes
					int ancho_porcentaje_1 = (int)(ancho * 0.95);  
					int ancho_porcentaje_2 = (int)(ancho * 0.85);  
					int ancho_porcentaje_3 = (int)(ancho * 0.92);  
					
					// OBTENEMOS MARGEN EN PX
					int tamanio_margen_derecha = (int)((tamanio_margen/100.0) * Utils.getWidthDevice(context)); 
					
					if(is_animated_screen){
						
						RelativeLayout relative_animado = new RelativeLayout(context);
						// The generated id is what the title block's ALIGN_LEFT rule points at.
						relative_animado.setId(Utils.getNumberId());
						relative_animado.setLayoutParams( new RelativeLayout.LayoutParams(ancho, alto_imagenes_animadas_cartel) );    
						
						RelativeLayout rela_panel;
						RelativeLayout.LayoutParams params_panel;
						
						rela_panel = new RelativeLayout(context);
						
						// The image panel is narrower by the pixel margin and shifted right by
						// half of it, so it is centered: with ancho 1000 and margin 54 it is 946
						// px wide with a 27 px left margin.
						params_panel = new RelativeLayout.LayoutParams(ancho-tamanio_margen_derecha, alto_imagenes_animadas_cartel);
						params_panel.setMargins(tamanio_margen_derecha/2, 0, 0, 0);
						rela_panel.setLayoutParams(params_panel);
						 
						CacheImageView image_side_rigth;
						CacheImageView image_side_left;
						CacheImageView image_stay;
						// The three images share one LayoutParams object and so have the same size
						// and position.
						params_panel = new RelativeLayout.LayoutParams(ancho-tamanio_margen_derecha, alto_imagenes_animadas_cartel);
						image_side_left= new CacheImageView(context);
						image_side_left.setAdjustViewBounds(true);
						image_side_left.setLayoutParams(params_panel);
						
						image_side_rigth= new CacheImageView(context);
						image_side_rigth.setAdjustViewBounds(true);
						image_side_rigth.setLayoutParams(params_panel);

						image_stay = new CacheImageView(context);
						image_stay.setAdjustViewBounds(true);
						image_stay.setLayoutParams(params_panel);
						
						// Add order puts image_stay at the bottom and image_side_left on top.
						rela_panel.addView(image_stay);
						rela_panel.addView(image_side_rigth);
						rela_panel.addView(image_side_left);

						// Contenedor general (titulo, subtitulo, linea)
						RelativeLayout rela_titulo = new RelativeLayout(context);
						params_panel = new RelativeLayout.LayoutParams(ancho_porcentaje_2, alto_titulo_completo);
						params_panel.addRule(RelativeLayout.ALIGN_LEFT, relative_animado.getId());
						// The title block's top margin equals the animated images' height, placing
						// it below the image area inside the taller container; with the numbers
						// above it starts at 979 px of 1344.
						params_panel.setMargins(0,  alto_imagenes_animadas, 0, 0);
						rela_titulo.setLayoutParams(params_panel );
						
						//Linear LINEA DE DECORACION TITULO
						LinearLayout row_linea =new LinearLayout(context);
						row_linea.setLayoutParams(new RelativeLayout.LayoutParams(ancho_porcentaje_2 , alto_titulo_completo));
						
						// TITULO PRINCIPAL PROMO  
						TextView title_text = new TextView(context);
						title_text.setId(Utils.getNumberId());
						title_text.setLayoutParams(new RelativeLayout.LayoutParams(ancho_porcentaje_2, alto_contenedor_boton));
						
						// SUBTITULO PROMO  
						TextView subtitle_text = new TextView(context);
						subtitle_text.setId(Utils.getNumberId());
						// The subtitle is placed under the title by the BELOW rule, which needs
						// the title's generated id.
						RelativeLayout.LayoutParams params_subtitle_text = new RelativeLayout.LayoutParams(ancho_porcentaje_2, alto_separacion_final);
						params_subtitle_text.addRule(RelativeLayout.BELOW, title_text.getId());
						subtitle_text.setLayoutParams(params_subtitle_text); 

						///// implementamos
						rela_titulo.addView(row_linea); 
						rela_titulo.addView(title_text);
						rela_titulo.addView(subtitle_text); 
						
						relative_animado.addView(rela_panel);
						relative_animado.addView(rela_titulo); 
						
						// Logs the stepper node; a null node throws here and the inner catch
						// leaves the page empty.
						Logger.debugSR1_Basic("PARQUESPARK", "PARQUESPARK stepper_node: "+stepper_node.toString());
						
						// Failures while loading the decoration, texts or images are swallowed,
						// leaving those views blank while the layout continues.
						try{
							//Linear Imagen DE DECORACION TITULO
							Funciones_Utilidades.Obtener_Image_Template_Plus_Stepper(stepper_node, context, row_linea, 2, "STEP_BY_STEP_TITLE_DECORATION", Utils.getTamanioImageDownload(1, context), ancho_porcentaje_2, alto_titulo_completo, 0, 0, 5, false);
							//// TITULO PRINCIPAL PROMO 
							Funciones_Utilidades.Pon_Atributos_texto_Full_Stepper(stepper_node, title_key, context, "STEP_BY_STEP_ANIMATED_IMAGES_TITLE_FONT", title_text, 4, Gravity.LEFT | Gravity.BOTTOM, tamanio_margen, 0, tamanio_margen, 0);
							
							//// SUBTITULO PROMO 
							Funciones_Utilidades.Pon_Atributos_texto_Full_Stepper(stepper_node, desc_key, context, "STEP_BY_STEP_ANIMATED_IMAGES_SUBTITLE_FONT", subtitle_text, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, tamanio_margen, 0, tamanio_margen, 0);
							
							// The three animated images are loaded here only when
							// Clase_Configuracion.Precarga_Steper_Capa_animation_images is false.
							if(!Clase_Configuracion.Precarga_Steper_Capa_animation_images){

								Funciones_Utilidades.Obtener_Image_Template_Plus_Stepper(stepper_node, context, image_side_left, 8, "STEP_BY_STEP_ANIMATED_IMAGE1", Utils.getTamanioImageDownload(1, context), ancho-tamanio_margen_derecha, alto_imagenes_animadas_cartel, 1, 0, 2, false);

								Funciones_Utilidades.Obtener_Image_Template_Plus_Stepper(stepper_node, context, image_side_rigth, 8, "STEP_BY_STEP_ANIMATED_IMAGE2", Utils.getTamanioImageDownload(1, context), ancho-tamanio_margen_derecha, alto_imagenes_animadas_cartel, 1, 0, 2, false);

								Funciones_Utilidades.Obtener_Image_Template_Plus_Stepper(stepper_node, context, image_stay, 8, "STEP_BY_STEP_ANIMATED_IMAGE3", Utils.getTamanioImageDownload(1, context), ancho-tamanio_margen_derecha, alto_imagenes_animadas_cartel, 1, 0, 2, false);
							
							}
						
						} catch (Exception w) { 
						}
						
						// Single-line texts with marquee repetition scroll long titles sideways
						// instead of wrapping them.
						title_text.setSingleLine();
						subtitle_text.setSingleLine();
						
						UtilsTextView.setMarqueeRepetition(title_text, -1);
						UtilsTextView.setMarqueeRepetition(subtitle_text, -1);
					
						columna.addView(relative_animado);  
						   
						// Scales the left image first, then starts the image sequence over the
						// three images in rela_panel and registers the listener on the pager;
						// context must be an Activity or the cast throws into the inner catch.
						ImageAnimationsStepperParks.scaleView(image_side_left, 1.5f, 1.5f+0.2f, 1.5f, 1.5f+0.2f, 0.5f, 0.5f);
						ImageAnimationsStepperParks.lanzaImagesIntro(
								image_side_left, 
								image_side_rigth, 
								image_stay, 
								(Activity) context,
								rela_panel
								);
						ImageAnimationsStepperParks.lanzaImagesIntroListener(viewPager);
						
					}else{
						
						// Static layout: a panel image behind a column of texts, with the bottom
						// strip as the column's last row.
						RelativeLayout da_relative_alternativa = new RelativeLayout(context);
						da_relative_alternativa.setId(Utils.getNumberId());
						da_relative_alternativa.setLayoutParams( new RelativeLayout.LayoutParams(ancho, alto_imagenes_animadas_cartel ) ); 

						// Relative parent cartel
						LinearLayout relativeLayoutParent = new LinearLayout(context);
						relativeLayoutParent.setOrientation( LinearLayout.HORIZONTAL );
						relativeLayoutParent.setLayoutParams( new LinearLayout.LayoutParams( ancho, alto_imagenes_animadas_cartel ) );

						//Espacio a la izquierda del panel
						FrameLayout frame_padre =new FrameLayout(context); 
						// A spacer half the pixel margin wide, placed before the panel holder in
						// the horizontal row.
						frame_padre.setLayoutParams(new RelativeLayout.LayoutParams(tamanio_margen_derecha/2 , separacion_cabecera));

						//linear hijo con el panel
						LinearLayout linear_hijo =new LinearLayout(context); 
						// The panel holder has the same size and left shift as the animated image
						// panel.
						RelativeLayout.LayoutParams params_hijo = new RelativeLayout.LayoutParams(ancho-tamanio_margen_derecha , alto_imagenes_animadas_cartel);
						params_hijo.setMargins(tamanio_margen_derecha/2, 0, 0, 0);
						linear_hijo.setLayoutParams(params_hijo); 

						//Adicionamos los elementos creados anteriormente al layout padre 
						relativeLayoutParent.addView(frame_padre);
						relativeLayoutParent.addView(linear_hijo); 

						// CONTENEDOR DEL CUADRO DE TEXTO VERTICAL
						LinearLayout columna_texto =new LinearLayout(context);
						columna_texto.setOrientation(LinearLayout.VERTICAL);
						columna_texto.setLayoutParams(new RelativeLayout.LayoutParams(ancho , alto_imagenes_animadas_cartel));

						// CABECERA ESPACIO PARA TAPAR EL PANEL
						FrameLayout frame =new FrameLayout(context); 
						// A gap of separacion_cabecera at the top of the text column, before the
						// title block.
						frame.setLayoutParams(new RelativeLayout.LayoutParams(ancho , separacion_cabecera)); 

						// RELATIVE PADRE DE TITULO Y SUBTITULO 
						RelativeLayout relative2 = new RelativeLayout(context);
						relative2.setLayoutParams(new RelativeLayout.LayoutParams(ancho_porcentaje_1, alto_subtitulo));

						//// LINEA DE DECORACION TITULO 
						LinearLayout row_decoration =new LinearLayout(context);
						row_decoration.setLayoutParams(new RelativeLayout.LayoutParams(ancho_porcentaje_1 , alto_subtitulo));

						//// TITULO PRINCIPAL PROMO
						TextView promo_title = new TextView(context);
						promo_title.setId(Utils.getNumberId());
						promo_title.setLayoutParams(new RelativeLayout.LayoutParams(ancho_porcentaje_3, alto_separacion_final));

						//// SUBTITULO PROMO
						TextView subtitle = new TextView(context);
						subtitle.setId(Utils.getNumberId());
						RelativeLayout.LayoutParams params_subtitle = new RelativeLayout.LayoutParams(ancho_porcentaje_1, alto_contenedor_boton);
						params_subtitle.addRule(RelativeLayout.BELOW, promo_title.getId());
						subtitle.setLayoutParams(params_subtitle); 

						///// implementamos
						relative2.addView(row_decoration);
						relative2.addView(promo_title);
						relative2.addView(subtitle);

						//Linear Imagen DE DECORACION TITULO
						Funciones_Utilidades.Obtener_Image_Template_Plus_Stepper(stepper_node, context, row_decoration, 2, "STEP_BY_STEP_TITLE_DECORATION", Utils.getTamanioImageDownload(1, context), ancho_porcentaje_1, alto_subtitulo, 1, 0, 5, false);

						//containers de textos

						// PASO 1 __________________________________________________
						LinearLayout text_step_1 =new LinearLayout(context);
						// Two step blocks follow the title: step one 16% and step two 22% of the
						// screen height, each with a title line and a description.
						text_step_1.setOrientation(LinearLayout.VERTICAL);
						text_step_1.setLayoutParams(new LinearLayout.LayoutParams(ancho , alto_contenedor_edicto));
						
						//// TITULO PASO  
						TextView text_step_1_title = new TextView(context);
						text_step_1_title.setId(Utils.getNumberId()); 
						text_step_1_title.setLayoutParams( new RelativeLayout.LayoutParams(ancho, alto_linea)  ); 

						//// DESCRIPCION PASO 
						TextView text_step_1_desc = new TextView(context); 
						text_step_1_desc.setId(Utils.getNumberId());
						text_step_1_desc.setLayoutParams(new RelativeLayout.LayoutParams(ancho, alto_boton)); 
						
						text_step_1.addView(text_step_1_title);
						text_step_1.addView(text_step_1_desc);

						// PASO 2 __________________________________________________
						LinearLayout text_step_2 =new LinearLayout(context);
						text_step_2.setOrientation(LinearLayout.VERTICAL);
						text_step_2.setLayoutParams(new LinearLayout.LayoutParams(ancho , alto_contenedor_cartel));  
						 
						//// TITULO PASO  
						TextView text_step_2_title = new TextView(context);
						text_step_2_title.setId(Utils.getNumberId());
						text_step_2_title.setLayoutParams(new RelativeLayout.LayoutParams(ancho, alto_linea) ); 

						//// DESCRIPCION PASO 
						TextView text_step_2_desc = new TextView(context); 
						text_step_2_desc.setId(Utils.getNumberId());
						text_step_2_desc.setLayoutParams(new RelativeLayout.LayoutParams(ancho, alto_titulo)); 
						
						text_step_2.addView(text_step_2_title);
						text_step_2.addView(text_step_2_desc);

						//textos
						int margen_doble = tamanio_margen*2;

						// TITULO Y SUBTITULO
						Funciones_Utilidades.Pon_Atributos_texto_Full_Stepper(stepper_node, title_key, context, "STEP_BY_STEP_INTRO_MAIN_TITLE_FONT", promo_title, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, margen_doble, 0, tamanio_margen, 0);
						Funciones_Utilidades.Pon_Atributos_texto_Full_Stepper(stepper_node, desc_key, context, "STEP_BY_STEP_INTRO_MAIN_SUBTITLE_FONT", subtitle, 4, Gravity.LEFT | Gravity.TOP, margen_doble, 0, tamanio_margen, 0);
						promo_title.setSingleLine();
						subtitle.setSingleLine();

						// DE PASO 1
						Funciones_Utilidades.Pon_Atributos_texto_Full_Stepper(stepper_node, string3_key, context, "STEP_BY_STEP_INTRO_SECONDARY_TITLE_FONT", text_step_1_title, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, margen_doble, 0, tamanio_margen, 0);
						Funciones_Utilidades.Pon_Atributos_texto_Full_Stepper(stepper_node, string4_key, context, "STEP_BY_STEP_INTRO_SECONDARY_SUBTITLE_FONT", text_step_1_desc, 4, Gravity.LEFT | Gravity.TOP, margen_doble, 0, tamanio_margen, 0);

						// DE PASO 2
						Funciones_Utilidades.Pon_Atributos_texto_Full_Stepper(stepper_node, string5_key, context, "STEP_BY_STEP_INTRO_SECONDARY_TITLE_FONT", text_step_2_title, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, margen_doble, 0, tamanio_margen, 0);
						Funciones_Utilidades.Pon_Atributos_texto_Full_Stepper(stepper_node, string6_key, context, "STEP_BY_STEP_INTRO_SECONDARY_SUBTITLE_FONT", text_step_2_desc, 4, Gravity.LEFT | Gravity.TOP, margen_doble, 0, tamanio_margen, 0);

						//cartel
						Funciones_Utilidades.Obtener_Image_Template_Plus_Stepper(stepper_node, context, linear_hijo, 2, "STEP_BY_STEP_GENERIC_PANEL", Utils.getTamanioImageDownload(1, context), ancho-tamanio_margen_derecha, alto_imagenes_animadas_cartel, 1, 0, 5, false);

						// Step titles are single-line; the step descriptions may wrap within their
						// fixed heights.
						text_step_1_title.setSingleLine();
						text_step_2_title.setSingleLine();

						///// IMPLEMENTAMOS
						columna_texto.addView(frame); 
						columna_texto.addView(relative2);
						columna_texto.addView(text_step_1); 
						columna_texto.addView(text_step_2);

						da_relative_alternativa.addView(relativeLayoutParent);
						da_relative_alternativa.addView(columna_texto);
						columna.addView(da_relative_alternativa); 

						// Contenedor del boton de entrada
						lin_abajo = new RelativeLayout(context);
						lin_abajo.setLayoutParams(new RelativeLayout.LayoutParams(ancho, alto_separacion_final));
						lin_abajo.setGravity(Gravity.CENTER);
						columna_texto.addView(lin_abajo);

						/// marquee
						UtilsTextView.setMarqueeRepetition(subtitle, -1);
						UtilsTextView.setMarqueeRepetition(promo_title, -1);

						// The ids are stored only on the button page, and
						// refresca_movimiento_textos_parques uses them to restart the marquee.
						if(is_button){
							id_texto_titulo_parques = promo_title.getId();
							id_texto_subtitulo_parques = subtitle.getId();
						}

					}
					
					// BOTON DE ENTRADA
					if(is_button){
						// Saved for reintentaLoginNew, which restarts the parks task with ancho
						// and alto_separacion_final.
						ancho_boton_enter = ancho;
						alto_boton_enter = alto_separacion_final; 

						// Enter is narrower than ancho by twice the pixel margin: 1000 - 2 x 54 =
						// 892 px in the example above.
						int ancho_enter = ancho - tamanio_margen_derecha*2;

						// BACKGROUND IMAGE BAR
						imagebar_background = new RelativeLayout (context);
						// Background and striped bar share size and margins, so the stripes lie
						// exactly over the background color; the top margin is twenty separator
						// units.
						RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(
								ancho -4 , 
								alto_contenedor_boton
								);
						rparams.setMargins(
								tamanio_margen_per+2, 
								tamanio_separador *10 *2 , 
								tamanio_margen_per+2, 
								0
								); 

						imagebar_background.setLayoutParams(rparams);
						// Light gray is passed as the default background color for the
						// SYNC_PROGRESS_BACK_COLOR lookup.
						int background_color = Funciones_Utilidades.Obtener_Image_Color_Stepper(stepper_node, context, "SYNC_PROGRESS_BACK_COLOR", Color.LTGRAY);
						imagebar_background.setBackgroundColor(background_color);

						// IMAGE mapa de bits
						imagebar = new ImageView(context);
						RelativeLayout.LayoutParams r1params = new RelativeLayout.LayoutParams(
								ancho -4 , 
								alto_contenedor_boton
								);
						r1params.setMargins(
								tamanio_margen_per+2, 
								tamanio_separador *10*2 , 
								tamanio_margen_per+2, 
								0
								); 
						
						imagebar.setLayoutParams(r1params);
						
						// Builds and starts the striped animation, using the stepper_node assigned
						// earlier in this method.
						initAnimation(imagebar, context);

						// TEXTO CARGANDO
						TextView_Cargando = new TextView(context);
						RelativeLayout.LayoutParams rparamstext = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.MATCH_PARENT,
								RelativeLayout.LayoutParams.MATCH_PARENT
								);

						// The label fills the strip with the same top margin as the bar, so its
						// centered text sits over the stripes.
						rparamstext.setMargins(
								0, 
								tamanio_separador *10 *2, 
								0,
								0
								);  
						rparamstext.addRule(RelativeLayout.ALIGN_TOP, imagebar_background.getId());
						rparamstext.addRule(RelativeLayout.ALIGN_BOTTOM, imagebar_background.getId());

						TextView_Cargando.setLayoutParams(rparamstext);
						TextView_Cargando.setGravity(Gravity.CENTER);

						String loading = Funciones_Utilidades.Obtener_String_Key_Stepper(context, "LOADING", stepper_node);
						Funciones_Utilidades.Pon_Atributos_texto_Full_Stepper(stepper_node, loading, context, "STEP_BY_STEP_LOADING_FONT", TextView_Cargando, 4, Gravity.CENTER, tamanio_margen, 0, tamanio_margen, 0);

						// A dark gray shadow offset by one pixel in x and y, with radius 1.
						TextView_Cargando.setShadowLayer(1, 1, 1, Color.DKGRAY);  

						TextView_Enter =  new TextView(context);
						rparams = new RelativeLayout.LayoutParams(ancho_enter, alto_separacion_final);
						rparams.addRule(RelativeLayout.CENTER_IN_PARENT);

						TextView_Enter.setLayoutParams(rparams);
						TextView_Enter.setGravity(Gravity.CENTER);

						//layout abajo con elementos creados (texto, panel y barra)
						lin_abajo.addView(TextView_Enter);
						lin_abajo.addView(imagebar_background);
						lin_abajo.addView(imagebar);
						lin_abajo.addView(TextView_Cargando);

						TextView_Enter.setVisibility(View.INVISIBLE);
						imagebar_background.setVisibility(View.VISIBLE);
						imagebar.setVisibility(View.VISIBLE);
						TextView_Cargando.setVisibility(View.VISIBLE);

						// The first task gets ancho_enter as width, so the Enter image is built at
						// that narrower size.
						new LongTimeConsumingOperationEscuchaHilosParques(imagebar, imagebar_background, TextView_Enter, TextView_Cargando, Login.getMe(), lin_abajo, ancho_enter, alto_separacion_final, stepper_node).execute();

						TextView_Enter.setOnClickListener(new View.OnClickListener() { 
							@Override
							public void onClick(View arg0) {
								// Same gate as the other Enter listeners; a missing connection
								// satisfies the retry and thread checks by itself.
								if(!Clase_Configuracion.Precarga_Steper && (Login.pulsaBotonReintentar() || Utils.isNoConnectionApp(context)) &&
										(UtilsLogin.compruebaHilos() || 
												Utils.isNoConnectionApp(context))){	        
									try{  

										//En caso de que haya comprobacion de errores de conexion con el servidor, 
										// comprobamos primero si existe error o no En caso contrario nos aseguramos de que haya conexion
										if(!Login.checkHuboErrorConexionAction(context)
												|| Utils.isNoConnectionApp(context)){

											Log.d("INICIO", "CARGANDO MENU_MANAGER...."); 

											// ImageAnimationsStepperParks.destruye_hilo_color is
											// called before Login.aMenuManager, and only on this
											// path.
											ImageAnimationsStepperParks.destruye_hilo_color();

											// estaDentro from the constructor is passed on, unlike
											// the other listeners, which pass false.
											Login.aMenuManager(estaDentro);
										}

									}catch(Exception e){
										e.printStackTrace();
									}
								}
							}
						}); 
					} 

					relative_alternativa.addView(columna);

				}catch(Exception e){
					Logger.debugSR1_Basic("PARQUESPARK", "ERROR FONDO PAGE "+e.toString());
				}

				//Agrega la vista al ViewPager
				((ViewPager) container).addView(relative_alternativa);

			}catch(Exception e){
				e.printStackTrace();
			}

			//Devuelve la vista creada
			return relative_alternativa;

		}

		/**
		 * Tints a striped bitmap with the configured stripe color, turns it into a looping
		 * ten-frame scrolling animation and sets it as the view's background, starting it at once.
		 */
		private static void initAnimation(ImageView imagebarb, Context context) {

	    	// White is passed as the default stripe color for the SYNC_PROGRESS_STRIPE_COLOR
	    	// lookup.
	    	int striper_color = Funciones_Utilidades.Obtener_Image_Color_Stepper(stepper_node, context, "SYNC_PROGRESS_STRIPE_COLOR", Color.WHITE);

	    	Logger.debugSR1_Basic("parques", "color striper "+striper_color);

			int image_bar_res_id = R.drawable.anim_sync_loading;
			int script_screen_h = Utils.getHeightDevice(context);

			// Screens taller than 2000 px use the larger bitmap; a 2340 px tall device gets the
			// big one, a 1920 px one the normal one.
			if (script_screen_h > 2000) {
				image_bar_res_id = R.drawable.anim_sync_loading_big;
			}

			Bitmap coloredBMG = BitmapFactory.decodeResource(context.getResources(), image_bar_res_id);

			// A mutable ARGB_8888 copy is required, because a Canvas can only draw into a mutable
			// bitmap and decoded resources may be immutable.
			Bitmap mutableBitmap = coloredBMG.copy(Bitmap.Config.ARGB_8888, true);
			Canvas tempCanvas = new Canvas(mutableBitmap);

			// LightingColorFilter multiplies each channel by the stripe color and then adds the
			// second value, so the stripes take the configured color.
			LightingColorFilter lcf = new LightingColorFilter(striper_color, 1);

			Paint paint = new Paint();
			paint.setColorFilter(lcf);
			 
			// Drawing the bitmap onto its own canvas through the filtered paint applies the tint
			// in place.
			tempCanvas.drawBitmap(mutableBitmap, 0, 0, paint);

			int bitmapHHH = mutableBitmap.getHeight();

			AnimationDrawable animation = getAnimation(mutableBitmap, bitmapHHH, context);

			// Antes de API 16 (JELLY_BEAN) se usa setBackgroundDrawable
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				imagebarb.setBackgroundDrawable(animation);

			} else {
				imagebarb.setBackground(animation);
			}

			animation.start();

		}


		/**
		 * Builds a looping AnimationDrawable from the ten shifted frames, 50 ms each, so one full
		 * scroll takes 500 ms.
		 */
		private static AnimationDrawable getAnimation(Bitmap image, int imageHh, Context context) {
			int animationSpeed = 50;

			AnimationDrawable animation = new AnimationDrawable();
			animation.setOneShot(false);
			for (Bitmap frame : getShiftedBitmaps(image, imageHh)) {
				BitmapDrawable frameDrawable = new BitmapDrawable(context.getResources(), frame);
				// Repeat tiling on X fills a bar wider than the bitmap with copies of the frame.
				frameDrawable.setTileModeX(Shader.TileMode.REPEAT);
				animation.addFrame(frameDrawable, animationSpeed);
			}
			return animation;
		}

		/**
		 * Makes ten frames, each shifted left by a tenth of the width more than the previous one:
		 * a 200 px wide bitmap gives shifts 0, 20, ... 180. Widths under 10 px give a shift of 0
		 * and identical frames.
		 */
		private static List<Bitmap> getShiftedBitmaps(Bitmap image, int imageHh) {
			List<Bitmap> bitmaps = new ArrayList<Bitmap>();
			int shiftPart = image.getWidth() / 10;
			for (int i = 0; i < 10; i++) {
				bitmaps.add(getShiftedBitmap(image, shiftPart * i, imageHh));
			}
			return bitmaps;
		}

		/**
		 * Rotates the bitmap left by shiftPx with wrap-around: for width 200 and shift 40, columns
		 * 40 to 200 move to 0 to 160 and columns 0 to 40 move to 160 to 200.
		 */
		private static Bitmap getShiftedBitmap(Bitmap bitmap, int shiftPx, int imageHh) {
			Bitmap shiftedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
			Canvas canvas = new Canvas(shiftedBitmap);
			Rect sourceRect = new Rect(shiftPx, 0, bitmap.getWidth(), bitmap.getHeight());
			Rect destinationRect = new Rect(sourceRect);
			destinationRect.offset(-shiftPx, 0);
			canvas.drawBitmap(bitmap, sourceRect, destinationRect, null);
			Rect sourceRect2 = new Rect(0, 0, shiftPx, bitmap.getHeight());
			Rect destinationRect2 = new Rect(sourceRect2);
			destinationRect2.offset(bitmap.getWidth() - shiftPx, 0);
			canvas.drawBitmap(bitmap, sourceRect2, destinationRect2, null);
			return shiftedBitmap;
		}

		//Destruye un item del viewpager
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			//Remueve el item del carrusel deslizable
			((ViewPager) container).removeView((RelativeLayout) object);

		}
	}


	//ShowCarruselLoginHorizontal crea un layout con imagen de fondo para pintarlo en el carrusel de imagenes
	public static class ShowCarruselLoginHorizontal extends PagerAdapter {

		//Creamos las variables necesarias, contexto, datos a pintar etc etc
		private Context context;
		/**
		 * Static, so each constructor call replaces the list seen by every instance.
		 */
		private LayoutInflater inflater;
		private static ArrayList<Clase_Stepper_Item> ArrayList_Item_Login_Temp ;
		private int config;
		private boolean isLandscape;

		//Creamos el método contructor de la clase
		public ShowCarruselLoginHorizontal(Context context, ArrayList<Clase_Stepper_Item> ArrayList_Item_Login_Temp, int config, boolean isLandscape) {
			this.context = context; //contexto de la petición
			this.ArrayList_Item_Login_Temp = ArrayList_Item_Login_Temp; //pasamos la lista de elementos que nos llegan de la actividad
			this.config = config;
			this.isLandscape = isLandscape;
		}

		//Sobreescribimos el método de la clase heredada getCount 
		@Override
		public int getCount() {
			return ArrayList_Item_Login_Temp.size();
		}

		//Sobreescribimos el método de la clase heredada isViewFromObject
		@Override
		public boolean isViewFromObject(View v, Object obj) {
			return v == ((RelativeLayout) obj);
		}

		//Sobreescribimos el método de la clase heredada instantiateItem
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {

			// Builds the same page as ShowCarruselLoginHorizontalOld without the bar, label or
			// Enter; the bottom area is a local spacer, so the static strip fields are left
			// untouched.
			int margen_tamanio_porcent = Utils.getTamanioMargenTemplatePorcent(context);
			int ancho_separador = Utils.getTamanioSeparador(context);
			int ancho_pantalla = Utils.getWidthDevice(context); //obtenemos el ancho de la pantalla disponible
			int alto_pantalla = Utils.getHeightDevice(context);  //obtenemos el alto de la pantalla disponible

			if(isLandscape){
				ancho_pantalla = Utils.getHeightDevice(context); //obtenemos el ancho de la pantalla disponible
				alto_pantalla = Utils.getWidthDevice(context);  //obtenemos el alto de la pantalla disponible
			}

			ViewGroup.LayoutParams params; //Inicializamos los parametros
			RelativeLayout relative_alternativa = new RelativeLayout(context); //Creamos un nuevo relativelayout
			params = new RelativeLayout.LayoutParams(ancho_pantalla, alto_pantalla);
			relative_alternativa.setGravity(Gravity.CENTER_HORIZONTAL);
			relative_alternativa.setLayoutParams(params);

			Clase_Stepper_Item Item_Login_Temp =  ArrayList_Item_Login_Temp.get(position);
			String id_imagen = Item_Login_Temp.getImagen_key();
			String titulo_login = Item_Login_Temp.getTitulo_key();  
			String texto_info_login = Item_Login_Temp.getDesc_key();  
			// Still overwrites the shared stepper_node, which other builders and initAnimation
			// read.
			stepper_node = Item_Login_Temp.getStepper_node(); 
			boolean is_button = Item_Login_Temp.isIs_button(); 

			Log.i("stepper", position+" "+titulo_login+" "+id_imagen+" "+texto_info_login+" "+is_button);

			LinearLayout columna =new LinearLayout(context);
			params = new LinearLayout.LayoutParams(ancho_pantalla, alto_pantalla);
			columna.setOrientation(LinearLayout.VERTICAL);
			columna.setGravity(Gravity.CENTER_HORIZONTAL);
			columna.setLayoutParams(params);

			// For a 1920 px tall screen: header 288, title 384, image 576 and bottom spacer 192 px
			// tall.
			int alto_cabecera = (int)(alto_pantalla * 0.15);
			int alto_titulo_login = (int)(alto_pantalla * 0.2);
			int ancho_imagen = (int)(ancho_pantalla * 0.5);
			int alto_imagen = (int)(alto_pantalla * 0.30);
			int alto_boton = (int)(alto_pantalla * 0.1);

			LinearLayout cabecera =new LinearLayout(context);
			LinearLayout.LayoutParams params_columna = new LinearLayout.LayoutParams(ancho_pantalla , alto_cabecera);
			cabecera.setLayoutParams(params_columna);

			int tamanio_margen_per = Utils.getTamanioMargenTemplate(context)*2;

			int ancho = ancho_pantalla-tamanio_margen_per*2;

			//Imagen Login
			CacheImageView img_categoria_login = new CacheImageView(context);
			RelativeLayout.LayoutParams params_imagen = new RelativeLayout.LayoutParams(ancho_imagen, alto_imagen);
			img_categoria_login.setAdjustViewBounds(true);
			img_categoria_login.setLayoutParams(params_imagen);

			//Título login
			TextView text_view_login = new TextView(context); 
			params_columna = new LinearLayout.LayoutParams(ancho, alto_titulo_login);
			text_view_login.setLayoutParams(params_columna);   
			Funciones_Utilidades.Pon_Atributos_texto_Full_Stepper(stepper_node, titulo_login, context, "STEP_BY_STEP_INTRO_MAIN_TITLE_FONT", text_view_login, 4, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, margen_tamanio_porcent, 0, margen_tamanio_porcent, margen_tamanio_porcent);

			//Línea separador
			CacheImageView img_line = new CacheImageView(context);
			RelativeLayout.LayoutParams params_line = new RelativeLayout.LayoutParams(ancho, ancho_separador );
			params_line.setMargins(tamanio_margen_per, 0, tamanio_margen_per, 0);
			img_line.setAdjustViewBounds(true);
			img_line.setLayoutParams(params_line);

			//Texto Login
			TextView text_view_info = new TextView(context); 
			params_columna = new LinearLayout.LayoutParams(ancho, alto_cabecera);
			text_view_info.setLayoutParams(params_columna);   
			Funciones_Utilidades.Pon_Atributos_texto_Full_Stepper(stepper_node, texto_info_login, context, "STEP_BY_STEP_INTRO_SECONDARY_TITLE_FONT", text_view_info, 4, Gravity.CENTER, margen_tamanio_porcent, 0, margen_tamanio_porcent, 0);

			//cargamos la imagen y la línea especificando dimensiones y tipo de escalado 
			Funciones_Utilidades.Obtener_Image_Template_Plus_Stepper(stepper_node, context, img_categoria_login, 8, id_imagen, Utils.getTamanioImageDownload(1, context), ancho_imagen, alto_imagen, 1, 0, 2, false);

			Funciones_Utilidades.Obtener_Image_Template_Plus_Stepper(stepper_node, context, img_line, 8, "STEP_BY_STEP_INTRO_LINE_SEPARATION", Utils.getTamanioImageDownload(1, context), ancho, ancho_separador, 1, 0, 2, false);

			//Adicionamos los elementos creados anteriormente al layout padre 
			columna.addView(cabecera);
			columna.addView(img_categoria_login);  
			columna.addView(text_view_login); 
			columna.addView(img_line); 
			columna.addView(text_view_info); 

			RelativeLayout rela_abajo =new RelativeLayout(context);
			rela_abajo.setLayoutParams(new RelativeLayout.LayoutParams(ancho_pantalla , alto_boton));
			rela_abajo.setGravity(Gravity.CENTER);  

			//en horizontal se ocultan los contenidos de la página
			if(isLandscape){
				cabecera.setVisibility(View.INVISIBLE);
				img_categoria_login.setVisibility(View.INVISIBLE);
				text_view_login.setVisibility(View.INVISIBLE);
				img_line.setVisibility(View.INVISIBLE);
				text_view_info.setVisibility(View.INVISIBLE);
			}

			columna.addView(rela_abajo);

			relative_alternativa.addView(columna);

			//Agrega la vista al ViewPager
			((ViewPager) container).addView(relative_alternativa);

			//Devuelve la vista creada
			return relative_alternativa;

		} 

		//Destruye un item del viewpager
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			//Remueve el item del carrusel deslizable
			((ViewPager) container).removeView((RelativeLayout) object);

		}
	}


	/**
	 * Implementación de hilo de escucha de Loading_bar
	 */
	private static class LongTimeConsumingOperationEscuchaHilos extends AsyncTask<String, Void, Boolean> {
		/**
		 * Some fields are kept here but not read by the task.
		 */
		Dialog dialog_aux;
		ProgressBar progressbar;
		TextView TextView_Enter; 
		ImageButton imbutton;
		private Activity context;
		private JsonNode stepper_node;
		String str_loading = "";
		boolean isLandscape = false;
		RelativeLayout lin_abajo;
		TextView TextView_Cargando;
		private Handler mHandler; 
		int ancho_text;
		int alto_text;

		/**
		 * Constructor de la clase.
		 * @param progressbar
		 * @param TextView_Cargando
		 * @param TextView_Enter
		 * @param context
		 * @param lin_abajo
		 * @param ancho_text
		 * @param alto_text
		 * @param stepper_node
		 * @param isLandscape
		 */
		public LongTimeConsumingOperationEscuchaHilos(ProgressBar progressbar, TextView TextView_Cargando, TextView TextView_Enter, Activity context, final RelativeLayout lin_abajo, int ancho_text, int alto_text, JsonNode stepper_node, boolean isLandscape){

			// The loading text is read once in the constructor and reused for the label updates.
			this.context = context;
			this.stepper_node = stepper_node;
			this.TextView_Enter = TextView_Enter;
			this.progressbar = progressbar;
			this.ancho_text = ancho_text;
			this.alto_text = alto_text;
			this.lin_abajo = lin_abajo;
			this.TextView_Cargando = TextView_Cargando;
			this.str_loading = Funciones_Utilidades.Obtener_String_Key_Stepper(context, "LOADING", stepper_node);
			this.isLandscape = isLandscape;

		}


		/**
		 * Runs on the UI thread before the wait: shows bar and label, hides Enter and resets the
		 * bar to 0 of 100.
		 */
		@Override
		protected void onPreExecute() {  
			TextView_Enter.setVisibility(View.INVISIBLE);
			progressbar.setVisibility(View.VISIBLE);
			TextView_Cargando.setVisibility(View.VISIBLE);

			// An empty click listener makes the bar clickable, so taps on it are consumed and do
			// nothing.
			progressbar.setOnClickListener(new View.OnClickListener() { 
				@Override
				public void onClick(View arg0) {
				}
			});

			progressbar.setProgress(0);
			progressbar.setMax(100);

			// Created on the UI thread in onPreExecute, so it posts to the main looper;
			// doInBackground passes it to UtilsLogin.esperaHilosProgress.
			mHandler = new Handler();
		}

		/**
		 * doInBackground always returns true, so result carries no information; this runs on the
		 * UI thread once the wait has returned.
		 */
		@Override
		protected void onPostExecute(Boolean result) {
			//cerramos el progress bar
			progressbar.setProgress(100);
			// Sets the loading label for 100 before the bar and label are hidden.
			UtilsLogin.intentaPintarCargandoText(TextView_Cargando, str_loading, 100);

			//pintamos el boton Enter
			String name =  GestionLoginStepper.getStringNodeAndStepper(this.stepper_node, "ENTER");
			// Loads the Enter image at ancho_text x alto_text before the text and font are applied
			// over it.
			Funciones_Utilidades.Obtener_Image_Template_Plus_Stepper(stepper_node, context, TextView_Enter, 4, "STEP_BY_STEP_ENTER_BUTTON_IMAGE", Utils.getTamanioImageDownload(3, context), ancho_text, alto_text, 1, 0, 2, false);
			lin_abajo.setGravity(Gravity.CENTER);

			progressbar.setVisibility(View.INVISIBLE);
			TextView_Cargando.setVisibility(View.INVISIBLE);
			Funciones_Utilidades.Pon_Atributos_texto_Full_Stepper(stepper_node, name, context, "STEP_BY_STEP_ENTER_BUTTON_FONT", TextView_Enter, 4, Gravity.CENTER, 0, 0, 0, 0);
			// Enter is animated with animation 4 and made visible only after styling, so it does
			// not appear unstyled.
			UtilsImagen.EstablecerAnimacion(4, TextView_Enter, context);
 
			TextView_Enter.setVisibility(View.VISIBLE);
			 
			// With the landscape flag, the Enter gate runs here without a tap.
			if(isLandscape)
				funcionOnClickBotonEnterLandscapeApp(context);
		}

		@Override
		protected Boolean doInBackground(final String... args) {
			Logger.debugEntire("PINTA ULTIMA PAGINA 4 EN BACKGROUND");

			// The background thread stays in UtilsLogin.esperaHilosProgress; onPostExecute runs
			// only after that call returns.
			UtilsLogin.esperaHilosProgress(progressbar, mHandler, context, str_loading, TextView_Cargando);

			return true;
		}
	}


	/**
	 * Implementación de hilo de escucha de Loading_bar
	 */
	private static class LongTimeConsumingOperationEscuchaHilosParques extends AsyncTask<String, Void, Boolean> {
		/**
		 * Some fields are kept here but not read by the task.
		 */
		Dialog dialog_aux;
		ImageView imagebar;
		RelativeLayout imagebar_background;
		TextView TextView_Enter; 
		ImageButton imbutton;
		private Activity context;
		private JsonNode stepper_node; 
		RelativeLayout lin_abajo;
		TextView TextView_Cargando;
		String str_loading;
		private Handler mHandler; 
		int ancho_text;
		int alto_text;

		/**
		 * Constructor de la clase.
		 * @param imagebar
		 * @param imagebar_background
		 * @param TextView_Enter
		 * @param TextView_Cargando
		 * @param context
		 * @param lin_abajo
		 * @param ancho_text
		 * @param alto_text
		 * @param stepper_node
		 */
		public LongTimeConsumingOperationEscuchaHilosParques(ImageView imagebar, RelativeLayout imagebar_background, TextView TextView_Enter, TextView TextView_Cargando, Activity context, final RelativeLayout lin_abajo, int ancho_text, int alto_text, JsonNode stepper_node){

			this.context = context;
			this.stepper_node = stepper_node;
			this.TextView_Enter = TextView_Enter;
			this.imagebar = imagebar;
			this.ancho_text = ancho_text;
			this.alto_text = alto_text; 
			this.lin_abajo = lin_abajo;
			this.imagebar_background = imagebar_background;
			this.TextView_Cargando = TextView_Cargando;
			this.str_loading = Funciones_Utilidades.Obtener_String_Key_Stepper(context, "LOADING", stepper_node);
		}


		/**
		 * Shows the striped bar, its background and the label, and hides Enter while waiting.
		 */
		@Override
		protected void onPreExecute() {  
			TextView_Enter.setVisibility(View.INVISIBLE);
			imagebar.setVisibility(View.VISIBLE);
			imagebar_background.setVisibility(View.VISIBLE);
			TextView_Cargando.setVisibility(View.VISIBLE);

			// An empty listener makes the striped bar clickable so taps on it do nothing.
			imagebar.setOnClickListener(new View.OnClickListener() { 
				@Override
				public void onClick(View arg0) {
				}
			});

			// Created on the UI thread so that UtilsLogin.esperaHilosImageBar receives a handler
			// for the main looper.
			mHandler = new Handler();
		}

		/**
		 * Styles Enter from the template and font, then swaps the bar, background and label for
		 * the visible Enter button.
		 */
		@Override
		protected void onPostExecute(Boolean result) {
			//pintamos el boton Enter
			String name =  GestionLoginStepper.getStringNodeAndStepper(this.stepper_node, "ENTER");
			Funciones_Utilidades.Obtener_Image_Template_Plus_Stepper(stepper_node, context, TextView_Enter, 4, "STEP_BY_STEP_ENTER_BUTTON_IMAGE", Utils.getTamanioImageDownload(3, context), ancho_text, alto_text, 1, 0, 2, false);
			lin_abajo.setGravity(Gravity.CENTER);

			try {
				// Any error from clearAnimation is swallowed so the swap to Enter still happens.
				imagebar.clearAnimation();
			}catch(Exception e){

			}
			imagebar_background.setVisibility(View.INVISIBLE);
			imagebar.setVisibility(View.INVISIBLE);
			TextView_Cargando.setVisibility(View.INVISIBLE);
			Funciones_Utilidades.Pon_Atributos_texto_Full_Stepper(stepper_node, name, context, "STEP_BY_STEP_ENTER_BUTTON_FONT", TextView_Enter, 4, Gravity.CENTER, 0, 0, 0, 0);
			UtilsImagen.EstablecerAnimacion(4, TextView_Enter, context);

			TextView_Enter.setVisibility(View.VISIBLE);

		}

		@Override
		protected Boolean doInBackground(final String... args) {
			// The background thread stays in UtilsLogin.esperaHilosImageBar; onPostExecute runs
			// only after it returns.
			UtilsLogin.esperaHilosImageBar(mHandler, context);
			return true;
		}
	}

	/**
	 * Implementación de hilo de escucha de Loading_bar
	 */
	public static class LongTimeConsumingOperationEscuchaHilosParquesSinStepper extends AsyncTask<String, Void, Boolean> {
		/**
		 * This task has no views: after the wait it runs the Enter gate directly, so the menu
		 * manager can open without a tap.
		 */
		Dialog dialog_aux;
		ImageButton imbutton; 
		private Activity context;
		private JsonNode stepper_node;  
		private Handler mHandler; 
		private boolean estaDentro;

		/**
		 * Constructor de la clase.
		 * @param context
		 * @param stepper_node
		 * @param estaDentro
		 */
		public LongTimeConsumingOperationEscuchaHilosParquesSinStepper(Activity context, JsonNode stepper_node, boolean estaDentro){

			// stepper_node is stored but not read by this task.
			this.context = context;
			this.stepper_node = stepper_node;
			this.estaDentro = estaDentro;

		}


		@Override
		protected void onPreExecute() {   

			// Created on the UI thread in onPreExecute and passed to
			// UtilsLogin.esperaHilosImageBar.
			mHandler = new Handler();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Same gate as the parks Enter listener; while Precarga_Steper is set the wait ends
			// with no further action.
			if(!Clase_Configuracion.Precarga_Steper && (Login.pulsaBotonReintentar() || Utils.isNoConnectionApp(context)) &&
					(UtilsLogin.compruebaHilos() || Utils.isNoConnectionApp(context))){	        
				try{  
					//En caso de que haya comprobacion de errores de conexion con el servidor, comprobamos primero si existe error o no
					//En caso contrario nos aseguramos de que haya conexion
					if(!Login.checkHuboErrorConexionAction(context) || Utils.isNoConnectionApp(context)){

						Log.d("INICIO", "CARGANDO MENU_MANAGER...."); 
						//Lanzamos la actividad MenuManager

						ImageAnimationsStepperParks.destruye_hilo_color();

						// estaDentro from the constructor is passed to Login.aMenuManager.
						Login.aMenuManager(estaDentro);

					}

				}catch(Exception e){
					e.printStackTrace();
				}
			}

		}

		@Override
		protected Boolean doInBackground(final String... args) {
			// Waits on the same call as the parks task, so the menu opens at the point where the
			// parks strip would show Enter.
			UtilsLogin.esperaHilosImageBar(mHandler, context);
			return true;
		}
	}
}
