/*
 * Base PagerAdapter whose pages are plain views. Subclasses supply a view per position through
 * getView. The adapter adds that view to the ViewPager on instantiate, removes it on destroy, and
 * uses the view itself as the page key.
 */
package smart.resortuno.meetme.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public abstract class ViewPagerAdapter extends PagerAdapter {
    
	@Override
    public Object instantiateItem(ViewGroup container, int position )
    {
    	// The container is cast to ViewPager, so this adapter only works when attached to one.
    	ViewPager viewPager = (ViewPager)container;
        View view = getView(position, viewPager);
        viewPager.addView( view );
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
    	ViewPager viewPager = (ViewPager)container;
        viewPager.removeView( ( View ) object );
    }
    
    public abstract View getView(int position, final ViewPager viewPager);
    
    @Override
    public boolean isViewFromObject(View arg0, Object arg1)
    {
        return arg0 == arg1;
    }
}
