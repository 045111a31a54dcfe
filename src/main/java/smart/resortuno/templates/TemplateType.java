/*
 * Keeps the current screen template as an int code and derives layout choices from it. The source
 * is the establishment held in MenuManager.establishment. The no-argument getter reads that
 * establishment's template, falls back to SR1 when the read fails, and stores the result in
 * TEMPLATE_TYPE. getTemplateEstablishmentStatic later returns TEMPLATE_TYPE without rereading it.
 * The boolean and redirect helpers compare the current code against the constants, and each row
 * and button size helper scales the device height by a fixed fraction.
 */
package smart.resortuno.templates;

import android.content.Context;
import android.util.Log;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Establishment;

public class TemplateType
{
	/**
	 * Starts as BELIVE and changes only through setTemplateEstablishment or the no-argument
	 * getTemplateEstablishment, so the static getter returns BELIVE until one of those runs.
	 */
	public static  int TEMPLATE_TYPE=TemplateType.BELIVE;



	
	public static final int TV_LOBBY=5;//sólo lobby para la tele
	public static final int BELIVE=1;
	public static final int HARDROCK=3;
	public static final int SR1=4;
	public static final int PARQUES=7;
	// Names the screens give the same templates
	public static final int Template_Boutique=SR1;
	public static final int Template_Lobby=TV_LOBBY;
	public static final int Template_MIX=PARQUES;


	/**
	 * Returns the establishment's own template, or SR1 when it is null; unlike the no-argument
	 * version it leaves TEMPLATE_TYPE untouched.
	 */
	public static int getTemplateEstablishment(Establishment ecom)
	{
		int template= SR1;

		// With a null establishment the log calls throw, and the empty catch lets execution reach
		// the null check below.
		try
		{
			Log.i("TEMPLATE", "template hotel: "+ecom.getapptemplate()+" ");
			Log.i("TEMPLATE2", "template hotel: "+ecom.getapptemplate()+" ");
		}
		catch (Exception e) {
		}
		
		
		if (ecom==null)
		{
			return template;
		}
		else
		{
			template=ecom.getapptemplate();
		}
	
		
		return template;
	}
	
	public static int getTemplateEstablishment()
		{
		
		int template= SR1;// VERTICAL movil
		
		// A null MenuManager.establishment throws here, so the catch stores and returns SR1
		// instead.
		try {
			
		
			TEMPLATE_TYPE=MenuManager.establishment.getapptemplate();
			
			return MenuManager.establishment.getapptemplate();
			
			
		} catch (Exception e) {
			
			TEMPLATE_TYPE=template;
			return template;
		}

		
	}
	
	public static void setTemplateEstablishment(int template)
	{
		TEMPLATE_TYPE=template;
	}
	
	public static int getTemplateEstablishmentStatic()
	{
			
			return TEMPLATE_TYPE;
		
			
	}
	
	public static boolean esParquesTemplate() {
		boolean resul = false;
		try {

			if (getTemplateEstablishment() == PARQUES) {
				resul = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return resul;

	}
	
	
	public static boolean esMenuLateral() {
		boolean resul = true;
		try
		{
			// Only TV_LOBBY turns the side menu off; a null establishment yields SR1 and so keeps
			// it on.
			if (getTemplateEstablishment(MenuManager.establishment)==TV_LOBBY)
			{
				 resul=false;
				
			}

		} catch (Exception e)
		{
			
		}
		
		return resul;
	}
	
	/**
	 * Yields 61 for every template except PARQUES, which yields 110; SR1 or BELIVE, for example,
	 * give 61.
	 */
	public static int redireccionTemplateLogin() {
		int  redireccion_activity =61;
		
		int plantilla =getTemplateEstablishment();
		
		if (plantilla!=SR1)
		{
			if (plantilla	== PARQUES) 
			{
				redireccion_activity=110;
			}
		}
		
		return redireccion_activity;
	}
	
	public static int getTamanioFilasEditsParques(Context context) 
	{
		// The fraction of the device height is truncated by the cast, so a device 1920 pixels high
		// gives 192 here and 0.12 gives 230 in the helpers that use it.
		int tat_fila=(int) (Utils.getHeightDevice(context) * 0.10);
		return tat_fila;
	}
	
	public static int getTamanioFilasListadosParques(Context context) 
	{
		int tat_fila=(int) (Utils.getHeightDevice(context) * 0.10);
		
		return tat_fila;
	}
	
	public static int getTamanioFilasListados(Context context) 
	{
		int tat_fila=(int) (Utils.getHeightDevice(context) * 0.12);
		return tat_fila;
	}
	
	public static int getTamanioFilasListadosDeMas(Context context) 
	{
		int tat_fila=(int) (Utils.getHeightDevice(context) * 0.04);
		return tat_fila;
	}
	
	
	public static int getTamanioFilasPopUpR_C(Context context) 
	{
		int tat_fila= (int) (Utils.getHeightDevice(context) * 0.13);
		return tat_fila;
	}
	
	public static int getTamanioFilasAction_Button(Context context) 
	{
		int tat_fila=(int) (Utils.getHeightDevice(context) * 0.10);
		return tat_fila;
	}
	
	public static int getTamanioFilasMenuLateral(Context context) 
	{
		int tat_fila= (int) (Utils.getHeightDevice(context) * 0.10);
	
		return tat_fila;
	}
	
	public static int getTamanioBotonesBookings(Context context) 
	{
		return  (int) (Utils.getHeightDevice(context) * 0.10);
	}
	
	public static int getTamanioBotonesGeneric(Context context) 
	{
		
		return  (int) (Utils.getHeightDevice(context) * 0.10);
	}
	
	public static int getTamanioBotonnesGenericos(Context context) 
	{
		
		return  (int) (Utils.getHeightDevice(context) * 0.12);
	}
	
	
	public static int getTamanioBotonActionBooking(Context context) 
	{
		
		return  (int) (Utils.getHeightDevice(context) * 0.10);
	}
	
	/**
	 * Ignores the establishment and always returns TV_LOBBY, that is 5.
	 */
	public static int ObtenerTemplate()
	{
		int template=0;


		template=TV_LOBBY;


			return template;
	}
	
	
	
	
	public static boolean TemplateVertical(int template)
	{
		// every template except TV_LOBBY counts as vertical
		boolean horizontal=true;
		// Codes not listed in the cases, such as 0, keep the initial true.
		switch (template)
		{
			case BELIVE:
				horizontal= true;
				break;
			case PARQUES:
				horizontal= true;
				break;
			case HARDROCK:
				horizontal=true;
			case SR1:
				horizontal=true;
				break;
			case TV_LOBBY:
				horizontal=false;
				break;
			
		
		}
    	
    	return horizontal;
     }



}
