/*
 * Fragment whose tab-button callbacks from its three interfaces all do nothing, so any tab action
 * routed to it has no effect.
 */
package smart.resortuno.lumiplan;

import androidx.fragment.app.Fragment;

import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.newfragments.FragmentControlExtends;

public class FragmentLumiplanDetail extends Fragment implements TabButtonControl, FragmentControl, FragmentControlExtends {

	/**
	 * Public no-argument constructor, which the framework needs to recreate the fragment.
	 */
	public FragmentLumiplanDetail(){}
	
	@Override
	public void nextTabButtonAction() {
		
	}

	@Override
	public void backTabButtonAction() {
		
	}

	@Override
	public void optionTabButtonAction(String options, int origin) {
		
	}


	@Override
	public void optionTabButtonActionExtends(String options, int origin, String idOption) {

	}

}
