package smart.resortuno.newfragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.funnel.FuncionesFunnel;
import smart.resortuno.lib.FuncionesShedule;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.moduloUserSync.Booking;
import smart.resortuno.modulos.Campos_Leads_Reservas;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Turnos_Available;
import smart.resortuno.webservices.WebServices;
import testsupport.BackendTest;
import testsupport.SignedInGuest;

/**
 * Book a service: the calls FragmentBookingForm makes (fields, the turns of the "api" field,
 * the create url of the action field) and the parses it reads them with, for the spa massage of the
 * demo hotel (2 places a turn).
 */
@RunWith(RobolectricTestRunner.class)
public class BookServiceTest extends BackendTest {

	static final String MASSAGE = "2001";

	/** The turns the form offers for a date (fields, then the "api" field's url). */
	public static ArrayList<Turnos_Available> turns(SignedInGuest g, String date) throws Exception {
		g.ws().getFieldsBooking(MASSAGE, g.user.getdeviceKey(), "");
		fields = Funciones_Utilidades.Obtener_Datos_Leads(g.context, g.reply(WebServices.BOOKINGSFIELDS));
		Campos_Leads_Reservas turn = field("turn");
		assertEquals("bookingDate", turn.getrequiredFields().get(0));
		TreeMap<String, Object> values = new TreeMap<>();
		values.put("bookingDate", date);
		g.ws().getsettingFieldsBooking(MASSAGE, g.user.getdeviceKey(), turn.geturl(), values, "", 0, fields.indexOf(turn));
		return FuncionesFunnel.Obtener_Turnos_Disponibles_Field(g.context, g.reply(WebServices.SEATINGTURNSBOOKINGS), turn.gettextField());
	}

	/** The create call of the form's action field; returns its reply. */
	public static String book(SignedInGuest g, String date, String turn, int pax) throws Exception {
		TreeMap<String, Object> values = new TreeMap<>();
		values.put("bookingDate", date);
		values.put("turn", Integer.valueOf(turn));
		values.put("pax", pax);
		g.ws().getcreateBooking(MASSAGE, g.user.getdeviceKey(), field("book").geturl(), values, "", false);
		return g.reply(WebServices.SEATINGCREATEBOOKINGS);
	}

	static ArrayList<Campos_Leads_Reservas> fields;

	static Campos_Leads_Reservas field(String name) {
		for (Campos_Leads_Reservas f : fields) if (name.equals(f.getfieldName())) return f;
		throw new AssertionError("no field " + name);
	}

	@Test
	public void aBookedTurnShowsInTheScheduleAndAFullTurnIsRefused() throws Exception {
		SignedInGuest g = SignedInGuest.hotelGuest("202", "abcd");
		String date = LocalDate.now().plusDays(1).toString();
		ArrayList<Turnos_Available> offered = turns(g, date);
		assertEquals("10:00", offered.get(0).getField_dynamic());
		String first = offered.get(0).getid();
		assertTrue(UtilsLoginAndUpdate.getSuccess(book(g, date, first, 2)));

		assertEquals("the full turn is no longer offered", "16:00", turns(g, date).get(0).getField_dynamic());
		String refused = book(g, date, first, 1);
		assertEquals("TURN_FULL", UtilsLoginAndUpdate.getError(refused));
		g.sync();
		ArrayList<Booking> bookings = FuncionesShedule.getBookings(MenuManager.getUserSyncData(), g.context);
		assertEquals(1, bookings.size());
		Booking b = bookings.get(0);
		assertEquals(2001, b.getService());
		assertEquals(date, b.getBookingDate());
	}
}
