/*
 * Builds and shows a chat help overlay on the front page. loadHelpNorman goes on only when the
 * current view is 20, the establishment uses the new front page, module 63 is active, and
 * checkItemChat finds an item with action 10. A worker thread draws a full-screen translucent
 * bitmap with a clear circle cut near the bottom left. On the UI thread it then shows
 * FragmentDialogChatMask over that bitmap, but only if the side menu drawer state read earlier was
 * 0. Any exception ends the flow silently.
 */
package smart.resortuno.new_frontpage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import java.util.ArrayList;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Utils;
import smart.resortuno.mask.FragmentDialogChatMask;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.templates.TemplateType;

public class Function_Help_Norman {
    /**
     * Returns true at the first item whose action is 10; a null or empty list, no match, or an
     * exception gives false.
     */
    public static boolean checkItemChat(ArrayList<Class_Level2Priority> list){
        boolean value = false;
        try{
            if(list != null){
                if(list.size()>0){
                    for(int i=0;i<list.size();i++){
                        if(list.get(i).getAction() == 10 ){
                            return true;
                        }
                    }
                }
            }
        }catch (Exception e){}
        return value;
    }

    public static void loadHelpNorman(ArrayList<Class_Level2Priority> list){
        try {
            if(ManagerInterno.getCurrentView()==20){
                if(NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage()){
                    boolean active = Funciones_Utilidades.GetActiveModule(63,MenuManager.getMe());
                    if(active){
                        if(checkItemChat(list)){
                            // The bitmap is drawn off the UI thread; only the drawer handling and
                            // the dialog are posted back.
                            Thread thread = new Thread() {
                                @Override
                                public void run() {
                                    int width = Utils.getWidthDevice(MenuManager.getMe());
                                    int height = Utils.getHeightDevice(MenuManager.getMe());
                                    // Full-screen ARGB_8888 takes 4 bytes per pixel, e.g. 1080 x
                                    // 1920 gives 8,294,400 bytes.
                                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                    Canvas canvas = new Canvas(bitmap);
                                    RectF rectF = new RectF(0, 0, width, height);
                                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                    int color = -1728053248;
                                    paint.setColor(color);
                                    // setAlpha replaces the alpha that came with setColor, so the
                                    // overlay is drawn at alpha 150 of 255.
                                    paint.setAlpha(150);
                                    canvas.drawRect(rectF, paint);
                                    paint.setColor(Color.TRANSPARENT);
                                    // With SRC_OUT and a transparent source, the circle's pixels
                                    // are cleared, cutting a hole in the overlay.
                                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
                                    // For 1080 x 1920 the hole is centred at (129, 1747) with
                                    // radius 118, after each product is truncated to int.
                                    canvas.drawCircle((int)(0.12F * (float)width),(int)((float)height * 0.91F),(int)((float)width * 0.11F),paint);
                                    final BitmapDrawable backgroundDrawable = new BitmapDrawable(MenuManager.getMe().getResources(), bitmap);
                                    // The drawer state is read on the worker thread and captured
                                    // as final for the UI runnable.
                                    int state = Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState();
                                    final int estado = state;
                                    MenuManager.getMe().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Solo se muestra la ayuda con el menú lateral cerrado
                                            if(estado == 0){
                                                try{
                                                    // In the side-menu template the drawer is closed and
                                                    // touch mode set to 0 while the dialog is shown,
                                                    // then set back to 1, also in the catch so a failure
                                                    // does not leave it at 0.
                                                    if(TemplateType.esMenuLateral()){//MENU LATERAL
                                                        Clase_Gestion_Menu_Lateral.mMenuDrawer.closeMenu();
                                                        Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(0);
                                                    }
                                                    FragmentDialogChatMask dlg = new FragmentDialogChatMask();
                                                    dlg.setContext(MenuManager.getMe());
                                                    dlg.setDragable(backgroundDrawable);
                                                    dlg.show(MenuManager.getMeFragmentManager(), "tag");
                                                    if(TemplateType.esMenuLateral()){
                                                        Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(1);
                                                    }
                                                }catch (Exception e){
                                                    if(TemplateType.esMenuLateral()){
                                                        Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(1);
                                                    }
                                                }
                                            }
                                        }
                                    });
                                }
                            };
                            thread.start();
                        }
                    }
                }
            }
        }catch (Exception e){}

    }
}
