/*
 * Long counterpart of the stepping iterator: yields first, first + step, and so on up to and
 * including last.
 */
package util.range;

import java.util.NoSuchElementException;

import kotlin.collections.LongIterator;

public final class LongRangeProgression extends LongIterator {
   public final long last;
   public boolean hasNext;
   public long nextValue;
   public final long step;

   public LongRangeProgression(long first, long last, long step) {
      this.step = step;
      this.last = last;
      boolean hasNext = true;
      // Empty when step is positive and first > last, or when step is not positive and first <
      // last.
      if (step > 0L ? first > last : first < last) {
         hasNext = false;
      }

      this.hasNext = hasNext;
      // Empty iterators park on last with hasNext false, so nextLong throws at once.
      if (!hasNext) {
         first = last;
      }

      this.nextValue = first;
   }

   @Override
   public boolean hasNext() {
      return this.hasNext;
   }

   @Override
   public long nextLong() {
      long value = this.nextValue;
      // Ending depends on hitting last exactly; 0 to 10 with step 5 yields 0, 5, 10.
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
