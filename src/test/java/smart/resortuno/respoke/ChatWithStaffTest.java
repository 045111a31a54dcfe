package smart.resortuno.respoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.GuestBackendTest;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.modulos.Clase_Message_Respoke;

/** A hotel guest chats with reception (Clases_Respoke, ContactManager, the Respoke stand-in). */
@RunWith(RobolectricTestRunner.class)
public class ChatWithStaffTest extends GuestBackendTest {

	private static final String RECEPTION = "staff-reception";

	/** Signs in as the guest of room 101 and connects the chat with the token the app asks for. */
	private String connect() throws Exception {
		signIn(102, "101", "1234");
		MenuManager.net = MenuManager.getMe();
		Clases_Respoke.Gestion_Respoke(0, call(ws -> ws.getTokenRespoke()), 73);
		assertTrue(idleUntil(() -> ContactManager.sharedClient != null && ContactManager.sharedClient.isConnected()));
		return ContactManager.sharedClient.getEndpointID();
	}

	@After
	public void disconnect() {
		if (ContactManager.sharedClient != null) {
			ContactManager.sharedClient.disconnect();
		}
		ContactManager.sharedClient = null;
		Clases_Respoke.code_respoke = null;
	}

	@Test
	public void aMessageReachesReceptionAndItsReplyIsKeptInTheChat() throws Exception {
		String guest = connect();
		assertTrue(idleUntil(() -> Function_All_Staff.ArrayListClase_All_Staff != null && !Function_All_Staff.ArrayListClase_All_Staff.isEmpty()));
		assertEquals(RECEPTION, Function_All_Staff.ArrayListClase_All_Staff.get(0).getEndpointId());
		ContactManager.SendMessage("Is the pool open?", RECEPTION);
		assertTrue(idleUntil(() -> http("GET", "/ext-api/conversation/from/" + RECEPTION + "/to/" + guest, null).contains("Is the pool open?")));

		http("POST", "/ext-api/messages", "{\"from\":\"" + RECEPTION + "\",\"to\":\"" + guest + "\",\"content\":{\"text\":\"Until 8 pm\",\"messageType\":\"text\"}}");
		assertTrue(idleUntil(() -> Function_Chat_Agent.Get_Messages_For_Disk(ctx, RECEPTION).size() == 2));
		Clase_Message_Respoke sent = Function_Chat_Agent.Get_Messages_For_Disk(ctx, RECEPTION).get(0);
		Clase_Message_Respoke reply = Function_Chat_Agent.Get_Messages_For_Disk(ctx, RECEPTION).get(1);
		assertEquals(Clase_Status_Messages.STATUS_SEND, sent.getStatus());
		assertEquals("Until 8 pm", reply.getText_message());
		assertTrue(reply.isLeft());
	}

	@Test
	public void theStaffReceiptMarksTheMessageConfirmed() throws Exception {
		String guest = connect();
		ContactManager.SendMessage("Late check-out?", RECEPTION);
		assertTrue(idleUntil(() -> Clase_Status_Messages.STATUS_SEND.equals(Function_Chat_Agent.Get_Messages_For_Disk(ctx, RECEPTION).get(0).getStatus())));
		String stamp = Function_Chat_Agent.Get_Messages_For_Disk(ctx, RECEPTION).get(0).getId_message_server();

		http("POST", "/ext-api/messages", "{\"from\":\"" + RECEPTION + "\",\"to\":\"" + guest + "\",\"content\":{\"meta\":{\"type\":\"received\",\"value\":\"" + stamp + "\"}}}");
		assertTrue(idleUntil(() -> Clase_Status_Messages.STATUS_CONFIRM.equals(Function_Chat_Agent.Get_Messages_For_Disk(ctx, RECEPTION).get(0).getStatus())));
	}

	@Test
	public void aMessageSentWhileDisconnectedIsKeptAsNotSent() throws Exception {
		connect();
		ContactManager.sharedClient.disconnect();
		ContactManager.SendMessage("Hello?", RECEPTION);
		idle(200);
		assertEquals(Clase_Status_Messages.STATUS_NO_SEND, Function_Chat_Agent.Get_Messages_For_Disk(ctx, RECEPTION).get(0).getStatus());
	}

	/** The staff side of the chat server. */
	private static String http(String method, String path, String body) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
			c.setRequestMethod(method);
			if (body != null) {
				c.setDoOutput(true);
				try (OutputStream out = c.getOutputStream()) {
					out.write(body.getBytes(StandardCharsets.UTF_8));
				}
			}
			return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return "";
		}
	}
}
