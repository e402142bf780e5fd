/*
 * An immutable pair of non-negative tolerances, in microseconds, around a requested seek position,
 * with value equality. resolveSeekPositionUs uses them to build a window around the position and
 * choose between two candidate positions.
 */
package app.imageloader;

import androidx.annotation.Nullable;

import util.Checks;

public final class SeekParameters {

    public static final SeekParameters DEFAULT = new SeekParameters(0, 0);
    public final long toleranceAfterUs;
    public final long toleranceBeforeUs;

    static {
        new SeekParameters(Long.MAX_VALUE, Long.MAX_VALUE);
        new SeekParameters(Long.MAX_VALUE, 0);
        new SeekParameters(0, Long.MAX_VALUE);
    }

    /**
     * Each negative tolerance makes Checks.checkArgument receive false.
     */
    public SeekParameters(long toleranceBeforeUs, long toleranceAfterUs) {
        boolean beforeValid;
        boolean afterValid = true;
        if (toleranceBeforeUs < 0) {
            beforeValid = false;
        } else {
            beforeValid = true;
        }
        Checks.checkArgument(beforeValid);
        if (toleranceAfterUs < 0) {
            afterValid = false;
        }
        Checks.checkArgument(afterValid);
        this.toleranceBeforeUs = toleranceBeforeUs;
        this.toleranceAfterUs = toleranceAfterUs;
    }

    @Override
    public final boolean equals(@Nullable Object object) {
        boolean equal = true;
        if (this == object) {
            return true;
        }
        if (object == null || this.getClass() != object.getClass()) {
            return false;
        }
        SeekParameters seekParameters = (SeekParameters) object;
        if (this.toleranceBeforeUs != seekParameters.toleranceBeforeUs || this.toleranceAfterUs != seekParameters.toleranceAfterUs) {
            equal = false;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        // Both longs are truncated to int, so distinct values can share a hash, but equal objects
        // hash alike.
        int result = (int) this.toleranceBeforeUs;
        return result * 31 + (int) this.toleranceAfterUs;
    }

    /**
     * Example: position 10000, before 2000 and after 3000 give the window 8000 to 13000.
     * Candidates 9000 and 12500 both fall inside, and 9000 wins because it is 1000 away against
     * 2500. A candidate that is alone inside the window is returned, and ties go to the first.
     */
    public final long resolveSeekPositionUs(long positionUs, long firstSeekPositionUs, long secondSeekPositionUs) {
        long minPositionUs;
        long maxPositionUs;
        long secondInRange;
        long firstInRange;
        if (this.toleranceBeforeUs == 0L && this.toleranceAfterUs == 0L) {
            // Zero tolerances mean an exact seek, so the candidates are ignored.
            return positionUs;
        }
        // subtraction and addition clamp to Long.MIN_VALUE / Long.MAX_VALUE on overflow
        minPositionUs = Long.MIN_VALUE;
        long difference = positionUs - this.toleranceBeforeUs;
        // The subtraction overflowed only if the operands differ in sign and the result's sign
        // differs from positionUs, which makes this expression negative.
        if (((this.toleranceBeforeUs ^ positionUs) & (positionUs ^ difference)) >= 0L) {
            minPositionUs = difference;
        }
        maxPositionUs = Long.MAX_VALUE;
        long sum = positionUs + this.toleranceAfterUs;
        // The addition overflowed only if the result's sign differs from both operands, which
        // makes both XORs, and so their AND, negative.
        if (((this.toleranceAfterUs ^ sum) & (positionUs ^ sum)) >= 0L) {
            maxPositionUs = sum;
        }
        if (minPositionUs <= firstSeekPositionUs && firstSeekPositionUs <= maxPositionUs) {
            firstInRange = 1;
        } else {
            firstInRange = 0;
        }
        if (minPositionUs <= secondSeekPositionUs && secondSeekPositionUs <= maxPositionUs) {
            secondInRange = 1;
        } else {
            secondInRange = 0;
        }
        if (firstInRange != 0 && secondInRange != 0) {
            if (Math.abs(firstSeekPositionUs - positionUs) <= Math.abs(secondSeekPositionUs - positionUs)) {
                return firstSeekPositionUs;
            }
            return secondSeekPositionUs;
        }
        if (firstInRange != 0) {
            return firstSeekPositionUs;
        }
        if (secondInRange != 0) {
            return secondSeekPositionUs;
        }
        return minPositionUs;
    }
}
