package smart.resortuno.push;

import android.os.Bundle;

/**
 * Receives a push notification: its id and the extras it came with.
 */
public interface Interface_Push {
    void onResponsePush(int idpush, Bundle bundle);
}
