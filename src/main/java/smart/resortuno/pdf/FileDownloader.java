package smart.resortuno.pdf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import smart.resortuno.lib.Logger;

/**
 * Downloads a file (the PDFs of the PDF module) to local storage.
 */
public class FileDownloader {

    private static final int BUFFER_SIZE = 8 * 1024;

    /**
     * Writes what fileUrl answers into directory (the target file). True when the whole body was
     * written; false on any error or an answer other than 200.
     */
    public static boolean downloadFile(String fileUrl, File directory) {
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(fileUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }

            InputStream inputStream = urlConnection.getInputStream();
            FileOutputStream fileOutputStream = new FileOutputStream(directory);
            try {
                byte[] buffer = new byte[BUFFER_SIZE];
                int bufferLength;
                while ((bufferLength = inputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, bufferLength);
                }
            } finally {
                fileOutputStream.close();
                inputStream.close();
            }
            return true;
        } catch (Exception e) {
            Logger.debugSR1_Full("PDF", "downloadFile error: " + e.toString(), "");
            return false;
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }
}
