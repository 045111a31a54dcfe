package smart.resortuno.meetme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.GuestBackendTest;
import smart.resortuno.fragments.InParkTest;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.meetme.controller.adapter.UserGridViewAdapter;
import smart.resortuno.meetme.controller.fragment.FragmentMeetmeProfileNew;
import smart.resortuno.meetme.model.MeetmeUser;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.LoginStayTest;

/**
 * MeetMe chats kept on the device. The meetme calls are switched off (Clase_Configuracion.meetmeCapado), so
 * the messages reply that MenuManager handles (subtype 23) is given here as the old service sent it. Also the
 * users grid and the matchings screen's options menu.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetOtherGuestsTest extends GuestBackendTest {

	private static final String MESSAGES = "{\"success\":true,\"data\":{\"7\":[{\"message\":\"Hi!\",\"from\":1002,\"timestamp\":1000},"
			+ "{\"message\":\"Dinner at 9?\",\"from\":1002,\"timestamp\":2000}]}}";

	@Test
	public void newMessagesAreKeptUnreadOnceAndReadWhenTheChatIsShown() throws Exception {
		signIn(102, "101", "1234");
		MenuManager.getMe().onResponse(0, MESSAGES, 23);
		MenuManager.getMe().onResponse(0, MESSAGES, 23);
		idle(100);

		assertEquals(2, FuncionesMeetme.getChatsFromIdShared("7", ctx).size());
		assertEquals("Dinner at 9?", FuncionesMeetme.getLastChatsFromEachChat(ctx).get(0).getmessage());
		assertEquals(1, FuncionesMeetme.getNumChatsNoLeidos());

		FuncionesMeetme.updateChatsToSharedListChats(FuncionesMeetme.getChatsFromIdShared("7", ctx), "7", ctx);
		FuncionesMeetme.refreshNumChatsNoLeidos(ctx);
		assertEquals(0, FuncionesMeetme.getNumChatsNoLeidos());
		assertFalse(FuncionesMeetme.checkNewMessagesChatById(MESSAGES, "7", ctx, true, MenuManager.getMe()));
	}

	/** The users grid given its users at once (the adapter's list constructor) lists them, and the guest's filter narrows them. */
	@Test
	public void aUserGridGivenItsUsersListsThemAndFiltersThem() {
		UserGridViewAdapter grid = new UserGridViewAdapter(ctx, new ArrayList<>(Arrays.asList(
				new MeetmeUser("1001", "Ana", "ES", 30, 1, 0, new ArrayList<>()), new MeetmeUser("1002", "John", "GB", 45, 0, 0, new ArrayList<>()))));
		assertEquals(2, grid.getCount());
		grid.setFilter(user -> user.getGender() == 0);
		assertEquals(1, grid.getCount());
		assertEquals("John", grid.getItem(0).getname());
	}

	/** The options menu of the matchings screen, open while the screen is rebuilt (e.g. on rotation), comes back and still works. */
	@Test
	public void theOptionsMenuSurvivesTheScreenBeingRebuilt() throws Exception {
		MenuManager menu = InParkTest.enter(102);
		LoginStayTest.loginStay(menu, "101", "1234");
		FragmentMeetmeProfileNew.opcionesButtonsDialogMeetmeIn(ManagerInterno.TIPO_POUP_OK_GENERIC_MEETME_IN, 1);   // "you are in": the matchings
		assertTrue(idleUntil(() -> ManagerInterno.getCurrentView() == ManagerInterno.MEETME_MATCHINGS && Gestion_Nav_Bar.Button_Right.getChildCount() == 2));
		Gestion_Nav_Bar.Button_Right.getChildAt(1).performClick();   // the options icon
		idle(500);
		assertTrue(MenuManager.getMeFragmentManager().findFragmentByTag("Matchings menu") != null);

		menu.recreate();
		idle(1000);
		Fragment shown = MenuManager.getMeFragmentManager().findFragmentByTag("Matchings menu");
		assertTrue(visibleTexts(shown.getView()).contains("Ana"));
		assertTrue(InParkTest.click(shown.getView(), "Leave Meet me"));
		idle(500);
		assertTrue(MenuManager.getMeFragmentManager().findFragmentByTag("Matchings menu") == null);
	}
}
