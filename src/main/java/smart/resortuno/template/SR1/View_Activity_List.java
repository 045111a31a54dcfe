/*
 * Builds an activity list screen from a list of activity entries: a search field, a transparent
 * ListView, and a two-tab header that switches between a calendar view and the list view.
 * ViewListActivities puts the search field from getViewEdit and then the list into the caller's
 * container. Tapping a row turns that entry's JSON into navigation parameters and opens screen
 * 101. The static fields hold the most recently built widgets, so each build replaces them. Search
 * text runs a Function_ActivityList.LongTimeConsumingOperationLetras task, whose reference is kept
 * in Function_ActivityList.operationLetras so the next search can cancel it.
 */
package smart.resortuno.template.SR1;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONObject;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.template.Adapter_View.Adapter_List_Activity_Name;
import smart.resortuno.template.Function_View.ActivityList.Class_Activity_List;
import smart.resortuno.template.Function_View.ActivityList.Function_ActivityList;
import smart.resortuno.views.Utils_componets_View;

public class View_Activity_List {
	

    /**
     * Set by ViewListActivities and getViewEdit and replaced on every call, so they always point
     * to the last list, adapter and search field built.
     */
    public static ListView lista_activity;
    public static Adapter_List_Activity_Name claseListActivityAdapter;
    public static EditText EditText_Find;
    
	/**
	 * Ancho_View and Alto_View only size the background image, while the list itself takes the
	 * full device width. The id argument becomes the ListView id. The search field is added to
	 * view_content_total before the list, so it comes first among the two children.
	 */
	public static void ViewListActivities(final Context context,
			final int Ancho_View, final int Alto_View,
			final ArrayList<Class_Activity_List> array_class_Activity_List, int id, final LinearLayout view_content_total)
	{

        int Ancho_list = Utils.getWidthDevice(context);
                
        
        // The background image is loaded inside a Runnable posted to MenuManager's activity UI
        // thread rather than inline.
        MenuManager.getMe().runOnUiThread(new Runnable()
        {
            public void run()
            {
		
			    Funciones_Utilidades.Obtener_Image_Template (context, view_content_total, 2, "BACKGROUND_ACTIVITY_LIST_IMAGE", Utils.getTamanioImageDownload(1,context), Ancho_View, Alto_View, 0, 0);
			}
        });    
        
		view_content_total.addView(View_Activity_List.getViewEdit(context));
		
		// The list has a transparent background, cache hint and selector, no dividers and no
		// focus, so rows show no highlight or separator and touches go straight to item clicks.
		lista_activity = new ListView(context);
        LinearLayout.LayoutParams params_list = new LinearLayout.LayoutParams(Ancho_list, LinearLayout.LayoutParams.MATCH_PARENT);
        lista_activity.setPadding(0, 0, 0, 0);
        lista_activity.setLayoutParams(params_list);
        lista_activity.setId(id);
        lista_activity.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        lista_activity.setCacheColorHint(android.graphics.Color.TRANSPARENT);
        lista_activity.setDivider(null);
        lista_activity.setSmoothScrollbarEnabled(true);
        lista_activity.setFocusable(false);
        lista_activity.setScrollingCacheEnabled(false);
        lista_activity.setDrawingCacheEnabled(false);
        lista_activity.setFocusableInTouchMode(false);
        lista_activity.setSelector(android.R.color.transparent);
        lista_activity.setDividerHeight(0);



        
        //Finish the lisview configuretion
        claseListActivityAdapter = new Adapter_List_Activity_Name(context, 0);              
        
        // Entries are added in array order, so adapter position i holds
        // array_class_Activity_List.get(i), which onItemClick depends on.
        for (int i_2 = 0; i_2<array_class_Activity_List.size(); i_2++)
		{
			Class_Activity_List List_2 = array_class_Activity_List.get(i_2);
			claseListActivityAdapter.add(List_2);
		}
        
        lista_activity.setAdapter(claseListActivityAdapter);
        
        
        
		view_content_total.addView(lista_activity);
		
		
		lista_activity.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{              
	        public void onItemClick(AdapterView<?> parent, View v, int position, long id)
	        {
                        
                try
                {
	            	// The click position indexes the caller's list directly, not the adapter, so
	            	// both must keep the same order.
	            	Class_Activity_List Object_2 = array_class_Activity_List.get(position);
	            	
	            	// getString throws if any of the keys below is missing from the entry's JSON.
	            	// The catch then handles it and no navigation happens.
	            	JSONObject  info_2 = new JSONObject(Object_2.getJson());
	            	
	            	// "item" and "item_module" both receive the JSON "Item" value. "tipo" is fixed
	            	// to "2" and "detail" to "0", and "objeto" carries the whole JSON text.
	            	TreeMap <String, String> parametrosP = new TreeMap <String, String>();
	            	parametrosP.put("module", info_2.getString("Modulo"));
	            	parametrosP.put("item", info_2.getString("Item"));
	            	parametrosP.put("item_module", info_2.getString("Item"));
	            	parametrosP.put("Name", info_2.getString("Name"));
	            	parametrosP.put("Hora", info_2.getString("Hora"));
	            	parametrosP.put("Hora_Final", info_2.getString("Hora_Final"));
	            	parametrosP.put("objeto", info_2.toString());
	            	parametrosP.put("titulo_analytics",info_2.getString("titulo_analytics"));
	            	parametrosP.put("tipo", "2");// tipo de llamada Activity
	            	parametrosP.put("Fecha",info_2.getString("Fecha"));
	            	parametrosP.put("detail", "0");

	                
	               	// The navigation entry for id 101 is stored in Almacen_Navegacion before
	               	// ManagerInterno.show opens the same id 101.
	               	Navegacion navegacion = new Navegacion(101, 0, parametrosP) ;
	               	Almacen_Navegacion.Aniadir_Elemento(navegacion);
            		ManagerInterno.show(101,MenuManager.getMeFragmentManager(), 10 ,0  , String.valueOf(101));
                    

                }
                catch(Exception ex)
                {
                     // On any failure the stack trace is printed and the tap has no other effect.
                     ex.printStackTrace();
                }
	        }
		});
		
		
		lista_activity.setOnScrollListener(new AbsListView.OnScrollListener()
		{
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
				
			}
					

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount)
			{
				
			}
		});		

	}
	
	
	/**
	 * Returns a header whose two halves each take (device width − 2·margin)/2. For example, a 1080
	 * width and a 40 margin give 500 per half and a 1000‑wide container. tipo 1 starts with the
	 * list tab selected, and any other value selects the calendar. subida is the top and bottom
	 * margin.
	 */
	public static View getViewTab(final Context context, int height, int subida, final View view_calendar, final View view_list, int tipo)
	{
		
		final int margen = Utils.getTamanioMargenDoubleTemplate(context);
		int width = (Utils.getWidthDevice(context)-(margen*2))/2;
		
		
		// Both branches below set the visibility of both views, so this first hide only matters
		// until the branch runs.
		view_list.setVisibility(View.INVISIBLE);
		
		final LinearLayout view_content_total = (LinearLayout) Utils_componets_View.getView_Margen(8, context, width*2, height, margen, subida, margen, subida);
		
		
		
		String img;
		
		// k1 is the font key for the calendar label and k2 for the list label, in the order
		// updateTextTab takes them. The selected font goes to the chosen tab.
		final String k1,k2;
		
		if(tipo == 1)
		{
			view_list.setVisibility(View.VISIBLE);
			view_calendar.setVisibility(View.INVISIBLE);
			
			img = "ACTIVITY_LIST_TAB_SELECTED_LIST_IMAGE";
			
			k1 = "ACTIVITY_LIST_TAB_TEXT_NO_SELECTED_FONT";
			
			k2 = "ACTIVITY_LIST_TAB_TEXT_SELECTED_FONT";
		}
		else
		{
			view_calendar.setVisibility(View.VISIBLE);
			view_list.setVisibility(View.INVISIBLE);
			
			img = "ACTIVITY_LIST_TAB_SELECTED_CALENDAR_IMAGE";
			
			k1 = "ACTIVITY_LIST_TAB_TEXT_SELECTED_FONT";
			
			k2 = "ACTIVITY_LIST_TAB_TEXT_NO_SELECTED_FONT";
		}
		
		
		
		// The header background image shows which tab is selected and is loaded again with the
		// other image on each tab tap.
		Funciones_Utilidades.Obtener_Image_Template (context, view_content_total, 2, img, Utils.getTamanioImageDownload(1,context), width*2, height, 0, 0);
		
		// Both labels start with the same font key. updateTextTab then replaces it with the
		// selected or unselected style.
		final TextView text_product_text_calendar = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, Funciones_Utilidades.Obtener_String_Key(context, "CALENDAR"), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, null, -1, 0, 0, 0, 0, Gravity.TOP | Gravity.LEFT, "BOOKING_DETAILV2_PRICE_TOTAL_TITLE_FONT", 17, 1, true);
		
		
		LinearLayout view_calendar_view = (LinearLayout) Utils_componets_View.getView_Margen(0, context, width, height, 0, 0, 0, 0);
		view_content_total.addView(view_calendar_view);
		view_calendar_view.addView(text_product_text_calendar);
		
		final TextView text_product_text_list = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, Funciones_Utilidades.Obtener_String_Key(context, "ACTIVITIES_LIST"), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, null, -1, 0, 0, 0, 0, Gravity.TOP | Gravity.LEFT, "BOOKING_DETAILV2_PRICE_TOTAL_TITLE_FONT", 17, 1, true);
		
		LinearLayout view_list_view = (LinearLayout) Utils_componets_View.getView_Margen(0, context, width, height, 0, 0, 0, 0);
		view_content_total.addView(view_list_view);
		
		view_list_view.addView(text_product_text_list);
		
		
		
		final Context context_i = context;
		
		view_calendar_view.setOnClickListener(new View.OnClickListener()
		{
			
			public void onClick(View v)
			{
				// Each tap posts its work to the UI thread. It switches visibility, restyles the
				// labels, records the tab and swaps the header image.
				MenuManager.getMe().runOnUiThread(new Runnable()
                {
                    public void run()
                    {
					
						view_calendar.setVisibility(View.VISIBLE);
						view_list.setVisibility(View.INVISIBLE);
						
						updateTextTab(context_i,text_product_text_calendar, text_product_text_list, "ACTIVITY_LIST_TAB_TEXT_SELECTED_FONT", "ACTIVITY_LIST_TAB_TEXT_NO_SELECTED_FONT");
						// Records "0" for the calendar tab, and the list tap records "1", in the
						// last navigation entry's parameters under id_status_tab.
						Almacen_Navegacion.agnadeParametroUltimaNavegacionForzado("id_status_tab", "0");
						Funciones_Utilidades.Obtener_Image_Template (context_i, view_content_total, 2, "ACTIVITY_LIST_TAB_SELECTED_CALENDAR_IMAGE", Utils.getTamanioImageDownload(1,context_i), (width*2), height, 0, 0);
                    }
                });
			}
		});
		
		view_list_view.setOnClickListener(new View.OnClickListener()
		{
			
			public void onClick(View v)
			{
				MenuManager.getMe().runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                    	view_list.setVisibility(View.VISIBLE);
						view_calendar.setVisibility(View.INVISIBLE);
						
						updateTextTab(context_i, text_product_text_calendar, text_product_text_list, "ACTIVITY_LIST_TAB_TEXT_NO_SELECTED_FONT", "ACTIVITY_LIST_TAB_TEXT_SELECTED_FONT");
						Almacen_Navegacion.agnadeParametroUltimaNavegacionForzado("id_status_tab", "1");
						Funciones_Utilidades.Obtener_Image_Template (context_i, view_content_total, 2, "ACTIVITY_LIST_TAB_SELECTED_LIST_IMAGE", Utils.getTamanioImageDownload(1,context_i), (width*2), height, 0, 0);
                    }
                });
			}
		});
		
		
		// Applies the initial label styles that match tipo, because the click handlers only
		// restyle after a tap.
		updateTextTab(context, text_product_text_calendar, text_product_text_list, k1,k2);
		
		return view_content_total;
		
	}
	
	
	/**
	 * Applies the first key to the calendar label and the second to the list label. Both use the
	 * same remaining attribute arguments.
	 */
	public static void updateTextTab(Context contextB, TextView text_product_text_calendar, TextView text_product_text_list, String k1, String k2)
	{
		
		Funciones_Utilidades.Pon_Atributos_texto (contextB, k1, text_product_text_calendar, 4, 17, 0, 0, 0, 0);
		
		
		Funciones_Utilidades.Pon_Atributos_texto (contextB, k2, text_product_text_list, 4, 17, 0, 0, 0, 0);
		
		
	}
	
	
/**
 * Builds the search field with a width of the device width minus two margins and a height of 9% of
 * the device height. For example, a 1920 height gives (int)172.8 = 172. It also starts an empty
 * search and stores the field in EditText_Find.
 */
public static View getViewEdit(final Context context)
{
			
		
		int Ancho_View = Utils.getWidthDevice(context);
		
		int margen = Utils.getTamanioMargenDoubleTemplate(context);
		
		
		int width_2 = (Ancho_View-(margen*2));
		
		int altura_2 = (int)(Utils.getHeightDevice(context)*0.09);
        
        EditText_Find = new EditText(context);
        
        LinearLayout.LayoutParams newparamsView_body = new LinearLayout.LayoutParams(width_2, altura_2);
        
        newparamsView_body.setMargins(margen, 0, margen, 0);
      
        // Each call takes a new id from Utils.getNumberId, so a rebuilt field gets a different id
        // from the previous one.
        int id_2 = Utils.getNumberId();
		
        EditText_Find.setId(id_2);
        
        
       
        EditText_Find.setSingleLine();
        
        EditText_Find.setPadding(margen, 0, margen, 0);        
        
        EditText_Find.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        
                
        EditText_Find.setLayoutParams(newparamsView_body);
        
       
        
        EditText_Find.setHint(Funciones_Utilidades.Obtener_String_Key(context, "SEARCH"));
       
        
        EditText_Find.setHintTextColor(Color.LTGRAY);
        
        		
        int margen_derecha = Utils.getTamanioMargenTemplateDoublePorcent(context);
		
		Funciones_Utilidades.Pon_Atributos_texto_Full(
				"",
    			context, 
    			"SEARCH_TEXT_FIELD_ACTIVITY_PLAIN_LIST_FONT", 
    			EditText_Find, 
    			4, 
    			Gravity.CENTER_VERTICAL | Gravity.LEFT, 
    			margen_derecha,
    			0, 
    			0,
    			0);
        
        
        Funciones_Utilidades.Obtener_Image_Template(
        		context, 
        		EditText_Find, 
        		5, 
    			"ACTIVITY_LIST_BACKGROUND_EDITTEXT_SEARCH_IMAGE", 
    			Utils.getTamanioImageDownload(1, context), 
    			width_2, 
    			altura_2, 
    			0, 
    			0);
        
        
        // An empty-query task runs as soon as the field is built. It is stored so the first
        // non-blank search can cancel it.
        Function_ActivityList.LongTimeConsumingOperationLetras operation_find = new Function_ActivityList.LongTimeConsumingOperationLetras(0, "");
         
		 operation_find.execute();
		
		 Function_ActivityList.operationLetras = operation_find; 
		
        EditText_Find.addTextChangedListener(new TextWatcher()
        {
			
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)		 
			{


				// Any exception thrown while starting a search is ignored, and the text change
				// then triggers no search.
				try
				{
					String buscar_2 = s.toString();
					
					// Text that is empty or only spaces searches with "". Otherwise the previous
					// stored task is cancelled and the untrimmed text is searched, so "  pool" is
					// sent with its leading spaces.
					if(buscar_2.trim().length()>0)
					{
						
						
						if(Function_ActivityList.operationLetras != null)
						{
							Function_ActivityList.operationLetras.cancel(true);
						}
						
						
						Function_ActivityList.LongTimeConsumingOperationLetras operation = new Function_ActivityList.LongTimeConsumingOperationLetras(0, buscar_2);
						 
						 operation.execute();
						
						 Function_ActivityList.operationLetras = operation; 
						 
						
					}
					else
					{
						// In this branch the stored task is replaced without calling cancel on it.
						Function_ActivityList.LongTimeConsumingOperationLetras operation = new Function_ActivityList.LongTimeConsumingOperationLetras(0, "");
						 
						 operation.execute();
						
						 Function_ActivityList.operationLetras = operation; 
					}
				}
				catch(Exception ex)
				{
					
				}
				
				
			}
			
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{
				
			}
			
			@Override
			public void afterTextChanged(Editable s)
			{
				
			}
		});
        
        // The Done key repeats the search for non-blank text, using the same cancel-then-start
        // steps as typing.
        EditText_Find.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{


			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{

				try
				{
					if (actionId == EditorInfo.IME_ACTION_DONE)
					{
						if(v.getText().toString().trim().length()>0)
						{
							
							
							if(Function_ActivityList.operationLetras != null)
							{
								Function_ActivityList.operationLetras.cancel(true);
							}
							
							
							Function_ActivityList.LongTimeConsumingOperationLetras operation = new Function_ActivityList.LongTimeConsumingOperationLetras(0, v.getText().toString());
							 
							 operation.execute();
							
							 Function_ActivityList.operationLetras = operation; 
							 
							
						}
					}
					
				}
				catch(Exception ex)
				{
					
				}
				
				// Returning false leaves the editor action unconsumed, so the default handling of
				// the Done key still runs.
				return false;
			}
		});
		
		// Asks for focus as soon as the field is created, so the search field gets focus when the
		// screen is built.
		EditText_Find.requestFocus();
		EditText_Find.setFocusable(true);
		
		return EditText_Find;
		
	}



}
