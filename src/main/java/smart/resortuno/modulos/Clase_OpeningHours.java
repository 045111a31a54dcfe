/*
 * Holds one entry with a name, a start string, an end string and an int icon. The strings are
 * stored as given; nothing here parses, orders or compares them, so any format checks fall to
 * callers.
 */
package smart.resortuno.modulos;

public class Clase_OpeningHours {
    private String Name;
    private String Starts;
    private String Ends;
    private int icon;

    public Clase_OpeningHours(String name, String starts, String ends, int icon) {
        Name = name;
        Starts = starts;
        Ends = ends;
        this.icon = icon;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getStarts() {
        return Starts;
    }

    public void setStarts(String starts) {
        Starts = starts;
    }

    public String getEnds() {
        return Ends;
    }

    public void setEnds(String ends) {
        Ends = ends;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
