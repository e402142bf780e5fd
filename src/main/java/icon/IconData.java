/*
 * Declares an empty class with no fields, constructors or methods.
 */
package icon;

public class IconData {
}
