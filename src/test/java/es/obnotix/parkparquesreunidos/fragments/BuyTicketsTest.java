/*
 * Drives the park selector to its "Suggest" tab, where Fragment_TabPayTicket lists the parks
 * inside its static Layout_Fondo container, and checks that list. Both tests reach the selector
 * through startSelector and wait for "Demo Park" before switching tab. One test taps the park's
 * entry and checks the ticket shop URL that the WebView loads. The other checks that the city
 * appears beside the park's name.
 */
package es.obnotix.parkparquesreunidos.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static smart.resortuno.EnterParkTest.click;
import static smart.resortuno.EnterParkTest.startSelector;
import static smart.resortuno.EnterParkTest.waitForText;
import static smart.resortuno.EnterParkTest.waitForView;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.BackendTest;

/** Buy park tickets online from the selector (tab 3 park list, Fragment_TabPayTicket → Fragment_Webview). */
@RunWith(RobolectricTestRunner.class)
public class BuyTicketsTest extends BackendTest {

	@Test
	public void payTabOpensTheChosenParksTicketShop() throws Exception {
		Activity selector = startSelector();
		waitForText(selector, "Demo Park");
		click(waitForText(selector, "Suggest"));
		// The searches below use the static Layout_Fondo as their root, so the test waits until it
		// is set; searching from a null root would fail.
		assertTrue(idleUntil(() -> Fragment_TabPayTicket.Layout_Fondo != null));
		// This matches the text exactly, not ignoring case as waitForText does, and click then
		// climbs to the nearest ancestor that has a click listener.
		click(waitForView(Fragment_TabPayTicket.Layout_Fondo, v -> v instanceof TextView && ((TextView) v).getText().toString().equals("Demo Park")));
		WebView shop = (WebView) waitForView(selector, v -> v instanceof WebView);
		// The URL is compared as one exact string, query included, so reordering or adding any
		// tracking parameter fails the test.
		assertEquals("https://tickets.park-one.example/funnel/orderflow?utm_source=app_client&utm_medium=app&utm_campaign=app_home_tickets",
				shadowOf(shop).getLastLoadedUrl());
	}

	@Test
	public void parkCardShowsItsCityUnderTheName() throws Exception {
		Activity selector = startSelector();
		waitForText(selector, "Demo Park");
		click(waitForText(selector, "Suggest"));
		assertTrue(idleUntil(() -> Fragment_TabPayTicket.Layout_Fondo != null));
		View name = waitForView(Fragment_TabPayTicket.Layout_Fondo, v -> v instanceof TextView && ((TextView) v).getText().toString().equals("Demo Park"));
		// The city is looked for only among the texts under the name view's direct parent, so it
		// must sit in that same container.
		assertTrue(visibleTexts((ViewGroup) name.getParent()).contains("Madrid"));
	}
}
