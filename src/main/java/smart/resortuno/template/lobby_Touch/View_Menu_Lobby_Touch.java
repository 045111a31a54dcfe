/*
 * Builds a touch-style lobby screen entirely in code: a full-size wrapper, a top bar, and a paged
 * grid of menu items below it. The top bar holds the navigation buttons, a logo and a button that
 * leads to the other resorts. Cargar_Template_Menu_Lobby_Touch wraps the caller's container, and
 * Cargar_Info_Template_Lobby_Touch then fills it and calls LoadMenu_Lobby_Touch. That method
 * builds a ViewPager backed by FragmentAdapterMenu_Lobby_Touch, and each page takes an eight-item
 * slice of the list and shows it in a four-column GridView through
 * MenuLobby_Itemdapter_LobbyTouch. The static position_menu keeps the page of the last tapped item
 * so a rebuilt pager opens on that page. Tapping an item plays a short scale and fade, and after
 * 500 ms the item is handed to ItemTypeRedireccionamiento on the UI thread.
 */
package smart.resortuno.template.lobby_Touch;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import smart.resortuno.R;
import smart.resortuno.animation.Animation_Custom;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesUser;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.MenuItem;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.newfragments.ItemTypeRedireccionamiento;
import smart.resortuno.pageindicator.CirclePageIndicator_New;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import smart.resortuno.views.Utils_componets_View;

/**
 * Holds only static helpers and two static adapter classes, so its state lives in the two static
 * fields below and is shared by every screen built in the process.
 */
public class View_Menu_Lobby_Touch{
	
	/**
	 * Page index of the last tapped item, set in the grid click listener and used by
	 * LoadMenu_Lobby_Touch as the pager's starting page; it is reset to 0 there when the new list
	 * has fewer pages.
	 */
	static int position_menu = 0;
	/**
	 * Set to the tapped MenuItem on each grid click, just before that item is passed on for
	 * redirection.
	 */
	static MenuItem menuItem = null;
	
	/**
	 * Creates a full-size LinearLayout, makes the caller's Container_Template vertical and
	 * full-size, nests it inside and returns the wrapper. container_activity only supplies the
	 * Context and gets nothing added to it. Container_Template must not already have a parent, or
	 * Android's addView throws IllegalStateException.
	 */
	public static View Cargar_Template_Menu_Lobby_Touch(ViewGroup container_activity, LinearLayout Container_Template)
	{
		//Creo contenedores
		Context context = container_activity.getContext();
		LinearLayout Layout_Container_Template = new LinearLayout(context);
		LinearLayout.LayoutParams paramsLayoutContainerTemplate = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_Container_Template.setLayoutParams(paramsLayoutContainerTemplate);

		try{Layout_Container_Template.removeAllViewsInLayout();}catch (Exception e) { }
		
		// An empty listener still makes the wrapper clickable, so taps on its empty area are
		// consumed here and don't reach views behind it.
		Layout_Container_Template.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		//Creo container principal
		LinearLayout.LayoutParams paramsContainer_Template = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Container_Template.setOrientation(LinearLayout.VERTICAL);
		Container_Template.setLayoutParams(paramsContainer_Template);
		Layout_Container_Template.addView(Container_Template);

		return  Layout_Container_Template;
	}
	
	/**
	 * Fills the principal container in order: the background image by key, then a top bar 12% of
	 * the screen height tall, then the menu-items container. The items get the rest of the height,
	 * e.g. a 1000 px screen gives a 120 px bar and an 880 px items area (alto_container).
	 */
	public static void Cargar_Info_Template_Lobby_Touch(Context context, LinearLayout Container_Layout_Principal, ArrayList<MenuItem> array_items)
	{
		//Obtengo Imagen de fondo
		Funciones_Utilidades.Obtener_Image_Template(context, Container_Layout_Principal, 2, "LOBBY_MENU_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);

		int alto_menu = (int) (Utils.getHeightDevice(context) * 0.12);
		int alto_container = Utils.getHeightDevice(context) - alto_menu;
		
		//Logo y menu principal
		{
			//Creo la imagen del logo y menu principal
			RelativeLayout Layout_Container_Menu = new RelativeLayout(context);
			LinearLayout.LayoutParams paramsLayoutContainerMenu = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.12));
			Layout_Container_Menu.setGravity(Gravity.CENTER_VERTICAL);
			Layout_Container_Menu.setLayoutParams(paramsLayoutContainerMenu);

			//Creo el menu de navegacion
			LinearLayout Container_Menu_Navegacion =   (LinearLayout) Utils_componets_View.getView(11, context, LayoutParams.WRAP_CONTENT, (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.10), 9);
			Layout_Container_Menu.addView(Container_Menu_Navegacion);

			//Creo la barra de navegacion con los botones
			View View_Menu = Funciones_Lobby_Touch.getViewBarraNavegationMenu_Lobby_Touch(LayoutParams.WRAP_CONTENT, (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.10));
			Container_Menu_Navegacion.addView(View_Menu);

			//Creo contenedor para logo
			LinearLayout Container_Logo_Layout =   (LinearLayout) Utils_componets_View.getView(11, context, LayoutParams.WRAP_CONTENT, (int) (Utils. getHeightDevice(MenuManager.getMe()) * 0.10), 13);
			// The logo view is sized at 11% of the width by 10% of the height, while the image is
			// requested at 20% by 8% and left to fit with adjustViewBounds.
			CacheImageView imagem = new CacheImageView(MenuManager.getMe());
			LinearLayout.LayoutParams paramsImagen = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.11), (int) (Utils. getHeightDevice(MenuManager.getMe()) * 0.10));
			paramsImagen.setMargins(0, 0, 0, 0);
			imagem.setLayoutParams(paramsImagen);
			imagem.setAdjustViewBounds(true);

			//Obtengo Imagen del logo menu principal
			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), imagem, 8, "LOBBY_NAVIGATION_BAR_LOGO_APP_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.2), (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.08), 0, 0, 3);
			Container_Logo_Layout.addView(imagem);
			Layout_Container_Menu.addView(Container_Logo_Layout);
			// The bar is added to the principal container before the items container, so it comes
			// first in that layout.
			Container_Layout_Principal.addView(Layout_Container_Menu);

			//Obtengo restular boton
			LinearLayout Container_Boton_Otros_Complejos = (LinearLayout) Utils_componets_View.getView(11, context, LayoutParams.WRAP_CONTENT, (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.10), 11);
			Layout_Container_Menu.addView(Container_Boton_Otros_Complejos);
			TextView Boton_Otrios_Complejos_Layout =  (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "VIEW_RESORTS"), LayoutParams.WRAP_CONTENT, (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.10), null, -1, 0, 0, 2, 0, 21, "TEXT_VIEW_OTHER_RESORTS_BUTTON_USER_PAGE_FONT", 21, 1, true);
			Container_Boton_Otros_Complejos.addView(Boton_Otrios_Complejos_Layout);
			Container_Boton_Otros_Complejos.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Any exception from the navigation call is swallowed, so a failed jump leaves
					// the user on the lobby instead of crashing.
					try {FuncionesUser.aOtrosComplejos(context);} catch (Exception e) {}
				}
			});
		}

		//Menu items
		{
			// The side margin is 3.65% of the width on each side, e.g. a 1000 px width gives 36 px
			// margins and a 928 px container.
			int alto_margen = (int) ((Utils.getWidthDevice(context) * 0.0365));
			int ancho_container = Utils.getWidthDevice(context) - (alto_margen * 2);
			int idLinearLayout = Utils.getNumberId();
			
			LinearLayout Container_Menu  = new LinearLayout(context);
			LinearLayout.LayoutParams parametrosContainerMenu = new LinearLayout.LayoutParams(ancho_container, LayoutParams.MATCH_PARENT);
			parametrosContainerMenu.setMargins(alto_margen, 0, alto_margen, 0);
			Container_Menu.setLayoutParams(parametrosContainerMenu);
			Container_Layout_Principal.addView(Container_Menu);
			// The container starts enlarged to 1.2 and fully transparent, and its generated id is
			// what LoadMenu_Lobby_Touch passes to Animation_Custom.StartAnimationMenu; nothing
			// else in this code raises its alpha from 0.
			Container_Menu.setScaleX(1.2f);
			Container_Menu.setScaleY(1.2f);
			Container_Menu.setAlpha(0);
			Container_Menu.setId(idLinearLayout);
			
			// alto_container (screen height minus the bar) is passed as this method's alto_menu
			// height.
			LoadMenu_Lobby_Touch(context, Container_Menu, array_items, ancho_container, alto_container, idLinearLayout);
		}
	}
	
	/**
	 * Builds a vertical box ancho_menu by alto_menu holding the pager and, under it, a page
	 * indicator 12.74% of the screen height tall. The pager gets what is left, e.g. screen 1000 px
	 * and alto_menu 880 gives a 127 px indicator and a 753 px pager.
	 */
	public static void LoadMenu_Lobby_Touch(final Context context, LinearLayout Container_Item_Menu_Layout, ArrayList<MenuItem> array_items, int ancho_menu, int alto_menu, int idLinearLayoutLoad)
	{	
		int alto_indicador = (int) (Utils.getHeightDevice(context) * 0.1274);
		int alto_menu_paginador = alto_menu - alto_indicador;
		
		final LinearLayout Layout_Container = new LinearLayout(context);
		LinearLayout.LayoutParams parametros_contenedor = new LinearLayout.LayoutParams(ancho_menu, alto_menu);
		Layout_Container.setGravity( Gravity.CENTER_HORIZONTAL);
		Layout_Container.setLayoutParams(parametros_contenedor);
		Layout_Container.setOrientation(LinearLayout.VERTICAL);
		Container_Item_Menu_Layout.addView(Layout_Container);
		
		//Vemos cualtos items puede mostrar el menu y el total de items
		int  default_count_paginador = array_items.size() / 8;
		int diferencia_count_paginador = array_items.size() % 8;
		int tamanio_paginador = (diferencia_count_paginador > 0) ? default_count_paginador + 1 : default_count_paginador;
		
		//Si esta devuelta de alguna activity en el catch
		try{if(position_menu > tamanio_paginador - 1){position_menu = 0;}
		}catch (Exception e) {position_menu = 0;}
		
		FragmentAdapterMenu_Lobby_Touch myAdapter = new FragmentAdapterMenu_Lobby_Touch(context, ancho_menu, alto_menu_paginador, array_items, tamanio_paginador);
		ViewPager myPager = new ViewPager(context);
		int id_PAGE_MENU_ITEMS_VIEWPAGE = Utils.getNumberId();
		myPager.setId(id_PAGE_MENU_ITEMS_VIEWPAGE);
		
		try 
		{
			LayoutParams parametrosPager = new RelativeLayout.LayoutParams(ancho_menu, alto_menu_paginador);
			myPager.setLayoutParams(parametrosPager);
			// The adapter is attached before setCurrentItem so the saved page exists to jump to;
			// false jumps there directly without a scroll animation.
			myPager.setAdapter(myAdapter);  
			myAdapter.notifyDataSetChanged();
			myPager.setCurrentItem(position_menu, false); 
			Layout_Container.addView(myPager);
			
			// The indicator is bound to the pager and drawn with a dot radius of 10% of the
			// indicator height. Its fill colour marks the selected page and its stroke colour
			// marks the others, both read from colour keys.
			CirclePageIndicator_New circulePageIndicator = new CirclePageIndicator_New(context);
			LinearLayout.LayoutParams parametros_page = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			circulePageIndicator.setRadius(alto_indicador * 0.10f);
			circulePageIndicator.setCentered(true);
			circulePageIndicator.setLayoutParams(parametros_page);
			circulePageIndicator.setViewPager(myPager);
			circulePageIndicator.setFillColor(Funciones_Utilidades.ObtenerColorForKey(context, "LOBBY_TOUCH_MENU_PAGE_CIRCULE_INDICATOR_COLOR_SELETED"));
			circulePageIndicator.setStrokeColor(Funciones_Utilidades.ObtenerColorForKey(context, "LOBBY_TOUCH_MENU_PAGE_CIRCULE_INDICATOR_COLOR_UNSELETED"));
			circulePageIndicator.setCurrentItem(position_menu);
			
			LinearLayout Container_Indicador = new LinearLayout(context);
			LinearLayout.LayoutParams parametros_contenedor_indicador = new LinearLayout.LayoutParams(ancho_menu, alto_indicador);
			Container_Indicador.setLayoutParams(parametros_contenedor_indicador);
			Container_Indicador.setGravity(Gravity.CENTER); 
			Layout_Container.addView(Container_Indicador);
			Container_Indicador.addView(circulePageIndicator);
		} catch (Exception e) {}

		// Starts the entry animation on the items container by the id passed in; failures are
		// ignored, and the container then stays at its initial scale and zero alpha.
		try {Animation_Custom.StartAnimationMenu(MenuManager.getMe(), idLinearLayoutLoad, 300, 0);} catch (Exception e) {}
	}
	
	//clase para hacer la pager
	public static class FragmentAdapterMenu_Lobby_Touch extends PagerAdapter 
	{
		/**
		 * tamanio_paginador is the page count computed in LoadMenu_Lobby_Touch, and ancho and alto
		 * are each page's size in pixels.
		 */
		private int tamanio_paginador, ancho, alto;
		private Context context;
		RelativeLayout Fondo;
		/**
		 * The full, unsliced item list shared with LoadMenu_Lobby_Touch; each page reads its own
		 * slice of it.
		 */
		ArrayList<MenuItem> array_items;

		public FragmentAdapterMenu_Lobby_Touch(Context context, int ancho, int alto, ArrayList<MenuItem> array_items, int tamanio_paginador)
		{
			this.context = context;
			this.ancho = ancho;
			this.alto = alto;
			this.array_items = array_items;
			this.tamanio_paginador = tamanio_paginador;
		}

		@Override
		public int getCount() {return tamanio_paginador;}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {return view == ((RelativeLayout)object);}	
		
		@Override
		public Object instantiateItem(ViewGroup container, final int position) 
		{	
			// Both names refer to the same RelativeLayout, which is the page root added to the
			// pager.
			RelativeLayout Layout_Encontenedor = new RelativeLayout(context), Layout_Container_Menu = Layout_Encontenedor;
			RelativeLayout.LayoutParams parametros = new RelativeLayout.LayoutParams(ancho, alto);
			Layout_Container_Menu.setLayoutParams(parametros);
			final ArrayList<MenuItem> array_items_temporal  = new ArrayList<MenuItem>();
			
			// Every page before the last takes exactly items position*8 to position*8+7; the last
			// page takes from position*8 to the end. For example, 19 items on page 2 gives indices
			// 16 to 18.
			if(position < tamanio_paginador - 1)
			{
				for(int i = position * 8; i < (position + 1) * 8; i++){array_items_temporal.add(array_items.get(i));}
			}
			else if( position == (tamanio_paginador - 1)){                          
				for(int i = position * 8; i < array_items.size(); i++){array_items_temporal.add(array_items.get(i));}
			}
				
			// Four columns of width ancho/4, with cells alto/2 tall, give two rows of four that
			// fill the page, matching eight items per page.
			GridView GV = new GridView(MenuManager.getMe());
			LayoutParams parametrosMenuGrid = new LinearLayout.LayoutParams(ancho, alto);
			GV.setMinimumHeight(alto);
			GV.setLayoutParams(parametrosMenuGrid);
			GV.setNumColumns(4);
			GV.setFadingEdgeLength(0);
			GV.setColumnWidth( ancho/4);
			// A transparent selector and cache colour hint keep the grid from drawing its default
			// press highlight or a solid background while scrolling.
			GV.setSelector( R.drawable.transparente);
			GV.setCacheColorHint(Color.TRANSPARENT);
			GV.setAdapter(new MenuLobby_Itemdapter_LobbyTouch( MenuManager.getMe(), array_items_temporal, ancho/4, alto/2,0,0,0,0));
			Layout_Encontenedor.addView(GV);
			
			// On tap, the page index is saved for the next rebuild and the cell is grown and
			// faded. After 500 ms the tapped item from this page's slice is stored in menuItem and
			// passed on for redirection.
			GV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override public void onItemClick(AdapterView<?> parent, View view, final int position_interno, long id) 
				{
					position_menu = position;
		    		Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW_WIDGET", "position: " + position,"");
		    		Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW_WIDGET", "position_menu: " + position_menu,"");
		    		
		    		view.animate().scaleX(1.2f).scaleY(1.2f).setDuration(500);
		    		view.animate().alpha((float) 0.1).setDuration(600);
		    		
		    		// new Handler() attaches to the looper of the thread running the click, which
		    		// is the main thread. runOnUiThread needs context to be an Activity, or the
		    		// cast throws ClassCastException.
		    		new Handler().postDelayed(new Runnable() {
		    			@Override
		    			public void run() 
		    			{
		    		        ((Activity) context).runOnUiThread(new Runnable() {
		    		        	@Override
		    		        	public void run() 
		    		        	{       
		    		        		// Type 1 and every other type take the same action; only the
		    		        		// log text differs.
		    		        		if(array_items_temporal.get(position_interno).getItemType() == 1)
		    		        		{
					    				Logger.debugSR1_Full("LOBBY_MENU", "TEMPORALLLLL Utils.voucher_tipo_modulo","");
		    		        			
		    		        			menuItem = null;
		    		        			menuItem = array_items_temporal.get(position_interno);
		    		        			ItemTypeRedireccionamiento.Cargar_Ventana_Acction_MenuItem(MenuManager.getMe(), array_items_temporal.get(position_interno));
		    		        		}
		    		        		else
		    		        		{
		    		        			Logger.debugSR1_Full("LOBBY_MENU", "CONGRES WEDDING","");
					    				menuItem = null;
					    				menuItem = array_items_temporal.get(position_interno);
					    				ItemTypeRedireccionamiento.Cargar_Ventana_Acction_MenuItem(MenuManager.getMe(), array_items_temporal.get(position_interno));	    		        		
		    		        		}
		    		        	}
		    		        });			    									    
		    			}
		    		},  500);	 
				}
			 });
			
			((ViewPager) container).addView(Layout_Encontenedor); 
			// Returning the same view that was added keeps isViewFromObject and destroyItem
			// working on it.
			return Layout_Encontenedor;
		}
		/**
		 * Removes the page's root view when the pager drops the page.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {((ViewPager) container).removeView((RelativeLayout) object);}
		
	}
			
	//Clase Adapter de GridView
	public static class MenuLobby_Itemdapter_LobbyTouch  extends BaseAdapter
	{
		LayoutInflater inflater;
		private Context context;
		/**
		 * The slice for one page, so at most eight items.
		 */
		private ArrayList<MenuItem> array_items;
		private int width, height, margen_left, margen_top, margen_right, margen_botton;

		public MenuLobby_Itemdapter_LobbyTouch(Context ctx, ArrayList<MenuItem> array_items, int width, int height, int margen_left, int margen_top, int margen_right, int margen_botton)
		{
			this.context = ctx;
			this.array_items = array_items;
			this.width = width;
			this.height = height;
			this.margen_left = margen_left;
			this.margen_top = margen_top;
			this.margen_right = margen_right;
			this.margen_botton = margen_botton;
		}

		@Override
		public int getCount() {return array_items.size();}

		@Override
		public Object getItem(int position) {return array_items.get(position).getItemId();}

		@Override
		public long getItemId(int position) {return 0;}

		/**
		 * Builds each cell's views once and reuses them through the ViewHolder stored in the tag.
		 * Every call rebinds the mask, the main image and the label, so a recycled cell never
		 * shows a previous item.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder;
			if (convertView == null)
			{            
				holder = new ViewHolder();
				holder.Layout_Container_Fondo_Item = new LinearLayout(context);
				holder.Layout_Container_Imagenes = new RelativeLayout(context);
				holder.Imagen_Item_Mask = new CacheImageView(context);
				holder.Imagen_Item_Imagen = new CacheImageView(context);
				holder.TextView_Name = new TextView(context);
				holder.Layout_Container_Margen = new LinearLayout(context);
				
				holder.Layout_Container_Fondo_Item.setOrientation(LinearLayout.VERTICAL);
				holder.Layout_Container_Fondo_Item.setLayoutParams(new GridView.LayoutParams(width, height));
				
				//Margen de espera superior
				AbsListView.LayoutParams parametros_MargenContainer = new AbsListView.LayoutParams(width, (int) (height * 0.05));
		    	// The cell stacks a 5% top spacer, a 65% image area and a 26% text area, 96% of
		    	// the height, e.g. 376 px gives 18, 244 and 97 px.
		    	holder.Layout_Container_Margen.setLayoutParams(parametros_MargenContainer);
		    	holder.Layout_Container_Fondo_Item.addView(holder.Layout_Container_Margen);
				

		    	//Container Imagenes
		    	AbsListView.LayoutParams parametros_RelativeLayoutImagenes = new AbsListView.LayoutParams(width, (int) (height * 0.65));
		    	holder.Layout_Container_Imagenes.setGravity(Gravity.CENTER);
		    	holder.Layout_Container_Imagenes.setLayoutParams(parametros_RelativeLayoutImagenes);
		    	holder.Layout_Container_Fondo_Item.addView(holder.Layout_Container_Imagenes);
				
				//Imagen menu itemImagen_Principal
				AbsListView.LayoutParams parametrosImagenPrincipal = new AbsListView.LayoutParams((int)(height * 0.65), (int)(height * 0.65));
				holder.Imagen_Item_Imagen.setLayoutParams(parametrosImagenPrincipal);
				holder.Imagen_Item_Imagen.setAdjustViewBounds(true);
				holder.Layout_Container_Imagenes.addView(holder.Imagen_Item_Imagen);

				//Imagen menu mascara
				AbsListView.LayoutParams parametros_ImagenMask = new AbsListView.LayoutParams((int)(height * 0.65), (int)(height * 0.65));
				holder.Imagen_Item_Mask.setLayoutParams(parametros_ImagenMask);
				holder.Imagen_Item_Mask.setAdjustViewBounds(true);
				holder.Layout_Container_Imagenes.addView(holder.Imagen_Item_Mask);

				//Container Texto
		    	AbsListView.LayoutParams parametros_TextoContainer = new AbsListView.LayoutParams(width, (int) (height * 0.26));
		    	holder.TextView_Name.setLayoutParams(parametros_TextoContainer);
				holder.TextView_Name.setGravity(Gravity.CENTER);
				holder.Layout_Container_Fondo_Item.addView(holder.TextView_Name);
				
				//Helper Text
				holder.TextView_Name.setMaxLines(2);
				holder.TextView_Name.setEllipsize(TextUtils.TruncateAt.END); 
				convertView = holder.Layout_Container_Fondo_Item;
				convertView.setTag(holder);
			} 
			else {holder = (ViewHolder) convertView.getTag();}

			//Obtengo imagen Mask por Keys
			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), holder.Imagen_Item_Mask, 8, "LOBBY_MENU_MASCARA_ITEM_CIRCULAR_IMAGEN", Utils.getTamanioImageDownload(1, MenuManager.getMe()), (int)(height * 0.65), (int)(height * 0.65), 0, 0, 2);
			
			//Obtengo imagenes principales
			try 
			{
				final ViewHolder holderFinal = holder;
				
				// The main image loads only after the mask's next layout pass. The listener
				// removes itself first so it runs once per registration; the older
				// removeGlobalOnLayoutListener is used below Jelly Bean, where
				// removeOnGlobalLayoutListener doesn't exist.
				holder.Imagen_Item_Mask.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() 
				   {
				      @Override  public void onGlobalLayout()
				      {
						     if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {holderFinal.Imagen_Item_Mask.getViewTreeObserver().removeGlobalOnLayoutListener(this);} 
						     else {holderFinal.Imagen_Item_Mask.getViewTreeObserver().removeOnGlobalLayoutListener(this);}

						    // An image id of -1 means the item has none, so the image registered
						    // under the DEFAULT_IMAGE key is loaded instead; both paths
						    // centre-crop into the square.
						    if(array_items.get(position).getImagen_ID() != -1)
						    {
						    	String url = Gestion_Imagenes_Precarga.getImagenURL(String.valueOf(array_items.get(position).getImagen_ID()),  MenuManager.getMe());
								Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK", "MENUUUUU urlString****** : " + url,"");
						    	holderFinal.Imagen_Item_Imagen.setScaleType(ImageView.ScaleType.CENTER_CROP);
						    	MenuManager.mImageFetcher.loadImage(url, holderFinal.Imagen_Item_Imagen);
						    }
					    	else
					    	{
					    		String  url = Gestion_Imagenes_Precarga.getImagenURL(String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(), "DEFAULT_IMAGE")), MenuManager.getMe());
					    		holderFinal.Imagen_Item_Imagen.setScaleType(ImageView.ScaleType.CENTER_CROP);
					        	MenuManager.mImageFetcher.loadImage(url, holderFinal.Imagen_Item_Imagen);
					    	}
				      }
				   });                                                                                 
								
			} catch (Exception e) {}
			
			//Pongo los atributos de fuente por Keys
			Funciones_Utilidades.Pon_Atributos_texto_Full(array_items.get(position).getLabel(), MenuManager.getMe(), "LOBBY_MENU_NAME_ITEM_FONT", holder.TextView_Name, 4, Gravity.CENTER, 3, 0, 3, 0);      
			return convertView;
		}	 
		
		//clase contenedora de vistas 
		static class ViewHolder 
		{ 
			/**
			 * Caches the cell's views so a recycled convertView skips creating and laying them out
			 * again.
			 */
			LinearLayout Layout_Container_Fondo_Item, Layout_Container_Margen;
			RelativeLayout Layout_Container_Imagenes;
			CacheImageView Imagen_Item_Mask, Imagen_Item_Imagen;
			TextView TextView_Name;
		}
		
	}

}
