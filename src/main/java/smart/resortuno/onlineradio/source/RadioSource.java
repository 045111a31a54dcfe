/*
 * Classifies a radio address once, in generateRadioSource, by the end of its path with any query
 * removed, and getRadioUrl resolves it to a stream address. Direct addresses and a missing address
 * are answered synchronously on the caller's thread; playlists are fetched on a new thread by
 * readPlaylist, and the result or error is posted to the main looper.
 */
package smart.resortuno.onlineradio.source;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * Turns the radio address configured for the module into a stream address a MediaPlayer can
 * play: a playlist (.pls or .m3u) is downloaded and its first entry taken; any other address is
 * the stream itself. The answer arrives on the main thread.
 */
public class RadioSource {

    public interface RadioSourceCallback {
        void onRadioSourceUrlTranslated(String url);

        void onError(Exception e);
    }

    private static final int TYPE_DIRECT = 0;
    private static final int TYPE_PLS = 1;
    private static final int TYPE_M3U = 2;

    private final String url;
    private final int type;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private RadioSource(String url, int type) {
        this.url = url;
        this.type = type;
    }

    public static RadioSource generateRadioSource(String url) {
        String path = url == null ? "" : url.toLowerCase(Locale.ROOT);
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        if (path.endsWith(".pls")) {
            return new RadioSource(url, TYPE_PLS);
        }
        if (path.endsWith(".m3u")) {
            return new RadioSource(url, TYPE_M3U);
        }
        return new RadioSource(url, TYPE_DIRECT);
    }

    public void getRadioUrl(final RadioSourceCallback callback) {
        // Reported synchronously, before any thread is started.
        if (url == null || url.trim().isEmpty()) {
            callback.onError(new IllegalArgumentException("No radio address"));
            return;
        }
        if (type == TYPE_DIRECT) {
            callback.onRadioSourceUrlTranslated(url);
            return;
        }
        // Each call starts its own thread, so the network read stays off the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String stream = readPlaylist();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onRadioSourceUrlTranslated(stream);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    private String readPlaylist() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // 15 seconds for connecting and for each read; a timeout arrives as the IOException passed
        // to onError.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (type == TYPE_PLS) {
                    if (line.toLowerCase(Locale.ROOT).startsWith("file") && line.indexOf('=') > 0) {
                        return line.substring(line.indexOf('=') + 1).trim();
                    }
                } else if (!line.isEmpty() && !line.startsWith("#")) {
                    return line;
                }
            }
        } finally {
            connection.disconnect();
        }
        // Reached when the playlist ends without an entry, and handed to onError.
        throw new IOException("No stream in playlist " + url);
    }
}
