/*
 * Declares an empty nested OnItemClickListener interface with no methods.
 */
package ui;

public interface ItemList {
    interface OnItemClickListener {
    }
}
