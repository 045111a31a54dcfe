package smart.resortuno.meetme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.GuestBackendTest;
import smart.resortuno.fragments.InParkTest;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.meetme.controller.adapter.UserGridViewAdapter;
import smart.resortuno.meetme.controller.fragment.FragmentMeetmeProfileNew;
import smart.resortuno.meetme.controller.fragment.FragmentMeetmeUserProfile;
import smart.resortuno.meetme.controller.viewholder.MeetmeUserGridViewHolder;
import smart.resortuno.meetme.controller.viewholder.master.ViewHolder;
import smart.resortuno.meetme.model.MeetmeUser;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.LoginStayTest;
import smart.resortuno.tools.Funciones_aux;

/**
 * MeetMe chats kept on the device. The meetme calls are switched off (Clase_Configuracion.meetmeCapado), so
 * the messages reply that MenuManager handles (subtype 23) is given here as the old service sent it. Also the
 * users grid, the matchings screen's options menu and filters, and a guest's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetOtherGuestsTest extends GuestBackendTest {

	private static final String MESSAGES = "{\"success\":true,\"data\":{\"7\":[{\"message\":\"Hi!\",\"from\":1002,\"timestamp\":1000},"
			+ "{\"message\":\"Dinner at 9?\",\"from\":1002,\"timestamp\":2000}]}}";

	/** A park screen, rebuilt or not, asks the server again (user sync, then the chat token): the answers come in before the park is left. */
	@After
	public void awaitCalls() throws Exception {
		if (Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update != null) {
			idleUntil(() -> Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.isEmpty());
			idle(3000);
		}
	}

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
		MenuManager menu = matchings("");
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

	/** A grid on screen shows a user added to its list and drops him when the list is cleared: the users grid's adapter and its sister copy tell their grid. */
	@Test
	public void aGridOnScreenFollowsItsListsChanges() throws Exception {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		for (ArrayAdapter<MeetmeUser> users : Arrays.asList(new UserGridViewAdapter(screen), new smart.resortuno.adapter.Adapter<MeetmeUser>(screen) {
			@Override
			public ViewHolder<MeetmeUser> generateViewHolder() {
				return new MeetmeUserGridViewHolder();
			}
		})) {
			GridView grid = new GridView(screen);
			grid.setAdapter(users);
			screen.setContentView(grid);
			idle(100);
			users.add(new MeetmeUser("1002", "John", "GB", 45, 0, -1, new ArrayList<>()));
			idle(100);
			assertEquals(Arrays.asList("John, 45"), visibleTexts(grid));
			users.clear();
			idle(100);
			assertEquals(0, grid.getChildCount());
		}
	}

	/** The filters dialog, open while the screen is rebuilt (e.g. on rotation), comes back and still applies the guest's choice. */
	@Test
	public void theFiltersDialogSurvivesTheScreenBeingRebuilt() throws Exception {
		MenuManager menu = matchings("");
		ObjectNode images = (ObjectNode) Funciones_Utilidades.node.path("data").path("template").path("images");
		images.putObject("WTDN_POPUP_BODY_ICON_MOVE_TIME1_IMAGE").put("image", 9101);   // the age bar's two handles
		images.putObject("WTDN_POPUP_BODY_ICON_MOVE_TIME2_IMAGE").put("image", 9102);
		Gestion_Nav_Bar.Button_Right.getChildAt(0).performClick();   // the filter icon
		assertTrue(idleUntil(() -> MenuManager.getMeFragmentManager().findFragmentByTag("tag") != null));

		menu.recreate();
		idle(1000);
		assertTrue(InParkTest.click(MenuManager.getMeFragmentManager().findFragmentByTag("tag").getView(), "Apply"));
		idle(500);
		assertTrue(MenuManager.getMeFragmentManager().findFragmentByTag("tag") == null);
	}

	/** A guest's profile, open when the system restarts the app's process, comes back with that guest. */
	@Test
	public void aProfileComesBackAfterTheProcessIsRestarted() throws Exception {
		MenuManager menu = matchings("[{\"uid\":\"1002\",\"name\":\"John\",\"country\":\"GB\",\"age\":45,\"gender\":0}]");
		FragmentMeetmeUserProfile.show(FuncionesMeetme.getMeetmeUsers(Funciones_aux.getVariosElementosShared(menu, "meetme_shared_new_manager", "meetme_matchings", "")).get(0));   // as a tap on him in the users grid
		assertTrue(idleUntil(() -> visibleTexts(menu.getWindow().getDecorView()).contains("John")));

		Bundle saved = new Bundle();   // what the system keeps of the screen when it ends the process
		InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(menu, saved);
		Field shown = FragmentMeetmeUserProfile.class.getDeclaredField("user");   // a new process starts without it
		shown.setAccessible(true);
		shown.set(null, null);
		MenuManager restored = Robolectric.buildActivity(MenuManager.class, menu.getIntent()).setup(saved).get();
		idle(1000);
		assertTrue(visibleTexts(restored.getWindow().getDecorView()).contains("John"));
	}

	/** Guest 101 in the hotel, with the other guests as the welcome screen stores them, on the matchings ("you are in"). */
	private static MenuManager matchings(String users) throws Exception {
		MenuManager menu = InParkTest.enter(102);
		LoginStayTest.loginStay(menu, "101", "1234");
		Funciones_aux.insertaVariosElementosShared(menu, "meetme_shared_new_manager", "meetme_matchings", users, 0);
		FragmentMeetmeProfileNew.opcionesButtonsDialogMeetmeIn(ManagerInterno.TIPO_POUP_OK_GENERIC_MEETME_IN, 1);
		assertTrue(idleUntil(() -> ManagerInterno.getCurrentView() == ManagerInterno.MEETME_MATCHINGS && Gestion_Nav_Bar.Button_Right.getChildCount() == 2));
		return menu;
	}
}
