/*
 * Abstract type joining BaseSource and Source, adding no members.
 */
package app.media.base;

import core.BaseSource;
import core.Source;

public abstract class AbstractMediaSource extends BaseSource implements Source {
}
