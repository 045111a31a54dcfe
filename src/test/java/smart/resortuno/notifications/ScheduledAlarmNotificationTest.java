package smart.resortuno.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import smart.resortuno.lib.FuncionesAlarmas;
import smart.resortuno.lib.FuncionesAlertas;

/** An alert scheduled by FuncionesAlarmas fires its receiver, which posts the alert. */
@RunWith(RobolectricTestRunner.class)
public class ScheduledAlarmNotificationTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

	@Before
	public void userSyncHasOneAlert() throws Exception {
		FuncionesAlertas.getArrayAlertsFromNodo(context, new ObjectMapper().readTree("{\"data\":{\"alerts\":{\"11\":{\"id\":11,"
				+ "\"alertTitle\":{\"en\":\"Spa happy hour\"},\"alertDescription\":{\"en\":\"Two for one until 6pm\"}}}}}"));
	}

	@Test
	public void scheduledAlertPostsItsTitleAndText() {
		long at = System.currentTimeMillis() + 60000;
		FuncionesAlarmas.insertaAlarma(context, "11", String.valueOf(at), FuncionesAlarmas.ALARM_SCHEDULED);
		FuncionesAlarmas.alarmManager(context, FuncionesAlarmas.ALARM_SCHEDULED, FuncionesAlarmas.ALARM_SCHEDULED_ACTIVAS, AlarmReceiverTimetable.class);

		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(at, alarm.getTriggerAtMs());
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		new AlarmReceiverTimetable().onReceive(context, fired);

		Notification n = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(11);
		assertEquals("Spa happy hour Two for one until 6pm", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	@Test
	public void alarmOfAnAlertNoLongerInTheSyncIsNotSet() {
		FuncionesAlarmas.insertaAlarma(context, "99", String.valueOf(System.currentTimeMillis() + 60000), FuncionesAlarmas.ALARM_SCHEDULED);
		FuncionesAlarmas.alarmManager(context, FuncionesAlarmas.ALARM_SCHEDULED, FuncionesAlarmas.ALARM_SCHEDULED_ACTIVAS, AlarmReceiverTimetable.class);
		assertNull(alarms.getNextScheduledAlarm());
	}
}
