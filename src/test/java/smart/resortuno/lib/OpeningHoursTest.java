/*
 * Tests of the opening hours that FuncionesCalendar_Establishment fetches and parses. The day
 * helper asks for one date through the signed-in guest and parses the reply the guest recorded for
 * the calendar web service. The last test parses a literal reply to check the time format.
 */
package smart.resortuno.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.modulos.Clase_Establisment_Calendar;
import smart.resortuno.webservices.WebServices;
import testsupport.BackendTest;
import testsupport.SignedInGuest;

/**
 * Opening hours: the day FragmentEstablishmentCalendar asks for through
 * FuncionesCalendar_Establishment (/v1/establishments/opening-hours), read as the screen reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class OpeningHoursTest extends BackendTest {

	/**
	 * The request has to finish before g.reply is read, since the parser reads the reply g has
	 * stored for that web service.
	 */
	static Clase_Establisment_Calendar day(SignedInGuest g, LocalDate date) throws Exception {
		FuncionesCalendar_Establishment.getCalendarDate(g.context, g, date.toString(), 1);
		return FuncionesCalendar_Establishment.getEstablismentCalendar(g.reply(WebServices.ESTABLIHMENENTS_CALENDAR));
	}

	@Test
	public void aDayShowsItsHoursAndAClosedDateShowsClosed() throws Exception {
		SignedInGuest g = SignedInGuest.parkGuest();
		// TemporalAdjusters.next always moves forward, so the Saturday is one to seven days ahead
		// and never today.
		LocalDate saturday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.SATURDAY));
		Clase_Establisment_Calendar open = day(g, saturday);
		assertEquals(saturday.toString(), open.getDate());
		assertEquals("10:00", open.getOpensAt());
		assertEquals("23:00", open.getClosesAt());
		assertFalse(open.isClosed_park());

		// 25 December of the next year is always in the future.
		assertTrue(day(g, LocalDate.of(LocalDate.now().getYear() + 1, 12, 25)).isClosed_park());
	}

	@Test
	public void theServerTimesAreShownWithoutSeconds() {
		// The server sends times with seconds; the parser cuts them, so "09:30:00" becomes
		// "09:30".
		Clase_Establisment_Calendar day = FuncionesCalendar_Establishment.getEstablismentCalendar(
				"{\"success\":true,\"data\":{\"date\":\"2026-12-19\",\"opensAt\":\"09:30:00\",\"closesAt\":\"21:05:00\",\"closed\":false}}");
		assertEquals("09:30", day.getOpensAt());
		assertEquals("21:05", day.getClosesAt());
	}
}
