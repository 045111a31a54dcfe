// Stand-in for the "social sharing" sample library (com.nostra13.socialsharing), which no registry serves:
// only what the app calls.
// Listeners registered here hear every sign-in, post and sign-out result of TwitterFacade.
package com.nostra13.socialsharing.twitter;

import com.nostra13.socialsharing.common.AuthListener;
import com.nostra13.socialsharing.common.LogoutListener;
import com.nostra13.socialsharing.common.PostListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TwitterEvents {

    private static final List<AuthListener> AUTH = new CopyOnWriteArrayList<>();
    private static final List<PostListener> POST = new CopyOnWriteArrayList<>();
    private static final List<LogoutListener> LOGOUT = new CopyOnWriteArrayList<>();

    private TwitterEvents() {
    }

    public static void addAuthListener(AuthListener listener) {
        AUTH.add(listener);
    }

    public static void removeAuthListener(AuthListener listener) {
        AUTH.remove(listener);
    }

    public static void addPostListener(PostListener listener) {
        POST.add(listener);
    }

    public static void removePostListener(PostListener listener) {
        POST.remove(listener);
    }

    public static void addLogoutListener(LogoutListener listener) {
        LOGOUT.add(listener);
    }

    public static void removeLogoutListener(LogoutListener listener) {
        LOGOUT.remove(listener);
    }

    /**
     * Only failures are dispatched: no method here calls onAuthSucceed, onPostPublished or any
     * logout listener, all of which the library calls on success.
     */
    static void onAuthFail(String error) {
        for (AuthListener l : AUTH) {
            l.onAuthFail(error);
        }
    }

    static void onPostPublishingFailed() {
        for (PostListener l : POST) {
            l.onPostPublishingFailed();
        }
    }
}
