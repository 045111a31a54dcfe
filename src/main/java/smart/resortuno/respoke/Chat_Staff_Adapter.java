/*
 * Supplies the rows of a staff chat list, each built entirely in code rather than inflated from
 * the resource id. getView sizes every piece from the device width and the shared item size in
 * View_My_Chat_List. It creates a row's view tree only when no recycled row is offered, and keeps
 * the children in a ViewHolder stored as the row's tag. On every call it then binds the images,
 * the staff member's first name and up to three languages. Any exception is logged and the row is
 * returned as it stands.
 */
package smart.resortuno.respoke;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.template.SR1.View_My_Chat_List;

public class Chat_Staff_Adapter extends ArrayAdapter<Clase_All_Staff>{

	@Override
	public void add(Clase_All_Staff object) {
		super.add(object);
	}

	/**
	 * The resource id only reaches ArrayAdapter; getView never inflates it, so the row layout
	 * comes from the code below.
	 */
	public Chat_Staff_Adapter(Context context, int resource) {
		super(context, resource);
		
	}
	
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
		
		View row = convertView;
        ViewHolder holder = null;
        
		try{
			
			Clase_All_Staff coordinatesObj = getItem(position);	//Get the current item
			
			// Worked example: on a 1080 px wide device tamanio_item is 54, and with
			// width_item_staff at 300, img_Width is 300 - 108 = 192. That gives img_Height_status
			// 134, tamanio_img_status 57, taminio_letra 19 and taminio_margin_b 9.
			int tamanio_item = ((int)(Utils.getWidthDevice(parent.getContext())*0.05)); 
			int img_Width = View_My_Chat_List.width_item_staff-(tamanio_item*2); 
			
			int img_Height_status = (int)(((double)img_Width)*0.7);
			int tamanio_img_status = (int)(((double)img_Width)*0.3); 
			int taminio_letra = (int)(((double)img_Width)*0.1);
			int taminio_margin_b = (int)(((double)img_Width)*0.05);
			
			// A new tree is built only when the list offers no recycled row; sizes computed above
			// are applied only here, while binding below runs for every row.
			if (row == null) {

			   	//Get view and create the view holder
			   	holder = new ViewHolder();

			   	// pongo propiedades a nivel de codigo
			    holder.layout_general = new LinearLayout(parent.getContext());
			    // AbsListView.LayoutParams is used because this outer layout is the row handed
			    // straight to the list.
			    AbsListView.LayoutParams params_general = new AbsListView.LayoutParams(View_My_Chat_List.width_item_staff, View_My_Chat_List.height_item_staff);
			    holder.layout_general.setLayoutParams(params_general);
			    holder.layout_general.setOrientation(LinearLayout.VERTICAL);
			    holder.layout_general.setGravity(Gravity.CENTER);
			    
			    //LinearLayout holder.layout_content
			    holder.layout_content = new LinearLayout(parent.getContext());
			    holder.layout_content.setOrientation(LinearLayout.VERTICAL);
			    holder.layout_content.setGravity(Gravity.CENTER);
			    LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(View_My_Chat_List.width_item_staff, View_My_Chat_List.height_item_staff);
			    params0.setMargins(0, 0, 0, 0);
			    
			    holder.layout_content.setLayoutParams(params0);
			    holder.layout_general.addView(holder.layout_content);
			    
			    //RelativeLayout holder.layout_relative_image
			    holder.layout_relative_image = new RelativeLayout(parent.getContext());
			    // The avatar square is img_Width on each side. The children added to it share that
			    // square, and later ones draw over earlier ones, so the status layer sits on top
			    // of the photo.
			    LinearLayout.LayoutParams params_relative_image = new LinearLayout.LayoutParams(img_Width, img_Width);
			    holder.layout_relative_image.setLayoutParams(params_relative_image);
			    holder.layout_content.addView(holder.layout_relative_image);
			    
			    
			    //CacheImageView holder.imagen_person_default
			    holder.imagen_person_default = new CacheImageView(parent.getContext());
			    LinearLayout.LayoutParams params2_default = new LinearLayout.LayoutParams(img_Width, img_Width);
			    holder.imagen_person_default.setLayoutParams(params2_default);
			    holder.layout_relative_image.addView(holder.imagen_person_default);
			    
			    
			    //CacheImageView holder.imagen_person
			    holder.imagen_person = new CacheImageView(parent.getContext());
			    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(img_Width, img_Width);
			    holder.imagen_person.setLayoutParams(params2);
			    holder.layout_relative_image.addView(holder.imagen_person);
			    
			    //LinearLayout holder.layout_status
			    holder.layout_status = new LinearLayout(parent.getContext());
			    LinearLayout.LayoutParams params_status = new LinearLayout.LayoutParams(img_Width, img_Width);
			    holder.layout_status.setLayoutParams(params_status);
			    holder.layout_relative_image.addView(holder.layout_status);
			    
			    
			    //CacheImageView holder.imagen_status
			    holder.imagen_status = new CacheImageView(parent.getContext());
			    LinearLayout.LayoutParams params_status_img = new LinearLayout.LayoutParams(tamanio_img_status, tamanio_img_status);
			    // Offsetting by 70% of img_Width puts the 30%-wide icon in the bottom-right
			    // corner: with img_Width 192, the icon spans 134 to 191 on both axes.
			    params_status_img.setMargins(img_Height_status, img_Height_status, 0, 0);
			    holder.imagen_status.setLayoutParams(params_status_img);
			    holder.layout_status.addView(holder.imagen_status);
			    
			    
			    //TextView holder.textview_name_staff
			    holder.textview_name_staff = new TextView(parent.getContext());
			    LinearLayout.LayoutParams params4_b = new LinearLayout.LayoutParams(img_Width,LinearLayout.LayoutParams.WRAP_CONTENT);
			    holder.textview_name_staff.setLayoutParams(params4_b);
				holder.textview_name_staff.setGravity(Gravity.CENTER);
				// Long names and language lists stay on one line and are cut with an ellipsis at
				// the end, keeping every row the same height.
				holder.textview_name_staff.setSingleLine();
				holder.textview_name_staff.setEllipsize(TextUtils.TruncateAt.END);
			    holder.layout_content.addView(holder.textview_name_staff);
			    
			    
			    //TextView holder.textview_language
			    holder.textview_language = new TextView(parent.getContext());
			    LinearLayout.LayoutParams params4_b_lang = new LinearLayout.LayoutParams(img_Width,LinearLayout.LayoutParams.WRAP_CONTENT);
			    holder.textview_language.setLayoutParams(params4_b_lang);
				holder.textview_language.setGravity(Gravity.CENTER);
				holder.textview_language.setSingleLine();
				holder.textview_language.setEllipsize(TextUtils.TruncateAt.END);
			    holder.layout_content.addView(holder.textview_language);
			    
			   row = holder.layout_general;
			   
			   // Storing the holder as the tag lets a recycled row skip the build and reach its
			   // children directly.
			   row.setTag(holder);
				    
			} else {
				// A recycled row is assumed to have been built by this adapter, since its tag is
				// cast straight to ViewHolder.
				holder = (ViewHolder) row.getTag();
			 }
			
			//Set status and person images
			holder.imagen_status.setImageById_Mode(parent.getContext(),
					String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(parent.getContext(),
					"NORMAN_CMS_USER_STATUS_ONLINE_IMAGE")),
					Utils.getTamanioImageDownload(1,
					parent.getContext()),
					tamanio_img_status,tamanio_img_status,0,true,
					3,
					1,
					0,0,
					0,false);
			
			
			// Like the status icon above, the photo comes from a fixed CMS placeholder key, so
			// every row shows the same avatar and status icon whatever item it holds.
			holder.imagen_person.setImageById_Mode(parent.getContext(),
					String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(parent.getContext(),
							"NORMAN_CMS_USER_AVATAR_PLACEHOLDER_IMAGE")),
					Utils.getTamanioImageDownload(4,
					parent.getContext()),
					img_Width,img_Width,0,true,
					3,
					1,
					0,0,
					0,false);
			
			
			
			//Set title to item
			String name_staff = coordinatesObj.getName();
			
			try{
				
				// Only the first word of the name is shown, so "Ana Maria Ruiz" displays as "Ana".
				// If the split throws, the full getName value is kept.
				name_staff = coordinatesObj.getName().split(" ")[0];
				
			}catch(Exception e){
				
			}
			
			holder.textview_name_staff.setText(name_staff);
			
			// Stays empty if the item has no language list, because the loop's exception is
			// swallowed.
			String idiomas_staff = "";
			
			try{
				
				// at most three languages are shown
				for (int i = 0; i < coordinatesObj.getSpeaksLanguages().size(); i++) {
					
					if(i == 3){
						
						break;
						
					}
					
					// Languages are joined with ", ": ["es", "en", "fr", "de"] gives "es, en, fr"
					// before the uppercasing below.
					if (i > 0){
						
						idiomas_staff = idiomas_staff + ", " + coordinatesObj.getSpeaksLanguages().get(i);
						
					}else{
						
						idiomas_staff = coordinatesObj.getSpeaksLanguages().get(i);
						
					}
					
				}
				
			}catch(Exception e){
				
			}
			
			holder.textview_language.setText(idiomas_staff.toUpperCase());
			
			// The size arguments use integer division, so taminio_letra 19 becomes 1 and
			// taminio_margin_b 9 becomes 0.
			Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(),
					"NORMAN_CMS_USER_NAME_FONT",
					holder.textview_name_staff,
					4,Gravity.CENTER,0,taminio_letra/10,0,0);
			
			Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(),
					"NORMAN_CMS_USER_SPOKEN_LANGUAGES_FONT",
					holder.textview_language,
					4,Gravity.CENTER,0,taminio_margin_b/10,0,0);
			
			
		}catch(Exception e){
			
			// Errors are only logged, so a failing item yields whatever row existed at that point.
			Logger.debugSR1_Full("RESPOKE", "ERROR ADAPTER: "+e.toString(), "");
			
		}
		
		return row;
		
    }
	
	/**
	 * Decodes the whole byte array into a Bitmap; BitmapFactory returns null when the bytes are
	 * not a decodable image.
	 */
	public Bitmap decodeToBitmap(byte[] decodedByte) {
		
	    return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
	    
	}

	/**
	 * Caches the child views of one built row so binding can reach them without searching the
	 * tree.
	 */
	static class ViewHolder {

		LinearLayout layout_general;
		LinearLayout layout_status;
		LinearLayout layout_content;
		CacheImageView imagen_person;
		CacheImageView imagen_status;
		CacheImageView imagen_person_default;
	    TextView textview_name_staff;
	    TextView textview_language;
	    RelativeLayout layout_relative_image;

	}

}
