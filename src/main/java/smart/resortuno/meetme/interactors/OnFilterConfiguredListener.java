package smart.resortuno.meetme.interactors;

/**
 * Receives the age range (both ends included) and the genders chosen in the filters dialog.
 */
public interface OnFilterConfiguredListener {

    void onFilterConfigured(int ageMin, int ageMax, boolean men, boolean women);
}
