/*
 * Shows a full-screen transparent dialog with a white list of options at the top right, half the
 * screen wide, and runs the chosen option's action. setInfo stores the module, item, map type and
 * option list in static fields. setContext stores the context and nulls the module and item, so it
 * must run before setInfo. onCreateView calls inflateMe, which calls LoadViewListaOptions to add
 * one row per option and then sizes the list panel from the returned row count. Tapping a row
 * dismisses the dialog and hands the stored data and that option to
 * UtilsRightNavBarOptions.accionOptionNavBar, and taps on the backdrop dismiss the dialog.
 */
package smart.resortuno.newfragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.R;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.alertas.Tipos_Animaciones_Dialog;
import smart.resortuno.elment_interface.UtilsElementInterfaces;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.ClassRightNavBarOptionElem;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsRightNavBarOptions;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.templates.TemplateType;

public class FragmentDialog_MenuOptions extends DialogFragment  implements TabButtonControl,FragmentControl {

	private static DialogFragment me;
	static LinearLayout Layout_Fondo;
	static ScrollView ScrollView_General;
	
	/**
	 * Options to show. The row listeners read this list at tap time, so replacing it while the
	 * dialog is open changes which option a given row position runs.
	 */
	static ArrayList <ClassRightNavBarOptionElem> arr_list_options;
		
	static Modulo_Generico modulo_Generico;
	static Clase_Item_Item clase_Item_Item;
	
	static Context  context;
	
	static ProgressDialog mDialog;
	
	static int id_Template;
	/**
	 * Passed unchanged to the option action when a row is tapped.
	 */
	static int tipo_map;
	
	static View view;
	
	public FragmentDialog_MenuOptions () 
	{
		 
	}
	
	
	/**
	 * Writes static fields shared by all instances. Calling setContext afterwards clears mo and ci
	 * again.
	 */
	public void setInfo (Modulo_Generico mo ,Clase_Item_Item ci, int tipo_map,ArrayList <ClassRightNavBarOptionElem> arr_list )
	{
		this.modulo_Generico = mo;
		this.clase_Item_Item = ci;
		this.arr_list_options = arr_list;
		this.tipo_map = tipo_map;
		
	}
	
	/**
	 * Clears the module and item as well as storing the context, so setInfo has to follow this
	 * call.
	 */
	public void setContext ( Context con )
	{
		this.context  = con;
		
		modulo_Generico = null;
		clase_Item_Item = null;
	}
	
	  @Override
	     public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	     {
		
			// With no context the dialog is dismissed and null is returned. If dismiss throws,
			// control reaches the final return, which yields the static view left from an earlier
			// build, or null if there was none.
			if (context == null)
			{
				try
				{
					dismiss();
					return null;
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
			else
			{
				id_Template  = TemplateType.getTemplateEstablishment();
			
			
			
				// Must be set before inflateMe, which reaches the dialog window through me to set
				// its animation.
				me = this;
				 
				 
				// Kept in the static field so onDestroy can release its drawables.
				view 	= inflateMe(context);
				
				 
				
				 
					getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE); 
				    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
					getDialog().getWindow().setLayout(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
					getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				    
					
					
					me.getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
				        @Override
				        public void onShow(DialogInterface dialog) {
				        
				        	Log.d("DIALOG", "CARGADO DIALOG");
				        }
				    });
					
					 
					
					return view;
			}
			return view;
	     } 
	  
	  private  View inflateMe (  Context con  )
	  {
		
		  try {
				// A failure here is only printed, and the dialog is then built without the options
				// animation.
				me.getDialog().getWindow().getAttributes().windowAnimations = Tipos_Animaciones_Dialog.ANIMATION_TIPO_DIALOG_OPTIONS;
			} catch (Exception e) {
				e.printStackTrace();
			}	
		  
		  // The root and its RelativeLayout container are both sized to the full device; the
		  // container's click listener does nothing.
		  LinearLayout Layout_framents = new LinearLayout(con);
		  Layout_framents.setLayoutParams(new  LinearLayout.LayoutParams(Utils.getWidthDevice(con),Utils.getHeightDevice(con)));
		  
		  RelativeLayout rl_contenedor	= new RelativeLayout(con);
		  Layout_framents.addView(rl_contenedor);
		  rl_contenedor.setLayoutParams(new  LinearLayout.LayoutParams(Utils.getWidthDevice(con),Utils.getHeightDevice(con)));
		  
		  
		  rl_contenedor.setOnClickListener(new OnClickListener() 
			{
				
				@Override
				public void onClick(View arg0) 
				{
					
				}
			});
		 
		
		 // Backdrop covering the whole container. Its TOP|RIGHT gravity places its child, the
		 // option list, in the top right corner.
		 Layout_Fondo = new LinearLayout(context);
			

		  RelativeLayout.LayoutParams layoutParamsHM 						= new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT , RelativeLayout.LayoutParams.MATCH_PARENT);
		  
		  Layout_Fondo.setGravity(Gravity.TOP | Gravity.RIGHT);
		  Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		  Layout_Fondo.setLayoutParams(layoutParamsHM);
		  
		  // A tap on the backdrop outside the list dismisses the dialog; any exception is ignored.
		  Layout_Fondo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) 
			{
				
				try
				{
					me.dismiss();
				}catch(Exception e){}
				
			}
		});
		  	
		  LinearLayout linearlayout_lista_opciones	= new LinearLayout(con);
		  // List width is half the device width, for example 540 px on a 1080 px wide screen.
		  RelativeLayout.LayoutParams layoutParamslista_opciones 						= new RelativeLayout.LayoutParams( ((int) (Utils.getWidthDevice(context) * 0.50)) , RelativeLayout.LayoutParams.WRAP_CONTENT);
		  layoutParamslista_opciones.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		  linearlayout_lista_opciones.setLayoutParams(layoutParamslista_opciones);
		  
		  Layout_Fondo.addView(linearlayout_lista_opciones);
		  
		  
		  LinearLayout linearlayout_lista_opciones_datos	= new LinearLayout(con);
		  LinearLayout.LayoutParams layoutParamslista_opciones_datos  						= new LinearLayout.LayoutParams(   (int) (Utils.getWidthDevice(context) * 0.50) , RelativeLayout.LayoutParams.WRAP_CONTENT);
		  // The white list panel starts 10% of the device height below the top, for example 192 px
		  // on a 1920 px tall screen.
		  layoutParamslista_opciones_datos.setMargins(0, (int) (Utils.getHeightDevice(context) * 0.10),0,0);
		  linearlayout_lista_opciones_datos.setLayoutParams(layoutParamslista_opciones_datos);
		  linearlayout_lista_opciones_datos.setOrientation(LinearLayout.VERTICAL);
		  linearlayout_lista_opciones.addView(linearlayout_lista_opciones_datos);
		  linearlayout_lista_opciones_datos.setBackgroundColor(Color.WHITE);
		  
		  //aqui se cargaria el array list
		  //primero se saca el tamaño maximo
		  int altura_fila = (int) (Utils.getHeightDevice(context) * 0.10);
		  int padding 		= (int) (Utils.getWidthDevice(context) * 0.02); 
		  int tamanio_max = (int) (Utils.getWidthDevice(context) * 0.50);
		  // Adds one row per option to the panel and returns the row count, or 0 when the list is
		  // null.
		  int num_filas = LoadViewListaOptions (linearlayout_lista_opciones_datos,altura_fila,tamanio_max,padding);
		  
		  // Panel height is the row count times the row height plus a small extra: 1% of the
		  // device height below 4 rows, 2% from 4 rows on. On 1920 px, 3 rows give 576 + 19 = 595
		  // and 5 rows give 960 + 38 = 998.
		  int altura_optimo_por_filas = num_filas*altura_fila;
		  int altura_lineal = (int) (Utils.getHeightDevice(context) * 0.02);
		  
		  int altura_red = (num_filas < 4) ? (int) (Utils.getHeightDevice(context) * 0.01) :  altura_lineal;
		  
		  int altura_total = altura_optimo_por_filas+altura_red;
		  
		  
			// Replaces the earlier WRAP_CONTENT params with the computed height, keeping the same
			// width and top margin. The panel background image that follows is requested at this
			// height.
			LinearLayout.LayoutParams layoutParamslista_opciones_datos_2  						= new LinearLayout.LayoutParams(   (int) (Utils.getWidthDevice(context) * 0.50) , altura_total);
		  layoutParamslista_opciones_datos_2.setMargins(0, (int) (Utils.getHeightDevice(context) * 0.10),0,0);
		  linearlayout_lista_opciones_datos.setLayoutParams(layoutParamslista_opciones_datos_2);
		  
		  
		  
		  //cargando imagen de fondo de listara
		  
		  Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), linearlayout_lista_opciones_datos, 2, "OPTIONS_SPINNER_BACKGROUND_IMAGE",Utils.getTamanioImageDownload(1, MenuManager.getMe()), (int) (Utils.getWidthDevice(context) * 0.50), Utils.getHeightDevice(context), altura_total, 0, 0);
			
		  
		  // A tap on the list wrapper that no row consumes also dismisses the dialog.
		  linearlayout_lista_opciones.setOnClickListener(new OnClickListener() {
			
			@Override
				public void onClick(View arg0) 
				{
					
					try
					{
						me.dismiss();
					}catch(Exception e){}
					
				}
			});
		  
		  
		  
		  // The backdrop is attached only after its list has been fully built and sized.
		  rl_contenedor.addView(Layout_Fondo);
		
		 // The full-screen root is returned; Layout_Fondo stays reachable through the static
		 // field.
		 return Layout_framents;
		
	  }
	  
	   
	  @Override
	     public void onCreate(Bundle savedInstanceState) 
	     {
	        super.onCreate(savedInstanceState);
	        
	     } 
	  
	  @Override
	     public void onActivityCreated(Bundle savedInstanceState) 
	     {
	         super.onActivityCreated(savedInstanceState);
	        
	        
	     } 

	 
	  
	   @Override
	     public void onStart() 
	     {
	         super.onStart();
	         
	         
	         
	     }
	    
	   
	   @Override
	    public void onPause()
	    {
	        super.onPause();
	        
	      
	      
	        
	    }
	  
	   @Override
	    public void onStop()
	    {
		   super.onStop();
	        
	       
	    }
	   
	   @Override
	   public void onDestroy() 
	   {      
	      super.onDestroy();  
	      // Releases the drawables of the view stored by onCreateView before the static references
	      // are dropped.
	      FuncionesMemory.nullViewDrawablesRecursive(view);
	      FuncionesMemory.unbindDrawables(view);
	      
		  Layout_Fondo = null;
		  view = null;
	      
	      
		  System.gc();
	      
	      
	       
	   }
	 
	  
	 
	  
	  
	  
	  
		public void progressDialogShow()
		{
			
			// Needs me set by onCreateView, because the progress dialog uses that instance's
			// activity.
			mDialog = new ProgressDialog(me.getActivity(),R.style.DialogTransparenteHolo);
			mDialog.setIndeterminate(true);
			mDialog.show();
		
			
		}
		
		/**
		 * If no progress dialog was shown, mDialog is null; the exception is caught and printed.
		 */
		public static void progressDialogClose()
		{
			try
			{
				if (mDialog.isShowing())
				{
					mDialog.dismiss();
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		
		/**
		 * Shows a generic toast-style NO_CONNECTION alert through MenuManager. Failures are
		 * ignored.
		 */
		public static void AlertaConnection()
		{
			
			
			 try
			{
			  
			  AlertSR1  ale = new AlertSR1 ();
			
			  TreeMap<String,  String > params = new TreeMap<String,String> ();
			  
			 
			 
			ale.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_TOAST_GENERIC,"",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"),0,2,params);
			
			ale.show(MenuManager.getMeFragmentManager(), "alert_dialog");
			}
			 catch(Exception e)
			 {
				 
			 }
			
		}
		
		/**
		 * Reads the static option list and context, so setInfo and setContext must have run first.
		 * Each row is a RelativeLayout holding a background image with a text layer over it. The
		 * row width is the maximum width minus padding on both sides: with 540 and 21 that is 498.
		 * The method returns the list size, so an empty list adds nothing and returns 0, as a null
		 * list does.
		 */
		public  static int LoadViewListaOptions (LinearLayout Layout_Info,int altura_fila,int tamanio_max,int padding)
		{
			 int ancho_resto = tamanio_max - padding*2;
			 
			if (arr_list_options != null)
			{
				Logger.debugSR1_Basic("arraylist", "noesnull "+arr_list_options.size());
				for (int i=0; i<arr_list_options.size(); i++)
				{
						RelativeLayout rlayout	= new RelativeLayout(context);
						rlayout.setLayoutParams((new LinearLayout.LayoutParams(ancho_resto , altura_fila)));
						
						
						
						Layout_Info.addView(rlayout);
						// Sets the same horizontal padding on the panel on every pass, so repeated
						// calls leave it unchanged.
						Layout_Info.setPadding(padding, 0, padding, 0);
						
						
						//cargando imagen de fondo de listara
						
						CacheImageView Imagen_Fondo_Button = new CacheImageView(MenuManager.getMe());
						// The background image fills the whole row, and it is the view that
						// receives clicks and touches.
						Imagen_Fondo_Button.setLayoutParams((new LinearLayout.LayoutParams(ancho_resto , altura_fila)));
						rlayout.addView(Imagen_Fondo_Button );
						
						
						LinearLayout linearlayout_lista_opciones_datos_item_interno_texto	= new LinearLayout(context);
						LinearLayout.LayoutParams layoutParamslista_opciones_datos_item_interno_texto  						= new LinearLayout.LayoutParams(ancho_resto ,altura_fila);
						linearlayout_lista_opciones_datos_item_interno_texto.setLayoutParams(layoutParamslista_opciones_datos_item_interno_texto);
						rlayout.addView(linearlayout_lista_opciones_datos_item_interno_texto);
						
						
						
						
						
						// The option name gets a left margin of 2% of the device width and is kept
						// to one line, ending in an ellipsis when too long.
						TextView TextView_Idioma 	= new TextView(MenuManager.getMe());
						
						LinearLayout.LayoutParams layoutParamsTextView_Idioma 						= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT ,LinearLayout.LayoutParams.MATCH_PARENT);
							
						
						layoutParamsTextView_Idioma.setMargins((int) (Utils.getWidthDevice(context) * 0.02), 0, 0, 0);
						
						TextView_Idioma.setLayoutParams(layoutParamsTextView_Idioma);
						linearlayout_lista_opciones_datos_item_interno_texto.addView(TextView_Idioma);
						
						TextView_Idioma.setText(arr_list_options.get(i).getName());
						Funciones_Utilidades.Pon_Atributos_texto_Full(arr_list_options.get(i).getName(),MenuManager.getMe(), "OPTIONS_SPINNER_TEXT_FONT", TextView_Idioma,4, 19, 0, 0, 0, 0);
						
						TextView_Idioma.setSingleLine();
						TextView_Idioma.setEllipsize(TextUtils.TruncateAt.END);

						// Separator height is 2% of the row height, for example 192 gives 3 px. A
						// separator goes after every row except the last, so the rows are only
						// divided, not trailed.
						int altura_pixel = (int) (altura_fila * 0.02);
						if (i != arr_list_options.size()-1)
						{
							Layout_Info.addView (UtilsElementInterfaces.getLineSeparation(ancho_resto, altura_pixel, "OPTIONS_SPINNER_SEPARATION_LINE_IMAGE"));
						}
						
						
						// Copied to a final local so the listeners below can capture this row's
						// index.
						final int pos= i;
						
						
						// The text layer above is not clickable, so taps on the row reach this
						// image.
						Imagen_Fondo_Button.setOnClickListener(new OnClickListener() {
							
							@Override
								public void onClick(View arg0) 
								{
									
									try
									{
										// Dismisses before running the action. An exception from
										// either is logged.
										me.dismiss();
										// Uses the static module, item and map type as they are at
										// tap time, together with the option at this row's
										// position.
										UtilsRightNavBarOptions.accionOptionNavBar(modulo_Generico,clase_Item_Item,tipo_map,arr_list_options.get(pos));
									}catch(Exception e){ Log.e("DIALOG", "Option action failed", e); }
									
								}
							});
						
						
						
						
						// Loads the unselected row background; the touch listener below swaps it
						// during a press.
						Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Imagen_Fondo_Button, 8, "OPTIONS_SPINNER_BACKGROUND_ITEM_IMAGE",Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho_resto, altura_fila, 0, 0);
						
						// On press the row switches to the selected background and font, and on
						// release or cancel it switches back. Returning false lets the event go on
						// to the click listener.
						Imagen_Fondo_Button.setOnTouchListener(new View.OnTouchListener() {
							
							
							
							public boolean onTouch(View v, MotionEvent event) 
							{
								if(event.getAction() == MotionEvent.ACTION_DOWN) 
								{
									     Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Imagen_Fondo_Button, 8, "OPTIONS_SPINNER_BACKGROUND_ITEM_SELECTED_IMAGE",Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho_resto, altura_fila, 0, 0);
									 	
											 	
											Funciones_Utilidades.Pon_Atributos_texto_Full(arr_list_options.get(pos).getName(),MenuManager.getMe(), "OPTIONS_SPINNER_TEXT_SELETED_FONT", TextView_Idioma,4, 19, 0, 0, 0, 0);		
									 	
									 
								        
								}
								else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL ) 
								{
								    {
								    	Funciones_Utilidades.Pon_Atributos_texto_Full(arr_list_options.get(pos).getName(),MenuManager.getMe(), "OPTIONS_SPINNER_TEXT_FONT", TextView_Idioma,4, 19, 0, 0, 0, 0);
								    	Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Imagen_Fondo_Button, 8, "OPTIONS_SPINNER_BACKGROUND_ITEM_IMAGE",Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho_resto, altura_fila, 0, 0);
									 									
								    }
								 
								}
							     return false;
							     
								}
						});
						
						
						
				}
				
				// The row count drives the panel height computed in inflateMe.
				return arr_list_options.size();
			}
			else
			{
				Logger.debugSR1_Basic("arraylist", "esnull");
			}
			
			return 0;
			
		}

	  
		@Override
		public void backTabButtonAction() 
		{
			
		}
		
		@Override
		public void nextTabButtonAction() 
		{
			
		}
			
		@Override
		public void optionTabButtonAction(String accion, int index) 
		{
			
		}
		
		  /**
		   * doInBackground always reports true, and onPostExecute then branches on the shared
		   * template id; both branches are empty.
		   */
		  private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> 
			{

			       @Override
			       protected void onPreExecute() 
			       {
			    	   
			       }

			       @Override
			       protected Boolean doInBackground(Integer... integers) 
			       {
			    	   return true;
			       }

			       @Override
			       protected void onPostExecute(Boolean result) 
			       {
			    	  
			    	   
			    	    int id_Template = FragmentDialog_MenuOptions.id_Template;
			    	    
			    	    
			    	    switch (id_Template)
			    	    {
			    	    	case 4:
			    	    	{
			    	    	}
			    	    	break;
			    	    	case 5:
			    	    	{
			    	    		
			    	    	}
			    	    	break;
			    	    }
			    	    
			    	    
			    	    
			       }
			       
												 
			      
			}
		 
	}
