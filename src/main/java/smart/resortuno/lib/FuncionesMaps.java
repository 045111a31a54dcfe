/*
 * Converts map points between JSON text and lists of ClaseMaps, and builds compass-related UI.
 * That UI is an image view for the location button, a full-screen dimmed mask with a circular hole
 * shown as a dialog, and a snapping of compass azimuths to 60-degree steps. getArrayListClaseMaps
 * and getJsonMapa are the two directions of the same array format and share the same keys.
 * previewShow draws its bitmap off the main thread and hands it to the UI thread before showing
 * the dialog.
 */
package smart.resortuno.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.ClaseMaps;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.newfragments.FragmentDialogCompassMask;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.views.Utils_componets_View;

public class FuncionesMaps {

    public static ArrayList<ClaseMaps> getArrayListClaseMaps(String json){
    	
        // Stays empty if the text is not a JSON array, and is returned either way.
        ArrayList<ClaseMaps> arrayClaseMaps = new ArrayList<ClaseMaps>();

        try {
        	// A missing key or a wrong type throws JSONException, which ends the loop, so the
        	// caller gets only the points parsed before the bad element.
        	JSONArray jArray =  new JSONArray(json);
            // Extract data from json and store into ArrayList as class objects
            for(int i=0;i<jArray.length();i++){
                JSONObject json_data = jArray.getJSONObject(i);

                // Arguments go in constructor order, with longitud passed before latitud, while
                // the JSON keys are read by name.
                ClaseMaps maps = new ClaseMaps(json_data.getInt("id"),
                		json_data.getDouble("longitud"),
                		json_data.getDouble("latitud"),
                		json_data.getString("name"),
                		json_data.getString("description"),
                		json_data.getInt("service"),
                		json_data.getInt("module"),
                		json_data.getInt("order"),
                		json_data.getInt("id_icon"),
                		json_data.getInt("type"),
                		json_data.getInt("id_imagen"));
                		
                arrayClaseMaps.add(maps);
            }
        }

        catch(JSONException e){
            e.printStackTrace();
        }

        return arrayClaseMaps;
    }
	
	public static String getJsonMapa(ArrayList<ClaseMaps> arrayMapas) {

		JSONArray jArray = new JSONArray();
		JSONObject jResultado = null;

		// Each field is written in its own try, so a failed put drops only that field and not the
		// element; an empty list yields "[]".
		for (int i = 0; i < arrayMapas.size(); i++) {
			jResultado = new JSONObject();
			
			try { jResultado.put("latitud", arrayMapas.get(i).getLatitud());} catch (Exception e) {}
			try { jResultado.put("longitud", arrayMapas.get(i).getLongitud());} catch (Exception e) {}
			try { jResultado.put("name", arrayMapas.get(i).getName());} catch (Exception e) {}
			try { jResultado.put("service", arrayMapas.get(i).getService());} catch (Exception e) {}
			try { jResultado.put("module", arrayMapas.get(i).getModule());} catch (Exception e) {}
			
			// If the description cannot be written, the element is skipped
			try {
				// A null description is written as an empty string, so readers of the JSON always
				// find the key.
				if (arrayMapas.get(i).getDescription() == null) {
					jResultado.put("description","");
				}else{
					try {
						jResultado.put("description",arrayMapas.get(i).getDescription());
					} catch (Exception e) {
						jResultado.put("description","");
					}
				}
			
				try { jResultado.put("id", arrayMapas.get(i).getId());} catch (Exception e) {}
				try { jResultado.put("order", arrayMapas.get(i).getOrder());} catch (Exception e) {}
				try { jResultado.put("id_icon", arrayMapas.get(i).getId_icon());} catch (Exception e) {}
				try { jResultado.put("type", arrayMapas.get(i).getType());} catch (Exception e) {}
				try { jResultado.put("id_imagen", arrayMapas.get(i).getId_imagen());} catch (Exception e) {}

				// Reached only when the description block ran without an exception; the element is
				// then appended as one JSON object.
				jArray.put(jResultado);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return jArray.toString();
	}
	
	
	//Funcion para crear la vista que contiene la imagen de la brujula
    public static View LayoutRotateBrujula(final Context context, int medida, int alto, int margenTop, int idView) {
        // Creating the image view, aligned bottom right
        CacheImageView imagenBrujula = (CacheImageView) Utils_componets_View.getView_MargenAlign(4, context, medida, alto, 0, 0, 0, 0, Gravity.BOTTOM|Gravity.RIGHT);            
        imagenBrujula.setId(idView);                      
        imagenBrujula.setAdjustViewBounds(true);         
        // The image is looked up by the id stored under the key and passed as a string; medida and
        // alto size it, and the download size comes from Utils.
        imagenBrujula.setImageById_Mode(context, String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(context, "MAP_USER_LOCATION_BUTTON_IMAGE")), Utils.getTamanioImageDownload(1,context), medida, alto, 0, true, 3, 3, 0, 0, 0, false);        
        return imagenBrujula;
 }
	
	public static void previewShow(final Context context, final int position_x,final int positin_y){
		
		Logger.debugSR1_Full("BUG_HELPER","antes del hilo","");
		 // Bitmap drawing runs on a new thread; only the dialog part is posted back to the UI
		 // thread through MenuManager.
		 Thread getPosition = new Thread(){
	            public void run() {
	            	  int width = Utils.getWidthDevice(context);
	                  int height = Utils.getHeightDevice(context);
	                  
	                  
	                  // Full-screen bitmap in ARGB_8888, i.e. 4 bytes per pixel; a 1080 by 1920
	                  // screen needs about 8.3 MB.
	                  Bitmap bitmap = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);

	          	 Canvas canvas = new Canvas(bitmap);
	          	 RectF fullRect = new RectF(0,0,width,height);

	          	 Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	          	 // And make it TRANSLUCENT

	          	 paint.setColor(0x99000000);
	          	 // setAlpha replaces the alpha given by setColor, so the overlay is black at 150
	          	 // of 255.
	          	 paint.setAlpha(150);
	          	 
	          	 // Apply that colour to the whole screen and draw
	          	 // the rectangle
	          	 canvas.drawRect(fullRect, paint);

	          	 // Now apply a transparent colour and a
	          	 // transfer that removes the colour completely
	          	 paint.setColor(Color.TRANSPARENT);
	          	 // With SRC_OUT and a transparent source, the pixels covered by the circle become
	          	 // transparent, cutting a hole through the dark layer. The radius is 3.5% of the
	          	 // height, e.g. 1920 gives 67 px.
	          	 paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

	          	 // Now draw a circular hole at the given position
	          	 canvas.drawCircle(position_x, positin_y, (int)(0.035f*height), paint);
	          	 
	          	 
	          	final BitmapDrawable img = new BitmapDrawable(context.getResources(), bitmap);
	          	 
	          	 MenuManager.getMe().runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							try {
								// The dialog opens only when the drawer state is 0; any exception
								// here, such as a null drawer, drops the request silently.
								if (Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState()==0){
	
									try {
								    	
								    	if (TemplateType.esMenuLateral()){
								    		// With the side-menu template the menu is closed and
								    		// touch mode set to 0 while the mask is up; the catch
								    		// below restores touch mode 1 if showing fails.
								    		Clase_Gestion_Menu_Lateral.mMenuDrawer.closeMenu();
								    		Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(0);
								    	}
										
										
										
										FragmentDialogCompassMask datepicker = new FragmentDialogCompassMask();
										datepicker.setContext(context);
										datepicker.setDragable(img);
										datepicker.show(MenuManager.getMeFragmentManager(), "tag");
									    		
									} catch (Exception e) {
										
										if (TemplateType.esMenuLateral()){
											Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(1);
								    	}
	
									}
								}
							} catch (Exception e) {
							}
							
						}
	
						
					});
	            }         
	 	};
	 	getPosition.start();

	}
	
	public static float getRightAzimuth(float azimuth){
		
		// Snaps the azimuth to the centre of its 60-degree sector: 340 or 10 give 0, 100 gives
		// 120, 250 gives 240. Values below 0 or at or above 360 fall through to the final 0.
		if ((azimuth>=330)&&(azimuth<360)){
			return 0;
		}
		
		if ((azimuth>=0)&&(azimuth<30)){
			return 0;
		}
		
		if ((azimuth>=30)&&(azimuth<90)){
			return 60;
		}
		
		if ((azimuth>=270)&&(azimuth<330)){
			return 300;
		}

		if ((azimuth>=90)&&(azimuth<150)){
			return 120;
		}
		if ((azimuth>=150)&&(azimuth<210)){
			return 180;
		}
		
		if ((azimuth>=210)&&(azimuth<270)){
			return 240;
		}
		
		if ((azimuth>=270)&&(azimuth<330)){
			return 300;
		}
		
		
		
		return 0;
	}

}
