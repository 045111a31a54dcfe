/*
 * Builds share content for social posts and hands it to the app's sharing screens.
 * comparteSocialShaked packs the resort name, a localized caption, the app link and optional
 * picture bytes into a Bundle for a FacebookLoginDialogFragment. comparteSocial and aTwitter
 * serialize their fields into a JSON string passed to ActionButton.Cargar_Ventana_Acction.
 * publicaFacebook opens the Facebook share dialog and creates a fresh static callbackManager with
 * shareCallback registered on it, and respuestaActivityResultFacebook later forwards activity
 * results to that manager, so publish must run before results arrive. Failures are logged and
 * swallowed rather than reported to the caller.
 */
package smart.resortuno.social;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.Login;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.newfragments.ActionButton;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.tools.Funciones_aux_imag_voltear;

public class FuncionesSocial {


    /**
     * Both prefixes end with the id= query parameter, so whatever is appended becomes the
     * parameter's value.
     */
    public static final String LINKGOOGLEPLAY = "https://play.google.com/store/apps/details?id=";
    public static final String LINKMARKETGOOGLE = "https://market.android.com/details?id=";
    public static final int SOCIAL_FACEBOOK_LOGIN = 64206;
    public static final int SOCIAL_FACEBOOK_PUBLISH = 64207;
    /**
     * Replaced on every publicaFacebook call and read by respuestaActivityResultFacebook; it stays
     * null until the first publish in this process.
     */
    public static CallbackManager callbackManager;

    /**
     * Picture source precedence: a non-null imageUri is read through getImagenAlmacenadaShaked and
     * wins, byteArray is used only when imageUri is null, and with both null the dialog opens with
     * no picture_bytearray entry.
     */
    public static void comparteSocialShaked(Context context, Uri imageUri, byte[] byteArray){

        Log.i("SHAKED", "uri 1");
        // complex_name_app defaults to an empty string, in which case the caption ends up as the
        // localized prefix followed by a single space.
        SharedPreferences prefs = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
        String complex_name_app = prefs.getString("complex_name_app", "");

        // The same caption text is reused for both caption and description in the Bundle.
        String caption_facebook = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "PICTURE_TAKEN_FROM") + " " + complex_name_app;
        String link_app = prefs.getString(Login.LINK_APP, "");
        JSONObject json = new JSONObject();
        try {
            json.put("name", complex_name_app);
            json.put("caption", caption_facebook);
            json.put("description", caption_facebook);
            json.put("link", link_app);

            Log.i("SHAKED", "uri 2");
            FacebookLoginDialogFragment dialog = new FacebookLoginDialogFragment();
            Bundle bundle = new Bundle();

            bundle.putString("name", complex_name_app);
            bundle.putString("caption", caption_facebook);
            bundle.putString("description", caption_facebook);
            bundle.putString("link", link_app);


            if(imageUri != null){
                byte[] bytes = Funciones_aux_imag_voltear.getImagenAlmacenadaShaked(imageUri, context);
                bundle.putByteArray("picture_bytearray", bytes);
            }
            else if(byteArray != null){

                bundle.putByteArray("picture_bytearray", byteArray);
            }

            dialog.setArguments(bundle);
            // The dialog is shown on MenuManager's fragment manager; any exception from building
            // or showing it is only printed.
            dialog.show(MenuManager.getMeFragmentManager(),"tag");



        } catch (JSONException e) {
            e.printStackTrace();
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Builds a JSON payload plus a twitterString made from the same text. Example: nombre "Pool",
     * descripcion "Open", subtitulo "Today" gives "Pool: Open - Today"; the subtitle is appended
     * only when the text built so far is at most 130 characters long.
     */
    public static void comparteSocial(Context context, String nombre, String subtitulo, String descripcion, String link, String urlImage) {
        JSONObject json = new JSONObject();
        try {

            json.put("name", nombre);
            String twitterString = nombre;

            if(descripcion != null) {
                json.put("description", descripcion);
                twitterString += ": " + descripcion;
            }
            if(subtitulo != null) {
                json.put("caption", subtitulo);
                if(twitterString != null && twitterString.length() <= 130) {
                    twitterString += " - " + subtitulo;
                }
            }
            if(link != null){
                 json.put("link", link);
            }

                // A numeric urlImage is treated as a promotion id and expanded to the configured
                // image base plus id, "/" and a size, e.g. "42" becomes base + "42/" + size; any
                // other string fails parseInt and is kept unchanged.
                if(urlImage != null){
                    try {
                        int idPromocion = Integer.parseInt(urlImage);

                        String size_image = Utils.getTamanoGrandeImageShare(context);

                        urlImage = getURIImage() + idPromocion + "/" + size_image;
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                    Log.d("FACEBOOK", "url image: " + urlImage);
                   // Values of length 0 or 1 are not added as a picture.
                   if(urlImage != null && urlImage.length() > 1) {
                       json.put("picture", urlImage);
                   }
                }
            json.put("twitterString", twitterString);
            // The payload travels as a JSON string, so the receiving window must read these same
            // keys, including twitterString.
            ActionButton.Cargar_Ventana_Acction(15, null, context, 0, json.toString(), -1);
        } catch (JSONException e) {
            e.printStackTrace();
        }catch(Exception e){
            e.printStackTrace();
        }

    }
    public static String getURIImage(){
        return Clase_Configuracion.get_URL_IMAGE_GET();
    }

    /**
     * Only the hashtag varies; name, caption and description are fixed strings, and the payload
     * goes out with action code 11.
     */
    public static void aTwitter(String tag, Context context){
        JSONObject json = new JSONObject();
        try {

            json.put("hashtag", tag);
            json.put("name", "smartresort");
            json.put("caption", "subtitulo");
            json.put("description", "otra prueba");

            ActionButton.Cargar_Ventana_Acction(11, null, context, -1, json.toString(), -1);

        }catch(JSONException e){
            e.printStackTrace();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Without a connection a toast is shown and the method returns before touching the SDK, so
     * callbackManager is left as it was.
     */
    public static void publicaFacebook(ShareLinkContent shareLinkContent){

        if(Funciones_aux.NoHayConexion(MenuManager.getMe())){
            FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
            return;
        }

        // The SDK is initialized and a new CallbackManager created on each call, so only the most
        // recent publish's manager receives later activity results.
        FacebookSdk.sdkInitialize(MenuManager.getMe().getApplicationContext());
        callbackManager = CallbackManager.Factory.create();

        ShareDialog shareDialog = new ShareDialog(MenuManager.getMe());

        shareDialog.registerCallback(callbackManager,shareCallback);

        boolean soportadoFacebook = false;
        // When link content can't be shown, nothing appears on screen and only a log entry is
        // written.
        if(ShareDialog.canShow(ShareLinkContent.class)){
            soportadoFacebook = true;
        }
        if(soportadoFacebook) {
            Logger.debugSR1_Basic("FACEBOOK", "publicaFacebook canShow");
            try {
                ShareDialog.show(MenuManager.getMe(), shareLinkContent);
            }
            catch (Exception e){
                Logger.debugSR1_Basic("FACEBOOK", "error ShareDialog: " + e.toString());
            }
        }else{
            Logger.debugSR1_Basic("FACEBOOK", "publicaFacebook no canShow");
        }
    }

   /**
    * One shared callback instance is registered on each new CallbackManager; cancel and success
    * only log, while an error posts a generic popup through runOnUiThread so the UI is built on
    * the main thread.
    */
   public static FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onCancel() {
            Logger.debugSR1_Basic("FACEBOOK", "share Canceled");
        }

        @Override
        public void onError(final FacebookException e) {
            try {
                Logger.debugSR1_Basic("FACEBOOK", "share error " + String.format("Error: %s", e.toString()));

                MenuManager.getMe().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FuncionesUtils.createPopupOKGeneric(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SHARED_WALL_ERROR"));
                    }
                });

            }catch(Exception ee){
            }
        }

        @Override
        public void onSuccess(Sharer.Result result) {

            try {
                Logger.debugSR1_Basic("FACEBOOK", "share onSuccess 1");
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * The Runnable reads callbackManager when it runs, not when this method is called, and any
     * exception there, including a missing manager, is only printed.
     */
    public static void respuestaActivityResultFacebook(final int requestCode, final int resultCode, final Intent intent){
        MenuManager.getMe().runOnUiThread(new java.lang.Runnable() {
            @Override
            public void run() {
                try {
                    Logger.debugSR1_Basic("FACEBOOK", "respuestaActivityResultFacebook " + resultCode + " data " + (intent != null ? intent.getExtras() : null));
                    callbackManager.onActivityResult(requestCode, resultCode, intent);
                }
                catch (Exception e){e.printStackTrace();}
            }
        });
    }
}
