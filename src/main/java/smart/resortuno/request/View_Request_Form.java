/*
 * Builds the request form screen: a title at the top, a comment field in the middle and a bottom
 * bar holding an optional photo row and a send button. Heights come from the screen size and are
 * kept in static fields. A layout listener changes these heights when the comment field shrinks or
 * grows, hiding the photo row while the field is shorter than its first measured height. The send
 * button reads the comment and shows a no-connection alert when offline. Otherwise it passes
 * id_request and the text to Fragment_Request_Form.LlamadaReserva and shows a loading indicator
 * unless the booking stepper flag is set.
 */
package smart.resortuno.request;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.dialogs.AlertDialogPhotoPickUtils;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Utils;
import smart.resortuno.loading.Loading;
import smart.resortuno.modulos.Campos_Leads_Reservas;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.Utils_componets_View;

public class View_Request_Form {
    /**
     * Target of the photo picker; it is replaced on every LoadFormRequest call, so it points at
     * the image view of the most recently built form.
     */
    public static CacheImageView view_photo;
    /**
     * Shared across calls: LoadFormRequest resets tamanio_editext to 0 and recomputes the heights
     * each time, and the layout listener later rewrites height_button_view.
     */
    static int tamanio_editext,height_button_action,height_camera_field,height_button_view;
    public static  View LoadFormRequest(Context actividad, int width, int height, ArrayList<Campos_Leads_Reservas> items,String id_request,boolean has_photo) {
        RelativeLayout View_Fament = null;
        EditText EditText_text_comment;
        int Width_Padre= Utils.getWidthDevice(actividad) ;
        height_button_action=(int) ((Utils.getHeightDevice(actividad)*0.1));
        int Width_boton= Utils.getWidthDevice(actividad);
        height_camera_field=0;
        // Without a photo the camera row height stays 0, so the icon and preview squares computed
        // from it are 0 as well and the bar is only as tall as the button.
        if (has_photo) {
            height_camera_field = (int) ((Utils.getHeightDevice(actividad) * 0.1));
        }
            int Width_linear = Utils.getWidthDevice(actividad);
            // Example with a 2000-pixel-tall screen and has_photo true: height_button_action =
            // 200, height_camera_field = 200, lado_image = 140, height_button_view = 400, and the
            // preview's left margin set below is 20.
            int lado_image=(int) (height_camera_field*0.7) ;
            int margen_simbolo_camera=(int) (Utils.getWidthDevice(actividad)*0.05);
            int Id_title = Utils.getNumberId();
            int Id_button = Utils.getNumberId();
            tamanio_editext=0;
        height_button_view=height_button_action+height_camera_field;
            int Width_tv_photo=Utils.getWidthDevice(actividad);

        int altu=Utils.getWidthDevice(actividad);


        View_Fament = (RelativeLayout) Utils_componets_View.getView_Margen(1, actividad, width, height, 0, 0, 0, 0);

        TextView View_Text_View = (TextView) Utils_componets_View.getView_Key_Margen_Font(9, actividad, Funciones_Utilidades.Obtener_String_Key(actividad, "PETITIONS_REQUEST_TITLE_PHOTO_TEXT"), Width_Padre, -2, null, -1, 5, 2, 5, 2, 10, "PETITIONS_REQUEST_TITLE_FONT", 49);

        View_Fament.addView(View_Text_View);
        // Both the title and the bottom bar get ids so the comment field can be placed below the
        // title and above the bar by RelativeLayout rules.
        View_Text_View.setId(Id_title);


        EditText_text_comment = (EditText) Utils_componets_View.getView_Key_Margen_Font(10, actividad, "", altu, -1, null, 5, 0, 0, 0, 0, 19, "PETITIONS_REQUEST_COMMENTS_FONT", 51);
        // Inner padding is 3% of the screen width on each side, e.g. (int)32.4 = 32 on a
        // 1080-pixel-wide screen.
        EditText_text_comment.setPadding((int) (Utils.getWidthDevice(actividad) * 0.03), (int) (Utils.getWidthDevice(actividad) * 0.03), (int) (Utils.getWidthDevice(actividad) * 0.03), (int) (Utils.getWidthDevice(actividad) * 0.03));

        View_Fament.addView(EditText_text_comment);
        EditText_text_comment.setHint(Funciones_Utilidades.Obtener_String_Key(actividad, "PETITIONS_REQUEST_COMMENTS_PLACEHOLDER"));
        EditText_text_comment.setBackgroundColor(Color.TRANSPARENT);

        LinearLayout View_Fament_Bottom = (LinearLayout) Utils_componets_View.getView_MargenAlign(11, actividad, Width_tv_photo, height_button_view, 0, 0, 0, 0, 12);
        View_Fament_Bottom.setId(Id_button);
        // The rules are added only after both ids are set; with them the comment field takes the
        // space left between the title and the bar, so its height follows that space.
        RelativeLayout.LayoutParams linearLayoutParamsComment = (RelativeLayout.LayoutParams) EditText_text_comment.getLayoutParams();
        linearLayoutParamsComment.addRule(RelativeLayout.BELOW, View_Text_View.getId());
        linearLayoutParamsComment.addRule(RelativeLayout.ABOVE, View_Fament_Bottom.getId());
        EditText_text_comment.setLayoutParams(linearLayoutParamsComment);

        View_Fament.addView(View_Fament_Bottom);

        // The photo row is added to the bar before the button, and its height is 0 when has_photo
        // is false.
        final LinearLayout View_Fament_Bootom_Aux_Photo = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, actividad, Width_linear, height_camera_field, 0, 0, 0, 0, 19);
        View_Fament_Bottom.addView(View_Fament_Bootom_Aux_Photo);


        String id_photo=String.valueOf(Funciones_Utilidades.GetIDForKey("PETITIONS_REQUEST_CAMERA_ICON_IMAGE"));
        CacheImageView view_iconos_photo= (CacheImageView)Utils_componets_View.getView_Key_MargenFull(4,MenuManager.getMe(),lado_image,lado_image,id_photo, 31, margen_simbolo_camera,0,0,0, Gravity.LEFT|Gravity.CENTER);
        View_Fament_Bootom_Aux_Photo.addView(view_iconos_photo);

        view_photo= new CacheImageView(actividad);
        LinearLayout.LayoutParams linearLayoutParamsPhoto = new LinearLayout.LayoutParams(lado_image, lado_image);
        linearLayoutParamsPhoto.setMargins((int)(height_camera_field*0.1), 0, 0, 0);
        view_photo.setLayoutParams(linearLayoutParamsPhoto);
        View_Fament_Bootom_Aux_Photo.addView(view_photo);

        // Tapping anywhere in the photo row opens the photo picker, which is given the static
        // view_photo as the image to fill.
        View_Fament_Bootom_Aux_Photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialogPhotoPickUtils.AlertDialogPhoto(view, MenuManager.getMe(), view_photo, MenuManager.getMe());

            }
        });


        // Hides the photo row when the comment field shrinks (keyboard shown) and restores it when it grows back
        EditText_text_comment.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        RelativeLayout.LayoutParams linearrLayoutParamitem = (RelativeLayout.LayoutParams)
                        View_Fament_Bottom.getLayoutParams();
                        LinearLayout.LayoutParams linearLayoutParamsPhotmitem = (LinearLayout.LayoutParams)
                                View_Fament_Bootom_Aux_Photo.getLayoutParams();
                        // The first layout pass only records the comment field's height as the
                        // reference; later passes compare against that value without updating it.
                        if (tamanio_editext==0){
                            tamanio_editext=EditText_text_comment.getHeight();
                        }else if(tamanio_editext>EditText_text_comment.getHeight()){
                            // When the field is shorter than the reference, the bar shrinks to the
                            // button alone and the photo row collapses to 0, e.g. from 400 to 200
                            // in the example above.
                            height_button_view=height_button_action;
                            linearrLayoutParamitem.height =height_button_view ;
                            linearLayoutParamsPhotmitem.height=0;
                            View_Fament_Bottom.setLayoutParams(linearrLayoutParamitem);
                            View_Fament_Bootom_Aux_Photo.setLayoutParams(linearLayoutParamsPhotmitem);
                        }else {
                            // When the field is taller than the reference, both heights are
                            // restored; an equal height changes nothing.
                            if (tamanio_editext < EditText_text_comment.getHeight()) {
                                height_button_view=height_button_action+height_camera_field;
                                linearrLayoutParamitem.height = height_button_view;
                                linearLayoutParamsPhotmitem.height=height_camera_field;
                                View_Fament_Bottom.setLayoutParams(linearrLayoutParamitem);
                                View_Fament_Bootom_Aux_Photo.setLayoutParams(linearLayoutParamsPhotmitem);
                            }
                        }
                    }
                });



        // The button uses the full screen width and height_button_action, so it keeps its size
        // when the photo row collapses.
        TextView View_Text_View_button = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, actividad,Funciones_Utilidades.Obtener_String_Key(actividad, "PETITIONS_REQUEST_ACTION_BUTTON_TEXT"), Width_boton, height_button_action, "PETITIONS_REQUEST_ACTION_BUTTON_IMAGE", 3, 10, 0, 10, 0, Gravity.CENTER, "PETITIONS_REQUEST_ACTION_BUTTON_FONT", Gravity.CENTER);

        View_Fament_Bottom.addView(View_Text_View_button);
        View_Text_View_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty comment is sent as a single space, so LlamadaReserva always receives a
                // non-empty string.
                String text = "";
                if(EditText_text_comment.getText().toString()!=null && EditText_text_comment.getText().length()>0) {
                    text = EditText_text_comment.getText().toString();
                }
                else
                {

                    text=" ";
                }
                // When offline, only an OK alert is shown and nothing is sent; any exception while
                // building or showing the alert is ignored.
                if (Funciones_aux.NoHayConexion(actividad)){
                    try {
                        AlertSR1 alert = new AlertSR1();
                        TreeMap<String, String> arasTablaHash = new TreeMap<String, String>();
                        arasTablaHash.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
                        String Mensaje_No_Conexion = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION");
                        alert.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), Mensaje_No_Conexion, 0, 0, arasTablaHash);
                        alert.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                    } catch (Exception e) {

                    }
                }else {
                    // The request is started before the loading indicator is shown; when
                    // Clase_Configuracion.new_booking_stepper is true, no indicator is shown here.
                    Fragment_Request_Form.LlamadaReserva(id_request, text);
                    try {
                        if(!Clase_Configuracion.new_booking_stepper) {
                            Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(actividad, "LOADING"));
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });



        // The listeners capture the views created in this call, so each returned form keeps its
        // own field and bar while sharing the static heights and view_photo.
        return View_Fament;
    }

}
