/*
 * Builds a guest signing screen around a PDF filled with guest and check-in data, then writes the
 * signed document to disk and uploads it off the UI thread. SignPDF fills a map of labels to
 * values and hands it, with an action button, to Library_Sign. On a "SEND_PDF" response it packs
 * the context, form, fields, path and bytes into a Class_Background_File_Process, shows a loading
 * dialog and starts CargandoInfoSegundoPlano. The task writes the file, records the index of the
 * first "action" field and saves the fields, then uploads the file and, on success, continues with
 * Function_Checkin.getJsonCall. The remaining static methods forward lifecycle events for a
 * classform to Library_Sign.
 */
package smart.resortuno.checkin.Function;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import smart.resortuno.checkin.Class.Class_Background_File_Process;
import smart.resortuno.checkin.Class.classFields;
import smart.resortuno.checkin.Class.classform;
import smart.resortuno.checkin.Interfaces.Listener_Sign_Library;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.functionLibraryExt.Library_Sign;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.loading.Loading;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.template.Function_View.FunctionTemplateView;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.Utils_componets_View;
import smart.resortuno.webservices.WebServices;

public class Function_checkin_Sign {

    /**
     * Builds the view holding the PDF to be signed by the guest; once signed,
     * the document is written to disk and uploaded in the background.
     */
    public static View SignPDF(final Context context, final classform classform_, final ArrayList<classFields> listclassFields, final NetworkInterface net_fragment)
    {
        // The same device width sizes both the placeholder and the PDF area, so the document fills
        // the screen horizontally.
        final int width_device=Utils.getWidthDevice(context);
        // The PDF area gets the fragment height minus the bottom button height, leaving room for
        // the action button, while the placeholder at the next step keeps the full fragment
        // height.
        int height_view= FunctionTemplateView.getSizeHeightViewFragmentApp(context)-FunctionTemplateView.getSizeHeightButtonBottom(context);

        // Each key is a label that Library_Sign places next to its value; "Guest Sign" carries
        // today's date in the short-month format rather than a signature.
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("Hotel Name", MenuManager.establishment.getname());
        data.put("ID Number", classform_.getClass_guestSignature().getDocumentNumber());
        data.put("Type of Document", classform_.getClass_guestSignature().getDocumentType());
        data.put("Surname", classform_.getClass_guestSignature().getLastName());
        data.put("Name", classform_.getClass_guestSignature().getName());
        data.put("Sex", classform_.getClass_guestSignature().getTreatment());
        data.put("Nation Country", classform_.getClass_guestSignature().getNationality());
        data.put("Birthday", classform_.getClass_guestSignature().getDateOfBirth());
        data.put("Check In Date", classform_.getClass_checkInData().getCheckIn());
        data.put("Guest Sign", UtilsDates.getDateActualFormatMonthshor());


        final LinearLayout place_holder = (LinearLayout) Utils_componets_View.getView( 0,
                context, width_device, FunctionTemplateView.getSizeHeightViewFragmentApp(context)  );


        // The generated id is kept in the background process object so that the upload callback
        // can find the same button with findViewById and relabel it for a retry.
        final int id_button_action=Utils.getNumberId();

        Library_Sign.loadPDFlibrary(context, width_device, height_view, place_holder,
                FunctionTemplateView.getButtonActionBottom(context,id_button_action, "CHECKIN_ACTION_BUTTON_BACKGROUND_IMAGE",
                "CHECKIN_ACTION_BUTTON_FONT",
                Funciones_Utilidades.Obtener_String_Key(context, "CHECKIN_ACTION_BUTTON_SIGN_TEXT")),  data, new Listener_Sign_Library() {
            @Override
            public void onResponseSign(String state, String path, int status, byte[] document) {
                // Only the "SEND_PDF" state starts the save and upload; any other state reported
                // by the library is ignored here.
                switch(state) {
                    case "SEND_PDF":
                        Class_Background_File_Process class_background_file_process=new Class_Background_File_Process( context,  classform_,  listclassFields,  net_fragment,  path,  document, false, 0, id_button_action);
                        // This dialog cannot be cancelled and is closed inside the upload
                        // response callback, or when no file could be written.
                        Loading.progressDialogShowNoCancel(context);
                        // AsyncTask runs doInBackground on a worker thread and then onPostExecute
                        // on the UI thread, so the toasts and button changes below happen on the
                        // UI thread.
                        new CargandoInfoSegundoPlano().execute(class_background_file_process); //inicia proceso
                        break;
                }
            }
        });


        return place_holder;
    }

    /**
     * These four methods only forward to Library_Sign and should be called with the same classform
     * that was used to build the signing view.
     */
    public static void PauseSign(classform classform_)
    {
        Library_Sign.PauseSign(classform_);
    }
    public static void ResumenSign(classform classform_)
    {
        Library_Sign.ResumenSign(classform_);
    }

    public static void onLowMemory(classform classform_)
    {
        Library_Sign.onLowMemory(classform_);
    }

    public static void DestroySign(classform classform_)
    {
        Library_Sign.DestroySign(classform_);
    }


    /////////////////////////////////////////////PROCESO DE ENVIO DE FIRMA
    static class CargandoInfoSegundoPlano extends AsyncTask<Class_Background_File_Process, Void, Class_Background_File_Process>
    {
        public CargandoInfoSegundoPlano() {}

        @Override
        protected void onPreExecute(){}

        /**
         * Returns the same process object it receives, after setting file_create and possibly
         * position_action on it, so onPostExecute works on that object.
         */
        @Override
        protected Class_Background_File_Process doInBackground(Class_Background_File_Process... data)
        {
            try { //en segundo plano
                boolean written = false;
                try {
                    // Opening the stream creates the file at the given path or truncates an
                    // existing one.
                    FileOutputStream output = new FileOutputStream(data[0].getPath_file());
                    try {
                        output.write(data[0].getDocument(), 0, data[0].getDocument().length);
                    } finally {
                        // Closing in finally releases the stream even when the write throws;
                        // written becomes true only after both the write and the close succeed.
                        output.close();
                    }
                    written = true;
                } catch (IOException e) {
                    Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "Error writing signed file to disk: "+e.getMessage(), "");

                }


                // file_create requires both a completed write and an existing file at the path.
                File file = new File(data[0].getPath_file());
                if (written && file.exists()) {
                    data[0].setFile_create(true);
                } else {
                    data[0].setFile_create(false);
                }

                //GUARDA LA POSICION
                for(int i =0 ; i<(data[0].getArrayListclassFields()).size(); i++) {
                    // The first field whose type is "action" wins, so with fields of types text,
                    // action, action the stored position is 1; if there is no such field, the
                    // position keeps whatever value the constructor set.
                    if(data[0].getArrayListclassFields().get(i).getType().equals("action")) {
                        data[0].setPosition_action(i);
                        break;
                    }
                }


                // The fields are saved even when the file could not be written, because this step
                // does not depend on file_create.
                Function_Checkin.setInfoParam(data[0].getContext(), data[0].getArrayListclassFields());////GUARDA TODA LA INFO DE LAS CLASES
            }catch (Exception e) {   }

            // Any exception in the steps above is swallowed, and the object is still returned, so
            // onPostExecute always runs with it.
            return data[0];
        }


        @Override
        protected void onPostExecute(Class_Background_File_Process data) {
            if(data.isFile_create() == true) {

                // The request is tied to the current establishment's id, read from MenuManager at
                // upload time.
                WebServices ws = new WebServices(data.getContext(), null, String.valueOf(MenuManager.establishment.getid_Establishment()), 0);
                ws.setUploadFile(data.getPath_file(), new NetworkInterface() {//SUBE LA FIRMA
                    @Override
                    public void onResponse(int id_request, String data_String, int status_code) {
                        // The no-cancel dialog shown before the task started is closed first on
                        // every response, whether or not the connection failed or the upload
                        // succeeded.
                        Loading.progressDialogClose();
                        // With no connection the user gets an alert, and the action button's text
                        // becomes the RETRY string; a failed lookup or cast of the button is
                        // ignored.
                        if (Funciones_aux.NoHayConexion(data.getContext()) == true) {
                            Utils.AlertaConnection();
                            try {

                                TextView btn_resend = (TextView) ((Activity) data.getContext()).findViewById(data.getId_button_action());
                                Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(data.getContext(), "RETRY"), data.getContext(), "CHECKIN_ACTION_BUTTON_FONT", btn_resend, 4, 17, 0, 0, 0, 0);
                            } catch (Exception e) {   }
                        }else {
                            boolean status = false;
                            try {

                                // A response that cannot be parsed throws to the outer catch,
                                // which shows the generic send error toast.
                                status = UtilsLoginAndUpdate.getSuccess(data_String);
                                if (status == true) {
                                    Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "**********listo para enviar...", "");
                                    // The stored action position and classform let
                                    // Function_Checkin send the check-in data now that the
                                    // signature file has been uploaded.
                                    Function_Checkin.getJsonCall(data.getContext(), data.getNet_fragment(), data.getArrayListclassFields(), data.getPosition_action(), false, data.getClassform_());
                                } else {
                                    try {
                                        String error = UtilsLoginAndUpdate.getError(data_String);

                                        // A non-empty error from the server is used as a key into
                                        // the app's strings; an empty error falls back to the
                                        // generic send error message.
                                        if (Utils.checkStr(error)) {
                                            Toast.makeText(data.getContext(), Funciones_Utilidades.Obtener_String_Key(data.getContext(), error), Toast.LENGTH_LONG).show();
                                        } else {
                                            Toast.makeText((Activity) data.getContext(), Funciones_Utilidades.Obtener_String_Key(data.getContext(), "CHECKIN_SIGN_PDF_ERROR_SEND_PDF_TEXT"), Toast.LENGTH_LONG).show();
                                        }
                                    } catch (Exception e) {
                                        Toast.makeText((Activity) data.getContext(), Funciones_Utilidades.Obtener_String_Key(data.getContext(), "CHECKIN_SIGN_PDF_ERROR_SEND_PDF_TEXT"), Toast.LENGTH_LONG).show();
                                    }
                                }
                            } catch (Exception e) { Toast.makeText((Activity)data.getContext(), Funciones_Utilidades.Obtener_String_Key(data.getContext(), "CHECKIN_SIGN_PDF_ERROR_SEND_PDF_TEXT"), Toast.LENGTH_LONG).show(); }
                        }
                    }

                });
            }else{
                // This runs when the write failed or no file exists at the path, so nothing is uploaded.
                Loading.progressDialogClose();
                Toast.makeText((Activity)data.getContext(), Funciones_Utilidades.Obtener_String_Key(data.getContext(), "CHECKIN_SIGN_PDF_ERROR_CREATE_PDF_TEXT"), Toast.LENGTH_LONG).show();
            }
        }
    }
}
