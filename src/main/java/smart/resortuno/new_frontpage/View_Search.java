/*
 * Builds the search screen: a bar with an icon, a text field and a clear button, a no-results
 * block, and a results list backed by Adapter_Search. State is shared through public static
 * fields. View_Search resets idedit and restores busquedaanteriortexto from the last navigation
 * entry. getEditTextView then puts that text in the field and starts a
 * LongTimeConsumingOperationLetras with it, kept in Function_Search.operationLetras. Each later
 * text change, Done key or clear tap starts a new operation. Tapping a result stores texto_edit as
 * "busqueda_anterior" on the last navigation entry, which the next build reads back.
 * setNoResultsSizeZero and setNoResultsSizeFull need VistaNoResults to be built first.
 */
package smart.resortuno.new_frontpage;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.new_frontpage.Function_Search.LongTimeConsumingOperationLetras;
import smart.resortuno.newfragments.ItemTypeRedireccionamiento;
import smart.resortuno.views.Utils_componets_View;

/**
 * Never instantiated in the code here; everything is static, so one search screen's views and
 * state are shared by all callers.
 */
public class View_Search {
	public static ListView list_search;
	public static Adapter_Search adapter_Search;
	public static EditText EditText_Find;
	/**
	 * Read only by the item click listener here, which stores it as the previous search only when
	 * Utils.checkStr accepts it.
	 */
	public static String texto_edit;
	/**
	 * -1 until getEditTextView assigns a generated id to EditText_Find.
	 */
	public static int idedit=-1;
	public static View VistaNoResults;
	/**
	 * Starts empty and keeps its value between builds; getEditTextView turns null, empty or "null"
	 * into "".
	 */
	public static String busquedaanteriortexto="";
	/**
	 * Becomes true only after setNoResultsSizeFull succeeds, and false only after
	 * setNoResultsSizeZero succeeds.
	 */
	public static boolean noresultsvisible=false;
	/**
	 * Fills ll_totallytotal with the search bar, a collapsed no-results block and the results
	 * list, then returns it. Each call replaces the shared static fields, so only the most
	 * recently built screen is reachable through them.
	 */
	public static View View_Search(final Context context,LinearLayout ll_totallytotal){
		

		// Reset first so that, until the new field gets its id, -1 shows that no field has been
		// built for this screen.
		idedit=-1;
		
		if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
			Navegacion navegacion=Almacen_Navegacion.Obtener_Ultimo_Elemento();
			if(navegacion!=null){
				
				try{
				// Reads the query saved by the item click listener, so coming back reruns the last
				// search. If the read throws, the value from the previous screen is kept.
				busquedaanteriortexto=navegacion.Obtener_Parametro("busqueda_anterior");
				}catch(Exception e){
					
				}
				Logger.debugSR1_Basic("NAV_MENU_LATERAL","busquedaanteriortexto en view_search "+busquedaanteriortexto);
			}
		}
		
		final int width=Utils.getWidthDevice(context);
		// 90% of the screen height, used here only to size the search bar.
		final int heightSearch=(int)(Utils.getHeightDevice(context)*0.9);
		
		final int padding=(width-(int)(width*0.9))/2;
		
		Logger.debugSR1_Basic("NAV_MENU_LATERAL","View_Search");
		
		
		// White shows wherever the template background image leaves the container uncovered.
		ll_totallytotal.setBackgroundColor(Color.WHITE);
		LinearLayout ll=ll_totallytotal;
		
		Funciones_Utilidades.Obtener_Image_Template_Plus(	MenuManager.getMe(),
				ll,
				2,
				"FRONTPAGE_SEARCH_BACKGROUND_IMAGE",
				Utils.getTamanioImageDownload(1,MenuManager.getMe()),
				Utils.getWidthDevice(context),
				(int)(Utils.getHeightDevice(context)*0.9),0,0,3);
		
		// The bar is a tenth of 90% of the screen height, e.g. 1920 → 1728 → 172.
		ll.addView(getEditTextView(context,(int)(heightSearch*0.1)));
		
		
		// Added at zero height so it takes no space until setNoResultsSizeFull expands it.
		VistaNoResults=getViewNoItems(context);
		setNoResultsSizeZero(context);
		ll.addView(VistaNoResults);
		
		list_search = new ListView(context);
		
		// Full device width with wrap-content height, placed below the bar and the no-results
		// block in the order they are added.
		LinearLayout.LayoutParams params_body = new LinearLayout.LayoutParams((width),ViewGroup.LayoutParams.WRAP_CONTENT);
		list_search.setPadding(0, 0, 0, 0);
        list_search.setLayoutParams(params_body);
        list_search.setId(Utils.getNumberId());
        list_search.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        list_search.setCacheColorHint(android.graphics.Color.TRANSPARENT);
        list_search.setDivider(null);
        list_search.setSmoothScrollbarEnabled(true);
        // The list can't take focus in either mode, so touching it leaves focus in the search
        // field requested in getEditTextView.
        list_search.setFocusable(false);
        list_search.setScrollingCacheEnabled(false);
        list_search.setDrawingCacheEnabled(false);
        list_search.setFocusableInTouchMode(false);
	    list_search.setSelector(android.R.color.transparent);
        list_search.setDividerHeight(0);
        ll.addView(list_search);
        
        // setParams is called before setAdapter, so the adapter has its context set before the
        // list first asks it for rows.
        adapter_Search=new Adapter_Search(context, 0);
        adapter_Search.setParams(context);
       
        
        list_search.setAdapter(adapter_Search);
        
        
        list_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                    int position, long id) {
               
            	// A fresh object per tap, so nothing carries over from an earlier selection.
            	JSONObject ventana=new JSONObject();
            	try {
            		
            		
            		//AGNADIMOS BUSQUEDA ANTERIOR
            		if(Utils.checkStr(View_Search.texto_edit)){
            			// If texto_edit is empty, any value already stored under this key on that
            			// entry is left unchanged.
            			Almacen_Navegacion.agnadeParametroUltimaNavegacion("busqueda_anterior", View_Search.texto_edit);
            		}
            		
            		// The same ventana is sent as the analytics event under "item" and then
            		// opened. An exception before Cargar_Ventana_Acction means the tap opens
            		// nothing.
            		ventana.put("itemtype", View_Search.adapter_Search.getItem(position).getItemtype());
            		// Each field is read from the same adapter entry at position, by a separate
            		// getItem call.
            		ventana.put("itemid", View_Search.adapter_Search.getItem(position).getItemId());
            		ventana.put("serviceid", View_Search.adapter_Search.getItem(position).getServiceid());
            		ventana.put("module", View_Search.adapter_Search.getItem(position).getModule());
            		ventana.put("showAction", "content");
            		
            		JSONObject jsonOut = new JSONObject();
            		jsonOut.put("item", ventana);
					
					Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_OPTION_SELECTED_ACTION", jsonOut);
            		
            		ItemTypeRedireccionamiento.Cargar_Ventana_Acction(context, null, ventana);
            		
				} catch (JSONException e) {
					// Both handlers only print the stack trace, so a failure leaves the screen as
					// it was.
					e.printStackTrace();
				}catch (Exception e) {
					e.printStackTrace();
				}
            
     
            	
            }
		});
        
        
        // Both callbacks are empty, so scrolling triggers nothing here.
        list_search.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            	
            	
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                
            }
        });
       
       
        
		// Returns the container that was passed in, now holding background, bar, no-results block
		// and list.
		return ll;
	}
	
	
	/**
	 * Horizontal bar with the icon, the text field and the clear button. The field takes what the
	 * two images and their margins leave. For example, width 1080 gives images of 129 and margins
	 * of 10, so the field is 1080-258-20=802.
	 */
	public static View getEditTextView(final Context context,int heightPadre){
		
		
		int width=Utils.getWidthDevice(context);
		// Field and icon height is 4% of the screen, e.g. 1920 gives 76; the clear button below
		// uses 5%, giving 96.
		int heightEditText=(int) (Utils.getHeightDevice(context)*0.04);
		int plusImage=(int)(width*0.01);
		int tamanoImagen=(int)(width*0.12);
		
		// The bar is full device width and exactly heightPadre tall, with its children centered
		// vertically.
		LinearLayout llContenido = (LinearLayout) Utils_componets_View.getView(8, context, width,heightPadre);
		llContenido.setOrientation(LinearLayout.HORIZONTAL);
		
		int heightBorrar=(int)(Utils.getHeightDevice(context)*0.05);
		
		Funciones_Utilidades.Obtener_Image_Template_Plus(	MenuManager.getMe(),
				llContenido,
				2,
				"FRONTPAGE_SEARCH_BAR_BACKGROUND_IMAGE",
				Utils.getTamanioImageDownload(1,MenuManager.getMe()),
				width,
				heightPadre,0,0,3);
		
		
		llContenido.setGravity(Gravity.CENTER_VERTICAL);
		
		CacheImageView ivFind=new CacheImageView(context);
		LinearLayout.LayoutParams paramsIvFind = new LinearLayout.LayoutParams((tamanoImagen),heightEditText);
		paramsIvFind.setMargins(plusImage, 0, 0, 0);
		ivFind.setLayoutParams(paramsIvFind);
		ivFind.setScaleType(ImageView.ScaleType.FIT_CENTER);
		
		Funciones_Utilidades.Obtener_Image_Template_Plus(	MenuManager.getMe(),
				ivFind,
				8,
				"FRONTPAGE_SEARCH_ICON_IMAGE",
				Utils.getTamanioImageDownload(1,MenuManager.getMe()),
				(tamanoImagen),
				heightEditText,
				0,
				0,
				1);
		
		EditText_Find=new EditText(context);
		LinearLayout.LayoutParams paramsEditText = new LinearLayout.LayoutParams((width-2*(tamanoImagen)-2*plusImage),heightEditText);
		paramsEditText.setMargins(0, 0, 0, 0);
		idedit=Utils.getNumberId();
		EditText_Find.setId(idedit);
		EditText_Find.setSingleLine();
		EditText_Find.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		EditText_Find.setLayoutParams(paramsEditText);
		EditText_Find.setTextColor(Color.BLACK);
		EditText_Find.setBackgroundColor(Color.TRANSPARENT);
		EditText_Find.setHint(Funciones_Utilidades.Obtener_String_Key(context, "FRONTPAGE_SEARCH_PLACEHOLDER"));
		EditText_Find.setHintTextColor(Color.LTGRAY);
		EditText_Find.setTextSize(Funciones_Utilidades.ObtenerSizebyKey(context, "FRONTPAGE_SEARCH_PLACEHOLDER_FONT"));
		EditText_Find.setTypeface(Funciones_Utilidades.ObtenerTypefaceFontKey(context, "FRONTPAGE_SEARCH_PLACEHOLDER_FONT"));
		
		// Null, empty or the literal text "null" all become an empty query.
		if(!Utils.checkStr(busquedaanteriortexto) || busquedaanteriortexto.equals("null")){
			busquedaanteriortexto="";
		}
			// The text is set before the TextWatcher is added below, so this does not fire
			// onTextChanged; the first search is started explicitly after the log.
			EditText_Find.setText(busquedaanteriortexto);
			Funciones_Utilidades.Pon_Atributos_texto_Full(busquedaanteriortexto,context, "FRONTPAGE_SEARCH_PLACEHOLDER_FONT", EditText_Find,
					4, Gravity.CENTER_VERTICAL|Gravity.LEFT,
					Utils.getTamanioMargenTemplatePorcent(context)/2, 0, 0, 0);
		// The search with the restored query, possibly "", replaces whatever operation
		// Function_Search.operationLetras held.
		Logger.debugSR1_Basic("NAV_MENU_LATERAL","busquedaanteriortexto hace busqueda con :"+busquedaanteriortexto+":");
		(Function_Search.operationLetras=new LongTimeConsumingOperationLetras(0,busquedaanteriortexto)).execute();
		
		EditText_Find.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Non-blank text cancels the stored operation and searches the untrimmed text, so
				// " spa" is searched as " spa". Blank or spaces-only text searches "" instead.
				// Exceptions are swallowed, so typing is never interrupted.
				try{
					String texto_buscar=s.toString();
					if(texto_buscar.trim().length()>0){
						if(Function_Search.operationLetras != null){
							Function_Search.operationLetras.cancel(true);
						}
						(Function_Search.operationLetras=new LongTimeConsumingOperationLetras(0,texto_buscar)).execute();
						
					}else{
						(Function_Search.operationLetras=new LongTimeConsumingOperationLetras(0,"")).execute();
					}
				}catch(Exception e){
					
				}				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		EditText_Find.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				try{
					// The Done key reruns the search with the untrimmed text. Returning false
					// leaves the event unconsumed.
					if(actionId==EditorInfo.IME_ACTION_DONE){
						// Blank text on Done starts nothing.
						if(v.getText().toString().trim().length()>0){
							if(Function_Search.operationLetras != null){
								Function_Search.operationLetras.cancel(true);
							}
							(Function_Search.operationLetras=new LongTimeConsumingOperationLetras(0,v.getText().toString())).execute();
						}	
					}
				}catch(Exception e){
					
				}
				return false;
			}
		});
		
		// Focus is requested as soon as the bar is built, so the field is the focused view when
		// the screen appears.
		EditText_Find.requestFocus();
		EditText_Find.setFocusable(true);
		
		// Same width as the search icon but 5% of the screen height instead of 4%, with a right
		// margin matching the icon's left margin.
		CacheImageView ivBorrar=new CacheImageView(context);
		LinearLayout.LayoutParams paramsivBorrarFind = new LinearLayout.LayoutParams((tamanoImagen),heightBorrar);
		paramsivBorrarFind.setMargins(0, 0, plusImage, 0);
		ivBorrar.setLayoutParams(paramsivBorrarFind);
		ivBorrar.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// Inner padding of 0.5% of width on every side, e.g. 1080 gives 5.
		ivBorrar.setPadding((int)(width*0.005), (int)(width*0.005), (int)(width*0.005), (int)(width*0.005));
		
		Funciones_Utilidades.Obtener_Image_Template_Plus(	MenuManager.getMe(),
				ivBorrar,
				8,
				"FRONTPAGE_SEARCH_CLEAR_IMAGE",
				Utils.getTamanioImageDownload(1,MenuManager.getMe()),
				(tamanoImagen),
				heightBorrar,
				0,
				0,
				1);
		
		ivBorrar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Acts only when the field has text. It starts a search for "", and then
				// setText("") fires onTextChanged, which starts another "" search that replaces
				// the stored reference. It then calls FragmentSearch.sacaTeclado().
				try{
					String texto_buscar=EditText_Find.getText().toString();
					if(texto_buscar.length()>0){
						if(Function_Search.operationLetras != null){
							Function_Search.operationLetras.cancel(true);
						}
						(Function_Search.operationLetras=new LongTimeConsumingOperationLetras(0,"")).execute();
						EditText_Find.setText("");
						FragmentSearch.sacaTeclado();
					}
				}catch(Exception e){
					
				}	
			}
		});
		
		// Added in this order, so the icon, the field and the clear button sit left to right.
		llContenido.addView(ivFind);
		llContenido.addView(EditText_Find);
		llContenido.addView(ivBorrar);
		
		return llContenido;
	}
	

	/**
	 * Collapses the block to height 0 instead of removing it, so it keeps its place above the
	 * list. If VistaNoResults is still null, the exception is printed.
	 */
	public static void setNoResultsSizeZero(Context context){
		//con relaje para que no se vea
		try {
			// Keeps the full device width; only the height changes between the two states.
			int width=Utils.getWidthDevice(context);
			int height=0;
			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					width,
					height);
			
			
			VistaNoResults.setLayoutParams(params);
			// Set only after setLayoutParams succeeds; if it throws, the flag keeps its previous
			// value.
			noresultsvisible=false;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	public static void setNoResultsSizeFull(Context context){
		try {
			int width=Utils.getWidthDevice(context);
			// Matches the container height in getViewNoItems, e.g. 1920*0.18=345, plus 1 gives
			// 346.
			int height=(int)(Utils.getHeightDevice(context)*0.18)+1;
			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					width,
					height);
			
			VistaNoResults.setLayoutParams(params);
			noresultsvisible=true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Two rows, each at least 9% of the screen height, with a 1 px line between them, at 92% of
	 * the width. At 1920, 172+1+172=345 fits the 346 container.
	 */
	public static View getViewNoItems(Context context){
		
		// Rows and the divider are 92% of the width, centered by the container's horizontal
		// gravity.
		final int width=(int)(Utils.getWidthDevice(context)*0.92);
		final int heightPrimero=(int)(Utils.getHeightDevice(context)*0.09);
		TextView tv;
		 int height=(int)(Utils.getHeightDevice(context)*0.18)+1;
		// The container is built full size, but View_Search immediately collapses it to 0 through
		// setNoResultsSizeZero.
		LinearLayout llContenido = (LinearLayout) Utils_componets_View.getView(0, context, Utils.getWidthDevice(context),height);
		llContenido.setOrientation(LinearLayout.VERTICAL);
		llContenido.setGravity(Gravity.CENTER_HORIZONTAL);
		
		
		
		tv = new TextView(context);
		tv.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
		tv.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		tv.setMinHeight(heightPrimero);
		// The first row shows the no-results text in the autocomplete subtext font, vertically
		// centered.
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "FRONTPAGE_SEARCH_NO_RESULTS_AVAILABLE"), context, "FRONTPAGE_SEARCH_AUTOCOMPLETE_CELL_SUBTEXT_FONT", tv, 4, Gravity.CENTER_VERTICAL|Gravity.LEFT, 0, 0, 0, 0);
		
		LinearLayout llLinea = new LinearLayout(context);
		// One pixel tall, in light grey, separating the two rows.
		llLinea.setLayoutParams(new LinearLayout.LayoutParams(width,1));
		llLinea.setGravity(Gravity.CENTER);

		llLinea.setBackgroundColor(Color.LTGRAY);
		
		
		TextView tv2 = new TextView(context);
		tv2.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
		tv2.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		tv2.setMinHeight(heightPrimero);
		// The second row uses the section font and bottom gravity; its last argument is a third of
		// the search margin from Utils.getTamanioMargenSearchPorcent.
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "FRONTPAGE_SEARCH_COULD_BE_INTERESTED"), context, "FRONTPAGE_SEARCH_TABLE_SECTION_FONT", tv2, 4, Gravity.BOTTOM|Gravity.LEFT, 0, 0, 0, ((Utils.getTamanioMargenSearchPorcent(context))/3));
		
		llContenido.addView(tv);
		llContenido.addView(llLinea);
		llContenido.addView(tv2);
		
		return llContenido;
	}
}
