/*
 * Signs a park account in and registers one through FuncionesViews.CallLoginUser and
 * CallRegisterUser on the running main instance, and checks the result only through the user node
 * stored under "user_node_shared". Each account test first tries a case that must be refused,
 * waits a fixed 2 s and checks that the stored email is not the one tried. It then tries a valid
 * case and waits until that email is stored. The social test opens key 1 and confirms each
 * provider in a dialog that dialogText finds.
 */
package es.obnotix.parkparquesreunidos.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static smart.resortuno.EnterParkTest.click;
import static smart.resortuno.EnterParkTest.nextStartedActivity;
import static smart.resortuno.EnterParkTest.startSelector;
import static smart.resortuno.EnterParkTest.waitForText;
import static smart.resortuno.EnterParkTest.waitForView;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.FacebookActivity;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import es.obnotix.parkparquesreunidos.Activity_Principal;
import es.obnotix.parkparquesreunidos.gestion_fragments.Gestion_Fragment;
import es.obnotix.parkparquesreunidos.main;
import es.obnotix.parkparquesreunidos.utils.Class_User_Info_Login;
import es.obnotix.parkparquesreunidos.utils.Class_User_Info_Register;
import smart.resortuno.lib.FuncionesNodes;
import testsupport.BackendTest;

/**
 * Sign in or register a park account from the login panes of {@code main} (FuncionesViews.CallLoginUser / CallRegisterUser),
 * or with Facebook or Google from the social sign-in screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends BackendTest {

	@Test
	public void accountSignInStoresTheSignedInUserAndAWrongPasswordIsRefused() throws Exception {
		startSelector();
		Context app = RuntimeEnvironment.getApplication();

		// The demo account's email is sent with a wrong password, so the stored user must stay
		// unchanged.
		FuncionesViews.CallLoginUser(main.getMe(), new Class_User_Info_Login("demo@guest.test", "wrong", ""));
		idle(2000);
		// A refusal stores nothing new to wait for, so a fixed idle comes first; this passes
		// whenever the stored email differs, including when none is stored.
		assertNotEquals("demo@guest.test", storedUser(app).path("email").asText());

		FuncionesViews.CallLoginUser(main.getMe(), new Class_User_Info_Login("demo@guest.test", "demo1234", ""));
		// storedUser is read again on each poll; a stored value that does not parse as JSON ends
		// the test at once through its AssertionError.
		assertEquals(true, idleUntil(() -> "demo@guest.test".equals(storedUser(app).path("email").asText())));
	}

	@Test
	public void registeringSignsTheNewAccountInButATakenEmailIsRefused() throws Exception {
		startSelector();
		Context app = RuntimeEnvironment.getApplication();

		// Registering with the demo account's email, which is already taken, must not sign it in.
		FuncionesViews.CallRegisterUser(main.getMe(), new Class_User_Info_Register("demo@guest.test", "other1", "Eve", "1990-01-01", "", "2", "", ""));
		idle(2000);
		assertNotEquals("demo@guest.test", storedUser(app).path("email").asText());

		// A fresh email should register and become the stored, signed-in user.
		FuncionesViews.CallRegisterUser(main.getMe(), new Class_User_Info_Register("new@guest.test", "new12345", "Eve", "1990-01-01", "", "2", "", ""));
		assertEquals(true, idleUntil(() -> "new@guest.test".equals(storedUser(app).path("email").asText())));
	}

	/** The social sign-in screen (key 1): Facebook opens its login screen; Google reports its service unavailable. */
	@Test
	public void facebookOpensItsLoginScreenAndGoogleSaysItIsUnavailable() throws Exception {
		Activity selector = startSelector();
		Gestion_Fragment.show(1, Activity_Principal.getMeFragmentManager(), 10, 0, "1");
		click(waitForText(selector, "Facebook"));
		// Each provider first asks for confirmation in a dialog; dialogText matches "YES" ignoring
		// case.
		click(dialogText("YES"));
		// The wait is for FacebookActivity in particular; any other started activity fails it.
		assertEquals(FacebookActivity.class.getName(), nextStartedActivity(FacebookActivity.class).getComponent().getClassName());

		click(waitForText(selector, "Google +"));
		click(dialogText("YES"));
		// The refusal counts only once the latest dialog is a framework AlertDialog and is
		// showing.
		assertTrue("Google's refusal is shown in a dialog", idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
				&& ShadowDialog.getLatestDialog().isShowing()));
		// Only the dialog's first visible text is checked, so the message must come before the
		// buttons in tree order.
		assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0).contains("trouble with Google Play services"));
	}

	/** A view showing the text in the latest dialog. */
	private static View dialogText(String text) throws InterruptedException {
		// getLatestDialog can be null or dismissed right after the tap, so the helper waits for a
		// shown dialog before reading its window.
		assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Unlike waitForText, this does not require the view to be shown, and it matches the text
		// ignoring case.
		return waitForView(dialog.getWindow().getDecorView(), v -> v instanceof TextView && text.equalsIgnoreCase(((TextView) v).getText().toString()));
	}

	private static JsonNode storedUser(Context app) {
		try {
			// With no data object, path() gives a missing node, so the later email reads yield
			// empty text instead of failing.
			return new ObjectMapper().readTree(FuncionesNodes.loadSharedUnique(app, "user_node_shared")).path("data");
		} catch (Exception e) {
			// Wrapping the checked exception lets storedUser be called inside the wait lambdas
			// without a throws clause.
			throw new AssertionError(e);
		}
	}
}
