/*
 * Builds the lobby touch language selector, a narrow column at the top right of a full-screen
 * dialog with one row per establishment language. Cargar_Template_Menu_Language_Lobby_Touch sets
 * the dialog animation and wraps the caller's layout in full-screen containers. It then sizes the
 * column from the screen and calls LoadViewListaIdiomas_Lobby_Touch to fill it. Each row shows a
 * flag and the language code and swaps images and font while pressed. A click stores the code in
 * FuncionesLanguages.language_establecido_selector, dismisses the dialog and reloads navigation.
 * Taps on the layout or column that miss a row close the dialog with no change.
 */
package smart.resortuno.template.lobby_Touch;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Locale;

import smart.resortuno.alertas.Tipos_Animaciones_Dialog;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Language;
import smart.resortuno.views.Utils_componets_View;

public class View_Menu_Language_Lobby_Touch {


	/**
	 * Returns ll1, a full-screen LinearLayout holding a full-screen RelativeLayout, and the
	 * caller's layout is added to it last, after all its children are built.
	 */
	public static View Cargar_Template_Menu_Language_Lobby_Touch(Context context,LinearLayout linearLayout,final DialogFragment me){

		try {
			// Window attributes exist only once the dialog has a window. If getDialog() or its
			// window is null, the stack trace is printed and the default animation stays.
			me.getDialog().getWindow().getAttributes().windowAnimations = Tipos_Animaciones_Dialog.ANIMATION_TIPO_DIALOG_IDIOMAS;  
		} catch (Exception e) {
			e.printStackTrace();
		}

		LinearLayout ll1 = new LinearLayout(context);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context));
		ll1.setLayoutParams(lp1);

	
		RelativeLayout Contador_linear = new RelativeLayout(context);
		LinearLayout.LayoutParams LayoutP8 = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context)); 
		Contador_linear.setLayoutParams(LayoutP8);
		ll1.addView(Contador_linear);
		// An empty listener makes this RelativeLayout clickable, so taps that reach it do not pass
		// on to ll1.
		Contador_linear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		// These are RelativeLayout params because the caller's layout is added to the
		// RelativeLayout Contador_linear at the end.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		linearLayout.setGravity(Gravity.TOP|Gravity.RIGHT);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setLayoutParams(lp);
		// A tap anywhere on this layout that no row consumes dismisses the dialog.
		linearLayout.setOnClickListener(new  OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					me.dismiss();
				}catch (Exception e){

				}
			}
		});
		
		// Widths come from MenuManager.getMe() and heights from context. On 1920x1080 this gives
		// side margin 43, popup width 249, top offset (int)2.49 + (int)97.2 = 99 and column width
		// 124.
		final int  margenImgBack = (int) (Utils.getWidthDevice(MenuManager.getMe())*0.0226);
		final int widthPoup_Idioma = (int) (Utils.getWidthDevice(MenuManager.getMe())*0.13);
		int MargenHeight_salir = (int) (widthPoup_Idioma*0.01) + (int) (Utils.getHeightDevice(context)*0.09);
		int WithImgIncono_idioma = (int) (widthPoup_Idioma*0.5);

		LinearLayout LinearLayout_Clear_Mundo = new LinearLayout(context);
		RelativeLayout.LayoutParams ParamsImageLang  =  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		ParamsImageLang.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		LinearLayout_Clear_Mundo.setLayoutParams(ParamsImageLang);
		linearLayout.addView(LinearLayout_Clear_Mundo);

		LinearLayout Ll_fondo_idioma = new LinearLayout(context);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		Ll_fondo_idioma.setLayoutParams(lp2);
		Ll_fondo_idioma.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout_Clear_Mundo.addView(Ll_fondo_idioma);

		LinearLayout Ll_fondo_idioma_con_margen = new LinearLayout(context);
		LinearLayout.LayoutParams params_margen = new LinearLayout.LayoutParams(WithImgIncono_idioma, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The margins put the column 99 px down on a 1080-high screen and 43 px in from the right
		// edge.
		params_margen.setMargins(0, MargenHeight_salir, margenImgBack, 0);
		Ll_fondo_idioma_con_margen.setLayoutParams(params_margen);
		Ll_fondo_idioma_con_margen.setOrientation(LinearLayout.VERTICAL);
		Ll_fondo_idioma.addView(Ll_fondo_idioma_con_margen);

		// The column background is requested at the column width and the full device height.
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Ll_fondo_idioma_con_margen,2,"LOBBY_TOUCH_NAVIGATION_BAR_SELECTOR_LANGUAGE_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), WithImgIncono_idioma, Utils.getHeightDevice(context), 0, 0);

		// Each row is 5.1% of the screen height (55 px on a 1080-high screen) and as wide as the
		// column.
		int altoFila = (int) (Utils.getHeightDevice(context)*0.051);
		LoadViewListaIdiomas_Lobby_Touch(context,me,Ll_fondo_idioma_con_margen,altoFila,WithImgIncono_idioma);

		// A tap on the column that misses a row's background image closes the dialog without
		// changing the language.
		Ll_fondo_idioma_con_margen.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				try {
					me.dismiss();
				} catch (Exception e) {
		
				}
			}
		});
		
		
		Contador_linear.addView(linearLayout);
		return ll1;



	}

	/**
	 * Appends to Ll_addElementos, in list order, one row and one separator for each establishment
	 * language, and an empty list adds nothing. Each row layers a background image under a
	 * horizontal overlay split into a 60% flag cell and a 40% text cell.
	 */
	public static void LoadViewListaIdiomas_Lobby_Touch(final Context context, final DialogFragment me, LinearLayout Ll_addElementos, int alto_fila, int ancho_fila) {
		
		final ArrayList<Language> ArrayListLanguage  = FuncionesLanguages.getArrayLanguagesEstablishment(null, null);
		
		for(int i=0; i<ArrayListLanguage.size();i++){

			// The listeners below run after the loop has moved on, so they use this final copy of
			// i.
			final int pos = i;

			final LinearLayout.LayoutParams lp8 = new LinearLayout.LayoutParams(ancho_fila,alto_fila); 
			RelativeLayout Layout_Item = new RelativeLayout(context);
			Layout_Item.setLayoutParams(lp8);
			Ll_addElementos.addView(Layout_Item);
			
			CacheImageView Imagen_Fondo_Button = new  CacheImageView(MenuManager.getMe());
			LinearLayout.LayoutParams lp9 =  new LinearLayout.LayoutParams(ancho_fila,alto_fila);
			Imagen_Fondo_Button.setLayoutParams(lp9);
			Layout_Item.addView(Imagen_Fondo_Button);

			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Imagen_Fondo_Button,8, "LOBBY_ZONE_LANGUAGE_BACKGROUND_ITEM_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho_fila,alto_fila, 0, 0);

			LinearLayout linearLayout_Ll_fondo_idioma = new LinearLayout(context);
			linearLayout_Ll_fondo_idioma.setLayoutParams(new LinearLayout.LayoutParams(ancho_fila, alto_fila));
			linearLayout_Ll_fondo_idioma.setOrientation(LinearLayout.HORIZONTAL);
			Layout_Item.addView(linearLayout_Ll_fondo_idioma);
			
			// The flag key is FLAG_ plus the upper-cased language code, and Locale.ROOT keeps that
			// case mapping the same whatever the device language.
			String valor_img = "FLAG_"+ArrayListLanguage.get(i).getLanguageCode().toUpperCase(Locale.ROOT);
			LinearLayout Ll_contenedor_img = (LinearLayout) Utils_componets_View.getView(8,MenuManager.getMe(),(int)(ancho_fila*0.60),LinearLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
			linearLayout_Ll_fondo_idioma.addView(Ll_contenedor_img);
			// The flag is 40% of the row wide and 4% of the screen high (43 px on a 1080-high
			// screen), centred in its 60% cell.
			CacheImageView img_idioma = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, MenuManager.getMe(), (int)(ancho_fila*0.40),(int) (Utils.getHeightDevice(MenuManager.getMe())*0.04),valor_img, 21, 0, 0, 0, 0, Gravity.CENTER);
			img_idioma.setAdjustViewBounds(true);
			Ll_contenedor_img.addView(img_idioma);
			LinearLayout Ll_contenedor_TextView_Idioma = (LinearLayout) Utils_componets_View.getView(8,MenuManager.getMe(), (int)(ancho_fila*0.40),LinearLayout.LayoutParams.MATCH_PARENT, Gravity.LEFT|Gravity.CENTER_VERTICAL);
			linearLayout_Ll_fondo_idioma.addView(Ll_contenedor_TextView_Idioma);

			final TextView TextView_Idioma = new TextView(MenuManager.getMe());
			android.widget.LinearLayout.LayoutParams lp15 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			lp15.setMargins(0, 0, 0, 0);
			TextView_Idioma.setLayoutParams(lp15); 
			// The label shows the raw language code, and single line with end ellipsis keeps
			// longer text inside its 40% cell.
			Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayListLanguage.get(i).getLanguageCode(), MenuManager.getMe(), "LOBBY_ZONE_TEXT_LANGUAGE_FONT", TextView_Idioma, 4, Gravity.CENTER|Gravity.LEFT, 0, 0, 0, 0); 
			TextView_Idioma.setSingleLine();
			TextView_Idioma.setEllipsize(TextUtils.TruncateAt.END);
			// The separator is 2% of the row height (1 px for a 55 px row) and is added after each
			// row, so every row, the last included, has a line below it.
			Ll_addElementos.addView(Funciones_Lobby_Touch.getLineSeparation_Lobby_Touch(ancho_fila, (int) (alto_fila*0.02), "LOBBY_ZONE_LANGUAGE_SEPARATION_LINE_IMAGE"));
			Ll_contenedor_TextView_Idioma.addView(TextView_Idioma);

			// The chosen code goes into the shared static selector before the dialog is dismissed
			// and navigation is reloaded, and an exception in any step is swallowed.
			Imagen_Fondo_Button.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					try {

						FuncionesLanguages.language_establecido_selector = ArrayListLanguage.get(pos).getLanguageCode();
						me.dismiss();

						Almacen_Navegacion.Reload_Navegation_View();
					} catch (Exception e) {
					}

				}
			});


			// While pressed, DOWN shows the selected background and font and UP or CANCEL restores
			// the normal ones. Returning false leaves the event unconsumed here, so the view's own
			// handling, including the click listener, still runs.
			Imagen_Fondo_Button.setOnTouchListener(new OnTouchListener() {

				@SuppressWarnings("deprecation")
				@Override
				public boolean onTouch(View v, MotionEvent event) {

					if( event.getAction() == MotionEvent.ACTION_DOWN)
					{


						Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Imagen_Fondo_Button,8, "LOBBY_ZONE_LANGUAGE_BACKGROUND_ITEM_SELECTED_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho_fila,alto_fila, 0, 0);
						Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayListLanguage.get(pos).getLanguageCode(), MenuManager.getMe(), "LOBBY_ZONE_TEXT_LANGUAGE_SELETED_FONT", TextView_Idioma, 4, Gravity.CENTER|Gravity.LEFT, 0, 0, 0, 0);

					}else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
					{
						Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayListLanguage.get(pos).getLanguageCode(), MenuManager.getMe(), "LOBBY_ZONE_TEXT_LANGUAGE_FONT", TextView_Idioma, 4, Gravity.CENTER|Gravity.LEFT, 0, 0, 0, 0); 
						Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Imagen_Fondo_Button,8, "LOBBY_ZONE_LANGUAGE_BACKGROUND_ITEM_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho_fila,alto_fila, 0, 0);

					}	
					return false;
				}

			});


		}
	}
}
