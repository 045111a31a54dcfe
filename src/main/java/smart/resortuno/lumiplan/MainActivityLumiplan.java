/*
 * Ends itself on creation: finishes with no transition animation, then terminates the whole
 * process.
 */
package smart.resortuno.lumiplan;

import android.app.Activity;
import android.os.Bundle;

public class MainActivityLumiplan extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		finish();
		// Zero for both animations suppresses the transition that finish would otherwise play.
		overridePendingTransition(0, 0);
		System.exit(0);		
	}
}
