/*
 * Declares a public class in this package without any members.
 */
package smart.resortuno.mobileKey.Views;

public class View_Key_InsertPhone {
}
