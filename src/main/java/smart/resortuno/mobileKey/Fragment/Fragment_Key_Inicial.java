/*
 * Declares an empty class that neither extends Fragment nor holds members.
 */
package smart.resortuno.mobileKey.Fragment;

public class Fragment_Key_Inicial {
}
