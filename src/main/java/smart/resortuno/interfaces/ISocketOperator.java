package smart.resortuno.interfaces;

import android.content.Context;

/**
 * Raw POST requests whose answer is handed back through a NetworkInterface.
 */
public interface ISocketOperator {
    String sendHttpRequestRawPost_URL(String requestData, String URLstring, Context context, NetworkInterface networkInterface, int requestCode, int modo, String modality);

    String sendHttpRequestRawPost_URL_Simple(String requestData, String URLstring, Context context, NetworkInterface networkInterface, int requestCode, int modo, String modality);
}
