/*
 * Builds Android view trees in code for a resort app: front-page banner cells, park schedule rows,
 * a join/joined toggle button, map filter bars with a paged two-column grid of points, and many
 * ViewPager and grid adapters for events, sponsors, vouchers, schedules, images, tickets and
 * speakers. Each pager adapter creates a page in instantiateItem, adds it to the ViewPager and
 * returns it. Several adapters start an AsyncTask whose doInBackground builds row views into a
 * list and whose onPostExecute appends them to the layout returned from doInBackground. Shared
 * state includes the static pos_array used by the map filter arrows, the static FragmentMapView
 * lists those arrows overwrite, and the static item list of ShowCarruselFrontHorizontal.
 * Navigation always pushes a Navegacion holding a TreeMap of string parameters onto
 * Almacen_Navegacion and then calls ManagerInterno.show with the same numeric id.
 */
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
import android.app.Activity;
import java.util.ArrayList;
import smart.resortuno.modulos.Clase_Filtro_Hotel_Map;
import smart.resortuno.modulos.Item_Map;
import android.os.AsyncTask;
import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import org.json.JSONArray;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.events.ClaseEventActividadesCalendarAdapter;
import smart.resortuno.events.FuncionesEvents;
import smart.resortuno.events.ModuloEventActividadesCalendarAdapter;
import smart.resortuno.lib.UtilsDates;
import android.view.LayoutInflater;
import smart.resortuno.R;
import smart.resortuno.events.ClaseEventSponsorsAdapter;
import smart.resortuno.events.ModuloEventSponsorsAdapter;
import smart.resortuno.lib.UtilsNavegacion;
import smart.resortuno.moduloUserSync.EventCompany;
import smart.resortuno.social.FuncionesSocial;
import smart.resortuno.tools.Funciones_aux;
import android.util.Log;
import smart.resortuno.elment_interface.ClaseResortCreditAdapter;
import smart.resortuno.elment_interface.ClaseSheduleAdapter;
import smart.resortuno.lib.Class_Calendar_Range_Date;
import smart.resortuno.moduloUserSync.Campaign;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.moduloUserSync.Voucher;
import smart.resortuno.modulos.ModuloResortCreditAdapter;
import smart.resortuno.modulos.ActivitiesShedule;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Generic_Shedule_Turn;
import smart.resortuno.modulos.Item_Shedule;
import smart.resortuno.modulos.ModuloSheduleAdapter;
import smart.resortuno.lib.FuncionesShedule;
import smart.resortuno.lib.FuncionesView;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.widget.Button;
import android.widget.ImageView;
import clean.data.frameworks.libImages.Function_Images;
import smart.resortuno.imagescache.CacheGenericView;
import smart.resortuno.moduloUserSync.Booking;
import smart.resortuno.moduloUserSync.ExternalBooking;
import smart.resortuno.moduloUserSync.Order;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.lib.FuncionesFrontPage;
import smart.resortuno.modulos.Categories_Modulo;
import smart.resortuno.modulos.Clase_Show;
import smart.resortuno.modulos.Product_Categories_Item;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import smart.resortuno.test.RecyclingImageView;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import smart.resortuno.modulos.Item_Gallery;
import android.widget.AdapterView;
import android.widget.GridView;
import smart.resortuno.events.ClaseEventSpeakerDetailAdapter;
import smart.resortuno.events.ModuloEventSpeakerDetailAdapter;
import smart.resortuno.imagescache.CacheUtils;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.pageindicator.CirclePageIndicator;
import smart.resortuno.ticketing.FuncionesTicketing;
import smart.resortuno.ticketing.TicketItem;
import smart.resortuno.ticketing.ViewsTicketing;
import smart.resortuno.elment_interface.UtilsElementInterfaces;
import smart.resortuno.events.ModuloEventActividadesCalendarDetailAdapter;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.moduloUserSync.EventSpeaker;
import smart.resortuno.template.SR1.Views_Activities_Details;
import smart.resortuno.events.ClaseEventActividadesCalendarDetailAdapter;
import smart.resortuno.modulos.Utilidades;

/**
 * Static builders for front-page rows, park list items, image icons, carousels and the join button,
 * and the pager and grid adapters for tickets, maps, pictures, speakers and event activity details.
 * Every builder creates fresh views on each call and adds them to the parent it is given.
 */
public class RecursosGraficos {
	/**
	 * Index of the filter group shown by the map filter bar. It is static, so every filter bar
	 * built by this class shares it. Each call to getViewFiltroMap or getViewFiltroMapParques
	 * resets it to 0, and the arrow handlers keep it within 0 and size-1 of the group list they
	 * captured.
	 */
	static int pos_array =0; 

	
	/**
	 * Fills a front-page cell for template 4. The image is sized to anchoImagen x altoImagen and
	 * added to Layout_Padre first. Then a bottom-aligned vertical strip, 20% of the device height,
	 * is added on top of it. The strip holds a decoration image and the title, and also the
	 * subtitle unless the item's gap type is HALF_WIDTH. Because RelativeLayout draws later
	 * children over earlier ones, the strip overlays the lower part of the image.
	 */
	public static void cargaFilasSR1(final Context context,CacheImageView image,int anchoImagen,int altoImagen,int recurso_imagen,RelativeLayout Layout_Padre,Item_FrontPage current_item_frontpage, String title, String subtitle) {

		// The image takes the full cell size, so the strip added later sits inside the image area
		// instead of below it.
		image.setLayoutParams(new RelativeLayout.LayoutParams(anchoImagen, altoImagen));
		// A resource id of 0 means the caller found no image, so a default image is set instead of
		// starting a download.
		if(recurso_imagen!=0) {
			image.setImageById(context,String.valueOf(recurso_imagen),Utils.getTamanioImageDownload(3, context),anchoImagen,altoImagen,0,true,6,2,0,7,0);
		}else{
			UtilsImagen.EstablecerImagenDefault(1, image, context,8,2,3,"");
		}

    	// The image must be added before the strip. RelativeLayout draws children in insertion
    	// order, so this order keeps the strip and its texts visible on top.
    	Layout_Padre.addView(image);

		LinearLayout Layout_Logos	= new LinearLayout(context);
		// The strip height is 20% of the device height; on a 2000 px tall screen that is 400 px.
		// Aligning it to the parent bottom places it over the lower part of the image.
		RelativeLayout.LayoutParams layoutparams_image_decoration= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,(int)(Utils.getHeightDevice(context)*0.2));
		layoutparams_image_decoration.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Layout_Logos.setOrientation(LinearLayout.VERTICAL);
		Layout_Logos.setLayoutParams(layoutparams_image_decoration);
		Layout_Logos.setGravity(Gravity.CENTER_VERTICAL);
		// MAX_SIZE equals the strip height and is used as the decoration image height, so the
		// decoration covers the whole strip.
		int MAX_SIZE=(int) (Utils.getHeightDevice(context)*0.2);

		// The decoration is requested into the strip before any text is added to it, using the
		// cell width and the strip height.
		Funciones_Utilidades.Obtener_Image_Template_Plus(context, Layout_Logos, 2, "FRONTPAGE_MAIN_DECORATION_IMAGE", Utils.getTamanioImageDownload(1, context), anchoImagen, MAX_SIZE, 0,0,2);
		Layout_Padre.addView(Layout_Logos);


		// One margin value is used on both sides of the title and the subtitle, so both lines
		// start and end at the same x.
		int margenTemplate   = Utils.getTamanioMargenTemplatePorcent(context);

		TextView name_banner = new TextView(context);
		name_banner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// Pon_Atributos_texto_Full sets the text, the font from the TITLE_BANNER_FULLWIDTH_FONT
		// key, vertical centring and the side margins in one call.
		Funciones_Utilidades.Pon_Atributos_texto_Full(title, context, "TITLE_BANNER_FULLWIDTH_FONT", name_banner, 4, Gravity.CENTER_VERTICAL, margenTemplate, 0, margenTemplate, 0);


		// With a single line and an end ellipsis, a long title is cut with "..." and the strip
		// keeps its fixed height.
		name_banner.setSingleLine();
		name_banner.setEllipsize(TextUtils.TruncateAt.END);


		Layout_Logos.addView(name_banner);

		// HALF_WIDTH cells are narrower, so they show only the title. getgaptype is called on the
		// item without a null check, so a null gap type throws here.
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
	 * Fills a front-page cell for template 7, the parks layout. For gap types other than
	 * HALF_WIDTH it draws a panel background into Layout_Padre and puts the image, inset by the
	 * park panel margins, in a vertical panel. It then overlays a bottom strip with the title, the
	 * subtitle and a decoration image. Every view is built inside the two HALF_WIDTH checks, so
	 * for a HALF_WIDTH cell nothing is added to Layout_Padre.
	 */
	public static void cargaFilasParques(final Context context,CacheImageView image,int anchoImagen,int altoImagen,int recurso_imagen,RelativeLayout Layout_Padre,Item_FrontPage current_item_frontpage, String title, String subtitle) {

		RelativeLayout.LayoutParams layoutparams_image_decoration;
		
		// Layout_panel stacks its children vertically and centres them horizontally. Only the
		// non-HALF_WIDTH block below fills it.
		LinearLayout Layout_panel = new LinearLayout(context);
		Layout_panel.setGravity(Gravity.CENTER_HORIZONTAL);
		Layout_panel.setOrientation(LinearLayout.VERTICAL);


		// These sizes stay 0 for HALF_WIDTH cells. That does not matter, because the blocks that
		// use them are skipped for that gap type.
		int padreMenosMarginAlto=0;
		int padreMenosMarginAnchoImage=0;
		int padreMenosMarginAnchoPanel=0;
		if(!current_item_frontpage.getgaptype().equals("HALF_WIDTH")){

		// Inner height of the panel. For example, altoImagen 600 with an inner height margin of 20
		// gives 600 - 40 = 560.
		padreMenosMarginAlto=altoImagen-Utils.getMargenHeightParksPanelInside(context)*2;
		// Inner width of the image. For example, anchoImagen 500 with an inner width margin of 15
		// gives 470.
		padreMenosMarginAnchoImage=anchoImagen-Utils.getMargenWidthParksPanelInside(context)*2;
		// This value is a height: the panel's inner height minus the double bottom margin. Below
		// it is the image's height. With 560 and a double bottom margin of 30 it is 530.
		padreMenosMarginAnchoPanel=padreMenosMarginAlto-Utils.getMargenHeightDoubleBottomParksPanelInside(context);
		
		
		// The panel background goes into Layout_Padre before the panel itself, so the image panel
		// is drawn over it.
		Funciones_Utilidades.Obtener_Image_Template_Plus(context, Layout_Padre, 1, "FRONT_PANEL_BACKGROUND_ELEMENT", Utils.getTamanioImageDownload(3, context), anchoImagen, padreMenosMarginAlto, 0,0,3);
		Layout_panel.setLayoutParams(new LinearLayout.LayoutParams(anchoImagen, altoImagen));
		}

				// Same test as above. Everything from here to the end of the method, including the
				// title strip, is built only for non-HALF_WIDTH cells.
				if(!current_item_frontpage.getgaptype().equals("HALF_WIDTH")){
				
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(padreMenosMarginAnchoImage,padreMenosMarginAnchoPanel);
				// The left and right margins come from the panel width margin. The top margin
				// reuses the inner height margin, pushing the image down from the panel's top
				// edge.
				params.setMargins(Utils.getTamanioMargenWidthParksPanel(context), Utils.getMargenHeightParksPanelInside(context), Utils.getTamanioMargenWidthParksPanel(context), 0);
				image.setLayoutParams(params);
				// A resource id of 0 means no image, so the default image is drawn instead of
				// fetching one through the cache.
				if(recurso_imagen!=0) {
					image.setId(Utils.getNumberId());
					image.setImageByIdCacheHiloOpcional(context,String.valueOf(recurso_imagen),Utils.getTamanioImageDownload(3, context),padreMenosMarginAnchoImage,padreMenosMarginAnchoPanel,0,true,6,2,0,1,0,false);
				}else{
					UtilsImagen.EstablecerImagenDefault(1, image, context,8,2,5,"");
				}

				// The image goes into the vertical panel, and the panel goes into the
				// RelativeLayout cell above the background drawn earlier.
				Layout_panel.addView(image);
				Layout_Padre.addView(Layout_panel);

				
		LinearLayout Layout_Logos	= new LinearLayout(context);
		// The strip is 90% of the cell width, and its height is 18% of the cell minus the double
		// bottom margin. With altoImagen 600 and a margin of 30 that is 108 - 30 = 78.
		layoutparams_image_decoration= new RelativeLayout.LayoutParams((int)(anchoImagen*0.9),(int)(altoImagen*0.18)-Utils.getMargenHeightDoubleBottomParksPanelInside(context));
		layoutparams_image_decoration.setMargins(0,0,0,Utils.getMargenHeightParksPanelInside(context));
		// Bottom alignment plus a bottom margin of one inner height margin lifts the strip off the
		// cell's lower edge.
		layoutparams_image_decoration.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		Layout_Logos.setOrientation(LinearLayout.VERTICAL);	
		Layout_Logos.setLayoutParams(layoutparams_image_decoration);		
		// TOP gravity packs the title and subtitle against the strip's upper edge instead of
		// centring them.
		Layout_Logos.setGravity(Gravity.TOP);


		int margenTemplate   = Utils.getTamanioMargenTemplatePorcent(context);

		TextView name_banner = new TextView(context);
		name_banner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		name_banner.setSingleLine();
		name_banner.setEllipsize(TextUtils.TruncateAt.END);
		// The title view is attached before its text and font are set. Attributes applied after
		// attaching still take effect.
		Layout_Logos.addView(name_banner);

		// The title uses the full-width banner fonts and vertical centring, with the template
		// margin on both sides.
		Funciones_Utilidades.Pon_Atributos_texto_Full(title, context, "TITLE_BANNER_FULLWIDTH_FONT", name_banner, 4, Gravity.CENTER_VERTICAL, margenTemplate, 0, margenTemplate, 0);


		TextView desc_banner = new TextView(context);
		desc_banner.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		desc_banner.setSingleLine();
		desc_banner.setEllipsize(TextUtils.TruncateAt.END);
		Layout_Logos.addView(desc_banner);
		// Unlike the SR1 cell, the subtitle is always shown here, aligned left and top.
		Funciones_Utilidades.Pon_Atributos_texto_Full(subtitle, context, "SUBTITLE_BANNER_FULLWIDTH_FONT", desc_banner, 4, Gravity.LEFT | Gravity.TOP, margenTemplate, 0, margenTemplate, 0);


		// setTextParques runs after the font attributes, so its formatting of the title is the one
		// left in place.
		UtilsTextView.setTextParques(name_banner, title, true, context,true);


	    // The decoration image is requested last, into the same strip and with exactly the strip's
	    // size computed above.
	    Funciones_Utilidades.Obtener_Image_Template_Plus(context, Layout_Logos, 2, "FRONTPAGE_MAIN_DECORATION_IMAGE", Utils.getTamanioImageDownload(1, context), (int)(anchoImagen*0.9), (int)(altoImagen*0.18)-Utils.getMargenHeightDoubleBottomParksPanelInside(context), 0,0,2);
		Layout_Padre.addView(Layout_Logos);
				
			}	

	}
	
	
	/**
	 * Builds one horizontal park schedule row: a picture column of 20% width, a text column with
	 * two lines, and, only for module 12, an hour column. Parameters are read by position: the
	 * title shows phone, the second line shows Name, the picture is loaded from site, and the hour
	 * column shows Hora_end above Fecha. A click navigates according to Tipo_value 4, 6 or 3; any
	 * other value does nothing. The returned row has no parent.
	 */
	public  static View getViewItemParques(final Context context, String name, String desc, final String json_info_, String hourEnd
			, final String Tipo_value, String start_offline, String phone, String site, final String id, String Hora_end, String Fecha, final String Item_Modulo, String Category,  String Name, final String Name_Mostrar, final String id_service, final int Ancho_Item_Title_Event_Layout, final int Alto_Item_Title_Event_Layout) {

		// The row is narrower than the given width by twice the inner width margin. For example,
		// 1080 - 2 * 30 = 1020.
		int ancho_items = Ancho_Item_Title_Event_Layout-Utils.getMargenWidthParksPanelInside(context)*2;

		final LinearLayout Layout_Items = new LinearLayout(context);
		Layout_Items.setLayoutParams(new LinearLayout.LayoutParams(ancho_items, Alto_Item_Title_Event_Layout));
		Layout_Items.setGravity(Gravity.CENTER_VERTICAL);
		Layout_Items.setOrientation(LinearLayout.HORIZONTAL);	

		// The picture column is 20% of the row width and the photo is 80% of the row height. With
		// 1020 x 150 that gives a 204 px column and a 120 px photo.
		final int mArchPortrait= (int)(ancho_items*0.20);
		int alto_foto = (int)(Alto_Item_Title_Event_Layout*0.80);

		LinearLayout  Layout_fotoCircular= new LinearLayout(context);
		Layout_fotoCircular.setLayoutParams(new LinearLayout.LayoutParams(mArchPortrait,LinearLayout.LayoutParams.MATCH_PARENT));
		Layout_fotoCircular.setOrientation(LinearLayout.VERTICAL);	
		Layout_fotoCircular.setGravity(Gravity.CENTER);
		Layout_Items.addView(Layout_fotoCircular);
		
		// The photo keeps its aspect ratio within the column because adjustViewBounds is on.
		CacheImageView Layout_Picture_item= new CacheImageView(context);
		Layout_Picture_item.setLayoutParams(new LinearLayout.LayoutParams(mArchPortrait,alto_foto));
		Layout_Picture_item.setAdjustViewBounds(true);

		Layout_fotoCircular.addView(Layout_Picture_item);

		// site is used as the image id for the download. The last arguments are passed through to
		// the cached image view.
		Layout_Picture_item.setImageById(context,site,Utils.getTamanioImageDownload(4, context),mArchPortrait,alto_foto,0,true,3,2,1,1,0);

		// module 12 leaves room on the right for the hour column
		int ancho_contenido = (int)(ancho_items*0.80);
		int ancho_hora;
		// With module 12 the columns are 20% + 52% + 28% = 100% of the row. With 1020 px that is
		// 204, 530 and 285 after int truncation. Otherwise the text column takes the remaining 80%
		// and no hour column exists.
		if(Item_Modulo.equals(String.valueOf(12))){
			ancho_contenido = (int)(ancho_items*0.52);
			ancho_hora      = (int)(ancho_items*0.28);
		}else{
			ancho_hora = 0;
		}

		// The text column fills the row height and centres its two lines vertically.
		LinearLayout Layout_Contenido_item = new LinearLayout(context); 
		Layout_Contenido_item.setLayoutParams(new LinearLayout.LayoutParams(ancho_contenido, Alto_Item_Title_Event_Layout));
		Layout_Contenido_item.setOrientation(LinearLayout.VERTICAL);	
		Layout_Contenido_item.setGravity(Gravity.CENTER_VERTICAL);	
		 
		/*ITEM_TITLE*/
		TextView item_title = new TextView(context);
		// Each text line gets half the row height, so together they fill the column.
		int alto_texto = (int)(Alto_Item_Title_Event_Layout*0.5);
		item_title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,alto_texto));
		Layout_Contenido_item.addView(item_title);
		
		/*ITEM_DESCRIPTION*/
		TextView item_description = new TextView(context);
		item_description.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,alto_texto));
		Layout_Contenido_item.addView(item_description);

		Layout_Items.addView(Layout_Contenido_item);

		TextView item_hour_start;
		// The hour column is built only for module 12. Otherwise item_hour_start stays null, and
		// the null check further down skips filling it.
		if(Item_Modulo.equals(String.valueOf(12))) {
			LinearLayout Layout_Contenido_Reloj = new LinearLayout(context); 
			Layout_Contenido_Reloj.setLayoutParams(new LinearLayout.LayoutParams(ancho_hora,Alto_Item_Title_Event_Layout));
			Layout_Contenido_item.setOrientation(LinearLayout.VERTICAL);	
			Layout_Contenido_item.setGravity(Gravity.CENTER_VERTICAL);	

			item_hour_start = new TextView(context);
			// The hour text fills the whole column height, so its centred gravity places the two
			// lines in the middle of the row.
			item_hour_start.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,Alto_Item_Title_Event_Layout));
			Layout_Contenido_Reloj.addView(item_hour_start);
			Layout_Items.addView(Layout_Contenido_Reloj);
		}else{
			item_hour_start = null;
		}

		// The title is single line without an ellipsis, so a long title is clipped at the column
		// edge. The description line gets an end ellipsis.
		item_title.setSingleLine();
		item_description.setSingleLine();
		item_description.setEllipsize(TextUtils.TruncateAt.END);

		// phone is shown as the row title with the schedule title font, aligned bottom-left so it
		// sits just above the second line.
		Funciones_Utilidades.Pon_Atributos_texto_Full(phone, context, "TITLE_EVENT_MY_SCHEDULE", item_title, 4, Gravity.BOTTOM |Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

		// Name is shown as the second line with the full-date font, aligned top-left, with the
		// template margin on both sides.
		Funciones_Utilidades.Pon_Atributos_texto_Full(Name, context, "FULL_DATE_EVENT_MY_SCHEDULE", item_description, 4, Gravity.TOP |Gravity.LEFT, Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplatePorcent(context), 0);

		if(Item_Modulo.equals(String.valueOf(12))) {
			// only hours and minutes of the start time
			String hora_corta = Hora_end.length()>5 ? Hora_end.substring(0, 5) : Hora_end;
			if(item_hour_start!=null){
				// For example, Hora_end "10:30:00" becomes "10:30", shown above Fecha on a second
				// line. A value of 5 characters or fewer is shown as given.
				Funciones_Utilidades.Pon_Atributos_texto_Full(hora_corta+"\n"+Fecha, context, "HOUR_EVENT_MY_SCHEDULE", item_hour_start, 4, Gravity.CENTER, 0, 0, 0, 0);
			}
		}

		item_description.setEllipsize(TextUtils.TruncateAt.END);

		// The touch listener sets the background to transparent on press and on release or cancel,
		// so pressing gives no visible highlight.
		Layout_Items.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					Layout_Items.setBackgroundColor(Color.TRANSPARENT);


				} else if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {

					Layout_Items.setBackgroundColor(Color.TRANSPARENT);
				}
				// Returning false leaves the touch event unconsumed, so the click listener set
				// below still receives it.
				return false;
			}
		});	
		// <--- FONDO PARA LOS CLICK!


		Layout_Items.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Tipo_value is parsed again for each branch test. These tests are outside any
				// try, so a non-numeric value throws NumberFormatException from onClick.
				if(Integer.valueOf(Tipo_value)==4){ //ITINERARIO
					
					try {
						Logger.debugSR1_Full("ITINERARIO", " CARGANDO MODULO : "+ Item_Modulo, "");
						
						// Module 43 opens navigation entry 88 and sends the row id as
						// item_catalogo. Module 7 opens 203 with the same keys. Any other module
						// opens 59 without item_catalogo.
						if(Item_Modulo.equals(String.valueOf(43))){
							
							// TreeMap keeps the parameters sorted by key. The receiving screen
							// reads them by name from the pushed Navegacion.
							TreeMap<String, String> custom_hash_map = new TreeMap<String, String>();
						
							custom_hash_map.put("module",Item_Modulo );
							custom_hash_map.put("item",id_service );
							custom_hash_map.put("item_catalogo",id );
							// map is always set to "1" for rows opened from this list.
							custom_hash_map.put("map",String.valueOf(1) );
							try {
								custom_hash_map.put("titulo",Name_Mostrar );
							} catch (Exception e) {
							}
							
							// The entry is pushed before ManagerInterno.show is called with the
							// same id and its string form. Every branch in this listener keeps
							// that order.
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
							
							// Module 7 rows open entry 203 with the same four keys as module 43
							// rows.
							Almacen_Navegacion.Aniadir_Elemento(new Navegacion(203, 0,custom_hash_map));
							ManagerInterno.show(203, MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(203));
							
						}else{ 
							Logger.debugSR1_Full("ITINERARIO", " CARGANDO MODULO GENERICO", "");
							
							// The generic branch sends module, item, map and titulo only, with no
							// catalogue id.
							TreeMap<String, String> custom_hash_map = new TreeMap<String, String>();
				 
							custom_hash_map.put("module",Item_Modulo );
							custom_hash_map.put("item",id_service );
							custom_hash_map.put("map",String.valueOf(1) );
							try {
								custom_hash_map.put("titulo",Name_Mostrar );
							} catch (Exception e) {
							}
							
							// Generic modules and turn-calendar rows both end up at entry 59.
							Almacen_Navegacion.Aniadir_Elemento(new Navegacion(59, 0,custom_hash_map));
							ManagerInterno.show(59, MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(59));
						}
						
					} catch (Exception e) {
						// An exception while building the map or showing the screen is only
						// printed, and the click has no other effect.
						e.printStackTrace();

					}
					
				}else if(Integer.valueOf(Tipo_value)==6){ //TURN_CALENDAR
					
					try {
						Logger.debugSR1_Full("TURN_CALENDAR", "FuncionesShedule.TIPO_SHEDULE_PARK_TURNO Item_Modulo: "+Item_Modulo+" item: "+id_service, "");

						// Turn-calendar rows (type 6) send the same parameters as the generic
						// itinerary branch and open entry 59.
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
						// A failure is only printed, and the list stays on screen.
						e.printStackTrace();
						
					}

				}else if(Integer.valueOf(Tipo_value)==3){

						Logger.debugSR1_Basic("PARK","pulsado event activity schedule");

						try {
							// json_info_ must be a JSON object whose "data" field is itself JSON
							// text holding idevent, idactivitycalendar and idactivity.
							JSONObject jsnObj = new JSONObject(json_info_);

							String dataArr= jsnObj.getString("data");

							JSONObject obj = new JSONObject(dataArr);


							TreeMap<String, String> custom_hash_map = new TreeMap<String, String>();
							// A missing key throws JSONException before Aniadir_Elemento is
							// reached, so a partly filled map is never pushed.
							custom_hash_map.put("idevent", obj.getString("idevent"));
							custom_hash_map.put("idactivitycalendar",obj.getString("idactivitycalendar") );
							custom_hash_map.put("idactivity",obj.getString("idactivity") );

							// Event activity rows open entry 93 with the three ids read from the
							// nested data object.
							Almacen_Navegacion.Aniadir_Elemento(new Navegacion(93, 0,custom_hash_map));
							ManagerInterno.show(93, MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(93));

						} catch (Exception e) {
							e.printStackTrace();

						}

				}
			}
		});	

		// The row is returned without a parent, and the caller adds it to its list layout.
		return Layout_Items;
		 
	}


	/**
	 * Returns a separator bar of width MatchParent and height altoBarra, with equal left and right
	 * margins. The context argument is used only to create the LinearLayout; the separator image
	 * itself is fetched through MenuManager.getMe().
	 */
	public static View CargarBarraSeparatoria(Context context, int MatchParent, int altoBarra, int margin) {
		LinearLayout barra_Separadora= new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MatchParent, altoBarra);
		params.setMargins(margin, 0, margin, 0);
		barra_Separadora.setGravity(Gravity.CENTER);
		barra_Separadora.setLayoutParams(params);
		// The separator image is drawn with the same width and height as the bar, so it fills the
		// space between the margins.
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), barra_Separadora, 2, "SEPARATION_LINE_CATEGORY_MAP_LIST_IMAGE", Utils.getTamanioImageDownload(1,MenuManager.getMe()), MatchParent, altoBarra,3,0);
		return barra_Separadora;
	}


	
	/**
	 * Toggles one activity occurrence in the favourites store. The key is item, Fecha and Hora
	 * joined by underscores; for example item 15, date D and hour H give "15_D_H". If the key is
	 * stored, the button switches to the JOIN look and text, the key is deleted, the schedule is
	 * refreshed and a removed toast is shown. Otherwise the button shows JOINED, Info is stored
	 * under the key, an added toast is shown and then the schedule is refreshed.
	 */
	public static void pulsaActividadFavoritos(final CacheImageView image_button,final Context context, final String item, final String Fecha, final String Hora, final String Info, int ancho_direccion, int alto_section_direction,final TextView item_activity_join){

		Logger.debugSR1_Full("ACTIVITIES_NEW", "getButtonJoin item: "+ item, "");
			// Being in the store means the occurrence is already joined, so this branch undoes the
			// join.
			if(FuncionesActividadesEvents.checkItemAddFavorite(item+"_"+Fecha+"_"+Hora,context)){
				 
				// The JOIN background is drawn into the same image view the button already uses,
				// replacing the JOINED image.
				Funciones_Utilidades.Obtener_Image_Template_Plus(context, image_button, 8, "ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOIN_IMAGE", Utils.getTamanioImageDownload(3, context),ancho_direccion, alto_section_direction, 0,1,5,false);
				Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "JOIN"), context, "ACTIVITY_LIST_DETAIL_ITEM_TEXT_JOIN_FONT", item_activity_join, 4, Gravity.CENTER, 0, 0, 0, 0);

				// The key is deleted after the look changes and before the schedule refresh, so
				// the refresh sees the item as removed.
				FuncionesActividadesEvents.DeleteItemFavorite(item+"_"+Fecha+"_"+Hora,context);

				// The schedule is refreshed before the toast on this path, and after the toast on
				// the add path.
				UtilsSchedule.refreshScheduleUpdates(context);

				FuncionesUtils.createToast2secs(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "REMOVED_FROM_SCHEDULE"));

			}else{

				// The JOINED background and text mark the occurrence as added.
				Funciones_Utilidades.Obtener_Image_Template_Plus(context, image_button, 8, "ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOINED_IMAGE", Utils.getTamanioImageDownload(3, context),ancho_direccion, alto_section_direction, 0,1,5,false);
				Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "JOINED"), context, "ACTIVITY_LIST_DETAIL_ITEM_TEXT_JOIN_FONT", item_activity_join, 4, Gravity.CENTER, 0, 0, 0, 0);

				// Info is stored as the value for the key. getButtonJoin passes JSON text with
				// Hora, Name, Info, Fecha, Modulo, Item and Category.
				FuncionesActividadesEvents.AddItemFavorite(item+"_"+Fecha+"_"+Hora,Info,context);

				FuncionesUtils.createToast2secs(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ADDED_TO_SCHEDULE"));

				UtilsSchedule.refreshScheduleUpdates(context);

			}
	}



	/**
	 * Builds the join button for one calendar occurrence: a RelativeLayout with a background image
	 * and a label stacked over it. The initial look is read from the favourites store using the
	 * same item_date_hour key that pulsaActividadFavoritos toggles, so the two must build the key
	 * the same way. Only the label has a click listener. It packs the activity and calendar data
	 * into JSON and calls pulsaActividadFavoritos. activityev and eventcalendar must be non-null,
	 * since both are read at once.
	 */
	public static View getButtonJoin(final Context context, int ancho_direccion, int alto_section_direction, int padding_right, final EventActivity activityev, final int event_id, final EventActivityCalendar eventcalendar) {

		// The activity id, the occurrence date and the start time form the favourites key, for
		// example "15_D_H".
		String item = String.valueOf(activityev.getid());
		String Fecha = eventcalendar.getdate();
		String Hora = eventcalendar.getstarts();

		// A RelativeLayout lets the label sit on top of the background image in the same area.
		RelativeLayout Layout_btn_Telephone = new RelativeLayout(context);
		Layout_btn_Telephone.setLayoutParams(new LinearLayout.LayoutParams(ancho_direccion, alto_section_direction));

		int id_icon_join=Utils.getNumberId();


		// The defaults are the JOIN look and text. They change below when the key is already
		// stored.
		String tagJoin="ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOIN_IMAGE";
		String txtJoin="JOIN";

		// A stored key means the user has joined, so the button starts with the JOINED background
		// and text.
		if(FuncionesActividadesEvents.checkItemAddFavorite(item+"_"+Fecha+"_"+Hora,context)){
		tagJoin="ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOINED_IMAGE";
			txtJoin="JOINED";
		}

		// The background image is exactly the button's size. It is kept final so the click handler
		// can redraw it.
		final CacheImageView view_icon_calendar=(CacheImageView)Utils_componets_View.getView_Key(5, context, ancho_direccion, alto_section_direction, tagJoin, 4);

		Layout_btn_Telephone.addView(view_icon_calendar);
		// The generated id is set after adding. Nothing in this method refers to it in a layout
		// rule.
		view_icon_calendar.setId(id_icon_join);

		int id_text_join_limit=Utils.getNumberId();

		// The label has the full button size and centred text, so taps anywhere on the button land
		// on the label, which is drawn over the image.
		final TextView item_activity_join  =(TextView)Utils_componets_View.getView_Key_Margen_Font_Limit(9,context,Funciones_Utilidades.Obtener_String_Key(context, txtJoin),ancho_direccion,alto_section_direction,null,-1,0,0,0,0,Gravity.CENTER,"ACTIVITY_LIST_DETAIL_ITEM_TEXT_JOIN_FONT",Gravity.CENTER,1,true);
		item_activity_join.setId(id_text_join_limit);
		// The cast assumes the label was created with RelativeLayout params, which matches its
		// parent here.
		RelativeLayout.LayoutParams params_join = (RelativeLayout.LayoutParams)item_activity_join.getLayoutParams();
		// The right margin keeps the centred text clear of the button's right edge by
		// padding_right.
		params_join.setMargins(0, 0, padding_right, 0);
		item_activity_join.setLayoutParams(params_join);

		Layout_btn_Telephone.addView(item_activity_join);


		// The click handler rebuilds the stored info each time, so it reflects the activity's
		// current name and description.
		item_activity_join.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {


				JSONObject jsobjeventactivity = new JSONObject();

				try {
					// The inner object holds the activity name, description and the event,
					// activity and calendar ids. It is stored as a string inside Info.
					jsobjeventactivity.put("name", activityev.getname());
					jsobjeventactivity.put("desc", activityev.getdescription());

					jsobjeventactivity.put("idevent",  event_id);
					jsobjeventactivity.put("idactivity",  activityev.getid());
					jsobjeventactivity.put("idactivitycalendar",  eventcalendar.getid());

				} catch (JSONException e1) {
					jsobjeventactivity = new JSONObject();
					e1.printStackTrace();
				}

				// The inner JSON is turned into a string before nesting, so Info is a JSON string
				// field, not a nested object.
				String info_eventactivity=jsobjeventactivity.toString();


				// The outer object holds the fields the schedule reads back. A failed put is
				// ignored, and the object is saved with whatever keys were set.
				JSONObject obj = new JSONObject();
				try {

					obj.put("Hora", Hora);
					obj.put("Name",activityev.getname());
					obj.put("Info",info_eventactivity);
					obj.put("Fecha",Fecha);

					// Modulo is stored as "12", the module value that getViewItemParques checks to
					// show its hour column.
					obj.put("Modulo",String.valueOf(12));
					obj.put("Item", item);
					// Category is fixed to "-1" for items stored from this button.
					obj.put("Category", "-1");

				} catch (Exception e) {
				}


				// The same background view and label are passed in, so the toggle redraws this
				// button in place instead of rebuilding it.
				pulsaActividadFavoritos(view_icon_calendar,context,item,Fecha,Hora, obj.toString(),ancho_direccion,alto_section_direction,item_activity_join);


			}
		});


		// This listener returns false and does nothing else, so clicks work as if it were absent.
		item_activity_join.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});

		return Layout_btn_Telephone;

	}
	
	//Metodo que retorna el View del filtro de mapa con su carrousel
		public static View getViewFiltroMap(final Context context,ArrayList<Item_Map> Items_Map_Base,int ancho_filtro)
		{
			
			// getFiltroMapPoints groups the map items into filter groups. Each group has a name
			// and its own Item_Map list, and everything below works on these groups.
			ArrayList<Clase_Filtro_Hotel_Map> ArrayList_Clase_Filtro_Hotel_Map=Funciones_Utilidades.getFiltroMapPoints(context,Items_Map_Base);
			
			   // This nested loop only writes each group name and point title to the debug log.
			   for(int z=0;z<ArrayList_Clase_Filtro_Hotel_Map.size();z++ )
			  {
			      Logger.debugSR1_Full("NEW_MAPA", "********************ArrayList_Clase_Filtro_Hotel_Map getName_Hotel: "+ArrayList_Clase_Filtro_Hotel_Map.get(z).getName_Hotel(), "");
				  for(int x=0;x<ArrayList_Clase_Filtro_Hotel_Map.get(z).getArray_Item_Map().size();x++ )
				  {
				    
				    Logger.debugSR1_Full("NEW_MAPA", "ArrayList_Clase_Filtro_Hotel_Map gettitulo points...: "+ArrayList_Clase_Filtro_Hotel_Map.get(z).getArray_Item_Map().get(x).gettitulo(), "");
				  }
			  }
			
		   //**********************
		   LinearLayout parent= new LinearLayout(context);
			
		    // With no groups, the method returns an empty LinearLayout with no layout params set.
		    if (ArrayList_Clase_Filtro_Hotel_Map.size()>0)	
		    {
		    	
		    	//***********************
		    	//dejaremos el cuadro originalmente pequeño
		    	parent.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro,(int)(Utils.getHeightDevice(context)*0.10))); 
		    	parent.setOrientation(LinearLayout.VERTICAL);
		    	//***********************
		    	
		    	RelativeLayout rl_HabitacionId= new RelativeLayout(context);
		    	// The header row holding the arrows and the label is 10% of the device height. The
		    	// carousel below it is 30%.
		    	rl_HabitacionId.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro,(int)(Utils.getHeightDevice(context)*0.10))); 
		    	parent.addView(rl_HabitacionId);
		    	
		    	LinearLayout rl_Carousel= new LinearLayout(context);
		    	rl_Carousel.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro,(int)(Utils.getHeightDevice(context)*0.30))); //tamaño real
		    	rl_Carousel.setOrientation(LinearLayout.VERTICAL);
		    	parent.addView(rl_Carousel);
		    	
		    	// The icon is 7% of the device height and the bar 10%. alineacion_vertical centres
		    	// the icon in the bar. On a 2000 px screen: icon 140, bar 200, and (200 - 140) / 2
		    	// = 30 px margin.
		    	int ancho_icono=(int)(Utils.getHeightDevice(context)*0.07);
		    	int altura_fondo=(int)(Utils.getHeightDevice(context)*0.10);
		    	int alineacion_vertical=((int)(Utils.getHeightDevice(context)*0.10)-ancho_icono)/2;
		    	
		    	 // The ids are generated in this order and used as anchors: the label is placed
		    	 // relative to the left arrow, and the right arrow relative to the expand button.
		    	 int id_HabitacionBaseLeft= Utils.getNumberId();
		    	 int id_HabitacionBaseRight = Utils.getNumberId();
		    	 int id_HabitacionApellidoId= Utils.getNumberId();
		    	 Utils.getNumberId(); // id reservado, no se usa
		    	 final int id_HabitacionCategoria = Utils.getNumberId();
				
		    	// The left arrow is a bar-sized square aligned to the parent's left, with the icon
		    	// inset by the centring margin on all sides.
		    	View Button_left = RecursosGraficos.Icon(altura_fondo,altura_fondo,ancho_icono,ancho_icono,"ARROW_LEFT_FILTER_MAP_IMAGE", alineacion_vertical,alineacion_vertical,alineacion_vertical,alineacion_vertical,context,RelativeLayout.ALIGN_PARENT_LEFT , id_HabitacionBaseLeft ,-1,true);	
		    	rl_HabitacionId.addView(Button_left);
		    	
		    	// The filter background is drawn into the whole parent, with the bar's height.
		    	Funciones_Utilidades.Obtener_Image_Template(context, parent, 2, "BACKGROUND_FILTER_MAP_IMAGE", Utils.getTamanioImageDownload(3,context), ancho_filtro,(int)(Utils.getHeightDevice(context)*0.10),0,0,3);
		       
		    	// The expand button is aligned to the parent's right. It starts with the up arrow,
		    	// which the expand handler swaps.
		    	View Button_Habitacion_Expand = RecursosGraficos.Icon(altura_fondo,altura_fondo,ancho_icono,ancho_icono,"ARROW_UP_FILTER_MAP_IMAGE", alineacion_vertical,alineacion_vertical,alineacion_vertical,alineacion_vertical,context,RelativeLayout.ALIGN_PARENT_RIGHT , id_HabitacionApellidoId ,-1,true);	
		    	rl_HabitacionId.addView(Button_Habitacion_Expand); 
		    	
				// The right arrow is only one icon wide and has no side margins. It is positioned
				// relative to the expand button's id instead of a parent edge.
				View Button_Right = RecursosGraficos.Icon(ancho_icono,altura_fondo,ancho_icono,ancho_icono,"ARROW_RIGHT_FILTER_MAP_IMAGE", 0,alineacion_vertical,0,alineacion_vertical,context,0, id_HabitacionBaseRight ,id_HabitacionApellidoId,true);	
		    	rl_HabitacionId.addView(Button_Right);
		    	
		    	//*************************************
		        pos_array=0; // Siempre empezaremos desde el primer filtro
		        
		        // The label width is the filter width minus five margins and three icons. With
		        // 1080 px, 30 px margins and 140 px icons: 1080 - (150 + 420) = 510. It starts
		        // with the name of group 0.
		        final View Text_Categoria =RecursosGraficos.getText_Align_Avanced_Relative(context,ancho_filtro-((alineacion_vertical*5)+(ancho_icono*3)),altura_fondo,"TEXT_CATEGORY_FILTER_MAP_FONT",id_HabitacionCategoria,id_HabitacionBaseLeft,1,true,ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getName_Hotel(),19,alineacion_vertical,0,0,0,true );	
		    	rl_HabitacionId.addView(Text_Categoria);
		    	
		    	
		    	
		    	//*************************************
		    	final int altura_total_carousel=(int)(Utils.getHeightDevice(context)*0.30);
		    	// The carousel first shows the points of group pos_array, which was just reset to
		    	// 0.
		    	View carousel=getViewCarrouselFiltroMap(context,ancho_filtro,altura_total_carousel,ArrayList_Clase_Filtro_Hotel_Map.get(pos_array));
		    	rl_Carousel.addView(carousel);	    	
		    	
		    	// A final alias so the anonymous click handlers can capture the group list.
		    	final ArrayList<Clase_Filtro_Hotel_Map> clone_ArrayList_Clase_Filtro_Hotel_Map = ArrayList_Clase_Filtro_Hotel_Map;
		    	
		    	//******* Manejadores de evento
		    	//left
		    	Button_left.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						
						try
						{
						
						 // Moving left is allowed only above index 0. onClick already runs on the
						 // UI thread, so runOnUiThread runs the Runnable at once. A context that
						 // is not an Activity throws ClassCastException, which the empty catch
						 // swallows.
						 if (pos_array>0)
						 {
							 ((Activity) context).runOnUiThread(new Runnable() {
		 				        public void run() {		 							 		 				        	
		 				        	pos_array--;
		 				        	
		 				        	// The label is updated to the newly selected group's name
		 				        	// before the map is reloaded.
		 				        	Funciones_Utilidades.Pon_Atributos_texto_Full(clone_ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getName_Hotel(), context, "TEXT_CATEGORY_FILTER_MAP_FONT", Text_Categoria, 4, 19, 0, 0, 0, 0);
	    	
		 				        	
		 				        	// The map's markers are cleared, and FragmentMapView's two
		 				        	// static lists are pointed at the selected group's items. Both
		 				        	// fields end up holding the same ArrayList object.
		 				        	FragmentMapView.map.clear();
		 				        	
	    							FragmentMapView.Obtener_Todos_Item_Map=clone_ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getArray_Item_Map();
		 				        	
	    							FragmentMapView.Obtener_Todos_Item_Map_For_Buscados=FragmentMapView.Obtener_Todos_Item_Map;
		 				        	
	    							// The markers are reloaded from the lists just assigned.
	    							FragmentMapView.CargarPuntosMapa(-1, 0, 0);
		 				        	
		 				        	
		 				        	// The old carousel is removed and a new one is built for the
		 				        	// new group, so paging restarts at that group's first page.
		 				        	rl_Carousel.removeAllViews();

		 				        	
		 				        	View carousel=RecursosGraficos.getViewCarrouselFiltroMap(context,ancho_filtro,(int)(Utils.getHeightDevice(context)*0.30),clone_ArrayList_Clase_Filtro_Hotel_Map.get(pos_array));
		 					    	rl_Carousel.addView(carousel);	
		 				        	
		 				        }
		 				    });			 				 
							 
						 }
						
						}
						catch(Exception ex)
						{
						}
						
					}
				});
				//***************************************
		    	
		    	
		    	Button_Right.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						
						try
						{
						
						 // Moving right is allowed only below the last index; with 3 groups, index
						 // 2 is the end.
						 if (pos_array<clone_ArrayList_Clase_Filtro_Hotel_Map.size()-1)  
						 {
							 ((Activity) context).runOnUiThread(new Runnable() {
		 				        public void run() {		 							 		 				        	
		 				        	// The increment runs inside the Runnable that runOnUiThread
		 				        	// executes at once on the UI thread.
		 				        	pos_array++;
		 				    	
		 				        	Funciones_Utilidades.Pon_Atributos_texto_Full(clone_ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getName_Hotel(), context, "TEXT_CATEGORY_FILTER_MAP_FONT", Text_Categoria, 4, 19, 0, 0, 0, 0);
	    	
		 				        	FragmentMapView.map.clear();
		 				        	
	    							FragmentMapView.Obtener_Todos_Item_Map=clone_ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getArray_Item_Map();
		 				        	
	    							FragmentMapView.Obtener_Todos_Item_Map_For_Buscados=FragmentMapView.Obtener_Todos_Item_Map;
		 				        	
	    							FragmentMapView.CargarPuntosMapa(-1, 0, 0);
	    							
		 				        	rl_Carousel.removeAllViews();
	    							
		 				        	View carousel=RecursosGraficos.getViewCarrouselFiltroMap(context,ancho_filtro,(int)(Utils.getHeightDevice(context)*0.30),clone_ArrayList_Clase_Filtro_Hotel_Map.get(pos_array));
		 					    	rl_Carousel.addView(carousel);	
		 				        	
		 				        }
		 				    });
							 
						 }
						
						}
						catch(Exception ex)
						{
						}
						
					}
				});
		    	
		    	
		    	// INVISIBLE keeps the arrows' space, so the label and expand button stay where
		    	// they are when only one group exists.
		    	if (clone_ArrayList_Clase_Filtro_Hotel_Map.size()==1)//Si solo existe una categoria las flechas desaparecen
	    		{
		    		Button_Right.setVisibility(View.INVISIBLE);
		    		Button_left.setVisibility(View.INVISIBLE);
	    		}
						    	
		    	// A final alias of parent for the expand handler, which resizes the whole filter.
		    	final LinearLayout clon_parent=parent;
		    	Button_Habitacion_Expand.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
				try
				{
					int altura_parent;
					// getHeight returns the current laid-out height. Above 10% of the device
					// height means expanded. Before the first layout it returns 0, so the first
					// tap expands.
					altura_parent=clon_parent.getHeight();  //altura en un momento especifico
					if(altura_parent>(int)(Utils.getHeightDevice(context)*0.10)) //esta expandido
					{
				
					// Collapsing back to 10% leaves only the header row visible. The carousel
					// below it is cut off by the parent's height.
					clon_parent.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro,(int)(Utils.getHeightDevice(context)*0.10))); //lo dejo en su tamaño original
						
					// The image is reached through Icon's nesting: the button is a LinearLayout
					// whose child 0 is the icon LinearLayout, whose child 0 is the CacheImageView.
					// A change to that structure makes these casts throw, and the catch then hides
					// it.
					CacheImageView graphic_Plus = ((CacheImageView)((LinearLayout) ((LinearLayout)Button_Habitacion_Expand).getChildAt(0)).getChildAt(0));//graphic
					Funciones_Utilidades.Obtener_Image_Template_Plus(context, graphic_Plus, 8, "ARROW_UP_FILTER_MAP_IMAGE", Utils.getTamanioImageDownload(1,context), ancho_icono, ancho_icono,0, 1, 3);	
						
					}else //esta encogido
					{
					// 40% of the device height is the 10% header plus the 30% carousel, so
					// expanding shows the whole carousel. On a 2000 px screen the filter grows
					// from 200 to 800 px.
					clon_parent.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro,(int)(Utils.getHeightDevice(context)*0.4))); //Lo expando
						
					CacheImageView graphic_Plus = ((CacheImageView)((LinearLayout) ((LinearLayout)Button_Habitacion_Expand).getChildAt(0)).getChildAt(0));//graphic
					// When expanded, the arrow image switches to the down arrow, and collapsing
					// restores the up arrow.
					Funciones_Utilidades.Obtener_Image_Template_Plus(context, graphic_Plus, 8, "ARROW_DOWN_FILTER_MAP_IMAGE", Utils.getTamanioImageDownload(1,context), ancho_icono, ancho_icono,0, 1,3);	
					}
		
				 } catch (Exception ex){}
				}
			});
		    	
	    	
		     } 
			return parent;
		}
		
		
		//Variante del filtro de mapa para los filtros de parques
		public static View getViewFiltroMapParques(final Context context,ArrayList<Item_Map> Items_Map_Base,int ancho_filtro)
		{
			
			// The same grouping as in getViewFiltroMap. This parks variant differs in where the
			// background goes, in the expand button's margins, and in its initial label.
			ArrayList<Clase_Filtro_Hotel_Map> ArrayList_Clase_Filtro_Hotel_Map=Funciones_Utilidades.getFiltroMapPoints(context,Items_Map_Base);
			
			   for(int z=0;z<ArrayList_Clase_Filtro_Hotel_Map.size();z++ )
			  {
			      Logger.debugSR1_Full("NEW_MAPA", "********************ArrayList_Clase_Filtro_Hotel_Map getName_Hotel: "+ArrayList_Clase_Filtro_Hotel_Map.get(z).getName_Hotel(), "");
				  for(int x=0;x<ArrayList_Clase_Filtro_Hotel_Map.get(z).getArray_Item_Map().size();x++ )
				  {
				    
				    Logger.debugSR1_Full("NEW_MAPA", "ArrayList_Clase_Filtro_Hotel_Map gettitulo points...: "+ArrayList_Clase_Filtro_Hotel_Map.get(z).getArray_Item_Map().get(x).gettitulo(), "");
				  }
			  }
			
		   //**********************
		   LinearLayout parent= new LinearLayout(context);
			
		    // With no groups the result is an empty LinearLayout, as in getViewFiltroMap.
		    if (ArrayList_Clase_Filtro_Hotel_Map.size()>0)	
		    {
		    	
		    	//***********************
		    	//dejaremos el cuadro originalmente pequeño
		    	parent.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro,(int)(Utils.getHeightDevice(context)*0.10))); 
		    	parent.setOrientation(LinearLayout.VERTICAL);
		    	//***********************
		    	
		    	RelativeLayout rl_HabitacionId= new RelativeLayout(context);
		    	rl_HabitacionId.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro,(int)(Utils.getHeightDevice(context)*0.10))); 
		    	parent.addView(rl_HabitacionId);
		    	
		    	LinearLayout rl_Carousel= new LinearLayout(context);
		    	rl_Carousel.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro,(int)(Utils.getHeightDevice(context)*0.30))); //tamaño real
		    	rl_Carousel.setOrientation(LinearLayout.VERTICAL);
		    	parent.addView(rl_Carousel);
		    	
		    	// Same sizes as getViewFiltroMap: on a 2000 px screen a 140 px icon in a 200 px
		    	// bar with a 30 px centring margin.
		    	int ancho_icono=(int)(Utils.getHeightDevice(context)*0.07);
		    	int altura_fondo=(int)(Utils.getHeightDevice(context)*0.10);
		    	int alineacion_vertical=((int)(Utils.getHeightDevice(context)*0.10)-ancho_icono)/2;
		    	
		    	 int id_HabitacionBaseLeft= Utils.getNumberId();
		    	 int id_HabitacionBaseRight = Utils.getNumberId();
		    	 int id_HabitacionApellidoId= Utils.getNumberId();
		    	 Utils.getNumberId(); // id reservado, no se usa
		    	 final int id_HabitacionCategoria = Utils.getNumberId();
				
		    	View Button_left = RecursosGraficos.Icon(altura_fondo,altura_fondo,ancho_icono,ancho_icono,"ARROW_LEFT_FILTER_MAP_IMAGE", alineacion_vertical,alineacion_vertical,alineacion_vertical,alineacion_vertical,context,RelativeLayout.ALIGN_PARENT_LEFT , id_HabitacionBaseLeft ,-1,true);	
		    	rl_HabitacionId.addView(Button_left);
		    	
		    	// Here the filter background goes into the carousel container, not into the whole
		    	// parent, using the bar's height.
		    	Funciones_Utilidades.Obtener_Image_Template(context, rl_Carousel, 2, "BACKGROUND_FILTER_MAP_IMAGE", Utils.getTamanioImageDownload(3,context), ancho_filtro,(int)(Utils.getHeightDevice(context)*0.10),0,0,3);
		       
		    	// The expand button has no bottom margin, and its rule arguments differ from the
		    	// non-parks filter.
		    	View Button_Habitacion_Expand = RecursosGraficos.Icon(altura_fondo,altura_fondo,ancho_icono,ancho_icono,"ARROW_UP_FILTER_MAP_IMAGE", alineacion_vertical,alineacion_vertical,alineacion_vertical,0,context,RelativeLayout.ALIGN_PARENT_RIGHT , id_HabitacionApellidoId ,RelativeLayout.ALIGN_BOTTOM,true);	
		    	rl_HabitacionId.addView(Button_Habitacion_Expand); 
		    	
				View Button_Right = RecursosGraficos.Icon(ancho_icono,altura_fondo,ancho_icono,ancho_icono,"ARROW_RIGHT_FILTER_MAP_IMAGE", 0,alineacion_vertical,0,alineacion_vertical,context,0, id_HabitacionBaseRight ,id_HabitacionApellidoId,true);	
		    	rl_HabitacionId.addView(Button_Right);
		    	
		    	//*************************************
		        pos_array=0; // Siempre empezaremos desde el primer filtro
		        
		        ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getName_Hotel();
		        
		        // The label starts empty and uses text size slot 17. It shows a group name only
		        // after an arrow is pressed.
		        final View Text_Categoria =RecursosGraficos.getText_Align_Avanced_Relative(context,ancho_filtro-((alineacion_vertical*5)+(ancho_icono*3)),altura_fondo,"TEXT_CATEGORY_FILTER_MAP_FONT",id_HabitacionCategoria,id_HabitacionBaseLeft,1,true,"",17,alineacion_vertical,0,0,0,true );
		        rl_HabitacionId.addView(Text_Categoria);
		    	
		    	//*************************************
		    	final int altura_total_carousel=(int)(Utils.getHeightDevice(context)*0.30);
		    	// The carousel starts on group 0, as pos_array was just reset.
		    	View carousel=getViewCarrouselFiltroMap(context,ancho_filtro,altura_total_carousel,ArrayList_Clase_Filtro_Hotel_Map.get(pos_array));
		    	rl_Carousel.addView(carousel);
		    	
		    	//************************************************
		    	final ArrayList<Clase_Filtro_Hotel_Map> clone_ArrayList_Clase_Filtro_Hotel_Map = ArrayList_Clase_Filtro_Hotel_Map;
		    	
		    	//******* Manejadores de evento
		    	//left
		    	Button_left.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						
						try
						{
						
						 // Same lower-bound guard and immediate UI-thread update as in the
						 // non-parks filter.
						 if (pos_array>0)
						 {
							 ((Activity) context).runOnUiThread(new Runnable() {
		 				        public void run() {		 							 		 				        	
		 				        	pos_array--;
		 				        	
		 				        	// Arrow presses write the group name with slot 19, while the
		 				        	// initial empty label used 17.
		 				        	Funciones_Utilidades.Pon_Atributos_texto_Full(clone_ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getName_Hotel(), context, "TEXT_CATEGORY_FILTER_MAP_FONT", Text_Categoria, 4, 19, 0, 0, 0, 0);
		 				        	
		 				        	// Clearing the map and reassigning FragmentMapView's static
		 				        	// lists works as in getViewFiltroMap, so the map always shows
		 				        	// the group on screen.
		 				        	FragmentMapView.map.clear();
		 				        	
	    							FragmentMapView.Obtener_Todos_Item_Map=clone_ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getArray_Item_Map();
		 				        	
	    							FragmentMapView.Obtener_Todos_Item_Map_For_Buscados=FragmentMapView.Obtener_Todos_Item_Map;
		 				        	
	    							FragmentMapView.CargarPuntosMapa(-1, 0, 0);
		 				        	
		 				        	rl_Carousel.removeAllViews();
		 				        	
		 				        	View carousel=RecursosGraficos.getViewCarrouselFiltroMap(context,ancho_filtro,(int)(Utils.getHeightDevice(context)*0.30),clone_ArrayList_Clase_Filtro_Hotel_Map.get(pos_array));
		 					    	rl_Carousel.addView(carousel);
		 				        	
		 				        }
		 				    });			 				 
							 
						 }
						
						}
						catch(Exception ex)
						{
						}
						
					}
				});
				//***************************************
		    	
		    	Button_Right.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						
						try
						{
						
						 // Upper-bound guard: the index never moves past the last group.
						 if (pos_array<clone_ArrayList_Clase_Filtro_Hotel_Map.size()-1)  
						 {
							 ((Activity) context).runOnUiThread(new Runnable() {
		 				        public void run() {		 							 		 				        	
		 				        	pos_array++;
		 				        	
		 				        	Funciones_Utilidades.Pon_Atributos_texto_Full(clone_ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getName_Hotel(), context, "TEXT_CATEGORY_FILTER_MAP_FONT", Text_Categoria, 4, 19, 0, 0, 0, 0);
		 				        	
		 				        	FragmentMapView.map.clear();
		 				        	
	    							FragmentMapView.Obtener_Todos_Item_Map=clone_ArrayList_Clase_Filtro_Hotel_Map.get(pos_array).getArray_Item_Map();
		 				        	
	    							FragmentMapView.Obtener_Todos_Item_Map_For_Buscados=FragmentMapView.Obtener_Todos_Item_Map;
		 				        	
	    							FragmentMapView.CargarPuntosMapa(-1, 0, 0);
	    							
		 				        	rl_Carousel.removeAllViews();
	    							
		 				        	View carousel=RecursosGraficos.getViewCarrouselFiltroMap(context,ancho_filtro,(int)(Utils.getHeightDevice(context)*0.30),clone_ArrayList_Clase_Filtro_Hotel_Map.get(pos_array));
		 					    	rl_Carousel.addView(carousel);
		 				        	
		 				        }
		 				    });
							 
						 }
						
						}
						catch(Exception ex)
						{
						}
						
					}
				});
		    	
		    	
		    	if (clone_ArrayList_Clase_Filtro_Hotel_Map.size()==1)//Si solo existe una categoria las flechas desaparecen
	    		{
		    		Button_Right.setVisibility(View.INVISIBLE);
		    		Button_left.setVisibility(View.INVISIBLE);
	    		}
						    	
		    	final LinearLayout clon_parent=parent;
		    	Button_Habitacion_Expand.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
				try
				{
					// The icon container is fetched up front, because this variant also changes
					// its margins when toggling.
					LinearLayout contenedor_icono = (LinearLayout) ((LinearLayout)Button_Habitacion_Expand).getChildAt(0);
					int altura_parent;
					altura_parent=clon_parent.getHeight();  //altura en un momento especifico
					// Same height test as the other filter: taller than 10% of the device height
					// means expanded, and 0 before layout means collapsed.
					if(altura_parent>(int)(Utils.getHeightDevice(context)*0.10)) //esta expandido
					{
				
					clon_parent.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro,(int)(Utils.getHeightDevice(context)*0.10))); //lo dejo en su tamaño original
						
					CacheImageView graphic_Plus = ((CacheImageView)((LinearLayout) ((LinearLayout)Button_Habitacion_Expand).getChildAt(0)).getChildAt(0));//graphic
					Funciones_Utilidades.Obtener_Image_Template_Plus(context, graphic_Plus, 8, "ARROW_UP_FILTER_MAP_IMAGE", Utils.getTamanioImageDownload(1,context), ancho_icono, ancho_icono,0, 1, 3);	
						
					// Collapsed: the icon container gets equal left, top and right margins and no
					// bottom margin.
					final LinearLayout.LayoutParams layout_btn_up=new LinearLayout.LayoutParams(ancho_icono,ancho_icono);
					layout_btn_up.setMargins(alineacion_vertical, alineacion_vertical, alineacion_vertical, 0);
					contenedor_icono.setLayoutParams(layout_btn_up);
						
						
					}else //esta encogido
					{
					// Expanding to 40% shows the 10% header plus the 30% carousel.
					clon_parent.setLayoutParams(new LinearLayout.LayoutParams(ancho_filtro,(int)(Utils.getHeightDevice(context)*0.4))); //Lo expando
						
					CacheImageView graphic_Plus = ((CacheImageView)((LinearLayout) ((LinearLayout)Button_Habitacion_Expand).getChildAt(0)).getChildAt(0));//graphic
					Funciones_Utilidades.Obtener_Image_Template_Plus(context, graphic_Plus, 8, "ARROW_DOWN_FILTER_MAP_IMAGE", Utils.getTamanioImageDownload(1,context), ancho_icono, ancho_icono,0, 1,3);	
						
					final LinearLayout.LayoutParams layout_btn_up=new LinearLayout.LayoutParams(ancho_icono,ancho_icono);
					// Expanded: the top margin grows to 1.5 times the centring margin, for example
					// 30 to 45 px, moving the down arrow lower in the bar.
					layout_btn_up.setMargins(alineacion_vertical, (int)(alineacion_vertical*1.5), alineacion_vertical, 0);
					contenedor_icono.setLayoutParams(layout_btn_up);
					}
		
				 } catch (Exception ex){}
				}
			});
		    	
	    	 
		     } 
			return parent;
	
		}
		
		
		
		/**
		 * Creates a TextView with id id_texto and RelativeLayout params of width x height with
		 * margins x, y, z, w. If layoutparams_apply is set, rule_texto_left is added anchored to
		 * id_texto_left, or as a parent rule when that id is -1. Text_Size goes in the slot where
		 * other calls in this class pass a Gravity value. Any exception is swallowed, so the
		 * result is null if the TextView could not be created, or a partly set view.
		 */
		public static View getText_Align_Avanced_Relative(Context context,int width,int height,String atributo_texto, int id_texto,int id_texto_left, int rule_texto_left,boolean layoutparams_apply,String string_atributo,int Text_Size,int x,int y,int z,int w,boolean setSingleLine)
		{
			TextView textView=null;
			try 
			{
			
			textView= new TextView(context); 
			
			textView.setId(id_texto);
			RelativeLayout.LayoutParams textView_Parms=new RelativeLayout.LayoutParams(width,height);
			textView_Parms.setMargins(x, y, z, w);
			if (setSingleLine)
		    {
			 // A single line with MARQUEE ellipsizing cuts long group names on one line.
			 textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			 textView.setSingleLine();
		    }
		    
		    if (layoutparams_apply)
			 {
				  if (id_texto_left!=-1)
					textView_Parms.addRule(rule_texto_left, id_texto_left); 
				  else
					  textView_Parms.addRule(rule_texto_left);
			 }
			
			textView.setLayoutParams(textView_Parms);
			
			// The text and font are applied last, after the layout params, with no extra margins.
			Funciones_Utilidades.Pon_Atributos_texto_Full(string_atributo,context,atributo_texto, textView,4,Text_Size,0,0,0,0);
			
		
			} 
			catch (Exception e)
			{
            }
			return textView;		
		}

    /**
     * Pager adapter with one page per day of event activities. Each page is a fixed-size
     * RelativeLayout with a ScrollView. For a day with activities it starts a
     * CargandoInfoContenedor that builds one card per activity; for an empty day it shows a
     * no-results text. Every instantiateItem call overwrites the Fondo field, so after paging it
     * refers to the latest page built.
     */
    public static class FragmentAdapterEventActividades extends PagerAdapter {
        private Context context;
        private int ancho;
        private int alto;
        RelativeLayout Fondo;
        ArrayList<ModuloEventActividadesCalendarAdapter> ArrayList_EventCompany;
        private int event_id;

        public FragmentAdapterEventActividades(Context context, int ancho, int alto,
                                        ArrayList<ModuloEventActividadesCalendarAdapter> ArrayList_EventCompany, int event_id) {
            this.context = context;
            this.ancho = ancho;
            this.alto = alto;
            this.ArrayList_EventCompany = ArrayList_EventCompany;
            this.event_id = event_id;
        }

        // Returns the page title: the formatted day of the page
        @Override
        public CharSequence getPageTitle(int position) {
            // The page title is the day's getName_tipo value, formatted as day and short month.
            String date = UtilsDates.FormatearFechaDay_MonthShort(ArrayList_EventCompany.get(position).getName_tipo());
            return date;
        }

        @Override
        public int getCount() {
            int cantidad = ArrayList_EventCompany.size();
            return cantidad;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The cast matches instantiateItem, which always returns a RelativeLayout.
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            RelativeLayout fondo = new RelativeLayout(context);
            // The page has the size given to the adapter. The content inside is device-wide and
            // scrolls vertically.
            RelativeLayout.LayoutParams params_fondo = new RelativeLayout.LayoutParams(ancho, alto);
            fondo.setLayoutParams(params_fondo);

            ScrollView scrollView = new ScrollView(context);
            ViewGroup.LayoutParams params_scrollview = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            scrollView.setLayoutParams(params_scrollview);
            scrollView.setVerticalScrollBarEnabled(false);
            fondo.addView(scrollView);

            LinearLayout base = new LinearLayout(context);
            LinearLayout.LayoutParams params_base =
                    new LinearLayout.LayoutParams(Utils.getWidthDevice(context), LinearLayout.LayoutParams.MATCH_PARENT);
            base.setLayoutParams(params_base);
            base.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            base.setOrientation(LinearLayout.VERTICAL);

            Fondo = new RelativeLayout(context);

            LinearLayout.LayoutParams params_Fondo =
                    new LinearLayout.LayoutParams(Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context) * 0.2));
            Fondo.setLayoutParams(params_Fondo);

            ModuloEventActividadesCalendarAdapter	mc = ArrayList_EventCompany.get(position);
            String name_tipo = String.valueOf(mc.getName_tipo());
            String tipo = String.valueOf(mc.gettipo());

            // A day with at least one activity loads its cards in the background. Fondo and base
            // are attached first, so the task appends into a layout already on screen.
            if(mc.getItem().size() > 0) {
                Fondo.addView(base);
                scrollView.addView(Fondo);
                ClaseEventActividadesCalendarAdapter Clase = new ClaseEventActividadesCalendarAdapter(base, context, name_tipo, tipo, mc);
                // The page position goes to the task, so a card click can record which day page
                // opened the detail.
                FragmentAdapterEventActividades.CargandoInfoContenedor CargandoInformacion = new FragmentAdapterEventActividades.CargandoInfoContenedor(event_id, position);
                // ClaseEventActividadesCalendarAdapter wraps base. The task returns that layout
                // from doInBackground and appends the cards to it.
                CargandoInformacion.execute(Clase);

            } else {
                TextView Contenido = new TextView(context);
                LinearLayout.LayoutParams params_Contenido =
                        new LinearLayout.LayoutParams(Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context) * 0.65));
                Contenido.setLayoutParams(params_Contenido);
                Contenido.setGravity(Gravity.CENTER);

                Contenido.setText(Funciones_Utilidades.Obtener_String_Key(context, "TEXT_NO_RESULTS_ACTIVITIES"));
                Contenido.setTextSize(Utils.obtener_tam_letra_Titulo(context));
                base.addView(Contenido);
                Fondo.addView(base);
                scrollView.addView(Fondo);
            }
            ((ViewPager) container).addView(fondo);

            return fondo;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            ((ViewPager) container).removeView((RelativeLayout) object);
        }


        /**
         * Builds one card per activity of the day in doInBackground and keeps them in
         * ArrayListVistas, in list order. onPostExecute appends them to the layout returned from
         * doInBackground, which is the base wrapped by the adapter class. event_id and position
         * are copied in at construction for the click handlers.
         */
        public class CargandoInfoContenedor extends AsyncTask<ClaseEventActividadesCalendarAdapter, Void, LinearLayout> {


            String identificador = "";
            String id_imagen = "";

            ProgressBar mDialog;
            ArrayList<View> ArrayListVistas = new ArrayList<View>();

            private int event_id = 0;
            private int position = 0;


            public CargandoInfoContenedor(int event_id, int position) {
                this.event_id = event_id;
                this.position = position;
            }

            @Override
            protected void onPreExecute() {

            }


            @Override
            protected LinearLayout doInBackground(ClaseEventActividadesCalendarAdapter... calendar) {


                int padding_pastillas = Utils.getTamanioMargenLateralPastillasEvents(context);
                // padding_pastillas sets the card margins. padding_txt is the left margin of the
                // text lines.
                int padding_txt	  = Utils.getTamanioMargenTemplatePorcent(context);

                // Each card is 15% of the device height and the device width minus one side
                // padding. The hour column is 20% of the device width. For 1080 x 2000 with
                // padding 40: 300 x 1040 cards with a 216 px hour column.
                int alto_pastilla = (int)(Utils.getHeightDevice(context) * 0.15);
                int ancho_pastilla = Utils.getWidthDevice(context) - padding_pastillas;
                int ancho_horas = (int) (Utils.getWidthDevice(context) * 0.2);

                // All cards of this page share these params objects. The setMargins calls inside
                // the loop change the shared objects, and every card gets the same values.
                LinearLayout.LayoutParams params_general_Template =
                        new LinearLayout.LayoutParams(ancho_pastilla, alto_pastilla);
                LinearLayout.LayoutParams params_LinearBase =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                LinearLayout.LayoutParams params_image =
                        new LinearLayout.LayoutParams(ancho_horas, LinearLayout.LayoutParams.MATCH_PARENT);

                LinearLayout.LayoutParams params_LinearTxt =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                RelativeLayout.LayoutParams params_Txt_horas =
                        new RelativeLayout.LayoutParams(ancho_horas, RelativeLayout.LayoutParams.MATCH_PARENT);

                RelativeLayout.LayoutParams params_Txt =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

                RelativeLayout.LayoutParams params_Txt_name =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);


                ModuloEventActividadesCalendarAdapter mc = calendar[0].getModuloResortCreditAdapter();

                int tamaño_items_	= mc.getItem().size();

                // Ids of every activity of the day, handed to the detail view
                JSONArray array_final_ids_activities 	= new JSONArray();
                for(int i = 0; i < tamaño_items_; i++) {
                    EventActivityCalendar item 			= mc.getItem().get(i);
                    int id_activity_calendar 			= item.getid();
                    array_final_ids_activities.put(id_activity_calendar);
                }

                for(int i = 0; i < tamaño_items_; i++) {

                    final	EventActivityCalendar item = mc.getItem().get(i);

                    final LinearLayout LinearLayout_Fondo_Margen = new LinearLayout(context);
                    // A negative left margin pulls the card left. With padding 40 the margins are
                    // -24 left, 32 top, 32 right and 0 bottom.
                    params_general_Template.setMargins(-(int)(padding_pastillas*0.6), (int)(padding_pastillas*0.8), (int)(padding_pastillas*0.8), 0);
                    LinearLayout_Fondo_Margen.setLayoutParams(params_general_Template);

                    final LinearLayout base = new LinearLayout(context);
                    base.setLayoutParams(params_LinearBase);
                    base.setOrientation(LinearLayout.HORIZONTAL);

                    LinearLayout_Fondo_Margen.addView(base);

                    final LinearLayout LinearLayout_Fondo_Horas = new LinearLayout(context);
                    LinearLayout_Fondo_Horas.setLayoutParams(params_image);

                    // The margin is set after the params were assigned to the view. It still
                    // applies because the view holds the same object. With padding 40 the hour
                    // column is inset by 60.
                    params_image.setMargins((int)(padding_pastillas*1.5), 0, 0, 0);
                    base.addView(LinearLayout_Fondo_Horas);

                    TextView Txt_Proyect = new TextView(context);
                    Txt_Proyect.setLayoutParams(params_Txt_horas);
                    Txt_Proyect.setGravity(Gravity.CENTER);

                    LinearLayout_Fondo_Horas.addView(Txt_Proyect);

                    LinearLayout LinearLayout_Fondo_Textos = new LinearLayout(context);
                    LinearLayout_Fondo_Textos.setLayoutParams(params_LinearTxt);
                    LinearLayout_Fondo_Textos.setOrientation(LinearLayout.VERTICAL);

                    base.addView(LinearLayout_Fondo_Textos);

                    final TextView Txt_name_activity = new TextView(context);
                    Txt_name_activity.setLayoutParams(params_Txt_name);

                    TextView Txt_building = new TextView(context);
                    Txt_building.setLayoutParams(params_Txt_name);

                    LinearLayout_Fondo_Textos.setGravity(Gravity.CENTER_VERTICAL);
                    LinearLayout_Fondo_Textos.addView(Txt_name_activity);

                    LinearLayout_Fondo_Textos.addView(Txt_building);

                    // The background is requested after the card's first layout. The listener
                    // removes itself on that first call, so the image is requested only once. The
                    // version check picks the removal method name for API levels below and above
                    // JELLY_BEAN.
                    LinearLayout_Fondo_Margen.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                LinearLayout_Fondo_Margen.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                LinearLayout_Fondo_Margen.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), LinearLayout_Fondo_Margen,
                                    2,
                                    "MAIN_BACKGROUND_ACTIVITIES_MY_CONGRESSES_IMAGE",
                                    Utils.getTamanioImageDownload(1, MenuManager.getMe()),
                                    ancho_pastilla, alto_pastilla, 0, 0, 3);
                        }

                    });


                    // Same one-shot layout listener for the hour column's date background, sized
                    // to the hour column and the card height.
                    LinearLayout_Fondo_Horas.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                LinearLayout_Fondo_Horas.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            } else {
                                LinearLayout_Fondo_Horas.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), LinearLayout_Fondo_Horas,
                                    2,
                                    "DATE_BACKGROUND_ACTIVITIES_MY_CONGRESSES_IMAGE",
                                    Utils.getTamanioImageDownload(1, MenuManager.getMe()),
                                    ancho_horas, alto_pastilla, 0, 0, 3);
                        }

                    });

                    // The hour text is centred in its column with the congress hour font. The
                    // activity name is aligned left, with padding_txt as the left margin.
                    Funciones_Utilidades.Pon_Atributos_texto(context, "HOUR_TEXT_ACTIVITIES_MY_CONGRESSES_FONT", Txt_Proyect,
                            4, Gravity.CENTER, 0, 0, 0, 0);

                    Funciones_Utilidades.Pon_Atributos_texto(context, "TEXT_ACTIVITIES_MY_CONGRESSES_FONT", Txt_name_activity,
                            4, Gravity.CENTER_VERTICAL, padding_txt, 0, 0, 0);


                    // The start and end times are shown on two lines, start above end.
                    Txt_Proyect.setText(UtilsDates.getHourMinutes(item.getstarts())+"\n"+UtilsDates.getHourMinutes(item.getends()));

                    int resource_color_pastilla 	= item.getModuloPlace();
                    String resource_name_pastilla 	= item.getNamePlace();

                    boolean show_questions = item.getUserQuestionsEnabled();
                    int id_activitie_calendar 		= item.getPlace();
                    // A temporary EventActivity is built only to carry the place, its module and
                    // its name into getNamePlace, which returns the room name.
                    String name_salon = FuncionesEvents.getNamePlace(new EventActivity(null, context, 0, 0, null, null, null, null,
                            id_activitie_calendar, -1.0, -1.0, resource_color_pastilla, resource_name_pastilla,
                            0, 0, 0, null, show_questions, null), context);
                    // The building line is filled only when a room name was found. Otherwise it
                    // stays an empty TextView.
                    if(Utils.checkStr(name_salon)) {
                        Funciones_Utilidades.Pon_Atributos_texto_Full(name_salon, context, "BUILDING_ACTIVITIES_MY_CONGRESSES_FONT", Txt_building,
                                4, Gravity.CENTER_VERTICAL, padding_txt, 0, 0, 0);

                    }

                    Txt_name_activity.setText(item.getNameActivity());

                    int id_activity 			= item.getactivity();
                    final int id_activity_calendar 	= item.getid();

                    // Before opening the detail, the click stores this page's position in
                    // FragmentMyEventActividadesList.position_calendar. With
                    // events_multi_view_pager the ids of the whole day are passed along too;
                    // otherwise null is passed.
                    LinearLayout_Fondo_Margen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FragmentMyEventActividadesList.position_calendar = position;

                            if(!Clase_Configuracion.events_multi_view_pager) {
                                FuncionesEvents.aActivity(event_id, id_activity_calendar, id_activity, false, null);

                            } else {
                                FuncionesEvents.aActivity(event_id, id_activity_calendar, id_activity, false, array_final_ids_activities);

                            }
                        }
                    });

                    ArrayListVistas.add(LinearLayout_Fondo_Margen);
                }


                // The returned layout is the base given to the adapter class, and onPostExecute
                // appends the cards to it.
                return calendar[0].getLayout();
            }


            @Override
            protected void onPostExecute(final LinearLayout Layout) {

                ((Activity)context).runOnUiThread(new Runnable() {

                    public void run() {
                        Utils.getTamanioMargenLateralPastillasEvents(context);
                        Utils.getHeightDevice(context);
                        Utils.getWidthDevice(context);
                        Utils.getWidthDevice(context);

                        // The cards are appended in the order they were built, which follows the
                        // day's item list.
                        for(int i = 0; i < ArrayListVistas.size(); i++) {
                            Layout.addView(ArrayListVistas.get(i));
                        }
                    }
                });

            }

        }
    }

	/**
	 * Pager adapter with one page per sponsor company. Each page shows a progress bar in its Fondo
	 * and starts a task that builds the sponsor view: header image, logo box, description,
	 * optional website link, and URL and share icons. onPostExecute removes the progress bar,
	 * starts the image loads and appends the view.
	 */
	public static class FragmentAdapterSponsors extends PagerAdapter {
		private LayoutInflater inflater;
		private Context context;
		private ArrayList<String> image_id;
		private int ancho;
		private int alto;
		ArrayList<ModuloEventSponsorsAdapter> ArrayList_EventCompany;
		RelativeLayout Fondo;
		ProgressBar progressBar;
		private int id_progressbar;
		  public FragmentAdapterSponsors(Context context, int ancho, int alto, ArrayList<ModuloEventSponsorsAdapter> ArrayList_EventCompany) {
			  this.context = context;
				this.ancho=ancho;
				this.alto=alto;
				this.ArrayList_EventCompany=ArrayList_EventCompany;
		  }

			@Override
			public CharSequence getPageTitle(int position) {
				return ArrayList_EventCompany.get(position).getName_tipo();
			}
			@Override
			public int getCount() {
				return ArrayList_EventCompany.size();
			}

			@Override
			public boolean isViewFromObject(View v, Object o) {
				return v == ((RelativeLayout) o);
			}
			@Override
			public Object instantiateItem(ViewGroup container, int position) {

				RelativeLayout layoutPrincipal=new RelativeLayout(context);
				layoutPrincipal.setLayoutParams(new RelativeLayout.LayoutParams(ancho,alto));
				ScrollView scrollView=new ScrollView(context);
				scrollView.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
				scrollView.setVerticalScrollBarEnabled(false);
				layoutPrincipal.addView(scrollView);
				LinearLayout LinearLayoutPrincipal=new LinearLayout(context);
				LinearLayoutPrincipal.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), FrameLayout.LayoutParams.MATCH_PARENT));
				LinearLayoutPrincipal.setGravity(Gravity.CENTER);
				LinearLayoutPrincipal.setOrientation(LinearLayout.VERTICAL);

				Fondo=new RelativeLayout(context);
				// Fondo is 90% of the device height and holds both the progress bar and the
				// content layout.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),  (int)((Utils.getHeightDevice(context))*0.90));

				Fondo.setLayoutParams(params);


					// The progress bar is a square 15% of the device width, centred in Fondo. With
					// 1080 px that is 162 px.
					progressBar = new ProgressBar(context); RelativeLayout.LayoutParams parametros = new RelativeLayout.LayoutParams((int)((Utils.getWidthDevice(context))*0.15),(int)((Utils.getWidthDevice(context))*0.15));
					parametros.addRule(RelativeLayout.CENTER_IN_PARENT);
					progressBar.setLayoutParams(parametros);

					progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.white_progress));
					// This local shadows the field. The assignment on the next statement copies it
					// into the field, and the task reads the field.
					int id_progressbar = Utils.getNumberId();
					progressBar.setId(id_progressbar);



				this.id_progressbar = id_progressbar;
				//Rellenamos datos
				ModuloEventSponsorsAdapter infoposicion = ArrayList_EventCompany.get(position);

				String nombre_categoria = String.valueOf(infoposicion.getName_tipo());
				String tipo_categoria = String.valueOf(infoposicion.gettipo());
				//Añadimos el progreso al fondo
				Fondo.addView(progressBar);

				Fondo.addView(LinearLayoutPrincipal);
				scrollView.addView(Fondo);



				ClaseEventSponsorsAdapter class_elemento=new ClaseEventSponsorsAdapter(LinearLayoutPrincipal,context,nombre_categoria,tipo_categoria,infoposicion);
				ArrayList<ClaseEventSponsorsAdapter> mArrayList=new ArrayList<ClaseEventSponsorsAdapter>();
				mArrayList.add(class_elemento);
				// Wrapping class_elemento in a one-element list and taking element 0 passes the
				// same object as executing it directly.
				new CargandoInfoContenedor().execute(mArrayList.get(0));

				((ViewPager) container).addView(layoutPrincipal);
				return layoutPrincipal;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object o) {
				((ViewPager) container).removeView((RelativeLayout) o);
			}

			public class CargandoInfoContenedor extends AsyncTask<ClaseEventSponsorsAdapter,Void,LinearLayout> {
				ProgressBar mDialog;
				LinearLayout LinearLayout_Fondo_Margen;
				String identificador="";
				String id_imagen="";
				CacheImageView ImageView_Logo;
				CacheImageView ImageView_Principal_Destacada;
				EventCompany eventcompany;
				CacheImageView ico_url;
				/**
				 * These initializers run when the task is created in instantiateItem, so they
				 * capture that page's Fondo and progress bar id. They stay correct even after
				 * other pages overwrite the adapter fields.
				 */
				RelativeLayout fondoTarea = Fondo;
				int idProgressTarea = id_progressbar;

				ArrayList<View> ArrayListVistas = new ArrayList<View>();
				@Override
				protected void onPreExecute() {
				}
				@Override
				protected void onPostExecute(final LinearLayout vozEntrada) {
					// Looks the progress bar up in the Fondo of the page this task was started
					// for. The cast just below needs context to be an Activity.
					ProgressBar progresbar=(ProgressBar) fondoTarea.findViewById(idProgressTarea);
					fondoTarea.removeView(progresbar);
					((Activity)context).runOnUiThread(new Runnable() {
						@Override
						public void run() {



							int tamanio_margen_template = Utils.getTamanioMargenTemplatePorcent(context);
							int alto_fondo= Utils.getHeightDevice(context);
							int ancho_fondo= Utils.getWidthDevice(context);
							int margen_imagenes=(int)(Utils.getWidthDevice(context)*0.04);
							int alto_layout_logo=(int)(Utils.getHeightDevice(context)*0.20);
							int alto_layout_imageDestacada=(int)(Utils.getHeightDevice(context)*0.30);
							//Imagen Logo
							if (eventcompany.getLogotype() != -1 && eventcompany.getLogotype() != 0){
								// The logo fits in the box minus 4% margins. With a 1080 px wide,
								// 2000 px tall screen: margin 43, width 648 - 86 = 562, height 400
								// - 86 = 314.
								ImageView_Logo.setImageByIdNoResize(context, String.valueOf(eventcompany.getLogotype()), Utils.getTamanioImageDownload(3,context), (int)((ancho_fondo*0.6)-(margen_imagenes*2)), alto_layout_logo-(margen_imagenes*2),0, true, 3, 1, 0,0,0);

							}

							//Imagen destacada principal
							if (eventcompany.getimages() != null && eventcompany.getimages().size()>0){
								// The first company image is loaded as the header. With no images
								// the header image view stays blank.
								ImageView_Principal_Destacada.setImageById(context, String.valueOf(eventcompany.getimages().get(0)), Utils.getTamanioImageDownload(3,context),ancho_fondo,alto_layout_imageDestacada,0, true, 3, 2, 0,0,0);

							}


							//Fondo

							Funciones_Utilidades.Obtener_Image_Template(context, LinearLayout_Fondo_Margen, 2, "MAIN_BACKGROUND_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(1,context), ancho_fondo, Utils.getHeightDevice(context),0,0);
							int alto_icono=(int)((Utils.getHeightDevice(context))*0.10);
							//Rellenar Urls
							if (Utils.checkStr(eventcompany.getWebsite()))
								Funciones_Utilidades.Obtener_Image_Template(context,ico_url,8,"MAP_GENERIC_ICON",Utils.getTamanioImageDownload(1,context), alto_icono, alto_icono,0,3);

							// The built sponsor view is appended to the layout returned from
							// doInBackground, the one wrapped by the adapter class.
							for (int i = 0; i < ArrayListVistas.size(); i++) {
								vozEntrada.addView(ArrayListVistas.get(i));
							}
						}
					});
				}
				@Override
				protected LinearLayout doInBackground(ClaseEventSponsorsAdapter... params) {
					// The company is kept in a field because onPostExecute and the click listeners
					// read it later.
					eventcompany=params[0].getModuloResortCreditAdapter().getItem();
					int tamanio_margen_template = Utils.getTamanioMargenTemplatePorcent(context);
					// The sponsor card fills the device width and 90% of its height, the same as
					// Fondo.
					int alto_fondo= (int)((Utils.getHeightDevice(context))*0.90);
					int ancho_fondo= Utils.getWidthDevice(context);

					LinearLayout_Fondo_Margen= new LinearLayout(context);
					LinearLayout.LayoutParams init_params = new LinearLayout.LayoutParams(ancho_fondo, alto_fondo);
					LinearLayout_Fondo_Margen.setLayoutParams(init_params);
					LinearLayout_Fondo_Margen.setBackgroundColor(Color.WHITE);





					LinearLayout layout=new LinearLayout(context);
					layout.setLayoutParams(new LinearLayout.LayoutParams(  LinearLayout.LayoutParams.MATCH_PARENT,  LinearLayout.LayoutParams.MATCH_PARENT));
					layout.setOrientation(LinearLayout.VERTICAL);

					// The header block is 40% of the device height. The image covers the top 30%,
					// and the logo box starts at 20% and is 20% tall. So the box overlaps the
					// image's lower third and extends 10% below it.
					int alto_layout_imageDestacada=(int)(Utils.getHeightDevice(context)*0.4);

					RelativeLayout layout_imageDestacada=new RelativeLayout(context);
					layout_imageDestacada.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,alto_layout_imageDestacada));

					layout.addView(layout_imageDestacada);
					int alto_layout_imageProduct=(int)(Utils.getHeightDevice(context)*0.3);

					//Imagen principal destacada
					ImageView_Principal_Destacada=new CacheImageView(context);
					RelativeLayout.LayoutParams params_img_product = new RelativeLayout.LayoutParams(ancho_fondo,alto_layout_imageProduct);
					params_img_product.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					ImageView_Principal_Destacada.setLayoutParams(params_img_product);
					layout_imageDestacada.addView(ImageView_Principal_Destacada);

					int alto_layout_logo_central=(int)(Utils.getHeightDevice(context)*0.20);
					LinearLayout layout_logo=new LinearLayout(context);
					RelativeLayout.LayoutParams parametros_central = new RelativeLayout.LayoutParams((int)(ancho_fondo*0.6), alto_layout_logo_central);


					parametros_central.setMargins(0,(int)(Utils.getHeightDevice(context)*0.2),0,0);
					parametros_central.addRule(RelativeLayout.CENTER_HORIZONTAL);

					layout_logo.setLayoutParams(parametros_central);
					layout_logo.setOrientation(LinearLayout.VERTICAL);
					layout_logo.setBackgroundColor(Color.WHITE);
					// setBackgroundResource replaces the white colour set on the line before, so
					// the bordered drawable is the box background.
					layout_logo.setBackgroundResource(R.drawable.caja_bordes_grises);

					layout_imageDestacada.addView(layout_logo);
					int padding=(int)(Utils.getWidthDevice(context)*0.04);
					layout_logo.setGravity(Gravity.CENTER);
					//Logo
					ImageView_Logo=new CacheImageView(context);
					// The logo view is the box size minus a 4% width padding on each side, so it
					// is centred with equal space around it.
					LinearLayout.LayoutParams logo = new LinearLayout.LayoutParams((int)((ancho_fondo*0.6)-(padding*2)),alto_layout_logo_central-(padding*2));
					ImageView_Logo.setLayoutParams(logo);
					layout_logo.addView(ImageView_Logo);

					//Descripcion
					TextView TextViewCompany = new TextView(context);
					TextViewCompany.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					layout.addView(TextViewCompany);

					String Description=eventcompany.getDescription();
					// The description has double template margins on the sides and single ones on
					// top and bottom.
					Funciones_Utilidades.Pon_Atributos_texto_Full(Description, context, "SPONSORS_FORM_DESCRIPTION_SPONSOR_FONT", TextViewCompany, 4, 3, tamanio_margen_template*2, tamanio_margen_template, tamanio_margen_template*2, tamanio_margen_template);
				LinearLayout.LayoutParams parametrosWEB= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);


					// The text link appears only for a non-null, non-empty website. Tapping it
					// opens the site with aFragmentWebViewURL.
					if (eventcompany.getWebsite()!=null && eventcompany.getWebsite().length()>0) {

						//========= TEXTVIEWS =========

						TextView TextViewWeb = new TextView(context);
						TextViewWeb.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
						layout.addView(TextViewWeb);
						Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context,  "VISIT_WEBSITE"), context, "SPONSORS_FORM_DESCRIPTION_SPONSOR_FONT", TextViewWeb, 4, 5, tamanio_margen_template*2, tamanio_margen_template, tamanio_margen_template*2, 0);
								TextViewWeb.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        UtilsNavegacion.aFragmentWebViewURL(context,eventcompany.getWebsite());
                                    }
                                });

					}

					// The URL and share icons are squares 10% of the device height, each with a
					// left margin of one template margin.
					int alto_icono=(int)((Utils.getHeightDevice(context))*0.10);
					RelativeLayout.LayoutParams parametros_imagenes = new RelativeLayout.LayoutParams(alto_icono,alto_icono);
					parametros_imagenes.setMargins(tamanio_margen_template,0,0,0);
					int ancho_pantalla= Utils.getWidthDevice(context);


					ScrollView scrollview=new ScrollView(context);
					scrollview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  LinearLayout.LayoutParams.MATCH_PARENT));
					LinearLayout linearlayoutimg=new LinearLayout(context);
					linearlayoutimg.setLayoutParams(parametrosWEB);
					linearlayoutimg.setOrientation(LinearLayout.HORIZONTAL);


					ico_url=new CacheImageView(context);
					ico_url.setLayoutParams(parametros_imagenes);
					linearlayoutimg.addView(ico_url);

					CacheImageView ico_share=new CacheImageView(context);
					ico_share.setLayoutParams(parametros_imagenes);
					linearlayoutimg.addView(ico_share);



					layout.addView(linearlayoutimg);

					final String nameevent=eventcompany.getName();

					// The share icon is drawn for every sponsor. The URL icon is drawn later in
					// onPostExecute, and only when a website exists.
					Funciones_Utilidades.Obtener_Image_Template(context,ico_share,8, "MAP_GENERIC_ICON", Utils.getTamanioImageDownload(1,context), alto_icono, alto_icono,0,3);


					final String web=eventcompany.getWebsite();
					// The URL icon gets a click listener only when the website passes checkStr. It
					// checks connectivity first and either opens navigation entry 213 with the URL
					// or shows a NO_CONNECTION toast.
					if (Utils.checkStr(web))
						ico_url.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								if (!Funciones_aux.NoHayConexion(context)) {
									TreeMap<String,String> hm = new TreeMap<String,String>();
									hm.put("url", String.valueOf(web));
									hm.put("arrows_yes_no", "false");
									Almacen_Navegacion.Aniadir_Elemento(new Navegacion(213, 0, hm));
									ManagerInterno.show(213,  MenuManager.getMeFragmentManager(),10,0, String.valueOf(213));
								} else {
									FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), "NO_CONNECTION");
								}
							}
						});
					ico_share.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Sharing sends "evento: " followed by the company name.
							FuncionesSocial.comparteSocial(context, "evento: "+nameevent, null, null, null, null);

						}
					});

					// Tapping the header opens navigation entry 62 at position 0, with the company
					// image list serialised through toString.
					ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							TreeMap<String,String> hm = new TreeMap<String,String>();
							hm.put("position",String.valueOf(0));
							hm.put("json", eventcompany.getimages().toString());
							hm.put("bbdd",String.valueOf(0));
							Almacen_Navegacion.Aniadir_Elemento(new Navegacion(62, 0, hm));
							ManagerInterno.show(62,  MenuManager.getMeFragmentManager(),10,0, String.valueOf(62));
						}
					});
					scrollview.addView(layout);
					LinearLayout_Fondo_Margen.addView(scrollview);
					// The finished card is kept for onPostExecute, which attaches it on the UI
					// thread.
					ArrayListVistas.add(LinearLayout_Fondo_Margen);
					return params[0].getLayout();
				}
			}
	}

    /**
     * Pager adapter with one page per voucher type. A type with vouchers starts a task that builds
     * one square card per voucher, with image, discount label and campaign name; the task then
     * removes the progress bar and appends the cards. An empty type shows the VOUCHERS_NO_RESULT
     * text instead.
     */
    public static class FragmentAdapterResortCredit extends PagerAdapter {
        ProgressBar progressBar;
        private int id_progressbar;
        private Context context;
        private ArrayList<String> image_id;
        private LayoutInflater inflater;
        private int ancho, alto;
        RelativeLayout Fondo;
        ArrayList<ModuloResortCreditAdapter> ArrayList_ModuloResortCreditAdapter;

        public FragmentAdapterResortCredit(Context mContext, int anchof, final int altof, final ArrayList<ModuloResortCreditAdapter> ArrayList_ModuloResortCreditAdapter1) {
            context = mContext;
            ancho = anchof;
            alto = altof;
            ArrayList_ModuloResortCreditAdapter = ArrayList_ModuloResortCreditAdapter1;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return ArrayList_ModuloResortCreditAdapter.get(position).getName_Tipo_ResortCredit();
        }

        @Override
        public int getCount() {
            return ArrayList_ModuloResortCreditAdapter.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((RelativeLayout) object);
        }

        public Object instantiateItem(ViewGroup container, int position) {
            RelativeLayout viewLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams relativelayout = new RelativeLayout.LayoutParams(ancho, alto);
            viewLayout.setLayoutParams(relativelayout);
            ScrollView scroll = new ScrollView(context);
            FrameLayout.LayoutParams scrollparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            scroll.setLayoutParams(scrollparams);
            scroll.setVerticalScrollBarEnabled(false);
            viewLayout.addView(scroll);

            LinearLayout listaLayout = new LinearLayout(context);
            LinearLayout.LayoutParams linear_layout_param = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), LinearLayout.LayoutParams.MATCH_PARENT);
            listaLayout.setLayoutParams(linear_layout_param);
            listaLayout.setGravity(Gravity.CENTER);
            listaLayout.setOrientation(LinearLayout.VERTICAL);

            Fondo = new RelativeLayout(context);
            // Fondo is 85% of the device width tall. With 1080 px that is 918 px.
            LinearLayout.LayoutParams linear_layout_RelativeLayout = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), (int) (Utils.getWidthDevice(context) *  0.85));
            Fondo.setLayoutParams(linear_layout_RelativeLayout);
            progressBar = new ProgressBar(context);
            RelativeLayout.LayoutParams progressbar_layout_param = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.15), (int) (Utils.getWidthDevice(context) * 0.15));
            // The progress bar is a centred square 15% of the device width. Its generated id is
            // kept in the field so the task can find it.
            progressbar_layout_param.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            progressBar.setLayoutParams(progressbar_layout_param);
            progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.white_progress));
            id_progressbar = Utils.getNumberId();
            progressBar.setId(id_progressbar);

                /*estableciendo info*/
            ModuloResortCreditAdapter myModuloResortCreditAdapter = ArrayList_ModuloResortCreditAdapter.get(position);

            final String nombre = String.valueOf(myModuloResortCreditAdapter.getName_Tipo_ResortCredit());
            String id = String.valueOf(myModuloResortCreditAdapter.getTipo_ResortCredit());
            Log.i("resortcredit", "tamano " + myModuloResortCreditAdapter.getItem().size() + " ");

            // Only non-empty types get the progress bar and the background load. The empty branch
            // attaches a static message and no progress bar.
            if (myModuloResortCreditAdapter.getItem().size() > 0) {
                Fondo.addView(progressBar);
                Fondo.addView(listaLayout);
                scroll.addView(Fondo);

                // The adapter class wraps listaLayout. doInBackground returns that layout, and the
                // cards are appended to it.
                ClaseResortCreditAdapter myClaseResortCreditAdapter = new ClaseResortCreditAdapter(listaLayout, context, nombre, id, myModuloResortCreditAdapter);
                new CargandoInfoContenedor().execute(myClaseResortCreditAdapter);
            } else {

                TextView Message_info = new TextView(context);
                LinearLayout.LayoutParams Message_layout_param = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.65));
                Message_info.setLayoutParams(Message_layout_param);
                Message_info.setGravity(Gravity.CENTER);
                Message_info.setText(Funciones_Utilidades.Obtener_String_Key(context, "VOUCHERS_NO_RESULT"));
                Message_info.setTextSize(Utils.obtener_tam_letra_Titulo(context));
                listaLayout.addView(Message_info);
                Fondo.addView(listaLayout);
                scroll.addView(Fondo);
            }

            ((ViewPager) container).addView(viewLayout);

            return viewLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((RelativeLayout) object);
        }

        public class CargandoInfoContenedor extends AsyncTask<ClaseResortCreditAdapter, Void, LinearLayout> {
            String identificador = "", id_imagen = "";
            ProgressBar mDialog;
            ArrayList<View> ArrayListVistas = new ArrayList<>();

            @Override
            protected void onPreExecute() {
            }

            /**
             * Field initializers run when the task is constructed in instantiateItem, whatever
             * their place in the class body. So they capture the Fondo and progress bar id of the
             * page that started this task.
             */
            RelativeLayout fondoTarea = Fondo;
            int idProgressTarea = id_progressbar;

            @Override
            protected void onPostExecute(final LinearLayout MiListaLayout) {
                // The context handed to the constructor must be an Activity, because it is cast
                // below to post the rows. The progress bar is looked up in the Fondo of the page
                // this task was started for.
                ProgressBar pr = fondoTarea.findViewById(idProgressTarea);
                fondoTarea.removeView(pr);
                ((Activity) (context)).runOnUiThread(new Runnable() {
                    public void run() {
                        for (int i = 0; i < ArrayListVistas.size(); i++) {
                            MiListaLayout.addView(ArrayListVistas.get(i));
                        }
                    }
                });
            }

            @Override
            protected LinearLayout doInBackground(ClaseResortCreditAdapter... params) {

                int margin_laterales = Utils.getTamanioMargenLateralPastillasRC(context);
                int padding = Utils.getTamanioMargenTemplatePorcent(context);
                // Cards are the device width minus two side margins. With 1080 px and a 50 px
                // margin that is 980 px, and the image is a 980 px square.
                int ParentWidth = (Utils.getWidthDevice(context) - (2 * margin_laterales));
                LinearLayout.LayoutParams Parent_params = new LinearLayout.LayoutParams(ParentWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                RelativeLayout.LayoutParams relativeLayout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                RelativeLayout.LayoutParams Casilla_Imagen_params = new RelativeLayout.LayoutParams(ParentWidth, ParentWidth);
                RelativeLayout.LayoutParams TextoParams_title = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.15));
                int width = Utils.getWidthDevice(context);
                int tamImage = (int) (Utils.getHeightDevice(context) * 0.4);

                int tamano = params[0].getModuloResortCreditAdapter().getItem().size();
                Log.i("resortcredit", "tamano2 " + tamano + " ");
                for (int i = 0; i < tamano; i++) {
                    JSONObject myData = new JSONObject();
                    Voucher myVoucher = params[0].getModuloResortCreditAdapter().getItem().get(i);
                    // The campaign is looked up by the voucher's campaign id. A null result throws
                    // at getvalueType below.
                    Campaign myCampaign = FuncionesUserSync.getCampaignsById(context, MenuManager.user_sync_data, String.valueOf(myVoucher.getcampaign()));

                    LinearLayout contenedorRelative_layout = new LinearLayout(context);
                    Parent_params = new LinearLayout.LayoutParams(ParentWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                    // Every card gets a top margin of 0.8 side margins, and the last one also gets
                    // the same bottom margin. With a 50 px margin that is 40 px.
                    if (i == (tamano - 1)) {
                        Parent_params.setMargins(0, (int) (margin_laterales * 0.8), 0, (int) (margin_laterales * 0.8));
                    } else {
                        Parent_params.setMargins(0, (int) (margin_laterales * 0.8), 0, 0);
                    }
                    contenedorRelative_layout.setLayoutParams(Parent_params);

                    RelativeLayout contenedor_fondo_casillas = new RelativeLayout(context);
                    contenedor_fondo_casillas.setLayoutParams(relativeLayout_params);
                    contenedor_fondo_casillas.setBackgroundColor(Color.LTGRAY);
                    contenedorRelative_layout.addView(contenedor_fondo_casillas);

                    CacheImageView contenedor_imagen = new CacheImageView(context);
                    contenedor_imagen.setLayoutParams(Casilla_Imagen_params);
                    contenedor_fondo_casillas.addView(contenedor_imagen);

                    TextView Texto_title = new TextView(context);
                    RelativeLayout.LayoutParams TextoParams_title1 = new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams.WRAP_CONTENT),
                            ((int) (Utils.getHeightDevice(context) * 0.1)) - (4 * padding));
                    TextoParams_title1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    TextoParams_title1.setMargins(0, (2 * padding), 0, 0);
                    Texto_title.setLayoutParams(TextoParams_title1);
                    contenedor_fondo_casillas.addView(Texto_title);

                    TextView Texto_subtitle = new TextView(context);
                    // This params object is shared by the subtitles of all cards. Adding the same
                    // bottom rule each time gives every subtitle the same placement.
                    TextoParams_title.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    Texto_subtitle.setLayoutParams(TextoParams_title);
                    contenedor_fondo_casillas.addView(Texto_subtitle);

                    /*Estableciendo propiedades para texto title y subtile*/
                    Funciones_Utilidades.Pon_Atributos_texto(context, "TITLE_FONT", Texto_title, 4, 21, padding, 0, padding, 0); // estableciendo atributos de interfaz
                    Funciones_Utilidades.Obtener_Image_Template(context, Texto_title, 4, "NAVIGATION_BACKGROUND", Utils.getTamanioImageDownload(1, context), Texto_subtitle.getWidth(), Texto_subtitle.getHeight(), 0, 0);

                    Funciones_Utilidades.Pon_Atributos_texto(context, "TITLE_FONT", Texto_subtitle, 4, 16, padding, 0, 0, 0);
                    Funciones_Utilidades.Obtener_Image_Template(context, Texto_subtitle, 4, "MAIN_IMAGE_DECORATION", Utils.getTamanioImageDownload(1, context), Texto_subtitle.getWidth(), Texto_subtitle.getHeight(), 0, 0);

               /*Estableciendo texto de title y subtitle*/
                    String myText_title = "";
                    // Value type 0 is an amount with the currency symbol: value 10 and symbol S
                    // give "-10S", and a missing symbol gives "-10". Type 1 is a percentage,
                    // "-10%". Any other type leaves the label empty.
                    if (myCampaign.getvalueType() == 0) {
                        String simbolo_currency = Funciones_Utilidades.getSymbolCurrency(FragmentResortCredit.arr_currencies, myVoucher.getcurrency());
                        if (simbolo_currency == null) {
                            simbolo_currency = "";
                        }
                      myText_title = "-" + myCampaign.getvoucherValue() + simbolo_currency;
                    } else if (myCampaign.getvalueType() == 1) {
                        myText_title = "-" + myCampaign.getvoucherValue() + '%';
                    }

                    if (myCampaign.getimages() != null && myCampaign.getimages().size() > 0) {
                        Logger.debugSR1_Basic("RESORT_CREDIT","pinta imagen "+String.valueOf(myCampaign.getimages().get(0)));
                        // The first campaign image is loaded at 40% of the device height in both
                        // dimensions. Without images the default image is set.
                        contenedor_imagen.setImageByIdNoResize(context, String.valueOf(myCampaign.getimages().get(0)), Utils.getTamanioImageDownload(3, context), tamImage, tamImage, 0, true, 3, 2, 0, 0, 1);
                    }else{
                        Logger.debugSR1_Basic("RESORT_CREDIT","pinta imagen default");
                        UtilsImagen.EstablecerImagenDefault(1, contenedor_imagen, context, 8, 2, 3, "");
                    }

                    Texto_title.setText(myText_title);
                    Texto_subtitle.setText(myCampaign.getName());

                    // The voucher id is stored as the tag. The click reads it back with
                    // Integer.parseInt and opens that voucher's detail.
                    contenedor_fondo_casillas.setTag(myVoucher.getId());

                    contenedor_fondo_casillas.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final int myId_Voucher = Integer.parseInt(view.getTag().toString());
                            FragmentResortCredit.Open_Detail_ResortCredit(myId_Voucher);
                        }
                    });
                    ArrayListVistas.add(contenedorRelative_layout);
                }
                return params[0].getLayout();
            }
        }
    }

    /**
     * Pager adapter with one page per date range, titled by getFecha_Format. Each returned page is
     * a RelativeLayout of the adapter's size holding a white ScrollView that fills it.
     */
    public static class FragmentAdapterCalendarSport extends PagerAdapter {
        ProgressBar progressBar;
        private int id_progressbar;
        private Context context;
        private ArrayList<String> image_id;
        private LayoutInflater inflater;
        private int ancho, alto;
        RelativeLayout Fondo;
        ArrayList<Class_Calendar_Range_Date> ArrayClass_Calendar_Range_Date;

        public FragmentAdapterCalendarSport(Context mContext, int anchof, final int altof, final ArrayList<Class_Calendar_Range_Date> ArrayClass_Calendar_Range_Date) {
            context = mContext;
            ancho = anchof;
            alto = altof;
            this.ArrayClass_Calendar_Range_Date = ArrayClass_Calendar_Range_Date;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return ArrayClass_Calendar_Range_Date.get(position).getFecha_Format();

        }

        @Override
        public int getCount() {
            return ArrayClass_Calendar_Range_Date.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((RelativeLayout) object);
        }

        public Object instantiateItem(ViewGroup container, int position) {
            RelativeLayout viewLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams relativelayout = new RelativeLayout.LayoutParams(ancho, alto);
            viewLayout.setLayoutParams(relativelayout);
            ScrollView scroll = new ScrollView(context);
            FrameLayout.LayoutParams scrollparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            scroll.setLayoutParams(scrollparams);
            scroll.setBackgroundColor(Color.WHITE);
            viewLayout.addView(scroll);

            LinearLayout listaLayout = new LinearLayout(context);
            LinearLayout.LayoutParams linear_layout_param = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), LinearLayout.LayoutParams.MATCH_PARENT);
            listaLayout.setLayoutParams(linear_layout_param);
            listaLayout.setGravity(Gravity.CENTER);
            listaLayout.setOrientation(LinearLayout.VERTICAL);

            Fondo = new RelativeLayout(context);
            LinearLayout.LayoutParams linear_layout_RelativeLayout = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), (int) (Utils.getWidthDevice(context) *  0.85));
            Fondo.setLayoutParams(linear_layout_RelativeLayout);
            progressBar = new ProgressBar(context);
            RelativeLayout.LayoutParams progressbar_layout_param = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.15), (int) (Utils.getWidthDevice(context) * 0.15));
            progressbar_layout_param.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            progressBar.setLayoutParams(progressbar_layout_param);
            progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.white_progress));
            id_progressbar = Utils.getNumberId();
            progressBar.setId(id_progressbar);

            ((ViewPager) container).addView(viewLayout);

            return viewLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((RelativeLayout) object);
        }


        public View getViewItem(Context context, String title_name, String icon, String day, String date, String hour, String status, String id, String action_calendar, String type_calendar, String action_booking, String type_activity, String notas) {
            LinearLayout myLinearLayout = new LinearLayout(context);
            LinearLayout.LayoutParams params_myLinearLayout = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), LinearLayout.LayoutParams.WRAP_CONTENT);
            myLinearLayout.setLayoutParams(params_myLinearLayout);
            myLinearLayout.setGravity(Gravity.CENTER);
            myLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
            // The orientation is set twice, and the later VERTICAL value is the one that holds.
            myLinearLayout.setOrientation(LinearLayout.VERTICAL);

            return myLinearLayout;
        }

        public class CargandoInfoContenedor extends AsyncTask<ClaseSheduleAdapter, Void, LinearLayout> {
            String identificador = "", id_imagen = "";
            ProgressBar mDialog;
            ArrayList<View> ArrayListVistas = new ArrayList<>();

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected void onPostExecute(final LinearLayout MiListaLayout) {
            }

            @Override
            protected LinearLayout doInBackground(ClaseSheduleAdapter... params) {

                return null;
            }
        }
    }

    /**
     * Turns a ClaseSheduleAdapter's items into park schedule rows in two passes. First, each
     * Item_Shedule of type 3, 4 or 6 is flattened into a JSONObject, and other types or failed
     * conversions are skipped. Then each object is read back with per-field defaults and drawn
     * with getViewItemParques, followed by a separator bar. onPostExecute appends the collected
     * views to the adapter's layout, which needs an Activity context.
     */
    public static class CargandoInfoContenedorParques extends AsyncTask<ClaseSheduleAdapter, Void, LinearLayout> {
        String identificador = "", id_imagen = "";
        ProgressBar mDialog;
        ArrayList<View> ArrayListVistas = new ArrayList<>();
        Context context;

        public CargandoInfoContenedorParques(Context mContext, int mancho_fila, int malto_fila) {
            context = mContext;
            // The width and height fields are declared at the end of the class. Their initializers
            // run before this constructor body, so these assignments are the values used for the
            // rows.
            ancho_fila = mancho_fila;
            alto_fila = malto_fila;
        }

        protected LinearLayout doInBackground(ClaseSheduleAdapter... ArrayClaseSheduleAdapter) {

            JSONArray jsonArray = new JSONArray();


            for (int i = 0; i < ArrayClaseSheduleAdapter[0].getModuloSheduleAdapter().getItem().size(); i++) {


                JSONObject json_parse = new JSONObject();
                try {
                    // Tipo_estatus and Tipo_value are stored as strings. The second pass reads
                    // them back with getString and passes them to getViewItemParques.
                    json_parse.put("Tipo_estatus", String.valueOf(ArrayClaseSheduleAdapter[0].getModuloSheduleAdapter().getItem().get(i).getTipo_estatus()));
                    json_parse.put("Tipo_value", String.valueOf(ArrayClaseSheduleAdapter[0].getModuloSheduleAdapter().getItem().get(i).getTipo_value()));


                    Logger.debugSR1_Full("TURN_CALENDAR","TURN_CALENDAR Tipo_value: "+ ArrayClaseSheduleAdapter[0].getModuloSheduleAdapter().getItem().get(i).getTipo_value(),"");

                    Item_Shedule item_shedule = ArrayClaseSheduleAdapter[0].getModuloSheduleAdapter().getItem().get(i);

                    // Entries that fail to convert, or have an unknown type, are skipped
                    boolean continuar = false;
                    // Type 3 is an event activity, 6 a park turn and 4 a park item. The default
                    // branch marks every other type to be skipped.
                    switch (item_shedule.getTipo_value()) {

                        case 3: // activities / events
                            Logger.debugSR1_Full("EVENT_SHEDULE","TIPO_SHEDULE_ACTIVITIES_EVENTS: ","");

                            ActivitiesShedule activitiesShedule;
                            try {
                                activitiesShedule = item_shedule.getActivities();
                                json_parse.put("Name", activitiesShedule.getName());
                                json_parse.put("Id_imagen", String.valueOf(0));
                                json_parse.put("id", activitiesShedule.getItem());
                                json_parse.put("hora", activitiesShedule.getHora());
                                json_parse.put("Fecha", activitiesShedule.getFecha());
                                json_parse.put("Module", activitiesShedule.getModulo());
                                json_parse.put("json_info", activitiesShedule.getInfo());
                            } catch (Exception e) {
                                Logger.debugSR1_Full("EVENT_SHEDULE","ERROR TIPO_SHEDULE_ACTIVITIES_EVENTS: "+e.toString(),"");
                                continuar = true;
                                // break here leaves the switch, and with continuar set the entry
                                // is skipped before being added.
                                break;
                            }
                            try {

                                Logger.debugSR1_Basic("schedule","jsoninfo " + activitiesShedule.getInfo().toString());
                                // The description comes from the nested "data" JSON inside the
                                // activity info. If parsing fails or the text is empty, no
                                // Description key is written.
                                JSONObject jsonObject = new JSONObject(activitiesShedule.getInfo());
                                JSONObject jsonData = new JSONObject(jsonObject.getString("data"));
                                String desc = jsonData.getString("desc");

                                if (Utils.checkStr(desc)) {
                                    json_parse.put("Description", desc);
                                }

                            } catch (Exception e) {
                                // the description is optional
                            }
                            break;
                        case 6: // park turn
                            Logger.debugSR1_Full("TURN_CALENDAR","TIPO_SHEDULE_PARK_TURNO TURN_CALENDAR:","");

                            try {

                                Generic_Shedule_Turn generic_Turn = item_shedule.getGeneric_Turn();
                                json_parse.put("Name",generic_Turn.getName());
                                try {
                                    // Id_imagen is written only when the turn has one. Otherwise
                                    // the second pass keeps its default "0".
                                    if(generic_Turn.getId_imagen()!=null)
                                    {
                                        json_parse.put("Id_imagen",generic_Turn.getId_imagen() );
                                        Logger.debugSR1_Full("TURN_CALENDAR","generic_Turn.getId_imagen() generic_Turn.getId_imagen(): "+generic_Turn.getId_imagen(),"");
                                    }
                                } catch (Exception e) {
                                }

                                json_parse.put("id", generic_Turn.getItem());
                                // Park turns have no hour or date, so both are stored empty.
                                json_parse.put("hora", "");
                                json_parse.put("Fecha", "");
                                json_parse.put("Module", generic_Turn.getModulo());
                                json_parse.put("json_info", generic_Turn.getInfo());
                                try {
                                    json_parse.put("Description", generic_Turn.getDescription());
                                } catch (Exception e) {
                                    json_parse.put("Description", "");
                                }
                                json_parse.put("id_service", generic_Turn.getItem());
                                json_parse.put("category", generic_Turn.getCategory());

                                Logger.debugSR1_Full("TURN_CALENDAR","_____generic_Turn.getModulo(): " + generic_Turn.getModulo(),"");
                                Logger.debugSR1_Full("TURN_CALENDAR","_____generic_Turn.getDescription() : " + generic_Turn.getDescription(),"");
                                Logger.debugSR1_Full("TURN_CALENDAR","_____generic_Turn.getId_imagen() : " + generic_Turn.getId_imagen(),"");

                            } catch (Exception e) {
                                Logger.debugSR1_Full("TURN_CALENDAR","ERROR TURN_CALENDAR: "+e.toString(),"");
                                continuar = true;
                            }
                            break;

                        case 4: // park item
                            Logger.debugSR1_Full("EVENT_SHEDULE","TIPO_SHEDULE_PARK_ITEM:","");
                            try {

                                Clase_Item_Item clase_Item_Item = item_shedule.getClaseItem();

                                Logger.debugSR1_Full("EVENT_SHEDULE","TIPO_SHEDULE_PARK_ITEM: activitiesShedule.getcmsModule():"+clase_Item_Item.getcmsModule(),"");

                                json_parse.put("Name", clase_Item_Item.getName());
                                json_parse.put("Id_imagen", String.valueOf(0));
                                json_parse.put("id", clase_Item_Item.getid());
                                json_parse.put("hora", "");
                                json_parse.put("Fecha", "");
                                json_parse.put("Module", clase_Item_Item.getcmsModule());
                                // For park items json_info carries the display name, not JSON
                                // text.
                                json_parse.put("json_info", clase_Item_Item.getName_Mostrar());
                                // JSONObject.put replaces an existing key, so the "0" written two
                                // lines above is overwritten by the first image.
                                json_parse.put("Id_imagen", clase_Item_Item.getFirstimage());
                                json_parse.put("Description", clase_Item_Item.getDescription());
                                json_parse.put("id_service", clase_Item_Item.getid_service());
                                json_parse.put("category", clase_Item_Item.getid_category());

                            } catch (Exception e) {
                                Logger.debugSR1_Full("EVENT_SHEDULE","ERROR TIPO_SHEDULE_ACTIVITIES_EVENTS: "+e.toString(),"");
                                continuar = true;
                            }

                            break;

                        default:
                            continuar = true;
                            break;
                    }

                    // Skipped entries never reach jsonArray, so rows are built only for converted
                    // items of the three known types.
                    if (continuar) {
                        continue;
                    }
                    jsonArray.put(json_parse);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }


            // Second pass: every field starts with a default and is replaced only if its key is
            // present. A missing key prints a stack trace and keeps the default.
            for (int z = 0; z < jsonArray.length(); z++) {
                Log.d("HEBRA", "json: " + z);

                String Id_imagen = "0";
                String Name = "";
                String id = "";
                String hora  ="";
                String Fecha  ="";
                String Module  ="";
                String json_info  ="";
                String category  ="";
                String id_service = "";
                String Description  ="";
                String Name_Mostrar = "";
                JSONObject json_child;
                try {
                    json_child = jsonArray.getJSONObject(z);
                    try{
                        // Without an Id_imagen key the image id stays "0".
                        Id_imagen = json_child.getString("Id_imagen");
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    try{
                        json_info = json_child.getString("json_info");
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                        json_info = "";
                    }
                    try{
                        Name = json_child.getString("Name");
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    try{
                        id = json_child.getString("id");
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                        id = "";
                    }
                    try{
                        hora = json_child.getString("hora");
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                        hora = "";
                    }
                    try{
                        Fecha = json_child.getString("Fecha");
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                        Fecha = "";
                    }
                    try{
                        Module = json_child.getString("Module");
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                        Module = "";
                    }
                    try{
                        category = json_child.getString("category");
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                        category= "";
                    }

                    try{
                        id_service = json_child.getString("id_service");
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                        id_service = "";
                    }
                    try{
                        Description = json_child.getString("Description");
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                    try{
                        // The first pass never writes a Name_Mostrar key, so this lookup throws
                        // and Name_Mostrar stays empty.
                        Name_Mostrar = json_child.getString("Name_Mostrar");
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                        Name_Mostrar = "";
                    }
                    Log.i("testin app4" , json_child.toString()+ " _");
                    // Arguments map by position. Name becomes the row title, Description the
                    // second line, Id_imagen the picture, hora the time shown for module 12, and
                    // Tipo_value the click behaviour. The title and type of the adapter class fill
                    // the first two parameters.
                    View view_item_parque_alimetas = getViewItemParques( ArrayClaseSheduleAdapter[0].getContext(), ArrayClaseSheduleAdapter[0].getTitulo(), ArrayClaseSheduleAdapter[0].getTipo(),json_info ,json_child.getString("Tipo_estatus"), json_child.getString("Tipo_value"), json_child.getString("Tipo_estatus"), Name, Id_imagen,   id, hora, Fecha, Module, category, Description, Name_Mostrar, id_service,  ancho_fila,alto_fila);

                    ArrayListVistas.add(view_item_parque_alimetas);
                    int ancho_lineag = ancho_fila - 0;
                    // Each row is followed by a separator as wide as the row and 0.2% of the
                    // device height tall, 4 px on a 2000 px screen.
                    ArrayListVistas.add(CargarBarraSeparatoria(context,ancho_lineag,(int )(Utils.getHeightDevice(context) * 0.002),0));
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A JSONException while reading Tipo_estatus or Tipo_value stops the loop, so
                    // the rows after it are not built.
                    break;
                }
            }



            // Returns the adapter's layout, to which onPostExecute appends the rows.
            return ArrayClaseSheduleAdapter[0].getLayout();
        }

        @Override
        protected void onPostExecute(final LinearLayout MiListaLayout) {

            ((Activity) (context)).runOnUiThread(new Runnable() {
                public void run() {
                    for (int i = 0; i < ArrayListVistas.size(); i++) {
                        MiListaLayout.addView(ArrayListVistas.get(i));
                    }

                }
            });

        }
        int ancho_fila = 0;
        int alto_fila = 0;

        protected void onPreExecute() {
        }
    }

    /**
     * Pager adapter with one page per schedule type, each a scrolling list of ticket-style cards.
     * A page with items starts CargandoInfoContenedor, which flattens items of types 0, 1, 2, 3, 4
     * and 8 into JSON and draws one card per entry with getViewItem. An empty page shows a
     * no-result view. Fondo, progressBar and id_progressbar are overwritten by each
     * instantiateItem call, and the task reads them when it finishes.
     */
    public static class FragmentAdapterGallery extends PagerAdapter {

        private Context context;
        private LayoutInflater inflater;
        private ArrayList<String> image_id;
        ArrayList<ModuloSheduleAdapter> ArrayList_ModuloSheduleAdapter;
        private int ancho = 0;
        private int alto = 0;
        private int id_progressbar;
        ProgressBar progressBar;
        RelativeLayout Fondo;
        public FragmentAdapterGallery(Context ctx,int ancho, int alto, ArrayList<ModuloSheduleAdapter> info) {
        this.context = ctx;
        this.ancho = ancho;
        this.alto = alto;
        ArrayList_ModuloSheduleAdapter = info;
        }



        @Override
        public CharSequence getPageTitle(int position) {

            String Titulo = ArrayList_ModuloSheduleAdapter.get(position).getName_Tipo_Shedule();
            return Titulo;
        }

        @Override
        public int getCount() {
            return ArrayList_ModuloSheduleAdapter.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            RelativeLayout Principal = new RelativeLayout(this.context);
            Principal.setLayoutParams(new RelativeLayout.LayoutParams(ancho, alto));
            ScrollView sc = new ScrollView(context);
            sc.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            Principal.addView(sc);
            LinearLayout Layout_Principal = new LinearLayout(this.context);
            Layout_Principal.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(this.context), LinearLayout.LayoutParams.MATCH_PARENT));
            Layout_Principal.setGravity(Gravity.CENTER);
            Layout_Principal.setOrientation(LinearLayout.VERTICAL);
            Fondo = new RelativeLayout(this.context);
            // Fondo is 77% of the device height. The no-result view uses the same height.
            Fondo.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(this.context), (int) (Utils.getHeightDevice(this.context) * 0.77)));
            progressBar = new ProgressBar(this.context);
            RelativeLayout.LayoutParams lp_progresBar = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(this.context) * 0.15), (int) (Utils.getWidthDevice(this.context) * 0.15));
            lp_progresBar.addRule(RelativeLayout.CENTER_IN_PARENT);
            progressBar.setLayoutParams(lp_progresBar);
            progressBar.setIndeterminateDrawable(this.context.getResources().getDrawable(R.drawable.white_progress));
            id_progressbar = Utils.getNumberId();
            progressBar.setId(id_progressbar);
            final ModuloSheduleAdapter carousel_info = ArrayList_ModuloSheduleAdapter.get(position);
            final String name = String.valueOf(carousel_info.getName_Tipo_Shedule());
            final String type = String.valueOf(carousel_info.getTipo_Shedule());
            // With items, the content goes into Fondo and is filled by the background task.
            if (carousel_info.getItem().size() > 0) {
                Fondo.addView(Layout_Principal);
                sc.addView(Fondo);
                final ClaseSheduleAdapter DevolverAsynk = new ClaseSheduleAdapter(Layout_Principal, this.context, name, type, carousel_info);
                new CargandoInfoContenedor().execute(DevolverAsynk);
            } else {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Layout_Principal.addView(FuncionesView.Pinta_No_Result(Utils.getWidthDevice(MenuManager.getMe()),
                                (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.77), "ICON_NO_EVENTS_MY_SCHEDULE", "TEXT_NO_EVENTS_MY_SCHEDULE", "MY_SCHEDULE_NO_RESULTS"));
                    }
                });
                Fondo.addView(Layout_Principal);
                sc.addView(Fondo);
            }
            (container).addView(Principal);
            return Principal;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((RelativeLayout) object);
        }

        /**
         * Builds one ticket card. The header is 35% of the device width tall, with the item image,
         * a ticket top overlay and a status icon. The body shows title, formatted date, hour and
         * an extra status text, followed by a bottom image. The card's click opens a detail screen
         * chosen by Tipo_value. Item_Modulo and Tipo_value are parsed with Integer.valueOf, and so
         * is estado unless Tipo_value is 3, so these must be numeric strings.
         */
        public View getViewItem(final Context context, final String tipo, final String name, final String json_info_,
                                final String estado, final String Tipo_value, final String extra, final String Name,
                                final String imagen, final String id, final String horafinal, final String Fecha, final String Item_Modulo, final String category) {
            LinearLayout column = new LinearLayout(context);
            column.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), LinearLayout.LayoutParams.WRAP_CONTENT));
            column.setGravity(Gravity.CENTER);
            column.setOrientation(LinearLayout.VERTICAL);
            // The header height is 35% of the device width; with 1080 px that is 378 px.
            int height_cabecera = (int) (Utils.getWidthDevice(context) * 0.35);
            RelativeLayout cabecera = new RelativeLayout(context);
            cabecera.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), height_cabecera));
            cabecera.setGravity(Gravity.CENTER);
            column.addView(cabecera);
            int id_objeto = Utils.getNumberId();
            final CacheImageView imagen_cabecera = new CacheImageView(context);
            RelativeLayout.LayoutParams lp_Imagen = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), height_cabecera);
            lp_Imagen.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp_Imagen.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            imagen_cabecera.setLayoutParams(lp_Imagen);
            imagen_cabecera.setId(id_objeto);
            cabecera.addView(imagen_cabecera);
            // Module 10 shows the template's default activity image instead of downloading the
            // given image id.
            if (Integer.valueOf(Item_Modulo) == 10) {
                Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), imagen_cabecera, 8, "DEFAULT_ACTIVITY_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(context),
                        height_cabecera, 0, 0, 2);
            } else {
                imagen_cabecera.setImageById(context, imagen, Utils.getTamanoMedianoImage(context), Utils.getWidthDevice(context), height_cabecera, 0, true, 3, 2, 0, 1, 0);
            }
            final CacheImageView imagen_cabecera_plus = new CacheImageView(context);
            RelativeLayout.LayoutParams lp_Image_plus = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), height_cabecera);
            lp_Image_plus.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp_Image_plus.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            imagen_cabecera_plus.setLayoutParams(lp_Image_plus);
            imagen_cabecera_plus.setId(id_objeto);
            cabecera.addView(imagen_cabecera_plus);
            // The ticket top overlay is the same size and alignment as the image and is added
            // after it, so it frames the image.
            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), imagen_cabecera_plus, 8, "TICKET_TOP_IMAGE_MY_SCHEDULE_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(context),
                    height_cabecera, 0, 0, 5);
            //INICIO ICONOS CABECERE//
            int tam_icono = (int) (Utils.getWidthDevice(context) * 0.15);
            CacheImageView icono_img = new CacheImageView(context);
            RelativeLayout.LayoutParams lp_Icono_Img = new RelativeLayout.LayoutParams(tam_icono, tam_icono);
            lp_Icono_Img.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp_Icono_Img.addRule(RelativeLayout.CENTER_HORIZONTAL);
            icono_img.setLayoutParams(lp_Icono_Img);
            icono_img.setId(id_objeto);
            cabecera.addView(icono_img);
            String id_icono = "";
            // Type 3 entries always show the bookmarked icon. Others get an icon chosen from the
            // status and module.
            if (Integer.valueOf(Tipo_value) == 3) {
                id_icono = "ICON_BOOKMARKED_ACTIVITY_MY_SCHEDULE";
            } else {
                id_icono = FuncionesShedule.getIdIconStatus(Integer.valueOf(estado), Integer.valueOf(Item_Modulo));
            }
            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), icono_img, 8,
                    id_icono, Utils.getTamanioImageDownload(1, MenuManager.getMe()), tam_icono,
                    tam_icono, 0, 0, 3);
            //FIN ICONOS CABECERE//
            //INICIO DEL RELLENO//
            LinearLayout relleno = new LinearLayout(context);
            relleno.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), LinearLayout.LayoutParams.WRAP_CONTENT));
            relleno.setGravity(Gravity.CENTER);
            relleno.setOrientation(LinearLayout.VERTICAL);
            column.addView(relleno);
            //SET IMAGE RELLENO//
            Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), relleno, 2, "TICKET_BODY_IMAGE_MY_SCHEDULE_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(context), Utils.getWidthDevice(context), 0,
                    0);
            //TITULO DE LA ACTIVIDAD//
            TextView title = new TextView(context);
            LinearLayout.LayoutParams lp_Title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp_Title.setMargins(0, (int) (Utils.getHeightDevice(context) * 0.02), 0, 0);
            title.setLayoutParams(lp_Title);
            relleno.addView(title);
            Funciones_Utilidades.Pon_Atributos_texto_Full(Name, context, "TITLE_EVENT_MY_SCHEDULE", title, 4, Gravity.CENTER, 0, 0, 0, 0);
            //FECHA DE LA ACTIVIDAD//
            TextView fecha = new TextView(context);
            LinearLayout.LayoutParams lp_Fecha = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp_Fecha.setMargins(0, (int) (Utils.getHeightDevice(context) * 0.01), 0, 0);
            fecha.setLayoutParams(lp_Fecha);
            relleno.addView(fecha);
            // The date is formatted for the card by GetFechaFormatSheduleCard before being shown.
            Funciones_Utilidades.Pon_Atributos_texto_Full(FuncionesShedule.GetFechaFormatSheduleCard(Fecha, context), context, "FULL_DATE_EVENT_MY_SCHEDULE", fecha, 4, Gravity.CENTER, 0, 0, 0, 0);
            //HORA DE LA ACTIVIDAD//
            TextView hora = new TextView(context);
            LinearLayout.LayoutParams lp_Hora = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp_Hora.setMargins(0, (int) (Utils.getHeightDevice(context) * 0.01), 0, 0);
            hora.setLayoutParams(lp_Hora);
            relleno.addView(hora);
            // Keeps only "HH:mm"; falls back to the raw value if it cannot be split
            String hora_final;
            try {
                hora_final = "";
                // For example "18:45:00" becomes "18:45". A value with no colon has no second
                // part, so the catch keeps it as given.
                hora_final += horafinal.split(":")[0] + ":" + horafinal.split(":")[1];
            } catch (Exception ex) {
                hora_final = horafinal;
            }
            Funciones_Utilidades.Pon_Atributos_texto_Full(hora_final, context, "HOUR_EVENT_MY_SCHEDULE", hora, 4, Gravity.CENTER, 0, 0, 0, 0);
            //TEXTO EXTRA//
            TextView extra_ = new TextView(context);
            LinearLayout.LayoutParams lp_Extra = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp_Extra.setMargins(0, (int) (Utils.getHeightDevice(context) * 0.01), 0, 0);
            extra_.setLayoutParams(lp_Extra);
            relleno.addView(extra_);
            // The extra status line is filled for every type except 3, with the text and font key
            // chosen from module and status.
            if (Integer.valueOf(Tipo_value) != 3) {
                String keyExtra =
                        FuncionesShedule.getKey_Font_Shedule(Integer.valueOf(estado),
                                Integer.valueOf(Item_Modulo));
                Log.d("MY_SHUDULE", "getStryExtraLayout: " + FuncionesShedule.getStryExtraLayout(Integer.valueOf(Item_Modulo),
                        Integer.valueOf(estado), context));
                Funciones_Utilidades.Pon_Atributos_texto_Full(FuncionesShedule.getStryExtraLayout(Integer.valueOf(Item_Modulo), Integer.valueOf(estado), context), context, keyExtra, extra_, 4, Gravity.CENTER, 0,
                        0, 0, 0);
            }
            //FIN DEL RELLENO//
            //INICIO DEL BOTOM//
            final CacheImageView imagen_inferior_plus = new CacheImageView(context);
            LinearLayout.LayoutParams lp_Imagen_image_plus = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.20));
            imagen_inferior_plus.setAdjustViewBounds(true);
            imagen_inferior_plus.setLayoutParams(lp_Imagen_image_plus);
            column.addView(imagen_inferior_plus);
            // The bottom ticket image is 20% of the device height and closes the card below the
            // body.
            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), imagen_inferior_plus, 8, "TICKET_BOTTOM_IMAGE_MY_SCHEDULE_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()),
                    Utils.getWidthDevice(context),
                    (int) (Utils.getHeightDevice(context) * 0.20),
                    0, 0, 5);
            //FIN DEL BOTTOM//
            // Opens the detail screen that matches the item type
            column.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail title is the localised BOOKING_SUMMARY text, and the shared
                    // parameters are set before choosing the detail type.
                    String name_title = Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_SUMMARY");
                    TreeMap<String, String> parametros = new TreeMap<String, String>();
                    parametros.put("doble_back", String.valueOf(0));
                    parametros.put("name", Name);
                    parametros.put("title", name_title);
                    parametros.put("info_json", json_info_);
                    parametros.put("id", id);
                    parametros.put("module", Item_Modulo);
                    parametros.put("Fecha", Fecha);
                    parametros.put("hora", horafinal);
                    // Type 0 gives detail type 3, 8 gives 6, and any other type except 2 and 3
                    // gives 0; these open entry 69. Type 2 opens entry 101 directly, and type 3
                    // opens entry 93 from the ids in json_info_.
                    if (Integer.valueOf(Tipo_value) == 0) {
                        parametros.put("tipo_detalle", String.valueOf(3));
                    } else if (Integer.valueOf(Tipo_value) == 2) {
                        parametros.put("tipo_detalle", String.valueOf(2));
                        Log.d("ACTIVIDADES", "EL JSON INFO ES: " + json_info_);
                        // For type 2, a JSON copy of hour, name, date, module, item and category
                        // is passed as objeto to the entry 101 screen.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("Hora", horafinal);
                            jsonObject.put("Name", Name);
                            jsonObject.put("Fecha", Fecha);
                            jsonObject.put("Modulo", Item_Modulo);
                            jsonObject.put("Item", id);
                            jsonObject.put("Category", category);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            TreeMap<String, String> parametros2 = new TreeMap<String, String>();
                            parametros2.put("module", Item_Modulo);
                            parametros2.put("item", id);
                            parametros2.put("item_module", id);
                            parametros2.put("tipo", String.valueOf(2));
                            parametros2.put("Name", Name);
                            parametros2.put("Hora", horafinal);
                            parametros2.put("objeto", jsonObject.toString());
                            parametros2.put("tipo", String.valueOf(2));
                            parametros2.put("Fecha", Fecha);
                            parametros2.put("detail", String.valueOf(0));
                            Almacen_Navegacion.Aniadir_Elemento(new Navegacion(101, 0, parametros2));
                            ManagerInterno.show(101, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(101));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else if (Integer.valueOf(Tipo_value) == 3) {
                        parametros.put("tipo_detalle", String.valueOf(4));
                    } else if (Integer.valueOf(Tipo_value) == 8) {
                        parametros.put("tipo_detalle", String.valueOf(6));
                    } else {
                        parametros.put("tipo_detalle", String.valueOf(0));
                    }
                    // Types 2 and 3 have already been handled or are handled below, so only the
                    // other types open entry 69 with the shared parameters.
                    if (Integer.valueOf(Tipo_value) != 2 && Integer.valueOf(Tipo_value) != 3) {
                        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(69, 0, parametros));
                        ManagerInterno.show(69, MenuManager.getMeFragmentManager(), 10,
                                0, String.valueOf(69));
                    } else {
                        if (Integer.valueOf(Tipo_value) == 3) {
                            JSONObject Json_abrir;
                            try {
                                // json_info_ must hold a "data" field with JSON text containing
                                // idevent, idactivitycalendar and idactivity. A missing key is
                                // only printed.
                                Json_abrir = new JSONObject(json_info_);
                                JSONObject data = new JSONObject(Json_abrir.getString("data"));
                                TreeMap<String, String> parametros_restaurante = new TreeMap<String, String>();
                                parametros_restaurante.put("idevent", data.getString("idevent"));
                                parametros_restaurante.put("idactivitycalendar", data.getString("idactivitycalendar"));
                                parametros_restaurante.put("idactivity", data.getString("idactivity"));
                                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(93, 0, parametros_restaurante));
                                ManagerInterno.show(93, MenuManager.getMeFragmentManager(), 10, 0,
                                        String.valueOf(93));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            });
            return column;
        }

        /**
         * Converts the schedule items of one page into ticket cards in two passes, like
         * CargandoInfoContenedorParques: flatten to JSON, then read back with defaults and build
         * views. onPostExecute removes the progress bar found by the adapter's current id and
         * appends the cards on the UI thread.
         */
        public class CargandoInfoContenedor extends AsyncTask<ClaseSheduleAdapter, Void, LinearLayout> {

            ProgressBar mDialog;
            String identificador = "";
            String id_imagen = "";
            ArrayList<View> ArrayListVistas = new ArrayList<>();


            @Override
            protected void onPreExecute() {
            }

            @Override
            protected LinearLayout doInBackground(final ClaseSheduleAdapter... params) {

                JSONArray JSON_Construccion = new JSONArray();

                /*se recorre el array para extraeer cada objeto y colocarlso despues en el arreglo final*/

                int size_item = params[0].getModuloSheduleAdapter().getItem().size();
                for (int i = 0; i < size_item; i++) {

                    JSONObject Item_JSON_Arraystring = new JSONObject();
                    try {
                        Item_JSON_Arraystring.put("Tipo_estatus", String.valueOf(params[0].getModuloSheduleAdapter().getItem().get(i).getTipo_estatus()));
                        Item_JSON_Arraystring.put("Tipo_value", String.valueOf(params[0].getModuloSheduleAdapter().getItem().get(i).getTipo_value()));
                        /*Si un elemento falla o su tipo no se conoce, no se agrega al arreglo final*/
                        switch (params[0].getModuloSheduleAdapter().getItem().get(i).getTipo_value()) {
                            // External bookings use the DEFAULT_IMAGE key's image and module -1. A
                            // failure in the custom name falls back to an empty name instead of
                            // skipping.
                            case 8:

                                ExternalBooking externalBookiiiiiiiing = params[0].getModuloSheduleAdapter().getItem().get(i).getExternalBooking();
                                Logger.debugSR1_Full("RESPOKE", "externalBooking.getname : " + externalBookiiiiiiiing.getname(), "");

                                try {
                                    try {
                                        Item_JSON_Arraystring.put("Name", externalBookiiiiiiiing.getCustomData_name());
                                    } catch (Exception e) {
                                        Item_JSON_Arraystring.put("Name", "");
                                    }
                                    Item_JSON_Arraystring.put("Id_imagen", Funciones_Utilidades.ObtenerIdImagenForKey(context, "DEFAULT_IMAGE"));
                                    Item_JSON_Arraystring.put("id", String.valueOf(externalBookiiiiiiiing.getid()));
                                    Item_JSON_Arraystring.put("hora", externalBookiiiiiiiing.getBookingHour());
                                    Item_JSON_Arraystring.put("Fecha", externalBookiiiiiiiing.getBookingDate());
                                    Item_JSON_Arraystring.put("Module", -1);
                                    Item_JSON_Arraystring.put("json_info", externalBookiiiiiiiing.getInfo_json());
                                } catch (Exception e) {
                                    Logger.debugSR1_Full("RESPOKE", "ERROR TIPO_SHEDULE_BOOKING_EXTERNAL : " + e.toString(), "");
                                    e.printStackTrace();
                                    // continue inside the switch moves to the next item, so a
                                    // failed conversion is not added to JSON_Construccion.
                                    continue;
                                }


                                break;
                            case 1:
                                Booking booking = params[0].getModuloSheduleAdapter().getItem().get(i).getBooking();
                                try {
                                    // Bookings take their name and first image from the module
                                    // item found by CMS module and service. A failed lookup skips
                                    // the booking.
                                    Modulo_Generico item_Booking = Funciones_Utilidades.Obtener_Item_Modulo(booking.getCmsModule(), booking.getService(), context, null, null);
                                    Log.i("testin app4", "cms y service: " + booking.getCmsModule() + " : " + booking.getService());
                                    Log.i("testin app4", "name booking: " + item_Booking.gettitulo());
                                    Item_JSON_Arraystring.put("Name", item_Booking.gettitulo());
                                    if (item_Booking.getimages() != null && item_Booking.getimages().size() > 0) {
                                        Item_JSON_Arraystring.put("Id_imagen", String.valueOf(item_Booking.getimages().get(0)));
                                    }
                                    Item_JSON_Arraystring.put("id", String.valueOf(booking.getId()));
                                    Item_JSON_Arraystring.put("hora", booking.getBookingHour());
                                    Item_JSON_Arraystring.put("Fecha", booking.getBookingDate());
                                    Item_JSON_Arraystring.put("Module", booking.getCmsModule());
                                    Item_JSON_Arraystring.put("json_info", booking.getInfo_json());
                                } catch (Exception e) {
                                    Log.d("MESAGE", "ERROR: booking.getCmsModule(): " + booking.getCmsModule() + " booking.getService(): " + booking.getService());
                                    e.printStackTrace();
                                    continue;
                                }

                                break;
                            case 0:

                                Order order;
                                try {
                                    order = params[0].getModuloSheduleAdapter().getItem().get(i).getOrder();
                                    // Orders are resolved against module 18. Their name is the
                                    // module name, " - " and the localised ORDERS text.
                                    Modulo_Generico item_Order = Funciones_Utilidades.Obtener_Item_Modulo(18, order.getService(), context,null,null);
                                    Item_JSON_Arraystring.put("Name", item_Order.getModulo_Name() + " - " + Funciones_Utilidades.Obtener_String_Key(context,"ORDERS"));
                                    if (item_Order.getimages() != null && item_Order.getimages().size() > 0) {
                                        Item_JSON_Arraystring.put("Id_imagen", String.valueOf(item_Order.getimages().get(0)));
                                    }
                                    Item_JSON_Arraystring.put("id", String.valueOf(order.getId()));
                                    try {
                                        // The delivery datetime is split at its first space: for
                                        // "A B", Fecha is "A" and hora is "B". Without a space,
                                        // both catches store empty strings.
                                        Item_JSON_Arraystring.put("hora", order.getDeliveryDatetime().split(" ")[1]);
                                    } catch (Exception e) {
                                        Item_JSON_Arraystring.put("hora", "");
                                    }
                                    try {
                                        Item_JSON_Arraystring.put("Fecha", order.getDeliveryDatetime().split(" ")[0]);
                                    } catch (Exception e) {
                                        Item_JSON_Arraystring.put("Fecha", "");
                                    }
                                    Item_JSON_Arraystring.put("Module", String.valueOf(18));
                                    Item_JSON_Arraystring.put("json_info", order.getInfo_json());
                                } catch (Exception e) {
                                    continue;
                                }


                                break;
                            case 2:

                                try {
                                    ActivitiesShedule activitiesShedule = params[0].getModuloSheduleAdapter().getItem().get(i).getActivities();
                                    // The activity's module and item are parsed as ints. A
                                    // non-numeric value throws, and the entry is skipped.
                                    Modulo_Generico activities_events = Funciones_Utilidades.Obtener_Item_Modulo(Integer.valueOf(activitiesShedule.getModulo()), Integer.valueOf(activitiesShedule.getItem()), context,null,null);
                                    Item_JSON_Arraystring.put("Name", activitiesShedule.getName());
                                    if (activities_events.getimages() != null && activities_events.getimages().size() > 0) {
                                        try {
                                            Item_JSON_Arraystring.put("Id_imagen", String.valueOf(activities_events.getimages().get(0)));
                                        } catch (Exception e) {
                                            Item_JSON_Arraystring.put("Id_imagen", String.valueOf(0));
                                        }
                                    } else {
                                        Item_JSON_Arraystring.put("Id_imagen", String.valueOf(0));
                                    }
                                    Item_JSON_Arraystring.put("id", activitiesShedule.getItem());
                                    Item_JSON_Arraystring.put("hora", activitiesShedule.getHora());
                                    Item_JSON_Arraystring.put("Fecha", activitiesShedule.getFecha());
                                    Item_JSON_Arraystring.put("Module", activitiesShedule.getModulo());
                                    Item_JSON_Arraystring.put("json_info", activitiesShedule.getInfo());
                                    Item_JSON_Arraystring.put("category", activitiesShedule.getCategory());
                                    Log.d("ACTIVIDADES", "EL JSON INFO ES activitiesShedule.getInfo(): " + activitiesShedule.getInfo());
                                    Log.d("ACTIVIDADES", "EL JSON INFO ES activitiesShedule.getCategory(): " + activitiesShedule.getCategory());

                                } catch (Exception e) {
                                    continue;
                                }
                                break;

                            case 3:

                                Logger.debugSR1_Full("EVENT_SHEDULE", "TIPO_SHEDULE_ACTIVITIES_EVENTS: ", "");
                                try {
                                    ActivitiesShedule activities = params[0].getModuloSheduleAdapter().getItem().get(i).getActivities();
                                    Item_JSON_Arraystring.put("Name", activities.getName());
                                    Item_JSON_Arraystring.put("Id_imagen", String.valueOf(0));
                                    Item_JSON_Arraystring.put("id", activities.getItem());
                                    Item_JSON_Arraystring.put("hora", activities.getHora());
                                    Item_JSON_Arraystring.put("Fecha", activities.getFecha());
                                    Item_JSON_Arraystring.put("Module", activities.getModulo());
                                    Item_JSON_Arraystring.put("json_info", activities.getInfo());
                                } catch (Exception e) {
                                    Logger.debugSR1_Full("EVENT_SHEDULE", "ERROR TIPO_SHEDULE_ACTIVITIES_EVENTS: " + e.toString(), "");
                                    continue;
                                }
                                break;

                            case 4:

                                try {
                                    Logger.debugSR1_Full("EVENT_SHEDULE", "TIPO_SHEDULE_PARK_ITEM: ", "");
                                    Clase_Item_Item activitiesShedule = params[0].getModuloSheduleAdapter().getItem().get(i).getClaseItem();
                                    Item_JSON_Arraystring.put("Name", activitiesShedule.getName());
                                    Item_JSON_Arraystring.put("Id_imagen", String.valueOf(0));
                                    Item_JSON_Arraystring.put("id", activitiesShedule.getid());
                                    Item_JSON_Arraystring.put("hora", "");
                                    Item_JSON_Arraystring.put("Fecha", "");
                                    Item_JSON_Arraystring.put("Module", activitiesShedule.getcmsModule());
                                    Item_JSON_Arraystring.put("json_info", activitiesShedule.getName_Mostrar());
                                    Item_JSON_Arraystring.put("category", activitiesShedule.getid_category());

                                } catch (Exception e) {
                                    Logger.debugSR1_Full("EVENT_SHEDULE", "ERROR TIPO_SHEDULE_ACTIVITIES_EVENTS: " + e.toString(), "");
                                    continue;
                                }

                                break;

                            // Unknown types are skipped with continue, so they never reach the
                            // JSON array.
                            default:
                                continue;
                        }

                        JSON_Construccion.put(Item_JSON_Arraystring);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }


                try {
                    // The second pass reads every field with a default, so a missing key leaves an
                    // empty string, or "0" for the image.
                    for (int i = 0; i < JSON_Construccion.length(); i++) {
                        Log.d("HEBRA", "json: " + i);
                        JSONObject JSONObjectt = JSON_Construccion.getJSONObject(i);
                        String Id_imagen = "0";
                        try {
                            Id_imagen = JSONObjectt.getString("Id_imagen");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String json_info = "";
                        try {
                            json_info = JSONObjectt.getString("json_info");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        String Name = "";
                        try {
                            Name = JSONObjectt.getString("Name");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        String id = "";
                        try {
                            id = JSONObjectt.getString("id");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String horafinal = "";
                        try {
                            horafinal = JSONObjectt.getString("hora");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String Fecha = "";
                        try {
                            Fecha = JSONObjectt.getString("Fecha");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String Item_Modulo = "";
                        try {
                            Item_Modulo = JSONObjectt.getString("Module");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String category = "";
                        try {
                            category = JSONObjectt.getString("category");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                                Log.i("testin app4",JSONObjectt.toString()+" _");

                            // Tipo_estatus is passed both as estado and as extra. Tipo_value
                            // controls the icon, the extra text and the click target in
                            // getViewItem.
                            View item = getViewItem(params[0].getContext(), params[0].getTitulo(), params[0].getTipo(), json_info, JSONObjectt.getString("Tipo_estatus"), JSONObjectt.getString("Tipo_value"), JSONObjectt.getString("Tipo_estatus"), Name, Id_imagen, id, horafinal, Fecha, Item_Modulo, category);
                            ArrayListVistas.add(item);
                        } catch (Exception e) {
                            Logger.debugSR1_Full("RESPOKE", "externalBooking getViewItem : " + e.toString(), "");
                            e.printStackTrace();
                            // A failing card stops the loop. Cards built before it are still
                            // appended in onPostExecute.
                            break;
                        }
                    }
                } catch (Exception e) {
                    Logger.debugSR1_Full("RESPOKE", "externalBooking getViewItem : " + e.toString(), "");
                    e.printStackTrace();
                }

                return params[0].getLayout();
            }

            @Override
            protected void onPostExecute(final LinearLayout Vista_Contener_Varios) {

                Log.d("SHEDULE", "");

               // The progress bar is looked up in the whole Activity by the id held in the adapter
               // field when this runs, which is the id from the latest instantiateItem.
               ProgressBar progressBar1 =  (ProgressBar) ((Activity)context).findViewById(id_progressbar);
                Fondo.removeView(progressBar1);
                ((Activity)context).runOnUiThread(new Runnable() {
                    public void run() {
                        for (int i = 0; i < ArrayListVistas.size(); i++) {
                            Vista_Contener_Varios.addView(ArrayListVistas.get(i));
                        }
                        try{
                            // Hiding the adapter's current progress bar is wrapped in a try, so a
                            // failure here does not stop the cards already appended.
                            progressBar.setVisibility(View.INVISIBLE);
                        }catch (Exception e){

                        }
                    }
                });

            }
        }

	}

	/**
	 * Full-screen image pager. Each page holds a TouchImageView of the device size, centred. Ids
	 * containing "http" are loaded as URLs through Glide; other ids go through CacheGenericView. A
	 * config other than 1 swaps width and height for landscape.
	 */
	public static class FullScreenImageAdapter extends PagerAdapter {

        private Context context;
        private ArrayList<String> image_id;
        private LayoutInflater inflater;
        private int config;
        private int TypeImage = 0;
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public FullScreenImageAdapter(Context context, ArrayList<String> image_id,int config,int TypeImage) {
            this.context = context;
            this.image_id = image_id;
            this.config = config;
            this.TypeImage = TypeImage;

        }

        @Override
        public int getCount() {
            return this.image_id.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int DefaultWidth = Utils.getWidthDevice(context);
            int DefaultHeight = Utils.getHeightDevice(context);
            // For example, a 1080 x 2000 device gives 1080 x 2000 pages with config 1, and 2000 x
            // 1080 with any other config.
            if (config != 1) {
               int DefaultWidth2 = Utils.getHeightDevice(context);
                DefaultHeight = Utils.getWidthDevice(context);
                DefaultWidth = DefaultWidth2;
            }

            RelativeLayout Contener = new RelativeLayout(context);

            Contener.setLayoutParams(new RelativeLayout.LayoutParams(DefaultWidth, DefaultHeight));
            TouchImageView touchImageView = new TouchImageView(context);
            RelativeLayout.LayoutParams relativeGridViewItem = new RelativeLayout.LayoutParams(DefaultWidth, DefaultHeight);
            relativeGridViewItem.addRule(RelativeLayout.CENTER_IN_PARENT);
            touchImageView.setLayoutParams(relativeGridViewItem);
            Contener.addView(touchImageView);
            Button boton_cerrar = new Button(context);

            Logger.debugSR1_Basic("images","listinside: "+image_id.size());

            String idfoto = String.valueOf(image_id.get(position));
            CacheGenericView a = new CacheGenericView(context);
            Logger.debugSR1_Basic("images","listinside idfoto: "+idfoto);
            // contains("http") also matches "https" URLs. Every other value is treated as a cached
            // image id.
            if (idfoto.contains("http")) {
                Function_Images.LoadGlideUrl(context,idfoto,touchImageView,DefaultWidth,DefaultHeight,ImageView.ScaleType.CENTER_CROP);
            }else {
                Logger.debugSR1_Basic("images","listinside: pintadefault");
                a.setImageById(touchImageView, context, idfoto, Utils.getTamanioImageDownload(3, context), DefaultWidth, DefaultHeight, 0, true, TypeImage, 1, 9, 0, 1, false);
            }

            boton_cerrar.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("ResourceType")
                @Override
                public void onClick(View v) {
                    Almacen_Navegacion.Back_Navegation_View();

                }
            });
            ((ViewPager) container).addView(Contener);
            return Contener;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((RelativeLayout) object);

        }
    }

	/**
	 * Slider pager of cached images, one per id. The literal string "null" in the list selects the
	 * default image, and an exception while loading also falls back to a default image.
	 */
	public static class PagerSliderImageAdapter extends PagerAdapter {
		// Declare Variables
		private Context context;
		private ArrayList<String> image_id;
		private int config;
		private int TypeImage;

		private LayoutInflater inflater;

		public PagerSliderImageAdapter(Context context, ArrayList<String> image_id, int config, int TypeImage) {
			this.context = context;
			this.image_id = image_id;
			this.config = config;
			this.TypeImage = TypeImage;

		}

		@Override
		public int getCount() {
			return image_id.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == ((RelativeLayout) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// Declare Variables
			int height_temp = 0;
			int wid_temp = 0;

			// Config 1 uses the device width and height. Any other value swaps them for landscape
			// slides.
			if (config == 1) {// portrait
				wid_temp = Utils.getWidthDevice(context);
				height_temp = Utils.getHeightDevice(context);
			} else { // landscape
				wid_temp = Utils.getHeightDevice(context);
				height_temp = Utils.getWidthDevice(context);
			}

			RelativeLayout layout_slide = new RelativeLayout(context);
			layout_slide.setLayoutParams(new RelativeLayout.LayoutParams(wid_temp, height_temp));

			CacheImageView CacheImageViewTemp = new CacheImageView(context);
			RelativeLayout.LayoutParams param_tmp = new RelativeLayout.LayoutParams(wid_temp, height_temp);
			param_tmp.addRule(RelativeLayout.CENTER_IN_PARENT);
			CacheImageViewTemp.setLayoutParams(param_tmp);

			layout_slide.addView(CacheImageViewTemp);
			
			try {
				// A real null element throws on equals. The catch then sets the default image as
				// well.
				if (image_id.get(position).equals("null")) {
					UtilsImagen.EstablecerImagenDefault(1, CacheImageViewTemp, context, 8, 2, 5, String.valueOf(0));
				} else {
					String ancho_img = Utils.getTamanioImageDownload(3, context);
					CacheImageViewTemp.setImageById_Mode(context, image_id.get(position), ancho_img, wid_temp, height_temp, 0, true, 6, 2, 0, 1, 0, false);
				}

			} catch (Exception e) {
				try {
					UtilsImagen.EstablecerImagenDefault(1, CacheImageViewTemp, context, 8, 2, 6, String.valueOf(0));
				} catch (Exception e2) {
				}
			}
			
			((ViewPager) container).addView(layout_slide);

			return layout_slide;

		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((RelativeLayout) object);
		}
	}
	
	
	/**
	 * Same slider as PagerSliderImageAdapter, but each image is resolved to a URL by
	 * Gestion_Imagenes_Precarga and loaded by MenuManager.mImageFetcher into a RecyclingImageView
	 * with centre crop.
	 */
	public static class PagerSliderImageAdapter_Cache_New extends PagerAdapter {
		// Declare Variables
		private Context context;
		private ArrayList<String> image_id;
		private int config;
		private int TypeImage;

		private LayoutInflater inflater;

		public PagerSliderImageAdapter_Cache_New(Context context, ArrayList<String> image_id, int config, int TypeImage) {
			this.context = context;
			this.image_id = image_id;
			this.config = config;
			this.TypeImage = TypeImage;

		}

		@Override
		public int getCount() {
			return image_id.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == ((RelativeLayout) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// Declare Variables
			int height_temp = 0;
			int wid_temp = 0;

			if (config == 1) {// portrait
				wid_temp = Utils.getWidthDevice(context);
				height_temp = Utils.getHeightDevice(context);
			} else { // landscape
				wid_temp = Utils.getHeightDevice(context);
				height_temp = Utils.getWidthDevice(context);
			}

			RelativeLayout layout_slide = new RelativeLayout(context);
			layout_slide.setLayoutParams(new RelativeLayout.LayoutParams(wid_temp, height_temp));

			RecyclingImageView imagenSlide = new RecyclingImageView(context);
			RelativeLayout.LayoutParams param_tmp = new RelativeLayout.LayoutParams(wid_temp, height_temp);
			param_tmp.addRule(RelativeLayout.CENTER_IN_PARENT);
			imagenSlide.setLayoutParams(param_tmp);

			layout_slide.addView(imagenSlide);
			
			
			
			try {
				if (image_id.get(position).equals("null")) {
					UtilsImagen.EstablecerImagenDefault(1, imagenSlide, context, 8, 2, 5, String.valueOf(0));
				} else {
					
					// The id is turned into a cache URL before loading, and the fetcher fills the
					// view when the image is available.
					String urlCacheImagen = Gestion_Imagenes_Precarga.getImagenURL(image_id.get(position), context);
					MenuManager.mImageFetcher.loadImage(urlCacheImagen , imagenSlide);
					imagenSlide.setScaleType(ImageView.ScaleType.CENTER_CROP);
				}

			} catch (Exception e) {
				try {
					UtilsImagen.EstablecerImagenDefault(1, imagenSlide, context, 8, 2, 6, String.valueOf(0));
				} catch (Exception e2) {
				}
			}
			
			((ViewPager) container).addView(layout_slide);

			return layout_slide;

		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((RelativeLayout) object);
		}
	}
	
	

	/**
	 * Pager of show images. Each page shows the show's image at 80% of the device width, centred.
	 * Tapping it opens navigation entry 82 with module, item, date, hour and map "1" from that
	 * show.
	 */
	public static class ShowImageAdapter extends PagerAdapter {
		// Declare Variables
		private Context context;
		private ArrayList<Clase_Show> ArrayListClase_Show;
		private int config;

		private LayoutInflater inflater;

		public ShowImageAdapter(Context context, ArrayList<Clase_Show> ArrayListClase_Show, int config) {
			this.context = context;
			this.ArrayListClase_Show = ArrayListClase_Show;
			this.config = config;

		}

		@Override
		public int getCount() {
			return ArrayListClase_Show.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == ((RelativeLayout) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// Declare Variables
			final int height_temp = Utils.getHeightDevice(context);
			final int wid_temp = Utils.getWidthDevice(context);

			RelativeLayout layout_slide = new RelativeLayout(context);
			layout_slide.setLayoutParams(new RelativeLayout.LayoutParams(wid_temp, height_temp));

			CacheImageView CacheImageViewTemp = new CacheImageView(context);
			// The image view is 80% of the device width, for example 864 of 1080, and full height,
			// centred in the page.
			RelativeLayout.LayoutParams param_tmp = new RelativeLayout.LayoutParams((int) (wid_temp * 0.80), height_temp);
			param_tmp.addRule(RelativeLayout.CENTER_IN_PARENT);
			CacheImageViewTemp.setLayoutParams(param_tmp);
			layout_slide.addView(CacheImageViewTemp);
			
			new CacheGenericView(context).setImageById(CacheImageViewTemp, context, String.valueOf(ArrayListClase_Show.get(position).getId_imagen()),
					Utils.getTamanioImageDownload(3, context), wid_temp, height_temp, 0, true, 0, 1, 8,0,1);
			
			
			
			// position is final, so the click reads the show at this page's index when tapped.
			CacheImageViewTemp.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TreeMap<String, String> ParametrosActividadHija= new TreeMap<String, String>();
					ParametrosActividadHija.put("module",ArrayListClase_Show.get(position).getModulo());
					ParametrosActividadHija.put("item",ArrayListClase_Show.get(position).getItem());
					ParametrosActividadHija.put("Fecha",ArrayListClase_Show.get(position).getFecha());
					ParametrosActividadHija.put("Hora",ArrayListClase_Show.get(position).getHora());
					ParametrosActividadHija.put("map",String.valueOf(1));
					Navegacion Navegacion_Temp= new Navegacion(82,0,ParametrosActividadHija);
	        		Almacen_Navegacion.Aniadir_Elemento(Navegacion_Temp);
	        		ManagerInterno.show(82, MenuManager.getMeFragmentManager(),10,0,String.valueOf(82));
				}
			});
			
			((ViewPager) container).addView(layout_slide);

			return layout_slide;

		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((RelativeLayout) object);
		}
	}
	
	/**
	 * Pager of front-page banner cells. Each page resolves a title, subtitle and image from its
	 * Item_FrontPage according to showAction ("content", "random", "next" or another value). The
	 * cell is built with cargaFilasSR1 for template 4 or cargaFilasParques for template 7; other
	 * templates get an empty cell. A tap sends analytics and opens the item through
	 * ItemTypeRedireccionamiento.
	 */
	public static class ShowCarruselFrontHorizontal extends PagerAdapter {
		// Declare Variables
		private Context context;
		private int config;

		/**
		 * The item list is static, so building a second adapter replaces the list that any earlier
		 * adapter instance reads.
		 */
		private static ArrayList<Item_FrontPage> ArrayList_Item_FrontPage_Temp;
		private LayoutInflater inflater;

		private int id_Template = 0;

		public ShowCarruselFrontHorizontal(Context context, ArrayList<Item_FrontPage> ArrayList_Item_FrontPage, int config) {
			this.context = context;
			this.ArrayList_Item_FrontPage_Temp = ArrayList_Item_FrontPage;
			this.config = config;
			// The template is read once, at construction, and picks both the size rules and the
			// cell builder.
			id_Template= TemplateType.getTemplateEstablishment();

		}

		@Override
		public int getCount() {
			return ArrayList_Item_FrontPage_Temp.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == ((RelativeLayout) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position_actual) {
			// Declare Variables
			final int height_temp = Utils.getHeightDevice(context);
			int wid_temp = Utils.getWidthDevice(context);

			RelativeLayout layout_slide = new RelativeLayout(context);
			layout_slide.setLayoutParams(new RelativeLayout.LayoutParams(wid_temp, height_temp));
			
			LinearLayout linear_final=new LinearLayout(context);
			LinearLayout.LayoutParams param_linear_final = new LinearLayout.LayoutParams(
					 LinearLayout.LayoutParams.WRAP_CONTENT, 
				     LinearLayout.LayoutParams.WRAP_CONTENT);
			linear_final.setOrientation(LinearLayout.HORIZONTAL);
			linear_final.setGravity(Gravity.CENTER);
			linear_final.setLayoutParams(param_linear_final);
			layout_slide.addView(linear_final);
			

			Item_FrontPage iten_front=ArrayList_Item_FrontPage_Temp.get(position_actual);
			
			String showAction=iten_front.getShowAction();
			int modulo=iten_front.getcmsModule();
			int serviceid= iten_front.getserviceId();
			int itemtype= iten_front.getItemType();
			int itemid=iten_front.getItemId();
			int height_desired=height_temp;
			
			
			switch (this.id_Template) {

			// Template 4 uses the full device width. Template 7 subtracts both park margins and
			// takes 95% of the height: with 1080 x 2000 and a 40 px margin, the base is 1000 x
			// 1900.
			case 4:
				wid_temp= Utils.getWidthDevice(context);
				break;

			case 7:
				wid_temp= Utils.getWidthDevice(context)-(Utils.getTamanioMargenWidthParksPanel(context)*2);
				Utils.getTamanioMargenWidthParksPanel(context);
				height_desired= (int)(height_desired*0.95);
				break;

			default:
				break;
			}
			
			String titulo = "";
			String subtitulo = "";
			// The item's width and height fractions scale the base size; 0.5 x 1000 gives 500 px.
			int ancho_desired=(int)(wid_temp * iten_front.getancho());
			height_desired=(int)(height_desired * iten_front.getalto());
			
			
			String Fecha=null;
			String Hora=null;
			boolean is_valid=false;
		
			
			int id_imagen=0;
			
			// "content" uses the item's own texts and first photograph. An id of 0 falls back to
			// the module's first-level front image.
			if(showAction.equals("content")){
				
				  int id_photo_element=0;
				  titulo = iten_front.getTitulo();
				  subtitulo = iten_front.getSubtitulo();
				  int id_photo= 0;
			
				  if(iten_front.getPhotographs()!=null && iten_front.getPhotographs().size()>0) {
						id_photo_element = iten_front.getPhotographs().get(0);
						id_photo= id_photo_element;
				  }
				  id_photo=(id_photo==0) ? (FuncionesFrontPage.getImagenFrontModuloPrimerNivel(modulo,context)) : (id_photo);
						id_imagen=id_photo;
						is_valid=true;
				
			}else if(showAction.equals("random")){
				
			  // "random" asks FuncionesFrontPage for an object and casts it by item type 1, 2, 6
			  // or 13. A failed cast or a null object throws inside the try. is_valid then stays
			  // false and the page is not added.
			  Object Objeto_Aux= FuncionesFrontPage.objetoRandom(itemtype, modulo, serviceid, context, itemid);
			  	 

			   Modulo_Generico Modulo_Generico_Temp=null;
			   Categories_Modulo Categories_Modulo_Temp=null;
			   Product_Categories_Item Product_Categories_Item_Temp=null;
			   Clase_Item_Item Clase_Item_Item_Temp=null;
			   int id_photo= 0;
			   			
				try{
					
					if(itemtype==1) {
						
						Modulo_Generico_Temp= (Modulo_Generico)Objeto_Aux;
						titulo = Modulo_Generico_Temp.gettitulo();
						subtitulo = Modulo_Generico_Temp.getsubtitulo();
	
						id_photo=FuncionesFrontPage.getImagenFrontCategoriaActividades(Modulo_Generico_Temp,modulo,context);
						// itemid is replaced with the chosen object's id, so the tap opens that
						// object instead of the configured one.
						itemid= Integer.valueOf(Modulo_Generico_Temp.getid_Item());
						is_valid=true;

				    }else if(itemtype==2) {
				    	
				    	Categories_Modulo_Temp= (Categories_Modulo)Objeto_Aux;
				    	
				    	
						titulo = Categories_Modulo_Temp.getName_category();
						subtitulo = Categories_Modulo_Temp.getDescricpion_category();
						
						
						if(Categories_Modulo_Temp.getimages()!=null && Categories_Modulo_Temp.getimages().size()>0) {
							int id_photo_element= Categories_Modulo_Temp.getimages().get(0);
							id_photo= id_photo_element;
						}
						
						
						itemid= Integer.valueOf(Categories_Modulo_Temp.getid_categoria());
						is_valid=true;

				    	
				    }else if(itemtype==6) {
				    	  
				    	Product_Categories_Item_Temp= (Product_Categories_Item)Objeto_Aux;
				    	titulo = Product_Categories_Item_Temp.getcategory_name();
						subtitulo = Product_Categories_Item_Temp.getcategory_description();
						
						
						if(Product_Categories_Item_Temp.getimages()!=null && Product_Categories_Item_Temp.getimages().size()>0) {
							int id_photo_element= Product_Categories_Item_Temp.getimages().get(0);
							id_photo= id_photo_element;
						}

						
						itemid= Integer.valueOf(Product_Categories_Item_Temp.getid());
						is_valid=true;

				    }else if(itemtype==13) {
				    	
				    	Clase_Item_Item_Temp= (Clase_Item_Item)Objeto_Aux;
				    	titulo = Clase_Item_Item_Temp.getName();
						subtitulo = Clase_Item_Item_Temp.getDescription();
						
						id_photo=FuncionesFrontPage.getImagenFrontRandomCustom(Clase_Item_Item_Temp,context);
						itemid= Integer.valueOf(Clase_Item_Item_Temp.getid());
						is_valid=true;

				    }else {
				    	// unknown item types are still shown, without title or image
				    	is_valid=true;
				    }
				}catch(Exception e){
					e.printStackTrace();
				}
				
				id_imagen=id_photo;
			  
			  
			}else if(showAction.equals("next")){
				  int id_photo= 0;
				  Object Objeto_Aux=FuncionesFrontPage.objetoNext(iten_front.getItemType(),iten_front.getcmsModule(),context);
				  
				  // "next" takes the next object for the module. A null object leaves is_valid
				  // false, so the page is not added.
				  if(Objeto_Aux!=null) {
					  
						try{
							Modulo_Generico Modulo_Generico_Temp= (Modulo_Generico)Objeto_Aux;
							id_photo=FuncionesFrontPage.getImagenFrontCategoriaActividades(Modulo_Generico_Temp,iten_front.getcmsModule(),context);
							titulo = Modulo_Generico_Temp.gettitulo();
							subtitulo = Modulo_Generico_Temp.getsubtitulo();
							itemid= Integer.valueOf(Modulo_Generico_Temp.getid_Item());
							
							Fecha= Modulo_Generico_Temp.getFecha();
							Hora= Modulo_Generico_Temp.getHora();
							is_valid=false;
							
							// A "next" item is shown only when it has both a title and a date.
							if(Utils.checkStr(titulo) && Utils.checkStr(Fecha)) {
								is_valid=true;
							}
							
					       
						}catch(Exception e){
							e.printStackTrace();
							// on a read error the element is still shown
							is_valid=true;
						}
				
				  }
				  
				  id_imagen=id_photo;
				  
			}else{
				// Any other showAction is accepted without texts or image.
				is_valid=true;
			}
			

			RelativeLayout RelativeLayoutCell= new RelativeLayout(context);
			// The cell has the computed size and is centred in the page.
			RelativeLayout.LayoutParams LayoutParamsCell= new RelativeLayout.LayoutParams(ancho_desired, height_desired);
			LayoutParamsCell.addRule(RelativeLayout.CENTER_IN_PARENT);
			RelativeLayoutCell.setLayoutParams(LayoutParamsCell);
		
			CacheImageView img = new CacheImageView(context);
			switch (this.id_Template) {

			case 4:
				// Template 4 cells are built by cargaFilasSR1, template 7 cells by
				// cargaFilasParques.
				RecursosGraficos.cargaFilasSR1(context,img,ancho_desired,height_desired, id_imagen, RelativeLayoutCell, iten_front,titulo,subtitulo);
				break;


			
			case 7:
				RecursosGraficos.cargaFilasParques(context,img,ancho_desired,height_desired, id_imagen, RelativeLayoutCell,iten_front, titulo,subtitulo);
				break;

			default:
				break;
			}
			
			
			LinearLayout LinearLayoutCell= new LinearLayout(context);
			// The wrapper width uses the raw device width times the item fraction, not the
			// template-adjusted width used for the cell.
			LinearLayout.LayoutParams LinearLayoutParamsCell= new LinearLayout.LayoutParams(
					(int)(Utils.getWidthDevice(context) * iten_front.getancho()),
					LinearLayout.LayoutParams.MATCH_PARENT);
			LinearLayoutCell.setLayoutParams(LinearLayoutParamsCell);
			LinearLayoutCell.setGravity(Gravity.CENTER_HORIZONTAL);
			LinearLayoutCell.addView(RelativeLayoutCell);
			linear_final.addView(LinearLayoutCell);
			

			 String gap_type=iten_front.getgaptype();
			String gaptype=iten_front.getgaptype();
			 // Local copies are made so the click listener can capture the values resolved for
			 // this page.
			 int itemid_temp=itemid;
			 int itemtype_temp= itemtype;
			 int id_app = serviceid;
			 int module_id=modulo;
			 String show_temp=showAction;
			 String hora_temp=Hora;
			 String fecha_temp=Fecha;
			 String titulo_temp=titulo;
			
			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					Log.i("params del front", "params: " + itemtype_temp + " " + itemid_temp + " " + id_app + " " + module_id + " " + show_temp);
					
					JSONObject object= new JSONObject();
					try {
						object.put("itemtype",itemtype_temp);
						object.put("itemid",itemid_temp);
						object.put("serviceid",id_app);
						object.put("module",module_id);
						object.put("showAction",show_temp);
						
						if(hora_temp!=null){
							object.put("hora",hora_temp);
						}
						
						if(fecha_temp!=null){
							object.put("fecha",fecha_temp);
						}
						
						
						// FULL_SCREEN items record their page position in FragmentFrontPage before
						// opening.
						if(gaptype!=null) {
						if(gaptype.equals("FULL_SCREEN")) {
						   FragmentFrontPage.position_general_frontpage_full_screen=position_actual;
						}
						}
						
						Log.i("frontpage", "posicion "+position_actual+" "); 
						
						// The label and the numeric argument both use the 1-based position, so
						// position 3 gives "FRONT_BANNER 4".
						AnalyticsUtils.eventAnalytics(context, "FRONT_BANNER " + (position_actual + 1), gap_type, position_actual+1, titulo_temp,"Frontpage");
						
						try {

							JSONObject data= new JSONObject();
							data.put("position_element",(position_actual+1));
							data.put("type_gap_front",gap_type);
							// The event data also carries the total number of front items and the
							// module linked.
							data.put("number_front_element",ArrayList_Item_FrontPage_Temp.size());
							data.put("module_link",module_id);
							
							//Create event analytics
							Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_OLD_EVENT", data);
							
						}catch (Exception e){}
						
						
						// The JSON built above, with itemtype, itemid, serviceid, module,
						// showAction and optional hour and date, decides where the tap goes.
						ItemTypeRedireccionamiento.Cargar_Ventana_Acction(context, null, object);
						
						
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				}
			});
			
			
			
			
			// An invalid page is returned with zero-size params and without being added to the
			// ViewPager.
			if(is_valid){
				
			((ViewPager) container).addView(layout_slide);
			}else{
				layout_slide.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
			}

			return layout_slide;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((RelativeLayout) object);
		}
	}

/**
 * Grid adapter for show cells in a vertical layout: an image at 68% of the cell height on top,
 * then a text block at 30% holding title, date and hour. Views are built once per recycled cell
 * and re-bound on every getView call.
 */
public static class ShowGridAdapterOld extends BaseAdapter {


    private Context context;
    private ArrayList<Clase_Show> ArrayList_Clase_Show;
    LayoutInflater inflater;
    private int width;
    private int height;
    private int margen_left;
    private int margen_top;
    private int margen_right;
    private int margen_botton;


    public ShowGridAdapterOld(Context context, ArrayList<Clase_Show> ArrayList_Clase_Show, int width, int height, int margen_left, int margen_top, int margen_right, int margen_botton) {
        this.context = context;
        this.ArrayList_Clase_Show = ArrayList_Clase_Show;
        this.width = width;
        this.height = height;
        this.margen_left = margen_left;
        this.margen_top = margen_top;
        this.margen_right = margen_right;
        this.margen_botton = margen_botton;


    }


    @Override
    public int getCount() {

        return ArrayList_Clase_Show.size();

    }

    @Override
    public Object getItem(int position) {
        // getItem returns the show's image id, and getItemId is always 0.
        return ArrayList_Clase_Show.get(position).getId_imagen();
    }

    @Override
    public long getItemId(int position) {
        return 0;

    }

    static class ViewHolder {

        LinearLayout layout;
        CacheImageView imagen_item;
        TextView TextView_Titulo;
        TextView TextView_Fecha;
        TextView TextView_Hora;
        LinearLayout layout_text;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            // Vertical cell: image on top, text block (title, date, hour) below
            holder.layout = new LinearLayout(context);
            holder.imagen_item = new CacheImageView(context);
            LinearLayout.LayoutParams parametrosImage = new LinearLayout.LayoutParams(width, (int) (height * 0.68));


            // The base margin is 0.7% of the cell width. A 300 px cell gives 2 px, so the image's
            // left margin is (int)(2.8) = 2.
            int margen = (int) (width * 0.007);

            parametrosImage.setMargins((int) (margen * 1.4), (int) (height * 0.005), margen, 0);


            holder.imagen_item.setLayoutParams(parametrosImage);
            holder.layout.setOrientation(LinearLayout.VERTICAL);
            holder.layout.addView(holder.imagen_item);

            holder.layout_text = new LinearLayout(context);

            // The text block heights add up to 13% + 7% + 8% of the cell; with 500 px: 65, 35 and
            // 40 px inside a 150 px block.
            LinearLayout.LayoutParams parametrosLinearLayout_Text = new LinearLayout.LayoutParams(width, (int) (height * 0.30));

            parametrosLinearLayout_Text.setMargins((int) (margen * 1.2), 0, margen, 0);

            holder.layout_text.setLayoutParams(parametrosLinearLayout_Text);
            holder.layout_text.setOrientation(LinearLayout.VERTICAL);
            holder.layout.addView(holder.layout_text);


            holder.TextView_Titulo = new TextView(context);
            holder.TextView_Titulo.setMaxLines(2);
            holder.TextView_Titulo.setEllipsize(TextUtils.TruncateAt.END);
            LinearLayout.LayoutParams parametrosTextView_Titulo = new LinearLayout.LayoutParams(width, (int) (height * 0.13));
            holder.TextView_Titulo.setLayoutParams(parametrosTextView_Titulo);
            holder.TextView_Fecha = new TextView(context);
            holder.TextView_Fecha.setSingleLine();
            holder.TextView_Fecha.setEllipsize(TextUtils.TruncateAt.END);


            LinearLayout.LayoutParams parametrosTextView_Fecha = new LinearLayout.LayoutParams(width, (int) (height * 0.07));
            holder.TextView_Fecha.setLayoutParams(parametrosTextView_Fecha);


            holder.TextView_Hora = new TextView(context);
            holder.TextView_Hora.setSingleLine();
            holder.TextView_Hora.setEllipsize(TextUtils.TruncateAt.END);


            LinearLayout.LayoutParams parametrosTextView_Hora = new LinearLayout.LayoutParams(width, (int) (height * 0.08));
            holder.TextView_Hora.setLayoutParams(parametrosTextView_Hora);


            holder.layout_text.addView(holder.TextView_Titulo);
            holder.layout_text.addView(holder.TextView_Fecha);
            holder.layout_text.addView(holder.TextView_Hora);


            convertView = holder.layout;
            convertView.setTag(holder);

        } else {

            // A recycled cell reuses the holder, so only the texts, background and image below are
            // refreshed.
            holder = (ViewHolder) convertView.getTag();

        }



        // The texts are re-applied on every bind, so a recycled cell shows the current position's
        // show.
        Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayList_Clase_Show.get(position).getName(), context, "TITLE_SHOWS_FONT", holder.TextView_Titulo, 4, 17, 0, 0, 0, 0);
        Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayList_Clase_Show.get(position).getFecha(), context, "FULL_DATE_SHOWS_FONT", holder.TextView_Fecha, 4, 81, 0, 0, 0, 0);
        Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayList_Clase_Show.get(position).getHora(), context, "HOUR_TEXT_SHOWS_FONT", holder.TextView_Hora, 4, 49, 0, 0, 0, 0);

        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), holder.layout, 2, "BACKGROUND_CONTAINER_SHOWS_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), width, (int) (height * 0.70), 0, 0, 3);

        // The image is loaded with 70% of the cell height, slightly more than the 68% view height.
        holder.imagen_item.setImageById(context, String.valueOf(ArrayList_Clase_Show.get(position).getId_imagen()), Utils.getTamanoMedianoImage(context), width, (int) (height * 0.70), 0, true, 3, 2, 0, 1, 0);


        return convertView;
    }


}

/**
 * Grid adapter for show cells with text over the image. Each cell stacks the image, a centred
 * progress bar and an overlay with an empty spacer above a text band covering the lower 40%. Glide
 * loads the image and drives the progress bar.
 */
public static class ShowGridAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Clase_Show> ArrayList_Clase_Show;
    LayoutInflater inflater;
    private int width;
    private int height;
    private int margen_left;
    private int margen_top;
    private int margen_right;
    private int margen_botton;
    private int tamano_margen_algo_primera_ultima_fila;


    public ShowGridAdapter(Context context, ArrayList<Clase_Show> ArrayList_Clase_Show, int width, int height, int margen_left, int margen_top, int margen_right, int margen_botton, int tamano_margen_algo_primera_ultima_fila) {
        this.context = context;
        this.ArrayList_Clase_Show = ArrayList_Clase_Show;
        this.width = width;
        this.height = height;
        this.margen_left = margen_left;
        this.margen_top = margen_top;
        this.margen_right = margen_right;
        this.margen_botton = margen_botton;
        this.tamano_margen_algo_primera_ultima_fila = tamano_margen_algo_primera_ultima_fila;


    }


    @Override
    public int getCount() {

        return ArrayList_Clase_Show.size();

    }

    @Override
    public Object getItem(int position) {
        return ArrayList_Clase_Show.get(position).getId_imagen();
    }

    @Override
    public long getItemId(int position) {
        return 0;

    }

    static class ViewHolder {

        RelativeLayout layout;
        CacheImageView imagen_item;
        TextView TextView_Titulo;
        TextView TextView_Fecha;
        TextView TextView_Hora;
        LinearLayout layout_text;
        LinearLayout layout_margen;
        FrameLayout frame_margen;
        ProgressBar progressBar;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;


        // Text band takes the lower 40% of the cell, the spacer above it the rest
        int height_descrip = (int) (height * 0.4);
        // With a 500 px cell the text band is 200 px and the spacer 300 px. The title takes 67% of
        // the band (134 px) and the date a third (66 px).
        int height_texto = height - height_descrip;


        if (convertView == null) {
            holder = new ShowGridAdapter.ViewHolder();

            holder.layout = new RelativeLayout(context);
            holder.imagen_item = new CacheImageView(context);
            LinearLayout.LayoutParams parametrosImage = new LinearLayout.LayoutParams(width, height);
            holder.imagen_item.setLayoutParams(parametrosImage);


            holder.layout.addView(holder.imagen_item);


            // The progress bar is centred over the image at 30% of the cell height, and Glide is
            // handed it.
            holder.progressBar = new ProgressBar(parent.getContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (height * 0.3));
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.progressBar.setLayoutParams(layoutParams);
            holder.layout.addView(holder.progressBar);


            // Overlay over the image: empty spacer followed by the text band
            holder.layout_margen = new LinearLayout(context);
            holder.layout_margen.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams parametrosMardgenLinear = new LinearLayout.LayoutParams(width, height);
            holder.layout_margen.setLayoutParams(parametrosMardgenLinear);
            // The overlay is added after the image and the progress bar, so it is drawn on top of
            // both.
            holder.layout.addView(holder.layout_margen);


            holder.frame_margen = new FrameLayout(context);
            LinearLayout.LayoutParams parametrosMargen = new LinearLayout.LayoutParams(width, height_texto);
            holder.frame_margen.setLayoutParams(parametrosMargen);


            holder.layout.setGravity(Gravity.CENTER_HORIZONTAL);

            holder.layout_text = new LinearLayout(context);
            LinearLayout.LayoutParams parametrosLinearLayout_Text = new LinearLayout.LayoutParams(width, height_descrip);
            holder.layout_text.setLayoutParams(parametrosLinearLayout_Text);
            holder.layout_text.setOrientation(LinearLayout.VERTICAL);
            holder.layout_margen.addView(holder.frame_margen);
            holder.layout_margen.addView(holder.layout_text);


            holder.TextView_Titulo = new TextView(context);
            holder.TextView_Titulo.setSingleLine();
            holder.TextView_Titulo.setEllipsize(TextUtils.TruncateAt.END);
            LinearLayout.LayoutParams parametrosTextView_Titulo = new LinearLayout.LayoutParams(width, (int) (height_descrip * 0.67));
            holder.TextView_Titulo.setLayoutParams(parametrosTextView_Titulo);
            holder.TextView_Fecha = new TextView(context);
            holder.TextView_Fecha.setSingleLine();
            holder.TextView_Fecha.setEllipsize(TextUtils.TruncateAt.END);
            LinearLayout.LayoutParams parametrosTextView_Fecha = new LinearLayout.LayoutParams(width, (height_descrip / 3));
            holder.TextView_Fecha.setLayoutParams(parametrosTextView_Fecha);


            holder.layout_text.addView(holder.TextView_Titulo);
            holder.layout_text.addView(holder.TextView_Fecha);


            convertView = holder.layout;
            convertView.setTag(holder);

        } else {

            holder = (ShowGridAdapter.ViewHolder) convertView.getTag();

        }


        Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayList_Clase_Show.get(position).getName(), context, "TITLE_SHOWSV2_FONT", holder.TextView_Titulo, 4, 81, 0, 0, 0, 0);
        // The date line joins the auxiliary date and the hour with ", ".
        Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayList_Clase_Show.get(position).getFecha_aux() + ", " + ArrayList_Clase_Show.get(position).getHora(), context, "FULL_DATE_SHOWSV2_FONT", holder.TextView_Fecha, 4, 17, 0, 0, 0, 0);
        // The band gets the black transparency image, darkening the image behind the text.
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), holder.layout_text, 2, "BLACK_TRANSPARENCY_SHOWSV2_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), width, height_descrip, 0, 0, 3);
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), holder.layout, 1, "BACKGROUND_CONTAINER_SHOWSV2_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), width, height, 0, 0, 3);


        // The image id is loaded through Glide with the cell size, and the holder's progress bar
        // shows while it loads.
        Function_Images.LoadImageGlidebyProgressCustomLoading(parent.getContext(), ArrayList_Clase_Show.get(position).getId_imagen(), holder.imagen_item, holder.progressBar, width, height, "Wave");


        return convertView;
    }


}

/**
 * Grid adapter for gallery photos in square cells of tamanio with equal padding. Each cell has a
 * centred progress bar under the image while Glide loads it.
 */
public static class CustomGridAdapter extends BaseAdapter {


    private Context context;
    private ArrayList<Item_Gallery> ArrayList_Item_Gallery_adapter;
    LayoutInflater inflater;
    private int tamanio;
    private int padding;

    public CustomGridAdapter(Context context, ArrayList<Item_Gallery> ArrayList_Item_Gallery_adapter, int tamanio, int padding) {
        this.context = context;
        this.ArrayList_Item_Gallery_adapter = ArrayList_Item_Gallery_adapter;
        this.tamanio = tamanio;
        this.padding = padding;

    }


    @Override
    public int getCount() {

        return ArrayList_Item_Gallery_adapter.size();

    }

    @Override
    public Object getItem(int position) {
        return ArrayList_Item_Gallery_adapter.get(position).getid_photo();
    }

    @Override
    public long getItemId(int position) {
        return 0;

    }

    static class ViewHolder {

        LinearLayout layout;
        CacheImageView imagen_item;
        RelativeLayout relative;
        ProgressBar progressBar;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();

            holder.layout = new LinearLayout(context);
            holder.imagen_item = new CacheImageView(context);

            // AbsListView params are used because the cell is a direct child of the grid.
            holder.layout.setLayoutParams(new AbsListView.LayoutParams(tamanio, tamanio));
            holder.layout.setPadding(padding, padding, padding, padding);


            holder.relative = new RelativeLayout(context);
            holder.relative.setLayoutParams(new RelativeLayout.LayoutParams(tamanio, tamanio));
            holder.layout.addView(holder.relative);


            // Progress bar centered under the image while it loads
            holder.progressBar = new ProgressBar(parent.getContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (tamanio * 0.3));
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.progressBar.setLayoutParams(layoutParams);
            holder.relative.addView(holder.progressBar);


            // The image is added after the progress bar, so it covers the bar once drawn.
            holder.relative.addView(holder.imagen_item);


            convertView = holder.layout;
            convertView.setTag(holder);

        } else {

            holder = (CustomGridAdapter.ViewHolder) convertView.getTag();

        }


        Function_Images.LoadImageGlidebyProgressCustomLoading(parent.getContext(), String.valueOf(ArrayList_Item_Gallery_adapter.get(position).getid_photo()), holder.imagen_item, holder.progressBar, tamanio, tamanio, "Wave");


        return convertView;
    }


}

    /**
     * Builds an icon button: an outer LinearLayout with RelativeLayout params width_layout x
     * height_layout and id viewId. It holds an inner LinearLayout with the icon size and margins,
     * which holds a CacheImageView with the template image idImage. The map filter expand handlers
     * depend on this nesting, child 0 of child 0. When needToAlineate is set, posicion_rules is
     * added anchored to idview, or as a parent rule when idview is -1. Exceptions are swallowed,
     * so a partly built view can be returned.
     */
    public static View Icon(int width_layout, int height_layout, int layoutIconWidth, int layoutIconHeight, String idImage,
                            int margen_left, int margen_top, int margin_right, int margen_bottom, Context context, int posicion_rules, int viewId, int idview, boolean needToAlineate) {

        LinearLayout layoutParent = new LinearLayout(context);
        try {
            int width_global = width_layout;
            int height_global = height_layout;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width_global, height_global);

            layoutParent.setGravity(Gravity.CENTER_VERTICAL);
            layoutParent.setId(viewId);
            layoutParent.setOrientation(LinearLayout.HORIZONTAL);
            if (needToAlineate) {
                if (idview != -1)
                    params.addRule(posicion_rules, idview);
                else
                    params.addRule(posicion_rules);
            }
            layoutParent.setLayoutParams(params);

            LinearLayout layoutIcon = new LinearLayout(context);
            LinearLayout.LayoutParams paramsIcon = new LinearLayout.LayoutParams(layoutIconWidth, layoutIconHeight);
            paramsIcon.setMargins(margen_left, margen_top, margin_right, margen_bottom);
            layoutIcon.setLayoutParams(paramsIcon);
            layoutIcon.setGravity(Gravity.CENTER_VERTICAL);
            layoutIcon.setOrientation(LinearLayout.HORIZONTAL);
            layoutParent.addView(layoutIcon);

            CacheImageView imageIcon = new CacheImageView(context);
            imageIcon.setLayoutParams(new LinearLayout.LayoutParams(layoutIconWidth, layoutIconHeight));
            layoutIcon.addView(imageIcon);
            // The icon image fills the inner layout, and the template image is drawn at the icon
            // size.
            Funciones_Utilidades.Obtener_Image_Template_Plus(context, imageIcon, 8, idImage, Utils.getTamanioImageDownload(1, context), layoutIconWidth, layoutIconHeight, 0, 1, 3);

        } catch (Exception e) {
        }
        return layoutParent;
    }

    /**
     * Builds the map filter carousel for one group. The group's points are split into pages of
     * seven, shown in a ViewPager at 90% of the height, with a circle page indicator in the bottom
     * 10%. The pager starts on page 0.
     */
    public static View getViewCarrouselFiltroMap(Context context, int width, int height, Clase_Filtro_Hotel_Map filtro_hotel_map) {

        RelativeLayout layout_ppal = new RelativeLayout(context);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        layout_ppal.setLayoutParams(params);

        ViewPager viewpager = new ViewPager(context);
        LinearLayout.LayoutParams params_viewpager = new LinearLayout.LayoutParams(width, (int) (height * 0.90));
        viewpager.setLayoutParams(params_viewpager);
        layout_ppal.addView(viewpager);
        //comienza proceso de paginacion
        // Items are grouped into pages of seven.

        ArrayList<Clase_Filtro_Hotel_Map> Array_Clase_Filtro_Hotel_Map = new ArrayList<Clase_Filtro_Hotel_Map>();
        String nombre_hotel = filtro_hotel_map.getName_Hotel();
        ArrayList<Item_Map> Item_Map_array = filtro_hotel_map.getArray_Item_Map();
        ArrayList<Item_Map> Item_Map_temporal = new ArrayList<Item_Map>();
        int contador = 0;
        for (int i = 0; i < Item_Map_array.size(); i++) {
            Item_Map_temporal.add(Item_Map_array.get(i));
            contador++;
            // A page is closed when it reaches seven items or at the last item. For example 16
            // points give pages of 7, 7 and 2, and 0 points give no pages.
            if (contador == 7 || i == Item_Map_array.size() - 1) {
                Array_Clase_Filtro_Hotel_Map.add(new Clase_Filtro_Hotel_Map(nombre_hotel, Item_Map_temporal));
                // A new list is started after each page, so pages never share an item list.
                Item_Map_temporal = new ArrayList<Item_Map>();
                contador = 0;
            }

        }

        // The adapter gets the pager height, 90% of the carousel, to size its grid.
        ShowCarruselMapFiltro mAdapter = new ShowCarruselMapFiltro(context, Array_Clase_Filtro_Hotel_Map, width, (int) (height * 0.90));
        viewpager.setAdapter(mAdapter);
        viewpager.setCurrentItem(0);

        CirclePageIndicator indicator = new CirclePageIndicator(context);
        RelativeLayout.LayoutParams params_indicator = new RelativeLayout.LayoutParams(width, (int) (height * 0.10));
        params_indicator.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params_indicator.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicator.setLayoutParams(params_indicator);
        indicator.setViewPager(viewpager);
        // The indicator colours come from template keys: the selected fill and the unselected
        // stroke.
        indicator.setFillColor(Funciones_Utilidades.ObtenerColorForKey(context, "FRONTPAGE_SLIDER_INDICATOR_SELECTED_COLOR"));
        indicator.setStrokeColor(Funciones_Utilidades.ObtenerColorForKey(context, "SLIDER_INDICATOR_NOTSELECTED_COLOR"));
        indicator.setCurrentItem(0);
        layout_ppal.addView(indicator);
        return layout_ppal;
    }

    /**
     * Pager of tickets, one page per TicketItem. Each page holds the QR ticket view from
     * ViewsTicketing with the shared locator, category and label strings, plus its position and
     * the total count. Every instantiateItem call also calls
     * FragmentMyTicketsMainDetail.cierraProgrees.
     */
    public static class ShowCarruselTicketsHorizontal extends PagerAdapter {
        private Context context;
        private LayoutInflater inflater;
        private int tam_tickets, config;
        private ArrayList<TicketItem> ArrayList_TicketItem_Temp;
        private String locator, position, categoryId, categoryName, str_valid_since, str_valid_until, str_locator, str_conditions;

        public ShowCarruselTicketsHorizontal(Context context, ArrayList<TicketItem> ArrayList_TicketItem, String googleId, String locator, String position,
                                             String categoryId, String categoryName, String str_valid_since, String str_valid_until, String str_locator, String str_conditions) {
            this.context = context;
            this.ArrayList_TicketItem_Temp = ArrayList_TicketItem;
            tam_tickets = ArrayList_TicketItem.size();
            this.locator = locator;
            this.position = position;
            this.categoryId = categoryId;
            this.categoryName = categoryName;
            this.str_valid_since = str_valid_since;
            this.str_valid_until = str_valid_until;
            this.str_locator = str_locator;
            this.str_conditions = str_conditions;
        }

        @Override
        public int getCount() {
            return ArrayList_TicketItem_Temp.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position_) {
            int anchoDevice = Utils.getWidthDevice(context);
            int altoDevice = Utils.getHeightDevice(context);
            RelativeLayout layout = new RelativeLayout(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(anchoDevice,
                    altoDevice);
            layout.setLayoutParams(params);


            LinearLayout linearLayout = new LinearLayout(context);
            LinearLayout.LayoutParams paramsLinear = new LinearLayout.LayoutParams(anchoDevice, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setLayoutParams(paramsLinear);

            layout.addView(linearLayout);

            TicketItem ticket = ArrayList_TicketItem_Temp.get(position_);
            String total = String.valueOf(ArrayList_TicketItem_Temp.size());
            String temp_cond = ticket.getLegalConditionTicket();
            // The ticket's legal condition text is extended with category conditions before being
            // passed to the QR view.
            temp_cond = FuncionesTicketing.getTicketLegalConditionsCategoriasExtend(context,temp_cond);
            // The total ticket count is passed as a string, so the view can show this ticket's
            // position out of the total.
            View linearImages = ViewsTicketing.getViewItemQR(categoryId, null, categoryName, ticket.getPrice(),
                    ticket.getTicketId(), ticket.getQrCode(), ticket.getValidFrom(), ticket.getValidTo(),
                    ticket.getTicketType(), position_, locator, total, true, str_valid_since,
                    str_valid_until, str_locator, context, str_conditions, temp_cond);

            linearLayout.addView(linearImages);

            ((ViewPager) container).addView(layout);
            Logger.debugSR1_Full("testin app", "tickets " + tam_tickets + " " + position_);
            FragmentMyTicketsMainDetail.cierraProgrees();
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            ((ViewPager) container).removeView((RelativeLayout) object);
        }
    }

    /**
     * Grid adapter for map points. Each cell is a TextView with the point's title in the POI
     * filter font. Template 7 also applies setTextParques and a single line with an end ellipsis.
     */
    public static class FiltroMapGridAdapter extends BaseAdapter {
        LayoutInflater inflater;
        private ArrayList<Item_Map> Item_Map_array;
        private Context context;
        private int width, height, margen_left, margen_top, margen_right, margen_botton, idTemplate;

        public FiltroMapGridAdapter(Context context, ArrayList<Item_Map> Item_Map_array, int width, int height, int margen_left,
                                    int margen_top, int margen_right, int margen_botton, int idTemplate)
        {
            this.context = context;
            this.Item_Map_array = Item_Map_array;
            this.width = width;
            this.height = height;
            this.margen_left = margen_left;
            this.margen_top = margen_top;
            this.margen_right = margen_right;
            this.margen_botton = margen_botton;
            this.idTemplate = idTemplate;
        }

        public int getCount() {
            return Item_Map_array.size();
        }

        public Object getItem(int position) {
            // getItem returns the point's item id, and getItemId is always 0.
            return Item_Map_array.get(position).getid_Item();
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View view, ViewGroup parent) {
            final ViewHolder holder;
            View vi = view;
            // The TextView itself is the cell, so the holder only keeps a reference to it for
            // recycling.
            if (view == null) {
                holder = new ViewHolder();
                holder.TextView_Titulo = new TextView(context);
                holder.TextView_Titulo.setLayoutParams(new GridView.LayoutParams(width, height));
                holder.TextView_Titulo.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                vi = holder.TextView_Titulo;
                vi.setTag(holder);
            } else {
                holder = (ViewHolder) vi.getTag();
            }
            String texto = Item_Map_array.get(position).gettitulo();
            Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, "TEXT_POI_FILTER_MAP_FONT", holder.TextView_Titulo,
                    4,
                    Gravity.TOP | Gravity.LEFT,
                    0, 0, 0, 0);

            // Template 7 reformats the title after the font has been applied, and then forces a
            // single line.
            if (7 == idTemplate)
                UtilsTextView.setTextParques( holder.TextView_Titulo, texto, false, context, false);
            if (7 == idTemplate) {
                holder.TextView_Titulo.setSingleLine();
                holder.TextView_Titulo.setEllipsize(TextUtils.TruncateAt.END);
            }
            return vi;
        }

        static class ViewHolder {
            TextView TextView_Titulo;
        }

    }

    /**
     * Pager for one map filter group. Each page holds a two-column grid of up to seven point
     * titles, as built by getViewCarrouselFiltroMap. Tapping a point shows only that point on the
     * map.
     */
    public static class ShowCarruselMapFiltro extends PagerAdapter {
        private Context context;
        private LayoutInflater inflater;
        private ArrayList<Clase_Filtro_Hotel_Map> ArrayList_Clase_Filtro_Hotel_Map;
        private int config, ancho, alto;

        public ShowCarruselMapFiltro(Context context, ArrayList<Clase_Filtro_Hotel_Map> filtros_hotel_map, int ancho, int alto) {
            this.context = context;
            this.ArrayList_Clase_Filtro_Hotel_Map = filtros_hotel_map;
            this.ancho = ancho;
            this.alto = alto;
        }

        @Override
        public int getCount() {
            return ArrayList_Clase_Filtro_Hotel_Map.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position_) {
            int ancho_paginador = ancho;
            int alto_paginador = alto;
            int margen = (int) (ancho_paginador * 0.02);
            // The grid area leaves room on the right. With ancho 1000 and alto 270: margin 20,
            // grid width 1000 - (180 + 20) = 800, grid height 270 - 40 = 230.
            int ancho_layout = ancho_paginador - ((int) (ancho_paginador * 0.18) + margen);
            int alto_layout = alto_paginador - (margen * 2);

            RelativeLayout relativelayou = new RelativeLayout(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ancho, alto);
            relativelayou.setLayoutParams(params);
            relativelayou.setGravity(Gravity.RIGHT | Gravity.BOTTOM);

            LinearLayout linear = new LinearLayout(context);
            LinearLayout.LayoutParams params_linear = new LinearLayout.LayoutParams(ancho_layout + margen, alto_layout + margen);
            linear.setLayoutParams(params_linear);
            relativelayou.addView(linear);

            GridView grid_Temp = new GridView(MenuManager.getMe());

            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ancho_layout, alto_layout);
            grid_Temp.setMinimumHeight(alto_layout);
            // relativelayou already holds this params object, so these margins still apply to the
            // page.
            params.setMargins(0, margen, margen, 0);
            grid_Temp.setLayoutParams(params2);
            grid_Temp.setNumColumns(2);
            grid_Temp.setFadingEdgeLength(0);
            int espacio_Vertical = (int) (ancho_layout * 0.03);
            int espacio_horizontal = (int) (alto_layout * 0.04);
            // Two columns split the width less half the spacing: with 800 px and 24 px spacing,
            // 400 - 12 = 388 px per cell.
            int width_Item = (ancho_layout / 2) - (espacio_Vertical / 2);
            // Four rows fit the grid height: with 230 px and 9 px spacing, (230 - 27) / 4 = 50 px
            // per cell. Four rows of two hold the seven items per page.
            int height_Item = (alto_layout -(espacio_horizontal*3))/4;
            int idTemplate =
            TemplateType.getTemplateEstablishment();

            grid_Temp.setColumnWidth(width_Item);
            grid_Temp.setVerticalSpacing(espacio_horizontal);
            grid_Temp.setHorizontalSpacing(espacio_Vertical);
            grid_Temp.setSelector(R.drawable.transparente);
            grid_Temp.setCacheColorHint(Color.TRANSPARENT);
            grid_Temp.setAdapter(new FiltroMapGridAdapter(MenuManager.getMe(), ArrayList_Clase_Filtro_Hotel_Map.get(position_).getArray_Item_Map(), width_Item, height_Item, 0, 0, 0, 0, idTemplate));
            linear.addView(grid_Temp);

            // A tap replaces FragmentMapView's item list with a one-item list holding the tapped
            // point, then reloads the map markers.
            grid_Temp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    try {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            public void run() {
                                FragmentMapView.map.clear();
                                ArrayList<Item_Map> tot_hab_seleccion = new ArrayList<Item_Map>();
                                tot_hab_seleccion.add(ArrayList_Clase_Filtro_Hotel_Map.get(position_).getArray_Item_Map().get(position));
                                FragmentMapView.Obtener_Todos_Item_Map=tot_hab_seleccion;
                                FragmentMapView.CargarPuntosMapa(-1,2,0);
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            });

            ((ViewPager) container).addView(relativelayou);

            return relativelayou;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            ((ViewPager) container).removeView((RelativeLayout) object);
        }
    }

    /**
     * Grid adapter for picture ids, in square cells of tamanio with padding. Each image is
     * requested at the API's "original" width and height.
     */
    public static class CustomGridAdapterFunPictures extends BaseAdapter {
        LayoutInflater inflater;
        private ArrayList<Integer> ArrayList_Item_Gallery_adapter;
        private Context context;
        private int tamanio, padding;

        public CustomGridAdapterFunPictures(Context ctx, ArrayList<Integer> Cameras, int tamanio, int padding) {
            this.context = ctx;
            this.ArrayList_Item_Gallery_adapter = Cameras;
            this.tamanio = tamanio;
            this.padding = padding;
        }

        public int getCount() {
            return ArrayList_Item_Gallery_adapter.size();
        }

        public Object getItem(int position) {
            return ArrayList_Item_Gallery_adapter.get(position);
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View view, ViewGroup parent) {
            final ViewHolder holder;
            View vi = view;
            if (view == null) {
                holder = new ViewHolder();
                holder.layout = new LinearLayout(context);
                holder.imagen_item = new CacheImageView(context);
                holder.layout.setLayoutParams(new GridView.LayoutParams(tamanio, tamanio));
                holder.layout.setPadding(padding, padding, padding, padding);
                holder.layout.addView(holder.imagen_item);
                vi = holder.layout;
                vi.setTag(holder);
            } else {
                holder = (ViewHolder) vi.getTag();
            }

            int ancho_template = CacheUtils.obtieneAnchoImageApi("original");
            int alto_template = CacheUtils.obtieneAltoImageApi("original");

            holder.imagen_item.setImageById(context, String.valueOf(ArrayList_Item_Gallery_adapter.get(position)), Utils.getTamanoMedianoImage(context), ancho_template, alto_template, 0, true, 8, 2, 0, 0, 0);

            return vi;
        }

        static class ViewHolder {
            LinearLayout layout;
            CacheImageView imagen_item;
        }

    }

    /**
     * Pager whose pages each show one template image, using the id string at that position as the
     * template key, sized ancho x alto.
     */
    public static class FunPicturesTemplateAdapter extends PagerAdapter {

        private Context context;
        private LayoutInflater inflater;
        private ArrayList<String> image_id;
        private int config, ancho, alto;

        public FunPicturesTemplateAdapter(Context context, ArrayList<String> image_id, int config, int ancho, int alto) {
            this.context = context;
            this.image_id = image_id;
            this.config = config;
            this.ancho = ancho;
            this.alto = alto;
        }

        @Override
        public int getCount() {
            return image_id.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((RelativeLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            RelativeLayout linearLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ancho,
                    alto);
            linearLayout.setLayoutParams(params);

            CacheImageView image_background = new CacheImageView(context);
            RelativeLayout.LayoutParams params_image = new RelativeLayout.LayoutParams(ancho, alto);
            params_image.addRule(RelativeLayout.CENTER_IN_PARENT);
            image_background.setLayoutParams(params_image);

            Funciones_Utilidades.Obtener_Image_Template_Plus(context, image_background, 8, String.valueOf(image_id.get(position)), Utils.getTamanioImageDownload(1, context), ancho, alto, 0, 0, 3);

            linearLayout.addView(image_background);


            ((ViewPager) container).addView(linearLayout);
            return linearLayout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            ((ViewPager) container).removeView((RelativeLayout) object);
        }
    }

    /**
     * Pager with one page per speaker. Each page starts a task that builds a scroll view: a
     * blurred header image, an optional thumbnail overlay, name, position, company text or sponsor
     * logo, biography and the speaker's activity rows. Layout_Principal, progressBar and
     * id_progressbar are overwritten by every instantiateItem call.
     */
    public static class FragmentAdapterSpeakersDetail extends PagerAdapter {
        private Context context;
        private LayoutInflater inflater;
        private int ancho, alto, speaker_position, id_progressbar, event_id;
        ProgressBar progressBar;
        LinearLayout Layout_Principal;
        private ArrayList<String> image_id;
        ArrayList<ModuloEventSpeakerDetailAdapter> ArrayList_EventCompany;
        private ArrayList<EventCompany> arr_companies;
        private Event event;
        private ArrayList<EventActivity> arr_activities;
        private ArrayList<EventActivityCalendar> arr_activities_calendar;

        public FragmentAdapterSpeakersDetail(Context context, int ancho, int alto, ArrayList<ModuloEventSpeakerDetailAdapter> ArrayList_EventCompany
                , int event_id, ArrayList<EventActivityCalendar> arr_activities_calendar, Event event, ArrayList<EventActivity> arr_activities) {
            this.context = context;
            this.ancho = ancho;
            this.alto = alto;
            this.ArrayList_EventCompany = ArrayList_EventCompany;
            this.event_id = event_id;
            this.event = event;
            // event must be non-null. Its companies are read once here and used to find each
            // speaker's sponsor.
            arr_companies = this.event.getCompanies();
            this.arr_activities_calendar = arr_activities_calendar;
            this.arr_activities = arr_activities;
        }

        public CharSequence getPageTitle(int position) {
            return ArrayList_EventCompany.get(position).getName_tipo();
        }

        @Override
        public int getCount() {
            return ArrayList_EventCompany.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages here are LinearLayouts, so the cast differs from the other adapters in this
            // class.
            return view == ((LinearLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            Layout_Principal = new LinearLayout(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ancho, alto);
            Layout_Principal.setLayoutParams(params);
            Layout_Principal.setGravity(Gravity.CENTER);
            Layout_Principal.setOrientation(LinearLayout.VERTICAL);

            progressBar = new ProgressBar(context);
            RelativeLayout.LayoutParams params_progressbar = new RelativeLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.15), (int) (Utils.getWidthDevice(context) * 0.15));
            params_progressbar.addRule(RelativeLayout.CENTER_IN_PARENT);
            progressBar.setLayoutParams(params_progressbar);
            progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.white_progress));
            id_progressbar = Utils.getNumberId();
            progressBar.setId(id_progressbar);

            ModuloEventSpeakerDetailAdapter modulo = ArrayList_EventCompany.get(position);
            String str_name = String.valueOf(modulo.getName_tipo());
            String str_category = String.valueOf(modulo.gettipo());

            ClaseEventSpeakerDetailAdapter clase = new ClaseEventSpeakerDetailAdapter(Layout_Principal, context, str_name, str_category, modulo);
            // The page content is loaded in the background.
            CargandoInfoContenedor cont = new CargandoInfoContenedor(event_id, ++speaker_position);
            cont.execute(clase);

            ((ViewPager) container).addView(Layout_Principal);
            return Layout_Principal;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            ((ViewPager) container).removeView((LinearLayout) object);
        }

	    public class CargandoInfoContenedor extends AsyncTask<ClaseEventSpeakerDetailAdapter, Void, LinearLayout> {
	    	ProgressBar mDialog;
	    	private int speaker_position;
	    	private int event_id=0;
	        @Override
	        protected void onPreExecute() {

	        }

	        String identificador="",id_imagen="";
	        ArrayList<View> ArrayListVistas=new ArrayList<View>();
	        public CargandoInfoContenedor(int _event_id,int _speaker_position) {
	        	event_id=_event_id;
	        	speaker_position=_speaker_position;
	        }
	        @Override
	        protected void onPostExecute(final LinearLayout layout) {
	        	// The progress bar is looked up by the adapter's current id, which belongs to the
	        	// latest page built.
	        	ProgressBar bar = (ProgressBar)((Activity)context).findViewById(id_progressbar);
	    		try{
	    			Layout_Principal.removeView(bar);
	    		}catch(Exception e){
	    			e.printStackTrace();
	    		}	
	    		

	    		((Activity) context).runOnUiThread(new Runnable() {
		            public void run() {
		        		  for(int indice = 0; indice < ArrayListVistas.size();indice++){
		        			  layout.addView(ArrayListVistas.get(indice));
		        		  }
		            }
		        });
	        }
	      	        
	        
	        @Override
	        protected LinearLayout doInBackground(ClaseEventSpeakerDetailAdapter... arg) {
	        	// Side margins come from the events pill margin. Top and bottom spacing use the
	        	// template margin.
	        	int tamanio_margendetails_template_lados=Utils.getTamanioMargenLateralPastillasEvents(context);
	        	int mitad_pantalla=(int)(Utils.getWidthDevice(context)*0.5);
	        	int tamanio_details_template=Utils.getTamanioMargenTemplatePorcent(context);	
	        	int tamanio_margen_template=Utils.getTamanioMargenTemplate(context);
				EventSpeaker speaker=arg[0].getModuloResortCreditAdapter().getItem();
				ScrollView scroll=new ScrollView(context);
				scroll.setLayoutParams(new LinearLayout.LayoutParams(ancho, alto));
				LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
				LinearLayout layout=new LinearLayout(context);
				
				layout.setOrientation(LinearLayout.VERTICAL);
				layout.setLayoutParams(lp);
				
				
				Funciones_Utilidades.Obtener_Image_Template(context, layout, 2, "MAIN_BACKGROUND_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context),Utils.getHeightDevice(context), 0, 0);
				
				int tamanio_lados=Utils.getWidthDevice(context);
				int alto_tamanio=(int)(Utils.getHeightDevice(context)*0.10);
				
				RelativeLayout.LayoutParams lp_icono=new RelativeLayout.LayoutParams(alto_tamanio,alto_tamanio);
				RelativeLayout.LayoutParams lp_icono_back=new RelativeLayout.LayoutParams((int)(Utils.getHeightDevice(context)*0.8),(int)(Utils.getHeightDevice(context)*0.2));
				
				// The sponsor is found by the speaker's company id among the event's companies. It
				// can be null.
				final EventCompany ev_sponsor=FuncionesEvents.getEventCompanyById(context, arr_companies, speaker.getCompanyId());
				int ancho_imagen_sponsor=(int)(Utils.getWidthDevice(context)*0.6);
				int alto_imagen_sponsor=(int)(Utils.getWidthDevice(context)*0.15);
				int margen_laterales_sponsor=Utils.getWidthDevice(context);
				int id_video=-1;
				// The first speaker image id is also the id shown in the small overlay view. -1
				// means no images.
				if(speaker.getimages()!=null && speaker.getimages().size()>0){
					id_video=speaker.getimages().get(0);
				}
				
				RelativeLayout relative=new RelativeLayout(context);
				RelativeLayout.LayoutParams lp_relative=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(context)*0.4));
				relative.setLayoutParams(lp_relative);
				layout.addView(relative);

				
				
				final CacheImageView ImageView_Principal_Destacada=new CacheImageView(context);
				RelativeLayout.LayoutParams lp_imagen_destacada=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,(int)(Utils.getHeightDevice(context)*0.3));
				ImageView_Principal_Destacada.setLayoutParams(lp_imagen_destacada);
				relative.addView(ImageView_Principal_Destacada);
				
				// The blurred header is loaded after the view's first layout, and the listener
				// removes itself so it runs once.
				ImageView_Principal_Destacada.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					
				  @Override
				  public void onGlobalLayout() {
				      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				    	  ImageView_Principal_Destacada.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				      } else {
				    	  ImageView_Principal_Destacada.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				      }
				      if(speaker.getimages()!=null && speaker.getimages().size()>0){
							ImageView_Principal_Destacada.setImageById_Mode_Blur(context, String.valueOf(speaker.getimages().get(0)),"original",Utils.getWidthDevice(context),(int)(Utils.getHeightDevice(context)*0.3),0,true,6,2,0,0,0,false,true);
						}else{
							UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, context, 8, 2, 3, "");
						}
				  }
				});
				

				
				// With an image, a full-size overlay and a 39% tall view are added over the
				// header. The overlay holds a cropped colour icon, and the view holds the image id
				// at 20% height.
				if(id_video!=-1){
					RelativeLayout relative_transparente=new RelativeLayout(context);
					RelativeLayout.LayoutParams lp_transparente=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					relative_transparente.setLayoutParams(lp_transparente);
					relative_transparente.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					relative.addView(relative_transparente);

					int tamanio_altura_transparente=(int)(Utils.getHeightDevice(context)*0.39);
					RelativeLayout relative_view=new RelativeLayout(context);
					RelativeLayout.LayoutParams lp_view=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, tamanio_altura_transparente);
					relative_view.setLayoutParams(lp_view);
					relative_view.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					relative.addView(relative_view);
					

					int alto_imagen=(int)(Utils.getHeightDevice(context)*0.2);
					int tamanio_imagen_video=(int)(Utils.getHeightDevice(context)*0.22);
					CacheImageView icono=new CacheImageView(context);
					RelativeLayout.LayoutParams lp_icono_video=new RelativeLayout.LayoutParams(tamanio_imagen_video,tamanio_imagen_video);
					icono.setLayoutParams(lp_icono_video);
					UtilsElementInterfaces.pintaColorCropFoto(icono, tamanio_imagen_video);
					relative_transparente.addView(icono);
					relative_view.addView(Utils_componets_View.getView_Key_MargenFull(4, context, alto_imagen, alto_imagen,String.valueOf(id_video), 35, 0, 0, 0, 0, Gravity.CENTER));
				}
				

				// Name and position lines are added only when their text passes checkStr.
				if(Utils.checkStr(speaker.getName())){
					View speaker_name=FuncionesEvents.getText_Align(context,"SPEAKER_FORM_NAME_SPEAKERV2_FONT", speaker.getName(), Gravity.CENTER,tamanio_margendetails_template_lados,tamanio_margen_template,tamanio_margendetails_template_lados,0);
					layout.addView(speaker_name);
				}

				if(Utils.checkStr(speaker.getPosition())){			
			    	View speaker_position=FuncionesEvents.getText_Align(context,"SPEAKER_FORM_POSITION_SPEAKERV2_FONT", speaker.getPosition(), Gravity.CENTER,tamanio_margendetails_template_lados,tamanio_margen_template/2,tamanio_margendetails_template_lados,tamanio_margen_template);
					layout.addView(speaker_position);
				}
				
				try {
					// The company name is shown as text only when there is no sponsor logo, that
					// is no sponsor or a logo id of -1 or 0.
					if((ev_sponsor==null || ev_sponsor.getLogotype()==-1 || ev_sponsor.getLogotype()==0) && Utils.checkStr(speaker.getCompanyName())){
						View speaker_company=FuncionesEvents.getText_Align(context,"SPEAKER_FORM_COMPANY_SPEAKERV2_FONT", speaker.getCompanyName(), Gravity.CENTER,tamanio_margendetails_template_lados,0,tamanio_margendetails_template_lados,tamanio_margen_template*2);
						layout.addView(speaker_company);
					}
				} catch (Exception e) {

				}
				

				
				if(ev_sponsor!=null){
					final int idsponsor=ev_sponsor.getId();
					// A sponsor with a logo gets a centred logo image, loaded after layout. It is
					// clickable unless the sponsor id is -1, and opens navigation entry 95 with
					// the event and sponsor ids.
					if(ev_sponsor.getLogotype()!=-1 && ev_sponsor.getLogotype()!=0){
						margen_laterales_sponsor=(int)(Utils.getWidthDevice(context)*0.03);
					      LinearLayout view_Margen = (LinearLayout) Utils_componets_View.getView_Margen(0, context, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, margen_laterales_sponsor, 0, margen_laterales_sponsor);
					      view_Margen.setGravity(Gravity.CENTER);
					      layout.addView(view_Margen);
					      final CacheImageView ImageView_Logo=new CacheImageView(context);
					      ImageView_Logo.setLayoutParams(new LinearLayout.LayoutParams(ancho_imagen_sponsor, alto_imagen_sponsor));
					      view_Margen.addView(ImageView_Logo);
					      
					      
					      ImageView_Logo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
							
						  @Override
						  public void onGlobalLayout() {
						      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
						    	  ImageView_Logo.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						      } else {
						    	  ImageView_Logo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						      }
						          ImageView_Logo.setImageByIdNoResize(context,String.valueOf(ev_sponsor.getLogotype()), Utils.getTamanioImageDownload(3,context), ancho_imagen_sponsor, alto_imagen_sponsor, 0, true, 3, 1, 0, 0, 0);
							      
						  }
						});
					      
					      if(idsponsor!=-1){
					    	  ImageView_Logo.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {

										TreeMap<String, String> items_identificadores=new TreeMap<String, String>();
										items_identificadores.put("idevent", String.valueOf(event.getid()));
										items_identificadores.put("idsponsor", String.valueOf(idsponsor));
										Almacen_Navegacion.Aniadir_Elemento(new Navegacion(95,0,items_identificadores));
										ManagerInterno.show(95,MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(95));
										
									}
								});
					      }
						}
				}
				
				if(Utils.checkStr(speaker.getBiography())){	
					layout.addView(Views_Activities_Details.getLineSeparation(context,1));
					View speaker_description=FuncionesEvents.getText_Align(context,"SPEAKER_FORM_DESCRIPTION_SPEAKER_FONT", speaker.getBiography(), Gravity.LEFT,tamanio_margen_template*2,tamanio_margen_template,tamanio_margen_template*2,tamanio_margen_template);
					layout.addView(speaker_description);
				}
				
				
				ArrayList<EventActivity> arr_activities_speaker=new ArrayList<EventActivity>();
				// The speaker's activities are found by speaker id, then expanded into calendar
				// entries. These results replace the adapter's arr_activities_calendar field.
				arr_activities_speaker=FuncionesEvents.getEventActivitiesBySpeaker(context, arr_activities, speaker.getId());
				arr_activities_calendar=FuncionesEvents.getEventCalendarItemsTodos(context, arr_activities_speaker);
				if(arr_activities_calendar!=null && arr_activities_calendar.size()>0){

					int tamanio_margen_iconos=(int)(Utils.getWidthDevice(context)*0.05);
			        int tamanio_date=(int)(Utils.getWidthDevice(context)*0.08);
					layout.addView(Views_Activities_Details.getLineSeparation(context,1));
					LinearLayout view_Layout = (LinearLayout) Utils_componets_View.getView(8, context,LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,Gravity.LEFT | Gravity.CENTER_VERTICAL);
				      view_Layout.setMinimumHeight((int)(Utils.getHeightDevice(context)*0.1));
				      layout.addView(view_Layout);
				      CacheImageView layout_activities_calendar_icono=(CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context, tamanio_date, (int)(Utils.getHeightDevice(context)*0.1) ,"DATE_ICON_MY_CONGRESSES_IMAGE", 10,  tamanio_margen_iconos, 0, tamanio_margen_iconos, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL);
				      layout_activities_calendar_icono.setAdjustViewBounds(true);
				      view_Layout.addView(layout_activities_calendar_icono);
				      TextView title = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,Funciones_Utilidades.Obtener_String_Key(context, "MY_CONGRESSES_ACTIVITIES"), LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT, null,-1, 0, 0, 0, 0, Gravity.BOTTOM | Gravity.LEFT,"TEXT_ACTIVITIES_MY_CONGRESSES_FONT",Gravity.BOTTOM | Gravity.LEFT,1,true);
					      view_Layout.addView(title);

				        JSONArray arr_ids=new JSONArray();
				       
						// All calendar ids are gathered first, so each row can pass the full list
						// to the activity detail.
						for(int indice=0;indice<arr_activities_calendar.size();indice++){
							arr_ids.put(arr_activities_calendar.get(indice).getid());
						}
						
						
						LinearLayout layout_activities_calendar=new LinearLayout(context);
						LinearLayout.LayoutParams lp_layout_view=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
						layout_activities_calendar.setOrientation(LinearLayout.VERTICAL);
						lp_layout_view.setMargins(tamanio_margen_template*2,tamanio_margen_template,tamanio_margen_template*2,tamanio_margen_template);
						layout_activities_calendar.setGravity(Gravity.CENTER_HORIZONTAL);
						layout_activities_calendar.setLayoutParams(lp_layout_view);
						layout.addView(layout_activities_calendar);
			        
				      
						for(int indice=0;indice<arr_activities_calendar.size();indice++){
							// One row per calendar entry, in list order, each linking to the event
							// by event_id.
							layout_activities_calendar.addView(FuncionesEvents.ObtenerFilaActivityCalendar(arr_activities_calendar.get(indice), context, event_id,true,arr_ids,null));
						}

				}
				
				

			   
				scroll.addView(layout);
				
				// The built scroll view is kept for onPostExecute, which appends it on the UI
				// thread.
				ArrayListVistas.add(scroll);
				return arg[0].getLayout();
	            
			}
	    }
	    
	}
	
	/**
	 * Pager with one page per activity occurrence of a day. Each page looks up the EventActivity
	 * whose id matches the occurrence's activity, first at the same index, then by scanning the
	 * list. If found, a task builds the detail: name, date and time with a join button, a location
	 * row that opens the map when a place or coordinates exist, info icons, description and
	 * speakers. A page whose activity is not found is returned without being added to the
	 * ViewPager.
	 */
	public static class FragmentAdapterEventActividadesDetail extends PagerAdapter {
		private EventActivity eventactivity;
		private LayoutInflater inflater;
		private int id_progressbar;
		private Context context;
		private int ancho,alto;
        ArrayList<EventActivity> arr_activities;
        RelativeLayout Fondo;
        ArrayList<ModuloEventActividadesCalendarDetailAdapter> ArrayList_EventCompany;
        EventActivity eventActivity;
        private int event_id;
        private Event event;
        private boolean speaker_pulsable;
        private ArrayList<String> image_id;
        private ArrayList<EventSpeaker> arr_speakers;
        ProgressBar progressBar;
        private NetworkInterface net;
	    public FragmentAdapterEventActividadesDetail(Context _context,int _ancho,int _alto, ArrayList<ModuloEventActividadesCalendarDetailAdapter> _ArrayList_EventCompany,int _event_id,EventActivity _eventactivity,boolean _speaker_pulsable,ArrayList<EventActivity> _arr_activities,NetworkInterface _net) {
	        this.context = _context;
	        ancho=_ancho;
	        alto=_alto;
	        ArrayList_EventCompany = _ArrayList_EventCompany;
	        event_id = _event_id;
	        this.speaker_pulsable=_speaker_pulsable;    
	        // The event is found in the synced user data by event_id and must exist, since its
	        // speakers are read on the next line.
	        event=FuncionesUserSync.getEventById(context, MenuManager.user_sync_data, String.valueOf(event_id));
	        arr_speakers=event.getSpeakers();
	        eventactivity=_eventactivity;  
	        arr_activities=_arr_activities;
	        // The shared eventactivity field starts null. Each task sets it from its occurrence's
	        // activity id in doInBackground.
	        eventactivity=null;
	        net=_net;
	        
	    }
	  
	    @Override
	    public boolean isViewFromObject(View view, Object object) {
	    	// Pages are RelativeLayouts, matching what instantiateItem returns.
	    	return view == (RelativeLayout) object;
	    }
	    @Override
	    public CharSequence getPageTitle(int position) {
			return ArrayList_EventCompany.get(position).getName_tipo();
	    }

		@Override
		public int getCount() {
			return ArrayList_EventCompany.size();
		}
        //variables globales



        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            RelativeLayout ContenedorGeneral = new RelativeLayout(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ancho, alto);
            ContenedorGeneral.setLayoutParams(layoutParams);

            //------------------------------------------------------------------------
            ScrollView Scroll = new ScrollView(context);
            FrameLayout.LayoutParams lp_scroll = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            Scroll.setLayoutParams(lp_scroll);
            Scroll.setVerticalScrollBarEnabled(false);
            ContenedorGeneral.addView(Scroll);
            //------------------------------------------------------------------------

            LinearLayout contenedor_horizontal = new LinearLayout(context);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), LinearLayout.LayoutParams.MATCH_PARENT);
            contenedor_horizontal.setLayoutParams(param);
            contenedor_horizontal.setGravity(Gravity.CENTER);
            contenedor_horizontal.setOrientation(LinearLayout.VERTICAL);
            //-----------------------------------------------------------------------
            Fondo= new RelativeLayout(context);
            // Fondo is device-wide and holds the content container. The progress bar created below
            // is not added to it in this method.
            LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), ViewGroup.LayoutParams.MATCH_PARENT);
            Fondo.setLayoutParams(params5);
            //-----------------------------------------------------------------------
            progressBar = new ProgressBar(context);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.15),(int)(Utils.getWidthDevice(context)*0.15));
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            progressBar.setLayoutParams(params);
            progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.white_progress));
            id_progressbar = Utils.getNumberId();
            progressBar.setId(id_progressbar);

            final ModuloEventActividadesCalendarDetailAdapter modulo = ArrayList_EventCompany.get(position);

            String iden = String.valueOf(ArrayList_EventCompany.get(position).getName_tipo());
            String tipo = String.valueOf(ArrayList_EventCompany.get(position).gettipo());

            Fondo.addView(contenedor_horizontal);//este es el contenedor principal de la aplicacion...
            Scroll.addView(Fondo);

            ArrayList_EventCompany.get(position).getItem().getid();
            int actividadId = ArrayList_EventCompany.get(position).getItem().getactivity();

            boolean encontrado = false;
            eventActivity = null;
            try {
                // Fast path: the activity at the same index as the page is checked first, since
                // the lists are usually in the same order.
                eventActivity = arr_activities.get(position);

                if (actividadId==eventActivity.getid()){
                    encontrado=true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // If no id matches, eventActivity is set to null.
            if (!encontrado){
                for (int i= 0; i< arr_activities.size();i++){
                    try {
                        eventActivity = arr_activities.get(i);

                        if (actividadId==eventActivity.getid()){
                            encontrado=true;
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!encontrado){
                    eventActivity = null;
                }
            }

            if (eventActivity!=null) {
                int module_id = eventActivity.getModuloPlace();
                // A place module of -1 or 0 is replaced with the module found from the place item
                // id.
                if (module_id == -1 || module_id == 0) {
                    module_id = Funciones_Utilidades.Obtener_ModuloFromItem(context, eventActivity.getplace());
                }

                String moduloTextoNoEncontrado=eventActivity.getNamePlace();

                ClaseEventActividadesCalendarDetailAdapter clase = new ClaseEventActividadesCalendarDetailAdapter(contenedor_horizontal, context, iden, tipo, modulo, eventActivity.getlatitude(), eventActivity.getlongitude(), eventActivity.getplace(), module_id, moduloTextoNoEncontrado);

                // The 1-based position and the total number of occurrences are passed to the task.
                CargandoInfoContenedor datos = new CargandoInfoContenedor(event_id, net, position + 1, (ArrayList_EventCompany.size()));
                datos.execute(clase);
                ((ViewPager) container).addView(ContenedorGeneral);
            }

            return ContenedorGeneral;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((RelativeLayout) object);
        }

        public class CargandoInfoContenedor extends AsyncTask<ClaseEventActividadesCalendarDetailAdapter, Void, LinearLayout> {

            String identificador = "";
            String id_imagen = "";
            ArrayList<View> ArrayListVistas = new ArrayList<View>();
            ProgressBar mDialog;
            private int event_id = 0;
            private NetworkInterface net;
            private int dayActivityPosition;
            private int dayActivitiesSize;

            public CargandoInfoContenedor(int event_id, NetworkInterface net, int dayActivityPosition, int dayActivitiesSize) {
                this.event_id = event_id;
                this.net = net;
                this.dayActivityPosition = dayActivityPosition;
                this.dayActivitiesSize = dayActivitiesSize;
            }


            @Override
            protected void onPostExecute(final LinearLayout contenedor_horizontal) {
                // onPostExecute removes the view found by the adapter's current progress bar id
                // from Fondo, then appends the built detail on the UI thread.
                ProgressBar pr = (ProgressBar) ((Activity) context).findViewById(id_progressbar);
                Fondo.removeView(pr);

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int j = 0; j < ArrayListVistas.size(); j++) {
                            contenedor_horizontal.addView(ArrayListVistas.get(j));
                        }

                    }
                });
            }


        @Override
        protected LinearLayout doInBackground(ClaseEventActividadesCalendarDetailAdapter... items) {
            ScrollView get_Scroll = new ScrollView(context);
            FrameLayout get_FrameLayout = new FrameLayout(context);

            LinearLayout Container_Info = new LinearLayout(context);
            LinearLayout Container_Body = new LinearLayout(context);
            new TextView(context);
            new TextView(context);
            new TextView(context);
            int width_device = Utils.getWidthDevice(context);
            // Sizes come from the device width: margin 5%, row 15%, separator 2.5%, icon 5%,
            // padding 3% and date icon 8%. With 1080 px: 54, 162, 27, 54, 32 and 86.
            int default_margen_Derecho= (int)(Utils.getWidthDevice(context)*.05);
            int height_fila = (int)(Utils.getWidthDevice(context)*.15);
            int height_Separador = (int)(Utils.getWidthDevice(context)*.025);
            Utils.getWidthDevice(context);
            int width_Imagen = (int)(Utils.getWidthDevice(context)*.05);
            int height_default_icon_text = (int)(Utils.getHeightDevice(context)*.1);
            int default_padding_Derecho=(int)(Utils.getWidthDevice(context)*.03);
            int margen_IconFechaBoton = width_Imagen+default_padding_Derecho;
            int width_IconFecha = (int)(Utils.getWidthDevice(context)*.08);
            double width_linear = width_device -(width_Imagen * 3);
            int margen_lateral= width_Imagen;
            int height_linear = (int) (Utils.getHeightDevice(context) * .1);
            // The date and time column is 70% of the linear width minus two paddings and the date
            // icon. With 1080 px: width_linear 1080 - 162 = 918, so 642 - (64 + 86) = 492.
            int width_date_time = (int) (width_linear * .7) - (default_padding_Derecho * 2 + width_IconFecha);
            int height_item_linear = (int)(Utils.getHeightDevice(context)*.1);

            EventActivityCalendar get_obj = items[0].getModuloResortCreditAdapter().getItem();

            try {

                // The shared eventactivity field is set from this occurrence's activity id. If the
                // lookup fails, the field keeps its previous value.
                eventactivity = FuncionesEvents.getEventActivityById(context,arr_activities,get_obj.getactivity() );
            } catch (Exception e) {

            }

            Utils.getWidthDevice(context);

            int margenTemplate2 = Utils.getTamanioMargenTemplatePorcent(context);
            int margenTemplate1 = Utils.getTamanioMargenTemplate(context);



            LinearLayout.LayoutParams params_margen = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params_margen.setMargins(0, 0, 0, 0);
            get_Scroll.setLayoutParams(params_margen);

            get_Scroll.setVerticalScrollBarEnabled(false);

            get_FrameLayout.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            Container_Body.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            Container_Body.setGravity(Gravity.CENTER);


            params_margen = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params_margen.setMargins(0, 0, 0, margenTemplate2);

            Container_Info.setOrientation(LinearLayout.VERTICAL);
            Container_Info.setLayoutParams(params_margen);
            Container_Info.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);


            String nombreActividad = get_obj.getNameActivity();

            TextView text = (TextView) smart.resortuno.views.Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, nombreActividad,
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                    null, -1, 5, 0, 5, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL,
                    "ACTIVITY_LIST_DETAIL_ITEM_NAME_FONT", Gravity.LEFT | Gravity.CENTER_VERTICAL, 2, false);

            params_margen = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The end margin equals the row height, keeping the name clear of the page's right
            // side.
            params_margen.setMarginEnd(height_fila);
            text.setMinimumHeight(height_fila);
            text.setLayoutParams(params_margen);
            Container_Info.addView(text);
            Container_Info.addView(Views_Activities_Details.getLineSeparation(context, 1));


            String fecha = UtilsDates.getLongDateEvents(get_obj.getdate(), false);
            String hora_inicio = UtilsDates.getHourMinutes(get_obj.getstarts());
            String hora_fin = UtilsDates.getHourMinutes(get_obj.getends());
            LinearLayout linearFecha = (LinearLayout) smart.resortuno.views.Utils_componets_View.getView(8, context, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL);
            linearFecha.setMinimumHeight(height_default_icon_text);

            Container_Info.addView(linearFecha);


            // The date icon is 8% of the width, with the icon-plus-padding left margin and the
            // padding as its right margin.
            CacheImageView imggallery = (CacheImageView) smart.resortuno.views.Utils_componets_View.getView_Key_MargenFull(4, context, width_IconFecha, height_default_icon_text, "DATE_ICON_MY_CONGRESSES_IMAGE", 10, margen_IconFechaBoton, 0, default_padding_Derecho, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL);
            imggallery.setAdjustViewBounds(true);
            linearFecha.addView(imggallery);



            LinearLayout lineaAdaptable = (LinearLayout) smart.resortuno.views.Utils_componets_View.getView_MargenAlign(0, context, width_date_time, height_fila, 0, 0, margen_lateral, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL);
            linearFecha.addView(lineaAdaptable);


            try {


                TextView fecahcompleta = (TextView) smart.resortuno.views.Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, fecha,
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.BOTTOM | Gravity.LEFT, "ACTIVITY_LIST_DETAIL_ITEM_DATE_FONT", Gravity.BOTTOM | Gravity.LEFT, 1, true);

                lineaAdaptable.addView(fecahcompleta);

                String hora_str = hora_inicio + " - " + hora_fin;
                TextView horario = (TextView) smart.resortuno.views.Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, hora_str,
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 0, 0, 0, 0, Gravity.TOP | Gravity.LEFT, "ACTIVITY_LIST_DETAIL_ITEM_TIME_FONT", Gravity.TOP | Gravity.LEFT, 1, true);

                lineaAdaptable.addView(horario);
            } catch (Exception error) {
                Logger.debugSR1_Full("Exception", error.getMessage(), "");

            }
            int width_set = (int)(width_linear*.3);
            // The join button is 30% of the linear width (275 px for 1080) and 60% of the item
            // height. eventactivity must be non-null here.
            View linearButon = RecursosGraficos.getButtonJoin(context,width_set,(int)(height_item_linear*.6),margen_lateral,eventactivity,event_id,get_obj);
            linearFecha.addView(linearButon);
            Container_Info.addView(Views_Activities_Details.getLineSeparation(context, 1));

            LinearLayout linearLocation = (LinearLayout) smart.resortuno.views.Utils_componets_View.getView(8, context, width_device, height_fila, Gravity.LEFT | Gravity.CENTER_VERTICAL);

            linearLocation.setMinimumHeight(height_linear);


            Container_Info.addView(linearLocation);

            String iconImagenLocation = "LOCATION_ICON_MY_CONGRESSES_IMAGE";

            CacheImageView imggalleryTwo = (CacheImageView) smart.resortuno.views.Utils_componets_View.getView_Key_MargenFull(4, context, width_IconFecha, height_default_icon_text, iconImagenLocation, 10, margen_IconFechaBoton, 0, 0, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL);
            imggalleryTwo.setAdjustViewBounds(true);
            linearLocation.addView(imggalleryTwo);

            String sttLocation =  Funciones_Utilidades.Obtener_String_Key(context,"LOCATION");
            TextView location = (TextView) smart.resortuno.views.Utils_componets_View.getView_Key_Margen_Font_Limit(2,context,sttLocation,
                    LinearLayout.LayoutParams.WRAP_CONTENT,height_fila,null,-1,0,0,0,0,Gravity.LEFT | Gravity.CENTER_VERTICAL, "ACTIVITY_LIST_DETAIL_ITEM_LOCATION_FONT",Gravity.LEFT | Gravity.CENTER_VERTICAL,1,true);
            // The location label is underlined. It becomes clickable below only when a place or
            // valid coordinates exist.
            Utilidades.Texto_Subrayado(location);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) location.getLayoutParams();
            params.setMargins(default_padding_Derecho, 0, 0,0);
            location.setLayoutParams(params);
            linearLocation.addView(location);
            Container_Info.addView(Views_Activities_Details.getLineSeparation(context, 1));



            try {
                int id_establishment= MenuManager.establishment.getid_Establishment();
                // The establishment id and network interface are passed to the info-icons row. Any
                // failure just leaves the row out.
                View param_text_layout = FuncionesEvents.getViewLayoutIconsInfoEvent(context,event_id,eventactivity,get_obj,margenTemplate1,id_establishment,net);
                Container_Info.addView(param_text_layout);
            } catch (Exception error) { }


            // eventactivity is read without a null check. The separator and description are added
            // only for non-empty descriptions.
            String descripcion = eventactivity.getdescription();
            if(Utils.checkStr(descripcion)){
                try {
                    Container_Info.addView(Views_Activities_Details.getLineSeparation(context, 1));
                }catch (Exception e ){};
                try {

                    View layoutDescription=FuncionesEvents.getText(context,"ACTIVITY_LIST_DETAIL_ITEM_DESCRIPTION_FONT",
                            descripcion,default_margen_Derecho,height_Separador,default_margen_Derecho,margenTemplate1*3);
                    Container_Info.addView(layoutDescription);

                }catch (Exception e ){};
            }


            Logger.debugSR1_Basic("EVENT","actividad mapa: "+items[0].getLatitud()+" "+items[0].getLongitud()+" "+items[0].getTitulo()+" "+items[0].getPlace());
            Logger.debugSR1_Basic("EVENT","actividad mapa: "+items[0].getPlace()+" "+items[0].getModuloPlace());
            final int locationMarker = items[0].getPlace();
            // A place id other than -1 and 0 is resolved to a module item. The label links to it
            // only if the coordinates are not both -1 and not both 0.
            if(locationMarker != -1&&locationMarker!=0){
                final int modulo = items[0].getModuloPlace();
                Modulo_Generico moduloGenerico = Funciones_Utilidades.Obtener_Item_Modulo_Reducido_Congreso(modulo, locationMarker, context, "", "");
                if (moduloGenerico != null && (moduloGenerico.getlatitud() != -1 || moduloGenerico.getlongitud() != -1) && (moduloGenerico.getlongitud() != 0 || moduloGenerico.getlatitud() != 0)) {

                    // The Item_Map captures the place's module, category, coordinates, hotel,
                    // texts, icon and images for the map screen.
                    Item_Map itemmap = new Item_Map(locationMarker, modulo, moduloGenerico.getid_Categoria(), locationMarker, moduloGenerico.getlongitud(), moduloGenerico.getlatitud(), 0, moduloGenerico.getid_hotel(), moduloGenerico.gettitulo(), moduloGenerico.getsubtitulo(), moduloGenerico.getid_icon(), moduloGenerico.getimages(), 0);
                    location.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (itemmap != null) {

                                TreeMap<String, String> parametros = new TreeMap<>();
                                parametros.put("module", String.valueOf(itemmap.getid_modulo()));
                                parametros.put("item", String.valueOf(itemmap.getid_Item()));
                                // Type 2 tells the map to find the marker by module and item,
                                // opening entry 156.
                                parametros.put("tipo", String.valueOf(2));  //el recibe de 'mapview' el 'tipo_busqueda' = tipo
                                parametros.put("name", event.getname());
                                parametros.put("detail", String.valueOf(0));
                                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(156, 0, parametros));
                                smart.resortuno.fragments.ManagerInterno.show(156, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(156));
                            }
                        }
                    });

                }else{
                    Logger.debugSR1_Basic("EVENT","actividad mapa: vacio");
                }

            }else {
                // Without a place, the label links only when neither coordinate is -1 or 0.
                // Otherwise it stays unclickable.
                if(items[0].getLatitud() == -1 || items[0].getLatitud() == 0 || items[0].getLongitud() == -1 || items[0].getLongitud() == 0){

                }else{
                    location.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TreeMap<String,String> parametros = new TreeMap<>();
                            parametros.put("module", String.valueOf(-1));
                            parametros.put("item", String.valueOf(-1));
                            // Type 7 passes raw coordinates in a JSON string with name, lat, lon
                            // and zero level and hotel, opening entry 156.
                            parametros.put("tipo",  String.valueOf(7));  //el recibe de 'mapview' el 'tipo_busqueda' = tipo
                            parametros.put("name", event.getname());
                            parametros.put("detail", String.valueOf(0));
                            JSONObject jsonobject = new JSONObject();

                            try {
                                jsonobject.put("name",  items[0].getModuloResortCreditAdapter().getItem().getNameActivity());
                                jsonobject.put("lat", items[0].getLatitud());
                                jsonobject.put("lon", items[0].getLongitud());
                                jsonobject.put("idlevel", 0);
                                jsonobject.put("idhotel", 0);

                                parametros.put("coordenadas", jsonobject.toString());

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                            Logger.debugSR1_Basic("MAPVIEW","5 RECURSOS");
                            Almacen_Navegacion.Aniadir_Elemento(new Navegacion(156, 0, parametros));
                                            ManagerInterno.show(156, MenuManager.getMeFragmentManager(), 10, 0,String.valueOf(156) );
                        }
                    });

                }
            }





            // The activity's speakers are JSON strings, each with an "id" field.
            ArrayList<String> arrspeakersactivity = eventactivity.getSpeakers();

            Logger.debugSR1_Full("EVENT","arrspeakersactivity: "+(arrspeakersactivity==null ? "null" : String.valueOf(arrspeakersactivity.size())),"");

            if(arrspeakersactivity!=null&&arrspeakersactivity.size()>0){
                try {
                    int width = (int) (Utils.getWidthDevice(context) *.07);
                    View param_img_allTxt = FuncionesEvents.getViewLayoutIconsText(context,  width, "ICON_SPEAKERS_MY_CONGRESSES_IMAGE", "ACTIVITY_FORM_TITLE_INFORMATION_FONT", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SPEAKERS"), default_margen_Derecho, margenTemplate1, default_margen_Derecho, margenTemplate1 / 2);

                    Container_Info.addView(param_img_allTxt);
                }catch(Exception e){

                }
                try {

                    int width_line = (int) (Utils.getHeightDevice(context) *.005);
                    View param_line = FuncionesEvents.getViewLayoutSeparationLine(context,width_line, "SEPARATION_LINE_ACTIVITY_LIST_IMAGE",  default_margen_Derecho, 0, default_margen_Derecho, 0);

                    Container_Info.addView(param_line);
                }catch(Exception e){

                }

                // The ids are collected as strings. A speaker entry that is not valid JSON is
                // printed and skipped.
                final JSONArray jsonarr_ids_speakers = new JSONArray();
                for(int i =0;i<arrspeakersactivity.size();i++){
                    try {
                        jsonarr_ids_speakers.put(new JSONObject(arrspeakersactivity.get(i)).getString("id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Container_Info is not attached yet, so each speaker row is added here, in order.
                // Rows follow the order of arr_speakers, not the activity's list.
                for(int i =0;i<arr_speakers.size();i++) {
                    final int pos = i;
                    // The Runnable is run directly on this thread, so it behaves like an inline
                    // block that adds each matching speaker row.
                    new Runnable() {
                        @Override
                        public void run() {
                            for(int j =0; j<jsonarr_ids_speakers.length();j++){
                                try {
                                    // Both sides are strings, so the match compares the speaker
                                    // id's decimal text with the stored id text.
                                    if(jsonarr_ids_speakers.get(j).equals(String.valueOf(arr_speakers.get(pos).getId()))){
                                        Container_Info.addView(FuncionesEvents.ObtenerFilaSpeakerActivity(arr_speakers.get(pos), context, event.getid(), jsonarr_ids_speakers, false,margen_lateral,-1,margen_lateral,-1));

                                    }
                                } catch (Exception e) {


                                }
                            }


                        }
                    }.run();

                     }
                // A bottom spacer of two template margins closes the speakers section.
                View param_layout_margen = FuncionesEvents.getLayoutMargen(context,margenTemplate1*2);

                Container_Info.addView(param_layout_margen);
            }


            // The nested layouts are assembled here and kept for onPostExecute, which attaches
            // them to the adapter's container on the UI thread.
            get_Scroll.addView(Container_Info);
            Container_Body.addView(get_Scroll);
            get_FrameLayout.addView(Container_Body);
            ArrayListVistas.add(get_FrameLayout);

            // Returns the container wrapped by the adapter class, which receives the built detail
            // in onPostExecute.
            return items[0].getLayout();
        }

        @Override
        protected void onPreExecute() {

        }


    }

}
}
