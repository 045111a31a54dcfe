package es.obnotix.parkparquesreunidos;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Advanced;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Simple;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONObject;

import smart.resortuno.Login;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.login.ListenerFragmentDialogLogin;
import smart.resortuno.push.Interface_Push;
import smart.resortuno.selectorcomplejos.swipe.SwipeView;
import smart.resortuno.tools.Funciones_aux;

public class main extends FragmentActivity implements NetworkInterface,DialogInterface.OnDismissListener,
		ListenerFragmentDialogLogin,NetworkInterfaceElastic,Fragment_Return_Param_Simple,Fragment_Return_Param_Advanced,Interface_Push
{
/**
 *	INTRO	
 */
	SwipeView mSwipeViewIntro;
	RadioGroup swipe_radiogroupIntro;
	ImageView icono_swipe1Intro;
	ImageView icono_swipe2Intro;
	ImageView icono_swipe3Intro;
	Thread thread_color;
/**
 *	FACEBOOK
 */
	ImageView arrowright_fbk;
	ImageView arrowleft_fbk;
/**
 *	Variables para almacenar los textos devueltos por el servidor	
 */
	String str_fromserver_facebook1;
	String str_fromserver_facebook2;	
	String str_fromserver_facebook3;
	private static Intent i;
	static Bundle extras;	
	
	SwipeView mSwipeView = null;
	RadioGroup swipe_radiogroup;	

	SwipeView mSwipeView_fbk;
	TextView tex1_swipe_fbk;
	
	ImageView check_face;
	
	RadioGroup swipe_radiogroup_fbk;
	
	Timer timer_color;
	
    /**
     * Default size used in all the layout calculations below until other values are assigned.
     */
    static int DEVICE_WIDTH=480;
	static int DEVICE_HEIGHT=800;	
	
	static SharedPreferences userData;		
/**
 * Clase SwipeImageLoader_facebook
 * Listener del swipe de facebook: muestra u oculta las flechas segun la pagina actual
 */
	private class SwipeImageLoader_facebook implements SwipeView.OnPageChangedListener 
	{
		String phone="";
		String desc="";
		String address="";
		String position="";
		String mail="";  
		JSONObject ob;
		String idfacebook="";
		int paginanueva=0;

		@Override
		public void onPageChanged(int oldPage, int newPage) 
		{
			// Only pages 0, 1 and 2 exist. Page 1 is the only one that shows both arrows. Page 2
			// and anything higher shows only the left arrow.
			paginanueva=newPage;
			if(newPage==0)
			{
				arrowright_fbk.setVisibility(View.VISIBLE);
				arrowleft_fbk.setVisibility(View.INVISIBLE);
			}
			else if(newPage!=2 && newPage<=2)
			{
				arrowleft_fbk.setVisibility(View.VISIBLE);
				arrowright_fbk.setVisibility(View.VISIBLE);
			}
			else
			{
				arrowright_fbk.setVisibility(View.INVISIBLE);
				arrowleft_fbk.setVisibility(View.VISIBLE);
			}
		}
	}
/**
 * Funci&oacute;n change_idioma
 * Indica si el idioma del dispositivo es distinto del guardado en las preferencias del usuario
 */	
	public boolean change_idioma()
	{
		String pais=getResources().getConfiguration().locale.getDisplayName();		
		pais=getResources().getConfiguration().locale.getCountry();
		String lenguaje=getResources().getConfiguration().locale.getLanguage();
		Log.i("pais",  pais+" ");
		Log.i("lenguaje",  lenguaje+" ");		
		
		// Maps the legacy language codes that Locale can report to their current forms, so they
		// compare equal to the codes stored under "language".
		if(lenguaje.equals("iw")) lenguaje="he";
		else if(lenguaje.equals("in")) lenguaje="id";
		else if(lenguaje.equals("ji")) lenguaje="yi";
		userData = getSharedPreferences("user",Context.MODE_MULTI_PROCESS);
		String aux=userData.getString("language", "");
		return !lenguaje.equals(aux);
	}
	/**
 * Funci&oacute;n funcion_nuevas_imagenes_a_extras
 * Guarda en el bundle extras los recursos de imagen y colores usados por la aplicacion
 */	
	public void funcion_nuevas_imagenes_a_extras()
	{
		// extras is static and must be set before this call. The two keys "draw_night_no_video"
		// and "draw_sync_fondo" both map to R.drawable.transpar.
		extras.putInt("draw_bullet", R.drawable.bullet);
		extras.putInt("draw_fondo_logo_main", R.drawable.fondo_logo_main);
		extras.putInt("draw_fondo_tabla", R.drawable.fondo_tabla);
		extras.putInt("draw_logo_melia2", R.drawable.logo_melia2);
		extras.putInt("draw_logo_spa", R.drawable.logo_spa);
		extras.putInt("draw_menu_resort", R.drawable.menu_resort);
		extras.putInt("draw_night_no_video", R.drawable.transpar);
		extras.putInt("draw_sync_fondo", R.drawable.transpar);
		extras.putInt("draw_syncgiro", R.drawable.syncgiro);
		extras.putInt("draw_logo_zoom", R.drawable.logo_palladium_zoom);
		extras.putInt("draw_lado_zoom", 1);
		extras.putInt("color_fondos_travel", Color.WHITE);		
	}
	/**
 * Funci&oacute;n swipe_pages_facebook
 * Sirve para inicializar el swipeview de facebook
 * @param dialog Dialogo de facebook que contiene el swipe
 */	
	public void swipe_pages_facebook(Dialog dialog)
	{
		mSwipeView_fbk = (SwipeView) dialog.findViewById(R.id.swipe_view_complejos);
		swipe_radiogroup_fbk=(RadioGroup) dialog.findViewById(R.id.opciones_complejos);	
		arrowleft_fbk=(ImageView)dialog.findViewById(R.id.arrow_left);
		arrowright_fbk=(ImageView)dialog.findViewById(R.id.arrow_right);		
		SwipeImageLoader_facebook mLoader_facebook;		
		// The order matters. Old pages are cleared first, then empty pages are added, then filled.
		// rellena_layouts_facebook reads container children 0 to 2, so those pages must already
		// exist.
		borra_swipe_anterior();
		inicializa_layouts_facebook();
		arrowright_fbk.setVisibility(View.VISIBLE);
		arrowleft_fbk.setVisibility(View.INVISIBLE);
		rellena_layouts_facebook();
		mLoader_facebook = new SwipeImageLoader_facebook();
		// The page is set before the listener is attached, so the arrows for page 0 are set by
		// hand above instead of by onPageChanged.
		mSwipeView_fbk.scrollToPage(0);
		mSwipeView_fbk.setOnPageChangedListener(mLoader_facebook);
	}
	/**
 * Funci&oacute;n borra_swipe_anterior
 * Vacia las paginas del swipe de facebook anterior y elimina todas menos la primera
 */	
	public void borra_swipe_anterior()
	{		
		if(mSwipeView_fbk!=null)
		{
			for(int i=0;i<mSwipeView_fbk.getChildContainer().getChildCount();i++)
			{
				Log.i("j", i+" ");
				((ViewGroup) mSwipeView_fbk.getChildContainer().getChildAt(i)).removeAllViews();
			}
			// Pages are removed from the last one down so the remaining indices stay valid. Page 0
			// is kept, so the two pages added next make the three pages that
			// rellena_layouts_facebook fills.
			for(int j=mSwipeView_fbk.getChildContainer().getChildCount()-1;j>0;j--)
			{
				Log.i("j2", j+" ");
				mSwipeView_fbk.getChildContainer().removeViewAt(j);
			}
		}	
	}
	/**
 * Funci&oacute;n inicializa_layouts_facebook
 * Esta función sirve para poner tantos layouts vacios como páginas tenga el swipe
 */	
	public void inicializa_layouts_facebook()
	{
		int widthLayout=0,heightLayout=0;
		// Pages are four fifths of the device width, using integer division. For example, with 480
		// this is 480 - 96 = 384.
		widthLayout=DEVICE_WIDTH-(DEVICE_WIDTH)/5;	
		heightLayout=ViewGroup.LayoutParams.MATCH_PARENT;
		android.widget.RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(widthLayout,heightLayout);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		int i=0;
		RelativeLayout relitem;
		LayoutInflater inflater = LayoutInflater.from(this);
		Log.i("longitudes", swipe_radiogroup_fbk.getChildCount()+" "+mSwipeView.getChildCount()+" "+mSwipeView.getChildContainer().getChildCount());
		swipe_radiogroup_fbk.setGravity(Gravity.LEFT);
		for(i=0;i<2;i++)
		{
			Log.i("zz", i+" ");
			relitem = (RelativeLayout)inflater.inflate(R.layout.transparente,swipe_radiogroup_fbk,false);	
			relitem.setLayoutParams(params);
			relitem.setGravity(Gravity.LEFT);			
			mSwipeView_fbk.addView(relitem,params);
		}
	}
	/**
 * Funci&oacute;n rellena_layouts_facebook
 * Esta función sirve para rellenar los layouts vacios con los textos recibidos del servidor
 */	
	public void rellena_layouts_facebook()
	{
		int widthLayout=0,heightLayout=0;
		widthLayout=DEVICE_WIDTH-(DEVICE_WIDTH)/5;	
		heightLayout=ViewGroup.LayoutParams.MATCH_PARENT;
		android.widget.RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(widthLayout,heightLayout);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		RelativeLayout relitem;
		LayoutInflater inflater = LayoutInflater.from(this);
		
		for(int i=0;i<3;i++)
		{		
			relitem = (RelativeLayout)inflater.inflate(R.layout.swipe_radio_fbk_info,swipe_radiogroup,false);
			relitem.setLayoutParams(params);
			relitem.setGravity(Gravity.LEFT);
			tex1_swipe_fbk=(TextView) relitem.findViewById(R.id.text_nombre_resort);
			tex1_swipe_fbk.setGravity(Gravity.LEFT);	
			if(i==0) tex1_swipe_fbk.setText(str_fromserver_facebook1);
			else if(i==1) tex1_swipe_fbk.setText(str_fromserver_facebook2);
			else tex1_swipe_fbk.setText(str_fromserver_facebook3);
			((ViewGroup) mSwipeView_fbk.getChildContainer().getChildAt(i)).addView(relitem,params);
		}
	}
	/**
 * Funci&oacute;n adapta_tamano_dispositivo
 * Esta función sirve para colocar los botones de los dialogos adaptados al dispositivo
 * @param dialog objeto obbligatorio que se tiene que pasar para poder buscar por el resto de la vista buscando por findviewbyid
 */		
	public void adapta_tamano_dispositivo(Dialog dialog)
	{
		Button ok=(Button) dialog.findViewById(R.id.imagecustomdialog_ok);
		int width=DEVICE_WIDTH/2;
		int height=ViewGroup.LayoutParams.MATCH_PARENT;
		android.widget.RelativeLayout.LayoutParams parse_ok=new android.widget.RelativeLayout.LayoutParams(width,height);
		ok.setLayoutParams(parse_ok);	
		
		// The base row height; every other height below is a multiple or fraction of it. For
		// example, with fila = 80, the bottom rows are 120, the swipe area is 160, the button
		// strip is 80 and the text top margin is 40.
		height=(int) (DEVICE_HEIGHT*Login.factor_fila_tablet);
		// altura base de fila, de la que dependen el resto de alturas
		int fila=height;
		width=ViewGroup.LayoutParams.MATCH_PARENT;
		android.widget.RelativeLayout.LayoutParams parse_fondo=new android.widget.RelativeLayout.LayoutParams(width,height);
		ImageView imgfondo=(ImageView) dialog.findViewById(R.id.fondo_logo_melia_main);
		imgfondo.setLayoutParams(parse_fondo);	
		
		RelativeLayout rellayout=(RelativeLayout) dialog.findViewById(R.id.rel_abajo);
		// The width is taken from rel_abajo's existing layout params and is reused for the
		// right-hand row, so both bottom rows share it.
		width=rellayout.getLayoutParams().width;
		height=height+height/2;
		android.widget.RelativeLayout.LayoutParams parse_botones=new android.widget.RelativeLayout.LayoutParams(width,height);		
		parse_botones.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);		
		parse_botones.addRule(RelativeLayout.ALIGN_PARENT_LEFT);	
		parse_botones.setMargins(5,0,0,2);
		rellayout.setLayoutParams(parse_botones);
		
		RelativeLayout rellayout2=(RelativeLayout) dialog.findViewById(R.id.rel_abajo_der);
		android.widget.RelativeLayout.LayoutParams parse_botones_der=new android.widget.RelativeLayout.LayoutParams(width,height);		
		parse_botones_der.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);		
		parse_botones_der.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		parse_botones_der.setMargins(0,0,5,2);
		rellayout2.setLayoutParams(parse_botones_der);
		
		
		height=fila*2;	
		width=ViewGroup.LayoutParams.MATCH_PARENT;
		android.widget.RelativeLayout.LayoutParams parse_swipe=new android.widget.RelativeLayout.LayoutParams(width,height);
		RelativeLayout rellayout_swipe=(RelativeLayout) dialog.findViewById(R.id.rel_swipe);
		// The swipe area sits above rel_abajo, and the button strip sits above the swipe area.
		// This chain relies on the views' ids.
		parse_swipe.addRule(RelativeLayout.ABOVE,rellayout.getId());
		rellayout_swipe.setLayoutParams(parse_swipe);
		
		height=fila;
		android.widget.RelativeLayout.LayoutParams parse_botones_swipe=new android.widget.RelativeLayout.LayoutParams(width,height);
		RelativeLayout rellayout_botonesswipe=(RelativeLayout) dialog.findViewById(R.id.rel_botones);
		parse_botones_swipe.addRule(RelativeLayout.ABOVE,rellayout_swipe.getId());
		rellayout_botonesswipe.setLayoutParams(parse_botones_swipe);
		
		ImageView imgdialog=(ImageView) dialog.findViewById(R.id.relcustomdialog);
		width=ViewGroup.LayoutParams.MATCH_PARENT;
		height=fila;
		android.widget.RelativeLayout.LayoutParams android_parse_dialog=new android.widget.RelativeLayout.LayoutParams(width,height);
		TextView texto=(TextView) dialog.findViewById(R.id.textcustomdialog);
		android_parse_dialog.addRule(RelativeLayout.ALIGN_LEFT,imgdialog.getId());
		android_parse_dialog.addRule(RelativeLayout.ALIGN_RIGHT,imgdialog.getId());
		int parte=fila;
		parte=parte/2;
		android_parse_dialog.setMargins(30,parte,30,2);
		texto.setLayoutParams(android_parse_dialog);
	}
/**
 * Funci&oacute;n auxiliar funcion_check_face
 * Esta función sirve para cambiar la imagen click en imagen	 
 */		
	public void funcion_check_face()
	{
		// The tag holds the checked state as 0 or 1. It must be set before any click, because
		// onClick parses it.
		check_face.setTag(0);
		check_face.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				// The tag is stored as an Integer and read back through its text form.
				if(Integer.parseInt(v.getTag().toString())==0)
				{
					((ImageView)v).setImageResource(R.drawable.on_check);
					v.setTag(1);
				}
				else
				{
					((ImageView)v).setImageResource(R.drawable.off_check);
					v.setTag(0);					
				}
			}
		});
	}
	/**
 * Funci&oacute;n auxiliar capaIntro
 * Esta función sirve para escribir el valor que se guarda en las preferencias del usuario
 */	
	public static void capaIntro()
	{
		SharedPreferences.Editor editor=getMe().getSharedPreferences("first_time_app_already", Context.MODE_MULTI_PROCESS).edit();
		editor.putString("first_time_app_already", "1");
		// commit writes synchronously, so the intro flag is stored by the time this returns.
		editor.commit();		
	}
	/**
 * Funci&oacute;n auxiliar inicializa_layoutsIntro
 * Esta función sirve para poner tantos layouts vacios como páginas tenga el swipe
 */	
	public void inicializa_layoutsIntro(int tama)
	{
		int widthLayout=0,heightLayout=0;
		widthLayout=DEVICE_WIDTH;
		// The height comes from the swipe's current layout params, so they must already be set.
		heightLayout=mSwipeViewIntro.getLayoutParams().height;

		android.widget.RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(widthLayout,heightLayout);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		int i=0;
		RelativeLayout relitem;
		LayoutInflater inflater = LayoutInflater.from(this);
		swipe_radiogroupIntro.setGravity(Gravity.LEFT);
		// Adds tama - 1 pages. With tama of 0 or 1, nothing is added.
		for(i=0;i<tama-1;i++)
		{
			Log.i("zz", i+" ");
			relitem = (RelativeLayout)inflater.inflate(R.layout.transp, swipe_radiogroupIntro,false);	
			relitem.setLayoutParams(params);
			relitem.setGravity(Gravity.LEFT);
			mSwipeViewIntro.addView(relitem,params);
		}
	}
	/**
	 * Funci&oacute;n auxiliar adapta_tam_texto_tablet
	 * Cuando se trata de un dispositivo mayor el tama&ntilde;o de letra cambia
	 * @param tex TextView donde se cambiara el tama&ntilde;o de la fuente
	 * @param context para hacer el checkeo del dispositivo
	 */
		public void adapta_tam_texto_tablet(TextView tex,Context context)	
		{
			float factor_car=0;			
			// Only the LARGE size class matches here, since the masked value is compared for
			// equality. Other sizes keep their text size.
			if((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)==Configuration.SCREENLAYOUT_SIZE_LARGE)
			{
				factor_car=Funciones_aux.calcula_tamano_letra(this, DEVICE_HEIGHT);
				float tama=tex.getTextSize();				
				tex.setTextSize(tama+factor_car);
			}
		}	
		/**
	 * Funci&oacute;n auxiliar destruye_hilo_color
	 * Esta función sirve para destruir el timertask y el hilo de cambiar color en el intro
	 */
	public void destruye_hilo_color()
	{
		// Both checks allow for the intro animation never having been started.
		if(timer_color!=null) timer_color.cancel();
		if(thread_color!=null && thread_color.isAlive())
			thread_color.destroy();    	
	}
	/**
 * Funci&oacute;n auxiliar hiloImagesIntro
 * Esta función lanza el hilo que cada 4 segundos alterna los iconos del intro con su animación
 */
	public void hiloImagesIntro()
	{
		
    	thread_color = new Thread() 
    	{    		
			Timer timer_color;
    		@Override
    		public void run() 
    		{	    			
    			timer_color=new Timer();	    			
    			// The first switch happens after 4000 ms, then again every 4000 ms. The thread
    			// only creates the timer and then ends.
    			timer_color.schedule(new TimerTask()
    			{
    				@Override
    				public void run() {
    					// TimerTask runs on the timer's own thread, so the view changes are posted
    					// to the UI thread.
    					runOnUiThread(new Runnable()
    					{				
    						@Override
    						public void run() {		
    							// The icons cycle 1 → 2 → 3 → 1, each with its own zoom animation.
    							// If none is visible, nothing changes.
    							if(icono_swipe1Intro.getVisibility()==View.VISIBLE)
    							{
    								icono_swipe1Intro.setVisibility(View.INVISIBLE);
    								icono_swipe1Intro.clearAnimation();
    								icono_swipe2Intro.setVisibility(View.VISIBLE);
    								icono_swipe3Intro.setVisibility(View.INVISIBLE);
    								icono_swipe2Intro.startAnimation(AnimationUtils.loadAnimation(main.this, R.anim.zoom_in_intro));
    							}
    							else if(icono_swipe2Intro.getVisibility()==View.VISIBLE)
    							{
    								icono_swipe1Intro.setVisibility(View.INVISIBLE);
    								icono_swipe2Intro.clearAnimation();
    								icono_swipe2Intro.setVisibility(View.INVISIBLE);
    								icono_swipe3Intro.setVisibility(View.VISIBLE);
    								icono_swipe3Intro.startAnimation(AnimationUtils.loadAnimation(main.this, R.anim.zoom_in_intro2));
    							}
    							else if(icono_swipe3Intro.getVisibility()==View.VISIBLE)
    							{
    								icono_swipe1Intro.setVisibility(View.VISIBLE);
    								icono_swipe3Intro.clearAnimation();
    								icono_swipe2Intro.setVisibility(View.INVISIBLE);
    								icono_swipe3Intro.setVisibility(View.INVISIBLE);
    								icono_swipe1Intro.startAnimation(AnimationUtils.loadAnimation(main.this, R.anim.zoom_in_intro3));
    							}
    						}
    					});
    				}
    			}, 4000,4000);	    		
    		}
    	};
        thread_color.start();
	}
}
