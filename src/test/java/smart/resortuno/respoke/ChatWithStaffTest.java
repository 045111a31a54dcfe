/*
 * Runs the guest side of the chat against the GuestBackendTest server, which also answers the
 * staff endpoints reached through http. connect signs in room 101 of establishment 102, asks the
 * app for a token and waits for ContactManager.sharedClient to connect; three tests then check the
 * status of a stored message, while the screen test walks the side menu, the staff list and the
 * message bar. After each test the static client, code and open chat are cleared, so the next test
 * starts unconnected.
 */
package smart.resortuno.respoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.GuestBackendTest;
import smart.resortuno.fragments.InParkTest;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.newfragments.FragmentChatAgent;
import smart.resortuno.newfragments.LoginStayTest;

/** A hotel guest chats with reception (the chat screens, Clases_Respoke, ContactManager, the Respoke stand-in). */
@RunWith(RobolectricTestRunner.class)
public class ChatWithStaffTest extends GuestBackendTest {

	/**
	 * Endpoint id of the staff member, used both to find the staff row and to build the
	 * conversation paths on the server.
	 */
	private static final String RECEPTION = "staff-reception";

	/** Signs in as the guest of room 101 and connects the chat with the token the app asks for. */
	private String connect() throws Exception {
		signIn(102, "101", "1234");
		MenuManager.net = MenuManager.getMe();
		// Starts the chat with the token the app fetches through its web service; the endpoint id
		// returned afterwards identifies the guest to the staff side.
		Clases_Respoke.Gestion_Respoke(0, call(ws -> ws.getTokenRespoke()), 73);
		assertTrue(idleUntil(() -> ContactManager.sharedClient != null && ContactManager.sharedClient.isConnected()));
		return ContactManager.sharedClient.getEndpointID();
	}

	@After
	public void disconnect() {
		// Tests that never connect leave the client null, so disconnect is skipped for them.
		if (ContactManager.sharedClient != null) {
			ContactManager.sharedClient.disconnect();
		}
		// Static fields outlive a test, so they are reset even when disconnect was skipped.
		ContactManager.sharedClient = null;
		Clases_Respoke.code_respoke = null;
		FragmentChatAgent.chat_user_id = null;   // the chat a test opened
	}

	/** Through the screen: the chat row of the side menu, "Start chat", the staff online, the message box and its send button. */
	@Test
	public void aMessageReachesReceptionAndItsReplyShowsInTheChat() throws Exception {
		MenuManager menu = InParkTest.enter(102);
		LoginStayTest.loginStay(menu, "101", "1234");
		InParkTest.open(menu, ManagerInterno.MODULE_CHAT);
		// Waits until the server reports reception as present, since the staff grid is filled from
		// the staff found online.
		assertTrue(idleUntil(() -> ContactManager.cms_user_available.containsKey(RECEPTION)));   // staff the chat server lists as present
		assertTrue(InParkTest.click(ManagerInterno.getViewNoRefresh().getView(), "Start chat"));
		assertTrue(idleUntil(() -> ManagerInterno.getViewNoRefresh().getView() != null
				&& InParkTest.first(ManagerInterno.getViewNoRefresh().getView(), GridView.class) != null
				&& InParkTest.first(ManagerInterno.getViewNoRefresh().getView(), GridView.class).getChildCount() > 0));
		GridView staff = InParkTest.first(ManagerInterno.getViewNoRefresh().getView(), GridView.class);   // the staff online
		// Clicks the row whose texts include "Reception", passing its index as both position and
		// id.
		for (int i = 0; i < staff.getChildCount(); i++) {
			if (visibleTexts(staff.getChildAt(i)).contains("Reception")) staff.performItemClick(staff.getChildAt(i), i, i);
		}
		// Waits until the chat screen is current and has its message box.
		assertTrue(idleUntil(() -> ManagerInterno.getCurrentView() == 206 && ManagerInterno.getViewNoRefresh().getView() != null
				&& InParkTest.first(ManagerInterno.getViewNoRefresh().getView(), EditText.class) != null));
		View chat = ManagerInterno.getViewNoRefresh().getView();
		EditText text = InParkTest.first(chat, EditText.class);
		text.setText("Is the pool open?");
		// The send button is taken as the last child of the message box's parent.
		ViewGroup bar = (ViewGroup) text.getParent();
		bar.getChildAt(bar.getChildCount() - 1).performClick();   // send
		String guest = ContactManager.sharedClient.getEndpointID();
		// Polls the staff side's conversation between reception and the guest until it holds the
		// sent text.
		assertTrue(idleUntil(() -> http("GET", "/ext-api/conversation/from/" + RECEPTION + "/to/" + guest, null).contains("Is the pool open?")));

		// Posts a reply from reception to the guest's endpoint; the open chat view must then show
		// both messages.
		http("POST", "/ext-api/messages", "{\"from\":\"" + RECEPTION + "\",\"to\":\"" + guest + "\",\"content\":{\"text\":\"Until 8 pm\",\"messageType\":\"text\"}}");
		assertTrue(idleUntil(() -> visibleTexts(chat).containsAll(List.of("Is the pool open?", "Until 8 pm"))));
		InParkTest.open(menu, ManagerInterno.FRONT);   // the guest leaves the chat
	}

	@Test
	public void theStaffReceiptMarksTheMessageConfirmed() throws Exception {
		String guest = connect();
		ContactManager.SendMessage("Late check-out?", RECEPTION);
		// The first stored message for reception is the one just sent, and its status is polled
		// until it reaches STATUS_SEND.
		assertTrue(idleUntil(() -> Clase_Status_Messages.STATUS_SEND.equals(Function_Chat_Agent.Get_Messages_For_Disk(ctx, RECEPTION).get(0).getStatus())));
		// The server id of the sent message is the value the receipt has to carry.
		String stamp = Function_Chat_Agent.Get_Messages_For_Disk(ctx, RECEPTION).get(0).getId_message_server();

		// A meta message of type "received" with that id as its value is the staff receipt, and it
		// must move the status to STATUS_CONFIRM.
		http("POST", "/ext-api/messages", "{\"from\":\"" + RECEPTION + "\",\"to\":\"" + guest + "\",\"content\":{\"meta\":{\"type\":\"received\",\"value\":\"" + stamp + "\"}}}");
		assertTrue(idleUntil(() -> Clase_Status_Messages.STATUS_CONFIRM.equals(Function_Chat_Agent.Get_Messages_For_Disk(ctx, RECEPTION).get(0).getStatus())));
	}

	@Test
	public void aMessageSentWhileDisconnectedIsKeptAsNotSent() throws Exception {
		connect();
		// sharedClient stays set but is no longer connected when the message is sent.
		ContactManager.sharedClient.disconnect();
		ContactManager.SendMessage("Hello?", RECEPTION);
		idle(200);
		assertEquals(Clase_Status_Messages.STATUS_NO_SEND, Function_Chat_Agent.Get_Messages_For_Disk(ctx, RECEPTION).get(0).getStatus());
	}

	@Test
	public void aMessageSentBeforeTheChatFirstConnectsIsKeptAsNotSent() throws Exception {
		signIn(102, "101", "1234");
		// Only the context is set; connect is not called, so sharedClient stays null.
		ContactManager.context = ctx;   // the app's context, as the chat screen has it; no chat client yet
		ContactManager.SendMessage("Hello?", RECEPTION);
		idle(200);
		assertEquals(Clase_Status_Messages.STATUS_NO_SEND, Function_Chat_Agent.Get_Messages_For_Disk(ctx, RECEPTION).get(0).getStatus());
	}

	/** The staff side of the chat server. */
	private static String http(String method, String path, String body) {
		try {
			// server.port() is the local port of the backend started by the base class.
			HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
			c.setRequestMethod(method);
			if (body != null) {
				c.setDoOutput(true);
				try (OutputStream out = c.getOutputStream()) {
					out.write(body.getBytes(StandardCharsets.UTF_8));
				}
			}
			// Reads the whole reply body as UTF-8.
			return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		} catch (Exception e) {
			// Any failure, such as an error status, yields an empty string, so polling callers
			// keep waiting instead of throwing.
			return "";
		}
	}
}
