/*
 * Builds a vertical layout with a tab strip on top and a ViewPager below it. The pager's adapter
 * is FragmentAdapterMeetmeStay over the same tab list. The strip overrides addTextTab so that each
 * tab is an icon stacked above an uppercase title, with every size derived from the screen
 * dimensions. Page changes reach the caller's listener through the strip, and the pager opens on
 * the requested tab.
 */
package smart.resortuno.meetme.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Locale;

import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.pageindicator.PagerSlidingTabStripStatic;

public class MeetmeStaticViews{
	
	public static View getTabsMeetme(final Context context, final ArrayList<MeetmeTab> tabsList, final int selectedTab, ViewPager.OnPageChangeListener listener){
		
		final int anchoDisplay = Utils.getWidthDevice(context);
		// Sizes follow the screen. On a 1080x1920 device the strip is 192 px high, icons 48 px,
		// and each tab 360 px wide, so three tabs fill the width.
		final int MEETME_STAY_HEIGHT_TABS = (int)(Utils.getHeightDevice(context)*0.1);
		final int Alto_Iconos_Tabs = MEETME_STAY_HEIGHT_TABS/4;
		final int MEETME_STAY_WIDTH_TABS = anchoDisplay/3;
		
		LinearLayout vertical = new LinearLayout(context);
		vertical.setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout.LayoutParams menu_params = new LinearLayout.LayoutParams(anchoDisplay, MEETME_STAY_HEIGHT_TABS);
		LinearLayout.LayoutParams viewpager_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		
		PagerSlidingTabStripStatic menu = new PagerSlidingTabStripStatic(context){
			@Override
			protected void addTextTab(int position, String title) {
				Context contexto = this.getContext();
				TextView tabTitle = new TextView(contexto);
				CacheImageView imageview = new CacheImageView(contexto);
				// The icon is a square of 5/12 of the strip height, with 1/8 margins above and
				// below. At 192 px that is an 80 px icon with 24 px margins, leaving 64 px for the
				// title.
				LinearLayout.LayoutParams params_imagen = new LinearLayout.LayoutParams(MEETME_STAY_HEIGHT_TABS*5/12, MEETME_STAY_HEIGHT_TABS*5/12);
				params_imagen.bottomMargin = (int)(MEETME_STAY_HEIGHT_TABS*0.125f);
				params_imagen.topMargin = (int)(MEETME_STAY_HEIGHT_TABS*0.125f);
				
				imageview.setLayoutParams(params_imagen);
				
				MeetmeTab meetmeTab = tabsList.get(position);
				
				LinearLayout layout = new LinearLayout(contexto);
				layout.setOrientation(LinearLayout.VERTICAL);
				layout.setGravity(Gravity.CENTER);
				
				layout.addView(imageview);
				layout.addView(tabTitle);
				
				String localKey = meetmeTab.getTabNameKey();
				String tabName = Funciones_Utilidades.Obtener_String_Key(contexto, localKey);
				
				Funciones_Utilidades.Pon_Atributos_texto(contexto, "MEETME_V2_SCROLLER_TAB_FONT", tabTitle, 4);
				// The title is uppercased with the device's default locale.
				tabTitle.setText(tabName.toUpperCase(Locale.getDefault()));
				
				tabTitle.setGravity(Gravity.CENTER);
				tabTitle.setSingleLine();
				
				Funciones_Utilidades.Obtener_Image_Template(contexto, imageview, 8, meetmeTab.getTabImageKey(), Utils.getTamanioImageDownload(1, contexto), MEETME_STAY_WIDTH_TABS, Alto_Iconos_Tabs, 1, 0, 3);
				
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MEETME_STAY_WIDTH_TABS, MEETME_STAY_HEIGHT_TABS);
				tabTitle.setLayoutParams(new LinearLayout.LayoutParams(MEETME_STAY_WIDTH_TABS, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
				
				layout.setLayoutParams(layoutParams);
				addTab(position, layout);
			}
		};
		
		menu.setBackgroundColor(Funciones_Utilidades.getColorForKey("BACKGROUND_OPTIONS_GENERAL_SLIDER_GOOGLE_PLAY_IMAGE"));
		menu.setdividerWidth(0);
		menu.setWidthTabItem(MEETME_STAY_WIDTH_TABS);
		menu.setIndicatorColor(Funciones_Utilidades.getColorForKey("UNDERLINE_GENERAL_SLIDER_GOOGLE_PLAY_IMAGE"));
		// The indicator is 5% of the strip height, truncated: 192 px gives 9 px.
		menu.setIndicatorHeight((int)(MEETME_STAY_HEIGHT_TABS*0.05));
		ViewPager mViewPager = new ViewPager(context);
		mViewPager.setAdapter(new FragmentAdapterMeetmeStay(context, tabsList));
		menu.setViewPager(mViewPager);
		menu.setLayoutParams(menu_params);
		// The listener is registered on the strip rather than on the pager, so it receives page
		// changes from the strip.
		menu.setOnPageChangeListener(listener);
		menu.setTabPaddingLeftRight(0);
		mViewPager.setLayoutParams(viewpager_params);
		// smoothScroll false opens directly on the page with no animation. selectedTab must be a
		// valid index into tabsList.
		mViewPager.setCurrentItem(selectedTab, false);
		vertical.addView(menu);
		vertical.addView(mViewPager);
		
		return vertical;
	}
	
}
