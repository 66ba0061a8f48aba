/*
 * Closed float range start..endInclusive with boxed accessors, where every empty range equals
 * every other.
 */
package util.range;

public final class FloatRange implements ClosedFloatingPointRange {
    public final float start;
    public final float endInclusive;

    public FloatRange(float start, float endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    @Override
    public final Comparable getStart() {
        return Float.valueOf(this.start);
    }

    @Override
    public final Comparable getEndInclusive() {
        return Float.valueOf(this.endInclusive);
    }

    /**
     * Empty when start > endInclusive, e.g. 2..1, and also when either bound is NaN, since any
     * comparison with NaN is false.
     */
    public final boolean isEmpty() {
        return !lessThanOrEqual(this.start, this.endInclusive);
    }

    /**
     * Takes Comparable so boxed bounds work too; any Number is compared as a float.
     */
    public final boolean lessThanOrEqual(Comparable left, Comparable right) {
        return ((Number) left).floatValue() <= ((Number) right).floatValue();
    }

    @Override
    public final boolean equals(Object other) {
        boolean equal;
        if (!(other instanceof FloatRange)) {
            return false;
        }
        FloatRange otherRange = (FloatRange) other;
        // Empty ranges match whatever their bounds, in line with hashCode returning -1 for every
        // empty range.
        if (isEmpty() && otherRange.isEmpty()) {
            return true;
        }
        if (this.start == otherRange.start && this.endInclusive == otherRange.endInclusive) {
            equal = true;
        } else {
            equal = false;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        return (Float.floatToIntBits(this.start) * 31) + Float.floatToIntBits(this.endInclusive);
    }

    @Override
    public final String toString() {
        return this.start + ".." + this.endInclusive;
    }
}
