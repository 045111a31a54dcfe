/*
 * Shows one YouTube video taken from the last navigation entry, inside a layout chosen by the
 * establishment template. onCreateView builds the view tree, reads the developer key and the video
 * id, and creates the two listeners. onActivityCreated then checks Google Play Services and places
 * a PlayerYouTubeFrag into Layout_Youtube by its id. On success that fragment keeps the player in
 * player_static, attaches the listeners and cues the video after 500 ms. onLoaded starts playback,
 * onVideoEnded navigates back, and onDestroy releases the player. Because all of this passes
 * through static fields, CargarTemplate must run before onActivityCreated so that Layout_Youtube
 * exists.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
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

public class FragmentYoutubeSimilar extends Fragment implements TabButtonControl, FragmentControl {

    /**
     * Set by whichever template builder ran last and cleared in onDestroy; the generated id of
     * Layout_Youtube is the container the player fragment is put into.
     */
    static LinearLayout Layout_Fondo;
    static RelativeLayout Layout_Youtube;

    /**
     * Static so the static nested PlayerYouTubeFrag can read it; it stays empty until onCreateView
     * loads it from the string resource.
     */
    public static String mDeveloperKey = "";
    /**
     * Root returned by CargarTemplate; for a template id other than 4, 5 or 7 it keeps whatever
     * value it held before.
     */
    static View view;
    static int id_Template;
    /**
     * Created in onCreateView, before onActivityCreated starts player initialization, so they
     * already exist when the success callback attaches them to the player.
     */
    static MHPlaybackEventListener listener1;
    static MHPlayerStateChangeListener listener2;

    /**
     * Filled by the initialization callback and used by the delayed cue, by onLoaded and by
     * onDestroy, which releases it and sets it to null.
     */
    public static YouTubePlayer player_static;
    public static YouTubePlayerSupportFragment youTubePlayerSupportFragment;

    /**
     * Reset to an empty string on each onCreateView, then read from the navigation parameter
     * "id_Video"; Utils.getYoutubeVideoId is applied to it only when the video is cued.
     */
    public static String id_Video;

    Context context;
    ThumbnailListener thumbListner;

    @Override
    public void nextTabButtonAction() {}

    @Override
    public void optionTabButtonAction(String label, int idOption) {}

    @Override
    public void onDestroy() {

        super.onDestroy();
        try {

            Logger.debugSR1_Basic("YOUTUBE","DESTROY FRAGMENT YOUTUBE");

            try {
                if (player_static != null) {
                    Logger.debugSR1_Basic("YOUTUBE", "LIBERA player_static");
                    player_static.release();
                    player_static = null;
                }
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
            Layout_Fondo = null;
            Layout_Youtube = null;
            listener1 = null;
            listener2 = null;
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            view = null;
            System.gc();
        } catch (Exception ex) {

        }
    }

    /**
     * Builds the view before reading the video id, because the template builders also set the
     * static layouts that onActivityCreated needs.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        super.onSaveInstanceState(savedInstanceState);
        Logger.debugSR1_Basic("YOUTUBE","oncreate");
        id_Template = TemplateType.getTemplateEstablishment();
        View view = CargarTemplate(container, id_Template);
        // Kept for the Play Services check in onActivityCreated.
        context = container.getContext();

        mDeveloperKey  = getResources().getString(R.string.obnotix_gcm_key);

        NavegacionMenuManager.setBackTabNuevoManager();

        // Cleared first so that a video id from an earlier screen is not reused when the
        // navigation store has no last element.
        id_Video = "";

        try{

            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                id_Video = Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("id_Video");
                // The background step only returns true; the useful work happens in onPostExecute
                // on the main thread.
                CargandoInfoSegundoPlano infoSegundoPlano = new CargandoInfoSegundoPlano();
                infoSegundoPlano.execute();
            }


        }catch (Exception ex){
            ex.printStackTrace();
        }

        listener1 = new MHPlaybackEventListener();
        listener2 = new MHPlayerStateChangeListener();

        return view;

    }

    @Override
    public void backTabButtonAction() {
        try {

            Almacen_Navegacion.Back_Navegation_View();
            Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(true);

        } catch (Exception ex) {

        }
    }

    public void onResume(){
        Logger.debugSR1_Basic("YOUTUBE", "onresume");

        // Lets the screen rotate freely while the video is visible; onPause sets the template's
        // fixed orientation back.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        super.onResume();
    }

    public void onPause(){

        super.onPause();

        // Restaura la orientación propia de cada plantilla
        switch (id_Template) {
            // A template id other than 5, 7 or 4 leaves the FULL_SENSOR orientation from onResume
            // in place.
            case 5: {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            }
            case 7: {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            }
            case 4: {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            }
        }


    }

    /**
     * Template ids 4 and 5 use the SR1 builder and 7 uses the Parques builder; for example, id 7
     * returns Cargar_Template_Parques. A builder exception is swallowed, and the previous static
     * view is then returned.
     */
    public static View CargarTemplate(ViewGroup container, int id_Template) {

        switch (id_Template) {
            case 5: {

                try {
                    view = Cargar_Template_SR1(container);
                }
                catch (Exception ex){}

                break;

            }
            case 7: {
                try {
                    view = Cargar_Template_Parques(container);
                }
                catch (Exception ex){}

                break;
            }

            case 4: {

                try {
                    view = Cargar_Template_SR1(container);
                }
                catch (Exception ex){}

                break;
            }
        }


        return view;
    }

    /**
     * Builds AUX_Principal, which holds Layout_Fondo, which holds Layout_Youtube; all three are
     * MATCH_PARENT, so the player area fills the container.
     */
    public static View Cargar_Template_SR1(ViewGroup container) {


        Context context = container.getContext();

        LinearLayout AUX_Principal = new LinearLayout(context);
        AUX_Principal.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The empty click listener makes the root clickable, so it consumes touches instead of
        // passing them to views underneath.
        AUX_Principal.setOnClickListener(new View.OnClickListener() {
            public void onClick(View clickedView) {
            }
        });

        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams Fondo_LayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(Fondo_LayoutParams);
        Layout_Fondo.setGravity(Gravity.CENTER);


        Layout_Youtube = new RelativeLayout(context);
        RelativeLayout.LayoutParams GaleriaFoto_LayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        Layout_Youtube.setLayoutParams(GaleriaFoto_LayoutParams);
        // The id is needed because the child fragment transaction in onActivityCreated targets
        // this container by id.
        Layout_Youtube.setId(Utils.getNumberId());
        Layout_Youtube.setGravity(Gravity.CENTER);


        Layout_Fondo.addView(Layout_Youtube);
        AUX_Principal.addView(Layout_Fondo);

        return AUX_Principal;
    }

    /**
     * Produces the same three-level tree as Cargar_Template_SR1, with Layout_Youtube again given a
     * generated id.
     */
    public static View Cargar_Template_Parques(ViewGroup container) {

        Context context = container.getContext();

        LinearLayout AUX_Principal = new LinearLayout(context);
        AUX_Principal.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        AUX_Principal.setOnClickListener(new View.OnClickListener() {
            public void onClick(View clickedView) {
            }
        });

        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams Fondo_LayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(Fondo_LayoutParams);
        Layout_Fondo.setGravity(Gravity.CENTER);


        Layout_Youtube = new RelativeLayout(context);
        RelativeLayout.LayoutParams GaleriaFoto_LayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        Layout_Youtube.setLayoutParams(GaleriaFoto_LayoutParams);
        Layout_Youtube.setId(Utils.getNumberId());
        Layout_Youtube.setGravity(Gravity.CENTER);


        Layout_Fondo.addView(Layout_Youtube);
        AUX_Principal.addView(Layout_Fondo);

        return AUX_Principal;
    }

    /**
     * Adds the player fragment only after the view tree exists; if Play Services is not available,
     * no player is added and the area stays empty.
     */
    public void onActivityCreated(Bundle bundle){

        super.onActivityCreated(bundle);
        Logger.debugSR1_Basic("YOUTUBE", "onactivitycreated");


        try {
            Logger.debugSR1_Basic("YOUTUBE", "youTubePlayerSupportFragment es null0");

            int response = GooglePlayServicesUtil
                    .isGooglePlayServicesAvailable(this.context.getApplicationContext());

            if ( response == ConnectionResult.SUCCESS ) {
                //Retrieving the fragment transaction to add the YouTubePlayerFragment
                FragmentManager fragmentManager = getChildFragmentManager();
                PlayerYouTubeFrag youTubePlayerFragment = PlayerYouTubeFrag.newInstance(id_Video);
                // replace swaps out any player fragment already in the container; commit schedules
                // the transaction and does not run it immediately.
                fragmentManager.beginTransaction().replace(Layout_Youtube.getId(), youTubePlayerFragment).commit();
            }

        }catch (Exception ex){
            ex.printStackTrace();
        }
        // Keeps this fragment instance across activity recreation, such as the rotations that
        // FULL_SENSOR allows.
        setRetainInstance(true);
    }

    /**
     * Runs an empty background step, then dispatches by template id in onPostExecute; ids 4, 5 and
     * 7 all call Cargar_Info_Template_SR1.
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
                case 5: {

                    try {
                        Cargar_Info_Template_SR1();
                    }
                    catch (Exception ex){}

                    break;
                }
                case 7: {

                    try {
                        Cargar_Info_Template_SR1();
                    }
                    catch (Exception ex){}

                    break;
                }

                case 4: {

                    try {
                        Cargar_Info_Template_SR1();
                    }
                    catch (Exception ex){}

                    break;
                }
            }

        }

    }

    public static void Cargar_Info_Template_SR1(){

    }


    public static class  PlayerYouTubeFrag extends YouTubePlayerSupportFragment {
        /**
         * Stores the value under the argument key "url" and calls init at once, so initialization
         * with mDeveloperKey starts before the fragment is attached.
         */
        public static PlayerYouTubeFrag newInstance(String url) {

            PlayerYouTubeFrag frag = new PlayerYouTubeFrag();

            Bundle bundle=new Bundle();
            bundle.putString("url", url);
            frag.setArguments(bundle);

            frag.init();

            return frag;

        }

        private void init(){
            initialize(mDeveloperKey, new YouTubePlayer.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                                    YouTubePlayer youTubePlayer, boolean activo_reset) {
                    // Stored statically so that onLoaded and onDestroy, which are outside this
                    // callback, can reach the player.
                    player_static = youTubePlayer;

                    player_static.setPlaybackEventListener(listener1);
                    player_static.setPlayerStateChangeListener(listener2);
                    player_static.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);


                    // The flag is the API's "was restored" value: only a freshly created player
                    // gets the video cued, and a restored player keeps its state.
                    if (!activo_reset) {

                        final Handler timerHandler = new Handler();
                        Runnable timerRunnable = new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    player_static.cueVideo(Utils.getYoutubeVideoId(id_Video));
                                } catch (Exception e) {

                                }

                            }
                        };
                        // The cue runs 500 ms later on the main thread; any exception from
                        // cueVideo at that point is swallowed.
                        timerHandler.postDelayed(timerRunnable, 500);
                    }
                }

                // On failure nothing is assigned, so player_static keeps its previous value and
                // the container shows no video.
                @Override
                public void onInitializationFailure(YouTubePlayer.Provider provider,
                                                    YouTubeInitializationResult result) {

                }
            });
        }
    }

    /**
     * Only logs the playback events and never changes player state.
     */
    private class MHPlaybackEventListener implements
            YouTubePlayer.PlaybackEventListener {

        @Override
        public void onBuffering(boolean isBuffering) {
            Logger.debugSR1_Basic("YOUTUBE", "MHPlaybackEventListener onBuffering video");

        }

        @Override
        public void onPaused() {
            Logger.debugSR1_Basic("YOUTUBE", "MHPlaybackEventListener onpaused video");

        }

        @Override
        public void onPlaying() {
            Logger.debugSR1_Basic("YOUTUBE", "MHPlaybackEventListener onplaying video");
        }

        @Override
        public void onSeekTo(int newPositionMillis) {
            Logger.debugSR1_Basic("YOUTUBE", "MHPlaybackEventListener onseekto video");
        }

        @Override
        public void onStopped() {
            Logger.debugSR1_Basic("YOUTUBE", "MHPlaybackEventListener onstopped video");

        }

    }

    /**
     * cueVideo loads a video without playing it, so onLoaded calling play is what makes the video
     * start on its own.
     */
    private class MHPlayerStateChangeListener implements
            YouTubePlayer.PlayerStateChangeListener {

        @Override
        public void onAdStarted() {

        }

        @Override
        public void onError(YouTubePlayer.ErrorReason reason) {

        }

        @Override
        public void onLoaded(String videoId) {
            player_static.play();
            Logger.debugSR1_Basic("YOUTUBE", "onLoaded");
        }

        @Override
        public void onLoading() {
            Logger.debugSR1_Basic("YOUTUBE", "onLoading");
        }

        @Override
        public void onVideoEnded() {
            backTabButtonAction();

        }

        @Override
        public void onVideoStarted() {
            Logger.debugSR1_Basic("YOUTUBE", "onVideoStarted ");
        }

    }

    /**
     * Does the same setup as the listener in PlayerYouTubeFrag.init, except that it cues the video
     * at once with no delay.
     */
    private class ThumbnailListener implements
            YouTubePlayer.OnInitializedListener {

        public void onInitializationFailure(
                YouTubePlayer.Provider provider,
                YouTubeInitializationResult result) {
            Logger.debugSR1_Basic("YOUTUBE", "ERROR AL CARGAR YOUTUBE 2");
        }

        public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                            YouTubePlayer youTubePlayer, boolean activo_reset) {

            player_static = youTubePlayer;

            player_static.setPlaybackEventListener(listener1);
            player_static.setPlayerStateChangeListener(listener2);
            player_static.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);

            if (!activo_reset) {
                player_static.cueVideo(Utils.getYoutubeVideoId(id_Video));
            }
        }

    }


}
