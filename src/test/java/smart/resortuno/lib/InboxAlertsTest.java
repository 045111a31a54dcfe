/*
 * Tests of the alert inbox. Alerts travel from the user sync data through FuncionesAlertas in
 * three steps: refreshArrayAlerts builds the list, activacionAlertasNuevas activates the alerts,
 * and getAlertasActivas with filtraAlertasEstablishment picks out the current establishment's
 * alerts. The first test takes the data from the backend sign-in. The second gives the sync data
 * directly and runs each step in order. The last two open the inbox screen and check the long
 * press and the sync flags.
 */
package smart.resortuno.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import smart.resortuno.EnterParkTest;
import smart.resortuno.fragments.InParkTest;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;

import smart.resortuno.moduloUserSync.Alert;
import smart.resortuno.newfragments.FragmentInboxNew;
import testsupport.BackendTest;
import testsupport.SignedInGuest;

/**
 * Inbox: an alert of the park's user sync is activated by the sync (FuncionesUserSync,
 * FuncionesAlertas), kept as active and unread, and listed as FragmentInboxNew lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxAlertsTest extends BackendTest {

	@Test
	public void anAlertOfTheSyncIsListedUnreadInTheInbox() throws Exception {
		SignedInGuest g = SignedInGuest.parkGuest();
		// filtraAlertasEstablishment narrows the active alerts to those of the guest's
		// establishment, so exactly one is expected here.
		ArrayList<Alert> inbox = FuncionesAlertas.filtraAlertasEstablishment(g.context, FuncionesAlertas.getAlertasActivas(g.context));
		assertEquals(1, inbox.size());
		Alert alert = inbox.get(0);
		assertEquals("Parade tonight", alert.getTitle());
		// Read state is checked by the alert's id and its ts_m3 value as a string, so an alert
		// with a new ts_m3 counts as unread again.
		assertTrue(FuncionesAlertas.checkAlertaNoLeida(g.context, alert.getId(), String.valueOf(alert.getts_m3())));
	}

	@Test
	public void onlyTheAlertsOfThisEstablishmentAreListed() throws Exception {
		Context c = RuntimeEnvironment.getApplication();
		// The cached user preferences in Utils may belong to an earlier test's application;
		// nulling them makes the id written next the one that is read.
		Utils.shared_pref_user_preferences = null;
		// id_complex_app picks the establishment the filter keeps; commit writes synchronously,
		// before the alerts are refreshed.
		c.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putInt("id_complex_app", SignedInGuest.PARK).commit();
		// Two alerts, both triggered "now": one for the park and one for the hotel, so only the
		// park's alert may reach the inbox.
		MenuManager.setUserSyncDataAlerts(new ObjectMapper().readTree("{\"data\":{\"alerts\":{"
				+ "\"1\":{\"id\":1,\"trigger\":\"now\",\"establishment\":" + SignedInGuest.PARK + ",\"alertTitle\":{\"en\":\"Parade tonight\"}},"
				+ "\"2\":{\"id\":2,\"trigger\":\"now\",\"establishment\":" + SignedInGuest.HOTEL + ",\"alertTitle\":{\"en\":\"Spa offer\"}}}}}"));
		FuncionesAlertas.refreshArrayAlerts(c);
		// Activation must follow the refresh, because it works on the list that refreshArrayAlerts
		// has just built.
		FuncionesAlertas.activacionAlertasNuevas(c, false);
		ArrayList<Alert> inbox = FuncionesAlertas.filtraAlertasEstablishment(c, FuncionesAlertas.getAlertasActivas(c));
		assertEquals(1, inbox.size());
		assertEquals("Parade tonight", inbox.get(0).getTitle());
	}

	@Test
	public void aLongPressOnAnInboxRowDoesNotOpenTheAlert() throws Exception {
		MenuManager menu = InParkTest.enter(SignedInGuest.PARK);
		InParkTest.open(menu, ManagerInterno.INBOX);
		View row = EnterParkTest.waitForText(menu, "Parade tonight");
		// The text found is a child of the row; walk up to the first ancestor that takes long
		// clicks.
		while (!row.isLongClickable()) {
			row = (View) row.getParent();
		}
		long down = SystemClock.uptimeMillis();
		row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
		// Idling past the tap timeout plus the long-press timeout plus 100 ms lets the long-press
		// callback run before the finger lifts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100));
		row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
		idle(1000);
		// The long press must leave the inbox on screen, not open the alert's detail.
		assertEquals(ManagerInterno.INBOX, ManagerInterno.getCurrentView());
	}

	/** After a pull on the inbox, the app's next refresh fetches the park's data again. */
	@Test
	public void aPullOnTheInboxLeavesTheNextRefreshFree() throws Exception {
		MenuManager menu = InParkTest.enter(SignedInGuest.PARK);
		InParkTest.open(menu, ManagerInterno.INBOX);
		FragmentInboxNew.LlamadaUserInfo();
		// The pull sets en_llamada_user_sync while its call is running; wait for it to clear
		// before refreshing.
		assertTrue(idleUntil(() -> !MenuManager.en_llamada_user_sync));
		MenuManager.refrescoUserSync();
		// The refresh started the establishments sync, so the pull left nothing set that blocks
		// it.
		assertTrue("the park is fetched", MenuManager.en_llamada_establishments_sync);
		assertTrue(idleUntil(() -> !MenuManager.en_llamada_establishments_sync && !MenuManager.en_llamada_user_sync));   // its replies land before the next test
	}
}
