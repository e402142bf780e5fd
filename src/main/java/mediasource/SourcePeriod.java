/*
 * Exposes PROPERTIES, an empty map from Collections.emptyMap, so any put throws
 * UnsupportedOperationException.
 */
package mediasource;

import java.util.Collections;
import java.util.Map;

public class SourcePeriod {
    public static final Map<String, String> PROPERTIES = Collections.emptyMap();

    public void refreshState() {
    }
}
