/*
 * Tests of show times and their reminders. The first test opens the shows screen and picks
 * tomorrow in the calendar dialog. It then taps the bookmark of the 18:00 time and looks for the
 * alarm set for AlarmReceiverTurnos. The all and first helpers search the view tree for the
 * dialog's grids and the time's row. The second test gives
 * FuncionesThemeParkShows.activa_alarma_turnos a past show and expects no alarm.
 */
package smart.resortuno.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import smart.resortuno.fragments.InParkTest;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.modulos.Clase_Theme_Park_Shows;
import smart.resortuno.notifications.AlarmReceiverTurnos;
import smart.resortuno.template.SR1.View_ShowWTDN;
import testsupport.SignedInGuest;

/**
 * Shows with reminders: the park's "Shows now" screen (71) lists a day's show times, and the bookmark of a
 * time keeps it in my schedule and sets an alarm for AlarmReceiverTurnos 15 minutes before it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowRemindersTest extends InParkTest {

	@Test
	public void aShowTimeOfTomorrowGetsAnAlarmFifteenMinutesBefore() throws Exception {
		MenuManager menu = enter(SignedInGuest.PARK);
		open(menu, ManagerInterno.MODULE_WTDN_SHOWS);
		// The calendar icon is enabled only once the screen is ready; clicking it earlier would
		// not open the dialog.
		assertTrue(idleUntil(() -> View_ShowWTDN.imageView_calendar.isEnabled()));
		View_ShowWTDN.imageView_calendar.performClick();
		idle(500);
		LocalDate tomorrow = LocalDate.now().plusDays(1);
		// Every GridView in the date dialog is scanned, and a cell is clicked when its Date
		// formats as tomorrow in the default time zone.
		for (View v : all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>())) {
			GridView month = v instanceof GridView ? (GridView) v : null;
			for (int i = 0; month != null && i < month.getCount(); i++) {
				Object day = month.getItemAtPosition(i);
				if (day instanceof Date && tomorrow.toString().equals(new SimpleDateFormat("yyyy-MM-dd").format((Date) day))) {
					month.performItemClick(null, i, i);   // a day outside the grid's month does nothing
				}
			}
		}
		View list = ManagerInterno.getViewNoRefresh().getView();
		String day = tomorrow.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
		assertTrue(idleUntil(() -> visibleTexts(list).containsAll(List.of(day, "Pirate stunt show", "11:30", "18:00"))));
		// The bookmark is the last child of the row that holds the "18:00" text.
		ViewGroup row = (ViewGroup) first(list, v -> v instanceof TextView && "18:00".contentEquals(((TextView) v).getText())).getParent();
		row.getChildAt(row.getChildCount() - 1).performClick();   // the time's bookmark

		SimpleDateFormat parkTime = new SimpleDateFormat("yyyy-MM-dd HH:mm");   // show times are the park's local time
		// With no stored zone, the empty name gives GMT.
		parkTime.setTimeZone(TimeZone.getTimeZone(menu.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getString("timezone", "")));
		// The alarm is expected 15 × 60000 = 900000 ms before the show's start.
		long start = parkTime.parse(tomorrow + " 18:00").getTime();
		ShadowAlarmManager.ScheduledAlarm alarm = null;
		for (ShadowAlarmManager.ScheduledAlarm a : shadowOf((AlarmManager) menu.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
			// Only alarms whose saved intent targets AlarmReceiverTurnos count; when several
			// match, the last one is used.
			if (AlarmReceiverTurnos.class.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName())) alarm = a;
		}
		assertEquals(start - 15 * 60000, alarm.getTriggerAtMs());
	}

	/**
	 * Visits the views in depth-first pre-order and adds each one to out, which is also returned.
	 */
	private static List<View> all(View view, List<View> out) {
		out.add(view);
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) all(((ViewGroup) view).getChildAt(i), out);
		return out;
	}

	private static View first(View root, Predicate<View> test) {
		for (View v : all(root, new ArrayList<>())) if (test.test(v)) return v;
		// Returns null when no view matches, so a caller that dereferences the result fails there.
		return null;
	}

	@Test
	public void aShowTimeAlreadyPastGetsNoAlarm() {
		Context c = RuntimeEnvironment.getApplication();
		ArrayList<Clase_Theme_Park_Shows> past = new ArrayList<>();
		// The show is dated yesterday, so every one of its times is already past.
		past.add(new Clase_Theme_Park_Shows(3, 1, "12:30:00", "12:50:00", 20, 0, 0, 0, 200, 1, 10, false, true, false, "Morning", "",
				11, 2, 1101, LocalDate.now().minusDays(1).toString(), SignedInGuest.PARK, "Sea lion show"));
		FuncionesThemeParkShows.activa_alarma_turnos(c, past);
		// No alarm of any kind may be scheduled for a past show.
		assertNull(shadowOf((AlarmManager) c.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
	}
}
