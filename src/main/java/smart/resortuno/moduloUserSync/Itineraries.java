/*
 * Holds one itinerary of an establishment: id, creator, creation time, status, name, description
 * and a text timestamp, plus its points kept as an unparsed string. getPoints passes that string
 * and the stored Context to FuncionesUserSync to build ItinerariePoint objects each time it is
 * called. getts_m converts ts to epoch milliseconds on each call.
 */
package smart.resortuno.moduloUserSync;

import android.content.Context;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Itineraries{

    private int id, createdBy, establishment, status;
    /**
     * points has no setter and no getter returning the raw text, so after construction it can only
     * be read through the list that getPoints builds.
     */
    private String createdOn, name, description, points, ts;
    Context contexto;
    private long ts_m;

    /**
     * Context and points come first in the parameter list, ahead of id, unlike the field order.
     */
    public Itineraries(Context contexto, String points, int id, String createdOn, int createdBy, int establishment, int status, String name, String description, String ts) {

        this.id            = id;
        this.createdOn     = createdOn;
        this.createdBy     = createdBy;
        this.name          = name;
        this.description   = description;
        this.points        = points;
        this.establishment = establishment;
        this.status        = status;
        this.ts            = ts;
        this.contexto      = contexto;
    }

    public int getid() {
        return id;
    }

    public void setid(int id) {
        this.id = id;
    }

    public String getcreatedOn() {
        return createdOn;
    }

    public void setcreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public int getcreatedBy() {
        return createdBy;
    }

    public void setcreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public String getname() {
        return name;
    }

    public void setname(String name) {
        this.name = name;
    }

    public String getdescription() {
        return description;
    }

    public void setdescription(String description) {
        this.description = description;
    }

    public int getestablishment() {
        return establishment;
    }

    public void setestablishment(int establishment) {
        this.establishment = establishment;
    }

    public int getstatus() {
        return status;
    }

    public void setstatus(int status) {
        this.status = status;
    }

    public String getts() {
        return ts;
    }

    public void setts(String ts) {
        this.ts = ts;
    }

    /**
     * Parses ts as yyyy-MM-dd HH:mm:ss in the default time zone, giving 0 for null or unparsable
     * text. createdOn stays as text.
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

    public ArrayList<ItinerariePoint> getPoints() {
        return FuncionesUserSync.getItinerariePoints(contexto, points);
    }
}
