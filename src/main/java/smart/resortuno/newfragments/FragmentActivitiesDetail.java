/*
 * Shows the detail screen for one activity: a map with its points, and a panel over it that the
 * user drags up and down by its title image. onCreateView builds an empty root, reads the module,
 * item, name, time and schedule parameters from the last navigation entry, and starts a background
 * task. That task loads the item's map points and module record, then calls
 * Cargar_Info_Template_SR1, which builds the panel, the schedule toggle button and the map
 * fragment. Every piece of state is held in static fields, so the task, listeners and static
 * helpers all read and write the same values.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.elment_interface.MapFragment;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceParamString;
import smart.resortuno.lib.FuncionesActividades;
import smart.resortuno.lib.FuncionesMaps;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsSchedule;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.ClaseMaps;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Map;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.templates.TemplateType;

public class FragmentActivitiesDetail extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface, NetworkInterfaceParamString{
	
	/**
	 * Root view returned by CargarTemplate; onDestroy clears its drawables and sets it back to
	 * null.
	 */
	static View view;
	
	//Parametros para los templates
	static  MapFragment m;
    /**
     * Map points built from Obtener_Todos_Item_Map; they are turned into the JSON handed to the
     * map fragment.
     */
    static  ArrayList<ClaseMaps> ArrayListClaseMaps;
    /**
     * Chooses the layout branch in CargarTemplate and onPostExecute; nothing in this class sets it
     * to anything other than 0.
     */
    static int id_Template = 0;
    /**
     * RelativeLayout that fills the root and hosts both the map layer and the panel layer.
     * onPostExecute checks it for null, so a task that finishes after onDestroy builds nothing.
     */
    static RelativeLayout Layout_Fondo;
	static LinearLayout Layout_Map_FM;
	static LinearLayout Layout_Mapa;
    static ArrayList<Item_Map> Obtener_Todos_Item_Map;
    static Modulo_Generico modulo_Generico;
    static LinearLayout.LayoutParams lp_Layout_Mapa;
	static Context context;
    /**
     * Fecha, Hora and, later, id_item form the schedule key. Unlike name and objeto, these are not
     * reset in onCreateView, so a missing parameter keeps the value from an earlier screen.
     */
    static String Fecha = "";
	static String Hora = "";
	static String Hora_Final = "";
	static int id_modulo = -1;
	static int id_item = -1;
	static String name = "";
	static String objeto = "";
	static NetworkInterface net;
    /**
     * Raw Y of the last ACTION_DOWN or ACTION_POINTER_DOWN on the title image; ACTION_MOVE only
     * uses it to log the drag distance.
     */
    static int old_value = 0;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the drawables in the view tree before the static references are dropped,
        // because the static fields would otherwise keep the whole tree alive.
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
        Layout_Fondo	 	  = null;
        view 				  = null;
        System.gc();
    }
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
       
        // The root must exist before the background task runs, since onPostExecute adds its views
        // to Layout_Fondo, which this call creates.
        View rootView = CargarTemplate(container, id_Template);
        context = container.getContext();
        // Kept as the NetworkInterface passed to the favourite add and delete calls made by the
        // schedule button.
        net = this;
        
        NavegacionMenuManager.setBackTabNuevoManager();

        // New empty lists for each creation, so points from a previous screen are not added to
        // this map.
        Obtener_Todos_Item_Map = new ArrayList<Item_Map>();
        ArrayListClaseMaps = new ArrayList<ClaseMaps>();
        
        name = "";
        objeto = "";

        String sTrack = "";

        try {
            if(Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                Navegacion pagenAC = Almacen_Navegacion.Obtener_Ultimo_Elemento();

                try {
                    // If a parse fails, the empty catch leaves id_modulo and id_item at their
                    // previous static values; they start at -1.
                    id_modulo = Integer.valueOf(pagenAC.Obtener_Parametro("module"));
                } catch (Exception e){
                }

                try {
                    id_item = Integer.valueOf(pagenAC.Obtener_Parametro("item"));
                } catch (Exception e){
                }

                try {
                    name = pagenAC.Obtener_Parametro("Name");
                } catch (Exception e){
                }

                try {
                    objeto = pagenAC.Obtener_Parametro("objeto");
                } catch (Exception e){
                }

                // The background load starts inside this block. If reading Fecha or Hora throws,
                // the task never runs and neither the panel nor the map is built.
                try {
                    Fecha = pagenAC.Obtener_Parametro("Fecha");
                    Hora = pagenAC.Obtener_Parametro("Hora");

                    new CargandoInfoSegundoPlano().execute(id_modulo, id_item);

                } catch (Exception e){
                }

                try {
                    Hora_Final = pagenAC.Obtener_Parametro("Hora_Final");
                } catch (Exception e){
                }

				String titulo_analytics = "";

				try {
					titulo_analytics = pagenAC.Obtener_Parametro("titulo_analytics").toString();
				} catch (Exception e){
				}

				// The analytics screen name gets " - " plus titulo_analytics, or plus name when no
				// title is given, or no suffix at all.
				if(Utils.checkStr(titulo_analytics))
					sTrack = " - "+titulo_analytics;
				else if(Utils.checkStr(name))
					sTrack = " - "+name;

                // Utilizamos la instancia global de la aplicacion
                // para que reportar el screen
                AnalyticsUtils.setScreenAnalytics("Activity Detail" + sTrack, context, true);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        return rootView;
    }
    
    public static View CargarTemplate(ViewGroup Layout_Fondo, int id_Template){
    	
    	// Only template 0 builds anything. For any other id the previous static view is returned,
    	// or null on first use.
    	switch (id_Template) {
        case 0:
            view = Cargar_Template_SR1(Layout_Fondo);
            break;
		}
    	
    	return view;
    }
    
    
    /**
     * Builds the bare root: a full-size LinearLayout holding Layout_Fondo, which
     * Cargar_Info_Template_SR1 fills later.
     */
    public static View Cargar_Template_SR1(ViewGroup Layout_Fondo){
				
		Context context = Layout_Fondo.getContext();
		
		LinearLayout Template= new LinearLayout(context);
		LinearLayout.LayoutParams lpLogo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);	
		Template.setLayoutParams(lpLogo);
		
		FragmentActivitiesDetail.Layout_Fondo = new RelativeLayout(context);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		FragmentActivitiesDetail.Layout_Fondo.setLayoutParams(lp2);
		Template.addView(FragmentActivitiesDetail.Layout_Fondo);
		
		
		// An empty click listener makes the root clickable, so the root consumes taps on its empty
		// areas instead of passing them to views underneath.
		Template.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
		
		return Template;
	}
    
    /**
     * Loads the item's map points and module record off the UI thread, then builds the screen on
     * the UI thread. Its two arguments are the module id and the item id, in that order.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> { 

        @Override
        protected void onPreExecute(){
        } 

        //Proceso en segundo plano
        @Override
        protected Boolean doInBackground(Integer... arg0) {

        	Logger.debugSR1_Full("MAPA_ACTIVITY", "arg0[0]: "+arg0[0], "");
        	Logger.debugSR1_Full("MAPA_ACTIVITY", "arg0[1]: "+arg0[1], "");
        	
            // Both results go into static fields, which Cargar_Info_Template_SR1 reads after
            // onPostExecute.
            Obtener_Todos_Item_Map = Funciones_Utilidades.Obtener_Item_Map_NEW(context, arg0[0], arg0[1], false);
            modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(arg0[0], arg0[1], context, null, null);
            
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) { 
                       
            if(id_Template == 0 && Layout_Fondo != null){
            	Cargar_Info_Template_SR1();
            }
        }
    }
    
    
    /**
     * Builds two full-size layers inside Layout_Fondo. The first holds the map container. The
     * second holds the draggable panel, which sits on top because it is added later. Then it
     * converts the loaded points into ClaseMaps and commits the map fragment. Requires context,
     * Layout_Fondo and the results of the background task to be set.
     */
    public static void Cargar_Info_Template_SR1(){
    	
        Layout_Map_FM  = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_Map_FM = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Map_FM.setLayoutParams(lp_Layout_Map_FM);
        Layout_Fondo.addView(Layout_Map_FM);
		
		Layout_Mapa = new LinearLayout(context);
		lp_Layout_Mapa = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Mapa.setLayoutParams(lp_Layout_Mapa);		
		// Gives the map container a view id, which the FragmentTransaction.replace call at the end
		// needs as its target.
		Layout_Mapa.setId(Utils.getNumberId());
		Layout_Map_FM.addView(Layout_Mapa);
		
		LinearLayout Layout_No_Mapa = new LinearLayout(context);
		LinearLayout.LayoutParams lp_Layout_No_Mapa = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_No_Mapa.setLayoutParams(lp_Layout_No_Mapa);		
		Layout_Fondo.addView(Layout_No_Mapa);

		//Cargar Stop
			final RelativeLayout Layout_Stop_Fondo = new RelativeLayout(context);
			final LinearLayout.LayoutParams lp_Layout_Stop_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			// Initial top of the panel is 25% of the device height, the same position the drag
			// handler snaps to in its upper zone.
			lp_Layout_Stop_Fondo.setMargins(0, (int)(Utils.getHeightDevice(context)*0.25), 0, 0);
			Layout_Stop_Fondo.setLayoutParams(lp_Layout_Stop_Fondo);
			Layout_No_Mapa.addView(Layout_Stop_Fondo);
			
	        // An empty click listener makes the panel clickable, so taps on it are not delivered
	        // to the map underneath.
	        Layout_Stop_Fondo.setOnClickListener(new View.OnClickListener (){

				@Override
				public void onClick(View v) {					
				}        	
			});
			
			final CacheImageView ImageView_Stop_Title = new CacheImageView(context);
			// Title image is device width wide and 20% of that tall; for example, 1080 gives 216
			// px.
			RelativeLayout.LayoutParams lp_ImageView_Stop_Title = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), (int)(Utils.getWidthDevice(context)*0.2));
			ImageView_Stop_Title.setLayoutParams(lp_ImageView_Stop_Title);
			lp_ImageView_Stop_Title.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			ImageView_Stop_Title.setAdjustViewBounds(true);

                ImageView_Stop_Title.setScaleType(ImageView.ScaleType.FIT_XY);
			Layout_Stop_Fondo.addView(ImageView_Stop_Title);
			
			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), ImageView_Stop_Title, 8, "MAIN_DECORATION_ACTIVITY_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(context), (int)(Utils.getWidthDevice(context)*0.2), 0, 0, 5);


			// Dragging the title image moves the panel by changing its top margin, and changes the
			// map's bottom padding to match. Returning true keeps the whole gesture on this view.
			ImageView_Stop_Title.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					 // Masking the action lets pointer-down and pointer-up events from a second
					 // finger reach their own cases.
					 switch (event.getAction()&MotionEvent.ACTION_MASK) {
					    case MotionEvent.ACTION_DOWN:
						old_value = (int)event.getRawY();
					    break;
					    
					    case MotionEvent.ACTION_POINTER_DOWN:
						old_value = (int)event.getRawY();
					    break;
					    
					    case MotionEvent.ACTION_UP:

					    break;
					    case MotionEvent.ACTION_POINTER_UP:

					    break;
					    
					    // Three zones by raw Y. With a device height of 2000 and a title 216 tall:
					    // at Y ≤ 900 the panel snaps to margin 500 and padding 1300. At Y ≥
					    // 2200−216=1984 it snaps to margin 1800−216=1584 and padding 216. In
					    // between, Y=1200 gives margin 1200−400=800 and padding 2200−1200=1000.
					    case MotionEvent.ACTION_MOVE:

						    if(((int)event.getRawY()) <= ((int)(Utils.getHeightDevice(context)*0.45))){
						    	lp_Layout_Stop_Fondo.setMargins(0, (int)(Utils.getHeightDevice(context)*0.25), 0, 0);
						    	Layout_Stop_Fondo.setLayoutParams(lp_Layout_Stop_Fondo);
						    	
						    	// Bottom padding keeps the visible map area above the panel; the
						    	// camera animation afterwards re-centres the target inside that
						    	// area.
						    	m.map.setPadding(0, 0, 0, (int)(Utils.getHeightDevice(context)*0.65));
						    	
								// Exceptions are swallowed, so a missing map or target only skips
								// the camera move. The m.map.setPadding call above runs outside
								// the try block.
								try {
								CameraPosition cameraPosition = new CameraPosition.Builder()
		  			      	 	.target(m.LatLng_) 
		  			      	 	.zoom(15.5f) 
		  			      	 	.bearing(0)
		  			      	 	.tilt(25)
		  			      	 	.build();

									m.map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
								} catch (Exception e) {
								}
				
						    } else if(((int)event.getRawY()) >= ((int)(Utils.getHeightDevice(context)*1.10) - ImageView_Stop_Title.getHeight())){
						    	lp_Layout_Stop_Fondo.setMargins(0, (int)(Utils.getHeightDevice(context)*0.90 - ImageView_Stop_Title.getHeight()), 0, 0);
						    	Layout_Stop_Fondo.setLayoutParams(lp_Layout_Stop_Fondo);
						    	
						    	m.map.setPadding(0, 0, 0, ImageView_Stop_Title.getHeight());
						    	
								try {
								CameraPosition cameraPosition = new CameraPosition.Builder()
		  			      	 	.target(m.LatLng_) 
		  			      	 	.zoom(15.5f) 
		  			      	 	.bearing(0)
		  			      	 	.tilt(25)
		  			      	 	.build();

									m.map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
								} catch (Exception e) {
								}
				
						    } else if(((int)event.getRawY()) >= ((int)(Utils.getHeightDevice(context)*0.45)) && ((int)event.getRawY()) <= ((int)(Utils.getHeightDevice(context)*1.10) - ImageView_Stop_Title.getHeight())){
						    	lp_Layout_Stop_Fondo.setMargins(0, ((int)event.getRawY()) - ((int)(Utils.getHeightDevice(context)*0.20)), 0, 0);
						    	Layout_Stop_Fondo.setLayoutParams(lp_Layout_Stop_Fondo);
						    	
						    	m.map.setPadding(0, 0, 0, (int)(Utils.getHeightDevice(context)*1.10 - ((int)event.getRawY())));
						    	Log.d("MAPS", "old_value: "+old_value);
						    	Log.d("MAPS", "move: "+(((int)event.getRawY()) - old_value));
								try {
								CameraPosition cameraPosition = new CameraPosition.Builder()
		  			      	 	.target(m.LatLng_) 
		  			      	 	.zoom(15.5f) 
		  			      	 	.bearing(0)
		  			      	 	.tilt(25)
		  			      	 	.build();

									m.map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
								} catch (Exception e) {
								}
				
						    }
				
					    break;
					}
					return true;
				}
	
			});
	        
			//ejecutar cuando la Imageview este cargada por completo
			ImageView_Stop_Title.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
		        @Override
		        public void onGlobalLayout() {

							LinearLayout Layout_Step_Contenedor = new LinearLayout(context);
							LinearLayout.LayoutParams lp_Layout_Step_Contenedor = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
							Layout_Step_Contenedor.setLayoutParams(lp_Layout_Step_Contenedor);
							// Added before the title is brought to front, so the title stays drawn
							// over the content's top edge.
							Layout_Stop_Fondo.addView(Layout_Step_Contenedor);
							
							ImageView_Stop_Title.bringToFront();
							
				    		final LinearLayout Layout_Step_Fondo_Item	= new LinearLayout(context);
				    		LinearLayout.LayoutParams lp_Layout_Step_Fondo_Item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				    		// Content starts at 79% of the title height, so the title's lower
				    		// fifth overlaps the white area; with a 216 px title the offset is
				    		// 170.
				    		lp_Layout_Step_Fondo_Item.setMargins(0, (int)((ImageView_Stop_Title.getHeight()*0.79)), 0, 0);
				    		Layout_Step_Fondo_Item.setLayoutParams(lp_Layout_Step_Fondo_Item);
				    		Layout_Step_Fondo_Item.setBackgroundColor(Color.WHITE);
				    		Layout_Step_Fondo_Item.setOrientation(LinearLayout.VERTICAL);
				    		Layout_Step_Contenedor.addView(Layout_Step_Fondo_Item);
				    		
				    		ScrollView ScrollView_Detalle_Interno = new ScrollView(context);
				    		FrameLayout.LayoutParams lp_ScrollView_Detalle_Interno = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
				    		ScrollView_Detalle_Interno.setLayoutParams(lp_ScrollView_Detalle_Interno);
				    		ScrollView_Detalle_Interno.setVerticalScrollBarEnabled(false);
				    		Layout_Step_Fondo_Item.addView(ScrollView_Detalle_Interno);

				    		// Returns false so the ScrollView still handles the touch and scrolls
				    		// normally.
				    		ScrollView_Detalle_Interno.setOnTouchListener(new View.OnTouchListener() {
			                 @Override
			                 public boolean onTouch(View v, MotionEvent event) {
			                	 
			                     v.getScrollY();

							        return false;
			                 }
			                 
			             });


				    		// Header height is 16% of the device width. It is added directly to
				    		// the RelativeLayout without rules, so it sits at the panel's top,
				    		// over the title.
				    		LinearLayout.LayoutParams lpLayoutFila0_Header = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(Utils.getWidthDevice(context)*0.16));
				    		LinearLayout Layout_Detalle_Header = new LinearLayout(context);
				    		Layout_Detalle_Header.setOrientation(LinearLayout.HORIZONTAL);
				    		Layout_Detalle_Header.setLayoutParams(lpLayoutFila0_Header);
				    		Layout_Stop_Fondo.addView(Layout_Detalle_Header);
			
				    		// With a non-empty Hora_Final, the start and end times are stacked
				    		// vertically; otherwise only Hora is shown, in a single text view.
				    		if(Hora_Final != null && Hora_Final.length() > 0){


				    			LinearLayout.LayoutParams lpFila_Hora = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
								LinearLayout Layout_two_hours = new LinearLayout(context);
								Layout_two_hours.setOrientation(LinearLayout.VERTICAL);
								Layout_two_hours.setGravity(Gravity.CENTER_VERTICAL);
								Layout_two_hours.setLayoutParams(lpFila_Hora);
								Layout_Detalle_Header.addView(Layout_two_hours);

								TextView Text_Detalle_Hora = new TextView(context);
								LinearLayout.LayoutParams lpFila_Hora_Text = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
								Text_Detalle_Hora.setLayoutParams(lpFila_Hora_Text);
								Layout_two_hours.addView(Text_Detalle_Hora);
								Funciones_Utilidades.Pon_Atributos_texto_Full(Hora, context, "HOUR_ACTIVITY_OVER_MAIN_DECORATION_FONT", Text_Detalle_Hora, 4, 19, Utils.getTamanioMargenTemplateDoublePorcent(context), 0, 0, 0);

								TextView Text_Detalle_Hora2 = new TextView(context);
								LinearLayout.LayoutParams lpFila_Hora_Text2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
								Text_Detalle_Hora2.setLayoutParams(lpFila_Hora_Text2);
								Layout_two_hours.addView(Text_Detalle_Hora2);
								Funciones_Utilidades.Pon_Atributos_texto_Full(Hora_Final, context, "HOUR_ACTIVITY_OVER_MAIN_DECORATION_FONT", Text_Detalle_Hora2, 4, 19, Utils.getTamanioMargenTemplateDoublePorcent(context), 0, 0, 0);



				    		}else{
				    			TextView Text_Detalle_Hora = new TextView(context);
					    		LinearLayout.LayoutParams lpFila_Hora_Text = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
					    		Text_Detalle_Hora.setLayoutParams(lpFila_Hora_Text);
					    		Layout_Detalle_Header.addView(Text_Detalle_Hora);
					    		Funciones_Utilidades.Pon_Atributos_texto_Full(Hora, context, "HOUR_ACTIVITY_OVER_MAIN_DECORATION_FONT", Text_Detalle_Hora, 4, 19, Utils.getTamanioMargenTemplateDoublePorcent(context), 0, 0, 0);
				    		}

				    		TextView Text_Detalle_Name = new TextView(context);
				    		LinearLayout.LayoutParams lpFila_Name_Top = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
				    		Text_Detalle_Name.setLayoutParams(lpFila_Name_Top);
				    		Layout_Detalle_Header.addView(Text_Detalle_Name);
				    		Funciones_Utilidades.Pon_Atributos_texto_Full(name, context, "NAME_ACTIVITY_OVER_MAIN_DECORATION_FONT", Text_Detalle_Name, 4, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

								LinearLayout LinearLayout_Scroll_Interno = new LinearLayout(context);
								LinearLayout.LayoutParams lp_LinearLayout_Scroll_Interno = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
								LinearLayout_Scroll_Interno.setLayoutParams(lp_LinearLayout_Scroll_Interno);
								LinearLayout_Scroll_Interno.setOrientation(LinearLayout.VERTICAL);
								ScrollView_Detalle_Interno.addView(LinearLayout_Scroll_Interno);
							
								//Descripcion de la actividad
								TextView TextView_Info = new TextView(context);
								LinearLayout.LayoutParams lp_TextView_Info = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
								lp_TextView_Info.setMargins(0, (int)(Utils.getWidthDevice(context)*0.08), 0, 0);
								TextView_Info.setLayoutParams(lp_TextView_Info);
								LinearLayout_Scroll_Interno.addView(TextView_Info);

								//Boton For Schedule
                                final LinearLayout Layout_Boton_Shedule = new LinearLayout(context);
                                LinearLayout.LayoutParams lp_Layout_Boton_Shedule = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, TemplateType.getTamanioBotonesGeneric(context));
                                int margen_botones = Utils.getTamanioMargenDoubleTemplate(context);
                                lp_Layout_Boton_Shedule.setMargins(margen_botones, margen_botones, margen_botones, margen_botones);
                                Layout_Boton_Shedule.setLayoutParams(lp_Layout_Boton_Shedule);
                                LinearLayout_Scroll_Interno.addView(Layout_Boton_Shedule);

                                final TextView TextView_Boton_Shedule = new TextView(context);
                                TextView_Boton_Shedule.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                Layout_Boton_Shedule.addView(TextView_Boton_Shedule);

                                // Initial button state comes from whether the key
                                // "id_item_Fecha_Hora" is already in the favourites. For example,
                                // item 42 with Fecha F and Hora H gives "42_F_H".
                                LoadTemplateButtonShedule(Layout_Boton_Shedule, TextView_Boton_Shedule, FuncionesActividades.checkItemAddFavorite(id_item + "_" + Fecha + "_" + Hora, context));

                                // Returns false so the click listener below still receives the
                                // tap.
                                Layout_Boton_Shedule.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        return false;
                                    }
                                });

                                Layout_Boton_Shedule.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Toggles using the same key as the initial state. The key
                                        // is checked again on each tap rather than cached, so the
                                        // button follows the stored state.
                                        if (FuncionesActividades.checkItemAddFavorite(id_item + "_" + Fecha + "_" + Hora, context)) {
                                            FuncionesActividades.DeleteItemFavorite(id_item + "_" + Fecha + "_" + Hora, context, net);
                                            UtilsSchedule.refreshScheduleUpdates(context);
                                            // The button is redrawn straight away with the new
                                            // state; the result of the add or delete request is
                                            // not awaited.
                                            LoadTemplateButtonShedule(Layout_Boton_Shedule, TextView_Boton_Shedule, false);

                                            FuncionesUtils.createToast2secs(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ACTIVITY_REMOVED_FROM_SCHEDULE"));

                                        } else {
                                            FuncionesActividades.AddItemFavorite(id_item + "_" + Fecha + "_" + Hora, objeto, context, net);
                                            UtilsSchedule.refreshScheduleUpdates(context);
                                            LoadTemplateButtonShedule(Layout_Boton_Shedule, TextView_Boton_Shedule, true);
                                            FuncionesUtils.createToast2secs(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ACTIVITY_ADDED_TO_SCHEDULE"));
                                        }
                                    }
                                });

								// Fills the description view created earlier, which keeps the
								// description above the schedule button in the scroll content.
								Funciones_Utilidades.Pon_Atributos_texto_Full(modulo_Generico.getsubtitulo(), context, "ACTIVITY_DESCRIPTION_FONT", TextView_Info, 4, 3, Utils.getTamanioMargenTemplateDoublePorcent(context), 0, Utils.getTamanioMargenTemplateDoublePorcent(context), 0);

					// Removing the listener here means the panel content is built on the first
					// layout pass only; later passes would otherwise add duplicate views.
					ImageView_Stop_Title.getViewTreeObserver().removeGlobalOnLayoutListener(this);

		        try {
		        // The background image needs the content's real height, so it waits for a pass
		        // where that height is greater than zero.
		        Layout_Step_Fondo_Item.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
        	
                //Listener de GlobalLayout y cuando este la vista completamente cargada eliminamos el GlobalLayout
                @Override
                public void onGlobalLayout() {
            
                    if (Layout_Step_Fondo_Item.getHeight() > 0) {
                 
                        // Below Jelly Bean only removeGlobalOnLayoutListener exists.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            Layout_Step_Fondo_Item.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            Layout_Step_Fondo_Item.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
	                
 
                        // Background image is requested at device width by 70% of device height;
                        // for example, 1080 × 2000 gives 1080 × 1400.
                        Funciones_Utilidades.Obtener_Image_Template(context, Layout_Step_Fondo_Item, 2, "BACKGROUND_DETAIL_ACTIVITY_IMAGE", Utils.getTamanioImageDownload(1,context), Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context)*0.7), 0, 0);
                    } 
                }
            });
		        } catch (Exception e) {
		        }
			}
		});

		//Puntos del mapa
		try {
			if(Obtener_Todos_Item_Map != null && Obtener_Todos_Item_Map.size() > 0){
				for(int i = 0; i < Obtener_Todos_Item_Map.size(); i++){
					Item_Map item_map = Obtener_Todos_Item_Map.get(i);
					// Uses the first image id of each point, or -1 when the point has no images.
					int id_imagen = (item_map.getimages() != null && item_map.getimages().size() > 0) ? item_map.getimages().get(0).intValue() : -1;

					// Every point gets the screen's Hora, id_item and id_modulo along with its own
					// id, coordinates, title and icon.
					ClaseMaps clase_maps = new ClaseMaps(item_map.getid_Item(), item_map.getlongitud(), item_map.getlatitud(), item_map.gettitulo(), Hora, id_item, id_modulo, 0, item_map.getid_icon(), 0, id_imagen);
					ArrayListClaseMaps.add(clase_maps);
				}
			}
		} catch (Exception e) {
			Logger.debugSR1_Full("MAPA_ACTIVITY", "Obtener_Todos_Item_Map carga de mapa: " + e.toString(), "");
		}

		//Cargar el mapa
		try {
			m = new MapFragment();
			m.json = FuncionesMaps.getJsonMapa(ArrayListClaseMaps);
			// tipo is a static field on MapFragment, so this setting applies to the class as a
			// whole, not only to this instance.
			MapFragment.tipo = MapFragment.TIPO_PADDING;

			// The cast requires the container's context to be a FragmentActivity; otherwise the
			// catch skips the map.
			FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
			transaction.replace(Layout_Mapa.getId(), m);
			transaction.commit();
		} catch (Exception e) {
		}
    	}

    /**
     * Styles the schedule button for its state. When favorite is true it uses the ILL_NOT_BE_THERE
     * text and the unbookmark image and font; when false it uses ILL_BE_THERE and the bookmark
     * ones.
     */
    public static void LoadTemplateButtonShedule(LinearLayout Layout_Boton_Sheduler, TextView TextView_Boton_Sheduler, boolean favorite){
        int margen_botones = Utils.getTamanioMargenDoubleTemplate(context);
        String txt = Funciones_Utilidades.Obtener_String_Key(context, "ILL_BE_THERE");
        String template_image = "BACKGROUND_BUTTON_BOOKMARK_IMAGE";
        String template_font = "TEXT_BOOKMARK_FONT";

        if (favorite){
            txt = Funciones_Utilidades.Obtener_String_Key(context, "ILL_NOT_BE_THERE");
            template_image = "BACKGROUND_BUTTON_UNBOOKMARK_IMAGE";
            template_font = "TEXT_UNBOOKMARK_FONT";
        }

        // Image width is the device width minus the left and right margins set on the button, so
        // the image fits inside it.
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_Boton_Sheduler, 2, template_image, Utils.getTamanioImageDownload(1,context) , Utils.getWidthDevice(context)-(margen_botones*2), TemplateType.getTamanioBotonesGeneric(context), 0, 0);
        Funciones_Utilidades.Pon_Atributos_texto_Full(txt, context, template_font, TextView_Boton_Sheduler, 4, 17, 0, 0, 0, 0);
    }

    @Override
    public void onResponse(int id, String json, int callback) {
        Logger.debugSR1_Full("ACTIVITIES_NEW", "onResponse content: " + json, "");
    }

    @Override
    public void onResponseParamString(int id, String json, int callback, TreeMap<String, String> params) {
        Logger.debugSR1_Full("ACTIVITIES_NEW", "onResponseParamString content: " + json, "");
        // Passes favourite responses to FuncionesActividades together with net, the
        // NetworkInterface held in the static field.
        FuncionesActividades.action_response_server_favorite(json, id, callback, params, net);
    }

	@Override
	public void optionTabButtonAction(String identifier, int option) {

	}

    @Override
	public void backTabButtonAction() {
		// The back button leaves this screen by returning to the previous entry in
		// Almacen_Navegacion.
		Almacen_Navegacion.Back_Navegation_View();		
	}

	@Override
	public void nextTabButtonAction() {}

}
