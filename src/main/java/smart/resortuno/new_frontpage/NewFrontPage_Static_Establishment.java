/*
 * Decides whether the current establishment gets the bubble-style front page. It reads
 * id_complex_app from the "user" preferences and looks further only when
 * Clase_Configuracion.newUserCapado is false, the id is nonzero and the establishment template is
 * 4. A style of -1 falls back to a fixed id list, styles 2 and 3 return true, and anything else
 * returns false. Any exception is logged and also yields false.
 */
package smart.resortuno.new_frontpage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.templates.TemplateType;

public class NewFrontPage_Static_Establishment {
	
	private static final int FRONT_VIEJO_BOXES=1;
	private static final int FRONT_NUEVO_BUBBLES=2;
	public static final int FRONT_BUBBLES_V3=3;

	
	/**
	 * Only contains is used on this list, so repeated ids such as 685 change nothing.
	 */
	static List<Integer> ArrayEstablishment=new ArrayList<Integer>(
			Arrays.asList(754,757,755,756,759,758,761,760,763,762,765,750,766,767,771,768,769,770,772,773,774,775,776,777,778,786,779,781,780,782,783,685,569,666,71,83,81,80,77,33,148,30,14,358,359,573,52,685));
	
	
	public static boolean checkEstablishmentNewFrontPage(){


		SharedPreferences prefs = MenuManager.getMe().getSharedPreferences("user",Context.MODE_MULTI_PROCESS);
		
		// A missing key gives 0, which becomes "0" and fails the check below, so the method
		// returns false.
		final String id_complex=String.valueOf(prefs.getInt("id_complex_app", 0));
		Logger.debugSR1_Full("SEARCH","checkEstablishmentNewFrontPage id_complex: "+id_complex,"");
		try{
			if(!Clase_Configuracion.newUserCapado){
			int templatenumber=TemplateType.getTemplateEstablishment();
				if(Utils.checkStr(id_complex) && !id_complex.equals("0")){
					if(templatenumber==4){
		
						int frontpage = MenuManager.getEstblecimiento().getFrontpageStyle();
						if(frontpage==-1){
							// no style configured: use the fixed list of establishments
							if(ArrayEstablishment.contains(Integer.valueOf(id_complex))){
								Logger.debugSR1_Full("SEARCH","CHECK id_complex: "+id_complex,"");
								return true;
							}
						}else{
							
							// Style 1 is only logged and falls through to the final false.
							if(frontpage==FRONT_VIEJO_BOXES){
								Logger.debugSR1_Full("SEARCH","pilla FRONT_VIEJO_BOXES "+id_complex,"");
							}else if(frontpage==FRONT_NUEVO_BUBBLES || frontpage==NewFrontPage_Static_Establishment.FRONT_BUBBLES_V3){
								Logger.debugSR1_Full("SEARCH","pilla FRONT_NUEVO_BUBBLES "+id_complex,"");
								return true;
							}
						}
		
		
		
					}
		
		
		
				}
			}
		}catch(Exception e){
			Logger.debugSR1_Full("SEARCH","CHECK id_complex ERROR: "+e.toString(),"");	
		}
		
		return false;
}

	/**
	 * Returns the raw style without the template, id or newUserCapado checks.
	 */
	public static int getFrontPageStyle(){
		return MenuManager.getEstblecimiento().getFrontpageStyle();
	}
}
