package smart.resortuno.moduloUserSync;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Static helpers that read the user sync document's "data.vouchers" and "data.campaigns" objects
 * into Voucher and Campaign instances. A numeric field missing from an entry becomes -1, a missing
 * text field becomes null and a missing flag becomes false.
 */
public class FuncionesUserSync {

    /**
     * Returns the voucher whose voucherCode equals code, or null when none matches or the document
     * has no data.vouchers. A null user_sync means the document from getUserSyncDataJsonNode is
     * read instead. code must not be null, because equals is called on it.
     */
    public static Voucher getVouchers(JsonNode user_sync, String code, Context context) {
        Voucher voucher = null;
        JsonNode user_sync_node = null;
        if (user_sync == null) {
            user_sync_node = getUserSyncDataJsonNode(context);
        } else {
            user_sync_node = user_sync;
        }


        if (Funciones_Utilidades.Comprobar_node_valido(user_sync_node, "data")) {
            if (user_sync_node.path("data").has("vouchers")) {
                JsonNode sync_vouchers = user_sync_node.path("data").path("vouchers");
                JSONObject rootobj;
                try {
                    // The Jackson node is turned into an org.json object only to list its keys;
                    // the values are still read from sync_vouchers. If data.vouchers is not a JSON
                    // object this throws JSONException, which is caught below, and null is
                    // returned.
                    rootobj = new JSONObject(sync_vouchers.toString());
                    Iterator<String> iter = rootobj.keys();
                    // The loop is bounded by the key count, so next() is called exactly once per
                    // key.
                    for (int i = 0; i < rootobj.length(); i++) {
                        String key = iter.next();
                        if (sync_vouchers.has(key)) {
                            int id = -1;
                            // has() is also true for an explicit JSON null, and Jackson's
                            // intValue() returns 0 for null or non-numeric nodes. So {"id": null}
                            // gives 0, not -1.
                            if (sync_vouchers.path(key).has("id")) {
                                id = sync_vouchers.path(key).get("id").intValue();
                            }

                            String voucherCode = null;
                            if (sync_vouchers.path(key).has("voucherCode")) {
                                // textValue() returns null for a node that is not text, so a
                                // numeric voucherCode is read as null and never matches code.
                                voucherCode = sync_vouchers.path(key).get("voucherCode").textValue();
                            }

                            int user = -1;
                            if (sync_vouchers.path(key).has("user")) {
                                user = sync_vouchers.path(key).get("user").intValue();
                            }

                            String expirationDate = null;
                            if (sync_vouchers.path(key).has("expirationDate")) {
                                expirationDate = sync_vouchers.path(key).get("expirationDate").textValue();
                            }

                            int campaign = -1;
                            if (sync_vouchers.path(key).has("campaign")) {
                                campaign = sync_vouchers.path(key).get("campaign").intValue();
                            }

                            int itemId = -1;
                            if (sync_vouchers.path(key).has("itemId")) {
                                itemId = sync_vouchers.path(key).get("itemId").intValue();
                            }

                            int serviceValue = -1;
                            if (sync_vouchers.path(key).has("serviceValue")) {
                                serviceValue = sync_vouchers.path(key).get("serviceValue").intValue();
                            }

                            int voucherValue = -1;
                            if (sync_vouchers.path(key).has("voucherValue")) {
                                voucherValue = sync_vouchers.path(key).get("voucherValue").intValue();
                            }


                            int finalPrice = -1;
                            if (sync_vouchers.path(key).has("finalPrice")) {
                                finalPrice = sync_vouchers.path(key).get("finalPrice").intValue();
                            }

                            int currency = -1;
                            if (sync_vouchers.path(key).has("currency")) {
                                currency = sync_vouchers.path(key).get("currency").intValue();
                            }

                            int itemType = -1;
                            if (sync_vouchers.path(key).has("itemType")) {
                                itemType = sync_vouchers.path(key).get("itemType").intValue();
                            }

                            int status = -1;
                            if (sync_vouchers.path(key).has("status")) {
                                status = sync_vouchers.path(key).get("status").intValue();
                            }

                            String ts = null;
                            if (sync_vouchers.path(key).has("ts")) {
                                ts = sync_vouchers.path(key).get("ts").textValue();
                            }

                            int cmsModule = -1;
                            if (sync_vouchers.path(key).has("cmsModule")) {
                                cmsModule = sync_vouchers.path(key).get("cmsModule").intValue();
                            }

                            int serviceId = -1;
                            if (sync_vouchers.path(key).has("serviceId")) {
                                serviceId = sync_vouchers.path(key).get("serviceId").intValue();
                            }

                            // The loop does not break on a match. If two entries share a code, the
                            // one later in key order is the one returned.
                            if (code.equals(voucherCode)) {
                                // The seventh argument is always -1 here; no field of the entry
                                // feeds it.
                                voucher = new Voucher(id, voucherCode, user, expirationDate, campaign, itemId, -1, itemType, serviceValue, voucherValue, finalPrice, currency, status, ts, cmsModule, serviceId);
                            }
                        }
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }
        }

        return voucher;
    }

    /**
     * Looks up the voucher stored under the field name key inside data.vouchers. key is that
     * object key, not the entry's "id" value. Returns null if the document, data.vouchers or that
     * key is missing.
     */
    public static Voucher getVoucherById(JsonNode user_sync, Context context, String key) {
        Voucher voucher;
        JsonNode user_sync_node;
        if (user_sync == null) {
            user_sync_node = getUserSyncDataJsonNode(context);
        } else {
            user_sync_node = user_sync;
        }

        if (Funciones_Utilidades.Comprobar_node_valido(user_sync_node, "data")) {
            if (user_sync_node.path("data").has("vouchers")) {
                Log.i("key", "1 " + key);
                Log.i("key", "11 " + user_sync_node.toString());
                if (user_sync_node.path("data").path("vouchers").has(key)) {
                    Log.i("key", "2");
                    // From here on user_sync_node refers to the single voucher entry, not the
                    // whole document.
                    user_sync_node = user_sync_node.path("data").path("vouchers").get(key);

                    Log.i("key", "3");
                    int id = -1;
                    // Same defaults as getVouchers: an absent field gives -1, but an explicit JSON
                    // null or a non-numeric value gives 0.
                    if (user_sync_node.has("id")) {
                        id = user_sync_node.get("id").intValue();
                    }

                    String voucherCode = null;
                    if (user_sync_node.has("voucherCode")) {
                        voucherCode = user_sync_node.get("voucherCode").textValue();
                    }

                    int user = -1;
                    if (user_sync_node.has("user")) {
                        user = user_sync_node.get("user").intValue();
                    }

                    String expirationDate = null;
                    if (user_sync_node.has("expirationDate")) {
                        expirationDate = user_sync_node.get("expirationDate").textValue();
                    }

                    int campaign = -1;
                    if (user_sync_node.has("campaign")) {
                        campaign = user_sync_node.get("campaign").intValue();
                    }

                    int itemId = -1;
                    if (user_sync_node.has("itemId")) {
                        itemId = user_sync_node.get("itemId").intValue();
                    }

                    int serviceValue = -1;
                    if (user_sync_node.has("serviceValue")) {
                        serviceValue = user_sync_node.get("serviceValue").intValue();
                    }

                    int voucherValue = -1;
                    if (user_sync_node.has("voucherValue")) {
                        voucherValue = user_sync_node.get("voucherValue").intValue();
                    }

                    int finalPrice = -1;
                    if (user_sync_node.has("finalPrice")) {
                        finalPrice = user_sync_node.get("finalPrice").intValue();
                    }

                    int currency = -1;
                    if (user_sync_node.has("currency")) {
                        currency = user_sync_node.get("currency").intValue();
                    }

                    int itemType = -1;
                    if (user_sync_node.has("itemType")) {
                        itemType = user_sync_node.get("itemType").intValue();
                    }

                    int status = -1;
                    if (user_sync_node.has("status")) {
                        status = user_sync_node.get("status").intValue();
                    }

                    String ts = null;
                    if (user_sync_node.has("ts")) {
                        ts = user_sync_node.get("ts").textValue();
                    }

                    int cmsModule = -1;
                    if (user_sync_node.has("cmsModule")) {
                        cmsModule = user_sync_node.get("cmsModule").intValue();
                    }

                    int serviceId = -1;
                    if (user_sync_node.has("serviceId")) {
                        serviceId = user_sync_node.get("serviceId").intValue();
                    }

                    Log.i("key", "4");
                    // As in getVouchers, the seventh argument is always -1.
                    voucher = new Voucher(id, voucherCode, user, expirationDate, campaign, itemId, -1, itemType, serviceValue, voucherValue, finalPrice, currency, status, ts, cmsModule, serviceId);
                } else {
                    Log.i("key", "5");
                    return null;
                }
            } else {
                Log.i("key", "5");
                return null;
            }
        } else {
            Log.i("key", "5");
            return null;
        }


        return voucher;
    }

    /**
     * Returns a new list of the vouchers whose status equals type, in input order; the input list
     * is not changed. arrayVouchers must not be null. Vouchers read without a status field carry
     * -1, so a type of -1 selects exactly those.
     */
    public static ArrayList<Voucher> getVouchersByStatus(int type, ArrayList<Voucher> arrayVouchers) {
        ArrayList<Voucher> vouchers = new ArrayList<Voucher>();
        for (int i = 0; i < arrayVouchers.size(); i++) {
            Voucher voucher = arrayVouchers.get(i);
            if (type == voucher.getstatus()) {
                vouchers.add(voucher);
            }
        }
        return vouchers;
    }

    /**
     * Unlike the other lookups, user_sync here is a raw JSON string, which is parsed with
     * ObjectMapper when it is not null. The result is sorted ascending by getts_m, except when an
     * entry fails to parse.
     */
    public static ArrayList<Campaign> getCampaigns(Context context, String user_sync) {
        ArrayList<Campaign> campaigns = new ArrayList<>();
        try {
            JsonNode user_sync_node;
            if (user_sync == null) {
                user_sync_node = getUserSyncDataJsonNode(context);
            } else {
                // Malformed text makes readTree throw. That is caught at the end of the method, so
                // the result is an empty list.
                user_sync_node = new ObjectMapper().readTree(user_sync);
            }

            if (Funciones_Utilidades.Comprobar_node_valido(user_sync_node, "data")) {
                if (user_sync_node.path("data").has("campaigns")) {
                    JsonNode node_campaigns = user_sync_node.path("data").get("campaigns");
                    JSONObject rootobj;
                    try {
                        // If data.campaigns is not a JSON object this throws, and the catch below
                        // returns the still-empty list.
                        rootobj = new JSONObject(node_campaigns.toString());
                        Iterator<String> iter = rootobj.keys();
                        for (int i = 0; i < rootobj.length(); i++) {
                            String key = iter.next();

                            int cancelledVouchers = -1;
                            if (node_campaigns.path(key).has("cancelledVouchers")) {
                                cancelledVouchers = node_campaigns.path(key).get("cancelledVouchers").intValue();
                            }

                            int createdBy = -1;
                            if (node_campaigns.path(key).has("createdBy")) {
                                createdBy = node_campaigns.path(key).get("createdBy").intValue();
                            }

                            int creationLimit = -1;
                            if (node_campaigns.path(key).has("creationLimit")) {
                                creationLimit = node_campaigns.path(key).get("creationLimit").intValue();
                            }

                            int currency = -1;
                            if (node_campaigns.path(key).has("currency")) {
                                currency = node_campaigns.path(key).get("currency").intValue();
                            }

                            String deliveryFrom = null;
                            if (node_campaigns.path(key).has("deliveryFrom")) {
                                deliveryFrom = node_campaigns.path(key).get("deliveryFrom").textValue();
                            }

                            String deliveryTo = null;
                            if (node_campaigns.path(key).has("deliveryTo")) {
                                deliveryTo = node_campaigns.path(key).get("deliveryTo").textValue();
                            }

                            int establishment = -1;
                            if (node_campaigns.path(key).has("establishment")) {
                                establishment = node_campaigns.path(key).get("establishment").intValue();
                            }

                            int expiredVouchers = -1;
                            if (node_campaigns.path(key).has("expiredVouchers")) {
                                expiredVouchers = node_campaigns.path(key).get("expiredVouchers").intValue();
                            }

                            int generatedVouchers = -1;
                            if (node_campaigns.path(key).has("generatedVouchers")) {
                                generatedVouchers = node_campaigns.path(key).get("generatedVouchers").intValue();
                            }

                            int id = -1;
                            if (node_campaigns.path(key).has("id")) {
                                id = node_campaigns.path(key).get("id").intValue();
                            }

                            int itemId = -1;
                            if (node_campaigns.path(key).has("itemId")) {
                                itemId = node_campaigns.path(key).get("itemId").intValue();
                            }

                            int itemType = -1;
                            if (node_campaigns.path(key).has("itemType")) {
                                itemType = node_campaigns.path(key).get("itemType").intValue();
                            }

                            int maxPaxPerVoucher = -1;
                            if (node_campaigns.path(key).has("maxPaxPerVoucher")) {
                                maxPaxPerVoucher = node_campaigns.path(key).get("maxPaxPerVoucher").intValue();
                            }

                            int maxVouchersToReddemByPurchase = -1;
                            if (node_campaigns.path(key).has("maxVouchersToReddemByPurchase")) {
                                maxVouchersToReddemByPurchase = node_campaigns.path(key).get("maxVouchersToReddemByPurchase").intValue();
                            }

                            int minimumPurchase = -1;
                            if (node_campaigns.path(key).has("minimumPurchase")) {
                                minimumPurchase = node_campaigns.path(key).get("minimumPurchase").intValue();
                            }

                            int redeemedVouchers = -1;
                            if (node_campaigns.path(key).has("redeemedVouchers")) {
                                redeemedVouchers = node_campaigns.path(key).get("redeemedVouchers").intValue();
                            }

                            int redemptionLimit = -1;
                            if (node_campaigns.path(key).has("redemptionLimit")) {
                                redemptionLimit = node_campaigns.path(key).get("redemptionLimit").intValue();
                            }

                            // booleanValue() returns false for any node that is not a JSON
                            // boolean, so a string "true" reads as false.
                            boolean sameVoucherAssignmentForAll = false;
                            if (node_campaigns.path(key).has("sameVoucherAssignmentForAll")) {
                                sameVoucherAssignmentForAll = node_campaigns.path(key).get("sameVoucherAssignmentForAll").booleanValue();
                            }

                            int status = -1;
                            if (node_campaigns.path(key).has("status")) {
                                status = node_campaigns.path(key).get("status").intValue();
                            }

                            boolean targetedCampaign = false;
                            if (node_campaigns.path(key).has("targetedCampaign")) {
                                targetedCampaign = node_campaigns.path(key).get("targetedCampaign").booleanValue();
                            }

                            String sdescription = FuncionesLanguages.getFiltroLanguage(node_campaigns, "translatableDescription", context);
                            String sname = FuncionesLanguages.getFiltroLanguage(node_campaigns, "translatableName", context);


                            int typeId = -1;
                            if (node_campaigns.path(key).has("typeId")) {
                                typeId = node_campaigns.path(key).get("typeId").intValue();
                            }

                            int valueType = -1;
                            if (node_campaigns.path(key).has("valueType")) {
                                valueType = node_campaigns.path(key).get("valueType").intValue();
                            }

                            String voucherAssignment = null;
                            if (node_campaigns.path(key).has("voucherAssignment")) {
                                voucherAssignment = node_campaigns.path(key).get("voucherAssignment").textValue();
                            }

                            String voucherAssignmentFilter = null;
                            if (node_campaigns.path(key).has("voucherAssignmentFilter")) {
                                voucherAssignmentFilter = node_campaigns.path(key).get("voucherAssignmentFilter").textValue();
                            }

                            int voucherValue = -1;
                            if (node_campaigns.path(key).has("voucherValue")) {
                                voucherValue = node_campaigns.path(key).get("voucherValue").intValue();
                            }

                            int vouchersToAssign = -1;
                            if (node_campaigns.path(key).has("vouchersToAssign")) {
                                vouchersToAssign = node_campaigns.path(key).get("vouchersToAssign").intValue();
                            }

                            String ts = null;
                            if (node_campaigns.path(key).has("ts")) {
                                ts = node_campaigns.path(key).get("ts").textValue();
                            }

                            ArrayList<Integer> photographs = null;
                            if (node_campaigns.path(key).has("photographs")) {
                                try {
                                    // photographs stays null when the field is absent or is not a
                                    // JSON array. An empty array gives an empty list.
                                    JSONArray array = new JSONArray(node_campaigns.path(key).get("photographs").toString());
                                    photographs = new ArrayList<>();
                                    for (int i2 = 0; i2 < array.length(); i2++) {
                                        // Each element goes through toString and then
                                        // Integer.valueOf. So 7 and "7" both give 7, while 7.5
                                        // throws NumberFormatException. That is not a
                                        // JSONException, so it reaches the outer catch and ends
                                        // the whole parse.
                                        photographs.add(Integer.valueOf(array.get(i2).toString()));
                                    }
                                } catch (
                                        JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                            // The arguments must follow the Campaign constructor's order exactly.
                            // currency goes last even though it is read fourth, and sdescription
                            // comes before sname.
                            campaigns.add(new Campaign(
                                    cancelledVouchers,
                                    createdBy,
                                    creationLimit,
                                    deliveryFrom,
                                    deliveryTo,
                                    establishment,
                                    expiredVouchers,
                                    generatedVouchers,
                                    id,
                                    itemId,
                                    itemType,
                                    maxPaxPerVoucher,
                                    maxVouchersToReddemByPurchase,
                                    minimumPurchase,
                                    redeemedVouchers,
                                    redemptionLimit,
                                    sameVoucherAssignmentForAll,
                                    status,
                                    targetedCampaign,
                                    sdescription,
                                    sname,
                                    typeId,
                                    valueType,
                                    voucherAssignment,
                                    voucherAssignmentFilter,
                                    voucherValue,
                                    vouchersToAssign,
                                    ts,
                                    photographs,
                                    currency

                            ));
                        }
                    } catch (Exception e) {
                        // Any malformed entry stops the parse and returns the unsorted list so far
                        return campaigns;
                    }
                    // Collections.sort is stable, so campaigns with equal getts_m keep their key
                    // iteration order. The comparator orders smallest getts_m first.
                    Collections.sort(campaigns, new Comparator<Campaign>() {
                        @Override
                        public int compare(Campaign o1, Campaign o2) {

                            if (o1.getts_m() < o2.getts_m()) {
                                return -1;
                            } else if (o1.getts_m() > o2.getts_m()) {
                                return 1;
                            } else {
                                return 0;
                            }

                        }
                    });
                }
            }
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return campaigns;
    }


    /**
     * Builds the campaign stored under the field name idCampana in data.campaigns. Returns null if
     * the document, data.campaigns or that key is missing. Unlike getCampaigns, user_sync here is
     * an already parsed node, and null means the stored document is read.
     */
    public static Campaign getCampaignsById(Context context, JsonNode user_sync, String idCampana) {
        Campaign campaign = null;
        JsonNode node = null;
        if (user_sync == null) {
            node = getUserSyncDataJsonNode(context);
        } else {
            node = user_sync;
        }

        if (Funciones_Utilidades.Comprobar_node_valido(node, "data")) {
            if (node.path("data").has("campaigns")) {
                if (node.path("data").path("campaigns").has(idCampana)) {
                    Log.i("key", "idcampaign " + idCampana);
                    // From here on node_campaigns is the single campaign entry, so the reads below
                    // need no key path.
                    JsonNode node_campaigns = node.path("data").path("campaigns").get(idCampana);

                    int cancelledVouchers = -1;
                    if (node_campaigns.has("cancelledVouchers")) {
                        cancelledVouchers = node_campaigns.get("cancelledVouchers").intValue();
                    }

                    int createdBy = -1;
                    if (node_campaigns.has("createdBy")) {
                        createdBy = node_campaigns.get("createdBy").intValue();
                    }

                    int creationLimit = -1;
                    if (node_campaigns.has("creationLimit")) {
                        creationLimit = node_campaigns.get("creationLimit").intValue();
                    }

                    int currency = -1;
                    if (node_campaigns.has("currency")) {
                        currency = node_campaigns.get("currency").intValue();
                    }

                    String deliveryFrom = null;
                    if (node_campaigns.has("deliveryFrom")) {
                        deliveryFrom = node_campaigns.get("deliveryFrom").textValue();
                    }

                    String deliveryTo = null;
                    if (node_campaigns.has("deliveryTo")) {
                        deliveryTo = node_campaigns.get("deliveryTo").textValue();
                    }

                    int establishment = -1;
                    if (node_campaigns.has("establishment")) {
                        establishment = node_campaigns.get("establishment").intValue();
                    }

                    int expiredVouchers = -1;
                    if (node_campaigns.has("expiredVouchers")) {
                        expiredVouchers = node_campaigns.get("expiredVouchers").intValue();
                    }

                    int generatedVouchers = -1;
                    if (node_campaigns.has("generatedVouchers")) {
                        generatedVouchers = node_campaigns.get("generatedVouchers").intValue();
                    }

                    int id = -1;
                    if (node_campaigns.has("id")) {
                        id = node_campaigns.get("id").intValue();
                    }

                    int itemId = -1;
                    if (node_campaigns.has("itemId")) {
                        itemId = node_campaigns.get("itemId").intValue();
                    }

                    int itemType = -1;
                    if (node_campaigns.has("itemType")) {
                        itemType = node_campaigns.get("itemType").intValue();
                    }

                    int maxPaxPerVoucher = -1;
                    if (node_campaigns.has("maxPaxPerVoucher")) {
                        maxPaxPerVoucher = node_campaigns.get("maxPaxPerVoucher").intValue();
                    }

                    int maxVouchersToReddemByPurchase = -1;
                    if (node_campaigns.has("maxVouchersToReddemByPurchase")) {
                        maxVouchersToReddemByPurchase = node_campaigns.get("maxVouchersToReddemByPurchase").intValue();
                    }

                    int minimumPurchase = -1;
                    if (node_campaigns.has("minimumPurchase")) {
                        minimumPurchase = node_campaigns.get("minimumPurchase").intValue();
                    }

                    int redeemedVouchers = -1;
                    if (node_campaigns.has("redeemedVouchers")) {
                        redeemedVouchers = node_campaigns.get("redeemedVouchers").intValue();
                    }

                    int redemptionLimit = -1;
                    if (node_campaigns.has("redemptionLimit")) {
                        redemptionLimit = node_campaigns.get("redemptionLimit").intValue();
                    }

                    boolean sameVoucherAssignmentForAll = false;
                    if (node_campaigns.has("sameVoucherAssignmentForAll")) {
                        // As in getCampaigns, any value that is not a JSON boolean reads as false.
                        sameVoucherAssignmentForAll = node_campaigns.get("sameVoucherAssignmentForAll").booleanValue();
                    }

                    int status = -1;
                    if (node_campaigns.has("status")) {
                        status = node_campaigns.get("status").intValue();
                    }

                    boolean targetedCampaign = false;
                    if (node_campaigns.has("targetedCampaign")) {
                        targetedCampaign = node_campaigns.get("targetedCampaign").booleanValue();
                    }

                    String sname = FuncionesLanguages.getFiltroLanguage(node_campaigns, "translatableName", context);

                    String sdescription = FuncionesLanguages.getFiltroLanguage(node_campaigns, "translatableDescription", context);


                    int typeId = -1;
                    if (node_campaigns.has("typeId")) {
                        typeId = node_campaigns.get("typeId").intValue();
                    }

                    int valueType = -1;
                    if (node_campaigns.has("valueType")) {
                        valueType = node_campaigns.get("valueType").intValue();
                    }

                    String voucherAssignment = null;
                    if (node_campaigns.has("voucherAssignment")) {
                        voucherAssignment = node_campaigns.get("voucherAssignment").textValue();
                    }

                    String voucherAssignmentFilter = null;
                    if (node_campaigns.has("voucherAssignmentFilter")) {
                        voucherAssignmentFilter = node_campaigns.get("voucherAssignmentFilter").textValue();
                    }

                    int voucherValue = -1;
                    if (node_campaigns.has("voucherValue")) {
                        voucherValue = node_campaigns.get("voucherValue").intValue();
                    }

                    int vouchersToAssign = -1;
                    if (node_campaigns.has("vouchersToAssign")) {
                        vouchersToAssign = node_campaigns.get("vouchersToAssign").intValue();
                    }

                    String ts = null;
                    if (node_campaigns.has("ts")) {
                        ts = node_campaigns.get("ts").textValue();
                    }

                    ArrayList<Integer> photographs = null;
                    // An absent or non-array field leaves photographs null; an empty array gives
                    // an empty list.
                    if (node_campaigns.has("photographs")) {
                        try {
                            JSONArray array = new JSONArray(node_campaigns.get("photographs").toString());
                            photographs = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                // The conversion matches getCampaigns: 7 and "7" give 7, and 7.5
                                // throws NumberFormatException. Only JSONException is caught here,
                                // so that exception leaves this method.
                                photographs.add(Integer.valueOf(array.get(i).toString()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                    // The constructor order is the same as in getCampaigns, with sdescription
                    // passed before sname and currency last.
                    campaign = new Campaign(
                            cancelledVouchers,
                            createdBy,
                            creationLimit,
                            deliveryFrom,
                            deliveryTo,
                            establishment,
                            expiredVouchers,
                            generatedVouchers,
                            id,
                            itemId,
                            itemType,
                            maxPaxPerVoucher,
                            maxVouchersToReddemByPurchase,
                            minimumPurchase,
                            redeemedVouchers,
                            redemptionLimit,
                            sameVoucherAssignmentForAll,
                            status,
                            targetedCampaign,
                            sdescription,
                            sname,
                            typeId,
                            valueType,
                            voucherAssignment,
                            voucherAssignmentFilter,
                            voucherValue,
                            vouchersToAssign,
                            ts,
                            photographs,
                            currency

                    );

                }
            }
        }

        return campaign;
    }

}
