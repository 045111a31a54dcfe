/*
 * Derives, stores and returns a per-device identifier, and keeps a few small app settings in
 * SharedPreferences. getUUIDDeviceKey calls getUniqueIDStay, which tries a hash of IMEI, Wi-Fi MAC
 * and Bluetooth address from getUniqueIdDevice, using getPseudoLong and getSerial when a part is
 * missing. If that gives nothing, it falls back to a random UUID, then getUniqueID, then
 * getUniquePseudoID. The first id produced is saved under UUID_SHARED in the
 * SHARED_UTILS_UNIQUE_KEYS file and returned on later calls; getUUIDDeviceKeyAleatoria uses the
 * same slot but seeds it with a random UUID. The remaining methods are thin getters and setters
 * over separate preference files for the API key, app id, external id, user key and update
 * markers.
 */
package smart.resortuno.lib;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Patterns;

import java.util.UUID;
import java.util.regex.Pattern;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.tools.Funciones_aux;

/**
 * Every method is static and works through the passed Context, SharedPreferences or system
 * services; the only state held in the class itself is the public static fields.
 */
public class Funciones {

    /**
     * Nothing in this class reads or writes these three values; they are process-wide slots left
     * to callers.
     */
    public static String APIKEY = "";

    public static int ESTABLECIMIENTO; // ESTABLECIMIENTO EN USO
    public static String PACKAGE_NAME_STR = "";

    /**
     * Preference file names and keys are public and non-final, so reassigning one elsewhere
     * changes which file or key every getter and setter here uses.
     */
    public static String API_KEY_APP = "API_KEY_APP";
    public static String SHARED_UTILS_UNIQUE_APIKEY = "SHARED_UTILS_UNIQUE_APIKEY";

    public static String APP_ID_ADMIN = "APP_ID_ADMIN";
    public static String SHARED_EXTERNAL_ID = "SHARED_EXTERNAL_ID";
    public static String SHARED_UTILS_APPID = "SHARED_UTILS_APPID";

    /**
     * Both UUID getters read and write this one key inside SHARED_UTILS_UNIQUE_KEYS, so whichever
     * runs first fixes the id for both.
     */
    public static String UUID_SHARED = "UUID_SHARED";
    public static String SHARED_UTILS_UNIQUE_KEYS = "SHARED_UTILS_UNIQUE_KEYS";
    public static String SHARED_UTILS_VARIOS = "SHARED_UTILS_VARIOS";
    public static String USER_KEY_SHARED = "USER_KEY";
    public static String LockUUID = "LockUUID";

    public static String SHARED_UTILS_UNIQUE = "SHARED_UTILS_UNIQUE";

    /**
     * static synchronized locks on the Funciones class, so this method and getUUIDDeviceKey cannot
     * interleave their read-then-write of UUID_SHARED; MODE_MULTI_PROCESS asks Android to reload
     * the file so a write from another process is seen.
     */
    public static synchronized String getUUIDDeviceKeyAleatoria(Context context) { /* UUID AL AZAR */
        SharedPreferences sharedPref = context.getSharedPreferences(SHARED_UTILS_UNIQUE_KEYS, Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
        String uuid_str = sharedPref.getString(UUID_SHARED, "");

        Logger.debugEntire("PRUEBA_JSON:", "------ getUUIDDeviceKey--------");
        Logger.debugEntire("PRUEBA_JSON:", "uuid_str: " + uuid_str);

        // A new id is created in two cases: checkStr rejects the stored string, or it accepts it
        // and the string is empty or the literal "null". Any other stored value skips both
        // branches and is returned unchanged at the end.
        if (Utils.checkStr(uuid_str)) {
            if (uuid_str == null || uuid_str.equals("") || uuid_str.equals("null")) {
                try {
                    Logger.debugEntire("PRUEBA_JSON:", ":GENERA NUEVO UUID2");

                    Logger.debugSR1_Basic("PRUEBA_JSON:", "genera nuevo deviceUid");
                    String deviceUid = UUID.randomUUID().toString();
                    Logger.debugEntire("data de deviceUid2: " + deviceUid);
                    // checkAndgenerateNewDeviceUUID swaps in getUniqueID only for null, empty or
                    // "null"; a UUID.toString() result is 36 characters, so the random value
                    // normally passes through.
                    deviceUid = checkAndgenerateNewDeviceUUID(context, deviceUid);

                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString(UUID_SHARED, deviceUid);
                    // METIO_UUID is set to "yes" whenever this class writes a new id; getMetioUUID
                    // reads it back.
                    editor.putString("METIO_UUID", "yes");
                    // commit writes synchronously, so the id is on disk before it is returned and
                    // a later call, even from another process, reads the same value.
                    editor.commit();

                    Logger.debugSR1_Basic("PRUEBA_JSON:", "-----deviceUid generado1------: " + deviceUid);
                    return deviceUid;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Logger.debugEntire("PRUEBA_JSON:", ":GENERA NUEVO UUID1");

            Logger.debugSR1_Basic("PRUEBA_JSON:", "genera nuevo deviceUid");
            String deviceUid = UUID.randomUUID().toString();
            // In this branch the random UUID is stored before the checkAndgenerateNewDeviceUUID
            // call, and the checked value is what gets returned.
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(UUID_SHARED, deviceUid);
            editor.putString("METIO_UUID", "yes");
            editor.commit();

            deviceUid = checkAndgenerateNewDeviceUUID(context, deviceUid);

            Logger.debugSR1_Basic("PRUEBA_JSON:", "-----deviceUid generado2-----: " + deviceUid);
            return deviceUid;
        }
        return uuid_str;
    }

    /**
     * Same slot, locking and branches as the random variant, but a new id comes from
     * getUniqueIDStay, which prefers a hash of hardware identifiers; once stored, later calls
     * return the saved string without querying the hardware again.
     */
    public static synchronized String getUUIDDeviceKey(Context context) { /* UUID A PARTIR DE getUniqueIDStay */
        SharedPreferences sharedPref = context.getSharedPreferences(SHARED_UTILS_UNIQUE_KEYS, Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
        String uuid_str = sharedPref.getString(UUID_SHARED, "");

        Logger.debugEntire("PRUEBA_JSON:", "------ getUUIDDeviceKey--------");
        Logger.debugEntire("PRUEBA_JSON:", "uuid_str: " + uuid_str);

        if (Utils.checkStr(uuid_str)) {
            if (uuid_str == null || uuid_str.equals("") || uuid_str.equals("null")) {
                try {
                    Logger.debugEntire("PRUEBA_JSON:", ":GENERA NUEVO UUID2");

                    Logger.debugSR1_Basic("PRUEBA_JSON:", "genera nuevo deviceUid");
                    String deviceUid = getUniqueIDStay(context);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString(UUID_SHARED, deviceUid);
                    editor.putString("METIO_UUID", "yes");
                    editor.commit();

                    Logger.debugSR1_Basic("PRUEBA_JSON:", "-----deviceUid generado1------: " + deviceUid);
                    return deviceUid;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Logger.debugEntire("PRUEBA_JSON:", ":GENERA NUEVO UUID1");

            Logger.debugSR1_Basic("PRUEBA_JSON:", "genera nuevo deviceUid");
            String deviceUid = getUniqueIDStay(context);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(UUID_SHARED, deviceUid);
            editor.putString("METIO_UUID", "yes");
            editor.commit();

            Logger.debugSR1_Basic("PRUEBA_JSON:", "-----deviceUid generado2-----: " + deviceUid);
            return deviceUid;
        }
        return uuid_str;

    }

    /**
     * True only when METIO_UUID holds exactly "yes"; a missing key reads as the default "no" and
     * gives false.
     */
    public static boolean getMetioUUID(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(SHARED_UTILS_UNIQUE_KEYS, Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
        String metio = sharedPref.getString("METIO_UUID", "no");
        boolean siMetio = false;
        if (metio != null) {
            if (metio.equals("yes"))
                siMetio = true;
        }
        return siMetio;
    }

    /**
     * Logs every identifier source side by side for debugging; the getUUIDDeviceKey call here can
     * create and persist the device id as a side effect.
     */
    public static void testUniqueIds(Context context) {

        Logger.debugSR1_Basic("UUID", "random: " + UUID.randomUUID().toString());
        Logger.debugSR1_Basic("UUID:", "getUniquePsuedoID: " + getUniquePseudoID());
        Logger.debugSR1_Basic("UUID:", "getUniqueID: " + getUniqueID(context));
        Logger.debugSR1_Basic("UUID:", "getUniqueIdDevice: " + getUniqueIdDevice(context));
        Logger.debugSR1_Basic("UUID:", "uuid en prefs: " + getUUIDDeviceKey(context));
        Logger.debugSR1_Basic("UUID:", "googleacount: " + getGoogleAccount(context));
        Logger.debugSR1_Basic("UUID:", "serialcon zeros: " + completaConZeros (getSerial(context)));

    }

    /**
     * Returns deviceUid unchanged unless it is null, or checkStr accepts it and it is empty or the
     * text "null"; in those cases getUniqueID supplies the value, which itself may be null.
     */
    public static String checkAndgenerateNewDeviceUUID(Context context, String deviceUid) {
        boolean isNullDevice = false;
        if (deviceUid == null) {
            isNullDevice = true;
        }
        if (!isNullDevice) {
            if (Utils.checkStr(deviceUid)) {
                if (deviceUid == null || deviceUid.equals("") || deviceUid.equals("null")) {
                    isNullDevice = true;
                }
            }
        }
        /* SI isNullDevice == true ENTONCES GENERA UN VALOR PARA deviceUid*/
        if (isNullDevice) {
            String uniqueKey = getUniqueID(context);
            return uniqueKey;
        }
        return deviceUid;
    }

    /**
     * Fallback chain, each stage kept unless it is null or an accepted empty or "null" string:
     * hardware hash from getUniqueIdDevice, then a random UUID, then getUniqueID, then
     * getUniquePseudoID. getUniqueIdDevice returns null when no hardware part was found, which
     * moves the chain on.
     */
    public static String getUniqueIDStay(Context context) {
        String str = getUniqueIdDevice(context);
        Logger.debugSR1_Basic("getUniqueIDStay", "getUniqueIDStay 1: " + str);
        boolean isNull = false;
        if (str == null) {
            isNull = true;
        }
        Logger.debugSR1_Basic("getUniqueIDStay", "getUniqueIDStay 2: ");
        if (!isNull) {
            // This first stage tests with checkStrTrim, while the later stages use checkStr.
            if (Utils.checkStrTrim(str)) {
                Logger.debugSR1_Basic("getUniqueIDStay", "getUniqueIDStay 3: ");
                if (str == null || str.equals("") || str.equals("null")) {
                    Logger.debugSR1_Basic("getUniqueIDStay", "getUniqueIDStay 4: ");
                    isNull = true;
                }
            }
        }

        /* SI isNull == true ENTONCES GENERA UN VALOR PARA str*/
        if (isNull) {
            Logger.debugSR1_Basic("getUniqueIDStay", "getUniqueIDStay 5: random");
            //str = random
            UUID idOne = UUID.randomUUID();
            String randomUUIDString = idOne.toString();
            Logger.debugSR1_Basic("getUniqueIDStay", "getUniqueIDStay 6: " + idOne);
            boolean isNullRandom = false;
            if (randomUUIDString == null) {
                Logger.debugSR1_Basic("getUniqueIDStay", "getUniqueIDStay 7: ");
                isNullRandom = true;
            }
            if (!isNullRandom) {
                if (Utils.checkStr(randomUUIDString)) {
                    Logger.debugSR1_Basic("getUniqueIDStay", "getUniqueIDStay 8: ");
                    if (randomUUIDString == null || randomUUIDString.equals("") || randomUUIDString.equals("null")) {
                        isNullRandom = true;
                    }
                }
            }
            if (isNullRandom) {
                //str = uuid
                Logger.debugSR1_Basic("getUniqueIDStay", "getUniqueIDStay 9: ");
                // A null or empty result from getUniqueID passes control to getUniquePseudoID, the
                // last stage, whose result is returned without further checks.
                String uuid = getUniqueID(context);
                Logger.debugSR1_Basic("getUniqueIDStay", "getUniqueIDStay 10: ");
                boolean isNullUuid = false;
                if (uuid == null) {
                    Logger.debugSR1_Basic("getUniqueIDStay", "getUniqueIDStay 11: ");
                    isNullUuid = true;
                }
                if (!isNullUuid) {
                    if (Utils.checkStr(uuid)) {
                        Logger.debugSR1_Basic("getUniqueIDStay", "getUniqueIDStay 12: ");
                        if (uuid == null || uuid.equals("") || uuid.equals("null")) {
                            isNullUuid = true;
                            Logger.debugSR1_Basic("getUniqueIDStay", "getUniqueIDStay 13: ");
                        }
                    }
                }
                //str = psedoID
                if (isNullUuid) {
                    Logger.debugSR1_Basic("getUniqueIDStay", "getUniqueIDStay 14: ");
                    uuid = getUniquePseudoID();
                }
                Logger.debugSR1_Basic("getUniqueIDStay", "getUniqueIDStay 15: " + uuid);
                return uuid;
            }
            Logger.debugSR1_Basic("getUniqueIDStay", "getUniqueIDStay 16: " + randomUUIDString);
            return randomUUIDString;
        }
        Logger.debugSR1_Basic("getUniqueIDStay", "getUniqueIDStay 17: " + str);
        return str;
    }

    /**
     * Builds a UUID from hash codes: the high 64 bits are the ANDROID_ID hash, and the low 64 bits
     * OR the IMEI hash shifted left by 32 with the SIM serial hash. Prefixing "" turns a null from
     * TelephonyManager into the text "null", so hashCode can always be called.
     */
    public static String getUniqueID(Context context) {
        final String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        final String DeviceId = "" + telephonyManager.getDeviceId();
        final String SimSerialNumber = "" + telephonyManager.getSimSerialNumber();
        final String actualAndroidId = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Example: if actualAndroidId is "null", its hashCode 3392903 (0x33C587) makes the string
        // start "00000000-0033-c587".
        UUID deviceUuid = new UUID(actualAndroidId.hashCode(), ((long) DeviceId.hashCode() << 32) | SimSerialNumber.hashCode());
        String uniqueId = deviceUuid.toString();
        if (Utils.checkStrTrim(uniqueId)) {
            return uniqueId;
        }
        return null;
    }

    /**
     * The short id is "35" plus seven digits, each a Build field length mod 10; for example, a
     * 12-character BOARD adds "2", for nine characters in all.
     */
    public static String getUniquePseudoID() {
        String m_szDevIDShort = "35" +
                Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.CPU_ABI.length() % 10 +
                Build.DEVICE.length() % 10 + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 +
                Build.PRODUCT.length() % 10;
        String serial = null;
        try {
            // Build.SERIAL is read reflectively; if the field lookup or its value fails, the
            // literal "serial" is hashed instead, so a serial failure still yields a UUID.
            serial = android.os.Build.class.getField("SERIAL").get(null).toString();
            // On success the UUID is returned from inside the try; the final return only serves
            // the fallback serial.
            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        } catch (Exception exception) {
            serial = "serial"; //  Some value
        }
        return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
    }

    /**
     * Returns "" when no key has been stored; getApiKey delegates here.
     */
    public static String getApiKeyApp(Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences(SHARED_UTILS_UNIQUE_APIKEY, Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
        return prefs.getString(API_KEY_APP, "");
    }

    /**
     * Pairs with getApiKeyApp: same file SHARED_UTILS_UNIQUE_APIKEY and same key API_KEY_APP.
     */
    public static void setApiKeyApp(Context ctx, String apiKey) {
        SharedPreferences prefs = ctx.getSharedPreferences(SHARED_UTILS_UNIQUE_APIKEY, Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(API_KEY_APP, apiKey);
        editor.commit();
    }

    /**
     * The preference file and the key inside it share the name SHARED_EXTERNAL_ID; getExternalId
     * returns "" until this has run.
     */
    public static void setExternalId(Context ctx, String externalID) {
        Logger.debugSR1_Basic("STAY_SDK", "setExternalId " + externalID);
        SharedPreferences prefs = ctx.getSharedPreferences(SHARED_EXTERNAL_ID, Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(SHARED_EXTERNAL_ID, externalID);
        editor.commit();
    }

    public static String getExternalId(Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences(SHARED_EXTERNAL_ID, Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
        String id = prefs.getString(SHARED_EXTERNAL_ID, "");
        Logger.debugSR1_Basic("STAY_SDK", "getExternalId " + id);
        return id;
    }

    /**
     * Reads APP_ID_ADMIN from the SHARED_UTILS_APPID file; returns "" until setApiIDApp has stored
     * a value.
     */
    public static String getApiIDApp(Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences(SHARED_UTILS_APPID, Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
        return prefs.getString(APP_ID_ADMIN, "");
    }

    public static void setApiIDApp(Context ctx, String appID) {
        SharedPreferences prefs = ctx.getSharedPreferences(SHARED_UTILS_APPID, Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(APP_ID_ADMIN, appID);
        editor.commit();
    }

    public static String getPackageName(Context ctx) {
        return ctx.getPackageName();
    }

    public static String getApiKey(Context ctx) {
        return getApiKeyApp(ctx);
    }

    /**
     * Utils.openShared with selector "3" is called before Utils.shared_pref_user_preferences is
     * read; returns 0 when id_complex_app is unset.
     */
    public static int getEstablecimientoActual(Context ctx) {
        Utils.openShared(ctx, "3");
        return Utils.shared_pref_user_preferences.getInt("id_complex_app", 0);
    }

    /**
     * Both user-key methods call openShared with selector "1" and then use
     * Utils.shared_compartido_unique, so they share one store; the getter returns "" when the key
     * is unset.
     */
    public static String getUserKey(Context context) {
        Utils.openShared(context, "1");
        return Utils.shared_compartido_unique.getString(USER_KEY_SHARED, "");
    }

    public static void setUserKey(Context context, String _key) {
        Utils.openShared(context, "1");
        SharedPreferences.Editor editor = Utils.shared_compartido_unique.edit();
        editor.putString(USER_KEY_SHARED, _key);
        editor.commit();
    }

    /**
     * Kept as a string under "last_login" through Funciones_aux, with "0" as the default; the
     * per-key variants below use the same default.
     */
    public static String getLastUpdate(Context ctx) {
        return Funciones_aux.getElementoShared(ctx, "last_login", "0");
    }

    public static void setLastUpdate(Context ctx, String value) {
        Funciones_aux.insertaElementoShared(ctx, "last_login", value);
    }

    public static String getLastKeyUpdate(Context ctx, String key) {
        return Funciones_aux.getElementoShared(ctx, key, "0");
    }

    /**
     * The argument order is value then key; swapping them would store the key name as the value
     * under the wrong key.
     */
    public static void setLastKeyUpdate(Context ctx, String value, String key) {
        Funciones_aux.insertaElementoShared(ctx, key, value);
    }

    /**
     * Returns PackageInfo.versionCode for this package, or 0 if the lookup throws, so 0 means the
     * version could not be read.
     */
    public static int getAppVersion(Context context) {
        PackageInfo packageInfo;
        try {
            String packageName = context.getPackageName();
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return packageInfo.versionCode;
    }

    public static String getDeviceKeyFunction(Context context) {
        String str = null;
        // The in-memory MenuManager.user_info wins; only when it is null is the saved copy loaded
        // through FuncionesNodes. A failure leaves "" in the first path and null in the second,
        // and both pass through the final checkStr gate.
        if (MenuManager.user_info != null) {
            str = "";
            try {
                str = MenuManager.user_info.getdeviceKey();
            } catch (Exception e) {
            }
        } else {
            try {
                str = FuncionesNodes.loadUserInfoFromShared(context).getdeviceKey();

                Logger.debugSR1_Full("USER_INFO", "**************str: " + str, "");
            }  catch (Exception e) {
                str = null;
            }
        }
        if (Utils.checkStr(str)) {
            return str;
        }
        return null;
    }

    /**
     * Combina IMEI, MAC y direccion Bluetooth (con respaldo en pseudo id o serial)
     * y devuelve su MD5, o null si todo vale cero.
     */
    public static String getUniqueIdDevice(Context context) {

        /**
         * GET IMEI
         */
        // IMEI
        String imei = null;

        // A blank IMEI, the text "null", one of the listed placeholder values, "0" or any
        // exception is replaced by the 17-zero sentinel that marks a missing part.
        try {
            TelephonyManager telephonyManager = ((TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE));
            imei = telephonyManager.getDeviceId();
            boolean isImei = Utils.checkStrTrim(imei);
            if (!isImei || imei.equals("null") || imei.equals("012345678901234") || imei.equals("000000000000000") || imei.equals("0")) {
                imei = "00000000000000000";
            }
        } catch (Exception e) {
            imei = "00000000000000000";
        }
        Logger.debugSR1_Basic("getUniqueIDStay", "getUniqueIDStay getUniqueIdDevice 1: " + imei);
        // These flags record which fallbacks are spent: the pseudo id goes to at most one part,
        // and Bluetooth skips the serial if it was already used.
        boolean isActive_pseudoId = false;
        boolean isActive_serialId = false;
        // IMEI missing: try getPseudoLong, and restore the sentinel if the result is rejected. The
        // pseudo flag is set even when that attempt fails.
        if (imei.equals("00000000000000000")) {
            //IMEI VACIO
            imei = getPseudoLong(context);
            boolean isImei = Utils.checkStrTrim(imei);
            if (!isImei) {
                imei = "00000000000000000";
            }
            Logger.debugSR1_Basic("getUniqueIDStay", "getUniqueIDStay getUniqueIdDevice 2: " + imei);
            isActive_pseudoId = true;
        }
        // The pseudo flag was just set, so this runs exactly when the pseudo attempt gave nothing;
        // the serial hash is padded to 17 characters.
        if (imei.equals("00000000000000000") && isActive_pseudoId == true) {
            //IMEI VACIO
            imei = completaConZeros(getSerial(context));

            boolean isImei = Utils.checkStrTrim(imei);
            if (!isImei) {
                imei = "00000000000000000";
            }
            Logger.debugSR1_Basic("getUniqueIDStay", "getUniqueIDStay getUniqueIdDevice 3: " + imei);
            isActive_serialId = true;
        }
        /**
         * GET MAC
         */
        String mac = null;
        // The MAC gets the same sentinel treatment: blank, "null" or any exception while reading
        // it.
        try {
            WifiManager manager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = manager.getConnectionInfo();
            mac = info.getMacAddress();
            boolean isMac = Utils.checkStrTrim(mac);
            if (!isMac || mac.equals("null")) {
                mac = "00000000000000000";
            }
        } catch (Exception e) {
            mac = "00000000000000000";
        }

        Logger.debugSR1_Basic("getUniqueIDStay", "getUniqueIDStay getUniqueIdDevice 4: " + mac);
        // The pseudo id goes to the MAC only if the IMEI did not already take it.
        if (mac.equals("00000000000000000") && isActive_pseudoId == false) {
            //MAC VACIO
            mac = getPseudoLong(context);
            boolean isImei = Utils.checkStrTrim(mac);
            if (!isImei) {
                mac = "00000000000000000";
            }

            Logger.debugSR1_Basic("getUniqueIDStay", "getUniqueIDStay getUniqueIdDevice 5: " + mac);
            isActive_pseudoId = true;
        }
        // With the pseudo id spent, by the IMEI or just above, a still-missing MAC takes the
        // padded serial; this check ignores isActive_serialId, so IMEI and MAC can both hold the
        // same serial value.
        if (mac.equals("00000000000000000") && isActive_pseudoId == true) {
            //MAC VACIO
            mac = completaConZeros(getSerial(context));

            boolean isImei = Utils.checkStrTrim(mac);
            if (!isImei) {
                mac = "00000000000000000";
            }
            Logger.debugSR1_Basic("getUniqueIDStay", "getUniqueIDStay getUniqueIdDevice 6: " + mac);
            isActive_serialId = true;
        }
        /**
         * GET BLUETOOTH
         */
        String bt = null;
        try {
            // getDefaultAdapter returns null on devices without Bluetooth; the following call then
            // throws, the catch sets the sentinel.
            BluetoothAdapter myDevice = BluetoothAdapter.getDefaultAdapter();
            bt = myDevice.getAddress();
            boolean isbt = Utils.checkStrTrim(bt);
            if (!isbt || bt.equals("null")) {
                bt = "00000000000000000";
            }
        } catch (Exception e) {
            bt = "00000000000000000";
        }

        Logger.debugSR1_Basic("getUniqueIDStay", "getUniqueIDStay getUniqueIdDevice 7: " + bt);
        if (bt.equals("00000000000000000") && isActive_pseudoId == false) {
            //BT VACIO
            bt = getPseudoLong(context);
            boolean isImei = Utils.checkStrTrim(bt);
            if (!isImei) {
                bt = "00000000000000000";
            }

            Logger.debugSR1_Basic("getUniqueIDStay", "getUniqueIDStay getUniqueIdDevice 8: " + bt);
            isActive_pseudoId = true;
        }
        // Bluetooth takes the padded serial only when the pseudo id is spent and neither IMEI nor
        // MAC used the serial.
        if (bt.equals("00000000000000000") && isActive_pseudoId == true && isActive_serialId == false ) {
            //BT VACIO
            bt = completaConZeros(getSerial(context));

            boolean isImei = Utils.checkStrTrim(bt);
            if (!isImei) {
                bt = "00000000000000000";
            }

            Logger.debugSR1_Basic("getUniqueIDStay", "getUniqueIDStay getUniqueIdDevice 9: " + bt);
        }
        /**
         * GET TODO
         */
        String todo = imei + mac + bt;
        Logger.debugSR1_Basic("getUniqueIDStay", "getUniqueIDStay getUniqueIdDevice 10: " + todo);
        // Example: IMEI, MAC and Bluetooth all left at the sentinel concatenate to three 17-zero
        // blocks, this 51-zero string, so null is returned and getUniqueIDStay moves on to a
        // random UUID.
        if (Utils.checkStr(todo) && todo.equals("000000000000000000000000000000000000000000000000000")) {
            return null;
        }

        // Only the Utils.toMd5 output is returned, never the concatenated raw values.
        String todoMd5 = Utils.toMd5(todo);

        Logger.debugSR1_Basic("getUniqueIDStay", "getUniqueIDStay getUniqueIdDevice 11: " + todo);

        return todoMd5;
    }

    /**
     * Same nine-character "35" prefix as getUniquePseudoID, followed by getSerial's decimal hash
     * when present, then right-padded to 17. Example: "351234567" with no serial becomes
     * "35123456700000000". Any exception returns null, which callers reject and replace with the
     * sentinel.
     */
    public static String getPseudoLong(Context context) {
        try{
            String m_szDevIDShort = "35" +
                    (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)   + (Build.CPU_ABI.length() % 10)   + (Build.DEVICE.length() % 10)   + (Build.MANUFACTURER.length() % 10)   + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10);
            String serial = getSerial(context);

            boolean localBoolean_device = Utils.checkStrTrim(m_szDevIDShort);
            if (!localBoolean_device) {
                m_szDevIDShort = "";
            }
            boolean localBoolean_serial = Utils.checkStrTrim(serial);
            if (localBoolean_serial) {
                m_szDevIDShort += serial;
            }
            localBoolean_device = Utils.checkStrTrim(m_szDevIDShort);
            if (localBoolean_device) {
                m_szDevIDShort = completaConZeros(m_szDevIDShort);
            }
            return m_szDevIDShort;
        } catch(Exception e){ return null; }  }

    /**
     * Right-pads with '0' up to 17 characters, the sentinel length; longer strings come back
     * unchanged, and a value checkStrTrim rejects is returned as given.
     */
    public static String completaConZeros(String idStr) {
        if (!Utils.checkStrTrim(idStr)) return idStr;
        String name = "";
        int lengthStr = idStr.length();
        int contador = 17 - lengthStr;
        if (lengthStr < 17) {
            for (int i = 0; i < contador; i++) {
                name += "0";
            }
            idStr += name;
        }
        return idStr;
    }

    /**
     * Returns Build.SERIAL's hashCode as decimal text, read by reflection, so a serial hashing to
     * -42 gives "-42"; any failure returns null.
     */
    public static String getSerial(Context context){
        String str = null;
        try{
            str = "" + Build.class.getField("SERIAL").get(null).toString().hashCode();
            return str;
        } catch(Exception e){return str;}
    }

    /**
     * Scans every account AccountManager lists, whatever its type, and returns the first name that
     * matches Patterns.EMAIL_ADDRESS and passes checkStrTrim; null when none matches or the lookup
     * throws.
     */
    public static String getGoogleAccount(Context context) {
        try {
            Pattern emailPattern = Patterns.EMAIL_ADDRESS;
            Account[] accounts = AccountManager.get(context).getAccounts();
            for(Account account : accounts) {
                if(emailPattern.matcher(account.name).matches()) {
                    String possibleEmail = account.name;
                    boolean emailNotBlank = Utils.checkStrTrim(possibleEmail);
                    if (emailNotBlank)
                        return possibleEmail;
                }
            }
        } catch(Exception e){ return null; }
        return null;
    }
}
