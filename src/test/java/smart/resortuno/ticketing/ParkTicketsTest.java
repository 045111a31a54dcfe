package smart.resortuno.ticketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import smart.resortuno.GuestBackendTest;
import smart.resortuno.fragments.MenuManager;

/**
 * Sync my park tickets by locator and security check (the e-mail, as the screens send it), and show each
 * ticket's QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class ParkTicketsTest extends GuestBackendTest {

	@Test
	public void locatorAndEmailBringTheTicketsAndTheirQrIsDrawn() throws Exception {
		signIn(1088, null, null);
		String reply = call(ws -> ws.syncTickets("778899", "lucia@guest.test"));
		UtilsTicketing.respuestaLlamada(ctx, reply, "778899", UtilsTicketing.PROCEDE_FORM);
		idle(200);

		FuncionesTicketing.getTicketsLocalizador(ctx, "778899");
		assertEquals("Lucia Perez", FuncionesTicketing.getTicketUserData(ctx).getCompleteName());
		TicketItem ticket = FuncionesTicketing.getTicketsNodoActual(ctx).get(0);
		// The ticket card of the carousel (RecursosGraficos), with its QR code.
		View card = ViewsTicketing.getViewItemQR("1", null, "Adult", ticket.getPrice(), ticket.getTicketId(), ticket.getQrCode(),
				ticket.getValidFrom(), ticket.getValidTo(), ticket.getTicketType(), 0, "778899", "2", true, "", "", "", MenuManager.getMe(), "", "");
		assertEquals("T-778899-1", readQr(card));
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

	@Test
	public void aWrongEmailStoresNoTickets() throws Exception {
		signIn(1088, null, null);
		String reply = call(ws -> ws.syncTickets("778899", "ana@guest.test"));
		UtilsTicketing.respuestaLlamada(ctx, reply, "778899", UtilsTicketing.PROCEDE_FORM);
		idle(200);
		assertNull(FuncionesTicketing.getTicketsLocalizador(ctx, "778899"));
	}
}
