package smart.resortuno.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import smart.resortuno.fragments.MenuManager;

import smart.resortuno.moduloUserSync.Alert;
import testsupport.BackendTest;
import testsupport.SignedInGuest;

/**
 * Job 24, inbox: an alert of the park's user sync is activated by the sync (FuncionesUserSync,
 * FuncionesAlertas), kept as active and unread, and listed as FragmentInboxNew lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxAlertsTest extends BackendTest {

	@Test
	public void anAlertOfTheSyncIsListedUnreadInTheInbox() throws Exception {
		SignedInGuest g = SignedInGuest.parkGuest();
		{ g.ws().getInfoUser("0", g.user.getdeviceKey());
		  com.fasterxml.jackson.databind.JsonNode aux = new ObjectMapper().readTree(g.reply(smart.resortuno.webservices.WebServices.GETINFOUSER));
		  com.fasterxml.jackson.databind.JsonNode n = null;
		  n = smart.resortuno.moduloUserSync.FuncionesUserSync.updateElementBookings(n, aux, g.context, "bookings", 1); System.out.println("DBG b1 " + n);
		  n = smart.resortuno.moduloUserSync.FuncionesUserSync.updateElementBookings(n, aux, g.context, "requests", 2); System.out.println("DBG b2 " + n);
		  n = smart.resortuno.moduloUserSync.FuncionesUserSync.updateElement(n, aux, g.context, "alerts", false); System.out.println("DBG al " + n);
		  n = smart.resortuno.moduloUserSync.FuncionesUserSync.updateElementAlertsTimetable(n, aux, g.context, "alertsTimetable", false); System.out.println("DBG at " + n);
		  n = smart.resortuno.moduloUserSync.FuncionesUserSync.deactivatedAlertsTimetable(g.context, n, aux); System.out.println("DBG dat " + n);
		  n = smart.resortuno.moduloUserSync.FuncionesUserSync.deletedAlerts(n, aux, g.context, 1); System.out.println("DBG del " + n);
		  n = smart.resortuno.moduloUserSync.FuncionesUserSync.updateElementChats(n, aux, g.context, "chats"); System.out.println("DBG ch " + n);
		  smart.resortuno.moduloUserSync.FuncionesUserSync.clearUserSyncNode(); MenuManager.setUserSyncData(null);
		  System.out.println("DBG before " + smart.resortuno.moduloUserSync.FuncionesUserSync.node_user_sync + " stored " + smart.resortuno.lib.FuncionesNodes.loadSharedUnique(g.context, "user_sync_node_shared").length());
		  UtilsLoginAndUpdate.respuestaUserSync(g.context, aux.toString(), 0, 1, false, false);
		  System.out.println("DBG after " + smart.resortuno.moduloUserSync.FuncionesUserSync.node_user_sync);
		}
		System.out.println("DBG stored=" + smart.resortuno.lib.FuncionesNodes.loadSharedUnique(g.context, "user_sync_node_shared_alertas") + "\nDBG mem=" + smart.resortuno.moduloUserSync.FuncionesUserSync.node_user_sync + "\nDBG user=" + g.context.getSharedPreferences("user", Context.MODE_PRIVATE).getAll());
		System.out.println("DBG alerts node=" + MenuManager.user_sync_data_alerts + "\nDBG arr=" + FuncionesAlertas.getArrayAlerts(g.context).size() + " pref=" + g.context.getSharedPreferences("user", Context.MODE_PRIVATE).getInt("id_complex_app", -5));
		ArrayList<Alert> inbox = FuncionesAlertas.filtraAlertasEstablishment(g.context, FuncionesAlertas.getAlertasActivas(g.context));
		assertEquals(1, inbox.size());
		Alert alert = inbox.get(0);
		assertEquals("Parade tonight", alert.getTitle());
		assertTrue(FuncionesAlertas.checkAlertaNoLeida(g.context, alert.getId(), String.valueOf(alert.getts_m3())));
	}

	@Test
	public void onlyTheAlertsOfThisEstablishmentAreListed() throws Exception {
		Context c = RuntimeEnvironment.getApplication();
		Utils.shared_pref_user_preferences = null;
		c.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putInt("id_complex_app", SignedInGuest.PARK).commit();
		MenuManager.setUserSyncDataAlerts(new ObjectMapper().readTree("{\"data\":{\"alerts\":{"
				+ "\"1\":{\"id\":1,\"trigger\":\"now\",\"establishment\":" + SignedInGuest.PARK + ",\"alertTitle\":{\"en\":\"Parade tonight\"}},"
				+ "\"2\":{\"id\":2,\"trigger\":\"now\",\"establishment\":" + SignedInGuest.HOTEL + ",\"alertTitle\":{\"en\":\"Spa offer\"}}}}}"));
		FuncionesAlertas.refreshArrayAlerts(c);
		FuncionesAlertas.activacionAlertasNuevas(c, false);
		ArrayList<Alert> inbox = FuncionesAlertas.filtraAlertasEstablishment(c, FuncionesAlertas.getAlertasActivas(c));
		assertEquals(1, inbox.size());
		assertEquals("Parade tonight", inbox.get(0).getTitle());
	}
}
