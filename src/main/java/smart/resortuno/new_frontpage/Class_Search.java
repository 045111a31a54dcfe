package smart.resortuno.new_frontpage;

/**
 * One result of the front page search: a module, an item of a module, an item of a service or a
 * map point. service_name is the section it is listed under; nameServicio the line shown under
 * its name; keyboard extra words it is found by.
 */
public class Class_Search {

    private String name;
    private String service_name;
    private int module;
    private int itemtype;
    private int itemId;
    private int serviceid;
    private int categoria;
    private String nameServicio;
    private String description;
    private String keyboard;
    private boolean muestra_cabecera;

    public Class_Search(String name, String service_name, int module, int itemtype, int itemId, int serviceid, int categoria,
                        String nameServicio, String description, String keyboard, boolean muestra_cabecera) {
        this.name = name;
        this.service_name = service_name;
        this.module = module;
        this.itemtype = itemtype;
        this.itemId = itemId;
        this.serviceid = serviceid;
        this.categoria = categoria;
        this.nameServicio = nameServicio;
        this.description = description;
        this.keyboard = keyboard;
        this.muestra_cabecera = muestra_cabecera;
    }

    public String getName() { return name; }

    public String getService_name() { return service_name; }

    public int getModule() { return module; }

    public int getItemtype() { return itemtype; }

    public int getItemId() { return itemId; }

    public int getServiceid() { return serviceid; }

    public int getCategoria() { return categoria; }

    public String getNameServicio() { return nameServicio; }

    public String getDescription() { return description; }

    public String getKeyboard() { return keyboard; }

    public boolean isMuestra_cabecera() { return muestra_cabecera; }

    /** Whether a section header is drawn above this result (the first of its section). */
    public void setMuestra_cabecera(boolean muestra_cabecera) { this.muestra_cabecera = muestra_cabecera; }
}
