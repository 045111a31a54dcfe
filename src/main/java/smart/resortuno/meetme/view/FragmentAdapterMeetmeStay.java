/*
 * Supplies a ViewPager with one page per MeetmeTab. Each page's view comes from its tab, and its
 * title is a string looked up by the tab's key.
 */
package smart.resortuno.meetme.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import smart.resortuno.modulos.Funciones_Utilidades;

public class FragmentAdapterMeetmeStay extends ViewPagerAdapter {
    
	private final ArrayList<MeetmeTab> tabList;
	private final Context context;
	
    public FragmentAdapterMeetmeStay(Context context, ArrayList<MeetmeTab> tabsList) {
    	this.context=context;
    	this.tabList=tabsList;
    }
 
    @Override
    public CharSequence getPageTitle(int position) {
    	String localKey = tabList.get(position).getTabNameKey();
    	String tabName = Funciones_Utilidades.Obtener_String_Key(context, localKey);
    	// An empty or missing string falls back to a placeholder built from the index, so position
    	// 2 gives "prueba2".
    	if(tabName == null || tabName.length() == 0){
    		tabName = "prueba"+String.valueOf(position);
    	}
        return tabName;
    }
    
    @Override
	public int getCount() {
		return tabList.size();
	}
    
    @Override
	public View getView(int position, ViewPager pager) {
		return tabList.get(position).getView();
	}
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // The page object is the view that the base class added in instantiateItem, so it can be
        // removed directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1)
    {
        // Pages are keyed by the view itself, matching what instantiateItem returns.
        return arg0 == arg1;
    }

}
