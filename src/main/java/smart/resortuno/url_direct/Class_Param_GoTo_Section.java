package smart.resortuno.url_direct;

/**
 * The section a link asks to open inside an establishment: booking locator and e-mail, the
 * establishment, and the item (type, id), service and module to go to.
 */
public class Class_Param_GoTo_Section {

    private String locator;
    private String email;
    private String establishment;
    private int itemType;
    private int itemId;
    private int serviceId;
    private int module;

    public Class_Param_GoTo_Section(String locator, String email, String establishment, int itemType, int itemId,
                                    int serviceId, int module) {
        this.locator = locator;
        this.email = email;
        this.establishment = establishment;
        this.itemType = itemType;
        this.itemId = itemId;
        this.serviceId = serviceId;
        this.module = module;
    }

    public String getLocator() { return locator; }

    public String getEmail() { return email; }

    public String getEstablishment() { return establishment; }

    public int getItemType() { return itemType; }

    public int getItemId() { return itemId; }

    public int getServiceId() { return serviceId; }

    public int getModule() { return module; }
}
