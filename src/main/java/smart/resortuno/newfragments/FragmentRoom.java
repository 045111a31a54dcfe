/*
 * Shows the detail screen for the first Clase_Room loaded for a module and item, with one of three
 * layouts picked by the establishment template (4, 5 or 7). onCreateView reads module and item ids
 * from the last navigation entry, builds the empty view tree through CargarTemplate, and starts
 * CargandoInfoSegundoPlano, which loads the room list and its generic item off the main thread and
 * then fills the views in onPostExecute. Views, loaded data and ids live in static fields, so the
 * background task and the static loader methods reach them without an instance, and a newer
 * fragment overwrites what an older one set. onDestroy releases drawables and clears those statics
 * only while they still belong to the instance being destroyed.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.ClassRightNavBarOptionElem;
import smart.resortuno.lib.FuncionesGenericModule;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.lib.UtilsRightNavBarOptions;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Clase_Room;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.modulos.Product_Categories_Item;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.optimization.TaskHelper;
import smart.resortuno.template.Gestion_View_Lobby.Gestion_View_Lobby;
import smart.resortuno.templates.TemplateType;

public class FragmentRoom extends Fragment implements TabButtonControl, FragmentControl {
	/**
	 * Filled by the background task for the current module and item; every reader in this class
	 * uses only the element at index 0, so an empty list makes the loaders throw and stop inside
	 * their catch blocks.
	 */
	static ArrayList<Clase_Room> ArrayListClaseRoom;
	/**
	 * Containers built by Cargar_Template_SR1 (Layout_Fondo also by the template 5 branch) and
	 * filled later by the loaders; they are static so onPostExecute and the static loaders can
	 * reach them, and onDestroy nulls them.
	 */
	static LinearLayout Layout_Inferior_Botones, Layout_Fondo, Layout_Additional_Info, Layout_Button_Menu;
	static CacheImageView ImageView_Principal_Destacada,ImageView_Play_Youtube,ImageView_Icono_Catalogo;
	static TextView TextView_Titulo_Item, TextView_Descripcion_Item;
	/**
	 * Item type passed to Utils.checkHasSurvey when the template 4 loader decides whether a survey
	 * button is offered.
	 */
	static final int itemTypeSurvey=3;
	/**
	 * id_botones is allocated once when the class loads and is shared by every instance; it
	 * identifies the bottom button bar so the scroll area can be placed above it. id_Template
	 * holds the template chosen in onCreateView and drives every switch in this class.
	 */
	static int id_botones = Utils.getNumberId(),id_Template;
	/**
	 * Generic item for the first room, loaded in the background for templates 4 and 7;
	 * onCreateView does not clear it, so until a load succeeds it still holds the previous
	 * screen's value.
	 */
	static Modulo_Generico modulo_Generico = null;
	static ArrayList<Clase_Item_Item> Obtener_Todos_Item_Modulo = new ArrayList<Clase_Item_Item>();
	static ArrayList<Product_Categories_Item> Obtener_Categorias_Modulo = new ArrayList<Product_Categories_Item>();
	/**
	 * Right nav bar options; reset to null in onCreateView and set within this class only by
	 * Cargar_Info_Template_Parques.
	 */
	static ArrayList<ClassRightNavBarOptionElem> rightOptions=null;
	/**
	 * tamano_extras is the extra-info count stored by the loaders and passed to the action buttons
	 * in onPostExecute. The ids use -1 for absent and are reset in every onCreateView before the
	 * navigation parameters are read.
	 */
	static int tamano_extras = 0,id_modulo=-1,id_item=-1,id_item_catalogo=-1,id_item_lobby=-1;
	
	static Context context;
	static View view;
	/**
	 * The view returned by this instance; onDestroy compares it with the static view to tell
	 * whether a newer instance has since replaced the shared references.
	 */
	private View ownView;
	static ScrollView ScrollView_General;

	static int Hay_mapa;
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);

		// The template is read first because CargarTemplate, the nav bar title check and both
		// switches in the background task depend on it.
		id_Template=TemplateType.getTemplateEstablishment();
		Gestion_Nav_Bar.HideALLOnlyLeft();
		Gestion_Nav_Bar.LoadLogoApp();
		// The local view shadows the static field; CargarTemplate sets the static one and returns
		// it, so both point to the same tree for templates 4, 5 and 7 when no exception occurs.
		View view=CargarTemplate(container, id_Template);
		ownView=view;
		context=container.getContext();
		ManagerInterno.setCurrentView(3);

		// Static state from a previous instance is cleared so that parameters missing from this
		// navigation entry fall back to -1 instead of inheriting old values.
		Obtener_Todos_Item_Modulo=new ArrayList<Clase_Item_Item>();
		Obtener_Categorias_Modulo=new ArrayList<Product_Categories_Item>();
		rightOptions=null;
		id_item=-1;
		id_modulo=-1;
		id_item_catalogo=-1;
		id_item_lobby=-1;

		try {
			if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
				Navegacion navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();
				// The module parameter is required: if Integer.valueOf cannot parse it, control
				// jumps to the outer catch and no background load is started.
				id_modulo = Integer.valueOf(navegacion.Obtener_Parametro("module"));
               try{
				   id_item = Integer.valueOf(navegacion.Obtener_Parametro("item"));
			   }catch(Exception e){
				   //id_item es opcional
			   }

               try {
				   id_item_lobby = Integer.valueOf(navegacion.Obtener_Parametro("item_lobby"));
			   }catch(Exception e){
				   //id_item_lobby es opcional
			   }
               try {
				   id_item_catalogo = Integer.valueOf(navegacion.Obtener_Parametro("item_catalogo_lobby"));
			   }catch(Exception e){
               	//id_item_catalogo no siempre sera enviado
			   }

			   try{
				   // For example, with item absent and item_lobby 12, id_item becomes 12 and that
				   // is the item the background task receives.
				   if(id_item == -1 && id_item_lobby !=-1){
					   id_item=id_item_lobby; //por si en un caso existe el module y el item_lobby sin item
				   }
			   }catch(Exception e){
			   }

				   // At this point id_item already holds the item_lobby fallback, so the nav bar
				   // title is looked up with the item that will be loaded.
				   if(Clase_Configuracion.navbar_tx_cambiados && id_Template==4){
					   String namenav=Funciones_Utilidades.ObtenerNombreModuloItemLanguageDefectoLateralMenu(id_modulo, id_item,context);
					   if(Utils.checkStr(namenav)){
						   Gestion_Nav_Bar.ChangeTextNavBar(namenav);
					   }
				   }

				CargandoInfoSegundoPlano obj=new CargandoInfoSegundoPlano();
				// The task receives module and item as types[0] and types[1]; every other input it
				// reads from the static fields set above.
				TaskHelper.execute(obj.execute(new Integer[] { id_modulo, id_item }));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}
	
	@Override
	public void onDestroy() {
		try {
			// Drawables are released while the view tree is still reachable, then the static
			// references are dropped unless a newer instance has already set them.
			FuncionesMemory.nullViewDrawablesRecursive(ownView);
			FuncionesMemory.unbindDrawables(ownView);
			if (view==ownView) {
				Layout_Fondo=null;
				view=null;
				Layout_Inferior_Botones=null;
				Layout_Additional_Info=null;
				Layout_Button_Menu=null;
				ImageView_Principal_Destacada=null;
				ImageView_Play_Youtube=null;
				ImageView_Icono_Catalogo=null;
				TextView_Titulo_Item=null;
				TextView_Descripcion_Item=null;
				ScrollView_General=null;
				context=null;
			}
			// The instance reference is dropped in both cases, even when the statics are left to a
			// newer instance.
			ownView=null;
			System.gc();
		} catch (Exception e) {
		}
		
		// Called outside the try, so a failure while releasing drawables does not skip the
		// superclass teardown.
		super.onDestroy();
	}
	@Override
	public void backTabButtonAction() {
		try {
			// Returns to the previous screen by popping the navigation store; any exception is
			// ignored.
			Almacen_Navegacion.Back_Navegation_View();
		} catch (Exception e) {}
	}

	public void nextTabButtonAction() {
		// Opens the right nav bar options menu only when rightOptions has been populated; on the
		// template 4 and 5 paths nothing in this class sets it, so the button does nothing there.
		if(FragmentRoom.rightOptions!=null) {
			try {
				UtilsRightNavBarOptions.inflaOptionNavBar(FragmentRoom.rightOptions,FragmentRoom.modulo_Generico,null, 1, MenuManager.getMe());
			} catch (Exception ex) {
			}
		}
	}

	@Override
	public void optionTabButtonAction(String titulook, int Position_List) {
		// Neither outcome of this check performs any action.
		if (titulook.equals("alert_dialog")) {

		}
	}

	/**
	 * Builds the empty view tree for the template and records it in the static view: 5 creates
	 * Layout_Fondo and hands it to the lobby builder, 4 also sets up the home button and back tab
	 * before building the SR1 layout, and 7 sets the back tab and builds the bare Parques root.
	 * Exceptions inside each branch are swallowed, and any other template id leaves the static
	 * view as it was, which is what gets returned.
	 */
	public static View CargarTemplate(ViewGroup container, int id_Template) {
		switch(id_Template){
			case 5:
				try {
					Layout_Fondo=new LinearLayout(container.getContext());
					view=Gestion_View_Lobby.Load_View_Lobby_Custom_Template(container,Layout_Fondo);
				} catch (Exception ex) {}

				break;
			case 4:
				try {
					Gestion_Nav_Bar.loadNavBarHomeButton();
					NavegacionMenuManager.setBackTabNuevoManager();
					view = Cargar_Template_SR1(container);
				} catch (Exception ex) {
					 }

				break;
			case 7:
				try {
					NavegacionMenuManager.setBackTabNuevoManager();
					view=Cargar_Template_Parques(container);
				} catch (Exception ex) {
				}

				break;
		}

		return view;
	}

	/**
	 * Builds the template 4 layout: a root RelativeLayout holding a bottom button bar and, above
	 * it, a ScrollView whose vertical Layout_Fondo holds the image block and then the info block
	 * with Layout_Button_Menu, the description and Layout_Additional_Info. Sizes are fractions of
	 * the device height; with a height of 2000 px, Layout_Fondo is at least 1800 px and the image
	 * block is 700 px. Only the static fields receive content later; the other containers are
	 * local.
	 */
	public static View Cargar_Template_SR1(ViewGroup container) {
		Context contexto_actividad = container.getContext();

			// view principal
			RelativeLayout RelativeLayout_Relativo_General = new RelativeLayout(MenuManager.getMe());
			RelativeLayout.LayoutParams RLParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			RelativeLayout_Relativo_General.setLayoutParams(RLParams);
			// The empty listener makes the root clickable, so taps on its blank areas are consumed
			// rather than reaching views behind the fragment.
			RelativeLayout_Relativo_General.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			ScrollView_General = new ScrollView(MenuManager.getMe());
			FrameLayout.LayoutParams FLParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			ScrollView_General.setLayoutParams(FLParams);
			ScrollView_General.setVerticalScrollBarEnabled(false);

			// SCROLLVIEW LINEA
			Layout_Fondo = new LinearLayout(MenuManager.getMe());
			LinearLayout.LayoutParams LLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
			Layout_Fondo.setLayoutParams(LLParams);
			Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.90));
			
			// RELATIVE DENTRO DEL PRIMER LINEA PARA LA RELATIVE DE IMAGEN
			RelativeLayout Relativelayout_Imagen = new RelativeLayout(MenuManager.getMe());
			RLParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.35));
			Relativelayout_Imagen.setLayoutParams(RLParams);
			Layout_Fondo.addView(Relativelayout_Imagen);

			// IMAGEN
			ImageView_Principal_Destacada = new CacheImageView(MenuManager.getMe());
			RLParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			ImageView_Principal_Destacada.setLayoutParams(RLParams);
			Relativelayout_Imagen.addView(ImageView_Principal_Destacada);

			// FALDON
			TextView_Titulo_Item = new TextView(MenuManager.getMe());
			// The title strip and the square catalog icon share the height from
			// Utils.getTamanioFaldonGeneric and sit on the bottom edge of the image block, the
			// icon on the right.
			RLParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.getTamanioFaldonGeneric());
			RLParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			TextView_Titulo_Item.setLayoutParams(RLParams);
			Relativelayout_Imagen.addView(TextView_Titulo_Item);
			
			//IMAGEN DEL CATALOGO
			ImageView_Icono_Catalogo = new CacheImageView(MenuManager.getMe());
			RLParams = new RelativeLayout.LayoutParams(Utils.getTamanioFaldonGeneric(), Utils.getTamanioFaldonGeneric());
			RLParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			RLParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			ImageView_Icono_Catalogo.setLayoutParams(RLParams);
			Relativelayout_Imagen.addView(ImageView_Icono_Catalogo);

			// LINEAR PARA LA IMAGEN DEL PLAY DE YOUTUBE
			int altura_relative = (int) (Utils.getHeightDevice(contexto_actividad) * 0.45)-Utils.getTamanioFaldonGeneric();
			LinearLayout LinearLayout_Play_Youtube = new LinearLayout(contexto_actividad);
			RLParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, altura_relative);
			RLParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			LinearLayout_Play_Youtube.setLayoutParams(RLParams);
			LinearLayout_Play_Youtube.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
			Relativelayout_Imagen.addView(LinearLayout_Play_Youtube);

			// IMAGEN PLAY DE YOUTUBE
			ImageView_Play_Youtube = new CacheImageView(contexto_actividad);
			LLParams = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(contexto_actividad) *0.23), LinearLayout.LayoutParams.WRAP_CONTENT);
			ImageView_Play_Youtube.setLayoutParams(LLParams);
			ImageView_Play_Youtube.setAdjustViewBounds(true);
			ImageView_Play_Youtube.setScaleType(ImageView.ScaleType.FIT_XY);
			// Kept invisible here; FuncionesGenericModule.LoadPlayYoutube receives it later when
			// the item has a video.
			ImageView_Play_Youtube.setVisibility(View.INVISIBLE);
			LinearLayout_Play_Youtube.addView(ImageView_Play_Youtube);

			// RELATIVE PARA EL RESTO DE INFORMACION
			RelativeLayout Relativelayout_Info = new RelativeLayout(MenuManager.getMe());
			RLParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			Relativelayout_Info.setLayoutParams(RLParams);
			Layout_Fondo.addView(Relativelayout_Info);

			// LINEAR DENTRO DE LA relativo
			LinearLayout LinearLayout_Info = new LinearLayout(MenuManager.getMe());
			LLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			LinearLayout_Info.setOrientation(LinearLayout.VERTICAL);
			LinearLayout_Info.setLayoutParams(LLParams);
			Relativelayout_Info.addView(LinearLayout_Info);

			// LINEAR MAS BOTONESSS!!!!!!!!!!
			Layout_Button_Menu = new LinearLayout(MenuManager.getMe());
			LLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			Layout_Button_Menu.setOrientation(LinearLayout.VERTICAL);
			Layout_Button_Menu.setLayoutParams(LLParams);
			LinearLayout_Info.addView(Layout_Button_Menu);
			
			// DESCRIPTION
			TextView_Descripcion_Item = new TextView(MenuManager.getMe());
			RLParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			TextView_Descripcion_Item.setLayoutParams(RLParams);
			LinearLayout_Info.addView(TextView_Descripcion_Item);

			Layout_Additional_Info = new LinearLayout(contexto_actividad);
			RLParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			Layout_Additional_Info.setLayoutParams(RLParams);
			LinearLayout_Info.addView(Layout_Additional_Info);

			// VAMOS AÑADIENDO AL SCROLLVIEW PRINCIPAL, LOS LINEAR QUE LE FALTAN
			ScrollView_General.addView(Layout_Fondo);

			//layout inferior
			RelativeLayout RelativLayout_Inferior_Botones = new RelativeLayout(MenuManager.getMe());
			RLParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// The id is set before getId is read for the ABOVE rule below; without it that rule
			// would refer to no view.
			RelativLayout_Inferior_Botones.setId(id_botones);
			RLParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			RelativLayout_Inferior_Botones.setLayoutParams(RLParams);
			RelativeLayout_Relativo_General.addView(RelativLayout_Inferior_Botones);
			
			Layout_Inferior_Botones = new LinearLayout(MenuManager.getMe());
			RLParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			Layout_Inferior_Botones.setOrientation(LinearLayout.VERTICAL);
			Layout_Inferior_Botones.setLayoutParams(RLParams);
			RelativLayout_Inferior_Botones.addView(Layout_Inferior_Botones);
			
			LinearLayout LinearLayout_ScrollView = new LinearLayout(MenuManager.getMe());
			RLParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			// Placing the scroll area above the bottom bar keeps the buttons added to
			// Layout_Inferior_Botones in view while the content scrolls.
			RLParams.addRule(RelativeLayout.ABOVE, RelativLayout_Inferior_Botones.getId());
			LinearLayout_ScrollView.setLayoutParams(RLParams);
			RelativeLayout_Relativo_General.addView(LinearLayout_ScrollView);
			
			LinearLayout_ScrollView.addView(ScrollView_General);

		return RelativeLayout_Relativo_General;
	}

	/**
	 * Builds only the clickable root for template 7; none of the static child views are created
	 * here, and the template 7 path in onPostExecute only runs Cargar_Info_Template_Parques_Salta.
	 */
	public static View Cargar_Template_Parques(ViewGroup container) {
		Context contexto_actividad = container.getContext();

			// view principal
			RelativeLayout RelativeLayout_Relativo_General = new RelativeLayout(MenuManager.getMe());
			RelativeLayout.LayoutParams RLParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			RelativeLayout_Relativo_General.setLayoutParams(RLParams);
			RelativeLayout_Relativo_General.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		return RelativeLayout_Relativo_General;
	}

	/**
	 * Fills the SR1 views from the first loaded room and modulo_Generico, so it must run after the
	 * background task and after Cargar_Template_SR1 created the static views. Any exception stops
	 * the remaining steps and is only printed, leaving later parts such as the description or the
	 * gallery click unset.
	 */
	public static void Cargar_Info_Template_SR1()
	{
		try{
			Logger.debugSR1_Full("NEW_MAPA","cargando informacion FRAGMENT ROOM","");
			Clase_Room clase_Room=ArrayListClaseRoom.get(0);
			boolean exist_share=Utils.checkShareable(clase_Room);
			boolean exist_location=Utils.checkHasLocation(modulo_Generico);
			// The survey check uses the item id of modulo_Generico with item type 3.
			int hasSurvey=Utils.checkHasSurvey(modulo_Generico.getid_Item(), itemTypeSurvey);

			// Hidden until onPostExecute decides, from the description and the action count,
			// whether to show it.
			Layout_Fondo.setVisibility(View.INVISIBLE);

			Layout_Button_Menu.addView(FuncionesGenericModule.LoadButtonsMenu(exist_location,false,exist_share,hasSurvey,modulo_Generico,null, 1,3));

			int margen_izquierdo= Utils.getTamanioMargenTemplatePorcent(MenuManager.getMe());
			int margin_left_descrip=Utils.getTamanioMargenTemplateDoublePorcent(MenuManager.getMe());

			// The decoration image is drawn onto the title strip, and the background image onto
			// Layout_Fondo at full device size.
			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), TextView_Titulo_Item, 4, "MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.getTamanioImageDownload(1,MenuManager.getMe()),TextView_Titulo_Item.getWidth(), TextView_Titulo_Item.getHeight(), 0, 0);
			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Fondo, 2, "MAIN_BACKGROUND_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.getTamanioImageDownload(1,MenuManager.getMe()),Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
			
			// Muestra la imagen única o la galería
			if (ArrayListClaseRoom != null) {
				if (ArrayListClaseRoom.get(0).getImages() != null && ArrayListClaseRoom.get(0).getImages().size()>0 ) {							
					// Only the first image id is shown, requested at device width and 35% of
					// device height to match the image block.
					ImageView_Principal_Destacada.setImageById(context,String.valueOf(ArrayListClaseRoom.get(0).getImages().get(0)), Utils.getTamanoMedianoImage(context), Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.35), 0, true,6,2,0,6,0);
				} else{
					UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, MenuManager.getMe(), 8, 2, 3,"");
				}

				Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayListClaseRoom.get(0).getName(), MenuManager.getMe(), "TITLE_OVER_MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", TextView_Titulo_Item, 4, 0x10, margen_izquierdo, 0, 0, 0);
				// Reports the room name as a screen event with the value categoryPage.
				Gestion_Eventos.sendEventFirebaseScreen(context,ArrayListClaseRoom.get(0).getName(),"categoryPage",true);
				Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayListClaseRoom.get(0).getDescription(), MenuManager.getMe(), "TEXT_ITEM_DESCRIPTION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", TextView_Descripcion_Item,4, 0x00033, margin_left_descrip, 0, margin_left_descrip, margen_izquierdo);
			}
			// Tapping the image pushes a navigation entry for screen 62 with position 0, the
			// room's image list as JSON and bbdd 0, then shows that screen; the list is read at
			// tap time from the static ArrayListClaseRoom, so it uses whatever that holds at that
			// moment.
			ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					TreeMap<String, String> parametrosRoom = new TreeMap<String, String>();
					parametrosRoom.put("position", String.valueOf(0));
					parametrosRoom.put("json", Funciones_Utilidades.GetJSONtoArrayList(ArrayListClaseRoom.get(0).getimagesString()));
					parametrosRoom.put("bbdd", String.valueOf(0));
					Almacen_Navegacion.Aniadir_Elemento(new Navegacion(62, 0, parametrosRoom));
					ManagerInterno.show(62,MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(62));
				}
			});

			View info = null;
			info=FuncionesGenericModule.LoadExtraInfoDescription(modulo_Generico,null,null,null,id_Template,true);

			if(info!=null){
				Layout_Additional_Info.addView(info);
			}

			// Stored for onPostExecute, which passes it to the view-more and action button
			// builders.
			tamano_extras=FuncionesGenericModule.getNumExtras(modulo_Generico,null,null);

			// The presence check reads modulo_Generico while the video passed on comes from the
			// first room.
			if(modulo_Generico.getYoutube()!=null){
				FuncionesGenericModule.LoadPlayYoutube(ImageView_Play_Youtube,clase_Room.getYoutube());
			}
		}catch(Exception ex){ex.printStackTrace();}
	}

	/**
	 * Template 7 path: drops this screen's navigation entry before possibly opening another
	 * window. With a single entry the whole store is cleared, otherwise only the last entry is
	 * removed. When the first room has its catalog flag set, action window 10 is opened for the
	 * current module and item; without it only the navigation entry is removed.
	 */
	public static void Cargar_Info_Template_Parques_Salta()
	{
		try{
			if(Almacen_Navegacion.tieneSoloUnElemento()){
				Almacen_Navegacion.Limpiar_Array(); //para salto por hasta 2 pantallas. roomItems->items->room (back al entar con backsuperior)
			}else {
				Almacen_Navegacion.Eliminar_Ultimo_Elemento(); //borra cuarto
			}
			boolean hasCatalog=ArrayListClaseRoom.get(0).isView_Catalogo();
			Logger.debugSR1_Basic("parques","tiene catalog "+hasCatalog);
			if(hasCatalog){ //SaltaVentanaCatalogo
				ActionButton.Cargar_Ventana_Acction(10,modulo_Generico, context, -1, String.valueOf(id_modulo), id_item);
			}

			Logger.debugSR1_Basic("hascatalog","hasCatalog "+hasCatalog);
		}catch(Exception ex){ex.printStackTrace();}
	}


	/**
	 * Template 7 variant of the SR1 loader: no survey button (-1), a full-screen background
	 * painted through the side menu, the image sized from the view's current width and height, and
	 * right nav bar options at the end. Within this class, onPostExecute calls
	 * Cargar_Info_Template_Parques_Salta for template 7 rather than this method.
	 */
	public static void Cargar_Info_Template_Parques()
	{
		try{
			Logger.debugSR1_Full("NEW_MAPA","cargando informacion FRAGMENT ROOM","");
			Clase_Room clase_Room=ArrayListClaseRoom.get(0);
			boolean exist_share=Utils.checkShareable(clase_Room);
			boolean exist_location=Utils.checkHasLocation(modulo_Generico);

			Layout_Button_Menu.addView(FuncionesGenericModule.LoadButtonsMenu(exist_location,false,exist_share,-1,modulo_Generico,null, 1,-1));

			int margen_izquierdo= Utils.getTamanioMargenTemplatePorcent(MenuManager.getMe());
			int margin_left_descrip=Utils.getTamanioMargenTemplateDoublePorcent(MenuManager.getMe());

			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), TextView_Titulo_Item, 4, "MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.getTamanioImageDownload(1,MenuManager.getMe()),TextView_Titulo_Item.getWidth(), TextView_Titulo_Item.getHeight(), 0, 0);
			Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("MAIN_BACKGROUND_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE");

			// Muestra la imagen única o la galería
			if (ArrayListClaseRoom != null) {
				if (ArrayListClaseRoom.get(0).getImages() != null && ArrayListClaseRoom.get(0).getImages().size()>0 ) {
					ImageView_Principal_Destacada.setImageById(MenuManager.getMe(),String.valueOf(ArrayListClaseRoom.get(0).getImages().get(0)), Utils.getTamanoMedianoImage(MenuManager.getMe()), ImageView_Principal_Destacada.getWidth(), ImageView_Principal_Destacada.getHeight(), 0, true,6,2,0,6,0);
				} else{
					UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, MenuManager.getMe(), 8, 2, 3,"");
				}

				Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayListClaseRoom.get(0).getName(), MenuManager.getMe(), "TITLE_OVER_MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", TextView_Titulo_Item, 4, 0x10, margen_izquierdo, 0, 0, 0);
				Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayListClaseRoom.get(0).getDescription(), MenuManager.getMe(), "TEXT_ITEM_DESCRIPTION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", TextView_Descripcion_Item,4, 0x00033, margin_left_descrip, 0, margin_left_descrip, margen_izquierdo);
			}
			ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					TreeMap<String, String> parametrosRoom = new TreeMap<String, String>();
					parametrosRoom.put("position", String.valueOf(0));
					parametrosRoom.put("json", Funciones_Utilidades.GetJSONtoArrayList(ArrayListClaseRoom.get(0).getimagesString()));
					parametrosRoom.put("bbdd", String.valueOf(0));
					Almacen_Navegacion.Aniadir_Elemento(new Navegacion(62, 0, parametrosRoom));
					ManagerInterno.show(62,MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(62));
				}
			});

			View info = null;
			info=FuncionesGenericModule.LoadExtraInfoDescription(modulo_Generico,null,null,null,id_Template,true);

			if(info!=null){
				Layout_Additional_Info.addView(info);
			}

			tamano_extras=FuncionesGenericModule.getNumExtras(modulo_Generico,null,null);

			if(modulo_Generico.getYoutube()!=null){
				FuncionesGenericModule.LoadPlayYoutube(ImageView_Play_Youtube,clase_Room.getYoutube());
			}

			// CARGAMOS LA INFO DEL BOTÓN
			rightOptions=UtilsRightNavBarOptions.inflaOpcionesRightNavBar(modulo_Generico,null, 1, -1, 3);

			// The options image is shown only with two or more options; with one option or none,
			// the right button is hidden.
			if(rightOptions!=null && rightOptions.size()>1)
			{
				Gestion_Nav_Bar.LoadImagenRightNavBar("OPTIONS_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE");
			}else
			{
				Gestion_Nav_Bar.HideRightButon();
			}

		}catch(Exception ex){ex.printStackTrace();}
	}

	/**
	 * Returns a full-size vertical LinearLayout built on the static context and starts a
	 * vaAMapViewAll task with no arguments.
	 */
	public static View Cargar_Info_Template_ParquesVaDirecto() {
		LinearLayout LinearLayout_VI = new LinearLayout(context);
		LinearLayout.LayoutParams LLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		LinearLayout_VI.setLayoutParams(LLParams);
		LinearLayout_VI.setOrientation(LinearLayout.VERTICAL);
		vaAMapViewAll vaAMapViewAll = new vaAMapViewAll();
		vaAMapViewAll.execute(new Integer[] {});
		return LinearLayout_VI;
	}


	private static class vaAMapViewAll extends AsyncTask<Integer, Void, Boolean> {

		public vaAMapViewAll() {

		}

		@Override
		protected void onPreExecute() {
		}

		protected Boolean doInBackground(Integer... types) {
			return true;
		}

		// La tarea es ejecutada al final de busqueda segundo plano
		protected void onPostExecute(Boolean result) {
		}
	}



	// ThreadAsyncTask info segundo plano
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

		@Override
		protected Boolean doInBackground(Integer... types) {
			// Runs off the main thread: types[0] is the module id and types[1] the item id from
			// onCreateView. Templates 4 and 7 load the room list and then the generic item for the
			// first room's id; template 5 loads the rooms plus the categories and items for the
			// first room, using the static id_modulo, which equals types[0].
			String titulo_analytics = "";
			try {
				switch(id_Template){
				case 4:

					try {
						// If loading or get(0) throws, the error is printed and modulo_Generico
						// keeps its previous value.
						ArrayListClaseRoom = Funciones_Utilidades.Obtener_Modulo_Room(types[0], types[1], MenuManager.getMe());
						int id_room = ArrayListClaseRoom.get(0).getId();
						modulo_Generico=Funciones_Utilidades.Obtener_Item_Modulo(types[0], id_room, context,null,null);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					break;
					
				case 7:

					try {
						ArrayListClaseRoom = Funciones_Utilidades.Obtener_Modulo_Room(types[0], types[1], MenuManager.getMe());
						int id_room = ArrayListClaseRoom.get(0).getId();
						modulo_Generico=Funciones_Utilidades.Obtener_Item_Modulo(types[0], id_room, context,null,null);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					break;
				case 5:

					// Unlike the other branches this one has no inner catch, so a failure reaches
					// the outer catch and is only logged.
					ArrayListClaseRoom = Funciones_Utilidades.Obtener_Modulo_Room(types[0], types[1], MenuManager.getMe());
					int id_room = ArrayListClaseRoom.get(0).getId();
					Obtener_Categorias_Modulo=Funciones_Utilidades.Obtener_item_item_Category(id_modulo,id_room, MenuManager.getMe());
					Obtener_Todos_Item_Modulo = Funciones_Utilidades.Obtener_Item_Item(id_modulo,id_room, MenuManager.getMe());
					break;
				}
				
			} catch (Exception e) {
				Logger.debugSR1_Full("BUGS_LOBBY","ERRRRORRRRR: "+e.toString(),"");
			}

			Logger.debugSR1_Basic("ANALYTICS","en fragmentrooms "+id_modulo);

			// Screen analytics are sent for every template except 7, and only for modules 3, 30,
			// 13 and 43. The first three use the item's analytics title or a fixed fallback;
			// module 43 prefixes "Custom Services", so a title "Spa" gives "Custom Services - Spa"
			// and an empty title gives just "Custom Services".
			if(id_Template != 7) {
				try {
					if (FragmentRoom.modulo_Generico != null){
						titulo_analytics = FragmentRoom.modulo_Generico.getTitulo_analytics();
					}

					if (id_modulo == 3) {
						AnalyticsUtils.setScreenAnalytics(Utils.checkStr(titulo_analytics) ? titulo_analytics : "Rooms", context, true);
					} else if (id_modulo == 30) {
						AnalyticsUtils.setScreenAnalytics(Utils.checkStr(titulo_analytics) ? titulo_analytics : "Wedding", context, true);
					}else if (id_modulo == 13){
						AnalyticsUtils.setScreenAnalytics(Utils.checkStr(titulo_analytics) ? titulo_analytics : "Congress", context, true);
					} else if (id_modulo == 43) {
						titulo_analytics = FragmentRoom.modulo_Generico.getTitulo_analytics();
						AnalyticsUtils.setScreenAnalytics("Custom Services" + (Utils.checkStr(titulo_analytics) ? " - " + titulo_analytics : ""), context, true);
					}
				} catch (Exception ex) {ex.printStackTrace();}
			}

			// Always true; onPostExecute does not read the result.
			return true;
		}

		@Override
		protected void onPreExecute() { }

		// La tarea es ejecutada al final de busqueda segundo plano
		@Override
		protected void onPostExecute(Boolean result) {
			// Runs after doInBackground and fills the views for the template: 4 loads SR1 content
			// and the bottom buttons, 7 runs the jump logic, 5 hands the loaded lobby data to
			// Gestion_View_Lobby with Layout_Fondo as container. Exceptions are swallowed.
			try {
				switch(id_Template){
				case 4:
					MenuManager.getMe().runOnUiThread(new Runnable() {
						public void run() {
							// Nothing is drawn if the room list was never loaded.
							if (ArrayListClaseRoom != null) {
								try {	
									Cargar_Info_Template_SR1();

									boolean ocultar_layout=false;

									// Layout_Fondo, hidden by Cargar_Info_Template_SR1, becomes
									// visible here when the description text is not empty.
									if(!Utils.checkStr(TextView_Descripcion_Item.getText().toString()))
									{
										Logger.debugSR1_Basic("MAPS","SALTA PANTALLA ROOM, esta invisible");
										ocultar_layout=true;
									}

									if(ocultar_layout==false){
										Layout_Fondo.setVisibility(View.VISIBLE);
									}
								}catch(Exception ex){}

								try{
									boolean hasCatalog=ArrayListClaseRoom.get(0).isView_Catalogo();

									// With a catalog, the bottom bar gets a view-more button;
									// without one, it gets the catalog action buttons and
									// Layout_Fondo is also shown unless there is exactly one
									// action. So an empty description together with a catalog, or
									// with exactly one action, leaves the content hidden.
									if(hasCatalog){ //SaltaVentanaCatalogo
										Logger.debugSR1_Basic("MAPS","con catalog");
										Layout_Inferior_Botones.addView(View_ActionButton.CargarViewMore(TextView_Descripcion_Item,String.valueOf(id_modulo),String.valueOf(id_item) ,MenuManager.getMe(),tamano_extras,hasCatalog));
									}else{

										try{
											int tamanio_acciones=View_ActionButton.getSizeAcciones(TextView_Descripcion_Item,context,modulo_Generico,-1,-1,tamano_extras);
											Logger.debugSR1_Basic("MAPS","sin catalog BOTONES !=1, tam_acciones: "+tamanio_acciones);
											if(tamanio_acciones!=1){
												Layout_Fondo.setVisibility(View.VISIBLE);
											}
										}catch(Exception ex){ex.printStackTrace();}

										try{
											Layout_Inferior_Botones.addView(View_ActionButton.CargarBotonesAccionesCatalogo(TextView_Descripcion_Item,context,modulo_Generico,-1,-1,tamano_extras,true));
										}catch(Exception ex){}
									}

									Logger.debugSR1_Basic("hascatalog","hasCatalog "+hasCatalog);
								}catch(Exception ex){ex.printStackTrace();}

							}
						}
					});
					break;

				case 7:
					MenuManager.getMe().runOnUiThread(new Runnable() {
						public void run() {
							Cargar_Info_Template_Parques_Salta();
						}
					});
					break;

				case 5:
					// Reads ArrayListClaseRoom.get(0) directly, so an empty or missing list ends
					// this case in the outer catch.
					Logger.debugSR1_Full("BUGS_LOBBY", "ArrayListClaseRoom.get(0).getId(): " + ArrayListClaseRoom.get(0).getId(), "");
					Logger.debugSR1_Full("BUGS_LOBBY", "id_modulo: " + id_modulo, "");
					Logger.debugSR1_Full("BUGS_LOBBY", "id_item_catalogo: " + id_item_catalogo, "");

					// The first room's id is passed along with id_item_catalogo, which stays -1
					// when the navigation entry had no item_catalogo_lobby.
					Gestion_View_Lobby.Load_View_Lobby_Custom_Container_Info(Layout_Fondo, MenuManager.getMe(), ArrayListClaseRoom, id_modulo, ArrayListClaseRoom.get(0).getId(), id_item_catalogo, Obtener_Categorias_Modulo, Obtener_Todos_Item_Modulo);
					break;
				}
			} catch (Exception e) {
			}
		}
	}


}
