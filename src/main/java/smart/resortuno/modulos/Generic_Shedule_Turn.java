/*
 * Holds the descriptive strings of one scheduled turn (name, info, description, category, image
 * id, item, catalog item and module) together with a list of Clase_Theme_Park_Shows. The
 * constructor assigns every argument as given, and each accessor reads or replaces a single field
 * with no checks, so null or empty values pass straight through. The list is stored by reference:
 * the caller's list, the getter's result and anything later set are the same object, so edits
 * through one are seen through all.
 */
package smart.resortuno.modulos;

import java.util.ArrayList;

public class Generic_Shedule_Turn {
    private String  Name;
    private String  Info;
    private String  Description;
    private String  Category;
    private String 	Id_imagen;
    private String     Item;
    private String     Item_catalogo;
    private String     Modulo;


    private ArrayList<Clase_Theme_Park_Shows> ArrayListClase_Theme_Park_Shows;

    /**
     * Arguments are positional and all but the last are String, so the compiler cannot catch a
     * wrong order. Description and Id_imagen come before Info and Category here, which differs
     * from the field order above.
     */
    public Generic_Shedule_Turn( String Name, String Description, String Id_imagen, String Info,
                                 String Category, String Item, String Item_catalogo, String Modulo, ArrayList<Clase_Theme_Park_Shows> ArrayListClase_Theme_Park_Shows) {
        this.Name = Name;
        this.Info = Info;
        this.Description = Description;
        this.Category = Category;
        this.Id_imagen = Id_imagen;
        this.Item = Item;
        this.Item_catalogo = Item_catalogo;
        this.Modulo = Modulo;
        this.ArrayListClase_Theme_Park_Shows = ArrayListClase_Theme_Park_Shows;
    }
    public ArrayList<Clase_Theme_Park_Shows> getArrayListClase_Theme_Park_Shows() {
        return ArrayListClase_Theme_Park_Shows;
    }

    public void setArrayListClase_Theme_Park_Shows(ArrayList<Clase_Theme_Park_Shows> arrayListClase_Theme_Park_Shows) {
        this.ArrayListClase_Theme_Park_Shows = arrayListClase_Theme_Park_Shows;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getId_imagen() {
        return Id_imagen;
    }

    public void setId_imagen(String id_imagen) {
        Id_imagen = id_imagen;
    }

    public String getItem_catalogo() {
        return Item_catalogo;
    }

    public void setItem_catalogo(String item_catalogo) {
        Item_catalogo = item_catalogo;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getInfo() {
        return Info;
    }

    public void setInfo(String info) {
        Info = info;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getItem() {
        return Item;
    }

    public void setItem(String item) {
        Item = item;
    }

    public String getModulo() {
        return Modulo;
    }

    public void setModulo(String modulo) {
        Modulo = modulo;
    }

}
