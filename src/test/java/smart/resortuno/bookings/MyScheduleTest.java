package smart.resortuno.bookings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import smart.resortuno.fragments.InParkTest;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesShedule;
import smart.resortuno.moduloUserSync.Booking;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.ActivitiesShedule;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Shedule;
import smart.resortuno.newfragments.BookServiceTest;
import smart.resortuno.newfragments.LoginStayTest;
import smart.resortuno.user.function.Class_Schedule_Info;
import smart.resortuno.user.function.Function_Tab_Shedule;
import smart.resortuno.webservices.WebServices;
import testsupport.BackendTest;
import testsupport.SignedInGuest;

/**
 * My schedule: a booking made through the form shows in the schedule's upcoming list
 * (FuncionesShedule over the user sync), and the summary's cancel button
 * (FunctionSumaryBooking.cancelOrderBooking) moves it to the cancelled list; a booking of the hotel's own
 * system opens its summary from the schedule.
 */
@RunWith(RobolectricTestRunner.class)
public class MyScheduleTest extends BackendTest {

	@Test
	public void aCancelledBookingMovesToTheCancelledList() throws Exception {
		SignedInGuest g = SignedInGuest.hotelGuest("101", "1234");
		String date = LocalDate.now().plusDays(2).toString();
		String created = BookServiceTest.book(g, date, BookServiceTest.turns(g, date).get(0).getid(), 1);
		g.sync();
		Booking b = FuncionesShedule.getBookings(MenuManager.getUserSyncData(), g.context).get(0);
		assertEquals(SignedInGuest.HOTEL, b.getEstablishment());
		assertFalse(FuncionesShedule.checkCancel(b.getStatus()));

		FunctionSumaryBooking.cancelOrderBooking(g.context, created, FunctionSumaryBooking.TYPE_BUTTON_BOOKING, g);
		assertTrue(Funciones_Utilidades.getSuccessResponse(g.reply(WebServices.CANCELBOOKINGS)));
		g.sync();
		b = FuncionesShedule.getBookings(MenuManager.getUserSyncData(), g.context).get(0);
		assertEquals(b.getId(), Funciones_Utilidades.Obtener_Datos_Respuesta_Booking(g.context, created).getid());
		assertTrue("cancelled", FuncionesShedule.checkCancel(b.getStatus()));
		assertFalse("its summary offers no cancel", Gestion_Status_Booking.getClass_Gestion_Info_Booking(g.context, b.getInfo_json(), 0, 1, b.getBookingSystem(), false)
				.getClass_Gestion_Action_Button().isVisible_Button());
	}

	@Test
	public void aFreshUserSyncKeepsTheBookings() throws Exception {
		SignedInGuest g = SignedInGuest.hotelGuest("202", "abcd");
		String date = LocalDate.now().plusDays(2).toString();
		String created = BookServiceTest.book(g, date, BookServiceTest.turns(g, date).get(0).getid(), 1);
		// As Function_User does when the guest's details change: the stored user sync goes and users/get rebuilds it.
		FuncionesUserSync.clearUserSyncNode();
		FuncionesNodes.deleteSharedUnique(g.context, "user_sync_node_shared");
		g.sync();
		int id = Funciones_Utilidades.Obtener_Datos_Respuesta_Booking(g.context, created).getid();
		assertTrue("the new booking is listed", FuncionesShedule.getBookings(MenuManager.getUserSyncData(), g.context).stream().anyMatch(b -> b.getId() == id));
	}

	@Test
	public void aBookingOfYesterdayIsNotUpcoming() {
		assertFalse(FuncionesShedule.chechUpcomingBooking(LocalDate.now().minusDays(1).toString(), "10:00:00"));
		assertTrue(FuncionesShedule.chechUpcomingBooking(LocalDate.now().plusDays(1).toString(), "10:00:00"));
	}

	/** The user zone's schedule tab (Function_Tab_Shedule), with a month of events: oldest first, the events without a date after them. */
	@Test
	public void theScheduleTabSortsByDateWithUndatedEventsLast() {
		ArrayList<Item_Shedule> favourites = new ArrayList<>();
		for (int day = 28; day >= 1; day--) {
			favourites.add(event("Parade " + day, String.format("2030-05-%02d", day), "10:00:00"));
			if (day % 7 == 0) {
				favourites.add(event("Fireworks " + day, "", ""));
			}
		}
		ArrayList<Class_Schedule_Info> shown = Function_Tab_Shedule.getArrayListSheduleInfoByObjectJson(RuntimeEnvironment.getApplication(), favourites);
		assertEquals(32, shown.size());
		for (int i = 0; i < 32; i++) {
			assertEquals(i < 28 ? "Parade " + (i + 1) : "Fireworks " + (7 * (32 - i)), shown.get(i).getName());
		}
	}

	/** A favourite activity whose item the park no longer has is left out, not listed with a blank date and time. */
	@Test
	public void theScheduleTabLeavesOutAnActivityThatIsGone() {
		Item_Shedule gone = new Item_Shedule(2, 0, null, null, new ActivitiesShedule("Old tour", "{}", "1", "999999", "11:00:00", "999", "2030-05-02"), null, null, null, null);
		ArrayList<Class_Schedule_Info> shown = Function_Tab_Shedule.getArrayListSheduleInfoByObjectJson(RuntimeEnvironment.getApplication(),
				new ArrayList<>(Arrays.asList(event("Parade", "2030-05-03", "10:00:00"), gone)));
		assertEquals(1, shown.size());
		assertEquals("Parade", shown.get(0).getName());
	}

	/** Through the screen: room 303's booking kept by the hotel's own system, tapped in "My schedule", opens its summary. */
	@Test
	public void anExternalBookingOpensItsSummaryFromTheSchedule() throws Exception {
		MenuManager menu = InParkTest.enter(SignedInGuest.HOTEL);
		LoginStayTest.loginStay(menu, "303", "wxyz");
		InParkTest.open(menu, ManagerInterno.SCHEDULE);
		assertTrue(idleUntil(() -> BookServiceTest.texts().contains("Terrace dinner")));
		assertTrue(InParkTest.click(ManagerInterno.getViewNoRefresh().getView(), "Terrace dinner"));
		assertTrue(idleUntil(() -> ManagerInterno.getCurrentView() == ManagerInterno.BOOKING_DETAIL && BookServiceTest.texts().contains("Booking confirmed")));
		assertTrue(BookServiceTest.texts().toString(), BookServiceTest.texts().containsAll(Arrays.asList("Marta Lopez", "2 People")));
	}

	private static Item_Shedule event(String name, String date, String hour) {
		return new Item_Shedule(3, 0, null, null, new ActivitiesShedule(name, "{}", "", "1", hour, "12", date), null, null, null, null);
	}
}
