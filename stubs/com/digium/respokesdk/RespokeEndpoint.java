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

/** Someone to chat with, known by endpoint id. presence is what the server last said of it ("available" or "unavailable"). */
public class RespokeEndpoint {

    public interface Listener {
        void onMessage(String message, RespokeEndpoint endpoint);

        /** The endpoint's presence changed. */
        void onPresence(Object presence, RespokeEndpoint endpoint);
    }

    public Object presence = "unavailable";

    private final RespokeClient client;
    private final String endpointID;
    private volatile Listener listener;

    RespokeEndpoint(RespokeClient client, String endpointID) {
        this.client = client;
        this.endpointID = endpointID;
    }

    public String getEndpointID() {
        return endpointID;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    Listener getListener() {
        return listener;
    }

    /** Sends message to this endpoint through the server (push and persist have no meaning there). */
    public void sendMessage(String message, boolean push, boolean persist, Respoke.TaskCompletionListener listener) {
        client.send(endpointID, message, listener);
    }
}
