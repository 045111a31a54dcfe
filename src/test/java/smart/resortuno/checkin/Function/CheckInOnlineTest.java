package smart.resortuno.checkin.Function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.fragments.InParkTest;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.newfragments.LoginStayTest;

/**
 * Online check-in of the guest of room 303, who arrives in a few days: the front page's check-in bubble opens the
 * booking's guest details (221), then each step's form (224) until the check-in is confirmed; the bubble then
 * shows the room (223).
 */
@RunWith(RobolectricTestRunner.class)
public class CheckInOnlineTest extends InParkTest {

	@Test
	public void theGuestChecksInStepByStepAndThenSeesTheRoom() throws Exception {
		MenuManager menu = enter(102);
		LoginStayTest.loginStay(menu, "303", "wxyz");
		checkInBubble(menu);
		assertTrue(idleUntil(() -> ManagerInterno.getCurrentView() == 221 && edits().size() == 3));
		assertEquals("Marta", edits().get(0).getText().toString());
		assertTrue(visibleTexts(screen()).containsAll(List.of("Name", "Surname", "Country")));   // each field's label
		edits().get(2).setText("X1234567");   // the ID number
		assertTrue(click(screen(), "Next"));
		assertTrue(idleUntil(() -> visibleTexts(screen()).contains("Arrival")));
		assertTrue(click(screen(), "Next"));   // the terms not accepted: the step stays
		idle(1000);
		assertTrue(visibleTexts(screen()).contains("Arrival"));
		first(screen(), CheckBox.class).performClick();
		assertTrue(click(screen(), "Next"));
		assertTrue(idleUntil(() -> visibleTexts(screen()).contains("Signature")));
		assertTrue(click(screen(), "Send"));
		assertTrue(idleUntil(() -> !visibleTexts(screen()).contains("Signature") && !visibleTexts(screen()).isEmpty()));   // the next screen has loaded

		checkInBubble(menu);
		assertTrue(idleUntil(() -> ManagerInterno.getCurrentView() == 223 && visibleTexts(screen()).contains("303")));
	}

	private static void checkInBubble(MenuManager menu) throws InterruptedException {
		open(menu, ManagerInterno.FRONT);
		assertTrue(click(screen(), "Online check-in"));
	}

	private static View screen() {
		return ManagerInterno.getViewNoRefresh().getView();
	}

	private static List<EditText> edits() {
		List<EditText> out = new ArrayList<>();
		edits(screen(), out);
		return out;
	}

	private static void edits(View view, List<EditText> out) {
		if (view instanceof EditText) out.add((EditText) view);
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) edits(((ViewGroup) view).getChildAt(i), out);
	}
}
