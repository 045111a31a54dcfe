package smart.resortuno.modulos;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import com.fasterxml.jackson.databind.JsonNode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import smart.resortuno.iBeacons.Class_Sync_Alert_Ibeacons_Info;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;

/**
 * Static helpers that read the shared JSON in node and style text views; each reader returns a
 * default when node is null.
 */
public class Funciones_Utilidades {

  /**
   * Shared parsed payload that every reader here queries under "data"; it is read on each call, so
   * replacing it changes all later results.
   */
  public static JsonNode node;

  /**
   * Builds one entry per field under data.beacons.active, in the object's field order; returns an
   * empty list when node is null or there is no "active" object.
   */
  public static ArrayList<Class_Sync_Alert_Ibeacons_Info> getArrayClass_Sync_Alert_Ibeacons_InfoActive() {
    ArrayList<Class_Sync_Alert_Ibeacons_Info> array_class_sync_alert_ibeacons_info_active =
        new ArrayList<>();

    try {
      if (Comprobar_json_valido(node)) {

        // get() returns null when data has no "beacons", so this line throws and the catch returns
        // the still-empty list.
        Logger.debugSR1_Full("BEACONS", "codigo_data_beacons: " + node.path("data").get("beacons").toString());

        if (node.path("data").path("beacons").has("active")) {
          JsonNode active = node.path("data").path("beacons").get("active");
          Iterator<Map.Entry<String, JsonNode>> iterator = active.fields();

          while (iterator.hasNext()) {
            Map.Entry<String, JsonNode> current = iterator.next();

            String currentKey = current.getKey();

            // A missing field keeps -1 (numbers) or null (strings); a present but non-numeric
            // field reads as 0 through intValue(), and a non-text field reads as null through
            // textValue().
            int id_beacon = -1;
            int establishment_id = -1;
            int major = -1;
            int minor = -1;
            int status = -1;
            int proximityTrigger = -1;

            double latitude = -1;
            double longitude = -1;

            String uuid = null;
            String name = null;
            String description = null;
            String ts = null;

            if (active.path(currentKey).has("beaconId")) {
              id_beacon = active.path(currentKey).get("beaconId").intValue();
            }

            if (active.path(currentKey).has("establishmentId")) {
              establishment_id = active.path(currentKey).get("establishmentId").intValue();
            }

            if (active.path(currentKey).has("uuid")) {
              uuid = active.path(currentKey).get("uuid").textValue();
            }

            if (active.path(currentKey).has("major")) {
              major = active.path(currentKey).get("major").intValue();
            }

            if (active.path(currentKey).has("minor")) {
              minor = active.path(currentKey).get("minor").intValue();
            }

            if (active.path(currentKey).has("name")) {
              name = active.path(currentKey).get("name").textValue();
            }

            if (active.path(currentKey).has("description")) {
              description = active.path(currentKey).get("description").textValue();
            }

            // Latitude and longitude are read independently, so one can be set while the other
            // stays -1.
            if (active.path(currentKey).has("coordinates")) {
              if (active.path(currentKey).path("coordinates").has("latitude")) {
                latitude = active.path(currentKey).path("coordinates").get("latitude").doubleValue();
              }

              if (active.path(currentKey).path("coordinates").has("longitude")) {
                longitude =
                    active.path(currentKey).path("coordinates").get("longitude").doubleValue();
              }
            }

            if (active.path(currentKey).has("status")) {
              status = active.path(currentKey).get("status").intValue();
            }

            if (active.path(currentKey).has("ts")) {
              ts = active.path(currentKey).get("ts").textValue();
            }

            if (active.path(currentKey).has("proximityTrigger")) {
              proximityTrigger = active.path(currentKey).get("proximityTrigger").intValue();
            }

            // The constructor takes ts first, ahead of the ids, so argument order must match it
            // exactly.
            Class_Sync_Alert_Ibeacons_Info class_sync_alert_ibeacons_info = new Class_Sync_Alert_Ibeacons_Info(ts, id_beacon, establishment_id,
                uuid, major, minor, name, description, latitude, longitude, status, proximityTrigger);

            array_class_sync_alert_ibeacons_info_active.add(class_sync_alert_ibeacons_info);
          }
        }
      }
    } catch (Exception ex) {
      // Any failure partway returns the entries already added, so callers may get a partial list.
      return array_class_sync_alert_ibeacons_info_active;
    }

    return array_class_sync_alert_ibeacons_info_active;
  }

  /**
   * Looks up a single active beacon by its field key; returns null when node is null, "active" is
   * absent, the key is absent or parsing throws.
   */
  public static Class_Sync_Alert_Ibeacons_Info getClass_Sync_Alert_Ibeacons_InfoActive(String key_active_beacon) {

    if (Comprobar_json_valido(node)) {
      Logger.debugSR1_Full("BEACONS", "node active beacons: " + node.path("data")
          .path("beacons")
          .path("active")
          .toString(), "");
    }

    Class_Sync_Alert_Ibeacons_Info class_sync_alert_ibeacons_info = null;

    try {
      if (Comprobar_json_valido(node)) {
        if (node.path("data").path("beacons").has("active")) {
          JsonNode active = node.path("data").path("beacons").get("active");

          // Only an exact field-name match is found; the key is not compared against beaconId.
          if (node.path("data").path("beacons").path("active").has(key_active_beacon)) {

            int id_beacon = -1;
            int establishment_id = -1;
            int major = -1;
            int minor = -1;
            int status = -1;
            int proximityTrigger = -1;

            double latitude = -1;
            double longitude = -1;

            String uuid = null;
            String name = null;
            String description = null;
            String ts = null;

            if (active.path(key_active_beacon).has("beaconId")) {
              id_beacon = active.path(key_active_beacon).get("beaconId").intValue();
            }

            if (active.path(key_active_beacon).has("establishmentId")) {
              establishment_id = active.path(key_active_beacon).get("establishmentId").intValue();
            }

            if (active.path(key_active_beacon).has("uuid")) {
              uuid = active.path(key_active_beacon).get("uuid").textValue();
            }

            if (active.path(key_active_beacon).has("major")) {
              major = active.path(key_active_beacon).get("major").intValue();
            }

            if (active.path(key_active_beacon).has("minor")) {
              minor = active.path(key_active_beacon).get("minor").intValue();
            }

            if (active.path(key_active_beacon).has("name")) {
              name = active.path(key_active_beacon).get("name").textValue();
            }

            if (active.path(key_active_beacon).has("description")) {
              description = active.path(key_active_beacon).get("description").textValue();
            }

            if (active.path(key_active_beacon).has("coordinates")) {
              if (active.path(key_active_beacon).path("coordinates").has("latitude")) {
                latitude = active.path(key_active_beacon)
                    .path("coordinates")
                    .get("latitude")
                    .doubleValue();
              }

              if (active.path(key_active_beacon).path("coordinates").has("longitude")) {
                longitude = active.path(key_active_beacon)
                    .path("coordinates")
                    .get("longitude")
                    .doubleValue();
              }
            }

            if (active.path(key_active_beacon).has("status")) {
              status = active.path(key_active_beacon).get("status").intValue();
            }

            if (active.path(key_active_beacon).has("ts")) {
              ts = active.path(key_active_beacon).get("ts").textValue();
            }

            if (active.path(key_active_beacon).has("proximityTrigger")) {
              proximityTrigger = active.path(key_active_beacon)
                  .get("proximityTrigger")
                  .intValue();
            }

            class_sync_alert_ibeacons_info = new Class_Sync_Alert_Ibeacons_Info(ts, id_beacon,
                establishment_id, uuid, major, minor, name, description, latitude, longitude, status,
                proximityTrigger);
          }
        }
      }
    } catch (Exception ex) {
      return class_sync_alert_ibeacons_info;
    }

    return class_sync_alert_ibeacons_info;
  }

  /**
   * Reads data.frontpage.weeklyConfig.weatherEnabled; false when absent, when node is null, or
   * when the value is not a JSON boolean.
   */
  public static boolean get_Flag_Weahter() {
    boolean weatherEnabled = false;

    try {
      if (Comprobar_json_valido(node)) {
        if (node.path("data").path("frontpage").path("weeklyConfig").has("weatherEnabled")) {
          weatherEnabled = node.path("data")
              .path("frontpage")
              .path("weeklyConfig")
              .get("weatherEnabled")
              .booleanValue();
        }
      }
    } catch (Exception e) {
      return weatherEnabled;
    }

    return weatherEnabled;
  }

  /**
   * Same rules as the weather flag, for weeklyConfig.wtdnEnabled.
   */
  public static boolean get_Flag_WTDN() {
    boolean wtdnEnabled = false;

    try {
      if (Comprobar_json_valido(node)) {
        if (node.path("data").path("frontpage").path("weeklyConfig").has("wtdnEnabled")) {
          wtdnEnabled = node.path("data")
              .path("frontpage")
              .path("weeklyConfig")
              .get("wtdnEnabled")
              .booleanValue();
        }
      }
    } catch (Exception e) {
      return wtdnEnabled;
    }

    return wtdnEnabled;
  }

  /**
   * option_text_view selects the cast: 4 TextView, 5 EditText, 7 Button. Any other value leaves
   * the view untouched, and a mismatched view type throws ClassCastException.
   */
  public static void Pon_Atributos_texto_Full_No_Key(String text, Context context, int color,
      int size, String tipo_letra, boolean uppercase, View view, int option_text_view,
      int gravity, int left, int top, int right, int bottom) {

    switch (option_text_view) {

      case 4: // TextView
        ((TextView) view).setTextColor(color);
        ((TextView) view).setTextSize(obtener_tam_letra_relativo(context, size));
        ((TextView) view).setTypeface(Utilidades.Poner_Tipografia(tipo_letra, context));

        String text_font_TextView = text;

        // toUpperCase() throws on null text; the catch then keeps the original value. It uses the
        // default locale.
        if (uppercase) {
          try {
            text_font_TextView = text.toUpperCase();
          } catch (Exception ex) {
            text_font_TextView = text;
          }
        }

        ((TextView) view).setText(text_font_TextView);
        break;

      case 5: // EditText
        ((EditText) view).setTextColor(color);
        ((EditText) view).setTextSize(obtener_tam_letra_relativo(context, size));
        ((EditText) view).setTypeface(Utilidades.Poner_Tipografia(tipo_letra, context));

        String text_font_EditText = text;

        if (uppercase) {
          try {
            text_font_EditText = text.toUpperCase();
          } catch (Exception ex) {
            text_font_EditText = text;
          }
        }

        ((EditText) view).setText(text_font_EditText);
        break;

      case 7: // Button
        ((Button) view).setTextColor(color);
        ((Button) view).setTextSize(obtener_tam_letra_relativo(context, size));
        ((Button) view).setTypeface(Utilidades.Poner_Tipografia(tipo_letra, context));

        String text_font_Button = text;

        if (uppercase) {
          try {
            text_font_Button = text.toUpperCase();
          } catch (Exception ex) {
            text_font_Button = text;
          }
        }

        ((Button) view).setText(text_font_Button);
        break;
    }

    // Padding values are percentages of the device width / height
    switch (option_text_view) {
      // Horizontal padding scales with device width and vertical padding with height, truncated to
      // whole pixels; for example, left 5 on a 1080 px width gives 54 px.
      case 4: //TextView
        ((TextView) view).setGravity(gravity);

        ((TextView) view).setPadding(
            (int) (left / 100.0 * Utils.getWidthDevice(context)),    // left
            (int) (top / 100.0 * Utils.getHeightDevice(context)),    // top
            (int) (right / 100.0 * Utils.getWidthDevice(context)),    // right
            (int) (bottom / 100.0 * Utils.getHeightDevice(context))   // bottom
        );

        break;
      case 5: //EditText
        ((EditText) view).setGravity(gravity);

        ((EditText) view).setPadding(
            (int) (left / 100.0 * Utils.getWidthDevice(context)),    // left
            (int) (top / 100.0 * Utils.getHeightDevice(context)),    // top
            (int) (right / 100.0 * Utils.getWidthDevice(context)),    // right
            (int) (bottom / 100.0 * Utils.getHeightDevice(context))   // bottom
        );

        break;
      case 7: //Button
        ((Button) view).setGravity(gravity);

        ((Button) view).setPadding(
            (int) (left / 100.0 * Utils.getWidthDevice(context)),    // left
            (int) (top / 100.0 * Utils.getHeightDevice(context)),    // top
            (int) (right / 100.0 * Utils.getWidthDevice(context)),    // right
            (int) (bottom / 100.0 * Utils.getHeightDevice(context))   // bottom
        );

        break;
    }
  }

  private static float getDensityFactor(float density) {
    return 1.0f;
  }

  /**
   * Returns 0 when node is null, and Color.WHITE when the key is in neither template.colors nor
   * template.images with a "hex". Colors take precedence over images.
   */
  public static int getColorForKey(String key) {

    if (node == null) {
      return 0;
    }

    JsonNode json = node.path("data")
        .path("template");

    JsonNode json_color = json.path("colors");
    JsonNode json_image = json.path("images");

    int value;
    String this_key;

    if (json_color.has(key)) {
      JsonNode color = json_color.get(key);

      try {
        // textValue() returns null for a numeric hex, which the null check below handles; the
        // catch only runs when "hex" itself is missing.
        this_key = color.get("hex").textValue();
      } catch (Exception ex) {
        try {
          this_key = String.valueOf(color.get("hex").intValue());
        } catch (Exception ex1) {
          this_key = "";
        }
      }

      if (this_key == null) {
        try {
          this_key = String.valueOf(color.get("hex").intValue());
        } catch (Exception ex) {
        }
      }

      // The "ff" prefix forces full opacity, so hex must be six hex digits without '#': "1a2b3c"
      // becomes 0xff1a2b3c. Any other string makes parseColor throw IllegalArgumentException,
      // which is not caught here.
      value = Color.parseColor("#ff" + this_key);
    } else if (json_image.has(key) && json_image.get(key).has("hex")) {
      JsonNode color = json_image.get(key);

      try {
        this_key = color.get("hex").textValue();
      } catch (Exception ex) {
        try {
          this_key = String.valueOf(color.get("hex").intValue());
        } catch (Exception ex1) {
          this_key = "";
        }
      }

      if (this_key == null) {
        try {
          this_key = String.valueOf(color.get("hex").intValue());
        } catch (Exception ex) {
        }
      }

      value = Color.parseColor("#ff" + this_key);
    } else {
      value = Color.WHITE;
    }

    Log.d("Color", String.format("Key: %s%nColor: %s", key, Integer.toHexString(value)));

    return value;
  }

  /**
   * Returns template.images.<key>.image as a decimal string, or null when the key or "image" is
   * absent; a non-numeric image reads as "0".
   */
  public static String getImageIdFromKey(String key) {

    JsonNode json_color = node.path("data")
        .path("template")
        .path("images");

    if (json_color.has(key)) {
      JsonNode color = json_color.get(key);

      return color.has("image")
          ? String.valueOf(color.get("image").intValue())
          : null;
    }

    return null;
  }

  /**
   * Only checks for null; it does not check that the expected fields exist.
   */
  public static boolean Comprobar_json_valido(JsonNode array_json) {
    boolean flag_json_valido;

    flag_json_valido = array_json != null;

    return flag_json_valido;
  }

  /**
   * Modules are allowed by default, including unknown codigo values.
   */
  public static boolean check_Modulo_Permitido_Facilities(int codigo, int tipo){

    boolean modulo_permitido = true;

    // For codigo 1, the tipos 7 and 8 are not allowed
    switch (codigo){
      case 1:
        switch (tipo){
          case 7:
            modulo_permitido = false;
            break;
          case 8:
            modulo_permitido = false;
            break;
        }
        break;
    }

    return modulo_permitido;
  }

}
