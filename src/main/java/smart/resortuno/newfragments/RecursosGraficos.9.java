package smart.resortuno.newfragments;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.TreeMap;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheGenericView;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesFrontPage;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Categories_Modulo;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Clase_Show;
import smart.resortuno.modulos.Item_FrontPage;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.Product_Categories_Item;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import smart.resortuno.test.RecyclingImageView;

public class RecursosGraficos {

	public static class PagerSliderImageAdapter extends PagerAdapter {
		// Declare Variables
		private Context context;
		private ArrayList<String> image_id;
		private int config;
		private int TypeImage;

		private LayoutInflater inflater;

		public PagerSliderImageAdapter(Context context, ArrayList<String> image_id, int config, int TypeImage) {
			this.context = context;
			this.image_id = image_id;
			this.config = config;
			this.TypeImage = TypeImage;

		}

		@Override
		public int getCount() {
			return image_id.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem always returns a RelativeLayout, so this cast and the removeView in
			// destroyItem rely on that.
			return view == ((RelativeLayout) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// Declare Variables
			int height_temp = 0;
			int wid_temp = 0;

			// config 1 keeps the device width and height. Any other value swaps them, so the slide
			// is sized as landscape.
			if (config == 1) {// portrait
				wid_temp = Utils.getWidthDevice(context);
				height_temp = Utils.getHeightDevice(context);
			} else { // landscape
				wid_temp = Utils.getHeightDevice(context);
				height_temp = Utils.getWidthDevice(context);
			}

			RelativeLayout layout_slide = new RelativeLayout(context);
			layout_slide.setLayoutParams(new RelativeLayout.LayoutParams(wid_temp, height_temp));

			CacheImageView CacheImageViewTemp = new CacheImageView(context);
			RelativeLayout.LayoutParams param_tmp = new RelativeLayout.LayoutParams(wid_temp, height_temp);
			param_tmp.addRule(RelativeLayout.CENTER_IN_PARENT);
			CacheImageViewTemp.setLayoutParams(param_tmp);

			layout_slide.addView(CacheImageViewTemp);
			
			try {
				// The literal string "null" marks a slide with no image, and it gets the default
				// image instead.
				if (image_id.get(position).equals("null")) {
					UtilsImagen.EstablecerImagenDefault(1, CacheImageViewTemp, context, 8, 2, 5, String.valueOf(0));
				} else {
					int ancho_img = Utils.getTamanioImageDownload(3, context);
					CacheImageViewTemp.setImageById_Mode(context, image_id.get(position), ancho_img, wid_temp, height_temp, 0, true, 6, 2, 0, 1, 0, false);
				}

			} catch (Exception e) {
				// If loading fails, the default image is tried. A failure there is ignored, so the
				// slide is still added to the pager, possibly empty.
				try {
					UtilsImagen.EstablecerImagenDefault(1, CacheImageViewTemp, context, 8, 2, 6, String.valueOf(0));
				} catch (Exception e2) {
				}
			}
			
			((ViewPager) container).addView(layout_slide);

			return layout_slide;

		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((RelativeLayout) object);
		}
	}
	
	
	public static class PagerSliderImageAdapter_Cache_New extends PagerAdapter {
		// Declare Variables
		private Context context;
		private ArrayList<String> image_id;
		private int config;
		private int TypeImage;

		private LayoutInflater inflater;

		public PagerSliderImageAdapter_Cache_New(Context context, ArrayList<String> image_id, int config, int TypeImage) {
			this.context = context;
			this.image_id = image_id;
			this.config = config;
			this.TypeImage = TypeImage;

		}

		@Override
		public int getCount() {
			return image_id.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == ((RelativeLayout) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// Declare Variables
			int height_temp = 0;
			int wid_temp = 0;

			if (config == 1) {// portrait
				wid_temp = Utils.getWidthDevice(context);
				height_temp = Utils.getHeightDevice(context);
			} else { // landscape
				wid_temp = Utils.getHeightDevice(context);
				height_temp = Utils.getWidthDevice(context);
			}

			RelativeLayout layout_slide = new RelativeLayout(context);
			layout_slide.setLayoutParams(new RelativeLayout.LayoutParams(wid_temp, height_temp));

			RecyclingImageView imagenSlide = new RecyclingImageView(context);
			RelativeLayout.LayoutParams param_tmp = new RelativeLayout.LayoutParams(wid_temp, height_temp);
			param_tmp.addRule(RelativeLayout.CENTER_IN_PARENT);
			imagenSlide.setLayoutParams(param_tmp);

			layout_slide.addView(imagenSlide);
			
			
			
			try {
				if (image_id.get(position).equals("null")) {
					UtilsImagen.EstablecerImagenDefault(1, imagenSlide, context, 8, 2, 5, String.valueOf(0));
				} else {
					
					// This relies on MenuManager.mImageFetcher having been set before the pager
					// builds its pages. The URL is resolved from the preloaded-image id.
					String urlCacheImagen = Gestion_Imagenes_Precarga.getImagenURL(image_id.get(position), context);
					MenuManager.mImageFetcher.loadImage(urlCacheImagen , imagenSlide);
					imagenSlide.setScaleType(ImageView.ScaleType.CENTER_CROP);
				}

			} catch (Exception e) {
				try {
					UtilsImagen.EstablecerImagenDefault(1, imagenSlide, context, 8, 2, 6, String.valueOf(0));
				} catch (Exception e2) {
				}
			}
			
			((ViewPager) container).addView(layout_slide);

			return layout_slide;

		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((RelativeLayout) object);
		}
	}
	
	

	public static class ShowImageAdapter extends PagerAdapter {
		// Declare Variables
		private Context context;
		private ArrayList<Clase_Show> ArrayListClase_Show;
		private int config;

		private LayoutInflater inflater;

		public ShowImageAdapter(Context context, ArrayList<Clase_Show> ArrayListClase_Show, int config) {
			this.context = context;
			this.ArrayListClase_Show = ArrayListClase_Show;
			this.config = config;

		}

		@Override
		public int getCount() {
			return ArrayListClase_Show.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == ((RelativeLayout) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// Declare Variables
			final int height_temp = Utils.getHeightDevice(context);
			final int wid_temp = Utils.getWidthDevice(context);

			RelativeLayout layout_slide = new RelativeLayout(context);
			layout_slide.setLayoutParams(new RelativeLayout.LayoutParams(wid_temp, height_temp));

			CacheImageView CacheImageViewTemp = new CacheImageView(context);
			// The image takes 80% of the device width, e.g. 1080 gives 864, and is centered in a
			// full-screen slide.
			RelativeLayout.LayoutParams param_tmp = new RelativeLayout.LayoutParams((int) (wid_temp * 0.80), height_temp);
			param_tmp.addRule(RelativeLayout.CENTER_IN_PARENT);
			CacheImageViewTemp.setLayoutParams(param_tmp);
			layout_slide.addView(CacheImageViewTemp);
			
			// The full device width and height are passed, not the 80% width set on the view.
			new CacheGenericView(context).setImageById(CacheImageViewTemp, context, String.valueOf(ArrayListClase_Show.get(position).getId_imagen()),
					Utils.getTamanioImageDownload(3, context), wid_temp, height_temp, 0, true, 0, 1, 8,0,1);
			
			
			
			// position is captured final, so each listener opens its own show.
			CacheImageViewTemp.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TreeMap<String, String> ParametrosActividadHija= new TreeMap<String, String>();
					ParametrosActividadHija.put("module",ArrayListClase_Show.get(position).getModulo());
					ParametrosActividadHija.put("item",ArrayListClase_Show.get(position).getItem());
					ParametrosActividadHija.put("Fecha",ArrayListClase_Show.get(position).getFecha());
					ParametrosActividadHija.put("Hora",ArrayListClase_Show.get(position).getHora());
					ParametrosActividadHija.put("map",String.valueOf(1));
					// The navigation entry is stored before the screen is shown, so the new screen
					// can read its parameters from Almacen_Navegacion.
					Navegacion Navegacion_Temp= new Navegacion(82,0,ParametrosActividadHija);
	        		Almacen_Navegacion.Aniadir_Elemento(Navegacion_Temp);
	        		ManagerInterno.show(82, MenuManager.getMeFragmentManager(),10,0,String.valueOf(82));
				}
			});
			
			((ViewPager) container).addView(layout_slide);

			return layout_slide;

		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((RelativeLayout) object);
		}
	}
	
	public static class ShowCarruselFrontHorizontal extends PagerAdapter {
		// Declare Variables
		private Context context;
		private int config;

		/**
		 * This list is static, so every instance of this adapter, and every click listener it
		 * creates, reads the list passed to the most recently built adapter.
		 */
		private static ArrayList<Item_FrontPage> ArrayList_Item_FrontPage_Temp;
		private LayoutInflater inflater;

		private int id_Template = 0;

		public ShowCarruselFrontHorizontal(Context context, ArrayList<Item_FrontPage> ArrayList_Item_FrontPage, int config) {
			this.context = context;
			this.ArrayList_Item_FrontPage_Temp = ArrayList_Item_FrontPage;
			this.config = config;
			// The template is read once per adapter, so a template change needs a new adapter.
			id_Template= TemplateType.getTemplateEstablishment();

		}

		@Override
		public int getCount() {
			return ArrayList_Item_FrontPage_Temp.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == ((RelativeLayout) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position_actual) {
			// Declare Variables
			final int height_temp = Utils.getHeightDevice(context);
			int wid_temp = Utils.getWidthDevice(context);

			RelativeLayout layout_slide = new RelativeLayout(context);
			layout_slide.setLayoutParams(new RelativeLayout.LayoutParams(wid_temp, height_temp));
			
			LinearLayout linear_final=new LinearLayout(context);
			LinearLayout.LayoutParams param_linear_final = new LinearLayout.LayoutParams(
					 LinearLayout.LayoutParams.WRAP_CONTENT, 
				     LinearLayout.LayoutParams.WRAP_CONTENT);
			linear_final.setOrientation(LinearLayout.HORIZONTAL);
			linear_final.setGravity(Gravity.CENTER);
			linear_final.setLayoutParams(param_linear_final);
			layout_slide.addView(linear_final);
			

			Item_FrontPage iten_front=ArrayList_Item_FrontPage_Temp.get(position_actual);
			
			String showAction=iten_front.getShowAction();
			int modulo=iten_front.getcmsModule();
			int serviceid= iten_front.getserviceId();
			int itemtype= iten_front.getItemType();
			int itemid=iten_front.getItemId();
			int height_desired=height_temp;
			
			
			// The template picks the slot width. Template 7 takes twice the panel margin off the
			// device width and 95% of the height, e.g. 1080 - 2*40 = 1000 wide and 1920*0.95 =
			// 1824 high. Template 4 keeps the full width, and any other template keeps the device
			// size.
			switch (this.id_Template) {

			case 4:
				wid_temp= Utils.getWidthDevice(context);
				break;

			case 7:
				wid_temp= Utils.getWidthDevice(context)-(Utils.getTamanioMargenWidthParksPanel(context)*2);
				Utils.getTamanioMargenWidthParksPanel(context);
				height_desired= (int)(height_desired*0.95);
				break;

			default:
				break;
			}
			
			String titulo = "";
			String subtitulo = "";
			// Element fractions scale the slot, e.g. a width of 1000 with ancho 0.5 gives 500, and
			// a height of 1824 with alto 0.3 gives 547.
			int ancho_desired=(int)(wid_temp * iten_front.getancho());
			height_desired=(int)(height_desired * iten_front.getalto());
			
			
			String Fecha=null;
			String Hora=null;
			boolean is_valid=false;
		
			
			int id_imagen=0;
			
			if(showAction.equals("content")){
				
				  int id_photo_element=0;
				  titulo = iten_front.getTitulo();
				  subtitulo = iten_front.getSubtitulo();
				  int id_photo= 0;
			
				  if(iten_front.getPhotographs()!=null && iten_front.getPhotographs().size()>0) {
						id_photo_element = iten_front.getPhotographs().get(0);
						id_photo= id_photo_element;
				  }
				  // A photo id of 0 means the element has no photograph of its own, so the
				  // module's first-level front image is used instead.
				  id_photo=(id_photo==0) ? (FuncionesFrontPage.getImagenFrontModuloPrimerNivel(modulo,context)) : (id_photo);
						id_imagen=id_photo;
						is_valid=true;
				
			}else if(showAction.equals("random")){
				
			  Object Objeto_Aux= FuncionesFrontPage.objetoRandom(itemtype, modulo, serviceid, context, itemid);
			  	 

			   Modulo_Generico Modulo_Generico_Temp=null;
			   Categories_Modulo Categories_Modulo_Temp=null;
			   Product_Categories_Item Product_Categories_Item_Temp=null;
			   Clase_Item_Item Clase_Item_Item_Temp=null;
			   int id_photo= 0;
			   			
				// Each branch casts by itemtype. A wrong cast or a non-numeric id throws here, so
				// is_valid stays false and the element is not attached. Any title already read is
				// kept.
				try{
					
					if(itemtype==1) {
						
						Modulo_Generico_Temp= (Modulo_Generico)Objeto_Aux;
						titulo = Modulo_Generico_Temp.gettitulo();
						subtitulo = Modulo_Generico_Temp.getsubtitulo();
	
						id_photo=FuncionesFrontPage.getImagenFrontCategoriaActividades(Modulo_Generico_Temp,modulo,context);
						itemid= Integer.valueOf(Modulo_Generico_Temp.getid_Item());
						is_valid=true;

				    }else if(itemtype==2) {
				    	
				    	Categories_Modulo_Temp= (Categories_Modulo)Objeto_Aux;
				    	
				    	
						titulo = Categories_Modulo_Temp.getName_category();
						subtitulo = Categories_Modulo_Temp.getDescricpion_category();
						
						
						// Categories without images keep id_photo at 0, which is passed on as the
						// image id.
						if(Categories_Modulo_Temp.getimages()!=null && Categories_Modulo_Temp.getimages().size()>0) {
							int id_photo_element= Categories_Modulo_Temp.getimages().get(0);
							id_photo= id_photo_element;
						}
						
						
						itemid= Integer.valueOf(Categories_Modulo_Temp.getid_categoria());
						is_valid=true;

				    	
				    }else if(itemtype==6) {
				    	  
				    	Product_Categories_Item_Temp= (Product_Categories_Item)Objeto_Aux;
				    	titulo = Product_Categories_Item_Temp.getcategory_name();
						subtitulo = Product_Categories_Item_Temp.getcategory_description();
						
						
						if(Product_Categories_Item_Temp.getimages()!=null && Product_Categories_Item_Temp.getimages().size()>0) {
							int id_photo_element= Product_Categories_Item_Temp.getimages().get(0);
							id_photo= id_photo_element;
						}

						
						itemid= Integer.valueOf(Product_Categories_Item_Temp.getid());
						is_valid=true;

				    }else if(itemtype==13) {
				    	
				    	Clase_Item_Item_Temp= (Clase_Item_Item)Objeto_Aux;
				    	titulo = Clase_Item_Item_Temp.getName();
						subtitulo = Clase_Item_Item_Temp.getDescription();
						
						id_photo=FuncionesFrontPage.getImagenFrontRandomCustom(Clase_Item_Item_Temp,context);
						itemid= Integer.valueOf(Clase_Item_Item_Temp.getid());
						is_valid=true;

				    }else {
				    	// unknown item types are still shown, without title or image
				    	is_valid=true;
				    }
				}catch(Exception e){
					e.printStackTrace();
				}
				
				id_imagen=id_photo;
			  
			  
			}else if(showAction.equals("next")){
				  int id_photo= 0;
				  Object Objeto_Aux=FuncionesFrontPage.objetoNext(iten_front.getItemType(),iten_front.getcmsModule(),context);
				  
				  // When objetoNext returns null, is_valid stays false and the element is hidden.
				  if(Objeto_Aux!=null) {
					  
						try{
							Modulo_Generico Modulo_Generico_Temp= (Modulo_Generico)Objeto_Aux;
							id_photo=FuncionesFrontPage.getImagenFrontCategoriaActividades(Modulo_Generico_Temp,iten_front.getcmsModule(),context);
							titulo = Modulo_Generico_Temp.gettitulo();
							subtitulo = Modulo_Generico_Temp.getsubtitulo();
							itemid= Integer.valueOf(Modulo_Generico_Temp.getid_Item());
							
							Fecha= Modulo_Generico_Temp.getFecha();
							Hora= Modulo_Generico_Temp.getHora();
							is_valid=false;
							
							// A "next" element is shown only when it has both a title and a date
							// that pass checkStr.
							if(Utils.checkStr(titulo) && Utils.checkStr(Fecha)) {
								is_valid=true;
							}
							
					       
						}catch(Exception e){
							e.printStackTrace();
							// on a read error the element is still shown
							is_valid=true;
						}
				
				  }
				  
				  id_imagen=id_photo;
				  
			}else{
				is_valid=true;
			}
			

			RelativeLayout RelativeLayoutCell= new RelativeLayout(context);
			RelativeLayout.LayoutParams LayoutParamsCell= new RelativeLayout.LayoutParams(ancho_desired, height_desired);
			LayoutParamsCell.addRule(RelativeLayout.CENTER_IN_PARENT);
			RelativeLayoutCell.setLayoutParams(LayoutParamsCell);
		
			CacheImageView img = new CacheImageView(context);
			// The cell's content is built only for templates 4 and 7. For any other template the
			// cell stays empty.
			switch (this.id_Template) {

			case 4:
				RecursosGraficos.cargaFilasSR1(context,img,ancho_desired,height_desired, id_imagen, RelativeLayoutCell, iten_front,titulo,subtitulo);
				break;


			
			case 7:
				RecursosGraficos.cargaFilasParques(context,img,ancho_desired,height_desired, id_imagen, RelativeLayoutCell,iten_front, titulo,subtitulo);
				break;

			default:
				break;
			}
			
			
			LinearLayout LinearLayoutCell= new LinearLayout(context);
			// This wrapper uses the raw device width times ancho, not the template width. On
			// template 7 it is wider than the centered cell, e.g. 540 against 500, which leaves a
			// margin on each side.
			LinearLayout.LayoutParams LinearLayoutParamsCell= new LinearLayout.LayoutParams(
					(int)(Utils.getWidthDevice(context) * iten_front.getancho()),
					LinearLayout.LayoutParams.MATCH_PARENT);
			LinearLayoutCell.setLayoutParams(LinearLayoutParamsCell);
			LinearLayoutCell.setGravity(Gravity.CENTER_HORIZONTAL);
			LinearLayoutCell.addView(RelativeLayoutCell);
			linear_final.addView(LinearLayoutCell);
			

			 // These locals are copied so the click listener can capture them, because itemid,
			 // Fecha and Hora are reassigned above. gap_type and gaptype hold the same value.
			 String gap_type=iten_front.getgaptype();
			String gaptype=iten_front.getgaptype();
			 int itemid_temp=itemid;
			 int itemtype_temp= itemtype;
			 int id_app = serviceid;
			 int module_id=modulo;
			 String show_temp=showAction;
			 String hora_temp=Hora;
			 String fecha_temp=Fecha;
			 String titulo_temp=titulo;
			
			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					Log.i("params del front", "params: " + itemtype_temp + " " + itemid_temp + " " + id_app + " " + module_id + " " + show_temp);
					
					JSONObject object= new JSONObject();
					try {
						object.put("itemtype",itemtype_temp);
						object.put("itemid",itemid_temp);
						object.put("serviceid",id_app);
						object.put("module",module_id);
						object.put("showAction",show_temp);
						
						if(hora_temp!=null){
							object.put("hora",hora_temp);
						}
						
						if(fecha_temp!=null){
							object.put("fecha",fecha_temp);
						}
						
						
						// For a full-screen gap, the clicked position is stored for
						// FragmentFrontPage before redirecting.
						if(gaptype!=null) {
						if(gaptype.equals("FULL_SCREEN")) {
						   FragmentFrontPage.position_general_frontpage_full_screen=position_actual;
						}
						}
						
						Log.i("frontpage", "posicion "+position_actual+" "); 
						
						// String concatenation builds the label, so position 3 gives "FRONT_BANNER
						// 31". The position itself is passed 1-based.
						AnalyticsUtils.eventAnalytics(context, "FRONT_BANNER " + position_actual + "" + 1, gap_type, position_actual+1, titulo_temp,"Frontpage");
						
						// Analytics failures are swallowed here so the redirect below still runs.
						try {

							JSONObject data= new JSONObject();
							data.put("position_element",(position_actual+1));
							data.put("type_gap_front",gap_type);
							data.put("number_front_element",ArrayList_Item_FrontPage_Temp.size());
							data.put("module_link",module_id);
							
							//Create event analytics
							Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_OLD_EVENT", data);
							
						}catch (Exception e){}
						
						
						ItemTypeRedireccionamiento.Cargar_Ventana_Acction(context, null, object);
						
						
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				}
			});
			
			
			
			
			// Only valid elements are attached to the pager. Invalid ones still count in getCount
			// and are returned with a 0x0 size but no view in the container.
			if(is_valid){
				
			((ViewPager) container).addView(layout_slide);
			}else{
				layout_slide.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
			}

			return layout_slide;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((RelativeLayout) object);
		}
	}
	
}
