/*
 * Maps numeric image type codes to a file-name suffix and an origin code, and returns the S3 base
 * URL held in the app configuration. Every member is static, so callers never need an instance.
 */
package smart.resortuno.s3;

import smart.resortuno.config.Clase_Configuracion;

public class S3Utils {

    public static String S3_DEFAULT = "";
    /**
     * These suffix fields are not final, so getSizeFromType returns whatever value they hold at
     * the moment it is called.
     */
    public static String S3_APPTHUMB = "_appthumb";
    public static String S3_HD = "_hd";
    public static String S3_SD = "_sd";
    public static String S3_LD = "_ld";
    public static String S3_WEBTHUMB = "_webthumb";

    public static final int MAX_IMAGE_SIZE = 100000;


    /**
     * Only type 3 gets the "_appthumb" suffix; every other type gets S3_DEFAULT.
     */
    public static String getSizeFromType(int type) {
        String size = S3_DEFAULT;
        switch (type) {
            case 3:
                size = S3_APPTHUMB;
                break;
            default:

                break;
        }
        return size;
    }

    /**
     * Types 2, 3 and 5 have their own origin codes; any other type falls back to 13.
     */
    public static int getOriginFromType(int type) {
        int origin = 13;
        switch (type) {
            case 2:
                origin=29;
                break;
            case 3:
                origin=30;
                break;
            case 5:
                origin=31;
                break;
            default:
                origin=13;
                break;
        }
        return origin;
    }
    public static String getS3BaseUrl(){
        // Asks the configuration on every call, so a change there shows up on the next call.
        return Clase_Configuracion.getS3BaseUrl();
    }


}
