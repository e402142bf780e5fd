/*
 * Carries one integer event type, zero until set.
 */
package model;

public class EventData {
    public int type;
}
