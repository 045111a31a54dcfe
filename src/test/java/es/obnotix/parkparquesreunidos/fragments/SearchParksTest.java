/*
 * Checks the selector's first tab against the demo backend: which parks it lists, what the
 * ElasticSearch call answers, and what a tap does with no network. Each test starts at the
 * launcher through startSelector, and waiting for "Demo Park" marks the list as loaded. The search
 * helper skips the search box and calls View_Tab_Search_Main.callElasticText directly, catching
 * the raw reply string through a NetworkInterfaceElastic callback.
 */
package es.obnotix.parkparquesreunidos.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static smart.resortuno.EnterParkTest.click;
import static smart.resortuno.EnterParkTest.startSelector;
import static smart.resortuno.EnterParkTest.waitForText;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import es.obnotix.parkparquesreunidos.Activity_Principal;
import es.obnotix.parkparquesreunidos.views.View_Tab_Search_Main;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import testsupport.BackendTest;

/** Browse and search parks on the selector's first tab (Fragment_TabNP, ElasticSearch). */
@RunWith(RobolectricTestRunner.class)
public class SearchParksTest extends BackendTest {

	@Test
	public void firstTabListsTheParksOfTheAppsDestination() throws Exception {
		Activity selector = startSelector();
		waitForText(selector, "Demo Park");
		// The texts are joined and upper-cased, so the absence checks below ignore case; "Demo
		// Hotel" on screen would become "DEMO HOTEL" and be caught.
		String texts = String.join("|", visibleTexts(selector.getWindow().getDecorView())).toUpperCase();
		assertFalse("the hotel of another destination is not listed: " + texts, texts.contains("DEMO HOTEL"));
		assertFalse("a park reached only by access code is not listed: " + texts, texts.contains("PREVIEW PARK"));
	}

	@Test
	public void typedSearchFindsByNameAndNothingForNoMatch() throws Exception {
		Activity selector = startSelector();
		assertTrue(search(selector, "demo").contains("\"name\":\"Demo Park\""));
		// The reply is parsed as JSON and hits.total is read; asInt(-1) makes a missing total
		// yield -1, so a malformed reply cannot pass as zero matches.
		assertEquals(0, com.fasterxml.jackson.databind.json.JsonMapper.builder().build()
				.readTree(search(selector, "zzqx")).path("hits").path("total").asInt(-1));
	}

	@Test
	public void tapOnAParkWhileOfflineTellsSoAndLoadsNothing() throws Exception {
		Activity selector = startSelector();
		View park = waitForText(selector, "Demo Park");
		ConnectivityManager connectivity = (ConnectivityManager) selector.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info, the connectivity manager reports the device offline before
		// the park is tapped.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		click(park);
		// This is a fixed wait and not a condition, because the test also has to check that
		// nothing gets loaded.
		idle(2000);
		// The alert is found by the tag "alert_dialog" in the selector's support fragment manager;
		// if no such fragment was added, alert is null and the next line throws.
		AlertSR1 alert = (AlertSR1) ((Activity_Principal) selector).getSupportFragmentManager().findFragmentByTag("alert_dialog");
		assertTrue(visibleTexts(alert.getDialog().getWindow().getDecorView()).contains("No internet connection"));
		// No "Download" text on the selector means the park page did not open; in enterDemoPark
		// that text follows a tap on the park.
		assertFalse(String.join("|", visibleTexts(selector.getWindow().getDecorView())).contains("Download"));
	}

	/** What the search box sends for the typed text; returns the reply the screen receives. */
	private static String search(Activity selector, String typed) throws InterruptedException {
		// A one-element array lets the callback lambda store the reply, since a captured local
		// must stay effectively final.
		String[] reply = new String[1];
		NetworkInterfaceElastic screen = (status, message, who) -> reply[0] = message;
		View_Tab_Search_Main.callElasticText(0, typed, selector, screen);
		// The call answers through the callback, so the helper waits until it has filled the slot.
		assertTrue(idleUntil(() -> reply[0] != null));
		return reply[0];
	}
}
