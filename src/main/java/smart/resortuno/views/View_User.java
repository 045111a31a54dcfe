/*
 * Builds the Android views for the user area: a header with the user's photo, name, room and stay
 * dates; section headers; navigation rows with unread-count badges; checkbox rows; profile data
 * rows; and the action buttons (view other resorts, log out, save data, Facebook sync), plus
 * variants for a "parques" form. Every builder is static and returns a styled container. The
 * containers, text views and cached images come from Utils_componets_View using template keys, and
 * most sizes are derived from Utils.getWidthDevice and the row height passed in. Shared state is
 * read from MenuManager: the current activity, user_info and establishment. Data rows and save
 * buttons are tied together by view ids and tags that the caller passes to both. Each save click
 * handler finds those views in the current activity, reads the name text and the date, country,
 * gender and companion values from the views' tags, and calls a FuncionesUser save service.
 */
package smart.resortuno.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.dialogs.AlertDialogPhotoUtils;
import smart.resortuno.dialogs.UtilsPhotoUserFb;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.generalFunction.CheckRoom;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.CacheUtils;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesUser;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.User_Establishments;
import smart.resortuno.social.FacebookSyncDialogFragment;
import smart.resortuno.tools.Funciones_aux;

/**
 * Has no instance state; every member is static, and the only mutable fields are the margin
 * fractions and cacheimageview_icon.
 */
public class View_User{

	/**
	 * Row kinds passed as type_fila to getView_File_Seccion_Activity; each value picks the icon,
	 * label, click action and optional badge for one row of the user page, and ACTIVITY_SOCIAL
	 * also switches that row to a two-line label.
	 */
	public static final int ACTIVITY_SHEDULE = 0;
	public static final int ACTIVITY_INBOX = 1;
	public static final int ACTIVITY_MEETME = 2;
	public static final int ACTIVITY_MY_PROFILE = 3;
	public static final int ACTIVITY_SOCIAL = 4;
	public static final int ACTIVITY_ALERT = 5;
	
	/**
	 * These values continue the same switch; LANGUAGE, TERMS_CONDITIONS, COOKIES and CGC set no
	 * icon key, so their icon column is set to GONE.
	 */
	public static final int ACTIVITY_REQUESTS = 6;
	public static final int ACTIVITY_LANGUAGE = 7;
	public static final int ACTIVITY_TERMS_CONDITIONS = 8;
	public static final int ACTIVITY_COOKIES = 9;
	public static final int ACTIVITY_CGC = 10;
	
	
	/**
	 * Fraction of the device width used as the side margin by all builders: 1080 * 0.05 gives 54
	 * px, and half of it (27 px) is the small inner margin. Being static and non-final, a change
	 * here affects every row built afterwards.
	 */
	static float margen_lateral_porcent = 0.05f;
	/**
	 * Right margin beside the header photo as a fraction of the width: 1080 * 0.03 = 32.4, which
	 * becomes 32 px after the int cast.
	 */
	static float margen_lateral_imagen_right = 0.03f;
	/**
	 * Fraction of a header row's height kept as bottom margin under the title: a 100 px row leaves
	 * an 80 px text area with 20 px below it.
	 */
	static float margen_alto_cabecera_seccion = 0.2f;
	
	/**
	 * Kinds of profile data rows passed as type_data to getView_Normal_Fila_Data and the Parques
	 * builders; they choose the label and font keys and which alert a tap launches, while ROOM and
	 * NAME rows do nothing when tapped.
	 */
	public static final int TYPE_FILA_ROOM = 0;
	public static final int TYPE_FILA_NAME = 1;
	public static final int TYPE_FILA_BIRTHDAY = 2;
	public static final int TYPE_FILA_COUNTRY = 3;
	public static final int TYPE_FILA_GENDER = 4;
	public static final int TYPE_FILA_COME_WITH = 5;
	
	/**
	 * Image view of the most recent photo row built by getView_Fila_Photo_Data; that row's click
	 * handler reads this field at tap time, so it always acts on whichever photo row was built
	 * last.
	 */
	public static CacheImageView cacheimageview_icon;
	
	/**
	 * Builds the user header row: a square photo on the left and, to its right, a name line above
	 * a data box. Users who are clients in the complex get their room and check-in/check-out dates
	 * in the box; other users get a login button instead. photo_clikable is checked only when the
	 * photo is tapped. Any exception during construction is swallowed and the container is
	 * returned with whatever had been added.
	 */
	public static View getView_Cabecera_Photo_User(final Context context, int tamanio_fila, final boolean photo_clikable){
		
		// Worked example with a 1080 px device and tamanio_fila 300: side margin 54, half margin
		// 27, right margin 32, photo 300 - 108 = 192, name line height 76 (192 * 0.4), ziom width
		// 38 and ziom margin 19.
		int margen_lateral_izq_porcent = (int) ((Utils.getWidthDevice( MenuManager.getMe() ))*margen_lateral_porcent); 
		int margen_izq_porcent = (int) ((Utils.getWidthDevice( MenuManager.getMe() ))*((margen_lateral_porcent)/2)); // deja la mitad fuera y a la otra mitad un margen pequeño
		int margen_derecho_porcent = (int) ((Utils.getWidthDevice( MenuManager.getMe() ))*margen_lateral_imagen_right);
		
		// The photo is square: the row height minus the side margin twice, matching the top and
		// bottom margins of its frame so it sits centred in the row (54 + 192 + 54 = 300).
		int tamanio_imagen_icon_user = tamanio_fila - (margen_lateral_izq_porcent*2);
		int margen_imagen_porcent = (int) (tamanio_imagen_icon_user*0.4);
		
		int ancho_imagen_ziom = margen_imagen_porcent/2;
		int margen_ziom = ancho_imagen_ziom/2;
		
		int margen_izquierdo_datos = (margen_lateral_izq_porcent) + margen_izq_porcent;
		
		// Width left for the name and data column after the left margins, photo, right margin and
		// ziom allowance: in the example 1080 - (81 + 32 + 192 + 38 + 19) = 718 px.
		int ancho_restante_ancho_ziom = (Utils.getWidthDevice(MenuManager.getMe())) - (margen_izquierdo_datos + margen_derecho_porcent + tamanio_imagen_icon_user + ancho_imagen_ziom+margen_ziom);
		
		// The data box takes the photo height minus the name line: 192 - 76 = 116 px, so name line
		// plus box line up with the photo.
		int alto_cuadro_datos = tamanio_imagen_icon_user-margen_imagen_porcent;
		
		// contenedor
		LinearLayout contenedor_imagen_ziom = (LinearLayout) Utils_componets_View.getView_Key(0, context,
				Utils.getWidthDevice(MenuManager.getMe()), tamanio_fila, "USER_PAGE_LIST_CELL_BACKGROUND_IMAGE", 3);
		
		
		// Everything after the background container is inside this try, so a failure in any lookup
		// (user info, template, dates) still returns at least the bare background row instead of
		// throwing to the caller.
		try{
			LinearLayout  layout_imagenes = (LinearLayout)	Utils_componets_View.getView_Margen(8, context, 
					Utils.getWidthDevice(MenuManager.getMe())-margen_izquierdo_datos, tamanio_fila, margen_lateral_izq_porcent, 0, margen_izq_porcent, 0);
			contenedor_imagen_ziom.addView(layout_imagenes);
			
				
			LinearLayout layout_row_icon_user = (LinearLayout)	Utils_componets_View.getView_Margen(8, context, 
					tamanio_imagen_icon_user,tamanio_imagen_icon_user, 0, margen_lateral_izq_porcent, margen_derecho_porcent, margen_lateral_izq_porcent);
			layout_imagenes.addView(layout_row_icon_user);
			
			// Foto icon user
			final CacheImageView cacheimageview_imagen = (CacheImageView)Utils_componets_View.getView(4, context, tamanio_imagen_icon_user, tamanio_imagen_icon_user);
			// A fresh id is generated and stored in MenuManager.id_photo_actualizar, so that id
			// always refers to the most recently built photo view, here or in
			// getView_Fila_Photo_Data.
			cacheimageview_imagen.setId(Utils.getNumberId());
			MenuManager.id_photo_actualizar = cacheimageview_imagen.getId();
			layout_row_icon_user.addView(cacheimageview_imagen);
			
			LinearLayout layout_row_datos_user = (LinearLayout)	Utils_componets_View.getView_Margen(0, context, 
					ancho_restante_ancho_ziom, tamanio_imagen_icon_user, 0, margen_lateral_izq_porcent, 0, margen_lateral_izq_porcent);
			layout_imagenes.addView(layout_row_datos_user);
			
			LinearLayout layout_cuadro_cabecera_user = (LinearLayout)	Utils_componets_View.getView(8, context, 
					ancho_restante_ancho_ziom, margen_imagen_porcent);
			
			layout_row_datos_user.addView(layout_cuadro_cabecera_user);
			
			////////////////////////////////////
			// Nombre usuario
			boolean isClienteInComplex = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());

				//////////////////////////////////////////
				// Si esta dentro del complejo pilla el nombre del usuario
				//////////////////////////////////////////////
			
			if (isClienteInComplex == true){
				// Clients in the complex see their own name, capped at the data column width (718
				// px in the example) so a long name cannot run past the row.
				String name = MenuManager.user_info.getname();
				TextView title_celd_Texto = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,name,
						LinearLayout.LayoutParams.WRAP_CONTENT, margen_imagen_porcent, null,
						-1, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT,  "USER_PAGE_LIST_USER_NAME_FONT",Gravity.CENTER_VERTICAL | Gravity.LEFT,1,true);
				title_celd_Texto.setMaxWidth(ancho_restante_ancho_ziom);
				
				layout_cuadro_cabecera_user.addView(title_celd_Texto);
				
			}else{
				// Not a client: starts from the localized USER_NOT_LOGGED text, then uses the
				// NormeRex name when CheckRoom reports that case, otherwise the user's name when
				// Utils.isStayFree holds; if neither applies the not-logged text stays.
				String name = Funciones_Utilidades.Obtener_String_Key(context, "USER_NOT_LOGGED");
				if (CheckRoom.isUerNormeRex(context)){
					name = CheckRoom.getNameNormeRex(context);
				}else if(Utils.isStayFree(context)){
					name = MenuManager.user_info.getname();
				}
				
				TextView title_celd_Texto = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,
						name, LinearLayout.LayoutParams.WRAP_CONTENT, margen_imagen_porcent, null,
						-1, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT,  "USER_PAGE_LIST_USER_NAME_FONT",Gravity.CENTER_VERTICAL | Gravity.LEFT,1,true);
				title_celd_Texto.setMaxWidth(ancho_restante_ancho_ziom);
				
				layout_cuadro_cabecera_user.addView(title_celd_Texto); // no está logueado en el servicio
			}
			///////////////////
			// Nombre usuario
			//////////////////////////////////
			
			
			/////////////////////////////////
			// cuadro que agrupa la fecha y la zona
			/////////////////////////////
			
			LinearLayout cuadro_datos_user = (LinearLayout)	Utils_componets_View.getView(8, context, 
					ancho_restante_ancho_ziom, alto_cuadro_datos);
			
			layout_row_datos_user.addView(cuadro_datos_user);
			/////////////////////////////////////////
			if (isClienteInComplex == true){
				/////////////////////////////////////////////////
				// Cuadro que agrupa la zona del usuario
				////////////////////////////////
				LinearLayout cuadro_zona_user = (LinearLayout)	Utils_componets_View.getView(8, context, 
						ancho_restante_ancho_ziom/2, alto_cuadro_datos,Gravity.BOTTOM | Gravity.LEFT);
				
				cuadro_datos_user.addView(cuadro_zona_user);
				
				//////////////////////////////////////////
				// Si esta dentro del complejo pilla la zona del usuario
				//////////////////////////////////////////////
				
				String user_Room = null;
				// The room comes from the user's entry for the current establishment id inside the
				// original user JSON; a missing entry or a missing room leaves user_Room null, and
				// then the room icon and text are not added.
				User_Establishments user_establishmets = Funciones_Utilidades.getInfoUserEstablisment(MenuManager.user_info.getjson_user_original(), Funciones_Utilidades.getEstablishmentId());
				if (user_establishmets != null && user_establishmets.getUser_Room() != null){
					user_Room = user_establishmets.getUser_Room();
				}
				
				if (user_Room != null){
				
					// The room icon and room text are half the data box height: 116 / 2 = 58 px in
					// the example; the icon gets ziom margin as its offset.
					int tamanio_imagen_zona = alto_cuadro_datos/2;
					CacheImageView image_view_zona = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context, tamanio_imagen_zona,
							tamanio_imagen_zona, "KEY_ROOM_ZONE_IMAGE", 10,
							margen_ziom, 0, 0, 0,Gravity.CENTER_VERTICAL | Gravity.LEFT);
					cuadro_zona_user.addView(image_view_zona);
					
					TextView title_celd_Texto = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,
							user_Room, LinearLayout.LayoutParams.WRAP_CONTENT, tamanio_imagen_zona, null,
							-1, 2, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT,  "USER_ROOM_MENU_USER_ZONE_FONT",Gravity.CENTER_VERTICAL | Gravity.LEFT,1,true);
					cuadro_zona_user.addView(title_celd_Texto);
				}
				
				LinearLayout cuadro_fecha_user = (LinearLayout)	Utils_componets_View.getView(8, context, 
						LinearLayout.LayoutParams.MATCH_PARENT, alto_cuadro_datos,Gravity.BOTTOM | Gravity.LEFT);
			
				cuadro_datos_user.addView(cuadro_fecha_user);
				

				
				//////////////////////////////////////////
				// Si esta dentro del complejo pillas las fechas
				//////////////////////////////////////////////
				
				
				int posicionCompleja = Funciones.getEstablecimientoActual(context);
				
				// Both dates are read for the establishment position from
				// Funciones.getEstablecimientoActual; the date block is added only when both pass
				// Utils.checkStr, so a stay with one date missing shows the room alone.
				String checkoutUserDay = MenuManager.user_info.getUser_checkout(posicionCompleja);

				String checkinUserDay = MenuManager.user_info.getUser_checkin(posicionCompleja);
				
				if (Utils.checkStr(checkoutUserDay) && Utils.checkStr(checkinUserDay)){
					
					Logger.debugSR1_Full("NEW_USER","checkoutUserDay: "+checkoutUserDay, "");
					Logger.debugSR1_Full("NEW_USER","checkinUserDay: "+checkinUserDay, "");
					// The date block gets 80% of half the data column and 80% of the box height,
					// with the other 20% of half the column as its left margin: 718 / 2 = 359, so
					// width 287, margin 71 and height 92.
					View view_available_booking_modulo = getLayoutCheck_Date(context, (int) ((ancho_restante_ancho_ziom /2)*0.8),
							(int) (alto_cuadro_datos*0.8),
							checkinUserDay, checkoutUserDay, margen_ziom, 
							(int) ((ancho_restante_ancho_ziom /2)*0.2));
					cuadro_fecha_user.addView(view_available_booking_modulo);
					
				}
					
			}else{
				
				// Login button for users who are not clients: 10% of the box height above and
				// below, so a 116 px box gives an 11 px margin and a 94 px button.
				int margen_boton = (int) (alto_cuadro_datos*0.1);
				int alto_boton = alto_cuadro_datos-(margen_boton*2);
				
				// The button pieces scale from 40% of the data column, 287 px in the example: the
				// lock area is 86 px (30%) and the arrow area 71 px (25%), each icon drawn at half
				// its area's width.
				double ancho_base_boton = (int) (ancho_restante_ancho_ziom*0.4);
				int ancho_imagen = (int) (0.3*ancho_base_boton);
				int ancho_imagen2 = (int) (ancho_base_boton*0.25);
				
				//cuadro principal para el boton
				LinearLayout cuadro_boton = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(8, context, 
						LinearLayout.LayoutParams.WRAP_CONTENT, alto_boton, "USER_PAGE_LIST_LOGIN_BUTTON_BACKGROUND_IMAGE", 5,
						0, margen_boton, 0, margen_boton,Gravity.CENTER_VERTICAL | Gravity.LEFT);
				cuadro_datos_user.addView(cuadro_boton);
				
			
				// Obtiene el boton que tiene la imagen
				LinearLayout layout_imagen_boton =  (LinearLayout) Utils_componets_View.getView(0, context, 
						ancho_imagen,alto_boton,Gravity.CENTER);
				cuadro_boton.addView(layout_imagen_boton);
				
				CacheImageView image_view_icon_add_accion= (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4,  context,ancho_imagen/2, alto_boton, "USER_PAGE_LIST_LOGIN_BUTTON_LOCK_IMAGE", 10,
						0, 0, 0, 0,Gravity.CENTER);
				layout_imagen_boton.addView(image_view_icon_add_accion);
				
				// Obtiene el boton que tiene texto
				LinearLayout layout_texto_boton =  (LinearLayout) Utils_componets_View.getView(0, context, 
						LinearLayout.LayoutParams.WRAP_CONTENT, alto_boton);
				cuadro_boton.addView(layout_texto_boton);
				
				TextView title_celd_Texto = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,
					Funciones_Utilidades.Obtener_String_Key(context, "LOGIN"),LinearLayout.LayoutParams.WRAP_CONTENT, alto_boton, null,
					-1, 1, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT,  "USER_PAGE_LOGIN_BUTTON_FONT",Gravity.CENTER_VERTICAL | Gravity.LEFT,1,true);
			
				// Caps the login label at 60% of the device width; if this throws, the exception
				// is ignored and the label is still added.
				try {
					title_celd_Texto.setMaxWidth((int) (Utils.getWidthDevice(context)*0.6));
					
				} catch (Exception e) {
				}
				
				layout_texto_boton.addView(title_celd_Texto);
				
				// Obtiene el boton que tiene la imagen2
				LinearLayout layout_imagen_boton2 =  (LinearLayout) Utils_componets_View.getView(0, context, 
						ancho_imagen2,alto_boton,Gravity.CENTER);
				cuadro_boton.addView(layout_imagen_boton2);
				
				CacheImageView image_view_icon_add_accion2= (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4,  context,ancho_imagen2/2, alto_boton, "USER_PAGE_LIST_LOGIN_BUTTON_ARROW_IMAGE", 10,
						0, 0, 0, 0,Gravity.CENTER);
				layout_imagen_boton2.addView(image_view_icon_add_accion2);
				
				
				// A tap anywhere on the button box, not just on its text, starts the login flow
				// through FuncionesUser.aIniciarSession.
				cuadro_boton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						FuncionesUser.aIniciarSession();
					}
				});
			

			}
			
			// When Utils.isAppNoLogin holds, no user photo is requested and no tap handler is set,
			// so the photo view stays as created.
			if (!Utils.isAppNoLogin(context)){
				try{
					// The view is hidden before the user photo is requested; a failure here is
					// printed and does not stop the tap handler below from being attached.
					cacheimageview_imagen.setVisibility(View.INVISIBLE);
					//pinta la imagen con las dimensiones del padre y un margen en porcentaje
					UtilsPhotoUserFb.pintaImButtonUser(cacheimageview_imagen, CacheUtils.obtieneAnchoImageApi("original"), CacheUtils.obtieneAltoImageApi("original"),5);
					
				}catch(Exception e){
					e.printStackTrace();
				}
				
				
				try{
					// The handler is attached whatever photo_clikable says; the flag only decides
					// at tap time whether the photo dialog opens, with CALLING_FROM_USER as its
					// caller type.
					cacheimageview_imagen.setOnClickListener(new View.OnClickListener() {
		
						@Override
						public void onClick(View v) {
							if (photo_clikable == true){
								AlertDialogPhotoUtils.AlertDialogPhoto(v, MenuManager.getMe(), cacheimageview_imagen, MenuManager.getMe(), AlertDialogPhotoUtils.CALLING_FROM_USER);
							}
						}
					});
				}catch(Exception e){}
			}
		}catch(Exception e){
			
		}
		return contenedor_imagen_ziom;
	}
	
	/**
	 * Section header row: a bottom-left title inside a box inset by the side margin on both sides
	 * and by 20% of the row height at the bottom. With a 1080 px device and a 100 px row, the box
	 * is 972 x 80 with a 20 px bottom margin.
	 */
	public static View getView_Cabecera_Seccion(Context context,int tamanio_fila, String mensaje_buscado){
		
		int margen_lateral_izq_porcent = (int) ((Utils.getWidthDevice( MenuManager.getMe() ))*margen_lateral_porcent); 
		int bottom_margin = (int)(tamanio_fila *margen_alto_cabecera_seccion);
		
		int width = Utils.getWidthDevice(context)- (margen_lateral_izq_porcent*2);
		int height = tamanio_fila - bottom_margin;
		
		LinearLayout contenedor_imagen_ziom = (LinearLayout) Utils_componets_View.getView_Key(0, context,
				Utils.getWidthDevice(context), tamanio_fila, "USER_PAGE_LIST_HEADER_BACKGROUND_IMAGE", 3);
		
		LinearLayout  cuadro_cabecera = (LinearLayout)	Utils_componets_View.getView_Margen(0, context, 
				width, height, margen_lateral_izq_porcent, 0, margen_lateral_izq_porcent, bottom_margin);
		contenedor_imagen_ziom.addView(cuadro_cabecera);
		
		TextView title_celd_Texto = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,mensaje_buscado,
				-1, height, null,
				-1, 0, 0, 0, 0, Gravity.BOTTOM | Gravity.LEFT,  "USER_PAGE_LIST_HEADER_TEXT_FONT",Gravity.BOTTOM | Gravity.LEFT,1,true);
		cuadro_cabecera.addView(title_celd_Texto);
		return contenedor_imagen_ziom;
	}
	
	/**
	 * Row with a label on the left and a CheckBox on the right over the cell background. The
	 * checkbox starts at checkBoxValue and reports changes to onChCh; a tap on the row is
	 * forwarded to the checkbox, so onChCh fires whether the box or the row is tapped.
	 */
	public static View getViewWithCheckbox(final Context context, String strtext,int tamanio_fila, boolean primera_intro, boolean checkBoxValue, CompoundButton.OnCheckedChangeListener onChCh)
	{
		
		int margen_lateral_izq_porcent = (int) ((Utils.getWidthDevice( MenuManager.getMe() ))*margen_lateral_porcent); 
		
		// Right inset of the checkbox, 5.2% of the width: 1080 * 0.052 = 56 px after the cast.
		int margen_checkboc_marca = (int) (Utils.getWidthDevice(context)*0.052); 
		
		
		
		// The first row of a list is one pixel taller than the rest; getView_File_Seccion_Activity
		// applies the same +1.
		if (primera_intro == true){
			tamanio_fila=tamanio_fila+1;
		}
		
		
		final int tamanio_auxiliar = tamanio_fila;
		LinearLayout.LayoutParams layoutParamsTexto = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), tamanio_auxiliar);
		
		// A RelativeLayout lets the label pin to the left edge and the checkbox to the right edge,
		// both centred vertically, whatever the label length.
		final RelativeLayout layout = new RelativeLayout(context);
		layout.setLayoutParams(layoutParamsTexto);
		
		// The cell background template is drawn directly onto the RelativeLayout at the full row
		// size, since this row is not built through Utils_componets_View.
		Funciones_Utilidades.Obtener_Image_Template(context, layout, 1, "USER_PAGE_LIST_CELL_BACKGROUND_IMAGE", 
				Utils.getTamanioImageDownload(1,context), Utils.getWidthDevice(context), tamanio_auxiliar,
				0, 0, 3);

		TextView title_celd_Texto = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,
				strtext, -1, tamanio_auxiliar, null,
				-1, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT,  "USER_PAGE_LIST_CELL_TEXT_FONT",Gravity.CENTER_VERTICAL | Gravity.LEFT,1,true);

		
		final CheckBox checkbox = new CheckBox(context);
		checkbox.setChecked(checkBoxValue);
		checkbox.setOnCheckedChangeListener(onChCh);
		RelativeLayout.LayoutParams checkboxParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		checkboxParams.addRule(RelativeLayout.CENTER_VERTICAL);
		checkboxParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		checkboxParams.rightMargin = margen_checkboc_marca;
		checkbox.setLayoutParams(checkboxParams);
		
		RelativeLayout.LayoutParams layuotC_name = new  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		layuotC_name.addRule(RelativeLayout.CENTER_VERTICAL);
		layuotC_name.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layuotC_name.leftMargin = margen_lateral_izq_porcent;
		title_celd_Texto.setLayoutParams(layuotC_name);
		
		layout.addView(title_celd_Texto);
		layout.addView(checkbox);

		// pulsar en la fila equivale a pulsar el checkbox
		layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// performClick on the CheckBox toggles it like a real tap, so onChCh receives the
				// change through the same path.
				checkbox.performClick();
			}
		});
		
		return layout;
	}
	
	/**
	 * Builds one navigation row of the user page: an icon, a label, an optional unread badge and a
	 * right arrow, with the click action chosen by type_fila. With tag_delete, the existing row
	 * with id id_tag is emptied and rebuilt in place, which lets a caller refresh its badge or
	 * sync text. Otherwise a new row carrying id_tag is created. Errors after the container exists
	 * are swallowed.
	 */
	public static View getView_File_Seccion_Activity(Context context,int tamanio_fila, int type_fila, boolean primera_intro, int id_tag, boolean tag_delete, boolean invisibleIcon ){
		
		int margen_lateral_izq_porcent = (int) ((Utils.getWidthDevice( MenuManager.getMe() ))*margen_lateral_porcent); 
		int margen_izq_porcent = (int) ((Utils.getWidthDevice( MenuManager.getMe() ))*((margen_lateral_porcent)/2)); // deja la mitad fuera y a la otra mitad un margen pequeño
		
		
		// With a 1080 px device, 1080 - (54 + 27) = 999 px are shared among the icon column (129),
		// badge (108), arrow (86), a spacing width (75) and the label.
		int ancho_restante_ancho_ziom = (Utils.getWidthDevice(context)) - (margen_lateral_izq_porcent + margen_izq_porcent);
		
		int ancho_imagen_ziom = (int) ((Utils.getWidthDevice(context))*0.12);
		int ancho_imagen_numero = (int) ((Utils.getWidthDevice(context))*0.1);
		int ancho_imagen_flecha = (int) ((Utils.getWidthDevice(context))*0.08);
		int ancho_imagen_accion = (int) ((Utils.getWidthDevice(context))*0.07);
		
		// The label gets what remains: 999 - 398 = 601 px; when invisibleIcon is false the icon
		// width is added back, giving 730 px.
		int ancho_texto = ancho_restante_ancho_ziom - (ancho_imagen_ziom+ancho_imagen_numero+ancho_imagen_flecha+ancho_imagen_accion);
		if (!invisibleIcon){
			ancho_texto = ancho_texto + ancho_imagen_ziom;
		}
		
		int alto_contenedor = tamanio_fila;
		if (primera_intro == true){
			alto_contenedor = tamanio_fila+1;
		}
		
		LinearLayout contenedor_imagen_ziom = null;
		
		// Rebuild path: the current activity must hold a LinearLayout with id id_tag. If none is
		// found, the null result makes removeAllViews throw before the try, so that exception
		// reaches the caller.
		if (tag_delete == true){
			contenedor_imagen_ziom = (LinearLayout) MenuManager.getMe().findViewById(id_tag);
			contenedor_imagen_ziom.removeAllViews();
		}else{
			contenedor_imagen_ziom = (LinearLayout) Utils_componets_View.getView_Key_ID(0, context,
					Utils.getWidthDevice(context), alto_contenedor, "USER_PAGE_LIST_CELL_BACKGROUND_IMAGE", 3,id_tag);
		}
		
		// Errors from here on are swallowed, and the container is returned even if only partly
		// filled.
		try {
			// Inner box that receives each case's click listener, so taps on the icon, label,
			// badge or arrow all trigger the action.
			LinearLayout cuadro_ziom_pequenio  = (LinearLayout)	Utils_componets_View.getView(8, context,
					Utils.getWidthDevice(context), tamanio_fila);
			
			contenedor_imagen_ziom.addView(cuadro_ziom_pequenio);
			
			
			// cuadro principal para margen lateral

			LinearLayout  layout_imagenes = (LinearLayout)	Utils_componets_View.getView_Margen(8, context, 
					ancho_restante_ancho_ziom, tamanio_fila, margen_lateral_izq_porcent, 0, margen_izq_porcent, 0);
			
			cuadro_ziom_pequenio.addView(layout_imagenes);
			
			
			LinearLayout layout_row_icon_user = (LinearLayout)	Utils_componets_View.getView_Key_MargenFull(8, context, 
					ancho_imagen_ziom,tamanio_fila, null, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT);
			layout_imagenes.addView(layout_row_icon_user);
			
			//cuadro para rellenar
			LinearLayout layout_rellenar = (LinearLayout)	Utils_componets_View.getView_Margen(0, context, 
					ancho_texto, tamanio_fila, 0, 0, 0, 0);
			layout_imagenes.addView(layout_rellenar);
			
			// cuadro del numero de notificaciones
			RelativeLayout  cuadro_numero = (RelativeLayout)	Utils_componets_View.getView_Margen(1, context, 
					ancho_imagen_numero,tamanio_fila, 0, 0, 0, 0);
			layout_imagenes.addView(cuadro_numero);
			
			// The arrow box's first margin is the 75 px spacing width, which separates it from the
			// badge.
			LinearLayout layout_imagen_flecha = (LinearLayout)	Utils_componets_View.getView_Margen(8, context, 
					ancho_imagen_flecha, tamanio_fila, ancho_imagen_accion, 0, 0, 0);
			layout_imagenes.addView(layout_imagen_flecha);
			
			// foto que indica que puedes ir a ese boton
			CacheImageView image_view_icon_add_accion = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context, (int) (ancho_imagen_flecha*0.5),
					tamanio_fila, "ARROW_USER_ZONE_IMAGE", 10,
					0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
			layout_imagen_flecha.addView(image_view_icon_add_accion);
			
			// A null icon key after the switch hides the icon column, and the empty label default
			// is used for unknown type_fila values.
			String iamgenNotification = null;
			String strTextoBuscado = "";
			switch (type_fila) {
			case ACTIVITY_SHEDULE:{
				iamgenNotification = "ICON_MYSCHEDULE_BUTTON_USER_PAGE_IMAGE";
				strTextoBuscado = Funciones_Utilidades.Obtener_String_Key(context, "MY_SCHEDULE");
				cuadro_ziom_pequenio.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						FuncionesUser.aSchedule_width_back();
					}
				});
				// Schedule badge count; if counting or drawing fails, the badge box stays empty
				// and the row is still built. The number TextView is created on MenuManager's
				// current activity rather than on context.
				try{
					TextView text_numero = new TextView( MenuManager.getMe());
					ObtenerBitmapForNumber(FuncionesUser.refrescaSchedule_INT(),"ICON_ALERT_MYSCHEDULE_IMAGE","NUMBER_ALERT_MYSCHEDULE_FONT",ancho_imagen_numero,tamanio_fila,cuadro_numero,text_numero);
				}catch(Exception e){
					
				}	        	
				
			  break;
			}
			case ACTIVITY_INBOX:{
				iamgenNotification = "ICON_INBOX_BUTTON_USER_PAGE_IMAGE";
				strTextoBuscado = Funciones_Utilidades.Obtener_String_Key(context, "INBOX");
				cuadro_ziom_pequenio.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						FuncionesUser.aInbox();
					}
				});
				// Inbox badge, counted by the refresh call that takes a context; a count of 0
				// leaves the badge box invisible.
				try{
					TextView text_numero = new TextView( MenuManager.getMe());
					ObtenerBitmapForNumber(FuncionesUser.refrescaInbox_INT(context),"ICON_ALERT_INBOX_IMAGE","NUMBER_ALERT_INBOX_FONT",ancho_imagen_numero,tamanio_fila,cuadro_numero,text_numero);
				}catch(Exception e){
					
				}	
				
			  break;
			}
			case ACTIVITY_MEETME:{
				iamgenNotification = "ICON_MEET_ME_BUTTON_USER_PAGE_IMAGE";
				strTextoBuscado = Funciones_Utilidades.Obtener_String_Key(context, "MEET_ME");
				cuadro_ziom_pequenio.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						FuncionesUser.aMeetme_width_back();
					}
				});
				
				try{
					TextView text_numero = new TextView( MenuManager.getMe());
					ObtenerBitmapForNumber(FuncionesUser.refrescaMeetme_INT(),"ICON_ALERT_MEETME_IMAGE","NUMBER_ALERT_MEETME_FONT",ancho_imagen_numero,tamanio_fila,cuadro_numero,text_numero);
				}catch(Exception e){
					
				}	
				
			  break;
			}
			case ACTIVITY_MY_PROFILE:{
				iamgenNotification = "ICON_MY_DATA_BUTTON_USER_PAGE_IMAGE";
				strTextoBuscado = Funciones_Utilidades.Obtener_String_Key(context, "MY_DATA");
				cuadro_ziom_pequenio.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						
						
						Logger.debugSR1_Full("NEW_USER","ENTRANDO EN LA PANTALLA DATOS", "");
						
						// Opens internal module 110 with an empty parameter map: a Navegacion
						// entry is stored in Almacen_Navegacion first, then ManagerInterno.show is
						// called with the same number as its string tag.
						TreeMap<String, String> mParametros = new TreeMap<String, String>();
						
						Navegacion navegacion = new Navegacion(110,0, mParametros);
						Almacen_Navegacion.Aniadir_Elemento(navegacion);
						ManagerInterno.show(110, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(110));
					}
				});
			  break;
			}
			case ACTIVITY_SOCIAL:{
				iamgenNotification = "ICON_SOCIALNETWORKS_BUTTON_USER_PAGE_IMAGE";
				strTextoBuscado = Funciones_Utilidades.Obtener_String_Key(context, "CONNECT_SOCIAL_NETWORKS");
				// Social row: no badge; its label area instead gets a second line with the sync
				// status further down.
				cuadro_ziom_pequenio.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						FuncionesUser.aSocialNetworks();
					}
				});
				break;
			}
			case ACTIVITY_ALERT:{
				// Alert row: the schedule icon with an empty label and a click listener whose body
				// is empty.
				cuadro_ziom_pequenio.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
					}
				});
				strTextoBuscado = "";
				iamgenNotification = "ICON_MYSCHEDULE_BUTTON_USER_PAGE_IMAGE";
				break;
			}
			
			case ACTIVITY_REQUESTS:{
				iamgenNotification = "ICON_MY_REQUESTS_BUTTON_USER_PAGE_IMAGE";
				strTextoBuscado = Funciones_Utilidades.Obtener_String_Key(context, "MY_REQUESTS");
				cuadro_ziom_pequenio.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						FuncionesUser.aRequests();
					}
				});
				// Requests badge, counted with the context-taking refresh; hidden when the count
				// is 0 or less.
				try{
					TextView text_numero = new TextView( MenuManager.getMe());
					ObtenerBitmapForNumber(FuncionesUser.refrescaRequests_INT(context),"ICON_ALERT_REQUESTS_IMAGE","NUMBER_ALERT_REQUESTS_FONT",ancho_imagen_numero,tamanio_fila,cuadro_numero,text_numero);
				}catch(Exception e){
					
				}	        	
				
			  break;
			}
			case ACTIVITY_LANGUAGE:{
				strTextoBuscado = Funciones_Utilidades.Obtener_String_Key(context, "LANGUAGE");
				
				// Language row opens module 133 the same way as the profile row, with no
				// parameters.
				cuadro_ziom_pequenio.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						TreeMap<String, String> mParametros = new TreeMap<String, String>();
						
						Navegacion navegacion = new Navegacion(133,0, mParametros);
						Almacen_Navegacion.Aniadir_Elemento(navegacion);
						ManagerInterno.show(133, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(133));
					}
				});
			  break;
			}
			case ACTIVITY_COOKIES:{
				strTextoBuscado = Funciones_Utilidades.Obtener_String_Key(context, "COOKIES");
				
				cuadro_ziom_pequenio.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						
						// Cookies page needs a connection: offline, a toast titled with the
						// complex name shows NO_CONNECTION; online, module 42 opens with the
						// localized COOKIES_URL text as url_param.
						if(Funciones_aux.NoHayConexion(MenuManager.getMe())){
							FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
						}else{
							// abrir pagina llamando al modulo 42 commun_dialog
							TreeMap<String, String> mParametros = new TreeMap<String, String>();
							mParametros.put("url_param",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "COOKIES_URL"));
							Navegacion navegacion = new Navegacion(42,0, mParametros);
							mParametros.put("module",String.valueOf(42));
							
							Almacen_Navegacion.Aniadir_Elemento(navegacion);
							ManagerInterno.show(42, MenuManager.getMeFragmentManager(), 1, 0, String.valueOf(42));
						}
						
					}
				});
			  break;
			}
			case ACTIVITY_TERMS_CONDITIONS:{	
				strTextoBuscado = Funciones_Utilidades.Obtener_String_Key(context, "SETTINGS_TERMS_CONDITIONS");
				
				cuadro_ziom_pequenio.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Terms row follows the cookies pattern, with the
						// TERMS_AND_CONDITIONS_ANDROID text as url_param.
						if(Funciones_aux.NoHayConexion(MenuManager.getMe())){
							FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
						}else{
							//abrir pagina llamando al modulo 42 commun_dialog
							TreeMap<String, String> mParametros = new TreeMap<String, String>();
							mParametros.put("url_param",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "TERMS_AND_CONDITIONS_ANDROID"));
							Navegacion navegacion = new Navegacion(42,0, mParametros);
							mParametros.put("module",String.valueOf(42));
							
							Almacen_Navegacion.Aniadir_Elemento(navegacion);
							ManagerInterno.show(42, MenuManager.getMeFragmentManager(), 1, 0, String.valueOf(42));
						}
					}
				});
				
			  break;
			}
			case ACTIVITY_CGC:{
				strTextoBuscado = Funciones_Utilidades.Obtener_String_Key(context, "CGC");
				
				cuadro_ziom_pequenio.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// CGC row, same pattern again, with the CGC_URL text as url_param.
						if(Funciones_aux.NoHayConexion(MenuManager.getMe())){
							FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
						}else{
							TreeMap<String, String> mParametros = new TreeMap<String, String>();
							mParametros.put("url_param",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CGC_URL"));
							Navegacion navegacion = new Navegacion(42,0, mParametros);
							mParametros.put("module",String.valueOf(42));
							
							Almacen_Navegacion.Aniadir_Elemento(navegacion);
							ManagerInterno.show(42, MenuManager.getMeFragmentManager(), 1, 0, String.valueOf(42));
						}
					}
				});
			  break;
			}
			default:
				break;
			}
			
			// The icon is drawn at half the icon column width (64 of 129 px), centred vertically
			// at the left; without a key the column is set GONE so it takes no space.
			if (iamgenNotification != null){
				CacheImageView image_view_icon_actividad = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context, (int) (ancho_imagen_ziom*0.5),  tamanio_fila, iamgenNotification, 10,
						0, 0, 0, 0,Gravity.CENTER_VERTICAL | Gravity.LEFT);
				layout_row_icon_user.addView(image_view_icon_actividad);
			}else{
				layout_row_icon_user.setVisibility(View.GONE);
			}
			
			// Every row except social gets a single label filling the whole row height.
			if (type_fila != ACTIVITY_SOCIAL){
				TextView title_celd_Texto = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,
						strTextoBuscado, -1, tamanio_fila, null,
						-1, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT,  "USER_PAGE_LIST_CELL_TEXT_FONT",Gravity.CENTER_VERTICAL | Gravity.LEFT,1,true);
				layout_rellenar.addView(title_celd_Texto);
			}else{
				// redes sociales: titulo y una segunda linea con el estado de sincronizacion
				double alto_fila = tamanio_fila;
				// The social title takes the top 60% of the row, bottom-aligned, and the sync line
				// the lower 40%, top-aligned, so they meet in the middle: a 150 px row splits into
				// 90 and 60 px.
				TextView title_celd_Texto = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,
						strTextoBuscado, -1, (int) (0.6*alto_fila), null,
						-1, 0, 0, 0, 0, Gravity.BOTTOM | Gravity.LEFT,  "USER_PAGE_LIST_CELL_TEXT_FONT",Gravity.BOTTOM | Gravity.LEFT,1,true);
				layout_rellenar.addView(title_celd_Texto);
				
				// The sync text uses FuncionesUser's stay variant when Utils.isStayFree holds, and
				// the regular variant otherwise.
				TextView title_celd_Texto_Linea_2 = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,	Utils.isStayFree(context) ? FuncionesUser.getSyncSocialText_Stay(context) : FuncionesUser.getSyncSocialText(context),-1, (int) (alto_fila*0.4), null,
						-1, 0, 0, 0, 0,Gravity.TOP | Gravity.LEFT ,  "USER_PAGE_LIST_CELL_SUBTEXT_FONT", Gravity.TOP | Gravity.LEFT,1,true);
				layout_rellenar.addView(title_celd_Texto_Linea_2);
			}
		}catch(Exception e){}	
		
		return contenedor_imagen_ziom;
	}
	
	

	
	/**
	 * Builds the bottom action row. For clients in the complex, Utils.isSelectorAppUserInfo gives
	 * a single full-width view-resorts button; otherwise there is a logout button, sharing the row
	 * with a view-resorts button in the halving case. Non-clients get at most a view-resorts
	 * button, shown only when rewards are off and the elastic complex size check passes. Every
	 * view-resorts handler calls FuncionesUser.aOtrosComplejos and ignores its errors.
	 */
	public static View getView_Button_Acction(final Context context, int tamanio_fila){
		
		// Worked example with a 200 px row on a 1080 px device: top margin 60, side margin 27
		// (half of 54), button height 200 - 60 - 27 = 113, row width 1080 - 54 = 1026 and gap 13.
		int margen_porcent_vertical = (int) (tamanio_fila*0.3);
		
		int margen_lateral_izq_porcent = ((int) ((Utils.getWidthDevice( MenuManager.getMe() ))*margen_lateral_porcent))/2; 
		
		int alto_fila = tamanio_fila-margen_porcent_vertical-margen_lateral_izq_porcent;
		int ancho_fila = Utils.getWidthDevice(context)-(margen_lateral_izq_porcent*2);
		
		int margen_fila = margen_lateral_izq_porcent/2;
		
		// contenedor
		LinearLayout contenedor_fila = (LinearLayout) Utils_componets_View.getView_Key(0, context,
				Utils.getWidthDevice(context), tamanio_fila, "USER_PAGE_LIST_HEADER_BACKGROUND_IMAGE", 3);
			
		
		LinearLayout  layout_imagenes = (LinearLayout)	Utils_componets_View.getView_Margen(8, context, 
				ancho_fila, alto_fila, margen_lateral_izq_porcent, margen_porcent_vertical, margen_lateral_izq_porcent, margen_lateral_izq_porcent);
		
		contenedor_fila.addView(layout_imagenes);
		
		// The client check on MenuManager.user_info decides the whole layout of this row.
		if (MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe())){
		
			if (Utils.isSelectorAppUserInfo(context)){

				
				LinearLayout contenedor_other_resort = (LinearLayout) Utils_componets_View.getView_Key(0, context,
						ancho_fila, alto_fila, "BACKGROUND_VIEW_OTHER_RESORTS_BUTTON_USER_PAGE_IMAGE", 4);
				layout_imagenes.addView(contenedor_other_resort);
				
				TextView title_celd_Texto = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,
						Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "VIEW_RESORTS"), ancho_fila, alto_fila, null,
						-1, 0, 0, 0, 0, Gravity.CENTER,  "TEXT_VIEW_OTHER_RESORTS_BUTTON_USER_PAGE_FONT",Gravity.CENTER,1,true);
				
				contenedor_other_resort.addView(title_celd_Texto);
				
				contenedor_other_resort.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						try {
							
							FuncionesUser.aOtrosComplejos(context);
							
						} catch (Exception e) {
						}
					}
				});
				
				LinearLayout contenedor_vacio = (LinearLayout) Utils_componets_View.getView(0, context,
						margen_fila, tamanio_fila);
				layout_imagenes.addView(contenedor_vacio);
				
			}else{
				// Halving case: (1026 - 13) / 2 = 506 px per button, with a spacer as wide as the
				// gap between view-resorts and logout.
				int ancho_botones = ancho_fila;
				if ((!Utils.isRewards(MenuManager.getMe())&& Funciones_Utilidades.complex_elastic_size_mayor_1(context))
				|| Utils.isSelectorApp(MenuManager.getMe())){
					
					ancho_botones = (ancho_fila-margen_fila)/2;
					
					
					LinearLayout contenedor_other_resort = (LinearLayout) Utils_componets_View.getView_Key(0, context,
							ancho_botones, alto_fila, "BACKGROUND_VIEW_OTHER_RESORTS_BUTTON_USER_PAGE_IMAGE", 4);
					layout_imagenes.addView(contenedor_other_resort);
					
					TextView title_celd_Texto = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,
							Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "VIEW_RESORTS"), ancho_botones, alto_fila, null,
							-1, 0, 0, 0, 0, Gravity.CENTER,  "TEXT_VIEW_OTHER_RESORTS_BUTTON_USER_PAGE_FONT",Gravity.CENTER,1,true);
					
					contenedor_other_resort.addView(title_celd_Texto);
					
					contenedor_other_resort.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							try {
								
								FuncionesUser.aOtrosComplejos(context);
								
							} catch (Exception e) {
							}
						}
					});
					
					
					LinearLayout contenedor_vacio = (LinearLayout) Utils_componets_View.getView(0, context,
							margen_fila, tamanio_fila);
					layout_imagenes.addView(contenedor_vacio);
				
				}

			
				// The logout button is either the full 1026 px row or, in the halving case, the
				// second 506 px half.
				LinearLayout contenedor_logout = (LinearLayout) Utils_componets_View.getView_Key(0, context,
						ancho_botones, alto_fila, "BACKGROUND_LOG_OUT_BUTTON_IMAGE", 4);
				layout_imagenes.addView(contenedor_logout);
				
				TextView title_celd_Texto = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,
						Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGOUT"), ancho_botones, alto_fila, null,
						-1, 0, 0, 0, 0, Gravity.CENTER,  "TEXT_LOG_OUT_BUTTON_FONT",Gravity.CENTER,1,true);
				
				contenedor_logout.addView(title_celd_Texto);
				
				contenedor_logout.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						try {
							
							// Logout asks first: an AlertSR1 of the close-session popup type with
							// YES and NO labels under keys 1 and 2 and the
							// IF_CONTINUE_DELETE_USER_OK text. This handler only shows the popup.
							AlertSR1 test_alert = new AlertSR1();
							TreeMap<String, String> mParametros = new TreeMap<String, String>();
							mParametros.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
							mParametros.put("2",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
							test_alert.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_CLOSE_SESSION, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "IF_CONTINUE_DELETE_USER_OK"), 0,0, mParametros);
							test_alert.show(MenuManager.getMeFragmentManager(), "alert_dialog");
							
						} catch (Exception e) {
						}
					}
				});
			}
		
		
		}else{
			// Non-clients see view-resorts only when rewards are off and the elastic complex size
			// check passes; otherwise the row holds just the empty inner box.
			if ((!Utils.isRewards(MenuManager.getMe())&& Funciones_Utilidades.complex_elastic_size_mayor_1(context))){
				LinearLayout contenedor_other_resort = (LinearLayout) Utils_componets_View.getView_Key(0, context,
						ancho_fila, alto_fila, "BACKGROUND_VIEW_OTHER_RESORTS_BUTTON_USER_PAGE_IMAGE", 4);
				layout_imagenes.addView(contenedor_other_resort);
						
				TextView title_celd_Texto = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,
						Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "VIEW_RESORTS"), ancho_fila, alto_fila, null,
						-1, 0, 0, 0, 0, Gravity.CENTER,  "TEXT_VIEW_OTHER_RESORTS_BUTTON_USER_PAGE_FONT",Gravity.CENTER,1,true);
				
				contenedor_other_resort.addView(title_celd_Texto);
				
				contenedor_other_resort.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								try {
									
									FuncionesUser.aOtrosComplejos(context);
									
								} catch (Exception e) {
								}
							}
				});
			}
		}
		
		return contenedor_fila;
	}

	/**
	 * Header for the my-data screen, with the same layout and numbers as getView_Cabecera_Seccion:
	 * a bottom-left title inset by the side margins, with 20% of the row height below it.
	 */
	public static View getView_Cabecera_My_Data(Context context,int tamanio_fila, String mensaje_buscado)
	{
		int margen_lateral_izq_porcent = (int) ((Utils.getWidthDevice( MenuManager.getMe() ))*margen_lateral_porcent); 
		
		int bottom_margin = (int)(tamanio_fila *margen_alto_cabecera_seccion);
		
		int width = Utils.getWidthDevice(context)- (margen_lateral_izq_porcent*2);
		int height = tamanio_fila - bottom_margin;
		
		LinearLayout contenedor_fila = (LinearLayout) Utils_componets_View.getView_Key(0, context,
				Utils.getWidthDevice(context), tamanio_fila, "USER_PAGE_LIST_HEADER_BACKGROUND_IMAGE", 3);
		
		// cuadro principal para margen lateral

		LinearLayout  cuadro_cabecera = (LinearLayout)	Utils_componets_View.getView_Margen(0, context, 
				width, height, margen_lateral_izq_porcent, 0, margen_lateral_izq_porcent, bottom_margin);
		contenedor_fila.addView(cuadro_cabecera);
		
		TextView title_celd_Texto = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,mensaje_buscado,
				-1, height, null,
				-1, 0, 0, 0, 0, Gravity.BOTTOM | Gravity.LEFT,  "USER_PAGE_LIST_HEADER_TEXT_FONT",Gravity.BOTTOM | Gravity.LEFT,1,true);
		cuadro_cabecera.addView(title_celd_Texto);
		return contenedor_fila;
	}
	
	/**
	 * Profile photo row on the data screen: a square user photo, the PROFILE_PHOTO label and an
	 * arrow. The image view is stored in cacheimageview_icon and its id in
	 * MenuManager.id_photo_actualizar; a tap opens the photo dialog on that static field.
	 */
	public static View getView_Fila_Photo_Data(Context context, int tamanio_fila){
		
		int margen_lateral_izq_porcent = (int) ((Utils.getWidthDevice( MenuManager.getMe() ))*margen_lateral_porcent); 
		int margen_izq_porcent = (int) ((Utils.getWidthDevice( MenuManager.getMe() ))*((margen_lateral_porcent)/2)); // deja la mitad fuera y a la otra mitad un margen pequeño
		
		
		// Worked example with a 1080 px device and a 150 px row: row 999, arrow 86, photo margin
		// 30, photo 90 x 90, left gap 27 and label 999 - (90 + 86 + 27) = 796 px.
		int alto_fila = tamanio_fila;
		int ancho_fila = Utils.getWidthDevice(context)-(margen_lateral_izq_porcent+margen_izq_porcent);
		int ancho_imagen_profile_arrow = (int) ((Utils.getWidthDevice(context))*0.08);
		
		int margen_foto = (int) (alto_fila*0.2);
		
		int ancho_auxiliar_margen_izq = margen_lateral_izq_porcent / 2;
		
		int alto_imagen_user = alto_fila-(margen_foto*2);
		int ancho_imagen_user = alto_imagen_user;
		
		int ancho_texto = ancho_fila-(ancho_imagen_user+ancho_imagen_profile_arrow+ancho_auxiliar_margen_izq);
		
		
		// contenedor
		LinearLayout contenedor_fila = (LinearLayout) Utils_componets_View.getView_Key(0, context,
				Utils.getWidthDevice(context), tamanio_fila, "USER_PAGE_LIST_CELL_BACKGROUND_IMAGE", 3);
			
		LinearLayout  layout_imagenes = (LinearLayout)	Utils_componets_View.getView_Margen(8, context, 
				ancho_fila, ancho_fila, margen_lateral_izq_porcent, 0, margen_izq_porcent, 0);
		
		contenedor_fila.addView(layout_imagenes);
		
		
		LinearLayout layout_imagen = (LinearLayout)	Utils_componets_View.getView_Margen(0, context, 
				ancho_imagen_user, alto_imagen_user, 0, margen_foto, 0, margen_foto);
		layout_imagenes.addView(layout_imagen);
		
		cacheimageview_icon = (CacheImageView) Utils_componets_View.getView(4, context, ancho_imagen_user,
				alto_imagen_user);
		cacheimageview_icon.setId(Utils.getNumberId());
		MenuManager.id_photo_actualizar = cacheimageview_icon.getId();
		
		// The listener sits on the inner row box, so a tap on the label or the arrow opens the
		// photo dialog as well.
		layout_imagenes.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialogPhotoUtils.AlertDialogPhoto(v, MenuManager.getMe(), View_User.cacheimageview_icon, MenuManager.getMe(), AlertDialogPhotoUtils.CALLING_FROM_USER);
			}
		});
		
		layout_imagen.addView(cacheimageview_icon);
		
		// A failed photo request is printed; the row is still returned with its label and arrow.
		try{
			//pinta la imagen con las dimensiones del padre y un margen en porcentaje
			UtilsPhotoUserFb.pintaImButtonUser(cacheimageview_icon, CacheUtils.obtieneAnchoImageApi("original"), CacheUtils.obtieneAltoImageApi("original"),5);
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		
		LinearLayout row_table_c_texto = (LinearLayout)	Utils_componets_View.getView_Margen(0, context, 
				ancho_texto, tamanio_fila, ancho_auxiliar_margen_izq, 0, 0,margen_foto);
		layout_imagenes.addView(row_table_c_texto);
		
		LinearLayout image_plus =(LinearLayout)	Utils_componets_View.getView_Margen(0, context,
				ancho_imagen_profile_arrow, alto_fila, 0, 0, 0, 0);
		layout_imagenes.addView(image_plus);
		
		TextView title_celd_Texto = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,
				Funciones_Utilidades.Obtener_String_Key(context, "PROFILE_PHOTO"), ancho_texto, alto_fila, null,
				-1, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT,  "USER_PAGE_LIST_CELL_TEXT_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT,1,true);
		
		row_table_c_texto.addView(title_celd_Texto);
		
		// foto que indica que puedes ir a ese boton
		CacheImageView image_view_icon_plus = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context, (int) (ancho_imagen_profile_arrow*0.5),
				alto_fila, "ARROW_USER_ZONE_IMAGE", 10,
				0, 0, 0, 0,Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		image_plus.addView(image_view_icon_plus);
		
		return contenedor_fila;
		
	}
	
	/**
	 * Builds one profile data row showing strTextoBuscado; the value view gets id_tag as its id
	 * and tag as its tag so the save button can find and read it. Editing depends on the
	 * establishment login type. Types 1, 7 and 8 make the name an EditText, show a birthday
	 * placeholder when empty, and open the birthday, country or gender alert on tap. Other login
	 * types show read-only text.
	 */
	public static View getView_Normal_Fila_Data(Context context,int tamanio_fila, String strTextoBuscado, int id_tag, 
			int type_data, String tag){
		
		
		int margen_lateral_izq_porcent = (int) ((Utils.getWidthDevice( MenuManager.getMe() ))*margen_lateral_porcent); 
		int margen_izq_porcent = (int) ((Utils.getWidthDevice( MenuManager.getMe() ))*((margen_lateral_porcent)/2)); // deja la mitad fuera y a la otra mitad un margen pequeño
		
		// With a 1080 px device: row 1080 - (54 + 27) = 999, arrow 86, value text 913 px.
		int ancho_fila = (Utils.getWidthDevice(context)) - (margen_lateral_izq_porcent + margen_izq_porcent);
		
		int ancho_flecha = (int) ((Utils.getWidthDevice(context))*0.08);
		
		int ancho_texto_valor = ancho_fila -ancho_flecha;
		
		LinearLayout contenedor_fila = null;
		// For login types other than 1, 7 and 8, an empty value gives a zero-height container,
		// hiding the row. A null value makes length() throw, and the catch builds the full-height
		// row instead.
		try {
			// sin login editable y sin valor, la fila se oculta con alto 0
			if (MenuManager.establishment.getlogin_type() != 1 && MenuManager. establishment.getlogin_type() != 8 && MenuManager. establishment.getlogin_type() != 7
					&& strTextoBuscado.length() == 0){
				
				contenedor_fila = (LinearLayout) Utils_componets_View.getView_Key(8, context,
						Utils.getWidthDevice(context), 0, "USER_PAGE_LIST_CELL_BACKGROUND_IMAGE", 3);
			}else{
				
				contenedor_fila = (LinearLayout) Utils_componets_View.getView_Key(8, context,
						Utils.getWidthDevice(context), tamanio_fila, "USER_PAGE_LIST_CELL_BACKGROUND_IMAGE", 3);
			}
		} catch (Exception e) {
			contenedor_fila = (LinearLayout) Utils_componets_View.getView_Key(8, context,
					Utils.getWidthDevice(context), tamanio_fila, "USER_PAGE_LIST_CELL_BACKGROUND_IMAGE", 3);
		}
		
		LinearLayout cuadro_imagen_de_valor  = (LinearLayout)	Utils_componets_View.getView_Margen(8, context, 
				ancho_fila,tamanio_fila, margen_lateral_izq_porcent, 0, margen_izq_porcent, 0);
		
		contenedor_fila.addView(cuadro_imagen_de_valor);
		
		////////////////////////
		// TEXTO buscado
		/////////////////////////
		
		LinearLayout layout_imagen_de_texto =(LinearLayout)	Utils_componets_View.getView_Margen(0, context,
				ancho_texto_valor, tamanio_fila, 0, 0, 0, 0);
		cuadro_imagen_de_valor.addView(layout_imagen_de_texto);
		
		LinearLayout image_plus =(LinearLayout)	Utils_componets_View.getView_Margen(8, context,
				ancho_flecha, tamanio_fila, 0, 0, 0, 0);
		cuadro_imagen_de_valor.addView(image_plus);
		
		// foto que indica que puedes ir a ese boton
		CacheImageView image_view_icon_plus = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context, (int) (ancho_flecha*0.5),
				tamanio_fila, "ARROW_USER_ZONE_IMAGE", 10,
				0, 0, 0, 0,Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		image_plus.addView(image_view_icon_plus);
		
		try {
			
			
			// For editable login types the name becomes an EditText with a transparent background,
			// so the cell background image shows through it.
			if (type_data == TYPE_FILA_NAME && (MenuManager.establishment.getlogin_type() == 1 || MenuManager. establishment.getlogin_type() == 8 || MenuManager. establishment.getlogin_type() == 7)){
				EditText  title_celd_Valor = (EditText) Utils_componets_View.getView_Key_Margen_Font_Limit(3, context,
						strTextoBuscado,-1, tamanio_fila, null,
						-1, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT,  "USER_PAGE_LIST_CELL_TEXT_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT,1,true);
				title_celd_Valor.setId(id_tag);
	        	
				
				title_celd_Valor.setTag(tag);
				
				title_celd_Valor.setBackgroundColor(Color.TRANSPARENT);
				
	        	layout_imagen_de_texto.addView(title_celd_Valor);
	        	 
	        	
			}else{
				TextView title_celd_Valor = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,
						strTextoBuscado,-1, tamanio_fila, null,
						-1, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT,  "USER_PAGE_LIST_CELL_TEXT_FONT",Gravity.CENTER_VERTICAL | Gravity.LEFT,1,true);
	        	title_celd_Valor.setId(id_tag);
	        	
				title_celd_Valor.setTag(tag);
	        	layout_imagen_de_texto.addView(title_celd_Valor);
	        	 
	        	
	        	// The placeholder replaces only the visible text; the tag stays as passed, and the
	        	// save button reads the date from that tag, not from the text.
	        	if (type_data == TYPE_FILA_BIRTHDAY){
	        		if (MenuManager.establishment.getlogin_type() == 1 || MenuManager. establishment.getlogin_type() == 8 || MenuManager. establishment.getlogin_type() == 7){
	        			
	        			if (strTextoBuscado != null && strTextoBuscado.length() == 0){
	        				title_celd_Valor.setText(Funciones_Utilidades.Obtener_String_Key(context, "SELECT_DATE_OF_BIRTH"));
	        			}
	        		}
	        	}
			}
			
		} catch (Exception e) {}
		
		Logger.debugSR1_Full("AUTHENTICATOR","MenuManager.user_info.getautologin(): "+MenuManager.user_info.getautologin(),"");
		
		
		// The tap handler exists only for login types 1, 7 and 8; birthday, country and gender
		// launch their alerts with id_tag.
		if (MenuManager.establishment.getlogin_type() == 1 || MenuManager. establishment.getlogin_type() == 8 || MenuManager. establishment.getlogin_type() == 7){
			contenedor_fila.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					switch (type_data) {
					case TYPE_FILA_ROOM : {
						break;
					}
					case TYPE_FILA_NAME : {
						break;
					}
					case TYPE_FILA_BIRTHDAY : {
						FuncionesUser.LanchAlertBirthday(context, id_tag);
						break;
						
					}
					case TYPE_FILA_COUNTRY : {
						FuncionesUser.LanchAlertCountry(context, id_tag);
						break;
					}
					case TYPE_FILA_GENDER : {
						FuncionesUser.LanchAlertGender(context, id_tag);
						break;
					}
					default:
						break;
					}
				}
			});
		}
		
		
		return contenedor_fila;

		
	}
	

	/**
	 * Builds the check-in/check-out block: two equal halves separated by a 1 px line. auxiliar =
	 * (width - 1) / 2, so a 201 px width gives two 100 px halves plus the line. getLayoutModulo
	 * fills each half with the localized IN or OUT label. On errors the partly filled block is
	 * still returned.
	 */
	public static View getLayoutCheck_Date(final Context context, int width, int height, String Date_IN, String Date_OUT, int margen, int margen_izquierdo){
		 
		
		int auxiliar = (width-1)/2;
		
		Logger.debugSR1_Full("NEW_USER","getLayoutCheck_Date: "+Date_IN+" Date_OUT: "+Date_OUT, "");
		int Height = height;
		int Width = width;
		
		LinearLayout cuadro_datos = (LinearLayout) Utils_componets_View.getView_Margen(8, context, Width, height, margen_izquierdo, 0, 0, 0);
		
		try {
			
			
			LinearLayout  cuadro_inicial = (LinearLayout)	Utils_componets_View.getView(0, context, 
					auxiliar, Height);
			cuadro_datos.addView(cuadro_inicial);
			
			getLayoutModulo(context,auxiliar,Height,Date_IN,cuadro_inicial,Funciones_Utilidades.Obtener_String_Key(context, "IN"));
			
			
			LinearLayout separacion = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(0, context, 1, Height, "USER_PAGE_LIST_SEPARATION_LINE_CHECKIN_OUT_IMAGE", 3, 0,
					0, margen , 0);
			
			cuadro_datos.addView(separacion);
			
			LinearLayout  cuadro_final = (LinearLayout)	Utils_componets_View.getView(0, context, 
					auxiliar, Height);
			cuadro_datos.addView(cuadro_final);
			

			getLayoutModulo(context,auxiliar,Height,Date_OUT,cuadro_final,Funciones_Utilidades.Obtener_String_Key(context, "OUT"));
	
			
		} catch (Exception e) {
		}
		return cuadro_datos;
	}
	
	/**
	 * Fills one half of the date block: the type label (IN or OUT) in the top 40% and, in the
	 * remaining 60%, the day number and the short month name of Date side by side, each half the
	 * width. With height 92, that is 36 and 55 px.
	 */
	public static void getLayoutModulo(final Context context, int width, int height, String Date, LinearLayout layout,  String type){
		
		try {
			
			int Height = (int) (height*0.4);
			
			Logger.debugSR1_Full("NEW_USER","getLayoutModulo Date: "+Date+ " type: "+type, "");
			
			LinearLayout cuadro_nombre = (LinearLayout) Utils_componets_View.getView(8, context, width, Height);
			TextView text_nombre =  (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,type,width, Height, null,
					-1, 0, 0, 0, 0,Gravity.CENTER_VERTICAL | Gravity.LEFT,  "USER_PAGE_LIST_IN_OUT_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT,1,true);
			
			cuadro_nombre.addView(text_nombre);
			layout.addView(cuadro_nombre);
			
		
			UtilsDates.getMesShorDate(Date);
			int Heigth_Mes_hora = (int) (height*0.6);
			
			
			LinearLayout cuadro_mes = (LinearLayout) Utils_componets_View.getView(8, context,
					width, Heigth_Mes_hora);
			
			// The day and the month each have their own try, so a date the UtilsDates helpers
			// cannot handle drops only that label while the IN/OUT label stays.
			try {
				String day = UtilsDates.getDayForDate(Date);
				
				int width_ziom = width/2;
				
				TextView text_day =  (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,
						day,width_ziom, Heigth_Mes_hora, null,
						-1, 0, 0, 0, 0, Gravity.CENTER_VERTICAL| Gravity.LEFT  , "USER_PAGE_LIST_DAY_NUMBER_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT,1,true);
				cuadro_mes.addView(text_day);
				
			} catch (Exception e) {
				
			}
			
			try {
				TextView text_mes =  (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,
						UtilsDates.getMesShorDate(Date),width/2, Heigth_Mes_hora, null,
						-1, 0, 0, 0, 0, Gravity.CENTER_VERTICAL| Gravity.LEFT  , "USER_PAGE_LIST_DAY_MONTH_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT,1,true);
				cuadro_mes.addView(text_mes);
				
			} catch (Exception e) {
				
			}
			
			
			
			layout.addView(cuadro_mes);
			
			
		} catch (Exception e) {
		}
	}

	
	/**
	 * Donde le pasamos el id del EditText nombre y los id donde se guarda los datos para poderlos leer
	 */
	
	public static View getView_Button_Save_Data(final Context context,int tamanio_fila,final NetworkInterface net,final int id_fila_name, final int id_fila_Date, final int id_fila_Pais, final int id_fila_Sexo){
		
		// Sized like getView_Button_Acction: with a 200 px row, a 60 px top margin, 27 px side
		// margins and a 113 px tall button.
		int margen_porcent_vertical = (int) (tamanio_fila*0.3);
		
		int margen_lateral_izq_porcent = ((int) ((Utils.getWidthDevice( MenuManager.getMe() ))*margen_lateral_porcent))/2; 
		
		int alto_fila = tamanio_fila-margen_porcent_vertical-margen_lateral_izq_porcent;
		int ancho_fila = Utils.getWidthDevice(context)-(margen_lateral_izq_porcent*2);
		
		// contenedor
		LinearLayout contenedor_fila = (LinearLayout) Utils_componets_View.getView_Key(0, context,
				Utils.getWidthDevice(context), tamanio_fila, "USER_PAGE_LIST_HEADER_BACKGROUND_IMAGE", 3);
			
		
		LinearLayout  layout_imagenes = (LinearLayout)	Utils_componets_View.getView_Margen(8, context, 
				ancho_fila, alto_fila, margen_lateral_izq_porcent, margen_porcent_vertical, margen_lateral_izq_porcent, margen_lateral_izq_porcent);
		
		contenedor_fila.addView(layout_imagenes);
		
		LinearLayout contenedor_other_resort = (LinearLayout) Utils_componets_View.getView_Key(0, context,
				ancho_fila, alto_fila, "USER_PAGE_LIST_BUTTON_SAVE_PROFILE_BACKGROUND_IMAGE", 4);
		layout_imagenes.addView(contenedor_other_resort);
		
		TextView title_celd_Texto = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,
				Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SAVE_DATA"), ancho_fila, alto_fila, null,
				-1, 0, 0, 0, 0, Gravity.CENTER,  "TEXT_VIEW_OTHER_RESORTS_BUTTON_USER_PAGE_FONT",Gravity.CENTER,1,true);
		
		contenedor_other_resort.addView(title_celd_Texto);
		
		// On tap, the four rows' views are looked up by id in the current activity; the name is
		// read as text, and the date, country and gender are read from their tags.
		contenedor_other_resort.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					
					Logger.debugSR1_Full("AUTOLOGIN_EDIT", "inicio onClick 1", "");
					// The name view is cast to EditText, which getView_Normal_Fila_Data creates
					// only for login types 1, 7 and 8; with a plain TextView the cast throws and
					// the catch only logs.
					EditText Text_Name = (EditText) MenuManager.getMe().findViewById(id_fila_name);
					TextView Text_Date = (TextView) MenuManager.getMe().findViewById(id_fila_Date);
					
					TextView Text_Sexo = (TextView) MenuManager.getMe().findViewById(id_fila_Sexo);
					TextView Text_Pais = (TextView) MenuManager.getMe().findViewById(id_fila_Pais);
					
					// The stay dates are not edited here: the stored check-in and check-out for
					// the current establishment position are resent, along with the room, which is
					// null when the user has no entry.
					int posicionCompleja = Funciones.getEstablecimientoActual(context);
					User_Establishments user_establishmets = Funciones_Utilidades.getInfoUserEstablisment(MenuManager.user_info.getjson_user_original(), Funciones_Utilidades.getEstablishmentId());
					Logger.debugSR1_Full("AUTOLOGIN_EDIT", "inicio onClick 2", "");
					String user_Room = null;
					if (user_establishmets != null && user_establishmets.getUser_Room() != null){
						user_Room = user_establishmets.getUser_Room();
					}
					
					// A missing date tag is tolerated as an empty string. A missing country or
					// gender tag throws in the logging calls, and the outer catch logs it without
					// calling the service.
					String date = "";
					try {
						date = Text_Date.getTag().toString();
					} catch (Exception e) {
					}
					
					Logger.debugSR1_Full("AUTOLOGIN_EDIT", "LlamadaServicioSaveDataUser onclick 1 ", "");
					Logger.debugSR1_Full("AUTOLOGIN_EDIT", "Text_Pais.getTag().toString() "+Text_Pais.getTag().toString(), "");
					Logger.debugSR1_Full("AUTOLOGIN_EDIT", "Text_Name.getText().toString() "+Text_Name.getText().toString(), "");
					Logger.debugSR1_Full("AUTOLOGIN_EDIT", "Text_Sexo.getTag().toString() "+Text_Sexo.getTag().toString(), "");
					Logger.debugSR1_Full("AUTOLOGIN_EDIT", "date "+date, "");
	
					
					
					// The name and country visible texts must pass Utils.checkStrTrim, or the
					// MUST_FILL_FIELDS toast is shown. The country is checked by its text but sent
					// from its tag.
					if (Utils.checkStrTrim(Text_Name.getText().toString()) == false 
							|| Utils.checkStrTrim(Text_Pais.getText().toString()) == false){
						
						FuncionesUtils.createToast(context,MenuManager.getMeFragmentManager(),Utils.getNameComplex(),
								Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MUST_FILL_FIELDS"));
						
					}else{
						
						// The trailing argument, which the Parques save button fills with the
						// companion value, is null here.
						FuncionesUser.LlamadaServicioUpdateSaveDataUser(context, net, user_Room, Text_Name.getText().toString(),
								MenuManager.user_info.getUser_checkin(posicionCompleja), 
								MenuManager.user_info.getUser_checkout(posicionCompleja), Text_Pais.getTag().toString(), 
								date, Text_Sexo.getTag().toString(),null);
						Logger.debugSR1_Full("AUTOLOGIN_EDIT", "LlamadaServicioSaveDataUser onclick 2 ", "");
					}
					
					
				} catch (Exception e) {
					Logger.debugSR1_Full("AUTOLOGIN_EDIT", "ERROR HACIENDO LA LLAMADA LlamadaServicioSaveDataUser "+e.toString(), "");
				}
			}
		});
		
		return contenedor_fila;
	}
	
	/**
	 * Fills a badge box: sets it to width x height and shows it only when value is above 0. At 0
	 * or below it is INVISIBLE, keeping its space so the row does not shift. An image from the
	 * Imagen template and the given TextView showing value in the fuente font are then stacked
	 * inside. The text is set even when the box is hidden. Errors are swallowed.
	 */
	public static void ObtenerBitmapForNumber(int value, String Imagen,String fuente, int width, int height, RelativeLayout cuadro_numero,TextView title_celd_Texto){
		int mensajes_sin_leer = value;
		boolean visible_numero_notification = false;
		if (mensajes_sin_leer>0){
			visible_numero_notification = true;
		}else{
			visible_numero_notification = false;
		}
		
		try {
			
			cuadro_numero.setLayoutParams(new  LinearLayout.LayoutParams(width, height));
			
			if (visible_numero_notification == false){
				cuadro_numero.setVisibility(View.INVISIBLE);
			}else{
				cuadro_numero.setVisibility(View.VISIBLE);
			}
			
			cuadro_numero.setGravity(Gravity.CENTER_HORIZONTAL);
			
			// The badge image view is created on MenuManager's current activity and added before
			// the TextView, so in the RelativeLayout the number draws on top of it.
			CacheImageView punto_notificVio = new CacheImageView( MenuManager.getMe());
			punto_notificVio.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
			punto_notificVio.setScaleType(ImageView.ScaleType.FIT_XY);
			punto_notificVio.setAdjustViewBounds(true);
			cuadro_numero.addView(punto_notificVio);
			
			
			
			
			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), punto_notificVio, 8, Imagen, Utils.getTamanioImageDownload(1,MenuManager.getMe()),
					height, height, 0, 0, 3);
			
		
			
			
			
			RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				// The TextView is MATCH_PARENT in both directions so it covers the whole badge
				// over the image.
				title_celd_Texto.setLayoutParams(layout);
				cuadro_numero.addView(title_celd_Texto);
			
				
				Funciones_Utilidades.Pon_Atributos_texto_Full(String.valueOf(value),MenuManager.getMe(),
						fuente, title_celd_Texto,4, Gravity.CENTER,0, 0, 0, 0);
			
		
		
		} catch (Exception e) {
		}
		
	}
	
	/**
	 * Separator: a 1 px high light-gray FrameLayout of the given width, with LinearLayout params
	 * for placing between rows.
	 */
	public static View cargaBarraSeparatoria(int Ancho, Context context){
		 FrameLayout separation_line = new FrameLayout(context);
	     LinearLayout.LayoutParams line_Layout = new LinearLayout.LayoutParams(Ancho, 1);
	     separation_line.setLayoutParams(line_Layout);
	     separation_line.setBackgroundColor(Color.LTGRAY);
	     return separation_line;
	}
	
	//parques funciones
	
	public static View getView_Normal_Fila_Data_Parques(Context context,int Ancho, int Alto, String strTextoBuscado, int id_tag, 
			int type_data, String tag){
		
		// Parques data row: the caller gives the exact width and height, and there is no arrow.
		// The row is a horizontal layout split into a 45% label and a 55% value (450 and 550 px of
		// a 1000 px row). The label shows the field name from a localized key, and the value view
		// keeps id_tag and tag for the Parques save button.
		Logger.debugSR1_Basic("parques", "getView_Normal_Fila_Data_Parques "+type_data+" : "+strTextoBuscado+" : "+tag);
		
		
		int Alto_fila = Alto + 0;
		int Ancho_fila = Ancho + 0; //principal fila
		int Ancho_fila_color = (int) (Ancho_fila *0.45);//conjunto completo letra y campo
		
		LinearLayout contenedor_fila = (LinearLayout) Utils_componets_View.getView_Key(8, context,
				Ancho, Alto_fila, "USER_PAGE_LIST_CELL_BACKGROUND_IMAGE", 3);
		
		int ancho_texto_valor = (int) (Ancho_fila*0.55);//texto y campo editable
		
		LinearLayout cuadro_imagen_de_valor  = (LinearLayout)	Utils_componets_View.getView_Margen(8, context, 
				Ancho,Alto_fila, 0, 0, 0, 0);
		
		contenedor_fila.addView(cuadro_imagen_de_valor);
		
		LinearLayout layout_campos = (LinearLayout)	Utils_componets_View.getView_Margen(0, context, 
				Ancho_fila, Alto_fila, 0, 0, 0, 0);
		layout_campos.setOrientation(LinearLayout.HORIZONTAL);
		cuadro_imagen_de_valor.addView(layout_campos);
		
		////////////////////////
		// TEXTO buscado
		/////////////////////////
		
		try {
			
			
			// Name row, editable login types: the label is created with the value and then
			// relabelled with the NAME key and its font; the EditText gets the value with the text
			// field font.
			if (type_data == TYPE_FILA_NAME && (MenuManager.establishment.getlogin_type() == 1 || MenuManager. establishment.getlogin_type() == 8 || MenuManager. establishment.getlogin_type() == 7)){
				TextView title_celd_Texto = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,
						strTextoBuscado,Ancho_fila_color, Alto_fila, null,
						-1, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT,  "USER_PAGE_LIST_CELL_TEXT_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT,1,true);
	        	layout_campos.addView(title_celd_Texto);
	        	 
	        	Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "NAME"), context,
	        			"NAME_LABEL_LOGIN_FONT",title_celd_Texto,4,Gravity.CENTER_VERTICAL | Gravity.LEFT,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);
				
				EditText  title_celd_Valor = (EditText) Utils_componets_View.getView_Key_Margen_Font_Limit(3, context,
						strTextoBuscado,ancho_texto_valor, Alto_fila, null,
						-1, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT,  "USER_PAGE_LIST_CELL_TEXT_FONT", Gravity.CENTER_VERTICAL | Gravity.LEFT,1,true);
				title_celd_Valor.setId(id_tag);
	        	
				
				title_celd_Valor.setTag(tag);
				
				title_celd_Valor.setBackgroundColor(Color.TRANSPARENT);
				
	        	layout_campos.addView(title_celd_Valor);
	        	
	        	Funciones_Utilidades.Pon_Atributos_texto_Full(strTextoBuscado, context,
	        			"NAME_TEXTFIELD_LOGIN_FONT",title_celd_Valor,5,Gravity.CENTER_VERTICAL | Gravity.LEFT,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);
				
			}else{
				TextView title_celd_Texto = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,
						strTextoBuscado,Ancho_fila_color, Alto_fila, null,
						-1, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT,  "USER_PAGE_LIST_CELL_TEXT_FONT",Gravity.CENTER_VERTICAL | Gravity.LEFT,1,true);
	        	layout_campos.addView(title_celd_Texto);
	        	 
	        	// Other rows get their label from BIRTHDATE, LOGIN_PARKS_GENDER or
	        	// LOGIN_PARKS_TRAVELS_WITH; ROOM, COUNTRY and a non-editable name keep the raw
	        	// value as their label.
	        	if (type_data == TYPE_FILA_BIRTHDAY){
	        		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "BIRTHDATE"), context,
		        			"BIRTHDATE_LABEL_LOGIN_FONT",title_celd_Texto,4,Gravity.CENTER_VERTICAL | Gravity.LEFT,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);
				}else if(type_data == TYPE_FILA_GENDER){
					Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "LOGIN_PARKS_GENDER"), context,
		        			"GENDER_LABEL_LOGIN_FONT",title_celd_Texto,4,Gravity.CENTER_VERTICAL | Gravity.LEFT,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);
				}else if(type_data == TYPE_FILA_COME_WITH){
					Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "LOGIN_PARKS_TRAVELS_WITH"), context,
		        			"TRAVELS_WITH_LABEL_LOGIN_FONT",title_celd_Texto,4,Gravity.CENTER_VERTICAL | Gravity.LEFT,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);
				}
				
	        	
	        	
	        	TextView title_celd_Valor = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,
						strTextoBuscado,ancho_texto_valor, Alto_fila, null,
						-1, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT,  "USER_PAGE_LIST_CELL_TEXT_FONT",Gravity.CENTER_VERTICAL | Gravity.LEFT,1,true);
	        	title_celd_Valor.setId(id_tag);
	        	
				title_celd_Valor.setTag(tag);
	        	layout_campos.addView(title_celd_Valor);
	        	 
	        	
	        	// Value styling applies only to login types 1, 7 and 8. An empty companion value
	        	// shows the SELECT_OPTION text, while its tag stays as passed. The gender value
	        	// uses the travels-with button font.
	        	if (MenuManager.establishment.getlogin_type() == 1 || MenuManager. establishment.getlogin_type() == 8 || MenuManager. establishment.getlogin_type() == 7){
	        		if (type_data == TYPE_FILA_BIRTHDAY){
	        			Funciones_Utilidades.Pon_Atributos_texto_Full(strTextoBuscado, context,
			        			"BIRTHDATE_BUTTON_LOGIN_FONT",title_celd_Valor,4,Gravity.CENTER_VERTICAL | Gravity.LEFT,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);
					}else if(type_data == TYPE_FILA_GENDER){
						Funciones_Utilidades.Pon_Atributos_texto_Full(strTextoBuscado, context,
			        			"TRAVELS_WITH_BUTTON_LOGIN_FONT",title_celd_Valor,4,Gravity.CENTER_VERTICAL | Gravity.LEFT,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);
					}else if(type_data == TYPE_FILA_COME_WITH){
						if (Utils.checkStr(strTextoBuscado)){
							Funciones_Utilidades.Pon_Atributos_texto_Full(strTextoBuscado, context,
				        			"TRAVELS_WITH_BUTTON_LOGIN_FONT",title_celd_Valor,4,Gravity.CENTER_VERTICAL | Gravity.LEFT,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);
						}else{
							Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "SELECT_OPTION"), context,
				        			"TRAVELS_WITH_BUTTON_LOGIN_FONT",title_celd_Valor,4,Gravity.CENTER_VERTICAL | Gravity.LEFT,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);
						}
					}
	        	}
			}
			
		} catch (Exception e) {}
		
		Logger.debugSR1_Full("AUTHENTICATOR","MenuManager.user_info.getautologin(): "+MenuManager.user_info.getautologin(),"");
		

		
		
		// Tap handler for editable types: birthday, gender and companion rows open their alerts
		// with id_tag, and COUNTRY has no case here, so it does nothing.
		if (MenuManager.establishment.getlogin_type() == 1 || MenuManager. establishment.getlogin_type() == 8 || MenuManager. establishment.getlogin_type() == 7){
			contenedor_fila.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					switch (type_data) {
					case TYPE_FILA_ROOM : {
						break;
					}
					case TYPE_FILA_NAME : {
						break;
					}
					case TYPE_FILA_BIRTHDAY : {
						FuncionesUser.LanchAlertBirthday(context, id_tag);
						break;
						
					}
					case TYPE_FILA_GENDER : {
						FuncionesUser.LanchAlertGender(context, id_tag);
						break;
					}
					case TYPE_FILA_COME_WITH : {
						FuncionesUser.LanchAlertTravelsWith(context, id_tag);
						break;
					}
					default:
						break;
					}
				}
			});
		}
		
		
		return contenedor_fila;

		
	}
	
	//gender
	public static View getView_Genero_Fila_Data_Parques(Context context,int Ancho, int Alto, String strGenero, int id_Titulo, 
			int type_data, String tag, int id_Man, int id_WoMan){
		// Parques gender row: a 45% label, then male and female image buttons, each 27.5% of the
		// width less its margin, and a zero-size TextView with id id_Titulo whose tag holds the
		// choice ("0" for male, "1" for female). A save button given id_Titulo as its gender id
		// reads that tag.
		Logger.debugSR1_Basic("parques", "getView_Normal_Fila_Data_Parques "+type_data+" : "+strGenero+" : "+tag);
		
		
		int Alto_fila = Alto + 0;
		int Ancho_fila = Ancho + 0; //principal fila
		
		LinearLayout contenedor_fila = (LinearLayout) Utils_componets_View.getView_Key(8, context,
				Ancho, Alto_fila, "USER_PAGE_LIST_CELL_BACKGROUND_IMAGE", 3);
		
		//cuadro completo
		LinearLayout cuadro_imagen_de_valor  = (LinearLayout)	Utils_componets_View.getView_Margen(8, context, 
				Ancho,Alto_fila, 0, 0, 0, 0);
		
		contenedor_fila.addView(cuadro_imagen_de_valor);
		
		LinearLayout layout_campos = (LinearLayout)	Utils_componets_View.getView_Margen(0, context, 
				Ancho_fila, Alto_fila, 0, 0, 0, 0);
		layout_campos.setOrientation(LinearLayout.HORIZONTAL);
		cuadro_imagen_de_valor.addView(layout_campos);
		
		int Ancho_fila_color = (int) (Ancho_fila *0.45);//conjunto completo letra y campo
		
		try {
				TextView title_celd_Texto = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,
						strGenero,Ancho_fila_color, Alto_fila, null,
						-1, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT,  "USER_PAGE_LIST_CELL_TEXT_FONT",Gravity.CENTER_VERTICAL | Gravity.LEFT,1,true);
	        	layout_campos.addView(title_celd_Texto);
	        	 
	        	if (type_data == TYPE_FILA_BIRTHDAY){
	        		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "BIRTHDATE"), context,
		        			"BIRTHDATE_LABEL_LOGIN_FONT",title_celd_Texto,4,Gravity.CENTER_VERTICAL | Gravity.LEFT,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);
				}else if(type_data == TYPE_FILA_GENDER){
					Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "LOGIN_PARKS_GENDER"), context,
		        			"GENDER_LABEL_LOGIN_FONT",title_celd_Texto,4,Gravity.CENTER_VERTICAL | Gravity.LEFT,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);
				}else if(type_data == TYPE_FILA_COME_WITH){
					Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "LOGIN_PARKS_TRAVELS_WITH"), context,
		        			"TRAVELS_WITH_LABEL_LOGIN_FONT",title_celd_Texto,4,Gravity.CENTER_VERTICAL | Gravity.LEFT,Utils.getTamanioMargenTemplatePorcent(context),0,0,0);
				}
				
				//cuadro segunda mitad
				
				int margen_vertical_imagen = (int)(Alto_fila*0.2);
				// Worked example with Alto 100 and Ancho 1000: vertical margin 20, image height
				// 60, cell 275 px, margin 27 and image width 221.
				final int alto_imagen = Alto_fila-margen_vertical_imagen*2;
				int ancho_cuadro_totlal = (int) (Ancho_fila*0.275);
				int margen_imagen = (int) (ancho_cuadro_totlal*0.1);
				final int ancho_imagenes = ancho_cuadro_totlal - margen_imagen*2;
				
				//Imagen hombre
				final CacheImageView imagen_male = new CacheImageView(context);
				LinearLayout.LayoutParams layoutParamsImage = new  LinearLayout.LayoutParams(ancho_imagenes, alto_imagen);
				// Both images share one LayoutParams: equal top and bottom margins centre them
				// vertically, and the right margin separates them.
				layoutParamsImage.setMargins(0, margen_vertical_imagen, margen_imagen, margen_vertical_imagen);
				imagen_male.setLayoutParams(layoutParamsImage);
				layout_campos.addView(imagen_male);
				
				//Imagen mujer
				final CacheImageView imagen_female = new CacheImageView(context);
				imagen_female.setLayoutParams(layoutParamsImage);
				layout_campos.addView(imagen_female);
				
				
				imagen_male.setId(id_Man);
				imagen_female.setId(id_WoMan);
				
				
				String key_male = "";
				String key_female = "";
				
				// Initial selection: tag "0" highlights the male image; any other value highlights
				// the female one. A null tag throws here, and the catch returns the row holding
				// only its label.
				if (tag.equals("0")){
					key_male = "MALE_BUTTON_LOGIN_SELECTED_IMAGE";
					key_female = "FEMALE_BUTTON_LOGIN_IMAGE";
				}else{
					key_male = "MALE_BUTTON_LOGIN_IMAGE";
					key_female = "FEMALE_BUTTON_LOGIN_SELECTED_IMAGE";
				}
				
				Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), imagen_male, 8, key_male, Utils.getTamanioImageDownload(1,MenuManager.getMe()),
						ancho_imagenes, alto_imagen, 0, 0, 1);
			 
				Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), imagen_female, 8, key_female, Utils.getTamanioImageDownload(1,MenuManager.getMe()),
						ancho_imagenes, alto_imagen, 0, 0, 1);
				
				
				// vista oculta que guarda en su tag el genero seleccionado
				final TextView view_text_titulo_detalle_cabecera = new TextView(context);
				LinearLayout.LayoutParams layoutParamsText = new LinearLayout.LayoutParams(0,0);
				view_text_titulo_detalle_cabecera.setLayoutParams(layoutParamsText);
				view_text_titulo_detalle_cabecera.setId(id_Titulo);
				view_text_titulo_detalle_cabecera.setTag(tag);
			 	
				layout_campos.addView(view_text_titulo_detalle_cabecera);
				 	
					// Taps switch the selection only when type_data is TYPE_FILA_GENDER: the
					// tapped image gets the selected template, the other the plain one, and the
					// hidden view's tag is set to the new choice.
					imagen_male.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if (type_data == TYPE_FILA_GENDER){
								Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), imagen_male, 8, "MALE_BUTTON_LOGIN_SELECTED_IMAGE", Utils.getTamanioImageDownload(1,MenuManager.getMe()),
										ancho_imagenes, alto_imagen, 0, 0, 1);
								Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), imagen_female, 8, "FEMALE_BUTTON_LOGIN_IMAGE", Utils.getTamanioImageDownload(1,MenuManager.getMe()),
										ancho_imagenes, alto_imagen, 0, 0, 1);
								
								view_text_titulo_detalle_cabecera.setTag("0");
							}
						}
					});
					
					imagen_female.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if (type_data == TYPE_FILA_GENDER){
								Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), imagen_male, 8, "MALE_BUTTON_LOGIN_IMAGE", Utils.getTamanioImageDownload(1,MenuManager.getMe()),
										ancho_imagenes, alto_imagen, 0, 0, 1);
								Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), imagen_female, 8, "FEMALE_BUTTON_LOGIN_SELECTED_IMAGE", Utils.getTamanioImageDownload(1,MenuManager.getMe()),
										ancho_imagenes, alto_imagen, 0, 0, 1);
								
								view_text_titulo_detalle_cabecera.setTag("1");
							}
						}
					});
					
			
		} catch (Exception e) {}
		
		return contenedor_fila;

	}
	
	/**
	 * Save button for the Parques form, with Alto_Inferior as the space kept under it. On tap it
	 * reads the name text, the date tag, the gender tag and, when id_fila_Vienescon is not -1, the
	 * companion tag. It then fills missing stay data with defaults, validates, and calls one of
	 * the two FuncionesUser save services.
	 */
	public static View getView_Button_Save_Data_Parques(final Context context,int Ancho,int Alto,final NetworkInterface net,final int id_fila_name, final int id_fila_Date, final int id_fila_Vienescon, final int id_fila_Sexo,int Alto_Inferior){
		
		LinearLayout contenedor_fila = (LinearLayout) Utils_componets_View.getView_Key(0, context,
				Ancho, Alto, "NO_EXISTE_IMAGEN_Y_PINTA_DEFAULT", 3);
			
		
		LinearLayout  layout_imagenes = (LinearLayout)	Utils_componets_View.getView_Margen(8, context, 
				Ancho, Alto, 0, 0, 0, Alto_Inferior);
		
		contenedor_fila.addView(layout_imagenes);
		
		LinearLayout contenedor_other_resort = (LinearLayout) Utils_componets_View.getView_Key(0, context,
				Ancho, Alto, "BACKGROUND_ENTER_BUTTON_LOGIN_IMAGE", 4);
		layout_imagenes.addView(contenedor_other_resort);
		
		TextView title_celd_Texto = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,
				Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SAVE_DATA"), Ancho, Alto, null,
				-1, 0, 0, 0, 0, Gravity.CENTER,  "TEXT_ENTER_BUTTON_LOGIN_FONT",Gravity.CENTER,1,true);
		
		contenedor_other_resort.addView(title_celd_Texto);
		
		contenedor_other_resort.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					
					Logger.debugSR1_Full("AUTOLOGIN_EDIT", "inicio onClick 1", "");
					// As in the other save button, the name view must be an EditText, or the cast
					// throws and the catch only logs.
					EditText Text_Name = (EditText) MenuManager.getMe().findViewById(id_fila_name);
					TextView Text_Date = (TextView) MenuManager.getMe().findViewById(id_fila_Date);
					
					TextView Text_Sexo = (TextView) MenuManager.getMe().findViewById(id_fila_Sexo);
					// -1 marks a form without the companion row: no lookup is made, and the empty
					// companion value passes validation.
					TextView Text_Pais = null;
					if (id_fila_Vienescon != -1){
						Text_Pais = (TextView) MenuManager.getMe().findViewById(id_fila_Vienescon);
					}
					
					int posicionCompleja = Funciones.getEstablecimientoActual(context);
					User_Establishments user_establishmets = Funciones_Utilidades.getInfoUserEstablisment(MenuManager.user_info.getjson_user_original(), Funciones_Utilidades.getEstablishmentId());
					Logger.debugSR1_Full("AUTOLOGIN_EDIT", "inicio onClick 2", "");
					String user_Room = null;
					if (user_establishmets != null && user_establishmets.getUser_Room() != null){
						user_Room = user_establishmets.getUser_Room();
					}
					
					String user_checkin = MenuManager.user_info.getUser_checkin(posicionCompleja); 
					String user_checkout = MenuManager.user_info.getUser_checkout(posicionCompleja);
					String userCountry = MenuManager.user_info.getcountry();
					
					Logger.debugSR1_Basic("AUTOLOGIN_EDIT", user_Room+" : "+user_checkin+" : "+user_checkout+" : "+userCountry);
					
					
					// Defaults for missing values: the country from Utils.getCountry, check-in
					// today, check-out tomorrow, and the room set to the user's UID as text. A UID
					// failure is printed and the room stays unset.
					if (Utils.checkStr(userCountry) == false){
						userCountry =  Utils.getCountry(context);
					}
					
					if ( !Utils.checkStr(user_checkin)){
						user_checkin = UtilsDates.getStrDateActual();
					}
					if ( !Utils.checkStr(user_checkout)){
						user_checkout = UtilsDates.getStrDateActualTomorrow();
					}
					if (!Utils.checkStr(user_Room) ){
						try {
							user_Room = String.valueOf(MenuManager.user_info.getUID());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
					Logger.debugSR1_Basic("AUTOLOGIN_EDIT", user_Room+" : "+user_checkin+" : "+user_checkout+" : "+userCountry+" _ "+MenuManager.user_info.getUID());
				
					String date = "";
					try {
						date = Text_Date.getTag().toString();
					} catch (Exception e) {
					}
					
					Logger.debugSR1_Full("AUTOLOGIN_EDIT", "LlamadaServicioSaveDataUser onclick 1 ", "");
					String Vienes_Con = "";
					if (Text_Pais != null){
						Vienes_Con = Text_Pais.getTag().toString();
						Logger.debugSR1_Full("AUTOLOGIN_EDIT", "Text_Pais.getTag().toString() "+Vienes_Con, "");
					}
					
					Logger.debugSR1_Full("AUTOLOGIN_EDIT", "Text_Name.getText().toString() "+Text_Name.getText().toString(), "");
					Logger.debugSR1_Full("AUTOLOGIN_EDIT", "Text_Sexo.getTag().toString() "+Text_Sexo.getTag().toString(), "");
					Logger.debugSR1_Full("AUTOLOGIN_EDIT", "date "+date, "");

					
					
					// Required fields: name and date always, and the companion only when its row
					// exists; this button uses Utils.checkStr where getView_Button_Save_Data uses
					// Utils.checkStrTrim.
					if ((!Utils.checkStr(Vienes_Con) && id_fila_Vienescon != -1) 
							|| Utils.checkStr(Text_Name.getText().toString()) == false 
							|| Utils.checkStr(date) == false){
						
						FuncionesUtils.createToast(MenuManager.getMe(),MenuManager.getMeFragmentManager(),Utils.getNameComplex(),
								Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MUST_FILL_FIELDS"));
						
					}else{
						
						// Clients in the complex go through the update service with the defaulted
						// check-in and always tomorrow as check-out. The country sent is the
						// stored or device country, not a form field.
						if (MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe())){
							Logger.debugSR1_Full("AUTOLOGIN_EDIT", "updatedata call ", "");
						
							String checkout = UtilsDates.getStrDateActualTomorrow();
							FuncionesUser.LlamadaServicioUpdateSaveDataUser(context, net, user_Room, Text_Name.getText().toString(),
									user_checkin, 
									checkout, userCountry, 
									date, Text_Sexo.getTag().toString(),Vienes_Con);
						}else{
							// Non-clients send today and tomorrow as stay dates;
							// Funciones_aux.obtener_posicionShared picks the plain save service
							// when true and the update service when false.
							Logger.debugSR1_Full("AUTOLOGIN_EDIT", "autologin call ", "");
							String user_checkinaux = UtilsDates.getStrDateActual();
							String checkoutaux = UtilsDates.getStrDateActualTomorrow();
							if (Funciones_aux.obtener_posicionShared(MenuManager.getMe())){
								Logger.debugSR1_Full("AUTOLOGIN_EDIT", " pillo geoposicion autologin call ", "");
								FuncionesUser.LlamadaServicioSaveDataUser(context,net,user_Room,Text_Name.getText().toString(), user_checkinaux, checkoutaux, userCountry, 
									date, Text_Sexo.getTag().toString(), Vienes_Con);
								
							}else{
								Logger.debugSR1_Full("AUTOLOGIN_EDIT", " no pillo geoposicion, updatedata", "");
								FuncionesUser.LlamadaServicioUpdateSaveDataUser(context, net, user_Room, Text_Name.getText().toString(),
										user_checkinaux, 
										checkoutaux, userCountry, 
										date, Text_Sexo.getTag().toString(),Vienes_Con);
							}
						}
						
					}
					
					
				} catch (Exception e) {
					Logger.debugSR1_Full("AUTOLOGIN_EDIT", "ERROR HACIENDO LA LLAMADA LlamadaServicioSaveDataUser "+e.toString(), "");
				}
			}
		});
		
		return contenedor_fila;
	}
	
	/**
	 * Facebook button for the Parques form: the row is Alto plus 30%, so 100 becomes 130, and the
	 * button keeps the original 100 px height under a 30 px top margin. A tap opens
	 * FacebookSyncDialogFragment; any failure is only logged.
	 */
	public static View getView_Button_Facebook_Data_Parques(Context context,int Ancho,int Alto){
		
		int Alto_Inferior = (int)(Alto*0.3);
		Alto = Alto + Alto_Inferior;
		
		LinearLayout contenedor_fila = (LinearLayout) Utils_componets_View.getView_Key(0, context,
				Ancho, Alto, "NO_EXISTE_IMAGEN_Y_PINTA_DEFAULT", 3);
		contenedor_fila.setGravity(Gravity.CENTER);
		
		LinearLayout  layout_imagenes = (LinearLayout)	Utils_componets_View.getView_Margen(8, context, 
				Ancho, Alto, 0, Alto_Inferior, 0, 0);
		
		contenedor_fila.addView(layout_imagenes);
		
		LinearLayout contenedor_other_resort = (LinearLayout) Utils_componets_View.getView_Key(0, context,
				Ancho, Alto-Alto_Inferior, "FACEBOOK_BUTTON_LOGIN_IMAGE", 4);
		layout_imagenes.addView(contenedor_other_resort);
		
		TextView title_celd_Texto = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,
				Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "INCLUDE_FACEBOOK_INFO"), Ancho, Alto-Alto_Inferior, null,
				-1, 0, 0, 0, 0, Gravity.CENTER,  "FACEBOOK_BUTTON_LOGIN_FONT",Gravity.CENTER,1,true);
		
		contenedor_other_resort.addView(title_celd_Texto);
		
		contenedor_other_resort.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try {
					
					new FacebookSyncDialogFragment().show(MenuManager.getMeFragmentManager(), "tag");
					
				} catch (Exception e) {
					Logger.debugSR1_Full("AUTOLOGIN_EDIT", "ERROR HACIENDO LA LLAMADA LlamadaServicioSaveDataUser "+e.toString(), "");
				}
			}
		});
		
		return contenedor_fila;
	}
	
}
