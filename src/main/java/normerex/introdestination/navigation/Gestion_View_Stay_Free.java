/*
 * Routes each search and stay screen to its view class through static methods, and only does so
 * while the shared selector VIEW_TYPE_ESTABLISMENT equals VIEW_TYPE_STAY_FREE_BASIC. Most screens
 * have a pair of methods. The Template method runs on the calling thread and returns the View that
 * the view class makes from the parent's context and Layout_Fondo. The Info method posts a
 * Runnable to the Activity's UI thread that passes data to the same view class and the same
 * Layout_Fondo. Both kinds read the same static selector, and no method here keeps any other
 * state.
 */
package normerex.introdestination.navigation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import es.obnotix.parkparquesreunidos.config.Config_Static_COLOR;
import es.obnotix.parkparquesreunidos.search.Destination;
import normerex.introdestination.views.View_All_Hotels;
import normerex.introdestination.views.View_Inicial_Geolocalizacion;
import es.obnotix.parkparquesreunidos.views.View_Inicial_Location;
import es.obnotix.parkparquesreunidos.views.View_Pasarela_Park;
import normerex.introdestination.views.View_Search_Regions;
import normerex.introdestination.views.View_Tab_Search_Intermedia;
import normerex.introdestination.views.View_Tab_Search_List;
import normerex.introdestination.views.View_Tab_Search_Main;
import normerex.introdestination.views.View_Tab_Search_Map;

import java.util.ArrayList;

import org.json.JSONArray;

import smart.resortuno.elastic.EstablishmentElastic;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.modulos.Clase_Establisment_Group;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.selector.branded.Listener_Complex;

public class Gestion_View_Stay_Free {
	/**
	 * Zero is also the default value of an uninitialised static int, so VIEW_TYPE_ESTABLISMENT
	 * matches this constant until something assigns it.
	 */
	static public final int VIEW_TYPE_STAY_FREE_BASIC=0;
	
	
	
	/**
	 * Public, mutable and shared by every method here. Any value other than
	 * VIEW_TYPE_STAY_FREE_BASIC makes each Template method return null and each Info Runnable do
	 * nothing.
	 */
	public static int VIEW_TYPE_ESTABLISMENT;

	
	
	public static void StartSpinnerUpdate(){
		if(VIEW_TYPE_ESTABLISMENT==VIEW_TYPE_STAY_FREE_BASIC){ 
			
		}
	}

	public static void StopSpinnerUpdate(){
		if(VIEW_TYPE_ESTABLISMENT==VIEW_TYPE_STAY_FREE_BASIC){ 
		
		}
	}
	
	
	/**
	 * parent is only used for getContext(), but it must still be non-null or this throws. The
	 * result is null whenever the selector is not the basic type, so callers must allow for a null
	 * View.
	 */
	public static View Load_View_InicialGeoLocationTemplate(ViewGroup parent,LinearLayout Layout_Fondo) {
		//TODO dar soporte vistas para VARIOS TIPOS de presentacion
		View v=null;
		if (VIEW_TYPE_ESTABLISMENT==VIEW_TYPE_STAY_FREE_BASIC){ 
		
			v=View_Inicial_Geolocalizacion.Cargar_Template_Inicial_Geolocation(parent.getContext(), Layout_Fondo);
			
		}
		return v;
		
	}

	/**
	 * Works like the other Template methods: the context of parent plus Layout_Fondo go to the
	 * view class, and the result is null outside the basic type.
	 */
	public static View Load_View_List_All_Hotel_Template(ViewGroup parent,LinearLayout Layout_Fondo) {
		//TODO dar soporte vistas para VARIOS TIPOS de presentacion
		View v=null;
		if (VIEW_TYPE_ESTABLISMENT==VIEW_TYPE_STAY_FREE_BASIC){ 
		
			v=View_All_Hotels.Cargar_Template_Inicial_All_Hotels(parent.getContext(), Layout_Fondo);
			
		}
		return v;
		
	}
	
	
	/**
	 * The selector is checked inside run(), so its value when the Runnable executes decides the
	 * branch, not its value at call time. A null or empty list skips the view call entirely,
	 * leaving Layout_Fondo as it was.
	 */
	public static void Load_View_List_All_Hotel_Info(final Context context,Activity act,final LinearLayout Layout_Fondo,final ArrayList<EstablishmentElastic>  ArrayListEstablishmentGroup,final Listener_Complex listener_Complex) {
		// runOnUiThread runs the Runnable at once when called from the UI thread and otherwise
		// queues it. A background caller can therefore return before the layout has changed.
		act.runOnUiThread( 
			    new Runnable() {
			         public void run() {
					//upadte UI
							if (VIEW_TYPE_ESTABLISMENT==VIEW_TYPE_STAY_FREE_BASIC){ 
								//update UI
								if(ArrayListEstablishmentGroup!=null && ArrayListEstablishmentGroup.size()>0) {
									View_All_Hotels.Cargar_Info_Inicial_All_Hotels(context, Layout_Fondo, ArrayListEstablishmentGroup,listener_Complex);
								}
							}   
							
			       }
			   }
		   );	
		
		
	}	
	
	/**
	 * No data beyond the context and layout is passed, so there is no empty-input branch here.
	 */
	public static void Load_View_InicialGeoLocation_Info(final Context context,Activity act,final LinearLayout Layout_Fondo) {
		act.runOnUiThread( 
			    new Runnable() {
			         public void run() {
					//upadte UI
							if (VIEW_TYPE_ESTABLISMENT==VIEW_TYPE_STAY_FREE_BASIC){ 
								//update UI
								View_Inicial_Geolocalizacion.Cargar_Info_Inicial_Geolocation(context, Layout_Fondo);
							}   
				
							
			       }
			   }
		   );
		
		
	}
	
	public static View Load_View_InicialLocationTemplate(ViewGroup parent,LinearLayout Layout_Fondo) {
		//TODO dar soporte vistas para VARIOS TIPOS de presentacion
		View v=null;
		if (VIEW_TYPE_ESTABLISMENT==VIEW_TYPE_STAY_FREE_BASIC){ 
		
			v=View_Inicial_Location.Cargar_Template_Inicial_Location(parent.getContext(), Layout_Fondo);
			
		}
		return v;
		
	}


	/**
	 * establishment goes to the view class unchecked, so any null handling is left to
	 * Cargar_Info_Inicial_Location.
	 */
	public static void Load_View_InicialLocation_Info(final Context context,Activity act,final LinearLayout Layout_Fondo,final Establishment establishment) {
		act.runOnUiThread( 
			    new Runnable() {
			         public void run() {
					//upadte UI
							if (VIEW_TYPE_ESTABLISMENT==VIEW_TYPE_STAY_FREE_BASIC){ 
								//update UI
								View_Inicial_Location.Cargar_Info_Inicial_Location(context, Layout_Fondo, establishment);
							}   
				
							
			       }
			   }
		   );
		
		
	}
	
	
	
	public static View Load_View_TAB_Search_Main_Template(ViewGroup parent,LinearLayout Layout_Fondo) {
		//TODO dar soporte vistas para VARIOS TIPOS de presentacion
		View v=null;
		if (VIEW_TYPE_ESTABLISMENT==VIEW_TYPE_STAY_FREE_BASIC){ 
		
			v=View_Tab_Search_Main.Cargar_Template_Tab_Search_Main(parent.getContext(), Layout_Fondo);
			
		}
		return v;
		
	}
	
	/**
	 * Both network interfaces are handed on together with the group list, with no null or size
	 * check on any of them.
	 */
	public static void Load_View_TAB_Search_Main_Info(final Context context,Activity act,final LinearLayout Layout_Fondo,
			final ArrayList<Clase_Establisment_Group> ArrayListEstablishmentGroup,final NetworkInterface net,final NetworkInterfaceElastic netelastic) {
		act.runOnUiThread( 
			    new Runnable() {
			         public void run() {
					//upadte UI
							if (VIEW_TYPE_ESTABLISMENT==VIEW_TYPE_STAY_FREE_BASIC){ 
								//update UI
								View_Tab_Search_Main.Cargar_Info_Tab_Search_Main(context, Layout_Fondo, ArrayListEstablishmentGroup,net,netelastic);
							}   
				
							
			       }
			   }
		   );
		
		
	}
	
	public static View Load_View_TAB_SearchRegions(ViewGroup parent,LinearLayout Layout_Fondo) {
		//TODO dar soporte vistas para VARIOS TIPOS de presentacion
		View v=null;
		if (VIEW_TYPE_ESTABLISMENT==VIEW_TYPE_STAY_FREE_BASIC){ 
		
			// The parent's background is set before the template is loaded, and only in the basic
			// type. Other types leave parent and its colour untouched.
			parent.setBackgroundColor(Config_Static_COLOR.BACKGROUND_GENERAL_VIEW_TIME_STAY);
			
			v=View_Search_Regions.Cargar_Template_Search_Regions(parent.getContext(), Layout_Fondo);
		
			
			
		}
		return v;
		
	}
	
	/**
	 * The destinations and the JSON identifiers are passed through as received. Nothing here
	 * parses or filters them.
	 */
	public static void Load_View_TAB_SearchRegionsInfo(final Context context,Activity act,final LinearLayout Layout_Fondo,final NetworkInterfaceElastic net,final ArrayList<Destination> arrayDestination,final JSONArray json_identificadores) {
		act.runOnUiThread( 
			    new Runnable() {
			         public void run() {
					//upadte UI
							if (VIEW_TYPE_ESTABLISMENT==VIEW_TYPE_STAY_FREE_BASIC){ 
								//update UI
								View_Search_Regions.Cargar_Info_Search_Regions(context, Layout_Fondo, net, arrayDestination,json_identificadores);
							}   
				
							
			       }
			   }
		   );
		
		
	}
	
	
	public static View Load_View_TAB_Search_List_Template(ViewGroup parent,LinearLayout Layout_Fondo) {
		//TODO dar soporte vistas para VARIOS TIPOS de presentacion
		View v=null;
		if (VIEW_TYPE_ESTABLISMENT==VIEW_TYPE_STAY_FREE_BASIC){ 
		
			v=View_Tab_Search_List.Cargar_Template_Tab_Search_List(parent.getContext(), Layout_Fondo);
			
		}
		return v;
		
	}
	
	/**
	 * The Runnable picks between two view calls. With a list of 3 it calls
	 * Cargar_Info_Tab_Search_List with the list, header_str, net, origen, lat and lon. With null
	 * or 0 items it calls the Empty variant, which gets only header_str, net and origen, so lat
	 * and lon are dropped.
	 */
	public static void Load_View_TAB_Search_List_Info(final Context context,Activity act,final LinearLayout Layout_Fondo,
			final ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup,final String header_str,final NetworkInterface net,final int origen,final double lat,final double lon) {
		act.runOnUiThread( 
			    new Runnable() {
			         public void run() {
					//upadte UI
							if (VIEW_TYPE_ESTABLISMENT==VIEW_TYPE_STAY_FREE_BASIC){ 
								//update UI
								//State 0 or results
								if(ArrayListEstablishmentGroup!=null && ArrayListEstablishmentGroup.size()>0) {
									View_Tab_Search_List.Cargar_Info_Tab_Search_List(context, Layout_Fondo, ArrayListEstablishmentGroup,header_str,net,origen,lat,lon);
									
								}
								//State 1 , no results, sugerencias
								else {
									
									
									// Reached for both null and empty lists, so the Empty variant
									// never sees the list itself.
									View_Tab_Search_List.Cargar_Info_Tab_Search_Empty(context, Layout_Fondo, header_str,net,origen);
								}
							}   
							
			       }
			   }
		   );
		
		
	}	
	
	
	
/**
 * Same Template contract as the others: parent must be non-null, and the result is null outside
 * the basic type.
 */
public static View Load_View_TAB_Search_Intermedia_Template(ViewGroup parent,LinearLayout Layout_Fondo) {
		//TODO dar soporte vistas para VARIOS TIPOS de presentacion
		View v=null;
		if (VIEW_TYPE_ESTABLISMENT==VIEW_TYPE_STAY_FREE_BASIC){ 
		
			v=View_Tab_Search_Intermedia.Cargar_Template_Tab_Search_Intermedia(parent.getContext(), Layout_Fondo);
			
		}
		return v;
		
	}
	
	/**
	 * establishment is forwarded unchecked to the view class.
	 */
	public static void Load_View_TAB_Search_Intermedia_Info(final Context context,Activity act,final LinearLayout Layout_Fondo,final Establishment establishment) {
		act.runOnUiThread( 
			    new Runnable() {
			         public void run() {
					//upadte UI
							if (VIEW_TYPE_ESTABLISMENT==VIEW_TYPE_STAY_FREE_BASIC){ 
								//update UI
								
									View_Tab_Search_Intermedia.Cargar_Info_Tab_Search_Intermedia(context, Layout_Fondo, establishment);
								
							}   
							
			       }
			   }
		   );
		
		
	}	
	
/**
 * Returns the map template View, or null when the selector is not the basic type.
 */
public static View Load_View_TAB_Search_Map_Template(ViewGroup parent,LinearLayout Layout_Fondo) {
		//TODO dar soporte vistas para VARIOS TIPOS de presentacion
		View v=null;
		if (VIEW_TYPE_ESTABLISMENT==VIEW_TYPE_STAY_FREE_BASIC){ 
		
			v=View_Tab_Search_Map.Cargar_Template_Tab_Search_Map(parent.getContext(), Layout_Fondo);
			
		}
		return v;
		
	}
	
	/**
	 * json_mapa is handed on as a raw string. Parsing it is left to the view class.
	 */
	public static void Load_View_TAB_Search_Map_Info(final Context context,Activity act,
			final LinearLayout Layout_Fondo,final String json_mapa) {
		act.runOnUiThread( 
			    new Runnable() {
			         public void run() {
					//upadte UI
							if (VIEW_TYPE_ESTABLISMENT==VIEW_TYPE_STAY_FREE_BASIC){ 
								//update UI
								
								View_Tab_Search_Map.Cargar_Info_Tab_Search_Map(context, Layout_Fondo,json_mapa);
									
								
							}   
				
							
			       }
			   }
		   );
		
		
	}	
	
	/**
	 * Builds this screen through View_Pasarela_Park, following the same null-outside-basic rule as
	 * the other Template methods.
	 */
	public static View Load_View_Pasarela_Stay_Template(ViewGroup parent,LinearLayout Layout_Fondo) {
		//TODO dar soporte vistas para VARIOS TIPOS de presentacion
		View v=null;
		if (VIEW_TYPE_ESTABLISMENT==VIEW_TYPE_STAY_FREE_BASIC){ 
		
			v=View_Pasarela_Park.Cargar_Template_Pasarela_Stay(parent.getContext(), Layout_Fondo);
			
		}
		return v;
		
	}
	
	/**
	 * establishment and net are forwarded unchecked on the UI thread.
	 */
	public static void Load_View_Pasarela_Stay_Info(final Context context,Activity act,
			final LinearLayout Layout_Fondo,final Establishment establishment,final NetworkInterface net) {
		act.runOnUiThread( 
			    new Runnable() {
			         public void run() {
					//upadte UI
							if (VIEW_TYPE_ESTABLISMENT==VIEW_TYPE_STAY_FREE_BASIC){ 
								//update UI
								
								View_Pasarela_Park.Cargar_Info_Pasarela_Stay(context, Layout_Fondo,establishment,net);
									
								
							}   
				
							
			       }
			   }
		   );
		
		
	}	
	
}
