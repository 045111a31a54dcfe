/*
 * Builds a screen telling the user they appear to be at an establishment, with a header image, the
 * establishment name and two actions: begin a stay or go back. Cargar_Template_Inicial_Location
 * wraps a caller-supplied LinearLayout in a centred container sized to the fragment area and
 * returns that container. Cargar_Info_Inicial_Location then fills the same inner layout with a
 * column of three stacked bands: image, text block and button band. All sizes are fixed fractions
 * of the screen and fragment dimensions read from View_Tab_View_AND_Button.
 */
package es.obnotix.parkparquesreunidos.views;

import android.content.Context;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import es.obnotix.parkparquesreunidos.Activity_Principal;
import es.obnotix.parkparquesreunidos.config.Config_Static_COLOR;
import es.obnotix.parkparquesreunidos.config.Config_Static_FONTS;
import es.obnotix.parkparquesreunidos.config.Config_Static_IMAGES;
import es.obnotix.parkparquesreunidos.function.Funciones_Stay;
import es.obnotix.parkparquesreunidos.gestion_fragments.Gestion_Fragment;
import es.obnotix.parkparquesreunidos.navegacion.Almacen_Navegacion_Park;

import java.util.TreeMap;

import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import smart.resortuno.views.Utils_componets_View;

public class View_Inicial_Location {
	
	/**
	 * Returns the outer LayoutMargen, not the layout passed in, so the caller must attach the
	 * returned view. The inner layout gets the same width and height as the container, so it fills
	 * it.
	 */
	public static View Cargar_Template_Inicial_Location (final Context context, LinearLayout layout){
		
		LinearLayout LayoutMargen = new LinearLayout (context);
		LayoutMargen.setGravity(Gravity.CENTER);
		LayoutParams layoutMargenLayoutParams = new LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment());
		LayoutMargen.setLayoutParams(layoutMargenLayoutParams);
		// An empty click listener still makes the view clickable, so taps on blank areas are
		// consumed here instead of reaching views underneath; the inner layout gets the same
		// treatment below.
		LayoutMargen.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		
		LayoutParams LayoutPadreLayoutParams = new LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment());
		layout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setLayoutParams(LayoutPadreLayoutParams);
		layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		layout.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_FRAGMENT_DEFAULT);
		// The layout becomes a child of LayoutMargen, so it must not already have a parent, or
		// addView throws IllegalStateException.
		LayoutMargen.addView(layout);
		return LayoutMargen;
		
	}
	
	/**
	 * Everything runs inside one try with an empty catch, so an exception stops the build partway
	 * and leaves whatever views were already added. A null establishment, for example, stops it
	 * before the text block is created.
	 */
	public static void Cargar_Info_Inicial_Location (final Context context,LinearLayout layout, final Establishment establishment){
		
		try {
			final int AltoPantalla = View_Tab_View_AND_Button.getAltoPantalla();
			final int AnchoPantalla = View_Tab_View_AND_Button.getAnchoPantalla();
			
			// Worked example with a 1080x1920 screen and a fragment 1600 high: LayoutIMG 672,
			// LayoutTEX 928, LayoutTEX_Margen 510, LayoutIco 178, LayoutButton_Margen 418,
			// LayoutButton 146, tabMagen 43, text width 994, ButtomMargenDedo 38,
			// marginTopRelacionPantalla 76.
			final int LayoutIMG = (int) (AltoPantalla * 0.35);
			final int LayoutTEX = View_Tab_View_AND_Button.getAltoFragment() - LayoutIMG;
			final int LayoutTEX_Margen = (int) (LayoutTEX * 0.55);
			final int LayoutIco = (int) (LayoutTEX_Margen * 0.35);;	
			final int LayoutButton_Margen = LayoutTEX - LayoutTEX_Margen;

			final int LayoutButton = (int) (LayoutButton_Margen * 0.35);;
			final int tabMagen = (int) (AnchoPantalla * 0.04); 		// 4%
			final int LayoutTabs_Alto = View_Tab_View_AND_Button.getAltoFragment();
			final int LayoutTexto_ancho = AnchoPantalla - (tabMagen*2);
			final int ButtomMargenDedo = (int) (AltoPantalla * 0.02);;
			final int marginTopRelacionPantalla = (int) (AltoPantalla * 0.04);

			// The "no download" link gets what remains of the button band after 1.3 button
			// heights. In the example that is 418 - 189 = 229, and 146 + 43 + 229 fills the 418
			// band because the button's top margin tabMagen is close to 0.3 of its height.
			final int LayoutButton_noDescargar = LayoutButton_Margen - (int) (LayoutButton * 1.3);

			// Column spanning the full screen width and the fragment height; the image, the text
			// block and the button band are added to it in that order, top to bottom.
			LinearLayout LayoutTabs = (LinearLayout) Utils_componets_View.getView_Margen(0,context, AnchoPantalla, LayoutTabs_Alto, 0,0, 0, 0);
			LayoutTabs.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			layout.addView(LayoutTabs);
			
			ImageView imageView_cabecera;
			
			imageView_cabecera = new ImageView(context);
			LinearLayout.LayoutParams parametros = new LayoutParams(AnchoPantalla, LayoutIMG);
			parametros.setMargins(0, 0, 0, 0);
			imageView_cabecera.setLayoutParams(parametros);
			imageView_cabecera.setScaleType(ScaleType.CENTER_CROP);
			LayoutTabs.addView(imageView_cabecera);
			
			
			// The default image id is turned into a String so it shares a type with the
			// establishment's image entries.
			String ID_Default_Image = String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(Activity_Principal.getMe(), "DEFAULT_IMAGE"));
			
			
			String ruta_perfil = ID_Default_Image;
							
			// The first establishment image replaces the default only when the list exists and has
			// at least one entry; otherwise the default key is resolved.
			if (establishment.getimages() != null){
				if (establishment.getimages().size()>0){
					ruta_perfil = String.valueOf(establishment.getimages().get(0)); 
				}
			}
		
			// The chosen id is resolved to a URL and handed to the shared mImageFetcher with the
			// header view as the target.
			String URL_imagen = Gestion_Imagenes_Precarga.getImagenURL(ruta_perfil, Activity_Principal.getMe());
			

		      // set image scale type
			imageView_cabecera.setScaleType(ScaleType.CENTER_CROP);
		      // Load image
			Gestion_Imagenes_Precarga.mImageFetcher.loadImage(URL_imagen, imageView_cabecera);
			  
			
			LinearLayout LayoutTEXTO = (LinearLayout) Utils_componets_View.getView_Margen(0,context, AnchoPantalla, LayoutParams.WRAP_CONTENT, 0,0, 0, 0);
			// WRAP_CONTENT plus a minimum height keeps the text block at least at its 55% share.
			// Longer texts can still grow it, which pushes the button band further down.
			LayoutTEXTO.setMinimumHeight(LayoutTEX_Margen);
			LayoutTabs.addView(LayoutTEXTO);
			
			// Location icon, pushed down by 30% of its space
			int sumaDescensoLogo = (int) (LayoutIco*0.30);
			
			ImageView imageView_Logo = new ImageView(context);
			// The icon height is reduced by the same amount used as its top margin, so the icon
			// still takes LayoutIco in total: 178 becomes 53 of margin plus 125 of image.
			LinearLayout.LayoutParams parametrosLogo = new LayoutParams(AnchoPantalla, LayoutIco-sumaDescensoLogo);
			parametrosLogo.setMargins(0, sumaDescensoLogo, 0, 0);
			imageView_Logo.setLayoutParams(parametrosLogo);
			imageView_Logo.setScaleType(ScaleType.FIT_CENTER);
			imageView_Logo.setImageResource(Config_Static_IMAGES.VIEW_INICIAL_LOCATION_ICON_LOCATION);
			LayoutTEXTO.addView(imageView_Logo);
			
			TextView lblInfo = new TextView(context);
			LinearLayout.LayoutParams parametrosLABEL = new LayoutParams(LayoutTexto_ancho, LayoutParams.WRAP_CONTENT);					
			parametrosLABEL.setMargins(tabMagen, marginTopRelacionPantalla, tabMagen, 0);
			lblInfo.setGravity(Gravity.CENTER);
			lblInfo.setLayoutParams(parametrosLABEL);
			lblInfo.setTextColor(Config_Static_COLOR.VIEW_INICIAL_LOCATION_PARECE);
			lblInfo.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,16));
			lblInfo.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
			lblInfo.setText(Funciones_Utilidades.Obtener_String_Key(context, "IT_LOOKS_LIKE_YOURE_AT"));
			// The intro line and the establishment name stay on one line and end with an ellipsis
			// when too long; the lower description text has no such limit and wraps.
			lblInfo.setSingleLine();
			lblInfo.setEllipsize(TruncateAt.END);
			LayoutTEXTO.addView(lblInfo);
			
			// HOTEL
			TextView lblHotel = new TextView(context);
			LinearLayout.LayoutParams parametrosHotel = new LayoutParams(LayoutTexto_ancho, LayoutParams.WRAP_CONTENT);					
			parametrosHotel.setMargins(tabMagen, 0, tabMagen, 0);
			lblHotel.setGravity(Gravity.CENTER);
			lblHotel.setLayoutParams(parametrosHotel);
			lblHotel.setTextColor(Config_Static_COLOR.VIEW_INICIAL_LOCATION_HOTEL_NAME);
			lblHotel.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,16));
			lblHotel.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS_BOLD, context));
			lblHotel.setText(establishment.getname());
			lblHotel.setSingleLine();
			lblHotel.setEllipsize(TruncateAt.END);
			LayoutTEXTO.addView(lblHotel);
			
			// Texto Inferior
			TextView lblInfo_Desacargar = new TextView(context);
			LinearLayout.LayoutParams parametrosLABEL_Desacargar = new LayoutParams(LayoutTexto_ancho, LayoutParams.WRAP_CONTENT);					
			parametrosLABEL_Desacargar.setMargins(tabMagen, ButtomMargenDedo, tabMagen, 0);
			lblInfo_Desacargar.setGravity(Gravity.CENTER);
			lblInfo_Desacargar.setLayoutParams(parametrosLABEL_Desacargar);
			lblInfo_Desacargar.setTextColor(Config_Static_COLOR.VIEW_INICIAL_LOCATION_DONWLOAD_HOTEL);
			lblInfo_Desacargar.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,14));
			lblInfo_Desacargar.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
			lblInfo_Desacargar.setText(Funciones_Utilidades.Obtener_String_Key(context, "WANT_TO_DOWNLOAD_HOTEL_AND_SERVICES"));
			LayoutTEXTO.addView(lblInfo_Desacargar);
			
			// Fixed-height band holding the main action and the link below it.
			LinearLayout LayoutButton_Margen_Strings = (LinearLayout) Utils_componets_View.getView_Margen(0,context, AnchoPantalla, LayoutButton_Margen, 0,0, 0, 0);
			LayoutTabs.addView(LayoutButton_Margen_Strings);
			
			
			
			//----------------------------------------------------------------------------
			// ----BUTTON INICIAR ESTANCIA
			//----------------------------------------------------------------------------
			
			final TextView TextView_Button_Action = new TextView(context);
			LinearLayout.LayoutParams parametrosIniciarSession = new LayoutParams(LayoutTexto_ancho, LayoutButton);					
			parametrosIniciarSession.setMargins(tabMagen, tabMagen, tabMagen, 0);
			TextView_Button_Action.setGravity(Gravity.CENTER);
			TextView_Button_Action.setLayoutParams(parametrosIniciarSession);
			TextView_Button_Action.setTextColor(Config_Static_COLOR.VIEW_INICIAL_LOCATION_TEXT_BUTTON);
			TextView_Button_Action.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,16));
			TextView_Button_Action.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
			TextView_Button_Action.setText(Funciones_Utilidades.Obtener_String_Key(context, "BEGIN_MY_STAY"));
			TextView_Button_Action.setBackgroundColor(Config_Static_COLOR.VIEW_INICIAL_LOCATION_BACKGROUND_COLOR_BUTTON);
			LayoutButton_Margen_Strings.addView(TextView_Button_Action);
			
			
			// Iniciar estancia --------------------------------------------------------------------
			TextView_Button_Action.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try {
						// A user already in a complex stay for this establishment id is sent
						// straight to fragment 2. Anyone else, or any exception raised while
						// checking, gets the same LoadInfoStaySR1 call.
						if (Funciones_Utilidades.Obtener_Info_User(context).checkUserInComplexStay(establishment.getid_Establishment())){
						
							// A new map local to the handler, separate from the header image's
							// layout params of the same name; it carries the establishment id as a
							// string.
							TreeMap<String, String> parametros = new TreeMap<String, String>();
							parametros.put("establishment", String.valueOf(establishment.getid_Establishment()));								
							// The navigation entry is stored before the fragment is shown, with
							// the same id 2 and the tag "2".
							Almacen_Navegacion_Park.Aniadir_Elemento(new Navegacion(2 , 0, parametros));
							Gestion_Fragment.show(2, Activity_Principal.getMeFragmentManager(), 10, 0, String.valueOf(2));
							
							
						}else{
							Funciones_Stay.LoadInfoStaySR1 (context, establishment, Activity_Principal.net);
						}

						
					} catch (Exception e) {
						
						Funciones_Stay.LoadInfoStaySR1 (context, establishment, Activity_Principal.net);
						
					}
					
				}
			});
			
			// ON TOUCH
			TextView_Button_Action.setOnTouchListener(new OnTouchListener() {
			    @Override
			    public boolean onTouch(View view, MotionEvent motionEvent) {
			    	// Gives pressed feedback: the focus colour on press, and the normal colour
			    	// back on release or cancel, so a drag off the button does not leave it
			    	// highlighted.
			    	if (motionEvent.getAction()==MotionEvent.ACTION_DOWN) 
			    	{ 
			    		TextView_Button_Action.setBackgroundColor(Config_Static_COLOR.VIEW_INICIAL_LOCATION_BACKGROUND_COLOR_BUTTON_FOCUS);
					} else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL){ 
						TextView_Button_Action.setBackgroundColor(Config_Static_COLOR.VIEW_INICIAL_LOCATION_BACKGROUND_COLOR_BUTTON);
					}
					
					// Returning false leaves the event unconsumed, so the view's own handling
					// still runs and the click listener still fires.
					return false;
			        
			    }
			});
		
			TextView TextView_No_quiero_descargar = new TextView(context);
			// Full screen width with no side margins, unlike the button above, so the underlined
			// text is centred across the whole band.
			LinearLayout.LayoutParams parametrosDescargar_mapa_problema = new LayoutParams(AnchoPantalla, LayoutButton_noDescargar);					
			parametrosDescargar_mapa_problema.setMargins(0, 0, 0, 0);
			TextView_No_quiero_descargar.setGravity(Gravity.CENTER);
			TextView_No_quiero_descargar.setLayoutParams(parametrosDescargar_mapa_problema);
			TextView_No_quiero_descargar.setTextColor(Config_Static_COLOR.VIEW_INICIAL_LOCATION_NO_DOWNLOAD);
			TextView_No_quiero_descargar.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,14));
			TextView_No_quiero_descargar.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
			TextView_No_quiero_descargar.setText(Funciones_Utilidades.Obtener_String_Key(context, "I_DONT_WANT_TO_DOWNLOAD_NOW"));
			LayoutButton_Margen_Strings.addView(TextView_No_quiero_descargar);
			
			// Texto subrayado
			Utilidades.Texto_Subrayado (TextView_No_quiero_descargar);
			
			// Leaves this screen through the navigation store's back step rather than starting any
			// stay loading.
			TextView_No_quiero_descargar.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Almacen_Navegacion_Park.Back_Navegation_View ();
					
				}
			});
			
			// ON TOUCH
			TextView_No_quiero_descargar.setOnTouchListener(new OnTouchListener() {
			    @Override
			    public boolean onTouch(View view, MotionEvent motionEvent) {
			    	// Same press feedback as the button, but applied to the text colour, since
			    	// this link has no background.
			    	if (motionEvent.getAction()==MotionEvent.ACTION_DOWN) 
			    	{ 
			    		TextView_No_quiero_descargar.setTextColor(Config_Static_COLOR.VIEW_INICIAL_LOCATION_NO_DOWNLOAD_FOCUS);
					} else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL){ 
				    	TextView_No_quiero_descargar.setTextColor(Config_Static_COLOR.VIEW_INICIAL_LOCATION_NO_DOWNLOAD);
					}
					
					// Returning false here too, so the back click still fires after the colour
					// change.
					return false;
			        
			    }
			});
			
			
			
		} catch (Exception e) {
		}
		

		
	}

}
