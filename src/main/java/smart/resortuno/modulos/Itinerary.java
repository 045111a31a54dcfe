/*
 * Holds one stop of an itinerary: its pointOrder, name and description, latitude and longitude,
 * the service, category, module and item it points to by integer codes, and a list of Integer
 * image values. The constructor copies each argument into its field, and the accessors read or
 * replace single fields with no checks. Coordinates are primitive doubles here, so they can never
 * be null, unlike the boxed coordinates in Item_Map.
 */
package smart.resortuno.modulos;

import java.util.ArrayList;

public class Itinerary {
    private int pointOrder;
    private String Name;
    private String Description;
    private double Latitud;
    private double Longitud;
    private int ServiceID;
    private int ServiceType;
    private int serviceCategory;
    private int CmsModule;
    private int ItemType;
    private int ItemID;
    private ArrayList<Integer> Imagenes_ids;

    /**
     * Latitude precedes longitude here, the reverse of Item_Map's constructor. Both are double, so
     * a swap is not caught at compile time.
     */
    public Itinerary(int pointOrder, String name, String description, double latitud, double longitud,
                     int serviceID, int serviceType, int serviceCategory, int cmsModule, int itemType, int itemID,
                     ArrayList<Integer> imagenes_ids) {
        this.pointOrder = pointOrder;
        // Bare assignments work because the capitalised fields (Name, Latitud) and the lowercase
        // parameters (name, latitud) are different identifiers. Renaming a parameter to the
        // field's spelling would turn the line into a self-assignment and leave the field at its
        // default.
        Name = name;
        Description = description;
        Latitud = latitud;
        Longitud = longitud;
        ServiceID = serviceID;
        ServiceType = serviceType;
        this.serviceCategory = serviceCategory;
        CmsModule = cmsModule;
        ItemType = itemType;
        ItemID = itemID;
        // The image list is stored by reference and shared with the caller.
        Imagenes_ids = imagenes_ids;
    }

    public int getServiceCategory() {
        return serviceCategory;
    }

    public void setServiceCategory(int serviceCategory) {
        this.serviceCategory = serviceCategory;
    }

    public int getServiceType() {
        return ServiceType;
    }

    public void setServiceType(int serviceType) {
        ServiceType = serviceType;
    }

    public int getCmsModule() {
        return CmsModule;
    }

    public void setCmsModule(int cmsModule) {
        CmsModule = cmsModule;
    }

    public int getItemType() {
        return ItemType;
    }

    public void setItemType(int itemType) {
        ItemType = itemType;
    }

    public int getItemID() {
        return ItemID;
    }

    public void setItemID(int itemID) {
        ItemID = itemID;
    }

    public int getServiceID() {
        return ServiceID;
    }

    public void setServiceID(int serviceID) {
        ServiceID = serviceID;
    }


    public ArrayList<Integer> getImagenes_ids() {
        return Imagenes_ids;
    }

    public void setImagenes_ids(ArrayList<Integer> imagenes_ids) {
        Imagenes_ids = imagenes_ids;
    }

    public int getPointOrder() {
        return pointOrder;
    }

    public void setPointOrder(int pointOrder) {
        this.pointOrder = pointOrder;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public double getLatitud() {
        return Latitud;
    }

    public void setLatitud(double latitud) {
        Latitud = latitud;
    }

    public double getLongitud() {
        return Longitud;
    }

    public void setLongitud(double longitud) {
        Longitud = longitud;
    }



}
