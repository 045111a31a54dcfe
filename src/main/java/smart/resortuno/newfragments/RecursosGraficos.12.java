package smart.resortuno.newfragments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import smart.resortuno.elment_interface.UtilsElementInterfaces;
import smart.resortuno.events.ClaseEventSpeakerDetailAdapter;
import smart.resortuno.events.FuncionesEvents;
import smart.resortuno.events.ModuloEventActividadesCalendarDetailAdapter;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.EventActivity;
import smart.resortuno.moduloUserSync.EventActivityCalendar;
import smart.resortuno.moduloUserSync.EventCompany;
import smart.resortuno.moduloUserSync.EventSpeaker;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.template.SR1.Views_Activities_Details;
import smart.resortuno.views.Utils_componets_View;

public class RecursosGraficos {

	/**
	 * This pager adapter holds the speaker detail pages. Each page is built by
	 * CargandoInfoContenedor from the event's companies and activities.
	 */
	public static class FragmentAdapterSpeakersDetail extends PagerAdapter {
        LinearLayout Layout_Principal;
		private int speaker_position;
		private Context context;
		private int id_progressbar;
		private int ancho,alto;
		private ArrayList<EventCompany> arr_companies;
		private ArrayList<EventActivity> arr_activities;
		private ArrayList<EventActivityCalendar> arr_activities_calendar;
		private Event event;
		private int event_id;

	    /**
	     * Builds one speaker detail page. doInBackground queues the finished ScrollView in
	     * ArrayListVistas, and onPostExecute removes the progress bar and attaches the queued
	     * views to the returned layout.
	     */
	    public class CargandoInfoContenedor extends AsyncTask<ClaseEventSpeakerDetailAdapter, Void, LinearLayout> {
	    	ProgressBar mDialog;
	    	private int speaker_position;
	    	private int event_id=0;
	        @Override
	        protected void onPreExecute() {

	        }

	        String identificador="",id_imagen="";
	        ArrayList<View> ArrayListVistas=new ArrayList<View>();
	        public CargandoInfoContenedor(int _event_id,int _speaker_position) {
	        	event_id=_event_id;
	        	speaker_position=_speaker_position;
	        }
	        @Override
	        protected void onPostExecute(final LinearLayout layout) {
	        	// The bar is looked up by id in the hosting Activity, so context must be an
	        	// Activity. Removal sits inside a try, so a missing bar only prints a stack trace.
	        	ProgressBar bar = (ProgressBar)((Activity)context).findViewById(id_progressbar);
	    		try{
	    			Layout_Principal.removeView(bar);
	    		}catch(Exception e){
	    			e.printStackTrace();
	    		}	
	    		

	    		((Activity) context).runOnUiThread(new Runnable() {
		            public void run() {
		        		  for(int indice = 0; indice < ArrayListVistas.size();indice++){
		        			  layout.addView(ArrayListVistas.get(indice));
		        		  }
		            }
		        });
	        }
	      	        
	        
	        @Override
	        protected LinearLayout doInBackground(ClaseEventSpeakerDetailAdapter... arg) {
	        	int tamanio_margendetails_template_lados=Utils.getTamanioMargenLateralPastillasEvents(context);
	        	int mitad_pantalla=(int)(Utils.getWidthDevice(context)*0.5);
	        	int tamanio_details_template=(int)(Utils.getTamanioMargenTemplatePorcent(context));	
	        	int tamanio_margen_template=Utils.getTamanioMargenTemplate(context);
				EventSpeaker speaker=arg[0].getModuloResortCreditAdapter().getItem();
				ScrollView scroll=new ScrollView(context);
				scroll.setLayoutParams(new LinearLayout.LayoutParams(ancho, alto));
				LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
				LinearLayout layout=new LinearLayout(context);
				
				layout.setOrientation(LinearLayout.VERTICAL);
				layout.setLayoutParams(lp);
				
				
				Funciones_Utilidades.Obtener_Image_Template(context, layout, 2, "MAIN_BACKGROUND_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context),Utils.getHeightDevice(context), 0, 0);
				
				int tamanio_lados=(int)(Utils.getWidthDevice(context));
				int alto_tamanio=(int)(Utils.getHeightDevice(context)*0.10);
				
				RelativeLayout.LayoutParams lp_icono=new RelativeLayout.LayoutParams(alto_tamanio,alto_tamanio);
				RelativeLayout.LayoutParams lp_icono_back=new RelativeLayout.LayoutParams((int)(Utils.getHeightDevice(context)*0.8),(int)(Utils.getHeightDevice(context)*0.2));
				
				final EventCompany ev_sponsor=FuncionesEvents.getEventCompanyById(context, arr_companies, speaker.getCompanyId());
				int ancho_imagen_sponsor=(int)(Utils.getWidthDevice(context)*0.6);
				int alto_imagen_sponsor=(int)(Utils.getWidthDevice(context)*0.15);
				int margen_laterales_sponsor=(int)(Utils.getWidthDevice(context));
				int id_video=-1;
				// id_video holds the first image id, or -1 when the speaker has no images. The
				// overlay block further down is built only when it is not -1.
				if(speaker.getimages()!=null && speaker.getimages().size()>0){
					id_video=speaker.getimages().get(0);
				}
				
				RelativeLayout relative=new RelativeLayout(context);
				// The header takes 40% of the screen height and the image inside it 30%. On a 1920
				// px tall screen those are 768 px and 576 px.
				RelativeLayout.LayoutParams lp_relative=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(context)*0.4));
				relative.setLayoutParams(lp_relative);
				layout.addView(relative);

				
				
				final CacheImageView ImageView_Principal_Destacada=new CacheImageView(context);
				RelativeLayout.LayoutParams lp_imagen_destacada=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,(int)(Utils.getHeightDevice(context)*0.3));
				ImageView_Principal_Destacada.setLayoutParams(lp_imagen_destacada);
				relative.addView(ImageView_Principal_Destacada);
				
				// The listener removes itself before doing anything else, so the image is
				// requested only once, after the first layout pass has sized the view. Below API
				// 16 only removeGlobalOnLayoutListener exists, which is why the call depends on
				// SDK_INT.
				ImageView_Principal_Destacada.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					
				  @Override
				  public void onGlobalLayout() {
				      if (Build.VERSION.SDK_INT < 16) {
				    	  ImageView_Principal_Destacada.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				      } else {
				    	  ImageView_Principal_Destacada.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				      }
				      if(speaker.getimages()!=null && speaker.getimages().size()>0){
							ImageView_Principal_Destacada.setImageById_Mode_Blur(context, String.valueOf(speaker.getimages().get(0)),"original",Utils.getWidthDevice(context),(int)(Utils.getHeightDevice(context)*0.3),0,true,6,2,0,0,0,false,true);
						}else{
							UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, context, 8, 2, 3, "");
						}
				  }
				});
				

				
				if(id_video!=-1){
					RelativeLayout relative_transparente=new RelativeLayout(context);
					RelativeLayout.LayoutParams lp_transparente=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					relative_transparente.setLayoutParams(lp_transparente);
					relative_transparente.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					relative.addView(relative_transparente);

					// The overlay spans 39% of the height. The play icon is a square of 22% of the
					// height, and the thumbnail is 20% square. At a height of 1920 those are 748
					// px, 422 px and 384 px.
					int tamanio_altura_transparente=(int)(Utils.getHeightDevice(context)*0.39);
					RelativeLayout relative_view=new RelativeLayout(context);
					RelativeLayout.LayoutParams lp_view=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, tamanio_altura_transparente);
					relative_view.setLayoutParams(lp_view);
					relative_view.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
					relative.addView(relative_view);
					

					int alto_imagen=(int)(Utils.getHeightDevice(context)*0.2);
					int tamanio_imagen_video=(int)(Utils.getHeightDevice(context)*0.22);
					CacheImageView icono=new CacheImageView(context);
					RelativeLayout.LayoutParams lp_icono_video=new RelativeLayout.LayoutParams(tamanio_imagen_video,tamanio_imagen_video);
					icono.setLayoutParams(lp_icono_video);
					UtilsElementInterfaces.pintaColorCropFoto(icono, tamanio_imagen_video);
					relative_transparente.addView(icono);
					relative_view.addView(Utils_componets_View.getView_Key_MargenFull(4, context, alto_imagen, alto_imagen,String.valueOf(id_video), 35, 0, 0, 0, 0, Gravity.CENTER));
				}
				

				if(Utils.checkStr(speaker.getName())){
					View speaker_name=FuncionesEvents.getText_Align(context,"SPEAKER_FORM_NAME_SPEAKERV2_FONT", speaker.getName(), Gravity.CENTER,tamanio_margendetails_template_lados,tamanio_margen_template,tamanio_margendetails_template_lados,0);
					layout.addView(speaker_name);
				}

				if(Utils.checkStr(speaker.getPosition())){			
			    	// The position uses half the template top margin, so it sits close under the
			    	// name.
			    	View speaker_position=FuncionesEvents.getText_Align(context,"SPEAKER_FORM_POSITION_SPEAKERV2_FONT", speaker.getPosition(), Gravity.CENTER,tamanio_margendetails_template_lados,tamanio_margen_template/2,tamanio_margendetails_template_lados,tamanio_margen_template);
					layout.addView(speaker_position);
				}
				
				try {
					// The company name is shown as text only when there is no usable sponsor logo:
					// no sponsor, or a logotype of -1 or 0. The name text and the logo are
					// therefore never both shown.
					if((ev_sponsor==null || ev_sponsor.getLogotype()==-1 || ev_sponsor.getLogotype()==0) && Utils.checkStr(speaker.getCompanyName())){
						// The doubled bottom margin separates the company line from the sponsor
						// logo or biography below it.
						View speaker_company=FuncionesEvents.getText_Align(context,"SPEAKER_FORM_COMPANY_SPEAKERV2_FONT", speaker.getCompanyName(), Gravity.CENTER,tamanio_margendetails_template_lados,0,tamanio_margendetails_template_lados,tamanio_margen_template*2);
						layout.addView(speaker_company);
					}
				} catch (Exception e) {

				}
				

				
				if(ev_sponsor!=null){
					final int idsponsor=ev_sponsor.getId();
					// A logotype of -1 or 0 means no logo. When a logo exists, the side margins
					// shrink from the full width to 3% of it, for example 32 px on a 1080 px
					// screen.
					if(ev_sponsor.getLogotype()!=-1 && ev_sponsor.getLogotype()!=0){
						margen_laterales_sponsor=(int)(Utils.getWidthDevice(context)*0.03);
					      LinearLayout view_Margen = (LinearLayout) Utils_componets_View.getView_Margen(0, context, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, margen_laterales_sponsor, 0, margen_laterales_sponsor);
					      view_Margen.setGravity(Gravity.CENTER);
					      layout.addView(view_Margen);
					      final CacheImageView ImageView_Logo=new CacheImageView(context);
					      ImageView_Logo.setLayoutParams(new LinearLayout.LayoutParams(ancho_imagen_sponsor, alto_imagen_sponsor));
					      view_Margen.addView(ImageView_Logo);
					      
					      
					      // This follows the same run-once pattern as the header image. The logo
					      // is fetched after layout and at its fixed size, 60% by 15% of the
					      // screen width. On a 1080 px wide screen that is 648 x 162.
					      ImageView_Logo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
							
						  @Override
						  public void onGlobalLayout() {
						      if (Build.VERSION.SDK_INT < 16) {
						    	  ImageView_Logo.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						      } else {
						    	  ImageView_Logo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						      }
						          ImageView_Logo.setImageByIdNoResize(context,String.valueOf(ev_sponsor.getLogotype()), Utils.getTamanioImageDownload(3,context), ancho_imagen_sponsor, alto_imagen_sponsor, 0, true, 3, 1, 0, 0, 0);
							      
						  }
						});
					      
					      // The tap handler is attached only when the sponsor id is not -1. The
					      // navigation entry is stored in Almacen_Navegacion before
					      // ManagerInterno.show, so the target screen can read idevent and
					      // idsponsor from it.
					      if(idsponsor!=-1){
					    	  ImageView_Logo.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {

										TreeMap<String, String> items_identificadores=new TreeMap<String, String>();
										items_identificadores.put("idevent", String.valueOf(event.getid()));
										items_identificadores.put("idsponsor", String.valueOf(idsponsor));
										Almacen_Navegacion.Aniadir_Elemento(new Navegacion(95,0,items_identificadores));
										ManagerInterno.show(95,MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(95));
										
									}
								});
					      }
						}
				}
				
				if(Utils.checkStr(speaker.getBiography())){	
					// A separator line precedes the biography only when the biography text is
					// present.
					layout.addView(Views_Activities_Details.getLineSeparation(context,1));
					View speaker_description=FuncionesEvents.getText_Align(context,"SPEAKER_FORM_DESCRIPTION_SPEAKER_FONT", speaker.getBiography(), Gravity.LEFT,tamanio_margen_template*2,tamanio_margen_template,tamanio_margen_template*2,tamanio_margen_template);
					layout.addView(speaker_description);
				}
				
				
				ArrayList<EventActivity> arr_activities_speaker=new ArrayList<EventActivity>();
				arr_activities_speaker=FuncionesEvents.getEventActivitiesBySpeaker(context, arr_activities, speaker.getId());
				// This overwrites the adapter field arr_activities_calendar with the calendar
				// items of this speaker's activities only. The section below is skipped when the
				// result is null or empty.
				arr_activities_calendar=FuncionesEvents.getEventCalendarItemsTodos(context, arr_activities_speaker);
				if(arr_activities_calendar!=null && arr_activities_calendar.size()>0){

					int tamanio_margen_iconos=(int)(Utils.getWidthDevice(context)*0.05);
			        int tamanio_date=(int)(Utils.getWidthDevice(context)*0.08);
					layout.addView(Views_Activities_Details.getLineSeparation(context,1));
					LinearLayout view_Layout = (LinearLayout) Utils_componets_View.getView(8, context,LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,Gravity.LEFT | Gravity.CENTER_VERTICAL);
				      view_Layout.setMinimumHeight((int)(Utils.getHeightDevice(context)*0.1));
				      layout.addView(view_Layout);
				      CacheImageView layout_activities_calendar_icono=(CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context, tamanio_date, (int)(Utils.getHeightDevice(context)*0.1) ,"DATE_ICON_MY_CONGRESSES_IMAGE", 10,  tamanio_margen_iconos, 0, tamanio_margen_iconos, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL);
				      layout_activities_calendar_icono.setAdjustViewBounds(true);
				      view_Layout.addView(layout_activities_calendar_icono);
				      TextView title = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,Funciones_Utilidades.Obtener_String_Key(context, "MY_CONGRESSES_ACTIVITIES"), LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT, null,-1, 0, 0, 0, 0, Gravity.BOTTOM | Gravity.LEFT,"TEXT_ACTIVITIES_MY_CONGRESSES_FONT",Gravity.BOTTOM | Gravity.LEFT,1,true);
					      view_Layout.addView(title);

				        // Every row receives the ids of all calendar items in the section, not
				        // only its own id.
				        JSONArray arr_ids=new JSONArray();
				       
						for(int indice=0;indice<arr_activities_calendar.size();indice++){
							arr_ids.put(arr_activities_calendar.get(indice).getid());
						}
						
						
						LinearLayout layout_activities_calendar=new LinearLayout(context);
						LinearLayout.LayoutParams lp_layout_view=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
						layout_activities_calendar.setOrientation(LinearLayout.VERTICAL);
						lp_layout_view.setMargins(tamanio_margen_template*2,tamanio_margen_template,tamanio_margen_template*2,tamanio_margen_template);
						layout_activities_calendar.setGravity(Gravity.CENTER_HORIZONTAL);
						layout_activities_calendar.setLayoutParams(lp_layout_view);
						layout.addView(layout_activities_calendar);
			        
				      
						for(int indice=0;indice<arr_activities_calendar.size();indice++){
							layout_activities_calendar.addView(FuncionesEvents.ObtenerFilaActivityCalendar(arr_activities_calendar.get(indice), context, event_id,true,arr_ids,null));
						}

				}
				
				

			   
				scroll.addView(layout);
				
				ArrayListVistas.add(scroll);
				// The method returns the container supplied by the caller rather than the layout
				// built here. The built page reaches that container through ArrayListVistas in
				// onPostExecute.
				return arg[0].getLayout();
	            
			}
	    }
	    
	}
	
	/**
	 * This pager adapter is driven by ArrayList_EventCompany. Each entry supplies one page and its
	 * title.
	 */
	public static class FragmentAdapterEventActividadesDetail extends PagerAdapter {
		private EventActivity eventactivity;
		private LayoutInflater inflater;
		private int id_progressbar;
		private Context context;
		private int ancho,alto;
        ArrayList<EventActivity> arr_activities;
        RelativeLayout Fondo;
        ArrayList<ModuloEventActividadesCalendarDetailAdapter> ArrayList_EventCompany;
        EventActivity eventActivity;
        private int event_id;
        private Event event;
        private boolean speaker_pulsable;
        private ArrayList<String> image_id;
        private ArrayList<EventSpeaker> arr_speakers;
        ProgressBar progressBar;
        private NetworkInterface net;
	    public FragmentAdapterEventActividadesDetail(Context _context,int _ancho,int _alto, ArrayList<ModuloEventActividadesCalendarDetailAdapter> _ArrayList_EventCompany,int _event_id,EventActivity _eventactivity,boolean _speaker_pulsable,ArrayList<EventActivity> _arr_activities,NetworkInterface _net) {
	        this.context = _context;
	        ancho=_ancho;
	        alto=_alto;
	        ArrayList_EventCompany = _ArrayList_EventCompany;
	        event_id = _event_id;
	        this.speaker_pulsable=_speaker_pulsable;    
	        // The event is looked up by id in MenuManager.user_sync_data. The next line
	        // dereferences it, so a null result throws here.
	        event=FuncionesUserSync.getEventById(context, MenuManager.user_sync_data, String.valueOf(event_id));
	        arr_speakers=event.getSpeakers();
	        eventactivity=_eventactivity;  
	        arr_activities=_arr_activities;
	        eventactivity=null;
	        net=_net;
	        
	    }
	  
	    @Override
	    public boolean isViewFromObject(View view, Object object) {
	    	// Pages are matched by identity. The object must be a RelativeLayout, or the cast
	    	// throws ClassCastException.
	    	return view == (RelativeLayout) object;
	    }
	    @Override
	    public CharSequence getPageTitle(int position) {
			// The title comes from the same list that sets getCount, so position stays below its
			// size.
			return ArrayList_EventCompany.get(position).getName_tipo();
	    }

		@Override
		public int getCount() {
			return ArrayList_EventCompany.size();
		}
	}

}
