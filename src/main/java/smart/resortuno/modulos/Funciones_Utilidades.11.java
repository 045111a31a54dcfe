package smart.resortuno.modulos;

import android.content.Context;
import com.fasterxml.jackson.databind.JsonNode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import smart.resortuno.lib.FuncionesLanguages;

/**
 * Static readers that turn map points held in node into Item_Map lists. Each reader walks
 * data.modulesData.<module>.points, an object of groups, and each group is an object of points.
 * Each point is an object with fields such as itemId, id, icon, longitude and latitude. Every
 * reader returns a list, never null, and it is empty when node is null or the module has no
 * points.
 */
public class Funciones_Utilidades {

    // Parsed project data; the map readers look up "modulesData" under its "data" node.
    public static JsonNode node;

    /**
     * Collects every toursMap point whose itemId equals itemId_Point, across all groups, in the
     * order the JSON fields appear. A point matching in several groups adds several entries.
     * map_id is only copied into each result and plays no part in the search. Values are declared
     * outside the loop, so a later match that lacks a field inherits it from an earlier match. The
     * othersMap and poisMap readers do not do this.
     */
    public static ArrayList<Item_Map> Obtener_Item_MapTours(Context mContext, int map_id, int itemId_Point) {

        ArrayList<Item_Map> mList = new ArrayList<>();
        try {
            // path never returns null, so a missing data, modulesData or toursMap level only makes
            // has return false, and the empty list is returned. A null node throws here instead,
            // and the catch below turns that into the same empty list.
            if (node.path("data").path("modulesData").path("toursMap").has("points")) {
                // These values carry over from one matching point to the next.
                int intID = -1;
                String translatableName = null;
                int mapCategoryID = -1;
                Double longitude = -1.0;
                Double latitude = -1.0;
                String translatableDescription = null;
                int icon_ID = -1;
                int hotelID = -1;
                int hotelLevel = -1;


                // fields yields entries only for an object node. A points value or group that is
                // an array or a scalar is passed over without error.
                Iterator<Map.Entry<String, JsonNode>> fields = node.path("data").path("modulesData").path("toursMap").path("points").fields();
                while (fields.hasNext()) {
                    String key = fields.next().getKey();
                    // get cannot return null here because key comes from iterating this same
                    // points object.
                    Iterator<Map.Entry<String, JsonNode>> innerFields = node.path("data").path("modulesData").path("toursMap").path("points").get(key).fields();
                    while (innerFields.hasNext()) {
                        String innerKey = innerFields.next().getKey();

                        // has is checked before get because get returns null for a missing field,
                        // and calling intValue on that would throw and end the whole search.
                        if (node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey).has("itemId")) {
                            // intValue gives 0 for a non-numeric itemId such as the text "7", so
                            // such a point matches only when itemId_Point is 0. A fractional 7.9
                            // is cut to 7 and matches 7.
                            if (itemId_Point == node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey).get("itemId").intValue()) {

                                if (node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey).has("id")) {
                                    intID = node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey).get("id").intValue();
                                }

                                if (node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey).has("translatableName")) {
                                    // Called only when the field exists. Otherwise
                                    // translatableName stays null, or keeps an earlier match's
                                    // name.
                                    translatableName = FuncionesLanguages.getFiltroLanguage(node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey), "translatableName", mContext);
                                }

                                if (node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey).has("mapCategory")) {
                                    // mapCategoryID also carries over. If the first match has
                                    // mapCategory 3 and the second has none, the second's icon
                                    // fallback below still looks in category "3".
                                    mapCategoryID = node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey).get("mapCategory").intValue();
                                }

                                // Without its own icon a point takes its category's icon.
                                if (node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey).has("icon")) {
                                    icon_ID = node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey).get("icon").intValue();
                                } else {
                                    // When no match so far has had a mapCategory, this looks under
                                    // categories "-1". If that has no icon, icon_ID keeps the
                                    // previous match's icon, or -1 for the first match.
                                    if (node.path("data").path("modulesData").path("toursMap").path("categories").path(String.valueOf(mapCategoryID)).has("icon")) {
                                        icon_ID = node.path("data").path("modulesData").path("toursMap").path("categories").path(String.valueOf(mapCategoryID)).get("icon").intValue();
                                    }
                                }

                                if (node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey).has("longitude")) {
                                    // doubleValue gives 0.0 for a non-numeric value, so a
                                    // coordinate stored as text becomes 0.0 rather than the -1.0
                                    // default.
                                    longitude = node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey).get("longitude").doubleValue();
                                }

                                if (node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey).has("latitude")) {
                                    latitude = node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey).get("latitude").doubleValue();
                                }

                                if (node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey).has("hotelId")) {
                                    hotelID = node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey).get("hotelId").intValue();
                                }

                                if (node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey).has("hotelLevel")) {
                                    hotelLevel = node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey).get("hotelLevel").intValue();
                                }
                                if (node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey).has("translatableDescription")) {
                                    translatableDescription = FuncionesLanguages.getFiltroLanguage(node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey), "translatableDescription", mContext);
                                }

                                int itemType = -1;
                                if (node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey).has("itemType")) {
                                    itemType = node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey).get("itemType").intValue();
                                }

                                int itemID = -1;
                                if (node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey).has("itemId")) {
                                    itemID = node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey).get("itemId").intValue();
                                }

                                // itemId_Point is passed as the point's item id; it equals this
                                // point's itemId, since only matching points reach this call.
                                mList.add(new Item_Map(intID, map_id, -1, itemId_Point, longitude, latitude,
                                        hotelLevel, hotelID, translatableName, translatableDescription, icon_ID, null, 0));
                            }
                        }

                    }

                }


            }


        } catch (Exception e) {
            // Any exception stops the walk but keeps what was already added, so the caller gets
            // the points matched before the failure rather than nothing.
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                try {
                    e2.printStackTrace();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        }
        // Always a list: empty when nothing matched, partial when an exception cut the walk short.
        return mList;
    }

    /**
     * Same search over othersMap, but each match starts from the -1 and null defaults. A field a
     * point lacks therefore never inherits from an earlier match.
     */
    public static ArrayList<Item_Map> Obtener_Item_MapOther(Context mContext, int map_id, int itemId_Point) {
        ArrayList<Item_Map> mList = new ArrayList<>();
        try {
            if (node.path("data").path("modulesData").path("othersMap").has("points")) {

                Iterator<Map.Entry<String, JsonNode>> fields = node.path("data").path("modulesData").path("othersMap").path("points").fields();
                while (fields.hasNext()) {
                    String key = fields.next().getKey();
                    Iterator<Map.Entry<String, JsonNode>> innerFields = node.path("data").path("modulesData").path("othersMap").path("points").get(key).fields();
                    while (innerFields.hasNext()) {
                        String innerKey = innerFields.next().getKey();

                        if (node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey).has("itemId")) {
                            if (itemId_Point == node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey).get("itemId").intValue()) {
                                // With two matches where only the first has hotelId 4, the second
                                // gets -1 here, whereas the toursMap reader would give it 4.
                                int intID = -1;
                                String translatableName = null;
                                int mapCategoryID = -1;
                                Double longitude = -1.0;
                                Double latitude = -1.0;
                                String translatableDescription = null;
                                int icon_ID = -1;
                                int hotelID = -1;
                                int hotelLevel = -1;

                                if (node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey).has("id")) {
                                    intID = node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey).get("id").intValue();
                                }

                                if (node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey).has("translatableName")) {
                                    translatableName = FuncionesLanguages.getFiltroLanguage(node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey), "translatableName", mContext);
                                }

                                if (node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey).has("mapCategory")) {
                                    mapCategoryID = node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey).get("mapCategory").intValue();
                                }

                                // Without its own icon a point takes its category's icon.
                                if (node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey).has("icon")) {
                                    icon_ID = node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey).get("icon").intValue();
                                } else {
                                    // A point without mapCategory looks under categories "-1". Its
                                    // icon_ID stays -1 unless that entry has an icon.
                                    if (node.path("data").path("modulesData").path("othersMap").path("categories").path(String.valueOf(mapCategoryID)).has("icon")) {
                                        icon_ID = node.path("data").path("modulesData").path("othersMap").path("categories").path(String.valueOf(mapCategoryID)).get("icon").intValue();
                                    }
                                }

                                if (node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey).has("longitude")) {
                                    longitude = node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey).get("longitude").doubleValue();
                                }

                                if (node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey).has("latitude")) {
                                    latitude = node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey).get("latitude").doubleValue();
                                }

                                if (node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey).has("hotelId")) {
                                    hotelID = node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey).get("hotelId").intValue();
                                }

                                if (node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey).has("hotelLevel")) {
                                    hotelLevel = node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey).get("hotelLevel").intValue();
                                }
                                if (node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey).has("translatableDescription")) {
                                    translatableDescription = FuncionesLanguages.getFiltroLanguage(node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey), "translatableDescription", mContext);
                                }

                                int itemType = -1;
                                if (node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey).has("itemType")) {
                                    itemType = node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey).get("itemType").intValue();
                                }

                                int itemID = -1;
                                if (node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey).has("itemId")) {
                                    itemID = node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey).get("itemId").intValue();
                                }

                                mList.add(new Item_Map(intID, map_id, -1, itemId_Point, longitude, latitude,
                                        hotelLevel, hotelID, translatableName, translatableDescription, icon_ID, null, 0));
                            }
                        }

                    }

                }


            }


        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                try {
                    e2.printStackTrace();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        }
        return mList;
    }

    /**
     * Returns every othersMap point that has an itemId, taken from the groups named in
     * p_lstCategories. That argument is JSON array text such as ["3", 5], whose elements become
     * the group keys "3" and "5". Groups are read in array order, and a key listed twice adds its
     * points twice. map_id is only copied into each result.
     */
    public static ArrayList<Item_Map> Obtener_Categories_Generic_MapOther(Context mContext, int map_id, String p_lstCategories) {
        JSONArray lstCategories;
        try {
            lstCategories = new JSONArray(p_lstCategories);
        } catch (JSONException e) {
            e.printStackTrace();
            // Text that is not a JSON array leaves an empty array, so the loop below does nothing
            // and an empty list is returned.
            lstCategories = new JSONArray();
        }
        ArrayList<Item_Map> mList = new ArrayList<>();
        try {
            if (node.path("data").path("modulesData").path("othersMap").has("points")) {

                for (int i = 0; i < lstCategories.length(); i++) {
                    // String.valueOf turns 5 into "5" but 5.0 into "5.0", and "5.0" would not find
                    // a group keyed "5".
                    String categoryKey = String.valueOf(lstCategories.get(i));
                    // Unlike path, get returns null for a group key that points lacks. The
                    // exception that follows ends the loop, so groups listed after a missing one
                    // are never read and only the points gathered so far are returned.
                    Iterator<Map.Entry<String, JsonNode>> fields = node.path("data").path("modulesData").path("othersMap").path("points").get(categoryKey).fields();
                    while (fields.hasNext()) {
                        String key = fields.next().getKey();

                        // Points without itemId are skipped. Here the itemId value is not compared
                        // with anything, so every point that has one is returned.
                        if (node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key).has("itemId")) {
                            int intID = -1;
                            String translatableName = null;
                            int mapCategoryID = -1;
                            Double longitude = -1.0;
                            Double latitude = -1.0;
                            String translatableDescription = null;
                            int icon_ID = -1;
                            int hotelID = -1;
                            int hotelLevel = -1;

                            // The item id comes from the point itself here rather than from a
                            // caller's argument.
                            int itemId_Point = node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key).get("itemId").intValue();

                            if (node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key).has("id")) {
                                intID = node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key).get("id").intValue();
                            }

                            if (node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key).has("translatableName")) {
                                translatableName = FuncionesLanguages.getFiltroLanguage(node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key), "translatableName", mContext);
                            }

                            // This reader has no category fallback: a point without its own icon
                            // keeps -1.
                            if (node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key).has("icon")) {
                                icon_ID = node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key).get("icon").intValue();
                            }

                            if (node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key).has("longitude")) {
                                longitude = node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key).get("longitude").doubleValue();
                            }

                            if (node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key).has("latitude")) {
                                latitude = node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key).get("latitude").doubleValue();
                            }

                            if (node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key).has("hotelId")) {
                                hotelID = node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key).get("hotelId").intValue();
                            }

                            if (node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key).has("hotelLevel")) {
                                hotelLevel = node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key).get("hotelLevel").intValue();
                            }
                            if (node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key).has("translatableDescription")) {
                                translatableDescription = FuncionesLanguages.getFiltroLanguage(node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key),
                                        "translatableDescription", mContext);
                            }

                            int itemType = -1;
                            if (node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key).has("itemType")) {
                                itemType = node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key).get("itemType").intValue();
                            }

                            int itemID = -1;
                            if (node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key).has("itemId")) {
                                itemID = node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key).get("itemId").intValue();
                            }

                            if (node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key).has("mapCategory")) {
                                mapCategoryID = node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key).get("mapCategory").intValue();
                            }
                            // Each point gets fresh defaults above, so a missing coordinate is
                            // -1.0 here regardless of earlier points.
                            mList.add(new Item_Map(intID, map_id, -1, itemId_Point, longitude, latitude,
                                    hotelLevel, hotelID, translatableName, translatableDescription, icon_ID, null, 0));

                        }

                    }

                }


            }


        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                try {
                    e2.printStackTrace();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        }
        return mList;
    }


    /**
     * Same search over poisMap. Like the othersMap reader, each match starts from the -1 and null
     * defaults.
     */
    public static ArrayList<Item_Map> Obtener_Item_MapPois(Context mContext, int map_id, int itemId_Point) {
        ArrayList<Item_Map> mList = new ArrayList<>();
        try {
            if (node.path("data").path("modulesData").path("poisMap").has("points")) {

                Iterator<Map.Entry<String, JsonNode>> fields = node.path("data").path("modulesData").path("poisMap").path("points").fields();
                while (fields.hasNext()) {
                    String key = fields.next().getKey();
                    Iterator<Map.Entry<String, JsonNode>> innerFields = node.path("data").path("modulesData").path("poisMap").path("points").get(key).fields();
                    while (innerFields.hasNext()) {
                        String innerKey = innerFields.next().getKey();

                        if (node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey).has("itemId")) {
                            if (itemId_Point == node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey).get("itemId").intValue()) {
                                int intID = -1;
                                String translatableName = null;
                                int mapCategoryID = -1;
                                Double longitude = -1.0;
                                Double latitude = -1.0;
                                String translatableDescription = null;
                                int icon_ID = -1;
                                int hotelID = -1;
                                int hotelLevel = -1;

                                if (node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey).has("id")) {
                                    intID = node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey).get("id").intValue();
                                }

                                if (node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey).has("translatableName")) {
                                    translatableName = FuncionesLanguages.getFiltroLanguage(node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey), "translatableName", mContext);
                                }

                                if (node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey).has("mapCategory")) {
                                    mapCategoryID = node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey).get("mapCategory").intValue();
                                }

                                // Without its own icon a point takes its category's icon.
                                if (node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey).has("icon")) {
                                    icon_ID = node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey).get("icon").intValue();
                                } else {
                                    // With no mapCategory on the point this looks under "-1", and
                                    // icon_ID stays -1 unless that entry has an icon.
                                    if (node.path("data").path("modulesData").path("poisMap").path("categories").path(String.valueOf(mapCategoryID)).has("icon")) {
                                        icon_ID = node.path("data").path("modulesData").path("poisMap").path("categories").path(String.valueOf(mapCategoryID)).get("icon").intValue();
                                    }
                                }

                                if (node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey).has("longitude")) {
                                    longitude = node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey).get("longitude").doubleValue();
                                }

                                if (node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey).has("latitude")) {
                                    latitude = node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey).get("latitude").doubleValue();
                                }

                                if (node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey).has("hotelId")) {
                                    hotelID = node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey).get("hotelId").intValue();
                                }

                                if (node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey).has("hotelLevel")) {
                                    hotelLevel = node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey).get("hotelLevel").intValue();
                                }
                                if (node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey).has("translatableDescription")) {
                                    translatableDescription = FuncionesLanguages.getFiltroLanguage(node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey), "translatableDescription", mContext);
                                }

                                int itemType = -1;
                                if (node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey).has("itemType")) {
                                    itemType = node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey).get("itemType").intValue();
                                }

                                int itemID = -1;
                                if (node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey).has("itemId")) {
                                    itemID = node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey).get("itemId").intValue();
                                }
                                mList.add(new Item_Map(intID, map_id, -1, itemId_Point, longitude, latitude,
                                        hotelLevel, hotelID, translatableName, translatableDescription, icon_ID, null, 0));
                            }
                        }

                    }

                }


            }


        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                try {
                    e2.printStackTrace();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        }
        return mList;
    }

    /**
     * Same search over complexMap, and like the toursMap reader its values carry over between
     * matches. If the first match has longitude 2.5 and the second has none, the second is added
     * with 2.5.
     */
    public static ArrayList<Item_Map> Obtener_Item_Map(Context mContext, int map_id, int itemId_Point) {
        ArrayList<Item_Map> mList = new ArrayList<>();
        try {
            // A missing data, modulesData or complexMap level makes has return false, giving an
            // empty list. A null node throws and is caught below with the same result.
            if (node.path("data").path("modulesData").path("complexMap").has("points")) {
                // These values carry over from one matching point to the next.
                int intID = -1;
                String translatableName = null;
                int mapCategoryID = -1;
                Double longitude = -1.0;
                Double latitude = -1.0;
                String translatableDescription = null;
                int icon_ID = -1;
                int hotelID = -1;
                int hotelLevel = -1;


                Iterator<Map.Entry<String, JsonNode>> fields = node.path("data").path("modulesData").path("complexMap").path("points").fields();
                while (fields.hasNext()) {
                    String key = fields.next().getKey();
                    Iterator<Map.Entry<String, JsonNode>> innerFields = node.path("data").path("modulesData").path("complexMap").path("points").get(key).fields();
                    while (innerFields.hasNext()) {
                        String innerKey = innerFields.next().getKey();

                        if (node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey).has("itemId")) {
                            // Non-numeric itemId values read as 0 here, so they match only an
                            // itemId_Point of 0.
                            if (itemId_Point == node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey).get("itemId").intValue()) {

                                if (node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey).has("id")) {
                                    intID = node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey).get("id").intValue();
                                }

                                if (node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey).has("translatableName")) {
                                    translatableName = FuncionesLanguages.getFiltroLanguage(node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey), "translatableName", mContext);
                                }

                                if (node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey).has("mapCategory")) {
                                    mapCategoryID = node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey).get("mapCategory").intValue();
                                }

                                // Without its own icon a point takes its category's icon.
                                if (node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey).has("icon")) {
                                    icon_ID = node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey).get("icon").intValue();
                                } else {
                                    // With no mapCategory seen yet this looks under "-1". Failing
                                    // that, icon_ID keeps the previous match's icon, or -1 for the
                                    // first.
                                    if (node.path("data").path("modulesData").path("complexMap").path("categories").path(String.valueOf(mapCategoryID)).has("icon")) {
                                        icon_ID = node.path("data").path("modulesData").path("complexMap").path("categories").path(String.valueOf(mapCategoryID)).get("icon").intValue();
                                    }
                                }

                                if (node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey).has("longitude")) {
                                    longitude = node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey).get("longitude").doubleValue();
                                }

                                if (node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey).has("latitude")) {
                                    latitude = node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey).get("latitude").doubleValue();
                                }

                                if (node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey).has("hotelId")) {
                                    hotelID = node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey).get("hotelId").intValue();
                                }

                                if (node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey).has("hotelLevel")) {
                                    hotelLevel = node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey).get("hotelLevel").intValue();
                                }
                                if (node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey).has("translatableDescription")) {
                                    translatableDescription = FuncionesLanguages.getFiltroLanguage(node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey), "translatableDescription", mContext);
                                }

                                int itemType = -1;
                                if (node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey).has("itemType")) {
                                    itemType = node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey).get("itemType").intValue();
                                }

                                int itemID = -1;
                                if (node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey).has("itemId")) {
                                    itemID = node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey).get("itemId").intValue();
                                }

                                // itemId_Point equals this point's itemId, since only matching
                                // points reach this call.
                                mList.add(new Item_Map(intID, map_id, -1, itemId_Point, longitude, latitude,
                                        hotelLevel, hotelID, translatableName, translatableDescription, icon_ID, null, 0));
                            }
                        }

                    }

                }


            }


        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                try {
                    e2.printStackTrace();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        }
        return mList;
    }


}
