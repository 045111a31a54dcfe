// Stand-in for the "social sharing" sample library (com.nostra13.socialsharing), which no registry serves:
// only what the app calls.
// Twitter sign-in is an outside service that is not available here: no account can be authorized, so
// authorize() reports a failure and posting reports that nothing was published (answers are posted on the
// main thread, as the real sign-in answers after its dialog).
package com.nostra13.socialsharing.twitter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nostra13.socialsharing.common.AuthListener;

public class TwitterFacade {

    static final String NOT_AVAILABLE = "Twitter sign-in is not available";

    private final Handler main = new Handler(Looper.getMainLooper());

    public TwitterFacade(Context context, String consumerKey, String consumerSecret) {
    }

    /** True when a signed-in account is stored; none can be signed in here. */
    public boolean isAuthorized() {
        return false;
    }

    public void authorize() {
        authorize(null);
    }

    public void authorize(final AuthListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAuthFail(NOT_AVAILABLE);
                }
                TwitterEvents.onAuthFail(NOT_AVAILABLE);
            }
        });
    }

    public void publishMessage(String message) {
        reportPost();
    }

    public void postMessage(String message, String hashTag) {
        reportPost();
    }

    /** Nothing can be published without a signed-in account. */
    private void reportPost() {
        main.post(new Runnable() {
            @Override
            public void run() {
                TwitterEvents.onPostPublishingFailed();
            }
        });
    }
}
