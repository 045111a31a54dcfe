/*
 * Builds its screen in code: a text line and two buttons on a black background. The scan button
 * opens the picker. The returned picture is decoded into a bitmap, its pixels are copied out, and
 * ZXing reads them as a QR code. On success the text goes to FragmentMyTickets and the screen
 * closes. On failure the error text replaces the info line and the screen stays open for another
 * try. The static me is set on create and cleared on destroy.
 */
package smart.resortuno.ticketing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

import smart.resortuno.lib.Logger;
import smart.resortuno.newfragments.FragmentMyTickets;

/**
 * Reads the QR code of a ticket and hands its text to FragmentMyTickets.accionFromQR, which syncs
 * the tickets. The picture to read comes from the device's image picker (a photo of the code),
 * which stands in for the live camera; the QR code is decoded with ZXing.
 * Extras: point_text, scan_text, cancel_text (texts of the screen) and error (shown when no QR
 * code is found).
 */
public class ScannerActivityTicketing extends Activity {

    /** The running scanner, null when none is open. */
    public static ScannerActivityTicketing me;

    private static final int REQUEST_PICTURE = 1;

    private TextView textInfo;
    private String textError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onDestroy clears me only while it still points to this instance, so a newer scanner's
        // reference is not wiped by an older one closing.
        me = this;
        Bundle extras = getIntent().getExtras();
        // When there are no extras or a key is absent, the result is an empty string, so none of
        // the texts is null.
        String pointText = extras != null ? extras.getString("point_text", "") : "";
        String scanText = extras != null ? extras.getString("scan_text", "") : "";
        String cancelText = extras != null ? extras.getString("cancel_text", "") : "";
        textError = extras != null ? extras.getString("error", "") : "";

        // 16 dp in pixels; at density 2.0 this is 32 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.BLACK);
        root.setPadding(padding, padding, padding, padding);

        textInfo = new TextView(this);
        textInfo.setText(pointText);
        textInfo.setTextColor(Color.WHITE);
        textInfo.setGravity(Gravity.CENTER);
        root.addView(textInfo, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button scan = new Button(this);
        scan.setText(scanText);
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                // The chosen picture comes back in onActivityResult under REQUEST_PICTURE.
                startActivityForResult(pick, REQUEST_PICTURE);
            }
        });
        root.addView(scan);

        Button cancel = new Button(this);
        cancel.setText(cancelText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(cancel);

        setContentView(root);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled pick and a result without a content URI are ignored,
        // leaving the screen unchanged.
        if (requestCode != REQUEST_PICTURE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String qr = decodeQR(data.getData());
        if (qr == null) {
            // The activity stays open, so the user can pick another picture.
            textInfo.setText(textError);
            return;
        }
        FragmentMyTickets.accionFromQR(qr);
        finish();
    }

    /** The text of the QR code in the picture, or null when there is none. */
    private String decodeQR(Uri picture) {
        // The stream is closed even when decoding fails. Any exception, such as an unreadable URI,
        // is logged and treated like a picture with no code.
        try (InputStream in = getContentResolver().openInputStream(picture)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap != null ? decodeQR(bitmap) : null;
        } catch (Exception e) {
            Logger.debugSR1_Full("TICKETING", "QR not read: " + e.toString(), "");
            return null;
        }
    }

    /**
     * Pixels are copied row by row with a stride of width, so a 1000x800 bitmap fills 800,000
     * ints. HybridBinarizer turns their luminance into black and white, and TRY_HARDER makes the
     * reader spend more time searching. Any decode exception, for example when no code is found,
     * gives null.
     */
    public static String decodeQR(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result = new QRCodeReader().decode(binary, hints);
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        if (me == this) {
            me = null;
        }
        super.onDestroy();
    }
}
