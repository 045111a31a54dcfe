/*
 * Shared funnel constants: numeric type codes, the string naming the Stripe payment provider, and
 * three COMPOSED_ keys whose values equal their names.
 */
package smart.resortuno.funnel;

public class FunnelConstants {

    public static final int TIPO_STRING=0;
    public static final int TIPO_INT=1;
    public static final int TIPO_ARRAY=3;

    public static final String PROVIDER_STRIPE="stripe";

    public static String COMPOSED_LISTA = "COMPOSED_LISTA";
    public static String COMPOSED_POSITION = "COMPOSED_POSITION";
    public static String COMPOSED_NAME = "COMPOSED_NAME";

}
