package smart.resortuno.checkin.Class;

/**
 * A group of fields of the check-in form.
 */
public class fieldGroups {

    private int groupId;
    private String groupName;

    public fieldGroups(int groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }
}
