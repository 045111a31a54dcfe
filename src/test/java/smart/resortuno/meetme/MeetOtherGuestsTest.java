package smart.resortuno.meetme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.GuestBackendTest;
import smart.resortuno.fragments.MenuManager;

/**
 * MeetMe chats kept on the device. The meetme calls are switched off (Clase_Configuracion.meetmeCapado), so
 * the messages reply that MenuManager handles (subtype 23) is given here as the old service sent it.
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
}
