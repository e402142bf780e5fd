/*
 * Abstract base that implements Holder and adds no members of its own.
 */
package app.imageloader;

public abstract class AbstractHolder implements
        Holder
{
}
