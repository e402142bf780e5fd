/*
 * A type built from a SparseBooleanArray of flags, with no other members.
 */
package util;

import android.util.SparseBooleanArray;

public class FlagSet {
    public FlagSet(SparseBooleanArray flags) {
    }
}
