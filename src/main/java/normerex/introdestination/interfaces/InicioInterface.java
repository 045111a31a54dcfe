package normerex.introdestination.interfaces;

import android.location.Location;

/**
 * Location services of the activity that hosts the stay search: the geolocated search asks it for
 * the user's position and to start location updates.
 */
public interface InicioInterface {

    /** Last known position from the location services (null when none). */
    Location getLastLocationFromGoogleResponse();

    /** Current position from the location services API (null when none). */
    Location getLocationFromGoogleApiResponse();

    /** Starts location updates; onLocationChanged then marks the new position. */
    void lanzaRequestLocationResponse();
}
