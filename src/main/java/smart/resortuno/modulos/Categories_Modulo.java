/*
 * Keeps one category record as mutable state set by the constructor: ids, service type, name,
 * description, ts, a list of image ids and an order number. Besides the plain getters and setters,
 * getimagesString builds a string form of the image id list for callers that need text rather than
 * Integer values.
 */
package smart.resortuno.modulos;

import java.util.ArrayList;

public class Categories_Modulo {
    private int id_categoria = 0;
    private int id_establishment = 0;
    private int service_type = 0;
    private String Name_category = null;
    private String Descricpion_category = null;
    private String ts = null;
    /**
     * May be null, either from the constructor or from setimages; getimages returns it unchanged,
     * while getimagesString treats null as having no images.
     */
    private ArrayList<Integer> images = null;
    private int CategoryOrder = 0;
    public Categories_Modulo(int id_categoria, int id_establishment, int service_type, String Name_category, String Descricpion_category, String ts, ArrayList<Integer> images, int CategoryOrder) {
        this.id_categoria = id_categoria;
        this.id_establishment = id_establishment;
        this.service_type = service_type;
        this.Name_category = Name_category;
        this.Descricpion_category = Descricpion_category;
        this.ts = ts;
        this.images = images;
        this.CategoryOrder = CategoryOrder;
    }
    public int getCategoryOrder( ) {
        return CategoryOrder;
    }
    public void setCategoryOrder(int CategoryOrder) {
        this.CategoryOrder = CategoryOrder;
    }
    public int getid_categoria( ) {
        return id_categoria;
    }
    public void setid_categoria(int id_categoria) {
        this.id_categoria = id_categoria;
    }
    public int getid_establishment( ) {
        return id_establishment;
    }
    public void setid_establishment(int id_establishment) {
        this.id_establishment = id_establishment;
    }
    public int getservice_type( ) {
        return service_type;
    }
    public void setservice_type(int service_type) {
        this.service_type = service_type;
    }
    public String getName_category( ) {
        return Name_category;
    }
    public void setName_category(String Name_category) {
        this.Name_category = Name_category;
    }
    public String getDescricpion_category( ) {
        return Descricpion_category;
    }
    public void setDescricpion_category(String Descricpion_category) {
        this.Descricpion_category = Descricpion_category;
    }
    public String getts( ) {
        return ts;
    }
    public void setts(String ts) {
        this.ts = ts;
    }
    public ArrayList<Integer> getimages( ) {
        return images;
    }
    public void setimages(ArrayList<Integer> images) {
        this.images = images;
    }
    /**
     * Builds a new list on every call by converting each id with String.valueOf, so [3, 12] yields
     * ["3", "12"]. A null images field yields an empty list, and a null element becomes the text
     * "null". Editing the returned list never changes images.
     */
    public ArrayList<String> getimagesString( ){
        ArrayList<String> images_string = new ArrayList<String>();
        if (images != null) {
            for (int i =0;i<images.size();i++){
                images_string.add(String.valueOf(images.get(i)));
            }
        }
        return images_string;
    }
}
