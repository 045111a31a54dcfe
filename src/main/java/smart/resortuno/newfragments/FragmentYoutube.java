/*
 * Plays a YouTube video inside a fragment whose layout is built in code. onCreateView picks a
 * layout builder from the establishment template and reads the video id from the last navigation
 * element. onActivityCreated then nests a YouTubePlayerSupportFragment into the Layout_Youtube
 * container, but only when Google Play Services is available. Once the player initializes,
 * listeners start playback when the video loads and navigate back when it ends. Views, template
 * id, video id and player live in static fields shared by the static builders, listeners and
 * lifecycle methods, so the layout must exist before onActivityCreated reads Layout_Youtube's id,
 * and onDestroy releases the player and clears the views.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayer.ErrorReason;
import com.google.android.youtube.player.YouTubePlayer.OnInitializedListener;
import com.google.android.youtube.player.YouTubePlayer.PlaybackEventListener;
import com.google.android.youtube.player.YouTubePlayer.PlayerStateChangeListener;
import com.google.android.youtube.player.YouTubePlayer.PlayerStyle;
import com.google.android.youtube.player.YouTubePlayer.Provider;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import smart.resortuno.R;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.SimpleYouTubeHelper;

/**
 * Clase para el manejo del vídeo de youtube
 */

public class FragmentYoutube extends Fragment implements TabButtonControl, FragmentControl,
		YouTubePlayer.OnInitializedListener
{

	/**
	 * Root view set by CargarTemplate and its builders. For a template id other than 4, 5 or 7
	 * CargarTemplate returns whatever this field already holds, which is null after onDestroy.
	 */
	static View view;
	Context context;
	static LinearLayout Layout_Fondo;
	/**
	 * Read in onCreateView; it selects the layout builder, the orientation set in onPause and the
	 * branch taken in onPostExecute.
	 */
	static int id_Template=0;

	/**
	 * Nested player fragment; onActivityCreated looks it up by Layout_Youtube's id and creates a
	 * new one only if none is found.
	 */
	public static YouTubePlayerSupportFragment youTubePlayerSupportFragment;
	/**
	 * Set by onInitializationSuccess and released and cleared in onDestroy;
	 * MHPlayerStateChangeListener.onLoaded dereferences it.
	 */
	public static YouTubePlayer player_static = null;

	/**
	 * Set to the result of SimpleYouTubeHelper.aVideo on the navigation parameter, or left empty
	 * when there is no last navigation element.
	 */
	public static  String id_Video;

	/**
	 * Created in onCreateView, which runs before onActivityCreated starts initialization, so they
	 * are set when onInitializationSuccess attaches them.
	 */
	MHPlaybackEventListener listener1 ;
	MHPlayerStateChangeListener listener2 ;
	ThumbnailListener thumbListner;

	/**
	 * Only Cargar_Template_LobbyTouch creates this container and image_CloseYoutube; the other
	 * builders leave both as they were, null after onDestroy.
	 */
	static LinearLayout Layout_ContenedorYoutube;

	static RelativeLayout Layout_Youtube;
	static CacheImageView image_CloseYoutube;

	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		try
		{
			Logger.debugSR1_Basic("YOUTUBE","DESTROY FRAGMENT YOUTUBE");  


			// Release the player in its own try so that a failure there does not skip the view
			// cleanup below.
			YouTubePlayerSupportFragment frag = youTubePlayerSupportFragment;

			try 
			{
				if(player_static!=null)
				{
					Logger.debugSR1_Basic("YOUTUBE","LIBERA player_static"); 
					player_static.release();
					player_static=null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Drawables are detached while view still references the tree; after the next lines
			// nothing here holds it.
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			Layout_Fondo = null;
			Layout_ContenedorYoutube = null;
			Layout_Youtube = null;
			image_CloseYoutube = null;
			view=null;


			// Only a request to the VM; collection is not guaranteed to run.
			System.gc();
		}
		catch(Exception ex)
		{
		}
	}  



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
	{
		super.onSaveInstanceState(savedInstanceState);

		Logger.debugSR1_Basic("YOUTUBE","oncreate");  

		// The template id must be set before CargarTemplate and before onPause or the background
		// task read it.
		id_Template = TemplateType.getTemplateEstablishment();
		View view = CargarTemplate(container,id_Template);

		// The container must be non-null here; unlike the builders, this call is not wrapped in a
		// try, and onActivityCreated needs context for the Play Services check.
		context = container.getContext();

		NavegacionMenuManager.setBackTabNuevoManager();

		// Reset because the field is static; without this, a previous fragment's video id would
		// remain when no navigation element exists.
		id_Video = "";
		String video = "";

		try
		{
			if(Almacen_Navegacion.Obtener_Ultimo_Elemento() !=null)
			{
				video=Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("id_Video");
				Logger.debugSR1_Full("YOUTUBE","id_Video: "+id_Video,"");


				// The parsed id is passed again through Utils.getYoutubeVideoId when the player
				// loads it in onInitializationSuccess.
				id_Video=SimpleYouTubeHelper.aVideo(video);

				// The task does no background work; its onPostExecute calls
				// Cargar_Info_Template_SR1 on the UI thread for templates 4, 5 and 7.
				new CargandoInfoSegundoPlano().execute();
			}
		}
		catch(Exception ex)
		{ex.printStackTrace();}

		listener1 = new MHPlaybackEventListener();    
		listener2 = new MHPlayerStateChangeListener();     

		return view;
	}


	/**
	 * Pops the navigation stack and shows the top bar again; invoked by the close icon and when
	 * the video ends. Any exception is swallowed.
	 */
	public void backTabButtonAction() 
	{
		try
		{
			Almacen_Navegacion.Back_Navegation_View();
			Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(true);
		}
		catch(Exception ex)
		{}
	}

	public void nextTabButtonAction() {

	}

	public void optionTabButtonAction(String tabname, int levelView) {

	}


	@Override
	public void onResume() 
	{
		Logger.debugSR1_Basic("YOUTUBE","onresume");
		// Lets the screen rotate freely while the video is shown; onPause puts a fixed orientation
		// back.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);

		super.onResume();
	}



	@Override
	public void onPause() 
	{
		super.onPause();

		// Templates 4 and 7 return to portrait and 5 to landscape; for any other id the
		// full-sensor setting from onResume stays in effect.
		switch(id_Template)
		{
		case 4:           
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			break; 
		case 5:     	      
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			break;
		case 7:            
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			break; 
		}             
	}


	/**
	 * Dispatches to one builder per template id and swallows builder exceptions, in which case the
	 * previous static view is returned.
	 */
	public static View CargarTemplate(ViewGroup container , int id_template)
	{
		switch(id_template)
		{  
		case 5:
			try
			{ 
				view = Cargar_Template_LobbyTouch(container); 
			}
			catch(Exception ex)
			{}
			break;
		case 7:
			try
			{ 
				view = Cargar_Template_Parques(container); 
			}
			catch(Exception ex)
			{}
			break;
		case 4:
			try
			{ 
				view = Cargar_Template_SR1(container); 
			}
			catch(Exception ex)
			{}
			break;
		}
		return view;
	}


	/**
	 * Builds outer layout, then Layout_Fondo, then Layout_Youtube, all filling the parent. The
	 * empty click listener makes the outer layout clickable, so taps are consumed here instead of
	 * reaching views below.
	 */
	public static View Cargar_Template_SR1(ViewGroup container)
	{
		final Context context = container.getContext();           
		LinearLayout layout = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);       
		layout.setLayoutParams(params);

		layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) 
			{
			}
		});

		Layout_Fondo = new LinearLayout(context);
		LinearLayout.LayoutParams params_aux = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);       
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(params_aux);       
		Layout_Fondo.setGravity(Gravity.CENTER);

		//CONTENEDOR DEL RELATIVELAYOUT DONDE IRA EL YOUTUBE
		Layout_Youtube = new RelativeLayout(context);
		RelativeLayout.LayoutParams params_layout_aux = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);       
		Layout_Youtube.setLayoutParams(params_layout_aux);  

		// A generated id is required because the fragment transaction and findFragmentById in
		// onActivityCreated address the player container by this id.
		Layout_Youtube.setId(Utils.getNumberId());      
		Layout_Youtube.setGravity(Gravity.CENTER);  

		//FONDO
		Layout_Fondo.addView(Layout_Youtube);  

		layout.addView(Layout_Fondo);

		return layout;
	}

	/**
	 * Same tree as the SR1 layout but on black, with a vertical container that places the close
	 * icon above the player container.
	 */
	public static View Cargar_Template_LobbyTouch(ViewGroup container)
	{
		final Context context = container.getContext();             
		LinearLayout layout = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);       
		layout.setLayoutParams(params);

		layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) 
			{
			}
		});


		Layout_Fondo = new LinearLayout(context);
		LinearLayout.LayoutParams params_aux = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);       
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(params_aux);       
		Layout_Fondo.setGravity(Gravity.CENTER);

		Layout_Fondo.setBackgroundColor(Color.BLACK);

		//CONTENEDOR DEL RELATIVELAYOUT DONDE IRA EL YOUTUBE
		Layout_ContenedorYoutube=new LinearLayout(context);
		RelativeLayout.LayoutParams params_layout_aux = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);       
		Layout_ContenedorYoutube.setLayoutParams(params_layout_aux);  
		Layout_ContenedorYoutube.setOrientation(LinearLayout.VERTICAL);

		//FONDO
		Layout_Fondo.addView(Layout_ContenedorYoutube);

		//IMAGEN CAJITA ICONO CLOSE
		int tamanio = (int)(Utils.getHeightDevice(context)*0.10);     
		image_CloseYoutube = new CacheImageView(context);
		RelativeLayout.LayoutParams params_close = new RelativeLayout.LayoutParams((tamanio), (tamanio));
		params_close.setMargins((tamanio/2), 0, (tamanio/2), 0);
		image_CloseYoutube.setLayoutParams(params_close); 
		Layout_ContenedorYoutube.addView(image_CloseYoutube);


		Layout_Youtube = new RelativeLayout(context);
		RelativeLayout.LayoutParams params_layout = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);       
		Layout_Youtube.setLayoutParams(params_layout);  

		Layout_Youtube.setId(Utils.getNumberId());      
		Layout_Youtube.setGravity(Gravity.CENTER);  

		//FONDO
		Layout_ContenedorYoutube.addView(Layout_Youtube);      


		layout.addView(Layout_Fondo);

		return layout;
	}    

	/**
	 * Same structure as Cargar_Template_SR1, with no background color set.
	 */
	public static View Cargar_Template_Parques(ViewGroup container)
	{
		final Context context = container.getContext();     		
		LinearLayout layout = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);       
		layout.setLayoutParams(params);

		layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) 
			{
			}
		});

		Layout_Fondo = new LinearLayout(context);
		LinearLayout.LayoutParams params_aux = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);       
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(params_aux);       
		Layout_Fondo.setGravity(Gravity.CENTER);

		//CONTENEDOR DEL RELATIVELAYOUT DONDE IRA EL YOUTUBE
		Layout_Youtube = new RelativeLayout(context);
		RelativeLayout.LayoutParams params_layout_aux = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);       
		Layout_Youtube.setLayoutParams(params_layout_aux);  

		Layout_Youtube.setId(Utils.getNumberId());      
		Layout_Youtube.setGravity(Gravity.CENTER);  

		//FONDO
		Layout_Fondo.addView(Layout_Youtube);  

		layout.addView(Layout_Fondo);

		return layout;
	}

	public static void Cargar_Info_Template_SR1()
	{

	}  


	/**
	 * Runs an empty doInBackground and then calls Cargar_Info_Template_SR1 from onPostExecute on
	 * the UI thread.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean>
	{

		public CargandoInfoSegundoPlano()
		{
		}

		@Override
		protected Boolean doInBackground(Integer... data) 
		{
			return true;
		}

		protected void onPreExecute() 
		{

		}

		protected void onPostExecute(Boolean result) 
		{
			// Reads the static id_Template at completion time, not at the time the task was
			// started.
			switch(id_Template)
			{      

			case 7:  
				try
				{ 
					Cargar_Info_Template_SR1(); 
				}
				catch(Exception ex)
				{}
				break;
			case 4:
				try
				{ 
					Cargar_Info_Template_SR1(); 
				}
				catch(Exception ex)
				{}
				break;

			case 5:  
				try
				{ 
					Cargar_Info_Template_SR1(); 
				}
				catch(Exception ex)
				{}
				break;

			}
		}
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);


		Logger.debugSR1_Basic("YOUTUBE","onactivitycreated"); 
		try
		{


			Logger.debugSR1_Basic("YOUTUBE","youTubePlayerSupportFragment es null0"); 

			// When Play Services is not available no player fragment is added, and the layout
			// stays empty.
			final int isAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context.getApplicationContext());

			if (isAvailable == ConnectionResult.SUCCESS) 
			{

				FragmentManager manager = getChildFragmentManager();

				// The lookup is done in the child fragment manager; when a fragment is already in
				// that container, the else branch only logs and nothing is initialized.
				youTubePlayerSupportFragment = (YouTubePlayerSupportFragment) manager.findFragmentById(Layout_Youtube.getId());

				if(youTubePlayerSupportFragment==null)
				{ 
					youTubePlayerSupportFragment = YouTubePlayerSupportFragment.newInstance();

					// commit is asynchronous, so the player fragment is attached later on the main
					// thread.
					manager.beginTransaction()
					.replace(Layout_Youtube.getId(), youTubePlayerSupportFragment).commit();

					// Only the LobbyTouch layout has a close icon; in other layouts this is
					// skipped.
					if(image_CloseYoutube!=null)
					{
						try
						{ 
							int tamanio = (int)(Utils.getHeightDevice(context)*0.10);
							// Loads the close icon image at the same 10%-of-height size used when
							// the icon view was created.
							Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), image_CloseYoutube, 8,"CLOSE_ICON_VIDEO",Utils.getTamanioImageDownload(1,MenuManager.getMe()),tamanio,tamanio,0,0,3); 
							image_CloseYoutube.setOnClickListener(new View.OnClickListener() 
							{
								@Override
								public void onClick(View v) 
								{
									backTabButtonAction();
								}
							});	
						}
						catch(Exception ex)
						{
							ex.printStackTrace();
						}
					}
					// Passing this fragment routes the result to onInitializationSuccess and
					// onInitializationFailure below.
					youTubePlayerSupportFragment.initialize(getResources().getString(R.string.obnotix_gcm_key), this);

					youTubePlayerSupportFragment.initialize(getResources().getString(R.string.obnotix_gcm_key),
							new OnInitializedListener() {
						@Override
						public void onInitializationSuccess(Provider provider,YouTubePlayer videoPlayer,boolean wasRestored) {
							videoPlayer.loadVideo(id_Video);

						}
						@Override
						public void onInitializationFailure(Provider provider,YouTubeInitializationResult result) {

						}
					});
				}

				else
				{
					Logger.debugSR1_Basic("YOUTUBE","youTubePlayerSupportFragment no es null"); 
				}
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();

		}

	}


	@Override
	public void onInitializationFailure(Provider provider, YouTubeInitializationResult result) 
	{
		Logger.debugSR1_Basic("YOUTUBE","ERROR AL CARGAR YOUTUBE 2");
	}



	/**
	 * Keeps the player in the static field, attaches the playback and state listeners, and shows
	 * default controls. A fresh player loads the video, which starts it. A restored player only
	 * resumes play.
	 */
	@Override
	public void onInitializationSuccess(Provider provider, YouTubePlayer youTubePlayer,boolean wasRestored) 
	{

		Logger.debugSR1_Basic("YOUTUBE","onInitializationSuccess");  

		player_static=youTubePlayer;
		player_static.setPlaybackEventListener(listener1);  
		player_static.setPlayerStateChangeListener(listener2);  
		player_static.setPlayerStyle(PlayerStyle.DEFAULT); 
		if(!wasRestored)
		{ 
			player_static.loadVideo(Utils.getYoutubeVideoId(id_Video));
		} 
		else
		{
			try
			{
				player_static.play();
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}


	/**
	 * Like onInitializationSuccess, but it uses cueVideo, which prepares the video without playing
	 * it, and it does nothing for a restored player.
	 */
	private class ThumbnailListener implements  YouTubePlayer.OnInitializedListener
	{  
		@Override
		public void onInitializationSuccess(Provider provider,YouTubePlayer youTubePlayer, boolean wasRestored) 
		{
			player_static=youTubePlayer; 
			player_static.setPlaybackEventListener(listener1);  
			player_static.setPlayerStateChangeListener(listener2);  
			player_static.setPlayerStyle(PlayerStyle.DEFAULT); 

			if(!wasRestored)
			{ 
				player_static.cueVideo(Utils.getYoutubeVideoId(id_Video));  
			} 
		}

		@Override
		public void onInitializationFailure(Provider provider,YouTubeInitializationResult errorReason) 
		{
			Logger.debugSR1_Basic("YOUTUBE","ERROR AL CARGAR YOUTUBE 2");
		}  
	}


	/**
	 * When a video loads it plays through player_static. When it ends, backTabButtonAction leaves
	 * the screen.
	 */
	private class MHPlayerStateChangeListener implements PlayerStateChangeListener 
	{ 
		@Override
		public void onLoaded(String videoId) 
		{
			player_static.play();
			Logger.debugSR1_Basic("YOUTUBE","onLoaded");  
		}

		@Override
		public void onLoading() {
			Logger.debugSR1_Basic("YOUTUBE","onLoading");  
		}

		@Override
		public void onAdStarted() {

		}

		@Override
		public void onError(ErrorReason reason) 
		{  
		}

		@Override
		public void onVideoEnded() 
		{
			backTabButtonAction();
		}

		@Override
		public void onVideoStarted() {
			Logger.debugSR1_Basic("YOUTUBE","onVideoStarted ");  
		}
	}

	/**
	 * Every callback only logs; playback state is not tracked.
	 */
	private class MHPlaybackEventListener implements PlaybackEventListener 
	{ 
		@Override   
		public void onBuffering(boolean isBuffering) 
		{ 
			Logger.debugSR1_Basic("YOUTUBE","MHPlaybackEventListener onBuffering video"); 
		}

		@Override
		public void onPaused()
		{  
			Logger.debugSR1_Basic("YOUTUBE","MHPlaybackEventListener onpaused video");  
		}

		@Override
		public void onPlaying() 
		{
			Logger.debugSR1_Basic("YOUTUBE","MHPlaybackEventListener onplaying video");  
		}

		@Override
		public void onSeekTo(int newPositionMillis) 
		{
			Logger.debugSR1_Basic("YOUTUBE","MHPlaybackEventListener onseekto video");  
		}

		@Override
		public void onStopped() 
		{
			Logger.debugSR1_Basic("YOUTUBE","MHPlaybackEventListener onstopped video");  
		}  
	}
}
