/*
 * Shows a one-time full-screen overlay with a white explanation text and an arrow image, laid out
 * according to whether the establishment front page is visible. show displays it only when a
 * SharedPreferences flag is unset and ManagerInterno reports view 20. Once it is open, a 500 ms
 * poll dismisses it as soon as another view becomes current. Any tap dismisses it, and onDismiss
 * records the flag if the content was built, so it does not appear again. setContext must be
 * called before show, since show and onCreateView both depend on the context.
 */
package smart.resortuno.mask;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Utils;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.new_frontpage.NewFrontPage_Static_Establishment;
import smart.resortuno.templates.TemplateType;

public class FragmentDialogChatMask extends DialogFragment implements View.OnClickListener{
	
	/**
	 * Set through setContext. When it is null, show throws inside its try and nothing is
	 * displayed, and onCreateView dismisses and returns null.
	 */
	private Context context;
	private LinearLayout layoutFondo;
	/**
	 * Runs sendData on the looper of the thread that creates the fragment.
	 */
	Handler handler = new Handler();
	
	public void setContext(Context context){
		this.context = context;
	}
	
	/**
	 * Applied as the window background in onCreateView.
	 */
	public Drawable drawable;
	public void setDragable(Drawable drawable){
		this.drawable = drawable;
	}
	
	private View view;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		try{
			if(context == null){
				try{
					this.dismiss();
					return null;
				}catch(Exception e){
					e.printStackTrace();
				}
			}else{
				view =  inflateMe(context);
				
				try{
			    	// Starts the view-20 poll as soon as the view is created.
			    	handler.post(sendData);
		    	}catch(Exception ex){}
				loadViewChatHelp();
				// The title must be removed before the dialog gets its content, which
				// DialogFragment sets after onCreateView returns. Any exception in this block is
				// swallowed and the view built so far is returned.
				getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				getDialog().getWindow().setBackgroundDrawable(drawable);
				// No dimming, so only the background drawable shades the screen.
				getDialog().getWindow().setDimAmount(0);
				getDialog().getWindow().setLayout(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
			}
		}catch(Exception e){}
		return view;
	}
	
	/**
	 * Builds a screen-sized bitmap filled with color except for a transparent disc. Here y walks
	 * the width and x the height, and setPixel takes (y, x) as (column, row). On a 1080 by 1920
	 * screen the centre is (972, 96) with radius 67. Pixel (972, 96) stays transparent, while
	 * (1039, 163), a corner of the bounding square, lies 67²·2 away and gets the color.
	 */
	private Drawable generateBackgroundDrawable(int color) {
	    Drawable backgroundDrawable = null;
	        Bitmap bitmap;
			
			int puntoCentroX = (int)(Utils.getWidthDevice(context)*0.9f);
			int puntoCentroY = (int)(Utils.getHeightDevice(context)*0.05f);
			int radio = (int)(Utils.getHeightDevice(context)*0.035f);
			int altoMat = Utils.getHeightDevice(context);
			int anchoMat = Utils.getWidthDevice(context);
			int radioCuadrado = radio * radio;
			bitmap = Bitmap.createBitmap(anchoMat, altoMat , Bitmap.Config.ARGB_8888); 
			// Transparent circle around the centre point, the rest painted with the given colour
			for (int y = 0; y < anchoMat; y++) {
				
				for (int x = 0; x < altoMat; x++) {
					
					// The square test skips the distance calculation for pixels far from the disc.
					if (x >= puntoCentroY-radio 
							&& x <= puntoCentroY+radio
							&& y >= puntoCentroX-radio 
							&& y <= puntoCentroX+radio) {
					
						if((y-puntoCentroX)*(y-puntoCentroX) + (x-puntoCentroY)*(x-puntoCentroY) <= radioCuadrado){
							bitmap.setPixel(y, x, Color.TRANSPARENT);
						}else{
							bitmap.setPixel(y, x, color);
						}
						
					} else {
						
						bitmap.setPixel(y, x, color);
					}
			 
				}
				
			}
			
			backgroundDrawable = new BitmapDrawable(context.getResources(), bitmap);

	    return backgroundDrawable;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the poll so it no longer runs once the dialog is destroyed.
		handler.removeCallbacks(sendData);
    	FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
        layoutFondo = null;
        view = null;
    	// Only requests garbage collection.
    	System.gc();
	}
	
	private View inflateMe(Context context){
		layoutFondo = new LinearLayout(context);
		LinearLayout.LayoutParams parametros = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
		layoutFondo.setOrientation(LinearLayout.VERTICAL);
		layoutFondo.setLayoutParams(parametros);
		
		return layoutFondo;
	}
	
	
	/**
	 * Casts the context to Activity to run on the UI thread. A non-Activity context throws, the
	 * catch swallows it, and the overlay stays empty. Setting dialog_visible here is what lets
	 * onDismiss save the shown flag.
	 */
	public void loadViewChatHelp(){
		try{
			((Activity)context).runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					dialog_visible = true;
					RelativeLayout layout = new RelativeLayout(context);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							Utils.getWidthDevice(context),Utils.getHeightDevice(context));
					layout.setLayoutParams(params);
					TextView text = new TextView(context);
					CacheImageView image = new CacheImageView(context);
					CacheImageView logo = new CacheImageView(context);
					String text_ = Funciones_Utilidades.Obtener_String_Key(context, "NORMAN_EXPLANATION_FIRST_LAUNCH");
					String key;
					boolean establishment_visible = NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage();
					if(establishment_visible){
						key = String.valueOf(Funciones_Utilidades.GetIDForKey("NORMAN_FRONT_EXPLANATION_ARROW_DOWN_IMAGE"));
					}else{
						key = String.valueOf(Funciones_Utilidades.GetIDForKey("NORMAN_FRONT_EXPLANATION_ARROW_IMAGE"));
					}
					image.setImageById_Mode(context, key,Utils.getTamanioImageDownload(1, context),
							(int)(Utils.getWidthDevice(context)*0.07),(int)(Utils.getWidthDevice(context)*0.07),
							0,true,3,3,0,1, 0, true);
					Funciones_Utilidades.Pon_Atributos_texto(context,"NORMAN_FRONT_EXPLANATION_TEXT_FONT", text, 4, Gravity.CENTER);
					text.setText(text_);
					text.setTextColor(Color.WHITE);
					
					// Offsets are tenths of screen height. On a 1920-pixel screen altura is 192.
					// With the establishment visible, the text top is 1257 and the arrow top is
					// 1478 on the left. Otherwise they are 307 and 192, with the arrow on the
					// right. The text is inset by a ninth of the width and the arrow by a tenth.
					int altura = Utils.getHeightDevice(context)/10;
					int anchura = Utils.getHeightDevice(context);
					int anchura2 = Utils.getWidthDevice(context)/10;
					int anchura3 = Utils.getWidthDevice(context)/9;
					RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
					text.setGravity(Gravity.CENTER_HORIZONTAL);
					if(establishment_visible){
						params2.setMargins(anchura3, (int)(altura*6.55f), anchura3, 0);
					}else{
						params2.setMargins(anchura3, (int)(altura*1.6f), anchura3, 0);
					}
					RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					if(establishment_visible){
						params3.setMargins(anchura2, (int)(altura*7.7f), 0, 0);
						params3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					}else{
						params3.setMargins(0, altura, anchura2, 0);
						params3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);	
					}
					
					text.setLayoutParams(params2);
					image.setLayoutParams(params3);
					layout.addView(text);
					layout.addView(image);
					layout.addView(logo);
					layoutFondo.addView(layout);
					// Every part of the overlay, the layout included, dismisses it on tap.
					View[] totalVistas = new View[] {layout,text,image,logo};
					for(View actual:totalVistas){
						actual.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								dismiss();
							}
						});
					}
				}
			});
		}catch(Exception e){}
	}
	
	final String sharedPrefsName = "ChatMaskPref";
	final String sharedPrefsKey = "ChatMaskhasBeenShown";
	
	@Override
	public void show(FragmentManager manager, String tag) {
		try{
			SharedPreferences prefs = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
			boolean hasBeenShown = prefs.getBoolean(sharedPrefsKey, false);
			// The dialog shows only on first run and only while view 20 is current. In every other
			// case dismiss is called instead.
			if(!hasBeenShown){
				if(ManagerInterno.getCurrentView() == 20){
					super.show(manager, tag);
				}
				else{
					dismiss();
				}
			}
			else{
				dismiss();
			}
		}catch(Exception e){
		}
					
	}


	@Override
	public void onDismiss(DialogInterface dialog) {
		try{
			// With the side-menu template, each dismissal sets the drawer back to touch mode 1.
			if(TemplateType.esMenuLateral()){
				Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(1);
			}
			// The shown flag is saved only if loadViewChatHelp built the content. A dismissal
			// before that leaves the overlay eligible to appear again.
			if (dialog_visible == true) {
				SharedPreferences prefs = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean(sharedPrefsKey, true);
				editor.apply();
			}
		}catch(Exception e){}
		super.onDismiss(dialog);
	}
	
	/**
	 * Static, so once one instance builds its content the value stays true for later instances.
	 * This class never resets it.
	 */
	public static boolean dialog_visible = false;
	
	@Override
	public void onClick(View arg0) {
		dismiss();
	}

	// Keeps the mask while view 20 is current, dismisses it otherwise
	private Runnable sendData = new Runnable() {
		public void run() {
			try {
				// Removing before reposting keeps only one copy pending. The poll repeats every
				// 500 ms while view 20 is current.
				handler.removeCallbacks(sendData);
				if(ManagerInterno.getCurrentView() == 20){
				handler.postDelayed(sendData, 500);
				}else{
					dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

}
