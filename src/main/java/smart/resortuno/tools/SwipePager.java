/*
 * Supplies a three-page FragmentPagerAdapter whose pages are SectionFragment instances showing
 * their one-based position in black text, with fixed three-line titles. swipePager stores the
 * context and builds an adapter on MenuManager's fragment manager. Whenever the adapter creates a
 * page it also shows a toast through that stored context.
 */
package smart.resortuno.tools;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import smart.resortuno.R;
import smart.resortuno.fragments.MenuManager;

public class SwipePager {
	Context context;
	
	/**
	 * The context must be stored before pages are created, because getItem reads it through the
	 * outer instance for its toast.
	 */
	public void swipePager(Context c) {
		this.context = c;
		
		MenuManager.getMe();
		FragmentManager FM = MenuManager.getMeFragmentManager();
	
		PageAdapter pagerAdapter = new PageAdapter(FM);
		

	}
	/**
	 * Static with a public no-argument constructor so the fragment manager can recreate it; its
	 * data travels only in the arguments bundle.
	 */
	public static class SectionFragment extends Fragment {
	    public static final String ARG_SECTION_NUMBER = "section_number";

	    public SectionFragment() {
	    }

	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	            Bundle savedInstanceState) {
	        View rootView = inflater.inflate(R.layout.swipe_radio_pager,container, false);
	        TextView dummyTextView = (TextView) rootView.findViewById(R.id.text_tipos);
	        dummyTextView.setTextColor(Color.BLACK);
	        // Assumes an arguments bundle is set, as getItem does; position 0 displays 1.
	        dummyTextView.setText(Integer.toString(getArguments().getInt(ARG_SECTION_NUMBER)));
	        return rootView;
	    }
	}

	/**
	 * Non-static so getItem can reach the enclosing SwipePager's context.
	 */
	public class PageAdapter extends FragmentPagerAdapter {
		public PageAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = new SectionFragment();
			Bundle args = new Bundle();
			args.putInt(SectionFragment.ARG_SECTION_NUMBER, position + 1);
			fragment.setArguments(args);
			String message="toast "+position;
			Toast.makeText(SwipePager.this.context, message, Toast.LENGTH_SHORT).show();
		    return fragment;
		}

		@Override
		public int getCount() {
			return 3;
		}

		@Override
		public CharSequence getPageTitle(int position) {

			// Positions outside 0 to 2 get a null title; the embedded newlines split each title
			// into three lines.
			switch (position) {
			case 0:
				return "martes \n 27 \n agosto";

			case 1:
				return "miercoles \n 28 \n agosto";
			case 2:
				return "jueves \n 29 \n agosto";
			}
			return null;
		}
	}
}
