/*
 * Fragment whose tab-button and fragment control handlers all have empty bodies and which defines
 * no view of its own, so any tab action on it has no effect.
 */
package smart.resortuno.newfragments;

import androidx.fragment.app.Fragment;

import smart.resortuno.fragments.TabButtonControl;

public class Fragment_VisioglobeGrandMassifOld extends Fragment implements TabButtonControl, FragmentControl, FragmentControlExtends  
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
	public void optionTabButtonActionExtends(String functionName, int id,
			String title) {
		
	}
	
	

}
