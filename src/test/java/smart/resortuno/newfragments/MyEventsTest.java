/*
 * Drives the My events screen of establishment 102 from the side menu under Robolectric, waiting
 * on static fields of FragmentMyEvent that are set once the screen has built its views. The first
 * test reads the event list, types a congress code and then checks the linked event and its first
 * speaker through the sync helpers. The second test types the same code, confirms the dialog,
 * reaches the profile form that follows and cancels the picture picker. Both tests use
 * InParkTest's enter, click, idleUntil and visibleTexts helpers.
 */
package smart.resortuno.newfragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import smart.resortuno.dialogs.UtilsPhotoUserFb;
import smart.resortuno.events.FuncionesEvents;
import smart.resortuno.fragments.InParkTest;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.FuncionesUserSync;

/** My events (FragmentMyEvent), from the hotel's side-menu row: the event list shows its rows, and a typed congress code links the event into My events. */
@RunWith(RobolectricTestRunner.class)
public class MyEventsTest extends InParkTest {

	@Test
	public void theEventListShowsAndTheCongressCodeLinksTheEvent() throws Exception {
		MenuManager menu = enter(102);
		assertTrue(click(menu.getWindow().getDecorView(), "My events"));
		// The screen is built asynchronously, so the poll waits until the current view id and the
		// static list field are both set before the list is read.
		assertTrue(idleUntil(() -> ManagerInterno.getCurrentView() == ManagerInterno.MY_EVENTS && FragmentMyEvent.listViewEvents != null));
		ListView list = FragmentMyEvent.listViewEvents;
		// A list that is shown but has no child rows is not enough, because rows are laid out only
		// once the adapter has data.
		assertTrue("the event list shows", idleUntil(() -> list.isShown() && list.getChildCount() > 0));
		assertTrue(visibleTexts(list).contains("Demo Tech Days"));

		FragmentMyEvent.EditTextCode.setText("conf26");
		FragmentMyEvent.imgBtnEnterCode.performClick();
		Context ctx = RuntimeEnvironment.getApplication();
		assertTrue(idleUntil(() -> FuncionesEvents.getFirstEventInList(ctx) == 1));
		// Reads back the first event stored for establishment 102 in the user sync data, so the
		// name and speaker come from the linked event rather than from the screen.
		Event event = FuncionesUserSync.getMyEventsForEstablisment(ctx, MenuManager.user_sync_data, 102).get(0);
		assertEquals("Demo Tech Days", event.getname());
		assertEquals("Dr. Rivera", event.getSpeakers().get(0).getName());
	}

	@Test
	public void theLinkedinFormStaysWhenThePicturePickerIsCancelled() throws Exception {
		MenuManager menu = enter(102);
		assertTrue(click(menu.getWindow().getDecorView(), "My events"));
		// Waits on the code field instead of the list, since this test types the code without
		// reading the list.
		assertTrue(idleUntil(() -> ManagerInterno.getCurrentView() == ManagerInterno.MY_EVENTS && FragmentMyEvent.EditTextCode != null));
		FragmentMyEvent.EditTextCode.setText("conf26");
		FragmentMyEvent.imgBtnEnterCode.performClick();
		// The confirmation is a DialogFragment tagged "alert_dialog", and its Dialog exists only
		// after the fragment is shown, so both are polled before the click.
		assertTrue(idleUntil(() -> menu.getSupportFragmentManager().findFragmentByTag("alert_dialog") instanceof DialogFragment
				&& ((DialogFragment) menu.getSupportFragmentManager().findFragmentByTag("alert_dialog")).getDialog() != null));
		assertTrue(click(((DialogFragment) menu.getSupportFragmentManager().findFragmentByTag("alert_dialog")).getDialog().getWindow().getDecorView(), "OK"));
		// a new event opens the LinkedIn form first; the guest taps the picture field and picks the gallery
		assertTrue(idleUntil(() -> ManagerInterno.getViewNoRefresh() instanceof FragmentMyEventLinkedin && FragmentMyEventLinkedin.edPicture != null
				&& FragmentMyEventLinkedin.edPicture.isShown()));
		// Granted before the tap, so the storage permission is already held when the picture field
		// is clicked.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		FragmentMyEventLinkedin.edPicture.performClick();
		assertTrue(idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		// Item 0 of the chooser is the gallery entry, which starts an activity for result on the
		// menu activity.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ShadowActivity.IntentForResult picker = shadowOf(menu).getNextStartedActivityForResult();
		assertEquals(UtilsPhotoUserFb.SELECT_IMAGE_LINKEDIN, picker.requestCode);
		// the guest leaves the gallery without a picture: the form stays
		shadowOf(menu).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
		idle(500);
		assertTrue(ManagerInterno.getViewNoRefresh() instanceof FragmentMyEventLinkedin);
	}
}
