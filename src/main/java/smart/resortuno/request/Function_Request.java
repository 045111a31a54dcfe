/*
 * Helpers for a request form. A photo is decoded if needed, resized, rotated and written as a PNG
 * to a fixed path on external storage, and then a background thread uploads that same path through
 * the web service. Other static methods refresh the form's photo view on the UI thread, decide
 * whether a request alert should show, push a summary screen onto the navigation stack, and send a
 * request that creates leads. Saving and uploading share state only through the path returned by
 * getPhotoLeadNumber(null), so the file must be written before UploadFileFoto runs.
 */
package smart.resortuno.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.TreeMap;

import smart.resortuno.Login;
import smart.resortuno.bookings.FragmentSumaryBooking;
import smart.resortuno.bookings.FunctionSumaryBooking;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageHelper;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.newfragments.FragmentBookingDetail;
import smart.resortuno.tools.Funciones_aux_imag_voltear;
import smart.resortuno.views.Utils_componets_View;
import smart.resortuno.webservices.WebServices;

public class Function_Request {

    public static String PHOTO_REQUEST_UPLOAD = "PHOTO_REQUEST_UPLOAD_";


    /**
     * The path is the external-storage root, a separator, the prefix and the lead number. For
     * example, "123" gives <root>/PHOTO_REQUEST_UPLOAD_123. A null lead number becomes empty, so a
     * null argument yields the bare prefix path that both saving and uploading use.
     */
    public static String getPhotoLeadNumber(String lead_number){
        if(lead_number == null) lead_number = "";
        return  (Environment.getExternalStorageDirectory()) + File.separator + PHOTO_REQUEST_UPLOAD + lead_number;
    }

    /**
     * Each step catches and logs its own exception, so a failed resize or rotate passes the
     * previous bitmap on. If the bitmap is still null, compress throws inside the last try and the
     * method returns null. Once the File is constructed, it is returned even if creating or
     * writing it failed.
     */
    public static File SaveBitmapFoto(Bitmap bitmapOriginalFoto, Uri uri_foto) throws IOException{
        Bitmap bitmapFoto = bitmapOriginalFoto;

        // The bitmap is read from the URI through the MenuManager content resolver only when the
        // caller passed none.
        if(bitmapFoto == null){
            try {
                bitmapFoto = MediaStore.Images.Media.getBitmap(MenuManager.getMe().getContentResolver(), uri_foto);
            }catch (Exception e){
                Logger.debugSR1_Full("REQUEST_LIST", "ERROR SaveBitmapFoto getBitmap: "+e.toString(), "");
            }
        }


        try{
            //redimensiona la foto
            int width = Login.IM_TIPO8_FOTO_USER_WIDTH;
            int height = Login.IM_TIPO8_FOTO_USER_HEIGHT;
            bitmapFoto = CacheImageHelper.getResizedBitmap_v2(bitmapFoto, width, height);
        }catch(Exception e){
            Logger.debugSR1_Full("REQUEST_LIST", "ERROR SaveBitmapFoto getResizedBitmap_v2: "+e.toString(), "");
        }

        try{
            //rota la imagen en caso que salga horientada
            bitmapFoto = Funciones_aux_imag_voltear.rotaImagenUri(uri_foto, MenuManager.getMe(), bitmapFoto);
        }catch(Exception e){
            Logger.debugSR1_Full("REQUEST_LIST", "ERROR SaveBitmapFoto rotaImagenUri: "+e.toString(), "");
        }

        File file_created = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmapFoto.compress(Bitmap.CompressFormat.PNG, 100, bos);

            // A null lead number means every save overwrites the same file.
            file_created = new File(getPhotoLeadNumber(null));

            // The result is ignored because createNewFile returns false for an existing file, and
            // FileOutputStream truncates it anyway.
            file_created.createNewFile();

            FileOutputStream fos = new FileOutputStream(file_created);

            fos.write(bos.toByteArray());
            fos.close(); // close your file output stream
        }catch (Exception e){
            Logger.debugSR1_Full("REQUEST_LIST", "ERROR SaveBitmapFoto SaveBitmapFoto: "+e.toString(), "");
        }

        return file_created;
    }


    /**
     * The upload runs on a new thread, so the caller returns at once. It reads the file written by
     * SaveBitmapFoto.
     */
    public static void UploadFileFoto(){
        new Thread() {
            @Override
            public void run() {
                MenuManager activity = MenuManager.getMe();

                final WebServices webServices = new WebServices(
                        MenuManager.getMe(),
                        activity,
                        String.valueOf(MenuManager.establishment.getid_Establishment()),
                        1);

                webServices.setUploadPhotoNew(getPhotoLeadNumber(null));
            }
        }.start();
    }

    public static void UpdateImagenRequestShow(final Context context, final String key){
        Logger.debugSR1_Full("REQUEST_LIST", "UpdateImagenRequestShow UpdateImagenRequestShow: "+key, "");
        // The strip height is 10% of the device height and the image is 70% of that. For example,
        // a device 2000 pixels tall gives 200 and then 140.
        int height_cam = (int) (Utils.getHeightDevice(context) * 0.1);
        int width_cam = Utils.getWidthDevice(context);
        int height_img = (int) (height_cam * 0.7);

        // The view change is posted to the UI thread so this method can be called from a
        // background thread.
        MenuManager.getMe().runOnUiThread(new Runnable() {
            @Override public void run() {
                Utils_componets_View.SetBackgroundView(width_cam, height_img, Gravity.CENTER, View_Request_Form.view_photo, 8, context, key);
            }
        });
    }



    //***********************AUXILIAR***************************
    public static boolean Check_Show_Alert_Request(){
        // The default is true unless the current view is 69 and either detail fragment has
        // tipo_detalle 5. Any exception during the check leaves it true.
        boolean show = true;

        try{
            if (ManagerInterno.getCurrentView() == 69) {
                if (FragmentBookingDetail.tipo_detalle == 5 || FragmentSumaryBooking.tipo_detalle == 5) {
                    show = false;
                }
            }
        }catch(Exception x){
        }


        return show;
    }


    /**
     * The navigation entry is added before show is called for the same screen id 69. Its
     * tipo_detalle is 5, the value Check_Show_Alert_Request tests for. Notes go under the url key
     * and html under the voucher key.
     */
    public static void openDetailFromRequestForm(Context context, String id_request, String notes, TreeMap<String, Object> summary, String html, String title, String title_context, String detailNoteToSend){
        TreeMap <String, String> Send = new TreeMap<>();
        Send.put("doble_back", "1");
        Send.put("name", title);
        Send.put("title", Funciones_Utilidades.Obtener_String_Key(context, "REQUEST_SUMMARY"));
        Send.put("info_json", detailNoteToSend);
        Send.put("module", String.valueOf(title_context));
        Send.put("id", String.valueOf(id_request));
        Send.put("tipo_detalle", String.valueOf(5));

        Send.put("viene_de_reservar", "viene_de_reservar");
        Send.put("send_booking_tree_map", FunctionSumaryBooking.getJsonFromTreeMap(summary));
        Send.put("send_booking_VoucherCode", html);
        Send.put("send_booking_url", notes);

        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(69, 0, Send));
        ManagerInterno.show(69, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(69));
    }

    public static void sendRequest(Context context, NetworkInterface networkInterface, String msgsta, String title_context, TreeMap<String, Object> json_f, String uuidDevice){
        WebServices requestLeads = new WebServices(context, networkInterface, 0);
        // The device key, not an email address, is passed as the email argument.
        String email = MenuManager.user_info.getdeviceKey();
        requestLeads.getcreateLeads(String.valueOf(msgsta), email, title_context, json_f);
    }
}
