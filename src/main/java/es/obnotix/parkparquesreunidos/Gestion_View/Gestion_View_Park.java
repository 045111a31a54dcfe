/*
 * Routes each app screen's layout work to the view class that builds it, gated by a single static
 * view-type value. Screens use up to two static entry points. A template method builds and returns
 * the screen's View on the calling thread. An info method posts a Runnable to the given Activity's
 * UI thread that fills a LinearLayout with data. Every entry point reads VIEW_TYPE_ESTABLISMENT
 * and acts only when it equals VIEW_TYPE_STAY_FREE_BASIC; otherwise template methods return null
 * and info methods do nothing, so all screens share that one switch.
 */
package es.obnotix.parkparquesreunidos.Gestion_View;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import es.obnotix.parkparquesreunidos.config.Config_Static_COLOR;
import es.obnotix.parkparquesreunidos.search.Destination;
import es.obnotix.parkparquesreunidos.search.EstablishmentElastic;
import es.obnotix.parkparquesreunidos.views.View_Inicial_Geolocalizacion;
import es.obnotix.parkparquesreunidos.views.View_Inicial_Location;
import es.obnotix.parkparquesreunidos.views.View_Inicial_Register_Social;
import es.obnotix.parkparquesreunidos.views.View_List_Park;
import es.obnotix.parkparquesreunidos.views.View_Pasarela_Park;
import es.obnotix.parkparquesreunidos.views.View_Perfil_Register_Social;
import es.obnotix.parkparquesreunidos.views.View_Register_App_Park;
import es.obnotix.parkparquesreunidos.views.View_Search_Regions;
import es.obnotix.parkparquesreunidos.views.View_Suggest_Hotel;
import es.obnotix.parkparquesreunidos.views.View_Tab_Search_Intermedia;
import es.obnotix.parkparquesreunidos.views.View_Tab_Search_List;
import es.obnotix.parkparquesreunidos.views.View_Tab_Search_Main;
import es.obnotix.parkparquesreunidos.views.View_Tab_Search_Map;
import es.obnotix.parkparquesreunidos.views.View_Tab_Time_Park;
import es.obnotix.parkparquesreunidos.views.View_Tab_User_Info;

import java.util.ArrayList;

import org.json.JSONArray;

import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.modulos.Clase_Establisment_Group;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.User_Establishments;
import smart.resortuno.modulos.User_Info;

/**
 * Has only static members, so callers reach every method through the class name without creating
 * an instance.
 */
public class Gestion_View_Park 
{

	
	/**
	 * Public and not final, so any code can change the view type at run time. It starts at 0,
	 * equal to VIEW_TYPE_STAY_FREE_BASIC, so by default every branch below is taken. Any other
	 * value makes template methods return null and info Runnables do nothing, with no error or
	 * log.
	 */
	public static   int VIEW_TYPE_ESTABLISMENT = 0;
	
	/**
	 * The one view type this class handles; it is 0, the same as the starting value of
	 * VIEW_TYPE_ESTABLISMENT.
	 */
	public static final int VIEW_TYPE_STAY_FREE_BASIC = 0;
	

	
	
	
	// The basic view type has no spinner handling
	public static void StartSpinnerUpdate() 
	{
		if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_STAY_FREE_BASIC)
		{

		}
	}

	public static void StopSpinnerUpdate() 
	{
		if(VIEW_TYPE_ESTABLISMENT== VIEW_TYPE_STAY_FREE_BASIC)
		{

		}
	}
	
	

	/**
	 * Builds the geolocation start screen on the caller's thread. The result is null whenever the
	 * view type is not the basic one, so callers must be ready for a null View.
	 */
	public static View Load_View_InicialGeoLocationTemplate(ViewGroup container, LinearLayout Layout_FrameLayout) 
	{
		
		// Starting at null is what the caller receives if the branch below is skipped.
		View template = null;
		
		if(VIEW_TYPE_ESTABLISMENT== VIEW_TYPE_STAY_FREE_BASIC)
		{			
			
			// container is only read inside the branch, so a null container raises no error when
			// the view type differs. Here it supplies the Context for the view class, while
			// Layout_FrameLayout is handed on unchanged.
			template = View_Inicial_Geolocalizacion.Cargar_Template_Inicial_Geolocation(container.getContext(), Layout_FrameLayout);
			
		}
		
		return template;
	}

	
	
	
	/**
	 * Fills Layout_Fondo with the geolocation screen's data. The work is wrapped in a Runnable
	 * because view changes must happen on the UI thread. runOnUiThread runs it at once when
	 * already on that thread and otherwise queues it, so this method can return before the layout
	 * is filled.
	 */
	public static void Load_View_InicialGeoLocation_Info(final Context context, Activity activity, final LinearLayout Layout_Fondo) {
		// activity is used only to reach the UI thread; the separate context parameter is what the
		// view class receives.
		activity.runOnUiThread(new Runnable()
		{
			public void run() 
			{			
				// The view type is checked when the Runnable runs, not when it is posted, so a
				// change made in between decides whether anything is loaded.
				if(VIEW_TYPE_ESTABLISMENT==VIEW_TYPE_STAY_FREE_BASIC)
				{
					View_Inicial_Geolocalizacion.Cargar_Info_Inicial_Geolocation(context,Layout_Fondo);
				}
			}
		});
		
		
	}	
	
	
	//********************************************************************************************************
	//**********INICIAL LOCATION************
	//********************************************************************************************************
	
	public static View Load_View_InicialLocationTemplate(ViewGroup container, LinearLayout Layout_FrameLayout) 
	{
		
		View template = null;
		
		if(VIEW_TYPE_ESTABLISMENT== VIEW_TYPE_STAY_FREE_BASIC)
		{			
			
			
			template = View_Inicial_Location.Cargar_Template_Inicial_Location(container.getContext(), Layout_FrameLayout);
			
		}
		
		return template;
	}
	
	/**
	 * Same pattern as the geolocation info method. The parameters the Runnable reads are declared
	 * final so the anonymous class may capture them, and the Establishment is passed through to
	 * the location view.
	 */
	public static void Load_View_InicialLocation_Info(final Context context, Activity activity, final LinearLayout Layout_Fondo,final  Establishment establishment) {
		activity.runOnUiThread(new Runnable()
		{
			public void run() 
			{
				if(VIEW_TYPE_ESTABLISMENT==VIEW_TYPE_STAY_FREE_BASIC)
				{
					View_Inicial_Location.Cargar_Info_Inicial_Location(context,Layout_Fondo, establishment);
				}
			}
		});
		
		
	}	

	
	
	//********************************************************************************************************
	//**********Free Basic************
			
	public static View Load_View_TAB_SuggestTemplate(ViewGroup container, LinearLayout Layout_FrameLayout) 
	{
		
		View template = null;
		// Unlike the search regions template, this one leaves the container's background untouched
		// and only forwards its Context.
		if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_STAY_FREE_BASIC)
		{
			template = View_Suggest_Hotel.Cargar_Template_Suggest_Hotel(container.getContext(), Layout_FrameLayout);
			
		}
	
		return template;
	}
	
	/**
	 * Posts the suggest-hotel fill to the UI thread; the NetworkInterface is not used here and is
	 * only forwarded to View_Suggest_Hotel.
	 */
	public static void Load_View_TAB_Suggest_Info(final Context context, Activity activity, final LinearLayout Layout_Fondo, final NetworkInterface net) 
	{	
	
		activity.runOnUiThread(new Runnable(){
			public void run() 
			{	
				
				if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_STAY_FREE_BASIC)
				{			
					View_Suggest_Hotel.Cargar_Info_Suggest_Hotel(context, Layout_Fondo,net);
				}
				 
			}
			
				
		});    
    
	}
	
	
	
	//********************************************************************************************************
	//**********TAB SEARCH MAIN************
	//********************************************************************************************************
	
	public static View Load_View_TAB_Search_Main_Template(ViewGroup container, LinearLayout Layout_FrameLayout) 
	{
		
		View template = null;
		if(VIEW_TYPE_ESTABLISMENT== VIEW_TYPE_STAY_FREE_BASIC)
		{
			
			template = View_Tab_Search_Main.Cargar_Template_Tab_Search_Main(container.getContext(), Layout_FrameLayout);
			
		}
		return template;
	}
	
	/**
	 * Hands the establishment group list and both network interfaces to the main search view in
	 * one UI-thread Runnable. The list is not checked for null or size here, unlike in the search
	 * list info methods below.
	 */
	public static void Load_View_TAB_Search_Main_Info(final Context context, Activity activity, final LinearLayout Layout_Fondo, final ArrayList<Clase_Establisment_Group> ArrayListEstablishmentGroup, final NetworkInterface net,final NetworkInterfaceElastic netelastic) 
	{	activity.runOnUiThread(new Runnable(){
			public void run() 
			{
                if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_STAY_FREE_BASIC)
                {
                    View_Tab_Search_Main.Cargar_Info_Tab_Search_Main(context, Layout_Fondo,ArrayListEstablishmentGroup,net,netelastic);
                }			 
			}			
		});    
	}
	

	/**
	 * Has no template counterpart in this class: it only fills Layout_Fondo through View_List_Park
	 * with the Elastic results. The Elastic interface comes before the plain NetworkInterface in
	 * this signature, and that order is kept in the call.
	 */
	public static void Load_View_TAB_ListPark(final Context context, Activity activity, final LinearLayout Layout_Fondo, final NetworkInterfaceElastic netE, final NetworkInterface net,final ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup )
	{
		activity.runOnUiThread(new Runnable(){
			public void run()
			{
				if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_STAY_FREE_BASIC)
				{
					View_List_Park.Cargar_Info_Search_Regions(context, Layout_Fondo, netE, net ,ArrayListEstablishmentGroup);
				}
			}

		});
	}

	
	
	//********************************************************************************************************
	//**********TAB SEARCH Regions************
	//********************************************************************************************************
	
	public static View Load_View_TAB_SearchRegions(ViewGroup container, LinearLayout Layout_FrameLayout) 
	{
		
		View template = null;
		
		if(VIEW_TYPE_ESTABLISMENT== VIEW_TYPE_STAY_FREE_BASIC)
		{
			// Only this template method colors the container itself, and it does so before the
			// template is built; the color comes from Config_Static_COLOR.
			container.setBackgroundColor(Config_Static_COLOR.BACKGROUND_GENERAL_VIEW_TIME_STAY);			
			template = View_Search_Regions.Cargar_Template_Search_Regions(container.getContext(), Layout_FrameLayout);
		}
		
		return template;
	}
	
	/**
	 * Passes the destinations list and the JSON identifier array to the regions view unchanged;
	 * neither is checked for null here.
	 */
	public static void Load_View_TAB_SearchRegionsInfo(final Context context, Activity activity, final LinearLayout Layout_Fondo, final NetworkInterfaceElastic net, final ArrayList<Destination> arrayDestination, final JSONArray json_identificadores) 
	{	
		
		activity.runOnUiThread(new Runnable(){
			public void run() 
			{
				if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_STAY_FREE_BASIC)
				{
					View_Search_Regions.Cargar_Info_Search_Regions(context, Layout_Fondo,net, arrayDestination, json_identificadores);
				}
				 
			}
				
		});    
    
	}
	
	
	//********************************************************************************************************
	//**********TAB SEARCH LIST************
	//********************************************************************************************************
	
	public static View Load_View_TAB_Search_List_Template(ViewGroup container, LinearLayout Layout_FrameLayout) 
	{
		
		View template = null;
		
		// Both list info methods below fill layouts through View_Tab_Search_List, the same class
		// whose template this builds.
		if(VIEW_TYPE_ESTABLISMENT== VIEW_TYPE_STAY_FREE_BASIC)
		{
			
			template = View_Tab_Search_List.Cargar_Template_Tab_Search_List(container.getContext(), Layout_FrameLayout);
			
		}
		
		return template;
	}
	
	/**
	 * Differs from Load_View_TAB_Search_List_Info only in the method used when results exist,
	 * which here is Cargar_Info_Tab_Pay_List. Both share the same empty-result screen.
	 */
	public static void Load_View_TAB_Search_List_Pay_Info(final Context context, Activity activity, final LinearLayout Layout_Fondo, final ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup, final String header_str, final NetworkInterface mNetworkInterface, final int origen, final double latitud, final double longitud) 
	{	
		
		activity.runOnUiThread(new Runnable(){
			public void run() 
			{
				if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_STAY_FREE_BASIC)
				{
					// A null list and an empty list are treated alike. For example, a list of size
					// 0 goes to the empty screen with header_str, the network interface and
					// origen. In that case latitud and longitud are dropped, because that call
					// takes no coordinates.
					if(ArrayListEstablishmentGroup != null && ArrayListEstablishmentGroup.size()>0 )
					{	
						View_Tab_Search_List.Cargar_Info_Tab_Pay_List(context, Layout_Fondo,ArrayListEstablishmentGroup, header_str, mNetworkInterface, origen, latitud, longitud);
					}
					else
					{
						View_Tab_Search_List.Cargar_Info_Tab_Search_Empty(context, Layout_Fondo, header_str, mNetworkInterface, origen);
					}					
				}
				 
			}
				
		});    
    
	}

	public static void Load_View_TAB_Search_List_Info(final Context context, Activity activity, final LinearLayout Layout_Fondo, final ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup, final String header_str, final NetworkInterface mNetworkInterface, final int origen, final double latitud, final double longitud) 
	{	
		
		activity.runOnUiThread(new Runnable(){
			public void run() 
			{
				if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_STAY_FREE_BASIC)
				{
					// Same null-or-empty rule as the pay variant. With one or more results, the
					// list and the coordinates go to Cargar_Info_Tab_Search_List; with a null or
					// size-0 list, the empty screen is shown instead.
					if(ArrayListEstablishmentGroup != null && ArrayListEstablishmentGroup.size()>0 )
					{	
						View_Tab_Search_List.Cargar_Info_Tab_Search_List(context, Layout_Fondo,ArrayListEstablishmentGroup, header_str, mNetworkInterface, origen, latitud, longitud);
					}
					else
					{
						View_Tab_Search_List.Cargar_Info_Tab_Search_Empty(context, Layout_Fondo, header_str, mNetworkInterface, origen);
					}					
				}
				 
			}
				
		});    
    
	}
	
	
	//********************************************************************************************************
	//**********TAB SEARCH Intermedia************
	//********************************************************************************************************
	
	public static View Load_View_TAB_Search_Intermedia_Template(ViewGroup container, LinearLayout Layout_FrameLayout) 
	{
		
		View template = null;
		
		if(VIEW_TYPE_ESTABLISMENT== VIEW_TYPE_STAY_FREE_BASIC)
		{
			
			// Builds the intermediate search template; like the other template methods it runs on
			// the caller's thread, not through runOnUiThread.
			template = View_Tab_Search_Intermedia.Cargar_Template_Tab_Search_Intermedia(container.getContext(), Layout_FrameLayout);
			
		}
		
		return template;
	}
	
	/**
	 * Shows one Establishment in the intermediate search view; the object is passed to the view
	 * class as is, with no null check here.
	 */
	public static void Load_View_TAB_Search_Intermedia_Info(final Context context, Activity activity, final LinearLayout Layout_Fondo, final Establishment establishment) 
	{	
		
		activity.runOnUiThread(new Runnable(){
			public void run() 
			{
				if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_STAY_FREE_BASIC)
				{
					View_Tab_Search_Intermedia.Cargar_Info_Tab_Search_Intermedia(context, Layout_Fondo,establishment);
				}
				 
			}
				
		});    
    
	}
	
	//********************************************************************************************************
	//**********TAB SEARCH Map************
	//********************************************************************************************************
	
	public static View Load_View_TAB_Search_Map_Template(ViewGroup container, LinearLayout Layout_FrameLayout) 
	{
		
		View template = null;
		if(VIEW_TYPE_ESTABLISMENT== VIEW_TYPE_STAY_FREE_BASIC)
		{
			
			template = View_Tab_Search_Map.Cargar_Template_Tab_Search_Map(container.getContext(), Layout_FrameLayout);
			
		}
		
		return template;
	}
	
	/**
	 * Takes the map data as a raw JSON string and passes it to the map view without parsing it in
	 * this class.
	 */
	public static void Load_View_TAB_Search_Map_Info(final Context context, Activity activity, final LinearLayout Layout_Fondo, final String json_mapa) 
	{	
		
		activity.runOnUiThread(new Runnable(){
			public void run() 
			{
				if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_STAY_FREE_BASIC)	
				{
					View_Tab_Search_Map.Cargar_Info_Tab_Search_Map(context, Layout_Fondo,json_mapa);
				}
				 
			}
				
		});    
    
	}
	
	//********************************************************************************************************
	//**********TAB SEARCH Time************
	//********************************************************************************************************
	
	public static View Load_View_TAB_Time_Stay_Template(ViewGroup container, LinearLayout Layout_FrameLayout) 
	{
		
		View template = null;
		
		if(VIEW_TYPE_ESTABLISMENT== VIEW_TYPE_STAY_FREE_BASIC)
		{
			
			template = View_Tab_Time_Park.Cargar_Template_Tab_Time_Park(container.getContext(), Layout_FrameLayout);
			
		}
		return template;
	}
	
	/**
	 * Hands the user's establishments list and network interface to the time view without checking
	 * the list for null or size.
	 */
	public static void Load_View_TAB_Time_Stay_Info(final Context context, Activity activity, final LinearLayout Layout_Fondo, final ArrayList<User_Establishments> arrayListUser_Establishments, final NetworkInterface net) 
	{	
		
		activity.runOnUiThread(new Runnable(){
			public void run() 
			{
				if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_STAY_FREE_BASIC)
				{
					View_Tab_Time_Park.Cargar_Info_Tab_Time_Park(context, Layout_Fondo,arrayListUser_Establishments,net);
				}
				 
			}
				
		});    
    
	}
	
	//********************************************************************************************************
	//**********TAB USER ************
	//********************************************************************************************************
	
	public static View Load_View_TAB_User_Template(ViewGroup container, LinearLayout Layout_FrameLayout) 
	{
		
		View template = null;
		
		if(VIEW_TYPE_ESTABLISMENT== VIEW_TYPE_STAY_FREE_BASIC)
		{
			
			template = View_Tab_User_Info.Cargar_Template_Tab_User_Info(container.getContext(), Layout_FrameLayout);
			
		}
		
		return template;
	}
	
	/**
	 * The int arguments named id_field_* are forwarded in the order they are declared, from photo
	 * to social networks. A caller must therefore match the parameter positions of
	 * Cargar_Info_Tab_User_Info exactly, since swapping two ints compiles without error.
	 */
	public static void Load_View_TAB_User_Info(final Context context, Activity activity, final LinearLayout Layout_Fondo, final User_Info user_info, final int id_field_user_name_photo, final int id_field_user_name, final int id_field_user_birthdate, final int id_field_user_email, final int id_field_user_gender, final int id_field_user_social_networks, final NetworkInterface mNetworkInterface) 
	{	
		
		activity.runOnUiThread(new Runnable(){
			public void run() 
			{
				if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_STAY_FREE_BASIC)
				{
					  View_Tab_User_Info.Cargar_Info_Tab_User_Info(context, Layout_Fondo,user_info,id_field_user_name_photo,id_field_user_name,id_field_user_birthdate,id_field_user_email,id_field_user_gender,id_field_user_social_networks,mNetworkInterface);
				}
				 
			}
				
		});    
    
	}
	
	
	//********************************************************************************************************
	//**********INICIAL REGISTER SOCIAL************
	//********************************************************************************************************
	
	public static View Load_View_Inicial_Register_Social_Template(ViewGroup container, LinearLayout Layout_FrameLayout) 
	{
		
		View template = null;
		
		if(VIEW_TYPE_ESTABLISMENT== VIEW_TYPE_STAY_FREE_BASIC)
		{
			
			template = View_Inicial_Register_Social.Cargar_Template_Register_Social(container.getContext(), Layout_FrameLayout);
			
		}
		
		return template;
	}
	
	/**
	 * Takes no data beyond the context and layout, so the social register view fills the layout
	 * from those alone.
	 */
	public static void Load_View_Inicial_Register_Social_Info(final Context context, Activity activity, final LinearLayout Layout_Fondo) 
	{	
		
		activity.runOnUiThread(new Runnable(){
			public void run() 
			{
				if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_STAY_FREE_BASIC)
				{				 
					View_Inicial_Register_Social.Cargar_Info_Register_Social(context, Layout_Fondo);
				}
				 
			}
				
		});    
    
	}
	
	//********************************************************************************************************
	//**********INICIAL REGISTER STAY************
	//********************************************************************************************************
	
	public static View Load_View_Inicial_Register_Stay_Template(ViewGroup container, LinearLayout Layout_FrameLayout) 
	{
		
		View template = null;
		
		if(VIEW_TYPE_ESTABLISMENT== VIEW_TYPE_STAY_FREE_BASIC)
		{
			
			// Builds the template from View_Register_App_Park, passing the container's Context and
			// Layout_FrameLayout.
			template = View_Register_App_Park.Cargar_Template_Register_Park(container.getContext(), Layout_FrameLayout);
			
		}
		
		return template;
	}
	
	/**
	 * The longest pass-through in the class. Every argument, from the back action values through
	 * the date picker identifiers to the autologin field id, is forwarded in the same order to
	 * Cargar_Info_Register_Park. Adding or moving a parameter means changing both signatures and
	 * this call together, since most are ints and a swap would still compile.
	 */
	public static void Load_View_Inicial_Register_Stay_Info(final Context context, Activity activity, final LinearLayout Layout_Fondo, final NetworkInterface net,final int back_Action, final int back_Redirection,final int id_component_edit_text_name,final int id_component_edit_text_room, final int id_buttom_menos, final int id_buttom_mas, final int id_number_night,final int id_number_day,final int id_mes, final String Identificador_Action_Picker_Date_checkIn,final int Identificador_View_Picker_Date_checkIn,final Establishment establishment, final User_Info user_info,final int id_component_edit_text_autologinpass ) 
	{	
		
		activity.runOnUiThread(new Runnable(){
			public void run() 
			{			
				if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_STAY_FREE_BASIC)
				{
					View_Register_App_Park.Cargar_Info_Register_Park(context, Layout_Fondo,net,back_Action,back_Redirection,id_component_edit_text_name,id_component_edit_text_room,id_buttom_menos,id_buttom_mas,id_number_night,id_number_day,id_mes,Identificador_Action_Picker_Date_checkIn,Identificador_View_Picker_Date_checkIn,establishment, user_info,id_component_edit_text_autologinpass);
				}
				
				 
			}
				
		});   
    
	}
	
	
	//********************************************************************************************************
	//**********INICIAL PASARELA STAY************
	//********************************************************************************************************
	
	public static View Load_View_Pasarela_Stay_Template(ViewGroup container, LinearLayout Layout_FrameLayout) 
	{
		
		View template = null;
		
		if(VIEW_TYPE_ESTABLISMENT== VIEW_TYPE_STAY_FREE_BASIC)
		{
			
			template = View_Pasarela_Park.Cargar_Template_Pasarela_Stay(container.getContext(), Layout_FrameLayout);
			
		}
		
		return template;
	}
	
	/**
	 * Passes the Establishment and network interface to View_Pasarela_Park in one UI-thread
	 * Runnable, under the same view-type check as the other info methods.
	 */
	public static void Load_View_Pasarela_Stay_Info(final Context context, Activity activity, final LinearLayout Layout_Fondo, final Establishment establishment, final NetworkInterface net ) 
	{	
		
		activity.runOnUiThread(new Runnable(){
			public void run() 
			{
				if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_STAY_FREE_BASIC)
				{				 
					View_Pasarela_Park.Cargar_Info_Pasarela_Stay(context, Layout_Fondo,establishment,net);
				}
				 
			}
				
		});    
    
	}
	
	//********************************************************************************************************
	//**********PERFIL REGISTER SOCIAL************
	//********************************************************************************************************
	
	public static View Load_View_Perfil_Register_Social_Template(ViewGroup container, LinearLayout Layout_FrameLayout) 
	{
		
		View template = null;
		
		if(VIEW_TYPE_ESTABLISMENT== VIEW_TYPE_STAY_FREE_BASIC)
		{
			
			template = View_Perfil_Register_Social.Cargar_Template_Perfil_Register_Social(container.getContext(), Layout_FrameLayout);
			
		}
		
		return template;
	}
	
	/**
	 * Like the social register info method, it needs only the context and layout, which are passed
	 * straight to View_Perfil_Register_Social.
	 */
	public static void Load_View_Perfil_Register_Social_Info(final Context context, Activity activity, final LinearLayout Layout_Fondo) 
	{	
		
		activity.runOnUiThread(new Runnable(){
			public void run() 
			{
				if(VIEW_TYPE_ESTABLISMENT == VIEW_TYPE_STAY_FREE_BASIC)
				{				 
					View_Perfil_Register_Social.Cargar_Info_Perfil_Register_Social(context, Layout_Fondo);
				}
				 
			}
				
		});    
    
	}
	
}
