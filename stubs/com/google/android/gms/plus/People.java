// Stand-in for Google+ sign-in (com.google.android.gms.plus, play-services-plus), which no registry serves:
// only what the app calls. The Google+ service is gone, so there is never a signed-in person: a client that
// connects with Plus.API is told the API is unavailable, and getCurrentPerson answers null.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.model.people.Person;

public interface People {
    /** The signed-in user's profile, or null when nobody is signed in. */
    Person getCurrentPerson(GoogleApiClient client);
}
