/*
 * Holds one geofence in final fields so it can be written to preferences and read back, and
 * toGeofence converts it into the Play services Geofence that gets registered.
 */
package smart.resortuno.alertas.geo;

import com.google.android.gms.location.Geofence;

/**
 * A geofence as it is stored between runs: id, centre, radius in metres, expiration (-1 never)
 * and transition types.
 */
public class SimpleGeofence {

    private final String id;
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final long expirationDuration;
    private final int transitionType;

    public SimpleGeofence(String id, double latitude, double longitude, float radius, long expiration, int transition) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.expirationDuration = expiration;
        this.transitionType = transition;
    }

    public String getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public long getExpirationDuration() {
        return expirationDuration;
    }

    public int getTransitionType() {
        return transitionType;
    }

    /**
     * The id becomes the request id reported back in transition events; radius, transitions and
     * expiration pass through unchanged, so the -1 from the store's defaults reaches the builder
     * as the value Play services uses for no expiry.
     */
    public Geofence toGeofence() {
        return new Geofence.Builder().setRequestId(id)
                .setTransitionTypes(transitionType)
                .setCircularRegion(latitude, longitude, radius)
                .setExpirationDuration(expirationDuration)
                .build();
    }
}
