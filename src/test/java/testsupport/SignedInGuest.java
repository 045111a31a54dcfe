package testsupport;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.webservices.WebServices;

/**
 * A guest signed in at a demo establishment the way Login does it (visitor, room + password, the
 * establishment and user-sync replies parsed and stored by the app's own code), and a listener
 * that keeps the replies the app's calls deliver.
 */
public class SignedInGuest implements NetworkInterface, NetworkInterfaceBooking {

	/** The demo establishments and their guests (stubs/backend/data/). */
	public static final int PARK = 1088, HOTEL = 102;

	public static SignedInGuest parkGuest() throws InterruptedException {
		return signIn(PARK, "PASS1", "park");
	}

	public static SignedInGuest hotelGuest(String room, String password) throws InterruptedException {
		return signIn(HOTEL, room, password);
	}

	public final Context context = RuntimeEnvironment.getApplication();
	final Map<Integer, String> replies = new ConcurrentHashMap<>();
	public User_Info user;

	@Override
	public void onResponse(int code, String body, int who) {
		replies.put(who, code == 0 ? body : "code " + code);
	}

	@Override
	public void onResponseBooking(int code, String body, int who, int modulo, int estado) {
		onResponse(code, body, who);
	}

	/** The reply to the call named who, once it has come. */
	public String reply(int who) throws InterruptedException {
		BackendTest.idleUntil(() -> replies.containsKey(who));
		String body = replies.remove(who);
		if (body == null) throw new AssertionError("no reply to call " + who);
		return body;
	}

	public WebServices ws() {
		return new WebServices(context, this);
	}

	public static SignedInGuest signIn(int establishment, String room, String password) throws InterruptedException {
		SignedInGuest g = new SignedInGuest();
		// preferences the app keeps open in statics belong to an earlier test's application
		Utils.shared_compartido_unique = Utils.shared_compartido_varios = Utils.shared_pref_user_preferences = Utils.shared_pref_push = null;
		// the in-park host, whose context the reply handlers use
		MenuManager.me = Robolectric.buildActivity(MenuManager.class).get();
		FuncionesUserSync.clearUserSyncNode();
		MenuManager.setUserSyncData(null);
		g.context.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putInt("id_complex_app", establishment).commit();
		g.ws().getComplex("0");
		FuncionesNodes.getHotelNode(g.context, g.reply(WebServices.GETCOMPLEX), null);
		g.ws().createVisitor();
		g.keepUser(g.reply(WebServices.CREATEVISITOR));
		g.ws().loginRoomPassword(room, password);
		g.keepUser(g.reply(WebServices.LOGINROOMPASSWORD));
		g.sync();
		return g;
	}

	void keepUser(String reply) {
		if (!UtilsLoginAndUpdate.getSuccess(reply)) throw new AssertionError(reply);
		FuncionesNodes.getUserInfoNode(context, reply);
		user = Funciones_Utilidades.Obtener_Info_User(context);
		FuncionesNodes.saveSharedUnique(context, "user_node_shared", user.getjson_user_original());
		MenuManager.setUserInfoMenuManager(user);
	}

	/** users/get, merged into the stored user-sync node as the app does after login. */
	public void sync() throws InterruptedException {
		ws().getInfoUser("0", user.getdeviceKey());
		UtilsLoginAndUpdate.respuestaUserSync(context, reply(WebServices.GETINFOUSER), 0, 1, false, false);
		// MenuManager.getUserSyncData() reads it back from storage
		MenuManager.setUserSyncData(null);
	}
}
