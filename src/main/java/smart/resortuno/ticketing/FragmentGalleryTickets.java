/*
 * Builds one page of a ticket gallery from a JSON array of tickets passed in the fragment
 * arguments. onCreate reads the text, and onCreateView parses it into row views. The last ticket
 * is drawn by ViewsTicketing.getViewItemQR and every earlier one by getViewItemFila, and the rows
 * are stacked in a scrolling vertical layout. The context, target layout, row list, count and
 * label strings are static, so they are shared by all instances and by the static row builders,
 * and each onCreateView replaces them. Tapping a row records the chosen ticket through
 * FuncionesTicketing and opens navigation screen 113.
 */
package smart.resortuno.ticketing;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.newfragments.FragmentMyTicketsMain;

public class FragmentGalleryTickets extends Fragment 
{
	/**
	 * Shared by getViewItemFila and CargaTickets; it is assigned only in onCreateView, so those
	 * must run after a view has been built.
	 */
	static Context context;
	
	static LinearLayout Layout_Principal; 
	
	String titulo;
	String json;
	
	
	/**
	 * Localized labels handed to the QR view; they are fetched again on every onCreateView.
	 */
	static String str_valid_since,str_valid_to,str_locator,str_conditions;
	
	/**
	 * Number of tickets expected in arr_vistas. It is raised for each parsed object and lowered
	 * when building that object's view throws, so after the loop it equals arr_vistas.size().
	 */
	static int anadidos;
	
	/**
	 * esperaHilo keeps polling until this becomes true.
	 */
	static boolean acaba;
	
	static ArrayList<View> arr_vistas;
	
	
	@Override
	public void onDestroy() {
		
		super.onDestroy();
	    
		
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) 
	{
	    super.onSaveInstanceState(savedInstanceState);
	    // Nothing to do currently
	}
	
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	    
	    // Grab the data being passed to the fragment
	    Bundle fragmentArguments = getArguments();
	    
	    // Requires an arguments bundle; without one, getArguments returns null and this line
	    // throws.
	    titulo = fragmentArguments.getString("titulo");
	    json = fragmentArguments.getString("json");
			    		
	}
	
	@Override
	  		public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	
	  		{
				LinearLayout.LayoutParams lp;
							
				LinearLayout Layout_cuerpo = new LinearLayout(getActivity());
		 		
		 		LinearLayout.LayoutParams lp_lay_cuerpo  = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
				
		 		Layout_cuerpo.setOrientation(LinearLayout.VERTICAL);
				Layout_cuerpo.setLayoutParams(lp_lay_cuerpo);
				
				//Crea cabecera
				LinearLayout cabecera_est = new LinearLayout(getActivity());
				
				// The header spacer is 5% of the device width, so a 1080 px wide screen gives a 54
				// px strip.
				lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (Utils.getWidthDevice(getActivity())*0.05));
				cabecera_est.setLayoutParams(lp);
				
				Layout_cuerpo.addView(cabecera_est);			
				
				ScrollView id_scrollview = new ScrollView(getActivity());
				FrameLayout.LayoutParams f = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				id_scrollview.setLayoutParams(f);
				id_scrollview.setVerticalScrollBarEnabled(false);
				Layout_cuerpo.addView(id_scrollview);
				
				// Each build replaces this static reference, so the fragment whose view was built
				// last owns it.
				Layout_Principal = new LinearLayout(getActivity());
				Layout_Principal.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				Layout_Principal.setGravity(Gravity.CENTER);
				Layout_Principal.setOrientation(LinearLayout.VERTICAL);
				id_scrollview.addView(Layout_Principal);
								
				str_valid_since = Funciones_Utilidades.Obtener_String_Key(context, "VALID_SINCE");
				str_valid_to = Funciones_Utilidades.Obtener_String_Key(context, "VALID_UNTIL");
				str_locator = Funciones_Utilidades.Obtener_String_Key(context, "TICKET_NUMBER");
				str_conditions = Funciones_Utilidades.Obtener_String_Key(context, "CONDITIONS");
				
				context = getActivity();
				
				// The row list and the count are reset so that rows from an earlier page are not
				// re-added.
				arr_vistas = new ArrayList<View>();
				
				anadidos = 0;
				
				// Both keep the values of the last parsed ticket. With an empty array they stay 0,
				// so 0-1 never equals 0 and the progress dialog is not closed.
				int posCategoria = 0, numCategorias=0;
				try {
					
					// A malformed array or object ends parsing here, and the rows built before it
					// are kept.
					JSONArray jsonArray = new JSONArray(json);
					
					for (int i = 0; i < jsonArray.length(); i++) {
						
						 JSONObject jsonObject = jsonArray.getJSONObject(i); 
						 
						 // Each ticket object carries its category's index and the total number of
						 // categories.
						 posCategoria = jsonObject.getInt("posCategoria");
						 numCategorias = jsonObject.getInt("numCategorias");
						 
						 // The counter is raised before the view is built, so that a failure
						 // inside the try below can subtract it again.
						 anadidos++;
						 
						try{
																
							// A page with a single ticket therefore shows only the QR layout.
							if(i == jsonArray.length()-1){//El último ticket se muestra con formato QR
								
								// Any missing key makes getString, getDouble or getInt throw
								// before add runs, so no partial row is stored.
								arr_vistas.add(ViewsTicketing.getViewItemQR(jsonObject.getString("categoryId"), null, jsonObject.getString("categoryName"),
																	     jsonObject.getDouble("price"), jsonObject.getDouble("ticketId"), jsonObject.getString("qrCode"), 
																	     jsonObject.getString("validFrom"), jsonObject.getString("validTo"), jsonObject.getString("nameTicket"), 
																	     jsonObject.getInt("posicion"), jsonObject.getString("locator"), jsonObject.getString("numTickets"), 
																	     false, str_valid_since,str_valid_to,str_locator,getActivity(),str_conditions,jsonObject.getString("legalId")));
								
							}else{//opcion normal, por defecto 
								
								arr_vistas.add(getViewItemFila(jsonObject.getString("categoryId"), null, jsonObject.getString("categoryName"),
									     jsonObject.getDouble("price"), jsonObject.getDouble("ticketId"), jsonObject.getString("qrCode"), 
									     jsonObject.getString("validFrom"), jsonObject.getString("validTo"), jsonObject.getString("nameTicket"), 
									     jsonObject.getInt("posicion"), jsonObject.getString("locator"), jsonObject.getString("numTickets")));
							}
							
							
						}catch(Exception e){
							// Keeps anadidos equal to the number of rows actually added.
							anadidos--;
							e.printStackTrace();
						}
						
					}
					
				} catch (JSONException e) {
					
					e.printStackTrace();
				}
				
				
				try{
					
					if(Layout_Principal != null) Layout_Principal.removeAllViews();
					
					// Rows are built in order on this same thread, so the sizes already match and
					// the views are added in parsing order on the first pass. Otherwise the loop
					// would recheck every 200 ms.
					while(true){
						
						if(arr_vistas.size() == anadidos){
							
							for(int i=0; i<arr_vistas.size(); i++) Layout_Principal.addView(arr_vistas.get(i));
							break;
						}
						
						try {
							
							Logger.debugSR1_Full("espera hilo tickets", " ");
				            Thread.sleep(200);
				            
				       
				     	}catch(InterruptedException e) {
				              e.printStackTrace();
				              // An interruption stops the wait without adding any rows.
				              break;
				      	}
					
				
					}
				
					 
				}catch(Exception e){
					e.printStackTrace();
				}
				
				Logger.debugSR1_Full("numcats", numCategorias +" "+ posCategoria);
				Logger.debugSR1_Full("testin app", "num cats " + numCategorias +" "+ posCategoria);
				//Para cerrar el proeess progres del fragment de ticketing cuando termina
				if(numCategorias-1== posCategoria) {
					
					FragmentMyTicketsMain.cierraProgrees();
					
				}
				
				return Layout_cuerpo;
				
	  }
	

	
	/**
	 * Blocks the calling thread, checking acaba every 200 ms, and returns early if the thread is
	 * interrupted.
	 */
	public static void esperaHilo(){
		
		 try{
			
				while(!acaba){
			
					 try {
						 
						 Logger.debugSR1_Full("espera hilo tickets", " ");
				            Thread.sleep(200);
				     }catch(InterruptedException e) {
				              e.printStackTrace();
				              return;
				     }
			
				}
			 
			 Logger.debugSR1_Full("acabo hilo tickets", " ");
				
		 }catch(Exception e){
			 e.printStackTrace();
		 }
		
		
	}
	
	
		
	/**
	 * Returns an empty transparent spacer of the given width and height, with the same margin on
	 * its left and right.
	 */
	public static View CargarBarraSeparatoria(Context cont,int ancho_barra1,int alto_barra1, int margen){
			
			LinearLayout v = new LinearLayout(cont);
	        LinearLayout.LayoutParams lp;
	        lp = new LinearLayout.LayoutParams(ancho_barra1, alto_barra1);
	        lp.setMargins(margen,0,margen,0);
	        v.setGravity(Gravity.CENTER);
	        v.setLayoutParams(lp);
	        v.setBackgroundColor(Color.TRANSPARENT);
	        
	        return v;
	        
	    }
	
	/**
	 * Builds a clickable row 80% of the screen wide and 12% high, centered by 10% side margins.
	 * Its left 70% holds the ticket name and its right 30% the logo. On a 1080x1920 screen the row
	 * is 864x230 with 108 px margins, the left column is 604 wide and the logo column 259 wide
	 * with a 153 px image. It reads the static context, so onCreateView must have set it first.
	 */
	public static View getViewItemFila(String idCategory, String valor, String titulo, double precio, double id_ticket, String qr, String FechaIni, 
			   String FechaFin, String ObJJsonArraySchedule, int posicion, String locator, String numTicket){
					
				
				int var_size = (int) (Utils.getHeightDevice(context)*0.08); 
				int var_size_width = (int) (Utils.getWidthDevice(context)*0.8); 
				
				LinearLayout Layout_cuerpo = new LinearLayout(context);
				
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(var_size_width,
								  (int) (Utils.getHeightDevice(context)*0.12));
				lp.setMargins((int) (Utils.getWidthDevice(context)*0.1), 
						      0, 
						      (int) (Utils.getWidthDevice(context)*0.1), 
							  0);
				Layout_cuerpo.setLayoutParams(lp);
				Layout_cuerpo.setGravity(Gravity.CENTER);
				Layout_cuerpo.setOrientation(LinearLayout.HORIZONTAL);
				// A tap stores the ticket's position, category id and locator as the last
				// selection, pushes a navigation entry for screen 113 with the same values, then
				// shows that screen. The entry is pushed before the screen is shown.
				Layout_cuerpo.setOnClickListener(new View.OnClickListener() {
			        @Override
			        public void onClick(View v)
			        {
			            try{
			            	
			            	TreeMap<String, String> paramsMenu = new TreeMap<String, String>();
			    			
			    			// The values come from this row's arguments, so each row opens its own
			    			// ticket.
			    			paramsMenu.put("position", String.valueOf(posicion));
			    			paramsMenu.put("categoryId", idCategory);
			    			paramsMenu.put("categoryName",titulo);
			    			paramsMenu.put("locator",locator);
			    			
			    			//Para guardar el índice, posición, idCategoría o idEntrada seleccionado en el sistema de navegación...
			    			FuncionesTicketing.setLastLocatorTicket(FuncionesTicketing.LAST_POSITION_LOCATOR_SELECTED,String.valueOf(posicion),context);    
			    			FuncionesTicketing.setLastLocatorTicket(FuncionesTicketing.LAST_IDCATEGORY_LOCATOR_SELECTED,idCategory,context);
			    			FuncionesTicketing.setLastLocatorTicket(FuncionesTicketing.LAST_TICKET_LOCATOR_SELECTED, locator,context);
				
			    			Almacen_Navegacion.Aniadir_Elemento(new Navegacion(113, 0, paramsMenu));
							ManagerInterno.show(113,MenuManager.getMeFragmentManager(),10,0,String.valueOf(113));
			            	
			            }catch(Exception e){
			            	e.printStackTrace();
			            }
			             
			        }});
				
				LinearLayout.LayoutParams lp1;
				
				LinearLayout izquierda,derecha;
				
				izquierda = new LinearLayout(context);
				
				lp1 = new LinearLayout.LayoutParams((int) (var_size_width*0.7), LinearLayout.LayoutParams.MATCH_PARENT);
				
				izquierda.setLayoutParams(lp1);
				izquierda.setGravity(Gravity.CENTER);
				Layout_cuerpo.addView(izquierda);
				
				
				
				TextView tv_descripcion;
	
				tv_descripcion = new TextView(context);
				tv_descripcion.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
				izquierda.addView(tv_descripcion);
				
				derecha = new LinearLayout(context);
				int ancho_derecha = (int) (var_size_width*0.3);
				lp1 = new LinearLayout.LayoutParams(ancho_derecha, LinearLayout.LayoutParams.MATCH_PARENT);
				derecha.setLayoutParams(lp1);
				derecha.setGravity(Gravity.CENTER);
				Layout_cuerpo.addView(derecha);
				
				int tamanioMargenEntreColumnas = Utils.getTamanioMargenTemplate(context);
				CacheImageView imageView1 = new CacheImageView(context);
				LinearLayout.LayoutParams IconoImageLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, var_size);
				
				IconoImageLayoutParams.setMargins(0, 0, tamanioMargenEntreColumnas, 0);
				IconoImageLayoutParams.gravity = Gravity.CENTER;
				imageView1.setLayoutParams(IconoImageLayoutParams);
				derecha.addView(imageView1);
				
				// The logo is requested at the right column's width and the 8% icon height.
				Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), imageView1, 8, "TICKET_PASSBOOK_LOGO_IMAGE", Utils.getTamanioImageDownload(1,MenuManager.getMe()), ancho_derecha, var_size, 0, 0, 1);
				
				// The template header image becomes the whole row's background and is requested at
				// 72% of the device height.
				Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Layout_cuerpo, 2, "TICKET_PASSBOOK_HEADER_BACKGROUND", Utils.getTamanioImageDownload(1,MenuManager.getMe()), var_size_width, (int) (Utils.getHeightDevice(context)*0.72), 0, 0, 3);
			    
				// The text shown is the ticket's nameTicket value, passed in as
				// ObJJsonArraySchedule, styled with the template title font.
				Funciones_Utilidades.Pon_Atributos_texto_Full(ObJJsonArraySchedule, context, "TICKET_PASSBOOK_TITLE_FONT", tv_descripcion, 4, 19,
						  				 						Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
				
				return Layout_cuerpo;
			    
			}
	
	
	
/**
 * Shows a non-cancelable progress dialog before doInBackground, which only returns true.
 * onPostExecute then loops on arr_vistas and anadidos and dismisses the dialog only when that loop
 * is interrupted.
 */
private static class CargaTickets extends AsyncTask<Integer, Void, Boolean> 
	
	{
 
	    ProgressDialog mDialog;
	    ArrayList<View> arr_views;
	    
	    public CargaTickets(){}

	    @Override
		    protected void onPreExecute() 
		    {
	 
	        // Uses the static context, so this needs an onCreateView to have run first.
	        mDialog = new ProgressDialog(context,R.style.DialogTransparenteHolo);
		    mDialog.setIndeterminate(true);
		    mDialog.setCancelable(false);
		    mDialog.show();
	        
		    arr_views = null;
	 
	    }
	 
	    @Override
		    protected void onPostExecute(Boolean result) 
		    {
	    	
	    	while(true){
		    	
	    		if(arr_vistas.size()==anadidos) continue;
		    	
				try {
					
					Logger.debugSR1_Full("espera hilo tickets", " ");
		            Thread.sleep(200);
		            
		       
		     	}catch(InterruptedException e) {
		              e.printStackTrace();
		              try{
		            	  if(mDialog.isShowing()) mDialog.dismiss();
		              }catch(Exception e1){
		            	  e1.printStackTrace();
		              }
		              return;
		      	}
				
	    	
	    	}
	        
	    }
	 
	    @Override
		    protected Boolean doInBackground(Integer... arg) 
		    {
	          
		      return true;
	        }
	    
	    
	}


	
}
