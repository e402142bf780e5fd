/*
 * Abstract base holding a count and last time, zeroed by reset and on construction, plus length
 * bounds.
 */
package app.image.effects;

public abstract class ResettableCounter {

    public int count;
    public long lastTime;
    public int minLength = 2;
    public int maxLength = 256 + 4;

    public ResettableCounter() {
        reset();
    }

    public final void reset() {
        count = 0;
        lastTime = 0L;
    }
}
