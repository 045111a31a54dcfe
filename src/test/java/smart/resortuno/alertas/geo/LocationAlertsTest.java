/*
 * Drives the geo-alert path end to end under Robolectric. The test enters park 1088 through
 * InParkTest and reads the geofence that Gestion_Geo_Alertas stored under key "3". It then replays
 * an entry into that fence twice through transition. transition packs the fence into the extras of
 * an entry intent and runs GeofenceTransitionsIntentService on the test thread, so its alarms are
 * on the shadow AlarmManager before they are filtered by receiver class. The remaining alarm's
 * saved intent is handed straight to AlarmReceiverGeo, and the shadow NotificationManager records
 * what it posts.
 */
package smart.resortuno.alertas.geo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.Geofence;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import smart.resortuno.fragments.InParkTest;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.notifications.AlarmReceiverGeo;

/** Entering the park hands its geo alert to a stored geofence; entering that geofence sets one alarm, which posts the alert. */
@RunWith(RobolectricTestRunner.class)
public class LocationAlertsTest extends InParkTest {

	@Test
	public void theParksGeoAlertBecomesAGeofenceWhoseEntryPostsTheAlert() throws Exception {
		// Fine location is granted before entering, so the app's location setup finds the
		// permission already in place.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		MenuManager menu = enter(1088);
		SimpleGeofence stored = Gestion_Geo_Alertas.mPrefs.getGeofence("3");
		assertNotNull("geofence stored", stored);
		assertEquals(40.4172, stored.getLatitude(), 1e-6);

		// Entering twice checks that a repeated entry does not schedule a second alarm.
		transition(stored.toGeofence());
		transition(stored.toGeofence());
		List<ScheduledAlarm> geo = new ArrayList<>();
		// Only alarms whose PendingIntent targets AlarmReceiverGeo are counted, so alarms the app
		// sets for other reasons do not change the count.
		for (ScheduledAlarm alarm : shadowOf((AlarmManager) menu.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
			if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(AlarmReceiverGeo.class.getName())) {
				geo.add(alarm);
			}
		}
		assertEquals("one alarm for a repeated entry", 1, geo.size());
		// The receiver is called directly with the alarm's saved intent instead of waiting for the
		// alarm time.
		new AlarmReceiverGeo().onReceive(menu, shadowOf(geo.get(0).operation).getSavedIntent());
		List<Notification> posted = shadowOf((NotificationManager) menu.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		// posted.toString() as the message shows every posted notification if none carries the
		// expected text.
		assertTrue(posted.toString(), posted.stream().anyMatch(n -> "Welcome to Demo Park Lockers are by the gate."
				.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))));
	}

	/** The intent Play services sends when the device enters the geofence. */
	private static void transition(Geofence fence) {
		// Each fence goes into the geofence-list extra as marshalled Parcel bytes, one byte array
		// per fence.
		Parcel parcel = Parcel.obtain();
		((Parcelable) fence).writeToParcel(parcel, 0);
		ArrayList<byte[]> fences = new ArrayList<>();
		fences.add(parcel.marshall());
		Intent transition = new Intent(RuntimeEnvironment.getApplication(), GeofenceTransitionsIntentService.class)
				.putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
				.putExtra("com.google.android.location.intent.extra.geofence_list", fences);
		// handleIntent runs the service's work synchronously, so any alarm exists before
		// transition returns.
		Robolectric.buildIntentService(GeofenceTransitionsIntentService.class, transition).handleIntent();
	}
}
