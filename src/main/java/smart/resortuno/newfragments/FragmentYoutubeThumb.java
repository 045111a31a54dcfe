/*
 * Shows a YouTube video in a fragment. onCreateView builds an empty centered container through the
 * template builders and reads the video id from the last navigation entry. If Google Play Services
 * is available, onActivityCreated then puts a thumbnail view and a player fragment into that
 * container. The player's init callback cues the video, the state listener starts playback once it
 * is loaded and navigates back when it ends, and tapping the thumbnail cues the video again.
 * Views, player and id sit in static fields shared by all instances, which onDestroy releases and
 * clears, while onResume and onPause switch the screen orientation.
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
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

import smart.resortuno.R;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;

public class FragmentYoutubeThumb extends Fragment implements TabButtonControl , FragmentControl, YouTubePlayer.OnInitializedListener{

    public static YouTubePlayerSupportFragment youTubePlayerSupportFragment;
    /**
     * Static so the thumbnail click handler, the state listener and onDestroy all reach the same
     * player; it is set by the init callbacks and cleared in onActivityCreated before a new player
     * is requested.
     */
    public static YouTubePlayer player_static;
    /**
     * Single listener instances that onInitializationSuccess attaches to each new player.
     */
    MHPlayerStateChangeListener stateListener = new MHPlayerStateChangeListener();
    MHPlaybackEventListener playbackListener = new MHPlaybackEventListener();
    /**
     * Static so the static template builders can fill them and onActivityCreated can find the
     * player container afterwards; onDestroy nulls them.
     */
    static LinearLayout Layout_Fondo;
    static RelativeLayout Layout_Youtube;
    /**
     * Root view returned by CargarTemplate; a template id it does not handle leaves whatever this
     * already holds.
     */
    static View   view;
    Context context;
    /**
     * Static, so the player init callback, which runs after onCreateView, reads the id stored
     * there.
     */
    public static String id_Video;
    /**
     * Template chosen in onCreateView; onPause and the background task switch on it.
     */
    static int id_Template;
	public FragmentYoutubeThumb() {}
	
	@Override
    public void onDestroy() {
        super.onDestroy();

        // Libero Memoria De Imagenes y Drawables
        try
        {
            Logger.debugSR1_Basic("YOUTUBE","DESTROY FRAGMENT YOUTUBE");

            // Own try block, so a failing player release still lets the thumbnail loader be
            // released and the views be unbound below.
            try
            {
                if(FragmentYoutubeThumb.player_static != null)
                {
                    Logger.debugSR1_Basic("YOUTUBE","LIBERA player_static");
                    FragmentYoutubeThumb.player_static.release();
                    FragmentYoutubeThumb.player_static = null;
                }
            }catch(Exception e){e.printStackTrace();}

            if(thumbLoader != null)
            {
                thumbLoader.release();
                thumbLoader = null;
            }

            // The views are freed while the root view is still referenced, before the static
            // fields are cleared.
            FuncionesMemory.nullViewDrawablesRecursive(view);

            FuncionesMemory.unbindDrawables(view);

            // Clearing the static fields stops them from keeping the destroyed view tree, and its
            // Context, alive after the fragment is gone.
            Layout_Fondo = null;

            Layout_Youtube = null;

            view = null;

            System.gc();
        }
        catch (Exception e)
        {
        }

    }

    ThumbnailListener thumbListner;
    /**
     * Set by the thumbnail init callback so onDestroy can release it.
     */
    YouTubeThumbnailLoader thumbLoader;

    /**
     * Callback for the thumbnail view: on success it loads the video's thumbnail and turns the
     * thumbnail into a tap target that cues the video in the player.
     */
    private class ThumbnailListenerThumbnail implements YouTubeThumbnailView.OnInitializedListener {

        String videoID;

        public ThumbnailListenerThumbnail(String videoID) {
            // A full link is cut down to its id, as the player does; a bare id is kept as is.
            String id = Utils.getYoutubeVideoId(videoID);
            this.videoID = id.isEmpty() ? videoID : id;
        }

        /**
         * A failed init does nothing here, so the thumbnail view stays blank.
         */
        @Override
        public void onInitializationFailure(YouTubeThumbnailView thumbnailView, YouTubeInitializationResult result) {

        }

        @Override
        public void onInitializationSuccess(YouTubeThumbnailView thumbnailView, YouTubeThumbnailLoader loader) {
            thumbLoader = loader;
            loader.setVideo(this.videoID);
            thumbnailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // Does nothing until the player has finished initializing. player_static stays
                    // null until onInitializationSuccess runs.
                    if (player_static != null) player_static.cueVideo(videoID);
                }
            });


        }


    }
    /**
     * Player init callback that attaches fresh listener objects instead of the shared ones and,
     * unlike the fragment's own onInitializationSuccess, cues no video.
     */
    private class ThumbnailListener implements YouTubePlayer.OnInitializedListener {

        String videoID;

        public ThumbnailListener(String videoID) {
            this.videoID = videoID;
        }

        @Override
        public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
            Logger.debugSR1_Basic("YOUTUBE","ERROR AL CARGAR YOUTUBE 2");
        }

        @Override
        public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
            Logger.debugSR1_Basic("YOUTUBE","onInitializationSuccess1");
            player_static = player;
            player_static.setPlaybackEventListener(new MHPlaybackEventListener());
            //Set his player State Change listener
            player_static.setPlayerStateChangeListener(new MHPlayerStateChangeListener());
            player_static.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        }
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		Logger.debugSR1_Basic("YOUTUBE","oncreate");

		id_Template   = TemplateType.getTemplateEstablishment();
		
		// Must run before the player set-up, because CargarTemplate fills Layout_Youtube, which
		// onActivityCreated needs later.
		view          = CargarTemplate(container,id_Template);
		
		// Stored for onActivityCreated, which runs after this and uses it for the Play Services
		// check and the thumbnail view.
		context       = container.getContext();
        NavegacionMenuManager.setBackTabNuevoManager();
		
        // Reset first so that, without a navigation entry, no id left by an earlier instance is
        // reused.
        id_Video = "";
        try
        {
            // Without a last navigation entry, id_Video stays empty and the background task is not
            // started.
            if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null)
            {

                id_Video = Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("id_Video");

                // The task's doInBackground does no work, so its onPostExecute runs on the UI
                // thread soon after.
                CargandoInfoSegundoPlano info = new CargandoInfoSegundoPlano();
                info.execute();
            }

        }
        catch(Exception e){ e.printStackTrace();}

		return view;
	}

	@Override
	public void nextTabButtonAction() {
		
	}
	
	@Override
	public void optionTabButtonAction(String title, int id) {
		
	}

	@Override
	public void backTabButtonAction() {
		// Called by the back tab and by onVideoEnded; it goes back one navigation step and shows
		// the top bar again, ignoring any failure.
		try{
		    Almacen_Navegacion.Back_Navegation_View();
		    Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(true);

		}catch(Exception e){}
	}

    @Override
    public void onResume() {
        Logger.debugSR1_Basic("YOUTUBE","onresume");
        // Lets the screen follow the sensor in every direction while the video is shown; onPause
        // puts the template's fixed orientation back.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        super.onResume();
    }
    @Override
    public void onPause() {
        // Templates 4 and 7 return to portrait and 5 to landscape; any other id leaves the
        // orientation as onResume set it.
        switch (FragmentYoutubeThumb.id_Template) {
            case 4:
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;

            case 5:
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case 7:
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            default :

                break;
        }
        super.onPause();
    }
	//---------------------------------------------------------------------------------------------------------------------------------
		/** Funciones para cargar la información de la vista **/
	//---------------------------------------------------------------------------------------------------------------------------------
    public static View CargarTemplate(ViewGroup container,int id_Template)
    {
    	// Templates 4 and 5 use Cargar_Template_SR1 and 7 uses Cargar_Template_Parques, which
    	// build the same hierarchy. The result is also stored in the static view, so for any other
    	// id, or if a builder throws, the previous static value is returned and may be null.
    	switch (id_Template) {
			case 4:

				try
                {
                    view = Cargar_Template_SR1(container);
				}
                catch(Exception e){
				}
				break;
			case 5:

				try
                {
                    view = Cargar_Template_SR1(container);
				}
                catch(Exception e){
				}
				break;
			case 7:

				try{
                    view = Cargar_Template_Parques(container);
				}
                catch(Exception e){
				}
				break;
			default :

				break;
		}

        return view;
	}
    /**
     * Builds a full-size container holding Layout_Fondo, a vertical centered layout, which in turn
     * holds Layout_Youtube, the relative layout that later receives the thumbnail and the player
     * fragment.
     */
    public static View Cargar_Template_SR1(ViewGroup container)
    {
        LinearLayout.LayoutParams Layout_Params;
        LinearLayout Contenedor;

        Context context = container.getContext();

        // Contenedor Principal
        Contenedor = new LinearLayout(context);
        Layout_Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Contenedor.setLayoutParams(Layout_Params);

        // An empty click listener makes the container clickable, so taps on it are consumed
        // instead of reaching views behind the fragment.
        Contenedor.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });



        FragmentYoutubeThumb.Layout_Fondo = new LinearLayout(context);
        Layout_Params  = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        FragmentYoutubeThumb.Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        FragmentYoutubeThumb.Layout_Fondo.setLayoutParams(Layout_Params);
        FragmentYoutubeThumb.Layout_Fondo.setGravity(Gravity.CENTER);

        // Layout del video
        FragmentYoutubeThumb.Layout_Youtube = new RelativeLayout(context);
        RelativeLayout.LayoutParams Layout_Params_Relative = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        FragmentYoutubeThumb.Layout_Youtube.setLayoutParams(Layout_Params_Relative);
        // The id is needed because onActivityCreated adds the player fragment into this layout by
        // its id.
        FragmentYoutubeThumb.Layout_Youtube.setId(Utils.getNumberId());
        FragmentYoutubeThumb.Layout_Youtube.setGravity(Gravity.CENTER);


        FragmentYoutubeThumb.Layout_Fondo.addView(FragmentYoutubeThumb.Layout_Youtube);

        Contenedor.addView(FragmentYoutubeThumb.Layout_Fondo);

        return Contenedor;

    }
    /**
     * Builds the same hierarchy as Cargar_Template_SR1; used for template 7.
     */
    public static View Cargar_Template_Parques(ViewGroup container)
    {
        LinearLayout.LayoutParams Layout_Params;
        LinearLayout Contenedor;

        Context context = container.getContext();

        // Contenedor Principal
        Contenedor = new LinearLayout(context);
        Layout_Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Contenedor.setLayoutParams(Layout_Params);

        Contenedor.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });



        FragmentYoutubeThumb.Layout_Fondo = new LinearLayout(context);
        Layout_Params  = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        FragmentYoutubeThumb.Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        FragmentYoutubeThumb.Layout_Fondo.setLayoutParams(Layout_Params);
        FragmentYoutubeThumb.Layout_Fondo.setGravity(Gravity.CENTER);

        // Layout del video
        FragmentYoutubeThumb.Layout_Youtube = new RelativeLayout(context);
        RelativeLayout.LayoutParams Layout_Params_Relative = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        FragmentYoutubeThumb.Layout_Youtube.setLayoutParams(Layout_Params_Relative);
        FragmentYoutubeThumb.Layout_Youtube.setId(Utils.getNumberId());
        FragmentYoutubeThumb.Layout_Youtube.setGravity(Gravity.CENTER);


        FragmentYoutubeThumb.Layout_Fondo.addView(FragmentYoutubeThumb.Layout_Youtube);

        Contenedor.addView(FragmentYoutubeThumb.Layout_Fondo);

        return Contenedor;

    }
	//---------------------------------------------------------------------------------------------------------------------------------
		/** Fin Funciones para cargar la información de la vista **/
	//---------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so context and Layout_Youtube are already set. If Play Services
        // reports anything other than SUCCESS, or any step throws, no thumbnail or player is added
        // and the container stays empty.
        super.onActivityCreated(savedInstanceState);

        Logger.debugSR1_Basic("YOUTUBE","onactivitycreated");




        try
        {
            Logger.debugSR1_Basic("YOUTUBE","youTubePlayerSupportFragment es null0");
            int availablerCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context.getApplicationContext());

            if(availablerCode == ConnectionResult.SUCCESS) // Si está disponible el servicio de Google Play Services
            {
                // The thumbnail view goes into the relative layout first, and the player fragment
                // is then added into the same layout.
                YouTubeThumbnailView mThumb = new YouTubeThumbnailView(context);
                FragmentYoutubeThumb.Layout_Youtube.addView(mThumb);
                // The same key resource is used for both the thumbnail and the player.
                mThumb.initialize(getResources().getString(R.string.obnotix_gcm_key),new ThumbnailListenerThumbnail(id_Video));


                // Cleared so that thumbnail taps do nothing until this fragment's player has
                // finished initializing.
                player_static = null;

                youTubePlayerSupportFragment = YouTubePlayerSupportFragment.newInstance();
                getChildFragmentManager().beginTransaction().add(FragmentYoutubeThumb.Layout_Youtube.getId(), youTubePlayerSupportFragment).commit();
                // This fragment is the init listener, so a successful init lands in
                // onInitializationSuccess below.
                youTubePlayerSupportFragment.initialize(getResources().getString(R.string.obnotix_gcm_key), this);
            }

        }
        catch(Exception e)
        {

        }
    }
    
    public static void Cargar_Info_Template_SR1()
    {
    	
    }

/**
 * Background task started from onCreateView: doInBackground always returns true, and
 * onPostExecute, on the UI thread, calls Cargar_Info_Template_SR1 for templates 4, 5 and 7 and
 * swallows any exception.
 */
private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

    public CargandoInfoSegundoPlano() {

    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Boolean doInBackground(Integer... params) {

        return true;

    }

    @Override
    protected void onPostExecute(Boolean result) {

        switch (id_Template) {
            case 4:

                try
                {
                    Cargar_Info_Template_SR1();
                }
                catch(Exception e){
                }

                break;
            case 5:
                try
                {
                    Cargar_Info_Template_SR1();
                }
                catch(Exception e){
                }

                break;
            case 7:
                try
                {
                    Cargar_Info_Template_SR1();
                }
                catch(Exception e){
                }

                break;
            default :

                break;
        }
    }

}

    /**
     * Shared state listener: a loaded video starts playing, and the end of the video navigates
     * back.
     */
    private class MHPlayerStateChangeListener implements YouTubePlayer.PlayerStateChangeListener 
    {
        @Override
        public void onAdStarted() 
        {
        	 	
        }
        @Override
        public void onError(YouTubePlayer.ErrorReason reason) 
        {
        
        }
        //will be called when video is loaded, buffering of the video will be started after this event and frames of video will be stored in buffer.
        @Override
        public void onLoaded(String videoId) 
        {
            // Cueing only loads the video, so this call is what starts playback, both after the
            // first cue and after a thumbnail tap.
            player_static.play();
            Logger.debugSR1_Basic("YOUTUBE","onLoaded");
        }
        @Override
        public void onLoading() 
        {
        	Logger.debugSR1_Basic("YOUTUBE","onLoading");
        }
        //When user finish playing video
        @Override
        public void onVideoEnded() 
        {
			// Leaves the video screen once playback finishes, in the same way as the back button.
			backTabButtonAction();
        }
        //will be called immidiately when video starts playing on screen.
        @Override
        public void onVideoStarted() 
        {
        	Logger.debugSR1_Basic("YOUTUBE","onVideoStarted ");
        }
    }
    /**
     * Only logs playback events.
     */
    private class MHPlaybackEventListener implements YouTubePlayer.PlaybackEventListener 
    {
        //will be called when player starts buffring
        @Override
        public void onBuffering(boolean isBuffering) 
        {
        	Logger.debugSR1_Basic("YOUTUBE","MHPlaybackEventListener onBuffering video");
            
        }
        //will be called when video is paused
        @Override
        public void onPaused() 
        {    	
        	Logger.debugSR1_Basic("YOUTUBE","MHPlaybackEventListener onpaused video");
        }
        //will be called when video is playing
        @Override
        public void onPlaying() 
        {
        	Logger.debugSR1_Basic("YOUTUBE","MHPlaybackEventListener onplaying video");
          
        }
        //will be called when video is seeked
        @Override
        public void onSeekTo(int newPositionMillis) 
        {
        	Logger.debugSR1_Basic("YOUTUBE","MHPlaybackEventListener onseekto video");
        }
    
        //will be called when video is stopped
        @Override
        public void onStopped() 
        {
        	Logger.debugSR1_Basic("YOUTUBE","MHPlaybackEventListener onstopped video");
        	
        }
        
    }
  
    
	@Override
	public void onInitializationFailure(
			YouTubePlayer.Provider provider,
			YouTubeInitializationResult result) 
	{
		// A failed player init only logs, so the container gets no working player.
		Logger.debugSR1_Basic("YOUTUBE","ERROR AL CARGAR YOUTUBE 2");	
	}
	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player,
			boolean wasRestored) 
	{
		// Stores the player for the thumbnail and state listeners and attaches the shared
		// listeners. It cues the id that Utils.getYoutubeVideoId takes from id_Video only on a
		// fresh start, because a restored player keeps its own state.
		Logger.debugSR1_Basic("YOUTUBE","onInitializationSuccess2");
		player_static = player;
	    /** Add listeners to YouTubePlayer instance **/
	    player_static.setPlaybackEventListener(playbackListener);
	    player_static.setPlayerStateChangeListener(stateListener);
		player_static.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
	    /** Start buffering **/
	    if (wasRestored == false)
	    {
	    	 player_static.cueVideo(Utils.getYoutubeVideoId(id_Video));
	    }
	}
}
