/*
 * Builds the user zone screen in code: a header with the guest's photo, name or login prompt, room
 * or stay dates and a settings icon, above a tab bar and a pager with schedule, optional requests
 * and inbox pages. getViewUser sizes the two parts from the device dimensions and adds them to one
 * white container; getViewHeader builds the header and LoadViewTab builds the tabs. Two static
 * fields, Imagen_User and view_pager_user_tab, are replaced on every build and then read by
 * listeners and by sendFirebaseNormeRex. Analytics events go out when settings is tapped and when
 * a tab page is shown.
 */
package smart.resortuno.user.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import org.json.JSONObject;

import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.checkin.Function.Function_Checkin;
import smart.resortuno.dialogs.AlertDialogPhotoUtils;
import smart.resortuno.dialogs.UtilsPhotoUserFb;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.generalFunction.CheckRoom;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.CacheUtils;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesUser;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.User_Establishments;
import smart.resortuno.pageindicator.PagerSlidingTabStrip;
import smart.resortuno.user.adapter.AdapterZoneUser;
import smart.resortuno.user.function.Class_Adapter_User;
import smart.resortuno.user.function.Function_Tab_Request;
import smart.resortuno.user.function.Function_User;
import smart.resortuno.views.Utils_componets_View;

/**
 * Holds no instance state; every member is static, so each build overwrites the shared photo view
 * and pager left by the previous one.
 */
public class View_FragmentNewUser {
	//========================================================================================================
	public static View getViewUser(Context context,final int indexShow){
		int width=Utils.getWidthDevice(context);
		int height=(int) (Utils.getHeightDevice(context)*.9);
		int width_header=Utils.getWidthDevice(context);
		int height_header=width_header/2;
		int width_body=Utils.getWidthDevice(context);
		int height_margen_header_body=(int) (Utils.getHeightDevice(context)*.02);
		// The body gets what is left after the header and the gap. On a 1080x1920 device: height
		// 1728, header 540, gap 38 (1920*.02 truncated), body 1728-(540+38)=1150.
		int height_body=height-(height_header+height_margen_header_body);
		LinearLayout view_ALL=(LinearLayout)Utils_componets_View.getView_MargenAlign(0,context, width, height, 0, 0, 0, 0, Gravity.TOP);
		view_ALL.setBackgroundColor(Color.WHITE);
		// Each part is added inside its own try, so an exception while building the header still
		// lets the tabs be added, and the container is returned even if both parts fail.
		try{
			view_ALL.addView(getViewHeader(context,width_header,height_header,height_margen_header_body));
		}catch(Exception e){}
		try{view_ALL.addView(LoadViewTab(context, width_body, height_body, indexShow));}catch(Exception e){}
		return view_ALL;
	}
	//========================================================================================================
	public static CacheImageView Imagen_User;
	/**
	 * Lays a background image under a two-column layout: the left column holds the photo, name or
	 * login row and room row, and the right column holds the settings icon and stay dates. Which
	 * rows appear depends on whether the user is a client in the complex, a NormeRex user, or
	 * neither.
	 */
	public static View getViewHeader(Context context,int width,int height,int height_margen_header_body){
		// Fractions of height_parte size most header pieces; with a 540 px header the photo is
		// (int)(540*0.4)=216 px square with 54 px margins.
		int width_left= (width/2);
		double height_parte= height;
		// Computed once and reused by every branch below and by the settings listener.
		boolean isUserUser=MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
		//Header------------------------------------------------------------
		RelativeLayout container_parent=(RelativeLayout)Utils_componets_View.getView_MargenAlign(1, context, width, (height+height_margen_header_body), 0,0,0,0,Gravity.CENTER);
		try{
			// Sized to the header plus the gap so the background also fills the space above the
			// tabs; a failure leaves the header without a background.
			container_parent.addView((CacheImageView) Utils_componets_View.getView_Key_MargenFull(4,MenuManager.getMe(), width, (height+height_margen_header_body), String.valueOf(Funciones_Utilidades.GetIDForKey("STEP_BY_STEP_BACKGROUND_IMAGE")),32, 0, 0, 0, 0, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL));}catch(Exception e){}
		LinearLayout view_MargenAlign=(LinearLayout)Utils_componets_View.getView(12, context, width, (height+height_margen_header_body));
		container_parent.addView(view_MargenAlign);
		//Datos de usuario ___________________________________________________/
		LinearLayout img_user=(LinearLayout)Utils_componets_View.getView_MargenAlign(0, context, width_left, height, 0, 0, 0, 0,Gravity.LEFT|Gravity.TOP);
		view_MargenAlign.addView(img_user);
		// A new photo view is created on every build; its generated id is stored in
		// MenuManager.id_photo_actualizar.
		Imagen_User= new CacheImageView(MenuManager.getMe());
		LinearLayout.LayoutParams layoutParams =  new LinearLayout.LayoutParams((int)(height_parte*0.4), (int)(height_parte*0.4));
		layoutParams.setMargins((int) (height_parte*0.1), (int)(height_parte*0.1),(int)(height_parte*0.1),(int)(height_parte*0.1));
		Imagen_User.setLayoutParams(layoutParams);
		Imagen_User.setAdjustViewBounds(true);
		Imagen_User.setId(Utils.getNumberId());
		MenuManager.id_photo_actualizar=Imagen_User.getId();
		img_user.addView(Imagen_User);
		// In apps without login the photo is never loaded and gets no click or touch handler.
		if(!Utils.isAppNoLogin(context))
		{
			// Clients get their own picture at the API's original size; anyone else gets the
			// circular template avatar at the photo's size.
			if(isUserUser){
				try{
					UtilsPhotoUserFb.pintaImButtonUser(Imagen_User,CacheUtils.obtieneAnchoImageApi("original"),CacheUtils.obtieneAltoImageApi("original"), 2);
				}catch(Exception e2){}
			}else{
				try{
					Funciones_Utilidades.Obtener_Image_Template_Circle(MenuManager.getMe(), Imagen_User, 8, "AVATAR_USER_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()),(int)(height_parte*0.4), (int)(height_parte*0.4), 0, 0,3,1,"USER_ICON_BORDER_MENU",5,false);
				}catch(Exception e){e.printStackTrace();}
			}
			Imagen_User.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Hands the photo view to the photo dialog, tagged as called from the user
					// zone.
					AlertDialogPhotoUtils.AlertDialogPhoto(v, MenuManager.getMe(), Imagen_User, MenuManager.getMe(), AlertDialogPhotoUtils.CALLING_FROM_USER);
				}
			});
			// Multiplying by LTGRAY darkens the photo while pressed, and multiplying by WHITE
			// leaves colours unchanged, which restores it on release or cancel. Returning false
			// leaves the event unconsumed so the click listener still fires.
			Imagen_User.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction()==MotionEvent.ACTION_DOWN){
						((ImageView)v).setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
					}else if(event.getAction()==MotionEvent.ACTION_UP||event.getAction()==MotionEvent.ACTION_CANCEL){
						((ImageView)v).setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
					}
					return false;
				}
			});
		}
		//datos user___________________________________________________________/
		LinearLayout user_DATOS=(LinearLayout)Utils_componets_View.getView_MargenAlign(8, context, width_left, (int)(height_parte*0.18), (int)(height_parte*0.1), 0, 0, 0,Gravity.LEFT|Gravity.TOP);
		// The row under the photo is 18% of the header height tall (97 px for a 540 px header).
		img_user.addView(user_DATOS);

		// The login prompt is shown only to users who are neither clients in the complex nor
		// NormeRex users, and only when the app uses login.
		if((!isUserUser&&!CheckRoom.isUerNormeRex(context))){
			if(!Utils.isAppNoLogin(context)) {
				try {
					String id__ = String.valueOf(Funciones_Utilidades.GetIDForKey("USER_MENU_LOGIN_BUTTON_ICON"));
					Logger.debugSR1_Full("WEATHER", "id__________: ", id__);
					user_DATOS.addView((CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, MenuManager.getMe(), (int) (width_left*0.13), (int) (width_left*0.13), id__, 31, 0, 0, (int) ((int)(height_parte*0.1)*0.7), 0, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL));
				} catch (Exception e2) {
				}
				// The login text sits beside the icon, and the click listener is set on the whole
				// row, so a tap anywhere on it starts the session flow.
				user_DATOS.addView((TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, Funciones_Utilidades.Obtener_String_Key(context, "ENTER_LOGIN"), (-2), (-2), null, Color.WHITE, 0, 0, 0, 0, Gravity.LEFT|Gravity.TOP, "USER_MENU_LOGIN_BUTTON_FONT", Gravity.LEFT|Gravity.TOP, 1, true));
				user_DATOS.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						FuncionesUser.aIniciarSession();
					}
				});
			}
		}else{
			// Reached by clients and NormeRex users; clients see the name from user_info,
			// otherwise the text comes from CheckRoom.getNameNormeRex or is left empty.
			user_DATOS.addView((TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, (isUserUser?MenuManager.user_info.getname():(!Utils.checkStr("")?CheckRoom.getNameNormeRex(context):"")), (-2), (-2), null, Color.WHITE, 0, 0, 0, 0, Gravity.LEFT|Gravity.TOP, "USER_MENU_USER_NAME_FONT", Gravity.LEFT|Gravity.TOP, 1, true));
		}

		// Only clients get the room row with the key icon and room number.
		if(isUserUser){
			//datos room___________________________________________________________/
			LinearLayout cabaña_container=(LinearLayout)Utils_componets_View.getView_MargenAlign(8, context, width_left, (int)(height_parte*0.15), (int)(height_parte*0.1), (int)(height_parte*0.02), 0, (int)(height_parte*0.05),Gravity.LEFT|Gravity.TOP);
			img_user.addView(cabaña_container);
			//datos_:icono room/cabaña_________________________________________________________/
			try {
				String id__ = String.valueOf(Funciones_Utilidades.GetIDForKey("USER_MENU_KEY_ICON"));
				cabaña_container.addView((CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, MenuManager.getMe(), (int) (width_left*0.13), (int) (width_left*0.13), id__, 14, 0, 0, (int) ((int)(height_parte*0.1)*0.7), 0, Gravity.CENTER));
			} catch (Exception e2) {
			}
			//datos_:N° room/cabaña_________________________________________________________/
			String room_number="";
			try{
				Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"MenuManager.user_info.getjson_user_original(): "+MenuManager.user_info.getjson_user_original(),"");
				Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"FuncionesUserSync.node_user_sync FuncionesUserSync.node_user_sync: "+FuncionesUserSync.node_user_sync,"");
				// The room is looked up in the synced user node for the current establishment. A
				// null result or null room gives an empty label; an exception, including a null
				// sync node, is logged and also leaves the label empty.
				User_Establishments user_Establishments=Funciones_Utilidades.getInfoUserEstablisment(FuncionesUserSync.node_user_sync.toString(), Funciones_Utilidades.getEstablishmentId());
				room_number=user_Establishments!=null&&user_Establishments.getUser_Room()!=null?user_Establishments.getUser_Room():"";
			}catch (Exception e){
				Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"errror room: "+e.toString(),"");
			}
			Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"room_number room_number: "+room_number,"");
			// The room label's height is fixed at 15% of the header, the same height as its row.
			cabaña_container.addView((TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, room_number, (-2), (int)(height_parte*0.15), null, Color.WHITE, 0, 0, 0, 0, Gravity.LEFT|Gravity.TOP, "USER_MENU_USER_ROOM_FONT", Gravity.LEFT|Gravity.TOP, 1, true));
		}else if(CheckRoom.isUerNormeRex(context)){
			//datos normerex___________________________________________________________/
			LinearLayout cabaña_container=(LinearLayout)Utils_componets_View.getView_MargenAlign(8, context, width_left, (int)(height_parte*0.15), (int)(height_parte*0.1), (int)(height_parte*0.02), 0, (int)(height_parte*0.05),Gravity.LEFT|Gravity.TOP);
			// NormeRex users see their name above and, in place of a room number, the same login
			// icon, text and session action that guests who are not logged in get.
			img_user.addView(cabaña_container);
			try {
				String id__ = String.valueOf(Funciones_Utilidades.GetIDForKey("USER_MENU_LOGIN_BUTTON_ICON"));
				Logger.debugSR1_Full("WEATHER", "id__________: ", id__);
				cabaña_container.addView((CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, MenuManager.getMe(), (int) (width_left*0.13), (int) (width_left*0.13), id__, 31, 0, 0, (int) ((int)(height_parte*0.1)*0.7), 0, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL));
			} catch (Exception e2) {
			}
			cabaña_container.addView((TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, Funciones_Utilidades.Obtener_String_Key(context, "ENTER_LOGIN"), (-2), (-2), null, Color.WHITE, 0, 0, 0, 0, Gravity.LEFT|Gravity.TOP, "USER_MENU_LOGIN_BUTTON_FONT", Gravity.LEFT|Gravity.TOP, 1, true));
			cabaña_container.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FuncionesUser.aIniciarSession();
				}
			});
		}

		//Button body________________________________________________________________/
		LinearLayout button_user=(LinearLayout)Utils_componets_View.getView_MargenAlign(0, context, width_left, (int)(height_parte), 0, 0, 0, 0,Gravity.TOP|Gravity.RIGHT);
		// The right column spans the full header height and aligns its content to the top right.
		view_MargenAlign.addView(button_user);
		//Image_seting_______________________________________________________________/
		int width_image=(int) (Utils.getWidthDevice(context)*0.07);
		int margen_image=(int) (Utils.getWidthDevice(context)*0.02);
		CacheImageView imagen_setting=null;
		try{
			String id__=String.valueOf(Funciones_Utilidades.GetIDForKey("USER_MENU_ITEM_SETTINGS_ICON"));
			imagen_setting=(CacheImageView) Utils_componets_View.getView_Key_MargenFull(4,MenuManager.getMe(), width_image, width_image, id__, 31, 0, (margen_image*3), margen_image, 0, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
			button_user.addView(imagen_setting);
		}catch(Exception e){}
		// The settings listener captures this final copy.
		final boolean isUser = isUserUser;
		imagen_setting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The analytics event is sent first, inside its own try, so a tracking failure
				// never stops the settings dialog from opening.
				try {
					JSONObject provider = new JSONObject();
					JSONObject objetoNodo = new JSONObject();
					objetoNodo.put("event_category", "User Zone");
					objetoNodo.put("event_action", "options");
					provider.put("analytics", objetoNodo);
					Gestion_Eventos.sendEventProvider(context, "", provider.toString());
					Logger.debugSR1_Full("TRACKING", "tracking provider.toString(): " + provider.toString(), "");
				}catch(Exception e){};
				Function_User.showAlertSettings(context,Utils.getNumberId(),isUser);
			}
		});
		//horario/checkin________________________________________________________________/
		if(isUserUser||(CheckRoom.isUerNormeRex(context)&&Utils.checkStr(CheckRoom.getCheckOutNormeRex(context))&&Utils.checkStr(CheckRoom.getCheckinNormeRex(context)))){
			try{
				//Container_horario_parent
				LinearLayout horario_parent=(LinearLayout)Utils_componets_View.getView_MargenAlign(8, context, width_left, (int)(height_parte*0.15), (int)(height_parte*0.1), (int)(height_parte*0.78)-(width_image+margen_image*3)+(int)(height_parte*0.02), (int)(height_parte*0.1), (int)(height_parte*0.05),Gravity.TOP|Gravity.RIGHT);
				button_user.addView(horario_parent);
				//datos_:icono calendario
				try {
					String id__ = String.valueOf(Funciones_Utilidades.GetIDForKey("USER_MENU_CALENDAR_ICON"));
					horario_parent.addView((CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, MenuManager.getMe(), (int) (width_left*0.13), (int) (width_left*0.13), id__, 31, 0, 0, (int) ((int)(height_parte*0.1)*0.7), 0, Gravity.CENTER));
				} catch (Exception e2) {
				}
				//fecha horario
				int indexEstablecimientoActal=Funciones.getEstablecimientoActual(context);
				String checkOut_format="";
				String checkin_format="";
				// Clients and NormeRex users store dates in different places and formats, so each
				// has its own formatter.
				if(isUserUser) {
					// Both dates are read for the establishment currently selected in Funciones.
					checkOut_format = UtilsDates.getDateFormatDayMonthByDate(MenuManager.user_info.getUser_checkout(indexEstablecimientoActal));
					checkin_format = UtilsDates.getDateFormatDayMonthByDate(MenuManager.user_info.getUser_checkin(indexEstablecimientoActal));
				}else if(CheckRoom.isUerNormeRex(context)){
					checkOut_format= UtilsDates.getFormatNormeRexDate(CheckRoom.getCheckOutNormeRex(context));
					checkin_format= UtilsDates.getFormatNormeRexDate(CheckRoom.getCheckinNormeRex(context));
				}
				// Shown as "check-in / check-out". Any exception in this block is logged and can
				// leave the row partly built.
				horario_parent.addView((TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2,context,(checkin_format+" / "+checkOut_format),(-2),(int)(height_parte*0.15),null,Color.WHITE,0,0,0,0,Gravity.LEFT|Gravity.TOP,"USER_MENU_USER_STAY_FONT",Gravity.LEFT|Gravity.TOP,1,true));
			}catch(Exception e){
				Logger.debugSR1_Full("WEATHER","----------------error: "+e.toString(),"");
			}
		}
		return container_parent;
	}
	//========================================================================================================
	public static ViewPager view_pager_user_tab;
	/**
	 * Puts a tab bar taking 10% of the device height above a pager that fills the rest; with the
	 * 1150 px body from a 1920 px device, the bar is 192 px and the pager 958 px.
	 */
	public static View LoadViewTab(final Context context,int width,int height,int page_init)
	{
		int id__=Utils.getNumberId();
		int width_text=width/3;
		LinearLayout view_MargenAlign=(LinearLayout)Utils_componets_View.getView_MargenAlign(0, context, width, height, 0,0,0,0,Gravity.CENTER);
		try{
			int width_pantalla=Utils.getWidthDevice(context);
			int height_margen_pager=(int) (Utils.getHeightDevice(context)*.1);
			int height_body=height-(height_margen_pager);
			//CONSULTAR SI ES 1 0 2 PAGINAS:
			ArrayList<Class_Adapter_User> array=new ArrayList<Class_Adapter_User>();
			// The numbers 0, 1 and 2 are fixed per tab kind and are not pager positions: without
			// requests, the inbox (2) sits at position 1.
			Class_Adapter_User agenda=new Class_Adapter_User(0,Funciones_Utilidades.Obtener_String_Key(context, "MY_SCHEDULE"));
			Class_Adapter_User inbox =new Class_Adapter_User(2,Funciones_Utilidades.Obtener_String_Key(context, "INBOX"));

			array.add(agenda);
			//mostrar request si corresponde
			if(Function_Tab_Request.ShowZoneRequest(context)){
				array.add(new Class_Adapter_User(1,Funciones_Utilidades.Obtener_String_Key(context, "MY_REQUESTS")));
			}
			array.add(inbox);

			PagerSlidingTabStrip tabs_inbox=new PagerSlidingTabStrip(context);
			// The adapter is given the tab strip as well as the page list.
			AdapterZoneUser adapter=new AdapterZoneUser(context, width, height_body, array, tabs_inbox);
			// The static pager is replaced on every call. sendFirebaseNormeRex reads it, so it has
			// to be assigned before the first tracking call below.
			view_pager_user_tab=null;//mata la instancia
			view_pager_user_tab=new ViewPager(context);//hago otra
			view_pager_user_tab.setId(id__);
			// A limit of 3 covers every page, since there are at most three, so switching tabs
			// does not rebuild them.
			try{view_pager_user_tab.setOffscreenPageLimit(3); }catch(Exception e){}
			RelativeLayout.LayoutParams parametros= new RelativeLayout.LayoutParams(width,height_body);
			view_pager_user_tab.setLayoutParams(parametros);
			view_pager_user_tab.setAdapter(adapter);
			adapter.notifyDataSetChanged();//nueva configuracion
			// Starts on the first page without animation; the requested start page is applied only
			// after the tracking listener is registered.
			view_pager_user_tab.setCurrentItem(0,false);
			//////////PAGINA 1 , MI CONTENIDO--------------------------------------------------------------------------------------------------------------/
			LinearLayout cambio=new LinearLayout(context);
			cambio.setLayoutParams(new LinearLayout.LayoutParams(width_pantalla,height_margen_pager));
			view_MargenAlign.addView(cambio);
			///Fondo cerca al color
			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), cambio, 2, "USER_MENU_BACK_NAVBAR_COLOR",Utils.getTamanioImageDownload(1, MenuManager.getMe()), width_pantalla, height_margen_pager, 0, 0);
			tabs_inbox.setLayoutParams(new LinearLayout.LayoutParams(width_pantalla,height_margen_pager));
			cambio.addView(tabs_inbox);
			tabs_inbox.setTextTabSize(width_text);
			int color=Funciones_Utilidades.ObtenerOnlyColorForKeyByImage(context, "UNDERLINE_GENERAL_SLIDER_GOOGLE_PLAY_IMAGE");
			// The underline colour comes from an image key; -1 from that lookup makes it fall back
			// to a plain colour key.
			tabs_inbox.setIndicatorColor(color!=-1?color:Funciones_Utilidades.ObtenerColorForKey(context, "UNDERLINE_MY_CONGRESSES_SLIDER_GOOGLE_PLAY_COLOR"));
			tabs_inbox.setTextKeyFocus("USER_MENU_ITEM_TITLE_NAVBAR_ON");
			tabs_inbox.setTextKeyNormal("USER_MENU_ITEM_TITLE_NAVBAR_OF");
            tabs_inbox.setMargen_central(2);
			tabs_inbox.setDividerPadding(0);
			tabs_inbox.setVerticalSeparators(true);
			view_MargenAlign.addView(view_pager_user_tab);
			// Linking the strip to the pager after both are in the layout lets tab taps and swipes
			// stay in step.
			tabs_inbox.setViewPager(view_pager_user_tab);//para que no pase del lado izq/der de contenido la logica para navegar del contenido en este caso
			// Registered before the final setCurrentItem, so moving to a non-zero start page fires
			// onPageSelected and is tracked once.
			view_pager_user_tab.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }
                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
                @Override
                public void onPageSelected(int arg0)
                {
					sendFirebaseNormeRex(context,arg0);
                }
				
			});
			// The first page is tracked explicitly; any other starting page is tracked by the onPageSelected listener.
			if(page_init==0)sendFirebaseNormeRex(context,page_init);
			// Any exception in the block above is swallowed, and the container is returned with
			// whatever was added before it.
			view_pager_user_tab.setCurrentItem(page_init);//coloco la pagina donde vamos a navegar
		}catch(Exception e){}
		return view_MargenAlign;
	}
	/**
	 * Maps a pager position to an analytics action and a screen name. Position 1 depends on the
	 * page count: with two pages it is the inbox ("inbox", "request summary"), with three it is
	 * requests ("petitions", "request list"). Other positions send only the category. It reads the
	 * static pager, so an exception from a missing pager is swallowed and nothing is sent.
	 */
	public static void sendFirebaseNormeRex(Context context,int position){
		try {
			JSONObject provider = new JSONObject();
			JSONObject	objetoNodo = new JSONObject();
			objetoNodo.put("event_category", "User Zone");
			if(position==0) {
				objetoNodo.put("event_action", "my_schedule");
				Gestion_Eventos.sendEventFirebaseScreen(context, "program", "personalSpacePage", true);
			}else if(position==1){
				if(view_pager_user_tab.getAdapter().getCount()==2) {
					objetoNodo.put("event_action", "inbox");
					Gestion_Eventos.sendEventFirebaseScreen(context, "request summary", "personalSpacePage", true);
				} else {
					objetoNodo.put("event_action", "petitions");
					Gestion_Eventos.sendEventFirebaseScreen(context, "request list", "personalSpacePage", true);
				}
			}else if(position==2){
				objetoNodo.put("event_action", "inbox");
				Gestion_Eventos.sendEventFirebaseScreen(context, "request summary", "personalSpacePage", true);
			}
			// The provider event wraps the analytics object under "analytics" and goes out for
			// every position, including ones with no action set.
			provider.put("analytics", objetoNodo);
			Gestion_Eventos.sendEventProvider(context, "", provider.toString());
			Logger.debugSR1_Full("TRACKING", "tracking provider.toString(): " + provider.toString(), "");
		}catch(Exception e){};
	}
	//========================================================================================================
}
