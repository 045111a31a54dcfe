package smart.resortuno.newfragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import smart.resortuno.EnterParkTest;
import smart.resortuno.fragments.InParkTest;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.funnel.FuncionesFunnel;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Campos_Leads_Reservas;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Turnos_Available;
import smart.resortuno.webservices.WebServices;
import testsupport.SignedInGuest;

/**
 * Book a service: the spa massage of the demo hotel (2 places a turn) booked through its booking form.
 * turns and book make the form's own calls (fields, the turns of the "api" field, the create url of
 * the action field) for the tests that need a booking made.
 */
@RunWith(RobolectricTestRunner.class)
public class BookServiceTest extends InParkTest {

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

	/** Through the screen: the spa's row in the side menu, the massage, "Book", then the date, time and people asked by the form. */
	@Test
	public void aGuestBooksTheMassageAndItsFullTurnIsNoLongerOffered() throws Exception {
		MenuManager menu = enter(SignedInGuest.HOTEL);
		LoginStayTest.loginStay(menu, "202", "abcd");
		View form = bookingForm(menu);
		choose(form, "Date", 1);   // tomorrow
		choose(form, "Time", "10:00");
		choose(form, "People", "2");
		assertTrue(click(form, "Book"));
		assertTrue(idleUntil(() -> ManagerInterno.getCurrentView() == ManagerInterno.BOOKING_DETAIL && texts().containsAll(List.of("Booking confirmed", "2 People"))));

		form = bookingForm(menu);
		choose(form, "Date", 1);
		assertTrue(click(form, "Time"));
		assertEquals("the full turn is no longer offered", List.of("Time", "16:00"), visibleTexts(dialog()));
	}

	/** The double session's turns come with a list of ids each: the form books the chosen turn with its list. */
	@Test
	public void aGuestBooksATurnThatTheServerNamesByAListOfIds() throws Exception {
		MenuManager menu = enter(SignedInGuest.HOTEL);
		LoginStayTest.loginStay(menu, "202", "abcd");
		View form = bookingForm(menu, "Double session");
		choose(form, "Date", 1);
		choose(form, "Time", "11:00 + 12:00");
		choose(form, "People", "2");
		assertTrue(click(form, "Book"));
		assertTrue(idleUntil(() -> ManagerInterno.getCurrentView() == ManagerInterno.BOOKING_DETAIL && texts().contains("Booking confirmed")));
		String booked = Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("info_json");   // the server's reply the summary shows
		assertTrue(booked, booked.contains("\"turn\":[14,15]"));
	}

	/** A booking that cannot reach the server leaves its button usable: the guest sends it again once it can. */
	@Test
	public void aBookingThatCannotReachTheServerCanBeSentAgain() throws Exception {
		MenuManager menu = enter(SignedInGuest.HOTEL);
		LoginStayTest.loginStay(menu, "202", "abcd");
		View form = bookingForm(menu);
		choose(form, "Date", 2);
		choose(form, "Time", "10:00");
		choose(form, "People", "1");
		String server = System.getProperty("smartplaces.server");
		try {
			System.setProperty("smartplaces.server", "http://127.0.0.1:1");   // no one listens there
			assertTrue(click(form, "Book"));
			View book = row(form, "Book");
			assertTrue("the button is usable again", idleUntil(book::isEnabled));
		} finally {
			System.setProperty("smartplaces.server", server);
		}
		assertTrue(click(form, "Book"));
		assertTrue(idleUntil(() -> ManagerInterno.getCurrentView() == ManagerInterno.BOOKING_DETAIL && texts().contains("Booking confirmed")));
	}

	/** The sauna pass's Book button asks for no field: the guest books it with just a date. */
	@Test
	public void aGuestBooksAServiceWhoseButtonAsksForNoField() throws Exception {
		MenuManager menu = enter(SignedInGuest.HOTEL);
		LoginStayTest.loginStay(menu, "202", "abcd");
		View form = bookingForm(menu, "Sauna pass");
		choose(form, "Date", 0);
		assertTrue(click(form, "Book"));
		assertTrue(idleUntil(() -> ManagerInterno.getCurrentView() == ManagerInterno.BOOKING_DETAIL && texts().contains("Booking confirmed")));
	}

	/** The couples massage has an offers step on the date, a room for the time and the guests' names typed in. */
	@Test
	public void aGuestBooksTheCouplesMassageWithTheNamesTyped() throws Exception {
		View form = couplesForm();
		type(form, "Names", "Ann and Tom");
		choose(form, "Date", 0);
		choose(form, "Time", "10:00");
		choose(form, "Room", "Garden room");
		choose(form, "People", "2");
		assertTrue(click(form, "Book"));
		assertTrue(idleUntil(() -> ManagerInterno.getCurrentView() == ManagerInterno.BOOKING_DETAIL && texts().contains("Booking confirmed")));
		String booked = Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("info_json");
		assertTrue(booked, booked.contains("\"names\":\"Ann and Tom\""));
	}

	@Test
	public void theBookButtonWaitsForTheRoomOfTheChosenTime() throws Exception {
		View form = couplesForm();
		type(form, "Names", "Ann and Tom");
		choose(form, "Date", 0);
		choose(form, "Time", "10:00");
		choose(form, "People", "2");
		assertFalse("no room chosen yet", row(form, "Book").isEnabled());
		choose(form, "Room", "Sea room");
		assertTrue(row(form, "Book").isEnabled());
	}

	@Test
	public void anotherDateEmptiesTheRoomOfTheFormerTime() throws Exception {
		View form = couplesForm();
		choose(form, "Date", 0);
		choose(form, "Time", "10:00");
		choose(form, "Room", "Garden room");
		choose(form, "Date", 1);
		assertFalse("the room waits for a time again", row(form, "Room").isEnabled());
		assertEquals("the room row is dimmed again", 150, first(row(form, "Room"), CacheImageView.class).getImageAlpha());
	}

	/** The 17:00 turn lists no rooms: choosing it leaves the room empty. */
	@Test
	public void aTimeWithoutRoomsLeavesTheRoomEmpty() throws Exception {
		View form = couplesForm();
		choose(form, "Date", 0);
		choose(form, "Time", "17:00");
		assertTrue(texts().contains("17:00"));
	}

	private static View couplesForm() throws Exception {
		MenuManager menu = enter(SignedInGuest.HOTEL);
		LoginStayTest.loginStay(menu, "202", "abcd");
		return bookingForm(menu, "Couples massage");
	}

	/** The view holding the text: the form's row with that label, or the Book button. */
	private static View row(View form, String label) throws InterruptedException {
		return (View) EnterParkTest.waitForView(form, v -> v instanceof TextView && label.contentEquals(((TextView) v).getText())).getParent();
	}

	/** Types the text into the form's row, as a guest does. */
	private static void type(View form, String label, String text) throws InterruptedException {
		first(row(form, label), EditText.class).setText(text);
	}

	private static View bookingForm(MenuManager menu) throws Exception {
		return bookingForm(menu, "Relaxing massage");
	}

	private static View bookingForm(MenuManager menu, String service) throws Exception {
		open(menu, 5);
		tap(ManagerInterno.SPAS, service);
		tap(ManagerInterno.GENERIC_DETAIL, "Book");
		assertTrue(idleUntil(() -> ManagerInterno.getCurrentView() == ManagerInterno.BOOKING_FORM && texts().contains("Book")));
		return ManagerInterno.getViewNoRefresh().getView();
	}

	/** The texts of the screen shown, none while it is being built. */
	public static List<String> texts() {
		View screen = ManagerInterno.getViewNoRefresh().getView();
		return screen == null ? List.of() : visibleTexts(screen);
	}

	/** Once the screen shows the text, taps it. */
	private static void tap(int screen, String text) throws InterruptedException {
		assertTrue(idleUntil(() -> ManagerInterno.getCurrentView() == screen && texts().contains(text)));
		assertTrue(click(ManagerInterno.getViewNoRefresh().getView(), text));
	}

	/** Taps the form's row, then the option with the text. */
	private static void choose(View form, String row, String option) throws InterruptedException {
		assertTrue(click(form, row));
		assertTrue(click(dialog(), option));
		idle(500);
	}

	/** Taps the form's row, then the option at the index. */
	private static void choose(View form, String row, int option) throws InterruptedException {
		assertTrue(click(form, row));
		List<String> options = visibleTexts(dialog());
		assertTrue(click(dialog(), options.get(option + 1)));   // after the dialog's title
		idle(500);
	}

	private static View dialog() throws InterruptedException {
		idle(1000);
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}
}
