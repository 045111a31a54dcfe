package smart.resortuno.lib;

/**
 * One option of the right nav bar menu: its type (UtilsRightNavBarOptions.TYPE_*), the text shown
 * and up to two values the option acts on (phone, e-mail, video id, survey id...).
 */
public class ClassRightNavBarOptionElem {

    private int type;
    private String name;
    private String value;
    private String value2;

    public ClassRightNavBarOptionElem(int type, String name, String value, String value2) {
        this.type = type;
        this.name = name;
        this.value = value;
        this.value2 = value2;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getValue2() {
        return value2;
    }
}
