/*
 * Helpers that size views as fractions of the device width or height, and build the full-width
 * bottom action button whose height comes from those fractions.
 */
package smart.resortuno.template.Function_View;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import smart.resortuno.lib.Utils;
import smart.resortuno.views.Utils_componets_View;

public class FunctionTemplateView {

	//crea el textview para el boton de action para el detalle de generic
	public static TextView getButtonActionBottom(Context context, int id_key, String color_key, String font_key, String txt, int width){
		// The height comes from getSizeHeightButtonBottom. Example: a width of 1080 gives
		// (int)(1080*0.1728) = 186 px.
		TextView button = (TextView)Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, txt, width, getSizeHeightButtonBottom(context), color_key, 6, 0, 0, 0, 0, Gravity.CENTER, font_key, 17, 1, true);				
		button.setId(id_key);
		return button;
	}

	/**
	 * Same button, but sized to the whole device width.
	 */
	public static TextView getButtonActionBottom(Context context, int id_key, String color_key, String font_key, String txt){
		TextView button = (TextView)Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, txt, Utils.getWidthDevice(context),  getSizeHeightButtonBottom(context), color_key, 6, 0, 0, 0, 0, Gravity.CENTER, font_key, 17, 1, true);				
		button.setId(id_key);
		return button;
	}	

	public static int getSizeHeightButtonBottom( Context context){		
		return (int) (Utils.getWidthDevice(context)*0.1728);
	}

	public static int getSizeHeightNavBarApp( Context context){		
		// The nav bar takes 10% of the height. Example: 1920 gives 192, so
		// getSizeHeightViewFragmentApp returns 1728.
		return (int) (Utils.getHeightDevice(context)*0.1);
	}	


	// view full app = concent + buttonTemplate del  actionbottom
	public static int getSizeHeightViewFragmentApp( Context context){		
		return Utils.getHeightDevice(context) - getSizeHeightNavBarApp(context);
	}	
	
	//get max percent porcentage 0 to 100
	public static int m_p_h_for_w_value(Context context, float valueRef){
		//using 100 in width device how say of screen can occupy this value
		double ratio =(double)Utils.getWidthDevice(context)/Utils.getHeightDevice(context);

		// The result reduces to valueRef/height*100. Example: valueRef 540 on 1080x1920 gives
		// ratio 0.5625, calcRef 0.5, and (int)28.125 = 28.
		double calcRef=valueRef/Utils.getWidthDevice(context);
		return (int) (100d*ratio*calcRef);		
	}
	
	//get max percent porcentage 0 to 100
	public static int m_p_w_for_w_value(Context context, float valueRef){
		// valueRef as a percentage of the width, truncated. Example: 540 on 1080 gives 50.
		return (int) ((1f*100f*(valueRef/Utils.getWidthDevice(context))));		
	}		

	//Google Play
	public static int getViewHeightHeaderTabGooglePlay(Context context){
		// The header is 15% of the width, and the content height is the given total minus that
		// header.
		return (int) (Utils.getWidthDevice(context)*0.15);
	}	

	public static int getViewHeightContentTabGooglePlay(Context context, int totalHeight){	
		return (totalHeight-getViewHeightHeaderTabGooglePlay(context));
	}	

}
