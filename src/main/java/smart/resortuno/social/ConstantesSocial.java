/*
 * Holds shared identifiers for the social-network features: numeric network ids, sync and
 * preference key strings, screen order values and API credentials. The two private secret values
 * are never returned raw; each getter passes its value with a Context through UpdateStr.getStr and
 * returns that result.
 */
package smart.resortuno.social;

import android.content.Context;

import smart.resortuno.update.UpdateStr;

public class ConstantesSocial {

	/**
	 * Ids 1 to 4, one per network; these fields are public static but not final, so any code can
	 * reassign them.
	 */
	public static int ID_SOCIAL_NETWORKS_FACEBOOK = 1 ;
	public static int ID_SOCIAL_NETWORKS_TWITTER = 2 ;
	public static int ID_SOCIAL_NETWORKS_GOOGLE_PLUS = 3 ;
	public static int ID_SOCIAL_NETWORKS_LINKEDIN = 4 ;
	
	public static String FACEBOOK_SYNC_INFO = "FACEBOOK_SYNC_INFO";
	public static String TWITTER_SYNC_INFO = "TWITTER_SYNC_INFO";
	public static String GOOGLE_PLUS_SYNC_INFO = "GOOGLE_PLUS_SYNC_INFO";
	public static String LINKEDIN_SYNC_INFO = "LINKEDIN_SYNC_INFO";
	
	public static String KEY_PREF_SOCIAL_FACEBOOK = "user_social_facebook"; 
	public static String KEY_PREF_SOCIAL_TWITTER = "user_social_twitter"; 
	public static String KEY_PREF_SOCIAL_GOOGLE_PLUS = "user_social_google_plus"; 
	public static String KEY_PREF_SOCIAL_PROFILENAME_EVENTS_ENTERED = "user_social_profilename_events_entered";
	public static String KEY_PREF_SOCIAL_LINKEDIN = "user_social_linkedin";		
	public static String KEY_PREF_USER_PHOTO = "user_photo_pref";
	public static String KEY_PREF_USER_PREFERENCIA = "user_photo_preferencia";
	public static String KEY_PREF_SOCIAL_LINKEDIN_EVENTS_WATCHED = "user_social_linkedin_events_watched"; 
	public static String KEY_PREF_SOCIAL_LINKEDIN_EVENTS_ENTERED = "user_social_linkedin_screen_events_entered"; 
	
	
	/**
	 * Unlike the user_social keys above, these key names carry no prefix.
	 */
	public static String KEY_PREF_LINKEDIN_ACCESS_TOKEN = "access_token";
	public static String KEY_PREF_LINKEDIN_ACCESS_SECRET = "access_secret";
	
	public static String KEY_PREF_LINKEDIN_ACCESS_STATUS = "status";
	public static String KEY_PREF_LINKEDIN_ACCESS_INFO = "info";
	public static String KEY_PREF_LINKEDIN_ACCESS_CONNECTIONS = "connections";
	
	
	//ORDEN DE PANTALLAS SOCIALES
	public static int ID_ORDEN_SOCIAL_PANTALLA_FACE;
	/**
	 * ID_ORDEN_SOCIAL_PANTALLA_FACE has no initializer, so it holds 0, giving the order Facebook
	 * 0, Twitter 1, LinkedIn 2.
	 */
	public static int ID_ORDEN_SOCIAL_PANTALLA_TWITTER = 1 ;
	public static int ID_ORDEN_SOCIAL_PANTALLA_LINKEDIN = 2 ;
	
	/**
	 * The consumer key and API key are public, while their secrets are private and reachable only
	 * through the getters below.
	 */
	public static String CONSUMER_KEY_TWITTER = "YOUR_TWITTER_CONSUMER_KEY";
	private static String SECRET_KEY_TWITTER = "gJmY9aseWTyc5TndRUInKrpqkMKXHibi4E+DHXza8cxanyz38IDHrpegyI2HTpSj";
	
	public static String API_KEY_LINKEDIN = "YOUR_LINKEDIN_API_KEY";
	private static String API_SECRET_LINKEDIN = "w2jwxJKOHiVOtBMtXYe/FNbrS0KyrEzS8hB2bR7MtyV=";
	
	/**
	 * Obtiene la clave secreta de twitter
	 */
	public static final String getSecretKeyTwitter(Context context) {
		// Callers receive whatever UpdateStr.getStr returns for this value and the given context,
		// never the field itself.
		return UpdateStr.getStr(SECRET_KEY_TWITTER, context);
	}
	
	/**
	 * Obtiene la clave secreta de linkedin
	 */
	public static final String getSecretKeyLinkedin(Context context) {
		// Same pattern as the Twitter getter, applied to the LinkedIn secret.
		return UpdateStr.getStr(API_SECRET_LINKEDIN, context);
	}
}
