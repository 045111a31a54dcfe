// Stand-in for Google+ sign-in (com.google.android.gms.plus, play-services-plus), which no registry serves:
// only what the app calls. The Google+ service is gone, so there is never a signed-in person: a client that
// connects with Plus.API is told the API is unavailable, and getCurrentPerson answers null.
package com.google.android.gms.plus.model.people;

public interface Person {
    String getId();

    String getDisplayName();

    String getTagline();

    String getAboutMe();

    String getBirthday();

    String getCurrentLocation();

    int getGender();

    Image getImage();

    String getNickname();

    String getLanguage();

    interface Image {
        String getUrl();
    }
}
