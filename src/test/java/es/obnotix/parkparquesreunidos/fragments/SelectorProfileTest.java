/*
 * Covers the selector's profile tab and the profile screen that Gestion_Fragment.show opens as key
 * 7: the privacy page, the logout confirmation, field editing and the birth-date wheel picker. The
 * tests reach the selector through startSelector and then call Gestion_Fragment's static methods
 * instead of tapping. The logout test has to call show, then nextTabButtonAction, then
 * OptionButtonControl, in that order. The user node stored under "user_node_shared" is read before
 * and after logout, and the two are compared through userKey.
 */
package es.obnotix.parkparquesreunidos.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static smart.resortuno.EnterParkTest.click;
import static smart.resortuno.EnterParkTest.startSelector;
import static smart.resortuno.EnterParkTest.nextStartedActivity;
import static smart.resortuno.EnterParkTest.waitForText;
import static smart.resortuno.EnterParkTest.waitForView;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import es.obnotix.alertas.Wheel_Picker_Park_;
import es.obnotix.parkparquesreunidos.Activity_Principal;
import es.obnotix.parkparquesreunidos.gestion_fragments.Gestion_Fragment;
import es.obnotix.parkparquesreunidos.inicio;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesRoomServices;
import testsupport.BackendTest;

/** The selector's profile tab (privacy page) and the profile screen's logout (key 7, Fragment_TabUserInfo). */
@RunWith(RobolectricTestRunner.class)
public class SelectorProfileTest extends BackendTest {


	@Test
	public void profileTabShowsThePrivacyPage() throws Exception {
		Activity selector = startSelector();
		click(waitForText(selector, "Profile"));
		WebView page = (WebView) waitForView(selector, v -> v instanceof WebView);
		// This checks the exact URL that the privacy page's WebView last loaded.
		assertEquals("https://www.vendor.example/privacy.html", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void confirmedLogoutReplacesTheUserAndRestartsTheApp() throws Exception {
		Activity selector = startSelector();
		Context app = RuntimeEnvironment.getApplication();
		// The stored node is read before logout so there is a key to compare against; it must
		// already hold a userKey, which means startSelector left a user stored.
		String before = FuncionesNodes.loadSharedUnique(app, "user_node_shared");
		assertTrue(before.contains("userKey"));
		// The 500 ms idle after this lets the key-7 fragment attach before its bar button is used.
		Gestion_Fragment.show(7, Activity_Principal.getMeFragmentManager(), 10, 0, "7");
		idle(500);
		Gestion_Fragment.nextTabButtonAction();               // the bar's close-session button asks first
		idle(500);
		Gestion_Fragment.OptionButtonControl("POPUP_CLOSED_SESSION", 2);   // "YES" in that popup
		// nextStartedActivity waits for the launcher class in particular, so a restart into any
		// other activity fails here.
		assertEquals(inicio.class.getName(), nextStartedActivity(inicio.class).getComponent().getClassName());
		// The keys come from data.userKey of each stored node; equal keys would mean logout kept
		// the same user.
		assertNotEquals("the logged-out user is replaced by a new visitor", userKey(before), userKey(FuncionesNodes.loadSharedUnique(app, "user_node_shared")));
	}

	@Test
	public void secondTapOnAProfileFieldKeepsTheTypedText() throws Exception {
		startSelector();
		Gestion_Fragment.show(7, Activity_Principal.getMeFragmentManager(), 10, 0, "7");
		// Activity_Principal.getMe() is the selector's static instance; the first shown EditText
		// in a depth-first walk of its views is the field used.
		EditText name = (EditText) waitForView(Activity_Principal.getMe(), v -> v instanceof EditText && v.isShown());
		// The first tap focuses the field before text is set, so the second tap hits an
		// already-focused field.
		tap(name);
		name.setText("Ana");
		tap(name);                                             // a tap to move the cursor
		assertEquals("Ana", name.getText().toString());
	}

	@Test
	public void birthDatePickerWithACallbackHandsItThePickedDate() throws Exception {
		// the date picker of the profile's birth date field, given a callback of its own
		Activity selector = startSelector();
		String[] picked = new String[1];
		// The callback keeps only the answer argument; the identifier and option it also receives
		// are ignored.
		Wheel_Picker_Park_.ShowPickerInfo_PMS_Date("Date of birth", "01-01-0001", FuncionesRoomServices.getDateActual(), 3,
				"TIPO_POUP_PROFILE_BIRTH", selector, (identificador, opcion, respuesta) -> picked[0] = respuesta);
		click(waitForText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK"));   // today is preselected
		// The answer is expected as today in yyyy-MM-dd with zero-padded month and day, formatted
		// in Locale.US.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), picked[0]);
	}

	private static void tap(android.view.View v) {
		long now = SystemClock.uptimeMillis();
		// Only an ACTION_DOWN at (1,1) is sent, with no ACTION_UP, so this is a press and not a
		// full click; the event is recycled after dispatch.
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
		v.dispatchTouchEvent(down);
		down.recycle();
	}

	private static String userKey(String userNode) throws Exception {
		// path() on a missing member gives a missing node whose asText() is empty, so a node
		// without data.userKey yields empty text rather than throwing.
		return new com.fasterxml.jackson.databind.ObjectMapper().readTree(userNode).path("data").path("userKey").asText();
	}
}
