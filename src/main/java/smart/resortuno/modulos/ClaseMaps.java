/*
 * Holds one map point: an id, longitude and latitude as doubles, a name and a description, and int
 * values for service, module, order, icon id, type and image id. The constructor sets every field,
 * which then changes only through the matching setters, with no range checks on the coordinates.
 */
package smart.resortuno.modulos;

public class ClaseMaps {
    private int Id = 0;
    /**
     * The default of 0 lasts only until the constructor runs, because the constructor always
     * assigns both coordinates.
     */
    private double Longitud = 0;
    private double Latitud = 0;
    private String Name = null;
    private int Service;
    private int Module;
    private String Description = null;
    private int Order;
    private int Id_icon;
    private int Type;
    private int Id_imagen;

    /**
     * Longitud comes before Latitud here, and both are double, so passing them in latitude-first
     * order compiles but swaps the coordinates. The six trailing int arguments can likewise be
     * swapped without a compile error.
     */
    public ClaseMaps(int Id, double Longitud, double Latitud, String Name, String Description, int Service, int Module, int Order, int Id_icon, int Type, int Id_imagen) {
        this.Id = Id;
        this.Longitud = Longitud;
        this.Latitud = Latitud;
        this.Name = Name;
        this.Service = Service;
        this.Module = Module;
        this.Description = Description;
        this.Order = Order;
        this.Id_icon = Id_icon;
        this.Type = Type;
        this.Id_imagen = Id_imagen;
    }

    public int getId_imagen() {
        return Id_imagen;
    }

    public void setId_imagen(int id_imagen) {
        this.Id_imagen = id_imagen;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        this.Type = type;
    }

    public int getId_icon() {
        return Id_icon;
    }

    public void setId_icon(int id_icon) {
        this.Id_icon = id_icon;
    }

    public int getOrder() {
        return Order;
    }

    public void setOrder(int order) {
        this.Order = order;
    }

    public int getService() {
        return Service;
    }

    public void setService(int service) {
        this.Service = service;
    }

    public int getModule() {
        return Module;
    }

    public void setModule(int module) {
        this.Module = module;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        this.Id = id;
    }

    public double getLongitud() {
        return Longitud;
    }

    public void setLongitud(double longitud) {
        this.Longitud = longitud;
    }

    public double getLatitud() {
        return Latitud;
    }

    public void setLatitud(double latitud) {
        this.Latitud = latitud;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }
}
