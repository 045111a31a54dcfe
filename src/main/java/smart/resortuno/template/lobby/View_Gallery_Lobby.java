/*
 * Builds the lobby gallery screen from plain views. Cargar_Template_Gallery_Lobby wraps a given
 * container in a full-screen root. LoadGalleryContent_Lobby fills a parent with two parts: a side
 * menu (navigation bar, section image and title) and a GridView of gallery items. Every size is
 * derived from device width or height. The grid's column width is computed from the space the menu
 * and margins leave over. Tapping a grid cell stores a navigation entry and then shows the view
 * coded 62 with the tapped position.
 */
package smart.resortuno.template.lobby;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.R;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Gallery;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.newfragments.RecursosGraficos;

/**
 * Has only static methods and no fields, so calls share no state beyond the views passed in.
 */
public class View_Gallery_Lobby {


    /**
     * Carga la plantilla principal dentro de un contenedor que ocupa toda la pantalla.
     */
  public static View Cargar_Template_Gallery_Lobby(ViewGroup parentView,LinearLayout main)
    {
        Context context= parentView.getContext();

        LinearLayout root=new LinearLayout(context);
        root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
        // An empty listener still marks the root clickable, so taps on it are consumed instead of
        // reaching views underneath.
        root.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) { }
        });

        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);

        // The caller's main is reconfigured in place and becomes the root's only child. It must
        // not already have a parent, or addView throws IllegalStateException.
        main.setOrientation(LinearLayout.VERTICAL);
        main.setLayoutParams(lp);
        root.addView(main);

        return root;
    }


    public static void LoadGalleryContent_Lobby(final LinearLayout parent, final ArrayList<Item_Gallery> elementos,String Titulo,int numColumns){

        // Every view and size in this method uses MenuManager.getMe() as its Context, not the
        // parent's context.
        LinearLayout main=new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp1=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        main.setOrientation(LinearLayout.HORIZONTAL);
        main.setLayoutParams(lp1);
        parent.addView(main);

        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),main,2,
                "LOBBY_GALLERY_BACKGROUND_DEFAULT_IMAGE", Utils.getTamanioImageDownload(3,MenuManager.getMe()),
                Utils.getWidthDevice(MenuManager.getMe()),Utils.getHeightDevice(MenuManager.getMe()),0, 0);


        // Side menu width is a fraction of device width: 1920 px wide gives (int)(1920*0.1822) =
        // 349 px. This value drives the menu, image, title and grid widths below.
        int ancho_menu= (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.1822);


        final LinearLayout menu_lateral=new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp35=new LinearLayout.LayoutParams(ancho_menu,LinearLayout.LayoutParams.MATCH_PARENT);
        menu_lateral.setOrientation(LinearLayout.VERTICAL);
        menu_lateral.setLayoutParams(lp35);
        main.addView(menu_lateral);


        //obtener image del template background para barra navegacion
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), menu_lateral,2,
                "LOBBY_ACTIVITY_MENU_LATERAL_BACKGROUND_IMAGEN", Utils.getTamanioImageDownload(3,MenuManager.getMe()),ancho_menu,
                Utils.getHeightDevice(MenuManager.getMe()), 0, 0);

        // The navigation bar takes a tenth of device height and the menu's full width.
        int AltoBarraNavegation=(int)(Utils.getHeightDevice(MenuManager.getMe())*0.1);
        int AnchoBarra=ancho_menu;

        final View menuNavegation_Lobby=Funciones_Lobby.getViewBarraNavegation_Lobby(AnchoBarra, AltoBarraNavegation);
        menu_lateral.addView(menuNavegation_Lobby);


        //imagen por defecto de la sección galería en el menú lateral
        int Ancho_Image_Photo_Lobby=(int) (ancho_menu*0.60);
        int Alto_Image_Photo_Lobby=Ancho_Image_Photo_Lobby;

        // Any failure here just leaves the section image out; the rest of the menu is still built.
        try{
            menu_lateral.addView(Funciones_Lobby.getViewMascaraGenericPhoto_Lobby(Ancho_Image_Photo_Lobby,Alto_Image_Photo_Lobby,
                    (int) (ancho_menu*0.20), Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(),"LOBBY_GALLERY_SECTION_DEFAULT_IMAGE")));
        }catch(Exception e){}

        int altoTitulo=(int) (ancho_menu*0.10);
        int anchoTitulo=(int) (ancho_menu*0.80);
        try{
            //vamos a crear el titulo de la section que hacemos!
            menu_lateral.addView(Funciones_Lobby.getViewTituloSection_Lobby(anchoTitulo, altoTitulo, "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_NAME_FONT",Titulo));

        }catch (Exception e){
            Logger.debugSR1_Full("LOBBY","Error titulo","");
        }

        //margen y tamaño del contenedor de la rejilla
        int margen=(int)(Utils.getWidthDevice(MenuManager.getMe())*0.0416);
        // The grid area gets the width left after the menu and a margin on each side, e.g. 1920 -
        // (2*79 + 349) = 1413 px. Its height subtracts only one margin because the bottom margin
        // is 0.
        int anchoScroler= Utils.getWidthDevice(MenuManager.getMe())- ((margen*2)+ ancho_menu);
        int altoScroler=Utils.getHeightDevice(MenuManager.getMe())-(margen);


        final LinearLayout group_lateral=new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams lp2=new LinearLayout.LayoutParams(anchoScroler,altoScroler);
        lp2.setMargins(margen, margen, margen, 0);
        group_lateral.setOrientation(LinearLayout.VERTICAL);
        group_lateral.setLayoutParams(lp2);
        main.addView(group_lateral);


        int FilaMargen=Utils.getTamanioMargenTemplate(MenuManager.getMe())/2;
        int margen_Columnas=Utils.getTamanioMargenTemplate(MenuManager.getMe())/2;
        GridView gw=new GridView(MenuManager.getMe());
        LinearLayout.LayoutParams lp_grid=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,1);

        lp_grid.setMargins(FilaMargen,FilaMargen,FilaMargen,FilaMargen);
        gw.setLayoutParams(lp_grid);
        gw.setNumColumns(numColumns);
        //sin degradado en los bordes del scroll
        gw.setFadingEdgeLength(0);
        gw.setFastScrollEnabled(true);
        // Column width splits the grid area after the outer margins and the gaps between columns.
        // For 1413 px, margins of 10 and 3 columns: (1413 - (20 + 20)) / 3 = 457 px. A numColumns
        // of 0 throws ArithmeticException here. The adapter receives the same width for its cells.
        int anchoGrid=((anchoScroler -((FilaMargen*2)+((numColumns-1)*margen_Columnas)))/numColumns);   // calculo que hago para el autoFIT
        gw.setColumnWidth(anchoGrid);  // el ancho de cada columna
        gw.setVerticalSpacing(margen_Columnas);  // el valor de espacio que tendremos entre las filas
        gw.setHorizontalSpacing(margen_Columnas); // espacio entre columnas

        // A transparent selector and cache colour hint mean no selection colour or scroll fill is
        // drawn over the background image.
        gw.setSelector(R.drawable.transparente);

        gw.setCacheColorHint(Color.TRANSPARENT);
        gw.setAdapter(new RecursosGraficos.CustomGridAdapter(MenuManager.getMe(), elementos,anchoGrid,0));
        group_lateral.addView(gw);

        gw.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> p, View v, int position, long id)
            {

                // Parameters for the next view: the tapped position, and a JSON list built from
                // Obtener_Imagenes_Only_IDS_Gallery() rather than from elementos. bbdd is fixed at
                // 0.
                TreeMap<String,String> parametros=new TreeMap<>();
                parametros.put("position", String.valueOf(position));
                parametros.put("json", Funciones_Utilidades.GetJSONtoArrayList(Funciones_Utilidades.Obtener_Imagenes_Only_IDS_Gallery()));
                parametros.put("bbdd", String.valueOf(0));

                // The navigation entry is stored before the view is shown, using the same 62 code
                // and parameters.
                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(62, 0, parametros));
                ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(62));

            }
        });




    }





}
