/*
 * Turns JSON nodes of additional info into lists of bullet, text-list and opening-hours entries,
 * and builds Android layouts that show those lists. The Obtener* parsers read localized text
 * through FuncionesLanguages.getFiltroLanguage and integer icon ids. They swallow any exception
 * and return whatever entries were collected so far. The ObtenerView* builders then take those
 * lists and add one row per entry into a base LinearLayout, with an optional cached icon and
 * TextViews styled by a font key. Icon sizing follows one rule everywhere: a container 10% of the
 * screen width and an image 6% of it, centered by half the difference. An icon of -1 means no icon
 * is drawn.
 */
package smart.resortuno.lib;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;

import java.util.ArrayList;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.modulos.Clase_Bullets;
import smart.resortuno.modulos.Clase_OpeningHours;
import smart.resortuno.modulos.Clase_TextList;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.views.Utils_componets_View;

public class Funciones_Additional_Info {
	
	/**
	 * One icon read from the parent node is given to every bullet under "bullets". A bullet
	 * without "text" gets an empty string. A null node throws inside the try, so the result is an
	 * empty list.
	 */
	public static ArrayList<Clase_Bullets> ObtenerbulletList(Context con, JsonNode node){
		
		ArrayList<Clase_Bullets> ListBulletInfo=new ArrayList<Clase_Bullets>();
		
		try{

			// -1 is the no-icon value that ObtenerViewBullet checks before adding an image.
			int icon=-1;
			
			if(node.has("icon")){
				icon=node.get("icon").intValue();
			}
			if(node.has("bullets")){
				if(node.get("bullets").isArray()){
					
					ArrayNode arrayBullets=(ArrayNode)node.get("bullets");
					
					for(int i=0;i<arrayBullets.size();i++){
						
						String text="";
						
						if(arrayBullets.get(i).has("text")) text=FuncionesLanguages.getFiltroLanguage(arrayBullets.get(i),"text", con);
						
						ListBulletInfo.add(new Clase_Bullets(text,icon));
						
					}//for
					
				}//if isArray
				
			}//if bullets
			
		}catch(Exception e){}
		
		return ListBulletInfo;
	}//ObtenerbulletList
	
	
	/**
	 * Unlike the other parsers, the node must itself be the array, and each element carries its
	 * own icon. A null or non-array node gives an empty list.
	 */
	public static ArrayList<Clase_TextList> ObtenerTextList(Context con, JsonNode node){
		
		ArrayList<Clase_TextList> ListTextListInfo=new ArrayList<Clase_TextList>();
		
		if(node==null) return ListTextListInfo;
		
		try{
			
			if(node.isArray()){
				
				ArrayNode node_array=(ArrayNode)node;
				
				for(int i=0;i<node_array.size();i++){
					
					String name="",description="";
					int icon=-1;
					
					if(node_array.get(i).has("text"))
						name=FuncionesLanguages.getFiltroLanguage(node_array.get(i),"text", con);
					
					if(node_array.get(i).has("description"))
						description=FuncionesLanguages.getFiltroLanguage(node_array.get(i),"description", con);
					
					if(node_array.get(i).has("icon"))
						icon=node_array.get(i).get("icon").intValue();
					
					ListTextListInfo.add(new Clase_TextList(name,description,icon));
					
				}//for
				
			}//isarray
			
			
		}catch(Exception e){}
		
		return ListTextListInfo;
	}
	
	/**
	 * Same shape as ObtenerbulletList: one shared icon on the parent and entries under "list" with
	 * "text", "starts" and "ends". Non-text "starts" or "ends" values come back null from
	 * textValue().
	 */
	public static ArrayList<Clase_OpeningHours> ObtenerOpeningHours(Context con, JsonNode node){
		
		ArrayList<Clase_OpeningHours> ListOpeningsHoursInfo=new ArrayList<Clase_OpeningHours>();
		
		try{
				
			int icon=-1;
			
			if(node.has("icon")) icon=node.get("icon").intValue();
			
			if(node.has("list")){
				
				if(node.get("list").isArray()){
					
					ArrayNode arrayList=(ArrayNode)node.get("list");
					
					// Declared outside the loop, so an entry lacking one of these fields reuses
					// the value read for the previous entry.
					String text="",starts="",ends="";
					
					for(int i=0;i<arrayList.size();i++){
					
						if(arrayList.get(i).has("text"))
							text=FuncionesLanguages.getFiltroLanguage(arrayList.get(i),"text", con);
					
						if(arrayList.get(i).has("starts"))
							starts=arrayList.get(i).get("starts").textValue();
						
						if(arrayList.get(i).has("ends"))
							ends=arrayList.get(i).get("ends").textValue();
						
						ListOpeningsHoursInfo.add(new Clase_OpeningHours(text,starts,ends,icon));
						
					}//for
					
				}//if iSarray
				
			}//if list
			
			
		}catch(Exception e){}
		
		return ListOpeningsHoursInfo;
	}
	
	
	/**
	 * Each bullet becomes a wrapper layout holding a row at least one icon container tall: the
	 * icon first when present, then the text. The text width is the screen width minus
	 * padding_width on both sides, minus the image size when there is an icon.
	 */
	public static View ObtenerViewBullet(Context con, ArrayList<Clase_Bullets> listBullets, int padding_width){

		LinearLayout l_base=(LinearLayout)Utils_componets_View.getView(0, con, Utils.getWidthDevice(con), LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

		try{
			for(int i=0;i<listBullets.size();i++){

				LinearLayout l_content=(LinearLayout)Utils_componets_View.getView(0, con, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

				l_base.addView(l_content);
				
				
				int width_icon=(int) (Utils.getWidthDevice(con)*0.1);

				int size_image=(int) (Utils.getWidthDevice(con)*0.06);//Tam real del icono,que se centrara dentro del contenedor width_icon



				// Half the gap between container and image, so the icon sits centered in the
				// container. On a 1080 px wide screen: width_icon 108, size_image 64 (64.8
				// truncated), margin (108-64)/2 = 22, and the call below passes 2*22 = 44.
				int margen_center_image=(width_icon-size_image)/2;


				// Example: screen 1080 and padding_width 40 give 1000; with an icon this drops to
				// 1000-64 = 936.
				int width_view_bullet=Utils.getWidthDevice(con)-(2*padding_width);
				
				LinearLayout l_bullet=(LinearLayout)Utils_componets_View.getView(8, con, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,  Gravity.LEFT | Gravity.TOP);

				// Keeps a row as tall as the icon container even when the text is a single short
				// line.
				l_bullet.setMinimumHeight(width_icon);

				l_content.addView(l_bullet);

				if(listBullets.get(i).getIcon()!=-1){
					CacheImageView img_icon=(CacheImageView)Utils_componets_View.getView_Key_MargenFull(4, con, size_image, size_image, String.valueOf(listBullets.get(i).getIcon()), 20, 0, 0, 0, 2*margen_center_image, Gravity.LEFT | Gravity.CENTER_VERTICAL);
					l_bullet.addView(img_icon);

					// The text is given only the width left beside the icon, so the two fit on one
					// row.
					width_view_bullet-=size_image;
				}//if hay icono

				TextView t_name=(TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, con, listBullets.get(i).getText(), width_view_bullet, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 2, 0, 0, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL, "ADDITIONAL_INFO_BULLETS_NAME_FONT", 19,6,false);
				l_bullet.addView(t_name);

			}//for
			
		}catch(Exception e){}

		return l_base;

	}//ObtenerViewBullet


	/**
	 * A header row holds the first entry's icon and the localized "SCHEDULES" label. After it
	 * comes one block per entry with its name and then "starts - ends". The header reads get(0)
	 * outside the try, so an empty list throws IndexOutOfBoundsException to the caller.
	 */
	public static View ObtenerViewOpeningHours(Context con, ArrayList<Clase_OpeningHours> listOpeningHours){
		
		LinearLayout l_base=(LinearLayout)Utils_componets_View.getView(0, con, Utils.getWidthDevice(con), LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);


		int w_view_head=(int) (Utils.getWidthDevice(con)*0.1);

		int size_image=(int) (Utils.getWidthDevice(con)*0.06);//Tam real del icono,que se centrara dentro del contenedor w_view_head


		int margen_image=(w_view_head-size_image)/2;

		// The header height is fixed at the icon container size rather than wrapping its content.
		LinearLayout l_head=(LinearLayout)Utils_componets_View.getView(8, con, LinearLayout.LayoutParams.MATCH_PARENT, w_view_head,  Gravity.LEFT | Gravity.TOP);

		l_base.addView(l_head);


		// The section icon comes from the first entry, because ObtenerOpeningHours gives every
		// entry the same icon.
		if(listOpeningHours.get(0).getIcon()!=-1){
			CacheImageView img_icon=(CacheImageView)Utils_componets_View.getView_Key_MargenFull(4, con, size_image, size_image, String.valueOf(listOpeningHours.get(0).getIcon()), 20, 0, margen_image, 0, margen_image, Gravity.LEFT | Gravity.CENTER_VERTICAL);
			l_head.addView(img_icon);
		}//if hay icono

		TextView t_head=(TextView)Utils_componets_View.getView_Key_Margen_Font(2, con, Funciones_Utilidades.Obtener_String_Key(con, "SCHEDULES"), LinearLayout.LayoutParams.WRAP_CONTENT, w_view_head, null, -1, 2, 0, 0, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL, "ADDITIONAL_INFO_OPENINGHOURS_TITLE_FONT", 19);
		l_head.addView(t_head);

		//--------------------------------------------------------------------------------------------
		//----------------OPENINGHOURS-----------------
		//--------------------------------------------------------------------------------------------
		
		try{
			for(int i=0;i<listOpeningHours.size();i++){

				LinearLayout l_body_element=(LinearLayout)Utils_componets_View.getView(0, con, LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);

				l_base.addView(l_body_element);

				TextView t_name=(TextView)Utils_componets_View.getView_Key_Margen_Font(2, con, listOpeningHours.get(i).getName(), LinearLayout.LayoutParams.MATCH_PARENT, w_view_head, null, -1, 0, 0, 0, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL, "ADDITIONAL_INFO_OPENINGHOURS_NAME_FONT", 19);
				
				l_body_element.addView(t_name);
				
				// For example, starts "09:00" and ends "18:00" show as "09:00 - 18:00".
				TextView t_hour=(TextView)Utils_componets_View.getView_Key_Margen_Font(2, con, listOpeningHours.get(i).getStarts()+" - "+listOpeningHours.get(i).getEnds(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 0, 0,0,0, Gravity.LEFT | Gravity.TOP, "ADDITIONAL_INFO_OPENINGHOURS_HOURS_FONT", 19);
				
				l_body_element.addView(t_hour);
				
			}//for
			
		}catch(Exception e){}
		
		return l_base;
	}//ObtenerViewOpeningHours
	
	
	/**
	 * Each entry becomes a block: a head row with an optional icon and the name, then the
	 * description below it across the full width.
	 */
	public static View ObtenerViewTextList(Context con, ArrayList<Clase_TextList> listTextList){
		LinearLayout l_base=(LinearLayout)Utils_componets_View.getView(0, con, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

		try{
			
			for(int i=0;i<listTextList.size();i++){
			
				LinearLayout l_content_head_element=(LinearLayout)Utils_componets_View.getView(0, con, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
				
				l_base.addView(l_content_head_element);

				int w_view_head=(int) (Utils.getWidthDevice(con)*0.1);

				int size_image=(int) (Utils.getWidthDevice(con)*0.06);//Tam real del icono,que se centrara dentro del contenedor w_view_head


				int margen_image=(w_view_head-size_image)/2;


				LinearLayout l_head=(LinearLayout)Utils_componets_View.getView(8, con, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP);

				l_content_head_element.addView(l_head);

				l_head.setMinimumHeight(w_view_head);

				// The name's margin argument is 2 when an icon precedes it and 0 otherwise, so a
				// name without an icon starts flush left.
				int margen_lateral=0;


				if(listTextList.get(i).getIcon()!=-1){
					CacheImageView img_icon=(CacheImageView)Utils_componets_View.getView_Key_MargenFull(4, con, size_image, size_image, String.valueOf(listTextList.get(i).getIcon()), 20, 0, margen_image, 0, margen_image, Gravity.LEFT | Gravity.CENTER_VERTICAL);
					l_head.addView(img_icon);

					margen_lateral=2;
				}//if hay icono

				TextView t_name=(TextView)Utils_componets_View.getView_Key_Margen_Font(2, con, listTextList.get(i).getName(), LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, margen_lateral, 0,0,0 , Gravity.LEFT | Gravity.CENTER_VERTICAL, "ADDITIONAL_INFO_TEXT_LIST_NAME_FONT", 19);

				l_head.addView(t_name);

				// The minimum height matches the icon container, so the name stays vertically
				// centered beside the icon.
				t_name.setMinimumHeight(w_view_head);

				TextView t_description=(TextView)Utils_componets_View.getView_Key_Margen_Font(2, con, listTextList.get(i).getDescription(), LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 0,0,0,0, Gravity.LEFT | Gravity.TOP, "ADDITIONAL_INFO_TEXT_LIST_DESCRIPTION_FONT", 19);

				l_content_head_element.addView(t_description);

			}//for
			
		}catch(Exception e){}
		
		return l_base;
	}
	
	/**
	 * Like ObtenerViewTextList, but a separator line goes between entries. The description margin
	 * argument is four times the name's (8 with an icon, 0 without). Name and description are
	 * rewritten with UtilsTextView.setTextParques after the views are built.
	 */
	public static View ObtenerViewTextListParques(Context con, ArrayList<Clase_TextList> listTextList){

		Utils.getHeightDevice(MenuManager.getMe());
		// Separator sizes come from MenuManager's screen height, not from con. A 1920 px height
		// gives a thickness of 3 (3.84 truncated) and padding of 38 (38.4 truncated).
		int h_separator=(int) (Utils.getHeightDevice(MenuManager.getMe())*0.002);
		int p_separator=(int) (Utils.getHeightDevice(MenuManager.getMe())*0.02);

		LinearLayout l_base=(LinearLayout)Utils_componets_View.getView(0, con, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

		try{

			for(int i=0;i<listTextList.size();i++){

				// Only from the second entry on, so there is no line above the first entry or
				// below the last.
				if(i>0) l_base.addView(FuncionesGenericModule.getLineSeparation("SEPARATION_LINE_ADDITIONAL_INFO_IMAGE",0, p_separator,p_separator,h_separator));

				LinearLayout l_content_head_element=(LinearLayout)Utils_componets_View.getView(0, con, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

				l_base.addView(l_content_head_element);

				int w_view_head=(int) (Utils.getWidthDevice(con)*0.1);

				int size_image=(int) (Utils.getWidthDevice(con)*0.06);//Tam real del icono,que se centrara dentro del contenedor w_view_head


				int margen_image=(w_view_head-size_image)/2;


				LinearLayout l_head=(LinearLayout)Utils_componets_View.getView(8, con, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP);

				l_content_head_element.addView(l_head);

				int margen_lateral=0;


				if(listTextList.get(i).getIcon()!=-1){
					CacheImageView img_icon=(CacheImageView)Utils_componets_View.getView_Key_MargenFull(4, con, size_image, size_image, String.valueOf(listTextList.get(i).getIcon()), 20, 0, margen_image, 0, margen_image, Gravity.LEFT | Gravity.CENTER_VERTICAL);
					l_head.addView(img_icon);

					margen_lateral=2;
				}//if hay icono

				TextView t_name=(TextView)Utils_componets_View.getView_Key_Margen_Font(2, con, listTextList.get(i).getName(), LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT, null, -1,margen_lateral, 0,0,0 , Gravity.LEFT | Gravity.CENTER_VERTICAL, "ADDITIONAL_INFO_TEXT_LIST_NAME_FONT", 19);

				l_head.addView(t_name);

				t_name.setMinHeight(w_view_head);

				TextView t_description=(TextView)Utils_componets_View.getView_Key_Margen_Font(2, con, listTextList.get(i).getDescription(), LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 4*margen_lateral,0,0,0, Gravity.LEFT | Gravity.CENTER_VERTICAL, "ADDITIONAL_INFO_TEXT_LIST_DESCRIPTION_FONT", 19);

				l_content_head_element.addView(t_description);


				// Runs after the views are in the tree, and replaces the text the builder helpers
				// set.
				UtilsTextView.setTextParques(t_name,listTextList.get(i).getName(), true,con, false);

				UtilsTextView.setTextParques(t_description,listTextList.get(i).getDescription(), true,con, false);


			}//for

		}catch(Exception e){}

		return l_base;
	}
	
	
	/**
	 * Builds a single row with no list: a template image fetched under
	 * "ICON_ITEM_DESCRIPTION_IMAGE" next to the given name. When int_template is 7 the name is
	 * rewritten through setTextParques.
	 */
	public static View ObtenerViewTextList(Context con, String name,int int_template){
		LinearLayout l_base=(LinearLayout)Utils_componets_View.getView(0, con, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		
		try{
					
				LinearLayout l_content_head_element=(LinearLayout)Utils_componets_View.getView(0, con, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
				
				l_base.addView(l_content_head_element);

				int w_view_head=(int) (Utils.getWidthDevice(con)*0.1);

				int size_image=(int) (Utils.getWidthDevice(con)*0.06);//Tam real del icono,que se centrara dentro del contenedor w_view_head


				int margen_image=(w_view_head-size_image)/2;


				LinearLayout l_head=(LinearLayout)Utils_componets_View.getView(8, con, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP);

				l_content_head_element.addView(l_head);
				
				l_head.setOrientation(LinearLayout.HORIZONTAL);
				
				CacheImageView img_statusinfo=new CacheImageView(con);
				RelativeLayout.LayoutParams rl_params_state = new RelativeLayout.LayoutParams(size_image, size_image);
				// Top and bottom margins of margen_image make the row image plus margins tall, for
				// example 64+22+22 = 108, which equals the icon container width used elsewhere.
				rl_params_state.setMargins(0,margen_image,0,margen_image);
				img_statusinfo.setLayoutParams(rl_params_state);
				Funciones_Utilidades.Obtener_Image_Template(con, img_statusinfo, 8, "ICON_ITEM_DESCRIPTION_IMAGE", Utils.getTamanioImageDownload(1,con), size_image, size_image, 0, 0);
				l_head.addView(img_statusinfo);
				
				TextView t_name=(TextView)Utils_componets_View.getView_Key_Margen_Font(2, con, name, LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 2, 0,0,6 , Gravity.LEFT | Gravity.CENTER_VERTICAL, "ADDITIONAL_INFO_TEXT_LIST_NAME_FONT", 19);

				l_head.addView(t_name);
				
				if(int_template==7)  UtilsTextView.setTextParques(t_name, name, true,con, false);
				
		}catch(Exception e){}
		
		return l_base;
	}//ObtenerViewTextList

}//Class
