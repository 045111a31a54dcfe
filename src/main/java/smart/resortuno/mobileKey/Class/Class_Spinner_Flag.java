package smart.resortuno.mobileKey.Class;

/**
 * A country of the phone prefix spinner: name, phone prefix and flag image url.
 */
public class Class_Spinner_Flag {

    private String name;
    private String prefix_phone;
    private String url_image;

    public Class_Spinner_Flag(String name, String prefix_phone, String url_image) {
        this.name = name;
        this.prefix_phone = prefix_phone;
        this.url_image = url_image;
    }

    public String getName() {
        return name;
    }

    public String getPrefix_phone() {
        return prefix_phone;
    }

    public String getUrl_image() {
        return url_image;
    }
}
