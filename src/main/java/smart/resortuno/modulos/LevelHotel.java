/*
 * Holds a hotel level's id, name and timestamp string, and converts that string to epoch
 * milliseconds on demand.
 */
package smart.resortuno.modulos;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LevelHotel {

    private int id_level;
    private String level_name;

    private String ts;
    private long ts_m;

    public LevelHotel(int id_level,
                      String level_name,
                      String ts) {

        this.id_level = id_level;
        this.level_name = level_name;
        this.ts = ts;
    }

    public int getid_level() {
        return id_level;
    }

    public void setid_level(int id_level) {
        this.id_level = id_level;
    }

    public String getlevel_name() {
        return level_name;
    }

    public void setlevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getts() {
        return ts;
    }

    public void setts(String ts) {
        this.ts = ts;
    }

    /**
     * Parses ts on every call with the pattern yyyy-MM-dd HH:mm:ss in the default time zone and
     * returns getTime(). A null ts returns 0, and text that fails to parse prints the stack trace
     * and also returns 0. The parse reads from the start of the string and may ignore trailing
     * characters.
     */
    public long getts_m(){
        Date datefecha_sync = null;
        long timeMilli = 0;
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if(ts !=null){
            try
            {
                datefecha_sync = formatter.parse(ts);
            }
            catch (ParseException e)
            {
                e.printStackTrace();
                return 0;
            }

            timeMilli = datefecha_sync.getTime();
            return timeMilli;
        }
        else{
            return 0;
        }

    }

    public void setts_m(long ts_m) {
        this.ts_m = ts_m;
    }

}
