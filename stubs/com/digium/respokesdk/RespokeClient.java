// Stand-in for the Respoke Android SDK (com.digium.respokesdk), which no registry serves: only what the app
// calls, plus the connect call its chat manager needs. Messages go over plain HTTP JSON to the project's
// backend replacement server, never to a cloud. Base URL: the system property "smartplaces.server" if set,
// else the host the caller passes to RespokeClient.connect ("http://" is added when it has no scheme).
// Contract (served by the chat endpoints of stubs/backend/BackendServer.java):
//   POST {base}/respoke/send            body {"from": "<own endpoint id>", "to": "<endpoint id>", "message": "<text>"}
//                                       any 2xx answer means sent
//   GET  {base}/respoke/poll?endpoint=ID  answers a JSON array [{"from": "<endpoint id>", "message": "<text>"}, ...]
//                                       holding the messages for ID not yet polled (each is handed out once)
//   GET  {base}/respoke/presence?endpoints=A,B  answers {"A": "available" | "unavailable", ...} for the endpoints the
//                                       client knows; it asks along with each poll
package com.digium.respokesdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * A connection for one endpoint id. connect() polls the server for that id; the first answer makes the
 * client connected (Listener.onConnect), a failure before that is reported with Listener.onError. Each
 * polled message is handed to its sender endpoint's listener, or to the client listener when that endpoint
 * has none. Each poll also asks the presence of the endpoints known here and tells a change to the endpoint's
 * listener.
 */
public class RespokeClient {

    private static final String TAG = "RespokeClient";
    private static final long POLL_INTERVAL_MS = 2000;

    public interface Listener {
        void onConnect(RespokeClient client);

        void onDisconnect(RespokeClient client);

        void onError(RespokeClient client, String errorMessage);

        void onMessage(String message, RespokeEndpoint endpoint);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, RespokeEndpoint> endpoints = new HashMap<>();
    private volatile boolean connected;
    private volatile String baseUrl;
    private String endpointID;
    private volatile Listener listener;
    private ScheduledExecutorService poller;

    RespokeClient() {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public synchronized void connect(String endpointID, String host, Listener listener) {
        if (poller != null) {
            throw new IllegalStateException("Already connecting or connected");
        }
        this.endpointID = endpointID;
        this.listener = listener;
        this.baseUrl = baseUrl(host);
        poller = Executors.newSingleThreadScheduledExecutor();
        poller.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                poll();
            }
        }, 0, POLL_INTERVAL_MS, TimeUnit.MILLISECONDS);
    }

    public boolean isConnected() {
        return connected;
    }

    public String getEndpointID() {
        return endpointID;
    }

    /** The endpoint with this id; when skipCreate is true an endpoint not seen before gives null. */
    public synchronized RespokeEndpoint getEndpoint(String endpointIDToFind, boolean skipCreate) {
        RespokeEndpoint endpoint = endpoints.get(endpointIDToFind);
        if (endpoint == null && !skipCreate && endpointIDToFind != null) {
            endpoint = new RespokeEndpoint(this, endpointIDToFind);
            endpoints.put(endpointIDToFind, endpoint);
        }
        return endpoint;
    }

    public synchronized void disconnect() {
        if (poller != null) {
            poller.shutdownNow();
            poller = null;
        }
        boolean wasConnected = connected;
        connected = false;
        for (RespokeEndpoint endpoint : endpoints.values()) {
            endpoint.presence = "unavailable";   // unknown until the next connection asks again
        }
        final Listener l = listener;
        if (wasConnected && l != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    l.onDisconnect(RespokeClient.this);
                }
            });
        }
    }

    void send(final String to, final String message, final Respoke.TaskCompletionListener done) {
        if (!connected) {
            answer(done, "Can't complete request when not connected");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject body = new JSONObject();
                    body.put("from", endpointID);
                    body.put("to", to);
                    body.put("message", message);
                    request("POST", baseUrl + "/respoke/send", body.toString());
                    answer(done, null);
                } catch (IOException | JSONException e) {
                    answer(done, "Message not sent: " + e.getMessage());
                }
            }
        }, "respoke-send").start();
    }

    private void answer(final Respoke.TaskCompletionListener done, final String error) {
        if (done == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    done.onSuccess();
                } else {
                    done.onError(error);
                }
            }
        });
    }

    private void poll() {
        String answer;
        try {
            answer = request("GET", baseUrl + "/respoke/poll?endpoint="
                    + URLEncoder.encode(endpointID, "UTF-8"), null);
        } catch (IOException e) {
            if (!connected) {
                failConnect("Cannot reach the chat server: " + e.getMessage());
            } else {
                Log.w(TAG, "poll failed, retrying", e);
            }
            return;
        }
        if (!connected) {
            connected = true;
            final Listener l = listener;
            if (l != null) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        l.onConnect(RespokeClient.this);
                    }
                });
            }
        }
        try {
            JSONArray messages = new JSONArray(answer);
            for (int i = 0; i < messages.length(); i++) {
                JSONObject item = messages.getJSONObject(i);
                deliver(item.getString("from"), item.getString("message"));
            }
        } catch (JSONException e) {
            Log.w(TAG, "bad poll answer: " + answer, e);
        }
        presence();
    }

    private void presence() {
        String ids;
        synchronized (this) {
            ids = String.join(",", endpoints.keySet());
        }
        if (ids.isEmpty()) {
            return;
        }
        try {
            JSONObject answer = new JSONObject(request("GET", baseUrl + "/respoke/presence?endpoints=" + URLEncoder.encode(ids, "UTF-8"), null));
            for (Iterator<String> it = answer.keys(); it.hasNext(); ) {
                final RespokeEndpoint endpoint = getEndpoint(it.next(), true);
                final String now = answer.getString(endpoint.getEndpointID());
                if (now.equals(endpoint.presence)) {
                    continue;
                }
                endpoint.presence = now;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        RespokeEndpoint.Listener own = endpoint.getListener();
                        if (own != null) {
                            own.onPresence(now, endpoint);
                        }
                    }
                });
            }
        } catch (IOException | JSONException e) {
            Log.w(TAG, "presence poll failed", e);
        }
    }

    private void failConnect(final String error) {
        synchronized (this) {
            if (poller != null) {
                poller.shutdown();
                poller = null;
            }
        }
        final Listener l = listener;
        if (l != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    l.onError(RespokeClient.this, error);
                }
            });
        }
    }

    private void deliver(String from, final String message) {
        final RespokeEndpoint endpoint = getEndpoint(from, false);
        main.post(new Runnable() {
            @Override
            public void run() {
                RespokeEndpoint.Listener own = endpoint.getListener();
                if (own != null) {
                    own.onMessage(message, endpoint);
                } else if (listener != null) {
                    listener.onMessage(message, endpoint);
                }
            }
        });
    }

    private static String baseUrl(String host) {
        String base = System.getProperty("smartplaces.server");
        if (base == null || base.isEmpty()) {
            base = host;
        }
        if (base == null || base.isEmpty()) {
            throw new IllegalArgumentException("No chat server: set smartplaces.server or pass a host");
        }
        if (!base.startsWith("http://") && !base.startsWith("https://")) {
            base = "http://" + base;
        }
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base;
    }

    private static String request(String method, String url, String jsonBody) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (jsonBody != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(jsonBody.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int n;
                while ((n = in.read(chunk)) != -1) {
                    buffer.write(chunk, 0, n);
                }
                return buffer.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
