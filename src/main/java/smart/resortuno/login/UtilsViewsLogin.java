/*
 * Builds a terms-and-conditions row inside a container the caller supplies: a tappable checkbox
 * image and an underlined label that opens the terms page. The acceptance state lives in one
 * public static flag. Building the row sets it from inicial, each checkbox tap flips it, and
 * getTerminosBoolean reads it. Sizes come from the device's screen height and width, so the row
 * scales with the display. A tap on the label checks connectivity first, then either shows a toast
 * or records navigation module 42 and shows it.
 */
package smart.resortuno.login;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.TreeMap;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.tools.Funciones_aux;

public class UtilsViewsLogin {

	public static boolean getTerminosBoolean(){
		return terminos_aceptados;
	}
    /**
     * Every row built by terminosYCondiciones shares this flag with callers of the getter and
     * setter, so the last writer wins.
     */
    public static boolean terminos_aceptados = false;
    
    public static void setTerminosBoolean(boolean bool){
    	terminos_aceptados=bool;
    }
    
    public static void terminosYCondiciones(final Context context, LinearLayout contenedor_globalPadre,
    										int margin_left, int margin_right, int height,
    										FrameLayout main_fondo, boolean inicial){
    	terminos_aceptados = inicial;
    	//----------- PARTE PADRE ----------//
    	contenedor_globalPadre.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams parametrosPadre = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,height);
		// setMargins takes left, top, right and bottom, so margin_left fills both sides and
		// margin_right fills both the top and bottom margins.
		parametrosPadre.setMargins(margin_left, margin_right, margin_left, margin_right);
		contenedor_globalPadre.setLayoutParams(parametrosPadre);
		contenedor_globalPadre.setGravity(Gravity.LEFT |Gravity.CENTER_VERTICAL);

		//----------- PARTE HIJO -----------//
		if(main_fondo!=null){
			// A zero height with MATCH_PARENT width collapses the optional background frame while
			// the row is shown.
			main_fondo.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		}

		// On a 1920-pixel-tall screen this is 192 pixels and the row height is 144, which the
		// checkbox and the label both reuse.
		int tamanio_cuadrado_imagen = (int)(Utils.getHeightDevice(context)*0.1);
		int height_gestos = (int)(tamanio_cuadrado_imagen*0.75);

		LinearLayout.LayoutParams parametrosImagenes = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,height_gestos);
		parametrosImagenes.setMargins(0, 0, 0, 0);
		LinearLayout layout_terminos = new LinearLayout(context);
		layout_terminos.setOrientation(LinearLayout.HORIZONTAL);
		layout_terminos.setLayoutParams(parametrosImagenes);
		contenedor_globalPadre.addView(layout_terminos);

		// On a 1080-pixel-wide screen the checkbox is 86 pixels wide and the label's left margin
		// (2% of width) is 21.
		int tamanio_imagen = (int)(Utils.getWidthDevice(context)*0.08);//TAMANIO DE LA IMAGEN
		// These final copies let the click listener below reload the image at the same size.
		final int ancho_check = tamanio_imagen;
		final int altura_terminos = height_gestos;
		final CacheImageView ImageView_check = new CacheImageView(context);
		LinearLayout.LayoutParams parametrosImage_Move = new LinearLayout.LayoutParams(tamanio_imagen,height_gestos);
		ImageView_check.setLayoutParams(parametrosImage_Move);
		ImageView_check.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageView_check.setAdjustViewBounds(true);
		layout_terminos.addView(ImageView_check);

		TextView TextView_terminos = new TextView(context);
		int width_terminos = (int)(Utils.getWidthDevice(context)*0.02);
		LinearLayout.LayoutParams parametrosTextView = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,height_gestos);
		parametrosTextView.setMargins(width_terminos, 0,0,0);
		TextView_terminos.setLayoutParams(parametrosTextView);
		layout_terminos.addView(TextView_terminos);

		// The first checkbox image depends on inicial, so a row built with true starts checked.
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_check,8,
														 inicial ? "TERMS_CONDITIONS_CHECKBOX_SELECTED_IMAGE" : "TERMS_CONDITIONS_CHECKBOX_NOT_SELECTED_IMAGE", 
														 Utils.getTamanioImageDownload(1, MenuManager.getMe()), 
														 tamanio_imagen, height_gestos, 
														 0, 0, 3);

		// The flag must match the image just loaded. The toggle below flips both
		// together.
		terminos_aceptados = inicial;

		String texto = Funciones_Utilidades.Obtener_String_Key(context, "I_AGREE_TERMS_CONDITIONS");
		Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, "TEXT_TERMS_CONDITIONS_BUTTON_LOGIN_FONT", TextView_terminos, 4, Gravity.LEFT |Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
		
		String TEXTO_TERMINOS_AMBOS = Funciones_Utilidades.Obtener_String_Key(context, "I_AGREE_TERMS_CONDITIONS");
		String TEXTO_TERMINOS_ACTION_BAR = Funciones_Utilidades.Obtener_String_Key(context, "TERMS_CONDITIONS");
		String text_primera_parte_terminos;
		int indick_terminos_start = 0;
		// These defaults underline the whole text. They remain if the split throws, for example
		// when the full text equals the title: split then returns an empty array and index 0
		// fails.
		int indick_terminos_end = TEXTO_TERMINOS_AMBOS.length();
		try{
			String [] partes_string = TEXTO_TERMINOS_AMBOS.split(TEXTO_TERMINOS_ACTION_BAR);
			text_primera_parte_terminos = partes_string[0];
			indick_terminos_start = 0;
			
			if(!TEXTO_TERMINOS_AMBOS.startsWith(TEXTO_TERMINOS_ACTION_BAR)){
				indick_terminos_start = text_primera_parte_terminos.length();
			}
			
			// With one piece and the title at the start, the span covers just the title. With one
			// piece and no match at all, start and end both equal the text length, so nothing is
			// underlined. With more than two pieces, end stays at the full length.
			if(partes_string.length == 1){
				if(!TEXTO_TERMINOS_AMBOS.startsWith(TEXTO_TERMINOS_ACTION_BAR)){
					indick_terminos_end = TEXTO_TERMINOS_AMBOS.length();
				}else{
					indick_terminos_end = TEXTO_TERMINOS_ACTION_BAR.length();
				}
			}else if(partes_string.length == 2){
				indick_terminos_end = text_primera_parte_terminos.length() + TEXTO_TERMINOS_ACTION_BAR.length();
			}
		} catch(Exception e){
			e.printStackTrace();
		}

		final SpannableString content = new SpannableString(TEXTO_TERMINOS_AMBOS);
		content.setSpan(new UnderlineSpan(), indick_terminos_start, indick_terminos_end, 0);
		TextView_terminos.setText(content);
		TextView_terminos.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					//ABRIR FRAGMENT DE ACTION_BAR. LLAMAR A LA WEB
					if(Funciones_aux.NoHayConexion(context)){
						FuncionesUtils.createToast(context,
								MenuManager.getMeFragmentManager(), Utils.getNameComplex(),
								Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),
										"NO_CONNECTION"));
					}else{
						TreeMap<String,String> mapa = new TreeMap<String, String>();
						// The terms address comes from the string key table and reaches module 42
						// as url_param.
						mapa.put("url_param",Funciones_Utilidades.Obtener_String_Key(context, "TERMS_AND_CONDITIONS_ANDROID"));
						Navegacion navegacion = new Navegacion(42, 0, mapa);
						mapa.put("module", String.valueOf(42));				
						// The navigation entry is stored before ManagerInterno.show opens module
						// 42.
						Almacen_Navegacion.Aniadir_Elemento(navegacion);
						ManagerInterno.show(42, MenuManager.getMeFragmentManager(), 1, 0, String.valueOf(42));
					}
				}
		});
		
		ImageView_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// This reads the static flag, so a setTerminosBoolean call made elsewhere decides
				// which image the next tap loads.
				if(terminos_aceptados == false){
					Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_check,8,
							 "TERMS_CONDITIONS_CHECKBOX_SELECTED_IMAGE", 
							 Utils.getTamanioImageDownload(1, MenuManager.getMe()), 
							 ancho_check, altura_terminos, 
							 0, 0, 3);
					terminos_aceptados = true;
				}else{
					Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_check,8,
							 "TERMS_CONDITIONS_CHECKBOX_NOT_SELECTED_IMAGE", 
							 Utils.getTamanioImageDownload(1, MenuManager.getMe()), 
							 ancho_check, altura_terminos, 
							 0, 0, 3);
					terminos_aceptados = false;
				}
			}
		});
    }
}
