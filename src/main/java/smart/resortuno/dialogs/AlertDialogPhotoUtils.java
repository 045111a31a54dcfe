/*
 * Shows a photo-upload chooser dialog and turns the chosen option into a gallery pick or a camera
 * capture, each started with startActivityForResult once Permiso reports the needed permissions as
 * granted. AlertDialogPhoto stores the ImageView, context and activity in static fields that
 * fotoFromGallery, fotoFromCamera, rellenarDialog_principal and getUriFotoByCamera read later, so
 * it has to run before any of them. The whoIsCalling value picks between the plain and the
 * _LINKEDIN request codes of UtilsPhotoUserFb, so the activity result can be told apart by caller.
 * getUriFotoByCamera builds a file Uri from a saved preference path and keeps it in uriname.
 */
package smart.resortuno.dialogs;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.permiso.Permiso;
import smart.resortuno.tools.Funciones_aux;

public class AlertDialogPhotoUtils {
    /**
     * Last Uri built by getUriFotoByCamera through setUriName; stays null until that method has
     * run.
     */
    public static Uri uriname;
    /**
     * Overwritten on every AlertDialogPhoto call that passes the gate, so permission callbacks
     * that fire later start their activity from the most recent caller.
     */
    private static Activity activity;
    private static Context context;
    static ImageView im_button_foto;
    static CharSequence[] items_dialog;
    /**
     * Values for whoIsCalling: CALLING_FROM_LINKEDIN_EVENT skips the client check, and any value
     * other than CALLING_FROM_USER selects the _LINKEDIN request codes.
     */
    public static int CALLING_FROM_USER=0;
    public static int CALLING_FROM_LINKEDIN_EVENT=1;

    public static boolean compruebaUserPopupLogin() {

        // True only when the current user counts as a client of the complex, as reported by
        // checkUserIsClientInComplex.
        if ((MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe()))==true) {
            return true;
        } else {
            return false;
        }
    }

    public static void  AlertDialogPhoto(View arg0, Context context, final ImageView im_button_foto, final Activity activity, final int whoIsCalling){

        // Linked-event callers bypass the client check; other callers return without any message
        // when the check fails.
        if ((whoIsCalling==CALLING_FROM_LINKEDIN_EVENT)||(compruebaUserPopupLogin()==true)){
            AlertDialogPhotoUtils.im_button_foto=im_button_foto;
            AlertDialogPhotoUtils.context=context;
            AlertDialogPhotoUtils.activity=activity;
            // With no connection only a toast is shown, although the static fields above have
            // already been replaced.
            if (Funciones_aux.NoHayConexion(AlertDialogPhotoUtils.context)==true){
                Toast.makeText(AlertDialogPhotoUtils.context, Funciones_Utilidades.Obtener_String_Key(AlertDialogPhotoUtils.context,"NO_CONNECTION"), Toast.LENGTH_LONG).show();
            } else {
                ArrayList<String> dialog_items = new ArrayList<>();

                // If building the items throws, dialog_items stays the empty list and the dialog
                // shows only its title.
                try {
                    dialog_items = rellenarDialog_principal(arg0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                items_dialog = new CharSequence[dialog_items.size()];

                for (int i = 0; i < dialog_items.size(); i++) {
                    items_dialog[i] = dialog_items.get(i);
                }

                AlertDialog.Builder dialog_user = new AlertDialog.Builder(AlertDialogPhotoUtils.context);

                dialog_user.setTitle(Funciones_Utilidades.Obtener_String_Key(AlertDialogPhotoUtils.context, "UPLOAD_PHOTO"));
                dialog_user.setItems(items_dialog, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {


                        // Item index depends on list size: with the three items from
                        // rellenarDialog_principal, 0 opens the gallery, 1 the camera and 2
                        // (cancel) does nothing; with four items each option moves one place down.
                        if ((items_dialog.length == 3)) {
                            if (item == 0) {

                                // Example: CALLING_FROM_USER gives SELECT_IMAGE, while
                                // CALLING_FROM_LINKEDIN_EVENT gives SELECT_IMAGE_LINKEDIN.
                                fotoFromGallery(whoIsCalling==CALLING_FROM_USER ? UtilsPhotoUserFb.SELECT_IMAGE : UtilsPhotoUserFb.SELECT_IMAGE_LINKEDIN);

                            } else if (item == 1) {
                                fotoFromCamera(whoIsCalling==CALLING_FROM_USER ? UtilsPhotoUserFb.CAMERA_PIC_REQUEST : UtilsPhotoUserFb.CAMERA_PIC_REQUEST_LINKEDIN);
                            }

                        } else if (items_dialog.length == 4) {
                            if (item == 1) {
                                fotoFromGallery(whoIsCalling==CALLING_FROM_USER ? UtilsPhotoUserFb.SELECT_IMAGE : UtilsPhotoUserFb.SELECT_IMAGE_LINKEDIN);
                            } else if (item == 2) {
                                fotoFromCamera(whoIsCalling==CALLING_FROM_USER ? UtilsPhotoUserFb.CAMERA_PIC_REQUEST : UtilsPhotoUserFb.CAMERA_PIC_REQUEST_LINKEDIN);
                            }
                        }
                    }
                });
                AlertDialog alert = dialog_user.create();
                alert.show();
            }

        }else{
            return;
        }

    }




    //PEDIR  PERMISOS DE STORAGE Y FOTO
    public static void fotoFromGallery(final int whoIsCalling){
        // The result arrives asynchronously, so the static activity is read when the callback
        // runs, not when this method is called.
        Permiso.getInstance().requestPermissions(new Permiso.IOnPermissionResult() {
            @Override
            public void onPermissionResult(Permiso.ResultSet resultSet) {
                // When storage permission is refused nothing is opened and the user gets no
                // message.
                if (resultSet.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    //Abrimos la galería.
                    Intent gallery_intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    activity.startActivityForResult(gallery_intent, whoIsCalling);
                }
            }

            @Override
            public void onRationaleRequested(Permiso.IOnRationaleProvided callback, String... permissions) {
                Logger.debugSR1_Full("PERMISO", "DENTRO ANTES DE PEDIR EL DIALOG", "");
                Permiso.getInstance().showRationaleInDialog("Title", "Message", null, callback);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }


    public static void fotoFromCamera(final int whoIsCalling){

        Permiso.getInstance().requestPermissions(new Permiso.IOnPermissionResult() {
            @Override
            public void onPermissionResult(Permiso.ResultSet resultSet) {
                // Both permissions are needed; if either is refused the camera is not opened.
                if (resultSet.isPermissionGranted(Manifest.permission.CAMERA) &&
                        resultSet.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // The feature check stops the capture intent from being sent on devices
                    // without a camera.
                    if (!activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                        Toast.makeText(activity, "No camera on this device", Toast.LENGTH_LONG).show();
                    } else {
                        //Abre la cámara para recibir la imagen.
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        activity.startActivityForResult(cameraIntent, whoIsCalling);
                    }
                }

            }

            @Override
            public void onRationaleRequested(Permiso.IOnRationaleProvided callback, String... permissions) {
                Logger.debugSR1_Full("PERMISO", "DENTRO ANTES DE PEDIR EL DIALOG", "");
                Permiso.getInstance().showRationaleInDialog("Title", "Message", null, callback);
            }
        }, Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }



    public static Uri getUriName() {
        return uriname;
    }

    public static void setUriName(final Uri uriname) {
        AlertDialogPhotoUtils.uriname = uriname;
    }

    //FOTO CAMARA
    public static Uri getUriFotoByCamera(){
        // getFileName always returns the same name, so every capture gets the same title.
        String fname = getFileName();
        Uri mImageCaptureUri;

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, fname);
        values.put(MediaStore.Images.Media.DESCRIPTION, "Image captured by camera");

        StringBuilder sb = new StringBuilder();
        // openShared loads Utils.shared_pref_user_preferences from the static context, which must
        // have been set by AlertDialogPhoto.
        Utils.openShared(context, "3");
        // An empty or missing files_path gives new File("", "photo.jpg"), which Java resolves
        // against the default directory, e.g. "/photo.jpg" on Android.
        String path=Utils.shared_pref_user_preferences.getString("files_path", "");
        sb.append(path);
        Log.i("uris",path+" \n" + Environment.getExternalStorageDirectory()+" \n"+sb);
        // Each call points at the same photo.jpg inside that path, so a later capture replaces the
        // earlier file.
        mImageCaptureUri = Uri.fromFile(new File(sb.toString(), "photo.jpg"));
        setUriName(mImageCaptureUri);

        return mImageCaptureUri;
    }

    /**
     * Builds the options shown in the photo dialog: select picture, take picture and cancel.
     * @param view
     * @return ArrayList for alertdialog
     * @throws JSONException
     */
    public static ArrayList<String> rellenarDialog_principal(View view) throws JSONException{
        // The order of these three entries is what the index mapping in AlertDialogPhoto's click
        // handler relies on.
        ArrayList<String> dialog_items = new ArrayList<>();
        dialog_items.add(Funciones_Utilidades.Obtener_String_Key(context, "USER_PICTURE_SELECT"));
        dialog_items.add(Funciones_Utilidades.Obtener_String_Key(context, "USER_PICTURE_TAKE"));
        dialog_items.add(Funciones_Utilidades.Obtener_String_Key(context, "CANCEL"));
        return dialog_items;
    }

    public static String getFileName() {
        return "photo.jpg";
    }

}
