/*
 * Offers a three-item dialog to choose a photo from the gallery or take one with the camera, after
 * a connectivity check. Each choice first asks Permiso for storage permission, plus camera
 * permission for the second. Only when they are granted does it start the external activity with
 * startActivityForResult. The picture then comes back to that activity's onActivityResult under
 * the request codes defined in UtilsPhotoUserFb.
 */
package smart.resortuno.dialogs;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.permiso.Permiso;
import smart.resortuno.tools.Funciones_aux;

/**
 * Photo of a request or a lead: the user picks it from the gallery or takes it with the camera.
 * The result arrives in the activity's onActivityResult under SELECT_IMAGE_LEAD or
 * CAMERA_PIC_REQUEST_LEAD, where it is saved and uploaded; the form shows it from there.
 */
public class AlertDialogPhotoPickUtils {

    public static void AlertDialogPhoto(View view, final Context context, final ImageView im_photo, final Activity activity) {
        // Without a connection the dialog is never shown; the user only sees the translated
        // NO_CONNECTION toast.
        if (Funciones_aux.NoHayConexion(context)) {
            Toast.makeText(context, Funciones_Utilidades.Obtener_String_Key(context, "NO_CONNECTION"), Toast.LENGTH_LONG).show();
            return;
        }

        // The item positions matter: 0 is the gallery, 1 the camera and 2 cancel, matching the
        // checks in onClick.
        CharSequence[] items = new CharSequence[]{
                Funciones_Utilidades.Obtener_String_Key(context, "USER_PICTURE_SELECT"),
                Funciones_Utilidades.Obtener_String_Key(context, "USER_PICTURE_TAKE"),
                Funciones_Utilidades.Obtener_String_Key(context, "CANCEL")};

        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(Funciones_Utilidades.Obtener_String_Key(context, "UPLOAD_PHOTO"));
        dialog.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Position 2 (cancel) matches neither branch; a list dialog closes itself after
                // any click.
                if (item == 0) {
                    fotoFromGallery(activity);
                } else if (item == 1) {
                    fotoFromCamera(activity);
                }
            }
        });
        dialog.create().show();
    }

    private static void fotoFromGallery(final Activity activity) {
        Permiso.getInstance().requestPermissions(new Permiso.IOnPermissionResult() {
            @Override
            public void onPermissionResult(Permiso.ResultSet resultSet) {
                // If the permission is refused, nothing happens and no message is shown.
                if (resultSet.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // ACTION_PICK on the external images URI lets the user choose an existing
                    // picture; the result carries its content URI.
                    activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                            UtilsPhotoUserFb.SELECT_IMAGE_LEAD);
                }
            }

            @Override
            public void onRationaleRequested(Permiso.IOnRationaleProvided callback, String... permissions) {
                // The rationale dialog has an empty title and message; the callback resumes the
                // request once it is dismissed.
                Permiso.getInstance().showRationaleInDialog("", "", null, callback);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void fotoFromCamera(final Activity activity) {
        Permiso.getInstance().requestPermissions(new Permiso.IOnPermissionResult() {
            @Override
            public void onPermissionResult(Permiso.ResultSet resultSet) {
                // Both permissions must be granted; refusing either one ends silently.
                if (resultSet.isPermissionGranted(Manifest.permission.CAMERA)
                        && resultSet.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // The camera check runs only after the permissions, so a device without a
                    // camera is still asked for them first.
                    if (!activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                        Toast.makeText(activity, Funciones_Utilidades.Obtener_String_Key(activity, "NO_CAMERAS"), Toast.LENGTH_LONG).show();
                    } else {
                        // With no EXTRA_OUTPUT, the camera app returns only a small thumbnail in
                        // the result data.
                        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), UtilsPhotoUserFb.CAMERA_PIC_REQUEST_LEAD);
                    }
                }
            }

            @Override
            public void onRationaleRequested(Permiso.IOnRationaleProvided callback, String... permissions) {
                Permiso.getInstance().showRationaleInDialog("", "", null, callback);
            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
