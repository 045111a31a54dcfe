package smart.resortuno.respoke;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.TreeMap;

import smart.resortuno.animation.Animation_Custom;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Message_Respoke;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;

public class Function_Chat_Bienvenida {
	
	public static String CHAT_BIENVENIDA_SHOW = "CHAT_BIENVENIDA_SHOW";
	
	public static boolean getChatBienvenidaShow(Context context){
		
		boolean show = true;
		
		try{
			
			SharedPreferences sharedPrefs = context.getSharedPreferences(CHAT_BIENVENIDA_SHOW, Context.MODE_MULTI_PROCESS);
			show = sharedPrefs.getBoolean(String.valueOf(MenuManager.establishment.getid_Establishment()), true);
			
		}catch(Exception e){
			// no pasa nada
		}
		
		return show;
		
	}
	
	public static void setChatBienvenidaShow(Context context, boolean show){
		
		try{
			
			SharedPreferences sharedPrefs = context.getSharedPreferences(CHAT_BIENVENIDA_SHOW, Context.MODE_MULTI_PROCESS);
			
			SharedPreferences.Editor editor = sharedPrefs.edit();
		    
			editor.putBoolean(String.valueOf(MenuManager.establishment.getid_Establishment()), show);
		    
		    editor.commit();
		    
		}catch(Exception e){
			// no pasa nada
		}
		
	}
	
	
	public static void LoadMessageNoLeido(Context getContext,
			TextView textview, int delay_animation) {
		
		if(Function_Chat_Bienvenida.getChatBienvenidaShow(getContext)){
			
			textview.setText("1");
			
			try{
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){

					textview.setAlpha(0);
					textview.setVisibility(View.VISIBLE);
					Animation_Custom.StartAnimationItemFade(getContext, delay_animation, 0, 600);

				} else {

					textview.setVisibility(View.VISIBLE);

				}

			}catch(Exception e){

			}
			
		}

	}
	
	public static void ActionButtonChatBienvenida(Context getContext) {
		
		try{
			
			Almacen_Navegacion.Eliminar_Ultimo_Elemento_Forzado();
			
			boolean user_is_in_complex = false;
			
			try{
				
				user_is_in_complex = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
				
			}catch(Exception e){
				
			}
			
			if(user_is_in_complex){
			
				TreeMap<String, String> parametros = new TreeMap<String, String>();
				Almacen_Navegacion.Aniadir_Elemento(new Navegacion(207,0,parametros));
				
				ManagerInterno.show(207, MenuManager.getMeFragmentManager(),
						1, 0, String.valueOf(207));
				
			}else{
				
				TreeMap<String, String> parametros = new TreeMap<String, String>();
				parametros.put(ManagerInterno.PARAMETER_NAV_LOGIN_BOOKING,
					String.valueOf(ManagerInterno.PARAMETER_VALUE_NAV_LOGIN_NORMAN));

				Almacen_Navegacion.Aniadir_Elemento(new Navegacion(61,0,parametros));

				ManagerInterno.show(61, MenuManager.getMeFragmentManager(),
						1, 0, String.valueOf(61));
				
			}
			
		}catch(Exception e){
			
		}
		
	}
	
	public static void LoadMessageChatBienvenida(Context getContext, final Chat_Message_Adapter chatArrayAdapter, ListView lv_chat){
		
		final Clase_Message_Respoke clase_Chat_Bienvenida_Adapter2 ;

		clase_Chat_Bienvenida_Adapter2 = new Clase_Message_Respoke("2", "-1", "-1", "-1",
			Clases_Respoke.getISODate_GMT(),
			"", null, Funciones_Utilidades.
			Obtener_String_Key(getContext, "CONCIERGE_CHAT"),
			true,Funciones_Utilidades.
			Obtener_String_Key(getContext, "NORMAN_WELCOME_CHAT_MESSAGE2"),
			"","text", null);
		
		// the welcome message is added after a short delay
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				
				chatArrayAdapter.add(clase_Chat_Bienvenida_Adapter2);
				
				chatArrayAdapter.notifyDataSetChanged();
				
			}
			
		}, 1000);
		
		Logger.debugSR1_Full("CHAT_BIENVENIDA", "LoadMessageChatBienvenida LoadMessageChatBienvenida", "");
		
	}
	
	public static Clase_Message_Respoke getInicialRespokeAdapter(Context getContext){
		
		return new Clase_Message_Respoke("1", "-1", "-1", "-1",
				Clases_Respoke.getISODate_GMT(),
				"", null, Funciones_Utilidades.
				Obtener_String_Key(getContext, "CONCIERGE_CHAT"),
				true,Funciones_Utilidades.
				Obtener_String_Key(getContext, "NORMAN_WELCOME_CHAT_MESSAGE1"), "","text", null);
		
	}

}
