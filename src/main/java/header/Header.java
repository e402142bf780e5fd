package header;

/**
 * Empty class that has no fields, constructors or methods declared.
 */
public class Header {
}
