/*
 * Tests of FuncionesHowToGet.OpenGoogleMaps under Robolectric. Before each test a MenuManager
 * activity is built and put in MenuManager.me, and the call starts its maps intent from it. One
 * test reads that intent from the activity's shadow; the other makes the app refuse intents that
 * nothing resolves and checks what the call returns.
 */
package smart.resortuno.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import smart.resortuno.fragments.MenuManager;

/** The route to the park opens in Google Maps with the park as destination. */
@RunWith(RobolectricTestRunner.class)
public class DirectionsToTheParkTest {

	@Before
	public void inPark() {
		// The activity is only constructed, not taken through its lifecycle; its shadow is enough
		// to record the activity the call starts.
		MenuManager.me = Robolectric.buildActivity(MenuManager.class).get();
	}

	@After
	public void outOfPark() {
		// Clearing the static stops a later test from reaching this test's activity.
		MenuManager.me = null;
	}

	@Test
	public void routeOpensGoogleMapsToThePark() {
		// With the default Robolectric setup any intent starts, so the option passed here is never
		// used and the call returns false.
		assertFalse(FuncionesHowToGet.OpenGoogleMaps("40.4168", "-3.7038", "Demo Park", FuncionesHowToGet.OPTION_NO_ACTIVITY_OPEN_BROWSER));
		Intent maps = shadowOf(MenuManager.me).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, maps.getAction());
		// The destination is written as daddr=latitude,longitude followed by the name in
		// parentheses.
		assertEquals("http://maps.google.com/maps?&daddr=40.4168,-3.7038 (Demo Park)", maps.getDataString());
		assertEquals("com.google.android.apps.maps", maps.getComponent().getPackageName());
	}

	@Test
	public void withoutMapsTheCallerIsToldToShowItsOwnMap() {
		// With checkActivities(true), starting an intent that no registered activity handles
		// fails; the call must then return true under the internal-maps option.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertTrue(FuncionesHowToGet.OpenGoogleMaps("40.4168", "-3.7038", "Demo Park", FuncionesHowToGet.OPTION_NO_ACTIVITY_INTERNAL_MAPS));
	}
}
