package es.obnotix.parkparquesreunidos;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import slide.menu.widget.MenuDrawer;
import smart.resortuno.EnterParkTest;
import smart.resortuno.Login;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import testsupport.BackendTest;

/**
 * The way in on a phone of 360 by 740 dp, by touch only: from the launcher to the park selector, the park's
 * page and its download, the onboarding's enter button, the in-park home, the side menu's button, the guest's
 * photo in it and one of its rows. Each control is touched at its centre through the window, so one that is 0 px, off the screen,
 * covered by another view or drawn in one colour only (no word, no image) fails the walk.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class PhoneWalkTest extends BackendTest {

	@Test
	public void aGuestReachesAParkScreenByTouchFromTheLauncher() throws Exception {
		Activity selector = EnterParkTest.startSelector();
		touch(EnterParkTest.waitForText(selector, "Demo Park"));
		touch(EnterParkTest.waitForText(selector, "Download"));
		Activity login = Robolectric.buildActivity(Login.class, EnterParkTest.nextStartedActivity(Login.class)).setup().get();
		ViewPager stepper = (ViewPager) EnterParkTest.waitForView(login, v -> v instanceof ViewPager);
		stepper.setCurrentItem(stepper.getAdapter().getCount() - 1, false);   // the guest swipes to the last page
		idle(500);
		touch(EnterParkTest.waitForView(stepper, v -> v instanceof TextView && v.hasOnClickListeners() && v.isShown()));
		MenuManager home = Robolectric.buildActivity(MenuManager.class, EnterParkTest.nextStartedActivity(MenuManager.class)).setup().get();
		if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
			touch(EnterParkTest.waitForText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK"));
		}
		touch(EnterParkTest.waitForView(home.findViewById(R.id.LayoutMenuSuperior), View::hasOnClickListeners));
		assertTrue("the side menu opens", Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().getDrawerState() == MenuDrawer.STATE_OPEN);
		// the guest's photo; it offers its choices only to a signed-in guest, so it is only checked here
		touch(home.findViewById(MenuManager.id_photo_actualizar));
		touch(EnterParkTest.waitForText(home, "Opening hours"));
		EnterParkTest.waitForText(home.findViewById(R.id.FragmeLayout), "We open at");
	}

	/**
	 * Touches the view at its centre, as a finger does, after asserting that it has a size, lies on the screen
	 * and shows more than one colour there.
	 */
	private static void touch(View view) throws InterruptedException {
		View window = view.getRootView();
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		String what = view.getClass().getSimpleName() + (view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "");
		assertTrue(what + " has no size: " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
		assertTrue(what + " is off the screen at " + x + "," + y, x >= 0 && y >= 0 && x < window.getWidth() && y < window.getHeight());
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas screen = new Canvas(picture);
		window.draw(screen);
		Set<Integer> colours = new HashSet<>();
		for (int px = Math.max(0, at[0]); px < Math.min(window.getWidth(), at[0] + view.getWidth()); px++) {
			for (int py = Math.max(0, at[1]); py < Math.min(window.getHeight(), at[1] + view.getHeight()); py++) {
				colours.add(picture.getPixel(px, py));
			}
		}
		assertTrue(what + " shows neither a word nor an image", colours.size() > 1);
		long now = SystemClock.uptimeMillis();
		window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		// the screen is drawn frame by frame for a second, as a phone does, so that animations that step
		// in draw (the side menu's) run to their end
		for (int frame = 0; frame < 20; frame++) {
			idle(50);
			window.draw(screen);
		}
	}
}
