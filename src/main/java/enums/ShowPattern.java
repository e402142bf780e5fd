/*
 * Enum with a single constant, CURRENT_ACTIVITY, and nothing else.
 */
package enums;

public enum ShowPattern {
    CURRENT_ACTIVITY
}
