/*
 * Builds the online radio screen in code: a logo, a title, a play/pause button and a volume seek
 * bar with an icon, all sized as fractions of the device width and height, with images and fonts
 * taken from template keys. The fragment registers with the shared ListenService for started and
 * stopped callbacks that swap the button image and enable or disable the seek bar, and unregisters
 * in onDestroy. Volume moves both ways: dragging the bar sets the music stream volume, while a
 * background thread polls that volume every 100 ms and pushes changes back to the bar while the
 * fragment is added.
 */
package smart.resortuno.onlineradio.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.ListenerGetImage;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.onlineradio.UtilsRadio;
import smart.resortuno.onlineradio.service.ListenService;
import smart.resortuno.onlineradio.view.CustomSeekBar;

/**
 * Runnable is implemented so the fragment itself serves as the volume polling thread body.
 */
public class OnlineRadioFragment extends Fragment implements TabButtonControl, View.OnClickListener, ListenService.ListenServiceCallbacks, Runnable {

    private LinearLayout root;
    private CacheImageView imageViewLogo, imageViewPlayPause, imageViewVolume;
    private TextView textViewTitle;
    private AudioManager audioManager;
    private CustomSeekBar seekBarVolume;
    /**
     * Last music volume the poller saw; starting at 0 means the first poll with a nonzero volume
     * updates the bar.
     */
    private int lastVolume=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.loadNavBarHomeButton();
        Gestion_Nav_Bar.LoadLogoApp();
        // Module id 67 matches the one UtilsRadio reads the stream from; the nav bar text is
        // replaced only when the config flag is set and the name passes Utils.checkStr.
        String TextEspecial = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(
                67, MenuManager.getMe());
        if(Clase_Configuracion.navbar_tx_cambiados && Utils.checkStr(TextEspecial))
            Gestion_Nav_Bar.ChangeTextNavBar(TextEspecial);
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        int width = Utils.getWidthDevice(getActivity());
        int height = Utils.getHeightDevice(getActivity());
        FrameLayout frameLayoutRoot = new FrameLayout(getActivity());
        root=new LinearLayout(getActivity());
        imageViewLogo=new CacheImageView(getActivity());
        imageViewPlayPause=new CacheImageView(getActivity());
        imageViewVolume=new CacheImageView(getActivity());
        textViewTitle=new TextView(getActivity());
        seekBarVolume=new CustomSeekBar(getActivity());
        // Bar and volume icon share a RelativeLayout so the icon can sit at the right edge of the
        // bar's row.
        RelativeLayout relative_seek_bar=new RelativeLayout(getActivity());
        relative_seek_bar.addView(seekBarVolume);
        relative_seek_bar.addView(imageViewVolume);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setOrientation(LinearLayout.VERTICAL);
        relative_seek_bar.setGravity(Gravity.CENTER_VERTICAL);
        seekBarVolume.setPadding((int) (width*0.02), (int) (height*0.01), (int) (width*0.02),
                (int) (height*0.01));
        // Logo is a square at 60% of width, e.g. 648 px on a 1080 px wide screen, with top and
        // bottom margins of 2% of height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (width*0.6F),
                (int) (width*0.6F));
        params.topMargin= (int) (height*0.02);
        params.bottomMargin=params.topMargin;
        // Play/pause button is a square at 16% of width, 172 px on a 1080 px screen, reusing the
        // logo's margin.
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((int) (width*0.16F),
                (int) (width*0.16F));
        params2.topMargin=params.topMargin;
        params2.bottomMargin=params2.topMargin;
        // Bar is 75% wide and 5% of height tall, starting 10% from the left; on 1080 px it spans
        // 108 to 918, while the 43 px icon with an 86 px right margin sits at 951 to 994.
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams((int) (width*0.75),
                (int) (height*0.05));
        params3.leftMargin = (int) (0.1 * width);
        params3.addRule(RelativeLayout.CENTER_VERTICAL);
        RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams((int) (width*0.04),
                (int) (width*0.04));
        params5.rightMargin=(int) (width*0.08);
        params5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params5.addRule(RelativeLayout.CENTER_VERTICAL);
        FrameLayout.LayoutParams params4 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageViewLogo.setLayoutParams(params);
        imageViewPlayPause.setLayoutParams(params2);
        imageViewVolume.setLayoutParams(params5);
        seekBarVolume.setLayoutParams(params3);
        root.setLayoutParams(params4);
        root.addView(imageViewLogo);
        root.addView(textViewTitle);
        root.addView(imageViewPlayPause);
        root.addView(relative_seek_bar);
        frameLayoutRoot.addView(root);
        imageViewPlayPause.setOnClickListener(this);
        // setKeys loads images and wires the volume bar before the service listener is registered.
        setKeys();
        // Adds this fragment as a service callback once the service exists, right away if it
        // already does.
        UtilsRadio.initRadio(getActivity(), new ListenService.OnListenServiceInitListener() {
            @Override
            public void onListenServiceInit(ListenService listenService) {
                listenService.addCallbacks(OnlineRadioFragment.this);
            }
        });
        return frameLayoutRoot;
    }


    private void setKeys(){
        // Posting waits until after layout so getWidth and getHeight give measured sizes rather
        // than 0.
        root.post(new Runnable() {
            @Override
            public void run() {
                Funciones_Utilidades.Obtener_Image_Template(getActivity(), root,
                        2, "MAIN_BACKGROUND_ONLINE_RADIO_IMAGE",
                        Utils.getTamanioImageDownload(1, getActivity()), root.getWidth(), root.getHeight(), 0, 0,
                        2);
            }
        });
        imageViewLogo.post(new Runnable() {
            @Override
            public void run() {
                Funciones_Utilidades.Obtener_Image_Template(getActivity(), imageViewLogo,
                        8, "ONLINE_RADIO_TOP_IMAGE",
                        Utils.getTamanioImageDownload(1, getActivity()), imageViewLogo.getWidth(), imageViewLogo.getHeight(), 0, 0,
                        3);
            }
        });
        imageViewVolume.post(new Runnable() {
            @Override
            public void run() {
                Funciones_Utilidades.Obtener_Image_Template(getActivity(), imageViewVolume,
                        8, "ONLINE_RADIO_VOLUME_IMAGE",
                        Utils.getTamanioImageDownload(1, getActivity()), imageViewVolume.getWidth(), imageViewVolume.getHeight(), 0, 0,
                        3);
            }
        });
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(getActivity(),"ONLINE_RADIO_STREAM_TITLE"),
                getActivity(),"ONLINE_RADIO_TITLE_FONT",textViewTitle,4,
                17, 0, 0, 0, 0);
        int Time_line = Funciones_Utilidades.getColorForKey("ONLINE_RADIO_NOT_SELECTED_TIME_LINE_IMAGE");
        // 1% of screen height, e.g. 23 px on a 2340 px screen; it insets the track top and bottom
        // so the bar draws thinner than its view, and the thumb side is six times it, 138 px.
        int segundos_barra = (int) (Utils.getHeightDevice(getActivity())*0.01);
        int lado_vol=segundos_barra*6;
        ColorDrawable drawable_thumb = new ColorDrawable(Color.MAGENTA);
        ColorDrawable drawable_background = new ColorDrawable(Time_line);
        // The ClipDrawable shows a left part sized by its level, giving a fixed magenta fill drawn
        // over the inset track colour from the template key.
        ClipDrawable clipDrawable = new ClipDrawable(drawable_thumb, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        InsetDrawable insetDrawable = new InsetDrawable(drawable_background, 0, segundos_barra, 0, segundos_barra);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] {insetDrawable, clipDrawable});
        seekBarVolume.setProgressDrawable(layerDrawable);
        // Range 0 to the music stream maximum, so each progress step is one volume step.
        seekBarVolume.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        seekBarVolume.setProgress((audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)));
        seekBarVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Runs for every change, including setProgress calls from the poller, which just
                // set the volume it read; flag 0 shows no system volume UI.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Starts run(), which loops until isAdded turns false.
        new Thread(this).start();
        // Thumb image is fetched after layout at lado_vol square and set once the bitmap arrives.
        seekBarVolume.post(new Runnable() {
            @Override
            public void run() {
                CacheImageView thumb = new CacheImageView(getActivity());
                thumb.setImageBitmapReturn(getActivity(),
                        Funciones_Utilidades.getImageIdFromKey("ONLINE_RADIO_VOLUME_THUMB_IMAGE"),
                                Utils.getTamanioImageDownload(1, getActivity()), lado_vol, lado_vol, 0, true,
                                5, 3, 0, 0,
                        new ListenerGetImage() {
                            @Override
                            public void resultBitmap(Bitmap result, String id) {
                                seekBarVolume.setThumb(new BitmapDrawable(result));
                            }
                        });
            }
        });
        // Sets the initial button image from the current playing state.
        updatePlayPause();
    }

    /**
     * Picks the pause image while ListenService.playing is true and the play image otherwise, then
     * loads it after layout through the logo view's message queue.
     */
    private void updatePlayPause() {
        final String key=ListenService.playing?"ONLINE_RADIO_PAUSE_BUTTON_IMAGE":
                "ONLINE_RADIO_PLAY_BUTTON_IMAGE";
        imageViewLogo.post(new Runnable() {
            @Override
            public void run() {
                Funciones_Utilidades.Obtener_Image_Template(getActivity(), imageViewPlayPause,
                        8, key,
                        Utils.getTamanioImageDownload(1, getActivity()), imageViewPlayPause.getWidth(), imageViewPlayPause.getHeight(), 0, 0,
                        3);
            }
        });
    }


    @Override
    public void nextTabButtonAction() {
        //Right Button
    }

    @Override
    public void backTabButtonAction() {
        //Left Button
        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void onClick(View view) {
        // Clicks do nothing until the service exists, which also keeps pauseRadio and playRadio
        // from throwing.
        if(ListenService.listenService!=null) {
            if (ListenService.playing)
                UtilsRadio.pauseRadio();
            else
                UtilsRadio.playRadio();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the service no longer calls into a destroyed fragment.
        if (ListenService.listenService != null)
            ListenService.listenService.removeCallbacks(this);
    }

    @Override
    public void onRadioStarted() {
        // Service callback: refresh the button image and let the user change volume.
        updatePlayPause();
        seekBarVolume.setEnabled(true);
    }

    @Override
    public void onRadioStopped() {
        updatePlayPause();
        // While stopped the bar is disabled, though the poller still moves it on external volume
        // changes.
        seekBarVolume.setEnabled(false);
    }

    @Override
    public void run() {
        // The loop ends once the fragment is no longer added; changes are posted so the bar is
        // only touched on the UI thread.
        while(isAdded()){
            final int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if(lastVolume!=volume) {
                lastVolume=volume;
                seekBarVolume.post(new Runnable() {
                    @Override
                    public void run() {
                        seekBarVolume.setProgress(volume);
                    }
                });
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // An interrupt is printed and the loop keeps polling.
                e.printStackTrace();
            }
        }
    }

}
