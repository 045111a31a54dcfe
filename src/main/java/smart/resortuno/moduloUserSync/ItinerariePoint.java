/*
 * Holds one stop in an itinerary: the id of the itinerary it belongs to, the service it points to
 * by id and type, its position in the route, when it was added, and a text timestamp that getts_m
 * converts to epoch milliseconds.
 */
package smart.resortuno.moduloUserSync;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ItinerariePoint{
    private int itinerary, serviceId, serviceType, pointOrder;
    private String addedOn, ts;
    private long ts_m;

    /**
     * The constructor takes addedOn before pointOrder, unlike the field order, and stores every
     * value as given with no range checks, so nothing here stops pointOrder from repeating or
     * skipping numbers.
     */
    public ItinerariePoint(int itinerary, int serviceId, int serviceType, String addedOn, int pointOrder, String ts){

        this.itinerary      = itinerary;
        this.serviceId      = serviceId;
        this.serviceType    = serviceType;
        this.addedOn        = addedOn;
        this.pointOrder     = pointOrder;
        this.ts             = ts;
    }

    public int getitinerary() {
        return itinerary;
    }

    public void setitinerary(int itinerary) {
        this.itinerary = itinerary;
    }

    public int getserviceId() {
        return serviceId;
    }

    public void setserviceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public int getserviceType() {
        return serviceType;
    }

    public void setserviceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public int getpointOrder() {
        return pointOrder;
    }

    public void setpointOrder(int pointOrder) {
        this.pointOrder = pointOrder;
    }

    public String getaddedOn() {
        return addedOn;
    }

    public void setaddedOn(String addedOn) {
        this.addedOn = addedOn;
    }

    public String getts() {
        return ts;
    }

    public void setts(String ts) {
        this.ts = ts;
    }

    /**
     * Returns 0 for a null ts or for text not matching yyyy-MM-dd HH:mm:ss in the default time
     * zone. addedOn is kept as text and never converted.
     */
    public long getts_m(){
        Date fecha;
        long milliseconds;

        DateFormat dfm= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        if(ts != null){
            try {
                fecha = dfm.parse(ts);
            } catch (ParseException e) {
                fecha = null;
                e.printStackTrace();
            }
            milliseconds = (fecha != null) ? fecha.getTime() : 0;
        }else{
            milliseconds = 0;
        }

        return milliseconds;
    }

    public void setts_m(long milliseconds){
        this.ts_m = milliseconds;
    }
}
