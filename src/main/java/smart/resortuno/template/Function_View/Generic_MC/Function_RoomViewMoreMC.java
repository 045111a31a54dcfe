/*
 * Fills the list on the Views_RoomsViewMoreMC screen with items, opens a detail screen for a
 * chosen item, and builds small overlay views for item cards. UpdateListView swaps the adapter
 * held in static fields of Views_RoomsViewMoreMC, and notifyAdapterGenericMC refreshes that same
 * adapter later, so those fields are the state both share. load_generic_detail picks by category
 * between Load_generic_detail_view and FuncionesGenericModule.va_a_tours_anterior.
 * Load_generic_detail_view stores a navigation entry in Almacen_Navegacion before it shows screen
 * 59.
 */
package smart.resortuno.template.Function_View.Generic_MC;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.elment_interface.UtilsDraw;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesGenericModule;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.template.Adapter_View.AdapterRoomViewMoreMC;
import smart.resortuno.template.SR1.Views_RoomsViewMoreMC;
import smart.resortuno.views.Utils_componets_View;

public class Function_RoomViewMoreMC {

    /**
     * The context must be an Activity because it is cast to one. The work runs on the UI thread
     * since it changes a list view. A new adapter replaces the old one each call, so items from an
     * earlier call are not kept.
     */
    public static void UpdateListView(final Context context, final ArrayList<Clase_Item_Item> Obtener_Todos_Item_Modulo, final int id_voucher) {
        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {

                Views_RoomsViewMoreMC.adapterGenericMC = new AdapterRoomViewMoreMC(context, 0, id_voucher);
                // The old adapter is detached first, and the new one is attached only after every
                // item has been added.
                Views_RoomsViewMoreMC.lista_generic_v2.setAdapter(null);
                for (int i=0;i<Obtener_Todos_Item_Modulo.size();i++){
                    Views_RoomsViewMoreMC.adapterGenericMC.add(Obtener_Todos_Item_Modulo.get(i));
                }
                // This stores the caller's list reference rather than a copy, so later changes
                // made through either reference affect both.
                Views_RoomsViewMoreMC.Obtener_Todos_Item_Modulo_en_pantalla=Obtener_Todos_Item_Modulo;
                Views_RoomsViewMoreMC.lista_generic_v2.setAdapter(Views_RoomsViewMoreMC.adapterGenericMC);
                Views_RoomsViewMoreMC.adapterGenericMC.notifyDataSetChanged();
            }
        });
    }


    /**
     * Any exception is swallowed, such as the adapter still being null before the first
     * UpdateListView, so an early call does nothing.
     */
    public static void notifyAdapterGenericMC(){
        try{

            Views_RoomsViewMoreMC.adapterGenericMC.notifyDataSetChanged();
        }catch (Exception e){

        }
    }


    /**
     * Only categories 4, 5 and 7 act. Every other value, including any outside 1 to 16, returns
     * without doing anything.
     */
    public static void load_generic_detail(int id_module,int id_item_p,int id_voucher,int template,String title,boolean is_back,int categoria){

        switch(categoria){
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                Load_generic_detail_view(id_module, id_item_p, id_voucher, template, title, is_back);
                break;
            case 5:Load_generic_detail_view(id_module, id_item_p, id_voucher, template, title, is_back);
                break;
            case 6:break;
            case 7:

                Logger.debugSR1_Basic("testin app","en parques "+id_module+" "+id_item_p+" "+title+" "+is_back);

                // Within category 7, module 7 goes to the earlier tours screen, and any other
                // module opens the generic detail.
                if (id_module==7){
                    FuncionesGenericModule.va_a_tours_anterior(id_module, id_item_p, title, is_back);
                }else{
                    Load_generic_detail_view(id_module, id_item_p, id_voucher, template, title, is_back);
                }
                break;
            case 8:break;
            case 9:break;
            case 10:break;
            case 11:break;
            case 12:break;
            case 13:break;
            case 14:break;
            case 15:break;
            case 16:break;
        }
    }

    public static void Load_generic_detail_view(int id_module,int id_item_p,int id_voucher,int template,String title,boolean is_back){

        // The parameters go in a TreeMap, so the keys are kept in sorted order. For module 3, item
        // 12, template 2 and voucher 0, the map holds item=12, map=2, module=3 and titulo=title,
        // with no voucher key.
        TreeMap<String,String> parameters=new TreeMap<String,String>();
        parameters.put("module",String.valueOf(id_module));
        parameters.put("item",String.valueOf(id_item_p));
        parameters.put("map",String.valueOf(template));
        try{
            parameters.put("titulo",title);
        }catch (Exception e){}

        // A voucher id of 0 means no voucher, so the key is left out.
        if (id_voucher!=0){
            parameters.put("voucher", String.valueOf(id_voucher));
        }

        // The same id 59 is used here for the stored entry and below for the screen that is shown.
        Navegacion navegacion=new Navegacion(59,0,parameters);
        // is_back decides whether the entry is stored through Elemento_anterior_al_actual or
        // appended through Aniadir_Elemento.
        if(is_back){
            Almacen_Navegacion.Elemento_anterior_al_actual(navegacion);
        }else{
            Almacen_Navegacion.Aniadir_Elemento(navegacion);
        }


        ManagerInterno.show(59, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(59));
    }

    public static View getContentPrice(Context context,int rounded_price,Clase_Item_Item item,int height_card,int left){
        LinearLayout layout=null;
        int height=0;
        height=height_card/2;
        return layout;
    }

    public static View getContentOpenClosed(final Context context, int rounded, final Clase_Item_Item item, final int height, int left){

        // The background bitmap needs the layout's real size, which is unknown until layout
        // happens, so drawing is deferred to a listener.
        final LinearLayout layout=(LinearLayout) Utils_componets_View.getView_MargenAlign(8, context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, left, 0, rounded, 0, Gravity.BOTTOM|Gravity.LEFT);

        if (Utils.checkStr("")||Utils.checkStr("")) {

            layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener waits until the size is non-zero, then removes itself first, so
                    // the background is drawn only once.
                    if (layout.getViewTreeObserver().isAlive() && layout.getWidth() > 0 && layout.getHeight() > 0) {
                        layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        ((Activity) context).runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    // Below Jelly Bean the older setBackgroundDrawable is used,
                                    // because setBackground only exists from that API level.
                                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                        // The corner radius is half the height passed in. The
                                        // configured color has an alpha prefix added to it.
                                        // Failures, such as an unparsable color, are logged and
                                        // not thrown.
                                        layout.setBackgroundDrawable(new BitmapDrawable(context.getResources(),UtilsDraw.CreateBackground(layout.getWidth(), layout.getHeight(), height / 2, Color.parseColor("#D3" + Funciones_Utilidades.ObtenerColorForKeyNoAlmuadilla(context, "CELL_STATUS_TIMETABLE_STD_SECTIONV2_BACKGROUND_COLOR")))));
                                    } else {
                                        layout.setBackground(new BitmapDrawable(context.getResources(), UtilsDraw.CreateBackground(layout.getWidth(), layout.getHeight(), height / 2, Color.parseColor("#D3" + Funciones_Utilidades.ObtenerColorForKeyNoAlmuadilla(context, "CELL_STATUS_TIMETABLE_STD_SECTIONV2_BACKGROUND_COLOR")))));
                                    }
                                } catch (Exception e) {
                                    Logger.debugSR1_Full("MOB-262", "onGlobalLayout layout error: " + e.toString(), "");
                                }
                            }
                        });
                    }
                }
            });

        }else{

            return null;

        }


        return layout;
    }
}
