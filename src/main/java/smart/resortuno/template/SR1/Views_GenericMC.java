/*
 * Builds one module screen as a column holding an optional row of category tags, an optional image
 * for items whose module counts as external TripAdvisor, and a list of items. GetViewGeneric_V2 is
 * the entry point: it resets position_global, calls GetViewTagsCategory only when no category is
 * fixed, and finally calls LoadListview. The static fields are shared by all three methods and
 * their listeners. lista_generic_v2, adapterGenericMC and Obtener_Todos_Item_Modulo_en_pantalla
 * describe the last list built, and row clicks look items up in the last of these. position_global
 * holds the selected tag index, so tag clicks can filter the items and hand them to
 * Function_GenericMC.UpdateListView.
 */
package smart.resortuno.template.SR1;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesTripAdvisor;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Categories_Modulo;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.tag.OnTagClickListener;
import smart.resortuno.tag.Tag;
import smart.resortuno.tag.TagView;
import smart.resortuno.template.Adapter_View.AdapterGenericMC;
import smart.resortuno.template.Function_View.Generic_MC.Function_GenericMC;
import smart.resortuno.views.Utils_componets_View;

public class Views_GenericMC{

	/**
	 * Holds the list from the most recent LoadListview call; each call replaces it with a new
	 * ListView.
	 */
	public static ListView lista_generic_v2;

	public static AdapterGenericMC adapterGenericMC;
	/**
	 * Items in the same order as the adapter rows, as of the last LoadListview call; onItemClick
	 * indexes it with the clicked row position, so it must stay aligned with those rows.
	 */
	public static ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo_en_pantalla;
	
	/**
	 * Index of the selected tag, or -1 for none; shared with the tag click listener so that a
	 * second click on the same tag can clear the filter.
	 */
	public static int position_global=-1;

	/**
	 * Returns the whole module view; id_categoria of -1 means no category is fixed, and any other
	 * value limits the list to that category.
	 */
	public static View GetViewGeneric_V2(Context context,ArrayList<Categories_Modulo> Obtener_Categorias_Modulo, ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo, int id_module, int id_template, int id_categoria, int id_modulo) {


		int wlayout = Utils.getWidthDevice(context);
		// The column takes 90% of the device height, e.g. a 1920-pixel screen gives 1728.
		int hlayout = (int) (Utils.getHeightDevice(context) * 0.9);
		LinearLayout layout_module_full = (LinearLayout) Utils_componets_View.getView_Margen(0, context, wlayout, hlayout, 0, 0, 0, 0);

		try {
			// The error toast shows only when no items arrived and the module id is an external
			// TripAdvisor one; building goes on either way.
			if((Obtener_Todos_Item_Modulo==null||Obtener_Todos_Item_Modulo.size()==0)&&FuncionesTripAdvisor.isModuleExternalTripAdvisor(id_modulo)){
				Toast.makeText(context,Funciones_Utilidades.Obtener_String_Key(context,"ERROR_GETTING_TRIPADVISOR"),Toast.LENGTH_LONG).show();
			}
		}catch (Exception e){

			// The trace is printed and construction continues; the early return runs only if
			// printing itself throws.
			try {
				e.printStackTrace();
			}catch (Exception ex){

				ex.printStackTrace();
				return layout_module_full;

			}

		}

		try {

			// Reset before the tags are built so a selection left over from an earlier screen
			// cannot make the first tag click act as a deselect.
			position_global=-1;

			// Tags appear only when no category is fixed and categories exist; a fixed category
			// relies on LoadListview's own filter instead.
			if (id_categoria == -1 && Obtener_Categorias_Modulo != null && Obtener_Categorias_Modulo.size() > 0)
				layout_module_full.addView(GetViewTagsCategory(context, Obtener_Categorias_Modulo, Obtener_Todos_Item_Modulo, id_categoria, id_module));


			//En caso de ser un modulo de fuente externa  le agregamos un logo abajo!
			try {
				// The choice uses the first item's module id rather than the id_modulo parameter;
				// the image row is 10% of device height, right-aligned, and is added to the column
				// before the list view.
				if(Obtener_Todos_Item_Modulo!=null&&Obtener_Todos_Item_Modulo.size()>0&& FuncionesTripAdvisor.isModuleExternalTripAdvisor(Obtener_Todos_Item_Modulo.get(0).getid_modulo())) {
					int w_layout = wlayout;
					int h_laout = (int) (Utils.getHeightDevice(context) * 0.10);
					LinearLayout layoutimg =(LinearLayout)  Utils_componets_View.getView_MargenAlign(0, context, w_layout, h_laout, 0, 0, 0, 0, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
					layout_module_full.addView(layoutimg);

					CacheImageView imageView =(CacheImageView) Utils_componets_View.getView_MargenAlign(4, context, ViewGroup.LayoutParams.WRAP_CONTENT, h_laout, 0, 0, 0, 0, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
					layoutimg.addView(imageView);
					// The image is at least 60% of device width, e.g. 648 pixels on a 1080-wide
					// screen.
					imageView.setMinimumWidth((int)(Utils.getWidthDevice(context)*0.6));
					// Any failure while adding the image is swallowed here, so the list is still
					// built without it.
					Funciones_Utilidades.Obtener_Image_Template_Plus(context, imageView, 8, "POWERED_BY_TRIPADVISOR_IMAGE", Utils.getTamanioImageDownload(1,context), ViewGroup.LayoutParams.WRAP_CONTENT, h_laout, 0, 0, 1);
				}
			}catch (Exception e){}

			//create list
			ListView listview = LoadListview(context, Obtener_Todos_Item_Modulo, id_module, id_template, id_categoria);

			layout_module_full.addView(listview); //add list view to layout module


		} catch (Exception e) {
			e.printStackTrace();
		}

		// Returned even when an exception stopped construction partway, so the caller always gets
		// a layout, possibly without the list.
		return layout_module_full;
		

	}


 /**
  * Builds one tag per category in list order, so a tag index equals its category index; the click
  * listener relies on this to map a clicked position back to a category id.
  */
 public static View GetViewTagsCategory (final Context context, final ArrayList<Categories_Modulo> Obtener_Categorias_Modulo, final ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo,
								   final int id_categoria_en_pantalla,final int id_module){

        int wlayout=Utils.getWidthDevice(context);
        // -2 is WRAP_CONTENT, so the row grows with the number of tag lines.
        int hlayout=-2;
        // Margin is 3% of width; at 1080 pixels that is 32, giving a 1016-wide row with left, top
        // and right margins of int(38.4) = 38.
        int margen=(int)(Utils.getWidthDevice(context)*0.03);


        LinearLayout contenido=(LinearLayout) Utils_componets_View.getView_Margen(0, context, (wlayout-margen*2), hlayout, (int)(margen*1.2), (int)(margen*1.2),(int)(margen*1.2),0);

        try{

            final TagView tagGroup = new TagView(context);
            tagGroup.setLineMargin(margen/2);

            Logger.debugSR1_Full("CATEGORY_UNI", "ERROR Obtener_Categorias_Modulo.size(): " + Obtener_Categorias_Modulo.size(), "");

            for( int i=0;i<Obtener_Categorias_Modulo.size();i++){

                // The category matching the one on screen gets the selected style and sets
                // position_global; with -1, which is what GetViewGeneric_V2 passes, every tag
                // takes the unselected style.
                if(id_categoria_en_pantalla!=-1&&(id_categoria_en_pantalla==Obtener_Categorias_Modulo.get(i).getid_categoria())){
                    position_global=i;
                    Tag mTag = new Tag(Obtener_Categorias_Modulo.get(i).getName_category());
                    mTag.typeface=Funciones_Utilidades.ObtenerTypefaceFontKey(context, "STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_FONT");
                    mTag.layoutBorderColor= Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_IMAGE");
                    // The border is 0.2% of width, e.g. int(2.16) = 2 pixels at 1080.
                    mTag.layoutBorderSize=(int)(Utils.getWidthDevice(context)*0.002);
                    mTag.layoutColorPress=Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_IMAGE");
                    mTag.tagTextColor=Funciones_Utilidades.ObtenerColorFontKey(context, "STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_FONT");
                    mTag.radius = 3f;
                    mTag.layoutColor=Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_IMAGE");
                    tagGroup.addTag(mTag);

                }else{

                    Tag mTag = new Tag(Obtener_Categorias_Modulo.get(i).getName_category());
                    mTag.typeface=Funciones_Utilidades.ObtenerTypefaceFontKey(context, "STD_SECTION_CATEGORY_TAG_BUTTON_FONT");
                     mTag.layoutBorderColor=Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_COLOR");
                     mTag.layoutBorderSize=(int)(Utils.getWidthDevice(context)*0.002);
                    mTag.layoutColorPress=Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_IMAGE");
                     mTag.tagTextColor=Funciones_Utilidades.ObtenerColorFontKey(context, "STD_SECTION_CATEGORY_TAG_BUTTON_FONT");
                     mTag.radius = 3f;
                    // Unselected tags have a transparent fill and only a border; the press colour
                    // still uses the selected colour.
                    mTag.layoutColor=Color.TRANSPARENT;
                    tagGroup.addTag(mTag);

				}


            }

            contenido.addView(tagGroup);

            tagGroup.setOnTagClickListener(new OnTagClickListener() {

				@Override public void onTagClick(int position, Tag tag) {


					Logger.debugSR1_Full("CATEGORY_UNI", "position_global: "+position_global);
					Logger.debugSR1_Full("CATEGORY_UNI", "position: "+position);
					// Clicking the selected tag again clears the selection, restores the full
					// unfiltered list and restyles every tag as unselected.
					if(position_global==position){
                        position_global=-1;
                        Function_GenericMC.UpdateListView(context,Obtener_Todos_Item_Modulo,id_module);
						for (int i = 0; i < tagGroup.getTags().size(); i++) {
                            tagGroup.setTypeFace(i,Funciones_Utilidades.ObtenerTypefaceFontKey(context, "STD_SECTION_CATEGORY_TAG_BUTTON_FONT"));
							tagGroup.setlayoutColor(i, Color.TRANSPARENT);
                            tagGroup.setlayoutBorderColor(i, Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_COLOR"));
                            tagGroup.setlayoutTextColor(i,Funciones_Utilidades.ObtenerColorFontKey(context, "STD_SECTION_CATEGORY_TAG_BUTTON_FONT"));
                        }

					}else{

						// Otherwise the clicked tag takes the selected style and all others
						// revert, so at most one tag looks selected.
						for( int i=0; i<tagGroup.getTags().size();i++){

							if(i==position){
                                tagGroup.setTypeFace(position,Funciones_Utilidades.ObtenerTypefaceFontKey(context, "STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_FONT"));
								tagGroup.setlayoutColor(position, Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_IMAGE"));
                                tagGroup.setlayoutTextColor(i, Funciones_Utilidades.ObtenerColorFontKey(context, "STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_FONT"));
                                tagGroup.setlayoutBorderColor(i,Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_SELECTED_IMAGE"));

                            }else{

                                tagGroup.setTypeFace(i,Funciones_Utilidades.ObtenerTypefaceFontKey(context, "STD_SECTION_CATEGORY_TAG_BUTTON_FONT"));
                                tagGroup.setlayoutColor(i, Color.TRANSPARENT);
                                tagGroup.setlayoutTextColor(i, Funciones_Utilidades.ObtenerColorFontKey(context, "STD_SECTION_CATEGORY_TAG_BUTTON_FONT"));
                                tagGroup.setlayoutBorderColor(i,Funciones_Utilidades.getColorForKey("STD_SECTION_CATEGORY_TAG_BUTTON_COLOR"));

                            }


                        }
						// Stored before filtering because the filter loop reads the category at
						// position_global.
						position_global = position;


						ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo_nuevo =new ArrayList<Modulo_Generico>();;

						// The null check in the loop condition turns a null item list into an
						// empty filtered list instead of an exception.
						for( int i=0; Obtener_Todos_Item_Modulo!=null && i<Obtener_Todos_Item_Modulo.size();i++){
							try {
								// For example, items in categories 5, 7, 5 and a click on the tag
								// for category 5 keep items 0 and 2; a failing item is skipped
								// rather than aborting the filter.
								if (Obtener_Todos_Item_Modulo.get(i).getid_Categoria()==Obtener_Categorias_Modulo.get(position_global).getid_categoria())
									Obtener_Todos_Item_Modulo_nuevo.add(Obtener_Todos_Item_Modulo.get(i));

							}catch (Exception e){}
						}
						Function_GenericMC.UpdateListView(context,Obtener_Todos_Item_Modulo_nuevo,id_module);




					}


				}
            });


        }catch (Exception e){

            // On error the row is still returned, possibly with no tags added.
            Logger.debugSR1_Full("CATEGORY_UNI", "ERROR GetViewTagsCategory: " + e.toString(), "");

        }


        return contenido;

    }

	

	/**
	 * Creates a new list and adapter on every call, replacing the static fields; id_categoria -1
	 * shows all items, otherwise only items whose category equals it.
	 */
	public static ListView LoadListview(final Context context, ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo, final int id_module, final int id_template,int id_categoria) {

		Logger.debugSR1_Basic("CATEGORY_UNI", "LOADLISTVIEW "+id_categoria);

		int wlayout=Utils.getWidthDevice(context);
		// FILL_PARENT has the same value as MATCH_PARENT.
		int hlayout= ViewGroup.LayoutParams.FILL_PARENT;

		int divider_height=(int)(Utils.getHeightDevice(context)*0.002);

		lista_generic_v2= new ListView(context);

		LinearLayout.LayoutParams n = new LinearLayout.LayoutParams(wlayout,hlayout);

		lista_generic_v2.setPadding(0, 0, 0, 0);
		lista_generic_v2.setLayoutParams(n);
		lista_generic_v2.setStackFromBottom(false);
		lista_generic_v2.setId(Utils.getNumberId());
		lista_generic_v2.setBackgroundColor(Color.TRANSPARENT);
		lista_generic_v2.setCacheColorHint(Color.TRANSPARENT);
		lista_generic_v2.setDivider(null);
		lista_generic_v2.setSmoothScrollbarEnabled(true);
		lista_generic_v2.setFocusable(false);
		lista_generic_v2.setScrollingCacheEnabled(false);
		lista_generic_v2.setDrawingCacheEnabled(false);
		lista_generic_v2.setFocusableInTouchMode(false);
		lista_generic_v2.setSelector(android.R.color.transparent );
		// Order matters: setDivider resets the divider height, so the height (0.2% of device
		// height) is set after it.
		lista_generic_v2.setDividerHeight(divider_height);

		// Filled in step with the adapter so that row positions and list indices match.
		ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo_en_pantalla_local = new ArrayList<Modulo_Generico>();
		adapterGenericMC = new AdapterGenericMC(context, 0, id_module);
		if(Obtener_Todos_Item_Modulo!=null&&Obtener_Todos_Item_Modulo.size()>0){

			for(int j=0;j<Obtener_Todos_Item_Modulo.size();j++){

				Logger.debugSR1_Full("CATEGORY_UNI", " Obtener_Todos_Item_Modulo.get(j).getName_Mostra: "+Obtener_Todos_Item_Modulo.get(j).getName_Mostrar(), "");

				// For example, with id_categoria 7 and item categories 5, 7, 7, only the last two
				// items are added.
				if(id_categoria!=-1){
					if(id_categoria==Obtener_Todos_Item_Modulo.get(j).getid_Categoria()){
						adapterGenericMC.add(Obtener_Todos_Item_Modulo.get(j));
						Obtener_Todos_Item_Modulo_en_pantalla_local.add(Obtener_Todos_Item_Modulo.get(j));
					}
				}else {
					adapterGenericMC.add(Obtener_Todos_Item_Modulo.get(j));
					Obtener_Todos_Item_Modulo_en_pantalla_local.add(Obtener_Todos_Item_Modulo.get(j));
				}



			}

		}else{


			Logger.debugSR1_Full("CATEGORY_UNI", " Obtener_Todos_Item_Modulo NULL: ", "");

		}

		// Published only after it is filled, replacing the previous screen's items.
		Obtener_Todos_Item_Modulo_en_pantalla = Obtener_Todos_Item_Modulo_en_pantalla_local;
		lista_generic_v2.setAdapter(adapterGenericMC);

		lista_generic_v2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

				String name_module="";

				try {

					// If the module name lookup fails, the name falls back to an empty string so
					// the detail still opens.
					name_module=Funciones_Utilidades.ObtenerNombreModulo(Obtener_Todos_Item_Modulo_en_pantalla.get(position).getid_modulo(),context);


				}catch (Exception e){

					name_module="";

				}

				try {

					// The detail is opened with the clicked item's own module and item ids, plus
					// the screen's id_module and id_template.
					Function_GenericMC.load_generic_detail(Obtener_Todos_Item_Modulo_en_pantalla.get(position).getid_modulo() , Obtener_Todos_Item_Modulo_en_pantalla.get(position).getid_Item(),  id_module, 1, name_module, false, id_template);

				}catch (Exception e){

					Logger.debugSR1_Full("CATEGORY_UNI", " onItemClick error: "+e.toString(), "");

				}


			}
		});

		 // Both scroll callbacks are left empty.
		 lista_generic_v2.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
								 int visibleItemCount, int totalItemCount) {

			}
		});

		return lista_generic_v2;

	}
	

	



}
