/*
 * Keeps the user's favourite points of interest in a shared-preferences store named
 * Favourites_POIS, one entry per item key, through Funciones_aux helpers. An item counts as a
 * favourite when its stored value passes Utils.checkStr. Deleting stores an empty string for the
 * key. The two listing methods read the whole store as one JSON object and use only entries whose
 * value parses as a JSON object.
 */
package smart.resortuno.lib;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

import smart.resortuno.modulos.POISShedule;
import smart.resortuno.tools.Funciones_aux;

public class FuncionesPOIs {

    public static final String STR_SHARED_POIS_FAVOURITES = "Favourites_POIS";

    public static boolean checkItemAddFavorite(String keyItem,Context mactivity)
    {
        String str = Funciones_aux.getVariosElementosShared(mactivity, STR_SHARED_POIS_FAVOURITES,keyItem,"");

        return Utils.checkStr(str);

    }


    /**
     * push is stored as given. getAllItemFavorite can read it back only if it is JSON object text
     * holding all eight string fields.
     */
    public static void AddItemFavorite(String keyItem,String push,Context mactivity)
    {

        Funciones_aux.insertaVariosElementosShared(mactivity, STR_SHARED_POIS_FAVOURITES, keyItem, push, 0);

    }

    public static void DeleteItemFavorite(String keyItem,Context mactivity)
    {

        // The key stays in the store with an empty value. The listing methods skip it because ""
        // does not parse as a JSON object.
        Funciones_aux.insertaVariosElementosShared(mactivity, STR_SHARED_POIS_FAVOURITES, keyItem, "", 0);

    }

    public static int getAllItemFavoriteInt(Context mactivity)
    {
        String str = null;
        int totalFavoritos=0;

        str = Funciones_aux.getVariosElementosSharedActivitiesNew(mactivity,STR_SHARED_POIS_FAVOURITES);

        try {
            // If the stored text is not a JSON object, the outer catch returns 0. The same applies
            // when the store is empty.
            JSONObject json = new JSONObject(str);

            Iterator<String> keys = json.keys();

            // The loop runs json.length() times, taking one key from the iterator per pass.
            // Entries are visited in the iterator's order.
            for(int f=0;f<(json.length());f++){
                String key = keys.next();

                // Only entries whose value parses as a JSON object are counted
                try {
                    // Example: a store holding {"a":"{...}","b":""} counts 1, since "b" fails to
                    // parse and is only printed.
                    JSONObject json2 = new JSONObject(json.get(key).toString());
                    totalFavoritos++;
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return totalFavoritos;
    }

    public static ArrayList<POISShedule> getAllItemFavorite(Context mactivity)
    {
        ArrayList<POISShedule> favoritosPOIs = new ArrayList<>();
        String str = null;

        str = Funciones_aux.getVariosElementosSharedActivitiesNew(mactivity,STR_SHARED_POIS_FAVOURITES);

        try {
            JSONObject json = new JSONObject(str);

            Iterator<String> keys = json.keys();

            // Keys are taken one per pass, the same way getAllItemFavoriteInt walks them. A store
            // that does not parse returns an empty list.
            for(int f=0;f<(json.length());f++){
                String key = keys.next();

                try {
                    JSONObject json2 = new JSONObject(json.get(key).toString());
                    // An entry missing any of the eight fields throws, and only that entry is
                    // skipped. For example, an object without "photo" is left out while the other
                    // favourites still load.
                    favoritosPOIs.add(new POISShedule(json2.getString("Modulo")
                            ,json2.getString("Item")
                            ,json2.getString("Name")
                            ,json2.getString("Category")
                            ,json2.getString("titulo_analytics")
                            ,json2.getString("photo")
                            ,json2.getString("longitud")
                            ,json2.getString("latitud")
                        ));
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return favoritosPOIs;
    }

}
