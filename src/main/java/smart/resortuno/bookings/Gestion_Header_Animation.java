/*
 * Builds the booking summary header, a block sized from the device width, and then fills it from a
 * Class_Header_Animation. The block holds a status strip, a title, a subtitle and a background
 * template image. The strip has a left, center and right icon joined by animated dot rows.
 * getViewHeaderSumaryBooking calls getStatusAnimation, which creates the strip, stores every view
 * it needs in static fields and posts UpdateHeaderAnimation 100 ms later. UpdateHeaderAnimation
 * and its three helpers only read those static fields, so they need getStatusAnimation to have
 * run, and each new header replaces the references of the previous one.
 */
package smart.resortuno.bookings;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import smart.resortuno.animation.DotProgressBar;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.views.Utils_componets_View;

public class Gestion_Header_Animation {

    /**
     * Assigned only in getStatusAnimation and read by UpdateHeaderAnimation and its helpers, so an
     * update always acts on the most recently built strip.
     */
    public static CacheImageView view_icon_left,view_icon_center,view_icon_right;
    public static LinearLayout viewLayout_backgroundStatus;
    public static RelativeLayout viewRelative_Center;
    public static LinearLayout viewLayoutCenter_2_status;
    public static LinearLayout viewLayoutCenter_3_status;
    /**
     * Set to height_status; it is the side of each square icon and the height of every dot row.
     */
    public static int width_height_icons_status;
    public static TextView textstatus;
    public static TextView textexplication;
    public static DotProgressBar animatedDotsView_1;
    public static DotProgressBar animatedDotsView_2;
    public static DotProgressBar animatedDotsView_center;



    public static View getViewHeaderSumaryBooking(Context context,int id_header_animation,final Class_Header_Animation class_Header_Animation){

        // On a 1000 px wide screen the header is 1000 x 440, the side margin is 50, the two texts
        // get 900 px of width and the status strip gets 110 px of height.
        int widht = Utils.getWidthDevice(context);
        int height =(int)( widht*0.44);
        int widht_margen =(int)( Utils.getWidthDevice(context)*0.05);

        LinearLayout viewlayout = (LinearLayout) Utils_componets_View.getView_MargenAlign(0,context,widht,height,0,0,0,0, Gravity.CENTER);
        viewlayout.setId(id_header_animation);

        // The strip is a quarter of the header height and is added before the texts, so it sits
        // above them; building it also schedules the first content update.
        viewlayout.addView(getStatusAnimation(context,(int)(height*0.25),class_Header_Animation));


        // Kept in a static field so UpdateHeaderAnimation can replace the title later without a
        // reference to this layout.
        textstatus = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,
                class_Header_Animation.getBOOKING_TEXT_STATUS_TITLE(), widht - widht_margen*2, LinearLayout.LayoutParams.WRAP_CONTENT, null,
                -1, 0, 0, 0, 0, Gravity.CENTER, "BOOKING_DETAILV2_STATUS_TEXT_FONT", Gravity.CENTER, 2, false);
        viewlayout.addView(textstatus);


        Logger.debugSR1_Full("BOOKINGS", "class_Header_Animation.getBOOKING_TEXT_STATUS_TITLE(): " + class_Header_Animation.getBOOKING_TEXT_STATUS_TITLE(), "");
        Logger.debugSR1_Full("BOOKINGS", "class_Header_Animation.getBOOKING_TEXT_STATUS_SUBTITLE(): " + class_Header_Animation.getBOOKING_TEXT_STATUS_SUBTITLE(), "");

        textexplication = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,
                class_Header_Animation.getBOOKING_TEXT_STATUS_SUBTITLE(), widht - widht_margen*2, LinearLayout.LayoutParams.WRAP_CONTENT, null,
                -1, 0, 0, 0, 0, Gravity.CENTER, "BOOKING_DETAILV2_STATUS_SUBTEXT_FONT", Gravity.CENTER, 2, false);
        viewlayout.addView(textexplication);



        // The background template image is requested at the full header size with portrait
        // download sizing.
        Funciones_Utilidades.Obtener_Image_Template(context,viewlayout,2,"BOOKING_DETAILV2_BACKGROUND_STATUS_IMAGE",Utils.getTamanioImageDownload(Configuration.ORIENTATION_PORTRAIT,context),widht,height,0,0);


        return viewlayout;
    }


    /**
     * Applies one Class_Header_Animation to the views held in the static fields. Most steps have
     * their own try block, so a failing or not yet built view skips only that step, but the final
     * setVisibility on viewLayout_backgroundStatus has no try and needs getStatusAnimation to have
     * run.
     */
    public static void UpdateHeaderAnimation(Context context,int height_status,final Class_Header_Animation class_Header_Animation){


        Logger.debugSR1_Full("BOOKINGS_SUMARY", "class_Header_Animation.getBOOKING_TEXT_STATUS_TITLE(): " + class_Header_Animation.getBOOKING_TEXT_STATUS_TITLE(), "");

        // Texts are replaced in place; a null field is absorbed by the catch.
        try{ textstatus.setText(class_Header_Animation.getBOOKING_TEXT_STATUS_TITLE());}catch (Exception e){}
        try{ textexplication.setText(class_Header_Animation.getBOOKING_TEXT_STATUS_SUBTITLE());}catch (Exception e){}

        // The visibility of all three dot rows is set from their visible flags before the template
        // is chosen.
        try
        {update_status_animation(context,animatedDotsView_1,class_Header_Animation.isBOOKING_VISIBLE_ANIMATIONDOTS_1());}catch (Exception e){}
        try
        {update_status_animation(context,animatedDotsView_2,class_Header_Animation.isBOOKING_VISIBLE_ANIMATIONDOTS_2());}catch (Exception e){}
        try
        {update_status_animation(context,animatedDotsView_center,class_Header_Animation.isBOOKING_VISIBLE_ANIMATIONDOTS_CENTER());}catch (Exception e){}


        //inicialziamos animacion dot
        try {
            // Every row is stopped first, so only the rows that the chosen template starts below
            // are left running.
            animatedDotsView_1.stop_Animation();
            animatedDotsView_2.stop_Animation();
            animatedDotsView_center.stop_Animation();
        }catch (Exception e){}


        try {
            // Both center layouts overlap inside viewRelative_Center; the true branch shows the
            // three-image template with two side rows and the false branch shows the single center
            // row.
            if (class_Header_Animation.isBOOKING_VISIBLE_LAYOUT_3_IMAGEN()) {
                // usamos plantilla 1
                viewLayoutCenter_3_status.setVisibility(View.VISIBLE);
                viewLayoutCenter_2_status.setVisibility(View.INVISIBLE);
                update_start_animation(context,animatedDotsView_1,class_Header_Animation.isBOOKING_START_ANIMATIONDOTS_1());
                update_start_animation(context,animatedDotsView_2,class_Header_Animation.isBOOKING_START_ANIMATIONDOTS_2());
            } else {// usamos plantilla 2
                viewLayoutCenter_3_status.setVisibility(View.INVISIBLE);
                viewLayoutCenter_2_status.setVisibility(View.VISIBLE);
                update_start_animation(context,animatedDotsView_center,class_Header_Animation.isBOOKING_START_ANIMATIONDOTS_CENTER());
            }

            // Dot row 1 visibility is applied again from the same flag after the template switch.
            if(class_Header_Animation.isBOOKING_VISIBLE_ANIMATIONDOTS_1()) {
                animatedDotsView_1.setVisibility(View.VISIBLE);
            }else{
                animatedDotsView_1.setVisibility(View.INVISIBLE);
            }


        }catch (Exception e){}

        // A null image key hides that icon; otherwise the keyed image is loaded and shown.
        try
        {update_status_image(context,view_icon_left,class_Header_Animation.getBOOKING_IMAGE_STATUS_1());}catch (Exception e){}
        try
        {update_status_image(context,view_icon_center,class_Header_Animation.getBOOKING_IMAGE_STATUS_2());}catch (Exception e){}
        try
        {update_status_image(context,view_icon_right,class_Header_Animation.getBOOKING_IMAGE_STATUS_3());}catch (Exception e){}

        // Revealed last, after texts, dots and icons are set, because getStatusAnimation leaves
        // the strip invisible.
        viewLayout_backgroundStatus.setVisibility(View.VISIBLE);
        Logger.debugSR1_Full("BOOKINGS_SUMARY", "final de carga animation: ", "");


    }
    /**
     * Shows or hides one dot row without touching its animation; a null view is ignored through
     * the caught exception.
     */
    public static void  update_status_animation(Context context,DotProgressBar animatedDotsView,boolean status){
        try {
            if (status) {
                animatedDotsView.setVisibility(View.VISIBLE);
            } else {
                animatedDotsView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        }
    }
    /**
     * Starts or stops one row's animation without changing its visibility; a null view is ignored
     * through the caught exception.
     */
    public static void update_start_animation(Context context,DotProgressBar animatedDotsView,boolean status){
        try {
            if (status) {
                animatedDotsView.startAnimation();
            } else {
                animatedDotsView.stop_Animation();
            }
        } catch (Exception e) {
        }
    }
    public static void update_status_image(Context context,View view ,String key_image){
        try {
            if (key_image!=null) {
                Logger.debugSR1_Full("BOOKINGS", "key_imagen: " + key_image, "");
                // The image is loaded with type 8 into a square that is 10% of the device width,
                // for example 100 px on a 1000 px screen.
                Funciones_Utilidades.Obtener_Image_Template(context, view, 8, key_image, Utils.getTamanioImageDownload(Configuration.ORIENTATION_PORTRAIT, context), (int) (Utils.getWidthDevice(context) * 0.1), (int) (Utils.getWidthDevice(context) * 0.1), 0, 0, 1);
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {}
    }

    /**
     * Builds the status strip and records its views in the static fields. height_status must be at
     * least 12: the dot radius is height_status/12, it is used as a divisor below, and that code
     * has no try around it.
     */
    public static View getStatusAnimation(final Context context,int height_status,final Class_Header_Animation class_Header_Animation){

        int widht_view = Utils.getWidthDevice(context);

        // The strip starts 15% in from each side, so on a 1000 px screen it is 700 px wide.
        int widht_margen_iniciovisualizacion =(int)( widht_view*0.15);

        int widht_total = widht_view-(widht_margen_iniciovisualizacion*2);

        width_height_icons_status=height_status;

        int height_total = width_height_icons_status;
        // A quarter of the strip height is passed, together with the two side margins, to the
        // background layout; a height of 110 gives 27.
        int height_padding_viewLayout_backgroundStatus = height_total/4;

        int widht_margen=(int) (Utils.getWidthDevice(context)*0.04);
        // This is the width left for the center between the left and right icons, 700 - 2*110 =
        // 480 px in the example.
        int widht_padding_viewLayout_backgroundStatus_conUSesTo4AnimationDots = (widht_total - width_height_icons_status*2);

        // Every dot row gets the inactive color as its start color and the active color as its end
        // color.
        final int color_active = Funciones_Utilidades.getColorForKey("BOOKING_TRANSACTION_ACTIVE_DOTS_COLOR");
        final int color_inactive = Funciones_Utilidades.getColorForKey("BOOKING_TRANSACTION_INACTIVE_DOTS_COLOR");


        Logger.debugSR1_Full("BOOKINGS", "color_active: " + color_active, "");
        Logger.debugSR1_Full("BOOKINGS", "color_inactive: " + color_inactive, "");

        //-------- inicalizamos todos los campos y seteos de vista.


        //------------vista de fondo
        viewLayout_backgroundStatus = (LinearLayout) Utils_componets_View.getView_MargenAlign(8,context,
                widht_total,height_total,widht_margen_iniciovisualizacion,0,widht_margen_iniciovisualizacion,height_padding_viewLayout_backgroundStatus,
                Gravity.CENTER);

        // --------------IMAGEN IZQUIERDA

        try {
            view_icon_left = (CacheImageView) Utils_componets_View.getView_MargenAlign(4, context, width_height_icons_status, width_height_icons_status, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT);
            viewLayout_backgroundStatus.addView(view_icon_left);
            view_icon_left.setVisibility(View.INVISIBLE);
        }catch (Exception e){}

        //---------dots parpadeando centro
        viewRelative_Center = (RelativeLayout) Utils_componets_View.getView_MargenAlign(1, context, widht_padding_viewLayout_backgroundStatus_conUSesTo4AnimationDots, width_height_icons_status, 0, 0, 0, 0, Gravity.CENTER);
        viewLayout_backgroundStatus.addView(viewRelative_Center);

        // The two templates are children of the same RelativeLayout and have the same size, so
        // they overlap; UpdateHeaderAnimation shows one and hides the other.
        viewLayoutCenter_3_status = (LinearLayout) Utils_componets_View.getView_MargenAlign(8,context, widht_padding_viewLayout_backgroundStatus_conUSesTo4AnimationDots,
                width_height_icons_status, 0, 0, 0, 0,Gravity.CENTER);
        viewRelative_Center.addView(viewLayoutCenter_3_status);


        viewLayoutCenter_2_status = (LinearLayout) Utils_componets_View.getView_MargenAlign(8,context, widht_padding_viewLayout_backgroundStatus_conUSesTo4AnimationDots,
                width_height_icons_status, 0, 0, 0, 0,Gravity.CENTER);
        viewRelative_Center.addView(viewLayoutCenter_2_status);

        //--------- 3 animation


            animatedDotsView_1 = new DotProgressBar(context);
            // Each side row gets half of what remains after four 4% margins and the center icon;
            // with 480 px, 40 px margins and a 110 px icon that is (480-160-110)/2 = 105 px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((widht_padding_viewLayout_backgroundStatus_conUSesTo4AnimationDots-(widht_margen*4) - width_height_icons_status)/2,width_height_icons_status);
            params.setMargins(widht_margen,0,widht_margen,0);

            //numero de puntos
            final int radio_dotbouce = width_height_icons_status/12;
            // The dot count is the row width divided by four radii, rounded down, so 105/(9*4)
            // gives 2 dots for a 9 px radius.
            int numberDotPar = ((widht_padding_viewLayout_backgroundStatus_conUSesTo4AnimationDots - (widht_margen * 4) - width_height_icons_status) / 2) / (radio_dotbouce * 4);

            Logger.debugSR1_Full("BOOKINGS", "numberDotPar: " + numberDotPar, "");

            animatedDotsView_1.setRadio_Bounce_Dots(radio_dotbouce, radio_dotbouce);
            animatedDotsView_1.setDotAmount(numberDotPar);
            animatedDotsView_1.setStartColor(color_inactive);
            animatedDotsView_1.setEndColor(color_active);

            animatedDotsView_1.setLayoutParams(params);

            viewLayoutCenter_3_status.addView(animatedDotsView_1);
            // Every dot row starts hidden until the posted update applies the flags.
            animatedDotsView_1.setVisibility(View.INVISIBLE);


        ////---------img1
        try {
            view_icon_center = (CacheImageView) Utils_componets_View.getView_MargenAlign(4, context, width_height_icons_status, width_height_icons_status, 0, 0, 0, 0, Gravity.CENTER);
            // The center icon is added between the two dot rows, so the three-image template reads
            // row, icon, row.
            viewLayoutCenter_3_status.addView(view_icon_center);
            view_icon_center.setVisibility(View.INVISIBLE);
        }catch (Exception e){}

            //animation #2 centro
            animatedDotsView_2 = new DotProgressBar(context);

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams((widht_padding_viewLayout_backgroundStatus_conUSesTo4AnimationDots - (widht_margen * 4) - width_height_icons_status) / 2, width_height_icons_status);
            params1.setMargins(widht_margen, 0, widht_margen, 0);

            //numero de puntos
            int radio_animdot_2 = width_height_icons_status/12;
            int numberDotPar_1 = ((widht_padding_viewLayout_backgroundStatus_conUSesTo4AnimationDots - (widht_margen * 4) - width_height_icons_status) / 2) / (radio_animdot_2 * 4);

            Logger.debugSR1_Full("BOOKINGS", "numberDotPar: " + numberDotPar_1, "");

            animatedDotsView_2.setRadio_Bounce_Dots(radio_animdot_2, radio_animdot_2);
            animatedDotsView_2.setDotAmount(numberDotPar_1);

            animatedDotsView_2.setLayoutParams(params1);
            animatedDotsView_2.setStartColor(color_inactive);
            animatedDotsView_2.setEndColor(color_active);

            viewLayoutCenter_3_status.addView(animatedDotsView_2);
            animatedDotsView_2.setVisibility(View.INVISIBLE);


        //-------------------- plantilla #2
            animatedDotsView_center = new DotProgressBar(context);
            // The single-row template spans the whole center minus two margins, 480-80 = 400 px,
            // which gives 400/36 = 11 dots with the 9 px radius.
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((widht_padding_viewLayout_backgroundStatus_conUSesTo4AnimationDots) -((widht_margen)*2), width_height_icons_status);
            params2.setMargins(widht_margen,0,widht_margen,0);

            //numero de puntos
            final int radio_dotbouce1 = width_height_icons_status/12;
            int numberDotPar2 = ((widht_padding_viewLayout_backgroundStatus_conUSesTo4AnimationDots - (widht_margen * 2)) / (radio_dotbouce1*4));

            Logger.debugSR1_Full("BOOKINGS","numberDotPar: "+numberDotPar2,"");

            animatedDotsView_center.setRadio_Bounce_Dots(radio_dotbouce1,radio_dotbouce1);
            animatedDotsView_center.setDotAmount(numberDotPar2);
            animatedDotsView_center.setStartColor(color_inactive);
            animatedDotsView_center.setEndColor(color_active);


            animatedDotsView_center.setLayoutParams(params2);
            viewLayoutCenter_2_status.addView(animatedDotsView_center);



            animatedDotsView_center.setVisibility(View.INVISIBLE);




        // --------------IMAGEN DERECHA
        try {
            // The right icon is added to the background layout after viewRelative_Center, which
            // gives the order left icon, center, right icon.
            view_icon_right = (CacheImageView) Utils_componets_View.getView_MargenAlign(4, context, width_height_icons_status, width_height_icons_status, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            viewLayout_backgroundStatus.addView(view_icon_right);
            // The whole strip stays hidden until UpdateHeaderAnimation makes it visible at its
            // end.
            viewLayout_backgroundStatus.setVisibility(View.INVISIBLE);
        }catch (Exception e){}




        // The no-argument Handler posts to the calling thread's Looper, so this must run on a
        // thread that has one; the first fill comes 100 ms later, after this method has returned
        // the strip.
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            UpdateHeaderAnimation(context, height_status, class_Header_Animation);
                        }catch (Exception e){}

                    }
                },
                100);


        return viewLayout_backgroundStatus;
    }

}
