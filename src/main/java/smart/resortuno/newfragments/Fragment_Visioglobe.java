/*
 * Fragment that implements the tab-button and fragment control interfaces with empty handlers and
 * defines no view, so every tab action on it does nothing.
 */
package smart.resortuno.newfragments;

import androidx.fragment.app.Fragment;

import smart.resortuno.fragments.TabButtonControl;

public class Fragment_Visioglobe extends Fragment implements TabButtonControl, FragmentControl, FragmentControlExtends  
{
	
	@Override
	public void nextTabButtonAction() {
		
	}
	@Override
	public void optionTabButtonAction(String title, int id) {
		
	}
	@Override
	public void backTabButtonAction() {
		
	}
	@Override
	public void optionTabButtonActionExtends(String title, int id,
			String functionName) {
		
	}

	
}
