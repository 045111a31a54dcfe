package smart.resortuno.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import smart.resortuno.modulos.Clase_Theme_Park_Shows;
import smart.resortuno.notifications.AlarmReceiverTurnos;
import smart.resortuno.webservices.WebServices;
import testsupport.BackendTest;
import testsupport.SignedInGuest;

/**
 * Shows with reminders: the show times FragmentThemeParkShows lists (/v1/services/turns,
 * read by FuncionesThemeParkShows), and the reminder button of a time (AddItemFavorite_Turn), which
 * keeps the time in my schedule and sets an alarm for AlarmReceiverTurnos 15 minutes before it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowRemindersTest extends BackendTest {

	@Test
	public void aShowTimeGetsAnAlarmFifteenMinutesBefore() throws Exception {
		SignedInGuest g = SignedInGuest.parkGuest();
		new WebServices(g.context, g, 1).getThemeParkShows_with_id(1101, g.user.getdeviceKey(), 11, 2);
		String tomorrow = LocalDate.now().plusDays(1).toString();
		ArrayList<Clase_Theme_Park_Shows> times = FuncionesThemeParkShows.getArrayListClase_Theme_Park_Shows(
				g.reply(WebServices.THEME_PARK_SHOWS), 11, 2, 1101, tomorrow, SignedInGuest.PARK, "Sea lion show");
		assertEquals(2, times.size());
		Clase_Theme_Park_Shows show = times.get(1);
		assertEquals("17:30:00", show.getStarts());

		String item = "11_2_1101";
		assertTrue(FuncionesThemeParkShows.AddItemFavorite_Turn(item, show, g.context));
		assertTrue(FuncionesThemeParkShows.checkItemAddFavorite(item, g.context));
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) g.context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		long start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(tomorrow + " 17:30:00").getTime();
		assertEquals(start - 15 * 60000, alarm.getTriggerAtMs());
		assertEquals(AlarmReceiverTurnos.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void aShowTimeAlreadyPastGetsNoAlarm() {
		Context c = RuntimeEnvironment.getApplication();
		ArrayList<Clase_Theme_Park_Shows> past = new ArrayList<>();
		past.add(new Clase_Theme_Park_Shows(3, 1, "12:30:00", "12:50:00", 20, 0, 0, 0, 200, 1, 10, false, true, false, "Morning", "",
				11, 2, 1101, LocalDate.now().minusDays(1).toString(), SignedInGuest.PARK, "Sea lion show"));
		FuncionesThemeParkShows.activa_alarma_turnos(c, past);
		assertNull(shadowOf((AlarmManager) c.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
	}
}
