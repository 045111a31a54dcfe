/*
 * Defines the fixed set of four bottom-bar tabs as static settings and turns them into
 * Clase_Menu_Tab objects. Each tab block takes its view ids from Utils.getNumberId, its icons from
 * Config_Static_IMAGES and its colors from Config_Static_COLOR, copying those values once when
 * this class is first loaded. getArrayListClase_Menu_Tab walks positions 0 to Number_Icon - 1 and
 * asks getclase_Menu_Tab for each, so list order is position order.
 */
package es.obnotix.parkparquesreunidos.config;

import es.obnotix.parkparquesreunidos.class_date.Clase_Menu_Tab;

import java.util.ArrayList;

import smart.resortuno.lib.Utils;

public class Config_Menu_Tab {

    /**
     * Sets how many tabs getArrayListClase_Menu_Tab builds. Only positions 0 to 3 have a case, so
     * a value above 4 adds null entries to the list. A lower value drops tabs from the end, for
     * example 2 gives tabs 1 and 2 only.
     */
    static public int Number_Icon=4;//maximo 4 de momento

//    TAB 1
    static public int ID_TAB_1= Utils.getNumberId();
    /**
     * Each Utils.getNumberId call fills one field; static fields initialize top to bottom, so this
     * block runs before the tab 2, 4 and 3 blocks.
     */
    static public int ID_IMAGEN_1= Utils.getNumberId();
    static public int ID_TEXT_1= Utils.getNumberId();
    static public int ID_TAB_LAYOUT_1= Utils.getNumberId();

    static public int ICON_ID_TAB_1= Config_Static_IMAGES.ICON_FOCUS_ID_TAB_1;
    static public int ICON_FOCUS_ID_TAB_1= Config_Static_IMAGES.ICON_FOCUS_ID_TAB_1;
    static public int ORDER_TAB_1=1;
    static public int FRAGMENT_ID_TAB_1=3;
    static public int BACKGROUND_COLOR_TAB_1= Config_Static_COLOR.BACKGROUND_COLOR_TAB1;
    static public int BACKGROUND_COLOR_FOCUS_TAB_1= Config_Static_COLOR.BACKGROUND_FOCUS_COLOR_TAB;

    static public String  NAME_TAB_1  ="STAY_TAB_BAR_SEARCH";

    static public int TEXT_COLOR_TAB_1= Config_Static_COLOR.TEXT_COLOR_TAB;
    static public int TEXT_COLOR_FOCUS_TAB_1= Config_Static_COLOR.TEXT_FOCUS_COLOR_TAB;

//    TAB 2
    static public int ID_TAB_2= Utils.getNumberId();
    static public int ID_IMAGEN_2= Utils.getNumberId();
    static public int ID_TEXT_2= Utils.getNumberId();
    static public int ID_TAB_LAYOUT_2= Utils.getNumberId();

    static public int ICON_ID_TAB_2= Config_Static_IMAGES.ICON_FOCUS_ID_TAB_2;
    static public int ICON_FOCUS_ID_TAB_2= Config_Static_IMAGES.ICON_FOCUS_ID_TAB_2;
    static public int ORDER_TAB_2=2;
    static public int FRAGMENT_ID_TAB_2=15;//comprobar el numero del fragment
    static public int BACKGROUND_COLOR_TAB_2= Config_Static_COLOR.BACKGROUND_COLOR_TAB2;
    static public int BACKGROUND_COLOR_FOCUS_TAB_2= Config_Static_COLOR.BACKGROUND_FOCUS_COLOR_TAB;
    static public String  NAME_TAB_2  ="STAY_TAB_BAR_STAYS";
    static public int TEXT_COLOR_TAB_2= Config_Static_COLOR.TEXT_COLOR_TAB;
    static public int TEXT_COLOR_FOCUS_TAB_2= Config_Static_COLOR.TEXT_FOCUS_COLOR_TAB;


//    TAB 4
    static public int ID_TAB_4= Utils.getNumberId();
    /**
     * The tab 4 block sits above tab 3, so its four Utils.getNumberId calls happen before those of
     * tab 3; the call order follows the text, not the tab number.
     */
    static public int ID_IMAGEN_4= Utils.getNumberId();
    static public int ID_TEXT_4= Utils.getNumberId();
    static public int ID_TAB_LAYOUT_4= Utils.getNumberId();

    static public int ICON_ID_TAB_4= Config_Static_IMAGES.ICON_FOCUS_ID_TAB_4;
    static public int ICON_FOCUS_ID_TAB_4= Config_Static_IMAGES.ICON_FOCUS_ID_TAB_4;
    static public int ORDER_TAB_4=4;
    static public int FRAGMENT_ID_TAB_4=17;
    static public int BACKGROUND_COLOR_TAB_4= Config_Static_COLOR.BACKGROUND_COLOR_TAB4;
    static public int BACKGROUND_COLOR_FOCUS_TAB_4= Config_Static_COLOR.BACKGROUND_FOCUS_COLOR_TAB;
    static public String  NAME_TAB_4  ="PARKS_TAB_PROFILE";
    static public int TEXT_COLOR_TAB_4= Config_Static_COLOR.TEXT_COLOR_TAB;
    static public int TEXT_COLOR_FOCUS_TAB_4= Config_Static_COLOR.TEXT_FOCUS_COLOR_TAB;


//    TAB 3
    static public int ID_TAB_3= Utils.getNumberId();
    static public int ID_IMAGEN_3= Utils.getNumberId();
    static public int ID_TEXT_3= Utils.getNumberId();
    static public int ID_TAB_LAYOUT_3= Utils.getNumberId();

    static public int ICON_ID_TAB_3= Config_Static_IMAGES.ICON_FOCUS_ID_TAB_3;
    static public int ICON_FOCUS_ID_TAB_3= Config_Static_IMAGES.ICON_FOCUS_ID_TAB_3;
    static public int ORDER_TAB_3=3;
    static public int FRAGMENT_ID_TAB_3=16;
    static public int BACKGROUND_COLOR_TAB_3= Config_Static_COLOR.BACKGROUND_COLOR_TAB3;
    static public int BACKGROUND_COLOR_FOCUS_TAB_3= Config_Static_COLOR.BACKGROUND_FOCUS_COLOR_TAB;
    static public String  NAME_TAB_3  ="STAY_TAB_BAR_SUGGEST";
    static public int TEXT_COLOR_TAB_3= Config_Static_COLOR.TEXT_COLOR_TAB;
    static public int TEXT_COLOR_FOCUS_TAB_3= Config_Static_COLOR.TEXT_FOCUS_COLOR_TAB;

    /**
     * Builds a new list with new Clase_Menu_Tab objects on each call, so changes made through
     * their setters do not carry over to the next call.
     */
    static public ArrayList<Clase_Menu_Tab> getArrayListClase_Menu_Tab()
    {
        ArrayList<Clase_Menu_Tab> arrayList_tab = new ArrayList<>();

        for(int i=0;i<Number_Icon;i++)
        {
            arrayList_tab.add(getclase_Menu_Tab(i));
        }

        return arrayList_tab;

    }

    /**
     * Maps positions 0 to 3 onto tabs 1 to 4. Any other position, including a negative one, falls
     * out of the switch and returns null. Only the position 0 tab is created with status_activo
     * true.
     */
    static public Clase_Menu_Tab getclase_Menu_Tab(int position){

        switch (position){

            case 0:
                return new Clase_Menu_Tab(ID_TAB_1,ICON_ID_TAB_1,ICON_FOCUS_ID_TAB_1,ORDER_TAB_1,FRAGMENT_ID_TAB_1,BACKGROUND_COLOR_TAB_1,BACKGROUND_COLOR_FOCUS_TAB_1,true,NAME_TAB_1,TEXT_COLOR_TAB_1,TEXT_COLOR_FOCUS_TAB_1,ID_IMAGEN_1,ID_TEXT_1,ID_TAB_LAYOUT_1);

            case 1:
                return new Clase_Menu_Tab(ID_TAB_2,ICON_ID_TAB_2,ICON_FOCUS_ID_TAB_2,ORDER_TAB_2,FRAGMENT_ID_TAB_2,BACKGROUND_COLOR_TAB_2,BACKGROUND_COLOR_FOCUS_TAB_2,false,NAME_TAB_2,TEXT_COLOR_TAB_2,TEXT_COLOR_FOCUS_TAB_2,ID_IMAGEN_2,ID_TEXT_2,ID_TAB_LAYOUT_2);

            case 2:
                return new Clase_Menu_Tab(ID_TAB_3,ICON_ID_TAB_3,ICON_FOCUS_ID_TAB_3,ORDER_TAB_3,FRAGMENT_ID_TAB_3,BACKGROUND_COLOR_TAB_3,BACKGROUND_COLOR_FOCUS_TAB_3,false,NAME_TAB_3,TEXT_COLOR_TAB_3,TEXT_COLOR_FOCUS_TAB_3,ID_IMAGEN_3,ID_TEXT_3,ID_TAB_LAYOUT_3);

            case 3:
                return new Clase_Menu_Tab(ID_TAB_4,ICON_ID_TAB_4,ICON_FOCUS_ID_TAB_4,ORDER_TAB_4,FRAGMENT_ID_TAB_4,BACKGROUND_COLOR_TAB_4,BACKGROUND_COLOR_FOCUS_TAB_4,false,NAME_TAB_4,TEXT_COLOR_TAB_4,TEXT_COLOR_FOCUS_TAB_4,ID_IMAGEN_4,ID_TEXT_4,ID_TAB_LAYOUT_4);
        }

        return null;
    }
}
