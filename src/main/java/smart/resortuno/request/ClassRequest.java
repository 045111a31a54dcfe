/*
 * Holds one grid entry for a request: the icon key that AdapterRequest loads as the cell image,
 * the name shown beneath it, and the product item the request is built from.
 */
package smart.resortuno.request;

import smart.resortuno.modulos.Products_Item;

public class ClassRequest {
    private String Key_Icon = "";
    private String Name= "";
    //datos para generar la peticion
    private Products_Item Products_Item_ = null;

    public ClassRequest(String Key_Icon_, String Name_,Products_Item item){
        Key_Icon = Key_Icon_;
        Name = Name_;
        Products_Item_ = item;
    }

    public Products_Item getProducts_Item_() {
        return Products_Item_;
    }

    public void setProducts_Item_(Products_Item products_Item_) {
        Products_Item_ = products_Item_;
    }

    public String getKey_Icon() {
        return Key_Icon;
    }

    public void setKey_Icon(String key_Icon) {
        Key_Icon = key_Icon;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
