package smart.resortuno.events;

import java.util.ArrayList;

/**
 * An event of the establishment in the events list.
 */
public class ItemEventList {

    private int id;
    private String translatableName;
    private String translatableDescription;
    private String startDate;
    private String endDate;
    private boolean isPublic;
    private ArrayList photographs;

    public ItemEventList() {
    }

    public String getEndDate() {
        return endDate;
    }

    public int getId() {
        return id;
    }

    public ArrayList getPhotographs() {
        return photographs;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTranslatableName() {
        return translatableName;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPhotographs(ArrayList photographs) {
        this.photographs = photographs;
    }

    public void setPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTranslatableDescription(String translatableDescription) {
        this.translatableDescription = translatableDescription;
    }

    public void setTranslatableName(String translatableName) {
        this.translatableName = translatableName;
    }
}
