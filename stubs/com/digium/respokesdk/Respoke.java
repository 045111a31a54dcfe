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

import android.content.Context;

public final class Respoke {

    private static final Respoke INSTANCE = new Respoke();

    private Respoke() {
    }

    public static Respoke sharedInstance() {
        return INSTANCE;
    }

    public RespokeClient createClient(Context context) {
        return new RespokeClient();
    }

    /** Result of an asynchronous request, answered on the main thread. */
    public interface TaskCompletionListener {
        void onSuccess();

        void onError(String errorMessage);
    }
}
