/*
 * Holds the data of one match: a service id, a closed value kept as an int, a day string, a raw
 * customData string with four related values held beside it (shared, mode, level, availablePax), a
 * listPaxes string, a service booking id, a turn and a court. The constructor sets everything, and
 * afterwards each setter changes exactly one field. No field is computed from another, and no
 * value is range-checked.
 */
package smart.resortuno.modulos;

public class Match {

    private int service;
    /**
     * closed is an int, not a boolean, and this class gives no meaning to its values.
     */
    private int closed;
    private String day;
    /**
     * customData and the four customData_ fields are stored independently. Updating customData
     * through its setter leaves shared, mode, level and availablePax unchanged, so callers must
     * keep them consistent themselves.
     */
    private String customData;
    private boolean customData_shared;
    private int customData_mode;
    private int customData_level;
    private int customData_availablePax;
    /**
     * listPaxes is kept as one string; any splitting into entries is left to callers.
     */
    private String listPaxes;
    private int serviceBooking;
    private int turn;
    private int court;

    /**
     * There are twelve positional arguments. Mode, level and availablePax are adjacent ints, as
     * are serviceBooking, turn and court, so a swapped pair compiles silently.
     */
    public Match(int service,
                 int closed,
                 String day,
                 String customData,
                 boolean customData_shared,
                 int customData_mode,
                 int customData_level,
                 int customData_availablePax,
                 String listPaxes,
                 int serviceBooking,
                 int turn,
                 int court){

        this.service  = service;
        this.closed  = closed;
        this.day = day;
        this.customData  = customData;
        this.customData_shared  = customData_shared;
        this.customData_mode  = customData_mode;
        this.customData_level  = customData_level;
        this.customData_availablePax  = customData_availablePax;
        this.listPaxes  = listPaxes;
        this.serviceBooking = serviceBooking;
        this.turn = turn;
        this.court = court;
    }

    public int getservice() {
        return service;
    }

    public void setservice(int service) {
        this.service = service;
    }

    public int getclosed() {
        return closed;
    }

    public void setclosed(int closed) {
        this.closed = closed;
    }

    public String getday() {
        return day;
    }

    public void setday(String day){
        this.day = day;
    }

    public String getcustomData() {
        return customData;
    }

    public void setcustomData(String customData) {
        this.customData = customData;
    }

    public boolean getcustomData_shared() {
        return customData_shared;
    }

    public void setcustomData_shared(boolean customData_shared) {
        this.customData_shared = customData_shared;
    }

    public int getcustomData_mode() {
        return customData_mode;
    }

    public void setcustomData_mode(int customData_mode) {
        this.customData_mode = customData_mode;
    }

    public int getcustomData_level() {
        return customData_level;
    }

    public void setcustomData_level(int customData_level) {
        this.customData_level = customData_level;
    }

    public int getcustomData_availablePax() {
        return customData_availablePax;
    }

    public void setcustomData_availablePax(int customData_availablePax) {
        this.customData_availablePax = customData_availablePax;
    }

    public String getlistPaxes() {
        return listPaxes;
    }

    public void setlistPaxes(String listPaxes) {
        this.listPaxes = listPaxes;
    }

    public int getserviceBooking() {
        return serviceBooking;
    }

    public void setserviceBooking(int serviceBooking) {
        this.serviceBooking = serviceBooking;
    }

    public int getturn() {
        return turn;
    }

    public void setturn(int turn) {
        this.turn = turn;
    }

    public int getcourt() {
        return court;
    }

    public void setcourt(int court) {
        this.court = court;
    }
}
