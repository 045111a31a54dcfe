/*
 * A ScrollView that tells one optional listener about every scroll position change. The callback
 * carries no offsets, so the listener has to read the current position from the view itself, for
 * example with getScrollY().
 */
package smart.resortuno.fragments;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MenuScrollView extends ScrollView {
	
	private OnScrollChangedListener mOnScrollChangedListener;

	public MenuScrollView(Context context) {
		super(context);
	}

	public MenuScrollView(Context context, AttributeSet attrs) {
	    super(context, attrs);
	}
	
	public MenuScrollView(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
	    super.onScrollChanged(l, t, oldl, oldt);
	    if (mOnScrollChangedListener != null) {
	        mOnScrollChangedListener.onScrollChanged();
	    }
	}
	 
	/**
	 * Replaces any earlier listener; passing null stops the callbacks.
	 */
	public void setOnScrollChangedListener(OnScrollChangedListener listener) {
	    mOnScrollChangedListener = listener;
	}
	 
	public interface OnScrollChangedListener {
	    public void onScrollChanged();
	}
}
