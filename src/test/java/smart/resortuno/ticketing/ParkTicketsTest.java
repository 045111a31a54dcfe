package smart.resortuno.ticketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import smart.resortuno.fragments.InParkTest;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.webservices.HttpFactory;
import smart.resortuno.webservices.HttpResultCode;

/**
 * Sync my park tickets from the screen (My tickets, then "Add with booking code"): the e-mail and locator with
 * NEXT bring the tickets, a wrong e-mail brings none, and the tickets screen counts them by category and draws their QR codes.
 */
@RunWith(RobolectricTestRunner.class)
public class ParkTicketsTest extends InParkTest {

	@Test
	public void locatorAndEmailFromTheScreenBringTheTicketsAndTheirQrIsDrawn() throws Exception {
		MenuManager menu = enter(1088);
		Context ctx = RuntimeEnvironment.getApplication();
		open(menu, ManagerInterno.TICKETS);
		assertTrue(click(menu.getWindow().getDecorView(), "Add with booking code"));
		idle(1000);

		sync(menu, "ana@guest.test", "778899");
		assertNull("a wrong e-mail brings no tickets", FuncionesTicketing.getTicketsLocalizador(ctx, "778899"));
		sync(menu, "lucia@guest.test", "778899");
		assertTrue(idleUntil(() -> FuncionesTicketing.getTicketsLocalizador(ctx, "778899") != null));
		assertEquals("Lucia Perez", FuncionesTicketing.getTicketUserData(ctx).getCompleteName());

		// OK on "Tickets synced", then on how to get in: the tickets, counted by category, each card with its QR code.
		Dialog synced = ShadowDialog.getLatestDialog();
		assertTrue(click(synced.getWindow().getDecorView(), Funciones_Utilidades.Obtener_String_Key(menu, "OK")));
		assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != synced));
		assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Funciones_Utilidades.Obtener_String_Key(menu, "OK")));
		View screen = menu.getWindow().getDecorView();
		assertTrue(idleUntil(() -> visibleTexts(screen).containsAll(List.of("  Adult (1)  ", "  Child (1)  "))));
		assertEquals("T-778899-1", readQr(screen));
	}

	/** The ticketing correspondences' request, when no server answers, ends as an error and not as an answer. */
	@Test
	public void correspondencesRequestThatGetsNoAnswerEndsAsAnError() throws Exception {
		HttpResultCode[] ended = new HttpResultCode[1];
		HttpFactory.postHttp("http://127.0.0.1:1/get_external_correspondences.php", new ArrayList<>(), (code, result) -> ended[0] = code);
		assertTrue(idleUntil(() -> ended[0] != null));
		assertEquals(HttpResultCode.REQUEST_ERROR, ended[0]);
	}

	/** Types the e-mail and the locator into the sync form and taps NEXT. */
	private static void sync(MenuManager menu, String email, String locator) throws InterruptedException {
		List<EditText> fields = new ArrayList<>();
		collect(ManagerInterno.getViewNoRefresh().getView(), fields);
		fields.get(0).setText(email);
		fields.get(1).setText(locator);
		assertTrue(click(ManagerInterno.getViewNoRefresh().getView(), "Next"));
		idle(3000);
	}

	private static void collect(View view, List<EditText> fields) {
		if (view instanceof EditText) {
			fields.add((EditText) view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			collect(((ViewGroup) view).getChildAt(i), fields);
		}
	}

	/** The text of the first QR code drawn in the view's image views. */
	private static String readQr(View view) throws Exception {
		if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
			int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
			bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
			return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
					new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			String text = readQr(((ViewGroup) view).getChildAt(i));
			if (text != null) {
				return text;
			}
		}
		return null;
	}
}
