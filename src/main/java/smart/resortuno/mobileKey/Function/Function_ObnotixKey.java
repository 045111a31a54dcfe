/*
 * Declares a public class that holds no fields, methods or state.
 */
package smart.resortuno.mobileKey.Function;

public class Function_ObnotixKey {
}
