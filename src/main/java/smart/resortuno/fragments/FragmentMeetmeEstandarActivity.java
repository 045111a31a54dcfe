/*
 * An Activity whose onCreate only calls the superclass, so it shows no layout of its own.
 */
package smart.resortuno.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class FragmentMeetmeEstandarActivity extends Activity {
	Context context;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
	}
}
