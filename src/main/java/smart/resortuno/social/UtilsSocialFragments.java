/*
 * Builds and refreshes a row of social-network link toggles. Each toggle is a clickable tile with
 * a check image that shows whether that network is linked. The linked state for each network is
 * kept in SharedPreferences. initUserSocialFragment must run first, because every other method
 * reads the shared static context and the list of check-image ids. A tap reads the stored status
 * and opens a yes/no link or unlink dialog, and new states are written through SaveInfoShare and
 * shown through UpdateSwitch. ActualizarInfoSocialNetworks and UpdateInfoNode keep the cached user
 * JSON node in step with the stored per-network flags.
 */
package smart.resortuno.social;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.meetme.model.UserSocialNetwork;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.User_Info;

public class UtilsSocialFragments
{	
	/**
	 * Set by initUserSocialFragment. ShowAlert and UpdateSwitch cast it to Activity, so it must be
	 * an Activity for dialogs and switch updates to work.
	 */
	public static Context context;
	/**
	 * Holds the ids of the check images in the order CargarBotonSocial_ created them. UpdateSwitch
	 * looks one up by position, so a position is valid only if it matches that creation order.
	 */
	static ArrayList<Integer> ImageviewIdSwitch=new ArrayList<Integer>();
	
	public static void initUserSocialFragment(Context c)
	{
		context=c;
		// Replacing the list drops the ids of views from an earlier screen, so positions start
		// again at zero for the newly built buttons.
		ImageviewIdSwitch=new ArrayList<Integer>();
	}
	
	public static View CargarBarraSeparatoria(Context context, int alto, int ancho)
	{
		LinearLayout linearSocialNetwork=new LinearLayout(context);
		// The first size argument becomes the layout width and the second the height.
		LinearLayout.LayoutParams layoutParamSpace=new LinearLayout.LayoutParams(alto, ancho);
		linearSocialNetwork.setLayoutParams(layoutParamSpace);
		return linearSocialNetwork;
	}
	
 
	/**
	 * Builds one tile: a background template image fills a vertical layout, and a check image is
	 * added in its bottom-right corner. The check is visible only when the stored status under
	 * key_SharedPreferences is 1. Taps go to setSwitchImagen with the same type and key.
	 */
	public static View CargarBotonSocial_(final int tipoSocial,int ancho,int alto,String imagen_name,final String key_SharedPreferences)
	{
	
		
		LinearLayout linear1=new LinearLayout(context); 
		 
		LinearLayout.LayoutParams size0=new LinearLayout.LayoutParams(ancho,alto); 
		linear1.setOrientation(LinearLayout.VERTICAL);
	
		linear1.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
		linear1.setLayoutParams(size0);
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), linear1,(byte) 2,imagen_name, 
					Utils.getTamanioImageDownload(1,MenuManager.getMe()), ancho,  alto ,(byte)0,0);
		linear1.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				setSwitchImagen(tipoSocial,key_SharedPreferences);
				 
			}
		});
			
		// Returning false leaves the touch unconsumed, so the click listener above still receives
		// the tap.
		linear1.setOnTouchListener(new View.OnTouchListener()
		{
	        @Override
	        public boolean onTouch(View v, MotionEvent event)
	        {
	
	        	if(event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() !=  MotionEvent.ACTION_UP)
	        	{
	        		event.getAction();
	        	}
	        	return false;
	        }
	    });
		
		// Multi-process mode rereads the file when it is opened, so a status written by another
		// process is seen here. A missing value counts as 0, which means unlinked.
		SharedPreferences sharedPreferences_guardar = context.getSharedPreferences(key_SharedPreferences, Context.MODE_MULTI_PROCESS);
		int status_guardado= sharedPreferences_guardar.getInt("status", 0);
				
		  
		 Logger.debugSR1_Basic("SOCIAL", tipoSocial+" STATUS "+status_guardado); 
		 Log.d("Facebook", "status face "+status_guardado);
		 CacheImageView imageSocialNetwork1=new CacheImageView(context);
		 LinearLayout.LayoutParams layoutParams1=new LinearLayout.LayoutParams(ancho, alto);
		 imageSocialNetwork1.setLayoutParams(layoutParams1); 
		 // The generated id is recorded so UpdateSwitch can find this view again with
		 // findViewById. Its list index equals the number of tiles built before this one since the
		 // last init.
		 imageSocialNetwork1.setId(Utils.getNumberId());
		 ImageviewIdSwitch.add(imageSocialNetwork1.getId());
	     
		 if(status_guardado==1)
		 { 
			 imageSocialNetwork1.setVisibility(View.VISIBLE); 
			 Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),  imageSocialNetwork1,(byte) 8, "CHECK_SYNC_OK_SOCIAL_NETWORK_IMAGE", 
					 Utils.getTamanioImageDownload(1,MenuManager.getMe()), ancho,  alto, (byte) 0,0);
		 }
		 else
		 {
			 // INVISIBLE, unlike GONE, keeps the image's space in the layout, so the tile keeps
			 // its size when the state flips.
			 imageSocialNetwork1.setVisibility(View.INVISIBLE);
		 }
		 linear1.addView(imageSocialNetwork1);
		return linear1;
	}
	
	/**
	 * Picks the dialog from the network type and the stored status. Types 9, 10, 11 and 12 open
	 * the Facebook, Twitter, Google Plus and LinkedIn popups, offering unlink when status is 1 and
	 * link otherwise. Any other type shows nothing.
	 */
	public static void setSwitchImagen(int tipoSocial,String key_share)
	{
			SharedPreferences sharedPreferences = context.getSharedPreferences(key_share, Context.MODE_MULTI_PROCESS);
			int status_guardado= sharedPreferences.getInt("status", 0);
			 
			switch (tipoSocial) 
			{
			case 9:
				
				if(status_guardado==1)
				{
					 
					ShowAlert(ManagerInterno.TIPO_POUP_SOCIAL_UNLINK_FACEBOOK, "WANT_UNLINK_FACEBOOK_PROFILE");			 
				}
				else
				{
					ShowAlert(ManagerInterno.TIPO_POUP_SOCIAL_LINK_FACEBOOK, "WANT_LINK_FACEBOOK_PROFILE");		 
				}
			break;
			case 10:
				if(status_guardado==1)
				{
					ShowAlert(ManagerInterno.TIPO_POUP_SOCIAL_UNLINK_TWITTER, "WANT_UNLINK_TWITTER_PROFILE");			 
				}
				else
				{
					ShowAlert(ManagerInterno.TIPO_POUP_SOCIAL_LINK_TWITTER, "WANT_LINK_TWITTER_PROFILE");			 
				}	
			break;	
			case 11:
				if(status_guardado==1)
				{
					ShowAlert(ManagerInterno.TIPO_POUP_SOCIAL_UNLINK_GOOGLE_PLUS, "WANT_UNLINK_GOOGLE_PLUS_PROFILE");			 
				}
				else
				{
					ShowAlert(ManagerInterno.TIPO_POUP_SOCIAL_LINK_GOOGLE_PLUS, "WANT_LINK_GOOGLE_PLUS_PROFILE");			 
				}	
			break;
			case 12:
				 
				String  token= sharedPreferences.getString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_TOKEN, "");
				String  secret= sharedPreferences.getString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_SECRET, "");
				 
				// LinkedIn counts as linked only when status is 1 and both token and secret pass
				// Utils.checkStr. For example, status 1 with an empty secret still offers the link
				// dialog.
				if(status_guardado==1 && Utils.checkStr(token) && Utils.checkStr(secret))
				{
					ShowAlert(ManagerInterno.TIPO_POUP_SOCIAL_UNLINK_LINKEDIN, "WANT_UNLINK_LINKEDIN_PROFILE");			 
				}
				else
				{
					ShowAlert(ManagerInterno.TIPO_POUP_SOCIAL_LINK_LINKEDIN, "WANT_LINK_LINKEDIN_PROFILE");			 
				}	
			break;	
		}
	 }
	
	
	/**
	 * Posts the dialog to the UI thread. The cast to Activity happens outside the try, so a
	 * non-Activity context throws to the caller, while failures inside the runnable are swallowed.
	 */
	public static void ShowAlert(final String tipo, final String mensaje) 
	{ 
        ((Activity)context).runOnUiThread(new Runnable()
        {
			public void run() 
			{
				 try
	 		     {
		 			AlertSR1 dialog1 =new AlertSR1(); 		
		 		      
		 			// The TreeMap keeps the button labels ordered by key: "1" for NO, then "2" for
		 			// YES.
		 			TreeMap<String, String> map1=new TreeMap<String, String>(); 

		 			map1.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
		 			map1.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
		 			
					dialog1.init(context, tipo, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, mensaje),0,0,map1); 
				
					dialog1.show((MenuManager.getMeFragmentManager()), "alert_dialog");  
					
	 		      }
	 		      catch(Exception ex)
	 		      {
	 		    	  
	 		      } 
			}
		});
	}
	/**
	 * Builds the same kind of dialog with a single OK button, but on the calling thread rather
	 * than through runOnUiThread. Any exception is discarded and no dialog appears.
	 */
	public static void ShowAlertOK(final String tipo, final String mensaje) 
	{ 
      
				 
				 try
	 		     {
		 			AlertSR1 dialog1 =new AlertSR1(); 		
		 		      
		 			TreeMap<String, String> map1=new TreeMap<String, String>(); 

		 			map1.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK")); 
		 			
					dialog1.init(MenuManager.getMe(), tipo,Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, mensaje),0,0,map1); 
				
					dialog1.show((MenuManager.getMeFragmentManager()), "alert_dialog");  
					
	 		      }
	 		      catch(Exception ex)
	 		      {
	 		    	  
	 		      } 
			 
	
	}
	
	/**
	 * Writes the status and info string into the preference file named by key with a synchronous
	 * commit. For the LinkedIn file with status 0 it also clears the stored token, secret and
	 * connections, so setSwitchImagen and UpdateSwitch then see no LinkedIn credentials.
	 */
	public static void SaveInfoShare(String key,String token,int status)
	{
		SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor edit=sharedPreferences.edit();  
		edit.putInt(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_STATUS, status); 
	 
		edit.putString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_INFO, token); 
		Log.d("facebook", "save info: "+status+" en "+key+" "+token);
		if(status==0 && key.equals(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN))
		{
			edit.putString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_TOKEN, ""); 
			edit.putString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_SECRET, ""); 
			edit.putString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_CONNECTIONS, ""); 
			edit.commit(); 
		}
		edit.commit(); 	
	}
	
	/**
	 * Recomputes whether the network for key is linked and shows or hides the check image at the
	 * given position in ImageviewIdSwitch. Facebook and Twitter need only status 1; LinkedIn also
	 * needs a token and a secret. Any exception, such as a position past the end of the list, is
	 * swallowed and leaves the view unchanged.
	 */
	public static void UpdateSwitch(String key,int position) 
	{ 
	 try
	 {
		 SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_MULTI_PROCESS);
		 String  tokenacceslinkedin= sharedPreferences.getString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_TOKEN, "");
		 String  secretlinke= sharedPreferences.getString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_SECRET, "");
		 // Only whether the LinkedIn credentials are present is logged, never their values
		 Log.i("id_social", "en update: "+ImageviewIdSwitch.get(position)+"status "+sharedPreferences.getInt("status", 0)+" key: "+key+" tokenacceslinkedin: "+Utils.checkStr(tokenacceslinkedin)+" secretlinke "+Utils.checkStr(secretlinke));
		 boolean autenticado=false; 
		// Only the Facebook, LinkedIn and Twitter keys from ConstantesSocial can set autenticado.
		// Any other key leaves the image hidden.
		if((sharedPreferences.getInt("status", 0)==1)&&(ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK==key) )
		{
			autenticado=true;
		}
		
		 if((sharedPreferences.getInt("status", 0)==1)&&(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN==key) )
			{
				 if((Utils.checkStr(tokenacceslinkedin) && Utils.checkStr(secretlinke)))
				 {
					 autenticado=true; 
				 } 
			}
		 
		if((sharedPreferences.getInt("status", 0)==1)&&(ConstantesSocial.KEY_PREF_SOCIAL_TWITTER==key) )
		{
			autenticado=true;
		}
		
		 CacheImageView imageSocialNetwork1 = (CacheImageView) ((Activity)context).findViewById(ImageviewIdSwitch.get(position));
		 
		 // The check image is a square a third of the device width on each side. For example, a
		 // width of 1080 pixels gives (int)359.96 = 359.
		 int width=(int) (Utils.getWidthDevice(context)*.3333);
		 if(autenticado)
		 {
			 imageSocialNetwork1.setVisibility(View.VISIBLE); 
			 Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),  imageSocialNetwork1,(byte) 8, "CHECK_SYNC_OK_SOCIAL_NETWORK_IMAGE", 
					 Utils.getTamanioImageDownload(1,MenuManager.getMe()), width,  width, (byte) 0,0);
		 }
		 else
		 {
			 imageSocialNetwork1.setVisibility(View.INVISIBLE); 
		 }
			
	 }
	 catch(Exception e)
	 {
		 
	 }
	}
	 
	
	public static void AlertaConnection()
	{ 
		FuncionesUtils.createToast(context,MenuManager.getMeFragmentManager(),Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"));
	}
	
	/**
	 * Merges the socialNetworks value from a server response into the cached user node under
	 * "data". When the response has none, it sets that field to an empty string instead. It then
	 * saves the node and rebuilds the auxiliary login node from it. A null or unparsable response,
	 * or a stored node without a "data" object, raises an exception that is swallowed, so nothing
	 * is saved.
	 */
	public static void ActualizarInfoSocialNetworks(String response)
	{
		 try 
		 { 
		   
			
			 JsonNode json=getNodeUpdate(response);
			 
			
		      if(json.path("data").has("socialNetworks"))
		      { 
		   	   Log.d("FACEBOOK", "--------------  json_info.getJSONObject("+json.path("data").has("socialNetworks"));
		   	  
		   		  String info_save=FuncionesNodes.loadSharedUnique(context, "user_node_shared");
		   		  
		   		  Log.d("FACEBOOK", "--------------  info_save"+info_save);
		   		  
		           JsonNode json_info_save=getNodeUpdate(info_save);
		           
		           ((ObjectNode) json_info_save.path("data")).put("socialNetworks", json.path("data").get("socialNetworks"));
		         
		           Log.d("FACEBOOK", "--------------  node_info_save"+json_info_save);
		            
		         
		           
		           // Both the saved copy and the rebuilt auxiliary node come from the same
		           // serialized string.
		           FuncionesNodes.saveSharedUnique(MenuManager.getMe(), "user_node_shared", json_info_save.toString());//se salva la del sharedPreferences de SR1
		           FuncionesNodes.getUserInfoNodeAuxiliar(MenuManager.getMe(), json_info_save.toString());
		   	  
		      }
		      else
		      {   
		   	   String info_save=FuncionesNodes.loadSharedUnique(context, "user_node_shared");   		  
		   		  Log.d("FACEBOOK", "--------------  info_save"+info_save);
		   		  
		           JsonNode json_info_save=getNodeUpdate(info_save); 
		           
		           ((ObjectNode) json_info_save.path("data")).put("socialNetworks", "");
		         
		           Log.d("FACEBOOK", "--------------  node_info_save"+json_info_save);
		            
		           FuncionesNodes.saveSharedUnique(MenuManager.getMe(), "user_node_shared", json_info_save.toString());//se salva la del sharedPreferences de SR1
		           
		           FuncionesNodes.getUserInfoNodeAuxiliar(MenuManager.getMe(), json_info_save.toString());
		      }
		      
		      // The user info built here is only logged, so the values saved above are not
		      // changed.
		      User_Info me = Funciones_Utilidades.Obtener_Info_User_Param(context, Funciones_Utilidades.node_login_auxiliar);
		       Log.d("FACEBOOK", "LA INFO DE SOCIAL NETWORKS ES AHORA_________getappId: "+me.getappId());
		       Log.d("FACEBOOK", "LA INFO DE SOCIAL NETWORKS ES AHORA___________getSocialNetworks(): "+me.getSocialNetworks().toString());
		       
		      
		 }catch(Exception ex){}
	}
	
	/**
	 * Reapplies the user's list of linked networks to the preferences and the on-screen checks. If
	 * the auxiliary node is not loaded yet, it is first built from the stored user node. Each
	 * Facebook, LinkedIn or Twitter entry gets status 1 and a switch refresh at its fixed screen
	 * position. Networks absent from the list keep their stored status, and any exception ends the
	 * method silently.
	 */
	public static void UpdateInfoNode()
	{
		try {
			
			
			 if(Funciones_Utilidades.node_login_auxiliar==null)
       	   {
				 String info_save=FuncionesNodes.loadSharedUnique(context, "user_node_shared");
				 
				 FuncionesNodes.getUserInfoNodeAuxiliar(MenuManager.getMe(), info_save);
	       		 Log.d("FACEBOOK", "LA INFO DE SOCIAL NETWORKS ES node_login_auxiliar==null: "+info_save);
       	   }  
			 
			     
    	   
			 User_Info me = Funciones_Utilidades.Obtener_Info_User_Param(context, Funciones_Utilidades.node_login_auxiliar);
    		   
    		  
    		 Log.d("FACEBOOK", "LA INFO DE SOCIAL NETWORKS ES_________getappId: "+me.getappId());
    		 Log.d("FACEBOOK", "LA INFO DE SOCIAL NETWORKS ES___________getSocialNetworks(): "+me.getSocialNetworks().toString());
    		   
    		 
    		   
    		   
    		   if(me.getSocialNetworks()!=null) 
    		   {
    			   ArrayList<UserSocialNetwork> networks=me.getSocialNetworks(MenuManager.getMe());
    			    
    			   for(int k = 0; k < networks.size(); k++)
    			   { 
    				   UserSocialNetwork json_objecto=networks.get(k);  
    				    
    				    Log.d("FACEBOOK", "json_objecto: "+json_objecto.getSocialNetwork());  
    				   
    				   // Entries whose id matches none of the three ConstantesSocial ids are
    				   // skipped.
    				   if(json_objecto.getSocialNetwork()==ConstantesSocial.ID_SOCIAL_NETWORKS_FACEBOOK)
       			{
       				 
       				SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK, "", 1); 					
       				UpdateSwitch(ConstantesSocial.KEY_PREF_SOCIAL_FACEBOOK,ConstantesSocial.ID_ORDEN_SOCIAL_PANTALLA_FACE);   
       				 
       			   Log.d("FACEBOOK", "json_objecto: "+"KEY_PREF_SOCIAL_FACEBOOK");  
       			}
       			else if (json_objecto.getSocialNetwork()==ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN)
       			{
       				SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, "", 1);
       				UpdateSwitch(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN,ConstantesSocial.ID_ORDEN_SOCIAL_PANTALLA_LINKEDIN); 
       				Log.d("FACEBOOK", "json_objecto: "+"KEY_PREF_SOCIAL_LINKEDIN");
       			}
       			else if (json_objecto.getSocialNetwork()==ConstantesSocial.ID_SOCIAL_NETWORKS_TWITTER)
       			{
       				SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_TWITTER, "", 1); 
       				UpdateSwitch(ConstantesSocial.KEY_PREF_SOCIAL_TWITTER,ConstantesSocial.ID_ORDEN_SOCIAL_PANTALLA_TWITTER);
       				Log.d("FACEBOOK", "json_objecto: "+"KEY_PREF_SOCIAL_TWITTER");
       			}
    				   
    			   }
    		    
    		   }
		} catch (Exception e) 
		{

		}
	}
	
	
	/**
	 * Parses a JSON string with Jackson. It returns null for null input or when parsing fails, so
	 * callers receive null rather than an exception.
	 */
	public static JsonNode getNodeUpdate(String info)
	{
		Log.d("UPDATE", "getNodeUpdate "+info);
		JsonNode nodo=null;;  
	 	   
	 	   if (info != null) 
	 	   {
				 
				 try {
			
					  ObjectMapper mapper = new ObjectMapper();
					    nodo= mapper.readTree(info);	
					    Log.d("UPDATE", "EL NODO ES string "+nodo.textValue());
				} catch (IOException e)
				{
					Log.d("UPDATE", "error string "+info);
					e.printStackTrace();
				}	
	 		 
	 	   }
		 return nodo;
	}

	/**
	 * Shows the integration-success message, stores Twitter as linked with status 1, and shows its
	 * check image. ShowAlertOK builds its dialog on the calling thread.
	 */
	public static void responseTwitter() {
		ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC, Funciones_Utilidades.Obtener_String_Key(context, "SOCIAL_INTEGRATION_OK"));
			SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_TWITTER, "", 1); 
			UpdateSwitch(ConstantesSocial.KEY_PREF_SOCIAL_TWITTER,ConstantesSocial.ID_ORDEN_SOCIAL_PANTALLA_TWITTER);

	}
	
	
	
}
