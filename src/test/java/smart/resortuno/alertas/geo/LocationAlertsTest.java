package smart.resortuno.alertas.geo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.location.Geofence;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import smart.resortuno.lib.FuncionesAlertas;
import smart.resortuno.moduloUserSync.Alert;
import smart.resortuno.notifications.AlarmReceiverGeo;

/** Entering the geofence of a geo alert sets its alarm, which posts the alert. */
@RunWith(RobolectricTestRunner.class)
public class LocationAlertsTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

	@Before
	public void userSyncStagesOneGeoAlert() throws Exception {
		ArrayList<Alert> alerts = FuncionesAlertas.getArrayAlertsFromNodo(context, new ObjectMapper().readTree("{\"data\":{\"alerts\":"
				+ "{\"12\":{\"id\":12,\"trigger\":\"geo\",\"alertTitle\":{\"en\":\"Welcome to the water park\"},\"alertDescription\":{\"en\":"
				+ "\"Lockers are by the gate\"},\"configuration\":{\"geoInfo\":{\"event\":\"enter\",\"latitude\":40.4,\"longitude\":-3.7,"
				+ "\"radio\":100,\"minutes\":0}}}}}}"));
		FuncionesAlertas.activaArrayAlertas(context, FuncionesAlertas.getAlertsTrigger(context, alerts, FuncionesAlertas.ALERT_TRIGGER_GEO),
				FuncionesAlertas.ALERTS_PREACTIVAS_GEO, FuncionesAlertas.ALERTS_NOVISTAS_PRE);
	}

	private void enter() {
		Geofence fence = new Geofence.Builder().setRequestId("12").setCircularRegion(40.4, -3.7, 100)
				.setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).build();
		Parcel parcel = Parcel.obtain();
		((Parcelable) fence).writeToParcel(parcel, 0);
		ArrayList<byte[]> fences = new ArrayList<>();
		fences.add(parcel.marshall());
		Intent transition = new Intent(context, GeofenceTransitionsIntentService.class)
				.putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
				.putExtra("com.google.android.location.intent.extra.geofence_list", fences);
		Robolectric.buildIntentService(GeofenceTransitionsIntentService.class, transition).handleIntent();
	}

	@Test
	public void enteringTheGeofencePostsTheAlert() {
		enter();
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertTrue(alarm.getTriggerAtMs() <= System.currentTimeMillis() + 60000);
		new AlarmReceiverGeo().onReceive(context, shadowOf(alarm.operation).getSavedIntent());
		Notification n = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
		assertEquals("Welcome to the water park Lockers are by the gate", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	@Test
	public void aRepeatedTransitionSetsNoSecondAlarm() {
		enter();
		enter();
		assertEquals(1, alarms.getScheduledAlarms().size());
	}
}
