/*
 * Builds and animates a radial pop-up menu over a RelativeLayout. A tap handled by onFabClick
 * either opens an overlay or closes the one already present under the globe id. Opening calls
 * setEvent2Level, which adds a wrapper holding a dimmed reveal frame, an ArcLayout with one
 * circular item per child priority, and a center globe. A delayed showMenu then expands the frame
 * with a circular reveal and pops the items out one by one. Closing through hideMenu fades the
 * items in reverse, shrinks the reveal, and then setEvent2levelHide detaches the wrapper. The
 * static fields hold the most recently built overlay, so setEvent2Level must run before showMenu
 * or hideMenu read them.
 */
package smart.resortuno.request;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clean.data.frameworks.libImages.Function_Images;

import com.ogaclejapan.arclayout.ArcLayout;

import java.util.ArrayList;
import java.util.List;

import smart.resortuno.animation.AnimatorUtils;
import smart.resortuno.elment_interface.ClipRevealFrame;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.new_frontpage.Class_Level1Priority;
import smart.resortuno.new_frontpage.Function_NewFrontPage;
import smart.resortuno.new_frontpage.View_Globe_Background;
import smart.resortuno.new_frontpage.View_NewFrontPage;
import smart.resortuno.views.Utils_componets_View;

public  class ViewGlobeAction {

    public ViewGlobeAction() {

    }

    /**
     * Static, so each setEvent2Level call replaces these references. showMenu and hideMenu read
     * them directly, so they always animate whichever overlay was built last.
     */
    static ArcLayout arcLayout;
    static ClipRevealFrame ClipRevealFrame;
    static View linearlayout_center;
    /**
     * Detaches the overlay once the hide animation ends. Both the wrapper RelativeLayout and the
     * reveal frame carry id_, and findViewById checks a parent's own id before its children, so
     * the lookup yields the wrapper and the cast holds. Removing the wrapper takes the frame, arc
     * and center view with it. Any exception here is swallowed.
     */
    public static void setEvent2levelHide(int  id_relative_layout,Context context,  int id_)
    {
        RelativeLayout viewRelative_Background = (RelativeLayout) ((Activity) context).findViewById(id_relative_layout);
        try {
            viewRelative_Background.removeView(    (RelativeLayout) ((Activity) context).findViewById(id_));

            viewRelative_Background.removeView(    linearlayout_center);
        }
        catch (Exception e){}
    }


    /**
     * Builds the overlay but leaves it invisible until showMenu reveals it. x_position and
     * y_position are the anchor center in the background's coordinates. As onFabClick calls it,
     * max_r_fab receives the covering radius and boton_min_r_fab receives half the button width,
     * so the frame's tap handler hands them to hideMenu as a shrinking start and end radius.
     */
    public static void setEvent2Level(int id_relative_layout, final Context context, int width, int height,
                                      Class_Level1Priority class_level1_priority,final int x_position,
                                      final int y_position ,final int id_globe, float max_r_fab ,final float   boton_min_r_fab
            ,int size_fab, String traking_) {
        try {
            Logger.debugSR1_Full("NEW_REQUEST", "entrando setEvent2Level: " + id_relative_layout ,"");
            final RelativeLayout viewRelative_Background = (RelativeLayout) ((Activity) context).findViewById(id_relative_layout);
            Logger.debugSR1_Full("NEW_REQUEST", "entrando setEvent2Level despues de viewRelative_Background" ,"");
                RelativeLayout r_relative_ = new RelativeLayout(context);
                r_relative_.setLayoutParams( new LinearLayout.LayoutParams(width, height));
                // The presence of a view with this id is what onFabClick uses to decide whether
                // the menu is currently open.
                r_relative_.setId(id_globe);
                viewRelative_Background.addView(r_relative_);


                Logger.debugSR1_Full("NEW_REQUEST", "antes de ClipRevealFrame" ,"");
                ClipRevealFrame = new ClipRevealFrame(context);
                LinearLayout.LayoutParams  linearLayoutParams = new LinearLayout.LayoutParams(width,  height);
                ClipRevealFrame.setLayoutParams(linearLayoutParams);
                ClipRevealFrame.setVisibility(View.INVISIBLE);
                ClipRevealFrame.setId(id_globe);
                // A translucent black fill that dims everything behind the menu.
                ClipRevealFrame.setBackgroundColor(Color.parseColor("#bb000000"));
                r_relative_.addView(ClipRevealFrame);
            Logger.debugSR1_Full("NEW_REQUEST", "despues de ClipRevealFrame" ,"");
                ClipRevealFrame.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only a visible frame reacts, so a tap on the dimmed area around the
                            // items closes the menu back toward the anchor center.
                            if(ClipRevealFrame.getVisibility() == View.VISIBLE) {
                                try {
                                    ViewGlobeAction.hideMenu(x_position, y_position,max_r_fab, boton_min_r_fab , view , id_relative_layout, id_globe );
                                }catch(Exception e){}

                            }
                        }
                    });

             // The item size comes from the device height. For a height of 2000, 760 minus
             // (int)45.6 = 45 gives 715, and button_size_ becomes (int)321.75 = 321.
             int contend_width_ = ((int)(Utils.getHeightDevice(context)* .38) - (int)((int)(Utils.getHeightDevice(context)* .38)*.06))   ;
             int button_size_ = (int)(contend_width_*.45);
            Logger.debugSR1_Full("NEW_REQUEST", "antes de arcLayout" ,"");
            arcLayout = new ArcLayout(context);
            LinearLayout.LayoutParams params_linear_;
            // When the anchor lies in the left half, the arc box is a 2y square shifted left by
            // y−x, so its horizontal center lands on x. For example, x=200 and y=600 give a 1200
            // square with margin 400, and its center is at −400+600 = 200.
            if(x_position*2 < width) {

                params_linear_  = new LinearLayout.LayoutParams(  y_position*2  , y_position*2 );
                int margin_lateral = (((y_position*2)))-(x_position+((y_position*2)/2));
                params_linear_.setMargins(-margin_lateral,0,0,0);
                Logger.debugSR1_Full("NEW_REQUEST", "if(x_position_final<width) margin_lateral "+margin_lateral ,"");
                Logger.debugSR1_Full("NEW_REQUEST", "if(x_position_final<width) y_position_final "+ (y_position*2) ,"");

            }else {
                // Otherwise the box spans 2x by 2y from the top-left corner, which puts its center
                // exactly at the anchor.
                params_linear_ =  new LinearLayout.LayoutParams(x_position*2, y_position*2);

            }
            arcLayout.setLayoutParams(params_linear_);
            arcLayout.setFreeAngle(true);
             // The items sit a little farther out (1.25 instead of 1.15 item sizes) when the
             // center globe is larger than an item, so they don't overlap it.
             if( size_fab > button_size_ )
            arcLayout.setAxisRadius((int)(button_size_*1.25));
            else
            arcLayout.setAxisRadius((int)(button_size_*1.15));

            arcLayout.setRadius((int)((Utils.getWidthDevice( context)*.10)));
            Logger.debugSR1_Full("NEW_REQUEST", "despues de arcLayout" ,"");
            LinearLayout linearundefined_globe_fab = new LinearLayout( context);
            linearundefined_globe_fab.setLayoutParams(new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT ));
            ClipRevealFrame.addView(    linearundefined_globe_fab  );
            linearundefined_globe_fab.addView(arcLayout);
            class_level1_priority.setAction(-2);
            linearlayout_center = View_NewFrontPage.View_Globe( context, size_fab, size_fab, 0, 0,
                    class_level1_priority, width, height, class_level1_priority.getColor(),0, 4 , "");

            for (int i = 0; i < class_level1_priority.getArrayListClass_Level1Priority().size(); i++) {

                Logger.debugSR1_Full("NEW_REQUEST", "for de arcLayout" ,"");
                // Each child becomes one arc item. The color is lightened by 17.85 per step
                // (17.85, 35.7, 53.55, and so on), the 1-based level drives the item's angle, and
                // the tracking key gets a "_1", "_2" suffix.
                arcLayout.addView(View_Globe_Arc( context,button_size_,button_size_,0,0,class_level1_priority.getArrayListClass_Level1Priority().get(i),
                        width,height,Function_NewFrontPage.lightenColor(class_level1_priority.getColor(), (float)(i+1)*17.85f),
                        i+1,x_position,y_position ,max_r_fab , boton_min_r_fab,linearlayout_center,id_relative_layout,id_globe,traking_+"_"+(i+1)));


                }

                // The center globe is added after the reveal frame, so it draws on top of the
                // dimmed layer.
                r_relative_.addView(linearlayout_center);
            Logger.debugSR1_Full("NEW_REQUEST", "antes de setTranslationX" ,"");
            // This places the globe's center on the anchor. For example, x=540 with size_fab=200
            // gives a translation of 440.
            linearlayout_center.setTranslationX(( x_position-(size_fab/2)))   ;
            linearlayout_center.setTranslationY((y_position-(size_fab/2)))   ;

         }catch (Exception e)
        {
            e.printStackTrace();
            // Logs the stack trace of the cause's cause, or of null when there is no cause.
            Logger.debugSR1_Full("NEW_REQUEST", "setlevel 2 getStackTraceString: " + Log.getStackTraceString(e.getCause() != null ? e.getCause().getCause() : null) ,"");
        }
    }

    /**
     * Builds one arc item: a vertical LinearLayout carrying ArcLayout params with its angle,
     * wrapping a colored circle behind a column of spacer, icon, name and spacer. Tapping the
     * column closes the menu and then runs this item's action.
     */
    public static View View_Globe_Arc( final Context context,int widther, int height, int margen_left, int margen_right, final Class_Level1Priority class_level1_priority,
                                              int padding_left, int padding_right,  int color_, final int level,final int x_position,
                                                      final int y_position ,final float max_r_fab ,final float  boton_min_r_fab,View linearlayout_center,
                                                      final int id_relative_layout, final int id_globe, final String traking_)
    {
        Logger.debugSR1_Full("NEW_FRONTPAGE", "View_Globe View_Globe: margin_left: "+margen_left ,"");
        int width_sceen =  Utils.getWidthDevice(context);
        int height_sceen =  Utils.getHeightDevice(context);
        int width_sceen_media = width_sceen/2;
        int height_sceen_media = height_sceen/2;
        int position_first_item = 0;
        LinearLayout fondo_new_Visual_ = new LinearLayout( context);
         ArcLayout.LayoutParams l_param_tamano = new ArcLayout.LayoutParams(widther,  height);
         // the arc's start angle depends on which screen quadrant the anchor lies in
         if(x_position<width_sceen_media&&y_position<height_sceen_media) {
             // Consecutive levels are 60 degrees apart. For a top-left anchor, levels 1, 2 and 3
             // get 265−115 = 150, 90 and 30. If no branch matches, for instance when the anchor
             // sits exactly on the horizontal mid-line, the angle keeps the params' default.
             position_first_item = 265;
            l_param_tamano.angle = (position_first_item - ((level * 60) + 55));

        }else if(x_position<width_sceen_media && y_position>height_sceen_media) {
             position_first_item = 240;
            l_param_tamano.angle = (position_first_item - ((level * 60) + 55));

        }else if(x_position>width_sceen_media && y_position<height_sceen_media)  {
             // For a top-right anchor, level 1 gets 445−115 = 330 and level 2 gets 270.
             position_first_item = 445;
             l_param_tamano.angle = (position_first_item - ((level * 60) + 55));

         }
         else if(x_position>width_sceen_media && y_position>height_sceen_media)  {
             position_first_item = 490;
             l_param_tamano.angle = (position_first_item - ((level * 60) + 55));

         }
         else if(x_position==width_sceen_media && y_position<height_sceen_media)  {
             position_first_item = 355;
             l_param_tamano.angle = (position_first_item - ((level * 60) + 55));
         }
         else if(x_position==width_sceen_media && y_position>height_sceen_media)  {
             position_first_item = 175;
             l_param_tamano.angle = (position_first_item - ((level * 60) + 55));
         }
         fondo_new_Visual_.setOrientation(LinearLayout.VERTICAL);
         fondo_new_Visual_.setLayoutParams(l_param_tamano);

        RelativeLayout fondo_new = (RelativeLayout) Utils_componets_View.getView_MargenAlign(1 ,context,  widther , height, 0, 0, 0, 0, Gravity.CENTER);
        fondo_new_Visual_.addView(fondo_new);

        fondo_new.addView(new View_Globe_Background(context, widther , height, color_));

        LinearLayout linear_text = (LinearLayout) Utils_componets_View.getView_MargenAlign(0 ,context,  widther , height, 0, 0, 0, 0, Gravity.CENTER);

        fondo_new.addView(linear_text);

        // These are fractions of the item size. For a 321 square, the top spacer is 41, the bottom
        // spacer 28 and the icon 99 high, the icon box is 160 wide, and the name may span 247.
        double porcentaje_circle_img = .13;
        double porcentaje_circle_name = .09;
        double porcentaje_desc = .31;
        double porcentaje_moneda = .5;

        double paddign_total_width = .77;

        int top_caluculation = (int)(height*porcentaje_circle_img);
        int button_caluculation = (int)(height*porcentaje_circle_name);
        FrameLayout top_layout = new FrameLayout(context);
        top_layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, top_caluculation));

        FrameLayout button_layout = new FrameLayout(context);
        button_layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, button_caluculation));

        linear_text.addView(top_layout);

        int img_width_ = (int)(height*porcentaje_desc);
        int width_fullimge_img = (int)(widther*porcentaje_moneda);
        int paddign_total_width_calculation = (int)(widther*paddign_total_width);

        // The name gets whatever height remains, 321−(41+28+99) = 153 in that example.
        int visual_level = height-((top_caluculation +button_caluculation)+img_width_);

        try {
            String action_ = class_level1_priority.getKey_icon();
            // If the icon view or its Glide load throws, the exception is swallowed, so the name
            // is still added below.
            CacheImageView ImageViewFullImageQuote = (CacheImageView) Utils_componets_View.getView_MargenAlign(4, MenuManager.getMe(), width_fullimge_img, img_width_, 0, 0, 0, 0, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            linear_text.addView(ImageViewFullImageQuote);
            Function_Images.LoadGlideOriginal(context, action_, ImageViewFullImageQuote, width_fullimge_img, width_fullimge_img, ImageView.ScaleType.FIT_CENTER);
        }catch (Exception e){}
        linear_text.addView((TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, class_level1_priority.getName(), paddign_total_width_calculation,  visual_level, null, -1, 0, 0, 0, 0, Gravity.CENTER, "FRONT_DYNAMIC_BUTTONS_LEVEL1_FONT", Gravity.CENTER, 2, false));


        linear_text.addView(button_layout);

        linear_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding and the action run in separate try blocks, so a failure while hiding
                // still lets the item's action run.
                try {
                    ViewGlobeAction.hideMenu(x_position, y_position,max_r_fab, boton_min_r_fab , view , id_relative_layout, id_globe );
                }catch(Exception e){}


                    try {
                        Function_NewFrontPage.PlayActionFrontPage(class_level1_priority.getAction(), view, x_position, y_position, -1, class_level1_priority, -1, 0, 0, traking_);
                    }catch(Exception e){}

          }
        });


     return fondo_new_Visual_;
    }

    /**
     * Toggles the menu for the tapped globe. x_position and y_position are the globe's top-left,
     * and half of width_globe and height_globe is added wherever the center is needed.
     */
    public static void onFabClick(final View v, final int x_position, final int y_position,
                                  final int id_relative_layout, final Class_Level1Priority class_level1_priority,
                                  final int id_globe,final int width_globe, final int height_globe
                                    ,final String traking_) {
        Logger.debugSR1_Full("NEW_REQUEST", "onFabClick onFabClick onFabClick.....: id_relative: " + id_relative_layout ,"");
        try {

            final RelativeLayout viewRelative_Background = (RelativeLayout) MenuManager.getMe().findViewById(id_relative_layout);
             // max_r_fab is half the button width. boton_min_r_fab is the distance from the anchor
             // to the farthest corner of the background, so a circle of that radius covers it.
             // With a 1080×1920 background and an anchor at (200,300), this is hypot(880,1620) ≈
             // 1843.6.
             final float max_r_fab = (float) (1 * v.getWidth()) / 2;
        final float  boton_min_r_fab =  (float)Math.hypot(
                        Math.max(x_position, viewRelative_Background.getWidth() - x_position),
                        Math.max(y_position, viewRelative_Background.getHeight() - y_position));
            // Selection is recomputed from whether the overlay wrapper exists, not from any
            // earlier selected state.
            RelativeLayout rlay_ = (RelativeLayout) MenuManager.getMe().findViewById(id_globe);
            if(rlay_ !=null)
            v.setSelected(true);
            else
                v.setSelected(false);
            if (v.isSelected()) {
                Logger.debugSR1_Full("NEW_REQUEST", "caso  seleccionado"  ,"");
                // The radii are passed largest first, so the reveal shrinks from covering the
                // background down to the button.
                hideMenu( x_position+(width_globe/2),  y_position+(height_globe/2), boton_min_r_fab, max_r_fab,  v , id_relative_layout,id_globe);
            } else {
                    Logger.debugSR1_Full("NEW_REQUEST", "caso no seleccionado" ,"");
                    // The radii are crossed relative to the parameter names, so inside
                    // setEvent2Level max_r_fab holds the covering radius that its frame's tap
                    // handler later shrinks from.
                    setEvent2Level(id_relative_layout,MenuManager.getMe(), Utils.getWidthDevice(MenuManager.getMe()),Utils.getHeightDevice(MenuManager.getMe()), class_level1_priority, x_position+(width_globe/2),y_position+(height_globe/2), id_globe, boton_min_r_fab , max_r_fab  , width_globe, traking_);


                    try {
                        // The Handler binds to the calling thread's looper, so this must run on a
                        // looper thread such as the UI thread. The delay lets the new views be
                        // laid out before showMenu reads the items' getX and getY.
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // showMenu receives the top-left and adds max_r_fab itself,
                                    // which matches the center when v is width_globe wide.
                                    showMenu(x_position,y_position,max_r_fab,boton_min_r_fab,v);
                                }catch(Exception e){}


                            }
                        }, 100);
                    }catch(Exception e) {
                        Logger.debugSR1_Full("NEW_REQUEST", "error Handler()).postDelayed: "+e.toString()  ,"");
                    }
            }

            }
        catch (Exception e)
        {
            e.printStackTrace();
            Logger.debugSR1_Full("NEW_REQUEST", "getStackTraceString: " + Log.getStackTraceString(e.getCause() != null ? e.getCause().getCause() : null)  ,"");
        }

    }

    /**
     * Makes the frame visible, then plays the reveal and each item's pop-out one after another. If
     * creating the reveal throws, the items still animate.
     */
    private static void showMenu(int x_position, int y_position, float max_r_fab, float boton_min_r_fab,View view) {
        ClipRevealFrame.setVisibility(View.VISIBLE);

        List<Animator> animList = new ArrayList<>();
        try {
        int cx = (int) (x_position + (max_r_fab));
        int cy = (int) (y_position + (max_r_fab));
        // The reveal grows from half the button width to the covering radius around the button
        // center.
        Animator revealAnim = createCircularReveal(ClipRevealFrame, cx, cy, max_r_fab, boton_min_r_fab);
        revealAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        revealAnim.setDuration(200);

            animList.add(revealAnim);
        }
        catch (Exception e)
        {
            Logger.debugSR1_Full("NEW_REQUEST", "showMenu revealAnim revealAnim error: "+e.toString()  ,"");
        }
        // Each item takes 200 ms in sequence, so with three items the whole opening lasts 200 +
        // 3×200 = 800 ms.
        for (int i = 0, len = arcLayout.getChildCount(); i < len; i++) {
            animList.add(createShowItemAnimator(arcLayout.getChildAt(i), view, x_position,y_position));
        }

        AnimatorSet animSet = new AnimatorSet();
        animSet.playSequentially(animList);
        animSet.start();

    }



    /**
     * Fades the items out in reverse order and then shrinks the reveal onto the anchor. The
     * reveal's end listener deselects center_item and removes the overlay.
     */
    public static void hideMenu(final int x_position, final int y_position, float max_r_fab, float boton_min_r_fab, final View center_item,
                                final int id_relative,final int id_globe) {
        List<Animator> animList = new ArrayList<>();

        // Iterating from the last child back to the first makes the items disappear in the reverse
        // of their opening order.
        for (int i = arcLayout.getChildCount() - 1; i >= 0; i--) {
            animList.add(createHideItemAnimator(arcLayout.getChildAt(i),center_item,x_position,y_position));
        }
        try{
            int cx = (x_position);
            int cy = (y_position);

        // The reveal is queued last, so removal waits for all items to fade. With three items,
        // that is 3×50 + 200 = 350 ms.
        Animator revealAnim = createCircularReveal(ClipRevealFrame, cx, cy, max_r_fab, boton_min_r_fab);
            revealAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            revealAnim.setDuration(200);
            revealAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    center_item.setSelected(false);



                        try {
                           setEvent2levelHide(id_relative, MenuManager.getMe(),  id_globe);
                        }catch (Exception e) {}

                }
            });
            animList.add(revealAnim);
        }catch (Exception e)
        {
            Logger.debugSR1_Full("NEW_REQUEST", "revealAnim revealAnim error: "+e.toString()  ,"");

        }

        AnimatorSet animSet = new AnimatorSet();
        animSet.playSequentially(animList);
        animSet.start();

    }
    private static Animator createShowItemAnimatorCenter(View item, int cx_, int cy_) {

        float cx = cx_;
        float cy = cy_;
        item.setScaleX(0f);
        item.setScaleY(0f);
        item.setTranslationX(cx);
        item.setTranslationY(cy);

        Animator anim = ObjectAnimator.ofPropertyValuesHolder(
                item,
                AnimatorUtils.scaleX(0f, 1f),
                AnimatorUtils.scaleY(0f, 1f),
                AnimatorUtils.translationX(cx , 0f),
                AnimatorUtils.translationY(cy , 0f)
        );
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(1);

        return anim;

    }
    /**
     * Makes an item grow from the anchor point out to its own place on the arc. The translation
     * starts at the offset between the anchor and the item's current position and ends at 0.
     */
    private static Animator createShowItemAnimator(View item, View center_item, int CMlevelAction_width_ , int CMlevelAction_height_) {



        Logger.debugSR1_Full("NEW_REQUEST", "previo createShowItemAnimator cx"+CMlevelAction_width_ ,"");
        // For an anchor whose center is left of half the screen width, the y coordinate is used
        // as the target x.
        if ((CMlevelAction_width_ + (center_item.getWidth()/2))*2 < Utils.getWidthDevice(MenuManager.getMe())) {
            Logger.debugSR1_Full("NEW_REQUEST", "createShowItemAnimator cx"+CMlevelAction_height_ ,"");
            CMlevelAction_width_ = CMlevelAction_height_;
        }

        int cx = (CMlevelAction_width_ ) ;
        int cy = CMlevelAction_height_ ;
        // dx and dy are taken before the translation is changed, so they are measured from the
        // item's laid-out position inside the arc. For example, an anchor at 600 and an item at
        // 450 give dx=150, so the item starts at 600 and settles at 450.
        float dx = (float) cx - item.getX();

        float dy = (float) cy - item.getY();
        Logger.debugSR1_Full("NEW_REQUEST", "item.getX() X: "+item.getX()  ,"");
        Logger.debugSR1_Full("NEW_REQUEST", "item.getY() Y: "+item.getY()  ,"");
        // Scale 0 keeps items that are still waiting in the sequential set invisible until their
        // own turn.
        item.setScaleX(0f);
        item.setScaleY(0f);
        item.setTranslationX(cx);
        item.setTranslationY(cy);

        Animator anim = ObjectAnimator.ofPropertyValuesHolder(
                item,
                AnimatorUtils.scaleX(0f, 1f),
                AnimatorUtils.scaleY(0f, 1f),
                AnimatorUtils.translationX(dx , 0f),
                AnimatorUtils.translationY(dy , 0f)
        );
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(200);

        return anim;
    }

    /**
     * Fades an item out in 50 ms and resets its translation when done. Each opening rebuilds the
     * overlay, so the faded views are not reused.
     */
    private static Animator createHideItemAnimator(View item, final View center_item,int CMlevelAction_width_ , int CMlevelAction_height_) {

        float dx = (float) CMlevelAction_width_ - item.getX();
        float dy = (float) CMlevelAction_height_ - item.getY();

        Animator anim = ObjectAnimator.ofPropertyValuesHolder(
                item,
                AnimatorUtils.alpha(1f, 0f)
                ,
                AnimatorUtils.alpha(1f, 0f)
        );

        anim.setInterpolator(new DecelerateInterpolator());
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                item.setTranslationX(0);
                item.setTranslationY(0);
            }
        });
        anim.setDuration(50);

        return anim;
    }

    /**
     * Runs the platform circular reveal on Lollipop and newer. On older versions it animates the
     * frame's own clip radius around (x, y) instead.
     */
    private static Animator createCircularReveal(final ClipRevealFrame view, int x, int y, float startRadius, float endRadius) {
        Animator reveal;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            reveal = ViewAnimationUtils.createCircularReveal(view, x, y, startRadius, endRadius);
        } else {
            view.setClipOutLines(true);
            view.setClipCenter(x, y);
            // ObjectAnimator resolves "ClipRadius" to a setClipRadius setter on the frame. Outline
            // clipping is switched off again when the animation ends.
            reveal = ObjectAnimator.ofFloat(view, "ClipRadius", startRadius, endRadius);
            reveal.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    view.setClipOutLines(false);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
        return reveal;
    }
}
