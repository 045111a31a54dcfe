package smart.resortuno.template;

/**
 * Which view the server asks a module to be shown with ("default" unless the user sync names
 * another, e.g. "GenericV2"), for a module and item type.
 */
public class Class_Views {

    private String view;
    private int module;
    private int itemType;

    public Class_Views(String view, int module, int itemType) {
        this.view = view;
        this.module = module;
        this.itemType = itemType;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public void setModule(int module) {
        this.module = module;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
