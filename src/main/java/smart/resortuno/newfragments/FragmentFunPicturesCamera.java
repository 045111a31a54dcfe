/*
 * Shows a camera screen for templates 4 and 7: a black header with a switch-camera button, a
 * square camera preview as wide as the device with a swipeable pager of overlay images on top, and
 * a shutter button below. onCreateView builds the empty layout through CargarTemplate and stores
 * the containers, sizes and buttons in static fields. It then starts CargandoInfoSegundoPlano,
 * which asks for the CAMERA permission. Only once the permission is granted does
 * Cargar_Info_Template_SR1 fill those fields with images and listeners, start the preview through
 * CameraUtils and add the overlay pager. That order matters, because each later step reads the
 * static fields that Cargar_Template_SR1 sets.
 */
package smart.resortuno.newfragments;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import smart.resortuno.R;
import smart.resortuno.camera.CameraUtils;
import smart.resortuno.camera.FuncionesCamera;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.pageindicator.CirclePageIndicator;
import smart.resortuno.permiso.Permiso;
import smart.resortuno.permiso.Permiso.IOnPermissionResult;
import smart.resortuno.permiso.Permiso.IOnRationaleProvided;
import smart.resortuno.sensor_shake.Gestion_Sensor_Shake;
import smart.resortuno.templates.TemplateType;

/**
 * Every view and size is held in static fields, so the last instance that built its layout owns
 * them, and the static helpers below work on that instance's views.
 */
public class FragmentFunPicturesCamera extends Fragment implements TabButtonControl {
    static View view;
    static Context context;
    static LinearLayout Layout_Fondo, Linear_Photos, Layout_Inferior_Botones;
    static RelativeLayout Relative_CameraSurface, Relative_CameraSurface_General;
    static int alto_contenedor, ancho_contenedor;
    static SurfaceView sv;
	static CacheImageView ImageView_Principal_Destacada, botonCamera, botonChangeCamera;
	/**
	 * Guards the shutter so that one tap sets it and the next tap is ignored until pulsaCamara
	 * resets it.
	 */
	static boolean pulsando_boton_camera;
	static TextView TextViewCancel, TextView_Descripcion_Item, TextView_Titulo_Item;
	/**
	 * The 1-based number of the overlay page on show: page 0 gives 1, which matches the name
	 * FUN_PICTURES_OVERLAY1.
	 */
	public static int template_actual_position_masuno=1;
	static int id_Template;
	static Modulo_Generico modulo_Generico;
	static ScrollView ScrollView_General;
	static int num_fotos_mixed;

	/**
	 * Only the static root view and Layout_Fondo are released here; the other static views keep
	 * their references.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
		
		Layout_Fondo=null;
		view=null;
		System.gc();
	}
	
	
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		Log.d("funpictures", "num navegacion1 "+Almacen_Navegacion.tieneSoloUnElemento());
		
		// The template id picks the layout here and is read again in
		// CargandoInfoSegundoPlano.onPostExecute to pick the fill step.
		id_Template = TemplateType.getTemplateEstablishment();
		
		View view = CargarTemplate(container,id_Template); 
		
		// The static context is set here, before the background task starts, because
		// habilitaCamara and pintaFunPictures build their views with it.
		context = container.getContext();	
		
		
		// Failures while hiding the side menu are only printed, so the screen still opens.
		try{
			if(TemplateType.esMenuLateral())
				Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();
		}
		catch(Exception ce)
		{
			ce.printStackTrace();
		}
		Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(false);
		pulsando_boton_camera=false;
		// Resets the overlay index to the first page, because the pager is rebuilt starting at
		// item 0.
		template_actual_position_masuno=1;
		// The buttons and preview stay empty until this task's permission callback runs.
		new CargandoInfoSegundoPlano().execute(0);
		
		Log.d("funpictures", "num navegacion1 "+Almacen_Navegacion.tieneSoloUnElemento());
		
        return view; 
    }

	@Override
	public void backTabButtonAction()
	{
		// For template 7 the shake counter is reset to 0 and the accelerometer listener is
		// registered again before going back.
		if  (id_Template==7){
	        Gestion_Sensor_Shake.intenta_funcion_camera=0;
	        Gestion_Sensor_Shake.mSensorManager.registerListener(Gestion_Sensor_Shake.mSensorListener,
	        		Gestion_Sensor_Shake.mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
	        					SensorManager.SENSOR_DELAY_NORMAL);	
		}
		Almacen_Navegacion.Back_Navegation_View();
	}

	@Override
	public void nextTabButtonAction() {

	}

	

	/**
	 * For any id other than 4 or 7, no layout is built and the static view is returned as it
	 * stands, which may be null or an older instance's layout.
	 */
	public static View CargarTemplate(ViewGroup container,int id_Template)
	{
		// Templates 4 and 7 share the SR1 layout
		switch(id_Template)
		{
			case 4:
				view = Cargar_Template_SR1(container);
				break;
			case 7: 
				view = Cargar_Template_SR1(container);
				break;
		}
		
		return view;		
	}
	
	
	/**
	 * Builds the view tree root → Layout_Fondo → Relative_CameraSurface_General → Linear_Photos,
	 * with three rows: the header, the square preview and the shutter row. Sizes come from the
	 * device height; for a height of 1000 px the header is 200, the shutter 130 with 32 px margins
	 * (130/4), and the switch button 70.
	 */
	public static View Cargar_Template_SR1(ViewGroup container)
	{		
		Context context = container.getContext();
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        linearLayout.setBackgroundColor(Color.BLACK);
        // An empty click listener makes the root clickable, so touches on the black background
        // stop here instead of reaching views behind the fragment.
        linearLayout.setOnClickListener(new OnClickListener(){
   			@Override
            public void onClick(View v) {
            }
    	});
		
        int height_cabecera=(int)(Utils.getHeightDevice(context)*0.2);
		LayoutParams layoutParams;
		int ancho_boton_foto=(int)(Utils.getHeightDevice(context)*0.13);
		int ancho_boton_camara_rotar=(int)(Utils.getHeightDevice(context)*0.07); 
		Layout_Fondo = new LinearLayout(context);
		layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(layoutParams);
		
        // General Relative
        Relative_CameraSurface_General = new RelativeLayout(context);
		RelativeLayout.LayoutParams layoutParamsRe = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Relative_CameraSurface_General.setLayoutParams(layoutParamsRe);
		
		Linear_Photos= new LinearLayout(context);
		Linear_Photos.setOrientation(LinearLayout.VERTICAL);
		LayoutParams layoutParams_Camera_Surface = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		Linear_Photos.setLayoutParams(layoutParams_Camera_Surface);
		Linear_Photos.setGravity(Gravity.CENTER);
		
		// The right margin is 3% of the width of the screen that MenuManager.getMe() returns, not
		// of the container's context.
		int tamano_margen_derecho=(int)(Utils.getWidthDevice(MenuManager.getMe())*0.03);
		// Linear con cameras
		LinearLayout	Linear_Cameras = new LinearLayout(context);
		Linear_Cameras.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams LayoutParams_Cameras = new LayoutParams(LayoutParams.MATCH_PARENT, height_cabecera);
		LayoutParams_Cameras.setMargins(0, 0, tamano_margen_derecho, 0);
		Linear_Cameras.setLayoutParams(LayoutParams_Cameras);
		Linear_Cameras.setGravity(Gravity.RIGHT | 17);
		Linear_Cameras.setBackgroundColor(Color.BLACK);
		botonChangeCamera = new CacheImageView(context);
		LayoutParams layoutBoton = new LayoutParams(ancho_boton_camara_rotar, ancho_boton_camara_rotar);
		botonChangeCamera.setLayoutParams(layoutBoton);		
		Linear_Cameras.addView(botonChangeCamera);

		ancho_contenedor = Utils.getWidthDevice(context);
		// The preview is square: its height is the device width, and the same value goes to
		// CameraUtils.iniCamera and to the overlay adapter.
		alto_contenedor=ancho_contenedor;
	    Relative_CameraSurface = new RelativeLayout(context);
		RelativeLayout.LayoutParams layoutParamsCR = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, alto_contenedor);
		Relative_CameraSurface.setLayoutParams(layoutParamsCR);
		
		LinearLayout	LinearLayout_Botones_Inferiores = new LinearLayout(context);
		LinearLayout_Botones_Inferiores.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams LayoutParams_Lineal_Botones = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		LinearLayout_Botones_Inferiores.setLayoutParams(LayoutParams_Lineal_Botones);
		LinearLayout_Botones_Inferiores.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		LinearLayout_Botones_Inferiores.setBackgroundColor(Color.BLACK);		

        
        botonCamera = new CacheImageView(context);
		LayoutParams layoutBoton2 = new LayoutParams(ancho_boton_foto, ancho_boton_foto);
		int spacing=ancho_boton_foto/4;
		layoutBoton2.setMargins(0, spacing, 0, spacing);
		botonCamera.setLayoutParams(layoutBoton2);
		LinearLayout_Botones_Inferiores.addView(botonCamera);
        //fin linear con cameras
		
		
		Linear_Photos.addView(Linear_Cameras);
		Linear_Photos.addView(Relative_CameraSurface);
		Linear_Photos.addView(LinearLayout_Botones_Inferiores);

		
		Relative_CameraSurface_General.addView(Linear_Photos);

		Layout_Fondo.addView(Relative_CameraSurface_General);
		linearLayout.addView(Layout_Fondo);
		
		return linearLayout;
	}

	

	/**
	 * Must run after Cargar_Template_SR1, whose static buttons and Relative_CameraSurface it
	 * fills. With no camera both buttons are hidden; with exactly one, only the switch button is
	 * hidden and gets no click listener. pintaFunPictures runs in every case. The return value is
	 * Layout_Fondo as stored.
	 */
	public static View Cargar_Info_Template_SR1()
	{
		botonChangeCamera.setImageResource(R.drawable.camera_button_no_photos);
    	botonCamera.setImageResource(R.drawable.camera_shutter);
    	botonChangeCamera.setScaleType(ScaleType.FIT_CENTER);
    	botonCamera.setScaleType(ScaleType.FIT_CENTER);
        botonCamera.setOnClickListener(new OnClickListener(){
   			@Override
            public void onClick(View v) {
               	// Stops a second photo from starting while pulsaCamara is still running.
               	if (!pulsando_boton_camera) {
        			pulsando_boton_camera = true;
        			pulsaCamara();
        		}
            }
    	});
		if ( FuncionesCamera.tieneCamaras() ) {
			habilitaCamara();
			if ( FuncionesCamera.numeroDeCamaras() > 1 ) {
				botonChangeCamera.setOnClickListener(new OnClickListener(){
		   			@Override
		            public void onClick(View v) {
		            	cambiaCamara();
		            }
		    	});
			}
			else {
				botonChangeCamera.setVisibility(View.INVISIBLE);
			}
		} 
		else {
			botonChangeCamera.setVisibility(View.INVISIBLE);
			botonCamera.setVisibility(View.INVISIBLE);
		}
		
		

		// Both touch listeners tint the button grey on press and multiply by white on release or
		// cancel, which leaves the image's colours as they were. They return false so the click
		// listeners still fire.
		botonChangeCamera.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					((CacheImageView) v).setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					((CacheImageView) v).setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
				}
				return false;
			}
		});
		
		botonCamera.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					((CacheImageView) v).setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					((CacheImageView) v).setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
				}
				return false;
			}
		});
		
		pintaFunPictures();
		
    	return Layout_Fondo;
	}
	
	
	public static void cambiaCamara() {
		CameraUtils.changeCamera();
	}
	
	/**
	 * The SurfaceView fills the square container and is added before pintaFunPictures adds its
	 * pager, so the overlays are drawn over the preview.
	 */
	public static void habilitaCamara() {
		sv = new SurfaceView(context);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		sv.setLayoutParams(layoutParams);
		
		Relative_CameraSurface.addView(sv);
		
		CameraUtils.iniCamera(sv,alto_contenedor,ancho_contenedor);
	}
	
	public static void pulsaCamara() {
		
		// The flag is cleared only after takePhoto returns, so it blocks taps only for as long as
		// that call runs.
		CameraUtils.takePhoto();
		pulsando_boton_camera=false;

	}
	
	public static void pintaFunPictures(){
		ViewPager myPager = new ViewPager(context);

		// The pager is as wide as the device and 90% of its height, while its square parent limits
		// what is shown.
		LayoutParams layoutParamsimage= new LayoutParams(Utils.getWidthDevice(context),(int)(Utils.getHeightDevice(context)*0.90F));
		myPager.setLayoutParams(layoutParamsimage);
		myPager.setCurrentItem(0);
		Relative_CameraSurface.addView(myPager);
				
		//OBTENGO LOS RECURSOS
		ArrayList<String> a_sliders=new ArrayList<String>();	
		
		// Collects overlay names in order from 1 and stops at the first missing one, so at most 49
		// are used. If 1 to 3 exist and 4 is missing, the list has three entries; if the first is
		// missing, the list is empty.
		for (int n=1;n<50;n++)
		{
			if (Funciones_Utilidades.Obtener_Image_Template_Existencia(context, "FUN_PICTURES_OVERLAY"+n))
				a_sliders.add("FUN_PICTURES_OVERLAY"+n);
			else
				break;			
		}	
		
		RecursosGraficos.FunPicturesTemplateAdapter adapter = new RecursosGraficos.FunPicturesTemplateAdapter(context,a_sliders,0,alto_contenedor,ancho_contenedor);
		myPager.setAdapter(adapter);
		myPager.setCurrentItem(0);
		
		 //Bind the page indicator to the pager
        CirclePageIndicator  defaultIndicator = new CirclePageIndicator (context);
        RelativeLayout.LayoutParams layoutParamsi = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParamsi.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParamsi.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        defaultIndicator.setLayoutParams(layoutParamsi);
        // Binding the indicator to the pager makes the indicator pass the pager's page events on
        // to the listener set below.
        defaultIndicator.setViewPager(myPager);
        
		defaultIndicator.setFillColor(Funciones_Utilidades.ObtenerColorForKey(context, "FRONTPAGE_SLIDER_INDICATOR_SELECTED_COLOR"));
		defaultIndicator.setStrokeColor(Funciones_Utilidades.ObtenerColorForKey(context, "SLIDER_INDICATOR_NOTSELECTED_COLOR"));
		
		defaultIndicator.setCurrentItem(0);
		
		Relative_CameraSurface.addView(defaultIndicator);
		defaultIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
			
			@Override
			public void onPageScrollStateChanged(int state) {}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}

			@Override
			public void onPageSelected(int position) {
				Log.i("stepper","selected "+position);
				// Page position p shows FUN_PICTURES_OVERLAY(p+1), so storing p+1 keeps the field
				// equal to the overlay number.
				template_actual_position_masuno=position+1;
			}    
	   });    
	}
	
	// Asks for the camera permission, then fills the template
   private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
	   
	    @Override
	    protected void onPreExecute() {
	    }
	    
	    /**
	     * Runs on the UI thread after doInBackground returns. If the permission is denied, nothing
	     * further happens and the layout keeps its empty buttons. Any exception thrown while
	     * requesting is printed.
	     */
	    @Override
	    protected void onPostExecute(Boolean show) { 
	    	try {
	    		Permiso.getInstance().requestPermissions(
	                     new IOnPermissionResult() {
	                         @Override
	                         public void onPermissionResult(Permiso.ResultSet resultSet) {
	                        	 if ( resultSet.isPermissionGranted(Manifest.permission.CAMERA) ) {
		                        	 switch(FragmentFunPicturesCamera.id_Template)
		             				{
		             					case 4:
		             						Cargar_Info_Template_SR1();
		             						break;
		             					case 7:
		             						Cargar_Info_Template_SR1();
		             						break;
		             				}									
	                        	}
	                         }
	                         @Override
	                         public void onRationaleRequested(IOnRationaleProvided callback, String... permissions) {
	                        	 	Logger.debugSR1_Full("PERMISO","DENTRO ANTES DE PEDIR EL DIALOG","");
	                                Permiso.getInstance().showRationaleInDialog("Title", "Message", null, callback);	                               
	                         }	 
	                     }
	                 , Manifest.permission.CAMERA);

	    		
				
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	    
	    @Override
	    protected Boolean doInBackground(Integer... identificador) {
			// Runs off the UI thread, so the permission request in onPostExecute starts only after
			// this call has returned.
			Utils.retardoCerrarMenuLateral();
	        return true;
	    }	    
	}
}
