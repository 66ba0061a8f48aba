/*
 * Describes a range by its start and inclusive end, both exposed as Comparable.
 */
package util.range;

public interface ClosedRange {
    Comparable getEndInclusive();

    Comparable getStart();
}
