/*
 * Hosts the station fragment in a bare FragmentActivity, with the chosen complex id written to the
 * "user" shared preferences, then taps the first clickable view under its scroll view and inspects
 * the activity that was started. Complex 361 must start the station activity with the station
 * constant and type 2, while complex 102 must start nothing. MenuManager's static state is reset
 * before each build and cleared after each test.
 */
package smart.resortuno.newfragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Utils;
import smart.resortuno.lumiplan.FuncionesLumiplan;
import smart.resortuno.lumiplan.MainActivityLumiplan;
import testsupport.BackendTest;

/** In a ski resort the station tiles open the Lumiplan view of the resort's station. */
@RunWith(RobolectricTestRunner.class)
public class SkiStationInfoTest {

	/**
	 * JUnit creates a new instance for each test, so each test gets its own host activity and no
	 * started intent carries over.
	 */
	private final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

	@After
	public void outOfPark() {
		MenuManager.me = null;
	}

	/**
	 * Depth-first search that returns the view itself before its children if it has a click
	 * listener, and null when nothing in the tree has one.
	 */
	private static View firstClickable(View view) {
		if (view.hasOnClickListeners()) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = firstClickable(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Shows the Lumiplan screen of the complex and taps its first tile (the webcam). */
	private Intent tapWebcamIn(int complex) throws Exception {
		MenuManager.me = Robolectric.buildActivity(MenuManager.class).get();
		// Cleared so that the fragment reads the establishment and preferences afresh for the
		// complex set next, not those left by an earlier test.
		MenuManager.establishment = null;
		Utils.shared_pref_user_preferences = null;
		// commit rather than apply, so the id is written before the fragment is added.
		host.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).edit().putInt("id_complex_app", complex).commit();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentLumiplan()).commitNow();
		BackendTest.idle(500);
		firstClickable(FragmentLumiplan.ScrollView_General).performClick();
		// Null when the tap started no activity, which the second test relies on.
		return shadowOf(host).getNextStartedActivity();
	}

	@Test
	public void webcamTileOpensTheStationOfTheResort() throws Exception {
		Intent station = tapWebcamIn(361);
		assertEquals(MainActivityLumiplan.class.getName(), station.getComponent().getClassName());
		assertEquals(FuncionesLumiplan.STATION_VALMOREL, station.getIntExtra("complex", 0));
		assertEquals(2, station.getIntExtra("tipo", 0));
	}

	@Test
	public void outsideASkiResortTheTilesOpenNothing() throws Exception {
		assertNull(tapWebcamIn(102));
	}
}
