// Stand-in for the "social sharing" sample library (com.nostra13.socialsharing), which no registry serves:
// only what the app calls.
package com.nostra13.socialsharing.common;

public interface PostListener {
    void onPostPublished();

    void onPostPublishingFailed();
}
