package es.obnotix.parkparquesreunidos;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import testsupport.BackendTest;

/**
 * Starts the app as its users do, under Robolectric: the backend replacement runs on loopback with
 * {@code smartplaces.server} pointing at it, the launcher {@code inicio} starts, and every activity the
 * app starts is started in turn until the park selector {@code Activity_Principal} shows the demo parks.
 * Each screen's visible texts are printed and its picture is written to {@code target/screens/}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest extends BackendTest {

	@Test
	public void launcherReachesTheParkSelectorWithTheDemoParks() throws Exception {
		Activity activity = Robolectric.buildActivity(inicio.class).setup().get();
		int screen = 0;
		show(activity, screen++);
		while (!(activity instanceof Activity_Principal)) {
			Intent next = waitForStartedActivity();
			@SuppressWarnings("unchecked")
			Class<? extends Activity> target = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
			activity = Robolectric.buildActivity(target, next).setup().get();
			show(activity, screen++);
		}
		String texts = "";
		for (long end = System.currentTimeMillis() + 60000; !texts.contains("DEMO PARK") && System.currentTimeMillis() < end; ) {
			idle(200);
			texts = String.join("\n", visibleTexts(activity.getWindow().getDecorView()));
		}
		show(activity, screen);
		assertTrue("the park selector shows the demo park:\n" + texts, texts.contains("DEMO PARK"));
	}

	private static Intent waitForStartedActivity() throws InterruptedException {
		for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; ) {
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				return next;
			}
			idle(100);
		}
		throw new AssertionError("no activity was started");
	}


	private static void show(Activity activity, int screen) throws Exception {
		idle(500);
		View root = activity.getWindow().getDecorView();
		String name = activity.getClass().getSimpleName();
		System.out.println("== screen " + screen + ": " + name);
		for (String text : visibleTexts(root)) {
			System.out.println("   " + text);
		}
		if (root.getWidth() > 0 && root.getHeight() > 0) {
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File dir = new File("target/screens");
			dir.mkdirs();
			try (FileOutputStream out = new FileOutputStream(new File(dir, screen + "-" + name + ".png"))) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
	}

}
