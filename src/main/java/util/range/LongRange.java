/*
 * Closed long range first..last built on LongProgression, adding contains, boxed bounds, and
 * equality that treats all empty ranges as equal.
 */
package util.range;

import org.jetbrains.annotations.NotNull;

public final class LongRange extends LongProgression implements ClosedRange {
   @NotNull
   public static final LongRangeCompanion Companion;

   static {
      Companion = new LongRangeCompanion(null);
      new LongRange(1L, 0L);
   }

   public LongRange(long start, long endInclusive) {
      super(start, endInclusive);
   }

   /**
    * Yields 0..0, a range holding only the value 0.
    */
   protected LongRange() {
      super(0L, 0L);
   }

   /**
    * Both bounds are inclusive: 1..3 contains 1 and 3, and an empty range contains nothing.
    */
   public boolean contains(long value) {
      return this.first <= value && value <= this.last;
   }

   @Override
   public boolean equals(Object other) {
      if (other instanceof LongRange) {
         // Bounds are compared unless both ranges are empty.
         if (!this.isEmpty() || !((LongRange) other).isEmpty()) {
            LongProgression progression = (LongRange) other;
            if (this.first != progression.first) {
               return false;
            }

            if (this.last != progression.last) {
               return false;
            }
         }

         return true;
      }

      return false;
   }

   @Override
   public Comparable getEndInclusive() {
      // Returned boxed as a Long.
      return this.last;
   }

   @Override
   public Comparable getStart() {
      return this.first;
   }

   @Override
   public int hashCode() {
      int hash;
      if (this.isEmpty()) {
         hash = -1;
      } else {
         long first = this.first;
         long last = this.last;
         // Each bound is folded to 32 bits by XOR of its high and low halves, then combined as 31
         // * a + b; 1..2 gives 33.
         hash = (int) (31 * (first ^ first >>> 32) + (last ^ last >>> 32));
      }

      return hash;
   }

   public boolean isEmpty() {
      boolean empty;
      if (this.first > this.last) {
         empty = true;
      } else {
         empty = false;
      }

      return empty;
   }

   @Override
   public String toString() {
      return this.first + ".." + this.last;
   }
}
