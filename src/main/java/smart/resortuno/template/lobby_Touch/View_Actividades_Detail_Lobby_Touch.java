/*
 * Builds the lobby-touch detail dialog for an activity out of nested LinearLayouts sized as
 * fractions of the device screen. Cargar_Template_Detail_Lobby_Touch wraps a caller-supplied
 * content layout in a full-screen, animated root and makes taps on that content dismiss the
 * dialog. LoadActivityDetail_Content_Lobby_Touch adds a panel to a content layout: a top spacer, a
 * close button, two stacked background images, a text column and, when the item has map points, a
 * map column beside it. Both methods dismiss the same DialogFragment, and clickable inner views
 * absorb taps so that only taps outside them close it.
 */
package smart.resortuno.template.lobby_Touch;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import smart.resortuno.animation.Animation_Custom;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Map;
import smart.resortuno.modulos.Modulo_Generico;

public class View_Actividades_Detail_Lobby_Touch {

    /**
     * Returns the root view; content is reconfigured and attached inside it, so it must not
     * already have a parent.
     */
    public static View Cargar_Template_Detail_Lobby_Touch( Context mContext, LinearLayout content, final DialogFragment me ){

        LinearLayout linearDialog = new LinearLayout( mContext );
        // The root fills the whole device screen, for example 1920x1080, and its single child
        // holds the centred content.
        linearDialog.setLayoutParams( new LinearLayout.LayoutParams( Utils.getWidthDevice( mContext ), Utils.getHeightDevice( mContext ) ) );

        //CONTENEDOR DEL CONTENIDO DEL DETALLE
        final LinearLayout linearResultadoContent = new LinearLayout( mContext );
        linearResultadoContent.setLayoutParams( new LinearLayout.LayoutParams( Utils.getWidthDevice( mContext ), LinearLayout.LayoutParams.WRAP_CONTENT ) );
        linearDialog.addView( linearResultadoContent );

        //Este vacio es el contenedor del FULL Panel
        linearResultadoContent.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        final LinearLayout.LayoutParams LPresultadoContent = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT );
        content.setGravity( Gravity.CENTER );
        content.setOrientation( LinearLayout.VERTICAL );
        content.setLayoutParams( LPresultadoContent );
        // Any tap that reaches content itself closes the dialog; the panel added by
        // LoadActivityDetail_Content_Lobby_Touch absorbs taps inside it, so only the area around
        // it dismisses.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                try{ me.dismiss(); }catch( Exception ex ){}
            }
        });

        // The animation is applied to the root before content is attached; the returned view is
        // the one that animates.
        Animation_Custom.LoadAnimationDialog( linearDialog );

        linearResultadoContent.addView( content );

        return linearDialog;
    }

    /**
     * Every step runs inside one try block, so an exception part-way through silently leaves the
     * panel with only the views added so far.
     */
    public static void LoadActivityDetail_Content_Lobby_Touch(
            Context mContext, LinearLayout Content,
            final DialogFragment me, Modulo_Generico nameSeccion,
            ArrayList<Item_Map> listMap,
            String Nombre, String Hora, String Fecha, String Lugar
    ){
        try {

            //CONTENEDOR DEL FULL PANEL
            LinearLayout ram = new LinearLayout(mContext);
            ram.setOrientation(LinearLayout.VERTICAL);

            int hPanel = Utils.getHeightDevice( mContext );
            int wPanel = Utils.getWidthDevice( mContext );
            // Compound assignment truncates back to int: a 1920-pixel-wide screen gives 1920 *
            // 0.55 = 1056.
            wPanel *= 0.5500;

            LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams( wPanel, hPanel );
            ram.setLayoutParams(lParam);

            // Empty listener makes the panel clickable so taps on it don't reach Content's dismiss
            // listener.
            ram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            ram.setSoundEffectsEnabled(false);
            Content.addView(ram);

            //ESPACIO TOP DEL DIALOG
            LinearLayout containerTop = new LinearLayout(mContext);
            containerTop.setOrientation(LinearLayout.VERTICAL);

            int alturaTop = (int) (Utils.getHeightDevice(mContext) * 0.6250);
            // The spacer takes half the height left over by a 62.5% block: on a 1080-pixel screen
            // 675 is used and (1080 - 675) / 2 = 202 by integer division.
            int alturaSpace = (Utils.getHeightDevice(mContext) - alturaTop) / 2;
            lParam = new LinearLayout.LayoutParams( wPanel, alturaSpace );
            containerTop.setLayoutParams(lParam);
            ram.addView(containerTop);

            //CONTENEDOR DEL BOTON
            LinearLayout containerButtonCloseDialog = new LinearLayout(mContext);

            LinearLayout.LayoutParams lParamContainerButtonCloseDialog = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT );
            containerButtonCloseDialog.setGravity( Gravity.RIGHT );
            containerButtonCloseDialog.setLayoutParams( lParamContainerButtonCloseDialog );
            ram.addView( containerButtonCloseDialog );

            containerButtonCloseDialog.addView(
                    Funciones_Lobby_Touch.getViewContainerCloseDialog_Lobby_Touch(
                            Funciones_Utilidades.Obtener_String_Key( MenuManager.getMe(), "CLOSE") ) );

            // The whole right-aligned close row dismisses the dialog, not just the button view
            // placed in it.
            containerButtonCloseDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{ me.dismiss(); }catch( Exception ex ){}
                }
            });

            //********************************
            //CONTENT LAYOUT
            //********************************
            LinearLayout linearContentTemplate = new LinearLayout(mContext);

            // The content band is 58.43% of screen height, so 1080 gives 631 after truncation.
            int alturaContentTempalte = (int) (Utils.getHeightDevice(mContext) * 0.5843);
            lParam = new LinearLayout.LayoutParams(
                    wPanel,
                    alturaContentTempalte );
            linearContentTemplate.setGravity( Gravity.CENTER );
            linearContentTemplate.setLayoutParams( lParam );
            ram.addView( linearContentTemplate );

            int leftMarginImageTemplate = 0;
            int rightMarginImageTemplate = 0;
            // Draws the shadow image across the full band; the inner background below is inset by
            // a margin so the shadow shows around it.
            Funciones_Utilidades.Obtener_Image_Template(
                    mContext, linearContentTemplate, 2,
                    "LOBBY_STANDAR_SECTION_DETAIL_BACKGROUND_SHADOW_IMAGE",
                    Clase_Configuracion.Get_Type_ImageCode( MenuManager.getMe() ),
                    wPanel, alturaContentTempalte, leftMarginImageTemplate, rightMarginImageTemplate);

            //********************************
            //TEMPLATE
            //********************************
            int marginPanelBackground = (int) (Utils.getHeightDevice( mContext ) * 0.0074);

            // The inner layout shrinks by the margin on both sides: a 1080-pixel-high screen gives
            // a margin of 7, so 631 becomes 617 and 1056 becomes 1042.
            alturaContentTempalte -= ( marginPanelBackground * 2 ) ;
            wPanel -= ( marginPanelBackground * 2 ) ;

            //Layout donde va la imagen del listado
            final LinearLayout l = new LinearLayout( mContext );
            l.setOrientation( LinearLayout.HORIZONTAL );
            lParam = new LinearLayout.LayoutParams( wPanel, alturaContentTempalte );
            l.setLayoutParams( lParam );
            linearContentTemplate.addView( l );

            Funciones_Utilidades.Obtener_Image_Template(
                    mContext, l, 2,
                    "LOBBY_STANDAR_SECTION_DETAIL_BACKGROUND_IMAGE",
                    Clase_Configuracion.Get_Type_ImageCode( MenuManager.getMe() ),
                    wPanel, alturaContentTempalte, leftMarginImageTemplate, rightMarginImageTemplate);

            // Map points are looked up again from the section's module and item id; the listMap
            // parameter is only used for logging and the location name.
            ArrayList<Item_Map> mapItem =   Funciones_Utilidades.Obtener_Item_Map_NEW( mContext, nameSeccion.getcmsModule(), nameSeccion.getid_Item(), false );

            // listMap must be non-null here, or the exception is swallowed by the outer catch and
            // nothing after this is added.
            Logger.debugSR1_Full("LOBBY", "Obtener_Todos_Item_Map Obtener_Todos_Item_Map Obtener_Todos_Item_Map.size: " + listMap.size(), "");

            // When map points exist the inner width is split between text and map, for example
            // 1042 / 2 = 521 for each column.
            if( null != mapItem && mapItem.size() > 0)
                wPanel /= 2;

            LinearLayout lContent = new LinearLayout ( mContext );
            lContent.setOrientation( LinearLayout.VERTICAL );
            lParam = new LinearLayout.LayoutParams( wPanel, alturaContentTempalte );
            lContent.setLayoutParams( lParam );
            l.addView( lContent );

            //Título y texto
            double marginTitloTexto = Utils.getWidthDevice( mContext );
            // Margin is 1.822% of screen width, so 1920 gives 34.98, cast to 34 when passed on.
            marginTitloTexto *= 0.01822;

            Logger.debugSR1_Full("LOBBY", "******EL NOMBRE ES: " + Nombre, "");
            Logger.debugSR1_Full("LOBBY", "******EL hora ES: " + Hora, "");
            Logger.debugSR1_Full("LOBBY", "******EL fecha ES: " + Fecha, "");


            // The date/time block is shown only when both time and date are non-empty; otherwise
            // the title and subtitle fill the full column height.
            if( null != Hora && Hora.length() > 0 && null != Fecha && Fecha.length() > 0
            ) {
                // Title and subtitle get the upper half of the height, for example 617 / 2 = 308,
                // and the date/time block below gets the same.
                lContent.addView(
                        Funciones_Lobby_Touch.
                                getViewContainerInfoActivityName_Description_Lobby_Touch(
                                        wPanel,
                                        ( alturaContentTempalte / 2 ),
                                        (int) marginTitloTexto,
                                        nameSeccion.gettitulo(),
                                        nameSeccion.getsubtitulo() ) );

                String nombrePunto = "";
                try {
                    // An empty list throws here and is caught, so the location name stays empty
                    // instead of aborting the panel.
                    nombrePunto = listMap.get(0).gettitulo();
                } catch (Exception ex) {
                }

                lContent.addView(
                    Funciones_Lobby_Touch.
                                getViewContainerInfoActivity_DayTimeLocation_Lobby_Touch(
                                        wPanel,
                                        ( alturaContentTempalte / 2 ),
                                        Fecha, Hora, Lugar, nombrePunto ) );

            }
            else{
                lContent.addView(
                        Funciones_Lobby_Touch.
                                getViewContainerInfoActivityName_Description_Lobby_Touch(
                                        wPanel,
                                        alturaContentTempalte,
                                        (int) marginTitloTexto,
                                        nameSeccion.gettitulo(),
                                        nameSeccion.getsubtitulo() ) );
            }

            //Obtenemos el Layout del Mapa
            if( null != mapItem && mapItem.size() > 0 ) {
                LinearLayout layoutMap = new LinearLayout(mContext);
                layoutMap.setOrientation(LinearLayout.VERTICAL);

                // The map column uses the same, possibly halved, width as the text column and sits
                // beside it in the horizontal layout l.
                lParam = new LinearLayout.LayoutParams( wPanel, alturaContentTempalte);
                layoutMap.setLayoutParams(lParam);

                l.addView(layoutMap);

                // The horizontal parent l and the dialog are also passed, so the map view can work
                // with its container and close the dialog.
                layoutMap.addView ( Funciones_Lobby_Touch.
                        LoadMapEvent_Lobby_Touch(
                                wPanel, alturaContentTempalte, l,
                                mContext,
                                nameSeccion.getcmsModule(),
                                nameSeccion.getid_Item(),
                                nameSeccion.gettitulo(), me ) );
            }
        }
        catch(Exception e){}
    }
}
