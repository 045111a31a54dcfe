/*
 * Holds one content item: ids, ordering, names, description, contact and web strings, coordinates,
 * a point level, flags, integer image ids and three lists of nested entries. The constructor
 * stores every argument and then derives Firstimage from the image list, so that value matches the
 * list only as it was at construction. getimagesString and getFirstImageFromList turn the Integer
 * image ids into text. toJsonString writes a subset of the fields to a JSON string and uses the
 * stored Firstimage under "image". Most other members are plain getters and setters with no
 * checks.
 */
package smart.resortuno.modulos;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Clase_Item_Item
{
    private int  id;
    private int  id_service;
    private int  id_category;
    private int  item_order;
    private String  Name;
    private String  Description;
    private String  Name_Mostrar;
    private String  ts;
    /**
     * Image ids as Integers; may be null, which both string helpers treat as having no images.
     */
    private ArrayList<Integer> images ;
    private String email;
    private String phone;
    private String website;
    private String youtube;
    private Double longitud;
    private Double latitud;
    private int level_point;
    private boolean shareable;
    private ArrayList<Clase_TextList> textList;
    private ArrayList<Clase_Bullets> bulletList;
    private ArrayList<Clase_OpeningHours> openingHours;
    private int module;
    /**
     * Filled by the constructor from getFirstImageFromList; setimages leaves it unchanged, so it
     * and the list can differ until setFirstimage is called.
     */
    private String Firstimage;
    private String NameAnalytics;
    private boolean openExternalUrl;

    public ArrayList<Clase_TextList> getTextList() {
        return textList;
    }

    public void setTextList(ArrayList<Clase_TextList> textList) {
        this.textList = textList;
    }

    public ArrayList<Clase_Bullets> getBulletList() {
        return bulletList;
    }

    public void setBulletList(ArrayList<Clase_Bullets> bulletList) {
        this.bulletList = bulletList;
    }

    public ArrayList<Clase_OpeningHours> getOpeningHours() {
        return openingHours;
    }

    public void setOpeningHours(ArrayList<Clase_OpeningHours> openingHours) {
        this.openingHours = openingHours;
    }

    /**
     * Parameters arrive with module first and latitud before longitud, unlike the field order, so
     * callers must match this signature position by position; Name_Analytics is stored in
     * NameAnalytics.
     */
    public Clase_Item_Item(int module, int id, int id_service, int id_category, int item_order, String name, String Name_Analytics, String description, String ts, ArrayList<Integer> images, String Name_Mostrar, String email, String phone, String website, String youtube, Double latitud, Double longitud, int level_point, boolean shareable, ArrayList<Clase_TextList> textList, ArrayList<Clase_Bullets> bulletList, ArrayList<Clase_OpeningHours> openingHours, boolean openExternalUrl) {
        this.id = id;
        this.id_service = id_service;
        this.id_category = id_category;
        this.item_order = item_order;
        Name = name;
        Description = description;
        this.ts = ts;
        this.images = images;
        this.Name_Mostrar = Name_Mostrar;
        this.email = email;
        this.phone = phone;
        this.website = website;
        this.youtube = youtube;
        this.longitud = longitud;
        this.latitud = latitud;
        this.level_point = level_point;
        this.shareable = shareable;
        this.textList = textList;
        this.bulletList = bulletList;
        this.openingHours = openingHours;
        this.module=module;
        this.NameAnalytics = Name_Analytics;
        this.openExternalUrl = openExternalUrl;
        // Runs last because getFirstImageFromList reads images, which must already be assigned;
        // for images [17, 4] Firstimage becomes "17", and for a null or empty list it becomes "0".
        this.setFirstimage(getFirstImageFromList());
    }

    public int getcmsModule() {
        return module;
    }

    public void setcmsModule(int module) {
        this.module = module;
    }

    public String getName_Mostrar()
    {
        return Name_Mostrar;
    }

    public void setName_Mostrar(String name_Mostrar)
    {
        Name_Mostrar = name_Mostrar;
    }

    public int getid()
    {
        return id;
    }

    public void setid(int id)
    {
        this.id = id;
    }

    public int getid_service()
    {
        return id_service;
    }

    public void setid_service(int id_service)
    {
        this.id_service = id_service;
    }

    public int getid_category()
    {
        return id_category;
    }

    public void setid_category(int id_category)
    {
        this.id_category = id_category;
    }

    public int getitem_order()
    {
        return item_order;
    }

    public void setitem_order(int item_order)
    {
        this.item_order = item_order;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDescription()
    {
        return Description;
    }

    public void setDescription(String description)
    {
        Description = description;
    }

    public String getts() {
        return ts;
    }

    public void setts(String ts)
    {
        this.ts = ts;
    }

    public ArrayList<Integer> getimages()
    {
        return images;
    }

    public void setimages(ArrayList<Integer> images)
    {
        this.images = images;
    }

    public String getEmail()
    {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getYoutube() {
        return youtube;
    }

    public void setYoutube(String youtube) {
        this.youtube = youtube;
    }

    /**
     * Unboxes the Double field, so this throws NullPointerException when longitud was passed as
     * null.
     */
    public double getlongitud() {
        return longitud;
    }

    public void setlongitud(double longitud) {
        this.longitud = longitud;
    }

    /**
     * Same unboxing as getlongitud: a null latitud throws NullPointerException.
     */
    public double getlatitud() {
        return latitud;
    }

    public void setlatitud(double latitud) {
        this.latitud = latitud;
    }

    /**
     * Returns a new list on each call, with one string per element in order, so [3, 12] gives
     * ["3", "12"]; a null images list gives an empty list, and any exception ends the loop and
     * returns the strings converted so far.
     */
    public ArrayList<String> getimagesString()
    {
        ArrayList<String> returnString = new ArrayList<String>();

        try
        {
            if(images!=null)
            {
                for (int i = 0; i < images.size(); i++)
                {
                    // String.valueOf(Object) is chosen for the Integer, so a null element becomes
                    // the text "null" instead of throwing.
                    returnString.add(String.valueOf(images.get(i)));
                }
            }
        }
        catch(Exception ex)
        {
        }

        return returnString;
    }

    public int getLevel_point() {
        return level_point;
    }

    public void setLevel_point(int level_point) {
        this.level_point = level_point;
    }

    public boolean isShareable() {
        return shareable;
    }

    public void setShareable(boolean shareable) {
        this.shareable = shareable;
    }

    /**
     * Returns "0" when images is null or empty, otherwise the first id as text, e.g. [17, 4] gives
     * "17"; a null first element gives "null".
     */
    public String getFirstImageFromList()
    {
        String toreturn = "0";

        try
        {
            if(images!=null)
            {
                if(images.size()>0)
                {
                    toreturn = String.valueOf(images.get(0));
                }
            }
        }
        catch(Exception ex)
        {
        }

        return  toreturn;
    }

    public String getFirstimage()
    {
        return Firstimage;
    }

    public void setFirstimage(String firstimage)
    {
        Firstimage = firstimage;
    }

    /**
     * Writes ten keys: the three ids, the three names, description, ts, cmsModule and Firstimage
     * under "image"; item_order, contact data, coordinates, flags and the nested lists are left
     * out. A JSONException is printed, and the keys put before it still appear in the returned
     * text.
     */
    public String toJsonString()
    {
        JSONObject json = new JSONObject();
        try {
            json.put("id",getid());
            json.put("id_service",getid_service());
            json.put("id_category",getid_category());
            // Android's org.json removes a key whose value is null, so a null Name or Description
            // is absent from the output rather than written as null.
            json.put("Name",getName());
            json.put("Description",getDescription());
            json.put("Name_Mostrar",getName_Mostrar());
            json.put("Name_Analytics",getNameAnalytics());
            json.put("ts",getts());
            json.put("cmsModule",getcmsModule());
            json.put("image",this.getFirstimage());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    public String getNameAnalytics() {
        return NameAnalytics;
    }

    public void setNameAnalytics(String nameAnalytics) {
        NameAnalytics = nameAnalytics;
    }

    public boolean isOpenExternalUrl() {
        return openExternalUrl;
    }

    public void setOpenExternalUrl(boolean openExternalUrl) {
        this.openExternalUrl = openExternalUrl;
    }
}
