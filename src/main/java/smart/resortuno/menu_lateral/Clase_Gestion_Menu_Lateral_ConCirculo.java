/*
 * Builds and runs the app's side navigation drawer: InicializarMenuLateral creates the drawer, a
 * user zone on top and a scroll view holding the row container, while
 * InicializarFragmentSinMenuLateral sets up the same drawer with a zero-size menu.
 * Obtener_Cabecera_MenuLateral fills the user zone with a photo, a name or login prompt, and
 * counter columns for schedule, inbox and optionally meetme, which the setNumber methods update
 * later. fillDataFilasMenu turns menu items into a spinner row followed by plain, group-header and
 * sub-item rows made by Obtener_Fila, and Load_Foco tracks which row shows the selected look.
 * Releasing the scroll view at the very top starts a refresh with a rotating spinner, and delayed
 * handlers guarded by flags in MenuManager scroll the list back so the spinner row is hidden
 * again. All state is static, so only one menu exists at a time, and every builder reads the
 * drawer's menu width, so mMenuDrawer must be created and laid out before the header or rows are
 * built.
 */
package smart.resortuno.menu_lateral;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import slide.menu.widget.MenuDrawerManager;

import smart.resortuno.R;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.dialogs.AlertDialogPhotoUtils;
import smart.resortuno.dialogs.UtilsPhotoUserFb;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.MenuScrollView;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.CacheUtils;
import smart.resortuno.lib.ExpandCollapseLayout;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsRefresco;
import smart.resortuno.lib.UtilsSchedule;
import smart.resortuno.meetme.UtilsMeetme;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.moduloUserSync.MenuItem;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.ItemTypeRedireccionamiento;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;

/**
 * Holds no instance state except through colocaScrollMainThread; every other member is static and
 * works on the single drawer stored in mMenuDrawer, with views reached through the static fields
 * below.
 */
public class Clase_Gestion_Menu_Lateral_ConCirculo{
	/**
	 * Variable que asocia todo el layout de menu, incluido el de la zona de usuario.
	 */
	static LinearLayout Layout_Menu_Lateral;
	/**
	 * Variable que asocia layout de la zona de usuario.
	 */
	public static LinearLayout Zona_User; 
	/**
	 * Scroll view that holds Contendor_Filas_Menu; its scrollY decides whether a release starts a
	 * refresh, snaps back to hide the spinner row, or is left alone.
	 */
	public static MenuScrollView msv;
	/**
	 * Variable que asocia el RadioGroup que contiene cada boton del menu.
	 */
	public static RadioGroup Contendor_Filas_Menu;
	/**
	 * Variable que asocia la imagen de usuario.
	 */
	static CacheImageView Imagen_User;
	/**
	 * Variable que contiene la altura de una fila del menu.
	 */
	static int altura_fila;
	/**
	 * Variable que contiene la imagen que indica el proceso de actualización del menú.
	 */
	public static ImageView Update_Loading;
	public static RotateAnimation rotation;
	/**
	 * Gestor del menu lateral.
	 */
	public static MenuDrawerManager mMenuDrawer;
	/**
	 * Fila del menu que tiene actualmente el foco.
	 */
	static Clase_FilaBoton_Menu Clase_FilaBoton_Menu_Selecionada; 
	
	
	//variables para textos de los 3 items de meetme/inbox/sheduled
	public static LinearLayout layout_inferior;
	public static FrameLayout layout_Fragment;
	/**
	 * These six views are replaced each time the header is rebuilt, so the setNumber methods
	 * always write into the most recently built column and counts shown before a rebuild are lost
	 * until set again.
	 */
	static TextView TexTView_Number_Shedule;
	static TextView TexTView_Titulo_Shedule;
	static TextView TexTView_Number_Inbox;
	static TextView TexTView_Titulo_Inbox;
	static TextView TexTView_Number_Meetme;
	static TextView TexTView_Titulo_Meetme;
	
	//HILOS 
	public static ArrayList<String> arrlist_hilos_background_update;
	/**
	 * Set through setUpdateHotelSyncMenuLateral and setUpdateUserSyncMenuLateral;
	 * actualizaMenuLateral reads both and then clears them.
	 */
	public static boolean update_flag_menulateral_hotel_sync=false;
	public static boolean update_flag_menulateral_user_sync=false;

	/******************************************************************************************
	 * Metodo que crea el boton de la cabecera del menu.
	 * @return un layout con la imagen asociada
	 ******************************************************************************************/
	public static View ObtenerLayoutReturn(){
		// The row is as wide as the drawer's menu view and 10% of the device height tall, for
		// example 192 px on a 1920 px screen; if the menu view has not been laid out yet its width
		// is 0 and the row collapses to nothing.
		LinearLayout retorno=new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams  lp=new LinearLayout.LayoutParams(mMenuDrawer.getMenuView().getWidth(),(int)(Utils.getHeightDevice(MenuManager.getMe())*0.1));
		lp.setMargins(0, 0, 0, 0);
		retorno.setLayoutParams(lp);
		retorno.setGravity(Gravity.CENTER_VERTICAL);
		retorno.setOrientation(LinearLayout.HORIZONTAL);
		
		// The background is requested at 90% of the menu width by the same 10% height, and it is
		// attached to the row container itself rather than to a child view.
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),retorno, 2,  "BACKGROUND_BACK_TO_MELIA_REWARDS_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()),(int) (mMenuDrawer.getMenuView().getWidth()*0.9), (int) (Utils.getHeightDevice(MenuManager.getMe())*0.1),0,0);
		CacheImageView imageCab=new CacheImageView(MenuManager.getMe());
		int margen_w=(int) (mMenuDrawer.getMenuView().getWidth()*0.03);
		// The icon box is 10% of the menu width with 3% margins on each side, so with a 600 px
		// menu it is 60 px wide with 18 px on both sides, and the text view takes the remaining
		// width.
		LinearLayout.LayoutParams  lp_image=new LinearLayout.LayoutParams((int) (mMenuDrawer.getMenuView().getWidth()*0.1),(int)(Utils.getHeightDevice(MenuManager.getMe())*0.10));
		lp_image.setMargins(margen_w, 0, margen_w, 0);
		imageCab.setLayoutParams(lp_image);
		imageCab.setAdjustViewBounds(true);
		retorno.addView(imageCab);
		 
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),
			imageCab, 8, "ICON_BACK_TO_MELIA_REWARDS_IMAGE",Utils.getTamanioImageDownload(1, MenuManager.getMe()),
			(int) (mMenuDrawer.getMenuView().getWidth()*0.1),(int)(mMenuDrawer.getMenuView().getWidth()*0.1),0,0,3);
		 
		TextView textCab=new TextView(MenuManager.getMe());
		textCab.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
		textCab.setMaxLines(1);
		textCab.setSingleLine();
		textCab.setEllipsize(TextUtils.TruncateAt.END);
		retorno.addView(textCab);
		Funciones_Utilidades.Pon_Atributos_texto_Full(
			Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "RETURN_OTHER_COMPLEX"), 
			MenuManager.getMe(),
			"FONT_BACK_TO_MELIA_REWARDS_FONT",
			textCab,
			4,Gravity.CENTER,0,0,
			Utils.getTamanioMargenTemplatePorcent(MenuManager.getMe()),0);
		// Tapping anywhere on the row does not navigate directly but asks for confirmation through
		// aOtrosComplejos.
		retorno.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				aOtrosComplejos();
				
			}
		});
		return retorno;
	}
	/******************************************************************************************
	 * Metodo que realiza la llamada para ir a otros complejos en el alert de confirmacion.
	 ******************************************************************************************/
	public static void aOtrosComplejos(){
		// The TreeMap sorts its keys, so "1" (the yes text) is iterated before "2" (the no text);
		// the dialog title is the complex name and its type constant tells the handler which
		// action to take on confirmation.
		try{
			AlertSR1 alertDialog1=new AlertSR1();
			TreeMap<String, String> buttons_text_Manager = new TreeMap<String, String>();    
			buttons_text_Manager.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
			buttons_text_Manager.put("2",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
			alertDialog1.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_CHANGE_COMPLEX_MENUMANAGER, Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CHANGE_COMPLEX_USER"), 0,0, buttons_text_Manager);
			alertDialog1.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		}catch(Exception e){}
		
	}
	/******************************************************************************************
	 * Metodo que lanza el fragment de usuario.
	 ******************************************************************************************/
	public static void LoadFragmentUSER(){
		try{
			// The user fragment is requested before the drawer is closed, and the close only
			// happens in drawer states 8 or 4; in any other state the drawer is left as it is.
			Almacen_Navegacion.muestraFragmentMenu(60,MenuManager.getMe() );
			int modo_menu=mMenuDrawer.getDrawerState();
			if((modo_menu==8)||(modo_menu==4)){
				//si el menu esta abierto o abriendose lo cerramos
				mMenuDrawer.closeMenu();
			}
		}catch(Exception e){}
	}

	/******************************************************************************************
	 * Metodo que Obtiene el layout que contiene la foto, el nombre y la flecha en el menu de
	 * usuario, tambien incluye botón de regreso y la actualización de los datos de los modulos en el elemento.
	 * @return un layout inlcuido en el menu.
	 ******************************************************************************************/
	public static View Obtener_Cabecera_MenuLateral(){
		
		// The header height is the sum of 2.5% of the device height, the size from
		// obtener_tam_letra_Height_S_M_I and 14% of the device height for the photo strip;
		// example: a 2000 px screen with a size of 200 gives 50 + 200 + 280 = 530 px.
		int height_cab=(int)(Utils.getHeightDevice(MenuManager.getMe())* 0.025) + Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe())+(int) (Utils.getHeightDevice(MenuManager.getMe())*0.14);
		View boton_return_other_complex=null;
		// The return row exists only when Utils.isRewards is true, and its 10% device height is
		// added to the header so the photo strip and counters are not squeezed.
		if(Utils.isRewards(MenuManager.getMe())){
			boton_return_other_complex=ObtenerLayoutReturn();
		}
		if(boton_return_other_complex!=null){
			height_cab=height_cab+(int)(Utils.getHeightDevice(MenuManager.getMe())*0.1);
		}
		
		
		
		LinearLayout retorno=new LinearLayout(MenuManager.getMe());
		retorno.setLayoutParams(new LinearLayout.LayoutParams(mMenuDrawer.getMenuView().getWidth(),height_cab));
		retorno.setOrientation(LinearLayout.VERTICAL);
		// The header background is loaded at exactly the container's width and computed height, so
		// the two must be kept in step if either changes.
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), retorno, 2, "BACKGROUND_MENU_USER_ZONE_IMAGE",  Utils.getTamanioImageDownload(1, MenuManager.getMe()), 
			mMenuDrawer.getMenuView().getWidth(), height_cab,0,0);
		
		int margin=0;
		if(boton_return_other_complex!=null){
			retorno.addView(boton_return_other_complex);
		}
		
		// Horizontal strip for photo, name and arrow, 14% of the device height tall and aligned to
		// the left and vertical center.
		LinearLayout linear_general_fotonombre=new LinearLayout(MenuManager.getMe());
		linear_general_fotonombre.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int) (Utils.getHeightDevice(MenuManager.getMe())*0.14)+margin));
		linear_general_fotonombre.setOrientation(LinearLayout.HORIZONTAL);
		linear_general_fotonombre.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
		retorno.addView(linear_general_fotonombre);
		
		LinearLayout linear_foto=new LinearLayout(MenuManager.getMe());
		linear_foto.setLayoutParams(new LinearLayout.LayoutParams((int) (mMenuDrawer.getMenuView().getWidth()*0.30),(int) (Utils.getHeightDevice(MenuManager.getMe())*0.14)+margin));
		linear_foto.setOrientation(LinearLayout.VERTICAL);
		linear_foto.setGravity(Gravity.CENTER);
		linear_general_fotonombre.addView(linear_foto);

		// A new image view and generated id are created on every rebuild, and the id is published
		// in MenuManager.id_photo_actualizar so code elsewhere can find the current photo view by
		// id.
		Imagen_User=new CacheImageView(MenuManager.getMe());
		LinearLayout.LayoutParams lay_img=new LinearLayout.LayoutParams((int) (mMenuDrawer.getMenuView().getWidth()*0.30),LinearLayout.LayoutParams.WRAP_CONTENT);
		int margen_image=(int) (mMenuDrawer.getMenuView().getWidth()*0.03);
		lay_img.setMargins(margen_image, margen_image,margen_image,margen_image);
		Imagen_User.setLayoutParams(lay_img);
		Imagen_User.setAdjustViewBounds(true);
		Imagen_User.setId(Utils.getNumberId());	
		MenuManager.id_photo_actualizar=Imagen_User.getId();
		linear_foto.addView(Imagen_User);
		// Tapping the photo opens the photo options dialog with the user caller constant, passing
		// the same view so the dialog can update it.
		Imagen_User.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialogPhotoUtils.AlertDialogPhoto(v, MenuManager.getMe(), Imagen_User, MenuManager.getMe(), AlertDialogPhotoUtils.CALLING_FROM_USER);				
			}
		});	
		// Pressing multiplies the image by light gray to darken it, and release or cancel
		// multiplies by white, which leaves colors unchanged; returning false lets the click
		// listener above still fire.
		Imagen_User.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) 
              	 	((ImageView) v).setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
              	   
                else if (event.getAction() == MotionEvent.ACTION_UP ||  event.getAction() == MotionEvent.ACTION_CANCEL)
                    ((ImageView) v).setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY); //borrar filtro
					return false;
			}
		});
		
		try{
			// Errors while drawing the user photo are printed and ignored so the rest of the
			// header is still built.
			UtilsPhotoUserFb.pintaImButtonUser(Imagen_User, CacheUtils.obtieneAnchoImageApi("original"),CacheUtils.obtieneAltoImageApi("original"),2);
		}catch(Exception e){e.printStackTrace();}

		LinearLayout linear_nombre=new LinearLayout(MenuManager.getMe());
		linear_nombre.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(int) (Utils.getHeightDevice(MenuManager.getMe())*0.14)+margin));
		linear_nombre.setOrientation(LinearLayout.VERTICAL);
		linear_nombre.setGravity(Gravity.CENTER_VERTICAL);
		linear_general_fotonombre.addView(linear_nombre);
		// The name column is clickable in both the logged-in and login-prompt cases, and both open
		// the user fragment.
		linear_nombre.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LoadFragmentUSER();
			}
		});
		TextView nombre=new TextView(MenuManager.getMe());
		nombre.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		nombre.setGravity(Gravity.CENTER_VERTICAL);
		nombre.setMaxLines(1);
		nombre.setSingleLine();
		nombre.setEllipsize(TextUtils.TruncateAt.END);
		linear_nombre.addView(nombre);
		// CheckNameUser never returns null; it returns "" when the user is not a client of the
		// complex, which selects the login prompt branch below.
		String name_user_actual=CheckNameUser();
		if(name_user_actual!=null&&name_user_actual.length()>0){
			try{ Funciones_Utilidades.Pon_Atributos_texto_Full(name_user_actual,MenuManager.getMe(),"USER_NAME_MENU_USER_ZONE_FONT",nombre,4,Gravity.LEFT|Gravity.CENTER_VERTICAL,0,0,0,0);
				// With a name shown the text is capped at 55% of the menu width to leave room for
				// the arrow column of 15.5%, next to the 30% photo column.
				nombre.setMaxWidth((int) (mMenuDrawer.getMenuView().getWidth()*0.55));
				LinearLayout linear_flecha=new LinearLayout(MenuManager.getMe());
				linear_flecha.setLayoutParams(new LinearLayout.LayoutParams((int) (mMenuDrawer.getMenuView().getWidth()*0.155),LinearLayout.LayoutParams.WRAP_CONTENT));
				linear_flecha.setGravity(Gravity.CENTER);
				linear_general_fotonombre.addView(linear_flecha);
				CacheImageView flecha=new CacheImageView(MenuManager.getMe());
				int margin_flecha=(int) (mMenuDrawer.getMenuView().getWidth()*0.025);
				// The arrow's width is 5% of the device width rather than of the menu width, with
				// a margin of 2.5% of the menu width on the left and twice that on the right.
				LinearLayout.LayoutParams lp_flecha=new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(MenuManager.getMe())*0.05),(int)(Utils.getHeightDevice(MenuManager.getMe())*0.10));
				lp_flecha.setMargins(margin_flecha, 0, margin_flecha*2, 0);
				flecha.setLayoutParams(lp_flecha);
				flecha.setAdjustViewBounds(true);
				linear_flecha.addView(flecha);
				
				// The arrow column opens the user fragment like the name column, so the whole area
				// beside the photo acts as one target.
				linear_flecha.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						LoadFragmentUSER();
					}
				});
				Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),
						flecha, 8, "ARROW_USER_ZONE_IMAGE",Utils.getTamanioImageDownload(1, MenuManager.getMe()),
						(int) (mMenuDrawer.getMenuView().getWidth()*0.1),(int)(mMenuDrawer.getMenuView().getWidth()*0.1),0,0,3);
			}catch(Exception E){}
		
		}else{
			// Without a name there is no arrow column, so the prompt may use up to 65% of the menu
			// width.
			Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"TOUCH_HERE_LOGIN"), MenuManager.getMe(),"TAP_TO_LOGIN_FONT",nombre,4,Gravity.LEFT|Gravity.CENTER_VERTICAL,0,0,0,0);
			nombre.setMaxWidth((int) (mMenuDrawer.getMenuView().getWidth()*0.65));
		}
		
		// Counters row 13% of the device height tall; it is attached to the header before
		// CreaMenuEvent fills it.
		LinearLayout linearbotones=new LinearLayout(MenuManager.getMe());
		linearbotones.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int) (Utils.getHeightDevice(MenuManager.getMe())*0.13)));
		linearbotones.setOrientation(LinearLayout.HORIZONTAL);
		retorno.addView(linearbotones);
		linearbotones.removeAllViews();
		
		// When module 24 is active the row gets three columns including meetme, otherwise only
		// schedule and inbox.
		if(Funciones_Utilidades.GetActiveModule(24,MenuManager.getMe()))
			CreaMenuEvent(linearbotones,true);
		else CreaMenuEvent(linearbotones,false);
		
		return retorno;
	}


	/**************************************************************************************************
	 * Metodo que obtiene el nombre del usuario si es cliente del complejo.
	 * @return String con el nombre del user o vacio.
	 **************************************************************************************************/
	public static String CheckNameUser(){
		String nombre_user="";
		// The name is read only after checkUserIsClientInComplex succeeds, so a logged-in user of
		// another complex also gets "".
		if(MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe())){
			nombre_user=MenuManager.user_info.getname();
		}
		return nombre_user;
	}

	/**************************************************************************************************
	 * Metodo que genera las filas del menu a partir de sus items.
	 * @param items lista de items del menu
	 * @return un layout con todas las filas
	 ****************************************************************************************************/
	public static View fillDataFilasMenu(ArrayList<MenuItem> items)  {
		// Returns a new vertical layout; the caller is responsible for placing it in the menu.
		Log.d("TEMPLATE","ACTUALIZANDO MENU************");
		LinearLayout linearItems = new LinearLayout(MenuManager.getMe());
		linearItems.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		linearItems.setOrientation(LinearLayout.VERTICAL);

		// The header rebuild is posted to the UI thread and so may run after this method returns;
		// it also resets the counters to "0" until they are written again.
		UpdateMenuLateral();

		View view;


		// A null list yields an empty layout without the spinner row, so the scroll-back logic
		// that assumes a first row one normal height tall has nothing to hide.
		if(items!=null){
			// The spinner row always comes first and uses the normal row height, which is the
			// scroll offset the snap-back code uses to hide it.
			View rbactual=ObtenerContenedorUpdate(Utils.getTamanioFilaMenuNormal());
			linearItems.addView(rbactual);
			for(int x=0; x< items.size(); x++){
				MenuItem menuitem= items.get(x);

				// Non-group items become type 1 rows with no container to expand.
				if(!menuitem.isGroup()){
					view=Obtener_Fila(null,0,menuitem,1);
					linearItems.addView(view);
				}else{
					try{
						// tamfila counts the header plus the children; example: a group with 3
						// children gets tamfila 4, so the inner container is 4 normal rows tall
						// while the outer one shows only 1.
						ArrayList<MenuItem> array_items_regions= menuitem.getMenuItemInterno();
						// If getMenuItemInterno returns null, size throws before any container is
						// added and the whole group is skipped by the catch below; a failure later
						// leaves the group partly built.
						int tamanio=array_items_regions.size();
						int tamfila=tamanio+1;

						LinearLayout contenedor_macro = new LinearLayout(MenuManager.getMe());
						// This group container uses the normal row height, which is the height of
						// the group's header and sub-rows.
						// The container is one row tall and clips the inner container, so only the
						// header row shows until the group is expanded.
						contenedor_macro.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
										android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
										Utils.getTamanioFilaMenuNormal()
									));
						contenedor_macro.setOrientation(LinearLayout.VERTICAL);
						linearItems.addView(contenedor_macro);

						LinearLayout contenedor_internos = new LinearLayout(MenuManager.getMe());
						contenedor_internos.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
								android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
								Utils.getTamanioFilaMenuNormal()*tamfila));
						contenedor_internos.setOrientation(LinearLayout.VERTICAL);
						contenedor_macro.addView(contenedor_internos);

						// Only the header receives the outer container and tamfila, which makes
						// its click expand or collapse; children get 0 and therefore act as
						// ordinary navigation rows.
						View rbregions= Obtener_Fila(contenedor_macro,tamfila,menuitem,2);
						contenedor_internos.addView(rbregions);


						for(int g=0; g<array_items_regions.size(); g++){ // RECORREMOS EL ARRAY DE PRIMER NIVEL
							View rbaux= Obtener_Fila(contenedor_macro,0, array_items_regions.get(g),3);
							contenedor_internos.addView(rbaux);
						}

					}catch (Exception e){}
				}
			}
		}

		return linearItems;
	}

	/**************************************************************************************************
	 * Metodo que Obtiene un contenedor con el circulo incluido.
	 * @return un layout con el el circulo dentro
	 **************************************************************************************************/
	public static View ObtenerContenedorUpdate(int altura){
		// Builds the spinner row and replaces Update_Loading, so cambia_updating and
		// paraAnimacionUpdating act on the latest spinner only.
		LinearLayout contenedor=new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams  lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,altura);
		contenedor.setOrientation(LinearLayout.HORIZONTAL);
		contenedor.setGravity(Gravity.CENTER);
		contenedor.setLayoutParams(lp);
		Update_Loading=new CacheImageView( MenuManager.getMe());
		// Padding is twice the template margin and the image height is the row height minus that
		// padding on top and bottom; example: row 120 px with margin 10 gives padding 20 and an 80
		// px image.
		int tamanio_padding=Utils.getTamanioMargenTemplate(MenuManager.getMe())*2;
		int tamanio_real=altura;
		tamanio_real=tamanio_real-(tamanio_padding*2);
		LinearLayout.LayoutParams  lp2=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,tamanio_real);
		lp2.setMargins(tamanio_padding, tamanio_padding, tamanio_padding, tamanio_padding);
		Update_Loading.setLayoutParams(lp2);
		Update_Loading.setAdjustViewBounds(true);
		contenedor.addView(Update_Loading);
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),
			Update_Loading, 8, "SPINNER_MENU_IMAGE",
			Utils.getTamanioImageDownload(1, MenuManager.getMe()),
			tamanio_real,tamanio_real,0,0,3);
		return contenedor;
	}
	/**************************************************************************************************
	 * Metodo que asigna el fondo de cada elemento/fila segun el elemento de la API.
	 * @param clase_FilaBoton_
	 **************************************************************************************************/
	public static void AplicarFondoKey(Clase_FilaBoton_Menu clase_FilaBoton_){
		// Applies the normal, unselected look: separator color, background, text font, arrow image
		// and hidden event overlay; AplicarFondoKeyFoco is its counterpart and both read all keys
		// from the row object.
		clase_FilaBoton_.getId_Separation().setBackgroundColor(
				Funciones_Utilidades.ObtenerColorForKey(MenuManager.getMe(),clase_FilaBoton_.getKey_Line_Separation()));
		Log.d("EXPAND","clase_FilaBoton_Menu.getKey_Fila(): "+clase_FilaBoton_.getKey_Fila());
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),clase_FilaBoton_.getFila(), 2,
			clase_FilaBoton_.getKey_Fila(),Utils.getTamanioImageDownload(1, MenuManager.getMe()),
			clase_FilaBoton_.getAnchura(),clase_FilaBoton_.getAltura(),0,0);
	 	Funciones_Utilidades.Pon_Atributos_texto_Full(clase_FilaBoton_.getTexto_String(),MenuManager.getMe(),clase_FilaBoton_.getKey_Text(),clase_FilaBoton_.getTexto(),
				4,clase_FilaBoton_.getColocation_Text(),
				clase_FilaBoton_.getMargen_Text_Left(),0,0,0);
		// Only group headers are built with an arrow, so for other rows this step is skipped; the
		// arrow is requested square at the row height.
		if(clase_FilaBoton_.getFlecha()!=null)
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),
			clase_FilaBoton_.getFlecha(),8,
					clase_FilaBoton_.getKey_Flecha(),Utils.getTamanioImageDownload(1, MenuManager.getMe()),
					clase_FilaBoton_.getAltura(),clase_FilaBoton_.getAltura(),0,0,3);
		// The overlay is hidden in the normal look and shown again only by AplicarFondoKeyFoco.
		if(clase_FilaBoton_.getEvent_Focus()!=null)
			clase_FilaBoton_.getEvent_Focus().setVisibility(View.INVISIBLE);
	}
	/**************************************************************************************************
	 * Metodo que define que el foco es de la nueva fila.
	 * @param clase_FilaBoton_
	 **************************************************************************************************/
	public static void AplicarFondoKeyFoco(Clase_FilaBoton_Menu clase_FilaBoton_){

		// Uses the row's focus keys and leaves the separator color as it is; group headers share
		// one background and font for both looks, so for them only the arrow changes, from the
		// down image to the up image.
		Log.d("EXPAND","clase_FilaBoton_Menu.getKey_Fila_Foco(): "+clase_FilaBoton_.getKey_Fila_Foco());
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),
			clase_FilaBoton_.getFila(),2,
					clase_FilaBoton_.getKey_Fila_Foco(),Utils.getTamanioImageDownload(1, MenuManager.getMe()),
					clase_FilaBoton_.getAnchura(),clase_FilaBoton_.getAltura(),0,0);
		
		Funciones_Utilidades.Pon_Atributos_texto_Full(clase_FilaBoton_.getTexto_String(),
			MenuManager.getMe(),
			clase_FilaBoton_.getKey_Text_Foco(),
			clase_FilaBoton_.getTexto(),
			4,
			clase_FilaBoton_.getColocation_Text(),
			clase_FilaBoton_.getMargen_Text_Left(),
			0,0,0);
		// The arrow is reloaded with the focus arrow key; for a header this is how the expanded
		// state is shown.
		if(clase_FilaBoton_.getFlecha()!=null)
		Funciones_Utilidades.Obtener_Image_Template_Plus(
			MenuManager.getMe(),
			clase_FilaBoton_.getFlecha(),
			8,
					clase_FilaBoton_.getKey_Flecha_Foco(),
					Utils.getTamanioImageDownload(1, MenuManager.getMe()),
					clase_FilaBoton_.getAltura(),
					clase_FilaBoton_.getAltura(),
					0,0,3);
		
		if(clase_FilaBoton_.getEvent_Focus()!=null){
			Log.d("FOCUS_EVENT","TENEOMOS IMAGEN FOCUS");
			// When the row has an overlay it is made visible and loaded with the selected-event
			// image at the full row size.
			clase_FilaBoton_.getEvent_Focus().setVisibility(View.VISIBLE);
			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),
				clase_FilaBoton_.getEvent_Focus(), 8,
					  "EVENT_SELECTED_MENU_IMAGE",
					  Utils.getTamanioImageDownload(1, MenuManager.getMe()),
					  clase_FilaBoton_.getAnchura(),clase_FilaBoton_.getAltura(),
					  0,0,2);
		}
	}
	/**************************************************************************************************
	 * Metodo que carga el nuevo foco en cada fila.
	 * @param clase_FilaBoton_
	 **************************************************************************************************/
	public static void Load_Foco(Clase_FilaBoton_Menu clase_FilaBoton_){
		// Restores the previously selected row to its normal look first, then applies the focus
		// look to the new one; an error in either step is swallowed.
		try{
			if(Clase_FilaBoton_Menu_Selecionada!=null){
				AplicarFondoKey(Clase_FilaBoton_Menu_Selecionada);
			}
			AplicarFondoKeyFoco(clase_FilaBoton_);
		}catch(Exception e){}
		// The selection is updated even when styling failed, so the next call restores this row;
		// selecting the same row twice leaves it focused, since normal is applied and then focus
		// again.
		Clase_FilaBoton_Menu_Selecionada=clase_FilaBoton_;
	}
	/**************************************************************************************************
	 * Metodo que crea una fila del menu segun su tipo (1 boton, 2 grupo desplegable, 3 subboton).
	 * @param view contenedor del grupo que se despliega, o null
	 * @param tamanio_items numero de filas del grupo
	 * @param menuItem item del menu
	 * @param tipo tipo de fila
	 * @return un layout con la fila
	 **************************************************************************************************/
	public static View Obtener_Fila(View view,final int tamanio_items,Object menuItem,int tipo) {
		// The cast is made only for tipo 1, 2 or 3 and gives null otherwise; getLabel is called on
		// it below for every row, so callers must pass one of those three types.
		final MenuItem menuitemclick=(tipo==2)?(MenuItem)menuItem:(tipo==1)?(MenuItem)menuItem:(tipo==3)?(MenuItem)menuItem:null;

		int align_text=Gravity.LEFT|Gravity.CENTER_VERTICAL;
		// Item types 11 and 12 use the taller extra row height with bottom-aligned text. Every
		// other row resets altura_fila to the normal height. The scroll and group code use the
		// normal height directly, since the spinner row and group rows always have it.
		if((tipo==1)&&(menuitemclick.getItemType()==11||menuitemclick.getItemType()==12)){
			align_text=(Gravity.LEFT|Gravity.BOTTOM);
			altura_fila=Utils.getTamanioFilaMenuExtra();
		}
		else altura_fila=Utils.getTamanioFilaMenuNormal();
		// Each row is returned as a vertical pair: a 1 px separator line on top and the row itself
		// below.
		LinearLayout contenedor_total=new LinearLayout(MenuManager.getMe());
		contenedor_total.setOrientation(LinearLayout.VERTICAL);
		contenedor_total.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
				android.widget.LinearLayout.LayoutParams.WRAP_CONTENT));
		
		LinearLayout id_separation=new LinearLayout(MenuManager.getMe());
		id_separation.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				1));
		// Separator, row and text each get generated ids; the row id is what
		// MenuManager.mActiveViewId stores after a navigation click.
		id_separation.setId(Utils.getNumberId());
		contenedor_total.addView(id_separation);
		
		LinearLayout layoutFila=new LinearLayout(MenuManager.getMe());
		layoutFila.setOrientation(LinearLayout.HORIZONTAL);
		layoutFila.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
				android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
				altura_fila));
		layoutFila.setGravity(Gravity.CENTER);
		layoutFila.setId(Utils.getNumberId());
		Log.d("TEMPLATE","LAYOUTFILA setId: "+layoutFila.getId());
		
		Clase_FilaBoton_Menu clase_filaBoton_=null;
		
		
		final TextView texto=new TextView(MenuManager.getMe());
		android.widget.LinearLayout.LayoutParams lp_text=new android.widget.LinearLayout.LayoutParams(
 				android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
				android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
		texto.setLayoutParams(lp_text);
		texto.setId(Utils.getNumberId());
		Log.d("TEMPLATE","menuitem.getLabel().toUpperCase(): "+menuitemclick.getLabel().toUpperCase());
		switch (tipo) {
			case 1:
				// Type 1 rows are wrapped in a RelativeLayout so the event image, text and side
				// image of type 11 can be layered over one another.
				RelativeLayout layoutFilaCustom = new RelativeLayout(MenuManager.getMe());
				layoutFilaCustom.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
								android.widget.LinearLayout.LayoutParams.MATCH_PARENT,altura_fila));

						if (menuitemclick.getItemType() == 11) {
							int id_event = menuitemclick.getItemId();
							// The event is looked up by the item id in the user sync data; a
							// missing event or one without images leaves the background empty, and
							// only the first image is used.
							final Event evento = FuncionesUserSync.getEventById(MenuManager.getMe(), MenuManager.user_sync_data, String.valueOf(id_event));
							CacheImageView imagen_fondo = new CacheImageView(MenuManager.getMe());
							imagen_fondo.setLayoutParams(new LinearLayout.LayoutParams(mMenuDrawer.getMenuView().getWidth(), altura_fila));
							if(evento!=null &&evento.getimages()!=null&&evento.getimages().size()>0)
									imagen_fondo.setImageById(MenuManager.getMe(),
											String.valueOf(evento.getimages().get(0)), Utils.getTamanoMedianoImage(MenuManager.getMe()),
											mMenuDrawer.getMenuView().getWidth(),
											altura_fila,
											0, true,3,2,0,0,0);
							layoutFilaCustom.addView(imagen_fondo);

							// The text gets a bottom margin of 15% of the row height above the
							// bottom-aligned gravity set earlier; example: a 200 px extra-tall row
							// puts the text 30 px above the bottom edge.
							int margin = (int) (altura_fila * 0.15);
							lp_text.setMargins(0, 0, 0, margin);
							texto.setLayoutParams(lp_text);
							LinearLayout contenedorTexto = new LinearLayout(MenuManager.getMe());
							contenedorTexto.setLayoutParams(new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, altura_fila));
							contenedorTexto.addView(texto);
							layoutFilaCustom.addView(contenedorTexto);

							CacheImageView imagen_lateral = new CacheImageView(MenuManager.getMe());
							imagen_lateral.setLayoutParams(new LinearLayout.LayoutParams(mMenuDrawer.getMenuView().getWidth(), altura_fila));
							layoutFilaCustom.addView(imagen_lateral);
							layoutFila.addView(layoutFilaCustom);

							// Type 11 rows use the event title font for both the normal and the
							// focused look, so only the background changes on selection.
							clase_filaBoton_ = new Clase_FilaBoton_Menu(menuitemclick.getLabel(),
									menuitemclick.getLabelTracking(),
									layoutFila, texto,
									id_separation, null, tipo,
									altura_fila,
									mMenuDrawer.getMenuView().getWidth(), align_text,
									Utils.getTamanioMargenTemplatePorcent(MenuManager.getMe()),
									"MENU_PRIMARY_SECTION_BACKGROUND_IMAGE",
									"EVENT_TITLE_MENU_FONT", null,
									"MENU_PRIMARY_SECTION_BACKGROUND_SELECTED_IMAGE",
									"EVENT_TITLE_MENU_FONT", null,
									"SEPARATION_LINE_SECTIONS_PRIMARY_SECTIONS_COLOR",
									false, false, imagen_lateral,
									1);
									AplicarFondoKey(clase_filaBoton_);

						}else if (menuitemclick.getItemType() != 12) {
								// los items de tipo 12 no generan fila
								layoutFilaCustom.addView(texto);
								layoutFila.addView(layoutFilaCustom);

								clase_filaBoton_=new Clase_FilaBoton_Menu(
										menuitemclick.getLabel(),
										menuitemclick.getLabelTracking(),
										layoutFila,
										texto,id_separation,
										null,tipo,
										altura_fila,
										mMenuDrawer.getMenuView().getWidth(),
										align_text,
										Utils.getTamanioMargenTemplatePorcent(MenuManager.getMe()),
										"MENU_PRIMARY_SECTION_BACKGROUND_IMAGE",
										"MENU_PRIMARY_SECTION_FONT",null,
										"MENU_PRIMARY_SECTION_BACKGROUND_SELECTED_IMAGE",
										"MENU_PRIMARY_SECTION_SELECTED_FONT",null,
										"SEPARATION_LINE_SECTIONS_PRIMARY_SECTIONS_COLOR",
										false,
										false,null,
										1);
								AplicarFondoKey(clase_filaBoton_);
						}
				break;
			case 2:
				// Group header layout: text at 75% of the menu width, then an arrow 8% wide and
				// half the row height tall with margins of 5% and 10%; example: a 600 px menu
				// gives 450 + 30 + 48 + 60 = 588 px.
				layoutFila.addView(texto);
				texto.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
						(int) (mMenuDrawer.getMenuView().getWidth()*0.75),
						android.widget.LinearLayout.LayoutParams.MATCH_PARENT));
				
				CacheImageView flecha=new CacheImageView(MenuManager.getMe());
				int margen_flecha=(int) (mMenuDrawer.getMenuView().getWidth()*0.05);
				android.widget.LinearLayout.LayoutParams lp_flecha=new android.widget.LinearLayout.LayoutParams(
						(int) (mMenuDrawer.getMenuView().getWidth()*0.08), (int) (altura_fila*0.5));
				lp_flecha.setMargins(margen_flecha, 0, margen_flecha*2, 0);
				flecha.setLayoutParams(lp_flecha);
				flecha.setAdjustViewBounds(true);
				layoutFila.addView(flecha);
				clase_filaBoton_=new Clase_FilaBoton_Menu(
						menuitemclick.getLabel(),
						menuitemclick.getLabelTracking(),
						layoutFila,texto,id_separation,
						flecha,tipo,altura_fila,
						mMenuDrawer.getMenuView().getWidth(),
						align_text,
						Utils.getTamanioMargenTemplatePorcent(MenuManager.getMe()),
						"MENU_PRIMARY_SECTION_BACKGROUND_IMAGE",
						"MENU_PRIMARY_SECTION_FONT",
						"MENU_ARROW_DOWN_IMAGE",
						"MENU_PRIMARY_SECTION_BACKGROUND_IMAGE",
						"MENU_PRIMARY_SECTION_FONT",
						"MENU_ARROW_UP_IMAGE",
						"SEPARATION_LINE_SECTIONS_PRIMARY_SECTIONS_COLOR",
						false,
						false,null,2);
				AplicarFondoKey(clase_filaBoton_);
				break;
			case 3:
				// Sub-items are indented by 5% of the menu width and use the secondary section
				// keys, which sets them apart from primary rows.
				lp_text.setMargins((int) (mMenuDrawer.getMenuView().getWidth()*0.05), 0, 0, 0);
				texto.setLayoutParams(lp_text);
				layoutFila.addView(texto);
				
		
				clase_filaBoton_=new Clase_FilaBoton_Menu(
						menuitemclick.getLabel(),
						menuitemclick.getLabelTracking(),
						layoutFila,
						texto,id_separation,
						null,tipo,altura_fila,
						mMenuDrawer.getMenuView().getWidth(),
						align_text,
						Utils.getTamanioMargenTemplatePorcent(MenuManager.getMe()),
						"MENU_SECONDARY_SECTION_BACKGROUND_IMAGE",
						"MENU_SECONDARY_SECTION_FONT",null,
						"MENU_SECONDARY_SECTION_BACKGROUND_SELECTED_IMAGE",
						"MENU_SECONDARY_SECTION_SELECTED_FONT",null,
						"SEPARATION_LINE_SECTIONS_SECONDARY_SECTIONS_COLOR",
												 false,
												false,null,3);
				AplicarFondoKey(clase_filaBoton_);
				break;
			default:
				break;
		}
		contenedor_total.addView(layoutFila);
		// A final copy is needed because the listeners below capture the row object.
		final Clase_FilaBoton_Menu clase_filaBoton=clase_filaBoton_;
		layoutFila.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				// Only group headers have a container and a positive count; every other row takes
				// the navigation branch.
				if((view!=null)&&(tamanio_items>0)){
					try{
						// The container's current height decides the look: exactly one normal row
						// means collapsed, so it is about to expand and gets the focus look with
						// the up arrow; any other height is treated as expanded and gets the
						// normal look.
						if(view.getHeight()==Utils.getTamanioFilaMenuNormal()){
							Log.d("EXPAND","!clase_filaBoton_.isExpand()");
							AplicarFondoKeyFoco(clase_filaBoton);
						}else{
							Log.d("EXPAND","clase_filaBoton_.isExpand()");
							AplicarFondoKey(clase_filaBoton);
						}
						
					}catch(NumberFormatException e){
						e.printStackTrace();
					}
					Log.d("EXPAND","tamanio_items es: "+tamanio_items);
					// Expands to the normal row height * tamanio_items. Example: 4 rows of 100 px
					// reach 400 px, and collapsing returns to 100 px.
					ExpandCollapseLayout.expandOrCollapse_MenuLateral(
						view, Utils.getTamanioFilaMenuNormal()*tamanio_items, Utils.getTamanioFilaMenuNormal());
				}else{
					try{
						Log.d("CUSTOM","menuitemclick.getItemType(): "+ menuitemclick.getItemType());
						// Item type 1 opens a category detail by its CMS module and leaves the
						// drawer as it is; every other type clears the navigation history, runs
						// the item's redirect and then closes the drawer.
						if(menuitemclick.getItemType()==1){
							MenuManager.CargarDetalleCategoria(v,menuitemclick.getCmsModule());
						}else {
							Almacen_Navegacion.Limpiar_Array();
							ItemTypeRedireccionamiento.Cargar_Ventana_Acction_MenuItem(MenuManager.getMe(), menuitemclick);
							// The close is posted to the UI thread, so it runs after the current
							// click handling; the active view id is recorded only when the drawer
							// was actually closed.
							MenuManager.getMe().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									int modo_menu = mMenuDrawer.getDrawerState();
									if ((modo_menu == 8) || (modo_menu == 4)) {
										// si el menu esta abierto o abriendose lo cerramos
										mMenuDrawer.closeMenu();
										MenuManager.mActiveViewId = v.getId();
									}
								}
							});
						}
						// Load_Foco runs after navigation in both branches, so the tapped row ends
						// with the focus look even though the touch listener reset it on release.
						Load_Foco(clase_filaBoton);
					}catch(Exception e){e.printStackTrace();}
				}
			}
		});
		layoutFila.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Type 12 rows have no row object, so they get no touch feedback.
				if (clase_filaBoton == null) {
					return false;
				}
				// Rows with an arrow are left out because their look is driven by expand and
				// collapse; others show focus while pressed or moving and return to normal on
				// release or cancel, and the click that follows the release reapplies focus
				// through Load_Foco.
				if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
					if (clase_filaBoton.getFlecha()==null)
					AplicarFondoKeyFoco(clase_filaBoton);
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					if (clase_filaBoton.getFlecha()==null)
						AplicarFondoKey(clase_filaBoton);
				}
				// Returning false keeps the touch unconsumed so the click listener still receives
				// it.
				return false;
			}
		});
		return contenedor_total;
	}

    /**
     * Adds schedule, an optional meetme column and inbox, with a separator line between
     * neighbours; each column is 33% of the menu width with three columns or 49% with two.
     */
    public static void CreaMenuEvent(LinearLayout contenedor,boolean meetme){
        // Example with a 600 px menu: three columns of 198 px plus two 3 px lines fill exactly 600
        // px, while two columns of 294 px plus one line leave 9 px unused.
        double w_cada_item=(meetme)?0.33:0.49;

        LinearLayout shedule=new LinearLayout(MenuManager.getMe());
        shedule.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
                (int)(mMenuDrawer.getMenuView().getWidth()*w_cada_item),
                LinearLayout.LayoutParams.MATCH_PARENT));
        shedule.setId(Utils.getNumberId());
        shedule.removeAllViews();
        shedule.addView(getLayoutShedule());

        contenedor.addView(shedule);
        contenedor.addView(getViewSeparationLine());

        if(meetme){
            LinearLayout meet=new LinearLayout(MenuManager.getMe());
            meet.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
                    (int)(mMenuDrawer.getMenuView().getWidth()*w_cada_item),
                    LinearLayout.LayoutParams.MATCH_PARENT));
            meet.setId(Utils.getNumberId());
            meet.removeAllViews();
            meet.addView(getLayoutMeetme());

            contenedor.addView(meet);
            contenedor.addView(getViewSeparationLine());
        }

        LinearLayout inbox=new LinearLayout(MenuManager.getMe());
        inbox.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
                (int) (mMenuDrawer.getMenuView().getWidth()*w_cada_item),
                LinearLayout.LayoutParams.MATCH_PARENT));
        inbox.setId(Utils.getNumberId());
        inbox.removeAllViews();
        inbox.addView(getLayoutInbox());

        contenedor.addView(inbox);
    }

	public static View getViewSeparationLine(){
        // The line height follows obtener_tam_letra_Height_S_M_I, the same size used for the
        // counter columns, because espacio is 0.
        int alt =Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe());
        int espacio= (int)(0*1.5);
        alt=alt-espacio;
        LinearLayout layout_line_separation=new LinearLayout(MenuManager.getMe());
        // The line container is 0.5% of the menu width, while the image inside is requested at 1%
        // of the menu width and then shown at 0.5%.
        LinearLayout.LayoutParams lpseparation=new LinearLayout.LayoutParams(
                (int)(mMenuDrawer.getMenuView().getWidth()*0.005),
                LinearLayout.LayoutParams.MATCH_PARENT);
        lpseparation.setMargins(0, 0, 0, 0);
        layout_line_separation.setLayoutParams(lpseparation);
        layout_line_separation.setId(Utils.getNumberId());
        CacheImageView primaryView = new CacheImageView(MenuManager.getMe());
        primaryView.setLayoutParams(new LinearLayout.LayoutParams((int)(mMenuDrawer.getMenuView().getWidth()*0.005),LinearLayout.LayoutParams.WRAP_CONTENT));
        primaryView.setAdjustViewBounds(true);
        layout_line_separation.addView(primaryView);

        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),
                primaryView, 8, "SEPARATION_LINE_SECTIONS_USER_ZONE_IMAGE",
                Utils.getTamanioImageDownload(1, MenuManager.getMe()),
                (int) (mMenuDrawer.getMenuView().getWidth()*0.01),alt,
                0,0,3);
        return layout_line_separation;
    }

    /**
     * Builds the schedule column at the height from obtener_tam_letra_Height_S_M_I, split 30% for
     * the title and 70% for the count; example: a size of 200 gives 60 px and 140 px.
     */
    public static View getLayoutShedule(){
        LinearLayout layout_shedule=new LinearLayout(MenuManager.getMe());
        layout_shedule.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe())));
        layout_shedule.setOrientation(LinearLayout.VERTICAL);

        // Creating the views here replaces the static references, so the setter afterwards writes
        // into this column.
        TexTView_Titulo_Shedule = new TextView(MenuManager.getMe());
        android.widget.LinearLayout.LayoutParams lp_text_shedule_titulo=new android.widget.LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int)(Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe())*0.30));
        TexTView_Titulo_Shedule.setLayoutParams(lp_text_shedule_titulo);
        TexTView_Titulo_Shedule.setGravity(Gravity.BOTTOM);
        TexTView_Titulo_Shedule.setMaxLines(1);
        TexTView_Titulo_Shedule.setSingleLine();
        TexTView_Titulo_Shedule.setEllipsize(TextUtils.TruncateAt.END);
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MY_SCHEDULE"),
                MenuManager.getMe(),
                "MY_SCHEDULE_TEXT_MENU_FONT",
                TexTView_Titulo_Shedule,
                4, Gravity.CENTER,0,0,0,0);
        layout_shedule.addView(TexTView_Titulo_Shedule);

        TexTView_Number_Shedule = new TextView(MenuManager.getMe());
        android.widget.LinearLayout.LayoutParams lp_text_shedule=new android.widget.LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int)(Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe())*0.70));
        TexTView_Number_Shedule.setLayoutParams(lp_text_shedule);
        TexTView_Number_Shedule.setGravity(Gravity.CENTER);
        TexTView_Number_Shedule.setMaxLines(1);
        TexTView_Number_Shedule.setSingleLine();
        TexTView_Number_Shedule.setEllipsize(TextUtils.TruncateAt.END);
        // Only the number is clickable, not the title; the tap closes the drawer before opening
        // fragment 150.
        TexTView_Number_Shedule.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Hide_Menu_Lateral();
                Almacen_Navegacion.muestraFragmentMenu(150, MenuManager.getMe());
            }
        });
        // The count starts as "0" until setNumberShedule writes the real value.
        Funciones_Utilidades.Pon_Atributos_texto_Full("0",
                MenuManager.getMe(),
                "MY_SCHEDULE_NUMBER_MENU_FONT",
                TexTView_Number_Shedule,
                4, Gravity.CENTER,0,0,0,0);
        layout_shedule.addView(TexTView_Number_Shedule);
        return layout_shedule;
    }

    /**
     * Errors are swallowed, so a call made before any header has been built, while the view is
     * still null, has no effect.
     */
    public static void setNumberShedule(String number){
        try{
            Funciones_Utilidades.Pon_Atributos_texto_Full(number,
                    MenuManager.getMe(),
                    "MY_SCHEDULE_NUMBER_MENU_FONT",
                    TexTView_Number_Shedule,
                    4, Gravity.CENTER,0,0,0,0);
        }catch(Exception e){}
    }

    /**
     * Same structure as the schedule column with the inbox keys; tapping the number closes the
     * drawer and opens fragment 21.
     */
    public static View getLayoutInbox(){
        LinearLayout layout_inbox=new LinearLayout(MenuManager.getMe());
        layout_inbox.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe())));
        layout_inbox.setOrientation(LinearLayout.VERTICAL);

        TexTView_Titulo_Inbox = new TextView(MenuManager.getMe());
        android.widget.LinearLayout.LayoutParams lp_text_inbox_titulo=new android.widget.LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int)(Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe())*0.30));
        TexTView_Titulo_Inbox.setLayoutParams(lp_text_inbox_titulo);
        TexTView_Titulo_Inbox.setGravity(Gravity.BOTTOM);
        TexTView_Titulo_Inbox.setMaxLines(1);
        TexTView_Titulo_Inbox.setSingleLine();
        TexTView_Titulo_Inbox.setEllipsize(TextUtils.TruncateAt.END);
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "INBOX"),
                MenuManager.getMe(),
                "INBOX_TEXT_MENU_FONT",
                TexTView_Titulo_Inbox,
                4, Gravity.CENTER,0,0,0,0);
        layout_inbox.addView(TexTView_Titulo_Inbox);

        TexTView_Number_Inbox = new TextView(MenuManager.getMe());
        android.widget.LinearLayout.LayoutParams lp_text_inbox=new android.widget.LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int)(Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe())*0.70));
        TexTView_Number_Inbox.setLayoutParams(lp_text_inbox);
        TexTView_Number_Inbox.setGravity(Gravity.CENTER);
        TexTView_Number_Inbox.setMaxLines(1);
        TexTView_Number_Inbox.setSingleLine();
        TexTView_Number_Inbox.setEllipsize(TextUtils.TruncateAt.END);
        TexTView_Number_Inbox.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Hide_Menu_Lateral();
                Almacen_Navegacion.muestraFragmentMenu(21,MenuManager.getMe());
            }
        });

        Log.i("textinbox", "por 0");

        Funciones_Utilidades.Pon_Atributos_texto_Full("0",
                MenuManager.getMe(),
                "INBOX_NUMBER_MENU_FONT",
                TexTView_Number_Inbox,
                4, Gravity.CENTER,0,0,0,0);
        layout_inbox.addView(TexTView_Number_Inbox);
        return layout_inbox;
    }

    /**
     * Writes into whichever inbox view the latest header build created; failures are ignored.
     */
    public static void setNumberInbox(String number){
        try{
            Log.i("textinbox", "escribe " + number);
            Funciones_Utilidades.Pon_Atributos_texto_Full(number,
                    MenuManager.getMe(),
                    "INBOX_NUMBER_MENU_FONT",
                    TexTView_Number_Inbox,
                    4, Gravity.CENTER,0,0,0,0);
        }catch(Exception e){}
    }

    /**
     * Same structure as the schedule column with the meetme keys; it is built only when
     * CreaMenuEvent is called with meetme true.
     */
    public static View getLayoutMeetme(){
        LinearLayout layout_meet=new LinearLayout(MenuManager.getMe());
        layout_meet.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe())));
        layout_meet.setOrientation(LinearLayout.VERTICAL);

        TexTView_Titulo_Meetme = new TextView(MenuManager.getMe());
        android.widget.LinearLayout.LayoutParams lp_text_meet_titulo=new android.widget.LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int)(Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe())*0.30));
        TexTView_Titulo_Meetme.setLayoutParams(lp_text_meet_titulo);
        TexTView_Titulo_Meetme.setGravity(Gravity.BOTTOM);
        TexTView_Titulo_Meetme.setMaxLines(1);
        TexTView_Titulo_Meetme.setSingleLine();
        TexTView_Titulo_Meetme.setEllipsize(TextUtils.TruncateAt.END);
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MEET_ME"),
                MenuManager.getMe(),
                "MEETME_TEXT_MENU_FONT",
                TexTView_Titulo_Meetme,
                4, Gravity.CENTER,0,0,0,0);
        layout_meet.addView(TexTView_Titulo_Meetme);

        TexTView_Number_Meetme = new TextView(MenuManager.getMe());
        android.widget.LinearLayout.LayoutParams lp_text_meet=new android.widget.LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int)(Utils.obtener_tam_letra_Height_S_M_I(MenuManager.getMe())*0.70));
        TexTView_Number_Meetme.setLayoutParams(lp_text_meet);
        TexTView_Number_Meetme.setGravity(Gravity.CENTER);
        TexTView_Number_Meetme.setMaxLines(1);
        TexTView_Number_Meetme.setSingleLine();
        TexTView_Number_Meetme.setEllipsize(TextUtils.TruncateAt.END);
        TexTView_Number_Meetme.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Hide_Menu_Lateral();
                // The target fragment is chosen by UtilsMeetme.redireccionMeetme at tap time, not
                // fixed when the view is built.
                Almacen_Navegacion.muestraFragmentMenu(UtilsMeetme.redireccionMeetme(MenuManager.getMe()),MenuManager.getMe());
            }
        });
        Funciones_Utilidades.Pon_Atributos_texto_Full("0",
                MenuManager.getMe(),
                "MEETME_NUMBER_MENU_FONT",
                TexTView_Number_Meetme,
                4, Gravity.CENTER,0,0,0,0);
        layout_meet.addView(TexTView_Number_Meetme);
        return layout_meet;
    }

    /**
     * If the meetme column was never built the view is null and the error is swallowed, so the
     * count is dropped.
     */
    public static void setNumberMeetme(String number){
        try{
            Funciones_Utilidades.Pon_Atributos_texto_Full(number,
                    MenuManager.getMe(),
                    "MEETME_NUMBER_MENU_FONT",
                    TexTView_Number_Meetme,
                    4, Gravity.CENTER,0,0,0,0);
        }catch(Exception e){}
    }

	/**************************************************************************************************
	 * Metodo que oculta el menu lateral.
	 **************************************************************************************************/
	public static void Hide_Menu_Lateral(){
		// Closes only in drawer states 8 or 4; unlike most methods here this does not catch
		// errors, so mMenuDrawer must already exist.
		int modo_menu=mMenuDrawer.getDrawerState();
		if((modo_menu==8)||(modo_menu==4)){
			//si el menu esta abierto o abriendose lo cerramos
			mMenuDrawer.closeMenu();
		}
	}

	/***************************************************************************************************
	 * Metodo que limpia las filas del menu y actualiza los contadores de schedule, inbox y meetme.
	 * 
	 * @param jsonarr_actividades JSONARRAY con los datos del menu generados en la APP
	 * @param context
	 ***************************************************************************************************/
	public static void Inicializa_Menu_Lateral(JSONArray jsonarr_actividades, Context context){
		// Errors while clearing are ignored, so this also runs when the row container has not been
		// created.
		try {
			Contendor_Filas_Menu.removeAllViews();
			Contendor_Filas_Menu.removeAllViewsInLayout();
		} catch (Exception e) {}

		Log.d("MENU_LATERAL","nicializa_Menu_Lateral(JSONArray jsonarr_actividades,Context context)(): ");
		JSONObject actividad;
		String texto_mostrar="";
		int tipo_activ=0;
		// The array must be non-null; each entry needs "texto" and "id", and only ids 150, 21 and
		// 24 update a counter while the others are skipped.
		for(int i=0;i<jsonarr_actividades.length();i++){
			try {
				// Each element is re-parsed from its string form into a new JSONObject; if parsing
				// or a field read fails, tipo_activ keeps the previous entry's value and that
				// counter is refreshed once more.
				actividad=new JSONObject(jsonarr_actividades.get(i).toString());
				texto_mostrar=actividad.getString("texto");
				tipo_activ=actividad.getInt("id");

			} catch (JSONException  e) {
				e.printStackTrace();
			}
			if(tipo_activ==150){
				// The favourites check runs before the upcoming count is read, so the number
				// written reflects that check.
				UtilsRefresco.compruebaFavoritosSchedule(MenuManager.getMe());
				if(UtilsSchedule.getNumScheduledUpcoming()!=0){
					setNumberShedule(String.valueOf(UtilsSchedule.getNumScheduledUpcoming()));
					Log.i("textinbox", "inicializamenulateral1 schedule: "+String.valueOf(UtilsSchedule.getNumScheduledUpcoming()));
				}else {
					setNumberShedule("0");
					Log.i("textinbox", "inicializamenulateral2 schedule: "+"0");
				}

				Log.i("textinbox","inicializamenulateral3 schedule: "+texto_mostrar);
			}else {
				if(tipo_activ==21) {
					///RECARGAMOS EN EL MENU LATERAL EL INBOX
					int num_inbox = UtilsRefresco.rellenar_sobre(0, context, 0);
					Log.i("textinbox", "inicializamenulateral1 inbox: " + num_inbox);
					Log.i("textinbox", "inicializamenulateral2 inbox: " + texto_mostrar);

					setNumberInbox(String.valueOf(num_inbox));
				}else{
					if(tipo_activ==24){
						// Reloads the meetme count the same way; this only shows when the meetme
						// column was built.
						int meetme=UtilsRefresco.rellenar_meetme(0,context);
						Log.i("textinbox", "inicializamenulateral1 meetme: " + meetme);
						Log.i("textinbox","inicializamenulateral2 meetme: "+texto_mostrar);

						setNumberMeetme(String.valueOf(meetme));
					}
				}
			}
		}

	}
	/***************************************************************************************************
	 * Metodo que carga el layout de la zona usuario desde el UIThread
	 ****************************************************************************************************/
	public static void UpdateMenuLateral(){
		// Posting to the UI thread lets this be called from any thread; each run discards the old
		// header and builds a new one, which replaces the photo view and the three counter views.
		try{
			MenuManager.getMe().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Log.d("USER_ZONE","CARGANDO INFORMACION DE ZONA USUARIO");
					Zona_User.removeAllViews();
					Zona_User.addView(Obtener_Cabecera_MenuLateral());
				}
			});
		}catch(Exception e){}
		
	}
	/**************************************************************************************************
	 * Metodo que obtiene la imagen de usuario.
	 * @return La instancia de la imagen de usuario.
	 **************************************************************************************************/
	
	public static CacheImageView getImagenUser() {
		// Returns the photo view from the latest header build, or null before the first build.
		return Imagen_User;
	}

	/**************************************************************************************************
	 * Metodo que crea la estructura de la pantalla sin menu lateral visible:
	 *  --------------------------------
	 * |              |                    |
	 * |              |                    |
	 * |  .-          | .- Fragment Layout |
	 * |  
	 * |              |                    |
	 * -------------------------------------
	 ***************************************************************************************************/ 
	public static void InicializarFragmentSinMenuLateral(){
        // The first call has no previous layout, so removeAllViews throws and the error is
        // ignored; the second clear on the new layout does nothing.
        try{
			Layout_Menu_Lateral.removeAllViews();
		}catch(Exception e){}
		Layout_Menu_Lateral =new LinearLayout(MenuManager.getMe());
		try{
			Layout_Menu_Lateral.removeAllViews();
		}catch(Exception e){}
		// The menu layout is 0 by 0 px, and this path creates none of Zona_User,
		// Contendor_Filas_Menu or msv.
		LinearLayout.LayoutParams  lp_layoutlateral=new LinearLayout.LayoutParams(0,0);
		Layout_Menu_Lateral.setLayoutParams(lp_layoutlateral);
		Layout_Menu_Lateral.setOrientation(LinearLayout.VERTICAL);
		Layout_Menu_Lateral.setId(Utils.getNumberId());
		// The drawer is built with mode 0 here and mode 1 in InicializarMenuLateral; its content
		// view must be set before the nav bar lookup below.
		mMenuDrawer = new MenuDrawerManager(MenuManager.getMe(),0);
		mMenuDrawer.setContentView(R.layout.main_sr1);
		mMenuDrawer.getMenuDrawer().setTouchMode(0);
		mMenuDrawer.setMenuViewLayout(Layout_Menu_Lateral);
		// The nav bar is looked up in the main_sr1 layout just set as content, sized to 10% of the
		// device height and then filled by Gestion_Nav_Bar.
		RelativeLayout nav_bar_up=(RelativeLayout) MenuManager.getMe().findViewById(R.id.LayoutMenuSuperior);
		nav_bar_up.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(MenuManager.getMe())*0.1)));
		nav_bar_up.setScrollContainer(false);
		Gestion_Nav_Bar.BuildNavBar(nav_bar_up);
	}
	/**************************************************************************************************
	 * Metodo que crea con la siguiente estructura un menu lateral:
	 *  --------------------------------
	 * |              |                    |
	 * |              | Fragment Layout    |
	 * |  .-          | .-                 |
	 * |   
	 * |              |                    |
	 * -------------------------------------
	 ***************************************************************************************************/ 
	public static void InicializarMenuLateral(){
		// Same setup as InicializarFragmentSinMenuLateral, but the menu layout fills its parent
		// and the user zone and row scroll view are created.
		try{
			Layout_Menu_Lateral.removeAllViews();
		}catch(Exception e){}
		Layout_Menu_Lateral =new LinearLayout(MenuManager.getMe());
		try{
			Layout_Menu_Lateral.removeAllViews();
		}catch(Exception e){}

		LinearLayout.LayoutParams  lp_layoutlateral=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Menu_Lateral.setLayoutParams(lp_layoutlateral);
		Layout_Menu_Lateral.setOrientation(LinearLayout.VERTICAL);
		Layout_Menu_Lateral.setId(Utils.getNumberId());
		mMenuDrawer = new MenuDrawerManager(MenuManager.getMe(),1);
		mMenuDrawer.setContentView(R.layout.main_sr1);
		mMenuDrawer.setMenuViewLayout(Layout_Menu_Lateral);
		RelativeLayout nav_bar_up=(RelativeLayout) MenuManager.getMe().findViewById(R.id.LayoutMenuSuperior);
		nav_bar_up.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(MenuManager.getMe())*0.1)));
		nav_bar_up.setScrollContainer(false);
		 Gestion_Nav_Bar.BuildNavBar(nav_bar_up);
		
		//DETALLES

		Zona_User=new  LinearLayout(MenuManager.getMe());
		Contendor_Filas_Menu=new RadioGroup(MenuManager.getMe());
		Logger.debugEntire("carga menudrawer");

		// scroll propio del menu: al soltar arriba del todo se actualiza el menu
		msv=new MenuScrollView(MenuManager.getMe());
		
		// One-shot listener: it removes itself on the first layout pass, when the menu width is
		// known, then positions the relative views and loads the menu background at menu width by
		// full device height; the SDK check picks the removal method name that exists on each
		// platform level.
		msv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@Override
			@SuppressWarnings("deprecation")
			public void onGlobalLayout() {
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) { msv.getViewTreeObserver().removeGlobalOnLayoutListener(this); } 
				else { msv.getViewTreeObserver().removeOnGlobalLayoutListener(this); } 
				MenuManager.coloca_relativesOnMainThread(MenuManager.getMe());
				Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),Layout_Menu_Lateral,  2,  "MENU_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()),
					mMenuDrawer.getMenuView().getWidth(),Utils.getHeightDevice(MenuManager.getMe()),0,0);
			}
			
		});
		// Invalidates the drawer on every scroll change so it redraws together with the list.
		msv.setOnScrollChangedListener(new MenuScrollView.OnScrollChangedListener() {
			
			@Override
			public void onScrollChanged() {
				mMenuDrawer.getMenuDrawer().invalidate();
			}
		});

		msv.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Decides on release: at scrollY 0 a refresh, with scrollY below one normal row a
				// delayed snap back, and otherwise nothing is consumed.
				int scrollviewCeil=msv.getScrollY();
				// The spinner row is the first child of the list, and at rest the list sits
				// scrolled down by one normal row so that row is hidden. Releasing the finger at
				// scrollY 0 means the user pulled it fully into view, and that starts a refresh.
				// Returning true consumes the event so the scroll view does not act on this
				// release.
				if((event.getAction()==MotionEvent.ACTION_UP ||event.getAction()==MotionEvent.ACTION_CANCEL)&&scrollviewCeil==0){
					if(scrollviewCeil==0){
						///COSAS A HACER PARA ACTUALIZAR MENU
						if(Funciones_aux.NoHayConexion(MenuManager.getMe())) colocaScroll();
						else {
							// The spinner starts turning and flag_por_create_y_update is set
							// before the home reload, which stops hiloDelayGoFirstPosition from
							// starting a second reload.
							cambia_updating(1,1);
							MenuManager.flag_por_create_y_update = true;
							///RECARGO CONTENIDO HOME
							MenuManager.funcion_resume_home();
							try {
								// Counter refresh failures are printed and ignored so the scroll
								// is still put back.
								UtilsRefresco.marcaUpdateScheduleInbox(MenuManager.clase_home);
								UtilsRefresco.checkUpdateScheduleInboxMeetme(MenuManager.getMe());
							}catch (Exception e){
								e.printStackTrace();
							}
							colocaScroll();

						}
					}
					return true;
				}else{
					// Example: with 120 px rows, a release at scrollY 40 is consumed and the list
					// later snaps to 120.
					if((event.getAction()==MotionEvent.ACTION_UP ||event.getAction()==MotionEvent.ACTION_CANCEL)&&scrollviewCeil<Utils.getTamanioFilaMenuNormal()) {
						hiloDelayGoFirstPosition();
						return true;
					}
				}
				return false;
			}
		});
		// The user zone sits above the scroll view, so only the rows scroll and the header stays
		// fixed.
		Layout_Menu_Lateral.addView(Zona_User);
		msv.addView(Contendor_Filas_Menu);
		Layout_Menu_Lateral.addView(msv);
	}

	/**************************************************************************************************
	 * Metodo que cierra el menu lateral y define el id del botón que justifica su cierre
	 *  @param view
	 **************************************************************************************************/
	public static void cierra_menu(View view) {
		// Records the view that triggered the close on both the drawer and MenuManager, so
		// ActivarAnimationMenu can find it again by id.
		mMenuDrawer.setActiveView(view);
		mMenuDrawer.closeMenu(true);
		MenuManager.mActiveViewId = view.getId();
	}

	/**************************************************************************************************
	 * Metodo que activa la animacion del menu lateral.
	 **************************************************************************************************/
	public static void ActivarAnimationMenu(){
		// If no view with the stored id exists, findViewById returns null and the active view is
		// left unchanged.
		LinearLayout actual=(LinearLayout) MenuManager.getMe().findViewById(MenuManager.mActiveViewId);
		if(actual!=null)
		mMenuDrawer.setActiveView(actual);
		//guarda que se muestre el menu lateral la primera vez

		SharedPreferences user_data = MenuManager.userData;
		// The peek runs only while the stored value is 0; it is set to 1 and committed
		// synchronously before peeking, so later calls skip it, and any other stored value does
		// nothing.
		int test_peek = user_data.getInt("peek_animation_menu", 0);
		switch (test_peek) {
		case 0:
			SharedPreferences.Editor editor = user_data.edit();
			editor.putInt("peek_animation_menu", 1);
			editor.commit();
			mMenuDrawer.getMenuDrawer().setPeekDelays(1500L, 1000000L, 2000);
			mMenuDrawer.getMenuDrawer().peekDrawer();
			break;
		}
	}
	/**************************************************************************************************
	 * Metodo que coloca el scroll del menu lateral si esta por encima de la primera fila.
	 **************************************************************************************************/
	public static void colocaScroll(){
			try{
				// Only schedules the delayed snap when the spinner row is at least partly visible;
				// errors are printed.
				if(msv.getScrollY()<Utils.getTamanioFilaMenuNormal()){
					hiloDelayGoFirstPosition3();
				}
			}catch(Exception e){
				e.printStackTrace();
			}
	}
	/**************************************************************************************************
	 * Metodo que coloca el scroll del menu lateral.
	 **************************************************************************************************/
	public static void hiloDelayGoFirstPosition3() {
		// Skipped only when both position flags are set; the Handler is created when the Runnable
		// is built, on the calling thread, so that thread needs a Looper and the delayed task runs
		// on that thread's queue.
		if(!MenuManager.flag_hilo_posicion_corriendo2||!MenuManager.flag_hilo_posicion_corriendo){
		MenuManager.getMe().runOnUiThread(new Runnable() {
			private Handler handler=new Handler();	
			@Override
			public void run() {
				MenuManager.flag_hilo_posicion_corriendo2=true;
                 handler.postDelayed(new Runnable() {
               	  @Override
                     public void run() {
               			  // Checks again after the delay, since the user may have scrolled
               			  // meanwhile, and always clears flag 2 afterwards.
               			  if(msv.getScrollY()<Utils.getTamanioFilaMenuNormal()){
							  msv.scrollTo(0, Utils.getTamanioFilaMenuNormal());
						  }
               		 MenuManager.flag_hilo_posicion_corriendo2=false;
                 }
           }, MenuManager.PERIODO_COLOCA_MENU_UPDATE2);
			}
		});
		}
	}
	
	/**************************************************************************************************
	 * Metodo que finaliza la animacion de actualizacion.
	 **************************************************************************************************/
    public static void paraAnimacionUpdating(){
        // Stops the spinner on the UI thread; errors in the post or in clearing are printed.
        try{
            MenuManager.getMe().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                	try{
	                    Update_Loading.clearAnimation();
						Log.i("viene desde", "paraAnimacionUpdating");
                	}catch(Exception e){
                		e.printStackTrace();
                	}

                }
            });
        }catch (Exception e){

            e.printStackTrace();
        }

    }
/**************************************************************************************************
	 * Metodo que cambia el estado de actualizacion
	 * @param mEstado 0 para parar la animacion, otro valor para iniciarla
	 **************************************************************************************************/
	public static void cambia_updating(int mEstado,int yo) {
		Log.i("viene desde", "desde " +yo);
		Log.i("intenta cambio update", mEstado + " ");
		try{
			Log.i("cambia update", mEstado + " ");
			// State 0 stops the rotation; this clearAnimation runs on the calling thread, not
			// posted like the start below.
			if (mEstado == 0) {
				try {
					Update_Loading.clearAnimation();
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					// After a login sync return (type 1) the list is also snapped to hide the
					// spinner row and the type is reset to 0; otherwise only a layout pass is
					// requested.
					if(MenuManager.tipo_retorno_login_sync==1){
						if(msv.getScrollY()<Utils.getTamanioFilaMenuNormal()){
                            MenuManager.getMe().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    msv.scrollTo(0, Utils.getTamanioFilaMenuNormal());
                                    msv.requestLayout();
                                }
                            });
						}
						MenuManager.tipo_retorno_login_sync = 0;
					}else{
						msv.requestLayout();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				// Any nonzero state starts a new endless linear rotation around the image centre,
				// one turn every 1200 ms; the second parameter is only logged.
				MenuManager.getMe().runOnUiThread(new Runnable() {
					@Override
					public void run() {
                        Log.d("ROTACION","ROTANDO");
						RotateAnimation getRotation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
						getRotation.setInterpolator(new LinearInterpolator());
						getRotation.setRepeatCount(Animation.INFINITE);
						getRotation.setDuration(1200l);
						Update_Loading.startAnimation(getRotation);
					}
				});
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Unlike the rest of the class this method is not static, so it needs an instance; it stops
	 * the spinner and then re-hides it, both on the UI thread.
	 */
	public void colocaScrollMainThread(){
		MenuManager.getMe().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	try{
                	cambia_updating(0, 0);
                	colocaScroll();
            	}catch(Exception e){
            		e.printStackTrace();
            	}
            }
        });
	}
	 /**
     * Metodo que pone un timeout antes de generar el regreso del menu a su primera posicion.
     */
	public static void hiloDelayGoFirstPosition() {

		// The flag allows only one pending snap at a time; the Handler is created on the calling
		// thread, so that thread needs a Looper.
		Log.i("flag_hilo_posicion_corriendo actualiza", MenuManager.flag_hilo_posicion_corriendo+" ");
		if(!MenuManager.flag_hilo_posicion_corriendo){
			MenuManager.getMe().runOnUiThread(new Runnable() {
				private Handler handler=new Handler();	
				@Override
				public void run() {
					MenuManager.flag_hilo_posicion_corriendo=true;
	                 handler.postDelayed(new Runnable() {
	               	  @Override
	                     public void run() {
	               			  // The list is only moved when the spinner row is at least partly
	               			  // visible. Example: with a 120 px spinner row and scrollY 40, the list
	               			  // jumps to 120.
	               			  if(msv.getScrollY()<Utils.getTamanioFilaMenuNormal()){
								  msv.scrollTo(0, Utils.getTamanioFilaMenuNormal());
								  // ScrollView clamps scrollTo to its content, so scrollY stays 0
								  // only when the list cannot scroll; then a home reload is
								  // started once, guarded by flag_por_create_y_update.
								  if(msv.getScrollY()==0){
									  if(!MenuManager.flag_por_create_y_update){
										  MenuManager.flag_por_create_y_update=true;
										  Log.i("funcion_resume_home", "funcion_resume_home1");
										  MenuManager.funcion_resume_home();
										}
								   }
                              }

	               		 // The flag is cleared whether or not a snap happened, so the next release
	               		 // can schedule again.
	               		 MenuManager.flag_hilo_posicion_corriendo=false;
	                 }
	           }, MenuManager.PERIODO_COLOCA_MENU_UPDATE);
				}
			});
		}
	}

	/**
	 * Marks that hotel sync data changed; the flag is consumed by actualizaMenuLateral.
	 */
	public static void setUpdateHotelSyncMenuLateral(boolean update){
		update_flag_menulateral_hotel_sync=update;
	}
	/**
	 * Marks that user sync data changed; the flag is consumed by actualizaMenuLateral.
	 */
	public static void setUpdateUserSyncMenuLateral(boolean update){
		update_flag_menulateral_user_sync=update;
	}
	public static void actualizaMenuLateral(){
		try{
			// Relayout happens only for the side-menu template and only if either sync flag is
			// set; errors are printed.
			if(TemplateType.esMenuLateral()&&(update_flag_menulateral_user_sync||update_flag_menulateral_hotel_sync)){
				MenuManager.coloca_relativesOnMainThread(MenuManager.getMe());
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		// Both flags are cleared even when no relayout ran or it failed, so each change triggers
		// at most one relayout.
		update_flag_menulateral_hotel_sync=false;
		update_flag_menulateral_user_sync=false;

		// For the side-menu template the spinner is stopped whether or not anything was updated.
		if(TemplateType.esMenuLateral()){
			paraAnimacionUpdating();
		}
	}

	
}
