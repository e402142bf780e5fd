/*
 * A loader Source built from an index, format, item list and extra value.
 */
package item;

import java.util.List;

import loader.Source;

public class ItemData implements Source {
    public ItemData(int index, Object format, List<?> items, Object extra) {
    }
}
