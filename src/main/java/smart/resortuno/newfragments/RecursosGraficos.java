package smart.resortuno.newfragments;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.TreeMap;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesActividadesEvents;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.lib.UtilsSchedule;
import smart.resortuno.lib.UtilsTextView;
import smart.resortuno.moduloUserSync.EventActivity;
import smart.resortuno.moduloUserSync.EventActivityCalendar;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_FrontPage;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.views.Utils_componets_View;

/**
 * Static builders for front-page rows, park list items and the join button. Every method creates
 * fresh views on each call and adds them to the parent it is given.
 */
public class RecursosGraficos {
	static int pos_array =0; 

	
	/**
	 * Fills Layout_Padre with the image and a bottom-aligned text band. A null gap type throws
	 * NullPointerException at the HALF_WIDTH check. With HALF_WIDTH the band shows only the title.
	 */
	public static void cargaFilasSR1(final Context context,CacheImageView image,int anchoImagen,int altoImagen,int recurso_imagen,RelativeLayout Layout_Padre,Item_FrontPage current_item_frontpage, String title, String subtitle) {

		image.setLayoutParams(new RelativeLayout.LayoutParams(anchoImagen, altoImagen));
		// A resource id of 0 means no image, so the default image is set instead of downloading.
		if(recurso_imagen!=0) {
			image.setImageById(context,String.valueOf(recurso_imagen),Utils.getTamanioImageDownload(3, context),anchoImagen,altoImagen,0,true,6,2,0,7,0);
		}else{
			UtilsImagen.EstablecerImagenDefault(1, image, context,8,2,3,"");
		}

    	// RelativeLayout draws children in the order they are added, so the band added after this
    	// sits on top of the image.
    	Layout_Padre.addView(image);

		LinearLayout Layout_Logos	= new LinearLayout(context);
		// The band height is 20% of the device height, not of the image. For example, a 1920 px
		// screen gives a 384 px band.
		RelativeLayout.LayoutParams layoutparams_image_decoration= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,(int)(Utils.getHeightDevice(context)*0.2));
		layoutparams_image_decoration.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Layout_Logos.setOrientation(LinearLayout.VERTICAL);
		Layout_Logos.setLayoutParams(layoutparams_image_decoration);
		Layout_Logos.setGravity(Gravity.CENTER_VERTICAL);
		// Same value as the band height, so the decoration image never overflows the band.
		int MAX_SIZE=(int) (Utils.getHeightDevice(context)*0.2);

		Funciones_Utilidades.Obtener_Image_Template_Plus(context, Layout_Logos, 2, "FRONTPAGE_MAIN_DECORATION_IMAGE", Utils.getTamanioImageDownload(1, context), anchoImagen, MAX_SIZE, 0,0,2);
		Layout_Padre.addView(Layout_Logos);


		int margenTemplate   = Utils.getTamanioMargenTemplatePorcent(context);

		TextView name_banner = new TextView(context);
		name_banner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		Funciones_Utilidades.Pon_Atributos_texto_Full(title, context, "TITLE_BANNER_FULLWIDTH_FONT", name_banner, 4, Gravity.CENTER_VERTICAL, margenTemplate, 0, margenTemplate, 0);


		name_banner.setSingleLine();
		name_banner.setEllipsize(TextUtils.TruncateAt.END);


		Layout_Logos.addView(name_banner);

		// Half-width tiles are too small for a second line, so the subtitle is skipped.
		if(!current_item_frontpage.getgaptype().equals("HALF_WIDTH")){
			TextView desc_banner = new TextView(context);
			desc_banner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			Funciones_Utilidades.Pon_Atributos_texto_Full(subtitle, context, "SUBTITLE_BANNER_FULLWIDTH_FONT", desc_banner, 4, Gravity.CENTER_VERTICAL, margenTemplate, 0, margenTemplate, 0);
			desc_banner.setSingleLine();
			desc_banner.setEllipsize(TextUtils.TruncateAt.END);
			Layout_Logos.addView(desc_banner);
		}


	}



	/**
	 * Builds a park tile with an inset picture and a bottom text band. Both blocks depend on the
	 * gap type not being HALF_WIDTH. For HALF_WIDTH nothing is added to Layout_Padre and the image
	 * is left unused.
	 */
	public static void cargaFilasParques(final Context context,CacheImageView image,int anchoImagen,int altoImagen,int recurso_imagen,RelativeLayout Layout_Padre,Item_FrontPage current_item_frontpage, String title, String subtitle) {

		RelativeLayout.LayoutParams layoutparams_image_decoration;
		
		LinearLayout Layout_panel = new LinearLayout(context);
		Layout_panel.setGravity(Gravity.CENTER_HORIZONTAL);
		Layout_panel.setOrientation(LinearLayout.VERTICAL);


		int padreMenosMarginAlto=0;
		int padreMenosMarginAnchoImage=0;
		int padreMenosMarginAnchoPanel=0;
		if(!current_item_frontpage.getgaptype().equals("HALF_WIDTH")){

		// Inner sizes subtract the margins on both sides. For example, altoImagen 400 with an
		// inside margin of 10 gives 380. anchoImagen 600 with a width margin of 20 gives 560.
		// Subtracting a double-bottom margin of 30 from 380 leaves a picture height of 350.
		padreMenosMarginAlto=altoImagen-Utils.getMargenHeightParksPanelInside(context)*2;
		padreMenosMarginAnchoImage=anchoImagen-Utils.getMargenWidthParksPanelInside(context)*2;
		padreMenosMarginAnchoPanel=padreMenosMarginAlto-Utils.getMargenHeightDoubleBottomParksPanelInside(context);
		
		
		// The background is added to Layout_Padre before the panel, so it is drawn beneath the
		// picture.
		Funciones_Utilidades.Obtener_Image_Template_Plus(context, Layout_Padre, 1, "FRONT_PANEL_BACKGROUND_ELEMENT", Utils.getTamanioImageDownload(3, context), anchoImagen, padreMenosMarginAlto, 0,0,3);
		Layout_panel.setLayoutParams(new LinearLayout.LayoutParams(anchoImagen, altoImagen));
		}

				if(!current_item_frontpage.getgaptype().equals("HALF_WIDTH")){
				
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(padreMenosMarginAnchoImage,padreMenosMarginAnchoPanel);
				params.setMargins(Utils.getTamanioMargenWidthParksPanel(context), Utils.getMargenHeightParksPanelInside(context), Utils.getTamanioMargenWidthParksPanel(context), 0);
				image.setLayoutParams(params);
				if(recurso_imagen!=0) {
					image.setId(Utils.getNumberId());
					image.setImageByIdCacheHiloOpcional(context,String.valueOf(recurso_imagen),Utils.getTamanioImageDownload(3, context),padreMenosMarginAnchoImage,padreMenosMarginAnchoPanel,0,true,6,2,0,1,0,false);
				}else{
					UtilsImagen.EstablecerImagenDefault(1, image, context,8,2,5,"");
				}

				Layout_panel.addView(image);
				Layout_Padre.addView(Layout_panel);

				
		LinearLayout Layout_Logos	= new LinearLayout(context);
		// The band is 90% of the tile width and 18% of its height minus the double-bottom margin.
		// For example, altoImagen 400 and a margin of 30 give 72 - 30 = 42 px.
		layoutparams_image_decoration= new RelativeLayout.LayoutParams((int)(anchoImagen*0.9),(int)(altoImagen*0.18)-Utils.getMargenHeightDoubleBottomParksPanelInside(context));
		layoutparams_image_decoration.setMargins(0,0,0,Utils.getMargenHeightParksPanelInside(context));
		layoutparams_image_decoration.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Layout_Logos.setOrientation(LinearLayout.VERTICAL);	
		Layout_Logos.setLayoutParams(layoutparams_image_decoration);		
		Layout_Logos.setGravity(Gravity.TOP);


		int margenTemplate   = Utils.getTamanioMargenTemplatePorcent(context);

		TextView name_banner = new TextView(context);
		name_banner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		name_banner.setSingleLine();
		name_banner.setEllipsize(TextUtils.TruncateAt.END);
		Layout_Logos.addView(name_banner);

		Funciones_Utilidades.Pon_Atributos_texto_Full(title, context, "TITLE_BANNER_FULLWIDTH_FONT", name_banner, 4, Gravity.CENTER_VERTICAL, margenTemplate, 0, margenTemplate, 0);


		TextView desc_banner = new TextView(context);
		desc_banner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		desc_banner.setSingleLine();
		desc_banner.setEllipsize(TextUtils.TruncateAt.END);
		Layout_Logos.addView(desc_banner);
		Funciones_Utilidades.Pon_Atributos_texto_Full(subtitle, context, "SUBTITLE_BANNER_FULLWIDTH_FONT", desc_banner, 4, Gravity.LEFT | Gravity.TOP, margenTemplate, 0, margenTemplate, 0);


		// This runs after the font attributes, so its treatment of the title is the one left in
		// place.
		UtilsTextView.setTextParques(name_banner, title, true, context,true);


	    // The decoration image is sized exactly like the band.
	    Funciones_Utilidades.Obtener_Image_Template_Plus(context, Layout_Logos, 2, "FRONTPAGE_MAIN_DECORATION_IMAGE", Utils.getTamanioImageDownload(1, context), (int)(anchoImagen*0.9), (int)(altoImagen*0.18)-Utils.getMargenHeightDoubleBottomParksPanelInside(context), 0,0,2);
		Layout_Padre.addView(Layout_Logos);
				
			}	

	}
	
	
	/**
	 * Builds one clickable park row: picture, title and description, plus an hour column when
	 * Item_Modulo is "12". Clicking opens a screen chosen by Tipo_value.
	 */
	public  static View getViewItemParques(final Context context, String name, String desc, final String json_info_, String hourEnd
			, final String Tipo_value, String start_offline, String phone, String site, final String id, String Hora_end, String Fecha, final String Item_Modulo, String Category,  String Name, final String Name_Mostrar, final String id_service, final int Ancho_Item_Title_Event_Layout, final int Alto_Item_Title_Event_Layout) {

		// The row is narrower than the layout by the inside margin on each side.
		int ancho_items = Ancho_Item_Title_Event_Layout-Utils.getMargenWidthParksPanelInside(context)*2;

		final LinearLayout Layout_Items = new LinearLayout(context);
		Layout_Items.setLayoutParams(new LinearLayout.LayoutParams(ancho_items, Alto_Item_Title_Event_Layout));
		Layout_Items.setGravity(Gravity.CENTER_VERTICAL);
		Layout_Items.setOrientation(LinearLayout.HORIZONTAL);	

		// The picture column takes 20% of the row width. For example, a 500 px row gives 100 px.
		final int mArchPortrait= (int)(ancho_items*0.20);
		int alto_foto = (int)(Alto_Item_Title_Event_Layout*0.80);

		LinearLayout  Layout_fotoCircular= new LinearLayout(context);
		Layout_fotoCircular.setLayoutParams(new LinearLayout.LayoutParams(mArchPortrait,LinearLayout.LayoutParams.MATCH_PARENT));
		Layout_fotoCircular.setOrientation(LinearLayout.VERTICAL);	
		Layout_fotoCircular.setGravity(Gravity.CENTER);
		Layout_Items.addView(Layout_fotoCircular);
		
		CacheImageView Layout_Picture_item= new CacheImageView(context);
		Layout_Picture_item.setLayoutParams(new LinearLayout.LayoutParams(mArchPortrait,alto_foto));
		Layout_Picture_item.setAdjustViewBounds(true);

		Layout_fotoCircular.addView(Layout_Picture_item);

		// The picture id is taken from the site argument.
		Layout_Picture_item.setImageById(context,site,Utils.getTamanioImageDownload(4, context),mArchPortrait,alto_foto,0,true,3,2,1,1,0);

		// module 12 leaves room on the right for the hour column
		int ancho_contenido = (int)(ancho_items*0.80);
		int ancho_hora;
		if(Item_Modulo.equals(String.valueOf(12))){
			// For module 12 the 80% is split 52/28. For example, with a 500 px row the content is
			// 260 px and the hour column 140 px.
			ancho_contenido = (int)(ancho_items*0.52);
			ancho_hora      = (int)(ancho_items*0.28);
		}else{
			ancho_hora = 0;
		}

		LinearLayout Layout_Contenido_item = new LinearLayout(context); 
		Layout_Contenido_item.setLayoutParams(new LinearLayout.LayoutParams(ancho_contenido, Alto_Item_Title_Event_Layout));
		Layout_Contenido_item.setOrientation(LinearLayout.VERTICAL);	
		Layout_Contenido_item.setGravity(Gravity.CENTER_VERTICAL);	
		 
		/*ITEM_TITLE*/
		TextView item_title = new TextView(context);
		// Title and description each get half the row height, so together they fill it.
		int alto_texto = (int)(Alto_Item_Title_Event_Layout*0.5);
		item_title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,alto_texto));
		Layout_Contenido_item.addView(item_title);
		
		/*ITEM_DESCRIPTION*/
		TextView item_description = new TextView(context);
		item_description.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,alto_texto));
		Layout_Contenido_item.addView(item_description);

		Layout_Items.addView(Layout_Contenido_item);

		TextView item_hour_start;
		if(Item_Modulo.equals(String.valueOf(12))) {
			LinearLayout Layout_Contenido_Reloj = new LinearLayout(context); 
			Layout_Contenido_Reloj.setLayoutParams(new LinearLayout.LayoutParams(ancho_hora,Alto_Item_Title_Event_Layout));
			Layout_Contenido_item.setOrientation(LinearLayout.VERTICAL);	
			Layout_Contenido_item.setGravity(Gravity.CENTER_VERTICAL);	

			item_hour_start = new TextView(context);
			item_hour_start.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,Alto_Item_Title_Event_Layout));
			Layout_Contenido_Reloj.addView(item_hour_start);
			Layout_Items.addView(Layout_Contenido_Reloj);
		}else{
			// item_hour_start stays null outside module 12, and the later guard relies on that.
			item_hour_start = null;
		}

		item_title.setSingleLine();
		item_description.setSingleLine();
		item_description.setEllipsize(TextUtils.TruncateAt.END);

		// The title line shows phone and the description line shows Name.
		Funciones_Utilidades.Pon_Atributos_texto_Full(phone, context, "TITLE_EVENT_MY_SCHEDULE", item_title, 4, Gravity.BOTTOM |Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

		Funciones_Utilidades.Pon_Atributos_texto_Full(Name, context, "FULL_DATE_EVENT_MY_SCHEDULE", item_description, 4, Gravity.TOP |Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplatePorcent(context), 0);

		if(Item_Modulo.equals(String.valueOf(12))) {
			// only hours and minutes of the start time
			String hora_corta = Hora_end.length()>5 ? Hora_end.substring(0, 5) : Hora_end;
			if(item_hour_start!=null){
				Funciones_Utilidades.Pon_Atributos_texto_Full(hora_corta+"\n"+Fecha, context, "HOUR_EVENT_MY_SCHEDULE", item_hour_start, 4, Gravity.CENTER, 0, 0, 0, 0);
			}
		}

		item_description.setEllipsize(TextUtils.TruncateAt.END);

		// Returning false leaves the event unconsumed, so the click listener below still fires.
		Layout_Items.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					Layout_Items.setBackgroundColor(Color.TRANSPARENT);


				} else if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {

					Layout_Items.setBackgroundColor(Color.TRANSPARENT);
				}
				return false;
			}
		});	
		// <--- FONDO PARA LOS CLICK!


		Layout_Items.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Tipo_value is parsed outside any try, so a null or non-numeric value throws from
				// the click handler. Type 4 is itinerary, 6 is turn calendar and 3 is event
				// activity. Any other value does nothing.
				if(Integer.valueOf(Tipo_value)==4){ //ITINERARIO
					
					try {
						Logger.debugSR1_Full("ITINERARIO", " CARGANDO MODULO : "+ Item_Modulo, "");
						
						// Module 43 opens screen 88 and module 7 opens screen 203, both with
						// item_catalogo. Every other module opens screen 59 without item_catalogo.
						if(Item_Modulo.equals(String.valueOf(43))){
							
							TreeMap<String, String> custom_hash_map = new TreeMap<String, String>();
						
							custom_hash_map.put("module",Item_Modulo );
							custom_hash_map.put("item",id_service );
							custom_hash_map.put("item_catalogo",id );
							custom_hash_map.put("map",String.valueOf(1) );
							try {
								custom_hash_map.put("titulo",Name_Mostrar );
							} catch (Exception e) {
							}
							
							// The navigation entry is pushed before show, so the opened screen
							// finds its parameters on the stack.
							Almacen_Navegacion.Aniadir_Elemento(new Navegacion(88, 0,custom_hash_map));
							ManagerInterno.show(88, MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(88));

						}else if(Item_Modulo.equals(String.valueOf(7))){
							
							TreeMap<String, String> custom_hash_map = new TreeMap<String, String>();
						
							custom_hash_map.put("module",Item_Modulo );
							custom_hash_map.put("item",id_service );
							custom_hash_map.put("item_catalogo",id );
							custom_hash_map.put("map",String.valueOf(1) );
							try {
								custom_hash_map.put("titulo",Name_Mostrar );
							} catch (Exception e) {
							}
							
							Almacen_Navegacion.Aniadir_Elemento(new Navegacion(203, 0,custom_hash_map));
							ManagerInterno.show(203, MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(203));
							
						}else{ 
							Logger.debugSR1_Full("ITINERARIO", " CARGANDO MODULO GENERICO", "");
							
							TreeMap<String, String> custom_hash_map = new TreeMap<String, String>();
				 
							custom_hash_map.put("module",Item_Modulo );
							custom_hash_map.put("item",id_service );
							custom_hash_map.put("map",String.valueOf(1) );
							try {
								custom_hash_map.put("titulo",Name_Mostrar );
							} catch (Exception e) {
							}
							
							Almacen_Navegacion.Aniadir_Elemento(new Navegacion(59, 0,custom_hash_map));
							ManagerInterno.show(59, MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(59));
						}
						
					} catch (Exception e) {
						e.printStackTrace();

					}
					
				}else if(Integer.valueOf(Tipo_value)==6){ //TURN_CALENDAR
					
					try {
						Logger.debugSR1_Full("TURN_CALENDAR", "FuncionesShedule.TIPO_SHEDULE_PARK_TURNO Item_Modulo: "+Item_Modulo+" item: "+id_service, "");

						TreeMap<String, String> custom_hash_map = new TreeMap<String, String>();
						custom_hash_map.put("module",Item_Modulo );
						custom_hash_map.put("item",id_service );
						custom_hash_map.put("map",String.valueOf(1) );
						try {
							custom_hash_map.put("titulo",Name_Mostrar );
						} catch (Exception e) {
						}
					
						Almacen_Navegacion.Aniadir_Elemento(new Navegacion(59, 0,custom_hash_map));
						ManagerInterno.show(59, MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(59));
						 
					} catch (Exception e) {
						e.printStackTrace();
						
					}

				}else if(Integer.valueOf(Tipo_value)==3){

						Logger.debugSR1_Basic("PARK","pulsado event activity schedule");

						try {
							// json_info_ must hold a "data" entry carrying idevent,
							// idactivitycalendar and idactivity. getString returns the entry's
							// text, so either a JSON string or a nested object parses. Bad JSON or
							// a missing key only prints the stack trace and nothing opens.
							JSONObject jsnObj = new JSONObject(json_info_);

							String dataArr= jsnObj.getString("data");

							JSONObject obj = new JSONObject(dataArr);


							TreeMap<String, String> custom_hash_map = new TreeMap<String, String>();
							custom_hash_map.put("idevent", obj.getString("idevent"));
							custom_hash_map.put("idactivitycalendar",obj.getString("idactivitycalendar") );
							custom_hash_map.put("idactivity",obj.getString("idactivity") );

							Almacen_Navegacion.Aniadir_Elemento(new Navegacion(93, 0,custom_hash_map));
							ManagerInterno.show(93, MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(93));

						} catch (Exception e) {
							e.printStackTrace();

						}

				}
			}
		});	

		return Layout_Items;
		 
	}


	/**
	 * Returns a separator bar of the given height with equal left and right margins. The image
	 * template uses MenuManager.getMe() rather than the context argument.
	 */
	public static View CargarBarraSeparatoria(Context context, int MatchParent, int altoBarra, int margin) {
		LinearLayout barra_Separadora= new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MatchParent, altoBarra);
		params.setMargins(margin, 0, margin, 0);
		barra_Separadora.setGravity(Gravity.CENTER);
		barra_Separadora.setLayoutParams(params);
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), barra_Separadora, 2, "SEPARATION_LINE_CATEGORY_MAP_LIST_IMAGE", Utils.getTamanioImageDownload(1,MenuManager.getMe()), MatchParent, altoBarra,3,0);
		return barra_Separadora;
	}


	
	/**
	 * Toggles the schedule entry keyed by item + "_" + Fecha + "_" + Hora. An entry already
	 * present is removed and the button shows JOIN. Otherwise the entry is added and the button
	 * shows JOINED. This key must match the one getButtonJoin checks, or the button state and the
	 * schedule drift apart.
	 */
	public static void pulsaActividadFavoritos(final CacheImageView image_button,final Context context, final String item, final String Fecha, final String Hora, final String Info, int ancho_direccion, int alto_section_direction,final TextView item_activity_join){

		Logger.debugSR1_Full("ACTIVITIES_NEW", "getButtonJoin item: "+ item, "");
			if(FuncionesActividadesEvents.checkItemAddFavorite(item+"_"+Fecha+"_"+Hora,context)){
				 
				Funciones_Utilidades.Obtener_Image_Template_Plus(context, image_button, 8, "ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOIN_IMAGE", Utils.getTamanioImageDownload(3, context),ancho_direccion, alto_section_direction, 0,1,5,false);
				Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "JOIN"), context, "ACTIVITY_LIST_DETAIL_ITEM_TEXT_JOIN_FONT", item_activity_join, 4, Gravity.CENTER, 0, 0, 0, 0);

				FuncionesActividadesEvents.DeleteItemFavorite(item+"_"+Fecha+"_"+Hora,context);

				// The schedule is refreshed in both branches so other views reflect the change.
				UtilsSchedule.refreshScheduleUpdates(context);

				FuncionesUtils.createToast2secs(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "REMOVED_FROM_SCHEDULE"));

			}else{

				Funciones_Utilidades.Obtener_Image_Template_Plus(context, image_button, 8, "ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOINED_IMAGE", Utils.getTamanioImageDownload(3, context),ancho_direccion, alto_section_direction, 0,1,5,false);
				Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "JOINED"), context, "ACTIVITY_LIST_DETAIL_ITEM_TEXT_JOIN_FONT", item_activity_join, 4, Gravity.CENTER, 0, 0, 0, 0);

				FuncionesActividadesEvents.AddItemFavorite(item+"_"+Fecha+"_"+Hora,Info,context);

				FuncionesUtils.createToast2secs(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ADDED_TO_SCHEDULE"));

				UtilsSchedule.refreshScheduleUpdates(context);

			}
	}



	/**
	 * Builds the join button. Its initial JOIN or JOINED state is read from the same favorites key
	 * that pulsaActividadFavoritos toggles.
	 */
	public static View getButtonJoin(final Context context, int ancho_direccion, int alto_section_direction, int padding_right, final EventActivity activityev, final int event_id, final EventActivityCalendar eventcalendar) {

		String item = String.valueOf(activityev.getid());
		String Fecha = eventcalendar.getdate();
		String Hora = eventcalendar.getstarts();

		RelativeLayout Layout_btn_Telephone = new RelativeLayout(context);
		Layout_btn_Telephone.setLayoutParams(new LinearLayout.LayoutParams(ancho_direccion, alto_section_direction));

		int id_icon_join=Utils.getNumberId();


		String tagJoin="ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOIN_IMAGE";
		String txtJoin="JOIN";

		if(FuncionesActividadesEvents.checkItemAddFavorite(item+"_"+Fecha+"_"+Hora,context)){
		tagJoin="ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOINED_IMAGE";
			txtJoin="JOINED";
		}

		// The cast assumes getView_Key with type 5 returns a CacheImageView. Any other type throws
		// ClassCastException.
		final CacheImageView view_icon_calendar=(CacheImageView)Utils_componets_View.getView_Key(5, context, ancho_direccion, alto_section_direction, tagJoin, 4);

		Layout_btn_Telephone.addView(view_icon_calendar);
		view_icon_calendar.setId(id_icon_join);

		int id_text_join_limit=Utils.getNumberId();

		final TextView item_activity_join  =(TextView)Utils_componets_View.getView_Key_Margen_Font_Limit(9,context,Funciones_Utilidades.Obtener_String_Key(context, txtJoin),ancho_direccion,alto_section_direction,null,-1,0,0,0,0,Gravity.CENTER,"ACTIVITY_LIST_DETAIL_ITEM_TEXT_JOIN_FONT",Gravity.CENTER,1,true);
		item_activity_join.setId(id_text_join_limit);
		// The cast requires the text view to carry RelativeLayout params. Any other params type
		// throws ClassCastException.
		RelativeLayout.LayoutParams params_join = (RelativeLayout.LayoutParams)item_activity_join.getLayoutParams();
		params_join.setMargins(0, 0, padding_right, 0);
		item_activity_join.setLayoutParams(params_join);

		// The text is added after the icon, so it sits on top and receives the taps.
		Layout_btn_Telephone.addView(item_activity_join);


		item_activity_join.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {


				// The activity description is rebuilt on every tap. A JSONException leaves an
				// empty object, so Info is still stored.
				JSONObject jsobjeventactivity = new JSONObject();

				try {
					jsobjeventactivity.put("name", activityev.getname());
					jsobjeventactivity.put("desc", activityev.getdescription());

					jsobjeventactivity.put("idevent",  event_id);
					jsobjeventactivity.put("idactivity",  activityev.getid());
					jsobjeventactivity.put("idactivitycalendar",  eventcalendar.getid());

				} catch (JSONException e1) {
					jsobjeventactivity = new JSONObject();
					e1.printStackTrace();
				}

				String EventActivity=jsobjeventactivity.toString();


				JSONObject obj = new JSONObject();
				// A failing put is ignored, so obj may be stored with only the fields set before
				// the failure.
				try {

					obj.put("Hora", Hora);
					obj.put("Name",activityev.getname());
					obj.put("Info",EventActivity);
					obj.put("Fecha",Fecha);

					// "12" is the module for which getViewItemParques adds an hour column.
					obj.put("Modulo",String.valueOf(12));
					obj.put("Item", item);
					obj.put("Category", "-1");

				} catch (Exception e) {
				}


				pulsaActividadFavoritos(view_icon_calendar,context,item,Fecha,Hora, obj.toString(),ancho_direccion,alto_section_direction,item_activity_join);


			}
		});


		// Returning false keeps the tap available to the click listener.
		item_activity_join.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});

		return Layout_btn_Telephone;

	}

	
}
