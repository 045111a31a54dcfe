/*
 * Maps a phone language code to a localized account page or promotions page address, and assembles
 * the NormeRex sign-in address, an OpenID Connect style authorization-code request whose state
 * field joins user, device and locale data read from the context.
 */
package normerex.introdestination.functions;

import android.content.Context;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;

public class Fuctions_Search {

    /**
     * Only the nine listed codes get their own page. Any other code, including a regional form
     * such as "en-US" or an upper-case "ES", falls to the default, which is the same English login
     * page that "en" gets. A null language throws NullPointerException, because a switch on a
     * String hashes its argument.
     */
    public static String getUrlRegister(Context context, String language) {
        String url;
        switch (language) {
            case "es":
                url = "https://www.hotelchain.example/es/my-account/registro";
                break;
            case "en":
                url = "https://www.hotelchain.example/en-gb/my-account/login";
                break;
            case "de":
                url = "https://www.hotelchain.example/de/my-account/anmeldung";
                break;
            case "fr":
                url = "https://www.hotelchain.example/fr/my-account/identifier";
                break;
            case "it":
                url = "https://www.hotelchain.example/it/my-account/accesso";
                break;
            case "pt":
                url = "https://www.hotelchain.example/pt/my-account/entrar";
                break;
            case "ru":
                url = "https://www.hotelchain.example/ru/my-account/voyti";
                break;
            case "cs":
                url = "https://www.hotelchain.example/cs/my-account/prihlasit-se";
                break;
            case "tr":
                url = "https://www.hotelchain.example/tr/my-account/oturum";
                break;
            default:
                url = "https://www.hotelchain.example/en-gb/my-account/login";

        }
        return url;
    }

    /**
     * Builds the address as the configured domain plus "/signin?", followed by scope, client_id,
     * redirect_uri, response_type=code and state, in that order. The state is eight fields joined
     * by ":" in a fixed order: user key, device UUID key, API key, the literal "android", country,
     * phone language, device model and Android version. Anything that splits the state on ":" gets
     * the fields back in that order.
     */
    public static String getLoginNormeRex(Context context, String country) {
        String scope = "openid profile normerex";
        String client_id = getClientIdNormeRex();
        String redirect_uri = Clase_Configuracion.getRedirectionNormeRex();
        String response_type = "code";
        String state = Funciones.getUserKey(context) + ":" + Funciones.getUUIDDeviceKey(context) + ":" + Funciones.getApiKey(context)
                + ":" + "android" + ":" + Utils.getCountry(context) + ":" + Utils.getLanguagePhone(context)
                + ":" + Utils.getModelDevice(context) + ":" + Utils.getVersionAndroid(context);
        // the state carries user, device and API keys, so it is kept out of the logs
        Logger.debugSR1_Basic("LOGINCLUBMED", "state: [redacted]");
        String url_register = Clase_Configuracion.getDomainLoginNormeRex() + "/signin?scope=" + scope + "&client_id=" + client_id + "&redirect_uri=" + redirect_uri + "&response_type=" + response_type + "&state=" + state;
        Logger.debugSR1_Basic("LOGINCLUBMED", "url_register: " + url_register.replace(state, "[redacted]"));
        return url_register;
    }


    /**
     * Delegates to Clase_Configuracion, so the client_id that getLoginNormeRex sends is set by
     * configuration.
     */
    public static String getClientIdNormeRex() {
        return Clase_Configuracion.getClientIdNormeRex();
    }

    /**
     * Only "es" gets the Spanish promotions page, and every other code gets the English one. A
     * null language throws NullPointerException, as in getUrlRegister.
     */
    public static String getUrlVentajas(Context context, String language) {
        String url;
        switch (language) {
            case "es":
                url = "http://promo.hotelchain.example/";
                break;
            default:
                url = "http://promo.hotelchain.example/en";

        }
        return url;
    }
}
