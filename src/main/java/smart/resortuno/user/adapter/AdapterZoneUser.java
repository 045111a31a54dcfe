/*
 * A ViewPager adapter that builds one page per Class_Adapter_User entry and uses the entry's name
 * as the tab title. instantiateItem creates a fixed-size LinearLayout and adds a placeholder to
 * it. It then uses the entry's action to pick a schedule (0), request (1) or inbox (2) loader
 * task, which receives that container and the tab strip. The same container is the object handed
 * back to the pager, so isViewFromObject matches by identity and destroyItem removes it. The list
 * is kept by reference, so getCount and the titles follow its current contents.
 */
package smart.resortuno.user.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.pageindicator.PagerSlidingTabStrip;
import smart.resortuno.user.function.Class_Adapter_User;
import smart.resortuno.user.function.Class_Tab_Info_Inbox;
import smart.resortuno.user.function.Class_Tab_Info_Schedule;
import smart.resortuno.user.function.Class_Tab_info_request;
import smart.resortuno.user.function.Function_Tab_Inbox;
import smart.resortuno.user.function.Function_Tab_Request;
import smart.resortuno.user.function.Function_Tab_Shedule;
import smart.resortuno.user.view.View_PlaceHolder;

/**
 * Clase AdapterZoneUser
 * 
 * Adapter - Se encarga de crear los tabs, y el contenido de cada uno
 * (request, inbox y schedule)
 * 
 */



public class AdapterZoneUser extends PagerAdapter {
	private Context context;
	/**
	 * Page width and height applied to every page container and passed on to the placeholder and
	 * to each tab info object.
	 */
	private int ancho;
	private int alto;
	/**
	 * Tab strip given to every loader task started in instantiateItem.
	 */
	private PagerSlidingTabStrip indicator;
	private int event_id;
	ArrayList<Class_Adapter_User> ArrayList_Class_Adapter_User;
	RelativeLayout Fondo;
	
	
	/**
	 * Constructor de la clase AdapterZoneUser
	 * 
	 * @param context  Contexto de la aplicacion
	 * @param ancho Ancho del tab HEAD
	 * @param alto  ALto del tab HEAD
	 * @param ArrayList_Class_Adapter_User  Lista de las clase Adapter
	 * @param indicator Indicador de los  tabs (PagerSlidingTabStrip)
	 */
	public AdapterZoneUser(Context context,
						   int ancho,
						   int alto,
						   ArrayList<Class_Adapter_User> ArrayList_Class_Adapter_User,
						   PagerSlidingTabStrip indicator){
				this.context = context;
				this.ancho =ancho; 
				this.alto =alto; 
				this.ArrayList_Class_Adapter_User=ArrayList_Class_Adapter_User; 
				this.event_id= event_id;
				this.indicator=indicator;
				
	}
	
	/**
	 * Titulo de cada tab
	 */
	@Override
	public CharSequence getPageTitle(int position) {
		// Position indexes the list directly; getCount reports the list size, so the pager only
		// requests indexes inside it.
		return  ArrayList_Class_Adapter_User.get(position).getName();
	}
	
	@Override
	public int getCount() {
		return ArrayList_Class_Adapter_User.size();
	}
	
	@Override
	public boolean isViewFromObject(View paramView, Object paramObject) {
		// The page object returned by instantiateItem is the view itself, so reference equality
		// identifies a page.
		return (paramView == (LinearLayout)paramObject);
	}
	
	/**
	 *  Crea el contenido de cada tabs
	 */
	@Override
	public Object instantiateItem(ViewGroup paramViewGroup, int position) {
		
		// This container is added to the pager, filled by the loader task and returned as the page
		// key.
		LinearLayout linearContainer = new LinearLayout(context);
		linearContainer.setLayoutParams(new LinearLayout.LayoutParams(ancho, alto));
		// Any exception in this block is ignored. The container is still added and returned,
		// holding whatever was added before the failure.
		try {
			
			LinearLayout lotContainer = new LinearLayout(context);
			lotContainer.setLayoutParams((new LinearLayout.LayoutParams(Utils.getWidthDevice(context),LinearLayout.LayoutParams.MATCH_PARENT)));
			lotContainer.setGravity(Gravity.CENTER_VERTICAL+Gravity.LEFT);
			lotContainer.setOrientation(LinearLayout.VERTICAL);//VERTICAL
			
			Fondo = new RelativeLayout(context);
			// Fondo takes the full device width and 20 percent of its height; for example, a 1920
			// px tall screen gives 384 px.
			Fondo.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context)*.20)));
			
			// The placeholder is added before the loader starts, and the loader receives the same
			// container.
			linearContainer.addView(View_PlaceHolder.getPlaceHolder(context,
																			  ancho,
																			  alto,
																			  ArrayList_Class_Adapter_User.get(position).getAction(),
																			  position));
			Logger.debugSR1_Full("NEW_USER", "position position position******"+position, "");
			// An action other than 0, 1 or 2 leaves the page with only the placeholder.
			switch  (ArrayList_Class_Adapter_User.get(position).getAction()) {
			
			case 0:
					Logger.debugSR1_Full("NEW_USER", "CASE 0 SCHEDULE", "");
					Class_Tab_Info_Schedule ClaseTabInfoSchedule = new  Class_Tab_Info_Schedule (context,
																							  null,
																							  null,
																							  linearContainer,
																							  ancho,
																							  alto,
																							  ArrayList_Class_Adapter_User.get(position).getName(),
																							  position); 
																						 					
					// A new task is started each time the page is instantiated, so a page rebuilt
					// after destroyItem loads its content again.
					new Function_Tab_Shedule.CargandoInfoTabSchedule(indicator).execute(ClaseTabInfoSchedule);
					break;

			case 1:
				
					Logger.debugSR1_Full("NEW_USER", "CASE 1 REQUEST", "");
					Class_Tab_info_request ClaseTabInfoRequest = new Class_Tab_info_request(context,
							null,
							null,
							linearContainer,
							ancho,
							alto,
							ArrayList_Class_Adapter_User.get(position).getName(),
							position);
					
					new Function_Tab_Request.CargandoInfoTabRequest(indicator).execute(ClaseTabInfoRequest);
					break;

			case 2:		
					
					Logger.debugSR1_Full("NEW_USER", "CASE 0 SCHEDULE", "");
					Class_Tab_Info_Inbox ClaseTabInfoInbox = new  Class_Tab_Info_Inbox(context,
																				null,
																				null,
																				0,
																				null,
																				linearContainer, 
																				ancho,
																				alto,
																				position,
																				ArrayList_Class_Adapter_User.get(position).getName());
																			 					
					new Function_Tab_Inbox.CargandoInfoTabInbox(indicator).execute(ClaseTabInfoInbox);
			
					break;
			}
			
		} catch (Exception e)
		{
			
		}
		
		((ViewPager) paramViewGroup).addView(linearContainer);
		return linearContainer;
	}
	
	/**
	 * Removes the container returned by instantiateItem for this page.
	 */
	@Override
	public void destroyItem(ViewGroup paramViewGroup, int paramInt,
							Object paramObject) {
		((ViewPager) paramViewGroup).removeView((LinearLayout)paramObject);
	}
	
}
