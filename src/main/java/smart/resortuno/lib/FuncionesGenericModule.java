/*
 * Builds, in code, the action-button rows, the additional-information block and today's timetable
 * card for a Modulo_Generico or one of its Clase_Item_Item entries, and opens the screens those
 * controls lead to. Every view takes its context from MenuManager.getMe() and its sizes from
 * fractions of the device width or height. LoadButtonsMenu and LoadButtonsMenuParques build their
 * rows from LoadButtonOption, whose click listener switches on the ACTION_ codes to the launcher
 * methods further down. Each launcher fills a TreeMap of string parameters and records it with
 * Almacen_Navegacion under a screen number, then calls ManagerInterno.show with that same number.
 * Where both an item and a module are given, the item's data is preferred, except in lanzaSurvey's
 * fragment path and in lanzaTurns, which reads only the module.
 */
package smart.resortuno.lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.moduloUserSync.EventSurveyAnswer;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Bullets;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Clase_OpeningHours;
import smart.resortuno.modulos.Clase_Room;
import smart.resortuno.modulos.Clase_TextList;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.newfragments.ActionButton;
import smart.resortuno.social.FuncionesSocial;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.Utils_componets_View;

public class FuncionesGenericModule{

	/**
	 * Action codes that LoadButtonOption captures in its click listener and switches on. Each
	 * button passes one of them, so the values must stay distinct.
	 */
	static final int ACTION_TOUR = 0;
	static final int ACTION_MAP = 1;
	static final int ACTION_SHARE_IT = 2;
	static final int ACTION_MENU = 3;
	static final int ACTION_VIDEO = 4;
	static final int ACTION_PHOTOS = 5;
	static final int ACTION_FAVORITE = 6;
	static final int ACTION_TURNS = 7;
	static final int ACTION_SURVEY = 8;


	/**
	 * Builds the row of labelled buttons for a standard detail screen. Buttons are added in a
	 * fixed order: map, menu or catalogue, tours, survey, then share. An idsurvey of -1 means no
	 * survey. Any other value adds the survey button and passes idsurvey and itemType on, so that
	 * button can show whether it has been answered.
	 */
	public static View LoadButtonsMenu(boolean valMap, boolean valVideo, boolean valShare, int idsurvey, final Modulo_Generico modulo_Generico, final Clase_Item_Item claseItem, final int tipoMap, final int itemType){
		// On a device 1080 pixels wide, anchoView = 216 and altoView = (int) 259.2 = 259.
		int anchoView = (int) (Utils.getWidthDevice(MenuManager.getMe())*0.2);
		int altoView = (int) (anchoView*1.2);
		boolean hastours = Utils.checkHasItinerary(modulo_Generico);
		int altoLinear = 0;

		// The row gets full button height (216 * 1.4 gives 302) only when at least one button can
		// appear; otherwise it shrinks to the template margin height. getMenuEnabled returns false
		// for a null module, so the && stops before getcmsModule is called on null.
		if(valMap || valVideo || valShare || hastours || idsurvey != -1 || (getMenuEnabled(modulo_Generico) && modulo_Generico.getcmsModule() != 49))
			altoLinear = (int) (anchoView*1.4);
		else
			altoLinear = Utils.getTamanioMargenTemplate(MenuManager.getMe());

		LinearLayout linearLayout_view = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams paramsList = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, altoLinear);
		linearLayout_view.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout_view.setGravity(Gravity.CENTER);
		linearLayout_view.setLayoutParams(paramsList);

		// An exception while building any button stops further additions, but the row built so far
		// is still returned.
		try{

			// Counts the buttons added ahead of share. Share is added only while fewer than three
			// are present, so with map, menu and tours all shown the share button is left out.
			int contador = 0;
			boolean valMenu = getMenuEnabled(modulo_Generico);

			if(valMap){
				linearLayout_view.addView(LoadButtonOption(modulo_Generico,claseItem, tipoMap,altoView,anchoView, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MAP"), ACTION_MAP, "ICON_BUTTON_MAP_ADDITIONAL_INFO_IMAGE", "TEXT_UNDER_ICON_BUTTON_ADDITIONAL_INFO_FONT",0.6,0.3,0.05,0.1,0.8, -1, -1));
				contador++;
			}
			// valMenu can be true only for a non-null module, so the getcmsModule call that picks
			// the label below cannot see null.
			if(valMenu && !(modulo_Generico != null && modulo_Generico.getcmsModule() == 49)){

				String textName = "";

				// cmsModule 4 gets the MENU label and every other module gets CATALOGUE.
				if(modulo_Generico.getcmsModule() == 4)
					textName = "MENU";
				else
					textName = "CATALOGUE";

				linearLayout_view.addView(LoadButtonOption(modulo_Generico,claseItem,tipoMap,altoView,anchoView, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), textName),
						ACTION_MENU, "ICON_BUTTON_MENU_ADDITIONAL_INFO_IMAGE", "TEXT_UNDER_ICON_BUTTON_ADDITIONAL_INFO_FONT",0.6,0.3,0.05,0.1,0.8, -1, -1));
				contador++;
			}

			if(hastours){
				linearLayout_view.addView(LoadButtonOption(modulo_Generico,claseItem,tipoMap,altoView,anchoView, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "TOURS_ITINERARY"), ACTION_TOUR, "ICON_STOPS_TOURS_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "TEXT_UNDER_ICON_BUTTON_ADDITIONAL_INFO_FONT",0.6,0.3,0.05,0.1,0.8, -1, -1));
				contador++;
			}

				// This is the only button that passes idsurvey and itemType. The others pass -1,
				// -1, which LoadButtonOption reads as "not a survey button".
				if(idsurvey != -1){
					String textos =  Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SURVEY");
					linearLayout_view.addView(LoadButtonOption(modulo_Generico,claseItem,tipoMap,altoView,anchoView,textos, ACTION_SURVEY, "ICON_BUTTON_SURVEY_ADDITIONAL_INFO_IMAGE", "TEXT_UNDER_ICON_BUTTON_ADDITIONAL_INFO_FONT",0.6,0.3,0.05,0.1,0.8, idsurvey, itemType));
					contador++;
				}
			if(valShare && contador < 3){
				linearLayout_view.addView(LoadButtonOption(modulo_Generico,claseItem,tipoMap,altoView,anchoView, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SOCIAL_SHARE"), ACTION_SHARE_IT, "ICON_BUTTON_SHARE_ADDITIONAL_INFO_IMAGE", "TEXT_UNDER_ICON_BUTTON_ADDITIONAL_INFO_FONT",0.6,0.3,0.05,0.1,0.8, -1, -1));
			}
		}catch(Exception e){}

		return linearLayout_view;
	}



	/**
	 * Builds an icon-only row for the parks layout. Every button passes an empty title and a title
	 * height fraction of 0, so only the image shows. The favourite button is added whenever no
	 * exception occurs earlier. The turns button is added only for cmsModule 51 with the calendar
	 * enabled. The menu button follows getMenuEnabled rather than valCatalog.
	 */
	public static View LoadButtonsMenuParques(boolean valMap, boolean valCatalog, boolean valShare, boolean valVideo, boolean valPhotos, boolean valTurns, boolean valCalendar, boolean valFavorite, final Modulo_Generico modulo_Generico, final Clase_Item_Item claseItem, final int tipoMap){
		// On a device 1080 pixels wide, anchoView = 140 and altoView = 168. The row itself is
		// anchoView high.
		int anchoView = (int) (Utils.getWidthDevice(MenuManager.getMe())*0.13);
		int altoView = (int) (anchoView*1.2);
		int altoLinear = 0;

		// The row shrinks to the template margin height only when turns is the only flag set among
		// map, catalogue, share, video, photos and turns.
		if(!valMap && !valCatalog && !valShare && !valVideo && !valPhotos && valTurns)
			altoLinear = Utils.getTamanioMargenTemplate(MenuManager.getMe());
		else
			altoLinear = anchoView*1;

		LinearLayout linearLayout_view = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams paramsList = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, altoLinear);
		linearLayout_view.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout_view.setGravity(Gravity.CENTER);
		linearLayout_view.setLayoutParams(paramsList);

		try{

			boolean valMenu = getMenuEnabled(modulo_Generico);

			if(valMap)
				linearLayout_view.addView(LoadButtonOption(modulo_Generico,claseItem, tipoMap,altoView,anchoView, "", ACTION_MAP, "ICON_BUTTON_MAP_ADDITIONAL_INFO_IMAGE", "",0.8, 0.0, 0.0, 0.0, 0.9, -1, -1));

			if(valMenu)
				linearLayout_view.addView(LoadButtonOption(modulo_Generico,claseItem,tipoMap,altoView,anchoView, "", ACTION_MENU, "ICON_BUTTON_MENU_ADDITIONAL_INFO_IMAGE", "",0.8, 0.0, 0.0, 0.0, 0.9, -1, -1));

			if(valShare)
				linearLayout_view.addView(LoadButtonOption(modulo_Generico,claseItem,tipoMap,altoView,anchoView, "", ACTION_SHARE_IT, "ICON_BUTTON_SHARE_ADDITIONAL_INFO_IMAGE", "",0.8, 0.0, 0.0, 0.0, 0.9, -1, -1));

			if(valVideo)
				linearLayout_view.addView(LoadButtonOption(modulo_Generico,claseItem,tipoMap,altoView,anchoView, "", ACTION_VIDEO, "ICON_PLAYER_VIDEO_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "",0.8, 0.0, 0.0, 0.0, 0.9, -1, -1));

			if(valPhotos)
				linearLayout_view.addView(LoadButtonOption(modulo_Generico,claseItem,tipoMap,altoView,anchoView,"", ACTION_PHOTOS, "ICON_PHOTOS_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "",0.8, 0.0, 0.0, 0.0, 0.9, -1, -1));

			// The favourite key depends on the source. An item uses id_category_service (12, 3 and
			// 7 give "12_3_7"), checked with FuncionesScheduleParques. A module uses
			// cmsModule_category_item, checked with FuncionesThemeParkShows. ICON_UNBOOKMARK shows
			// when the key is already stored, which matches the icon btn_favoritos sets after
			// adding.
			if(claseItem != null){

				if (FuncionesScheduleParques.checkItemAddFavorite(claseItem.getid()+"_"+claseItem.getid_category()+"_"+claseItem.getid_service(), MenuManager.getMe()))
					linearLayout_view.addView(LoadButtonOption(modulo_Generico,claseItem, tipoMap,altoView,anchoView,"", ACTION_FAVORITE, "ICON_UNBOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "",0.8, 0.0, 0.0, 0.0, 0.9, -1, -1));
				else
					linearLayout_view.addView(LoadButtonOption(modulo_Generico,claseItem, tipoMap,altoView,anchoView,"", ACTION_FAVORITE, "ICON_BOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "",0.8, 0.0, 0.0, 0.0, 0.9, -1, -1));

			}else{
				// Without an item, the module must be non-null here. Otherwise the outer catch
				// swallows the exception and the row has no favourite or turns button.
				String id_item = modulo_Generico.getcmsModule()+"_"+modulo_Generico.getid_Categoria()+"_"+modulo_Generico.getid_Item();

				Logger.debugSR1_Full("TURN_CALENDAR", "id_item a chekear: " + id_item, "");

				if (FuncionesThemeParkShows.checkItemAddFavorite(id_item, MenuManager.getMe()))
					linearLayout_view.addView(LoadButtonOption(modulo_Generico,claseItem, tipoMap,altoView,anchoView, "", ACTION_FAVORITE, "ICON_UNBOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "",0.8, 0.0, 0.0, 0.0, 0.9, -1, -1));
				else
					linearLayout_view.addView(LoadButtonOption(modulo_Generico,claseItem, tipoMap,altoView,anchoView, "", ACTION_FAVORITE, "ICON_BOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "",0.8, 0.0, 0.0, 0.0, 0.9, -1, -1));

			}

			if(modulo_Generico.getcalendarEnabled() && modulo_Generico.getcmsModule() == 51)
				linearLayout_view.addView(LoadButtonOption(modulo_Generico,claseItem,tipoMap,altoView,anchoView, "", ACTION_TURNS, "ICON_TIMETABLE_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "",0.8, 0.0, 0.0, 0.0, 0.9, -1, -1));

		}catch(Exception e){}


		return linearLayout_view;
	}



	/**
	 * Builds one button: a vertical container holding an image area with a title row beneath it,
	 * plus the click behaviour for action. Every size is a fraction of anchoView or altoView. For
	 * example, anchoView 216, altoView 259 and LoadButtonsMenu's fractions 0.6/0.3/0.05/0.1/0.8
	 * give a 172 x 155 image, outer side margins of 10, image side margins of 21, a top margin of
	 * 25 and a title row 77 high.
	 */
	public static View LoadButtonOption(final Modulo_Generico modulo_Generico, final Clase_Item_Item claseItem, final int tipoMap, final int altoView, final int anchoView, String titulo, final int action, String templateImage, String templateFont, final double porcentajeHeightImage, final double porcentajeHeightTitle, final double porcentajeMarginView, final double porcentajeMarginImage, final double porcentajeWidthImage, final int idSurvey, final int itemType){

		LinearLayout linear_view = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams linearLayout_view_params = new LinearLayout.LayoutParams(anchoView, altoView);

		int margin = (int) (anchoView*porcentajeMarginView);
		linearLayout_view_params .setMargins(margin, 0, margin, 0);
		linear_view.setOrientation(LinearLayout.VERTICAL);
		linear_view.setLayoutParams(linearLayout_view_params);

		RelativeLayout linearLayout_view_2 = new RelativeLayout(MenuManager.getMe());
		LinearLayout.LayoutParams linearLayout_view_params_2 = new LinearLayout.LayoutParams(anchoView, (int) (altoView*porcentajeHeightImage));
		int otro_margin = (int) (anchoView*porcentajeMarginImage);
		linearLayout_view_params_2.setMargins(otro_margin, (int) (altoView*0.1), otro_margin, 0);
		linearLayout_view_2.setLayoutParams(linearLayout_view_params_2);

		linear_view.addView(linearLayout_view_2);

		// The id comes from Utils.getNumberId. It is also stored as the container's tag at the
		// end, which links the clickable container to its image.
		final CacheImageView cachepickupImageButton = new CacheImageView(MenuManager.getMe());
		cachepickupImageButton.setId(Utils.getNumberId());
		LinearLayout.LayoutParams layoutParamsImageView = new LinearLayout.LayoutParams((int) (anchoView*porcentajeWidthImage), (int) (altoView*porcentajeHeightImage));
		cachepickupImageButton.setLayoutParams(layoutParamsImageView);
		linearLayout_view_2.addView(cachepickupImageButton);

		// itemType is -1 for every button except the survey one. That button looks up stored
		// answers, preferring claseItem's id over the module's item id, and shows the answered icon
		// when any exist.
		if(itemType != -1){

			// Stays -1 when both objects are null, and that -1 then goes into the answer lookup as
			// the text "-1".
			int idItem = -1;

			if(claseItem != null)
				idItem = claseItem.getid();
			else if(modulo_Generico != null)
				idItem = modulo_Generico.getid_Item();

			// The lookup receives itemType and the item id as strings; for example 3 and 42 become
			// "3" and "42".
			ArrayList<EventSurveyAnswer> eventSurvey = FuncionesUserSync.getAnswersSurveysServiceById(MenuManager.getMe(), null, itemType+"", idItem+"", idSurvey);
			if(eventSurvey != null && eventSurvey.size() > 0)
				Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), cachepickupImageButton, 8, "ICON_BUTTON_SURVEY_ANSWERED_ADDITIONAL_INFO_IMAGE", Utils.getTamanioImageDownload(1,MenuManager.getMe()), (int) (altoView*porcentajeHeightImage), (int) (altoView*porcentajeHeightImage), 0, 0, 3);
			else
				Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), cachepickupImageButton, 8, templateImage, Utils.getTamanioImageDownload(1,MenuManager.getMe()), (int) (altoView*porcentajeHeightImage), (int) (altoView*porcentajeHeightImage), 0, 0, 3);

		}else
			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), cachepickupImageButton, 8, templateImage, Utils.getTamanioImageDownload(1,MenuManager.getMe()), (int) (altoView*porcentajeHeightImage), (int) (altoView*porcentajeHeightImage), 0, 0, 3);


		LinearLayout linearLayout_view_3 = new LinearLayout(MenuManager.getMe());
		// The parks row passes a title fraction of 0, which makes this row 0 pixels high.
		LinearLayout.LayoutParams linearLayout_view_params_3 = new LinearLayout.LayoutParams( anchoView, (int) (altoView*porcentajeHeightTitle));
		linearLayout_view_3.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout_view_3.setLayoutParams(linearLayout_view_params_3);
		linear_view.addView(linearLayout_view_3);

		TextView textView = new TextView(MenuManager.getMe());
		RelativeLayout.LayoutParams layoutParamsViewWidget = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		textView.setLayoutParams(layoutParamsViewWidget);
		linearLayout_view_3.addView(textView);

		Funciones_Utilidades.Pon_Atributos_texto_Full(titulo, MenuManager.getMe(),  templateFont, textView, 4, Gravity.CENTER,0,0,0,0);

		linear_view.setTag(cachepickupImageButton.getId());
		// The anonymous listener captures the final parameters, so each button keeps its own
		// action, objects and survey values. Every branch catches its own exceptions, so a failing
		// launcher never lets an exception out of onClick.
		linear_view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				switch (action) {
					case ACTION_TOUR:
						try {
							FuncionesTours.loadInfoItinerary(modulo_Generico);
						} catch (Exception e) { }
						break;
					case ACTION_MAP:
						try {
							LoadMap(modulo_Generico, claseItem, tipoMap);
						} catch (Exception e) {	}
						break;
					case ACTION_SHARE_IT:
						try {
							LoadShareIt(modulo_Generico, claseItem);
						} catch (Exception e) {}
						break;
					case ACTION_MENU:
						try {
							va_a_listaProductos(modulo_Generico);
						} catch (Exception e) {
						}
						break;
					case ACTION_VIDEO:
						try {
							FuncionesGenericModule.lanzaPlayYoutube(modulo_Generico, claseItem);
						} catch (Exception e) {}
						break;
					case ACTION_PHOTOS:

						try {
							FuncionesGenericModule.lanzaFotos(modulo_Generico, claseItem);

						} catch (Exception e) {}

						break;
					case ACTION_FAVORITE:

						// An item is toggled through this class's btn_favoritos. Without an item,
						// the module is toggled through FuncionesThemeParkShows. Both receive the
						// image view and its height so the icon can be swapped in place.
						if (claseItem != null) {

							Logger.debugSR1_Full("TURN_CALENDAR", "ACTION_FAVORITE CARGANDO CLASE ITEM: " , "");

							try {

								btn_favoritos(modulo_Generico, claseItem, cachepickupImageButton, view, (int) (altoView * porcentajeHeightImage));
							} catch (Exception e) {
							}

						} else {

							Logger.debugSR1_Full("TURN_CALENDAR", "ACTION_FAVORITE CARGANDO MODULO GENERICO TURNOS: " , "");

							try {

								FuncionesThemeParkShows.btn_favoritos(modulo_Generico, claseItem, cachepickupImageButton, view, (int) (altoView * porcentajeHeightImage));
							} catch (Exception e) {
							}

						}

						break;
					case ACTION_TURNS:

						try {

							FuncionesGenericModule.lanzaTurns(modulo_Generico, claseItem);
						} catch (Exception e) {}

						break;
					case ACTION_SURVEY:
						try {

							// valFragment false selects lanzaSurvey's second path. That path calls
							// checkUserIsClientInComplex first, prefers the item over the module
							// and ignores the alert name, photo and associated id.
							FuncionesGenericModule.lanzaSurvey(modulo_Generico, claseItem, idSurvey, itemType, false, null, null, -1);
						} catch (Exception e) {}
						break;
				}

			}
		});

		return linear_view;
	}


	/**
	 * Toggles the item or module in the stored favourites and updates the icon to match. The key
	 * is built as in LoadButtonsMenuParques: item 12, category 3 and service 7 give "12_3_7". A
	 * stored key is deleted and the icon becomes ICON_BOOKMARK. A missing key is added with the
	 * JSON of the item or module, and the icon becomes ICON_UNBOOKMARK. Both paths then refresh
	 * schedule updates and show a two-second toast.
	 */
	public static void btn_favoritos(Modulo_Generico modulo_generico, Clase_Item_Item clase_item, CacheImageView icono_favoritos, View view, int tamanio) {

		String id_item;

		Logger.debugSR1_Full("TURN_CALENDAR", "btn_favoritos btn_favoritos: " , "");

		if (clase_item != null)
			id_item = clase_item.getid()+"_"+clase_item.getid_category()+"_"+clase_item.getid_service();
		else
			id_item = modulo_generico.getcmsModule()+"_"+modulo_generico.getid_Categoria()+"_"+modulo_generico.getid_Item();

		if (FuncionesScheduleParques.checkItemAddFavorite(id_item, MenuManager.getMe())) {

			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), icono_favoritos, 8, "ICON_BOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.getTamanioImageDownload(1,MenuManager.getMe()), tamanio, tamanio, 0, 0, 3);

			FuncionesScheduleParques.DeleteItemFavorite(id_item, MenuManager.getMe());

			UtilsSchedule.refreshScheduleUpdates(MenuManager.getMe());
			FuncionesUtils.createToast2secs(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "REMOVED_FROM_SCHEDULE"));

		} else {

			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), icono_favoritos, 8, "ICON_UNBOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.getTamanioImageDownload(1,MenuManager.getMe()), tamanio, tamanio, 0, 0, 3);

			// The stored JSON comes from the same object the key was built from, so the saved
			// entry matches its key.
			if (clase_item != null)
				FuncionesScheduleParques.AddItemFavorite(id_item, clase_item.toJsonString(), MenuManager.getMe());
			else {
				Logger.debugSR1_Full("TURN_CALENDAR", "genric item item item: " + id_item, "");
				FuncionesScheduleParques.AddItemFavorite(id_item, modulo_generico.toJsonString(), MenuManager.getMe());
			}

			UtilsSchedule.refreshScheduleUpdates(MenuManager.getMe());
			FuncionesUtils.createToast2secs(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ADDED_TO_SCHEDULE"));

		}

	}

	/**
	 * Builds the additional-information block. It has a top separator, then opening hours, text
	 * list, bullets, phone, e-mail, website and description, with a separator before each once
	 * something precedes it, and a closing spacer. Data comes from room, else claseItem, else the
	 * module; a room supplies only phone, e-mail and website. Returns null when there is nothing
	 * to show, so callers must handle null.
	 */
	public static View LoadExtraInfoDescription(final Modulo_Generico modulo_Generico, Clase_Item_Item claseItem, Clase_Room room, String description, final int tematica, boolean moreParks){

		String phone = null;
		String email = null;
		String web = null;
		ArrayList<Clase_OpeningHours> opening = null;
		ArrayList<Clase_TextList> textList = null;
		ArrayList<Clase_Bullets> bullet = null;

		// A failing getter leaves the remaining fields empty
		if(room != null){
			try{
				phone = room.getPhone();
				email = room.getEmail();
				web = room.getWebsite();
			}catch (Exception e) {}
		}
		else{
			if(claseItem != null){
				try{
					phone = claseItem.getPhone();
					email = claseItem.getEmail();
					web = claseItem.getWebsite();
					if(claseItem.getOpeningHours() != null)
						opening = claseItem.getOpeningHours();
					if(claseItem.getTextList() != null)
						textList = claseItem.getTextList();
					if(claseItem.getBulletList() != null)
						bullet = claseItem.getBulletList();
				}catch (Exception e) {}
			}else{
				try{
					phone = modulo_Generico.getPhone();
					email = modulo_Generico.getEmail();
					web = modulo_Generico.getWebsite();
					if(modulo_Generico.getOpeningHours() != null)
						opening = modulo_Generico.getOpeningHours();
					if(modulo_Generico.getTextList() != null)
						textList = modulo_Generico.getTextList();
					if(modulo_Generico.getBulletList() != null)
						bullet = modulo_Generico.getBulletList();
				}catch (Exception e) {}
			}

		}

		// Stays null, and is returned as null, when every source field is null or an empty list
		// and description is null.
		LinearLayout linear_view = null;

		if(!(phone == null && email == null && web == null && (opening == null || opening.size() <= 0) && (textList == null || textList.size() <= 0) && (bullet == null || bullet.size() <= 0) && description == null)){

			int tamanioMargenDouble = Utils.getTamanioMargenDoubleTemplate(MenuManager.getMe());

			linear_view = new LinearLayout(MenuManager.getMe());

			LinearLayout.LayoutParams linearLayout_view_params;

			linearLayout_view_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			linear_view.setOrientation(LinearLayout.VERTICAL);
			linearLayout_view_params.setMargins(tamanioMargenDouble, 0, tamanioMargenDouble, 0);

			linear_view.setLayoutParams(linearLayout_view_params);

			// On a device 1920 pixels high, the line is (int) 3.84 = 3 pixels thick and the gap is
			// (int) 38.4 = 38 pixels.
			int anchoLinea = (int) (Utils.getHeightDevice(MenuManager.getMe())*0.002);
			int margenLineas = (int) (Utils.getHeightDevice(MenuManager.getMe())*0.02);

			String nombreSeparacion = "SEPARATION_LINE_ADDITIONAL_INFO_IMAGE";

			linear_view.addView(FuncionesGenericModule.getLineSeparation(nombreSeparacion, 0, 0, margenLineas, anchoLinea));

			// Counts list entries and single fields, not sections, so two opening-hour rows add 2.
			// It decides whether a separator goes before each later section and, at the end, how
			// much bottom space to leave.
			int contador = 0;

			if(opening != null && opening.size() > 0){
				linear_view.addView(Funciones_Additional_Info.ObtenerViewOpeningHours(MenuManager.getMe(), opening));

				contador+=opening.size();

			}

			if(textList != null && textList.size() > 0){

				if(contador > 0)
					linear_view.addView(FuncionesGenericModule.getLineSeparation(nombreSeparacion, 0, margenLineas, margenLineas, anchoLinea));

				// Only tematica 7 uses the parks version of the text list. Values 4 and 5 and
				// every other value use the standard view.
				switch (tematica) {

					case 4:

						linear_view.addView(Funciones_Additional_Info.ObtenerViewTextList(MenuManager.getMe(), textList));

						break;

					case 5:

						linear_view.addView(Funciones_Additional_Info.ObtenerViewTextList(MenuManager.getMe(), textList));

						break;
					case 7:
						
						linear_view.addView(Funciones_Additional_Info.ObtenerViewTextListParques(MenuManager.getMe(), textList));

						break;
					default:
						linear_view.addView(Funciones_Additional_Info.ObtenerViewTextList(MenuManager.getMe(), textList));
						break;
				}

				contador+=textList.size();
			}


			if(bullet != null && bullet.size() > 0) {

				if(contador > 0)
					linear_view.addView(FuncionesGenericModule.getLineSeparation(nombreSeparacion, 0, margenLineas, margenLineas, anchoLinea));

				int margen = 0;

				// For tematica 7, bullets are indented further by the parks panel margin, added on
				// top of the double template margin.
				if(tematica == 7){

					margen = Utils.getTamanioMargenWidthParksPanel(MenuManager.getMe()) +  tamanioMargenDouble;

				}else {

					margen = tamanioMargenDouble;

				}

				linear_view.addView(Funciones_Additional_Info.ObtenerViewBullet(MenuManager.getMe(), bullet, margen));

				contador+=bullet.size();
				Logger.debugSR1_Full("LOBBY" , "bulletList.size(): " +bullet.size() , "");
			}

			if(phone != null && phone.length() > 0){

				if(contador > 0)
					linear_view.addView(FuncionesGenericModule.getLineSeparation(nombreSeparacion, 0, margenLineas, margenLineas, anchoLinea));

				// The label and value are indented by 30% of the double margin; for example, 40
				// gives 12.
				int otroMargen = (int) (tamanioMargenDouble*0.3);

				// Action codes 19, 17 and 20 bind phone, e-mail and website to
				// ActionButton.LoadAction, and they also trigger the underline in
				// getContentTextExtraInfo.
				linear_view.addView(FuncionesGenericModule.getContentTextExtraInfo(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ADDITIONAL_PHONE"), phone, otroMargen, 19));

				contador++;
			}

			if(email != null && email.length() > 0){

				// Unlike the separator before the phone, the separators before e-mail, website and
				// description have no top margin.
				if(contador > 0)
					linear_view.addView(FuncionesGenericModule.getLineSeparation(nombreSeparacion, 0, 0, margenLineas, anchoLinea));

				int otroMargen = (int) (tamanioMargenDouble*0.3);

				linear_view.addView(FuncionesGenericModule.getContentTextExtraInfo(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ADDITIONAL_EMAIL"), email, otroMargen, 17));

				contador++;
			}

			if(web != null && web.length() > 0){

				if(contador > 0)
					linear_view.addView(FuncionesGenericModule.getLineSeparation(nombreSeparacion, 0, 0, margenLineas, anchoLinea));

				int otroMargen = (int) (tamanioMargenDouble*0.3);

				linear_view.addView(FuncionesGenericModule.getContentTextExtraInfo(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ADDITIONAL_WEBSITE"), web, otroMargen, 20));

				contador++;
			}

			// Unlike the other strings, the description is shown even when it is empty, as long as
			// it is not null.
			if(description != null) {

				if(contador > 0)
					linear_view.addView(FuncionesGenericModule.getLineSeparation(nombreSeparacion, 0, 0, margenLineas, anchoLinea));

				linear_view.addView(getViewInfoAdditionalInfo(MenuManager.getMe(), description, tematica));

				contador++;
			}

			// When a description was shown, the closing spacer is built from the template name " "
			// rather than SEPARATION_LINE_ADDITIONAL_INFO_IMAGE.
			if(description != null)
				nombreSeparacion = " ";

			Logger.debugSR1_Basic("parques" , "contador " +contador);

			// With moreParks set, fewer entries get more bottom space. At 1920 pixels high,
			// espacio is (int) 230.4 = 230 per step. One entry gives 38 + 460 = 498, two give 38 +
			// 230 = 268, and without moreParks both give 38. Zero or three or more entries get a
			// separator with 38 above and below.
			if(contador == 1){

				int espacio = (int) (Utils.getHeightDevice(MenuManager.getMe())*0.12) * 2;

				int espacioFinal = margenLineas + (moreParks ? espacio : 0);

				linear_view.addView(FuncionesGenericModule.getLineSeparation(nombreSeparacion, 0, 0, espacioFinal, anchoLinea));
			}
			else if(contador == 2){

				int espacio = (int) (Utils.getHeightDevice(MenuManager.getMe())*0.12) * 1;

				int espacioFinal = margenLineas + (moreParks ? espacio : 0);

				linear_view.addView(FuncionesGenericModule.getLineSeparation(nombreSeparacion, 0, 0, espacioFinal, anchoLinea));

			}else
				linear_view.addView(FuncionesGenericModule.getLineSeparation(nombreSeparacion, 0, margenLineas, margenLineas, anchoLinea));

		}

		return linear_view;
	}

	/**
	 * Wraps the description view from the three-argument ObtenerViewTextList, which receives
	 * tematica, in a full-width vertical container. The views are built with MenuManager.getMe()
	 * rather than context.
	 */
	public static View getViewInfoAdditionalInfo(Context context, String description, int tematica){

		LinearLayout linear_view = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams linearLayout_view_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		linear_view.setOrientation(LinearLayout.VERTICAL);
		linear_view.setLayoutParams(linearLayout_view_params);

		linear_view.addView(Funciones_Additional_Info.ObtenerViewTextList(MenuManager.getMe(), description, tematica));

		return linear_view;
	}

	/**
	 * Counts the entries LoadExtraInfoDescription would display, except the description. Each
	 * non-empty phone, e-mail or website counts 1, and each list adds its size. For example, phone
	 * and website plus 2 opening rows and 3 bullets give 7. The same room, item, module order of
	 * preference applies.
	 */
	public static int getNumExtras(final Modulo_Generico modulo_Generico, Clase_Item_Item claseItem, Clase_Room room){

		int contador = 0;

		String phone = null;
		String email = null;
		String web = null;
		ArrayList<Clase_OpeningHours> opening = null;
		ArrayList<Clase_TextList> textList = null;
		ArrayList<Clase_Bullets> bullet = null;

		// Each string getter has its own try, so one failing getter does not clear the others. The
		// list getters have none, so their exceptions reach the caller, as does a null module when
		// room and item are both null.
		if(room != null){

			try{
				phone = room.getPhone();
			}catch (Exception e) {}
			try{
				email = room.getEmail();
			}catch (Exception e) {}
			try{
				web = room.getWebsite();
			}catch (Exception e) {}

		}else{

			if(claseItem != null){

				try{
					phone = claseItem.getPhone();
				}catch (Exception e) {}
				try{
					email = claseItem.getEmail();
				}catch (Exception e) {}
				try{
					web = claseItem.getWebsite();
				}catch (Exception e) {}
				if(claseItem.getOpeningHours() != null)
					opening = claseItem.getOpeningHours();
				if(claseItem.getTextList() != null)
					textList = claseItem.getTextList();
				if(claseItem.getBulletList() != null)
					bullet = claseItem.getBulletList();

			}else{

				try{
					phone = modulo_Generico.getPhone();
				}catch (Exception e) {}
				try{
					email = modulo_Generico.getEmail();
				}catch (Exception e) {}
				try{
					web = modulo_Generico.getWebsite();
				}catch (Exception e) {}
				if(modulo_Generico.getOpeningHours() != null)
					opening = modulo_Generico.getOpeningHours();
				if(modulo_Generico.getTextList() != null)
					textList = modulo_Generico.getTextList();
				if(modulo_Generico.getBulletList() != null)
					bullet = modulo_Generico.getBulletList();

			}

		}

		// Any exception while counting resets the result to 0.
		try{

			if(!(phone == null && email == null && web == null && (opening == null || opening.size() <= 0) && (textList == null || textList.size() <= 0) && (bullet == null || bullet.size() <= 0))){

				if(phone != null && phone.length() > 0)
					contador++;
				if(email != null && email.length() > 0)
					contador++;
				if(web != null && web.length() > 0)
					contador++;
				if(opening != null && opening.size() > 0)
					contador+=opening.size();
				if(textList != null && textList.size() > 0)
					contador+=textList.size();
				if(bullet != null && bullet.size() > 0)
					contador+=bullet.size();
			}

		}catch(Exception e){
			contador = 0;
		}



		return contador;

	}

	/**
	 * Builds a tappable block with a label above a value. Tapping anywhere in it calls
	 * ActionButton.LoadAction with tipoAction and the value. Each text gets the given side margins
	 * and a bottom gap of 2% of the device height.
	 */
	public static View getContentTextExtraInfo(String title, final String value, int margen, final int tipoAction){

		LinearLayout linear_view = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams linearLayout_view_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		linear_view.setOrientation(LinearLayout.VERTICAL);
		linear_view.setLayoutParams(linearLayout_view_params);

		linear_view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
                ActionButton.LoadAction(tipoAction, value);
			}		
		});

		TextView textView = new TextView(MenuManager.getMe());
		LinearLayout.LayoutParams linearLayout_view_params_2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		linearLayout_view_params_2.setMargins(margen, 0, margen, (int) (Utils.getHeightDevice(MenuManager.getMe())*0.02));
		textView.setLayoutParams(linearLayout_view_params_2);
		linear_view.addView(textView);
		// title is resolved here through Obtener_String_Key, so the argument is treated as a
		// string key.
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), title), MenuManager.getMe(), "TITLE_ITEM_ADDITIONAL_INFO_FONT", textView, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL,0,0,0,0);

		TextView textView2 = new TextView(MenuManager.getMe());
		LinearLayout.LayoutParams linearLayout_view_params_3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		linearLayout_view_params_3.setMargins(margen, 0, margen, (int) (Utils.getHeightDevice(MenuManager.getMe())*0.02));
		textView2.setLayoutParams(linearLayout_view_params_3);
		linear_view.addView(textView2);
		Funciones_Utilidades.Pon_Atributos_texto_Full(value, MenuManager.getMe(), "VALUE_ITEM_ADDITIONAL_INFO_FONT", textView2, 4, Gravity.LEFT|Gravity.CENTER_VERTICAL,0,0,0,0);

		// Phone, e-mail and website actions show their value underlined
		if(tipoAction == 19 || tipoAction == 17 || tipoAction == 20){
			try{
				Utilidades.Texto_Subrayado(textView2);
			}catch(Exception e){}			
		}

		return linear_view;
	}


	/**
	 * Builds a full-width strip ancho pixels high, filled with the named template image and used
	 * as a separator or spacer. margenLeft is applied to both sides. margenTop and margenBottom
	 * set the space around the strip, which is how callers make the closing spacer taller.
	 */
	public static View getLineSeparation(String nombreImage, int margenLeft, int margenTop, int margenBottom, int ancho){

		LinearLayout linear_view = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams linearLayout_view_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ancho);
		linearLayout_view_params.setMargins(margenLeft, margenTop, margenLeft, margenBottom);
		linear_view.setLayoutParams(linearLayout_view_params);

		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), linear_view, 2, nombreImage, Utils.getTamanioImageDownload(1,MenuManager.getMe()), Utils.getWidthDevice(MenuManager.getMe()), ancho, 0, 0, 2);

		return linear_view;
	}




	public static void getInfoOptions(){

	}

	/**
	 * Records screen 64 with the module's id_modulo, its item id and map 0. The entry is recorded
	 * in Almacen_Navegacion before ManagerInterno.show, and the same number serves as the entry
	 * id, the show argument and the tag string.
	 */
	public static void va_a_listaProductos(Modulo_Generico modulo_Generico){

		TreeMap<String, String> mapTemp = new TreeMap<String, String>();	
		mapTemp.put("module", String.valueOf(modulo_Generico.getid_modulo()));
		mapTemp.put("item", String.valueOf(modulo_Generico.getid_Item()));
		mapTemp.put("map", String.valueOf(0));

		Almacen_Navegacion.Aniadir_Elemento(new Navegacion(64, 0, mapTemp));
		ManagerInterno.show(64, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(64));

	}

	/**
	 * Uses the same parameters as the int overload below. Both record screen 202 through
	 * Elemento_anterior_al_actual instead of Aniadir_Elemento, which is their only difference from
	 * va_a_tours_anterior(int, int, String).
	 */
	public static void va_a_tours_eli_anterior(Modulo_Generico modulo_Generico){

		Log.d("TOURS", "va_a_tours*************************");


		TreeMap<String, String> maptempInfo = new TreeMap<String, String>();
		maptempInfo.put("module", String.valueOf(modulo_Generico.getid_modulo()));
		maptempInfo.put("item", String.valueOf(modulo_Generico.getid_Item()));
		maptempInfo.put("name", modulo_Generico.gettitulo());

		Log.d("TOURS", "va_a_tours************************* 2");

		Almacen_Navegacion.Elemento_anterior_al_actual(new Navegacion(202, 0, maptempInfo));
		ManagerInterno.show(202, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(202));			

		Log.d("TOURS", "va_a_tours************************* 3");

	}

	/**
	 * Takes explicit values instead of a module, so it works without a Modulo_Generico.
	 */
	public static void va_a_tours_eli_anterior(int module, int item, String name){

		Log.d("TOURS", "va_a_tours*************************");


		TreeMap<String, String> maptempInfo = new TreeMap<String, String>();
		maptempInfo.put("module", String.valueOf(module));
		maptempInfo.put("item", String.valueOf(item));
		maptempInfo.put("name", name);

		Log.d("TOURS", "va_a_tours************************* 2");

		Almacen_Navegacion.Elemento_anterior_al_actual(new Navegacion(202, 0, maptempInfo));
		ManagerInterno.show(202, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(202));			

		Log.d("TOURS", "va_a_tours************************* 3");

	}

	/**
	 * Records screen 202 through Aniadir_Elemento, with module, item and name taken from the
	 * arguments.
	 */
	public static void va_a_tours_anterior(int module, int item, String name){

		Log.d("TOURS", "va_a_tours*************************");


		TreeMap<String, String> maptempInfo = new TreeMap<String, String>();
		maptempInfo.put("module", String.valueOf(module));
		maptempInfo.put("item", String.valueOf(item));
		maptempInfo.put("name", name);

		Log.d("TOURS", "va_a_tours************************* 2");
		Almacen_Navegacion.Aniadir_Elemento(new Navegacion(202, 0, maptempInfo));
		ManagerInterno.show(202, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(202));			

		Log.d("TOURS", "va_a_tours************************* 3");

	}

	/**
	 * Uses screen 203. valFragment true records through Elemento_anterior_al_actual, false through
	 * Aniadir_Elemento. Either way the same entry is then shown.
	 */
	public static void va_a_tours_anterior(int module, int item, String name, boolean valFragment){

		Log.d("TOURS", "va_a_tours*************************");


		TreeMap<String, String> maptempInfo = new TreeMap<String, String>();
		maptempInfo.put("module", String.valueOf(module));
		maptempInfo.put("item", String.valueOf(item));
		maptempInfo.put("name", name);

		Log.d("TOURS", "va_a_tours************************* 2");
		Navegacion navegation = new Navegacion(203, 0, maptempInfo);
		if(valFragment)
			Almacen_Navegacion.Elemento_anterior_al_actual(navegation);
		else
			Almacen_Navegacion.Aniadir_Elemento(navegation);
		ManagerInterno.show(203, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(203));			

		Log.d("TOURS", "va_a_tours************************* 3");

	}

	/**
	 * Records screen 203 through Aniadir_Elemento, with the module's id_modulo, item id and title.
	 */
	public static void va_a_tours(Modulo_Generico modulo_Generico){

		Log.d("TOURS", "va_a_tours*************************");


		TreeMap<String, String> maptempInfo = new TreeMap<String, String>();
		maptempInfo.put("module", String.valueOf(modulo_Generico.getid_modulo()));
		maptempInfo.put("item", String.valueOf(modulo_Generico.getid_Item()));
		maptempInfo.put("name", modulo_Generico.gettitulo());

		Log.d("TOURS", "va_a_tours************************* 2");
		Almacen_Navegacion.Aniadir_Elemento(new Navegacion(203, 0, maptempInfo));
		ManagerInterno.show(203, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(203));			

		Log.d("TOURS", "va_a_tours************************* 3");

	}

	/**
	 * Gathers the image, title, subtitle and web link for FuncionesSocial.comparteSocial. Each
	 * comes from the item first and falls back to the module. The module's display name is always
	 * passed, so modulo_Generico must be non-null on both paths.
	 */
	public static void LoadShareIt(Modulo_Generico modulo_Generico, Clase_Item_Item claseItem){

		String imagen = null;
		String titulo = null;
		String subtitulo = null;
		String web = null;

		if(claseItem != null){

			// Only the first image is shared, in its String.valueOf form.
			if(claseItem.getimages() != null && claseItem.getimages().size() > 0)
				imagen = String.valueOf(claseItem.getimages().get(0));

			titulo = claseItem.getName();
			subtitulo = claseItem.getDescription();

			if(imagen == null && modulo_Generico.getimages() != null && modulo_Generico.getimages().size() > 0)
				imagen = String.valueOf(modulo_Generico.getimages().get(0));

			if(titulo == null)
				titulo = modulo_Generico.gettitulo();

			if(subtitulo == null)
				subtitulo = modulo_Generico.getsubtitulo();

			web = claseItem.getWebsite();

		}else{

			if(modulo_Generico.getimages() != null && modulo_Generico.getimages().size() > 0)
				imagen = String.valueOf(modulo_Generico.getimages().get(0));

			titulo = modulo_Generico.gettitulo();
			subtitulo = modulo_Generico.getsubtitulo();

		}

		// The web link falls back from item to module to establishment. For example, an item with
		// an empty website and a module with none share the establishment's site. A failure
		// reading the establishment is printed, and web keeps its previous value.
		if(web == null || web.length() == 0){

			web = modulo_Generico.getWebsite();

			if(web == null || web.length() == 0){

				try{

					web = MenuManager.getEstblecimiento().getwebsite();

				}catch(Exception e){
					e.printStackTrace();
				}	
			}
		}

		FuncionesSocial.comparteSocial(MenuManager.getMe(), titulo, modulo_Generico.getName_Mostrar(), subtitulo, web, imagen);

	}

	/**
	 * Records screen 156 with the module's id_modulo, the item's id (or else the module's item
	 * id), tipo 2, the module title and detail 0. Nothing is recorded or shown when the module is
	 * null.
	 */
	public static void LoadMap(Modulo_Generico modulo_Generico, Clase_Item_Item claseItem, int tipoMap){		
		// Each log line has its own try, so a null module or item at logging time does not stop
		// the method.
		try{
			Logger.debugSR1_Full("NEW_MAPA" , "LoadMap: " + tipoMap + ", modulo_Generico.getcmsModule(): " + modulo_Generico.getcmsModule());
		}catch(Exception e){}

		TreeMap<String, String> maptemp = new  TreeMap<String, String>();
		if(modulo_Generico != null){
			try{
				Logger.debugSR1_Full("NEW_MAPA" , "tipo==UtilsMap.TipoNormal modulo_Generico.getid_modulo(): " + modulo_Generico.getid_modulo());
			}catch(Exception e){}

			maptemp.put("module", String.valueOf(modulo_Generico.getid_modulo()));

			try{
				Logger.debugSR1_Full("NEW_MAPA" , "claseItem.getid(): " + claseItem.getid() , "");
			}catch(Exception e){}

			if(claseItem != null)
				maptemp.put("item", String.valueOf(claseItem.getid()));
			else
				maptemp.put("item", String.valueOf(modulo_Generico.getid_Item()));

			maptemp.put("tipo", String.valueOf(2));
			maptemp.put("name", modulo_Generico.gettitulo());

			maptemp.put("detail", String.valueOf(0));
			Logger.debugSR1_Basic("MAPVIEW" , "1 GENERIC");

			Almacen_Navegacion.Aniadir_Elemento(new Navegacion(156, 0, maptemp));
			ManagerInterno.show(156, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(156));

		}
	}

	/**
	 * Turns an existing image view into a video button. It makes the view visible and loads the
	 * player icon as a square 20% of the device width. On tap it records screen 98 with id_Video
	 * set to url, or shows a NO_CONNECTION toast when offline.
	 */
	public static void LoadPlayYoutube(CacheImageView pickupImageButton, final String url){

		try{

			pickupImageButton.setVisibility(View.VISIBLE);

			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), pickupImageButton, 8, "ICON_PLAYER_VIDEO_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.getTamanioImageDownload(1,MenuManager.getMe()), (int) (Utils.getWidthDevice(MenuManager.getMe())*0.2), (int) (Utils.getWidthDevice(MenuManager.getMe())*0.2), 0, 0, 3);

			pickupImageButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					if(!Funciones_aux.NoHayConexion(MenuManager.getMe())){
						TreeMap<String, String> maptemp = new TreeMap<String, String>();						
						maptemp.put("id_Video", url);

						Almacen_Navegacion.Aniadir_Elemento(new Navegacion(98, 0, maptemp));
						ManagerInterno.show(98, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(98));
					}else{

						FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
					}

				}
			});

			// Multiplying by LTGRAY darkens the icon while it is pressed. Multiplying by WHITE
			// leaves every colour unchanged, which removes the tint on release or cancel.
			// Returning false lets the click listener still receive the tap.
			pickupImageButton.setOnTouchListener(new OnTouchListener() {

				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_DOWN){
						((ImageView) v).setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
					}
					else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
						((ImageView) v).setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
					}
					return false;
				}
			});


		}catch (Exception e) {}

	}


	/**
	 * Works like LoadPlayYoutube, but dismisses the dialog before navigating. A failing dismiss is
	 * ignored, so the video still opens.
	 */
	public static void LoadPlayYoutube_Looby(CacheImageView pickupImageButton, final String url, final DialogFragment dialog){

		try{

			pickupImageButton.setVisibility(View.VISIBLE);

			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), pickupImageButton, 8, "ICON_PLAYER_VIDEO_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.getTamanioImageDownload(1,MenuManager.getMe()), (int) (Utils.getWidthDevice(MenuManager.getMe())*0.2), (int) (Utils.getWidthDevice(MenuManager.getMe())*0.2), 0, 0, 3);

			pickupImageButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					if(!Funciones_aux.NoHayConexion(MenuManager.getMe())){
						
						try{
							
							dialog.dismiss();
						}catch(Exception e){}
						
						TreeMap<String, String> maptemp = new TreeMap<String, String>();						
						maptemp.put("id_Video", url);

						Almacen_Navegacion.Aniadir_Elemento(new Navegacion(98, 0, maptemp));
						ManagerInterno.show(98, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(98));
					}else{

						FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
					}

				}
			});

			pickupImageButton.setOnTouchListener(new OnTouchListener() {

				public boolean onTouch(View v, MotionEvent event) {
					if(event.getAction() == MotionEvent.ACTION_DOWN){
						((ImageView) v).setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
					}
					else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
						((ImageView) v).setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
					}
					return false;
				}
			});


		}catch (Exception e) {}

	}

	/**
	 * Takes the video value from the item, else the module, and opens screen 98 with it when
	 * online. A null value goes into the map unchanged.
	 */
	public static void lanzaPlayYoutube(Modulo_Generico modulo_Generico, Clase_Item_Item claseItem){

		String valor = null;

		if(claseItem != null)
			valor = claseItem.getYoutube();
		else
			valor = modulo_Generico.getYoutube();

		if(!Funciones_aux.NoHayConexion(MenuManager.getMe())){

			TreeMap<String, String> maptemp = new TreeMap<String, String>();						
			maptemp.put("id_Video", valor);

			Almacen_Navegacion.Aniadir_Elemento(new Navegacion(98, 0, maptemp));
			ManagerInterno.show(98, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(98));
		}else{

			FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
		}

	}

	/**
	 * Opens screen 62 at position 0 with bbdd 0. The image strings come from the item, else the
	 * module, serialised to JSON by GetJSONtoArrayList.
	 */
	public static void lanzaFotos(Modulo_Generico modulo_Generico, Clase_Item_Item claseItem){

		ArrayList<String> valor = null;

		if(claseItem != null)
			valor = claseItem.getimagesString();
		else
			valor = modulo_Generico.getimagesString();

		TreeMap<String, String> maptemp_Photo = new TreeMap<String, String>();	

		maptemp_Photo.put("position", String.valueOf(0));											
		maptemp_Photo.put("json", Funciones_Utilidades.GetJSONtoArrayList(valor));
		maptemp_Photo.put("bbdd", String.valueOf(0));


		Almacen_Navegacion.Aniadir_Elemento(new Navegacion(62, 0, maptemp_Photo));
		ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(62));	


	}


	/**
	 * Only the module supplies parameters: service is its item id, along with its cmsModule and
	 * category. A null module throws inside the try and nothing opens. When offline,
	 * Utils.AlertaConnection is shown instead.
	 */
	public static void lanzaTurns(Modulo_Generico modulo_Generico, Clase_Item_Item claseItem){

		if(!Funciones_aux.NoHayConexion(MenuManager.getMe())){

			try {

				TreeMap<String, String> tempMap = new TreeMap<String, String>();

				tempMap.put("service", String.valueOf(modulo_Generico.getid_Item()));
				tempMap.put("module", String.valueOf(modulo_Generico.getcmsModule()));
				tempMap.put("category", String.valueOf(modulo_Generico.getid_Categoria()));

				Almacen_Navegacion.Aniadir_Elemento(new Navegacion(200, 0, tempMap));
				ManagerInterno.show(200, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(200));

			} catch (Exception e) { 	}

		}else

			Utils.AlertaConnection();

	}

	/**
	 * Opens screen 117 for a survey, with one of two parameter sets. valFragment true prefers the
	 * module over the item, adds service only for an item, and passes the alert name, the photo
	 * and the associated item id. valFragment false prefers the item over the module and always
	 * adds service, which is -1 when it comes from the module.
	 */
	public static void lanzaSurvey(Modulo_Generico modulo_Generico, Clase_Item_Item claseItem, int idsurvey, int itemType, boolean valFragment, String name_survey_alert, String photo_survey_alert, int itemIdAssociated){

			if(valFragment){

				try {

					TreeMap<String, String> tempMap = new TreeMap<String, String>();

				tempMap.put("itemIdAssociated", String.valueOf(itemIdAssociated));
				// String.valueOf on a null String resolves to valueOf(Object), so a missing name
				// or photo is stored as the text "null".
				tempMap.put("name_survey_alert", String.valueOf(name_survey_alert));
				tempMap.put("photo_survey_alert", String.valueOf(photo_survey_alert));

				tempMap.put("map", String.valueOf(0));

				tempMap.put("idsurvey", String.valueOf(idsurvey));

				if(modulo_Generico != null){

					int module = modulo_Generico.getcmsModule();
					int item = modulo_Generico.getid_Item();

					tempMap.put("module", String.valueOf(module));
					tempMap.put("item", String.valueOf(item));

				}else if(claseItem != null){

					int module = claseItem.getcmsModule();
					int item = claseItem.getid();
					int service = claseItem.getid_service();

					tempMap.put("module", String.valueOf(module));
					tempMap.put("item", String.valueOf(item));
					tempMap.put("service", String.valueOf(service));

				}

				// Both paths add itemType, the same value LoadButtonOption passes for the
				// answered-state lookup.
				tempMap.put("itemType", String.valueOf(itemType));

				Almacen_Navegacion.Aniadir_Elemento(new Navegacion(117, 0, tempMap));
				ManagerInterno.show(117, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(117));

			} catch (Exception e) { 	}


		}else{

			// Runs before the try, so an exception here reaches the caller and no survey opens.
			MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());

			try {

			int module = -1;
			int item = -1;
			int service = -1;			

			if(claseItem != null){

				module = claseItem.getcmsModule();
				item = claseItem.getid();
				service = claseItem.getid_service();

			}else{

				module = modulo_Generico.getcmsModule();
				item = modulo_Generico.getid_Item();

			}

			TreeMap<String, String> tempMap = new TreeMap<String, String>();

			tempMap.put("module", String.valueOf(module));
			tempMap.put("item", String.valueOf(item));
			tempMap.put("service", String.valueOf(service));

			tempMap.put("map", String.valueOf(0));

			tempMap.put("idsurvey", String.valueOf(idsurvey));

			tempMap.put("itemType", String.valueOf(itemType));

			Almacen_Navegacion.Aniadir_Elemento(new Navegacion(117, 0, tempMap));
			ManagerInterno.show(117, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(117));

			} catch (Exception e) { }

		}

	}


	/**
	 * Returns true only when the product catalogue is enabled, getBookingEnable is not 2, and
	 * Check_Product_Active accepts the module's cmsModule and item. Any exception, including one
	 * from a null module, gives false. The button-row builders rely on this to test a module that
	 * may be null.
	 */
	public static boolean getMenuEnabled(Modulo_Generico modulo){

		boolean menuView = false;

		try{

			if(modulo.getproductsCatalogEnabled() && !(modulo.getBookingEnable() == 2) && Funciones_Utilidades.Check_Product_Active(modulo.getcmsModule(), modulo.getid_Item()))
				menuView = true;

		}catch(Exception e){}

		return menuView;
	}

	/**
	 * Shows a generic toast alert with the NO_CONNECTION text, then calls
	 * Almacen_Navegacion.Back_Navegation_View. Exceptions are swallowed, and a failure before the
	 * navigation call skips it.
	 */
	public static void AlertaConnection(){

		try{

			AlertSR1 custom2 = new AlertSR1();

			TreeMap<String, String> maptemp = new TreeMap<String, String>();									

			custom2.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_TOAST_GENERIC, "", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"), 0, 2, maptemp);			
			custom2.show(MenuManager.getMeFragmentManager(), "alert_dialog");

			Almacen_Navegacion.Back_Navegation_View();

		}catch(Exception e){}		

	}



	/**
	 * Builds today's opening-hours card from the module's service timetable, or returns null when
	 * there is none. It has a header with the title and the open or closed state, and a content
	 * row listing today's ranges. Tapping the card records screen 240 with the module's id_modulo
	 * and its getId.
	 */
	public static View getServiceTimetableService(Context context, Modulo_Generico modulo_generico){

		JsonNode horario = modulo_generico.getServiceTimetable();

		int margenTamanio = Utils.getTamanioMargenTemplatePorcent(context);
		// At 1080 x 1920 pixels the card is 972 wide, 268 high and has 54-pixel side margins; the
		// header and content are 134 high each.
		int altoLinear = (int) (Utils.getHeightDevice(context)*0.14);
		int anchoLinear = (int) (Utils.getWidthDevice(context)*0.9);
		int marginLinear = (int) (Utils.getWidthDevice(context)*0.05);
		int tamanioFuente = (int) (Utils.getWidthDevice(context)*0.6);
		int tamanioFuente2 = (int) (Utils.getWidthDevice(context)*0.3);

		if(horario != null){

			LinearLayout laMain = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, anchoLinear, altoLinear, marginLinear, 0, marginLinear, 0, Gravity.LEFT|Gravity.CENTER_VERTICAL);
			Funciones_Utilidades.Obtener_Image_Template(context, laMain, 2, "SERVICE_TIMETABLE_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1,context), anchoLinear, altoLinear, 0, 0);

			LinearLayout laHeader = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, context, anchoLinear, altoLinear/2, 0, 0, 0, 0, Gravity.LEFT|Gravity.CENTER_VERTICAL);
			LinearLayout laContent = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, context, anchoLinear, altoLinear/2, 0, 0, 0, 0, Gravity.LEFT|Gravity.CENTER_VERTICAL);

			laMain.addView(laHeader);
			laMain.addView(laContent);

			// The key is the lowercase English name of today's weekday from the device clock, such
			// as "monday", so timetable keys must use that form.
			String diaSemna = Calendar.getInstance().getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH).toLowerCase();	
			boolean abierto = false;
			String estado = "";
			boolean hoycerrado = true;
			ArrayList<String> listRangos = new ArrayList<String>();


			if(horario.has(diaSemna)){

				hoycerrado = false;

				JsonNode nodoDia = horario.get(diaSemna);

				// A day entry that is not an array yields no ranges and the closed state, but not
				// the "today closed" text, so the ranges line stays empty.
				if(nodoDia.isArray()){


					for (JsonNode jsonNode : nodoDia) {

						// Each entry must contain starts and ends. A missing one throws out of
						// this method, because nothing here catches it.
						String starts = jsonNode.get("starts").textValue();
						String ends = jsonNode.get("ends").textValue();
						starts = UtilsDates.getHourMinutes(starts);
						ends = UtilsDates.getHourMinutes(ends);


						listRangos.add(starts+"-"+ends);

						// The service counts as open when check_hour_superior is false for the
						// start and true for the end. Any matching range sets the open text, and
						// later ranges cannot reset it.
						if(UtilsDates.check_hour_superior(starts) == false && UtilsDates.check_hour_superior(ends) == true){
							abierto = true;
							estado = Funciones_Utilidades.Obtener_String_Key(context, "SERVICE_TIMETABLE_OPEN_RIGHT_NOW");
						}

					}

				}

				if(abierto == false)
					estado = Funciones_Utilidades.Obtener_String_Key(context, "SERVICE_TIMETABLE_CLOSED_RIGHT_NOW");

			}else
				estado = Funciones_Utilidades.Obtener_String_Key(context, "SERVICE_TIMETABLE_CLOSED_RIGHT_NOW");

			TextView textTitle = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, Funciones_Utilidades.Obtener_String_Key(context, "STRING_TODAY_OPENING_HOURS"), tamanioFuente, ViewGroup.LayoutParams.WRAP_CONTENT, null, ViewGroup.LayoutParams.MATCH_PARENT, margenTamanio, 0, 0, 0, Gravity.LEFT|Gravity.CENTER_VERTICAL, "SERVICE_TIMETABLE_TODAY_OPENING_HOURS_FONT", Gravity.LEFT|Gravity.CENTER_VERTICAL, 1, true);
			laHeader.addView(textTitle);

			// checkStr guards against the state text coming back empty. The font key follows
			// abierto, so the open and closed states are styled differently.
			if(Utils.checkStr(estado))
				laHeader.addView((TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, estado, tamanioFuente2, ViewGroup.LayoutParams.WRAP_CONTENT, null, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0, margenTamanio, 0, Gravity.RIGHT|Gravity.CENTER_VERTICAL, !abierto ? "SERVICE_TIMETABLE_CLOSED_RIGHT_NOW_FONT" : "SERVICE_TIMETABLE_OPEN_RIGHT_NOW_FONT", Gravity.RIGHT|Gravity.CENTER_VERTICAL, 1, true));

			String rangoFinal = "";

			if(hoycerrado)
				rangoFinal = Funciones_Utilidades.Obtener_String_Key(context, "SERVICE_TIMETABLE_TODAY_CLOSED_CHECK_ANOTHER_DAY");
			else{

				// Ranges are joined with ", ": r1 and r2 give "r1, r2", and a single range stands
				// alone.
				for (int i = 0; i < listRangos.size(); i++) {

					if(!(i == 0))
						rangoFinal+=", ";

					rangoFinal+=listRangos.get(i);

				}
			}

			TextView textContent = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, rangoFinal, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, ViewGroup.LayoutParams.MATCH_PARENT, margenTamanio, 0, 0, 0, Gravity.LEFT|Gravity.CENTER_VERTICAL, "SERVICE_TIMETABLE_OPENING_HOURS_RANGES_FONT", Gravity.LEFT|Gravity.CENTER_VERTICAL, 1, true);
			laContent.addView(textContent);

			laMain.setOnClickListener(new OnClickListener() {		
				@Override
				public void onClick(View arg0) {

					Logger.debugSR1_Basic("HORARIO" , "PULSA");

					TreeMap<String, String> map = new TreeMap<String, String>(); 								 

					map.put("module", String.valueOf(modulo_generico.getid_modulo()));
					// The item parameter uses getId, not getid_Item like the other launchers in
					// this class.
					map.put("item", String.valueOf(modulo_generico.getId()));

					Almacen_Navegacion.Aniadir_Elemento(new Navegacion(240, 0, map));
					ManagerInterno.show( 240, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(240));

				}
			});

			return (View) laMain;

		}else{
			return null;
		}


	}


}
