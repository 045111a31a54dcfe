/*
 * Renders a string as a square black-and-white QR bitmap with ZXing. The text is URI-encoded,
 * encoded to a BitMatrix of the requested size and copied pixel by pixel into an ARGB_8888 bitmap.
 * One method puts the bitmap into the given ImageView; the other returns it.
 */
package smart.resortuno.ticketing;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import smart.resortuno.lib.Logger;

public class QRFunctions {

    /**
     * Calls setImageBitmap on the view, so this must run on the main thread; ZXing encoding
     * failures propagate as the declared Exception.
     */
    public static void generateQRCode_general(String data,ImageView imageView,int sizew)
            throws Exception {

        Writer writer=new QRCodeWriter();
        Bitmap bitmap=null;

        // The QR payload is the percent-encoded text, so scanners read escapes: "a b" is encoded
        // as "a%20b".
        String finalData = Uri.encode(data, "utf-8");
        Logger.debugSR1_Basic("QR","generateQRCode_general 1" );

        BitMatrix bm = writer.encode(finalData, BarcodeFormat.QR_CODE, sizew, sizew);
        Logger.debugSR1_Basic("QR","generateQRCode_general 2" );

        bitmap = Bitmap.createBitmap(sizew, sizew, Bitmap.Config.ARGB_8888);
        Logger.debugSR1_Basic("QR","generateQRCode_general 3 "+sizew );

        // Makes one setPixel call per pixel, so a size of 500 means 250,000 calls.
        for (int i = 0; i < sizew; i++) {//width
            for (int j = 0; j < sizew; j++) {//height
                bitmap.setPixel(i, j, bm.get(i, j) ? Color.BLACK: Color.WHITE);
            }
        }
        Logger.debugSR1_Basic("QR","generateQRCode_general 3 acaba" );


        if (bitmap != null) {

            imageView.setImageBitmap(bitmap);

        }


    }
    /**
     * Same rendering as generateQRCode_general, but it returns the bitmap for the caller to use
     * and leaves the view unchanged.
     */
    public static Bitmap generateQRCode_generalVista(String data,ImageView imageView,int sizew)
            throws Exception {

        Writer writer=new QRCodeWriter();
        Bitmap bitmap=null;

        String finalData = Uri.encode(data, "utf-8");
        Logger.debugSR1_Basic("QR","generateQRCode_general 1" );

        BitMatrix bm = writer.encode(finalData, BarcodeFormat.QR_CODE, sizew, sizew);
        Logger.debugSR1_Basic("QR","generateQRCode_general 2" );

        bitmap = Bitmap.createBitmap(sizew, sizew, Bitmap.Config.ARGB_8888);
        Logger.debugSR1_Basic("QR","generateQRCode_general 3 "+sizew );

        for (int i = 0; i < sizew; i++) {//width
            for (int j = 0; j < sizew; j++) {//height
                bitmap.setPixel(i, j, bm.get(i, j) ? Color.BLACK: Color.WHITE);
            }
        }
        Logger.debugSR1_Basic("QR","generateQRCode_general 3 acaba" );


        if (bitmap != null) {
            return bitmap;

        }
        return null;



    }
}
