/*
 * Builds and shows the status summary for a booking, order, request or external booking.
 * Gestion_Status first calls getClass_Gestion_Info_Booking, which parses the response text
 * info_call into a Class_Gestion_Info_Booking holding texts, a status code, an action button,
 * comments, an order summary and a proposal. It then maps that status, per detail type, onto a
 * Class_Header_Animation: three status images, which dot animations are visible or started, and a
 * title and subtitle. Finally, on the UI thread, it updates or inserts the header and, unless the
 * status is -1, adds the button, detail, summary, proposal, comment or login views to the
 * container. The passed Context is always cast to Activity, so callers must pass one.
 */
package smart.resortuno.bookings;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.lib.FuncionesShedule;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.ExternalBooking;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.moduloUserSync.Funciones_Booking;
import smart.resortuno.moduloUserSync.RequestLead;
import smart.resortuno.modulos.Datos_Pedido;
import smart.resortuno.modulos.Datos_Reserva;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Products_Item;
import smart.resortuno.modulos.Products_Item_Type;
import smart.resortuno.modulos.User_Info;

/**
 * Holds only static members and keeps no state between calls. Each call rebuilds its data from the
 * response text and the views found by the ids it is given.
 */
public class Gestion_Status_Booking {

    /**
     * These call-state codes (10 to 14) are compared against the status_call argument, not against
     * booking statuses. STATUS_NO_CALL (12) is the exception: getClass_Gestion_Info_Booking can
     * also write it into the booking status, and the header switch then matches it as its own
     * case.
     */
    public final static int STATUS_POST_CALL =11 ;
    public final static int STATUS_NO_CALL =12 ;
    public final static int STATUS_CANCEL =13 ;
    /**
     * When status_call equals this code, getClass_Gestion_Info_Booking forces the final status to
     * 99. That routes the header into its error case, whatever status the parsed response carried.
     */
    public final static int STATUS_ERROR_CALL =14 ;
    public final static int STATUS_PRE_CALL =10 ;

    /**
     * Renders the summary screen for one response. status_call is passed on as the call state and
     * to UpdateHeaderAnimation. tipo_booking and tipo_detalle choose the header layout. The id_*
     * arguments locate existing views in the Activity. this_response is handed only to the
     * proposal view. A non-null class_Login_Booking replaces the detail views with a login
     * component. allowstatusChange is forwarded so that status 9 can be remapped.
     */
    public static void Gestion_Status(final Context context, int status_call, final int tipo_booking, final int id_total_content, int id_header_animation, int id_basic_info, int id_secondary_view, final String info_call, final int id_text_action_button, int tipo_detalle,
                                              Response_Alert this_response, Class_Login_Booking class_Login_Booking, final boolean allowstatusChange) {

        // Starts from a header showing the first image on, the PROCESSING_BOOKING title and the
        // WE_WILL_CONFIRM_SOON subtitle. The switches below overwrite these fields for known
        // statuses. A status with no matching case keeps these defaults: 7, 8, 9 or 12 in the
        // request branch, and any value outside -1 to 9, 12 and 99 in the other branch.
        final Class_Header_Animation class_Header_Animation = new Class_Header_Animation( "BOOKING_STATUS_RECEIVED_ON_IMAGE", null, "BOOKING_STATUS_CONFIRMED_OFF_IMAGE", Funciones_Utilidades.Obtener_String_Key(context, "PROCESSING_BOOKING"),  Funciones_Utilidades.Obtener_String_Key(context, "WE_WILL_CONFIRM_SOON"), false, false, true, false, true, false, false, false, id_header_animation);
        // The info is built before any header field is chosen, because both switches read its
        // status, its title texts and, for some statuses, its action button.
        final Class_Gestion_Info_Booking class_Gestion_Info_Booking = getClass_Gestion_Info_Booking(context, info_call, tipo_detalle, status_call, tipo_booking,  allowstatusChange);


        class_Header_Animation.setID_HEADER_ANIMATION(id_header_animation);

        Logger.debugSR1_Full("NEW_LOGIN", " class_Gestion_Info_Booking.getStatus :" + class_Gestion_Info_Booking.getStatus(), "");

        Logger.debugSR1_Full("NEW_LOGIN", "status param " + status_call);
        Logger.debugSR1_Full("NEW_LOGIN", "bookingSystem " + tipo_booking);
        Logger.debugSR1_Full("NEW_LOGIN", "tipo_detalle " + tipo_detalle);




        // 5: request
        if (tipo_detalle == 5) {


            // Header mapping for requests (tipo_detalle 5). The status here comes from the request
            // lead, or is 99 after a failed call, so the same numbers carry different image
            // choices than in the booking branch below.
            switch (class_Gestion_Info_Booking.getStatus()) {
                // Status -1 means no response data was parsed. The title is the fixed
                // PROCESSING_ORDER string rather than the info's status text.
                // START_ANIMATIONDOTS_1 is first cleared and then set true further down, so the
                // later value wins and dots 1 end up animating.
                case -1:

                    class_Header_Animation.setBOOKING_IMAGE_STATUS_1("BOOKING_STATUS_RECEIVED_OFF_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_2("BOOKING_STATUS_PENDING_CONFIRMATION_ON_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_3("BOOKING_STATUS_CONFIRMED_OFF_IMAGE");

                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_1(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_2(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_CENTER(false);

                    class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_2_IMAGEN(false);
                    class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_3_IMAGEN(true);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_1(true);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_2(true);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_CENTER(false);

                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_1(true);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_2(false);

                    class_Header_Animation.setBOOKING_TEXT_STATUS_TITLE( Funciones_Utilidades.Obtener_String_Key(context, "PROCESSING_ORDER"));
                    class_Header_Animation.setBOOKING_TEXT_STATUS_SUBTITLE( Funciones_Utilidades.Obtener_String_Key(context, "WE_WILL_CONFIRM_SOON"));

                    break;

                // Statuses 0, 1, 2 and 5 share one layout: the middle image on, the first and
                // third images off, both side dot rows visible but not started, and the texts
                // taken from the parsed request.
                case 0:
                case 1:
                case 2:
                case 5:
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_1("BOOKING_STATUS_RECEIVED_OFF_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_2("BOOKING_STATUS_PENDING_CONFIRMATION_ON_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_3("BOOKING_STATUS_CONFIRMED_OFF_IMAGE");

                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_1(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_2(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_CENTER(false);

                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_1(true);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_2(true);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_CENTER(false);

                    class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_2_IMAGEN(false);
                    class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_3_IMAGEN(true);


                    class_Header_Animation.setBOOKING_TEXT_STATUS_TITLE(class_Gestion_Info_Booking.getText_Status());
                    class_Header_Animation.setBOOKING_TEXT_STATUS_SUBTITLE(class_Gestion_Info_Booking.getText_SubTitle());




                    break;
                // Statuses 3 and 6 show the confirmed image in the third slot. How the slots are
                // arranged depends on tipo_booking, as in the check below.
                case 3:
                case 6:
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_1("BOOKING_STATUS_RECEIVED_OFF_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_2("BOOKING_STATUS_PENDING_CONFIRMATION_OFF_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_3("BOOKING_STATUS_CONFIRMED_IMAGE");
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_1(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_2(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_CENTER(false);

                    // tipo_booking 1 or 7 keeps the three-image layout with all dot rows visible.
                    // Any other value, for example 2, switches to the two-image layout with only
                    // the center dots shown.
                    if (tipo_booking == 1 || tipo_booking == 7) {
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_1(true);
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_2(true);
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_CENTER(true);
                        class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_2_IMAGEN(false);
                        class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_3_IMAGEN(true);
                    } else {
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_1(false);
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_2(false);
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_CENTER(true);
                        class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_2_IMAGEN(true);
                        class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_3_IMAGEN(false);
                    }

                    class_Header_Animation.setBOOKING_TEXT_STATUS_TITLE(class_Gestion_Info_Booking.getText_Status());
                    class_Header_Animation.setBOOKING_TEXT_STATUS_SUBTITLE(class_Gestion_Info_Booking.getText_SubTitle());




                    break;
                // Status 4 mirrors the confirmed layout of 3 and 6, except that the third slot
                // shows the canceled image.
                case 4:
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_1("BOOKING_STATUS_RECEIVED_OFF_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_2("BOOKING_STATUS_PENDING_CONFIRMATION_OFF_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_3("BOOKING_STATUS_CANCELED_IMAGE");
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_1(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_2(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_CENTER(false);

                    if (tipo_booking == 1 || tipo_booking == 7) {
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_1(true);
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_2(true);
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_CENTER(true);
                        class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_2_IMAGEN(false);
                        class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_3_IMAGEN(true);
                    } else {
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_1(false);
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_2(false);
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_CENTER(true);
                        class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_2_IMAGEN(true);
                        class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_3_IMAGEN(false);
                    }

                    class_Header_Animation.setBOOKING_TEXT_STATUS_TITLE(class_Gestion_Info_Booking.getText_Status());
                    class_Header_Animation.setBOOKING_TEXT_STATUS_SUBTITLE(class_Gestion_Info_Booking.getText_SubTitle());

                    break;

                // Status 99 is set only by getClass_Gestion_Info_Booking after a failed call. The
                // setters run inside a try, so a failure in the header object is logged and the
                // error texts below are still applied.
                case 99:
                    Logger.debugSR1_Full("BOOKING_SUMARY", " ******TIPO_BOOKINGS_ERROR:", "");
                    try {
                        class_Header_Animation.setBOOKING_IMAGE_STATUS_1("BOOKING_STATUS_RECEIVED_OFF_IMAGE");
                        class_Header_Animation.setBOOKING_IMAGE_STATUS_2("BOOKING_STATUS_PENDING_CONFIRMATION_OFF_IMAGE");
                        class_Header_Animation.setBOOKING_IMAGE_STATUS_3("BOOKING_STATUS_CONFIRMED_OFF_IMAGE");
                        class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_1(false);
                        class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_2(false);
                        class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_CENTER(false);

                        class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_2_IMAGEN(false);
                        class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_3_IMAGEN(true);
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_1(true);
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_2(true);
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_CENTER(false);
                        class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_1(false);

                        class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_2(false);

                    } catch (Exception e) {
                        Logger.debugSR1_Full("BOOKING_SUMARY", " +++++++TIPO_BOOKINGS_ERROR: " + e.toString(), "");
                    }


                    // The info's own status text is overwritten with the error message, and its
                    // extra info is cleared, so the detail views built later show the error and
                    // not stale request data. The title becomes the fixed REQUEST_FAILED string,
                    // and the subtitle the message decoded from info_call.
                    class_Gestion_Info_Booking.setText_Status(FunctionSumaryBooking.GetTextFromError(context, info_call));
                    class_Gestion_Info_Booking.setText_Extra_Info("");
                    class_Header_Animation.setBOOKING_TEXT_STATUS_TITLE(Funciones_Utilidades.Obtener_String_Key(context, "REQUEST_FAILED"));
                    class_Header_Animation.setBOOKING_TEXT_STATUS_SUBTITLE(FunctionSumaryBooking.GetTextFromError(context, info_call));
                    Logger.debugSR1_Full("BOOKING_SUMARY", " +++++++despues de todo: ", "");
                    Logger.debugSR1_Full("BOOKING_SUMARY", " +++++++FunctionSumaryBooking.GetTextFromError( context, content): " + FunctionSumaryBooking.GetTextFromError(context, info_call), "");


                    break;


            }

        } else {

            // Header mapping for every other detail type: orders (3), external bookings (6), types
            // 2 and 4, and plain bookings. Here tipo_detalle 3 joins tipo_booking 1 and 7 in
            // choosing the three-image layout.
            switch (class_Gestion_Info_Booking.getStatus()) {

                case -1:

                    class_Header_Animation.setBOOKING_IMAGE_STATUS_1("BOOKING_STATUS_RECEIVED_ON_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_2("BOOKING_STATUS_PENDING_CONFIRMATION_OFF_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_3("BOOKING_STATUS_CONFIRMED_OFF_IMAGE");
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_1(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_2(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_CENTER(false);


                    // With no parsed data, orders and tipo_booking 1 or 7 show the three-image
                    // layout with dots 1 animating. All other types use the two-image layout with
                    // the center dots animating.
                    if (tipo_booking == 1 || tipo_booking == 7 || tipo_detalle == 3) {
                        class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_2_IMAGEN(false);
                        class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_3_IMAGEN(true);
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_1(true);
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_2(true);
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_CENTER(false);
                        class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_1(true);
                        class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_2(false);
                    } else {
                        class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_2_IMAGEN(true);
                        class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_3_IMAGEN(false);
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_1(false);
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_2(false);
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_CENTER(true);
                        class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_CENTER(true);
                    }
                    class_Header_Animation.setBOOKING_TEXT_STATUS_TITLE( Funciones_Utilidades.Obtener_String_Key(context, "PROCESSING_BOOKING"));
                    class_Header_Animation.setBOOKING_TEXT_STATUS_SUBTITLE( Funciones_Utilidades.Obtener_String_Key(context, "WE_WILL_CONFIRM_SOON"));

                    break;

                // Status 0 lights the middle image and shows both side dot rows, without
                // animation.
                case 0:
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_1("BOOKING_STATUS_RECEIVED_OFF_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_2("BOOKING_STATUS_PENDING_CONFIRMATION_ON_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_3("BOOKING_STATUS_CONFIRMED_OFF_IMAGE");
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_1(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_2(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_CENTER(false);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_1(true);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_2(true);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_CENTER(false);
                    class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_2_IMAGEN(false);


                    class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_3_IMAGEN(true);
                    class_Header_Animation.setBOOKING_TEXT_STATUS_TITLE(class_Gestion_Info_Booking.getText_Status());
                    class_Header_Animation.setBOOKING_TEXT_STATUS_SUBTITLE(class_Gestion_Info_Booking.getText_SubTitle());


                    break;

                // Status 1 shows the confirmed image in the third slot. The three-image or
                // two-image layout is chosen by the same tipo_booking or order test as for -1.
                case 1:
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_1("BOOKING_STATUS_RECEIVED_OFF_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_2("BOOKING_STATUS_PENDING_CONFIRMATION_OFF_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_3("BOOKING_STATUS_CONFIRMED_IMAGE");
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_1(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_2(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_CENTER(false);

                    if (tipo_booking == 1 || tipo_booking == 7 || tipo_detalle == 3) {
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_1(true);
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_2(true);
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_CENTER(true);
                        class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_2_IMAGEN(false);
                        class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_3_IMAGEN(true);
                    } else {
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_1(false);
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_2(false);
                        class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_CENTER(true);
                        class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_2_IMAGEN(true);
                        class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_3_IMAGEN(false);
                    }

                    class_Header_Animation.setBOOKING_TEXT_STATUS_TITLE(class_Gestion_Info_Booking.getText_Status());
                    class_Header_Animation.setBOOKING_TEXT_STATUS_SUBTITLE(class_Gestion_Info_Booking.getText_SubTitle());


                    break;

                // Statuses 2 and 3 show only the canceled image in the middle slot; the outer
                // slots get null and no dots are visible. The action button is hidden here, before
                // the UI block reads isVisible_Button, so the button row is collapsed to zero
                // height.
                case 2:
                case 3:
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_1(null);
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_2("BOOKING_STATUS_CANCELED_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_3(null);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_1(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_2(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_CENTER(false);


                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_1(false);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_2(false);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_CENTER(false);
                    class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_2_IMAGEN(false);
                    class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_3_IMAGEN(true);
                    class_Header_Animation.setBOOKING_TEXT_STATUS_TITLE(class_Gestion_Info_Booking.getText_Status());
                    class_Header_Animation.setBOOKING_TEXT_STATUS_SUBTITLE(class_Gestion_Info_Booking.getText_SubTitle());


                    class_Gestion_Info_Booking.getClass_Gestion_Action_Button().setVisible_Button(false);

                    break;
                // Statuses 4, 5, 6 and 8 share one configuration: the middle image on, side dots
                // visible and still, and the texts from the parsed info.
                case 4:
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_1("BOOKING_STATUS_RECEIVED_OFF_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_2("BOOKING_STATUS_PENDING_CONFIRMATION_ON_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_3("BOOKING_STATUS_RECEIVED_OFF_IMAGE");


                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_1(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_2(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_CENTER(false);


                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_1(true);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_2(true);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_CENTER(false);

                    class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_2_IMAGEN(false);
                    class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_3_IMAGEN(true);


                    class_Header_Animation.setBOOKING_TEXT_STATUS_TITLE(class_Gestion_Info_Booking.getText_Status());
                    class_Header_Animation.setBOOKING_TEXT_STATUS_SUBTITLE(class_Gestion_Info_Booking.getText_SubTitle());
                    break;

                case 5:
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_1("BOOKING_STATUS_RECEIVED_OFF_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_2("BOOKING_STATUS_PENDING_CONFIRMATION_ON_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_3("BOOKING_STATUS_RECEIVED_OFF_IMAGE");


                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_1(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_2(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_CENTER(false);


                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_1(true);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_2(true);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_CENTER(false);

                    class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_2_IMAGEN(false);
                    class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_3_IMAGEN(true);


                    class_Header_Animation.setBOOKING_TEXT_STATUS_TITLE(class_Gestion_Info_Booking.getText_Status());
                    class_Header_Animation.setBOOKING_TEXT_STATUS_SUBTITLE(class_Gestion_Info_Booking.getText_SubTitle());
                    break;
                case 6:
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_1("BOOKING_STATUS_RECEIVED_OFF_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_2("BOOKING_STATUS_PENDING_CONFIRMATION_ON_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_3("BOOKING_STATUS_RECEIVED_OFF_IMAGE");


                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_1(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_2(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_CENTER(false);


                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_1(true);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_2(true);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_CENTER(false);

                    class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_2_IMAGEN(false);
                    class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_3_IMAGEN(true);


                    class_Header_Animation.setBOOKING_TEXT_STATUS_TITLE(class_Gestion_Info_Booking.getText_Status());
                    class_Header_Animation.setBOOKING_TEXT_STATUS_SUBTITLE(class_Gestion_Info_Booking.getText_SubTitle());
                    break;
                // Status 7 repeats the canceled layout of 2 and 3, including hiding the action
                // button.
                case 7:
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_1(null);
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_2("BOOKING_STATUS_CANCELED_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_3(null);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_1(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_2(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_CENTER(false);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_1(false);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_2(false);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_CENTER(false);
                    class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_2_IMAGEN(false);
                    class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_3_IMAGEN(true);
                    class_Header_Animation.setBOOKING_TEXT_STATUS_TITLE(class_Gestion_Info_Booking.getText_Status());
                    class_Header_Animation.setBOOKING_TEXT_STATUS_SUBTITLE(class_Gestion_Info_Booking.getText_SubTitle());

                    class_Gestion_Info_Booking.getClass_Gestion_Action_Button().setVisible_Button(false);

                    break;
                case 8:
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_1("BOOKING_STATUS_RECEIVED_OFF_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_2("BOOKING_STATUS_PENDING_CONFIRMATION_ON_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_3("BOOKING_STATUS_RECEIVED_OFF_IMAGE");

                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_1(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_2(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_CENTER(false);

                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_1(true);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_2(true);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_CENTER(false);

                    class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_2_IMAGEN(false);
                    class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_3_IMAGEN(true);

                    class_Header_Animation.setBOOKING_TEXT_STATUS_TITLE(class_Gestion_Info_Booking.getText_Status());
                    class_Header_Animation.setBOOKING_TEXT_STATUS_SUBTITLE(class_Gestion_Info_Booking.getText_SubTitle());
                    break;
                // Status 9 differs from 4, 5, 6 and 8 only in using the confirmed-off image for
                // the third slot.
                case 9:
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_1("BOOKING_STATUS_RECEIVED_OFF_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_2("BOOKING_STATUS_PENDING_CONFIRMATION_ON_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_3("BOOKING_STATUS_CONFIRMED_OFF_IMAGE");

                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_1(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_2(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_CENTER(false);

                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_1(true);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_2(true);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_CENTER(false);

                    class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_2_IMAGEN(false);
                    class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_3_IMAGEN(true);

                    class_Header_Animation.setBOOKING_TEXT_STATUS_TITLE(class_Gestion_Info_Booking.getText_Status());
                    class_Header_Animation.setBOOKING_TEXT_STATUS_SUBTITLE(class_Gestion_Info_Booking.getText_SubTitle());
                    break;
                // Reached when getClass_Gestion_Info_Booking remapped status 9 to STATUS_NO_CALL,
                // because allowstatusChange was true. It shows the confirmed image in the
                // two-image layout with the center dots visible.
                case STATUS_NO_CALL:
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_1("BOOKING_STATUS_RECEIVED_OFF_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_2("BOOKING_STATUS_PENDING_CONFIRMATION_OFF_IMAGE");
                    class_Header_Animation.setBOOKING_IMAGE_STATUS_3("BOOKING_STATUS_CONFIRMED_IMAGE");

                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_1(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_2(false);
                    class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_CENTER(false);

                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_1(false);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_2(false);
                    class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_CENTER(true);

                    class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_2_IMAGEN(true);
                    class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_3_IMAGEN(false);

                    class_Header_Animation.setBOOKING_TEXT_STATUS_TITLE(class_Gestion_Info_Booking.getText_Status());
                    class_Header_Animation.setBOOKING_TEXT_STATUS_SUBTITLE(class_Gestion_Info_Booking.getText_SubTitle());
                    break;
                // Error case for non-request types. Unlike the request branch, the decoded error
                // message becomes the title and the subtitle is left empty. The layout still
                // follows tipo_booking 1 or 7.
                case 99:
                    Logger.debugSR1_Full("BOOKING_SUMARY", " ******TIPO_BOOKINGS_ERROR:", "");
                    try {
                        class_Header_Animation.setBOOKING_IMAGE_STATUS_1("BOOKING_STATUS_RECEIVED_ON_IMAGE");
                        class_Header_Animation.setBOOKING_IMAGE_STATUS_2("BOOKING_STATUS_PENDING_CONFIRMATION_OFF_IMAGE");
                        class_Header_Animation.setBOOKING_IMAGE_STATUS_3("BOOKING_STATUS_CONFIRMED_OFF_IMAGE");
                        class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_1(false);
                        class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_2(false);
                        class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_CENTER(false);

                        if (tipo_booking == 1 || tipo_booking == 7) {
                            class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_2_IMAGEN(false);
                            class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_3_IMAGEN(true);
                            class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_1(true);
                            class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_2(true);
                            class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_CENTER(false);
                            class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_1(false);

                            class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_2(false);
                        } else {
                            class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_2_IMAGEN(true);
                            class_Header_Animation.setBOOKING_VISIBLE_LAYOUT_3_IMAGEN(false);
                            class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_1(false);
                            class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_2(false);
                            class_Header_Animation.setBOOKING_VISIBLE_ANIMATIONDOTS_CENTER(true);
                            class_Header_Animation.setBOOKING_START_ANIMATIONDOTS_CENTER(false);
                        }


                    } catch (Exception e) {
                        Logger.debugSR1_Full("BOOKING_SUMARY", " +++++++TIPO_BOOKINGS_ERROR: " + e.toString(), "");
                    }


                    // As in the request branch, the info's status text and extra info are
                    // replaced, so the detail view built later matches the error header.
                    class_Gestion_Info_Booking.setText_Status(FunctionSumaryBooking.GetTextFromError(context, info_call));
                    class_Gestion_Info_Booking.setText_Extra_Info("");
                    class_Header_Animation.setBOOKING_TEXT_STATUS_TITLE(FunctionSumaryBooking.GetTextFromError(context, info_call));
                    class_Header_Animation.setBOOKING_TEXT_STATUS_SUBTITLE("");
                    Logger.debugSR1_Full("BOOKING_SUMARY", " +++++++despues de todo: ", "");
                    Logger.debugSR1_Full("BOOKING_SUMARY", " +++++++FunctionSumaryBooking.GetTextFromError( context, content): " + FunctionSumaryBooking.GetTextFromError(context, info_call), "");

                    break;
            }
        }
        Logger.debugSR1_Full("BOOKING_SUMARY", " qqqqq******Funciones_Booking.GetStringForStatus(context, status)+++: " + class_Header_Animation.getBOOKING_TEXT_STATUS_TITLE(), "");
        ((Activity) context).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // All view work runs in this Runnable on the UI thread. Any exception is logged
                // and printed, and the rest of the screen is left as built so far.
                try {

                    // The container must exist and be a LinearLayout. Every view added below is
                    // appended to it in order: header, proposal, background, then login or detail
                    // views.
                    final LinearLayout viewLayoutTotalContent = (LinearLayout) ((Activity) context).findViewById(id_total_content);


                    try {
                        boolean existe = false;

                        LinearLayout viewLayoutHeaderAnimation = (LinearLayout) ((Activity) context).findViewById(id_header_animation);



                        // If a header with id_header_animation is already in the layout, it is
                        // updated in place. This lets a second call, such as after a retry,
                        // refresh the screen without stacking another header. A new header view is
                        // added only when the lookup returns null.
                        if (viewLayoutHeaderAnimation == null) {
                            Logger.debugSR1_Full("BOOKING_SUMARY", " ******viewLayoutHeaderAnimation==null:", "");
                            existe = false;
                        } else {
                            existe = true;
                            Logger.debugSR1_Full("BOOKING_SUMARY", " ******UpdateHeaderAnimation:","");
                            Gestion_Header_Animation.UpdateHeaderAnimation(context, status_call, class_Header_Animation);
                        }

                        if (!existe) {
                            viewLayoutTotalContent.addView(Gestion_Header_Animation.getViewHeaderSumaryBooking(context, id_header_animation, class_Header_Animation));
                        }


                    } catch (Exception e) {
                        // Any exception while finding or updating the header falls back to
                        // appending a freshly built header view.
                        Logger.debugSR1_Full("BOOKING_SUMARY", "error update info:","");
                            viewLayoutTotalContent.addView(Gestion_Header_Animation.getViewHeaderSumaryBooking(context, id_header_animation, class_Header_Animation));

                    }


                    Logger.debugSR1_Full("BOOKINGS", "STATUSSSSSS: " + class_Gestion_Info_Booking.getStatus(), "");
                    Logger.debugSR1_Full("BOOKINGS", "params " + tipo_detalle + " " + class_Gestion_Info_Booking.getStatus());
                    // Status -1, meaning nothing was parsed, stops after the header. No button,
                    // detail or comment views are added.
                    if (class_Gestion_Info_Booking.getStatus() != -1) {
                        Logger.debugSR1_Full("BOOKINGS", "se mete");

                        // Both heights derive from the device width. For a width of 1080,
                        // height_maxtotal is (int) (1080 × 0.373) = 402 and height_footer is (int)
                        // (402 × 0.1) = 40. height_footer is the height passed to every section
                        // view below.
                        int height_maxtotal = (int) (Utils.getWidthDevice(context) * 0.373);
                        int height_footer = (int) (height_maxtotal * 0.1);


                        try {
                            TextView viewTextActionButton = (TextView) ((Activity) context).findViewById(id_text_action_button);
                            // The button is shown only when the info carries a button object whose
                            // visible flag is set. The parsing code sets that flag per detail type
                            // and call state, and statuses 2, 3 and 7 clear it.
                            if (class_Gestion_Info_Booking.getClass_Gestion_Action_Button() != null && class_Gestion_Info_Booking.getClass_Gestion_Action_Button().isVisible_Button()) {
                                viewTextActionButton.setVisibility(View.VISIBLE);
                                // The scroll area and its content are sized to 80% of the device
                                // height, and the button to 10% below them. For a height of 1920
                                // this gives 1536 and 192 pixels. These fields are shared on
                                // ViewSumaryBooking, so the summary view must already have created
                                // them.
                                LinearLayout.LayoutParams LayoutParamsTotalScroll = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.8));


                                ViewSumaryBooking.ScrollView_General.setLayoutParams(LayoutParamsTotalScroll);
                                FrameLayout.LayoutParams MainLinearLayoutParams = new FrameLayout.LayoutParams(Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.8));

                                ViewSumaryBooking.viewLayoutContentScroll.setLayoutParams(MainLinearLayoutParams);
                                ViewSumaryBooking.viewLayoutContentScroll.setMinimumHeight((int) (Utils.getHeightDevice(context) * 0.8));
                                int height = (int) (Utils.getHeightDevice(context) * 0.1);


                                viewTextActionButton.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), height));

                                // The click handler reads the button object when clicked, not when
                                // set, and passes it with the button id to gestionActionButton,
                                // which performs the stored action.
                                viewTextActionButton.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        Logger.debugSR1_Full("BOOKING_SUMARY", "ONCLICK BUTTON", "");

                                        FunctionSumaryBooking.gestionActionButton(context, id_text_action_button, class_Gestion_Info_Booking.getClass_Gestion_Action_Button());

                                    }
                                });

                            } else {
                                // A hidden button gets zero height as well as INVISIBLE, so it
                                // takes no space under the scroll area.
                                viewTextActionButton.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), 0));
                                viewTextActionButton.setVisibility(View.INVISIBLE);
                            }

                            // The label is set in both branches. If the button object is null,
                            // this throws, and the catch below only logs it.
                            viewTextActionButton.setText(class_Gestion_Info_Booking.getClass_Gestion_Action_Button().getText_Button());
                        } catch (Exception e) {
                            Logger.debugSR1_Full("BOOKINGS", "FALLO 1");
                        }

                        // A proposal exists only in the plain-booking path, where
                        // FunctionSumaryBooking builds it from the parsed booking. this_response
                        // and tipo_booking go to the alternative-booking view for its callbacks.
                        if (class_Gestion_Info_Booking.getClass_Propousal_Info() != null) {
                            viewLayoutTotalContent.addView(ViewSumaryBooking.getAlternativeBooking(context, height_footer , class_Gestion_Info_Booking.getClass_Propousal_Info(), this_response, tipo_booking));
                        }

                        // Removes the basic-info view left by an earlier call, found by
                        // id_basic_info, so the fresh detail views below replace it rather than
                        // duplicate it. Errors are ignored.
                        try {
                            LinearLayout viewLayoutbasicinfo = (LinearLayout) ((Activity) context).findViewById(id_basic_info);
                            viewLayoutTotalContent.removeView(viewLayoutbasicinfo);
                        } catch (Exception e) {

                        }

                        // When login data is supplied, a background with the status image and the
                        // login component are shown instead of the booking details.
                        if (class_Login_Booking != null) {

                            Funciones_Utilidades.Obtener_Image_Template(context, viewLayoutTotalContent, 2, "BOOKING_DETAILV2_BACKGROUND_STATUS_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.9), 0, 0);

                            viewLayoutTotalContent.addView(ViewLoginUser.getViewLoginComponent(context, class_Login_Booking, id_text_action_button, id_basic_info, id_total_content));

                        } else {
                            Logger.debugSR1_Full("BOOKINGS", "FALLO 1");

                            // Otherwise a background with the info image, at 90% of the device
                            // height, precedes the detail sections.
                            Funciones_Utilidades.Obtener_Image_Template(context, viewLayoutTotalContent, 2, "BOOKING_DETAILV2_BACKGROUND_INFO_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.9), 0, 0);


                            // The basic detail block is added only when the title passes checkStr.
                            // Parsing leaves the title empty when, for example, a request's
                            // product lookup fails, so in that case the block is skipped.
                            if (Utils.checkStr(class_Gestion_Info_Booking.getText_Title())) {
                                Logger.debugSR1_Full("BOOKINGS", "pinta titulo " + class_Gestion_Info_Booking.getText_Title());
                                viewLayoutTotalContent.addView(ViewSumaryBooking.getViewDetailInfoBasic(context, (int) (Utils.getWidthDevice(context) * 0.373), height_footer, class_Gestion_Info_Booking));
                            }

                            if (class_Gestion_Info_Booking.getClass_OrderBookings_Sumary() != null) {
                                viewLayoutTotalContent.addView(ViewSumaryBooking.getInfoSumaryOrder(context, height_footer, class_Gestion_Info_Booking.getClass_OrderBookings_Sumary()));
                            }

                            // The comment block is added only if at least one comment has
                            // non-blank text, as judged by checkStrTrim. A list holding only empty
                            // guest messages adds nothing.
                            if (class_Gestion_Info_Booking.getArrayListClass_Comment() != null && class_Gestion_Info_Booking.getArrayListClass_Comment().size() > 0) {

                                boolean comentariovalido = false;
                                for (int i = 0; i < class_Gestion_Info_Booking.getArrayListClass_Comment().size(); i++) {
                                    if (Utils.checkStrTrim(class_Gestion_Info_Booking.getArrayListClass_Comment().get(i).getText_Comment())) {
                                        comentariovalido = true;
                                        break;
                                    }
                                }
                                if (comentariovalido == true) {
                                    viewLayoutTotalContent.addView(ViewSumaryBooking.getComment(context, height_footer, class_Gestion_Info_Booking.getArrayListClass_Comment()));

                                }

                            }

                        }
                    } else {
                        Logger.debugSR1_Full("BOOKINGS", "no se mete ");
                    }
                } catch (Exception e) {
                    Logger.debugSR1_Full("BOOKINGS", "********************ERROR EN getSceemSumaryBookingPreCall: " + e.toString(),"");
                    e.printStackTrace();
                }
            }
        });


    }


    /**
     * Turns the raw response text into display data. tipo_detalle selects the parser: 3 for
     * orders, 5 for requests, 6 for external bookings, none for 2 and 4, and the booking parser
     * otherwise. status_post_call decides the action button. Every lookup is wrapped so that a
     * failure leaves its field at the default. The returned status is 99 for error calls,
     * otherwise the parsed status, or -1 if none was read.
     */
    public static Class_Gestion_Info_Booking getClass_Gestion_Info_Booking(Context context, String info_call, int tipo_detalle, int status_post_call, int tipo_booking,  boolean allowstatusChange) {


        // Every text starts empty and the status starts at -1. A null or empty info_call with a
        // non-error call therefore returns status -1 with empty texts, which the header shows as
        // still processing.
        String text_Title = "";
        String text_SubTitle = "";
        String text_Date = "";
        String text_Hour = "";
        String text_Pax = "";
        String text_Extra_Info = "";
        String text_Image_Item = "";
        int status = -1;
        ArrayList<Class_Comment> arrayListClass_Comment = new ArrayList<>();

        Class_OrderBookings_Sumary class_OrderBookings_Sumary = null;
        Class_Propousal_Info class_Propousal_Info = null;

        final String timezone = Funciones_Utilidades.Obtener_Datos_Hotel(context).gettimezone();

        String text_Status = "";

        // The default button is labelled CLOSE. Each branch below adjusts its type, action and
        // visibility for its detail type and call state.
        String action_button = Funciones_Utilidades.Obtener_String_Key(context, "CLOSE");
        // action 1 closes the summary
        Class_Gestion_Action_Button class_Gestion_Action_Button = new Class_Gestion_Action_Button(action_button, 1, false, 0);

        // An exception escaping a branch is logged here. The fields already filled keep their
        // values, and the error-status override below still applies.
        try {


            if (info_call != null && info_call.length() > 0) {

                Logger.debugSR1_Full("SHEDULE", "INICIO info_json: " + info_call.toString());
                Logger.debugSR1_Basic("BOOKING_SUMARY", " tipo_detalle " + tipo_detalle);


                // 3: order
                if (tipo_detalle == 3) {


                    // Orders use button type 1. After a successful call the button closes (action
                    // 1). After an error its contents come from the error response. In every other
                    // state it offers CANCEL_ORDER with action 0.
                    class_Gestion_Action_Button.setType_Button(1);

                    if(status_post_call == STATUS_POST_CALL) {
                        class_Gestion_Action_Button.setText_Button(Funciones_Utilidades.Obtener_String_Key(context, "CLOSE"));
                        class_Gestion_Action_Button.setAction_Button(1);
                        class_Gestion_Action_Button.setVisible_Button(true);

                    } else if(status_post_call == STATUS_ERROR_CALL){
                        class_Gestion_Action_Button = FunctionSumaryBooking.getclass_Gestion_Action_Button(context, info_call, class_Gestion_Action_Button);
                    } else {

                        class_Gestion_Action_Button.setText_Button(Funciones_Utilidades.Obtener_String_Key(context, "CANCEL_ORDER"));
                        class_Gestion_Action_Button.setAction_Button(0);
                        class_Gestion_Action_Button.setVisible_Button(true);
                    }

                    try {

                        // The order is parsed from info_call. Every field below depends on it, so
                        // a parse failure lands in the catch at the end of the order branch with
                        // only the button set.
                        Datos_Pedido c_Datos_Pedido = Funciones_Utilidades.Obtener_Datos_Pedido_Creado(context, info_call);

                        try {
                            Logger.debugSR1_Full("BOOKINGS", " Datos_Pedido.getdeliveryDatetime(): " + c_Datos_Pedido.getdeliveryDatetime(), "");

                            try {
                                // The delivery datetime is split on the space: the first part is
                                // formatted as a day name, and the second gives the hour. For a
                                // time part of 14:30:00, text_Hour becomes 14:30, since only the
                                // hour and minute pieces are joined.
                                text_Date = FuncionesShedule.GetFormatNameDayComaDay(c_Datos_Pedido.getdeliveryDatetime().split(" ")[0], context);
                            } catch (Exception e) {
                                try {
                                    e.printStackTrace();
                                } catch (Exception e1) {
                                }
                            }


                            try {
                                text_Hour = c_Datos_Pedido.getdeliveryDatetime().split(" ")[1].split(":")[0] + ":" +
                                        c_Datos_Pedido.getdeliveryDatetime().split(" ")[1].split(":")[1];
                            } catch (Exception e) {
                                try {
                                    e.printStackTrace();
                                } catch (Exception e1) {
                                }
                            }

                            Logger.debugSR1_Full("BOOKINGS", " text_Date: " + text_Date, "");
                            Logger.debugSR1_Full("BOOKINGS", " text_Hour: " + text_Hour, "");
                        } catch (Exception e) {
                            Logger.debugSR1_Full("BOOKINGS", " ERROR DATOS PEDIDO: " + e.toString(), "");
                        }


                        Modulo_Generico item = null;
                        try {
                            // The item is looked up with the fixed module id 18 and the order's
                            // service. A failure leaves item null, and each later item access is
                            // caught on its own.
                            item = Funciones_Utilidades.Obtener_Item_Modulo(18, c_Datos_Pedido.getservice(), context, null, null);
                        } catch (Exception e) {

                        }


                        text_SubTitle = "";
                        try {
                            // The subtitle is the item's order auto-reply text. It stays empty
                            // when item is null.
                            text_SubTitle = item.getOrdersAutoReplyEmail();
                            Logger.debugSR1_Full("BOOKINGS", " text_SubTitle: " + text_SubTitle, "");
                        } catch (Exception e) {

                        }


                        try {
                            // Image choice: the item's first image, otherwise the DEFAULT_IMAGE
                            // key. An exception, for example a null item, also falls back to
                            // DEFAULT_IMAGE.
                            if (item.getimages() != null && item.getimages().size() > 0) {
                                text_Image_Item = String.valueOf(item.getimages().get(0));

                            } else {
                                try {
                                    text_Image_Item = Funciones_Utilidades.ObtenerIdImagenForKey(context, "DEFAULT_IMAGE");
                                } catch (Exception e) {

                                }
                            }

                        } catch (Exception e) {
                            try {
                                text_Image_Item = Funciones_Utilidades.ObtenerIdImagenForKey(context, "DEFAULT_IMAGE");
                            } catch (Exception e1) {

                            }

                        }


                        try {
                            // This order status is what the header switch will read, unless an
                            // error call overrides it with 99.
                            status = c_Datos_Pedido.getstatus();
                        } catch (Exception e) {

                        }

                        try {
                            // The title is the capitalized name string for module 18, not the
                            // ordered product's name.
                            text_Title = Utils.capitalize(Funciones_Utilidades.Obtener_String_Key(context, Funciones_Utilidades.Obtener_Modulo_Name_Ids(18, context)));
                        } catch (Exception e) {

                        }

                        try {
                            text_Status = Funciones_Booking.GetStringForStatus_ORDER(context, c_Datos_Pedido.getstatus());
                        } catch (Exception e) {

                        }

                        FuncionesShedule.checkButtonCancelarAvailable(c_Datos_Pedido.getstatus(), FuncionesShedule.chechUpcomingOrder(c_Datos_Pedido.getdeliveryDatetime()));


                        // The order summary is built from the parsed order, with the booking
                        // argument null.
                        class_OrderBookings_Sumary = FunctionSumaryBooking.getClass_OrderBookings_Sumary(context, null, c_Datos_Pedido);


                        text_Extra_Info = "";


                        String avatar_usuario = "";

                        try {
                            avatar_usuario = Funciones_Utilidades.ObtenerIdImagenForKey(context, "AVATAR_USER_IMAGE");
                        } catch (Exception e) {

                        }

                        String avatar_hotel = "";
                        try {
                            avatar_hotel = Funciones_Utilidades.ObtenerIdImagenForKey(context, "DEFAULT_IMAGE");
                        } catch (Exception e) {

                        }

                        String text_comment = "";


                        // 0: guest comment, 1: staff comment
                        try {
                            // Comments are typed 0 for the guest (user avatar) and 1 for the staff
                            // (hotel default image). The guest comment is added before the service
                            // comment, which fixes their display order.
                            if (c_Datos_Pedido.getComment() != null && c_Datos_Pedido.getComment().length() > 0) {
                                text_comment = c_Datos_Pedido.getComment();
                                arrayListClass_Comment.add(new Class_Comment(avatar_usuario, 0, text_comment));
                            }
                        } catch (Exception e) {

                        }


                        try {
                            if (c_Datos_Pedido.getServiceComment() != null && c_Datos_Pedido.getServiceComment().length() > 0) {
                                text_comment = c_Datos_Pedido.getServiceComment();
                                arrayListClass_Comment.add(new Class_Comment(avatar_hotel, 1, text_comment));
                            }
                        } catch (Exception e) {

                        }

                    } catch (Exception e) {

                    }

                } else if (tipo_detalle == 2 || tipo_detalle == 4) {
                    // no details are loaded for these types

                } else if (tipo_detalle == 5) {
                    // 5: request

                    class_Gestion_Action_Button.setType_Button(2);

                    // Requests use button type 2, and it is hidden in every state except an error
                    // call. In that case the error response defines it, possibly making it
                    // visible.
                    if (status_post_call == STATUS_POST_CALL) {
                        class_Gestion_Action_Button.setVisible_Button(false);
                    } else if (status_post_call == STATUS_ERROR_CALL) {
                        class_Gestion_Action_Button = FunctionSumaryBooking.getclass_Gestion_Action_Button(context, info_call, class_Gestion_Action_Button);
                    } else {
                        class_Gestion_Action_Button.setVisible_Button(false);
                    }

                    Modulo_Generico item = null;
                    int modulo_servicio = -1;

                    try {

                        // Parses the request lead. A failure here skips the whole request branch,
                        // leaving status -1 and empty texts.
                        RequestLead class_requestLead = FuncionesShedule.getRequestsLead(info_call, context);

                        // A module of -1 means the lead did not name one. It is resolved from the
                        // service and written back, so the item and product lookups below use the
                        // resolved id.
                        if (class_requestLead.getCmsModule() == -1) {
                            modulo_servicio = Funciones_Utilidades.Obtener_ModuloFromItem(context, class_requestLead.getService());
                            class_requestLead.setCmsModule(modulo_servicio);
                        }



                        item = Funciones_Utilidades.Obtener_Item_Modulo(class_requestLead.getCmsModule(), class_requestLead.getService(), context, null, null);

                        // The product and the product type are looked up by module, service,
                        // product id and, for the type, the product type. Both are used only for
                        // the image and the title.
                        Products_Item classProduct = Funciones_Utilidades.Obtener_Products(String.valueOf(class_requestLead.getCmsModule()), String.valueOf(class_requestLead.getService()), String.valueOf(class_requestLead.getCustomData_productId()), context);
                        Products_Item_Type classItemType = Funciones_Utilidades.Obtener_Products_Type(String.valueOf(class_requestLead.getCmsModule()), String.valueOf(class_requestLead.getService()), String.valueOf(class_requestLead.getCustomData_productId()), String.valueOf(class_requestLead.getCustomData_productType()), context);

                        status = class_requestLead.getStatus();

                        try {

                            // Image fallback, step 1: the product's first image.
                            if (classProduct.getimages() != null && classProduct.getimages().size() > 0) {
                                text_Image_Item = String.valueOf(classProduct.getimages().get(0));
                            }

                        } catch (Exception e) {

                        }


                        // Step 2: when the product gave no image, or the value is "0", the module
                        // item's first image is tried.
                        if (Utils.checkStr(text_Image_Item) == false || text_Image_Item.equals("0")) {
                            try {
                                if (item.getimages() != null && item.getimages().size() > 0) {

                                    text_Image_Item = String.valueOf(item.getimages().get(0));


                                }

                            } catch (Exception e) {

                            }
                        }


                        // Step 3: if still empty, the DEFAULT_IMAGE key is used. An item or
                        // product without images still gets a picture.
                        if (Utils.checkStr(text_Image_Item) == false) {
                            try {
                                text_Image_Item = Funciones_Utilidades.ObtenerIdImagenForKey(context, "DEFAULT_IMAGE");
                            } catch (Exception e) {

                            }
                        }

                        Logger.debugSR1_Basic("BOOKING_SUMARY", "status " + class_requestLead.getStatus() + " ");


                        try {
                            // The title is "product name - type description". If either lookup
                            // returned null, the exception leaves the title empty, and the UI then
                            // skips the basic detail block.
                            text_Title = classProduct.getName()+" - "+classItemType.getDescription();
                        } catch (Exception e) {

                        }


                        text_SubTitle = "";

                        try {
                            // The subtitle is the module item's lead auto-reply text. It stays
                            // empty when item is null.
                            text_SubTitle = item.getLeadsAutoReplyEmail();

                        } catch (Exception e) {

                        }



                        try {
                            // Unlike orders and bookings, requests show their creation datetime,
                            // split the same way into a formatted day and an hour:minute pair.
                            text_Date = FuncionesShedule.GetFormatNameDayComaDay(class_requestLead.getCreationDatetime().split(" ")[0], context);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            text_Hour = class_requestLead.getCreationDatetime().split(" ")[1].split(":")[0] + ":" +
                                    class_requestLead.getCreationDatetime().split(" ")[1].split(":")[1];
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        try {
                            // The status text is derived from both the module and the lead status,
                            // through getStryExtraLayout.
                            text_Status = FuncionesShedule.getStryExtraLayout(class_requestLead.getCmsModule(), class_requestLead.getStatus(), context);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        String img_hotel = "";
                        try {
                            img_hotel = Funciones_Utilidades.ObtenerIdImagenForKey(context, "DEFAULT_IMAGE");
                        } catch (Exception e) {

                        }

                        String img_usuario = "";
                        try {
                            img_usuario = Funciones_Utilidades.ObtenerIdImagenForKey(context, "AVATAR_USER_IMAGE");
                        } catch (Exception e) {

                        }



                        try {
                            // Every guest message is added as type 0 before any staff message,
                            // which is added as type 1. A failure reading one message skips only
                            // that message.
                            if (class_requestLead.getGuestComments() != null && class_requestLead.getGuestComments().size() > 0) {

                                for (int i1 = 0; i1 < class_requestLead.getGuestComments().size(); i1++) {
                                    try {
                                        final String comment = class_requestLead.getGuestComments().get(i1).getMessage();
                                        arrayListClass_Comment.add(new Class_Comment(img_usuario, 0, comment));
                                    } catch (Exception e) {

                                    }


                                }

                            }
                        } catch (Exception e) {

                        }


                        try {
                            if (class_requestLead.getStaffComments() != null && class_requestLead.getStaffComments().size() > 0) {

                                for (int i1 = 0; i1 < class_requestLead.getStaffComments().size(); i1++) {


                                    try {
                                        final String comment = class_requestLead.getStaffComments().get(i1).getMessage();
                                        arrayListClass_Comment.add(new Class_Comment(img_hotel, 1, comment));
                                    } catch (Exception e) {

                                    }

                                }
                            }
                        } catch (Exception e) {

                        }


                        try {
                            // Requests get a summary built with both sources null.
                            class_OrderBookings_Sumary = FunctionSumaryBooking.getClass_OrderBookings_Sumary(context, null, null);
                        } catch (Exception e) {

                        }

                        Logger.debugSR1_Full("BOOKING_SUMARY", "tipo_detalle == Funciones_Booking.RESUME_REQUEST", "");

                    } catch (Exception e) {

                    }

                } else if (tipo_detalle == 6) {
                    // 6: external booking

                    Logger.debugSR1_Full("RESPOKE", "tipo_detalle == Funciones_Booking.RESUME_BOOKING_EXTERNAL", "");

                    // External bookings follow the same button rule as requests: type 2, hidden
                    // unless an error call defines it.
                    class_Gestion_Action_Button.setType_Button(2);

                    if (status_post_call == STATUS_POST_CALL) {
                        class_Gestion_Action_Button.setVisible_Button(false);
                    } else if (status_post_call == STATUS_ERROR_CALL) {
                        class_Gestion_Action_Button = FunctionSumaryBooking.getclass_Gestion_Action_Button(context, info_call, class_Gestion_Action_Button);
                    } else {
                        class_Gestion_Action_Button.setVisible_Button(false);
                    }

                    ExternalBooking externalBookingForId = null;

                    try {
                        // The booking id is read from the parsed response and converted with
                        // Integer.valueOf. A non-numeric id throws and skips this branch, leaving
                        // status -1. The booking is then fetched from MenuManager's user-sync
                        // data.
                        externalBookingForId = FuncionesUserSync.getExternalBookingsForId(MenuManager.getUserSyncData(), context, Integer.valueOf(Funciones_Utilidades.Obtener_Datos_Respuesta_Booking(context, info_call).getid()));

                        status = externalBookingForId.getstatus();

                        try {
                            text_Status = Funciones_Booking.GetStringForStatus(context, externalBookingForId.getstatus());
                        } catch (Exception e) {

                        }

                        try {
                            // Pax text is set only for a positive count. For 4 it reads "4 "
                            // followed by the PAX string. A count of 0 leaves it empty.
                            if (externalBookingForId.getPax() > 0) {
                                text_Pax = externalBookingForId.getPax() + " " + Funciones_Utilidades.Obtener_String_Key(context, "PAX");
                            }
                        } catch (Exception e) {
                            Logger.debugSR1_Full("RESPOKE", "ERROR ID getPax " + e.toString(), "");
                        }

                        try {
                            text_Image_Item = Funciones_Utilidades.ObtenerIdImagenForKey(context, "DEFAULT_IMAGE");
                        } catch (Exception e) {

                        }

                        try {
                            text_Title = externalBookingForId.getname();
                        } catch (Exception e) {

                        }

                        // These two lines are not individually guarded. A bad date, or an hour
                        // without a colon, jumps to the branch catch and skips the comment and
                        // summary steps after it.
                        text_Date = FuncionesShedule.GetFormatNameDayComaDay(externalBookingForId.getBookingDate(), context);
                        text_Hour = externalBookingForId.getBookingHour().split(":")[0] + ":" +
                                externalBookingForId.getBookingHour().split(":")[1];

                        String avatar_usuario = "";
                        try {
                            avatar_usuario = Funciones_Utilidades.ObtenerIdImagenForKey(context, "AVATAR_USER_IMAGE");
                        } catch (Exception e) {

                        }

                        try {
                            if (externalBookingForId.getComment() != null && externalBookingForId.getComment().length() > 0) {
                                final String comment = externalBookingForId.getComment();
                                arrayListClass_Comment.add(new Class_Comment(avatar_usuario, 0, comment));
                            }
                        } catch (Exception e) {

                        }

                        try {
                            class_OrderBookings_Sumary = FunctionSumaryBooking.getClass_OrderBookings_Sumary(context, null, null);
                        } catch (Exception e) {

                        }

                    } catch (Exception e) {

                    }

                    // Logged after the try, so the null check is needed when the lookup failed.
                    Logger.debugSR1_Full("RESPOKE", "el name de external es: " + (externalBookingForId != null ? externalBookingForId.getCustomData_name() : null), "");

                } else {

                    Logger.debugSR1_Full("BOOKINGS", "ESTADO DE LA RESERVA ES TIPO: " + tipo_detalle + " content:" + info_call, "");
                    Logger.debugSR1_Full("BOOKINGS", "ESTADO DE LA RESERVA ES TIPO STATUS_POST_CALL: " + status_post_call, "");

                    // Plain bookings use button type 0. After a successful call the button closes
                    // (action 1). After an error its contents come from the error response.
                    // Otherwise it offers CANCEL_BOOKING with action 0. The cancel offer may still
                    // be hidden by the ownership and timing check further down.
                    class_Gestion_Action_Button.setType_Button(0);

                    if (status_post_call == STATUS_POST_CALL) {
                        class_Gestion_Action_Button.setText_Button(Funciones_Utilidades.Obtener_String_Key(context, "CLOSE"));
                        class_Gestion_Action_Button.setAction_Button(1);
                        class_Gestion_Action_Button.setVisible_Button(true);
                    } else if (status_post_call == STATUS_ERROR_CALL) {
                        class_Gestion_Action_Button = FunctionSumaryBooking.getclass_Gestion_Action_Button(context, info_call, class_Gestion_Action_Button);
                    } else {
                        class_Gestion_Action_Button.setText_Button(Funciones_Utilidades.Obtener_String_Key(context, "CANCEL_BOOKING"));
                        class_Gestion_Action_Button.setAction_Button(0);
                        class_Gestion_Action_Button.setVisible_Button(true);
                    }

                    try {
                        // The booking and the current user are parsed first. If either fails, the
                        // catch at the end of this branch keeps only the button settings.
                        Datos_Reserva class_booking_recibido = Funciones_Utilidades.Obtener_Datos_Respuesta_Booking(context, info_call);
                        User_Info class_User_Info = Funciones_Utilidades.Obtener_Info_User(context);

                        try {
                            // As with requests, a module of -1 is resolved from the service and
                            // stored back before the module lookup.
                            if (class_booking_recibido.getCmsModule() == -1) {
                                class_booking_recibido.setCmsModule(Funciones_Utilidades.Obtener_ModuloFromItem(context, class_booking_recibido.getservice()));
                            }
                        } catch (Exception e) {

                        }

                        Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo(class_booking_recibido.getCmsModule(), class_booking_recibido.getservice(), context, null, null);
                        Logger.debugSR1_Full("BOOKINGS", "ERROR modulo_generico.getName_Mostrar(): " + (modulo_generico != null ? modulo_generico.getName_Mostrar() : null), "");

                        try {
                            // The title comes from ObtainNameBookingForm using the module title
                            // plus the product, product type and combo ids. Any failure resets it
                            // to empty, which hides the basic detail block.
                            text_Title = Funciones_Booking.ObtenerNameBookingForm(context, modulo_generico.gettitulo(), String.valueOf(class_booking_recibido.getCmsModule()), String.valueOf(class_booking_recibido.getservice()), String.valueOf(class_booking_recibido.getCustomData_bookingItem_product()), String.valueOf(class_booking_recibido.getCustomData_bookingItem_productType()), String.valueOf(class_booking_recibido.getCustomData_bookingItem_combo()));

                        } catch (Exception e) {
                            text_Title = "";
                        }

                        Logger.debugSR1_Full("BOOKINGS", "BOOKING name: " + text_Title, "");

                        status = class_booking_recibido.getstatus();
                        Logger.debugSR1_Full("BOOKINGS", "BOOKING status: " + status, "");


                        // Only when the caller allows it, status 9 becomes STATUS_NO_CALL (12).
                        // The header then uses its confirmed two-image case instead of case 9, and
                        // the subtitle lookup below is skipped.
                        if(allowstatusChange &&  status == 9) {
                            status =  STATUS_NO_CALL;
                            Logger.debugSR1_Full("BOOKINGS", "BOOKING status cambiado: " + status, "");
                        }

                        text_SubTitle = "";


                        // This line is outside any inner try, so an unparsable booking date aborts
                        // the rest of the branch: hour, pax, summary, extra info, image, status
                        // text and comments.
                        text_Date = FuncionesShedule.GetFormatNameDayComaDay(class_booking_recibido.getbookingDate(), context);


                        try {
                            text_Hour = class_booking_recibido.getbookingHour().split(":")[0] + ":" +
                                    class_booking_recibido.getbookingHour().split(":")[1];
                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                            } catch (Exception e1) {
                            }
                        }



                        text_Pax = "";
                        text_Extra_Info = "";


                        // Pax text follows the same rule as external bookings: "N PAX" only for a
                        // count above zero.
                        if (class_booking_recibido.getcustomData_pax() > 0) {

                            text_Pax = class_booking_recibido.getcustomData_pax() + " " + Funciones_Utilidades.Obtener_String_Key(context, "PAX");
                        }




                        try {
                            class_OrderBookings_Sumary = FunctionSumaryBooking.getClass_OrderBookings_Sumary(context, class_booking_recibido, null);
                        } catch (Exception e) {

                        }


                        // Extra info takes the first match in this order. First, the table type,
                        // when the module is known and the table type is not -1. Then
                        // PRIVATE_MATCH when shared equals 1. Then "COURT: n" when the court is
                        // not -1; for example, court 3 gives the COURT string followed by ": 3".
                        // Otherwise it is empty.
                        if (modulo_generico != null && class_booking_recibido.getCustomData_bookingItem_tableType() != -1) {
                            String text_tabletype = modulo_generico.getStringTableType(String.valueOf(class_booking_recibido.getCustomData_bookingItem_tableType()));
                            text_Extra_Info = Funciones_Utilidades.Obtener_String_Key(context, "TABLE_TYPE") + ": " + text_tabletype;
                        } else if (class_booking_recibido.getShared() == 1) {
                            text_Extra_Info = Funciones_Utilidades.Obtener_String_Key(context, "PRIVATE_MATCH");
                        } else if (class_booking_recibido.getCourt() != -1) {
                            text_Extra_Info = Funciones_Utilidades.Obtener_String_Key(context, "COURT") + ": " + String.valueOf(class_booking_recibido.getCourt());
                        } else {
                            text_Extra_Info = "";
                        }


                        // The image comes only from the module's first image. This branch has no
                        // DEFAULT_IMAGE fallback, so it may stay empty.
                        if (modulo_generico != null) {
                            if (modulo_generico.getimages() != null && modulo_generico.getimages().size() > 0) {
                                text_Image_Item = String.valueOf(modulo_generico.getimages().get(0));
                            }
                        }


                        // The status text uses the possibly remapped status, so a 9 turned into 12
                        // gets the text for 12.
                        text_Status = Funciones_Booking.GetStringForStatus(context, status);



                        // The cancel offer is hidden when the booking belongs to another user, or
                        // when the cancel check fails for this status and date. This happens only
                        // outside post-call and error states, and only when the booking's user is
                        // not -1.
                        boolean checkButtonCancel = FuncionesShedule.checkButtonCancelarAvailable(class_booking_recibido.getstatus(), FuncionesShedule.chechUpcomingBooking(class_booking_recibido.getbookingDate(), class_booking_recibido.getbookingHour()));
                        if (class_booking_recibido.getuser() != class_User_Info.getUID() || checkButtonCancel == false) {
                            class_booking_recibido.getuser();
                            if (status_post_call != STATUS_POST_CALL && status_post_call != STATUS_ERROR_CALL && class_booking_recibido.getuser() != -1) {
                                class_Gestion_Action_Button.setVisible_Button(false);
                            }
                        }
                        class_booking_recibido.getbookingSystem();


                        // The subtitle is left empty for statuses 9 and 12. Statuses 2 and 3 get
                        // BOOKING_CANCELED_SUBTITLE. Otherwise the module's auto-reply text is
                        // used: the confirm variant when the status is 1 and tipo_booking is 7,
                        // the general variant in every other case.
                        if (status != 9 && status != STATUS_NO_CALL) {
                            if (status == 2 || status == 3) {
                                try {
                                    text_SubTitle = Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_CANCELED_SUBTITLE");
                                } catch (Exception e) {

                                }
                            } else if (modulo_generico != null) {
                                try {
                                    if (status == 1 && tipo_booking == 7) {
                                        text_SubTitle = modulo_generico.getbookingConfirmAutoReplyEmail();
                                    } else {
                                        text_SubTitle = modulo_generico.getbookingAutoReplyEmail();
                                    }
                                    Logger.debugSR1_Full("BOOKINGS", " text_SubTitle: " + text_SubTitle, "");
                                } catch (Exception e) {

                                }
                            }
                        }

                        Logger.debugSR1_Basic("NEW_LOGIN", "gestionstatusbooking STATUS " + status);

                        try {
                            Logger.debugSR1_Basic("NEW_LOGIN", "gestionstatusbooking proposal size " + class_booking_recibido.getArrayPropousal().size());
                        } catch (Exception e) {
                            Logger.debugSR1_Basic("NEW_LOGIN", "gestionstatusbooking proposal size 0");
                        }


                        // The proposal is built from the parsed booking. When it is non-null, the
                        // UI appends the alternative-booking view.
                        class_Propousal_Info = FunctionSumaryBooking.getClass_Propousal_Info(context, class_booking_recibido);

                        String avatar_usuario = "";

                        try {
                            avatar_usuario = Funciones_Utilidades.ObtenerIdImagenForKey(context, "AVATAR_USER_IMAGE");
                        } catch (Exception e) {

                        }

                        String avatar_hotel = "";
                        try {
                            avatar_hotel = Funciones_Utilidades.ObtenerIdImagenForKey(context, "DEFAULT_IMAGE");
                        } catch (Exception e) {

                        }

                        String text_comment = "";

                        // As for orders, the guest comment comes first as type 0 and the service
                        // comment follows as type 1.
                        try {
                            if (class_booking_recibido.getcomment() != null && class_booking_recibido.getcomment().length() > 0) {
                                text_comment = class_booking_recibido.getcomment();
                                arrayListClass_Comment.add(new Class_Comment(avatar_usuario, 0, text_comment));
                            }
                        } catch (Exception e) {
                            Logger.debugSR1_Full("BOOKINGS", "ERROR 3: " + e.toString(), "");
                        }


                        try {
                            if (class_booking_recibido.getServiceComment() != null && class_booking_recibido.getServiceComment().length() > 0) {
                                text_comment = class_booking_recibido.getServiceComment();
                                arrayListClass_Comment.add(new Class_Comment(avatar_hotel, 1, text_comment));
                            }
                        } catch (Exception e) {
                            Logger.debugSR1_Full("BOOKINGS", "ERROR 4: " + e.toString(), "");
                        }

                    } catch (Exception e) {
                        Logger.debugSR1_Full("BOOKINGS", "ERROR 5: " + e.toString(), "");
                        e.printStackTrace();
                    }

                }

            } else {
                Logger.debugSR1_Full("BOOKINGS", "status_call status_call status_call: " + status_post_call, "");
                // With no response text, only an error call changes anything. The button becomes a
                // visible RETRY with action 3, and the status is set to 99 so the error header is
                // shown.
                if (status_post_call == STATUS_ERROR_CALL) {
                    class_Gestion_Action_Button.setText_Button(Funciones_Utilidades.Obtener_String_Key(context, "RETRY"));
                    class_Gestion_Action_Button.setAction_Button(3);
                    class_Gestion_Action_Button.setVisible_Button(true);
                    // 99: error status
                    status = 99;
                }
            }


        } catch (Exception e) {
            Logger.debugSR1_Full("BOOKINGS", "errror general status: " + status_post_call, "");
        }

        // An error call always ends as status 99, even when info_call was parsed. For example, a
        // booking with status 1 after an error call still renders the error header with the
        // decoded message.
        int statusFinal = status;
        if(status_post_call==  STATUS_ERROR_CALL){
            statusFinal = 99;
        }




        // The original info_call is stored alongside the derived fields.
        return new Class_Gestion_Info_Booking(text_Title, text_SubTitle, text_Date, text_Hour, text_Pax, text_Extra_Info, text_Image_Item, class_Gestion_Action_Button, arrayListClass_Comment, info_call, statusFinal, text_Status, class_OrderBookings_Sumary, class_Propousal_Info);

    }
}
