package smart.resortuno.template.Function_View.ActivityList;

/**
 * One activity of the activities list: its name and the JSON text of its data.
 */
public class Class_Activity_List {

    private String name;
    private String json;

    public Class_Activity_List(String name, String json) {
        this.name = name;
        this.json = json;
    }

    public String getName() {
        return name;
    }

    public String getJson() {
        return json;
    }
}
