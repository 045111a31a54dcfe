/*
 * Wraps the shared ListenService instance for radio playback. initRadio starts the service or
 * passes the existing one straight to the listener; playRadio resumes a stream already set or
 * resolves the stream address from the app data and plays it; pauseRadio pauses. pauseRadio and
 * playRadio throw if ListenService.listenService is still null, so the service must exist before
 * they are called.
 */
package smart.resortuno.onlineradio;

import android.content.Context;

import org.json.JSONObject;

import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.onlineradio.service.ListenService;
import smart.resortuno.onlineradio.source.RadioSource;

public class UtilsRadio {

    /**
     * Walks data, modulesData, 67, items, takes the first key of items, then reads info.website
     * from that entry; any missing level makes it return an empty string.
     */
    public static String getRadioUrl(){
        try {
            JSONObject json = new JSONObject(Funciones_Utilidades.node.path("data").toString());
            json = json.getJSONObject("modulesData");
            json = json.getJSONObject("67");
            json = json.getJSONObject("items");
            // Only the first item counts; an empty items object makes next() throw, and the catch
            // returns empty.
            String index = json.keys().next();
            json = json.getJSONObject(index);
            json = json.getJSONObject("info");
            return json.getString("website");
        }catch (Exception e){
            return "";
        }
    }

    /**
     * With an existing service the listener is called at once on this thread; otherwise
     * startService receives it.
     */
    public static void initRadio(Context context, ListenService.OnListenServiceInitListener onListenServiceInitListener) {
        if(ListenService.listenService==null)
            ListenService.startService(context, onListenServiceInitListener);
        else
            onListenServiceInitListener.onListenServiceInit(ListenService.listenService);
    }

    private static void startRadio() {
        if(ListenService.listenService==null)
            throw new RuntimeException("You must call UtilsRadio.startRadio before calling "+
                    "UtilsRadio.startRadio");
        // RadioSource turns the configured address into a playable url through a callback; errors
        // are only printed, so playback just does not start.
        RadioSource radioSource = RadioSource.generateRadioSource(getRadioUrl());
        radioSource.getRadioUrl(new RadioSource.RadioSourceCallback() {
            @Override
            public void onRadioSourceUrlTranslated(String url) {
                ListenService.listenService.playUrl(url);
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
            }
        });
    }

    public static void pauseRadio() {
        if(ListenService.listenService==null)
            throw new RuntimeException("You must call UtilsRadio.startRadio before calling "+
                    "UtilsRadio.initRadio");
        ListenService.listenService.pause();
    }

    public static void playRadio() {
        if(ListenService.listenService==null)
            throw new RuntimeException("You must call UtilsRadio.startRadio before calling "+
                    "UtilsRadio.initRadio");
        // urlSet means a stream was already loaded, so play resumes it instead of resolving the
        // address again.
        if(ListenService.listenService.urlSet)
            ListenService.listenService.play();
        else
            startRadio();
    }

}
