/*
 * Shows a YouTube video filling a layout built in code, using the video id stored in the last
 * navigation entry, and goes back to the previous navigation view when playback ends. onCreateView
 * builds the layout for the current template and reads the id. pintaVideo then adds a YouTube
 * player child fragment into the layout's container and initializes it with this fragment as
 * callback. On success the player gets both listeners and cues the video; the state listener
 * starts playback once loaded and navigates back at the end. Views, the player and the id are
 * static, so they are shared with any other instance and cleared in onDestroy.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import smart.resortuno.R;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;

public class FragmentYoutubeOld  extends Fragment implements TabButtonControl,FragmentControl, YouTubePlayer.OnInitializedListener
{
    /**
     * Set by pintaVideo, either to the player fragment already in the container or to a newly
     * created one.
     */
    public static YouTubePlayerSupportFragment youTubePlayerSupportFragment;
    static View view;  static int id_Template;   Context context;
    /**
     * player_static is set in onInitializationSuccess, started in onLoaded and released in
     * onDestroy. Layout_Youtube must be built by CargarTemplate before pintaVideo reads its id.
     * listener1 and listener2 must exist before initialization succeeds, since that step attaches
     * them to the player.
     */
    static RelativeLayout Layout_Youtube; public static String id_Video; public static YouTubePlayer player_static; static LinearLayout Layout_Fondo;   MHPlaybackEventListener listener1; MHPlayerStateChangeListener listener2; ThumbnailListener thumbListner;
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            Logger.debugSR1_Basic("YOUTUBE","DESTROY FRAGMENT YOUTUBE");
            try{
                // The player is released before the view is torn down, and the static reference is
                // cleared so a later instance does not find a stale player.
                if (player_static!=null)
                {
                    Logger.debugSR1_Basic( "YOUTUBE","LIBERA player_static");
                    player_static.release(); player_static=null;
                }
            }catch(Exception e){e.printStackTrace();}
            // Drawables are cleared across the whole static tree before the reference is dropped,
            // then a collection is requested; any failure here is swallowed.
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo= null;
            view=null;
            System.gc();
        }catch (Exception e){}
    }

    @Override
    public View onCreateView (LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);
        Logger.debugSR1_Basic("YOUTUBE","oncreate");
        // Llamamos al metodo para cargar vista en funcion del Template a mostrar (Parques o Res1)
        id_Template= TemplateType.getTemplateEstablishment();
        // The layout must exist before pintaVideo, which uses Layout_Youtube's id as the player
        // container. Template 4 or 5 builds the SR1 layout and 7 builds the Parques one; any other
        // value leaves view as whatever static value it already held.
        view = CargarTemplate(container, id_Template);
        // context must be set here because pintaVideo reads it to check Google Play Services.
        context=container.getContext();   NavegacionMenuManager.setBackTabNuevoManager();
        // Reset first so an id left by an earlier instance is not replayed. A missing navigation
        // entry leaves it empty and skips the background task.
        id_Video="";
        try {
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
                id_Video=Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("id_Video");
                new CargandoInfoSegundoPlano().execute();
            }
        }catch(Exception e){e.printStackTrace();}
        // Created before pintaVideo so they already exist when initialization succeeds and
        // attaches them to the player.
        listener1 = new MHPlaybackEventListener(); listener2 = new MHPlayerStateChangeListener();
        pintaVideo();
        return view;
    }

    /**
     * Does no background work: doInBackground returns true at once, so the task only defers
     * Cargar_Info_Template_SR1 to a later pass on the UI thread. Templates 4, 5 and 7 all make
     * that same call; other templates run nothing.
     */
    private class CargandoInfoSegundoPlano  extends AsyncTask<Integer,Void,Boolean> {
        @Override   protected void onPreExecute() { }
        @Override   protected Boolean doInBackground(Integer... arg0) { return  true;}

        @Override
        protected void onPostExecute(Boolean result)
        {
            switch (id_Template) {
                case 4:
                    try {   Cargar_Info_Template_SR1(); } catch(Exception e){}
                    break;
                case 5:
                    try{Cargar_Info_Template_SR1(); } catch(Exception e){}
                    break;
                case 7:
                    try{Cargar_Info_Template_SR1();  }catch(Exception e){}
                    break;
                default:
            }
        }
    }

    /**
     * Only logs each playback event; playback itself is driven by the state listener.
     */
    private class MHPlaybackEventListener implements YouTubePlayer.PlaybackEventListener {
        @Override     public void onPlaying() {Logger.debugSR1_Basic("YOUTUBE","MHPlaybackEventListener onplaying video");        }
        @Override     public void onPaused() {Logger.debugSR1_Basic("YOUTUBE","MHPlaybackEventListener onpaused video");        }
        @Override     public void onStopped() {Logger.debugSR1_Basic("YOUTUBE","MHPlaybackEventListener onstopped video");        }
        @Override     public void onBuffering(boolean b) {Logger.debugSR1_Basic("YOUTUBE","MHPlaybackEventListener onBuffering video");        }
        @Override     public void onSeekTo(int i) {Logger.debugSR1_Basic("YOUTUBE","MHPlaybackEventListener onseekto video");    }
    }

    private class MHPlayerStateChangeListener implements  YouTubePlayer.PlayerStateChangeListener {
        @Override
        public void onLoading() {Logger.debugSR1_Basic("YOUTUBE", "onLoading");}
        /**
         * cueVideo only loads the video, so calling play here is what starts it automatically once
         * loading finishes.
         */
        @Override
        public void onLoaded(String s) {player_static.play(); Logger.debugSR1_Basic("YOUTUBE", "onLoaded");}
        @Override
        public void onAdStarted() {}
        @Override
        public void onVideoStarted() {Logger.debugSR1_Basic("YOUTUBE", "onVideoStarted ");}
        /**
         * When the video finishes, the fragment navigates back as if the back tab had been
         * pressed.
         */
        @Override
        public void onVideoEnded() {backTabButtonAction();}
        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {}
    }

    /**
     * Performs the same setup as the fragment's own onInitializationSuccess. It keeps the player,
     * attaches both listeners and sets the default style. It cues the video unless the player
     * restored its own state.
     */
    private class ThumbnailListener implements YouTubePlayer.OnInitializedListener {
        @Override
        public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {Logger.debugSR1_Basic("YOUTUBE", "ERROR AL CARGAR YOUTUBE 2");}
        @Override
        public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
            player_static = youTubePlayer;
            player_static.setPlaybackEventListener(listener1);
            player_static.setPlayerStateChangeListener(listener2);
            player_static.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
            if (!wasRestored)
                player_static.cueVideo(Utils.getYoutubeVideoId(id_Video));
        }
    }

    public static void Cargar_Info_Template_SR1()
    {
    }

    @Override
    public void onResume() {
        Logger.debugSR1_Basic("YOUTUBE","onresume");
        // Lets the video rotate freely with the device while this fragment is visible; onPause
        // then sets the orientation per template.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        super.onResume();
    }

    @Override    public void onPause() {
        super.onPause();
        // Templates 4 and 7 return to portrait and 5 to landscape; any other template keeps the
        // full-sensor setting from onResume.
        switch (id_Template) {
            case 4:
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case 5:
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case 7:
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            default:
        }
    }

    @Override    public void nextTabButtonAction() {    }
    /**
     * Pops to the previous navigation view and shows the top bar again; errors from either step
     * are ignored.
     */
    @Override    public void backTabButtonAction() { try {  Almacen_Navegacion.Back_Navegation_View();  Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(true);  } catch (Exception e) { } }
    @Override public void optionTabButtonAction(String menuName, int menuItem) {    }
    /**
     * Stores the built layout in the static view and returns it. Errors while building are
     * swallowed, leaving view unchanged.
     */
    public static View CargarTemplate (ViewGroup container, int id_Template)
    {
        switch (id_Template) {
            case 4:
                try{  view=Cargar_Template_SR1(container); } catch(Exception e){}
                break;
            case 5:
                try{view=Cargar_Template_SR1(container);} catch(Exception e){}
                break;
            case 7:
                try{view=Cargar_Template_Parques(container); } catch(Exception e){}
                break;
            default:
        }
        return view;
    }

    /**
     * Builds Principal, holding Fondo (vertical, centered), holding Layout_Youtube, all filling
     * the parent. It also replaces the static Layout_Fondo and Layout_Youtube.
     */
    public static View Cargar_Template_SR1(ViewGroup container)
    {
        Context context=container.getContext();
        LinearLayout Layout_Principal=new LinearLayout(context);
        Layout_Principal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // An empty listener makes the root clickable, so taps on empty areas are consumed here
        // rather than reaching views behind the fragment.
        Layout_Principal.setOnClickListener(new View.OnClickListener()  {  public void onClick(View v) {  } });

        Layout_Fondo=new LinearLayout(context);
        LinearLayout.LayoutParams layoutparams_Layout_Button=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(layoutparams_Layout_Button);
        Layout_Fondo.setGravity(Gravity.CENTER);

        Layout_Youtube=new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutparams_Layout_info=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        Layout_Youtube.setLayoutParams(layoutparams_Layout_info);
        // A numeric id is required because the player fragment is placed into, and later found by,
        // this container id.
        Layout_Youtube.setId(Utils.getNumberId());
        Layout_Youtube.setGravity(Gravity.CENTER);

        Layout_Fondo.addView(Layout_Youtube);

        Layout_Principal.addView(Layout_Fondo);

        return Layout_Principal;
    }

    /**
     * Builds the same hierarchy as Cargar_Template_SR1 and is used for template 7.
     */
    public static View Cargar_Template_Parques(ViewGroup container)
    {
        Context context=container.getContext();
        LinearLayout Layout_Principal=new LinearLayout(context);
        Layout_Principal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        Layout_Principal.setOnClickListener(new View.OnClickListener()  {  public void onClick(View v) {  } });

        Layout_Fondo=new LinearLayout(context);
        LinearLayout.LayoutParams layoutparams_Layout_Button=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(layoutparams_Layout_Button);
        Layout_Fondo.setGravity(Gravity.CENTER);

        Layout_Youtube=new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutparams_Layout_info=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        Layout_Youtube.setLayoutParams(layoutparams_Layout_info);
        Layout_Youtube.setId(Utils.getNumberId());
        Layout_Youtube.setGravity(Gravity.CENTER);

        Layout_Fondo.addView(Layout_Youtube);

        Layout_Principal.addView(Layout_Fondo);

        return Layout_Principal;
    }

    public void pintaVideo() {
        Logger.debugSR1_Basic("YOUTUBE", "onactivitycreated");
        try {
            Logger.debugSR1_Basic("YOUTUBE", "youTubePlayerSupportFragment es null0");
            // When Google Play Services is not available, no player is added and the container
            // stays empty.
            int resultado= GooglePlayServicesUtil.isGooglePlayServicesAvailable(context.getApplicationContext());
            if(resultado==ConnectionResult.SUCCESS)
            {
                FragmentManager fm =getChildFragmentManager();
                // If the child manager already holds a player in the container, for example after
                // recreation, it is kept and not initialized again. player_static is therefore not
                // reassigned on this path.
                youTubePlayerSupportFragment =(YouTubePlayerSupportFragment) fm.findFragmentById(Layout_Youtube.getId());
                if (youTubePlayerSupportFragment==null)
                {
                    youTubePlayerSupportFragment = YouTubePlayerSupportFragment.newInstance();
                    fm.beginTransaction().replace(Layout_Youtube.getId(), youTubePlayerSupportFragment).commit();
                    // Initialization is asynchronous. The result arrives in this fragment's
                    // onInitializationSuccess or onInitializationFailure, and the key is read from
                    // string resources.
                    youTubePlayerSupportFragment.initialize(getResources().getString(R.string.obnotix_gcm_key), this);
                }
                else
                    Logger.debugSR1_Basic("YOUTUBE", "youTubePlayerSupportFragment no es null");
            }
        }catch(Exception e){e.printStackTrace();}
    }
    /**
     * Failure is only logged; no player is set and the container stays blank.
     */
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        Logger.debugSR1_Basic("YOUTUBE", "ERROR AL CARGAR YOUTUBE 2");
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,  YouTubePlayer youTubePlayer, boolean wasRestored)
    {
        player_static = youTubePlayer;
        player_static.setPlaybackEventListener(listener1);
        player_static.setPlayerStateChangeListener(listener2);
        player_static.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        // When wasRestored is true, the player has brought back its earlier state, so cueing again
        // would reset it. On a fresh start the navigation id is turned into a video id and cued,
        // and onLoaded then plays it.
        if (!wasRestored)
            player_static.cueVideo(Utils.getYoutubeVideoId(id_Video));
    }
}
