/*
 * Enters park 1088 and collects the alarms on the shadow AlarmManager whose PendingIntent targets
 * AlarmReceiverTimetable. Their trigger times, formatted as HH:mm in the default time zone, must
 * be exactly 12:15 and 17:15. The first such alarm's saved intent is then handed to the receiver
 * directly, and the test checks the text of the posted notification.
 */
package smart.resortuno.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import smart.resortuno.fragments.InParkTest;
import smart.resortuno.fragments.MenuManager;

/** Entering the park sets an alarm at each time of its timetable alert; a fired alarm posts the alert. */
@RunWith(RobolectricTestRunner.class)
public class ScheduledAlarmNotificationTest extends InParkTest {

	@Test
	public void theParksTimetableAlertSetsAlarmsAtItsTimesAndAFiredOnePostsIt() throws Exception {
		MenuManager menu = enter(1088);
		List<ScheduledAlarm> timetable = new ArrayList<>();
		// A TreeSet sorts the times and drops duplicates, so two alarms at the same minute count
		// once and the string form is stable.
		Set<String> times = new TreeSet<>();
		for (ScheduledAlarm alarm : shadowOf((AlarmManager) menu.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
			if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(AlarmReceiverTimetable.class.getName())) {
				timetable.add(alarm);
				times.add(new SimpleDateFormat("HH:mm").format(new Date(alarm.getTriggerAtMs())));
			}
		}
		assertFalse(timetable.isEmpty());
		assertEquals("[12:15, 17:15]", times.toString());

		Intent fired = shadowOf(timetable.get(0).operation).getSavedIntent();
		// Calls onReceive with the saved intent directly, as the system would do when the alarm
		// fires.
		new AlarmReceiverTimetable().onReceive(menu, fired);
		List<Notification> posted = shadowOf((NotificationManager) menu.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		// The message prints every posted notification when none has the expected text.
		assertTrue(posted.toString(), posted.stream().anyMatch(n -> "Sea lion show soon The sea lion show starts in 15 minutes."
				.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))));
	}
}
