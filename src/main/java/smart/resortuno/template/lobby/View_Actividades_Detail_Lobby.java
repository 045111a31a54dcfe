/*
 * Builds the content of the lobby activity-detail dialog in code as nested LinearLayouts.
 * Cargar_Template_Detail_Lobby wraps a caller-supplied view in a screen-sized container, and a tap
 * on that view dismisses the dialog. LoadActivityDetail_Content_Lobby fills a panel with a close
 * row, two stacked background images, an info column and a map column. Both methods dismiss the
 * same DialogFragment that is passed in, and every size is a fraction of the device width or
 * height from Utils.
 */
package smart.resortuno.template.lobby;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Map;
import smart.resortuno.modulos.Modulo_Generico;

public class View_Actividades_Detail_Lobby {

	/**
	 * Returns the outer container, not viewSuperior, which is moved inside viewLogin; viewSuperior
	 * must have no parent yet, or addView throws.
	 */
	public static View Cargar_Template_Detail_Lobby(Context m, LinearLayout viewSuperior,
			final  DialogFragment me
			) {

		LinearLayout content = new LinearLayout(m);

		LayoutParams layoutParams = new LayoutParams(Utils.getWidthDevice(m), Utils.getHeightDevice(m));

		content.setLayoutParams(layoutParams);
		
		LinearLayout viewLogin = new LinearLayout(m);

		// viewLogin spans the full device width but is only as tall as its content.
		viewLogin.setLayoutParams(new LayoutParams(Utils.getWidthDevice(m), LayoutParams.WRAP_CONTENT));
		content.addView(viewLogin);

		// Swallows clicks so they do not reach the dismiss handler
		viewLogin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		
		int n = LayoutParams.MATCH_PARENT;

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT , n);

		// viewSuperior fills its parent, stacks its children vertically and centres them; tapping
		// it anywhere outside a click-consuming child closes the dialog.
		viewSuperior.setGravity(Gravity.CENTER);
		
		viewSuperior.setOrientation(LinearLayout.VERTICAL);
			
		viewSuperior.setLayoutParams(params);
		
		viewSuperior.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Any exception from dismiss is ignored, so a tap never crashes the screen.
				try{
					me.dismiss();
				}catch(Exception e){}
			}
		});

		viewLogin.addView(viewSuperior);

		return content;
	}



	public static void LoadActivityDetail_Content_Lobby(final Context context, LinearLayout linearLayout_Content, final DialogFragment me,
			Modulo_Generico moduloETA,ArrayList<Item_Map> listItemMap
			, String nombre, String hora, String fecha,String reference){

		try{
			LinearLayout layout_Content = new LinearLayout(context);
			layout_Content.setOrientation(LinearLayout.VERTICAL);

			// The panel is 62.5% of screen height and 55% of width; for a 1920x1080 landscape
			// screen that gives 675 high and 1056 wide.
			int heightTemData = (int)(Utils.getHeightDevice(context)*0.625);
			int widthTempData  = (int)(Utils.getWidthDevice(context)*0.55);

			LayoutParams layout_Params_Temp = new LayoutParams(widthTempData, heightTemData);
			layout_Content.setLayoutParams(layout_Params_Temp);

			// The empty listener consumes taps on the panel so they do not reach the outer dismiss
			// handler, and sound effects are off so the swallowed tap is silent.
			layout_Content.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});

			layout_Content.setSoundEffectsEnabled(false);
			linearLayout_Content.addView(layout_Content);

			LinearLayout layout_Close = new LinearLayout(context);
			LayoutParams layout_Params_Close = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			layout_Close.setGravity(Gravity.RIGHT);
			layout_Close.setLayoutParams(layout_Params_Close);
			layout_Content.addView(layout_Close);
			
			// The close label is looked up by the key "CLOSE" through MenuManager.getMe(), not
			// through the context argument.
			String sClose = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CLOSE");
			
			layout_Close.addView(Funciones_Lobby.getViewContainerCloseDialog_Lobby(sClose));
			
			// The whole right-aligned close row is the tap target, not only the label view.
			layout_Close.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try{
						me.dismiss();
					}catch(Exception e){}
				}
			});
			
		

			LinearLayout layout_Fondo_Detalle = new LinearLayout(context);
			// The shadow layer is 58.43% of screen height; at 1080 high that is 631.
			int height1 = (int)(Utils.getHeightDevice(context)*0.5843);
			layout_Fondo_Detalle.setGravity(Gravity.CENTER);
			LayoutParams layout_Params_Detalle_Fondo = new LayoutParams(widthTempData, height1);
			layout_Fondo_Detalle.setLayoutParams(layout_Params_Detalle_Fondo);


			layout_Content.addView(layout_Fondo_Detalle);

			Funciones_Utilidades.Obtener_Image_Template(context, layout_Fondo_Detalle,2,"LOBBY_STANDAR_SECTION_DETAIL_BACKGROUND_SHADOW_IMAGE" ,Utils.getTamanioImageDownload(3, context),widthTempData, height1, 0, 0);

			// The margin is doubled so the inner layer is inset on both sides; at 1080 high 7
			// becomes 14, giving an inner layer of 617 by 1042, centred by the shadow layer's
			// gravity.
			int margin1 = (int)(Utils.getHeightDevice(context)*0.0074);
			margin1 = margin1*2;
			height1 = height1 - margin1; 
			int width1 = widthTempData - margin1;


			LinearLayout layout_Detail = new LinearLayout(context);
			LayoutParams layout_Params_Detalle = new LayoutParams(width1, height1);
			layout_Detail.setOrientation(LinearLayout.HORIZONTAL);
			layout_Detail.setLayoutParams(layout_Params_Detalle);

			layout_Fondo_Detalle.addView(layout_Detail);

			
			Funciones_Utilidades.Obtener_Image_Template(context, layout_Detail,2,"LOBBY_STANDAR_SECTION_DETAIL_BACKGROUND_IMAGE",Utils.getTamanioImageDownload(3, context),width1, height1, 0, 0);


			LinearLayout layout_DataDetail = new LinearLayout(context);
			layout_DataDetail.setOrientation(LinearLayout.VERTICAL);

			// The info column takes the left half of the detail row, and the map column later
			// takes the right half.
			LayoutParams layout_Params_Temp_DESC = new LayoutParams(width1/2, height1);

			layout_DataDetail.setLayoutParams(layout_Params_Temp_DESC);

			layout_Detail.addView(layout_DataDetail);
			
			layout_DataDetail.setBackgroundColor(Color.CYAN);
			
			
			

		
			int marginCommon = (int)(Utils.getWidthDevice(context)*0.01822);
		
			
			
			Logger.debugSR1_Full("LOBBY", "EL NOMBRE ES: "+nombre, "");
			Logger.debugSR1_Full("LOBBY", "EL hora ES: "+hora, "");
			Logger.debugSR1_Full("LOBBY", "EL fecha ES: "+fecha, "");
			
			
			// When both time and date are non-empty, the column is split into a name and
			// description half and a day, time and location half; otherwise the description uses
			// the full height.
			if(hora != null && hora.length() > 0 && fecha != null && fecha.length() > 0){
			
					
				layout_DataDetail.addView(Funciones_Lobby.getViewContainerInfoActivityName_Description_Lobby(width1/2, height1/2, marginCommon, moduloETA.gettitulo(), moduloETA.getsubtitulo()));
			
				String nombrePunto = "";
				// nombrePunto stays empty when listItemMap is null or empty, because the exception
				// is swallowed.
				try{
					nombrePunto = listItemMap.get(0).gettitulo();
				}catch(Exception e){}
			
				layout_DataDetail.addView(Funciones_Lobby.getViewContainerInfoActivity_DayTimeLocation_Lobby(width1/2, height1/2, fecha, hora,reference,nombrePunto));
				
				
			}else{
				layout_DataDetail.addView(Funciones_Lobby.getViewContainerInfoActivityName_Description_Lobby(width1/2, height1, marginCommon, moduloETA.gettitulo(), moduloETA.getsubtitulo()));	
			}
			
			
			
			

			LinearLayout layout_Map = new LinearLayout(context);
			LayoutParams layout_Params_Map = new LayoutParams(width1/2, height1);
			layout_Map.setOrientation(LinearLayout.VERTICAL);
			layout_Map.setLayoutParams(layout_Params_Map);
			layout_Detail.addView(layout_Map);

			// The map builder also receives the info column and the dialog.
			layout_Map.addView(Funciones_Lobby.LoadMapEvent_Lobby(width1/2, height1, layout_DataDetail, context, moduloETA.getcmsModule(), moduloETA.getid_Item(), moduloETA.gettitulo(), me));

			
		}catch(Exception e){}

	}



}
