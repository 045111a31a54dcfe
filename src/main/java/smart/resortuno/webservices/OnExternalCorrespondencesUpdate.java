package smart.resortuno.webservices;

/**
 * Told whether the external correspondences (ticketing ids) were brought up to date.
 */
public interface OnExternalCorrespondencesUpdate {
    void OnExternalCorrespondencesUpdated(boolean success);
}
