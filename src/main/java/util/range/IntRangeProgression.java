/*
 * Iterates ints from first toward last in steps of step, including last itself.
 */
package util.range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntRangeProgression extends IntIterator {
   public final int last;
   public boolean hasNext;
   public int nextValue;
   public final int step;

   public IntRangeProgression(int first, int last, int step) {
      this.step = step;
      this.last = last;
      boolean hasNext = true;
      // Empty when stepping away from last, e.g. step 3 over 5..1 or step -1 over 1..5.
      if (step > 0 ? first > last : first < last) {
         hasNext = false;
      }

      this.hasNext = hasNext;
      if (!hasNext) {
         // An empty iterator parks on last with hasNext false, so the first nextInt throws.
         first = last;
      }

      this.nextValue = first;
   }

   @Override
   public boolean hasNext() {
      return this.hasNext;
   }

   @Override
   public int nextInt() {
      // Stops only when the value equals last, so last must be reachable from first in whole
      // steps; e.g. 1 to 7 with step 3 yields 1, 4, 7.
      int value = this.nextValue;
      if (value == this.last) {
         if (!this.hasNext) {
            throw new NoSuchElementException();
         } else {
            this.hasNext = false;
         }
      } else {
         this.nextValue += this.step;
      }

      return value;
   }
}
